/*
 * Shows the properties of one report or folder passed in the intent: type, location, dates,
 * category, description, creator and the users it is shared with. A Dagger-built presenter does
 * the loading and calls back through the ReportDetailsView methods here, such as
 * showReportDetails, showSharedWith and onReportUpdated. onCreate fixes the order: views are
 * bound, dependencies injected, the presenter attached and the intent read, and toolbar and view
 * setup run before loadReport starts the presenter. Unsharing runs from the shared-with list's
 * remove click to the presenter, and from the confirmUnshare dialog back to
 * presenter.unshareReport.
 */
package com.hh.healthhub.myreports.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;
import com.hh.healthhub.new_activity.views.UbuntuBoldTextView;
import com.hh.healthhub.new_activity.views.UbuntuLightTextView;
import com.hh.healthhub.new_activity.views.UbuntuMediumTextView;
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView;

import java.util.List;

import javax.inject.Inject;

import unnamed.AppUtils2;
import unnamed.Analytics;
import unnamed.DeviceUtils;
import unnamed.ConfirmDialog;
import unnamed.CategoryManager;
import unnamed.AppMapping;
import unnamed.HealthDateFormatter;
import unnamed.DateUtils3;

import unnamed.ActivityCallback;
import unnamed.FolderItem;
import unnamed.LoadingDialog;
import unnamed.LocalizedStrings;
import unnamed.ReportComponent;
import unnamed.ReportDetailsPresenter;
import unnamed.ReportDetailsView;
import unnamed.ReportModule;
import unnamed.SharedUser;
import unnamed.StringUtils;

public class ReportDetailsActivity extends NewAbstractBaseActivity
        implements ReportDetailsView, SharedWithAdapter.OnRemoveListener {

    /**
     * The report is sent as a Serializable extra, which readIntent reads back with
     * getSerializableExtra.
     */
    public static void start(Activity activity, FolderItem report, String folderName) {
        Intent intent = new Intent(activity, ReportDetailsActivity.class);
        intent.putExtra("intent_report_details", report);
        intent.putExtra("folder_name", folderName);
        activity.startActivity(intent);
    }

    @Inject
    public ReportDetailsPresenter presenter;

    @BindView(R.id.toolbar_actionbar)
    public Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    public UbuntuRegularTextView mToolbarTitle;
    @BindView(R.id.toolbar_sub_title)
    public UbuntuRegularTextView mToolbarSubTitle;
    @BindView(R.id.rv_shared_with)
    public RecyclerView rvSharedWith;
    @BindView(R.id.type_view)
    public TextView reportTypeLabel;
    @BindView(R.id.location_view)
    public TextView reportLocationLabel;
    @BindView(R.id.created_view)
    public TextView reportCreatedDateLabel;
    @BindView(R.id.modified_view)
    public TextView reportModifiedDateLabel;
    @BindView(R.id.report_type)
    public UbuntuLightTextView reportType;
    @BindView(R.id.report_location)
    public UbuntuLightTextView reportLocation;
    @BindView(R.id.report_created)
    public UbuntuLightTextView reportCreatedDate;
    @BindView(R.id.report_modified)
    public UbuntuLightTextView reportModifiedDate;
    @BindView(R.id.category_view)
    public UbuntuMediumTextView categoryTitle;
    @BindView(R.id.report_category)
    public UbuntuLightTextView reportCategory;
    @BindView(R.id.rl_description)
    public RelativeLayout rlDescription;
    @BindView(R.id.description)
    public UbuntuLightTextView description;
    @BindView(R.id.description_text)
    public TextView descriptionLabel;
    @BindView(R.id.profile_img)
    public UbuntuBoldTextView createdByProfile;
    @BindView(R.id.location_img)
    public ImageView locationImageView;
    @BindView(R.id.creator_name)
    public UbuntuMediumTextView creatorName;
    @BindView(R.id.shared_with_text)
    public TextView sharedWithTextView;
    @BindView(R.id.rl_creation)
    public RelativeLayout rlCreatedBy;
    @BindView(R.id.created_by)
    public TextView createdBy;
    @BindView(R.id.description_divider)
    public View layoutCreatedByLineDivider;
    @BindView(R.id.category_divider)
    public View categoryDivider;

    /**
     * Name of the folder that holds the report; bindLocation shows it for reports inside a folder.
     */
    public String folderName;
    /**
     * The item from the intent. It drives the title, the type checks, the dates in onReportUpdated
     * and unsharing.
     */
    public FolderItem report;
    /**
     * The fuller copy that the presenter delivers through showReportDetails; it stays null until
     * then.
     */
    public FolderItem detailedReport;
    public SharedWithAdapter sharedWithAdapter;
    public LoadingDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_report_detail);
        ButterKnife.bind(this);

        // Injection has to come before attachPresenter, because presenter is null until inject
        // fills it.
        injectDependencies();
        attachPresenter();

        // readIntent must run before setupToolbar, which reads the report's name; a missing report
        // extra leaves report null, and setupToolbar then throws NullPointerException. setupViews
        // must run before loadReport so that the progress dialog and the shared-with adapter exist
        // when the presenter calls back.
        readIntent();
        setupToolbar();
        setupViews();
        loadReport(this.report);
    }

    public final void attachPresenter() {
        this.presenter.attachView(this);
    }

    public final void injectDependencies() {
        // Builds a component from a ReportModule for this activity and the application's app
        // component, then injects the presenter field. The application context has to be a
        // HealthHubApplication.
        ReportComponent.builder()
                .reportModule(new ReportModule(this))
                .appComponent(((HealthHubApplication) this.getApplicationContext()).getAppComponent())
                .build()
                .inject(this);
    }

    /**
     * Read incoming intent
     */
    public final void readIntent() {
        Intent intent = this.getIntent();
        this.report = (FolderItem) intent.getSerializableExtra("intent_report_details");
        this.folderName = intent.getStringExtra("folder_name");
    }

    public final void loadReport(FolderItem report) {
        this.presenter.loadReport(report);
    }

    //region View

    public final void setupToolbar() {
        // A name that StringUtils treats as empty shows the untitled string.
        if (StringUtils.isNotEmpty(this.report.getName())) {
            this.mToolbarTitle.setText(this.report.getName());
        } else {
            this.mToolbarTitle.setText(this.getResources().getString(R.string.untitled));
        }
        this.mToolbarSubTitle.setVisibility(View.GONE);
        // The navigation icon works as back: its click calls onBackPressed.
        this.mToolbar.setNavigationIcon(R.drawable.clear_white);
        this.setSupportActionBar(this.mToolbar);
        // getSupportActionBar is non-null here because setSupportActionBar has just installed the
        // toolbar.
        this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        this.getSupportActionBar().setDisplayShowTitleEnabled(true);

        this.mToolbar.setNavigationOnClickListener(this::onNavigationClick);
    }

    private void onNavigationClick(View view) {
        this.onBackPressed();
    }

    public final void setupViews() {
        this.progressDialog = new LoadingDialog(this);

        // The labels come from LocalizedStrings by key, not from Android string resources.
        this.reportTypeLabel.setText(LocalizedStrings.getInstance().getString("TYPE"));
        this.reportLocationLabel.setText(LocalizedStrings.getInstance().getString("FOLDER"));
        this.reportCreatedDateLabel.setText(LocalizedStrings.getInstance().getString("CREATED"));
        this.reportModifiedDateLabel.setText(LocalizedStrings.getInstance().getString("MODIFIED"));
        this.categoryTitle.setText(LocalizedStrings.getInstance().getString("CATEGORY"));

        this.createdBy.setText(LocalizedStrings.getInstance().getString("SOURCE"));
        this.descriptionLabel.setText(LocalizedStrings.getInstance().getString("DESCRIPTION"));
        this.sharedWithTextView.setText(LocalizedStrings.getInstance().getString("SHARED_WITH"));

        // A vertical, non-reversed list of shared users. The adapter is built with this activity,
        // which implements SharedWithAdapter.OnRemoveListener.
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        this.rvSharedWith.setLayoutManager(llm);
        this.sharedWithAdapter = new SharedWithAdapter(this);
        this.rvSharedWith.setAdapter(this.sharedWithAdapter);
    }

    @Override
    public void showConnectivityError() {
        AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
    }

    @Override
    public void showProgress() {
        // The null checks let these calls arrive before setupViews has created the dialog.
        if (this.progressDialog != null) {
            this.progressDialog.show();
        }
    }

    @Override
    public void dismissProgress() {
        // Dismisses the dialog only when it is showing.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    @Override
    public void onReportUpdated(FolderItem report) {
        if (this.report != null) {
            // Type 1 is treated as a folder: the type label reads FOLDER, and the category and
            // description rows are hidden.
            if (this.report.getType() == 1) {
                this.reportType.setText(LocalizedStrings.getInstance().getString("FOLDER"));
                this.categoryTitle.setVisibility(View.GONE);
                this.reportCategory.setVisibility(View.GONE);
                this.rlDescription.setVisibility(View.GONE);
            }

            // onReportUpdated passes -1 to bindCategory. Unless the category registry maps -1 to
            // an entry with a non-empty localized title, the category rows are hidden. The dates
            // shown come from the intent report.
            this.bindCreator(this.detailedReport);
            this.bindLocation();
            this.bindDates(this.report);
            this.bindCategory(-1);
            this.updateSharedWithVisibility();
        }
    }

    @Override
    public void showReportDetails(FolderItem report) {
        // Stored before the null check, so a null result clears any earlier details but leaves the
        // views as they were.
        this.detailedReport = report;

        if (this.detailedReport != null) {
            // The type label follows the intent report's type, not the detailed one: type 1 reads
            // FOLDER, and any other type reads REPORT.
            if (this.report.getType() == 1) {
                this.reportType.setText(LocalizedStrings.getInstance().getString("FOLDER"));
            } else {
                this.reportType.setText(LocalizedStrings.getInstance().getString("REPORT"));
            }

            // The description row shows only for a non-empty description. An empty one hides the
            // row, so a later empty description hides an earlier one.
            if (StringUtils.isNotEmpty(report.getDescription())) {
                this.description.setText(report.getDescription());
                this.rlDescription.setVisibility(View.VISIBLE);
            } else {
                this.rlDescription.setVisibility(View.GONE);
            }
            this.bindDetailDates(report);
            this.bindCategory(report.getCategoryId());
            this.bindCreator(report);
            this.bindLocation();
            this.updateSharedWithVisibility();
        }
    }

    @Override
    public void showError(String message) {
        // A message that StringUtils treats as empty falls back to the generic connectivity error.
        if (StringUtils.isNotEmpty(message)) {
            AppUtils2.showShortToast(this, message);
        } else {
            AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
        }
    }

    @Override
    public boolean isNetworkAvailable() {
        return AppUtils2.isNetworkAvailable(this);
    }

    @Override
    public void showSharedWith(List<SharedUser> list) {
        // Replaces the adapter's list without touching visibility; updateSharedWithVisibility
        // shows or hides the section.
        this.sharedWithAdapter.updateList(list);
    }

    @Override
    public void updateSharedWithVisibility() {
        if (this.sharedWithAdapter != null) {
            // An empty list hides both the header and the list; a single item is enough to show
            // both.
            if (this.sharedWithAdapter.getItemCount() <= 0) {
                this.sharedWithTextView.setVisibility(View.GONE);
                this.rvSharedWith.setVisibility(View.GONE);
            } else {
                this.sharedWithTextView.setVisibility(View.VISIBLE);
                this.rvSharedWith.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onUnshareSuccess() {
        String message = LocalizedStrings.getInstance().getString("SUCCESS_REPORTS_UNSHARED");

        AppUtils2.showShortToast(this, message);
    }

    @Override
    public void onRemoveClick(SharedUser sharedWithItem) {
        // Remove clicks from the shared-with list are passed to the presenter.
        this.presenter.removeSharedUser(sharedWithItem);
    }

    @Override
    public void confirmUnshare(final SharedUser sharedWithItem) {
        // Only the positive button acts: it unshares the given user from the intent report. The
        // other callbacks are empty.
        ConfirmDialog.show(this, new ActivityCallback() {
            @Override
            public void onPositiveClick() {
                presenter.unshareReport(sharedWithItem, report);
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

        }, 4);
    }

    public final void bindCreator(FolderItem report) {
        // The name comes from this.report. A name that StringUtils treats as empty becomes the
        // by_me string, and the profile badge shows AppUtils2's initials of whichever name is
        // used.
        String owner = this.report.getCreatorName();

        if (!StringUtils.isNotEmpty(owner)) {
            owner = this.getString(R.string.by_me);
        }
        this.creatorName.setText(owner);
        this.createdByProfile.setText(AppUtils2.getInitials(owner));
    }

    public final void bindLocation() {
        if (this.report != null) {
            // Example: a folder id of 0 or below shows MY_REPORTS. Id 5 with folderName set shows
            // that name, and id 5 with an empty folderName shows blank text.
            if (this.report.getFolderId() <= 0) {
                this.reportLocation.setText(LocalizedStrings.getInstance().getString("MY_REPORTS"));
            } else if (StringUtils.isNotEmpty(this.folderName)) {
                this.reportLocation.setText(String.valueOf(this.folderName));
            } else {
                this.reportLocation.setText("");
            }
        }
    }

    public final void bindCategory(int categoryId) {
        // Folders (type 1) never show a category. This method only hides the category rows and
        // never makes them visible again.
        if (this.report != null && this.report.getType() == 1) {
            this.reportCategory.setVisibility(View.GONE);
            this.categoryTitle.setVisibility(View.GONE);
        } else {
            AppMapping categoryItem = CategoryManager.registry.getCategory(categoryId);

            // A missing category, or a category whose localized title is empty, hides both the
            // title and the value rows.
            if (categoryItem != null && StringUtils.isNotEmpty(LocalizedStrings.getInstance().getString(categoryItem.getTitleKey()))) {
                this.reportCategory.setText(String.valueOf(LocalizedStrings.getInstance().getString(categoryItem.getTitleKey())));
            } else {
                this.reportCategory.setVisibility(View.GONE);
                this.categoryTitle.setVisibility(View.GONE);
            }
        }
    }

    public final void bindDates(FolderItem report) {
        if (report != null) {
            // Both dates use HealthDateFormatter's day-month-year pattern. A null report leaves
            // the date texts unchanged.
            this.reportCreatedDate.setText(DateUtils3.format(report.getCreatedDate(), HealthDateFormatter.getInstance().dayMonthYearFormat));
            this.reportModifiedDate.setText(DateUtils3.format(report.getModifiedDate(), HealthDateFormatter.getInstance().dayMonthYearFormat));
        }
    }

    public final void bindDetailDates(FolderItem report) {
        if (report != null) {
            this.reportCreatedDate.setText(DateUtils3.format(report.getCreatedDate(), HealthDateFormatter.getInstance().dayMonthYearFormat));
            this.reportModifiedDate.setText(DateUtils3.format(report.getModifiedDate(), HealthDateFormatter.getInstance().dayMonthYearFormat));
        }
    }

    //endregion
}
