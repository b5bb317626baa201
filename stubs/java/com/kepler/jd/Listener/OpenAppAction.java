package com.kepler.jd.Listener;

/** Stand-in for JD Kepler's OpenAppAction: the status of opening a JD link. */
public interface OpenAppAction {
    int OpenAppAction_start_loading = 1;

    void onStatus(int status);
}
