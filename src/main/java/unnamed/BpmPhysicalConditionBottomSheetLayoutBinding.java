package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.views.UbuntuBoldTextView;
import com.hh.healthhub.new_activity.views.UbuntuMediumTextView;

/**
 * The binding class the data-binding compiler generates for bpm_physical_condition_bottom_sheet_layout (the implementation of
 * ContentLayoutBinding): finds the layout's views by id; views the layout does not have stay null.
 */
public class BpmPhysicalConditionBottomSheetLayoutBinding extends ContentLayoutBinding {
    public BpmPhysicalConditionBottomSheetLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                (UbuntuMediumTextView) root.findViewById(R.id.primaryText),
                (UbuntuMediumTextView) root.findViewById(R.id.secondaryText),
                null,
                (LinearLayout) root.findViewById(R.id.contentLayout),
                (UbuntuBoldTextView) root.findViewById(R.id.boldText));
        setRootTag(root);
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    // The layout declares no variables, so every variable id counts as set (as generated).
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
