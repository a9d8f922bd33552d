/*
 * Scan callback: onFileFound for each matching path, then onScanFinished at the end.
 */
package com.velrania.video.callback;

public interface ScanListener {
    void onScanFinished();

    void onFileFound(String path);
}
