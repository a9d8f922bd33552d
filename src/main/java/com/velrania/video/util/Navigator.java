/*
 * Starts each screen with an explicit Intent, passing flags and data as extras under string keys
 * that the target activities must read with exactly the same names. Most screens take a
 * "showInter" flag; the fast-scan and scan-result screens use "main" instead, and the file-info
 * and language screens can be started for a result.
 */
package com.velrania.video.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.velrania.video.mvp.activity.CategoryActivity;
import com.velrania.video.mvp.activity.FastAnimationActivity;
import com.velrania.video.mvp.activity.FileInfoActivity;
import com.velrania.video.mvp.activity.FileListActivity;
import com.velrania.video.mvp.activity.HelpIntroActivity;
import com.velrania.video.mvp.activity.LanguageActivity;
import com.velrania.video.mvp.activity.MainActivity;
import com.velrania.video.mvp.activity.RecoveryResultActivity;
import com.velrania.video.mvp.activity.RestoreResultActivity;
import com.velrania.video.mvp.activity.ScanResultActivity;
import com.velrania.video.mvp.activity.base.BaseActivity;
import com.velrania.video.model.FileGroup;

import java.io.File;

public class Navigator {
    public Navigator() {
    }

    /**
     * Starting an activity from a non-activity Context needs FLAG_ACTIVITY_NEW_TASK, which neither
     * this nor the other Context methods add, so callers should pass an activity.
     */
    public static void openHelpIntro(Context context, boolean backPressed, boolean showInterstitial) {
        Intent intent = new Intent(context, HelpIntroActivity.class);
        intent.putExtra("back", backPressed);
        intent.putExtra("showInter", showInterstitial);
        context.startActivity(intent);
    }

    public static void openLanguage(Activity activity, boolean isLanguageChange, boolean showInterstitial) {
        Intent intent = new Intent(activity, LanguageActivity.class);
        intent.putExtra("isChange", isLanguageChange);
        intent.putExtra("showInter", showInterstitial);
        // Only a language change waits for a result, with request code 1000 for the caller's
        // onActivityResult to match.
        if (isLanguageChange)
            activity.startActivityForResult(intent, 1000);
        else
            activity.startActivity(intent);
    }

    public static void openMain(Context context, boolean showInterstitial) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("showInter", showInterstitial);
        context.startActivity(intent);
    }

    public static void openFileInfo(BaseActivity activity, File file) {
        Intent intent = new Intent(activity, FileInfoActivity.class);
        // File is Serializable, so it travels as a serializable extra; request code 0 identifies
        // the reply.
        intent.putExtra("info", file);
        activity.startActivityForResult(intent, 0);
    }

    public static void openFileList(Context context, boolean showInterstitial) {
        Intent intent = new Intent(context, FileListActivity.class);
        intent.putExtra("showInter", showInterstitial);
        context.startActivity(intent);
    }

    public static void openFastAnimation(Context context, boolean isMainFastScan, boolean showMainInterstitial) {
        Intent intent = new Intent(context, FastAnimationActivity.class);
        // isMainFastScan goes under "main" and the ad flag under "showMainInter", not "showInter".
        intent.putExtra("main", isMainFastScan);
        intent.putExtra("showMainInter", showMainInterstitial);
        context.startActivity(intent);
    }

    public static void openScanResult(Context context, boolean showInterstitial) {
        Intent intent = new Intent(context, ScanResultActivity.class);
        // The parameter is stored under "main", despite its name.
        intent.putExtra("main", showInterstitial);
        context.startActivity(intent);
    }

    public static void openCategory(Context context) {
        context.startActivity(new Intent(context, CategoryActivity.class));
    }

    public static void openRecoveryResult(Context context, FileGroup fileGroup) {
        Intent intent = new Intent(context, RecoveryResultActivity.class);
        // Works because FileGroup is Serializable; its whole file list is written into the Intent.
        intent.putExtra("info", fileGroup);
        context.startActivity(intent);
    }

    public static void openRestoreResult(Context context, String fileCount, boolean isMainActivity) {
        Intent intent = new Intent(context, RestoreResultActivity.class);
        // The count arrives as text under "info", the same key other screens use for a File or
        // FileGroup.
        intent.putExtra("info", fileCount);
        intent.putExtra("showRate", isMainActivity);
        context.startActivity(intent);
    }


}
