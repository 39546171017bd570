package unnamed;

/** Loads a record screen's list: the first page, more pages, and stops when the screen goes. */
public interface RecordListController {

    void load();

    void loadMore();

    void release();
}
