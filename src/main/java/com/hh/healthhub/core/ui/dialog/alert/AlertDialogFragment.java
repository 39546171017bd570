/*
 * Shows a dialog built from the view_dialog layout with an optional icon, title and message, plus
 * either one neutral button or a positive/negative pair, and reports clicks and cancellation to a
 * DialogActionListener. newInstance packs the content into the arguments bundle, onCreate copies
 * it back into fields, and onCreateDialog reads those fields to show or hide each view and wire
 * the buttons. Each click handler calls the listener first, then dismisses when dismissOnAction is
 * true.
 */
package com.hh.healthhub.core.ui.dialog.alert;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.jetbrains.annotations.NotNull;

import unnamed.DialogActionListener;
import com.hh.healthhub.R;
import androidx.core.content.res.ResourcesCompat;
import unnamed.ViewStyles;

public class AlertDialogFragment extends DialogFragment {

    public View contentView;
    public TextView positiveButton;
    public TextView negativeButton;
    public TextView neutralButton;
    public TextView titleView;
    public TextView textView;

    public int iconRes;
    public String title;
    public String text;

    public String positiveButtonText;
    public String negativeButtonText;
    public String neutralButtonText;

    /**
     * Boxed flag read by each click handler; set it to false to keep the dialog open after a
     * button is pressed.
     */
    public Boolean dismissOnAction = true;
    public DialogActionListener listener;
    /**
     * Values of zero or less leave the message view's own minimum line count untouched.
     */
    public int minimumLines = 0;

    public static AlertDialogFragment newInstance(final DialogActionListener listener, final int resId,
                                                  final String title, final String text,
                                                  final String positiveText, final String negativeText, final int minimumLines) {
        AlertDialogFragment fragment = new AlertDialogFragment();
        fragment.listener = listener;
        Bundle bundle = new Bundle();
        bundle.putInt("icon", resId);
        bundle.putString("title", title);
        bundle.putString("text", text);
        bundle.putInt("minimum_lines", minimumLines);
        // A null negative text selects the single-button form, so the positive text is stored
        // under the neutral key; for example positiveText "OK" with negativeText null yields one
        // neutral "OK" button and no pair.
        if (negativeText != null) {
            bundle.putString("postBtnText", positiveText);
            bundle.putString("negBtnText", negativeText);
        } else {
            bundle.putString("mNeuBtnText", positiveText);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same shape as the other two handlers: notify the listener if one is set, then dismiss only
     * when dismissOnAction holds.
     */
    private void onNeutralClick(View ignoredView) {
        if (this.listener != null) {
            listener.onNeutralButtonClicked();
        }
        if (this.dismissOnAction) {
            this.dismiss();
        }
    }

    private void onPositiveClick(View ignoredView) {
        if (this.listener != null) {
            listener.onPositiveButtonClicked();
        }
        if (this.dismissOnAction) {
            this.dismiss();
        }
    }

    private void onNegativeClick(View ignoredView) {
        if (this.listener != null) {
            listener.onNegativeButtonClicked();
        }
        if (this.dismissOnAction) {
            this.dismiss();
        }
    }

    /**
     * Runs after onCreate, so the fields it reads are already filled from the arguments; the view
     * is inflated with a null parent and attached through builder.setView.
     */
    @NotNull
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        //create a builder for the alert dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), AlertDialog.THEME_HOLO_LIGHT);

        LayoutInflater inflater = requireActivity().getLayoutInflater();
        //get the content view
        contentView = inflater.inflate(R.layout.view_dialog, null);
        ViewStyles.setPaddingDp(contentView, 10, 10, 10, 10);
        ImageView iconView = contentView.findViewById(R.id.dialog_icon);
        // A missing icon argument reads as 0 from getInt, so the icon view is hidden.
        if (iconRes > 0) {
            iconView.setImageDrawable(ResourcesCompat.getDrawable(getResources(), iconRes, null));
        } else {
            iconView.setVisibility(View.GONE);
        }
        // If the alert dialog has no title, hide the title part
        titleView = contentView.findViewById(R.id.dialog_title);
        if (title != null && title.length() > 0) {
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }

        // Set the alert dialog text
        textView = contentView.findViewById(R.id.dialog_text);
        if (minimumLines > 0)textView.setMinLines(minimumLines);
        if (text != null && text.length() > 0) {
            textView.setText(text);
        } else {
            textView.setVisibility(View.GONE);
        }

        // Show either the single neutral button or the positive/negative pair
        LinearLayout bottomLayout = contentView.findViewById(R.id.dialog_pos_neg_layout);
        neutralButton =  contentView.findViewById(R.id.dialog_neutral);

        // newInstance stores a neutral text only when a negative text was given, so a null here
        // selects the pair; if both texts were passed as null, the pair is shown with empty
        // labels.
        if (neutralButtonText != null) {
            bottomLayout.setVisibility(View.GONE);
            neutralButton.setVisibility(View.VISIBLE);
            neutralButton.setText(neutralButtonText);
            neutralButton.setOnClickListener(this::onNeutralClick);
        } else {
            neutralButton.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.VISIBLE);
            positiveButton = contentView.findViewById(R.id.dialog_pos);
            positiveButton.setText(positiveButtonText);
            negativeButton = contentView.findViewById(R.id.dialog_neg);
            negativeButton.setText(negativeButtonText);
            positiveButton.setOnClickListener(this::onPositiveClick);
            negativeButton.setOnClickListener(this::onNegativeClick);
        }
        builder.setView(contentView);

        return builder.create();
    }

    /**
     * Reached when the dialog is cancelled, such as by back or a touch outside; button clicks
     * close it through dismiss, which does not call onCancel, so one close never fires both a
     * button callback and onDialogCancelled.
     */
    @Override
    public void onCancel(@NotNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) {
            listener.onDialogCancelled();
        }
    }

    /**
     * getArguments must be non-null here, so the fragment needs the bundle built by newInstance;
     * absent string keys read as null and absent int keys as 0.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iconRes = getArguments().getInt("icon");
        title = getArguments().getString("title");
        text = getArguments().getString("text");
        positiveButtonText = getArguments().getString("postBtnText");
        negativeButtonText = getArguments().getString("negBtnText");
        neutralButtonText = getArguments().getString("mNeuBtnText");
        minimumLines = getArguments().getInt("minimum_lines");
    }
}
