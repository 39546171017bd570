package unnamed;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.views.UbuntuBoldTextView;
import com.hh.healthhub.new_activity.views.UbuntuMediumTextView;

/**
 * The binding class the data-binding compiler generates for bp_recommendation_bottomsheet (the implementation of
 * RecordListBinding): finds the layout's views by id; views the layout does not have stay null.
 */
public class BpRecommendationBottomsheetBinding extends RecordListBinding {
    public BpRecommendationBottomsheetBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                (RecyclerView) root.findViewById(R.id.recyclerView),
                (UbuntuBoldTextView) root.findViewById(R.id.titleText),
                (UbuntuBoldTextView) root.findViewById(R.id.subtitleText),
                (AppCompatImageView) root.findViewById(R.id.iconImage),
                (UbuntuMediumTextView) root.findViewById(R.id.footerText));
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
