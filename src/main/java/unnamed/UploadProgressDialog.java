/*
 * Builds its layout in code: a vertical, centred LinearLayout holding the processing message, a
 * progress bar with a percentage text beneath, a retry button hidden at first, and a close button.
 * Both buttons only forward to the listener set through setListener; with none set, a tap does
 * nothing. The caller switches between the waiting and retry states through the two visibility
 * setters.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Shown while an uploaded record is processed: a progress bar with the percentage polled so far;
 * once the polls run out, a retry button instead. Close stops waiting. It cannot be cancelled by
 * back or a tap outside.
 */
public class UploadProgressDialog extends Dialog {

    private final ProgressBar progressBar;
    private final TextView progressText;
    private final Button retryButton;
    private UploadProgressListener listener;

    public UploadProgressDialog(Context context) {
        super(context);
        setCancelable(false);
        // 16 dp in pixels; at density 2.0 that is 32 px of padding on each side.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(padding, padding, padding, padding);

        TextView message = new TextView(context);
        message.setText(LocalizedStrings.getInstance().getString("PROCESSING_RECORD"));
        root.addView(message);

        // Built without a style or maximum, so it spins rather than filling; the percentage is
        // shown only in progressText.
        progressBar = new ProgressBar(context);
        root.addView(progressBar);
        progressText = new TextView(context);
        root.addView(progressText);

        retryButton = new Button(context);
        retryButton.setText(LocalizedStrings.getInstance().getString("RETRY"));
        retryButton.setVisibility(View.GONE);
        retryButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRetry();
            }
        });
        root.addView(retryButton);

        Button closeButton = new Button(context);
        closeButton.setText(LocalizedStrings.getInstance().getString("CLOSE"));
        // Does not dismiss the dialog itself; since the dialog is not cancellable, the listener
        // has to dismiss it.
        closeButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClose();
            }
        });
        root.addView(closeButton);
        setContentView(root);
    }

    public void setListener(UploadProgressListener listener) {
        this.listener = listener;
    }

    /** percent is the text of a whole number, "0" to "100". */
    public void setProgress(String percent) {
        // "42" becomes "42%".
        progressText.setText(percent + "%");
    }

    public void setRetryVisibility(int visibility) {
        retryButton.setVisibility(visibility);
    }

    /**
     * Hides or shows the bar and its percentage together.
     */
    public void setProgressVisibility(int visibility) {
        progressBar.setVisibility(visibility);
        progressText.setVisibility(visibility);
    }
}
