/*
 * Builds the login phone-entry form in code, not from a layout file: a vertical LinearLayout
 * holding the country code, the number field, the send control, the terms link and a hidden
 * progress bar, in that order. The host passes one PhoneInputListener to setEditorListener and
 * setButtonClickListener. setProfileData pre-fills the fields from a saved profile, and the
 * getters read the trimmed values back.
 */
package unnamed;

import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hh.healthhub.R;

/**
 * Phone number entry of the login screen: the country code, the number (phone_no_et), the "get
 * OTP" button and the terms link.
 */
public class PhoneLayout extends LinearLayout {
    public final TextView countryCodeView;
    public final EditText phoneNoView;
    public final TextView sendButton;
    public final TextView termsView;
    public final ProgressBar progress;

    public interface PhoneInputListener extends TextView.OnEditorActionListener {
        void onSendMobileNoClick(View v);

        void onTermsAndConditionClick(View v);
    }

    public PhoneLayout(Context context, LayoutInflater inflater) {
        super(context);
        setOrientation(VERTICAL);
        countryCodeView = new TextView(context);
        // "+91" stays until setProfileData supplies a non-blank country code.
        countryCodeView.setText("+91");
        phoneNoView = new EditText(context);
        // Android saves and restores an EditText's text only when it has an id, so this id also
        // keeps the typed number across a restore.
        phoneNoView.setId(R.id.phone_no_et);
        // The phone input class brings up the numeric phone keypad.
        phoneNoView.setInputType(InputType.TYPE_CLASS_PHONE);
        phoneNoView.setHint(LocalizedStrings.getInstance().getString("ENTER_MOBILE_NUMBER"));
        sendButton = new TextView(context);
        sendButton.setId(R.id.login_send_otp);
        sendButton.setText(LocalizedStrings.getInstance().getString("GET_OTP"));
        termsView = new TextView(context);
        termsView.setId(R.id.login_terms);
        termsView.setText(LocalizedStrings.getInstance().getString("TERMS_AND_CONDITIONS"));
        progress = new ProgressBar(context);
        // The progress bar starts hidden. stopProgress hides it again, and nothing shown here
        // makes it visible.
        progress.setVisibility(GONE);
        addView(countryCodeView);
        addView(phoneNoView);
        addView(sendButton);
        addView(termsView);
        addView(progress);
    }

    public void setEditorListener(PhoneInputListener listener) {
        phoneNoView.setOnEditorActionListener(listener);
    }

    public void setButtonClickListener(PhoneInputListener listener) {
        // The method references bind to this listener when the call is made. A later call replaces
        // both handlers.
        sendButton.setOnClickListener(listener::onSendMobileNoClick);
        termsView.setOnClickListener(listener::onTermsAndConditionClick);
    }

    public void setProfileData(ProfileData data) {
        // A null profile leaves the defaults in place. Blank fields also overwrite nothing, so a
        // profile without a country code keeps "+91".
        if (data == null) return;
        if (StringUtils.hasText(data.countryCode)) countryCodeView.setText(data.countryCode);
        if (StringUtils.hasText(data.mobileNumber)) phoneNoView.setText(data.mobileNumber);
    }

    public void clearPhoneNumber() {
        phoneNoView.setText("");
    }

    public void requestPhoneFocus() {
        phoneNoView.requestFocus();
    }

    /** Back to the entry state: the button is enabled and no progress shows. */
    public void refreshState() {
        stopProgress();
    }

    public void setFocusOnTextView(boolean focus) {
        if (focus) phoneNoView.requestFocus(); else phoneNoView.clearFocus();
    }

    public void stopProgress() {
        progress.setVisibility(GONE);
        // Besides hiding the progress bar, this re-enables the send control so the number can be
        // sent again.
        sendButton.setEnabled(true);
    }

    public String getPhoneNoText() {
        return phoneNoView.getText().toString().trim();
    }

    public String getCountryCode() {
        return countryCodeView.getText().toString().trim();
    }

    /**
     * There is no separator: "+91" and "9876543210" give "+919876543210". Both parts are trimmed
     * first.
     */
    public String getUserPhoneNumberWithCountryCode() {
        return getCountryCode() + getPhoneNoText();
    }

    public EditText getPhoneNoView() {
        return phoneNoView;
    }
}
