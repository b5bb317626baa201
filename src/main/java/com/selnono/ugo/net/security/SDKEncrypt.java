/*
 * Builds the encrypted request envelope. newSecureParam draws a fresh random AES key and IV, and
 * encrypt seals them with the embedded RSA server key and seals the plaintext with AES-CBC under
 * them. The same SecureParam has to be kept for SDKDecrypt to read the answer, so one is made per
 * request and passed to both.
 */
package com.selnono.ugo.net.security;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Request encryption of the mall API: the payload is the request's AES key and IV, RSA-encrypted
 * with the server's public key, then "." and the request AES/CBC-encrypted, both in Base64.
 */
public class SDKEncrypt {
    /**
     * An RSA public key in Base64 X.509 form, parsed again on every encrypt.
     */
    private static final String SERVER_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA0mofvdXcBttD0spTY6MONEWTB9qLrtqyJxvZUaILKrILrJHYEbaxG2F/BCZRvTiiK2c//OUwk/QP1pQ9aksTocpZhcp1SqL8iB9zGtNJKslIc/FdsyqXLd/iwV2RtAnv3pYJWCUpxux0w/MfdHaKYbxoOz5zMvugWzjExEDLBKy/jbLpmaQIpBwjJG7w8prnZrZxuBlzHlJxTEI1+0P4FUSh3hTOAgIpJIlivsZZ7ZWkxaNrxxw2z1tUhsw/u0D2f40rJv4hymnTGZQb5UJFXMqPntpvouKH4gpzwl1JEAmPtxvugCfMv7iSsWg7pfYZXPvPuwoLoapnCwnSyjYXuQIDAQAB";
    /**
     * One SecureRandom serves every newSecureParam call.
     */
    private static final SecureRandom random = new SecureRandom();

    public static SecureParam newSecureParam() {
        // 16 bytes gives an AES-128 key and matches the 16-byte block size that CBC needs for its
        // IV.
        byte[] key = new byte[16];
        byte[] iv = new byte[16];
        random.nextBytes(key);
        random.nextBytes(iv);
        return new SecureParam(key, iv);
    }

    public static String encrypt(String plain, SecureParam param) throws Exception {
        PublicKey serverKey = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(SERVER_PUBLIC_KEY, Base64.NO_WRAP)));
        // PKCS#1 padding allows at most the key length in bytes minus 11, so the 32-byte block
        // fits any key of at least 43 bytes (344 bits).
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.ENCRYPT_MODE, serverKey);
        // The layout is the key in bytes 0 to 15 and the IV in bytes 16 to 31.
        byte[] keyAndIv = new byte[32];
        System.arraycopy(param.key, 0, keyAndIv, 0, 16);
        System.arraycopy(param.iv, 0, keyAndIv, 16, 16);
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(param.key, "AES"), new IvParameterSpec(param.iv));
        // NO_WRAP keeps newlines out, and '.' is not a Base64 character, so the two halves split
        // cleanly at the dot. Because PKCS5 padding rounds the plaintext up to whole blocks, a
        // 20-byte plaintext becomes 32 bytes of ciphertext, or 44 Base64 characters.
        return Base64.encodeToString(rsa.doFinal(keyAndIv), Base64.NO_WRAP) + "."
                + Base64.encodeToString(aes.doFinal(plain.getBytes("UTF-8")), Base64.NO_WRAP);
    }
}
