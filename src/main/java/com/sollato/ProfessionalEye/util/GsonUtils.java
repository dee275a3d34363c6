/*
 * Turns any object into a JSON string through one shared Gson instance.
 */
package com.sollato.ProfessionalEye.util;

import com.google.gson.Gson;

/**
 * Gson helpers.
 */
public class GsonUtils {
    private static final Gson gson = new Gson();

    public static String GsonString(Object object) {
        return gson.toJson(object);
    }
}
