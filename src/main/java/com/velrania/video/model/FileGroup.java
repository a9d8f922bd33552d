/*
 * Serializable pair of a folder name and its files, built by FileScanner and passed between
 * screens as an Intent extra; getFiles hands out the stored list itself, so appends change the
 * group.
 */
package com.velrania.video.model;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

public class FileGroup implements Serializable {
    private String folderName;
    private ArrayList<File> files;

    private boolean selected = false;

    public FileGroup(String folderName, ArrayList<File> files) {
        this.folderName = folderName;
        this.files = files;
    }

    public String getFolderName() {
        return folderName;
    }

    public ArrayList<File> getFiles() {
        return files;
    }

}
