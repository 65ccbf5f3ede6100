package com.fenlarel.kits.api.model.home.V2;

/** A medal of the user card. */
public class MyMedalModel {
    public String medalIconUrl;
}
