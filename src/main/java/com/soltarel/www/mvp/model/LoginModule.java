package com.soltarel.www.mvp.model;

import android.content.Context;

import com.selnono.ugo.engine.tools.NetTool;
import com.soltarel.www.api.TaoBaoKeService;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.common.https.BaseResponse;
import com.soltarel.www.common.https.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

public class LoginModule {
    private static LoginModule instance;
    private final TaoBaoKeService mApiService;

    private LoginModule(Context context) {
        mApiService = RetrofitManager.getInstance().getRetrofitService(TaoBaoKeService.class);
    }

    public static LoginModule getInstance(Context context) {
        if (instance == null) {
            instance = new LoginModule(context);
        }
        return instance;
    }

    /** Signs in with the phone and the SMS code sent to it. */
    public Observable<BaseResponse<UserModel>> login(String telephone, String verifyCode) {
        Map<String, Object> params = NetTool.getCommonParams();
        params.put("telephone", telephone);
        params.put("code", verifyCode);
        return mApiService.login(params);
    }
}
