package com.soltarel.www.bean;

import java.io.Serializable;

/**
 * The signed-in user, as the server answers it and as it is kept under the "user" preference.
 */
public class UserModel implements Serializable {
    private String id;
    private String username;
    private String real_name;
    /**
     * The token is a plain field of the model, so whatever stores the user stores the token with
     * it.
     */
    private String token;
    private String user_channel_id;
    /**
     * level and payed are primitives, so a missing key reads as 0 and false, the same as an unpaid
     * user.
     */
    private int level;
    private String nickname;
    private String headimgurl;
    private boolean payed;
    private String invite_code;
    private String alipay_account;
    /**
     * balance stays text, so parse it before any arithmetic.
     */
    private String balance;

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

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    /** Whether the user paid for their level. */
    public boolean isPayed() {
        return payed;
    }

    public String getInvite_code() {
        return invite_code;
    }

    /** The Alipay account withdrawals go to. */
    public String getAlipay_account() {
        return alipay_account;
    }

    /** What the user's wallet holds. */
    public String getBalance() {
        return balance;
    }
}
