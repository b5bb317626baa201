package com.soltarel.www.bean;

import java.io.Serializable;

/**
 * A searched text turned into a JD affiliate link, with the user's position on it.
 */
public class JdSearchModel implements Serializable {
    /**
     * Both fields are null when the answer lacks them.
     */
    private String link;
    private String jingdong_pid;

    public String getLink() {
        return link;
    }

    public String getJingdong_pid() {
        return jingdong_pid;
    }
}
