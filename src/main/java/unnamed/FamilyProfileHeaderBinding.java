/*
 * Binds the member header layout without variables. The constructor finds six views under their
 * ids and stores them in final fields. Since nothing is bound, executeBindings is empty,
 * hasPendingBindings stays false and setVariable accepts no variable. Instances come from the
 * inflate methods, which inflate family_profile_header through DataBindingUtil, or from bind on a
 * view already inflated from it.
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
import com.hh.healthhub.R;

/**
 * Binding of layout/family_profile_header.xml: the member header (picture, name, id, links) of UpdateFamilyProfileActivity.
 */
public class FamilyProfileHeaderBinding extends ViewDataBinding {
    @NonNull
    public final ImageView p;

    @NonNull
    public final TextView t;

    @NonNull
    public final TextView s;

    @NonNull
    public final TextView u;

    @NonNull
    public final TextView v;

    @NonNull
    public final TextView w;

    /**
     * p gets the ImageView under profile_image. t, s, u, v and w get the TextViews under
     * member_name, member_id, managing_text, health_card_text and medical_history_text. The base
     * class is given 0 observable fields.
     */
    public FamilyProfileHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.p = root.findViewById(R.id.profile_image);
        this.t = root.findViewById(R.id.member_name);
        this.s = root.findViewById(R.id.member_id);
        this.u = root.findViewById(R.id.managing_text);
        this.v = root.findViewById(R.id.health_card_text);
        this.w = root.findViewById(R.id.medical_history_text);
        setRootTag(root);
    }

    @NonNull
    public static FamilyProfileHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.family_profile_header, root, attachToRoot);
    }

    @NonNull
    public static FamilyProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.family_profile_header, null, false);
    }

    @NonNull
    public static FamilyProfileHeaderBinding bind(@NonNull View view) {
        return new FamilyProfileHeaderBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
        // Only schedules a rebind; since executeBindings is empty, every view keeps whatever the
        // caller set on it.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields were registered with the base class, so no change can arrive here, and false
        // means no rebind is needed.
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
