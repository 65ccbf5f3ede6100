package com.fenlarel.kits.api.model.dialog;

import com.fenlarel.kits.api.model.icons.AppIcon;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** What an authorization sheet shows: the app asking, and what it asks for. */
public class AuthConfirmData {
    public AppIcon icons;
    public AuthData data;

    public static class AuthData {
        public String tip;
        /** Permission name -> what it gives, in the server's order. */
        public Map<String, String> authInfo;
        public String appUserContract;
        public String appPrivacyPolicy;

        public List<Auth> toAuthList() {
            List<Auth> list = new ArrayList<>();
            if (authInfo != null) {
                for (Map.Entry<String, String> entry : authInfo.entrySet()) {
                    list.add(new Auth(entry.getKey(), entry.getValue()));
                }
            }
            return list;
        }
    }

    public static class Auth {
        public final String key;
        public final String value;

        public Auth(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
