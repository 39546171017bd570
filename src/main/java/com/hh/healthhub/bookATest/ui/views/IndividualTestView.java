/*
 * A RelativeLayout that inflates a single-test layout into itself and exposes its title text view,
 * so callers can set the test name.
 */
package com.hh.healthhub.bookATest.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hh.healthhub.R;

public class IndividualTestView extends RelativeLayout {
	

	
	public RelativeLayout container;
	
	public TextView titleView;
	
	public IndividualTestView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}
	public IndividualTestView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}
	public IndividualTestView(Context context) {
		super(context);
		init(context, null);
	}
	
	public final void init(final Context context, AttributeSet attrs) {
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With attachToRoot true, inflate returns the root passed in, so container is this view
		// itself and the layout's views become its children.
		container = (RelativeLayout) inflater.inflate(R.layout.bat_individual_test_group_view, this,  true);
		titleView = (TextView) container.findViewById(R.id.bat_indi_test_title);
		
	}
	
	
	/**
	 * Relies on init having found the title view; every constructor runs init first.
	 */
	public void setTestName(String name) {
		
		titleView.setText(name);
		
	}
	
	
	
	
	

}
