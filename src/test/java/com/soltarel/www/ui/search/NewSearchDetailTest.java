/*
 * Robolectric test of the search results screen. Starting from one keyword, it retypes the box and
 * searches again, then applies the sales sort from the sort popup. Finally it checks that the
 * third tab's first result opens WebViewPddDetailsActivity with its promotion link.
 */
package com.soltarel.www.ui.search;

import static com.soltarel.www.ui.activity.product.ProductPagesTest.click;
import static com.soltarel.www.ui.activity.product.ProductPagesTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.selnono.ugo.R;
import com.soltarel.www.bean.ProductModel;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.ui.activity.product.WebViewPddDetailsActivity;
import com.soltarel.www.utils.IntentUtils;
import com.soltarel.www.utils.SharePreUtils;
import com.soltarel.www.utils.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.MallServer;

@RunWith(RobolectricTestRunner.class)
public class NewSearchDetailTest {

    /**
     * Returns the adapter of the recycler inside the fragment at index tab of the activity's
     * fragment manager. Index 0 is the first results tab and index 2 is the third.
     */
    private static BaseQuickAdapter page(NewSearchDetailActivity screen, int tab) {
        return (BaseQuickAdapter) ((RecyclerView) screen.getSupportFragmentManager().getFragments().get(tab).getView()
                .findViewById(R.id.recycler)).getAdapter();
    }

    /**
     * An empty list gives an empty string, so a condition on the first title stays false.
     */
    private static String firstTitle(BaseQuickAdapter adapter) {
        return adapter.getData().isEmpty() ? "" : ((ProductModel) adapter.getData().get(0)).getItem_title();
    }

    @Test
    public void resultsFollowTheTypedKeywordAndTheSalesSortAndThePddTabOpensThePromotion() throws Exception {
        MallServer.shared();
        Application app = RuntimeEnvironment.getApplication();
        // The user is built from inline JSON holding only id, username, token and channel id,
        // rather than taken from the fixture.
        UserUtils.updateUserInfo(app, new Gson().fromJson(
                "{\"id\":\"1\",\"username\":\"13900000000\",\"token\":\"seed-token-1\",\"user_channel_id\":\"seed-channel-1\"}", UserModel.class));
        SharePreUtils.put(app, "is_login", true);
        Bundle bundle = new Bundle();
        bundle.putString("keyword", "连衣裙");
        bundle.putString("type", "1");
        IntentUtils.get().goActivity(app, NewSearchDetailActivity.class, bundle);
        // The intent that IntentUtils queued is taken from the shadow and used to build the
        // activity, so it starts with the keyword and type extras.
        NewSearchDetailActivity screen = Robolectric.buildActivity(NewSearchDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        BaseQuickAdapter taobao = page(screen, 0);
        waitFor(() -> taobao.getData().size() == 2);
        assertEquals("雪纺连衣裙 夏季", firstTitle(taobao));

        ((TextView) screen.findViewById(R.id.edit_search)).setText("T恤");
        click(screen, R.id.txt_search);
        // Typing a new keyword in the box and searching should replace the two results with four.
        waitFor(() -> taobao.getData().size() == 4);

        // the sort popup's sales from high to low, for the keyword in the box
        click(screen, R.id.ll_all);
        // The sort popup is taken to be the last window view. Tapping its sales-high choice should
        // reorder the results and set the sort label.
        java.util.List<View> windows = android.view.WindowManagerGlobal.getInstance().getWindowViews();
        windows.get(windows.size() - 1).findViewById(R.id.ll_sale_high).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> "冰丝T恤 速干".equals(firstTitle(taobao)));
        assertEquals("销量由高到低", ((TextView) screen.findViewById(R.id.tv_all)).getText().toString());

        ((TextView) screen.findViewById(R.id.edit_search)).setText("连衣裙");
        click(screen, R.id.txt_search);
        BaseQuickAdapter pdd = page(screen, 2);
        waitFor(() -> pdd.getData().size() == 1);
        // The third tab's list is laid out 480 by 2000 so that its first row has a view holder to
        // tap.
        RecyclerView pddList = screen.getSupportFragmentManager().getFragments().get(2).getView().findViewById(R.id.recycler);
        pddList.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        pddList.layout(0, 0, 480, 2000);
        pddList.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewPddDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://mobile.yangkeduo.example/duo_coupon_landing.html?goods_id=pdd3001&pid=ugo_1",
                opened.getBundleExtra("bundle").getString("link"));
    }
}
