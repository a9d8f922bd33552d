/*
 * Abstract holder for the views of a screen with a title include, two cards, a frame container, a
 * scroll view, a list layout, a progress bar, three labels and an action button. A subclass
 * resolves each view and passes it in once, and the final fields keep it after that.
 */
package com.pelvitix.tools.bindings;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public abstract class ButtonCardBindingBase extends StaticBinding {
    public final Button buttonAction;
    public final CardView cardBottom;
    public final CardView cardTop;
    public final FrameLayout frameContainer;
    public final LinearLayout listLayout;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final ProgressBar progressBar;
    public final ScrollView scrollView;
    public final ToolbarBaseBinding titleInclude;

    /**
     * labelOne, labelTwo and labelThree share a type and are bound by position, so a subclass that
     * swaps arguments still compiles but wires the wrong views.
     */
    protected ButtonCardBindingBase(final Object bindingComponent, final View root, final int localFieldCount, final Button buttonAction, final CardView cardTop, final CardView cardBottom, final FrameLayout frameContainer, final ToolbarBaseBinding titleInclude, final LinearLayout listLayout, final ProgressBar progressBar, final ScrollView scrollView, final TextView labelOne, final TextView labelTwo, final TextView labelThree) {
        super(bindingComponent, root, localFieldCount);
        this.buttonAction = buttonAction;
        this.cardTop = cardTop;
        this.cardBottom = cardBottom;
        this.frameContainer = frameContainer;
        this.titleInclude = titleInclude;
        this.listLayout = listLayout;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
    }
}
