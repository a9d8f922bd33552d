/*
 * Binds a grid screen of a title include, six cards, a frame container, an icon and four labels,
 * resolving every view once from a fifteen-slot array and passing them to CardGridBindingBase.
 * Nothing beyond the title is bound. invalidateAll marks this binding dirty and requests a rebind,
 * executeBindings clears the mark and rebinds the title, and hasPendingBindings is true while
 * either one has work.
 */
package com.pelvitix.tools.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvitix.tools.R;

public class CardGridBinding extends CardGridBindingBase {
    private static final ViewDataBinding.IncludedLayouts bindingInfo;
    private static final SparseIntArray viewIds;
    private final LinearLayout outerLayout;
    private long dirtyFlags = -1L;

    static {
        // Slots: 0 is the root, 1 is the view_tools_title include, and 2 to 14 come from the id
        // map.
        bindingInfo = new ViewDataBinding.IncludedLayouts(15);
        bindingInfo.setIncludes(0, new String[]{"view_tools_title"}, new int[]{1}, new int[]{R.layout.view_tools_title});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.grid_layout, 2);
        viewIds.put(R.id.image_icon, 3);
        viewIds.put(R.id.grid_label_four, 4);
        viewIds.put(R.id.grid_label_three, 5);
        viewIds.put(R.id.grid_label_two, 6);
        viewIds.put(R.id.grid_label_one, 7);
        viewIds.put(R.id.card_upper, 8);
        viewIds.put(R.id.card_right, 9);
        viewIds.put(R.id.card_bottom, 10);
        viewIds.put(R.id.card_left, 11);
        viewIds.put(R.id.card_center, 12);
        viewIds.put(R.id.card_top, 13);
        viewIds.put(R.id.frame_container, 14);
    }

    public CardGridBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 15, CardGridBinding.bindingInfo, CardGridBinding.viewIds));
    }

    private CardGridBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // Labels are reversed against slots: grid_label_one (7) is labelOne and grid_label_four
        // (4) is labelFour. card_center (12) becomes cardMiddle and grid_layout (2) becomes
        // rootLayout.
        super(bindingComponent, view, 1, (CardView) array[13], (CardView) array[8], (CardView) array[12], (CardView) array[11], (CardView) array[9], (CardView) array[10], (FrameLayout) array[14], (ImageView) array[3], (LinearLayout) array[2], (ToolbarBaseBinding) array[1], (TextView) array[7], (TextView) array[6], (TextView) array[5], (TextView) array[4]);
        (this.outerLayout = (LinearLayout) array[0]).setTag(null);
        this.setContainedBinding(this.titleInclude);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared before the title runs, so an invalidateAll during that pass still
        // marks this binding dirty.
        synchronized (this) {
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
            // The included title is invalidated too, so hasPendingBindings stays true until both
            // have run.
            this.dirtyFlags = 2L;
        }
        this.titleInclude.invalidateAll();
        this.requestRebind();
    }
}
