/*
 * Lets the user pick one of the linked accounts from a grid and returns the chosen id to the
 * caller as the linkedId result. onCreate builds the views, then loadAccounts fetches the list
 * through HealthParameterStore, stores its JSON in AppPaths and fills the grid through
 * AccountAdapter. Fetch errors hide the grid and show a status message instead. When the server
 * returns no accounts, the current user's id is returned without showing the grid. The options
 * menu offers logout behind a confirmation dialog, and a local finish_activity broadcast closes
 * the screen while the activity exists.
 */
package com.hh.healthhub.newActivity.activities;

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
import com.hh.healthhub.newActivity.views.CircleImageView;
import com.hh.healthhub.newActivity.views.UbuntuRegularTextView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppLogger;
import unnamed.ApiCallback;
import unnamed.AppPaths;
import unnamed.AppUtils;
import unnamed.DialogHelper;
import unnamed.DialogListener;
import unnamed.HealthParameterStore;
import unnamed.ImageLoader2;
import unnamed.JsonUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.LocalizedStrings;
import unnamed.RestrictedUserData;
import unnamed.Tracker;

/**
 * Activity to show available user accounts in a grid
 */
public class ManageAccountActivity extends NewAbstractBaseActivity implements DialogListener, AdapterView.OnItemClickListener {

	public ProgressBar progressBar;
	public GridView accountGrid;
	/**
	 * Filled by loadAccounts from the server response; the adapter and onItemClick both index into
	 * it by grid position.
	 */
	public ArrayList<RestrictedUserData> accounts;
	public ArrayList<RestrictedUserData> cachedAccounts = null;

	/**
	 * True for 3 seconds after a first Back press; a second press within that window exits.
	 */
	public boolean backPressedOnce = false;
	public Toolbar toolbar;

	public TextView statusText;

	/** Reset Logged In User Preferences */
	public final void resetLoginPreferences() {
		// FLAG_ACTIVITY_CLEAR_TOP reuses an existing LoginActivity in the task and removes the
		// activities above it; user data is cleared before it starts.
		Intent intent = new Intent(this, LoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		AppPaths.clearUserData(this);
		startActivity(intent);
		finish();
	}

	@Override
	public void closeScreen() {
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppUtils.initActivity(this);
		setContentView(R.layout.activity_manage_account);
		initViews();
		// initViews has to run first, because loadAccounts toggles progressBar and accountGrid at
		// once.
		loadAccounts();
		IntentFilter intentFilter = new IntentFilter("finish_activity");
		// Paired with the unregister in onDestroy, so the receiver stays active for the whole life
		// of the activity.
		LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver2, intentFilter);
		Tracker.instance.trackScreen(38);
		invalidateOptionsMenu();
	}

	public BroadcastReceiver finishReceiver2 = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			closeScreen();
		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver2);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_manage_account, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.action_logout) {
			// Shows dialog type 1 with this activity as listener, and onDialogConfirm performs the
			// logout. Every menu item is reported as handled by returning true.
			DialogHelper.show(this, this, 1);
		}
		return true;
	}

	@Override
	public void onDialogConfirm() {
		/** Clears shared preference and navigates to Login Screen */
		resetLoginPreferences();

	}

	@Override
	public void onDialogCancel() {
	}

	@Override
	public void onBackPressed() {
		if (backPressedOnce) {
			// A second press inside the window returns RESULT_OK with a linkedId of -2 instead of
			// an account id.
			setResult(RESULT_OK, new Intent().putExtra("linkedId", -2));
			super.onBackPressed();
		} else {
			AppUtils.showToast(this, LocalizedStrings.getInstance().get("PRESS_BACK"));
			backPressedOnce = true;
			// The Handler clears the flag after 3000 ms. For example, presses 2 s apart exit,
			// while presses 4 s apart only show the toast again.
			Handler handler=new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					backPressedOnce =false;
				}
			},3000);
		}
	}

	/**
	 * Initializes views.
	 */
	public final void initViews() {
		accountGrid = (GridView) findViewById(R.id.category_grid);
		accountGrid.setOnItemClickListener(this);
		ImageLoader imageLoader = ImageLoader2.getImageLoader(this);
		// Image loading pauses while the grid scrolls or flings.
		accountGrid.setOnScrollListener(new PauseOnScrollListener(imageLoader, true, true));

		// Initialize toolbar
		toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
		TextView toolbarText = (TextView) toolbar.findViewById(R.id.toolbar_title);
		toolbarText.setText(getString(R.string.manage_account_title));
		setSupportActionBar(toolbar);

		progressBar = (ProgressBar) findViewById(R.id.progress);
		statusText = (TextView) findViewById(R.id.progress_status);

	}

	/** Visually displays the available user accounts */
	public final void showAccountList() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new adapter is built from the current accounts list on each call, which loadAccounts
		// makes on the UI thread.
		AccountAdapter itemAdapter = new AccountAdapter(accounts, inflater);
		accountGrid.setAdapter(itemAdapter);
		progressBar.setVisibility(View.INVISIBLE);
		accountGrid.setVisibility(View.VISIBLE);
	}

	public class AccountAdapter extends BaseAdapter {

		public ArrayList<RestrictedUserData> accounts = null;
		public LayoutInflater inflater = null;
		public String tag = RestrictedUserData.class.getSimpleName();

		public AccountAdapter(ArrayList<RestrictedUserData> accounts, LayoutInflater inflater) {
			this.accounts = accounts;
			this.inflater = inflater;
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
			// Ids come from each entry's hashCode, and hasStableIds tells the grid to treat them
			// as fixed for an entry.
			return accounts.get(position).hashCode();
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Rows are recycled: a fresh row is inflated with a ViewHolder stored in its tag, and
			// a reused row gives back its holder.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.view_manage_account_item, null);
				holder = new ViewHolder();
				holder.nameView = (TextView) convertView.findViewById(R.id.user_name);
				holder.avatarView = (CircleImageView) convertView.findViewById(R.id.avatarImage);
				holder.initialView = (UbuntuRegularTextView) convertView
						.findViewById(R.id.manage_care_user_profile_initial);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			RestrictedUserData user = accounts.get(position);

			if (user != null) {
				holder.nameView.setText(user.getName());
				String initials = AppUtils.getInitials(user.getName().trim());
				holder.initialView.setText(initials);
				// The avatar first gets a plain circle bitmap in the normal progress colour;
				// loadProfileImage then receives the image value, the avatar view and the initials
				// view.
				holder.avatarView.setBorderColor(getResources().getColor(R.color.progile_icon_progress_normal));
				holder.avatarView.setImageBitmap(AppUtils.createCircleBitmap(
						(int) getResources().getDimension(R.dimen.user_circle_image_size2),
						getResources().getColor(R.color.progile_icon_progress_normal)));
				AppUtils.loadProfileImage(user.getProfileImage(), holder.avatarView, holder.initialView);
			}
			return convertView;
		}

		public class ViewHolder {
			public TextView nameView;
			public CircleImageView avatarView;
			public UbuntuRegularTextView initialView;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes the same list the adapter shows, so the tapped tile's id is what
		// gets returned.
		finishWithLinkedId(accounts.get(position).getId());
	}

	public final void finishWithLinkedId(int linkedId) {
		// The choice is returned only when a network is available; otherwise a connectivity toast
		// appears and the screen stays open.
		if (AppUtils.isNetworkAvailable(this)) {
			setResult(RESULT_OK, new Intent().putExtra("linkedId", linkedId));
			finish();
		} else {
			AppUtils.showToast(getApplicationContext(),
					LocalizedStrings.getInstance().get("SERVER_CONNECTIVITY_ERROR"));
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {

		MenuItem item1 = menu.findItem(R.id.action_logout);
		// The title is set each time the menu is prepared, so it follows LocalizedStrings; the
		// invalidateOptionsMenu call in onCreate triggers this.
		item1.setTitle(LocalizedStrings.getInstance().get("LOGOUT"));
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void onResetRequested() {
	}

	@Override
	public void onDialogDismissed() {
	}

	public final void loadAccounts() {
		progressBar.setVisibility(View.VISIBLE);
		accountGrid.setVisibility(View.INVISIBLE);
		// All three callbacks post their view changes through runOnUiThread.
		HealthParameterStore.fetchAccounts(new ApiCallback() {

			@Override
			public void onError(final String errorMessage, Exception e) {

				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						accountGrid.setVisibility(View.INVISIBLE);
						progressBar.setVisibility(View.INVISIBLE);
						statusText.setText(errorMessage);
						statusText.setVisibility(View.VISIBLE);
					}
				});

			}

			@Override
			public void onFailure(final String errorMessage, Object errorResponse) {

				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						accountGrid.setVisibility(View.INVISIBLE);
						progressBar.setVisibility(View.INVISIBLE);
						statusText.setText(errorMessage);
						statusText.setVisibility(View.VISIBLE);
					}
				});

			}

			@Override
			public void onSuccess(Object response) {
				try {
					JSONObject resultObject = (JSONObject) response;
					final JSONArray contents = resultObject.getJSONArray("contents");
					// A non-empty array is saved through AppPaths before parsing, so the stored
					// JSON is the raw server list.
					if (contents.length() > 0) {
						AppPaths.accountsJson = contents.toString();
						AppPaths.saveAccounts(ManageAccountActivity.this);
						accounts = new ArrayList<>();
						for (int i = 0; i < contents.length(); i++) {
							JSONObject object = contents.getJSONObject(i);
							RestrictedUserData user = new RestrictedUserData();
							String id = JsonUtils.getString(object, "id", "");
							// The entry whose id equals AppPaths.currentUserId, ignoring case, is
							// shown as "Me". For example, currentUserId "12" with entries 12 and
							// 15 gives the tiles "Me" and the name of 15.
							if (id.equalsIgnoreCase(AppPaths.currentUserId)) {
								user.setName("Me");
							} else {
								user.setName(JsonUtils.getString(object, "name", ""));
							}
							// The string id is stored as an int, which finishWithLinkedId later
							// returns as the result.
							user.setId(Integer.parseInt(id));
							user.setProfileImage(JsonUtils.getString(object, "profile_image", ""));
							accounts.add(user);
						}
						if (!accounts.isEmpty()) {
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									showAccountList();
								}
							});
						}
					} else {
						// With no linked accounts, the stored JSON is reset to an empty array and
						// the current user's own id is returned at once.
						AppPaths.accountsJson = "[]";
						finishWithLinkedId(Integer.parseInt(AppPaths.currentUserId));
					}

				} catch (JSONException e) {
					// A JSON parsing error is logged and shown as the generic connectivity error.
					AppLogger.logException(e);
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							accountGrid.setVisibility(View.INVISIBLE);
							progressBar.setVisibility(View.INVISIBLE);
							statusText.setText(LocalizedStrings.getInstance().get("SERVER_CONNECTIVITY_ERROR"));
							statusText.setVisibility(View.VISIBLE);
						}
					});
				}

			}
		});
	}

}
