/*
 * Holds typed references to the views of the doctor-details-after-consultation layout, so screen
 * code can set them directly. It takes 48 views from the slot array that mapBindings fills, plus
 * two included layouts wrapped in their own bindings. The constructor fills every field once, tags
 * the root with this binding and schedules a first pass. The layout has no variables and no
 * observed fields, so that pass only clears the dirty flag and the binding never writes to the
 * views itself. All text, visibility and listeners are set by the code that holds it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hh.healthhub.R;

/**
 * Binding of layout/activity_doctor_details_after_consultation.xml as the data-binding compiler generates it: one final field per
 * view with an id that the code uses, included layouts bound through their own binding; the layout binds no variables.
 */
public class ConsultationDetailBinding extends ViewDataBinding {

    /**
     * Each field's type must match the view class in the layout, because the constructor casts the
     * slot value to it. A mismatch throws ClassCastException when the binding is built.
     */
    @NonNull
    public final LinearLayout actionButtonsLayout;

    @NonNull
    public final LinearLayout addDetailsPayLayout;

    @NonNull
    public final LinearLayout bookAgainActionLayout;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final TextView btnAddDetailsPay;

    @NonNull
    public final TextView btnCancelPay;

    /**
     * The field name and R.id.btnPrescrptionLayout share this spelling, so both must change
     * together.
     */
    @NonNull
    public final LinearLayout btnPrescrptionLayout;

    @NonNull
    public final LinearLayout btnSummaryLayout;

    @NonNull
    public final TextView cancelBtn;

    @NonNull
    public final View companionsDivider;

    @NonNull
    public final LinearLayout companionsLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView editAddCompanion;

    @NonNull
    public final LinearLayout hpShareLayout;

    /**
     * Declared as a SwitchCompat to match the cast from slot 15.
     */
    @NonNull
    public final SwitchCompat hpShareSwitch;

    @NonNull
    public final ImageView ivBookingStatus;

    @NonNull
    public final ImageView ivConsultationType;

    @NonNull
    public final ImageView ivDoctorImage;

    /**
     * Not listed in sViewsWithIds. The constructor finds it by id under the root and wraps it with
     * EmptyStateLayoutBinding.bind.
     */
    @NonNull
    public final EmptyStateLayoutBinding layoutEmptyState;

    /**
     * Bound the same way as layoutEmptyState, from the view with id layoutMedicineReminder under
     * the root.
     */
    @NonNull
    public final ConsultMedicineReminderBinding layoutMedicineReminder;

    @NonNull
    public final View menuDivider;

    @NonNull
    public final TextView rescheduleBtn;

    @NonNull
    public final View rescheduleDivider;

    @NonNull
    public final LinearLayout startVideoInfoLayout;

    @NonNull
    public final View summaryDivider;

    @NonNull
    public final TextView tvAddDetailsConfirm;

    @NonNull
    public final TextView tvAppointmentType;

    @NonNull
    public final TextView tvBookAgain;

    @NonNull
    public final TextView tvBookedForLabel;

    @NonNull
    public final TextView tvBookedForName;

    @NonNull
    public final TextView tvCompanionNames;

    @NonNull
    public final TextView tvCompanionsLabel;

    @NonNull
    public final TextView tvConsultationDate;

    @NonNull
    public final TextView tvConsultationDateLabel;

    @NonNull
    public final TextView tvConsultationTime;

    @NonNull
    public final TextView tvConsultationType;

    @NonNull
    public final TextView tvConsultationTypeLabel;

    @NonNull
    public final TextView tvContactSupport;

    @NonNull
    public final TextView tvDoctorAddress;

    @NonNull
    public final TextView tvDoctorName;

    @NonNull
    public final TextView tvHpShareMessage;

    @NonNull
    public final TextView tvPrescription;

    @NonNull
    public final TextView tvRescheduleReason;

    @NonNull
    public final TextView tvSpecialities;

    @NonNull
    public final TextView tvStartVideoConsult;

    @NonNull
    public final TextView tvSummary;

    @NonNull
    public final TextView tvTotalTimeLabel;

    @NonNull
    public final LinearLayout upiContainer;

    @NonNull
    public final LinearLayout videoActionLayout;

    @NonNull
    public final View videoDivider;

    /**
     * Slot 0 of the bindings array, the layout's outermost LinearLayout.
     */
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Null because the constructor binds the two included layouts through findViewById instead of
     * through mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id gets its own slot from 1 to 48, and the constructor reads the same numbers.
        // Adding or moving an id means changing both places and the size 49 passed to mapBindings.
        sViewsWithIds.put(R.id.actionButtonsLayout, 1);
        sViewsWithIds.put(R.id.addDetailsPayLayout, 2);
        sViewsWithIds.put(R.id.book_again_action_layout, 3);
        sViewsWithIds.put(R.id.bottomDivider, 4);
        sViewsWithIds.put(R.id.btn_add_details_pay, 5);
        sViewsWithIds.put(R.id.btn_cancel_pay, 6);
        sViewsWithIds.put(R.id.btnPrescrptionLayout, 7);
        sViewsWithIds.put(R.id.btnSummaryLayout, 8);
        sViewsWithIds.put(R.id.cancel_btn, 9);
        sViewsWithIds.put(R.id.companionsDivider, 10);
        sViewsWithIds.put(R.id.companionsLayout, 11);
        sViewsWithIds.put(R.id.contentLayout, 12);
        sViewsWithIds.put(R.id.editAddCompanion, 13);
        sViewsWithIds.put(R.id.hpShareLayout, 14);
        sViewsWithIds.put(R.id.hpShareSwitch, 15);
        sViewsWithIds.put(R.id.ivBookingStatus, 16);
        sViewsWithIds.put(R.id.ivConsultationType, 17);
        sViewsWithIds.put(R.id.ivDoctorImage, 18);
        sViewsWithIds.put(R.id.menuDivider, 19);
        sViewsWithIds.put(R.id.reschedule_btn, 20);
        sViewsWithIds.put(R.id.rescheduleDivider, 21);
        sViewsWithIds.put(R.id.startVideoInfoLayout, 22);
        sViewsWithIds.put(R.id.summaryDivider, 23);
        sViewsWithIds.put(R.id.tvAddDetailsConfirm, 24);
        sViewsWithIds.put(R.id.tvAppointmentType, 25);
        sViewsWithIds.put(R.id.tvBookAgain, 26);
        sViewsWithIds.put(R.id.tvBookedForLabel, 27);
        sViewsWithIds.put(R.id.tvBookedForName, 28);
        sViewsWithIds.put(R.id.tvCompanionNames, 29);
        sViewsWithIds.put(R.id.tvCompanionsLabel, 30);
        sViewsWithIds.put(R.id.tvConsultationDate, 31);
        sViewsWithIds.put(R.id.tvConsultationDateLabel, 32);
        sViewsWithIds.put(R.id.tvConsultationTime, 33);
        sViewsWithIds.put(R.id.tvConsultationType, 34);
        sViewsWithIds.put(R.id.tvConsultationTypeLabel, 35);
        sViewsWithIds.put(R.id.tvContactSupport, 36);
        sViewsWithIds.put(R.id.tvDoctorAddress, 37);
        sViewsWithIds.put(R.id.tvDoctorName, 38);
        sViewsWithIds.put(R.id.tvHpShareMessage, 39);
        sViewsWithIds.put(R.id.tvPrescription, 40);
        sViewsWithIds.put(R.id.tvRescheduleReason, 41);
        sViewsWithIds.put(R.id.tvSpecialities, 42);
        sViewsWithIds.put(R.id.tvStartVideoConsult, 43);
        sViewsWithIds.put(R.id.tvSummary, 44);
        sViewsWithIds.put(R.id.tvTotalTimeLabel, 45);
        sViewsWithIds.put(R.id.upiContainer, 46);
        sViewsWithIds.put(R.id.video_action_layout, 47);
        sViewsWithIds.put(R.id.videoDivider, 48);
    }

    /**
     * Starts with every bit set, so hasPendingBindings is true from construction until
     * executeBindings first runs.
     */
    private long mDirtyFlags = -1;

    public ConsultationDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 49 slots: the root at 0 and the 48 ids at 1 to 48.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }

    private ConsultationDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument is the count of observed local fields, which is zero here.
        super(bindingComponent, root, 0);
        // Slot numbers here must agree with the sViewsWithIds table. Reading the wrong slot gives
        // the wrong view or a ClassCastException.
        this.actionButtonsLayout = (LinearLayout) bindings[1];
        this.addDetailsPayLayout = (LinearLayout) bindings[2];
        this.bookAgainActionLayout = (LinearLayout) bindings[3];
        this.bottomDivider = (View) bindings[4];
        this.btnAddDetailsPay = (TextView) bindings[5];
        this.btnCancelPay = (TextView) bindings[6];
        this.btnPrescrptionLayout = (LinearLayout) bindings[7];
        this.btnSummaryLayout = (LinearLayout) bindings[8];
        this.cancelBtn = (TextView) bindings[9];
        this.companionsDivider = (View) bindings[10];
        this.companionsLayout = (LinearLayout) bindings[11];
        this.contentLayout = (LinearLayout) bindings[12];
        this.editAddCompanion = (TextView) bindings[13];
        this.hpShareLayout = (LinearLayout) bindings[14];
        this.hpShareSwitch = (SwitchCompat) bindings[15];
        this.ivBookingStatus = (ImageView) bindings[16];
        this.ivConsultationType = (ImageView) bindings[17];
        this.ivDoctorImage = (ImageView) bindings[18];
        this.menuDivider = (View) bindings[19];
        this.rescheduleBtn = (TextView) bindings[20];
        this.rescheduleDivider = (View) bindings[21];
        this.startVideoInfoLayout = (LinearLayout) bindings[22];
        this.summaryDivider = (View) bindings[23];
        this.tvAddDetailsConfirm = (TextView) bindings[24];
        this.tvAppointmentType = (TextView) bindings[25];
        this.tvBookAgain = (TextView) bindings[26];
        this.tvBookedForLabel = (TextView) bindings[27];
        this.tvBookedForName = (TextView) bindings[28];
        this.tvCompanionNames = (TextView) bindings[29];
        this.tvCompanionsLabel = (TextView) bindings[30];
        this.tvConsultationDate = (TextView) bindings[31];
        this.tvConsultationDateLabel = (TextView) bindings[32];
        this.tvConsultationTime = (TextView) bindings[33];
        this.tvConsultationType = (TextView) bindings[34];
        this.tvConsultationTypeLabel = (TextView) bindings[35];
        this.tvContactSupport = (TextView) bindings[36];
        this.tvDoctorAddress = (TextView) bindings[37];
        this.tvDoctorName = (TextView) bindings[38];
        this.tvHpShareMessage = (TextView) bindings[39];
        this.tvPrescription = (TextView) bindings[40];
        this.tvRescheduleReason = (TextView) bindings[41];
        this.tvSpecialities = (TextView) bindings[42];
        this.tvStartVideoConsult = (TextView) bindings[43];
        this.tvSummary = (TextView) bindings[44];
        this.tvTotalTimeLabel = (TextView) bindings[45];
        this.upiContainer = (LinearLayout) bindings[46];
        this.videoActionLayout = (LinearLayout) bindings[47];
        this.videoDivider = (View) bindings[48];
        // Bound after the slot fields, directly from the inflated root, because sIncludes is null
        // and mapBindings does not collect these two includes.
        this.layoutEmptyState = EmptyStateLayoutBinding.bind(root.findViewById(R.id.layoutEmptyState));
        this.layoutMedicineReminder = ConsultMedicineReminderBinding.bind(root.findViewById(R.id.layoutMedicineReminder));
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root view's plain tag. setRootTag on the next line then stores this binding
        // on the root, so DataBindingUtil.bind can return it for that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests the first rebind, which only resets the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough: with no variables, only the whole-layout flag needs tracking.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout binds no variables, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever handled here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so only the pending state is cleared.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ConsultationDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates the layout through DataBindingUtil, which builds this binding for it.
        // attachToRoot adds the new root to the parent, as with LayoutInflater.
        return DataBindingUtil.inflate(inflater, R.layout.activity_doctor_details_after_consultation, root, attachToRoot);
    }

    @NonNull
    public static ConsultationDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout params from the XML are not resolved
        // against any container.
        return DataBindingUtil.inflate(inflater, R.layout.activity_doctor_details_after_consultation, null, false);
    }

    @NonNull
    public static ConsultationDetailBinding bind(@NonNull View view) {
        // Returns the binding for a view already inflated from this layout, reusing the one stored
        // by setRootTag if there is one.
        return DataBindingUtil.bind(view);
    }
}
