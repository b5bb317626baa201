/*
 * Drives the app's start flow and main screen end to end against the MallServer: the splash
 * countdown and permission handling, the welcome guide, the tab bar built from the server's nav
 * entries, clipboard search, the home popup, back-to-exit, and the personal centre with its
 * entries and avatar upload. Helpers sign a user in by storing the server's user record, build
 * MainActivity and wait for its five tabs, and press a tab the way a user would. Started
 * activities are taken one at a time from the Robolectric shadow application, so tests clear that
 * queue before a sequence they count. waitFor both sleeps and advances the main looper clock,
 * which lets network replies and delayed posts arrive.
 */
package com.soltarel.www;

import static com.soltarel.www.ui.fragment.OrdersTest.buyUpgrade;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selnono.ugo.R;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.test.CommonProblemActivity;
import com.soltarel.www.test.MyCollectActivity;
import com.soltarel.www.test.NewUserGuideActivity;
import com.soltarel.www.test.OrderActivity;
import com.soltarel.www.test.PersonalCenterFragment;
import com.soltarel.www.test.WelcomeGuideActivity;
import com.soltarel.www.ui.activity.MemberActivity;
import com.soltarel.www.ui.activity.account.BanlanceActivity;
import com.soltarel.www.ui.activity.login.LoginActivity;
import com.soltarel.www.ui.activity.person.FeedbackActivity;
import com.soltarel.www.ui.activity.person.InviteActivity;
import com.soltarel.www.ui.activity.person.MyAliPayActivity;
import com.soltarel.www.ui.activity.person.PersonalActivity;
import com.soltarel.www.ui.activity.product.SearchDetailActivity;
import com.soltarel.www.ui.activity.team.MyTeamActivity;
import com.soltarel.www.ui.fragment.OrderFragment;
import com.soltarel.www.ui.widget.HomePopDialog;
import com.soltarel.www.ui.widget.SearchDialog;
import com.soltarel.www.utils.SharePreUtils;
import com.soltarel.www.utils.UserUtils;
import com.yanzhenjie.permission.PermissionActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.MallServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * The permissions the splash asks for. With them granted, the first activity the splash starts
     * is the guide rather than a permission request; the denial test answers each of them as
     * denied.
     */
    private static final String[] SPLASH_PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private MallServer mall;
    private Application app;

    @Before
    public void setUp() throws Exception {
        mall = MallServer.shared();
        app = RuntimeEnvironment.getApplication();
        // EventBus.getDefault() is one instance for the whole JVM, so sticky events posted in an
        // earlier test would otherwise reach this test's subscribers.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** Runs the main looper, its clock too, until the condition holds. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 400 rounds of 25 ms, about 10 s. The sleep lets background threads such as
        // network calls progress, and idleFor advances the paused looper's clock so that delayed
        // messages, such as a countdown tick, fire.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        // Fails with a plain assertion if the condition never held within the rounds.
        assertTrue(done.getAsBoolean());
    }

    private String next() {
        Intent next = shadowOf(app).getNextStartedActivity();
        // Pops the oldest started intent and returns its target class, or its action when it has
        // no component (as with a settings intent), or null when none is queued.
        return next == null ? null : next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
    }

    private void signIn(String id) throws Exception {
        // The server's user map is turned into JSON and back into a UserModel, so the stored user
        // carries the server's field values.
        UserUtils.updateUserInfo(app, new Gson().fromJson(new Gson().toJson(mall.users().get(id)), UserModel.class));
        SharePreUtils.put(app, "is_login", true);
    }

    private MainActivity main() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tabs come from a server request, so the activity is only ready once all five tab
        // fragments exist.
        waitFor(() -> main.tabFragment.size() == 5);
        return main;
    }

    private static void press(MainActivity main, int index) {
        RadioButton tab = main.rbButtons.get(index);
        // The pressed state brackets the click, so a listener that checks isPressed treats it as a
        // user tap; idling afterwards runs whatever the click posted.
        tab.setPressed(true);
        tab.performClick();
        tab.setPressed(false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theSplashCountsDownIntoTheGuideOnAFirstRunAndSkipsToTheMainScreenLater() throws Exception {
        shadowOf(app).grantPermissions(SPLASH_PERMISSIONS);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView skip = splash.findViewById(R.id.splash_skip_txt);
        // The countdown advances only as waitFor moves the looper clock, until the skip label
        // reaches the text ending in 4.
        waitFor(() -> skip.getText().toString().equals("跳过4"));
        waitFor(splash::isFinishing);
        // With no is_open flag stored, the countdown ends in WelcomeGuideActivity.
        assertEquals(WelcomeGuideActivity.class.getName(), next());

        SharePreUtils.put(app, "is_open", true);
        SplashActivity later = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Two clicks on skip start MainActivity only once; the null peek below shows that no
        // second start was queued.
        later.findViewById(R.id.splash_skip_txt).performClick();
        later.findViewById(R.id.splash_skip_txt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), next());
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    @Test
    public void aPermanentDenialShowsItsDialogAndTheSettingsAndAsksAgainOnReturn() throws Exception {
        // No permissions are granted here, so the splash starts the library's PermissionActivity.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent asked = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), asked.getComponent().getClassName());
        // Building PermissionActivity from the captured intent lets it make the request that the
        // test then answers.
        Activity request = Robolectric.buildActivity(PermissionActivity.class, asked).setup().get();
        // One denied result per permission, matching the three permissions the splash requests.
        int[] denied = new int[SPLASH_PERMISSIONS.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        request.onRequestPermissionsResult(shadowOf(request).getLastRequestedPermission().requestCode,
                shadowOf(request).getLastRequestedPermission().requestedPermissions, denied);
        // A permanent denial shows up as an AlertDialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button starts activities for result; the loop skips any that come before
        // the one with the app-details settings action.
        Intent settings = shadowOf(splash).getNextStartedActivityForResult().intent;
        while (!Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(settings.getAction())) {
            settings = shadowOf(splash).getNextStartedActivityForResult().intent;
        }
        // Cleared so the check below only sees a request made after the settings result.
        shadowOf(app).clearNextStartedActivities();
        // Returning from settings, here with RESULT_CANCELED, makes the splash ask for the
        // permissions again.
        shadowOf(splash).receiveResult(settings, Activity.RESULT_CANCELED, null);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(PermissionActivity.class.getName(), next());
    }

    @Test
    public void theGuidePagesThroughTheStandInsPicturesToTheMainScreenAndShowsOnce() throws Exception {
        ActivityController<WelcomeGuideActivity> controller = Robolectric.buildActivity(WelcomeGuideActivity.class).setup();
        WelcomeGuideActivity guide = controller.get();
        // The ViewPager is the first child of the pagelayout container.
        ViewPager pages = (ViewPager) ((android.view.ViewGroup) guide.findViewById(R.id.pagelayout)).getChildAt(0);
        waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 3);
        // Jumps straight to the last of the three pages without animation; idling lets that page's
        // fragment view be created.
        pages.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        View ok = guide.getSupportFragmentManager().getFragments().get(2).getView().findViewById(R.id.id_ok);
        assertEquals(View.VISIBLE, ok.getVisibility());
        ok.performClick();
        assertEquals(MainActivity.class.getName(), next());
        assertTrue(guide.isFinishing());
        // The is_open flag is read only after pause() has run.
        controller.pause();
        assertTrue((boolean) SharePreUtils.get(app, "is_open", false));
    }

    @Test
    public void theMainScreenMakesATabPerNavEntryAndSignedOutATabOtherThanHomeAsksToSignIn() throws Exception {
        MainActivity main = main();
        // The tab labels follow the server's nav order; the first and last are checked.
        assertEquals("首页", main.rbButtons.get(0).getText().toString());
        assertEquals("订单", main.rbButtons.get(4).getText().toString());
        assertTrue(main.rbButtons.get(0).isChecked());
        assertTrue(main.tabFragment.get(0) instanceof com.soltarel.www.ui.fragment.Home1Fragment);
        // Index 2 holds the PersonalCenterFragment, which is the tab centre() opens.
        assertTrue(main.tabFragment.get(2) instanceof PersonalCenterFragment);

        // When signed out, a tab other than home starts LoginActivity and finishes the main
        // screen.
        press(main, 1);
        assertEquals(LoginActivity.class.getName(), next());
        assertTrue(main.isFinishing());
    }

    @Test
    public void theStandInsOtherNavMakesItsH5SkillCircleAndRouterTabsAndTheRouterTabRoutes() throws Exception {
        signIn("1");
        // setToolsNav switches the server's nav to its other set of entries. It is reset in
        // finally because the server instance is shared and the other tests expect the default
        // tabs.
        mall.setToolsNav(true);
        try {
            MainActivity main = main();
            assertTrue(main.tabFragment.get(1) instanceof com.selnono.ugo.fragment.WebFragment);
            assertTrue(main.tabFragment.get(2) instanceof com.soltarel.www.ui.fragment.SkillFragment);
            assertTrue(main.tabFragment.get(3) instanceof com.soltarel.www.ui.fragment.HairCircleCenterFragment);
            // Here tab 4 starts MemberActivity instead of showing a fragment, and the checked tab
            // stays on home.
            press(main, 4);
            assertEquals(MemberActivity.class.getName(), next());
            assertTrue(main.rbButtons.get(0).isChecked());
        } finally {
            mall.setToolsNav(false);
        }
    }

    @Test
    public void theOrderTabSendsANonMemberToTheMemberPageAndLetsAMemberIn() throws Exception {
        signIn("1");
        MainActivity nonMember = main();
        // For the non-member, the order tab starts MemberActivity only after an asynchronous step,
        // hence the wait; home stays checked.
        press(nonMember, 4);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(MemberActivity.class.getName(), next());
        assertTrue(nonMember.rbButtons.get(0).isChecked());

        signIn("2");
        // After buyUpgrade has run for user 2, the order tab shows orderFragment instead of
        // routing away.
        buyUpgrade(mall, app);
        MainActivity member = main();
        press(member, 4);
        OrderFragment orders = member.orderFragment;
        waitFor(() -> orders.isAdded() && !orders.isHidden());
    }

    @Test
    public void copiedTextOffersTheSearchDialogAndTaobaoSearchesTheBracketedText() throws Exception {
        signIn("1");
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(
                ClipData.newPlainText("", "复制这段描述【纯棉短袖T恤】打开手机淘宝"));
        // Building the main screen reads the clipboard and offers a SearchDialog showing the text
        // between the 【 and 】 brackets.
        main();
        SearchDialog dialog = (SearchDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof SearchDialog).findFirst().get();
        assertEquals("纯棉短袖T恤", ((TextView) dialog.findViewById(R.id.txt_content)).getText().toString());
        // txt_taobao starts SearchDetailActivity with the keyword and type 1 in the bundle extra,
        // and leaves an empty clip on the clipboard.
        dialog.findViewById(R.id.txt_taobao).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent search = shadowOf(app).getNextStartedActivity();
        assertEquals(SearchDetailActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("纯棉短袖T恤", search.getBundleExtra("bundle").getString("keyword"));
        assertEquals("1", search.getBundleExtra("bundle").getString("type"));
        assertEquals("", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());

        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(
                ClipData.newPlainText("", "打开手机淘宝】复制【纯棉短袖"));
        // With the closing bracket before the opening one there is no bracketed part, so the
        // dialog shows the whole text.
        main();
        // The first dialog is still in the shown list, so reduce keeps the last one.
        SearchDialog whole = (SearchDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof SearchDialog).reduce((a, b) -> b).get();
        assertEquals("打开手机淘宝】复制【纯棉短袖", ((TextView) whole.findViewById(R.id.txt_content)).getText().toString());
    }

    @Test
    public void theHomePopupStopsAfterItsCountAndBackTwiceExits() throws Exception {
        // Three launches: the first two each add one HomePopDialog and the third adds none, so the
        // count stops at 2.
        for (int i = 0; i < 3; i++) {
            main();
            // A final copy of i for the lambda.
            int shown = i;
            waitFor(() -> ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof HomePopDialog).count() == Math.min(shown + 1, 2));
        }
        // Sleeping and idling again would catch a popup that arrived late.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof HomePopDialog).count());

        MainActivity main = main();
        // The first back press only shows a toast and keeps the activity; a second press straight
        // after finishes it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    private PersonalCenterFragment centre(MainActivity main) throws Exception {
        // Pressing tab 2 shows the personal centre, which must be added before the caller reads
        // its view.
        press(main, 2);
        PersonalCenterFragment centre = (PersonalCenterFragment) main.tabFragment.get(2);
        assertTrue(centre.isAdded());
        return centre;
    }

    @Test
    public void thePersonalCentreShowsTheUserCopiesTheCodeAndOpensEachEntry() throws Exception {
        // User 2 after buyUpgrade, the same member setup as in the order tab test.
        signIn("2");
        buyUpgrade(mall, app);
        PersonalCenterFragment centre = centre(main());
        View view = centre.getView();
        TextView balance = view.findViewById(R.id.tv_balance);
        // The balance is filled in from a server reply, so the other fields are read only once it
        // has arrived.
        waitFor(() -> "0.00".equals(balance.getText().toString()));
        assertEquals("12.80元", ((TextView) view.findViewById(R.id.tv_last_month_estimate_commission)).getText().toString());
        assertEquals("UGO777", ((TextView) view.findViewById(R.id.tv_invite_code)).getText().toString());
        String name = mall.users().get("2").get("nickname"), username = mall.users().get("2").get("username");
        TextView nickname = view.findViewById(R.id.tv_login_orNickName);
        // The label shows the nickname, or the username when the server's user has no nickname.
        waitFor(() -> nickname.getText().toString().equals(name == null ? username : name));

        // Copy puts the invite code on the clipboard and confirms it with a toast.
        view.findViewById(R.id.tv_copy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("UGO777", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已成功复制到粘贴板", ShadowToast.getTextOfLatestToast());

        // Parallel arrays: clicking entries[i] must start screens[i], for example ll_my_order
        // opens OrderActivity.
        int[] entries = {R.id.ll_my_shouyi, R.id.ll_my_order, R.id.ll_my_invite, R.id.img_setting, R.id.ll_new_user,
                R.id.ll_like_collect, R.id.ll_common_problem, R.id.ll_feedback_1, R.id.tv_immediate_withdrawal};
        Class<?>[] screens = {BanlanceActivity.class, OrderActivity.class, InviteActivity.class, PersonalActivity.class, NewUserGuideActivity.class,
                MyCollectActivity.class, CommonProblemActivity.class, FeedbackActivity.class, MyAliPayActivity.class};
        // Cleared so that next() pairs each click with its own start rather than an earlier one.
        shadowOf(app).clearNextStartedActivities();
        for (int i = 0; i < entries.length; i++) {
            view.findViewById(entries[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screens[i].getName(), next());
        }
        // The fans entry starts its screen only after an asynchronous step, so the test waits
        // instead of idling once.
        view.findViewById(R.id.ll_my_fans).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(MyTeamActivity.class.getName(), next());
    }

    @Test
    public void withdrawingWithoutAnAlipayAccountOpensItsBinding() throws Exception {
        // user 4 has neither account nor real name, and no test binds them
        signIn("4");
        View view = centre(main()).getView();
        // the home tab stores the user as the mall answers it
        waitFor(() -> UserUtils.getUser(app).getAlipay_account() != null);
        shadowOf(app).clearNextStartedActivities();
        view.findViewById(R.id.tv_immediate_withdrawal).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MyAliPayActivity.class.getName(), next());
    }

    @Test
    public void aNonMembersFansOpenTheMemberPage() throws Exception {
        // A non-member's fans entry starts MemberActivity instead of MyTeamActivity.
        signIn("1");
        View view = centre(main()).getView();
        shadowOf(app).clearNextStartedActivities();
        view.findViewById(R.id.ll_my_fans).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(MemberActivity.class.getName(), next());
    }

    @Test
    public void thePersonalCentreWithoutAStoredUserOpensSignIn() throws Exception {
        // is_login is set but no user is stored: the centre still opens, and LoginActivity is
        // started as it shows.
        SharePreUtils.put(app, "is_login", true);
        PersonalCenterFragment centre = centre(main());
        assertEquals(LoginActivity.class.getName(), next());
        // Both of these entries also start LoginActivity rather than their own screens.
        for (int entry : new int[] {R.id.tv_immediate_withdrawal, R.id.ll_my_fans}) {
            centre.getView().findViewById(entry).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(LoginActivity.class.getName(), next());
        }
    }

    @Test
    public void aPickedAndCroppedAvatarIsUploaded() throws Exception {
        // Granted so that tapping the avatar goes straight to picking a picture.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        signIn("2");
        MainActivity main = main();
        PersonalCenterFragment centre = centre(main);
        shadowOf(app).clearNextStartedActivities();
        centre.getView().findViewById(R.id.img_head).performClick();
        // The fragment's request is queued on its host activity's shadow.
        waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        File picture = new File(app.getCacheDir(), "face.jpg");
        // Any bytes will do here, since only the file path is handed on to the crop step.
        Files.write(picture.toPath(), new byte[] {1, 2, 3, 4});
        // Returning the picked file's Uri starts the crop, with that file's absolute path as the
        // first input.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(picture.getAbsolutePath(), crop.getStringArrayListExtra("AlbumCrop.KEY_INPUT_PATH_ARRAY").get(0));

        File cropped = new File(app.getCacheDir(), "face-cropped.jpg");
        // Different bytes, so the upload check shows that the cropped file, not the picked one,
        // was sent.
        Files.write(cropped.toPath(), new byte[] {5, 6, 7});
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("AlbumCrop.KEY_OUTPUT_IMAGE_LIST", new ArrayList<>(Arrays.asList(cropped.getAbsolutePath()))));
        // The upload is asynchronous; its success toast ends the wait.
        waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Arrays.equals(new byte[] {5, 6, 7}, mall.avatars("2").get(mall.avatars("2").size() - 1)));
        // The user's headimgurl now serves the uploaded bytes back.
        try (java.io.InputStream head = new java.net.URL(mall.users().get("2").get("headimgurl")).openStream()) {
            assertTrue(Arrays.equals(new byte[] {5, 6, 7}, head.readAllBytes()));
        }
    }
}
