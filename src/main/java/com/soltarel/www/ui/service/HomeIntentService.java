/*
 * Fetches the navigation list from MainModel when the service is started and passes it on inside
 * this process as a local broadcast. onCreate obtains the LocalBroadcastManager before any intent
 * is handled. onHandleIntent runs on the IntentService worker thread, subscribes to getViewNav and
 * hands each response's data to sendThreadStatus.
 */
package com.soltarel.www.ui.service;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.soltarel.www.bean.NavModel;
import com.soltarel.www.common.https.BaseResponse;
import com.soltarel.www.common.utils.Utils;
import com.soltarel.www.mvp.model.MainModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.List;

public class HomeIntentService extends IntentService {
    private LocalBroadcastManager mLocalBroadcastManager;//广播管理类

    private boolean isRunning;
    private int count;

    public HomeIntentService() {
        super("HomeIntentService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //实例化广播管理类
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        MainModel.getInstance(Utils.getContext()).getViewNav().subscribe(new Observer<BaseResponse<List<NavModel>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse<List<NavModel>> listBaseResponse) {
                sendThreadStatus(listBaseResponse.getData());
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }

    private void sendThreadStatus(List<NavModel> data) {
        Intent intent = new Intent("action.type.thread");//设置广播的意图
        //通过广播把状态信息传给广播接收器
        intent.putExtra("nav", (Serializable) data);
        // Only receivers registered with LocalBroadcastManager for action.type.thread get this
        // broadcast, and they read the list from the nav extra.
        mLocalBroadcastManager.sendBroadcast(intent);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
