/*
 * A reusable form field that shows a title above an edit box, built as a LinearLayout. The
 * constructor inflates a layout into the view itself and keeps references to the title and the
 * box. The box starts out holding the localized SELECT_DATE string. Callers then change the title,
 * text, hint and editability through setters, and read the current text back with
 * getPanelEditTextValue.
 */
package com.hh.healthhub.bookATest.ui.userconfirmationdetail.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.hh.healthhub.R;

import unnamed.LocalizedStrings;
import unnamed.StringUtils2;

public class BATUserInfoEditBoxView extends LinearLayout {
    public AppCompatEditText editBox;
    public String editTextValue;
    public TextView titleView;
    public String panelEditTextHint;
    public BATUserInfoEditBoxView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void setEditBox(AppCompatEditText editBox) {
        this.editBox = editBox;
    }

    private void setTitleView(TextView titleView) {
        this.titleView = titleView;
    }

    public final void initViews() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, the layout's children go under this view and inflate returns
        // this view, so the lookups below search this view's own children.
        View parentView = layoutInflater.inflate(R.layout.book_a_test_text_box_with_title, this, true);
        titleView = parentView.findViewById(R.id.edit_box_book_test_title);
        editBox = parentView.findViewById(R.id.edit_box_book_test);
        // Until another value is set, getPanelEditTextValue returns this localized text, not an
        // empty string.
        editBox.setText(LocalizedStrings.getInstance().getString("SELECT_DATE"));

    }

    public EditText getEditBox() {
        return editBox;
    }

    public EditText getPanelEditText() {
        return this.editBox;
    }

    /**
     * Returns an empty string instead of throwing when no edit box was found in the inflated
     * layout.
     */
    public String getPanelEditTextValue() {
        return editBox != null ? editBox.getText().toString() : "";
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void setEditTextValue(final String editTextValue) {
        this.editTextValue = editTextValue;
    }


    /**
     * Sets the edit-ability of EditText.
     */
    public void setEditable(boolean isEditable) {
        // All five flags follow the same value, so false blocks focus, taps and the cursor
        // together, and true restores all three.
        editBox.setEnabled(isEditable);
        editBox.setFocusable(isEditable);
        editBox.setClickable(isEditable);
        editBox.setCursorVisible(isEditable);
        editBox.setFocusableInTouchMode(isEditable);
    }

    public void setEnableEditText(boolean value) {
        editBox.setFocusable(value);
        editBox.setFocusableInTouchMode(value);
        // Clickable is always set to true, even when focus is turned off, so a click listener on
        // the box still fires without the keyboard opening.
        editBox.setClickable(true);
    }
    public void setHeaderTitle(final String headerTitle) {
        // A null or empty title is ignored, and the previous title stays on screen.
        if (StringUtils2.isNotEmpty(headerTitle) && titleView != null)
            titleView.setText(headerTitle);
    }
    public void setHeaderTitle(final SpannableStringBuilder headerTitle) {
        if (headerTitle != null && titleView != null)
            titleView.setText(headerTitle);
    }

    public void setPanelEditText(String panelEditText) {
        // An empty or null value is ignored, so this method cannot clear the box. The earlier
        // text, such as the initial localized string, stays.
        if (StringUtils2.isNotEmpty(panelEditText))
            editBox.setText(panelEditText);
    }

    public void setPanelEditTextHint(final String hintText) {
        // The hint is stored even when it is empty or there is no box, but it is applied to the
        // box only when both are present.
        panelEditTextHint = hintText;
        if (editBox != null && StringUtils2.isNotEmpty(hintText)) {
            editBox.setHint(hintText);
        }
    }
}
