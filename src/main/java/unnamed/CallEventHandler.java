package unnamed;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter of the second-opinion order tracker (RIOrderTrackerFragment): onChanged attaches the
 * screen, onMessage(orderId, subOrderId) loads the order's status steps and onClosed detaches it.
 * The screen shows progress (onRetry) while loading, then gets the steps (onItemsLoaded) or, when
 * the request or its response fails, the server error (onCancel); onComplete hides the progress
 * either way. Results arriving after onClosed are dropped.
 */
public class CallEventHandler implements CallEventListener {

    public final CompositeDisposable disposables;
    public ListenerCallbacks view;

    public CallEventHandler(CompositeDisposable disposables) {
        this.disposables = disposables;
    }

    @Override
    public void onChanged(ListenerCallbacks callbacks) {
        this.view = callbacks;
    }

    @Override
    public void onClosed() {
        view = null;
        disposables.clear();
    }

    @Override
    public void onMessage(String orderId, String subOrderId) {
        if (view == null) {
            return;
        }
        view.onRetry();
        disposables.add(ApiObservable.of(() -> toViewModels(ResponseJsonParser.parseStatusResponse(
                        ReportInterpretationApi.fetchOrderStatus(orderId, subOrderId))))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onStatusesLoaded, this::onStatusesFailed));
    }

    private void onStatusesLoaded(List<OrderStatusViewModel> steps) {
        if (view != null) {
            view.onComplete();
            view.onItemsLoaded(steps);
        }
    }

    private void onStatusesFailed(Throwable error) {
        Logger3.log("RI order status: " + error.getMessage());
        if (view != null) {
            view.onComplete();
            view.onCancel();
        }
    }

    /**
     * A response that is not a success has no statuses (null), which fails the load. Each step
     * keeps the backend's heading, message, date, colour and image; a step with a date has been
     * reached.
     */
    public static List<OrderStatusViewModel> toViewModels(List<OrderStatus> statuses) {
        if (statuses == null) {
            throw new IllegalStateException("no order status");
        }
        List<OrderStatusViewModel> steps = new ArrayList<>();
        for (OrderStatus status : statuses) {
            OrderStatusViewModel step = new OrderStatusViewModel();
            step.setStatusCode(status.getStatusId());
            step.setStatusText(status.getStatusHeading());
            step.setStatusMessage(status.getStatusMessage());
            step.setDateText(status.getStatusDate());
            step.setColor(status.getColorCode());
            step.setImageHost(status.getImageUrl());
            step.setImagePath(status.getImageName());
            step.setFinished(StringUtils.hasText(status.getStatusDate()));
            steps.add(step);
        }
        return steps;
    }
}
