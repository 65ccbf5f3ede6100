package com.fenlarel.kits.api.model.login;

import java.util.List;

/** A tenant's password rules; sysID tells which system keeps the password ("uua" or an IdP). */
public class PwdRulesModel {
    public String sysID;
    public List<String> passwordRulesContent;
}
