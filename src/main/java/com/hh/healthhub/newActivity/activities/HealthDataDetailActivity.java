/*
 * Shows one health record at a time in a swipeable pager, built from the record ids in the
 * launching intent, with an info drawer, an edit form and a floating action menu for sharing,
 * downloading, deleting or unsharing, playing video and opening the DICOM viewer. Whenever the
 * pager settles on a page, showRecordAt makes that record current and refreshDetail refills the
 * toolbar, the FAB set and the form from it, so the FAB actions and the save path all read the one
 * record field. screenType from the intent picks the list screen to go back to, decides whether
 * folderId or categoryId is read, and swaps delete for unshare. Server callbacks post their UI
 * work with runOnUiThread, where they dismiss the progress dialog and show a toast.
 */
package com.hh.healthhub.newActivity.activities;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.data.dto.UserDto;
import com.hh.healthhub.healthdata.ui.activity.HealthDataListActivity;
import com.hh.healthhub.newActivity.utils.Downloader;
import com.hh.healthhub.newActivity.views.CustomSlidingDrawer;
import com.hh.healthhub.newActivity.views.fab.FloatingActionButton;
import com.hh.healthhub.newActivity.views.fab.FloatingActionsMenu;
import com.hh.healthhub.sharedrecords.activity.SharedByMeFolderDetailsActivity;
import com.hh.healthhub.sharedrecords.activity.SharedWithMeFolderDetailsActivity;

import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AnalyticsActions;
import unnamed.AnalyticsEvents;
import unnamed.AppLogger;
import unnamed.AppUtils;
import unnamed.ApiCallback;
import unnamed.CategorySelectionDialog;
import unnamed.ConfirmDialog;
import unnamed.ConfirmListener;
import unnamed.DateTimeUtils;
import unnamed.DeviceUtils;
import unnamed.DialogHelper;
import unnamed.EditTextFilter;
import unnamed.HealthDataPagerAdapter;
import unnamed.HealthRecord;
import unnamed.ImageSearchStore;
import unnamed.InstallReferrerTracker;
import unnamed.LoadingDialog;
import unnamed.LocalDatabase;
import unnamed.LocalizedStrings;
import unnamed.PermissionRationaleListener;
import unnamed.PushTopicManager;
import unnamed.RecordCategory;
import unnamed.RecordFormatter;
import unnamed.SharedRecordInfo;
import unnamed.ShareCallback;
import unnamed.StringUtils2;
import unnamed.TabPagerAdapter;

/**
* The new Custom {@link NewAbstractBaseActivity} displays different types of Records
* with detail and functionality
*
*/

public class HealthDataDetailActivity extends NewAbstractBaseActivity implements FloatingActionsMenu.OnFloatingActionsMenuUpdateListener, PermissionRationaleListener, ConfirmListener, TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener {

	/** The top frame layout of detail screen. */
  FrameLayout topFrame;

	/** The image frame layout of detail screen. */
	FrameLayout imageFrame;

	/** The health data layout of detail screen. */
	LinearLayout healthDataLayout;

	/** The edit form layout of detail screen. */
	LinearLayout editFormLayout;


	/** the Edit Title edit text of detail screen. */
	EditText titleEditText;

	/** the Edit Date edit text of detail screen. */
	EditText dateEditText;

	/** the Edit Category edit text of detail screen. */
	EditText categoryEditText;

	/** the Edit Description edit text of detail screen. */
	EditText descriptionEditText;

	/** the Save button of detail screen. */
	Button saveButton;

	/** the Cancel button of detail screen. */
	Button cancelButton;

	/** The overlay view shown while the FAB menu is expanded. */
	View overlayView;

	/** The progress dialog. */
	LoadingDialog progressDialog;

	/** The selected category when user click on individual category list of detail screen. */
	String selectedCategory = null;

	/** The edit image of detail screen. */
	ImageView editImage;

	/** The arrow image of detail screen. */
	ImageView arrowImage;

	/** Whether the header and drawer are hidden. */
    boolean editMode = false;

	/** The FAB's of detail screen. */
	FloatingActionsMenu actionsMenu;

	/** The share FAB's of detail screen. */
	FloatingActionButton shareButton;

	/** The delete FAB's of detail screen. */
	FloatingActionButton deleteButton;

	/** The edit FAB's of detail screen. */
	FloatingActionButton editButton;

	/** The record list. */
	List<HealthRecord> records = new ArrayList<>();

	/** The drawer of detail screen. */
	CustomSlidingDrawer drawer;

	/** The title text view of detail screen. */
	TextView titleTextView;

	/** The time text view of detail screen. */
	TextView timeTextView;

	/** The uploaded by text view of detail screen. */
	TextView uploadedByTextView;

	/** The description text view of detail screen. */
	TextView descriptionTextView;

	/** The unshare FAB's of detail screen. */
	FloatingActionButton unshareButton;

    /**
     * True while the edit form is open after a tap on the edit image; onBackPressed then closes
     * the form instead of leaving, and closeEditForm and a save reset it to false.
     */
    boolean editActive = false;
	FrameLayout mainFrame;
	ViewPager pager;
	/**
	 * Pager index shown first, from the intent's Position extra; it indexes records.
	 */
	int currentPosition;
	/**
	 * Passed back unchanged to the list screen by returnToList.
	 */
	int gridFirstPosition = 0;
	/**
	 * Which screen opened this one: 1 returns to HealthDataListActivity with categoryId, 2 to
	 * SharedByMeFolderDetailsActivity and 3 to SharedWithMeFolderDetailsActivity with folderId; 2
	 * also swaps delete for unshare and unshares instead of deleting.
	 */
	int screenType;
	/**
	 * Read from the intent only when screenType is 1, otherwise it stays 0.
	 */
	int categoryId;
	/**
	 * Read only when screenType is 2 or 3; used for the shared record date, the subtitle and
	 * unsharing.
	 */
	int folderId;
	TabPagerAdapter pagerAdapter;

	/** The Toolbar of detail screen. */
	Toolbar toolbar;

	/** The Toolbar title view of detail screen. */
    TextView toolbarTitleView;

	/**
	 * Tells onConfirm which confirmation was answered. Set by the delete/unshare buttons and
	 * cleared by the download button; otherwise a confirmation means the large-download prompt.
	 */
	boolean deleteRequested = false;

	FloatingActionButton downloadButton;

	FloatingActionButton playVideoButton;

	FloatingActionButton editRecordButton;

	FloatingActionButton viewDicomButton;

	/**
	 * The record on the current pager page: first loaded from objId in onCreate, replaced by
	 * showRecordAt on every page change, and reloaded from the database after a save.
	 */
	HealthRecord record;

	/**
	 * Names of every RecordCategory, filled in onCreate; feeds the category dialog and is checked
	 * by bindRecordData before it adopts a record's category as selectedCategory.
	 */
	List<String> categories;

	/**
	 * Date text built in steps: onDateSet stores the picked date in display format, then onTimeSet
	 * or the time dialog's cancel appends a time before the whole value is validated and shown.
	 */
	private String dateTimeText;

	/**
	 * edit image click listener of detail screen.
	 * it shows the edit form
	 */
	View.OnClickListener editImageClickListener = new View.OnClickListener() {
		// Opens the form and toggles the drawer, which is open whenever the edit image is visible,
		// then hides the FAB menu so it does not cover the form.
		@Override
		public void onClick(final View v) {
			editActive = true;
			showEditForm();
			drawer.toggle();
			actionsMenu.hide(true);

		}
	};

	/**
	 * cancel click listener of detail screen.
	 * it hides the edit form
	 */
	View.OnClickListener cancelClickListener = new View.OnClickListener() {
		@Override
		public void onClick(final View v) {
			// closeEditForm rebinds the fields from the record, so unsaved edits are dropped.
			closeEditForm();
			AppUtils.hideKeyboard(HealthDataDetailActivity.this, v);
		}
	};

	/**
	 * save click listener of detail screen.
	 * Sends the edited details to the server
	 */
	View.OnClickListener saveClickListener = new SaveClickListener(this);

	/**
	 * arrow click listener of detail screen; does nothing
	 */
	View.OnClickListener arrowClickListener = new View.OnClickListener() {
		@Override
		public void onClick(final View v) {
		}
	};


	/**
	 * share click listener which opens the screen for choosing users to share with
	 */
	View.OnClickListener shareClickListener = new View.OnClickListener() {
		@Override
		public void onClick(final View v) {
			actionsMenu.collapse();
			Intent intent = new Intent(HealthDataDetailActivity.this, RecordShareActivity.class);
			// Request code 1101 is matched in onActivityResult, which shares the record with the
			// users returned in the LIST extra.
			startActivityForResult(intent, 1101);
		}
	};

	/**
	 * Checks the size first: when the size divided by 1024*1024 reaches 1000 the user must
	 * confirm, else the download starts at once.
	 */
	View.OnClickListener downloadClickListener = new View.OnClickListener() {
		@Override
		public void onClick(final View v) {
			actionsMenu.collapse();
			if (!AppUtils.isNetworkAvailable(getApplicationContext())) {
				AppUtils.showToast(getApplicationContext(),	LocalizedStrings.getInstance().getString(
						"SERVER_CONNECTIVITY_ERROR"));
				return;
			}
			if (record == null || record.getFilePath() == null) {
				return;
			}
			// Cleared so that onConfirm reads the confirmation shown below as a download, not a
			// delete.
			deleteRequested = false;
			showProgressDialog();
			// The size lookup runs on a worker thread; the dialog work goes back to the UI thread
			// through runOnUiThread.
			new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						URL url = new URL(LocalDatabase.getInstance().getFileUrl(record));
						final double fileSize = Downloader.getFileSize(url, record);
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								hideProgressDialog();
								// Example: a size of 1,048,576,000 divides to exactly 1000 and
								// asks first; 524,288,000 gives 500 and downloads directly.
								if (((fileSize / (1024 * 1024)) >= 1000)) {
									ConfirmDialog.show(HealthDataDetailActivity.this, HealthDataDetailActivity.this, R.drawable.dialog_download, LocalizedStrings.getInstance()
											.getString("FAILED_DOWNLOAD_FILES"), LocalizedStrings.getInstance().getString("YES"), LocalizedStrings.getInstance().getString("NO"));
								} else {
									Downloader.downloadRecord(HealthDataDetailActivity.this, record);
								}
							}
						});
					} catch (Exception ex) {
						// Any failure here, including a malformed URL from new URL, is only
						// logged.
						AppLogger.error(ex);
					}

				}
			}).start();

		}
	};

	/**
	 * delete click listener which asks to delete or unshare the record
	 */
	View.OnClickListener deleteClickListener = new View.OnClickListener() {
		@Override
		public void onClick(final View v) {
			actionsMenu.collapse();
			if (!AppUtils.isNetworkAvailable(getApplicationContext())) {
				AppUtils.showToast(getApplicationContext(),LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
				return;
			}
			// Marks the coming confirmation as a delete for onConfirm; both the action dialog and
			// ConfirmDialog are given this activity as listener.
			deleteRequested = true;

			// On screenType 2 a DialogHelper action dialog of type 4 asks instead of the plain
			// delete confirmation.
			if (screenType == 2) {
				DialogHelper.showActionDialog(HealthDataDetailActivity.this, HealthDataDetailActivity.this, 4);
			}
			else {
				ConfirmDialog.show(HealthDataDetailActivity.this, HealthDataDetailActivity.this, R.drawable.dialog_delete, LocalizedStrings.getInstance()
						.getString("CONFIRMATION_DELETE"), LocalizedStrings.getInstance().getString("YES"), LocalizedStrings.getInstance().getString("NO"));
			}
		}
	};



	/**
	 * Starts the list screen that matches screenType with gridFirstPosition and an onBackPressed
	 * flag set to true, then calls closeScreen.
	 */
	private void returnToList() {
		Intent i = null;

		if (screenType == 1) {
			i = new Intent(HealthDataDetailActivity.this, HealthDataListActivity.class);
			i.putExtra("categoryId", categoryId);
		} else if (screenType == 3) {
			i = new Intent(HealthDataDetailActivity.this, SharedWithMeFolderDetailsActivity.class);
			i.putExtra("folderId",folderId);
		} else if (screenType == 2) {
			i = new Intent(HealthDataDetailActivity.this, SharedByMeFolderDetailsActivity.class);
			i.putExtra("folderId", folderId);
		}
		i.putExtra("gridFirstPosition", gridFirstPosition);
		i.putExtra("onBackPressed", true);
		startActivity(i);
		closeScreen();
	}


	/**
	 * Hands the URL to any app that handles video MIME types; isIntentResolvable is checked first
	 * because startActivity throws ActivityNotFoundException when no app matches.
	 */
	private void playVideo(String videoUrl) {

		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse(videoUrl), "video/*");

		if (AppUtils.isIntentResolvable(this, intent)) {
			startActivity(intent);

		} else {
			AppUtils.showToast(this, LocalizedStrings.getInstance().getString(
					"ERROR_NO_APPLICATION"));
		}
	}


	/**
	 * play video click listener which is used to view the particular video content
	 */
	View.OnClickListener playVideoClickListener = new View.OnClickListener() {
		@Override
		public void onClick(final View v) {
			actionsMenu.collapse();
			showProgressDialog();
			// The progress dialog stays up until one of fetchVideoUrl's callbacks dismisses it.
			fetchVideoUrl();
		}
	};

	/**
	 * edit record click listener which is used to edit the fetched content
	 */
	View.OnClickListener editRecordClickListener = new View.OnClickListener() {
		@Override
		public void onClick(final View v) {
			actionsMenu.collapse();
			// Hidden as well as collapsed so the menu does not float over the form.
			actionsMenu.hide(true);
			showEditForm();
		}
	};

	/**
	 * overlay click listener which toggles the FAB menu
	 */
	View.OnClickListener overlayClickListener = new View.OnClickListener() {
		@Override
		public void onClick(final View v) {
			// The overlay is visible only while the menu is expanded (see onMenuExpanded), so a
			// tap on it collapses the menu.
			actionsMenu.toggle();
		}
	};

	/**
	 * Refreshes the toolbar title, the FAB set and both the edit and info fields for the current
	 * record.
	 */
	private void refreshDetail() {

		if (record != null) {
			toolbarTitleView.setText(RecordFormatter.getRecordTitle(record));
		}
		// FABs are left alone while the header is hidden or the drawer is open, since both states
		// keep the menu hidden.
		if (!editMode && !drawer.isOpened()) updateFabs();
		bindRecordData();
	}

	/**
	 * click listener which shows or hides the header and drawer
	 */
	View.OnClickListener editToggleClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// editMode true means header and drawer are hidden; each tap flips between the two
			// states, and hideHeaderAndDrawer sets the flag itself.
			if (editMode){
				editMode = false;
				showHeaderAndDrawer();
			}
			else{
				hideHeaderAndDrawer();
			}
		}
	};

	/**
	 * deletes (or unshares) the current record
	 * @param context
	 */
	public void deleteRecords(final Context context) {
	showLoading();
		// Sends a one-record list; with no current record it returns before any server call.
		final List<HealthRecord> mRecords = new ArrayList<HealthRecord>();
		if (record != null) {
			mRecords.add(record);
		}
		else {
			return;
		}
		// screenType 2 unshares the record from folderId; every other screen type deletes it
		// outright.
		if (screenType == 2) {
			ImageSearchStore.deleteSharedRecords(mRecords, folderId, new ApiCallback() {

			@Override
			public void onFailure(final String message, Exception ex) {
				HealthDataDetailActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						hideProgressDialog();
						AppUtils.showToast(getApplicationContext(), message);
					}
				});

			}

			@Override
			public void onError(final String message, Object data) {
				HealthDataDetailActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						hideProgressDialog();
						AppUtils.showToast(getApplicationContext(), message);
					}
				});

			}

			@Override
			public void onSuccess(Object data) {
				HealthDataDetailActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						hideProgressDialog();
						String message = "";
						if (screenType == 3) {
						message = LocalizedStrings.getInstance().getString("SUCCESS_REPORTS_DELETED");
					}
						else {
							message = LocalizedStrings.getInstance().getString("SUCCESS_REPORTS_UNSHARED");
						}
						AppUtils.showToast(getApplicationContext(), message);
					}
				});

				// Closes this screen without starting a list screen, unlike the delete path below.
				finish();
			}
				});
		}
		else {
			ImageSearchStore.deleteRecords(mRecords, new ApiCallback() {
				@Override
				public void onFailure(final String message, Exception ex) {
					HealthDataDetailActivity.this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							AppUtils.showToast(getApplicationContext(), message);
							hideProgressDialog();
						}
					});
				}

				@Override
				public void onError(final String message, Object data) {
					HealthDataDetailActivity.this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							AppUtils.showToast(getApplicationContext(), message);
							hideProgressDialog();
						}
					});
				}

				@Override
				public void onSuccess(Object data) {
					HealthDataDetailActivity.this.runOnUiThread(new Runnable() {
						@Override
						public void run() {

							String message = LocalizedStrings.getInstance().getString("SUCCESS_REPORTS_DELETED");
							AppUtils.showToast(getApplicationContext(), message);
						}
					});

					// After a delete, returnToList reopens the list screen that matches
					// screenType.
					returnToList();
				}
			});
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result from the started activity is handled.
		if (resultCode != Activity.RESULT_OK) return;

		if (requestCode == 1101) {
			ArrayList<UserDto> users = data.getParcelableArrayListExtra("LIST");
			// A null list is ignored here; an empty one is rejected by shareRecord with a toast.
			if (users != null) shareRecord(users);
		}

	}

	/**
	 * share image to another user
	 */

	public void shareRecord(final ArrayList<UserDto> users) {
		// An empty selection shows a toast and stops; a null list skips this check.
		if (users != null && users.size() == 0) {
		AppUtils.showToast(HealthDataDetailActivity.this, "No User Selected");
			return;
		}
		final ArrayList<HealthRecord> recordList = new ArrayList<HealthRecord>();
		recordList.add(record);
		showProgressDialog();
		ImageSearchStore.shareRecords(recordList, users, new ShareCallback() {

			@Override
			public void onError(final String message) {
				HealthDataDetailActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						hideProgressDialog();
						AppUtils.showToast(getApplicationContext(), message);
					}
				});

			}

			@Override
			public void onSuccess(JSONObject response) {
				String message = "";
				try {
					// Builds a summary from the shared, ignored and invalid counts in the
					// response's contents object; if any key is missing the exception is logged
					// and the message stays empty.
					JSONObject contents = response.getJSONObject("contents");
					int sharedCount = contents.getInt("shared_count");
					int ignoredCount = contents.getInt("ignored_count");
					int invalidCount = contents.getInt("invalid_count");
					message = RecordFormatter.buildShareSummary(sharedCount, ignoredCount, invalidCount);
				}
				catch (Exception ex) {
					AppLogger.error(ex);
				}
				final String finalMessage = message;
				HealthDataDetailActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						hideProgressDialog();
						// An empty summary falls back to the generic shared message.
						if (StringUtils2.isEmpty(finalMessage)) {
							AppUtils.showToast(getApplicationContext(), LocalizedStrings.getInstance().getString("SUCCESS_REPORTS_SHARED"));
						} else {
							AppUtils.showToast(getApplicationContext(), finalMessage);
						}
					}
				});

			}
		});
	}

	private void rotateArrow(int degree) {
		// Turns the drawer arrow over 300 ms; the drawer listeners set 180 on open and 0 on close.
		arrowImage.animate().rotation(degree).setDuration(300);
	}

	private void trackShare() {
		// Called by showRecordAt for a shared record the user does not own.
		InstallReferrerTracker.track(AnalyticsActions.CATEGORY, AnalyticsActions.ACTION, AnalyticsActions.LABEL, 1L);
	}

	private void showEditForm() {
		// Slides the form in from the top; callers hide the FAB menu themselves.
		Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_top);
		editFormLayout.startAnimation(animation);
		editFormLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * screenType 2 shows unshare in place of delete and 3 the reverse; other screen types keep
	 * whatever updateFabs set.
	 */
	private void updateFabVisibility() {
		if (screenType == 2) {
			if (deleteButton != null) {
				deleteButton.setVisibility(View.GONE);
			}
			if(unshareButton != null){
				unshareButton.setVisibility(View.VISIBLE);
			}
		}
		else if (screenType == 3) {
			if (deleteButton != null) {
				deleteButton.setVisibility(View.VISIBLE);
			}

			if(unshareButton != null){
				unshareButton.setVisibility(View.GONE);
			}
		}
	}

	private void updateFabs() {

		AppLogger.debug("this is your data file type & record id " + record.getType() + "    " + record.getId());
		if (record != null) {
			// Types 3 and 4 get a viewer button, type 3 the DICOM viewer and type 4 the video
			// player.
			if ((record.getType() == 3) || (record.getType() == 4)) {

				// Not owned: the viewer is the only action, so share, download and delete are
				// hidden.
				if (!record.isOwned()) {

					actionsMenu.setVisibility(View.VISIBLE);
					actionsMenu.show(true);
					if (record.getType() == 3) {
						viewDicomButton.setVisibility(View.VISIBLE);
						playVideoButton.setVisibility(View.GONE);
					}
					if (record.getType() == 4) {
						viewDicomButton.setVisibility(View.GONE);
						playVideoButton.setVisibility(View.VISIBLE);


					}

					shareButton.setVisibility(View.GONE);
					downloadButton.setVisibility(View.GONE);
					deleteButton.setVisibility(View.GONE);


				} else {
					// Owned: the viewer plus share and download.
					if (record.isOwned()) {
						actionsMenu.show(true);
						if (record.getType() == 3) {
							viewDicomButton.setVisibility(View.VISIBLE);
							playVideoButton.setVisibility(View.GONE);
						}
						if (record.getType() == 4) {
							viewDicomButton.setVisibility(View.GONE);
							playVideoButton.setVisibility(View.VISIBLE);
						}
						shareButton.setVisibility(View.VISIBLE);
						downloadButton.setVisibility(View.VISIBLE);
					}
				}
			} else {
				// Any other type: owned records get share and download with no viewer buttons,
				// while records not owned hide the whole menu.
				if (record.isOwned()) {
					actionsMenu.show(true);
					viewDicomButton.setVisibility(View.GONE);
					playVideoButton.setVisibility(View.GONE);
					shareButton.setVisibility(View.VISIBLE);
					downloadButton.setVisibility(View.VISIBLE);

				} else if (!record.isOwned()) {
					actionsMenu.hide(true);
				}
			}
		}


        // Runs last so the screenType choice between delete and unshare wins over the settings
        // above.
        updateFabVisibility();
	}

	/**
	 * for selecting the category type
	 * @param category
	 */
	@Override
	public void onCategorySelected(String category) {
		// The save maps this name to a category id, so it must match a RecordCategory name.
		selectedCategory = category;
		categoryEditText.setText(selectedCategory);
	}

	private void hideHeaderAndDrawer() {
		// Marks the header hidden; onBackPressed and the toggle listener undo it through
		// showHeaderAndDrawer.
		editMode = true;
		actionsMenu.hide(true);
		Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
		toolbar.startAnimation(animation);
		toolbar.setVisibility(View.GONE);

		Animation hideAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_bottom);
		drawer.startAnimation(hideAnimation);
		drawer.setVisibility(View.GONE);
		// An open edit form is hidden too, without animation.
		if (editFormLayout.isShown()) editFormLayout.setVisibility(View.GONE);

	}


	/**
	 * for selecting the category for edit form
	 * @param categories
	 */
	private void showCategoryDialog(List<String> categories) {

		// The dialog receives the category names, selectedCategory and this activity, which gets
		// the pick through onCategorySelected.
		final Dialog dialog = new CategorySelectionDialog(this, categories, selectedCategory, this);
		dialog.setContentView(R.layout.category_selection_dialog);

		TextView dialogHeader = (TextView) dialog.findViewById(R.id.selectCategoryTV);
		dialogHeader.setText(LocalizedStrings.getInstance().getString("SELECT_CATEGORY"));

		TextView cancelButton = (TextView) dialog.findViewById(R.id.cancelTV);
		cancelButton.setText(LocalizedStrings.getInstance().getString("CANCEL"));

		// Full width, height fitted to the content.
		dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		dialog.show();
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialogInterface) {
				// On shared screens the date field has no touch listener (bindRecordData removes
				// it), so focus moves to the description; otherwise to the date field.
				if (screenType == 2 || screenType == 3) {
					descriptionEditText.requestFocus();
					AppUtils.showKeyboard(descriptionEditText);
				} else {
					dateEditText.requestFocus();
					AppUtils.showKeyboard(dateEditText);
				}
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_health_data_detail);
		// Category names are loaded before initViews, whose touch and focus listeners pass this
		// list to the dialog.
		categories = new ArrayList<String>();
		for (RecordCategory category : RecordCategory.getAll()) {
			categories.add(category.getName());
		}
		// Registered here and unregistered in onDestroy, so the two calls stay paired over the
		// activity's life.
		Downloader.register(this);
		Intent intent = getIntent();
		int recordId = intent.getIntExtra("objId", 0);
		String recordIdText = "*&*&*&*&*&*&*&*&*&*&"+recordId;
		// A first record from objId, used by initViews to hide the menu for records not owned;
		// showRecordAt replaces it below.
		record = LocalDatabase.getInstance(getApplicationContext()).getRecordById(recordId);
		String recordText = "*&*&*&*&*&*&*&*&*&*&"+record;
		gridFirstPosition = getIntent().getIntExtra("gridFirstPosition", 0);

		screenType = getIntent().getIntExtra("screenType", 0);

		// Only one of folderId and categoryId is read, by screenType; the other stays 0.
		if (screenType == 3 || screenType == 2) {
			folderId = getIntent().getIntExtra("folderId", 0);
		}
		else if(screenType==1){
			categoryId = getIntent().getIntExtra("categoryId", 0);
		}

		toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
		toolbarTitleView = (TextView) toolbar.findViewById(R.id.toolbar_title);
		toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The toolbar back arrow runs the same staged back handling as the system back
				// key.
				onBackPressed();
			}
		});

		// Views must exist before showRecordAt below binds the record into them.
		initViews();
		pager = (ViewPager) findViewById(R.id.pager);
		Intent mainengine = getIntent();
		if (mainengine != null) {
			currentPosition = mainengine.getIntExtra("Position", 0);
			int[] recordIdArray = mainengine.getIntArrayExtra("recordsIdArray");
			// recordsIdArray must be present; each id is loaded from the local database in order,
			// so pager page i holds the record for recordIdArray[i].
			for (int i = 0; i < recordIdArray.length; i++) {
				AppLogger.debug("Inside HealthDataDetail recordIdArray "+i + " " + recordIdArray[i]);
				records.add(LocalDatabase.getInstance(getApplicationContext()).getRecordById(recordIdArray[i]));
			}
			// The adapter gets editMode as it is now, which is false.
			pagerAdapter = new HealthDataPagerAdapter(this, records, currentPosition, editMode);
			pager.setAdapter(pagerAdapter);
			pager.setCurrentItem(currentPosition);
			// The page listener is attached after setCurrentItem, so the starting page is shown by
			// this direct call.
			showRecordAt(currentPosition);
			pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageSelected(int position) {
					showRecordAt(position);

				}

				@Override
				public void onPageScrollStateChanged(int state) {
				}

				@Override
				public void onPageScrolled(int position, float arg1, int arg2) {
				}
			});
		}

	}

	/**
	 * Makes the record at a pager position current, tracks a view of a shared record the user does
	 * not own, marks it viewed in the local database and refreshes the screen; position must be
	 * within records.
	 */
	public void showRecordAt(int position) {
		record = records.get(position);
		AppLogger.debug("this is your shared record view " + record.isOwned());
		boolean isShared=(LocalDatabase.getInstance(getApplicationContext()).isRecordShared(record));
		AppLogger.debug("this is your shared record view " + isShared);
		if (!record.isOwned() && isShared) {
			trackShare();
		}
		LocalDatabase.getInstance(getApplicationContext()).markRecordViewed(record, 2);
		refreshDetail();
	}

	/**
	 * shows the progress dialog
	 */
	private void showProgressDialog() {
		// Does nothing before initViews creates the dialog, while it is already showing, or once
		// the activity is finishing.
		if (progressDialog != null && !progressDialog.isShowing()  && !isFinishing()) {
			progressDialog.show();

		}
	}

	void hideProgressDialog() {
		// Same guards as showProgressDialog, mirrored for dismissal.
		if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
			progressDialog.dismiss();
		}
	}

	@Override
	public void onBackPressed() {

		// Back is handled in stages, one layer per press: a hidden header is restored, then an
		// expanded menu collapses, then an open drawer closes with the form; only with none of
		// these and no form open does it leave for the list screen.
		if (editMode) {
			editMode = false;
			showHeaderAndDrawer();
		}
		else if (actionsMenu.isExpanded()) {
			actionsMenu.collapse();
		}
		else if (drawer.isOpened()){
			drawer.toggle();
			closeEditForm();
		}
		else if (!editActive) {
			returnToList();
		}
		else {
			closeEditForm();
		}
	}
	/**
	 * shows the overlay while the fab menu is expanded
	 */
	@Override
	public void onMenuExpanded() {
		// The overlay catches taps behind the open menu; onMenuCollapsed hides it again.
		overlayView.setVisibility(View.VISIBLE);

	}

	/**
	 * unregisters the downloader on exit from detail screen
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		Downloader.unregister(this);
	}

	/**
	 * hides the overlay when the fab menu is collapsed
	 */
	@Override
	public void onMenuCollapsed() {
		overlayView.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onPermissionRequested() {
		// Not Required
	}

	/**
	 * creates the date picker dialog, starting at the date in the date field
	 * @param type
	 * @return
	 */
	@Override
	public Dialog onCreateDialog(int type) {
		// Ignores type: showPickerDialog passes 999 and this always builds the date picker,
		// starting at the field's date or at today when the field does not parse.
		AppLogger.debug("Actual Date and Time: " + dateEditText.getText().toString());
		Date dateObj = parseDateTimeField();
		Calendar taskDateTime = Calendar.getInstance();
		if (dateObj != null) {
			taskDateTime.setTime(dateObj);
		}
		DatePickerDialog dialog = new DatePickerDialog(this, this,
				taskDateTime.get(Calendar.YEAR), taskDateTime.get(Calendar.MONTH),
				taskDateTime.get(Calendar.DAY_OF_MONTH));
		dialog.show();
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				dialog.dismiss();
				// Cancelling the date picker moves on to the description field.
				descriptionEditText.requestFocus();
				AppUtils.showKeyboard(descriptionEditText);
			}
		});
		return dialog;
	}

	@Override
	public void onEmptyUpdate() {
		// Not Required
	}

	@Override
	public void onConfirm() {
		// Yes on the delete or unshare prompt runs deleteRecords; otherwise it was the
		// large-download prompt and the download starts.
		if(deleteRequested){
			deleteRecords(this);
		}
		else {
			Downloader.downloadRecord(this, record);
		}
	}

	@Override
	public void onCancel() {
		// Not Required
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// Ignores callbacks from a picker that is not on screen.
		if (view.isShown()) {
			// DatePicker months start at 0: March arrives as 2 and is stored as 3.
			int month = monthOfYear + 1;
			try {
				dateTimeText = DateTimeUtils.buildDateString(year, month, dayOfMonth);
				AppLogger.debug("strDateTime before format: " + dateTimeText);
				// Round trip: the built string is parsed with apiDateFormat and rewritten in
				// displayDateFormat, which onTimeSet later extends with a time.
				Date parsedDate = DateTimeUtils.apiDateFormat.parse(dateTimeText);
				dateTimeText = DateTimeUtils.displayDateFormat.format(parsedDate);
				AppLogger.debug("strDateTime after format: " + dateTimeText);
				// A future date is refused with a toast and no time picker opens.
				boolean validDateTime = validateDateTime(DateTimeUtils.displayDateFormat);
				if (validDateTime) {
					// The time picker starts at the time currently in the field; if the field does
					// not parse, nothing more happens.
					final Date mDateTime = parseDateTimeField();
					if (mDateTime == null) {
						return;
					}
					TimePickerDialog dialog = new TimePickerDialog(this, this,
							mDateTime.getHours(), mDateTime.getMinutes(), false);
					dialog.show();
					dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							// Cancelling the time picker keeps the field's old time, appended to
							// the new date.
							int hours = mDateTime.getHours();
							int minutes = mDateTime.getMinutes();
							dateTimeText = dateTimeText + " " + DateTimeUtils.formatTime(hours, minutes);
							dateEditText.setText(dateTimeText);
							descriptionEditText.requestFocus();
							AppUtils.showKeyboard(descriptionEditText);
						}
					});
				}

			} catch (ParseException e) {
				AppLogger.debug(e.getMessage());
			}
		}
	}

	@Override
	public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
		// Completes dateTimeText as date plus time and checks the whole value against now; a
		// future or unparseable value is refused and the field keeps its old text.
		dateTimeText = dateTimeText + " "
				+ DateTimeUtils.formatTime(hourOfDay, minute);
		AppLogger.debug("onTimeSet After strDateTime: " + dateTimeText);
		boolean validDateTime = validateDateTime(DateTimeUtils.dateTimeFormat);
		if (validDateTime) {
			dateEditText.setText(dateTimeText);
			descriptionEditText.requestFocus();
			AppUtils.showKeyboard(descriptionEditText);
		}
	}

	/**
	 * Returns true only for a value that parses with df and is not after the current moment; a
	 * future value and an unparseable one each show their own toast.
	 */
	private boolean validateDateTime(SimpleDateFormat df) {
		boolean validDateTime = false;

		try {
			Date parsedDate = df.parse(dateTimeText);
			if (parsedDate.after(new Date())) {
				AppUtils.showToast(this, LocalizedStrings.getInstance().getString("SELECT_PAST_DATE_TME"));
			} else {
				validDateTime = true;
			}
		} catch (Exception e) {
			AppUtils.showToast(this, LocalizedStrings.getInstance().getString("VALID_DATE_TIME_MSG"));
		}
		return validDateTime;
	}
	/**
	 * Hides the form, refreshes the FABs and rebinds the record, so edits that were not saved are
	 * replaced by the record's values.
	 */
	private void closeEditForm() {
		View view = getCurrentFocus();
		if (view != null) {
			AppUtils.hideKeyboard(this, view);
		}
		editActive = false;
		Animation hideAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_bottom);
		updateFabs();
		editFormLayout.startAnimation(hideAnimation);
		editFormLayout.setVisibility(View.GONE);
		bindRecordData();
	}




	/**
	 * Parses the date field with dateTimeFormat; on failure it logs and returns null, which
	 * callers treat as no usable date.
	 */
	private Date parseDateTimeField() {
		Date mDateTime = null;
		try {
			mDateTime = DateTimeUtils.dateTimeFormat.parse(dateEditText.getText().toString());
		} catch (ParseException e) {
			AppLogger.error(e);
		}
		return mDateTime;
	}

	/**
	 * Same guards as showProgressDialog; used by the delete and save paths.
	 */
	public void showLoading() {
		if (progressDialog != null && !progressDialog.isShowing() && !isFinishing()) progressDialog.show();
	}

	private void fetchVideoUrl() {
		// Asks the server for the video URL by record id; each outcome dismisses the progress
		// dialog.
		ImageSearchStore.fetchVideoUrl(record.getId(), new ApiCallback() {

			@Override
			public void onFailure(String message, Exception ex) {
				HealthDataDetailActivity.this.runOnUiThread(new Runnable(){
					@Override
					public void run() {
						hideProgressDialog();
						AppUtils.showToast(HealthDataDetailActivity.this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));

					}
				});
			}
			@Override
			public void onError(String error, Object data) {
				hideProgressDialog();
				HealthDataDetailActivity.this.runOnUiThread(new Runnable(){
					@Override
					public void run() {
						hideProgressDialog();
						AppUtils.showToast(HealthDataDetailActivity.this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));

					}
				});
			}

			@Override
			public void onSuccess(final Object response) {

				// The Thread is used only as a Runnable: runOnUiThread calls its run on the UI
				// thread and no new thread starts.
				HealthDataDetailActivity.this.runOnUiThread(new Thread(){
					@Override
					public void run(){
						super.run();

						JSONObject mResponse = (JSONObject) response;
						String url = "";
						try {
							url = mResponse.getString("contents");
							url = url.replace("\\u0026", "&");
							AppLogger.debug("^^^^^^^^^^^^^^^^^"+url);
							hideProgressDialog();
							playVideo(url);
						} catch (JSONException ex) {
							AppLogger.error(ex);
							hideProgressDialog();
							AppUtils.showToast(getApplicationContext(), LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
						}}});
				}
		});
	}


	/**
	 * Reverses hideHeaderAndDrawer; callers clear editMode first.
	 */
	private void showHeaderAndDrawer() {
        // updateFabs runs first so the menu comes back with the right buttons.
        updateFabs();
		Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
		toolbar.startAnimation(animation);
		toolbar.setVisibility(View.VISIBLE);

		Animation showAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_top);
		drawer.startAnimation(showAnimation);
		drawer.setVisibility(View.VISIBLE);

		// An open drawer is closed and the edit form closed with it.
		if(drawer.isOpened()){
			drawer.toggle();

			closeEditForm();
		}
		if (editFormLayout.isShown()) editFormLayout.setVisibility(View.GONE);
	}

    public void onViewModeChanged(int pageId, boolean isFullScreen) {
		// isFullScreen true brings the header and drawer back, false hides them.
		if (isFullScreen) {
			editMode = false;
			showHeaderAndDrawer();
		}
		else {
			hideHeaderAndDrawer();
		}
    }

    private void showPickerDialog() {
		// The keyboard is hidden before the date dialog opens.
		DeviceUtils.hideKeyboard(dateEditText);
		showDialog(999);
	}


	/** Binds the Record data into fields. */
	private void bindRecordData() {

		// Each block copies part of the current record into the edit fields or info texts and is
		// skipped when record is null.
		if (record != null) {
			if (record.getTitle() != null) {
				titleEditText.setText(record.getTitle());
			}
		}
		if (record != null) {
			String dateTime = "";
			// Shared screens show the date stored for this record in folderId's shared info when
			// present, else the record's own date, and drop the date field's touch listener so the
			// picker cannot open.
			if (screenType == 2 || screenType == 3) {
				SharedRecordInfo info = LocalDatabase.getInstance(HealthHubApplication.getAppContext()).getSharedRecordInfo(folderId, record.getId());
				dateTime = info != null
					? DateTimeUtils.formatDate(info.getDate(), "dd MMM yyyy hh:mm a")
					: DateTimeUtils.formatDate(record.getDate(), "dd MMM yyyy hh:mm a");
				dateEditText.setOnTouchListener(null);
			}
			else {
				dateTime = DateTimeUtils.formatDate(record.getDate(), "dd MMM yyyy hh:mm a");
			}
			dateEditText.setText(dateTime);
		}
		if (record != null) {
			categoryEditText.setText(record.getCategory());
			// selectedCategory only takes the record's category when it matches a known name
			// ignoring case; otherwise the earlier value stays.
			for (int i = 0; i < categories.size(); i++) {
				if (record.getCategory().equalsIgnoreCase(categories.get(i))) {
					selectedCategory = record.getCategory();
					break;
				}
			}
		}
		if (record != null) {
			descriptionEditText.setText(record.getDescription());
			titleTextView.setText(RecordFormatter.getRecordTitle(record));
			if (screenType == 3 || screenType == 2) {
				timeTextView.setText(RecordFormatter.getSharedRecordSubtitle(record, screenType, folderId));
			}
			else {
				timeTextView.setText(RecordFormatter.getRecordSubtitle(record));
			}

			descriptionTextView.setText(record.getDescription());
			uploadedByTextView.setText(LocalizedStrings.getInstance().getString("BY") + " " + RecordFormatter.getUploaderName(record));
		}
	}

	/** initialize all the views */
	private void initViews() {

		topFrame = (FrameLayout) findViewById(R.id.topFrameLayout);
		imageFrame = (FrameLayout) findViewById(R.id.image_rlt);

		editImage = (ImageView) findViewById(R.id.edit_img);
		editImage.setOnClickListener(editImageClickListener);
		// The edit image shows only while the drawer is open for an owned record (see the drawer
		// listeners).
		editImage.setVisibility(View.GONE);

		editFormLayout = (LinearLayout) findViewById(R.id.edit_form_rlt);

		titleEditText = (EditText) findViewById(R.id.record_detail_title_et);
		// The same light font asset is applied to each edit field and to the buttons.
		Typeface fontType = Typeface.createFromAsset(getAssets(),"fonts/JioType-Light.ttf" );
		titleEditText.setTypeface(fontType);
		titleEditText.setHint(LocalizedStrings.getInstance().getString("ENTER_TITLE"));

		dateEditText = (EditText) findViewById(R.id.record_detail_date_et);
		fontType = Typeface.createFromAsset(getAssets(),"fonts/JioType-Light.ttf" );
		dateEditText.setTypeface(fontType);
		dateEditText.setHint(LocalizedStrings.getInstance().getString("ENTER_DATE_TIME"));
		// A null key listener stops typing; the date changes only through the pickers opened on
		// touch-up.
		dateEditText.setKeyListener(null);
		dateEditText.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if ( MotionEvent.ACTION_UP == event.getAction()) {
					showPickerDialog();
					return true;
				}
				return false;
			}
		});
		categoryEditText = (EditText) findViewById(R.id.record_name_et);
		fontType = Typeface.createFromAsset(getAssets(),"fonts/JioType-Light.ttf" );
		categoryEditText.setTypeface(fontType);
		// Typing is disabled here too; a touch-up or gaining focus opens the category dialog.
		categoryEditText.setKeyListener(null);
		categoryEditText.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if ( MotionEvent.ACTION_UP == event.getAction()) {
					showCategoryDialog(categories);
					return true;
				}
				return false;
			}
		});
		categoryEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					showCategoryDialog(categories);

				}
			}
		});

		descriptionEditText = (EditText) findViewById(R.id.record_detail_Description_et);
		fontType = Typeface.createFromAsset(getAssets(),"fonts/JioType-Light.ttf" );
		descriptionEditText.setTypeface(fontType);
		descriptionEditText.setHint(LocalizedStrings.getInstance().getString("ENTER_DESCRIPTION"));

		cancelButton = (Button) findViewById(R.id.cancel_btn);
		fontType = Typeface.createFromAsset(getAssets(),"fonts/JioType-Light.ttf" );
		cancelButton.setTypeface(fontType);
		cancelButton.setText(LocalizedStrings.getInstance().getString("CANCEL"));
		cancelButton.setOnClickListener(cancelClickListener);


		saveButton = (Button) findViewById(R.id.save_btn);
		saveButton.setText(LocalizedStrings.getInstance().getString("SAVE"));
		saveButton.setOnClickListener(saveClickListener);
		fontType = Typeface.createFromAsset(getAssets(),"fonts/JioType-Light.ttf" );
		saveButton.setTypeface(fontType);

		healthDataLayout = (LinearLayout) findViewById(R.id.health_data_llt);

		arrowImage = (ImageView) findViewById(R.id.arrow_img);
		// Starts invisible and fades to half opacity over 400 ms.
		arrowImage.setAlpha(0f);
		arrowImage.animate().alpha(0.5f).setDuration(400).setListener(null);
		arrowImage.setOnClickListener(arrowClickListener);

		titleTextView = (TextView) findViewById(R.id.record_title);
		timeTextView = (TextView) findViewById(R.id.record_time);
		descriptionTextView = (TextView) findViewById(R.id.description_tv);
		uploadedByTextView = (TextView) findViewById(R.id.tv_uploaded_by);
		mainFrame = (FrameLayout) findViewById(R.id.mainFlt);

		deleteButton = (FloatingActionButton) findViewById(R.id.fab_delete_photo);
		deleteButton.setOnClickListener(deleteClickListener);
		deleteButton.setTitle(LocalizedStrings.getInstance().getString("DELETE"));
		shareButton = (FloatingActionButton) findViewById(R.id.fab_share_photo);
		shareButton.setOnClickListener(shareClickListener);
		shareButton.setTitle(LocalizedStrings.getInstance().getString("SHARE"));
		downloadButton = (FloatingActionButton) findViewById(R.id.fab_download_photo);
		downloadButton.setOnClickListener(downloadClickListener);
		downloadButton.setTitle(LocalizedStrings.getInstance().getString("DOWNLOAD"));
		deleteButton = (FloatingActionButton) findViewById(R.id.fab_delete_photo);
		deleteButton.setOnClickListener(deleteClickListener);
		editRecordButton = (FloatingActionButton) findViewById(R.id.fab_edit_record);
		editRecordButton.setTitle(LocalizedStrings.getInstance().getString("EDIT"));
		editRecordButton.setOnClickListener(editRecordClickListener);
		editRecordButton.setVisibility(View.GONE);
		unshareButton = (FloatingActionButton) findViewById(R.id.fab_unshare_photo);
		unshareButton.setTitle(LocalizedStrings.getInstance().getString("UNSHARE"));
		// Unshare uses the delete listener; screenType then decides between the unshare dialog and
		// the delete confirmation.
		unshareButton.setOnClickListener(deleteClickListener);
		viewDicomButton = (FloatingActionButton) findViewById(R.id.fab_view_dicom);
		viewDicomButton.setTitle(LocalizedStrings.getInstance().getString("PLAY"));
		viewDicomButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				actionsMenu.collapse();
				// Needs the network; the viewer is given only the record id.
				if (!AppUtils.isNetworkAvailable(getApplicationContext())) {
					AppUtils.showToast(HealthDataDetailActivity.this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
					return;
				}
				PushTopicManager.getInstance().logEvent(AnalyticsEvents.VIEW_DICOM);
				Intent intent = new Intent(HealthDataDetailActivity.this, DicomViewerActivity.class);
				intent.putExtra("recordId", record.getId());
				startActivity(intent);
			}
		});
		playVideoButton = (FloatingActionButton) findViewById(R.id.fab_view_video);
		playVideoButton.setTitle(LocalizedStrings.getInstance().getString("VIEW_VIDEO"));
		playVideoButton.setOnClickListener(playVideoClickListener);
		overlayView = findViewById(R.id.overlay);
		overlayView.setOnClickListener(overlayClickListener);
		actionsMenu = (FloatingActionsMenu) findViewById(R.id.fab_health_data_detail);
		actionsMenu.setOnFloatingActionsMenuUpdateListener(this);
		if (record != null && !record.isOwned() ) {
			actionsMenu = (FloatingActionsMenu) findViewById(R.id.fab_health_data_detail);

		}
		actionsMenu.setOnFloatingActionsMenuUpdateListener(this);
		// Records not owned start with the menu hidden without animation until updateFabs decides.
		if (record != null && !record.isOwned() ) {
			actionsMenu.hide(false);
		}
		drawer = (CustomSlidingDrawer) findViewById(R.id.drawer_item);
		drawer.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {
			@Override
			public void onDrawerClosed() {
				// Closing the drawer hides the edit image and brings the menu back for owned
				// records and type 3 records.
				editImage.setVisibility(View.GONE);
				rotateArrow(0);

				if (record.isOwned() || record.getType() == 3) {
					actionsMenu.show(true);
				}
			}
		});
		drawer.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {
			@Override
			public void onDrawerOpened() {
				// Only owners get the edit image; the menu stays hidden while the drawer is open.
				if (record.isOwned()) {
					editImage.setVisibility(View.VISIBLE);
				}
				rotateArrow(180);
				actionsMenu.hide(true);
			}
		});
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// Drawer height is half the screen height, e.g. a 1920 px screen gives 960 px.
		int drawerHeight = metrics.heightPixels / 2;
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) drawer.getLayoutParams();
		lp.height = drawerHeight;
		drawer.setLayoutParams(lp);
		// Created here, so progress calls made before initViews do nothing.
		progressDialog = new LoadingDialog(this);
		updateFabVisibility();
		if (titleEditText != null) EditTextFilter.applySpecialCharFilter(titleEditText);
		// The title gets the special-character filter and the description is capped at 350
		// characters.
		if (descriptionEditText != null) EditTextFilter.applyMaxLengthFilter(descriptionEditText, 350);

	}

}
