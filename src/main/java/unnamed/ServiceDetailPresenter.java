/*
 * Drives the service detail screen: attachView, then setServiceInfo, then fetchServiceDetail. The
 * fetch checks the network, shows progress and runs the data source's detail request on an io
 * thread, delivering its result or error on the main thread. detachView drops the view and cancels
 * any request in flight, and the handlers skip their work once the view is gone.
 */
package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * Loads one service listing (a blood bank...) for the detail screen through the service's data
 * source, and hands it, or the failure, to the view.
 */
public class ServiceDetailPresenter {

    public final DataSource2 dataSource;
    public final CompositeDisposable disposables;
    public ServiceDetailView view;
    public ServiceInfo serviceInfo;

    @Inject
    public ServiceDetailPresenter(DataSource2 dataSource, CompositeDisposable disposables) {
        this.dataSource = dataSource;
        this.disposables = disposables;
    }

    public void attachView(ServiceDetailView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
        // clear disposes the pending subscriptions but keeps the container usable, so a later
        // attach and fetch still work.
        disposables.clear();
    }

    public void setServiceInfo(ServiceInfo serviceInfo) {
        this.serviceInfo = serviceInfo;
    }

    public ServiceInfo getServiceInfo() {
        return serviceInfo;
    }

    /** Offline the view shows its network state; a failed request ends in its error message. */
    public void fetchServiceDetail(long serviceId, City3 city) {
        if (view == null) {
            return;
        }
        if (!view.isNetworkAvailable()) {
            view.showNetworkError();
            return;
        }
        view.showProgress();
        // serviceInfo must be set beforehand, since it is passed to the data source as it stands.
        disposables.add(dataSource.fetchDetail(serviceInfo, serviceId, city)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDetailLoaded, this::onDetailError));
    }

    private void onDetailLoaded(ServiceListing serviceListing) {
        if (view != null) {
            view.hideProgress();
            view.showServiceDetail(serviceListing);
        }
    }

    private void onDetailError(Throwable throwable) {
        if (view == null) {
            return;
        }
        view.hideProgress();
        // An ApiException carries a server message to show; any other throwable is treated as a
        // connectivity problem.
        if (throwable instanceof ApiException) {
            view.showMessage(((ApiException) throwable).getErrorMessage());
        } else {
            view.showConnectivityError();
        }
        // Runs on both error paths, so the view must accept a null listing.
        view.showServiceDetail(null);
    }
}
