/*
 * Shows one list of search results and reloads it whenever a SearchEvent arrives. The "keyword"
 * argument carries a type code, read in initView. Code "1" builds a two-column staggered grid with
 * a header, searched through getGoodsSearch. Code "3" builds a linear list, searched through
 * getProductListOther. initView then runs a first refresh. The presenter answers through
 * setProductList, showProductList or showError, which pass the data to the matching adapter.
 * Tapping an item in the "3" list fetches promotion info, and setPromotionInfo opens it either in
 * an installed app after a short dialog or in WebViewPddDetailsActivity.
 */
package com.soltarel.www.ui.search;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Switch;

import butterknife.BindView;

import com.selnono.ugo.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.soltarel.www.base.BaseMvpFragment;
import com.soltarel.www.bean.PddListModel;
import com.soltarel.www.bean.PddPromotionModel;
import com.soltarel.www.bean.ProductModel;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.common.mvp_senior.annotaions.CreatePresenterAnnotation;
import com.soltarel.www.event.SearchEvent;
import com.soltarel.www.mvp.contract.SearchDetailsContract;
import com.soltarel.www.mvp.presenter.SearchDetailsPresenter;
import com.soltarel.www.test.PddProductAdapter;
import com.soltarel.www.ui.activity.product.WebViewPddDetailsActivity;
import com.soltarel.www.ui.widget.IntentThirdDialog;
import com.soltarel.www.utils.IntentUtils;
import com.soltarel.www.utils.RecyclerViewUtils;
import com.soltarel.www.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenterAnnotation(SearchDetailsPresenter.class)
public class SearchDetailFragment extends BaseMvpFragment<SearchDetailsContract.View, SearchDetailsPresenter> implements SearchDetailsContract.View  {
    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    /**
     * Only one of productAdapter and pddAdapter is built, chosen by type; the other stays null.
     */
    private SearchDetailAdapter productAdapter;
    private UserModel userModel;
    private String type;




    /**
     * Sort code sent with every query. It starts at "0" and is replaced by the second value of
     * each SearchEvent.
     */
    private String sort = "0";
    private int constellationPosition = 0;
    private List<View> popupViews = new ArrayList<>();
    private RecyclerView recyclerProduct;
    private PddProductAdapter pddAdapter;
    private IntentThirdDialog dialog;
    /**
     * Handler on the main thread for the delayed app launch; onDestroy clears its queue.
     */
    private Handler mHandler = new Handler();
    /**
     * Searches start with this fixed keyword, not the screen's, until the first SearchEvent
     * replaces it.
     */
    private String keyWord = "连衣裙";
    /**
     * Argument key. Despite its text, the value stored under it is the tab's type code.
     */
    private String KEYWORD = "keyword";
   /**
    * Called on a throwaway instance, and it returns a different fragment that carries the code.
    * For example, newInstance("3") yields a page that becomes the linear list.
    */
   public SearchDetailFragment newInstance(String position){
       SearchDetailFragment fragment = new SearchDetailFragment();
       Bundle bundle = new Bundle();
       bundle.putString(KEYWORD,position);
       fragment.setArguments(bundle);
       return fragment;
    }
    @Override
    protected int getLayout() {
        return R.layout.fragment_search_detail;
    }

    @Override
    protected void initView(LayoutInflater layoutInflater) {
        super.initView(layoutInflater);
        // The page takes the screen's SearchEvents until it is destroyed.
        EventBus.getDefault().register(this);
        userModel = UserUtils.getUser(mContext);


        Bundle bundle = getArguments();
        if (bundle != null){

            if (bundle.containsKey(KEYWORD)){
                type = bundle.getString(KEYWORD);
            }
        }

        userModel = UserUtils.getUser(mContext);

        if (TextUtils.equals(type,"1")){
            productAdapter = new SearchDetailAdapter(R.layout.rv_item_search_detail_normal);

            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            // Load-more asks for the next page with isRefresh false and the current keyword and
            // sort. A SearchEvent therefore also changes what later pages fetch.
            productAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    getMvpPresenter().getGoodsSearch(keyWord,sort,userModel.getId(),userModel.getUser_channel_id(),userModel.getLevel(), false);

                }
            }, recyclerView);

            productAdapter.addHeaderView(initTaoBaoHeadView());
            recyclerView.setAdapter(productAdapter);
        }else{
            if (TextUtils.equals(type,"3")){
                pddAdapter = new PddProductAdapter(R.layout.item_product);
                RecyclerViewUtils.initLinerLayoutRecyclerView(recyclerView, mContext);
                recyclerView.setAdapter(pddAdapter);
                // The clicked position indexes getData directly to pick the goods id sent to
                // getPddPromotion. The answer arrives in setPromotionInfo.
                pddAdapter.setOnItemClickListener((adapter, view, position) -> getMvpPresenter().getPddPromotion(
                        userModel.getId(), pddAdapter.getData().get(position).getGoods_id(), userModel.getUser_channel_id()));
                pddAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        getMvpPresenter().getProductListOther(keyWord,sort,userModel.getId(),userModel.getUser_channel_id(), false);

                    }
                }, recyclerView);
            }
        }

        // The first load is a refresh (isRefresh true), not a next page.
        initData(true);

    }

    private void initData(boolean isRefresh){
        // Any type other than "1", including "3", goes through getProductListOther.
        if (TextUtils.equals(type,"1")){
            getMvpPresenter().getGoodsSearch(keyWord,sort,userModel.getId(),userModel.getUser_channel_id(),userModel.getLevel(), isRefresh);
        }else{
            getMvpPresenter().getProductListOther(keyWord,sort,userModel.getId(),userModel.getUser_channel_id(), isRefresh);
        }

    }

    private  View initTaoBaoHeadView() {
        View headView = getLayoutInflater().inflate(R.layout.header_taobao_search, null);
        Switch btnSwitch = headView.findViewById(R.id.btn_switch);

        return headView;
    }

    /**
     * POSTING runs this handler on the thread that posted, so a click on the screen starts the
     * reload inside the post call.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void refreshData(SearchEvent searchEvent){
       // The event's second value becomes the sort code. For example, the popup's third row posts
       // "4", so this query and later load-more pages use sort "4" with the box's keyword.
       sort = searchEvent.getType();
       keyWord = searchEvent.getKeyword();


        // Every registered page reloads from the start, not only the visible tab.
        initData(true);

    }

    @Override
    public void onDestroy() {
        // Unregisters first so no event reaches a page being torn down. Clearing the handler drops
        // a pending app launch, and the dialog is closed before the fragment goes.
        EventBus.getDefault().unregister(this);
        mHandler.removeCallbacksAndMessages(null);
        dialogDiss();
        super.onDestroy();
    }

    @Override
    protected void initEvent() {
        super.initEvent();

    }


    @Override
    public void addOrdel(int p) {

    }

    @Override
    public void setProductList(List<ProductModel> response, boolean isRefresh) {

        // Hands the results to the grid adapter. isRefresh tells the helper whether this is a
        // fresh first page or a next page.
        RecyclerViewUtils.handleNormalAdapter(productAdapter, response, isRefresh);

    }

    @Override
    public void showProductList(List<PddListModel> response, boolean isRefresh) {
        RecyclerViewUtils.handleNormalAdapter(pddAdapter, response, isRefresh);
    }

    @Override
    public void setPromotionInfo(PddPromotionModel response) {
        // The installed-package check picks the route. If the app is present, mobile_url opens
        // through a view intent after the dialog. Otherwise the web-view screen receives
        // we_app_web_view_url under "link".
        if (IntentUtils.checkHasInstalledApp(mContext, "com.xunmeng.pinduoduo")){
            dialogShow();
            //做延迟
            mHandler.postDelayed(new Runnable(){
                public void run() {

                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(response.getMobile_url()));
                    // onDestroy removes this run, so it only starts while the fragment is there.
                    startActivity(intent);

                    dialogDiss();
                }
            }, 1500);
        }else{
            Bundle bundle = new Bundle();
            bundle.putString("link",response.getWe_app_web_view_url());
            IntentUtils.get().goActivity(mContext, WebViewPddDetailsActivity.class,bundle);
        }
    }


    @Override
    public void showError(Throwable e, boolean isRefresh) {
        // Sends the error to whichever adapter this page built, using the same type test as
        // initData.
        RecyclerViewUtils.handError(TextUtils.equals(type,"1") ? productAdapter : pddAdapter, isRefresh);
    }

    private void dialogShow(){
        // Built lazily on first show, with the app name from the string resource. dialogDiss nulls
        // it, so each launch builds a fresh dialog.
        if (dialog == null){
            dialog = new IntentThirdDialog(mContext
                    , mContext.getString(com.jd.jdsdk.R.string.app_name) +"正在标记该件商品"+" "+"即将打开拼多多", "小贴示：先回"+mContext.getString(com.jd.jdsdk.R.string.app_name)+"，再选别的商品哦",R.drawable.ic_pdd);
        }
        dialog.show();

    }

    private void dialogDiss(){
        if (dialog != null){
            dialog.dismiss();
            dialog = null;
        }
    }
}
