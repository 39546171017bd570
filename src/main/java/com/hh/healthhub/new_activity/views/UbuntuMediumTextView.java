/*
 * Text view that can only be built with an AttributeSet, as when inflated from XML. Once the
 * superclass has applied its attributes, it swaps in a medium-weight asset font fetched through
 * the shared FontManager.
 */
package com.hh.healthhub.new_activity.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.FontManager;

public class UbuntuMediumTextView extends AppCompatTextView {

	public UbuntuMediumTextView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		setTypeface(context);
	}

	private void setTypeface(Context context) {
		final Typeface fromAsset = FontManager.getInstance().getTypeface(context, "fonts/JioType-Medium.ttf");
		// Skipped when the font manager returns null, so the inherited typeface stays.
		if (fromAsset != null) {
			setTypeface(fromAsset);
		}
	}

	public UbuntuMediumTextView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		setTypeface(context);
	}
}
