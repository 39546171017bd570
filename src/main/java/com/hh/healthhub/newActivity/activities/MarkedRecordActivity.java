/*
 * Shows the user's marked health records in a sectioned list, with an empty screen and an optional
 * info tip. onCreate injects the presenter and attaches this activity as its view, so results come
 * back through onRecordsLoaded or onNoRecords. It then reads the launch extras and binds the
 * toolbar and views. Records are fetched again on resume and when tag processing finishes, both
 * through refreshAll. Tapping a record opens the record detail screen over the whole local record
 * list, and Back returns to a screen chosen from the launch extras.
 */
package com.hh.healthhub.newActivity.activities;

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
import com.hh.healthhub.healthdata.ui.activity.HealthDataListActivity;
import com.hh.healthhub.myreports.ui.MyReportsActivity;
import com.hh.healthhub.newActivity.fragments.ui.TagProcessDialogFragment;
import com.hh.healthhub.newActivity.views.SectionListView;
import com.hh.healthhub.sharedrecords.activity.SharedByMeFolderDetailsActivity;
import com.hh.healthhub.sharedrecords.activity.SharedWithMeFolderDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import unnamed.ActivityComponent;
import unnamed.ActivityModule;
import unnamed.HealthRecord;
import unnamed.LocalDatabase;
import unnamed.LocalizedStrings;
import unnamed.MarkedRecordAdapter;
import unnamed.MarkedRecordPresenter;
import unnamed.MarkedRecordView;
import unnamed.AppUtils;
import unnamed.SharedPrefs;

public class MarkedRecordActivity extends NewAbstractBaseActivity implements TagProcessDialogFragment.TagProcessListener, MarkedRecordView {

    /**
     * Created on the first non-empty result and reused afterwards; later results only swap its
     * data.
     */
    public MarkedRecordAdapter adapter;
    public SectionListView listView;
    public FrameLayout emptyScreenView;
    public LinearLayout tipsLayout;
    public Toolbar toolbar;
    public TextView toolbarTitle;
    /**
     * Each is -1 when its extra is missing; fromScreen values 1, 2 and 3 select the Back
     * destination in onBackPressed.
     */
    public int fromScreen, categoryId, folderId, position, objectId;
    public boolean isFromNotification;
    /**
     * True only when the launch carried a position, a non-empty recordIds array and a folderId.
     */
    public boolean isFromRecordDetail = false;
    public int[] recordIds;
    /**
     * This activity's own copy of the last non-empty result, read by updateInfoTips.
     */
    public List<HealthRecord> records;
    @Inject
    public MarkedRecordPresenter presenter;

    /**
     * A non-empty result is copied into records after a clear, so repeated loads do not stack
     * duplicates. showRecords gets the presenter's list itself, not the copy.
     */
    @Override
    public void onRecordsLoaded(List<HealthRecord> records) {
        if (!records.isEmpty()) {
            if (this.records == null) {
                this.records = new ArrayList<>();
            }
            this.records.clear();
            this.records.addAll(records);
            showRecords(records);
            updateInfoTips();
        } else {
            onNoRecords();
        }
    }

    /**
     * Used for the first load in onCreate and for every reload through loadRecords; no other
     * method here asks the presenter for data.
     */
    public final void requestMarkedRecords() {
        this.presenter.attachView(this);
    }

    public void readIntentExtras() {
        fromScreen = getIntent().getIntExtra("fromScreen", -1);
        categoryId = getIntent().getIntExtra("categoryId", -1);
        folderId = getIntent().getIntExtra("folderId", -1);
        position = getIntent().getIntExtra("Position", -1);
        recordIds = getIntent().getIntArrayExtra("recordsIdArray");
        objectId = getIntent().getIntExtra("objId", -1);

        // Example: Position 3, recordIds {7, 9, 12} and folderId 4 give true; the same extras with
        // folderId -1 give false.
        if (position != -1 && recordIds != null && recordIds.length > 0 && folderId != -1) {
            isFromRecordDetail = true;
        }

        // A missing extra and an explicit false both leave the flag false.
        if (getIntent().hasExtra("is_from_notification")) {
            isFromNotification = getIntent().getBooleanExtra("is_from_notification", false);
        } else {
            isFromNotification = false;
        }
    }

    /**
     * Besides the toolbar, this binds listView, emptyScreenView and tipsLayout, so it must run
     * before anything shows records, the empty screen or the tip.
     */
    public final void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(LocalizedStrings.getInstance().getString("BOOKMARKS"));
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

        listView = (SectionListView) findViewById(R.id.list_view);
        emptyScreenView = (FrameLayout) findViewById(R.id.empty_screen);
        tipsLayout = (LinearLayout) findViewById(R.id.layout_tips);
        // Forces onPrepareOptionsMenu to run again so the search item gets its localized title.
        invalidateOptionsMenu();
    }

    /**
     * Builds a component for this activity on top of the application component and fills the
     * injected presenter; onCreate calls it before requestMarkedRecords uses that presenter.
     */
    public final void injectDependencies() {
        ActivityComponent
                .builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(((HealthHubApplication) getApplicationContext()).getApplicationComponent())
                .build()
                .inject(this);
    }

    /**
     * The row's tag decides what happens: an untagged row or a section header is ignored, and only
     * a record row continues.
     */
    public void onRecordClicked(AdapterView<?> adapterView, View view, int position, long id) {
        MarkedRecordAdapter.ItemTag itemTag = (MarkedRecordAdapter.ItemTag) view.getTag();

        if (itemTag == null) {
            return;
        }

        if (itemTag instanceof MarkedRecordAdapter.SectionTag) {
            // section headers are not clickable
            return;
        }

        MarkedRecordAdapter.RecordTag recordTag = (MarkedRecordAdapter.RecordTag) itemTag;
        int recordId = recordTag.recordId;

        // The record is looked up again by id; if it is no longer stored locally, a toast is shown
        // and the screen stays open.
        HealthRecord record = LocalDatabase.getInstance(getApplicationContext()).getRecord(recordId);

        if (record == null) {
            AppUtils.showToast(getApplicationContext(),
                    LocalizedStrings.getInstance().getString("REPORT_UNSHARED_DELETE"));
            return;
        }

        // The detail screen gets the ids of all local records, not only marked ones, plus the
        // tapped record's index. Example: ids {4, 8, 15} with record 8 tapped give newPosition 1.
        List<HealthRecord> allRecords = LocalDatabase.getInstance(getApplicationContext()).getAllRecords();
        int[] allRecordIds = new int[allRecords.size()];
        int newPosition = 0;
        for (int i = 0; i < allRecords.size(); i++) {
            allRecordIds[i] = allRecords.get(i).getId();
            if (allRecordIds[i] == record.getId().intValue())
                newPosition = i;
        }
        Intent intentImagePreview = new Intent(getApplicationContext(), HealthDataDetailRecordPageActivity.class);
        intentImagePreview.putExtra("recordsIdArray", allRecordIds);
        intentImagePreview.putExtra("Position", newPosition);
        intentImagePreview.putExtra("objId", record.getId());
        intentImagePreview.putExtra("screenType", 5);
        startActivityForResult(intentImagePreview, 1001);
        // This screen closes once the detail screen is started.
        finish();
    }

    /**
     * Sets the localized title and icon each time, then hides the list.
     */
    public void showEmptyState() {
        ((TextView) emptyScreenView.findViewById(R.id.empty_screen_title)).setText(LocalizedStrings.getInstance().getString("EMPTY_STATE_MARKED_REPORTS"));
        ((ImageView) emptyScreenView.findViewById(R.id.empty_screen_icon)).setImageResource(R.drawable.marked_empty);

        emptyScreenView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }

    /**
     * Asks the presenter for the marked records again; the result arrives in onRecordsLoaded.
     */
    public void loadRecords() {
        requestMarkedRecords();
    }

    /**
     * updateInfoTips here sees the records held before the reload; onRecordsLoaded and onNoRecords
     * run it again for the new result.
     */
    public void refreshAll() {
        loadRecords();
        updateInfoTips();
    }

    /**
     * A null list is ignored and an empty one shows the empty screen. Otherwise the list becomes
     * visible and the adapter is created and bound once, or refilled and notified on later calls.
     */
    public void showRecords(List<HealthRecord> records) {
        if (records == null) {
            return;
        }

        if (records.size() > 0) {
            hideEmptyState();
            if (adapter == null) {
                adapter = new MarkedRecordAdapter(this, records);
                listView.setAdapter(adapter);
            } else {
                adapter.setRecords(records);
                adapter.notifyDataSetChanged();
            }
        } else {
            showEmptyState();
        }
    }

    public void hideEmptyState() {
        emptyScreenView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    public void updateInfoTips() {
        // The tip needs records loaded and non-empty, and the stored preference allowing it.
        boolean showInfoTip = (records != null) && SharedPrefs.shouldShowMarkTips(getApplicationContext()) && (records.size() > 0);
        if (showInfoTip) {
            tipsLayout.setVisibility(View.VISIBLE);
            String title = LocalizedStrings.getInstance().getString("YOUR_MOST_IMPORTANT_MEDICAL_REPORTS");
            String description = LocalizedStrings.getInstance().getString("FIND_MARK_REPORT_ONE_PLACE");
            // Title and description are joined into one highlighted text, which is set as
            // spannable so the styling is kept.
            CharSequence descriptionSpan = AppUtils.buildHighlightedText(this, title, description);

            ((TextView) findViewById(R.id.marked_info_description)).setText(descriptionSpan, TextView.BufferType.SPANNABLE);

            SharedPrefs.setMarkTipsShown(this.getApplicationContext(), false);
        } else {
            tipsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Presenter callback for an empty result: shows the empty screen and checks the tip again.
     */
    @Override
    public void onNoRecords() {
        showEmptyState();
        updateInfoTips();
    }

    @Override
    public void onBackPressed() {
        Intent intent = null;
        if (!isFromRecordDetail && fromScreen == 1 && categoryId != -1) {
            intent = new Intent(MarkedRecordActivity.this, HealthDataListActivity.class);
            intent.putExtra("categoryId", categoryId);
        } else if (!isFromRecordDetail && fromScreen == 2 && folderId != -1) {
            intent = new Intent(MarkedRecordActivity.this, SharedByMeFolderDetailsActivity.class);
            intent.putExtra("folderId", folderId);
        } else if (!isFromRecordDetail && fromScreen == 3 && folderId != -1) {
            intent = new Intent(MarkedRecordActivity.this, SharedWithMeFolderDetailsActivity.class);
            intent.putExtra("folderId", folderId);
        } else if (isFromRecordDetail) {
            // Reopens the detail screen with the extras this screen was launched with;
            // REORDER_TO_FRONT brings an existing instance forward rather than stacking another.
            intent = new Intent(MarkedRecordActivity.this, HealthDataDetailRecordPageActivity.class);
            intent.putExtra("recordsIdArray", recordIds);
            intent.putExtra("Position", position);
            intent.putExtra("objId", objectId);
            intent.putExtra("screenType", fromScreen);
            intent.putExtra("folderId", folderId);
            intent.putExtra("categoryId", categoryId);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        } else if (isFromNotification) {
            intent = new Intent(MarkedRecordActivity.this, MyReportsActivity.class);
            intent.putExtra("is_from_notification", isFromNotification);
        } else {
            super.onBackPressed();
        }
        // Only the custom routes reach this point: the new screen starts, this one finishes, and a
        // fade replaces the default transition.
        if (intent != null) {
            startActivity(intent);
            finish();
            AppUtils.overrideTransition(this, android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marked_record);
        injectDependencies();
        requestMarkedRecords();
        readIntentExtras();
        setupToolbar();
        // Attached after setupToolbar, since listView is unbound before then.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onRecordClicked(parent, view, position, id);
            }
        });

        // Until tags are populated, the dialog runs and onResume skips reloading; onTagsPopulated
        // then reloads.
        if (!SharedPrefs.isTagsPopulated()) {
            showTagProcessDialog();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search_filter, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The search action opens the search screen set up for marked records.
        if (itemId == R.id.action_search_filter) {
            startActivity(SearchFilterActivity.intentForMarkRecords(this));
            return true;
        }
        // Up follows the same routing as hardware Back. Any item, handled or not, returns true.
        if (itemId == android.R.id.home) {
            // Respond to the action bar's Up/Home button
            onBackPressed();
        }

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.action_search_filter).setTitle(LocalizedStrings.getInstance().getString("SEARCH"));
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every return to the screen, so records changed elsewhere show up here.
        if (SharedPrefs.isTagsPopulated()) {
            refreshAll();
        }
    }

    public final void showTagProcessDialog() {
        // This activity is passed as the TagProcessListener that receives onTagsPopulated.
        TagProcessDialogFragment.showTagDialog(this);
    }

    @Override
    public void onTagsPopulated() {
        // reload records from db
        refreshAll();
    }
}
