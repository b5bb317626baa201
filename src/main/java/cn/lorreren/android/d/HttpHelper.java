/*
 * Sends form-encoded HTTP POST requests and builds the profile URL. post turns a string map into a
 * UTF-8 form body and sends it through one lazily built client that all callers share. It returns
 * the body of a 200 response as a string, or null for any other status or failure. getClient
 * builds that client once under the class lock, with a thread-safe connection pool, fixed
 * time-outs and no proxy.
 */
package cn.lorreren.android.d;

import cn.lorreren.android.FMAgent;
import cn.lorreren.android.e.Config;
import cn.lorreren.android.e.Logger;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnRouteParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

public final class HttpHelper {
    private static final String tag = "HttpHelper";
    private static final int CONNECT_TIMEOUT = 5000;
    private static final int READ_TIMEOUT = 5000;
    /**
     * Built once by getClient and reused by every post; it stays null until the first successful
     * build.
     */
    private static HttpClient httpClient;
    
    /**
     * Errors are logged, never thrown: a null map, a non-String key or value, or any I/O failure
     * makes post return null.
     */
    public static final String post(String url, Map data) {
        String responseContent = null;
        try {
            HttpPost httpost = new HttpPost(toUri(url));
            List nvps = new ArrayList();
            Set keys = data.keySet();
            for (Iterator i = keys.iterator(); i.hasNext();) {
                String key = (String) i.next();
                String value = (String) data.get(key);
                nvps.add(new BasicNameValuePair(key, value));
            }
            // Keys and values are encoded as UTF-8 form fields, giving a body such as a=1&b=2.
            httpost.setEntity(new UrlEncodedFormEntity(nvps, HTTP.UTF_8));

            HttpClient client = getClient();
            HttpResponse httpResponse = client.execute(httpost);
            InputStream instream = null;
            InputStreamReader reader = null;
            try {
                // Only exactly 200 counts as success; any other code, including other 2xx codes,
                // leaves the result null.
                if (httpResponse.getStatusLine().getStatusCode() == 200) {
                    instream = httpResponse.getEntity().getContent();
                    // No charset is given, so the body is decoded with the platform default
                    // charset, whatever the response declares.
                    reader = new InputStreamReader(instream);
                    StringBuilder body = new StringBuilder();
                    char[] tmp = new char[64];
                    int l;
                    while ((l = reader.read(tmp)) != -1) {
                        body.append(tmp, 0, l);
                    }
                    responseContent = body.toString();
                } else {
                    httpost.abort();
                }
            } catch (Exception e) {
                httpost.abort();
                Logger.logDebug(tag, "网络连接失败！");
                if (Logger.errorEnabled)
                    e.printStackTrace();
            } finally {
                if (instream != null) {
                    instream.close();
                }

                if (reader != null) {
                    reader.close();
                }
                // Runs on every path once execute has returned, draining the entity. An exception
                // thrown here reaches the outer catch, so post returns null even if the body was
                // read.
                httpResponse.getEntity().consumeContent();
            }

        } catch (Exception e) {
            Logger.logDebug(tag, "post请求执行失败！");
            if (Logger.errorEnabled)
                e.printStackTrace();
            responseContent = null;
        }
        return responseContent;
    }

    /**
     * Picks the production or test endpoint by s and lets Config.host swap its scheme and host. It
     * then appends the partner, bundle and version values without URL-encoding them.
     */
    public static String getProfileUrl(boolean s) {
        StringBuilder profileUrl = new StringBuilder();
        if(s) {
            profileUrl.append(Config.host("https://fp.profile-service.example/android/profile.json?partner="));
        } else {
            profileUrl.append(Config.host("https://fptest.profile-service.example/android/profile.json?partner="));
        }                
        profileUrl.append(FMAgent.partnerId).append("&bundle=").append(FMAgent.bundleId).append("&version=").append(FMAgent.getVersion());
        return profileUrl.toString();
    }

    /**
     * Parses through java.net.URL first, so only protocols that URL knows get through. On either
     * failure it logs and returns null.
     */
    private static URI toUri(String url) {
        URI uri = null;
        try {
            uri = new URL(url).toURI();
        } catch (MalformedURLException e) {
            Logger.logDebug(tag, "URL转化失败1！");
            if (Logger.errorEnabled)
                e.printStackTrace();
        } catch (URISyntaxException e) {
            Logger.logDebug(tag, "URL转化失败2！");
            if (Logger.errorEnabled)
                e.printStackTrace();
        }
        return uri;
    }

    private static synchronized HttpClient getClient() {
        if (httpClient == null) {
            try {
                HttpParams httpParams = new BasicHttpParams();
                HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
                HttpProtocolParams.setContentCharset(httpParams, HTTP.UTF_8);
                HttpProtocolParams.setUseExpectContinue(httpParams, true);

                // The pool allows 100 connections in total, and a request waits at most 5 seconds
                // for a free one.
                ConnManagerParams.setMaxTotalConnections(httpParams, 100);
                ConnManagerParams.setTimeout(httpParams, 5 * 1000);

                // Both the TCP connect and each socket read give up after 5 seconds.
                HttpConnectionParams.setConnectionTimeout(httpParams, CONNECT_TIMEOUT);
                HttpConnectionParams.setSoTimeout(httpParams, READ_TIMEOUT);

                SchemeRegistry schReg = new SchemeRegistry();

                schReg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));

                schReg.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));

                ClientConnectionManager conn = new ThreadSafeClientConnManager(httpParams, schReg);
                httpClient = new DefaultHttpClient(conn, httpParams);
                // A DEFAULT_PROXY equal to ConnRouteParams.NO_HOST is read as no proxy, so the
                // client connects directly.
                HttpHost proxy = new HttpHost(ConnRouteParams.NO_HOST);

                httpClient.getParams().setParameter(ConnRouteParams.DEFAULT_PROXY, proxy);
            } catch (Exception e) {
                Logger.logDebug(tag, "ttpClient配置异常！");
                if (Logger.errorEnabled)
                    e.printStackTrace();
                // The fallback client has default settings and is not stored, so the next call
                // tries the full build again.
                return new DefaultHttpClient();
            }
        }
        return httpClient;
    }
}
