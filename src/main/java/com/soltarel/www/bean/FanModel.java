package com.soltarel.www.bean;

/**
 * A user the user invited: nickname, phone, and when they joined.
 */
public class FanModel {
    /**
     * No setters, so a FanModel never changes once built; date stays text and nothing here parses
     * it.
     */
    private String nickname;
    private String phone;
    private String date;

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public String getDate() {
        return date;
    }
}
