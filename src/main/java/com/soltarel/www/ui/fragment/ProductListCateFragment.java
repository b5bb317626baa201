/*
 * Shows a category's products under a three-tab drop-down menu that sets the sort order, fetches
 * pages through ProductListPresenter and gets the results back through the
 * ProductListContract.View callbacks. initView reads keyword and cid from the arguments and builds
 * the menu and the product list, and initEvent then sets listeners on the adapters and views those
 * steps created. Each sort choice writes the shared sort field and calls lazyFetchData, so the
 * next request uses it. Results, errors and collection changes come back to
 * showCategoryProductList, showError and addOrdel, which pass them to the product adapter.
 */
package com.soltarel.www.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnono.ugo.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.soltarel.www.base.BaseMvpFragment;
import com.soltarel.www.bean.ProductModel;
import com.soltarel.www.bean.SelectModel;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.common.mvp_senior.annotaions.CreatePresenterAnnotation;
import com.soltarel.www.common.widget.dropmenu.DropDownMenu;
import com.soltarel.www.mvp.contract.ProductListContract;
import com.soltarel.www.mvp.presenter.ProductListPresenter;
import com.soltarel.www.ui.activity.login.LoginActivity;
import com.soltarel.www.ui.activity.product.ProductDetailsActivity;
import com.soltarel.www.ui.adapter.DropMenuAdapter;
import com.soltarel.www.ui.adapter.ProductAdapter;
import com.soltarel.www.utils.IntentUtils;
import com.soltarel.www.utils.RecyclerViewUtils;
import com.soltarel.www.utils.SharePreUtils;
import com.soltarel.www.utils.UserUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@CreatePresenterAnnotation(ProductListPresenter.class)
public class ProductListCateFragment extends BaseMvpFragment<ProductListContract.View, ProductListPresenter> implements ProductListContract.View{

    private DropMenuAdapter saleAdapter;
    private DropMenuAdapter commisionAdapter;
    private ProductAdapter productAdapter;
    private RecyclerView recyclerProduct;
    private UserModel userModel;
    /**
     * Filled from the arguments in initView; left null when no arguments are set, and passed as
     * they are to every request.
     */
    private String cid;
    private String keyword;
    /**
     * Bundle keys shared by newInstance and initView; the two must match for keyword and cid to
     * reach the new fragment.
     */
    private String KEYWORD="keyword";
    private String CID="cid";
    /**
     * Sort code sent with each request: "0" until a choice is made, "1" after a header tab click,
     * "2" or "3" from the sales menu and "4" or "5" from the price menu.
     */
    private String sort="0";

    @BindView(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;
    /**
     * Tab titles; their order must match popupViews, which initDropMenu fills with one view per
     * title.
     */
    private String headers[] = {"最新","销量", "价格"};
    private List<View>popupViews = new ArrayList<>();

    /**
     * Builds a new fragment with keyword and cid in its arguments under the keys above; of this
     * instance only those key strings are used.
     */
    public ProductListCateFragment newInstance(String keyword,String cid){
        ProductListCateFragment fragment=new ProductListCateFragment();
        Bundle bundle=new Bundle();
        bundle.putString(KEYWORD,keyword);
        bundle.putString(CID,cid);
        fragment.setArguments(bundle);
        return fragment;
    }



    @Override
    protected int getLayout() {
        return R.layout.fragment_product_list;
    }

    @Override
    protected void initView(LayoutInflater mInflater) {
        super.initView(mInflater);
        Bundle bundle=getArguments();
        if(bundle!=null){
            keyword=bundle.getString(KEYWORD);
            cid=bundle.getString(CID);
        }

        // The user's level is passed to the product rows, and the id and channel id go with every
        // request and collection call.
        userModel= UserUtils.getUser(mContext);
        // initDropMenu is the only place recyclerProduct is assigned, so it must run before the
        // adapter and layout manager are set below; it runs for each new view, which needs its
        // own menu, after popupViews is emptied of the views of an earlier one.
        popupViews.clear();
        initDropMenu();
        productAdapter=new ProductAdapter(R.layout.item_product,userModel.getLevel());
        // A new view's list gets its layout manager here, and each view gets the new adapter.
        if(recyclerProduct.getLayoutManager()==null){
            RecyclerViewUtils.initHeaderRecyclerView(recyclerProduct,mContext);
        }
        recyclerProduct.setAdapter(productAdapter);

    }

    private void initDropMenu() {
        List<SelectModel>saleLists=new ArrayList<>();
        saleLists.add(new SelectModel("3","销量(从低到高)",false));
        saleLists.add(new SelectModel("2","销量(从高到低)",false));

        // Each menu panel is its own inflated list with its own DropMenuAdapter; the SelectModel
        // id, not the label, becomes the sort code.
        View saleView=getLayoutInflater().inflate(R.layout.layout_recyclerview,null);
        RecyclerView recycler=ButterKnife.findById(saleView,R.id.recycler);
        saleAdapter=new DropMenuAdapter(R.layout.item_filter);
        RecyclerViewUtils.initLinerLayoutRecyclerView(recycler,mContext);
        recycler.setAdapter(saleAdapter);
        saleAdapter.setNewData(saleLists);

        List<SelectModel>commisionLists=new ArrayList<>();
        commisionLists.add(new SelectModel("4","价格(从低到高)",false));
        commisionLists.add(new SelectModel("5","价格(从高到低)",false));

        View commisionView=getLayoutInflater().inflate(R.layout.layout_recyclerview,null);
        RecyclerView commisionRecycler=ButterKnife.findById(commisionView,R.id.recycler);
        commisionAdapter=new DropMenuAdapter(R.layout.item_filter);
        RecyclerViewUtils.initLinerLayoutRecyclerView(commisionRecycler,mContext);
        commisionRecycler.setAdapter(commisionAdapter);
        commisionAdapter.setNewData(commisionLists);

        // The first header gets an empty placeholder view so that indexes 1 and 2 line up with the
        // sales and price headers.
        popupViews.add(new View(mContext));
        popupViews.add(saleView);
        popupViews.add(commisionView);
        // The product list lives inside the content view handed to the menu, so recyclerProduct is
        // looked up here and not bound from the fragment layout.
        View contentView= LayoutInflater.from(mContext).inflate(R.layout.layout_filter_content,null);
        recyclerProduct=ButterKnife.findById(contentView,R.id.recycler);
        dropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, contentView);
    }


    @Override
    protected void lazyFetchData() {
        super.lazyFetchData();
        // Requests 20 items, page "1", with the current sort; true marks a refresh, which comes
        // back as isRefresh in showCategoryProductList or showError.
        getMvpPresenter().getCategoryproductlist(keyword,"20",cid,"1",sort,userModel.getId(),userModel.getUser_channel_id(),true);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // All listeners below use productAdapter, saleAdapter, commisionAdapter and
        // recyclerProduct, so this must run after initView has created them.
        productAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Sends the same page "1" and sort as the first fetch but with false, so the
                // result comes back as a load-more response and not a refresh.
                getMvpPresenter().getCategoryproductlist(keyword,"20",cid,"1",sort,userModel.getId(),userModel.getUser_channel_id(),false);
            }
        },recyclerProduct);

        productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The login flag is read from shared preferences on each tap and defaults to
                // false, so a user who has never logged in goes to LoginActivity and not to the
                // details.
                boolean isLogin= (boolean) SharePreUtils.get(mContext,"is_login",false);
                if(!isLogin){
                    IntentUtils.get().goActivity(mContext, LoginActivity.class);
                    return;
                }
                ProductModel model= productAdapter.getItem(position);
                Bundle bundle=new Bundle();
                bundle.putString("item_id",model.getItem_id());
                bundle.putString("source",model.getSource());
                IntentUtils.get().goActivity(mContext, ProductDetailsActivity.class,bundle);
            }
        });

        saleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the second row, for example, sets sort to "2"; lazyFetchData then
                // reloads from page "1" before the panel closes.
                SelectModel model= saleAdapter.getData().get(position);
                sort=model.getId();
                lazyFetchData();
                dropDownMenu.closeMenu();
            }
        });

        commisionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SelectModel model= commisionAdapter.getData().get(position);
                sort=model.getId();
                lazyFetchData();
                dropDownMenu.closeMenu();
            }
        });

        dropDownMenu.setListener(new DropDownMenu.OnTabClickListener() {
            @Override
            public void onClick() {
                // A header tap resets the sort to "1" and reloads; closeMenu runs only if a panel
                // is open.
                sort="1";
                lazyFetchData();
                if(dropDownMenu.isShowing()){
                    dropDownMenu.closeMenu();
                }
            }
        });

        productAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(view.getId()== R.id.txt_collection){
                    boolean isLogin= (boolean) SharePreUtils.get(mContext,"is_login",false);
                    if(!isLogin){
                        IntentUtils.get().goActivity(mContext, LoginActivity.class);
                        return;
                    }
                    ProductModel productModel= productAdapter.getData().get(position);
                    // A collection value of "1" means the item is already saved, so the tap
                    // removes it; any other value, null included, adds it.
                    if(TextUtils.equals(productModel.getCollection(),"1")){
                        getMvpPresenter().appCollectionDel(productModel.getItem_id(),userModel.getId(),userModel.getUser_channel_id(),position);
                    }else{
                        // The first picture is sent when the list has one, else an empty string;
                        // position is carried through so addOrdel can refresh just that row.
                        getMvpPresenter().appCollectionAdd(productModel.getItem_id(),productModel.getItem_pic()!=null&&productModel.getItem_pic().size()>0?productModel.getItem_pic().get(0):"",productModel.getItem_title(),
                                productModel.getSource(),productModel.getItem_price(),productModel.getItem_end_price(),productModel.getCouponmoney(),productModel.getTkmoney(),
                                productModel.getTkrates(),userModel.getId(),userModel.getUser_channel_id(),position);
                    }
                }
            }
        });
    }

    @Override
    public void showProductList(List<ProductModel> lists, boolean isRefresh) {

    }

    @Override
    public void showCategoryProductList(List<ProductModel> lists, boolean isRefresh) {
        // Passes the page to the shared helper along with the refresh flag from the request.
        RecyclerViewUtils.handleNormalAdapter(productAdapter,lists,isRefresh);
    }

    @Override
    public void showError(Throwable e, boolean isRefresh) {
        RecyclerViewUtils.handError(productAdapter,isRefresh);
    }

    @Override
    public void addOrdel(int position) {
        // Called after a collection add or delete with the position that was sent in the request.
        productAdapter.notifyData(position);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
