/*
 * Builds the requests for the signed-in user's order list and profit summary on the
 * TaoBaoKeService API, each from NetTool's common parameters for the user id and channel. The
 * lazily created single instance keeps the Retrofit service proxy.
 */
package com.soltarel.www.mvp.model;

import android.content.Context;

import com.selnono.ugo.engine.tools.NetTool;
import com.soltarel.www.api.TaoBaoKeService;
import com.soltarel.www.bean.OrderModel;
import com.soltarel.www.bean.ProfitModel;
import com.soltarel.www.common.https.BaseResponse;
import com.soltarel.www.common.https.RetrofitManager;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * The user's own orders and profit.
 */
public class OrderModule {
    private static OrderModule instance;
    private final TaoBaoKeService mApiService;

    private OrderModule(Context context) {
        mApiService = RetrofitManager.getInstance().getRetrofitService(TaoBaoKeService.class);
    }

    /**
     * The first call creates the instance; later calls return it and ignore their context.
     */
    public static OrderModule getInstance(Context context) {
        if (instance == null) {
            instance = new OrderModule(context);
        }
        return instance;
    }

    /** A page of the user's orders in a state (0 all, 2 paid, 4 settled, 5 expired). */
    public Observable<BaseResponse<List<OrderModel>>> userOrder(String uid, String page, String status, String channel) {
        Map<String, Object> params = NetTool.getCommonParams(uid, channel);
        // Page and status are sent as strings, as given, so the first page of settled orders is
        // page "1" with status "4".
        params.put("page", page);
        params.put("status", status);
        return mApiService.userOrder(params);
    }

    public Observable<BaseResponse<ProfitModel>> userProfit(String uid, String channel) {
        // No fields are added to the common ones, so the user id and channel alone select the
        // profit summary.
        Map<String, Object> params = NetTool.getCommonParams(uid, channel);
        return mApiService.userProfit(params);
    }
}
