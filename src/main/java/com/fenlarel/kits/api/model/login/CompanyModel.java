package com.fenlarel.kits.api.model.login;

/** A company added to a phone's identities. */
public class CompanyModel {
    public String tenantCode;
    public String tenantName;
    public String loginName;
}
