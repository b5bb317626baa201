/*
 * Builds the guide-picture request for a user and channel and returns the API's Observable,
 * through one lazily created shared instance that holds the Retrofit service.
 */
package com.soltarel.www.mvp.model;

import android.content.Context;

import com.selnono.ugo.engine.tools.NetTool;
import com.soltarel.www.api.TaoBaoKeService;
import com.soltarel.www.bean.GuidePictureBean;
import com.soltarel.www.common.https.BaseResponse;
import com.soltarel.www.common.https.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

public class WelcomeGuideModule {

    private static WelcomeGuideModule categoryModel;


    private TaoBaoKeService mApiService;


    public WelcomeGuideModule(Context mContext){
        mApiService = RetrofitManager.getInstance().getRetrofitService(TaoBaoKeService.class);
    }


    /**
     * Creates the instance on the first call only; later calls return it and ignore the passed
     * context.
     */
    public static WelcomeGuideModule getInstance(Context context){
        if (categoryModel==null){
            categoryModel = new WelcomeGuideModule(context);
        }
        return categoryModel;
    }

    public Observable<BaseResponse<GuidePictureBean>> getGuidePicture(String userID,String channelID){

        // The request carries the common parameters plus user_id and user_channel_id, and nothing
        // here subscribes to the returned Observable.
        Map<String, Object> params = NetTool.getCommonParams();
        params.put("user_id",userID);
        params.put("user_channel_id",channelID);
        return mApiService.getGuidePicture(params);

    }
}
