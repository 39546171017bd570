/*
 * Holds the eight views of the corporate OTP step: logo, title and subtitle, the profile-id line
 * with its change-e-mail button, the OTP input, the resend button and the action button. The
 * constructor resolves each view once by id. The inflate overloads route the layout through
 * DataBindingUtil, and bind wraps a view that is already inflated. No variables or observed fields
 * exist, so every rebinding hook is either a constant or does nothing.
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
import com.hh.healthhub.R;

/**
 * Binding of layout/activity_add_new_id_otp.xml: the corporate OTP step of AddNewIdOtpActivity.
 */
public class ActivityAddNewIdOtpBinding extends ViewDataBinding {
    @NonNull
    public final ImageView partnerLogo;

    @NonNull
    public final TextView otpTitle;

    @NonNull
    public final TextView otpSubtitle;

    @NonNull
    public final TextView userProfileIdText;

    @NonNull
    public final TextView changeEmailBtn;

    @NonNull
    public final EditText etCorporateOtp;

    @NonNull
    public final TextView resendOtpBtn;

    @NonNull
    public final Button actionButton;

    public ActivityAddNewIdOtpBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 0 observable fields, so nothing here is registered for change tracking.
        super(bindingComponent, root, 0);
        this.partnerLogo = root.findViewById(R.id.partner_logo);
        this.otpTitle = root.findViewById(R.id.otp_title);
        this.otpSubtitle = root.findViewById(R.id.otp_subtitle);
        this.userProfileIdText = root.findViewById(R.id.user_profile_id_text);
        this.changeEmailBtn = root.findViewById(R.id.change_email_btn);
        this.etCorporateOtp = root.findViewById(R.id.et_corporate_otp);
        this.resendOtpBtn = root.findViewById(R.id.resend_otp_btn);
        this.actionButton = root.findViewById(R.id.action_button);
        // Tags root with this binding so that DataBindingUtil.getBinding on the same view returns
        // it.
        setRootTag(root);
    }

    @NonNull
    public static ActivityAddNewIdOtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_add_new_id_otp, root, attachToRoot);
    }

    @NonNull
    public static ActivityAddNewIdOtpBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no layout parameters come from a container and the view is not
        // attached anywhere.
        return DataBindingUtil.inflate(inflater, R.layout.activity_add_new_id_otp, null, false);
    }

    @NonNull
    public static ActivityAddNewIdOtpBinding bind(@NonNull View view) {
        return new ActivityAddNewIdOtpBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false because nothing can become dirty: there are no variables and no observed
        // fields.
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returning false reports every variable id as unknown to this layout.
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
