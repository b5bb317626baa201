/*
 * Pays through the WeChat SDK while blocking the payment thread. doChannelPay shows a
 * PayWaitActivity shell and waits until it resumes, builds a PayReq from the ticket's params and
 * sends it, then waits on the same shell again. The static currentPayAPI routes intents and
 * responses arriving in PaymentActivity to the waiting instance. The thread is woken by the stored
 * response or by the shell's next resume, and then maps the response to a result code.
 */
package com.mob.paysdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mob.MobSDK;
import com.mob.paysdk.beans.ConfigData;
import com.mob.paysdk.beans.TicketData;
import com.mob.paysdk.utils.PayLog;
import com.mob.tools.FakeActivity;
import com.mob.tools.MobUIShell;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class WXPayAPI extends MobPayAPI {
	/**
	 * Set just before the second wait and cleared once a response arrives; while it is null, the
	 * static entry points do nothing.
	 */
	private static WXPayAPI currentPayAPI;
	/**
	 * shellPending marks the first wait and awaitingResponse the second, so onResume knows which
	 * wait it ends.
	 */
	private volatile boolean shellPending;
	private volatile boolean awaitingResponse;
	private IWXAPI wxApi;
	private BaseResp resp;
	private PayWaitActivity waitShell;

	WXPayAPI() {
	}

	protected int doChannelPay(Order order, ConfigData configData, TicketData ticketData, PayResult payResult) {
		// 准备微信SDK需要的参数
		TicketData.Res res = ticketData == null ? null : ticketData.getRes();
		Map<String, Object> params = res == null ? null : res.getParams();

		// The payment thread blocks on this shell's monitor twice, first until it is shown and
		// then until the WeChat round trip ends, released by onResume or by WeChat's answer.
		final PayWaitActivity uiShell = new PayWaitActivity();
		waitShell = uiShell;
		// Clearing resp keeps a response from an earlier payment from being read as this one's.
		resp = null;
		Context context = MobSDK.getContext();
		Intent it = new Intent(context, MobUIShell.class);
		synchronized (uiShell) {
			shellPending = true;
			uiShell.show(context, it);
			try {
				uiShell.wait();
			} catch (InterruptedException e) {
				PayLog.getLogger().e(e);
			}
		}

		// The shell's context can be cast to an Activity here only because the first wait returns
		// after onResume has run.
		wxApi = WXAPIFactory.createWXAPI((Activity) uiShell.getContext(), null);
		String appId = getMapValue(params, "appid");
		wxApi.registerApp(appId);

		// If WeChat is missing or its API level is below what payment needs, the shell closes and
		// 1101 ends the flow.
		if (!wxApi.isWXAppInstalled() || wxApi.getWXAppSupportAPI() < Build.PAY_SUPPORTED_SDK_INT) {
			uiShell.finish();
			return 1101;
		}

		PayReq request = new PayReq();
		request.appId = appId;
		request.partnerId = getMapValue(params, "partnerid");
		request.prepayId = getMapValue(params, "prepayid");
		request.packageValue = getMapValue(params, "package");
		request.nonceStr = getMapValue(params, "noncestr");
		request.timeStamp = getMapValue(params, "timestamp");
		request.sign = getMapValue(params, "sign");
		wxApi.sendReq(request);

		synchronized (uiShell) {
			// Set inside the lock: onResponse also locks the shell, so it can't notify before this
			// thread's wait has released the lock.
			currentPayAPI = this;
			awaitingResponse = true;
			try {
				uiShell.wait();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		int code;
		// With no stored response, a wake-up from onResume alone, the payment counts as not yet
		// paid (1200) and the server query settles it.
		if (resp == null) {
			code = 1200;
		} else {
			// errCode 0 becomes success and -2 becomes 1200 for the server query to settle; any
			// other value goes into the result's error fields with code 1300.
			if (0 == resp.errCode) {
				code = 0;
			} else if (-2 == resp.errCode) {
				code = 1200;
			} else {
				payResult.setErrorCode(String.valueOf(resp.errCode));
				payResult.setErrorMessage(resp.errStr);
				code = 1300;
			}
		}
		return code;
	}

	static void dispatchResp(BaseResp resp) {
		if (currentPayAPI != null) {
			currentPayAPI.onResponse(resp);
		}
	}

	static void handleLaunchIntent(Intent intent, IWXAPIEventHandler eventHandler) {
		if (currentPayAPI != null) {
			currentPayAPI.handleLaunchIntentForApi(intent, eventHandler);
		}
	}

	static void handleNewIntent(Intent intent, IWXAPIEventHandler eventHandler) {
		if (currentPayAPI != null) {
			currentPayAPI.handleIntentForApi(intent, eventHandler);
		}
	}

	private void onResponse(BaseResp resp) {
		synchronized (waitShell) {
			this.resp = resp;
			// Clearing currentPayAPI turns later callbacks from PaymentActivity into no-ops until
			// the next payment sets it again.
			currentPayAPI = null;
			waitShell.notifyAll();
		}
	}

	private void handleLaunchIntentForApi(Intent intent, IWXAPIEventHandler eventHandler) {
		if (currentPayAPI.wxApi != null) {
			wxApi.handleIntent(intent, eventHandler);
		}
	}

	private void handleIntentForApi(Intent intent, IWXAPIEventHandler eventHandler) {
		if (wxApi != null) {
			wxApi.handleIntent(intent, eventHandler);
		}
	}

	protected int getChannelType() {
		// This type must appear in the server's channel list, or the payment stops with 1100.
		return 22;
	}

	private class PayWaitActivity extends FakeActivity {

		public void onCreate() {
			super.onCreate();
		}

		/**
		 * Each flag is consumed once: the first resume ends the wait for the shell to show, and a
		 * resume after the request was sent ends the response wait and closes the shell.
		 */
		public void onResume() {
			super.onResume();
			synchronized (this) {
				if (shellPending) {
					shellPending = false;
					this.notifyAll();
				}
				if (awaitingResponse) {
					awaitingResponse = false;
					this.notifyAll();
					finish();
				}
			}
		}

		/**
		 * Starts made from this shell have FLAG_ACTIVITY_NEW_TASK cleared, so they are not
		 * requested as a new task.
		 */
		public void beforeStartActivityForResult(Intent intent, int requestCode, Bundle savedInstanceState) {
			// 去掉 FLAG_ACTIVITY_NEW_TASK 标志
			int flags = intent.getFlags();
			flags = flags & ~Intent.FLAG_ACTIVITY_NEW_TASK;
			intent.setFlags(flags);
		}

	}

}
