package com.soltarel.www.base;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.soltarel.www.common.https.BasePresenter;
import com.soltarel.www.common.https.IBaseView;
import com.soltarel.www.common.mvp_senior.annotaions.CreatePresenterAnnotation;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * A screen with a presenter: the presenter named by @CreatePresenterAnnotation is made and attached
 * before the screen builds its views, and detached, with the screen's requests cancelled, when it
 * is destroyed.
 */
public abstract class BaseMvpActivity<V extends IBaseView, P extends BasePresenter<V>> extends BaseActivity implements IBaseView {
    private P mvpPresenter;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Made before super.onCreate, so getIntentData, initView and initEvent can already use it.
        mvpPresenter = createPresenter(this);
        super.onCreate(savedInstanceState);
    }

    /** The presenter the screen's @CreatePresenterAnnotation names, attached to the screen; null without one. */
    @SuppressWarnings("unchecked")
    static <P extends BasePresenter> P createPresenter(IBaseView screen) {
        // The annotation is read from the concrete class and is seen only if it has runtime
        // retention.
        CreatePresenterAnnotation annotation = screen.getClass().getAnnotation(CreatePresenterAnnotation.class);
        if (annotation == null) {
            return null;
        }
        try {
            // Needs an accessible no-argument constructor. Any failure stops the screen's onCreate
            // with IllegalStateException.
            P presenter = (P) annotation.value().newInstance();
            presenter.attachView(screen);
            return presenter;
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + annotation.value(), e);
        }
    }

    public P getMvpPresenter() {
        return mvpPresenter;
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public Activity getAcitivity() {
        return this;
    }

    @Override
    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    protected void onDestroy() {
        // Requests are cancelled before the presenter is detached, so none reaches a detached
        // presenter. Unlike dispose, clear still accepts later additions.
        disposables.clear();
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
        super.onDestroy();
    }
}
