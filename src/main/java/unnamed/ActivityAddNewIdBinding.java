/*
 * Holds the seven views of the corporate e-mail step: partner logo, heading and subtitle, the
 * e-mail input, an info line, the benefits list and the action button. Each is looked up by id
 * once in the constructor and never reassigned, so callers read input and attach listeners or
 * adapters through these fields. The binding carries no variables, so setVariable rejects every id
 * and executeBindings has nothing to write.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
 * Binding of layout/activity_add_new_id.xml: the corporate e-mail step of AddNewIdActivity.
 */
public class ActivityAddNewIdBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivPartnerLogo;

    @NonNull
    public final TextView tvLabel;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final EditText etCorporateEmailId;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final RecyclerView rvBenefits;

    @NonNull
    public final Button actionButton;

    public ActivityAddNewIdBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable local fields are declared, so there are no fields for onFieldChange to
        // report.
        super(bindingComponent, root, 0);
        this.ivPartnerLogo = root.findViewById(R.id.iv_partner_logo);
        this.tvLabel = root.findViewById(R.id.tv_label);
        this.tvSubtitle = root.findViewById(R.id.tv_subtitle);
        this.etCorporateEmailId = root.findViewById(R.id.et_corporate_email_id);
        this.tvInfo = root.findViewById(R.id.tv_info);
        this.rvBenefits = root.findViewById(R.id.rv_benefits);
        this.actionButton = root.findViewById(R.id.action_button);
        // Runs after the lookups and tags root with this binding, so DataBindingUtil.getBinding on
        // the same view returns this instance.
        setRootTag(root);
    }

    @NonNull
    public static ActivityAddNewIdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_add_new_id, root, attachToRoot);
    }

    @NonNull
    public static ActivityAddNewIdBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_add_new_id, null, false);
    }

    @NonNull
    public static ActivityAddNewIdBinding bind(@NonNull View view) {
        // Builds a new binding on every call with the default component; the lookups are repeated
        // and the root's tag is replaced by the new binding.
        return new ActivityAddNewIdBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
        // Schedules a rebind; since executeBindings is empty, the scheduled pass changes no view.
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
