/*
 * Login panel for a wallet account inside an account dialog. It shows the provider's icon and
 * title, collects a user name and password, and syncs records. A click while the button shows the
 * save label validates the fields, copies them into walletData, locks input and calls
 * WalletSyncApi.validateUser with this view as callback. A good response starts fetchRecords, and
 * that call's success saves the wallet, shows the record count and hides then shows the host.
 * Every failure after a request starts unlocks input, shows a message and resets the button to its
 * save label.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hh.healthhub.R;

import org.json.JSONObject;

public class WalletLoginView extends LinearLayout implements View.OnClickListener, ResponseCallback, DialogPanel, ActivityCallback {
    public ImageView iconView;
    public EditText userNameInput;
    public EditText passwordInput;
    public TextView loginButton;
    public TextView titleView;
    public ValueRecord walletData;
    public ProviderInfo walletProfile;
    public final AccountDialogLayout dialogHost;
    /**
     * Static, so one flag is shared by every instance. lockInput sets it and unlockInput clears
     * it, and onClick ignores presses while it is true.
     */
    public static boolean progressActive = false;

    public WalletLoginView(AccountDialogLayout dialog, ValueRecord record) {
        super(dialog.getContext());
        dialogHost = dialog;
        walletData = record;
        buildLayout();
    }

    /**
     * walletData starts null here; buildLayout replaces it with an empty ValueRecord.
     */
    public WalletLoginView(AccountDialogLayout dialog, ProviderInfo profile) {
        super(dialog.getContext());
        dialogHost = dialog;
        walletProfile = profile;
        buildLayout();
    }

    /**
     * Assigns every view field, so it must finish before refreshFields or any click handler runs.
     * walletProfile must be non-null by the end, because refreshFields dereferences it.
     */
    public final void buildLayout() {
        if (walletData != null) {
            walletProfile = walletData.getCodeType();
        } else {
            walletData = new ValueRecord();
        }
        LinearLayout panel = new LinearLayout(getContext());
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        panel.setLayoutParams(new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View addNewItem = inflater.inflate(R.layout.id_wallet_add_new_list_item, null);
        panel.addView(addNewItem);
        titleView = (TextView)addNewItem.findViewById(R.id.id_wallet_add_new_list_title);
        iconView = (ImageView)addNewItem.findViewById(R.id.id_wallet_add_new_list_image_icon);
        View loginPanel = inflater.inflate(R.layout.id_wallet_login_panel, null);
        panel.addView(loginPanel);
        userNameInput = (EditText)loginPanel.findViewById(R.id.id_wallet_user_name);
        passwordInput = (EditText)loginPanel.findViewById(R.id.id_wallet_password);
        AlertDialogUtils.setHtmlHint(userNameInput, getResources().getString(R.string.id_wallet_user_name));
        AlertDialogUtils.setHtmlHint(passwordInput, getResources().getString(R.string.id_wallet_password));
        loginButton = (TextView)loginPanel.findViewById(R.id.id_wallet_login_button);
        loginButton.setOnClickListener(this);
        addView(panel);
        AppUtils2.refocusEditTextDelayed(userNameInput);
        refreshFields();
    }

    public final void refreshFields() {
        // The icon comes from walletProfile, while the title below comes from the record's code
        // type.
        iconView.setImageResource(walletProfile.getIconRes());
        if (walletData != null) {
            userNameInput.setText(walletData.getValue());
            // The password field is always cleared, even when a stored record fills the user name.
            passwordInput.setText("");
            titleView.setText(walletData.getCodeType().getTitle());
        }
    }

    @Override
    public void onSyncResponse(Object result) {
        try {
            // The validation response's "contents" object replaces the record built from the input
            // fields. Any exception in this method is logged and the input is unlocked again.
            walletData = ProbableAccountsHandler.parseRecord(((JSONObject) result).getJSONObject("contents"));
            // post runs the Runnable on the view's UI thread; the Thread object serves only as a
            // Runnable and is never started.
            post(new Thread() {
                @Override
                public void run() {
                    loginButton.setText("Retrieving Records...");
                }
            });
            WalletSyncApi.fetchRecords(walletData, new ResponseCallback() {
                // Runs on the UI thread through post. A count of 0 shows the no-records toast;
                // otherwise the pluralized count is shown. The host is then hidden and shown
                // again.
                private void showSyncResult(int recordsCount) {
                    if (recordsCount == 0) {
                        AppUtils2.showShortToast(getContext(), "No new records available.");
                    } else {
                        AppUtils2.showShortToast(getContext(), "Sync Successful. " + StringUtils.pluralize(recordsCount, "record") + " will be added to your health data. ");
                    }
                    loginButton.setText("Done");
                    unlockInput();
                    dialogHost.onHide();
                    dialogHost.onShow();
                }

                @Override
                public void onSyncResponse(Object result) {
                    // A missing or unparsable count falls back to 0, which leads to the no-records
                    // toast.
                    int total = JsonStrings.toInt(ApiClient.extractMessage((JSONObject) result), 0);
                    // Stamps the record with the current time before saving, so the saved copy
                    // carries the sync time.
                    walletData.setCreatedAt(System.currentTimeMillis());
                    AppRepository.getCurrentInstance().saveWallet(walletData);
                    post(() -> showSyncResult(total));
                }

                @Override
                public void onFailure(String message, Object object) {
                    unlockInput();
                    showErrorMessage("User Not found");
                }

                @Override
                public void onError(String message, Exception exception) {
                    unlockInput();
                    showErrorMessage(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
                }
            });
        } catch (Exception e) {
            Logger3.logException(e);
            showErrorMessage(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
        }
    }

    /**
     * The flag and the back-cancel setting change at once on the calling thread, while disabling
     * the fields is posted to the UI thread.
     */
    public final void lockInput() {
        progressActive = true;
        dialogHost.setBackDialogCancel(false);
        post(new Thread() {
            @Override
            public void run() {
                userNameInput.setEnabled(false);
                passwordInput.setEnabled(false);
            }
        });
    }

    public final void unlockInput() {
        progressActive = false;
        dialogHost.setBackDialogCancel(true);
        post(new Thread() {
            @Override
            public void run() {
                userNameInput.setEnabled(true);
                passwordInput.setEnabled(true);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.equals(loginButton)) {
            if (progressActive) {
                return;
            }
            // The button label selects the action: the save label submits and "Done" calls the
            // host's onShow. The transient progress labels do nothing.
            if (loginButton.getText().toString().equals(getResources().getString(R.string.id_wallet_save_button))) {
                if (validateFields()) {
                    walletData.setValue(userNameInput.getText().toString().trim());
                    walletData.setLabel(passwordInput.getText().toString().trim());
                    walletData.setCode(walletProfile.getCode());
                    loginButton.setText("Validating User...");
                    progressActive = true;
                    lockInput();
                    // The response arrives in this view's onSyncResponse, onFailure or onError.
                    WalletSyncApi.validateUser(walletData, this);
                }
            } else if (loginButton.getText().toString().equals("Done")) {
                dialogHost.onShow();
            }

        }
    }

    /**
     * Checks the user name, then the password, then the network. The first failure shows its toast
     * and returns false, and whitespace-only text counts as empty.
     */
    public final boolean validateFields() {
        if (userNameInput.getText().toString().trim().isEmpty()) {
            AppUtils2.showShortToast(getContext(), getContext().getResources().getString(R.string.id_wallet_error_enter_ur_name));
            return false;

        } else if (passwordInput.getText().toString().trim().isEmpty()) {
            AppUtils2.showShortToast(getContext(), getContext().getResources().getString(R.string.id_wallet_error_enter_password));
            return false;

        } else if (!AppUtils2.isNetworkAvailable(getContext())) {
            AppUtils2.showShortToast(getContext(), LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
            return false;
        } else
            return true;
    }

    /**
     * Restoring the save label lets the next click submit again.
     */
    private void showToast(String message) {
        loginButton.setText(getResources().getString(R.string.id_wallet_save_button));
        AppUtils2.showShortToast(getContext(), message);
    }

    @Override
    public void onError(String message, Exception exception) {
        unlockInput();
        showErrorMessage(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
    }

    @Override
    public void onFailure(String message, Object object) {
        unlockInput();
        // Matched case-insensitively, so "Invalid Credentials" becomes the localized
        // wrong-combination message. Any other text is shown as sent, and a null message would
        // throw.
        if (message.toLowerCase().contains("invalid credentials")) {
            showErrorMessage(LocalizedStrings.getInstance().getString("MESSAGE_USERNAME_PASSWORD_COMBINATION_INCORRECT"));
        } else {
            showErrorMessage(message);
        }
    }

    /**
     * Can be called from any thread, because the label reset and toast are posted to the main
     * looper.
     */
    public final void showErrorMessage(final String message) {
        unlockInput();
        (new Handler(Looper.getMainLooper())).post(() -> showToast(message));
    }

    @Override
    public void onCloseClicked(View root) {
        dialogHost.onShow();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
    }

    /**
     * Returns the static flag, so it also reports progress started by another instance.
     */
    public boolean getProgressStatus() {
        return progressActive;
    }
}
