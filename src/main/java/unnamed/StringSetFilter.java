/*
 * Holds a set of keys checked against SupportedKeys.ALL. The array constructor and addValid keep
 * only candidates that KeyMatcher.contains accepts and store each one in KeyMatcher.normalize
 * form, while the HashSet constructor copies its source without filtering. Lookups go through
 * KeyMatcher.contains, and equality and hash depend only on the set.
 */
package unnamed;

import java.util.HashSet;
import java.util.Iterator;

public class StringSetFilter {
    public final HashSet<String> values;

    public StringSetFilter(String[] candidates) {
        super();
        this.values = new HashSet<>();
        this.addValid(candidates);
    }

    public StringSetFilter(HashSet<String> source) {
        super();
        this.values = new HashSet<>();
        this.values.addAll(source);
    }

    public final void addValid(String[] candidates) {
        // A null or empty array adds nothing, so the array constructor then leaves the set empty.
        if(candidates == null || candidates.length <= 0) {
            return;
        }
        for(int index = 0; index < candidates.length; ++index) {
            String candidate = candidates[index];
            if(KeyMatcher.contains(SupportedKeys.ALL, candidate)) {
                // Candidates that normalize to the same string end up as a single entry.
                this.values.add(KeyMatcher.normalize(candidate));
            }
        }
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(other == null || this.getClass() != other.getClass()) {
            return false;
        }
        return this.values.equals(((StringSetFilter)other).values);
    }

    public boolean hasKey(String key) {
        return KeyMatcher.contains(this.values, key);
    }

    public boolean isNotEmpty() {
        return !this.values.isEmpty();
    }

    public static StringSetFilter of(String joined) {
        // Splits on commas without trimming, so spaces around an entry reach the filter as part of
        // the candidate.
        return new StringSetFilter(joined.split(","));
    }

    public static StringSetFilter fromArray(String[] candidates) {
        return new StringSetFilter(candidates);
    }

    @Override
    public int hashCode() {
        return this.values.hashCode();
    }

    public static StringSetFilter defaults() {
        return new StringSetFilter(SupportedKeys.DEFAULTS);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        Iterator iterator = this.values.iterator();
        boolean first = true;
        while(iterator.hasNext()) {
            Object value = iterator.next();
            // Writes only stored values that appear in SupportedKeys.ALL exactly; other values,
            // for example ones copied in by the HashSet constructor, are left out.
            if(SupportedKeys.ALL.contains(((String)value))) {
                // first suppresses the leading comma. The output order follows HashSet iteration,
                // which is unspecified.
                builder.append((first ? "" : ","));
                builder.append(((String)value));
                first = false;
            }
        }
        return builder.toString();
    }
}
