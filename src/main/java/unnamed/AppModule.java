package unnamed;

import androidx.appcompat.app.AppCompatActivity;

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

    public ConsultationDisposables provideConsultationDisposables() {
        return new ConsultationDisposables();
    }

    public AppChooserBottomSheetDialogFragment provideAppChooserFragment() {
        return new AppChooserBottomSheetDialogFragment();
    }

    public ProvidedService provideService(ServiceDependency dependency) {
        return dependency;
    }

    public Presenter providePresenter(PresenterHolder holder) {
        return holder;
    }

    public BloodBankFilterService provideFilterService(BloodBankFilterPresenter presenter) {
        return presenter;
    }

    public NotificationRepository provideNotificationRepository(NotificationRepositoryImpl repository) {
        return repository;
    }

    public DataSource2 provideDataSource(ServiceRepositoryImpl repository) {
        return repository;
    }
}
