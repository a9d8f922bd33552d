/*
 * Wraps the app-wide PackageManager to list installed packages, turn a PackageInfo into an
 * ApkInfo, and start installing or uninstalling an APK. An instance comes from create(), which
 * reads the PackageManager from the App singleton's context, so App must be set up first. The APK
 * file comes from publicSourceDir, and getApkFile and getApkInfo both return null when that file
 * no longer exists.
 */
package com.pelvitix.tools.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.pelvitix.tools.App;
import com.pelvitix.tools.R;
import com.pelvitix.tools.apk.ApkInfo;

import java.io.File;
import java.util.List;

public class AppPackageHelper {

	PackageManager packageManager;

	private AppPackageHelper() {
		this.packageManager = App.getInstance().getContext().getPackageManager();
	}

	public static File getApkFile(PackageInfo packageInfo) {
		File apkFile = new File(packageInfo.applicationInfo.publicSourceDir);
		if (apkFile.exists())
			return apkFile;
		else
			return null;
	}

	public static AppPackageHelper create() {
		return new AppPackageHelper();
	}

	public ApkInfo getApkInfo(PackageInfo packageInfo) {
		ApkInfo apkInfo = null;
		ApplicationInfo applicationInfo = packageInfo.applicationInfo;
		File apkFile = new File(applicationInfo.publicSourceDir);
		if (apkFile.exists()) {
			// Size and path are read from the file on disk, while the label comes from the
			// PackageManager, so it is the name shown to users rather than the package name.
			apkInfo = new ApkInfo(packageInfo, packageManager.getApplicationLabel(applicationInfo).toString(), apkFile.length(), apkFile.getPath());
		}
		return apkInfo;
	}

	public List<PackageInfo> getInstalledPackages() {
		return getPackageManager().getInstalledPackages(0);
	}

	public PackageManager getPackageManager() {
		return packageManager;
	}

	public boolean isLaunchable(PackageInfo packageInfo) {
		// A package counts as launchable only when the PackageManager can resolve a launch intent
		// for it.
		return getPackageManager().getLaunchIntentForPackage(packageInfo.packageName) != null;
	}

	public void installApk(Context context, ApkInfo apkInfo) {
		PackageInfo packageInfo = apkInfo.getPackageInfo();
		File apk = AppPackageHelper.getApkFile(packageInfo);
		// A missing APK file makes the install request a silent no-op.
		if( apk != null){
			startInstall(context, apk);
		}
	}
	public void startInstall(Context context, File apk){
		// Any exception while building the URI or starting the viewer is caught, printed and
		// reported with the installFailed toast instead of being thrown.
		try {
			Intent install = new Intent(Intent.ACTION_VIEW);
			install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			install.setAction(Intent.ACTION_VIEW);
			install.setDataAndType(FileUtils.getUriForFile(apk), "application/vnd.android.package-archive");
			context.startActivity(install);
		} catch(Exception e){
			e.printStackTrace();
			ToastUtil.showShortToast(R.string.installFailed);
		}
	}
	
	public void uninstall(ApkInfo apkInfo) {
		FileUtils.uninstallPackage(apkInfo.getPackageInfo().packageName);
	}
}
