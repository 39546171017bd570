/*
 * Binds the vaccination booking details screen by walking the inflated tree once with mapBindings.
 * That walk fills an 11-slot array with the root at slot 0 and each id'd view at the slot
 * sViewsWithIds gives it. The private constructor then casts each slot to its field's type, so a
 * slot must hold a view of that type. Binding state is a single dirty flag: invalidateAll sets it
 * and asks for a rebind, executeBindings clears it, and hasPendingBindings reads it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hh.healthhub.R;

/**
 * Binding of layout/activity_vaccination_booking_details_layout.xml as the data-binding compiler generates it: one final field per
 * view with an id that the code uses; the layout binds no variables.
 */
public class ActivityVaccinationBookingDetailsLayoutBinding extends ViewDataBinding {

    @NonNull
    public final TextView appointmentDetailsHeading;

    @NonNull
    public final LinearLayout appointmentDetailsLayout;

    @NonNull
    public final LinearLayout confirmBookingLayout;

    @NonNull
    public final TextView confirmBookingText;

    @NonNull
    public final TextView patientDetailsHeading;

    @NonNull
    public final LinearLayout patientDetailsLayout;

    @NonNull
    public final CheckBox termsCheckBox;

    @NonNull
    public final LinearLayout termsContainer;

    @NonNull
    public final View termsLabel;

    @NonNull
    public final TextView tncTextView;

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Null because there are no included bound layouts for mapBindings to bind.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ten ids fill slots 1 to 10. Adding a view here needs a larger slot count in the public
     * constructor and a matching cast in the private one.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.appointmentDetailsHeading, 1);
        sViewsWithIds.put(R.id.appointmentDetailsLayout, 2);
        sViewsWithIds.put(R.id.confirmBookingLayout, 3);
        sViewsWithIds.put(R.id.confirmBookingText, 4);
        sViewsWithIds.put(R.id.patientDetailsHeading, 5);
        sViewsWithIds.put(R.id.patientDetailsLayout, 6);
        sViewsWithIds.put(R.id.termsCheckBox, 7);
        sViewsWithIds.put(R.id.termsContainer, 8);
        sViewsWithIds.put(R.id.termsLabel, 9);
        sViewsWithIds.put(R.id.tnc_text_view, 10);
    }

    /**
     * All bits stay set until the constructor's invalidateAll stores 1. Trace: after construction
     * the flag is 1 and hasPendingBindings is true; executeBindings sets 0 and it turns false;
     * invalidateAll sets 1 again.
     */
    private long mDirtyFlags = -1;

    public ActivityVaccinationBookingDetailsLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityVaccinationBookingDetailsLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.appointmentDetailsHeading = (TextView) bindings[1];
        this.appointmentDetailsLayout = (LinearLayout) bindings[2];
        this.confirmBookingLayout = (LinearLayout) bindings[3];
        this.confirmBookingText = (TextView) bindings[4];
        this.patientDetailsHeading = (TextView) bindings[5];
        this.patientDetailsLayout = (LinearLayout) bindings[6];
        this.termsCheckBox = (CheckBox) bindings[7];
        this.termsContainer = (LinearLayout) bindings[8];
        // Typed as a plain View, so any kind of view with the termsLabel id passes the cast.
        this.termsLabel = (View) bindings[9];
        this.tncTextView = (TextView) bindings[10];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's plain tag, which mapBindings has already read; setRootTag then
        // attaches this binding to the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flag writes and reads share the binding's monitor, so a flag set on one thread is seen
        // by executeBindings on another.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityVaccinationBookingDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_vaccination_booking_details_layout, root, attachToRoot);
    }

    @NonNull
    public static ActivityVaccinationBookingDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_vaccination_booking_details_layout, null, false);
    }

    @NonNull
    public static ActivityVaccinationBookingDetailsLayoutBinding bind(@NonNull View view) {
        // Goes through DataBindingUtil rather than the constructor, so the library resolves the
        // binding class from the view.
        return DataBindingUtil.bind(view);
    }
}
