/*
 * Retrofit service with a single POST endpoint; encoded = true keeps slashes in path unescaped,
 * and both the JSON body and the ServerResponse reply go through the fastjson converter.
 */
package com.selnono.ugo.net.retrofit;

import com.alibaba.fastjson.JSONObject;
import com.selnono.ugo.net.model.ServerResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface AppServer {
    @POST("{path}")
    Observable<ServerResponse> post(@Path(value = "path", encoded = true) String path, @Body JSONObject obj);
}
