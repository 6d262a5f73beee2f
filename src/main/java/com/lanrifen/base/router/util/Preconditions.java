package com.lanrifen.base.router.util;

import java.util.Collection;
import java.util.Map;

/**
 * Null-safe emptiness checks for the router.
 */
public class Preconditions {

    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isBlank(Map map) {
        return map == null || map.isEmpty();
    }

    public static boolean isNotBlank(Map map) {
        return !isBlank(map);
    }

    public static boolean isNotBlank(Collection collection) {
        return collection != null && !collection.isEmpty();
    }

    public static boolean isNotBlank(Object[] array) {
        return array != null && array.length > 0;
    }
}
