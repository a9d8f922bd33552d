/*
 * Typed views of the main fragment layout: a storage arc chart, three texts, three buttons, an ad
 * card and a scan button. There is no included layout, so mapBindings gets null in place of
 * include info. Slots start at 1, and the superclass gets 0 instead of the 1 used by the bindings
 * here that carry a toolbarLayout.
 */
package com.videorecovery.restoredeletedvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelvitix.tools.bindings.StaticBinding;
import com.video.recovery.restore.deleted.videos.R;
import devlight.io.library.ArcProgressStackView;

/**
 * Binding of fragment_main: the storage chart, its texts and the recovery screen's buttons.
 */
public class FragmentMainBinding extends StaticBinding {
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Slots 1 to 9 each match a cast in the private constructor, and the count 10 passed to
        // mapBindings is one above the highest.
        viewIds.put(R.id.av_progress_storage, 1);
        viewIds.put(R.id.tv_percent, 2);
        viewIds.put(R.id.tv_storage, 3);
        viewIds.put(R.id.tv_main_content, 4);
        viewIds.put(R.id.btn_recovery, 5);
        viewIds.put(R.id.btn_open_folder, 6);
        viewIds.put(R.id.btn_get_space, 7);
        viewIds.put(R.id.cv_app_ad, 8);
        viewIds.put(R.id.fab_scan, 9);
    }

    public final ArcProgressStackView avProgressStorage;
    public final TextView tvPercent;
    public final TextView tvStorage;
    public final TextView tvMainContent;
    public final Button btnRecovery;
    public final Button btnOpenFolder;
    public final Button btnGetSpace;
    public final CardView cvAppAd;
    public final FloatingActionButton fabScan;

    public FragmentMainBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, viewIds));
    }

    private FragmentMainBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 0);
        avProgressStorage = (ArcProgressStackView) views[1];
        tvPercent = (TextView) views[2];
        tvStorage = (TextView) views[3];
        tvMainContent = (TextView) views[4];
        btnRecovery = (Button) views[5];
        btnOpenFolder = (Button) views[6];
        btnGetSpace = (Button) views[7];
        cvAppAd = (CardView) views[8];
        fabScan = (FloatingActionButton) views[9];
        // No included binding exists, so bindRoot gets null where the toolbar bindings pass their
        // toolbarLayout.
        bindRoot(root, views, null);
    }
}
