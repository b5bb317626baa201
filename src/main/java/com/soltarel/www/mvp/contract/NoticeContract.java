/*
 * The presenter loads the notices of a kind for a uid and channel, and the view shows them as a
 * list; the kind string selects which list.
 */
package com.soltarel.www.mvp.contract;

import com.soltarel.www.bean.MessageModel;
import com.soltarel.www.common.https.BasePresenter;
import com.soltarel.www.common.https.IBaseView;

import java.util.List;

/**
 * The messages, or the introduction: a list of entries.
 */
public interface NoticeContract {

    interface View extends IBaseView {
        void showNotices(List<MessageModel> notices);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getNotices(String kind, String uid, String channel);
    }
}
