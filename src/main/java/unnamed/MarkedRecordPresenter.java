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
     * The marked records of a My Reports folder: those among recordIds (the folder's records as the
     * caller knows them), or every marked record when recordIds is empty.
     */
    public void loadFolderRecords(int folderId, int parentFolderId, List<Integer> recordIds) {
        List<Record2> marked = AccountRepository.getInstance(context).getFlaggedDocuments();
        List<Record2> result = new ArrayList<>();
        for (Record2 record : marked) {
            if (recordIds.isEmpty() || (record.getId() != null && recordIds.contains(record.getId().intValue()))) {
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
