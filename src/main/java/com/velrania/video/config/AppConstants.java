/*
 * Public mutable strings: a folder path and the application class name, which LogUtils uses as its
 * log tag.
 */
package com.velrania.video.config;

import com.velrania.video.RecoveryApplication;

public class AppConstants {
    public static String folderPath = "/DeletedVideoRecovery/";
    public static String appName = RecoveryApplication.class.getSimpleName();
}
