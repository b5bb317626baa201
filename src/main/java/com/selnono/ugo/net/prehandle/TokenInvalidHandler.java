/*
 * Before-handler that matches responses whose code equals RetCode.CODE_1105; handleResponse
 * returns true, so InterceptHandleObserver stops there and afterHandle is never called for those
 * responses.
 */
package com.selnono.ugo.net.prehandle;

import android.app.Activity;

import com.selnono.ugo.net.RetCode;
import com.selnono.ugo.net.model.response.BaseResponse;

/**
 * 调用接口时，token有可能失效
 */

public class TokenInvalidHandler implements InterceptHandler<BaseResponse> {

	private Activity activity;

	public TokenInvalidHandler(Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean matches(BaseResponse t) {
		return RetCode.CODE_1105.equals(t.code);
	}

	@Override
	public boolean handleResponse(BaseResponse t) {
		return true;
	}
}
