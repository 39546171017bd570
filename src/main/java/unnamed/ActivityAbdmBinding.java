package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hh.healthhub.R;

/**
 * Binding of layout/activity_abdm.xml: the ABDM (national health id) start screen of AbdmActivity: intro texts, the consent box and the create/link buttons.
 */
public class ActivityAbdmBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout noHealthIdLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView introText;

    @NonNull
    public final TextView introSubtext;

    @NonNull
    public final TextView benefitsText;

    @NonNull
    public final CheckBox consentCheckbox;

    @NonNull
    public final Button createIdButton;

    @NonNull
    public final Button linkIdButton;

    public ActivityAbdmBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.noHealthIdLayout = root.findViewById(R.id.no_health_id_layout);
        this.titleText = root.findViewById(R.id.title_text);
        this.introText = root.findViewById(R.id.intro_text);
        this.introSubtext = root.findViewById(R.id.intro_subtext);
        this.benefitsText = root.findViewById(R.id.benefits_text);
        this.consentCheckbox = root.findViewById(R.id.consent_checkbox);
        this.createIdButton = root.findViewById(R.id.create_id_button);
        this.linkIdButton = root.findViewById(R.id.link_id_button);
        setRootTag(root);
    }

    @NonNull
    public static ActivityAbdmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_abdm, root, attachToRoot);
    }

    @NonNull
    public static ActivityAbdmBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_abdm, null, false);
    }

    @NonNull
    public static ActivityAbdmBinding bind(@NonNull View view) {
        return new ActivityAbdmBinding(DataBindingUtil.getDefaultComponent(), view);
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
