/*
 * A panel for choosing a blood group from a fixed list of eight labels. It inflates
 * edit_physique_detail_panel and takes child 0 as a title and child 1 as a CustomEditTextBox. The
 * box accepts no typing: a touch-up or gaining focus opens a NumberPicker dialog. OK writes the
 * chosen label and dismisses the dialog, while the close button only dismisses it. Any dismissal
 * hands focus to the next panel if one is set.
 */
package com.hh.healthhub.new_activity.custom_components;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.views.UbuntuLightTextView;

import unnamed.LocalizedStrings;
import unnamed.Logger3;

public class EditBloodGroupPanel extends RelativeLayout {

    /**
     * Array order defines the picker indices. Index 7, "O-", is the default for an empty box.
     */
    public final String[] bloodGroups = new String[8];
    public final Context context;
    public EditWeightPanel nextPanel;
    public final LinearLayout container;
    public final CustomEditTextBox valueBox;
    public final UbuntuLightTextView titleView;

    public EditBloodGroupPanel(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        this.context = context;
        final LayoutInflater vi = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        vi.inflate(R.layout.edit_physique_detail_panel, this, true);
        // The casts depend on the layout's child order; a different order throws
        // ClassCastException.
        container = (LinearLayout) getChildAt(0);
        titleView = (UbuntuLightTextView) container.getChildAt(0);
        titleView.setText(LocalizedStrings.getInstance().getString("BLOOD_GROUP"));
        bloodGroups[0] = "AB+";
        bloodGroups[1] = "AB-";
        bloodGroups[2] = "A+";
        bloodGroups[3] = "A-";
        bloodGroups[4] = "B+";
        bloodGroups[5] = "B-";
        bloodGroups[6] = "O+";
        bloodGroups[7] = "O-";


        valueBox = (CustomEditTextBox) container.getChildAt(1);
        // A null key listener blocks keyboard input, so only the picker sets the value.
        valueBox.setKeyListener(null);
        valueBox.setOnTouchListener((v, event) -> handleTouch(v, event));
        // Replaces the box's own focus listener that moved the cursor to the end.
        valueBox.setOnFocusChangeListener((v, hasFocus) -> handleFocusChange(v, hasFocus));

    }

    private boolean handleTouch(final View v, final MotionEvent event) {
        // Only ACTION_UP opens the picker and consumes the event. Other actions return false, so
        // default touch handling continues.
        if (MotionEvent.ACTION_UP == event.getAction()) {
            showPicker();
            return true;
        }
        return false;
    }

    /**
     * Runs on every dismissal, whether from OK or close, so focus moves on either way.
     */
    private void onDialogDismissed(DialogInterface dialog) {
        Logger3.debug("inside  dismiss listener ... ");
        if (nextPanel != null) {
            nextPanel.focusInput();
        }
    }


    private void saveSelection(NumberPicker np, Dialog dialog, View v) {

        // The picker's value is an index into bloodGroups.
        valueBox.setText(String.valueOf(bloodGroups[np.getValue()]));
        dialog.dismiss();
    }

    /**
     * Matching ignores case, so "o-" gives 7. Unknown text gives 0, which is "AB+".
     */
    public final int indexOfGroup(String value) {
        for (int i = 0; i < bloodGroups.length; ++i) {
            if (value.equalsIgnoreCase(bloodGroups[i])) {
                return i;
            }

        }
        return 0;
    }

    public final void showPicker() {
        final Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setOnDismissListener(dialog -> {
            onDialogDismissed(dialog);
        });
        d.setContentView(R.layout.number_picker_dialog);
        final TextView tvDialogTitle = d.findViewById(R.id.custom_title);
        final ImageView dialogClose = d.findViewById(R.id.dialog_close_button);
        final Button dialogSave = d.findViewById(R.id.dialog_save_button);
        final TextView tvDimension = d.findViewById(R.id.dimension_text);
        tvDimension.setVisibility(GONE);
        tvDialogTitle.setText(LocalizedStrings.getInstance().getString("SELECT_BLOOD_GRP"));
        dialogSave.setText(LocalizedStrings.getInstance().getString("OK"));

        final NumberPicker np = d.findViewById(R.id.numberPicker1);
        // The range 0 to 7 matches the eight displayed values, as NumberPicker needs.
        np.setMaxValue(bloodGroups.length-1);
        np.setMinValue(0);
        np.setValue(bloodGroups.length-1);
        np.setDisplayedValues(bloodGroups);
        np.setWrapSelectorWheel(true);
        // Existing text selects its index, so "B+" gives 4. An empty box starts on 7.
        if (valueBox.getText().toString().length() > 0) {
            np.setValue(indexOfGroup(this.getValue()));
        } else {
            np.setValue(7);
        }
        // Close dismisses the dialog without writing a selection.
        dialogClose.setOnClickListener(v -> dismissDialog(d, v));
        dialogSave.setOnClickListener(v -> saveSelection(np, d, v));

        d.show();
    }

    private void handleFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            showPicker();
        }

    }

    /**
     * The View argument is unused; it matches the click lambda's signature.
     */
    public static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }


    public String getValue() {
        return valueBox.getText().toString();
    }

    public CustomEditTextBox getValueBox() {
        return valueBox;
    }


    /**
     * The panel that gets focus after the dialog closes. Null means no handoff.
     */
    public void setNextChild(EditWeightPanel nextPanel) {
        this.nextPanel = nextPanel;

    }

    /**
     * Writes text without validation. The picker later maps unknown text to index 0.
     */
    public void setValue(String value) {
        valueBox.setText(value);
    }
}
