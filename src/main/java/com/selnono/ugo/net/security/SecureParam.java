package com.selnono.ugo.net.security;

/**
 * One request's AES key and IV: the request is encrypted with them and so is its answer.
 */
public class SecureParam {
    final byte[] key;
    final byte[] iv;

    /**
     * Package-private, so only newSecureParam makes one. The arrays are stored as given.
     */
    SecureParam(byte[] key, byte[] iv) {
        this.key = key;
        this.iv = iv;
    }
}
