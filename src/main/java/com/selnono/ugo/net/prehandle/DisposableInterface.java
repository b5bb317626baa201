package com.selnono.ugo.net.prehandle;

import io.reactivex.disposables.Disposable;

/**
 * Disposable容器接口
 * 
 */

public interface DisposableInterface {
	
	/**
	 * 添加Disposable在此容器中
	 */
	void addDisposable(Disposable disposable);
}
