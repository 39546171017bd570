/*
 * Shows the result of a test-booking order, success or failure, and sends the user back to the
 * package list. onCreate builds the screen, creates the presenter with this activity as its view,
 * passes the intent extras to it and then asks it to load the order status. showBookingSuccess and
 * showBookingFailure fill the screen from the order, packages and payment type that the presenter
 * holds. Every exit path, including the button on either result and the back key, goes through
 * navigateToPackages, which clears this task's activities.
 */
package com.hh.healthhub.bookATest.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.hh.healthhub.R;
import com.hh.healthhub.bookATest.ui.views.BookingResponseScreen;
import com.hh.healthhub.newActivity.activities.NewAbstractBaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.TestPackage;
import unnamed.BookTestConstants;
import unnamed.LocalizedStrings;
import unnamed.ConfirmedOrder;
import unnamed.BookingConfirmationView;
import unnamed.BookingConfirmationPresenter;
import unnamed.BookingConfirmationPresenterImpl;

public class BookingConfirmationResponseActivity extends NewAbstractBaseActivity implements BookingConfirmationView {

    public BookingResponseScreen screen;
    /**
     * Created in createPresenter. It must exist before readIntentExtras runs, because that method
     * passes each extra straight to it.
     */
    public BookingConfirmationPresenter presenter;

    /**
     * Both listeners do the same thing. They are kept apart so that the success and failure
     * layouts each set their own listener on the same button.
     */
    public View.OnClickListener successClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            navigateToPackages();
        }
    };

    public View.OnClickListener failureClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            navigateToPackages();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        screen = new BookingResponseScreen(this);

        setContentView(screen);

        // The order matters: presenter first, then extras, then loading. This way the presenter
        // already holds the order, packages and payment type when the status is loaded.
        createPresenter();
        readIntentExtras();
        loadOrderData();
    }

    @Override
    public void onBackPressed() {
        // navigateToPackages has already called finishAffinity, so the super call only completes
        // the normal back handling on an activity that is already finishing.
        navigateToPackages();
        super.onBackPressed();
    }

    /**
     * Each extra goes to the presenter only when it is present. A missing extra leaves that
     * presenter value unset, and the show methods then skip the parts that depend on it.
     */
    public final void readIntentExtras() {
        Intent intent = getIntent();

        if (intent != null && intent.hasExtra(BookTestConstants.SELECTED_PACKAGES_LIST)) {
            ArrayList<TestPackage> packages = (ArrayList<TestPackage>) intent.getSerializableExtra(BookTestConstants.SELECTED_PACKAGES_LIST);
            presenter.setPackages(packages);
        }

        if (intent != null && intent.hasExtra("CONFIRMED_ORDER")) {
            ConfirmedOrder order = (ConfirmedOrder) intent.getSerializableExtra("CONFIRMED_ORDER");
            presenter.setConfirmedOrder(order);
        }

        if (intent != null && intent.hasExtra("PAYMENT_TYPE")) {
            // The -1 default only applies if the extra holds a value that is not an int.
            // showBookingSuccess treats -1 as "no payment type".
            int paymentType = intent.getIntExtra("PAYMENT_TYPE", -1);
            presenter.setPaymentType(paymentType);
        }

        if (intent != null && intent.hasExtra("Order Confirmation Status")) {
            String orderConfirmationStatus = intent.getStringExtra("Order Confirmation Status");
            presenter.setOrderConfirmationStatus(orderConfirmationStatus);
        }
    }

    public final void createPresenter() {
        presenter = new BookingConfirmationPresenterImpl(this);
    }

    public final void loadOrderData() {
        presenter.loadOrderStatus();
    }

    @Override
    public void showBookingSuccess() {
        if (screen != null) {
            screen.setBookingStatusIcon(R.drawable.successful_booking);

            ConfirmedOrder order = presenter.getConfirmedOrder();
            // An order id of -1 means there is no usable order, so the booking id row is left at
            // its layout default.
            if (order != null && order.getId() != -1) {
                screen.setBookingId(order.getBookingId());
            }

            screen.setBookingStatusMsg(LocalizedStrings.getInstance().getString("ORDER_INITIATED"));

            List<TestPackage> partners = presenter.getPackages();
            String packageName = "";
            if (partners != null && !partners.isEmpty()) {
                screen.setPartnerLabIcon(partners.get(0).getLab().getLogoUrl());
                // The message is built from the first package's lab only. The lab name fills both
                // format arguments. With a null or empty list, packageName stays "" and the
                // order-sent message is blank.
                packageName = String.format(getResources().getString(R.string.order_success_confirmation_message), partners.get(0).getLab().getName(), partners.get(0).getLab().getName());
            }

            int paymentType = presenter.getPaymentType();

            // Only payment type 2 replaces the amount text and hides it. Any other value, and -1,
            // leaves the amount message as it is.
            if (paymentType != -1) {
                if (paymentType == 2) {
                    screen.setTextAmountMsg(getString(R.string.order_success_description));
                    screen.setTestAmountMsgVisibility(View.GONE);
                }
            }

            screen.setOrderSentMsg(packageName);
            screen.setBookAnotherTestButnText(LocalizedStrings.getInstance().getString("BOOK_ANOTHER_TEST"));
            screen.setBookAnotherTestClickListener(successClickListener);
        }
    }

    @Override
    public void showBookingFailure() {
        if (screen != null) {
            // The amount message is hidden at the start of a failure, because there is no amount
            // to confirm.
            screen.setTestAmountMsgVisibility(View.GONE);
            screen.setBookingStatusIcon(R.drawable.unsuccessful_booking);
            screen.setBookingStatusMsg(LocalizedStrings.getInstance().getString("ORDER_FAILED"));

            ConfirmedOrder order = presenter.getConfirmedOrder();
            if (order != null && order.getId() != -1) {
                screen.setBookingId(order.getBookingId());
            }

            List<TestPackage> partners = presenter.getPackages();
            // This branch also skips a null first package before it reads its lab.
            if (partners != null && !partners.isEmpty() && partners.get(0) != null) {
                screen.setPartnerLabIcon(partners.get(0).getLab().getLogoUrl());
            }

            screen.setOrderSentMsg(LocalizedStrings.getInstance().getString("MESSAGE_ORDER_FAILED"));
            screen.setBookAnotherTestButnText(LocalizedStrings.getInstance().getString("TRY_AGAIN"));
            screen.setBookAnotherTestClickListener(failureClickListener);
        }
    }

    /**
     * CLEAR_TOP reuses an existing package-list activity instead of stacking a new one. The
     * IS_FROM_ORDER_CONFIRMATION extra lets that screen know where the user came from.
     * finishAffinity then closes this activity and the ones below it in the task, so back cannot
     * return to the booking flow.
     */
    public final void navigateToPackages() {
        Intent i = new Intent(BookingConfirmationResponseActivity.this, PopularConditionPackageActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra(BookTestConstants.IS_FROM_ORDER_CONFIRMATION, true);
        startActivity(i);
        finishAffinity();
    }
}
