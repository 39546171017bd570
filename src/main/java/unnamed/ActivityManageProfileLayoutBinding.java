/*
 * Gives typed access to the tab layout and ViewPager2 of the manage-profile screen. Both views are
 * looked up by id in an inflated tree when the binding is constructed. There are no variables and
 * no dirty flags, so the rebind methods only report that nothing is pending.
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
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.hh.healthhub.R;

/**
 * Binding of layout/activity_manage_profile_layout.xml: the two tabs of ManageProfileActivity.
 */
public class ActivityManageProfileLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TabLayout tlProfileTabLayout;

    @NonNull
    public final ViewPager2 vpProfileTabs;

    /**
     * Passing 0 to the superclass means no observable fields. The two lookups search the whole
     * tree under root, and setRootTag runs after them so that later lookups of this view return
     * this binding.
     */
    public ActivityManageProfileLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.tlProfileTabLayout = root.findViewById(R.id.tl_profile_tab_layout);
        this.vpProfileTabs = root.findViewById(R.id.vp_profile_tabs);
        setRootTag(root);
    }

    @NonNull
    public static ActivityManageProfileLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_manage_profile_layout, root, attachToRoot);
    }

    @NonNull
    public static ActivityManageProfileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_manage_profile_layout, null, false);
    }

    @NonNull
    public static ActivityManageProfileLayoutBinding bind(@NonNull View view) {
        // Builds the binding directly on an existing view with DataBindingUtil's default component
        // instead of resolving the class from a layout tag.
        return new ActivityManageProfileLayoutBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    public boolean hasPendingBindings() {
        // This is false in every state because executeBindings does nothing and there is no flag
        // to track.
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
