/*
 * Parses a JSON array string into a list by converting each element into clazz with a plain Gson.
 */
package com.pelvinia.liuda.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class JsonListParser<T> {
    /**
     * Shared across calls, so parsing twice on one instance appends to the same returned list.
     */
    private List<T> list = new ArrayList<T>();

    /**
     * 将json形式的JsonArray转化为List<T>
     */
    public List<T> parseList(String jsonStr, Class clazz) {
        JsonParser parser = new JsonParser();
        JsonArray array = parser.parse(jsonStr).getAsJsonArray();

        // 定义一个Gson对象
        Gson mGson = new Gson();
        for (JsonElement element : array) {
            T t = (T) mGson.fromJson(element, clazz);
            list.add(t);
        }
        return list;
    }
}
