/*
 * Binding whose root view is its only mapped view. It uses one slot, no includes and no id table,
 * so slot 0 is cast to Toolbar and no child views are looked up.
 */
package com.pelvitix.tools.bindings;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of view_tools_title, the toolbar that the screens of the app and of the tools include.
 * Its root is the toolbar itself.
 */
public class ToolbarBaseBinding extends StaticBinding {
    public final Toolbar toolbar;

    public ToolbarBaseBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private ToolbarBaseBinding(final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        super(bindingComponent, root, 0);
        this.toolbar = (Toolbar) array[0];
        // Passing null as the include makes this binding a leaf, so its passes never go further
        // down.
        bindRoot(root, array, null);
    }
}
