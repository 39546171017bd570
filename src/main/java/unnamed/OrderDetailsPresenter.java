package unnamed;

import android.content.Context;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter of the lab order details screen (myorder OrderDetailsFragment): logScreen loads the
 * order among the user's orders (the order list's request) and shows it, track enables the report
 * button when the order carries a report record, send opens that record, report reorders the
 * order's first package (its package details screen), and the rest formats and records analytics.
 */
public class OrderDetailsPresenter implements EventTracker {

    public static final String ORDER_DATE_FORMAT = "dd MMM yyyy";

    public final ResultView view;
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final Gson gson = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

    /** The loaded order's report record id, -1 while none is known. */
    public int reportRecordId = -1;

    public OrderDetailsPresenter(ResultView view) {
        this.view = view;
    }

    /** Loads the order with this id (shows the host spinner meanwhile). */
    @Override
    public void logScreen(String orderId) {
        view.clearItems();
        disposables.add(ApiObservable.of(() -> findOrder(ReportInterpretationApi.fetchOrders(), orderId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(order -> {
                    view.refresh();
                    reportRecordId = OrderDetailsPresenterImpl.firstRecordId(ResponseJsonParser.parseSecondOpinionOrder(order));
                    view.showDetails(gson.fromJson(order.toString(), DetailsRef.class));
                }, error -> {
                    Logger3.log("Order details: " + error.getMessage());
                    view.refresh();
                    view.onRetry();
                }));
    }

    /** The order object with this id (its "id" or "order_id") in the user's orders, or null. */
    public static JSONObject findOrder(JSONObject body, String orderId) {
        JSONObject contents = body == null ? null : body.optJSONObject("contents");
        if (contents == null || orderId == null) {
            return null;
        }
        for (Iterator<String> keys = contents.keys(); keys.hasNext(); ) {
            JSONObject category = contents.optJSONObject(keys.next());
            JSONArray orders = category == null ? null : category.optJSONArray("orders");
            for (int i = 0; orders != null && i < orders.length(); i++) {
                JSONObject order = orders.optJSONObject(i);
                if (order != null && (orderId.equals(order.optString("id")) || orderId.equals(order.optString("order_id")))) {
                    return order;
                }
            }
        }
        return null;
    }

    /** After the order is shown: the report button is enabled only when it has a report record. */
    @Override
    public void track(String orderId) {
        trackOrderEvent("Order Details Loaded", orderId);
        if (reportRecordId != -1) {
            view.showLoading();
        } else {
            view.showEmpty();
        }
    }

    /** The report button: opens the order's report record, or says none is available. */
    @Override
    public void send(String orderId) {
        if (reportRecordId != -1) {
            view.setProgress(reportRecordId);
        } else {
            view.onReportNotAvailable();
        }
    }

    /** Reorder: the order's first package opens on its details screen (resultCode 1 after the city change was confirmed). */
    @Override
    public void report(Context context, DetailsRef ref, int resultCode) {
        List<OrderItem> items = ref == null ? null : ref.getItems();
        if (items == null || items.isEmpty() || items.get(0) == null) {
            view.showMessage(ErrorMessages.DEFAULT_ERROR);
            return;
        }
        OrderItem item = items.get(0);
        PackageInfo labPackage = new CartItem(); // the package details screen reads a cart item
        labPackage.setId(item.getId());
        labPackage.setTitle(item.getPackageName());
        labPackage.setActualPrice(item.getPrice());
        labPackage.setCityName(item.getCity());
        labPackage.setCityId(item.getCityId());
        view.clearItems();
        view.openPackageDetails(labPackage);
    }

    /** A package row was tapped. */
    @Override
    public void record(OrderItem item) {
        trackOrderEvent("Track Order Clicked", item == null ? "" : item.getAppointmentId());
    }

    /** The order time as e.g. "05 Mar 2021"; no time gives "". */
    @Override
    public String formatTime(long time) {
        if (time <= 0) {
            return "";
        }
        return new SimpleDateFormat(ORDER_DATE_FORMAT, Locale.ENGLISH).format(new Date(time));
    }

    @Override
    public boolean isEnabled(DetailsRef details) {
        return details != null && StringUtils.hasText(details.getBillingId());
    }

    @Override
    public double measure(DetailsRef details) {
        return details.getTotalPrice();
    }

    private void trackOrderEvent(String event, String orderId) {
        HashMap<String, Object> props = new HashMap<>();
        props.put("Service Type", "Lab Test");
        props.put("Order Id", orderId);
        HealthHubAnalytics.recordEventWithProps(event, props);
        Analytics2.trackEvent(event, orderId + ",Lab Test");
    }
}
