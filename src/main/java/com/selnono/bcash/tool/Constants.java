/*
 * Holds shared constants; EMPTY is a reusable empty string.
 */
package com.selnono.bcash.tool;

public class Constants {
    public static final String EMPTY = "";
}
