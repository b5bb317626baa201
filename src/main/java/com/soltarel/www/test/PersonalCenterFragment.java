/*
 * Shows the logged-in user's personal page: avatar, display name, balance and commission figures,
 * invite code, and two single-image banners, plus shortcuts to other screens. lazyFetchData and
 * pull-to-refresh read the stored user through storedUserOrLogin, then ask the presenter for user
 * info, core data and two advert slots; the presenter answers through the view callbacks
 * setUserModel, setUserCore, showAd1, showAd2 and setError. Changing the avatar runs as a chain:
 * runtime permission, Matisse picker (REQUEST_CODE_CHOOSE), Durban crop (REQUEST_CODE_CROP),
 * upload, then uploadSuccess redraws the image. The userModel field is shared state: only
 * storedUserOrLogin assigns it, and setUserCore, the click handlers and the crop result read
 * whatever the last lookup stored. EventBus registration follows onStart and onStop, so nickname
 * events reach the page only while it is started.
 */
package com.soltarel.www.test;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selnono.ugo.R;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.soltarel.www.MainActivity;
import com.soltarel.www.base.BaseMvpFragment;
import com.soltarel.www.bean.ComponentsBean;
import com.soltarel.www.bean.UserCoreBean;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.common.mvp_senior.annotaions.CreatePresenterAnnotation;
import com.soltarel.www.common.utils.ClipboardUtil;
import com.soltarel.www.common.utils.Utils;
import com.soltarel.www.event.NewNickName;
import com.soltarel.www.mvp.contract.PersonalCenterContract;
import com.soltarel.www.mvp.presenter.PersonalCenterPresenter;
import com.soltarel.www.ui.activity.MemberActivity;
import com.soltarel.www.ui.activity.account.BanlanceActivity;
import com.soltarel.www.ui.activity.account.ApplyActivity;
import com.soltarel.www.ui.activity.login.LoginActivity;
import com.soltarel.www.ui.activity.person.FeedbackActivity;
import com.soltarel.www.ui.activity.person.InviteActivity;
import com.soltarel.www.ui.activity.person.MyAliPayActivity;
import com.soltarel.www.ui.activity.person.PersonalActivity;
import com.soltarel.www.ui.activity.team.MyTeamActivity;
import com.soltarel.www.ui.activity.team.TeamDataActivity;
import com.selnono.ugo.tool.GlideImageLoader;
import com.soltarel.www.utils.DialogListener;
import com.soltarel.www.utils.DialogUtils;
import com.soltarel.www.utils.GlideUtil;
import com.soltarel.www.utils.IntentUtils;
import com.soltarel.www.utils.SharePreUtils;
import com.soltarel.www.utils.UserUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.durban.Controller;
import com.yanzhenjie.durban.Durban;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import static android.app.Activity.RESULT_OK;

/**
 * The annotation names PersonalCenterPresenter as the presenter class; every getMvpPresenter()
 * call below goes through the PersonalCenterContract.Presenter interface.
 */
@CreatePresenterAnnotation(PersonalCenterPresenter.class)
public class PersonalCenterFragment extends BaseMvpFragment<PersonalCenterContract.View, PersonalCenterContract.Presenter> implements PersonalCenterContract.View {


    /**
     * ButterKnife injects these views by id from the layout that getLayout returns. They are null
     * until that binding runs, which is why onStart, onStop and onHiddenChanged check for null
     * before using a view.
     */
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.img_message)
    ImageView imgMessage;
    @BindView(R.id.img_setting)
    ImageView imgSetting;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_immediate_withdrawal)
    TextView tvImmediateWithdrawal;
    @BindView(R.id.ll_my_shouyi)
    LinearLayout llMyShouyi;
    @BindView(R.id.tv_today_commission)
    TextView tvTodayCommission;
    @BindView(R.id.tv_month_estimate_commission)
    TextView tvMonthEstimateCommission;
    @BindView(R.id.ll_my_order)
    LinearLayout llMyOrder;
    @BindView(R.id.tv_stay_commission)
    TextView tvStayCommission;
    @BindView(R.id.tv_last_month_settlement_commission)
    TextView tvLastMonthSettlementCommission;
    @BindView(R.id.ll_my_invite)
    LinearLayout llMyInvite;
    @BindView(R.id.tv_last_month_estimate_commission)
    TextView tvLastMonthEstimateCommission;
    @BindView(R.id.ll_my_fans)
    LinearLayout llMyFans;
    @BindView(R.id.ll_new_user)
    LinearLayout llNewUser;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_level_name)
    TextView tv_level_name;
    @BindView(R.id.tv_fans_number)
    TextView tvFansNumber;
    @BindView(R.id.tv_invite_code)
    TextView tvInviteCode;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_login_orNickName)
    TextView tvLoginOrNickName;

    /**
     * The user last read from storage by storedUserOrLogin. It is null before the first lookup and
     * whenever no user is stored.
     */
    private UserModel userModel;

    @BindView(R.id.banner_1)
    Banner banner1;
    @BindView(R.id.banner_2)
    Banner banner2;
    /**
     * Holds the nickname, or the username when the nickname is exactly empty, as chosen in
     * setUserModel.
     */
    private String userName;
    /**
     * The advert behind each banner, kept so a banner tap can open its target page. Each stays
     * null until showAd1 or showAd2 runs.
     */
    private ComponentsBean bean1;
    private ComponentsBean bean2;

    /**
     * These two codes let onActivityResult tell the picker's result from the cropper's, so they
     * must differ.
     */
    private static final int REQUEST_CODE_CHOOSE = 10001;
    private static final int REQUEST_CODE_CROP = 10002;
    private MainActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the hosting context is not a MainActivity.
        activity = (MainActivity) context;

    }

    /**
     * 用户基本信息
     *
     * @param user
     */
    @Override
    public void setUserModel(UserModel user) {
        // ("").equals is null-safe, and a null URL is not equal to "". So only an exactly empty
        // URL loads the bundled default; null or any other value goes to GlideUtil.loadCirclePic.
        if (("").equals(user.getHeadimgurl())) {
            Glide.with(mContext)
                    .load(R.drawable.ic_default_headimg_mayun)
                    .asBitmap()
                    .placeholder(R.drawable.ic_zhanwei_potential_img)
                    .error(R.drawable.ic_zhanwei_potential_img)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new BitmapImageViewTarget(imgHead) {
                        // Wraps the loaded bitmap in a circular RoundedBitmapDrawable, so the
                        // default avatar is drawn as a circle.
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            imgHead.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        } else {
            GlideUtil.loadCirclePic(mContext, user.getHeadimgurl(), imgHead);
        }

        // The same exact-empty test applies here: a nickname of "" falls back to the username,
        // while a null nickname is kept as it is.
        if (("").equals(user.getNickname())) {
            userName = user.getUsername();
        } else {
            userName = user.getNickname();
        }
        tvLoginOrNickName.setText(userName);
    }


    @Override
    public void setUserCore(UserCoreBean bean) {
        // Saves total income to shared preferences under "user_total_income" each time core data
        // arrives.
        SharePreUtils.put(mContext, "user_total_income", bean.getTotal_income());
        // Ends the pull-to-refresh animation once core data arrives; setError does the same on
        // failure, so the spinner never stays open.
        refreshLayout.finishRefresh();
        tvFansNumber.setText(bean.getTeams_count());
        Log.d("_garvetor", userModel.getLevel() + "," + userModel.isPayed());
        // The level label comes from the stored user, not from the bean. For example, level 2 with
        // isPayed false shows "vip"; level 2 with isPayed true, or any other level, shows the
        // server's level name.
        if (userModel.getLevel() == 2 && !userModel.isPayed()) {
            Log.d("_garvetor", "1");
            tv_level_name.setText("vip");
        } else {
            Log.d("_garvetor", "2");
            tv_level_name.setText(bean.getLevel_name());
        }

        // The invite code is taken from the stored user, so the text that tv_copy copies comes
        // from storage rather than from the core response.
        tvInviteCode.setText(userModel.getInvite_code());
        tvBalance.setText(bean.getBalance());
        tvTodayCommission.setText(bean.getToday_commission());
        tvMonthEstimateCommission.setText(bean.getMonth_estimate_commission());
        // Only these three amounts get the "元" suffix; today's and this month's estimated
        // commission are shown as received.
        tvStayCommission.setText(bean.getStay_commission() + "元");
        tvLastMonthSettlementCommission.setText(bean.getLast_month_settlement_commission() + "元");
        tvLastMonthEstimateCommission.setText(bean.getLast_month_estimate_commission() + "元");

        // The avatar is drawn again from the core data with the same empty-string rule as
        // setUserModel. Whichever of the two responses arrives last decides the image shown.
        if (("").equals(bean.getHeadimgurl())) {
            Glide.with(mContext)
                    .load(R.drawable.ic_default_headimg_mayun)
                    .asBitmap()
                    .placeholder(R.drawable.ic_zhanwei_potential_img)
                    .error(R.drawable.ic_zhanwei_potential_img)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new BitmapImageViewTarget(imgHead) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            imgHead.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        } else {
            GlideUtil.loadCirclePic(mContext, bean.getHeadimgurl(), imgHead);
        }

    }

    @Override
    public void setError(Throwable e) {
        // Only ends the refresh: no message is shown, and every view keeps its previous value.
        refreshLayout.finishRefresh();
    }

    @Override
    public void isOrderEnough(int type) {
        // The presenter picks the type: 1 opens team data, 2 opens the member screen, and any
        // other value does nothing.
        if (type == 1) {
            IntentUtils.get().goActivity(mContext, TeamDataActivity.class);
        } else if (type == 2) {
            IntentUtils.get().goActivity(mContext, MemberActivity.class);
        }
    }

    @Override
    public void isTeamOrderEnough(int type) {
        // This is the answer to the getTeamOrderPage request sent when the fans row is tapped: 1
        // opens the team screen, 2 opens the member screen, and other values are ignored.
        if (type == 1) {
            IntentUtils.get().goActivity(mContext, MyTeamActivity.class);
        } else if (type == 2) {
            IntentUtils.get().goActivity(mContext, MemberActivity.class);
        }
    }

    @Override
    public void uploadSuccess(String imageUrl) {
        Log.i("timo", imageUrl);
        // Uses the same rule as the other avatar paths: an empty URL shows the bundled default in
        // a circle, and anything else loads the returned URL.
        if (("").equals(imageUrl)) {
            Glide.with(mContext)
                    .load(R.drawable.ic_default_headimg_mayun)
                    .asBitmap()
                    .placeholder(R.drawable.ic_zhanwei_potential_img)
                    .error(R.drawable.ic_zhanwei_potential_img)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new BitmapImageViewTarget(imgHead) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            imgHead.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        } else {
            GlideUtil.loadCirclePic(mContext, imageUrl, imgHead);
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Pull-to-refresh repeats the full load: core data, user info and both banner slots, for
        // the user stored now; without one it ends and the login screen opens.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (storedUserOrLogin() == null) {
                    refreshLayout.finishRefresh();
                    return;
                }
                // Each of the four requests answers through its own view callback; setUserCore or
                // setError then closes the refresh.
                getMvpPresenter().getUserCore(userModel.getId(), userModel.getUser_channel_id());
                getMvpPresenter().getUserInfo(userModel.getId(), userModel.getUser_channel_id());
                //获取轮播信息
                getMvpPresenter().getAdvert("4", "1");
                getMvpPresenter().getAdvert("5", "1");
            }
        });

        // The position is ignored because each banner holds one image. The tap passes the stored
        // advert, which is still null if showAd1 has not run yet.
        banner1.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                IntentUtils.get().goSpecifyPage(mContext, bean1);
            }
        });

        banner2.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                IntentUtils.get().goSpecifyPage(mContext, bean2);
            }
        });
    }

    /**
     * The stored user, read again; without one the login screen opens.
     */
    private UserModel storedUserOrLogin() {
        // Overwrites the shared field on every call, so callers read userModel right after this
        // returns, and a user who logs in later is picked up on the next call.
        userModel = UserUtils.getUser(mContext);
        if (userModel == null) {
            IntentUtils.get().goActivity(mContext, LoginActivity.class);
        }
        return userModel;
    }

    @Override
    protected void lazyFetchData() {
        super.lazyFetchData();
        // Two gates apply. If the "is_login" flag is false, the login screen opens without reading
        // storage, so userModel keeps its earlier value. If the flag is true but no user is
        // stored, storedUserOrLogin opens the login screen instead.
        boolean isLogin = (Boolean) SharePreUtils.get(mContext, "is_login", false);
        if (isLogin) {
            if (storedUserOrLogin() != null) {
                getMvpPresenter().getUserInfo(userModel.getId(), userModel.getUser_channel_id());
                //获取用户收益信息
                getMvpPresenter().getUserCore(userModel.getId(), userModel.getUser_channel_id());
            }
        } else {
            IntentUtils.get().goActivity(mContext, LoginActivity.class);
        }

        //获取轮播信息
        getMvpPresenter().getAdvert("4", "1");
        getMvpPresenter().getAdvert("5", "1");

        if (userModel != null) {
            Log.i("timo", "userid=" + userModel.getId() + "userchandid=" + userModel.getUser_channel_id());
        }

    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_personal_center;
    }


    @OnClick({R.id.ll_feedback_1, R.id.tv_immediate_withdrawal, R.id.ll_new_user, R.id.ll_common_problem,
            R.id.ll_like_collect, R.id.img_head, R.id.ll_my_shouyi, R.id.ll_my_order, R.id.ll_my_fans,
            R.id.ll_my_invite, R.id.img_message, R.id.img_setting, R.id.tv_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_immediate_withdrawal:
                if (storedUserOrLogin() == null) break;
                // TextUtils.isEmpty is true for both null and "". Withdrawal opens only when the
                // Alipay account and the real name are both present; otherwise the Alipay binding
                // screen opens first.
                if (!TextUtils.isEmpty(userModel.getAlipay_account()) &&
                        !TextUtils.isEmpty(userModel.getReal_name())) {
                    IntentUtils.get().goActivity(mContext, ApplyActivity.class);
                } else {
                    IntentUtils.get().goActivity(mContext, MyAliPayActivity.class);
                }
                break;
            case R.id.ll_my_shouyi:
                IntentUtils.get().goActivity(mContext, BanlanceActivity.class);
                break;
            case R.id.ll_my_order:
                IntentUtils.get().goActivity(mContext, OrderActivity.class);
                break;
            case R.id.ll_my_fans:
                if (storedUserOrLogin() == null) break;
                // Nothing opens here directly; the presenter replies through isTeamOrderEnough,
                // which picks the screen.
                getMvpPresenter().getTeamOrderPage(userModel.getId(), userModel.getUser_channel_id());
                break;
            case R.id.ll_my_invite:
                IntentUtils.get().goActivity(mContext, InviteActivity.class);
                break;
            case R.id.img_setting:
                IntentUtils.get().goActivity(mContext, PersonalActivity.class);
                break;
            case R.id.ll_new_user:
                IntentUtils.get().goActivity(mContext, NewUserGuideActivity.class);
                break;
            case R.id.ll_like_collect:
                IntentUtils.get().goActivity(mContext, MyCollectActivity.class);
                break;
            case R.id.ll_common_problem:
                IntentUtils.get().goActivity(mContext, CommonProblemActivity.class);
                break;
            case R.id.ll_feedback_1:
                IntentUtils.get().goActivity(mContext, FeedbackActivity.class);
                break;

            case R.id.img_head:
                // Starts the avatar chain: permission, picker, crop, upload.
                choseImage();
                break;

            case R.id.tv_copy:
                // The 200 ms vibration runs only on API 23 and above. The copy happens on every
                // version and takes the text currently shown in the invite code view.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Vibrator vib = (Vibrator) mContext.getSystemService(Service.VIBRATOR_SERVICE);
                    vib.vibrate(200);
                }
                ClipboardUtil.getInstance(mContext).copyText("invite_code", tvInviteCode.getText().toString());
                ToastUtils.showShort("已成功复制到粘贴板");
                break;
            default:
                break;
        }
    }

    private void choseImage() {
        // Asks at runtime for the storage and camera groups; the picker opens only from the
        // granted callback.
        AndPermission.with(this)
                .runtime()
                .permission(Permission.Group.STORAGE, Permission.Group.CAMERA)
                .onGranted((List<String> p) -> {
                    Matisse.from(this)
                            .choose(MimeType.of(MimeType.JPEG, MimeType.PNG), false)
                            .capture(true)
                            .captureStrategy(new CaptureStrategy(true,
                                    mContext.getPackageName() + ".provider"))
                            .showSingleMediaType(true)
                            .theme(R.style.Matisse_SoltaRel)
                            .countable(true)
                            .maxSelectable(1)
                            .originalEnable(false)
                            .maxOriginalSize(5)
                            .autoHideToolbarOnSingleTap(true)
                            .imageEngine(new GlideEngine())
                            .forResult(REQUEST_CODE_CHOOSE);
                })
                .onDenied((List<String> p) -> {
                    // The settings dialog appears only when a permission is permanently denied. An
                    // ordinary denial returns silently, and the next avatar tap asks again.
                    if (AndPermission.hasAlwaysDeniedPermission(mContext, p)) {
                        DialogUtils.showPromptDialog(mContext, "使用该功能需要开启拍照和读写权限!", "权限设置", "去申请",
                                "取消", new DialogListener() {
                                    @Override
                                    public void onClick(boolean clickResult) {
                                        if (clickResult) {
                                            // Opens this app's system details page, where the user
                                            // can grant the permissions by hand.
                                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
                                            intent.setData(uri);
                                            startActivity(intent);
                                        } else {
                                            ToastUtils.showShort("已取消申请");
                                        }
                                    }
                                });
                    }
                })
                .start();
    }

    private void startCrop(ArrayList<String> data) {
        // Cropped files are written under the app root directory returned by Utils.
        String albumDirectory = Utils.getAppRootPath(mContext).getAbsolutePath();
        Log.i("timo", "Save directory: " + albumDirectory);
        // Produces a square crop (1:1) no larger than 500×500, saved as JPEG at quality 80. The
        // result returns under REQUEST_CODE_CROP.
        Durban.with(this)
                .title("裁剪")
                .statusBarColor(ContextCompat.getColor(mContext, R.color.color_scan_team))
                .toolBarColor(ContextCompat.getColor(mContext, R.color.team_data_select))
                .inputImagePaths(data)
                .outputDirectory(albumDirectory)
                .maxWidthHeight(500, 500)
                .aspectRatio(1F, 1F)
                .compressFormat(Durban.COMPRESS_JPEG)
                .compressQuality(80)
                .gesture(Durban.GESTURE_ALL)
                .controller(Controller.newBuilder()
                        .enable(false)
                        .rotation(true)
                        .rotationTitle(true)
                        .scale(true)
                        .scaleTitle(true)
                        .build())
                .requestCode(REQUEST_CODE_CROP)
                .start();
    }

    @Override
    public void showAd1(ComponentsBean bean1) {

        // The bean is stored before the banner is rebuilt so a tap always uses the advert now
        // shown. Banner takes a list, so the single image is wrapped in one, and each call
        // replaces the previous image.
        this.bean1 = bean1;

        List<String> imageUrl = new ArrayList<>();
        imageUrl.add(bean1.getImage());
        banner1.setImages(imageUrl).setImageLoader(new GlideImageLoader()).start();
        Log.i("timo", "bean1=" + bean1.getImage());

    }

    @Override
    public void showAd2(ComponentsBean bean2) {

        // Same pattern as showAd1, for the second slot and its click target.
        this.bean2 = bean2;

        List<String> imageUrl = new ArrayList<>();
        imageUrl.add(bean2.getImage());
        banner2.setImages(imageUrl).setImageLoader(new GlideImageLoader()).start();
        Log.i("timo", "bean2=" + bean2.getImage());

    }

    /**
     * Because sticky is true, a nickname event posted while the page was stopped is still
     * delivered when onStart registers again. It stays stored, so it is delivered again on each
     * later registration. POSTING runs the handler on the thread that posted the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void refreshNickname(NewNickName newNickName) {
        // An empty or null nickname is ignored, so the current name stays.
        if (!TextUtils.isEmpty(newNickName.nickName)) {
            tvLoginOrNickName.setText(newNickName.nickName);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with unregister in onStop; registering twice without
        // unregistering in between makes EventBus throw.
        EventBus.getDefault().register(this);
        if (banner1 != null) {
            banner1.startAutoPlay();
        }
        if (banner2 != null) {
            banner2.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        if (banner1 != null) {
            banner1.stopAutoPlay();
        }
        if (banner2 != null) {
            banner2.stopAutoPlay();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so backing out of the picker or cropper leaves
        // the avatar unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CHOOSE:
                    List<String> Path = Matisse.obtainPathResult(data);
                    // The full path list goes to the cropper; with maxSelectable(1) it holds at
                    // most one path.
                    if (Path.size() > 0) {
                        Log.i("timo", "path=" + Path.get(0));
                        startCrop((ArrayList<String>) Path);
                    }
                    break;
                case REQUEST_CODE_CROP:
                    ArrayList<String> path = Durban.parseResult(data);
                    // Only the first cropped file is used, and it is uploaded only if it exists on
                    // disk. The upload takes the id and token from the stored user.
                    if (path.size() > 0) {
                        File file = new File(path.get(0));
                        if (file.exists()) {
                            Log.i("timo", "file length=" + file.length());

                            getMvpPresenter().uploadHeadImage(userModel.getId(), userModel.getToken(), file);
                        }

                    }

                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the page ends any refresh still running, so the spinner is not left open when the
        // page is shown again. The null check covers a call that comes before the views are bound.
        if (refreshLayout!=null) {
            if (hidden){
                refreshLayout.finishRefresh();
            }
        }

    }
}
