/*
 * EditText for passcode entry that, in both constructors, applies a typeface loaded from the app's
 * assets and turns off long-click and text selection.
 */
package com.hh.healthhub.outsideappsharing.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class CustomPassCodeEditText extends AppCompatEditText {

    public CustomPassCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStyle();
    }

    public CustomPassCodeEditText(final Context context, final AttributeSet attrs,
                                  final int defStyle) {
        super(context, attrs, defStyle);
        applyStyle();
    }

    public final void applyStyle() {
        // The font is loaded from assets again for each instance; createFromAsset throws if the
        // asset path cannot be found.
        Typeface jioTypeFace =  Typeface.createFromAsset(getContext().getAssets(), "fonts/JioType-Light.ttf");
        this.setTypeface(jioTypeFace);
        this.setLongClickable(false);
        this.setTextIsSelectable(false);
    }
}
