/*
 * Drives camera-based auto-capture of an ID card (front, then back) or of a single bank card side.
 * Preview frames reach the FVSdk detector only once autofocus has completed. The SDK's callbacks
 * report sharpness scores, card edges drawn on the overlay, and finished card bitmaps. An accepted
 * bitmap is rotated, stored as bmFront or bmBack, uploaded through IDCardPresenter, and the camera
 * is closed. The presenter's View callbacks then animate the front into its thumbnail and reopen
 * the camera for the back, finish via next(), or reopen the camera with rescan() after a failure,
 * with isScanningFront selecting the side throughout.
 */
package com.lorritor.ui;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorritor.R;
import com.lorritor.api.SuperBuilder;
import com.lorritor.module.BaseResponse;
import com.lorritor.module.IDResponse;
import com.lorritor.presenter.IDCardPresenter;
import com.lorritor.util.DebugLog;
import com.selnono.bcash.tool.PermissionTool;
import com.face.bsdk.FVSdk;
import com.face.bsdk.util.Utils;
import com.google.gson.Gson;
import com.hotvision.utility.Edges;
import com.hotvision.utility.Size;

public class CardAutoScanFragment extends BaseFragment {

    /**
     * Handler message that starts an autofocus; openCamera posts it 1500 ms after each preview
     * start.
     */
    static final int MSG_AUTO_FOCUS = 1;
    /**
     * Blur score below which onIdCardBlurScore treats a frame as unsharp. Twice this value, 12, is
     * the starting capture threshold mBitmapMaxLevel.
     */
    private static final float BITMAP_DEFAULT_LEVEL = 6;
    /**
     * Number of below-threshold captures that are averaged before mBitmapMaxLevel is recalculated.
     */
    private static final int DETECTED_SIMPLE_NUM = 10;
    /**
     * 拍照时震动长度
     */
    private static final long[] VIBRATE_PATTERN = new long[]{0, 70, 10, 40};

    private FrameLayout previewFrame;
    SurfaceView surfaceView;
    Camera camera;
    /**
     * Preview size in camera coordinates, set by openCamera and passed with every frame to the
     * detector.
     */
    Size cameraSize;
    /**
     * Sensor orientation from CameraInfo, not the display orientation set on the camera.
     */
    int cameraOrientation;
    private OverlayView mOverlay;
    private TextView tvFrontAndBackTips;
    private TextView tvTakeCardTips;
    private View vFront;
    private View vBack;
    private View tvFront;
    private ImageView ivFront;
    private IDCardPresenter mPresenter;
    /**
     * Side being captured. Set to false in showFloatFront once the front is accepted, and back to
     * true in showFloatBack.
     */
    private boolean isScanningFront = true;
    /**
     * Last accepted rotated captures. A replaced bitmap is recycled before reassignment, and both
     * are handed to the presenter's next and superPhoto.
     */
    private Bitmap bmFront;
    private Bitmap bmBack;
    private FVSdk mSdk;
    /**
     * Edges last reported by the SDK, kept so a blurry frame can clear the outline drawn on the
     * overlay.
     */
    private Edges lastEdges;
    /**
     * Written by the autofocus callback and read by the preview callback. While false, no frame is
     * sent for detection.
     */
    private volatile boolean focusCompleted;
    private long focusCompletedAt;
    private long focusStartedAt;
    private Handler mHandler;

    private View vTips;
    private View vDetecting;
    /**
     * Pending runnable that shows the long-wait dialog 15 s after an upload starts waiting.
     */
    private Runnable longTimeTask;
    private TextView tvTipLongTime;
    private View vFloat;
    private ImageView ivFloat;
    private View vBottom;
    /**
     * Adaptive capture threshold, starting at 12. A finished card whose last blur score is below
     * it is not uploaded.
     */
    private float mBitmapMaxLevel = BITMAP_DEFAULT_LEVEL * 2;
    private int mDetectedCount;
    private float mTotalScore;
    private float mLastScore;
    /**
     * Counts finished front-side ID frames in which no portrait was found.
     */
    private int mBackCount = 0;
    private View vDemo;


    /**
     * Stores the mode under "mode". onCreate reads it back unguarded, so the fragment must be
     * created here for getArguments() to be non-null.
     */
    public static CardAutoScanFragment newInstance(String mode) {
        CardAutoScanFragment fragment = new CardAutoScanFragment();
        Bundle args = new Bundle();
        args.putString("mode", mode);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Presenter callbacks. Each returns early when the fragment is detached or the activity is
     * finishing, because they touch views and dialogs.
     */
    private IDCardPresenter.View mPresenterView = new IDCardPresenter.View() {
        @Override
        public void onWaiting(boolean show) {
            if (!isAdded() || getActivity().isFinishing()) {
                return;
            }

            // While waiting, a 15 s timer is armed for the long-wait dialog. Ending the wait
            // clears every callback and message on mHandler, including a pending MSG_AUTO_FOCUS.
            if (show) {
                longTimeTask = getLongTask();
                mHandler.postDelayed(longTimeTask, 15000);
                vTips.setVisibility(View.INVISIBLE);
                vDetecting.setVisibility(View.VISIBLE);
            } else {
                mHandler.removeCallbacksAndMessages(null);
                vTips.setVisibility(View.VISIBLE);
                vDetecting.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onUploadFailed(BaseResponse response) {
            if (!isAdded() || getActivity().isFinishing()) {
                return;
            }
            showTipMessage(response.getRet_msg());
            // The camera was closed when the card was captured, so rescan reopens it for another
            // attempt.
            rescan();
        }

        @Override
        public void onFrontSend(BaseResponse response) {
            if (!isAdded() || getActivity().isFinishing()) {
                return;
            }
            if (response.isSuccess()) {
                vibratePhone();
                IDResponse idResponse = new Gson().fromJson(response.toJson(), IDResponse.class);
                // A preset ID number must match the recognised one, ignoring case. On a mismatch
                // the card's token and order are dropped and the front is scanned again instead of
                // moving on to the back.
                if (!TextUtils.isEmpty(SuperBuilder.ID_NO) && !SuperBuilder.ID_NO.equalsIgnoreCase(idResponse.id_no)) {
                    mPresenter.dropFront();
                    showTipMessage(getString(R.string.super_tip_unmatched_id_no));
                    rescan();
                } else {
                    mHost.cancelRightButton();
                    showFloatFront();
                }
            } else if ("500008".equals(response.ret_code) || "500009".equals(response.ret_code) ||
                    "500010".equals(response.ret_code)) {
                showExitDialog(response.getRet_msg());
            } else {
                showTipMessage(getString(isBankCard() ? R.string.super_detect_failed_bank_card : R.string.super_detect_failed));
                DebugLog.e(response.getRet_msg());
                rescan();
            }
        }

        @Override
        public void onBackSend(BaseResponse response) {
            if (!isAdded() || getActivity().isFinishing()) {
                return;
            }
            if (response.isSuccess()) {
                vibratePhone();
                showFloatBack();
            } else if (mPresenter.getBackFailedCount() == 3) {
                showTipsDialog(getString(R.string.super_scan_back_pls));
            } else if (mPresenter.getBackFailedCount() == 5) {
                showTipsDialog(getString(R.string.super_retry));
            } else {
                showTipMessage(getString(R.string.super_detect_failed));
                rescan();
            }

        }

        // Lets the user retry superPhoto with the two stored bitmaps, or finish the host.
        @Override
        public void onSuperPhotoFailed(BaseResponse response) {
            if (!isAdded() || getActivity().isFinishing()) {
                return;
            }
            AlertDialog.Builder dia = new AlertDialog.Builder(getActivity());
            dia.setMessage(R.string.super_tip_timeout);
            dia.setCancelable(false);
            dia.setPositiveButton(R.string.super_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    mPresenter.superPhoto(bmFront, bmBack);
                }
            });
            dia.setNegativeButton(R.string.super_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    mHost.finish();
                }
            });
            dia.create().show();
        }
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSdk();
        initHandler();
        String mode = getArguments().getString("mode");
        mPresenter = new IDCardPresenter(mPresenterView, mHost, mode);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.super_fragment_idcard, container, false);
        findView(view);
        initLayout();
        return view;
    }


    @Override
    public void onDestroy() {
        // Removing handler messages stops a delayed autofocus or long-wait dialog from running
        // after destruction.
        mSdk.release();
        mHandler.removeCallbacksAndMessages(null);
        mPresenter.onDestroy();
        super.onDestroy();
    }

    private void initHandler() {
        // The no-argument Handler binds to the creating thread's Looper, here the main thread. Any
        // exception from autoFocus is discarded so the handler keeps running.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_AUTO_FOCUS:
                        if (camera != null) {
                            try {
                                camera.autoFocus(mAutoFocusCallback);
                            } catch (Exception e) {
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * The ID card callback is registered before init. A failed init only shows a toast, and the
     * flow continues.
     */
    private void initSdk() {
        mSdk = FVSdk.getDefault();
        mSdk.setIdCardCallback(mFVIdCardCallback);
        if (!mSdk.init(mHost, "YOUR_FVSDK_LICENSE_KEY")) {
            Toast.makeText(mHost, R.string.super_face_init_fail, Toast.LENGTH_SHORT).show();
        }
    }

    private void findView(View view) {
        previewFrame = view.findViewById(R.id.preview);
        tvFrontAndBackTips = view.findViewById(R.id.tv_front_back_tips);
        tvTakeCardTips = view.findViewById(R.id.tv_take_card_tips);
        vFront = view.findViewById(R.id.v_front);
        vBack = view.findViewById(R.id.v_back);
        tvFront = view.findViewById(R.id.tv_front);
        ivFront = view.findViewById(R.id.iv_front);
        vTips = view.findViewById(R.id.v_tips);
        vDetecting = view.findViewById(R.id.v_detecting);
        vBottom = view.findViewById(R.id.v_bottom);
        vFloat = view.findViewById(R.id.v_float);
        tvTipLongTime = view.findViewById(R.id.tv_tip_long_time);
        ivFloat = view.findViewById(R.id.iv_float);
        vDemo = view.findViewById(R.id.tv_demo);
    }

    private boolean isBankCard() {
        return SuperBuilder.MODE_BANK_CARD_RECOGNITION.equals(mPresenter.getMode());
    }

    /**
     * Layers the overlay above the SurfaceView in the same frame. The camera itself opens only
     * when the surface is created, through mSurfaceCallback.
     */
    private void initLayout() {
        surfaceView = new SurfaceView(getActivity());
        surfaceView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        previewFrame.addView(surfaceView, surfaceView.getLayoutParams());

        mOverlay = new OverlayView(getActivity(), null);
        mOverlay.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        previewFrame.addView(mOverlay);
        surfaceView.getHolder().addCallback(mSurfaceCallback);
        // a bank card has one side, which the tips name; the ID card's side thumbnails stay out
        boolean bankCard = isBankCard();
        tvTakeCardTips.setText(getString(R.string.super_take_card, getString(bankCard ? R.string.super_bank_card : R.string.super_id_card)));
        vBack.setVisibility(bankCard ? View.GONE : View.VISIBLE);
        if (bankCard) {
            vFront.setVisibility(View.GONE);
            tvFrontAndBackTips.setText(R.string.super_take_bank_card);
        }

        // The demo link is shown only when a link is configured. Its label falls back to the
        // super_demo string when no name is set.
        if (!TextUtils.isEmpty(SuperBuilder.link)) {
            vDemo.setVisibility(View.VISIBLE);
            String linkName = TextUtils.isEmpty(SuperBuilder.linkName) ?
                    getString(R.string.super_demo) : SuperBuilder.linkName;
            ((TextView) vDemo).setText(linkName);
            vDemo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = WebActivity.getIntent(getActivity(), SuperBuilder.link, linkName);
                    startActivity(intent);
                }
            });
        }
        // Opens manual entry for the current mode. The button is cancelled once a front has been
        // accepted in onFrontSend.
        mHost.setRightButton(getString(R.string.super_card_manual), 0, new SuperActivity.OnRightClickListener() {
            @Override
            public void click() {
                mHost.showCardManual(mPresenter.getMode());
            }
        });
    }

    /**
     * Builds a fresh runnable for each wait. When it runs, it shows the long-wait dialog.
     */
    private Runnable getLongTask() {
        return new Runnable() {
            @Override
            public void run() {
                showLongTimeDialog(getString(R.string.super_long_time_tip));
            }
        };
    }

    /**
     * Rescan hides the detecting view and reopens the camera. The other button finishes the host.
     */
    private void showLongTimeDialog(String message) {
        if (!isAdded()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mHost);
        builder.setCancelable(false);
        builder.setTitle(message);
        builder.setPositiveButton(getString(R.string.super_rescan), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
                vDetecting.setVisibility(View.INVISIBLE);
                rescan();
            }
        });
        builder.setNegativeButton(getString(R.string.super_do_next_time), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
                mHost.finish();
            }
        });
        builder.show();
    }

    /**
     * Records the completion time whether or not focus succeeded. From then on, preview frames go
     * to the detector.
     */
    private Camera.AutoFocusCallback mAutoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            focusCompletedAt = System.currentTimeMillis();
            focusCompleted = true;
        }
    };

    private FVSdk.FVIdCardCallback mFVIdCardCallback = new FVSdk.FVIdCardCallback() {
        @Override
        public boolean onIdCardBlurScore(FVSdk fvSdk, float v) {
            mLastScore = v;
            if (v < BITMAP_DEFAULT_LEVEL) {
                if (focusCompleted) {
                    focusStartedAt = System.currentTimeMillis();
                    if (focusStartedAt - focusCompletedAt >= 2000) {
                        focusCompleted = false;
                        camera.autoFocus(mAutoFocusCallback);
                    }
                }
                if (lastEdges != null) {
                    lastEdges.setEmpty();
                    mOverlay.setDetectionInfo(lastEdges);
                }
                return true;
            }
            return false;
        }

        @Override
        public void onIdCardRectChanged(FVSdk fvSdk, Edges edges) {
            lastEdges = edges;
            mOverlay.setDetectionInfo(edges);
        }

        @Override
        public void onIdCardFinish(FVSdk fvSdk, Bitmap bitmap, Bitmap unused, boolean front) {
            Bitmap portrait = FVSdk.extractPortrait(bitmap);
            if (isScanningFront && portrait == null && !isBankCard()) {
                // The counter climbs to 11 and then stops, so the "scan the front" tip fires only
                // on the tenth portrait-less frame.
                if (mBackCount <= 10) {
                    mBackCount++;
                }
                if (mBackCount == 10) {
                    showTipMessage(getString(R.string.super_id_scan_front));
                }
                return;
            }
            // below the sharpness threshold: collect samples and recalibrate it from their average
            if (mLastScore < mBitmapMaxLevel) {
                mDetectedCount++;
                mTotalScore += mLastScore;
                if (mDetectedCount == DETECTED_SIMPLE_NUM) {
                    mBitmapMaxLevel = mTotalScore / DETECTED_SIMPLE_NUM;
                    mDetectedCount = 0;
                    mTotalScore = 0;
                }
                return;
            }

            mOverlay.setCheck(true);
            // id card finished detected, show it !
            Matrix matrix = new Matrix();
            matrix.postScale(1.0f, 1.0f);
            matrix.postRotate(90);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, true);
            if (isScanningFront) {
                if (bmFront != null && !bmFront.isRecycled()) {
                    bmFront.recycle();
                }
                bmFront = rotated;
                mPresenter.uploadFront(rotated, portrait);
            } else {
                if (bmBack != null && !bmBack.isRecycled()) {
                    bmBack.recycle();
                }
                bmBack = rotated;
                mPresenter.uploadBack(rotated);
            }
            // Stops further frames while the upload runs. rescan or the front animation reopens
            // the camera.
            closeCamera();
        }

        @Override
        public void onFaceLocation(FVSdk fvSdk, Rect face, Point leftEye, Point rightEye) {

        }
    };

    /**
     * Clears isScanningFront before animating. The animation is posted so the views have been laid
     * out and report real sizes.
     */
    private void showFloatFront() {
        vFloat.setVisibility(View.VISIBLE);
        ivFloat.setImageBitmap(bmFront);
        tvTipLongTime.setVisibility(View.GONE);
        isScanningFront = false;
        vFloat.post(new Runnable() {
            @Override
            public void run() {
                showFrontAnimator(ivFront);
            }
        });
    }

    private void showFrontAnimator(final ImageView imageView) {
        // Scale maps the float image's height onto the thumbnail's height. Scaling pivots on the
        // centre, so transX removes width*(1-scale)/2. Example: width 600 at scale 0.25 shifts the
        // left edge 225 right, which is subtracted to land on vFront's left.
        float scale = imageView.getHeight() * 1f / ivFloat.getHeight();
        float transX = vFront.getLeft() - ivFloat.getLeft() - ivFloat.getWidth() * (1 - scale) / 2;
        float transY = (vFloat.getHeight() + vFront.getHeight()) / 2;
        ViewPropertyAnimator animator = vFloat.animate().translationX(transX).translationY(transY).scaleX(scale).scaleY(scale);
        animator.setDuration(500);
        animator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The float view's transforms are reset so the next showing starts full size. The
                // camera then reopens for the back, with the tip and label switched.
                super.onAnimationEnd(animation);
                tvFront.setVisibility(View.GONE);
                imageView.setImageBitmap(bmFront);
                ivFloat.destroyDrawingCache();
                vFloat.setVisibility(View.INVISIBLE);
                // reset float view
                vFloat.setScaleX(1f);
                vFloat.setScaleY(1f);
                vFloat.setTranslationX(0);
                vFloat.setTranslationY(0);

                rescan();
                showTipLongTimeBack();
                showTipFlip();
            }
        });
        animator.start();
    }


    private Camera.PreviewCallback mPreviewCallback = new Camera.PreviewCallback() {

        // Passes the side to scan as the two flags, and sends nothing until autofocus has
        // completed.
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            if (focusCompleted) {
                mSdk.detectIdCard(data, cameraSize, cameraOrientation, !isScanningFront, isScanningFront, false);
            }
        }
    };

    /**
     * Ties the camera's lifetime to the surface: opened on creation, released on destruction.
     */
    private SurfaceHolder.Callback mSurfaceCallback = new SurfaceHolder.Callback() {

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            openCamera(holder);
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            closeCamera();
        }
    };

    /**
     * After a back is accepted, resets to front and passes both bitmaps to the presenter.
     */
    private void showFloatBack() {
        tvTipLongTime.setVisibility(View.GONE);
        isScanningFront = true;
        mPresenter.next(bmFront, bmBack);
    }

    private void rescan() {
        // a camera still open from an earlier open is released first, so two rescans open one
        closeCamera();
        openCamera(surfaceView.getHolder());
    }


    private void showExitDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mHost);
        builder.setCancelable(false);
        builder.setTitle(message);
        builder.setPositiveButton(getString(R.string.super_ok), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mHost.finish();
            }
        });
        builder.create().show();
    }

    /**
     * The OK action re-reads the failure count when clicked, choosing rescan at 3 or finishing at
     * 5.
     */
    private void showTipsDialog(String message) {
        if (!isAdded()) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(mHost);
        builder.setCancelable(false);
        builder.setTitle(message);
        builder.setPositiveButton(getString(R.string.super_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (mPresenter.getBackFailedCount() == 3) {
                    rescan();
                } else if (mPresenter.getBackFailedCount() == 5) {
                    mHost.finish();
                }
            }
        });
        builder.show();
    }

    /**
     * Returns without opening when PermissionTool.requestPermissions returns true.
     * onPermissionSucceed then calls this again.
     */
    void openCamera(SurfaceHolder holder) {
        if (PermissionTool.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, PERMISSION_REQUEST)) {
            return;
        }
        try {
            holder.setKeepScreenOn(true);
            Camera.CameraInfo info = new Camera.CameraInfo();
            camera = Utils.openCamera(false, info);
            if (camera == null) {
                Toast.makeText(getActivity(), "找不到相机，请检查手机", Toast.LENGTH_SHORT).show();
                return;
            }
            camera.setPreviewDisplay(holder);
            int rotation = this.getActivity().getWindowManager().getDefaultDisplay().getRotation();
            int degree = 0;
            switch (rotation) {
                case Surface.ROTATION_0:
                    degree = 0;
                    break;
                case Surface.ROTATION_90:
                    degree = 90;
                    break;
                case Surface.ROTATION_180:
                    degree = 180;
                    break;
                case Surface.ROTATION_270:
                    degree = 270;
                    break;
            }

            // Example for a sensor at 90: rotation 0 gives 90, and rotation 90 gives 0. Adding 360
            // keeps the modulo non-negative.
            int displayOrientation = (info.orientation - degree + 360) % 360;
            camera.setDisplayOrientation(displayOrientation);
            Camera.Parameters param = camera.getParameters();
            Camera.Size size = getPreviewSize(param);
            param.setPreviewSize(size.width, size.height);
            param.setPreviewFormat(ImageFormat.NV21);
            camera.setParameters(param);
            cameraSize = new Size(size.width, size.height);
            cameraOrientation = info.orientation;
            camera.setPreviewCallback(mPreviewCallback);


            // right and top hold half the preview width and height, the preview centre. The SDK's
            // default card rect, queried with null, is shrunk to 85% and re-applied with swapped
            // sides. Example: preview 1280x720 and rect 800x500 give width 680 and height 425,
            // applied as 428,20,853,700.
            int right = cameraSize.width / 2;
            int top = cameraSize.height / 2;
            Rect rect = mSdk.applyCardRect(cameraSize, cameraOrientation, null);
            int width = (int) (rect.width() * 0.85f);
            int height = (int) (rect.height() * 0.85f);
            Rect rectApply = new Rect();
            rectApply.left = right - height / 2;
            rectApply.top = top - width / 2;
            rectApply.right = rectApply.left + height;
            rectApply.bottom = rectApply.top + width;
            mSdk.applyCardRect(cameraSize, cameraOrientation, rectApply);

            // The frame takes the surface's height and is centred in the space above vBottom. The
            // surface height follows the preview aspect, e.g. width 1080 at 1280x720 gives 1920.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) previewFrame.getLayoutParams();
            params.height = surfaceView.getHeight();
            params.topMargin = (vBottom.getTop() - surfaceView.getHeight()) / 2;
            previewFrame.setLayoutParams(params);
            FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();
            flp.height = surfaceView.getWidth() * cameraSize.width / cameraSize.height;
            flp.gravity = Gravity.CENTER;
            surfaceView.setLayoutParams(flp);

            if (mOverlay != null) {
                Rect cameraRect = new Rect(surfaceView.getLeft(), surfaceView.getTop(), surfaceView.getRight(), surfaceView.getBottom());
                mOverlay.setCameraPreviewRect(cameraRect);
                Rect cardRect = null;
                // right is reused as the applied rect's top edge. x is the surface width minus
                // twice that, and y keeps height:width. Example: right 20 and width 1080 give x
                // 1040 and y 650, centred vertically.
                right = top - width / 2;
                int x = surfaceView.getWidth() - 2 * right;
                int y = height * x / width;
                top = surfaceView.getHeight() / 2 - y / 2;

                cardRect = new Rect(right, top, right + x, top + y);
                mOverlay.setGuideAndRotation(cardRect, rotation);
            }
            camera.startPreview();
            // trigger auto focus
            mHandler.sendEmptyMessageDelayed(MSG_AUTO_FOCUS, 1500);
        } catch (Exception e) {
            closeCamera();
            e.printStackTrace();
            Toast.makeText(getActivity(), "启动相机失败，请重启手机再试", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Does nothing when no camera is open. The preview callback is cleared before stopping so no
     * frame arrives after release.
     */
    void closeCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Overridable choice of preview size. The result also drives cameraSize and the layout math in
     * openCamera.
     */
    protected Camera.Size getPreviewSize(Camera.Parameters param) {
        return Utils.getPreviewSize(param, 960, 1.5f, 4);
    }

    /**
     * Shows the message after 1000 ms and hides it 1500 ms later. Each call schedules its own
     * hide.
     */
    private void showTipMessage(final String msg) {
        tvTipLongTime.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvTipLongTime.setText(msg);
                tvTipLongTime.setVisibility(View.VISIBLE);
                tvTipLongTime.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tvTipLongTime.setVisibility(View.GONE);
                    }
                }, 1500);
            }
        }, 1000);
    }

    /**
     * After 10 s, shows the long-time tip for 3 s, only while still on the back and when no other
     * tip is visible.
     */
    private void showTipLongTimeBack() {
        tvTipLongTime.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isScanningFront && !tvTipLongTime.isShown()) {
                    tvTipLongTime.setText(R.string.super_tip_long_time);
                    tvTipLongTime.setVisibility(View.VISIBLE);
                    tvTipLongTime.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tvTipLongTime.setVisibility(View.GONE);
                        }
                    }, 3000);
                }
            }
        }, 10000);
    }

    private void showTipFlip() {
        tvFrontAndBackTips.setText(getString(R.string.super_take_back));
    }

    @Override
    public void onPermissionSucceed() {
        openCamera(surfaceView.getHolder());
    }

    /**
     * Any failure, such as a detached fragment or a missing vibrator, is ignored, so vibration
     * never interrupts the flow.
     */
    private void vibratePhone() {
        try {
            Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_PATTERN, -1);
        } catch (Exception e) {

        }
    }
}
