/*
 * Classifies a file path as image, video or audio by the prefix of the MIME type that
 * MimeTypeResolver gives for it.
 */
package com.pelvitix.tools.mime;

import java.io.File;

/**
 * Media kind of a path, from its MIME type.
 */
public class MediaTypes {

    public static boolean isImage(String path) {
        // Only the part before the slash is tested, so "image/png" and "image/svg+xml" both count
        // as images.
        return MimeTypeResolver.mimeTypeOf(new File(path)).startsWith("image/");
    }

    public static boolean isVideo(String path) {
        return MimeTypeResolver.mimeTypeOf(new File(path)).startsWith("video/");
    }

    public static boolean isAudio(String path) {
        return MimeTypeResolver.mimeTypeOf(new File(path)).startsWith("audio/");
    }
}
