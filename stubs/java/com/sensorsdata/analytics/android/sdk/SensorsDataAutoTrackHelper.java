package com.sensorsdata.analytics.android.sdk;

import android.content.DialogInterface;
import android.view.View;

/**
 * Stand-in for the outside Sensors Analytics SDK's auto-track hooks, which no registry serves. The
 * app never initialises that SDK (no SensorsDataAPI.sharedInstance with a server URL), and the SDK
 * tracks nothing while uninitialised; so these hooks, called where its build plugin would insert
 * them, record nothing.
 */
public class SensorsDataAutoTrackHelper {

    public static void trackViewOnClick(View view) {
    }

    public static void trackDialog(DialogInterface dialog, int which) {
    }
}
