package com.lanrifen.base.http.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class GsonUtils {

    private static final Gson gson = new Gson();

    /**
     * A null json gives null.
     */
    public static <T> T GsonToBean(String json, Class<T> cls) {
        if (json == null) {
            return null;
        }
        return gson.fromJson(json, cls);
    }

    public static String gson2Str(Object object) {
        return gson.toJson(object);
    }

    /**
     * Parses a JSON array into a list whose items are real instances of cls.
     */
    public static <T> ArrayList<T> jsonToArrayList(String json, Class<T> cls) {
        return gson.fromJson(json, TypeToken.getParameterized(ArrayList.class, cls).getType());
    }
}
