/*
 * Provider methods for one screen graph. The bind and provide methods that take an argument return
 * it unchanged, typed as the interface. The others build new objects (a PublishSubject, a
 * CompositeDisposable and two LoadingDialogs on the stored activity) or return the host passed in
 * at construction.
 */
package unnamed;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import javax.inject.Named;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Module of the book-a-test screens' component (ComponentBuilder): it holds the screen (and, for
 * the recommended packages list, the screen as the presenter's view) and binds the screens'
 * presenters and stores to their implementations.
 */
public class ActivityModule4 {
    public final Activity activity;
    /**
     * Only the two-argument constructor sets this; after the one-argument constructor it stays
     * null, and provideHostCallbacks returns null.
     */
    public RecommendedPackageView host;

    public ActivityModule4(AppCompatActivity appCompatActivity) {
        this.activity = appCompatActivity;
    }

    public ActivityModule4(AppCompatActivity appCompatActivity, RecommendedPackageView host) {
        this(appCompatActivity);
        this.host = host;
    }

    public LocalityPresenter bindScreenPresenter(LocalitySelectionPresenter presenter) {
        return presenter;
    }

    public RecommendedPackagePresenter providePresenter(RecommendedPackagesPresenter presenter) {
        return presenter;
    }

    public ListingView bindScreenController(SettingsRepository controller) {
        return controller;
    }

    public SettingsDataSource bindScreenCoordinator(SessionSettingsSource coordinator) {
        return coordinator;
    }

    public ConfirmationDetailsPresenter bindScreenHandler(ConfirmationDetailsPresenterImpl handler) {
        return handler;
    }

    /**
     * Each call creates a new subject, so how many subscribers share one depends on how the caller
     * scopes this binding.
     */
    public PublishSubject provideEventStream() {
        return PublishSubject.create();
    }

    public CompositeDisposable provideSubscriptionHolder() {
        return new CompositeDisposable();
    }

    public LoadingDialog provideDialogManager() {
        return new LoadingDialog(this.activity);
    }

    /**
     * This is a separately qualified binding, so injection points can ask for the full-screen
     * dialog apart from the one given by provideDialogManager; both are built on the same
     * activity.
     */
    @Named("recommended_full_screen_dialog")
    public LoadingDialog provideRecommendedFullScreenDialog() {
        return new LoadingDialog(this.activity);
    }

    public RecommendedPackageView provideHostCallbacks() {
        return this.host;
    }
}
