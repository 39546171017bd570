/*
 * Shows a dialog from the branded_check_dialog layout with an icon, an optional title and either
 * one neutral button or a positive/negative pair. The icon, title and button texts come from the
 * fragment arguments in onCreate, and there is no factory, so the caller has to supply the
 * arguments. Each click calls the listener when one is set and then dismisses while
 * dismissOnAction is true. A positive click also compares the text in the message view with two
 * fixed phrases. A match turns the session-type flag on or off and restarts the app at
 * StartUpActivity in a new task.
 */
package com.hh.healthhub.new_activity.fragments.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.activities.startup.StartUpActivity;

import unnamed.ActivityCallback;
import androidx.core.content.ContextCompat;
import unnamed.SessionTypeHelper;

public class ChackDialogFragment extends DialogFragment {


    public String title,postBtnText,negBtnText,neutralBtnText;
    public ActivityCallback listener;
    public int  icon;
    public TextView messageView;
    public Boolean dismissOnAction = true;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity());
            View dialogView  = getActivity().getLayoutInflater().inflate(R.layout.branded_check_dialog, null);
            ImageView iconView = (ImageView) dialogView.findViewById(R.id.dialog_icon);
                // The icon is set without a check, so the "icon" argument must be a valid drawable
                // id; getInt gives 0 when it is missing, and ContextCompat.getDrawable throws for
                // an unknown resource id.
                iconView.setImageDrawable(ContextCompat.getDrawable(requireContext(), icon));
            TextView titleView = (TextView) dialogView.findViewById(R.id.dialog_title);

            if (title!= null && title.length()> 0) {
                titleView.setText(title);
            } else {
                titleView.setVisibility(View.GONE);
            }
            // Held in a field because onPositiveClick reads its text later; nothing here sets that
            // text.
            messageView = (TextView) dialogView.findViewById(R.id.dialog_text);
            LinearLayout posNegLayout = (LinearLayout) dialogView.findViewById(R.id.dialog_pos_neg_layout);
            final ChackDialogFragment fragment = this;
            TextView neutralButton = (TextView) dialogView.findViewById(R.id.dialog_neutral);
            // The "mNeuBtnText" argument chooses single-button mode and hides the
            // positive/negative row.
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
                TextView positiveButton = (TextView) dialogView.findViewById(R.id.dialog_pos);
                positiveButton.setText(postBtnText);
                TextView negativeButton = (TextView) dialogView.findViewById(R.id.dialog_neg);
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

    private void onNeutralClick(View view) {
        if(listener!=null){
            listener.onNeutralClick();
        }
        if (dismissOnAction) {
            dismiss();
        }
    }
    
    /**
     * The listener and the dismiss run before the phrase check, so they happen whether or not the
     * text matches.
     */
    private void onPositiveClick(View view) {
        if(listener!=null){
            listener.onPositiveClick();
        }
        if (dismissOnAction) {
            dismiss();
        }

        // The entered text switches the session mode and restarts the app from the start-up screen
        if(messageView.getText().toString().trim().equalsIgnoreCase("James Bond")) {
            SessionTypeHelper.setEnabled(getActivity(), true);
            Intent intent = new Intent(getActivity(), StartUpActivity.class);
            // CLEAR_TASK with NEW_TASK starts StartUpActivity as the root of a fresh task and
            // removes the activities already in it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(intent);
        }
        else if(messageView.getText().toString().trim().equalsIgnoreCase("Johnny English")){
            SessionTypeHelper.setEnabled(getActivity(), false);
            Intent intent = new Intent(getActivity(), StartUpActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(intent);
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
     * Called only for user cancellation; button clicks do not come through here.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if(listener!=null){
            listener.onCancel();
        }
    }

    /**
     * Unlike the "text" argument in the other dialog, no message text is read; getArguments() must
     * be non-null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        icon = getArguments().getInt("icon");
        title = getArguments().getString("title");
        postBtnText = getArguments().getString("postBtnText");
        negBtnText = getArguments().getString("negBtnText");
        neutralBtnText = getArguments().getString("mNeuBtnText");
    }
}
