/*
 * Shows one module screen at a time as a fragment in a single container. Actions from that
 * fragment are routed to another in-place module, a deep-linked activity, an in-app web page or an
 * outside app. SessionInitializer acts as a stack of fragments: back and resume pop its top entry
 * and show it, onModuleAction removes the current fragment before routing, and dismissing the
 * update dialog pops one entry. The intent's module is shown at creation only when that stack is
 * empty.
 */
package com.hh.healthhub.dynamic.ui.dynamic_screen;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.hh.healthhub.R;
import com.hh.healthhub.dynamic.ui.inappwebview.InAppWebActivity;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;

import java.io.UnsupportedEncodingException;

import unnamed.AlertDialogUtils;
import unnamed.AppUtils2;
import unnamed.LocalizedStrings;
import unnamed.DeviceUtils;
import unnamed.SessionInitializer;
import unnamed.DashboardModuleItem;
import androidx.fragment.app.FragmentTransaction;
import unnamed.ActivityCallback;
import unnamed.DeepLinkException;
import unnamed.DeepLinkRouter;
import unnamed.AppPrefs;
import unnamed.StringUtils;
import unnamed.AppUtils;
import timber.log.Timber;

/**
 * Hosts dynamic module screens. Previously shown fragments are kept on a stack
 * and the top one is shown again on back and on resume.
 */
public class DynamicScreenActivity extends NewAbstractBaseActivity implements DynamicScreenFragment.ModuleActionListener {
    /**
     * Holds the fragment last created or popped. showFragment displays it and removeFragment drops
     * it from the stack.
     */
    public DynamicScreenFragment fragment;
    public TextView toolbarTitle;
    /**
     * Serves both as the fragment tag in showModule and as the module_name argument, so it must be
     * set before buildArguments is called.
     */
    public String moduleName;
    public LinearLayout mainContainer;

    @Override
    public void onBackPressed() {
        // With an empty stack, the user is passed to AppPrefs.startActivity, and this method does
        // not finish the activity itself.
        if (!SessionInitializer.isEmpty()) {
            fragment = (DynamicScreenFragment) SessionInitializer.pop();
            showFragment();
        } else {
            AppPrefs.startActivity(this, true);
        }
    }

    /**
     * Puts the current fragment into the main container with a fade animation.
     */
    public final void showFragment() {
        if (fragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Fragments restored from the stack fade in, while showModule slides new ones in.
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
            transaction.replace(mainContainer.getId(), fragment);
            transaction.commit();
        }
    }

    public final void addRedirectExtra(Uri uri, Intent intent) {
        if (uri.getPath().equals(getString(R.string.deeplink_booktest_myorder))) {
            intent.putExtra("redirect_previous_state", true);
        }
    }

    public final void openDeepLink(Uri uri) {
        try {
            // Resolution errors are caught below and only logged, so no activity starts. A null
            // intent is skipped as well.
            Intent intent = DeepLinkRouter.resolveDeepLink(this, uri);
            addRedirectExtra(uri, intent);
            if (intent != null) {
                startActivity(intent);
                AppUtils2.overrideTransition(this, R.anim.slide_in_right, R.anim.slide_out_left);
            }
        } catch (UnsupportedEncodingException | DeepLinkException e) {
            Timber.e(e);
        }
    }

    /**
     * Reads the moduleName field at call time. DynamicScreenFragment.readArguments reads the same
     * two keys back.
     */
    public final Bundle buildArguments(DashboardModuleItem data) {
        Bundle arguments = new Bundle();
        arguments.putString("module_name", moduleName);
        arguments.putSerializable("DYNAMIC_MODULE_ITEM", data);
        return arguments;
    }

    public final void readIntentArgs() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("module_name")) {
                moduleName = intent.getStringExtra("module_name");
            }
            // When fragments are waiting on the stack, the intent's module is skipped, and
            // onResume shows the popped fragment instead.
            if (intent.hasExtra("DYNAMIC_MODULE_ITEM") && SessionInitializer.isEmpty()) {
                DashboardModuleItem moduleItem = (DashboardModuleItem) intent.getSerializableExtra("DYNAMIC_MODULE_ITEM");
                showModule(buildArguments(moduleItem));
            }
        }
    }

    public final void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
        toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            // The title is shown in the separate toolbar_title view by setToolbarTitle, so the
            // action bar's own title is hidden.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // The toolbar's back arrow follows the same path as the system back button.
        toolbar.setNavigationOnClickListener(this::onNavigationClicked);
    }

    private void onNavigationClicked(View view) {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run before readIntentArgs because showModule needs the id of
        // mainContainer.
        setContentView(R.layout.activity_dynamic_default);
        initViews();
        readIntentArgs();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume with a non-empty stack consumes exactly one entry.
        if (!SessionInitializer.isEmpty()) {
            fragment = (DynamicScreenFragment) SessionInitializer.pop();
            showFragment();
        }
    }

    public final void initViews() {
        setupToolbar();
        mainContainer = (LinearLayout) findViewById(R.id.main_container);
    }

    public final void showModule(Bundle arguments) {
        // Without a module name nothing is shown, and the fragment field keeps its old value.
        if (StringUtils.hasText(moduleName)) {
            fragment = new DynamicScreenFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
            fragment.setArguments(arguments);
            transaction.replace(mainContainer.getId(), fragment, moduleName);
            transaction.commit();
        }
    }

    public final void openNativeModule(DashboardModuleItem data) {
        // Items with a null or empty URL are ignored.
        if (data != null && StringUtils.hasText(data.getUrl())) {
            Uri uri = Uri.parse(data.getUrl());

            // There are three outcomes. A URI the router maps to a module name opens as a new
            // fragment here, a handled URI without one opens as a deep link, and an unhandled URI
            // brings up the update dialog.
            if (DeepLinkRouter.canHandleUri(this, uri)) {
                try {
                    String name = DeepLinkRouter.getModuleName(this, uri);
                    if (StringUtils.hasText(name)) {
                        moduleName = name;
                        showModule(buildArguments(data));
                    } else {
                        openDeepLink(uri);
                    }
                } catch (UnsupportedEncodingException e) {
                    // A failed name lookup is only logged, and nothing opens.
                    Timber.e(e);
                }
            } else {
                showUpdateDialog();
            }
        }
    }

    /**
     * Confirming restarts the app and finishes this activity, and the negative and neutral buttons
     * do nothing here. The returned dialog is made non-cancelable, so the back key and outside
     * taps do not close it.
     */
    public final void showUpdateDialog() {
        AlertDialogUtils.showConfirmationDialog(this, new ActivityCallback() {
            @Override
            public void onPositiveClick() {
                AppUtils.restartApp(DynamicScreenActivity.this);
                DynamicScreenActivity.this.finish();
            }

            @Override
            public void onNegativeClick() {
            }

            @Override
            public void onNeutralClick() {
            }

            @Override
            public void onDismiss() {
                // After any dismissal, the top stack entry is dropped if one exists.
                if (!SessionInitializer.isEmpty())
                    SessionInitializer.pop();
            }
        }, R.drawable.dialog_alert,
                LocalizedStrings.getInstance().getString("MESSAGE_NEW_VERSION_AVAILABLE"),
                LocalizedStrings.getInstance().getString("UPDATE"),
                LocalizedStrings.getInstance().getString("LATER")
        ).setCancelable(false);
    }

    public final void openInAppWeb(DashboardModuleItem data) {
        if (data != null && StringUtils.hasText(data.getUrl())) {
            Uri uri = Uri.parse(data.getUrl());
            Intent intent = new Intent(this, InAppWebActivity.class);
            intent.putExtra("IN_APP_WEB_LINK", uri.toString());
            // The title passes through DeviceUtils.fromHtml, while the three flags are copied from
            // the item unchanged.
            intent.putExtra("IN_APP_BROWSER_TITLE", DeviceUtils.fromHtml(data.getTitle()));
            intent.putExtra("IS_SEND_USER_DETAILS", data.isSendUserDetails());
            intent.putExtra("isCacheEnabled", data.isCacheEnabled());
            intent.putExtra("sendGetRequest", data.isSendGetRequest());
            startActivity(intent);
        }
    }

    public final void openOutsideApp(DashboardModuleItem data) {
        if (data != null && StringUtils.hasText(data.getUrl())) {
            Uri uri = Uri.parse(data.getUrl());
            // ACTION_VIEW leaves the choice of app to the system.
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    /**
     * Removes the fragment from the stack only; the fragment field itself stays set.
     */
    public final void removeFragment() {
        if (fragment != null) {
            SessionInitializer.remove(fragment);
        }
    }

    @Override
    public void onModuleAction(DashboardModuleItem data) {
        // Type and URL must both have text. The current fragment is removed from the stack before
        // routing, even when the type matches none of the cases below.
        if (data != null && StringUtils.hasText(data.getType()) && StringUtils.hasText(data.getUrl())) {
            removeFragment();
            // Matching uses String equals, so it is case-sensitive, and any other type does
            // nothing more.
            switch (data.getType()) {
                case "Native": {
                    openNativeModule(data);
                    break;
                }
                case "InAppWeb": {
                    openInAppWeb(data);
                    break;
                }
                case "OutsideApp": {
                    openOutsideApp(data);
                    break;
                }
            }
        }
    }

    @Override
    public void setToolbarTitle(String title) {
        if (toolbarTitle != null) {
            // A blank or null title clears the label, so the previous module's title does not
            // stay.
            if (StringUtils.hasText(title))
                toolbarTitle.setText(DeviceUtils.fromHtml(title));
            else
                toolbarTitle.setText("");
        }
    }
}
