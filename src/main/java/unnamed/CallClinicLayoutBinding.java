/*
 * Holds the text view and call button of the call clinic layout. The inflate methods go through
 * DataBindingUtil with that layout, while bind wraps an existing view directly. The layout has no
 * variables, so the rebind cycle has nothing to apply.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hh.healthhub.R;

/**
 * Binding of layout/call_clinic_layout.xml: the "call clinic" row of the consult-type sheet.
 */
public class CallClinicLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView textViewLayout;

    @NonNull
    public final Button callButton;

    public CallClinicLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Both views are found by id on the root, so they must be present in the inflated layout.
        this.textViewLayout = root.findViewById(R.id.text_view_layout);
        this.callButton = root.findViewById(R.id.call_button);
        setRootTag(root);
    }

    @NonNull
    public static CallClinicLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.call_clinic_layout, root, attachToRoot);
    }

    @NonNull
    public static CallClinicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.call_clinic_layout, null, false);
    }

    @NonNull
    public static CallClinicLayoutBinding bind(@NonNull View view) {
        // Builds the binding with the default component instead of asking DataBindingUtil to bind,
        // so each call makes a new instance.
        return new CallClinicLayoutBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing is ever pending, since executeBindings has no work.
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false: no variable id is accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
