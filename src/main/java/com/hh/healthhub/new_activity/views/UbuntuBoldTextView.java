/*
 * A text view that replaces its typeface with the bold font asset from the shared FontManager as
 * it is built, with or without a style attribute.
 */
package com.hh.healthhub.new_activity.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.FontManager;

public class UbuntuBoldTextView extends AppCompatTextView{

    public UbuntuBoldTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setTypeface(context);
    }

    public UbuntuBoldTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        setTypeface(context);
    }

    /**
     * A null result from FontManager leaves the default typeface. The inner call takes a Typeface,
     * so it goes to the framework overload.
     */
    private void setTypeface(final Context context) {
        final Typeface bold = FontManager.getInstance().getTypeface(context, "fonts/JioType-Bold.ttf");
        if (bold != null) {
            setTypeface(bold);
        }
    }
}
