/*
 * A screen that supplies its Activity and collects Disposables, so its requests can be cancelled
 * together.
 */
package com.selnono.ugo.net.prehandle;

import android.app.Activity;

/**
 * 可提前取消请求的页面
 * 
 */

public interface CancelableActivity extends DisposableInterface {
	Activity getAcitivity();
}
