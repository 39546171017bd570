/*
 * Shows the user's saved addresses in a list and lets them add, edit, pick or change the default
 * one, depending on the intent extras read at creation. Each onStart fetches the list from the
 * server when online, or shows the cached list when offline. Server replies arrive through
 * HealthParameterStore callbacks and switch to the UI thread before touching views.
 * saveAddressDetails stores the reply's "contents" in SharedPrefs, and showLocalAddresses then
 * rebuilds the adapter's shared list from addressBookData. When the screen closes, the caller gets
 * either a picked address id or a flag saying an address was loaded for editing.
 */
package com.hh.healthhub.newActivity.activities;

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

import unnamed.AddressAdapter;
import unnamed.AddressItemView;
import unnamed.ApiCallback;
import unnamed.AppConstants;
import unnamed.AppLogger;
import unnamed.AppUtils;
import unnamed.HealthParameterStore;
import unnamed.JsonUtils;
import unnamed.LoadingDialog;
import unnamed.LocalizedStrings;
import unnamed.PermissionCallback;
import unnamed.PermissionUtils;
import unnamed.PushTopicManager;
import unnamed.SharedPrefs;
import unnamed.StringUtils2;
import unnamed.TimeKeys;
import unnamed.TimeStore;
import unnamed.Tracker;
import unnamed.UserInfo;

/**
 * Activity to display the address book to the user.
 * 
 */
public class AddressBookActivity extends NewAbstractBaseActivity implements AddressAdapter.Listener, AddressItemView.Listener, AdapterView.OnItemLongClickListener {

	private Toolbar toolbar;
	private TextView toolbarRightText;
    public  AddressAdapter adapter;
	private ListView addressListView;
	private UserInfo addressBookData = new UserInfo();
	private LoadingDialog progressDialog;
    /**
     * Shared by reference with the adapter, so it is only ever changed in place (clear, addAll,
     * add) and never reassigned. It holds JSONObject addresses followed by one trailing String
     * label.
     */
    private List<Object> addressList;
    /**
     * True unless the caller passes DEFAULT_ADDRESS_CHANGE as false; it is handed to the adapter.
     */
    private boolean defaultAddressChange;
    /**
     * Set once an address detail has been loaded, and reported back as IS_ADDRESS_UPDATED when the
     * screen closes normally.
     */
    private boolean addressUpdated;
    private LinearLayout progressLayout;
    /**
     * Stays null when the caller gives no selected_address_id.
     */
    private String selectedAddressId;
    private boolean openProfileOnBack;
	/**
	 * True unless the caller passes the extra as false; when false, tapping a row returns that
	 * address to the caller.
	 */
	private boolean defaultAddressEditable;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address_book);
        // Must run before initViews, which builds the adapter from defaultAddressChange,
        // defaultAddressEditable and selectedAddressId.
        readIntentExtras();
		// Must also run before anything calls showLocalAddresses, which uses toolbarRightText.
		setupToolbar();
		initViews();
        readProfileFlag();
        /* Address book screen load event */
		Tracker.instance.trackEvent(28);
	}
	/**
	 * Initialize the views.
	 */
	private void initViews() {
		progressDialog = new LoadingDialog(this);
		addressListView = (ListView) findViewById(R.id.address_book_list_data);
        addressListView.setOnItemLongClickListener(this);
		// Rows become tappable only in pick mode; otherwise only the long-press selection applies.
		if (!defaultAddressEditable) {
			addressListView.setOnItemClickListener(itemClickListener);
		}
        addressList = new ArrayList<>();
        adapter = new AddressAdapter(this, addressList, defaultAddressChange, defaultAddressEditable);
        adapter.setSelectedId(selectedAddressId);
        addressListView.setAdapter(adapter);
        progressLayout = (LinearLayout) findViewById(R.id.progress_layout);
        TextView textView = (TextView) findViewById(R.id.retrievingTv);
        textView.setText(LocalizedStrings.getInstance().get("RETRIVING_DETAILS"));
	}


    /**
	 * Show the progress dialog.
	 */
    private void showProgressDialog() {
        // Prevents a second show and avoids showing a dialog on an activity that is already
        // finishing.
        if (progressDialog != null && !progressDialog.isShowing() && !isFinishing()) {
			progressDialog.show();
		}
	}

    private void readProfileFlag() {
        if (getIntent().hasExtra(AppConstants.PROFILE_FLAG_KEY)) {
            // The else branch gives the same false as the getBooleanExtra default.
            openProfileOnBack = getIntent().getBooleanExtra(AppConstants.PROFILE_FLAG_KEY, false);
        } else {
            openProfileOnBack = false;
        }
    }

	/**
	 * Replaces this screen with the profile screen instead of returning a result.
	 */
	private void openUserProfile() {
		Intent intent = new Intent(this, UserProfileActivity.class);
		startActivity(intent);
		finish();
	}

	/**
	 * Post an update to the server for a given address.
	 * 
	 * @param address
	 *            the address.
	 * @param addressId
	 *            the user address id
	 * @param makeDefault
	 *            whether the address should become the default one.
	 */
    private void submitAddress(String address, String addressId, final boolean makeDefault) {
		// On success the reply is cached and the list redrawn; on failure or error the cached list
		// is still shown and the message is toasted.
		showProgressDialog();
        HealthParameterStore.saveAddress(address, addressId, makeDefault, new ApiCallback() {

            @Override
            public void onSuccess(final Object response) {
				// Hops to the UI thread before hiding the dialog and touching list views.
				AddressBookActivity.this.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						hideProgressDialog();
						saveAddressDetails(response.toString());
						showLocalAddresses();
					}

				});
			}
			
			@Override
            public void onFailure(String message, Exception e) {
                showAddressListOrError(message);
			}
			
			@Override
            public void onError(String message, Object statusCode) {
                showAddressListOrError(message);
			}
		});
	}

    /**
     * Used by the save path, so a failed save still leaves the cached list on screen.
     */
    private void showAddressListOrError(final String message) {
        AddressBookActivity.this.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                hideProgressDialog();
                showLocalAddresses();
                showErrorMessage(message);
            }
        });
	}

    /**
     * Unlike showAddressListOrError, this leaves the list untouched and only hides the dialog and
     * toasts.
     */
    private void showErrorOnUiThread(final String message) {
        AddressBookActivity.this.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                hideProgressDialog();
                showErrorMessage(message);
            }
        });
    }

	private void saveAddressDetails(String response) {
		try {
			// A reply that is not valid JSON throws here, before the clear, so the cached value is
			// left as it was.
			JSONObject jsonObject = new JSONObject(response);
            // The "contents" lookup comes after the clear, so a reply without "contents" leaves
            // the cache empty rather than stale.
            SharedPrefs.clear(getApplicationContext(), "addressdetails");
            SharedPrefs.putString(getApplicationContext(), "addressdetails",
                    "" + JsonUtils.getString(jsonObject.get("contents"), ""));

		} catch (JSONException e) {
			AppLogger.logError(e);
		}

	}
	
	/**
	 * Hide the progress dialog which is already being shown.
	 */
	private void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
			progressDialog.dismiss();
		}
	}

	@Override
	public void onAddAddress() {
        // An empty string is passed as the address data, so the details screen opens for a new
        // address.
        AddressDetailsActivity.start(getApplicationContext(), "", defaultAddressEditable);
	}

	@Override
    public void onEditAddress(final String addressId) {
        // Checks the network before asking permission, so offline taps only show the connectivity
        // toast.
        if (AppUtils.isNetworkAvailable(getApplicationContext())) {
            PermissionUtils.request(this, new PermissionCallback() {
                @Override
                public void onAllowed() {
                    loadAddressDetail(addressId);
                }

                @Override
                public void onDenied() {
                // Denial clears any long-press selection and redraws the list; canceled and failed
                // callbacks do nothing.
                reloadAdapterAndList();
            }

            @Override
            public void onCanceled() {

            }

            @Override
            public void onFailed() {

            }
        }, 3);
    } else {
        AppUtils.showToast(getApplicationContext(), LocalizedStrings.getInstance().get("SERVER_CONNECTIVITY_ERROR"));
    }
	}

    @Override
    public void onAddressSubmit(String address, String addressId, boolean makeDefault) {
        submitAddress(address, addressId, makeDefault);

	}

	/**
	 * Show the given error message, or a generic connectivity error if it is empty.
	 * 
	 * @param eMsg
	 *            the error message string.
	 */
	private void showErrorMessage(String eMsg) {
		// A message with no text falls back to the generic connectivity message.
		if (StringUtils2.isNotEmpty(eMsg)) {
			AppUtils.showToast(this, eMsg);
		} else {
			AppUtils.showToast(this, LocalizedStrings.getInstance().get("SERVER_CONNECTIVITY_ERROR"));
		}

	}

	@Override
	public void onAddressLoaded(String addressId, JSONObject addressObject) {
		// Marks the address book as changed so setResultWithUpdate reports it on back.
		addressUpdated = true;
        AddressDetailsActivity.start(getApplicationContext(), addressObject.toString(), defaultAddressEditable);
	}

	@Override
	public void onBackPressed() {
        // Checks three cases in order: the inherited startFromIntentFlag gives default back
        // handling, openProfileOnBack opens the profile, and otherwise the result is set and the
        // screen closes.
        if (startFromIntentFlag) {
            super.onBackPressed();
        } else if (openProfileOnBack) {
            openUserProfile();
        } else {
            setResultWithUpdate();
        finish();
    }
	}

	@Override
	public void onStart() {
		super.onStart();
        // Runs on every onStart, so returning from AddressDetailsActivity reloads the list.
        loadAddresses();
	}

    private void loadAddresses() {
        // Offline, only the cached addresses are shown, with no error message.
        if (AppUtils.isNetworkAvailable(getApplicationContext())) {
			getAddressListFromServer();
		} else {
			showLocalAddresses();
		}
	}

    private void loadAddressDetail(String addressId) {
		showProgressDialog();
        HealthParameterStore.fetchAddressDetail(addressId, new ApiCallback() {

            @Override
            public void onSuccess(final Object response) {
				AddressBookActivity.this.runOnUiThread(new Runnable() {

					@Override
					public void run() {
                        TimeStore.putLong(TimeKeys.SECTION_ADDRESS_DETAIL, TimeKeys.KEY_DETAIL_VIEWED, 0L);
						hideProgressDialog();
						addressUpdated = true;
						saveAddressDetails(response.toString());
                        // Clears any selection as well as redrawing, then checks whether the
                        // address book is now empty.
                        reloadAdapterAndList();
                        sendEmptyAddressEvent();
				}
			});
		}

		@Override
            public void onFailure(String message, Exception e) {
                showErrorOnUiThread(message);
			}

			@Override
            public void onError(String message, Object statusCode) {
                showErrorOnUiThread(message);
			}
		});
	}

	private void getAddressListFromServer() {
        // The progress layout replaces the list until the fetch ends, and showLocalAddresses
        // restores both.
        progressLayout.setVisibility(View.VISIBLE);
        addressListView.setVisibility(View.GONE);
        HealthParameterStore.fetchAddressList(new ApiCallback() {

            @Override
            public void onSuccess(final Object response) {
				AddressBookActivity.this.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						saveAddressDetails(response.toString());
						if (null != addressListView) {
							showLocalAddresses();
						}
		}
	});
}

            @Override
            public void onFailure(final String message, Exception e) {
                AddressBookActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        showAddressListAfterFailure(message);
                    }
                });
            }

            @Override
            public void onError(final String message, Object statusCode) {
                AddressBookActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        showAddressListAfterFailure(message);
                    }
                });
            }
        });
    }

    /**
     * A failed fetch still shows the cached addresses before toasting the error.
     */
    private void showAddressListAfterFailure(String message) {
        progressLayout.setVisibility(View.GONE);
        addressListView.setVisibility(View.VISIBLE);
        if (addressListView != null) {
            showLocalAddresses();
        }
        showErrorMessage(message);
    }

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        toolbarRightText = (TextView) findViewById(R.id.toolbar_right_text);
        toolbarRightText.setText(LocalizedStrings.getInstance().get("CANCEL"));
        // The Cancel text stays hidden until a row is long-pressed; tapping it clears the
        // selection.
        toolbarRightText.setVisibility(View.GONE);
        toolbarRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reloadAdapterAndList();
            }
        });
        TextView title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        title.setText(LocalizedStrings.getInstance().get("ADDRESS_BOOK"));
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The back arrow goes through onBackPressed, so it returns the same result as the hardware
        // back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * For two saved addresses the list ends up with three entries: the two JSONObjects, then the
     * ADD_NEW_ADDRESS label as the last row. notifyDataSetChanged makes the adapter redraw from
     * that shared list.
     */
    private void showLocalAddresses() {
        toolbarRightText.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
        addressListView.setVisibility(View.VISIBLE);
        addressBookData.setContext(this);
        addressList.clear();
        addressList.addAll(addressBookData.getAddresses());
        addressList.add(LocalizedStrings.getInstance().get("ADD_NEW_ADDRESS"));
        adapter.notifyDataSetChanged();
        TimeStore.putLong(TimeKeys.SECTION_ADDRESS_LIST, TimeKeys.KEY_LIST_VIEWED, 0L);
    }

	/**
	 * Set the result of the activity, flagging whether an address was updated.
	 */
	private void setResultWithUpdate() {
		Intent intent = new Intent();
		setResult(RESULT_OK, intent);
		// The extra is added only when true; callers see it missing otherwise.
		if (addressUpdated) {
			intent.putExtra("IS_ADDRESS_UPDATED", true);
		}
    }

    private void reloadAdapterAndList() {
        adapter.clearSelection();
        showLocalAddresses();
    }

    private void readIntentExtras() {
        // With no extra, defaultAddressChange becomes true, the same value as the getBooleanExtra
        // default.
        if (getIntent().hasExtra("DEFAULT_ADDRESS_CHANGE")) {
            defaultAddressChange = getIntent().getBooleanExtra("DEFAULT_ADDRESS_CHANGE", true);
        } else {
            defaultAddressChange = true;
        }

        if (getIntent().hasExtra("selected_address_id")) {
            selectedAddressId = getIntent().getStringExtra("selected_address_id");
        }

		// With the extra present its value is used; with no extra the flag becomes true, which
		// disables pick-by-tap.
		if (getIntent().hasExtra("IS_DEFAULT_ADD_CHK_EDTBLE_FOR_BOOKATEST")) {
			defaultAddressEditable = getIntent().getBooleanExtra("IS_DEFAULT_ADD_CHK_EDTBLE_FOR_BOOKATEST", false);
		} else {
			defaultAddressEditable = true;
		}
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        ((AddressAdapter) addressListView.getAdapter()).setSelected(position);
        toolbarRightText.setVisibility(View.VISIBLE);
        return true;
    }

	private void sendEmptyAddressEvent() {
        if (addressBookData != null) {
            List<JSONObject> addressList = addressBookData.getAddresses();
            // Publishes only when the list exists and is empty, not when it is null.
            if (addressList != null && addressList.isEmpty()) {
                // publish a message to interested subscriber.
                PushTopicManager.getInstance().publish(AppConstants.ADDRESS_CHANGED_EVENT);
            }
        }
    }

	/**
	 * Only AddressItemView rows respond; any other view is ignored. The row's position indexes
	 * addressList, whose entry there is cast to JSONObject to read the id, which is returned to
	 * the caller before the screen closes.
	 */
	AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			if (view instanceof AddressItemView) {
				String addressId = AppUtils.getAddressId(((JSONObject) addressList.get(position)));
				Intent intent = new Intent();
				intent.putExtra("selected_address_id", addressId);
				setResult(RESULT_OK, intent);
				finish();

			}
		}
	};
}
