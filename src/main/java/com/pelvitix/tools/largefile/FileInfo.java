/*
 * Wraps a single File. Because java.io.File is Serializable, the whole object can travel in an
 * intent as a serializable extra.
 */
package com.pelvitix.tools.largefile;

import java.io.File;
import java.io.Serializable;

/**
 * A file found by the large-file scan, sent to the file-info screen as an intent extra.
 */
public class FileInfo implements Serializable {
    private final File file;

    public FileInfo(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
