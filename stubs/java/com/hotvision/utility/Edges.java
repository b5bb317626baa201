package com.hotvision.utility;

import android.graphics.Point;

/**
 * Stand-in for the face SDK's detected card outline (see FVSdk): four corners, in frame pixels.
 */
public class Edges {
    public final Point[] corners = {new Point(), new Point(), new Point(), new Point()};
    private boolean empty = true;

    public void set(int left, int top, int right, int bottom) {
        corners[0].set(left, top);
        corners[1].set(right, top);
        corners[2].set(right, bottom);
        corners[3].set(left, bottom);
        empty = false;
    }

    public void setEmpty() {
        empty = true;
    }

    public boolean isEmpty() {
        return empty;
    }
}
