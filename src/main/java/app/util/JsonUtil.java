/*
 * Wraps a shared static Gson for parsing and serializing, and creates it again if the public field
 * was set to null.
 */
package app.util;

import com.google.gson.Gson;

public class JsonUtil {
    public static Gson gson = new Gson();

    public JsonUtil() {
    }

    /**
     * Any exception while parsing gives null.
     */
    public static <T> T fromJson(String json,Class<T> clazz) {
        try {
            if(gson == null){
                gson = new Gson();
            }
            return gson.fromJson(json, clazz);
        } catch (Exception e) {

        }
        return null;


    }

    public static String toJson(Object data) {
        if(gson == null){
            gson = new Gson();
        }
        return gson.toJson(data);
    }
}
