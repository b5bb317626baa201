/*
 * Shows one page of the circle as a list: recommended products for type 3, or share articles for
 * any other type, which is passed on as the article kind. initView reads the type and the stored
 * user and builds both adapters. onViewCreated attaches the one that matches the type, and
 * lazyFetchData requests its first page. Tapping a product asks the presenter for its share data,
 * which setResult copies to the clipboard.
 */
package com.soltarel.www.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnono.ugo.R;
import com.soltarel.www.base.BaseMvpFragment;
import com.soltarel.www.bean.ArticleModel;
import com.soltarel.www.bean.GoodsShareModel;
import com.soltarel.www.bean.ProductRecommendModel;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.common.mvp_senior.annotaions.CreatePresenterAnnotation;
import com.soltarel.www.common.utils.ClipboardUtil;
import com.soltarel.www.mvp.contract.ShareAticleContract;
import com.soltarel.www.mvp.presenter.ShareAticlePresenter;
import com.soltarel.www.utils.GlideUtil;
import com.soltarel.www.utils.RecyclerViewUtils;
import com.soltarel.www.utils.UserUtils;

import java.util.List;

/**
 * A page of the circle: recommended products to share (type 3), whose pass phrase a tap copies, or
 * share materials of a kind (2 marketing, 1 for newcomers).
 */
@CreatePresenterAnnotation(ShareAticlePresenter.class)
public class CircleCenterFragment extends BaseMvpFragment<ShareAticleContract.View, ShareAticlePresenter> implements ShareAticleContract.View {
    /**
     * Read from the arguments in initView. 3 selects products, and any other value is sent to
     * shareAticle as is.
     */
    private int type;
    private UserModel user;
    private BaseQuickAdapter<ArticleModel, BaseViewHolder> articles;
    private BaseQuickAdapter<ProductRecommendModel, BaseViewHolder> products;

    /**
     * Builds a new fragment that carries the type in its arguments, which initView reads back
     * under "type".
     */
    public CircleCenterFragment newInstance(int type) {
        CircleCenterFragment fragment = new CircleCenterFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_recyclerview;
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        type = getArguments().getInt("type");
        // The user's id and channel are sent with every request.
        user = UserUtils.getUser(mContext);
        // For articles, the content goes in the name slot and the date in the article slot, and
        // the image loads through GlideUtil.
        articles = new BaseQuickAdapter<ArticleModel, BaseViewHolder>(R.layout.item_darenshuoarticle) {
            @Override
            protected void convert(BaseViewHolder helper, ArticleModel item) {
                helper.setText(R.id.tv_name, item.getContent()).setText(R.id.tv_article, item.getDate());
                GlideUtil.into(mContext, item.getImage(), (ImageView) helper.getView(R.id.img_article));
            }
        };
        // Products reuse the message row: the title, the final price with ¥, and 预计赚¥ followed by
        // the commission.
        products = new BaseQuickAdapter<ProductRecommendModel, BaseViewHolder>(R.layout.item_message) {
            @Override
            protected void convert(BaseViewHolder helper, ProductRecommendModel item) {
                helper.setText(R.id.txt_title, item.getItem_title()).setText(R.id.txt_content, "¥" + item.getItem_end_price())
                        .setText(R.id.txt_date, "预计赚¥" + item.getCommission());
            }
        };
        // The tapped row's item id goes to goodsShare, and the answer comes back through
        // setResult.
        products.setOnItemClickListener((adapter, view, position) ->
                getMvpPresenter().goodsShare(user.getId(), products.getData().get(position).getItem_id(), user.getUser_channel_id()));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The layout's root must be a RecyclerView, since the whole view is cast to one.
        RecyclerView recycler = (RecyclerView) view;
        RecyclerViewUtils.initLinerLayoutRecyclerView(recycler, mContext);
        // Only the adapter that matches the type is attached here.
        recycler.setAdapter(type == 3 ? products : articles);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void lazyFetchData() {
        // Both requests ask for the first page (true), and no load-more listener is set on either
        // adapter here.
        if (type == 3) {
            getMvpPresenter().getShareTaoBao(user.getId(), user.getUser_channel_id(), true);
        } else {
            getMvpPresenter().shareAticle(type, user.getId(), user.getUser_channel_id(), true);
        }
    }

    @Override
    public void showAticleList(List<ArticleModel> list, boolean isRefresh) {
        RecyclerViewUtils.handleNormalAdapter(articles, list, isRefresh);
    }

    @Override
    public void showShareTaoBao(List<ProductRecommendModel> list, boolean isRefresh) {
        RecyclerViewUtils.handleNormalAdapter(products, list, isRefresh);
    }

    @Override
    public void setResult(GoodsShareModel model) {
        // Copies the tapkoul text under the clip label "tapkoul", then confirms with a toast
        // (复制成功, "copied").
        ClipboardUtil.getInstance(mContext).copyText("tapkoul", model.getTapkoul());
        showToast("复制成功");
    }

    @Override
    public void showError(Throwable e, boolean isRefresh) {
    }
}
