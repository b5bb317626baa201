/*
 * Walks the sign-in, registration and phone-change flows screen by screen under Robolectric,
 * reading each SMS code from the shared mall service. opened() checks that the last started intent
 * targets the expected class and builds that activity. shown() keeps each controller so that
 * tearDown can destroy it. Signed-in state is read from the is_login preference and the user
 * UserUtils stores, so each test checks that both change together. wrong() gives a code that is
 * never the one sent, for the refusal cases.
 */
package com.soltarel.www.ui.activity.login;

import static com.soltarel.www.ui.activity.product.ProductPagesTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selnono.ugo.R;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.ui.activity.account.ModifyNewPhoneNumberActivity;
import com.soltarel.www.ui.activity.account.ModifyPhoneNumberActivity;
import com.soltarel.www.utils.SharePreUtils;
import com.soltarel.www.utils.UserUtils;

import java.util.Map;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.MallServer;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private MallServer mall;
    private Application app;

    @Before
    public void setUp() throws Exception {
        mall = MallServer.shared();
        app = RuntimeEnvironment.getApplication();
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Idling runs whatever the click posted, such as a request's follow-up, before the next
        // step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Opens the screen the last one started, as the system would. */
    private <T extends Activity> T opened(Class<T> screen) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // When the flow reaches the wrong step, this fails with the name of the screen that was
        // actually started.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Going through shown() registers the controller for destruction in tearDown.
        return shown(Robolectric.buildActivity(screen, intent));
    }

    /**
     * Holds controllers in the order they were built; each is set up once in shown() and destroyed
     * once in tearDown.
     */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    private <T extends Activity> T shown(ActivityController<T> screen) {
        screens.add(screen);
        return screen.setup().get();
    }

    /** Each screen's onDestroy stops its SMS countdown, whose ticks would otherwise reach the next test. */
    @After
    public void tearDown() {
        for (ActivityController<? extends Activity> screen : screens) {
            screen.destroy();
        }
    }

    private static boolean toastIs(String text) {
        // Only the latest toast is compared, and text.equals also copes with null when no toast
        // has been shown.
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    private boolean signedIn() {
        // The preference defaults to false, so a run that never signed in reads as signed out.
        return (Boolean) SharePreUtils.get(app, "is_login", false);
    }

    private PhoneLoginActivity phoneLoginFromLoginActivity() {
        LoginActivity chooser = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(chooser, R.id.ll_phone);
        return opened(PhoneLoginActivity.class);
    }

    @Test
    public void aRegisteredPhoneSignsInWithTheCodeSentToIt() throws Exception {
        PhoneLoginActivity screen = phoneLoginFromLoginActivity();
        type(screen, R.id.edit_phone, "13900000000");
        // txt_count asks the mall to send a code, and the toast confirms the request came back.
        click(screen, R.id.txt_count);
        waitFor(() -> toastIs("验证码已发送"));

        // lastSmsCode reads the code the mall recorded for this number, which stands for reading
        // the phone.
        type(screen, R.id.edit_code, mall.lastSmsCode("13900000000"));
        click(screen, R.id.btn_next);
        waitFor(this::signedIn);

        // 13900000000 belongs to user 1 in the mall, and a successful sign-in finishes the phone
        // screen.
        assertEquals("1", UserUtils.getUser(app).getId());
        assertEquals("13900000000", UserUtils.getUser(app).getUsername());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aWrongCodeOrAnEmptyPhoneIsRefused() throws Exception {
        PhoneLoginActivity screen = phoneLoginFromLoginActivity();
        // With an empty phone field the code request is refused on the screen, so the toast is
        // checked without waiting.
        click(screen, R.id.txt_count);
        assertTrue(toastIs("请输入正确的手机号"));

        type(screen, R.id.edit_phone, "13900000000");
        click(screen, R.id.txt_count);
        waitFor(() -> toastIs("验证码已发送"));
        // Picks a code other than the one sent: 000000, or 111111 when the sent code is 000000
        // itself.
        type(screen, R.id.edit_code, "000000".equals(mall.lastSmsCode("13900000000")) ? "111111" : "000000");
        click(screen, R.id.btn_next);
        waitFor(() -> toastIs("验证码错误"));

        assertTrue(!signedIn());
        // A refused code leaves both the flag and the stored user unset.
        assertNull(UserUtils.getUser(app));
    }

    @Test
    public void aNewPhoneRegistersWithAnInviteCode() throws Exception {
        LoginActivity chooser = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // btn_email on the chooser starts the phone step of registration.
        click(chooser, R.id.btn_email);
        InputPhoneActivity phoneStep = opened(InputPhoneActivity.class);
        type(phoneStep, R.id.edit_code, "13712345678");
        click(phoneStep, R.id.btn_next);
        // The phone step finishes after its request, and only then is the code for the new number
        // read.
        waitFor(phoneStep::isFinishing);

        InputCodeActivity codeStep = opened(InputCodeActivity.class);
        type(codeStep, R.id.verify_code_view, mall.lastSmsCode("13712345678"));
        click(codeStep, R.id.btn_next);
        InputInvateInfoActivity inviteStep = opened(InputInvateInfoActivity.class);
        // UGO888 is user 1's invite code, as the invite page shows, so the new user's inviter_id
        // must be 1.
        type(inviteStep, R.id.edit_code, "UGO888");
        click(inviteStep, R.id.btn_next);
        waitFor(this::signedIn);

        Map<String, String> registered = null;
        // The loop keeps the last user with the new number. If none was created, registered stays
        // null and the first assertion throws.
        for (Map<String, String> user : mall.users().values()) {
            if ("13712345678".equals(user.get("username"))) {
                registered = user;
            }
        }
        assertEquals("1", registered.get("inviter_id"));
        assertEquals(registered.get("id"), UserUtils.getUser(app).getId());
        assertEquals(registered.get("token"), UserUtils.getUser(app).getToken());
    }

    @Test
    public void aSignedInUserChangesThePhoneInTwoStepsAndARefusedCodeKeepsTheStep() throws Exception {
        // User 2 holds 13900000001, which the old-phone screen shows already filled in.
        UserUtils.updateUserInfo(app, new Gson().fromJson(new Gson().toJson(mall.users().get("2")), UserModel.class));
        SharePreUtils.put(app, "is_login", true);

        ModifyPhoneNumberActivity oldPhone = shown(Robolectric.buildActivity(ModifyPhoneNumberActivity.class));
        assertEquals("13900000001", ((TextView) oldPhone.findViewById(R.id.edit_phone)).getText().toString());
        click(oldPhone, R.id.txt_count);
        // The quiet lookup is what gets polled; the plain lastSmsCode is read only once a code is
        // known to exist.
        waitFor(() -> mall.lastSmsCodeQuietly("13900000001") != null);
        // Idling again lets the screen finish handling the send before any code is typed.
        shadowOf(Looper.getMainLooper()).idle();
        type(oldPhone, R.id.edit_code, wrong(mall.lastSmsCode("13900000001")));
        click(oldPhone, R.id.btn_next);
        waitFor(() -> toastIs("验证码错误"));
        // A refused code must start no screen, so the user stays on the old-phone step.
        assertNull(shadowOf(app).peekNextStartedActivity());
        type(oldPhone, R.id.edit_code, mall.lastSmsCode("13900000001"));
        click(oldPhone, R.id.btn_next);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);

        ModifyNewPhoneNumberActivity newPhone = opened(ModifyNewPhoneNumberActivity.class);
        type(newPhone, R.id.edit_phone, "13687654321");
        click(newPhone, R.id.txt_count);
        waitFor(() -> mall.lastSmsCodeQuietly("13687654321") != null);
        // reduce((a, b) -> b) keeps the newest message to the new number, and its smsType must be
        // 1.
        assertEquals("1", mall.records("sms").stream().filter(sms -> sms.get("phone").equals("13687654321")).reduce((a, b) -> b).get().get("smsType"));
        shadowOf(Looper.getMainLooper()).idle();
        type(newPhone, R.id.edit_code, wrong(mall.lastSmsCode("13687654321")));
        click(newPhone, R.id.btn_next);
        waitFor(() -> toastIs("验证码错误"));
        // After a refused code the user is still signed in and still on this step.
        assertTrue(signedIn() && !newPhone.isFinishing());
        type(newPhone, R.id.edit_code, mall.lastSmsCode("13687654321"));
        click(newPhone, R.id.btn_next);
        // A successful change signs the user out, and the screen it starts must be LoginActivity.
        waitFor(() -> !signedIn());

        opened(LoginActivity.class);
        assertNull(UserUtils.getUser(app));
        // The mall now stores the new number as user 2's username, which the next sign-in relies
        // on.
        assertEquals("13687654321", mall.users().get("2").get("username"));

        // the new number signs in
        PhoneLoginActivity again = phoneLoginFromLoginActivity();
        type(again, R.id.edit_phone, "13687654321");
        click(again, R.id.txt_count);
        waitFor(() -> toastIs("验证码已发送"));
        type(again, R.id.edit_code, mall.lastSmsCode("13687654321"));
        click(again, R.id.btn_next);
        waitFor(this::signedIn);
        assertEquals("2", UserUtils.getUser(app).getId());
    }

    /** A code other than the one sent. */
    private static String wrong(String code) {
        return code.equals("000000") ? "111111" : "000000";
    }

    @Test
    public void weChatSignInWithoutWeChatSaysSo() {
        LoginActivity chooser = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // btn_register on the chooser starts WeChat sign-in. With no WeChat package installed it
        // ends at once in a toast, with no sign-in.
        click(chooser, R.id.btn_register);

        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        assertTrue(!signedIn());
    }
}
