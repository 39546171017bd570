/*
 * Runs a three-step PIN recovery inside one container: a date-of-birth step, an OTP step and a
 * reset step, each a fragment that showFragment swaps into pinContainer. The activity is the
 * callback for all three steps. onOtpResult stores the contact details and the OTP id, then opens
 * the OTP step; onOtpVerified stores the OTP and opens the reset step; onPinReset saves the
 * returned PIN data, launches PIN verification and finishes. Each step's arguments are built from
 * fields the earlier step set, so the setters must run before the next fragment is created. The
 * toolbar title follows the current step.
 */
package com.hh.healthhub.new_activity.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.fragments.ui.ForgotPinDOBFragment;
import com.hh.healthhub.new_activity.fragments.ui.ForgotPinOTPFragment;
import com.hh.healthhub.new_activity.fragments.ui.ForgotPinResetFragment;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppUtils2;
import unnamed.Analytics2;
import unnamed.Logger3;
import unnamed.LocalizedStrings;
import unnamed.NEW_ANALYTICS_EVENTS;
import unnamed.PinEncoder;
import unnamed.ScreenNames;
import unnamed.StringUtils;
import unnamed.UserSession;

public class ForgotPinActivity extends PinBaseActivity implements ForgotPinDOBFragment.OtpResultListener, ForgotPinOTPFragment.OtpCallback, ForgotPinResetFragment.PinResetCallback {

    private Toolbar toolbar;
    private TextView titleView;
    private FrameLayout pinContainer;
    /**
     * Stays -1 until onOtpResult or onOtpIdReceived supplies an id.
     */
    private int otpId = -1;
    private String mobileNo;
    private String countryCode;
    private String dob;
    private String email;
    /**
     * Empty until onOtpVerified supplies the verified code, which the reset step then receives.
     */
    private String otp = "";


    /**
     * Bound as the click listener of the help action view built in onCreateOptionsMenu.
     */
    private void openHelp(View view) {
        Intent intent = new Intent(ForgotPinActivity.this, HelpSupportActivity.class);
        intent.putExtra("screenType", "forgot mPIN");
        startActivity(intent);
    }

    /**
     * If applyMpinContents throws JSONException, the exception is logged and the activity stays
     * open without launching verification.
     */
    @Override
    public void onPinReset(JSONObject jsonObject) {
        try {
            UserSession.applyMpinContents(this, jsonObject);
            PinEncoder.launchVerifyPin(null, this);
            finish();
        } catch (JSONException e) {
            Logger3.logException(e);
        }
    }

    /**
     * Reuses a fragment already registered under the DOBFragment tag, or else creates a new one;
     * it is given no arguments.
     */
    private Fragment findDobFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("DOBFragment");
        if (fragment == null) {
            fragment = new ForgotPinDOBFragment();
        }
        return fragment;
    }

    /**
     * Whichever instance is used, its arguments are overwritten with the current otpId, mobile
     * number, country code, DOB and email, so onOtpResult must set those fields first.
     */
    private Fragment createOtpFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("OTPFragment");
        if (fragment == null) {
            fragment = new ForgotPinOTPFragment();
        }
        Bundle arg = new Bundle();
        arg.putInt("otpId", getOtpId());
        arg.putString("mobileNo", getMobileNo());
        arg.putString("countryCode", getCountryCode());
        arg.putString("dob", getDob());
        arg.putString("email_id", getEmail());
        fragment.setArguments(arg);
        return fragment;
    }

    /**
     * Builds the reset step from the OTP id and the verified OTP, then clears the whole back
     * stack. Once the reset step is shown, Back cannot return to the DOB or OTP steps.
     */
    private Fragment createResetFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag("ResetFragment");
        if (fragment == null) {
            fragment = new ForgotPinResetFragment();
        }
        Bundle args = new Bundle();
        args.putInt("otpId", getOtpId());
        args.putString("otp", getOtp());
        fragment.setArguments(args);
        // Example: with DOBFragment and OTPFragment on the stack, this pop plus the showFragment
        // call that follows leaves a single ResetFragment entry, so onBackPressed then closes the
        // screen.
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        return fragment;
    }

    private void setupToolbar() {
        toolbar = findViewById(R.id.toolbar_actionbar);
        titleView = toolbar.findViewById(R.id.toolbar_title);
        setTitle(LocalizedStrings.getInstance().getString("FORGOT_PIN"));
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(this::goBack);
    }

    /**
     * Each step replaces the container content and is pushed onto the back stack under its tag
     * name, and onBackPressed and updateTitleOnBack rely on those names and on the entry count.
     * commitAllowingStateLoss lets the commit go ahead even after state is saved, and any
     * exception it throws is logged rather than passed on.
     */
    void showFragment(Fragment fragment, String tag) {
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        transaction.replace(pinContainer.getId(), fragment);
        transaction.addToBackStack(tag);

        try {
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            Logger3.logException(e);
        }
    }

    /**
     * After a pop, sets the title back to the DOB-step title when the top entry is named
     * DOBFragment; any other top entry leaves the title as it is. Example: popping [DOBFragment,
     * OTPFragment] leaves a count of 1, so the index is 0 and the name is DOBFragment, and the
     * title returns to FORGOT_PIN.
     */
    private void updateTitleOnBack() {
        if (getSupportFragmentManager().getBackStackEntryCount() >= 0) {
            int ix = getSupportFragmentManager().getBackStackEntryCount() - 1;
            if (ix >= 0) {
                String name = this.getSupportFragmentManager().getBackStackEntryAt(ix).getName();
                if (!StringUtils.isEmptyOrNull(name) && name.equalsIgnoreCase("DOBFragment")) {
                    setTitle(LocalizedStrings.getInstance().getString("FORGOT_PIN"));
                }
            }
        }
    }

    /**
     * Overloads Activity.setTitle with a String parameter, so String arguments here pick this
     * version and write to the custom toolbar text view. Null or empty titles are ignored, and
     * nothing happens before setupToolbar has found titleView.
     */
    private void setTitle(String title) {
        if (!StringUtils.isEmptyOrNull(title)) {
            if (titleView != null) {
                titleView.setText(title);
            }
        }
    }

    @Override
    public void onOtpVerified(String otp) {
        setOtp(otp);
        showFragment(createResetFragment(), "ResetFragment");
        setTitle(LocalizedStrings.getInstance().getString("RESET_PIN"));
    }

    @Override
    public void onOtpIdReceived(int otpId) {
        setOtpId(otpId);
    }

    @Override
    public void onResendConfirmed() {
        // Goes back one step, which is the DOB step when the stack holds the DOB and OTP entries.
        onBackPressed();
    }

    /**
     * With more than one entry, pops immediately so that updateTitleOnBack sees the new top. With
     * one entry or none, closes the screen through closeScreen.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStackImmediate();
            updateTitleOnBack();
        } else {
            closeScreen();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_pin);
        trackScreenView();
        ScreenNames.companion.logScreen(37);
        Analytics2.logEvent(NEW_ANALYTICS_EVENTS.FORGOT_PIN, null, 0L);
        setupToolbar();
        // Must be found before showFragment runs, because showFragment uses its id as the
        // container.
        pinContainer = (FrameLayout) findViewById(R.id.pinContainer);
        showFragment(findDobFragment(), "DOBFragment");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.help_menu, menu);
        MenuItem help_item = menu.findItem(R.id.action_help);
        if (help_item != null) {
            // The help item shows a custom layout as its action view, and clicks on that view are
            // sent to openHelp.
            ViewGroup help_view = (ConstraintLayout) LayoutInflater.from(this).inflate(R.layout.help_menu_layout, null);
            TextView helpBtn = help_view.findViewById(R.id.helpBtn);
            helpBtn.setText(LocalizedStrings.getInstance().getString("HELP"));
            helpBtn.setBackgroundResource(R.drawable.white_corner_help_btn);
            help_item.setActionView(help_view);
            help_view.setOnClickListener(this::openHelp);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onOtpResult(int otpId, String mobileNo, String countryCode,
                            String dob, String email) {
        // All five values are stored before createOtpFragment copies them into the OTP step's
        // arguments.
        setOtpId(otpId);
        setMobileNo(mobileNo);
        setCountryCode(countryCode);
        setDob(dob);
        setEmail(email);
        showFragment(createOtpFragment(), "OTPFragment");
        setTitle(LocalizedStrings.getInstance().getString("ENTER_OTP"));
        AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("MESSAGE_OTP_SENT"));
    }

    private void goBack(View view) {
        onBackPressed();
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getDob() {
        return dob;
    }

    public String getEmail() {
        return email;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getOtp() {
        return otp;
    }

    public int getOtpId() {
        return otpId;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setOtpId(int otpId) {
        this.otpId = otpId;
    }
}
