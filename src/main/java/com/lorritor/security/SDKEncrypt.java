package com.lorritor.security;

import android.util.Base64;

import com.lorritor.net.Request;

import java.security.KeyFactory;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

/**
 * Request encryption of the identity service. Each request gets its own AES key, nonce (the CBC IV)
 * and HMAC key, kept on the Request to read the answer with. The body sent is JSON: "key" the three,
 * RSA-encrypted with the service's public key; "data" the request, AES/CBC-encrypted; "sign" the
 * HMAC-SHA256 of data; each in Base64.
 */
public class SDKEncrypt {
    private static final String SERVICE_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA0V+Q2fgsReH8tUqMlZo5Im72EJlKdw4fhgeoxWhuDTUapjoxWhi/G+78JowwBGdOOkHHyzuFgoSC8mzblw+4FDO8Tn54gbxFhsCKyZfcgsN64stYTVRvRRHvgD1XYNt7Cjx0/uaqZzkyjb7j2MhkZfqpioJPhCDT5S0yoaifOYlGLOXdeF5dxM+IB0rApgIN+QP/lo/tWOxa7mNN0sFKGAEJGRAkEO+hriN3lZS0AvIcuDZsm9v0TMkDqjOae9YOoa8gF0uSoCdi1N/jyhL4Yp8qsQkQ32VVACT99IN7UOPaovnOPR/p3jDbPc74eDqI6aKLTxnOUa2/NRnvXt2tOwIDAQAB";
    private static final SecureRandom random = new SecureRandom();

    public static String encrypt(Request request) throws Exception {
        request.aesKey = randomBytes(16);
        request.nonce = randomBytes(16);
        request.hmacKey = randomBytes(32);
        byte[] keys = new byte[64];
        System.arraycopy(request.aesKey, 0, keys, 0, 16);
        System.arraycopy(request.nonce, 0, keys, 16, 16);
        System.arraycopy(request.hmacKey, 0, keys, 32, 32);

        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(SERVICE_PUBLIC_KEY, Base64.NO_WRAP))));
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(request.aesKey, "AES"), new IvParameterSpec(request.nonce));
        byte[] data = aes.doFinal(request.body.getBytes("UTF-8"));
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(request.hmacKey, "HmacSHA256"));

        JSONObject body = new JSONObject();
        body.put("key", Base64.encodeToString(rsa.doFinal(keys), Base64.NO_WRAP));
        body.put("data", Base64.encodeToString(data, Base64.NO_WRAP));
        body.put("sign", Base64.encodeToString(mac.doFinal(data), Base64.NO_WRAP));
        return body.toString();
    }

    private static byte[] randomBytes(int size) {
        byte[] bytes = new byte[size];
        random.nextBytes(bytes);
        return bytes;
    }
}
