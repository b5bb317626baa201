/*
 * Hosts a bottom bar of five radio buttons and swaps tab fragments in one container as tabs are
 * picked. The tabs are built in setViewNav from the navigation list the presenter returns, placed
 * at each entry's button index. A connectivity receiver asks for that list again until it has
 * arrived. setIndexSelected sends router-type tabs elsewhere, sends logged-out users to login for
 * tabs other than the home fragment, and holds the order tab until the presenter's level check
 * answers in showOrderFragment. On resume, clipboard text longer than eight characters opens a
 * search dialog; otherwise, or once that dialog is dismissed, a one-time home popup request is
 * made.
 */
package com.soltarel.www;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.BindViews;

import com.selnono.ugo.R;
import com.selnono.ugo.fragment.WebFragment;
import com.selnono.ugo.router.powerful.PowerfulRouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.soltarel.www.base.BaseMvpActivity;
import com.soltarel.www.bean.ComponentsBean;
import com.soltarel.www.bean.HomePopModel;
import com.soltarel.www.bean.JdSearchModel;
import com.soltarel.www.bean.Mode;
import com.soltarel.www.bean.NavModel;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.common.mvp_senior.annotaions.CreatePresenterAnnotation;
import com.soltarel.www.common.utils.ClipboardUtil;
import com.soltarel.www.mvp.contract.MainContract;
import com.soltarel.www.mvp.presenter.MainPresenter;
import com.soltarel.www.test.PersonalCenterFragment;
import com.soltarel.www.ui.activity.MemberActivity;
import com.soltarel.www.ui.activity.login.LoginActivity;
import com.soltarel.www.ui.activity.product.SearchDetailActivity;
import com.soltarel.www.ui.activity.product.WebViewPddDetailsActivity;
import com.soltarel.www.ui.fragment.CategoryFragment;
import com.soltarel.www.ui.fragment.EmptyFragment;
import com.soltarel.www.ui.fragment.EmptyRouterFragment;
import com.soltarel.www.ui.fragment.HairCircleCenterFragment;
import com.soltarel.www.ui.fragment.Home1Fragment;
import com.soltarel.www.ui.fragment.OrderFragment;
import com.soltarel.www.ui.fragment.SkillFragment;
import com.soltarel.www.ui.widget.AdvertDialog;
import com.soltarel.www.ui.widget.HomePopDialog;
import com.soltarel.www.ui.widget.SearchDialog;
import com.soltarel.www.utils.AppManager;
import com.soltarel.www.utils.BottomMenuUtil;
import com.soltarel.www.utils.IntentUtils;
import com.soltarel.www.utils.SharePreUtils;
import com.soltarel.www.utils.UserUtils;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

@CreatePresenterAnnotation(MainPresenter.class)
public class MainActivity extends BaseMvpActivity<MainContract.View, MainPresenter> implements MainContract.View {


    @BindView(R.id.frame_container)
    FrameLayout frameContainer;
    @BindView(R.id.ll_tab_container)
    RadioGroup llTabContainer;
    @BindView(R.id.rb_1)
    RadioButton rb1;
    @BindView(R.id.rb_2)
    RadioButton rb2;
    @BindView(R.id.rb_3)
    RadioButton rb3;
    @BindView(R.id.rb_4)
    RadioButton rb4;
    @BindView(R.id.rb_5)
    RadioButton rb5;
    /**
     * A button's position in this list is the tab index shared with tabFragment, mIndex and the
     * nav entries, so setViewNav's rbButtons.get(i) throws for a sixth nav entry.
     */
    @BindViews({R.id.rb_1, R.id.rb_2, R.id.rb_3, R.id.rb_4, R.id.rb_5})
    public List<RadioButton> rbButtons;


    /**
     * Index-aligned with rbButtons and filled only by setViewNav, so it stays empty until the nav
     * list arrives.
     */
    public ArrayList<Fragment> tabFragment;
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long mExitTime;
    private String localFilePath = Constant.APP_ROOT_PATH + "/downlaod/file/";
    /**
     * -1 means no fragment has been shown yet; it changes only after a show transaction is
     * committed.
     */
    private int mIndex = -1;//上次点击位置
    private boolean defaultSelected = false;//是否设置默认导航栏
    /**
     * Set on the first setViewNav call even when the list is null or empty, which stops the
     * connectivity receiver from asking again.
     */
    private boolean isLoadIndex = false;//是否加载导航栏
    /**
     * The tab waiting on the order-level check; showOrderFragment reads it when the presenter
     * answers.
     */
    private int index;
    /**
     * One instance, created in initView before the nav request, so the "order" nav entry adds this
     * same object and setIndexSelected can spot it by type.
     */
    public OrderFragment orderFragment;
    private UserModel userModel;
    private BroadcastReceiver mReceiver;
    private List<NavModel> navModel;
    private SearchDialog searchDialog;
    /**
     * Keeps the trimmed keyword, because the search dialog callbacks read it after onResume
     * returns.
     */
    private String clipText;

    public static final String ACTION_TYPE_THREAD = "action.type.thread";

    @Override
    protected boolean isBackgroundLibraryEnabled() {
        return true;
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Overwrites the saved fragment state with null, so a recreated activity restores no old
        // tab fragments next to the ones setViewNav adds again.
        outState.putParcelable("android:support:fragments", null);
    }
    @Override
    protected void onResume() {
        super.onResume();

        clipText = ClipboardUtil.getInstance(mContext).getClipText();
        // Clipboard text of eight characters or fewer, or none, skips the dialog and goes straight
        // to the home popup request.
        if (!TextUtils.isEmpty(clipText) && clipText.length() > 8) {
            // While a search dialog is open, a resume does nothing: it shows no second dialog and
            // makes no popup request.
            if (searchDialog == null) {
                int open = clipText.indexOf("【");
                // The closing bracket is searched only after the opening one; with no opening
                // bracket, close stays -1 and the text is kept whole.
                int close = open < 0 ? -1 : clipText.indexOf("】", open);
                if (close > 0) {
                    // When a 】 follows the first 【, only the part between them is kept, e.g.
                    // "xx【phone case】yy" gives "phone case".
                    clipText = clipText.substring(open + 1, close);
                }

                // Brackets with nothing between them end here without the popup request, e.g.
                // "【】abcdefgh" has length 10, open 0, close 1, and substring(1, 1) gives "".
                if (TextUtils.isEmpty(clipText)) {
                    return;
                }

                // Each branch checks the stored login flag first; a logged-out user is sent to
                // login and the return skips dismiss, so the dialog stays open.
                searchDialog = new SearchDialog(mContext, clipText, new SearchDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, int type) {
                        if (type == SearchDialog.TYPE_JD) {
                            // 京东
                            if (!(boolean) SharePreUtils.get(mContext, "is_login", false)) {
                                IntentUtils.get().goActivity(mContext, LoginActivity.class);
                                return;
                            }
                            // read again here: a login made while the dialog stayed open stored it
                            userModel = UserUtils.getUser(mContext);
                            // The result arrives later in setJdPddResult, which opens the details
                            // page.
                            getMvpPresenter().getJdPddSearch(type + "", clipText, "",
                                    userModel.getId(), userModel.getUser_channel_id(), userModel.getLevel());
                        } else if (type == SearchDialog.TYPE_TB) {
                            // 淘宝
                            if (!(boolean) SharePreUtils.get(mContext, "is_login", false)) {
                                IntentUtils.get().goActivity(mContext, LoginActivity.class);
                                return;
                            }
                            // The TYPE_TB and TYPE_PDD branches build the same bundle and differ
                            // only in the type string passed on.
                            Bundle bundle = new Bundle();
                            bundle.putString("type", type + "");
                            bundle.putString("keyword", clipText);
                            IntentUtils.get().goActivity(mContext, SearchDetailActivity.class, bundle);
                        } else if (type == SearchDialog.TYPE_PDD) {
                            //拼多多
                            if (!(boolean) SharePreUtils.get(mContext, "is_login", false)) {
                                IntentUtils.get().goActivity(mContext, LoginActivity.class);
                                return;
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("type", type + "");
                            bundle.putString("keyword", clipText);
                            IntentUtils.get().goActivity(mContext, SearchDetailActivity.class, bundle);
                        }
                        // Reached after any handled type and also for a type that matches no
                        // branch; it fires the dismiss listener set below.
                        dialog.dismiss();
                    }
                });
                searchDialog.show();
                searchDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        // Clearing the field lets a later resume show a new dialog, and clearing
                        // the clipboard keeps the same text from opening it again.
                        searchDialog = null;
                        ClipboardUtil.getInstance(mContext).clearClip();
                        getHomePop();
                    }
                });
            }
        } else {
            getHomePop();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Created before the receiver is registered, so the first connectivity broadcast is
        // already published.
        mNetStatusPublish = PublishSubject.create();
        tabFragment = new ArrayList<>();
        userModel = UserUtils.getUser(mContext);
        orderFragment = new OrderFragment();
        // Unregistered in onDestroy.
        registerBroadcast();

        // Answers come back through setViewNav and setAdvert.
        getMvpPresenter().getViewNav();
        getMvpPresenter().getAdvert();
    }


    @Override
    public void initEvent() {
        llTabContainer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Only a user's touch switches tabs; the setChecked calls from setViewNav, the
                // handler and the rollbacks in setIndexSelected also fire this listener but return
                // here.
                if (!group.findViewById(checkedId).isPressed()) {
                    return;
                }
                switch (checkedId) {
                    case R.id.rb_1:
                        setIndexSelected(0);
                        break;
                    case R.id.rb_2:
                        setIndexSelected(1);
                        break;
                    case R.id.rb_3:
                        setIndexSelected(2);
                        break;
                    case R.id.rb_4:
                        setIndexSelected(3);
                        break;
                    case R.id.rb_5:
                        setIndexSelected(4);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 ignores the auto-repeat events of a held key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // For example, a press at 10000 ms stores that time, a press at 11500 ms is 1500 ms
            // later and exits, while one at 12500 ms shows the toast again and restarts the
            // window.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                ToastUtils.showShort("再按一次退出应用");
                mExitTime = System.currentTimeMillis();
            } else {
                AppManager.getAppManager().appExit(false);
            }
            // Both paths consume the key, so the default back handling never runs from here.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Checks run in this order: router tab, login gate, bounds, same tab, order tab, and then the
     * hide/show transaction.
     */
    public void setIndexSelected(final int index) {
        if (tabFragment.get(index) instanceof EmptyRouterFragment) {
            // A router tab is never shown; the check goes back to the previous tab's button, and
            // with mIndex at -1 the router button stays checked.
            PowerfulRouter.route(mContext, ((EmptyRouterFragment) tabFragment.get(index)).getRouter());
            if (mIndex != -1)
                rbButtons.get(mIndex).setChecked(true);
            return;
        }
        // The home fragment is the only tab open without login.
        if (!(tabFragment.get(index) instanceof Home1Fragment)) {
            boolean isLogin = (boolean) SharePreUtils.get(mContext, "is_login", false);
            if (!isLogin) {
                this.index = index;
                // The previous button is checked again before this activity opens login and
                // finishes.
                if (mIndex != -1)
                    rbButtons.get(mIndex).setChecked(true);
                IntentUtils.get().goActivity(mContext, LoginActivity.class);
                finish();
                return;
            }
        }

        if (index > tabFragment.size() - 1 || tabFragment.isEmpty()) {
            return;
        }
        // Picking the tab already shown does nothing.
        if (mIndex == index) {
            return;
        }
        // The order tab is shown only once the presenter's level check calls showOrderFragment,
        // with this.index naming the target.
        if (tabFragment.get(index) instanceof OrderFragment) {
            this.index = index;
            getLevelMode();
            return;
        }

        // Fragments are hidden and shown rather than replaced, so each tab keeps its state while
        // switching; one is added only the first time it is shown.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mIndex != -1) {
            transaction.hide(tabFragment.get(mIndex));
        }
        if (!tabFragment.get(index).isAdded()) {
            transaction.add(R.id.frame_container, tabFragment.get(index)).show(tabFragment.get(index));
        } else {
            transaction.show(tabFragment.get(index));
        }
        // Allows a commit after the state has been saved, for example from a presenter callback,
        // without an exception, at the cost that the change may be lost.
        transaction.commitAllowingStateLoss();
        mIndex = index;
    }

    public void getLevelMode() {
        // Uses userModel as last read in initView, the search dialog or getHomePop.
        getMvpPresenter().getLevelMode(userModel.getId(), userModel.getUser_channel_id());
    }

    @Override
    public void setViewNav(List<NavModel> navModels) {
        isLoadIndex = true;
        this.navModel = navModels;
        if (navModels != null && navModels.size() > 0) {
            for (int i = 0; i < navModels.size(); i++) {
                //预下载图片
                BottomMenuUtil.onDownLoad(navModels.get(i).getNormal_icon(), handler, this);
                BottomMenuUtil.onDownLoad(navModels.get(i).getSelect_icon(), handler, this);
                // Buttons past the number of nav entries keep the visibility the layout gives
                // them.
                rbButtons.get(i).setVisibility(View.VISIBLE);
                Mode mode = navModels.get(i).getMode();
                // An entry whose mode is null or of an unknown type gets an empty fragment, so each
                // tab stays at its button's position.
                if (mode != null) {
                    if (TextUtils.equals(mode.getType(), "h5")) {
                        tabFragment.add(new WebFragment().newInstance(mode.getValue()));
                    } else if (TextUtils.equals(mode.getType(), "app")) {
                        if (TextUtils.equals(mode.getValue(), "index")) {
                            tabFragment.add(new Home1Fragment());
                        } else if (TextUtils.equals(mode.getValue(), "my")) {
                            tabFragment.add(new EmptyFragment());
                        } else if (TextUtils.equals(mode.getValue(), "member")) {
                            //个人中心
                            tabFragment.add(new PersonalCenterFragment());
                        } else if (TextUtils.equals(mode.getValue(), "order")) {
                            //我的会员
                            tabFragment.add(orderFragment);
                        } else if (TextUtils.equals(mode.getValue(), "zhangjineng")) {
                            //长技能
                            tabFragment.add(new SkillFragment());
                        } else if (TextUtils.equals(mode.getValue(), "quan")) {
                            //圈子
                            tabFragment.add(new HairCircleCenterFragment());
                        } else if (TextUtils.equals(mode.getValue(), "fenlei")) {
                            //分类
                            tabFragment.add(new CategoryFragment());
                        } else {
                            tabFragment.add(new EmptyFragment());
                        }
                    } else if (TextUtils.equals(mode.getType(), "router")) {
                        EmptyRouterFragment emptyRouterFragment = new EmptyRouterFragment();
                        emptyRouterFragment.setRouter(mode.getValue());
                        tabFragment.add(emptyRouterFragment);
                    }
                }
                if (tabFragment.size() == i) {
                    tabFragment.add(new EmptyFragment());
                }

                if (navModels.get(i).getNormal_icon() != null && navModels.get(i).getSelect_icon() != null) {
                    String normal_icon = navModels.get(i).getNormal_icon();
                    // Uses the text after the last slash as the local file name, e.g.
                    // ".../icons/home.png" gives "home.png"; with no slash, lastIndexOf returns -1
                    // and the whole string is kept.
                    String normalIconName = normal_icon.substring(normal_icon.lastIndexOf("/") + 1, normal_icon.length());
                    String select_icon = navModels.get(i).getSelect_icon();
                    String selectIconName = select_icon.substring(select_icon.lastIndexOf("/") + 1, select_icon.length());
                    // The icon files may not be downloaded yet; the handler applies the
                    // backgrounds again when a download reports success.
                    BottomMenuUtil.setBackGround(this, rbButtons.get(i), localFilePath + normalIconName, localFilePath + selectIconName, navModels.get(i).getTitle(), navModels.get(i).getSelect_color(), navModels.get(i).getNormal_color());
                    // The tab is shown at once, while later entries' fragments are still being
                    // built; if several entries are selected, the last one shown wins.
                    if (navModels.get(i).getSelected() == 1) {
                        rbButtons.get(i).setChecked(true);
                        defaultSelected = true;
                        setIndexSelected(i);
                    }
                }
            }
            // With no entry marked selected, or none with both icons, the first tab is shown.
            if (!defaultSelected) {
                rbButtons.get(0).setChecked(true);
                setIndexSelected(0);
            }
        }
    }

    /**
     * Created with the main thread's looper, so the download results arriving here can touch the
     * buttons.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Reapplies the backgrounds and selected checks for every entry that has both
                // icons; the checks do not switch fragments, because the listener ignores
                // unpressed buttons.
                case 1: //下载成功
                    // navModel stays null until setViewNav has run.
                    if (navModel != null && navModel.size() > 0) {
                        for (int i = 0; i < navModel.size(); i++) {
                            if (navModel.get(i).getNormal_icon() != null && navModel.get(i).getSelect_icon() != null) {
                                String normal_icon = navModel.get(i).getNormal_icon();
                                String normalIconName = normal_icon.substring(normal_icon.lastIndexOf("/") + 1, normal_icon.length());
                                String select_icon = navModel.get(i).getSelect_icon();
                                String selectIconName = select_icon.substring(select_icon.lastIndexOf("/") + 1, select_icon.length());
                                if (rbButtons != null) {
                                    BottomMenuUtil.setBackGround(mContext, rbButtons.get(i), localFilePath + normalIconName, localFilePath + selectIconName, navModel.get(i).getTitle(), navModel.get(i).getSelect_color(), navModel.get(i).getNormal_color());
                                }
                                if (navModel.get(i).getSelected() == 1) {
                                    if (rbButtons != null) {
                                        rbButtons.get(i).setChecked(true);
                                    }
                                }
                            }
                        }
                    }
                    break;
                case -1://下载失败
                    msg.getData();
                    break;
            }
        }
    };

    @Override
    public void showOrderFragment(boolean level) {

        if (level) {
            if (index > tabFragment.size() - 1 || tabFragment.isEmpty()) {
                return;
            }
            if (mIndex == index) {
                return;
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (mIndex != -1) {
                transaction.hide(tabFragment.get(mIndex));
            }
            if (!tabFragment.get(index).isAdded()) {
                transaction.add(R.id.frame_container, tabFragment.get(index)).show(tabFragment.get(index));
            } else {
                transaction.show(tabFragment.get(index));
            }
            transaction.commitAllowingStateLoss();
            mIndex = index;
        } else {
            if (mIndex != -1)
                rbButtons.get(mIndex).setChecked(true);
            ActivityUtils.startActivity(mContext, MemberActivity.class);
        }

    }


    @Override
    public void setJdPddResult(JdSearchModel model) {
        Bundle bundle = new Bundle();
        // Passes on the link and pid taken from the search result.
        bundle.putString("link", model.getLink());
        bundle.putString("jd_pid", model.getJingdong_pid());
        IntentUtils.get().goActivity(mContext, WebViewPddDetailsActivity.class, bundle);
    }

    @Override
    public void setAdvert(ComponentsBean componentsBean) {

        new AdvertDialog(mContext, componentsBean, new AdvertDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // Only a confirm click navigates, to the page the advert data names.
                if (confirm) {
                    IntentUtils.get().goSpecifyPage(mContext, componentsBean);
                }
            }
        }).show();
    }

    /**
     * Lets the home popup be requested at most once per activity instance; it is cleared before
     * the request, so later resumes skip it even if that request fails.
     */
    private boolean mShouldQuaryHomePop = true;

    private void getHomePop() {
        if (mShouldQuaryHomePop) {
            mShouldQuaryHomePop = false;
            // Read again because a login may have happened since initView; with no user, null id
            // and channel are sent.
            userModel = UserUtils.getUser(mContext);
            getMvpPresenter().getHomePop(userModel != null ? userModel.getId() : null,
                    userModel != null ? userModel.getUser_channel_id() : null);
        }
    }

    @Override
    public void setHomePop(HomePopModel homePopModel) {
        // Clicks in this dialog trigger no action here.
        new HomePopDialog(mContext, homePopModel, new HomePopDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {

            }
        }).show();
    }

    /**
     * 注册网路监听广播
     */
    private void registerBroadcast() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.i("single", "" + isNetworkConnected());
                // Reloads the nav only if it never loaded, so a later reconnect does not add a
                // second set of tabs; the sticky broadcast at registration is not a reconnect, as
                // initView asks for the nav itself.
                if (isNetworkConnected() && !isLoadIndex && !isInitialStickyBroadcast()) {
                    getMvpPresenter().getViewNav();
                }

                // Publishes every connectivity change, connected or not, to the subject's
                // subscribers.
                if (mNetStatusPublish != null) {
                    mNetStatusPublish.onNext(isNetworkConnected());
                }
            }
        };
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mReceiver, filter);
    }

    private boolean isNetworkConnected() {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) getApplication().getSystemService
                (Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        // No active network gives null, which counts as disconnected.
        return mNetworkInfo != null && mNetworkInfo.isConnected();
    }

    private PublishSubject<Boolean> mNetStatusPublish;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterBroadcast();
    }

    public void unRegisterBroadcast() {
        // Pairs with the registration made from initView.
        unregisterReceiver(mReceiver);
    }
}
