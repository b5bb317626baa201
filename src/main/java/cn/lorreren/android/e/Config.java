/*
 * Holds global switches that other classes read, and rewrites service URLs so that a system
 * property can point them at another server.
 */
package cn.lorreren.android.e;

public final class Config {
    public static int mode;
    //配置回调地址
    public static boolean isProduction;
    
    //开关
    public static boolean enabled = true;

    //服务地址：系统属性 lorreren.server 设了时替换代码给出的协议与主机（如指向本机），未设时原样返回
    public static String host(String url) {
        String server = System.getProperty("lorreren.server");
        return server == null ? url : url.replaceFirst("^https://[^/]+", server);
    }
}
