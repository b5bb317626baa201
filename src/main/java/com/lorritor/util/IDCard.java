package com.lorritor.util;

import com.selnono.ugo.tool.IdcardValidator;

import java.util.regex.Pattern;

/**
 * Checks of what a user types as name and resident ID number.
 */
public class IDCard {
    // two to fifteen Chinese characters, with the middle dot of transcribed names
    private static final Pattern CHINA_NAME = Pattern.compile("^[\\u4e00-\\u9fa5·]{2,15}$");

    /** A valid 15- or 18-digit number (GB 11643-1999: area, birth date, check digit). */
    public static boolean isValidate(String idNo) {
        return IdcardValidator.isValid(idNo);
    }

    public static boolean isChinaName(String name) {
        // Null is no name. The whole string must match, so surrounding spaces or Latin letters
        // fail.
        return name != null && CHINA_NAME.matcher(name).matches();
    }
}
