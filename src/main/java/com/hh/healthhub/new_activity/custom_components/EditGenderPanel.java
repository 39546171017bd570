/*
 * Shows a gender field whose box cannot be typed into and whose value comes from a picker dialog.
 * Touching or focusing the box builds a fresh dialog each time. The dialog holds a two-entry
 * NumberPicker (male and female from resources), preselected from the box's current text. OK
 * writes the chosen entry's localized display text into the box, and the close button only
 * dismisses. setValue and getValue move text in and out of the box directly.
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
import unnamed.LocalizedText;
import unnamed.Logger3;

public class EditGenderPanel extends RelativeLayout {

	public final LinearLayout container;
	public final UbuntuLightTextView label;
	public final CustomEditTextBox valueBox;
	public final Context context;
	/**
	 * Array positions double as picker values 0 and 1, so this order decides which entry each
	 * picker position shows and returns.
	 */
	public final String[] genderOptions=new String[2];
	
	public EditGenderPanel(final Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		genderOptions[0]=getResources().getString(R.string.male);
		genderOptions[1]=getResources().getString(R.string.female);
		
		LayoutInflater inflater =(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);    		
		inflater.inflate(R.layout.edit_physique_detail_panel, this, true);   
		// Assumes the inflated layout's first child is a LinearLayout holding the label at index 0
		// and the box at index 1; any other structure makes these casts throw ClassCastException.
		container = (LinearLayout)getChildAt(0);
		label = (UbuntuLightTextView) container.getChildAt(0);
		label.setText(LocalizedStrings.getInstance().getString("GENDER"));
		valueBox = (CustomEditTextBox) container.getChildAt(1);
		// A null key listener blocks keyboard input, so text changes only through the dialog or
		// setValue.
		valueBox.setKeyListener(null);
		valueBox.setOnTouchListener(this::handleTouch);
		// Gaining focus, for example by moving in from a previous field, opens the dialog even
		// without a touch.
		valueBox.setOnFocusChangeListener((v,f)->{
			if(f)
				showGenderDialog();
		});
	}
	

	
	private boolean handleTouch(View v,MotionEvent event){
		// Only ACTION_UP opens the dialog and consumes the event; down and move events return
		// false and reach the box's normal handling.
		if(MotionEvent.ACTION_UP==event.getAction()){
			showGenderDialog();
			return true;
		}
		return false;
	}
	public CustomEditTextBox nextBox;

	private void onDialogDismissed(DialogInterface dialog){
		Logger3.log("inside  dismiss listener gender ... " );
		if(nextBox!=null){
			Logger3.log("inside  dismiss listener gender ... inside if " );
		}

	}
	private void onGenderPicked(NumberPicker picker,Dialog dialog,View v){
		int index = picker.getValue();
		// The picker value indexes genderOptions, and that resource string is looked up as a label
		// to get the text shown in the box.
		String gender= LocalizedText.forLabel(String.valueOf(genderOptions[ index])).getDisplayText();
		valueBox.setText(gender);
		dialog.dismiss();
	}
	/**
	 * Matching ignores case. Text matching no option falls back to index 0, so the picker starts
	 * on male. A null argument throws NullPointerException.
	 */
	public final int indexOfGender(String gender) {
		int index = 0;
		for(int i=0;i<genderOptions.length;i++){
			if(gender.equalsIgnoreCase(genderOptions[i])){
				index = i;
				break;
			}
		}
		return index;
	}
	public final void showGenderDialog() {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setOnDismissListener(this::onDialogDismissed);
		dialog.setContentView(R.layout.number_picker_dialog);

		final TextView titleText = (TextView) dialog
				.findViewById(R.id.custom_title);
		ImageView cancelBtn = (ImageView) dialog
				.findViewById(R.id.dialog_close_button);
		Button okBtn = (Button) dialog.findViewById(R.id.dialog_save_button);
		TextView dimensionText = (TextView) dialog
				.findViewById(R.id.dimension_text);
		dimensionText.setVisibility(View.GONE);
		titleText.setText(LocalizedStrings.getInstance().getString("SELECT_GENDER"));

		okBtn.setText(LocalizedStrings.getInstance().getString("OK"));

		final NumberPicker picker = (NumberPicker) dialog
				.findViewById(R.id.numberPicker1);
		
		// The range 0..1 matches the two displayed values, as setDisplayedValues needs one string
		// per position.
		picker.setMaxValue(genderOptions.length-1);
		picker.setMinValue(0);
		picker.setDisplayedValues(genderOptions);
		picker.setWrapSelectorWheel(true);
		if (valueBox.getText().toString().length() > 0){
			// The box holds display text, so it is mapped back to its label before matching; empty
			// text skips this and starts at 0.
			String gende = LocalizedText.forDisplayText(this.getValue()).getLabel();
			int index = indexOfGender(gende);
			picker.setValue(index);
		}else{
				picker.setValue(0);
		}
		cancelBtn.setOnClickListener(v -> dismissDialog(dialog,v));

		okBtn.setOnClickListener(v -> onGenderPicked(picker,dialog,v));

		dialog.show();

	}
public static void dismissDialog(Dialog dialog,View dummy){
	dialog.dismiss();
}
	
	/**
	 * "Other" or "O", in any case, is stored as the display text of Other. A null gender throws
	 * inside the try, is logged, and is still passed to setText.
	 */
	public void setValue(String gender){
		try{
			// "Other" is shown as its display text, not as a picker option
			if(gender.equalsIgnoreCase("Other")||gender.equalsIgnoreCase("O")) {
				gender = LocalizedText.forLabel(gender).getDisplayText();
			}
		}catch(Exception e){Logger3.logException(e);}
		// Runs even after a logged exception, so the argument as given always ends up in the box.
		valueBox.setText(gender);
	}
	
	public String getValue(){
		return valueBox.getText().toString();
	}
	
	public CustomEditTextBox getValueBox(){
		return valueBox;
	}
	
	/**
	 * The stored box is read only by onDialogDismissed, which logs when it is set.
	 */
	public void setNextChild(CustomEditTextBox next){
		nextBox = next;
	}
}
