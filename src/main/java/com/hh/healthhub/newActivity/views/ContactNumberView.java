/*
 * Combines a country name field, a country code field and a mobile number field from an inflated
 * layout into one phone number input. Tapping the country name opens a CountryPickerDialog with
 * this view as its listener; a pick writes "+" and the dialling code, sets the country name,
 * clears the number and hides the keyboard. setPanelEditText works the other way, splitting a full
 * international number with libphonenumber into those fields. The number field takes numeric input
 * of at most 17 characters.
 */
package com.hh.healthhub.newActivity.views;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.newActivity.customComponents.CustomEditTextBox;

import unnamed.AppLogger;
import unnamed.AppUtils;
import unnamed.Country;
import unnamed.CountryPickerDialog;
import unnamed.EditTextFilter;
import unnamed.LocalDatabase;
import unnamed.LocalizedStrings;
import androidx.fragment.app.FragmentManager;
import io.michaelrocks.libphonenumber.android.Phonenumber.PhoneNumber;
import androidx.fragment.app.FragmentActivity;
import io.michaelrocks.libphonenumber.android.NumberParseException;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

public class ContactNumberView extends LinearLayout implements CountryPickerDialog.OnCountrySelectedListener
{
    private EditText countryName;
    private CustomEditTextBox countryCodePanel;

    private CustomEditTextBox contactNoPanel;

    /**
     * Attached to the country name field to open the picker.
     */
    private OnClickListener clickListener = new OnClickListener()
    {
        public void onClick(View view)
        {
            ContactNumberView.this.showCountryPicker();
        }
    };

    public ContactNumberView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setOrientation(VERTICAL);
        ((LayoutInflater)context.getSystemService("layout_inflater")).inflate(R.layout.country_code_mobile_no_layout, this, true);
        // Expects the layout's first child to be the country name EditText; the other two fields
        // are found by id.
        this.countryName = ((EditText)getChildAt(0));
        this.countryName.setOnClickListener(this.clickListener);
        this.countryCodePanel = ((CustomEditTextBox)findViewById(R.id.country_phone_code_et));
        this.countryCodePanel.setBackgroundResource(android.R.color.transparent);
        // Padding is given in raw pixels, not dp.
        this.countryCodePanel.setPadding(5, 0, 0, 0);
        this.contactNoPanel = ((CustomEditTextBox)findViewById(R.id.phone_no_et));
        this.contactNoPanel.setBackgroundResource(android.R.color.transparent);
        this.contactNoPanel.setPadding(5, 0, 0, 0);
        contactNoPanel.setHint(LocalizedStrings.getInstance().getString("MOBILE_NUMBER"));
        contactNoPanel.setImeActionLabel(LocalizedStrings.getInstance().getString("DONE"), EditorInfo.IME_ACTION_DONE);
        // 17 is set here, and setMaxLength can change it later.
        setMaxLength(17);
        setNumericInput();
    }


    public String getContactNo()
    {
        return this.contactNoPanel.getText().toString();
    }

    /**
     * Joins the field texts as shown, so "+1" and "5550100" give "+15550100"; no separator or
     * check is added.
     */
    public String getContactNoWithCountryCode()
    {
        return getCountryCode() + getContactNo();
    }


    public String getCountryCode()
    {
        return this.countryCodePanel.getText().toString();
    }


    /**
     * Clearing the number means digits typed for the previous country are not kept under the new
     * code.
     */
    @Override
    public void onCountrySelected(Country country)
    {
        setCountryCode(country.getCode());
        setCountryName(country.getName());
        ("" + AppUtils.valueOrDefault(country.getId())).length();
        setContactNo("");
        AppUtils.hideKeyboard(this.getContactNoPanel());
    }

    public void setNumericInput()
    {
        this.contactNoPanel.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    public void setContactNo(String contactNo)
    {
        this.contactNoPanel.setText(contactNo);
    }


    /**
     * Adds "+" in front, so getCountryCode returns text like "+44", not the bare number.
     */
    public void setCountryCode(int countryCode)
    {
        this.countryCodePanel.setText("+"+ countryCode);
    }


    public void setCountryName(String name)
    {
        this.countryName.setText(name);
    }

    public void setMaxLength(int maxLength)
    {
        EditTextFilter.setMaxLength(this.contactNoPanel, maxLength);
    }

    /**
     * With the empty default region, the input must carry its own country code, such as "+44 20
     * 7946 0000"; libphonenumber then gives country code 44, national number "2079460000" and
     * region "GB". Text that cannot be parsed is logged, and every field stays unchanged.
     */
    public void setPanelEditText(String phoneNumber)
    {
        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.createInstance(HealthHubApplication.getInstance());
        try
        {
            PhoneNumber parsedNumber = phoneNumberUtil.parse(phoneNumber, "");
            String nationalNumberText;
            String regionCode;
            Country country;
            int countryCode= parsedNumber.getCountryCode();
            String countryCodeText = "" + countryCode;
            long nationalNumber = parsedNumber.getNationalNumber();
            // The national significant number text keeps any leading zeros of the number.
            nationalNumberText = phoneNumberUtil.getNationalSignificantNumber(parsedNumber);

            regionCode = phoneNumberUtil.getRegionCodeForCountryCode(countryCode);
            // Looks up the country for the region, passing Country.DEFAULT as the fallback
            // argument. The name is set only when a country comes back, while code and number are
            // set either way.
            country = LocalDatabase.getInstance(getContext()).getCountry(regionCode, Country.DEFAULT);

            if ((country != null))
            {
                country.getName();
                setCountryName(country.getName());
            }

            this.setCountryCode(countryCode);
            this.setContactNo(nationalNumberText);

        }
        catch (NumberParseException parseException)
        {
            AppLogger.log(parseException);
        }
    }

    /**
     * The dialog reports the chosen country through onCountrySelected, via the listener set here.
     */
    private void showCountryPicker()
    {
        // The view's context must be an FragmentActivity, or this cast throws.
        FragmentManager fragmentManager = ((FragmentActivity)getContext()).getSupportFragmentManager();
        CountryPickerDialog countryPickerDialog = new CountryPickerDialog();
        countryPickerDialog.setListener(this);
        countryPickerDialog.show(fragmentManager, "dialog");
    }

    /**
     * Gives access to the inner number field, which onCountrySelected also uses to hide the
     * keyboard.
     */
    public CustomEditTextBox getContactNoPanel() {
        return contactNoPanel;
    }

    public CustomEditTextBox getCountryCodePanel() {
        return countryCodePanel;
    }


    public void setPanelEditTextHint(String hint) {
        contactNoPanel.setHint(hint);
    }
}
