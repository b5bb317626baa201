package cn.lorreren.android.e;

public final class Config {
    /**
     * Flags are read by other classes; isProduction picks the report host.
     */
    public static int mode;
    //配置回调地址
    public static boolean isProduction;
    
    //开关
    public static boolean enabled = true;
}
