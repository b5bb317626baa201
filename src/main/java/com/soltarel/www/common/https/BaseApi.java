package com.soltarel.www.common.https;

import com.selnono.ugo.engine.constant.Constants;

/**
 * RetrofitManager reads this URL once, when it builds its single Retrofit.
 */
public class BaseApi {

    /** The mall API's base URL, ending with "/"; the same setting as the encrypted client's. */
    public static String getBaseUrl() {
        return Constants.serverBaseUrl;
    }
}
