/*
 * A labeled numeric field for weight on the physique panel layout. It parses its text as an int
 * and writes only non-empty values. focusValueBox lets another panel hand focus and the soft
 * keyboard to it, as the blood group panel does when its dialog is dismissed.
 */
package com.hh.healthhub.newActivity.customComponents;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.hh.healthhub.R;
import com.hh.healthhub.newActivity.views.UbuntuLightTextView;

import unnamed.AppUtils;
import unnamed.LocalizedStrings;

public class EditWeightPanel extends RelativeLayout {

	public LinearLayout container;

	public Context context;

	public CustomEditTextBox valueBox;

	public UbuntuLightTextView label;
	
	public static int stateA;
	
	public static int stateB;
	
	public static int stateC;

	public EditWeightPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		LayoutInflater li = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		li.inflate(R.layout.edit_physique_detail_panel, this, true);

		container = (LinearLayout) getChildAt(0);
		label = (UbuntuLightTextView) container.getChildAt(0);
		label.setText(LocalizedStrings.getInstance().get("WEIGHT_KG"));
		valueBox = (CustomEditTextBox) container.getChildAt(1);
		valueBox.setInputType(InputType.TYPE_CLASS_NUMBER);
		stateA = 3;
		
		stateB = 3;
		
		stateC = 3;
	}

	
	public void focusValueBox()
	{
		// Focus is requested first, and then the keyboard is shown for this box.
		valueBox.requestFocus();
		AppUtils.showKeyboard(valueBox);
	}
	
	public int getValue() {
		// Parsed the same way as height: "72 kg" gives 72, empty text gives 0, and a first token
		// that isn't a number throws.
		String[] value_string = valueBox.getText().toString().split(" ");
		String units = value_string[0].equalsIgnoreCase("") ? "0"
				: value_string[0];

		return Integer.parseInt(units);
	}

	public CustomEditTextBox getValueBox() {
		return valueBox;
	}

	public void setValue(String value) {
		// Empty strings are ignored, so the previous value stays.
		if (value.length() > 0) {
			valueBox.setText(value);

		}

	}
}
