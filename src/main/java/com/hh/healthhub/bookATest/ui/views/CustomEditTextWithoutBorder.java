/*
 * An EditText that draws a gray bottom-border drawable as its background, uses a medium-weight
 * font asset loaded through the shared FontManager, and applies padding taken from dimension
 * resources. The constructor sets the font, stores the context and then runs init. init sets the
 * background and padding and registers the view as its own focus listener, so the cursor moves to
 * the end of any existing text when focus arrives.
 */
package com.hh.healthhub.bookATest.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.hh.healthhub.R;

import unnamed.FontManager;

public class CustomEditTextWithoutBorder extends EditText implements View.OnFocusChangeListener {

    public Typeface typeface;

    public Context context;

    /**
     * The context field must be assigned before init runs, because init reads it to load the
     * border drawable.
     */
    public CustomEditTextWithoutBorder(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(context);
        this.context = context;
        init();
    }

    private void setTypeface(Context context) {

        typeface = FontManager.getInstance().getTypeface(getContext(), "fonts/JioType-Medium.ttf");
        setTypeface(typeface);
    }

    public final void init() {
        setDrawableBackground(context.getResources().getDrawable(R.drawable.gray_border_bottom));

        // Left padding comes from padding_4, while top, right and bottom all use
        // custom_edit_text_box_padding.
        int paddingHorizontal_bottom = (int) getResources().getDimension(R.dimen.custom_edit_text_box_padding);

        int paddingLeft, paddingTop, paddingBottom;

        paddingTop = getPaddingTop();
        paddingBottom = getPaddingBottom();

        paddingLeft = (int) getResources().getDimension(R.dimen.padding_4);

        paddingTop = paddingHorizontal_bottom;
        paddingBottom = paddingHorizontal_bottom;
        applyPadding(paddingLeft, paddingTop, paddingHorizontal_bottom, paddingBottom);

        setOnFocusChangeListener(this);
    }

    public void applyPadding(int left, int top, int right, int bottom) {
        setPadding(left, top, right, bottom);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The cursor moves only when focus is gained and text is present; with text "abc" the
        // selection becomes 3.
        if (hasFocus && !(getText().toString().isEmpty())) {
            setSelection(getText().toString().length());
            requestFocus();

        }
    }

    public void setDrawableBackground(Drawable drawable) {
        if (drawable != null) {
            int sdk = Build.VERSION.SDK_INT;
            // setBackground exists only from API 16, so older devices use setBackgroundDrawable; a
            // null drawable gives a transparent background instead.
            if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
                setBackgroundDrawable(drawable);
            } else {
                setBackground(drawable);
            }
        } else {
            setBackgroundColor(Color.TRANSPARENT);
        }
    }

}
