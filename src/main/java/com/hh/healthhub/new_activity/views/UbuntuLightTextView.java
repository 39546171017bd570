/*
 * Text view that, in each of its three constructors, asks the shared FontManager for a light font
 * from the app's font assets and applies it. If no font comes back, the typeface set by the
 * superclass stays.
 */
package com.hh.healthhub.new_activity.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.FontManager;

public class UbuntuLightTextView extends AppCompatTextView {

	public UbuntuLightTextView(final Context context) {
		super(context);
		setTypeface(context);
	}

	private void setTypeface(Context context) {
		final Typeface fromAsset = FontManager.getInstance().getTypeface(context, "fonts/JioType-Light.ttf");
		// A null typeface leaves the style from XML or the theme in place.
		if (fromAsset != null) {
			setTypeface(fromAsset);
		}
	}

	public UbuntuLightTextView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		setTypeface(context);
	}

	public UbuntuLightTextView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		setTypeface(context);
	}
}
