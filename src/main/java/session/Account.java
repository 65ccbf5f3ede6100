package session;

/** The signed-in account as the login stored it; empty fields when nobody is signed in. */
public class Account {
    public final String loginName;
    public final String tenantCode;
    public final String token;

    public Account(String loginName, String tenantCode, String token) {
        this.loginName = loginName;
        this.tenantCode = tenantCode;
        this.token = token;
    }

    public boolean isLoggedIn() {
        return token != null && !token.isEmpty();
    }
}
