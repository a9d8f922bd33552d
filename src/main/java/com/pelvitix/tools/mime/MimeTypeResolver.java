/*
 * Looks up the lowercased text after a file name's last dot in Android's MimeTypeMap.
 */
package com.pelvitix.tools.mime;

import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

/**
 * MIME type of a file from its name's extension.
 */
public class MimeTypeResolver {

    /**
     * The wildcard type when the name has no extension or an unknown one.
     */
    public static String mimeTypeOf(File file) {
        String name = file.getName();
        // Only the last extension counts, so clip.backup.MP4 is looked up as mp4. Locale.ROOT
        // keeps that lowercasing the same in every device language.
        int dot = name.lastIndexOf('.');
        String mimeType = dot < 0 ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.ROOT));
        return mimeType == null ? "*/*" : mimeType;
    }
}
