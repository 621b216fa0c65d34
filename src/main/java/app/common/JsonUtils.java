package app.common;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson over the data text of a reply: a bean class, or a TypeToken's type for lists.
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
