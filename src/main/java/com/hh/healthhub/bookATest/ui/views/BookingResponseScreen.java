/*
 * The screen shown after a booking, built as a vertical LinearLayout. It wraps an inflated layout
 * that holds a status icon, a partner lab icon, a booking id, a status message, an amount message,
 * an order-sent message and a "book another test" button. Both constructors inflate that layout
 * and keep references to its views. Callers then set each view's content and visibility through
 * separate setters.
 */
package com.hh.healthhub.bookATest.ui.views;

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

import unnamed.ImageLoader2;
import unnamed.LocalizedStrings;
import unnamed.StringUtils2;

public class BookingResponseScreen extends LinearLayout {
    public ImageView bookingStatusIcon;
    public ImageView partnerLabIcon;
    public TextView bookingIdText;
    public TextView bookingStatusMsg;
    public TextView testAmountMsg;
    public TextView orderSentMsg;
    public TextView bookAnotherTestButton;

    public BookingResponseScreen(Context context) {
        super(context);
        initViews();
    }

    public BookingResponseScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void initViews() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        setOrientation(LinearLayout.VERTICAL);
        // These are this view's own layout params. A parent that adds the view with its own params
        // replaces them.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Because no parent is given when inflating, the layout root's own layout_ attributes are
        // not applied. addView then gives the root this vertical LinearLayout's default params:
        // full width and content height.
        View parentView = layoutInflater.inflate(R.layout.payment_response_view, null);
        bookingStatusIcon = parentView.findViewById(R.id.bookingStatusIcon);
        bookingIdText = parentView.findViewById(R.id.bookingId);
        bookingStatusMsg = parentView.findViewById(R.id.bookingStatusMsg);
        partnerLabIcon = parentView.findViewById(R.id.partnerLabIcon);
        testAmountMsg = parentView.findViewById(R.id.testAmountMsg);
        orderSentMsg = parentView.findViewById(R.id.orderSentMsg);
        bookAnotherTestButton = parentView.findViewById(R.id.bookAnotherTest);
        // The button starts with the localized BOOK_ANOTHER_TEST text, which
        // setBookAnotherTestButnText can replace.
        bookAnotherTestButton.setText(LocalizedStrings.getInstance().getString("BOOK_ANOTHER_TEST"));
        addView(parentView);
    }

    /**
     * Every visibility setter below goes through this method. It expects View.VISIBLE, INVISIBLE
     * or GONE.
     */
    public void setViewVisibility(View view, int visibility) {
        view.setVisibility(visibility);
    }

    public void setBookAnotherTestButnText(final String text) {
        bookAnotherTestButton.setText(text);
    }

    public void setBookAnotherTestClickListener(final View.OnClickListener onClickListener) {
        // A null listener is ignored, so this method cannot remove a listener that was set
        // earlier.
        if (onClickListener != null)
            bookAnotherTestButton.setOnClickListener(onClickListener);
    }

    public void setBookingId(final String bookingId) {
        bookingIdText.setText(bookingId);
    }

    public void setBookingIdVisibility(int visibility) {
        setViewVisibility(bookingIdText, visibility);
    }

    public void setBookingStatusIcon(final int resId) {
        bookingStatusIcon.setImageResource(resId);
    }

    public void setBookingStatusIconVisibility(int visibility) {
        setViewVisibility(bookingStatusIcon, visibility);
    }

    public void setBookingStatusMsg(final String statusMsg) {
        bookingStatusMsg.setText(statusMsg);
    }

    public void setBookingStatusMsgVisibility(int visibility) {
        setViewVisibility(bookingStatusMsg, visibility);
    }

    /**
     * BufferType.SPANNABLE keeps the spans of the builder, such as styled parts of the message.
     */
    public void setOrderSentMsg( final SpannableStringBuilder orderSentMsg) {
        this.orderSentMsg.setText(orderSentMsg, TextView.BufferType.SPANNABLE);
    }

    public void setOrderSentMsgVisibility(int visibility) {
        setViewVisibility(orderSentMsg, visibility);
    }

    public void setPartnerLabIcon(final String partnerLabIconUrl) {
        try {
            // A null or empty URL skips loading, and the icon keeps its current image. Exceptions
            // from the loader are printed and not passed on to the caller.
            if (!StringUtils2.isEmpty(partnerLabIconUrl))
                ImageLoader2.loadImage(partnerLabIconUrl, partnerLabIcon);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public void setPartnerLabIconVisibility(int visibility) {
        setViewVisibility(partnerLabIcon, visibility);
    }

    public void setTestAmountMsgVisibility(int visibility) {
        setViewVisibility(testAmountMsg, visibility);
    }

    /**
     * Sets the text of the testAmountMsg view, which setTestAmountMsgVisibility shows or hides.
     */
    public void setTextAmountMsg(final String testAmountMsg) {
        this.testAmountMsg.setText(testAmountMsg);
    }

    /**
     * A plain-text overload of the SpannableStringBuilder setter above. It targets the same view.
     */
    public void setOrderSentMsg(final String orderSentMsg) {
        this.orderSentMsg.setText(orderSentMsg);
    }

    public void setData(Object orderData) {

    }

}
