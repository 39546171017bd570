/*
 * Lets the user choose contacts to share a record with and returns the chosen list to the calling
 * screen. init places a ContactListView in the layout, connects a ContactEntryController to its
 * selected-contacts panel, and hides the floating action button. Pressing that button while online
 * returns the selection under the "LIST" extra with RESULT_OK. Search queries reach the contacts
 * panel through dispatchQuery. The add menu item delegates to the entry controller. A country
 * chosen in CountryListFragment fills the controller's country fields and sets the phone hint.
 */
package com.hh.healthhub.new_activity.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentManager;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.fragments.ui.CountryListFragment;
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import unnamed.AppUtils2;
import unnamed.AttributeView;
import unnamed.ContactEntryController;
import unnamed.AccountRepository;
import unnamed.ContactListView;
import unnamed.LocalizedStrings;
import unnamed.ScreenNames;
import unnamed.UserRemovalListener;

public class RecordShareActivity extends NewAbstractBaseActivity
        implements View.OnClickListener, ContactEntryController.Listener, CountryListFragment.OnCountrySelectedListener {


    /**
     * Null until initContactsPanel runs, so the country and add-menu handlers check it before use.
     */
    public ContactEntryController shareForm;
    public ContactListView contactsPanel;
    public SearchView searchView;
    public FloatingActionButton shareActionButton;
    /**
     * Only a submitted query filters the contacts. Text changes are consumed without filtering, so
     * the list stays the same while the user types.
     */
    public final SearchView.OnQueryTextListener queryListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            dispatchQuery(RecordShareActivity.this, query);
            return true;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            return true;
        }
    };

    /**
     * Needs contactsPanel to already have its selected-contacts panel; init sets that panel before
     * calling this.
     */
    public final void initContactsPanel() {
        shareForm = new ContactEntryController(this, RecordShareActivity.this);
        shareForm.attachPanel(contactsPanel.getSelectedContactsPanel());
    }

    /**
     * GONE instead of INVISIBLE, so the hidden button takes no layout space.
     */
    public void setActionButtonVisible(boolean visible) {
        if (visible) {
            shareActionButton.setVisibility(View.VISIBLE);
        } else {
            shareActionButton.setVisibility(View.GONE);
        }
    }

    /**
     * Passes the panel's selectedContacts list under "LIST" and finishes, so control returns
     * straight to the caller with RESULT_OK.
     */
    public final void returnSelectedContacts() {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("LIST", contactsPanel.getSelectedContactsPanel().selectedContacts);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The picked country comes back through onCountrySelected, which this activity implements.
     */
    @Override
    public void onCountryPickRequested() {
        FragmentManager fm = getSupportFragmentManager();
        CountryListFragment countryListFragment = new CountryListFragment();
        countryListFragment.show(fm, "dialog");
    }

    /**
     * The order matters: the panel is created and given its selected-contacts listener before
     * initContactsPanel attaches the controller to it. The button starts hidden.
     */
    public final void init() {
        contactsPanel = new ContactListView(this);
        contactsPanel.setSelectedContactsPanel(new UserRemovalListener());
        shareActionButton = (FloatingActionButton) findViewById(R.id.fam_record_share_action_button);
        shareActionButton.setOnClickListener(this);
        setActionButtonVisible(false);

        LinearLayout linearLayoutAddRecord = (LinearLayout) findViewById(R.id.record_add_linear_layout);
        linearLayoutAddRecord.setOrientation(LinearLayout.VERTICAL);
        linearLayoutAddRecord.setBackgroundColor(Color.WHITE);

        linearLayoutAddRecord.addView(contactsPanel);
        initContactsPanel();
        invalidateOptionsMenu();
    }

    @Override
    public void onCountrySelected(AttributeView selectedCountry) {
        // A null country, or a form that is not built yet, leaves the fields untouched.
        if (shareForm != null && selectedCountry != null) {
            shareForm.countryNameView.setText(selectedCountry.getName());
            shareForm.countryCodeView.setText(selectedCountry.getCountryCode());

            // The hint counts the digits of the country's example national number (10 for IN).
            String countryCode = "" + AppUtils2.parsePhoneNumberToLong(selectedCountry.getIsoCode());
            int digits = countryCode.length();
            String helperFormat = LocalizedStrings.getInstance().getString("ENTER_DIGIT_PHONE_NUMBER");
            // The digit count is passed as a String, so the localized format receives text such as
            // "10".
            String helperText = String.format(helperFormat, digits + "");
            shareForm.phoneInput.setHint(helperText);
            // Returns focus to the phone field after a delay, so the user can type the number
            // right after choosing a country.
            AppUtils2.refocusEditTextDelayed(shareForm.phoneInput);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the share button is handled. When offline, a toast is shown and the screen stays
        // open with the selection kept.
        if (view.equals(shareActionButton)) {
            if (AppUtils2.isNetworkAvailable(this)) {
                returnSelectedContacts();
            } else {
                AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_share);

        init();

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);

        // The inflated toolbar_textview root must be an UbuntuRegularTextView, or this cast
        // throws.
        TextView title = (UbuntuRegularTextView) getLayoutInflater().inflate(R.layout.toolbar_textview, null);
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        String txt = LocalizedStrings.getInstance().getString("REPORT_SHARE");
        title.setText(txt);
        getSupportActionBar().setCustomView(title, params);

        ScreenNames.companion.logScreen(13);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        MenuItem searchItem = menu.findItem(R.id.action_record_search);
        // Kept in a field so onPrepareOptionsMenu can expand it later.
        searchView = (SearchView) searchItem.getActionView();
        searchView.setQueryHint(LocalizedStrings.getInstance().getString("SEARCH_PHONEBOOK"));
        searchView.setOnQueryTextListener(queryListener);
        searchView.setIconified(true);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The panel may not exist if creation failed early; otherwise its progress dialog is
        // hidden so it does not outlive the activity.
        if (contactsPanel != null) {
            contactsPanel.hideProgressDialog();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Consumes the add item even when the form is not ready.
        if (id == R.id.action_record_add) {
            if (shareForm != null) {
                shareForm.addContact();
            }
            return true;
        }
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem search = menu.findItem(R.id.action_record_search);
        search.setTitle(LocalizedStrings.getInstance().getString("SEARCH"));
        MenuItem add = menu.findItem(R.id.action_record_add);
        add.setTitle(LocalizedStrings.getInstance().getString("ADD"));
        add.setTitleCondensed(LocalizedStrings.getInstance().getString("ADD"));
        // With no versioned records, the search view opens already expanded and focusable.
        if (AccountRepository.getInstance(getApplicationContext()).getVersionedRecords().isEmpty()) {
            if (searchView != null) {
                searchView.setIconified(false);
                searchView.setFocusable(true);
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Static entry point used by queryListener to reach this instance's applySearchQuery.
     */
    public static void dispatchQuery(RecordShareActivity recordShareActivity, String query) {
        recordShareActivity.applySearchQuery(query);
    }

    public final void applySearchQuery(String query) {
        contactsPanel.onQueryChanged(query);
    }
}
