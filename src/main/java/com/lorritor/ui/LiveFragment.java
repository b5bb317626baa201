/*
 * Runs a face liveness check. A 3-2-1 countdown starts camera preview frames flowing to FVSdk,
 * which asks for three randomly chosen actions. The SDK reports each action's begin and end and
 * the final result through callbacks, and these drive voice prompts, step indicators and on-screen
 * tips. Action codes, durations and per-action face frames are collected as the check runs, and
 * toJson attaches them to requests. On a successful result the live frame is uploaded (for
 * identify_special the host's photo as well), and superReal posts a mode-specific verification
 * whose answer goes to the host. The "mode" argument decides whether a name and ID number are
 * asked for first and whether authUser runs a first step before the check.
 */
package com.lorritor.ui;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorritor.R;
import com.lorritor.api.SuperBuilder;
import com.lorritor.module.Action;
import com.lorritor.module.AuthUserResponse;
import com.lorritor.module.BaseResponse;
import com.lorritor.module.SendFileResponse;
import com.lorritor.module.SuperBean;
import com.lorritor.module.SuperResponse;
import com.lorritor.net.AsyncTaskManager;
import com.lorritor.net.NetUtil;
import com.lorritor.util.DebugLog;
import com.lorritor.util.DeviceUtil;
import com.lorritor.util.IDCard;
import com.selnono.bcash.tool.PermissionTool;
import com.face.bsdk.FVSdk;
import com.google.gson.Gson;
import com.hotvision.utility.Size;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活体
 */
public class LiveFragment extends BaseFragment {

    /**
     * FACE_CHECK and NAME_FACE_CHECK are the flagOper values authUser picks from flag_idcheck.
     * NAME_CHECK is sent when the user takes the skip button.
     */
    private static final String FACE_CHECK = "2";

    /**
     * Values compared with flag_idcheck in the authUser answer: "1" selects FACE_CHECK, and "0"
     * also shows the skip button.
     */
    private static final String FLAG_USER_CHECK = "1";

    private static final String FLAG_USER_UN_CHECK = "0";

    private static final String NAME_FACE_CHECK = "0";


    private static final String NAME_CHECK = "1";

    /**
     * Created in initSdk once the first sound has loaded, so it is null until then. onDestroy
     * releases it only if it was created.
     */
    private FVSdk mSdk;

    /**
     * Three step indicators. setStep selects them one by one as actions pass and clears all of
     * them on a failed action.
     */
    private TextView[] mSteps;

    private TextView tvTimer;
    private TextView btnAuthPass;
    private View vTip;
    private View vTipFocus;
    private TextView tvTip;
    private ImageView ivTip;
    private ImageView ivMask;
    private SurfaceView surfaceView;

    private SurfaceHolder mSurfaceHolder;
    /**
     * Set by the start button and cleared after a successful result. While false, preview frames
     * never reach the SDK.
     */
    boolean isStart = false;
    /**
     * Makes the next detectLiving call pass true, once after each finished attempt. It is cleared
     * as soon as that frame is sent.
     */
    boolean isRestart = false;
    /**
     * Index of the last passed step, or -1 when none has passed. onEndLiving advances it by one
     * for each passed action.
     */
    private int mPosition = -1;
    /**
     * Earliest time in ms at which frames go to the SDK again. A value of 0 means not yet armed;
     * the first frame after start then arms it 3000 ms ahead, which covers the countdown.
     */
    private long nextTime = 0;
    /**
     * Number of finished attempts. superReal sends it as timer_living and then resets it to 0.
     */
    private int mLiveTimes = 0;
    /**
     * One Action per finished attempt, built from mAction and mActionTime. toJson serializes it as
     * timer_active, and it is cleared after each superReal answer.
     */
    private ArrayList<Action> mActions = new ArrayList<>();
    /**
     * Ordinals of the prompted action types of the current attempt, appended back to back by
     * playActionTips.
     */
    private StringBuilder mAction = new StringBuilder();
    /**
     * Comma-separated durations in ms from each action's prompt to its end, e.g. "3120,4500".
     */
    private StringBuilder mActionTime = new StringBuilder();

    private long mTimeLiveBegin; // 一个动作开始时间

    /**
     * Set once the server accepts the check. surfaceCreated then no longer reopens the camera.
     */
    private boolean isLiveSucceed = false;
    /**
     * Lets showTip swap the focus hint for the tip panel on its first call only.
     */
    private boolean isFirst = true;
    /**
     * Keeps openCamera from opening a second camera. releaseCamera clears it.
     */
    private boolean isCameraOpen = false;
    /**
     * 其他底层实例
     */
    private Camera mCamera;
    private Handler mHandler;
    /**
     * Maps an action-ordinal string to the filename returned for that action's uploaded frame.
     * sendBitmap stores at most three entries.
     */
    private JSONObject jsonBitmap = new JSONObject();

    private SoundPool mSoundPool;

    /**
     * Sample IDs returned by SoundPool.load in onAttach and passed to playSound.
     */
    private int mStartId;
    private int mTurnLeftId;
    private int mTurnRightId;
    private int mTurnLeftAndRightId;
    private int mRestartId;
    private int mSmileId;
    private int mLastStepId;
    private int mWinkId;
    private int mGoodJobId;
    private int mPassId;

    private TextView tvLongTimeTip;
    /**
     * The value 11 means no action is being timed. playActionTips stores the action ordinal here,
     * showLongTimeTip sets 10 while the long-time tip is up, and 11 returns when the tip is
     * hidden.
     */
    private int mLiveType = 11;
    /**
     * The last sample played and its stream, so playSound can stop the previous prompt.
     */
    private int mLastSoundId;
    private int mLastStreamId;

    // 手机相机预览数据流的尺寸
    private Size previewSize;
    /**
     * flag_oper value chosen by authUser or the skip button. superReal sends it in
     * auth_separate_simple mode.
     */
    private String flagOper;
    /**
     * Time the start button was pressed. second_living counts the whole seconds elapsed since
     * then.
     */
    private long mLiveBegin;

    /**
     * The three action types of the current attempt. setCustomLivingTypes rebuilds the list after
     * every attempt.
     */
    private ArrayList<FVSdk.FVLivingType> livingTypeArray;

    /**
     * Name and ID number, taken from SuperBuilder or from the input dialog, and validated before
     * any request uses them.
     */
    private String idName;
    private String idNo;
    private String mMode;
    /**
     * When true, the next onBeginLiving skips its prompt because playTipTask delivers that prompt
     * instead.
     */
    private boolean isPlayFirstTip;

    /**
     * The mode string travels in the arguments, and initLayout reads it back to choose the flow.
     */
    public static LiveFragment newInstance(String params) {
        LiveFragment fragment = new LiveFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mode", params);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.super_fragment_live, container, false);
        initLayout(view);
        return view;
    }

    /**
     * 初始化视图
     *
     * @param view
     */
    private void initLayout(final View view) {
        final View vStart = view.findViewById(R.id.v_start);
        View tvStart = view.findViewById(R.id.tv_start);
        tvTimer = (TextView) view.findViewById(R.id.tv_timer);
        // The start button hides the start panel, records mLiveBegin and runs the countdown. From
        // now on frames reach the SDK, once the 3000 ms wait set in onPreviewFrame has passed.
        tvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isStart = true;
                vStart.setVisibility(View.GONE);
                mLiveBegin = System.currentTimeMillis();
                showTimer(tvTimer);
            }
        });
        mSteps = new TextView[3];
        mSteps[0] = (TextView) view.findViewById(R.id.tv_step_1);
        mSteps[1] = (TextView) view.findViewById(R.id.tv_step_2);
        mSteps[2] = (TextView) view.findViewById(R.id.tv_step_3);

        vTip = view.findViewById(R.id.v_tip);
        vTipFocus = view.findViewById(R.id.tv_focus);
        btnAuthPass = (TextView) view.findViewById(R.id.btn_auth_pass);

        ivTip = (ImageView) view.findViewById(R.id.iv_tip);
        ivMask = (ImageView) view.findViewById(R.id.iv_mask);
        tvTip = (TextView) view.findViewById(R.id.tv_tip);
        tvLongTimeTip = (TextView) view.findViewById(R.id.tv_tip_long);
        surfaceView = (SurfaceView) view.findViewById(R.id.surface);
        // The camera lives only as long as the surface: it opens when the surface is created and
        // is released when it is destroyed.
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // After the check has passed, a recreated surface leaves the camera closed.
                if (isLiveSucceed) return;
                DebugLog.e("surfaceCreated");
                holder.setKeepScreenOn(true);
                mSurfaceHolder = holder;
                String[] permissions = new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                };
                // When requestPermissions returns false the camera opens at once. Otherwise
                // opening waits for onPermissionSucceed, which uses the mSurfaceHolder stored
                // above.
                if (!PermissionTool.requestPermissions(LiveFragment.this, permissions, PERMISSION_REQUEST)) {
                    openCamera(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                DebugLog.e("surfaceChanged");
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                DebugLog.e("surfaceDestroyed");
                releaseCamera();
            }
        });

        // auth_simple and identify_special need a name and ID number before the check.
        // auth_separate_simple also runs authUser first. Other modes start without either.
        mMode = getArguments().getString("mode");
        // 单验
        if ("auth_simple".equals(mMode) || "identify_special".equals(mMode)) {
            idName = SuperBuilder.ID_NAME;
            idNo = SuperBuilder.ID_NO;
            if (TextUtils.isEmpty(idName) || TextUtils.isEmpty(idNo)) {
                // Setting mIsStarted here keeps onResume from playing the start prompt while the
                // dialog is open; the dialog's button plays it instead.
                mIsStarted = true;
                showInputDialog(view);
            } else {
                if (!checkID()) {
                    // Invalid preset identity data closes the host. checkID has already shown the
                    // reason in a toast.
                    mHost.finish();
                }
            }
        } else if ("auth_separate_simple".equals(mMode)) {
            // 单验分步
            idName = SuperBuilder.ID_NAME;
            idNo = SuperBuilder.ID_NO;
            if (TextUtils.isEmpty(idName) || TextUtils.isEmpty(idNo)) {
                // 校验身份信息
                mIsStarted = true;
                showInputDialog(view);
            } else {
                // 身份信息验证正确
                if (checkID()) {
                    // With valid data the first step runs now, and its success plays the start
                    // prompt.
                    authUser();
                } else {
                    mHost.finish();
                }
            }
        }
        // The voice toggle flips the global flag, swaps the icon and stops the current prompt when
        // muting. playSound checks the flag before every prompt.
        mHost.setRightButton(null, SuperBuilder.isVoiceEnable ? R.drawable.super_voice_enable : R.drawable.super_voice_disable,
                new SuperActivity.OnRightClickListener() {
                    @Override
                    public void click() {
                        SuperBuilder.isVoiceEnable = !SuperBuilder.isVoiceEnable;
                        mHost.setRightButton(null, SuperBuilder.isVoiceEnable ? R.drawable.super_voice_enable : R.drawable.super_voice_disable);
                        if (!SuperBuilder.isVoiceEnable && mSoundPool != null) {
                            mSoundPool.stop(mLastStreamId);
                        }
                    }
                });
    }

    /**
     * True once the start prompt has been scheduled or handed to the dialog or authUser flow. This
     * keeps onResume and onPermissionSucceed from playing it a second time.
     */
    private boolean mIsStarted;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Runs the delayed start prompt and playTipTask.
        mHandler = new Handler();
        // Up to 10 simultaneous streams on the ring stream. Each load returns a sample ID that
        // stays usable until onDestroy releases the pool.
        mSoundPool = new SoundPool(10, AudioManager.STREAM_RING, 5);
        mStartId = mSoundPool.load(getActivity(), R.raw.face_mp3_start, 1);
        mTurnLeftId = mSoundPool.load(getActivity(), R.raw.face_mp3_zuozhuantou, 1);
        mTurnRightId = mSoundPool.load(getActivity(), R.raw.face_mp3_youzhuantou, 1);
        mTurnLeftAndRightId = mSoundPool.load(getActivity(), R.raw.face_mp3_yaoyaotou, 1);
        mRestartId = mSoundPool.load(getActivity(), R.raw.face_mp3_restart, 1);
        mSmileId = mSoundPool.load(getActivity(), R.raw.face_mp3_weixiao, 1);
        mLastStepId = mSoundPool.load(getActivity(), R.raw.face_mp3_last, 1);
        mWinkId = mSoundPool.load(getActivity(), R.raw.face_mp3_zhayan, 1);
        mGoodJobId = mSoundPool.load(getActivity(), R.raw.face_mp3_good, 1);
        mPassId = mSoundPool.load(getActivity(), R.raw.face_mp3_success, 1);
        // The SDK is created once the first sound has loaded. This listener fires for every load;
        // the later ones keep the SDK already made.
        mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                if (mSdk == null) initSdk();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!mIsStarted) {
            mIsStarted = true;
            // Plays the start prompt 1000 ms after the first resume, unless the dialog or authUser
            // flow has taken it over.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    playSound(mStartId, 1, 1, 1, 0, 1);
                }
            }, 1000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the pending first-action prompt is cancelled; a start prompt posted in onResume can
        // still play.
        mHandler.removeCallbacks(playTipTask);
    }

    @Override
    public void onPermissionSucceed() {
        // Runs after permission is granted, using the holder that surfaceCreated stored.
        openCamera(mSurfaceHolder);
        if (!mIsStarted) {
            mIsStarted = true;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    playSound(mStartId, 1, 1, 1, 0, 1);
                }
            }, 1000);
        }
    }

    /**
     * Does nothing while voice is off. The previous stream is stopped first so prompts do not
     * overlap, except that a restart prompt is left to finish. For example, restart followed by
     * smile plays both, while smile followed by wink cuts the smile short.
     */
    private void playSound(int id, float left, float right, int priority, int loop, float speed) {
        if (SuperBuilder.isVoiceEnable) {
            if (mLastSoundId != mRestartId) {
                mSoundPool.stop(mLastStreamId);
            }
            mLastSoundId = id;
            mLastStreamId = mSoundPool.play(id, left, right, priority, loop, speed);
        }
    }

    private void initSdk() {
        FVSdk.FVSafeMode safeLevel = FVSdk.FVSafeMode.FVSafeHighMode;
        mSdk = new FVSdk();
        mSdk.init(mHost, "YOUR_FVSDK_LICENSE_KEY");
        // High safety, the values 20000 and 2000, and the customized mode that lets
        // setCustomLivingTypes supply the action list. That call must come after this one because
        // it uses mSdk.
        mSdk.setLivingParams(safeLevel, 20000, 2000, FVSdk.FVLivingMode.FVLivingCustomedMode);
        setCustomLivingTypes();
        mSdk.setLivingCallback(new FVSdk.FVLivingCallback() {
            @Override
            public void onBeginLiving(FVSdk sdk, FVSdk.FVLivingType type, boolean isFinalType) {
                DebugLog.e("onBeginLiving:" + type.toString() + " delay: " + isFinalType);
                if (isFinalType) {
                    return;
                }
                if (isPlayFirstTip) {
                    isPlayFirstTip = !isPlayFirstTip;
                } else {
                    playActionTips(type);
                }
            }

            @Override
            public void onEndLiving(FVSdk sdk, FVSdk.FVLivingType etype, FVSdk.FVLivingType ntype, boolean isLastType, final byte[] data) {
                DebugLog.e("onEndLiving:" + etype.toString() + " succeed : " + isLastType);

                if (!isAdded() || getActivity().isFinishing()) {
                    return;
                }
                if (mActionTime.length() != 0) {
                    mActionTime.append(",");
                }
                mActionTime.append(System.currentTimeMillis() - mTimeLiveBegin);
                tvLongTimeTip.post(new Runnable() {
                    @Override
                    public void run() {
                        tvLongTimeTip.setVisibility(View.GONE);
                        mLiveType = 11;
                    }
                });
                // A true flag advances the step. Starting from -1, the first pass selects step 0
                // with the good-job prompt, the second selects step 1 with the last-step prompt,
                // and the third selects step 2 with the pass prompt. Each passed action's frame
                // goes to sendBitmap.
                if (isLastType) {
                    setStep(mPosition + 1);
                    if (mPosition == 0) {
                        playSound(mGoodJobId, 1, 1, 1, 0, 1);
                        tvTip.setText(R.string.super_tip_step_1_succeed);
                    } else if (mPosition == 1) {
                        playSound(mLastStepId, 1, 1, 1, 0, 1);
                        tvTip.setText(R.string.super_tip_step_2_succeed);
                    } else {
                        playSound(mPassId, 1, 1, 1, 0, 1);
                        tvTip.setText(R.string.super_tip_step_3_succeed);
                    }
                    ivTip.setImageResource(R.drawable.super_ic_right);
                    sendBitmap(etype, data);
                } else {
                    // Otherwise the restart prompt plays, a message picked by mPosition is shown,
                    // and every step indicator is cleared back to -1.
                    playSound(mRestartId, 1, 1, 1, 0, 1);
                    if (mPosition == 0) {
                        tvTip.setText(R.string.super_tip_step_2_failed);
                    } else if (mPosition == 1) {
                        tvTip.setText(R.string.super_tip_step_3_failed);
                    } else {
                        tvTip.setText(R.string.super_tip_step_1_failed);
                    }
                    setStep(-1);
                    ivTip.setImageResource(R.drawable.super_ic_wrong);
                    ivTip.setBackgroundResource(R.drawable.super_oval_bright);
                }
            }

            @Override
            public void onFinishLiving(final FVSdk sdk, FVSdk.FVLivingResult result, final byte[] data) {
                DebugLog.e("onFinishLiving:" + result.toString());
                if (!isAdded() || getActivity().isFinishing()) {
                    return;
                }
                mLiveTimes++;
                nextTime = System.currentTimeMillis() + 1000;
                mActions.add(new Action(mAction, mActionTime));
                mAction.delete(0, mAction.length());
                mActionTime.delete(0, mActionTime.length());
                setCustomLivingTypes();
                // Only a successful result that carries data uploads the live frame and stops the
                // camera and the frame feed. Any other result leaves the camera running for a new
                // attempt.
                if (result == FVSdk.FVLivingResult.FVLivingSucceed && data != null) {
                    sendLiving(data);
                    releaseCamera();
                    isStart = false;
                }
                // The next frame sent starts detection with the restart flag set.
                isRestart = true;
                // Unless the third step has just passed, the first action of the new list is
                // prompted after 2000 ms. isPlayFirstTip keeps onBeginLiving from prompting that
                // action a second time.
                if (!tvTip.getText().equals(getString(R.string.super_tip_step_3_succeed))) {
                    isPlayFirstTip = true;
                    mHandler.removeCallbacks(playTipTask);
                    mHandler.postDelayed(playTipTask, 2000);
                }
            }


            @Override
            public void onBacklighting(FVSdk sdk, boolean isBacklighting) {

            }

            @Override
            public void onFaceLocation(FVSdk fvSdk, Rect face, Point leftEye, Point rightEye) {

            }

            @Override
            public void onBacklightingBC(FVSdk fvSdk, int brightness, Rect face) {

            }
        });
    }

    /**
     * Prompts the first type of the current list. It is posted from onFinishLiving and removed in
     * onPause.
     */
    private Runnable playTipTask = new Runnable() {
        @Override
        public void run() {
            playActionTips(livingTypeArray.get(0));
        }
    };

    /**
     * 动作提示
     *
     * @param type
     */
    private void playActionTips(FVSdk.FVLivingType type) {
        if (!isAdded() || getActivity().isFinishing()) {
            return;
        }
        // Storing the ordinal and the time starts the long-time timer that showLongTimeTip checks
        // on every frame. The ordinal is also appended to this attempt's action codes.
        mLiveType = type.ordinal();
        mTimeLiveBegin = System.currentTimeMillis();
        mAction.append(type.ordinal());
        // Each of the five handled types gets its own prompt and animated icon. Any other type
        // only starts the timer.
        if (type == FVSdk.FVLivingType.FVLivingBlink) {
            showTip(getString(R.string.super_face_blink), R.drawable.super_ic_live_blink);
            playSound(mWinkId, 1, 1, 1, 0, 1);
        } else if (type == FVSdk.FVLivingType.FVLivingSmile) {
            playSound(mSmileId, 1, 1, 1, 0, 1);
            showTip(getString(R.string.super_face_smile), R.drawable.super_ic_live_smile);
        } else if (type == FVSdk.FVLivingType.FVLivingShake) {
            playSound(mTurnLeftAndRightId, 1, 1, 1, 0, 1);
            showTip(getString(R.string.super_shake), R.drawable.super_ic_live_shake);
        } else if (type == FVSdk.FVLivingType.FVLivingFaceToLeft) {
            playSound(mTurnLeftId, 1, 1, 1, 0, 1);
            showTip(getString(R.string.super_face_left), R.drawable.super_ic_live_left);
        } else if (type == FVSdk.FVLivingType.FVLivingFaceToRight) {
            playSound(mTurnRightId, 1, 1, 1, 0, 1);
            showTip(getString(R.string.super_face_right), R.drawable.super_ic_live_right);
        }

    }

    /**
     * 显示指令
     *
     * @param text
     */
    private void showTip(String text, int resource) {
        if (!isAdded() || getActivity().isFinishing()) {
            return;
        }
        // The first tip replaces the focus hint with the tip panel and sets the mask image.
        if (isFirst) {
            isFirst = false;
            vTip.setVisibility(View.VISIBLE);
            vTipFocus.setVisibility(View.GONE);
            ivMask.setImageResource(R.drawable.super_mask);
        }
        // Text containing "45" has its characters at indices 4 to 6 enlarged 1.5 times. That span
        // needs the text to be at least 7 characters long.
        if (text.contains("45")) {
            SpannableStringBuilder ssb = new SpannableStringBuilder(text);
            ssb.setSpan(new RelativeSizeSpan(1.5f), 4, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTip.setText(ssb);
        } else {
            tvTip.setText(text);
        }
        ivTip.setImageResource(resource);
        ivTip.setBackgroundResource(R.drawable.super_oval_light);
        Drawable drawable = ivTip.getDrawable();
        // Animated icons are started here so the frames play.
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }
    }

    /**
     * Draws three action types: first blink or smile, then two different types from the leftover
     * one of those plus left, right and shake. For example: smile, then right and blink. The list
     * is shuffled and handed to the SDK with one timeout and one delay per action.
     */
    private void setCustomLivingTypes() {
        List<FVSdk.FVLivingType> candidates = new ArrayList<>(5);
        candidates.add(FVSdk.FVLivingType.FVLivingBlink);
        candidates.add(FVSdk.FVLivingType.FVLivingSmile);
        Random random = new Random();
        int randNum = 0;
        livingTypeArray = new ArrayList<>(3);
        // Index 0 or 1 picks blink or smile. The unused one stays in candidates for the later draws.
        randNum = random.nextInt(2);
        livingTypeArray.add(candidates.get(randNum));
        candidates.remove(randNum);
        candidates.add(FVSdk.FVLivingType.FVLivingFaceToLeft);
        candidates.add(FVSdk.FVLivingType.FVLivingFaceToRight);
        candidates.add(FVSdk.FVLivingType.FVLivingShake);
        // candidates now holds four types; one is drawn and removed, leaving three for the last draw.
        randNum = random.nextInt(4);
        livingTypeArray.add(candidates.get(randNum));
        candidates.remove(randNum);
        randNum = random.nextInt(3);
        livingTypeArray.add(candidates.get(randNum));
        Collections.shuffle(livingTypeArray);
        // After the shuffle, a shake directly followed by a left or right turn is split up. The
        // list holds at most two of shake, left and right, so the third item is blink or smile. So
        // [shake, left, smile] becomes [shake, smile, left], and [smile, shake, right] becomes
        // [right, shake, smile].
        if (livingTypeArray.get(0) == FVSdk.FVLivingType.FVLivingShake && (livingTypeArray.get(1) == FVSdk.FVLivingType.FVLivingFaceToLeft || livingTypeArray.get(1) == FVSdk.FVLivingType.FVLivingFaceToRight)) {
            FVSdk.FVLivingType temp = livingTypeArray.get(1);
            livingTypeArray.set(1, livingTypeArray.get(2));
            livingTypeArray.set(2, temp);
        } else if (livingTypeArray.get(1) == FVSdk.FVLivingType.FVLivingShake && (livingTypeArray.get(2) == FVSdk.FVLivingType.FVLivingFaceToLeft || livingTypeArray.get(2) == FVSdk.FVLivingType.FVLivingFaceToRight)) {
            FVSdk.FVLivingType temp = livingTypeArray.get(0);
            livingTypeArray.set(0, livingTypeArray.get(2));
            livingTypeArray.set(2, temp);
        }
        // Three timeouts of 20000 each and delays of 0, 2000 and 2000 are matched by index to the
        // three actions, so only the first action has a delay of 0.
        List<Long> timeoutsArray = new ArrayList<>();
        timeoutsArray.add(20000L);
        timeoutsArray.add(20000L);
        timeoutsArray.add(20000L);
        List<Long> livingDelays = new ArrayList<>();
        livingDelays.add(0L);
        livingDelays.add(2000L);
        livingDelays.add(2000L);
        mSdk.setLivingTypeCustomize(livingTypeArray, timeoutsArray, livingDelays);
    }


    /**
     * Scales the view from 1 to 3 times on both axes over 1000 ms. Each call builds a new set,
     * since a chained set cannot be reused here.
     */
    private AnimatorSet getAnimatorSet(TextView tv) {
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(tv, View.SCALE_X, 1, 3);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(tv, View.SCALE_Y, 1, 3);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorX, animatorY);
        animatorSet.setDuration(1000);
        return animatorSet;
    }

    /**
     * Shows 3, 2 and 1 by chaining three 1000 ms scale animations through their end listeners,
     * then hides the view. The total of about 3000 ms matches the wait onPreviewFrame applies
     * before the first frame.
     */
    private void showTimer(final TextView tv) {
        tv.setText("3");
        AnimatorSet animatorSet = getAnimatorSet(tv);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                tv.setText("2");
                AnimatorSet animatorSet1 = getAnimatorSet(tv);
                animatorSet1.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        tv.setText("1");
                        AnimatorSet animatorSet2 = getAnimatorSet(tv);
                        animatorSet2.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                tv.setVisibility(View.GONE);
                            }
                        });
                        animatorSet2.start();
                    }
                });
                animatorSet1.start();
            }
        });
        animatorSet.start();
    }

    /**
     * 姓名身份证弹出dialog
     *
     * @param view
     */
    private void showInputDialog(View view) {
        final View dialog = ((ViewStub) view.findViewById(R.id.view_stub)).inflate();
        // 拦截点击，避免穿透到下层视图
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        final EditText etName = (EditText) dialog.findViewById(R.id.et_name);
        final EditText etId = (EditText) dialog.findViewById(R.id.et_id);
        dialog.findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order: empty fields, then ID number, then name. The first
                // failure shows its toast and the dialog stays open.
                idNo = etId.getText().toString().trim();
                idName = etName.getText().toString().trim();
                if (TextUtils.isEmpty(idNo) || TextUtils.isEmpty(idName)) {
                    Toast.makeText(mHost, R.string.super_invalid_input, Toast.LENGTH_LONG).show();
                } else if (!IDCard.isValidate(idNo)) {
                    // 身份证不合法
                    Toast.makeText(mHost, R.string.super_invalid_id_no_input, Toast.LENGTH_LONG).show();
                } else if (!IDCard.isChinaName(idName)) {
                    // 姓名不合法
                    Toast.makeText(mHost, R.string.super_invalid_id_name_input, Toast.LENGTH_LONG).show();
                } else {
                    // Valid values are stored in SuperBuilder, which is where authUser,
                    // authSeparate and superReal read them.
                    SuperBuilder.ID_NAME = idName;
                    SuperBuilder.ID_NO = idNo;
                    dialog.setVisibility(View.GONE);
                    // 单验分步版本判断
                    if ("auth_separate_simple".equals(mMode)) {
                        // 单验分步
                        authUser();
                    } else {
                        playSound(mStartId, 1, 1, 1, 0, 1);
                    }
                }
            }
        });
    }


    /**
     * The preview callback is removed before stopping the preview, so frames stop reaching the
     * SDK. isCameraOpen is cleared even without a camera, so the next openCamera goes ahead.
     */
    private void releaseCamera() {
        isCameraOpen = false;
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * A value of -1 clears all three indicators. Any other value selects that one indicator and
     * leaves earlier ones selected, so valid values run from -1 to 2.
     */
    private void setStep(int position) {
        mPosition = position;
        if (mPosition == -1) {
            for (int i = 0; i < 3; i++) {
                mSteps[i].setSelected(false);
            }
        } else {
            mSteps[mPosition].setSelected(true);
        }
    }

    /**
     * 打开摄像头并设置预览
     *
     * @param holder
     */
    private void openCamera(SurfaceHolder holder) {
        // The holder is stored even when the camera is already open, so onPermissionSucceed can
        // use it later.
        mSurfaceHolder = holder;
        if (isCameraOpen) return;
        Camera c = null;
        try {
            int numberOfCameras = Camera.getNumberOfCameras();
            final Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            // Opens the first front-facing camera. The loop leaves cameraInfo holding the info of
            // the camera it stopped at.
            for (int i = 0; i < numberOfCameras; i++) {
                Camera.getCameraInfo(i, cameraInfo);
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    c = Camera.open(i);
                    break;
                }
            }

            // Without a front camera, the first camera opens using the orientation the loop left
            // in cameraInfo.
            if (c == null) {
                // 如果么有前置摄像头，则用后置
                c = Camera.open(0);
                c.setDisplayOrientation(cameraInfo.orientation);
            } else {
                // For the front camera the display orientation is (360 - orientation) % 360. For
                // example, a sensor orientation of 270 gives 90, and 0 gives 0.
                c.setDisplayOrientation((360 - cameraInfo.orientation) % 360);
            }

            c.setPreviewDisplay(holder);
            Camera.Parameters params = c.getParameters();
            List<Camera.Size> list = params.getSupportedPreviewSizes();
            // With sizes sorted by ascending width, the loop picks the smallest 4:3 size at least
            // 640 wide. For example, 640x480 (640*3 = 4*480 = 1920) wins over 1280x960. If none
            // fits, the camera's current preview size is kept.
            Collections.sort(list, new Comparator<Camera.Size>() {
                @Override
                public int compare(Camera.Size size1, Camera.Size size2) {
                    return size1.width - size2.width;
                }
            });
            for (Camera.Size size : list) {
                if (size.width >= 640 && size.width * 3 == 4 * size.height) {
                    previewSize = new Size(size.width, size.height);
                    break;
                }
            }
            if (previewSize == null) {
                Camera.Size size = params.getPreviewSize();
                previewSize = new Size(size.width, size.height);
            }

            // The surface height becomes width times previewWidth/previewHeight. For example, 1080
            // wide with 640x480 gives 1440, keeping the preview's ratio with width and height
            // swapped.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) surfaceView.getLayoutParams();
            int width = surfaceView.getWidth();
            int height = (int) (width * ((previewSize.width) / ((previewSize.height) * 1.0)));
            layoutParams.height = height;
            surfaceView.setLayoutParams(layoutParams);
            params.setPreviewSize(previewSize.width, previewSize.height);
            // NV21 is the format of the frames handed to detectLiving.
            params.setPreviewFormat(ImageFormat.NV21);
            c.setParameters(params);
            c.startPreview();
            isCameraOpen = true;

            // The sensor orientation is captured once and sent with every frame.
            final int orientation = cameraInfo.orientation;
            c.setPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                    // Frames pass only after start and after the nextTime wait. For example, if
                    // start is pressed at t, the first frame arms nextTime to t+3000 and frames
                    // before that are dropped.
                    if (!isStart) return;
                    if (nextTime == 0) {
                        nextTime = System.currentTimeMillis() + 3000;
                        return;
                    }
                    if (System.currentTimeMillis() - nextTime < 0) {
                        return;
                    }

                    // The restart flag is true only for the first frame after a finished attempt.
                    if (isRestart) {
                        mSdk.detectLiving(data, previewSize, orientation, true);
                        isRestart = false;
                    } else {
                        mSdk.detectLiving(data, previewSize, orientation, false);

                    }
                    // The long-time tip is checked once for each frame sent.
                    showLongTimeTip();

                }
            });
            mCamera = c;
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the opened camera is released, mCamera stays unassigned and a toast
            // reports the error.
            if (c != null) {
                c.release();
            }
            Toast.makeText(mHost, R.string.super_error_camera, Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * 显示过长指令
     */
    private void showLongTimeTip() {
        if (!isAdded() || getActivity().isFinishing()) {
            return;
        }
        // No action is being timed, so there is nothing to check.
        if (mLiveType == 11) {
            return;
        }
        // Worked case: an action is prompted at 0 ms. A frame at 10,200 ms shows the tip and sets
        // 10. The first frame after 13,000 ms hides it and sets 11, which stops the checks until
        // the next prompt.
        if (mLiveType == 10 && System.currentTimeMillis() - mTimeLiveBegin > 13000) {
            tvLongTimeTip.setVisibility(View.GONE);
            mLiveType = 11;
        } else if (System.currentTimeMillis() - mTimeLiveBegin > 10000) {
            if (tvLongTimeTip.isShown()) return;
            tvLongTimeTip.setVisibility(View.VISIBLE);
            // Smile gets its own tip, and any other action gets the blink tip.
            if (mLiveType == FVSdk.FVLivingType.FVLivingSmile.ordinal()) {
                tvLongTimeTip.setText(R.string.super_tip_smile);
                mLiveType = 10;
            } else if (mLiveType != 10) {
                tvLongTimeTip.setText(R.string.super_tip_blink);
                mLiveType = 10;
            }
        }
    }

    /**
     * 上传动作截图
     *
     * @param faceBytes
     */
    public void sendBitmap(final FVSdk.FVLivingType action, final byte[] faceBytes) {
        // Skips the upload when three frames are already stored or this action already has one, so
        // jsonBitmap holds at most one filename per action ordinal. The upload runs on a
        // background thread.
        if (jsonBitmap.length() > 2 || jsonBitmap.has(String.valueOf(action.ordinal()))) {
            return;
        }
        new AsyncTask<Void, Void, BaseResponse>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                AsyncTaskManager.getInstance().addAsyncTask(this);
            }

            @Override
            protected BaseResponse doInBackground(Void... params) {
                HashMap<String, String> fields = new HashMap<>();
                DeviceUtil.INSTANCE.putParams(fields, mHost);
                return NetUtil.INSTANCE.sendFile(faceBytes, fields); // 需要提交的bitmap
            }

            @Override
            protected void onPostExecute(BaseResponse response) {
                if (!isAdded() || getActivity().isFinishing()) {
                    return;
                }
                super.onPostExecute(response);
                // A failed upload is dropped, and that action then has no photo_active entry.
                if (!response.isSuccess()) {
                    return;
                }
                // The generic response is parsed again as SendFileResponse to read the returned
                // filename.
                SendFileResponse res = new Gson().fromJson(response.toJson(), SendFileResponse.class);
                try {
                    jsonBitmap.put(String.valueOf(action.ordinal()), res.filename);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    /**
     * 上传活体图片
     *
     * @param bmLive
     */
    public void sendLiving(final byte[] bmLive) {
        // Shows the loading overlay with three progress texts at 0, 1000 and 2000 ms. Each later
        // text is skipped if the fragment is no longer visible. The upload runs alongside them.
        mHost.toggleLoading(true);
        mHost.setProgress(getString(R.string.super_tip_process_0));
        tvLongTimeTip.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isVisible()) {
                    return;
                }
                mHost.setProgress(getString(R.string.super_tip_process_1));
                tvLongTimeTip.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isVisible()) {
                            return;
                        }
                        mHost.setProgress(getString(R.string.super_tip_process_2));
                    }
                }, 1000);
            }
        }, 1000);
        new AsyncTask<Void, Void, BaseResponse>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                AsyncTaskManager.getInstance().addAsyncTask(this);
            }

            @Override
            protected BaseResponse doInBackground(Void... params) {
                HashMap<String, String> fields = new HashMap<>();
                DeviceUtil.INSTANCE.putParams(fields, mHost);
                return NetUtil.INSTANCE.sendFile(bmLive, fields); // 需要提交的bitmap
            }

            @Override
            protected void onPostExecute(BaseResponse response) {
                if (!isAdded() || getActivity().isFinishing()) {
                    return;
                }
                // A failure clears the progress and passes the server answer to the host through
                // onFail.
                if (!response.isSuccess()) {
                    mHost.setProgress("");
                    mHost.toggleLoading(false);
                    onFail(response.toJson());
                    return;
                }

                SendFileResponse res = new Gson().fromJson(response.toJson(), SendFileResponse.class);
                // identify_special first uploads the host's photo and then verifies. Every other
                // mode verifies at once with the live frame's filename.
                if (mMode.equals("identify_special")) {
                    uploadPhoto(res.filename);
                } else {
                    superReal(res.filename);
                }
            }
        }.execute();
    }

    private String mPhoto;

    /** The bytes of the photo file the host named by its path (SuperBuilder.setPhoto). */
    private static byte[] readPhoto(String path) {
        File file = new File(path);
        byte[] bytes = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(bytes);
            return bytes;
        } catch (IOException e) {
            return new byte[0];
        }
    }

    /**
     * 上传照片
     *
     * @param filename
     */
    private void uploadPhoto(final String filename) {
        // Uploads the file at SuperBuilder.photo and keeps its returned name in mPhoto, which
        // superReal sends as photo_user. The filename argument is the live frame's and is passed
        // on unchanged.
        new AsyncTask<Void, Void, BaseResponse>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                AsyncTaskManager.getInstance().addAsyncTask(this);
            }

            @Override
            protected BaseResponse doInBackground(Void... params) {
                HashMap<String, String> fields = new HashMap<>();
                DeviceUtil.INSTANCE.putParams(fields, mHost);
                return NetUtil.INSTANCE.sendFile(readPhoto(SuperBuilder.photo), fields); // 需要提交的bitmap
            }

            @Override
            protected void onPostExecute(BaseResponse response) {
                if (!isAdded() || getActivity().isFinishing()) {
                    return;
                }
                if (!response.isSuccess()) {
                    mHost.setProgress("");
                    mHost.toggleLoading(false);
                    onFail(response.toJson());
                    return;
                }

                SendFileResponse res = new Gson().fromJson(response.toJson(), SendFileResponse.class);
                mPhoto = res.filename;
                superReal(filename);
            }
        }.execute();
    }

    /**
     * 单验分步第一步
     */
    private void authUser() {
        // First step of the separate flow: it posts the user ID, ID number and name, plus the
        // action data from toJson, while the loading overlay shows.
        new AsyncTask<Void, Void, BaseResponse>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                AsyncTaskManager.getInstance().addAsyncTask(this);
                mHost.toggleLoading(true);
            }

            @Override
            protected BaseResponse doInBackground(Void... params) {
                SuperBean bean = new SuperBean();
                bean.user_id = SuperBuilder.USER_ID;
                bean.id_no = SuperBuilder.ID_NO;
                bean.id_name = SuperBuilder.ID_NAME;
                return NetUtil.INSTANCE.simpleAuthUser(mHost, toJson(bean));
            }

            @Override
            protected void onPostExecute(BaseResponse response) {
                if (!isAdded() || getActivity().isFinishing()) {
                    return;
                }
                mHost.toggleLoading(false);
                // The response is parsed again as AuthUserResponse to read token and flag_idcheck.
                // A failure ends the check with its answer, as in authSeparate.
                AuthUserResponse authUserResponse = new Gson().fromJson(response.toJson(), AuthUserResponse.class);
                // On success the start prompt plays, the token goes to the host, and flag_idcheck
                // picks flagOper: "1" gives FACE_CHECK, and anything else gives NAME_FACE_CHECK.
                if (authUserResponse.isSuccess()) {
                    playSound(mStartId, 1, 1, 1, 0, 1);
                    mHost.token = authUserResponse.token;
                    if (FLAG_USER_CHECK.equals(authUserResponse.flag_idcheck)) {
                        flagOper = FACE_CHECK;
                    } else {
                        flagOper = NAME_FACE_CHECK;
                    }

                    // 显示跳过人脸识别
                    if (authUserResponse.flag_idcheck.equals(FLAG_USER_UN_CHECK)) {
                        btnAuthPass.setVisibility(View.VISIBLE);
                        // The skip button sends NAME_CHECK straight to authSeparate, without the
                        // liveness check.
                        btnAuthPass.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                flagOper = NAME_CHECK;
                                authSeparate(flagOper);
                            }
                        });
                    }

                } else {
                    mHost.onFinish(response.toJson());
                }
            }
        }.execute();
    }

    /**
     * 单验分步第二步
     */
    private void authSeparate(final String flag_oper) {
        // NAME_CHECK sends the bean through plain Gson with no action data. Other flags add
        // elapsed seconds and the attempt count and go through toJson; for example, 45,700 ms
        // since start gives second_living "45".
        new AsyncTask<Void, Void, BaseResponse>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                AsyncTaskManager.getInstance().addAsyncTask(this);
                mHost.toggleLoading(true);
            }

            @Override
            protected BaseResponse doInBackground(Void... params) {
                SuperBean bean = new SuperBean();
                bean.user_id = SuperBuilder.USER_ID;
                bean.token = mHost.token;
                bean.id_no = SuperBuilder.ID_NO;
                bean.id_name = SuperBuilder.ID_NAME;
                bean.flag_oper = flag_oper;
                bean.info_order = SuperBuilder.INFO_ORDER;
                String json;
                if (flag_oper.equals(NAME_CHECK)) {
                    json = new Gson().toJson(bean);
                } else {
                    bean.second_living = String.valueOf((int) ((System.currentTimeMillis() - mLiveBegin) / 1000));
                    bean.timer_living = String.valueOf(mLiveTimes);
                    json = toJson(bean);
                }
                return NetUtil.INSTANCE.simpleAuthSeparate(mHost, json);
            }

            @Override
            protected void onPostExecute(BaseResponse response) {
                if (!isAdded() || getActivity().isFinishing()) {
                    return;
                }
                mHost.toggleLoading(false);
                // Success and most failures end with the host's onFinish. Only ret_code 500006
                // continues: it updates the token and order ID and opens the upload screen in
                // auth_simple mode.
                if (response.isSuccess()) {
                    mHost.onFinish(response.toJson());
                } else if ("500006".equals(response.ret_code)) {
                    // 二次提交
                    SuperResponse res = new Gson().fromJson(response.toJson(), SuperResponse.class);
                    mHost.token = res.token;
                    SuperBuilder.OID_AUTHORDER = res.oid_authorder;
                    Toast.makeText(getActivity(), response.getRet_msg(), Toast.LENGTH_LONG).show();
                    mHost.showUpload("auth_simple");
                } else {
                    mHost.onFinish(response.toJson());
                }
            }
        }.execute();
    }


    /**
     * 请求服务器验证
     *
     * @param filename
     */
    public void superReal(final String filename) {
        // Builds the verification bean from the live frame's filename, the elapsed whole seconds
        // and the attempt count, then picks the endpoint by mode.
        new AsyncTask<Void, Void, BaseResponse>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                AsyncTaskManager.getInstance().addAsyncTask(this);
            }

            @Override
            protected BaseResponse doInBackground(Void... params) {
                SuperBean bean = new SuperBean();
                bean.user_id = SuperBuilder.USER_ID;
                bean.token = mHost.token;
                bean.photo_living = filename;
                bean.id_no = SuperBuilder.ID_NO;
                bean.id_name = SuperBuilder.ID_NAME;
                bean.info_order = SuperBuilder.INFO_ORDER;
                bean.second_living = String.valueOf((int) ((System.currentTimeMillis() - mLiveBegin) / 1000));
                bean.timer_living = String.valueOf(mLiveTimes);
                // Reset here, so the attempt count of any later check starts again from 0.
                mLiveTimes = 0;
                bean.url_notify = SuperBuilder.URL_NOTIFY;
                // auth_simple and auth_separate_simple add mobile_auth, and the latter also adds
                // flagOper. identify sends the base bean. identify_special adds flag_grid and the
                // uploaded host photo.
                if ("auth_simple".equals(mMode)) {
                    bean.mobile_auth = SuperBuilder.MOBILE_AUTH;
                    return NetUtil.INSTANCE.simpleAuth(mHost, toJson(bean));
                } else if ("auth_separate_simple".equals(mMode)) {
                    bean.mobile_auth = SuperBuilder.MOBILE_AUTH;
                    bean.flag_oper = flagOper;
                    return NetUtil.INSTANCE.simpleAuthSeparate(mHost, toJson(bean));
                } else if ("identify".equals(mMode)) {
                    return NetUtil.INSTANCE.superIdentify(mHost, toJson(bean));
                } else if ("identify_special".equals(mMode)) {
                    bean.flag_grid = SuperBuilder.photoType;
                    bean.photo_user = mPhoto;
                    return NetUtil.INSTANCE.superIdentifySpecial(mHost, toJson(bean));
                } else {
                    // Any other mode adds flag_R "1" when SuperBuilder.newVersion is set, then
                    // posts to superAuthApart for auth_apart and to superAuth otherwise.
                    if (SuperBuilder.newVersion) {
                        bean.flag_R = "1";
                    }
                    if ("auth_apart".equals(mMode)) {
                        return NetUtil.INSTANCE.superAuthApart(mHost, toJson(bean));
                    } else {
                        return NetUtil.INSTANCE.superAuth(mHost, toJson(bean));
                    }
                }
            }

            @Override
            protected void onPostExecute(BaseResponse response) {
                if (!isAdded() || getActivity().isFinishing()) {
                    return;
                }
                mHost.toggleLoading(false);
                mHost.setProgress("");
                DebugLog.e("superAuth response:" + response.toJson());
                // Action records are dropped after every answer, but jsonBitmap is kept.
                mActions.clear();
                if (response.isSuccess()) {
                    // isLiveSucceed keeps surfaceCreated from reopening the camera once the host
                    // has been told of the success.
                    isLiveSucceed = true;
                    mHost.onFinish(response.toJson());
                } else if ("500006".equals(response.ret_code) && ("auth_simple".equals(mMode) || "auth_separate_simple".equals(mMode) || "identify_special".equals(mMode))) {
                    // 二次提交
                    SuperResponse res = new Gson().fromJson(response.toJson(), SuperResponse.class);
                    // A 500006 answer in the three listed modes stores the new token and order ID,
                    // shows the server message and opens the upload screen instead of finishing.
                    mHost.token = res.token;
                    SuperBuilder.OID_AUTHORDER = res.oid_authorder;
                    Toast.makeText(getActivity(), response.getRet_msg(), Toast.LENGTH_LONG).show();
                    mHost.showUpload("auth_simple");
                } else {
                    mHost.onFinish(response.toJson());
                }
            }
        }.execute();
    }

    /**
     * 将 SuperBean 转为 字符串
     *
     * @param bean
     * @return
     */
    private String toJson(SuperBean bean) {
        // Adds "timer_active" (the Action list as a JSON array) and "photo_active" (the
        // action-to-filename map) to the bean's JSON. If that fails, the bean's JSON is returned
        // without them.
        Gson gson = new Gson();
        String json = gson.toJson(bean);
        try {
            JSONObject jsonObject = new JSONObject(json);
            String act = gson.toJson(mActions);
            jsonObject.put("timer_active", new JSONArray(act));
            jsonObject.put("photo_active", jsonBitmap);
            json = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 失败回调
     *
     * @param response
     */
    private void onFail(String response) {
        // Hands the raw answer to the host, as a finished check does.
        mHost.onFinish(response);
    }

    /**
     * The ID number is checked before the name, so only the first problem is shown. The result is
     * true only when both pass.
     */
    public boolean checkID() {
        boolean result = true;
        if (!IDCard.isValidate(idNo)) {
            Toast.makeText(getActivity(), R.string.super_invalid_id_no_params, Toast.LENGTH_LONG).show();
            result = false;
        } else if (!IDCard.isChinaName(idName)) {
            Toast.makeText(getActivity(), R.string.super_invalid_id_name_params, Toast.LENGTH_LONG).show();
            result = false;
        }
        return result;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The SDK exists only if a sound finished loading. The pool created in onAttach is
        // released in every case.
        if (mSdk != null) {
            mSdk.release();
        }
        mSoundPool.release();
    }
}
