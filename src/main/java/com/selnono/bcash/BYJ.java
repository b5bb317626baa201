package com.selnono.bcash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.selnono.bcash.activity.CommonWebActivity;
import com.selnono.bcash.engine.TraceTool;
import com.selnono.bcash.net.ApiImpl;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Entry of the BYJ SDK: starts analytics and opens the SDK's home page with the entry parameters.
 */
public class BYJ {
    private static final String HOME_PATH = "/h5/index.html";

    /**
     * The parameters (traderSrc, exterUserNo, phone, nameUser) go to the page as query parameters
     * and to CommonWebActivity as string extras, as the router hands route parameters on.
     */
    public static void enter(Context context, String jsonParams) {
        TraceTool.initAnalytics(context);

        Intent intent = new Intent(context, CommonWebActivity.class);
        // Uri.Builder percent-encodes each appended parameter.
        Uri.Builder home = Uri.parse(ApiImpl.serverUrl() + HOME_PATH).buildUpon();
        try {
            JSONObject params = new JSONObject(jsonParams);
            // Every value is read with getString, so numbers and booleans arrive as text in both
            // the URL and the extras.
            for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
                String key = keys.next();
                home.appendQueryParameter(key, params.getString(key));
                intent.putExtra(key, params.getString(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        intent.putExtra("url", home.build().toString());
        // Starting an activity from a non-Activity context needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
