/*
 * A CategoryBinding under another name: its constructor passes straight to CategoryBinding's and
 * adds no views or fields.
 */
package com.videorecovery.restoredeletedvideo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of activity_file_list, whose views are those of activity_category.
 */
public class FileListBinding extends CategoryBinding {

    public FileListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
