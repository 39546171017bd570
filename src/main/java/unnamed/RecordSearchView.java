package unnamed;

import android.app.Activity;

import java.util.List;

import android.content.Context;

/** The offers search screen as its record-search presenter sees it. */
public interface RecordSearchView {

    Context getContext();

    Activity getActivity();

    void showProgress();

    void hideProgress();

    void clearResults();

    /** The records of a page; clearExisting replaces the earlier results. */
    void loadRecords(boolean clearExisting, List<ImageListItem> records);

    /** The number of records the whole search matches. */
    void onRecordsCountReceived(int count);

    void showToast(String message);
}
