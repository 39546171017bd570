/*
 * Data binding for the add-member-by-another-number layout, with no bound variables: the only view
 * it exposes is the included loading layout, found once by id in the constructor. The inflate
 * methods go through DataBindingUtil with the layout id, while bind wraps an already inflated
 * view.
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
 * Binding of layout/activity_login_another_mob_family_layout.xml: LoginWithAnotherMobNumberActivity.
 */
public class LoginAnotherMobFamilyLayoutBinding extends ViewDataBinding {
    @NonNull
    public final LoadingLayoutBinding loadingLayout;

    public LoginAnotherMobFamilyLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable fields, matching onFieldChange, which ignores every change.
        super(bindingComponent, root, 0);
        this.loadingLayout = LoadingLayoutBinding.bind(root.findViewById(R.id.loading_layout));
        // Tags the root so DataBindingUtil.getBinding can find this binding again from the view.
        setRootTag(root);
    }

    @NonNull
    public static LoginAnotherMobFamilyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_login_another_mob_family_layout, root, attachToRoot);
    }

    @NonNull
    public static LoginAnotherMobFamilyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent and not attached, so the caller adds the root itself.
        return DataBindingUtil.inflate(inflater, R.layout.activity_login_another_mob_family_layout, null, false);
    }

    @NonNull
    public static LoginAnotherMobFamilyLayoutBinding bind(@NonNull View view) {
        return new LoginAnotherMobFamilyLayoutBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
        // Schedules a rebind, which runs the empty executeBindings.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every id is rejected with false.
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
