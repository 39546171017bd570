package unnamed;

import java.util.List;

/**
 * Answer of a marked-records load.
 */
public interface RecordListCallback {

    void onRecordsLoaded(List<Record2> records);

    void onNoRecords();

}
