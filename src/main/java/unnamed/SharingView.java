package unnamed;

import android.content.Context;

import java.util.List;

/** The screen that shares picked records with an offer's partner (SelectedRecordsSharingIntentActivity). */
public interface SharingView {

    void onShareResult(ApiResponse result);

    void setConsentText(String text);

    void showErrorView();

    boolean isOnline();

    Context getContext();

    void showMessage(String message);

    void showProgress();

    void hideProgress();

    void onRecordsLoaded(List<Record2> records);
}
