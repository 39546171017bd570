/*
 * Shows the user's saved addresses in a list and lets them pick, add, edit or delete an address,
 * or set the default one, while keeping a locally stored copy in step with the server. onCreate
 * reads the intent flags, builds the toolbar and list, and onStart loads the data: fetchAddresses
 * asks HealthApi when online, and saveAddressDetails writes each server reply to preferences
 * before refreshList rebuilds the rows from that stored copy. Delete and default changes follow
 * the same route, showing a LoadingDialog while the request runs and moving back to the UI thread
 * in each callback. The adapter reports add, edit, delete and default events back through the
 * listener interfaces this class implements.
 */
package com.hh.healthhub.new_activity.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.hh.healthhub.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityCallback;
import unnamed.AddressBookAdapter;
import unnamed.AddressItemView;
import unnamed.Analytics2;
import unnamed.AppPrefs;
import unnamed.AppUtils2;
import unnamed.ConfirmDialog;
import unnamed.Consent;
import unnamed.ResponseCallback;
import unnamed.DownloadMessages;
import unnamed.HealthApi;
import unnamed.HealthHubAnalytics;
import unnamed.LoadingDialog;
import unnamed.LocalizedStrings;
import unnamed.Logger3;
import unnamed.ProfileDto;
import unnamed.ScreenNames;
import unnamed.StringConstants2;
import unnamed.StringUtils;
import unnamed.JsonStrings;

/**
 * Long-press puts the list into a selection mode with a cancel action in the toolbar, and tapping
 * a row can act as a picker depending on the intent flags.
 */
public class AddressBookActivity extends NewAbstractBaseActivity implements AddressBookAdapter.AddAddressListener,
        AddressItemView.AddressListener, AdapterView.OnItemLongClickListener {

    /**
     * Holds the address JSONObjects followed by one String label for the add-new row. The same
     * instance is handed to the adapter in initViews, and after that it is only cleared and
     * refilled, never replaced.
     */
    public List<Object> addresses; // Add view represented by a String label

    public Toolbar toolbar;
    public TextView rightText;
    public ListView listView;
    public AddressBookAdapter adapter;
    public LoadingDialog progressDialog;
    public LinearLayout progressLayout;
    /**
     * Parsed view of the stored address data. refreshList reloads it from preferences each time,
     * so it reflects the last reply that was saved.
     */
    public final ProfileDto addressStore = new ProfileDto();
    /**
     * Set from the intent. When true, back opens the user profile screen instead of returning a
     * result.
     */
    public boolean fromAccount;

    /**
     * Defaults to true when the extra is absent, and is passed to the adapter.
     */
    public boolean defaultAddressChange;
    /**
     * Address id that the caller asks to pre-select in the adapter. It stays null if the extra was
     * not sent.
     */
    public String selectedAddressId;
    /**
     * Defaults to true when absent. When false the list works as a picker: tapping an address row
     * returns its id and closes the screen.
     */
    public boolean isDefaultAddChkEditable;

    /**
     * Set after an edit or a successful delete, so that returnResult can flag IS_ADDRESS_UPDATED
     * to the caller.
     */
    public boolean addressUpdated;
    /**
     * Registered only in picker mode. Rows that are not an AddressItemView, such as the add-new
     * label row, are ignored. The cast relies on the address rows sitting at the same index in
     * addresses.
     */
    public final AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (view instanceof AddressItemView) {
                String addressId = AppUtils2.getIdFromJson((JSONObject) addresses.get(position));
                Intent data = new Intent();
                data.putExtra("selected_address_id", addressId);
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_book);
        // The intent flags must be read before initViews, because initViews passes
        // isDefaultAddChkEditable, defaultAddressChange and selectedAddressId to the adapter it
        // creates.
        readIntentFlags();
        setupToolbar();
        initViews();
        readSourceExtra();
        ScreenNames.Companion.logScreen(28);
    }

    @Override
    public void onStart() {
        super.onStart();
        loadAddresses();
    }

    /**
     * When online it fetches from the server; when offline it shows whatever was last saved in
     * preferences.
     */
    public final void loadAddresses() {
        if (AppUtils2.isNetworkAvailable(getApplicationContext())) {
            fetchAddresses();
        } else {
            refreshList();
        }
    }
    @Override
    public void onBackPressed() {
        // finishOnBackPress comes from the base class and takes precedence. Otherwise the source
        // decides: the account flow reopens the profile, and any other caller gets a RESULT_OK
        // result.
        if (finishOnBackPress) {
            super.onBackPressed();
        } else if (fromAccount) {
            openUserProfile();
        } else {
            returnResult();
            finish();
        }
    }
    public final void openUserProfile() {
        // Finishes this screen after starting the profile so it does not stay on the back stack.
        Intent intent = new Intent(this, UserProfileActivity.class);
        startActivity(intent);
        finish();
    }
    public final void readSourceExtra() {
        if (getIntent().hasExtra(StringConstants2.EXTRA_FROM_ACCOUNT)) {
            fromAccount = getIntent().getBooleanExtra(StringConstants2.EXTRA_FROM_ACCOUNT, false);
        } else {
            fromAccount = false;
        }
    }


    /**
     * The right-hand text acts as the cancel action for a long-press selection. It starts hidden
     * and is shown by onItemLongClick.
     */
    public final void setupToolbar() {
        toolbar = findViewById(R.id.toolbar_actionbar);
        rightText = (TextView) findViewById(R.id.toolbar_right_text);
        rightText.setText(LocalizedStrings.getInstance().getString("CANCEL"));
        rightText.setVisibility(View.GONE);
        rightText.setOnClickListener(this::onCancelClick);
        TextView title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        title.setText(LocalizedStrings.getInstance().getString("ADDRESS_BOOK"));
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
    }

    public final void readIntentFlags() {
        if (getIntent().hasExtra("DEFAULT_ADDRESS_CHANGE")) {
            defaultAddressChange = getIntent().getBooleanExtra("DEFAULT_ADDRESS_CHANGE", true);
        } else {
            defaultAddressChange = true;
        }

        if (getIntent().hasExtra("selected_address_id")) {
            selectedAddressId = getIntent().getStringExtra("selected_address_id");
        }

        if (getIntent().hasExtra("IS_DEFAULT_ADD_CHK_EDTBLE_FOR_BOOKATEST")) {
            isDefaultAddChkEditable = getIntent().getBooleanExtra("IS_DEFAULT_ADD_CHK_EDTBLE_FOR_BOOKATEST", false);
        } else {
            isDefaultAddChkEditable = true;
        }
    }

    public final void initViews() {
        progressDialog = new LoadingDialog(this);
        listView = (ListView) findViewById(R.id.address_book_list_data);
        // A long-press always selects a row, while a short tap returns a result only in picker
        // mode.
        listView.setOnItemLongClickListener(this);
        if (!isDefaultAddChkEditable) {
            listView.setOnItemClickListener(onItemClickListener);
        }

        addresses = new ArrayList<>();
        adapter = new AddressBookAdapter(this, addresses, defaultAddressChange, isDefaultAddChkEditable);
        adapter.setSelectedAddressId(selectedAddressId);
        listView.setAdapter(adapter);
        progressLayout = (LinearLayout) findViewById(R.id.progress_layout);
        TextView retrievingDetailTextView = (TextView) findViewById(R.id.retrievingTv);
        retrievingDetailTextView.setText(LocalizedStrings.getInstance().getString("RETRIVING_DETAILS"));
    }

    @Override
    public void onAddNewRequested() {
        // Passes an empty string where onEdit passes the address JSON.
        AddressDetailsActivity.launchActivity(getApplicationContext(), "", isDefaultAddChkEditable);
    }

    @Override
    public void onEdit(String addressId, JSONObject jsonObject) {
        addressUpdated = true;
        AddressDetailsActivity.launchActivity(getApplicationContext(), jsonObject.toString(), isDefaultAddChkEditable);
    }

    @Override
    public void onDelete(final String addressId) {
        // Connectivity is checked before the confirmation dialog is shown. Cancelling the dialog
        // reloads the list, which also clears any long-press selection.
        if (!AppUtils2.isNetworkAvailable(getApplicationContext())) {
            AppUtils2.showShortToast(getApplicationContext(), LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
        } else {
            ConfirmDialog.show(this, new ActivityCallback() {
                @Override
                public void onPositiveClick() {
                    deleteAddress(addressId);
                }

                @Override
                public void onNegativeClick() {
                    reloadList();
                }

                @Override
                public void onNeutralClick() {

                }

                @Override
                public void onDismiss() {

                }
            }, 3);
        }
    }

    /**
     * On success the server reply replaces the stored address data and the list is rebuilt from
     * it. trackEmptyList then records an event if the delete removed the last address. On failure
     * the old list stays and showError displays the server message or a generic connectivity text.
     */
    public final void deleteAddress(String addressId) {
        showProgress();
        HealthApi.deleteAddress(addressId, new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                runOnUiThread(() -> {
                    Analytics2.trackEvent(DownloadMessages.addressDeleteCategory, DownloadMessages.addressDeleteAction, 0L);
                    hideProgress();
                    addressUpdated = true;
                    saveAddressDetails(result.toString());
                    reloadList();
                    trackEmptyList();
                });
            }

            @Override
            public void onFailure(String message, Object response) {
                runOnUiThread(() -> {
                    hideProgress();
                    showError(message);
                });
            }

            @Override
            public void onException(String message, Exception ex) {
                runOnUiThread(() -> {
                    hideProgress();
                    showError(message);
                });
            }
        });
    }

    public final void fetchAddresses() {
        // The list stays hidden behind the progress layout until a reply arrives.
        progressLayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        HealthApi.fetchAddresses(new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                runOnUiThread(() -> {
                    saveAddressDetails(result.toString());
                    if (listView != null) {
                        refreshList();
                    }
                });
            }

            @Override
            public void onFailure(String message, Object response) {
                runOnUiThread(() -> {
                    // A failed fetch still rebuilds the list from the stored copy, so the screen
                    // is not left blank.
                    showLoadError(message);
                });
            }

            @Override
            public void onException(String message, Exception ex) {
                runOnUiThread(() -> {
                    showLoadError(message);
                });
            }
        });
    }

    /**
     * Rebuilds from preferences rather than from a reply, so callers must run saveAddressDetails
     * before it. Example: two stored addresses give three rows, the two JSONObjects and then the
     * ADD_NEW_ADDRESS label; with nothing stored only the label remains. It also hides the cancel
     * text.
     */
    public final void refreshList() {
        rightText.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        addressStore.loadFromPrefs(this);
        addresses.clear();
        addresses.addAll(addressStore.getAddressList());
        addresses.add(LocalizedStrings.getInstance().getString("ADD_NEW_ADDRESS"));
        adapter.notifyDataSetChanged();
        Analytics2.trackEvent(DownloadMessages.addressBookCategory, DownloadMessages.addressBookViewAction, 0L);
    }

    public final void reloadList() {
        // Clears the adapter's selection before rebuilding; used by cancel, by a declined delete
        // and after a successful delete.
        adapter.clearSelection();
        refreshList();
    }

    public final void showProgress() {
        // Guards against showing the dialog twice, and against showing it once the activity is
        // finishing.
        if (progressDialog != null && !progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    public final void hideProgress() {
        // Dismisses only a dialog that is showing, and only while the activity is not finishing.
        if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
            progressDialog.dismiss();
        }
    }

    private void onCancelClick(View view) {
        reloadList();
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    public final void showError(String message) {
        // A null or empty message falls back to the localized connectivity error.
        if (StringUtils.hasText(message)) {
            AppUtils2.showShortToast(this, message);
        } else {
            AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
        }
    }

    public final void showLoadError(String message) {
        progressLayout.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        if (listView != null) {
            refreshList();
        }
        showError(message);
    }

    /**
     * Keeps only the reply's contents value, stored encrypted under the addressdetails key.
     * Unparsable text throws before anything is removed. A missing contents key throws after
     * removePref, which leaves no stored entry. Both cases are only logged.
     */
    public final void saveAddressDetails(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            AppPrefs.removePref(getApplicationContext(), "addressdetails");
            AppPrefs.saveEncrypted(getApplicationContext(), "addressdetails", "" + JsonStrings.toStringOrDefault(jsonObject.get("contents"), ""));
        } catch (JSONException ex) {
            Logger3.logException(ex);
        }
    }

    @Override
    public void onDefaultChanged(String addressId, String userId, boolean selection) {
        // The checkbox change goes straight to the server with no confirmation step.
        updateAddress(addressId, userId, selection);
    }

    /**
     * Success stores the reply and rebuilds the list. Failure and exception rebuild from the
     * unchanged stored copy before the error is shown.
     */
    public final void updateAddress(String addressId, String userId, boolean isDefault) {
        showProgress();
        HealthApi.updateDefaultAddress(addressId, userId, isDefault, new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                runOnUiThread(() -> {
                    hideProgress();
                    saveAddressDetails(response.toString());
                    refreshList();
                });
            }

            @Override
            public void onFailure(String serverMessage, Object extra) {
                runOnUiThread(() -> {
                    hideProgress();
                    refreshList();
                    showError(serverMessage);
                });
            }

            @Override
            public void onException(String localMessage, Exception exception) {
                runOnUiThread(() -> {
                    hideProgress();
                    refreshList();
                    showError(localMessage);
                });
            }
        });
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        ((AddressBookAdapter) listView.getAdapter()).setSelectedPosition(position);
        rightText.setVisibility(View.VISIBLE);
        return true;
    }

    /**
     * Used to call on emptyList event from Ui thread
     */
    public final void trackEmptyList() {
        // The delete path reloads addressStore just before calling this, so an empty list here
        // means the last address was removed.
        if (addressStore != null) {
            List<JSONObject> jsonObjects = addressStore.getAddressList();
            if (jsonObjects != null) {
                if (jsonObjects.isEmpty()) {
                    HealthHubAnalytics.getInstance().recordNamedEvent("Address Removed");
                }
            }
        }
    }

    /**
     * Always reports RESULT_OK. The extra tells the caller whether an edit or delete happened
     * during this visit.
     */
    public final void returnResult() {
        Intent data = new Intent();
        setResult(Activity.RESULT_OK, data);
        if (addressUpdated) {
            data.putExtra("IS_ADDRESS_UPDATED", true);
        }
    }
}
