/*
 * A phone-number input made of a country-name field that opens a country picker, a calling-code
 * box and a national-number box. Choosing a country sets the name and the code as "+N" and empties
 * the number. setPanelEditText parses a full international number with libphonenumber and splits
 * it across the three fields. getContactNoWithCountryCode joins the code box text and the number
 * box text.
 */
package com.hh.healthhub.new_activity.views;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.custom_components.CustomEditTextBox;
import com.hh.healthhub.new_activity.fragments.ui.CountryListFragment;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import unnamed.InputUtils;
import io.michaelrocks.libphonenumber.android.NumberParseException;
import io.michaelrocks.libphonenumber.android.Phonenumber.PhoneNumber;
import unnamed.AttributeView;
import unnamed.Logger3;
import unnamed.AppUtils2;
import unnamed.LocalizedStrings;
import unnamed.AccountRepository;

public class ContactNumberView extends LinearLayout implements CountryListFragment.OnCountrySelectedListener{
    public final EditText countryNameView;
    public final CustomEditTextBox countryCodeBox;
    public final CustomEditTextBox contactNoBox;

    public ContactNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(LinearLayout.VERTICAL);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.country_code_mobile_no_layout, this, true);
        // The name field is found as the inflated layout's first child rather than by id, so it
        // has to stay first in that layout.
        countryNameView = (EditText) getChildAt(0);
        // The listener field is declared further down, but instance initialisers run before the
        // constructor body, so it is already assigned here.
        countryNameView.setOnClickListener(countryNameClickListener);

        countryCodeBox = (CustomEditTextBox) findViewById(R.id.country_phone_code_et);
        countryCodeBox.setBackgroundResource(android.R.color.transparent);
        countryCodeBox.setPadding(5, 0, 0, 0);

        contactNoBox = (CustomEditTextBox) findViewById(R.id.phone_no_et);
        contactNoBox.setBackgroundResource(android.R.color.transparent);
        contactNoBox.setPadding(5, 0, 0, 0);
        contactNoBox.setHint(LocalizedStrings.getInstance().getString("MOBILE_NUMBER"));

        contactNoBox.setImeActionLabel(LocalizedStrings.getInstance().getString("DONE"), EditorInfo.IME_ACTION_DONE);
        // Caps the number box at 17 characters and limits it to digits; the code box is not
        // restricted.
        setMaxLength(17);
        setNumericInputType();
    }

    public final void showCountryList() {
        // The cast requires the view's context to be an AppCompatActivity, otherwise it throws
        // ClassCastException.
        FragmentManager fm = ((AppCompatActivity)getContext()).getSupportFragmentManager();
        CountryListFragment editNameDialogFragment =  new CountryListFragment();
        // This view is registered as the listener, so a selection comes back through
        // onCountrySelected.
        editNameDialogFragment.setListener(this);
        editNameDialogFragment.show(fm, "dialog");
    }
    @Override
    public void onCountrySelected(AttributeView country) {
        // parseInt throws NumberFormatException if the calling code is not a plain integer.
        setCountryCode(Integer.parseInt(country.getCallingCode()));
        setCountryName(country.getCountryName());
        ("" + AppUtils2.parsePhoneNumberToLong(country.getNumber())).length();
        // The old number is cleared when the country changes, and focus then moves to the number
        // box after a delay.
        setContactNo("");

        AppUtils2.refocusEditTextDelayed(getContactNoPanel());
    }
    public void setPanelEditText(String phoneNumber){
        // A new PhoneNumberUtil instance is created on each call.
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.createInstance(HealthHubApplication.getInstance());
        try {
            // If parsing throws NumberParseException, it is logged and all fields keep their current values.
            PhoneNumber phone = phoneUtil.parse(phoneNumber, "");
            int countryCode = phone.getCountryCode();

            String shortCountryCode = phoneUtil.getRegionCodeForCountryCode(countryCode);
            AccountRepository accountRepository = AccountRepository.getInstance(getContext());
            AttributeView country = accountRepository.getAttribute(shortCountryCode, 1);
            // If the repository has no entry for the region, the name keeps its old text while the
            // code and number are still replaced.
            if(country != null) {
                setCountryName(country.getCountryName());
            }
            setCountryCode(countryCode);
            setContactNo(phoneUtil.getNationalSignificantNumber(phone));
        } catch (NumberParseException e) {
            Logger3.logException(e);
        }
    }

    private void onCountryNameClicked(View view) {
        showCountryList();
    }

    public void setNumericInputType() {
        contactNoBox.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    public String getContactNo() {
        return contactNoBox.getText().toString();
    }
    public CustomEditTextBox getContactNoPanel() {
        return contactNoBox;
    }

    public final View.OnClickListener countryNameClickListener = this::onCountryNameClicked;

    public String getContactNoWithCountryCode() {
        // Joined with no separator: "+91" and "9876543210" give "+919876543210", and an empty code
        // box gives just the number.
        return getCountryCode()+getContactNo();
    }

    public String getCountryCode() {
        return countryCodeBox.getText().toString();
    }

    public CustomEditTextBox getCountryCodePanel() {
        return countryCodeBox;
    }

    public void setContactNo(String text) {
        contactNoBox.setText(text);
    }

    public void setCountryCode(int callingCode) {
        // The code is stored with a leading plus, for example 44 becomes "+44", and getCountryCode
        // returns that text including the plus.
        countryCodeBox.setText("+"+callingCode);
    }

    public void setCountryName(String name) {
        countryNameView.setText(name);
    }

    public void setMaxLength(int maxLength){
        // The limit applies only to the number box.
        InputUtils.setMaxLength(contactNoBox, maxLength);
    }

    public void setPanelEditTextHint(String hint) {
        contactNoBox.setHint(hint);
    }
}
