// Stand-in for the PictureSelector library (io.github.lucksiege:pictureselector, whose resources do not link with aapt v1 here), written from its callers; the gallery is the device's.
package com.luck.picture.lib.config;

/** One or several picks. */
public final class SelectModeConfig {
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;

    private SelectModeConfig() {
    }
}
