/*
 * Drives the home tab, which shows either a module list built by the presenter or a fallback
 * layout of banner, icon grid and a toggled two-entry grid, above a category pager with one
 * product list page per category. initView builds the lists, and initEvent fires the first
 * presenter requests and wires up refresh and item clicks. The presenter answers through the set*
 * callbacks, which fill views and end the pull-to-refresh. Header clicks first check a login flag
 * kept in shared preferences. Toolbar clicks read the entries and type stored by setToolbar.
 */
package com.soltarel.www.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.selnono.ugo.R;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.soltarel.www.base.BaseMvpFragment;
import com.soltarel.www.bean.AdvertModel;
import com.soltarel.www.bean.ClassfyModel;
import com.soltarel.www.bean.ComponentsBean;
import com.soltarel.www.bean.IconModel;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.common.mvp_senior.annotaions.CreatePresenterAnnotation;
import com.soltarel.www.mvp.contract.CustomeHomeFragmentContract;
import com.soltarel.www.mvp.presenter.CustomHomeFragmentPresenter;
import com.soltarel.www.ui.activity.XWebViewActivity;
import com.soltarel.www.ui.activity.login.LoginActivity;
import com.soltarel.www.ui.activity.person.IntroductionActivity;
import com.soltarel.www.ui.activity.person.MessageActivity;
import com.soltarel.www.ui.activity.person.PersonalActivity;
import com.soltarel.www.ui.activity.product.ProductDetailsActivity;
import com.soltarel.www.ui.activity.product.ProductListActivity;
import com.soltarel.www.ui.activity.product.ProductListJDActivity;
import com.soltarel.www.ui.activity.product.ProductListPddActivity;
import com.soltarel.www.ui.activity.product.SearchActivity;
import com.soltarel.www.ui.adapter.BasePagerAdapter;
import com.soltarel.www.ui.adapter.ChildAdapter;
import com.soltarel.www.ui.adapter.FastEntranceAdapter;
import com.soltarel.www.ui.adapter.IconAdapter;
import com.soltarel.www.ui.widget.FiltPopuWindow;
import com.selnono.ugo.tool.GlideImageLoader;
import com.soltarel.www.utils.GlideUtil;
import com.soltarel.www.utils.IntentUtils;
import com.soltarel.www.utils.SharePreUtils;
import com.soltarel.www.utils.SpacesItemDecoration;
import com.soltarel.www.utils.TextFontUtils;
import com.soltarel.www.utils.UserUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

@CreatePresenterAnnotation(CustomHomeFragmentPresenter.class)
public class Home1Fragment extends BaseMvpFragment<CustomeHomeFragmentContract.View, CustomHomeFragmentPresenter> implements CustomeHomeFragmentContract.View,OnBannerListener {
    @BindView(R.id.recycler_home)
    RecyclerView recyclerHome;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_normal)
    LinearLayout llNormal;
    @BindView(R.id.ll_custom)
    LinearLayout llCustom;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.ll_category)
    LinearLayout llCategory;

    /**
     * Obtained from the presenter in initRecyclerView; setHomeDelegateAdapter later swaps the
     * module adapters into it.
     */
    private DelegateAdapter delegateAdapter;
    /**
     * Created empty in initView; setHomeDelegateAdapter works from its own parameter of the same
     * name, not from this list.
     */
    private List<DelegateAdapter.Adapter> mAdapters;
    private BasePagerAdapter myAdapter;
    /**
     * Becomes true with the first non-null module list and is never reset here, so a later null
     * result keeps the custom layout rather than falling back to the normal one.
     */
    private boolean isLoaded = false;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    Unbinder unbinder;
    @BindView(R.id.recycler_entrance)
    RecyclerView recyclerEntrance;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.tabs)
    SlidingTabLayout tabs;

    /**
     * initTabs reads this by tab index, so it must hold at least as many entries as the tab count
     * it is given.
     */
    private List<String> timeList = new ArrayList<>();//存放着不同时间段
    private List<String> statusList = new ArrayList<>();//存放着不同时间段的抢购状态

    /**
     * Overwritten for each tab touched, so it only ever refers to the last tab styled.
     */
    private ViewHolder holder;//tablayout自定义的bean
    //下拉更多
    @BindView(R.id.btn_select)
    ImageButton btnSelect;
    @BindView(R.id.appbar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_me)
    ImageView imgMe;
    @BindView(R.id.img_message)
    ImageView imgMessage;
    /**
     * Read once in initView; null when no user is stored, and then every user-info request is
     * skipped.
     */
    private UserModel userModel;
    @BindView(R.id.txt_minute)
    TextView txtMinute;
    @BindView(R.id.txt_app_name)
    TextView txtAppName;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.txt_info_title)
    TextView txtInfoTitle;

    /**
     * Page order in the pager follows this list, so indexOf on a category gives its page index.
     */
    private List<ClassfyModel> classfiy;
    private List<AdvertModel> model;
    /**
     * Set by setToolbar: three entries (left, center, right) when type is 1, two (left, right)
     * when type is 2.
     */
    private List<ComponentsBean> toolbarData;
    private int type;
    /**
     * Index of the selected pager page, updated by onPageSelected and 0 until the first change;
     * refresh uses it to pick the page to reload.
     */
    private int position;
    /**
     * Wraps the two text views of one tab's custom view; a new instance is built on each tab event
     * instead of being stored on the tab.
     */
    class ViewHolder {
        TextView tvTabTime;
        TextView tvTabStatus;

        public ViewHolder(View view) {
            tvTabTime = view.findViewById(R.id.tv_time);
            tvTabStatus = view.findViewById(R.id.tv_status);
        }
    }
    @Override
    protected void initView(LayoutInflater inflater) {
        super.initView(inflater);
        ImmersionBar.with(mActivity)
                .statusBarDarkFont(true, 0.2f).init();
        // Loaded before initRecyclerView and before initEvent, which both depend on whether a
        // stored user exists.
        userModel = UserUtils.getUser(mContext);
        mAdapters = new LinkedList<>();
        initRecyclerView();

        //tab下的recycler
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerEntrance.setLayoutManager(manager);
        recyclerEntrance.addItemDecoration(new SpacesItemDecoration(0));
        List<String> mList = new ArrayList<String>();
        for (int i = 0; i < 5; i++) {
            mList.add(i+"");
        }
        FastEntranceAdapter fastEntranceAdapter = new FastEntranceAdapter(mList);
        recyclerEntrance.setAdapter(fastEntranceAdapter);

        // Two fonts are applied: one to the minute and app-name texts, the other to both titles.
        TextFontUtils.setTextTypeHaiPai(mContext,txtMinute);
        TextFontUtils.setTextTypeHaiPai(mContext,txtAppName);

        TextFontUtils.setTextTypeDTr(mContext,txtInfoTitle);
        TextFontUtils.setTextTypeDTr(mContext,txtTitle);

    }
    /**
     * The presenter configures the module list and returns the adapter that later receives module
     * adapters. The two grids below hold the fallback icons and the extra entries. Nested
     * scrolling is turned off so these lists do not take drag and fling from their scrolling
     * parent.
     */
    private void initRecyclerView() {
        recyclerHome.setNestedScrollingEnabled(false);
        delegateAdapter = getMvpPresenter().initRecyclerView(recyclerHome);

        recyclerChild.setNestedScrollingEnabled(false);
         // Five columns per row, so five icons fill a row and a sixth wraps to the next row.
         GridLayoutManager   manager = new GridLayoutManager(mContext, 5);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerChild.setLayoutManager(manager);
        recyclerChild.addItemDecoration(new SpacesItemDecoration(0));
        recyclerChild.setNestedScrollingEnabled(false);
        childAdapter = new ChildAdapter(R.layout.item_menu);
        recyclerChild.setAdapter(childAdapter);

         // A fresh manager is needed because a LayoutManager can be attached to only one
         // RecyclerView at a time.
         manager = new GridLayoutManager(mContext, 5);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerIcon.setLayoutManager(manager);
        recyclerIcon.addItemDecoration(new SpacesItemDecoration(0));
        iconAdapter = new IconAdapter(R.layout.item_menu);
        recyclerIcon.setAdapter(iconAdapter);



    }


    /**
     * Every branch except btn_select first checks the stored "is_login" flag, which defaults to
     * false, and opens the login screen instead when it is not set.
     */
    @OnClick({R.id.btn_select,R.id.ll_search,R.id.img_me,R.id.toolbar,R.id.img_message,R.id.txt_app_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_select:
                // The icon switches to close while the filter is open; the popup's dismiss
                // listener switches it back.
                btnSelect.setImageResource(R.drawable.ic_close);
                showFilterPopu();
                break;
            case R.id.ll_search:
                if (!((boolean)SharePreUtils.get(mContext,"is_login",false))){
                    IntentUtils.get().goActivity(mContext, LoginActivity.class);
                    return;
                }
                IntentUtils.get().goActivity(mContext, SearchActivity.class);
                break;
            case R.id.toolbar:
                if (!((boolean)SharePreUtils.get(mContext,"is_login",false))){
                    IntentUtils.get().goActivity(mContext, LoginActivity.class);
                    return;
                }
                IntentUtils.get().goActivity(mContext, SearchActivity.class);
                break;
            case R.id.img_me:
                if (!((boolean)SharePreUtils.get(mContext,"is_login",false))){
                    IntentUtils.get().goActivity(mContext, LoginActivity.class);
                    return;
                }
                // Once a toolbar config has arrived, this icon opens the page of entry 0, and only
                // for type 1. For type 2 nothing opens, because setToolbar binds no left icon in
                // that case. PersonalActivity opens only while no config exists.
                if (toolbarData!=null){
                    ComponentsBean bean = null;
                    if (type==1){
                        bean =toolbarData.get(0);
                    }
                    if (bean!=null){
                        IntentUtils.get().goSpecifyPage(mContext,bean);
                    }
                    break;
                }
                IntentUtils.get().goActivity(mContext, PersonalActivity.class);
                break;
            case R.id.img_message:
                if (!((boolean)SharePreUtils.get(mContext,"is_login",false))){
                    IntentUtils.get().goActivity(mContext, LoginActivity.class);
                    return;
                }
                // The right-hand entry is index 2 under type 1 (left, center, right) and index 1
                // under type 2 (left, right), the same indices setToolbar loads into imgMessage.
                if (toolbarData!=null){
                    if (toolbarData!=null){
                        ComponentsBean bean = null;
                        if (type==1){
                            bean =toolbarData.get(2);
                        }
                        if (type==2){
                            bean =toolbarData.get(1);
                        }
                        if (bean!=null){
                            IntentUtils.get().goSpecifyPage(mContext,bean);
                        }
                    }
                    break;
                }
                IntentUtils.get().goActivity(mContext, MessageActivity.class);
                break;
            case R.id.txt_app_name:
                if (!((boolean)SharePreUtils.get(mContext,"is_login",false))){
                    IntentUtils.get().goActivity(mContext, LoginActivity.class);
                    return;
                }
                IntentUtils.get().goActivity(mContext, IntroductionActivity.class);
                break;

        }
    }

    /**
     * FilterPopuWindow
     */
    public void showFilterPopu() {
        if (classfiy == null || classfiy.size() <= 0) {
            ToastUtils.showShort("暂无分类信息");
        } else {
            appBarLayout.setExpanded(false,false);
            appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                        FiltPopuWindow filtPopuWindow = new FiltPopuWindow.Builder(mContext, new FiltPopuWindow.Builder.OnCloseListener() {
                            @Override
                            public void onClick(FiltPopuWindow popuWindow, ClassfyModel classfyModel) {
                                if (popuWindow.isShowing()) {
                                    popuWindow.dismiss();
                                }
                                // A picked category becomes a page index through indexOf, which
                                // works because setClassfiy built the pages in the same order.
                                if (classfiy.contains(classfyModel)){
                                    viewpager.setCurrentItem(classfiy.indexOf(classfyModel));
                                }
                            }
                        }).setColumnCount(4).setDataSource(classfiy).setColorBg(R.color.colorWhite).build().createPop();
                        filtPopuWindow.showAsDropDown(tabs);
                        filtPopuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                btnSelect.setImageResource(R.drawable.ic_more_classify);
                            }
                        });
                        // Called inside the callback, where this is the listener itself, so only
                        // this one-shot listener is removed.
                        appBarLayout.removeOnOffsetChangedListener(this);
                    }
                }
            });

        }
    }

    /**
     * 初始化抢购时段
     *
     * @param count     抢购时段个数
     * @param tabLayout tabLayout
     */
    private void initTabs(int count, final TabLayout tabLayout) {
        holder = null;
        for (int i = 0; i < count; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.tb_two_line_text);
            holder = new ViewHolder(tab.getCustomView());
            holder.tvTabTime.setText(timeList.get(i));
            holder.tvTabStatus.setText(statusList.get(i));
            //首次默认第一个按钮选中效果
            if (i == 0) {
                holder.tvTabTime.setSelected(true);
                holder.tvTabStatus.setSelected(true);
                if (holder.tvTabStatus.getText().toString().equals("已开抢")){
                    tab.getCustomView().setBackgroundResource(R.drawable.bg_tab_red);
                }else {
                    tab.getCustomView().setBackgroundResource(R.drawable.bg_tb_grreen);
                }
            }
        }
        /** 给time_line设置item选择监听 */
        this.tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewpager){
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                holder = new ViewHolder(tab.getCustomView());
                holder.tvTabTime.setSelected(true);
                holder.tvTabStatus.setSelected(true);
                if (holder.tvTabStatus.getText().toString().equals("已开抢")){
                    tab.getCustomView().setBackgroundResource(R.drawable.bg_tab_red);
                }else {
                    tab.getCustomView().setBackgroundResource(R.drawable.bg_tb_grreen);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                holder = new ViewHolder(tab.getCustomView());
                holder.tvTabTime.setSelected(false);
                holder.tvTabStatus.setSelected(false);
                // Resource 0 clears the background, so only the selected tab shows a colour.
                tab.getCustomView().setBackgroundResource(0);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                super.onTabReselected(tab);
            }
        });
    }
    @Override
    public void setClassfiy(List<ClassfyModel> classfiy) {
        this.classfiy = classfiy;
        List<Fragment> listFg = new ArrayList<>();
        List<String> tabTitles = new ArrayList<>();
        for (ClassfyModel model : classfiy) {
            tabTitles.add(model.getName());
            listFg.add(new ProductListFragment().newInstance(model.getKey()));
        }
        initTabViewPager(listFg,tabTitles);
    }

    @Override
    public void setHomeDelegateAdapter(List<DelegateAdapter.Adapter> mAdapters) {
        // A non-null module list switches to the custom layout and installs the list in the shared
        // delegate adapter.
        if (mAdapters!=null){
            isLoaded =true;
            llNormal.setVisibility(View.GONE);
            llCustom.setVisibility(View.VISIBLE);
            delegateAdapter.notifyDataSetChanged();
            delegateAdapter.setAdapters(mAdapters);
            // The app bar measures its header without a height limit, in which the list lays out
            // nothing; it takes the height its modules have within the screen.
            DisplayMetrics screen = getResources().getDisplayMetrics();
            recyclerHome.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.AT_MOST));
            recyclerHome.getLayoutParams().height = recyclerHome.getMeasuredHeight();
            recyclerHome.requestLayout();
        }else {

            // The normal layout and its separate requests for user info, adverts and icons are
            // used only while no custom layout has ever loaded; user info only with a stored user.
            if (!isLoaded){
                llCustom.setVisibility(View.GONE);
                llNormal.setVisibility(View.VISIBLE);
                if (userModel!=null){
                    getMvpPresenter().getUserInfo(userModel.getId(),userModel.getUser_channel_id());
                }
                getMvpPresenter().getAdvert(uid(),channel());
                getMvpPresenter().getIconpage(uid(),channel());
            }
        }
        // Reached in both branches, so the refresh spinner stops whether or not modules came back.
        refreshLayout.finishRefresh();
    }

    /** The stored user's id and channel, empty while signed out (the home tab opens without signing in). */
    private String uid() {
        return userModel == null ? "" : userModel.getId();
    }

    private String channel() {
        return userModel == null ? "" : userModel.getUser_channel_id();
    }

    @Override
    public void setUserModel(UserModel userModel) {
        UserUtils.updateUserInfo(mContext,userModel);
        refreshLayout.finishRefresh();
    }

    @Override
    protected void initImmersionBar() {
        // The toolbar is given the title-bar role so it sits below the status bar. Status-bar text
        // is light here but dark in initView.
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarDarkFont(false, 0.2f).init();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Asks for the custom layout and the icon classification; user info is requested only when
        // a user was stored at startup.
        getMvpPresenter().getCutomData();
        getMvpPresenter().getIconClassify();
        if (userModel!=null){
            getMvpPresenter().getUserInfo(userModel.getId(),userModel.getUser_channel_id());
        }
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reloads only the current category page, chosen by the index kept by
                // onPageSelected; the cast relies on the pager holding only ProductListFragment
                // pages.
                if (myAdapter!=null){
                    ProductListFragment item = (ProductListFragment) myAdapter.getItem(position);
                    item.lazyFetchData();
                }
                if (userModel!=null){
                    getMvpPresenter().getUserInfo(userModel.getId(),userModel.getUser_channel_id());
                }
                // The requests follow the visible layout, matching the choice made in
                // setHomeDelegateAdapter: custom data for the module list, adverts and icons for
                // the normal layout.
                if (llCustom.getVisibility() == View.VISIBLE){
                    getMvpPresenter().getCutomData();

                }else {
                    getMvpPresenter().getAdvert(uid(),channel());
                    getMvpPresenter().getIconpage(uid(),channel());
                }
            }
        });
        iconAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                IconModel iconModel = iconAdapter.getData().get(position);
                // The last item is the entry appended in setIconPage. For example, eight server
                // icons become nine items, and index 8 toggles the extra grid instead of opening a
                // list.
                if (position == iconAdapter.getData().size() - 1) {
                    // 最后一项切换更多入口的显示
                    recyclerChild.setVisibility(recyclerChild.getVisibility() == View.VISIBLE?View.GONE:View.VISIBLE);
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putString("name", iconModel.getName());
                    bundle.putString("key", iconModel.getKey());
                    IntentUtils.get().goActivity(mContext, ProductListActivity.class, bundle);
                }
            }
        });
        childAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions 0 and 1 follow the order of the two entries built in setIconPage; any
                // other position does nothing.
                switch (position){
                    case 0:
                        IntentUtils.get().goActivity(mContext, ProductListJDActivity.class);
                        break;
                    case 1:
                        IntentUtils.get().goActivity(mContext, ProductListPddActivity.class);
                        break;
                }
            }
        });
      
        

    }
    private void initTabViewPager(List<Fragment> fragments, List<String> tabTitles) {
        // The child fragment manager is used because the pages live inside this fragment.
        FragmentManager fragmentManager = getChildFragmentManager();
        myAdapter = new BasePagerAdapter(fragmentManager, fragments, tabTitles);
        viewpager.setAdapter(myAdapter);
        // Setting the limit to the page count keeps every page alive, so switching tabs does not
        // recreate pages and getItem in the refresh listener returns a built page.
        viewpager.setOffscreenPageLimit(fragments.size());
        tabs.setViewPager(viewpager);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The outer class is named because the callback's parameter hides the field of the
                // same name.
                Home1Fragment.this.position = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.recycler_icon)
    RecyclerView recyclerIcon;
    @BindView(R.id.recycler_child)
    RecyclerView recyclerChild;

    private ChildAdapter childAdapter;
    private IconAdapter iconAdapter;

    @Override
    public void setAdvert(List<AdvertModel> model) {
        this.model = model;
        List<String> list =new ArrayList<>();
        for (AdvertModel advertModel:model){
            list.add(advertModel.getImage());
        }
        banner.setOnBannerListener(this);
        banner.setImages(list).setImageLoader(new GlideImageLoader()).start();
    }

    @Override
    public void setIconPage(List<IconModel> iconList) {
        iconList.add(new IconModel("其他","京东","http://cdn.example/20181203/5c04f27f65baf-49839402390885.jpg"));
        iconAdapter.setNewData(iconList);
        refreshLayout.finishRefresh();
        List<IconModel> childList =new ArrayList<>();
        childList.add(new IconModel("京东","京东","http://5b0988e595225.cdn.sohucs.com/images/20170903/814f6e0a4cbf40f6ad607d212f369424.jpeg"));
        childList.add(new IconModel("拼多多","拼多多","http://file16.zk71.com/File/CorpProductImages/2017/08/08/0_wenxia-1008_0_20170808155021.jpg"));
        childAdapter.setNewData(childList);
    }


    @Override
    public void setToolbar(List<ComponentsBean> componentsBean, int type) {
        toolbarData = componentsBean;
        this.type = type;
        if (type ==1){//图标图片
            ComponentsBean left =componentsBean.get(0);
            ComponentsBean center =componentsBean.get(1);
            ComponentsBean right =componentsBean.get(2);
            if (left!=null){
                GlideUtil.loadIntoUseFitWidth(mContext,left.getImage(),imgMe);
            }
            if (right!=null){
                GlideUtil.loadIntoUseFitWidth(mContext,right.getImage(),imgMessage);
            }
            if (center!=null){
                GlideUtil.showImageViewLinearLayout(mContext,center.getImage(),llTitle);
            }
        }if (type==2){//文字图片
            ComponentsBean right =componentsBean.get(1);
            ComponentsBean left =componentsBean.get(0);
            if (right!=null){
                GlideUtil.loadIntoUseFitWidth(mContext,right.getImage(),imgMessage);
            }
            if (left!=null){
                GlideUtil.showImageViewLinearLayout(mContext,left.getImage(),llTitle);
            }
        }

    }

    @Override
    public void setHaseToolBar(boolean haseToolBar) {
        if (!haseToolBar){
            txtTitle.setText(mContext.getString(R.string.app_name));

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void OnBannerClick(int position) {
        Bundle bundle =new Bundle();
        switch (model.get(position).getType()){
            case 1:
                bundle.putString("link",model.get(position).getLink());
                IntentUtils.get().goActivity(mContext, XWebViewActivity.class, bundle);
                break;
            case 2:
                bundle.putString("item_id",model.get(position).getLink());
                IntentUtils.get().goActivity(mContext, ProductDetailsActivity.class, bundle);
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_home1;
    }

}
