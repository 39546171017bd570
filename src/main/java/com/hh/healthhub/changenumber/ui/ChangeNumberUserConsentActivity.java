/*
 * Sets the toolbar title and back arrow and fills the consent layout through EmptyStateHelper's
 * change-number state. On Proceed it starts ProcessPinVerificationActivity for a result. Only a
 * RESULT_OK reply to that request opens ChangeNumberEnterNumberActivity and closes this screen;
 * any other reply leaves the user here.
 */
package com.hh.healthhub.changenumber.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;
import com.hh.healthhub.settings.pin.ui.ProcessPinVerificationActivity;

import unnamed.EmptyStateHelper;
import unnamed.LocalizedStrings;

/**
 * First step of the change-number flow (from My Account): explains what changing the number does,
 * and on Proceed asks for the PIN; a verified PIN leads to ChangeNumberEnterNumberActivity.
 */
public class ChangeNumberUserConsentActivity extends NewAbstractBaseActivity {

    /**
     * Tags the PIN request so that onActivityResult can tell its reply from any other.
     */
    private static final int REQUEST_VERIFY_PIN = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_number_user_consent);

        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(LocalizedStrings.getInstance().getString("CHANGE_NUMBER"));
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        setSupportActionBar(toolbar);
        // The toolbar arrow behaves like the system back key.
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        EmptyStateHelper.showEmptyState((FrameLayout) findViewById(R.id.consent_layout),
                EmptyStateHelper.EmptyStateType.CHANGE_NUMBER_USER_CONSENT);

        TextView proceed = findViewById(R.id.proceed);
        proceed.setText(LocalizedStrings.getInstance().getString("PROCEED"));
        proceed.setOnClickListener(this::onProceedClicked);
    }

    private void onProceedClicked(View view) {
        startActivityForResult(ProcessPinVerificationActivity.createIntent(this), REQUEST_VERIFY_PIN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_VERIFY_PIN && resultCode == RESULT_OK) {
            startActivity(new Intent(this, ChangeNumberEnterNumberActivity.class));
            // Finishing takes the consent screen off the back stack, so leaving the number screen
            // does not land on it again.
            finish();
        }
    }
}
