package com.lanrifen.base.utils;

import java.util.List;

public class ArrayUtils {

    /**
     * Same items in the same order; an empty list gives an empty array.
     */
    public static String[] listToString(List<String> list) {
        return list.toArray(new String[0]);
    }
}
