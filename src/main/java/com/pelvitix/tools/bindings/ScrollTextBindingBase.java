/*
 * Abstract holder for a title include, a scroll view and three text views, set once by a subclass
 * and kept in final fields.
 */
package com.pelvitix.tools.bindings;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;


public abstract class ScrollTextBindingBase extends StaticBinding {
    public final TextView bodyText;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final ScrollView scrollView;
    public final ToolbarBaseBinding titleInclude;
    
    /**
     * The three TextView arguments are matched by position: bodyText, then labelOne, then
     * labelTwo.
     */
    protected ScrollTextBindingBase(final Object bindingComponent, final View root, final int localFieldCount, final ToolbarBaseBinding titleInclude, final ScrollView scrollView, final TextView bodyText, final TextView labelOne, final TextView labelTwo) {
        super(bindingComponent, root, localFieldCount);
        this.titleInclude = titleInclude;
        this.scrollView = scrollView;
        this.bodyText = bodyText;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
    }
}
