/*
 * Helpers that find storage volumes, turn files into MediaStore, FileProvider or document-tree
 * URIs, delete files, and start system screens for opening, sharing, uninstalling, store listings
 * and folder access. Most storage checks build on getExternalStorageRoots, which trims each app
 * external files directory at "/Android/data". getStorageRootFor, isInExternalVolume,
 * getDocumentFile and getStorageVolumes all rest on it. Deletion tries plain File deletion first,
 * then the SD card document tree whose URI is read from SettingsStore under "sdCardUri", then on
 * KitKat the MediaStore. requestTreeAccess uses request code 100 and moveToMediaTrash uses 101, so
 * their results come back to the calling activity. The only shared state is the environment values
 * read once when the class loads.
 */
package com.pelvitix.tools.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.documentfile.provider.DocumentFile;

import com.pelvitix.tools.App;
import com.pelvitix.tools.R;
import com.pelvitix.tools.mime.MediaTypes;
import com.pelvitix.tools.mime.MimeTypeResolver;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Pattern;

public class FileUtils {
    /**
     * Compiled once and reused by getStorageVolumes to split the primary storage path into
     * segments.
     */
    final static Pattern slashPattern = Pattern.compile("/");
    /**
     * Read once at class load; an unset variable gives null, which mapEmulatedPath treats as empty
     * and so leaves paths unchanged.
     */
    private static final String emulatedSource = System.getenv("EMULATED_STORAGE_SOURCE");
    private static final String emulatedTarget = System.getenv("EMULATED_STORAGE_TARGET");
    private static final String externalStorage = System.getenv("EXTERNAL_STORAGE");

    /**
     * Primary shared storage is one of the roots from getExternalStorageRoots, so this is true for
     * it as well as for removable volumes.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean isInExternalVolume(File file, Context context) {
        return getStorageRootFor(file,context) != null;
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, and that
     * exception is the only path to false.
     */
    public static boolean isPackageInstalled(String packageName) {
        PackageManager pm = App.getInstance().getContext().getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isExistingPath(String path) {
        return path != null && fileExists(path);
    }

    private static boolean isTreeUriRoot(Uri uri) {
        // Volume root trees end in the colon, as in "primary:", while a subfolder tree looks like
        // "primary:DCIM"; getTreeDocumentId throws IllegalArgumentException for a URI that is not
        // a tree URI.
        return DocumentsContract.getTreeDocumentId(uri).endsWith(":");
    }

    // Maps a path under the emulated storage source to the emulated storage target.
    public static String mapEmulatedPath(String path) {
        // All three variables must be set. With source "/mnt/shell/emulated" and target
        // "/storage/emulated", "/mnt/shell/emulated/0/a.jpg" becomes "/storage/emulated/0/a.jpg";
        // replace swaps every occurrence, not only the prefix.
        if (!TextUtils.isEmpty(emulatedSource) && !TextUtils.isEmpty(emulatedTarget) &&
                (!TextUtils.isEmpty(externalStorage)) && path.startsWith(emulatedSource)) {
            path = path.replace(emulatedSource, emulatedTarget);
        }
        return path;
    }

    public static void openFile(Context context, File file, boolean chooser){
        Intent fileIntent = new Intent();
        fileIntent.setAction(Intent.ACTION_VIEW);
        // The read grant lets the receiving app read the content or FileProvider URI without
        // holding a storage permission of its own.
        fileIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        String mimeType = MimeTypeResolver.mimeTypeOf(file);
        try {
            // An unknown, blank or wildcard type cannot be matched to a specific viewer, so the
            // user only gets the toast.
            if (mimeType == null || mimeType.trim().length() == 0 || mimeType.equals("*/*")) {
                ToastUtil.showShortToast(R.string.cannot_open_file);
                return;
            }
            // A MediaStore URI is tried first; files the MediaStore has not indexed fall back to
            // getUriForFile.
            Uri fileUri = getMediaUri(context, file);
            if (fileUri == null) {
                fileUri = getUriForFile(file);
            }
            fileIntent.setDataAndType(fileUri, mimeType);
            if(chooser){
                Intent chooserIntent = Intent.createChooser(fileIntent, context.getResources().getString(R.string.open_with));
                context.startActivity(chooserIntent);
            }else{
                context.startActivity(fileIntent);
            }

        } catch (Exception e) {
            // Any failure, including no matching activity or a path FileProvider refuses, ends in
            // the same toast.
            ToastUtil.showShortToast(R.string.cannot_open_file);
        }
    }

    public static void requestTreeAccess(Activity activity) {
        try {
            // Opens the system folder picker; 100 is the request code the activity later receives.
            // If no picker exists, the failure is only logged.
            activity.startActivityForResult(new Intent(
                    "android.intent.action.OPEN_DOCUMENT_TREE"),
                    100);
        } catch (Exception e) {
            DebugLog.log(Log.getStackTraceString(e));
        }
    }

    /**
     * Collects mount points of vold-managed block devices; the second whitespace-separated field
     * is the mount point, so "/dev/block/vold/179:1 /storage/sdcard1 vfat rw" yields
     * "/storage/sdcard1". An unreadable file leaves the list empty.
     */
    private static List<String> readProcMounts() {
        List<String> mountPoints = new ArrayList<String>();
        try {
            Scanner scanner = new Scanner(new File("/proc/mounts"));
            while (scanner.hasNext()) {
                String nextLine = scanner.nextLine();
                if (nextLine.startsWith("/dev/block/vold/")) {
                    mountPoints.add(nextLine.split("[ \t]+")[1]);
                }
            }
            scanner.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mountPoints;
    }

    /**
     * Reads "dev_mount" lines, whose third field is the mount point, and cuts off anything from a
     * colon, so "/mnt/x:y" becomes "/mnt/x". A missing file yields an empty list.
     */
    private static List<String> readVoldFstabPaths() {
        List<String> mountPoints = new ArrayList<String>();
        Scanner scanner = null;
        try {
            scanner = new Scanner(
                    new File("/system/etc/vold.fstab"));
            while (scanner.hasNext()) {
                String nextLine = scanner.nextLine();
                if (nextLine.startsWith("dev_mount")) {
                    String mountPoint = nextLine.split("[ \t]+")[2];
                    if (mountPoint.contains(":")) {
                        mountPoint = mountPoint.substring(0, mountPoint.indexOf(":"));
                    }
                    mountPoints.add(mountPoint);
                }
            }
            scanner.close();
        } catch (Exception e) {
            e.printStackTrace();
            if (scanner != null) {
                scanner.close();
            }
        }
        return mountPoints;
    }

    public static void shareFile(Context context, File file) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            // The content or file URI comes from getUriForFile and is sent with a wildcard type,
            // so the chooser lists every app that accepts any stream.
            intent.putExtra(Intent.EXTRA_STREAM, getUriForFile(file));
            intent.setType("*/*");
            context.startActivity(Intent.createChooser(intent, "Share"));
        } catch (Exception e) {
            ToastUtil.showShortToast(R.string.cannot_open_file);
        }
    }

    public static void openMarketListing(Context context, String packageName) {
        Intent gplayIntent = new Intent(Intent.ACTION_VIEW);
        // Restricting the intent to the store app's package makes resolveActivity return null when
        // that app is absent, so the toast replaces an ActivityNotFoundException.
        gplayIntent.setPackage("com.android.vending");
        gplayIntent.setData(Uri.parse("market://details?id=" + packageName));
        if (gplayIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(gplayIntent);
        } else {
            ToastUtil.showShortToast(R.string.market_not_available);
        }
    }

    public static void uninstallPackage(String packageName) {
        try {
            Uri packageUri = Uri.parse("package:" + packageName);
            Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageUri);
            // NEW_TASK is required because the activity is started from the application context,
            // not from an activity.
            uninstallIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.getInstance().getContext().startActivity(uninstallIntent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            // When nothing handles the delete action, the app settings list is opened so the user
            // can uninstall from there.
            Intent manageIntent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
            manageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.getInstance().getContext().startActivity(manageIntent);
        }
    }

    public static boolean hasSecondaryStorage() {
        if (App.getInstance().getContext() == null) {
            return false;
        }
        File[] externalFilesDirs = ContextCompat.getExternalFilesDirs(App.getInstance().getContext(), null);
        // The first entry is primary storage and the second the first secondary volume; an
        // unmounted volume gives a null entry, so both must be present.
        if (externalFilesDirs.length <= 1 || externalFilesDirs[0] == null || externalFilesDirs[1] == null) {
            return false;
        }
        return true;
    }

    public static void showGrantAccessDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setView(R.layout.dialog_sd_card_access)
                .setPositiveButton(R.string.grant_access,
                        new DialogInterface.OnClickListener() {
                            @Override public void onClick(
                                    DialogInterface dialogInterface, int which) {
                                // The dialog is dismissed first, then the picker is started from
                                // the same activity so its result returns there.
                                dialogInterface.dismiss();
                                requestTreeAccess(activity);
                            }
                        }).create()
                .show();
    }

    public static boolean isReadableDirectory(File file) {
        // True only for a non-null, readable directory; a SecurityException from either check
        // counts as not readable.
        boolean readable = false;
        if (file != null) {
            try {
                if (file.canRead() && file.isDirectory()) {
                    readable = true;
                }
                return readable;
            } catch (Exception e) {
            }
        }
        return false;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static boolean isRemovableTreeUri(Uri uri) {
        // Accepts only a root tree from the external storage provider that is not primary storage,
        // for example an id such as "1234-ABCD:" but not "primary:" or "1234-ABCD:DCIM".
        return isExternalStorageDocument(uri) && isTreeUriRoot(uri) && !isPrimaryStorageUri(uri);
    }

    private static boolean hasAtLeastOneGb(String path) {
        StatFs statFs = new StatFs(path);
        // Uses total capacity, not free space, and the long cast avoids int overflow; 1073741824
        // is 1024³. Example: 4096-byte blocks × 262144 blocks divides to exactly 1, so the result
        // is true.
        return (((long) statFs.getBlockSize()) * statFs.getBlockCount()) / 1073741824 >= 1;
    }

    // True for two days after a fixed point in time.
    public static boolean isWithinTrialPeriod() {
        return (System.currentTimeMillis() - 1716278391818L) < 172800000L;
    }

    public static boolean deleteFile(File file, Context context) {
        // A null file counts as already deleted.
        if (file == null) {
            return true;
        }
        // After a successful recursive delete, the second file.delete returns false because
        // nothing is left, so the recursive result decides whether the fallbacks run.
        boolean deletedRecursively = deleteRecursive(file);
        if (!file.delete() && !deletedRecursively) {
            // Only files under a storage root reach the document tree; a null document, such as
            // one with no granted tree or on another volume, falls through to the version check.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && isInExternalVolume(file, context)) {
                DocumentFile documentFile = getDocumentFile(file, false, context);
                if(documentFile != null){
                    return documentFile.delete();
                }
            }
            // On KitKat the MediaStore row is deleted through getMediaFileUri, which inserts a row
            // for an unindexed path first. On every version, success is judged by whether the file
            // still exists.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                ContentResolver contentResolver = context.getContentResolver();
                try {
                    contentResolver.delete(getMediaFileUri(file.getAbsolutePath(), context), null,
                            null);
                    return !file.exists();
                } catch (Exception e) {
                    Log.d("DTools", "Error when deleting file " + file.getAbsolutePath(), e);
                    return false;
                }
            } else {
                return !file.exists();
            }
        }
        return true;
    }

    /* Asks the user to move the file's media entry to the system trash. */
    public static void moveToMediaTrash(File oldFile, Activity activity) {
        // Looks up the Files row for the path, then rebuilds the URI in the image, audio or video
        // collection chosen by extension, with any other type going to video. The system trash
        // confirmation is then started with request code 101. MediaStore.createTrashRequest exists
        // from API 30 on.
        ArrayList<Uri> uriList = new ArrayList<Uri>();
        String[] projection = new String[] {MediaStore.MediaColumns._ID};
        // getMediaFileUri inserts a row when none exists, so the query normally finds one.
        Uri uri = FileUtils.getMediaFileUri(oldFile.getAbsolutePath(), activity);
        Cursor cursor = activity.getContentResolver().query(uri,projection, null, null, null);
        cursor.moveToFirst();
        if(cursor.getCount() > 0){
            // The Files collection and the per-type collections share the same _ID values, so this
            // id is valid in the collection picked below.
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));

            String path = oldFile.getAbsolutePath();
            uriList.add(ContentUris.withAppendedId(MediaTypes.isImage(path) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    : MediaTypes.isAudio(path) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    : MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id));

            // The last argument true means "move to trash" rather than "restore from trash".
            PendingIntent pendingIntent = MediaStore.createTrashRequest(activity.getContentResolver(), uriList, true);
            try {
                activity.startIntentSenderForResult(pendingIntent.getIntentSender(), 101, null, 0,0,0);
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        cursor.close();

    }

    public static boolean deleteRecursive(File file) {
        // Children are deleted depth first and their results are ignored. The result reports only
        // whether the entry itself was deleted, which fails for a directory that still holds any
        // child.
        boolean deleted = false;
        if (file == null) {
            return false;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            // Null for a folder that cannot be listed; the folder's own delete then fails.
            if (children != null) {
                for (File child : children) {
                    deleteRecursive(child);
                }
            }
            if (file.delete()) {
                deleted = true;
            }
            return deleted;
        }
        if (file.delete()) {
            deleted = true;
        }
        return deleted;
    }

    public static boolean fileExists(String path) {
        return new File(path).exists();
    }

    public static Uri getMediaUri(Context context, File file) {
        // Maps emulated paths first because MediaStore matches the stored _data exactly. It tries
        // the "external" volume, then "internal", and returns null when neither has a row.
        String mediaPath = mapEmulatedPath(file.getAbsolutePath());
        Uri externalUri = queryMediaUri(context,mediaPath, "external");
        if (externalUri != null) {
            return externalUri;
        }
        Uri internalUri = queryMediaUri(context,mediaPath, "internal");
        if (internalUri != null) {
            return internalUri;
        }
        return null;
    }

    private static Uri queryMediaUri(Context context, String path, String volumeName) {
        // Known image, video and audio paths query their own collection with only _id;
        // queryMediaUri switches them to the external collection whatever volumeName says. Other
        // files query the Files collection of volumeName.
        boolean isImageFile = false;
        boolean isVideoFile = false;
        boolean isAudioFile = false;
        Uri contentUri = MediaStore.Files.getContentUri(volumeName);
        if (MediaTypes.isImage(path)) {
            isImageFile = true;
        } else {
            isVideoFile = MediaTypes.isVideo(path);
            if (!isVideoFile) {
                isAudioFile = MediaTypes.isAudio(path);
            }
        }
        // The media_type column is needed only for the Files collection, to tell media rows from
        // plain files.
        String[] columns = (isImageFile || isVideoFile || isAudioFile) ? new String[] {"_id"} : new String[] {"_id", "media_type"};
        if (isImageFile) {
            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else if (isVideoFile) {
            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        } else if (isAudioFile) {
            contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        }
        Cursor cursor = context.getContentResolver()
                .query(contentUri, columns, "_data = ?", new String[] {path}, null);
        if (cursor != null) {
            try {
                if (cursor.moveToNext()) {
                    if (isImageFile || isVideoFile || isAudioFile) {
                        return Uri.withAppendedPath(contentUri,
                                String.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow("_id"))));
                    }
                    int mediaType = cursor.getInt(cursor.getColumnIndexOrThrow("media_type"));
                    // 0 is MEDIA_TYPE_NONE, so a row for, say, a PDF with type 0 gives null and
                    // openFile falls back to getUriForFile.
                    if (mediaType != 0) {
                        return Uri.withAppendedPath(contentUri,
                                String.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow("_id"))));
                    }
                }
            } finally {
                cursor.close();
            }
        }
        return null;
    }

    public static String formatDate(long millis) {
        // KK is the hour from 0 to 11 with an am/pm marker, so 1:05 in the afternoon gives "01:05
        // PM" and noon gives "00:00 PM"; it uses the default locale and time zone.
        return new SimpleDateFormat("yyyy.MM.dd-KK:mm a").format(new Date(millis));
    }

    /**
     * Finds the document for a file inside the granted SD card tree,
     * creating missing folders and the file itself on the way.
     */
    public static DocumentFile getDocumentFile(File file, boolean isDirectory, Context context) {
        // Files under no storage root have no place in any tree.
        String baseFolder = getStorageRootFor(file, context);
        boolean originalDirectory = false;
        if (baseFolder == null) {
            return null;
        }
        String relativePath = null;
        try {
            // The canonical path is compared with the root. Root "/storage/1234-ABCD" and file
            // "/storage/1234-ABCD/DCIM/a.jpg" give the relative path "DCIM/a.jpg", skipping the
            // separator.
            String fullPath = file.getCanonicalPath();
            if (!baseFolder.equals(fullPath)) {
                relativePath = fullPath.substring(baseFolder.length()+1);
            } else {
                originalDirectory = true;
            }
        } catch (IOException e) {
            return null;
        } catch (Exception f){
            // Any other failure, such as a path no longer than the root, is handled as if the file
            // were the root itself.
            originalDirectory = true;
        }
        // An empty stored value means no tree was granted, so treeUri stays null and null is
        // returned below.
        String sdCardUri = SettingsStore.getInstance().getString("sdCardUri", "");
        Uri treeUri = null;
        if (sdCardUri != null && !sdCardUri.equals("")) {
            treeUri = Uri.parse(sdCardUri);
        }
        // The tree holds only its own volume, such as "ABCD-1234:" for "/storage/ABCD-1234", so a
        // file on another volume, primary storage among them, has no document in it.
        if (treeUri == null || !baseFolder.endsWith("/" + DocumentsContract.getTreeDocumentId(treeUri).split(":")[0])) {
            return null;
        }

        // start with root of SD card and then parse through document tree.
        DocumentFile document =  DocumentFile.fromTreeUri(context, treeUri);
        if (originalDirectory) {
            return document;
        }
        // The walk goes one segment at a time. A missing intermediate segment becomes a directory;
        // a missing last segment becomes a directory only when isDirectory is set, otherwise a
        // file with MIME type "image".
        String[] parts = relativePath.split("\\/");
        for (int i = 0; i < parts.length; i++) {
            DocumentFile nextDocument = document.findFile(parts[i]);

            if (nextDocument == null) {
                if ((i < parts.length - 1) || isDirectory) {
                    nextDocument = document.createDirectory(parts[i]);
                } else {
                    nextDocument =  document.createFile("image", parts[i]);
                }
            }
            document = nextDocument;
        }

        return document;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String getStorageRootFor(File file, Context context) {
        // Roots are tried in the order getExternalStorageRoots returns them, primary first, and
        // the first string prefix of the canonical path wins. Null comes back when none matches or
        // canonicalization fails.
        String[] baseFolders = getExternalStorageRoots(context);
        try {
            final String fullPath = file.getCanonicalPath();
            for (String folder : baseFolders) {
                if (fullPath.startsWith(folder)) {
                    return folder;
                }
            }
        } catch (IOException e) {
            return null;
        }

        return null;
    }
    /**
     * Returns a list of external storage roots.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String[] getExternalStorageRoots(Context context) {
        List<String> baseFolders = new ArrayList<>(); // find all possible base folders

        // The argument names a subfolder type; only the part before "/Android/data" is kept, so
        // "/storage/1234-ABCD/Android/data/pkg/files/external" becomes "/storage/1234-ABCD". Null
        // entries for unmounted volumes are skipped.
        for (File directory : context.getExternalFilesDirs("external")) {
            if (directory != null) {
                int index = directory.getAbsolutePath().lastIndexOf("/Android/data");
                if (index < 0) {
                    Log.d("FileUtils","Unexpected external file dir: " + directory.getAbsolutePath());
                }
                else {
                    String path = directory.getAbsolutePath().substring(0, index);
                    try {
                        // Canonical roots line up with the canonical file paths that
                        // getStorageRootFor and getDocumentFile compare, for example through a
                        // symlinked path.
                        path = new File(path).getCanonicalPath();
                    } catch (IOException e) {
                        // Keep non-canonical path.
                    }
                    baseFolders.add(path);
                }
            }
        }
        if (baseFolders.isEmpty()) {
            baseFolders.add("/storage/sdcard1"); //last resort
        }
        return baseFolders.toArray(new String[baseFolders.size()]);
    }

    public static String getFileExtension(File file) {
        String name = "";
        // Directories and missing files give "". Otherwise the text after the last dot is
        // lowercased: "a.tar.GZ" gives "gz", ".nomedia" gives "nomedia" and "a." gives "".
        if (file.isFile()) {
            String fullName = file.getName();
            int dot = fullName.lastIndexOf('.');
            if (dot != -1) { // hasExtension
                name = fullName.substring(dot + 1).toLowerCase();
            }
        }
        return name;
    }

    public static String findSdCardPath() {
        // Before JELLY_BEAN_MR2 a vold mount must also appear in vold.fstab. Every candidate must
        // be an existing directory, pass isUsableStoragePath and total at least 1 GiB. Exactly one
        // survivor is returned; otherwise a fixed path is used only when primary storage is
        // "/storage/sdcard0".
        List<String> mountPaths = readProcMounts();
        List<String> fstabPaths = readVoldFstabPaths();
        int i = 0;
        while (i < mountPaths.size()) {
            String mountPath = mountPaths.get(i);
            if (!fstabPaths.contains(mountPath)
                    && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                mountPaths.remove(i);
                // Decrementing here cancels the increment below, so the element shifted into index
                // i after the removal is checked too.
                i--;
            } else {
                File file = new File(mountPath);
                if (!file.exists() || !file.isDirectory()) {
                    mountPaths.remove(i);
                    i--;
                } else {
                    if (!isUsableStoragePath(mountPath)) {
                        mountPaths.remove(i);
                        i--;
                    } else if (!hasAtLeastOneGb(mountPath)) {
                        mountPaths.remove(i);
                        i--;
                    }
                }
            }
            i++;
        }
        if (mountPaths.size() == 1) {
            return mountPaths.get(0);
        }
        if (Environment.getExternalStorageDirectory().getAbsolutePath()
                .equals("/storage/sdcard0")) {
            return "/storage/sdcard1";
        }
        return null;
    }

    public static String formatFileSize(double size) {
        if (size <= 0.0d) {
            return "0 Bytes";
        }
        // The unit index is the whole part of log base 1024. For 1536 the index is 1 and 1.5
        // formats as "1.5 kB"; for 1048576 it gives "1 MB". For 0.5 the negative log truncates to
        // index 0, giving "0.5 Bytes".
        int unitIndex = (int) (Math.log10(size) / Math.log10(1024.0d));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024.0d, unitIndex)) + " " + new String[] {
                "Bytes", "kB", "MB", "GB", "TB"
        }[unitIndex];
    }

    public static List<String> getStorageVolumes(Context context) {
        // Before Android M the list comes from environment variables. The emulated target gets the
        // user id appended when the primary storage path ends in a number, so
        // "/storage/emulated/0" adds "/storage/emulated" + "/0". Any SECONDARY_STORAGE entries
        // separated by colons come next. Readable roots not yet listed are added after that, then
        // a USB mount if one is found.
        List<String> volumes = new ArrayList<String>();
        String externalStorageEnv = System.getenv("EXTERNAL_STORAGE");
        String secondaryStorage = System.getenv("SECONDARY_STORAGE");
        String emulatedTargetEnv = System.getenv("EMULATED_STORAGE_TARGET");
        if (TextUtils.isEmpty(emulatedTargetEnv)) {
            if (TextUtils.isEmpty(externalStorageEnv)) {
                volumes.add("/storage/sdcard0");
            } else {
                volumes.add(externalStorageEnv);
            }
        } else {
            String userId = "";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                String[] segments = slashPattern
                        .split(Environment.getExternalStorageDirectory().getAbsolutePath());
                String lastSegment = segments[segments.length - 1];
                boolean isNumeric = false;
                try {
                    Integer.valueOf(lastSegment);
                    isNumeric = true;
                } catch (NumberFormatException e) {
                }
                if (isNumeric) {
                    userId = lastSegment;
                }
            }
            if (TextUtils.isEmpty(userId)) {
                volumes.add(emulatedTargetEnv);
            } else {
                StringBuilder sb = new StringBuilder(emulatedTargetEnv);
                sb.append(File.separator);
                sb.append(userId);
                volumes.add(sb.toString());
            }
        }
        if (!TextUtils.isEmpty(secondaryStorage)) {
            Collections.addAll(volumes, secondaryStorage.split(File.pathSeparator));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From M on, the environment-derived entries are dropped, so only storage roots and
            // USB storage remain.
            volumes.clear();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            for (String root : getExternalStorageRoots(context)) {
                File file = new File(root);
                if (!volumes.contains(root) && isReadableDirectory(file)) {
                    volumes.add(root);
                }
            }
        }
        File usbStorage = findUsbStorage();
        if (usbStorage != null) {
            if (!volumes.contains(usbStorage.getPath())) {
                volumes.add(usbStorage.getPath());
            }
        }
        return volumes;
    }

    public static Uri getUriForFile(File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(App.getInstance().getContext(), "com.video.recovery.restore.deleted.videos.fileProvider", file);
        }
        return Uri.fromFile(file);
    }

    public static Uri getMediaFileUri(String path, Context context) {
        // The newest row with a matching _data is used. When there is none, a row holding only
        // _data is inserted and its URI returned, so calling this can add an entry to MediaStore.
        ContentResolver contentResolver = context.getContentResolver();
        Uri externalContentUri = MediaStore.Files.getContentUri("external");
        Cursor cursor = contentResolver.query(externalContentUri, new String[] {
                "_id"
        }, "_data = ?", new String[] {
                path
        }, "date_added desc");
        cursor.moveToFirst();
        if (cursor.isAfterLast()) {
            cursor.close();
            ContentValues contentValues = new ContentValues();
            contentValues.put("_data", path);
            return contentResolver.insert(MediaStore.Files.getContentUri("external"),
                    contentValues);
        }
        Uri fileUri = MediaStore.Files.getContentUri("external").buildUpon()
                .appendPath(Integer.toString(cursor.getInt(cursor.getColumnIndex("_id")))).build();
        cursor.close();
        return fileUri;
    }

    public static File findUsbStorage() {
        // Returns the first entry under /storage whose name contains "usb" in any case and can be
        // searched, in listFiles order. A null listing throws inside the try and falls through to
        // the two fixed paths.
        File storageDir = new File("/storage");
        try {
            for (File candidate : storageDir.listFiles()) {
                if (candidate.exists() && candidate.getName().toLowerCase().contains("usb")
                        && candidate.canExecute()) {
                    return candidate;
                }
            }
        } catch (Exception e) {
        }
        File usbStorageDir = new File("/mnt/sdcard/usbStorage");
        if (usbStorageDir.exists() && usbStorageDir.canExecute()) {
            return usbStorageDir;
        }
        File usbStorageAltDir = new File("/mnt/sdcard/usb_storage");
        if (usbStorageAltDir.exists() && usbStorageAltDir.canExecute()) {
            return usbStorageAltDir;
        }
        return null;
    }

    private static boolean isUsableStoragePath(String path) {
        String[] excludedPaths = {
                "/dev","/mnt/asec","/mnt/obb","/system","/data","/cache","/efs","/firmware"
        };
        for (int i = 0; i < excludedPaths.length; i++) {
            // The match is by substring, not prefix, so "/storage/x/data" is excluded because it
            // contains "/data".
            if (path.contains(excludedPaths[i])) {
                return false;
            }
        }
        // Primary storage itself is never taken as the SD card.
        if (Environment.getExternalStorageDirectory().getAbsolutePath().equals(path)) {
            return false;
        }
        return true;
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        // Authority of the platform's external storage documents provider.
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isPrimaryStorageUri(Uri uri) {
        // Any tree id containing "primary", such as "primary:Download", counts as primary storage.
        return isExternalStorageDocument(uri)
                && DocumentsContract.getTreeDocumentId(uri).contains("primary");
    }
}
