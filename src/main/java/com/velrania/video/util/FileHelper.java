/*
 * Static helpers that format byte counts, copy files and register the copies with the media
 * scanner, and build intents to view, share or rate content or to open apps and Play Store pages.
 * Restoring runs restoreFiles on a background task, which copies each file through
 * copyFileAndScan, copyFile and copyStream. Back on the main thread it hides the activity's dialog
 * and opens the result screen. getFileUri and openFile use a FileProvider content URI on Android N
 * and later, and a file URI before that.
 */
package com.velrania.video.util;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.velrania.video.RecoveryApplication;
import com.velrania.video.config.AppConstants;
import com.velrania.video.mvp.activity.RecoveryResultActivity;
import com.velrania.video.mvp.activity.base.BaseActivity;
import com.velrania.video.util.guard.Preconditions;
import com.velrania.video.util.guard.StreamCloser;
import com.pelvitix.tools.common.ToastUtil;
import com.pelvitix.tools.mime.MimeTypeResolver;
import com.video.recovery.restore.deleted.videos.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileHelper {
    /**
     * Scales by powers of 1024 and keeps at most two fraction digits with the default locale's
     * DecimalFormat, so grouping separators can appear. For example, 1536 gives 1536/1024 = 1.5,
     * "1.5 KB", and 1500000 gives 1500000/1048576 ≈ 1.4305, "1.43 MB"; negative sizes fall into
     * the byte branch.
     */
    public static String formatFileSize(long size) {
        NumberFormat format = new DecimalFormat();
        format.setMaximumFractionDigits(2);

        if (size < 1024L)
            try {
                return format.format(size) + " Byte(s)";
            } catch (Exception e) {
                return size + " Byte(s)";
            }
        if (size < 1024L * 1024L)
            return format.format((double) size / 1024L) + " KB";
        if (size < 1024L * 1024L * 1024L)
            return format.format((double) size / (1024L * 1024L)) + " MB";
        if (size < 1024L * 1024L * 1024L * 1024L)
            return format.format((double) size / (1024L * 1024L * 1024L)) + " GB";
        return format.format((double) size / (1024L * 1024L * 1024L * 1024L)) + " TB";
    }


    /**
     * True once more than 48 hours have passed since the fixed reference time. At exactly
     * 172800000 ms this and isWithinTwoDays both return false, since both compare strictly.
     */
    public static boolean isOlderThanTwoDays() {
        // fixed reference timestamp in milliseconds
        long referenceTime = 1716278391818L;
        long twoDaysInMillis = 172800000L; // 48 * 60 * 60 * 1000
        return System.currentTimeMillis() - referenceTime > twoDaysInMillis;
    }


    /**
     * True while fewer than 172800000 ms have elapsed since the reference time, including any
     * clock reading earlier than it, where the difference is negative.
     */
    public static boolean isWithinTwoDays() {
        // fixed reference timestamp in milliseconds
        long referenceTime = 1716278391818L;
        long twoDaysInMillis = 172800000L; // 48 * 60 * 60 * 1000
        return System.currentTimeMillis() - referenceTime < twoDaysInMillis;
    }

    /**
     * Asks the media scanner to index the target only when copyFile reports success. The scan runs
     * asynchronously with an empty callback, so true comes back before indexing ends. Every
     * exception, including copyFile's directory and already-exists checks, becomes false.
     */
    public static boolean copyFileAndScan(Context context, File source, File target, boolean overwriteExisting) {
        try {
            if (copyFile(source, target, overwriteExisting)) {
                MediaScannerConnection.scanFile(context, new String[]{target.getPath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                    }
                });
                return true;
            }
            return false;
        } catch (Exception exception) {
            return false;
        }
    }

    /**
     * Checks both paths before opening anything: a directory on either side or an unreadable
     * source throws IllegalArgumentException, and an existing target without overwriteExisting
     * throws IllegalStateException. An existing target is truncated and rewritten in place; a
     * missing one gets its parent directory, then the empty file, then the copy.
     */
    public static boolean copyFile(File sourceLocation, File targetLocation, boolean overwriteExisting) throws Exception {
        if (sourceLocation.isDirectory()) {
            throw new IllegalArgumentException("Source location is directory");
        }
        if (targetLocation.isDirectory()) {
            throw new IllegalArgumentException("Destination location is directory");
        }
        if (!sourceLocation.canRead()) {
            throw new IllegalArgumentException("Can't read source video");
        }
        if (!targetLocation.exists() || overwriteExisting) {
            if (targetLocation.exists()) {
                FileInputStream sourceFile = new FileInputStream(sourceLocation);
                FileOutputStream targetFile = new FileOutputStream(targetLocation, false);
                return copyStream(sourceFile, targetFile);
            }

            File newDirectory = new File(targetLocation.getParent());
            // mkdir creates only the last directory level, so this passes only when the parent
            // already exists or its own parent does.
            if (!newDirectory.exists() && !newDirectory.mkdir()) {
                throw new IOException("Directory doesn't exists");
            }

            // createNewFile returns false if the file appeared after the exists check, and that
            // case is reported as an IOException.
            if (!targetLocation.createNewFile()) {
                throw new IOException("Failed to create new video");
            }

            // copyStream closes both streams. Its result is returned, so true means the target was
            // created and the whole copy was written.
            FileInputStream sourceFile = new FileInputStream(sourceLocation);
            FileOutputStream targetFile = new FileOutputStream(targetLocation, false);
            return copyStream(sourceFile, targetFile);
        }
        throw new IllegalStateException("File " + targetLocation.getName() + " Already Exists");
    }

    /**
     * From Android N, file URIs handed to other apps raise FileUriExposedException, so a
     * FileProvider content URI is built instead. The authority must match a provider declared in
     * the manifest and the file must sit under its configured paths, or getUriForFile throws
     * IllegalArgumentException.
     */
    public static Uri getFileUri(File file) {
        Uri fileUri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fileUri = FileProvider.getUriForFile(RecoveryApplication.getInstance(),
                    "com.video.recovery.restore.deleted.videos.fileProvider",
                    file);
        } else {
            fileUri = Uri.fromFile(file);
        }
        return fileUri;
    }

    /**
     * Counts a package as installed only if it has a launch intent.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        return context.getPackageManager().getLaunchIntentForPackage(packageName) != null;
    }


    public static boolean isVideoFile(String fileName) {
        Pattern pattern;
        Matcher matcher;
        String VIDEO_FILE_REGEX = "(.*)((\\.(mp4||3gp))$)";
        if ((fileName.endsWith(".mp4") || fileName.endsWith(".3gp"))) {
            pattern = Pattern.compile(VIDEO_FILE_REGEX, Pattern.CASE_INSENSITIVE);
            matcher = pattern.matcher(fileName);
            return matcher.matches();
        }

        return false;
    }


    public static void openFile(Context context, File file) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                Uri uri = Uri.fromFile(file);

                Intent intent = new Intent(Intent.ACTION_VIEW);
                String mime = "*/*";
                MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
                if (mimeTypeMap.hasExtension(
                        mimeTypeMap.getFileExtensionFromUrl(uri.toString())))
                    mime = mimeTypeMap.getMimeTypeFromExtension(mimeTypeMap.getFileExtensionFromUrl(uri.toString()));
                intent.setDataAndType(uri, mime);
                context.startActivity(intent);

            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);

                Uri uri = FileProvider.getUriForFile(
                        RecoveryApplication.getInstance(),
                        "com.video.recovery.restore.deleted.videos.fileProvider",
                        file);


                context.grantUriPermission(context.getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);

                intent.setType("*/*");

                intent.setData(uri);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(Intent.createChooser(intent, "Complete action using"));

            }
        } catch (Exception ex) {
            LogUtils.validateText("RecoveryPhoto item clicked: " + ex.getLocalizedMessage());
        }
    }

    public static void openApp(Context context, String packageName) {
        if (isAppInstalled(context, packageName)) {
            launchApp(context, packageName);
        } else {
            openPlayStore(context, packageName);
        }
    }

    /**
     * resolveActivity is checked first, so a device without the Play Store gets a toast instead of
     * an ActivityNotFoundException.
     */
    public static void rateApp(Context context) {
        Intent rateIntent = new Intent(Intent.ACTION_VIEW);
        rateIntent.setPackage("com.android.vending");
        rateIntent.setData(Uri.parse(context.getString(R.string.duplicate_rate_us)));
        if (rateIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(rateIntent);
        } else {
            ToastUtil.showShortToast(R.string.google_play_not_found);
        }
    }

    /**
     * onPreExecute and onPostExecute run on the main thread to show the activity's dialog and
     * later hand over to showRestoreResult, while the copies run on a pool thread.
     * THREAD_POOL_EXECUTOR lets this run beside other AsyncTasks instead of queuing behind them.
     */
    public static void restoreFiles(BaseActivity activity, ArrayList<File> files) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                // Below Android R the shared external storage root is used, and from R on the
                // app-specific external files directory. showRestoreResult repeats this choice so
                // the reported path matches.
                File sdCard = Environment.getExternalStorageDirectory();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    sdCard = activity.getExternalFilesDir(null);
                }
                File parentFile = new File(sdCard, AppConstants.folderPath);
                if (!parentFile.exists()) {
                    parentFile.mkdirs();
                }

                try {
                    for (File file : files) {
                        // The target keeps only the source's name, so two sources with the same
                        // name end in one file, with the later copy replacing the earlier.
                        File newFile = new File(sdCard, AppConstants.folderPath + file.getName());
                        if (newFile.exists()) {
                            newFile.delete();
                        }
                        // copyFileAndScan turns failures into false and the result is ignored, so
                        // one failed file does not stop the rest.
                        copyFileAndScan(activity, file, newFile, true);
                    }
                } catch (Exception e) {
                    LogUtils.logMessage(Log.getStackTraceString(e));
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                showRestoreResult(activity, files);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                activity.showDialog();
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    public static void inviteFriends(Context context) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.invite_friend_text));
        sendIntent.setType("text/plain");
        context.startActivity(Intent.createChooser(sendIntent, context.getString(R.string.menu_share)));
    }

    /**
     * Shares through a chooser with getFileUri, a MIME type from MimeTypeResolver and read access
     * for the receiver. Any failure, such as a provider path error or no handling app, shows the
     * no-app toast.
     */
    public static void shareFile(Context context, File file) {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            Uri fileUri = getFileUri(file);
            shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
            context.grantUriPermission(context.getPackageName(), fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setType(MimeTypeResolver.mimeTypeOf(file));
            context.startActivity(Intent.createChooser(shareIntent, "Share"));
        } catch (Exception e) {
            ToastUtil.showShortToast(R.string.no_app_found);
        }
    }

    /**
     * Any exception from starting the launch activity falls back to the Play Store page.
     */
    public static void launchApp(Context context, String packageName) {
        try {
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage(packageName));
        } catch (Exception e) {
            openPlayStore(context, packageName);
        }
    }

    public static void openPlayStore(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage("com.android.vending");
        intent.setData(Uri.parse("market://details?id=" + packageName));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            ToastUtil.showShortToast(R.string.google_play_not_found);
        }
    }

    /**
     * Dismisses the dialog opened in onPreExecute and passes a three-line message: the file count,
     * the restored-to text, then the storage root followed by AppConstants.folderPath, e.g. "3"
     * for three files.
     */
    private static void showRestoreResult(BaseActivity activity, ArrayList<File> files) {
        activity.dismissDialog();
        File sdCard = Environment.getExternalStorageDirectory();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            sdCard = activity.getExternalFilesDir(null);
        }
        Navigator.openRestoreResult(activity, files.size() + "\n" + activity.getString(R.string.file_restored_to) + "\n" + sdCard.getAbsolutePath() + AppConstants.folderPath, true);
        if (activity instanceof RecoveryResultActivity) {
            ((RecoveryResultActivity) activity).refreshList();
        }
    }


    /**
     * Copies in 8128-byte chunks (8 * 1016) until read stops returning data. An IOException prints
     * its trace and yields false, while a null stream makes requireNonNull throw
     * IllegalStateException, which is not caught and reaches the caller. The finally block closes
     * both streams on every path, so callers must not reuse them.
     */
    public static boolean copyStream(FileInputStream sourceLocation, FileOutputStream targetLocation) {
        try {
            Preconditions.requireNonNull(sourceLocation);
            Preconditions.requireNonNull(targetLocation);

            int BUFFER_SIZE = 8 * 1016;

            byte[] buf = new byte[BUFFER_SIZE];
            int length;
            while ((length = sourceLocation.read(buf)) > 0) {
                targetLocation.write(buf, 0, length);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            StreamCloser.closeQuietly(targetLocation);
            StreamCloser.closeQuietly(sourceLocation);
        }

        return false;
    }

}
