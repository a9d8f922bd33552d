/*
 * Static helpers that start the tools screens, each building an explicit Intent for one activity
 * and attaching its argument as an extra. The app-info and file-info screens take a BaseActivity
 * and start with request code 0, so results come back to that caller's onActivityResult; the other
 * screens are started without waiting for a result. No new-task flag is added, so the Context
 * passed should be an Activity.
 */
package com.pelvitix.tools.common;

import android.content.Context;
import android.content.Intent;

import com.velrania.video.mvp.activity.base.BaseActivity;
import com.pelvitix.tools.ToolsNormalResultActivity;
import com.pelvitix.tools.apk.ApkInfo;
import com.pelvitix.tools.apk.ApkManagerActivity;
import com.pelvitix.tools.apk.AppInfoActivity;
import com.pelvitix.tools.folder.EmptyFolderResultActivity;
import com.pelvitix.tools.folder.FolderHistory;
import com.pelvitix.tools.folder.HistoryDetailActivity;
import com.pelvitix.tools.folder.ToolsCleanActivity;
import com.pelvitix.tools.largefile.FileInfo;
import com.pelvitix.tools.largefile.ToolsFileInfoActivity;
import com.pelvitix.tools.largefile.ToolsLargeFilesActivity;

public class ActivityLauncher {

	public static void startApkManager(Context context){
		Intent intent = new Intent(context, ApkManagerActivity.class);
    	context.startActivity(intent);
	}

	public static void startAppInfo(BaseActivity context, ApkInfo apkInfo){
        Intent intent = new Intent(context, AppInfoActivity.class);
        // The ApkInfo goes under the key "info", the same key startFileInfo uses for a FileInfo,
        // so the receiving activity has to read that exact key.
        intent.putExtra("info", apkInfo);
        context.startActivityForResult(intent, 0);
	}

	public static void startFolderCleanup(Context context){
        Intent intent = new Intent(context, ToolsCleanActivity.class);
        context.startActivity(intent);
	}

	public static void startEmptyFolderResult(Context context, FolderHistory history){
        Intent intent = new Intent(context, EmptyFolderResultActivity.class);
        intent.putExtra("history", history);
        context.startActivity(intent);
	}
	public static void startFileInfo(BaseActivity context, FileInfo fileInfo){
        Intent intent = new Intent(context, ToolsFileInfoActivity.class);
        intent.putExtra("info", fileInfo);
        context.startActivityForResult(intent, 0);
	}
	public static void startHistoryDetail(Context context, FolderHistory history){
        Intent intent = new Intent(context, HistoryDetailActivity.class);
        intent.putExtra("history", history);
        context.startActivity(intent);
	}
	public static void startLargeFiles(Context context, boolean showInter){
        Intent intent = new Intent(context, ToolsLargeFilesActivity.class);
        // The boolean is passed under the key "showInter" for the large-files screen to read.
        intent.putExtra("showInter", showInter);
        context.startActivity(intent);
	}
	public static void startNormalResult(Context context, String title, String content){
		Intent intent = new Intent(context, ToolsNormalResultActivity.class);
		// Title and body go under "name" and "info"; a null string is stored as a null extra.
		intent.putExtra("name",title);
		intent.putExtra("info",content);
		context.startActivity(intent);
	}
}
