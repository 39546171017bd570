/*
 * A CheckedTextView that applies the light font asset in all three constructors, the same asset
 * the regular-named text views use.
 */
package com.hh.healthhub.newActivity.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

import unnamed.FontManager;

public class UbuntuRegularCheckedTextView extends CheckedTextView
{
    public UbuntuRegularCheckedTextView(Context context)
    {
        super(context);
        setTypeface(context);
    }

    /**
     * Gets the font from the shared FontManager; on a null result the default typeface stays.
     */
    private void setTypeface(Context context)
    {
        Typeface tf = FontManager.getInstance().getTypeface(context, "fonts/JioType-Light.ttf");
        if (tf != null)
        {
            this.setTypeface(tf);
        }
    }

    public UbuntuRegularCheckedTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setTypeface(context);
    }

    public UbuntuRegularCheckedTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        setTypeface(context);
    }
}
