package com.soltarel.www.mvp.model;

import android.content.Context;

import com.selnono.ugo.engine.tools.NetTool;
import com.soltarel.www.api.TaoBaoKeService;
import com.soltarel.www.bean.MemberModel;
import com.soltarel.www.common.https.BaseResponse;
import com.soltarel.www.common.https.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Membership: the member page and the upgrade order.
 */
public class MemberModule {
    /**
     * The single instance, made on the first getInstance call.
     */
    private static MemberModule instance;
    private final TaoBaoKeService mApiService;

    private MemberModule(Context context) {
        mApiService = RetrofitManager.getInstance().getRetrofitService(TaoBaoKeService.class);
    }

    /**
     * Later calls return the first instance.
     */
    public static MemberModule getInstance(Context context) {
        if (instance == null) {
            instance = new MemberModule(context);
        }
        return instance;
    }

    /**
     * Only the common parameters with uid and channel are sent.
     */
    public Observable<BaseResponse<MemberModel>> getMemberPage(String uid, String channel) {
        return mApiService.getMemberPage(NetTool.getCommonParams(uid, channel));
    }

    /**
     * Opens an unpaid upgrade order for the user. The answer is a BaseResponse of ApplyModel, typed
     * raw: its caller composes it with transformers typed for ApplyModel.
     */
    @SuppressWarnings("rawtypes")
    public Observable upgradeApply(String uid, String channel) {
        return mApiService.upgradeApply(NetTool.getCommonParams(uid, channel));
    }
}
