package unnamed;

import android.content.Context;

/**
 * What every screen view offers its presenter and fragments: a loading indicator and the
 * application context (MyOrderActivity through MyOrderNavigator). Fragments ask for the indicator
 * as showProgress/hideProgress.
 */
public interface BaseView {

    void showLoading();

    void hideLoading();

    Context getAppContext();

    default void showProgress() {
        showLoading();
    }

    default void hideProgress() {
        hideLoading();
    }
}
