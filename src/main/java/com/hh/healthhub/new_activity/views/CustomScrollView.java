/*
 * A ScrollView subclass with no added behaviour. It offers only the two inflation constructors,
 * which pass straight to the platform class.
 */
package com.hh.healthhub.new_activity.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {

	
	public CustomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
