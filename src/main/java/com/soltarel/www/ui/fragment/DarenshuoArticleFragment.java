/*
 * Shows a vertical list of article entries that are handed over through fragment arguments.
 * newInstance stores the list as a Serializable under the "list" key, initView reads it back and
 * builds the adapter, and lazyFetchData then gives the list to the adapter.
 */
package com.soltarel.www.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import butterknife.BindView;

import com.selnono.ugo.R;
import com.soltarel.www.base.BaseFragment;
import com.soltarel.www.test.DarenshuoArticleAdapter;
import com.soltarel.www.test.DarenshuoBean;
import com.soltarel.www.utils.Advert5ItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DarenshuoArticleFragment extends BaseFragment {


    private String fragmentKey = "list";
    @BindView(R.id.recycler_article)
    RecyclerView recyclerArticle;
    private ArrayList<DarenshuoBean.ClickdataBean> clickdataBeanArrayList = new ArrayList<>();
    private DarenshuoArticleAdapter articleAdapter;

    public DarenshuoArticleFragment newInstance(List<DarenshuoBean.ClickdataBean> clickdataBeans) {
        Bundle args = new Bundle();
        // The given list must itself be Serializable, or this cast throws ClassCastException.
        args.putSerializable(fragmentKey, (Serializable) clickdataBeans);
        DarenshuoArticleFragment fragment = new DarenshuoArticleFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_darenshuoarticle;
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        super.initView(inflater);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments the field keeps its empty list; with arguments, the stored object
            // must be an ArrayList for this cast to succeed.
            clickdataBeanArrayList = (ArrayList<DarenshuoBean.ClickdataBean>) arguments.getSerializable(fragmentKey);
        }
        articleAdapter=new DarenshuoArticleAdapter(R.layout.item_darenshuoarticle);
        recyclerArticle.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerArticle.addItemDecoration(new Advert5ItemDecoration(22));
        recyclerArticle.setAdapter(articleAdapter);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        articleAdapter.setOnItemClickListener((adapter, view, position) -> {

        });
    }

    @Override
    protected void lazyFetchData() {
        super.lazyFetchData();
        // The list reaches the adapter only here, so the rows stay empty until the lazy fetch
        // runs.
        articleAdapter.setNewData(clickdataBeanArrayList);
    }
}
