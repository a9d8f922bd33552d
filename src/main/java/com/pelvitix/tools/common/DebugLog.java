/*
 * Logs at error level under one fixed tag, but only non-empty messages and only while debugEnabled
 * is true, which it starts as false.
 */
package com.pelvitix.tools.common;

import android.text.TextUtils;
import android.util.Log;

public class DebugLog {
    private  static  boolean debugEnabled = false;
    private  static String tag = "WiFiYou";
    public static void log(String msg){
        if(TextUtils.isEmpty(msg))
            return;
        if(debugEnabled){
            Log.e(tag, msg);
        }
    }
}
