/*
 * A read-only labelled value: a heading, optionally followed by a coloured asterisk, above a text
 * value. init inflates the layout and reads the heading, value, mandatory and single-line settings
 * from XML attributes, but nothing is shown until onAttachedToWindow calls refreshDisplay. Most
 * setters only store values (setInputType also applies at once), so changes made after attach
 * appear only on the next attach.
 */
package com.hh.healthhub.report_interpretation.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hh.healthhub.R;

import java.util.Map;
import java.util.Objects;

import unnamed.StringUtils;
import com.hh.healthhub.R;
import unnamed.ViewStyleUtils;

public class TextNoEditView extends LinearLayout {

    public TextView fieldMandatoryLabelTV;
    public TextView fieldLabelTV;
    public View rootView;
    public String fieldLabel = "";
    public String fieldText = "";
    public String text;
    public boolean mandatory = false;
    public int inputType;
    public boolean singleLine;

    public void init(Context context, AttributeSet attrs) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // requireNonNull throws a NullPointerException with this message when no inflater service
        // is available, rather than failing later on inflate.
        rootView = Objects.requireNonNull(inflater,"LayoutInflater cannot be null")
                .inflate(R.layout.textnoedit_view, this, false);
        addView(rootView);

        fieldMandatoryLabelTV = (TextView) rootView.findViewById(R.id.heading_value);
        fieldLabelTV = (TextView) rootView.findViewById(R.id.value_text);

        // The array is recycled in the finally block, so it is returned even if a read throws.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.HhTitleValueView, 0, 0);
        try {
            // Indices read from R.styleable.HhTitleValueView: 9 mandatory, 4 the value text,
            // 6 text, 5 the heading, 0 single-line.
            mandatory = typedArray.getBoolean(9, false);
            fieldText = typedArray.getString(4);
            text = typedArray.getString(6);
            fieldLabel = typedArray.getString(5);
            singleLine = typedArray.getBoolean(0, false);

        } finally {
            typedArray.recycle();
        }
    }

    public void applyStyle(Map<String, Object> style) {
        // Only the style sections present are applied: titleText styles the heading, description
        // styles the value and bgColor sets the root background. Nested style values must be Maps
        // or the casts fail.
        if (fieldMandatoryLabelTV != null && style != null && style.containsKey("titleText")) {
            Map<String, Object> titleStyle = (Map<String, Object>) style.get("titleText");
            if (titleStyle != null) {
                ViewStyleUtils.applyTextStyle(fieldMandatoryLabelTV, titleStyle);
                ViewStyleUtils.applyTextAppearance(getContext(), titleStyle, fieldMandatoryLabelTV);
            }
        }

        if (fieldLabelTV != null && style != null && style.containsKey("description")) {
            Map<String, Object> titleStyle = (Map<String, Object>) style.get("description");
            if (titleStyle != null) {
                ViewStyleUtils.applyTextStyle(fieldLabelTV, titleStyle);
                ViewStyleUtils.applyTextAppearance(getContext(), titleStyle, fieldLabelTV);
            }
        }
        if (style != null && style.containsKey("bgColor")) {
            ViewStyleUtils.setBackgroundColor(rootView, (String) style.get("bgColor"));
        }
    }

    /**
     * Built the same way as the heading in PreconditionsView: "*" is appended only when mandatory,
     * and only that character is coloured. For example, "Name" becomes "Name*" with the span over
     * index 4 to 5.
     */
    public final Spannable buildMandatoryHeading(String heading) {
        StringBuilder headingBuilder = new StringBuilder(heading);
        if (mandatory) {
            headingBuilder.append("*");
        }
        Spannable spannable = new SpannableString(headingBuilder);
        if (mandatory) {
            spannable.setSpan(
                    new ForegroundColorSpan(-65536), heading.length(), heading.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * Pushes the stored value, heading and single-line flag into the views. Apart from
     * setInputType, this is the only path by which these fields reach the screen.
     */
    public final void refreshDisplay() {
        // A null fieldText leaves the value view showing empty text.
        fieldLabelTV.setText(fieldText);
        // An empty label leaves the heading view's text from the layout as it was.
        if (StringUtils.isNotEmpty(fieldLabel)) {
            Spannable spannable = buildMandatoryHeading(fieldLabel);
            fieldMandatoryLabelTV.setText(spannable);
        }
        fieldLabelTV.setSingleLine(singleLine);
    }

    public TextNoEditView(Context context) {
        super(context);
        init(context, null);
    }

    public TextNoEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TextNoEditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public String getFieldText() {
        return fieldText;
    }

    public void setFieldText(String fieldText) {
        this.fieldText = fieldText;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
        if (fieldLabelTV != null) {
            // Applied to the value view right away when it exists, unlike the other setters, which
            // wait for refreshDisplay.
            fieldLabelTV.setInputType(inputType);
        }
    }

    public String getHeadingText() {
        return fieldLabel;
    }

    public void setHeadingText(String headingText) {
        this.fieldLabel = headingText;
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach redraws from the stored fields, picking up any setter calls made since the
        // last one.
        refreshDisplay();
    }
}
