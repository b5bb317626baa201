/*
 * Observer for BaseResponse streams that runs chains of handlers around the subclass's own
 * handling. onNext calls beforeHandle, then the before-handlers, then afterHandle, then the
 * after-handlers. A matching handler whose handleResponse returns true ends the whole sequence.
 * onError reports through the parent, runs beforeHandle only if onNext has not already run it, and
 * then calls doOnError.
 */
package com.selnono.ugo.net.prehandle;

import android.content.Context;

import com.selnono.ugo.net.model.response.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 在返回前提供拦截处理的Observer
 * @param <T> 返回的数据类型
 */

public abstract class InterceptHandleObserver<T> extends ErrorUploadObserver<BaseResponse<T>> {

	private List<InterceptHandler> mBeforeInterceptHandlerList;
	/**
	 * 添加在自定义处理之前的客户端默认处理
	 */
	public void addBeforeIntercept(InterceptHandler handler) {
		// Both handler lists are created lazily, so a null list means no handler of that kind has
		// been added.
		if (mBeforeInterceptHandlerList == null)
			mBeforeInterceptHandlerList = new ArrayList<>();
		mBeforeInterceptHandlerList.add(handler);
	}
	
	private List<InterceptHandler> mAfterInterceptHandlerList;
	/**
	 * 添加在自定义处理之后的客户端默认处理
	 */
	public void addAfterIntercept(InterceptHandler handler) {
		if (mAfterInterceptHandlerList == null)
			mAfterInterceptHandlerList = new ArrayList<>();
		mAfterInterceptHandlerList.add(handler);
	}
	
	private boolean mIsBeforeHandleExcuted = false;//防止onError时beforeHandle()两次被调用

	public InterceptHandleObserver(Context context) {
		super(context);
	}

	@Override
	public void onNext(BaseResponse<T> t) {
		// The flag is set before any handler runs, so a later onError does not call beforeHandle a
		// second time.
		mIsBeforeHandleExcuted = true;
		beforeHandle();
		if (mBeforeInterceptHandlerList != null && mBeforeInterceptHandlerList.size() != 0) {
			for (InterceptHandler handler : mBeforeInterceptHandlerList) {
				if (handler.matches(t)) {
					// Handlers run in the order they were added; returning true here also skips
					// afterHandle and every after-handler.
					if(handler.handleResponse(t)){
						return;
					}
				}
			}
		}
		afterHandle(t);
		if (mAfterInterceptHandlerList != null && mAfterInterceptHandlerList.size() != 0) {
			for (InterceptHandler handler : mAfterInterceptHandlerList) {
				if (handler.matches(t)) {
					if(handler.handleResponse(t)){
						return;
					}
				}
			}
		}

	}
	
	public void beforeHandle(){
		//空处理，有需要的可override
	}
	
	public abstract void afterHandle(BaseResponse<T> baseResponse);
	
	@Override
	public void onError(Throwable e) {
		super.onError(e);
		e.printStackTrace();
		if(!mIsBeforeHandleExcuted)beforeHandle();
		doOnError(e);
	}

	public void doOnError(Throwable e) {
		//空处理，有需要的可override
	}

}
