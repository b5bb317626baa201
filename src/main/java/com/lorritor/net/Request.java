/*
 * Holds a request's URL and plain body. It also holds the HMAC key, AES key and nonce that
 * dealResponseResult later uses to decrypt the reply. These byte arrays start as null.
 */
package com.lorritor.net;

import java.io.Serializable;

public class Request implements Serializable {

    public String url;

    public String body;

    public byte[] hmacKey;
    public byte[] nonce;
    public byte[] aesKey;

    public Request(String url, String body) {
        this.url = url;
        this.body = body;
    }
}
