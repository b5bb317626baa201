package com.soltarel.www.mvp.model;

import android.content.Context;

import com.selnono.ugo.engine.tools.NetTool;
import com.soltarel.www.api.TaoBaoKeService;
import com.soltarel.www.bean.FanModel;
import com.soltarel.www.bean.TeamOrderModel;
import com.soltarel.www.bean.TeamProfitModel;
import com.soltarel.www.common.https.BaseResponse;
import com.soltarel.www.common.https.RetrofitManager;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * The user's team: its figures, its orders, and the users invited.
 */
public class TeamModule {
    /**
     * The single instance, made on the first getInstance call.
     */
    private static TeamModule instance;
    private final TaoBaoKeService mApiService;

    private TeamModule(Context context) {
        mApiService = RetrofitManager.getInstance().getRetrofitService(TaoBaoKeService.class);
    }

    /**
     * Later calls return the first instance.
     */
    public static TeamModule getInstance(Context context) {
        if (instance == null) {
            instance = new TeamModule(context);
        }
        return instance;
    }

    /**
     * The team's figures; only the common parameters with uid and channel are sent.
     */
    public Observable<BaseResponse<TeamProfitModel>> userTeamProfit(String uid, String channel) {
        return mApiService.userTeamProfit(NetTool.getCommonParams(uid, channel));
    }

    /** A page of the team's orders of a platform (1 Taobao, 2 JD, 3 PDD) in a pay state (0 all). */
    public Observable<BaseResponse<List<TeamOrderModel>>> userTeamOrder(int type, int payStatus, int page, String uid, String channel) {
        Map<String, Object> params = NetTool.getCommonParams(uid, channel);
        // type, pay_status and page all go as ints, with the codes listed above.
        params.put("type", type);
        params.put("pay_status", payStatus);
        params.put("page", page);
        return mApiService.userTeamOrder(params);
    }

    /** A page of the users the user invited. */
    public Observable<BaseResponse<List<FanModel>>> userFans(int page, String uid, String channel) {
        // page goes as an int.
        Map<String, Object> params = NetTool.getCommonParams(uid, channel);
        params.put("page", page);
        return mApiService.userFans(params);
    }
}
