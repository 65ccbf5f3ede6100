package com.fenlarel.kits.api.model.home.V2;

import java.util.Map;

/** The user card's person (Gson-mapped): birthday hat, names, photos by size ("180" ...), service time. */
public class UserApiModel {
    public Boolean hatFlg;
    public Personnel personnel;
    public Map<String, String> photoUrl;
    public Integer serviceYear;
    public Integer serviceDay;
    /** Whether the card shows the service time. */
    public boolean showServiceDuration;

    public static class Personnel {
        public String gender;
        public String englishName;
        public String employeeName;
    }
}
