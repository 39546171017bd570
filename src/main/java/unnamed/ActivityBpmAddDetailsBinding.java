/*
 * Fills ActivityRegisterBinding's fields with the views of the BPM add-details layout. The
 * constructor looks up each view by id, passes the results positionally to the superclass
 * constructor, and then tags the root. No variables, observed fields or dirty flags exist, so
 * nothing is ever pending and executeBindings is empty.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.views.UbuntuBoldTextView;
import com.hh.healthhub.new_activity.views.UbuntuRegularEditText;
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView;

/**
 * The binding class the data-binding compiler generates for activity_bpm_add_details (the implementation of
 * ActivityRegisterBinding): finds the layout's views by id; views the layout does not have stay null.
 */
public class ActivityBpmAddDetailsBinding extends ActivityRegisterBinding {
    public ActivityBpmAddDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // Arguments are positional. After root and 0 observed fields come 27 view slots, which
        // must follow the superclass parameter order. Six of them (the 12th, 15th, 17th to 19th
        // and 25th) are passed as null. Swapping two lookups of the same type would still compile
        // but would wire the wrong views.
        super(bindingComponent, root, 0,
                (UbuntuBoldTextView) root.findViewById(R.id.titleLabel),
                (UbuntuRegularEditText) root.findViewById(R.id.emailInput),
                (UbuntuBoldTextView) root.findViewById(R.id.subtitleLabel),
                (UbuntuRegularEditText) root.findViewById(R.id.addressInput),
                (UbuntuRegularEditText) root.findViewById(R.id.phoneInput),
                (UbuntuRegularEditText) root.findViewById(R.id.notesInput),
                (UbuntuRegularEditText) root.findViewById(R.id.nameInput),
                (UbuntuRegularTextView) root.findViewById(R.id.footerLabel),
                (UbuntuRegularTextView) root.findViewById(R.id.summaryLabel),
                (UbuntuRegularTextView) root.findViewById(R.id.valueLabel),
                (UbuntuRegularTextView) root.findViewById(R.id.errorLabel),
                null,
                (UbuntuRegularTextView) root.findViewById(R.id.hintLabel),
                (UbuntuRegularTextView) root.findViewById(R.id.unitLabel),
                null,
                (RadioGroup) root.findViewById(R.id.genderGroup),
                null,
                null,
                null,
                (RadioGroup) root.findViewById(R.id.spaceRadioGroup),
                (RadioButton) root.findViewById(R.id.optionOneButton),
                (RadioButton) root.findViewById(R.id.optionTwoButton),
                (RadioButton) root.findViewById(R.id.optionThreeButton),
                (RadioButton) root.findViewById(R.id.optionFourButton),
                null,
                (UbuntuRegularTextView) root.findViewById(R.id.headerLabel),
                (UbuntuRegularTextView) root.findViewById(R.id.captionLabel));
        // Tags root so that DataBindingUtil.getBinding on it returns this instance.
        setRootTag(root);
    }

    @Override
    public boolean hasPendingBindings() {
        // Constant false: with no dirty state, no rebind is ever owed.
        return false;
    }

    @Override
    public void invalidateAll() {
        // Only schedules a pass; executeBindings has nothing to write.
        requestRebind();
    }

    // The layout declares no variables, so every variable id counts as set (as generated).
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observed fields were passed to super, so there is no field for this method to react
        // to.
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
