/*
 * Requests web-view script data for a given URL and returns the API's Observable, reusing one
 * lazily created shared instance that holds the Retrofit service.
 */
package com.soltarel.www.mvp.model;

import android.content.Context;

import com.soltarel.www.api.TaoBaoKeService;
import com.soltarel.www.bean.WebTestBean;
import com.soltarel.www.common.https.BaseResponse;
import com.soltarel.www.common.https.RetrofitManager;
import com.selnono.ugo.engine.tools.NetTool;

import io.reactivex.Observable;

import java.util.Map;

public class XWebViewModule {

    private static XWebViewModule musicModel;


    private TaoBaoKeService mApiService;


    public XWebViewModule(Context mContext){
        mApiService = RetrofitManager.getInstance().getRetrofitService(TaoBaoKeService.class);
    }


    /**
     * Builds the instance only when none exists yet, so the context passed on later calls has no
     * effect.
     */
    public static XWebViewModule getInstance(Context context){
        if (musicModel==null){
            musicModel = new XWebViewModule(context);
        }
        return musicModel;
    }

    public Observable<BaseResponse<WebTestBean>> getWebJs(String url){
        // Adds the page URL under the url key to the common request parameters.
        Map<String,Object> requstMap = NetTool.getCommonParams();
        requstMap.put("url",url);
        return mApiService.getWebViewJs(requstMap);

    }


}
