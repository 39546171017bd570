/*
 * Runs the forgot-PIN flow as three fragments shown one at a time in pinContainer: date of birth,
 * OTP entry, then PIN reset. Each fragment reports back through a listener callback. The activity
 * stores the reported values and passes them as arguments to the next fragment, so each callback
 * must store its values before the next fragment is built. showFragment adds one named back-stack
 * entry per step. Back pops entries while more than one remains and otherwise closes the screen.
 * Showing the reset step first clears the back stack, and a reset response ends the activity.
 */
package com.hh.healthhub.newActivity.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.hh.healthhub.R;
import com.hh.healthhub.newActivity.fragments.ui.ForgotPinOTPFragment;
import com.hh.healthhub.newActivity.fragments.ui.ForgotPinResetFragment;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AnalyticsLogger;
import unnamed.AppLogger;
import unnamed.AppPaths;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.DobFragment;
import unnamed.EventNames;
import unnamed.LocalizedStrings;
import unnamed.SessionHelper;
import unnamed.StringUtils2;
import unnamed.Tracker;

public class ForgotPinActivity extends BaseActivity implements DobFragment.Listener, ForgotPinOTPFragment.OtpListener, ForgotPinResetFragment.PinResetListener {

    /**
     * These tags name back-stack entries; resetTitleIfDob compares the top entry's name with
     * dobFragmentTag.
     */
    public static String dobFragmentTag = "DOBFragment";
    public static String resetFragmentTag = "ResetFragment";
    public static String otpFragmentTag = "OTPFragment";
    /**
     * Holds -1 until onOtpIdReceived or onOtpSent supplies an id; it is passed to both the OTP and
     * reset fragments.
     */
    public int otpId = -1;
    /**
     * otp stays empty until onOtpVerified sets it. The other fields are filled by onOtpSent.
     */
    public String otp = "", mobileNo, countryCode, dob, email;
    public FrameLayout pinContainer;
    public Toolbar toolbar;
    public TextView toolbarTitle;

    /**
     * pinContainer must be found before showFragment, which uses its id. The first step, date of
     * birth, becomes the first back-stack entry.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_pin);
        checkLockState();
        Tracker.instance.trackScreen(37);
        AnalyticsLogger.logEvent(EventNames.FORGOT_PIN,null,0L);
        setupToolbar();

        pinContainer = findViewById(R.id.pinContainer);

        showFragment(getDobFragment(), dobFragmentTag);
    }


    /**
     * Puts a custom Help button in the action bar. Tapping it opens HelpSupportActivity with
     * screenType "forgot mPIN".
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.help_menu, menu);
        MenuItem menuItem = menu.findItem(R.id.action_help);
        if (menuItem != null) {
            LayoutInflater inflater = LayoutInflater.from(this);


            ConstraintLayout menuView = (ConstraintLayout) inflater.inflate(R.layout.help_menu_layout, null);

            TextView helpBtn =  menuView.findViewById(R.id.helpBtn);
            helpBtn.setText(LocalizedStrings.getInstance().get("HELP"));
            helpBtn.setBackgroundResource(R.drawable.white_corner_help_btn);

            menuItem.setActionView(menuView);

            menuView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ForgotPinActivity.this, HelpSupportActivity.class);
                    intent.putExtra("screenType", "forgot mPIN");
                    startActivity(intent);
                }
            });

        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * toolbarTitle must be found before setTitleText, which skips when it is null. The built-in
     * title is hidden so only this text shows, and the navigation arrow routes through
     * onBackPressed so back-stack handling applies.
     */
    public final void setupToolbar() {
        toolbar = findViewById(R.id.toolbar_actionbar);
        toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        setTitleText(LocalizedStrings.getInstance().get("FORGOT_PIN"));
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Empty titles are ignored, so the toolbar keeps its previous text.
     */
    public final void setTitleText(String title) {
        if (!StringUtils2.isEmpty(title) && toolbarTitle != null) {
            toolbarTitle.setText(title);
        }
    }

    /**
     * Returns the fragment already registered under the date-of-birth tag if there is one;
     * otherwise returns a new DobFragment.
     */
    public Fragment getDobFragment() {
        Fragment dobFragment = getSupportFragmentManager().findFragmentByTag(dobFragmentTag);
        if (dobFragment == null) {
            dobFragment = new DobFragment();
        }
        return dobFragment;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getEmail() {
        return email;
    }

    public int getOtpId() {
        return otpId;
    }

    public void setOtpId(int otpId) {
        this.otpId = otpId;
    }

    public String getOtp() {
        return otp;
    }

    public String getDob() {
        return dob;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    /**
     * Copies the values stored by onOtpSent into fresh arguments on every call, so an existing
     * fragment is handed the latest data.
     */
    public Fragment getOtpFragment() {
        Fragment dobFragment = getSupportFragmentManager().findFragmentByTag(otpFragmentTag);
        if (dobFragment == null) {
            dobFragment = new ForgotPinOTPFragment();
        }
        Bundle extras = new Bundle();
        extras.putInt("otpId", getOtpId());
        extras.putString("mobileNo", getMobileNo());
        extras.putString("countryCode", getCountryCode());
        extras.putString("dob", getDob());
        extras.putString("email_id", getEmail());
        dobFragment.setArguments(extras);
        return dobFragment;
    }

    /**
     * Sends the OTP id and the verified otp, which onOtpVerified must store first.
     */
    public Fragment getResetFragment() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment otpFragment = fm.findFragmentByTag(resetFragmentTag);
        if (otpFragment==null) {
            otpFragment = new ForgotPinResetFragment();
        }
        Bundle extras = new Bundle();
        extras.putInt("otpId", getOtpId());
        extras.putString("otp", getOtp());
        otpFragment.setArguments(extras);
        //to remove the otp fragment from backstack
        fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        return otpFragment;
    }

    /**
     * Replaces whatever is in the container and records one back-stack entry under tag. For
     * example, date of birth then OTP gives a count of 2.
     */
    public void showFragment(final Fragment fragment, final String tag) {
        FragmentTransaction tr = getSupportFragmentManager().beginTransaction();
        tr.replace(pinContainer.getId(), fragment);
        tr.addToBackStack(tag);
        tr.commit();
    }

    /**
     * With entries for date of birth and OTP (count 2), back pops OTP and restores the title. With
     * only one entry left, the screen closes. After the reset step the stack was cleared, so its
     * single entry makes back close the screen.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStackImmediate();
            resetTitleIfDob();
        } else {
            closeScreen();
        }
    }

    /**
     * After a pop, looks at the name of the top entry. Only when it is the date-of-birth step does
     * the title go back to FORGOT_PIN; any other name leaves the current title.
     */
    public final void resetTitleIfDob() {
        if (getSupportFragmentManager().getBackStackEntryCount() >= 0) {
            int position = getSupportFragmentManager().getBackStackEntryCount() - 1;
            if (position >= 0) {
                String name = getSupportFragmentManager().getBackStackEntryAt(position).getName();
                if (!StringUtils2.isEmpty(name) && name.equalsIgnoreCase(dobFragmentTag)) {
                    setTitleText(LocalizedStrings.getInstance().get("FORGOT_PIN"));
                }
            }
        }
    }

    /**
     * Only stores the id; no navigation happens here.
     */
    @Override
    public void onOtpIdReceived(int otpId) {
        setOtpId(otpId);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * All values are stored before getOtpFragment reads them into its arguments. The screen then
     * moves to OTP entry and confirms the OTP was sent.
     */
    @Override
    public void onOtpSent(int otpId, String mobileNo, String countryCode, String dob, String email) {
        setOtpId(otpId);
        setMobileNo(mobileNo);
        setCountryCode(countryCode);
        setDob(dob);
        setEmail(email);
        showFragment(getOtpFragment(), otpFragmentTag);
        setTitleText(LocalizedStrings.getInstance().get("ENTER_OTP"));
        AppUtils.showMessage(this, LocalizedStrings.getInstance().get("MESSAGE_OTP_SENT"));
    }

    /**
     * Goes back one step through onBackPressed, returning to the date-of-birth step when OTP entry
     * is on top.
     */
    @Override
    public void onMobileNumberConfirmed() {
        onBackPressed();
    }

    /**
     * The otp is saved before getResetFragment reads it.
     */
    @Override
    public void onOtpVerified(String otp) {
        setOtp(otp);
        showFragment(getResetFragment(), resetFragmentTag);
        setTitleText(LocalizedStrings.getInstance().get("RESET_PIN"));
    }

    /**
     * On success, saves data from the response, clears the session and finishes. A JSONException
     * is only logged, and the screen stays open.
     */
    @Override
    public void onPinResetResponse(JSONObject response) {
        try {
            AppPaths.saveFromJson(this, response);
            SessionHelper.clearSession(null, this);
            finish();
        } catch (JSONException e) {
            AppLogger.logError(e);
        }
    }
}
