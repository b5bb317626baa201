/*
 * Builds high-commission requests. getData starts from the shared common parameters, adds the user
 * id, channel id, type and page, and returns the TaoBaoKeService Observable without subscribing to
 * it. One instance is created lazily and then shared; neither constructor keeps its Context or int
 * argument.
 */
package com.soltarel.www.test;

import android.content.Context;

import com.selnono.ugo.engine.tools.NetTool;
import com.soltarel.www.api.TaoBaoKeService;
import com.soltarel.www.bean.ProductModel;
import com.soltarel.www.common.https.BasePageResponse;
import com.soltarel.www.common.https.RetrofitManager;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class HighCommissionModel {
    private TaoBaoKeService mApiService = RetrofitManager.getInstance().getRetrofitService(TaoBaoKeService.class);
    /**
     * Whichever getInstance overload runs first creates the instance. Later calls return that same
     * instance whatever their arguments.
     */
    private static HighCommissionModel musicModel;
    public HighCommissionModel(Context context) {
    }

    public static HighCommissionModel getInstance(Context context) {
        if (musicModel == null) {
            musicModel = new HighCommissionModel(context);
        }
        return musicModel;
    }

    public static HighCommissionModel getInstance(Context context, int i) {
        if (musicModel == null) {
            musicModel = new HighCommissionModel(context, i);
        }
        return musicModel;
    }

    public HighCommissionModel(Context context, int i) {
    }

    public Observable<BasePageResponse< List<ProductModel>>> getData(String type, String page,
                                                                     String id, String user_channel_id) {
        // put replaces any common parameter that already has one of these four keys.
        Map<String, Object> params = NetTool.getCommonParams();
        params.put("user_id", id);
        params.put("user_channel_id", user_channel_id);
        params.put("type", type);
        params.put("page", page);
        return mApiService.getHighCommission(params);
    }
}
