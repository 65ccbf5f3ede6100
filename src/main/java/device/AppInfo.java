/*
 * Reads the app's own package name and version from PackageManager, with "" and 0 standing in when
 * the package info cannot be read.
 */
package device;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import appcontext.AppContext;

/** The installed app's package and version. */
public final class AppInfo {
    private AppInfo() {
    }

    public static String getPackageName() {
        return AppContext.getContext().getPackageName();
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        // A package found without a versionName also yields "".
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static long getVersionCode() {
        PackageInfo info = packageInfo();
        // getLongVersionCode includes the major version in its upper 32 bits.
        return info == null ? 0 : info.getLongVersionCode();
    }

    public static String version() {
        return getVersionName();
    }

    private static PackageInfo packageInfo() {
        try {
            return AppContext.getContext().getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
