/*
 * Shows a booking card with an address, an optional mobile number and a change-address row.
 * Clicking the row logs an analytics event and calls ChangeAddressListener, but only when a
 * listener is registered. setAddress and setAddressError flip addressSet, which picks the card
 * background, and set the label on the change row.
 */
package com.hh.healthhub.bat.ui.views;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hh.healthhub.R;

import unnamed.DownloadMessages;
import unnamed.StringUtils;
import unnamed.Analytics2;
import unnamed.LocalizedStrings;

public class TestBookingAddressView extends LinearLayout implements View.OnClickListener {

    public TextView addressText;
    /**
     * True after setAddress and false after setAddressError. Read by updateCardBackground.
     */
    public boolean addressSet = false;
    public View bookingCard;
    public TextView changeAddressText;
    public TextView mobileNoText;
    public ChangeAddressListener changeAddressListener;

    public TestBookingAddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.test_address_view, this, true);
        addressText = view.findViewById(R.id.booking_address_text_view);
        bookingCard = view.findViewById(R.id.test_booking_card_view);
        View change_address_lay_out = view.findViewById(R.id.change_address_lay_out);
        changeAddressText = view.findViewById(R.id.change_ddress);
        changeAddressText.setText(LocalizedStrings.getInstance().getString("SELECT_ADD_ADDRESS"));
        View adrressArrowIcon = view.findViewById(R.id.adrress_arrow_icon);
        // Turns the arrow icon 270 degrees once, when the view is built.
        adrressArrowIcon.setRotation(270L);
        mobileNoText = view.findViewById(R.id.booking_mobile_no);
        // The whole change row takes clicks, not only its text.
        change_address_lay_out.setOnClickListener(this);
    }

    public final void updateCardBackground() {
        // A set address gets the grey rounded drawable; otherwise the editable rounded drawable is
        // used.
        setBackgroundKeepPadding(bookingCard, addressSet ? R.drawable.book_a_test_disabled_grey_rounded_corner : R.drawable.bookatest_edittext_rounded_corner);
    }

    /***
     * Sets the background on an View while keeping it's padding
     * @param view View whose background is to be set.
     * @param resid resource identifier of the background
     */
    public final void setBackgroundKeepPadding(View view, int resid) {
        // The padding is saved before the swap, because the new drawable's padding could replace
        // it.
        int paddingTop = view.getPaddingTop();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        int paddingBottom = view.getPaddingBottom();
        view.setBackgroundResource(resid);
        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    @Override
    public void onClick(View v) {
        // With no listener registered, a click is neither logged nor handled.
        if (changeAddressListener != null) {
            Analytics2.logEvent(DownloadMessages.CHANGE_ADDRESS);
            changeAddressListener.onChangeAddressClick(v);
        }
    }

    public void setAddress(String address) {
        setAddressSet(true);
        // The address is parsed as HTML, so markup shows as formatting rather than as literal
        // tags.
        addressText.setText(Html.fromHtml(address));
        changeAddressText.setText(LocalizedStrings.getInstance().getString("SELECT_ADD_ADDRESS"));
    }

    public void setAddressError(String homeAddress) {
        setAddressSet(false);
        // The error text is shown as plain text, and the row label switches to the ADDRESS_BOOK
        // string.
        addressText.setText(homeAddress);
        changeAddressText.setText(LocalizedStrings.getInstance().getString("ADDRESS_BOOK"));
    }

    public void setAddressSet(boolean addressSet) {
        this.addressSet = addressSet;
        updateCardBackground();
    }

    public void setBookingMobileNo(String mobileNo) {
        mobileNoText.setText(mobileNo);
        // The text is always written, but the view is hidden when StringUtils treats it as empty
        // or null.
        mobileNoText.setVisibility(!StringUtils.isEmptyOrNull(mobileNo) ? View.VISIBLE : View.GONE);
    }

    public boolean isAddressSet() {
        return addressSet;
    }

    public String getAddress() {
        // Returns the displayed text. For an HTML address this is the rendered text without tags;
        // after setAddressError it is the error message.
        return addressText.getText().toString();
    }

    public String getBookingMobileNo() {
        return mobileNoText.getText().toString();
    }

    public void setChangeAddressClickListener(ChangeAddressListener listener) {
        this.changeAddressListener = listener;
    }

    public interface ChangeAddressListener {
        void onChangeAddressClick(View v);
    }
}
