/*
 * Edit text for XML inflation, since both constructors need an AttributeSet. It replaces its
 * typeface with a light asset font fetched from the shared FontManager.
 */
package com.hh.healthhub.new_activity.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import unnamed.FontManager;

public class UbuntuRegularEditText extends AppCompatEditText {

	public UbuntuRegularEditText(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		setTypeface(context);
	}

	private void setTypeface(Context context) {
		final Typeface fromAsset = FontManager.getInstance().getTypeface(context, "fonts/JioType-Light.ttf");
		// A null result leaves the inherited typeface unchanged.
		if (fromAsset != null) {
			setTypeface(fromAsset);
		}
	}

	public UbuntuRegularEditText(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		setTypeface(context);
	}
}
