package unnamed;

/**
 * ASC is ordinal 0 and DESC is 1; reordering changes ordinal() and compareTo.
 */
public enum SortOrder {
    ASC,
    DESC;

    private SortOrder() {
    }
}
