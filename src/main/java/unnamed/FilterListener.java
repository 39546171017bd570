package unnamed;

/**
 * Receives clicks on the rows of a FilterAdapter list.
 */
public interface FilterListener {
    void onItemClicked(ErrorInfo2 item);

    default void onFilterSelected(ErrorInfo2 item) {
        onItemClicked(item);
    }
}
