/*
 * Builds a map of decode hints from an Intent's extras, looking each hint up by its enum name so
 * the intent's options can be passed on to a decoder. It returns null when the intent has no
 * extras or they are empty; otherwise it returns an EnumMap that may itself be empty.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import java.util.EnumMap;
import java.util.Map;
import java.util.regex.Pattern;

public final class IntentHintsParser {
    public static final Pattern COMMA_PATTERN = Pattern.compile(",");

    public static Map<DecodeHintType, Object> getHintsFromIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null || extras.isEmpty()) {
            return null;
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        for (DecodeHintType hintType : DecodeHintType.values()) {
            // Character set, result-point callback and possible formats are never read from the
            // extras here, so they never enter this map.
            if (hintType != DecodeHintType.CHARACTER_SET
                    && hintType != DecodeHintType.NEED_RESULT_POINT_CALLBACK
                    && hintType != DecodeHintType.POSSIBLE_FORMATS) {
                String key = hintType.name();
                if (extras.containsKey(key)) {
                    // A hint whose value type is Void acts as a flag: if the key is present, TRUE
                    // is stored, whatever the extra holds.
                    if (!hintType.getValueType().equals(Void.class)) {
                        Object value = extras.get(key);
                        // A value of the wrong type is dropped and does not replace anything in
                        // the map.
                        if (hintType.getValueType().isInstance(value)) {
                            hints.put(hintType, value);
                        } else {
                            // Message is built but not logged.
                            new StringBuilder().append("Ignoring hint ").append(hintType)
                                    .append(" because it is not assignable from ").append(value);
                        }
                    } else {
                        hints.put(hintType, Boolean.TRUE);
                    }
                }
            }
        }
        // Message is built but not logged.
        new StringBuilder().append("Hints from the Intent: ").append(hints);
        return hints;
    }
}
