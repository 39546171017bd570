/*
 * A labeled, read-only field for choosing between the two gender strings read from resources.
 * Tapping the box or giving it focus opens a NumberPicker dialog over genders. OK passes the
 * picked string through ValueConverter.toDisplay and writes its display text into the box. To
 * preselect a position, the box text is mapped back with ValueConverter.toKey and its key is
 * matched against genders.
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
import unnamed.ValueConverter;

public class EditGenderPanel extends RelativeLayout {

	public LinearLayout container;

	public Context context;

	public CustomEditTextBox valueBox;

	public UbuntuLightTextView label;
	
	public CustomEditTextBox nextBox;
	
	public String[] genders = new String[2];
	
	public EditGenderPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// genders[0] comes from R.string.male and genders[1] from R.string.female; the picker relies
		// on this order.
		genders[0]=getResources().getString(R.string.male);
		genders[1]=getResources().getString(R.string.female);

		LayoutInflater li = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Same panel layout as the other edit panels: child 0 holds the label at index 0 and the
		// value box at index 1.
		li.inflate(R.layout.edit_physique_detail_panel, this, true);

		container = (LinearLayout) getChildAt(0);
		label = (UbuntuLightTextView) container.getChildAt(0);
		label.setText(LocalizedStrings.getInstance().get("GENDER"));
		valueBox = (CustomEditTextBox) container.getChildAt(1);
		// Typing is blocked, so only the dialog and setValue change the text.
		valueBox.setKeyListener(null);
		valueBox.setOnTouchListener(new View.OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				// Only the up event opens the dialog and is consumed.
				if (MotionEvent.ACTION_UP == event.getAction()) {
					openDialog();
					return true;
				}
				return false;
			}});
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
	
	public void setNextChild(CustomEditTextBox nextBox){
		this.nextBox = nextBox;
	}

	/**
	 * Matches genders without regard to case. A string that matches no entry gives 0, the first
	 * entry.
	 */
	public final int indexOfGender(String gender) {
		for (int i = 0; i < genders.length; ++i){
			if (gender.equalsIgnoreCase(genders[i]) ){
				return i;
			}
		}
		return 0;
	}

	public final void showDialog() {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {         

		    @Override
		    public void onDismiss(DialogInterface dialog) {
		    	// The dismiss listener only logs, adding a second line when nextBox has been set;
		    	// it doesn't move focus.
		    	AppLogger.log("inside  dismiss listener gender ... ");
		    	
		        if(nextBox != null){
		        	AppLogger.log("inside  dismiss listener gender ... inside if ");
		        }
		    }
		});

		dialog.setContentView(R.layout.number_picker_dialog);
		final TextView title = (TextView) dialog.findViewById(R.id.custom_title);
		final ImageView closeButton = (ImageView) dialog.findViewById(R.id.dialog_close_button);
		final Button saveButton = (Button) dialog.findViewById(R.id.dialog_save_button);
		
		final TextView unitsText = (TextView) dialog.findViewById(R.id.dimension_text);
		unitsText.setVisibility(View.GONE);
		
		title.setText(LocalizedStrings.getInstance().get("SELECT_GENDER"));
		saveButton.setText(LocalizedStrings.getInstance().get("OK"));

		final NumberPicker picker = (NumberPicker) dialog.findViewById(R.id.numberPicker1);
		// The range 0 to 1 follows genders.length, so picker positions are array indices.
		picker.setMaxValue(genders.length-1);
		picker.setMinValue(0);
		picker.setDisplayedValues(genders);
		picker.setWrapSelectorWheel(true);
		if (valueBox.getText().toString().length() > 0) {
			// An empty box starts at 0. Otherwise the shown text is turned back into a key, and a
			// key that matches no entry also yields 0.
			picker.setValue(indexOfGender(ValueConverter.toKey(getValue()).getKey()));
		} else {
			picker.setValue(0);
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
				// The picked resource string goes through ValueConverter.toDisplay, so the box
				// holds its display form rather than the raw string.
				String newval=ValueConverter.toDisplay(
				String.valueOf(genders[picker.getValue()])).getDisplay();
				valueBox.setText(newval);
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
		try
		{
			// "Other" or "O", in any case, is shown as the display form of Other; other
			// values are written as given. An exception is logged and the value is still written.
			if(value.equalsIgnoreCase("Other") || value.equalsIgnoreCase("O")){
				value = ValueConverter.toDisplay(
						value).getDisplay();
			}
		}
		catch(Exception e)
		{
			// A null value throws in the check above and lands here; it is logged and still passed
			// to setText.
			AppLogger.logException(e);
		}
		valueBox.setText(value);
	}
}
