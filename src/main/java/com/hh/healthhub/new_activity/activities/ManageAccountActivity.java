/*
 * Lets the user pick one of their linked accounts and returns its id to the caller as the
 * "linkedId" result. onCreate builds the views, then loadAccounts fetches the accounts through
 * HealthApi and saves the raw JSON in UserSession. It maps each entry to a UserInfo2 and gives the
 * list to AccountAdapter for the grid. An empty server list closes the screen at once with the
 * super user's id, and tapping a tile closes it with that account's id if the network is up. Back
 * must be pressed twice within 3000 ms and returns -2, and logout goes through a confirm dialog to
 * the token web view.
 */
package com.hh.healthhub.new_activity.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.hh.healthhub.R;
import com.hh.healthhub.myconsult.ui.vaccination.WeCareTokenWebViewActivity;
import com.hh.healthhub.new_activity.views.CircleImageView;
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityCallback;
import unnamed.AppUtils2;
import unnamed.Consent;
import unnamed.ConfirmDialog;
import unnamed.HealthApi;
import unnamed.ImageLoaderHelper;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.LocalizedStrings;
import unnamed.Logger3;
import unnamed.ScreenNames;
import unnamed.UserInfo2;
import unnamed.UserSession;
import unnamed.JsonStrings;

public class ManageAccountActivity extends NewAbstractBaseActivity
		implements ActivityCallback, AdapterView.OnItemClickListener {

	public Toolbar actionToolbar;
	public GridView categoryGrid;
	public final ArrayList<UserInfo2> cachedAccounts = null;
	/**
	 * Null until loadAccounts gets at least one entry; the adapter and onItemClick both index into
	 * this list.
	 */
	public ArrayList<UserInfo2> accounts;
	public ProgressBar progressBar;
	public TextView progressStatus;
	/**
	 * Set by the first back press and cleared by resetBackPressedFlag 3000 ms later; a second
	 * press inside that window leaves the screen.
	 */
	public boolean backPressedOnce = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.activity_manage_account);
		initViews();
		loadAccounts();

		IntentFilter intentFilter = new IntentFilter("finish_activity");
		// Registered here and unregistered in onDestroy, so any "finish_activity" local broadcast
		// closes this screen for as long as it exists, even when it is not in front.
		LocalBroadcastManager.getInstance(this).registerReceiver(localFinishReceiver, intentFilter);
		ScreenNames.Companion.logScreen(38);
		// Makes the menu be prepared again so onPrepareOptionsMenu sets the localized logout
		// title.
		invalidateOptionsMenu();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LocalBroadcastManager.getInstance(this).unregisterReceiver(localFinishReceiver);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int menuId = item.getItemId();

		if (menuId == R.id.action_logout) {
			// The dialog answers through the ActivityCallback methods below, where only
			// onPositiveClick acts; every menu selection returns true whatever the item.
			ConfirmDialog.show(ManageAccountActivity.this,
					ManageAccountActivity.this,
					1);
		}

		return true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.menu_manage_account, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		MenuItem logoutMenu = menu.findItem(R.id.action_logout);
		logoutMenu.setTitle(LocalizedStrings.getInstance()
				.getString("LOGOUT"));
		return super.onPrepareOptionsMenu(menu);
	}

	public final BroadcastReceiver localFinishReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			finishAllActivities();
		}
	};

	/**
	 * Runs on the UI thread after a successful load, building a new adapter over the current
	 * accounts list and swapping the progress bar for the grid.
	 */
	public final void showAccountList() {

		LayoutInflater inflater = (LayoutInflater) getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);

		AccountAdapter adapter = new AccountAdapter(accounts, inflater);
		categoryGrid.setAdapter(adapter);
		progressBar.setVisibility(View.INVISIBLE);
		categoryGrid.setVisibility(View.VISIBLE);

	}

	@Override
	public void finishAllActivities() {
		finish();
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onNegativeClick() {
	}

	@Override
	public void onNeutralClick() {
	}

	@Override
	public void onDismiss() {
	}

	@Override
	public void onPositiveClick() {
		openWeCareTokenWebView();
	}

	/**
	 * The session is cleared with false before the web view starts, and CLEAR_TOP plus finish()
	 * takes this screen out of the back stack.
	 */
	public final void openWeCareTokenWebView() {
		Intent webTokenIntent = new Intent(this, WeCareTokenWebViewActivity.class);
		webTokenIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		UserSession.clearSession(this, false);
		startActivity(webTokenIntent);
		this.finish();
	}

	/**
	 * When the network is down, a toast is shown and the activity stays open without setting a
	 * result.
	 */
	public final void finishWithLinkedId(int linkedId) {
		if (AppUtils2.isNetworkAvailable(this)) {
			setResult(RESULT_OK, new Intent().putExtra("linkedId", linkedId));
			finish();
		} else {
			AppUtils2.showShortToast(getApplicationContext(), LocalizedStrings
					.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
		}

	}

	public final void initViews() {

		categoryGrid = (GridView) findViewById(R.id.category_grid);
		categoryGrid.setOnItemClickListener(this);
		ImageLoader imageLoader = ImageLoaderHelper.getImageLoader(this);
		categoryGrid.setOnScrollListener(
				new PauseOnScrollListener(imageLoader, true, true));

		actionToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
		TextView toolBarTitle = (TextView) actionToolbar.findViewById(R.id.toolbar_title);
		toolBarTitle.setText(getString(R.string.manage_account_title));

		setSupportActionBar(actionToolbar);
		progressBar = (ProgressBar) findViewById(R.id.progress);
		progressStatus = (TextView) findViewById(R.id.progress_status);

	}

	/**
	 * Shows the spinner and hides the grid until one of the Consent callbacks below decides what
	 * appears; each view change in them goes through runOnUiThread.
	 */
	public final void loadAccounts() {
		progressBar.setVisibility(View.VISIBLE);
		categoryGrid.setVisibility(View.INVISIBLE);

		HealthApi.getLinkedAccounts(new Consent() {

			@Override
			public void onSuccess(Object responseObject) {
				try {
					JSONObject serverObject = (JSONObject) responseObject;
					JSONArray accountsArray = serverObject
							.getJSONArray("contents");

					// A non-empty array is cached as a string in UserSession and saved before
					// parsing. An empty one sets linkAccounts to "[]" and closes with the super
					// user's id, so the grid is never shown.
					if (accountsArray.length() > 0) {
						UserSession.linkAccounts = accountsArray.toString();
						UserSession.saveSession(ManageAccountActivity.this);
						accounts = new ArrayList<UserInfo2>();

						for (int i = 0; i < accountsArray.length(); i++) {

							JSONObject accountJson = accountsArray.getJSONObject(i);

							UserInfo2 account = new UserInfo2();
							String id = JsonStrings.getTrimmedString(accountJson, "id", "");

							// The entry whose id matches UserSession.superUserId, ignoring case,
							// is labelled "Me" instead of its name. Example: with superUserId
							// "42", an entry with id "42" shows as Me.
							if (id.equalsIgnoreCase(UserSession.superUserId)) {
								account.setName("Me");
							} else {
								account.setName(JsonStrings.getTrimmedString(accountJson, "name", ""));
							}

							// The id must be numeric: a missing id becomes "" through the default
							// above, and parseInt then throws NumberFormatException.
							account.setId(Integer.parseInt(id));
							account.setProfileImage(JsonStrings.getTrimmedString(accountJson, "profile_image", ""));
							accounts.add(account);
						}

						if (!accounts.isEmpty()) {
							runOnUiThread(() -> showAccountList());
						}
					} else {
						UserSession.linkAccounts = "[]";
						finishWithLinkedId(Integer.parseInt(UserSession.superUserId));
					}

				} catch (JSONException e) {
					Logger3.log(e);
					onError(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"), e);
				}
			}

			@Override
			public void onStatus(String message, Object responseObject) {
				// onStatus and onError do the same thing: they hide the grid and spinner and leave
				// only the message text on screen.
				runOnUiThread(() -> {
					categoryGrid.setVisibility(View.INVISIBLE);
					progressBar.setVisibility(View.INVISIBLE);
					progressStatus.setText(message);
					progressStatus.setVisibility(View.VISIBLE);
				});
			}

			@Override
			public void onError(String message, Exception exception) {
				runOnUiThread(() -> {
					categoryGrid.setVisibility(View.INVISIBLE);
					progressBar.setVisibility(View.INVISIBLE);
					progressStatus.setText(message);
					progressStatus.setVisibility(View.VISIBLE);
				});
			}

		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// position matches the adapter's list because showAccountList builds the adapter directly
		// over this accounts list.
		UserInfo2 account = accounts.get(position);
		finishWithLinkedId(account.getId());
	}

	public class AccountAdapter extends BaseAdapter {

		public ArrayList<UserInfo2> accounts;
		public final LayoutInflater inflater;

		public AccountAdapter(ArrayList<UserInfo2> accounts,
				LayoutInflater layoutInflater) {
			this.accounts = accounts;
			inflater = layoutInflater;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			AccountViewHolder holder;

			// A new row inflates the layout and stores its looked-up views in a holder tag; a
			// recycled row reuses that holder and skips findViewById.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.view_manage_account_item, null);
				holder = new AccountViewHolder();

				holder.nameText = (TextView) convertView.findViewById(R.id.user_name);
				holder.avatarImage = (CircleImageView) convertView.findViewById(R.id.avatarImage);
				holder.initialText = (UbuntuRegularTextView) convertView.findViewById(R.id.manage_care_user_profile_initial);

				convertView.setTag(holder);
			} else {
				holder = (AccountViewHolder) convertView.getTag();
			}

			UserInfo2 account = accounts.get(position);

			if (account != null) {

				holder.nameText.setText(account.getName());
				// The initials and a solid circle in the normal progress color are set first; then
				// loadImageOrHide receives the profile image value with both views.
				holder.initialText.setText(AppUtils2.getInitials(account.getName().trim()));
				holder.avatarImage.setBorderColor(getResources().getColor(R.color.progile_icon_progress_normal));
				holder.avatarImage.setImageBitmap(AppUtils2.toCircularBitmap(ManageAccountActivity.this, AppUtils2.createSolidBitmap((int) getResources().getDimension(R.dimen.user_circle_image_size2), getResources().getColor(R.color.progile_icon_progress_normal))));

				AppUtils2.loadImageOrHide(account.getProfileImage(),
						holder.avatarImage,
						holder.initialText);

			}
			return convertView;
		}

		@Override
		public int getCount() {
			return accounts.size();
		}

		@Override
		public Object getItem(int position) {
			return accounts.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Each id is the UserInfo2's hashCode, and hasStableIds tells the GridView that ids
			// stay fixed for each item.
			return accounts.get(position).hashCode();
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

		public class AccountViewHolder {
			public TextView nameText;
			public CircleImageView avatarImage;
			public UbuntuRegularTextView initialText;
		}

	}

	@Override
	public void onBackPressed() {

		if (backPressedOnce) {

			// On the second press within the window, the caller receives -2 as linkedId in place
			// of a chosen account id.
			setResult(RESULT_OK, new Intent().putExtra(
					"linkedId", -2));
			super.onBackPressed();

		} else {
			AppUtils2.showShortToast(ManageAccountActivity.this,
					LocalizedStrings.getInstance()
							.getString("PRESS_BACK"));
			backPressedOnce = true;
			// The Handler binds to this thread's Looper, here the UI thread, and the 3000 ms delay
			// sets the window for the second press.
			new Handler().postDelayed(() -> resetBackPressedFlag(), 3000L);
		}

	}

	private void resetBackPressedFlag() {
		backPressedOnce = false;
	}

}
