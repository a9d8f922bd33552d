/*
 * Logging entry points; logMessage supplies the application class name from AppConstants as the
 * tag for logWithTag.
 */
package com.velrania.video.util;

import android.text.TextUtils;

import com.velrania.video.config.AppConstants;

// Logging hooks; their checks have no effect and nothing is written.
public class LogUtils {

    public static void validateText(String text) {
        if (TextUtils.isEmpty(text)){
            return;
        }
    }

    public static void logMessage(String message) {
        logWithTag(AppConstants.appName, message);
    }

    public static void logWithTag(String tag, String message) {
        if (!TextUtils.isEmpty(tag) && TextUtils.isEmpty(message)) {
            return;
        }
    }
}
