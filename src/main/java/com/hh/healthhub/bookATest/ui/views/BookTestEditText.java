/*
 * A bordered text input that applies a font from the app's assets, a rounded background and fixed
 * padding when it is built. It reports each text change to an optional EditTextListener. When it
 * gains focus it moves the cursor to the end of any existing text. The constructor sets the font,
 * stores the context and then calls initView, and initView reads that stored context.
 */
package com.hh.healthhub.bookATest.ui.views;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.hh.healthhub.R;

import unnamed.EditTextListener;

public class BookTestEditText extends EditText implements View.OnFocusChangeListener {

    public Typeface typeface;
    public Context context;
    public EditTextListener editTextListener;

    /**
     * The context must be assigned before initView runs, because initView loads the background
     * through this.context.
     */
    public BookTestEditText(final Context context, AttributeSet attr) {
        super(context, attr);
        setTypeface(context);
        this.context = context;
        initView();
    }

    private void setTypeface(final Context context) {
        typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/JioType-Light.ttf");
        setTypeface(typeface);
    }

    public final void initView() {
        // Below API 16 it uses the older setBackgroundDrawable, because setBackground is available
        // only from Jelly Bean on.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
            // Do something for lower than Jelly bean
            this.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.bookatest_edittext_rounded_corner));
        } else {
            // Do something for Jelly bean and later
            this.setBackground(this.context.getResources().getDrawable(R.drawable.bookatest_edittext_rounded_corner));
        }
        // getDimension returns pixels as a float, and the cast truncates them. Left, top and
        // bottom share one size, while the right side uses the smaller padding_10.
        int leftPadding = (int) getResources().getDimension(R.dimen.padding_17);
        int rightPadding = (int) getResources().getDimension(R.dimen.padding_10);
        int topPadding = (int) getResources().getDimension(R.dimen.padding_17);
        int bottomPadding = (int) getResources().getDimension(R.dimen.padding_17);
        this.setPadding(leftPadding,topPadding,rightPadding,bottomPadding);
        // The view listens to its own focus changes, so onFocusChange below runs for every focus
        // gain and loss.
        this.setOnFocusChangeListener(this);
        addTextWatcher();
    }

    public void addTextWatcher() {
        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This fires on every edit, including text set from code, and always passes true.
                // When no listener has been set, nothing happens.
                if (editTextListener != null){
                    editTextListener.notifyTextChanged(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    public void onFocusChange(final View view, boolean hasFocus) {
        // For text "abc", focus places the cursor at index 3, after the last character. An empty
        // box keeps its default cursor.
        if (hasFocus && !getText().toString().isEmpty()) {
            setSelection(getText().toString().length());
            requestFocus();
        }
    }

    public void setEditTextListener(final EditTextListener editTextListener) {
        this.editTextListener = editTextListener;
    }
}
