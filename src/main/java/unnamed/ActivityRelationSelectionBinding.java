/*
 * Holds the relation list and the save button of its layout. Both are found by id in the
 * constructor rather than through mapBindings, and the binding attaches itself to the root with
 * setRootTag. It keeps no dirty flag: hasPendingBindings is always false and executeBindings does
 * nothing, so invalidateAll only schedules an empty rebind. The inflate helpers go through
 * DataBindingUtil, while bind constructs this class directly with the default component.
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
import androidx.recyclerview.widget.RecyclerView;
import com.hh.healthhub.R;

/**
 * Binding of layout/relation_selection_activity.xml: RelationshipSelectionActivity.
 */
public class ActivityRelationSelectionBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Button saveButton;

    public ActivityRelationSelectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // findViewById returns null when the id is absent from the root's tree, so these @NonNull
        // fields depend on the layout having both ids.
        this.recyclerView = root.findViewById(R.id.recycler_view);
        this.saveButton = root.findViewById(R.id.save_button);
        setRootTag(root);
    }

    @NonNull
    public static ActivityRelationSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.relation_selection_activity, root, attachToRoot);
    }

    @NonNull
    public static ActivityRelationSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.relation_selection_activity, null, false);
    }

    @NonNull
    public static ActivityRelationSelectionBinding bind(@NonNull View view) {
        // Unlike inflate, this skips DataBindingUtil's lookup and creates a new binding every
        // time, even if the view already has one; setRootTag then replaces the binding stored on
        // that view.
        return new ActivityRelationSelectionBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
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
