/*
 * A Dialog whose whole content view is a ProgressBar made from the given context. Its owner has to
 * call dismiss.
 */
package com.velrania.video.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * Progress spinner shown while files are restored. It cannot be cancelled; the screen dismisses it.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        setCancelable(false);
        setContentView(new ProgressBar(context));
    }
}
