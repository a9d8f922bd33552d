/*
 * Binds a layout of a title include, two cards, a frame container, a scroll view, a list layout, a
 * progress bar, three labels and an action button for ButtonCardBindingBase, resolving each view
 * once from a twelve-slot array. No variables are bound here. The dirty flag only tracks whether a
 * rebind is due, and each rebind simply runs the included title's bindings.
 */
package com.pelvitix.tools.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvitix.tools.R;

public class ButtonScrollBinding extends ButtonCardBindingBase {
    private static final ViewDataBinding.IncludedLayouts bindingInfo;
    private static final SparseIntArray viewIds;
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    static {
        // Slot 0 is the root LinearLayout, slot 1 is the view_tools_title include, and slots 2 to
        // 11 are the ids below.
        bindingInfo = new ViewDataBinding.IncludedLayouts(12);
        bindingInfo.setIncludes(0, new String[]{"view_tools_title"}, new int[]{1}, new int[]{R.layout.view_tools_title});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.progress_bar, 2);
        viewIds.put(R.id.list_layout, 3);
        viewIds.put(R.id.info_text, 4);
        viewIds.put(R.id.card_lower, 5);
        viewIds.put(R.id.button_action, 6);
        viewIds.put(R.id.card_top, 7);
        viewIds.put(R.id.frame_container, 8);
        viewIds.put(R.id.detail_text, 9);
        viewIds.put(R.id.scroll_view, 10);
        viewIds.put(R.id.body_text, 11);
    }

    public ButtonScrollBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, ButtonScrollBinding.bindingInfo, ButtonScrollBinding.viewIds));
    }

    private ButtonScrollBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // Labels follow slot order, not name: body_text (11) becomes labelOne, detail_text (9)
        // labelTwo and info_text (4) labelThree. card_lower (5) is cardBottom.
        super(bindingComponent, view, 1, (Button) array[6], (CardView) array[7], (CardView) array[5], (FrameLayout) array[8], (ToolbarBaseBinding) array[1], (LinearLayout) array[3], (ProgressBar) array[2], (ScrollView) array[10], (TextView) array[11], (TextView) array[9], (TextView) array[4]);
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
            // The flag is read under the lock and the title is asked outside it, so a pending
            // title rebind counts even when this binding is clean.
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
            // Any non-zero value means dirty; 2 is only ever compared with 0 in this class.
            this.dirtyFlags = 2L;
        }
        this.titleInclude.invalidateAll();
        this.requestRebind();
    }
}
