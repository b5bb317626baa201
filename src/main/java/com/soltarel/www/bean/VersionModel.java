package com.soltarel.www.bean;

/**
 * The newest version of the app: its number, what is new, and where to get it.
 */
public class VersionModel {
    /**
     * Compare versions by version_code rather than by the name; a missing key reads as 0.
     */
    private int version_code;
    private String version_name;
    private String content;
    private String url;

    public int getVersion_code() {
        return version_code;
    }

    public String getVersion_name() {
        return version_name;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
