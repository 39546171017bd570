package unnamed;

/**
 * Told when the user removes a filter tag from the selected search filters row.
 */
public interface FilterTagEventListener {
    void onFilterTagRemoved(RecordSearchParams tag);
}
