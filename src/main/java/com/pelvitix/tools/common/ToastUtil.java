/*
 * Shows toasts: the resource-id variants use the App context with short or long duration, while
 * showToast takes the caller's context and a raw string and always uses the long duration.
 */
package com.pelvitix.tools.common;

import android.content.Context;
import android.widget.Toast;

import com.pelvitix.tools.App;

public class ToastUtil {
    public static void showShortToast(int strResId){
        Toast.makeText(App.getInstance().getContext(), strResId, Toast.LENGTH_SHORT).show();
    }
    public static void showLongToast(int strResId){
        Toast.makeText(App.getInstance().getContext(), strResId, Toast.LENGTH_LONG).show();
    }

    public static void showToast(Context context, String msg){
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
