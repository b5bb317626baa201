/*
 * Runs a card-capture flow. Each step works on a new background thread: it compresses bitmaps to
 * JPEG, uploads them to the file service, then sends the returned file names in a recognition
 * request chosen by mMode. The outcome is posted back through mHandler to the View callbacks or
 * the host. uploadFront stores the front and avatar file names and the recognised result, and
 * swaps the host token and the global order id; uploadBack adds back-side fields to that result;
 * next then routes by mode. Later requests reuse mFileFront, mFileAvatar and mHost.token, so front
 * comes before back and next.
 */
package com.lorritor.presenter;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lorritor.api.SuperBuilder;
import com.lorritor.module.BaseResponse;
import com.lorritor.module.IDBean;
import com.lorritor.module.IDResponse;
import com.lorritor.module.IDSingleBean;
import com.lorritor.module.SendFileResponse;
import com.lorritor.net.NetUtil;
import com.lorritor.ui.SuperActivity;
import com.lorritor.util.DeviceUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

/**
 * 身份证业务逻辑
 */

public class IDCardPresenter {

    /**
     * Bound to the main looper, so every View and host callback made from a worker thread runs on
     * the UI thread; onDestroy clears what is still queued.
     */
    private Handler mHandler;
    private View mView;
    private SuperActivity mHost;
    /**
     * Compared against "bank_card_recognition", "idcardsingleocr", "auth", "auth_simple" and
     * "recognize" to pick the request, its type_order and how the flow ends.
     */
    private String mMode;
    /**
     * File names returned by the upload service; each stays null until its upload succeeds, and
     * next and superPhoto send whatever is set at that time.
     */
    private String mFileFront;
    private String mFileBack;
    private String mFileAvatar;

    /**
     * Count refusals other than "700002" and are sent with the next request of that side, so a
     * first attempt sends 0 and a third attempt after two refusals sends 2.
     */
    private int mFrontFailedCount = 0;
    private int mBackFailedCount = 0;
    /**
     * Set by a successful front recognition and extended by uploadBack; it is still null in next
     * if neither side succeeded.
     */
    private IDResponse mIDResponse;
    // the token and order the flow had before the last recognised front
    private String mTokenBefore;
    private String mOrderBefore;

    public IDCardPresenter(View view, SuperActivity host, String mode) {
        mView = view;
        mHost = host;
        mMode = mode;
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Every path through the worker ends by posting onWaiting(false) together with exactly one
     * result callback, so the waiting state set here is always cleared.
     */
    public void uploadFront(final Bitmap front, final Bitmap avatar) {
        mView.onWaiting(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // uploadBitmap blocks on the network, which is why this runs off the main thread.
                final BaseResponse uploadFront = uploadBitmap(front);
                if (!uploadFront.isSuccess()) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mView.onWaiting(false);
                            mView.onUploadFailed(uploadFront);
                        }
                    });
                    return;
                }
                // The generic response is turned back into JSON and parsed as SendFileResponse
                // just to read its filename.
                final SendFileResponse frontFileResponse = new Gson().fromJson(uploadFront.toJson(), SendFileResponse.class);
                mFileFront = frontFileResponse.filename;
                // A bank card has its front only: its answer ends the flow, a refusal scans again.
                if ("bank_card_recognition".equals(mMode)) {
                    // The bank card request carries only the user, the front file name and the
                    // order id; on success the host finishes with the front bitmap and a null
                    // back.
                    IDBean request = new IDBean();
                    request.user_id = SuperBuilder.USER_ID;
                    request.front_card = mFileFront;
                    request.oid_authorder = SuperBuilder.OID_AUTHORDER;
                    final BaseResponse bankCard = NetUtil.INSTANCE.uploadBankCardFront(mHost, new Gson().toJson(request));
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mView.onWaiting(false);
                            if (bankCard.isSuccess()) {
                                mHost.onFinish(bankCard.toJson(), front, null);
                            } else {
                                mView.onFrontSend(bankCard);
                            }
                        }
                    });
                    return;
                }
                // The avatar is sent only after the front upload succeeded; if it fails,
                // mFileFront keeps the new name while mFileAvatar keeps its old value.
                final BaseResponse uploadAvatar = uploadBitmap(avatar);
                if (!uploadAvatar.isSuccess()) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mView.onWaiting(false);
                            mView.onUploadFailed(uploadAvatar);
                        }
                    });
                    return;
                }
                final SendFileResponse avatarFileResponse = new Gson().fromJson(uploadAvatar.toJson(), SendFileResponse.class);
                mFileAvatar = avatarFileResponse.filename;

                String content;
                BaseResponse response;
                // Single-side OCR sends the avatar and front names with side "front", without
                // token, user id or failure count.
                if ("idcardsingleocr".equals(mMode)) {
                    IDSingleBean request = new IDSingleBean();
                    request.photo_get = mFileAvatar;
                    request.photo_card = mFileFront;
                    request.side_card = "front";
                    request.oid_authorder = SuperBuilder.OID_AUTHORDER;
                    content = new Gson().toJson(request);
                    response = NetUtil.INSTANCE.idSingleRecognition(mHost, content);
                } else {
                    // create IDBean
                    IDBean request = new IDBean();
                    request.user_id = SuperBuilder.USER_ID;
                    request.front_card = mFileFront;
                    request.photo_get = mFileAvatar;
                    // The SDK failure count is always sent as 0 here; only the OCR count varies.
                    request.numsdk_frontfail = 0;
                    request.numocr_frontfail = mFrontFailedCount;
                    request.url_notify = SuperBuilder.URL_NOTIFY;
                    request.token = mHost.token;
                    request.mobile_auth = SuperBuilder.MOBILE_AUTH;
                    request.info_order = SuperBuilder.INFO_ORDER;
                    request.oid_authorder = SuperBuilder.OID_AUTHORDER;

                    // Any mode other than these three leaves type_order at the IDBean default.
                    if ("auth".equals(mMode)) {
                        request.type_order = "1008";
                    } else if ("auth_simple".equals(mMode)) {
                        request.type_order = "1012";
                    } else if ("recognize".equals(mMode)) {
                        request.type_order = "1022";
                    }
                    content = new Gson().toJson(request);
                    response = NetUtil.INSTANCE.uploadFront(mHost, content);
                }

                // The previous token and order id are saved before being overwritten, so dropFront
                // can restore them; in "auth_simple" the order id is not replaced, so restoring it
                // writes back the same value.
                if (response.isSuccess()) {
                    mIDResponse = new Gson().fromJson(response.toJson(), IDResponse.class);
                    mTokenBefore = mHost.token;
                    mOrderBefore = SuperBuilder.OID_AUTHORDER;
                    mHost.token = mIDResponse.token;
                    if (!"auth_simple".equals(mMode)) {
                        SuperBuilder.OID_AUTHORDER = mIDResponse.oid_authorder;
                    }
                } else {
                    // A "700002" reply is reported to the view like any refusal but is not counted
                    // in mFrontFailedCount.
                    if (!"700002".equals(response.getRet_msg())) {
                        mFrontFailedCount++;
                    }
                }
                final BaseResponse finalResponse = response;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mView.onWaiting(false);
                        mView.onFrontSend(finalResponse);
                    }
                });
            }
        }).start();
    }

    /**
     * Same pattern as uploadFront for one bitmap, with no avatar and no bank card branch; the
     * result goes to onBackSend.
     */
    public void uploadBack(final Bitmap back) {
        mView.onWaiting(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final BaseResponse uploadBack = uploadBitmap(back);
                if (!uploadBack.isSuccess()) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mView.onWaiting(false);
                            mView.onUploadFailed(uploadBack);
                        }
                    });
                    return;
                }
                SendFileResponse backFileResponse = new Gson().fromJson(uploadBack.toJson(), SendFileResponse.class);
                mFileBack = backFileResponse.filename;

                String content;
                BaseResponse response;
                if ("idcardsingleocr".equals(mMode)) {
                    IDSingleBean request = new IDSingleBean();
                    request.photo_card = mFileBack;
                    request.side_card = "back";
                    request.oid_authorder = SuperBuilder.OID_AUTHORDER;
                    request.user_id = SuperBuilder.USER_ID;

                    content = new Gson().toJson(request);
                    response = NetUtil.INSTANCE.idSingleRecognition(mHost, content);
                } else {
                    // create IDBean
                    IDBean request = new IDBean();
                    request.user_id = SuperBuilder.USER_ID;
                    request.back_card = mFileBack;
                    // Refusals of the back side so far, counted the same way as for the front.
                    request.numocr_backfail = mBackFailedCount;
                    request.token = mHost.token;
                    request.oid_authorder = SuperBuilder.OID_AUTHORDER;
                    if ("auth".equals(mMode)) {
                        request.type_order = "1008";
                    } else if ("auth_simple".equals(mMode)) {
                        request.type_order = "1012";
                    } else if ("recognize".equals(mMode)) {
                        request.type_order = "1022";
                    }
                    content = new Gson().toJson(request);
                    response = NetUtil.INSTANCE.uploadBack(mHost, content);
                }

                if (response.isSuccess()) {
                    IDResponse backResponse = new Gson().fromJson(response.toJson(), IDResponse.class);
                    // Only the back-side fields are copied into the result that the front step
                    // stored, or into a new one when only the back side was read.
                    if (mIDResponse == null) mIDResponse = new IDResponse();
                    mIDResponse.branch_issued = backResponse.branch_issued;
                    mIDResponse.start_card = backResponse.start_card;
                    mIDResponse.url_backcard = backResponse.url_backcard;
                } else {
                    // As on the front, "700002" is reported without raising mBackFailedCount.
                    if (!"700002".equals(response.getRet_msg())) {
                        mBackFailedCount++;
                    }
                }
                final BaseResponse finalResponse = response;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mView.onWaiting(false);
                        mView.onBackSend(finalResponse);
                    }
                });
            }
        }).start();
    }


    /**
     * Runs on the caller's thread and starts network work only through superPhoto; in bank card
     * mode, or any mode not listed, it does nothing.
     */
    public void next(Bitmap front, Bitmap back) {
        if ("auth".equals(mMode)) {
            mHost.onIdScanSucc();
            // The confirm page is shown when no ID number was preset or SHOW_CONFIRM is on;
            // otherwise the flow goes straight to liveness.
            if (TextUtils.isEmpty(SuperBuilder.ID_NO) || SuperBuilder.SHOW_CONFIRM) {
                // 显示确认页面
                mHost.showConfirm(mIDResponse);
            } else {
                mHost.showLive("auth");
            }
        } else if ("auth_simple".equals(mMode)) {
            superPhoto(front, back);
        } else if ("recognize".equals(mMode) || "idcardsingleocr".equals(mMode)) {
            // 识别模式,把上传文件保存下来，以备后面使用
            IDBean idBean = new IDBean();
            // The request JSON is kept in SuperBuilder.REQUEST_ID_AUTH for later steps; the
            // bitmaps are only passed on to onFinish.
            idBean.user_id = SuperBuilder.USER_ID;
            idBean.photo_get = mFileAvatar;
            idBean.front_card = mFileFront;
            idBean.back_card = mFileBack;
            idBean.url_notify = SuperBuilder.URL_NOTIFY;
            idBean.token = mHost.token;
            idBean.mobile_auth = SuperBuilder.MOBILE_AUTH;
            idBean.info_order = SuperBuilder.INFO_ORDER;
            idBean.oid_authorder = SuperBuilder.OID_AUTHORDER;
            SuperBuilder.REQUEST_ID_AUTH = new Gson().toJson(idBean);
            mHost.onFinish(new GsonBuilder().disableHtmlEscaping().create().toJson(mIDResponse), front, back);
        }
    }

    /**
     * Sends all three file names with the current token in one request; success finishes the host
     * with the response JSON and both bitmaps, failure goes to onSuperPhotoFailed.
     */
    public void superPhoto(final Bitmap front, final Bitmap back) {
        mView.onWaiting(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                IDBean request = new IDBean();
                request.user_id = SuperBuilder.USER_ID;
                request.back_card = mFileBack;
                request.front_card = mFileFront;
                request.photo_get = mFileAvatar;
                request.url_notify = SuperBuilder.URL_NOTIFY;
                request.token = mHost.token;
                request.oid_authorder = SuperBuilder.OID_AUTHORDER;
                request.mobile_auth = SuperBuilder.MOBILE_AUTH;
                String content = new Gson().toJson(request);
                final BaseResponse response = NetUtil.INSTANCE.superPhoto(mHost, content);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mView.onWaiting(false);
                        if (response.isSuccess()) {
                            mHost.onFinish(response.toJson(), front, back);
                        } else {
                            mView.onSuperPhotoFailed(response);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Compresses to JPEG at quality 80 in memory and sends the bytes with the device parameters
     * added by DeviceUtil; it blocks, and the bitmap must not be null.
     */
    private BaseResponse uploadBitmap(Bitmap bitmap) {
        ByteArrayOutputStream bao = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bao);
        HashMap<String, String> params = new HashMap<>();
        DeviceUtil.INSTANCE.putParams(params, mHost);
        return NetUtil.INSTANCE.sendFile(bao.toByteArray(), params);
    }

    public String getMode() {
        return mMode;
    }

    public int getFrontFailedCount() {
        return mFrontFailedCount;
    }

    /** Drops the token and order of a recognised front the flow refused: it goes on with those it had. */
    public void dropFront() {
        // Call only after a successful uploadFront; before that, both saved values are still null
        // and would be written back.
        mHost.token = mTokenBefore;
        SuperBuilder.OID_AUTHORDER = mOrderBefore;
    }

    public int getBackFailedCount() {
        return mBackFailedCount;
    }

    public void onDestroy() {
        // Drops only the posts queued so far; worker threads already running are not stopped and
        // finish their network calls.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Every method is called on the main thread; onWaiting(true) comes before the work starts and
     * onWaiting(false) comes right before the result callback.
     */
    public interface View {
        void onWaiting(boolean state);

        /**
         * Receives both successful and refused recognitions, including a refused bank card, so the
         * implementation checks isSuccess itself.
         */
        void onFrontSend(BaseResponse resultCode);

        void onBackSend(BaseResponse resultCode);

        /**
         * Called when the image upload itself fails, before any recognition request is sent.
         */
        void onUploadFailed(BaseResponse resultCode);

        void onSuperPhotoFailed(BaseResponse resultCode);
    }
}
