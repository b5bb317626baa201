package com.soltarel.www.event;

/**
 * A search for the result pages: the keyword, and the sort (or platform) code it is made with.
 */
public class SearchEvent {
    /**
     * Both values are fixed when built and handed on unchanged.
     */
    private final String keyword;
    private final String type;

    public SearchEvent(String keyword, String type) {
        this.keyword = keyword;
        this.type = type;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getType() {
        return type;
    }
}
