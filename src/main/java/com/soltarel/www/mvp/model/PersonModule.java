package com.soltarel.www.mvp.model;

import android.content.Context;

import com.selnono.ugo.engine.tools.NetTool;
import com.soltarel.www.api.TaoBaoKeService;
import com.soltarel.www.common.https.BaseNoDataResponse;
import com.soltarel.www.common.https.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

public class PersonModule {
    private static PersonModule instance;
    private final TaoBaoKeService mApiService;

    private PersonModule(Context context) {
        mApiService = RetrofitManager.getInstance().getRetrofitService(TaoBaoKeService.class);
    }

    public static PersonModule getInstance(Context context) {
        if (instance == null) {
            instance = new PersonModule(context);
        }
        return instance;
    }

    /** Moves the user to the new phone, with the SMS code sent to it. */
    public Observable<BaseNoDataResponse> updatePhoneNumber(String user_id, String newPhone, String newCode, String originCode) {
        Map<String, Object> params = NetTool.getCommonParams();
        params.put("user_id", user_id);
        params.put("new_phone", newPhone);
        params.put("new_code", newCode);
        params.put("origin_code", originCode);
        return mApiService.updatePhoneNumber(params);
    }

    /** Proves the user still holds the old phone, with the SMS code sent to it. */
    public Observable<BaseNoDataResponse> verificationCode(String user_id, String originPhone, String originCode) {
        Map<String, Object> params = NetTool.getCommonParams();
        params.put("user_id", user_id);
        params.put("origin_phone", originPhone);
        params.put("origin_code", originCode);
        return mApiService.verificationCode(params);
    }

    /** Gives the user a phone, with the SMS code sent to it. */
    public Observable<BaseNoDataResponse> bindPhone(String newPhone, String newPhoneCode, String user_id, String user_channel_id) {
        Map<String, Object> params = NetTool.getCommonParams();
        params.put("new_phone", newPhone);
        params.put("new_code", newPhoneCode);
        params.put("user_id", user_id);
        params.put("user_channel_id", user_channel_id);
        return mApiService.bindPhone(params);
    }
}
