/*
 * Immutable record of one cleaner run. The field is an ArrayList, which is Serializable, and
 * getPaths returns that same list, not a copy.
 */
package com.pelvitix.tools.folder;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One run of the empty-folder cleaner: when it ran and the paths it removed.
 */
public class FolderHistory implements Serializable {
    private final long time;
    private final ArrayList<String> paths;

    public FolderHistory(long time, ArrayList<String> paths) {
        this.time = time;
        this.paths = paths;
    }

    public long getTime() {
        return time;
    }

    public ArrayList<String> getPaths() {
        return paths;
    }
}
