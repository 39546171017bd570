/*
 * Binds the family-profile update screen by finding two included layouts under the root and
 * binding each through its own binding class: P for the view with id header_layout and Q for
 * details_layout. No variables or observed fields exist, so hasPendingBindings always answers
 * false and executeBindings has nothing to do.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hh.healthhub.R;

/**
 * Binding of layout/activity_update_family_profile.xml: UpdateFamilyProfileActivity.
 */
public class ActivityUpdateFamilyProfileBinding extends ViewDataBinding {
    @NonNull
    public final FamilyProfileHeaderBinding P;

    @NonNull
    public final FamilyProfileDetailsBinding Q;

    public ActivityUpdateFamilyProfileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class there are no observable fields to watch, which is why
        // onFieldChange can always return false.
        super(bindingComponent, root, 0);
        this.P = FamilyProfileHeaderBinding.bind(root.findViewById(R.id.header_layout));
        this.Q = FamilyProfileDetailsBinding.bind(root.findViewById(R.id.details_layout));
        setRootTag(root);
    }

    @NonNull
    public static ActivityUpdateFamilyProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_update_family_profile, root, attachToRoot);
    }

    @NonNull
    public static ActivityUpdateFamilyProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_update_family_profile, null, false);
    }

    @NonNull
    public static ActivityUpdateFamilyProfileBinding bind(@NonNull View view) {
        // Builds the binding directly with the default component instead of going through
        // DataBindingUtil, so it does not depend on the library's layout lookup; the view only
        // needs to hold both included ids.
        return new ActivityUpdateFamilyProfileBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    /**
     * Returns false for every id, so a variable set through the generic API is reported as unused.
     */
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
