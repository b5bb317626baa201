/*
 * Pages through the user's fans. The page field is shared between calls: each call sets it,
 * requests that page from TeamModule, and reports the result or the error to the view along with
 * isRefresh.
 */
package com.soltarel.www.mvp.presenter;

import com.soltarel.www.bean.FanModel;
import com.soltarel.www.common.https.ProgressObserver;
import com.soltarel.www.common.https.rxUtils.RxUtil;
import com.soltarel.www.common.utils.Utils;
import com.soltarel.www.mvp.contract.MyTeamContract;
import com.soltarel.www.mvp.model.TeamModule;

import java.util.List;

/**
 * The users the user invited: a refresh asks for the first page, each load-more for the next.
 */
public class MyTeamPresenter extends MyTeamContract.Presenter {
    /**
     * The last page requested. A refresh resets it to 1.
     */
    private int page = 1;

    @Override
    public void getFans(String uid, String channel, final boolean isRefresh) {
        // The page is set before the request, so a refresh sends 1 and each following load-more
        // sends 2, then 3, and so on. The count moves forward even if the request then fails.
        page = isRefresh ? 1 : page + 1;
        TeamModule.getInstance(Utils.getContext()).userFans(page, uid, channel)
                .compose(RxUtil.observableIO2Main(getView()))
                .compose(RxUtil.handResult())
                .subscribe(new ProgressObserver<List<FanModel>>(this, false, "") {
                    @Override
                    public void onSuccess(List<FanModel> fans) {
                        getView().showFans(fans, isRefresh);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's error handling runs first; then the view is told,
                        // with isRefresh passed along.
                        super.onError(e);
                        getView().showError(e, isRefresh);
                    }
                });
    }
}
