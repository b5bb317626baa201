package com.soltarel.www.mvp.model;

import android.content.Context;

import com.selnono.ugo.engine.tools.NetTool;
import com.soltarel.www.api.TaoBaoKeService;
import com.soltarel.www.bean.NavModel;
import com.soltarel.www.common.https.BaseResponse;
import com.soltarel.www.common.https.RetrofitManager;

import io.reactivex.Observable;

import java.util.List;

public class MainModel {
    private static MainModel instance;
    private final TaoBaoKeService mApiService;

    private MainModel(Context context) {
        mApiService = RetrofitManager.getInstance().getRetrofitService(TaoBaoKeService.class);
    }

    public static MainModel getInstance(Context context) {
        if (instance == null) {
            instance = new MainModel(context);
        }
        return instance;
    }

    /** The bottom tabs. */
    public Observable<BaseResponse<List<NavModel>>> getViewNav() {
        return mApiService.getViewNav(NetTool.getCommonParams());
    }
}
