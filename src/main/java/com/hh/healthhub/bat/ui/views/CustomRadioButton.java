/*
 * A radio button whose font is chosen by a style number read from its XML attributes. Each
 * constructor calls one method that reads the style, maps it to a font asset and applies the
 * typeface. A button built in code, or one whose value matches no known style, keeps the light
 * font.
 */
package com.hh.healthhub.bat.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import unnamed.Styleable;

public class CustomRadioButton extends AppCompatRadioButton {

    /** A button made in code: the light font. */
    public CustomRadioButton(Context context) {
        super(context);
        applyFontFromAttributes(null);
    }

    public CustomRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFontFromAttributes(attrs);
    }

    public CustomRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFontFromAttributes(attrs);

    }


    /**
     * With null attributes the styled-attribute lookup is skipped and the light font is applied
     * directly.
     */
    public final void applyFontFromAttributes(AttributeSet attrs) {

        java.lang.String fontName = "fonts/JioType-Light.ttf";


        // Check if a font style is passed as an attribute
        if (attrs != null) {

            TypedArray a = getContext().obtainStyledAttributes(attrs, Styleable.CustomRadioButton);
            // Reads index 0 of the styleable array, defaulting to 3, which maps to the light font
            // when the attribute is absent.
            int style = a.getInt(0, 3);

            // Example: a style value of 2 selects the bold asset; any value outside 1 to 4 matches
            // no case and leaves the light default.
            switch (style){
                case 1:
                    fontName = "fonts/JioType-Medium.ttf";
                    break;

                case 2:
                    fontName = "fonts/JioType-Bold.ttf";
                    break;

                case 3:
                    fontName = "fonts/JioType-Light.ttf";
                    break;

                case 4:
                    fontName = "fonts/JioType-LightItalic.ttf";
                    break;
            }
            // The typed array is recycled once the value is read, so it must not be read after
            // this line.
            a.recycle();
        }

        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), fontName);
        setTypeface(typeface);
    }


}
