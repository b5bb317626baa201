/*
 * One key and value pair that a page stores through the bridge's setStorage.
 */
package com.selnono.bcash.model;

public class JsStorage {
    public String key;
    public String value;
}
