/*
 * Labelled text field for the edit-profile screen. It inflates a title view and a
 * CustomEditTextBox, exposes their text, and can install input filters that limit either length
 * alone or length plus letters, digits and spaces.
 */
package com.hh.healthhub.newActivity.customComponents.EditProfile;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hh.healthhub.R;
import com.hh.healthhub.newActivity.customComponents.CustomEditTextBox;

import java.util.regex.Pattern;

public class LargeTextPanel extends LinearLayout {
    public TextView titleView;
    public CustomEditTextBox editText;

    public LargeTextPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.edit_profile_large_panel, this, true);
        // Children are taken by position, so the layout must keep the title first and the edit box
        // second; any other order throws ClassCastException.
        titleView = (TextView) getChildAt(0);
        editText = (CustomEditTextBox) getChildAt(1);
    }

    public CustomEditTextBox getPanelEditText() {
        return editText;
    }

    public String getPanelEditTextValue() {
        return editText.getText().toString();
    }

    /**
     * Returns the same text as getPanelEditTextValue.
     */
    public String getValue() {
        return editText.getText().toString();
    }

    /**
     * Replaces any existing filters with two: the length limit runs first, then the character
     * check on each inserted chunk.
     */
    public void setAlphaNumericFilterWithMaxLength(int length){
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Only keep characters that are alphanumeric and spaces
                if (source.equals("")) { // for backspace
                    return source;
                }


                 String regex = "^[a-zA-Z0-9 ]*$";

                Pattern pattern = Pattern.compile(new String(regex));

                // The whole inserted chunk must match, so one bad character rejects all of it:
                // typing "ab 1" is kept, but pasting "ab-1" inserts nothing.
                boolean valid = pattern.matcher(source.toString()).matches();

                if (!valid) {
                    return "";
                }
                return source;

            }
        };
        InputFilter[] FilterArray = new InputFilter[2];
        FilterArray[0] = new InputFilter.LengthFilter(length);
        FilterArray[1] = filter;
        editText.setFilters(FilterArray);


    }

    /**
     * Installs only a length filter; because setFilters replaces the whole array, any alphanumeric
     * filter set earlier is removed.
     */
    public void setMaxLength(int length) {
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(length);
        editText.setFilters(FilterArray);
    }

    public void setPanelEditText(String text) {
        editText.setText(text);
    }

    public void setPanelEditTextHint(String text) {
        editText.setHint(text);
    }

    public void setPanelTextView(String text) {
        titleView.setText(text);
    }
}
