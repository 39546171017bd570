/*
 * A labelled edit box with an image icon beside it, inflated from a layout and bound by
 * ButterKnife in the constructor. Callers reach the three views through getters and set them up
 * through setters, most of which pass straight through to the label, the edit box or the icon. The
 * edit box value is read back as a String.
 */
package com.hh.healthhub.mycareteam.ui.component;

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
import com.hh.healthhub.bat.ui.views.CustomEditTextWithoutBorder;

import unnamed.StringUtils;
import unnamed.InputUtils;

public class CustomEditTextWithImageView extends LinearLayout {

	@BindView(R.id.textView)
	public TextView panelTextView;

	@BindView(R.id.editTextCustom)
	public CustomEditTextWithoutBorder panelEditText;

	@BindView(R.id.search_view)
	public ImageView searchView;

	public CustomEditTextWithImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// attachToRoot true places the layout's children inside this view, and the bind must come
		// after inflation so the three ids resolve.
		mInflater.inflate(R.layout.edit_with_textview_imageview_panel, this, true);
		ButterKnife.bind(this);

	}

	public void setEditTextWithLimit(String regex, int length) {
		InputUtils.setAcceptedCharsAndInputType(panelEditText, regex, length);
	}

	public CustomEditTextWithoutBorder getEditText() {
		return panelEditText;
	}

	public ImageView getImageView() {
		return searchView;
	}

	/**
	 * Gives the same result as getValue.
	 */
	public String getPanelEditTextValue() {
		return panelEditText.getText().toString();
	}

	public TextView getTitleTextView() {
		return panelTextView;
	}

	public String getValue() {
		return panelEditText.getText().toString();
	}

	public void setEditBoxInputType(int inputType) {
		panelEditText.setInputType(inputType);
	}

	/**
	 * Null or empty text is still set and so clears the box; only non-empty text moves the cursor
	 * past its last character, for example "abc" puts the selection at 3.
	 */
	public void setEditBoxValue(String text) {
		panelEditText.setText(text);
		if (StringUtils.isNotEmpty(text)) {
			panelEditText.setSelection(text.length());
		}
	}

	public void setEditable(boolean editable) {
		panelEditText.setEnabled(editable);
		panelEditText.setCursorVisible(editable);
	}

	/**
	 * Takes a View visibility constant such as VISIBLE or GONE and applies it to the icon.
	 */
	public void setEnableCalenderIcon(int visible) {
		searchView.setVisibility(visible);
	}

	/**
	 * Loads the light typeface from app assets on every call and applies it to the label only.
	 */
	public void setFont(Context context) {
		Typeface normalTypface = Typeface.createFromAsset(context.getAssets(), "fonts/JioType-Light.ttf");
		panelTextView.setTypeface(normalTypface);
	}

	public void setHeaderTitle(String title) {
		panelTextView.setText(title);
	}

	/**
	 * Sets single-line mode and replaces the IME options with IME_FLAG_NO_ENTER_ACTION, whatever
	 * singleLine is.
	 */
	public void setInputType(boolean singleLine) {
		panelEditText.setSingleLine(singleLine);
		panelEditText.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
	}

	/**
	 * setFilters replaces the whole filter array, so any input filters set earlier on the edit box
	 * are discarded and only this length limit remains.
	 */
	public void setMaxLength(int length) {
		InputFilter[] fArray = new InputFilter[1];
		fArray[0] = new InputFilter.LengthFilter(length);
		panelEditText.setFilters(fArray);
	}

	public void setPanelEditTextHint(String hint) {
		panelEditText.setHint(hint);
	}

	public void setSingleLine(boolean singleLine) {
		panelEditText.setSingleLine(singleLine);
	}

	public void setTextColor(int color) {
		panelTextView.setTextColor(color);
	}

	/**
	 * The size is read in scaled pixels, so it follows the user's font scale setting.
	 */
	public void setTextSize(float size) {
		panelTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
	}

	public void setHeaderTitle(Spannable spanText) {
		panelTextView.setText(spanText);
	}
}
