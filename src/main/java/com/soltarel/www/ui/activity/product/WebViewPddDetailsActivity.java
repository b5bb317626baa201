package com.soltarel.www.ui.activity.product;

import com.soltarel.www.ui.activity.WebViewActivity;

/**
 * A PDD or JD product page opened from its promotion or converted search link (bundle: link,
 * jd_pid), shown as WebViewActivity shows a page.
 */
public class WebViewPddDetailsActivity extends WebViewActivity {
}
