/*
 * Shows the details a user entered for an expert opinion request, together with the reports
 * attached to it, and submits them. onCreate binds the views, injects the presenter and loading
 * dialog, builds the toolbar and the thumbnail grid, and then calls loadIntentData. loadIntentData
 * reads the intent extras: section 1 of the USER_DATA map fills the fixed fields and the summary
 * lines, section 2 fills the partner-specific rows and a JSON string of dynamic fields, and the
 * record ids load the report thumbnails. All of this goes into the shared userDetails object,
 * which submitReview hands to the presenter; results come back through the overridden callbacks
 * such as onOpinionSubmitted, onSubmitFailed, onNoInternet and showDuplicateAlert. Adding reports
 * or pressing back goes to the report search screen and passes the same extras along.
 */
package com.hh.healthhub.report_interpretation.ui.review_user_details;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView;
import com.hh.healthhub.report_interpretation.ui.order_placed.OrderPlacedActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.core.content.ContextCompat;
import unnamed.RecordThumbnailAdapter;
import unnamed.NamedValue;
import unnamed.StringUtils;
import unnamed.AlertDialogUtils;
import unnamed.ReviewDetailsPresenter;
import unnamed.HealthDateFormatter;
import unnamed.ReviewDetailsView;
import unnamed.Record2;
import unnamed.ActivityModule2;
import unnamed.FieldNameUtils;
import unnamed.DateUtils3;
import unnamed.LoadingDialog;
import unnamed.Logger3;
import unnamed.ReportInterpretationComponent;
import unnamed.AppUtils2;
import unnamed.UserSession;
import unnamed.LocalizedStrings;
import unnamed.ActivityCallback;
import unnamed.LocalizedText;
import unnamed.OpinionUserDetails;
import unnamed.OrderUpdate;
import unnamed.ToggleItem;
import unnamed.BaseModuleItem;
import unnamed.StringModel;
import unnamed.AccountRepository;

/**
 * Activity which displays the selected details so user can confirm all the selected details.
 */
public class ReviewUserDetailsActivity extends NewAbstractBaseActivity implements RecordThumbnailAdapter.RemovalListener, ReviewDetailsView, ActivityCallback {

    /**
     * Time in milliseconds that onOptionsItemSelected waits before the edit tap is tracked. A
     * later tap inside this window replaces the pending message, so a burst of taps is tracked
     * once.
     */
    private static final int EDIT_CLICK_DELAY = 300;

    @Inject
    public ReviewDetailsPresenter presenter;
    @Inject
    public LoadingDialog loadingDialog;
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    public TextView mToolbarTitle;
    @BindView(R.id.recyclerview_report_list)
    public RecyclerView mRecyclerViewThumbnailsList;
    @BindView(R.id.ivAttachReports)
    public ImageView ivAttachedReports;
    @BindView(R.id.ivDeleteReports)
    public ImageView ivDeleteReports;
    @BindView(R.id.tv_add_minimum_one_report)
    public TextView tvAddMinimumOneReport;
    @BindView(R.id.proceed_container)
    public LinearLayout proceed_container;
    @BindView(R.id.proceed_button)
    public TextView proceedButton;
    @BindView(R.id.itv_attached_reports)
    public TextView itvAttachedReports;
    @BindView(R.id.scroll_view)
    public NestedScrollView scrollViewUserDetails;
    @BindView(R.id.user_details_list)
    public LinearLayout user_details_view;
    @BindView(R.id.queries_list)
    public LinearLayout queries_view;
    @BindView(R.id.preconditions_list)
    public LinearLayout preconditions_view;
    @BindView(R.id.layout_partner_specific_dynamic_view)
    public LinearLayout layout_partner_specific_dynamic_view;
    public Unbinder unbinder;

    /**
     * The reports shown in the grid. loadRecordsById and setReports assign a new list to this
     * reference instead of changing the old one.
     */
    public List<Record2> selectedReports = new ArrayList<>();
    public RecordThumbnailAdapter thumbnailAdapter;
    /**
     * Ids taken from the intent. openReportSearch sends the adapter's current ids instead, so
     * reports deleted on this screen are not sent back.
     */
    public int[] recordIds;
    /**
     * Form data keyed by section. Key 1 holds NamedValue items for the fixed personal fields, and
     * key 2 holds ToggleItem items for the partner-specific fields. The map is passed on unchanged
     * to the report search screen.
     */
    public HashMap<Integer, ArrayList<BaseModuleItem>> userDataMap;
    /**
     * Collects everything that is submitted: the personal fields, the dynamic field JSON, the
     * tilde-joined record ids, the self flag, the partner details, the user details JSON and the
     * duplicate flag.
     */
    public OpinionUserDetails userDetails;
    /**
     * Created at the end of onCreate. It delays and merges edit taps before they are tracked.
     */
    public ActivityHandler messageHandler;
    public String opinionType;
    public String partnerDetails;
    /**
     * Attached to the proceed container only while updateSubmitState finds at least one report. It
     * submits with the duplicate flag "0".
     */
    public final View.OnClickListener proceedClickListener = view -> onProceedClicked(view);
    public final View.OnClickListener addReportsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The add button stays disabled until enableControls runs again, for example in
            // onStart when the user comes back to this screen.
            presenter.trackEvent("SO Review Details Add Reports Clicked", "SO Review Details Add Reports Clicked");
            // prevent users from invoking multiple times
            ivAttachedReports.setEnabled(false);
            openReportSearch();
        }
    };
    public final View.OnClickListener deleteReportsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Switches the adapter between showing and hiding the per-thumbnail delete buttons.
            // Deletions come back to this activity through onRecordsChanged.
            if (thumbnailAdapter != null)
                thumbnailAdapter.setShowDeleteButtons(!thumbnailAdapter.isShowDeleteButtons());
        }
    };

    /**
     * Enable the controls
     */
    public void enableControls() {
        // Undoes the disabling done by the add-reports click and by submitReview. Called from
        // onStart, onNoInternet, onSubmitFailed, and when the duplicate dialog ends with the
        // negative or neutral choice.
        ivAttachedReports.setEnabled(true);
        ivDeleteReports.setEnabled(true);
        proceed_container.setEnabled(true);
    }

    /**
     * Reads the extras in a fixed order: user data, then record ids, then opinion type, then
     * partner details. saveUserDetails runs last because buildUserDetailsJson uses the opinion
     * type to choose between age and date of birth.
     */
    public final void loadIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("USER_DATA")) {
                userDetails = new OpinionUserDetails();
                userDataMap = (HashMap<Integer, ArrayList<BaseModuleItem>>) getIntent().getSerializableExtra("USER_DATA");
                Logger3.log("baseModuleItems count: " + userDataMap.size());
                if (userDataMap != null) {
                    // Section 1. Each item's subtitle selects which field it fills, and its title
                    // is the value. Items with any other subtitle are ignored.
                    if (userDataMap.containsKey(1)) {
                        // Collects "label + value," pieces that addTextItems later splits on
                        // commas into one line each. Age and date of birth are appended without a
                        // trailing comma. A value that contains a comma is shown as two lines.
                        StringBuilder summaryTitle = new StringBuilder();
                        ArrayList<BaseModuleItem> modules = userDataMap.get(1);
                        if (modules != null) {
                            for (BaseModuleItem item : modules) {
                                if (item == null) {
                                    continue;
                                }
                                NamedValue namedValue = (NamedValue) item;
                                String subTitle = namedValue.getSubtitle();
                                String title = namedValue.getTitle();

                                if (subTitle.equalsIgnoreCase("content/preconditions")) {
                                    addLabeledRow(preconditions_view, LocalizedStrings.getInstance().getString("YOUR_PRECONDITIONS"), title);
                                    // splitPreconditions returns a pair. The first part is always
                                    // stored as the preconditions; the second part is stored as
                                    // other preconditions only when it has text.
                                    Pair<String, String> conditions = presenter.splitPreconditions((StringModel) namedValue);
                                    userDetails.setPreconditions(conditions.first);
                                    if (StringUtils.hasText(conditions.second))
                                        userDetails.setOtherPreconditions(conditions.second);

                                } else if (subTitle.equalsIgnoreCase("content/query")) {
                                    addLabeledRow(queries_view, LocalizedStrings.getInstance().getString("YOUR_QUERY"), title);
                                    userDetails.setQuery(title);
                                } else if (subTitle.equalsIgnoreCase("content/name")) {
                                    // The value is trimmed and each run of two or more whitespace
                                    // characters becomes one space. For example, "  A   B " is
                                    // shown as "A B". The stored name is the raw title.
                                    summaryTitle.append(LocalizedStrings.getInstance().getString("NAME_COLON") + title.trim().replaceAll("\\s{2,}", " ") + ",");
                                    userDetails.setName(title);
                                } else if (subTitle.equalsIgnoreCase("content/phone_number")) {
                                    summaryTitle.append(LocalizedStrings.getInstance().getString("MOBILE_COLON") + title + ",");
                                } else if (subTitle.equalsIgnoreCase("content/email")) {
                                    // The stored email is blank when the title is empty or equals
                                    // the localized NOT_AVAILABLE text, but the summary line still
                                    // shows the raw title.
                                    String emailId = (StringUtils.hasText(title) && !title.equals(LocalizedStrings.getInstance().getString("NOT_AVAILABLE"))) ? title : "";
                                    summaryTitle.append(LocalizedStrings.getInstance().getString("EMAIL_COLON") + title + ",");
                                    userDetails.setEmail(emailId);
                                } else if (subTitle.equalsIgnoreCase("content/height")) {
                                    summaryTitle.append(LocalizedStrings.getInstance().getString("HEIGHT_CM_COLON") + title + ",");
                                    userDetails.setHeight(title);
                                } else if (subTitle.equalsIgnoreCase("content/weight")) {
                                    summaryTitle.append(LocalizedStrings.getInstance().getString("WEIGHT_KG_COLON") + title + ",");
                                    userDetails.setWeight(title);
                                } else if (subTitle.equalsIgnoreCase("content/gender")) {
                                    // The raw value is mapped through LocalizedText, and both the
                                    // summary line and the stored gender use the display name.
                                    summaryTitle.append(LocalizedStrings.getInstance().getString("GENDER_COLON") + LocalizedText.fromValue(title).getDisplayName() + ",");
                                    userDetails.setGender(LocalizedText.fromValue(title).getDisplayName());
                                } else if (subTitle.equalsIgnoreCase("content/age")) {
                                    summaryTitle.append(LocalizedStrings.getInstance().getString("AGE_YRS_COLON") + title);
                                    userDetails.setAge(title);
                                } else if (subTitle.equalsIgnoreCase("content/date_of_birth")) {
                                    // The date of birth is parsed strictly with the slash date
                                    // format. If parsing fails, the summary shows age 0, but the
                                    // raw string is still stored as the date of birth.
                                    Date dob = HealthDateFormatter.parseStrict(HealthDateFormatter.getInstance().dateSlashFormat, title);
                                    int currentAge = 0;
                                    if (dob != null) {
                                        currentAge = DateUtils3.getAgeInYears(dob);
                                    }
                                    summaryTitle.append(LocalizedStrings.getInstance().getString("AGE_YRS_COLON"));
                                    summaryTitle.append(currentAge);
                                    userDetails.setDateOfBirth(title);
                                }
                            }
                        }
                        addTextItems(user_details_view, summaryTitle.toString());
                    }

                    // Section 2. Items of type textNoEdit are skipped completely: they get no row
                    // and no JSON entry. Every other item gets a row showing its formatted name
                    // and its label.
                    if (userDataMap.containsKey(2)) {
                        ArrayList<BaseModuleItem> modules = userDataMap.get(2);
                        if (modules != null) {
                            JSONObject dynamicFields = new JSONObject();
                            for (BaseModuleItem item : modules) {
                                ToggleItem tinputitem = (ToggleItem) item;
                                if (tinputitem != null && !tinputitem.getType().equalsIgnoreCase("textNoEdit")) {
                                    String itemName = FieldNameUtils.format(tinputitem.getName());
                                    String label = tinputitem.getLabel();
                                    addDynamicRow(itemName, label);
                                    try {
                                        String description = tinputitem.getDescription();
                                        // For an enabled textDropdown with a label, the
                                        // description is used if it has text, otherwise the label,
                                        // and commas become "~" in either case. For example, "a,b"
                                        // is stored as "a~b". For other types, the description is
                                        // used if present, otherwise the label, and commas are
                                        // kept. An entry is skipped when the formatted name is
                                        // blank.
                                        if (tinputitem.getType().equalsIgnoreCase("textDropdown") && tinputitem.isEnabled() && StringUtils.hasText(label)) {
                                            if (StringUtils.hasText(description)) {
                                                description = description.replace(",", "~");
                                                if (StringUtils.hasText(itemName)) {
                                                    dynamicFields.put(itemName, description);
                                                }
                                            } else {
                                                if (label.contains(",")) {
                                                    label = label.replace(",", "~");
                                                    if (StringUtils.hasText(itemName)) {
                                                        dynamicFields.put(itemName, label);
                                                    }
                                                } else {
                                                    if (StringUtils.hasText(itemName)) {
                                                        dynamicFields.put(itemName, label);
                                                    }
                                                }
                                            }
                                        } else {
                                            if (StringUtils.hasText(itemName)) {
                                                if (StringUtils.hasText(description))
                                                    dynamicFields.put(itemName, description);
                                                else
                                                    dynamicFields.put(itemName, label);
                                            }
                                        }
                                    } catch (JSONException e) {
                                        // A failed put is only logged, and the remaining items are
                                        // still processed.
                                        Logger3.logException(e);
                                    }
                                }
                            }
                            // The fields are stored as a JSON string, for example {"field":"a~b"}.
                            userDetails.setDynamicFields(dynamicFields.toString());
                        }
                    }
                }
            }
            if (intent.hasExtra("recordsIdArray")) {
                recordIds = intent.getIntArrayExtra("recordsIdArray");
                // This needs the adapter that setupViews created, so onCreate must call setupViews
                // before loadIntentData.
                loadRecordsById(recordIds);
            }
            if (intent.hasExtra("opinion_type")) {
                opinionType = intent.getStringExtra("opinion_type");
                // The self flag is true when the opinion type matches the localized SELF text,
                // ignoring case.
                userDetails.setSelf(opinionType.equalsIgnoreCase(LocalizedStrings.getInstance().getString("SELF")));

            }
            if (intent.hasExtra("PARTNER_DETAILS")) {
                partnerDetails = intent.getStringExtra("PARTNER_DETAILS");
                userDetails.setPartnerDetails(partnerDetails);
            }

            // save user details after collecting data.
            saveUserDetails();
        }
    }

    /**
     * Clear all the reports added for submission.
     */
    @Override
    public void clearReports() {
        // Gives the adapter a new empty list and redraws the grid.
        thumbnailAdapter.replaceRecords(new ArrayList<>());
        thumbnailAdapter.notifyDataSetChanged();
    }

    /**
     * Shows a confirmation dialog with the given message.
     */
    @Override
    public void showDuplicateAlert(String message) {
        // This activity is passed both as the context and as the dialog callback. PROCEED leads to
        // onPositiveClick, which submits with the duplicate flag "1". CANCEL leads to
        // onNegativeClick, which re-enables the controls.
        AlertDialogUtils.showConfirmationDialog(this, this, R.drawable.dialog_alert, message,
                LocalizedStrings.getInstance().getString("PROCEED").toUpperCase(),
                LocalizedStrings.getInstance().getString("CANCEL").toUpperCase());
    }

    public final void loadRecordsById(int[] records) {
        selectedReports.clear();
        // Fetches the records for the given ids from AccountRepository and replaces the list
        // reference.
        selectedReports = AccountRepository.getInstance(HealthHubApplication.getInstance()).getDocumentsByStatus(records);
        thumbnailAdapter.replaceRecords(selectedReports);
        thumbnailAdapter.notifyDataSetChanged();
        // Updates the grid visibility and the proceed state for the loaded reports.
        setReports(selectedReports);
        // Asks the scroll view's parent to give focus to the scroll view itself.
        scrollViewUserDetails.getParent().requestChildFocus(scrollViewUserDetails, scrollViewUserDetails);
    }

    /**
     * Action on Add Report Button click
     */
    public final void openReportSearch() {
        // The current adapter ids, the user data map, the opinion type and the partner details are
        // passed along so the search screen can rebuild this screen's state. The activity is
        // opened with the single-top flag.
        Intent intent = new Intent(ReviewUserDetailsActivity.this, SearchFilterExpertOpinionActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("recordsIdArray", thumbnailAdapter.getRecordIds());
        intent.putExtra("USER_DATA", userDataMap);
        intent.putExtra("opinion_type", opinionType);
        intent.putExtra("PARTNER_DETAILS", partnerDetails);
        startActivity(intent);
        finishAllActivities();
    }

    public final void setupThumbnailList() {
        // A three-column grid. Nested scrolling is turned off because the list sits inside the
        // NestedScrollView.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        thumbnailAdapter = new RecordThumbnailAdapter(HealthHubApplication.getInstance(), selectedReports, this);
        mRecyclerViewThumbnailsList.setLayoutManager(gridLayoutManager);
        mRecyclerViewThumbnailsList.setItemAnimator(new DefaultItemAnimator());
        mRecyclerViewThumbnailsList.setNestedScrollingEnabled(false);
        mRecyclerViewThumbnailsList.setHasFixedSize(true);
        mRecyclerViewThumbnailsList.setAdapter(thumbnailAdapter);
    }

    /**
     * Setup Toolbar
     */
    public final void setupToolbar() {
        mToolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(view -> onNavigationClicked(view));
        mToolbarTitle.setText(LocalizedStrings.getInstance().getString("REVIEW_DETAILS"));
    }

    /**
     * Setup Views
     */
    public final void setupViews() {
        // These click listeners are set once here. The proceed listener is set separately by
        // updateSubmitState.
        ivAttachedReports.setOnClickListener(addReportsClickListener);
        ivDeleteReports.setOnClickListener(deleteReportsClickListener);

        setupThumbnailList();
        // Runs with the empty initial list, so the screen starts with the hint visible and proceed
        // disabled until reports load.
        setReports(selectedReports);
        itvAttachedReports.setText(LocalizedStrings.getInstance().getString("ATTACHED_REPORTS"));
        ivAttachedReports.setContentDescription(LocalizedStrings.getInstance().getString("ADD_REPORTS"));
        ivDeleteReports.setContentDescription(LocalizedStrings.getInstance().getString("DELETE_REPORTS"));
        tvAddMinimumOneReport.setText(LocalizedStrings.getInstance().getString("ADD_MINIMUM_ONE_REPORT_TO_PROCEED"));
        proceedButton.setText(LocalizedStrings.getInstance().getString("PROCEED"));
    }

    /**
     * On report deletion callback
     */
    @Override
    public void onRecordsChanged(List<Record2> reports) {
        // Called by the adapter after a report is deleted. Passing the new list to setReports
        // keeps the buttons and the grid in step with it.
        presenter.trackEvent("SO Review Details Report Delete Clicked", "SO Review Details Report Delete Clicked");
        setReports(reports);
    }

    /**
     * Submits the review with the given duplicate flag.
     */
    public final void submitReview(String isDuplicate) {
        // isDuplicate is "0" when the proceed button is tapped and "1" after the user confirms the
        // duplicate dialog.
        presenter.trackEvent("SO Review Details Submitted", "SO Review Details Submitted");
        // prevent the user from invoking multiple times
        ivAttachedReports.setEnabled(false);
        // The add and delete buttons stay disabled until enableControls runs, for example after a
        // failure or a missing connection.
        ivDeleteReports.setEnabled(false);
        showLoading();

        // add is_duplicate to the userdetails.
        userDetails.setIsDuplicate(isDuplicate);

        presenter.submitOpinion(userDetails);
    }

    /**
     * Splits the value on commas and adds one bold 16-size text view per piece, with 10-pixel
     * margins. For example, "Name: A,Age: 3" becomes two lines. A trailing comma adds no empty
     * line, because split drops trailing empty strings.
     */
    public final void addTextItems(LinearLayout layout, String value) {
        if (StringUtils.hasText(value)) {
            String[] valueArray = value.split(",");
            if (valueArray != null && valueArray.length > 0) {
                for (String valueText : valueArray) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(10, 10, 10, 10);

                    UbuntuRegularTextView customTextview = new UbuntuRegularTextView(this);
                    customTextview.setText(valueText);
                    customTextview.setTextSize(16);
                    customTextview.setTextColor(getResources().getColor(R.color.header_text_color));
                    customTextview.setTypeface(customTextview.getTypeface(), Typeface.BOLD);
                    customTextview.setLayoutParams(layoutParams);
                    layout.addView(customTextview);
                }
            }
        }
    }

    /**
     * Uses the layout's first child as the title and its second child as the value. A missing
     * child is skipped. A blank value shows the localized NONE text.
     */
    public final void addLabeledRow(LinearLayout layout, String title, String subTitle) {
        TextView tv = (TextView) layout.getChildAt(0);
        if (tv != null) {
            tv.setText(title);
            tv.setTypeface(tv.getTypeface(), Typeface.BOLD);
        }

        tv = (TextView) layout.getChildAt(1);
        if (tv != null) {
            if (StringUtils.hasText(subTitle)) {
                tv.setText(subTitle);
            } else {
                tv.setText(LocalizedStrings.getInstance().getString("NONE"));
            }
        }
    }

    public void showLoading() {
        // Shows the dialog only if it is not already showing and the activity is not finishing, so
        // repeated calls do not stack dialogs.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            if (!this.isFinishing()) {
                loadingDialog.show();
            }
        }
    }

    @Override
    public void hideLoading() {
        // Dismisses the dialog only when it is showing and the activity is not finishing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            if (!this.isFinishing()) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Called from setReports. When there are reports, it copies the adapter ids into userDetails,
     * hides the hint, enables the delete button and attaches the proceed listener. Otherwise it
     * does the reverse.
     */
    public final void updateSubmitState() {
        if (selectedReports != null && !selectedReports.isEmpty()) {
            //set all the record ids to user details
            if (thumbnailAdapter != null) {
                if (thumbnailAdapter.getRecordIds() != null && thumbnailAdapter.getRecordIds().length > 0) {
                    // The ids are joined with AppUtils2.joinIntsWithTilde, and only when the
                    // adapter has at least one id.
                    userDetails.setRecordIds(AppUtils2.joinIntsWithTilde(thumbnailAdapter.getRecordIds()));
                }
            }

            // Show & enable delete button
            tvAddMinimumOneReport.setVisibility(View.GONE);
            ivDeleteReports.setEnabled(true);
            // The alpha value makes the delete button look enabled, and setEnabled makes it react
            // to taps.
            ivDeleteReports.setAlpha(1.0F);

            // Enable Proceed button.
            proceed_container.setBackground(ContextCompat.getDrawable(this, R.drawable.cyan_button_selector));
            proceed_container.setOnClickListener(proceedClickListener);
        } else {
            // Show the hint that at least one report is needed.
            tvAddMinimumOneReport.setVisibility(View.VISIBLE);

            // Delete button should not be enabled, as there are no records.
            ivDeleteReports.setEnabled(false);
            ivDeleteReports.setAlpha(0.3F);

            // Disable Proceed button.
            proceed_container.setBackgroundColor(getResources().getColor(R.color.gray_dark));
            // With no listener, taps on the proceed container do nothing while no report is
            // selected.
            proceed_container.setOnClickListener(null);
        }
    }

    /**
     * The single place that keeps the grid visibility and the submit controls in step with the
     * report list. Called from setupViews, loadRecordsById and onRecordsChanged.
     */
    public final void setReports(List<Record2> reports) {
        selectedReports = reports;

        // Show / hide the thumbnail list based on reports
        if (selectedReports.isEmpty()) {
            mRecyclerViewThumbnailsList.setVisibility(View.GONE);
        } else {
            mRecyclerViewThumbnailsList.setVisibility(View.VISIBLE);
        }

        updateSubmitState();
    }

    @Override
    public void onNoInternet() {
        enableControls();
        // The toast text comes from the localized INTERNET_NOT_AVAILABLE string and stays up for
        // the long duration.
        AppUtils2.showToastReusingView(this, LocalizedStrings.getInstance().getString("INTERNET_NOT_AVAILABLE"), Toast.LENGTH_LONG);
    }

    @Override
    public void onSubmitFailed(String message) {
        enableControls();
        // The message given by the caller is shown as is in a short toast.
        AppUtils2.showShortToast(this, message);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_edit_review_user_details, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * When the edit button is pressed, the edit click is tracked after a short delay.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The edit item does not open anything here; it only schedules the tracking event. The
        // method returns true for every item, so every selection is consumed.
        final int editUserDetailsButtonId = R.id.action_edit_review_user_details;

        // check id of the item selected.
        if (item.getItemId() == editUserDetailsButtonId) {
            // track GA edit clicked on userdetails.
            messageHandler.removeMessages(123);
            // Any pending message with code 123 is removed before a new one is sent, so several
            // taps within 300 ms produce one tracking call.
            messageHandler.sendEmptyMessageDelayed(123, EDIT_CLICK_DELAY);
        }

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        final MenuItem menuItem = menu.findItem(R.id.action_edit_review_user_details);
        // The menu title is set from the localized EDIT text each time the menu is prepared.
        // onCreate calls invalidateOptionsMenu to trigger this.
        menuItem.setTitle(LocalizedStrings.getInstance().getString("EDIT"));
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A result for request code 100 carries new record ids, which replace the current
            // reports. Other request codes are ignored.
            case 100:
                if (data != null) {
                    loadRecordsById(data.getIntArrayExtra("recordsIdArray"));
                }
                break;
        }
    }

    public final void saveUserDetails() {
        // Stores the personal-details JSON on userDetails. It runs once, at the end of
        // loadIntentData.
        userDetails.setUserDetailsJson(buildUserDetailsJson());
    }

    /**
     * Builds the user details JSON string.
     */
    public final String buildUserDetailsJson() {
        // The mobile number and country code come from UserSession, not from the form. The email
        // is included only when it has text. A self opinion sends the age; any other opinion sends
        // the date of birth.
        JSONObject object = new JSONObject();
        try {
            object.put("name", userDetails.getName());
            // push user's current mobile number & country code
            object.put("mobile", UserSession.mobileNo);
            if (StringUtils.hasText(userDetails.getEmail())) {
                object.put("email", userDetails.getEmail());
            }
            object.put("country_code", UserSession.countryCode);
            object.put("height", userDetails.getHeight());
            object.put("weight", userDetails.getWeight());
            object.put("gender", userDetails.getGender());

            if (isSelfOpinion()) {
                object.put("age", userDetails.getAge());
            } else {
                object.put("dob", userDetails.getDateOfBirth());
            }
        } catch (JSONException e) {
            // On a JSON error only the message is logged, and the keys added before the error are
            // still returned.
            Logger3.log(e.getMessage());
        }
        return object.toString();
    }

    /**
     * Inflates a title/value row into the partner-specific container and adds a white separator
     * after it. The separator's height comes from margin_2, with 10-pixel top and bottom margins.
     * A blank value shows the localized NOT_AVAILABLE text.
     */
    public final void addDynamicRow(String title, String subTitle) {
        LayoutInflater vi = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = vi.inflate(R.layout.review_user_details_dynamic_layout_container, null);
        if (rowView != null) {
            TextView titleTextView = (TextView) rowView.findViewById(R.id.tvTitle);
            if (titleTextView != null) {
                titleTextView.setText(title);
                titleTextView.setTypeface(titleTextView.getTypeface(), Typeface.BOLD);
            }
            TextView subTitleTextView = (TextView) rowView.findViewById(R.id.tvSubTitle);
            if (subTitleTextView != null) {
                subTitleTextView.setText((StringUtils.isEmptyOrNull(subTitle)) ?
                        LocalizedStrings.getInstance().getString("NOT_AVAILABLE") : subTitle);
            }
            layout_partner_specific_dynamic_view.addView(rowView);

            //Adding views line separator below each data
            View view = new View(this);
            int height = (int) getResources().getDimension(R.dimen.margin_2);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
            layoutParams.setMargins(0, 10, 0, 10);
            view.setLayoutParams(layoutParams);
            view.setBackgroundColor(getResources().getColor(R.color.white));
            layout_partner_specific_dynamic_view.addView(view);
        }
    }

    public final boolean isSelfOpinion() {
        // Returns false when the opinion type is null. Otherwise it compares the type with the
        // localized SELF text, ignoring case.
        return (opinionType != null && opinionType.equalsIgnoreCase(LocalizedStrings.getInstance().getString("SELF")));
    }

    @Override
    public void onBackPressed() {
        presenter.trackEvent("SO Review Details Back Clicked", "SO Review Details Back Clicked");
        // Back does not return to the previous screen. It reopens the report search screen with
        // the current state.
        openReportSearch();
    }

    /**
     * When the Proceed button is tapped, the review is submitted as not duplicate.
     */
    private void onProceedClicked(View view) {
        submitReview("0");
    }

    @Override
    public void onPositiveClick() {
        // Called when the duplicate confirmation dialog is accepted, so the review is submitted
        // with the duplicate flag "1".
        submitReview("1");
    }

    @Override
    public boolean isNetworkAvailable() {
        return AppUtils2.isNetworkConnected(getAppContext());
    }

    public Context getAppContext() {
        return getApplicationContext();
    }

    @Override
    public void onDismiss() {
        // NoOp
    }

    @Override
    public void onNegativeClick() {
        // Cancelling the duplicate dialog sends nothing and gives the controls back to the user.
        enableControls();
    }

    @Override
    public void onNeutralClick() {
        // A neutral choice in the dialog also sends nothing and re-enables the controls.
        enableControls();
    }

    private void onNavigationClicked(View view) {
        // The toolbar's back arrow follows the same path as the system back button.
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters. Views must be bound before injection and setup, the adapter must
        // exist before loadIntentData loads records, and the presenter is attached once the data
        // is loaded.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_user_details);
        unbinder = ButterKnife.bind(this);
        ReportInterpretationComponent
                .builder()
                .activityModule(new ActivityModule2(this))
                .appComponent(((HealthHubApplication) this.getApplicationContext()).getAppComponent())
                .build()
                .inject(this);
        setupToolbar();
        setupViews();
        loadIntentData();
        attachPresenter();
        presenter.trackEvent("SO Review Details Page Loaded", "SO Review Details Page Loaded");

        // The handler is created after setup, before any menu tap can reach onOptionsItemSelected.
        messageHandler = new ActivityHandler(this);
        invalidateOptionsMenu();
    }

    public final void attachPresenter() {
        // Connects this view to the injected presenter.
        presenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // A failure to unbind is logged so that destruction can still complete.
            unbinder.unbind();
        } catch (Exception e) {
            Logger3.log("Unable to unbind views.");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-enables the controls each time the screen becomes visible, including the add button
        // that was disabled before leaving for report search.
        enableControls();
    }

    public final void trackEditClicked() {
        // Called only from ActivityHandler, after the edit tap has waited EDIT_CLICK_DELAY.
        presenter.trackEvent("SO Review Details Edit Clicked", "SO Review Details Edit Clicked");
    }

    @Override
    public void onOpinionSubmitted(OrderUpdate alert) {
        Intent intent = new Intent(this, OrderPlacedActivity.class);
        // The confirmation URL is concatenated with an empty string, so the extra is always a
        // string.
        intent.putExtra("EXPERT_OPINION_URL_DETAILS", "" + alert.getConfirmationUrl());
        startActivity(intent);
    }

    /**
     * Holds only a weak reference to the activity, so a delayed message does not keep a destroyed
     * activity in memory. Every message it handles is treated as an edit tap.
     */
    public static class ActivityHandler extends Handler {
        public final WeakReference<ReviewUserDetailsActivity> activityRef;

        public ActivityHandler(ReviewUserDetailsActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final ReviewUserDetailsActivity reviewUserDetailsActivity = activityRef.get();
            // Tracking is skipped when the activity has been garbage collected or destroyed before
            // the delayed message arrives.
            if (reviewUserDetailsActivity != null && !reviewUserDetailsActivity.isDestroyed()) {
                reviewUserDetailsActivity.trackEditClicked();
            }
        }
    }
}
