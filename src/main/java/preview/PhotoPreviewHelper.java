package preview;

import android.content.Context;

import com.fenlarel.wl.app.widgets.popup.LookOverImagePopupView;

import org.json.JSONObject;

import popup.PopupFactory;

/**
 * Shows a card picture described by JSON: backgroudImage (sic), publicImage, and optionally icon and color.
 * It opens LookOverImagePopupView; show, open and previewFromJson are the three names the callers use for it.
 */
public final class PhotoPreviewHelper {
    private PhotoPreviewHelper() {
    }

    public static void previewFromJson(JSONObject json, Context context) {
        if (json == null || context == null) {
            return;
        }
        new PopupFactory.PopupBuilder(context)
                .asCustom(new LookOverImagePopupView(context, json))
                .show();
    }

    public static void show(JSONObject json, Context context) {
        previewFromJson(json, context);
    }

    public static void open(JSONObject json, Context context) {
        previewFromJson(json, context);
    }
}
