/*
 * Builds a form with weight, height and read-only BMI rows, then date and time fields and a save
 * button, using the row and field factories of the base layout. The entries list supplies the
 * parameters for those three rows at indices 0, 1 and 2. Text watchers on each box trim the input
 * through formatInput. The weight and height watchers also flag the edit, hide the matching
 * last-updated note and notify the registered text-change listener. updateBmi recomputes the BMI
 * box from the two texts, and validate checks one field's value against a per-type ceiling, then
 * the date, the time, the network and that the moment is not in the future.
 */
package com.hh.healthhub.healthchart.ui;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.custom_components.CustomEditTextBox;
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.AppUtils2;
import unnamed.ChartEntry;
import unnamed.DateUtils3;
import unnamed.HealthDateFormatter;
import unnamed.HealthParameterUtils;
import unnamed.HealthParams;
import unnamed.InputUtils;
import unnamed.LayoutUtils2;
import unnamed.LocalizedStrings;
import unnamed.DecimalFormatUtils;
import unnamed.StringUtils;
import unnamed.JsonStrings;
import unnamed.ViewStyles;

/**
 * Entry form for weight and height with a computed, read-only BMI field,
 * date and time fields and a save button.
 */
public class BmiEntryForm extends BmiFormBase implements TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener {
    /**
     * The three boxes are the edit fields found inside the rows inflated for entries 0, 1 and 2.
     * All of them are assigned in buildViews, which the constructor runs.
     */
    public CustomEditTextBox weightBox;
    public CustomEditTextBox heightBox;
    public CustomEditTextBox bmiBox;
    public UbuntuRegularTextView dateField;
    /**
     * Indexed 0 for the weight row, 1 for the height row and 2 for the BMI row. The list needs at
     * least three elements, or buildViews throws IndexOutOfBoundsException.
     */
    public final List<ChartEntry> entries;
    public UbuntuRegularTextView timeField;
    public Button saveButton;
    /**
     * Set to true by the watchers on any text change, including changes made through setWeightText
     * or setHeightText. Only the setters set them back to false.
     */
    public boolean weightEdited = false;
    public boolean heightEdited = false;
    public TextView lastUpdatedWeightView;
    public TextView lastUpdatedHeightView;
    /**
     * The localized last-updated label plus one trailing space, placed in front of the formatted
     * date in setLastUpdatedWeight and setLastUpdatedHeight.
     */
    public String lastUpdatedPrefix;

    /**
     * Builds the whole view tree right away. By then the base constructor has already set the
     * background, vertical orientation and padding.
     */
    public BmiEntryForm(Context context, List<ChartEntry> entries, int parentWidth) {
        super(context);
        this.entries = entries;
        this.buildViews();
    }

    /**
     * Each row's watcher is attached before the row is added. Children are appended in a fixed
     * top-to-bottom order: weight, height, BMI, date label, date, time label, time and save.
     */
    public final void buildViews() {
        // prefix for last-updated text
        this.lastUpdatedPrefix = LocalizedStrings.getInstance().getString("LAST_UPDATED_ON") + " ";

        LinearLayout weightRow = this.createEntryRow(this.getContext(), entries.get(0));
        this.weightBox = (CustomEditTextBox) weightRow.findViewById(R.id.bmi_edit_text);
        this.lastUpdatedWeightView = (TextView) weightRow.findViewById(R.id.last_updated_on);
        this.weightBox.setImeOptions(EditorInfo.IME_FLAG_FORCE_ASCII);
        // Only afterTextChanged does work. When formatInput shortens the text it calls setText,
        // which fires this watcher again. The second pass finds nothing to cut, so the recursion
        // ends after one extra call.
        this.weightBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                BmiEntryForm.this.formatInput(BmiEntryForm.this.weightBox, BmiEntryForm.this.entries.get(0));
                BmiEntryForm.this.setWeightEdited(true);
                // Once the value changes, the stored timestamp no longer matches the shown text.
                // INVISIBLE hides the note but keeps its space, so the rows below do not shift.
                if (BmiEntryForm.this.lastUpdatedWeightView.getVisibility() == View.VISIBLE) {
                    BmiEntryForm.this.lastUpdatedWeightView.setVisibility(View.INVISIBLE);
                }

                // The listener is optional. Without one, edits are only trimmed and flagged.
                if(textChangeListener!=null) {
                    textChangeListener.onInputChanged();
                }
            }
        });

        LinearLayout heightRow = this.createEntryRow(this.getContext(), entries.get(1));
        // set height last-updated view
        this.lastUpdatedHeightView = (TextView) heightRow.findViewById(R.id.last_updated_on);

        this.heightBox = (CustomEditTextBox) heightRow.findViewById(R.id.bmi_edit_text);
        // Mirrors the weight watcher for entry 1, setting heightEdited and hiding the height note.
        this.heightBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                BmiEntryForm.this.formatInput(BmiEntryForm.this.heightBox, BmiEntryForm.this.entries.get(1));
                BmiEntryForm.this.setHeightEdited(true);
                if (BmiEntryForm.this.lastUpdatedHeightView.getVisibility() == View.VISIBLE) {
                    BmiEntryForm.this.lastUpdatedHeightView.setVisibility(View.INVISIBLE);
                }

                if(textChangeListener!=null) {
                    textChangeListener.onInputChanged();
                }
            }
        });

        LinearLayout bmiRow = this.createEntryRow(this.getContext(), entries.get(2));
        LayoutUtils2.addWithMargins(this, weightRow, -1001,  -999, 0);
        LayoutUtils2.addWithMargins(this, heightRow, -1001,  -999, 0);
        LayoutUtils2.addWithMargins(this, bmiRow, -1001,  -999, 0);
        // The BMI box is made read-only: gray background, no focus by touch or key, and no
        // long-press menu. Its text changes only through updateBmi or setBmiTextBox.
        this.bmiBox = (CustomEditTextBox) bmiRow.findViewById(R.id.bmi_edit_text);
        this.bmiBox.setBackgroundResource(R.drawable.gray_disabled_edittext);
        this.bmiBox.setSelected(false);
        this.weightBox.setCursorVisible(false);
        this.bmiBox.setFocusable(false);
        this.bmiBox.setFocusableInTouchMode(false);
        this.bmiBox.setLongClickable(false);

        ViewStyles.setPaddingSymmetric(this.bmiBox, 10, 0);
        AppUtils2.hideKeyboard(this.getContext(), this.bmiBox);
        // This watcher only trims, using entry 2's rules. It neither flags an edit nor notifies
        // textChangeListener, so writing a computed BMI does not start another round of listener
        // calls.
        this.bmiBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                BmiEntryForm.this.formatInput(BmiEntryForm.this.bmiBox, entries.get(2));
            }
        });

        TextView selectDateLabel = this.createLabel(this.getContext(), LocalizedStrings.getInstance().getString("SELECT_DATE"));
        LayoutUtils2.addWithMargins(this, selectDateLabel,  -1001,  -999, 0);
        int paddingBottom = (int)this.getResources().getDimension(R.dimen.padding_bottom_no_truncate);
        selectDateLabel.setPadding(0, 0, 0, paddingBottom);
        // The base factories prefill the date and time with the current moment as dd/MM/yyyy and
        // hh:mm a. validate parses the two fields back with that same combined pattern.
        this.dateField = this.createDateField(this.getContext());
        LayoutUtils2.addWithMargins(this, this.dateField, -1001,  -999, 0);
        TextView selectTimeLabel = this.createLabel(this.getContext(), LocalizedStrings.getInstance().getString("SELECT_TIME"));
        LayoutUtils2.addWithMargins(this, selectTimeLabel,  -1001,  -999, 0);
        this.timeField = this.createTimeField(this.getContext());
        LayoutUtils2.addWithMargins(this, this.timeField,  -1001,  -999, 0);
        this.saveButton = this.createSaveButton(this.getContext());
        LayoutUtils2.addWithMargins(this, this.saveButton,  -1001,  -999, 0);
    }

    /**
     * setText fires the weight watcher, so this also trims the text, sets weightEdited to true and
     * hides the last-updated note. To keep the note visible, call setLastUpdatedWeight after this
     * method. If a loaded value must not count as an edit, reset the flag afterwards. The cursor
     * is placed at the end of non-empty text.
     */
    public void setWeightText(String text) {
        if (this.weightBox != null) {
            this.weightBox.setText(text);
            if (StringUtils.hasText(text)) {
                this.weightBox.setSelection(text.length());
            }
            this.weightBox.setCursorVisible(true);

        }
    }

    /**
     * Has the same effects as setWeightText through the height watcher, except that cursor
     * visibility is left unchanged.
     */
    public void setHeightText(String text) {
        if (this.heightBox != null){
            this.heightBox.setText(text);
            if (StringUtils.hasText(text)) {
                this.heightBox.setSelection(text.length());
            }

        }
    }

    /**
     * Guards on the text rather than the box: null text leaves the box as it is, while an empty
     * string clears it. The BMI watcher then trims the text to entry 2's digit limits.
     */
    public void setBmiTextBox(String text) {
        if (text != null) {
            this.bmiBox.setText(text);
            if (StringUtils.hasText(text)) {
                this.bmiBox.setSelection(text.length());
            }
        }
    }

    /**
     * Each getter below returns an empty string while its view is absent, so callers never receive
     * null.
     */
    public String getWeightText() {
        return this.weightBox != null ? this.weightBox.getText().toString() : "";
    }

    public String getHeightText() {
        return this.heightBox != null ? this.heightBox.getText().toString() : "";
    }

    public String getBMIText() {
        return this.bmiBox != null ? this.bmiBox.getText().toString() : "";
    }

    public String getDateText() {
        return this.dateField != null ? this.dateField.getText().toString() : "";
    }

    public String getTimeText() {
        return this.timeField != null ? this.timeField.getText().toString() : "";
    }

    /**
     * Only swaps the label between the localized saving and save texts. The button's enabled state
     * is left untouched. saveButton must already exist.
     */
    public void setSavingState(boolean saving) {
        if (saving) {
            this.saveButton.setText(LocalizedStrings.getInstance().getString("SAVING"));
        } else {
            this.saveButton.setText(LocalizedStrings.getInstance().getString("SAVE"));
        }
    }

    /**
     * Recomputes the BMI box from the current weight and height text.
     */
    public void updateBmi() {
        // calculateBmi receives the raw texts, so parsing empty or malformed weight and height is
        // up to it.
        double bmi = HealthParameterUtils.calculateBmi(this.getWeightText(), this.getHeightText());

        // A positive result is written with two decimals in English form, so 22.857 becomes 22.86,
        // always with a dot. A negative result clears the box, and zero, NaN or infinity writes 0.
        // Whatever is written then passes through the BMI watcher.
        if (!Double.isInfinite(bmi) && !Double.isNaN(bmi) && bmi != 0) {
            if (bmi > 0) {
                this.bmiBox.setText(String.format(Locale.ENGLISH, "%.2f", bmi));
            } else {
                this.bmiBox.setText("");
            }
        } else {
            this.bmiBox.setText("0");
        }
    }

    /**
     * Focus helpers
     */
    public void focusWeight() {
        // The box is made focusable before requestFocus, because requestFocus has no effect on a
        // view that cannot take focus. AppUtils2 is then asked to focus it again after a delay.
        if (this.weightBox != null) {
            this.weightBox.setFocusable(true);
            this.weightBox.setCursorVisible(true);
            this.weightBox.

                    requestFocus();

            AppUtils2.refocusEditTextDelayed(this.weightBox);
        }
    }

    /**
     * The height counterpart of focusWeight, with the same order of steps.
     */
    public void focusHeight() {
        if (this.heightBox != null) {
            this.heightBox.setFocusable(true);
            this.heightBox.setCursorVisible(true);
            this.heightBox.

                    requestFocus();

            AppUtils2.refocusEditTextDelayed(this.heightBox);
        }
    }

    // Date/time callbacks
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker reports months counting from 0, so March arrives as 2 and is passed on as 3.
        int fixedMonth = month + 1;
        TextView dateField = this.dateField;
        if (dateField != null) {
            dateField.setText(
                    HealthDateFormatter.formatSlashDate(year, fixedMonth, dayOfMonth)
            );
        }
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // The hour arrives in 24-hour form, from 0 to 23. HealthDateFormatter.formatTime turns it
        // into field text, which validate later parses with the hh:mm a pattern.
        TextView timeField = this.timeField;
        if (timeField != null) {
            timeField.setText(
                    HealthDateFormatter.formatTime(hourOfDay, minute)
            );
        }
    }

    /**
     * A null date, or one that formats to blank text, clears and hides the note. Otherwise the
     * note shows the prefix followed by the formatted date. Does nothing if the note view is
     * absent.
     */
    public void setLastUpdatedWeight(Date date) {
        if (this.lastUpdatedWeightView == null) return;
        if (date != null) {
            String formatted = HealthDateFormatter.getInstance().formatDateTime(date);
            if (StringUtils.hasText(formatted)) {
                this.lastUpdatedWeightView.setText(this.lastUpdatedPrefix + formatted);
                this.lastUpdatedWeightView.setVisibility(View.VISIBLE);
            } else {
                this.lastUpdatedWeightView.setText("");
                this.lastUpdatedWeightView.setVisibility(View.INVISIBLE);
            }
        } else {
            this.lastUpdatedWeightView.setText("");
            this.lastUpdatedWeightView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The height counterpart of setLastUpdatedWeight, with the same three outcomes.
     */
    public void setLastUpdatedHeight(Date date) {
        if (this.lastUpdatedHeightView == null) return;
        if (date != null) {
            String formatted = HealthDateFormatter.getInstance().formatDateTime(date);
            if (StringUtils.hasText(formatted)) {
                this.lastUpdatedHeightView.setText(this.lastUpdatedPrefix + formatted);
                this.lastUpdatedHeightView.setVisibility(View.VISIBLE);
            } else {
                this.lastUpdatedHeightView.setText("");
                this.lastUpdatedHeightView.setVisibility(View.INVISIBLE);
            }
        } else {
            this.lastUpdatedHeightView.setText("");
            this.lastUpdatedHeightView.setVisibility(View.INVISIBLE);
        }
    }

    public CustomEditTextBox getWeightTextBox() {
        return this.weightBox;
    }

    public CustomEditTextBox getHeightTextBox() {
        return this.heightBox;
    }

    public CustomEditTextBox getBmiTextBox() {
        return this.bmiBox;
    }

    public UbuntuRegularTextView getDateField() {
        return this.dateField;
    }

    /**
     * A field swapped in here changes what getDateText, getTimeText and validate read, but the
     * replacement is not added to the layout.
     */
    public void setDateField(UbuntuRegularTextView field) {
        this.dateField = field;
    }

    public UbuntuRegularTextView getTimeField() {
        return this.timeField;
    }

    public void setTimeField(UbuntuRegularTextView field) {
        this.timeField = field;
    }

    public Button getSaveButton() {
        return this.saveButton;
    }

    public void setSaveButton(Button button) {
        this.saveButton = button;
    }

    public boolean isWeightEdited() {
        return this.weightEdited;
    }

    public void setWeightEdited(boolean edited) {
        this.weightEdited = edited;
    }

    public boolean isHeightEdited() {
        return this.heightEdited;
    }

    public void setHeightEdited(boolean edited) {
        this.heightEdited = edited;
    }

    public final void clearEditFocus(EditText editText) {
        if (editText != null) {
            editText.clearFocus();
        }
    }

    /**
     * The BMI box is left out because it cannot take focus.
     */
    public void clearFocusAll() {
        this.clearEditFocus(this.weightBox);
        this.clearEditFocus(this.heightBox);
    }

    /**
     * Empty text returns early, which also keeps truncateDecimal from reading the first character
     * of an empty string. The box is rewritten only when truncation changed the text, which ends
     * the watcher recursion, and the cursor then moves to the end.
     */
    public final void formatInput(CustomEditTextBox box, final ChartEntry entry) {
        String text = box.getText().toString();
        if (text.isEmpty()) {
            return;
        }

        String result="";

        // limit the whole-number digits by parameter type
        if (HealthParams.containsId(HealthParams.hba1cIds, entry.getType())) {
            // The sets are tested in this order, and a type found in several sets takes the first
            // match. The whole-digit limit runs from 2 for hba1cIds and cbcIds up to 10 for
            // plateletIds, while the decimal limit always comes from the entry.
            result = truncateDecimal(text, 2, entry.getDecimalPlaces());
        } else if (HealthParams.containsId(HealthParams.cbcIds, entry.getType())) {
            result = truncateDecimal(text, 2, entry.getDecimalPlaces());
        } else if (HealthParams.containsId(HealthParams.neutrophilIds, entry.getType())) {
            result = truncateDecimal(text, 3, entry.getDecimalPlaces());
        } else if (HealthParams.containsId(HealthParams.heightIds, entry.getType())) {
            // Example with a height entry allowing 1 decimal place: typing 1805 leaves 180, and
            // 172.45 leaves 172.4.
            result = truncateDecimal(text, 3, entry.getDecimalPlaces());
        } else if (HealthParams.containsId(HealthParams.leptinIds, entry.getType())) {
            result = truncateDecimal(text, 3, entry.getDecimalPlaces());
        } else if (HealthParams.containsId(HealthParams.lipidIds, entry.getType())) {
            result = truncateDecimal(text, 3, entry.getDecimalPlaces());
        } else if (HealthParams.containsId(HealthParams.ironIds, entry.getType())) {
            result = truncateDecimal(text, 3, entry.getDecimalPlaces());
        } else if (HealthParams.containsId(HealthParams.heartRateIds, entry.getType())) {
            result = truncateDecimal(text, 3, entry.getDecimalPlaces());
        } else if (HealthParams.containsId(HealthParams.ldlIds, entry.getType())) {
            result = truncateDecimal(text, 4, entry.getDecimalPlaces());
        } else if (HealthParams.containsId(HealthParams.cholesterolIds, entry.getType())) {
            result = truncateDecimal(text, 4, entry.getDecimalPlaces());
        } else if (HealthParams.containsId(HealthParams.fastingGlucoseIds, entry.getType())) {
            result = truncateDecimal(text, 4, entry.getDecimalPlaces());
        } else if (HealthParams.containsId(HealthParams.glucoseLipidIds, entry.getType())) {
            result = truncateDecimal(text, 4, entry.getDecimalPlaces());
        } else if (HealthParams.containsId(HealthParams.liverIds, entry.getType())) {
            result = truncateDecimal(text, 4, entry.getDecimalPlaces());
        } else if (HealthParams.containsId(HealthParams.steps, entry.getType())) {
            result = truncateDecimal(text, 5, entry.getDecimalPlaces());
        } else if (HealthParams.containsId(HealthParams.monocyteIds, entry.getType())) {
            result = truncateDecimal(text, 6, entry.getDecimalPlaces());
        } else if (HealthParams.containsId(HealthParams.plateletIds, entry.getType())) {
            result = truncateDecimal(text, 10, entry.getDecimalPlaces());
        } else {
            // Any type found in none of the sets gets 3 whole digits.
            result = truncateDecimal(text, 3, entry.getDecimalPlaces());
        }

        if (!result.equals(text)) {
            box.setText(result);
            box.setSelection(box.getText().length());
        }
    }



    /**
     * The checks run in a fixed order and stop at the first failure, which shows one toast:
     * non-negative value, the ceiling for the field's type, non-empty date, non-empty time,
     * network availability, and finally that the combined date and time parse and are not later
     * than now. Only the first matching ceiling is tested. Returns true only when every check
     * passes.
     */
    public boolean validate(Context context, CustomEditTextBox field, final ChartEntry entry) {
        // The Editable form of the text feeds the ceiling checks, and the String form feeds the
        // sign check. Both come from the same text.
        double editableValue= JsonStrings.toDouble(field.getText(), 0.0);
        double textValue =JsonStrings.toDouble(field.getText().toString(),0.0);

        boolean isValid = true;
        if (textValue < 0.0) {
            isValid = false;
            AppUtils2.showShortToast(context, LocalizedStrings.getInstance().getString("ENTER_NON_NEG_VALUE"));
        }else if (HealthParams.containsId(HealthParams.hba1cIds, entry.getType()) && InputUtils.isGreater(15.9999, editableValue)) {
            // Each ceiling branch appends the limit to the localized max-value message. The two
            // fractional limits are formatted with four or two decimals in English form, and the
            // rest go through DecimalFormatUtils.formatInteger.
            isValid = false; AppUtils2.showShortToast(context, getResources().getString(R.string.max_value_error, entry.getName())+String.format(Locale.ENGLISH, "%.4f",15.9999));
        }else if (HealthParams.containsId(HealthParams.cbcIds, entry.getType()) && InputUtils.isGreater(99.99, editableValue)) {
            isValid = false; AppUtils2.showShortToast(context, getResources().getString(R.string.max_value_error, entry.getName())+String.format(Locale.ENGLISH, "%.2f",99.99));
        }else if (HealthParams.containsId(HealthParams.neutrophilIds, entry.getType()) && InputUtils.isGreater(100.0, editableValue)) {
            isValid = false; AppUtils2.showShortToast(context, getResources().getString(R.string.max_value_error, entry.getName()) + DecimalFormatUtils.formatInteger(100.0));
        } else if (HealthParams.containsId(HealthParams.heightIds, entry.getType()) && InputUtils.isGreaterThanInt(300, editableValue)) {
            // Height uses an integer comparison, and its message appends the literal 300.
            isValid = false; AppUtils2.showShortToast(context, getResources().getString(R.string.max_value_error, entry.getName())+"300");
        } else if (HealthParams.containsId(HealthParams.leptinIds, entry.getType()) && InputUtils.isGreater(500.0, editableValue)) {
            isValid = false; AppUtils2.showShortToast(context, getResources().getString(R.string.max_value_error, entry.getName())+DecimalFormatUtils.formatInteger(500.0));
        } else if (HealthParams.containsId(HealthParams.lipidIds, entry.getType()) && InputUtils.isGreater(599.0, editableValue)) {
            isValid = false; AppUtils2.showShortToast(context, getResources().getString(R.string.max_value_error, entry.getName())+DecimalFormatUtils.formatInteger(599.0));
        } else if (HealthParams.containsId(HealthParams.ironIds, entry.getType()) && InputUtils.isGreater(999.0, editableValue)) {
            isValid = false; AppUtils2.showShortToast(context, getResources().getString(R.string.max_value_error, entry.getName())+DecimalFormatUtils.formatInteger(999.0));
        }else if (HealthParams.containsId(HealthParams.ldlIds, entry.getType()) && InputUtils.isGreater(1000.0, editableValue)) {
            isValid = false; AppUtils2.showShortToast(context, getResources().getString(R.string.max_value_error, entry.getName())+DecimalFormatUtils.formatInteger(1000.0));
        }else if (HealthParams.containsId(HealthParams.cholesterolIds, entry.getType()) && InputUtils.isGreater(1500.0, editableValue)) {
            isValid = false; AppUtils2.showShortToast(context, getResources().getString(R.string.max_value_error, entry.getName())+DecimalFormatUtils.formatInteger(1500.0));
        } else if (HealthParams.containsId(HealthParams.fastingGlucoseIds, entry.getType()) && InputUtils.isGreater(2000.0, editableValue)) {
            isValid = false; AppUtils2.showShortToast(context, getResources().getString(R.string.max_value_error, entry.getName())+DecimalFormatUtils.formatInteger(2000.0));
        } else if (HealthParams.containsId(HealthParams.glucoseLipidIds, entry.getType()) && InputUtils.isGreater(3000.0, editableValue)) {
            isValid = false; AppUtils2.showShortToast(context, getResources().getString(R.string.max_value_error, entry.getName())+DecimalFormatUtils.formatInteger(3000.0));
        } else if (HealthParams.containsId(HealthParams.liverIds, entry.getType()) && InputUtils.isGreater(9999.0, editableValue)) {
            isValid = false; AppUtils2.showShortToast(context, getResources().getString(R.string.max_value_error, entry.getName())+DecimalFormatUtils.formatInteger(9999.0));
        } else if (HealthParams.containsId(HealthParams.steps, entry.getType()) && InputUtils.isGreater(99999.0, editableValue)) {
            isValid = false; AppUtils2.showShortToast(context, getResources().getString(R.string.max_value_error, entry.getName())+DecimalFormatUtils.formatInteger(99999.0));
        }else if (HealthParams.containsId(HealthParams.monocyteIds, entry.getType()) && InputUtils.isGreater(100000.0, editableValue)) {
            isValid = false; AppUtils2.showShortToast(context, getResources().getString(R.string.max_value_error, entry.getName())+DecimalFormatUtils.formatInteger(100000.0));
        } else if (HealthParams.containsId(HealthParams.plateletIds, entry.getType()) && InputUtils.isGreater(9999999999.0, editableValue)) {
            isValid = false; AppUtils2.showShortToast(context, getResources().getString(R.string.max_value_error, entry.getName())+DecimalFormatUtils.formatInteger(9999999999.0));
        } else if (HealthParams.containsId(HealthParams.heartRateIds, entry.getType()) && InputUtils.isGreaterInt(220, (int) editableValue)) {
            // Heart rate is cast to int before the comparison, dropping the fraction, so 220.9 is
            // compared as 220.
            isValid = false; AppUtils2.showShortToast(context, getResources().getString(R.string.max_value_error, entry.getName())+DecimalFormatUtils.formatInteger(220.0));
        }else if (StringUtils.isEmptyOrNull(this.dateField.getText().toString())) {
            isValid = false;
            AppUtils2.showShortToast(context, LocalizedStrings.getInstance().getString("SELECT_DATE"));
        } else if (StringUtils.isEmptyOrNull(this.timeField.getText().toString())) {
            isValid = false;
            AppUtils2.showShortToast(context, LocalizedStrings.getInstance().getString("SELECT_TIME"));
        } else if (!AppUtils2.isNetworkAvailable(context)) {
            isValid = false;
            AppUtils2.showShortToast(context, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
        } else {
            try {
                // The fields are joined with a single space to match the dd/MM/yyyy hh:mm a
                // pattern. Field text in any other shape ends up in the catch branch.
                String dateString = this.dateField.getText().toString() + " " + this.timeField.getText().toString();
                Date enteredDate = DateUtils3.parseDate(dateString, "dd/MM/yyyy hh:mm a");
                Date now = new Date();
                // Date.after is strict, so a moment equal to now passes and only a later one is
                // rejected.
                if (enteredDate.after(now)) {
                    isValid = false;
                    AppUtils2.showShortToast(context, LocalizedStrings.getInstance().getString("SELECT_PAST_DATE_TME"));
                }
            } catch (Exception ex) {
                // Any exception while parsing or comparing is reported as an invalid date and
                // time.
                isValid = false;
                AppUtils2.showShortToast(context, LocalizedStrings.getInstance().getString("VALID_DATE_TIME_MSG"));
            }
        }
        return isValid;
    }

}
