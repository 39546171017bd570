/*
 * Weight entry built on the same label-and-box layout, with a localized label and a numeric-only
 * box. It works like the height panel: empty input to setValue is ignored, and getValue parses the
 * leading number. focusInput requests focus on the box and then passes it to
 * AppUtils2.refocusEditTextDelayed.
 */
package com.hh.healthhub.new_activity.custom_components;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.views.UbuntuLightTextView;

import unnamed.AppUtils2;
import unnamed.LocalizedStrings;

public class EditWeightPanel extends RelativeLayout {

	public final LinearLayout container;
	public final UbuntuLightTextView label;
	public final CustomEditTextBox valueBox;
	
	
	public EditWeightPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		LayoutInflater inflater =(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);    		
		inflater.inflate(R.layout.edit_physique_detail_panel, this, true);
		container = (LinearLayout)getChildAt(0);
		label = (UbuntuLightTextView) container.getChildAt(0);
		label.setText(LocalizedStrings.getInstance().getString("WEIGHT_KG"));
		valueBox = (CustomEditTextBox) container.getChildAt(1);
		valueBox.setInputType(InputType.TYPE_CLASS_NUMBER);
	}
	
	
	public void setValue(String weight){
		// An empty string leaves the box unchanged; null throws NullPointerException.
		if(weight.length() > 0){
			valueBox.setText(weight);
		}
		
	}
	
	public int getValue(){
		String[] arr = valueBox.getText().toString().split(" ");

		// For example "65 kg" splits to "65" and returns 65, and empty text returns 0. A first
		// token that is not an integer throws NumberFormatException.
		int weight = Integer.parseInt(arr[0].equalsIgnoreCase("")?"0":arr[0]);
		return weight; 
	}
	
	public CustomEditTextBox getValueBox(){
		return valueBox;
	}
/**
 * Focus is requested at once, and the box is then handed to AppUtils2.refocusEditTextDelayed.
 */
public void focusInput(){
	valueBox.requestFocus();
	AppUtils2.refocusEditTextDelayed(valueBox);
}
}
