/*
 * Shows a paged list of JD products and, when one is tapped, asks the presenter for its details
 * and then opens the returned link through the Kepler SDK. The first lazy fetch and
 * pull-to-refresh call getProductListOther with true, and load-more calls it with false, each time
 * passing the user's id and channel id. The presenter answers through showProductList, showError,
 * setResult and addOrdel. setResult, the SDK status callback and onDestroy share mHandler, the
 * dialog and mKelperTask. The dialog stays up from setResult until a status other than 1, a thrown
 * exception or destroy closes it.
 */
package com.soltarel.www.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.Unbinder;

import com.selnono.ugo.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.soltarel.www.base.BaseMvpFragment;
import com.soltarel.www.bean.JDProductModel;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.common.mvp_senior.annotaions.CreatePresenterAnnotation;
import com.soltarel.www.mvp.contract.ProductListJDContract;
import com.soltarel.www.mvp.presenter.ProductListJDPresenter;
import com.soltarel.www.ui.adapter.ProductListJdAdapter;
import com.soltarel.www.ui.widget.IntentThirdDialog;
import com.soltarel.www.utils.RecyclerViewUtils;
import com.soltarel.www.utils.UserUtils;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KelperTask;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.kepler.jd.sdk.exception.KeplerBufferOverflowException;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.json.JSONException;

@CreatePresenterAnnotation(ProductListJDPresenter.class)
public class JdProductListFragment extends BaseMvpFragment<ProductListJDContract.View, ProductListJDPresenter> implements ProductListJDContract.View {
    private String KEYWORD = "keyword";
    private UserModel userModel;
    Unbinder unbinder;
    private ProductListJdAdapter productAdapter;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    public static final int TIME_OUT = 15;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private IntentThirdDialog dialog;
    private Handler mHandler;
    private String key;
    /**
     * Set by openJDUrlPage in the delayed run; the dialog's cancel listener marks it cancelled,
     * and onStatus clears it for any status other than 1.
     */
    private KelperTask mKelperTask;
    private KeplerAttachParameter mKeplerAttachParameter = new KeplerAttachParameter();

    /**
     * The SDK's status is reposted to mHandler, so the task and dialog are only touched on the
     * thread that ran initView; a status of 1 leaves both as they are.
     */
    private OpenAppAction mOpenAppAction = new OpenAppAction() {
        @Override
        public void onStatus(final int status) {
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    if (status != 1) {
                        mKelperTask = null;
                        dialogDismiss();
                    }
                }
            });
        }
    };

    /**
     * Stores keyword in the new fragment's arguments under the key held in KEYWORD.
     */
    public JdProductListFragment newInstance(String keyword) {
        JdProductListFragment fragment = new JdProductListFragment();
        Bundle args = new Bundle();
        args.putString(KEYWORD, keyword);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        super.initView(inflater);
        // mHandler is created here, so setResult and onStatus rely on initView having run first.
        mHandler = new Handler();
        // Read once here; every presenter call below takes its id and channel id from this object.
        userModel = UserUtils.getUser(mContext);
        productAdapter = new ProductListJdAdapter(R.layout.rv_item_pdd_product_list);
        RecyclerViewUtils.initLinerLayoutRecyclerView(recycler, mContext);
        // Inflated without a parent and added as the adapter's header, so the first row of the
        // list is this layout.
        View headerView = getLayoutInflater().inflate(R.layout.banner_height_150, null);
        productAdapter.addHeaderView(headerView);
        recycler.setAdapter(productAdapter);
    }

    @Override
    protected void lazyFetchData() {
        super.lazyFetchData();
        getMvpPresenter().getProductListOther(userModel.getId(), userModel.getUser_channel_id(), true);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getMvpPresenter().getProductListOther(userModel.getId(), userModel.getUser_channel_id(), true);
            }
        });
        // Load-more passes false so the presenter fetches a further page; the recycler argument
        // ties the listener to this list.
        productAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getMvpPresenter().getProductListOther(userModel.getId(), userModel.getUser_channel_id(), false);
            }
        }, recycler);
        productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the item at the tapped position and sends its coupon money, turned into
                // text by string concatenation, along with its item id, its discount link and the
                // user's ids.
                JDProductModel productModel = productAdapter.getItem(position);
                getMvpPresenter().getJdDetails("" + productModel.getCouponmoney(), productModel.getItem_id(), productModel.getDiscount_link(), userModel.getId(), userModel.getUser_channel_id());
            }
        });
    }

    @Override
    public void showProductList(List<JDProductModel> productList, boolean isRefresh) {
        // The helper gets isRefresh together with the page, so it can update the adapter and the
        // refresh layout as one step.
        RecyclerViewUtils.handleAdapter(productAdapter, refreshLayout, productList, isRefresh);
    }

    @Override
    public void showError(Throwable e, boolean isRefresh) {
        // A failed refresh ends the pull state with false; a failed load-more only ends the
        // adapter's loading state. In both cases the helper then handles the error.
        if (isRefresh) {
            refreshLayout.finishRefresh(false);
        } else {
            productAdapter.loadMoreComplete();
        }
        RecyclerViewUtils.handError(productAdapter, isRefresh);
    }

    @Override
    public void setResult(final JDProductModel result) {
        // The dialog appears at once and the page opens 1500 ms later; the 15 passed below matches
        // TIME_OUT. If either exception is thrown, the stack trace is printed and the dialog
        // closes; onDestroy drops a run still waiting.
        dialogShow();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // The position id from each result is written to the one shared parameter
                    // object before every open, so an open always carries the latest result's id.
                    mKeplerAttachParameter.setPositionId(result.getJingdong_pid());
                    mKelperTask = KeplerApiManager.getWebViewService().openJDUrlPage(result.getLink(), mKeplerAttachParameter, mContext, mOpenAppAction, TIME_OUT);
                } catch (KeplerBufferOverflowException e) {
                    e.printStackTrace();
                    dialogDismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                    dialogDismiss();
                }
            }
        }, 1500);
    }

    /**
     * Forwards type unchanged to the adapter's notifyData.
     */
    @Override
    public void addOrdel(int type) {
        productAdapter.notifyData(type);
    }

    private void dialogShow() {
        // Built on first show and kept until dialogDismiss sets it to null, so a show after a
        // dismiss creates a new dialog with a new cancel listener.
        if (this.dialog == null) {
            this.dialog = new IntentThirdDialog(this.mContext, mContext.getString(com.jd.jdsdk.R.string.app_name) + "正在标记该件商品 即将打开京东", "小贴示：先回" + mContext.getString(com.jd.jdsdk.R.string.app_name) + "，再选别的商品哦", R.drawable.ic_jingdong);
            this.dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                public void onCancel(DialogInterface dialogInterface) {
                    // The null check covers a cancel that comes before openJDUrlPage has returned
                    // a task.
                    if (mKelperTask != null) {
                        mKelperTask.setCancel(true);
                    }
                }
            });
        }
        this.dialog.show();
    }

    private void dialogDismiss() {
        // The null check lets the several dismiss paths run in any order without failing.
        if (this.dialog != null) {
            this.dialog.dismiss();
            this.dialog = null;
        }
    }

    @Override
    public void onDestroy() {
        // Passing null removes every queued runnable, including status posts, before the dialog is
        // closed.
        mHandler.removeCallbacksAndMessages(null);
        dialogDismiss();
        super.onDestroy();
    }

    @Override
    protected int getLayout() {
        // Layout inflated for this fragment.
        return R.layout.fragment_jd_product;
    }
}
