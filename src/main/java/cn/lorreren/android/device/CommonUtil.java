package cn.lorreren.android.device;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public final class CommonUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * Splits on the literal delimiter (not a regex) and keeps empty fields; never returns null.
     */
    public static List splitByDelimiter(String line, String delimiter) {
        List<String> parts = new ArrayList<String>();
        if (line == null) {
            return parts;
        }
        int start = 0;
        int index;
        while ((index = line.indexOf(delimiter, start)) >= 0) {
            parts.add(line.substring(start, index));
            start = index + delimiter.length();
        }
        parts.add(line.substring(start));
        return parts;
    }

    /**
     * True when s contains any of the non-empty candidates.
     */
    public static boolean containsAny(String s, String... candidates) {
        if (s == null || candidates == null) {
            return false;
        }
        for (String candidate : candidates) {
            if (!isEmpty(candidate) && s.contains(candidate)) {
                return true;
            }
        }
        return false;
    }

    /**
     * MD5 of the UTF-8 bytes as lower-case hex; "" on failure.
     */
    public static String hashString(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
