package unnamed;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads an order's status steps (the same request as the second-opinion tracker,
 * CallEventHandler) and hands them to the tracker screen: the host's spinner shows while loading
 * (showError), hides either way (hideLoading); the steps go to showDevices, a failed load shows
 * the no-internet view (showLoading).
 */
public class OrderTrackerPresenterImpl implements OrderTrackerPresenter {

    public final DeviceListView view;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public OrderTrackerPresenterImpl(DeviceListView view) {
        this.view = view;
    }

    @Override
    public void loadOrder(String orderId, String subOrderId) {
        view.showError();
        disposables.add(ApiObservable.of(() -> new ArrayList<TrackItem>(CallEventHandler.toViewModels(
                        ResponseJsonParser.parseStatusResponse(ReportInterpretationApi.fetchOrderStatus(orderId, subOrderId)))))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(steps -> {
                    view.hideLoading();
                    view.showDevices(steps);
                }, error -> {
                    Logger3.log("Order status: " + error.getMessage());
                    view.hideLoading();
                    view.showLoading();
                }));
    }
}
