/*
 * A labelled text field: a title TextView above a CustomEditTextBox, both taken from an inflated
 * layout by position. Its filter methods set the length and character limits of the edit box.
 */
package com.hh.healthhub.new_activity.custom_components.edit_profile;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.custom_components.CustomEditTextBox;

import java.util.regex.Pattern;

public class LargeTextPanel extends LinearLayout {
    public final CustomEditTextBox editBox;
    public final TextView titleView;

    public LargeTextPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.edit_profile_large_panel, this, true);
        // Child 0 must be the title and child 1 the edit box; other panels, such as
        // EmergencyContactPanel, also reach the edit box as child 1.
        this.titleView = (TextView) getChildAt(0);
        this.editBox = (CustomEditTextBox) getChildAt(1);
    }

    /**
     * An input filter that keeps only letters, digits and spaces. It returns source to keep the
     * insertion unchanged, or "" to drop it. A whole chunk is judged at once: typing "a" is kept,
     * but pasting "ab-c" drops all four characters rather than just the dash.
     */
    public static CharSequence filterAlphaNumeric(
            CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (source.equals("")) { // for backspace
            return source;
        }

        // The pattern is compiled on each call. An empty source also matches, so deletions pass
        // either way.
        if (Pattern.compile("^[a-zA-Z0-9 ]*$").matcher(source.toString()).matches()) {
            return source;
        }

        return "";
    }

    public CustomEditTextBox getPanelEditText() {
        return editBox;
    }

    public String getPanelEditTextValue() {
        return editBox.getText().toString();
    }

    /**
     * Gives the same result as getPanelEditTextValue.
     */
    public String getValue() {
        return editBox.getText().toString();
    }

    /**
     * setFilters replaces every earlier filter. The length limit is applied before the
     * alphanumeric check.
     */
    public void setAlphaNumericFilterWithMaxLength(int maxLength) {
        InputFilter[] filters = new InputFilter[2];
        filters[0] = new InputFilter.LengthFilter(maxLength);
        filters[1] = (source, start, end, dest, dstart, dend) -> filterAlphaNumeric(source, start, end, dest, dstart, dend);
        editBox.setFilters(filters);
    }

    /**
     * This also replaces all filters, so calling it after setAlphaNumericFilterWithMaxLength
     * removes the alphanumeric filter.
     */
    public void setMaxLength(int maxLength) {
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(maxLength);
        editBox.setFilters(filters);
    }

    public void setPanelEditText(String text) {
        editBox.setText(text);
    }

    public void setPanelEditTextHint(String hint) {
        editBox.setHint(hint);
    }

    public void setPanelTextView(String title) {
        titleView.setText(title);
    }
}
