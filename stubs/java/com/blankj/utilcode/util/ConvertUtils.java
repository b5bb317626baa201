package com.blankj.utilcode.util;

/** Stand-in for AndroidUtilCode's ConvertUtils (see Utils). */
public final class ConvertUtils {
    private static final String[] UNITS = {"天", "小时", "分钟", "秒", "毫秒"};
    private static final long[] SPANS = {86400000L, 3600000L, 60000L, 1000L, 1L};

    private ConvertUtils() {
    }

    /** The span in its largest units, at most precision of them: 3700000 ms, 2 -> "1小时1分钟". */
    public static String millis2TimeSpan(long millis, int precision) {
        StringBuilder span = new StringBuilder();
        for (int i = 0; i < SPANS.length && precision > 0; i++) {
            if (millis >= SPANS[i]) {
                span.append(millis / SPANS[i]).append(UNITS[i]);
                millis %= SPANS[i];
                precision--;
            }
        }
        return span.toString();
    }
}
