/*
 * Maps a menu type to one of the view's open calls, and reports whether a language code has been
 * stored in the application instance's preferences.
 */
package unnamed;

import com.hh.healthhub.HealthHubApplication;

/** Opens a short menu by its type on the short-menu screen. */
public class ShortMenuPresenterImpl implements ShortMenuPresenter {

    private final ShortMenuView view;

    public ShortMenuPresenterImpl(ShortMenuView view) {
        this.view = view;
    }

    @Override
    public boolean isLanguageSet() {
        return StringUtils.hasText(AppPrefs.getLanguageCode(HealthHubApplication.getInstance()));
    }

    @Override
    public void openMenu(int menuType) {
        if (menuType == 1) {
            view.openPopularConditions();
        } else if (menuType == 2) {
            view.openSearchReports();
        } else if (menuType == 3) {
            view.openUploadReport();
        } else {
            // Any type other than 1, 2 or 3, including 0 or a negative value, falls through to
            // onSkip.
            view.onSkip();
        }
    }
}
