/*
 * Typed access to the splash layout's four views, three intro views and a loading view, with no
 * toolbar. mapBindings gets a count of 5, no include info and the table below, and the superclass
 * gets 0.
 */
package com.videorecovery.restoredeletedvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.pelvitix.tools.bindings.StaticBinding;
import com.video.recovery.restore.deleted.videos.R;

/**
 * Binding of activity_splash: the three intro views and the loading view.
 */
public class SplashBinding extends StaticBinding {
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Slots 1 to 4 line up with the four casts in the private constructor, and all four are
        // typed as plain View.
        viewIds.put(R.id.first_intro_view, 1);
        viewIds.put(R.id.second_intro_view, 2);
        viewIds.put(R.id.third_intro_view, 3);
        viewIds.put(R.id.loading_view, 4);
    }

    public final View firstIntroView;
    public final View secondIntroView;
    public final View thirdIntroView;
    public final View loadingView;

    public SplashBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIds));
    }

    private SplashBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 0);
        firstIntroView = (View) views[1];
        secondIntroView = (View) views[2];
        thirdIntroView = (View) views[3];
        loadingView = (View) views[4];
        bindRoot(root, views, null);
    }
}
