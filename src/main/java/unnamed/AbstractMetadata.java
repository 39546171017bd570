/*
 * Holds one metadata record: a name, level, source, timestamp and duration plus a map of string
 * extras. The typed getters parse the extras back into numbers, and the builder's put methods
 * store every value as its decimal string. toBuilder copies the extras into a new HashMap, so
 * edits made through the builder leave this record's map unchanged.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class AbstractMetadata {
    /**
     * Starts from an empty mutable HashMap, so the put methods can write into it straight away.
     */
    public static Builder builder() {
        return new ModifierBuilder.Builder().setExtras(new HashMap());
    }

    public abstract Map<String, String> getExtras();

    public abstract Integer getLevel();

    public abstract String getName();

    public abstract EventSource getSource();

    public abstract long getTimestamp();

    public abstract long getDuration();

    /**
     * A missing key yields 0. A present value that is not a valid integer makes Integer.valueOf
     * throw NumberFormatException. For example, "42" gives 42.
     */
    public final int getInt(String key) {
        String str = getExtras().get(key);
        if (str == null) {
            return 0;
        }
        return Integer.valueOf(str).intValue();
    }

    public final long getLong(String key) {
        String str = getExtras().get(key);
        if (str == null) {
            return 0L;
        }
        return Long.valueOf(str).longValue();
    }

    public final String getString(String key) {
        String str = getExtras().get(key);
        // A missing key gives the empty string, never null.
        return str == null ? "" : str;
    }

    public final Map<String, String> getUnmodifiableExtras() {
        return Collections.unmodifiableMap(getExtras());
    }

    public Builder toBuilder() {
        return new ModifierBuilder.Builder().setName(getName()).setLevel(getLevel()).setSource(getSource()).setTimestamp(getTimestamp()).setDuration(getDuration()).setExtras(new HashMap(getExtras()));
    }

    public abstract static class Builder {
        public abstract AbstractMetadata build();

        public abstract Map<String, String> getExtras();

        public abstract Builder setDuration(long duration);

        public abstract Builder setExtras(Map<String, String> extras);

        public abstract Builder setLevel(Integer level);

        public abstract Builder setName(String name);

        public abstract Builder setSource(EventSource source);

        public abstract Builder setTimestamp(long timestamp);

        /**
         * Stores the value as its decimal string, so 7 becomes "7", which getInt reads back as 7.
         */
        public final Builder putInt(String key, int value) {
            getExtras().put(key, String.valueOf(value));
            return this;
        }

        public final Builder putLong(String key, long value) {
            getExtras().put(key, String.valueOf(value));
            return this;
        }

        public final Builder putString(String key, String extra) {
            getExtras().put(key, extra);
            return this;
        }
    }
}
