package com.fenlarel.kits.api.model.icons;

/** An icon's tag as the server sends it: tag_type ("new" ...) and whether it shows. */
public class IconsModel {
    public String tag_type;
    public boolean tag_status;
}
