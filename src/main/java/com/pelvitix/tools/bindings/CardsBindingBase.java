package com.pelvitix.tools.bindings;

import android.view.View;

import androidx.cardview.widget.CardView;

/**
 * Three cards under the title include. cardOne, cardTwo and cardThree share a type and are
 * positional, so order matters.
 */
public abstract class CardsBindingBase extends StaticBinding {
    public final CardView cardOne;
    public final CardView cardThree;
    public final CardView cardTwo;
    public final ToolbarBaseBinding titleInclude;
    
    protected CardsBindingBase(final Object bindingComponent, final View root, final int localFieldCount, final CardView cardOne, final CardView cardTwo, final CardView cardThree, final ToolbarBaseBinding titleInclude) {
        super(bindingComponent, root, localFieldCount);
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.cardThree = cardThree;
        this.titleInclude = titleInclude;
    }
}
