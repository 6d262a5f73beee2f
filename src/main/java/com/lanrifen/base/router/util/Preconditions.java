/*
 * Static emptiness checks; the String one trims, and the others delegate to Util.isEmpty, where
 * null counts as empty.
 */
package com.lanrifen.base.router.util;

import com.lanrifen.base.http.utils.Util;

import java.util.Collection;
import java.util.Map;

/**
 * Null-safe emptiness checks for the router.
 */
public class Preconditions {

    public static boolean isBlank(String str) {
        // trim drops characters up to U+0020 at both ends, so "  " is blank but "a " is not.
        return str == null || str.trim().length() == 0;
    }

    public static boolean isBlank(Map map) {
        return Util.isEmpty(map);
    }

    public static boolean isNotBlank(Map map) {
        return Util.isNotEmpty(map);
    }

    public static boolean isNotBlank(Collection collection) {
        return Util.isNotEmpty(collection);
    }

    public static boolean isNotBlank(Object[] array) {
        return Util.isNotEmpty(array);
    }
}
