/*
 * Builds a form for recording one reading of a single health parameter, picked by the id in the
 * launching intent, and sends it to the server. onCreate resolves the parameter, then init sets up
 * the toolbar and buildForm lays out a value field, date and time fields filled with the current
 * moment, and a save button. As the user types, a text watcher trims the value to a per-group
 * count of integer digits and the parameter's decimal places. On save, validateInput checks
 * limits, the fields, the network and that the moment is not in the future, and only then does
 * saveEntry submit it. The saving flag is shared by the button, the back handling and the server
 * callbacks, and it blocks a second submission and leaving the screen while a request is in
 * flight; after success the stored record is replaced and the screen moves on to a chart screen
 * chosen by returnToChart.
 */
package com.hh.healthhub.new_activity.activities;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.hh.healthhub.new_activity.custom_components.CustomEditTextBox;
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import androidx.core.content.ContextCompat;
import unnamed.DensityUtils;
import unnamed.ChartJsonSerializer;
import unnamed.DownloadMessages;
import unnamed.StringUtils;
import unnamed.Analytics2;
import unnamed.DeviceUtils;
import unnamed.InputUtils;
import unnamed.HealthDateFormatter;
import unnamed.ViewStyles;
import unnamed.DecimalFormatUtils;
import unnamed.HealthApi;
import unnamed.LayoutUtils2;
import unnamed.DashedRoundRectDrawable;
import unnamed.ChartEntry;
import unnamed.ColorConstants2;
import unnamed.Logger3;
import unnamed.ScreenNames;
import unnamed.HealthParams;
import unnamed.AppUtils2;
import unnamed.StringConstants2;
import unnamed.LocalizedStrings;
import unnamed.AttachmentItem;
import unnamed.ActivityCallback;
import unnamed.HealthHubAnalytics;
import unnamed.JsonStrings;
import unnamed.Consent;
import unnamed.AccountRepository;

/**
 * The activity is its own listener for the date picker, the time picker and the save button's
 * clicks, so those callbacks all arrive in methods of this class.
 */
public class AddHealthParameterEntryActivity extends NewAbstractBaseActivity implements TimePickerDialog.OnTimeSetListener , DatePickerDialog.OnDateSetListener, View.OnClickListener, ActivityCallback {

    public LinearLayout contentLayout;
    public TextView valueLabel,dateLabel,timeLabel;
    public CustomEditTextBox valueInput;
    public TextView dateView;
    public TextView timeView;
    public Button saveButton;
    public Toolbar toolbar;
    /**
     * The parameter being recorded, resolved in onCreate from the intent's id; init, buildForm,
     * the text watcher, validation and saving all read it, so it has to be set before init runs.
     */
    public ChartEntry chartParameter;
    /**
     * When true, back navigation opens HealthParameterDetailsActivity; otherwise it opens
     * HealthChartActivity.
     */
    public boolean returnToChart = false;
    /**
     * True from the moment a request is sent until a server callback answers; while it is true,
     * onBackPressed returns without doing anything.
     */
    public boolean saving = false;
    /**
     * Label colour, assigned at the start of buildForm because createLabelView reads it for every
     * label and validateInput reapplies it.
     */
    public int textColor;
    /**
     * Group id from the intent, 0 when absent, handed back unchanged in the extras when navigating
     * away.
     */
    public int chartGroupId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if(extras != null){
            // init, run below, reads chartParameter's name, unit and id, so the launching intent
            // is expected to carry chart_group_parameter_id.
            chartParameter = HealthParams.findParamById(extras.getInt("chart_group_parameter_id"), this);
            returnToChart = extras.getBoolean("return_to_Chart");
            chartGroupId = extras.getInt("chart_group_id", 0);
        }

        // The layout is set before init because init looks up the main layout and the toolbar by
        // id inside it.
        setContentView(R.layout.activity_add_health_parameter_entry);
        init();
        ScreenNames.companion.logScreen(1);
    }

    /**
     * Creates the content container before buildForm fills it, then attaches it to the main layout
     * and sets up the toolbar with the parameter's name as its title; the navigation icon goes
     * through onBackPressed, so the saving guard applies to it as well.
     */
    public final void init() {
        LinearLayout mainLayout =(LinearLayout)findViewById(R.id.health_chart_main_layout);
        mainLayout.setOrientation(LinearLayout.VERTICAL);

        contentLayout =  new LinearLayout(this);

        buildForm();
        LayoutUtils2.addChild(mainLayout, contentLayout, -1001, 0, 1);

        toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        TextView titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_title);
        titleTextView.setText(chartParameter.getName());
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack(v);

            }
        });

    }

    private void goBack(View view) {
        onBackPressed();
    }

    /**
     * Rather than returning to the previous activity, starts a chart screen and finishes all
     * activities, passing the parameter id, the group id and an onBackPressed extra set to true.
     */
    @Override
    public void onBackPressed() {
        // Ignored while a save is in flight, so the screen stays open until a server callback
        // clears saving.
        if(saving){
            return;
        }

        // The details screen also receives return_to_Chart as true, so the choice travels on with
        // it.
        if(returnToChart){
            Intent intent = new Intent(this, HealthParameterDetailsActivity.class);
            intent.putExtra("chart_group_parameter_id", chartParameter.getId());
            intent.putExtra("return_to_Chart", true);
            intent.putExtra("onBackPressed", true);
            intent.putExtra("chart_group_id", chartGroupId);
            startActivity(intent);
            finishAllActivities();
        }else {
            Intent intent = new Intent(this, HealthChartActivity.class);
            intent.putExtra("onBackPressed", true);
            intent.putExtra("chart_group_parameter_id", chartParameter.getId());
            intent.putExtra("chart_group_id", chartGroupId);
            startActivity(intent);
            finishAllActivities();
        }
    }

    /**
     * Adds the value label and field, the date label and field, the time label and field and the
     * save button to contentLayout, top to bottom; the order of the addChild calls is the order on
     * screen.
     */
    public final void buildForm() {
        // Set first, since every createLabelView call below reads textColor.
        textColor = Color.argb(255, 90, 90, 90);
        contentLayout.setBackgroundColor(ColorConstants2.backgroundColor);
        contentLayout.setOrientation(LinearLayout.VERTICAL);

        ViewStyles.setPaddingAll(contentLayout, 8);
        String valueMsg = LocalizedStrings.getInstance().getString("ENTER_VALUE");
        // When the parameter has a unit, it is appended in brackets; for example, a unit of cm
        // turns the ENTER_VALUE text into that text followed by " (cm)".
        if (StringUtils.isEmptyOrNull(chartParameter.getUnit()))
        {
            valueLabel = createLabelView(valueMsg);
        }
        else
        {
            final String unit = chartParameter.getUnit();
            valueLabel = createLabelView(valueMsg+" ("+unit+")");
        }

        LayoutUtils2.addChild(contentLayout, valueLabel, -1001, -999, 0);
        int bottomPadding = (int) getResources().getDimension(R.dimen.padding_bottom_no_truncate);
        valueLabel.setPadding(0,0,0,bottomPadding);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.custome_edit_text, null);

        valueInput = (CustomEditTextBox)customView;

        // Allows digits and a decimal point only; without the signed flag, the keyboard offers no
        // minus sign.
        valueInput.setInputType(  InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        valueInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field itself rather than s, and returns on empty text because
                // truncateInput reads the first character of its input.
                String origin = valueInput.getText().toString();
                String changed;
                if(origin.isEmpty()){
                    return;
                }
                // Each group's integer-digit cap matches the digit count of its maximum in
                // validateInput: two for CBC's 99.99, four for LDL's 1000, five for steps' 99999,
                // six for monocytes' 100000, and three for any parameter outside the listed
                // groups. The decimal places always come from the parameter.
                if(HealthParams.containsId(HealthParams.cbcIds, chartParameter.getId())
                        || HealthParams.containsId(HealthParams.hba1cIds, chartParameter.getId())){
                    changed = truncateInput(origin,2,chartParameter.getDecimalPlaces());
                }else if(HealthParams.containsId(HealthParams.neutrophilIds, chartParameter.getId())
                            || HealthParams.containsId(HealthParams.heightIds, chartParameter.getId())
                            || HealthParams.containsId(HealthParams.leptinIds, chartParameter.getId())
                        || HealthParams.containsId(HealthParams.lipidIds, chartParameter.getId())    //Lipid Profile Group
                        || HealthParams.containsId(HealthParams.ironIds, chartParameter.getId())  //Iron studies Group
                        || HealthParams.containsId(HealthParams.heartRateIds, chartParameter.getId())  //Heart Rate Group
                        || HealthParams.containsId(HealthParams.postprandialIds, chartParameter.getId())
                            ){
                    changed = truncateInput(origin,3,chartParameter.getDecimalPlaces());
                }else if (HealthParams.containsId(HealthParams.ldlIds, chartParameter.getId())
                            || HealthParams.containsId(HealthParams.cholesterolIds, chartParameter.getId())
                            || HealthParams.containsId(HealthParams.fastingGlucoseIds, chartParameter.getId())
                            || HealthParams.containsId(HealthParams.glucoseLipidIds, chartParameter.getId())
                            || HealthParams.containsId(HealthParams.liverIds, chartParameter.getId())  //LIVER FUNCTION TEST GROUP
                        ){
                        changed = truncateInput(origin,4,chartParameter.getDecimalPlaces());
                } else if(HealthParams.containsId(HealthParams.steps, chartParameter.getId())){
                    changed = truncateInput(origin,5,chartParameter.getDecimalPlaces());
                }else if(HealthParams.containsId(HealthParams.monocyteIds, chartParameter.getId())){
                    changed = truncateInput(origin,6,chartParameter.getDecimalPlaces());
                }else if(HealthParams.containsId(HealthParams.plateletIds, chartParameter.getId())){   // 10 Digits because of max value is 9999999999
                    changed = truncateInput(origin,10,chartParameter.getDecimalPlaces());
                }
                else{
                    changed = truncateInput(origin,3,chartParameter.getDecimalPlaces());
                }

                // Writes back only when trimming changed the text. setText fires this watcher
                // again, but truncateInput returns already trimmed text unchanged, so the second
                // pass ends here. The cursor is moved to the end because setText resets it.
                if(!changed.equals(origin)){
                    valueInput.setText(changed);
                    int pos = valueInput.getText().length();
                    valueInput.setSelection(pos);
                }
            }
        });

        ViewStyles.applyDefaultFont(valueInput, ColorConstants2.primaryTextColor, 17);
        ViewStyles.setPaddingDp(valueInput, 0,12,0,12);
        ViewStyles.setPaddingSymmetric(valueInput, 12,12);
        valueInput.setHintTextColor(ColorConstants2.hintTextColor);
        LayoutUtils2.addChild(contentLayout, valueInput, -1001, -999, 0);
        valueInput.setTextSize(17);

        LinearLayout dateLayout = new LinearLayout(this);
        String selectDateMsg = LocalizedStrings.getInstance().getString("SELECT_DATE");
        dateLabel = createLabelView(selectDateMsg);
        LayoutUtils2.addChild(contentLayout, dateLabel, -1001, -999, 0);
        int padding = (int) getResources().getDimension(R.dimen.padding_bottom_no_truncate);
        dateLabel.setPadding(0,0,0,padding);


        dateView = new UbuntuRegularTextView(this);
        dateView.setOnClickListener(v -> showDatePickerDialog(v));
        dateView.setBackground(new DashedRoundRectDrawable(Color.WHITE, Color.argb(250, 215, 215, 215), DensityUtils.toPx(5)));
        // Displays the current date in the date field
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        // The date field starts at today as two-digit day, two-digit month and four-digit year,
        // which is the first half of the pattern that saveEntry and validateInput parse.
        String dateNowStr = dateFormat.format(new Date());
        dateView.setText(dateNowStr);

        dateView.setTextColor(ColorConstants2.primaryTextColor);
        dateView.setTextSize(17);
        ViewStyles.setPaddingDp(dateView, 0,12,0,12);
        ViewStyles.setPaddingSymmetric(dateView, 12,12);
        dateView.setHintTextColor(ColorConstants2.hintTextColor);

        ViewStyles.setPaddingDp(valueInput, 0,0,0,18);
        LayoutUtils2.addChild(contentLayout, dateView, -1001, -999, 0);

        String selectTimeMsg = LocalizedStrings.getInstance().getString("SELECT_TIME");
        timeLabel = createLabelView(selectTimeMsg);
        LayoutUtils2.addChild(contentLayout, timeLabel, -1001, -999, 0);

        timeView = new UbuntuRegularTextView(this);
        timeView.setOnClickListener(v -> showTimePickerDialog(v));
        timeView.setBackground(new DashedRoundRectDrawable(Color.WHITE, Color.argb(250, 215, 215, 215), DensityUtils.toPx(5)));
        // Displays the current time in the time field
        SimpleDateFormat df1 = new SimpleDateFormat("hh:mm a");
        // The time field starts as now in 12-hour form with an AM/PM marker; joined to the date,
        // it must parse with "dd/MM/yyyy hh:mm a".
        String timeNowStr = df1.format(new Date());
        timeView.setText(timeNowStr);
        timeView.setTextColor(ColorConstants2.primaryTextColor);
        timeView.setTextSize(17);
        ViewStyles.setPaddingDp(timeView, 0,12,0,12);
        ViewStyles.setPaddingSymmetric(timeView, 12,12);
        timeView.setHintTextColor(ColorConstants2.hintTextColor);

        LayoutUtils2.addChild(contentLayout, timeView, -1001, -999, 0);

        // These gray-border backgrounds replace the dashed ones set above, and the padding is set
        // again afterwards because a new background can bring its own padding.
        applyGrayBorder(timeView);
        applyGrayBorder(dateView);

        ViewStyles.setPaddingDp(timeView, 0,12,0,12);
        ViewStyles.setPaddingSymmetric(timeView, 12,12);

        ViewStyles.setPaddingDp(dateView, 0,12,0,12);
        ViewStyles.setPaddingSymmetric(dateView, 12,12);
        valueInput.setCursorVisible(true);
        AppUtils2.refocusEditTextDelayed(valueInput);

        saveButton = new Button(this);
        // The activity itself handles the click, so presses reach onClick.
        saveButton.setOnClickListener(this);
        saveButton.setBackgroundResource(R.drawable.rounded_save_button);
        String saveStr = LocalizedStrings.getInstance().getString("SAVE");
        saveButton.setText(saveStr);
        saveButton.setTextColor(Color.WHITE);
        LayoutUtils2.addChild(contentLayout, saveButton, -1001, -999, 0);

    }

    public final void applyGrayBorder(TextView datetimeView) {
        datetimeView.setBackground(ContextCompat.getDrawable(datetimeView.getContext(), R.drawable.gray_border_shape));
    }

    private void showTimePickerDialog(View v) {
        // Both field handlers clear focus from their field, then open a picker through showDialog
        // with the id that onCreateDialog matches: 998 for time and 999 for date.
        DeviceUtils.clearFocus(timeView);
        showDialog(998);
    }

    private void showDatePickerDialog(View v) {
        DeviceUtils.clearFocus(dateView);
        showDialog(999);
    }

    // Called through showDialog(999) for the date and showDialog(998) for the time
    @Override
    public Dialog onCreateDialog(int id) {
        // Each picker opens at the current date and time from a fresh Calendar, not at the text in
        // the fields, and the time picker uses a 12-hour view; any other id returns null.
        final Calendar c = Calendar.getInstance();
        if (id == 999) {
            return new DatePickerDialog(this, this, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        }

        if (id == 998) {
            return new TimePickerDialog(this, this, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), false);
        }
        return null;
    }

    @Override
    public void onClick(View view) {
        // Acts only while the button reads SAVE. setSaving shows SAVING during a request, so
        // further presses are ignored until a callback resets the label.
        if(saveButton.getText().toString().equalsIgnoreCase(LocalizedStrings.getInstance().getString("SAVE"))){
            saveEntry();
        }
    }

    /**
     * Keeps the saving flag and the button label in step, because onClick uses the label to block
     * repeated saves.
     */
    public void setSaving(boolean saving) {
        this.saving = saving;
        if (saving)
            saveButton.setText(LocalizedStrings.getInstance().getString("SAVING"));
        else
            saveButton.setText(LocalizedStrings.getInstance().getString("SAVE"));
    }

    /**
     * Runs validateInput first, then parses the date and time fields again to build the reading,
     * records analytics, marks the screen as saving and submits the value. Each of the three
     * server callbacks moves to the UI thread before touching views.
     */
    public void saveEntry() {
        if (validateInput()) {

            try {
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm a");
                String dateTimeCombinedStr = dateView.getText().toString() + " " + timeView.getText().toString();
                Date date = sdf.parse(dateTimeCombinedStr);

                // Repeats validateInput's future check on the moment just parsed; a reading later
                // than now is rejected with a toast and nothing is sent.
                if(date.after(new Date())){
                    String selectPastDateTmeMessage = LocalizedStrings.getInstance().getString("SELECT_PAST_DATE_TME");
                    AppUtils2.showShortToast(this, selectPastDateTmeMessage);
                    return;
                }

                // Parameter 7910 is entered in hours and converted to seconds
                double valueInSeconds = JsonStrings.toDouble(valueInput.getText().toString(),0.0d);
                // Only id 7910 is converted; for example, 7.5 entered becomes 7.5 × 3600 = 27000
                // before the record is built.
                if(isSpecialType(chartParameter.getId()))
                    valueInSeconds = hoursToSeconds(valueInSeconds);

                // The record built here supplies the parameter id, value and date for the request
                // below.
                AttachmentItem attachmentItem = HealthParams.createReadingRecord(date, chartParameter.getId(), valueInSeconds, 0);

                String eventName = Analytics2.buildEventKey(chartParameter.getName());
                Analytics2.recordEventValue(DownloadMessages.chartEventKey, eventName, 0L);

                logChartValueAdded(chartParameter);

                // Set before the request goes out, so onClick and onBackPressed stay blocked until
                // a callback answers.
                setSaving(true);
                HealthApi.submitInvestigationResult(attachmentItem.getParameterId(), attachmentItem.getValue(), attachmentItem.getDate(), new Consent() {
                    @Override
                    public void onStatus(final String message, Object aurl) {
                        // The Thread object is handed to runOnUiThread only as a Runnable and is
                        // not started here, so run executes on the UI thread.
                        AddHealthParameterEntryActivity.this.runOnUiThread(new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                // A status reply ends the save and keeps the screen open, showing
                                // the server's message, or the connectivity error when the message
                                // has no text.
                                setSaving(false);
                                if (StringUtils.hasText(message)) {
                                    AppUtils2.showShortToast(AddHealthParameterEntryActivity.this, message);
                                } else {
                                    String serverConnectError = LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR");
                                    AppUtils2.showShortToast(AddHealthParameterEntryActivity.this, serverConnectError);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(String message, Exception exception) {
                        AddHealthParameterEntryActivity.this.runOnUiThread(new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                // On failure the save ends and the connectivity error is shown,
                                // leaving the entry on screen so it can be sent again.
                                setSaving(false);
                                String serverConnectError = LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR");
                                AppUtils2.showShortToast(AddHealthParameterEntryActivity.this, serverConnectError);
                            }
                        });
                    }

                    @Override
                    public void onSuccess(final Object response) {
                        AddHealthParameterEntryActivity.this.runOnUiThread(new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                AttachmentItem attachmentItem = null;
                                try {
                                    // The saved record is read from the response's contents object
                                    // and given status 2, then AccountRepository replaces its
                                    // entry with it.
                                    attachmentItem = ChartJsonSerializer.parseRecord(((JSONObject)response).getJSONObject("contents"));
                                    attachmentItem.setStatus(2);
                                } catch (Exception e) {
                                    Logger3.logError(e);
                                }
                                AccountRepository.getInstance(HealthHubApplication.getAppContext()).replaceRecordEntry(attachmentItem);
                                // saving is cleared directly rather than through setSaving, so the
                                // onBackPressed call that follows is not stopped by its guard; the
                                // button keeps its SAVING label as the screen leaves.
                                saving = false;

                                onBackPressed();
                            }
                        });


                    }
                }, getApplicationContext());
            } catch (Exception ignored) {
            }

        }
    }

    /**
     * Records a Chart Value Added event. Its Panel Name is the name of the group that contains the
     * parameter, and the key StringConstants2.constant24 carries the parameter's own name.
     */
    public final void logChartValueAdded(ChartEntry entry) {
        HashMap<String,String> map = new HashMap<>();

        map.put("Panel Name",HealthParams.findGroupContaining(entry.getId(), this).getName());
        map.put(StringConstants2.constant24,entry.getName());
        HealthHubAnalytics.getInstance().recordEvent("Chart Value Added",map);
    }

    /**
     * Runs a chain of checks and stops at the first one that fails, showing a toast and returning
     * false; true means the value, date, time, network and moment all passed. Because the limit
     * checks form one else-if chain, a parameter listed in several groups is checked only against
     * the first of those groups in the chain.
     */
    public boolean validateInput() {

        // Labels are reset to the normal colour on every call.
        valueLabel.setTextColor(textColor);
        dateLabel.setTextColor(textColor);
        timeLabel.setTextColor(textColor);

        double valueInDouble = JsonStrings.toDouble(valueInput.getText(), 0.0d);



        // Empty text is tested first; the negative check after it reads the text as an int.
        if (StringUtils.isEmptyOrNull(valueInput.getText().toString()) ) {
            String validateEnterMessage = LocalizedStrings.getInstance().getString("VALIDATE_ENTER_VALUE");
            AppUtils2.showShortToast(this,validateEnterMessage);
            return false;
        }
        else if(JsonStrings.toInt(valueInput.getText().toString(), 0) < 0) {
            String nonNegMessage = LocalizedStrings.getInstance().getString("ENTER_NON_NEG_VALUE");
            AppUtils2.showShortToast(this, nonNegMessage);
            return false;
        }
        else if ((HealthParams.containsId(HealthParams.hba1cIds, chartParameter.getId())) && InputUtils.isGreater(15.9999,valueInDouble)) {      //HbA1c Group Limit 15.9999
            String maxMsg = getResources().getString(R.string.max_value_error, chartParameter.getName()) + (String.format("%.4f", 15.9999));
            AppUtils2.showShortToast(this, maxMsg);
            return false;
        }
        else if ((HealthParams.containsId(HealthParams.cbcIds, chartParameter.getId())) && (InputUtils.isGreater(99.99,valueInDouble))){     //CBC Group Limit 99.99
            String maxMsg = getResources().getString(R.string.max_value_error, chartParameter.getName()) + (String.format("%.2f", 99.99));
            AppUtils2.showShortToast(this, maxMsg);
            return false;
        }
        else if((HealthParams.containsId(HealthParams.neutrophilIds, chartParameter.getId())) && (InputUtils.isGreater(100,valueInDouble))){    //Neutrophil group Limit 100
            String maxMsg = getResources().getString(R.string.max_value_error, chartParameter.getName()) + (DecimalFormatUtils.formatInteger(100));
            AppUtils2.showShortToast(this, maxMsg);
            return false;
        }
        else if (HealthParams.containsId(HealthParams.heightIds, chartParameter.getId()) && (InputUtils.isGreaterThanInt(300, valueInDouble))) {    //Height Limit : MAX = 300
            String maxMsg = getResources().getString(R.string.max_value_error, chartParameter.getName()) + (300);
            AppUtils2.showShortToast(this, maxMsg);
            return false;
        }
        else if(HealthParams.containsId(HealthParams.leptinIds, chartParameter.getId()) && (InputUtils.isGreater(500,valueInDouble))){
            String maxMsg = getResources().getString(R.string.max_value_error, chartParameter.getName()) + (DecimalFormatUtils.formatInteger(500));
            AppUtils2.showShortToast(this, maxMsg);
            return false;
        }

        else if ((HealthParams.containsId(HealthParams.lipidIds, chartParameter.getId())) && (InputUtils.isGreater(599,valueInDouble))) {                //LIPID PROFILE GROUP Limit 599
            String maxMsg = getResources().getString(R.string.max_value_error, chartParameter.getName()) + (DecimalFormatUtils.formatInteger(599));
            AppUtils2.showShortToast(this, maxMsg);
            return false;
        }
        else if ((HealthParams.containsId(HealthParams.ironIds, chartParameter.getId())) && (InputUtils.isGreater(999,valueInDouble))) { //Iron studies Group LImit 999
            String maxMsg = getResources().getString(R.string.max_value_error, chartParameter.getName()) + (DecimalFormatUtils.formatInteger(999));
            AppUtils2.showShortToast(this, maxMsg);
            return false;
        }

        else if ((HealthParams.containsId(HealthParams.ldlIds, chartParameter.getId())) && (InputUtils.isGreater(1000,valueInDouble))) {
            String maxMsg = getResources().getString(R.string.max_value_error, chartParameter.getName()) + (DecimalFormatUtils.formatInteger(1000));
            AppUtils2.showShortToast(this, maxMsg);
            return false;
        }

        else if ((HealthParams.containsId(HealthParams.cholesterolIds, chartParameter.getId())) && (InputUtils.isGreater(1500,valueInDouble))) {    //Limit 1500
            String maxMsg = getResources().getString(R.string.max_value_error, chartParameter.getName())+ (DecimalFormatUtils.formatInteger(1500));
            AppUtils2.showShortToast(this, maxMsg);
            return false;
        }

        else if((HealthParams.containsId(HealthParams.fastingGlucoseIds, chartParameter.getId())) && (InputUtils.isGreater(2000,valueInDouble))){
            String maxMsg = getResources().getString(R.string.max_value_error, chartParameter.getName()) + (DecimalFormatUtils.formatInteger(2000));
            AppUtils2.showShortToast(this, maxMsg);
            return false;
        }
        else if((HealthParams.containsId(HealthParams.glucoseLipidIds, chartParameter.getId())) && (InputUtils.isGreater(3000,valueInDouble))){
            String maxMsg = getResources().getString(R.string.max_value_error, chartParameter.getName()) + (DecimalFormatUtils.formatInteger(3000));
            AppUtils2.showShortToast(this, maxMsg);
            return false;
        }

        else if ((HealthParams.containsId(HealthParams.liverIds, chartParameter.getId())) && (InputUtils.isGreater(9999,valueInDouble))){                      //LIVER FUNCTION TEST GROUP Limit 9999
            {
                String maxMsg = getResources().getString(R.string.max_value_error, chartParameter.getName()) + (DecimalFormatUtils.formatInteger(9999));
                AppUtils2.showShortToast(this, maxMsg);
                return false;
            }
        }

        else if ((HealthParams.containsId(HealthParams.steps, chartParameter.getId())) && (InputUtils.isGreater(99999,valueInDouble))){                      //Steps
            {
                String maxMsg = getResources().getString(R.string.max_value_error, chartParameter.getName()) + (DecimalFormatUtils.formatInteger(99999));
                AppUtils2.showShortToast(this, maxMsg);
                return false;
            }
        }
        else if((HealthParams.containsId(HealthParams.monocyteIds, chartParameter.getId())) && InputUtils.isGreater(100000,valueInDouble)){    //MONOCYTE COUNT GROUP
            String maxMsg = getResources().getString(R.string.max_value_error, chartParameter.getName()) + (DecimalFormatUtils.formatInteger(100000));
            AppUtils2.showShortToast(this, maxMsg);
            return false;
        }
        else if((HealthParams.containsId(HealthParams.plateletIds, chartParameter.getId())) && InputUtils.isGreater(9999999999.0,valueInDouble)){    //PLATELET COUNT Group
            String maxMsg = getResources().getString(R.string.max_value_error, chartParameter.getName()) + (DecimalFormatUtils.formatInteger(9999999999.0));
            AppUtils2.showShortToast(this, maxMsg);
            return false;
        }


        else if((HealthParams.containsId(HealthParams.heartRateIds, chartParameter.getId())) && (InputUtils.isGreaterInt(220,(int) valueInDouble))){       // HEART RATE
            String maxMsg = getResources().getString(R.string.max_value_error, chartParameter.getName()) + DecimalFormatUtils.formatInteger(220);
            AppUtils2.showShortToast(this, maxMsg);
            return false;
        }

        else if ((HealthParams.containsId(HealthParams.postprandialIds, chartParameter.getId())) && (InputUtils.isLess(70, valueInDouble) || InputUtils.isGreaterThanInt(600, valueInDouble))){
            String messageMinMax = String.format(LocalizedStrings.getInstance().getString("MESSAGE_LIMIT_MIN_MAX"), DecimalFormatUtils.formatInteger(70), DecimalFormatUtils.formatInteger(600));
            AppUtils2.showShortToast(this, messageMinMax);
            return false;

        }else if ((HealthParams.containsId(HealthParams.temperatureIds, chartParameter.getId())) && (InputUtils.isLess(90, valueInDouble) || InputUtils.isGreaterThanInt(110, valueInDouble))){
            String messageMinMax = String.format(LocalizedStrings.getInstance().getString("MESSAGE_LIMIT_MIN_MAX"), DecimalFormatUtils.formatInteger(90), DecimalFormatUtils.formatInteger(110));
            AppUtils2.showShortToast(this, messageMinMax);
            return false;

        }else if ((HealthParams.containsId(HealthParams.spo2Ids, chartParameter.getId())) && (InputUtils.isLess(90, valueInDouble) || InputUtils.isGreater(100, valueInDouble))){
            String messageMinMax = String.format(LocalizedStrings.getInstance().getString("MESSAGE_LIMIT_MIN_MAX"), DecimalFormatUtils.formatInteger(90), DecimalFormatUtils.formatInteger(100));
            AppUtils2.showShortToast(this, messageMinMax);
            return false;

        }else if ((HealthParams.containsId(HealthParams.sleepIds, chartParameter.getId())) && (!(InputUtils.isValidHour(valueInDouble)))){
            String messageMinMax = String.format(LocalizedStrings.getInstance().getString("MESSAGE_LIMIT_MIN_MAX"), DecimalFormatUtils.formatInteger(1), DecimalFormatUtils.formatInteger(24));
            AppUtils2.showShortToast(this, messageMinMax);
            return false;

        }else if (StringUtils.isEmptyOrNull(dateView.getText().toString())) {
            String selectDateMsg = LocalizedStrings.getInstance().getString("SELECT_DATE");
            AppUtils2.showShortToast(this, selectDateMsg);
            return false;
        }else if (StringUtils.isEmptyOrNull(timeView.getText().toString())) {
            String selectTimeMsg = LocalizedStrings.getInstance().getString("SELECT_TIME");
            AppUtils2.showShortToast(this, selectTimeMsg);
            return false;
        }
        else if (!AppUtils2.isNetworkAvailable(getApplicationContext())) {
            String serverConnectError = LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR");
            AppUtils2.showShortToast(this.getApplicationContext(), serverConnectError);
            return false;
        }

        // The two fields are joined with a space and parsed with the same pattern as saveEntry,
        // for example the date text followed by " 09:30 PM". Text that fails to parse shows
        // VALID_DATE_TIME_MSG, and a moment after now shows SELECT_PAST_DATE_TME.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm a");
            String dateTimeCombinedStr = dateView.getText().toString() + " " + timeView.getText().toString();
            Date date = sdf.parse(dateTimeCombinedStr);

            if(date.after(new Date())){
                String selectPastDateTmeMessage = LocalizedStrings.getInstance().getString("SELECT_PAST_DATE_TME");
                AppUtils2.showShortToast(this, selectPastDateTmeMessage);
                return false;
            }

        } catch (Exception ignored) {
           String validDateMsg = LocalizedStrings.getInstance().getString("VALID_DATE_TIME_MSG");
            AppUtils2.showShortToast(this, validDateMsg);
            return false;
        }


        return true;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // DatePicker months count from 0, so one is added before formatting; the result replaces
        // the date text, which must stay parseable as dd/MM/yyyy.
        String dateStr = HealthDateFormatter.formatSlashDate(year, monthOfYear + 1, dayOfMonth);
        dateView.setText(dateStr);
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // The picker gives hourOfDay from 0 to 23; the formatted text must parse with hh:mm a in
        // validateInput and saveEntry.
        String timeStr = HealthDateFormatter.formatTime(hourOfDay,minute);
        timeView.setText(timeStr);
    }

    /**
     * Labels are styled text views at size 16; buildForm adds them and validateInput recolours
     * them on each check.
     */
    public final TextView createLabelView(String tag) {
        TextView textView = new UbuntuRegularTextView(this);
        textView.setText(tag);
        textView.setTextSize(16);
        textView.setTextColor(textColor);

        ViewStyles.setPaddingDp(textView, 0,8,0,4);
        return textView;
    }

    /**
     * Copies characters until the integer part passes maxlen digits or the decimal part passes
     * decimaldigits, then stops and drops the rest. With maxlen 3 and 2 decimals, "1234.5" gives
     * "123", because the fourth integer digit ends the loop, and "12.345" gives "12.34".
     */
    public String truncateInput(String input,int maxlen,int decimaldigits) {
        String newinput = "";
        boolean decimalsection = false;
        int intlen = 0;
        int decimallen = 0;
        char firstchar = input.charAt(0);

        // A leading point gets a zero in front, so ".5" becomes "0.5", and that zero counts as an
        // integer digit; the input must be non-empty.
        if(firstchar == '.')
            input = "0"+input;

        int len =input.length();

        for(int i=0; i<len; i++)
        {
            char currentchar = input.charAt(i);
            // A point is always copied. Digits before the first point count toward maxlen, and
            // digits after it count toward decimaldigits.
            if((currentchar == '.') || (!decimalsection))
            {
                if(currentchar == '.')
                {
                    decimalsection = true;
                }
                else
                {
                    intlen++;
                    if(intlen > maxlen)
                        break;
                }
            }
            else
            {
                decimallen++;
                if(decimallen > decimaldigits)
                    break;
            }
            newinput = newinput + currentchar;
        }
        return newinput;
    }

    /**
     * True only for id 7910, the parameter whose value saveEntry converts from hours.
     */
    public final boolean isSpecialType(int typeId) {
        if(7910 == typeId){
            return true;
        }
        return  false;
    }

    /**
     * For example, 1.5 hours gives 1.5 × 60 × 60 = 5400 seconds.
     */
    public final double hoursToSeconds(double valueInHours) {
        return valueInHours * 60 * 60;
    }

    /**
     * This callback and the three below are empty, so these ActivityCallback events do nothing on
     * this screen.
     */
    @Override
    public void onPositiveClick() {

    }

    @Override
    public void onNegativeClick() {

    }

    @Override
    public void onNeutralClick() {

    }

    @Override
    public void onDismiss() {

    }
}
