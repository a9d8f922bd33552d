/*
 * Typed access to the file-info layout: a preview ImageView, three TextViews and the included
 * toolbar's binding. The constructor asks mapBindings for 6 slots, casts each slot to its field
 * and passes the toolbar binding to bindRoot.
 */
package com.videorecovery.restoredeletedvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.pelvitix.tools.bindings.StaticBinding;
import com.pelvitix.tools.bindings.ToolbarBaseBinding;
import com.video.recovery.restore.deleted.videos.R;

/**
 * Binding of activity_file_info: the preview and the file's format, size and date.
 */
public class FileInfoBinding extends StaticBinding {
    private static final IncludedLayouts bindingInfo = titleInclude(6);
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // The count 6 passed to titleInclude and mapBindings is one above the highest slot used
        // here, 5, so a new view at slot 6 needs both counts raised.
        viewIds.put(R.id.iv_preview, 2);
        viewIds.put(R.id.tv_format, 3);
        viewIds.put(R.id.tv_size, 4);
        viewIds.put(R.id.tv_date, 5);
    }

    public final ToolbarBaseBinding toolbarLayout;
    public final ImageView ivPreview;
    public final TextView tvFormat;
    public final TextView tvSize;
    public final TextView tvDate;

    public FileInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, bindingInfo, viewIds));
    }

    private FileInfoBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 1);
        toolbarLayout = (ToolbarBaseBinding) views[1];
        ivPreview = (ImageView) views[2];
        tvFormat = (TextView) views[3];
        tvSize = (TextView) views[4];
        tvDate = (TextView) views[5];
        bindRoot(root, views, toolbarLayout);
    }
}
