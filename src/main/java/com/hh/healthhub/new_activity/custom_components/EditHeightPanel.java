/*
 * Height entry built on the same label-and-box layout, with a localized label and a box limited to
 * numeric input. setValue leaves the current text in place for an empty string. getValue turns the
 * box text back into an int.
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

import unnamed.LocalizedStrings;
import unnamed.Logger3;

public class EditHeightPanel extends RelativeLayout {

	public final LinearLayout container;
	public final UbuntuLightTextView label;
	public final CustomEditTextBox valueBox;
	
	
	public EditHeightPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		LayoutInflater inflater =(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);    		
		inflater.inflate(R.layout.edit_physique_detail_panel, this, true);
		container = (LinearLayout)getChildAt(0);
		label = (UbuntuLightTextView) container.getChildAt(0);
		label.setText(LocalizedStrings.getInstance().getString("HEIGHT_CM"));
		valueBox = (CustomEditTextBox) container.getChildAt(1);
		valueBox.setInputType(InputType.TYPE_CLASS_NUMBER);
		
	}
	
	
	public void setValue(String height){
		// An empty string keeps the current text; a null argument throws NullPointerException.
		if(height.length() > 0){
            Logger3.log("Value of height changing to :"+height);
			valueBox.setText(height);
		}
		
	}
	
	public int getValue(){
		String[] arr = valueBox.getText().toString().split(" ");

		// Only the first space-separated token is parsed, so "170 cm" gives 170; empty text gives
		// 0, as does a leading space (" 170" splits to "" first). A non-numeric token throws
		// NumberFormatException.
		int height = Integer.parseInt(arr[0].equalsIgnoreCase("")?"0":arr[0]);
		return height; 
	}
	
	public CustomEditTextBox getValueBox(){
		return valueBox;
	}

}
