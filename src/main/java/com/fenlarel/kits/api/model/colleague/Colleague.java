package com.fenlarel.kits.api.model.colleague;

import java.util.List;

/**
 * A row of the colleague list (Gson-mapped): type 2 a department (value is its name), else a person with photo,
 * names, gender, days until the birthday (0: today) and extra labels.
 */
public class Colleague {
    public int type;
    public String value;
    public String photo;
    public String sex;
    public String englishName;
    public String employeeName;
    public int birthToNow;
    public List<String> displayedTextList;
}
