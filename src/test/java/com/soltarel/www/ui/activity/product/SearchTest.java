/*
 * Exercises the search screen and its results screen: hot keywords from the server, the local
 * history kept through KeyWordDaoOpe, the keyword and platform type passed on to results, and
 * re-sorting results by price. openSearch and search wrap starting the screen and submitting a
 * keyword, and tags reads the text of each child of a tag layout. History lives in local storage
 * that outlives a single screen, so the history test clears it first and reopens a screen to see
 * what was stored.
 */
package com.soltarel.www.ui.activity.product;

import static com.soltarel.www.ui.activity.product.ProductPagesTest.click;
import static com.soltarel.www.ui.activity.product.ProductPagesTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.selnono.ugo.R;
import com.soltarel.www.bean.ProductModel;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.utils.IntentUtils;
import com.soltarel.www.utils.KeyWordDaoOpe;
import com.soltarel.www.utils.SharePreUtils;
import com.soltarel.www.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.MallServer;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        MallServer.shared();
        app = RuntimeEnvironment.getApplication();
        UserUtils.updateUserInfo(app, new Gson().fromJson(
                "{\"id\":\"1\",\"username\":\"13900000000\",\"token\":\"seed-token-1\",\"user_channel_id\":\"seed-channel-1\"}", UserModel.class));
        SharePreUtils.put(app, "is_login", true);
    }

    /**
     * Each call builds a new SearchActivity that loads its tags afresh; the history test uses this
     * to see what was persisted.
     */
    private SearchActivity openSearch() {
        IntentUtils.get().goActivity(app, SearchActivity.class);
        return Robolectric.buildActivity(SearchActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /**
     * Every child is cast to TextView in order, so the list matches the shown tag order.
     */
    private static List<String> tags(SearchActivity screen, int id) {
        List<String> tags = new ArrayList<>();
        ViewGroup layout = screen.findViewById(id);
        for (int i = 0; i < layout.getChildCount(); i++) {
            tags.add(((TextView) layout.getChildAt(i)).getText().toString());
        }
        return tags;
    }

    /**
     * Returns and consumes the intent the search started; for a refused search it returns null.
     */
    private Intent search(SearchActivity screen, String keyword) {
        ((TextView) screen.findViewById(R.id.edit_search)).setText(keyword);
        click(screen, R.id.txt_search);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void searchShowsTheHotKeywords() throws Exception {
        SearchActivity screen = openSearch();

        // Hot keywords come from the server, so the test waits for all four tags.
        waitFor(() -> tags(screen, R.id.tag_hot_search).size() == 4);
        assertEquals("T恤", tags(screen, R.id.tag_hot_search).get(0));
    }

    @Test
    public void searchesGoIntoTheHistoryNewestFirstOnceEachAndAnEmptyOneIsRefused() throws Exception {
        // History persists across tests in the same run, so it is emptied before counting.
        KeyWordDaoOpe.deleteAllData(app);
        SearchActivity screen = openSearch();

        Intent first = search(screen, "坚果");
        assertEquals("坚果", first.getBundleExtra("bundle").getString("keyword"));
        // The default platform sends type 1; choosing rb_pdd switches the next search to type 3.
        assertEquals("1", first.getBundleExtra("bundle").getString("type"));
        screen.findViewById(R.id.rb_pdd).performClick();
        Intent second = search(screen, "连衣裙");
        assertEquals(SearchDetailActivity.class.getName(), second.getComponent().getClassName());
        assertEquals("3", second.getBundleExtra("bundle").getString("type"));
        // Searching an existing keyword again moves it to the front instead of adding a copy,
        // giving 坚果 then 连衣裙.
        search(screen, "坚果");
        assertEquals(java.util.Arrays.asList("坚果", "连衣裙"), tags(screen, R.id.tag_history));

        // A blank keyword is refused with a toast and starts nothing; reopening the screen still
        // shows two entries, so it was not stored.
        search(screen, "  ");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).peekNextStartedActivity());
        assertEquals(2, tags(openSearch(), R.id.tag_history).size());

        // Eight more keywords bring the history to ten; inserting k3 again returns a list still
        // ten long, so a repeat adds no entry.
        for (int i = 0; i < 8; i++) KeyWordDaoOpe.insertDB(app, "k" + i);
        assertEquals(10, KeyWordDaoOpe.insertDB(app, "k3").size());
    }

    @Test
    public void resultsHoldTheKeywordAndResortByPrice() throws Exception {
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString("type", "1");
        bundle.putString("keyword", "T恤");
        IntentUtils.get().goActivity(app, SearchDetailActivity.class, bundle);
        SearchDetailActivity screen = Robolectric.buildActivity(SearchDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ViewGroup menu = screen.findViewById(R.id.dropDownMenu);
        // The results list sits inside the drop-down menu, so it is looked up there.
        RecyclerView list = menu.findViewById(R.id.recycler);
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        waitFor(() -> adapter.getData().size() == 4);

        ((ViewGroup) menu.getChildAt(0)).getChildAt(2).performClick();
        RecyclerView priceMenu = (RecyclerView) ((ViewGroup) ((ViewGroup) menu.getChildAt(1)).getChildAt(1)).getChildAt(0);
        // The option list binds no holders until measured and laid out, and it has no header, so
        // position 0 is the first choice.
        priceMenu.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        priceMenu.layout(0, 0, 480, 800);
        priceMenu.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The first choice sorts low to high: 25.00 first and 55.00 last of the four.
        waitFor(() -> "25.00".equals(((ProductModel) adapter.getData().get(0)).getItem_end_price()));
        assertEquals("55.00", ((ProductModel) adapter.getData().get(3)).getItem_end_price());
    }
}
