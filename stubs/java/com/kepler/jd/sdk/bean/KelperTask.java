package com.kepler.jd.sdk.bean;

/** Stand-in for JD Kepler's task of opening a link, which the user may cancel. */
public class KelperTask {
    private boolean cancel;

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }
}
