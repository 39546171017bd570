package unnamed;

import org.json.JSONObject;

/**
 * Null-safe reads of backend JSON. The getJsonValidate* readers give the fallback when the key is
 * absent or holds JSON null; the opt* readers are org.json's own (a JSON null string reads as
 * "null"); the to and validate converters turn a raw value into a number or text, with the
 * fallback for null, JSON null or text that is not a number.
 */
public final class JsonUtils {

    private JsonUtils() {
    }

    public static boolean hasValue(JSONObject object, String key) {
        return object != null && key != null && object.has(key) && !object.isNull(key);
    }

    public static String getJsonValidateString(JSONObject object, String key, String fallback) {
        return hasValue(object, key) ? object.optString(key, fallback) : fallback;
    }

    /** Like getJsonValidateString, and the text "null" also gives the fallback. */
    public static String getJsonValidateStringNullCheck(JSONObject object, String key, String fallback) {
        String value = getJsonValidateString(object, key, fallback);
        return value == null || "null".equalsIgnoreCase(value) ? fallback : value;
    }

    public static int getJsonValidateInt(JSONObject object, String key, int fallback) {
        return hasValue(object, key) ? object.optInt(key, fallback) : fallback;
    }

    public static boolean getJsonValidateBoolean(JSONObject object, String key, boolean fallback) {
        return hasValue(object, key) ? object.optBoolean(key, fallback) : fallback;
    }

    public static double getJsonValidateDouble(JSONObject object, String key, double fallback) {
        return hasValue(object, key) ? object.optDouble(key, fallback) : fallback;
    }

    public static String getString(JSONObject object, String key, String fallback) {
        return getJsonValidateString(object, key, fallback);
    }

    public static String getStringOrDefault(JSONObject object, String key, String fallback) {
        return getJsonValidateString(object, key, fallback);
    }

    public static String optString(JSONObject object, String key, String fallback) {
        return object == null ? fallback : object.optString(key, fallback);
    }

    public static int optInt(JSONObject object, String key, int fallback) {
        return object == null ? fallback : object.optInt(key, fallback);
    }

    public static boolean optBoolean(JSONObject object, String key, boolean fallback) {
        return object == null ? fallback : object.optBoolean(key, fallback);
    }

    /** Parses the text of the value (e.g. an EditText's text); blank or non-numeric text gives the fallback. */
    public static double parseDouble(Object text, double fallback) {
        if (text == null) {
            return fallback;
        }
        try {
            return Double.parseDouble(text.toString().trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public static int parseInt(Object text, int fallback) {
        if (text == null) {
            return fallback;
        }
        try {
            return Integer.parseInt(text.toString().trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** A number is narrowed to int; any other value is parsed from its text. */
    public static int toInt(Object value, int fallback) {
        if (value == null || value == JSONObject.NULL) {
            return fallback;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        return parseInt(value, fallback);
    }

    public static String toStringOrDefault(Object value, String fallback) {
        return value == null || value == JSONObject.NULL ? fallback : value.toString();
    }

    public static int validateInteger(Object value, int fallback) {
        return toInt(value, fallback);
    }

    public static String validateString(Object value, String fallback) {
        return toStringOrDefault(value, fallback);
    }
}
