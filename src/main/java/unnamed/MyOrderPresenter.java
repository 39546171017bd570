/*
 * Shows loading, then fetches orders on the io scheduler and handles them on the main thread.
 * Success goes to showOrders, which parses the response, saves every parsed order to
 * AccountRepository, and updates the view before asking it to open any deep-linked order. A
 * failure logs the error, dismisses loading, and shows a network error and the empty state.
 * findOrder later reads from the saved orders.
 */
package unnamed;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter of the order list (myorder MyOrderListFragment): loads the user's orders, splits them
 * into lab test, pharmacy and video consultation orders by their order_type, keeps them in
 * AccountRepository (where findOrder finds a deep-linked order) and hands the lists to the
 * view; then opens the order a deep link named.
 */
public class MyOrderPresenter implements MyOrderListContract {

    public final MyOrderListView view;
    /**
     * Holds the subscription created in initialize.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The underscore naming policy maps JSON keys such as order_type onto camelCase fields such as
     * orderType.
     */
    public final Gson gson = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

    public MyOrderPresenter(MyOrderListView view) {
        this.view = view;
    }

    @Override
    public void initialize() {
        view.showLoading();
        // Observing on the main thread lets both showOrders and the error handler call the view
        // directly.
        disposables.add(ApiObservable.of(() -> ReportInterpretationApi.fetchOrders())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showOrders, error -> {
                    Logger3.log("My orders: " + error.getMessage());
                    view.dismissLoading();
                    view.showMessage(ErrorMessages.NETWORK_ERROR);
                    view.showEmptyState();
                }));
    }

    public final void showOrders(JSONObject body) {
        List<DetailsRef> pharmacyOrders = new ArrayList<>();
        List<DetailsRef> testOrders = new ArrayList<>();
        List<DetailsRef> vcOrders = new ArrayList<>();
        List<Order> orders = new ArrayList<>();
        JSONObject contents = body.optJSONObject("contents");
        if (contents != null) {
            // Every key of contents is visited. A value that is not an object, or that has no
            // "orders" array, adds nothing.
            for (Iterator<String> keys = contents.keys(); keys.hasNext(); ) {
                JSONObject category = contents.optJSONObject(keys.next());
                JSONArray array = category == null ? null : category.optJSONArray("orders");
                for (int i = 0; array != null && i < array.length(); i++) {
                    // Array entries that are not JSON objects are skipped.
                    String json = array.optJSONObject(i) == null ? null : array.optJSONObject(i).toString();
                    if (json == null) {
                        continue;
                    }
                    // The same entry is parsed twice: as an Order to save and classify, and as a
                    // DetailsRef for the view's lists.
                    Order order = gson.fromJson(json, Order.class);
                    DetailsRef details = gson.fromJson(json, DetailsRef.class);
                    orders.add(order);
                    // The match ignores case, so "lab" also counts as a lab order. Any other type,
                    // including a null one, goes to the video consultation list.
                    if ("LAB".equalsIgnoreCase(order.getOrderType())) {
                        testOrders.add(details);
                    } else if ("PHARMACY".equalsIgnoreCase(order.getOrderType())) {
                        pharmacyOrders.add(details);
                    } else {
                        vcOrders.add(details);
                    }
                }
            }
        }
        // Orders are saved even when none were parsed, which replaces what was stored before.
        AccountRepository repository = AccountRepository.getCurrentInstance();
        if (repository != null) {
            repository.saveOrders(orders);
        }
        view.dismissLoading();
        if (orders.isEmpty()) {
            view.showEmptyState();
        } else {
            view.hideEmptyState();
            view.showOrders(pharmacyOrders, testOrders, vcOrders);
        }
        // This runs on both branches, after saving, so findOrder can look up the deep-linked
        // order.
        view.openOrderDeeplink();
    }

    /** The loaded order with this number, or null. */
    @Override
    public Order findOrder(String orderNumber, boolean fromDeeplink, int serviceType) {
        // Only orderNumber is used in the lookup.
        AccountRepository repository = AccountRepository.getCurrentInstance();
        return repository == null ? null : repository.getReadingsBySource(orderNumber);
    }
}
