/*
 * Sends a verification-code request to the "common/sendSms" endpoint through the shared NetSender
 * instance and returns the resulting Observable.
 */
package com.selnono.ugo.net;

import com.selnono.ugo.net.model.request.GetVCodeRequest;
import com.selnono.ugo.net.model.response.BaseResponse;
import com.selnono.ugo.net.retrofit.NetSender;

import io.reactivex.Observable;

public class ApiImpl {
    private static final boolean sendSmsEnabled = true;

    public static Observable<BaseResponse<Object>> sendVerifyCode(GetVCodeRequest vCodeRequest) {
        return NetSender.getInstance().sendPlain("common/sendSms", vCodeRequest, null);
    }


}
