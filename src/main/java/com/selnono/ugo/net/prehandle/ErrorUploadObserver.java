/*
 * Base RxJava observer that reports unexpected errors through Bugly's CrashReport and ignores
 * common network failures; onNext and onSubscribe are left to subclasses.
 */
package com.selnono.ugo.net.prehandle;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observer;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

/**
 * 异常上传Observer
 */

public abstract class ErrorUploadObserver<T> implements Observer<T> {
	public Context mContext;
	
	public ErrorUploadObserver(Context context){
		// Only the application context is kept, so the observer never holds on to an Activity.
		mContext = context.getApplicationContext();
	}
	
	@Override
	public void onError(Throwable e) {
		//拦截掉一些错误信息（如断网之类），其余的错误信息上报
		if(!(e instanceof SocketTimeoutException)
				&& !(e instanceof SocketException)
				&& !(e instanceof UnknownHostException)
				&& !(e instanceof SSLException)) {
			CrashReport.postCatchedException(e);//上报Bugly
		}
	}

	@Override
	public void onComplete() {
	}

}
