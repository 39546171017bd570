/*
 * A grid of health records that shows pending PDF uploads first and then records, both held in one
 * mixed items list that backs the adapter. When scrolling reaches the end while recordCount is
 * larger than the loaded records, it appends a loading placeholder and asks loadMoreListener for
 * the next page; loadingMore blocks repeated requests. Tapping a failed upload queues it again
 * with PDFUploader. Tapping a record opens HealthDataDetailRecordPageActivity with the ids of all
 * loaded records, or removes the entry if the record no longer exists. screenType picks which
 * analytics event is logged, which id goes with the intent, and whether the host activity
 * finishes.
 */
package com.hh.healthhub.new_activity.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.new_activity.activities.HealthDataDetailRecordPageActivity;
import com.hh.healthhub.new_activity.views.fab.FloatingActionsMenu;
import com.hh.healthhub.pdf.PDFUploader;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.HealthHubAnalytics;
import unnamed.AppUtils2;
import unnamed.AccountRepository;
import unnamed.Analytics;
import unnamed.Analytics2;
import unnamed.AppLogger;
import unnamed.AppUtils;
import unnamed.CategoryManager;
import unnamed.AppMapping;
import unnamed.ImageListItem;
import unnamed.ImageLoaderHelper;
import unnamed.ListItem;
import unnamed.LoadingItem;
import unnamed.LocalizedStrings;
import unnamed.PdfUploadStatus;
import unnamed.Record2;
import unnamed.RecordListAdapter;
import unnamed.StringConstants2;
import unnamed.ToolBarController;
import androidx.fragment.app.FragmentActivity;

public class RecordContainer extends GridView implements AdapterView.OnItemClickListener {

    /**
     * Always shows the items list; positions in the grid are indexes into items.
     */
    public final RecordListAdapter containerAdaptor = new RecordListAdapter();

    /**
     * Only the record entries, in display order; used for the page check and for the id array sent
     * to the detail page.
     */
    public final List<ImageListItem> records = new ArrayList<>();

    public final List<PdfUploadStatus> pendingUploads = new ArrayList<>();

    public Boolean actionMode = false;

    /**
     * Pending uploads followed by records, plus the loading placeholder while a page is being
     * fetched.
     */
    public final ArrayList<Object> items = new ArrayList<>();

    public Context hostContext = null;

    /**
     * The values seen here: 1 is a category (logs "Record Viewed"), 2 logs "Shared By Me Record
     * Viewed", 3 logs "Shared With Me Record Viewed", and 7 sends a folder id and keeps the host
     * activity open.
     */
    public int screenType;

    public int categoryId;

    /**
     * Total number of records available, not the number loaded. It is compared with the number
     * of loaded records to decide whether another page exists.
     */
    public int recordCount = 0;

    public int folderId;

    /**
     * True from the moment a page is requested; cleared here only by uploadRecord and by removing
     * a vanished record.
     */
    public boolean loadingMore = false;

    /**
     * The one loading row appended to items when a page is requested.
     */
    public final LoadingItem pageHolder = new LoadingItem();

    public LoadMoreListener loadMoreListener = null;


    public ToolBarController userToolBarView;

    public interface LoadMoreListener {
        void onLoadMore();
    }


    public FloatingActionsMenu floatingActionButton;


    public RecordContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.hostContext = context;
        setupGrid();
    }

    public final void setupGrid() {
        setOnItemClickListener(this);
        setAdapter(containerAdaptor);
        // PauseOnScrollListener pauses the image loader during scrolling and flinging; the
        // subclass adds paging.
        setOnScrollListener(new LoadMoreScrollListener(ImageLoaderHelper.getImageLoader(getContext()), true, true));
    }

    public class LoadMoreScrollListener extends PauseOnScrollListener {

        public LoadMoreScrollListener(ImageLoader imageLoader, boolean pauseOnScroll, boolean pauseOnFling) {
            super(imageLoader, pauseOnScroll, pauseOnFling);
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            if (getAdapter() == null) {
                return;
            } else if (getAdapter().getCount() == 0) {
                return;
            } else {

                // Example: totalItemCount 20, firstVisibleItem 14 and visibleItemCount 6 reach the
                // end (20 >= 20); with recordCount 50 and 18 loaded records, a page is requested
                // unless one is already loading.
                if (firstVisibleItem + visibleItemCount >= totalItemCount
                        && recordCount > records.size()
                        && !loadingMore) {

                    // Without a listener nothing is appended and loadingMore stays false, so the
                    // check repeats on each scroll.
                    if (loadMoreListener != null) {
                        items.add(pageHolder);
                        containerAdaptor.setItems(items);
                        loadMoreListener.onLoadMore();
                        // Set after onLoadMore returns, so the request is already made by the time
                        // the flag is set.
                        loadingMore = true;
                    }

                }

            }
        }
    }

    /**
     * Category views include the category name only when CategoryManager knows the id; the id is
     * always sent. Screen type 1 with category -1 logs nothing.
     */
    public final void trackScreenView() {
        if (getScreenType() == 2) {
            trackAction("Shared By Me Record Viewed");
        } else if (getScreenType() == 3) {
            trackAction("Shared With Me Record Viewed");
        } else if (getScreenType() == 1 && categoryId != -1) {
            HashMap<String, Object> recordEventMap = new HashMap<>();
            AppMapping appCategory = CategoryManager.registry.getCategory(categoryId);
            if (appCategory != null) {
                String suffix = appCategory.getName();
                recordEventMap.put(StringConstants2.CATEGORY_NAME, suffix);
            }
            recordEventMap.put(StringConstants2.CATEGORY_ID, categoryId);
            trackEvent("Record Viewed", recordEventMap);
        }
    }

    public final void uploadRecord(PdfUploadStatus uploadStatus) {
        Intent intent = new Intent(hostContext, PDFUploader.class);
        intent.putExtra("PDF_ID", uploadStatus.getId());
        // The share state is set to 0 before the upload is queued, and the grid is redrawn so the
        // row shows the change.
        AccountRepository.getCurrentInstance().updateShareState(uploadStatus.getId(), 0);
        PDFUploader.queueUpload(HealthHubApplication.getAppContext(), intent);
        containerAdaptor.notifyDataSetChanged();
        loadingMore = false;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the mixed items list, so uploads and records are told apart by type
        // before casting.
        ListItem listItem = (ListItem) items.get(position);
        if (listItem.getType().equals("PBO")) {
            PdfUploadStatus uploadStatus = (PdfUploadStatus) items.get(position);
            // Only status 1 can be retried; taps on uploads with other statuses do nothing. The
            // analytics event is recorded whether or not the device is online.
            if (uploadStatus.getStatusId().intValue() == 1) {
                if (AppUtils2.isNetworkAvailable(hostContext)) {
                    Analytics2.logEvent("Upload Record Retry Clicked", null, 0L);
                    uploadRecord(uploadStatus);
                } else {
                    AppUtils2.showShortToast(hostContext, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
                }
                HealthHubAnalytics.getInstance().recordNamedEvent("Upload Record Retry Clicked");
            }

        } else if (listItem.getType().equals("RBO")) {
            ImageListItem imageListItem = (ImageListItem) items.get(position);
            // The record is looked up again, because it may have been deleted since the grid was
            // filled.
            Record2 objScan = AccountRepository.getInstance(getContext()).getDocumentById(imageListItem.getRecordId());
            if (objScan == null) {
                Toast.makeText(getContext(), LocalizedStrings.getInstance().getString("RECORD_NO_LONGER_AVAILABLE"),
                        Toast.LENGTH_SHORT).show();
                // Remove object
                records.remove(imageListItem);
                // Shared screens (2 and 3) also refresh the toolbar after the removal; every
                // branch lowers recordCount so the paging check stays in step.
                if (getScreenType() == 2) {
                    recordCount--;
                    items.remove(position);
                    containerAdaptor.notifyDataSetChanged();
                    loadingMore = false;
                    if (userToolBarView != null) {
                        userToolBarView.refresh();
                    }
                } else if (getScreenType() == 3) {
                    recordCount--;
                    items.remove(position);
                    containerAdaptor.notifyDataSetChanged();
                    loadingMore = false;
                    if (userToolBarView != null) {
                        userToolBarView.refresh();
                    }
                } else {
                    recordCount--;
                    items.remove(position);
                    containerAdaptor.notifyDataSetChanged();
                    loadingMore = false;
                }

                // With nothing left to show, the shared-with-me screen goes back and any other
                // screen finishes its activity.
                if (items.isEmpty()) {
                    try {
                        if (getScreenType() == 3) {
                            ((Activity) getContext()).onBackPressed();
                        } else {
                            ((Activity) getContext()).finish();
                        }
                    } catch (Exception e) {
                        AppLogger.debug(e.getMessage());
                    }
                }
                return;
            }

            // Records with status 4 do not open the detail page; the tap is ignored.
            if (imageListItem.getRecord().getStatusId().intValue() != 4) {
                // Scan id list
                int recordIndex = 0;
                // The array is sized by records. Deleted records are skipped, but their slots stay
                // 0, so each index still matches records. recordIndex stays 0 when the id is not found.
                int[] recordsId = new int[records.size()];
                // Example: records with ids 5, 7 (deleted) and 9, clicking id 9, give recordsId
                // [5, 0, 9] and Position 2.
                for (int i = 0; i < records.size(); i++) {
                    Record2 record = records.get(i).getRecord();
                    if (record.isDeleted()) {
                        continue;
                    }
                    recordsId[i] = record.getId().intValue();
                    if (recordsId[i] == imageListItem.getRecordId()) {
                        recordIndex = i;
                    }
                }

                // Start scan detail page activity
                final Intent intent = new Intent(getContext(), HealthDataDetailRecordPageActivity.class);
                intent.putExtra("recordsIdArray", recordsId);
                intent.putExtra("Position", recordIndex);
                intent.putExtra("objId", imageListItem.getRecordId());


                intent.putExtra("screenType", getScreenType());
                intent.putExtra("gridFirstPosition", position);
                // Folder screens send the folder id and category screens the category id, so the
                // detail page can reload the same set.
                if (getScreenType() == 2 || getScreenType() == 3 || getScreenType() == 7) {
                    intent.putExtra("folderId", getFolderId());
                } else if (getScreenType() == 1) {
                    intent.putExtra("categoryId", getCategoryId());
                }


                trackScreenView();

                getContext().startActivity(intent);
                // The host must be a FragmentActivity or this cast throws.
                AppUtils2.overrideTransition(((FragmentActivity) getContext()),
                        android.R.anim.fade_in, android.R.anim.fade_out);
                // Except for screen type 7, the grid's activity is finished so the detail page
                // replaces it.
                if (getScreenType() != 7) {
                    try {
                        ((Activity) getContext()).finish();
                    } catch (Exception e) {
                        AppLogger.debug(e.getMessage());
                    }
                }
            }
        }
    }

    /**
     * Thin wrappers over HealthHubAnalytics used by trackScreenView.
     */
    public final void trackEvent(String sharedbyMe, HashMap<String, Object> recordEventMap) {
        HealthHubAnalytics.getInstance().recordEvent(sharedbyMe, recordEventMap);
    }

    public final void trackAction(String action) {
        HealthHubAnalytics.getInstance().recordNamedEvent(action);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /** Shows the pending uploads (PBO) first, then the records (RBO). */
    public void setRecords(List<ImageListItem> recordItems, List<PdfUploadStatus> uploads) {
        // Clearing items also drops any loading placeholder left by a page request.
        records.clear();
        pendingUploads.clear();
        items.clear();
        if (uploads != null) {
            pendingUploads.addAll(uploads);
            items.addAll(uploads);
        }
        if (recordItems != null) {
            records.addAll(recordItems);
            items.addAll(recordItems);
        }
        containerAdaptor.setItems(items);
    }

    public void setActionMode(Boolean actionMode) {
        this.actionMode = actionMode;
    }

    public void setScreenType(int screenType) {
        this.screenType = screenType;
    }

    /**
     * CHOICE_MODE_MULTIPLE_MODAL lets a long press start multi-select with a contextual action
     * mode.
     */
    public void setMultiSelectMode(Boolean enable) {
        if (enable) {
            setChoiceMode(CHOICE_MODE_MULTIPLE_MODAL);
        } else {
            setChoiceMode(CHOICE_MODE_NONE);
        }
    }

    public void setFloatingActionButton(FloatingActionsMenu addRecordButton) {
        floatingActionButton = addRecordButton;
    }


    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setFolderId(int folderId) {
        this.folderId = folderId;
    }


    public int getCategoryId() {
        return categoryId;
    }

    public RecordListAdapter getContainerAdaptor() {
        return containerAdaptor;
    }

    public int getFolderId() {
        return folderId;
    }

    public int getScreenType() {
        return screenType;
    }

    public void setUserToolBarView(ToolBarController userToolBarView) {
        this.userToolBarView = userToolBarView;
    }


    /**
     * Total available on the server side, compared with records.size() in the scroll listener.
     */
    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }


    public void setOnLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }
}
