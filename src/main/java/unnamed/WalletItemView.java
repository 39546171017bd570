/*
 * A list row for one wallet record, with edit, refresh and delete buttons plus title, subtitle,
 * icon and last-sync text. Clicks are ignored while busy is set and refused with a toast when
 * there is no network. Delete goes through a confirmation dialog whose onConfirm starts the delete
 * request. Refresh spins the refresh icon and starts a sync request. While a request runs, the
 * button panel is swapped for a message panel, and each callback moves back to the main thread to
 * restore the buttons and clear busy.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hh.healthhub.R;

import org.json.JSONObject;
import androidx.fragment.app.FragmentActivity;

public class WalletItemView extends LinearLayout implements View.OnClickListener, ActivityCallback {
    public final Context context;

    public TextView editButton;
    public View itemView;
    /**
     * The message panel and button panel are shown one at a time: showMessagePanel and
     * showButtonPanel each make one visible and set the other to GONE.
     */
    public View messagePanel;
    public View buttonPanel;
    public TextView deleteButton;
    public TextView messageLabel;
    public TextView titleText;
    public TextView subtitleText;
    public TextView lastSyncText;
    public ImageView refreshButton;
    public ImageView iconImage;
    /**
     * The record shown by this row. setValues sets it, and the edit, refresh and delete actions
     * read it.
     */
    public ValueRecord wallet;
    /**
     * True while a sync or delete is running. onClick returns early while it is set, so a second
     * request cannot start.
     */
    public boolean busy = false;
    /**
     * Receives edit requests and the delete-success notice, and is set through setIdWalletScreen.
     */
    public WalletScreen screen;


    public WalletItemView(Context context) {
        // initView runs in the constructor, so every child view exists before setValues or any
        // click.
        super(context);
        this.context = context;
        initView();
    }

    public void deleteWallet() {
        // busy is set first so repeated taps cannot start a second delete. Every callback path
        // clears it again through showButtonPanel.
        busy = true;
        showMessagePanel();
        messageLabel.setText("Deleting...");

        Consent listener = new Consent() {
            @Override
            public void onSuccess(Object object) {
                // Each callback posts its UI work to the main looper, so views are changed only on
                // the main thread, whatever thread the callback arrives on.
                new Handler(Looper.getMainLooper()).post(this::onDeleteSuccess);
            }

            private void onDeleteSuccess() {
                AppUtils2.showShortToast(getContext(),
                        getResources().getString(R.string.id_wallet_deleted_successfully));
                showButtonPanel();
                getScreen(WalletItemView.this).onWalletDeleted();
            }

            @Override
            public void onFailure(String errorType, Object errorResponse) {
                new Handler(Looper.getMainLooper()).post(this::onDeleteError);
            }

            private void onDeleteError() {
                showButtonPanel();
                AppUtils2.showShortToast(getContext(),
                        getResources().getString(R.string.id_wallet_error_while_delete));
            }

            @Override
            public void onError(String errorType, Exception error) {
                new Handler(Looper.getMainLooper()).post(this::onConnectivityError);
            }

            private void onConnectivityError() {
                showButtonPanel();
                AppUtils2.showShortToast(getContext(),
                        LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
            }
        };

        WalletService.delete(wallet.getCount(), listener);
    }

    public void showButtonPanel() {
        buttonPanel.setVisibility(VISIBLE);
        messagePanel.setVisibility(GONE);
        // Clearing busy here is what lets clicks through again after a delete or sync finishes.
        busy = false;
    }

    public final void initView() {
        // The row layout is inflated without a parent, so its match-parent layout params are set
        // by hand below before it is added.
        this.itemView = ((LayoutInflater) context.getSystemService("layout_inflater"))
                .inflate(R.layout.id_wallet_list_item, null);

        // bindViews has to run after inflation because it looks up every child inside itemView.
        bindViews();

        this.itemView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        addView(this.itemView);
    }

    public final void bindViews() {
        this.deleteButton = itemView.findViewById(R.id.id_wallet_delete_button);
        this.editButton = itemView.findViewById(R.id.id_wallet_edit_button);
        this.refreshButton = itemView.findViewById(R.id.id_wallet_refresh_button);
        this.iconImage = itemView.findViewById(R.id.id_wallet_image_icon);
        this.titleText = itemView.findViewById(R.id.id_wallet_title_text);
        this.subtitleText = itemView.findViewById(R.id.id_wallet_sub_title_text);
        this.lastSyncText = itemView.findViewById(R.id.id_wallet_last_sync_text);
        this.messagePanel = itemView.findViewById(R.id.id_wallet_message_panel);
        this.messageLabel = itemView.findViewById(R.id.id_wallet_message_label);
        this.buttonPanel = itemView.findViewById(R.id.id_wallet_button_panel);

        deleteButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
    }

    public void showMessagePanel() {
        messagePanel.setVisibility(VISIBLE);
        buttonPanel.setVisibility(GONE);
    }

    @Override
    public void onClick(View view) {
        if (busy) return;

        // This check applies to every button. The delete branch checks again before it shows the
        // dialog.
        if (!AppUtils2.isNetworkAvailable(getContext())) {
            AppUtils2.showShortToast(getContext(),
                    LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
            return;
        }

        // Buttons are told apart by comparing the clicked view with the fields that bindViews
        // filled in.
        if (view.equals(deleteButton)) {
            if (!AppUtils2.isNetworkAvailable(getContext())) {
                AppUtils2.showShortToast(context, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
            } else {
                // The result comes back through onConfirm, which starts the delete. context must
                // be a FragmentActivity.
                ConfirmDialog.show((FragmentActivity) context, this, 3);
            }

        } else if (view.equals(editButton)) {
            // Edit is passed to the screen when one is set; otherwise the click does nothing.
            if (screen != null) {
                screen.onEdit(wallet);
            }

        } else if (view.equals(refreshButton)) {
            // Set before the request starts. Each of the three sync callbacks clears it on the UI
            // thread.
            busy = true;

            // Rotates from 0 to -360 degrees over 600 ms, and a repeat count of -1 (infinite)
            // keeps it spinning counter-clockwise until a callback cancels it.
            ObjectAnimator rotation = ObjectAnimator.ofFloat(view, "rotation", 0.0f, -360.0f);
            rotation.setRepeatCount(-1);
            rotation.setDuration(600);
            rotation.start();

            messageLabel.setText("Syncing...");
            showMessagePanel();

            Consent listener = new Consent() {
                @Override
                public void onSuccess(Object object) {
                    JSONObject json = (JSONObject) object;
                    // The response message is read as the number of synced records, with 0 given
                    // to toInt as its fallback.
                    int syncCount = JsonStrings.toInt(HealthHubApiClient.extractMessage(json), 0);

                    // The record's created-at time is stamped with the current time and saved
                    // before the UI changes, so the last-sync line then shows this sync.
                    getWallet(WalletItemView.this).setCreatedAt(System.currentTimeMillis());
                    HealthHubRepository.getCurrentInstance().saveWallet(getWallet(WalletItemView.this));
                    trackSync(WalletItemView.this, syncCount);

                    // View.post moves the UI changes onto the main thread after the stamp and save
                    // above.
                    WalletItemView.this.post(() -> {
                        rotation.cancel();
                        refreshLastSync(WalletItemView.this, getWallet(WalletItemView.this));

                        // For example, a count of 3 shows a success toast built with pluralize(3,
                        // "record"), and a count of 0 shows the no-new-records toast.
                        if (syncCount == 0) {
                            AppUtils2.showShortToast(getContext(), "No new records available.");
                        } else {
                            AppUtils2.showShortToast(getContext(),
                                    "Sync Successful. " + StringUtils.pluralize(syncCount, "record") + " will be added to your health data. ");
                        }

                        busy = false;
                        showButtonPanel();
                    });
                }

                @Override
                public void onFailure(String errorType, Object errorResponse) {
                    // The failure and error paths stop the spinner and restore the buttons in the
                    // same way; only the toast text differs.
                    WalletItemView.this.post(() -> {
                        rotation.cancel();
                        AppUtils2.showShortToast(getContext(),
                                getContext().getString(R.string.id_wallet_error_while_sync));
                        busy = false;
                        showButtonPanel();
                    });
                }

                @Override
                public void onError(String errorType, Exception error) {
                    WalletItemView.this.post(() -> {
                        rotation.cancel();
                        AppUtils2.showShortToast(getContext(),
                                LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
                        busy = false;
                        showButtonPanel();
                    });
                }
            };

            WalletService.sync(wallet, listener);
        }
    }

    /**
     * Fills the row from the record and keeps it for the click handlers that follow.
     */
    public void setValues(ValueRecord wallet) {
        this.wallet = wallet;

        titleText.setText(wallet.getCodeType().getTitle());
        subtitleText.setText(wallet.getValue());

        updateLastSyncText(wallet);

        iconImage.setImageResource(wallet.getCodeType().getIconResId());

    }

    public final void updateLastSyncText(ValueRecord wallet) {
        String text;

        // A created-at of 0 means the record has never been synced. Any other value is shown as
        // the last sync time.
        if (wallet.getCreatedAt() == 0) {
            text = "Not synced yet";
        } else {
            text = "Last synced " + HealthDateFormatter.getInstance().formatDateTime(wallet.getCreatedDate());
        }

        lastSyncText.setText(text);
    }

    /**
     * Static accessors like this one let the anonymous callbacks reach this view's members through
     * an explicit view argument.
     */
    public static void trackSync(WalletItemView view, int syncCount) {
        view.trackSyncCount(syncCount);
    }

    public final void trackSyncCount(int syncCount) {
        // Sends the number of synced records as the value of a fixed analytics event.
        Analytics.trackEvent(
                DownloadMessages.syncEventCategory,
                DownloadMessages.syncEventAction,
                DownloadMessages.syncEventLabel,
                syncCount
        );
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onDismiss() {

    }

    /**
     * Within this class, confirmation from the delete dialog is the only path that calls
     * deleteWallet. Cancel, dismiss and show do nothing.
     */
    @Override
    public void onConfirm() {
        deleteWallet();
    }

    @Override
    public void onShow() {

    }

    public void setIdWalletScreen(WalletScreen pf) {
        screen = pf;
    }

    public static WalletScreen getScreen(WalletItemView view) {
        return view.screen;
    }

    public static void refreshLastSync(WalletItemView view, ValueRecord wallet) {
        view.updateLastSyncText(wallet);
    }

    public static ValueRecord getWallet(WalletItemView view) {
        return view.wallet;
    }
}
