/*
 * Pairs a view that shows CategoryModel rows or an error with a presenter that fetches one page of
 * categories, given page index and size as strings.
 */
package com.soltarel.www.mvp.contract;

import com.soltarel.www.bean.CategoryModel;
import com.soltarel.www.common.https.BasePresenter;
import com.soltarel.www.common.https.IBaseView;

import java.util.List;

public interface CategoryContract {

    interface View extends IBaseView {
        /**
         * Carries an isRefresh flag with the failure, though getCategoryData itself takes no such
         * flag.
         */
        void showError(Throwable ex, boolean isRefresh);

        void showCategoryData(List<CategoryModel> data);
    }

    abstract class Presenter extends BasePresenter<CategoryContract.View> {

        public abstract void getCategoryData(String page_index, String page_size );
    }
}
