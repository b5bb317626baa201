/*
 * Runs on the reporter thread that CrashHandler starts. It posts the handler's crash and device
 * text as a form to the production or test crash endpoint.
 */
package cn.lorreren.android.e;

import cn.lorreren.android.FMAgent;
import cn.lorreren.android.d.HttpHelper;

import java.util.HashMap;
import java.util.Map;

final class CrashReporter implements Runnable {

    private CrashHandler crashHandler;

    CrashReporter(CrashHandler paramCrashHandler) {
        this.crashHandler = paramCrashHandler;
    }

    @Override
    public final void run() {
        Logger.logDebug("CrashHandler", "--->" + this.crashHandler.crashInfo);

        Map map = new HashMap();
        map.put("session_id", FMAgent.getSession_ID());
        // The date is the epoch time in milliseconds, sent as a decimal string.
        map.put("date", "" + System.currentTimeMillis());
        map.put("deviceinfo", crashHandler.deviceInfo);
        map.put("data", crashHandler.crashInfo);

        String url = null;
        if (Config.isProduction) {
            url = Config.host("https://fp.profile-service.example/ErAndroid");
        } else {
            url = Config.host("https://fptest.profile-service.example/ErAndroid");
        }
        // The response, or null on failure, is ignored, and the crash handling goes on either way.
        HttpHelper.post(url, map);
        Logger.logDebug("CrashHandler", "crash 信息: " + "null");
    }
}
