package com.fenlarel.kits.api.model.home.V2;

/** A mark the user card may show ("icon-exp-siling": the onboarding mark). */
public class SilingModel {
    public boolean isShow;
    public String iconName;
}
