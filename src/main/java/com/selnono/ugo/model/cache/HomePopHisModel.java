/*
 * Holds an id together with an integer counter named showCount.
 */
package com.selnono.ugo.model.cache;

public class HomePopHisModel {

    public long id;
    public int showCount;
}
