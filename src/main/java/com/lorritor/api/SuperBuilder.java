/*
 * Keeps the settings for an identity and face verification flow in static fields and starts
 * SuperActivity in one of several mode strings. The constructor stores the key, user id and
 * listener and resets per-order state. The setters fill in the other fields. Each launch method
 * checks the context and key, then starts the activity. Because every field is static, the state
 * is process-wide: a second builder overwrites the first one's values, and any field it does not
 * set keeps the earlier value. idRecognizeAuth instead makes a blocking network call and returns
 * the reply as JSON.
 */
package com.lorritor.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.lorritor.module.BaseResponse;
import com.lorritor.net.NetUtil;
import com.lorritor.ui.SuperActivity;
import com.lorritor.util.Constants;
import com.lorritor.util.DeviceUtil;

public class SuperBuilder {

    /**
     * A null or empty value makes isInvalid fail, so every launch method does nothing until a
     * builder has been constructed with a non-empty key.
     */
    public static String AUTH_KEY;
    public static String USER_ID;
    public static String ID_NAME;
    public static String ID_NO;
    public static String REQUEST_ID_AUTH;
    public static String MOBILE_AUTH;
    public static String photo;
    public static String photoType;
    public static String textForVideoProof;
    public static String INFO_ORDER;
    public static String link;
    public static String linkName;
    public static boolean isVoiceEnable;
    public static boolean SHOW_CONFIRM;
    public static String OID_AUTHORDER;
    public static String URL_NOTIFY;
    /**
     * Static, so each new builder replaces the listener of the one before it.
     */
    public static OnResultListener mResultListener;
    public static String FILE_PROVIDER_AUTHORITY = "com.lorritor.fileprovider";

    public static boolean newVersion;

    public static boolean debugable;
    /**
     * Starts at 1, and setVideoLevel accepts only 0 or 1.
     */
    public static int videoLevel = 1;

    /**
     * 构造函数
     */

    public SuperBuilder(String userId, String authKey, String urlNotify, OnResultListener resultListener) {
        mResultListener = resultListener;
        AUTH_KEY = authKey;
        USER_ID = userId;
        // Clears the previous order's ids so a new builder does not carry them over, while
        // ID_NAME, photo and the other setter fields keep their earlier values.
        OID_AUTHORDER = null;
        REQUEST_ID_AUTH = null;
        // URL_NOTIFY is replaced only by a non-empty value, so passing null or "" keeps whatever
        // an earlier builder stored.
        if (!TextUtils.isEmpty(urlNotify)) {
            URL_NOTIFY = urlNotify;
        }
    }

    public static String getAuthUrl() {
        // The URL is built by Constants.getRequestUrl from the service name alone.
        return Constants.getRequestUrl("supperauthkeygen");
    }

    public static String getQueryUrl() {
        return Constants.getRequestUrl("orderauthquery");
    }

    /**
     * 设置身份证信息 * @param name 姓名 * @param id 身份证号
     */
    public void setIDCard(String name, String id) {
        ID_NAME = name;
        ID_NO = id;
    }

    /**
     * 设置用户手机号 * @param phone 手机号
     */
    public void setUserPhone(String phone) {
        MOBILE_AUTH = phone;
    }

    public static void setDebugable(boolean debug) {
        debugable = debug;
    }

    public static boolean isDebug() {
        return false;
    }

    public void setPhotoType(String process) {
        photoType = process;
    }

    public void setPhoto(String path) {
        photo = path;
    }

    public void setInfoOrder(String infoOrder) {
        INFO_ORDER = infoOrder;
    }

    public void setDemoLink(String name, String link) {
        SuperBuilder.linkName = name;
        SuperBuilder.link = link;
    }

    /**
     * 设置视频验证等级 * @param level 取值0或1，默认为1，其他值忽略
     */
    public void setVideoLevel(int level) {
        // Out-of-range values are ignored without an error: for example, setVideoLevel(2) leaves
        // the level at 1, or at whatever it was before.
        if (level >= 0 && level <= 1) {
            SuperBuilder.videoLevel = level;
        }
    }

    public void setTextForVideoProof(String sentence) {
        textForVideoProof = sentence;
    }

    /**
     * 语音提示
     */
    public void setVoiceEnable(Boolean isVoiceEnable) {
        // The argument must not be null, because unboxing it into the primitive field throws
        // NullPointerException.
        SuperBuilder.isVoiceEnable = isVoiceEnable;
    }

    public void isShowConfirm(boolean showconfirm) {
        SHOW_CONFIRM = showconfirm;
    }

    /**
     * Returns true, after logging, when the context is null or AUTH_KEY is null or empty. The
     * context is checked first, so a null context is reported even if the key is also missing.
     */
    private boolean isInvalid(Context context) {
        if (context == null) {
            Log.e("SuperBuilder", "Context is null!!!");
            return true;
        } else if (TextUtils.isEmpty(AUTH_KEY)) {
            Log.e("SuperBuilder", "SuperBuilder not init!!!");
            return true;
        }
        return false;
    }

    /**
     * 静默识别
     */
    public void faceAuth(Context context) {
        // An invalid state makes this and every other launch method return without starting
        // anything or calling the listener.
        if (isInvalid(context))
            return;

        // The mode constant tells SuperActivity which flow to run. All other launch methods differ
        // only in the constant they pass.
        context.startActivity(SuperActivity.getIntent(context, MODE_AUTH));
    }

    /**
     * 分步认证
     */
    public void faceAuthApart(Context context) {
        if (isInvalid(context))
            return;

        context.startActivity(SuperActivity.getIntent(context, MODE_AUTH_APART));
    }

    /**
     * 简单认证
     */
    public void faceAuthSimple(Context context) {
        if (isInvalid(context))
            return;

        context.startActivity(SuperActivity.getIntent(context, MODE_AUTH_SIMPLE));
    }

    /**
     * 分步简单认证
     */
    public void faceAuthSeparateSimple(Context context) {
        if (isInvalid(context))
            return;

        context.startActivity(SuperActivity.getIntent(context, MODE_AUTH_SEPARATE_SIMPLE));
    }

    /**
     * 1:1认证
     */
    public void faceIdentify(Context context) {
        if (isInvalid(context))
            return;

        context.startActivity(SuperActivity.getIntent(context, MODE_IDENTIFY));
    }

    /**
     * 1:1特殊比对
     */
    public void faceIdentifySpecial(Context context) {
        if (isInvalid(context))
            return;

        context.startActivity(SuperActivity.getIntent(context, MODE_IDENTIFY_SPECIAL));
    }

    /**
     * 视频认证
     */
    public void videoProof(Context context) {
        if (isInvalid(context))
            return;

        context.startActivity(SuperActivity.getIntent(context, MODE_VIDEO_PROOF));
    }

    /**
     * 银行卡识别
     */
    public void bankCardRecognition(Context context) {
        if (isInvalid(context))
            return;

        context.startActivity(SuperActivity.getIntent(context, MODE_BANK_CARD_RECOGNITION));
    }

    /**
     * 身份证识别
     */
    public void idRecognize(Context context) {
        if (isInvalid(context))
            return;

        context.startActivity(SuperActivity.getIntent(context, MODE_ID_RECOGNIZE));
    }

    /**
     * 身份证单面识别
     */
    public void idSingleRecognize(Context context) {
        if (isInvalid(context))
            return;
        context.startActivity(SuperActivity.getIntent(context, MODE_ID_SINGLE_RECOGNIZE));
    }

    /**
     * 身份认证
     */
    public String idRecognizeAuth(Context context) {
        // On invalid state this returns an empty string, not JSON, so callers cannot parse every
        // result the same way.
        if (isInvalid(context))
            return "";
        // Runs the request on the calling thread and blocks it for the whole network exchange.
        // REQUEST_ID_AUTH is sent as the request parameters.
        BaseResponse baseResponse = NetUtil.INSTANCE.authID(context, REQUEST_ID_AUTH);
        // The id is cleared only on success, so after a failure the same value is sent again on
        // the next call.
        if (baseResponse.isSuccess()) {
            REQUEST_ID_AUTH = null;
        }
        // Both success and failure responses are returned as JSON text.
        return baseResponse.toJson();
    }

    public static void setFingerprint(String risk) {
        // Stored on the DeviceUtil singleton rather than on this class.
        DeviceUtil.INSTANCE.divid_risk = risk;
    }

    /**
     * Some mode values differ from their method names. For example, idRecognize passes
     * "recognize", and idSingleRecognize passes "idcardsingleocr". No launch method here uses
     * MODE_QUERY.
     */
    public static final String MODE_AUTH = "auth";

    public static final String MODE_AUTH_APART = "auth_apart";

    public static final String MODE_AUTH_SIMPLE = "auth_simple";

    public static final String MODE_AUTH_SEPARATE_SIMPLE = "auth_separate_simple";

    public static final String MODE_IDENTIFY = "identify";

    public static final String MODE_IDENTIFY_SPECIAL = "identify_special";

    public static final String MODE_VIDEO_PROOF = "video_proof";

    public static final String MODE_BANK_CARD_RECOGNITION = "bank_card_recognition";

    public static final String MODE_ID_RECOGNIZE = "recognize";

    public static final String MODE_ID_SINGLE_RECOGNIZE = "idcardsingleocr";

    public static final String MODE_QUERY = "query";
}
