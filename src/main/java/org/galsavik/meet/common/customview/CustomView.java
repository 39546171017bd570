/*
 * Builds styled toasts and the end-call dialog through the single INSTANCE. Each toast method
 * creates a toast and stores it in the shared static field, replacing whatever was there. It then
 * enlarges and re-fonts the message text when the toast exposes its default layout, and returns
 * the toast without calling show(), so the caller must show it. endCallDialog inflates a fixed
 * layout and wires each button to an EndCallClickedListener callback followed by dismiss. The
 * dialog is also returned unshown. getToast and setToast read and replace the same static toast.
 */
package org.galsavik.meet.common.customview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.meet.R;

public final class CustomView {
    /**
     * One toast slot shared by every caller, because it is static. Each of the three toast methods
     * overwrites it, so getToast returns only the most recently created toast unless setToast
     * replaced it afterwards.
     */
    @Nullable
    private static Toast toast;
    /**
     * Sole instance; the constructor is private, so callers reach the methods through this field.
     */
    @NotNull
    public static final CustomView INSTANCE = new CustomView();

    public interface CancelDialogListener {
        void onCancel();
    }

    /**
     * Long-duration toast anchored to the bottom edge. The message may be null and is passed
     * straight to Toast.makeText.
     */
    @Nullable
    public final Toast ShowLongToast(@NotNull Context context, @Nullable String message) {
        Intrinsics.checkNotNullParameter(context, "context");
        toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        if (toast != null) {
            Toast currentToast = toast;
            Intrinsics.checkNotNull(currentToast);
            currentToast.setGravity(Gravity.BOTTOM, 0, 0);
        }
        // Restyle the toast's message text when its default layout is available
        TextView textView = null;
        // getView can return null for plain text toasts on newer Android releases; then the chain
        // below yields no TextView and the toast keeps the system styling.
        View toastView = toast != null ? toast.getView() : null;
        ViewGroup viewGroup = toastView instanceof ViewGroup ? (ViewGroup) toastView : null;
        if (viewGroup != null) {
            // Assumes the message text is the first child of the default toast layout; any other
            // child type leaves the text unstyled.
            View childAt = viewGroup.getChildAt(0);
            textView = childAt instanceof TextView ? (TextView) childAt : null;
        }
        if (textView != null) {
            // The float overload of setTextSize uses scaled pixels, so this is 13sp and follows
            // the user's font-size setting.
            textView.setTextSize(13.0f);
        }
        if (textView != null) {
            // The typeface is read from assets again on every toast, since getMediumTypeFace keeps
            // no cache.
            textView.setTypeface(INSTANCE.getMediumTypeFace(context));
        }
        return toast;
    }


    private CustomView() {
    }

    /**
     * Loads the medium font from the app's assets on each call. Typeface.createFromAsset throws at
     * runtime if the asset path is missing, so a missing font surfaces as an exception here rather
     * than as a null.
     */
    private final Typeface getMediumTypeFace(Context context) {
        Typeface createFromAsset = Typeface.createFromAsset(context.getAssets(), "fonts/jio_type_medium.ttf");
        Intrinsics.checkNotNullExpressionValue(createFromAsset, "Typeface.createFromAsset\u2026nts/jio_type_medium.ttf\")");
        return createFromAsset;
    }

    /**
     * Outcomes of the end-call dialog; each click invokes exactly one of these before the dialog
     * is dismissed.
     */
    public interface EndCallClickedListener {
        void onEndEveryoneClicked();

        void onLeaveMeeting();

        void onCancel();
    }

    /**
     * Same creation and styling steps as ShowLongToast, but with short duration and centered on
     * screen.
     */
    @Nullable
    public final Toast ShowShortToast(@NotNull Context context, @Nullable String message) {
        Intrinsics.checkNotNullParameter(context, "context");
        toast =  Toast.makeText(context, message, Toast.LENGTH_SHORT);
        if (toast != null) {
            Toast currentToast = toast;
            Intrinsics.checkNotNull(currentToast);
            currentToast.setGravity(Gravity.CENTER, 0, 0);

        }
        TextView textView = null;
        View toastView = toast != null ? toast.getView() : null;
        ViewGroup viewGroup = toastView instanceof ViewGroup ? (ViewGroup) toastView : null;
        if (viewGroup != null) {
            View childAt = viewGroup.getChildAt(0);
            textView = childAt instanceof TextView ? (TextView) childAt : null;
        }
        if (textView != null) {
            textView.setTextSize(13.0f);
        }
        if (textView != null) {
            textView.setTypeface(INSTANCE.getMediumTypeFace(context));
        }
        return toast;
    }

    /**
     * Returns a configured but unshown dialog; call show() on it. The end-everyone row is hidden,
     * so the leave row decides between ending for everyone and leaving, based on isNormalHost.
     */
    @NotNull
    public final Dialog endCallDialog(@NotNull Context context, boolean isHost, final boolean isNormalHost, @NotNull final EndCallClickedListener endCallClickedListener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(endCallClickedListener, "endCallClickedListener");
        final Dialog dialog = new Dialog(context);
        // 1 is Window.FEATURE_NO_TITLE; it must be requested before setContentView, or the
        // platform throws because content was already added.
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.end_call_alert_dialog);
        TextView leaveMeeting = (TextView) dialog.findViewById(R.id.tv_leaveMeeting);
        TextView endEveryonesMeeting = (TextView) dialog.findViewById(R.id.tv_endMeeting);
        TextView cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        Intrinsics.checkNotNullExpressionValue(endEveryonesMeeting, "endEveryonesMeeting");
        // Hidden with GONE, so it takes no space in the layout and cannot be tapped; its click
        // handler below only fires if the view is made visible again.
        endEveryonesMeeting.setVisibility(View.GONE);
        Intrinsics.checkNotNullExpressionValue(leaveMeeting, "leaveMeeting");
        leaveMeeting.setText(context.getString(R.string.leave_meeting));
        leaveMeeting.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(@Nullable View view) {
                // Example: isNormalHost true makes "Leave meeting" call onEndEveryoneClicked;
                // false calls onLeaveMeeting.
                if (isNormalHost) {
                    endCallClickedListener.onEndEveryoneClicked();
                } else {
                    endCallClickedListener.onLeaveMeeting();
                }
                // The callback runs first and the dialog closes afterwards, so listener code runs
                // while the dialog is still on screen.
                dialog.dismiss();
            }
        });
        endEveryonesMeeting.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(@Nullable View view) {
                endCallClickedListener.onEndEveryoneClicked();
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(@Nullable View view) {
                endCallClickedListener.onCancel();
                dialog.dismiss();
            }
        });
        return dialog;
    }
    /**
     * Returns the last toast created by any show method, or the value given to setToast, for
     * example so a caller can cancel it.
     */
    @Nullable
    public final Toast getToast() {
        return toast;
    }

    public final void setToast(@Nullable Toast toast) {
        CustomView.toast = toast;
    }

    /**
     * Short-duration toast at the bottom; apart from duration it matches ShowLongToast step for
     * step.
     */
    @Nullable
    public final Toast showShortToastBottom(@NotNull Context context, @Nullable String message) {
        Intrinsics.checkNotNullParameter(context, "context");
        toast =  Toast.makeText(context, message, Toast.LENGTH_SHORT);
        if (toast != null) {
            Toast currentToast = toast;
            Intrinsics.checkNotNull(currentToast);
            currentToast.setGravity(Gravity.BOTTOM, 0, 0);
        }
        TextView textView = null;
        View toastView = toast != null ? toast.getView() : null;
        ViewGroup viewGroup = toastView instanceof ViewGroup ? (ViewGroup) toastView : null;
        if (viewGroup != null) {
            View childAt = viewGroup.getChildAt(0);
            textView = childAt instanceof TextView ? (TextView) childAt : null;
        }
        if (textView != null) {
            textView.setTextSize(13.0f);
        }
        if (textView != null) {
            textView.setTypeface(INSTANCE.getMediumTypeFace(context));
        }
        return toast;
    }


}
