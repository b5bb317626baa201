package com.hotvision.utility;

/**
 * Stand-in for the face SDK's frame size type (a device-side engine that no registry serves).
 */
public class Size {
    public int width;
    public int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
