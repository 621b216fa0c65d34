/* Part of the replacement of the shop's server (ShopServer), which this project does not have. */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

/**
 * Small readers and builders over Gson's tree, which holds both the seeded data and the answers.
 */
final class Json {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private Json() {
    }

    /**
     * Builds an object from name, value pairs; a value may be a JsonElement, a String, a Number,
     * a Boolean, null, or anything else Gson turns into a tree.
     */
    static JsonObject object(Object... namesAndValues) {
        JsonObject object = new JsonObject();
        for (int index = 0; index + 1 < namesAndValues.length; index += 2) {
            object.add((String) namesAndValues[index], element(namesAndValues[index + 1]));
        }
        return object;
    }

    static JsonElement element(Object value) {
        if (value == null) {
            return JsonNull.INSTANCE;
        }
        if (value instanceof JsonElement) {
            return (JsonElement) value;
        }
        return GSON.toJsonTree(value);
    }

    static boolean has(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull();
    }

    static String text(JsonObject object, String name) {
        return has(object, name) ? object.get(name).getAsString() : null;
    }

    static int integer(JsonObject object, String name) {
        return has(object, name) ? object.get(name).getAsInt() : 0;
    }

    static long whole(JsonObject object, String name) {
        return has(object, name) ? object.get(name).getAsLong() : 0L;
    }

    static double real(JsonObject object, String name) {
        return has(object, name) ? object.get(name).getAsDouble() : 0.0;
    }

    static BigDecimal decimal(JsonObject object, String name) {
        return has(object, name) ? object.get(name).getAsBigDecimal() : BigDecimal.ZERO;
    }

    static boolean flag(JsonObject object, String name) {
        return has(object, name) && object.get(name).getAsBoolean();
    }

    static JsonArray array(JsonObject object, String name) {
        return has(object, name) ? object.getAsJsonArray(name) : new JsonArray();
    }

    static JsonObject child(JsonObject object, String name) {
        return has(object, name) ? object.getAsJsonObject(name) : new JsonObject();
    }

    /**
     * A money value without trailing zeros, written plainly (10, 12.5), never as 1E+1.
     */
    static BigDecimal money(BigDecimal value) {
        return new BigDecimal(value.stripTrailingZeros().toPlainString());
    }
}
