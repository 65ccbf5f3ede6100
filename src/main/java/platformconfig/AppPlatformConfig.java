package platformconfig;

import com.fenlarel.kits.Platform;

/** The app's screens that the kit opens. */
public class AppPlatformConfig implements Platform.Config {
    @Override
    public String getScanActivityClassName() {
        return "google.zxing.android.wl.WlCaptureActivity";
    }
}
