package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hh.healthhub.R;

/**
 * Binding of layout/activity_abdm_enter_health_id.xml: the health-id form of AbdmEnterHealthIdActivity.
 */
public class ActivityAbdmEnterHealthIdBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvHelp;

    @NonNull
    public final EditText edtHealthId;

    @NonNull
    public final EditText edtName;

    @NonNull
    public final EditText edtDateOfBirth;

    @NonNull
    public final EditText edtEmail;

    @NonNull
    public final RadioGroup rgGender;

    @NonNull
    public final RadioButton rbMale;

    @NonNull
    public final RadioButton rbFemale;

    @NonNull
    public final RadioButton rbTransgender;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnNext;

    public ActivityAbdmEnterHealthIdBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.tvHelp = root.findViewById(R.id.tv_help);
        this.edtHealthId = root.findViewById(R.id.edt_health_id);
        this.edtName = root.findViewById(R.id.edt_name);
        this.edtDateOfBirth = root.findViewById(R.id.edt_date_of_birth);
        this.edtEmail = root.findViewById(R.id.edt_email);
        this.rgGender = root.findViewById(R.id.rg_gender);
        this.rbMale = root.findViewById(R.id.rb_male);
        this.rbFemale = root.findViewById(R.id.rb_female);
        this.rbTransgender = root.findViewById(R.id.rb_transgender);
        this.btnCancel = root.findViewById(R.id.btn_cancel);
        this.btnNext = root.findViewById(R.id.btn_next);
        setRootTag(root);
    }

    @NonNull
    public static ActivityAbdmEnterHealthIdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_abdm_enter_health_id, root, attachToRoot);
    }

    @NonNull
    public static ActivityAbdmEnterHealthIdBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_abdm_enter_health_id, null, false);
    }

    @NonNull
    public static ActivityAbdmEnterHealthIdBinding bind(@NonNull View view) {
        return new ActivityAbdmEnterHealthIdBinding(DataBindingUtil.getDefaultComponent(), view);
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
