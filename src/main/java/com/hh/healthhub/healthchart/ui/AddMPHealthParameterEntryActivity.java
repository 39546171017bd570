/*
 * Collects a two-part reading, systolic then diastolic, for one chart parameter and hands it to a
 * presenter for saving. onCreate looks up the parameter from intent extras, builds the form in
 * code, then creates a HealthDataPresenter. The save button runs empty checks, per-field range
 * checks and a past-time check, then serializes two records to JSON and calls saveValues. While a
 * save runs, the saving flag and the button's SAVING text block further saves and back navigation;
 * onSummarySent clears the flag through onPositiveClick and returns to a chart screen. Each input
 * field trims typed text to a digit limit chosen by the parameter's group.
 */
package com.hh.healthhub.healthchart.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.Toolbar;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.activities.HealthChartActivity;
import com.hh.healthhub.new_activity.activities.HealthParameterDetailsActivity;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;
import com.hh.healthhub.new_activity.custom_components.CustomEditTextBox;
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.ActivityCallback;
import unnamed.ActivityView;
import unnamed.AppUtils2;
import unnamed.Analytics2;
import unnamed.AttachmentItem;
import unnamed.ChartEntry;
import unnamed.ChartJsonSerializer;
import unnamed.ChartPresenter;
import unnamed.ChartValue;
import unnamed.ColorConstants2;
import unnamed.DashedRoundRectDrawable;
import unnamed.DensityUtils;
import unnamed.DeviceUtils;
import unnamed.DownloadMessages;
import androidx.core.content.ContextCompat;
import unnamed.HealthDataPresenter;
import unnamed.HealthDateFormatter;
import unnamed.HealthHubAnalytics;
import unnamed.HealthParams;
import unnamed.InputUtils;
import unnamed.LayoutUtils2;
import unnamed.LoadingDialog;
import unnamed.Logger3;
import unnamed.LocalizedStrings;
import unnamed.DecimalFormatUtils;
import unnamed.StringConstants2;
import unnamed.StringUtils;
import unnamed.JsonStrings;
import unnamed.ViewStyles;

/**
 * Implements the picker listeners so the date and time dialogs report back here, and is passed as
 * this to HealthDataPresenter.
 */
public class AddMPHealthParameterEntryActivity extends NewAbstractBaseActivity implements
        TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener, View.OnClickListener, ActivityCallback, ActivityView
{

    /**
     * The parameter whose readings are entered, looked up in onCreate from the
     * chart_group_parameter_id extra; its id picks digit limits and ceilings, its unit goes into
     * the labels, and its id is passed back on leaving.
     */
    public ChartEntry parameter;
    /**
     * When true, leaving goes to the parameter details screen instead of the chart list.
     */
    public boolean returnToChart = false;
    public LinearLayout formLayout;
    public TextView dateView;
    public TextView timeView;
    /**
     * After buildForm this holds the diastolic label, because the same field is reassigned for
     * both labels; validateInput therefore resets only that label's colour.
     */
    public TextView valueLabel;
    public TextView dateLabel;
    public TextView timeLabel;
    public CustomEditTextBox systolicInput;
    public CustomEditTextBox diastolicInput;
    /**
     * Chart group id from extras, 0 when absent, handed back unchanged on every exit.
     */
    public int chartGroupId;
    public Button saveButton;
    public LoadingDialog progressDialog;
    /**
     * Label colour set at the start of buildForm and restored by validateInput.
     */
    public int textColor;
    /**
     * True from the start of a save until setSaving(false) or onPositiveClick; while true,
     * onBackPressed returns without leaving.
     */
    public boolean saving = false;
    /**
     * Created in onCreate after init, so the form exists before the presenter does.
     */
    public ChartPresenter presenter = null;

    // Trims the value to the permitted number of integer and fraction digits.
    public String limitDecimalDigits(String value, int integerDigitsPermitted, int decimalDigitsPermitted) {
        StringBuilder result = new StringBuilder();
        boolean containsDecimal = false;
        int digitCount = 0;
        int accumulatedDecimalDigitCount = 0;
        // value must be non-empty, since charAt(0) throws otherwise; the text watcher returns
        // early on empty text. A leading point gets a zero, so ".5" becomes "0.5".
        if(value.charAt(0) == '.'){
            value = "0" + value;
        }
        int length = value.length();
        for (int index = 0; index < length; index++) {
            char currentChar = value.charAt(index);

            // Every character before the first point counts toward the integer limit and every one
            // after it toward the fraction limit; the point itself counts toward neither. At the
            // first character over a limit, the prefix built so far is returned and the rest is
            // dropped. With limits 2 and 1, ".567" becomes "0.567": '0' is integer digit 1, '.'
            // sets the flag, '5' is fraction digit 1, '6' is fraction digit 2 and exceeds 1,
            // giving "0.5".
            if ((currentChar=='.') || containsDecimal) {
                if (currentChar == '.') {
                    containsDecimal = true;
                } else {
                    accumulatedDecimalDigitCount = accumulatedDecimalDigitCount + 1;
                    if (accumulatedDecimalDigitCount > decimalDigitsPermitted) {
                        return result.toString();
                    }
                }
            } else {
                digitCount = digitCount + 1;
                // With an integer limit of 3, "1234" stops at '4' and yields "123".
                if (digitCount > integerDigitsPermitted) {
                    return result.toString();
                }
            }

            result.append(currentChar);
        }
        return result.toString();
    }
    /**
     * Returns true when a field is empty, the opposite sense of validateInput; systolic is checked
     * first, so only one toast shows at a time.
     */
    public final boolean validateEmptyFields() {
        if (StringUtils.isEmptyOrNull(systolicInput.getText().toString())) {
            AppUtils2.showShortToast(AddMPHealthParameterEntryActivity.this, LocalizedStrings.getInstance().getString("VALIDATE_ENTER_SYSTOLIC_VALUE"));
            return true;
        } else if (StringUtils.isEmptyOrNull(diastolicInput.getText().toString())) {
            AppUtils2.showShortToast(AddMPHealthParameterEntryActivity.this, LocalizedStrings.getInstance().getString("VALIDATE_ENTER_DIASTOLIC_VALUE"));
            return true;
        }
        return false;
    }
    private void onDateViewClicked(View view) {
        // Hides the keyboard before opening the picker; 999 is the id onCreateDialog maps to the
        // date dialog.
        DeviceUtils.hideKeyboard(dateView);
        showDialog(999);
    }


    private void onTimeViewClicked(View view) {
        // Same as the date path; 998 is the id onCreateDialog maps to the time dialog.
        DeviceUtils.hideKeyboard(timeView);
        showDialog(998);
    }
    /**
     * Builds a label in the shared textColor, so textColor must already be set, which buildForm
     * does on its first line.
     */
    public final TextView createLabel(String text) {
        TextView label = new UbuntuRegularTextView(this);
        label.setText(text);
        label.setTextSize(16);
        label.setTextColor(textColor);
        LayoutUtils2.setMargins(label, 0, 8, 0, 4);
        return label;
    }
    /**
     * Adds views to formLayout top to bottom: systolic label and input, diastolic label and input,
     * date label and field, time label and field, then the save button. Both inputs go through
     * configureValueInput for digit trimming and styling.
     */
    public final void buildForm() {
        textColor = Color.argb(255, 90, 90, 90);
        formLayout.setBackgroundColor(ColorConstants2.BACKGROUND_COLOR);
        formLayout.setOrientation(LinearLayout.VERTICAL);
        ViewStyles.setPaddingAll(formLayout, 8);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        String title = LocalizedStrings.getInstance().getString("ENTER_SYSTOLIC_VALUE");
        // The unit is appended in parentheses only when the parameter has one.
        if (StringUtils.isEmptyOrNull(parameter.getUnit())) {
            valueLabel = createLabel(title);
        } else {
            valueLabel = createLabel(title + " (" + parameter.getUnit() + ")");
        }
        LayoutUtils2.addView(formLayout, valueLabel, -1001, -999, 0);
        final int paddingBottom = (int) getResources().getDimension(R.dimen.padding_bottom_no_truncate);
        valueLabel.setPadding(0, 0, 0, paddingBottom);
        // Inflated with a null parent, so the layout params come from the LayoutUtils2.addView
        // call below and not from the XML root.
        systolicInput = (CustomEditTextBox) inflater.inflate(R.layout.custome_edit_text, null);
        LayoutUtils2.addView(formLayout, systolicInput, -1001, -999, 0);
        configureValueInput(systolicInput);
        // valueLabel is reused from here on, so the reference to the systolic label is dropped.
        title = LocalizedStrings.getInstance().getString("ENTER_DIASTOLIC_VALUE");
        if (StringUtils.isEmptyOrNull(parameter.getUnit())) {
            valueLabel = createLabel(title);
        } else {
            valueLabel = createLabel(title + " (" + parameter.getUnit() + ")");
        }
        LayoutUtils2.addView(formLayout, valueLabel, -1001, -999, 0);
        diastolicInput = (CustomEditTextBox) inflater.inflate(R.layout.custome_edit_text, null);
        configureValueInput(diastolicInput);
        LayoutUtils2.addView(formLayout, diastolicInput, -1001, -999, 0);
        // Applies to the diastolic label, since valueLabel now points at it.
        valueLabel.setPadding(0, 0, 0, paddingBottom);
        dateLabel = createLabel(LocalizedStrings.getInstance().getString("SELECT_DATE"));
        LayoutUtils2.addView(formLayout, dateLabel, -1001, -999, 0);
        dateLabel.setPadding(0, 0, 0, paddingBottom);
        dateView = new UbuntuRegularTextView(this);
        dateView.setOnClickListener((View v) -> onDateViewClicked(v));
        dateView.setBackground(new DashedRoundRectDrawable(Color.WHITE, Color.argb(250, 215, 215, 215), DensityUtils.dpToPx(5)));
        // Date and time start at now, in the patterns saveEntry parses: dd/MM/yyyy and hh:mm a,
        // both with an English locale so the AM/PM marker matches on parsing.
        dateView.setText(new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(new Date()));
        dateView.setTextColor(ColorConstants2.TEXT_COLOR);
        dateView.setTextSize(17);
        LayoutUtils2.setMargins(dateView, 0, 12, 0, 12);
        ViewStyles.setPaddingSymmetric(dateView, 12, 12);
        dateView.setHintTextColor(ColorConstants2.HINT_COLOR);
        final int marginValue = 18;
        LayoutUtils2.setMargins(systolicInput, 0, 0, 0, marginValue);
        LayoutUtils2.setMargins(diastolicInput, 0, 0, 0, marginValue);
        systolicInput.setCursorVisible(true);
        diastolicInput.setCursorVisible(true);
        // Asks AppUtils2 to refocus the systolic field, the first input in the form.
        AppUtils2.refocusEditTextDelayed(systolicInput);
        LayoutUtils2.addView(formLayout, dateView, -1001, -999, 0);
        //Time Picker
        timeLabel = createLabel(LocalizedStrings.getInstance().getString("SELECT_TIME"));
        LayoutUtils2.addView(formLayout, timeLabel, -1001, -999, 0);
        timeView = new UbuntuRegularTextView(this);
        timeView.setOnClickListener((View v) -> onTimeViewClicked(v));
        timeView.setBackground(new DashedRoundRectDrawable(Color.WHITE, Color.argb(250, 215, 215, 215), DensityUtils.dpToPx(5)));
        timeView.setText(new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(new Date()));
        timeView.setTextColor(ColorConstants2.TEXT_COLOR);
        timeView.setTextSize(17);
        LayoutUtils2.setMargins(timeView, 0, 12, 0, 12);
        ViewStyles.setPaddingSymmetric(timeView, 12, 12);
        timeView.setHintTextColor(ColorConstants2.HINT_COLOR);
        LayoutUtils2.addView(formLayout, timeView, -1001, -999, 0);

        // The gray border replaces the dashed backgrounds set above, so the dashed drawables are
        // not what ends up shown.
        applyGrayBorder(timeView);
        applyGrayBorder(dateView);

        LayoutUtils2.setMargins(timeView, 0, 12, 0, 12);
        ViewStyles.setPaddingSymmetric(timeView, 12, 12);
        LayoutUtils2.setMargins(dateView, 0, 12, 0, 12);
        ViewStyles.setPaddingSymmetric(dateView, 12, 12);
        saveButton = new Button(this);
        // Taps reach onClick, which saves only while the button reads SAVE.
        saveButton.setOnClickListener(this);
        saveButton.setBackgroundResource(R.drawable.rounded_save_button);
        saveButton.setText(LocalizedStrings.getInstance().getString("SAVE"));
        saveButton.setTextColor(Color.WHITE);
        LayoutUtils2.addView(formLayout, saveButton, -1001, -999, 0);

    }

    public final void applyGrayBorder(TextView textView) {
        Drawable drawable = ContextCompat.getDrawable(textView.getContext(), R.drawable.gray_border_shape);
        textView.setBackground(drawable);
    }


    /**
     * Sets a decimal number keyboard and attaches a watcher that trims each edit; a null box is
     * ignored.
     */
    public final void configureValueInput(CustomEditTextBox valueInput) {
        if (valueInput == null) {
            return;
        }
        valueInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        valueInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int st, int c, int a) {
            }

            @Override
            public void onTextChanged(CharSequence s, int st, int b, int c) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text is left alone because limitDecimalDigits needs a first character.
                String currText = valueInput.getText().toString();
                if(currText.isEmpty()){
                    return;
                }
                String valueText;
                // Integer digit limits by group, first match winning: 2 for cbcIds and hba1cIds; 3
                // for neutrophilIds, heightIds, leptinIds, lipidIds, ironIds and heartRateIds; 4
                // for ldlIds, cholesterolIds, fastingGlucoseIds, glucoseLipidIds and liverIds; 5
                // for steps; 6 for monocyteIds; 10 for plateletIds; 3 otherwise. The fraction
                // limit always comes from the parameter's decimal digits.
                final int parameterId = parameter.getId();
                if(HealthParams.containsId(HealthParams.cbcIds, parameterId) || HealthParams.containsId(HealthParams.hba1cIds, parameterId))
                {
                    valueText = limitDecimalDigits(currText, 2, parameter.getDecimalDigits());
                }
                else if(HealthParams.containsId(HealthParams.neutrophilIds, parameterId) || HealthParams.containsId(HealthParams.heightIds, parameterId) || HealthParams.containsId(HealthParams.leptinIds, parameterId) || HealthParams.containsId(HealthParams.lipidIds, parameterId) || HealthParams.containsId(HealthParams.ironIds, parameterId) || HealthParams.containsId(HealthParams.heartRateIds, parameterId))
                {
                    valueText = limitDecimalDigits(currText, 3, parameter.getDecimalDigits());
                }
                else if(HealthParams.containsId(HealthParams.ldlIds, parameterId) || HealthParams.containsId(HealthParams.cholesterolIds, parameterId) || HealthParams.containsId(HealthParams.fastingGlucoseIds, parameterId) || HealthParams.containsId(HealthParams.glucoseLipidIds, parameterId) || HealthParams.containsId(HealthParams.liverIds, parameterId))
                {
                    valueText = limitDecimalDigits(currText, 4, parameter.getDecimalDigits());
                }
                else if(HealthParams.containsId(HealthParams.steps, parameterId))
                {
                    valueText = limitDecimalDigits(currText, 5, parameter.getDecimalDigits());
                }
                else if(HealthParams.containsId(HealthParams.monocyteIds, parameterId))
                {
                    valueText = limitDecimalDigits(currText, 6, parameter.getDecimalDigits());
                }
                else if(HealthParams.containsId(HealthParams.plateletIds, parameterId))
                {
                    valueText = limitDecimalDigits(currText, 10, parameter.getDecimalDigits());
                }
                else
                {
                    valueText = limitDecimalDigits(currText, 3, parameter.getDecimalDigits());
                }
                // setText fires this watcher again. The trimmed text already fits both limits, so
                // it passes through unchanged the second time and the loop ends after one extra
                // round. The cursor is then placed at the end of the trimmed text.
                if (!valueText.equals(currText)) {
                    valueInput.setText(valueText);
                    Editable valueEditable = valueInput.getText();
                    int position = valueEditable.length();
                    valueInput.setSelection(position);
                }
            }
        });
        ViewStyles.applyDefaultFont(valueInput, ColorConstants2.TEXT_COLOR, 17);
        LayoutUtils2.setMargins(valueInput, 0, 12, 0, 12);
        ViewStyles.setPaddingSymmetric(valueInput, 12, 12);
        valueInput.setHintTextColor(ColorConstants2.HINT_COLOR);
        valueInput.setTextSize(17);
    }
    public void saveEntry() {
       // Steps run in order: the empty check, range checks on each field, then a second parse of
       // date and time. A future time shows a toast and saves nothing. Otherwise two records with
       // fixed ids 2 and 3 hold the systolic and diastolic values, and both go to the presenter as
       // one JSON list.
       if (!validateEmptyFields()) {
           if (validateInput(systolicInput) && validateInput(diastolicInput)) {
               if (StringUtils.hasText(systolicInput.getText().toString()) && StringUtils.hasText(diastolicInput.getText().toString())) {
                   try {
                       // The two view texts are joined with a space to fit the pattern dd/MM/yyyy
                       // hh:mm a; text that does not fit makes parse throw, and the catch below
                       // only logs it.
                       String time=dateView.getText().toString() + " " + timeView.getText().toString();
                       Date date = new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.ENGLISH)
                               .parse(time);

                       if (date.after(new Date())) {
                           AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("SELECT_PAST_DATE_TME"));
                       } else {
                           int paramId2 = 2;
                           int paramId3 = 3;
                           AttachmentItem item1 = HealthParams.createReadingRecord(date, paramId2, JsonStrings.toDouble(systolicInput.getText().toString(), 0.0d), 0);
                           // Analytics run once per reading, so each save records two chart events
                           // and two Chart Value Added events for the same parameter.
                           Analytics2.trackEvent(DownloadMessages.CHART_EVENT_CATEGORY, Analytics2.formatLabel(parameter.getName()), 0L);
                           trackValueAdded(parameter);

                           // Switches the button text to SAVING, which makes onClick ignore
                           // further taps and onBackPressed return early until the flag clears.
                           setSaving(true);

                           AttachmentItem item2 = HealthParams.createReadingRecord(date, paramId3, JsonStrings.toDouble(diastolicInput.getText().toString(), 0.0d), 0);
                           String chartTitle2 = DownloadMessages.CHART_EVENT_CATEGORY;
                           String chartName2 = Analytics2.formatLabel(parameter.getName());
                           long value2 = 0;
                           Analytics2.trackEvent(chartTitle2, chartName2, value2);
                           trackValueAdded(parameter);

                           setSaving(true);

                           List<AttachmentItem> docItems = new ArrayList<>();
                           docItems.add(item1);
                           docItems.add(item2);
                           String jsonString = ChartJsonSerializer.toJson(docItems);
                           // Nothing is sent when serialization yields empty text, and the button
                           // then stays in its saving state.
                           if (StringUtils.hasText(jsonString)) {
                               presenter.saveValues(jsonString);
                           }

                       }
                   } catch (Exception e) {
                       // Any exception here, including a date parse failure, is only logged; the
                       // user sees no message.
                       Logger3.log(e.getMessage());
                   }
               }
           }
       }

    }

    public final void trackValueAdded(ChartEntry chartEntry) {
        // Looks up the group containing the parameter's id to get the panel name, and records
        // Chart Value Added with the panel and chart names. The looked-up group is used directly,
        // without a null check.
        int categoryId = chartEntry.getId();
        String chartName = chartEntry.getName();
        String panelName = HealthParams.findGroupContaining(categoryId, this).getName();
        HashMap properties = new HashMap<>();
        properties.put("Panel Name", panelName);
        properties.put(StringConstants2.constant24, chartName);
        HealthHubAnalytics.getInstance().recordEvent("Chart Value Added", properties);
    }

    public void setSaving(boolean saving) {
        // Keeps the flag and the button label in step; onClick reads the label and onBackPressed
        // reads the flag.
        this.saving = saving;
        if (saving) {
            saveButton.setText(LocalizedStrings.getInstance().getString("SAVING"));
        } else {
            saveButton.setText(LocalizedStrings.getInstance().getString("SAVE"));
        }
    }

    /** The readings are saved: back to the chart, as the single-value form's save does. */
    @Override
    public void onSummarySent() {
        onPositiveClick();
    }

    @Override
    public void onPositiveClick() {
        saving = false;
        onBackPressed();
    }

    public boolean validateInput(CustomEditTextBox valueInput) {
        // Checks one field and returns false at the first problem, with a single toast: empty,
        // negative by toInt, above the group ceiling, empty date or time, no network, or date and
        // time that fail to parse. Both fields are held to the same ceiling, since the group comes
        // from parameter's id and not from the field.
        valueLabel.setTextColor(textColor);
        dateLabel.setTextColor(textColor);
        timeLabel.setTextColor(textColor);
        boolean inputValid = true;
        // Parsed once up front with 0.0 as the fallback; the ceiling branches compare this value.
        double value = JsonStrings.toDouble(valueInput.getText(), 0.0);
        if (StringUtils.isEmptyOrNull(valueInput.getText().toString())) {
            inputValid = false;
            AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("VALIDATE_ENTER_VALUE"));

        } else if (JsonStrings.toInt(valueInput.getText().toString(), 0) < 0) {
            inputValid = false;
            AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("ENTER_NON_NEG_VALUE"));
        } else if (HealthParams.containsId(HealthParams.hba1cIds, parameter.getId()) && InputUtils.isGreater(15.9999, value)) {
            inputValid = false;
            AppUtils2.showShortToast(this, (getResources().getString(R.string.max_value_error, parameter.getDisplayName()) + String.format("%.4f", 15.9999)));
        } else if (HealthParams.containsId(HealthParams.cbcIds, parameter.getId()) && InputUtils.isGreater(99.99, value)) {
            inputValid = false;
            AppUtils2.showShortToast(this, (getResources().getString(R.string.max_value_error, parameter.getDisplayName()) + String.format("%.2f", 99.99)));
        } else if (HealthParams.containsId(HealthParams.neutrophilIds, parameter.getId()) && InputUtils.isGreater(100.0, value)) {
            inputValid = false;
            AppUtils2.showShortToast(this, (getResources().getString(R.string.max_value_error, parameter.getDisplayName()) + DecimalFormatUtils.formatInteger(100.0)));
        } else if (HealthParams.containsId(HealthParams.heightIds, parameter.getId()) && InputUtils.isGreaterThanInt(300, value)) {
            inputValid = false;
            AppUtils2.showShortToast(this, (getResources().getString(R.string.max_value_error, parameter.getDisplayName()) + "300"));
        } else if (HealthParams.containsId(HealthParams.leptinIds, parameter.getId()) && InputUtils.isGreater(500.0, value)) {
            inputValid = false;
            AppUtils2.showShortToast(this, (getResources().getString(R.string.max_value_error, parameter.getDisplayName()) + DecimalFormatUtils.formatInteger(500.0)));
        } else if (HealthParams.containsId(HealthParams.lipidIds, parameter.getId()) && InputUtils.isGreater(599.0, value)) {
            inputValid = false;
            AppUtils2.showShortToast(this, (getResources().getString(R.string.max_value_error, parameter.getDisplayName()) + DecimalFormatUtils.formatInteger(599.0)));
        } else if (HealthParams.containsId(HealthParams.ironIds, parameter.getId()) && InputUtils.isGreater(999.0, value)) {
            inputValid = false;
            AppUtils2.showShortToast(this, (getResources().getString(R.string.max_value_error, parameter.getDisplayName()) + DecimalFormatUtils.formatInteger(999.0)));
        } else if (HealthParams.containsId(HealthParams.ldlIds, parameter.getId()) && InputUtils.isGreater(1000.0, value)) {
            inputValid = false;
            AppUtils2.showShortToast(this, (getResources().getString(R.string.max_value_error, parameter.getDisplayName()) + DecimalFormatUtils.formatInteger(1000.0)));
        } else if (HealthParams.containsId(HealthParams.cholesterolIds, parameter.getId()) && InputUtils.isGreater(1500.0, value)) {
            inputValid = false;
            AppUtils2.showShortToast(this, (getResources().getString(R.string.max_value_error, parameter.getDisplayName()) + DecimalFormatUtils.formatInteger(1500.0)));
        } else if (HealthParams.containsId(HealthParams.fastingGlucoseIds, parameter.getId()) && InputUtils.isGreater(2000.0, value)) {
            inputValid = false;
            AppUtils2.showShortToast(this, (getResources().getString(R.string.max_value_error, parameter.getDisplayName()) + DecimalFormatUtils.formatInteger(2000.0)));
        } else if (HealthParams.containsId(HealthParams.glucoseLipidIds, parameter.getId()) && InputUtils.isGreater(3000.0, value)) {
            inputValid = false;
            AppUtils2.showShortToast(this, (getResources().getString(R.string.max_value_error, parameter.getDisplayName()) + DecimalFormatUtils.formatInteger(3000.0)));
        } else if (HealthParams.containsId(HealthParams.liverIds, parameter.getId()) && InputUtils.isGreater(9999.0, value)) {
            inputValid = false;
            AppUtils2.showShortToast(this, (getResources().getString(R.string.max_value_error, parameter.getDisplayName()) + DecimalFormatUtils.formatInteger(9999.0)));
        }else if (HealthParams.containsId(HealthParams.steps, parameter.getId()) && InputUtils.isGreater(99999.0, value)) {
            inputValid = false;
            AppUtils2.showShortToast(this, (getResources().getString(R.string.max_value_error, parameter.getDisplayName()) + DecimalFormatUtils.formatInteger(99999.0)));
        }else if (HealthParams.containsId(HealthParams.monocyteIds, parameter.getId()) && InputUtils.isGreater(100000.0, value)) {
            inputValid = false;
            AppUtils2.showShortToast(this, (getResources().getString(R.string.max_value_error, parameter.getDisplayName()) + DecimalFormatUtils.formatInteger(100000.0)));
        }else if (HealthParams.containsId(HealthParams.plateletIds, parameter.getId()) && InputUtils.isGreater(9.999999999E09, value)) {
            inputValid = false;
            AppUtils2.showShortToast(this, (getResources().getString(R.string.max_value_error, parameter.getDisplayName()) + DecimalFormatUtils.formatInteger(9.999999999E09)));
        }else if (HealthParams.containsId(HealthParams.heartRateIds, parameter.getId()) && InputUtils.isGreaterInt(220, (int)value)) {
            inputValid = false;
            AppUtils2.showShortToast(this, (getResources().getString(R.string.max_value_error, parameter.getDisplayName()) + DecimalFormatUtils.formatInteger(220.0)));
        }else if (StringUtils.isEmptyOrNull(dateView.getText().toString())) {
            inputValid = false;
            AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("SELECT_DATE"));
        } else if (StringUtils.isEmptyOrNull(timeView.getText().toString())) {
            inputValid = false;
            AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("SELECT_TIME"));
        } else if (!AppUtils2.isNetworkAvailable(getApplicationContext())) {
            inputValid = false;
            AppUtils2.showShortToast(getApplicationContext(), LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
        } else {
            // A future date and time only shows a toast here and leaves inputValid true; saveEntry
            // repeats that check and stops the save. Only a parse failure makes the field invalid.
            try {
                Date date = new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.ENGLISH)
                        .parse(dateView.getText().toString() + " " + timeView.getText().toString());

                if (date.after(new Date())) {
                    AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("SELECT_PAST_DATE_TME"));
                }
            } catch (Exception anyError) {
                inputValid = false;
                AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("VALID_DATE_TIME_MSG"));
            }
        }

        return inputValid;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // DatePicker months start at 0, so 1 is added before formatting; the text must keep the
        // dd/MM/yyyy shape that saveEntry parses.
        dateView.setText(HealthDateFormatter.formatSlashDate(year, monthOfYear+1, dayOfMonth));
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        // hourOfDay runs from 0 to 23; the formatted text must fit hh:mm a for saveEntry's parse
        // to succeed.
        timeView.setText(HealthDateFormatter.formatTime(hourOfDay, minute));
    }

    @Override
    public void hideProgress() {
        // Dismisses only a dialog that is showing, and never while the activity is finishing.
        if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showProgress() {
        // Shows the dialog only if it is not already showing and the activity is not finishing; it
        // does nothing before init creates it.
        if (progressDialog != null && !progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    @Override
    public void onNegativeClick() {
    }

    public final void init() {
        // Needs parameter set, because buildForm reads its unit and the toolbar reads its display
        // name. The form is built fully before it is added to the main layout.
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.health_chart_main_layout);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        formLayout = new LinearLayout(this);
        buildForm();
        // responsible for initializing your layout to display the custom made layout
        LayoutUtils2.addView(linearLayout, formLayout, -1001, 0, 1);
        //set custom title
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        final TextView tbText = (TextView) toolbar.findViewById(R.id.toolbar_title);
        //Put the title
        tbText.setText(parameter.getDisplayName());

        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        // Until this line progressDialog is null, so showProgress and hideProgress do nothing.
        progressDialog = new LoadingDialog(this);
        // The toolbar back arrow goes through onBackPressed, so it is also ignored while saving.
        toolbar.setNavigationOnClickListener((View v) -> onNavigationClicked(v));



    }
    private void onNavigationClicked(View view) {
        onBackPressed();

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no extras, parameter stays null and returnToChart and chartGroupId keep false and
        // 0. The order matters: the layout must be set before init finds its views, and the
        // presenter is created last.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            parameter = HealthParams.findParamById(extras.getInt("chart_group_parameter_id"), this);
            returnToChart = extras.getBoolean("return_to_Chart");
            chartGroupId = extras.getInt("chart_group_id", 0);
        }
        setContentView(R.layout.activity_add_health_parameter_entry);
        init();
        createPresenter();
    }
    @Override
    public Dialog onCreateDialog(int id) {

        // Ids 999 and 998 match onDateViewClicked and onTimeViewClicked; any other id returns
        // null. Both pickers start at the current date and time, not at the text in the fields,
        // and the time picker uses a 12-hour display. As managed dialogs opened through
        // showDialog, each is built once and reused on later opens.
        final Calendar c = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener dateListener = this;
        TimePickerDialog.OnTimeSetListener timeListener = this;
        switch (id) {
            case 999:
                return new DatePickerDialog(this, dateListener, c.get(Calendar.YEAR),
                        c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
            case 998:
                return new TimePickerDialog(this, timeListener, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE),
                        false);
        }
        return null;
    }
    @Override
    public void onBackPressed() {
        // Back is ignored while a save is running. onPositiveClick clears saving before it calls this,
        // so that path still leaves the screen.
        if (saving) {
            return;
        }
        // Both targets receive the parameter id, the onBackPressed flag and the chart group id;
        // the details screen also gets return_to_Chart set to true. finishAllActivities runs after
        // the target is started.
        Intent intent;
        if (returnToChart) {
            intent = new Intent(this, HealthParameterDetailsActivity.class);
            intent.putExtra("chart_group_parameter_id", parameter.getId());
            intent.putExtra("return_to_Chart", true);
            intent.putExtra("onBackPressed", true);
        } else {
            intent = new Intent(this, HealthChartActivity.class);
            intent.putExtra("onBackPressed", true);
            intent.putExtra("chart_group_parameter_id", parameter.getId());
        }
        intent.putExtra("chart_group_id", chartGroupId);
        startActivity(intent);
        finishAllActivities();
    }


    @Override
    public void onDataReceived(int[] params, ChartValue result) {

    }

    @Override
    public boolean isConnected() {
        // Reports connectivity through isNetworkConnected.
        return AppUtils2.isNetworkConnected(this);
    }

    @Override
    public void showMessage(String statusMsg) {
        // Status text is shown as a short toast.
        AppUtils2.showShortToast(this, statusMsg);
    }

    @Override
    public void onNeutralClick() {

    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onCancel() {
    }

    @Override
    public void setState(boolean saving) {
        // ActivityView hook that forwards to setSaving, so the flag and the button label change
        // together.
        setSaving(saving);
    }

    @Override
    public Context getActivityContext() {
    return AddMPHealthParameterEntryActivity.this;
    }


    public final void createPresenter() {
        // The presenter receives this activity, and saveEntry sends its JSON through it.
        presenter = new HealthDataPresenter(this);
    }
    @Override
    public void setHealthChartValues(Map<Long, ChartValue> chartValues) {

    }

    @Override
    public void onClick(View v) {
        // Compares the label, not the saving flag, with the localized SAVE text, ignoring case;
        // while the button reads SAVING, taps do nothing.
        if (saveButton.getText().toString().equalsIgnoreCase(LocalizedStrings.getInstance().getString("SAVE"))) {
            saveEntry();
        }
    }
}
