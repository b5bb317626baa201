package com.soltarel.www.mvp.contract;

import android.support.v7.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.soltarel.www.bean.AdvertModel;
import com.soltarel.www.bean.ClassfyModel;
import com.soltarel.www.bean.ComponentsBean;
import com.soltarel.www.bean.IconModel;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.common.https.BasePresenter;
import com.soltarel.www.common.https.IBaseView;

import java.util.List;

/**
 * The home tab: its custom layout (vlayout adapters and toolbar) or, without one, the normal
 * layout's banners and icons; its category tabs and the signed-in user.
 */
public interface CustomeHomeFragmentContract {

    interface View extends IBaseView {
        void setClassfiy(List<ClassfyModel> classfiy);

        /** The custom layout's adapters, or null when there is none. */
        void setHomeDelegateAdapter(List<DelegateAdapter.Adapter> mAdapters);

        void setUserModel(UserModel userModel);

        /**
         * Used for the normal layout, when setHomeDelegateAdapter got null.
         */
        void setAdvert(List<AdvertModel> model);

        void setIconPage(List<IconModel> iconList);

        void setToolbar(List<ComponentsBean> componentsBean, int type);

        void setHaseToolBar(boolean haseToolBar);
    }

    abstract class Presenter extends BasePresenter<CustomeHomeFragmentContract.View> {

        /** Lays the list out with vlayout and answers the adapter the custom modules go into. */
        public abstract DelegateAdapter initRecyclerView(RecyclerView recyclerView);

        /**
         * Loads the custom layout; its adapters, or null, reach setHomeDelegateAdapter.
         */
        public abstract void getCutomData();

        public abstract void getIconClassify();

        public abstract void getUserInfo(String uid, String channel);

        /**
         * getAdvert and getIconpage fill the normal layout's banners and icons.
         */
        public abstract void getAdvert(String uid, String channel);

        public abstract void getIconpage(String uid, String channel);
    }
}
