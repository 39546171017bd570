/*
 * Shows a consultation's shared records in a paged grid and opens a tapped record in a detail
 * screen. setData replaces both lists, records (the raw models) and objects (what the adapter
 * shows), and clears the loading flag. The scroll listener appends a loading item to objects, sets
 * the flag and asks OnLoadMoreListener for the next page once the user reaches the end and
 * recordCount says more exist. The host must call setListener and the id and flag setters before
 * any tap, because onItemClick reads them to build the intent it launches through the activity's
 * refreshLauncher.
 */
package com.hh.healthhub.myconsult.ui.consultationdetail;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;

import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.myconsult.model.RecordBo;
import com.hh.healthhub.myconsult.model.RecordModel;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnalyticsEvents;
import unnamed.LoadingItem;
import unnamed.ToolBarController;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.RecordContainerAdapter;
import timber.log.Timber;
import unnamed.AppUtils2;
import unnamed.ImageLoaderHelper;

/**
 * The grid is its own item click listener; setup, run from the constructor, wires that and the
 * paging scroll listener.
 */
public class SharedRecordsRecordContainer extends GridView implements AdapterView.OnItemClickListener {

    public final Context context;
    public final RecordContainerAdapter adaptor = new RecordContainerAdapter();
    /**
     * Holds only the record models from the last setData; it is sent whole to the detail screen
     * and used to build the id array.
     */
    public final ArrayList<RecordModel> records = new ArrayList<>();
    /**
     * Backs the adapter: the records plus, while a page is loading, one trailing loading item, so
     * adapter positions index this list directly.
     */
    public final ArrayList<Object> objects = new ArrayList<>();
    public int appointmentId = -1;
    public String orderId = "";
    /**
     * Total number of records expected; the scroll listener compares it with the grid's item count
     * to decide whether another page is needed.
     */
    public int recordCount = 0;

    /**
     * Set when a page is requested and cleared only by setData, so at most one request is made per
     * page.
     */
    public boolean loading = false;
    public final LoadingItem loadingItem = new LoadingItem();

    public boolean prescriptionType = false;
    public boolean medicineReminderSetup = false;

    public SharedRecordsRecordContainer.OnLoadMoreListener onLoadMoreListener = null;

    public SharedRecordsWithDoctorActivity activity = null;

    public SharedRecordsRecordContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setup();
    }

    public RecordContainerAdapter getContainerAdaptor() {
        return adaptor;
    }

    /**
     * Both flags true make the shared ImageLoader pause while the grid scrolls and flings, besides
     * driving paging.
     */
    public final void setup() {
        setOnItemClickListener(this);
        setAdapter(adaptor);
        SharedRecordsRecordContainer.LoadMoreScrollListener onScrollListener = new SharedRecordsRecordContainer.LoadMoreScrollListener(ImageLoaderHelper.getImageLoader(getContext()), true, true);
        setOnScrollListener(onScrollListener);
    }

    /**
     * Inner, not static, so it reads and updates the container's paging fields.
     */
    public class LoadMoreScrollListener extends PauseOnScrollListener {

        public LoadMoreScrollListener(ImageLoader imageLoader, boolean pauseOnScroll, boolean pauseOnFling) {
            super(imageLoader, pauseOnScroll, pauseOnFling);
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Keeps the image-loader pausing behaviour before the paging check.
            super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            // With no adapter or an empty grid there is nothing to page from, so no request is
            // made before the first setData.
            if (getAdapter() == null) return;

            if (getAdapter().getCount() == 0) return;

            // At the end of the grid with more records left: show a loading item and request the next page
            if (firstVisibleItem + visibleItemCount >= totalItemCount &&
                    SharedRecordsRecordContainer.this.recordCount > totalItemCount &&
                    !SharedRecordsRecordContainer.this.loading &&
                    SharedRecordsRecordContainer.this.onLoadMoreListener != null) {
                // With recordCount 30, 20 items, first visible 14 and 6 visible: 14+6 >= 20 and 30
                // > 20, so a page is asked for; the loading item makes the count 21 and loading
                // stays true until setData, so later scroll events do not ask again.
                SharedRecordsRecordContainer.this.objects.add(SharedRecordsRecordContainer.this.loadingItem);
                SharedRecordsRecordContainer.this.adaptor.setObjects(SharedRecordsRecordContainer.this.objects);
                SharedRecordsRecordContainer.this.onLoadMoreListener.onLoadMore();
                SharedRecordsRecordContainer.this.loading = true;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only record models of type "RBO" open the detail screen; taps on the loading item or on
        // other types do nothing.
        if (objects.get(position) instanceof RecordModel && ((RecordModel) objects.get(position)).getType().equals("RBO") ) {
            RecordModel rModel = ((RecordModel) objects.get(position));
            // Sized to all records so indexes line up with records; hidden ones are skipped and
            // keep the default 0 in their slot.
            int[] recordsIdArray = new int[records.size()];

            // Index of the tapped record within records, matched by id; stays 0 when no visible
            // record matches.
            int recordPosition = 0;
            for(int i=0; i<records.size(); i++) {
                RecordBo model = (records.get(i)).getObjId();
                if(model.isHidden()) continue;
                recordsIdArray[i] = model.getId();
                if(recordsIdArray[i] == rModel.getId()){
                    recordPosition = i;
                }
            }

            AnalyticsEvents.logEvent("Prescription Viewed", "");
            Intent intent =  new Intent(HealthHubApplication.getAppContext(), SharedRecordsHealthDataDetailRecordPageActivity.class);
            intent.putExtra("appointment_id", appointmentId);
            intent.putExtra("order_id", orderId);
            intent.putExtra("recordsIdArray", recordsIdArray);
            intent.putExtra("Position", recordPosition);

            intent.putExtra("objId", rModel.getObjId());
            intent.putExtra("gridFirstPosition", position);
            intent.putExtra("PRESCRIPTION", prescriptionType);
            intent.putExtra("medicine_reminder_setup", medicineReminderSetup);
            intent.putParcelableArrayListExtra("SHARED_RECORD_LIST", records);
            // activity must have been set through setListener, and the view's context must be an
            // AppCompatActivity for the transition cast below.
            activity.refreshLauncher.launch(intent);
            AppUtils2.overrideTransition((AppCompatActivity) getContext(), android.R.anim.fade_in, android.R.anim.fade_out);

        }
    }

    public void setActionMode(Boolean isDelete) {

    }

    /**
     * Multiple modal choice lets several items be selected through an action mode; false turns
     * selection off.
     */
    public void setMultiSelectMode(Boolean enable) {
        if(enable) {
            setChoiceMode(CHOICE_MODE_MULTIPLE_MODAL);
        } else {
            setChoiceMode(CHOICE_MODE_NONE);
        }

    }

    public void setAppointmentId(int appointmentId) {
        this.appointmentId = appointmentId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public void setMedicineReminderSetup(boolean medicineReminderSetup) {
        this.medicineReminderSetup = medicineReminderSetup;
    }

    public void setPrescriptionType(boolean prescriptionType) {
        this.prescriptionType = prescriptionType;
    }

    public void setOnLoadMoreListener(SharedRecordsRecordContainer.OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Replaces all content: clearing both lists also drops any loading item from a pending
     * request, and loading is reset so the next scroll can request again.
     */
    public void setData(List<RecordModel> viewAllRecords) {
        objects.clear();
        records.clear();
        records.addAll(viewAllRecords);
        if(!records.isEmpty()) objects.addAll(records);
        Timber.d("Record container objectArrayList size = " + objects.size());
        adaptor.setObjects(objects);
        loading = false;
        // The adapter gets 2.5 times the grid's current column width, e.g. 100 px becomes 250.
        adaptor.setColumnWidth((int) (getColumnWidth() * 2.5));
    }

    public void setUserToolBarView(ToolBarController userToolbarView) {

    }

    /**
     * Called once per page request; since only setData clears the loading flag, no further page is
     * requested until setData runs.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public void setListener(SharedRecordsWithDoctorActivity activity) {
        this.activity = activity;
    }

}
