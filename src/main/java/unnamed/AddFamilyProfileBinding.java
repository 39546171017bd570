/*
 * Binds the add-family-profile screen's layout by looking up each view by id on the root, instead
 * of through a mapped bindings array. With no variables and no expressions, the binding overrides
 * do no work: nothing is ever pending, and a rebind evaluates nothing. inflate goes through
 * DataBindingUtil, while bind builds this class directly with the default component.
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
 * Binding of layout/add_family_profile_activity.xml: AddFamilyProfileActivity.
 */
public class AddFamilyProfileBinding extends ViewDataBinding {
    @NonNull
    public final TextView userNameText;

    @NonNull
    public final TextView addFamilyProfileText;

    @NonNull
    public final TextView continueWithText;

    @NonNull
    public final TextView anotherMobileNoText;

    @NonNull
    public final TextView qrCodeScanText;

    @NonNull
    public final RecyclerView infoRecyclerView;

    public AddFamilyProfileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // findViewById gives null for an id the inflated layout lacks, so these ids must stay in
        // step with add_family_profile_activity.xml for the fields to hold views.
        this.userNameText = root.findViewById(R.id.user_name_text);
        this.addFamilyProfileText = root.findViewById(R.id.add_family_profile_text);
        this.continueWithText = root.findViewById(R.id.continue_with_text);
        this.anotherMobileNoText = root.findViewById(R.id.another_mobile_no_text);
        this.qrCodeScanText = root.findViewById(R.id.qr_code_scan_text);
        this.infoRecyclerView = root.findViewById(R.id.info_recycler_view);
        // Stores this binding on the root so a later lookup of the root's binding returns it.
        setRootTag(root);
    }

    @NonNull
    public static AddFamilyProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.add_family_profile_activity, root, attachToRoot);
    }

    @NonNull
    public static AddFamilyProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.add_family_profile_activity, null, false);
    }

    @NonNull
    public static AddFamilyProfileBinding bind(@NonNull View view) {
        // Builds a new binding on every call, and its setRootTag replaces any binding already
        // stored on the view.
        return new AddFamilyProfileBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    public boolean hasPendingBindings() {
        // There are no expressions, so nothing is ever pending.
        return false;
    }

    @Override
    public void invalidateAll() {
        // Still schedules a rebind, but executeBindings is empty, so the views do not change.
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
