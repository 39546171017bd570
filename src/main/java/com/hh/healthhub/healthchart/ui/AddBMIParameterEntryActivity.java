/*
 * Screen for entering weight, height and BMI for one chart group, working as the view side of a
 * presenter pair. onCreate reads the group and parameter ids from the launching intent, resolves
 * the group and its parameters, builds the entry form and then asks the presenter to load data.
 * The presenter is built with this activity, so it can drive the form through the EntryView
 * callbacks. Saving validates the form, rejects a BMI of 100 or more and passes the values to the
 * presenter, and back navigation does nothing while the saving flag is set.
 */
package com.hh.healthhub.healthchart.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.activities.HealthChartActivity;
import com.hh.healthhub.new_activity.activities.HealthParameterDetailsActivity;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import unnamed.Analytics2;
import unnamed.ChartEntry;
import unnamed.DownloadMessages;
import unnamed.EntryView;
import unnamed.EventListener;
import unnamed.HealthHubAnalytics;
import unnamed.HealthParams;
import unnamed.LayoutUtils2;
import unnamed.AppUtils2;
import unnamed.ParamGroup;
import unnamed.ReminderPresenter;
import unnamed.StringConstants2;
import unnamed.StringUtils;
import unnamed.LocalizedStrings;
import unnamed.JsonStrings;

public class AddBMIParameterEntryActivity extends NewAbstractBaseActivity implements EntryView {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_health_parameter_entry);
        // The order matters: init needs groupId from readIntentExtras, setupToolbar needs
        // chartGroup and parameters from init to build the form, and loadEntryData needs both the
        // presenter and the form.
        createPresenter();
        this.readIntentExtras();
        this.init();
        this.setupToolbar();
        this.loadEntryData();
    }

    /**
     * Group and parameter ids come from intent extras and default to 0 when absent; saving changes
     * only through setSavingState and makes back presses do nothing.
     */
    public int groupId;
    public boolean saving;
    public boolean returnToChart;
    public ParamGroup chartGroup;
    public int parameterId;
    /**
     * Parameters of chartGroup in the order of the group's ids; saveEntry pairs indices 0, 1 and 2
     * with the weight, height and BMI boxes.
     */
    public List<ChartEntry> parameters;
    public BmiEntryForm entryView;
    public LinearLayout entryContainer;
    public EventListener presenter;

    private void showDatePicker() {
        // onCreateDialog matches id 999 to build the date picker; 998 below does the same for the
        // time picker.
        this.showDialog(999);
    }

    private void showTimePicker() {
        this.showDialog(998);
    }

    private void onEntryEdited() {
        // Runs on every text change in the form, through the listener set in setupEntryView.
        this.entryView.updateBmi();
    }

    private void onNavigationClick(View v) {
        this.onBackPressed();
    }

    public final void saveEntry() {
        // Two stages: validateInput checks that the fields required for parameterId are filled,
        // then each box is checked against its parameter. This needs at least three parameters, or
        // get(2) throws.
        if (this.validateInput()) {
            if (entryView.validate(this, entryView.getWeightTextBox(), this.parameters.get(0)) && entryView.validate(this, entryView.getHeightTextBox(), this.parameters.get(1)) && entryView.validate(this, entryView.getBmiTextBox(), this.parameters.get(2))) {
                // A field not edited since onWeightChanged or onHeightChanged loaded it goes to
                // the presenter as an empty string, not as its displayed text.
                String weightText = "";
                if (entryView.isWeightEdited()) {
                    weightText = entryView.getWeightText();
                }

                String heightText = "";
                if (entryView.isHeightEdited()) {
                    heightText = entryView.getHeightText();
                }

                // The BMI text is parsed with 0.0 as the fallback. For example, 104.2 is refused
                // with a toast and nothing is sent, while 24.5 is passed on with the date and time
                // text.
                double BMI = JsonStrings.toDouble(entryView.getBMIText(),0.0);
                if (BMI >= 100){
                    AppUtils2.showShortToast(entryView.getContext(), LocalizedStrings.getInstance().getString("INCORRECT_BMI_VALUE"));
                }else {
                    this.presenter.onEvent(weightText, heightText, this.entryView.getBMIText(), this.entryView.getDateText(), this.entryView.getTimeText());
                }
            }
        }
    }

    /**
     * Returns false with no toast when the form is missing. The required fields depend on
     * parameterId: 1 needs weight, 15 needs height, 41 needs both, and any other id passes.
     */
    public final boolean validateInput() {
        if (this.entryView == null) {
            return false;
        } else if (this.parameterId == 1 && StringUtils.isEmptyOrNull(this.entryView.getWeightText())) {
            AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("ENTER_WEIGHT_KG"));
            return false;
        } else if (this.parameterId == 15 && StringUtils.isEmptyOrNull(this.entryView.getHeightText())) {
            AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("ENTER_HEIGHT_CM"));
            return false;
        } else if (this.parameterId == 41) {
            if (StringUtils.isEmptyOrNull(this.entryView.getWeightText())) {
                AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("ENTER_WEIGHT_KG"));
                return false;
            }

            if (StringUtils.isEmptyOrNull(this.entryView.getHeightText())) {
                AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("ENTER_HEIGHT_CM"));
                return false;
            }
        }

        return true;
    }

    public final void setupToolbar() {
        // Also builds the entry form, so this must run after init has set chartGroup and
        // parameters; the toolbar title is the group name.
        LinearLayout layout = this.findViewById(R.id.health_chart_main_layout);
        layout.setOrientation(LinearLayout.VERTICAL);
        this.entryContainer = new LinearLayout(this);
        this.setupEntryView();
        LayoutUtils2.addView(layout, this.entryContainer, -1001, 0, 1);
        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
        TextView titleText = toolbar.findViewById(R.id.toolbar_title);
        String strTitle = this.chartGroup.getName();
        titleText.setText(strTitle);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        this.setSupportActionBar(toolbar);
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        this.getSupportActionBar().setDisplayShowTitleEnabled(true);
        // The back arrow goes through onBackPressed, so it obeys the same saving guard and
        // navigation.
        toolbar.setNavigationOnClickListener((view) -> {
            this.onNavigationClick(view);
        });
    }

    public final void createPresenter() {
        this.presenter = new ReminderPresenter(this);
    }

    public final void init() {
        // The parameter list is built with one lookup per id of the group.
        this.chartGroup = HealthParams.findGroupById(this.groupId, this);
        this.parameters = new ArrayList<>();
        int[] paramIds = this.chartGroup.getParamIds();

        for (int param : paramIds) {
            ChartEntry entry = HealthParams.findParamById(param, this);
            this.parameters.add(entry);
        }

    }

    public final void readIntentExtras() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // These keys match the extras that onBackPressed puts when it relaunches the details
            // or chart screen.
            this.parameterId = bundle.getInt("chart_group_parameter_id");
            this.returnToChart = bundle.getBoolean("return_to_Chart");
            this.groupId = bundle.getInt("chart_group_id", 0);
            this.returnToChart = bundle.getBoolean("return_to_Chart");
        }

    }

    public final void setupEntryView() {
        // The form gets the full parameter list and parameterId, and its date, time, save and
        // text-change callbacks are wired to this activity's picker, save and edit handlers.
        this.entryView = new BmiEntryForm(this, this.parameters, this.parameterId);
        LayoutUtils2.addView(this.entryContainer, this.entryView, -1001, -999, 0);
        (this.entryView).setiDateClickListener(() -> {
            this.showDatePicker();
        });
        (this.entryView).setiTimeClickListener(() -> {
            this.showTimePicker();
        });
        (this.entryView).setiSaveButtonClickListener(() -> {
            this.saveEntry();
        });
        (this.entryView).setiEditTextChangeListener(() -> {
            this.onEntryEdited();
        });
        this.entryView.clearFocusAll();
    }

    public final void loadEntryData() {
        // Needs the presenter and the form in place, since callbacks such as onWeightChanged write
        // into entryView and are skipped while it is null.
        this.presenter.onStatus(this.parameterId);
    }

    @Override
    public void onCancel() {
        this.onBackPressed();
    }

    @Override
    public void onWeightChanged(String weight) {
        if (this.entryView != null) {
            this.entryView.setWeightText(weight);
            // Clearing the edited flag marks the loaded value as unchanged, so saveEntry sends an
            // empty weight unless the user types over it.
            this.entryView.setWeightEdited(false);
        }
    }

    @Override
    public void onHeightChanged(String height) {
        if (this.entryView != null) {
            this.entryView.setHeightText(height);
            // Same rule for height as onWeightChanged applies to weight.
            this.entryView.setHeightEdited(false);
        }
    }

    @Override
    public void onWeightDateSet(Date date) {
        if (this.entryView != null) {
            this.entryView.setLastUpdatedWeight(date);
        }
    }

    @Override
    public void onHeightDateSet(Date date) {
        if (this.entryView != null) {
            this.entryView.setLastUpdatedHeight(date);
        }
    }

    @Override
    public void onSaveStarted() {
    }

    @Override
    public void onSaveFinished() {
    }

    @Override
    public void onEntryCleared() {
    }

    @Override
    public void clearEntry() {
        if (this.entryView != null) {
            this.entryView.focusWeight();
        }
    }

    @Override
    public void resetEntry() {
        if (this.entryView != null) {
            this.entryView.focusHeight();
        }
    }

    @Override
    public void onError(String message) {
        // A null or empty message falls back to the localized connectivity error text.
        if (StringUtils.isEmptyOrNull(message)) {
            AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
        } else {
            AppUtils2.showShortToast(this, message);
        }

    }

    public final void trackValueAdded(ChartEntry entry) {
        HashMap valueAddedData = new HashMap<>();
        // The panel label comes from the group containing the parameter, so that lookup must find
        // a group.
        valueAddedData.put("Panel Name", HealthParams.findGroupContaining(entry.getParamId(), this).getLabel());
        valueAddedData.put(StringConstants2.constant24, entry.getName());
        HealthHubAnalytics.getInstance().recordEvent("Chart Value Added", valueAddedData);
    }

    @Override
    public void onParameterSelected(int paramId) {
        // Each selection logs two analytics records: one through Analytics2 with the formatted
        // parameter name and 0L, and the Chart Value Added event with the panel and parameter
        // names.
        ChartEntry entry = HealthParams.findParamById(paramId, this);
        String value = Analytics2.formatValue(entry.getName());
        Analytics2.logEvent(DownloadMessages.decodedText57, value, 0L);
        this.trackValueAdded(entry);
    }

    @Override
    public Dialog onCreateDialog(int id) {
        // Calendar fields 1, 2 and 5 are YEAR, MONTH (zero-based) and DAY_OF_MONTH, and 11 and 12
        // are HOUR_OF_DAY and MINUTE, so the pickers open at the current moment.
        Calendar c = Calendar.getInstance();
        if (id == 999) {
            // The form itself is the set listener for both pickers; no dialog is made before the
            // form exists, and the time picker uses a 12-hour display.
            return this.entryView != null ? new DatePickerDialog(this, this.entryView, (c).get(1), (c).get(2), (c).get(5)) : null;
        } else if (id == 998) {
            return this.entryView != null ? new TimePickerDialog(this, this.entryView, (c).get(11), (c).get(12), false) : null;
        } else {
            return null;
        }
    }

    @Override
    public void onBackPressed() {
        if (this.saving) {
            return;
        }
        // finishOnBackPress comes from the base activity. Otherwise the screen relaunches either
        // the parameter details or the chart screen with the ids and an onBackPressed flag, then
        // calls finishAllActivities.
        if (this.finishOnBackPress) {
            this.finish();
        } else if (this.returnToChart) {
            Intent i = new Intent(this, HealthParameterDetailsActivity.class);
            i.putExtra("chart_group_parameter_id", this.parameterId);
            i.putExtra("return_to_Chart", true);
            i.putExtra("onBackPressed", true);
            i.putExtra("chart_group_id", this.groupId);
            this.startActivity(i);
            this.finishAllActivities();
        } else {
            Intent i = new Intent(this, HealthChartActivity.class);
            i.putExtra("onBackPressed", true);
            i.putExtra("chart_group_parameter_id", this.parameterId);
            i.putExtra("chart_group_id", this.groupId);
            this.startActivity(i);
            this.finishAllActivities();
        }

    }

    @Override
    public void setSavingState(boolean saving) {
        // The saving flag changes only when the form exists, so before setup back presses are not
        // blocked.
        if (this.entryView != null) {
            this.saving = saving;
            this.entryView.setSavingState(saving);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
