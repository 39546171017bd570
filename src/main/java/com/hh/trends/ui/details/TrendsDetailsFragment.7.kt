package com.hh.trends.ui.details

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.SweepGradient
import android.text.format.DateUtils
import android.view.View
import androidx.fragment.app.Fragment
import com.github.mikephil.chartinghh.data.Entry
import unnamed.AppContext
import unnamed.ChartData
import unnamed.ChartEntry2
import unnamed.ChartMarkerView2
import unnamed.ChartValueFormatter
import unnamed.ChartWeeklyAxisValueFormatter
import unnamed.ChartYearlyAxisFormatter
import com.github.mikephil.chartinghh.data.CombinedData
import unnamed.ConnectivityHelper
import unnamed.CustomXAxisRenderer
import unnamed.DailyAxisFormatter
import unnamed.DateRangeUtils
import unnamed.DeviceHistoryAdapter
import unnamed.DeviceInfo
import unnamed.DiagnosticConfig
import unnamed.DiagnosticConfig.AggregationPeriod
import unnamed.DrawableRes
import androidx.core.content.ContextCompat
import unnamed.FragmentTrendsDetailsBinding
import unnamed.InfoLayoutIds
import unnamed.IntegerAxisFormatter
import unnamed.IntegerLabelFormatter
import com.github.mikephil.chartinghh.data.LineData
import com.github.mikephil.chartinghh.data.LineDataSet
import unnamed.LocalizedStrings
import com.github.mikephil.chartinghh.components.MarkerView
import unnamed.MonthlyAxisFormatter
import unnamed.TimeUnitXAxisRenderer
import unnamed.ViewIds
import com.github.mikephil.chartinghh.components.YAxis

/**
 * Shows one metric's history as a chart over a day, week, month or year, driven by the range tabs,
 * the date picker and the navigation controls.
 */
class TrendsDetailsFragment : Fragment(), DeviceHistoryAdapter.DeviceClickListener, View.OnClickListener,
    DatePickerDialog.OnDateSetListener {

    /**
     * Must be assigned before any handler or render call touches it, or access throws.
     */
    private lateinit var binding: FragmentTrendsDetailsBinding
    /**
     * This is the anchor for every range tab; it defaults to the moment the fragment is created.
     */
    private var anchorDate = System.currentTimeMillis()
    private val userId = ""
    private var metricIdentifier: String = ""
    private var period: AggregationPeriod = AggregationPeriod.DAILY
    /**
     * Epoch milliseconds of the shown range, set by the range tabs and passed to the chart
     * loaders.
     */
    private var rangeStart: Long = 0
    private var rangeEnd: Long = 0
    private var chartData: DeviceInfo? = null
    private var displayName: String = ""
    private var dayOfMonth: Int = 0
    private var month: Int = 0
    private var year: Int = 0
    private var hasNonZeroValues = false
    private var chartLoaded = false
    /**
     * Set by renderChart just before each blood-pressure dataset is built, and read by
     * buildDataSet to choose that dataset's colour.
     */
    var bloodPressureSeries: String = ""


    private fun renderChart(pm: ChartData) {
        val combinedData = CombinedData()
        val lineData = LineData()

        // These are the defaults when pm has no series. With at least one series, a
        // period-specific formatter and renderer replace them below.
        val xAxis = binding.detailTimeUnitChart.getXAxis()
        xAxis.valueFormatter = IntegerLabelFormatter()
        binding.detailTimeUnitChart.setXAxisRenderer(
            CustomXAxisRenderer(
                binding.detailTimeUnitChart.getViewPortHandler(),
                binding.detailTimeUnitChart.getXAxis(),
                binding.detailTimeUnitChart.getTransformer(YAxis.AxisDependency.LEFT)
            )
        )
        xAxis.axisMinimum = pm.xAxisMinimum
        xAxis.axisMaximum = pm.xAxisMaximum
        xAxis.setGranularityEnabled(pm.granularityEnabled)
        xAxis.setGranularity(pm.granularity)
        xAxis.labelCount = pm.labelCount

        val yAxis = binding.detailTimeUnitChart.getAxisLeft()
        yAxis.valueFormatter = IntegerAxisFormatter()
        // The y axis always starts at 0 with integer labels, about five of them.
        yAxis.axisMinimum = 0f
        yAxis.setGranularityEnabled(true)
        yAxis.labelCount = 5

        val keys = ArrayList<List<ChartEntry2>>()
        // Keys come from the map itself, so each lookup finds an entry. List order follows the
        // map's key iteration order, and the code below relies on that order.
        for (s in pm.seriesByKey.keys) keys.add(pm.seriesByKey[s]!!)

        if (keys.size > 0) {
            val firstSeries = keys[0]
            when (pm.period) {
                AggregationPeriod.DAILY -> {
                    xAxis.valueFormatter = DailyAxisFormatter(firstSeries)
                    binding.detailTimeUnitChart.setXAxisRenderer(
                        TimeUnitXAxisRenderer(
                            binding.detailTimeUnitChart.getViewPortHandler(),
                            binding.detailTimeUnitChart.getXAxis(),
                            binding.detailTimeUnitChart.getTransformer(YAxis.AxisDependency.LEFT)
                        )

                    )
                }

                AggregationPeriod.WEEKLY -> {
                    xAxis.valueFormatter = ChartWeeklyAxisValueFormatter(firstSeries)
                    binding.detailTimeUnitChart.setXAxisRenderer(
                        TimeUnitXAxisRenderer(
                            binding.detailTimeUnitChart.getViewPortHandler(),
                            binding.detailTimeUnitChart.getXAxis(),
                            binding.detailTimeUnitChart.getTransformer(YAxis.AxisDependency.LEFT)
                        )
                    )
                }

                AggregationPeriod.MONTHLY -> {
                    xAxis.valueFormatter = MonthlyAxisFormatter(firstSeries)
                    binding.detailTimeUnitChart.setXAxisRenderer(
                        TimeUnitXAxisRenderer(
                            binding.detailTimeUnitChart.getViewPortHandler(),
                            binding.detailTimeUnitChart.getXAxis(),
                            binding.detailTimeUnitChart.getTransformer(YAxis.AxisDependency.LEFT)
                        )
                    )
                }

                AggregationPeriod.YEARLY -> {
                    xAxis.valueFormatter = ChartYearlyAxisFormatter(firstSeries)
                    binding.detailTimeUnitChart.setXAxisRenderer(
                        TimeUnitXAxisRenderer(
                            binding.detailTimeUnitChart.getViewPortHandler(),
                            binding.detailTimeUnitChart.getXAxis(),
                            binding.detailTimeUnitChart.getTransformer(YAxis.AxisDependency.LEFT)
                        )
                    )
                }
            }

            // Build datasets (for a single metric -> one series; for blood pressure -> systolic and diastolic)
            if (metricIdentifier == "Blood_Pressure"
                || metricIdentifier == "Blood_Pressure_Systolic"
                || metricIdentifier == "Blood_Pressure_Diastolic"
            ) {
                // Index 0 is styled as systolic and index 1 as diastolic, so the key order of
                // seriesByKey decides which series gets which colour. At least two series are
                // required, or keys[1] throws.
                for (i in 0..1) {
                    if (i == 0) {
                        // Must be set before buildDataSet below, which reads this field to pick
                        // the line colour.
                        bloodPressureSeries = "Blood_Pressure_Systolic"
                    } else if (i == 1) {
                        bloodPressureSeries = "Blood_Pressure_Diastolic"
                    }
                    lineData.addDataSet(createChartData2(keys[i]))
                    lineData.addDataSet(buildDataSet(keys[i]))
                }

            } else {
                for (data in keys) {
                    lineData.addDataSet(createChartData2(data))
                    lineData.addDataSet(buildDataSet(data))
                }
            }
        }
        lineData.setValueTextSize(10f)
        // Because buildDataSet resets the flag for each series, the marker is attached only when
        // the last series built has a non-zero reading.
        if (hasNonZeroValues) {
            val mv: MarkerView = ChartMarkerView2(
                context = requireContext(),
                layoutResource = InfoLayoutIds.custom_marker_view,
                unitSuffix = DiagnosticConfig.getMetricInfo(metricIdentifier)?.label
            )
            mv.chartView = binding.detailTimeUnitChart
            binding.detailTimeUnitChart.marker = mv
        }
        combinedData.setData(lineData)
        // Replaces the maximum taken from pm above with the largest x across all datasets added
        // here.
        binding.detailTimeUnitChart.xAxis.axisMaximum = lineData.xMax
        binding.detailTimeUnitChart.axisRight.isEnabled = true
        binding.detailTimeUnitChart.data = combinedData
        binding.detailTimeUnitChart.invalidate()
    }

    private fun buildDataSet(data: List<ChartEntry2>): LineDataSet {
        // Determine if any non-zero values
        hasNonZeroValues = false
        val vals = ArrayList<Entry>()
        for (e in data) {
            if (e.yAxisVal != 0.0) {
                hasNonZeroValues = true
                break
            }
        }

        // Zero readings are left out of the line
        for (e in data) {
            // The test truncates before comparing, so any reading strictly between -1 and 1 is
            // dropped as well; 0.4 becomes 0 and is not plotted, even though the loop above counts
            // it as non-zero.
            if (e.yAxisVal.toInt() != 0)
                vals.add(Entry(e.xAxisVal, e.yAxisVal.toFloat()))
        }
        val lineDataSet = LineDataSet(vals, "")
        lineDataSet.valueFormatter = ChartValueFormatter()
        lineDataSet.setDrawValues(false)
        lineDataSet.setDrawCircles(false)

        // The shader is set on the renderer's shared paint, not on this dataset, so it affects
        // everything that paint draws and is replaced on each call.
        val paint = binding.detailTimeUnitChart.getRenderer().getPaintRender()
        // Sweeps around the point (350, 60) from fully transparent white to opaque red.
        val linearGradient = SweepGradient(
            350f, 60f,
            Color.parseColor("#00FFFFFF"), Color.parseColor("#ffff0000")
        )
        paint.setShader(linearGradient)

        lineDataSet.lineWidth = 1.0f
        lineDataSet.setDrawFilled(true)
        lineDataSet.circleRadius = 3.0f

        // All-zero series get a transparent line, so nothing visible is drawn. Systolic uses a
        // fixed colour and diastolic uses the metric's configured colour. Any other value of
        // bloodPressureSeries gives 0, which is also fully transparent.
        val lineColor = if (hasNonZeroValues) {
            if (metricIdentifier == "Blood_Pressure"
                || metricIdentifier == "Blood_Pressure_Systolic"
                || metricIdentifier == "Blood_Pressure_Diastolic"
            ) {

                if (bloodPressureSeries == "Blood_Pressure_Systolic") {
                    Color.parseColor("#EF6B64")
                } else if (bloodPressureSeries == "Blood_Pressure_Diastolic") {
                    Color.parseColor(DiagnosticConfig.getColor2(metricIdentifier))
                } else {
                    0
                }
            } else {
                Color.parseColor(DiagnosticConfig.getColor2(metricIdentifier))
            }
        } else {
            Color.parseColor("#00FFFFFF")
        }

        lineDataSet.color = lineColor
        lineDataSet.circleColor = lineColor
        lineDataSet.fillDrawable = ContextCompat.getDrawable(requireActivity(), DrawableRes.fade_chart)
        lineDataSet.setDrawCircleHole(false)
        lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER)
        return lineDataSet
    }


    /**
     * Each range tab checks connectivity first. When offline, it stops the swipe-refresh spinner
     * and leaves period and range unchanged.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            ViewIds.calendarLayout -> {
                if (ConnectivityHelper.isOnline(requireContext())) {
                    updateCalendar()
                    updateDateFields()
                    val datePicker = DatePickerDialog(
                        requireActivity(),
                        this,
                        year,
                        month,
                        dayOfMonth
                    )
                    // Future dates cannot be picked.
                    datePicker.datePicker.maxDate = System.currentTimeMillis()
                    // The neutral button hands the dialog and button id to onDatePicked instead of
                    // the normal date-set callback.
                    datePicker.setButton(DialogInterface.BUTTON_NEUTRAL, "Today") { dialog, which ->
                        onDatePicked(this, dialog, which)
                    }
                    datePicker.show()
                } else {
                    ConnectivityHelper.showMessage(
                        requireContext(),
                        LocalizedStrings.getInstance()
                            .getString("SERVER_CONNECTIVITY_ERROR")
                    )
                }
            }

            ViewIds.trends_details_day -> {
                if (ConnectivityHelper.isOnline(requireContext())) {
                    showLoadingDialog()
                    binding.scrollView.scrollTo(0, 0)
                    period = AggregationPeriod.DAILY
                    rangeStart = DateRangeUtils.getDayStartMillis(anchorDate)
                    updateDateLabel()
                    // The end is derived from the start, so rangeStart must be assigned first.
                    rangeEnd = DateRangeUtils.getDayEnd(rangeStart)
                    highlightDailyTab()
                    toggleChartVisibility()
                    AppContext.analyticsTracker?.track(
                        "Day Chart View",
                        "Track your vitals",
                        displayName
                    )

                    // Today's range goes through loadTodayChart with composite items. Any other
                    // day needs chartData to be non-null, or the !! throws.
                    if (DateUtils.isToday(rangeStart)) {
                        loadTodayChart(userId, buildCompositeItems())
                    } else {
                        loadChart(chartData!!, period, metricIdentifier, rangeStart, rangeEnd)
                    }
                } else {
                    binding.swipeRefresh.isRefreshing = false
                    ConnectivityHelper.showMessage(
                        requireContext(),
                        LocalizedStrings.getInstance()
                            .getString("SERVER_CONNECTIVITY_ERROR")
                    )
                }
            }

            ViewIds.trends_details_week -> {
                if (ConnectivityHelper.isOnline(requireContext())) {
                    showLoadingDialog()
                    binding.scrollView.scrollTo(0, 0)
                    period = AggregationPeriod.WEEKLY
                    val anchor = anchorDate
                    updateDateLabel()
                    // Indices 0 and 6 are used as the first and last day, so getWeekDays must
                    // return at least seven entries.
                    val weekDays = DateRangeUtils.getWeekDays(anchor)
                    val start = DateRangeUtils.getDayStart(weekDays[0])
                    val end = DateRangeUtils.getDayEnd(weekDays[6])
                    rangeStart = start
                    rangeEnd = end
                    highlightFirstTab()
                    toggleChartVisibility()
                    AppContext.analyticsTracker?.track(
                        "Week Chart View",
                        "Track your vitals",
                        displayName
                    )
                    chartLoaded = true
                    loadChart(chartData!!, period, metricIdentifier, start, end)
                } else {
                    binding.swipeRefresh.isRefreshing = false
                    ConnectivityHelper.showMessage(
                        requireContext(),
                        LocalizedStrings.getInstance()
                            .getString("SERVER_CONNECTIVITY_ERROR")
                    )
                }
            }

            ViewIds.trends_details_month -> {
                if (ConnectivityHelper.isOnline(requireContext())) {
                    showLoadingDialog()
                    binding.scrollView.scrollTo(0, 0)
                    val anchor = anchorDate
                    updateDateLabel()
                    period = AggregationPeriod.MONTHLY
                    // The range runs from the start of the first returned day to the end of the
                    // last one; an empty list would throw.
                    val days = DateRangeUtils.getDaysOfMonth(anchor)
                    val start = DateRangeUtils.getDayStart(days[0])
                    val end = DateRangeUtils.getDayEnd(days[days.size - 1])
                    rangeStart = start
                    rangeEnd = end
                    highlightWeeklyTab()
                    toggleChartVisibility()
                    AppContext.analyticsTracker?.track(
                        "Month Chart View",
                        "Track your vitals",
                        displayName
                    )
                    chartLoaded = true
                    loadChart(chartData!!, period, metricIdentifier, start, end)
                } else {
                    binding.swipeRefresh.isRefreshing = false
                    ConnectivityHelper.showMessage(
                        requireContext(),
                        LocalizedStrings.getInstance()
                            .getString("SERVER_CONNECTIVITY_ERROR")
                    )
                }
            }

            ViewIds.trends_details_year -> {
                if (ConnectivityHelper.isOnline(requireContext())) {
                    showLoadingDialog()
                    binding.scrollView.scrollTo(0, 0)
                    period = AggregationPeriod.YEARLY
                    val anchor = anchorDate
                    updateDateLabel()
                    val pair = DateRangeUtils.getYearRange(anchor)
                    // A missing key aborts with IllegalStateException after the loading dialog has
                    // already been shown.
                    val first = pair["first"] ?: throw IllegalStateException("Error getting date")
                    val last = pair["last"] ?: throw IllegalStateException("Error getting date")
                    rangeStart = first
                    rangeEnd = last
                    highlightSecondTab()
                    toggleChartVisibility()
                    AppContext.analyticsTracker?.track(
                        "Year Chart View",
                        "Track your vitals",
                        displayName
                    )
                    chartLoaded = true
                    loadChart(chartData!!, period, metricIdentifier, first, last)
                } else {
                    binding.swipeRefresh.isRefreshing = false
                    ConnectivityHelper.showMessage(
                        requireContext(),
                        LocalizedStrings.getInstance()
                            .getString("SERVER_CONNECTIVITY_ERROR")
                    )
                }
            }

            ViewIds.add_new_record_img -> navigateToAddRecord()

            ViewIds.add_new_record_text -> navigateToAddRecord()

            ViewIds.detail_arrow_next -> {
                reload()
            }

            ViewIds.detail_arrow_prev -> {
                resetLoading()
            }

            ViewIds.tvShowMoreLess -> {
                navigateToReadMore()
            }
        }
    }

    companion object
}
