/*
 * Lets a signed-in user enter a new mobile number with a country picker and request an OTP for it,
 * then opens ChangeNumberEnterOtpActivity with the result. onCreate builds a ValidationPresenter
 * bound to this activity as its ValidationView, then looks up views, sets the phone hint, toolbar
 * and labels. Tapping next sends the entered country code and number, with the session's current
 * number and code, to the presenter's checkServer. The presenter drives the loader, messages, SMS
 * retriever start and the success callback, which reads the views again and launches the OTP
 * screen.
 */
package com.hh.healthhub.changenumber.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;
import com.hh.healthhub.new_activity.fragments.ui.CountryListFragment;

import unnamed.AppUtils2;
import unnamed.AttributeView;
import unnamed.DeviceUtils;
import unnamed.LoadingDialog;
import unnamed.LocalizedStrings;
import unnamed.Logger3;
import unnamed.StringUtils;
import unnamed.TextUtils2;
import unnamed.UserSession;
import unnamed.ValidationContract;
import unnamed.ValidationPresenter;
import unnamed.ValidationView;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.auth.api.phone.SmsRetriever;

public class ChangeNumberEnterNumberActivity extends NewAbstractBaseActivity implements ValidationView {


    public TextView nextButton;
    public TextView headTextView;
    public TextView warningMessageView;
    public TextView toolbarTitleView;
    public EditText phoneNumberEdit;
    public TextView countryNameView;
    public TextView countryPhoneCodeView;
    /**
     * Created in onCreate before the views are looked up; requestOtp skips the request silently
     * while it is null.
     */
    public ValidationContract presenter;

    /**
     * Created in initViews; showLoader and hideLoader ignore calls made before that.
     */
    public LoadingDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_number_enter_number);
        // The presenter is built before initViews, so callbacks it makes can reach view fields
        // that are still null; getCountryCode, getPhoneNumber and setToolbarTitle guard against
        // that.
        presenter = new ValidationPresenter(this);
        onPreInit();
        initViews();
    }

    /**
     * Empty hook called between presenter creation and view setup.
     */
    public final void onPreInit() {

    }

    public final void initViews() {
        nextButton = (TextView) findViewById(R.id.next);
        // nextClickListener is a field initializer, so it is already set before onCreate runs this
        // lookup.
        nextButton.setOnClickListener(nextClickListener);
        headTextView = (TextView) findViewById(R.id.head_text);
        warningMessageView = (TextView) findViewById(R.id.warning_message);

        progressDialog = new LoadingDialog(this);

        countryNameView = (TextView) findViewById(R.id.country_name);
        countryNameView.setOnClickListener(countryClickListener);
        countryPhoneCodeView = (TextView) findViewById(R.id.country_phone_code_et);
        phoneNumberEdit = (EditText) findViewById(R.id.phone_no_et);

        // The hint's digit count is taken from the default ISO code "IN" until a country is
        // picked; it is the length of the decimal string of AppUtils2.parsePhoneNumberToLong's
        // result, for example a result of 1234567890 gives 10.
        String myDefaultCountryCode = "IN";
        phoneNumberEdit.setHint(String.format(TextUtils2.toFormatString(LocalizedStrings.getInstance().getString("ENTER_YOUR_DIGIT_MOBILE_NUMBER")),
                ("" + AppUtils2.parsePhoneNumberToLong(myDefaultCountryCode)).length()));
        phoneNumberEdit.setImeActionLabel(LocalizedStrings.getInstance().getString("DONE"), EditorInfo.IME_ACTION_DONE);

        // setupToolbar must run after the TextViews above are assigned, and setLabels needs
        // nextButton, headTextView and warningMessageView to be non-null.
        setupToolbar();
        setLabels();
    }

    public final void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
        // toolbarTitleView must be assigned before the setToolbarTitle call below, which otherwise
        // ignores the title.
        toolbarTitleView = (TextView) toolbar.findViewById(R.id.toolbar_title);
        setToolbarTitle(LocalizedStrings.getInstance().getString("CHANGE_NUMBER"));
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // The native title is hidden so that only the custom toolbar_title view shows the
            // heading.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(this::onBackClicked);
    }

    public final void setLabels() {
        nextButton.setText(LocalizedStrings.getInstance().getString("NEXT"));
        headTextView.setText(LocalizedStrings.getInstance().getString("ENTER_NEW_MOBILE_NUMBER"));
        warningMessageView.setText(LocalizedStrings.getInstance().getString("MESSAGE_CHANGE_NUMBER"));
    }

    private void onCountryClicked(View view) {
        showCountryPicker();
    }

    public final void showCountryPicker() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        CountryListFragment countryListFragment = new CountryListFragment();
        // The picker's callback receives the chosen country and passes it to updateCountryInfo;
        // the lambda parameter shares the AttributeView type's name.
        countryListFragment.setListener(AttributeView -> updateCountryInfo(AttributeView));
        countryListFragment.show(fragmentManager, "dialog");
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onNextClicked(View view) {
        // The next button always sends false for shouldCall.
        requestOtp(false);
    }

    /**
     * Shows the picked code with a leading "+" (a code of 91 shows as "+91"), clears any typed
     * number and recomputes the hint's digit count from the new ISO code the same way initViews
     * does for "IN".
     */
    private void updateCountryInfo(AttributeView AttributeView) {
        countryPhoneCodeView.setText("+" + AttributeView.getCountryPhoneCode());
        countryNameView.setText(AttributeView.getCountryName());

        phoneNumberEdit.setText("");
        phoneNumberEdit.setHint(String.format(TextUtils2.toFormatString(LocalizedStrings.getInstance().getString("ENTER_YOUR_DIGIT_MOBILE_NUMBER")),
                ("" + AppUtils2.parsePhoneNumberToLong(AttributeView.getIsoCode())).length()));

        // Puts focus back on the cleared number field after the dialog closes.
        AppUtils2.refocusEditTextDelayed(phoneNumberEdit);
    }


    /**
     * Initialized when the object is built, before onCreate, so initViews can attach these
     * listeners directly.
     */
    public final View.OnClickListener countryClickListener = this::onCountryClicked;
    public final View.OnClickListener nextClickListener = this::onNextClicked;


    /**
     * Ignores null or empty titles, and titles set before toolbarTitleView is bound.
     */
    public final void setToolbarTitle(String title) {
        if (!StringUtils.isEmptyOrNull(title)) {
            if (toolbarTitleView != null) {
                toolbarTitleView.setText(title);
            }
        }
    }

    @Override
    public void onOtpRequestSuccess(int otpId) {
        openOtpScreen(otpId, getCountryCode(), getPhoneNumber());
    }


    @Override
    public boolean isConnected() {
        return AppUtils2.isNetworkAvailable(this);
    }


    @Override
    public void showOtpSentMessage() {
        Toast.makeText(this, LocalizedStrings.getInstance().getString("MESSAGE_OTP_SENT"), Toast.LENGTH_LONG).show();
    }


    @Override
    public Context getContext() {
        return this;
    }


    @Override
    public void showMessage(String message) {
        AppUtils2.showShortToast(this, message);
    }
    @Override
    public void showLoader() {
        // Shows the dialog only if it is not already showing and the activity is not finishing,
        // which avoids showing a dialog on a window that is being torn down.
        if (progressDialog != null && !progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }
    @Override
    public void hideLoader() {
        // Mirrors showLoader: dismisses only a visible dialog on an activity that is not
        // finishing.
        if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void registerSmsReceiver() {
        // Starts the Play services SMS Retriever; success and failure are only logged, and nothing
        // here waits for the task.
        Task task = SmsRetriever.getClient(this).startSmsRetriever();
        task.addOnSuccessListener((OnSuccessListener<Void>) o -> onSmsReceiverStarted(o));
        task.addOnFailureListener(e -> onSmsReceiverFailed(e));
    }

    public static void onSmsReceiverStarted(Void aVoid) {
        Logger3.log("Successfully started SmsReceiver");
    }

    public static void onSmsReceiverFailed(Exception e) {
        Logger3.log("Failed to start SmsReceiver");
    }

    /**
     * Returns the trimmed text of the code view, including the "+" that updateCountryInfo
     * prepends, or "" if the view is not bound yet.
     */
    public final String getCountryCode() {
        return countryPhoneCodeView != null ? countryPhoneCodeView.getText().toString().trim() : "";
    }

    public final String getPhoneNumber() {
        // Trims the typed number and passes it through AppUtils2.stripLeadingZeros; returns "" if
        // the field is not bound yet.
        return phoneNumberEdit != null ? AppUtils2.stripLeadingZeros(phoneNumberEdit.getText().toString().trim()) : "";
    }

    /**
     * Sends the new country code and number, the SMS language id, and the current
     * UserSession.mobileNo and UserSession.countryCode to the presenter, with shouldCall passed
     * through unchanged.
     */
    public final void requestOtp(boolean shouldCall) {
        if (presenter != null) {
            presenter.checkServer(getCountryCode(), getPhoneNumber(), DeviceUtils.getSmsLanguageId(this), UserSession.mobileNo, UserSession.countryCode, shouldCall);
        }
    }

    /**
     * Passes the OTP id, number and country code under the keys "otpId", "mobileNo" and
     * "countryCode"; this activity stays open underneath the OTP screen.
     */
    public final void openOtpScreen(int otpId, String countryCode, String mobileNumber) {
        Intent intent = new Intent(this, ChangeNumberEnterOtpActivity.class);
        intent.putExtra("otpId", otpId);
        intent.putExtra("mobileNo", mobileNumber);
        intent.putExtra("countryCode", countryCode);
        startActivity(intent);
    }
}
