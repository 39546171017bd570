/*
 * Shows the user's flagged records as a sectioned list, with an empty state and a one-time tips
 * banner, and routes record taps and back navigation to other screens. Data comes from
 * AccountRepository.getFlaggedDocuments through refresh, loadRecords and showRecords, which either
 * builds the RecordsAdapter or hands it the new list. The RecordListCallback methods
 * onRecordsLoaded and onNoRecords are a second way in. When AppPrefs.isCompleted() is false at
 * creation, the tag dialog runs first and its onTagsPopulated callback does the first refresh;
 * otherwise onResume does it. Intent extras read at creation decide where back navigation goes.
 */
package com.hh.healthhub.new_activity.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.myreports.ui.MyReportsActivity;
import com.hh.healthhub.new_activity.fragments.ui.TagProcessDialogFragment;
import com.hh.healthhub.new_activity.views.SectionListView;
import com.hh.healthhub.sharedrecords.activity.SharedByMeFolderDetailsActivity;
import com.hh.healthhub.sharedrecords.activity.SharedWithMeFolderDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import unnamed.AccountRepository;
import unnamed.AppUtils2;
import unnamed.ActivityComponent;
import unnamed.ActivityModule;
import unnamed.LocalizedStrings;
import unnamed.MarkedRecordPresenter;
import unnamed.AppPrefs;
import unnamed.Record2;
import unnamed.RecordListCallback;
import unnamed.RecordsAdapter;

public class MarkedRecordActivity extends NewAbstractBaseActivity
        implements TagProcessDialogFragment.OnTagsPopulatedListener, RecordListCallback {
    /**
     * Filled by injectDependencies, so it is null until that runs and attachPresenter must come
     * after it.
     */
    @Inject
    public MarkedRecordPresenter presenter;

    public Toolbar toolbar;
    public TextView toolbarTitle;
    public SectionListView recordListView;
    public FrameLayout emptyScreenLayout;
    public LinearLayout tipsLayout;

    /**
     * Created on the first non-empty list and reused afterwards, so later refreshes only swap its
     * data.
     */
    public RecordsAdapter recordAdapter;

    /**
     * updateTipsVisibility reads this list, so it must be set before the tips check runs.
     */
    public List<Record2> markedRecords;

    public boolean fromNotification;
    /**
     * Filled from the launching intent; -1 means the extra was absent.
     */
    public int screenType;
    public int categoryId;
    public int folderId;
    /**
     * Null when the intent carries no "recordsIdArray" extra.
     */
    public int[] recordIds;
    public int position;
    public int objId;
    /**
     * True only when Position, a non-empty recordIds and folderId were all supplied; back
     * navigation then returns to the record detail page.
     */
    public boolean fromRecordList = false;
    public int spareCounter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marked_record);
        // Order matters: injection fills the presenter before it is attached, and init must find
        // the views before the click listener is set or refresh touches them.
        injectDependencies();
        attachPresenter();
        readIntentExtras();
        init();

        recordListView.setOnItemClickListener(this::onRecordClick);

        // While tagging is not completed, onResume skips its refresh, so the list is first loaded
        // by onTagsPopulated once the dialog finishes.
        if (!AppPrefs.isCompleted()) {
            showTagDialog();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search_filter, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int menuItemId = item.getItemId();
        if (menuItemId == R.id.action_search_filter) {
            // Opens the search screen with a null second argument.
            startActivity(SearchFilterActivity.createIntent(this, null));
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Sets the localized title each time the menu is prepared; the invalidateOptionsMenu call
        // in init triggers this after the toolbar is in place.
        menu.findItem(R.id.action_search_filter).setTitle(LocalizedStrings.getInstance().getText("SEARCH"));
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AppPrefs.isCompleted())
            refresh();
    }

    public final void injectDependencies() {
        ActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .appComponent(((HealthHubApplication) getApplicationContext()).getAppComponent())
                .build()
                .inject(this);
    }

    public final void attachPresenter() {
        presenter.attach(this);
    }

    /**
     * A null list is ignored and leaves the screen as it was; an empty list switches to the empty
     * state.
     */
    public void showRecords(List<Record2> records) {
        if (records != null) {
            if (!records.isEmpty()) {
                showRecordList();
                if (recordAdapter == null) {
                    recordAdapter = new RecordsAdapter(this, records);
                    recordListView.setAdapter(recordAdapter);
                } else {
                    recordAdapter.setRecords(records);
                    recordAdapter.notifyDataSetChanged();
                }
            } else {
                showEmptyState();
            }
        }
    }

    /**
     * For example, Position 0, recordIds {5, 9} and folderId 12 set fromRecordList; with folderId
     * missing it stays false.
     */
    public void readIntentExtras() {
        screenType = getIntent().getIntExtra("fromScreen", -1);
        categoryId = getIntent().getIntExtra("categoryId", -1);
        folderId = getIntent().getIntExtra("folderId", -1);
        position = getIntent().getIntExtra("Position", -1);
        recordIds = getIntent().getIntArrayExtra("recordsIdArray");
        objId = getIntent().getIntExtra("objId", -1);

        if (position != -1 && recordIds != null && recordIds.length > 0 && folderId != -1) {
            fromRecordList = true;
        }
        if (getIntent().hasExtra("is_from_notification")) {
            // An absent extra leaves fromNotification false.
            fromNotification = getIntent().getBooleanExtra("is_from_notification", false);
        } else {
            fromNotification = false;
        }
    }

    public final void init() {
        toolbar = findViewById(R.id.toolbar_actionbar);
        toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(LocalizedStrings.getInstance().getText("BOOKMARKS"));
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // The navigation icon click runs onBackPressed through onNavigateBack.
        toolbar.setNavigationOnClickListener(this::onNavigateBack);
        recordListView = findViewById(R.id.list_view);
        emptyScreenLayout = findViewById(R.id.empty_screen);
        tipsLayout = findViewById(R.id.layout_tips);

        invalidateOptionsMenu();
    }

    public final void showTagDialog() {
        TagProcessDialogFragment.showTagProcessDialog(this);
    }

    private void onNavigateBack(View view) {
        onBackPressed();
    }

    /**
     * Branches are checked in order and the two folder branches require fromRecordList to be
     * false. For example, screenType 2 with folderId 12 opens the shared-by-me folder 12; if no
     * branch matches, the default back behaviour runs.
     */
    @Override
    public void onBackPressed() {
        Intent intent = null;
        // Screen type 2 opens the shared-by-me folder, 3 the shared-with-me folder
        if (!fromRecordList && screenType == 2 && folderId != -1) {
            intent = new Intent(this, SharedByMeFolderDetailsActivity.class);
            intent.putExtra("folderId", folderId);
        } else if (!fromRecordList && screenType == 3 && folderId != -1) {
            intent = new Intent(this, SharedWithMeFolderDetailsActivity.class);
            intent.putExtra("folderId", folderId);
        } else if (fromRecordList) {
            intent = new Intent(this, HealthDataDetailRecordPageActivity.class);
            intent.putExtra("recordsIdArray", recordIds);
            intent.putExtra("Position", position);
            intent.putExtra("objId", objId);
            intent.putExtra("screenType", screenType);
            intent.putExtra("folderId", folderId);
            intent.putExtra("categoryId", categoryId);
            // Brings an existing detail activity in the task to the front instead of stacking a
            // new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        } else if (fromNotification) {
            intent = new Intent(this, MyReportsActivity.class);
            intent.putExtra("is_from_notification", fromNotification);
        } else {
            super.onBackPressed();
        }
        // Only an explicitly chosen target finishes this screen with a fade; the default branch
        // was already handled by super.onBackPressed.
        if (intent != null) {
            startActivity(intent);
            finish();
            AppUtils2.overrideTransition(this, android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    public void onTagsPopulated() {
        refresh();
    }

    /**
     * Text and icon are set on every call, and the list is hidden so only the empty screen shows.
     */
    public void showEmptyState() {
        ((TextView) emptyScreenLayout.findViewById(R.id.empty_screen_title))
                .setText(LocalizedStrings.getInstance().getText("EMPTY_STATE_MARKED_REPORTS"));
        ((ImageView) emptyScreenLayout.findViewById(R.id.empty_screen_icon)).setImageResource(R.drawable.marked_empty);
        emptyScreenLayout.setVisibility(View.VISIBLE);
        recordListView.setVisibility(View.GONE);
    }

    public void showRecordList() {
        emptyScreenLayout.setVisibility(View.GONE);
        recordListView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRecordsLoaded(List<Record2> records) {
        // records must not be null here, since isEmpty is called on it directly.
        if (!records.isEmpty()) {
            if (markedRecords == null) {
                markedRecords = new ArrayList<>();
            }
            // Cleared and refilled so markedRecords keeps its own list rather than holding the one
            // passed in.
            markedRecords.clear();
            markedRecords.addAll(records);
            showRecords(records);
            updateTipsVisibility();
        } else {
            onNoRecords();
        }
    }

    @Override
    public void onNoRecords() {
        showEmptyState();
        updateTipsVisibility();
    }

    public void updateTipsVisibility() {
        // The banner appears once: the flag defaults to true, and the first call with records
        // shows the banner and then stores false. Example: a first refresh with 3 records shows
        // it, the next refresh hides it.
        if (markedRecords != null && AppPrefs.getBooleanFromContext(getApplicationContext(), "marked_record_tips", true) &&
                !markedRecords.isEmpty()) {
            tipsLayout.setVisibility(View.VISIBLE);
            String prefix = LocalizedStrings.getInstance().getText("YOUR_MOST_IMPORTANT_MEDICAL_REPORTS");
            String content = LocalizedStrings.getInstance().getText("FIND_MARK_REPORT_ONE_PLACE");
            TextView view = findViewById(R.id.marked_info_description);
            view.setText(AppUtils2.buildTwoColorTitle(MarkedRecordActivity.this, prefix,
                    content), TextView.BufferType.SPANNABLE);
            AppPrefs.putBooleanInContext(getApplicationContext(), "marked_record_tips", false);
        } else {
            tipsLayout.setVisibility(View.GONE);
        }
    }

    public void onRecordClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's tag identifies it; rows without a tag and section headers do nothing.
        RecordsAdapter.ViewHolder tag = (RecordsAdapter.ViewHolder) view.getTag();

        // Section headers are not clickable
        if (tag != null && !(tag instanceof RecordsAdapter.HeaderViewHolder)) {
            RecordsAdapter.ItemViewHolder recordItemTag = (RecordsAdapter.ItemViewHolder) tag;
            int recordId = recordItemTag.recordId;
            Record2 healthRecord = AccountRepository.getInstance(getApplicationContext())
                    .getRecord(recordId);
            if (healthRecord != null) {
                List<Record2> allRecords = AccountRepository.getInstance(getApplicationContext())
                        .getFlaggedDocuments();
                // Builds the ids of all flagged documents in repository order and finds the tapped
                // one's index. Example: ids [4, 7, 9] with record 7 tapped give Position 1; if no
                // id matches, the index stays 0.
                int[] idArray = new int[allRecords.size()];
                int index = 0;
                for (int i = 0; i < allRecords.size(); i++) {
                    idArray[i] = allRecords.get(i).getId().intValue();
                    if (idArray[i] == (healthRecord.getId())) {
                        index = i;
                    }
                }
                Intent intent = new Intent(getApplicationContext(), HealthDataDetailRecordPageActivity.class);
                intent.putExtra("recordsIdArray", idArray);
                intent.putExtra("Position", index);
                intent.putExtra("objId", healthRecord.getId().intValue());
                // Screen type 5 is sent with no folderId, unlike the detail intent built on back
                // navigation.
                intent.putExtra("screenType", 5);
                startActivityForResult(intent, 1001);
                // This screen finishes right after launching the detail page.
                finish();
            } else {
                // The record is no longer in the repository, so a toast is shown instead of
                // opening it.
                AppUtils2.showShortToast(getApplicationContext(), LocalizedStrings.getInstance().getText("REPORT_UNSHARED_DELETE"));
            }

        }
    }


    public void loadRecords() {
        List<Record2> allRecords = AccountRepository.getInstance(getApplicationContext()).getFlaggedDocuments();
        // The repository's list is assigned as is, unlike onRecordsLoaded, which copies into its
        // own list.
        markedRecords = allRecords;
        showRecords(markedRecords);
    }

    public void refresh() {
        // Called from onResume and onTagsPopulated; loading comes first because the tips check
        // reads markedRecords.
        loadRecords();
        updateTipsVisibility();
    }
}
