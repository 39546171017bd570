/*
 * A checked text view that keeps the check-state behavior of AppCompatCheckedTextView and replaces
 * its typeface with the light font asset from the shared FontManager. All three constructors apply
 * the font, including creation in code.
 */
package com.hh.healthhub.new_activity.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import unnamed.FontManager;

public class UbuntuLightCheckedTextView extends AppCompatCheckedTextView {

    public UbuntuLightCheckedTextView(final Context context) {
        super(context);
        setTypeface(context);
    }

    public UbuntuLightCheckedTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setTypeface(context);
    }

    public UbuntuLightCheckedTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        setTypeface(context);
    }

    /**
     * A null typeface from FontManager leaves the default one. The inner call takes a Typeface, so
     * it goes to the framework overload, not back into this method.
     */
    private void setTypeface(final Context context) {
        final Typeface light = FontManager.getInstance().getTypeface(context, "fonts/JioType-Light.ttf");
        if (light != null) {
            setTypeface(light);
        }
    }
}
