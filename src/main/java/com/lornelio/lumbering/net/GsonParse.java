/*
 * Turns a JSON string into an instance of the given class, using a new Gson per call.
 */
package com.lornelio.lumbering.net;

import com.google.gson.Gson;

public class GsonParse {
    public static <T> T jsonparse(String response, Class<T> zClass) {
        return new Gson().fromJson(response, zClass);
    }
}
