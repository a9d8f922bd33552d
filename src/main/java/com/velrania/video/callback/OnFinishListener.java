/*
 * Single no-argument callback used to signal that some work has finished.
 */
package com.velrania.video.callback;

public interface OnFinishListener {
    void onFinish();
}
