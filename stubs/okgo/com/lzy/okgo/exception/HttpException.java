// Stand-in for the outside library OkGo (com.lzy.okgo), not served by any registry reachable here; written from its callers.
package com.lzy.okgo.exception;

/** The server answered with an HTTP error status (404 or 5xx); the body was not converted. */
public class HttpException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    private final int code;
    private final String httpMessage;
    private final transient okhttp3.Response response;

    public HttpException(okhttp3.Response response) {
        super("HTTP " + response.code() + " " + response.message());
        this.code = response.code();
        this.httpMessage = response.message();
        this.response = response;
    }

    public int code() {
        return code;
    }

    public String message() {
        return httpMessage;
    }

    public okhttp3.Response response() {
        return response;
    }
}
