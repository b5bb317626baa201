package cn.lorreren.android.a;

public final class AgentInfo {
    /**
     * Extra agent info appended to crash reports; FMAgent fills it with the app's package and version.
     */
    public static String extraInfo = "";
}
