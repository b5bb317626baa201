/*
 * Shows the stored search history and the hot keywords as tags, and runs a search from a tag or
 * from the typed text. initView draws the history at once and asks the presenter for hot keywords,
 * which come back through showHotKeywords. Both lists are drawn by showTags. search saves the
 * keyword, redraws the history from what the store returns, and opens the results page with the
 * chosen platform code.
 */
package com.soltarel.www.ui.activity.product;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.selnono.ugo.R;
import com.soltarel.www.base.BaseMvpActivity;
import com.soltarel.www.bean.KeyWordModel;
import com.soltarel.www.common.mvp_senior.annotaions.CreatePresenterAnnotation;
import com.soltarel.www.common.widget.FlowTagLayout;
import com.soltarel.www.mvp.contract.SearchContract;
import com.soltarel.www.mvp.presenter.SearchPresenter;
import com.soltarel.www.utils.IntentUtils;
import com.soltarel.www.utils.KeyWordDaoOpe;

import java.util.ArrayList;
import java.util.List;

/**
 * The search page: hot keywords and the search history as tags, the platform (Taobao or PDD), and
 * the keyword; a search goes into the history and opens its results.
 */
@CreatePresenterAnnotation(SearchPresenter.class)
public class SearchActivity extends BaseMvpActivity<SearchContract.View, SearchContract.Presenter> implements SearchContract.View {
    ImageView imgBack;
    EditText editSearch;
    Toolbar toolbar;
    FlowTagLayout tagHotSearch;
    FlowTagLayout tagHistory;
    TextView txtSearch;
    RadioGroup radio;
    RadioButton rbTaobao;

    @Override
    protected int getLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The store returns keyword models, and only their text is shown as tags.
        List<String> history = new ArrayList<>();
        for (KeyWordModel keyWord : KeyWordDaoOpe.updateList(this)) {
            history.add(keyWord.getKeyword());
        }
        showTags(tagHistory, history);
        // The hot list arrives later, through showHotKeywords.
        getMvpPresenter().getHotKeywords();
    }

    @Override
    public void showHotKeywords(List<String> keywords) {
        showTags(tagHotSearch, keywords);
    }

    private void showTags(FlowTagLayout layout, List<String> keywords) {
        // Clearing first makes each call replace the old tags, so redrawing the history after a
        // search does not stack a second copy beside the first.
        layout.removeAllViews();
        for (final String keyword : keywords) {
            // With attachToRoot false, inflate returns the tag itself rather than the parent. That
            // keeps the cast to TextView valid and lets addView below add the tag exactly once.
            TextView tag = (TextView) getLayoutInflater().inflate(R.layout.item_tag, layout, false);
            tag.setText(keyword);
            tag.setOnClickListener(v -> {
                // A tapped tag also fills the box, so the box shows the keyword being searched.
                editSearch.setText(keyword);
                search(keyword);
            });
            layout.addView(tag);
        }
    }

    private void search(String keyword) {
        // The box text is trimmed before it gets here, so a keyword of only spaces also stops here
        // with the prompt to enter something.
        if (keyword.isEmpty()) {
            showToast("请输入搜索内容");
            return;
        }
        List<String> history = new ArrayList<>();
        // Saving returns the updated history, which replaces the shown tags.
        for (KeyWordModel keyWord : KeyWordDaoOpe.insertDB(this, keyword)) {
            history.add(keyWord.getKeyword());
        }
        showTags(tagHistory, history);
        Bundle bundle = new Bundle();
        // The code is "1" when Taobao is checked and "3" otherwise; the results page picks its
        // adapter and its request by this code.
        bundle.putString("type", rbTaobao.isChecked() ? "1" : "3");
        bundle.putString("keyword", keyword);
        IntentUtils.get().goActivity(this, SearchDetailActivity.class, bundle);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.txt_search:
                search(editSearch.getText().toString().trim());
                break;
        }
    }
}
