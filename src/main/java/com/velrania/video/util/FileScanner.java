package com.velrania.video.util;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.text.TextUtils;
import android.util.Log;

import com.velrania.video.RecoveryApplication;
import com.velrania.video.callback.ScanListener;
import com.velrania.video.model.FileGroup;
import com.velrania.video.util.guard.StreamCloser;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Scanner;
import java.util.regex.Pattern;

/**
 * Finds .mp4 and .3gp files on device storage in the background and groups them by parent folder,
 * holding all results in one shared instance. startScan gathers storage roots from a removable
 * volume, the data directory, primary external storage and vold.fstab mounts, then runs ScanTask,
 * which walks each root recursively, reports each hit through ScanListener.onFileFound, sorts the
 * hits by modification time and builds FileGroups before onScanFinished. Results stay until reset,
 * so a later startScan reports finished at once; setCancelled(true) stops a running walk and makes
 * the next startScan start fresh.
 */
public class FileScanner {
    private ArrayList<File> scannedFiles;
    private ArrayList<FileGroup> fileGroups;
    private ArrayList<String> folderNames;
    private boolean cancelled;
    private int foundCount;
    private ScanTask scanTask;

    /**
     * Orders files oldest first by lastModified, so after sorting each folder group lists its
     * files from oldest to newest.
     */
    public class ModifiedTimeComparator implements Comparator<File> {

        @Override
        public int compare(File file1, File file2) {
            return file1.lastModified() > file2.lastModified() ? 1 : (file1.lastModified() < file2.lastModified() ? -1 : 0);
        }
    }

    /**
     * Holder idiom: the single instance is built when getInstance first touches this class, and
     * class initialisation makes that creation happen once.
     */
    private static class InstanceHolder {
        private static FileScanner instance = new FileScanner();
    }

    public static FileScanner getInstance() {
        return InstanceHolder.instance;
    }

    private FileScanner() {
        scannedFiles = new ArrayList<>();
        fileGroups = new ArrayList<>();
        folderNames = new ArrayList<>();
        cancelled = false;
        foundCount = 0;
    }

    /**
     * Returns the live list of the matching group, so adding to it changes the group; null for an
     * empty name or no match.
     */
    private ArrayList<File> getFilesForFolder(String folderName) {
        if (TextUtils.isEmpty(folderName))
            return null;
        for (FileGroup fileGroup : fileGroups) {
            if (fileGroup.getFolderName().equals(folderName))
                return fileGroup.getFiles();
        }
        return null;
    }

    // Uses the hidden StorageManager volume API to find the first removable volume
    private String getRemovableStoragePath(Context context) {
        String sdcardPath = null;
        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        try {
            Method method = storageManager.getClass().getMethod("getVolumeList");
            Object[] vols = (Object[]) method.invoke(storageManager);
            int length = Array.getLength(vols);
            for (int i = 0; i < length; i++) {
                Object volume = Array.get(vols, i);
                String sdPath = (String) volume.getClass().getDeclaredMethod("getPath").invoke(volume);
                boolean removable = (Boolean) volume.getClass().getDeclaredMethod("isRemovable").invoke(volume);
                if (removable) {
                    sdcardPath = sdPath;
                    break;
                }
            }
        } catch (Throwable th) {
            // Any reflection failure, such as a missing hidden method, is only logged and leaves
            // the result null.
            LogUtils.logMessage(Log.getStackTraceString(th));
        }
        return sdcardPath;
    }

    private boolean hasFolder(String folderName) {
        if (TextUtils.isEmpty(folderName))
            return false;
        for (FileGroup fileGroup : fileGroups) {
            if (fileGroup.getFolderName().equals(folderName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds scan roots in priority order: removable volume, data directory, primary external
     * storage, then fstab mount points, skipping exact duplicate strings; an empty result becomes
     * null so startScan can stop.
     */
    private ArrayList<String> getStorageRoots(Context context) {
        ArrayList<String> paths = new ArrayList<>();
        String removablePath = getRemovableStoragePath(context);
        ArrayList<String> volumes = readFstabVolumes();
        String primaryPath = Environment.getExternalStorageDirectory().getPath();
        String rootPath = Environment.getDataDirectory().getAbsolutePath();
        if (removablePath != null)
            paths.add(removablePath);
        if (rootPath != null && !paths.contains(rootPath))
            paths.add(rootPath);
        if (primaryPath != null && !paths.contains(primaryPath))
            paths.add(primaryPath);
        if (volumes != null) {
            for (int i = 0; i < volumes.size(); i++) {
                String path = volumes.get(i);
                if (!paths.contains(path))
                    paths.add(path);
            }
        }
        return paths.isEmpty() ? null : paths;
    }

    private ArrayList<String> readFstabVolumes() {
        ArrayList<String> fstabPaths;
        FileInputStream fstabFile = null;
        // On devices without this file the open throws, and the catch returns null.
        File fstab = new File("/system/etc/vold.fstab");
        try {
            HashSet<String> paths = new HashSet<>();
            fstabFile = new FileInputStream(fstab);
            Scanner scanner = new Scanner(fstabFile);
            while (scanner.hasNext()) {
                String line = scanner.nextLine();
                // For a line such as "dev_mount sdcard /mnt/sdcard auto", the third field,
                // /mnt/sdcard, is taken as the mount point.
                if (line.startsWith("dev_mount") || line.startsWith("fuse_mount")) {
                    String[] fields = line.replace("\t", " ").split(" ");
                    String path = fields[2];
                    paths.add(path);
                }
            }
            scanner.close();
            fstabFile.close();
            // Built-in primary storage is dropped from this set; getStorageRoots adds that path on
            // its own.
            if (!Environment.isExternalStorageRemovable()) {
                paths.remove(Environment.getExternalStorageDirectory().getPath());
            }
            fstabPaths = new ArrayList<>();
            for (String mountPoint : paths) {
                fstabPaths.add(mountPoint);
            }
            if (fstabPaths.isEmpty()) {
                fstabPaths = null;
            }
        } catch (Throwable th) {
            fstabPaths = null;
            StreamCloser.closeQuietly(fstabFile);
        }
        return fstabPaths;
    }

    /**
     * Setting true makes a running scan stop at its next file check and makes the next startScan
     * clear old results.
     */
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
        foundCount = 0;
    }

    /**
     * Clears results only; the cancelled flag is left as it is.
     */
    public void reset() {
        scannedFiles.clear();
        fileGroups.clear();
        folderNames.clear();
        foundCount = 0;
    }


    public class ScanTask extends AsyncTask<Void, String, Void> {
        private ArrayList<String> paths;
        private ScanListener listener;

        ScanTask(ArrayList<String> paths, ScanListener listener) {
            this.paths = paths;
            this.listener = listener;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                scanPaths(params);
                // A cancelled scan skips sorting and grouping, leaving only the unsorted files
                // gathered so far.
                if (!cancelled && !isCancelled()) {
                    Collections.sort(scannedFiles, new ModifiedTimeComparator());
                    // Group files by the name of their parent folder
                    for (File file : scannedFiles) {
                        String[] folders = file.getAbsolutePath().split("/");
                        // The group key is the parent folder's name:
                        // /storage/emulated/0/DCIM/Camera/a.mp4 gives "Camera"; folders with equal
                        // names on different paths share one group.
                        String folderName = folders[folders.length - 2];
                        if (hasFolder(folderName)) {
                            getFilesForFolder(folderName).add(file);
                        } else {
                            ArrayList<File> files = new ArrayList<>();
                            files.add(file);
                            folderNames.add(folderName);
                            fileGroups.add(new FileGroup(folderName, files));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        protected Void scanPaths(Void... params) {
            for (int i = 0; i < paths.size(); i++) {
                scanDirectory(paths.get(i), false);
            }
            return null;
        }

        public void scanDirectory(String path, boolean noMedia) {
            boolean nomedia = noMedia;
            File dir = new File(path);
            // listFiles returns null for unreadable paths and non-directories, which ends this
            // branch quietly.
            File[] files = dir.listFiles();
            if (files == null) {
                return;
            }
            // A .nomedia file marks this folder and everything beneath it.
            if (new File(path + "/.nomedia").exists()) {
                nomedia = true;
            }
            for (File file : files) {
                if (cancelled || isCancelled()) {
                    return;
                }
                if (file.isFile()) {
                    String fileName = file.getName();
                    if (fileName.endsWith(".mp4") || fileName.endsWith(".3gp")) {
                        Pattern extensionPattern = Pattern.compile("(.*)((\\.(mp4||3gp))$)", Pattern.CASE_INSENSITIVE);
                        if (extensionPattern.matcher(fileName).matches() || nomedia) {
                            // Files of 10,240 bytes or less are ignored, and contains, using File
                            // equality by path, stops a file from being added twice.
                            if (!scannedFiles.contains(file) && file.length() > 10240) {
                                // Called directly instead of through publishProgress, so the
                                // listener's onFileFound runs on this worker thread.
                                onProgressUpdate(file.getName());
                                scannedFiles.add(file);
                            }
                        }
                    }
                }
                if (file.isDirectory()) {
                    Pattern hiddenPattern = Pattern.compile("(^\\.)(.*)", Pattern.CASE_INSENSITIVE);
                    if (!hiddenPattern.matcher(file.getName()).matches() && !nomedia) {
                        scanDirectory(file.getAbsolutePath(), nomedia);
                    }
                    // Every subfolder is walked once more with noMedia true, the only way hidden
                    // folders are entered; folders already walked above add no duplicates thanks
                    // to the contains check.
                    scanDirectory(file.getAbsolutePath(), true);
                }
            }
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs on the main thread; after cancel(), AsyncTask calls onCancelled instead, so the
            // listener hears nothing.
            if (listener != null) {
                listener.onScanFinished();
            }
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            if (listener == null || values == null || values.length <= 0)
                return;
            // Counted only when a listener is present.
            foundCount++;
            listener.onFileFound(values[0]);
        }
    }


    public void startScan(ScanListener listener) {
        if (cancelled) {
            // The cancelled task is stopped for good, since the shared flag is cleared below.
            if (scanTask != null) {
                scanTask.cancel(false);
            }
            reset();
            cancelled = false;
        }
        // Earlier results are reused: the listener is told at once on the calling thread, so it
        // must not be null here.
        if (scannedFiles.size() > 0) {
            listener.onScanFinished();
        } else {
            ArrayList<String> paths = getStorageRoots(RecoveryApplication.getInstance());
            // No storage roots means no task and no callback at all.
            if (paths == null) {
                return;
            }
            foundCount = 0;
            scanTask = new ScanTask(paths, listener);
            scanTask.execute();
        }
    }


    public int getFoundCount() {
        return foundCount;
    }

    /**
     * The live list, filled by the worker thread during grouping.
     */
    public ArrayList<FileGroup> getFileGroups() {
        return fileGroups;
    }
}
