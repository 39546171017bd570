/*
 * Hosts the PIN settings screen: onCreate inflates the layout, sets up the toolbar, adds
 * MpinSettingFragment to the fragment container and logs a screen view. The toolbar's back arrow
 * goes through onBackPressed, which finishes the activity without calling super. The fragment's
 * back-stack entry is therefore never popped on its own, and pressing back closes the whole
 * screen.
 */
package com.hh.healthhub.settings.pin.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;

import unnamed.LocalizedStrings;
import unnamed.ScreenNames;

public class MpinSettingActivity extends NewAbstractBaseActivity {

    /**
     * setup the tool bar
     */
    public final void setupToolbar() {

        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        TextView titleTV = (TextView) findViewById(R.id.toolbar_title);
        // The title comes from the localized string table, not from the manifest label.
        titleTV.setText(LocalizedStrings.getInstance().getString("PIN_SETTING"));
        myToolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        setSupportActionBar(myToolbar);
        // getSupportActionBar() is non-null here only because setSupportActionBar ran on the line
        // before.
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onNavigationClicked(view);
            }
        });
    }

    private void onNavigationClicked(View view) {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mpin_setting);
        setupToolbar();
        addSettingFragment();
        // Runs on every creation, so a recreated activity, for example after rotation, logs the
        // screen again.
        ScreenNames.logScreen(63);
    }

    @Override
    public void onBackPressed() {
        // Skipping super means the fragment back stack is bypassed, so back never leaves an empty
        // container on screen.
        finish();
    }

    /**
     * Runs from onCreate on every creation, and adds nothing when the restored fragment is already
     * there. The fragment is added under the tag "fragment_setting" and the same back-stack name.
     */
    public final void addSettingFragment() {
        if (getSupportFragmentManager().findFragmentByTag("fragment_setting") != null) return;
        final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        final MpinSettingFragment settingFragment = new MpinSettingFragment();
        ft.add(R.id.fragment_container, settingFragment, "fragment_setting");
        // Because onBackPressed finishes directly, this back-stack entry only matters to code that
        // pops the stack explicitly.
        ft.addToBackStack("fragment_setting");
        ft.commit();

    }

}
