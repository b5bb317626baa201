/*
 * The presenter loads the hot keywords without taking any arguments, and the view shows them as
 * plain strings.
 */
package com.soltarel.www.mvp.contract;

import com.soltarel.www.common.https.BasePresenter;
import com.soltarel.www.common.https.IBaseView;

import java.util.List;

/**
 * The search page: the keywords most searched for.
 */
public interface SearchContract {

    interface View extends IBaseView {
        void showHotKeywords(List<String> keywords);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getHotKeywords();
    }
}
