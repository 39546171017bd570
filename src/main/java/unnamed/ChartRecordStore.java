/*
 * Declares the contract of the local attachment-record store. It covers single and batch writes, a
 * synced mark by id, list lookups by int keys, and per-id registration of listeners and handlers.
 */
package unnamed;

import java.util.List;

/**
 * Local store of health-chart records (the repository's record store).
 */
public interface ChartRecordStore {
    void saveRecord(AttachmentItem item);

    void saveRecords(List<AttachmentItem> items);

    void markSynced(int id);

    List<AttachmentItem> queryRecords(int type);

    List<AttachmentItem> fetchRecords(int request, int query);

    void addListener(int id, Listener listener);

    void removeListener(int id, Listener listener);

    void addHandler(int filter, int index, Handler requestHandler);
}
