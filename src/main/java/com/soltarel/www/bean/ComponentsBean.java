package com.soltarel.www.bean;

import java.io.Serializable;

/**
 * A configured picture of the home, splash or advert places: its image, its title, and where a
 * tap goes (type 1 a web page at link, 2 the product whose item id is link, 3 the products of the
 * category key link).
 */
public class ComponentsBean implements Serializable {
    private String image;
    private String title;
    /**
     * Decides what link holds, so read it before using link. Values other than 1 to 3 are given no
     * meaning here.
     */
    private int type;
    private String link;

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getLink() {
        return link;
    }
}
