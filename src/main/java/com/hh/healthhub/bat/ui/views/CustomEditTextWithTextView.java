/*
 * A compound input row pairing a title label with a borderless edit text and an optional calendar
 * icon. The constructor inflates the row layout into this view, then binds the three child views
 * by id through the generated binding class. Most methods pass one setting to the title or the
 * edit text, and a few combine settings: making the field tap-only, disabling it with a fixed
 * value, or switching it to a gray boxed style. Callers reach the child views directly through the
 * getters for anything these methods do not cover.
 */
package com.hh.healthhub.bat.ui.views;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.Spannable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hh.healthhub.R;

import androidx.core.content.ContextCompat;
import unnamed.StringUtils;

public class CustomEditTextWithTextView extends LinearLayout {

    @BindView(R.id.textView)
    public TextView panelTextView;
    @BindView(R.id.editTextCustom)
    public CustomEditTextWithoutBorder panelEditText;
    @BindView(R.id.calender_image_view)
    public ImageView calenderImageView;

    public CustomEditTextWithTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this view at inflate time must come before binding, because the binder
        // looks the three children up under this view.
        layoutInflater.inflate(R.layout.edit_with_textview_panel, this, true);

        ButterKnife.bind(this);
    }

    public void setCalenderIcon(Drawable drawable) {
        calenderImageView.setImageDrawable(drawable);
    }

    /**
     * A non-focusable but clickable field takes taps without opening the keyboard, which suits a
     * value picked elsewhere, such as a date from the calendar icon.
     */
    public void makeClickOnly() {
        panelEditText.setFocusable(false);
        panelEditText.setClickable(true);
    }


    public String getPanelEditTextValue() {
        return panelEditText.getText().toString();
    }

    /**
     * Sets the value before disabling, so the shown text stays but can no longer be edited.
     */
    public void setPanelEditTextDisable(String msisdn) {
        panelEditText.setText(msisdn);
        panelEditText.setEnabled(false);
    }


    public void setPanelEditTextHint(String hint) {
        panelEditText.setHint(hint);
    }


    public void setEditBoxValue(String value){
        panelEditText.setText(value);
        // Only a value with text moves the cursor to its end; for "12345" the cursor goes to
        // position 5.
        if (StringUtils.hasText(value)){
            panelEditText.setSelection(value.length());
        }
    }

    public void setEditBoxInputType(int inputType){
        panelEditText.setInputType(inputType);
    }

    /**
     * The edit text's own font, set in its constructor, is left unchanged; only the title gets the
     * light font here.
     */
    public void setUiProperties(Context context){
        setFont(context);
        panelTextView.setTextColor(context.getResources().getColor(R.color.bat_parcel_open_text));
        panelEditText.setTextColor(context.getResources().getColor(R.color.walk_through_black));

    }

    public void setHeaderTitle(String headerTitle){
        panelTextView.setText(headerTitle);
    }

    public void setHeaderTitle(Spannable headerTitle){
        panelTextView.setText(headerTitle);
    }


    public void setEnableCalenderIcon(int visibility) {
        calenderImageView.setVisibility(visibility);
    }

    /**
     * Replaces every existing input filter with a single length limit; a maxLength of 10 stops
     * input at 10 characters.
     */
    public void setMaxLength(int maxLength){
        InputFilter[] fArray = new InputFilter[1];
        fArray[0] = new InputFilter.LengthFilter(maxLength);
        panelEditText.setFilters(fArray);
    }

    public void setGrayBackgroundToEditText(Context context){
        panelEditText.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_corner_gray_background));
        // New RelativeLayout parameters replace the field's old ones; margins and padding are raw
        // pixels, not density-scaled values.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        lp.setMargins(0,30,0,20);
        panelEditText.setLayoutParams(lp);
        panelEditText.setPadding(10,10,10,10);
        panelEditText.setTextColor(context.getResources().getColor(R.color.white));

    }

    public void setFont(Context context){
        String fontName = "fonts/JioType-Light.ttf";
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), fontName);
        panelTextView.setTypeface(typeface);
    }

    /**
     * Affects only the title; the size is in scaled pixels, so it follows the user's font size
     * setting.
     */
    public void setTextSize(float textSize){
        panelTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    public void setMaxLines(int maxLines){
        panelEditText.setMaxLines(maxLines);
    }

    public void setSingleLine(boolean isSingleLine){
        panelEditText.setSingleLine(isSingleLine);
    }


    /**
     * Despite the name, this sets single-line mode and an IME flag rather than an input type; the
     * int overload below sets the input type.
     */
    public void setInputType(boolean isSingleLine){
        panelEditText.setSingleLine(isSingleLine);
        panelEditText.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
    }


    public void setInputType(int inputType){
        panelEditText.setInputType(inputType);
    }

    public CustomEditTextWithoutBorder getEditText(){

        return panelEditText;
    }

    public ImageView getIcon(){
        return calenderImageView;
    }

    public TextView getTitleTextView(){
        return panelTextView;
    }

    public String getValue(){
        return panelEditText.getText().toString();
    }
    public void setTextColor(@ColorInt int color){
        panelTextView.setTextColor(color);
    }

    /**
     * Disabling also hides the cursor, and enabling shows it again.
     */
    public void setEditable(boolean isEditFlag){
        panelEditText.setEnabled(isEditFlag);
        panelEditText.setCursorVisible(isEditFlag);
    }

}
