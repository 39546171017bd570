/*
 * Exposes the patient type radio group, its self user and other buttons, the change patient text
 * and the root LinearLayout of the consult patient type layout. Views are located once at
 * construction. The binding carries no data, so its bind pass only resets the dirty flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hh.healthhub.R;

/**
 * Binding of layout/consult_patient_type.xml as the data-binding compiler generates it: one final field per
 * view with an id that the code uses; the layout binds no variables.
 */
public class ConsultPatientTypeBinding extends ViewDataBinding {

    @NonNull
    public final RadioGroup patientTypeGroup;

    @NonNull
    public final RadioButton selfUserRadio;

    @NonNull
    public final RadioButton otherRadio;

    @NonNull
    public final TextView changePatientText;

    @NonNull
    public final LinearLayout rootLayout;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.patientTypeGroup, 1);
        // The ids radio_self_user and radio_other map to slots 2 and 3, which the constructor
        // assigns to selfUserRadio and otherRadio. The field names do not follow these ids, so
        // search the layout by id, not by field name.
        sViewsWithIds.put(R.id.radio_self_user, 2);
        sViewsWithIds.put(R.id.radio_other, 3);
        sViewsWithIds.put(R.id.changePatientText, 4);
    }

    private long mDirtyFlags = -1;

    public ConsultPatientTypeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0 and the four mapped ids at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ConsultPatientTypeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.patientTypeGroup = (RadioGroup) bindings[1];
        // The cast expects a RadioButton at radio_self_user; any other view type there throws
        // ClassCastException during construction.
        this.selfUserRadio = (RadioButton) bindings[2];
        this.otherRadio = (RadioButton) bindings[3];
        this.changePatientText = (TextView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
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
            // Read under the same lock that invalidateAll and executeBindings write with.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables to accept, so every id is reported as unknown.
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
    public static ConsultPatientTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates consult_patient_type and returns its binding; with attachToRoot true, the new
        // root is added to root at once.
        return DataBindingUtil.inflate(inflater, R.layout.consult_patient_type, root, attachToRoot);
    }

    @NonNull
    public static ConsultPatientTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.consult_patient_type, null, false);
    }

    @NonNull
    public static ConsultPatientTypeBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
