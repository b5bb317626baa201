/*
 * Builds an article screen from one server response: a banner of top articles, a horizontal list
 * of new articles, and five tabs of clicked articles split by category. initView reads the saved
 * user and asks the presenter for data with that user's id and channel id. The presenter then
 * calls showData, which fills the banner, the list adapter and the tab pager. The banner scrolls
 * only between onResume and onPause, and tapping img_back or img_bg finishes the screen.
 */
package com.soltarel.www.test;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selnono.ugo.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.soltarel.www.base.BaseMvpActivity;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.common.mvp_senior.annotaions.CreatePresenterAnnotation;
import com.soltarel.www.ui.fragment.DarenshuoArticleFragment;
import com.soltarel.www.utils.Advert5ItemDecoration;
import com.soltarel.www.utils.GlideUtil;
import com.soltarel.www.utils.UserUtils;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Names DarenshuoPresenter as the presenter class for this view.
 */
@CreatePresenterAnnotation(DarenshuoPresenter.class)
public class DarenshuoActivity extends BaseMvpActivity<DarenshuoContract.View, DarenshuoContract.Presenter> implements DarenshuoContract.View {


    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_bg)
    ImageView imgBg;
    @BindView(R.id.banner_darenshuo)
    MZBannerView banner;
    @BindView(R.id.tv_newdata)
    TextView tvNewdata;
    @BindView(R.id.recycler_newdata)
    RecyclerView recyclerNewdata;
    @BindView(R.id.tv_clickdata)
    TextView tvClickdata;
    @BindView(R.id.tabs)
    SlidingTabLayout tabs;
    @BindView(R.id.view_pager_darenshuo)
    ViewPager viewPagerDarenshuo;
    /**
     * Created in initView before the request is sent, so it exists by the time showData hands it
     * the new-article list.
     */
    private DarenshuonewdataAdapter newdataAdapter;
    private UserModel userModel;

    @Override
    protected void onResume() {
        super.onResume();
        // start here and pause in onPause keep the banner moving only while the screen is in the
        // foreground.
        banner.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        banner.pause();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this).titleBar(topView).init();
        banner.setIndicatorVisible(false);
        newdataAdapter = new DarenshuonewdataAdapter(R.layout.item_darenshuo_newdata);
        recyclerNewdata.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerNewdata.addItemDecoration(new Advert5ItemDecoration(10));
        // Nested scrolling is turned off so this horizontal list does not take part in an
        // enclosing view's nested scroll.
        recyclerNewdata.setNestedScrollingEnabled(false);
        recyclerNewdata.setAdapter(newdataAdapter);

        userModel = UserUtils.getUser(mContext);
        // The final true comes back unchanged as isRefresh in showData.
        getMvpPresenter().getDarenshuoData(userModel.getId(), userModel.getUser_channel_id(), true);
    }

    /**
     * The back arrow and the close button both finish the activity.
     */
    @OnClick({R.id.img_back, R.id.img_bg})
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showData(DarenshuoBean darenshuoBean, boolean isRefresh) {
        List<DarenshuoBean.TopdataBean> topdata = darenshuoBean.getTopdata();
        List<String> bannerList = new ArrayList<>();
        // The banner uses only each top item's article_banner URL, in the order the server sent
        // them.
        for (int i = 0; i < topdata.size(); i++) {
            bannerList.add(topdata.get(i).getArticle_banner());
        }
        // The check keeps get(0) from being called on an empty list, which happens when topdata is
        // empty.
        if (!bannerList.isEmpty()) {
            Log.i("timo", "返回的：" + bannerList.get(0));
        }
        // Each banner page gets its own BannerViewHolder, which is bound to one URL from
        // bannerList.
        banner.setPages(bannerList, new MZHolderCreator() {
            @Override
            public MZViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
        List<DarenshuoBean.NewdataBean> newdata = darenshuoBean.getNewdata();
        newdataAdapter.setNewData(newdata);
        List<DarenshuoBean.ClickdataBean> one = new ArrayList<>();
        List<DarenshuoBean.ClickdataBean> two = new ArrayList<>();
        List<DarenshuoBean.ClickdataBean> three = new ArrayList<>();
        List<DarenshuoBean.ClickdataBean> four = new ArrayList<>();
        List<DarenshuoBean.ClickdataBean> clickdata = darenshuoBean.getClickdata();
        // Items are sorted by talentcat into four lists. An item with talentcat "3" goes into
        // three and so appears in tab 0 and tab 3. An item whose talentcat is not "1" to "4"
        // appears only in tab 0.
        for (int i = 0; i < clickdata.size(); i++) {
            DarenshuoBean.ClickdataBean clickdataBean = clickdata.get(i);
            if (clickdataBean.getTalentcat().equals("1")) {
                one.add(clickdataBean);
            } else if (clickdataBean.getTalentcat().equals("2")) {
                two.add(clickdataBean);
            } else if (clickdataBean.getTalentcat().equals("3")) {
                three.add(clickdataBean);
            } else if (clickdataBean.getTalentcat().equals("4")) {
                four.add(clickdataBean);
            }
        }

        //Tab栏下面的标题分类
        List<String> categoriesTitle = new ArrayList<>();
        // Titles match fragments by index. Index 0 pairs "全部" with the full clickdata list, and
        // indexes 1 to 4 pair the Talent_Category names with lists one to four.
        categoriesTitle.add("全部");
        categoriesTitle.add(darenshuoBean.getTalent_Category().get_$1());
        categoriesTitle.add(darenshuoBean.getTalent_Category().get_$2());
        categoriesTitle.add(darenshuoBean.getTalent_Category().get_$3());
        categoriesTitle.add(darenshuoBean.getTalent_Category().get_$4());

        //Tab栏下面的对应的文章数据
        ArrayList<Fragment> fragments = new ArrayList<>();

        // The first tab gets the unfiltered clickdata list, not a filtered copy.
        fragments.add(new DarenshuoArticleFragment().newInstance(clickdata));
        fragments.add(new DarenshuoArticleFragment().newInstance(one));
        fragments.add(new DarenshuoArticleFragment().newInstance(two));
        fragments.add(new DarenshuoArticleFragment().newInstance(three));
        fragments.add(new DarenshuoArticleFragment().newInstance(four));

        // Both lists hold five entries in matching order, and the title array is built from
        // categoriesTitle at its exact size.
        tabs.setViewPager(viewPagerDarenshuo, categoriesTitle.toArray(new String[categoriesTitle.size()]), this, fragments);

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_darenshuo;
    }


    /**
     * Static, so the holder keeps no reference to the activity. createView inflates the page and
     * saves its ImageView, and onBind loads one URL into it, so createView must come first.
     */
    public static class BannerViewHolder implements MZViewHolder<String> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.item_darenshuo_banner, null);
            mImageView = (ImageView) view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, String data) {
            Log.i("timo", data);
            GlideUtil.intoDefault(context, data, mImageView);
        }
    }
}
