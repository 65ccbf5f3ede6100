// Stand-in for the PictureSelector library (io.github.lucksiege:pictureselector, whose resources do not link with aapt v1 here), written from its callers; the gallery is the device's.
package com.luck.picture.lib.config;

/** What the gallery offers. */
public final class SelectMimeType {
    public static final int TYPE_ALL = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    private SelectMimeType() {
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }
}
