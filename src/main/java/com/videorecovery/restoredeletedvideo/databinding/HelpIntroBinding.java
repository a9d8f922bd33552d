/*
 * A binding with no typed fields: mapBindings gets a count of 1 and neither include info nor an id
 * table, and the constructor only passes the mapped array to bindRoot.
 */
package com.videorecovery.restoredeletedvideo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.pelvitix.tools.bindings.StaticBinding;

/**
 * Binding of activity_help_intro; its start button calls onStartClick from the layout.
 */
public class HelpIntroBinding extends StaticBinding {

    public HelpIntroBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private HelpIntroBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 0);
        bindRoot(root, views, null);
    }
}
