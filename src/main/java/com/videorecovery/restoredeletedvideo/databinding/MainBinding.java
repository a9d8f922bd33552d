/*
 * Typed access to the main activity's layout: the included toolbar's binding, a TabLayout and a
 * ViewPager. mapBindings fills 4 slots from the ids below, and the private constructor casts slots
 * 1 to 3.
 */
package com.videorecovery.restoredeletedvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelvitix.tools.bindings.StaticBinding;
import com.pelvitix.tools.bindings.ToolbarBaseBinding;
import com.video.recovery.restore.deleted.videos.R;

/**
 * Binding of activity_main: the toolbar, the tabs and their pager.
 */
public class MainBinding extends StaticBinding {
    private static final IncludedLayouts bindingInfo = titleInclude(4);
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Slots 2 and 3 line up with the casts to TabLayout and ViewPager, so a change in one
        // place must be made in the other.
        viewIds.put(R.id.tab_layout, 2);
        viewIds.put(R.id.view_pager, 3);
    }

    public final ToolbarBaseBinding toolbarLayout;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    public MainBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, bindingInfo, viewIds));
    }

    private MainBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 1);
        toolbarLayout = (ToolbarBaseBinding) views[1];
        tabLayout = (TabLayout) views[2];
        viewPager = (ViewPager) views[3];
        bindRoot(root, views, toolbarLayout);
    }
}
