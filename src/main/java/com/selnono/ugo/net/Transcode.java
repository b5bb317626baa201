/*
 * Holds four-digit transaction codes as string constants, split into small groups by blank lines.
 * Callers compare these against codes exchanged with the server. The constants carry no behaviour
 * of their own.
 */
package com.selnono.ugo.net;

public class Transcode {

    public static final String CODE_1003 = "1003";

    public static final String CODE_1108 = "1108";
    public static final String CODE_1109 = "1109";
    public static final String CODE_1117 = "1117";

    public static final String CODE_1111 = "1111";
    public static final String CODE_1118 = "1118";
    public static final String CODE_1119 = "1119";

    public static final String CODE_1121 = "1121";
    public static final String CODE_1126 = "1126";
    public static final String CODE_1127 = "1127";

    public static final String CODE_1125 = "1125";
    public static final String CODE_1140 = "1140";
    public static final String CODE_1141 = "1141";
    public static final String CODE_1142 = "1142";

}
