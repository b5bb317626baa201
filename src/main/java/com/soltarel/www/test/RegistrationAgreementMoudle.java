/*
 * Holds a shared, lazily created instance that wraps the Retrofit API service and builds the
 * agreement request. Both getInstance overloads use the same static field. Whichever runs first
 * creates the object, and later calls return it whatever arguments they pass.
 * getRegistrationAgreement merges the two ids into the common parameter map and returns the
 * service's Observable.
 */
package com.soltarel.www.test;

import android.content.Context;

import com.selnono.ugo.engine.tools.NetTool;
import com.soltarel.www.api.TaoBaoKeService;
import com.soltarel.www.common.https.BaseResponse;
import com.soltarel.www.common.https.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

public class RegistrationAgreementMoudle {
    private TaoBaoKeService mApiService;
    /**
     * Shared by both getInstance overloads, so it is created at most once per field value.
     */
    private static RegistrationAgreementMoudle instance;
    public static RegistrationAgreementMoudle getInstance(Context context, int cacheSize) {
        if (instance == null) {
            instance = new RegistrationAgreementMoudle(context, cacheSize);
        }
        return instance;
    }

    public static RegistrationAgreementMoudle getInstance(Context context) {
        if (instance == null) {
            instance = new RegistrationAgreementMoudle(context);
        }
        return instance;
    }


    /**
     * Both constructors obtain the service the same way, from the RetrofitManager singleton.
     */
    public RegistrationAgreementMoudle(Context context) {
        mApiService = RetrofitManager.getInstance().getRetrofitService(TaoBaoKeService.class);
    }

    public RegistrationAgreementMoudle(Context context, int cacheSize) {
        mApiService = RetrofitManager.getInstance().getRetrofitService(TaoBaoKeService.class);
    }
    public Observable<BaseResponse<RegistrationAgreementBean>> getRegistrationAgreement(String userId, String  userChannelId) {
        // The common parameters come first, so user_id and user_channel_id overwrite any entries
        // with the same keys.
        Map<String, Object> params = NetTool.getCommonParams();
        params.put("user_id", userId);
        params.put("user_channel_id",userChannelId );
        return mApiService.getUserAgreement(params);
    }
}
