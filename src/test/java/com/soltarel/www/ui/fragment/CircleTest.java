/*
 * Robolectric test of the circle tab for signed-in user "1". It hosts HairCircleCenterFragment and
 * checks how many rows each of the three child pages lists. It also checks that a material row
 * gets its picture and that tapping a product row puts its pass phrase on the clipboard.
 */
package com.soltarel.www.ui.fragment;

import static com.soltarel.www.ui.activity.product.ProductPagesTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.selnono.ugo.R;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.utils.SharePreUtils;
import com.soltarel.www.utils.UserUtils;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.MallServer;

@RunWith(RobolectricTestRunner.class)
public class CircleTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        MallServer mall = MallServer.shared();
        app = RuntimeEnvironment.getApplication();
        UserUtils.updateUserInfo(app, new Gson().fromJson(new Gson().toJson(mall.users().get("1")), UserModel.class));
        SharePreUtils.put(app, "is_login", true);
    }

    @Test
    public void theCircleTabListsEachKindAndAProductTapCopiesItsPassPhrase() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HairCircleCenterFragment()).commitNow();
        // The pages are the child fragments of the hosted fragment, which is the first fragment in
        // the activity's manager.
        FragmentManager pages = host.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager();
        // each page lists its kind: products, marketing materials, newcomers' posts
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> kinds = pages.getFragments();
        int[] sizes = {4, 2, 1};
        // Each page is marked visible, as a pager does for the page it shows, before its row count
        // is awaited. The loop copies kind and size into locals because the lambda may only
        // capture effectively final variables.
        for (int i = 0; i < 3; i++) {
            Fragment kind = kinds.get(i);
            kind.setUserVisibleHint(true);
            int size = sizes[i];
            waitFor(() -> ((RecyclerView) kind.getView()).getAdapter().getItemCount() == size);
        }

        // a material row shows its picture
        RecyclerView materials = (RecyclerView) kinds.get(1).getView();
        // The list is laid out 480 by 2000 so that its first row has a view holder. The picture
        // may be set later than the row itself, so its drawable is waited on.
        materials.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        materials.layout(0, 0, 480, 2000);
        ImageView picture = materials.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_article);
        waitFor(() -> picture.getDrawable() != null);

        RecyclerView products = (RecyclerView) pages.getFragments().get(0).getView();
        products.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        products.layout(0, 0, 480, 2000);
        products.findViewHolderForAdapterPosition(0).itemView.performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is awaited rather than asserted, and only its prefix is checked.
        waitFor(() -> clipboard.hasPrimaryClip() && clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith("复制这条信息￥"));
    }
}
