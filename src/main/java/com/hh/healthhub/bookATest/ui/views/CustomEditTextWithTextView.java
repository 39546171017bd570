/*
 * A form field made of a title TextView, a borderless edit box and a calendar icon. Its layout is
 * inflated into the view itself, and ButterKnife fills the three fields through the generated
 * CustomEditTextWithTextView_ViewBinding. The constructor binds the fields, so every later method
 * can use them. The other methods are thin setters and getters that change the box's text, input
 * rules, focus and style, or the title's text and style.
 */
package com.hh.healthhub.bookATest.ui.views;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.InputFilter;
import android.text.Spannable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hh.healthhub.R;

import androidx.core.content.ContextCompat;
import unnamed.EditTextFilter;
import unnamed.StringUtils2;

public class CustomEditTextWithTextView extends LinearLayout {
    /**
     * The fields are not private because the generated binding assigns them directly.
     */
    @BindView(R.id.editTextCustom)
    public CustomEditTextWithoutBorder panelEditText;
    @BindView(R.id.textView)
    public TextView panelTextView;
    @BindView(R.id.calender_image_view)
    public ImageView calenderImageView;

    public CustomEditTextWithTextView(final Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout must be attached to this view before bind, so that ButterKnife finds the ids
        // among this view's children.
        layoutInflater.inflate(R.layout.edit_with_textview_panel, this, true);
        ButterKnife.bind(this);
    }
    public void setEditTextStyled(String headerTitle,int checkLength) {
        EditTextFilter.setTextWithMaxLength(panelEditText, headerTitle, checkLength);
    }
    public void setEditBoxLayoutParams(){
        // The box's params are replaced with plain wrap-content RelativeLayout params, which drops
        // any rules and margins the layout file gave it.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        panelEditText.setLayoutParams(params);

    }


    public CustomEditTextWithoutBorder getEditText() {
        return this.panelEditText;
    }

    public ImageView getIcon() {
        return this.calenderImageView;
    }

    /**
     * Returns the same text as getValue.
     */
    public String getPanelEditTextValue() {
        return panelEditText.getText().toString();
    }

    public TextView getTitleTextView() {
        return this.panelTextView;
    }

    public String getValue() {

        return panelEditText.getText().toString();

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public void setCalenderIcon(final Drawable icon) {
        calenderImageView.setImageDrawable(icon);
    }

    public void setEditBoxInputType(final int inputType) {
        panelEditText.setInputType(inputType);
    }

    /**
     * For "abc" the cursor goes to index 3. A null or empty value skips the selection, so
     * val.length() is never called on null.
     */
    public void setEditBoxValue(final String val) {
        panelEditText.setText(val);
        if (StringUtils2.isNotEmpty(val))
            panelEditText.setSelection(val.length());
    }

    /**
     * Only enabled and cursor visibility change here. Focus is handled separately by
     * setEnableEditText.
     */
    public void setEditable(boolean value) {
        panelEditText.setEnabled(value);
        panelEditText.setCursorVisible(value);
    }

    /**
     * Despite the name, this takes a View visibility constant, such as View.GONE, and not a
     * boolean.
     */
    public void setEnableCalenderIcon(final int value) {
        calenderImageView.setVisibility(value);
    }

    public void setEnableEditText(boolean value) {
        // The box stays clickable. With false it is not focusable, so taps reach a click listener
        // without the keyboard opening.
        panelEditText.setFocusable(value);
        panelEditText.setFocusableInTouchMode(value);
        panelEditText.setClickable(true);
    }
    public void setFont(final Context context) {
        // The font is loaded from assets on every call and applied only to the title, not to the
        // edit box.
        Typeface mTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/JioType-Light.ttf");
        panelTextView.setTypeface(mTypeface);
    }
    public void setGrayBackgroundToEditText(Context context) {
        // Below API 16 it uses setBackgroundDrawable, because setBackground is available only from
        // Jelly Bean on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            // Do something for lower than Jelly bean
            panelEditText.setBackgroundDrawable(ContextCompat.getDrawable(context,R.drawable.rounded_corner_gray_background));
        } else {
            // Do something for Jelly bean and later
            panelEditText.setBackground(ContextCompat.getDrawable(context,R.drawable.rounded_corner_gray_background));
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // These margins, and the padding below, are raw pixels and not dp, so their physical size
        // changes with screen density.
        params.setMargins(0, 30, 0, 20);

        panelEditText.setLayoutParams(params);
        panelEditText.setPadding(10,10,10,10);
        // White text is used with the gray background set above.
        panelEditText.setTextColor(context.getResources().getColor(R.color.white));

    }
    public void setHeaderTitle(final String headerTitle) {
        this.panelTextView.setText(headerTitle);
    }
    public void setHeaderTitle(final Spannable headerTitle) {
        this.panelTextView.setText(headerTitle);
    }

    public void setInputType(final int inputType) {
        panelEditText.setInputType(inputType);
    }
    /**
     * This boolean overload sets single-line mode and the IME_FLAG_NO_ENTER_ACTION option. It does
     * not set an input type.
     */
    public void setInputType(final boolean inputType) {
        panelEditText.setSingleLine(inputType);
        panelEditText.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
    }
    public void setMaxLength(final int length) {
        // Replaces every existing input filter with one length limit. With length 10, text beyond
        // the tenth character is cut off.
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(length);
        panelEditText.setFilters(FilterArray);
    }

    public void setMaxLines(final int maxLines) {
        panelEditText.setMaxLines(maxLines);
    }

    /**
     * Sets the text first and then disables the box, so the value is shown but cannot be edited.
     */
    public void setPanelEditTextDisable(String panelEditText) {
        this.panelEditText.setText(panelEditText);
        this.panelEditText.setEnabled(false);

    }
    public void setPanelEditTextHint(final String hintText) {
        panelEditText.setHint(hintText);
    }

    public void setSingleLine(final boolean singleLine){
        panelEditText.setSingleLine(singleLine);
    }
    public void setTextColor(final int color) {
        panelTextView.setTextColor(color);
    }
    public void setTextSize(final float size) {
        // The size is read as sp, so it follows the user's font scale.
        panelTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }
    /**
     * Applies the asset font to the title and sets fixed colours on both the title and the edit
     * box.
     */
    public void setUiProperties(Context context) {
        setFont(context);
        panelTextView.setTextColor(context.getResources().getColor(R.color.bat_parcel_open_text));
        panelEditText.setTextColor(context.getResources().getColor(R.color.walk_through_black));

    }

}
