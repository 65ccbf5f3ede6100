package com.fenlarel.kits.api.model.config;

/** Feature switches of the app. */
public class AppConfig {
    /** Birthday wishes are on: colleagues show a birthday mark on their birthday. */
    public boolean birthdayWish;
}
