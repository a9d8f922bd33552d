/*
 * Binds a screen of three cards under a title include, resolving them once from a five-slot array
 * and passing them to CardsBindingBase. The binding does no work beyond the title. invalidateAll
 * marks it dirty and requests a rebind, executeBindings clears the mark and runs the title's
 * bindings, and hasPendingBindings asks both.
 */
package com.pelvitix.tools.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvitix.tools.R;

public class CardsBinding extends CardsBindingBase {
    private static final ViewDataBinding.IncludedLayouts bindingInfo;
    private static final SparseIntArray viewIds;
    private final LinearLayout rootLayout;
    /**
     * -1 means pending before the first pass; only zero versus non-zero matters here.
     */
    private long dirtyFlags = -1L;
    
    static {
        // Five slots: 0 is the root, 1 the title include, and 2 to 4 come from the id map. These
        // slots are not in card order: cv_clean_apk is 2, cv_empty_folder_cleaner is 3 and
        // cv_large_file is 4.
        bindingInfo = new ViewDataBinding.IncludedLayouts(5);
        bindingInfo.setIncludes(0, new String[] { "view_tools_title" }, new int[] { 1 }, new int[] { R.layout.view_tools_title });
        (viewIds = new SparseIntArray()).put(R.id.cv_clean_apk, 2);
        CardsBinding.viewIds.put(R.id.cv_empty_folder_cleaner, 3);
        CardsBinding.viewIds.put(R.id.cv_large_file, 4);
    }
    
    public CardsBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, CardsBinding.bindingInfo, CardsBinding.viewIds));
    }
    
    private CardsBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // This is why slot 4 is passed first as cvLargeFile, followed by slots 2 and 3.
        super(bindingComponent, view, 1, (CardView) array[4], (CardView) array[2], (CardView) array[3], (ToolbarBaseBinding) array[1]);
        // Registers the included title as a child binding of this one.
        this.setContainedBinding(this.titleInclude);
        (this.rootLayout = (LinearLayout) array[0]).setTag(null);
        // setRootTag stores this binding on the root view, whose plain tag was cleared just above.
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared first, so an invalidateAll racing with the title pass is not lost.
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
        // A clean card screen still reports pending work while its title has some.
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
        // The title is invalidated along with this binding, so both are redrawn on the next pass.
        this.titleInclude.invalidateAll();
        this.requestRebind();
    }
}
