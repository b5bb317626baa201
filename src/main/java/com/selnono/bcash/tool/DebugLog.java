/*
 * Static logging helpers that tag each message with the caller's file name and prefix it with the
 * caller's method and line, taken from a fresh stack trace. Each method checks isEnabled first,
 * then records the caller into shared static fields that format reads, then writes to logcat.
 * writeToFile also writes the given text to a file under the external cache directory.
 */
package com.selnono.bcash.tool;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class DebugLog {
    /**
     * recordCaller sets these and format and the Log tag read them, so they hold the caller of the
     * most recent call until the next one.
     */
    static String callerFile;
    static String callerMethod;
    static int callerLine;

    private DebugLog() {
    }

    public static boolean isEnabled() {
        // This compares two equal literals, so it returns false and every method below returns
        // before doing any work.
        return !"release".equals("release");
    }

    private static String format(String msg) {

        return "[" + callerMethod + ":" + callerLine + "]" + msg;
    }

    /**
     * The array comes from a Throwable created in the public method, so index 0 is that method and
     * index 1 is the code that called it.
     */
    private static void recordCaller(StackTraceElement[] stack) {
        callerFile = stack[1].getFileName();
        callerMethod = stack[1].getMethodName();
        callerLine = stack[1].getLineNumber();
    }

    public static void error(String msg) {
        if (!isEnabled()) {
            return;
        }

        final StackTraceElement[] stack = new Throwable().getStackTrace();
        // This must run before format, which reads the fields it sets.
        recordCaller(stack);

        Log.e(callerFile, format(msg));
    }

    public static void info(String msg) {
        if (!isEnabled()) {
            return;
        }

        final StackTraceElement[] stack = new Throwable().getStackTrace();
        recordCaller(stack);

        Log.i(callerFile, format(msg));
    }

    public static void debug(String msg) {
        if (!isEnabled()) {
            return;
        }

        final StackTraceElement[] stack = new Throwable().getStackTrace();
        recordCaller(stack);

        Log.d(callerFile, format(msg));
    }

    public static void verbose(String msg) {
        if (!isEnabled()) {
            return;
        }

        final StackTraceElement[] stack = new Throwable().getStackTrace();
        recordCaller(stack);

        Log.v(callerFile, format(msg));
    }

    public static void warn(String msg) {
        if (!isEnabled()) {
            return;
        }

        final StackTraceElement[] stack = new Throwable().getStackTrace();
        recordCaller(stack);

        Log.w(callerFile, format(msg));
    }

    public static void logWtf(String msg) {
        if (!isEnabled()) {
            return;
        }

        final StackTraceElement[] stack = new Throwable().getStackTrace();
        recordCaller(stack);

        Log.wtf(callerFile, format(msg));
    }

    public static void writeToFile(String fileName, String logText, Context mContext) {
        if (!isEnabled()) {
            return;
        }
        final StackTraceElement[] stack = new Throwable().getStackTrace();
        recordCaller(stack);

        File cacheDirectory = mContext.getExternalCacheDir();
        File file = new File(cacheDirectory,"/DebugLog/");
        Log.e(callerFile, format(file.getAbsolutePath() + File.separator + fileName));
        if (!file.exists() && !file.mkdirs()) {
            return;
        }

        // The file is fileName + ".txt" inside a DebugLog folder, which is created if missing; the
        // writer opens with append false, so each call replaces the file's contents.
        File targetFile = new File(file, fileName + ".txt");
        FileWriter writer = null;

        try {
            if (!targetFile.exists() && !targetFile.createNewFile()) {
                return;
            }

            writer = new FileWriter(targetFile, false);
            writer.write(logText);
            writer.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {

                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
