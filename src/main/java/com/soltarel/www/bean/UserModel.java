package com.soltarel.www.bean;

import java.io.Serializable;

/**
 * The signed-in user, as the server answers it and as it is kept under the "user" preference.
 */
public class UserModel implements Serializable {
    private String id;
    private String username;
    private String real_name;
    private String token;
    private String user_channel_id;
    private int level;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getToken() {
        return token;
    }

    public String getUser_channel_id() {
        return user_channel_id;
    }

    /** The membership level: 0 for a user who has not paid. */
    public int getLevel() {
        return level;
    }
}
