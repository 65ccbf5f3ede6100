package com.fenlarel.kits.api.model.login;

/** A captcha page's answer: ret 0 when solved, with the ticket and randstr the server issued (or an error code and message). */
public class Captcha {
    public int ret;
    public String ticket;
    public String randstr;
    public int errorCode;
    public String errorMessage;
}
