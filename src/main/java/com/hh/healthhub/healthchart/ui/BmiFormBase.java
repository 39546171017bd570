/*
 * Provides the shared layout for entry forms: a vertical, padded LinearLayout with factory methods
 * for a labelled numeric row built from a ChartEntry, date and time fields prefilled with the
 * current moment, a save button and plain labels. Clicks on the date and time fields hide the
 * keyboard and are forwarded, like save clicks, to listener fields set through the matching
 * setters. Those listeners must be set before the first click. The text-change listener is only
 * stored here for subclasses to read. truncateDecimal trims numeric text to limits on whole and
 * fractional digits.
 */
package com.hh.healthhub.healthchart.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.custom_components.CustomEditTextBox;
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.ChartEntry;
import unnamed.ColorConstants2;
import unnamed.DashedRoundRectDrawable;
import unnamed.DensityUtils;
import unnamed.DeviceUtils;
import androidx.core.content.ContextCompat;
import unnamed.LayoutUtils2;
import unnamed.LocalizedStrings;
import unnamed.StringUtils;
import unnamed.ViewStyles;

/**
 * Vertical base layout that builds labelled entry rows, date and time fields
 * and a save button, and forwards their clicks to the registered listeners.
 */
public class BmiFormBase extends LinearLayout {
    /**
     * Each field is assigned only by its matching seti... setter. They are public, so subclasses
     * read textChangeListener directly.
     */
    public DateClickListener dateListener;
    public SaveClickListener saveListener;
    public TextChangeListener textChangeListener;
    public TimeClickListener timeListener;

    private void init() {
        this.setBackgroundColor(ColorConstants2.BACKGROUND_COLOR);
        this.setOrientation(LinearLayout.VERTICAL);
        ViewStyles.setPaddingAll(this, 8);
    }

    public BmiFormBase(Context context) {
        super(context);
        this.init();
    }

    private void setDrawable(TextView view) {
        view.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.gray_border_shape));
    }

    /**
     * The label shows the entry name, with the unit in parentheses when the unit is non-empty. For
     * example, a name Weight with unit kg gives Weight (kg).
     */
    public LinearLayout createEntryRow(Context context, ChartEntry entry) {
        String entryName = entry.getName();
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent ignores layout parameters declared on the layout's root, so
        // the row has none tied to a parent until it is added.
        LinearLayout row = (LinearLayout) inflater.inflate(R.layout.bmi_entry_box_with_lable_ui, null);
        TextView label = row.findViewById(R.id.value_lable);
        if(StringUtils.isEmptyOrNull(entry.getUnit())) {
            label.setText(entryName);
        } else {
            label.setText(entryName.concat(" (" + entry.getUnit() + ")"));
        }
        label.setTextColor(Color.argb(255, 90, 90, 90));

        CustomEditTextBox editText = (CustomEditTextBox) row.findViewById(R.id.bmi_edit_text);
        // The input type allows a decimal point but has no signed flag.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        ViewStyles.applyDefaultFont(editText, ColorConstants2.TEXT_COLOR, 17);
        editText.setHintTextColor(ColorConstants2.HINT_COLOR);
        editText.setTextSize(17.0F);
        return row;
    }

    /**
     * Prefills today's date as dd/MM/yyyy in English form, which is the date part of the pattern
     * that BmiEntryForm.validate parses.
     */
    public UbuntuRegularTextView createDateField(Context context) {
        UbuntuRegularTextView field = new UbuntuRegularTextView(context);
        field.setOnClickListener((View clicked) -> {
            this.onDateClicked(field, clicked);
        });
        int borderColor = Color.argb(250, 215, 215, 215);
        // setDrawable replaces this dashed background further down, because setBackground keeps
        // only the last drawable. The field therefore ends with the gray border shape.
        DashedRoundRectDrawable background = new DashedRoundRectDrawable(-1, borderColor, DensityUtils.dpToPx(5));
        field.setBackground(background);
        field.setText(new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(new Date()));
        field.setTextColor(ColorConstants2.TEXT_COLOR);
        field.setTextSize(17.0F);
        LayoutUtils2.setMargins(field, 0, 12, 0, 12);
        ViewStyles.setPaddingSymmetric(field, 12, 12);
        field.setHintTextColor(ColorConstants2.HINT_COLOR);
        setDrawable(field);
        LayoutUtils2.setMargins(field, 0, 12, 0, 12);
        ViewStyles.setPaddingSymmetric(field, 10, 12);
        return field;
    }

    public UbuntuRegularTextView createTimeField(Context context) {
        UbuntuRegularTextView field = new UbuntuRegularTextView(context);
        field.setOnClickListener((View clicked) -> {
            this.onTimeClicked(field, clicked);
        });
        int borderColor = Color.argb(250, 215, 215, 215);
        DashedRoundRectDrawable background = new DashedRoundRectDrawable(-1, borderColor, DensityUtils.dpToPx(5));
        field.setBackground(background);
        // Prefills the current time in 12-hour hh:mm a form with an English AM or PM marker.
        field.setText(new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(new Date()));
        field.setTextColor(ColorConstants2.TEXT_COLOR);
        field.setTextSize(17.0F);
        LayoutUtils2.setMargins(field, 0, 12, 0, 12);
        ViewStyles.setPaddingSymmetric(field, 12, 12);
        field.setHintTextColor(ColorConstants2.HINT_COLOR);
        setDrawable(field);
        LayoutUtils2.setMargins(field, 0, 12, 0, 12);
        ViewStyles.setPaddingSymmetric(field, 10, 12);
        return field;
    }

    public Button createSaveButton(Context context) {
        Button button = new Button(context);
        button.setOnClickListener((View clicked) -> {
            this.onSaveClicked(clicked);
        });
        button.setBackgroundResource(R.drawable.rounded_save_button);
        button.setText(LocalizedStrings.getInstance().getString("SAVE"));
        button.setTextColor(-1);

        return button;
    }

    public UbuntuRegularTextView createLabel(Context context, String text) {
        UbuntuRegularTextView label = new UbuntuRegularTextView(context);
        label.setText(text);
        label.setTextSize(16.0F);
        label.setTextColor(Color.argb(255, 90, 90, 90));
        LayoutUtils2.setMargins(label, 0, 8, 0, 4);
        return label;
    }

    /**
     * Hides the soft keyboard for the field, then calls the date listener, which must already be
     * set or the call throws NullPointerException.
     */
    private void onDateClicked(UbuntuRegularTextView field, View clicked) {
        DeviceUtils.hideKeyboard(field);
        this.dateListener.onDateClick();
    }

    private void onTimeClicked(UbuntuRegularTextView field, View clicked) {
        DeviceUtils.hideKeyboard(field);
        this.timeListener.onTimeClick();
    }

    /**
     * Calls the save listener directly, with no null check.
     */
    private void onSaveClicked(View clicked) {
        this.saveListener.onSaveClick();
    }

    public void setiEditTextChangeListener(TextChangeListener listener) {
        this.textChangeListener = listener;
    }

    public void setiDateClickListener(DateClickListener listener) {
        this.dateListener = listener;
    }

    public void setiTimeClickListener(TimeClickListener listener) {
        this.timeListener = listener;
    }

    public void setiSaveButtonClickListener(SaveClickListener listener) {
        this.saveListener = listener;
    }

    public interface DateClickListener {
        void onDateClick();
    }

    public interface TimeClickListener {
        void onTimeClick();
    }

    public interface SaveClickListener {
        void onSaveClick();
    }

    public interface TextChangeListener {
        void onInputChanged();
    }



    /**
     * Cuts the input once the whole-number part exceeds wholeDigitMax digits or
     * the fractional part exceeds decimalMax digits.
     */
    public String truncateDecimal(String input, int wholeDigitMax, int decimalMax) {
        StringBuilder result = new StringBuilder();
        int wholeCount = 0;
        int decimalCount = 0;
        boolean decimalSection = false;

        // A leading point gets a 0 in front, so .456 becomes 0.456. The input must not be empty,
        // because the first character is read without a check.
        if (input.charAt(0) == '.') {
            input = "0" + input;
        }

        // Stops at the first character that goes over either limit and drops everything after it.
        // With limits 3 and 2, 1234.56 gives 123 and 12.345 gives 12.34. The point itself is
        // always kept, so 5.1 with a decimal limit of 0 gives 5 followed by the point.
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (c != '.' && !decimalSection) {
                wholeCount++;
                if (wholeCount > wholeDigitMax) break;
            } else if (c == '.') {
                decimalSection = true;
            } else {
                decimalCount++;
                if (decimalCount > decimalMax) break;
            }
            result.append(c);
        }
        return result.toString();
    }
}
