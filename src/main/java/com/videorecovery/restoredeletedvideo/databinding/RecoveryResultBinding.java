/*
 * Typed access to the recovery-result layout: the included toolbar's binding, a TextView and a
 * RecyclerView. The count 4 is given to both titleInclude and mapBindings, and the constructor
 * casts slots 1 to 3.
 */
package com.videorecovery.restoredeletedvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvitix.tools.bindings.StaticBinding;
import com.pelvitix.tools.bindings.ToolbarBaseBinding;
import com.video.recovery.restore.deleted.videos.R;

/**
 * Binding of activity_recovery_result: the selection text and the file list.
 */
public class RecoveryResultBinding extends StaticBinding {
    private static final IncludedLayouts bindingInfo = titleInclude(4);
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // recycler_view sits at slot 3 here but at slot 2 in CategoryBinding, because tv_file_info
        // takes slot 2; each binding's table stands alone.
        viewIds.put(R.id.tv_file_info, 2);
        viewIds.put(R.id.recycler_view, 3);
    }

    public final ToolbarBaseBinding toolbarLayout;
    public final TextView tvFileInfo;
    public final RecyclerView recyclerView;

    public RecoveryResultBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, bindingInfo, viewIds));
    }

    private RecoveryResultBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 1);
        toolbarLayout = (ToolbarBaseBinding) views[1];
        tvFileInfo = (TextView) views[2];
        recyclerView = (RecyclerView) views[3];
        bindRoot(root, views, toolbarLayout);
    }
}
