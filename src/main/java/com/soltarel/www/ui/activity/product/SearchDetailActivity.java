/*
 * Runs a product search on one platform and shows the results as a paged list under a sort menu.
 * initView reads the platform code and the keyword, picks the PDD or Taobao adapter, builds the
 * menu and makes the first request. Every new search, sort or page goes through load. Results come
 * back through setProductList or showProductList, and errors through showError. The fields type,
 * keyword and sort hold the current request, so a new keyword keeps the chosen sort, and a new
 * sort keeps the keyword. Tapping a row opens the product page once the user is signed in.
 */
package com.soltarel.www.ui.activity.product;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selnono.ugo.R;
import com.soltarel.www.base.BaseMvpActivity;
import com.soltarel.www.bean.PddListModel;
import com.soltarel.www.bean.PddPromotionModel;
import com.soltarel.www.bean.ProductModel;
import com.soltarel.www.bean.SelectModel;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.common.mvp_senior.annotaions.CreatePresenterAnnotation;
import com.soltarel.www.common.widget.dropmenu.DropDownMenu;
import com.soltarel.www.mvp.contract.SearchDetailsContract;
import com.soltarel.www.mvp.presenter.SearchDetailsPresenter;
import com.soltarel.www.test.PddProductAdapter;
import com.soltarel.www.ui.activity.login.LoginActivity;
import com.soltarel.www.ui.adapter.DropMenuAdapter;
import com.soltarel.www.ui.search.SearchDetailAdapter;
import com.soltarel.www.utils.IntentUtils;
import com.soltarel.www.utils.RecyclerViewUtils;
import com.soltarel.www.utils.SharePreUtils;
import com.soltarel.www.utils.UserUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Search results (bundle: type "1" Taobao or "3" PDD, keyword), sorted through the menu, paged; a
 * new keyword searches again, and a result opens its product page.
 */
@CreatePresenterAnnotation(SearchDetailsPresenter.class)
public class SearchDetailActivity extends BaseMvpActivity<SearchDetailsContract.View, SearchDetailsContract.Presenter> implements SearchDetailsContract.View {
    ImageView imgBack;
    EditText editSearch;
    TextView txtSearch;
    Toolbar toolbar;
    DropDownMenu dropDownMenu;
    private String type;
    private String keyword;
    /**
     * "0" is the default order; the menu's listener sets it again.
     */
    private String sort = "0";
    /**
     * The adapter is left raw because it holds either a PddProductAdapter or a
     * SearchDetailAdapter, chosen by type.
     */
    private BaseQuickAdapter adapter;
    private UserModel user;

    @Override
    protected int getLayout() {
        return R.layout.activity_search_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Needs the extra named "bundle": getBundleExtra returns null when it is missing, and the
        // getString calls below would then throw.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        type = bundle.getString("type");
        keyword = bundle.getString("keyword");
        editSearch.setText(keyword);
        // When this is null, load sends empty ids and level 0.
        user = UserUtils.getUser(this);
        View content = LayoutInflater.from(this).inflate(R.layout.layout_filter_content, null);
        RecyclerView recycler = ButterKnife.findById(content, R.id.recycler);
        RecyclerViewUtils.initLinerLayoutRecyclerView(recycler, this);
        adapter = TextUtils.equals(type, "3") ? new PddProductAdapter(R.layout.rv_item_pdd_product_list)
                : new SearchDetailAdapter(R.layout.rv_item_search_detail_normal);
        recycler.setAdapter(adapter);
        // Reaching the end of the list asks for the next page, with the same keyword and sort.
        adapter.setOnLoadMoreListener(() -> load(false), recycler);
        adapter.setOnItemClickListener((a, view, position) -> open(position));
        // the sort codes of the platform's search: PDD 5/6 sales and 3/4 price, Taobao 7/4 sales and 2/3 price
        boolean pdd = TextUtils.equals(type, "3");
        // Three tabs sit over three views: a blank view for the default tab, then the sales
        // choices and the price choices. content is the results list shown under the menu.
        dropDownMenu.setDropDownMenu(Arrays.asList("综合", "销量", "价格"),
                Arrays.asList(new View(this), sortMenu(pdd ? "5" : "7", "销量(从低到高)", pdd ? "6" : "4", "销量(从高到低)"),
                        sortMenu(pdd ? "3" : "2", "价格(从低到高)", pdd ? "4" : "3", "价格(从高到低)")), content);
        // The listener puts sort back to "0" and reloads from the first page.
        dropDownMenu.setListener(() -> sortBy("0"));
        txtSearch.setOnClickListener(v -> {
            // There is no empty check here, unlike on the search page, so a blank box searches
            // with an empty keyword and the current sort.
            keyword = editSearch.getText().toString().trim();
            load(true);
        });
        load(true);
    }

    /** A menu of two sort choices. */
    private View sortMenu(String ascending, String ascendingName, String descending, String descendingName) {
        // Each choice's id is its sort code, so a tap passes it straight to sortBy. For example,
        // on PDD the descending sales choice has id "6" and reloads with sort "6".
        View menu = getLayoutInflater().inflate(R.layout.layout_recyclerview, null);
        RecyclerView recycler = ButterKnife.findById(menu, R.id.recycler);
        RecyclerViewUtils.initLinerLayoutRecyclerView(recycler, this);
        final DropMenuAdapter choices = new DropMenuAdapter(R.layout.item_filter);
        recycler.setAdapter(choices);
        List<SelectModel> list = new ArrayList<>();
        list.add(new SelectModel(ascending, ascendingName, false));
        list.add(new SelectModel(descending, descendingName, false));
        choices.setNewData(list);
        choices.setOnItemClickListener((a, view, position) -> sortBy(choices.getData().get(position).getId()));
        return menu;
    }

    private void sortBy(String sort) {
        // The sort is stored so that load and every later page keep this order.
        this.sort = sort;
        dropDownMenu.closeMenu();
        // Sorting restarts at the first page.
        load(true);
    }

    private void load(boolean isRefresh) {
        // Without a user, uid and channel go out as empty strings and the level as 0.
        String uid = user == null ? "" : user.getId();
        String channel = user == null ? "" : user.getUser_channel_id();
        // Type "3" goes to the PDD request. Any other type, "1" included, goes to the Taobao
        // request, which also carries the user's level.
        if (TextUtils.equals(type, "3")) {
            getMvpPresenter().getProductListOther(keyword, sort, uid, channel, isRefresh);
        } else {
            getMvpPresenter().getGoodsSearch(keyword, sort, uid, channel, user == null ? 0 : user.getLevel(), isRefresh);
        }
    }

    /** The result's product page, for a signed-in user. */
    private void open(int position) {
        // The login flag is read from shared preferences and is false when unset; a signed-out tap
        // opens the login page instead.
        if (!(Boolean) SharePreUtils.get(this, "is_login", false)) {
            IntentUtils.get().goActivity(this, LoginActivity.class);
            return;
        }
        Bundle bundle = new Bundle();
        Object item = adapter.getData().get(position);
        // The row's class decides the detail page. PDD rows send their goods id. Every other row
        // is cast to ProductModel and sends its item id and source.
        if (item instanceof PddListModel) {
            bundle.putString("item_id", ((PddListModel) item).getGoods_id());
            IntentUtils.get().goActivity(this, PddDetailsActivity.class, bundle);
        } else {
            bundle.putString("item_id", ((ProductModel) item).getItem_id());
            bundle.putString("source", ((ProductModel) item).getSource());
            IntentUtils.get().goActivity(this, ProductDetailsActivity.class, bundle);
        }
    }

    @Override
    public void setProductList(List<ProductModel> list, boolean isRefresh) {
        // Both result callbacks hand the list to the same helper, and isRefresh tells it whether
        // to replace the rows or add a page.
        RecyclerViewUtils.handleNormalAdapter(adapter, list, isRefresh);
    }

    @Override
    public void showProductList(List<PddListModel> list, boolean isRefresh) {
        RecyclerViewUtils.handleNormalAdapter(adapter, list, isRefresh);
    }

    @Override
    public void showError(Throwable e, boolean isRefresh) {
        RecyclerViewUtils.handError(adapter, isRefresh);
    }

    @Override
    public void addOrdel(int position) {
    }

    @Override
    public void setPromotionInfo(PddPromotionModel model) {
    }

    /**
     * Every view routed here closes the page, whatever its id.
     */
    public void onViewClicked(View view) {
        finish();
    }
}
