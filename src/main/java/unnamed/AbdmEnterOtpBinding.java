/*
 * Gives typed access to the OTP layout's views: the sent-message text, the input field, the status
 * row with its resend link and timer, and the cancel and verify buttons, each found once by id in
 * the constructor. No variables or observed fields exist, so executeBindings is empty and the
 * other binding hooks report nothing pending or handled.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hh.healthhub.R;

/**
 * Binding of layout/activity_abdm_enter_otp.xml: the OTP step of AbdmEnterOtpActivity.
 */
public class AbdmEnterOtpBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvOtpSentMessage;

    @NonNull
    public final EditText edtHealthId;

    @NonNull
    public final LinearLayout layoutOtpStatus;

    @NonNull
    public final TextView tvResendOtp;

    @NonNull
    public final TextView tvTimer;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnVerify;

    public AbdmEnterOtpBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable fields, matching onFieldChange always returning false.
        super(bindingComponent, root, 0);
        this.tvOtpSentMessage = root.findViewById(R.id.tv_otp_sent_message);
        this.edtHealthId = root.findViewById(R.id.edt_health_id);
        this.layoutOtpStatus = root.findViewById(R.id.layout_otp_status);
        this.tvResendOtp = root.findViewById(R.id.tv_resend_otp);
        this.tvTimer = root.findViewById(R.id.tv_timer);
        this.btnCancel = root.findViewById(R.id.btn_cancel);
        this.btnVerify = root.findViewById(R.id.btn_verify);
        // Lets DataBindingUtil.getBinding(root) return this instance later.
        setRootTag(root);
    }

    @NonNull
    public static AbdmEnterOtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_abdm_enter_otp, root, attachToRoot);
    }

    @NonNull
    public static AbdmEnterOtpBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root view's layout parameters from the XML are not applied until it
        // is attached somewhere.
        return DataBindingUtil.inflate(inflater, R.layout.activity_abdm_enter_otp, null, false);
    }

    @NonNull
    public static AbdmEnterOtpBinding bind(@NonNull View view) {
        // Builds on an existing view with the default component, which is null unless one was set
        // through DataBindingUtil.
        return new AbdmEnterOtpBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
        // Schedules a rebind; since executeBindings does nothing, this only queues an empty pass.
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
