/*
 * Wraps the inflated patient-details layout. mapBindings walks the view tree once and fills an
 * array slot for the root and for each id in sViewsWithIds. The private constructor then casts
 * those slots into the public fields. Pending work is tracked by mDirtyFlags: invalidateAll sets
 * it and asks for a rebind, and executeBindings clears it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hh.healthhub.R;

/**
 * Binding of layout/activity_vaccination_patient_details_layout.xml as the data-binding compiler generates it: one final field per
 * view with an id that the code uses; the layout binds no variables.
 */
public class VaccinationPatientDetailsBinding extends ViewDataBinding {

    @NonNull
    public final View patientDetailsHeader;

    @NonNull
    public final LinearLayout patientDetailsLayout;

    @NonNull
    public final TextView patientDetailsTitle;

    @NonNull
    public final LinearLayout rootLayout;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 belongs to the root, so the
     * three ids take slots 1 to 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.patientDetailsHeader, 1);
        sViewsWithIds.put(R.id.patientDetailsLayout, 2);
        sViewsWithIds.put(R.id.patientDetailsTitle, 3);
    }

    /**
     * Starts with every bit set, so a binding counts as pending even before the constructor's
     * invalidateAll narrows the flags to the single bit 1.
     */
    private long mDirtyFlags = -1;

    public VaccinationPatientDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array needs 4 slots: the root in slot 0 plus the three ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private VaccinationPatientDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The final 0 means no observable local fields are tracked, which is why onFieldChange has
        // nothing to handle.
        super(bindingComponent, root, 0);
        this.patientDetailsHeader = (View) bindings[1];
        this.patientDetailsLayout = (LinearLayout) bindings[2];
        this.patientDetailsTitle = (TextView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the layout tag that let mapBindings recognise the root; setRootTag then records
        // this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction or invalidateAll until executeBindings has run once.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so no id is accepted; false tells the caller that
        // nothing was set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the pending flag, because there are no expressions to write into the views.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static VaccinationPatientDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_vaccination_patient_details_layout, root, attachToRoot);
    }

    @NonNull
    public static VaccinationPatientDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with no attaching means the root's layout parameters are not resolved
        // against any container.
        return DataBindingUtil.inflate(inflater, R.layout.activity_vaccination_patient_details_layout, null, false);
    }

    @NonNull
    public static VaccinationPatientDetailsBinding bind(@NonNull View view) {
        // Returns the binding for a view already inflated from this layout instead of inflating a
        // new one.
        return DataBindingUtil.bind(view);
    }
}
