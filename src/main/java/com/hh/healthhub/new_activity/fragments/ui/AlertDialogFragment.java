/*
 * Shows a custom alert dialog built from the view_dialog layout, with an optional icon, title and
 * message and either one neutral button or a positive/negative pair. newInstance packs the
 * settings into the fragment arguments, onCreate copies them into fields, and onCreateDialog
 * inflates the layout, hides the empty parts and wires the buttons. Each button click first calls
 * the listener, if one is set, and then dismisses the dialog while dismissOnAction is true. The
 * listener is kept only in a field, so an instance rebuilt from its arguments by the bare
 * constructor has no listener and its clicks only dismiss.
 */
package com.hh.healthhub.new_activity.fragments.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.hh.healthhub.R;

import unnamed.ActivityCallback;
import androidx.core.content.ContextCompat;
import unnamed.ViewStyles;

public class AlertDialogFragment extends DialogFragment {

	/**
	 * Filled from the arguments in onCreate; neutralBtnText is non-null only when newInstance got
	 * no negative text.
	 */
	public String title,text,postBtnText,negBtnText,neutralBtnText;
	public int icon,minLines=0;
	public ActivityCallback listener;
	/**
	 * The button fields are assigned only for the layout mode onCreateDialog picks, so the others
	 * stay null.
	 */
	public TextView titleView, messageView, positiveButton, negativeButton, neutralButton;
	public View dialogView;
	public Boolean dismissOnAction = true;

	public AlertDialogFragment() {
		// Required empty public constructor
	}

	/**
	 * For example, newInstance(l, 0, "T", "msg", "OK", null, 0) stores "OK" under the neutral key
	 * only, which gives one OK button and no icon, and leaves the message view's minimum line
	 * count as the layout sets it.
	 */
	public static AlertDialogFragment newInstance(ActivityCallback listener, int icon, String title, String text, String postBtnText, String negBtnText, int minLines) {
		AlertDialogFragment fragment = new AlertDialogFragment();
		fragment.listener = listener;
		Bundle args = new Bundle();
		args.putInt("icon", icon);
		args.putString("title", title);
		args.putString("text", text);
		args.putInt("minimum_lines", minLines);
		// Without a negative button text the dialog shows a single neutral button
		if (negBtnText!=null) {
			args.putString("postBtnText", postBtnText);
			args.putString("negBtnText", negBtnText);
		}
		else{
			args.putString("mNeuBtnText", postBtnText);
		}
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
			AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity(),3);
			dialogView  = getActivity().getLayoutInflater().inflate(R.layout.view_dialog, null);
			ViewStyles.setPaddingDp(dialogView,10,10,10,10);
			ImageView iconView = (ImageView) dialogView.findViewById(R.id.dialog_icon);
			// getInt gives 0 when the icon argument is missing, and 0 hides the icon; any positive
			// value must be a drawable resource id.
			if (icon > 0){
				iconView.setImageDrawable(ContextCompat.getDrawable(requireContext(), icon));
			}
			else {
				iconView.setVisibility(View.GONE);
			}
			titleView = (TextView) dialogView.findViewById(R.id.dialog_title);

			if (title != null && title.length()> 0) {
				titleView.setText(title);
			} else {
				titleView.setVisibility(View.GONE);
			}
			messageView = (TextView) dialogView.findViewById(R.id.dialog_text);
			// Zero or a negative value keeps the minimum line count from the layout.
			if(minLines > 0)
				messageView.setMinLines(minLines);
			if (text != null && text.length()> 0) {
				messageView.setText(text);
			} else {
				messageView.setVisibility(View.GONE);
			}
			LinearLayout posNegLayout = (LinearLayout) dialogView.findViewById(R.id.dialog_pos_neg_layout);
			// The anonymous click listeners call the private handlers through this reference.
			final AlertDialogFragment fragment = this;
			neutralButton = (TextView) dialogView.findViewById(R.id.dialog_neutral);
			// One neutral button replaces the positive/negative row; otherwise the row is shown
			// with both texts, which may be null.
			if (neutralBtnText != null){
				posNegLayout.setVisibility(View.GONE);
				neutralButton.setVisibility(View.VISIBLE);
				neutralButton.setText(neutralBtnText);
				neutralButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						fragment.onNeutralClick(view);
					}
				});
			}
			else{
			neutralButton.setVisibility(View.GONE);
			posNegLayout.setVisibility(View.VISIBLE);
				positiveButton = (TextView) dialogView.findViewById(R.id.dialog_pos);
				positiveButton.setText(postBtnText);
				negativeButton = (TextView) dialogView.findViewById(R.id.dialog_neg);
				negativeButton.setText(negBtnText);



				positiveButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						fragment.onPositiveClick(view);
					}
				});

				negativeButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						fragment.onNegativeClick(view);
					}
				});
			}
			mBuilder.setView(dialogView);
			return mBuilder.create();
	}

	/**
	 * The listener is called before dismiss, so it still sees the fragment attached.
	 */
	private void onNeutralClick(View view) {
		if(listener!=null){
			listener.onNeutralClick();
		}
		if (dismissOnAction) {
			dismiss();
		}
	}

	private void onPositiveClick(View view) {
		if(listener!=null){
			listener.onPositiveClick();
		}
		if (dismissOnAction) {
			dismiss();
		}
	}
	private void onNegativeClick(View view) {
		if(listener!=null){
			listener.onNegativeClick();
		}
		if (dismissOnAction) {
			dismiss();
		}

	}

	/**
	 * Call only after onCreateDialog has built the two-button row; in neutral mode, or before the
	 * dialog exists, positiveButton is null.
	 */
	public void setPositiveTextColor(int color) {
		positiveButton.setTextColor(color);
	}
	/**
	 * Same precondition as setPositiveTextColor: negativeButton exists only in two-button mode.
	 */
	public void setNegativeTextColor(int color) {
		negativeButton.setTextColor(color);
	}
	/** Colour of the single (neutral) button; does nothing before the dialog has built it. */
	public void setButtonColor(int color) {
		if (neutralButton != null) {
			neutralButton.setTextColor(color);
		}
	}

	/** Gravity of the single (neutral) button's text; does nothing before the dialog has built it. */
	public void setButtonGravity(int gravity) {
		if (neutralButton != null) {
			neutralButton.setGravity(gravity);
		}
	}

	/**
	 * Colours both buttons of the pair; it needs the two-button layout to have been built.
	 */
	public void setButtonTextColor(int color) {
		setPositiveTextColor(color);
		setNegativeTextColor(color);
	}

	/**
	 * Runs when the user cancels, for example with back or an outside touch; the button paths call
	 * dismiss(), which does not route through onCancel.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		if(listener!=null){
			listener.onCancel();
		}
	}

	/**
	 * getArguments() must be non-null, so the fragment has to come from newInstance or receive
	 * arguments before it is created; missing keys read as null or 0.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		icon = getArguments().getInt("icon");
		title = getArguments().getString("title");
		text = getArguments().getString("text");
		postBtnText = getArguments().getString("postBtnText");
		negBtnText = getArguments().getString("negBtnText");
		neutralBtnText = getArguments().getString("mNeuBtnText");
		minLines = getArguments().getInt("minimum_lines");

	}


}
