/*
 * Abstract holder for a grid screen: six cards, a frame container, an icon, four labels, a
 * LinearLayout kept as rootLayout and the title include. A subclass hands them all in once, and
 * final fields keep them.
 */
package com.pelvitix.tools.bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public abstract class CardGridBindingBase extends StaticBinding {
    public final CardView cardBottom;
    public final CardView cardLeft;
    public final CardView cardMiddle;
    public final CardView cardRight;
    public final CardView cardTop;
    public final CardView cardUpper;
    public final FrameLayout frameContainer;
    public final ImageView imageIcon;
    public final TextView labelFour;
    public final TextView labelOne;
    public final TextView labelThree;
    public final TextView labelTwo;
    /**
     * Despite the name, a subclass can pass any LinearLayout here; CardGridBinding passes
     * grid_layout, not the root.
     */
    public final LinearLayout rootLayout;
    public final ToolbarBaseBinding titleInclude;
    
    /**
     * The six CardView and four TextView arguments are told apart only by position. The parameter
     * order here (cardTop, cardUpper, cardMiddle, cardLeft, cardRight, cardBottom) differs from
     * the field order above, so match it when writing a subclass.
     */
    protected CardGridBindingBase(final Object bindingComponent, final View root, final int localFieldCount, final CardView cardTop, final CardView cardUpper, final CardView cardMiddle, final CardView cardLeft, final CardView cardRight, final CardView cardBottom, final FrameLayout frameContainer, final ImageView imageIcon, final LinearLayout rootLayout, final ToolbarBaseBinding titleInclude, final TextView labelOne, final TextView labelTwo, final TextView labelThree, final TextView labelFour) {
        super(bindingComponent, root, localFieldCount);
        this.cardTop = cardTop;
        this.cardUpper = cardUpper;
        this.cardMiddle = cardMiddle;
        this.cardLeft = cardLeft;
        this.cardRight = cardRight;
        this.cardBottom = cardBottom;
        this.frameContainer = frameContainer;
        this.imageIcon = imageIcon;
        this.rootLayout = rootLayout;
        this.titleInclude = titleInclude;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
    }
}
