package com.pelvitix.tools.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvitix.tools.ToastUtils;
import com.pelvitix.tools.ViewIds;

public class CardsBinding extends CardsBindingBase {
    private static final ViewDataBinding.IncludedLayouts bindingInfo;
    private static final SparseIntArray viewIds;
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;
    
    static {
        // Five slots: 0 is the root, 1 the title include, and 2 to 4 come from the id map. These
        // slots are not in card order: card_two is 2, card_three is 3 and card_one is 4.
        bindingInfo = new ViewDataBinding.IncludedLayouts(5);
        bindingInfo.setIncludes(0, new String[] { "view_tools_title" }, new int[] { 1 }, new int[] { ToastUtils.view_tools_title });
        (viewIds = new SparseIntArray()).put(ViewIds.card_two, 2);
        CardsBinding.viewIds.put(ViewIds.card_three, 3);
        CardsBinding.viewIds.put(ViewIds.card_one, 4);
    }
    
    public CardsBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, CardsBinding.bindingInfo, CardsBinding.viewIds));
    }
    
    private CardsBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // This is why slot 4 is passed first as cardOne, followed by slots 2 and 3.
        super(bindingComponent, view, 1, (CardView) array[4], (CardView) array[2], (CardView) array[3], (ToolbarBaseBinding) array[1]);
        this.setContainedBinding(this.titleInclude);
        (this.rootLayout = (LinearLayout) array[0]).setTag((Object) null);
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
            // Any non-zero value makes hasPendingBindings true until executeBindings clears it.
            this.dirtyFlags = 2L;
        }
        this.titleInclude.invalidateAll();
        this.requestRebind();
    }
}
