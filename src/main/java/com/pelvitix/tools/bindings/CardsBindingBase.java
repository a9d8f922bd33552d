package com.pelvitix.tools.bindings;

import android.view.View;

import androidx.cardview.widget.CardView;

/**
 * Three cards under the title include. cvLargeFile, cvCleanApk and cvEmptyFolderCleaner share a
 * type and are positional, so order matters.
 */
public abstract class CardsBindingBase extends StaticBinding {
    public final CardView cvLargeFile;
    public final CardView cvEmptyFolderCleaner;
    public final CardView cvCleanApk;
    public final ToolbarBaseBinding titleInclude;
    
    protected CardsBindingBase(final Object bindingComponent, final View root, final int localFieldCount, final CardView cvLargeFile, final CardView cvCleanApk, final CardView cvEmptyFolderCleaner, final ToolbarBaseBinding titleInclude) {
        super(bindingComponent, root, localFieldCount);
        this.cvLargeFile = cvLargeFile;
        this.cvCleanApk = cvCleanApk;
        this.cvEmptyFolderCleaner = cvEmptyFolderCleaner;
        this.titleInclude = titleInclude;
    }
}
