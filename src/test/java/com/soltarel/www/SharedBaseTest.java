/*
 * Checks shared app plumbing against the MallServer from one Robolectric test class: the intent
 * service that broadcasts the navigation tabs, the phone-login presenter, the file download
 * client, presenter creation in BaseMvpActivity, the response filter in RxUtil, stored sign-in
 * state and lazy fetching in BaseFragment. Each test drives the real class and reads the result
 * from whatever that class reports to: a local broadcast, a view callback list, an Rx observer,
 * shared preferences or a fragment counter. Server-side effects are read back from the
 * MallServer's records. setUp fetches the MallServer and the Robolectric application before every
 * test.
 */
package com.soltarel.www;

import static com.soltarel.www.ui.activity.product.ProductPagesTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.selnono.ugo.net.download.DownloadAPI;
import com.soltarel.www.base.BaseMvpActivity;
import com.soltarel.www.bean.NavModel;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.common.https.ApiException;
import com.soltarel.www.common.https.BasePresenter;
import com.soltarel.www.common.https.BaseResponse;
import com.soltarel.www.common.https.IBaseView;
import com.soltarel.www.common.https.rxUtils.RxUtil;
import com.soltarel.www.common.mvp_senior.annotaions.CreatePresenterAnnotation;
import com.soltarel.www.mvp.contract.PhoneLoginContract;
import com.soltarel.www.mvp.presenter.PhoneLoginPresenter;
import com.soltarel.www.ui.service.HomeIntentService;
import com.soltarel.www.utils.SharePreUtils;
import com.soltarel.www.utils.UserUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.MallServer;

@RunWith(RobolectricTestRunner.class)
public class SharedBaseTest {
    /**
     * Obtained from MallServer.shared(); the SMS test reads back the codes and request records it
     * keeps.
     */
    private MallServer mall;
    private Context app;

    @Before
    public void setUp() throws Exception {
        mall = MallServer.shared();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void homeIntentServiceBroadcastsTheTabsFromTheServer() {
        // AtomicReference lets the anonymous receiver hand its list out, since a local captured by
        // an inner class must be effectively final.
        AtomicReference<List<NavModel>> tabs = new AtomicReference<>();
        // Registered before the service runs so the broadcast on action.type.thread is not missed;
        // the list travels as a Serializable extra under nav.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                tabs.set((List<NavModel>) intent.getSerializableExtra("nav"));
            }
        }, new IntentFilter("action.type.thread"));

        // Builds the service and calls handleIntent on the test thread, so onHandleIntent runs
        // directly rather than on a worker thread.
        Robolectric.buildIntentService(HomeIntentService.class, new Intent(app, HomeIntentService.class)).create().handleIntent();
        // LocalBroadcastManager delivers through a handler on the main looper, so the receiver
        // only runs once the looper is idled; without this tabs.get() would still be null.
        shadowOf(Looper.getMainLooper()).idle();

        List<String> titles = new ArrayList<>();
        for (NavModel tab : tabs.get()) {
            // Each entry becomes title:mode value, so the order of the five tabs and the mapping
            // of each to its mode are checked in one string comparison.
            titles.add(tab.getTitle() + ":" + tab.getMode().getValue());
        }
        assertEquals("[首页:index, 分类:fenlei, 会员:member, 我的:my, 订单:order]", titles.toString());
    }

    /** The screen PhoneLoginPresenter reports to. */
    public static class LoginView implements PhoneLoginContract.View {
        /**
         * A real, fully set-up Activity, so anything the presenter does with getAcitivity() has a
         * live context.
         */
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        /**
         * Every callback appends here in call order; tests wait until the list is non-empty and
         * then compare its toString.
         */
        final List<String> shown = new ArrayList<>();

        @Override
        public void sendCodeSuccess() {
            shown.add("sent");
        }

        @Override
        public void loginSuccess(UserModel userModel) {
            // Records the id so that a login result can be told apart from a toast message.
            shown.add("login " + userModel.getId());
        }

        @Override
        public void showToast(String msg) {
            shown.add(msg);
        }

        @Override
        public Activity getAcitivity() {
            return activity;
        }

        @Override
        public void addDisposable(Disposable disposable) {
        }
    }

    @Test
    public void smsCodeRequestReachesTheServerEncrypted() throws Exception {
        PhoneLoginPresenter presenter = new PhoneLoginPresenter();
        LoginView view = new LoginView();
        // Attaching first gives the presenter a view to report to.
        presenter.attachView(view);

        // Type 0 is passed, yet the server's last sms record shows smsType 2, so the value the
        // server receives differs from the argument. The reply arrives asynchronously, hence the
        // wait for the first entry.
        presenter.sendSmsCode("13800001111", 0, null);
        waitFor(() -> !view.shown.isEmpty());

        assertEquals("[sent]", view.shown.toString());
        assertEquals(6, mall.lastSmsCode("13800001111").length());
        assertEquals("2", mall.records("sms").get(mall.records("sms").size() - 1).get("smsType"));

        // Cleared so the next wait cannot be satisfied by the earlier sent entry.
        view.shown.clear();
        // An empty number is reported through showToast alone; no sent entry appears.
        presenter.sendSmsCode("", 2, null);
        waitFor(() -> !view.shown.isEmpty());
        assertEquals("[手机号不能为空]", view.shown.toString());
    }

    @Test
    public void downloadWritesTheServedFileAndReportsProgress() throws Exception {
        File file = new File(app.getCacheDir(), "download/notice.txt");
        List<Boolean> progress = new ArrayList<>();
        AtomicReference<String> finished = new AtomicReference<>();

        // The base URL comes from the mall.server system property. The listener's third argument
        // is the done flag, and every call's flag is kept so the last one can be checked.
        new DownloadAPI(System.getProperty("mall.server"), (read, length, done) -> progress.add(done))
                .download("files/notice.txt", file, new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object o) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stores the error text, so a failure ends the wait and shows up in the
                        // assertion below rather than as a timeout.
                        finished.set("error " + e);
                    }

                    @Override
                    public void onComplete() {
                        finished.set("complete");
                    }
                });
        // Either callback ends the wait, since both set finished.
        waitFor(() -> finished.get() != null);

        assertEquals("complete", finished.get());
        // The bytes are decoded as UTF-8 to compare them with the served text, which is not ASCII.
        assertEquals("优购公告：每日上新，领券再返利。", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        // Only the final progress call has to report done.
        assertTrue(progress.get(progress.size() - 1));
    }

    /**
     * An empty presenter: only its type matters, so that the annotation below can name it.
     */
    public static class ScreenPresenter extends BasePresenter<IBaseView> {
    }

    /** A screen that notes what it has when it builds its views. */
    @CreatePresenterAnnotation(ScreenPresenter.class)
    public static class Screen extends BaseMvpActivity<IBaseView, ScreenPresenter> {
        /**
         * Captured inside initView, so the assertions see the state at that moment rather than
         * after setup ends.
         */
        ScreenPresenter presenterAtInitView;
        IBaseView viewAtInitView;

        @Override
        protected int getLayout() {
            // A platform layout, so the screen needs no layout of its own.
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected void initView(Bundle savedInstanceState) {
            presenterAtInitView = getMvpPresenter();
            viewAtInitView = presenterAtInitView.getView();
        }
    }

    @Test
    public void aScreenHasItsAnnotatedPresenterBeforeInitView() {
        // By the time setup() returns, onCreate has run and initView with it.
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();

        assertTrue(screen.presenterAtInitView instanceof ScreenPresenter);
        // The presenter's view is the activity itself, and it is already attached when initView
        // runs.
        assertSame(screen, screen.viewAtInitView);
        assertSame(screen, screen.getAcitivity());
    }

    @Test
    public void hanResultPassesDataOnlyForErrorcodeZero() {
        Gson gson = new Gson();
        // With the raw BaseResponse class, Gson fills data with a plain String for a JSON string;
        // the unchecked assignment only serves the handResult type parameter.
        BaseResponse<String> ok = gson.fromJson("{\"errorcode\":0,\"data\":\"x\"}", BaseResponse.class);
        BaseResponse<String> refused = gson.fromJson("{\"errorcode\":2,\"msg\":\"等级不足\"}", BaseResponse.class);

        // An errorcode of 0 lets the data through as the emitted item.
        assertEquals("x", Observable.just(ok).compose(RxUtil.<String>handResult()).blockingFirst());
        try {
            Observable.just(refused).compose(RxUtil.<String>handResult()).blockingFirst();
            // AssertionError is not an ApiException, so it escapes the catch and fails the test if
            // no error was raised.
            throw new AssertionError("an errorcode of 2 passed");
        } catch (ApiException e) {
            // The exception carries the response's errorcode, and its msg becomes the exception
            // message.
            assertEquals(2, e.getErrorcode());
            assertEquals("等级不足", e.getMessage());
        }
    }

    @Test
    public void theSignedInUserIsKeptUntilRemoved() {
        // Robolectric gives each test fresh shared preferences, so nothing is stored at the start.
        assertNull(UserUtils.getUser(app));
        assertFalse((Boolean) SharePreUtils.get(app, "is_login", false));

        UserUtils.updateUserInfo(app, new Gson().fromJson("{\"id\":\"7\",\"token\":\"t\"}", UserModel.class));
        SharePreUtils.put(app, "is_login", true);
        assertEquals("7", UserUtils.getUser(app).getId());
        assertTrue((Boolean) SharePreUtils.get(app, "is_login", false));

        // Removing the user key clears what getUser reads; is_login has to be removed separately,
        // after which both reads fall back to their defaults.
        SharePreUtils.remove(app, "user");
        SharePreUtils.remove(app, "is_login");
        assertNull(UserUtils.getUser(app));
        assertFalse((Boolean) SharePreUtils.get(app, "is_login", false));
    }

    public static class Tab extends com.soltarel.www.base.BaseFragment {
        /**
         * Counts the calls to lazyFetchData.
         */
        int fetched;

        @Override
        protected int getLayout() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected void lazyFetchData() {
            fetched++;
        }
    }

    @Test
    public void aFragmentFetchesOnceWhenFirstShown() {
        // A FragmentActivity supplies the support fragment manager that both tabs are added to.
        android.support.v4.app.FragmentActivity host = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        Tab shown = new Tab();
        Tab hidden = new Tab();
        // commitNow runs the transaction at once. The second tab is hidden in the same transaction
        // it is added in, so only the first one fetches.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, shown).add(android.R.id.content, hidden).hide(hidden).commitNow();
        assertEquals(1, shown.fetched);
        assertEquals(0, hidden.fetched);

        // Visibility is swapped twice: the hidden tab fetches when it is first shown, and the
        // first tab, shown again, does not fetch a second time.
        host.getSupportFragmentManager().beginTransaction().hide(shown).show(hidden).commitNow();
        host.getSupportFragmentManager().beginTransaction().hide(hidden).show(shown).commitNow();
        assertEquals(1, shown.fetched);
        assertEquals(1, hidden.fetched);
    }
}
