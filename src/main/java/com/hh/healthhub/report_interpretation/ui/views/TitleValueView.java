package com.hh.healthhub.report_interpretation.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hh.healthhub.R;

import java.util.Map;

import unnamed.StringUtils;
import com.hh.healthhub.R;
import unnamed.ViewStyleUtils;
import unnamed.InputUtils;

public class TitleValueView extends LinearLayout {

    public Unbinder unbinder;
    public View rootView;
    public TextView headingView;
    public ExpandableEditText valueEditText;

    public int inputType;
    public int lines = 1;
    public String headingText = "";
    public String fieldText = "";
    public String text;
    public String textHint;
    public boolean singleLine;
    public boolean fieldTextEnabled = false;
    public boolean mandatory = false;
    public boolean downArrowEnabled = false;

    /**
     * Instantiates a new TitleValueView.
     *
     * @param context the context.
     * @throws NullPointerException if context is null.
     */
    public TitleValueView(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * Instantiates a new TitleValueView.
     *
     * @param context the context.
     * @param attrs   the attribute set.
     * @throws NullPointerException if context is null.
     */
    public TitleValueView(Context context,
                          AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Instantiates a new TitleValueView.
     *
     * @param context  the context.
     * @param attrs    the attribute set.
     * @param defStyle the def style.
     * @throws NullPointerException if context is null.
     */
    public TitleValueView(Context context,
                          AttributeSet attrs,
                          int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Apply styles on view.
     *
     * @param map the style {@link Map}.
     */
    public void applyStyles(Map<String, Object> map) {
        // Applies the background on the inflated child first, then the input text style, then the
        // heading style.
        setBackgroundColor(map);
        valueEditText.setTextStyle(map);
        applyTitleStyle(map);
    }

    /**
     * Is input mandatory.
     *
     * @return true if input is mandatory otherwise false.
     */
    public boolean isMandatory() {
        return mandatory;
    }

    /**
     * Sets the allowed characters.
     *
     * @param allowedCharacters the allowed characters.
     * @param entityType        the entity.
     */
    public void setAllowedCharacters(String allowedCharacters, int entityType) {
        valueEditText.showMessage(allowedCharacters, entityType);
    }

    /** Clears a lone space typed into the field, as the form's free-text fields want. */
    public void enableCharacterFilter() {
        InputUtils.clearWhitespaceOnEdit(valueEditText.editText);
    }

    /**
     * Clears the entered value, then delegates to {@link ExpandableEditText#focusEditText()}.
     */
    public void clearValue() {
        setText("");
        valueEditText.focusEditText();
    }

    /**
     * Gets the field text.
     *
     * @return the field text as string.
     */
    public String getFieldText() {
        return fieldText;
    }

    /**
     * Gets the heading text.
     *
     * @return the heading text as string.
     */
    public String getHeadingText() {
        return headingText;
    }

    /**
     * get the inserted Value.
     *
     * @return the value inserted in the edit {@code String}
     */
    public String getInputValue() {
        // Unlike getText, this returns the value untrimmed, and returns "" when there is no edit
        // field.
        if (valueEditText != null)
            return valueEditText.getInsertedValue();
        return "";
    }

    /**
     * Gets the lines.
     *
     * @return the lines value as integer.
     */
    public int getLines() {
        return lines;
    }

    /**
     * Gets the text hint.
     *
     * @return the text hint as string.
     */
    public String getTextHint() {
        return textHint;
    }

    /**
     * It will initialize all the Components and Resources
     *
     * @param context declared {@link Context} of the {@link View}
     * @param attrs   the attribute set.
     */
    public void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        // getSystemService may return null, so fail here with a clear message rather than later
        // inside inflate.
        if (inflater == null) {
            throw new NullPointerException("LayoutInflater cannot be null");
        }
        //Creating title_value_view from this layout
        rootView = inflater.inflate(R.layout.title_value_view, this, false);
        addView(rootView);

        headingView = rootView.findViewById(R.id.heading_value);
        valueEditText = rootView.findViewById(R.id.value_text);

        // The numeric indexes below are positions in the R.styleable.HhTitleValueView array,
        // not attribute ids, so reordering that array changes which attribute each field reads.
        // With null attrs (one-argument constructor), every read falls back to its default.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.HhTitleValueView,
                0, 0);
        try {
            mandatory = a.getBoolean(9, false);
            downArrowEnabled = a.getBoolean(2, false);
            // TypedArray.getString returns null for an absent attribute, so fieldText, text,
            // textHint and headingText can end up null despite their "" initializers.
            fieldText = a.getString(4);
            text = a.getString(6);
            textHint = a.getString(7);
            fieldTextEnabled = a.getBoolean(3, false);
            headingText = a.getString(5);
            lines = a.getInt(8, 1);
            inputType = a.getInt(1, 1);
            singleLine = a.getBoolean(0, true);
        } finally {
            // The TypedArray must be recycled even if a read throws, hence the finally block.
            a.recycle();
        }
        // This must run after the child lookups, because applyValues dereferences valueEditText
        // and headingView without null checks.
        applyValues();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unbinding happens only when an Unbinder has been assigned.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Sets the down arrow enabled.
     *
     * @param downArrowEnabled down arrow enable flag.
     */
    public void setDownArrowEnabled(boolean downArrowEnabled) {
        this.downArrowEnabled = downArrowEnabled;
        if (valueEditText != null)
            valueEditText.setDownArrowEnabled(downArrowEnabled);
    }

    /**
     * Sets the editable.
     *
     * @param editable the editable flag.
     */
    public void setEditable(boolean editable) {
        valueEditText.setEditable(editable);
    }

    /**
     * Sets the field text.
     *
     * @param strFieldText the field text.
     */
    public void setFieldText(String strFieldText) {
        // This only stores the value; the inner field receives fieldText, fieldTextEnabled and
        // singleLine only when applyValues runs.
        fieldText = strFieldText;
    }

    /**
     * Sets the field text.
     *
     * @param enabled the field text.
     */
    public void setFieldTextEnabled(boolean enabled) {
        fieldTextEnabled = enabled;
    }

    /**
     * Sets the heading text.
     *
     * @param strHeadingText the heading text.
     */
    public void setHeadingText(String strHeadingText) {
        headingText = strHeadingText;
        if (headingView != null) {
            // An empty or null heading is stored, but the displayed heading keeps its previous
            // text.
            if (StringUtils.isNotEmpty(strHeadingText)) {
                Spannable sb = buildHeadingText(strHeadingText);
                headingView.setText(sb);
            }
        }
    }

    /**
     * Sets the allowed inputType.
     *
     * @param inputType inputType from Allowed input list
     */
    public void setInputType(int inputType) {
        this.inputType = inputType;
        if (valueEditText != null)
            valueEditText.setInputType(inputType);
    }

    public void setIsSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
    }

    /**
     * Sets the length filter.
     *
     * @param length length value as integer.
     */
    public void setLengthFilter(int length) {
        valueEditText.setLengthFilter(length);
    }

    /**
     * Sets the lines.
     *
     * @param lines the lines as integer eg. 1..
     */
    public void setLines(int lines) {
        this.lines = lines;
        if (valueEditText != null)
            valueEditText.setLines(lines);
    }

    /**
     * Sets the mandatory.
     *
     * @param mandatory the mandatory.
     */
    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
        // This re-renders the heading so the asterisk follows the new flag; nothing changes on
        // screen while headingText is empty.
        if (StringUtils.isNotEmpty(headingText)) {
            Spannable sb = buildHeadingText(headingText);
            headingView.setText(sb);
        }
    }

    /**
     * Sets OnClickListener on view.
     *
     * @param listener the listener
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        // Clicks and touches are delegated to the inner edit field, so the View passed to these
        // listeners is that field, not this layout.
        valueEditText.setOnClickListener(listener);
    }

    /**
     * Sets the on touch listener.
     *
     * @param listener the listener.
     */
    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        valueEditText.setOnTouchListener(listener);
    }

    /**
     * Sets the tag.
     *
     * @param tag the new tag.
     */
    @Override
    public void setTag(Object tag) {
        super.setTag(tag);
        // The same tag is put on both this view and the inner field, so either one can be used to
        // read it.
        valueEditText.setTag(tag);
    }

    /**
     * Sets the text.
     *
     * @param strText the text.
     */
    public void setText(String strText) {
        text = strText;
        if (valueEditText != null)
            valueEditText.setText(strText);
    }

    /**
     * Sets the text hint.
     *
     * @param strTextHint the text hint.
     */
    public void setTextHint(String strTextHint) {
        textHint = strTextHint;
        if (valueEditText != null)
            valueEditText.setTextHint(strTextHint);
    }

    /**
     * Apply title styles.
     *
     * @param map the style {@link Map}.
     */
    public final void applyTitleStyle(Map<String, Object> map) {
        if (headingView != null) {
            // Title styles live under the "titleText" key. A null map or a missing key leaves the
            // heading unchanged, and a value that is not a Map fails the cast.
            if (map != null && map.containsKey("titleText")) {
                Map<String, Object> textStyleMap = (Map<String, Object>) map.get("titleText");
                if (textStyleMap != null) {
                    ViewStyleUtils.applyTextStyle(headingView, textStyleMap);
                    ViewStyleUtils.applyTextAppearance(getContext(), textStyleMap, headingView);
                }
            }
        }
    }

    /**
     * Apply view styles.
     *
     * @param map the style {@link Map}.
     */
    private void setBackgroundColor(Map<String, Object> map) {
        if (map != null && map.containsKey("bgColor")) {
            // The "bgColor" value must be a String, and it colors the inflated child rather than
            // this layout.
            ViewStyleUtils.applyBackgroundColor(rootView, (String) map.get("bgColor"));
        }
    }

    /**
     * Appends one asterisk when mandatory and colors only that character red. For example, "Age"
     * becomes "Age*" with the span covering index 3 to 4. The span bounds assume exactly one
     * character is appended.
     */
    public final Spannable buildHeadingText(String headingText) {
        StringBuilder sbBuilder = new StringBuilder(headingText);
        if (mandatory) {
            sbBuilder.append("*");
        }
        Spannable sb = new SpannableString(sbBuilder);
        if (mandatory) {
            sb.setSpan(new ForegroundColorSpan(Color.RED), headingText.length(), headingText.length() + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sb;
    }

    public final void applyValues() {
        valueEditText.setDownArrowEnabled(downArrowEnabled);
        valueEditText.setFieldText(fieldText);
        valueEditText.setFieldTextEnabled(fieldTextEnabled);
        valueEditText.setText(text);
        valueEditText.setTextHint(textHint);
        if (StringUtils.isNotEmpty(headingText)) {
            Spannable sb = buildHeadingText(headingText);
            headingView.setText(sb);
        }
        valueEditText.setLines(lines);
        valueEditText.setInputType(inputType);
        valueEditText.setSingleLine(singleLine);
    }

    public String getText() {
        // The value is trimmed, so whitespace-only input counts as empty for callers that check
        // emptiness or length.
        return valueEditText.getText().trim();
    }
}
