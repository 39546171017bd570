/*
 * Exposes the list layout's title, add-member button and its text, the RecyclerView, and the
 * included empty-state layout as its own binding, all resolved once in the constructor. The layout
 * binds no variables, so the data binding hooks do nothing.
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
 * Binding of layout/activity_abdm_family_profile_list.xml: the family member list of AbdmFamilyProfileListActivity, with the empty state included.
 */
public class AbdmFamilyProfileListBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout addFamilyButton;

    @NonNull
    public final TextView addFamilyText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final EmptyStateLayoutBinding emptyStateLayout;

    public AbdmFamilyProfileListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no observable fields are registered for this binding.
        super(bindingComponent, root, 0);
        this.titleText = root.findViewById(R.id.title_text);
        this.addFamilyButton = root.findViewById(R.id.add_family_button);
        this.addFamilyText = root.findViewById(R.id.add_family_text);
        this.recyclerView = root.findViewById(R.id.recycler_view);
        // The included layout gets a nested binding over the include's root, found by its include
        // id; its views are reached through emptyStateLayout rather than directly.
        this.emptyStateLayout = EmptyStateLayoutBinding.bind(root.findViewById(R.id.empty_state_layout));
        // Marks root as owned by this binding for DataBindingUtil.getBinding.
        setRootTag(root);
    }

    @NonNull
    public static AbdmFamilyProfileListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_abdm_family_profile_list, root, attachToRoot);
    }

    @NonNull
    public static AbdmFamilyProfileListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller must attach the root, for example through
        // setContentView.
        return DataBindingUtil.inflate(inflater, R.layout.activity_abdm_family_profile_list, null, false);
    }

    @NonNull
    public static AbdmFamilyProfileListBinding bind(@NonNull View view) {
        return new AbdmFamilyProfileListBinding(DataBindingUtil.getDefaultComponent(), view);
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
        // Returns false for every id: the layout has no variables to set.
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
