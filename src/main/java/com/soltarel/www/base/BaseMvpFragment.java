/*
 * Gives a fragment a presenter built by BaseMvpActivity.createPresenter from its annotation, and a
 * set of disposables for its requests. Both end in onDestroy, not onDestroyView.
 */
package com.soltarel.www.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.soltarel.www.common.https.BasePresenter;
import com.soltarel.www.common.https.IBaseView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * A fragment with a presenter: made from @CreatePresenterAnnotation and attached in onCreate, before
 * the views; detached, with the fragment's requests cancelled, in onDestroy.
 */
public abstract class BaseMvpFragment<V extends IBaseView, P extends BasePresenter<V>> extends BaseFragment implements IBaseView {
    private P mvpPresenter;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made in onCreate, before onCreateView, so initView may use it; null without the
        // annotation.
        mvpPresenter = BaseMvpActivity.createPresenter(this);
    }

    public P getMvpPresenter() {
        return mvpPresenter;
    }

    @Override
    public Activity getAcitivity() {
        // Null while the fragment is not attached.
        return getActivity();
    }

    @Override
    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void onDestroy() {
        // Requests added here stop before the presenter detaches; clear leaves the set usable.
        disposables.clear();
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
        super.onDestroy();
    }
}
