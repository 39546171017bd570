/*
 * Builds the medicine-picking screen's binding by finding its eight views by id and passing them
 * straight to the ListScreenBinding constructor, then tagging the root with this binding. Nothing
 * is bound by expressions: the overrides report no pending work, accept no variables and run an
 * empty executeBindings.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.views.UbuntuMediumTextView;

/**
 * Binding of layout/activity_my_medicine.xml (medicines of a prescription to pick for reminders, with the confirm button).
 */
public class ActivityMyMedicineBinding extends ListScreenBinding {

    public ActivityMyMedicineBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Arguments are positional, so their order must match ListScreenBinding's constructor.
        // Each cast throws if the layout declares a different view type, and the toolbar include
        // is wrapped by ToolbarBinding.bind.
        super(bindingComponent, root, 0,
                (LinearLayout) root.findViewById(R.id.header_layout),
                (LinearLayout) root.findViewById(R.id.clicked_by_list_layout),
                (UbuntuMediumTextView) root.findViewById(R.id.clicked_by_text),
                (RelativeLayout) root.findViewById(R.id.list_header),
                (RecyclerView) root.findViewById(R.id.clicked_by_list),
                (UbuntuMediumTextView) root.findViewById(R.id.secondary_text),
                ToolbarBinding.bind(root.findViewById(R.id.my_medicine_toolbar)),
                (RelativeLayout) root.findViewById(R.id.footer_layout));
        setRootTag(root);
    }

    @NonNull
    public static ActivityMyMedicineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated layout to root, as with LayoutInflater.
        return DataBindingUtil.inflate(inflater, R.layout.activity_my_medicine, root, attachToRoot);
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
        // Schedules executeBindings, whose body here is empty.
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
