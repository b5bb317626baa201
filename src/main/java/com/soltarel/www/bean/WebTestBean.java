package com.soltarel.www.bean;

/**
 * What a web page gets after it loads: code, the address (a script) to load into it; type, the
 * shop the page is of ("jd" for JD); source, the shop's name.
 */
public class WebTestBean {
    /**
     * All three fields are null when their keys are missing, and nothing here checks code.
     */
    private String code;
    private String type;
    private String source;

    public String getCode() {
        return code;
    }

    public String getType() {
        return type;
    }

    public String getSource() {
        return source;
    }
}
