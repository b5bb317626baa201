/*
 * Fetches the search page's hot keywords through MainModel and passes the list of strings to
 * showHotKeywords.
 */
package com.soltarel.www.mvp.presenter;

import com.soltarel.www.common.https.ProgressObserver;
import com.soltarel.www.common.https.rxUtils.RxUtil;
import com.soltarel.www.common.utils.Utils;
import com.soltarel.www.mvp.contract.SearchContract;
import com.soltarel.www.mvp.model.MainModel;

import java.util.List;

/**
 * Loads the hot keywords of the search page.
 */
public class SearchPresenter extends SearchContract.Presenter {

    @Override
    public void getHotKeywords() {
        // Takes no user arguments; the keywords reach the view as received.
        MainModel.getInstance(Utils.getContext()).getHotKey()
                .compose(RxUtil.observableIO2Main(getView()))
                .compose(RxUtil.handResult())
                .subscribe(new ProgressObserver<List<String>>(this, false, "") {
                    @Override
                    public void onSuccess(List<String> keywords) {
                        getView().showHotKeywords(keywords);
                    }
                });
    }
}
