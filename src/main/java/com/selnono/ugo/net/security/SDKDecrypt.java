package com.selnono.ugo.net.security;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Answer decryption of the mall API: the data is AES/CBC-encrypted, in Base64, with the request's
 * key and IV.
 */
public class SDKDecrypt {

    public static String decrypt(String cipherText, SecureParam param) throws Exception {
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Needs the same key and IV as the request. With another request's param, decryption
        // usually fails on the padding.
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(param.key, "AES"), new IvParameterSpec(param.iv));
        // NO_WRAP matches the encoder. The plaintext is read as UTF-8.
        return new String(aes.doFinal(Base64.decode(cipherText, Base64.NO_WRAP)), "UTF-8");
    }
}
