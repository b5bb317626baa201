package com.kepler.jd.login;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.sdk.bean.KelperTask;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.kepler.jd.sdk.exception.KeplerBufferOverflowException;

import org.json.JSONException;

/**
 * Stand-in for JD Kepler's API (no registry serves it; the JD app it hands over to is a host): it
 * opens the JD link for whichever app on the device shows it, and reports to OpenAppAction that it is
 * opening (1), then that the link was handed over, or that nothing could show it.
 */
public class KeplerApiManager {
    public static final int STATUS_HANDED_OVER = 3;
    public static final int STATUS_NO_APP = -1;
    private static final KeplerApiManager webViewService = new KeplerApiManager();

    public static KeplerApiManager getWebViewService() {
        return webViewService;
    }

    public KelperTask openJDUrlPage(String url, KeplerAttachParameter parameter, Context context, OpenAppAction action, int timeout)
            throws KeplerBufferOverflowException, JSONException {
        KelperTask task = new KelperTask();
        action.onStatus(OpenAppAction.OpenAppAction_start_loading);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            action.onStatus(STATUS_HANDED_OVER);
        } catch (ActivityNotFoundException e) {
            action.onStatus(STATUS_NO_APP);
        }
        return task;
    }
}
