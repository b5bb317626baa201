package com.soltarel.www.common.https;

public abstract class BasePresenter<V extends IBaseView> {
    /**
     * Null before attachView and after detachView, so callers of getView must check for null.
     */
    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public V getView() {
        return view;
    }
}
