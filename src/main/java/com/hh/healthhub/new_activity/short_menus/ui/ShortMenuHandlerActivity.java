/*
 * Opens a screen chosen by a menu-type number in the launching intent, but sends the user to
 * language selection first if no language is set. onCreate builds the presenter, then either opens
 * LanguageSelectionActivity or reads "menuType" and passes it to presenter.openMenu. The presenter
 * gets this activity as its ShortMenuView and calls back into openPopularConditions,
 * openSearchReports or openUploadReport. Each of these starts its target and then calls
 * finishAffinity.
 */
package com.hh.healthhub.new_activity.short_menus.ui;

import android.content.Intent;
import android.os.Bundle;

import com.hh.healthhub.bat.ui.PopularConditionPackageActivity;
import com.hh.healthhub.localization.resstrings.ui.view.LanguageSelectionActivity;
import com.hh.healthhub.myconsult.ui.vaccination.WeCareTokenWebViewActivity;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.ShortMenuPresenter;
import unnamed.ShortMenuPresenterImpl;
import unnamed.ShortMenuView;

/**
 * Activity that opens the short menu given by the "menuType" extra of its intent
 */
public class ShortMenuHandlerActivity extends NewAbstractBaseActivity implements ShortMenuView {

    /**
     * Built in onCreate with this activity as its view, and used to decide between language
     * selection and opening a menu.
     */
    public ShortMenuPresenter presenter;
    public Intent intent;
    /**
     * -1 means no menu was requested. It keeps that value when there is no intent or the intent
     * lacks the extra.
     */
    public int menuType = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createPresenter();
        // The language check comes before the intent is read, so when no language is set the
        // requested menu is dropped rather than opened later.
        if ((presenter != null) && !presenter.isLanguageSet()) {
            openLanguageSelection();
        } else {
            readIntent();
            if (menuType == -1) {
                // With no menu type the activity closes without starting anything.
                finish();
            } else {
                presenter.openMenu(menuType);
            }
        }
    }

    public final void createPresenter() {
        presenter = new ShortMenuPresenterImpl(this);
    }

    public final void readIntent() {
        intent = getIntent();
        if (intent != null) {
            menuType = intent.getIntExtra("menuType", -1);
        }
    }

    public void openLanguageSelection() {
        Intent languageSelection = new Intent(ShortMenuHandlerActivity.this, LanguageSelectionActivity.class);
        // NEW_TASK together with CLEAR_TASK clears the existing task, so language selection starts
        // as its root. The following finish also ends this activity.
        languageSelection.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK  | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(languageSelection);
        finish();
    }

    @Override
    public void openPopularConditions() {
        if (intent != null) {
            // The incoming intent is retargeted rather than copied, so all of its extras,
            // including menuType, reach PopularConditionPackageActivity.
            intent.setClass(this, PopularConditionPackageActivity.class);
            startActivity(intent);
            finishAffinity();
        }
    }

    @Override
    public void openSearchReports() {
        if (intent != null) {
            // LinkedHashMap is Serializable, and the cast selects the Serializable overload of
            // putExtra. The nav_page value makes the web view open the reports search section.
            Map<String, String> params = new LinkedHashMap<>();
            Intent i = new Intent(ShortMenuHandlerActivity.this, WeCareTokenWebViewActivity.class);
            i.putExtra("SSO_TYPE", 6);
            params.put("nav_page", "myreports?opensection=search");
            i.putExtra("filter_params", (Serializable) params);
            startActivity(i);
            finishAffinity();
        }
    }

    @Override
    public void openUploadReport() {
        if (intent != null) {
            // Built the same way as openSearchReports, except nav_page asks for the upload
            // section.
            Map<String, String> params = new LinkedHashMap<>();
            Intent i = new Intent(ShortMenuHandlerActivity.this, WeCareTokenWebViewActivity.class);
            i.putExtra("SSO_TYPE", 6);
            params.put("nav_page", "myreports?opensection=upload");
            i.putExtra("filter_params", (Serializable) params);
            startActivity(i);
            finishAffinity();
        }
    }

    @Override
    public void onSkip() {

    }
}
