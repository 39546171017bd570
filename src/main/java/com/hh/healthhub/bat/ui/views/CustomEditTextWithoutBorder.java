/*
 * A borderless edit text that draws only a bottom border background and uses the medium font asset
 * through the shared FontManager. The constructor applies the font, stores the context and then
 * sets background, padding and focus handling; the background lookup reads the stored context, so
 * that order must stay. When the field gains focus with text in it, the cursor moves to the end.
 */
package com.hh.healthhub.bat.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.hh.healthhub.R;

import unnamed.FontManager;
import androidx.core.content.res.ResourcesCompat;

public class CustomEditTextWithoutBorder extends AppCompatEditText implements View.OnFocusChangeListener {

    public final Context context;
    public CustomEditTextWithoutBorder(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
        this.context = context;
        initBackground();
    }

    public final void initBackground() {
        Drawable background = ResourcesCompat.getDrawable(context.getResources(), R.drawable.gray_border_bottom, null);
        setDrawableBackground(background);
        int paddingValues = (int) getResources().getDimension(R.dimen.custom_edit_text_box_padding);
        // Left padding uses its own dimension, while top, right and bottom share the edit-box
        // padding dimension.
        setPaddingValues((int) getResources().getDimension(R.dimen.padding_4), paddingValues, paddingValues, paddingValues);
        setOnFocusChangeListener(this);
    }

    public final void applyFont() {
        java.lang.String text = "fonts/JioType-Medium.ttf";
        Typeface typeface = FontManager.getInstance().getTypeface(getContext(), text);
        setTypeface(typeface);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // An empty field is skipped; with "hello" the cursor is set to position 5, after the last
        // character.
        if (hasFocus && !getText().toString().isEmpty()) {
            int count = getText().toString().length();
            setSelection(count);
            requestFocus();
        }
    }

    /**
     * A null drawable falls back to a transparent background rather than leaving the default edit
     * text frame.
     */
    public void setDrawableBackground(Drawable d) {
        if (d != null)
            setBackground(d);
        else
            setBackgroundColor(Color.TRANSPARENT);
    }

    public void setPaddingValues(int left, int top, int right, int bottom) {
        setPadding(left, top, right, bottom);
    }
}
