/*
 * Lets the user pick contacts and hands the selected list back to the calling activity as a
 * result. onCreate inflates the layout and calls initViews. initViews builds a
 * ContactSelectionPanel, hides the share button and then creates a SharePresenter attached to the
 * panel's selected-contacts panel. The presenter calls back into this activity through
 * showShareDialog and showRecordContact. The search view in the options menu filters the panel
 * only when a query is submitted. Tapping the share button while the network is available returns
 * the selected contacts under "LIST" with RESULT_OK and finishes.
 */
package com.hh.healthhub.newActivity.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;

import com.hh.healthhub.R;
import com.hh.healthhub.newActivity.views.UbuntuRegularTextView;
import com.hh.healthhub.newActivity.views.fab.FloatingActionButton;

import unnamed.AppUtils;
import unnamed.ContactSelectionPanel;
import unnamed.LocalDatabase;
import unnamed.LocalizedStrings;
import unnamed.MenuItemHelper;
import unnamed.RecordContact;
import unnamed.SharePresenter;
import unnamed.ShareDialogFragment;
import unnamed.Tracker;
import androidx.fragment.app.FragmentManager;

public class RecordShareActivity extends NewAbstractBaseActivity implements View.OnClickListener, SharePresenter.View, ShareDialogFragment.Listener {

    public ContactSelectionPanel contactSelectionPanel;
    public FloatingActionButton shareActionButton;
    public SearchView searchView;
    public SharePresenter sharePresenter;

    /**
     * Filtering happens only on submit. onQueryTextChange returns true without filtering, so
     * typing leaves the list as it was until the user submits the query.
     */
    public final SearchView.OnQueryTextListener queryListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            filterContacts(query);
            return true;
        }

        @Override
        public boolean onQueryTextChange(String text) {
            return true;
        }
    };

    @Override
    public void showShareDialog() {
        FragmentManager manager = getSupportFragmentManager();
        ShareDialogFragment dialog = new ShareDialogFragment();
        dialog.show(manager, "dialog");
    }

    @Override
    public void showRecordContact(RecordContact record) {
        // Returns silently when the presenter has not been created yet or no record was given.
        if (sharePresenter == null || record == null) {
            return;
        }
        sharePresenter.nameText.setText(record.getName());
        sharePresenter.detailText.setText(record.getDetail());
        // Concatenating with "" always yields a non-null String, so length() cannot throw. The
        // hint's digit count is the character length of the formatted number: a 10-character
        // result puts "10" into the ENTER_DIGIT_PHONE_NUMBER format.
        String phoneNumber = "" + AppUtils.formatPhone(record.getPhoneNumber());
        int digit = phoneNumber.length();
        sharePresenter.phoneEditText.setHint(String.format(LocalizedStrings.getInstance().getString("ENTER_DIGIT_PHONE_NUMBER"), "" + digit));
        AppUtils.focusAndShow(sharePresenter.phoneEditText);
    }

    /**
     * Must run after contactSelectionPanel exists, because it reads the panel's selected-contacts
     * panel. initViews keeps that order.
     */
    public final void initPresenter() {
        sharePresenter = new SharePresenter(this, this);
        sharePresenter.attachPanel(contactSelectionPanel.getSelectedContactsPanel());
    }

    public final void initViews() {
        contactSelectionPanel = new ContactSelectionPanel(this);
        shareActionButton = (FloatingActionButton) findViewById(R.id.fam_record_share_action_button);
        shareActionButton.setOnClickListener(this);
        // The button starts as GONE, so it takes no layout space until setShareButtonVisible(true)
        // is called.
        setShareButtonVisible(false);
        LinearLayout container = (LinearLayout) findViewById(R.id.record_add_linear_layout);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(Color.WHITE);
        container.addView(contactSelectionPanel);
        initPresenter();
        // Forces onPrepareOptionsMenu to run again, so the empty-contacts check can expand the
        // search view.
        invalidateOptionsMenu();
    }

    public void setShareButtonVisible(boolean visible) {
        if (visible) {
            shareActionButton.setVisibility(View.VISIBLE);
        } else {
            shareActionButton.setVisibility(View.GONE);
        }
    }

    public final void returnSelectedContacts() {
        Intent intent = new Intent();
        // The list passed to the caller is the panel's selectedContacts field, stored under the
        // "LIST" key.
        intent.putParcelableArrayListExtra("LIST", contactSelectionPanel.getSelectedContactsPanel().selectedContacts);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public final void filterContacts(String query) {
        contactSelectionPanel.filter(query);
    }

    @Override
    public void onClick(View view) {
        // Only the share button is handled here. When offline, a connectivity error toast is shown
        // and the activity stays open.
        if (view.equals(shareActionButton)) {
            if (AppUtils.isNetworkAvailable(this)) {
                returnSelectedContacts();
            } else {
                AppUtils.showErrorToast(this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_share);
        initViews();

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        // The title view is inflated without a parent, so its size comes only from the
        // MATCH_PARENT params passed to setCustomView.
        UbuntuRegularTextView titleView = (UbuntuRegularTextView) getLayoutInflater().inflate(R.layout.toolbar_textview, null);
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        titleView.setText(LocalizedStrings.getInstance().getString("REPORT_SHARE"));
        getSupportActionBar().setCustomView(titleView, params);
        Tracker.INSTANCE.trackScreen(13);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_search, menu);
        MenuItem searchItem = menu.findItem(R.id.action_record_search);
        // searchView is assigned only here, so the expansion in onPrepareOptionsMenu is skipped
        // until the menu has been created once.
        searchView = (SearchView) MenuItemHelper.getActionView(searchItem);
        searchView.setQueryHint(LocalizedStrings.getInstance().getString("SEARCH_PHONEBOOK"));
        searchView.setOnQueryTextListener(queryListener);
        searchView.setIconified(true);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This guards the case where initViews never ran, which leaves the panel null.
        if (contactSelectionPanel != null) {
            contactSelectionPanel.release();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The add item is reported as handled even when the presenter is still null.
        if (id == R.id.action_record_add) {
            if (sharePresenter != null) {
                sharePresenter.onAddContact();
            }
            return true;
        }
        if (id == android.R.id.home) {
            onBackPressed();
        }
        // Every item, including unknown ones, is reported as handled, and super is never called.
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem searchMenuItem = menu.findItem(R.id.action_record_search);
        searchMenuItem.setTitle(LocalizedStrings.getInstance().getString("SEARCH"));

        MenuItem menuItem = menu.findItem(R.id.action_record_add);
        menuItem.setTitle(LocalizedStrings.getInstance().getString("ADD"));
        menuItem.setTitleCondensed(LocalizedStrings.getInstance().getString("ADD"));

        LocalDatabase localDatabase = LocalDatabase.getInstance(getApplicationContext());
        // When the local database holds no contacts, the search view is expanded and made
        // focusable so the phonebook search is ready at once.
        if (localDatabase.getContacts().size() == 0 && searchView != null) {
            searchView.setIconified(false);
            searchView.setFocusable(true);
        }

        return super.onPrepareOptionsMenu(menu);
    }
}
