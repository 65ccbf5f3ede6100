package com.fenlarel.kits.api;

/** The envelope of every API reply: {"code": 200, "msg": "...", "data": ...}; 200 is success. */
public class ApiBaseResponse<T> {
    public static final int SUCCESS = 200;

    public int code;
    public String msg;
    public T data;

    public boolean isSuccess() {
        return code == SUCCESS;
    }
}
