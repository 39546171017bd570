/*
 * Shows the result of a test booking. onCreate builds the response screen, creates the presenter,
 * passes it the cart, order, payment type and status from the intent extras, and asks it to load
 * the order status. onConfirm and onCancel, the DialogListener callbacks, fill the screen for
 * success or failure from the presenter's order and cart. Every exit, whether back, "book another"
 * or "try again", returns to the package list and closes this task's activities.
 */
package com.hh.healthhub.bat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.hh.healthhub.R;
import com.hh.healthhub.bat.ui.views.BookingResponseScreen;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BookingPresenter;
import unnamed.BookingPresenterImpl;
import unnamed.CartItem;
import unnamed.DialogListener;
import unnamed.LocalizedStrings;
import unnamed.OrderConfirmation;

public class BookingConfirmationResponseActivity extends NewAbstractBaseActivity implements DialogListener {

    /**
     * Built in onCreate; the callbacks check it for null before drawing.
     */
    public BookingResponseScreen responseScreen;
    /**
     * Set in createPresenter before readIntentExtras, which stores the intent data on it.
     */
    public BookingPresenter presenter;

    @Override
    public void onConfirm() {

        if (responseScreen != null) {
            responseScreen.setBookingStatusIcon(R.drawable.successful_booking);
            OrderConfirmation orderConfirmation = presenter.getConfirmedOrder();
            // A booking id is shown only when an order exists and its order id is not "-1".
            if( orderConfirmation != null && !"-1".equals(orderConfirmation.getOrderId())){
                responseScreen.setBookingId(orderConfirmation.getBookingId());
            }
            responseScreen.setBookingStatusMsg(LocalizedStrings.getInstance().getString("ORDER_INITIATED"));
            List<CartItem> cartItemList = presenter.getCartItems();
            String orderMessage ="";
            // Icon and message come from the partner of the first cart item. With an empty or null
            // cart the order message stays empty.
            if(cartItemList!= null && cartItemList.isEmpty() == false ){
                responseScreen.setPartnerLabIcon(cartItemList.get(0).getPartner().getIconUrl());
                // The partner name fills both placeholders of the format string.
                orderMessage = String.format(getResources().getString(R.string.order_success_confirmation_message), cartItemList.get(0).getPartner().getName(), cartItemList.get(0).getPartner().getName());
            }
            int paymentType =presenter.getPaymentType();
            // For payment type 2 the amount text is set and that view is then hidden.
            if(paymentType !=-1 && paymentType == 2){

                    responseScreen.setTextAmountMsg(getString(R.string.order_success_description));
                responseScreen.setTestAmountMsgVisibility(View.GONE);
            }
            responseScreen.setOrderSentMsg(orderMessage);
            responseScreen.setBookAnotherTestButnText(LocalizedStrings.getInstance().getString("BOOK_ANOTHER_TEST"));
            // On success the button leads to the package list to book another test.
            responseScreen.setBookAnotherTestClickListener(bookAnotherClickListener);
        }

    }
    @Override
    public void onCancel() {
        if(responseScreen != null){
            // On failure the amount message is hidden before the screen shows the failure icon and
            // text.
            responseScreen.setTestAmountMsgVisibility(View.GONE);
            responseScreen.setBookingStatusIcon(R.drawable.unsuccessful_booking);
            responseScreen.setBookingStatusMsg(LocalizedStrings.getInstance().getString("ORDER_FAILED"));

            OrderConfirmation orderConfirmation = presenter.getConfirmedOrder();
            if( orderConfirmation != null && !"-1".equals(orderConfirmation.getOrderId())){
                responseScreen.setBookingId(orderConfirmation.getBookingId());
            }
            List<CartItem> cartItemList = presenter.getCartItems();
            // Also checks the first item for null before reading its partner icon.
            if(cartItemList!= null && !cartItemList.isEmpty() && cartItemList.get(0) != null){
                responseScreen.setPartnerLabIcon(cartItemList.get(0).getPartner().getIconUrl());
            }
            responseScreen.setOrderSentMsg(LocalizedStrings.getInstance().getString("MESSAGE_ORDER_FAILED"));

            responseScreen.setBookAnotherTestButnText(LocalizedStrings.getInstance().getString("TRY_AGAIN"));
            // The "try again" button does the same navigation as "book another".
            responseScreen.setBookAnotherTestClickListener(tryAgainClickListener);
        }
    }
    public final void readIntentExtras() {
        Intent intent = getIntent();
        // Each extra is passed to the presenter only when it is present, so a missing one leaves
        // the presenter's value as it was.
        if (intent != null && intent.hasExtra("selected_package_list")) {
            // Unchecked cast; the extra is expected to be a serialized list of CartItem.
            ArrayList<CartItem> cartItemArrayList = (ArrayList<CartItem>) intent.getSerializableExtra("selected_package_list");
            presenter.setSelectedPackages(cartItemArrayList);
        }
        if (intent != null && intent.hasExtra("CONFIRMED_ORDER")) {
            OrderConfirmation orderConfirmation = (OrderConfirmation) intent.getSerializableExtra("CONFIRMED_ORDER");
            presenter.setConfirmedOrder(orderConfirmation);
        }
        if (intent != null && intent.hasExtra("PAYMENT_TYPE")) {
            // The default -1 is never used here, because the extra is known to exist.
            int paymentType = intent.getIntExtra("PAYMENT_TYPE", -1);
            presenter.setPaymentType(paymentType);
        }
        if (intent != null && intent.hasExtra("Order Confirmation Status")) {
            String orderConfirmationStatus = intent.getStringExtra("Order Confirmation Status");
            presenter.setConfirmationStatus(orderConfirmationStatus);
        }
    }

    public final void fetchOrderStatus() {
        // Runs last in onCreate, after readIntentExtras has given the presenter its data.
        presenter.loadOrderStatus();
    }

    @Override
    public void onBackPressed() {
        // Starts the package list before the default back handling closes this screen.
        navigateToPackageList();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen view is created in code and set as the content before the presenter exists.
        responseScreen = new BookingResponseScreen(this);
        setContentView(responseScreen);
        createPresenter();
        readIntentExtras();
        fetchOrderStatus();
    }

    public final View.OnClickListener bookAnotherClickListener = BookingConfirmationResponseActivity.this::onBookAnotherClick;
    public final View.OnClickListener tryAgainClickListener = BookingConfirmationResponseActivity.this::onTryAgainClick;

    private void onBookAnotherClick(View view) {
        navigateToPackageList();
    }

    private void onTryAgainClick(View view) {
        navigateToPackageList();
    }

    public final void navigateToPackageList() {
        Intent intent = new Intent(BookingConfirmationResponseActivity.this, PopularConditionPackageActivity.class);
        // CLEAR_TOP drops the activities above an existing package-list instance, and the extra
        // asks that screen to override its back behaviour.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("isBackOverrideRequired", true);
        startActivity(intent);
        // Finishes this activity and those below it with the same affinity, so back does not
        // return to the booking flow.
        finishAffinity();
    }

    public final void createPresenter() {
        presenter = new BookingPresenterImpl(this);
    }
}
