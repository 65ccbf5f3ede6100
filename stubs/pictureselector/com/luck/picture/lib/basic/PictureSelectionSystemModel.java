// Stand-in for the PictureSelector library (io.github.lucksiege:pictureselector, whose resources do not link with aapt v1 here), written from its callers; the gallery is the device's.
package com.luck.picture.lib.basic;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Opens the device's own gallery (ACTION_GET_CONTENT) and hands the picks back as LocalMedia,
 * each copied to the app's cache so it can be read as a file.
 */
public final class PictureSelectionSystemModel {
    private static final String FRAGMENT_TAG = "picture_selector_system";
    private static final int REQUEST_GALLERY = 0x5e1;

    private final Context context;
    private final int mimeType;
    private int selectionMode = SelectModeConfig.SINGLE;

    PictureSelectionSystemModel(Context context, int mimeType) {
        this.context = context;
        this.mimeType = mimeType;
    }

    public PictureSelectionSystemModel setSelectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public void forSystemResult(OnResultCallbackListener<LocalMedia> listener) {
        FragmentActivity activity = findActivity(context);
        if (activity == null || activity.isFinishing()) {
            listener.onCancel();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(mimeType == SelectMimeType.TYPE_VIDEO ? "video/*" : mimeType == SelectMimeType.TYPE_IMAGE ? "image/*" : "*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectionMode == SelectModeConfig.MULTIPLE);
        GalleryFragment fragment = new GalleryFragment();
        fragment.listener = listener;
        fragment.request = intent;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, FRAGMENT_TAG).commitNow();
    }

    private static FragmentActivity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Headless: starts the gallery and takes its answer. */
    public static final class GalleryFragment extends Fragment {
        OnResultCallbackListener<LocalMedia> listener;
        Intent request;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (request != null) {
                startActivityForResult(request, REQUEST_GALLERY);
            }
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST_GALLERY) {
                return;
            }
            OnResultCallbackListener<LocalMedia> callback = listener;
            listener = null;
            Context app = requireContext().getApplicationContext();
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (callback == null) {
                return;
            }
            ArrayList<LocalMedia> picked = new ArrayList<>();
            if (resultCode == Activity.RESULT_OK && data != null) {
                ClipData clip = data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount(); i++) {
                        add(app, clip.getItemAt(i).getUri(), picked);
                    }
                } else if (data.getData() != null) {
                    add(app, data.getData(), picked);
                }
            }
            if (picked.isEmpty()) {
                callback.onCancel();
            } else {
                callback.onResult(picked);
            }
        }

        private static void add(Context context, Uri uri, ArrayList<LocalMedia> picked) {
            if (uri == null) {
                return;
            }
            String name = uri.getLastPathSegment() == null ? "image" : new File(uri.getLastPathSegment()).getName();
            String type = context.getContentResolver().getType(uri);
            if (type == null) {
                String ext = MimeTypeMap.getFileExtensionFromUrl(name);
                type = ext == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
            }
            File dir = new File(context.getCacheDir(), "picked");
            File copy = new File(dir, System.nanoTime() + "_" + name);
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                if (in == null || (!dir.isDirectory() && !dir.mkdirs())) {
                    return;
                }
                try (OutputStream out = new FileOutputStream(copy)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            } catch (Exception e) {
                return;
            }
            LocalMedia media = new LocalMedia();
            media.setPath(uri.toString());
            // The real path is a private copy in the app cache, named with a nanoTime prefix, not
            // the media's own file path as in PictureSelector. Width, height, size and duration
            // are left unset.
            media.setRealPath(copy.getAbsolutePath());
            media.setFileName(name);
            media.setMimeType(type);
            picked.add(media);
        }
    }
}
