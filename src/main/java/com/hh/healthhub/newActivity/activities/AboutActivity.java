package com.hh.healthhub.newActivity.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.hh.healthhub.R;
import com.hh.healthhub.newActivity.views.UbuntuRegularTextView;

import unnamed.AnalyticsEvents;
import unnamed.AnalyticsLogger;
import unnamed.IntentKeys;
import unnamed.LocalizedStrings;
import unnamed.Tracker;

public class AboutActivity extends NewAbstractBaseActivity {
    public Toolbar toolbar;
    public boolean returnToMyAccount;

    public String getAppName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // If the package lookup throws, applicationInfo stays null and the app_name string
        // resource is used instead of the installed label.
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = packageManager.getApplicationInfo(context.getApplicationInfo().packageName, 0);
        } catch (Exception ignored) {
        }
        return (String) (applicationInfo != null ? packageManager.getApplicationLabel(applicationInfo) : getResources().getString(R.string.app_name));
    }

    public final void readExtras() {
        Intent intent = getIntent();
        String returnToMyAccountKey = IntentKeys.RETURN_TO_MY_ACCOUNT;
        // Without the extra, the flag is false.
        if (intent.hasExtra(returnToMyAccountKey)) {
            this.returnToMyAccount = getIntent().getBooleanExtra(returnToMyAccountKey, false);
        } else {
            this.returnToMyAccount = false;
        }

    }

    public final void setupToolbar() {
        Toolbar actionBarToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        this.toolbar = actionBarToolbar;
        ((TextView) actionBarToolbar.findViewById(R.id.toolbar_title)).setText(LocalizedStrings.getInstance().getString("ABOUT"));
        this.toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        setSupportActionBar(this.toolbar);
        // Hides the action bar's own title so only the localized toolbar_title text shows.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Sends toolbar back taps through onBackPressed, so they get the same My Account handling
        // as the system back key.
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AboutActivity.this.onBackPressed();
            }
        });
    }

    public final void setupViews() {
        setupVersion();
        setupLogo();
        setupCopyright();
    }

    public final void setupCopyright() {
        String string = getResources().getString(R.string.cop_rights_message);
        StringBuilder sb = new StringBuilder();
        sb.append(string);
        sb.append(" ");
        sb.append(getAppName(this));
        sb.append(".");
        ((UbuntuRegularTextView) findViewById(R.id.about_copyright_text)).setText(sb.toString());
        ((UbuntuRegularTextView) findViewById(R.id.about_all_rights_reserve)).setText(LocalizedStrings.getInstance().getString("ALL_RIGHT_RESERVED"));
    }

    public final void setupLogo() {
        ((ImageView) findViewById(R.id.about_logo)).setImageResource(R.drawable.about_logo);
    }

    /**
     * Uses the localized VERSION text as a format pattern, with the version number as its only
     * argument.
     */
    public final void setupVersion() {
        ((UbuntuRegularTextView) findViewById(R.id.about_version_no)).setText(String.format(LocalizedStrings.getInstance().getString("VERSION"), new Object[]{"3.3.431"}));
    }

    @Override
    public void onBackPressed() {
        // Reopen My Account when this screen was started from there
        if (this.returnToMyAccount) {
            MyAccountActivity.launchScreen(this);
        }
        // The default back handling still runs after My Account is launched.
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_about);
        setupToolbar();
        // Runs after setupToolbar, but before the user can press back, so returnToMyAccount is set
        // in time.
        readExtras();
        setupViews();
        AnalyticsLogger.logEvent(AnalyticsEvents.ABOUT_SCREEN, null, 0L);
        Tracker.INSTANCE.track(36);
    }
}
