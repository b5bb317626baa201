/*
 * Sends POST requests and wraps each reply in a BaseResponse. Each endpoint method pairs a
 * transaction code with a service name. The private submit builds a Request through DeviceUtil,
 * and the public submit encrypts its body with SDKEncrypt when signing is on, then posts it.
 * getResponse reads the body only on HTTP 200, and dealResponseResult decrypts a "payload" field
 * with the keys held on the Request. sendFile posts a multipart form with text parameters and
 * photo bytes, and it returns the reply undecrypted. Failures become BaseResponses built from
 * fixed JSON: code 900002 for connection errors and 900006 for request-building errors.
 */
package com.lorritor.net;

import android.content.Context;

import com.lorritor.module.BaseResponse;
import com.lorritor.security.SDKDecrypt;
import com.lorritor.security.SDKEncrypt;
import com.lorritor.util.Constants;
import com.lorritor.util.DebugLog;
import com.lorritor.util.DeviceUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.json.JSONException;
import org.json.JSONObject;

public enum NetUtil {

    INSTANCE;

    /**
     * 150000 ms, or 150 seconds, used for both the connect timeout and the read timeout.
     */
    private final int TIME_OUT = 150000;

    public BaseResponse sendFile(byte[] buf, Map<String, String> params) {

        // A random UUID boundary makes it very unlikely that the delimiter appears inside a field
        // value or the photo bytes.
        String boundary = UUID.randomUUID().toString();
        try {
            URL url = new URL(Constants.getRequestUrl("photoup"));
            DebugLog.e("url:" + url);
            // SSL
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, null, null);
            // This sets the process-wide default factory, so it applies to every
            // HttpsURLConnection opened afterwards, not only this one. It must run before
            // openConnection so the new connection picks it up.
            HttpsURLConnection.setDefaultSSLSocketFactory(new NoSSLv3SocketFactory(sc.getSocketFactory()));
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // Streams the body in 64 KiB (65536-byte) chunks, so the photo does not have to be
            // buffered to work out a Content-Length.
            conn.setChunkedStreamingMode(1024 * 64);

            conn.setReadTimeout(TIME_OUT);
            conn.setConnectTimeout(TIME_OUT);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Charset", "utf-8");
            conn.setRequestProperty("connection", "keep-alive");
            conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);

            StringBuilder sb = new StringBuilder();

            // Each parameter becomes one text part: a boundary line, headers, a blank line, the
            // value, then CRLF. For example, "a"="1" yields "--B\r\nContent-Disposition:
            // form-data; name=\"a\"\r\n...\r\n\r\n1\r\n".
            for (Map.Entry<String, String> entry : params.entrySet()) {
                sb.append("--");
                sb.append(boundary);
                sb.append("\r\n");
                sb.append("Content-Disposition: form-data; name=\"").append(entry.getKey())
                        .append("\"");
                sb.append("\r\n");
                sb.append("Content-Type: text/plain; charset=").append("utf-8");
                sb.append("\r\n");
                sb.append("Content-Transfer-Encoding: 8bit").append("\r\n");
                sb.append("\r\n");
                sb.append(entry.getValue());
                sb.append("\r\n");
            }

            DataOutputStream outStream = new DataOutputStream(conn.getOutputStream());
            outStream.write(sb.toString().getBytes());
            OutputStream outputStream = conn.getOutputStream();
            DataOutputStream dos = new DataOutputStream(outputStream);

            StringBuilder split = new StringBuilder();
            split.append("--").append(boundary).append("\r\n");

            // The photo goes last, as a binary part whose field name and file name are both
            // buf_photo.
            split.append("Content-Disposition: form-data; name=\"buf_photo\"; "
                    + "filename=\"buf_photo\"").append("\r\n");
            split.append("Content-Type: application/octet-stream; charset=").append("utf-8")
                    .append("\r\n").append("\r\n");
            dos.write(split.toString().getBytes());
            dos.write(buf, 0, buf.length);
            /* 写入图片数据后的结束换行 */
            dos.write("\r\n".getBytes());

            // The closing boundary with a trailing "--" marks the end of the multipart body, and
            // no part may follow it.
            dos.write(("--" + boundary + "--\r\n").getBytes());
            dos.flush();
            // Passing a null request makes dealResponseResult return the raw text without trying
            // to decrypt it.
            return getResponse(conn, null);
        } catch (IOException e) {
            DebugLog.e(e.toString());
        } catch (NoSuchAlgorithmException e) {
            DebugLog.e(e.toString());
        } catch (KeyManagementException e) {
            DebugLog.e(e.toString());
        }
        // This fallback is reached only after one of the exceptions above has been caught and
        // logged.
        return new BaseResponse("{'ret_code':'900002','ret_msg':'\u670d\u52a1\u5668\u8fde\u63a5\u5931\u8d25!'}");
    }


    private BaseResponse getResponse(HttpURLConnection conn, Request request) throws IOException {
        // getResponseCode completes the request and reads the status line.
        int code = conn.getResponseCode();
        if (code == 200) {
            InputStream is = conn.getInputStream();
            try {
                return dealResponseResult(is, request);
            } finally {
                // The stream is closed in finally, even if reading the result fails.
                is.close();
            }
        } else {
            // Any non-200 status gives a response built from an empty string; the status code and
            // message are only logged.
            BaseResponse response = new BaseResponse("");
            DebugLog.e("http_code : " + code + " -- " + conn.getResponseMessage());
            return response;
        }
    }

    public BaseResponse submit(Request request, boolean isSign) throws IOException {
        String requestBody = request.body;
        DebugLog.e("reqBody:" + request.body);
        // If encryption throws, the stack trace is printed and the unencrypted body is sent
        // instead.
        if (isSign) {
            try {
                requestBody = SDKEncrypt.encrypt(request);
            } catch (Exception e) {
                e.printStackTrace();
            }
            DebugLog.e("signedBody:" + requestBody);
        }
        DebugLog.e("url:" + request.url);
        // A malformed URL throws MalformedURLException, an IOException, which propagates to the
        // caller.
        URL url = new URL(request.url);
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, null, null);
            HttpsURLConnection.setDefaultSSLSocketFactory(new NoSSLv3SocketFactory(sc.getSocketFactory()));
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.setReadTimeout(TIME_OUT);
            con.setConnectTimeout(TIME_OUT);
            con.setDoInput(true);
            con.setDoOutput(true);
            con.setRequestMethod("POST");
            con.setUseCaches(false);
            byte[] bodyBytes = requestBody.getBytes();
            // A fixed-length mode disables chunking and requires exactly bodyBytes.length bytes to
            // be written, which the next line does.
            con.setFixedLengthStreamingMode(bodyBytes.length);
            con.getOutputStream().write(bodyBytes);
            // The request is passed along so its keys can decrypt the reply.
            return getResponse(con, request);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return BaseResponse.createResponse("{'ret_code':'900002','ret_msg':'\u670d\u52a1\u5668\u8fde\u63a5\u5931\u8d25!'}",
                    e.getMessage());
        } catch (KeyManagementException e) {
            e.printStackTrace();
            return BaseResponse.createResponse("{'ret_code':'900002','ret_msg':'\u670d\u52a1\u5668\u8fde\u63a5\u5931\u8d25!'}",
                    e.getMessage());
        }
    }

    public BaseResponse submit(Request request) throws IOException {
        // The one-argument form always encrypts the body.
        return submit(request, true);
    }

    public BaseResponse dealResponseResult(InputStream is, Request request) {
        ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        try {
            // Reads until end of stream; a read error ends the call as a failed connection, not
            // with the bytes read so far.
            while ((len = is.read(buffer)) != -1) {
                arrayOutputStream.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return BaseResponse.createResponse("{'ret_code':'900002','ret_msg':'\u670d\u52a1\u5668\u8fde\u63a5\u5931\u8d25!'}",
                    e.getMessage());
        }
        // Bytes are decoded with the platform default charset.
        String resultData = new String(arrayOutputStream.toByteArray());
        DebugLog.e("resultData:" + resultData);

        // Without a request there are no keys, so the text is returned unchanged.
        if (request == null) {
            return new BaseResponse(resultData);
        }
        try {
            JSONObject jo = new JSONObject(resultData);
            String decryData;
            // Only a JSON object with a "payload" field is decrypted; any other JSON object is
            // returned as received.
            if (jo.has("payload")) {
                resultData = jo.optString("payload");
                // Decryption uses the hmacKey, aesKey and nonce held on the Request, so they must
                // be the values that go with the request that was sent.
                decryData = SDKDecrypt.decryptSimple(resultData, request.hmacKey, request.aesKey, request.nonce);
                DebugLog.e("decryptData:" + decryData);
                resultData = decryData;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A reply that is not a JSON object becomes a response with an empty body.
            resultData = "";
        }

        return new BaseResponse(resultData);
    }

    private BaseResponse submit(Context context, String params, String tCode, String service) {
        BaseResponse response;
        try {
            // DeviceUtil builds the URL and body from the parameters, transaction code and service
            // name. A JSONException from it becomes code 900006 with the exception message.
            Request request = DeviceUtil.INSTANCE.createRequest(context, params, tCode, service);
            return submit(request);
        } catch (IOException e) {
            DebugLog.e("error : " + e.getMessage());
            response = BaseResponse
                    .createResponse("{'ret_code':'900002','ret_msg':'\u670d\u52a1\u5668\u8fde\u63a5\u5931\u8d25!'}",
                            e instanceof SocketTimeoutException ? "\u8bfb\u53d6\u54cd\u5e94\u8d85\u65f6" : e.getMessage());
        } catch (JSONException e) {
            DebugLog.e("error : " + e.getMessage());
            response = BaseResponse
                    .createResponse("{'ret_code':'900006','ret_msg':'\u5546\u6237\u8bf7\u6c42\u53c2\u6570\u6821\u9a8c\u9519\u8bef[%s]'}",
                            e.getMessage());
        }
        return response;
    }

    public BaseResponse uploadBankCardFront(Context context, String data) {
        // The transaction codes are not unique per service: 1008 serves both superrealauth and
        // superAuthNoID, and 1012 serves both simplesuperrealauth and sectionalchargesimpleauth.
        return submit(context, data, "3006", "bankcardinfoOcr");
    }

    public BaseResponse uploadFront(Context context, String data) {
        return submit(context, data, "1009", "idcardinfopre");
    }

    public BaseResponse uploadBack(Context context, String data) {
        return submit(context, data, "1010", "idcardinfoOcr");
    }

    public BaseResponse superAuth(Context context, String data) {
        return submit(context, data, "1008", "superrealauth");
    }

    public BaseResponse superAuthApart(Context context, String data) {
        return submit(context, data, "1008", "superAuthNoID");
    }

    public BaseResponse simpleAuth(Context context, String data) {
        return submit(context, data, "1012", "simplesuperrealauth");
    }

    public BaseResponse simpleAuthUser(Context context, String data) {
        return submit(context, data, "1016", "identityauthquery");
    }

    public BaseResponse authUserByPhoto(Context context, String data) {
        return submit(context, data, "1023", "video_faceauth");
    }

    public BaseResponse uploadUserVideo(Context context, String data) {
        return submit(context, data, "1024", "video_upload");
    }

    public BaseResponse simpleAuthSeparate(Context context, String data) {
        return submit(context, data, "1012", "sectionalchargesimpleauth");
    }

    public BaseResponse superIdentify(Context context, String data) {
        return submit(context, data, "1011", "livingfacerealauth");
    }

    public BaseResponse superIdentifySpecial(Context context, String data) {
        return submit(context, data, "1018", "simplefacecompare");
    }

    public BaseResponse superPhoto(Context context, String data) {
        return submit(context, data, "1013", "simplesuperauthphoto");
    }

    public BaseResponse authID(Context context, String data) {
        return submit(context, data, "1022", "identityauthsdk");
    }

    public BaseResponse idSingleRecognition(Context context, String data) {
        return submit(context, data, "1021", "idcardsingleocr");
    }

}
