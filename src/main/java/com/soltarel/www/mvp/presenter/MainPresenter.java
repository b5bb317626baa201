/*
 * Backs the main screen with five MainModel requests: navigation items, the order-page check,
 * JD/PDD search, a full-screen advert and a home pop-up. Each call is independent and forwards its
 * result to a matching view method; all but the search pass false as ProgressObserver's flag, and
 * the search passes true. The home pop-up also keeps a display history in OtherCache, so whether
 * it appears depends on earlier calls with the same pop-up id.
 */
package com.soltarel.www.mvp.presenter;

import android.support.annotation.NonNull;

import com.selnono.ugo.engine.cache.OtherCache;
import com.selnono.ugo.model.cache.HomePopHisModel;
import com.blankj.utilcode.util.ToastUtils;
import com.soltarel.www.bean.ComponentsBean;
import com.soltarel.www.bean.HomePopModel;
import com.soltarel.www.bean.JdSearchModel;
import com.soltarel.www.bean.NavModel;
import com.soltarel.www.common.https.BaseResponse;
import com.soltarel.www.common.https.ProgressObserver;
import com.soltarel.www.common.https.rxUtils.RxUtil;
import com.soltarel.www.common.utils.Utils;
import com.soltarel.www.mvp.contract.MainContract;
import com.soltarel.www.mvp.model.MainModel;

import java.util.List;

/**
 * <b>包名：</b>com.soltarel.www.mvp.presenter<br>
 */

public class MainPresenter extends MainContract.Presenter {

    @Override
    public void getViewNav() {
        MainModel.getInstance(Utils.getContext())
                .getViewNav()
                .compose(RxUtil.observableIO2Main(getView()))
                .compose(RxUtil.handResult())
                .subscribe(new ProgressObserver<List<NavModel>>(this,false,"加载中...") {
                    @Override
                    public void onSuccess(List<NavModel> navModels) {
                        getView().setViewNav(navModels);
                    }
                });
    }


    @Override
    public void getLevelMode(String uid, String token) {
        // The response reaches onSuccess whole, so its errorcode decides whether the order
        // fragment shows: any code but 2 gives true, with 1 also toasting msg, while 2, a null
        // response or an error give false.
        MainModel.getInstance(Utils.getContext()).getUserOderPage(uid,token)
                .compose(RxUtil.observableIO2Main(getView()))
                .compose(RxUtil.handNoResponseResult())
                .subscribe(new ProgressObserver<BaseResponse>(this,false,"加载中...") {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        boolean result=false;
                        if (baseResponse!=null){
                            if (baseResponse.getErrorcode()==1){
                                ToastUtils.showShort(baseResponse.getMsg());
                            }
                            result = baseResponse.getErrorcode()!=2;
                            getView().showOrderFragment(result);
                        }else {
                            getView().showOrderFragment(result);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        super.onError(throwable);
                        getView().showOrderFragment(false);
                    }
                });
    }

    @Override
    public void getJdPddSearch(String page_id, String current_page, String query, String custom_parameters, String sort_field, int sort_type) {
        // The fourth argument to getJdPddSearch is fixed to "1" here, and sort_type goes through
        // as an int while the other values stay strings.
        MainModel.getInstance(Utils.getContext())
                .getJdPddSearch(page_id,current_page,query,"1",custom_parameters,sort_field,sort_type)
                .compose(RxUtil.observableIO2Main(getView()))
                .compose(RxUtil.handResult())
                .subscribe(new ProgressObserver<JdSearchModel>(this,true,"加载中...") {
                    @Override
                    public void onSuccess(JdSearchModel jdResultModel) {
                        getView().setJdPddResult(jdResultModel);
                    }

                    // Only ProgressObserver's handling runs; setJdPddResult is not called on
                    // failure.
                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        super.onError(throwable);

                    }
                });
    }

    @Override
    public void getAdvert() {
        MainModel.getInstance(Utils.getContext())
                .getAdavertFullScreen("3","")
                .compose(RxUtil.observableIO2Main(getView()))
                .compose(RxUtil.handNoResponseResult())
                .subscribe(new ProgressObserver<BaseResponse<List<ComponentsBean>>>(this,false,"加载中...") {
                    // Only an errorcode of 0 with a non-empty data list reaches the view, and just
                    // its first ComponentsBean is used; any other outcome shows no advert.
                    @Override
                    public void onSuccess(BaseResponse<List<ComponentsBean>> listBasePageResponse) {
                        if (listBasePageResponse.getErrorcode()==0){
                            if (listBasePageResponse.getData()!=null&&listBasePageResponse.getData().size()>0){
                                getView().setAdvert(listBasePageResponse.getData().get(0));
                            }
                        }
                    }
                });
    }

    @Override
    public void getHomePop(String uid,String token) {
        MainModel.getInstance(Utils.getContext())
                .getHomePop(uid,token)
                .compose(RxUtil.observableIO2Main(getView()))
                .compose(RxUtil.handResult())
                .subscribe(new ProgressObserver<List<HomePopModel>>(this,false,"加载中...") {
                    @Override
                    public void onSuccess(List<HomePopModel> homePopModels) {
                        // Only the first pop-up of a non-empty list is considered.
                        if (homePopModels!=null&&homePopModels.size()>0){
                            judgeShowHomePop(homePopModels.get(0));
                        }
                    }
                });
    }

    /**处理返回的数据*/
    private void judgeShowHomePop(HomePopModel homePopModel) {
        // A pop-up with count above 0 is limited to count showings per id; a count of 0 or less
        // always shows and leaves the cache untouched.
        boolean show=true;
        if (homePopModel.count>0){
            HomePopHisModel homePopHis = OtherCache.INSTANCE.getHomePop();
            // Same id as stored: the counter rises on every call and is saved even past the limit.
            // With count 2, successive calls reach showCount 1, 2, 3, so the first two show and
            // the third is hidden.
            if (homePopHis!=null&&homePopHis.id==homePopModel.id){
                homePopHis.showCount++;
                if (homePopHis.showCount>homePopModel.count) {
                    show =false;
                }

            }else {
                // A different id, or no history yet, restarts counting at 1 for the new id, and
                // the pop-up is shown.
                if (homePopHis==null){
                    homePopHis = new HomePopHisModel();
                }
                homePopHis.id = homePopModel.id;
                homePopHis.showCount=1;
            }
            /**保存弹框历史信息*/
            OtherCache.INSTANCE.putHomePop(homePopHis);
        }
        if (show)
            getView().setHomePop(homePopModel);

    }
};
