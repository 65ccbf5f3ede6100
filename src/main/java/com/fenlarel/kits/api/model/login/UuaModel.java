package com.fenlarel.kits.api.model.login;

import com.fenlarel.kits.api.model.theme.Theme;

import java.util.ArrayList;

/**
 * The login service's answer to a login step. With a token and no further step the login is done;
 * otherwise one step is asked for: a second factor (needMfa), a company choice (tenantList), a
 * password to set (action "init"/"initIdp", with remark and loginType) or an identity choice
 * (lifetimeUrl). A finished login also carries the user's profile: the employee's ids (empId, empCode),
 * the watermark text, the birthday (birthMonth 1-12, birthDay), the nicknames, the photo and the gender
 * ("1" male, "2" female), and the tenant's theme.
 */
public class UuaModel {
    public String token;
    public String mainMode;
    public String openId;
    public String clientCode;
    public String loginName;
    public String tenantCode;
    public boolean needMfa;
    public ArrayList<TenantModel> tenantList;
    public String action;
    public String remark;
    public String loginType;
    public String lifetimeUrl;
    public String empId;
    public String empCode;
    public String waterMarkValue;
    public int birthMonth;
    public int birthDay;
    public String zhNickName;
    public String enNickName;
    public String photoUrl;
    public String gender;
    public Theme theme;
}
