/*
 * Builds one editable row for typing a new condition name: an input field plus a cancel icon,
 * inflated from a layout into this view. On creation the field takes focus, opens the keyboard and
 * limits what can be typed. The owning container passes itself in through setCancelClickListener.
 * The cancel icon then either clears the only remaining row or removes this row from that
 * container.
 */
package com.hh.healthhub.report_interpretation.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.custom_components.CustomEditTextBox;

import androidx.core.content.ContextCompat;
import unnamed.InputUtils;
import unnamed.AppUtils2;
import unnamed.LocalizedStrings;
import unnamed.AppUtils2;
import unnamed.Analytics;
import unnamed.DeviceUtils;

public class NewConditionView extends RelativeLayout {
    public ImageView cancelIcon;
    public CustomEditTextBox addNewFieldEditText;
    public LinearLayout parentLayout;
    /**
     * The tapped icon's parent is searched by position, and child 1 is taken as the edit box, so
     * this depends on the order of views in new_condition_view. parentLayout is set in
     * setCancelClickListener before this listener is attached, so it is never read unset here.
     */
    public final View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ViewGroup viewGroup = (ViewGroup) v.getParent();
            CustomEditTextBox editText = (CustomEditTextBox) viewGroup.getChildAt(1);
            // When this is the last row, the row is kept so the container is never left empty. Its
            // text is cleared and the icon becomes INVISIBLE, which keeps its layout space, unlike
            // hideCancelIcon's GONE.
            if (parentLayout.getChildCount() == 1) {
                editText.setText("");
                cancelIcon.setVisibility(INVISIBLE);
            } else {
                removeFromParent();
            }
        }
    };


    public NewConditionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.new_condition_view, this);
        initViews();
    }

    public void hideCancelIcon() {
        cancelIcon.setVisibility(GONE);
    }

    public final void initViews() {
        setupEditText();
        cancelIcon = findViewById(R.id.cancelIV);
    }

    public final void setupEditText() {
        addNewFieldEditText = findViewById(R.id.addNewFieldET);
        addNewFieldEditText.setHint(LocalizedStrings.getInstance().getString("ADD_NEW"));
        addNewFieldEditText.setBackgroundColor(Color.TRANSPARENT);
        addNewFieldEditText.setSingleLine(true);
        // Each new row grabs focus and raises the keyboard as soon as it is constructed.
        addNewFieldEditText.requestFocus();
        DeviceUtils.showKeyboard(addNewFieldEditText);
        int color = ContextCompat.getColor(getContext(), R.color.add_new_precondition_text_color);
        Typeface lightItalic = Typeface.createFromAsset(getContext().getAssets(), "fonts/JioType-LightItalic.ttf");
        addNewFieldEditText.setTypeface(lightItalic);
        addNewFieldEditText.setHintTextColor(color);
        addNewFieldEditText.setTextColor(color);
        // Typed names are capped at 30 characters.
        int maxLength = 30;
        InputUtils.setMaxLength(addNewFieldEditText, maxLength);
        int minLength = 100;
        // Only ASCII letters, digits, hyphen and space are accepted.
        String allowedSpecialChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789- ";
        InputUtils.setAcceptedCharsAndInputType(addNewFieldEditText, allowedSpecialChars, minLength);
    }

    public void removeFromParent() {
        parentLayout.removeView(NewConditionView.this);
    }

    public void showCancelIcon() {
        cancelIcon.setVisibility(VISIBLE);
    }

    public CustomEditTextBox getNewCustomEditTextBox() {
        return addNewFieldEditText;
    }

    /**
     * Must be called before the icon can react to taps, because it both stores the container and
     * attaches the listener.
     */
    public void setCancelClickListener(LinearLayout parentLayout) {
        this.parentLayout = parentLayout;
        cancelIcon.setOnClickListener(cancelClickListener);
    }

    public void setEditTextListener(TextWatcher textWatcher) {
        addNewFieldEditText.addTextChangedListener(textWatcher);
    }
}
