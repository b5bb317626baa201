package com.soltarel.www.bean;

/**
 * An entry of the messages or of the introduction: title, text and date.
 */
public class MessageModel {
    /**
     * date stays text, and nothing here parses it or orders entries by it.
     */
    private String title;
    private String content;
    private String date;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }
}
