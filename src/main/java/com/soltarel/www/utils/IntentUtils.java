package com.soltarel.www.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.soltarel.www.bean.ComponentsBean;
import com.soltarel.www.ui.activity.XWebViewActivity;
import com.soltarel.www.ui.activity.product.ProductDetailsActivity;
import com.soltarel.www.ui.activity.product.ProductListActivity;

/**
 * Opens screens; a screen's arguments travel as the "bundle" extra.
 */
public class IntentUtils {
    private static final IntentUtils instance = new IntentUtils();

    public static IntentUtils get() {
        return instance;
    }

    public void goActivity(Context context, Class<?> screen) {
        goActivity(context, screen, null);
    }

    public void goActivity(Context context, Class<?> screen, Bundle bundle) {
        Intent intent = new Intent(context, screen);
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens the screen and closes the one that opened it. */
    public void goActivityKill(Context context, Class<?> screen) {
        goActivity(context, screen);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /** Where a configured picture's tap goes: a web page, a product, or a category's products. */
    public void goSpecifyPage(Context context, ComponentsBean bean) {
        Bundle bundle = new Bundle();
        switch (bean.getType()) {
            case 1:
                bundle.putString("link", bean.getLink());
                goActivity(context, XWebViewActivity.class, bundle);
                break;
            case 2:
                bundle.putString("item_id", bean.getLink());
                goActivity(context, ProductDetailsActivity.class, bundle);
                break;
            case 3:
                bundle.putString("name", bean.getTitle());
                bundle.putString("key", bean.getLink());
                goActivity(context, ProductListActivity.class, bundle);
                break;
        }
    }

    /** Whether an app of the package is installed. */
    public static boolean checkHasInstalledApp(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
