/*
 * Binds a layout of a title include, a scroll view and three text views, resolving them once from
 * a six-slot array and handing them to ScrollTextBindingBase. Only the title has bindings; this
 * class tracks whether a rebind is due and forwards each rebind to it.
 */
package com.pelvitix.tools.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvitix.tools.R;

public class ScrollListBinding extends ScrollTextBindingBase {
    private static final ViewDataBinding.IncludedLayouts bindingInfo;
    private static final SparseIntArray viewIds;
    private final LinearLayout rootLayout;
    /**
     * Starts at -1, so a fresh binding counts as pending even before invalidateAll runs.
     */
    private long dirtyFlags = -1L;
    
    static {
        // Slot 0 is the root, 1 is the view_tools_title include, and 2 to 5 are the ids below.
        bindingInfo = new ViewDataBinding.IncludedLayouts(6);
        bindingInfo.setIncludes(0, new String[] { "view_tools_title" }, new int[] { 1 }, new int[] { R.layout.view_tools_title });
        (viewIds = new SparseIntArray()).put(R.id.info_text, 2);
        ScrollListBinding.viewIds.put(R.id.summary_text, 3);
        ScrollListBinding.viewIds.put(R.id.scroll_view, 4);
        ScrollListBinding.viewIds.put(R.id.body_text, 5);
    }
    
    public ScrollListBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, ScrollListBinding.bindingInfo, ScrollListBinding.viewIds));
    }
    
    private ScrollListBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // summary_text (3) becomes labelOne and info_text (2) becomes labelTwo, so the labels run
        // against slot order.
        super(bindingComponent, view, 1, (ToolbarBaseBinding) array[1], (ScrollView) array[4], (TextView) array[5], (TextView) array[3], (TextView) array[2]);
        this.setContainedBinding(this.titleInclude);
        (this.rootLayout = (LinearLayout) array[0]).setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(this.titleInclude);
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checked under the lock; the title is asked afterwards without it.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.titleInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 marks this binding dirty until executeBindings resets it to 0.
            this.dirtyFlags = 2L;
        }
        this.titleInclude.invalidateAll();
        this.requestRebind();
    }
}
