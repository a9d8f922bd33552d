/*
 * Typed access to the delete-result layout: the included toolbar's binding, a result icon, a
 * TextView, a redirect button and a FrameLayout for an ad. The count 6 passed to titleInclude and
 * mapBindings is one above the last slot, 5.
 */
package com.videorecovery.restoredeletedvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.pelvitix.tools.bindings.StaticBinding;
import com.pelvitix.tools.bindings.ToolbarBaseBinding;
import com.video.recovery.restore.deleted.videos.R;

/**
 * Binding of activity_delete_result: the result icon and message, the redirect button and the ad slot.
 */
public class RestoreResultBinding extends StaticBinding {
    private static final IncludedLayouts bindingInfo = titleInclude(6);
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.result_icon, 2);
        viewIds.put(R.id.tv_result, 3);
        viewIds.put(R.id.redirect_button, 4);
        viewIds.put(R.id.ad_container, 5);
    }

    public final ToolbarBaseBinding toolbarLayout;
    /**
     * resultIcon and redirectButton are typed as plain View and need a cast for view-specific
     * calls. adContainer is typed as FrameLayout, so children can be added to it directly.
     */
    public final View resultIcon;
    public final TextView tvResult;
    public final View redirectButton;
    public final FrameLayout adContainer;

    public RestoreResultBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, bindingInfo, viewIds));
    }

    private RestoreResultBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 1);
        toolbarLayout = (ToolbarBaseBinding) views[1];
        resultIcon = (View) views[2];
        tvResult = (TextView) views[3];
        redirectButton = (View) views[4];
        adContainer = (FrameLayout) views[5];
        bindRoot(root, views, toolbarLayout);
    }
}
