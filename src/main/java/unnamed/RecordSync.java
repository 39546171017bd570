package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Records that change while the tagging pass is running: they are put back in the record store,
 * where the pass picks them up.
 */
public final class RecordSync {

    private RecordSync() {
    }

    private static final List<Record2> newRecords = new ArrayList<>();

    public static void syncRecord(Record2 record) {
        AccountRepository.getCurrentInstance().saveRecord(record);
        synchronized (newRecords) {
            newRecords.add(record);
        }
    }

    /** The records put back since the pass last took them. */
    public static List<Record2> getNewRecords() {
        synchronized (newRecords) {
            return new ArrayList<>(newRecords);
        }
    }

    public static void clearNewRecords() {
        synchronized (newRecords) {
            newRecords.clear();
        }
    }
}
