/*
 * Builds the article screen's request by taking NetTool's common parameter map, adding user_id and
 * user_channel_id, and returning the TaoBaoKeService Observable. One instance is cached in a
 * static field that both getInstance overloads share, and whichever overload runs first creates
 * it.
 */
package com.soltarel.www.test;

import android.content.Context;

import com.selnono.ugo.engine.tools.NetTool;
import com.soltarel.www.api.TaoBaoKeService;
import com.soltarel.www.common.https.BaseResponse;
import com.soltarel.www.common.https.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

public class DarenshuoModel {
    /**
     * Obtained from RetrofitManager as a TaoBaoKeService in both constructors.
     */
    private TaoBaoKeService mApiService;

    /**
     * Once this is set, later getInstance calls return the same object whatever context or int
     * they pass.
     */
    private static DarenshuoModel musicModel;

    public DarenshuoModel(Context context) {
        mApiService = RetrofitManager.getInstance().getRetrofitService(TaoBaoKeService.class);
    }

    public static DarenshuoModel getInstance(Context context) {
        if (musicModel == null) {
            musicModel = new DarenshuoModel(context);
        }
        return musicModel;
    }

    public static DarenshuoModel getInstance(Context context, int i) {
        if (musicModel == null) {
            musicModel = new DarenshuoModel(context, i);
        }
        return musicModel;
    }

    public DarenshuoModel(Context context, int i) {
        mApiService = RetrofitManager.getInstance().getRetrofitService(TaoBaoKeService.class);
    }

    public Observable<BaseResponse<DarenshuoBean>> getDarenshuoData(String user_id, String user_channel_id) {
        // Map.put means a user_id or user_channel_id already in the common parameters is replaced
        // by the values passed here.
        Map<String, Object> params = NetTool.getCommonParams();
        params.put("user_id", user_id);
        params.put("user_channel_id", user_channel_id);
        return mApiService.getDarenshuo(params);
    }
}
