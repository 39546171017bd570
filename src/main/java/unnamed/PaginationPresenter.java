package unnamed;

/**
 * Paging state of a searchable list: whether a page is loading, and the query pages are loaded
 * for (setFilter sets it too).
 */
public interface PaginationPresenter {
    void setLoading(boolean loading);

    void setQuery(String query);

    default void setFilter(String query) {
        setQuery(query);
    }
}
