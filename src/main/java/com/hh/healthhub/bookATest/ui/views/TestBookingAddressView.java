/*
 * A booking card that inflates its own address layout, shows an address or an address error plus
 * an optional mobile number, and forwards taps on its change-address area to a listener. Setting
 * an address or an error flips addressSet, which picks the card's background drawable, and also
 * resets the change-address label. Taps do nothing until a listener is registered with
 * setChangeAddressClickListener.
 */
package com.hh.healthhub.bookATest.ui.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hh.healthhub.R;

import unnamed.Analytics;
import unnamed.AnalyticsEvents;
import unnamed.LocalizedStrings;
import unnamed.StringUtils;

public class TestBookingAddressView extends LinearLayout implements View.OnClickListener {

    /**
     * Callback for taps on the change-address area; the tapped view is passed through unchanged.
     */
    public interface ChangeAddressClickListener {
        public void onChangeAddressClick(View view);
    }

    public View cardView;
    public View contentView;
    public TextView addressTextView;
    public TextView bookingMobileNoText;
    public View changeAddressLayout;
    public View addressBookLayout;
    public TextView changeAddressText;
    public ChangeAddressClickListener changeAddressClickListener;
    /**
     * True after setAddress, false after setAddressError; refreshCardBackground reads it to choose
     * the drawable.
     */
    public boolean addressSet = false;

    public TestBookingAddressView(Context context) {
        super(context);
        initViews();
    }

    public TestBookingAddressView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews();
    }

    /**
     * Inflates test_address_view with this view as parent and attachToRoot true, so contentView is
     * this layout itself and each findViewById below searches its new children. Both constructors
     * call it, so all fields are bound before any setter runs.
     */
    public final void initViews(){
        LayoutInflater layoutInflater = (LayoutInflater) this.getContext().getSystemService(Context
                .LAYOUT_INFLATER_SERVICE);
        contentView = layoutInflater.inflate(R.layout.test_address_view,this,true);
        addressTextView = (TextView)contentView.findViewById(R.id.booking_address_text_view);
        addressBookLayout = contentView.findViewById(R.id.address_book_layout);
        cardView = contentView.findViewById(R.id.test_booking_card_view);
        changeAddressLayout = contentView.findViewById(R.id.change_address_lay_out);
        changeAddressText =(TextView)contentView.findViewById(R.id.change_ddress);
        changeAddressText.setText(LocalizedStrings.getInstance().getString("SELECT_ADD_ADDRESS"));
        contentView.findViewById(R.id.adrress_arrow_icon).setRotation(270);
        bookingMobileNoText =(TextView)contentView.findViewById(R.id.booking_mobile_no);
        changeAddressLayout.setOnClickListener(this);

    }

    public final void refreshCardBackground() {
        final Drawable cardBackgroundDrawable;
        final Resources resources = getResources();
        if (addressSet) {
            cardBackgroundDrawable = resources.getDrawable(R.drawable.book_a_test_disabled_grey_rounded_corner);
        } else {
            cardBackgroundDrawable = resources.getDrawable(R.drawable.bookatest_edittext_rounded_corner);
        }
        setCardBackground(cardView, cardBackgroundDrawable);
    }

    /**
     * Setting a drawable background can replace the view's padding with the drawable's own, so the
     * four paddings are saved first and restored afterwards to keep the card's inner spacing.
     */
    public final void setCardBackground(View cardView, Drawable background) {
        int paddingTop = cardView.getPaddingTop();
        int paddingLeft = cardView.getPaddingLeft();
        int paddingRight = cardView.getPaddingRight();
        int paddingBottom = cardView.getPaddingBottom();
        cardView.setBackgroundDrawable(background);
        cardView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    /**
     * Returns whatever the address view currently shows, so after setAddressError this is the
     * error text.
     */
    public String getAddress(){
        return addressTextView.getText().toString();
    }

    public String getBookingMobileNo(){
        return bookingMobileNoText.getText().toString();
    }

    @Override
    public void onClick(View v) {
        // Without a listener the tap is dropped and no analytics event is sent.
        if(changeAddressClickListener != null) {
            Analytics.trackEvent(AnalyticsEvents.CHANGE_ADDRESS);
            changeAddressClickListener.onChangeAddressClick(v);
        }
    }

    public void setAddress(String address){
        setAddressSet(true);
        // The address is parsed as HTML, so markup in it is rendered rather than shown literally.
        addressTextView.setText(Html.fromHtml(address));
        changeAddressText.setText(LocalizedStrings.getInstance().getString("SELECT_ADD_ADDRESS"));
    }

    public void setAddressError(String addressError) {
        setAddressSet(false);
        addressTextView.setText(addressError);
        // In the error state the label switches to the address book text; setAddress switches it
        // back.
        changeAddressText.setText(LocalizedStrings.getInstance().getString("ADDRESS_BOOK"));
    }

    public void setAddressSet(boolean addressSet) {
        this.addressSet = addressSet;
        refreshCardBackground();
    }

    public void setBookingMobileNo(String bookingMobileNo){
        bookingMobileNoText.setText(bookingMobileNo);
        // An empty number hides the view with GONE so it takes no space; any other value shows it.
        if(!StringUtils.isEmpty(bookingMobileNo)){
            bookingMobileNoText.setVisibility(View.VISIBLE);
        } else {
            bookingMobileNoText.setVisibility(View.GONE);
        }
    }

    public void setChangeAddressClickListener(ChangeAddressClickListener changeAddressClickListener) {
        this.changeAddressClickListener = changeAddressClickListener;
    }
}
