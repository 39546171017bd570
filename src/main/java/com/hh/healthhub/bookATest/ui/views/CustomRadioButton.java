/*
 * A radio button that picks one of several bundled font assets from a custom styleable weight
 * attribute and uses it as its typeface; without attributes it uses the light font.
 */
package com.hh.healthhub.bookATest.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import unnamed.StyleableIds;

public class CustomRadioButton extends AppCompatRadioButton {

    public CustomRadioButton(Context context) {
        super(context);
        applyFont(null);
    }

    public CustomRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(attrs);
    }

    public CustomRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(attrs);
    }

    public final void applyFont(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableIds.CustomRadioButton);
            // Weight is styleable index 0, default 3. Values 0 and 3 keep the light font, 1 gives
            // medium, 2 bold and 4 light italic; any other number also stays light.
            int fontWeight = a.getInt(0, 3);
            String font_name="fonts/JioType-Light.ttf";
            switch (fontWeight) {
                case 0:
                    break;
                case 1:
                    font_name = "fonts/JioType-Medium.ttf";
                    break;
                case 2:
                    font_name = "fonts/JioType-Bold.ttf";
                    break;
                case 3:
                    break;
                case 4:
                    font_name = "fonts/JioType-LightItalic.ttf";
                    break;
            }
            // The TypedArray is recycled once the weight is read. The typeface is then built
            // straight from the assets on each construction.
            a.recycle();
            Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), font_name);
            setTypeface(myTypeface);
        }else {
            Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(),
                    "fonts/JioType-Light.ttf");
            setTypeface(typeFace);
        }
    }
}
