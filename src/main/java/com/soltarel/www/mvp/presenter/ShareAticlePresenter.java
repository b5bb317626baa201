/*
 * Loads three kinds of share content for one view: a paged article list, a paged product list
 * whose next page is named by the server, and the share data for one product. Each method takes a
 * request from a model singleton, composes it with RxUtil transformers tied to the view, and
 * reports through a ProgressObserver back to the view. The two paging methods keep their own
 * cursor fields between calls, so each load-more continues from where the previous call on this
 * presenter left off.
 */
package com.soltarel.www.mvp.presenter;

import android.support.annotation.NonNull;

import com.soltarel.www.bean.ArticleModel;
import com.soltarel.www.bean.GoodsShareModel;
import com.soltarel.www.bean.ProductRecommendModel;
import com.soltarel.www.common.https.BasePageResponse;
import com.soltarel.www.common.https.Optional;
import com.soltarel.www.common.https.ProgressObserver;
import com.soltarel.www.common.https.rxUtils.RxUtil;
import com.soltarel.www.common.utils.Utils;
import com.soltarel.www.mvp.contract.ShareAticleContract;
import com.soltarel.www.mvp.model.MainModel;
import com.soltarel.www.mvp.model.SkillModule;

import java.util.List;

/**
 * 分享文案
 */
public class ShareAticlePresenter extends ShareAticleContract.Presenter {

    /**
     * Page counter shared by every shareAticle call; it is reset or advanced before each request,
     * and a failed load-more takes it back.
     */
    private int currentPage= 1;
    //淘宝
    private String page = "1";

    /**
     * A refresh starts again at page 1, and any other call asks for the page after the last one.
     * The result or error goes to the view with the caller's flag.
     */
    @Override
    public void shareAticle(int type, String userId, String token, boolean isRfresh) {
        if (isRfresh){
            currentPage = 1;
        }else{
            // The counter advances here and goes back if this request fails, so a retry after an
            // error asks for the failed page again.
            currentPage++;
        }

        SkillModule.getInstance(Utils.getContext())
                .shareAticle(type,currentPage,userId,token)
                .compose(RxUtil.observableIO2Main(getView()))
                .compose(RxUtil.handleNullresult())
                .subscribe(new ProgressObserver<Optional<List<ArticleModel>>> (this,true,"加载中...") {
                    @Override
                    public void onSuccess(Optional<List<ArticleModel>> optional) {
                        // The list goes to the view together with the same refresh flag the caller
                        // passed in.
                        getView().showAticleList(optional.get(),isRfresh);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        // Only a load-more moved the counter, so only it moves it back. For
                        // example, with pages 1 and 2 shown, a failed request for page 3 leaves
                        // currentPage at 2.
                        if (!isRfresh) currentPage--;
                        getView().showError(e,isRfresh);

                    }
                });
    }

    /**
     * Unlike shareAticle, the cursor is not changed before the request. A refresh resets it to
     * "1"; otherwise the value stored by the last successful response is sent as is.
     */
    @Override
    public void getShareTaoBao(String userId, String token,final boolean isRefresh) {
        if (isRefresh){
            page ="1";
        }
        SkillModule.getInstance(Utils.getContext())
                .getShareTaoBao(page,userId,token)
                .compose(RxUtil.observableIO2Main(getView()))
                .compose(RxUtil.handNoResponseResult())
                .subscribe(new ProgressObserver<BasePageResponse<List<ProductRecommendModel>>>(this,true,"加载中...") {
                    @Override
                    public void onSuccess(BasePageResponse<List<ProductRecommendModel>> response) {
                        if (response.getErrorcode()==0){
                            // The next cursor comes from the response and is stored whenever the
                            // error code is 0, even if the data turns out to be null. A failed
                            // request leaves it untouched, so the next load-more repeats the same
                            // page.
                            page = response.getNext();
                            if (response.getData()!=null){
                                getView().showShareTaoBao(response.getData(),isRefresh);
                            }else {
                                // A null data list is reported as an error with a plain Throwable
                                // that carries no message.
                                getView().showError(new Throwable(),isRefresh);
                            }

                        }else {
                            // A nonzero error code also ends in showError, and page keeps its old
                            // value.
                            getView().showError(new Throwable(),isRefresh);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        // Stream errors reach the view as well, and page is not changed here.
                        getView().showError(e,isRefresh);

                    }
                });
    }

    /**
     * Fetches the share data for one product and hands it to the view. No cursor is involved.
     */
    @Override
    public void goodsShare(String skuId, String userId, String token) {
        MainModel.getInstance(Utils.getContext())
                .goodsShare(skuId,userId,token)
                .compose(RxUtil.observableIO2Main(getView()))
                .compose(RxUtil.handResult())
                .subscribe(new ProgressObserver<GoodsShareModel>(this,true,"加载中...") {
                    @Override
                    public void onSuccess(GoodsShareModel model) {
                        getView().setResult(model);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Failure goes no further than ProgressObserver's own handling, and the
                        // view gets no error callback from this method.
                        super.onError(e);
                    }
                });
    }


}
