/*
 * Binds the revoke-access text, the list and the empty-state include of the linked-to-me layout by
 * finding each by id on the root, not through mapBindings. The factories inflate through
 * DataBindingUtil or construct directly. With no variables or dirty flag, the rebind cycle runs
 * but never writes to a view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.hh.healthhub.R;

/**
 * Binding of layout/fragment_linked_to_me_layout.xml: the "linked to me" tab of ManageProfileActivity.
 */
public class FragmentLinkedToMeLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView revokeAccessText;

    @NonNull
    public final RecyclerView linkedProfilesList;

    @NonNull
    public final EmptyStateLayoutBinding emptyStateLayout;

    public FragmentLinkedToMeLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each lookup covers the whole tree and yields null when the layout lacks the id.
        this.revokeAccessText = root.findViewById(R.id.revoke_access_text);
        this.linkedProfilesList = root.findViewById(R.id.linked_profiles_list);
        // The include is found by id and handed to EmptyStateLayoutBinding, so its children are
        // reached through that binding rather than through fields here.
        this.emptyStateLayout = EmptyStateLayoutBinding.bind(root.findViewById(R.id.empty_state_layout));
        // Tags root with this binding, so DataBindingUtil.getBinding can return it for the same
        // view.
        setRootTag(root);
    }

    @NonNull
    public static FragmentLinkedToMeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflation and binding-class selection are left to DataBindingUtil, keyed on the layout
        // id.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_linked_to_me_layout, root, attachToRoot);
    }

    @NonNull
    public static FragmentLinkedToMeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // The no-parent form: the inflated root receives no parent layout params and is not
        // attached.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_linked_to_me_layout, null, false);
    }

    @NonNull
    public static FragmentLinkedToMeLayoutBinding bind(@NonNull View view) {
        // Builds the binding directly with DataBindingUtil's default component instead of looking
        // up a class through the mapper.
        return new FragmentLinkedToMeLayoutBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    public boolean hasPendingBindings() {
        // No pending work can exist, because executeBindings writes nothing.
        return false;
    }

    @Override
    public void invalidateAll() {
        // Only requests a rebind; no flag is set, since none is kept.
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
