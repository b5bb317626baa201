/*
 * Shows a tabbed pager of product-list fragments, one tab per category. initView loads the stored
 * user and asks the presenter for categories using the user's id and channel id. When
 * showPddCategory is called with the category list, it builds the tab titles and fragments in the
 * same order and passes them to initTabViewPager, which connects the pager and the tab strip. The
 * index of the selected page is kept in position. The back button closes the screen and the search
 * button opens SearchActivity.
 */
package com.soltarel.www.ui.activity.product;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selnono.ugo.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.soltarel.www.base.BaseMvpActivity;
import com.soltarel.www.bean.PddListModel;
import com.soltarel.www.bean.PddPromotionModel;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.common.mvp_senior.annotaions.CreatePresenterAnnotation;
import com.soltarel.www.mvp.contract.ProductListPddContract;
import com.soltarel.www.mvp.presenter.ProductListPddPresenter;
import com.soltarel.www.test.PddCategoryBean;
import com.soltarel.www.test.PddProductListFragment;
import com.soltarel.www.ui.adapter.BasePagerAdapter;
import com.soltarel.www.test.PddProductAdapter;
import com.soltarel.www.utils.IntentUtils;
import com.soltarel.www.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Ties this view to ProductListPddPresenter, the type that getMvpPresenter() is used as in
 * initView.
 */
@CreatePresenterAnnotation(ProductListPddPresenter.class)
public class ProductListPddActivity extends BaseMvpActivity<ProductListPddContract.View, ProductListPddPresenter> implements ProductListPddContract.View {


    /**
     * The bound fields stay package-visible because ProductListPddActivity_ViewBinding assigns
     * them directly and clears them to null on unbind.
     */
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.tabs)
    SlidingTabLayout tabs;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Passed to ImmersionBar as the title bar, so the header is laid out below the status bar.
     */
    @BindView(R.id.topView)
    View topView;
    private PddProductAdapter productAdapter;
    /**
     * Set in initView; it supplies the id and channel id for the category request.
     */
    private UserModel userModel;

    @Override
    protected int getLayout() {
        return R.layout.activity_product_list_pdd;
    }


    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).titleBar(topView).init();
    }


    @Override
    protected boolean isBackgroundLibraryEnabled() {
        // Returns true, which turns the background library on for this screen.
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        txtTitle.setText("拼多多");

        // A stored user is needed here, because both of its ids are read on the next line.
        userModel = UserUtils.getUser(mContext);

        getMvpPresenter().getPddCategory(userModel.getId(), userModel.getUser_channel_id(), "");

    }

    @Override
    protected void initEvent() {
        super.initEvent();


    }


    /**
     * Both ids route here through debouncing listeners set by the binding class, so a rapid double
     * tap runs the branch once. img_search has no field and is bound only for its click.
     */
    @OnClick({R.id.img_back, R.id.img_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_search:
                IntentUtils.get().goActivity(this, SearchActivity.class);
                break;
        }
    }

    /**
     * Holds the adapter from the latest initTabViewPager call.
     */
    private BasePagerAdapter myAdapter;
    private List<PddCategoryBean> classfiy;
    /**
     * Starts at 0 and changes only in onPageSelected, so it stays 0 until the user moves to
     * another page.
     */
    private int position;

    @Override
    public void showPddCategory(List<PddCategoryBean> classfiy) {
        // Tab i and fragment i come from the same category, because both lists are filled in one
        // pass in index order. For example, categories [A, B] give titles [A, B] and fragments
        // built with A and with B.
        this.classfiy = classfiy;

        List<Fragment> list = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < this.classfiy.size(); i++) {
            PddCategoryBean classify = this.classfiy.get(i);
            titles.add(classify.getOpt_name());
            PddProductListFragment fragment = new PddProductListFragment().newInstance(classify.getOpt_name());
            list.add(fragment);
        }

        // An empty category list still goes through, and the result is a pager with no pages and
        // no tabs.
        initTabViewPager(list, titles);

    }


    /**
     * Each call builds a new adapter and adds a further page-change listener to the same pager.
     */
    private void initTabViewPager(List<Fragment> list, List<String> titles) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        myAdapter = new BasePagerAdapter(fragmentManager, list, titles);
        // The adapter has to be set before tabs.setViewPager, because the tab layout reads its
        // titles and page count from the pager's adapter.
        viewPager.setAdapter(myAdapter);
        // Keeps up to 3 pages on each side of the current one alive, so those fragments are not
        // torn down while swiping.
        viewPager.setOffscreenPageLimit(3);


        tabs.setViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Uses the qualified this because the listener's position parameter hides the
                // activity field.
                ProductListPddActivity.this.position = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void addOrdel(int position) {

    }

    @Override
    public void setPromotionInfo(PddPromotionModel promotionModel) {

    }

    @Override
    public void showProductList(List<PddListModel> pddListModel, boolean isLoadMore) {

    }

    @Override
    public void showError(Throwable e, boolean isPullRefresh) {

    }
}
