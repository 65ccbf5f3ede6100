package com.fenlarel.kits.api;

/** Business states in the HTTP range whose own message is shown to the user. */
public enum ApiBizCodeEnum {
    UNAUTHORIZED(401),
    FORBIDDEN(403),
    TOO_MANY_REQUESTS(429);

    private final int code;

    ApiBizCodeEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static boolean isSupport(int code) {
        for (ApiBizCodeEnum value : values()) {
            if (value.code == code) return true;
        }
        return false;
    }
}
