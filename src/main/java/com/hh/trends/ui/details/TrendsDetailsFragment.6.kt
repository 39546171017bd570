package com.hh.trends.ui.details

import android.app.DatePickerDialog
import android.graphics.Color
import android.graphics.Shader
import android.graphics.SweepGradient
import android.view.View
import androidx.fragment.app.Fragment
import com.github.mikephil.chartinghh.data.BarEntry
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import unnamed.AppLogger
import unnamed.AppSession
import unnamed.BarData
import unnamed.BarDataSet
import unnamed.BarValueFormatter
import unnamed.ChartData
import unnamed.ChartEntry2
import unnamed.ChartEntryData
import unnamed.ChartWeeklyAxisValueFormatter
import unnamed.ChartYearlyAxisFormatter
import unnamed.CustomMarkerView
import unnamed.CustomXAxisRenderer
import unnamed.DailyAxisFormatter
import unnamed.DateFormatHelper
import unnamed.DateTimeParser
import unnamed.DeviceHistoryAdapter
import unnamed.DiagnosticConfig
import unnamed.DiagnosticConfig.AggregationPeriod
import unnamed.FragmentBinding
import unnamed.IntegerLabelFormatter
import unnamed.LocalizedStrings
import com.github.mikephil.chartinghh.components.MarkerView
import unnamed.MetricAxisFormatter
import unnamed.MonthlyAxisFormatter
import unnamed.R
import unnamed.TimeUnitXAxisRenderer
import unnamed.TrendsViewModel
import com.github.mikephil.chartinghh.components.XAxis
import com.github.mikephil.chartinghh.components.YAxis

class TrendsDetailsFragment : Fragment(), DeviceHistoryAdapter.DeviceClickListener,
    View.OnClickListener, DatePickerDialog.OnDateSetListener {

    companion object

    val viewModel: TrendsViewModel = TrendsViewModel()
    lateinit var binding: FragmentBinding
    var period: AggregationPeriod = AggregationPeriod.DAILY
    var metricIdentifier: String = ""
    var displayName: String = ""
    var dateLabel: String = ""
    var secondaryLabel: String = ""
    var anchorDate: Long = System.currentTimeMillis()
    var rangeStart: Long = 0L
    var rangeEnd: Long = 0L
    /**
     * A UTC calendar means updateDateFields gives the UTC date, which can differ from the local
     * date near midnight.
     */
    var calendar: Calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))

    fun reloadData() {
        period = viewModel.getGranularity()
        anchorDate = viewModel.getLastRefreshMillis()
        try {
            // A yearly metric forces YEARLY, whatever granularity the view model reports.
            if (DiagnosticConfig.isYearlyMetric(metricIdentifier)){
                period = AggregationPeriod.YEARLY
            }
        } catch (e: Exception) {
            // If the metric lookup throws, the view-model period is kept and loading continues
            // after the error is shown.
            AppSession.showError(requireContext(), LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"))
        }

        rangeStart = DateTimeParser.getDayStartMillis(anchorDate)
        // updateDateLabel runs before rangeEnd is refreshed, so it sees the new rangeStart but the
        // previous rangeEnd.
        updateDateLabel()
        rangeEnd = Date().time
    }

    var dayOfMonth = 0
    var month = 0
    var year = 0

    fun createChartData(chartEntries: List<ChartEntry2>): BarDataSet {
        val valuesSensor1 = ArrayList<BarEntry>()
        val valuesSensor2 = ArrayList<BarEntry>()
        chartEntries.forEach { chartEntry ->
            val val2 = chartEntry.yAxisVal == 200.0  // 200.0 is drawn as an empty bar
            if (!val2) {
                valuesSensor1.add(BarEntry(chartEntry.xAxisVal.toFloat(), chartEntry.yAxisVal.toFloat()))
                // The second series holds the remainder to 100, so the two stacked segments always
                // total 100. For example, a value of 70 gives segments of 70 and 30.
                valuesSensor2.add(BarEntry(chartEntry.xAxisVal.toFloat(), (100 - chartEntry.yAxisVal).toFloat()))
            } else {
                valuesSensor1.add(BarEntry(chartEntry.xAxisVal.toFloat(), 0f))
                valuesSensor2.add(BarEntry(chartEntry.xAxisVal.toFloat(), 0f))
            }
        }
        val set1 = com.github.mikephil.chartinghh.data.BarDataSet(valuesSensor1, dateLabel)
        val set2 = com.github.mikephil.chartinghh.data.BarDataSet(valuesSensor2, secondaryLabel)
        set1.valueFormatter = BarValueFormatter()
        set1.setDrawValues(false) // Hide labels
        set1.isHighlightEnabled = false
        set2.valueFormatter = BarValueFormatter()
        set2.setDrawValues(false) // Hide labels
        set2.isHighlightEnabled = false
        val mBarChart = binding.detailTimeUnitChart
        val paint = mBarChart.renderer.paintRender
        // The gradient centre is a fixed pixel point, not scaled to the chart size. It is set on
        // the renderer's paint, so it affects whatever that paint draws.
        val shader: Shader = SweepGradient(350f, 120f, Color.parseColor("#FFF212"), Color.parseColor("#FCE121"))
        paint.shader = shader

        val list = DiagnosticConfig.getOtherColors(metricIdentifier)
        if(list.isNotEmpty()){
            list.forEach{
                // Type 2 colours the first set's border and type 1 the second's. A later entry of
                // the same type overwrites an earlier one, and other types are ignored.
                if(it.type == 2) {
                    set1.setBarBorderColor(Color.parseColor(it.colorHex))
                }

                if(it.type == 1){
                    set2.setBarBorderColor(Color.parseColor(it.colorHex))
                }
            }
        }
        return BarDataSet(set1, set2)
    }


    fun setupChart(fData: ChartData) {
        binding.detailTimeUnitChart.visibility = View.VISIBLE
        val data = BarData()
        var barDataSet = BarDataSet()
        barDataSet.valueTextSize = 10f
        barDataSet.barWidth = 0.6f

        val xAxis: XAxis = binding.detailTimeUnitChart.xAxis
        xAxis.valueFormatter = IntegerLabelFormatter()
        binding.detailTimeUnitChart.setXAxisRenderer(CustomXAxisRenderer(binding.detailTimeUnitChart.getViewPortHandler(), binding.detailTimeUnitChart.getXAxis(), binding.detailTimeUnitChart.getTransformer(YAxis.AxisDependency.LEFT)))

        // The x range comes from fData here but is overwritten once the data set is known.
        xAxis.axisMinimum = fData.xAxisMin.toFloat()
        xAxis.axisMaximum = fData.xAxisMax.toFloat()

        xAxis.granularity = fData.granularity.toFloat()
        xAxis.labelRotationAngle = fData.labelRotation.toFloat()
        xAxis.setLabelCount(fData.labelCount)

        val yAxis = binding.detailTimeUnitChart.axisLeft
        yAxis.valueFormatter = MetricAxisFormatter(metricIdentifier)
        AppLogger.log("TrendsDetailsFragment",
            "DiagnosticConfig.getYAxisMinValueForMetricIdentifier(metricIdentifier): ${DiagnosticConfig.getYAxisMinValue(metricIdentifier)}")
        // The minimum comes from fData. The configured minimum from DiagnosticConfig is only
        // logged.
        yAxis.axisMinimum = fData.yAxisMin.toFloat()
        AppLogger.log("TrendsDetailsFragment","yAxis.axisMinimum of $metricIdentifier is ${yAxis.axisMinimum}")
        yAxis.setDrawLabels(true)
        yAxis.setLabelCount(5)


        binding.detailTimeUnitChart.setVisibleYRange(binding.detailTimeUnitChart.getXChartMax(), DiagnosticConfig.getYAxisMaxValue(metricIdentifier), YAxis.AxisDependency.LEFT)
        val mapSensorData: MutableList<Any> = ArrayList()
        for (key in fData.sensorData.keys) {
            // The keys come from the same map. The assertion throws only if a key maps to null.
            mapSensorData.add(fData.sensorData[key]!!)
        }

        if (mapSensorData.isNotEmpty()) {
            // The cast does not check element types, so a wrong element type fails later, when an
            // entry is read.
            val data0 = mapSensorData[0] as List<ChartEntry2>
            // Only the first series drives the axis labels. For any other period, the
            // IntegerLabelFormatter and CustomXAxisRenderer set above stay in place.
            when(fData.period) {
                AggregationPeriod.DAILY -> {
                    xAxis.valueFormatter = DailyAxisFormatter(data0)
                    binding.detailTimeUnitChart.setXAxisRenderer(
                        TimeUnitXAxisRenderer(
                            binding.detailTimeUnitChart.getViewPortHandler(),
                            binding.detailTimeUnitChart.getXAxis(),
                            binding.detailTimeUnitChart.getTransformer(YAxis.AxisDependency.LEFT)
                        ))
                }
                AggregationPeriod.WEEKLY -> {
                    xAxis.valueFormatter = ChartWeeklyAxisValueFormatter(data0)
                    binding.detailTimeUnitChart.setXAxisRenderer(
                        TimeUnitXAxisRenderer(
                            binding.detailTimeUnitChart.getViewPortHandler(),
                            binding.detailTimeUnitChart.getXAxis(),
                            binding.detailTimeUnitChart.getTransformer(YAxis.AxisDependency.LEFT)
                        ))
                }
                AggregationPeriod.MONTHLY -> {
                    xAxis.valueFormatter = MonthlyAxisFormatter(data0)
                    binding.detailTimeUnitChart.setXAxisRenderer(
                        TimeUnitXAxisRenderer(
                            binding.detailTimeUnitChart.getViewPortHandler(),
                            binding.detailTimeUnitChart.getXAxis(),
                            binding.detailTimeUnitChart.getTransformer(YAxis.AxisDependency.LEFT)
                        ))
                }
                AggregationPeriod.YEARLY ->{
                    xAxis.valueFormatter = ChartYearlyAxisFormatter(data0)
                    binding.detailTimeUnitChart.setXAxisRenderer(
                        TimeUnitXAxisRenderer(
                            binding.detailTimeUnitChart.getViewPortHandler(),
                            binding.detailTimeUnitChart.getXAxis(),
                            binding.detailTimeUnitChart.getTransformer(YAxis.AxisDependency.LEFT)
                        ))
                }
                else -> {}
            }
            for (chartEntry in mapSensorData) {
                val castedEntry = chartEntry as List<ChartEntry2>
                // Each pass replaces barDataSet, so the chart shows only the last series in
                // sensorData key order.
                barDataSet = createChartData(castedEntry)
            }
        }

        // This is set after the loop because createChartData returns a new set. The 0.6 width set
        // earlier applies only to the placeholder set, and this line overrides it.
        barDataSet.barWidth = 0.4f

        val tmpValuesMap = HashMap<Int, ChartEntryData>()
        tmpValuesMap.clear()
        if (mapSensorData.isNotEmpty()) {
            val data0 = mapSensorData[0] as List<ChartEntry2>
            when(fData.period) {
                AggregationPeriod.DAILY ->{
                    barDataSet.setValueOffsets(0f, 0.1f, 0.05f)
                    for (chartEntry2 in data0) {
                        val sx = DiagnosticConfig.formatValue(chartEntry2.yAxisVal, metricIdentifier)
                        // MarkerView keys are offset by one, so an entry with xAxisVal 3 is stored
                        // under key 2.
                        tmpValuesMap[chartEntry2.xAxisVal - 1] = ChartEntryData(("" + chartEntry2.yAxisVal), DateFormatHelper.formatDayLabel(chartEntry2.xAxisVal), sx)
                    }
                }
                AggregationPeriod.WEEKLY ->{
                    barDataSet.setValueOffsets(0f, 0.1f, 0.05f)
                    for (chartEntry2 in data0) {
                        val punchTime = chartEntry2.time
                        val dayNumber: Int = DateTimeParser.getDayOfMonth(punchTime)
                        val sx = DiagnosticConfig.formatValue(chartEntry2.yAxisVal, metricIdentifier)
                        tmpValuesMap[chartEntry2.xAxisVal - 1] = ChartEntryData(
                            chartEntry2.yAxisVal.toString(),
                            "$dayNumber ${DateTimeParser.getWeekDayName(punchTime)}", sx
                        )
                    }
                }
                AggregationPeriod.MONTHLY ->{
                    barDataSet.setValueOffsets(0f, 0.1f, 0.05f)
                    for (chartEntry2 in data0) {
                        val punchTime = chartEntry2.time
                        val dayNumber: Int = DateTimeParser.getDayOfMonth(punchTime)
                        val sx = DiagnosticConfig.formatValue(chartEntry2.yAxisVal, metricIdentifier)

                        tmpValuesMap[chartEntry2.xAxisVal - 1] = ChartEntryData(
                            chartEntry2.yAxisVal.toString(),
                            "$dayNumber ${DateTimeParser.getMonthShortName(punchTime)}", sx
                        )
                    }
                }
                AggregationPeriod.YEARLY ->{
                    barDataSet.barWidth = 0.4f
                    // YEARLY alone uses -1 as the first offset. The other periods use 0.
                    barDataSet.setValueOffsets(-1f, 0.1f, 0.05f)
                    for (chartEntry2 in data0) {
                        val sx = DiagnosticConfig.formatValue(chartEntry2.yAxisVal, metricIdentifier)

                        tmpValuesMap[chartEntry2.xAxisVal - 1] = ChartEntryData(("" + chartEntry2.yAxisVal),
                            DateFormatHelper.formatYearLabel(chartEntry2.xAxisVal), sx)
                    }
                }
                else -> {
                    // no-op
                }
            }
        }

        val mv: MarkerView = CustomMarkerView(requireContext(), R.layout.custom_marker_view, DiagnosticConfig.getSessionInfo(metricIdentifier)?.label, tmpValuesMap)
        mv.chartView = binding.detailTimeUnitChart
        binding.detailTimeUnitChart.marker = mv

        data.addDataSet(barDataSet)

        // This replaces the xAxisMax taken from fData. The axis ends 0.25 past the group width,
        // for example 1.25 for a group width of 1.
        xAxis.axisMaximum = barDataSet.groupWidth + 0.25f
        binding.detailTimeUnitChart.data = data
        binding.detailTimeUnitChart.invalidate()
    }

    /**
     * Needs at least two series, and topData[1] must be at least as long as topData[0]. The lower
     * segment is the second series and the upper is the first minus the second. For example, 8 and
     * 5 give [5, 3]. If either value truncates to 0, the entry becomes [0, 0], so 0.4 counts as
     * zero.
     */
    fun createOverlapBarData(topData: List<List<ChartEntry2>>): com.github.mikephil.chartinghh.data.BarDataSet {
        val list00 = topData[0]
        val list11 = topData[1]
        val valueList = ArrayList<BarEntry>()
        // The second series forms the lower segment, the rest of the first series sits on top
        list00.forEachIndexed { i, _ ->
            if(list00[i].yAxisVal.toInt() != 0 && list11[i].yAxisVal.toInt() != 0){
                val value = BarEntry(
                    list00[i].xAxisVal.toFloat(),
                    floatArrayOf(list11[i].yAxisVal.toFloat(), list00[i].yAxisVal.toFloat() - list11[i].yAxisVal.toFloat())
                )
                valueList.add(value)
            } else {
                val value = BarEntry(
                    list00[i].xAxisVal.toFloat(),
                    floatArrayOf(0f, 0f)
                )
                valueList.add(value)
            }
        }

        val barDataSet = com.github.mikephil.chartinghh.data.BarDataSet(valueList, displayName)
        barDataSet.valueFormatter = BarValueFormatter()
        barDataSet.setDrawValues(false) // Hide labels
        barDataSet.barShadowColor = Color.parseColor("#00FFFFFF") // Transparent shadow
        barDataSet.colors = chartColors
        val barDataSets = ArrayList<com.github.mikephil.chartinghh.data.BarDataSet>()
        barDataSets.add(barDataSet)
        return barDataSet
    }

    fun updateDateFields() {
        // Calendar.MONTH is zero-based, so January is stored as 0.
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
        month = calendar.get(Calendar.MONTH)
        year = calendar.get(Calendar.YEAR)
    }

    /**
     * The bar stacks topData[1] below topData[0], and its length follows topData[1], so topData[0]
     * must be at least that long. When both values truncate to 0, the x position comes from
     * topData[0].
     */
    fun createStackedBarData(topData: List<List<ChartEntry2>>): com.github.mikephil.chartinghh.data.BarDataSet {
        val list00 = topData[1]
        val list11 = topData[0]
        val valueList = ArrayList<BarEntry>()
        list00.forEachIndexed { i, _ ->
            if(list00[i].yAxisVal.toInt() != 0 && list11[i].yAxisVal.toInt() != 0){
                val value = BarEntry(
                    list00[i].xAxisVal.toFloat(),
                    floatArrayOf( list00[i].yAxisVal.toFloat(), list11[i].yAxisVal.toFloat())
                )
                valueList.add(value)
            } else if(list00[i].yAxisVal.toInt() != 0){
                val value = BarEntry(
                    list00[i].xAxisVal.toFloat(),
                    floatArrayOf(list00[i].yAxisVal.toFloat(), 0f)
                )
                valueList.add(value)
            }else if(list11[i].yAxisVal.toInt() != 0){
                val value = BarEntry(
                    list11[i].xAxisVal.toFloat(),
                   floatArrayOf(0f, list11[i].yAxisVal.toFloat())
                )
                valueList.add(value)
            } else {
                val value = BarEntry(
                    list11[i].xAxisVal.toFloat(),
                    floatArrayOf(0f, 0f)
                )
                valueList.add(value)
            }
        }
        val barDataSet = com.github.mikephil.chartinghh.data.BarDataSet(valueList, displayName)
        barDataSet.valueFormatter = BarValueFormatter()
        barDataSet.setDrawValues(false) // Hide labels
        barDataSet.barShadowColor = Color.parseColor("#00FFFFFF") // Transparent shadow
        barDataSet.colors = sleepColors
        val barDataSets = ArrayList<com.github.mikephil.chartinghh.data.BarDataSet>()
        barDataSets.add(barDataSet)
        return barDataSet
    }

    fun isLatestPeriod(): Boolean {
        return when (period) {
            AggregationPeriod.DAILY -> {
                val day = DateTimeParser.getNextDay(rangeStart)
                val thisDay = DateTimeParser.getDayEnd(day)
                DateTimeParser.isBeforeToday(thisDay)
            }
            AggregationPeriod.WEEKLY -> {
                val calWFrom = DateTimeParser.getDaysOfNextWeek(rangeStart)
                // Takes the last day of the returned list, so an empty list throws
                // IndexOutOfBoundsException.
                val thisWeekEnd = calWFrom[calWFrom.size - 1]

                val calWTo = DateTimeParser.getDaysOfNextWeek(System.currentTimeMillis())
                val today = calWTo[calWTo.size - 1]

                DateTimeParser.isDayAfterWeekEnd(today, thisWeekEnd)
            }
            AggregationPeriod.MONTHLY -> {
                val calMFrom = DateTimeParser.getDaysOfNextMonth(rangeStart)
                // Takes the last day of the returned list, so an empty list throws
                // IndexOutOfBoundsException.
                val thisMonthEnd = calMFrom[calMFrom.size - 1]

                val calMTo = DateTimeParser.getDaysOfNextMonth(System.currentTimeMillis())
                val today = calMTo[calMTo.size - 1]

                DateTimeParser.isDayAfterMonthEnd(today, thisMonthEnd)
            }
            AggregationPeriod.YEARLY -> {
                // A range without a "last" entry throws IllegalStateException instead of returning
                // false.
                val lastThisYear = DateTimeParser.getNextYearRange(rangeStart)["last"] ?: error("Error getting date")
                val lastTodayYear = DateTimeParser.getNextYearRange(System.currentTimeMillis())["last"] ?: error("Error getting date")
                DateTimeParser.isDayAfter(lastTodayYear,lastThisYear)
            }
        }
    }

    fun setActionEnabled(enabled: Boolean) {
        if (enabled) {
            // Re-registers this fragment as the handler, so enabling twice is harmless.
            binding.actionButton.setOnClickListener(this)
            binding.actionButton.alpha = 1f
        } else {
            // Removing the listener, not just dimming the button, is what stops clicks while
            // disabled.
            binding.actionButton.setOnClickListener(null)
            binding.actionButton.alpha = 0.5f
        }
    }
}
