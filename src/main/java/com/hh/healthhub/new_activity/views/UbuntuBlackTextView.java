/*
 * A text view that replaces its typeface with the black-weight font asset from the shared
 * FontManager as it is built, whether it comes from XML alone or with a style.
 */
package com.hh.healthhub.new_activity.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.FontManager;

public class UbuntuBlackTextView extends AppCompatTextView{

    public UbuntuBlackTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setTypeface(context);
    }

    public UbuntuBlackTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        setTypeface(context);
    }

    /**
     * When FontManager returns null, the view keeps its default typeface. The inner call takes a
     * Typeface, so it goes to the framework method, not back into this one.
     */
    private void setTypeface(final Context context) {
        final Typeface uc_ultraBold = FontManager.getInstance().getTypeface(context, "fonts/JioType-Black.ttf");
        if (uc_ultraBold != null) {
            setTypeface(uc_ultraBold);
        }
    }
}
