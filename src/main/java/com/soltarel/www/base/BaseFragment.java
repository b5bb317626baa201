/*
 * Inflates the layout, binds its views and runs initView and initEvent in onCreateView, then holds
 * back lazyFetchData until three things are true at once: the view exists, the user-visible hint
 * is set and the fragment is not hidden. onViewCreated, setUserVisibleHint and onHiddenChanged
 * each check again, so whichever comes last starts the fetch, and the status bar is set up at that
 * moment.
 */
package com.soltarel.www.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.gyf.barlibrary.ImmersionBar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments: the layout and its bound views, then the fragment's views and
 * events; lazyFetchData runs once, the first time the fragment is visible with its views.
 */
public abstract class BaseFragment extends Fragment {
    protected Context mContext;
    protected Activity mActivity;
    protected ImmersionBar mImmersionBar;
    private Unbinder unbinder;
    private boolean viewReady;
    private boolean fetched;

    protected abstract int getLayout();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // Throws ClassCastException if the host context is not an Activity.
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayout(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView(inflater);
        initEvent();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewReady = true;
        fetchIfVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        fetchIfVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        fetchIfVisible();
    }

    private void fetchIfVisible() {
        // Example: a pager calls setUserVisibleHint(true) before the view exists; viewReady is
        // false, so nothing runs until onViewCreated checks again.
        if (viewReady && !fetched && getUserVisibleHint() && !isHidden()) {
            // Set before the fetch and never reset here, so the fetch runs once per fragment
            // instance, even after its view is destroyed and made again.
            fetched = true;
            initImmersionBar();
            lazyFetchData();
        }
    }

    protected void initView(LayoutInflater inflater) {
    }

    protected void initEvent() {
    }

    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }

    protected void lazyFetchData() {
    }

    public void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Visibility changes while there is no view then cannot start the fetch.
        viewReady = false;
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }
}
