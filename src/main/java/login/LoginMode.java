package login;

/** The login forms of the login screen; the name is what is stored and passed as "loginMode". */
public enum LoginMode {
    ACCOUNT, MOBILE, SSO, EMAIL
}
