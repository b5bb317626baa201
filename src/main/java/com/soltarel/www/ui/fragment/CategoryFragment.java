/*
 * Shows a category browser: a vertical list of top-level categories on the left and a three-column
 * grid of the chosen category's entries on the right. lazyFetchData asks the presenter for
 * category data using the cached user's id and channel id, and showCategoryData fills the left
 * list and puts the first category's entries in the grid. Tapping a left row makes it the only
 * checked row and swaps the grid to its info list, while tapping a grid cell opens a product list
 * for that entry. initEvent attaches listeners to the adapters created in initView, so it depends
 * on initView having run first.
 */
package com.soltarel.www.ui.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selnono.ugo.R;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.soltarel.www.base.BaseMvpFragment;
import com.soltarel.www.bean.CategoryModel;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.common.mvp_senior.annotaions.CreatePresenterAnnotation;
import com.soltarel.www.mvp.contract.CategoryContract;
import com.soltarel.www.mvp.presenter.CategoryFragmentPresenter;
import com.soltarel.www.test.CategoryLeftAdapter;
import com.soltarel.www.test.CategroyProductActivity;
import com.soltarel.www.test.NewUserGuideActivity;
import com.soltarel.www.ui.activity.login.LoginActivity;
import com.soltarel.www.ui.activity.product.SearchActivity;
import com.soltarel.www.ui.adapter.CategoryDetailAdapter;
import com.soltarel.www.utils.Advert5ItemDecoration;
import com.soltarel.www.utils.IntentUtils;
import com.soltarel.www.utils.SharePreUtils;
import com.soltarel.www.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类页面
 */
@CreatePresenterAnnotation(CategoryFragmentPresenter.class)
public class CategoryFragment extends BaseMvpFragment<CategoryContract.View, CategoryContract.Presenter> implements CategoryContract.View {

    Unbinder unbinder;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.recycler_left)
    RecyclerView recyclerLeft;
    @BindView(R.id.recycler_right)
    RecyclerView recyclerRight;
    @BindView(R.id.tv_show_coupon_guide)
    TextView tvShowCouponGuide;

    private static final String TAG = "CATEGORYDETAILFRAGMENT";
    private boolean isRefresh = true;
    /**
     * User read in initView; its id and channel id are the parameters of the category request.
     */
    private UserModel userModel;
    private ArrayList<CategoryModel> leftlist = new ArrayList<>();
    private List<CategoryModel.InfoBean> rightList = new ArrayList<>();

    /**
     * Holds the categories and their checked flags; the grid shows the info list of the row last
     * selected.
     */
    private CategoryLeftAdapter leftAdapter;
    private CategoryDetailAdapter rightAdapter;//分类详情的adatper

    @Override
    protected int getLayout() {
        return R.layout.fragment_category;
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        super.initView(inflater);
        userModel = UserUtils.getUser(mContext);
        // Adapters survive view recreation; a rebuilt view's new lists get them again, with their
        // layout manager and one item decoration each.
        if (recyclerLeft.getAdapter() == null) {
            recyclerLeft.setNestedScrollingEnabled(false);
            if (leftAdapter == null) leftAdapter = new CategoryLeftAdapter(R.layout.item_fragment_category, null);
            recyclerLeft.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            recyclerLeft.addItemDecoration(new Advert5ItemDecoration(SizeUtils.dp2px(10), 0));
            recyclerLeft.setAdapter(leftAdapter);
        } else {
            leftAdapter.notifyDataSetChanged();
        }

        //右边详情列表
        if (recyclerRight.getAdapter() == null) {
            if (rightAdapter == null) rightAdapter = new CategoryDetailAdapter(R.layout.item_fragment_category_detail);

            // Declares that adapter changes don't alter the grid's own size, which lets
            // RecyclerView skip laying out the whole view for item-level changes.
            recyclerRight.setHasFixedSize(true);
            recyclerRight.setLayoutManager(new GridLayoutManager(mContext, 3));
            recyclerRight.setNestedScrollingEnabled(false);
            recyclerRight.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Each cell gets 3dp on the left, 3dp on the right, 3dp below and nothing
                    // above, so two cells side by side sit 6dp apart.
                    outRect.set(SizeUtils.dp2px(3), 0, SizeUtils.dp2px(3), SizeUtils.dp2px(3));
                }
            });
            recyclerRight.setAdapter(rightAdapter);
        } else {
            rightAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // With both focus flags off, a tap neither focuses the field nor opens the keyboard, and
        // goes straight to the click listener below.
        editSearch.setFocusable(false);
        editSearch.setFocusableInTouchMode(false);
        //未登录时打开登录页面，否则打开搜索页面
        editSearch.setOnClickListener(v -> {
            // The flag defaults to false when it was never stored, so a user with no saved login
            // goes to LoginActivity; the stored value must be a Boolean for this cast to work.
            if (!(boolean) SharePreUtils.get(mContext, "is_login", false)) {
                IntentUtils.get().goActivity(mContext, LoginActivity.class);
            } else {
                IntentUtils.get().goActivity(mContext, SearchActivity.class);
            }
        });

        leftAdapter.setOnItemClickListener((adapter, view, position) -> {
            //设置点击的位置为选中,其他者取消选中
            for (int i = 0; i < leftAdapter.getData().size(); i++) {
                if (i == position) {
                    leftAdapter.getData().get(i).setChecked(true);
                } else {
                    leftAdapter.getData().get(i).setChecked(false);
                }
            }
            leftAdapter.notifyDataSetChanged();
            // The tapped category's info list becomes the grid's whole data set, replacing the
            // previous category's entries.
            List<CategoryModel.InfoBean> info = leftAdapter.getData().get(position).getInfo();
            rightAdapter.setNewData(info);
        });

        //点击右侧recyclerview，打开商品列表页面
        rightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CategoryModel.InfoBean data = rightAdapter.getData().get(position);
                // The product list screen receives the entry's name as keyword and its cid, with
                // productlist set to true.
                Bundle bundle = new Bundle();
                bundle.putBoolean("productlist", true);
                bundle.putString("keyword", data.getName());
                bundle.putString("cid", data.getCid());
                IntentUtils.get().goActivity(mActivity, CategroyProductActivity.class, bundle);
            }
        });
    }

    @Override
    protected void lazyFetchData() {
        super.lazyFetchData();
        // With no stored user no request is sent, and both lists stay empty.
        if (userModel != null) {
            getMvpPresenter().getCategoryData(userModel.getId(), userModel.getUser_channel_id());
        }
    }


    @Override
    public void showError(Throwable e, boolean isLoadMore) {

    }

    /**
     * Selects the first category by default; an empty list leaves the grid empty.
     */
    @Override
    public void showCategoryData(List<CategoryModel> list) {
        leftAdapter.setNewData(list);
        leftAdapter.selectItem(0);
        // The check comes after setNewData, so get(0) is never reached on an empty category list.
        if (leftAdapter.getData().isEmpty()) return;
        rightAdapter.setNewData(leftAdapter.getData().get(0).getInfo());
    }

    /**
     * The generated binding sends clicks from both the coupon-guide text and the search field
     * here; a click from edit_search matches no case and does nothing in this method.
     */
    @OnClick({R.id.tv_show_coupon_guide, R.id.edit_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_show_coupon_guide:
                //新人福利引导页面
                IntentUtils.get().goActivity(mContext, NewUserGuideActivity.class);
                break;
        }
    }
}
