package launcher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.fenlarel.kits.api.model.icons.AppIcon;
import com.fenlarel.wl.app.R;

import config.EnvConfig;
import intent.IntentUtils;
import navigation.ActivityNavigator;

/**
 * Opens what the home's icons, banners and action bars point at: an app's page (a web address or a path on the
 * H5 site), a link, the list of all apps ("more"), the smart customer service, the service phone's dialer.
 * A missing target does nothing.
 */
public final class AppLauncher {
    public static final String ALL_APPS_PATH = "/appCenter?navstyle=3";
    public static final String SMART_SERVICE_PATH = "/smartService?navstyle=3";

    private AppLauncher() {
    }

    public static void openApp(Context context, AppIcon icon) {
        if (context == null || icon == null) return;
        if (AppIcon.MORE_CODE.equals(icon.appCode)) {
            IntentUtils.openUrl(context, EnvConfig.getInstance().getH5BaseUrl() + ALL_APPS_PATH);
            return;
        }
        if (!TextUtils.isEmpty(icon.appUrl)) {
            IntentUtils.openUrl(context, IntentUtils.resolveUrl(icon.appUrl));
        }
    }

    public static void openLink(Context context, String sourceType, String url) {
        if (context == null || TextUtils.isEmpty(url)) return;
        IntentUtils.openUrl(context, IntentUtils.resolveUrl(url));
    }

    public static void openSmartService(Context context, boolean fromHome) {
        IntentUtils.openUrl(context, EnvConfig.getInstance().getH5BaseUrl() + SMART_SERVICE_PATH);
    }

    /** The dialer with the customer service's number. */
    public static void callServicePhone(Context context) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + context.getString(R.string.service_phone)));
        ActivityNavigator.start(context, intent);
    }
}
