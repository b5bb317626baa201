package com.soltarel.www.mvp.model;

/**
 * An invite poster template: its picture.
 */
public class ShareInviteTempModel {
    /**
     * Nothing in this class sets it; it is only read through getImage.
     */
    private String image;

    public String getImage() {
        return image;
    }
}
