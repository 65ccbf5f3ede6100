package com.fenlarel.kits.api.model.home;

import iconfont.IconFontUtils;

/**
 * One action of the home's bars (Gson-mapped): appCode ZNKF, SS, WDTD, SYS, KFDH, or MENU for the overflow
 * button (SETTING).
 */
public class AppBarModel {
    public static final AppBarModel SETTING = new AppBarModel("MENU", "", "e60b");

    public String appCode;
    public String multilingualName;
    /** The glyph's code ("e60b", "&#xe60b;" ...). */
    public String icon;

    public AppBarModel() {
    }

    public AppBarModel(String appCode, String multilingualName, String icon) {
        this.appCode = appCode;
        this.multilingualName = multilingualName;
        this.icon = icon;
    }

    /** The glyph as text. */
    public String iconValue() {
        return IconFontUtils.parse(icon).toString();
    }
}
