/*
 * A screen for recording one reading of a health parameter, with a value field, date and time
 * fields and a save button, all built in code inside the layout's main container. onCreate reads
 * the parameter, return flag and chart group from the intent, then initToolbar creates the content
 * container, fills it through initViews and sets up the toolbar. A text watcher trims the value to
 * a digit count chosen by parameter type. On save, validateInput checks the value, limits, date,
 * time and network, and saveEntry sends the entry to HealthParameterStore. On success the returned
 * entry is stored locally and the screen navigates back, while the saving flag blocks back
 * navigation during the request.
 */
package com.hh.healthhub.newActivity.activities;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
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

import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.newActivity.customComponents.CustomEditTextBox;
import com.hh.healthhub.newActivity.views.UbuntuRegularTextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

import unnamed.ApiCallback;
import unnamed.AppLogger;
import unnamed.AppUtils;
import unnamed.ColorPalette;
import unnamed.DateFormatter;
import unnamed.DeviceUtils;
import unnamed.DimenUtils;
import unnamed.EditTextFilter;
import unnamed.EventKeys;
import unnamed.HealthDataListener;
import unnamed.HealthEntry;
import unnamed.HealthParameter;
import unnamed.HealthParameterStore;
import unnamed.HealthParameterUtils;
import unnamed.JsonUtils;
import unnamed.LayoutParamsUtils;
import unnamed.LocalDatabase;
import unnamed.LocalizedStrings;
import unnamed.NotificationLoader;
import unnamed.PaddingUtils;
import unnamed.PreferenceKeys;
import unnamed.Preferences;
import unnamed.PushTopicManager;
import unnamed.RoundedDrawable;
import unnamed.StringUtils2;
import unnamed.Tracker;
import unnamed.DecimalFormatUtils;

/**
 * Acts as its own listener for the date and time pickers and the save button, so the picked values
 * and the click come back to the methods below.
 */
public class AddHealthParameterEntryActivity extends NewAbstractBaseActivity implements TimePickerDialog.OnTimeSetListener,
    DatePickerDialog.OnDateSetListener, View.OnClickListener, HealthDataListener {

  /**
   * Resolved from the intent extras in onCreate. initViews, validateInput, saveEntry and
   * onBackPressed all read its id, unit, name, key or decimal places, so it must be set before
   * initToolbar runs.
   */
  public HealthParameter parameter;

  public Toolbar toolbar;

  public LinearLayout contentLayout;

  public CustomEditTextBox valueInput;

  public TextView             enterValueLabel;

  public TextView             selectDateLabel;

  public TextView             selectTimeLabel;

  public TextView             dateView;

  public TextView             timeView;

  public Button              saveButton;

  /**
   * Set at the start of initViews because createLabel reads it, and validateInput resets every
   * label to it.
   */
  public int textColor;

  /**
   * Chooses which screen onBackPressed opens: the details screen when true, the chart screen
   * otherwise.
   */
  public  boolean returnToChart =false;

  /**
   * Read from extras with a default of 0 and passed back to whichever screen onBackPressed opens.
   */
  public int chartGroupId;

  /**
   * True from just before the save request until a callback arrives; onBackPressed does nothing
   * while it is set.
   */
  public boolean saving           = false;

  /**
   * The button label also serves as the guard against double submits, because onClick only saves
   * when the label equals the localized SAVE text.
   */
  public void setSaveInProgress(final boolean b) {
    saving = b;
    if (saving) {
      saveButton.setText(LocalizedStrings.getInstance().get("SAVING"));
    } else {
      saveButton.setText(LocalizedStrings.getInstance().get("SAVE"));
    }

  }

  /**
   * Save health entry when validations success
   */
  public void saveEntry() {

    // validateInput shows its own toast on failure, so a false result simply ends the attempt
    // here.
    if (validateInput()) {
      Date date;
      try {
        // Joins the two fields with a space and parses them with the same patterns initViews uses
        // to fill them, dd/MM/yyyy and hh:mm a, so untouched defaults always parse.
        date = new SimpleDateFormat("dd/MM/yyyy hh:mm a").parse(dateView.getText().toString() + " " + timeView.getText().toString());

        // A future time throws into the catch below, which ends the method with nothing saved;
        // validateInput has already shown the toast for this case.
        if (date.after(new Date())) {
          throw new Exception();
        }

        // 0.0 is passed as the fallback value, though validateInput has already rejected empty
        // text.
        double value = JsonUtils.parseDouble(valueInput.getText().toString(), 0.0);
        // Only the parameter matched by isSpecialCode is stored in seconds: a value of 7.5 becomes
        // 7.5 * 3600 = 27000.
        boolean sp = isSpecialCode(parameter.getId());
        if (sp) {
          value = hoursToSeconds(value);
        }

        // Only the entry's timestamp, value and parameter id are passed on to the store below.
        HealthEntry entry = HealthParameterUtils.createEntry(date, parameter.getId(), value, 0);
        // The string stored under the parameter's key becomes the sub-key under which a 0
        // timestamp is written for LAST_ENTRY_KEY before the request goes out.
        String paramKey = Preferences.getStringForKey(parameter.getKey());

        Preferences.putTimestamp(PreferenceKeys.LAST_ENTRY_KEY, paramKey, 0L);
        logEntryEvent(parameter);
        // Set before the request so that back presses and further clicks are ignored until one of
        // the callbacks below runs.
        setSaveInProgress(true);
        HealthParameterStore.save(entry.getTimestamp(), entry.getValue(), entry.getParameterId(), new ApiCallback() {

          @Override
          public void onSuccess(final Object response) {
            // The callback is handed to runOnUiThread only as a Runnable, so its run executes on
            // the UI thread and no separate thread is started.
            runOnUiThread(new Thread() {
              @Override
              public void run() {
                super.run();
                HealthEntry entry = null;
                try {
                  // The saved entry is rebuilt from the response's contents object and marked with
                  // sync status 2 before the local insert; a parse error is only logged.
                  entry = NotificationLoader.parse(((JSONObject) response).getJSONObject("contents"));
                  entry.setSyncStatus(2);
                } catch (Exception e) {
                  AppLogger.logError(e);
                }
                LocalDatabase.getInstance(HealthHubApplication.n()).insertEntry(entry);
                // saving is cleared directly instead of through setSaveInProgress, because
                // onBackPressed would otherwise return early and the screen is leaving anyway.
                saving = false;
                onBackPressed();

              }
            });
          }

          @Override
          public void onServerError(final String message, final Object errorResponse) {
            runOnUiThread(new Thread() {
              @Override
              public void run() {
                super.run();

                // Clearing the flag restores the SAVE label, which lets onClick accept the next
                // attempt.
                setSaveInProgress(false);
                // A non-empty server message is shown as is; otherwise the generic connectivity
                // text is used.
                if (StringUtils2.isNotEmpty(message)) {
                  AppUtils.showToast(AddHealthParameterEntryActivity.this, message);
                } else {
                  AppUtils.showToast(AddHealthParameterEntryActivity.this,
                      LocalizedStrings.getInstance().get("SERVER_CONNECTIVITY_ERROR"));
                }
              }
            });
          }

          @Override
          public void onFailure(final String description, final Exception exception) {
            runOnUiThread(new Thread() {
              @Override
              public void run() {
                super.run();
                // Failures without a server answer always show the generic connectivity text and
                // re-enable saving.
                setSaveInProgress(false);
                AppUtils.showToast(AddHealthParameterEntryActivity.this,
                    LocalizedStrings.getInstance().get("SERVER_CONNECTIVITY_ERROR"));
              }
            });

          }
        }, getApplicationContext());

      } catch (Exception e) {
      }
    }
  }

  /**
   * Example: 2 hours gives 2 * 60 * 60 = 7200.
   */
  public final double hoursToSeconds(double hours) {

    return hours * 60 * 60;
  }

  /**
   * Only id 7910 returns true; saveEntry then converts that parameter's value from hours to
   * seconds.
   */
  public final boolean isSpecialCode(int id) {
    switch (id) {
    case 7910: {
      return true;
    }
    default: {
      return false;
    }
    }
  }

  /***
   * User will not able to enter more than specified number of digits in a given input field
   */
  public String formatNumberInput(String amount, final int digitsBeforeDecimal, final int digitsAfterDecimal) {

    // Walks the text and counts digits before and after the first '.', stopping at the first digit
    // over either limit, so the result is always a prefix of the input. Example with limits 2 and
    // 2: "123.4" stops at '3' and gives "12", while "12.345" gives "12.34".
    int digitsBeforeDecimalMoved = 0;
    int digitsAfterDecimalMoved = 0;
    boolean isDecimalPointReached = false;
    String test = "";
    char c;
    // A leading '.' gets a 0 in front, so ".5" becomes "0.5" and the watcher rewrites the field.
    // Empty text must not be passed, because charAt(0) would throw; afterTextChanged returns early
    // on empty input.
    if (amount.charAt(0) == '.') {
      amount = "0" + amount;
    }
    for (int i = 0; i < amount.length(); i++) {
      c = amount.charAt(i);
      if (c == '.' || isDecimalPointReached) {
        if (c == '.') {
          isDecimalPointReached = true;
        } else if (++digitsAfterDecimalMoved > digitsAfterDecimal) {
          break;
        }
      } else if (++digitsBeforeDecimalMoved > digitsBeforeDecimal) {
        break;
      }
      // A character is appended only after it passes the checks above, so the limit-breaking digit
      // and everything after it are dropped.
      test += c;
    }

    return test;
  }

  @Override
  public void onClick(final View v) {
    // The comparison ignores case; while the label reads SAVING, clicks do nothing.
    if (saveButton.getText().toString().equalsIgnoreCase(LocalizedStrings.getInstance().get("SAVE"))) {
      saveEntry();
    }

  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // When the intent carries no extras, parameter stays unset and chartGroupId keeps its default
    // of 0.
    Bundle b = getIntent().getExtras();
    if (b != null) {
      parameter = HealthParameterUtils.getParameter(b.getInt("chart_group_parameter_id"), this);
      returnToChart = b.getBoolean("return_to_Chart");
      chartGroupId = b.getInt("chart_group_id",0);
    }

    // The layout must be set first, because initToolbar looks up the main container and the
    // toolbar by id.
    setContentView(R.layout.activity_add_health_parameter_entry);

    initToolbar();

    Tracker.instance.trackScreen(1);

  }

  @Override
  public Dialog onCreateDialog(final int id) {
    // 999 and 998 are the ids that the date and time field click listeners pass to showDialog. The
    // date picker opens on today's date rather than on the shown date.
    if (id == 999) {
      final Calendar c = Calendar.getInstance();
      return new DatePickerDialog(this, this, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    } else if (id == 998) {
      // Opens on the current hour and minute; the false argument selects 12-hour mode, matching
      // the hh:mm a text in the field.
      return new TimePickerDialog(this, this, new Date().getHours(), new Date().getMinutes(), false);
    }

    // Any other id gets no dialog.
    return null;
  }

  @Override
  public void onDateSet(final DatePicker view, final int year, final int monthOfYear, final int dayOfMonth) {
    // DatePicker months start at 0, so the + 1 turns March, delivered as 2, into 3.
    dateView.setText(DateFormatter.formatDate(year, monthOfYear + 1, dayOfMonth));
  }

  /**
   * Builds the entry form: value field, date and time fields and the save button
   */
  public final void initViews() {
    // Set before the first createLabel call, because labels take their color from this field.
    textColor = Color.argb(255, 90, 90, 90);

    contentLayout.setBackgroundColor(ColorPalette.BACKGROUND);
    contentLayout.setOrientation(LinearLayout.VERTICAL);
    PaddingUtils.setPadding(contentLayout, 8);

    String enterValueString = LocalizedStrings.getInstance().get("ENTER_VALUE");
    // Without a unit the prompt is shown alone; with one, the unit is appended in parentheses.
    if (StringUtils2.isEmpty(parameter.getUnit())) {
      enterValueLabel = createLabel(enterValueString);
    } else {
      enterValueLabel = createLabel(enterValueString.concat(" (" + parameter.getUnit() + ")"));

    }

    LayoutParamsUtils.addView(contentLayout, enterValueLabel, -1001, -999, 0);
    final float scale = getResources().getDimension(R.dimen.padding_bottom_no_truncate);
    enterValueLabel.setPadding(0, 0, 0, (int) scale);
    LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Inflated without a parent; it joins contentLayout only through addView below.
    View vi = inflater.inflate(R.layout.custome_edit_text, null);
    valueInput = (CustomEditTextBox) vi;
    // A decimal number keyboard without the signed flag, so a minus sign cannot normally be typed.
    valueInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    valueInput.addTextChangedListener(new TextWatcher() {

      @Override
      public void afterTextChanged(final Editable s) {

        String inputValue = valueInput.getText().toString();
        // Returning on empty text also keeps formatNumberInput from reading charAt(0) on an empty
        // string.
        if (inputValue.isEmpty()) {
          return;
        }
        String tempStr;
        // The digits allowed before the decimal point follow the parameter type: 2 for the 99.99
        // and 15.9999 types, 3 for limits up to 999 and the 70 to 600 range, 4 up to 9999, then 5,
        // 6 and 10, and 3 for all others. The decimal digits always come from the parameter. This
        // only caps the length; for example, a LIMIT_500 field still accepts 999, and
        // validateInput rejects it.
        if (HealthParameterUtils.isType(HealthParameterUtils.LIMIT_99_99, parameter.getId()) || HealthParameterUtils.isType(HealthParameterUtils.LIMIT_15_9999, parameter.getId())) {
          tempStr = formatNumberInput(inputValue, 2, parameter.getDecimalPlaces());
        } else if (HealthParameterUtils.isType(HealthParameterUtils.LIMIT_100, parameter.getId()) || HealthParameterUtils.isType(HealthParameterUtils.LIMIT_300, parameter.getId())
            || HealthParameterUtils.isType(HealthParameterUtils.LIMIT_500, parameter.getId()) || HealthParameterUtils.isType(HealthParameterUtils.LIMIT_599, parameter.getId())
            || HealthParameterUtils.isType(HealthParameterUtils.LIMIT_999, parameter.getId()) || HealthParameterUtils.isType(HealthParameterUtils.LIMIT_220, parameter.getId())
            || HealthParameterUtils.isType(HealthParameterUtils.RANGE_70_600, parameter.getId())) {
          tempStr = formatNumberInput(inputValue, 3, parameter.getDecimalPlaces());
        } else if (HealthParameterUtils.isType(HealthParameterUtils.LIMIT_1000, parameter.getId()) || HealthParameterUtils.isType(HealthParameterUtils.LIMIT_1500, parameter.getId())
            || HealthParameterUtils.isType(HealthParameterUtils.LIMIT_2000, parameter.getId()) || HealthParameterUtils.isType(HealthParameterUtils.LIMIT_3000, parameter.getId())
            || HealthParameterUtils.isType(HealthParameterUtils.LIMIT_9999, parameter.getId())) {
          tempStr = formatNumberInput(inputValue, 4, parameter.getDecimalPlaces());
        } else if (HealthParameterUtils.isType(HealthParameterUtils.LIMIT_99999, parameter.getId())) {
          tempStr = formatNumberInput(inputValue, 5, parameter.getDecimalPlaces());
        } else if (HealthParameterUtils.isType(HealthParameterUtils.LIMIT_100000, parameter.getId())) {
          tempStr = formatNumberInput(inputValue, 6, parameter.getDecimalPlaces());
        } else if (HealthParameterUtils.isType(HealthParameterUtils.LIMIT_9999999999, parameter.getId())) {
          tempStr = formatNumberInput(inputValue, 10, parameter.getDecimalPlaces());
        } else {
          tempStr = formatNumberInput(inputValue, 3, parameter.getDecimalPlaces());
        }
        // The text is rewritten only when trimming changed it. setText fires this watcher again,
        // but the second pass finds nothing to trim and stops, which prevents a loop.
        if (!tempStr.equals(inputValue)) {

          valueInput.setText(tempStr);
          // setText moves the cursor, so it is put back at the end of the new text.
          int pos = valueInput.getText().length();

          valueInput.setSelection(pos);
        }

      }

      @Override
      public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
      }

      @Override
      public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
      }
    });

    PaddingUtils.setTextStyle(valueInput, ColorPalette.TEXT_COLOR, ColorPalette.TEXT_SIZE);
    LayoutParamsUtils.setMargins(valueInput, 0, 12, 0, 12);
    PaddingUtils.setPaddingHorizontal(valueInput, 12, 12);
    valueInput.setHintTextColor(ColorPalette.HINT_COLOR);
    LayoutParamsUtils.addView(contentLayout, valueInput, -1001, -999, 0);
    valueInput.setTextSize(ColorPalette.TEXT_SIZE);
    // Dropdowns
    LinearLayout dropdownLayout = new LinearLayout(this);

    selectDateLabel = createLabel(LocalizedStrings.getInstance().get("SELECT_DATE"));
    LayoutParamsUtils.addView(contentLayout, selectDateLabel, -1001, -999, 0);
    // Uses the same bottom padding dimension as the value label.
    int padding = (int) getResources().getDimension(R.dimen.padding_bottom_no_truncate);
    selectDateLabel.setPadding(0, 0, 0, padding);

    dateView = new UbuntuRegularTextView(this);
    dateView.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(final View v) {
        DeviceUtils.hideKeyboard(dateView);

        // Opens the date dialog built in onCreateDialog; the choice comes back through onDateSet.
        showDialog(999);

      }

    });

    dateView.setBackgroundDrawable(new RoundedDrawable(Color.WHITE, Color.argb(250, 215, 215, 215), DimenUtils.dp(5)));
    // The field starts at today's date in the pattern that saveEntry and validateInput parse.
    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
    String currentDate = sdf.format(new Date());
    dateView.setText(currentDate);
    dateView.setTextColor(ColorPalette.TEXT_COLOR);
    dateView.setTextSize(ColorPalette.TEXT_SIZE);
    LayoutParamsUtils.setMargins(dateView, 0, 12, 0, 12);
    PaddingUtils.setPaddingHorizontal(dateView, 12, 12);
    dateView.setHintTextColor(ColorPalette.HINT_COLOR);
    // These margins replace the ones set on valueInput earlier, leaving a larger gap below the
    // value field.
    LayoutParamsUtils.setMargins(valueInput, 0, 0, 0, 18);

    LayoutParamsUtils.addView(contentLayout, dateView, -1001, -999, 0);

    selectTimeLabel = createLabel(LocalizedStrings.getInstance().get("SELECT_TIME"));
  LayoutParamsUtils.addView(contentLayout, selectTimeLabel, -1001, -999,0);

    timeView = new UbuntuRegularTextView(this);
    timeView.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(final View v) {
        DeviceUtils.hideKeyboard(timeView);
        // Opens the time dialog built in onCreateDialog; the choice comes back through onTimeSet.
        showDialog(998);

      }

    });
    timeView.setBackgroundDrawable(new RoundedDrawable(Color.WHITE, Color.argb(250, 215, 215, 215), DimenUtils.dp(5)));
    // The field starts at the current time in the hh:mm a pattern expected by the parsers.
    sdf = new SimpleDateFormat("hh:mm a");
    String currentTime = sdf.format(new Date());
    timeView.setText(currentTime);
    timeView.setTextColor(ColorPalette.TEXT_COLOR);
    timeView.setTextSize(ColorPalette.TEXT_SIZE);
    LayoutParamsUtils.setMargins(timeView, 0, 12, 0, 12);
    PaddingUtils.setPaddingHorizontal(timeView, 12, 12);
    timeView.setHintTextColor(ColorPalette.HINT_COLOR);
    LayoutParamsUtils.addView(contentLayout, timeView, -1001, -999, 0);

    // setGrayBorder replaces the rounded backgrounds given to both fields above with the gray
    // border drawable.
    setGrayBorder(timeView);
    setGrayBorder(dateView);
    LayoutParamsUtils.setMargins(timeView, 0, 12, 0, 12);
    PaddingUtils.setPaddingHorizontal(timeView, 12, 12);
    LayoutParamsUtils.setMargins(dateView, 0, 12, 0, 12);
    PaddingUtils.setPaddingHorizontal(dateView, 12, 12);

    valueInput.setCursorVisible(true);
    // Focus goes to the value field so typing can start at once.
    AppUtils.requestFocus(valueInput); // To request Focus on valueInput

    saveButton = new Button(this);
    // Clicks go to this activity's onClick, which checks the label before saving.
    saveButton.setOnClickListener(this);
    saveButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_save_button));

    // The initial label must equal the localized SAVE text, or onClick would never save.
    saveButton.setText(LocalizedStrings.getInstance().get("SAVE"));
    saveButton.setTextColor(Color.WHITE);
    LayoutParamsUtils.addView(contentLayout, saveButton, -1001, -999, 0);

  }

  /**
   * Creates a styled label with the given text
   * 
   * @return newly created label
   */
  public final TextView createLabel(final String text) {

    // Each label reads textColor when it is created, so that color must be set before this method
    // runs.
    TextView label = new UbuntuRegularTextView(this);
    label.setText(text);
    label.setTextSize(16);
    label.setTextColor(textColor);
    LayoutParamsUtils.setMargins(label, 0, 8, 0, 4);
    return label;
  }

  @Override
  public void onTimeSet(final TimePicker view, final int hourOfDay, final int minute) {
    // saveEntry later parses this text with the pattern hh:mm a.
    timeView.setText(DateFormatter.formatTime(hourOfDay, minute));
  }

  /**
   * This screen takes no action on any of the data listener callbacks.
   */
  @Override
  public void onDataRefreshed() {

  }

  @Override
  public void onDataUnavailable() {

  }

  @Override
  public void onRetryRequested() {

  }

  @Override
  public void onSessionExpired() {

  }

  /**
   * Log the data entry event
   * 
   * @param parameter
   *          Health Parameter for which entry is made
   */
  public final void logEntryEvent(final HealthParameter parameter) {
    // The event carries the parameter's display label and key, logged under EventKeys.EVENT_NAME.
    HashMap map = new HashMap();
    map.put(EventKeys.PARAMETER_NAME, HealthParameterUtils.getDisplayName(parameter.getId(), this).getLabel());
    map.put(EventKeys.PARAMETER_KEY, parameter.getKey());
    PushTopicManager.getInstance().logEvent(EventKeys.EVENT_NAME, map);
  }

  public final void initToolbar() {
    LinearLayout topLayout = (LinearLayout) findViewById(R.id.health_chart_main_layout);
    topLayout.setOrientation(LinearLayout.VERTICAL);
    // The container is created before initViews because initViews styles it and fills it; it is
    // added to the main layout only after it is filled.
    contentLayout = new LinearLayout(this);
    initViews();
    LayoutParamsUtils.addView(topLayout, contentLayout, -1001, 0, 1);

    toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
    ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(parameter.getName());
    toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
    setSupportActionBar(toolbar);

    getSupportActionBar().setDisplayShowHomeEnabled(true);
    getSupportActionBar().setDisplayShowTitleEnabled(true);

    // The toolbar's back arrow goes through onBackPressed, so it gets the same saving guard and
    // navigation.
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onBackPressed();
      }
    });
  }

  public boolean validateInput() {

    // Label colors are reset at the start of every attempt.
    selectDateLabel.setTextColor(textColor);
    selectTimeLabel.setTextColor(textColor);
    enterValueLabel.setTextColor(textColor);
    // The value is parsed once here and used by all the limit checks below.
    double value = JsonUtils.parseDouble(valueInput.getText(), 0.0);
    // The checks run in order and only the first failing one shows its toast, so one attempt shows
    // at most one message.
    if (StringUtils2.isEmpty(valueInput.getText().toString())) {
      AppUtils.showToast(AddHealthParameterEntryActivity.this, LocalizedStrings.getInstance().get("VALIDATE_ENTER_VALUE"));
    } else if (JsonUtils.parseInt(valueInput.getText().toString(), 0) < 0) {
      AppUtils.showToast(AddHealthParameterEntryActivity.this, LocalizedStrings.getInstance().get("ENTER_NON_NEG_VALUE"));
    } else if (HealthParameterUtils.isType(HealthParameterUtils.LIMIT_15_9999, parameter.getId()) && EditTextFilter.isGreaterThan(15.9999, value)) {
      AppUtils.showToast(AddHealthParameterEntryActivity.this,
          getResources().getString(R.string.max_value_error, parameter.getName()) + String.format("%.4f", (15.9999)));

    } else if (HealthParameterUtils.isType(HealthParameterUtils.LIMIT_99_99, parameter.getId()) && EditTextFilter.isGreaterThan(99.99, value)) {
      AppUtils.showToast(AddHealthParameterEntryActivity.this, getResources().getString(R.string.max_value_error, parameter.getName()) + String.format("%.2f", (99.99)));

    } else if (HealthParameterUtils.isType(HealthParameterUtils.LIMIT_100, parameter.getId()) && EditTextFilter.isGreaterThan(100.0, value)) {
      AppUtils.showToast(AddHealthParameterEntryActivity.this, getResources().getString(R.string.max_value_error, parameter.getName()) + DecimalFormatUtils.formatInteger(100.0));

    } else if (HealthParameterUtils.isType(HealthParameterUtils.LIMIT_300, parameter.getId()) && EditTextFilter.isGreaterThan(300, value)) {
      AppUtils.showToast(AddHealthParameterEntryActivity.this, getResources().getString(R.string.max_value_error, parameter.getName()) + "300");

    } else if (HealthParameterUtils.isType(HealthParameterUtils.LIMIT_500, parameter.getId()) && EditTextFilter.isGreaterThan(500.0, value)) {
      AppUtils.showToast(AddHealthParameterEntryActivity.this, getResources().getString(R.string.max_value_error, parameter.getName()) + DecimalFormatUtils.formatInteger(500.0));
    } else if (HealthParameterUtils.isType(HealthParameterUtils.LIMIT_599, parameter.getId()) && EditTextFilter.isGreaterThan(599.0, value)) {
      AppUtils.showToast(AddHealthParameterEntryActivity.this, getResources().getString(R.string.max_value_error, parameter.getName()) + DecimalFormatUtils.formatInteger(599.0));
    } else if (HealthParameterUtils.isType(HealthParameterUtils.LIMIT_999, parameter.getId()) && EditTextFilter.isGreaterThan(999.0, value)) {
      AppUtils.showToast(AddHealthParameterEntryActivity.this, getResources().getString(R.string.max_value_error, parameter.getName()) + DecimalFormatUtils.formatInteger(999.0));

    } else if (HealthParameterUtils.isType(HealthParameterUtils.LIMIT_1000, parameter.getId()) && EditTextFilter.isGreaterThan(1000.0, value)) {
      AppUtils.showToast(AddHealthParameterEntryActivity.this, getResources().getString(R.string.max_value_error, parameter.getName()) + DecimalFormatUtils.formatInteger(1000.0));

    } else if (HealthParameterUtils.isType(HealthParameterUtils.LIMIT_1500, parameter.getId()) && EditTextFilter.isGreaterThan(1500.0, value)) {
      AppUtils.showToast(AddHealthParameterEntryActivity.this, getResources().getString(R.string.max_value_error, parameter.getName()) + DecimalFormatUtils.formatInteger(1500.0));

    } else if (HealthParameterUtils.isType(HealthParameterUtils.LIMIT_2000, parameter.getId()) && EditTextFilter.isGreaterThan(2000.0, value)) {
      AppUtils.showToast(AddHealthParameterEntryActivity.this, getResources().getString(R.string.max_value_error, parameter.getName()) + DecimalFormatUtils.formatInteger(2000.0));

    } else if (HealthParameterUtils.isType(HealthParameterUtils.LIMIT_3000, parameter.getId()) && EditTextFilter.isGreaterThan(3000.0, value)) {
      AppUtils.showToast(AddHealthParameterEntryActivity.this, getResources().getString(R.string.max_value_error, parameter.getName()) + DecimalFormatUtils.formatInteger(3000.0));

    } else if (HealthParameterUtils.isType(HealthParameterUtils.LIMIT_9999, parameter.getId()) && EditTextFilter.isGreaterThan(9999.0, value)) {
      AppUtils.showToast(AddHealthParameterEntryActivity.this, getResources().getString(R.string.max_value_error, parameter.getName()) + DecimalFormatUtils.formatInteger(9999.0));

    } else if (HealthParameterUtils.isType(HealthParameterUtils.LIMIT_99999, parameter.getId()) && EditTextFilter.isGreaterThan(99999.0, value)) {
      AppUtils.showToast(AddHealthParameterEntryActivity.this, getResources().getString(R.string.max_value_error, parameter.getName()) + DecimalFormatUtils.formatInteger(99999.0));

    } else if (HealthParameterUtils.isType(HealthParameterUtils.LIMIT_100000, parameter.getId()) && EditTextFilter.isGreaterThan(100000.0, value)) {
      AppUtils.showToast(AddHealthParameterEntryActivity.this, getResources().getString(R.string.max_value_error, parameter.getName()) + DecimalFormatUtils.formatInteger(100000.0));

    } else if (HealthParameterUtils.isType(HealthParameterUtils.LIMIT_9999999999, parameter.getId()) && EditTextFilter.isGreaterThan(9.999999999E09, value)) {
      AppUtils.showToast(AddHealthParameterEntryActivity.this, getResources().getString(R.string.max_value_error, parameter.getName()) + DecimalFormatUtils.formatInteger(9.999999999E09));

    } else if (HealthParameterUtils.isType(HealthParameterUtils.LIMIT_220, parameter.getId()) && EditTextFilter.isGreaterThan(220, (int) value)) {
      AppUtils.showToast(AddHealthParameterEntryActivity.this, getResources().getString(R.string.max_value_error, parameter.getName()) + DecimalFormatUtils.formatInteger(220.0));

    }else if (HealthParameterUtils.isType(HealthParameterUtils.RANGE_70_600, parameter.getId()) &&(EditTextFilter.isLessThan(70.0, value)||EditTextFilter.isGreaterThan(600, value)) ){
      AppUtils.showToast(AddHealthParameterEntryActivity.this, String.format(LocalizedStrings.getInstance().get("MESSAGE_LIMIT_MIN_MAX"), (DecimalFormatUtils.formatInteger(70.0)),(DecimalFormatUtils.formatInteger(600.0)) ));
    }else if (HealthParameterUtils.isType(HealthParameterUtils.RANGE_90_110, parameter.getId()) &&(EditTextFilter.isLessThan(90.0, value)||EditTextFilter.isGreaterThan(110, value)) ){
      AppUtils.showToast(AddHealthParameterEntryActivity.this, String.format(LocalizedStrings.getInstance().get("MESSAGE_LIMIT_MIN_MAX"), (DecimalFormatUtils.formatInteger(90.0)),(DecimalFormatUtils.formatInteger(110.0)) ));
    }else if (HealthParameterUtils.isType(HealthParameterUtils.RANGE_90_100, parameter.getId()) &&(EditTextFilter.isLessThan(90.0, value)||EditTextFilter.isGreaterThan(100.0, value)) ){
      AppUtils.showToast(AddHealthParameterEntryActivity.this, String.format(LocalizedStrings.getInstance().get("MESSAGE_LIMIT_MIN_MAX"), (DecimalFormatUtils.formatInteger(90.0)),(DecimalFormatUtils.formatInteger(100.0)) ));
    } else if (HealthParameterUtils.isType(HealthParameterUtils.RANGE_1_24, parameter.getId()) && !EditTextFilter.isInHourRange(value)) {
      AppUtils.showToast(AddHealthParameterEntryActivity.this, String.format(LocalizedStrings.getInstance().get("MESSAGE_LIMIT_MIN_MAX"), (DecimalFormatUtils.formatInteger(1.0)),(DecimalFormatUtils.formatInteger(24.0)) ));
    } else if (StringUtils2.isEmpty(dateView.getText().toString())) {
      AppUtils.showToast(AddHealthParameterEntryActivity.this, LocalizedStrings.getInstance().get("SELECT_DATE"));
    } else if (StringUtils2.isEmpty(timeView.getText().toString())) {
      AppUtils.showToast(AddHealthParameterEntryActivity.this, LocalizedStrings.getInstance().get("SELECT_TIME"));
    } else if (!AppUtils.isNetworkAvailable(getApplicationContext())) {
      AppUtils.showToast(getApplicationContext(), LocalizedStrings.getInstance().get("SERVER_CONNECTIVITY_ERROR"));
    } else {

      Date date;
      try {
        // Same pattern and field joining as in saveEntry, so a value accepted here also parses
        // there.
        date = new SimpleDateFormat("dd/MM/yyyy hh:mm a").parse(dateView.getText().toString() + " " + timeView.getText().toString());

        // A future date is only reported here; saveEntry refuses to save it
        if (date.after(new Date())) {
          AppUtils.showToast(AddHealthParameterEntryActivity.this, LocalizedStrings.getInstance().get("SELECT_PAST_DATE_TME"));
        }
        return true;
      } catch (Exception e) {
        // Text that does not match the pattern shows the date and time message and fails
        // validation.
        AppUtils.showToast(AddHealthParameterEntryActivity.this, LocalizedStrings.getInstance().get("VALID_DATE_TIME_MSG"));
      }
    }

    return false;

  }

  @Override
  public void onBackPressed() {
    // Both the toolbar arrow and the system back key are ignored while a save is running; the
    // success callback clears the flag before calling this method.
    if (saving) {
      return;
    }
    // Both targets receive the parameter id, the chart group id and the onBackPressed flag; only
    // the details screen also gets return_to_Chart. This screen is closed after the new one
    // starts.
    if(returnToChart){
      Intent intent = new Intent(this,HealthParameterDetailsActivity.class);
      intent.putExtra("chart_group_parameter_id",parameter.getId());
      intent.putExtra("return_to_Chart",true);
      intent.putExtra("onBackPressed",true);
      intent.putExtra("chart_group_id",chartGroupId);
      startActivity(intent);
      closeScreen();
    } else {
      Intent intent=new Intent(this,HealthChartActivity.class);
      intent.putExtra("onBackPressed", true);
      intent.putExtra("chart_group_parameter_id",parameter.getId());
      intent.putExtra("chart_group_id",chartGroupId);
      startActivity(intent);
      closeScreen();
    }
  }

  // Sets a gray border background on the given text view
  public final void setGrayBorder(TextView textView){
    // View.setBackground exists only from API 16 (Jelly Bean), so older devices use the deprecated
    // setBackgroundDrawable for the same drawable.
    if(Build.VERSION.SDK_INT<Build.VERSION_CODES.JELLY_BEAN) {
      textView.setBackgroundDrawable(textView.getContext().getResources().getDrawable(R.drawable.gray_border_shape));
    }
    else {
      textView.setBackground(textView.getContext().getResources().getDrawable(R.drawable.gray_border_shape));
  }
}

}
