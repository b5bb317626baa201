/*
 * Runs every screen's creation in one fixed order: optional background inflation support, the
 * layout, view binding, registration with AppManager, the optional status bar, then the subclass's
 * intent data, views and events. onDestroy releases the binding and the status bar and removes the
 * screen from AppManager.
 */
package com.soltarel.www.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.gyf.barlibrary.ImmersionBar;
import com.noober.background.BackgroundLibrary;
import com.soltarel.www.utils.AppManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's screens: the layout, its bound views, the status bar, then the screen's own
 * intent data, views and events, in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Activity mContext;
    protected ImmersionBar mImmersionBar;
    private Unbinder unbinder;

    protected abstract int getLayout();

    protected abstract void initView(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate and setContentView, so it is in place when the layout is
        // inflated.
        if (isBackgroundLibraryEnabled()) {
            BackgroundLibrary.inject(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        // Binding needs the views that setContentView has just made.
        unbinder = ButterKnife.bind(this);
        mContext = this;
        AppManager.getAppManager().addActivity(this);
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        // Intent data is read first so initView and initEvent can use it.
        getIntentData();
        initView(savedInstanceState);
        initEvent();
    }

    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }

    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /** Layouts of screens that answer true use the background library's attributes. */
    protected boolean isBackgroundLibraryEnabled() {
        return false;
    }

    protected void getIntentData() {
    }

    protected void initEvent() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Null when a subclass turns the status bar off.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        AppManager.getAppManager().finishActivity(this);
    }
}
