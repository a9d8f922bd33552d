/*
 * Binds a layout that holds only the view_tools_title include under a root LinearLayout, resolving
 * both from a two-slot array and passing the title to ToolsBindingBase. Its flag only records
 * whether a rebind is due. Each rebind runs the title's bindings, and the title's own pending work
 * counts as pending here.
 */
package com.pelvitix.tools.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvitix.tools.R;

public class ToolsTitleBinding extends ToolsBindingBase {
    private static final ViewDataBinding.IncludedLayouts bindingInfo;
    private static final SparseIntArray emptyIds;
    
    static {
        bindingInfo = new ViewDataBinding.IncludedLayouts(2);
        bindingInfo.setIncludes(0, new String[] { "view_tools_title" }, new int[] { 1 }, new int[] { R.layout.view_tools_title });
        // No view ids need mapping, so mapBindings gets null and fills only the root and include
        // slots.
        emptyIds = null;
    }
    
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;
    
    public ToolsTitleBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, ToolsTitleBinding.bindingInfo, ToolsTitleBinding.emptyIds));
    }
    
    private ToolsTitleBinding(final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        super(bindingComponent, root, 1, (ToolbarBaseBinding) array[1]);
        this.setContainedBinding(this.titleBinding);
        (this.rootLayout = (LinearLayout) array[0]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reset before the title pass, so a concurrent invalidateAll is not overwritten.
            this.dirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(this.titleBinding);
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.titleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        // The title is invalidated alongside, so its pending state matches this one's.
        this.titleBinding.invalidateAll();
        this.requestRebind();
    }
}
