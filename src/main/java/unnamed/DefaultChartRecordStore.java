package unnamed;

import com.hh.healthhub.HealthHubApplication;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Record store kept in memory for the chart screens: the records in the order saved (one list for
 * all the screens' stores, as one database), listeners and handlers by the ids they were registered for.
 */
public class DefaultChartRecordStore implements ChartRecordStore {
    private static final CopyOnWriteArrayList<AttachmentItem> records = new CopyOnWriteArrayList<>();
    private final Map<Integer, List<Listener>> listeners = new HashMap<>();
    private final Map<Integer, Handler> handlers = new HashMap<>();

    @Override
    public synchronized void saveRecord(AttachmentItem item) {
        if (item != null && records.addIfAbsent(item)) {
            AccountRepository.getInstance(HealthHubApplication.getAppContext()).replaceRecordEntry(item); // the chart rows' latest reading
        }
    }

    @Override
    public synchronized void saveRecords(List<AttachmentItem> items) {
        for (AttachmentItem item : items) {
            saveRecord(item);
        }
    }

    /** The server confirmed the delete of this record, so it leaves the store. */
    @Override
    public synchronized void markSynced(int id) {
        for (int i = records.size() - 1; i >= 0; i--) {
            Integer recordId = records.get(i).getId();
            if (recordId != null && recordId == id) {
                records.remove(i);
            }
        }
    }

    @Override
    public synchronized List<AttachmentItem> queryRecords(int type) {
        List<AttachmentItem> result = new ArrayList<>();
        for (AttachmentItem item : records) {
            if (item.getParameterId() != null && item.getParameterId() == type) {
                result.add(item);
            }
        }
        return result;
    }

    /** The records of type {@code request}, at most {@code query} of them (all when not positive). */
    @Override
    public synchronized List<AttachmentItem> fetchRecords(int request, int query) {
        List<AttachmentItem> result = queryRecords(request);
        if (query > 0 && result.size() > query) {
            return new ArrayList<>(result.subList(0, query));
        }
        return result;
    }

    @Override
    public synchronized void addListener(int id, Listener listener) {
        List<Listener> list = listeners.get(id);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(id, list);
        }
        list.add(listener);
    }

    @Override
    public synchronized void removeListener(int id, Listener listener) {
        List<Listener> list = listeners.get(id);
        if (list != null) {
            list.remove(listener);
        }
    }

    @Override
    public synchronized void addHandler(int filter, int index, Handler requestHandler) {
        handlers.put(filter * 31 + index, requestHandler);
    }
}
