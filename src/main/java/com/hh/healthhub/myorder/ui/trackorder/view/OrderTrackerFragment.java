/*
 * Shows the tracking timeline of one order or sub-order inside the MyOrderView host. onCreate
 * builds the presenter and records an analytics event. onViewCreated asks the presenter to load
 * the ids from the arguments and then sets up the RecyclerView. Results come back through
 * showDevices, which runs showOrders on the UI thread. showOrders either fills the adapter and
 * reveals the main view, or shows the no-internet view when the list is null or empty. When the
 * fragment is destroyed, the host is returned to the screen given by setOrderTab.
 */
package com.hh.healthhub.myorder.ui.trackorder.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.R;
import com.hh.healthhub.myorder.ui.order_activity.view.MyOrderView;

import java.util.ArrayList;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import unnamed.DeviceListView;
import unnamed.HealthHubAnalytics;
import unnamed.Logger3;
import unnamed.TrackAdapter;
import unnamed.OrderTrackerPresenter;
import unnamed.OrderTrackerPresenterImpl;
import unnamed.TrackItem;

public class OrderTrackerFragment extends Fragment implements DeviceListView {
    public View mainView;
    public View noInternetView;

    public RecyclerView trackRecycler;

    public TrackAdapter trackAdapter;

    public OrderTrackerPresenter presenter;

    /**
     * This is the host screen restored in onDestroy. It stays null unless setOrderTab is called.
     */
    public MyOrderView.OrderScreen orderTab;

    public void setOrderTab(MyOrderView.OrderScreen orderTab) {
        this.orderTab = orderTab;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_order_tracker, container, false);
        noInternetView = rootView.findViewById(R.id.tvInternetNotAvailable);
        mainView = rootView.findViewById(R.id.main_view);
        // The main view stays hidden until displayOrders receives a non-empty list.
        mainView.setVisibility(View.INVISIBLE);

        return rootView;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onViewCreated creates the presenter again if onDestroyView has cleared it.
        presenter = new OrderTrackerPresenterImpl(this);
        // The analytics event is recorded once per fragment creation, not once per view.
        trackScreenView("Order Status Viewed");
    }

    @Override
    public void onDestroy() {
        // Puts the host back to the tab that was active before the tracker opened.
        MyOrderView host = (MyOrderView) getActivity();
        if (host != null) {
            host.setCurrentState(orderTab);
            host.applyState(orderTab);
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // View references are dropped here. Any later callback then hits the null checks in
        // displayOrders and showNoInternetView and does nothing.
        presenter = null;
        mainView = null;
        noInternetView = null;
        trackRecycler = null;
        trackAdapter = null;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The arguments bundle must be present, because a null bundle throws here.
        String orderId = getArguments().getString("order_id");
        String subOrderId = getArguments().getString("sub_order_id");

        if (presenter == null) {
            presenter = new OrderTrackerPresenterImpl(this);
        }
        // displayOrders returns early while trackAdapter is null, so results only show if they
        // arrive after setupRecyclerView has run.
        presenter.loadOrder(orderId, subOrderId);
        setupRecyclerView(view);
    }

    public final void setupRecyclerView(View rootView) {
        trackRecycler = rootView.findViewById(R.id.trackRecyclerView);

        // If this fails, the error is logged and trackAdapter stays null, which makes
        // displayOrders ignore results.
        try {
            LayoutInflater inflater = Objects.requireNonNull(requireActivity()).getLayoutInflater();
            trackAdapter = new TrackAdapter(inflater);
        } catch (NullPointerException e) {
            Logger3.error(e.getMessage());
        }
        trackRecycler.setItemAnimator(null);
        trackRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        trackRecycler.setAdapter(trackAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        MyOrderView host = (MyOrderView) getActivity();
        // Each time the fragment resumes, it tells the host that the tracker screen is showing.
        if (host != null)
            host.applyState(MyOrderView.OrderScreen.ORDER_TRACKER);
    }

    @Override
    public void showError() {
        // An error only turns on the host's loading indicator.
        notifyHostFirst();
    }

    public void showOrders(ArrayList<TrackItem> trackItems) {
        // A null or empty list goes to showLoading, which shows the no-internet view.
        if (trackItems != null && !trackItems.isEmpty()) {
            displayOrders(trackItems);
        } else {
            showLoading();
        }
    }

    public final void notifyHostFirst() {
        MyOrderView host = (MyOrderView) getActivity();
        if (host != null)
            host.showLoading();
    }


    public final void notifyHostSecond() {
        MyOrderView host = (MyOrderView) getActivity();
        if (host != null)
            host.dismissLoading();
    }

    public final void displayOrders(ArrayList<TrackItem> trackItems) {
        if (mainView == null || noInternetView == null || trackAdapter == null) {
            return;
        }
        postHideNoInternetView();
        mainView.setVisibility(View.VISIBLE);
        // The last item decides whether the timeline is expanded. For example, if that item is
        // finished or checked, setExpanded(true) is called.
        TrackItem last = trackItems.get(trackItems.size() - 1);
        boolean isDelivered = last.isFinished() || last.isChecked();
        trackAdapter.setExpanded(isDelivered);
        trackAdapter.setItems(trackItems);
    }

    public void postHideNoInternetView() {
        Activity activity = getActivity();
        // Skipped while the fragment is detached or the activity is finishing.
        if (activity != null && !activity.isFinishing())
            activity.runOnUiThread(this::hideNoInternetView);
    }

    private void hideNoInternetView() {
        noInternetView.setVisibility(View.GONE);
    }

    private void showNoInternetView() {
        if (noInternetView == null) {
            return;
        }
        noInternetView.setVisibility(View.VISIBLE);
        // The main content is hidden while the no-internet message is visible.
        mainView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showDevices(final ArrayList<TrackItem> trackItems) {
        final Activity activity = getActivity();
        // Runs showOrders on the UI thread. The items are dropped if there is no activity or it is
        // finishing.
        if (activity != null && !activity.isFinishing())
            activity.runOnUiThread(() -> showOrdersOnUi(trackItems));
    }

    @Override
    public void showLoading() {
        final Activity activity = getActivity();
        // Despite its name, this shows the no-internet view and hides the main content.
        if (activity != null && !activity.isFinishing())
            activity.runOnUiThread(this::showNoInternetView);
    }

    @Override
    public void hideLoading() {
        // Turns off the host's loading indicator.
        notifyHostSecond();
    }

    private void showOrdersOnUi(ArrayList trackItems) {
        showOrders(trackItems);
    }

    public void trackScreenView(String screenName) {
        // The screen name is recorded as a named analytics event.
        HealthHubAnalytics.getInstance().recordNamedEvent(screenName);
    }

}
