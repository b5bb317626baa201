package com.soltarel.www.bean;

/**
 * A share material: its text, pictures and date.
 */
public class ArticleModel {
    private String content;
    private String image;
    /**
     * Kept as the server's string; nothing here parses the date.
     */
    private String date;

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public String getDate() {
        return date;
    }
}
