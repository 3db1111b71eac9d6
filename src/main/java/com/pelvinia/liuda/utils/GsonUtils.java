/*
 * Converts between JSON and objects with Gson, reading and writing Date fields as "/Date(millis)/"
 * strings through the two nested adapters. fromJson swallows failures and returns null, while
 * toJson lets Gson's exceptions through.
 */
package com.pelvinia.liuda.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;

public class GsonUtils {

    public static <T> T fromJson(String json, Type type) {
        Object bean = null;
        try {
            // Null, "null" in any case, "{}" and "[]" all yield null without parsing, so callers
            // get null rather than an empty object or list.
            if (json != null && !json.equalsIgnoreCase("null") && !json.equals("{}") && !json.equals("[]")) {
                Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new DateDeserializer()).serializeNulls().create();
                bean = gson.fromJson(json, type);
            }
        } catch (Exception e) {
            // Any parse error, including a malformed date string in DateDeserializer, is printed
            // and leaves the result null.
            e.printStackTrace();
        }

        // Unchecked cast: a wrong T surfaces as ClassCastException at the caller.
        return (T) bean;
    }

    public static String toJson(Object opt) {
        Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new DateSerializer()).create();
        return gson.toJson(opt);
    }

    /** 将json中的"/Date(毫秒)/"字符串转化为Date */
    static class DateDeserializer implements JsonDeserializer<Date> {
        @Override
        public Date deserialize(JsonElement json,
                                Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {

            String bean = json.getAsJsonPrimitive().getAsString();
            int beginIndex = 6;
            int endIndex = bean.length() - 2;
            // Cuts the 6-character prefix and 2-character suffix: "/Date(1500000000000)/" gives
            // "1500000000000".
            bean = bean.substring(beginIndex, endIndex);
            long time = Long.parseLong(bean);
            Date date = new Date(time);
            return date;
        }
    }

    /** 将Date转化为"/Date(毫秒)/"形式的json字符串 */
    static class DateSerializer implements JsonSerializer<Date> {
        @Override
        public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
            String date_str = "/Date(" + src.getTime() + ")/";
            return new JsonPrimitive(date_str);
        }
    }
}
