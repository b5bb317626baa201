package com.soltarel.www.bean;

import java.io.Serializable;

/**
 * The home popup: its id, how many times it may show (0 or less: always), its picture and where a
 * tap on it goes.
 */
public class HomePopModel implements Serializable {
    public long id;
    /**
     * A missing key reads as 0, which counts as no limit.
     */
    public int count;
    public String image;
    public int type;
    public String link;
}
