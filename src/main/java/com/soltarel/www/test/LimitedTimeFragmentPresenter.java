/*
 * Fetches limited-time products through the shared LimitedTimeFragmentModel. It applies RxUtil's
 * view-bound IO-to-main step and its result handling, then sends the list to the view's showData.
 * A null list leaves the view as it was, and errors go to ProgressObserver's own onError.
 */
package com.soltarel.www.test;

import android.support.annotation.NonNull;

import com.soltarel.www.bean.LimitedTimeBean;
import com.soltarel.www.common.https.ProgressObserver;
import com.soltarel.www.common.https.rxUtils.RxUtil;
import com.soltarel.www.common.utils.Utils;

import java.util.List;

public class LimitedTimeFragmentPresenter extends LimitedTimeFragmentContract.Presenter {

    @Override
    public void getData(String hour_type, String user_id, String user_channel_id) {
        LimitedTimeFragmentModel.getInstance(Utils.getContext())
                .getData(hour_type,user_id,user_channel_id)
                .compose(RxUtil.observableIO2Main(getView()))
                .compose(RxUtil.handResult())
                .subscribe(new ProgressObserver<List<LimitedTimeBean>>(this, false,"加载中...") {
                    @Override
                    public void onSuccess(List<LimitedTimeBean> list) {
                        if (list != null) {
                            list.size();
                            getView().showData(list);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
