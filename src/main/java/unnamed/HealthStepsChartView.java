/*
 * Shows a user's step records as a line chart above a history list that has an edit toggle, and
 * keeps the two in step. Construction styles the view, builds the chart card and list panel, then
 * reads entries from the repository on a worker thread and posts them to the UI thread. Each
 * record map is ordered with HealthParameterUtils.toSortedMap, turned into points at consecutive x
 * indices in one data set, and also handed to the list adapter. The edit toggle flips the
 * deletable flag that each row reads when drawn. Removing a record checks availability on an
 * RxJava io thread, reloads the entries, and redraws both views on the UI thread.
 */
package unnamed;

import com.github.mikephil.chartinghh.renderer.XAxisRenderer;
import com.github.mikephil.chartinghh.components.YAxis;
import com.github.mikephil.chartinghh.components.XAxis;
import com.github.mikephil.chartinghh.data.LineDataSet;
import com.github.mikephil.chartinghh.data.LineData;
import com.github.mikephil.chartinghh.components.Legend;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import androidx.core.content.ContextCompat;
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
import com.hh.healthhub.new_activity.activities.HealthParameterDetailsActivity;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import com.github.mikephil.chartinghh.formatter.IAxisValueFormatter;
import com.github.mikephil.chartinghh.formatter.IValueFormatter;

/**
 * Providing a view for Health steps recording displaying graphical snapshot of the pattern
 */
public class HealthStepsChartView extends FrameLayout implements View.OnClickListener {

    /**
     * Host activity, used for resources, for runOnUiThread, and for the analytics values; the code
     * never checks it for null.
     */
    public final Activity activity;
    public LineChart chart;
    /**
     * Created in init before the views and the load, so showProgress and hideProgress find it set.
     */
    public LoadingDialog progressDialog;
    /**
     * Created by setupListView; setDeletableState and the data paths call it without a null check,
     * so it must exist before they run.
     */
    public StepsListAdapter listAdapter;
    /**
     * When null, loadStepsAsync goes straight to the empty state and addUnitLabel adds no unit
     * line.
     */
    public final ChartEntry healthParameterBo;
    /**
     * Receives true when edit mode is off or the empty state shows, and false while rows are in
     * delete mode. setDeletableState calls it without a null check, but showEmptyState checks
     * first.
     */
    public final BooleanCallback listener;
    public RelativeLayout chartLayout;
    public ImageView editButton;
    public LinearLayout containerLayout;
    /**
     * Replaced in configureChart and again each time setChartEntries runs, so it always holds the
     * list of the last data shown.
     */
    public DateAxisFormatter xAxisFormatter;
    /**
     * Rows read this in getView, so the adapter must be notified after it changes.
     */
    public boolean deletable = false;

    public final ChartRecordStore chartConfig = new DefaultChartRecordStore();

    public final ChartStyle chartStyle = new DefaultChartStyle();

    /**
     * Built from the two field instances above; field initializers run before the constructor
     * body, so init can load through it.
     */
    public final ChartDataSource repository = new ChartRecordRepository(chartConfig, chartStyle);

    /**
     * Holds the subscriptions started by fetchSteps so that disposeRequests can end them all at
     * once.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Truncates axis values to whole numbers, for example 1234.7 becomes "1234".
     */
    public final IAxisValueFormatter yAxisFormatter =
            (value, axis) -> String.valueOf((int) value);

    /**
     * Point labels are truncated the same way, so a 980.6 step value shows as "980".
     */
    public final IValueFormatter valueFormatter =
            (value, entry, dataSetIndex, handler) -> String.valueOf((int) value);

    /**
     * Constructor
     *
     * @param context        The context
     * @param callback       Callback instance for edit button state change
     * @param entryBo        bo representing health parameter to be plotted
     * @param healthActivity The activity instance for context
     */
    public HealthStepsChartView(Context context,
                                final BooleanCallback callback,
                                final ChartEntry entryBo, HealthParameterDetailsActivity healthActivity) {
        super(context);
        listener = callback;
        healthParameterBo = entryBo;
        activity = healthActivity;
        // The load thread starts here, so it begins as soon as the view is constructed.
        init();
    }

    /**
     * Initialize UI and start data population
     */
    public void init() {
        setBackgroundColor(ColorConstants2.BACKGROUND_COLOR);
        ViewStyles.setPaddingDp(this, 0, 5, 0, 5);
        progressDialog = new LoadingDialog(getContext());
        // Views must exist before loading, because the UI-thread update writes to chart and
        // listAdapter.
        initViews();
        loadStepsAsync();
    }

    /**
     * Switch the history list between normal and delete mode
     */
    public void setDeletableState(final boolean deletable) {
        // True switches to the done icon with padding 10 and tells the listener false; false
        // restores the edit icon with padding 12 and tells it true. notifyDataSetChanged rebinds
        // the visible rows so their delete controls follow the new flag.
        this.deletable = deletable;
        if (deletable) {
            ViewStyles.setPaddingAll(editButton, 10);
            editButton.setImageResource(R.drawable.health_chart_done_editing_values_icon);
            listener.onValueChanged(false);
        } else {
            ViewStyles.setPaddingAll(editButton, 12);
            editButton.setImageResource(R.drawable.health_chart_edit_value_icon);
            listener.onValueChanged(true);
        }
        listAdapter.notifyDataSetChanged();
    }

    /**
     * The map must not be null, since showChartOrEmpty calls size() on it directly.
     */
    public void setHealthChartValues(Map<Long, HealthParamData> healthParamDataMap) {
        showChartOrEmpty(healthParamDataMap);
        if (chart != null && chart.getData() != null) {
            // Runs after setChartEntries has fixed the visible range at 4, so the maximum becomes
            // the data's entry count; with 7 entries up to 7 x units can be on screen.
            chart.setVisibleXRangeMaximum(asLineData(chart.getData()).getEntryCount());
        }
    }

    /**
     * The cast holds because initViews gives the chart a LineData before any caller reaches this.
     */
    private LineData asLineData(final Object data) {
        return (LineData) data;
    }

    /**
     * Called on the UI thread from loadStepsData.
     */
    private void updateChart(final Map<Long, HealthParamData> values) {
        setHealthChartValues(values);
    }

    private boolean isDeletable(final HealthStepsChartView view) {
        return view.deletable;
    }

    /**
     * Despite the sorting name it leads to, order follows the map's own iteration order and null
     * values are dropped.
     */
    private List toList(final HealthStepsChartView healthStepsChartView,
                        final Map<Long, HealthParamData> healthParamDataMap) {
        return healthStepsChartView.toSortedList(healthParamDataMap);
    }

    /**
     * Used both as the analytics value in trackValueDeleted and as the panel name in
     * trackPanelView.
     */
    private String getSystemName() {
        return activity.getResources().getString(R.string.healthparam_steps_name_sys_label);
    }

    /**
     * One x label per record, for example 5 records give a label count of 5.
     */
    public final void setLabelCount(final int size) {
        chart.getXAxis().setLabelCount(size);
    }

    /**
     * A null or empty list adds nothing. Each call appends a data set to the chart's existing
     * LineData. The fourth argument reaches createLineDataSet as its dashed flag, so true draws a
     * dashed line.
     */
    public final void addLineDataSet(final int axis, final List<Entry> entries,
                                     final String label, final int resource,
                                     final boolean isHighlightAllowed,
                                     final boolean isHighlighted) {
        if (entries != null && !entries.isEmpty()) {
            final LineDataSet dataSet = createLineDataSet(entries, label, resource, isHighlightAllowed);
            LineData lineData = (LineData) chart.getData();
            lineData.addDataSet(dataSet);
        }
    }

    public final void showMapEntries(final Map<Long, HealthParamData> healthParamDataMap) {
        if (healthParamDataMap != null && !healthParamDataMap.isEmpty()) {
            // showMapEntries and showEntries both pass only a non-empty map on to setStepsDataSet.
            showEntries(healthParamDataMap);
        }
    }

    public final void showEntries(final Map<Long, HealthParamData> healthParamDataMap) {
        if (healthParamDataMap != null && !healthParamDataMap.isEmpty()) {
            setStepsDataSet(healthParamDataMap);
        }
    }

    /**
     * The formatter's list comes from toSortedList applied to the sorted map, matching the x
     * indices of the points built in setStepsDataSet.
     */
    public final void setChartEntries(final List<HealthParamData> values) {
        // Skipped when the chart is null. The visible x range is pinned to exactly 4 units, and
        // the formatters are applied to the point labels and to both y axes.
        if (chart != null) {
            xAxisFormatter = new DateAxisFormatter(chart);
            xAxisFormatter.setEntries(values);
            chart.getXAxis().setValueFormatter(xAxisFormatter);
            chart.setVisibleXRangeMaximum(4f);
            chart.setVisibleXRangeMinimum(4f);
            asLineData(chart.getData()).setValueFormatter(valueFormatter);
            chart.getAxisRight().setValueFormatter(yAxisFormatter);
            chart.getAxisLeft().setValueFormatter(yAxisFormatter);
        }
    }

    public final void showChartEntries(final Map<Long, HealthParamData> healthParamDataMap) {
        if (healthParamDataMap != null && !healthParamDataMap.isEmpty()) {
            // Points are plotted first, so the value formatter set later in setChartEntries
            // reaches the data set just added.
            showMapEntries(healthParamDataMap);
            setLabelCount(healthParamDataMap.size());
            setChartEntries(toSortedList(HealthParameterUtils.toSortedMap(healthParamDataMap)));
        }
    }

    public final void showChartOrEmpty(final Map<Long, HealthParamData> healthParamDataMap) {
        // A non-empty map is drawn as a chart; an empty one shows the empty state.
        if (healthParamDataMap.size() > 0) {
            showChartData(healthParamDataMap);
        } else {
            showEmptyState();
        }
    }

    public final void showEmptyState() {
        // Removes every child, including the chart and list container built in initViews.
        removeAllViews();
        // Inflated with this as parent only for layout parameters (attach is false), then added by
        // GravityLayoutHelper.
        FrameLayout layout = (FrameLayout) ((LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.view_empty_screen, this, false);
        EmptyStateHelper.showEmptyState(layout,
                EmptyStateHelper.EmptyStateType.HEALTH_CHARTS);
        GravityLayoutHelper.addWithGravity(this, layout);
        if (listener != null) {
            listener.onValueChanged(true);
        }
    }

    public final void showChartData(final Map<Long, HealthParamData> healthParamDataMap) {
        if (healthParamDataMap != null && !healthParamDataMap.isEmpty()) {
            // The chart gets the map first, then the adapter gets the same map for the history
            // rows.
            showChartEntries(healthParamDataMap);
            listAdapter.setData(healthParamDataMap);
        } else {
            showEmptyState();
        }
    }

    public final void configureChart() {
        // Created before any data exists; setChartEntries swaps in a new one once records are
        // known.
        xAxisFormatter = new DateAxisFormatter(chart);

        XAxis x = chart.getXAxis();
        x.setPosition(XAxis.XAxisPosition.BOTTOM);
        x.setDrawAxisLine(true);
        x.setDrawGridLines(false);
        x.setValueFormatter(xAxisFormatter);
        // Granularity 1 keeps labels on whole indices, matching the integer x values given to
        // points in setStepsDataSet.
        x.setGranularity(1f);
        // Half a unit of space on each side keeps the first and last points off the chart edges.
        x.setSpaceMin(0.5f);
        x.setSpaceMax(0.5f);
        // The typeface is loaded from the app's assets on every call.
        x.setTypeface(FontManager.getInstance().loadTypeface(getContext(), "fonts/AppFont-Medium.ttf"));
        x.setTextSize(7f);
        x.setTextColor(getResources().getColor(R.color.xaxis_value_color));
        x.setGridColor(getResources().getColor(R.color.grid_line_color));
        x.setAxisLineColor(getResources().getColor(R.color.axis_line_color));

        //Y-Left Axis
        YAxis yLeft = chart.getAxisLeft();
        yLeft.setDrawAxisLine(true);
        yLeft.setAxisLineColor(getResources().getColor(R.color.axis_line_color));
        yLeft.setTextColor(getResources().getColor(R.color.yaxis_value_color));
        // Overwritten by the 9f size set three lines below, which is the size that takes effect.
        yLeft.setTextSize(.5f);
        yLeft.setGridColor(getResources().getColor(R.color.grid_line_color));
        yLeft.setTypeface(FontManager.getInstance().loadTypeface(getContext(), "fonts/AppFont-Medium.ttf"));
        yLeft.setTextSize(9f);
        yLeft.setGranularityEnabled(true);

        //Y-Right Axis
        YAxis yRight = chart.getAxisRight();
        yRight.setDrawAxisLine(true);

        yRight.setTextColor(getResources().getColor(R.color.yaxis_value_color));
        // As on the left axis, the later 9f size replaces this one.
        yRight.setTextSize(.5f);
        yRight.setGridColor(getResources().getColor(R.color.grid_line_color));
        yRight.setAxisLineColor(getResources().getColor(R.color.axis_line_color));
        yRight.setTypeface(FontManager.getInstance().loadTypeface(getContext(), "fonts/AppFont-Medium.ttf"));
        yRight.setTextSize(9f);
        yRight.setGranularityEnabled(true);

        // The renderer uses the left-axis transformer, matching the LEFT dependency that
        // createLineDataSet gives each data set.
        chart.setXAxisRenderer(new XAxisRenderer(chart.getViewPortHandler(),
                chart.getXAxis(), chart.getTransformer(YAxis.AxisDependency.LEFT)));

        chart.getAxisRight().setEnabled(true);
        // Only the left axis has its grid lines turned off; the right axis keeps its default.
        chart.getAxisLeft().setDrawGridLines(false);
        chart.getLegend().setWordWrapEnabled(true);

        chart.setHighlightPerDragEnabled(true);
        chart.setGridBackgroundColor(getResources().getColor(R.color.grid_line_color));
        // Zoom gestures are all off, but dragging still moves the highlight, which shows the
        // marker view set below.
        chart.setPinchZoom(false);
        chart.setScaleEnabled(false);
        chart.setDoubleTapToZoomEnabled(false);

        chart.setExtraBottomOffset(10f);

        chart.getDescription().setEnabled(false);

        //Gaining access to the chart legend
        Legend mLegend = chart.getLegend();
        //Customizing the legend style and position
        mLegend.setFormSize(15f);
        mLegend.setForm(Legend.LegendForm.LINE);
        mLegend.setTypeface(FontManager.getInstance().loadTypeface(getContext(), "fonts/AppFont-Light.ttf"));
        mLegend.setTextColor(getResources().getColor(R.color.legend_title_color));
        mLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        mLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        mLegend.setTextSize(9f);

        //Created the custom marker View
        final ChartMarkerView markerView = new ChartMarkerView(getContext(), R.layout.custom_marker_view_layout);
        chart.setExtraBottomOffset(10);
        chart.setMarker(markerView);
        chart.invalidate();
    }

    public final void addUnitLabel() {
        // The line is added only when a parameter is present and its unit has text.
        if (healthParameterBo != null) {
            String units = healthParameterBo.getUnit();
            if (StringUtils.hasText(units)) {
                TextView unitLabel = new TextView(getContext());
                // The unit fills the format slot of the localized "ALL_VALUES_IN" string.
                unitLabel.setText(String.format(LocalizedStrings.getInstance().get("ALL_VALUES_IN"), units));
                unitLabel.setGravity(Gravity.END);
                unitLabel.setTextSize(7F);
                unitLabel.setTextColor(getResources().getColor(R.color.unit_color));
                LayoutUtils.setMargins(unitLabel,
                        8, 8, 4, 0);
                LayoutUtils.addChild(chartLayout, unitLabel,
                        -1001, 22);
            }
        }
    }

    public final void initViews() {
        // An empty LineData is attached at once so that later casts and addDataSet calls never
        // meet null data.
        LineData lineData = new LineData();
        containerLayout = new LinearLayout(getContext());
        containerLayout.setOrientation(LinearLayout.VERTICAL);
        chartLayout = new RelativeLayout(getContext());
        chartLayout.setBackgroundResource(R.drawable.all_rounded_corner);
        ViewStyles.setPaddingAll(chartLayout, 5);
        chart = new LineChart(getContext());
        chart.setData(lineData);
        LayoutUtils.setMargins(chart, 0, 10, 0, 0);
        LayoutUtils.addChild(chartLayout, chart,
                -1001, 230);
        // The chart card goes into the container first, and setupListView then adds the list panel
        // below it and attaches the container to this view.
        LayoutUtils2.addChild(containerLayout, chartLayout,
                -1001, -999, 0);
        // Must run before setDeletableState, because it creates editButton and listAdapter, which
        // that method uses.
        setupListView();
        setDeletableState(deletable);
        addUnitLabel();
        // Styling runs last, after the chart is in its layout.
        configureChart();

    }

    public final void setupListView() {
        // Container layout
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.all_rounded_corner));
        ViewStyles.setPaddingAll(layout, 5);
        // The header, holding the title and edit button, is added above the list.
        addHistoryHeader(layout);
        ListView listView = (ListView) LayoutInflater.from(getContext())
                .inflate(R.layout.view_chart_list, null, false);
        listView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.MATCH_PARENT));
        LayoutUtils2.addChild(layout, listView,
                -1001,
                -1001, 0);
        LayoutUtils2.addChild(containerLayout,
                layout, -1001,
                0, 1);
        GravityLayoutHelper.addWithGravity(this, containerLayout);
        // A blank white footer whose height is the fab_icon_size dimension is added after the last
        // row.
        View footer = new View(getContext());
        footer.setBackgroundColor(getResources().getColor(R.color.white));
        footer.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.fab_icon_size)));
        // The footer is added before setAdapter, which older platform versions require.
        listView.addFooterView(footer);
        listAdapter = new StepsListAdapter();
        listView.setAdapter(listAdapter);
    }

    /**
     * Builds a header row with the localized history title, stretched across the row, and a 40 by
     * 40 edit button.
     */
    public final void addHistoryHeader(final LinearLayout layout) {
        LinearLayout history = new LinearLayout(this.getContext());
        RoundedBackgroundDrawable background = new RoundedBackgroundDrawable(Color.WHITE,
                ColorConstants2.BACKGROUND_COLOR, false, false, false, true);
        history.setBackground(background);
        ViewStyles.setPaddingDp(history, 13, 0, 0, 0);
        TextView headerLabel = new TextView(getContext());
        headerLabel.setGravity(Gravity.CENTER_VERTICAL);
        ViewStyles.applyTextStyle(headerLabel,
                Color.argb(255, 63, 180, 183), 18, FontManager.getInstance()
                        .loadTypeface(getContext(), "fonts/AppFont-Medium.ttf"));
        headerLabel.setText(LocalizedStrings.getInstance().get("HISTORY"));

        LayoutUtils2.addChild(history, headerLabel, 0,
                -1001, 1);
        editButton = new ImageView(getContext());
        editButton.setImageResource(R.drawable.health_chart_edit_value_icon);
        editButton.setBackgroundResource(R.drawable.dialog_button_selector);
        // This view handles clicks, and onClick toggles delete mode.
        editButton.setOnClickListener(this);
        ViewStyles.setPaddingAll(editButton, 12);
        LayoutUtils2.addChild(history, editButton, 40, 40, 0);
        LayoutUtils2.addChild(layout, history,
                -1001, -999, 0);
    }

    public void showProgress() {
        // The context must be an Activity or the cast throws; the dialog is not shown while the
        // activity is finishing or when it is already showing.
        if (progressDialog != null &&
                !progressDialog.isShowing() && getContext() != null && !((Activity) getContext()).isFinishing()) {
            progressDialog.show();
        }
    }

    public void hideProgress() {
        // Dismisses only a showing dialog, and skips it while the activity is finishing.
        if (progressDialog != null &&
                progressDialog.isShowing() && getContext() != null && !((Activity) getContext()).isFinishing()) {
            progressDialog.dismiss();
        }
    }

    //==============================================================
    //===========                  CHART            ================
    //==============================================================

    public final void setStepsDataSet(final Map<Long, HealthParamData> sourceMap) {
        final List s = new ArrayList<>();
        if (sourceMap != null && !sourceMap.isEmpty()) {
            // The sorted order fixes each record's x position.
            final Map<Long, HealthParamData> sortedMap = HealthParameterUtils.toSortedMap(sourceMap);
            final Set<Long> keys = sortedMap.keySet();
            if (keys != null && !keys.isEmpty()) {
                // The index advances only for non-null values, so null values leave no gap on the x
                // axis. For sorted values [a, null, c], the points go to x 0 and x 1.
                int index = -1;
                for (Long t : keys) {
                    final HealthParamData vo = sortedMap.get(t);
                    if (vo != null) {
                        ++index;
                        // The value is plotted as a float, and the record is attached to the point
                        // as its data.
                        Entry labeledItem = new Entry(index, vo.getValue().floatValue());
                        labeledItem.setData(vo);
                        s.add(labeledItem);
                    }
                }
            }
        }
        // A data set is added only when at least one point was built, but refreshChart runs in
        // both cases.
        if (!s.isEmpty()) {
            addLineDataSet(0, s, getResources().getString(R.string.healthparam_steps_previewname),
                    getResources().getColor(R.color.systolic_line_color),
                    false, true);
        }
        refreshChart();
    }

    /**
     * Does no sorting itself: it keeps the map's iteration order and drops null values.
     * showChartEntries passes a sorted map, but the adapter's setData passes the map as received.
     */
    public final List<HealthParamData> toSortedList(final Map<Long, HealthParamData> sourceMap) {
        final List<HealthParamData> s = new ArrayList<>();
        if (sourceMap != null && !sourceMap.isEmpty()) {
            final Set<Long> keys = sourceMap.keySet();
            if (keys != null && !keys.isEmpty()) {
                for (Long t : keys) {
                    final HealthParamData vo = sourceMap.get(t);
                    if (vo != null) {
                        s.add(vo);
                    }
                }
            }
        }
        return s;
    }

    /**
     * @param entryData Set of steps Data
     * @param label     Label of the data set
     * @param color     Color of the line in chart
     */
    public final LineDataSet createLineDataSet(final List<Entry> entryData, final String label,
                                               final int color, final boolean isDashed) {
        // Every set is bound to the left axis and drawn as hollow circles, a white hole of radius
        // 2.5 inside a circle of radius 4.
        final LineDataSet data = new LineDataSet(entryData, label);
        data.setColor(color);
        data.setLineWidth(1.0F);
        data.setCircleColor(color);
        data.setCircleHoleColor(getResources().getColor(R.color.white));
        data.setCircleHoleRadius(2.5F);
        data.setCircleRadius(4.0F);
        data.setValueTextSize(10f);
        data.setValueTextColor(color);
        data.setAxisDependency(YAxis.AxisDependency.LEFT);
        data.setDrawValues(true);
        data.setHighLightColor(getResources().getColor(R.color.chart_highlighter_color));
        if (isDashed) {
            // Dashes are 10 units drawn and 10 skipped, starting at phase 0.
            data.enableDashedLine(10.0F, 10.0F, 0.0F);
        }
        data.setDrawHorizontalHighlightIndicator(false);
        data.setHighlightLineWidth(1.0F);
        return data;
    }

    public final void refreshChart() {
        ((LineData) chart.getData()).notifyDataChanged();
        chart.notifyDataSetChanged();
        chart.invalidate();
    }

    @Override
    public void onClick(final View view) {
        // Each click flips the current mode.
        setDeletableState(!deletable);
    }

    public final void trackValueDeleted(final HealthParamData v) {
        final HashMap<String, String> props = new HashMap<>();
        // The event records the panel name and the system name under the key held in
        // StringConstants2.constant24.
        props.put("Panel Name", activity.getResources().getString(R.string.healthparam_activities));
        props.put(StringConstants2.constant24, getSystemName());
        HealthHubAnalytics.getInstance().recordEvent("Chart Value Deleted", props);
    }

    public final void trackPanelView(final String panelName) {
        Analytics2.track(StringConstants2.decodedText129, panelName, 0L);
    }

    /**
     * adapter class for creating rows dynamically using data
     */
    public class StepsListAdapter extends BaseAdapter {

        /**
         * Rows shown by the list; setData and removeItem are the two ways it changes.
         */
        public final List<HealthParamData> items = new ArrayList<>();
        public Map<Long, HealthParamData> stepsMap;

        public void setData(final Map<Long, HealthParamData> stepsMap) {
            // The map reference is kept, but rows come only from items.
            this.stepsMap = stepsMap;
            final List<HealthParamData> validList = toList(HealthStepsChartView.this, stepsMap);
            replaceItems(validList);
        }

        public final void replaceItems(final List<HealthParamData> items) {
            // A null or empty list leaves the adapter empty, and observers are notified either
            // way.
            this.items.clear();
            if (items != null && !items.isEmpty()) {
                this.items.addAll(items);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public HealthParamData getItem(final int position) {
            // Position must be within items, or the list throws.
            return items.get(position);
        }

        public void removeItem(final HealthParamData vo) {
            if (vo != null && !items.isEmpty()) {
                // List.remove(Object) drops only the first equal element; listeners are notified
                // even when nothing was removed.
                items.remove(vo);
            }
            notifyDataSetChanged();
        }

        @Override
        public long getItemId(final int position) {
            return position;
        }

        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {
            // A recycled row is cast to ParamRowView, which holds because this adapter creates
            // only that row type.
            View row = convertView;
            if (row == null) {
                row = new ParamRowView(getContext(), HealthStepsChartView.this);
            }
            final HealthParamData entryData = items.get(position);
            ParamRowView v = (ParamRowView) row;
            // The value is shown as a truncated integer, for example 1234.9 shows as "1234".
            v.bind(entryData, entryData.getDate(), "" + entryData.getValue().intValue());
            // Rows read the flag at bind time, which is why setDeletableState must notify the
            // adapter.
            v.setDeleteVisible(isDeletable(HealthStepsChartView.this));
            // Odd and even positions get different backgrounds to stripe the list.
            if (position % 2 == 1) {
                RoundedBackgroundDrawable background = new RoundedBackgroundDrawable(Color.WHITE,
                        Color.argb(0, 240, 240, 240), false, false, false, true);
                row.setBackground(background);
            } else {
                RoundedBackgroundDrawable background = new RoundedBackgroundDrawable(Color.parseColor("#fffafafa"), 0, false, false,
                        false, true);
                row.setBackground(background);
            }
            return row;
        }
    }

    //=============================================================
    //===========           DATA POPULATION           =============
    //=============================================================

    public final void loadStepsAsync() {
        if (healthParameterBo != null) {
            // Uses a plain thread that is not part of disposables, so disposeRequests does not
            // stop it.
            new Thread(() -> HealthStepsChartView.this.loadStepsData()).start();
        } else {
            // Without a parameter there is nothing to load, so the empty state shows on the
            // calling thread.
            showEmptyState();
        }
    }

    /**
     * Runs on the worker thread; a null or empty result leaves the view unchanged, with no empty
     * state.
     */
    private void loadStepsData() {
        final Map<Long, HealthParamData> dataMap = getStepsEntries();
        if (dataMap != null && !dataMap.isEmpty()) {
            // Chart and list changes must happen on the UI thread, so the update is posted there.
            activity.runOnUiThread(() -> updateChart(dataMap));
        }
    }

    private Map<Long, HealthParamData> getStepsEntries() {
        try {
            return repository.getEntries();
        } catch (ParseException e) {
            // A ParseException is logged and turned into null, which callers treat as no data.
            Logger3.log(e.getMessage());
            return null;
        }
    }

    /**
     * @param id Entry to be removed from the chart
     */
    public void fetchSteps(final HealthParamData id) {
        if (id != null) {
            showProgress();
            try {
                // The record's ids are copied into an int array for the repository; a null element
                // fails on unboxing and is handled by the catch below.
                final List<Integer> idl = id.getIds();
                if (idl != null && !idl.isEmpty()) {
                    int count = idl.size();
                    int[] ids = new int[count];
                    for (int i = 0; i < count; i++) {
                        ids[i] = idl.get(i);
                    }
                    // Both subscribeOn and observeOn use the io scheduler, so showStepsOnUi runs
                    // off the UI thread and has to post back itself.
                    Disposable d = Observable.<Boolean>create(e -> checkStepsAvailable(ids, e)).
                            subscribeOn(Schedulers.io()).
                            observeOn(Schedulers.io()).
                            subscribe((Boolean res) -> showStepsOnUi(id, res));
                    disposables.add(d);
                } else {
                    // With no ids there is nothing to check, so the progress shown above is hidden
                    // again.
                    hideProgress();
                }
            } catch (Exception ex) {
                // Any failure while building the request hides the progress on the UI thread.
                activity.runOnUiThread(this::hideProgress);
            }
        }
    }

    /**
     * Any repository failure becomes false, so exactly one value is always emitted before
     * completion.
     */
    private void checkStepsAvailable(final int[] ids, final ObservableEmitter ee) throws Exception {
        boolean flag;
        try {
            flag = repository.isAvailable(ids);
        } catch (Exception ex) {
            flag = false;
            Logger3.log(ex.getMessage());
        }
        ee.onNext(flag);
        ee.onComplete();
    }

    private void showStepsOnUi(final HealthParamData id, final Boolean flag) throws Exception {
        // A false or null answer only hides the progress; the row and chart are left as they are.
        if (!Boolean.TRUE.equals(flag)) {
            activity.runOnUiThread(this::hideProgress);
            return;
        }
        // A positive answer reloads the entries while still on the io thread.
        final Map<Long, HealthParamData> healthParamDataMap = getStepsEntries();
        activity.runOnUiThread(() -> onStepsLoaded(id, healthParamDataMap));
    }

    private void onStepsLoaded(final HealthParamData id, final Map<Long, HealthParamData> healthParamDataMap) {
        // Order here: hide progress, send analytics, drop the row, clear the chart, then redraw
        // from the reloaded map.
        hideProgress();
        trackPanelView(getSystemName());
        trackValueDeleted(id);
        listAdapter.removeItem(id);
        // Clearing the chart data and recalculating bounds before redrawing leaves only the new
        // data set on the chart.
        chart.clearValues();
        chart.getLineData().calcMinMax();
        // When the reload is null or empty the chart stays cleared and no empty state is shown.
        if (healthParamDataMap != null && !healthParamDataMap.isEmpty()) {
            setHealthChartValues(healthParamDataMap);
        }
    }

    /**
     * Safe Close the API resources
     */
    public void disposeRequests() {
        if (disposables != null) {
            // Ends the subscriptions from fetchSteps, so their pending callbacks no longer run; a
            // CompositeDisposable also disposes anything added after this.
            disposables.dispose();
        }
    }

    public ChartEntry getHealthParameterBo() {
        return healthParameterBo;
    }
}
