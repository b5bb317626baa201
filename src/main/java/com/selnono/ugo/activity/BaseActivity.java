package com.selnono.ugo.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the screens that host the app's web pages; goBack is what a page asks for through the
 * JavaScript bridge.
 */
public class BaseActivity extends AppCompatActivity {

    /** Goes back as the back key does. */
    public void goBack() {
        // Goes through onBackPressed so overrides apply, such as WebActivity stepping back through
        // page history.
        onBackPressed();
    }
}
