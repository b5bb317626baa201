package com.blankj.utilcode.util;

/** Stand-in for AndroidUtilCode's TimeUtils (see Utils). */
public final class TimeUtils {

    private TimeUtils() {
    }

    public static long getNowMills() {
        return System.currentTimeMillis();
    }
}
