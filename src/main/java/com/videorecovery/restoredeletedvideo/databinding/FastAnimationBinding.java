/*
 * Exposes the views of the scanning-animation layout as typed final fields. mapBindings fills an
 * array of 12 slots using the id-to-slot table built in the static block, and the private
 * constructor casts slots 1 to 11 into fields. Slot 0 is not read here. The same count, 12, is
 * given to titleInclude and to mapBindings. The superclass gets 1, as in every binding here that
 * has a toolbarLayout, while the bindings without one pass 0.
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
 * Binding of activity_fast_animation: the scanning animation, the result count and the ad slot.
 */
public class FastAnimationBinding extends StaticBinding {
    private static final IncludedLayouts bindingInfo = titleInclude(12);
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.scanning_layout, 2);
        viewIds.put(R.id.iv_pulse, 3);
        viewIds.put(R.id.iv_rotate, 4);
        viewIds.put(R.id.iv_orbit, 5);
        viewIds.put(R.id.result_layout, 6);
        viewIds.put(R.id.tv_file_count, 7);
        viewIds.put(R.id.ad_layout, 8);
        viewIds.put(R.id.ad_container, 9);
        viewIds.put(R.id.ad_placeholder, 10);
        viewIds.put(R.id.tv_app_name, 11);
    }

    public final ToolbarBaseBinding toolbarLayout;
    public final View scanningLayout;
    public final View ivPulse;
    public final View ivRotate;
    public final View ivOrbit;
    public final View resultLayout;
    public final TextView tvFileCount;
    public final View adLayout;
    public final FrameLayout adContainer;
    public final View adPlaceholder;
    public final TextView tvAppName;

    public FastAnimationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, bindingInfo, viewIds));
    }

    private FastAnimationBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 1);
        toolbarLayout = (ToolbarBaseBinding) views[1];
        scanningLayout = (View) views[2];
        ivPulse = (View) views[3];
        ivRotate = (View) views[4];
        ivOrbit = (View) views[5];
        resultLayout = (View) views[6];
        tvFileCount = (TextView) views[7];
        adLayout = (View) views[8];
        adContainer = (FrameLayout) views[9];
        adPlaceholder = (View) views[10];
        tvAppName = (TextView) views[11];
        bindRoot(root, views, toolbarLayout);
    }
}
