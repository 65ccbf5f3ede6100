package com.fenlarel.kits.api.model.icons;

import android.content.Context;

import androidx.annotation.StringRes;

/**
 * One app of the home grid (Gson-mapped from the server's icon list). imageType 2 is a picture at imagePath,
 * any other an icon-font glyph (appIconValue) in the gradientColorS..gradientColorE colours.
 */
public class AppIcon {
    public static final String MORE_CODE = "MORE";

    public String appCode;
    public String appName;
    public String multilingualName;
    public String appIconValue;
    public int imageType;
    public String imagePath;
    public String gradientColorS;
    public String gradientColorE;
    public boolean tagStatus;
    public int mesUnDoneCount;
    /** The app's page: a web address, or a path on the H5 site. */
    public String appUrl;
    /** The app and entry an authorization confirms (the authorization sheet posts them). */
    public String appId;
    public String entryId;

    /** The grid's last tile, which opens the list of all apps. */
    public static AppIcon newMore(Context context, @StringRes int title) {
        AppIcon icon = new AppIcon();
        icon.appCode = MORE_CODE;
        icon.appName = context.getString(title);
        icon.appIconValue = "e60a";
        return icon;
    }

    public String getTitleName() {
        if (multilingualName != null && !multilingualName.isEmpty()) {
            return multilingualName;
        }
        return appName == null ? "" : appName;
    }

    public String getAppIconValue() {
        return appIconValue == null ? "" : appIconValue;
    }
}
