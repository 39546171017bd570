package unnamed;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.disposables.CompositeDisposable;

import com.hh.healthhub.outsideappsharing.view.AppChooserBottomSheetDialogFragment;

/**
 * Dagger module of the blood bank service listing screens: it holds the screen and provides its
 * loading dialog, disposables and app chooser; the bind methods return their argument under its
 * interface type.
 */
public class AppModule {

    public final AppCompatActivity activity;

    public AppModule(AppCompatActivity activity) {
        this.activity = activity;
    }

    /** A new loading dialog bound to the screen on each call. */
    public LoadingDialog provideDependency() {
        return new LoadingDialog(activity);
    }

    public CompositeDisposable provideConsultationDisposables() {
        return new CompositeDisposable();
    }

    public AppChooserBottomSheetDialogFragment provideAppChooserFragment() {
        return new AppChooserBottomSheetDialogFragment();
    }

    public ServiceListPresenter provideListPresenter(ServiceListPresenterImpl presenter) {
        return presenter;
    }

    public ServiceListingPresenter provideFilterPresenter(ServiceListingPresenterImpl presenter) {
        return presenter;
    }

    public NotificationRepository provideNotificationRepository(NotificationRepositoryImpl repository) {
        return repository;
    }

    public DataSource2 provideDataSource(ServiceRepositoryImpl repository) {
        return repository;
    }
}
