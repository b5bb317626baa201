/*
 * Lists the user's collected products and opens them. Each onStart starts the refresh layout's
 * auto refresh, whose listener asks the presenter for the collection, and showData or showError
 * ends the refresh. Tapping an item sends a logged-out user to login. Otherwise it either asks the
 * presenter for promotion links, for items from one fixed source, or opens the product details
 * screen. setPromotionInfo then opens the promotion in the installed app or in an in-app web view.
 */
package com.soltarel.www.test;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selnono.ugo.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.soltarel.www.base.BaseMvpActivity;
import com.soltarel.www.bean.PddPromotionModel;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.common.mvp_senior.annotaions.CreatePresenterAnnotation;
import com.soltarel.www.ui.activity.login.LoginActivity;
import com.soltarel.www.ui.activity.product.ProductDetailsActivity;
import com.soltarel.www.ui.activity.product.WebViewPddDetailsActivity;
import com.soltarel.www.ui.widget.IntentThirdDialog;
import com.soltarel.www.utils.IntentUtils;
import com.soltarel.www.utils.RecyclerViewUtils;
import com.soltarel.www.utils.SharePreUtils;
import com.soltarel.www.utils.UserUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

@CreatePresenterAnnotation(CollectPresenter.class)
public class MyCollectActivity extends BaseMvpActivity<CollectContract.View, CollectContract.Presenter> implements CollectContract.View {

    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private UserModel userModel;
    private MyCollectAdapter collectAdapter;
    private IntentThirdDialog dialog;

    @Override
    protected boolean isBackgroundLibraryEnabled() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).titleBar(topView).init();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_collect;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // userModel is read once here and reused by every refresh and promotion request.
        userModel = UserUtils.getUser(this);
        RecyclerViewUtils.initLinerLayoutRecyclerView(recycler,mContext,5,1);
        collectAdapter = new MyCollectAdapter(R.layout.item_my_collect);
        recycler.setAdapter(collectAdapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refreshing in onStart reloads the list each time the screen becomes visible again, for
        // example after coming back from a details page.
        if (refreshLayout!=null){
            refreshLayout.autoRefresh();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A refresh still running when the screen stops is ended here; a response arriving later
        // calls finishRefresh again through showData or showError.
        if (refreshLayout!=null && refreshLayout.getState()==RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The user id and channel id come from userModel; the strings "1" and "100" and
                // the flag true are passed as fixed values on every refresh.
                getMvpPresenter().getCollectData(userModel.getId(),userModel.getUser_channel_id(),"1","100",true);
            }
        });

        collectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The login flag is read from shared preferences on every tap and defaults to
                // false, so a missing entry counts as logged out.
                Boolean flag = (Boolean) SharePreUtils.get(mContext,"is_login",false);
                if (!flag){
                    IntentUtils.get().goActivity(mContext, LoginActivity.class);
                }else {
                    MyCollectBean bean=collectAdapter.getData().get(position);
                    // Items whose source equals the fixed label need a promotion lookup first, and
                    // the answer comes back through setPromotionInfo; all other items go straight
                    // to ProductDetailsActivity with their item_id.
                    if ("拼多多".equals(bean.getSource())){
                        getMvpPresenter().getPddPromotion(userModel.getId(), collectAdapter.getData().get(position).getItem_id(), userModel.getUser_channel_id());
                    }else {
                        Bundle bundle=new Bundle();
                        bundle.putString("item_id",bean.getItem_id());
                        IntentUtils.get().goActivity(mContext, ProductDetailsActivity.class,bundle);
                    }
                }
            }
        });
    }

    @Override
    public void showData(List<MyCollectBean> beans) {
        // Ends the refresh before replacing the list, whether the refresh came from autoRefresh or
        // from the user.
        refreshLayout.finishRefresh();
        collectAdapter.setNewData(beans);
    }

    @Override
    public void showError(Throwable e) {
        refreshLayout.finishRefresh();
    }

    @Override
    public void setPromotionInfo(PddPromotionModel response) {
        // When the app with the checked package is installed, the dialog is shown and the mobile
        // URL is opened with ACTION_VIEW after 1500 ms, then the dialog is dismissed. Otherwise
        // the web-view URL is passed under the key link to WebViewPddDetailsActivity.
        if (IntentUtils.checkHasInstalledApp(mContext,"com.xunmeng.pinduoduo")) {
            dialogShow();
            // A Handler made with no arguments uses the calling thread's looper, so the delayed
            // runnable runs on that same thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(response.getMobile_url()));
                    startActivity(intent);
                    dialogDiss();
                }
            },1500);
        }
        else {
            Bundle b=new Bundle();
            b.putString("link",response.getWe_app_web_view_url());
            IntentUtils.get().goActivity(mContext, WebViewPddDetailsActivity.class,b);
        }
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    private void dialogShow(){
        // The dialog is built on first use and reused until dialogDiss sets it back to null, after
        // which the next dialogShow builds a new one.
        if (dialog==null){
            dialog=new IntentThirdDialog(mContext,
                    mContext.getString(com.jd.jdsdk.R.string.app_name)+"正在标记该件商品 即将打开拼多多",
                    "小贴示：先回"+mContext.getString(com.jd.jdsdk.R.string.app_name)+"，再选别的商品哦",
                    R.drawable.ic_pdd);
        }
        dialog.show();
    }

    private void dialogDiss(){
        if (dialog!=null){
            dialog.dismiss();
            dialog=null;
        }
    }
}
