/*
 * Shows the details of a single order and forwards user actions on it to a presenter. onCreateView
 * inflates the layout, reads "order_type" and "order_id" from the arguments, creates the presenter
 * only when the type is non-empty, and asks it to load the order and check whether its report
 * exists. The presenter answers through the OrderDetailsView methods: showDetails fills the
 * screen, enableReportButton or onReportNotAvailable settle the report button, onRecordSelected
 * opens a record, and showLoading or hideLoading toggle progress. The host activity is cast both
 * to Callback2 and to MyOrderNavigator; onResume marks the order-details screen as shown there,
 * and onDestroy switches it back to pageType.
 */
package com.hh.healthhub.report_interpretation.ui.order_detail.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.report_interpretation.ui.orders.MyOrderActivity;
import com.hh.healthhub.report_interpretation.ui.orders.MyOrderNavigator;

import java.util.ArrayList;
import java.util.List;

import unnamed.DetailsRef;
import unnamed.DownloadMessages;
import androidx.core.content.ContextCompat;
import unnamed.Analytics2;
import unnamed.Record2;
import unnamed.OrderDetailsPresenterImpl;
import unnamed.Logger3;
import unnamed.AppUtils2;
import unnamed.LocalizedStrings;
import unnamed.HealthHubAnalytics;
import unnamed.StringUtils;
import unnamed.OrderDetailsView;
import unnamed.AccountRepository;

public class OrderDetailsFragment extends Fragment implements OrderDetailsView , View.OnClickListener
{

    /**
     * Set only by fetchOrderFromArguments, so it stays null when "order_type" is empty and no
     * presenter is created.
     */
    public String orderId;
    public String orderType;
    /**
     * Null when "order_type" is empty; onClick and onCreateView check for that, but showDetails,
     * showBillingId and trackOrderListener call it directly.
     */
    public OrderDetailsPresenterImpl presenter;
    /**
     * Cast from the host activity in onCreate, so the host must implement Callback2 or that cast
     * throws ClassCastException.
     */
    public Callback2 callback;
    public View rootView;
    public RelativeLayout labAddressLayout;
    public TextView amountPaidView;
    public TextView billingIdView;
    public View billingIdContainer;
    public TextView reportButton;
    /**
     * Screen that onDestroy restores on the navigator; it needs to be set through setPageType
     * before this fragment is destroyed, otherwise null is passed on.
     */
    public MyOrderNavigator.OrderScreen pageType;

    /**
     * Tapping "track order" first lets the presenter handle tracking and then tells the host
     * activity through Callback2, both with the orderId read from the arguments.
     */
    public final View.OnClickListener trackOrderListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            presenter.trackOrder(orderId);
            callback.onTrackOrderRequested(orderId);
        }
    };

    /**
     * Reads all four paddings before changing the background, because setBackground can replace
     * the view's padding with the new drawable's own padding.
     */
    public final void setBackgroundKeepPadding(View view, Drawable drawable)
    {
        int top = view.getPaddingTop();
        int left = view.getPaddingLeft();
        int right = view.getPaddingRight();
        int bottom = view.getPaddingBottom();

        view.setBackground(drawable);

        // setBackground resets the padding, so restore it
        view.setPadding(left, top, right, bottom);
    }

    public void setPageType(MyOrderNavigator.OrderScreen pageType) {
        this.pageType = pageType;
    }
    /**
     * The billing id appears only when the presenter allows it and the id has text. Nothing here
     * hides the container, so otherwise it keeps the visibility set in the layout.
     */
    public final void showBillingId(DetailsRef details) {
        if(presenter.shouldShowBillingId(details) && !StringUtils.isEmptyOrNull(details.getBillingId())) {
            billingIdContainer.setVisibility(View.VISIBLE);
            billingIdView.setText(details.getBillingId());
        }
    }

    /**
     * Formatting is delegated to the presenter; the result goes straight into the order-date view
     * of rootView.
     */
    public final void showOrderDate(Long dateInMillis) {
        String formattedDate = presenter.formatOrderDate(dateInMillis);
        ((TextView) rootView.findViewById(R.id.tv_order_date))
                .setText(formattedDate);
    }

    /**
     * Inserts a dash at each index i that is a multiple of 5 while i runs up to the current
     * length, which grows by one after every insert. For "ABCDEFGH" (length 8), i = 5 inserts at
     * index 5, giving "ABCDE-FGH" (length 9), and no later i is a multiple of 5, so that is the
     * result. A null id yields "".
     */
    public String formatOrderId(String orderID) {
        if(orderID != null) {
            String withDash = orderID;
            for(int i = 1; i <= withDash.length(); i++) {
                if(i % 5 == 0) {
                    StringBuilder sb = new StringBuilder(withDash);
                    withDash = sb.insert(i, "-").toString();
                }
            }

            return withDash;
        } else {
            return "";
        }
    }

    /**
     * Only the report button is handled, and only once a presenter exists; the event is recorded
     * twice, in Analytics2 and HealthHubAnalytics, before the report is opened.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.tv_click_for_report && presenter != null) {
            Analytics2.trackEvent(DownloadMessages.SEE_REPORT_CLICKED);
            logEvent("My Orders Clicked To See Reports");
            presenter.openReport(orderId);
        }

    }

    public void logEvent(String eventName) {
        HealthHubAnalytics.getInstance().recordNamedEvent(eventName);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Done in onCreate so callback is set before any view, and so before the track button that
        // uses it.
        callback = (Callback2) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent and attachToRoot false, so the layout's own layout params
        // are not resolved against a container.
        rootView  = getActivity().getLayoutInflater().inflate(R.layout.ri_fragment_order_details, null , false);

        final Bundle arguments = getArguments();
        // getArguments() is used without a null check, so the fragment must be created with an
        // arguments Bundle.
        orderType = arguments.getString("order_type");

        if(!StringUtils.isEmptyOrNull(orderType))
        {
            presenter = new OrderDetailsPresenterImpl(this);
            fetchOrderFromArguments(arguments);
        }
        reportButton = (TextView) rootView.findViewById(R.id.tv_click_for_report);
        reportButton.setText(LocalizedStrings.getInstance().getString("CLICK_TO_SEE_REPORT"));
        amountPaidView = (TextView) rootView.findViewById(R.id.amount_paid);
        billingIdContainer = rootView.findViewById(R.id.billing_id_container);
        billingIdView = (TextView) rootView.findViewById(R.id.billing_id);
        labAddressLayout = ((RelativeLayout) rootView.findViewById(R.id.lab_address_layout));
        labAddressLayout.setVisibility(View.GONE);
        ((TextView) rootView.findViewById(R.id.button_reorder)).setText(LocalizedStrings.getInstance().getString("REORDER"));
        ( (TextView) rootView.findViewById(R.id.date_title)).setText(LocalizedStrings.getInstance().getString("ORDER_DATE"));
        ( (TextView) rootView.findViewById(R.id.order_id_title)).setText(LocalizedStrings.getInstance().getString("ORDER_ID"));
        ( (TextView) rootView.findViewById(R.id.paid_by_title)).setText(LocalizedStrings.getInstance().getString("AMOUNT"));
        ( (TextView) rootView.findViewById(R.id.lab_name_title)).setText(LocalizedStrings.getInstance().getString("PROVIDER_NAME"));
        ( (TextView) rootView.findViewById(R.id.lab_address_title)).setText(LocalizedStrings.getInstance().getString("PROVIDER_ADDRESS"));


        reportButton.setOnClickListener(this);
        rootView.findViewById(R.id.button_reorder).setVisibility(View.GONE);
        // The report button always starts disabled; it becomes usable only if checkReportStatus
        // later leads the presenter to call enableReportButton.
        disableReportButton();
        if (presenter != null) {
            presenter.checkReportStatus(orderId);
        }

        logEvent("Order Details Viewed");
        return rootView;
    }

    @Override
    public Context getContext()
    {
        // Returns the host activity, so it is null while the fragment is detached.
        return getActivity();
    }

    @Override
    public void disableReportButton() {
        reportButton.setEnabled(false);
        reportButton.setAlpha(0.5f);
        reportButton.setTextColor(getResources().getColor(R.color.gray_dark2));
        setBackgroundKeepPadding(reportButton, ContextCompat.getDrawable(requireContext(),R.drawable.all_rounded_corner_gray1));
    }

    @Override
    public void enableReportButton() {
        reportButton.setEnabled(true);
        reportButton.setAlpha(1f);
        reportButton.setTextColor(getResources().getColor(R.color.white));
        setBackgroundKeepPadding(reportButton, ContextCompat.getDrawable(requireContext(),R.drawable.all_rounded_corner_blue));

    }

    @Override
    public void onReportNotAvailable()
    {
        // Returns quietly when detached, and otherwise posts to the UI thread so the toast is
        // shown there whichever thread called this.
        if(getActivity()==null) return;
       getActivity().runOnUiThread(new Runnable() {
           @Override
           public void run() {
               showReportNotAvailable();
           }
       });
    }

    @Override
    public void onRecordSelected(int selectedRecordId)
    {
        // the record page is out of the build (README): started by name
        Intent detailPageIntent = new Intent().setClassName(getActivity(), "com.hh.healthhub.new_activity.activities.HealthDataDetailRecordPageActivity");
        // The record page reads these extras; screenType 6 and the flags below select how it opens
        // and handles back.
        detailPageIntent.putExtra("screenType", 6);
        detailPageIntent.putExtra("is_to_handle_common_back_press", true);
        // The current time as the action makes each launched intent's action different from the
        // previous one.
        detailPageIntent.setAction(System.currentTimeMillis()+"");
        detailPageIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Only the selected record goes into the list, so ids has length 1 and "Position" 0 points
        // at it.
        Record2 recordToBeLaunched =
                AccountRepository.getInstance(
                        HealthHubApplication.getInstance()).getRecord(selectedRecordId);

        List<Record2> records = new ArrayList<Record2>();
        records.add(recordToBeLaunched);

        int[] ids = new int[records.size()];
        for (int i = 0; i < records.size(); i++) {
            ids[i] = records.get(i).getId().intValue();
        }
        detailPageIntent.putExtra("CATEGORY_ID", recordToBeLaunched.getCategoryId());
        detailPageIntent.putExtra("recordsIdArray", ids);
        detailPageIntent.putExtra("Position", 0);
        detailPageIntent.putExtra("objId", selectedRecordId);

        // When the host is a MyOrderActivity with finishOnBackPress set, the flag is passed on and
        // the host stays open; in every other case the host is finished right after launching the
        // record page.
        if(getActivity() instanceof  MyOrderActivity && ((MyOrderActivity)getActivity()).finishOnBackPress) {
            detailPageIntent.putExtra("finishOnBackPress",((MyOrderActivity)getActivity()).finishOnBackPress);
            this.startActivity(detailPageIntent);
        }else {
            this.startActivity(detailPageIntent);
            getActivity().finish();
        }
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    /**
     * The host is cast to MyOrderNavigator, which throws if it does not implement it; a null
     * activity (detached) just skips the call.
     */
    public final void showProgress() {
        MyOrderNavigator navigator = (MyOrderNavigator) getActivity();
        if(navigator != null) {
            navigator.showProgress();
        }
    }

    public final void hideProgress() {
        MyOrderNavigator navigator = (MyOrderNavigator) getActivity();
        if(navigator != null) {
            navigator.hideProgress();
        }
    }

    private void showReportNotAvailable()
    {
        AppUtils2.showShortToast(getActivity(), LocalizedStrings.getInstance().getString("REPORT_NOT_AVAILABLE"));
    }

    /**
     * Hands the navigator back to the screen in pageType before the fragment goes away, undoing
     * what onResume set.
     */
    @Override
    public void onDestroy() {
        MyOrderNavigator navigator = (MyOrderNavigator) getActivity();
        if(navigator != null) {
            navigator.setCurrentScreen(this.pageType);
            navigator.showScreen(this.pageType);
        }
        super.onDestroy();
    }

    /**
     * Each time the fragment resumes, the navigator is switched to the order-details screen,
     * including after returning from another activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        MyOrderNavigator navigator = (MyOrderNavigator) getActivity();
        if(navigator != null) {
            navigator.showScreen(MyOrderNavigator.OrderScreen.ORDER_DETAILS);
        }
    }

    /**
     * Returns without doing anything when there are no details or the activity is gone or
     * finishing, since the views below need the activity and its resources.
     */
    @Override
    public void showDetails(DetailsRef details) {
        if(details == null || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if(!StringUtils.isEmptyOrNull(details.getPatientName())) {
            ((TextView) rootView.findViewById(R.id.patient_name))
                    .setText(details.getPatientName().trim().replace(" ", getResources().getString(R.string.str_space)));
        }

        String orderIdFormatted = formatOrderId(details.getOrderId());
        ((TextView) rootView.findViewById(R.id.tv_order_id)).setText(orderIdFormatted);

        showOrderDate(details.getOrderDate());

        // The same amount fills both the total paid and the price of the single item row below.
        double amountPaid = presenter.getAmountPaid(details);

        amountPaidView.setText(getString(R.string.rs_with_slash_float, amountPaid));
        showBillingId(details);

        if(!StringUtils.isEmptyOrNull(details.getLabName())) {
            ((TextView) rootView.findViewById(R.id.tv_lab_name)).setText(details.getLabName());
        }

        // Every call inflates a new item row and appends it, so calling showDetails twice leaves
        // two rows in ordered_packages.
        LinearLayout packageLayout = (LinearLayout) rootView.findViewById(R.id.ordered_packages);
        LayoutInflater inflater;
        inflater = getActivity().getLayoutInflater();
        View orderItem = inflater.inflate(R.layout.order_item_view, packageLayout, false);
        if(StringUtils.hasText(details.getPackageName())) {
            ((TextView) orderItem.findViewById(R.id.tv_package_name)).setText(details.getPackageName());
        }
        ((TextView) orderItem.findViewById(R.id.tv_price)).setText(getString(R.string.rs_with_slash_float, amountPaid));

        TextView orderTrackButton = (TextView) orderItem.findViewById(R.id.btn_track_order);
        orderTrackButton.setText(LocalizedStrings.getInstance().getString("TRACK_ORDER"));
        orderTrackButton.setOnClickListener(trackOrderListener);

        TextView orderStatusText = ((TextView) orderItem.findViewById(R.id.tv_status));
        String orderStatus;
        if(StringUtils.hasText(details.getStatus())) {
            orderStatus = details.getStatus();
        } else {
            orderStatus = LocalizedStrings.getInstance().getString("NOT_AVAILABLE");
        }
        orderStatusText.setText((StringUtils.toTitleCase(orderStatus)));
        // A color given with the details wins and is read with Color.parseColor, which throws
        // IllegalArgumentException for a string it cannot parse; an empty one falls back to a
        // color derived from the status text.
        String color = details.getStatusColor();
        orderStatusText.setTextColor(TextUtils.isEmpty(color)
                ? AppUtils2.getStatusColor(getContext(), orderStatus, true)
                : Color.parseColor(color));

        packageLayout.addView(orderItem);
        // The presenter is told only after the item row has been added.
        presenter.onDetailsShown(orderId);
        Logger3.log(orderId +" >><>><><><><><><><><><><><<  "+details.getOrderId());
    }

    /**
     * Must run after the presenter is created, as onCreateView does; an empty or missing
     * "order_id" skips loading, so showDetails is never triggered.
     */
    public final void fetchOrderFromArguments(Bundle arguments) {
        orderId = arguments.getString("order_id");
        if(!StringUtils.isEmptyOrNull(orderId)) {
            presenter.loadOrderDetails(orderId);
        }
    }

    /**
     * Implemented by the host activity, which gets the order id each time the user asks to track
     * the order.
     */
    public interface Callback2 {
        void onTrackOrderRequested(String orderId);
    }
}
