package com.hh.healthhub.new_activity.activities;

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
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView;

import unnamed.Analytics2;
import unnamed.DownloadMessages;
import unnamed.ScreenNames;
import unnamed.StringConstants2;
import unnamed.LocalizedStrings;

public class AboutActivity extends NewAbstractBaseActivity {
    public Toolbar toolbar;
    /**
     * Set by readExtras; read by onBackPressed to decide whether to launch the account screen
     * first.
     */
    public boolean openedFromMyAccount;

    public String getAppName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo = null;
        try {
            // Looks up this app's own ApplicationInfo by its package name. Any exception is
            // swallowed and leaves applicationInfo null, so the app_name string resource is
            // returned instead.
            applicationInfo = packageManager.getApplicationInfo(context
                    .getApplicationInfo().packageName, 0);
        } catch (final Exception e) {
        }
        return (String) ((applicationInfo != null) ? packageManager.getApplicationLabel(applicationInfo)
                : getResources().getString(R.string.app_name));
    }

    public final void readExtras() {
        Intent intent = getIntent();
        String extraKey = StringConstants2.EXTRA_FROM_MY_ACCOUNT;
        // A missing extra and an extra set to false both leave the flag false.
        if (intent.hasExtra(extraKey)) {
            openedFromMyAccount = getIntent().getBooleanExtra(extraKey, false);
        } else {
            openedFromMyAccount = false;
        }
    }

    public final void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        TextView textView = (TextView) toolbar.findViewById(R.id.toolbar_title);

        textView.setText(LocalizedStrings.getInstance().getString("ABOUT"));
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        this.setSupportActionBar(toolbar);
        // The title is shown in the custom toolbar_title view, so the action bar's built-in title
        // is hidden once the toolbar is installed.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        AboutActivity activity = this;
        toolbar.setNavigationOnClickListener(view -> activity.onNavigationClick(view));
    }


    public final void setupViews() {
        setVersionText();
        setLogo();
        setAppName();
        setCopyrightText();
    }

    public final void setAppName() {
        ((TextView) findViewById(R.id.appName)).setText(getAppName(this));
    }

    public final void setCopyrightText() {
        String copyrightText = getResources().getString(R.string.cop_rights_message) + " " + getAppName(this) + ".";
        ((UbuntuRegularTextView) findViewById(R.id.about_copyright_text)).setText(copyrightText);
        ((UbuntuRegularTextView) findViewById(R.id.about_all_rights_reserve)).setText(LocalizedStrings.getInstance().getString("ALL_RIGHT_RESERVED"));
    }

    public final void setLogo() {
        ((ImageView) findViewById(R.id.about_logo)).setImageResource(R.drawable.about_logo);
    }

    public final void setVersionText() {
        ((UbuntuRegularTextView) findViewById(R.id.about_version_no)).setText("" + String.format(LocalizedStrings.getInstance().getString("VERSION"), "3.3.961"));
    }


    @Override
    public void onBackPressed() {
        // Return to the account screen when this screen was opened from it
        if (openedFromMyAccount) {
            MyAccountActivity.launch(this);
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setupToolbar and setupViews, since both look up views in this layout.
        setContentView(R.layout.activity_about);
        setupToolbar();
        readExtras();
        setupViews();
        Analytics2.logEvent(DownloadMessages.ABOUT_OPENED, null, 0L);
        ScreenNames.Companion.logScreen(36);
    }

    private void onNavigationClick(View view) {
        // Sends the toolbar arrow down the same path as the system back key.
        onBackPressed();
    }
}
