/*
 * Abstract holder for a screen of a title include, an image view and a RecyclerView, handed in
 * once by a subclass and kept in final fields.
 */
package com.pelvitix.tools.bindings;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBindingBase extends StaticBinding {
    public final ImageView imageView;
    public final RecyclerView recyclerView;
    public final ToolbarBaseBinding titleInclude;
    
    /**
     * The parameter order puts titleInclude between imageView and recyclerView.
     */
    protected RecyclerBindingBase(final Object bindingComponent, final View root, final int localFieldCount, final ImageView imageView, final ToolbarBaseBinding titleInclude, final RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.titleInclude = titleInclude;
        this.recyclerView = recyclerView;
    }
}
