package com.dorrivik.xwzx.utils;

public class StringUtil {

    /**
     * null, or nothing but blanks
     */
    public static boolean isEmpty(String s) {
        // Blank text such as "  " also counts as empty.
        return s == null || s.trim().length() == 0;
    }
}
