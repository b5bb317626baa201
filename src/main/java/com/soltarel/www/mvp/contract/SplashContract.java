/*
 * Requests a ComponentsBean from a single splash string and gives it to the view's setSplash. No
 * error callback is declared here.
 */
package com.soltarel.www.mvp.contract;

import com.soltarel.www.bean.ComponentsBean;
import com.soltarel.www.common.https.BasePresenter;
import com.soltarel.www.common.https.IBaseView;

public interface SplashContract {

    interface View extends IBaseView {
        void setSplash(ComponentsBean model);
    }

    abstract class Presenter extends BasePresenter<SplashContract.View> {

        public abstract void getSplash(String splash);
    }
}
