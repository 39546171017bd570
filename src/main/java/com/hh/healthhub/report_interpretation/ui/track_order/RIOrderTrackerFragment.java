/*
 * Shows the tracking steps of one order, identified by the order_id and sub_order_id arguments.
 * onCreateView builds the component, injects the presenter and registers this fragment as its
 * listener. onViewCreated asks the presenter for the order. The presenter answers through the
 * ListenerCallbacks methods: loaded items show the step list or a server error, onRefresh shows a
 * "status not available" message, and onRetry and onComplete toggle the host's progress indicator.
 * The host activity is cast to MyOrderNavigator. On resume it shows the tracker screen; on destroy
 * it switches back to the tab given through setTab.
 */
package com.hh.healthhub.report_interpretation.ui.track_order;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView;
import com.hh.healthhub.report_interpretation.ui.orders.MyOrderNavigator;

import java.util.List;

import javax.inject.Inject;

import unnamed.ActivityModule2;
import unnamed.CallEventListener;
import unnamed.ListenerCallbacks;
import unnamed.LocalizedStrings;
import unnamed.OrderStatusViewModel;
import unnamed.ReportInterpretationComponent;
import unnamed.ReportInterpretationGraph;
import unnamed.TrackAdapter;

public class RIOrderTrackerFragment extends Fragment implements ListenerCallbacks {

    @BindView(R.id.main_view)
    public View mainView;
    @BindView(R.id.tvInternetNotAvailable)
    public UbuntuRegularTextView tvInternetNotAvailable;
    @BindView(R.id.trackRecyclerView)
    public RecyclerView recyclerView;

    /**
     * Null until the component injects it in onCreateView, and null again after onDestroyView.
     */
    @Inject
    public CallEventListener presenter;

    public TrackAdapter adapter;
    /**
     * Screen restored when this fragment is destroyed; stays null if setTab was never called.
     */
    public MyOrderNavigator.OrderScreen tabType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout params are not taken from the container.
        View view = inflater.inflate(R.layout.fragment_order_tracker, null, false);
        ButterKnife.bind(this, view);

        // Hidden until showOrders makes it visible with data.
        mainView.setVisibility(View.INVISIBLE);

        // Inject the presenter through the Dagger component
        ReportInterpretationGraph orderStatusComponent = ReportInterpretationComponent.builder()
                .activityModule(new ActivityModule2((NewAbstractBaseActivity) getActivity()))
                .appComponent(((HealthHubApplication) getActivity().getApplicationContext()).getAppComponent())
                .build();
        // Injection must come before onChanged, because presenter is null until then.
        orderStatusComponent.inject(this);
        presenter.onChanged(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires an arguments bundle; a missing key passes a null id to the presenter.
        String orderId = getArguments().getString("order_id");
        String subOrderId = getArguments().getString("sub_order_id");
        presenter.onMessage(orderId, subOrderId);

        setupRecyclerView(view);
    }

    @Override
    public void onDestroy() {
        // getActivity is null once detached, in which case the tab is not restored.
        MyOrderNavigator navigator = (MyOrderNavigator) getActivity();
        if (navigator != null) {
            navigator.setCurrentScreen(tabType);
            navigator.showScreen(tabType);
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is told the view is closing before this fragment drops its references to
        // it and to the bound views.
        presenter.onClosed();
        presenter = null;
        mainView = null;
        tvInternetNotAvailable = null;
        recyclerView = null;
        adapter = null;
    }

    public final void setupRecyclerView(View rootView) {
        adapter = new TrackAdapter(getActivity().getLayoutInflater());

        // Removing the item animator means replacing the items or the expanded state redraws the
        // list without change animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemsLoaded(List<OrderStatusViewModel> orderList) {
        handleOrderList(orderList);
    }

    private void showServerError() {
        // The error text replaces the step list, which stays invisible.
        tvInternetNotAvailable.setVisibility(View.VISIBLE);
        tvInternetNotAvailable.setText(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
        mainView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        MyOrderNavigator navigator = (MyOrderNavigator) getActivity();
        if (navigator != null) {
            // Resuming always switches the host to the tracker screen, whichever tab was current.
            navigator.showScreen(MyOrderNavigator.OrderScreen.ORDER_TRACKER);
        }
    }

    @Override
    public void onRefresh() {
        tvInternetNotAvailable.setVisibility(View.VISIBLE);
        tvInternetNotAvailable.setText(LocalizedStrings.getInstance().getString("ORDER_STATUS_NOT_AVAILABLE"));
        mainView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onRetry() {
        showProgress();
    }

    @Override
    public void onCancel() {
        final Activity activity = getActivity();
        // Skips the update when detached or finishing; runOnUiThread runs at once on the UI thread
        // and posts otherwise.
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(this::showServerError);
        }
    }

    public final void showOrders(List<OrderStatusViewModel> orderViewModelList) {
        // Runs through runOnUiThread, so on the UI thread the error view is hidden before the list
        // is shown.
        hideError();
        mainView.setVisibility(View.VISIBLE);

        // The last element decides the state: if it is completed, cancelled or failed the adapter
        // is expanded; otherwise it is not. The list must be non-empty, which handleOrderList
        // ensures.
        final OrderStatusViewModel viewModel = orderViewModelList.get(orderViewModelList.size() - 1);
        final boolean completedOrder = viewModel.isCompleted() || viewModel.isCancelled() || viewModel.isFailed();
        adapter.setExpanded(completedOrder);
        adapter.setItems(orderViewModelList);
    }

    public final void showProgress() {
        MyOrderNavigator navigator = (MyOrderNavigator) getActivity();
        if (navigator != null) {
            navigator.showProgress();
        }
    }

    @Override
    public void onComplete() {
        hideProgress();
    }

    public final void hideProgress() {
        MyOrderNavigator navigator = (MyOrderNavigator) getActivity();
        if (navigator != null) {
            navigator.hideProgress();
        }
    }

    private void hideInternetError() {
        tvInternetNotAvailable.setVisibility(View.GONE);
    }

    public void hideError() {
        final Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(this::hideInternetError);
        }
    }

    public void setTab(MyOrderNavigator.OrderScreen tabType) {
        this.tabType = tabType;
    }

    public void handleOrderList(List<OrderStatusViewModel> result) {
        // Both a null and an empty result fall through to onCancel, which shows the server error.
        if (result == null || result.isEmpty()) {
            onCancel();
        } else {
            showOrders(result);
        }
    }
}
