/*
 * Binds a layout of a title include, three cards, two frames, two labels and an action button,
 * resolving every view once through mapBindings and handing them to CardButtonBindingBase. It has
 * no variables of its own, so its binding work only forwards to the included title. invalidateAll
 * marks it dirty and asks for a rebind, executeBindings clears the mark and runs the title's
 * bindings, and hasPendingBindings reports work while either one is dirty.
 */
package com.pelvitix.tools.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvitix.tools.R;

public class ButtonFrameBinding extends CardButtonBindingBase {
    private static final ViewDataBinding.IncludedLayouts bindingInfo;
    private static final SparseIntArray viewIds;
    private final LinearLayout outerLayout;
    /**
     * -1 makes hasPendingBindings true before the first pass; invalidateAll then sets 2 and
     * executeBindings sets 0.
     */
    private long dirtyFlags = -1L;
    
    static {
        // Eleven slots: 0 is the root, 1 is the view_tools_title include, and 2 to 10 are the ids
        // mapped below.
        bindingInfo = new ViewDataBinding.IncludedLayouts(11);
        bindingInfo.setIncludes(0, new String[] { "view_tools_title" }, new int[] { 1 }, new int[] { R.layout.view_tools_title });
        (viewIds = new SparseIntArray()).put(R.id.button_layout, 2);
        ButtonFrameBinding.viewIds.put(R.id.card_middle, 3);
        ButtonFrameBinding.viewIds.put(R.id.button_label_one, 4);
        ButtonFrameBinding.viewIds.put(R.id.button_label_two, 5);
        ButtonFrameBinding.viewIds.put(R.id.card_lower, 6);
        ButtonFrameBinding.viewIds.put(R.id.button_action, 7);
        ButtonFrameBinding.viewIds.put(R.id.card_top, 8);
        ButtonFrameBinding.viewIds.put(R.id.frame_container, 9);
        ButtonFrameBinding.viewIds.put(R.id.frame_top, 10);
    }
    
    public ButtonFrameBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, ButtonFrameBinding.bindingInfo, ButtonFrameBinding.viewIds));
    }
    
    private ButtonFrameBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // The frames cross over: slot 10 (frame_top) becomes frameTop and slot 9 (frame_container)
        // becomes frameBottom. Slot 2 (button_layout) is what the base calls rootLayout.
        super(bindingComponent, view, 1, (Button) array[7], (CardView) array[8], (CardView) array[3], (CardView) array[6], (FrameLayout) array[10], (FrameLayout) array[9], (LinearLayout) array[2], (ToolbarBaseBinding) array[1], (TextView) array[4], (TextView) array[5]);
        this.setContainedBinding(this.titleInclude);
        (this.outerLayout = (LinearLayout) array[0]).setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the title runs, so an invalidateAll during that pass is kept.
            this.dirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(this.titleInclude);
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
            this.dirtyFlags = 2L;
        }
        this.titleInclude.invalidateAll();
        this.requestRebind();
    }
}
