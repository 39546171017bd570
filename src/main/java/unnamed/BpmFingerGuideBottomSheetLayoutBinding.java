package unnamed;

import android.view.View;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.views.UbuntuBoldTextView;

/**
 * The binding class the data-binding compiler generates for bpm_finger_guide_bottom_sheet_layout (the implementation of
 * FingerGuideBottomSheetBinding): finds the layout's views by id; views the layout does not have stay null.
 */
public class BpmFingerGuideBottomSheetLayoutBinding extends FingerGuideBottomSheetBinding {
    public BpmFingerGuideBottomSheetLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                (ImageView) root.findViewById(R.id.secondImage),
                null,
                (UbuntuBoldTextView) root.findViewById(R.id.text));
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
