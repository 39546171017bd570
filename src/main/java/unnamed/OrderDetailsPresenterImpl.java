/*
 * Drives the second-opinion order details screen through three independent loads: the details, the
 * report status and opening the report. Each one refetches the whole order list with findOrder on
 * an io thread and then calls the view on the main thread. No order is cached between calls, so
 * the details shown and the report button can come from different fetches. firstRecordId is the
 * shared rule for whether a report exists, toDetails maps an OrderUpdate to the DetailsRef the
 * screen binds, and every subscription is added to disposables.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter of the second-opinion order details screen (report_interpretation
 * OrderDetailsFragment): loads the order among the user's second-opinion orders and shows it,
 * tells whether its report can be opened (the order's record references) and opens it, and
 * records the screen's analytics events.
 */
public class OrderDetailsPresenterImpl {

    public static final String ORDER_DATE_FORMAT = "dd MMM yyyy";

    public final OrderDetailsView view;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public OrderDetailsPresenterImpl(OrderDetailsView view) {
        this.view = view;
    }

    /**
     * The loader stays up until either branch hides it. On failure only the log and hideLoading
     * run, so the screen keeps whatever it showed before.
     */
    public void loadOrderDetails(String orderId) {
        view.showLoading();
        disposables.add(ApiObservable.of(() -> toDetails(findOrder(orderId)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(details -> {
                    view.hideLoading();
                    view.showDetails(details);
                }, error -> {
                    Logger3.log("RI order details: " + error.getMessage());
                    view.hideLoading();
                }));
    }

    /** The report button is enabled only for an order that carries report records. */
    public void checkReportStatus(String orderId) {
        disposables.add(ApiObservable.of(() -> findOrder(orderId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(order -> {
                    // -1 is the no-record sentinel from firstRecordId. It covers a missing order,
                    // an order without references and references that are all non-numeric.
                    if (firstRecordId(order) != -1) {
                        view.enableReportButton();
                    } else {
                        view.disableReportButton();
                    }
                }, error -> view.disableReportButton()));
    }

    /** Opens the order's first report record, or says that no report is available. */
    public void openReport(String orderId) {
        disposables.add(ApiObservable.of(() -> findOrder(orderId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(order -> {
                    // Same rule as checkReportStatus, but evaluated on a fresh fetch, so the
                    // button state and this result can differ if the orders changed in between.
                    int recordId = firstRecordId(order);
                    if (recordId != -1) {
                        view.onRecordSelected(recordId);
                    } else {
                        view.onReportNotAvailable();
                    }
                }, error -> view.onReportNotAvailable()));
    }

    public boolean shouldShowBillingId(DetailsRef details) {
        return details != null && StringUtils.hasText(details.getBillingId());
    }

    /** The order time as e.g. "05 Mar 2021"; no time gives "". */
    public String formatOrderDate(Long dateInMillis) {
        // Zero, negative or null counts as no time. A fresh formatter is built on each call, with
        // English month names and the device's default time zone.
        if (dateInMillis == null || dateInMillis <= 0) {
            return "";
        }
        return new SimpleDateFormat(ORDER_DATE_FORMAT, Locale.ENGLISH).format(new Date(dateInMillis));
    }

    /**
     * Requires non-null details, unlike shouldShowBillingId.
     */
    public double getAmountPaid(DetailsRef details) {
        return details.getTotalPrice();
    }

    public void trackOrder(String orderId) {
        trackOrderEvent("Track Order Clicked", orderId);
    }

    public void onDetailsShown(String orderId) {
        trackOrderEvent("Order Details Loaded", orderId);
    }

    /**
     * Each event goes to both analytics sinks, and the second one gets the id and service as one
     * string. For example, order A12 gives "A12,Second Opinion", and a null id gives "null,Second
     * Opinion".
     */
    private void trackOrderEvent(String event, String orderId) {
        HashMap<String, Object> props = new HashMap<>();
        props.put("Service Type", "Second Opinion");
        props.put("Order Id", orderId);
        HealthHubAnalytics.recordEventWithProps(event, props);
        Analytics2.trackEvent(event, orderId + ",Second Opinion");
    }

    /** The user's second-opinion order with this order id, or null. */
    public static OrderUpdate findOrder(String orderId) throws Throwable {
        List<OrderUpdate> orders = ResponseJsonParser.getSecondOpinionOrders(ReportInterpretationApi.fetchOrders());
        // Matches on the order id, not the id field. A null list or a null orderId gives null
        // without scanning.
        if (orders != null && orderId != null) {
            for (OrderUpdate order : orders) {
                if (orderId.equals(order.getOrderId())) {
                    return order;
                }
            }
        }
        return null;
    }

    public static int firstRecordId(OrderUpdate order) {
        if (order == null || order.getRecordReferences() == null) {
            return -1;
        }
        // The first reference that parses as an int after trimming wins: {"x", " 42 ", "7"} gives
        // 42. If none parses, the result is -1.
        for (String reference : order.getRecordReferences()) {
            try {
                return Integer.parseInt(reference.trim());
            } catch (NumberFormatException ignored) {
                // not a record id
            }
        }
        return -1;
    }

    /** The order as the details screen shows it. */
    public static DetailsRef toDetails(OrderUpdate order) {
        if (order == null) {
            return null;
        }
        DetailsRef details = new DetailsRef();
        details.orderId = order.getOrderId();
        details.title = order.getName();
        details.labName = order.getPartnerName();
        details.orderDate = order.getCreatedAt();
        details.status = order.getStatus();
        details.statusColor = order.getColorCode();
        // A blank price leaves totalPrice as DetailsRef sets it. A non-numeric one such as "12,50"
        // sets 0, while "12.50" gives 12.5.
        if (StringUtils.hasText(order.getPrice())) {
            try {
                details.totalPrice = Double.parseDouble(order.getPrice());
            } catch (NumberFormatException ignored) {
                details.totalPrice = 0;
            }
        }
        return details;
    }
}
