/*
 * Builds the two share-material requests of the TaoBaoKeService API from NetTool's common
 * parameters for the user id and channel. Articles page by an int page number, while recommended
 * products send a cursor string under the same "page" key.
 */
package com.soltarel.www.mvp.model;

import android.content.Context;

import com.selnono.ugo.engine.tools.NetTool;
import com.soltarel.www.api.TaoBaoKeService;
import com.soltarel.www.bean.ArticleModel;
import com.soltarel.www.bean.ProductRecommendModel;
import com.soltarel.www.common.https.BasePageResponse;
import com.soltarel.www.common.https.BaseResponse;
import com.soltarel.www.common.https.RetrofitManager;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * The circle's share materials: articles of a kind, and recommended products.
 */
public class SkillModule {
    private static SkillModule instance;
    private final TaoBaoKeService mApiService;

    private SkillModule(Context context) {
        mApiService = RetrofitManager.getInstance().getRetrofitService(TaoBaoKeService.class);
    }

    /**
     * The first call creates the instance; later calls return it and ignore their context.
     */
    public static SkillModule getInstance(Context context) {
        if (instance == null) {
            instance = new SkillModule(context);
        }
        return instance;
    }

    /** A page of share materials of a kind (1 for newcomers, 2 marketing). */
    public Observable<BaseResponse<List<ArticleModel>>> shareAticle(int type, int page, String uid, String channel) {
        Map<String, Object> params = NetTool.getCommonParams(uid, channel);
        // Type and page are put in as boxed ints, so type 2 with page 1 asks for the first page of
        // marketing materials.
        params.put("type", type);
        params.put("page", page);
        return mApiService.shareAticle(params);
    }

    /** A page of recommended products to share, at the cursor. */
    public Observable<BasePageResponse<List<ProductRecommendModel>>> getShareTaoBao(String cursor, String uid, String channel) {
        Map<String, Object> params = NetTool.getCommonParams(uid, channel);
        // The cursor string goes under "page", the same key the article list uses for its int page
        // number, so the server reads both from one field.
        params.put("page", cursor);
        return mApiService.getShareTaoBao(params);
    }
}
