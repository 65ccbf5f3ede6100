// Stand-in for the PictureSelector library (io.github.lucksiege:pictureselector, whose resources do not link with aapt v1 here), written from its callers; the gallery is the device's.
package com.luck.picture.lib.config;

/** MIME type and path checks. */
public final class PictureMimeType {
    private PictureMimeType() {
    }

    public static boolean isHasImage(String mimeType) {
        return mimeType != null && mimeType.startsWith("image");
    }

    public static boolean isHasVideo(String mimeType) {
        return mimeType != null && mimeType.startsWith("video");
    }

    /** A content:// address rather than a file path. */
    public static boolean isContent(String path) {
        return path != null && path.startsWith("content://");
    }
}
