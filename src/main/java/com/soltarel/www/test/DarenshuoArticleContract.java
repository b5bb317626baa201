/*
 * Pairs a view that receives a single ClickdataBean and a refresh flag with a presenter whose load
 * method takes no arguments.
 */
package com.soltarel.www.test;

import com.soltarel.www.common.https.BasePresenter;
import com.soltarel.www.common.https.IBaseView;

public interface DarenshuoArticleContract {
    interface View extends IBaseView {
        void showData(DarenshuoBean.ClickdataBean clickdataBean, boolean isRefresh);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getDarenshuoData();
    }

}
