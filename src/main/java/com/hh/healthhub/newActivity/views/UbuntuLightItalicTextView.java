/*
 * A TextView that applies the light italic font asset in all three constructors, whether it is
 * created in code or inflated from XML.
 */
package com.hh.healthhub.newActivity.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.FontManager;

public class UbuntuLightItalicTextView extends TextView
{
    public UbuntuLightItalicTextView(Context context)
    {
        super(context);
        setTypeface(context);
    }

    /**
     * Gets the font from the shared FontManager; on a null result the default typeface stays.
     */
    private void setTypeface(Context context)
    {
        Typeface tf = FontManager.getInstance().getTypeface(context, "fonts/JioType-LightItalic.ttf");
        if (tf != null)
        {
            this.setTypeface(tf);
        }
    }

    public UbuntuLightItalicTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setTypeface(context);
    }

    public UbuntuLightItalicTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        setTypeface(context);
    }
}
