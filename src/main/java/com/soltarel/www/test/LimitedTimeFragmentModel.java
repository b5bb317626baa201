/*
 * Builds the limited-time product request. getData takes the map from NetTool.getCommonParams,
 * adds the user id, channel id and hour type, and returns the service's Observable to the caller
 * to subscribe.
 */
package com.soltarel.www.test;

import android.content.Context;

import com.selnono.ugo.engine.tools.NetTool;
import com.soltarel.www.api.TaoBaoKeService;
import com.soltarel.www.bean.LimitedTimeBean;
import com.soltarel.www.common.https.BaseResponse;
import com.soltarel.www.common.https.RetrofitManager;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class LimitedTimeFragmentModel {
    private static LimitedTimeFragmentModel musicModel;
    private TaoBaoKeService mApiService;

    public LimitedTimeFragmentModel(Context context) {
        mApiService = RetrofitManager.getInstance().getRetrofitService(TaoBaoKeService.class);
    }

    /**
     * Both getInstance overloads share the one static instance, so whichever runs first creates it
     * and every later call gets that same object, whatever arguments it passes.
     */
    public static LimitedTimeFragmentModel getInstance(Context context) {
        if (musicModel == null) {
            musicModel = new LimitedTimeFragmentModel(context);
        }
        return musicModel;
    }

    public LimitedTimeFragmentModel(Context context, int id) {
        mApiService =  RetrofitManager.getInstance().getRetrofitService(TaoBaoKeService.class);
    }

    public static LimitedTimeFragmentModel getInstance(Context context, int id) {
        if (musicModel == null) {
            musicModel = new LimitedTimeFragmentModel(context,id);
        }
        return  musicModel;
    }

    public Observable<BaseResponse<List<LimitedTimeBean>>> getData(String hour_type, String user_id,String user_channel_id){
        // The three request values are put into the same map that holds the common parameters, so
        // a common parameter with the same key would be replaced.
        Map<String,Object> mapParams= NetTool.getCommonParams();
        mapParams.put("user_id", user_id);
        mapParams.put("user_channel_id", user_channel_id);
        mapParams.put("hour_type", hour_type);
        return mApiService.getLimitTimeGoods(mapParams);
    }
}
