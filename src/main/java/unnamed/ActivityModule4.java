package unnamed;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import javax.inject.Named;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.disposables.CompositeDisposable;

public class ActivityModule4 {
    public final Activity activity;
    public ActivityHost host;

    public ActivityModule4(AppCompatActivity appCompatActivity) {
        this.activity = appCompatActivity;
    }

    public ActivityModule4(AppCompatActivity appCompatActivity, ActivityHost host) {
        this(appCompatActivity);
        this.host = host;
    }

    public ScreenPresenter bindScreenPresenter(DefaultScreenPresenter presenter) {
        return presenter;
    }

    public ScreenTracker bindScreenTracker(DefaultScreenTracker tracker) {
        return tracker;
    }

    public ScreenController bindScreenController(DefaultScreenController controller) {
        return controller;
    }

    public ScreenCoordinator bindScreenCoordinator(DefaultScreenCoordinator coordinator) {
        return coordinator;
    }

    public ScreenHandler bindScreenHandler(DefaultScreenHandler handler) {
        return handler;
    }

    public PublishSubject provideEventStream() {
        return PublishSubject.create();
    }

    public CompositeDisposable provideSubscriptionHolder() {
        return new CompositeDisposable();
    }

    public LoadingDialog provideDialogManager() {
        return new LoadingDialog(this.activity);
    }

    @Named("recommended_full_screen_dialog")
    public LoadingDialog provideRecommendedFullScreenDialog() {
        return new LoadingDialog(this.activity);
    }

    public ViewBinder bindViewBinder(DefaultViewBinder binder) {
        return binder;
    }

    public ViewRenderer bindViewRenderer(DefaultViewRenderer renderer) {
        return renderer;
    }

    public EventDispatcher bindEventDispatcher(DefaultEventDispatcher dispatcher) {
        return dispatcher;
    }

    public ResultHandler bindResultHandler(DefaultResultHandler handler) {
        return handler;
    }

    public HostCallbacks provideHostCallbacks() {
        return (HostCallbacks) this.host;
    }

    public ActivityRouter bindActivityRouter(DefaultActivityRouter router) {
        return router;
    }

    public ActivityStarter bindActivityStarter(DefaultActivityStarter starter) {
        return starter;
    }
}
