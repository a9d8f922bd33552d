/*
 * Concrete binding for tools_list that maps the layout's views into four slots and hands them to
 * RecyclerBindingBase's fields.
 */
package com.pelvitix.tools.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvitix.tools.R;

/**
 * Binding of tools_list: the title include, an icon and the list of the tools' list screens.
 */
public class RecyclerBinding extends RecyclerBindingBase {
    /**
     * The four slots are the root, the title include, image_view and recycler_view. This count
     * must match the size passed to mapBindings below.
     */
    private static final ViewDataBinding.IncludedLayouts bindingInfo = titleInclude(4);
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // These slot numbers are the array indexes that the private constructor casts from.
        viewIds.put(R.id.image_view, 2);
        viewIds.put(R.id.recycler_view, 3);
    }

    public RecyclerBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, bindingInfo, viewIds));
    }

    private RecyclerBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        super(bindingComponent, view, 1, (ImageView) array[2], (ToolbarBaseBinding) array[1], (RecyclerView) array[3]);
        // bindRoot runs after super has set titleInclude, so the include is linked and invalidated
        // together with this binding.
        bindRoot(view, array, this.titleInclude);
    }
}
