/*
 * Typed access to the scan-animation layout's two views, the ripple and the icon, with no toolbar.
 * mapBindings gets no include info and a count of 3, and the superclass gets 0.
 */
package com.videorecovery.restoredeletedvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.pelvitix.tools.bindings.StaticBinding;
import com.video.recovery.restore.deleted.videos.R;

/**
 * Binding of activity_scan_animation: the ripple and the orbiting icon.
 */
public class ScanAnimationBinding extends StaticBinding {
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Both views are plain Views in slots 1 and 2; the count 3 is one above the last slot.
        viewIds.put(R.id.ripple_view, 1);
        viewIds.put(R.id.scan_icon, 2);
    }

    public final View rippleView;
    public final View scanIcon;

    public ScanAnimationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    private ScanAnimationBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 0);
        rippleView = (View) views[1];
        scanIcon = (View) views[2];
        bindRoot(root, views, null);
    }
}
