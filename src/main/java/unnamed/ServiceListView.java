package unnamed;

import android.content.Context;

import java.util.List;

/** The blood-bank list screen as its presenter sees it. */
public interface ServiceListView {

    void onServicesLoaded(List<ServiceListing> list);

    void onServicesError(String errorMessage);

    void onSuggestionsLoaded(List<ServiceListingSummary> list);

    void refreshServices();

    void setTotalItemCount(int count);

    void showProgress();

    void hideProgress();

    void showSuggestionProgress();

    void hideSuggestionProgress();

    void showMessage(String message);

    void onNetworkError();

    void openLocationSelection(boolean isCityChange);

    void updateFilterCount();

    boolean isNetworkAvailable();

    Context getContext();

    /** The list replaced the empty state. */
    void onListShown();

    /** The search box has text to clear. */
    void showClearIcon();

    void hideClearIcon();
}
