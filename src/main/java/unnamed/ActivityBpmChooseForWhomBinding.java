package unnamed;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.views.UbuntuBoldTextView;

/**
 * The binding class the data-binding compiler generates for activity_bpm_choose_for_whom (the implementation of
 * LayoutBindingBase): finds the layout's views by id; views the layout does not have stay null.
 */
public class ActivityBpmChooseForWhomBinding extends LayoutBindingBase {
    public ActivityBpmChooseForWhomBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                (UbuntuBoldTextView) root.findViewById(R.id.txtDescription),
                (UbuntuBoldTextView) root.findViewById(R.id.txtDescriptionBottom),
                null,
                (UbuntuBoldTextView) root.findViewById(R.id.txtTitle));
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
