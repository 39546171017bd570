package unnamed;

/**
 * ASC is ordinal 0 and DESC is 1; reordering changes ordinal() and compareTo.
 */
public enum SortOrder {
    ASC,
    DESC,
    RECENTLY_ADDED,
    A_TO_Z,
    Z_TO_A;

    private SortOrder() {
    }

    /** The PDF list's sort orders (never 0, its unsorted start). */
    public int getValue() {
        return ordinal() + 1;
    }
}
