/*
 * Drives navigation between the orders screens and reports analytics for them. Each open method
 * packs order identifiers into a Bundle and hands it to navigateToScreen. That method adds the
 * matching fragment to one container, pushes it on the back stack, commits, and tells the attached
 * view which screen is current. The view is set with setView and cleared by detachView, which also
 * disposes the injected CompositeDisposable. Results from fetchOrder reach the view only while it
 * is still attached. The remaining methods set the toolbar title for each screen and send order
 * events with a fixed service type to two analytics sinks.
 */
package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import androidx.fragment.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.hh.healthhub.R;
import com.hh.healthhub.report_interpretation.ui.order_detail.view.OrderDetailsFragment;
import com.hh.healthhub.report_interpretation.ui.orders.MyOrderNavigator;
import com.hh.healthhub.report_interpretation.ui.orders.MyOrderNavigator.OrderScreen;
import com.hh.healthhub.report_interpretation.ui.orders.fragment.MyOrderListFragment;
import com.hh.healthhub.report_interpretation.ui.track_order.RIOrderTrackerFragment;

import java.util.HashMap;

import javax.inject.Inject;

public class MyOrdersPresenter implements MyOrdersContract{

    /**
     * Holds fetchOrder subscriptions. Once detachView disposes it, RxJava disposes any
     * subscription added later straight away.
     */
    public final CompositeDisposable disposable;
    public final OrderRepository repository;

    /**
     * Null until setView and again after detachView; navigateToScreen and the not-found branch of
     * openOrderDetailsById dereference it directly, so they require an attached view.
     */
    public MyOrderNavigator view;

    @Inject
    public MyOrdersPresenter(OrderRepository repository, CompositeDisposable disposable) {
        this.repository = repository;
        this.disposable = disposable;
    }

    @Override
    public void setView(MyOrderNavigator view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
        // The disposed check means a repeated detachView call does nothing further.
        if(disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void openOrderDetailsFromList(FragmentTransaction fragmentTransaction, String orderId, String orderType, City selectedCity) {

        Bundle bundle = new Bundle();
        bundle.putString("order_id", orderId);
        bundle.putString("order_type", orderType);
        // The city is added only when it has a name that StringUtils.hasText accepts; otherwise
        // the details screen gets no selectedCity key.
        if(selectedCity!=null && StringUtils.hasText(selectedCity.getName()))
            bundle.putSerializable("selectedCity", selectedCity);
        // The list is passed as the current screen, so the details fragment receives it through
        // setPageType.
        navigateToScreen(fragmentTransaction, OrderScreen.MY_ORDER_LIST, OrderScreen.ORDER_DETAILS, bundle);
    }

    @Override
    public void openOrderDetailsById(FragmentTransaction fragmentTransaction, String orderId) {

        // A null result takes the else branch, which shows the localized NO_ORDER_YET toast and
        // then finishes all activities.
        Order order = AccountRepository.getCurrentInstance().getReadingsBySource(orderId);
        if(order != null) {

            Bundle bundle = new Bundle();
            bundle.putString("order_id", String.valueOf(order.getOrderId()));
            bundle.putString("order_type", order.getOrderType());
            bundle.putBoolean("show_order_detail", true);
            // The current screen is null here because details opens directly rather than from
            // another order screen.
            navigateToScreen(fragmentTransaction, null, OrderScreen.ORDER_DETAILS, bundle);

        } else {
            AppUtils2.showShortToast(view.getAppContext(), LocalizedStrings.getInstance().getString("NO_ORDER_YET"));
            view.finishAllActivities();

        }
    }

    @Override
    public void openOrderTracker(FragmentTransaction fragmentTransaction, String orderId) {

        Bundle bundle = new Bundle();
        bundle.putString("order_id", orderId);
        // The tracker is always recorded as opened from the details screen.
        navigateToScreen(fragmentTransaction, OrderScreen.ORDER_DETAILS, OrderScreen.ORDER_TRACKER, bundle);
    }

    @Override
    public void fetchOrder(String orderId) {
        // Loading runs on the io scheduler and the Boolean result arrives on the main thread,
        // whatever the order of the two operators; errors are only printed.
        disposable.add(repository.loadOrder(orderId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::forwardResult, Throwable::printStackTrace));

    }

    /**
     * If the view was detached before the load finished, the result is dropped.
     */
    private void forwardResult(Boolean type) throws Exception {
        if (view != null) {
            view.openOrderScreen(type);

        }
    }

    @Override
    public void navigateToScreen(FragmentTransaction fragmentTransaction, OrderScreen currentScreen, OrderScreen newScreen, Bundle bundle) {

        // The three branches differ only in fragment class, tag and the setter that receives
        // currentScreen. A null or unmatched newScreen commits nothing and leaves the current
        // screen as it was.
        if(newScreen == OrderScreen.MY_ORDER_LIST) {
            MyOrderListFragment fragment = new MyOrderListFragment();
            fragment.setListType(currentScreen);
            if(bundle != null)
                fragment.setArguments(bundle);

            // add keeps earlier fragments in the container underneath, and the back-stack entry
            // named by the tag lets Back remove just this one.
            fragmentTransaction.add(R.id.my_orders_fragment_container, fragment, "MyOrdersFragment");
            fragmentTransaction.addToBackStack("MyOrdersFragment");
            fragmentTransaction.commit();
            view.setCurrentScreen(newScreen);

        } else if(newScreen == OrderScreen.ORDER_DETAILS) {
            OrderDetailsFragment fragment = new OrderDetailsFragment();
            if(bundle != null)
                fragment.setArguments(bundle);
            fragment.setPageType(currentScreen);
            fragmentTransaction.add(R.id.my_orders_fragment_container, fragment, "OrderDetailsFragment");
            fragmentTransaction.addToBackStack("OrderDetailsFragment");
            fragmentTransaction.commit();
            view.setCurrentScreen(newScreen);

        } else if(newScreen == OrderScreen.ORDER_TRACKER) {
            RIOrderTrackerFragment fragment = new RIOrderTrackerFragment();
            if(bundle != null)
                fragment.setArguments(bundle);
            fragment.setTab(currentScreen);
            fragmentTransaction.add(R.id.my_orders_fragment_container, fragment, "RIOrderTrackerFragment");
            fragmentTransaction.addToBackStack("RIOrderTrackerFragment");
            fragmentTransaction.commit();
            view.setCurrentScreen(newScreen);
        }
    }

    @Override
    public void setToolbarTitle(Context context, TextView textView, OrderScreen currentScreen) {

        // Any other screen value leaves the existing title text in place.
        if (currentScreen == OrderScreen.MY_ORDER_LIST) {
            textView.setText(LocalizedStrings.getInstance().getString("MY_ORDERS"));

        } else if (currentScreen == OrderScreen.ORDER_DETAILS) {
            textView.setText(LocalizedStrings.getInstance().getString("ORDER_DETAILS"));

        } else if (currentScreen == OrderScreen.ORDER_TRACKER) {
            textView.setText(LocalizedStrings.getInstance().getString("ORDER_STATUS"));
        }
    }

    @Override
    public void trackAllOrdersViewed() {

        // Each tracking method sends the same event twice: as a props map to one sink and as a
        // name plus label to the other.
        HashMap<String, Object> propsMap = new HashMap<>();
        propsMap.put("Service Type", "Second Opinion");
        HealthHubAnalytics.recordEventWithProps("All Orders Viewed", propsMap);
        Analytics2.trackEvent("All Orders Viewed", "Second Opinion");
    }

    @Override
    public void trackAllOrdersBack() {

        HashMap<String, Object> propsMap = new HashMap<>();
        propsMap.put("Service Type", "Second Opinion");
        HealthHubAnalytics.recordEventWithProps("All Orders Back Clicked", propsMap);
        Analytics2.trackEvent("All Orders Back Clicked", "Second Opinion");
    }

    @Override
    public void trackOrderDetailsClicked(String attribute) {

        HashMap<String, Object> propsMap = new HashMap<>();
        propsMap.put("Service Type", "Second Opinion");
        propsMap.put("Order Id", attribute);
        HealthHubAnalytics.recordEventWithProps("Order Details Clicked", propsMap);
        // The second sink gets the name "Order Details Viewed" rather than "Clicked", with a label
        // joined by a comma; for example, attribute 42 gives "42,Second Opinion".
        Analytics2.trackEvent("Order Details Viewed", attribute+",Second Opinion");
    }

    @Override
    public void trackOrderDetailsBack(String attribute) {

        HashMap<String, Object> propsMap = new HashMap<>();
        propsMap.put("Service Type", "Second Opinion");
        propsMap.put("Order Id", attribute);
        HealthHubAnalytics.recordEventWithProps("Order Details Back Clicked", propsMap);
        Analytics2.trackEvent("Order Details Back Clicked", attribute+",Second Opinion");
    }
}
