package com.fenlarel.kits.api.model.icons;

import java.util.List;

/** The home's icon data: its layout ("fhbi" or another), banners, apps and whether a "more" tile ends the grid. */
public class AppIconList {
    public String moduleLayout;
    public boolean moreFlg;
    public List<AppBanner> bannerList;
    public List<AppIcon> userApplicationList;
}
