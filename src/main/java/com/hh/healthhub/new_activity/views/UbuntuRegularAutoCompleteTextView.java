/*
 * Auto-complete text field that, on construction, applies a light asset font and sets both the
 * field and its suggestion drop-down to the full screen width in pixels. It also catches the back
 * key before the input method handles it, so that while suggestions are showing, back first tries
 * to hide the soft keyboard.
 */
package com.hh.healthhub.new_activity.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import unnamed.FontManager;

public class UbuntuRegularAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    public UbuntuRegularAutoCompleteTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        configureLayout();
    }

    public UbuntuRegularAutoCompleteTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        configureLayout();
    }

    private void setTypeface(Context context) {
        final Typeface fromAsset = FontManager.getInstance().getTypeface(context, "fonts/JioType-Light.ttf");
        if (fromAsset != null) {
            setTypeface(fromAsset);
        }
    }

    /**
     * Uses the display width, not the parent's, so on a 1080-pixel-wide screen setWidth and
     * setDropDownWidth both receive 1080.
     */
    void configureLayout() {
        setTypeface(getContext());
        setWidth(getResources().getDisplayMetrics().widthPixels);
        setDropDownWidth(getResources().getDisplayMetrics().widthPixels);
    }


    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isPopupShowing()) {
                InputMethodManager mgr =
                        (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The back key is consumed only when the manager reports that the hide request
                // went through; otherwise the event goes to the superclass's default handling.
                if (mgr.hideSoftInputFromWindow(this.findFocus().getWindowToken(), 2))
                    return true;


            }
        }
        return super.onKeyPreIme(keyCode, event);
    }

}
