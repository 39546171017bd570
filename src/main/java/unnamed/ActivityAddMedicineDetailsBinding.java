/*
 * Exposes the medicine-details screen's toolbar as its own nested binding, plus the frame that
 * hosts the detail fragments, both resolved once in the constructor. With no variables or observed
 * fields, setVariable rejects every id and hasPendingBindings is always false. A rebind therefore
 * runs an executeBindings that has nothing to write.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hh.healthhub.R;

/**
 * Binding of activity_add_medicine_details: the toolbar and the container the detail fragments replace.
 */
public class ActivityAddMedicineDetailsBinding extends ViewDataBinding {
    @NonNull
    public final MedicineToolbarLayoutBinding toolbarLayout;
    @NonNull
    public final FrameLayout fragmentContainer;

    public ActivityAddMedicineDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The include is bound by finding its root view through the include's id and passing it to
        // MedicineToolbarLayoutBinding.bind. The toolbar's own views are then reached through that
        // nested binding rather than directly from this root.
        this.toolbarLayout = MedicineToolbarLayoutBinding.bind(root.findViewById(R.id.toolbar_layout));
        this.fragmentContainer = (FrameLayout) root.findViewById(R.id.fragment_container);
        setRootTag(root);
    }

    @NonNull
    public static ActivityAddMedicineDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the new view is added to root; with false, root only supplies
        // layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.activity_add_medicine_details, root, attachToRoot);
    }

    @NonNull
    public static ActivityAddMedicineDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_add_medicine_details, null, false);
    }

    @NonNull
    public static ActivityAddMedicineDetailsBinding bind(@NonNull View view) {
        return new ActivityAddMedicineDetailsBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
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
    }
}
