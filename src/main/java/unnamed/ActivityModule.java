package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Dagger module of a screen: it holds the screen and provides what its component's factories ask
 * for (the location helper, the pharmacy list's loader, the checkout presenter).
 */
public class ActivityModule {

    public final AppCompatActivity activity;

    public ActivityModule(AppCompatActivity activity) {
        this.activity = activity;
    }

    /** A new location helper on each call (LocationHelperFactory caches nothing). */
    public LocationHelper getContext() {
        return new LocationHelper();
    }

    /** The pharmacy list's loader under its interface. */
    public PharmacyListLoader provide(DelegatingLoader loader) {
        return loader;
    }

    /** The book-a-test checkout's presenter under its interface. */
    public ConfirmationDetailsPresenter bindService(ConfirmationDetailsPresenterImpl service) {
        return service;
    }
}
