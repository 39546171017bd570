/*
 * An EditText that sets its typeface from a styled attribute and gets a gray border background
 * with equal padding on all sides. On focus it moves the cursor to the end of any existing text.
 */
package com.hh.healthhub.new_activity.custom_components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.hh.healthhub.R;

import androidx.core.content.ContextCompat;
import unnamed.StyleableAttrs;

public class CustomEditTextBox extends AppCompatEditText implements View.OnFocusChangeListener {
    public Typeface typeface;
    public final Context context;

    public CustomEditTextBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        // loadFont runs before the context field is assigned, so it uses getContext(). initView
        // reads the field, so it must come after the assignment.
        loadFont(context, attrs);
        this.context = context;
        initView();
    }

    public final void initView() {
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.gray_border_shape);
        setDrawableBackground(drawable);
        // getDimension returns a float, and the cast truncates it to whole pixels.
        int paddingValue = (int) getResources().getDimension(R.dimen.custom_edit_text_box_padding);
        int topValue = getPaddingTop();
        int bottomValue = getPaddingBottom();

        applyPadding(paddingValue, paddingValue, paddingValue, paddingValue);
        setOnFocusChangeListener(this);
    }

    /**
     * Reads attribute 0 of CustomEditText with a default of 3. Values other than 1 to 4, or a null
     * attrs, keep the light font.
     */
    public final void loadFont(Context context, AttributeSet attrs) {
        String fontName = "fonts/JioType-Light.ttf";
        if (attrs != null) {
            final TypedArray atypedArray = getContext().obtainStyledAttributes(attrs, StyleableAttrs.CustomEditText);
            final int fontType = atypedArray.getInt(0, 3);
            switch (fontType) {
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
            // The TypedArray is recycled once the font type has been read.
            atypedArray.recycle();
        }
        typeface = Typeface.createFromAsset(getContext().getAssets(), fontName);
        setTypeface(typeface);

    }

    /**
     * A null drawable falls back to a transparent background instead of clearing it.
     */
    public void setDrawableBackground(Drawable drawable) {
        if (drawable != null) {
            setBackground(drawable);
        } else {
            setBackgroundColor(Color.TRANSPARENT);
        }
    }

    public void applyPadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // With text "abc", gaining focus puts the cursor at 3. An empty box is left alone.
        if (hasFocus && !getText().toString().isEmpty()) {
            setSelection(getText().toString().length());
            requestFocus();
        }
    }


}
