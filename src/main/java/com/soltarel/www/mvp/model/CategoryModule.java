/*
 * Fetches the category tree from the TaoBaoKeService Retrofit API as an RxJava Observable, sending
 * NetTool's common parameters built from the user id and channel. One instance is created lazily
 * and then reused, and it holds the service proxy.
 */
package com.soltarel.www.mvp.model;

import android.content.Context;

import com.selnono.ugo.engine.tools.NetTool;
import com.soltarel.www.api.TaoBaoKeService;
import com.soltarel.www.bean.CategoryModel;
import com.soltarel.www.common.https.BaseResponse;
import com.soltarel.www.common.https.RetrofitManager;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * The category tree.
 */
public class CategoryModule {
    private static CategoryModule instance;
    private final TaoBaoKeService mApiService;

    private CategoryModule(Context context) {
        mApiService = RetrofitManager.getInstance().getRetrofitService(TaoBaoKeService.class);
    }

    /**
     * The first call creates the instance; later calls return it, and the context they pass has no
     * effect.
     */
    public static CategoryModule getInstance(Context context) {
        if (instance == null) {
            instance = new CategoryModule(context);
        }
        return instance;
    }

    /**
     * The request carries only the common parameters for this user and channel, with no extra
     * fields, and the list comes back wrapped in a BaseResponse.
     */
    public Observable<BaseResponse<List<CategoryModel>>> getCategoryData(String uid, String channel) {
        Map<String, Object> params = NetTool.getCommonParams(uid, channel);
        return mApiService.getCategoryData(params);
    }
}
