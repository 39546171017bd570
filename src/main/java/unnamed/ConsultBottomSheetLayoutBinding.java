/*
 * Holds typed references to the views of the consult_bottom_sheet_layout layout, looking each one
 * up on the root with findViewById instead of through a mapped array. Three included sections are
 * wrapped in their own bindings through their bind methods, and their inner views are reached
 * through those fields. There is no dirty-flag state: the layout binds no variables, nothing is
 * ever pending and executing bindings does nothing.
 */
package unnamed;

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
 * Binding of layout/consult_bottom_sheet_layout.xml: the consult-type sheet of ConsultTypeBottomSheet.
 */
public class ConsultBottomSheetLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final TextView doctorName;

    @NonNull
    public final TextView specialities;

    @NonNull
    public final ConsultationFeesLayoutBinding consultationFeesLayout;

    @NonNull
    public final LinearLayout feesContainer;

    @NonNull
    public final LinearLayout consultTypesLayout;

    @NonNull
    public final LinearLayout callClinicContainer;

    @NonNull
    public final CallClinicLayoutBinding callClinicLayout;

    @NonNull
    public final MoreInfoLayoutBinding moreInfoLayout;

    public ConsultBottomSheetLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each id must exist in the layout; findViewById returns null when it does not.
        this.closeButton = root.findViewById(R.id.close_button);
        this.doctorName = root.findViewById(R.id.doctor_name);
        this.specialities = root.findViewById(R.id.specialities);
        // The include id locates the included layout's root, which is handed to that layout's own
        // binding.
        this.consultationFeesLayout = ConsultationFeesLayoutBinding.bind(root.findViewById(R.id.consultation_fees_layout));
        this.feesContainer = root.findViewById(R.id.fees_container);
        this.consultTypesLayout = root.findViewById(R.id.consult_types_layout);
        this.callClinicContainer = root.findViewById(R.id.call_clinic_container);
        this.callClinicLayout = CallClinicLayoutBinding.bind(root.findViewById(R.id.call_clinic_layout));
        this.moreInfoLayout = MoreInfoLayoutBinding.bind(root.findViewById(R.id.more_info_layout));
        // Attaches this binding to the root so a later lookup on the same view finds it.
        setRootTag(root);
    }

    @NonNull
    public static ConsultBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.consult_bottom_sheet_layout, root, attachToRoot);
    }

    @NonNull
    public static ConsultBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.consult_bottom_sheet_layout, null, false);
    }

    @NonNull
    public static ConsultBottomSheetLayoutBinding bind(@NonNull View view) {
        // Builds directly with the default component rather than through a mapper, so the view
        // needs no layout tag.
        return new ConsultBottomSheetLayoutBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    public boolean hasPendingBindings() {
        // With no variables and no dirty flags there is never anything to rebind.
        return false;
    }

    @Override
    public void invalidateAll() {
        // Only schedules a rebind; executeBindings has nothing to refresh.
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
