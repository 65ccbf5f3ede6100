package com.fenlarel.kits.api;

/** The server environments, by the name the request headers use. */
public enum ApiEnvEnum {
    DEV("Dev"),
    TEST("Test"),
    PROD("Prod");

    private final String env;

    ApiEnvEnum(String env) {
        this.env = env;
    }

    public String getEnv() {
        return env;
    }
}
