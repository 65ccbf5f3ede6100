package com.fenlarel.kits.events.login;

/** The SSO page finished with a token for a tenant; the login takes it from here. */
public class SSOLoginEvent {
    public final String token;
    public final String tenantId;

    public SSOLoginEvent(String token, String tenantId) {
        this.token = token;
        this.tenantId = tenantId;
    }
}
