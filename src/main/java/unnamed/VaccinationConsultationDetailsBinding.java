/*
 * Gives the vaccination consultation details screen direct references to its layouts, titles,
 * buttons and the edit icon, looked up once when the binding is built. The static table gives each
 * view id a slot in the array that mapBindings fills, slot 0 being the root, and the private
 * constructor casts slot by slot into the final fields. No variables are bound, so mDirtyFlags
 * only tracks whether a pass is pending and executeBindings merely resets it. Callers obtain
 * instances through inflate or bind.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hh.healthhub.R;

/**
 * Binding of layout/activity_vaccination_consultation_details_layout.xml as the data-binding compiler generates it: one final field per
 * view with an id that the code uses; the layout binds no variables.
 */
public class VaccinationConsultationDetailsBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout actionButtonsLayout;

    @NonNull
    public final LinearLayout appointmentDetailsLayout;

    @NonNull
    public final TextView appointmentDetailsTitle;

    /**
     * Typed as plain View, so the screen can only use View methods on it without a cast;
     * rescheduleButton and vaccineCertificateButton are the same.
     */
    @NonNull
    public final View cancelButton;

    @NonNull
    public final LinearLayout cowinDetailsLayout;

    @NonNull
    public final TextView cowinDetailsTitle;

    @NonNull
    public final ImageView editCowinDetailsIcon;

    @NonNull
    public final View rescheduleButton;

    @NonNull
    public final LinearLayout showQrCodeLayout;

    @NonNull
    public final TextView showQrCodeText;

    @NonNull
    public final LinearLayout userDetailsLayout;

    @NonNull
    public final TextView userDetailsTitle;

    @NonNull
    public final View vaccineCertificateButton;

    /**
     * Filled from slot 0, which mapBindings reserves for the root.
     */
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Null since no layouts are included.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Several keys differ from their field names: cancel_btn feeds cancelButton,
        // editCoWinRegistrationDetailsIV feeds editCowinDetailsIcon, reschedule_btn feeds
        // rescheduleButton, showQRCodeLayout feeds showQrCodeLayout and vaccine_certificate_btn
        // feeds vaccineCertificateButton. The slot numbers 1 to 13 must agree with the
        // constructor's casts.
        sViewsWithIds.put(R.id.actionButtonsLayout, 1);
        sViewsWithIds.put(R.id.appointmentDetailsLayout, 2);
        sViewsWithIds.put(R.id.appointmentDetailsTitle, 3);
        sViewsWithIds.put(R.id.cancel_btn, 4);
        sViewsWithIds.put(R.id.cowinDetailsLayout, 5);
        sViewsWithIds.put(R.id.cowinDetailsTitle, 6);
        sViewsWithIds.put(R.id.editCoWinRegistrationDetailsIV, 7);
        sViewsWithIds.put(R.id.reschedule_btn, 8);
        sViewsWithIds.put(R.id.showQRCodeLayout, 9);
        sViewsWithIds.put(R.id.showQrCodeText, 10);
        sViewsWithIds.put(R.id.userDetailsLayout, 11);
        sViewsWithIds.put(R.id.userDetailsTitle, 12);
        sViewsWithIds.put(R.id.vaccine_certificate_btn, 13);
    }

    /**
     * -1 marks a fresh binding as pending before any pass runs.
     */
    private long mDirtyFlags = -1;

    public VaccinationConsultationDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root plus thirteen ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private VaccinationConsultationDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.actionButtonsLayout = (LinearLayout) bindings[1];
        this.appointmentDetailsLayout = (LinearLayout) bindings[2];
        this.appointmentDetailsTitle = (TextView) bindings[3];
        this.cancelButton = (View) bindings[4];
        this.cowinDetailsLayout = (LinearLayout) bindings[5];
        this.cowinDetailsTitle = (TextView) bindings[6];
        this.editCowinDetailsIcon = (ImageView) bindings[7];
        this.rescheduleButton = (View) bindings[8];
        this.showQrCodeLayout = (LinearLayout) bindings[9];
        this.showQrCodeText = (TextView) bindings[10];
        this.userDetailsLayout = (LinearLayout) bindings[11];
        this.userDetailsTitle = (TextView) bindings[12];
        this.vaccineCertificateButton = (View) bindings[13];
        this.rootLayout = (LinearLayout) bindings[0];
        // setRootTag then links the root to this binding so bind can return it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Queues a first pass; hasPendingBindings reports true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Set under the lock that hasPendingBindings and executeBindings also take.
        synchronized (this) {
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
        // false means no variable with that id exists in this layout.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No views to update; resetting the flag is the entire pass.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static VaccinationConsultationDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_vaccination_consultation_details_layout, root, attachToRoot);
    }

    @NonNull
    public static VaccinationConsultationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_vaccination_consultation_details_layout, null, false);
    }

    @NonNull
    public static VaccinationConsultationDetailsBinding bind(@NonNull View view) {
        // Only views inflated from activity_vaccination_consultation_details_layout belong here.
        return DataBindingUtil.bind(view);
    }
}
