// Stand-in for the PictureSelector library (io.github.lucksiege:pictureselector, whose resources do not link with aapt v1 here), written from its callers; the gallery is the device's.
package com.luck.picture.lib.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.luck.picture.lib.entity.MediaExtraInfo;

import java.io.FileInputStream;
import java.io.InputStream;

/** Reads the size of a picked file (0 x 0 when it cannot be read). */
public final class MediaUtils {
    private MediaUtils() {
    }

    public static MediaExtraInfo getImageSize(Context context, String path) {
        MediaExtraInfo info = new MediaExtraInfo();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = path.startsWith("content://") || path.startsWith("file://")
                ? context.getContentResolver().openInputStream(Uri.parse(path))
                : new FileInputStream(path)) {
            BitmapFactory.decodeStream(in, null, options);
            info.setWidth(Math.max(0, options.outWidth));
            info.setHeight(Math.max(0, options.outHeight));
        } catch (Exception ignored) {
            // unreadable: size stays 0
        }
        return info;
    }

    public static MediaExtraInfo getVideoSize(Context context, String path) {
        MediaExtraInfo info = new MediaExtraInfo();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, Uri.parse(path));
            String w = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String h = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            info.setWidth(w == null ? 0 : Integer.parseInt(w));
            info.setHeight(h == null ? 0 : Integer.parseInt(h));
        } catch (Exception ignored) {
            // unreadable: size stays 0
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing to release
            }
        }
        return info;
    }
}
