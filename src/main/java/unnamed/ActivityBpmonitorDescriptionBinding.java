package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.views.UbuntuBlackTextView;
import com.hh.healthhub.new_activity.views.UbuntuBoldTextView;

/**
 * The binding class the data-binding compiler generates for activity_bpmonitor_description (the implementation of
 * ItemSelectionBinding): finds the layout's views by id; views the layout does not have stay null.
 */
public class ActivityBpmonitorDescriptionBinding extends ItemSelectionBinding {
    public ActivityBpmonitorDescriptionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                (CheckBox) root.findViewById(R.id.checkBox),
                (UbuntuBoldTextView) root.findViewById(R.id.titleView),
                (RecyclerView) root.findViewById(R.id.recyclerView),
                null,
                null,
                null);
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
