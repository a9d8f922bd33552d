/*
 * Closes a Closeable without throwing: a null argument returns at once, and an IOException from
 * close is swallowed.
 */
package com.velrania.video.util.guard;

import java.io.Closeable;
import java.io.IOException;

public class StreamCloser {
    /**
     * Closes the stream, if any, and ignores a failure to close it.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
