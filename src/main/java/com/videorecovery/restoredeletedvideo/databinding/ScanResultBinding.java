/*
 * Typed access to the device-status layout: the included toolbar's binding, three cards with their
 * TextViews, a footer view and a FrameLayout for an ad. mapBindings fills 12 slots from the static
 * table, and the constructor casts slots 1 to 11, then gives the root, the array and the toolbar
 * binding to bindRoot.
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
 * Binding of activity_scan_result: the battery, memory and storage cards, the footer and the ad slot.
 */
public class ScanResultBinding extends StaticBinding {
    private static final IncludedLayouts bindingInfo = titleInclude(12);
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Slot numbers don't follow the card names: second_card is slot 2, third_card is 6 and
        // first_card is 8. A new view's slot must therefore be checked against the constructor
        // casts, not guessed from the names.
        viewIds.put(R.id.second_card, 2);
        viewIds.put(R.id.battery_level_text, 3);
        viewIds.put(R.id.battery_temperature_text, 4);
        viewIds.put(R.id.device_model_text, 5);
        viewIds.put(R.id.third_card, 6);
        viewIds.put(R.id.memory_usage_text, 7);
        viewIds.put(R.id.first_card, 8);
        viewIds.put(R.id.storage_usage_text, 9);
        viewIds.put(R.id.footer_view, 10);
        viewIds.put(R.id.ad_container, 11);
    }

    public final ToolbarBaseBinding toolbarLayout;
    public final View secondCard;
    public final TextView batteryLevelText;
    public final TextView batteryTemperatureText;
    public final TextView deviceModelText;
    public final View thirdCard;
    public final TextView memoryUsageText;
    public final View firstCard;
    public final TextView storageUsageText;
    public final View footerView;
    public final FrameLayout adContainer;

    public ScanResultBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, bindingInfo, viewIds));
    }

    private ScanResultBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 1);
        // The casts must agree with the table above. Slots 3, 4, 5, 7 and 9 are cast to TextView,
        // and the cast throws if one of those ids names another kind of widget.
        toolbarLayout = (ToolbarBaseBinding) views[1];
        secondCard = (View) views[2];
        batteryLevelText = (TextView) views[3];
        batteryTemperatureText = (TextView) views[4];
        deviceModelText = (TextView) views[5];
        thirdCard = (View) views[6];
        memoryUsageText = (TextView) views[7];
        firstCard = (View) views[8];
        storageUsageText = (TextView) views[9];
        footerView = (View) views[10];
        adContainer = (FrameLayout) views[11];
        bindRoot(root, views, toolbarLayout);
    }
}
