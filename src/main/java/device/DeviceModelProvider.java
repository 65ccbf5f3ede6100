package device;

import android.app.Application;
import android.content.Context;
import android.os.Build;

/** Facts about the device and the running process. */
public final class DeviceModelProvider {
    private DeviceModelProvider() {
    }

    /** True in the app's main process (the one named after the package). */
    public static boolean isMainProcess(Context context) {
        return context.getPackageName().equals(Application.getProcessName());
    }

    public static String model() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
