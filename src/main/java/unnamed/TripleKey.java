/*
 * Serves as a value key built from two IntPairs and a KeyTag, each of which may be null, plus an
 * enabled flag. Equality and hashing use the first three parts through null-tolerant helpers.
 */
package unnamed;

public final class TripleKey {
    public final IntPair first;
    public final IntPair second;
    public final KeyTag tag;
    public final boolean enabled;

    public TripleKey(IntPair first, IntPair second, KeyTag tag, boolean enabled) {
        this.first = first;
        this.second = second;
        this.tag = tag;
        this.enabled = enabled;
    }

    /**
     * enabled plays no part in equals, hashCode or toString, so two keys that differ only in
     * enabled compare equal and land in the same hash bucket.
     */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof TripleKey)) {
            return false;
        } else {
            TripleKey that = (TripleKey) other;
            return equalsNullable(this.first, that.first) && equalsNullable(this.second, that.second) && equalsNullable(this.tag, that.tag);
        }
    }

    @Override
    public String toString() {
        // For example, a null tag yields "[ <first> , <second> : null ]"; otherwise the text after
        // the colon is String.valueOf of the tag's value.
        String prefix = this.first + " , " + this.second + " : ";
        KeyTag tagValue = this.tag;
        String tagText;
        if (tagValue == null) {
            tagText = "null";
        } else {
            tagText = String.valueOf(tagValue.getValue());
        }

        return "[ " + prefix + tagText + " ]";
    }

    public static boolean equalsNullable(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        // XOR of the three hashes, with null counted as zero; this stays consistent with equals
        // because both ignore enabled.
        return hashOrZero(this.first) ^ hashOrZero(this.second) ^ hashOrZero(this.tag);
    }

    public static int hashOrZero(Object obj) {
        return obj == null ? 0 : obj.hashCode();
    }

    public KeyTag getTag() {
        return tag;
    }

    public IntPair getFirst() {
        return first;
    }

    public IntPair getSecond() {
        return second;
    }

    public boolean isSecondNull() {
        return second == null;
    }
}
