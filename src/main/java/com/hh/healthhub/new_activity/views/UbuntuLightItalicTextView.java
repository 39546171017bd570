/*
 * A text view that uses the same light-italic font asset as UbuntuItalicTextView, loaded through
 * the shared FontManager. It has no code-only constructor, so it is built from XML attributes,
 * with or without a style.
 */
package com.hh.healthhub.new_activity.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.FontManager;

public class UbuntuLightItalicTextView extends AppCompatTextView{

    public UbuntuLightItalicTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setTypeface(context);
    }

    public UbuntuLightItalicTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        setTypeface(context);
    }


    /**
     * When FontManager returns null, the view keeps its default typeface. The inner call takes a
     * Typeface, so it goes to the framework overload.
     */
    private void setTypeface(final Context context) {
        final Typeface uc_lightItalic = FontManager.getInstance().getTypeface(context, "fonts/JioType-LightItalic.ttf");
        if (uc_lightItalic != null) {
            setTypeface(uc_lightItalic);
        }
    }
}
