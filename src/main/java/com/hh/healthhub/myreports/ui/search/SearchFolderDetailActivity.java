/*
 * Shows the contents of one folder opened from search: it reads the folder and an optional filter
 * from the launching intent, asks the injected presenter to load the folder, and hands the
 * resulting items to a SearchFolderDetailFragment. The presenter reports back through the
 * SearchFolderDetailView methods for progress, records, empty state and record opening, and
 * opening a record launches HealthDataDetailRecordPageActivity. A RESULT_OK from that screen
 * reloads the folder, and once any record has been opened, leaving this screen returns RESULT_OK
 * to its own caller.
 */
package com.hh.healthhub.myreports.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.activities.HealthDataDetailRecordPageActivity;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;

import java.util.List;

import javax.inject.Inject;

import unnamed.DaggerFolderDetailComponent;
import unnamed.EmptyStateHelper;
import unnamed.FolderItem;
import androidx.fragment.app.FragmentTransaction;
import unnamed.LocalizedStrings;
import unnamed.LoadingDialog;
import unnamed.ReportFilterModel;
import unnamed.FolderItem;
import unnamed.SearchFolderDetailPresenter;
import unnamed.SearchFolderDetailView;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import unnamed.StringUtils;
import unnamed.FolderDetailModule;
import androidx.activity.result.ActivityResultLauncher;

public class SearchFolderDetailActivity extends NewAbstractBaseActivity implements SearchFolderDetailView, SearchFolderDetailAdapter.SelectionListener {

    /**
     * Set by bindViews and cleared in onDestroy after unbinding.
     */
    public Unbinder unbinder;

    @BindView(R.id.toolbar_title)
    public TextView mToolbarTitle;

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    @BindView(R.id.empty_screen)
    public FrameLayout mEmptyScreen;

    @Inject
    public LoadingDialog progressDialog;

    public FolderItem folder = null;
    public SearchFolderDetailFragment fragment;

    @Inject
    public SearchFolderDetailPresenter presenter;

    /**
     * Registered in a field initializer, so it exists before the activity starts, as the activity
     * result API requires.
     */
    public final ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(
            new StartActivityForResult(),
            result -> onActivityResult(result)
    );

    private void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == RESULT_OK) {
                loadFolderData();
            }
    }

    /**
     * Set once a detail screen has been launched; onBackPressed then finishes with RESULT_OK
     * instead of a plain back.
     */
    public boolean recordOpened = false;

    private void onNavigationClick(View v) {
        onBackPressed();
    }

    /**
     * A null or empty title leaves the current toolbar text in place.
     */
    public final void setToolbarTitle(final String toolbarTitle) {
        if (StringUtils.isNotEmpty(toolbarTitle)) {
            mToolbarTitle.setText(toolbarTitle);
        }
    }

    public final void setupToolbar() {
        // Reads folder, so this must run after loadFolderData has set it.
        setToolbarTitle(folder.getTitle());
        mToolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
        }
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onNavigationClick(view);
            }
        });
    }

    @Override
    public void onItemSelected(FolderItem record) {
        presenter.openRecord(record.getId());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.recordOpened = false;
        setContentView(R.layout.activity_search_folder_detail);
        // The order matters: injection supplies presenter and progressDialog, the fragment is
        // added before loading because showRecords and showEmptyState use it, the view is attached
        // before the presenter loads, and setupToolbar reads the folder that loadFolderData sets.
        injectComponent();
        bindViews();
        addFragment();
        attachPresenter();
        loadFolderData();
        setupToolbar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling after the call keeps a second unbind from running, which would throw
        // IllegalStateException from the binding's null check.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void finishWithResult() {
        // The result is set before finishing so the caller receives RESULT_OK.
        setResult(RESULT_OK);
        this.closeScreen();
    }
    
    public final void attachPresenter() {
        presenter.attachView(this);
    }

    /**
     * Re-reads folder and filter from the intent on every call, including reloads after a detail
     * screen. Requires a "FOLDER" extra, since folder.getFolderId() is dereferenced unconditionally.
     */
    public void loadFolderData() {

        Intent intent = getIntent();

        if (intent != null) {
            if (intent.hasExtra("FOLDER")) {
                folder = (FolderItem) intent.getSerializableExtra("FOLDER");
            }

            if (intent.hasExtra("MyReportFilterModel")) {
                ReportFilterModel filter = (ReportFilterModel) intent.getSerializableExtra("MyReportFilterModel");
                presenter.setFilter(filter);
            }
        }

        presenter.loadFolder(folder.getFolderId(),folder.getParentFolderId());

    }

    public void bindViews() {
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        // Fragment back stack entries are popped first; only with an empty stack does the screen
        // close, reporting RESULT_OK if a record was opened.
        if (fm.getBackStackEntryCount() == 0) {
            if (recordOpened) {
                finishWithResult();
            } else {
                super.onBackPressed();
            }
        } else {
            fm.popBackStack();
        }
    }

    public final void injectComponent() {
        DaggerFolderDetailComponent.builder()
                .folderDetailModule(new FolderDetailModule(this))
                .appComponent(((HealthHubApplication) getApplicationContext()).getAppComponent())
                .build()
                .inject(this);
    }

    public final void addFragment() {

        FragmentManager fragmentManager = getSupportFragmentManager();

        fragment = SearchFolderDetailFragment.newInstance(LocalizedStrings.getInstance().getString("MY_HEALTH_DATA"), -1);

        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(R.id.report_fragment_container, fragment);
        ft.commit();
    }

    @Override
    public void showProgress() {
        // The checks keep a second show or a dismiss of a hidden dialog from happening.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void showRecords( List<FolderItem> filteredRecords) {
        fragment.setItems(filteredRecords);
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public void openRecordDetail(int position, Integer pos) {

        // Builds an id array parallel to the presenter's records and finds the slot whose id
        // equals position, which is also sent as objId; pos is not read. With records [folder, id
        // 12, id 15] and position 15 the ids are {0, 12, 15} and Position is 2; with no match
        // Position stays 0.
        if (this.folder != null && presenter.getRecords() != null && !presenter.getRecords().isEmpty()) {
            int[] ids = new int[presenter.getRecords().size()];
            int selected_position = 0;

            for (int i = 0; i < presenter.getRecords().size(); i++) {

                FolderItem record = (FolderItem) presenter.getRecords().get(i);

                // Folders are skipped; their slot keeps id 0
                if (record.getType() != 1) {
                    ids[i] = record.getId();

                    if (ids[i] == position) {
                        selected_position = i;
                    }
                }
            }

            Intent intent = new Intent(this, HealthDataDetailRecordPageActivity.class);
            intent.putExtra("recordsIdArray", ids);
            intent.putExtra("Position", selected_position);

            intent.putExtra("objId", position);
            intent.putExtra("MyReportFolderId", folder.getFolderId());
            intent.putExtra("screenType", 4);
            resultLauncher.launch(intent);
            // Set after the launch so the later back press reports the change to this screen's
            // caller.
            recordOpened = true;
        }
    }

    @Override
    public void showEmptyState() {
        EmptyStateHelper.showEmptyState(mEmptyScreen, EmptyStateHelper.EmptyStateType.MY_REPORTS);
        // The fragment's old items are cleared as well, so they do not show alongside the empty
        // overlay.
        fragment.clearItems();
    }

    @Override
    public void hideEmptyState() {
        EmptyStateHelper.hideEmptyState(mEmptyScreen);
    }
}
