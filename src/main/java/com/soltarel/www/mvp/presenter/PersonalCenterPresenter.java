/*
 * Drives the personal-center screen: it loads the user's profile and core data, checks two order
 * conditions, fetches one advert and uploads a new head image. Each method builds its own Rx chain
 * on PersonModule or MainModel, composes the RxUtil transformers, and subscribes a
 * ProgressObserver whose callbacks pass results to the view. No fields are kept, so calls are
 * independent and may run in any order. Chains that use handResult receive the unwrapped bean.
 * Chains that use handNoResponseResult receive the whole BaseResponse and check its error code
 * themselves.
 */
package com.soltarel.www.mvp.presenter;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.soltarel.www.bean.ComponentsBean;
import com.soltarel.www.bean.UserCoreBean;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.common.https.BaseResponse;
import com.soltarel.www.common.https.ProgressObserver;
import com.soltarel.www.common.https.rxUtils.RxUtil;
import com.soltarel.www.common.utils.Utils;
import com.soltarel.www.mvp.contract.PersonalCenterContract;
import com.soltarel.www.mvp.model.MainModel;
import com.soltarel.www.mvp.model.PersonModule;

import java.io.File;
import java.util.List;

/**
 * 个人中心
 *
 */

public class PersonalCenterPresenter extends PersonalCenterContract.Presenter {
    @Override
    public void getUserInfo(String userId, String token) {
         PersonModule.getInstance(Utils.getContext()).getUserInfo(userId, token)
                    .compose(RxUtil.observableIO2Main(getView()))
                    .compose(RxUtil.handResult())
                    .subscribe(new ProgressObserver<UserModel>(this, false ,"加载中...") {
                        @Override
                        public void onSuccess(UserModel userModelBaseResponse) {
                           // The log line calls getUsername, so the model reaching onSuccess is
                           // expected to be non-null before setUserModel runs.
                           Log.i("timo", "UserModel" + userModelBaseResponse.getUsername());
                            getView().setUserModel(userModelBaseResponse);
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            super.onError(e);
                            // Profile and core loads both report failure through setError, so the
                            // view cannot tell from this call which of the two failed.
                            getView().setError(e);
                        }
                    });
    }

    @Override
    public void getUserCore(String userId, String token) {
        PersonModule.getInstance(Utils.getContext()).getUserCore(userId, token)
                .compose(RxUtil.observableIO2Main(getView()))
                .compose(RxUtil.handResult())
                .subscribe(new ProgressObserver<UserCoreBean>(this, false ,"加载中...") {
                    @Override
                    public void onSuccess(UserCoreBean userModelBaseResponse) {
                        // Same pattern as getUserInfo: the head image URL and nickname are logged,
                        // then the bean is passed to setUserCore.
                        Log.i("timo", "UserCoreBean" + userModelBaseResponse.getHeadimgurl() + userModelBaseResponse.getNickname());
                        getView().setUserCore(userModelBaseResponse);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        getView().setError(e);
                    }
                });
    }

    @Override
    public void getOrderPage(String userId, String token) {
        // getOrderPage and getTeamOrderPage make the same MainModel request with the same
        // arguments. They differ only in which view callback receives the result.
        MainModel.getInstance(Utils.getContext()).getTeamOrderPage(userId, token)
                 .compose(RxUtil.observableIO2Main(getView()))
                 .compose(RxUtil.handNoResponseResult())
                 .subscribe(new ProgressObserver<BaseResponse>(this, false, "") {
                     @Override
                     public void onSuccess(BaseResponse baseResponse) {
                         if (baseResponse != null) {
                             if (baseResponse.getErrorcode() == 0) {
                                 // Code 0 becomes 1 and code 2 stays 2; any other code leaves the
                                 // view unchanged.
                                 getView().isOrderEnough(1);
                             } else if (baseResponse.getErrorcode() == 2) {
                                 getView().isOrderEnough(2);

                             }
                         }
                     }

                     // Errors go only to ProgressObserver; the view is not told, so it keeps
                     // whatever order state it already had.
                     @Override
                     public void onError(@NonNull Throwable e) {
                         super.onError(e);
                     }
                 });
    }

    @Override
    public void getTeamOrderPage(String userId, String token) {
        MainModel.getInstance(Utils.getContext()).getTeamOrderPage(userId, token)
                 .compose(RxUtil.observableIO2Main(getView()))
                 .compose(RxUtil.handNoResponseResult())
                 .subscribe(new ProgressObserver<BaseResponse>(this, false, "") {
                     @Override
                     public void onSuccess(BaseResponse baseResponse) {
                         if (baseResponse != null) {
                             // Same mapping as getOrderPage, but it feeds isTeamOrderEnough. A
                             // null response, or any code other than 0 or 2, leaves the view
                             // untouched.
                             if (baseResponse.getErrorcode() == 0) {
                                 getView().isTeamOrderEnough(1);
                             } else if (baseResponse.getErrorcode() == 2) {
                                 getView().isTeamOrderEnough(2);
                             }
                         }
                     }

                     @Override
                     public void onError(@NonNull Throwable e) {
                         super.onError(e);
                     }
                 });
    }

    @Override
    public void getAdvert(String type, String extra) {
        // The first argument is the advert type; the same type string later chooses which view
        // slot receives the result.
        MainModel.getInstance(Utils.getContext()).getAdavertFullScreen(type, "")
                 .compose(RxUtil.observableIO2Main(getView()))
                 .compose(RxUtil.handNoResponseResult())
                 .subscribe(new ProgressObserver<BaseResponse<List<ComponentsBean>>>(this, false, "加载中...") {
                     @Override
                     public void onSuccess(BaseResponse<List<ComponentsBean>> baseResponse) {
                         // Only error code 0 is acted on; any other code drops the response
                         // without telling the view.
                         if (baseResponse.getErrorcode() == 0) {
                             // Only the first component is shown. A null or empty list with code 0
                             // shows nothing.
                             if (baseResponse.getData() != null && baseResponse.getData().size() > 0) {

                                 // Type "4" fills the first ad slot, and every other type fills
                                 // the second, for example "5" goes to showAd2.
                                 if (type.equals("4")) {
                                     getView().showAd1(baseResponse.getData().get(0));
                                 } else {
                                     getView().showAd2(baseResponse.getData().get(0));
                                 }
                             }
                         }
                     }

                     @Override
                     public void onError(@NonNull Throwable e) {
                         super.onError(e);
                     }
                 });
    }

    /**
     * Two overloads upload a head image: one takes a content Uri and the other a File. Only the
     * File overload passes a result on to the view.
     */
    @Override
    public void uploadHeadImage(String user_id, String token, Uri uri) {
        MainModel.getInstance(Utils.getContext()).uploadHeadimage(user_id, uri)
                 .compose(RxUtil.observableIO2Main(getView()))
                 .compose(RxUtil.handNoResponseResult())
                 .subscribe(new ProgressObserver<BaseResponse>(this, false, "上传中...") {
                     @Override
                     public void onSuccess(BaseResponse baseResponse) {
                         baseResponse.getErrorcode();
                     }

                     @Override
                     public void onError(@NonNull Throwable e) {
                         super.onError(e);
                     }
                 });
    }

    @Override
    public void uploadHeadImage(String user_id, String token, File file) {
        MainModel.getInstance(Utils.getContext()).uploadHeadimage(user_id, token, file)
                 .compose(RxUtil.observableIO2Main(getView()))
                 .compose(RxUtil.handNoResponseResult())
                 .subscribe(new ProgressObserver<BaseResponse>(this, false, "上传中...") {
                     @Override
                     public void onSuccess(BaseResponse baseResponse) {
                         // On code 0 the server message is toasted, and the response data is cast
                         // to String for uploadSuccess, so the endpoint's data must be a string.
                         // Other codes do nothing.
                         if (baseResponse.getErrorcode() == 0) {
                             ToastUtils.showShort(baseResponse.getMsg());
                             getView().uploadSuccess((String) baseResponse.getData());

                         }


                     }

                     @Override
                     public void onError(@NonNull Throwable e) {
                         super.onError(e);
                     }
                 });
    }
}
