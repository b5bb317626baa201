/*
 * A Logcat wrapper that tags each message with the calling file and prefixes it with the calling
 * method and line, plus a helper that dumps text to a file in the external cache. Every entry
 * point first checks isEnabled, which returns a constant false, so each one returns before doing
 * any work. Caller details pass through three static fields, which captureCaller writes just
 * before each emit.
 */
package com.selnono.ugo.tool;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class DebugLog {

    /**
     * TAG for Logs
     */
    static String callerFile;
    static String callerMethod;
    static int callerLine;

    /**
     * Hide Utility Class Constructor
     */
    private DebugLog() {
        super();
    }

    /**
     * <p>
     * Is the log enabled?
     * </p>
     */
    public static boolean isEnabled() {
        return false;
    }

    private static String formatMessage(String message) {
        return "[" + callerMethod + ":" + callerLine + "]" + message;
    }

    /**
     * <p>
     * Records the caller's file, method and line
     * </p>
     */
    private static void captureCaller(final StackTraceElement[] trace) {
        // Index 1 is used because the Throwable is created inside the public logging method, which
        // sits at index 0, so index 1 is whoever called that method.
        callerFile = trace[1].getFileName();
        callerMethod = trace[1].getMethodName();
        callerLine = trace[1].getLineNumber();
    }

    /**
     * @param message The message to LOG.
     */
    public static void error(final String message) {
        // Check If Logging Enabled?
        if (!isEnabled())
            return;
        // Get Caller
        captureCaller((new Throwable()).getStackTrace());
        // Emit
        Log.e(callerFile, formatMessage(message));
    }

    public static void info(final String message) {
        // Check If Logging Enabled?
        if (!isEnabled())
            return;
        // Get Caller
        captureCaller((new Throwable()).getStackTrace());
        // Emit
        Log.i(callerFile, formatMessage(message));
    }

    public static void debug(final String message) {
        // Check If Logging Enabled?
        if (!isEnabled())
            return;
        // Get Caller
        captureCaller((new Throwable()).getStackTrace());
        // Emit
        Log.d(callerFile, formatMessage(message));
    }

    public static void verbose(final String message) {
        // Check If Logging Enabled?
        if (!isEnabled())
            return;
        // Get Caller
        captureCaller((new Throwable()).getStackTrace());
        // Emit
        Log.v(callerFile, formatMessage(message));
    }

    public static void warn(final String message) {
        // Check If Logging Enabled?
        if (!isEnabled())
            return;
        // Get Caller
        captureCaller((new Throwable()).getStackTrace());
        // Emit
        Log.w(callerFile, formatMessage(message));
    }

    public static void wtf(final String message) {
        // Check If Logging Enabled?
        if (!isEnabled())
            return;
        // Get Caller
        captureCaller((new Throwable()).getStackTrace());
        // Emit
        Log.wtf(callerFile, formatMessage(message));
    }

    public static void writeToFile(String fileName,String content, Context context){
        if(!isEnabled()) return;
        captureCaller((new Throwable()).getStackTrace());
        // Files go to a DebugLog folder under the external cache dir, and the full path is logged
        // first.
        File rootFile = new File(context.getExternalCacheDir(),"/DebugLog/");
        Log.e(callerFile, formatMessage(rootFile.getAbsolutePath() + File.separator + fileName));
        // If the folder or the file cannot be created, the method returns silently.
        if (!rootFile.exists()) {
            if (!rootFile.mkdirs()) {
                return;
            }
        }
        File logFile = new File(rootFile, fileName + ".txt");
        FileWriter writer = null;
        try {
            if (!logFile.exists()) {
                if (!logFile.createNewFile()) {
                    return;
                }
            }
            // The file is opened with append false, so each call replaces its previous content.
            // Errors are printed rather than thrown, and the writer is closed in finally.
            writer = new FileWriter(logFile, false);
            writer.write(content);
            writer.flush();
        }catch (Exception ex){
            ex.printStackTrace();
        }finally {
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
