package com.soltarel.www.bean;

import java.io.Serializable;

/**
 * A category tab of the home page: its name and the key its products are listed by.
 */
public class ClassfyModel implements Serializable {
    /**
     * Serializable, so a tab can be passed in an Intent or a Bundle.
     */
    private String name;
    private String key;

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }
}
