/*
 * One null-tolerant emptiness check for lists.
 */
package com.dorrivik.xwzx.utils;

import java.util.List;

public class ListUtil {

    /**
     * null or no elements
     */
    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
