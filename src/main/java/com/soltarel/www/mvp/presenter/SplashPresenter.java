/*
 * Loads the splash-screen advert for a given position and shows at most one item. The error code
 * and the data list are checked here in onSuccess before the view is called, and the observer is
 * created with false as its second argument.
 */
package com.soltarel.www.mvp.presenter;

import com.soltarel.www.bean.ComponentsBean;
import com.soltarel.www.common.https.BaseResponse;
import com.soltarel.www.common.https.ProgressObserver;
import com.soltarel.www.common.https.rxUtils.RxUtil;
import com.soltarel.www.common.utils.Utils;
import com.soltarel.www.mvp.contract.SplashContract;
import com.soltarel.www.mvp.model.MainModel;

import java.util.List;

/**
 * 闪屏
 */
public class SplashPresenter extends SplashContract.Presenter{
    @Override
    public void getSplash(String position) {
        MainModel.getInstance(Utils.getContext())
                .getAdavertFullScreen(position,"")
                .compose(RxUtil.observableIO2Main(getView()))
                .compose(RxUtil.handNoResponseResult())
                .subscribe(new ProgressObserver<BaseResponse<List<ComponentsBean>>>(this,false,"加载中...") {
                    @Override
                    public void onSuccess(BaseResponse<List<ComponentsBean>> response) {
                        // When the error code is nonzero, or the data is null or empty, the view
                        // is not called at all, and no error is reported to it either.
                        if (response.getErrorcode()==0){
                            List<ComponentsBean> componentsBeanList = response.getData();
                            if (componentsBeanList!=null&&componentsBeanList.size()>0){
                                // Only the first element is used. For example, a list of three
                                // adverts shows the one at index 0.
                                getView().setSplash(componentsBeanList.get(0));
                            }
                        }
                    }
                });
    }
}
