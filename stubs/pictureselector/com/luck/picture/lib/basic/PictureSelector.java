// Stand-in for the PictureSelector library (io.github.lucksiege:pictureselector, whose resources do not link with aapt v1 here), written from its callers; the gallery is the device's.
package com.luck.picture.lib.basic;

import android.content.Context;

/** Entry point: PictureSelector.create(context).openSystemGallery(type). */
public final class PictureSelector {
    private final Context context;

    private PictureSelector(Context context) {
        this.context = context;
    }

    public static PictureSelector create(Context context) {
        return new PictureSelector(context);
    }

    public PictureSelectionSystemModel openSystemGallery(int mimeType) {
        return new PictureSelectionSystemModel(context, mimeType);
    }
}
