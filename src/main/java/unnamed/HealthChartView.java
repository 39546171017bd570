/*
 * Shows a line chart of readings with a scrollable history list under it, and lets the user switch
 * the list into a delete mode. The constructor creates the presenter first and then builds the
 * views, so that loadValues can ask the presenter for data. Readings arrive through the
 * ActivityView method setHealthChartValues, which stores the map in values and feeds both the
 * chart (a systolic and a diastolic data set) and the ValueAdapter. The values map, the chart's
 * LineData and the adapter's items are the shared state that the delete and reload paths keep in
 * step. An empty result replaces every child view with an empty-state layout.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import com.github.mikephil.chartinghh.utils.ViewPortHandler;
import com.github.mikephil.chartinghh.components.YAxis;
import com.github.mikephil.chartinghh.components.XAxis;
import com.github.mikephil.chartinghh.data.LineDataSet;
import com.github.mikephil.chartinghh.data.LineData;
import com.github.mikephil.chartinghh.components.Legend;
import com.github.mikephil.chartinghh.components.AxisBase;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.chartinghh.charts.LineChart;
import com.github.mikephil.chartinghh.data.Entry;
import com.hh.healthhub.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import com.github.mikephil.chartinghh.formatter.IAxisValueFormatter;
import com.github.mikephil.chartinghh.formatter.IValueFormatter;

/**
 * Serves as its own edit-button click listener, and as the ActivityView that initPresenter hands
 * to the presenter.
 */
public class HealthChartView extends FrameLayout implements View.OnClickListener, ActivityView {
    /**
     * Assigned in initPresenter before init runs. init ends with loadValues, which calls
     * requestValues on it.
     */
    public ChartPresenter presenter = null;
    /**
     * Starts as an immutable empty map, so the adapter built during construction is empty.
     * updateValues later replaces it with a non-empty map. removeValue deletes through this map's
     * iterator, so any map stored here must support Iterator.remove.
     */
    public Map<Long, ChartValue> values = Collections.emptyMap();

    /**
     * Created by setupAxes and created again on each setupChart call. reloadChart hands values to
     * whichever instance is current.
     */
    public IndexedLabelFormatter xAxisFormatter;
    public RelativeLayout chartLayout;
    public LinearLayout chartContainer;
    public LineChart chart;
    /**
     * May be null, in which case loadValues shows the empty view. Its getType decides whether data
     * is requested, and its getUnit feeds the unit label and every list row.
     */
    public final ChartEntry parameterBo;

    public ValueAdapter adapter;
    /**
     * Delete-mode flag. getView shows each row's delete control only while it is true, and the
     * edit button toggles it.
     */
    public boolean deletable = false;

    public final BooleanCallback callback;
    /**
     * Holds the row most recently created by getView, not a row the user picked. onDataChanged
     * forwards to it.
     */
    public ChartValueRow selectedItemView = null;

    /**
     * Cleared and refilled by addSystolicDataSet and addDiastolicDataSet rather than replaced.
     */
    public final ArrayList<Entry> systolicEntries = new ArrayList<>();
    public final ArrayList<Entry> diastolicEntries = new ArrayList<>();
    public final ChartRecordStore chartConfig = new DefaultChartRecordStore();
    public final ChartStyle chartStyle = new DefaultChartStyle();
    public ChartDataSource dataSource = new ChartRecordRepository(chartConfig, chartStyle);
    /**
     * Both formatters cut the fraction off; see formatAxisLabel.
     */
    public final IAxisValueFormatter axisFormatter = (value, axis) -> formatAxisLabel(value, axis);

    public final IValueFormatter dataFormatter =
            (value, entry, index, viewPortHandler) -> formatValueLabel(value, entry, index, viewPortHandler);

    public LoadingDialog loadingDialog;
    /**
     * Created inside addHistoryHeader. setDeletableState uses it, so it must only run after
     * setUpList.
     */
    public ImageView editButton;

    public HealthChartView(Context context, BooleanCallback callback, ChartEntry parameterBo) {
        super(context);
        this.callback = callback;
        this.parameterBo = parameterBo;
        // initPresenter must come first: init finishes with loadValues, which needs the presenter.
        initPresenter();
        init();
    }

    /**
     * Does nothing while values is empty. Otherwise LineData recomputes its bounds, the chart
     * recomputes its axes, and only then does invalidate redraw, so the redraw sees the new
     * min/max.
     */
    public final void refreshChart() {
        if (values != null && !values.isEmpty()) {
            LineData data = (LineData) chart.getData();
            data.notifyDataChanged();
            chart.notifyDataSetChanged();
            chart.invalidate();
        }
    }

    /**
     * A non-empty map replaces values and is shown. An empty map shows the empty view and leaves
     * values unchanged. map must not be null, because size() is called on it.
     */
    public final void updateValues(Map<Long, ChartValue> map) {
        if (map.size() > 0) {
            values = map;
            showValues(values);
        } else {
            showEmptyView();
        }
    }

    /**
     * Rebuilds from the current values: the x formatter receives the map, updateValues adds the
     * data sets and refills the list, and refreshChart redraws. Once values is empty it does
     * nothing.
     */
    public final void reloadChart() {
        if (values != null && !values.isEmpty()) {
            xAxisFormatter.setEntries(values);
            updateValues(values);
            refreshChart();
        }
    }

    public final void notifyAdapter() {
        if (adapter != null && adapter.getCount() > 0) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Removes chartValue from the adapter's list (matched by equals) and refreshes the list. The
     * values map and the chart are not touched.
     */
    public void addValue(ChartValue chartValue) {
        if (chartValue != null) {
            adapter.removeItem(chartValue);
            notifyAdapter();
        }
    }

    /**
     * The outer loop runs once; it only exits early when the argument is null. The inner loop
     * removes at most one map entry: the first, in iteration order, whose value has the same getId
     * as chartValue. Null values are skipped.
     */
    public final void removeValue(ChartValue chartValue) {
        while (true) {
            if (chartValue == null) {
                break;
            }
            Iterator<Map.Entry<Long, ChartValue>> iterator = values.entrySet().iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                Map.Entry<Long, ChartValue> next = iterator.next();
                ChartValue value = next.getValue();
                if (value != null && value.getId() == chartValue.getId()) {
                    iterator.remove();
                    break;
                }
            }
            // Clearing the chart's data leaves it empty until data sets are added again.
            // deleteValue does that right afterwards through reloadChart.
            chart.clearValues();
            chart.getLineData().calcMinMax();
            return;
        }
    }

    /**
     * The adapter count is read before anything is removed, so with one row left the removal path
     * runs, not the empty view. If that removal leaves values empty, reloadChart does nothing and
     * the cleared chart stays as it is.
     */
    public void deleteValue(ChartValue chartValue) {
        if (chartValue != null) {
            if (adapter.getCount() <= 0) {
                showEmptyView();
            } else {
                removeValue(chartValue);
                reloadChart();
            }
        }
    }

    public final void showEmptyView() {
        // Removes every child, chartContainer included, so the inflated empty layout becomes the
        // only content. The callback, when present, then receives true.
        removeAllViews();
        FrameLayout emptyLayout = (FrameLayout) ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_empty_screen, this, false);
        EmptyStateHelper.showEmptyState(emptyLayout, EmptyStateHelper.EmptyStateType.HEALTH_CHARTS);
        GravityLayoutHelper.addGravityChild(this, emptyLayout);
        BooleanCallback healthParameterView = callback;
        if (healthParameterView != null) {
            healthParameterView.onValueChanged(true);
        }
    }

    public final void showValues(Map<Long, ChartValue> map) {
        if (map == null || map.isEmpty()) {
            showEmptyView();
        } else {
            // The chart is filled first and the list second; both read the same map.
            applyValues(map);
            adapter.setValuesAndRefresh(map);
        }
    }

    /**
     * Expects data sets to be in LineData already, because the value formatter is applied to the
     * sets present at this call. The visible x-range is fixed at exactly 4 units (both max and min
     * are 4), so with one reading per unit about four readings fit on screen and the rest are
     * reached by dragging.
     */
    public final void setupChart() {
        if (chart != null) {
            xAxisFormatter = new IndexedLabelFormatter(chart);
            xAxisFormatter.setEntries(values);
            chart.getXAxis().setValueFormatter(xAxisFormatter);
            chart.setVisibleXRangeMaximum(4.0f);
            chart.setVisibleXRangeMinimum(4.0f);
            ((LineData) chart.getData()).setValueFormatter(dataFormatter);
            chart.getAxisRight().setValueFormatter(axisFormatter);
            chart.getAxisLeft().setValueFormatter(axisFormatter);
        }
    }

    /**
     * Requests one x label per reading; for example, 7 readings ask for 7 labels.
     */
    public final void updateXAxisRange() {
        if (values != null && !values.isEmpty()) {
            XAxis xAxis = chart.getXAxis();
            int itemCount = values.size();
            xAxis.setLabelCount(itemCount);
        }
    }

    /**
     * getContext() is cast to Activity, so this view must be created with an Activity context. The
     * isShowing and isFinishing checks make the call a no-op when nothing is showing or the
     * activity is closing.
     */
    @Override
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing() &&
                getContext() != null && !((Activity) getContext()).isFinishing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        if (loadingDialog != null && !loadingDialog.isShowing() &&
                getContext() != null && !((Activity) getContext()).isFinishing()) {
            loadingDialog.show();
        }
    }

    /**
     * The int cast truncates toward zero: 120.9 becomes "120" and -0.7 becomes "0". The axis is
     * ignored.
     */
    public static String formatAxisLabel(float value, AxisBase axis) {
        return String.valueOf((int) value);
    }

    /**
     * Applies the same truncation to the numbers drawn at each point. The entry, index and
     * viewport are ignored.
     */
    public static String formatValueLabel(float value, Entry entry, int index, ViewPortHandler viewPortHandler) {
        return String.valueOf((int) value);
    }

    /**
     * Appends the diastolic line. Its entries leave out readings whose diastolic is -1. After
     * adding the set, the data and the chart are notified and the chart is redrawn.
     */
    public final void addDiastolicDataSet(Map<Long, ChartValue> data) {
        if (data == null || data.isEmpty()) return;

        ArrayList<Entry> diastolicEntries = createDiastolicEntries(data, 3);
        this.diastolicEntries.clear();
        this.diastolicEntries.addAll(diastolicEntries);

        String label = getResources().getString(R.string.healthparam_bp_Diastolic_previewname);
        int color = getResources().getColor(R.color.diastolic_line_color);
        addLineDataSet(1, this.diastolicEntries, label, color, false, true);

        LineData lineData = (LineData) chart.getData();
        lineData.notifyDataChanged();
        chart.notifyDataSetChanged();
        chart.invalidate();
    }

    /**
     * Builds a header row holding the localized HISTORY title and an edit button, and appends it
     * to linearLayout. Clicks on the button reach onClick, which flips delete mode.
     */
    public final void addHistoryHeader(LinearLayout linearLayout) {
        final LinearLayout textRow = new LinearLayout(getContext());
        textRow.setBackground(new RoundedBackgroundDrawable(Color.WHITE, ColorConstants2.BACKGROUND_COLOR,
                false, false, false, true));
        ViewStyles.setPaddingDp(textRow, 13, 0, 0, 0);

        // HISTORY text view
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER_VERTICAL);

        ViewStyles.applyTextStyle(textView, Color.argb(255, 63, 180, 183),
                18, FontManager.getInstance().getTypeface(getContext(), "fonts/JioType-Medium.ttf"));
        textView.setText(LocalizedStrings.getInstance().getString("HISTORY"));

        textView.setOnClickListener(view -> onHistoryClick(view));
        LayoutUtils2.addChildView(textRow, textView, 0, -1001, 1);

        // creates new edit button
        editButton = new ImageView(getContext());
        editButton.setImageResource(R.drawable.health_chart_edit_value_icon);
        editButton.setBackgroundResource(R.drawable.dialog_button_selector);
        editButton.setOnClickListener(this);
        ViewStyles.setPaddingAll(editButton, 12);

        LayoutUtils2.addChildView(textRow, editButton, 40, 40, 0);
        LayoutUtils2.addChildView(linearLayout, textRow, -1001, -999, 0);
    }

    public static void onHistoryClick(View view) {
    }

    /**
     * Systolic is added before diastolic, so the systolic set comes first in LineData.
     */
    public final void addBloodPressureDataSets(Map<Long, ChartValue> data) {
        if (data == null || data.isEmpty()) return;

        addSystolicDataSet(data);
        addDiastolicDataSet(data);
    }

    public final void addSystolicDataSet(Map<Long, ChartValue> data) {
        if (data == null || data.isEmpty()) return;

        ArrayList<Entry> systolicEntries = createSystolicEntries(data, 2);
        this.systolicEntries.clear();
        this.systolicEntries.addAll(systolicEntries);

        String label = getResources().getString(R.string.healthparam_bp_systolic_previewname);
        int color = getResources().getColor(R.color.systolic_line_color);
        addLineDataSet(0, this.systolicEntries, label, color, false, true);

        LineData lineData = (LineData) chart.getData();
        lineData.notifyDataChanged();
        chart.notifyDataSetChanged();
        chart.invalidate();
    }

    /**
     * Each call appends a new set; this method removes none of the sets already in LineData. An
     * empty entry list is skipped, so a line whose every value is -1 is not drawn at all.
     */
    public final void addLineDataSet(int dataType, ArrayList<Entry> entries, String label, int color, boolean isDotted, boolean visible) {
        if (entries == null || entries.isEmpty()) return;

        LineDataSet dataSet = createLineDataSet(entries, label, color, isDotted);
        LineData lineData = (LineData) chart.getData();
        lineData.addDataSet(dataSet);
    }

    /**
     * Data is requested only when the type is 2 or 3, and always with the arguments (2, 3). Any
     * other type leaves the view as built, and a null parameterBo shows the empty view.
     */
    public final void loadValues() {
        ChartEntry parameterBo = this.parameterBo;
        if (parameterBo != null) {
            int type = parameterBo.getType();
            if (type == 3 || type == 2) {
                presenter.requestValues(2, 3);
            }
        } else {
            showEmptyView();
        }
    }

    @Override
    public void onDataChanged(int[] dataIndices, ChartValue updatedValue) {
        if (selectedItemView != null) {
            selectedItemView.deleteValue(dataIndices, updatedValue);
        }
    }

    /**
     * The data sets are added first, because updateXAxisRange and setupChart work on a chart that
     * already holds them.
     */
    public final void applyValues(Map<Long, ChartValue> data) {
        if (data != null && !data.isEmpty()) {
            addBloodPressureDataSets(data);
            updateXAxisRange();
            setupChart();
        }
    }

    @Override
    public void onClick(View view) {
        // The edit button is the only view that registers this listener; each click flips delete
        // mode.
        setDeletableState(!deletable);
    }

    /**
     * Reverses the map's iteration order and uses each reading's position in the reversed list as
     * its x value. A reading whose diastolic is -1 is left out but still takes up its position.
     * For example, with map order A, B, C and B's diastolic at -1, the entries are C at x=0 and A
     * at x=2. Each Entry carries its ChartValue as data.
     */
    public final ArrayList<Entry> createDiastolicEntries(Map<Long, ChartValue> data, int dataType) {
        ArrayList<ChartValue> chartValues = new ArrayList<>(data.values());
        Collections.reverse(chartValues);

        ArrayList<Entry> entries = new ArrayList<>();
        for (int i = 0; i < chartValues.size(); i++) {
            ChartValue value = chartValues.get(i);
            if (value.getDiastolic() != -1) {
                Entry entry = new Entry(i, value.getDiastolic());
                entry.setData(value);
                entries.add(entry);
            }
        }
        return entries;
    }

    /**
     * Plots against the left axis. When isDashed is true, the line is drawn as 10-unit dashes with
     * 10-unit gaps, starting at phase 0.
     */
    public final LineDataSet createLineDataSet(ArrayList<Entry> entries, String label, int color, boolean isDashed) {
        LineDataSet dataSet = new LineDataSet(entries, label);
        dataSet.setColor(color);
        dataSet.setLineWidth(1.0f);
        dataSet.setCircleColor(color);
        dataSet.setCircleHoleColor(getResources().getColor(R.color.white));
        dataSet.setCircleRadius(2.5f);
        dataSet.setCircleHoleRadius(4.0f);
        dataSet.setValueTextSize(10.0f);
        dataSet.setValueTextColor(color);
        dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        dataSet.setDrawValues(true);
        dataSet.setHighLightColor(getResources().getColor(R.color.chart_highlighter_color));

        if (isDashed) {
            dataSet.enableDashedLine(10.0f, 10.0f, 0.0f);
        }

        dataSet.setDrawCircles(false);
        dataSet.setHighlightLineWidth(1.0f);
        return dataSet;
    }

    /**
     * Uses the same reversed-position x mapping as createDiastolicEntries but filters on systolic
     * -1, so both lines put any given reading at the same x.
     */
    public final ArrayList<Entry> createSystolicEntries(Map<Long, ChartValue> data, int dataType) {
        ArrayList<ChartValue> chartValues = new ArrayList<>(data.values());
        Collections.reverse(chartValues);

        ArrayList<Entry> entries = new ArrayList<>();
        for (int i = 0; i < chartValues.size(); i++) {
            ChartValue value = chartValues.get(i);
            if (value.getSystolic() != -1) {
                Entry entry = new Entry(i, value.getSystolic());
                entry.setData(value);
                entries.add(entry);
            }
        }
        return entries;
    }

    /**
     * Entering delete mode shows the done icon with padding 10 and reports false to the callback.
     * Leaving it shows the edit icon with padding 12 and reports true. The adapter refresh re-runs
     * getView, so every visible row's delete control follows the new flag.
     */
    public void setDeletableState(boolean deletable) {
        this.deletable = deletable;
        if (deletable) {
            ViewStyles.setPaddingAll(editButton, 10);
            editButton.setImageResource(R.drawable.health_chart_done_editing_values_icon);
            callback.onValueChanged(false);
        } else {
            ViewStyles.setPaddingAll(editButton, 12);
            editButton.setImageResource(R.drawable.health_chart_edit_value_icon);
            callback.onValueChanged(true);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setHealthChartValues(Map<Long, ChartValue> map) {
        // updateValues reaches setupChart, which sets the visible maximum to 4. The line below
        // then widens that maximum to the LineData entry count, which counts both lines: 3
        // readings with both values give 6. The minimum of 4 stays.
        updateValues(map);
        if (chart != null && chart.getData() != null) {
            chart.setVisibleXRangeMaximum(((LineData) chart.getData()).getEntryCount());
        }
    }

    /**
     * setUpViews must finish before loadValues, because the results path uses the chart and
     * adapter built there.
     */
    public void init() {
        setBackgroundColor(ColorConstants2.BACKGROUND_COLOR);
        ViewStyles.setPaddingDp(this, 0, 5, 0, 5);
        loadingDialog = new LoadingDialog(getContext());
        setUpViews();
        loadValues();
    }

    /**
     * Runs before any data exists. An x granularity of 1 keeps labels on whole indexes, matching
     * the integer x values from the create*Entries methods. A space of 0.5 on each side pads half
     * a slot at both ends.
     */
    public final void setupAxes() {
        xAxisFormatter = new IndexedLabelFormatter(chart);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setValueFormatter(xAxisFormatter);
        xAxis.setGranularity(1.0f);
        xAxis.setSpaceMin(0.5f);
        xAxis.setSpaceMax(0.5f);
        xAxis.setTypeface(FontManager.getInstance().getTypeface(getContext(), "fonts/JioType-Medium.ttf"));
        xAxis.setTextSize(7.0f);
        xAxis.setTextColor(getResources().getColor(R.color.xaxis_value_color));
        xAxis.setGridColor(getResources().getColor(R.color.grid_line_color));
        xAxis.setAxisLineColor(getResources().getColor(R.color.axis_line_color));

        YAxis axisLeft = chart.getAxisLeft();
        axisLeft.setDrawAxisLine(true);
        axisLeft.setAxisLineColor(getResources().getColor(R.color.axis_line_color));
        axisLeft.setTextColor(getResources().getColor(R.color.yaxis_value_color));
        // This size is overwritten by setTextSize(9.0f) a few lines later, so 9 is the size that
        // applies; the right axis follows the same pattern.
        axisLeft.setTextSize(0.5f);
        axisLeft.setGridColor(getResources().getColor(R.color.grid_line_color));
        axisLeft.setTypeface(FontManager.getInstance().getTypeface(getContext(), "fonts/JioType-Medium.ttf"));
        axisLeft.setTextSize(9.0f);
        axisLeft.setGranularityEnabled(true);

        YAxis axisRight = chart.getAxisRight();
        axisRight.setDrawAxisLine(true);
        axisRight.setTextColor(getResources().getColor(R.color.yaxis_value_color));
        axisRight.setTextSize(0.5f);
        axisRight.setGridColor(getResources().getColor(R.color.grid_line_color));
        axisRight.setAxisLineColor(getResources().getColor(R.color.axis_line_color));
        axisRight.setTypeface(FontManager.getInstance().getTypeface(getContext(), "fonts/JioType-Medium.ttf"));
        axisRight.setTextSize(9.0f);
        axisRight.setGranularityEnabled(true);

        chart.setXAxisRenderer(new ChartXAxisRenderer(chart.getViewPortHandler(), chart.getXAxis(),
                chart.getTransformer(YAxis.AxisDependency.LEFT)));
        chart.getAxisRight().setEnabled(true);
        chart.getAxisLeft().setDrawGridLines(false);
        chart.getLegend().setWordWrapEnabled(true);
        chart.setHighlightPerDragEnabled(true);
        chart.setGridBackgroundColor(getResources().getColor(R.color.grid_line_color));
        // Zoom is turned off in every form, so the visible range set in setupChart is the one the
        // user sees.
        chart.setPinchZoom(false);
        chart.setScaleEnabled(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setExtraBottomOffset(10.0f);
        chart.getDescription().setEnabled(false);

        Legend legend = chart.getLegend();
        legend.setFormSize(15.0f);
        legend.setForm(Legend.LegendForm.LINE);
        legend.setTypeface(FontManager.getInstance().getTypeface(getContext(), "fonts/JioType-Light.ttf"));
        legend.setTextColor(getResources().getColor(R.color.legend_title_color));
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setTextSize(9.0f);

        ChartMarkerView markerView = new ChartMarkerView(getContext(), R.layout.custom_marker_view_layout);
        chart.setExtraBottomOffset(10.0f);
        chart.setMarker(markerView);
        chart.invalidate();
    }

    /**
     * Builds the rounded history card (header row, then the list) under the chart card in
     * chartContainer, and adds the container to this view.
     */
    public final void setUpList() {
        LinearLayout container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.all_rounded_corner));
        ViewStyles.setPaddingAll(container, 5);
        addHistoryHeader(container);
        // Inflated with a null parent, so the XML root's layout attributes are not applied; the
        // next line sets the layout params explicitly.
        ListView listView = (ListView) LayoutInflater.from(getContext()).inflate(R.layout.view_chart_list, null, false);
        listView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
        LayoutUtils2.addChildView(container, listView, -1001, -1001, 0);
        LayoutUtils2.addChildView(chartContainer, container, -1001, 0, 1);
        GravityLayoutHelper.addGravityChild(this, chartContainer);

        // blank footer so the last row is not covered by the floating button
        View footer = new View(getContext());
        footer.setBackgroundColor(getResources().getColor(R.color.white));
        footer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.fab_icon_size)));
        // The footer is added before setAdapter, as older Android releases require.
        listView.addFooterView(footer);
        // Built from values, which is still the empty map during construction; rows arrive later
        // through setValuesAndRefresh.
        adapter = new ValueAdapter(values);
        listView.setAdapter(adapter);
    }

    /**
     * Adds a right-aligned caption under the chart only when parameterBo is non-null and
     * StringUtils.hasText accepts its unit. The unit is substituted into the localized
     * ALL_VALUES_IN template.
     */
    public final void addUnitLabel() {
        ChartEntry parameterBo = this.parameterBo;
        if (parameterBo != null) {
            String unit = parameterBo.getUnit();
            if (StringUtils.hasText(unit)) {
                TextView textView = new TextView(getContext());
                textView.setText(String.format(LocalizedStrings.getInstance().getString("ALL_VALUES_IN"), unit));
                textView.setGravity(Gravity.END);
                textView.setTextSize(7.0f);
                textView.setTextColor(getResources().getColor(R.color.unit_color));
                LayoutUtils.setMargins(textView, 8, 8, 4, 0);
                LayoutUtils.addChild(chartLayout, textView, LayoutUtils.MATCH, 22);
            }
        }
    }

    /**
     * The chart receives an empty LineData first, so later casts of getData() to LineData succeed.
     * setUpList creates editButton and the adapter, which setDeletableState then uses. setupAxes
     * runs last.
     */
    public final void setUpViews() {
        LineData lineData = new LineData();
        chartContainer = new LinearLayout(getContext());
        chartContainer.setOrientation(LinearLayout.VERTICAL);
        chartLayout = new RelativeLayout(getContext());
        chartLayout.setBackgroundResource(R.drawable.all_rounded_corner);
        ViewStyles.setPaddingAll(chartLayout, 5);
        chart = new LineChart(getContext());
        chart.setData(lineData);
        LayoutUtils.setMargins(chart, 0, 10, 0, 0);
        LayoutUtils.addChild(chartLayout, chart, LayoutUtils.MATCH, 230);
        LayoutUtils2.addChildView(chartContainer, chartLayout, -1001, -999, 0);
        setUpList();
        setDeletableState(deletable);
        addUnitLabel();
        setupAxes();
    }

    @Override
    public boolean isConnected() {
        return AppUtils2.isNetworkConnected(getContext());
    }

    @Override
    public void showToast(String message) {
        AppUtils2.showShortToast(getContext(), message);
    }

    @Override
    public Context getActivityContext() {
        return getContext();
    }

    @Override
    public void onDataCleared() {
    }

    public ChartEntry getHealthParameterBo() {
        return parameterBo;
    }

    public void setHealthChartValues(HealthChartData data) {
    }

    @Override
    public void setState(boolean b) {

    }

    public final void initPresenter() {
        presenter = new HealthDataPresenter(this);
    }

    /**
     * Lists readings in the map's iteration order, which is the reverse of the chart's x order:
     * the first row is the reading plotted at x = size - 1.
     */
    public class ValueAdapter extends BaseAdapter {
        public List<ChartValue> items = null;

        public ValueAdapter(Map<Long, ChartValue> map) {
            items = new ArrayList<>(map.values());
        }

        /**
         * Keeps the same list object, clearing and refilling it. A null map leaves the items
         * unchanged.
         */
        public void replaceValues(Map<Long, ChartValue> map) {
            List<ChartValue> items = this.items;
            if (items != null && map != null) {
                items.clear();
                this.items.addAll(map.values());
            }
        }

        /**
         * List.remove drops only the first element equal to chartValue.
         */
        public void removeItem(ChartValue chartValue) {
            if (chartValue != null) {
                List<ChartValue> items = this.items;
                if (items != null && !items.isEmpty()) {
                    this.items.remove(chartValue);
                }
            }
        }

        public void setValuesAndRefresh(Map<Long, ChartValue> map) {
            replaceValues(map);
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            if (convertView == null) {
                ChartValueRow newRow = new ChartValueRow(HealthChartView.this.getContext(), HealthChartView.this);
                view = newRow;
                selectedItemView = newRow;
            } else {
                view = convertView;
            }
            ChartValue value = items.get(position);
            ChartValueRow row = (ChartValueRow) view;
            row.setParameter(value);
            row.setValue(value.getSystolic(), value.getDiastolic(), value.getDate(), parameterBo.getUnit());
            row.setDeleteVisible(deletable);
            // alternate row backgrounds
            if (position % 2 == 1) {
                view.setBackground(new RoundedBackgroundDrawable(-1, Color.argb(0, 240, 240, 240), false, false, false, true));
            } else {
                view.setBackground(new RoundedBackgroundDrawable(Color.parseColor("#fffafafa"), 0, false, false, false, true));
            }
            row.setCounterVisible(value.getFlag() == 1);
            return view;
        }

        @Override
        public ChartValue getItem(int position) {
            return items.get(position);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }
}
