/*
 * Gives typed access to the doctor-listing filter screen: the list of chosen filters and the reset
 * and done buttons. Views are found by id in the constructor. With no variables and no flags,
 * hasPendingBindings is always false and the binding pass does nothing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hh.healthhub.R;
import com.hh.healthhub.doctorlisting.ui.view.HorizontalRemovableTextList;

/**
 * Binding of layout/activity_doctor_listing_filter.xml: DoctorListingFilterActivity.
 */
public class ActivityDoctorListingFilterBinding extends ViewDataBinding {
    /**
     * The view under selected_filter_list must be a HorizontalRemovableTextList, or construction
     * throws ClassCastException.
     */
    @NonNull
    public final HorizontalRemovableTextList selectedFilterList;

    @NonNull
    public final Button resetButton;

    @NonNull
    public final Button doneButton;

    public ActivityDoctorListingFilterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.selectedFilterList = root.findViewById(R.id.selected_filter_list);
        this.resetButton = root.findViewById(R.id.reset_button);
        this.doneButton = root.findViewById(R.id.done_button);
        setRootTag(root);
    }

    @NonNull
    public static ActivityDoctorListingFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_doctor_listing_filter, root, attachToRoot);
    }

    @NonNull
    public static ActivityDoctorListingFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_doctor_listing_filter, null, false);
    }

    @NonNull
    public static ActivityDoctorListingFilterBinding bind(@NonNull View view) {
        // Returns a fresh binding on each call, using the library's default component.
        return new ActivityDoctorListingFilterBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
        // Asks for a pass that does nothing, since executeBindings is empty.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Refuses every variable id.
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
