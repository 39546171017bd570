/*
 * Shows one order's details inside a host activity that must implement both MyOrderView and
 * OrderDetailsListener, since both are reached by casting getActivity(). onCreateView reads the
 * fragment arguments. Only for the "LAB" order type does it create the presenter and pass it the
 * order id. The presenter answers through the ResultView callbacks, chiefly showDetails, which
 * fills the header, builds one row per order item and shows a QR code of the raw order id. Clicks
 * go through onClick to the presenter (report, reorder) or to the listener (track order), and
 * dialogs and toasts are posted with runOnUiThread.
 */
package com.hh.healthhub.myorder.ui.order_detail.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.bat.ui.CartDetailActivity;
import com.hh.healthhub.bat.ui.PackageDetailsActivity;
import com.hh.healthhub.myorder.ui.order_activity.view.MyOrderActivity;
import com.hh.healthhub.myorder.ui.order_activity.view.MyOrderView;
import com.hh.healthhub.new_activity.views.BarCodeView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.Analytics2;
import unnamed.ActivityCallback;
import unnamed.AppUtils2;
import com.google.zxing.BarcodeFormat;
import unnamed.Cart;
import unnamed.City;
import unnamed.ConfirmDialog;
import unnamed.DetailsRef;
import unnamed.DownloadMessages;
import androidx.core.content.ContextCompat;
import unnamed.EventTracker;
import unnamed.HealthHubAnalytics;
import unnamed.AccountRepository;
import unnamed.PackageInfo;
import unnamed.LocalizedStrings;
import unnamed.Logger3;
import unnamed.OrderDetailsPresenter;
import unnamed.OrderItem;
import unnamed.Record2;
import unnamed.ResultView;
import unnamed.StringUtils;
import androidx.core.view.ViewCompat;

public class OrderDetailsFragment extends Fragment implements ResultView, View.OnClickListener {

    /**
     * Taken from the "order_id" argument in fetchOrder; stays null when the order type is not
     * "LAB".
     */
    public String orderId;
    public View rootView;
    public TextView reportButton;
    public TextView amountPaidView;
    public View billingContainer;
    public TextView billingIdView;
    public BarCodeView qrCodeView;
    public BarCodeView barCodeView;
    public TextView barCodeToggle;
    /**
     * Created only when the "order_type" argument equals "LAB"; otherwise null for the fragment's
     * whole life.
     */
    public EventTracker presenter;
    /**
     * Set by showDetails; the reorder, toggle and retry paths read it, and reorder and toggle do
     * nothing while it is null.
     */
    public DetailsRef orderDetails;
    /**
     * Handed back to the host in onDestroy so the activity can restore the screen it showed
     * before.
     */
    public MyOrderView.OrderScreen screen;
    /**
     * From the "selectedCity" argument; compared with the order's city to decide whether reorder
     * needs confirmation.
     */
    public City selectedCity;

    /**
     * The host activity, cast in onCreate; a host not implementing the interface fails there with
     * ClassCastException.
     */
    public OrderDetailsListener listener;

    /**
     * Shared by every track button; the item comes from the view tag set in showDetails. The price
     * is cast to int, so 499.9 is passed as 499, and arguments go positionally as package name,
     * price, lab name and address.
     */
    public final View.OnClickListener trackClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            OrderItem orderItem = (OrderItem) v.getTag();
            if (orderItem != null) {
                listener.openTrackOrder(orderId, orderItem.getAppointmentId(), orderItem.getPackageName(), (int) orderItem.getPrice(), orderDetails.getLabName(), orderItem.getAddress());
            }
        }
    };

    @Override
    public void showLoading() {
        // Turns the report button on: enabled, full opacity, white text and blue background, the
        // reverse of showEmpty.
        reportButton.setEnabled(true);
        reportButton.setAlpha(1f);
        reportButton.setTextColor(getResources().getColor(R.color.white));
        setBackgroundKeepPadding(reportButton, ContextCompat.getDrawable(requireContext(), R.drawable.all_rounded_corner_blue));
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onRetry() {

        // Only informs the user; no request is repeated here.
        AppUtils2.showShortToast(getContext(), LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));

    }

    @Override
    public void setItemCount(int count) {
        //do nothing
    }

    @Override
    public Context getContext() {
        // Returns the host activity, so it is null once the fragment is detached.
        return getActivity();
    }

    @Override
    public void showMessage(String message) {
        // showTitle drops empty messages and does nothing while the host is finishing.
        showTitle(message);

    }

    @Override
    public void refresh() {
        // Asks the host to dismiss its loading indicator; openPackageDetails calls this first.
        closeScreen();
    }

    @Override
    public void clearItems() {
        // Asks the host to show its loading indicator.
        reopenScreen();
    }


    @Override
    public void onBackPressed() {
        // Opens the cart screen with the shared Cart singleton.
        final Cart cart = Cart.getInstance();
        CartDetailActivity.start(getContext(), cart);
    }

    public final void closeScreen() {

        final MyOrderView activity = (MyOrderView) getActivity();
        if (activity != null) {
            activity.dismissLoading();
        }
    }

    public final void reopenScreen() {
        MyOrderView activity = (MyOrderView) getActivity();
        if (activity != null) {
            activity.showLoading();
        }
    }

    /**
     * The position is used as a document id: the record is loaded from AccountRepository and the
     * record page opens on a one-element id list.
     */
    @Override
    public void setProgress(int position) {

        // the record page is out of the build (README): started by name

        Intent intent = new Intent().setClassName(getActivity(), "com.hh.healthhub.new_activity.activities.HealthDataDetailRecordPageActivity");

        // The screen type value 6 is read by the record page.
        intent.putExtra("screenType", 6);

        intent.putExtra("is_to_handle_common_back_press", true);
        // A current-time action makes each launch intent distinct from earlier ones.
        intent.setAction("" + System.currentTimeMillis());
        // CLEAR_TOP brings an existing record page forward and removes the activities stacked
        // above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Record2 iq = AccountRepository.getInstance(HealthHubApplication.getAppContext()).getDocumentById(position);
        List<Record2> iqList = new ArrayList<>();
        iqList.add(iq);


        // Copies the ids into an int array; with the single record added above it holds one id.
        int[] documentIds = new int[iqList.size()];
        for (int i = 0; i < iqList.size(); i++) {
            documentIds[i] = iqList.get(i).getId().intValue();
        }

        intent.putExtra("CATEGORY_ID", iq.getCategoryId());
        intent.putExtra("recordsIdArray", documentIds);
        intent.putExtra("Position", 0);
        intent.putExtra("objId", position);
        // If the host is MyOrderActivity with finishOnBackPress set, the flag is forwarded and the
        // host stays open; in every other case the host is finished after the launch.
        if (getActivity() instanceof MyOrderActivity) {
            if (((MyOrderActivity) getActivity()).finishOnBackPress) {
                intent.putExtra("finishOnBackPress", ((MyOrderActivity) getActivity()).finishOnBackPress);
                startActivity(intent);

            } else {
                startActivity(intent);
                requireActivity().finish();
            }
        } else {
            startActivity(intent);
            requireActivity().finish();
        }

    }

    public void setScreen(MyOrderView.OrderScreen screen) {
        this.screen = screen;
    }

    
    /**
     * Posts the toast to the UI thread; when the fragment is detached nothing is shown.
     */
    public void onReportNotAvailable() {
        final Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                showReportUnavailable();
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cast here, before any click can use the listener.
        listener = (OrderDetailsListener) getActivity();
        trackEvent("Order Details Viewed");
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated with the activity's inflater and not attached, since the fragment manager adds
        // the returned view.
        rootView = requireActivity().getLayoutInflater().inflate(R.layout.fragment_order_details, container, false);
        Bundle args = getArguments();
        // Arguments are required; getArguments() must not return null here.
        String orderCategory = args.getString("order_type");
        selectedCity = (City) args.getSerializable("selectedCity");
        // Any other order type leaves presenter null, so no details are requested.
        if (!StringUtils.isEmptyOrNull(orderCategory)) {

            if (orderCategory.equals("LAB")) {
                presenter = new OrderDetailsPresenter(this);
                fetchOrder(args);
            }

        }

        reportButton = (TextView) (rootView.findViewById(R.id.tv_click_for_report));
        reportButton.setText(LocalizedStrings.getInstance().getString("CLICK_TO_SEE_REPORT"));

        amountPaidView = rootView.findViewById(R.id.amount_paid);
        billingContainer = rootView.findViewById(R.id.billing_id_container);
        billingIdView = rootView.findViewById(R.id.billing_id);
        ((TextView) (rootView.findViewById(R.id.button_reorder))).setText(LocalizedStrings.getInstance().getString("REORDER"));
        ((TextView) (rootView.findViewById(R.id.date_title))).setText(LocalizedStrings.getInstance().getString("ORDER_DATE"));
        ((TextView) (rootView.findViewById(R.id.order_id_title))).setText(LocalizedStrings.getInstance().getString("ORDER_ID"));
        ((TextView) (rootView.findViewById(R.id.paid_by_title))).setText(LocalizedStrings.getInstance().getString("AMOUNT"));
        ((TextView) (rootView.findViewById(R.id.lab_name_title))).setText(LocalizedStrings.getInstance().getString("PROVIDER_NAME"));
        ((TextView) (rootView.findViewById(R.id.lab_address_title))).setText(LocalizedStrings.getInstance().getString("PROVIDER_ADDRESS"));

        ((TextView) (rootView.findViewById(R.id.billing_title))).setText(LocalizedStrings.getInstance().getString("BILLING_ID"));

        // Report, reorder and code-toggle clicks all go to this fragment's onClick.
        reportButton.setOnClickListener(this);
        rootView.findViewById(R.id.button_reorder).setOnClickListener(this);
        // Must run after reportButton is assigned; the report button starts disabled until
        // showLoading enables it.
        showEmpty();

        barCodeToggle = (TextView) (rootView.findViewById(R.id.change_code));
        barCodeToggle.setText(LocalizedStrings.getInstance().getString("SWITCH_BAR_CODE"));
        barCodeToggle.setOnClickListener(this);

        // showDetails and toggleBarCode check these code views for null before use.
        qrCodeView = rootView.findViewById(R.id.imageView_qr);
        barCodeView = rootView.findViewById(R.id.imageView_bar);

        return rootView;
    }

    public final void fetchOrder(Bundle args) {
        // Reads the id and passes it to the presenter only when non-empty; the presenter must
        // already exist.
        orderId = args.getString("order_id");
        if (!StringUtils.isEmptyOrNull(orderId)) {
            presenter.logScreen(orderId);
        }

    }


    @Override
    public void showEmpty() {
        // Disabled look: half opacity, dark grey text and grey background.
        reportButton.setEnabled(false);
        reportButton.setAlpha(0.5f);
        reportButton.setTextColor(getResources().getColor(R.color.gray_dark2));
        setBackgroundKeepPadding(reportButton, ContextCompat.getDrawable(requireContext(), R.drawable.all_rounded_corner_gray1));
    }


    // Inserts a dash at every fifth position of the growing string
    public String formatOrderId(String id) {
        // The loop bound is re-read as the string grows. Example "1234567890": at x=5 it becomes
        // "12345-67890", at x=10 "12345-6789-0", and x=11 and 12 add nothing. A null id gives "".
        if (id != null) {
            for (int x = 1; x <= id.length(); x++) {
                if (x % 5 == 0) {
                    StringBuilder builder = new StringBuilder(id);
                    builder.insert(x, "-");
                    id = builder.toString();
                }
            }
        } else
            id = "";

        return id;
    }

    @Override
    public void showTitle(final String title) {
        final Activity activity = getActivity();
        // Skips detached or finishing hosts and empty titles.
        if (activity != null && !activity.isFinishing() && !StringUtils.isEmptyOrNull(title)) {
            activity.runOnUiThread(() -> {
                showToast(title);
            });
        }
    }

    @Override
    public void showSubtitle(String subtitle) {
        // requireActivity() throws IllegalStateException when detached; it is caught and only
        // logged.
        try {
            requireActivity().runOnUiThread(() -> {
                showErrorDialog(subtitle);
            });
        } catch (NullPointerException | IllegalStateException e) {
            Logger3.log(e.getMessage());
        }
    }

    @Override
    public void showError(String message) {
        try {
            // Shows the retry dialog, whose positive button calls presenter.report.
            requireActivity().runOnUiThread(() -> {
                showRetryDialog(message);
            });
        } catch (NullPointerException | IllegalStateException e) {
            Logger3.log(e.getMessage());
        }
    }

    
    public void openPackageDetails(PackageInfo labPackage) {
        // Dismisses the host's loading indicator even when labPackage is null.
        refresh();
        if (labPackage != null) {
            Intent intent = new Intent(getContext(), PackageDetailsActivity.class);
            intent.putExtra("selectedPackage", labPackage);
            intent.putExtra("selected_city_name", selectedCity);
            // Opens package details with the cart, place-order and recommendation options turned
            // off.
            intent.putExtra("isCartOptionAvailable", false);
            intent.putExtra("isPlaceOrderOptionAvailable", false);
            intent.putExtra("showRecommended", false);
            try {
                ((MyOrderActivity) requireActivity()).resultLauncher.launch(intent);
            } catch (NullPointerException e) {
                Logger3.log(e.getMessage());
            }
        }
    }

    @Override
    public void showDetails(DetailsRef details) {

        // Ignores null details and detached or finishing hosts.
        if (details != null && getActivity() != null && !getActivity().isFinishing()) {
            orderDetails = details;
            if (!StringUtils.isEmptyOrNull(details.getPatientName()))
                ((TextView) rootView.findViewById(R.id.patient_name)).setText(details.getPatientName().trim().replace(" ", getResources().getString(R.string.str_space)));
            String id = details.getOrderId();
            // Only the displayed id gets dashes; the QR code and bar code use the raw id.
            id = formatOrderId(id);
            ((TextView) (rootView.findViewById(R.id.tv_order_id))).setText(id);

            // QR is the initial code; toggleBarCode switches to CODE_128.
            if (qrCodeView != null)
                qrCodeView.displayBarcode(details.getOrderId(), BarcodeFormat.QR_CODE);
            showOrderDate(details.getOrderDate());
            showAmountPaid(details);
            showBillingId(details);
            if (!StringUtils.isEmptyOrNull(details.getLabName()))
                ((TextView) rootView.findViewById(R.id.tv_lab_name)).setText(details.getLabName());
            final LinearLayout packageList = rootView.findViewById(R.id.ordered_packages);
            final List<OrderItem> items = details.getItems();
            final LayoutInflater inflater = getActivity().getLayoutInflater();
            // Each item adds a row; a row whose package name is empty is still added, but its
            // name, price, status and track button stay unset.
            for (final OrderItem item : items) {
                final View item_view = inflater.inflate(R.layout.order_item_view, packageList, false);
                String packageName = item.getPackageName();
                if (!StringUtils.isEmptyOrNull(packageName)) {
                    ((TextView) item_view.findViewById(R.id.tv_package_name)).setText(packageName);
                    ((TextView) item_view.findViewById(R.id.tv_price)).setText(getString(R.string.rs_with_slash_float, item.getPrice()));

                    final TextView btnTrackOrder = item_view.findViewById(R.id.btn_track_order);
                    btnTrackOrder.setText(LocalizedStrings.getInstance().getString("TRACK_ORDER"));
                    // The tag lets trackClickListener find the item.
                    btnTrackOrder.setTag(item);
                    btnTrackOrder.setOnClickListener(trackClickListener);


                    TextView statusView = item_view.findViewById(R.id.tv_status);
                    // A missing status becomes "", which is lowercased otherwise; AppUtils2 picks
                    // the colour and the text is shown title-cased.
                    String status = StringUtils.isEmptyOrNull(item.getStatus()) ? "" : item.getStatus().toLowerCase();

                    int statusColor = AppUtils2.getStatusColor(getContext(), status, true);

                    statusView.setText(StringUtils.toTitleCase(status));
                    statusView.setTextColor(statusColor);
                }

                packageList.addView(item_view);

                // A tap on the row itself goes to presenter.record through trackOrder, not to the
                // track listener.
                item_view.setOnClickListener(view -> {
                    trackOrder(item, view);
                });


            }

            // The address comes from the first item only; with no items the address view is left
            // unchanged.
            if (!items.isEmpty()) {
                OrderItem item = items.get(0);
                if (item != null && !StringUtils.isEmptyOrNull(item.getAddress())) {
                    ((TextView) rootView.findViewById(R.id.tv_lab_address)).setText(item.getAddress());
                } else {
                    ((TextView) rootView.findViewById(R.id.tv_lab_address)).setText(LocalizedStrings.getInstance().getString("NOT_AVAILABLE"));
                }
            }


            // Called after all views are filled, with the id from the arguments, not
            // details.getOrderId().
            presenter.track(orderId);


            Logger3.log(orderId + " >><>><><><><><><><><><><><<  " + details.getOrderId());

        }

    }

    private void showErrorDialog(String message) {
        // Information only: every button callback is empty. The value 30 selects the dialog
        // variant in ConfirmDialog.
        ConfirmDialog.show(getActivity(), new ActivityCallback() {

            @Override
            public void onNegativeClick() {
            }

            @Override
            public void onDismiss() {
            }

            @Override
            public void onNeutralClick() {
            }

            @Override
            public void onPositiveClick() {

            }
        }, 30, message);
    }

    private void showToast(final String message) {
        AppUtils2.showShortToast(getContext(), message);
    }

    public final void showOrderDate(Long orderDateTime) {
        // The presenter turns the timestamp into the displayed text.
        String date = presenter.formatTime(orderDateTime);
        ((TextView) (rootView.findViewById(R.id.tv_order_date))).setText(date);
    }


    public final void showAmountPaid(DetailsRef details) {
        // The presenter computes the amount, shown with the rs_with_slash_float format.
        final double amount = presenter.measure(details);
        amountPaidView.setText(getString(R.string.rs_with_slash_float, amount));
    }


    private void trackOrder(final OrderItem orderItem, View view) {
        // Passes the tapped row's item to the presenter.
        presenter.record(orderItem);
    }

    private void showRetryDialog(final String message) {

        ConfirmDialog.show(getActivity(), new ActivityCallback() {

            @Override
            public void onNegativeClick() {
            }

            @Override
            public void onDismiss() {
            }

            @Override
            public void onNeutralClick() {
            }

            @Override
            public void onPositiveClick() {
                // Calls report with value 1, the same call as the confirmed reorder; the
                // unconfirmed reorder passes 0.
                presenter.report(getActivity(), orderDetails, 1);
            }
        }, 28, message);

    }

    private void showReportUnavailable() {

        AppUtils2.showShortToast(getActivity(), LocalizedStrings.getInstance().getString("REPORT_NOT_AVAILABLE"));

    }

    public void trackEvent(String value) {
        // Records the named event through the HealthHubAnalytics singleton.
        HealthHubAnalytics inst = HealthHubAnalytics.getInstance();
        inst.recordNamedEvent(value);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; other ids are ignored.
        switch (v.getId()) {
            case R.id.tv_click_for_report:
                // Without a presenter the report click does nothing.
                if (presenter != null) {
                    Analytics2.logEvent(DownloadMessages.REPORT_CLICK_EVENT);
                    trackEvent("My Orders Clicked To See Reports");
                    presenter.send(orderId);
                }
                break;

            case R.id.change_code:
                toggleBarCode();
                break;

            case R.id.button_reorder:
                if (orderDetails != null) {
                    // Confirmation is needed only when the selected city has a name, the order's
                    // city is known and the two differ ignoring case. For example "Pune" against
                    // "pune" reorders directly, while "Pune" against "Mumbai" opens
                    // confirmReorder.
                    if (selectedCity != null && StringUtils.hasText(selectedCity.getName()) && orderDetails.getCityName() != null
                            && !orderDetails.getCityName().equalsIgnoreCase(selectedCity.getName())) {
                        confirmReorder();
                    } else {
                        presenter.report(getContext(), orderDetails, 0);
                    }
                }
                break;
        }
    }

    public final void toggleBarCode() {
        // Needs loaded details and both code views; otherwise nothing happens.
        if (orderDetails != null && qrCodeView != null && barCodeView != null) {
            // The toggle label is the state: while it reads SWITCH_BAR_CODE the QR code is
            // showing, so the click switches to the CODE_128 bar code.
            if (LocalizedStrings.getInstance().getString("SWITCH_BAR_CODE").equalsIgnoreCase(barCodeToggle.getText().toString())) {
                barCodeView.displayBarcode(orderDetails.getOrderId(), BarcodeFormat.CODE_128);
                barCodeToggle.setText(LocalizedStrings.getInstance().getString("SWITCH_TO_QR_CODE"));
                qrCodeView.setVisibility(View.GONE);
                barCodeView.setVisibility(View.VISIBLE);
            } else {
                qrCodeView.displayBarcode(orderDetails.getOrderId(), BarcodeFormat.QR_CODE);
                barCodeToggle.setText(LocalizedStrings.getInstance().getString("SWITCH_BAR_CODE"));
                barCodeView.setVisibility(View.GONE);
                qrCodeView.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void showBillingId(DetailsRef details) {
        // Shown only when the presenter allows billing for these details and an id exists; the
        // container is never hidden again here.
        if (presenter.isEnabled(details) && !StringUtils.isEmptyOrNull(details.getBillingId())) {
            billingContainer.setVisibility(View.VISIBLE);
            billingIdView.setText(details.getBillingId());
        }
    }


    public void confirmReorder() {

        // The message depends on whether the shared cart already holds items.
        final Cart cart = Cart.getInstance();
        String message;
        if ((cart != null) && (cart.getItemCount() > 0)) {
            message = LocalizedStrings.getInstance().getString("MESSAGE_PACKAGE_MISMATCH_WITH_CART_AND_CITY");
        } else {
            message = LocalizedStrings.getInstance().getString("MESSAGE_REORDER_CART_AND_CITY_PROCEED");
        }

        ConfirmDialog.show(getActivity(), new ActivityCallback() {

            @Override
            public void onNegativeClick() {
            }

            @Override
            public void onDismiss() {

            }

            @Override
            public void onNeutralClick() {

            }

            @Override
            public void onPositiveClick() {
                // Calls report with value 1, then tells the host through the listener that a
                // reorder was done.
                if (orderDetails != null) {
                    presenter.report(getActivity(), orderDetails, 1);
                    listener.setReorderDone(true);

                }
            }

        }, 28, message);
    }

    @Override
    public void onDestroy() {
        // Gives the saved screen back to the host before destruction; it is null if setScreen was
        // never called.
        final MyOrderView activity = (MyOrderView) getActivity();
        if (activity != null) {
            activity.setCurrentState(this.screen);
            activity.applyState(this.screen);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume marks the host as showing ORDER_DETAILS.
        MyOrderView activity = (MyOrderView) getActivity();
        if (activity != null) {
            activity.applyState(MyOrderView.OrderScreen.ORDER_DETAILS);
        }
    }

    // Setting a background resets the padding, so it is restored afterwards
    public final void setBackgroundKeepPadding(final View view, final Drawable background) {
        // Padding is read before the background changes so the same values can be applied again
        // afterwards.
        final int paddingTop = view.getPaddingTop();
        final int paddingLeft = view.getPaddingLeft();
        final int paddingRight = view.getPaddingRight();
        final int paddingBottom = view.getPaddingBottom();

        ViewCompat.setBackground(view, background);
        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    /**
     * Implemented by the host activity; onCreate casts the activity to this type.
     */
    public interface OrderDetailsListener {
        void openTrackOrder(String orderId, String appointmentId, String partnerKey, int categoryId, String cityId, String diagnosticName);

        void setReorderDone(boolean reorder);
    }



}
