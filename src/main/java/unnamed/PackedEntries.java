/*
 * Static helpers that treat an int array as a table of five-int entries addressed by index, plus a
 * binary search over a list of Rankable kept in ascending order of its adjusted a() values. Word 1
 * holds a 26-bit payload in bits 0–25 and single-bit flags at bits 26 through 30. writeEntry
 * overwrites a whole entry and clears the payload, the aux value and flags 26 and 27, so
 * setPayload, setAuxValue, setFlag26 and setFlag27 only keep their effect when called after it.
 * The span and end readers add a count of set high flags to the stored value in word 4.
 */
package unnamed;

import java.util.ArrayList;

// Each entry occupies five ints: field0, a flags/payload word, field2, an aux value and a stored value.
public final class PackedEntries {

    /**
     * Returns the stored value plus the number of flags set among bits 29 and 30, or table.length
     * itself for an index past the last entry. A stored 7 with both flags set gives 7 +
     * decodeKind(3) = 9; index 3 on a 15-int table gives 15.
     */
    public static final int getSpan(int[] table, int index) {
        int base = index * 5;
        if (base >= table.length) {
            return table.length;
        }
        return table[base + 4] + decodeKind(table[base + 1] >> 29);
    }

    public static final void writeEntry(int[] table, int index, int field0, boolean hasFlag30, boolean hasFlag29,
                                        boolean hasFlag28, int field2, int value) {
        // The flags sit above bit 27, so the three booleans alone make up word 1 and the payload
        // starts at zero.
        int bit30 = hasFlag30 ? 0x40000000 : 0;
        int bit29 = hasFlag29 ? 0x20000000 : 0;
        int bit28 = hasFlag28 ? 0x10000000 : 0;
        int base = index * 5;
        table[base + 0] = field0;
        table[base + 1] = bit30 | bit29 | bit28;
        table[base + 2] = field2;
        // The aux value is reset to zero; setAuxValue must follow to give it any other value.
        table[base + 3] = 0;
        table[base + 4] = value;
    }

    /**
     * Adds 1 when bit 30 is set, because with bit 31 clear the shift leaves only that bit. There
     * is no bounds check here, so an out-of-range index throws ArrayIndexOutOfBoundsException.
     */
    public static final int getEndWithFlags30(int[] table, int index) {
        int base = index * 5;
        return table[base + 4] + decodeKind(table[base + 1] >> 30);
    }

    public static final int binarySearch(ArrayList<Rankable> table, int index, int spanCount) {
        int low = 0;
        int high = table.size() - 1;

        while (low <= high) {
            // The unsigned shift keeps the midpoint right even if low + high overflows int.
            int mid = (low + high) >>> 1;
            int entryIndex = table.get(mid).a();
            // A negative value from a() counts back from spanCount, so -1 with spanCount 10 is
            // compared as 9.
            if (entryIndex < 0) {
                entryIndex += spanCount;
            }
            // Only the sign of yo3.l steers the search: negative moves low up, positive moves high
            // down, and zero returns mid.
            int cmp = yo3.l(entryIndex, index);
            if (cmp < 0) {
                low = mid + 1;
            } else if (cmp > 0) {
                high = mid - 1;
            } else {
                return mid;
            }
        }

        // Not found: the insertion point low is encoded as -(low + 1), which is always negative,
        // so 0 becomes -1.
        return -(low + 1);
    }

    /**
     * Adds the count of flags set among bits 28, 29 and 30. A stored 10 with flags 30 and 28 set
     * shifts to 0b101 = 5, and decodeKind(5) adds 2, giving 12.
     */
    public static final int getEndWithFlags28(int[] table, int index) {
        int base = index * 5;
        return table[base + 4] + decodeKind(table[base + 1] >> 28);
    }

    public static final void setFlag26(int[] table, int index, boolean hasFlag) {
        // Only bit 26 of word 1 changes; the payload and the other flags are kept.
        int base = (index * 5) + 1;
        if (hasFlag) {
            table[base] |= 1 << 26;
        } else {
            table[base] &= ~(1 << 26);
        }
    }

    public static final void setAuxValue(int[] table, int index, int value) {
        nx0.X(value >= 0);
        int aux = (index * 5) + 3;
        table[aux] = value;
    }

    public static final void setFlag27(int[] table, int index, boolean hasFlag) {
        int base = (index * 5) + 1;
        if (hasFlag) {
            table[base] |= 1 << 27;
        } else {
            table[base] &= ~(1 << 27);
        }
    }

    public static final void setPayload(int[] table, int index, int value) {
        // The condition passed to nx0.X admits 0 through 67108862, one below the largest 26-bit
        // number.
        nx0.X(value >= 0 && value < 67108863);
        int packed = (index * 5) + 1;
        // The mask ((1 << 26) - 1) << 26 wraps to bits 26–31, so every flag is kept while the low
        // 26 bits are replaced by value.
        table[packed] = value | (table[packed] & ((1 << 26) - 1 << 26));
    }

    public static final boolean hasKindFlags(int[] table, int index) {
        int packed = table[(index * 5) + 1];
        // 0xC000000 covers bits 26 and 27, so this is true when either setFlag26 or setFlag27 left
        // its bit on.
        return (packed & 0xC000000) != 0;
    }

    public static final boolean hasFlag26(int[] table, int index) {
        int packed = table[(index * 5) + 1];
        return (packed & 0x4000000) != 0;
    }
    /**
     * Counts the one bits of a three-bit value: 0 gives 0; 1, 2 and 4 give 1; 3, 5 and 6 give 2.
     * The value 7, anything above it and any negative input fall through to 3.
     */
    public static final int decodeKind(int kind) {
        switch (kind) {
            case 0: return 0;
            case 1: return 1;
            case 2: return 1;
            case 3: return 2;
            case 4: return 1;
            case 5: return 2;
            case 6: return 2;
        }
        return 3;
    }

    /**
     * getStoredValue and getEndValue both read word 4, which setField4 and writeEntry write.
     */
    public static final int getStoredValue(int[] entries, int index) {
        int base = index * 5;
        return entries[base + 4];
    }

    public static final int getFlagsWord(int[] entries, int index) {
        int base = index * 5;
        return entries[base + 1];
    }

    public static final int getAuxValue(int[] entries, int index) {
        int base = index * 5;
        return entries[base + 3];
    }

    public static final boolean hasFlag28(int[] entries, int index) {
        int base = index * 5;
        return (entries[base + 1] & 0x10000000) != 0;
    }

    public static final boolean hasFlag27(int[] entries, int index) {
        int base = index * 5;
        return (entries[base + 1] & 0x8000000) != 0;
    }

    public static final boolean hasFlag29(int[] entries, int index) {
        int base = index * 5;
        return (entries[base + 1] & 0x20000000) != 0;
    }

    public static final boolean hasFlag30(int[] entries, int index) {
        int base = index * 5;
        return (entries[base + 1] & 0x40000000) != 0;
    }

    public static final int getField0(int[] entries, int index) {
        int base = index * 5;
        return entries[base + 0];
    }

    /**
     * Gives the matching position when one is found, else the insertion point, so a search result
     * of -3 becomes 2.
     */
    public static final int indexOfOrInsertion(ArrayList<Rankable> nodes, int target, int spanCount) {
        int pos = binarySearch(nodes, target, spanCount);
        return (pos < 0) ? -(pos + 1) : pos;
    }

    public static final int getPayload(int[] entries, int index) {
        int base = index * 5;
        // Drops the flag bits and returns bits 0–25 as setPayload wrote them.
        return entries[base + 1] & ((1 << 26) - 1);
    }

    public static final int getEndValue(int[] entries, int index) {
        int base = index * 5;
        return entries[base + 4];
    }

    public static final int getField2(int[] entries, int index) {
        int base = index * 5;
        return entries[base + 2];
    }

    public static final void setField4(int[] entries, int index, int value) {
        int base = index * 5;
        entries[base + 4] = value;
    }

    public static final void setField2(int[] entries, int index, int value) {
        int base = index * 5;
        entries[base + 2] = value;
    }

    /**
     * Each method from here to the end passes its arguments unchanged to the matching method
     * above; the two ArrayList ones take a raw list.
     */
    public static final int spanOf(int[] table, int index) {
        return getSpan(table, index);
    }

    public static final boolean hasKindFlagsOf(int[] table, int index) {
        return hasKindFlags(table, index);
    }

    public static final boolean hasFlag26Of(int[] table, int index) {
        return hasFlag26(table, index);
    }

    public static final int decodeKindOf(int kind) {
        return decodeKind(kind);
    }

    public static final int storedValueOf(int[] entries, int index) {
        return getStoredValue(entries, index);
    }

    public static final int flagsWordOf(int[] entries, int index) {
        return getFlagsWord(entries, index);
    }

    public static final int auxValueOf(int[] entries, int index) {
        return getAuxValue(entries, index);
    }

    public static final boolean hasFlag28Of(int[] entries, int index) {
        return hasFlag28(entries, index);
    }

    public static final boolean hasFlag27Of(int[] entries, int index) {
        return hasFlag27(entries, index);
    }

    public static final boolean hasFlag29Of(int[] entries, int index) {
        return hasFlag29(entries, index);
    }

    public static final void writeEntryOf(int[] table, int index, int field0, boolean hasFlag30, boolean hasFlag29,
                                          boolean hasFlag28, int field2, int value) {
        writeEntry(table, index, field0, hasFlag30, hasFlag29, hasFlag28, field2, value);
    }

    public static final boolean hasFlag30Of(int[] entries, int index) {
        return hasFlag30(entries, index);
    }

    public static final int field0Of(int[] entries, int index) {
        return getField0(entries, index);
    }

    public static final int indexOfOrInsertionOf(ArrayList nodes, int target, int spanCount) {
        return indexOfOrInsertion(nodes, target, spanCount);
    }

    public static final int payloadOf(int[] entries, int index) {
        return getPayload(entries, index);
    }

    public static final int endValueOf(int[] entries, int index) {
        return getEndValue(entries, index);
    }

    public static final int endWithFlags30Of(int[] table, int index) {
        return getEndWithFlags30(table, index);
    }

    public static final int field2Of(int[] entries, int index) {
        return getField2(entries, index);
    }

    public static final int binarySearchOf(ArrayList table, int index, int spanCount) {
        return binarySearch(table, index, spanCount);
    }

    public static final int endWithFlags28Of(int[] table, int index) {
        return getEndWithFlags28(table, index);
    }

    public static final void setFlag26Of(int[] table, int index, boolean hasFlag) {
        setFlag26(table, index, hasFlag);
    }

    public static final void setField4Of(int[] entries, int index, int value) {
        setField4(entries, index, value);
    }

    public static final void setAuxValueOf(int[] table, int index, int value) {
        setAuxValue(table, index, value);
    }

    public static final void setFlag27Of(int[] table, int index, boolean hasFlag) {
        setFlag27(table, index, hasFlag);
    }

    public static final void setPayloadOf(int[] table, int index, int value) {
        setPayload(table, index, value);
    }

    public static final void setField2Of(int[] entries, int index, int value) {
        setField2(entries, index, value);
    }

}
