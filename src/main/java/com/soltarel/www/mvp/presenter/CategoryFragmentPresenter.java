package com.soltarel.www.mvp.presenter;

import com.soltarel.www.bean.CategoryModel;
import com.soltarel.www.common.https.ProgressObserver;
import com.soltarel.www.common.https.rxUtils.RxUtil;
import com.soltarel.www.common.utils.Utils;
import com.soltarel.www.mvp.contract.CategoryContract;
import com.soltarel.www.mvp.model.CategoryModule;

import java.util.List;

/**
 * <b>包名：</b>com.soltarel.www.mvp.presenter<br>
 */

public class CategoryFragmentPresenter extends CategoryContract.Presenter {
    @Override
    public void getCategoryData(String cid, String floor_id) {
        // Fetches the categories for cid and floor_id. The result is switched to the main thread
        // and unwrapped by handResult before the view sees it.
        CategoryModule.getInstance(Utils.getContext())
                .getCategoryData(cid,floor_id)
                .compose(RxUtil.observableIO2Main(getView()))
                .compose(RxUtil.handResult())
                .subscribe(new ProgressObserver<List<CategoryModel>>(this,true,"加载中...") {
                    @Override
                    public void onSuccess(List<CategoryModel> categoryModels) {
                        // Runs on the main thread, so the view may update widgets directly.
                        getView().showCategoryData(categoryModels);
                    }
                });
    }

}
