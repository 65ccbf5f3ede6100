package com.fenlarel.kits.api.model.config;

/** The privacy policy the server asks the user to agree to; forced: the app can't be used until agreed. */
public class Policy {
    public String version;
    public boolean forced;
    public String content;
    public boolean showPolicy;
    public boolean showAgreement;
    public String policyUrl;
    public String agreementUrl;
}
