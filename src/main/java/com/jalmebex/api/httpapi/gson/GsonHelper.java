/*
 * Converts between JSON text and Java beans through one shared static Gson instance. Both parse
 * methods return null for null or blank input instead of parsing it.
 */
package com.jalmebex.api.httpapi.gson;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class GsonHelper {

    private static Gson gson = new Gson();

    /**
     * 返回单个bean的方法
     *
     * @param str
     * @param cls
     * @return 解析出的bean，str为空时返回null
     */
    public static <T> T jsonToClass(String str, Class<?> cls) {
        // Input made only of whitespace counts as blank. T is cast unchecked, so if cls does not
        // match what the caller expects, the ClassCastException appears at the caller.
        if (str != null && !str.trim().equals(""))
            return (T) gson.fromJson(str, cls);
        return null;
    }

    /**
     * 返回list容器的bean对象
     *
     * @param str
     * @param cls
     * @return 解析出的bean列表，str为空时返回null
     */
    public static <T> List<T> jsonToListClass(String str, Class<?> cls) {
        if (str != null && !str.trim().equals("")) {
            List list = new ArrayList();
            // The top-level JSON must be an array, or getAsJsonArray throws. Each element is
            // parsed on its own into cls: "[{..},{..}]" gives two beans, and "[]" gives an empty
            // list, not null.
            JsonArray array = new JsonParser().parse(str).getAsJsonArray();
            for (int i = 0; i < array.size(); i++)
                list.add(gson.fromJson(array.get(i), cls));
            return list;
        }
        return null;
    }

    /**
     * bean转化成json格式字符串
     *
     * @param cls
     * @return
     */
    public static <T> String classToJsonString(T cls) {
        return gson.toJson(cls);
    }
}
