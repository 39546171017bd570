/*
 * A scrolling grid of health records that mixes PDF entries and record entries in one adapter,
 * loads more entries as the user scrolls, and opens the tapped entry. Callers set the screen type,
 * folder or category ID, total record count and load-more listener, then push data with
 * updateRecords. updateRecords rebuilds displayedItems, the list shared by the adapter and the
 * click handler, and clears loadingMore. When the user reaches the end while recordCount still
 * exceeds the rows shown, the scroll listener appends the paginator row and calls onLoadMore. It
 * then holds loadingMore true until updateRecords, a PDF open or a removal resets it. The screen
 * type also picks the analytics event and the extras sent to the detail screen.
 */
package com.hh.healthhub.newActivity.views;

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
import com.hh.healthhub.newActivity.activities.HealthDataDetailRecordPageActivity;
import com.hh.healthhub.newActivity.views.fab.FloatingActionsMenu;
import com.hh.healthhub.pdf.PDFUploader;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AnalyticsKeys;
import unnamed.AppLogger;
import unnamed.AppUtils;
import unnamed.BackgroundTasks;
import unnamed.BaseActivity;
import unnamed.DisplayItem;
import unnamed.EventBusProvider;
import unnamed.ImageLoader2;
import unnamed.LoadMoreItem;
import unnamed.LocalDatabase;
import unnamed.LocalizedStrings;
import unnamed.PdfRecord;
import unnamed.PushTopicManager;
import unnamed.RecordCategory;
import unnamed.RecordEntity;
import unnamed.RecordGridAdapter;
import unnamed.RecordItem;
import unnamed.TaskIds;
import unnamed.UserToolBarView;

public class RecordContainer extends GridView implements AdapterView.OnItemClickListener {

    public Boolean actionMode;
    public RecordGridAdapter containerAdaptor = new RecordGridAdapter();
    /**
     * Holds record entries only; its indexes feed the ID array passed to the detail screen.
     */
    public List<RecordItem> records;
    public List<PdfRecord> pdfRecords;
    public FloatingActionsMenu floatingActionMenu;
    /**
     * Positions here match grid positions, because onItemClick indexes it with the clicked
     * position; while a page loads it also holds the paginator row.
     */
    public ArrayList<Object> displayedItems;
    public UserToolBarView userToolBar;
    public Context context = null;
    public int categoryId;
    public int screenType;

    public int folderId;
    /**
     * Total number of records available, set by the caller. It is compared with the row count to
     * decide whether another page exists, and decremented when a tapped record turns out to be
     * deleted.
     */
    public int recordCount = 0;
    /**
     * Stops the same page from being requested twice while the scroll listener keeps firing at the
     * end of the list.
     */
    public boolean loadingMore;
    public LoadMoreItem paginator;

    public OnLoadMoreListener loadMoreListener;



    /**
     * Both constructors set up the same state before initView, because initView attaches the
     * adapter and listeners that use it.
     */
    public RecordContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.actionMode = Boolean.FALSE;
        this.records = new ArrayList<RecordItem>();
        this.displayedItems = new ArrayList<Object>();
        this.pdfRecords = new ArrayList<PdfRecord>();
        this.context = context;
        loadingMore = false;
        paginator = new LoadMoreItem();
        loadMoreListener =null;
        initView();
    }

    public RecordContainer(Context context) {
        super(context);
        this.actionMode = Boolean.FALSE;
        this.records = new ArrayList<RecordItem>();
        this.displayedItems = new ArrayList<Object>();
        this.pdfRecords = new ArrayList<PdfRecord>();
        this.context = context;
        loadingMore = false;
        paginator = new LoadMoreItem();
        loadMoreListener =null;
        initView();
    }

    public final void initView() {

        setOnItemClickListener(this);
        setAdapter(containerAdaptor);

        // Universal Image Loader's PauseOnScrollListener pauses image loading during scroll and
        // fling; the subclass adds the load-more check on top.
        setOnScrollListener(new LoadMoreScrollListener(ImageLoader2.getImageLoader(getContext()), true, true));

    }

    public class LoadMoreScrollListener extends PauseOnScrollListener
    {
        public LoadMoreScrollListener(ImageLoader imageLoader, boolean pauseOnScroll, boolean pauseOnFling) {
        super(imageLoader, pauseOnScroll, pauseOnFling);
    }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            // There is nothing to page through while the adapter is missing or empty.
            if(getAdapter() == null || getAdapter().getCount() == 0){
                return;
            }

            // At the end of the list with more records left: show the loading item and request the next page
            if(firstVisibleItem + visibleItemCount >= totalItemCount  && recordCount > totalItemCount){
                // Example: with 50 records in all and 20 rows loaded, showing rows 12 to 19 gives
                // 12 + 8 >= 20 and 50 > 20, so a page is requested; once 50 rows are loaded, the
                // second test fails.
                if(!loadingMore){
                    if(loadMoreListener != null){
                        // The paginator is added as a real entry, so the grid shows a loading row
                        // until updateRecords clears displayedItems.
                        displayedItemsOf(RecordContainer.this).add(paginatorOf(RecordContainer.this));
                        adapterOf(RecordContainer.this).setItems(displayedItemsOf(RecordContainer.this));
                        loadMoreListenerOf(RecordContainer.this).onLoadMore();
                        // Set after calling the listener, so a second scroll event before the next
                        // reset does nothing.
                        setLoadingMoreOf(RecordContainer.this, true);
                    }
                }
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            super.onScrollStateChanged(view, scrollState);
        }
    }

    public final void logEvent(String eventId,HashMap<String,Object> parameters){
        PushTopicManager.getInstance().trackEvent(eventId, parameters);
    }
    /**
     * Type 2 and type 3 log fixed actions. Type 1 logs the category screen with its ID, plus the
     * name when RecordCategory knows that ID. A category of -1 and every other type log nothing.
     */
    public final void logScreenView(){
        if(getScreenType() == 2){
            logAction(AnalyticsKeys.FOLDER_RECORDS_SCREEN);
        }else if(getScreenType() == 3){
            logAction(AnalyticsKeys.RECORD_DETAIL_SCREEN);
        }
        else if(getScreenType() == 1){
            int categoryId = getCategoryId();
            if (categoryId != -1) {
                HashMap<String, Object> imap = new HashMap<String, Object>();
                RecordCategory category = RecordCategory.fromId(categoryId);
                if (category != null) {
                    String categoryName = category.getName();
                    imap.put(AnalyticsKeys.CATEGORY_NAME, categoryName);
                }
                imap.put(AnalyticsKeys.CATEGORY_ID, categoryId);
                logEvent(AnalyticsKeys.CATEGORY_SCREEN,imap);
            }
        }
    }

    public final void logAction(String eventId){
        PushTopicManager.getInstance().trackAction(eventId);
    }

    /**
     * The arguments are copied into this view's own lists, so later changes to the caller's lists
     * leave the grid alone until the next call. Resulting order: parent-child entry, PDFs,
     * records.
     */
    public void updateRecords(List<RecordItem> records, List<PdfRecord> pdfRecords) {

        this.displayedItems.clear();
        this.pdfRecords.clear();
        this.pdfRecords.addAll(pdfRecords);
        this.records.clear();
        this.records.addAll(records);
        if(this.records != null && this.records.size() > 0 ){
            //Removing Parent Child Entry from records-List and putting if in first position of displayedItems
            final RecordItem objRecord = this.records.get(0);
            final RecordEntity record = objRecord.getRecord();
            // The first record counts as the parent-child entry only when its object ID equals
            // Integer.MIN_VALUE. It is shown first and dropped from records, so it stays out of
            // the detail-screen ID array.
            if(record != null && record.getObjId().intValue() == Integer.MIN_VALUE){
                this.displayedItems.add(0, objRecord);
                this.records.remove(objRecord);
            }
        }
        if(this.pdfRecords != null && this.pdfRecords.size() > 0 ) {
            this.displayedItems.addAll(this.pdfRecords);
        }
        if(this.records != null && this.records.size() > 0 ){
            this.displayedItems.addAll(this.records);
        }
        AppLogger.log("Record container objectArrayList size = " + displayedItems.size());
        containerAdaptor.setItems(displayedItems);
        loadingMore = false;
        // Item height is 2.5 times the column width, e.g. a 120-pixel column gives 300-pixel
        // items; the cast drops any fraction.
        containerAdaptor.setItemHeight((int)(getColumnWidth()*2.5));
    }

    /**
     * Writes the given record to the local database once for each in-memory item whose record ID
     * matches; the in-memory list is not changed.
     */
    public void updateRecord(RecordEntity record) {
        if (records == null || record == null)
            return;
        for (RecordItem r : records) {
            if (r.getRecord().getId().intValue() == record.getId().intValue()) {
                LocalDatabase.getInstance(HealthHubApplication.n()).updateRecord(record);
            }
        }
    }

    /**
     * Sets the PDF's stored status to 0 and hands an intent carrying PDF_ID to PDFUploader.r with
     * the application context, then refreshes the adapter so the row can show the new status.
     */
    public final void openPdf(PdfRecord pdfRecord) {
        Intent intent = new Intent(context, PDFUploader.class);
        intent.putExtra("PDF_ID", pdfRecord.getId());
        LocalDatabase.get().updatePdfStatus(pdfRecord.getId(), 0);
        PDFUploader.r(HealthHubApplication.n(), intent);
        containerAdaptor.notifyDataSetChanged();
        loadingMore = false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View row, int position, long id) {

        // Entries are told apart by getType(): "PBO" for PDFs and "RBO" for records; any other
        // type does nothing.
        final DisplayItem iDisplayedItem = (DisplayItem) displayedItems.get(position);
        if(iDisplayedItem.getType().equals("PBO")){

            PdfRecord pdfRecord = (PdfRecord) displayedItems.get(position);

            // Only PDFs with status 1 react. The click is tracked even when there is no network
            // and the open is refused.
            if(pdfRecord.getStatus().intValue() == 1) {
                if (AppUtils.isNetworkAvailable(context)) {
                    BackgroundTasks.run(TaskIds.OPEN_PDF, null, 0L);
                    openPdf(pdfRecord);
                } else {
                    AppUtils.showToast(context, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
                }
                PushTopicManager.getInstance().trackAction(AnalyticsKeys.PDF_RECORD_CLICKED);
            }
            return;
        }else if(iDisplayedItem.getType().equals("RBO")){
            final RecordItem iRecord = (RecordItem) displayedItems.get(position);
            // The record may have been deleted meanwhile
            final RecordEntity record = LocalDatabase.getInstance(getContext()).getRecordByObjId(iRecord.getObjId());
            if (record == null){
                Toast.makeText(getContext(), LocalizedStrings.getInstance().getString("RECORD_NO_LONGER_AVAILABLE"), Toast.LENGTH_SHORT).show();
                // The stale entry is removed from records, displayedItems and the count, so the
                // grid and the paging check agree. Screen types 2 and 3 also refresh the toolbar.
                records.remove(iRecord);
                if (getScreenType() == 3) {
                    this.recordCount --;
                    displayedItems.remove(position);
                    this.containerAdaptor.notifyDataSetChanged();
                    loadingMore = false;
                    if(userToolBar != null) {
                        userToolBar.refresh();
                    }
                }else if(getScreenType() == 2){
                    this.recordCount --;
                    displayedItems.remove(position);
                    this.containerAdaptor.notifyDataSetChanged();
                    loadingMore = false;
                    if(userToolBar != null) {
                        userToolBar.refresh();
                    }
                }
                else {
                    this.recordCount --;
                    displayedItems.remove(position);
                    this.containerAdaptor.notifyDataSetChanged();
                    loadingMore = false;
                }
                // Once the grid is empty, screen type 3 goes back, while every other type finishes
                // the host Activity; failures here are only logged.
                if(displayedItems.size() == 0){
                    try{
                        if (getScreenType() == 3) {
                            ((Activity)getContext()).onBackPressed();
                        }
                        else{
                            ((Activity) getContext()).finish();
                        }
                    }catch(Exception e){
                        AppLogger.log(e.getMessage());
                    }
                }
                return;
            }
            // Entries with record type 4 are not opened.
            if (iRecord.getRecord().getRecordType().intValue() == 4) {
                return;
            }
            // Builds the object IDs by index, leaving 0 in the slots of parent-child entries so
            // indexes still line up with records. For example, objIds 7, 9 and 12 with 9 tapped
            // give [7, 9, 12] and selected 1; selected stays 0 when nothing matches.
            int selected = 0;
            int[] recordsIdArray = new int[records.size()];
            for (int index = 0; index < records.size(); index++) {
                RecordEntity rbo = records.get(index).getRecord();
                if (!rbo.isParentChild()) {
                    recordsIdArray[index] = rbo.getObjId();
                    if (recordsIdArray[index] == iRecord.getObjId()) {
                        selected = index;
                    }
                }
            }

            Intent intent = new Intent(getContext(), HealthDataDetailRecordPageActivity.class);
            intent.putExtra("recordsIdArray", recordsIdArray);
            intent.putExtra("Position", selected);
            intent.putExtra("objId", iRecord.getObjId());
            intent.putExtra("screenType", getScreenType());
            intent.putExtra("gridFirstPosition", position);
            // Types 2, 3 and 7 send folderId, type 1 sends categoryId, and any other type sends
            // neither.
            if (getScreenType() == 2 || getScreenType() == 3 || getScreenType() == 7) {
                intent.putExtra("folderId", getFolderId());
            } else if (getScreenType() == 1) {
                intent.putExtra("categoryId", getCategoryId());
            }
            logScreenView();
            getContext().startActivity(intent);
            // The host is cast to BaseActivity for the fade transition. Except for type 7, the
            // grid's Activity is then finished, and any failure is only logged.
            AppUtils.applyTransition((BaseActivity) getContext(), android.R.anim.fade_in, android.R.anim.fade_out);
            if (getScreenType() != 7) {
                try {
                    ((Activity) getContext()).finish();
                } catch (Exception e) {
                    AppLogger.log(e.getMessage());
                }
            }
        }
    }

    public void setActionMode(Boolean actionMode) {
        this.actionMode = actionMode;
    }

    /**
     * True switches to modal multiple choice; false turns selection off.
     */
    public void setMultiSelectMode(Boolean mode) {
        if (mode) {
            setChoiceMode(CHOICE_MODE_MULTIPLE_MODAL);
        } else {
            setChoiceMode(CHOICE_MODE_NONE);
        }
    }

    public void setFloatingActionButton(FloatingActionsMenu button) {
        this.floatingActionMenu = button;
    }

    public RecordGridAdapter getContainerAdaptor() {
        return containerAdaptor;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setScreenType(int screenType) {
        this.screenType = screenType;
    }

    public int getScreenType() {
        return screenType;
    }

    public void setFolderId(int folderId) {
        this.folderId = folderId;
    }

    public int getFolderId() {
        return folderId;
    }

    public void setUserToolBarView(UserToolBarView obj) {
        this.userToolBar = obj;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This grid is registered as the event bus subscriber while attached; detaching sets the
        // subscriber back to null.
        EventBusProvider.getInstance().setSubscriber(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusProvider.getInstance().setSubscriber(null);
    }

    /**
     * Paging depends on this value: at the default 0, the recordCount > totalItemCount test never
     * passes.
     */
    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    /**
     * After this call, loadingMore stays true until updateRecords runs, so no further page is
     * requested before then.
     */
    public interface OnLoadMoreListener {
        public void onLoadMore();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener){
        loadMoreListener=listener;
    }

    /**
     * These static accessors give LoadMoreScrollListener and other callers access to the
     * container's fields.
     */
    public static int recordCountOf(RecordContainer obj){
        return obj.recordCount;
    }

    public static boolean isLoadingMoreOf(RecordContainer obj){
        return obj.loadingMore;
    }

    public static boolean setLoadingMoreOf(RecordContainer obj,boolean val){
        obj.loadingMore = val;
        return val;
    }

    public static OnLoadMoreListener loadMoreListenerOf(RecordContainer obj){
        return obj.loadMoreListener;
    }

    public static LoadMoreItem paginatorOf(RecordContainer obj){
        return obj.paginator;
    }

    public static ArrayList displayedItemsOf(RecordContainer obj){
        return obj.displayedItems;
    }

    public static RecordGridAdapter adapterOf(RecordContainer obj){
        return obj.containerAdaptor;
    }
}
