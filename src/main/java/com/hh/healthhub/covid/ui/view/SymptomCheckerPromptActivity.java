/*
 * Shows a symptom-checker prompt and, when allowed, a button that opens the checker in an in-app
 * web view. readIntentExtras runs first because initViews and populateViews depend on the flags it
 * sets. Callers such as ScannerActivity send either an error message or a prompt flag with site
 * and user data. Tapping the button builds a web link from the user's age, gender, id and
 * language, forwards the site and user extras, and closes this screen.
 */
package com.hh.healthhub.covid.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.hh.healthhub.R;
import com.hh.healthhub.covid.model.verifyuser.User;
import com.hh.healthhub.dynamic.ui.inappwebview.InAppWebActivity;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;

import java.util.Date;

import unnamed.StringDecoder;
import unnamed.StringUtils;
import unnamed.DeviceUtils;
import unnamed.HealthDateFormatter;
import unnamed.DateUtils3;
import unnamed.AppPrefs;
import unnamed.UserSession;
import unnamed.LocalizedStrings;
import unnamed.LocalizedText;

public class SymptomCheckerPromptActivity extends NewAbstractBaseActivity {

    public TextView nameText;
    public TextView promptText;
    public LinearLayout takeCheckerLayout;
    /**
     * These two flags decide whether the take-checker button is visible and which text
     * populateViews shows.
     */
    public boolean promptForSymptomChecker = false;
    public boolean symptomCheckerError = false;
    public String prompt;
    public User user;
    public Boolean fromCovidOptions = false;
    public String siteId = "";
    public String userId = "";
    public String age = "";
    /**
     * Set from FROM_ISL_BARCODE. It makes buildWebLink keep the AGE extra instead of computing an
     * age, and it makes buildWebIntent forward the site id.
     */
    public Boolean fromIslBarcode = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_symptom_checker_prompt);
        readIntentExtras();
        setupToolbar();
        initViews();
        populateViews();
        setupListeners();
    }

    private void onTakeSymptomCheckerClick(View view) {
        // Closing after launching the web view means going back from the checker does not return
        // to this prompt.
        startActivity(buildWebIntent(this));
        finish();
    }


    private void onNavigationClick(View view) {
        onBackPressed();
    }

    public final void initViews() {
        nameText = (TextView) findViewById(R.id.tv_name);
        ((TextView) findViewById(R.id.tv_take_symptom_checker)).setText(LocalizedStrings.getInstance()
                .getString("TAKE_SYMPTOM_CHECKER"));
        promptText = (TextView) findViewById(R.id.tv_prompt);
        takeCheckerLayout = (LinearLayout) findViewById(R.id.ll_take_sc);
        // The button shows only for a prompt request without an error. For example,
        // ScannerActivity's error-message intent hides it.
        if (symptomCheckerError || !promptForSymptomChecker) {
            takeCheckerLayout.setVisibility(View.GONE);
        }
    }

    public final void readIntentExtras() {
        if (getIntent().getExtras() != null) {
            symptomCheckerError = getIntent().getExtras().getBoolean("SYMPTOM_CHECKER_ERROR", false);
            prompt = getIntent().getExtras().getString("PROMPT", LocalizedStrings.getInstance()
                    .getString("TAKE_SYMPTOM_CHECKER"));
            promptForSymptomChecker = getIntent().getExtras()
                    .getBoolean("PROMPT_FOR_SYMPTOM_CHECKER", false);
        }
        // The second extras block below reads USER again whenever extras exist, so this guarded
        // read only matters for the result when extras are absent.
        if (!symptomCheckerError) {
            user = (User) getIntent().getSerializableExtra("USER");
        }
        if (getIntent().getExtras() != null) {
            fromCovidOptions = getIntent().getExtras().getBoolean("FROM_COVID_OPTIONS", false);
            siteId = getIntent().getExtras().getString("SITE_ID", "");
            userId = getIntent().getExtras().getString("USER_ID", "");
            user = (User) getIntent().getSerializableExtra("USER");
        }
        if (getIntent() != null && getIntent().hasExtra("AGE")) {

            // Read as a String because ScannerActivity stores the age as a String.
            age = getIntent().getExtras().getString("AGE", "");
        }
        if (getIntent() != null && getIntent().hasExtra("FROM_ISL_BARCODE")) {
            fromIslBarcode = getIntent().getExtras().getBoolean("FROM_ISL_BARCODE");
        }
    }

    public final String getGenderParam() {
        // The gender is parsed and resolved through LocalizedText, then lower-cased for the query.
        // It is "" when there is no user or gender.
        if (user != null && user.getGender() != null) {
            return LocalizedText.resolve(LocalizedText.parse(user.getGender()
                    .toString())).getValue()
                    .toLowerCase();
        } else {
            return "";
        }
    }

    public final String getSourceUserId() {
        if (user != null && !StringUtils.isEmptyOrNull(user.getJioId())) {
            return user.getJioId();
        } else {
            return "";
        }
    }

    public final String calculateAge() {
        // Returns "" without a user or date of birth. It returns "0" when the session dob is empty
        // or the date fails to parse with the ISO format. Otherwise it returns the age in whole
        // years from the user's date of birth.
        if (this.user == null || StringUtils.isEmptyOrNull(this.user.getDateOfBirth())) {
            return "";
        } else {
            int currentAge = 0;
            if (StringUtils.hasText(UserSession.dob)) {
                Date dob = DateUtils3.parseDate(this.user.getDateOfBirth(), HealthDateFormatter.getInstance().isoDateFormat);
                if (dob != null) {
                    currentAge = DateUtils3.getAgeInYears(dob);
                }
            }

            return Integer.toString(currentAge);
        }
    }

    public final Intent buildWebIntent(Context context) {
        String url = buildWebLink();

        Intent intent = new Intent(context, InAppWebActivity.class);
        intent.putExtra("IN_APP_WEB_LINK", url);
        intent.putExtra("IN_APP_BROWSER_TITLE", LocalizedStrings.getInstance()
                .getString("SYMPTOM_CHECKER"));
        // When both flags are set, SITE_ID is written twice with the same value.
        if (fromIslBarcode) {
            intent.putExtra("FROM_ISL_BARCODE", true);
            intent.putExtra("SITE_ID", siteId);
        }

        if (fromCovidOptions) {
            intent.putExtra("FROM_COVID_OPTIONS", true);
            intent.putExtra("SITE_ID", siteId);
            intent.putExtra("USER_ID", userId);
            intent.putExtra("USER", user);
        }

        return intent;
    }

    public final String buildWebLink() {
        String lang = AppPrefs.getLanguageCode(this);
        // The age passed in from a barcode scan is used as is; otherwise it comes from the date of birth
        if (!fromIslBarcode) {
            age = calculateAge();
        }
        String webLink = StringDecoder.decode("");

        String params = "source_id=SampleCareApp&" + "relation=self" + "&age=" + age
                + "&gender=" + getGenderParam() + "&version_number=" + DeviceUtils.getAppVersion(this) +
                "&device_type=2&source_user_id=" + getSourceUserId() + "&cp_refresh=true&lang=";

        // When there is no language code, the query ends in an empty "lang=" parameter.
        if (StringUtils.hasText(lang)) {
            params = params + lang.trim();
        }
        webLink = webLink + "?" + params;
        return webLink;
    }

    public final void populateViews() {
        // The prompt flag takes priority and shows the not-taken text, ignoring any PROMPT extra.
        // The user's name is shown only when there is no error and the name has text.
        if (promptForSymptomChecker) {
            promptText.setText(LocalizedStrings.getInstance()
                    .getString("SYMPTOM_CHECKER_NOT_TAKEN"));
        } else {
            promptText.setText(prompt);
        }

        if (!symptomCheckerError && user != null && StringUtils.hasText(user.getName())) {
            nameText.setText(user.getName());
        }
    }


    public final void setupToolbar() {
        final Toolbar toolBar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        ((TextView) toolBar.findViewById(R.id.toolbar_title)).setText(LocalizedStrings.getInstance()
                .getString("SCAN_COVID19_PASS"));
        toolBar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        setSupportActionBar(toolBar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        toolBar.setNavigationOnClickListener(this::onNavigationClick);
    }

    public final void setupListeners() {
        takeCheckerLayout.setOnClickListener(this::onTakeSymptomCheckerClick);
    }
}
