/*
 * Shows sleep records as a line chart above a list with one record per day, and deletes a day's
 * records on request through loadHistory. Construction builds the views and then loads every value
 * on a worker thread. The resulting map holds each day's records by type code, and
 * setHealthChartValues receives it on the UI thread. Rendering turns each type into its own line
 * set, with the day's position as x, and hands the same map to RecordAdapter for the rows and for
 * later date lookups. A delete collects the ids of a day's records and passes them to
 * repository.deleteValues off the main thread, then reloads, clears the chart and renders again
 * while a loading dialog is shown. The chart, adapter and edit icon are all created in initViews
 * and are shared by every later step.
 */
package unnamed;

import com.github.mikephil.chartinghh.components.YAxis;
import com.github.mikephil.chartinghh.renderer.XAxisRenderer;
import com.github.mikephil.chartinghh.components.XAxis;
import com.github.mikephil.chartinghh.utils.ViewPortHandler;
import com.github.mikephil.chartinghh.data.LineDataSet;
import com.github.mikephil.chartinghh.data.LineData;
import com.github.mikephil.chartinghh.components.Legend;
import com.github.mikephil.chartinghh.formatter.IValueFormatter;
import com.github.mikephil.chartinghh.formatter.IAxisValueFormatter;
import com.github.mikephil.chartinghh.components.AxisBase;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import androidx.core.content.ContextCompat;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import com.github.mikephil.chartinghh.data.BaseEntry;

public class SleepChartView extends FrameLayout implements View.OnClickListener {
  /**
   * Edit-mode flag: setDeletableState and onClick change it, and each list row reads it through
   * isDeletable every time it is bound.
   */
  public boolean deletable = false;
  /**
   * Checked only for null, in loadData and addUnitLabel; null shows the empty state instead of
   * loading.
   */
  public final ChartEntry healthParameterBo;
  public ImageView editIcon;
  public final ChartRecordStore store;
  public final ChartStyle scheduler;
  /**
   * Built from store and scheduler in the constructor; every load and every delete goes through
   * it.
   */
  public final ChartDataSource repository;
  /**
   * Holds delete subscriptions so disposeSubscriptions can end them; once disposed, RxJava
   * disposes anything added later straight away.
   */
  public final CompositeDisposable disposables;
  /**
   * Set on both Y axes, so their labels are whole numbers.
   */
  public final IAxisValueFormatter valueFormatter;
  /**
   * Set on the line data so each point's value label goes through formatValue.
   */
  public final IValueFormatter highlightFormatter;
  public final Activity activity;
  public final BooleanCallback viewCallback;
  /**
   * Replaced on every render by configureAxesFormatters with a formatter fed the chosen record of
   * each day.
   */
  public DateAxisFormatter xAxisFormatter;
  public LineChart chart;
  public LinearLayout chartContainer;
  public RelativeLayout chartFrame;
  public RecordAdapter adapter;
  /**
   * Created in init before initViews and loadData, because the load and delete paths show and hide
   * it.
   */
  public LoadingDialog loadingDialog;


  /**
   * Fields used by init are assigned first, because init already builds the views and starts the
   * load. The activity is used both for its resources and for runOnUiThread.
   */
  public SleepChartView(Context context, BooleanCallback viewCallback, ChartEntry healthParameterBo, HealthParameterDetailsActivity activity) {
    super(context);
    this.store = new DefaultChartRecordStore();
    this.scheduler = new DefaultChartStyle();
    this.repository = new ChartRecordRepository(this.store, this.scheduler);
    this.disposables = new CompositeDisposable();
    this.valueFormatter = (value, axis) -> formatXLabel(value, axis);
    this.highlightFormatter = (value, entry, index, viewPort) -> formatValue(value, entry, index, viewPort);
    this.viewCallback = viewCallback;
    this.healthParameterBo = healthParameterBo;
    this.activity = activity;
    init();
  }
  /**
   * Runs on the worker thread started by loadData. Only a non-empty result is posted to the UI
   * thread. A null or empty map leaves the view as built, without an empty state, and a
   * ParseException is only logged.
   */
  private void loadValues() {
    try {
      Map<Long, Map<Integer, HealthParamData>> result = repository.loadAllValues();
      if (result != null && !result.isEmpty()) {
        activity.runOnUiThread(() -> applyChartValues(result));
      }
    } catch (ParseException e) {
      Logger3.log(e.getMessage());
    }
  }

  /**
   * Body of the delete Observable. It emits exactly one value and then completes, emitting false
   * when deleteValues throws. A failed delete therefore still reaches the reload in onFlagsChecked
   * instead of the error handler.
   */
  private void fetchFlags(int[] ids, ObservableEmitter<Boolean> emitter) throws Exception {
    boolean success = false;
    try {
      success = repository.deleteValues(ids);
    } catch (Exception ignored) {}
    emitter.onNext(success);
    emitter.onComplete();
  }

  /**
   * Runs on the UI thread after a delete and reload. The row is removed first, and then the
   * chart's sets are cleared. This clearing matters because addSleepEntries appends new sets to
   * the existing data and would otherwise draw every line twice.
   */
  private void onValuesLoaded(HealthParamData value, Map result) {
    String systemName = getSystemName();
    trackScreen(systemName);
    trackDeletedValue(value);
    adapter.removeItem(value);
    chart.clearValues();
    LineData data = (LineData) chart.getLineData();
    // Recomputes the bounds of the now empty data before any new set is added.
    data.calcMinMax();
    // With a null or empty reload the chart stays empty and no empty view is shown, but the dialog
    // is still hidden below.
    if (result != null && !result.isEmpty()) {
      setHealthChartValues(result);
    }
    hideProgress();
  }

  /**
   * Called on an io thread with the delete result, and the reload happens whatever success holds.
   * An exception from loadAllValues here reaches the subscriber's error handler, which hides the
   * dialog.
   */
  private void onFlagsChecked(HealthParamData value, Boolean success) throws Exception {
    Map result = repository.loadAllValues();
    activity.runOnUiThread(() -> onValuesLoaded(value, result));
  }

  /**
   * Turns the day map into up to three line sets, one per type code, and appends them to the
   * chart's current data. Each point's x is the day's position in the map from toSortedNestedMap.
   * Every day is counted, empty ones included, so with days A, B empty and C the points sit at x 0
   * and 2.
   */
  public final void addSleepEntries(Map<Long, Map<Integer, HealthParamData>> values) {
    List awakeEntries = new ArrayList();
    List lightEntries = new ArrayList();
    List deepEntries = new ArrayList();
    if (values != null && !values.isEmpty()) {
      Map sorted = HealthParameterUtils.toSortedNestedMap(values);
      Set keys = sorted.keySet();
      if (keys != null && !keys.isEmpty()) {
        int counter = -1;
        Iterator it = keys.iterator();
        while (it.hasNext()) {
          Long timestamp = (Long) it.next();
          Map dayData = (Map) sorted.get(timestamp);
          // Incremented before the empty check, which is what keeps an empty day's x slot.
          ++counter;
          if (dayData != null && !dayData.isEmpty()) {
            Iterator types = dayData.keySet().iterator();
            // Each day holds its records by type: 7910 overall sleep, 7937 deep sleep, 7938 light sleep
            while (types.hasNext()) {
              int type = ((Integer) types.next()).intValue();
              // Type codes other than these three have no case and are dropped.
              switch (type) {
                case 7910:
                  HealthParamData awake = (HealthParamData) dayData.get(Integer.valueOf(type));
                  if (awake != null) {
                    // The source record is attached so it travels with the point into chart code
                    // that receives the entry.
                    BaseEntry entry = new Entry(counter, awake.getValue().floatValue());
                    entry.setData(awake);
                    awakeEntries.add(entry);
                  }
                  break;
                case 7937:
                  HealthParamData deep = (HealthParamData) dayData.get(Integer.valueOf(type));
                  if (deep != null) {
                    BaseEntry entry = new Entry(counter, deep.getValue().floatValue());
                    entry.setData(deep);
                    deepEntries.add(entry);
                  }
                  break;
                case 7938:
                  HealthParamData light = (HealthParamData) dayData.get(Integer.valueOf(type));
                  if (light != null) {
                    BaseEntry entry = new Entry(counter, light.getValue().floatValue());
                    entry.setData(light);
                    lightEntries.add(entry);
                  }
                  break;
              }
            }
          }
        }
      }
    }
    // Sets are added in the order 7910, 7938, 7937, which fixes their legend order. A type with no
    // records gets no set and no legend entry.
    if (!awakeEntries.isEmpty()) {
      String label = getResources().getString(R.string.healthparam_sleep_previewname);
      // The false is passed on as createDataSet's dashed flag, so every line is solid.
      addLineSet(0, awakeEntries, label, getResources().getColor(R.color.systolic_line_color), false, true);
    }
    if (!lightEntries.isEmpty()) {
      String label = getResources().getString(R.string.healthparam_sleep_light_previewname);
      addLineSet(0, lightEntries, label, getResources().getColor(R.color.diastolic_line_color), false, true);
    }
    if (!deepEntries.isEmpty()) {
      String label = getResources().getString(R.string.healthparam_sleep_deep_previewname);
      addLineSet(0, deepEntries, label, getResources().getColor(R.color.add_my_care_red), false, true);
    }
    // Needed after adding sets so the data and chart recompute their bounds before redrawing.
    refreshChart();
  }


  /**
   * Deletes the records of the given record's day and then reloads. The ids are the record's own
   * ids plus those of every record stored in the adapter under the same date, found by the date's
   * getTime value. For example, a day holding 7910, 7937 and 7938 records sends all of their ids.
   * With no adapter, no map for that date or no ids, nothing is deleted and the dialog is hidden
   * again.
   */
  public void loadHistory(HealthParamData healthParamData) {
    // Returns before the dialog is shown, so these cases need no cleanup.
    if (healthParamData == null || healthParamData.getDate() == null) {
      return;
    }
    showProgress();
    // Set once the task is subscribed. From then on the dialog is hidden by onValuesLoaded or the
    // error handler, not by the finally block.
    boolean started = false;
    try {
      if (adapter != null) {
        Map map = (Map) adapter.getValuesForDate(healthParamData.getDate().getTime());
        if (map != null && !map.isEmpty()) {
          // Copied so that adding the day's ids does not change the record's own id list.
          List flags = new ArrayList(healthParamData.getIds());
          Set set = map.keySet();
          if (set != null && !set.isEmpty()) {
            Iterator iterator = set.iterator();
            if (iterator != null) {
              while (iterator.hasNext()) {
                HealthParamData item = (HealthParamData) map.get((Integer) iterator.next());
                if (item != null) {
                  flags.addAll(item.getIds());
                }
              }
            }
          }
          if (!flags.isEmpty()) {
            int[] flagArray = new int[flags.size()];
            for (int i = 0; i < flags.size(); ++i) {
              flagArray[i] = ((Integer) flags.get(i)).intValue();
            }
            // Deferred: fetchFlags runs only on subscription, and subscribeOn puts it on a
            // computation thread.
            Observable<Boolean> task = Observable.create(emitter -> fetchFlags(flagArray, emitter));
            // observeOn moves onFlagsChecked and the error handler to an io thread, which is why
            // both reach the view only through runOnUiThread.
            Disposable disposable = task.observeOn(Schedulers.io())
                .subscribeOn(Schedulers.computation())
                .subscribe(success -> onFlagsChecked(healthParamData, success), error -> {
                  Logger3.log(error.getMessage());
                  activity.runOnUiThread(() -> hideProgress());
                });
            // Kept so disposeSubscriptions can cancel a delete that is still in flight.
            disposables.add(disposable);
            started = true;
          }
        }
      }
    } catch (Exception e) {
      // The finally block also hides the dialog when the exception came before the subscription.
      // hideProgress checks isShowing, so a second call does nothing.
      activity.runOnUiThread(() -> hideProgress());
    } finally {
      if (!started) {
        hideProgress();
      }
    }
  }

  /**
   * After dispose, any delete subscribed later is disposed as soon as loadHistory adds it.
   */
  public void disposeSubscriptions() {
    if (disposables != null) {
      disposables.dispose();
    }
  }
  /**
   * Needs a non-null map, since size is read before any null check. A non-empty map renders and an
   * empty one swaps in the empty view.
   */
  public final void updateChart(Map<Long, Map<Integer, HealthParamData>> chartValues) {
    if (chartValues.size() > 0) {
      showChartData(chartValues);
    } else {
      showEmptyView();
    }
  }

  /**
   * The data recomputes its min and max, the chart recomputes its axes from them, and invalidate
   * then redraws.
   */
  public final void refreshChart() {
    LineData data = (LineData) chart.getData();
    data.notifyDataChanged();
    chart.notifyDataSetChanged();
    chart.invalidate();
  }

  /**
   * Records one analytics event per delete with the panel and system names; nothing from the
   * record itself is sent.
   */
  public final void trackDeletedValue(HealthParamData paramData) {
    HashMap analyticsMap = new HashMap();
    analyticsMap.put("Panel Name", activity.getResources().getString(R.string.healthparam_activities));
    analyticsMap.put(StringConstants2.constant24, getSystemName());
    HealthHubAnalytics.getInstance().recordEvent("Chart Value Deleted", analyticsMap);
  }

  /**
   * Replaces every child, the chart and list included, with the empty layout. Inflating with this
   * view as parent but without attaching gives the layout matching params before it is added. The
   * callback receives true, as when setDeletableState leaves edit mode.
   */
  public final void showEmptyView() {
    removeAllViews();
    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    FrameLayout emptyLayout = (FrameLayout) inflater.inflate(R.layout.view_empty_screen, this, false);
    EmptyStateHelper.showEmptyState(emptyLayout, EmptyStateHelper.EmptyStateType.HEALTH_CHARTS);
    GravityLayoutHelper.addChild(this, emptyLayout);
    if (viewCallback != null) {
      viewCallback.onValueChanged(Boolean.valueOf(true));
    }
  }
  /**
   * Shows the dialog only when it is not already showing and the activity is not finishing. The
   * context must be an Activity, since it is cast without a check.
   */
  public void showProgress() {
    if (loadingDialog != null && !loadingDialog.isShowing() && getContext() != null && !((Activity) getContext()).isFinishing()) {
      loadingDialog.show();
    }
  }

  /**
   * The chart is built before the adapter gets the map. The adapter keeps that same map for the
   * date lookups in loadHistory.
   */
  public final void showChartData(Map<Long, Map<Integer, HealthParamData>> chartValues) {
    if (chartValues != null && !chartValues.isEmpty()) {
      renderChart(chartValues);
      adapter.setValues(chartValues);
    } else {
      showEmptyView();
    }
  }

  /**
   * Must run after the sets are added, because setting the value formatter on the line data
   * reaches only the sets it holds at that moment.
   */
  public final void configureAxesFormatters(List<HealthParamData> latestValues) {
    if (chart != null) {
      xAxisFormatter = new DateAxisFormatter(chart);
      xAxisFormatter.setEntries(latestValues);
      chart.getXAxis().setValueFormatter(xAxisFormatter);
      // A minimum and maximum of 4 show exactly four x units at once; setHealthChartValues later
      // raises the maximum to the entry count.
      chart.setVisibleXRangeMaximum(4.0F);
      chart.setVisibleXRangeMinimum(4.0F);
      LineData data = (LineData) chart.getData();
      data.setValueFormatter(highlightFormatter);
      YAxis rightAxis = chart.getAxisRight();
      rightAxis.setValueFormatter(valueFormatter);
      YAxis leftAxis = chart.getAxisLeft();
      leftAxis.setValueFormatter(valueFormatter);
    }
  }

  /**
   * Builds the list header: the localized history title followed by the edit icon. Clicks on the
   * icon reach onClick, which toggles edit mode.
   */
  public final void addHistoryHeader(LinearLayout container) {
    LinearLayout headerLayout = new LinearLayout(getContext());
    headerLayout.setBackground(new RoundedBackgroundDrawable(Color.WHITE, ColorConstants2.BACKGROUND, false, false, false, true));
    ViewStyles.setPaddingDp(headerLayout, 13, 0, 0, 0);
    TextView historyText = new TextView(getContext());
    historyText.setGravity(Gravity.CENTER_VERTICAL);
    int argb = Color.argb(255, (int) 63, (int) 180, (int) 183);
    Typeface typeface = FontManager.getInstance().getTypeface(getContext(), "fonts/JioType-Medium.ttf");
    ViewStyles.applyTextStyle(historyText, argb, 18, typeface);
    historyText.setText(LocalizedStrings.getInstance().getString("HISTORY"));
    historyText.setOnClickListener(view -> onHistoryClick(view));
    LayoutUtils2.addChild(headerLayout, historyText, 0, -1001, 1);
    editIcon = new ImageView(getContext());
    editIcon.setImageResource(R.drawable.health_chart_edit_value_icon);
    editIcon.setBackgroundResource(R.drawable.dialog_button_selector);
    editIcon.setOnClickListener(this);
    ViewStyles.setPaddingAll(editIcon, 12);
    LayoutUtils2.addChild(headerLayout, editIcon, 40, 40, 0);
    LayoutUtils2.addChild(container, headerLayout, -1001, -999, 0);
  }

  /**
   * The set is appended to the chart's current data, so callers must clear old sets first.
   * useHighlight becomes createDataSet's dashed flag, and a null or empty list adds nothing.
   */
  public final void addLineSet(int index, List<Entry> entries, String label, int color, boolean useHighlight, boolean filled) {
    if (entries != null && !entries.isEmpty()) {
      LineDataSet dataSet = createDataSet(entries, label, color, useHighlight);
      LineData data = (LineData) chart.getData();
      data.addDataSet(dataSet);
    }
  }
  /**
   * This method and processEntries only guard against null or empty input on the way to
   * addSleepEntries.
   */
  public final void processValues(Map<Long, Map<Integer, HealthParamData>> values) {
    if (values != null && !values.isEmpty()) {
      processEntries(values);
    }
  }
  public final void processEntries(Map<Long, Map<Integer, HealthParamData>> data) {
    if (data != null && !data.isEmpty()) {
      addSleepEntries(data);
    }
  }

  /**
   * healthParameterBo is only tested for null here. The load runs on a plain thread, outside
   * disposables, and posts back through the activity.
   */
  public final void loadData() {
    if (healthParameterBo != null) {
      (new Thread(() -> loadValues())).start();
    } else {
      showEmptyView();
    }
  }

  /**
   * Order matters: sets first, then the label count from the number of days, then the formatters,
   * which need the sets in place.
   */
  public final void renderChart(Map<Long, Map<Integer, HealthParamData>> chartValues) {
    if (chartValues != null && !chartValues.isEmpty()) {
      processValues(chartValues);
      setLabelCount(chartValues.size());
      List latestValues = extractLatestValues(chartValues);
      configureAxesFormatters(latestValues);
    }
  }
  /**
   * Picks one record per non-empty day for the date axis formatter, preferring 7910, then 7938,
   * then 7937. A day with only 7938 and 7937 records yields the 7938 one, and a day with none of
   * them adds nothing. Days are visited in the given map's key order.
   */
  public final List<HealthParamData> extractLatestValues(Map<Long, Map<Integer, HealthParamData>> data) {
    List result = new ArrayList();
    if (data != null && !data.isEmpty()) {
      Set keys = data.keySet();
      if (keys != null && !keys.isEmpty()) {
        Iterator iterator = keys.iterator();
        label56:
        while (true) {
          Map entryMap;
          // The inner loop skips null and empty days, and the labelled break ends both loops when
          // the keys run out.
          do {
            if (!iterator.hasNext()) {
              break label56;
            }
            Long key = (Long) iterator.next();
            entryMap = (Map) data.get(key);
          } while (entryMap == null || entryMap.isEmpty());
          HealthParamData systolic = (HealthParamData) entryMap.get(7910);
          HealthParamData diastolic = (HealthParamData) entryMap.get(7938);
          HealthParamData pulse = (HealthParamData) entryMap.get(7937);
          if (systolic != null) {
            result.add(systolic);
          } else if (diastolic != null) {
            result.add(diastolic);
          } else if (pulse != null) {
            result.add(pulse);
          }
        }
      }
    }
    return result;
  }
  /**
   * Collects the 7910 record of each non-empty day in the map's key order; days without one add
   * nothing. The adapter shows this list as its rows, so one row stands for one day.
   */
  public final List<HealthParamData> extractValuesOfType(Map<Long, Map<Integer, HealthParamData>> data, int type) {
    List result = new ArrayList();
    if (data != null && !data.isEmpty()) {
      Set keys = data.keySet();
      if (keys != null && !keys.isEmpty()) {
        Iterator iterator = keys.iterator();
        label54:
        while (true) {
          Map entryMap;
          do {
            if (!iterator.hasNext()) {
              break label54;
            }
            Long key = (Long) iterator.next();
            entryMap = (Map) data.get(key);
          } while (entryMap == null || entryMap.isEmpty());
          HealthParamData systolic = (HealthParamData) entryMap.get(7910);
          if (systolic != null) {
            result.add(systolic);
          }
        }
      }
    }
    return result;
  }

  /**
   * Every set is built on the left axis and uses the given colour for its line and its circles.
   * The flag only controls the extra enableDashedLine call.
   */
  public final LineDataSet createDataSet(List<Entry> entries, String label, int color, boolean dashed) {
    LineDataSet dataSet = new LineDataSet(entries, label);
    dataSet.setColor(color);
    dataSet.setLineWidth(1.0F);
    dataSet.setCircleColor(color);
    // A white hole of radius 2.5 inside a circle of radius 4 leaves a coloured ring 1.5 wide.
    dataSet.setCircleHoleColor(getResources().getColor(R.color.white));
    dataSet.setCircleHoleRadius(2.5F);
    dataSet.setCircleRadius(4.0F);
    dataSet.setValueTextSize(10.0F);
    dataSet.setValueTextColor(color);
    dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
    dataSet.setDrawValues(true);
    dataSet.setHighLightColor(getResources().getColor(R.color.chart_highlighter_color));
    if (dashed) {
      dataSet.enableDashedLine(10.0F, 10.0F, 0.0F);
    }
    // When a point is selected, only the vertical highlight line is drawn.
    dataSet.setDrawHorizontalHighlightIndicator(false);
    dataSet.setHighlightLineWidth(1.0F);
    return dataSet;
  }

  /**
   * Requires editIcon, adapter and viewCallback to exist already, which is why initViews calls
   * this only after setupValueList. The callback gets false on entering edit mode and true on
   * leaving it.
   */
  public void setDeletableState(boolean deletable) {
    this.deletable = deletable;
    if (deletable) {
      ViewStyles.setPaddingAll(editIcon, 10);
      editIcon.setImageResource(R.drawable.health_chart_done_editing_values_icon);
      viewCallback.onValueChanged(Boolean.valueOf(false));
    } else {
      ViewStyles.setPaddingAll(editIcon, 12);
      editIcon.setImageResource(R.drawable.health_chart_edit_value_icon);
      viewCallback.onValueChanged(Boolean.valueOf(true));
    }
    // Rows read the flag in getView, so they must be bound again to show the new state.
    adapter.notifyDataSetChanged();
  }

  /**
   * Raises the visible x maximum from the 4 set in configureAxesFormatters to the data's entry
   * count, while the minimum of 4 stays.
   */
  public void setHealthChartValues(Map<Long, Map<Integer, HealthParamData>> chartValues) {
    updateChart(chartValues);
    LineData data;
    if (chart != null && chart.getData() != null) {
      data = (LineData) chart.getData();
      chart.setVisibleXRangeMaximum(data.getEntryCount());
    }
  }

  /**
   * Mirrors showProgress: it dismisses only a showing dialog and skips a finishing activity, so
   * calling it twice is harmless.
   */
  public void hideProgress() {
    if (loadingDialog != null && loadingDialog.isShowing() && getContext() != null && !((Activity) getContext()).isFinishing()) {
      loadingDialog.dismiss();
    }
  }

  /**
   * The dialog must exist before loadData, and the views must exist before any loaded data is
   * applied to them.
   */
  public void init() {
    setBackgroundColor(ColorConstants2.BACKGROUND);
    ViewStyles.setPaddingDp(this, 0, 5, 0, 5);
    loadingDialog = new LoadingDialog(getContext());
    initViews();
    loadData();
  }

  /**
   * Styles the axes, legend and marker once. Granularity 1 matches the whole-number x of each day,
   * so labels never fall between days. spaceMin and spaceMax add half a unit at each end, keeping
   * the first and last points off the edges. The formatter made here has no entries yet and is
   * replaced at render time.
   */
  public final void configureChart() {
    xAxisFormatter = new DateAxisFormatter(chart);
    XAxis xAxis = chart.getXAxis();
    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
    xAxis.setDrawAxisLine(true);
    xAxis.setDrawGridLines(false);
    xAxis.setValueFormatter(xAxisFormatter);
    xAxis.setGranularity(1.0F);
    xAxis.setSpaceMin(0.5F);
    xAxis.setSpaceMax(0.5F);
    Typeface font = FontManager.getInstance().getTypeface(getContext(), "fonts/JioType-Medium.ttf");
    xAxis.setTypeface(font);
    xAxis.setTextSize(7.0F);
    xAxis.setTextColor(getResources().getColor(R.color.xaxis_value_color));
    xAxis.setGridColor(getResources().getColor(R.color.grid_line_color));
    xAxis.setAxisLineColor(getResources().getColor(R.color.axis_line_color));
    YAxis leftAxis = chart.getAxisLeft();
    leftAxis.setDrawAxisLine(true);
    leftAxis.setAxisLineColor(getResources().getColor(R.color.axis_line_color));
    leftAxis.setTextColor(getResources().getColor(R.color.yaxis_value_color));
    leftAxis.setTextSize(0.5F);
    leftAxis.setGridColor(getResources().getColor(R.color.grid_line_color));
    Typeface labelFont = FontManager.getInstance().getTypeface(getContext(), "fonts/JioType-Medium.ttf");
    leftAxis.setTypeface(labelFont);
    leftAxis.setTextSize(9.0F);
    leftAxis.setGranularityEnabled(true);
    YAxis rightAxis = chart.getAxisRight();
    rightAxis.setDrawAxisLine(true);
    rightAxis.setTextColor(getResources().getColor(R.color.yaxis_value_color));
    rightAxis.setTextSize(0.5F);
    rightAxis.setGridColor(getResources().getColor(R.color.grid_line_color));
    rightAxis.setAxisLineColor(getResources().getColor(R.color.axis_line_color));
    rightAxis.setTypeface(FontManager.getInstance().getTypeface(getContext(), "fonts/JioType-Medium.ttf"));
    rightAxis.setTextSize(9.0F);
    rightAxis.setGranularityEnabled(true);
    // The X axis renderer is rebuilt with the left axis transformer, the axis every set depends
    // on.
    chart.setXAxisRenderer(new XAxisRenderer(chart.getViewPortHandler(), chart.getXAxis(), chart.getTransformer(YAxis.AxisDependency.LEFT)));
    chart.getAxisRight().setEnabled(true);
    chart.getAxisLeft().setDrawGridLines(false);
    chart.getLegend().setWordWrapEnabled(true);
    chart.setHighlightPerDragEnabled(true);
    chart.setGridBackgroundColor(getResources().getColor(R.color.grid_line_color));
    // With pinch, scale and double-tap zoom all off, only the setVisibleXRange calls decide how
    // many days are visible.
    chart.setPinchZoom(false);
    chart.setScaleEnabled(false);
    chart.setDoubleTapToZoomEnabled(false);
    chart.setExtraBottomOffset(10.0F);
    chart.getDescription().setEnabled(false);
    Legend legend = chart.getLegend();
    legend.setFormSize(15.0F);
    legend.setForm(Legend.LegendForm.LINE);
    legend.setTypeface(FontManager.getInstance().getTypeface(getContext(), "fonts/JioType-Light.ttf"));
    legend.setTextColor(getResources().getColor(R.color.legend_title_color));
    legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
    legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
    legend.setTextSize(9.0F);
     ChartMarkerView3 markerView = new  ChartMarkerView3(getContext(), R.layout.custom_marker_view_layout);
    chart.setExtraBottomOffset(10.0F);
    chart.setMarker(markerView);
    chart.invalidate();
  }
  /**
   * Builds the lower half: a rounded container with the history header and the list, placed under
   * the chart frame in chartContainer, which is then attached to this view. The adapter is created
   * here, so anything that touches it must run afterwards.
   */
  public final void setupValueList() {
    LinearLayout listContainer = new LinearLayout(getContext());
    listContainer.setOrientation(LinearLayout.VERTICAL);
    listContainer.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.all_rounded_corner));
    ViewStyles.setPaddingAll(listContainer, 5);
    addHistoryHeader(listContainer);
    LayoutInflater inflater = LayoutInflater.from(getContext());
    // The list is inflated with no parent, so its layout params are set explicitly on the next
    // line.
    ListView listView = (ListView) inflater.inflate(R.layout.view_chart_list, null, false);
    listView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
    LayoutUtils2.addChild(listContainer, listView, -1001, -1001, 0);
    LayoutUtils2.addChild(chartContainer, listContainer, -1001, 0, 1);
    GravityLayoutHelper.addChild(this, chartContainer);
    // A blank white footer of fab_icon_size height follows the rows. It is added before
    // setAdapter, which older Android list views require.
    View footer = new View(getContext());
    footer.setBackgroundColor(getResources().getColor(R.color.white));
    AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.fab_icon_size));
    footer.setLayoutParams(layoutParams);
    listView.addFooterView(footer);
    adapter = new RecordAdapter();
    listView.setAdapter(adapter);
  }

  /**
   * Adds the localized ALL_VALUES_IN text with the unit filled in, only when the entry has a
   * non-empty unit. The label goes into the same frame as the chart.
   */
  public final void addUnitLabel() {
    if (healthParameterBo != null) {
      String unit = healthParameterBo.getUnit();
      if (StringUtils.isNotEmpty(unit)) {
        TextView unitLabel = new TextView(getContext());
        String labelText = LocalizedStrings.getInstance().getString("ALL_VALUES_IN");
        unitLabel.setText(String.format(labelText, unit));
        unitLabel.setGravity(Gravity.END);
        unitLabel.setTextSize(7.0F);
        unitLabel.setTextColor(getResources().getColor(R.color.unit_color));
        LayoutUtils.setMargins(unitLabel, 8, 8, 4, 0);
        LayoutUtils.addChild(chartFrame, unitLabel, LayoutUtils.MATCH, 22);
      }
    }
  }

  /**
   * The chart gets an empty LineData up front, so later code can cast and add to chart.getData
   * without a null check. The value list must be built before setDeletableState, which uses the
   * adapter and edit icon created there.
   */
  public final void initViews() {
    LineData data = new LineData();
    chartContainer = new LinearLayout(getContext());
    chartContainer.setOrientation(LinearLayout.VERTICAL);
    chartFrame = new RelativeLayout(getContext());
    chartFrame.setBackgroundResource(R.drawable.all_rounded_corner);
    ViewStyles.setPaddingAll(chartFrame, 5);
    chart = new LineChart(getContext());
    chart.setData(data);
    LayoutUtils.setMargins(chart, 0, 10, 0, 0);
    LayoutUtils.addChild(chartFrame, chart, LayoutUtils.MATCH, 230);
    LayoutUtils2.addChild(chartContainer, chartFrame, -1001, -999, 0);
    setupValueList();
    setDeletableState(deletable);
    addUnitLabel();
    configureChart();
  }

  /**
   * Target of the post from loadValues, so it runs on the UI thread.
   */
  private void applyChartValues(Map map) {
    setHealthChartValues(map);
  }
  /**
   * The cast truncates toward zero, so 7.9 gives "7" and -0.5 gives "0".
   */
  public static String formatXLabel(float value, AxisBase axis) {
    return String.valueOf((int) value);
  }
  /**
   * Only the value is used: each point's label is formatHoursMinutes of its y.
   */
  public static String formatValue(float value, Entry entry, int index, ViewPortHandler viewPort) {
    return HealthParameterUtils.formatHoursMinutes(value);
  }
  private String getSystemName() {
    return activity.getResources().getString(R.string.healthparam_sleep_name_sys_label);
  }
  /**
   * Static bridge used by RecordAdapter to read edit mode from the outer view.
   */
  public static boolean isDeletable(SleepChartView view) {
    return view.deletable;
  }
  public static List getValuesOfType(SleepChartView view, Map data, int type) {
    return view.extractValuesOfType(data, type);
  }
  public static void onHistoryClick(View v) { }
  public final void trackScreen(String screenName) {
    Analytics2.trackEvent(DownloadMessages.SCREEN_KEY, screenName, 0L);
  }
  /**
   * Called with the number of days, so the axis asks for one label per day.
   */
  public final void setLabelCount(int count) {
    chart.getXAxis().setLabelCount(count);
  }
  public ChartEntry getHealthParameterBo() {
    return healthParameterBo;
  }
  /**
   * List adapter over one record per day. values holds the rows shown, while valuesByDate keeps
   * the whole day map so loadHistory can find every record of the day being deleted.
   */
  public class RecordAdapter extends BaseAdapter {
    public final List<HealthParamData> values;
    public Map<Long, Map<Integer, HealthParamData>> valuesByDate;

    public RecordAdapter() {
      values = new ArrayList();
    }
    /**
     * Replaces the rows with a copy of items, leaving the list empty for null or empty input, and
     * refreshes in every case.
     */
    public final void setItems(List<HealthParamData> items) {
      if (values != null) {
        values.clear();
        if (items != null && !items.isEmpty()) {
          values.addAll(items);
        }
        notifyDataSetChanged();
      }
    }
    /**
     * Null until setValues runs, and the key must equal the day's timestamp as a Long.
     */
    public Map<Integer, HealthParamData> getValuesForDate(Long timestamp) {
      return valuesByDate != null ? valuesByDate.get(timestamp) : null;
    }
    /**
     * Removes the first row equal to item by equals, and refreshes even when nothing was removed.
     */
    public void removeItem(HealthParamData item) {
      if (item != null && values != null && !values.isEmpty()) {
        values.remove(item);
      }
      notifyDataSetChanged();
    }
    /**
     * Stores the map itself rather than a copy, then shows each day's 7910 record as a row.
     */
    public void setValues(Map<Long, Map<Integer, HealthParamData>> chartValues) {
      this.valuesByDate = chartValues;
      List filteredValues = getValuesOfType(SleepChartView.this, chartValues, 7910);
      setItems(filteredValues);
    }
    /**
     * Recycled rows are reused as they are, and the cast assumes every row was made here. Each
     * bind reads edit mode again, which is how setDeletableState reaches the visible rows.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      View rowView = convertView;
      if (rowView == null) {
        ValueRowView customRow = new ValueRowView(getContext(), SleepChartView.this);
        rowView = customRow;
      }
      HealthParamData data = (HealthParamData) values.get(position);
      ValueRowView rowView1 = (ValueRowView) rowView;
      String formattedValue = HealthParameterUtils.formatHoursMinutes(data.getValue().floatValue());
      rowView1.bind(data, data.getDate(), formattedValue);
      boolean deletable = isDeletable(SleepChartView.this);
      rowView1.setDeletable(deletable);
      // Odd positions get white and even ones #fffafafa, so position 3 is white and position 4 is
      // grey.
      if (position % 2 == 1) {
        RoundedBackgroundDrawable drawable = new RoundedBackgroundDrawable(Color.WHITE, Color.argb(0, 240, 240, 240), false, false, false, true);
        rowView.setBackground(drawable);
      } else {
        int lightGray = Color.parseColor("#fffafafa");
        RoundedBackgroundDrawable drawable = new RoundedBackgroundDrawable(lightGray, 0, false, false, false, true);
        rowView.setBackground(drawable);
      }
      return rowView;
    }
    @Override
    public HealthParamData getItem(int index) {
      return values.get(index);
    }
    @Override
    public int getCount() {
      return values.size();
    }
    @Override
    public long getItemId(int index) {
      // Positions double as ids, so an id changes when a row above it is removed.
      return (long) index;
    }
  }
  /**
   * Only the edit icon registers this view as its click listener, so each click toggles edit mode.
   */
  @Override
  public void onClick(View v) {
    setDeletableState(!deletable);
  }
}
