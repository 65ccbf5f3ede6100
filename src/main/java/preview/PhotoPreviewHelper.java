package preview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.fenlarel.kits.imagepreview.ImagePreviewFragment;

import org.json.JSONObject;

import java.util.ArrayList;

import o4.ActivityNavigator;

/**
 * Shows a card picture described by JSON: backgroudImage (sic), publicImage, and optionally icon and color.
 * show, open and previewFromJson are the three names the callers use for it.
 */
public final class PhotoPreviewHelper {
    private PhotoPreviewHelper() {
    }

    public static void previewFromJson(JSONObject json, Context context) {
        if (json == null || context == null) {
            return;
        }
        ArrayList<String> urls = new ArrayList<>();
        String image = json.optString("publicImage", "");
        if (TextUtils.isEmpty(image)) {
            image = json.optString("backgroudImage", "");
        }
        if (!TextUtils.isEmpty(image)) {
            urls.add(image);
        }
        Activity activity = ActivityNavigator.findActivity(context);
        if (activity instanceof FragmentActivity) {
            ImagePreviewFragment.showPreview((FragmentActivity) activity, 0, urls);
        }
    }

    public static void show(JSONObject json, Context context) {
        previewFromJson(json, context);
    }

    public static void open(JSONObject json, Context context) {
        previewFromJson(json, context);
    }
}
