/*
 * Hosts a search screen made of a search box, a sort popup and four tab pages, and each page runs
 * its own product query. initView reads the keyword and the optional type from the "bundle" extra
 * and fills the box. It then hands CommonTabLayout the tab titles and their fragments to show in
 * fl_container. The screen never queries a presenter itself. It broadcasts SearchEvent objects on
 * the default EventBus, and each registered page takes the keyword, uses the second value as its
 * new sort and reloads. The sort popup reports a choice through clickPosition, which posts the
 * event and closes the popup.
 */
package com.soltarel.www.ui.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selnono.ugo.R;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.soltarel.www.base.BaseMvpActivity;
import com.soltarel.www.bean.PddListModel;
import com.soltarel.www.bean.PddPromotionModel;
import com.soltarel.www.bean.ProductModel;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.common.mvp_senior.annotaions.CreatePresenterAnnotation;
import com.soltarel.www.event.SearchEvent;
import com.soltarel.www.mvp.contract.SearchDetailsContract;
import com.soltarel.www.mvp.presenter.SearchDetailsPresenter;
import com.soltarel.www.utils.UserUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.XPopupCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the contract view only to satisfy the base class, and every contract callback here is
 * empty because results land in the pages. The popup listener interface is how the sort rows reach
 * clickPosition.
 */
@CreatePresenterAnnotation(SearchDetailsPresenter.class)
public class NewSearchDetailActivity extends BaseMvpActivity<SearchDetailsContract.View, SearchDetailsPresenter> implements SearchDetailsContract.View , SearchTaoBaoPopup.ViewPositionListener {


    /**
     * Built once in initView and reused each time the sort bar opens it; this screen is its
     * listener.
     */
    private SearchTaoBaoPopup searchTaoBaoPopup;

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.txt_search)
    TextView txtSearch;
    @BindView(R.id.tabs)
    CommonTabLayout tabs;
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.img_all)
    ImageView imgAll;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.img_price)
    ImageView imgPrice;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.img_video)
    ImageView imgVideo;
    @BindView(R.id.ll_video)
    LinearLayout llVideo;
    @BindView(R.id.ll_show_layout)
    LinearLayout llShowLayout;
    @BindView(R.id.ll_commission)
    LinearLayout llCommission;
    @BindView(R.id.ll_search_option_taobao)
    LinearLayout llSearchOptionTaobao;
    @BindView(R.id.tv_all)
    TextView tvAll;

    private UserModel userModel;
    /**
     * Keyword from the launching bundle. It stays null when the bundle is missing, and
     * setText(null) then leaves the box empty.
     */
    private String keyWord;
    /**
     * Optional bundle value, null when absent. The search button posts it as the event's second
     * field, which the pages read as their sort code.
     */
    private String   type;

    /**
     * Type codes kept parallel to the tab titles, index by index, "1" through "4".
     */
    private List<String> types = new ArrayList<>();
    private int position;

    @Override
    protected boolean isBackgroundLibraryEnabled() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Uses topView as the status-bar spacer and asks for dark status-bar icons. The 0.2f is
        // ImmersionBar's fallback alpha for devices that can't darken the icons.
        mImmersionBar.statusBarView(topView).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_new_search_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        userModel = UserUtils.getUser(mContext);
        // Extras sit in a nested Bundle under "bundle", not on the intent itself. A missing bundle
        // leaves keyword and type null.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null){
            keyWord = bundle.getString("keyword");

            if (bundle.containsKey("type")){
                type = bundle.getString("type");
            }
        }

        editSearch.setText(keyWord);

        searchTaoBaoPopup = new SearchTaoBaoPopup(this);
        searchTaoBaoPopup.setmViewListener(this);

        // Posts the trimmed text of the box, which the sort choices from the popup use too.
        txtSearch.setOnClickListener(view -> {
            EventBus.getDefault().post(new SearchEvent(editSearch.getText().toString().trim(), type));
        });
        // Fragments and tab entries must stay in the same order, because the tab layout pairs them
        // by index. For example, position 2 (third tab) is the page built with "3".
        ArrayList<Fragment> fragments = new ArrayList<>();
        // The PDD tab gets a fragment of type "3"; the others load through the Taobao ("1") page's
        // adapter and search path whatever their title.
        fragments.add(new SearchDetailFragment().newInstance("1"));
        fragments.add(new SearchDetailFragment().newInstance("1"));
        fragments.add(new SearchDetailFragment().newInstance("3"));
        fragments.add(new SearchDetailFragment().newInstance("1"));
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new TabTitle("淘宝"));
        types.add("1");

        tabEntities.add(new TabTitle("京东"));
        types.add("2");
        tabEntities.add(new TabTitle("拼多多"));
        types.add("3");
        tabEntities.add(new TabTitle("穿衣搭配"));
        types.add("4");
        // Attaches the fragments to fl_container and swaps them as tabs change. Passing this gives
        // the layout the activity's fragment manager.
        tabs.setTabData(tabEntities, this,
                R.id.fl_container,fragments);
    }

    @Override
    protected void initEvent() {
        super.initEvent();


    }


    /**
     * Back closes the screen. The sort bar opens the shared popup anchored to
     * llSearchOptionTaobao.
     */
    @OnClick({R.id.img_back, R.id.ll_all, R.id.ll_price, R.id.ll_video, R.id.ll_show_layout, R.id.ll_commission})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_all:
                    XPopup.get(this)
                            .asCustom(searchTaoBaoPopup)
                            .atView(llSearchOptionTaobao)
                            .setPopupCallback(new XPopupCallback() {
                                @Override
                                public void onShow() {
                                    // The arrow points up while the popup is open and returns down
                                    // on any dismiss, including the one clickPosition triggers.
                                    imgAll.setImageResource(R.drawable.svg_orange_indicator_top);
                                }

                                @Override
                                public void onDismiss() {

                                    imgAll.setImageResource(R.drawable.ic_svg_orange_indicator_bottom);

                                }
                            }).show();
                break;
        }
    }



    @Override
    public void addOrdel(int p) {

    }

    @Override
    public void clickPosition(int p) {
        // Reads the box at the moment of the choice, so an edited but unsent keyword is searched
        // with the new sort.
        String keyword = editSearch.getText().toString().trim();
        // Row index maps to a sort code: 0 to "0", 1 to "7", 2 to "4". For example, tapping the
        // third row labels the bar 销量由高到低 and posts code "4". Any other index changes nothing but
        // still closes the popup.
        switch (p) {
            case 0:
                tvAll.setText("综合");
                EventBus.getDefault().post(new SearchEvent(keyword,"0"));
                break;
            case 1:
                tvAll.setText("销量由低到高");
                EventBus.getDefault().post(new SearchEvent(keyword,"7"));
                break;
            case 2:
                tvAll.setText("销量由高到低");
                EventBus.getDefault().post(new SearchEvent(keyword,"4"));
                break;
        }
        Log.i("timo","p"+p);
        searchTaoBaoPopup.dismiss();
    }





    @Override
    public void setProductList(List<ProductModel> response, boolean isRefresh) {

    }

    @Override
    public void showProductList(List<PddListModel> response, boolean isRefresh) {

    }

    @Override
    public void setPromotionInfo(PddPromotionModel response) {

    }

    @Override
    public void showError(Throwable e, boolean isRefresh) {

    }
}
