/*
 * Builds the sign-in and sign-up requests to the TaoBaoKeService API. Each method starts from
 * NetTool's common parameters, adds its own fields under the server's key names, and returns the
 * service's Observable as it is. A single lazily created instance holds the Retrofit service proxy
 * shared by all three calls. In all three, the common parameters are built without a user id or
 * channel.
 */
package com.soltarel.www.mvp.model;

import android.content.Context;

import com.selnono.ugo.engine.tools.NetTool;
import com.soltarel.www.api.TaoBaoKeService;
import com.soltarel.www.bean.ThirdLoginModel;
import com.soltarel.www.bean.UserModel;
import com.soltarel.www.common.https.BaseResponse;
import com.soltarel.www.common.https.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

public class LoginModule {
    private static LoginModule instance;
    /**
     * The proxy is taken once from the shared RetrofitManager in the constructor and kept for the
     * life of the instance.
     */
    private final TaoBaoKeService mApiService;

    private LoginModule(Context context) {
        mApiService = RetrofitManager.getInstance().getRetrofitService(TaoBaoKeService.class);
    }

    /**
     * Creates the single instance lazily; the context passed on any later call is ignored.
     */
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
        // The verification code is sent under the key "code", not under the parameter's own name.
        params.put("code", verifyCode);
        return mApiService.login(params);
    }

    /** Signs in with a third-party account's profile. */
    public Observable<ThirdLoginModel<UserModel>> thirdLogin(String userName, String nickName, String portrait, String source) {
        Map<String, Object> params = NetTool.getCommonParams();
        params.put("username", userName);
        params.put("nickname", nickName);
        params.put("portrait", portrait);
        params.put("source", source);
        return mApiService.thirdLogin(params);
    }

    /** Registers the phone, with the SMS code sent to it and an inviter's code. */
    public Observable<BaseResponse<UserModel>> userRegister(String username, String password, String rpassword, String invitecode,
                                                            String mobile, String verifycode, String email, String qq) {
        Map<String, Object> params = NetTool.getCommonParams();
        params.put("username", username);
        params.put("password", password);
        // The password and its repeat are both sent exactly as given; this method does not compare
        // them.
        params.put("rpassword", rpassword);
        params.put("invitecode", invitecode);
        params.put("mobile", mobile);
        params.put("verifycode", verifycode);
        params.put("email", email);
        params.put("qq", qq);
        return mApiService.userRegister(params);
    }
}
