/*
 * Catches an uncaught exception on one registered thread and formats the device details and a
 * trimmed stack trace with its causes. It hands them to CrashReporter on a separate thread. The
 * crashing thread waits for that report, then passes the exception on to the default handler
 * recorded at registration. Traces use CRLF line ends and keep at most 50 frames each, and a cause
 * drops the frames it shares with the trace above it.
 */
package cn.lorreren.android.e;

import cn.lorreren.android.a.AgentInfo;

public final class CrashHandler
        implements
        java.lang.Thread.UncaughtExceptionHandler {

    private static CrashHandler instance;

    private CrashHandler() {
    }

    public synchronized static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    /**
     * Captured when register runs, not when the crash happens, so later changes to the default
     * handler are not seen.
     */
    private Thread.UncaughtExceptionHandler defaultHandler = null;
    /**
     * Written by uncaughtException just before the reporter thread starts, and read by
     * CrashReporter on that thread.
     */
    String crashInfo = new String();
    String deviceInfo = new String();

    /**
     * Installs the handler only on the given thread; other threads keep their own handlers.
     */
    public final void register(Thread thread) {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        thread.setUncaughtExceptionHandler(this);
    }

    /**
     * One crash at a time: the shared crash fields hold this crash until its report is sent.
     */
    @Override
    public final synchronized void uncaughtException(Thread thread, Throwable ex) {
        if (ex != null) {
            Logger.logInfo("CrashHandler", "app造成Crash 即将退出");

            // deviceInfo takes the form model^^sdk^^extra, for example ModelX^^30^^ followed by
            // AgentInfo.extraInfo.
            String deviceModel = android.os.Build.MODEL + "^^";
            String deviceAPI = android.os.Build.VERSION.SDK_INT + "^^";
            StringBuilder localStringBuilder = new StringBuilder(deviceModel);
            localStringBuilder.append(deviceAPI);
            localStringBuilder.append(AgentInfo.extraInfo);
            this.deviceInfo = localStringBuilder.toString();

            crashInfo = formatStackTrace(ex);
            // Posting from a new thread keeps network work off the crashing thread, which waits
            // for it (the post has its own time-outs) before the crash is passed on.
            Thread reporter = new Thread(new CrashReporter(this));
            reporter.start();
            try {
                reporter.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }

        // With no default handler recorded, the crash stops here and the thread simply ends.
        if (defaultHandler == null) {
            return;
        }

        defaultHandler.uncaughtException(thread, ex);
    }

    private static String formatStackTrace(Throwable t) {
        StringBuilder sb = new StringBuilder();
        sb.append(t.toString()).append("\r\n");
        StackTraceElement[] trace = t.getStackTrace();
        int max = 50;
        if (trace.length <= 50) {
            max = trace.length;
        }
        for (int i = 0; i < max; i++) {
            sb.append("\t" + trace[i] + "\r\n");
        }
        Throwable cause = t.getCause();
        if (cause != null) {
            appendCauses(sb, trace, cause, 1);
        }
        return sb.toString();
    }

    private static void appendCauses(StringBuilder sb,
            StackTraceElement[] parentTrace,
            Throwable throwable,
            int deep) {
        StackTraceElement[] trace = throwable.getStackTrace();
        // skip the frames shared with the enclosing trace
        int ii = trace.length - 1;
        int jj = parentTrace.length - 1;
        while (ii >= 0 && jj >= 0 && trace[ii].equals(parentTrace[jj])) {
            ii--;
            jj--;
        }
        int max = 50;
        // Frames 0 through max are printed inclusive, so up to 51. For example, a 10-frame cause
        // whose last 6 frames match the parent gives ii = 3 and prints frames 0 to 3.
        if (ii <= 50) {
            max = ii;
        }
        sb.append("Caused by : " + throwable + "\r\n");
        for (int i = 0; i <= max; i++) {
            sb.append("\t" + trace[i] + "\r\n");
        }
        // deep starts at 1, so at most five Caused by sections are written.
        if (deep >= 5) {
            return;
        }
        Throwable cause = throwable.getCause();
        if (cause == null) {
            return;
        }
        appendCauses(sb, trace, cause, deep + 1);
    }
}
