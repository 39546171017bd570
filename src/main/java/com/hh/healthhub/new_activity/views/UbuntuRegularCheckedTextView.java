/*
 * Checked text view whose three constructors each apply a light asset font, obtained through the
 * shared FontManager, once the superclass has set up the view.
 */
package com.hh.healthhub.new_activity.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import unnamed.FontManager;

public class UbuntuRegularCheckedTextView extends AppCompatCheckedTextView {

	public UbuntuRegularCheckedTextView(final Context context) {
		super(context);
		setTypeface(context);
	}

	private void setTypeface(Context context) {
		final Typeface fromAsset = FontManager.getInstance().getTypeface(context, "fonts/JioType-Light.ttf");
		// When the manager gives no typeface, the row keeps its default font instead of failing.
		if (fromAsset != null) {
			setTypeface(fromAsset);
		}
	}

	public UbuntuRegularCheckedTextView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		setTypeface(context);
	}

	public UbuntuRegularCheckedTextView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		setTypeface(context);
	}
}
