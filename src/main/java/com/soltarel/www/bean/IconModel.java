package com.soltarel.www.bean;

import java.io.Serializable;

/**
 * An entry of the home icon grid: its name, the key its products are listed by, and its image.
 */
public class IconModel implements Serializable {
    private String name;
    private String key;
    private String image;

    /**
     * This is the only way to set the three values, and no setter changes them afterwards.
     */
    public IconModel(String name, String key, String image) {
        this.name = name;
        this.key = key;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }

    public String getImage() {
        return image;
    }
}
