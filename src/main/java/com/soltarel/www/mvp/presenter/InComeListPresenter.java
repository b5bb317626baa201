/*
 * Loads a user's income bills page by page from PersonModule between two dates. currentPage is
 * kept across calls: a refresh resets it to 1, a load-more raises it, and a failed load-more
 * lowers it again. The view gets each result with the isRefresh flag.
 */
package com.soltarel.www.mvp.presenter;

import android.support.annotation.NonNull;

import com.soltarel.www.bean.IncomeDetailModel;
import com.soltarel.www.common.https.BasePageResponse;
import com.soltarel.www.common.https.ProgressObserver;
import com.soltarel.www.common.https.rxUtils.RxUtil;
import com.soltarel.www.common.utils.Utils;
import com.soltarel.www.mvp.contract.InComeListContract;
import com.soltarel.www.mvp.model.PersonModule;

import java.util.List;

/**
 * <b>包名：</b>com.soltarel.www.mvp.presenter<br>
 */

public class InComeListPresenter extends InComeListContract.Presenter {

    /**
     * Number of the last page requested; it starts at 1, so a load-more with no refresh before it
     * asks for page 2.
     */
    private int currentPage=1;
    @Override
    public void getUserBills(String uid, String startDate, String endDate, boolean isRefresh) {
        if(isRefresh){
            currentPage=1;
        }else {
            // The counter rises before the request and goes back when the request fails, so the
            // next load-more asks for the failed page again.
            currentPage++;
        }
        PersonModule.getInstance(Utils.getContext())
                .userBill(uid,currentPage,startDate,endDate)
                .compose(RxUtil.observableIO2Main(getView()))
                .compose(RxUtil.handNoResponseResult())
                .subscribe(new ProgressObserver<BasePageResponse<List<IncomeDetailModel>>>(this,true,"加载中...") {
                    @Override
                    public void onSuccess(BasePageResponse<List<IncomeDetailModel>> listBasePageResponse) {
                        // handNoResponseResult hands over the whole page response, so success is
                        // judged here: errorcode 0 shows the data and total_income, and any other
                        // code is treated as a failure.
                        if (listBasePageResponse.getErrorcode()==0){
                            getView().showUserBillList(listBasePageResponse.getData(),listBasePageResponse.getTotal_income(),isRefresh);
                        }else {
                            // For example, a load-more that raised currentPage from 3 to 4 and got
                            // a nonzero errorcode sets it back to 3.
                            if (!isRefresh) currentPage--;
                            getView().showError(new Throwable(),isRefresh);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        super.onError(throwable);
                        if (!isRefresh) currentPage--;
                        getView().showError(throwable,isRefresh);

                    }
                });
    }
}
