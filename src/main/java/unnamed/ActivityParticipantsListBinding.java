package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import com.hh.healthhub.myconsult.ui.view.CompanionExpandableLayout;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.hh.healthhub.R;

/**
 * The binding class the data-binding compiler generates for activity_participants_list: the
 * companion layout that ParticipantsListActivity fills with the call's participants.
 */
public class ActivityParticipantsListBinding extends ViewDataBinding {

    public final CompanionExpandableLayout companionLayout;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.companionLayout, 1);
    }

    public ActivityParticipantsListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ActivityParticipantsListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.companionLayout = (CompanionExpandableLayout) bindings[1];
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
