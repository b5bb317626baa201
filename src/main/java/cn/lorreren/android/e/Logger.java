/*
 * Gates Android log output behind three static switches, all off by default, and measures elapsed
 * time in milliseconds.
 */
package cn.lorreren.android.e;

import android.util.Log;

import java.util.Calendar;

public final class Logger {

    /**
     * Overwritten by every startTimer call; endTimer ignores it and uses the start value passed
     * in.
     */
    private static long startTime;

    private static boolean debugEnabled;

    public static boolean infoEnabled;

    /**
     * Other classes read this switch directly to decide whether to print stack traces.
     */
    public static boolean errorEnabled;

    public static long startTimer(String tag, String message) {
        startTime = Calendar.getInstance().getTimeInMillis();
        logDebug(tag, message + " 日志计时开始：" + startTime);
        return startTime;
    }

    /**
     * For example, a start of 1000 and a current time of 1250 log message:250ms at info level and
     * return 250.
     */
    public static long endTimer(String tag, String message, long start) {
        long endTime = Calendar.getInstance().getTimeInMillis();
        long elapsed = endTime - start;
        logInfo(tag, message + ":" + elapsed + "ms");
        return elapsed;
    }

    public static void logInfo(String tag, String infoMessage) {
        if (infoEnabled) {
            Log.i(tag, infoMessage);
        }
    }

    public static void logDebug(String tag, String debugMessage) {
        if (debugEnabled) {
            Log.d(tag, debugMessage);
        }
    }

    public static void debug(boolean enable) {
        debugEnabled = enable;
    }

    public static void error(boolean enable) {
        errorEnabled = enable;
    }

    public static void info(boolean enable) {
        infoEnabled = enable;
    }
}
