/*
 * Observer preset with the client's default handlers: a token check on responses and, when it is
 * built from a CancelableActivity, registration of each subscription with that screen.
 */
package com.selnono.ugo.net.prehandle;

import android.app.Activity;
import android.support.annotation.CallSuper;

import io.reactivex.disposables.Disposable;

/**
 * 覆盖自定义流程前和自定义流程后的一系列处理
 */

public abstract class NetInterceptHandleObserver<T> extends InterceptHandleObserver<T> {

	//CancelableActivity
	CancelableActivity mCancelableActivity;
		
	public static final short FLAG_EMPTY_HANDLER = 0;
	/** 启用token失效的处理类 */
	public static final short FLAG_TOKEN_INVALID_HANDLER = 1;


	/**
	 * 添加预处理器
	 * @param flags 可取值FLAG_EMPTY_HANDLER、FLAG_TOKEN_INVALID_HANDLER , 可组合
	 * @param activity 当前页面
	 */
	public NetInterceptHandleObserver(int flags, Activity activity) {
		super(activity);

		
		// FLAG_EMPTY_HANDLER is 0 and adds nothing; only the token flag bit adds
		// TokenInvalidHandler.
		if ((flags & FLAG_TOKEN_INVALID_HANDLER) != 0) {
			addBeforeIntercept(new TokenInvalidHandler(activity));
		}
	}

	public NetInterceptHandleObserver(CancelableActivity activity) {
		super(activity.getAcitivity());
		mCancelableActivity = activity;
		addBeforeIntercept(new TokenInvalidHandler(activity.getAcitivity()));
	}

	@Override
	@CallSuper
	public void onSubscribe(Disposable d) {
		// This field stays null with the flags constructor, so those subscriptions are not
		// registered; overrides must call super to keep the registration.
		if (mCancelableActivity != null) {
			mCancelableActivity.addDisposable(d);
		}
	}
}
