/*
 * Holds direct references to the views of the deep-link consultation payment layout, each found by
 * id once in the constructor. The screen uses them to fill doctor, booking, timing and fee text
 * and to switch layouts without repeated lookups. The included empty state, address section and
 * address row each get a small nested holder that looks up views only inside its own included
 * root. The layout declares no variables or observed fields, so the data-binding overrides report
 * no pending work and bind nothing; screen code writes all content.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.hh.healthhub.R;

/**
 * Binding of layout/activity_my_consult_deeplink_payment.xml: MyConsultDeepLinkPaymentActivity. The address
 * section, its address row and the empty state are the included parts the screen reaches through.
 */
public class ActivityMyConsultDeepLinkPaymentBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout vMainLayout;

    @NonNull
    public final LinearLayout vPaymentLayout;

    @NonNull
    public final NoData vNoData;

    @NonNull
    public final AddressSection addressSection;

    @NonNull
    public final ImageView ivDoctorImage;

    @NonNull
    public final ImageView ivStatus;

    @NonNull
    public final TextView tvDoctorName;

    @NonNull
    public final TextView tvDoctorDesignation;

    @NonNull
    public final TextView tvConsultSpeciality;

    @NonNull
    public final TextView tvAppointmentName;

    @NonNull
    public final TextView tvBookedForHeading;

    @NonNull
    public final TextView tvPatientName;

    @NonNull
    public final TextView tvPaymentDateHeading;

    @NonNull
    public final TextView tvConsultationTimingsData;

    @NonNull
    public final TextView tvPaymentTotalTimeHeading;

    @NonNull
    public final TextView tvTotalTimeData;

    @NonNull
    public final TextView tvPayableFeesHeading;

    @NonNull
    public final TextView tvPayableFees;

    @NonNull
    public final TextView tvActualFeesHeading;

    @NonNull
    public final TextView tvActualFees;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvProceed;

    public ActivityMyConsultDeepLinkPaymentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the count of observed local fields, which matches onFieldChange never handling
        // one.
        super(bindingComponent, root, 0);
        // Each findViewById searches the whole inflated tree from root and returns the first
        // match, so these ids must be unique across the layout and its includes.
        this.vMainLayout = root.findViewById(R.id.vMainLayout);
        this.vPaymentLayout = root.findViewById(R.id.vPaymentLayout);
        // NoData does no lookup of its own: it casts the included view itself to FrameLayout, so
        // that include's root must be a FrameLayout or construction throws ClassCastException.
        this.vNoData = new NoData(root.findViewById(R.id.vNoData));
        // The address holder searches only under the included view with this id, so its inner ids
        // are resolved inside that include and its nested address row.
        this.addressSection = new AddressSection(root.findViewById(R.id.addressSection));
        this.ivDoctorImage = root.findViewById(R.id.ivDoctorImage);
        this.ivStatus = root.findViewById(R.id.ivStatus);
        this.tvDoctorName = root.findViewById(R.id.tvDoctorName);
        this.tvDoctorDesignation = root.findViewById(R.id.tvDoctorDesignation);
        this.tvConsultSpeciality = root.findViewById(R.id.tvConsultSpeciality);
        this.tvAppointmentName = root.findViewById(R.id.tvAppointmentName);
        this.tvBookedForHeading = root.findViewById(R.id.tvBookedForHeading);
        this.tvPatientName = root.findViewById(R.id.tvPatientName);
        this.tvPaymentDateHeading = root.findViewById(R.id.tvPaymentDateHeading);
        this.tvConsultationTimingsData = root.findViewById(R.id.tvConsultationTimingsData);
        this.tvPaymentTotalTimeHeading = root.findViewById(R.id.tvPaymentTotalTimeHeading);
        this.tvTotalTimeData = root.findViewById(R.id.tvTotalTimeData);
        this.tvPayableFeesHeading = root.findViewById(R.id.tvPayableFeesHeading);
        this.tvPayableFees = root.findViewById(R.id.tvPayableFees);
        this.tvActualFeesHeading = root.findViewById(R.id.tvActualFeesHeading);
        this.tvActualFees = root.findViewById(R.id.tvActualFees);
        this.tvCancel = root.findViewById(R.id.tvCancel);
        this.tvProceed = root.findViewById(R.id.tvProceed);
        // Stores this binding on the root view, which is how DataBindingUtil.getBinding later
        // finds it from the view.
        setRootTag(root);
    }

    /** The empty state (layout/empty_state_layout) that EmptyStateHelper fills. */
    public static final class NoData {
        /**
         * The container that empty-state content goes into; it is the included view itself, not a
         * child of it.
         */
        @NonNull
        public final FrameLayout noDataContainer;

        NoData(View root) {
            this.noDataContainer = (FrameLayout) root;
        }
    }

    public static final class AddressSection {
        @NonNull
        public final TextView tvAddress;
        @NonNull
        public final TextView tvAddressInfo;
        @NonNull
        public final AddressRow addressRow;

        /**
         * Looks up the two text views, then wraps the child with id addressRow, whose own holder
         * searches only inside that row.
         */
        AddressSection(View root) {
            this.tvAddress = root.findViewById(R.id.tvAddress);
            this.tvAddressInfo = root.findViewById(R.id.tvAddressInfo);
            this.addressRow = new AddressRow(root.findViewById(R.id.addressRow));
        }
    }

    public static final class AddressRow {
        @NonNull
        public final TextView tvAddressHint;
        @NonNull
        public final TextView tvAddressData;
        @NonNull
        public final TextView tvChangeAddAddress;

        AddressRow(View root) {
            this.tvAddressHint = root.findViewById(R.id.tvAddressHint);
            this.tvAddressData = root.findViewById(R.id.tvAddressData);
            this.tvChangeAddAddress = root.findViewById(R.id.tvChangeAddAddress);
        }
    }

    /**
     * No binding expressions exist, so there is never pending work to report.
     */
    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    /**
     * requestRebind schedules executeBindings for the next frame; here that runs the empty body
     * below, so the call changes no view.
     */
    @Override
    public void invalidateAll() {
        requestRebind();
    }

    /**
     * Accepts no variable id; false tells the caller the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Empty because the layout binds nothing; the screen sets text and visibility on the fields
     * directly.
     */
    @Override
    protected void executeBindings() {
    }
}
