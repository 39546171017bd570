/*
 * Binds a screen holding a single included banner, found by the id banner_layout and bound through
 * BannerLayoutBinding. With no variables or observed fields, hasPendingBindings is always false
 * and executeBindings has no work.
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
 * Binding of layout/activity_without_mobile_no_family_layout.xml: AddExistingMobileNumberActivity.
 */
public class ActivityWithoutMobileNoFamilyLayoutBinding extends ViewDataBinding {
    @NonNull
    public final BannerLayoutBinding bannerLayout;

    public ActivityWithoutMobileNoFamilyLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No observable fields are registered, so onFieldChange never triggers a rebind.
        super(bindingComponent, root, 0);
        // The banner's own views are reached through bannerLayout rather than through fields of
        // this class.
        this.bannerLayout = BannerLayoutBinding.bind(root.findViewById(R.id.banner_layout));
        setRootTag(root);
    }

    @NonNull
    public static ActivityWithoutMobileNoFamilyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_without_mobile_no_family_layout, root, attachToRoot);
    }

    @NonNull
    public static ActivityWithoutMobileNoFamilyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_without_mobile_no_family_layout, null, false);
    }

    @NonNull
    public static ActivityWithoutMobileNoFamilyLayoutBinding bind(@NonNull View view) {
        // Uses the constructor with the default component directly, so binding needs only the
        // banner_layout id under the view, not the library's layout lookup.
        return new ActivityWithoutMobileNoFamilyLayoutBinding(DataBindingUtil.getDefaultComponent(), view);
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
