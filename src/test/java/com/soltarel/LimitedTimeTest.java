package com.soltarel;

import static com.soltarel.www.ui.activity.product.ProductPagesTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.selnono.ugo.R;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.ui.activity.product.ProductDetailsActivity;
import com.soltarel.www.utils.SharePreUtils;
import com.soltarel.www.utils.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.MallServer;

@RunWith(RobolectricTestRunner.class)
public class LimitedTimeTest {

    @Test
    public void flashSaleShowsSlotTabsWithTheirGoodsAndOpensOne() throws Exception {
        MallServer mall = MallServer.shared();
        Application app = RuntimeEnvironment.getApplication();
        UserUtils.updateUserInfo(app, new Gson().fromJson(new Gson().toJson(mall.users().get("1")), UserModel.class));
        SharePreUtils.put(app, "is_login", true);
        LimitedTimeActivity screen = Robolectric.buildActivity(LimitedTimeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SlidingTabLayout tabs = screen.findViewById(R.id.tabs);
        assertEquals(9, tabs.getTabCount());
        assertEquals("0:00\n已开抢", tabs.getTitleView(0).getText().toString());

        Fragment slot = screen.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = slot.getView().findViewById(R.id.recycler_test_product);
        waitFor(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() == 3);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("tb1001", opened.getBundleExtra("bundle").getString("item_id"));
    }
}
