/*
 * Abstract holder for a screen with a title include, three cards, two frames, two labels, an
 * action button and a LinearLayout named rootLayout. The subclass constructor supplies each view
 * once, and the final fields keep it.
 */
package com.pelvitix.tools.bindings;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public abstract class CardButtonBindingBase extends StaticBinding {
    public final Button buttonAction;
    public final CardView cardBottom;
    public final CardView cardMiddle;
    public final CardView cardTop;
    public final FrameLayout frameBottom;
    public final FrameLayout frameTop;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final LinearLayout rootLayout;
    public final ToolbarBaseBinding titleInclude;
    
    /**
     * Cards, frames and labels each share a type and are assigned by position, so the argument
     * order in a subclass call decides which view lands in which field.
     */
    protected CardButtonBindingBase(final Object bindingComponent, final View root, final int localFieldCount, final Button buttonAction, final CardView cardTop, final CardView cardMiddle, final CardView cardBottom, final FrameLayout frameTop, final FrameLayout frameBottom, final LinearLayout rootLayout, final ToolbarBaseBinding titleInclude, final TextView labelOne, final TextView labelTwo) {
        super(bindingComponent, root, localFieldCount);
        this.buttonAction = buttonAction;
        this.cardTop = cardTop;
        this.cardMiddle = cardMiddle;
        this.cardBottom = cardBottom;
        this.frameTop = frameTop;
        this.frameBottom = frameBottom;
        this.rootLayout = rootLayout;
        this.titleInclude = titleInclude;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
    }
}
