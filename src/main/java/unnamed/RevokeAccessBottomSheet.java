/*
 * Bottom sheet that asks the user to confirm revoking access and reports the outcome through a
 * RevokeListener. Two flags record why the sheet is closing, which lets dismiss tell a
 * cancel-button or confirm close apart from any other dismissal. Dismiss reports those other
 * dismissals as a cancel itself, and both flags are reset after every dismiss.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RevokeAccessBottomSheet extends BottomSheetDialog implements View.OnClickListener {

    @Nullable
    public Context context;

    @Nullable
    public RevokeListener listener;

    @Nullable
    public RevokeAccessBinding binding;

    public boolean closedByCancel;

    public boolean revokeStarted;

    public interface RevokeListener {

        void onCancelled();

        void onRevokeConfirmed();
    }

    public RevokeAccessBottomSheet(@NotNull Context context, @NotNull RevokeListener revokeListener) {
        super(context);
        setUp(context, revokeListener);
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // Any dismissal not started by the two buttons arrives with both flags false and is
        // reported as a cancel.
        if (!revokeStarted && !closedByCancel) {
            listener.onCancelled();
        }
        closedByCancel = false;
        revokeStarted = false;
    }

    @Override  // android.view.View.OnClickListener
    public void onClick(@Nullable View view) {
        if (Objects.equals(view, binding.cancelButton)) {
            // Set before dismiss so that dismiss skips its own onCancelled; the call below then
            // reports the cancel exactly once.
            closedByCancel = true;
            dismiss();
            listener.onCancelled();
        } else if (Objects.equals(view, binding.confirmButton)) {
            ConnectivityHelper connectivityHelper = ConnectivityHelper.INSTANCE;
            // When offline, the sheet stays open and only a localized connectivity message is
            // shown.
            if (!connectivityHelper.isOnline(getContext())) {
                Context context = getContext();
                String string = LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR");
                connectivityHelper.showMessage(context, string);
                return;
            }
            // Set before dismiss so that closing for a confirm is not reported as a cancel.
            revokeStarted = true;
            dismiss();
            listener.onRevokeConfirmed();
        }
    }

    /**
     * Must run before the sheet is used, because onClick, dismiss and initViews all read the
     * binding and the listener that it sets.
     */
    public final void setUp(Context context, RevokeListener listener) {
        this.context = context;
        this.listener = listener;
        binding = (RevokeAccessBinding) DataBindingUtil.inflate(LayoutInflater.from(context), InfoLayoutIds.revoke_hp_access_bottom_sheet, null, false);
        setContentView(binding.getRoot());
        initViews();
    }

    public final void initViews() {
        binding.cancelButton.setOnClickListener(this);
        binding.confirmButton.setOnClickListener(this);
        binding.titleView.setText(LocalizedStrings.getInstance().getString("REVOKE_ACCESS_HEALTHPATRI"));
        binding.cancelButton.setText(LocalizedStrings.getInstance().getString("CANCEL"));
        binding.confirmButton.setText(LocalizedStrings.getInstance().getString("CONFIRM"));
    }
}
