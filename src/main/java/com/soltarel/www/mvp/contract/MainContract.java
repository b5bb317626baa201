/*
 * Pairs five presenter requests with five view callbacks: getAdvert with setAdvert, getJdPddSearch
 * with setJdPddResult, getViewNav with setViewNav, getHomePop with setHomePop, and getLevelMode
 * with showOrderFragment. Only showOrderFragment takes a plain boolean rather than a model or
 * list.
 */
package com.soltarel.www.mvp.contract;

import com.soltarel.www.bean.ComponentsBean;
import com.soltarel.www.bean.HomePopModel;
import com.soltarel.www.bean.JdSearchModel;
import com.soltarel.www.bean.NavModel;
import com.soltarel.www.common.https.BasePresenter;
import com.soltarel.www.common.https.IBaseView;

import java.util.List;

public interface MainContract {

    interface View extends IBaseView {

        void setAdvert(ComponentsBean model);

        void setJdPddResult(JdSearchModel model);

        void setViewNav(List<NavModel> models);

        /**
         * Receives a plain boolean where every other callback here takes a model or a list.
         */
        void showOrderFragment(boolean model);

        void setHomePop(HomePopModel model);

    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void getAdvert();

        /**
         * Every argument is a string except the last, page_index, which is an int.
         */
        public abstract void getJdPddSearch(String search_key, String i, String keyword_type, String currentUserId, String total_num, int page_index);

        public abstract void getViewNav();

        public abstract void getLevelMode(String mUserToken, String currentUserId);

        public abstract void getHomePop(String mUserToken, String currentUserId);
    }

}
