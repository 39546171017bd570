/*
 * A labeled, read-only field for choosing a blood group from eight fixed strings. Tapping the box
 * or giving it focus opens a dialog with a NumberPicker over those strings, and OK writes the
 * chosen string into the box. Any dismissal, by OK, close or otherwise, moves focus and the
 * keyboard to the weight panel set with setNextChild, if there is one. The dialog's starting
 * position comes from the box's current text.
 */
package com.hh.healthhub.newActivity.customComponents;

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
import com.hh.healthhub.newActivity.views.UbuntuLightTextView;

import unnamed.AppLogger;
import unnamed.LocalizedStrings;

public class EditBloodGroupPanel extends RelativeLayout {

	public LinearLayout container;

	public Context context;

	public CustomEditTextBox valueBox;

	public UbuntuLightTextView label;
	
	public EditWeightPanel nextPanel;
	
	/**
	 * Picker values are indices into this array, so its order defines what each position shows.
	 */
	public final String[] bloodGroups=new String[8];
	
	public EditBloodGroupPanel(Context context, AttributeSet attrs) {
		
		super(context, attrs);
		this.context = context;

		LayoutInflater li = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with attachToRoot true, so child 0 is the layout's LinearLayout. The casts
		// below expect the label at index 0 and the CustomEditTextBox at index 1.
		li.inflate(R.layout.edit_physique_detail_panel, this, true);

		container = (LinearLayout) getChildAt(0);
		label = (UbuntuLightTextView) container.getChildAt(0);
		label.setText(LocalizedStrings.getInstance().get("BLOOD_GROUP"));
		
		bloodGroups[0] = "AB+";
		bloodGroups[1] = "AB-";
		bloodGroups[2] = "A+";
		bloodGroups[3] = "A-";
		bloodGroups[4] = "B+";
		bloodGroups[5] = "B-";
		bloodGroups[6] = "O+";
		bloodGroups[7] = "O-";

		valueBox = (CustomEditTextBox) container.getChildAt(1);
		// With no key listener the text can't be typed; it changes only through the dialog or
		// setValue.
		valueBox.setKeyListener(null);
		valueBox.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				// Only ACTION_UP opens the dialog and is consumed; down and move events return
				// false.
				if (MotionEvent.ACTION_UP == event.getAction()) {
					openDialog();
					return true;
				}
				return false;
			}
		});
		
		valueBox.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					openDialog();
				}
			}
		});
		
	}
	
	private void openDialog(){
		showDialog();
	}

	/**
	 * Matches without regard to case. Text that matches no entry, such as "A", gives 0, the index
	 * of "AB+".
	 */
	public final int indexOfBloodGroup(String bloodGroup) {
		for (int i = 0; i < bloodGroups.length; ++i){
			if (bloodGroup.equalsIgnoreCase(bloodGroups[i])){
				return i;
			}
		}
		return 0;
	}
	public void setNextChild(EditWeightPanel nextPanel){
		this.nextPanel = nextPanel;
	}

	public final void showDialog() {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);					
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {         

		    @Override
		    public void onDismiss(DialogInterface dialog) {
		    	AppLogger.log("inside  dismiss listener ... ");
		    	
		        if(nextPanel != null){
		            nextPanel.focusValueBox();
		        }
		    }
		});
		dialog.setContentView(R.layout.number_picker_dialog);
		final TextView title = (TextView) dialog.findViewById(R.id.custom_title);
		final ImageView closeButton = (ImageView) dialog.findViewById(R.id.dialog_close_button);
		final Button saveButton = (Button) dialog.findViewById(R.id.dialog_save_button);
		
		final TextView unitsText = (TextView) dialog.findViewById(R.id.dimension_text);
		unitsText.setVisibility(View.GONE);
		
		title.setText(LocalizedStrings.getInstance().get("SELECT_BLOOD_GRP"));
		saveButton.setText(LocalizedStrings.getInstance().get("OK"));

		final NumberPicker picker = (NumberPicker) dialog.findViewById(R.id.numberPicker1);
		picker.setMaxValue(bloodGroups.length-1);
		picker.setMinValue(0);
		// Index 7 is "O-", the start for an empty box. When the box has text, the value is reset
		// below from indexOfBloodGroup, so "b+" gives 4.
		picker.setValue(7);
		picker.setDisplayedValues(bloodGroups);
		picker.setWrapSelectorWheel(true);
		if (valueBox.getText().toString().length() > 0) {			
			picker.setValue(indexOfBloodGroup(getValue()));
		} else {
			picker.setValue(7);
		}

		closeButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();				
			}
		});

		saveButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The picker value is the array index, so position 2 writes "A+".
				String newVal = bloodGroups[picker.getValue()];
				valueBox.setText(String.valueOf(newVal));
					dialog.dismiss();

			}
		});

		dialog.show();
	}

	public String getValue() {
		return valueBox.getText().toString();
	}

	public CustomEditTextBox getValueBox() {
		return valueBox;
	}

	public void setValue(String value) {
		valueBox.setText(value);
	}
}
