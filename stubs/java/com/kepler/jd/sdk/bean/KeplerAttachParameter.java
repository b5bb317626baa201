package com.kepler.jd.sdk.bean;

/** Stand-in for JD Kepler's attach parameters: the affiliate position id sent with a link. */
public class KeplerAttachParameter {
    private String positionId;

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }
}
