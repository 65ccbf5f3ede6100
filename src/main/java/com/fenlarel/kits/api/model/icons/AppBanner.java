package com.fenlarel.kits.api.model.icons;

/**
 * A home banner (Gson-mapped). sourceType: "sso" opens an app, "link" a link, "article" an article page,
 * "normal" nothing.
 */
public class AppBanner {
    public String sourceType;
    public String bannerImg;
    public SourceObject sourceObject;

    public static class SourceObject {
        public String link;
        public String articleId;
        public String type;
        public String appCode;
        public String appName;
        public String appUrl;

        /** The app an "sso" banner opens. */
        public AppIcon mapAppIcon() {
            AppIcon icon = new AppIcon();
            icon.appCode = appCode;
            icon.appName = appName;
            icon.appUrl = appUrl;
            return icon;
        }
    }
}
