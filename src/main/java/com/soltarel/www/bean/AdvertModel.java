package com.soltarel.www.bean;

import java.io.Serializable;

/**
 * A home banner: its image and where a tap goes (type 1 a web page at link, 2 the product whose
 * item id is link).
 */
public class AdvertModel implements Serializable {
    /**
     * Serializable, so it can travel in an Intent extra; its fields must stay serializable.
     */
    private String image;
    private String link;
    private int type;

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public int getType() {
        return type;
    }
}
