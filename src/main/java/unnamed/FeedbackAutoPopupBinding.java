/*
 * Looks up the prompt's message view and two button views in an inflated feedback_auto_popup
 * layout and holds them, so callers reach them without repeated lookups; inflate builds the view
 * and hands it to bind, which does the lookup.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hh.healthhub.R;

/** View binding of layout/feedback_auto_popup.xml (the feedback prompt bottom sheet). */
public final class FeedbackAutoPopupBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final TextView acceptButton;
    @NonNull
    public final TextView dismissButton;

    private FeedbackAutoPopupBinding(@NonNull LinearLayout rootView, @NonNull TextView messageText,
            @NonNull TextView acceptButton, @NonNull TextView dismissButton) {
        this.rootView = rootView;
        this.messageText = messageText;
        this.acceptButton = acceptButton;
        this.dismissButton = dismissButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedbackAutoPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so parent only supplies layout params; the view is added by
        // hand below when attachToParent is true.
        View root = inflater.inflate(R.layout.feedback_auto_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedbackAutoPopupBinding bind(@NonNull View rootView) {
        TextView messageText = rootView.findViewById(R.id.messageText);
        TextView acceptButton = rootView.findViewById(R.id.acceptButton);
        TextView dismissButton = rootView.findViewById(R.id.dismissButton);
        // All three views must exist; if any lookup comes back null, binding fails with a
        // NullPointerException naming the root's resource id instead of returning a binding with
        // empty fields.
        if (messageText == null || acceptButton == null || dismissButton == null) {
            throw new NullPointerException("Missing required view in feedback_auto_popup: " + rootView.getResources().getResourceName(rootView.getId()));
        }
        // The root must itself be a LinearLayout, or this cast fails.
        return new FeedbackAutoPopupBinding((LinearLayout) rootView, messageText, acceptButton, dismissButton);
    }
}
