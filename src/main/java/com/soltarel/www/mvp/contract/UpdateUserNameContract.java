/*
 * The presenter sends the new name with the user id and token, and the view receives the response,
 * which carries no data.
 */
package com.soltarel.www.mvp.contract;

import com.soltarel.www.common.https.BaseNoDataResponse;
import com.soltarel.www.common.https.BasePresenter;
import com.soltarel.www.common.https.IBaseView;

/**
 * Changing the user's nickname.
 */
public interface UpdateUserNameContract {

    interface View extends IBaseView {
        void setResult(BaseNoDataResponse response);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getResultMessage(String userId, String newName, String token);
    }
}
