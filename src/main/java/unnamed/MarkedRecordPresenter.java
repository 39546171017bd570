package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the marked records for the marked-records screens and answers the attached view with
 * the records, or with onNoRecords when there are none.
 */
public class MarkedRecordPresenter {

    public final Context context;
    public RecordListCallback view;

    public MarkedRecordPresenter(Context context) {
        this.context = context.getApplicationContext();
    }

    public void attach(RecordListCallback view) {
        this.view = view;
    }

    /**
     * The marked records filed in the folder (folderId; its parent only travels on to the detail
     * page), further limited to recordIds when that list is not empty.
     */
    public void loadFolderRecords(int folderId, int parentFolderId, List<Integer> recordIds) {
        AccountRepository repository = AccountRepository.getInstance(context);
        List<Record2> result = new ArrayList<>();
        for (Record2 record : repository.getFolderRecords(folderId)) {
            if (repository.isDocumentFlagged(record)
                    && (recordIds.isEmpty() || recordIds.contains(record.getId().intValue()))) {
                result.add(record);
            }
        }
        if (view == null) {
            return;
        }
        if (result.isEmpty()) {
            view.onNoRecords();
        } else {
            view.onRecordsLoaded(result);
        }
    }
}
