/*
 * A vertical panel showing the result of a test booking, inflated from a single layout. Setup
 * inflates the layout, caches its status icon, booking id, status message, lab icon, amount
 * message, order message and button views, gives the button localized text and adds the layout as
 * the only child. The remaining methods set one cached view's content or pass a visibility value
 * to it, so callers build the screen by calling them in any order after construction.
 */
package com.hh.healthhub.bat.ui.views;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hh.healthhub.R;

import unnamed.ImageLoaderHelper;
import unnamed.LocalizedStrings;
import unnamed.Logger3;
import unnamed.StringUtils;

public class BookingResponseScreen extends LinearLayout {

    public ImageView bookingStatusIcon;
    public TextView bookingId;
    public TextView bookingStatusMsg;
    public ImageView partnerLabIcon;
    public TextView testAmountMsg;
    public TextView orderSentMsg;
    public TextView bookAnotherTestButton;

    public BookingResponseScreen(Context context) {
        super(context);
        // Both constructors run the same setup, so the panel is complete whether it is built in
        // code or from XML.
        this.setupViews();
    }

    public BookingResponseScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setupViews();
    }

    public final void setupViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Inflated without a parent and added as a child afterwards, so the panel's fixed
        // orientation and width settings apply around it.
        View containerView = inflater.inflate(R.layout.payment_response_view, null);

        bookingStatusIcon = containerView.findViewById(R.id.bookingStatusIcon);
        bookingId = containerView.findViewById(R.id.bookingId);
        bookingStatusMsg = containerView.findViewById(R.id.bookingStatusMsg);
        partnerLabIcon = containerView.findViewById(R.id.partnerLabIcon);
        testAmountMsg = containerView.findViewById(R.id.testAmountMsg);
        orderSentMsg = containerView.findViewById(R.id.orderSentMsg);
        bookAnotherTestButton = containerView.findViewById(R.id.bookAnotherTest);
        // The button text comes from the localized string table under this key;
        // setBookAnotherTestButnText can replace it later.
        bookAnotherTestButton.setText(LocalizedStrings.getInstance().getString("BOOK_ANOTHER_TEST"));
        addView(containerView);
    }

    /**
     * Every visibility setter goes through here; the value is one of the standard View visibility
     * constants.
     */
    public void setViewVisibility(View view, int visibility) {
        view.setVisibility(visibility);
    }

    public void setBookAnotherTestButnText(String text) {
        this.bookAnotherTestButton.setText(text);
    }

    public void setBookAnotherTestClickListener(OnClickListener oclBtnOk) {
        // A null listener is ignored, so an existing click listener cannot be cleared through this
        // method.
        if (oclBtnOk != null) {
            bookAnotherTestButton.setOnClickListener(oclBtnOk);
        }
    }

    public void setBookingId(String bookingId) {
        this.bookingId.setText(bookingId);
    }

    public void setBookingIdVisibility(int visibility) {
        this.setViewVisibility(this.bookingId, visibility);
    }

    public void setBookingStatusIcon(int drawable) {
        this.bookingStatusIcon.setImageResource(drawable);
    }

    public void setBookingStatusIconVisibility(int visibility) {
        this.setViewVisibility(this.bookingStatusIcon, visibility);
    }

    public void setBookingStatusMsg(String bookingStatusMsg) {
        this.bookingStatusMsg.setText(bookingStatusMsg);
    }

    public void setBookingStatusMsgVisibility(int visibility) {
        this.setViewVisibility(this.bookingStatusMsg, visibility);
    }

    /**
     * The span-carrying overload keeps styled runs, such as bold or coloured parts, in the order
     * message.
     */
    public void setOrderSentMsg(SpannableStringBuilder orderSentMsg) {
        this.orderSentMsg.setText(orderSentMsg, TextView.BufferType.SPANNABLE);
    }

    public void setOrderSentMsg(String ordermSentMessage) {
        this.orderSentMsg.setText(ordermSentMessage);
    }

    public void setOrderSentMsgVisibility(int visibility) {
        this.setViewVisibility(this.orderSentMsg, visibility);
    }

    public void setPartnerLabIcon(String imageUrl) {
        try {
            // An empty or null URL leaves the icon as it was, and any exception from image loading
            // is logged and swallowed.
            if (!StringUtils.isEmptyOrNull(imageUrl)) {
                ImageLoaderHelper.loadImage(imageUrl, partnerLabIcon);
            }
        } catch (Exception e) {
            Logger3.log(e.getMessage());
        }
    }

    public void setPartnerLabIconVisibility(int visibility) {
        this.setViewVisibility(this.partnerLabIcon, visibility);
    }

    public void setTestAmountMsgVisibility(int visibility) {
        this.setViewVisibility(this.testAmountMsg, visibility);
    }

    public void setTextAmountMsg(String testAmountMsg) {
        this.testAmountMsg.setText(testAmountMsg);
    }
}
