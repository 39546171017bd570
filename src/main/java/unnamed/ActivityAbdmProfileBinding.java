/*
 * Gives the profile screen typed access to its profile image, services heading and services list.
 * Each is found once by id when the binding is built. Callers get an instance through either
 * inflate overload, which hands the layout resource to DataBindingUtil, or through bind on a view
 * that is already inflated. No variables or observable fields exist, so the rebinding hooks below
 * do no work, and a rebind request ends in an empty pass.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
 * Binding of layout/activity_abdm_profile.xml: the ABDM profile screen of AbdmProfileActivity.
 */
public class ActivityAbdmProfileBinding extends ViewDataBinding {
    @NonNull
    public final ImageView profileImage;

    @NonNull
    public final TextView exploreServicesTitle;

    @NonNull
    public final RecyclerView servicesRecycler;

    public ActivityAbdmProfileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The final 0 is the count of observable local fields, so nothing is tracked for
        // onFieldChange to report.
        super(bindingComponent, root, 0);
        this.profileImage = root.findViewById(R.id.profile_image);
        this.exploreServicesTitle = root.findViewById(R.id.explore_services_title);
        this.servicesRecycler = root.findViewById(R.id.services_recycler);
        // Tags root with this binding so that DataBindingUtil.getBinding on the same view returns
        // this instance.
        setRootTag(root);
    }

    @NonNull
    public static ActivityAbdmProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_abdm_profile, root, attachToRoot);
    }

    @NonNull
    public static ActivityAbdmProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_abdm_profile, null, false);
    }

    @NonNull
    public static ActivityAbdmProfileBinding bind(@NonNull View view) {
        return new ActivityAbdmProfileBinding(DataBindingUtil.getDefaultComponent(), view);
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
