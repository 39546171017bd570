/*
 * Shows a grid of health-record categories with unread and total counts, plus an add-record menu
 * that leads to gallery picking, camera capture or PDF upload. The grid reads the items list by
 * reference, so reloadDashboardItems refills it from CategoryManager.registry and
 * AccountRepository and then notifies the adapter. A broadcast receiver registered in onStart, or
 * after onTagsPopulated, refreshes the title and grid when unread counts change. Camera and
 * gallery results go to ImageCaptureHelper with an ActivityCallback, which reaches back through a
 * weak reference to show progress, report failure or open the shuffle or scanner screen.
 */
package com.hh.healthhub.newActivity.activities;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.healthdata.ui.activity.HealthDataListActivity;
import com.hh.healthhub.newActivity.Beans.DashboardItem;
import com.hh.healthhub.new_activity.activities.MarkedRecordActivity;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;
import com.hh.healthhub.new_activity.activities.SearchFilterActivity;
import com.hh.healthhub.new_activity.fragments.ui.TagProcessDialogFragment;
import com.hh.healthhub.new_activity.views.NotificationCounterView;
import com.hh.healthhub.pdfuploadwithinapp.ui.PDFListActivity;
import com.hh.healthhub.self_digitization.photo_filter.view.RecordScannerActivity;
import com.hh.healthhub.self_digitization.shuffle.view.RecordShuffleActivity;
import com.hh.healthhub.utils.multiple_image_pick.CustomGalleryActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AccountRepository;
import unnamed.AddRecordMenu;
import unnamed.AnalyticsConstants;
import unnamed.AnalyticsEvents;
import unnamed.AppLogger;
import unnamed.AppMapping;
import unnamed.AppPrefs;
import unnamed.AppUtils;
import unnamed.AppUtils2;
import unnamed.CategoryManager;
import unnamed.ConfirmDialog;
import unnamed.HealthHubAnalytics;
import unnamed.ImageCaptureHelper;
import unnamed.ImagePickerCallbacks;
import unnamed.LoadingDialog;
import unnamed.LocalizedStrings;
import unnamed.PermissionUtils;
import unnamed.ScreenNames;
import unnamed.ShuffleImageCallback;
import unnamed.UserSession;

public class HealthDataActivity extends NewAbstractBaseActivity implements
		AdapterView.OnItemClickListener, TagProcessDialogFragment.OnTagsPopulatedListener {

	/**
	 * Set true only on the logged-out path of onStart, where it also stops the tag-process dialog
	 * from being shown again; onDestroy unregisters the receiver only when this is true, while
	 * onStop unregisters only for logged-in users.
	 */
	private boolean hasRegisteredReceiver = false;
	private TextView addRecordButton;
	private Toolbar toolbar;
	private TextView toolbarTitle;
	private GridView categoryGrid;
	/**
	 * DashboardAdapter holds this same list instance, so it is cleared and refilled in place,
	 * never replaced while the screen is alive; it becomes null in onDestroy, which
	 * reloadDashboardItems checks.
	 */
	private ArrayList<DashboardItem> items;
	
	/**
	 * Created on the first showAddRecordDialog call and reused after that.
	 */
	private AddRecordMenu addRecordDialog;
	private MenuInflater menuInflater;
	private LayoutInflater inflater;
	/**
	 * Created in initViews; the show and hide helpers below skip the call when it is null, already
	 * in the wanted state, or the activity is finishing.
	 */
	private LoadingDialog progressDialog;
	
	/**
	 * Network is checked first, and with no connection only a toast appears. Otherwise the PDF
	 * list opens if read-storage is granted; if not, it is requested with code 102, and a grant
	 * under that code in onRequestPermissionsResult opens the list.
	 */
	public void onUploadFromStorageClicked() {
		boolean isNetworkAvailable = AppUtils
				.isNetworkAvailable(getApplicationContext());
		if (!isNetworkAvailable) {
			AppUtils2.showShortToast(getApplicationContext(), LocalizedStrings.getInstance()
					.get("SERVER_CONNECTIVITY_ERROR"));
		}else if (PermissionUtils.hasPermission(HealthDataActivity.this, "android.permission.READ_EXTERNAL_STORAGE")) {
			openPdfList();
		} else
			PermissionUtils.requestPermission(this,"android.permission.READ_EXTERNAL_STORAGE",102);
	}
	private void showTagProcessDialog() {
		TagProcessDialogFragment.showTagProcessDialog(this);
	}

	public void hideProgressDialog() {
		if (this.progressDialog!=null && progressDialog.isShowing() && !isFinishing())
			progressDialog.dismiss();
	}

	public void showProgressDialog() {
		if (this.progressDialog!=null && !progressDialog.isShowing() && !isFinishing())
			progressDialog.show();
	}
	/**
	 * Asks for at most one permission per call: camera first, and write-storage only once camera
	 * is granted. A grant under code 2 calls this method again, so a user lacking both goes
	 * through two request rounds before launchCameraCapture runs.
	 */
	@TargetApi(Build.VERSION_CODES.M)
	private void checkCameraPermissionAndCapture() {
		ArrayList<String> permissions = new ArrayList<String>();
		if (!PermissionUtils.hasPermission(HealthDataActivity.this, "android.permission.CAMERA")) {
			permissions.add("android.permission.CAMERA");
		} else if (!PermissionUtils.hasPermission(HealthDataActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
			permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
		}
		if (permissions.size() == 0) {
			launchCameraCapture();
		}else {
			// Code 2 is matched in onRequestPermissionsResult; this Activity method needs API 23,
			// hence the TargetApi annotation.
			this.requestPermissions(permissions.toArray(new String[permissions.size()]), 2);
		}
	}

	/**
	 * Set in onCreate to an ActivityCallback and passed to ImageCaptureHelper for both camera and
	 * gallery results.
	 */
	private ImagePickerCallbacks.ImagePickerCallback imageCallback;

	/**
	 * Reached through ActivityCallback.onProcessingCompleted. Code 1 opens the shuffle screen with
	 * startedFrom 2; any other code opens the scanner with the uri. For example code 1 with
	 * totalFailures 3 hides the progress dialog, starts the shuffle screen, and 500 ms later shows
	 * the partial-failure toast.
	 */
	protected void onImagesProcessed(int code, Uri uri, int totalFailures) {
		if (totalFailures > 0) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					AppUtils2.showShortToast(getApplicationContext(),
							LocalizedStrings.getInstance()
									.get("UNABLE_PROCESS_SOME_IMAGE"));
				}
			}, 500);
		}

		// Wrapped so an exception while dismissing cannot stop the navigation below.
		try {
			hideProgressDialog();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (code == 1) {
			openRecordShuffle(2);
		} else {
			openRecordScanner(uri);
		}
	}
	private void openPdfList() {
		PDFListActivity.launch(this, null);
	}


	/**
	 * The analytics calls run on every call, even when the menu was already showing.
	 */
	private void showAddRecordDialog() {
		if (addRecordDialog == null) {
			addRecordDialog = new AddRecordMenu(this);
			addRecordDialog.setListener(addRecordMenuListener);
		}
		
		if (!addRecordDialog.isShowing()) {
			addRecordDialog.show();
		}

		AnalyticsEvents.trackScreenAction(AnalyticsConstants.ADD_RECORD_CLICKED,
				getResources().getString(R.string.dashboard_health_data), 0);
		trackAddRecordOpened();
	}

	/**
	 * Each option first resets ImageCaptureHelper and stores -1 under digi_category_id in app
	 * prefs. Gallery goes to openGalleryPicker (result code 14), camera to the permission check
	 * and capture (result code 2), file to onUploadFromStorageClicked.
	 */
	private ShuffleImageCallback addRecordMenuListener = new ShuffleImageCallback() {

		@Override
		public void onGallerySelected() {
			ImageCaptureHelper.reset();
			AppPrefs.putIntInContext(HealthHubApplication.getAppContext(),
					"digi_category_id", -1);

			AnalyticsEvents.trackScreenAction(AnalyticsConstants.GALLERY_CLICKED,
					getResources().getString(R.string.dashboard_health_data), 0);
			openGalleryPicker();
		
				// Logged as soon as the picker is launched, whether or not the user completes the
				// pick.
				AnalyticsEvents.trackEvent(
						AnalyticsConstants.TOPIC_ADD_RECORD_GALLERY);
		}

		@Override
		public void onCameraSelected() {
			ImageCaptureHelper.reset();
			AppPrefs.putIntInContext(HealthHubApplication.getAppContext(),
					"digi_category_id", -1);

			AnalyticsEvents.trackScreenAction(AnalyticsConstants.SCAN_RECORD_CLICKED, getResources()
					.getString(R.string.dashboard_health_data), 0);
			checkCameraPermissionAndCapture();
			AnalyticsEvents.trackEvent(
					AnalyticsConstants.TOPIC_ADD_RECORD_CAMERA);
		}

		@Override
		public void onFileSelected() {
			ImageCaptureHelper.reset();
			AppPrefs.putIntInContext(HealthHubApplication.getAppContext(),
					"digi_category_id", -1);

			AnalyticsEvents.trackScreenAction(AnalyticsConstants.PDF_UPLOAD_CLICKED, getResources()
					.getString(R.string.dashboard_health_data), 0);
			onUploadFromStorageClicked();
				AnalyticsEvents.trackEvent(
						AnalyticsConstants.TOPIC_ADD_RECORD_STORAGE);



		}
	};

	View.OnClickListener addRecordClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			showAddRecordDialog();
		}
	};

	/**
	 * Stops with a toast when storage is low. Otherwise the new image path is stored in prefs
	 * under captured_image_path and its content URI goes in EXTRA_OUTPUT, so the camera writes the
	 * photo to that file; the read-URI flag grants the receiving camera app access to that URI.
	 */
	public void launchCameraCapture() {
		
		if(!AppUtils2.hasEnoughStorage()){
			AppUtils2.showShortToast(this, "Not enough space available");
			return;
		}

		Intent cameraIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		String fileName = ImageCaptureHelper.createImagePath();
		cameraIntent
				.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		AppPrefs.putStringInPrefs("captured_image_path",
				fileName);
		Uri photoUri = ImageCaptureHelper
				.getUriForPath(this, fileName);
		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
				photoUri);

		startActivityForResult(cameraIntent,
				2);
	}

	/**
	 * Code 2 is the camera: a cancelled capture does nothing, and an OK result hands the capture
	 * to ImageCaptureHelper. Code 14 is the gallery, handled only on OK, reading the
	 * selected_image_data path list. Anything else, including a cancelled gallery pick, goes to
	 * super.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 2) {
			if (resultCode != RESULT_OK) {
			} else {
				ImageCaptureHelper.processCapturedImage(this,
						imageCallback);
			}
		} else if (resultCode == RESULT_OK
				&& requestCode == 14) {
			final ArrayList<String> imageList = data
					.getStringArrayListExtra("selected_image_data");
			ImageCaptureHelper.processSelectedImages(this, imageList,
					imageCallback);

		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	@Override
	public void onBackPressed() {
		// Sets the app_exiting flag before default back handling; the toolbar navigation icon and
		// the home menu item both route here.
		AppPrefs.putBooleanInContext(HealthDataActivity.this, "app_exiting", true);
		super.onBackPressed();
	}

	/**
	 * Refreshes the title and grid only when the extra names an add or delete; any other value is
	 * ignored.
	 */
	private BroadcastReceiver unreadCountReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getStringExtra("unread_message_count");
			if (action.equalsIgnoreCase("unread_message_count_add")
					|| action.equalsIgnoreCase("unread_message_count_delete")) {
				updateTitleWithCount();
				reloadDashboardItems();
			}
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		menuInflater = getMenuInflater();

		items = new ArrayList<DashboardItem>();

		setContentView(R.layout.activity_healthdata);

		imageCallback = new ActivityCallback(this);
		initViews();
		// The grid starts empty here and is first filled when onStart registers the receiver.
		hasRegisteredReceiver = false;
		
		ScreenNames.Companion.logScreen(6);
		
		invalidateOptionsMenu();
	}
	

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Deliberately does not call super, so no instance state is saved.
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// onDestroy nulls menuInflater, so it is fetched again if needed.
		if (menuInflater == null)
			menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.menu_search_bookmark_filter, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public void onDestroy() {
		// Drops the view, list, adapter and dialog references. The receiver is unregistered here
		// only on the logged-out path, and a failure to unregister is logged rather than thrown.
		super.onDestroy();
		hideProgressDialog();
		if (hasRegisteredReceiver) {
			try {
				unregisterReceiver(unreadCountReceiver);
			} catch (Exception e) {
				AppLogger.logError(e);
			}
		}

		toolbar = null;
		toolbarTitle = null;
		categoryGrid = null;
		if(items != null) {
			items.clear();
			items = null;
		}
		if (items != null) {
			items.clear();
			items = null;
		}
		adapter = null;
		if (addRecordDialog != null)
			addRecordDialog = null;
		if (progressDialog != null)
			progressDialog = null;
		addRecordButton = null;
		menuInflater = null;
		inflater = null;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		DashboardItem item = items.get(position);
		if (item != null)
			trackDashboardItemClick(item.systemName, item.id + "");
			Intent intent = new Intent(this, HealthDataListActivity.class);
			intent.putExtra("title", item.title + "");
			intent.putExtra("categoryId", item.id);
			intent.putExtra("totalCount", item.totalCount);
			startActivity(intent);
			AppUtils2.overrideTransition(HealthDataActivity.this, R.anim.slide_in_right, R.anim.slide_out_left);
			closeScreen();
		
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Search opens the filter screen and closes this one; bookmarks open marked records and
		// leave this screen open; home goes through onBackPressed. Every item is reported as
		// handled.
		int id = item.getItemId();
		if (id == R.id.action_search_filter) {
			startActivity(SearchFilterActivity.createIntent(this, null));
			closeScreen();
			return true;
		} else if (id == R.id.action_bookmark) {
			startActivity(new Intent(this, MarkedRecordActivity.class));
		} else if(id == android.R.id.home) {
			onBackPressed();
		}
		return true;
	}

	/**
	 * Lets the custom gallery return up to 20 images; the result arrives in onActivityResult under
	 * code 14.
	 */
	public void openGalleryPicker() {
		Intent intent = new Intent(this, CustomGalleryActivity.class);
		intent.putExtra("image_upload_count_key",
				20);
		startActivityForResult(intent, 14);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		menu.findItem(R.id.action_bookmark).setTitle(
				LocalizedStrings.getInstance().get(
						"MARKED_REPORTS"));
		menu.findItem(R.id.action_search_filter).setTitle(
				LocalizedStrings.getInstance().get("SEARCH"));
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
		
		// Code 2: a grant reruns the camera check, which may then ask for storage. On denial a
		// rationale dialog appears if the system allows one, otherwise a settings dialog if the
		// permission is permanently denied. Code 102 acts only on a grant.
		switch(requestCode) {
			case 2:
				if(PermissionUtils.isGranted(grantResults)){                    
					checkCameraPermissionAndCapture();
					
				}else{                            
					if (PermissionUtils.shouldShowRationale(this,"android.permission.CAMERA")) {
						showCameraPermissionRationale(getResources().getString(R.string.camera_msg));
					}else if(PermissionUtils.isPermanentlyDenied(this, permissions)) {
						PermissionUtils.showSettingsDialog(this, String.format(LocalizedStrings.getInstance().get("PERMISSION_FORCE_DENIED_SPECIFIC"), getString(R.string.permission_camera)));
					}
					AppLogger.debug("CAMERA permission was NOT granted.");
				}
				break;
			case 102:
				if(PermissionUtils.isGranted(grantResults)){
					openPdfList();
				}
				break;
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Logged out: the first start registers the receiver, sets the flag and shows the
		// tag-process dialog; later starts do nothing, and the receiver stays registered until
		// onDestroy. Logged in: the receiver is registered on each start and unregistered in
		// onStop. Each registration also refreshes the title and grid.
		if (!UserSession.isLoggedIn() && !hasRegisteredReceiver) {
			registerUnreadReceiver();
			hasRegisteredReceiver = true;
			showTagProcessDialog();
		} else if (UserSession.isLoggedIn()) {
			registerUnreadReceiver();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// Only the logged-in path unregisters here; failures are logged.
		if (UserSession.isLoggedIn()) {
			try {
				unregisterReceiver(unreadCountReceiver);
			} catch (Exception e)
			{
				AppLogger.logError(e);
			}
		}
	}




	/**
	 * Reads the total unread count from AccountRepository and sets it as a spannable subtitle
	 * under the screen title; does nothing once toolbarTitle is null.
	 */
	private void updateTitleWithCount() {
		int count = AccountRepository.getInstance(getApplicationContext()).getUnreadCount();
		if (toolbarTitle != null)
			toolbarTitle.setText(
					(AppUtils2.buildTitleWithSubtitle(
							getApplicationContext(),
							getString(R.string.dashboard_health_data),
							AppUtils2.formatCount(count))),
                    TextView.BufferType.SPANNABLE);
	}

	/**
	 * Passes the processed image uri and fragment_type 1 to the scanner screen.
	 */
	private void openRecordScanner(Uri uri) {
		hideProgressDialog();
		Intent intent = new Intent(this, RecordScannerActivity.class);
		intent.putExtra("image_uri", uri);
		intent.putExtra("fragment_type", 1);
		startActivity(intent);
	}

	private void openRecordShuffle(int startedFrom) {
		Intent intent = new Intent(this, RecordShuffleActivity.class);
		intent.putExtra("scanning_started_from", startedFrom);
		startActivity(intent);
	}

	private DashboardAdapter adapter;
	
	/**
	 * Builds one item per registered category: title and description are localized from the
	 * category's keys, count is its unread count, totalCount the size of its record list. For
	 * example a category with 5 records, 2 unread, gets totalCount 5 and count 2, so its badge is
	 * shown. The icon field is not set here.
	 */
	private void reloadDashboardItems() {
		if (items == null)
			return;
		items.clear();
		List<AppMapping> healthCategories = CategoryManager.registry.getCategories();

		for(AppMapping healthCategory : healthCategories) {			
			DashboardItem item = new DashboardItem();
			item.title = LocalizedStrings.getInstance().get(healthCategory.getTitleKey());
			item.id = healthCategory.getCategoryId();
			item.count = AccountRepository.getInstance(getApplicationContext()).getCategoryUnreadCount(item.id);
			item.description = LocalizedStrings.getInstance().get(healthCategory.getDescriptionKey());
			item.totalCount = AccountRepository.getInstance(getApplicationContext()).getCategoryRecords(item.id).size();
			item.systemName = healthCategory.getCategoryName();
			items.add(item);
		}
		
		if (adapter != null)
			adapter.notifyDataSetChanged();
	}
	
	/**
	 * Registration is followed at once by a title and grid refresh, so counts are current even
	 * before any broadcast arrives.
	 */
	private void registerUnreadReceiver() {
		registerReceiver(unreadCountReceiver, new IntentFilter(
				"unread_message_count"));
		updateTitleWithCount();
		reloadDashboardItems();
	}

	/**
	 * Reads the activity's items list by reference, so a notifyDataSetChanged after
	 * reloadDashboardItems is enough to redraw.
	 */
	class DashboardAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		private ArrayList<DashboardItem> items = new ArrayList<DashboardItem>();
		
		public DashboardAdapter(ArrayList<DashboardItem> items, LayoutInflater inflater) {
			this.items = items;
			this.inflater = inflater;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The id is the item's hashCode, not its category id.
			return items.get(position).hashCode();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// New rows are inflated once and their child views cached in a ViewHolder tag;
			// recycled rows reuse that holder.
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.dashbord_view_list_item, parent, false);

				holder = new ViewHolder();
				holder.titleView = (TextView) convertView
						.findViewById(R.id.dashboard_item_title);
				holder.subtitleView = (TextView) convertView
						.findViewById(R.id.dashboard_item_subtitle);
				holder.iconView = (ImageView) convertView
						.findViewById(R.id.dashboard_item_icon);
				holder.counterView = (NotificationCounterView) convertView
						.findViewById(R.id.counter_rlt);
				holder.descriptionView = (TextView) convertView
						.findViewById(R.id.dashboard_item_description);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			DashboardItem item = items.get(position);
			if (item != null) {
				holder.titleView.setText(item.title);
				holder.iconView.setImageDrawable(item.icon);
				holder.descriptionView.setText(item.description);
				// The badge view is shown only for a positive unread count and hidden otherwise.
				if (item.count > 0) {
					holder.counterView.setVisibility(View.VISIBLE);
				} else {
					holder.counterView.setVisibility(View.GONE);
				}
				// The subtitle view is looked up again on every bind, replacing the cached
				// reference.
				holder.subtitleView = (TextView) convertView
						.findViewById(R.id.dashboard_item_subtitle);

				// The subtitle combines the formatted total and unread counts for the category.
				holder.subtitleView.setText(AppUtils.formatSubtitle(getApplicationContext()
						,AppUtils2.formatCount(item.totalCount)
						,AppUtils2.formatCount(item.count)
						));
			}
			return convertView;
		}

		class ViewHolder {

			public TextView titleView;
			public TextView subtitleView;
			public TextView descriptionView;
			public NotificationCounterView counterView;
			public ImageView iconView;
		}
	}
	/**
	 * Static with only a weak reference, so pending image processing does not keep the activity
	 * alive; every callback is dropped once the activity is gone, finishing or destroyed.
	 */
	static class ActivityCallback implements ImagePickerCallbacks.ImagePickerCallback {

		private WeakReference<HealthDataActivity> activityRef;

		ActivityCallback(HealthDataActivity activity) {
			activityRef = new WeakReference<HealthDataActivity>(activity);
		}

		@Override
		public void onProcessingStarted() {
			if (!isActivityAlive()) {
				return;
			}
			activityRef.get().showProgressDialog();
		}

		private boolean isActivityAlive() {
			// isDestroyed needs API 17.
			return activityRef != null && activityRef.get() != null && !activityRef.get().isFinishing() && ! activityRef.get().isDestroyed();
		}

		@Override
		public void onProcessingFailed() {
			if (!isActivityAlive()) {
				return;
			}
			activityRef.get().showProcessingError();
		}

		@Override
		public void onProcessingCompleted(int code, Uri uri, int totalFailures) {
			if (!isActivityAlive()) {
				return;
			}
			activityRef.get().onImagesProcessed(code, uri, totalFailures);
		}
	}
	
	/**
	 * Hides the progress dialog, logging any exception, then shows a retry toast; called by
	 * ActivityCallback.onProcessingFailed.
	 */
	private void showProcessingError() {
		try {
			this.hideProgressDialog();
		} catch (Exception e) {
			AppLogger.logError(e);
		}
		AppUtils2.showShortToast(getApplicationContext(),
				LocalizedStrings.getInstance()
						.get("SOMETHING_WENT_WRONG_TRY_AGAIN"));
	}
	
	private void trackAddRecordOpened() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put(AnalyticsConstants.PARAM_ACTION,
				AnalyticsConstants.VALUE_ADD_RECORD_OPENED);
		logEvent(AnalyticsConstants.EVENT_ADD_RECORD_OPENED, params);
	}
	
	/**
	 * Called back by the tag-process dialog shown from onStart; registering here fills the title
	 * and grid.
	 */
	@Override
	public void onTagsPopulated() {
		registerUnreadReceiver();
	}
	
	private void trackDashboardItemClick(String category, String id) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put(AnalyticsConstants.PARAM_CATEGORY_NAME, category);
		params.put(AnalyticsConstants.PARAM_CATEGORY_ID, id);
		logEvent(AnalyticsConstants.EVENT_DASHBOARD_ITEM_CLICK, params);
	}
	
	/**
	 * Every analytics event in this screen goes through this single call to HealthHubAnalytics.
	 */
	private void logEvent(String eventName, HashMap<String, Object> params) {
			HealthHubAnalytics.getInstance().recordEvent(eventName, params);
	}

	/**
	 * Wires the grid to the shared items list and this activity's click handler, sets up the
	 * toolbar with a back icon that calls onBackPressed, and opens the add-record menu when either
	 * launch extra is true. If both are true, the second call finds the menu showing but still
	 * logs analytics again.
	 */
	private void initViews() {
		progressDialog = new LoadingDialog(this);

		categoryGrid = (GridView) findViewById(R.id.category_grid);
		categoryGrid.setOnItemClickListener(this);

		adapter = new DashboardAdapter(items, inflater);
		categoryGrid.setAdapter(adapter);
		
		addRecordButton = (TextView) findViewById(R.id.addRecord);
		addRecordButton.setText(LocalizedStrings.getInstance()
				.get("ADD_A_REPORT"));
		addRecordButton.setOnClickListener(addRecordClickListener);

		toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
		toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);

		toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
		setSupportActionBar(toolbar);

		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);

		toolbar.setNavigationOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});

		if (getIntent().getBooleanExtra(
				"open_add_record_menu_option", false)) {
			showAddRecordDialog();
		}
		if (getIntent().getBooleanExtra("shortcutLaunch", false)) {
			showAddRecordDialog();
		}
	}
	
	private void showCameraPermissionRationale(String message) {
		// The positive button reruns the camera permission check; neutral, negative and dismiss do
		// nothing.
		ConfirmDialog.show(this, new unnamed.ActivityCallback() {
			@Override
			public void onPositiveClick() {
				checkCameraPermissionAndCapture();
			}

			@Override
			public void onNeutralClick() {
			}

			@Override
			public void onNegativeClick() {
			}

            @Override
            public void onDismiss() {

            }
        }, 58, message);
	}
}
