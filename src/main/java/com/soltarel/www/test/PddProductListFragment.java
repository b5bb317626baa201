/*
 * Shows a keyword search list of Pdd products with a four-tab drop-down menu whose choices set the
 * sort code sent to the presenter. Arguments supply the keyword. initView builds the menu, the
 * list and its adapter, and initEvent wires the clicks. Every sort choice rewrites the shared sort
 * field and reloads through lazyFetchData, and results and errors come back through the view
 * callbacks. A product tap asks the presenter for promotion links; setPromotionInfo then opens the
 * external app after a short dialog, or falls back to an in-app web page, while the collection
 * button toggles a saved item and addOrdel refreshes that row.
 */
package com.soltarel.www.test;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnono.ugo.R;
import com.blankj.utilcode.util.ToastUtils;
import com.soltarel.www.base.BaseMvpFragment;
import com.soltarel.www.bean.PddListModel;
import com.soltarel.www.bean.PddPromotionModel;
import com.soltarel.www.bean.SelectModel;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.common.mvp_senior.annotaions.CreatePresenterAnnotation;
import com.soltarel.www.common.widget.dropmenu.DropDownMenu;
import com.soltarel.www.mvp.contract.ProductListPddContract;
import com.soltarel.www.mvp.presenter.ProductListPddPresenter;
import com.soltarel.www.ui.activity.login.LoginActivity;
import com.soltarel.www.ui.activity.product.WebViewPddDetailsActivity;
import com.soltarel.www.ui.adapter.DropMenuAdapter;
import com.soltarel.www.ui.widget.IntentThirdDialog;
import com.soltarel.www.utils.IntentUtils;
import com.soltarel.www.utils.RecyclerViewUtils;
import com.soltarel.www.utils.SharePreUtils;
import com.soltarel.www.utils.UserUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 功能：拼多多商品搜索
 */
@CreatePresenterAnnotation(ProductListPddPresenter.class)
public class PddProductListFragment extends BaseMvpFragment<ProductListPddContract.View,ProductListPddPresenter> implements ProductListPddContract.View {


    //参数
    private String KEYWORD = "keyword";
    /**
     * Shared by lazyFetchData and the load-more listener, so later pages use whatever ordering was
     * last chosen in any tab.
     */
    private String sort = "0";//排序 0：综合 3、4：价格 5、6：月销量 7、8：优惠券金额
    /**
     * Stays null when the fragment has no arguments, and is passed as-is to every list request.
     */
    private String key;
    /**
     * Read once in initView; every request and click handler below dereferences it.
     */
    private UserModel userModel;

    //适配器
    private PddProductAdapter productAdapter;
    private DropMenuAdapter saleAdapter,commisionAdapter,dropMenuAdapter;
    @BindView(value = R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    //弹框
    @BindView(value = R.id.dropDownMenu)
    DropDownMenu dropDownMenu;
    /**
     * Order matches popupViews: index 0 gets a blank view, and indices 1 to 3 get the sales, price
     * and coupon lists.
     */
    private String headers[] = {"综合", "销量", "价格", "筛选"};
    private List<View> popupViews = new ArrayList<>();
    /**
     * Not bound by ButterKnife; it is found inside the menu's content view, so it stays null until
     * initDropMenu has run.
     */
    private RecyclerView recyclerProduct;

    //跳转拼多多
    private IntentThirdDialog dialog;
    /**
     * Created with the looper of the thread that constructs the fragment; it carries the delayed
     * app launch and is cleared in onDestroy.
     */
    private Handler mHandler = new Handler();

    /**
     * Builds a separate fragment and stores the keyword under the KEYWORD key, where initView
     * reads it back; the receiving instance is left unchanged.
     */
    public PddProductListFragment newInstance(String keyword) {
        PddProductListFragment fragment = new PddProductListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEYWORD, keyword);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        super.initView(inflater);
        Bundle bundle = getArguments();
        if (bundle != null) {
            key = bundle.getString(KEYWORD);
        }
        userModel = UserUtils.getUser(mContext);
        // The null check keeps the menu from being built twice if initView runs again on this
        // instance, since initDropMenu appends to popupViews and assigns recyclerProduct.
        if (recyclerProduct == null){
            initDropMenu();
        }
        // A fresh adapter and header are made on every call, even when the menu and list are
        // reused.
        productAdapter = new PddProductAdapter(R.layout.rv_item_pdd_product_list);
        // A layout manager is only installed when the list has none, so a reused list keeps its
        // existing one.
        if (recyclerProduct.getLayoutManager() == null){
            RecyclerViewUtils.initHeaderRecyclerView(recyclerProduct,mContext);
        }
        View view = getLayoutInflater().inflate(R.layout.banner_height_150,null);
        productAdapter.addHeaderView(view);
        recyclerProduct.setAdapter(productAdapter);
    }

    /**
     * 初始化筛选框
     */
    private void initDropMenu() {
        // Each block below builds two SelectModel options whose id is a sort code from the sort
        // field comment; for example, choosing 价格(从高到低) later sets sort to "4".
        View saleView, commisionView, dropMenuView;
        {
            // saleList
            List<SelectModel> saleList = new ArrayList<>();
            saleList.add(new SelectModel("5","月销量(从低到高)",false));
            saleList.add(new SelectModel("6","月销量(从高到低)",false));
            saleView = getLayoutInflater().inflate(R.layout.layout_recyclerview, null);
            RecyclerView recycler = ButterKnife.findById(saleView,R.id.recycler);
            saleAdapter = new DropMenuAdapter(R.layout.item_filter);
            RecyclerViewUtils.initLinerLayoutRecyclerView(recycler,mContext);
            recycler.setAdapter(saleAdapter);
            saleAdapter.setNewData(saleList);
        }

        {   //commisionlist
            List<SelectModel> commisionList = new ArrayList<>();
            commisionList.add(new SelectModel("3","价格(从低到高)",false));
            commisionList.add(new SelectModel("4","价格(从高到低)",false));
            commisionView = getLayoutInflater().inflate(R.layout.layout_recyclerview, null);
            RecyclerView recycler = ButterKnife.findById(commisionView,R.id.recycler);
            commisionAdapter = new DropMenuAdapter(R.layout.item_filter);
            RecyclerViewUtils.initLinerLayoutRecyclerView(recycler,mContext);
            recycler.setAdapter(commisionAdapter);
            commisionAdapter.setNewData(commisionList);
        }

        {   //筛选List
            List<SelectModel> dropMenuList = new ArrayList<>();
            dropMenuList.add(new SelectModel("7","优惠券金额(从低到高)",false));
            dropMenuList.add(new SelectModel("8","优惠券金额(从高到低)",false));
            dropMenuView = getLayoutInflater().inflate(R.layout.layout_recyclerview, null);
            RecyclerView recycler = ButterKnife.findById(dropMenuView,R.id.recycler);
            dropMenuAdapter = new DropMenuAdapter(R.layout.item_filter);
            RecyclerViewUtils.initLinerLayoutRecyclerView(recycler,mContext);
            recycler.setAdapter(dropMenuAdapter);
            dropMenuAdapter.setNewData(dropMenuList);
        }

        // init popupViews
        popupViews.add(new View(mContext));//综合
        // The plain View added just above gives the 综合 tab an empty popup, so the four views line
        // up with the four headers.
        popupViews.add(saleView);
        popupViews.add(commisionView);
        popupViews.add(dropMenuView);

        // init contentView
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_filter_content, null);
        // This is where recyclerProduct gets its value; the product list lives inside the menu's
        // content view.
        recyclerProduct = ButterKnife.findById(contentView,R.id.recycler);

        // init dropDownMenu
        dropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, contentView);
    }

    /**
     * 获取数据
     */
    @Override
    protected void lazyFetchData() {
        super.lazyFetchData();
        // The last argument is true here and false in the load-more listener, which is the only
        // difference between the two requests.
        getMvpPresenter().getProductListOther(key,sort,userModel.getId(),userModel.getUser_channel_id(),true);
    }

    /**
     * 事件初始化
     */
    @Override
    protected void initEvent() {
        super.initEvent();
        //加载
        productAdapter.setOnLoadMoreListener(() -> getMvpPresenter().getProductListOther(key,sort,userModel.getId(),userModel.getUser_channel_id(),false),recyclerProduct);

        //点击跳转
        productAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Login state comes from the is_login preference, read as false when unset; without it
            // the user is sent to login and nothing is requested.
            boolean isLogin = (boolean) SharePreUtils.get(mContext,"is_login",false);
            if (!isLogin){
                IntentUtils.get().goActivity(mContext, LoginActivity.class);
               return;
            }
            PddListModel pddListModel = productAdapter.getData().get(position);
            // The presenter answers through setPromotionInfo.
            getMvpPresenter().getPddPromotion(userModel.getId(),pddListModel.getGoods_id(),userModel.getUser_channel_id());
        });
        //点击事件
        saleAdapter.setOnItemClickListener((adapter, view, position) -> {
            SelectModel selectModel = saleAdapter.getData().get(position);
            // Picking an option replaces the sort code and reloads with the same request
            // lazyFetchData makes; the other two lists below do the same.
            sort = selectModel.getId();
            lazyFetchData();
            dropDownMenu.closeMenu();
        });

        commisionAdapter.setOnItemClickListener((adapter, view, position) -> {
            SelectModel selectModel = commisionAdapter.getData().get(position);
            sort = selectModel.getId();
            lazyFetchData();
            dropDownMenu.closeMenu();
        });

        dropMenuAdapter.setOnItemClickListener((adapter, view, position) -> {
            SelectModel selectModel = dropMenuAdapter.getData().get(position);
            sort = selectModel.getId();
            lazyFetchData();
            dropDownMenu.closeMenu();
        });

        // Resets to code "0", the combined ordering, reloads, and closes the menu only if it is
        // open.
        dropDownMenu.setListener(() -> {
            sort = "0";
            lazyFetchData();
            if (dropDownMenu.isShowing())
                dropDownMenu.closeMenu();
        });

        //点击事件
        productAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()){
                case R.id.txt_collection:
                    // Same preference check as the item click, but here a toast is shown and the
                    // login screen is opened through goActivityKill.
                    boolean isLogin = (boolean) SharePreUtils.get(mContext,"is_login",false);

                    if (!isLogin){
                        ToastUtils.showShort(R.string.please_login);
                        IntentUtils.get().goActivityKill(mContext, LoginActivity.class);
                        return;
                    }
                    PddListModel pddListModel = productAdapter.getData().get(position);

                    //取消
                    if (TextUtils.equals(pddListModel.getCollection(),"1")){
                        getMvpPresenter().appCollectionDel(pddListModel.getGoods_id(),userModel.getId(),userModel.getUser_channel_id(),position);
                    }else {//添加
                        // The row position travels with the request so addOrdel can refresh just
                        // that row; the promotion rate is turned into a string by concatenation.
                        getMvpPresenter().appCollectionAdd(
                                pddListModel.getGoods_id(),
                                pddListModel.getThumb_url(),
                                pddListModel.getGoods_name(),
                                pddListModel.getSource(),
                                pddListModel.getPrice(),
                                pddListModel.getItem_end_price(),
                                pddListModel.getCoupon_discount(),
                                "",
                                pddListModel.getPromotion_rate()+"",
                                userModel.getId(),
                                userModel.getUser_channel_id(),position);
                    }
                    break;
            }

        });

    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_product_list;
    }

    /**
     * 拼多多商品列表
     * @param resultBeanList
     * @param isRefresh
     */
    @Override
    public void showProductList(List<PddListModel> resultBeanList, boolean isRefresh) {
        // The refresh flag from the presenter is passed on so handleAdapter can tell a first load
        // from an appended page.
        RecyclerViewUtils.handleAdapter(productAdapter,refreshLayout, resultBeanList, isRefresh);
    }

    @Override
    public void showError(Throwable throwable, boolean isLoadMore) {
        // The load-more flag is passed on so the adapter's error handling can tell the two kinds
        // of request apart.
        RecyclerViewUtils.handError(productAdapter,isLoadMore);
    }

    @Override
    public void setPromotionInfo(PddPromotionModel model) {
        //安装了拼多多打开
        if (IntentUtils.checkHasInstalledApp(mContext,"com.xunmeng.pinduoduo")){
            dialogShow();
            // The 1500 ms delay keeps the notice dialog on screen before leaving for the other
            // app. The dialog is dismissed only after startActivity has been called, and
            // onDestroy drops the run if the fragment goes first.
            mHandler.postDelayed(()->{
                // Runs only when the package checked above is installed; the mobile_url link is
                // opened through an ACTION_VIEW intent.
                Intent intent= new Intent(Intent.ACTION_VIEW, Uri.parse(model.getMobile_url()));
                startActivity(intent);
                dialogDiss();
            },1500);
        }else{//未安装打开网页
            // Without that package, the we_app_web_view_url is handed to the in-app web page under
            // the link key.
            Bundle bundle = new Bundle();
            bundle.putString("link",model.getWe_app_web_view_url());
            IntentUtils.get().goActivity(mContext, WebViewPddDetailsActivity.class,bundle);
        }
    }

    @Override
    public void addOrdel(int position) {
        // Called after a collection add or delete, with the row position that initEvent sent
        // along.
        productAdapter.notifyData(position);
    }

    @Override
    public void showPddCategory(List<PddCategoryBean> resultBeanList) {
    }

    private void dialogShow(){

        // The dialog is made lazily, with the app name read from resources; dialogDiss sets it
        // back to null, so each launch after a dismiss builds a new one.
        if (dialog == null){
            dialog = new IntentThirdDialog(mContext,mContext.getString(com.jd.jdsdk.R.string.app_name)+"正在标记该件商品 即将打开拼多多","小贴示：先回"+mContext.getString(com.jd.jdsdk.R.string.app_name)+"，再选别的商品哦",R.drawable.ic_pdd);
        }
        dialog.show();
    }

    private void dialogDiss(){

        if (dialog != null){
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onDestroy() {
        // A null token removes every pending callback, so the delayed launch cannot run after
        // destruction; the dialog is then dismissed before super runs.
        mHandler.removeCallbacksAndMessages(null);
        dialogDiss();
        super.onDestroy();
    }
}
