package com.soltarel.www.bean;

import java.io.Serializable;

/**
 * What a bottom tab opens: type "h5" (value a URL), "app" (value a screen) or "router" (value a
 * route).
 */
public class Mode implements Serializable {
    /**
     * type is a plain String, not an enum, so an unknown value is kept as it is.
     */
    private String type;
    private String value;

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
