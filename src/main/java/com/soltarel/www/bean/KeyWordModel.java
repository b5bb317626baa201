package com.soltarel.www.bean;

/**
 * A searched keyword of the local search history (table KEY_WORD_MODEL).
 */
public class KeyWordModel {
    /**
     * id is a boxed Long, so it may be null, and it is the only field with a setter.
     */
    private Long id;
    private String keyword;

    public KeyWordModel(Long id, String keyword) {
        this.id = id;
        this.keyword = keyword;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKeyword() {
        return keyword;
    }
}
