/*
 * Typed access to the language-choice layout: the included toolbar's binding in slot 1 and seven
 * CardViews in slots 2 to 8. The count 9 given to titleInclude and mapBindings is one above slot
 * 8. The superclass gets 1, as in every binding here that has a toolbarLayout.
 */
package com.videorecovery.restoredeletedvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.pelvitix.tools.bindings.StaticBinding;
import com.pelvitix.tools.bindings.ToolbarBaseBinding;
import com.video.recovery.restore.deleted.videos.R;

/**
 * Binding of activity_lang: the toolbar and the seven language cards.
 */
public class LanguageBinding extends StaticBinding {
    private static final IncludedLayouts bindingInfo = titleInclude(9);
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Adding a language means a new id at slot 9, a matching field and cast, and raising the
        // count 9 to 10 in both places it appears.
        viewIds.put(R.id.cv_english, 2);
        viewIds.put(R.id.cv_arabic, 3);
        viewIds.put(R.id.cv_french, 4);
        viewIds.put(R.id.cv_indonesian, 5);
        viewIds.put(R.id.cv_portuguese, 6);
        viewIds.put(R.id.cv_spanish, 7);
        viewIds.put(R.id.cv_russian, 8);
    }

    public final ToolbarBaseBinding toolbarLayout;
    public final CardView cvEnglish;
    public final CardView cvArabic;
    public final CardView cvFrench;
    public final CardView cvIndonesian;
    public final CardView cvPortuguese;
    public final CardView cvSpanish;
    public final CardView cvRussian;

    public LanguageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, bindingInfo, viewIds));
    }

    private LanguageBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 1);
        toolbarLayout = (ToolbarBaseBinding) views[1];
        cvEnglish = (CardView) views[2];
        cvArabic = (CardView) views[3];
        cvFrench = (CardView) views[4];
        cvIndonesian = (CardView) views[5];
        cvPortuguese = (CardView) views[6];
        cvSpanish = (CardView) views[7];
        cvRussian = (CardView) views[8];
        bindRoot(root, views, toolbarLayout);
    }
}
