/*
 * An edit text styled as a rounded input box that reports every edit to an optional listener. The
 * constructor applies the light font asset, then stores the context and sets the background,
 * padding, focus listener and text watcher, in that order. When the box gains focus while it holds
 * text, the cursor moves to the end. Each text change calls the registered EditTextListener with
 * true, and changes go unreported while no listener is set.
 */
package com.hh.healthhub.bat.ui.views;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.hh.healthhub.R;

import unnamed.EditTextListener;
import androidx.core.content.res.ResourcesCompat;

public class BookTestEditText extends AppCompatEditText implements View.OnFocusChangeListener {

    /**
     * Kept for the background lookup in initBackgroundAndPadding, which runs only after this field
     * is assigned in the constructor.
     */
    public final Context context;
    public EditTextListener editTextListener;
    public BookTestEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
        this.context = context;
        initBackgroundAndPadding();
    }

    public final void initBackgroundAndPadding() {
        Drawable background = ResourcesCompat.getDrawable(context.getResources(), R.drawable.bookatest_edittext_rounded_corner, null);
        setBackground(background);
        // Left, top and bottom padding share one dimension resource, while right padding uses
        // another; getDimension returns pixels, truncated here by the int cast.
        int leftPadding = (int) getResources().getDimension(R.dimen.padding_17);
        int rightPadding = (int) getResources().getDimension(R.dimen.padding_10);
        setPadding(leftPadding, (int) getResources().getDimension(R.dimen.padding_17), rightPadding, (int) getResources().getDimension(R.dimen.padding_17));
        // The view registers itself, so focus changes arrive at onFocusChange below.
        setOnFocusChangeListener(this);
        addTextWatcher();
    }

    public final void applyFont() {
        java.lang.String text = "fonts/JioType-Light.ttf";
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), text);
        setTypeface(typeface);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // An empty box is skipped, so its cursor is left alone; with "abc" the length is 3 and
        // setSelection(3) puts the cursor after the last character.
        if (hasFocus && !getText().toString().isEmpty()) {
            int count = getText().toString().length();
            setSelection(count);
            requestFocus();
        }
    }

    public void focusEditText(){
        requestFocus();
    }

    public void addTextWatcher(){
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The watcher is added in the constructor but reads the field on every change, so
                // a listener set later still receives the edits that follow.
                if(editTextListener != null){
                    editTextListener.onEditTextChanged(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}

        });
    }

    /**
     * Replaces any earlier listener; passing null stops the notifications.
     */
    public void setEditTextListener(EditTextListener editTextListener) {
        this.editTextListener = editTextListener;
    }
}
