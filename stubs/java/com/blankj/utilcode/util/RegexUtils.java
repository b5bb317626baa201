package com.blankj.utilcode.util;

import java.util.regex.Pattern;

/**
 * Stand-in for AndroidUtilCode's RegexUtils (see Utils).
 */
public final class RegexUtils {
    // mainland mobile numbers: 1, a network digit 3-9, then nine digits
    private static final Pattern MOBILE_EXACT = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * Takes any second digit 3-9; AndroidUtilCode's own pattern allows only listed prefixes.
     */
    public static boolean isMobileExact(CharSequence input) {
        return input != null && MOBILE_EXACT.matcher(input).matches();
    }
}
