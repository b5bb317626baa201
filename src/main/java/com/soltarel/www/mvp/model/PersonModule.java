package com.soltarel.www.mvp.model;

import android.content.Context;

import com.selnono.ugo.engine.tools.NetTool;
import com.soltarel.www.api.TaoBaoKeService;
import com.soltarel.www.bean.ExtractModel;
import com.soltarel.www.bean.IncomeDetailModel;
import com.soltarel.www.bean.MessageModel;
import com.soltarel.www.bean.UserCoreBean;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.bean.VersionModel;
import com.soltarel.www.bean.WithDrawModel;
import com.soltarel.www.common.https.BaseNoDataResponse;
import com.soltarel.www.common.https.BasePageResponse;
import com.soltarel.www.common.https.BaseResponse;
import com.soltarel.www.common.https.RetrofitManager;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * The user's account: phones, profile, feedback, card recharge, settings, notices and wallet.
 */
public class PersonModule {
    private static PersonModule instance;
    private final TaoBaoKeService mApiService;

    private PersonModule(Context context) {
        mApiService = RetrofitManager.getInstance().getRetrofitService(TaoBaoKeService.class);
    }

    /**
     * Later calls return the first instance.
     */
    public static PersonModule getInstance(Context context) {
        if (instance == null) {
            instance = new PersonModule(context);
        }
        return instance;
    }

    /** Moves the user to the new phone, with the SMS code sent to it. */
    public Observable<BaseNoDataResponse> updatePhoneNumber(String user_id, String newPhone, String newCode, String originCode) {
        // The user goes under user_id, not the common parameters' uid, and the channel is not
        // sent.
        Map<String, Object> params = NetTool.getCommonParams();
        params.put("user_id", user_id);
        params.put("new_phone", newPhone);
        params.put("new_code", newCode);
        // Both codes are sent: the new phone's under new_code and the old phone's under
        // origin_code.
        params.put("origin_code", originCode);
        return mApiService.updatePhoneNumber(params);
    }

    /** Proves the user still holds the old phone, with the SMS code sent to it. */
    public Observable<BaseNoDataResponse> verificationCode(String user_id, String originPhone, String originCode) {
        // Built without uid and channel; the user is sent as user_id.
        Map<String, Object> params = NetTool.getCommonParams();
        params.put("user_id", user_id);
        params.put("origin_phone", originPhone);
        params.put("origin_code", originCode);
        return mApiService.verificationCode(params);
    }

    /** Gives the user a phone, with the SMS code sent to it. */
    public Observable<BaseNoDataResponse> bindPhone(String newPhone, String newPhoneCode, String user_id, String user_channel_id) {
        // The channel is sent as user_channel_id, not through the common parameters.
        Map<String, Object> params = NetTool.getCommonParams();
        params.put("new_phone", newPhone);
        params.put("new_code", newPhoneCode);
        params.put("user_id", user_id);
        params.put("user_channel_id", user_channel_id);
        return mApiService.bindPhone(params);
    }

    /** The signed-in user as the mall holds them. */
    public Observable<BaseResponse<UserModel>> getUserInfo(String uid, String channel) {
        return mApiService.getUserInfo(NetTool.getCommonParams(uid, channel));
    }

    /** The user's figures for the personal centre: earnings, balance, level, team. */
    public Observable<BaseResponse<UserCoreBean>> getUserCore(String uid, String channel) {
        return mApiService.getUserCore(NetTool.getCommonParams(uid, channel));
    }

    public Observable<BaseNoDataResponse> userFeedBack(String uid, String channel, String content, String contact) {
        Map<String, Object> params = NetTool.getCommonParams(uid, channel);
        params.put("content", content);
        params.put("contact", contact);
        return mApiService.userFeedBack(params);
    }

    /** Recharges with a card: its number and secret key. */
    public Observable<BaseNoDataResponse> userKalMan(String uid, String channel, String cardNumber, String secretKey) {
        // The card number and secret key are sent as given.
        Map<String, Object> params = NetTool.getCommonParams(uid, channel);
        params.put("card_number", cardNumber);
        params.put("secret_key", secretKey);
        return mApiService.userKalMan(params);
    }

    /**
     * The invite poster templates; each holds only its picture.
     */
    public Observable<BaseResponse<List<ShareInviteTempModel>>> shareInviteTemp(String uid, String channel) {
        return mApiService.shareInviteTemp(NetTool.getCommonParams(uid, channel));
    }

    public Observable<BaseNoDataResponse> updateUserName(String uid, String newName, String channel) {
        Map<String, Object> params = NetTool.getCommonParams(uid, channel);
        // The new name is sent under nickname.
        params.put("nickname", newName);
        return mApiService.updateUserName(params);
    }

    /** Turns the user's Taobao authorisation setting over. */
    public Observable<BaseNoDataResponse> userSettingTaobao(String uid, String channel) {
        // Nothing beyond the common parameters is sent; the server decides the new setting.
        return mApiService.userSettingTaobao(NetTool.getCommonParams(uid, channel));
    }

    /** The newest version of the app, against the one running. */
    public Observable<BaseResponse<VersionModel>> userVersion(String uid, String channel, String currentVersion) {
        Map<String, Object> params = NetTool.getCommonParams(uid, channel);
        params.put("version", currentVersion);
        return mApiService.userVersion(params);
    }

    /** The messages ("message") or the introduction ("introduction"). */
    public Observable<BaseResponse<List<MessageModel>>> getNotices(String kind, String uid, String channel) {
        Map<String, Object> params = NetTool.getCommonParams(uid, channel);
        params.put("kind", kind);
        return mApiService.getNotices(params);
    }

    /** Binds the Alipay account withdrawals go to; empty account and name unbind it. */
    public Observable<BaseNoDataResponse> bindAlipay(String uid, String channel, String account, String name) {
        Map<String, Object> params = NetTool.getCommonParams(uid, channel);
        // The account and the real name are sent as given, so empty strings go as empty values.
        params.put("alipay_account", account);
        params.put("real_name", name);
        return mApiService.bindAlipay(params);
    }

    /** The user's wallet. */
    public Observable<BaseResponse<ExtractModel>> userExtract(String uid, String channel) {
        return mApiService.userExtract(NetTool.getCommonParams(uid, channel));
    }

    /** A page of the user's bill between the dates (empty: all). */
    public Observable<BasePageResponse<List<IncomeDetailModel>>> userBill(String uid, int page, String startDate, String endDate) {
        // The channel is always sent empty here, and the page goes as an int.
        Map<String, Object> params = NetTool.getCommonParams(uid, "");
        params.put("page", page);
        params.put("start_date", startDate);
        params.put("end_date", endDate);
        return mApiService.userBill(params);
    }

    /** Withdraws the amount to the user's account of the mode ("alipay"). */
    public Observable<BaseResponse<WithDrawModel>> withdrawApply(String uid, String amount, String mode, String channel) {
        // The amount goes as the string given; nothing here parses or bounds it.
        Map<String, Object> params = NetTool.getCommonParams(uid, channel);
        params.put("amount", amount);
        params.put("mode", mode);
        return mApiService.withdrawApply(params);
    }
}
