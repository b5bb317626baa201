/*
 * Covers the personal-centre screens against the shared mall service. Each test first calls signIn
 * with a mall user id, because mall and app are set only there. Screens are started through
 * IntentUtils and built from the intent that call recorded. Results are checked both on screen and
 * in the users and records the mall stores. Beyond single screens, the tests follow the sticky
 * nickname event, an Alipay binding seen from the main screen's tab, and a product collected on
 * its details page and then opened from the collection list.
 */
package com.soltarel.www.ui.activity.person;

import static com.soltarel.www.ui.activity.product.ProductPagesTest.click;
import static com.soltarel.www.ui.activity.product.ProductPagesTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.selnono.ugo.R;
import com.soltarel.www.MainActivity;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.event.NewNickName;
import com.soltarel.www.test.CommonProblem1Activity;
import com.soltarel.www.test.CommonProblemActivity;
import com.soltarel.www.test.MyCollectActivity;
import com.soltarel.www.ui.activity.account.ApplyActivity;
import com.soltarel.www.ui.activity.login.LoginActivity;
import com.soltarel.www.ui.activity.product.ProductDetailsActivity;
import com.soltarel.www.utils.IntentUtils;
import com.soltarel.www.utils.SharePreUtils;
import com.soltarel.www.utils.UserUtils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.MallServer;

@RunWith(RobolectricTestRunner.class)
public class PersonalPagesTest {
    private MallServer mall;
    private Application app;

    /**
     * Turns the mall's map for this user into a UserModel through Gson, stores it and marks the
     * app signed in. mall and app stay null until this runs.
     */
    private void signIn(String id) throws Exception {
        mall = MallServer.shared();
        app = RuntimeEnvironment.getApplication();
        java.util.Map<String, String> user = mall.users().get(id);
        UserUtils.updateUserInfo(app, new Gson().fromJson(new Gson().toJson(user), UserModel.class));
        SharePreUtils.put(app, "is_login", true);
    }

    private <T extends Activity> T open(Class<T> screen, Bundle bundle) {
        IntentUtils.get().goActivity(app, screen, bundle);
        return Robolectric.buildActivity(screen, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static boolean toastIs(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    private static RecyclerView.Adapter list(Activity screen, int id) {
        // Returns the adapter, whose item count grows as rows load.
        return ((RecyclerView) screen.findViewById(id)).getAdapter();
    }

    @Test
    public void personalPageChangesTheNicknameChecksForAnUpdateAndSignsOut() throws Exception {
        // user 3 has no nickname: the mall answers "", and the page shows the username
        signIn("3");
        PersonalActivity screen = open(PersonalActivity.class, null);
        // A non-null nickname means the page's refresh of the user has been stored. An empty
        // nickname then falls back to the username on screen.
        waitFor(() -> UserUtils.getUser(app).getNickname() != null);
        assertEquals("13900000002", text(screen, R.id.txt_name));
        assertEquals("13900000002", text(screen, R.id.tv_phone_number));

        click(screen, R.id.ll_modify_nickname);
        // The dialog's custom view is the EditText that takes the new name, and its positive
        // button submits it.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("省钱达人");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "省钱达人".equals(text(screen, R.id.txt_name)));
        assertEquals("省钱达人", mall.users().get("3").get("nickname"));
        assertEquals("省钱达人", text(screen, R.id.txt_name));
        // The change is also posted as a sticky NewNickName event, so screens created later can
        // still receive it.
        assertEquals("省钱达人", EventBus.getDefault().getStickyEvent(NewNickName.class).nickName);

        click(screen, R.id.ll_check_update);
        // The update check is answered asynchronously, with the up-to-date toast.
        waitFor(() -> toastIs("已是最新版本"));

        click(screen, R.id.btn_logout);
        // Sign-out has started LoginActivity, cleared the flag and finished the page by the time
        // the click has been idled.
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse((Boolean) SharePreUtils.get(app, "is_login", false));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneRefused() throws Exception {
        signIn("1");
        FeedbackActivity screen = open(FeedbackActivity.class, null);
        // An empty feedback field is refused on the screen without a request.
        click(screen, R.id.btn_commit);
        assertTrue(toastIs("请输入反馈内容"));

        type(screen, R.id.edit_content, "希望多一些家电优惠");
        click(screen, R.id.btn_commit);
        waitFor(() -> toastIs("感谢您的反馈"));
        // The mall's first feedback record carries the submitted text.
        assertEquals("希望多一些家电优惠", mall.records("feedback").get(0).get("content"));
    }

    @Test
    public void messagesAndTheIntroductionListTheirEntriesAndRefresh() throws Exception {
        signIn("1");
        MessageActivity messages = open(MessageActivity.class, null);
        // Each list holds the two entries the mall returns for user 1.
        waitFor(() -> list(messages, R.id.recycler_view).getItemCount() == 2);
        IntroductionActivity introduction = open(IntroductionActivity.class, null);
        waitFor(() -> list(introduction, R.id.recycler_view).getItemCount() == 2);

        // a pull reloads the list, which ends the refresh
        SmartRefreshLayout refresh = introduction.findViewById(R.id.refresh_layout);
        // autoRefresh returns true when it starts a refresh. The state goes back to None only once
        // the reload ends that refresh.
        assertTrue(refresh.autoRefresh());
        waitFor(() -> refresh.getState() == RefreshState.None);
    }

    @Test
    public void invitePageShowsThePostersAndTheCodeAndCopiesIt() throws Exception {
        signIn("1");
        InviteActivity screen = open(InviteActivity.class, null);
        // The total of 3 arrives with the mall's answer; the position and code fields are read
        // after it.
        waitFor(() -> "3".equals(text(screen, R.id.txt_total)));
        assertEquals("1", text(screen, R.id.txt_position));
        assertEquals("UGO888", text(screen, R.id.txt_invite_code));

        // Copying puts the invite code as the first item of the primary clip.
        click(screen, R.id.btn_copy);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("UGO888", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void onlyAnIssuedCardKeyIsAcceptedAndOnceAndAnEmptyFieldRefused() throws Exception {
        signIn("1");
        KalManActivity screen = open(KalManActivity.class, null);
        type(screen, R.id.edit_card_number, "KM10001");
        // Only the card number is filled in, so the request is refused on the screen.
        click(screen, R.id.btn_recharge);
        assertTrue(toastIs("请输入卡号和卡密"));
        type(screen, R.id.edit_secret_key, "8H2K9F3L");
        click(screen, R.id.btn_recharge);
        // This number and key were never issued, so the mall rejects them.
        waitFor(() -> toastIs("卡号或卡密错误"));

        // issueCard returns the number and key of a newly issued card.
        Map<String, String> card = mall.issueCard("99");
        // The same card is redeemed twice, in order. The first attempt succeeds and the second is
        // refused as already used.
        for (String answer : new String[] {"充值成功", "该卡密已使用"}) {
            type(screen, R.id.edit_card_number, card.get("card_number"));
            type(screen, R.id.edit_secret_key, card.get("secret_key"));
            click(screen, R.id.btn_recharge);
            // answer is a new variable on each pass, so the lambda can capture it.
            waitFor(() -> toastIs(answer));
        }
    }

    @Test
    public void alipayAccountIsBoundSoTheCentreWithdrawsThenUnbound() throws Exception {
        // user 3 has no real name yet, as a new user
        signIn("3");
        MyAliPayActivity screen = open(MyAliPayActivity.class, null);
        type(screen, R.id.edit_id, "pay@example.com");
        type(screen, R.id.edit_name, "张三");
        click(screen, R.id.btn_save);
        waitFor(() -> screen.findViewById(R.id.ll_unbind).getVisibility() == View.VISIBLE);
        assertEquals("pay@example.com", text(screen, R.id.txt_number));
        assertEquals("张三", text(screen, R.id.txt_real_name));

        // MainActivity builds its five tab fragments asynchronously, so the test waits for all of
        // them before choosing a tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.tabFragment.size() == 5);
        // Tab 2 is selected with the button marked pressed during the click, as a real tap would
        // leave it.
        main.rbButtons.get(2).setPressed(true);
        main.rbButtons.get(2).performClick();
        main.rbButtons.get(2).setPressed(false);
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing the started intents drops any that switching tabs queued, so the next intent
        // read comes from the withdraw button.
        shadowOf(app).clearNextStartedActivities();
        main.tabFragment.get(2).getView().findViewById(R.id.tv_immediate_withdrawal).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With an account bound, the withdraw entry on the tab starts ApplyActivity.
        assertEquals(ApplyActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        click(screen, R.id.btn_unbind);
        waitFor(() -> screen.findViewById(R.id.ll_bind).getVisibility() == View.VISIBLE);
        // Unbinding sets the account stored in the mall to an empty string.
        assertEquals("", mall.users().get("3").get("alipay_account"));
    }

    @Test
    public void collectionIsEmptyThenListsWhatWasCollectedOnAProductPageAndOpensIt() throws Exception {
        signIn("2");
        MyCollectActivity empty = open(MyCollectActivity.class, null);
        // User 2 has collected nothing yet, so the empty list answers with a hint toast.
        waitFor(() -> toastIs("请先去浏览商品然后收藏哦!"));

        Bundle product = new Bundle();
        product.putString("item_id", "tb1002");
        ProductDetailsActivity details = open(ProductDetailsActivity.class, product);
        // The price 69.00 appears once tb1002 has loaded, and only then is the product collected.
        waitFor(() -> text(details, R.id.txt_end_price).equals("69.00"));
        click(details, R.id.ll_collect);
        waitFor(() -> text(details, R.id.txt_collection).equals("已收藏"));

        MyCollectActivity screen = open(MyCollectActivity.class, null);
        BaseQuickAdapter collection = (BaseQuickAdapter) list(screen, R.id.recycler);
        waitFor(() -> collection.getData().size() == 1);
        RecyclerView recycler = screen.findViewById(R.id.recycler);
        // A 1000-pixel layout creates the view holder for row 0 so that it can be tapped.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 1000);
        recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // The product id travels inside a bundle stored under the bundle extra, as IntentUtils
        // passes it.
        assertEquals("tb1002", opened.getBundleExtra("bundle").getString("item_id"));
    }

    @Test
    public void faqShowsBothAnswersWithTheAppName() throws Exception {
        signIn("1");
        CommonProblemActivity faq = open(CommonProblemActivity.class, null);
        // tv_2 opens an answer page whose answer text contains the app name.
        click(faq, R.id.tv_2);
        CommonProblem1Activity answer = Robolectric.buildActivity(CommonProblem1Activity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("这些订单为失效订单，" + app.getString(R.string.app_name) + "APP在统计订单时是包含了失效订单。", text(answer, R.id.tv_a));

        // The FAQ screen is still open, so tv_1 starts a second answer page that shows the first
        // question.
        click(faq, R.id.tv_1);
        CommonProblem1Activity first = Robolectric.buildActivity(CommonProblem1Activity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("已经确认收货的订单失效了？", text(first, R.id.tv_q));
    }
}
