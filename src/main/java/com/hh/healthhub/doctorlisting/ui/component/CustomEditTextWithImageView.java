/*
 * A LinearLayout that inflates a panel layout into itself, holding a header TextView, an editable
 * text box and an image view, and binds those three fields with ButterKnife in the constructor.
 * All other members are getters and setters that forward to these child views, and they can be
 * used as soon as the view is built from XML.
 */
package com.hh.healthhub.doctorlisting.ui.component;

import android.content.Context;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.Spannable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hh.healthhub.R;
import com.hh.healthhub.bookATest.ui.views.CustomEditTextWithoutBorder;

import unnamed.StringUtils2;

public class CustomEditTextWithImageView extends LinearLayout {
    @BindView(R.id.editTextCustom)
    public CustomEditTextWithoutBorder panelEditText;
    @BindView(R.id.textView)
    public TextView panelTextView;
    @BindView(R.id.search_view)
    public ImageView searchView;

    public CustomEditTextWithImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the inflated views become children of this layout, and
        // ButterKnife.bind(this) can find their ids.
        inflater.inflate(R.layout.edit_with_textview_imageview_panel, this, true);
        ButterKnife.bind(this);
    }

    public CustomEditTextWithoutBorder getEditText() {
        return this.panelEditText;
    }

    public ImageView getImageView() {
        return this.searchView;
    }

    /**
     * Returns the same current text as getValue.
     */
    public String getPanelEditTextValue() {
        return this.panelEditText.getText().toString();
    }

    public TextView getTitleTextView() {
        return this.panelTextView;
    }

    public String getValue() {
        return this.panelEditText.getText().toString();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public void setEditBoxInputType(int inputType) {
        this.panelEditText.setInputType(inputType);
    }

    public void setEditBoxValue(String val) {
        // setText(null) leaves the box empty. For non-empty text the cursor moves past the last
        // character, so editing continues at the end.
        this.panelEditText.setText(val);
        if (StringUtils2.isNotEmpty(val)) {
            this.panelEditText.setSelection(val.length());
        }
    }

    public void setEditable(boolean res) {
        this.panelEditText.setEnabled(res);
        this.panelEditText.setCursorVisible(res);
    }

    public void setEnableCalenderIcon(int visibility) {
        // Takes a View visibility constant such as View.VISIBLE or View.GONE.
        this.searchView.setVisibility(visibility);
    }

    public void setEnableEditText(boolean value) {
        this.panelEditText.setFocusable(value);
        this.panelEditText.setFocusableInTouchMode(value);
        // Clickable stays true whatever value is, so taps still reach a click listener while focus
        // is switched off.
        this.panelEditText.setClickable(true);
    }

    public void setFont(Context context) {
        this.panelTextView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/JioType-Light.ttf"));
    }

    public void setHeaderTitle(String title) {
        this.panelTextView.setText(title);
    }

    public void setInputType(boolean singleLine) {
        this.panelEditText.setSingleLine(singleLine);
        // Besides setting single-line mode, every call sets IME_FLAG_NO_ENTER_ACTION, whatever
        // singleLine is.
        this.panelEditText.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
    }

    public void setMaxLength(int lengthValue) {
        InputFilter[] filterArray = new InputFilter[]{new InputFilter.LengthFilter(lengthValue)};
        // This replaces every existing filter on the box with one length filter, so any earlier
        // filters are dropped.
        this.panelEditText.setFilters(filterArray);
    }

    public void setPanelEditTextHint(String hint) {
        this.panelEditText.setHint(hint);
    }

    public void setSingleLine(boolean lines) {
        this.panelEditText.setSingleLine(lines);
    }

    public void setTextColor(int textColor){
        this.panelTextView.setTextColor(textColor);
    }

    public void setTextSize(float textSize){
        // The size is read in sp, so it follows the user's font scale setting.
        this.panelTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    public void setHeaderTitle(Spannable title) {
        this.panelTextView.setText(title);
    }
}
