package unnamed;

import android.content.Context;

/**
 * View of a SelectionPresenter. getViewContext must be an Activity: results are posted through
 * its runOnUiThread.
 */
public interface SelectionView {

    Context getViewContext();

    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void showSelection(String label);

    void showError();
}
