package com.lorritor.security;

import android.util.Base64;

import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Answer decryption of the identity service: the payload is Base64 of the HMAC-SHA256 (32 bytes,
 * with the request's HMAC key) followed by the answer AES/CBC-encrypted with the request's key and
 * nonce.
 */
public class SDKDecrypt {

    /** The answer's JSON; "" when the payload is not one this request's keys made. */
    public static String decryptSimple(String payload, byte[] hmacKey, byte[] aesKey, byte[] nonce) {
        try {
            byte[] bytes = Base64.decode(payload, Base64.NO_WRAP);
            byte[] sign = Arrays.copyOfRange(bytes, 0, 32);
            byte[] data = Arrays.copyOfRange(bytes, 32, bytes.length);
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(hmacKey, "HmacSHA256"));
            if (!MessageDigest.isEqual(sign, mac.doFinal(data))) {
                return "";
            }
            Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
            aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(nonce));
            return new String(aes.doFinal(data), "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
