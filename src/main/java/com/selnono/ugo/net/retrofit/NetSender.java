/*
 * Singleton that sends encrypted JSON requests and turns the replies into typed BaseResponse
 * objects. The constructor builds two Retrofit services on the same base URL: a plain one, and one
 * whose client also gzips request bodies. send merges the request's fields with the common
 * parameters, URL-encodes string values, encrypts the result with a fresh SecureParam and posts it
 * as a payload field. The map step then uses that same SecureParam to decrypt the reply's data and
 * parse it into the requested class.
 */
package com.selnono.ugo.net.retrofit;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selnono.ugo.engine.constant.Constants;
import com.selnono.ugo.net.BaseParams;
import com.selnono.ugo.net.interceptor.GzipRequsetInterceptor;
import com.selnono.ugo.net.model.ServerResponse;
import com.selnono.ugo.net.model.request.BaseRequest;
import com.selnono.ugo.net.model.response.BaseResponse;
import com.selnono.ugo.net.security.SDKDecrypt;
import com.selnono.ugo.net.security.SDKEncrypt;
import com.selnono.ugo.net.security.SecureParam;
import com.selnono.ugo.tool.DebugLog;
import com.soltarel.www.UApplication;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.fastjson.FastJsonConverterFactory;

/**
 * 消息发送对象
 * 
 */

public class NetSender {

	private AppServer appServer;

	private AppServer gzipAppServer;
	
	/**
	 * The holder class is loaded on the first getInstance call, so the instance is built lazily
	 * and only once, under the JVM's class-initialisation lock.
	 */
	private static class SingletonHolder{
		private static final NetSender instance = new NetSender();
	}
	public static NetSender getInstance(){
		return SingletonHolder.instance;
	}
	private NetSender(){
		//启动okHttp Client
		OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
		httpClientBuilder.connectTimeout(30L, TimeUnit.SECONDS)
		.readTimeout(30L, TimeUnit.SECONDS);
		OkHttpClient httpClient = httpClientBuilder.build();

		//启动添加了Log拦截器的Client
		HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
		httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

		// newBuilder shares the base client's connection pool and timeouts, so both services reuse
		// the same connections.
		OkHttpClient loggingClient = httpClient.newBuilder()
				.addInterceptor(httpLoggingInterceptor).build();
		
		Retrofit retrofit = new Retrofit.Builder()
				.client(loggingClient)
				.addConverterFactory(FastJsonConverterFactory.create())
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.baseUrl(Constants.serverBaseUrl)
				.build();
		appServer = retrofit.create(AppServer.class);//创建原始的无压缩的请求
		
		//启动GZIP压缩客户端
		GzipRequsetInterceptor gzipRequsetInterceptor = new GzipRequsetInterceptor();
		// The gzip interceptor is added after the logging one, so the log sees each request before
		// it is compressed.
		OkHttpClient gzipHttpClient = loggingClient.newBuilder()
				.addInterceptor(gzipRequsetInterceptor).build();
		retrofit = new Retrofit.Builder().client(gzipHttpClient)
				.addConverterFactory(FastJsonConverterFactory.create())
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.baseUrl(Constants.serverBaseUrl)
				.build();
		gzipAppServer = retrofit.create(AppServer.class);//创建GZIP压缩的请求
	}
	
	/**
	 * 发送请求——不压缩参数
	 * @param path 接口路径
	 * @param requestData 请求数据
	 * @param cls 返回数据
	 */
	public <T> Observable<BaseResponse<T>> sendPlain(String path, BaseRequest requestData, Class<T> cls) {
		return send(appServer, path, requestData, cls);
	}

	/**
	 * 发送请求——GZIP压缩参数——加密
	 * @param path 接口路径
	 * @param requestData 请求数据
	 * @param cls 返回数据
	 */
	public <T> Observable<BaseResponse<T>> sendGzip(String path, BaseRequest requestData, Class<T> cls) {

		return send(gzipAppServer, path, requestData, cls);
	}

	/**
	 * 发送请求
	 * @param appServer 发送对象
	 * @param path 接口路径
	 * @param requestData 请求数据
	 * @param cls 返回数据
	 */
	public <T> Observable<BaseResponse<T>> send(AppServer appServer, String path, BaseRequest requestData, final Class<T> cls) {

		final JSONObject params = buildParams(requestData);
		JSONObject encodePots = encodeValues(params);
		
		//组装、加密参数
		final SecureParam secureParam = SDKEncrypt.newSecureParam();
		String payload = "";

		try {
			// If encryption throws, the exception is only printed and the request is still sent.
			payload = SDKEncrypt.encrypt(encodePots.toJSONString(), secureParam);
		} catch (Exception e) {
			e.printStackTrace();
		}
		DebugLog.error("request: " + params);
		// Only the encrypted payload and an SDK version string go on the wire, for example
		// {"payload": "...", "ver_sdk": "1.0"}.
		JSONObject requestObj = new JSONObject();
		requestObj.put("payload", payload);
		requestObj.put("ver_sdk", "1.0");

		Observable<ServerResponse> serverResponseObservable
				= appServer.post(path, requestObj);
		return serverResponseObservable.map(new Function<ServerResponse, BaseResponse<T>>() {
			@Override
			public BaseResponse<T> apply(@NonNull ServerResponse serverResponse) throws Exception {
				if(serverResponse == null)return null;
				
				// code, msg and serverTime are copied for every reply; data is filled only for a
				// successful reply with non-null data and a non-null cls, and otherwise stays
				// null.
				BaseResponse<T> tResponse = new BaseResponse<>();
				tResponse.code = serverResponse.code;
				tResponse.msg = serverResponse.msg;
				tResponse.serverTime = serverResponse.serverTime;
				//打印返回内容
				String clsName = "";
				if (cls != null) {
					clsName = cls.getSimpleName();
				}
				DebugLog.error( clsName+ " : \n" + "code: " + tResponse.code + "\ntime: " + tResponse.serverTime + "\nmsg: " + tResponse.msg);

				if (serverResponse.isSuccess() && serverResponse.data!=null) {
					//对服务端返回的数据进行解密
					String jsonData = SDKDecrypt.decrypt(
							serverResponse.data,
							secureParam);
					DebugLog.error("data: " + jsonData);
					if (jsonData != null && cls != null) {
						// fastjson parses the decrypted JSON directly into cls, so T must be a
						// class that fastjson can build.
						tResponse.data = JSON.parseObject(jsonData, cls);
					}
				}
				return tResponse;
			}
		});
	}

	/**
	 * 构造公共参数
	 */
	private JSONObject buildParams(BaseRequest requestData) {

		JSONObject request;
		// A null request gives an empty object, so only the common parameters are sent.
		if (requestData != null) {
			// Round-tripping through JSON turns the request's public fields, including userno and
			// token, into keys.
			request = JSON
					.parseObject(JSON.toJSONString(requestData));
		} else {
			request = new JSONObject();
		}
		//添加公共参数
		request.putAll(BaseParams.getInstance(UApplication
				.getInstance()).buildParams());

		// putAll above lets a common parameter overwrite a request field that has the same key.
		return request;
	}

	/**
	 * 对参数进行url编码
	 */
	private JSONObject encodeValues(JSONObject originData) {
		// String values are URL-encoded, for example "a b&c" becomes "a+b%26c"; nested JSONObjects
		// are encoded recursively, and numbers, arrays and all other values are copied as they
		// are.
		JSONObject newData = new JSONObject();

        for (Map.Entry<String, Object> entry : (originData).entrySet()) {
			Object value = entry.getValue();
			if (value instanceof JSONObject) {
                newData.put(entry.getKey(), encodeValues((JSONObject) value));
			}else if(value instanceof String) {
                newData.put(entry.getKey(), URLEncoder.encode((String) value));
            } else {
                newData.put(entry.getKey(), entry.getValue());
            }
		}
		return newData;
	}
}
