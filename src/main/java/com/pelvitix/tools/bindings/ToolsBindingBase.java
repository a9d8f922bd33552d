/*
 * Abstract holder for a screen whose only bound part is the title include, passed in once by a
 * subclass and kept final.
 */
package com.pelvitix.tools.bindings;

import android.view.View;


public abstract class ToolsBindingBase extends StaticBinding {
    public final ToolbarBaseBinding titleBinding;

    protected ToolsBindingBase(Object bindingComponent, View root, int localFieldCount,
                               ToolbarBaseBinding titleBinding) {
        super(bindingComponent, root, localFieldCount);
        this.titleBinding = titleBinding;
    }
}
