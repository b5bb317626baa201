/*
 * Pairs a view that shows one MemberModel with a presenter that loads the membership page for a
 * uid and channel.
 */
package com.soltarel.www.mvp.contract;

import com.soltarel.www.bean.MemberModel;
import com.soltarel.www.common.https.BasePresenter;
import com.soltarel.www.common.https.IBaseView;

/**
 * The membership page.
 */
public interface MemberContract {

    interface View extends IBaseView {
        void showMember(MemberModel member);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getMemberPage(String uid, String channel);
    }
}
