package unnamed;

import android.content.Context;

import java.util.List;

/** The expert-opinion user-details form page as its presenter sees it. */
public interface UserDetailsView extends ViewActions.ErrorListener {
    void onFormLoaded(BottomBarTab form);

    void onItemsLoaded(List<FormEntry> formEntries, String tag);

    void showProgress(Context context);

    void hideProgress(Context context);

    void showError(Context context, String errorMessage);
}
