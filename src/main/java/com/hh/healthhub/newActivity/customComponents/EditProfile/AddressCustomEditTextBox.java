/*
 * A text field that draws in a font loaded from the app's assets, reports every text change to an
 * optional EditTextListener, and moves the cursor to the end when it gains focus with text in it.
 * The constructor sets the font first, then attaches the focus listener and the text watcher, so a
 * listener passed later to setEditTextListener receives changes from that point on.
 */
package com.hh.healthhub.newActivity.customComponents.EditProfile;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import unnamed.EditTextListener;

public class AddressCustomEditTextBox extends EditText implements View.OnFocusChangeListener {

    public Typeface typeface;
    public EditTextListener editTextListener;
    public Context context;

    public AddressCustomEditTextBox(Context mContext, AttributeSet attrs) {
        super(mContext, attrs);
        setTypeface(mContext);
        context = mContext;
        setupListeners();
    }

    private void setTypeface(Context context) {
        // The font is created from assets again for each instance.
        typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/JioType-Light.ttf");
        setTypeface(typeface);
    }

    public final void setupListeners() {
        this.setOnFocusChangeListener(this);
        addTextWatcher();
    }

    public void addTextWatcher() {
        this.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This fires for programmatic setText as well as typing, and changes are dropped
                // while no listener is set.
                if (editTextListener != null)
                    editTextListener.onDataChanged(true);
            }


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // An empty field needs no cursor move; with text present, the caret is placed after the
        // last character.
        if (hasFocus && !getText().toString().isEmpty()) {
            setSelection(getText().toString().length());
            requestFocus();
        }
    }

    public void setEditTextListener(EditTextListener editTextListener) {
        this.editTextListener = editTextListener;
    }
}
