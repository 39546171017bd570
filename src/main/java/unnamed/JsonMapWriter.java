/*
 * Appends the entries of a string map to a builder as one JSON object, with keys and non-null
 * values wrapped in double quotes.
 */
package unnamed;

import java.util.HashMap;

public class JsonMapWriter {
    public static void appendMapAsJson(final StringBuilder builder, final HashMap<String, String> values) {
        boolean firstEntry = true;
        builder.append("{");
        // Entry order follows HashMap iteration; an empty map writes "{}".
        for (final String key : values.keySet()) {
            // Each entry except the first is preceded by a comma.
            if (!firstEntry) {
                builder.append(",");
            }
            final String value = values.get(key);
            builder.append("\"");
            builder.append(key);
            builder.append("\":");
            // A null value is written as a bare null literal, not a quoted string.
            if (value == null) {
                builder.append("null");
            } else {
                builder.append("\"");
                builder.append(value);
                builder.append("\"");
            }
            firstEntry = false;
        }
        builder.append("}");
    }
}
