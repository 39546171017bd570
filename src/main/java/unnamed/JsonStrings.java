/*
 * Static helpers that turn a JSONObject entry, a map value or an arbitrary object into a number,
 * boolean, string or Date. Each falls back to a caller-supplied default when the input is null,
 * absent or cannot be converted. The methods share no state and each call is independent.
 */
package unnamed;

import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonStrings  {
    /**
     * Parses the trimmed text as a double. Null or unparsable input returns defaultValue, so " 2.5 " gives
     * 2.5 and "abc" gives defaultValue.
     */
    public static double toDouble(Object value, Double defaultValue){
        try {
            if(value != null)
                return Double.parseDouble(value.toString().trim());
        } catch (Exception e) {
        }
        return defaultValue;
    }

    /**
     * The input is not trimmed before parsing, so " 5" falls back to defaultValue; a null object
     * fails in toString and falls back the same way.
     */
    public static int toInt(Object object, Integer defaultValue) {
        try {
            return Integer.parseInt(object.toString());
        } catch (Exception ignore) {
        }

        return defaultValue;
    }

    /**
     * A null object, null name or absent key returns defaultValue unchanged, and so does a present
     * value that optBoolean cannot read as a boolean.
     */
    public static boolean optBoolean(JSONObject jsonObject, String name, boolean defaultValue) throws JSONException {
        if (jsonObject != null && name != null && jsonObject.has(name)) {
            defaultValue = jsonObject.optBoolean(name, defaultValue);
        }

        return defaultValue;
    }

    public static double optDouble(JSONObject jsonObject, String name, double defaultValue) throws JSONException {
        if (jsonObject != null && name != null && jsonObject.has(name)) {
            defaultValue = jsonObject.optDouble(name, defaultValue);
        }

        return defaultValue;
    }

    public static int optInt(JSONObject jsonObject, String name, int defaultValue) throws JSONException {
        // optInt truncates numeric values, so 3.7 gives 3.
        if (jsonObject != null && name != null && jsonObject.has(name)) {
            defaultValue = jsonObject.optInt(name, defaultValue);
        }

        return defaultValue;
    }

    public static Long getLong(JSONObject jsonObject, String name, Long defaultValue) throws JSONException {
        // Unlike the opt helpers, getLong throws JSONException for a present value that isn't
        // numeric.
        if (jsonObject != null && name != null && jsonObject.has(name))
            return jsonObject.getLong(name);

        return defaultValue;
    }

    public static Long optLong(JSONObject jsonObject, String name, Long defaultValue) throws JSONException {
        if (jsonObject != null && name != null && jsonObject.has(name) && jsonObject.getString(name) != null) {
            // optLong without a default returns 0 for a non-numeric value, so {"n":"abc"} gives 0
            // rather than defaultValue.
            return jsonObject.optLong(name);
        }

        return defaultValue;
    }

    public static String getTrimmedString(JSONObject jsonObject, String name, String defaultValue) throws JSONException {
        if (jsonObject != null && name != null && jsonObject.has(name)) {
            // Concatenation turns any value into text, so 5 becomes "5" and a JSON null becomes
            // "null"; the default is trimmed as well.
            defaultValue = jsonObject.get(name) + "";
        }

        if (defaultValue != null) {
            defaultValue = defaultValue.trim();
        }

        return defaultValue;
    }

    public static String getNonNullString(JSONObject jsonObject, String name, String defaultValue) throws JSONException {
        String returnValue = defaultValue;
        if (jsonObject != null && name != null && jsonObject.has(name)) {
            returnValue = jsonObject.get(name) + "";
        }

        // The "null" test runs before trimming, so "NULL" returns defaultValue untrimmed, while "
        // null " comes back as "null".
        if (returnValue != null && returnValue.equalsIgnoreCase("null")) {
            returnValue = defaultValue;
        } else if (returnValue != null) {
            returnValue = returnValue.trim();
        }

        return returnValue;
    }

    public static String toStringOrDefault(Object object, String defaultString) {
        try {
            String text = object.toString();
            // Compares the trimmed text but returns it untrimmed; a null object throws in toString
            // and yields defaultString.
            if (!text.trim().equalsIgnoreCase("null"))
                return text;
        } catch (Exception ignore) {
        }
        return defaultString;
    }

    public static String getMapValue(HashMap<String, String> map, String key) {
        String tst = "";
        try {
            // A missing key, a null or empty value, or a null map all give the empty string.
            if (map.containsKey(key) && map.get(key) != null && !map.get(key).isEmpty()) {
                tst = map.get(key);
            }
        } catch (Exception ignored) {
        }
        return tst;
    }


    /**
     * The int default is widened to long, and the input is not trimmed.
     */
    public static long toLong(Object value, int defaultVal){
        try {
            if(value != null)
                return Long.parseLong(value.toString());
        } catch (Exception e) {
        }
        return defaultVal;
    }

    public static long toLongOrDefault(Object value, long defaultValue) {
        try {
            if(value != null)
                return Long.parseLong(value.toString());
            else
                return defaultValue;
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static Date toDate(Object value, Date defaultDate) {
        try {
            if (value != null) {
                // The value is read as epoch milliseconds, so "0" gives the epoch and "abc" gives
                // defaultDate.
                return new Date(Long.parseLong(value.toString()));
            } else {
                return defaultDate;
            }
        } catch (Exception e) {
            return defaultDate;
        }
    }
}
