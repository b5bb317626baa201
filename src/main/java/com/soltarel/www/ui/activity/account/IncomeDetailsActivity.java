/*
 * Lists the user's income entries with load-more paging and shows the total income that the server
 * returns with each page. initView builds the adapter and asks InComeListPresenter for the first
 * page with isRefresh true. The load-more listener asks for later pages with isRefresh false. Both
 * answers arrive in showUserBillList, which hands the rows and that flag to RecyclerViewUtils.
 */
package com.soltarel.www.ui.activity.account;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnono.ugo.R;
import com.soltarel.www.base.BaseMvpActivity;
import com.soltarel.www.bean.IncomeDetailModel;
import com.soltarel.www.common.mvp_senior.annotaions.CreatePresenterAnnotation;
import com.soltarel.www.mvp.contract.InComeListContract;
import com.soltarel.www.mvp.presenter.InComeListPresenter;
import com.soltarel.www.utils.RecyclerViewUtils;
import com.soltarel.www.utils.UserUtils;

import java.util.List;

/**
 * The user's bill, page by page, under their income in all.
 */
@CreatePresenterAnnotation(InComeListPresenter.class)
public class IncomeDetailsActivity extends BaseMvpActivity<InComeListContract.View, InComeListContract.Presenter> implements InComeListContract.View {
    RecyclerView recyclerView;
    TextView txtTotalIncome;
    ImageView imgBack;
    TextView txtTitle;
    TextView txtRight;
    Toolbar toolbar;
    private BaseQuickAdapter<IncomeDetailModel, BaseViewHolder> adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_income_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        txtTitle.setText("收益明细");
        // Read once so that every page request, first or later, is made for the same user id.
        final String uid = UserUtils.getUser(this).getId();
        // Reuses the message row layout: the title, the amount in the content slot, and the date.
        adapter = new BaseQuickAdapter<IncomeDetailModel, BaseViewHolder>(R.layout.item_message) {
            @Override
            protected void convert(BaseViewHolder helper, IncomeDetailModel item) {
                helper.setText(R.id.txt_title, item.getTitle()).setText(R.id.txt_content, item.getMoney()).setText(R.id.txt_date, item.getDate());
            }
        };
        RecyclerViewUtils.initLinerLayoutRecyclerView(recyclerView, this);
        recyclerView.setAdapter(adapter);
        // Later pages pass false as isRefresh, which showUserBillList and showError hand on to
        // RecyclerViewUtils to tell them apart from the first load.
        adapter.setOnLoadMoreListener(() -> getMvpPresenter().getUserBills(uid, "", "", false), recyclerView);
        getMvpPresenter().getUserBills(uid, "", "", true);
    }

    @Override
    public void showUserBillList(List<IncomeDetailModel> returnList, String totalIncome, boolean isRefresh) {
        // Overwritten with whatever each page reports, so the most recent page received sets the
        // shown total.
        txtTotalIncome.setText(totalIncome);
        RecyclerViewUtils.handleNormalAdapter(adapter, returnList, isRefresh);
    }

    @Override
    public void showError(Throwable ex, boolean isRefresh) {
        // Passes the flag through so RecyclerViewUtils knows whether the first load or a later
        // page failed.
        RecyclerViewUtils.handError(adapter, isRefresh);
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.img_back) {
            finish();
        }
    }
}
