/*
 * A CheckedTextView that applies the light font asset in all three constructors, so checkable rows
 * match the plain light text views.
 */
package com.hh.healthhub.newActivity.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

import unnamed.FontManager;

public class UbuntuLightCheckedTextView extends CheckedTextView
{
    public UbuntuLightCheckedTextView(Context context)
    {
        super(context);
        setTypeface(context);

    }

    /**
     * Sets the ui typeface.
     */
    private void setTypeface(Context context)
    {
        // On a null result from FontManager the default typeface stays in place.
        Typeface tf = FontManager.getInstance().getTypeface(context, "fonts/JioType-Light.ttf");
        if (tf != null)
        {
            this.setTypeface(tf);
        }
    }

    public UbuntuLightCheckedTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setTypeface(context);
    }

    public UbuntuLightCheckedTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        setTypeface(context);
    }
}
