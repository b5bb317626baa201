package com.soltarel.www.event;

/**
 * The user's new nickname, posted sticky so that screens opened later show it too.
 */
public class NewNickName {
    /**
     * Final, so the sticky copy handed to later screens stays as posted.
     */
    public final String nickName;

    public NewNickName(String nickName) {
        this.nickName = nickName;
    }
}
