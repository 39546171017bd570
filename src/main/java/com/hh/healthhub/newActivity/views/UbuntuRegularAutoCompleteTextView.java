/*
 * An autocomplete field that uses the light font asset and sizes itself and its suggestion
 * dropdown to the screen width. It also changes how Back behaves while suggestions are open. All
 * three constructors go through initView.
 */
package com.hh.healthhub.newActivity.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;

import unnamed.FontManager;

public class UbuntuRegularAutoCompleteTextView extends AutoCompleteTextView
{
    public UbuntuRegularAutoCompleteTextView(Context context)
    {
        super(context);
        initView();
    }

    private void setTypeface(Context context)
    {
        Typeface tf = FontManager.getInstance().getTypeface(context, "fonts/JioType-Light.ttf");
        if (tf != null)
        {
            this.setTypeface(tf);
        }
    }

    public void initView()
    {
        setTypeface(getContext());
        // widthPixels is the display width in physical pixels, for example 1080 on a
        // 1080-pixel-wide screen. Both the field and the dropdown are requested at that width.
        setWidth(getResources().getDisplayMetrics().widthPixels);
        setDropDownWidth(getResources().getDisplayMetrics().widthPixels);
    }

    /**
     * When Back is pressed while the dropdown shows, it first tries to hide the keyboard. If the
     * keyboard was hidden, the event is consumed, so this press only closes the keyboard.
     * Otherwise the default handling runs.
     */
    @Override public boolean onKeyPreIme(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK && isPopupShowing())
        {
            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager.hideSoftInputFromWindow(findFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS))
            {
                return true;
            }
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public UbuntuRegularAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initView();
    }

    public UbuntuRegularAutoCompleteTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView();
    }
}
