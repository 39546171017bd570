/*
 * A text view that replaces its typeface with the light-italic font asset from the shared
 * FontManager. Unlike the other font views, it can also be created in code without attributes, and
 * all three constructors apply the font.
 */
package com.hh.healthhub.new_activity.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.FontManager;

public class UbuntuItalicTextView extends AppCompatTextView{

    public UbuntuItalicTextView(final Context context) {
        super(context);
        setTypeface(context);
    }

    public UbuntuItalicTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setTypeface(context);
    }

    public UbuntuItalicTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        setTypeface(context);
    }

    /**
     * When FontManager returns null, the view keeps its default typeface. The inner call takes a
     * Typeface, so it goes to the framework overload, not back into this method.
     */
    private void setTypeface(final Context context) {
        final Typeface light_italic = FontManager.getInstance().getTypeface(context, "fonts/JioType-LightItalic.ttf");
        if (light_italic != null) {
            setTypeface(light_italic);
        }
    }
}
