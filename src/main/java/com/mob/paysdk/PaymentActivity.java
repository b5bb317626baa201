/*
 * Receives WeChat SDK callbacks: launch and new intents are passed to the active WXPayAPI for
 * parsing, and a type 5 response is handed to that payment before this activity closes.
 */
package com.mob.paysdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class PaymentActivity extends Activity implements IWXAPIEventHandler {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WXPayAPI.handleLaunchIntent(getIntent(), this);
	}

	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		WXPayAPI.handleNewIntent(intent, this);
	}

	// 微信发送的请求将回调到onReq方法
	public void onReq(BaseReq req) {

	}

	// 发送到微信请求的响应结果将回调到onResp方法
	public void onResp(BaseResp resp) {
		// Responses of any other type are ignored and leave the activity open.
		if (resp.getType() == 5) {
			WXPayAPI.dispatchResp(resp);
			finish();
		}

	}

}
