/*
 * Wraps a Gson JsonObject of flat key-value pairs. The string constructor parses stored JSON, get
 * reads a primitive back as the requested type, put writes one, and toString produces the JSON to
 * persist. A null or empty string gives an empty object, and so does JSON whose top level is not
 * an object.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

/**
 * One widget design's settings: a JSON object of key -> value, persisted by AppWidgetCenter under the serial id.
 */
public class RandomRange {

    private final JsonObject values;

    public RandomRange() {
        values = new JsonObject();
    }

    public RandomRange(String json) {
        JsonObject parsed = null;
        if (json != null && !json.isEmpty()) {
            JsonElement element = JsonParser.parseString(json);
            // A top-level array or primitive, e.g. "[1,2]", is discarded and an empty object used
            // instead.
            if (element.isJsonObject()) {
                parsed = element.getAsJsonObject();
            }
        }
        values = parsed != null ? parsed : new JsonObject();
    }

    /** The stored value of key converted to type (primitive class tokens accepted), or def. */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, Class<T> type, T def) {
        JsonElement element = values.get(key);
        // Objects, arrays and JSON null all give def.
        if (element == null || !element.isJsonPrimitive()) {
            return def;
        }
        JsonPrimitive value = element.getAsJsonPrimitive();
        try {
            if (type == String.class) {
                // Any primitive converts to text: a stored 5 comes back as "5", true as "true".
                return (T) value.getAsString();
            }
            if (type == Boolean.class || type == boolean.class) {
                // Only a real JSON boolean counts; the string "true" gives def.
                return value.isBoolean() ? (T) Boolean.valueOf(value.getAsBoolean()) : def;
            }
            // Numeric types accept only JSON numbers, so a stored "5" string gives def for int.
            if (!value.isNumber()) {
                return def;
            }
            if (type == Integer.class || type == int.class) {
                // Narrowing follows Number.intValue, so a stored 3.9 reads as 3.
                return (T) Integer.valueOf(value.getAsNumber().intValue());
            }
            if (type == Long.class || type == long.class) {
                return (T) Long.valueOf(value.getAsNumber().longValue());
            }
            if (type == Float.class || type == float.class) {
                return (T) Float.valueOf(value.getAsNumber().floatValue());
            }
            if (type == Double.class || type == double.class) {
                return (T) Double.valueOf(value.getAsNumber().doubleValue());
            }
        } catch (RuntimeException e) {
            // Conversion errors raised by Gson fall back to def instead of propagating.
            return def;
        }
        // Any other type token, such as a custom class, gives def.
        return def;
    }

    /** Stores value under key; null removes the key. */
    public void put(String key, Object value) {
        // Removing the key makes later get calls return the caller's default.
        if (value == null) {
            values.remove(key);
        } else if (value instanceof Boolean) {
            values.addProperty(key, (Boolean) value);
        } else if (value instanceof Number) {
            values.addProperty(key, (Number) value);
        } else {
            // Anything else is stored as its String.valueOf text and reads back only as String.
            values.addProperty(key, String.valueOf(value));
        }
    }

    @Override
    public String toString() {
        // Compact JSON of the current values, which the string constructor reads back.
        return values.toString();
    }
}
