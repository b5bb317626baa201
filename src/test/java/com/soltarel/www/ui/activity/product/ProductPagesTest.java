/*
 * Covers the single-product screens (general, JD and PDD details, and the share screen) and the
 * image viewer, each started through IntentUtils and built from the recorded intent. It also holds
 * the helpers the other screen tests import: waitFor polls a condition while draining the main
 * looper, and click taps a view and drains the looper once. Server-side effects are checked on the
 * shared MallServer, such as user 1's collection. File output is checked on the emulated external
 * storage.
 */
package com.soltarel.www.ui.activity.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selnono.ugo.R;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.ui.activity.ImageScanActivity;
import com.soltarel.www.utils.IntentUtils;
import com.soltarel.www.utils.SharePreUtils;
import com.soltarel.www.utils.UserUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.MallServer;

@RunWith(RobolectricTestRunner.class)
public class ProductPagesTest {
    /**
     * Shared server instance, used to read collections and to build the picture URL.
     */
    private MallServer mall;
    private Application app;

    @Before
    public void setUp() throws Exception {
        mall = MallServer.shared();
        app = RuntimeEnvironment.getApplication();
        UserUtils.updateUserInfo(app, new Gson().fromJson(
                "{\"id\":\"1\",\"username\":\"13900000000\",\"token\":\"seed-token-1\",\"user_channel_id\":\"seed-channel-1\"}", UserModel.class));
        SharePreUtils.put(app, "is_login", true);
    }

    /**
     * Polls done up to 400 times with a 25 ms sleep, so it gives up after about 10 seconds of
     * sleeping; each pass idles the main looper so callbacks posted from background work run. The
     * condition is checked before any sleep, so an already-true condition returns at once, and the
     * final assertTrue turns a timeout into a failure rather than a silent return.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Casts the view to TextView, so the id must name a TextView or subclass; a missing id throws
     * NullPointerException.
     */
    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * One idle runs work the click posts on the main looper, such as starting a screen or showing
     * a toast; results that wait on a server reply still need waitFor.
     */
    public static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the screen as the app does, with its bundle, and opens it as the system would. */
    private <T extends Activity> T open(Class<T> screen, String itemId) {
        // The screens look up the product by the item_id key in this bundle.
        Bundle bundle = new Bundle();
        bundle.putString("item_id", itemId);
        IntentUtils.get().goActivity(app, screen, bundle);
        return Robolectric.buildActivity(screen, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @Test
    public void productDetailsShowTheProductAndCollectThenUncollect() throws Exception {
        ProductDetailsActivity screen = open(ProductDetailsActivity.class, "tb1001");
        // Details load asynchronously, so the title is awaited before the price, coupon amount and
        // collect label are read.
        waitFor(() -> text(screen, R.id.txt_title_product).contains("纯棉短袖T恤"));
        assertEquals("39.00", text(screen, R.id.txt_end_price));
        assertEquals("20元", text(screen, R.id.txt_couponmoney));
        assertEquals("收藏", text(screen, R.id.txt_collection));

        // ll_collect toggles: the first tap adds tb1001 to user 1's server collection and changes
        // the label, the second removes it and restores the label.
        click(screen, R.id.ll_collect);
        waitFor(() -> text(screen, R.id.txt_collection).equals("已收藏"));
        assertTrue(mall.collection("1").contains("tb1001"));

        click(screen, R.id.ll_collect);
        waitFor(() -> text(screen, R.id.txt_collection).equals("收藏"));
        assertTrue(!mall.collection("1").contains("tb1001"));

        // The member entry opens MemberActivity with no server round trip, so the single idle in
        // click is enough.
        click(screen, R.id.txt_member);
        assertEquals(com.soltarel.www.ui.activity.MemberActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void jdDetailsShowTheProductAndBuyingOpensItsAffiliateLink() throws Exception {
        JdDetailsActivity screen = open(JdDetailsActivity.class, "jd2001");
        waitFor(() -> text(screen, R.id.txt_title_product).equals("无线蓝牙耳机"));
        assertEquals("169.00", text(screen, R.id.txt_end_price));

        // The JD buy button opens the affiliate link with ACTION_VIEW; the expected link here
        // carries only the sku and pid.
        click(screen, R.id.btn_buy);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://union-click.jd.example/jdc?sku=jd2001&pid=ugo_1", opened.getDataString());
    }

    @Test
    public void pddDetailsShowTheProductShareItAndBuyingWithoutThePddAppOpensThePromotionPage() throws Exception {
        PddDetailsActivity screen = open(PddDetailsActivity.class, "pdd3002");
        waitFor(() -> text(screen, R.id.txt_title_product).equals("高腰牛仔裤"));
        assertEquals("丹宁工坊", text(screen, R.id.txt_seller_nick));

        // The share button starts ProductDetails2Activity; building it from that intent gives it
        // the same item, so its text can be checked.
        click(screen, R.id.btn_share);
        ProductDetails2Activity share = Robolectric.buildActivity(ProductDetails2Activity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The share text must start with the bracketed title and end with the promotion link for
        // goods pdd3002.
        waitFor(() -> text(share, R.id.tapkoul).startsWith("【高腰牛仔裤】") && text(share, R.id.tapkoul).endsWith("goods_id=pdd3002&pid=ugo_1"));

        // No PDD app is present under Robolectric, so buying falls back to the in-app web view
        // with the promotion link in its bundle.
        click(screen, R.id.btn_buy);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewPddDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://mobile.yangkeduo.example/duo_coupon_landing.html?goods_id=pdd3002&pid=ugo_1",
                opened.getBundleExtra("bundle").getString("link"));
    }

    @Test
    public void shareShowsThePassPhraseCopiesItAndSaysWhenWeChatIsMissing() throws Exception {
        ProductDetails2Activity screen = open(ProductDetails2Activity.class, "tb1002");
        waitFor(() -> text(screen, R.id.tapkoul).contains("【家用电热水壶 1.7L】"));

        click(screen, R.id.txt_copy);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard's first item must equal the shown pass phrase exactly.
        assertEquals(text(screen, R.id.tapkoul), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // Robolectric's package manager has no WeChat installed, so the share must answer with the
        // not-installed toast.
        click(screen, R.id.txt_share_wechat);
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void imageScanSavesTheShownPicture() throws Exception {
        Bundle bundle = new Bundle();
        // The picture is fetched from the mall server's files path, and its last path segment
        // becomes the saved file name.
        String picture = mall.url() + "/mall/files/tb1003-1.jpg";
        bundle.putStringArrayList("images", new java.util.ArrayList<>(Collections.singletonList(picture)));
        IntentUtils.get().goActivity(app, ImageScanActivity.class, bundle);
        ImageScanActivity screen = Robolectric.buildActivity(ImageScanActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();

        click(screen, R.id.btn_down);
        // String.valueOf turns a null toast text, before any toast is shown, into the string
        // "null" instead of throwing.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("图片已保存至"));
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                app.getString(R.string.app_name) + "/tb1003-1.jpg");
        // Bytes 1 to 3 of a PNG file are the ASCII letters PNG, so this proves the saved bytes are
        // PNG data whatever the .jpg name.
        assertEquals("PNG", new String(Files.readAllBytes(saved.toPath()), 1, 3, StandardCharsets.US_ASCII));
    }
}
