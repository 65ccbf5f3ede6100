package com.fenlarel.kits.api.model;

import com.fenlarel.kits.R;

/** The stored gender ("1" male, "2" female) and the default avatar that goes with it. */
public final class Sex {
    public static final String MALE = "1";
    public static final String FEMALE = "2";

    private Sex() {
    }

    public static int formResId(String gender) {
        if (MALE.equals(gender)) return R.drawable.ic_avatar_male;
        if (FEMALE.equals(gender)) return R.drawable.ic_avatar_female;
        return R.drawable.ic_avatar_default;
    }

    /** The same for a gender stored as a number (1 male, 2 female). */
    public static int formResId(int gender) {
        return formResId(String.valueOf(gender));
    }
}
