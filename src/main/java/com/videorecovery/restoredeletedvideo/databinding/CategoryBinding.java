/*
 * Holds the typed views of a layout with an included toolbar and a RecyclerView, filled from the
 * array that mapBindings returns. The public constructor maps the views, and the private one casts
 * each slot to its field.
 */
package com.videorecovery.restoredeletedvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvitix.tools.bindings.StaticBinding;
import com.pelvitix.tools.bindings.ToolbarBaseBinding;
import com.video.recovery.restore.deleted.videos.R;

/**
 * Binding of activity_category, and through FileListBinding of activity_file_list: a toolbar over a list.
 */
public class CategoryBinding extends StaticBinding {
    private static final IncludedLayouts bindingInfo = titleInclude(3);
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Slot 2 of the mapped array is recycler_view, and slot 1 is the included toolbar's
        // binding, cast in the constructor.
        viewIds.put(R.id.recycler_view, 2);
    }

    public final ToolbarBaseBinding toolbarLayout;
    public final RecyclerView recyclerView;

    public CategoryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, bindingInfo, viewIds));
    }

    private CategoryBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 1);
        toolbarLayout = (ToolbarBaseBinding) views[1];
        recyclerView = (RecyclerView) views[2];
        bindRoot(root, views, toolbarLayout);
    }
}
