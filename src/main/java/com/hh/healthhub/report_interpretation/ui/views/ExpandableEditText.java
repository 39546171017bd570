/*
 * Wraps an inflated layout holding an edit text, a field-type label and a down arrow inside a
 * horizontal LinearLayout, and switches it between a typed text field and a tap-to-pick dropdown.
 * Both constructors run init, which inflates the layout, finds the child views, reads XML
 * attributes into the public fields and pushes them to the children through updateViews. Each
 * later setter stores its value in the matching field and also applies it to the child when that
 * child exists. Click, touch and tag setters are copied onto the edit text so taps on the inner
 * field reach the same listener and see the same tag.
 */
package com.hh.healthhub.report_interpretation.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import butterknife.Unbinder;

import com.hh.healthhub.R;

import java.util.Map;

import unnamed.Styleable;
import unnamed.ViewStyleUtils;
import unnamed.StringUtils;
import unnamed.InputUtils;
import unnamed.AppUtils2;

public class ExpandableEditText extends LinearLayout {

    public EditText editText;

    public LinearLayout fieldSelector;

    public ImageView downArrow;

    public TextView fieldTypeTextView;

    /**
     * Root of the inflated layout; setEditable swaps its background.
     */
    public View inflatedView;
    public String fieldText = "";
    public String textHint;
    public String text;
    public boolean downArrowEnabled = false;
    public boolean fieldTextEnabled = false;
    public boolean singleLine;
    public int lines = 1;
    public int inputType;
    public Unbinder unbinder;


    public ExpandableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ExpandableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Pushes every stored attribute value onto the child views at once; init calls it after
     * reading the XML attributes. A null or empty text or hint becomes "" so the edit text is
     * cleared rather than keeping layout defaults.
     */
    public final void updateViews() {
        downArrow.setVisibility(downArrowEnabled ? VISIBLE : GONE);
        fieldTypeTextView.setVisibility(fieldTextEnabled ? VISIBLE : GONE);
        fieldTypeTextView.setText(fieldText);
        editText.setText(StringUtils.isEmpty(text) ? "" : text);
        editText.setHint(StringUtils.isEmpty(textHint) ? "" : textHint);
        editText.setLines(lines);
        editText.setInputType(inputType);
    }

    /**
     * Setting a background resource can replace the view's padding with the drawable's own, so the
     * four padding values are captured first and put back afterwards, keeping the spacing when
     * setEditable swaps backgrounds.
     */
    public final void setBackgroundKeepPadding(View view, @DrawableRes int drawable) {
        final int paddingBottom = view.getPaddingBottom();
        final int paddingLeft = view.getPaddingLeft();
        final int paddingRight = view.getPaddingRight();
        final int paddingTop = view.getPaddingTop();
        view.setBackgroundResource(drawable);
        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    public void showMessage(String message, int editTextId) {
        InputUtils.setAcceptedCharsAndInputType(editText, message, editTextId);
    }

    public void focusEditText() {
        AppUtils2.refocusEditText(editText);
    }

    /**
     * Must run before any setter that touches editText directly, which both constructors ensure.
     */
    public final void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        setOrientation(HORIZONTAL);

        if (null != inflater) {
            // Inflated without attaching and then added as a child; the findViewById calls below
            // only find the children because this addView has already run.
            inflatedView = inflater.inflate(R.layout.expandable_edit_text, this, false);
            addView(inflatedView);
        } else {
            throw new NullPointerException("Layout Inflater is null");
        }

        this.editText = findViewById(R.id.edit_text);
        this.fieldSelector = findViewById(R.id.field_selector);
        this.downArrow = findViewById(R.id.down_arrow);
        this.fieldTypeTextView = findViewById(R.id.field_type_textview);

        // Read with no default style; a missing boolean attribute gives false, lines and inputType
        // give 1, and a missing string gives null.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                Styleable.ExpandableEditText,
                0,
                0
        );
        try {
            downArrowEnabled = a.getBoolean(1, false);
            fieldText = a.getString(3);
            text = a.getString(4);
            textHint = a.getString(5);
            fieldTextEnabled = a.getBoolean(2, false);
            lines = a.getInt(6, 1);
            inputType = a.getInt(0, 1);
        } finally {
            // Recycled in finally so the TypedArray is released even if a read throws.
            a.recycle();
        }
        // Runs last so the children show the values just read.
        updateViews();
    }

    public String getFieldText() {
        return fieldText;
    }

    /**
     * Returns the raw text with surrounding spaces, or "" when editText is null; getText trims
     * instead, so "  42 " comes back as "  42 " here and "42" there.
     */
    public String getInsertedValue() {
        return editText != null ? editText.getText().toString() : "";
    }

    public int getLines() {
        return lines;
    }

    public String getText() {
        return editText.getText().toString().trim();
    }

    public String getTextHint() {
        return textHint;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Dropdown mode makes the edit text unfocusable, so no keyboard opens, but clickable, so taps
     * go to the listeners copied onto it; turning it off reverses both.
     */
    public void setDownArrowEnabled(boolean downArrowEnabled) {
        this.downArrowEnabled = downArrowEnabled;
        if (downArrow != null) {
            downArrow.setVisibility(downArrowEnabled ? VISIBLE : GONE);
        }

        editText.setFocusable(!downArrowEnabled);
        editText.setClickable(downArrowEnabled);
    }

    /**
     * Sets background, focus and enabled state together. A dropdown keeps the normal background
     * and stays clickable, losing focusability when not editable. A plain field is enabled exactly
     * when editable. Example: editable false and downArrowEnabled false give the disabled
     * background and setEnabled(false), with focusability left unchanged.
     */
    public void setEditable(boolean editable) {
        if (editable || downArrowEnabled) {
            setBackgroundKeepPadding(inflatedView, R.drawable.all_rounded_corner);
        } else {
            setBackgroundKeepPadding(inflatedView, R.drawable.ri_disable_bg_rounded_corner);
        }

        if (editable) {
            editText.setFocusable(true);
        } else if (downArrowEnabled) { // Focusability is different for dropdown
            editText.setFocusable(false);
        }

        if (downArrowEnabled) { // Clickable is different for dropdown
            editText.setClickable(true);
        } else {
            editText.setEnabled(editable);
        }
    }

    public void setFieldText(String fieldText) {
        this.fieldText = fieldText;
        if (fieldTypeTextView != null) {
            fieldTypeTextView.setText(fieldText);
        }
    }

    public void setFieldTextEnabled(boolean fieldTextEnabled) {
        this.fieldTextEnabled = fieldTextEnabled;
        if (fieldTypeTextView != null) {
            fieldTypeTextView.setVisibility(fieldTextEnabled ? VISIBLE : GONE);
        }
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
        if (editText != null) {
            editText.setInputType(inputType);
        }

    }

    /**
     * Replaces the whole filter array, so any filter set earlier on the edit text is dropped;
     * typed input beyond length characters is cut off.
     */
    public void setLengthFilter(int length) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    public void setLines(int lines) {
        this.lines = lines;
        if (editText != null) {
            editText.setLines(lines);
        }
    }

    /**
     * Copied to the edit text because taps landing on that child are handled by it, not by this
     * layout.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        super.setOnClickListener(listener);
        editText.setOnClickListener(listener);
    }

    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        super.setOnTouchListener(listener);
        editText.setOnTouchListener(listener);
    }

    public void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
        if (editText != null) {
            editText.setSingleLine(singleLine);
        }
    }

    /**
     * Copied so a listener handed the inner edit text can read the same tag object as one handed
     * this layout.
     */
    @Override
    public void setTag(Object tag) {
        super.setTag(tag);
        editText.setTag(tag);
    }

    public void setText(String text) {
        this.text = text;
        if (editText != null) {
            editText.setText(text);
        }
    }

    public void setTextHint(String hint) {
        this.textHint = hint;
        if (editText != null) {
            editText.setHint(hint);
        }
    }

    /**
     * Both entries are optional nested maps: "description" styles the edit text through
     * ViewStyleUtils, and the "hint" entry's textColor string is passed to
     * ViewStyleUtils.setTextColor for the edit text. A missing key or null value is skipped; a
     * value that is not a map throws ClassCastException.
     */
    public void setTextStyle(Map<String, Object> styleMap) {

        if (styleMap != null && styleMap.containsKey("description")) {
            Map<String, Object> descAttr = (Map<String, Object>) styleMap.get("description");

            if (descAttr != null) {
                ViewStyleUtils.applyTextAppearance(editText, descAttr);
                ViewStyleUtils.applyTextStyle(this.getContext(), descAttr, editText);
            }
        }

        if (styleMap != null && styleMap.containsKey("hint")) {
            Map<String, Object> descAttr = (Map<String, Object>) styleMap.get("hint");

            if (descAttr != null) {
                String textColor = (String) descAttr.get("textColor");
                ViewStyleUtils.setTextColor(this.editText, textColor);
            }
        }
    }
}
