/*
 * A TextView that applies the bold font asset in all three constructors, whether it is created in
 * code or inflated from XML with or without a style.
 */
package com.hh.healthhub.newActivity.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.FontManager;

public class UbuntuBoldTextView extends TextView
{
    public UbuntuBoldTextView(Context context)
    {
        super(context);
        setTypeface(context);
    }

    /**
     * Gets the font from the shared FontManager; on a null result the default typeface is kept.
     */
    private void setTypeface(Context context)
    {
        Typeface tf = FontManager.getInstance().getTypeface(context, "fonts/JioType-Bold.ttf");
        if (tf != null)
        {
            this.setTypeface(tf);
        }
    }

    public UbuntuBoldTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setTypeface(context);
    }

    public UbuntuBoldTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        setTypeface(context);
    }
}
