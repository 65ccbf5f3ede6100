package com.fenlarel.kits.api.base;

/** A reply whose business state is not success; the message is the server's. */
public class ApiBizStateException extends Exception {
    private final int code;

    public ApiBizStateException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int code() {
        return code;
    }
}
