package com.hh.trends.ui.details

import android.app.DatePickerDialog
import android.graphics.Color
import android.graphics.Paint
import android.graphics.SweepGradient
import android.view.View
import androidx.fragment.app.Fragment
import com.github.mikephil.chartinghh.data.BarEntry
import unnamed.BarValueFormatter
import unnamed.ChartData
import unnamed.ChartEntry2
import unnamed.ChartMarkerView2
import unnamed.ChartWeeklyAxisValueFormatter
import unnamed.ChartYearlyAxisFormatter
import unnamed.CustomXAxisRenderer
import unnamed.DailyAxisFormatter
import unnamed.DateFormatHelper
import unnamed.DateUtils4
import unnamed.DeviceHistoryAdapter
import unnamed.DiagnosticConfig
import unnamed.DiagnosticConfig.AggregationPeriod
import unnamed.EntryDetail
import unnamed.EntryMarkerView
import unnamed.FragmentBinding
import unnamed.InfoLayoutIds
import unnamed.IntegerAxisFormatter
import unnamed.IntegerLabelFormatter
import unnamed.LocalizedStrings
import unnamed.Logger5
import com.github.mikephil.chartinghh.components.MarkerView
import unnamed.MonthlyAxisFormatter
import com.github.mikephil.chartinghh.data.BarDataSet
import unnamed.TimeUnitXAxisRenderer
import com.github.mikephil.chartinghh.components.XAxis
import com.github.mikephil.chartinghh.components.YAxis
import com.github.mikephil.chartinghh.data.CombinedData
import com.github.mikephil.chartinghh.data.BarData

// Builds the chart data, axis formatters, renderers and marker views for the trend details screen.
class TrendsDetailsFragment : Fragment(), DeviceHistoryAdapter.DeviceClickListener, View.OnClickListener,
    DatePickerDialog.OnDateSetListener {

    /**
     * Every method here reads binding, so it must be assigned first. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentBinding

    /**
     * Matched against exact strings such as "Blood_Pressure" and "Sleep_Duration". The empty
     * default matches none of them, which means ChartMarkerView2 and no bar data.
     */
    @JvmField
    var metricIdentifier: String = ""

    /**
     * Used as the label of the data set built in createBarDataSet.
     */
    @JvmField
    var displayName: String = ""

    /**
     * Each text is looked up by key in LocalizedStrings, so keys must match the ones it holds.
     */
    fun setLocalizedTexts() {
        binding.dayTab.text = LocalizedStrings.getInstance().getString("DAY")
        binding.weekTab.text = LocalizedStrings.getInstance().getString("WEEK")
        binding.monthTab.text = LocalizedStrings.getInstance().getString("MONTH")
        binding.yearTab.text = LocalizedStrings.getInstance().getString("YEAR")
        binding.historyTitle.text = LocalizedStrings.getInstance().getString("HISTORY")

        binding.noRecentDataText.text = LocalizedStrings.getInstance().getString("NO_RECENT_DATA")

        binding.readMoreButton.text = LocalizedStrings.getInstance().getString("READ_MORE")
        binding.addButton.text = LocalizedStrings.getInstance().getString("ADD")
    }

    fun createBarDataSet(
        list: List<ChartEntry2>
    ): BarDataSet {
        var dataSet: BarDataSet
        val values: MutableList<BarEntry> = mutableListOf()
        // One bar per entry. Its x and y are the entry's x and y values converted to Float, in
        // list order.
        for (entry in list) {
            values.add(
                BarEntry(
                    entry.getXAxisVal().toFloat(),
                    entry.getYAxisVal().toFloat()
                )
            )
        }
        dataSet = BarDataSet(
            values,
            displayName
        ) // add entries to dataset

        dataSet.setValueFormatter(
            BarValueFormatter()
        )
        dataSet.setDrawValues(false)
        dataSet.setHighlightEnabled(false)
        val linearGradient = SweepGradient(
            350F, 120F, Color.parseColor("#FFF212"),
            Color.parseColor("#FCE121")
        )
        // The shader goes onto the chart renderer's own paint, so it affects everything drawn with
        // that paint, not only this data set.
        val paint: Paint = binding.detailTimeUnitChart.renderer.paintRender
        paint.shader = linearGradient

        // Color.parseColor throws IllegalArgumentException if getColor2 returns a string it cannot
        // parse.
        dataSet.setColor(Color.parseColor(DiagnosticConfig.getColor2(metricIdentifier)))


        val dataSets: MutableList<BarDataSet> = mutableListOf()
        dataSets.add(dataSet)

        return dataSet
    }

    /**
     * All of these route to this fragment's onClick, which has to tell them apart by the clicked
     * view.
     */
    fun setClickListeners() {
        binding.backButton.setOnClickListener(this)
        binding.dayTab.setOnClickListener(this)
        binding.weekTab.setOnClickListener(this)
        binding.monthTab.setOnClickListener(this)
        binding.yearTab.setOnClickListener(this)
        binding.datePickerButton.setOnClickListener(this)
        binding.addButton.setOnClickListener(this)
        binding.infoButton.setOnClickListener(this)
        binding.readMoreButton.setOnClickListener(this)
    }

    fun createBarStackedChart(chartData: ChartData) {

        val combinedData = CombinedData()
        val barData = BarData()
        barData.setValueTextSize(10f)
        barData.setBarWidth(0.6F)

        val xAxis: XAxis = binding.detailTimeUnitChart.xAxis
        xAxis.setValueFormatter(IntegerLabelFormatter())

        // This renderer stays in place only when the period matches none of the four cases below.
        // Those cases replace both it and the IntegerLabelFormatter with period-specific ones.
        binding.detailTimeUnitChart.setXAxisRenderer(
            CustomXAxisRenderer(
                binding.detailTimeUnitChart.viewPortHandler,
                binding.detailTimeUnitChart.xAxis,
                binding.detailTimeUnitChart.getTransformer(YAxis.AxisDependency.LEFT)
            )
        )

        // x-axis range and label settings taken from the chart data
        xAxis.setAxisMinimum(chartData.getXAxisMin())
        xAxis.setAxisMaximum(chartData.getXAxisMax())
        xAxis.setGranularityEnabled(chartData.isGranularityEnabled())
        xAxis.setGranularity(chartData.getGranularity())
        xAxis.setLabelCount(chartData.getLabelCount())

        val yAxis: YAxis = binding.detailTimeUnitChart.axisLeft

        yAxis.setValueFormatter(IntegerAxisFormatter())

        Logger5.log("TrendsDetailsFragment", "createBarStackedChart DiagnosticConfig.getYAxisMinValueForMetricIdentifier(metricIdentifier): " + DiagnosticConfig.getYAxisMinValue(metricIdentifier))

        // The applied minimum comes from chartData. The log line above prints the DiagnosticConfig
        // value for comparison.
        yAxis.setAxisMinimum(chartData.getYAxisMin())
        Logger5.log("TrendsDetailsFragment", "createBarStackedChart yAxis.axisMinimum of $metricIdentifier is ${yAxis.getAxisMinimum()}")

        // These are the same two setters used on the x axis, but with fixed values instead of
        // values from chartData.
        yAxis.setGranularityEnabled(true)
        yAxis.setLabelCount(5)

        // The left-axis value passed here comes from DiagnosticConfig for the metric, not from
        // chartData.
        binding.detailTimeUnitChart.moveViewTo(
            binding.detailTimeUnitChart.xChartMax,
            DiagnosticConfig.getYAxisMaxValue(metricIdentifier), YAxis.AxisDependency.LEFT
        )


        val list: MutableList<List<ChartEntry2>> = mutableListOf()
        for (idx in chartData.getSeries().keys) {
            val entries: List<ChartEntry2> = chartData.getSeries()[idx]!!
            list.add(entries)
        }
        if (list.size > 0) {
            // Only the first series drives the x-axis labels. The series order is whatever key
            // order getSeries() iterates in.
            val yearList: List<ChartEntry2> = list[0]

            when (chartData.getPeriod()) {
                AggregationPeriod.DAILY -> {
                    xAxis.setValueFormatter(DailyAxisFormatter(yearList))
                    binding.detailTimeUnitChart.setXAxisRenderer(
                        TimeUnitXAxisRenderer(
                            binding.detailTimeUnitChart.viewPortHandler,
                            binding.detailTimeUnitChart.xAxis,
                            binding.detailTimeUnitChart.getTransformer(YAxis.AxisDependency.LEFT)
                        )
                    )
                }
                AggregationPeriod.WEEKLY -> {
                    xAxis.setValueFormatter(ChartWeeklyAxisValueFormatter(yearList))
                    binding.detailTimeUnitChart.setXAxisRenderer(
                        TimeUnitXAxisRenderer(
                            binding.detailTimeUnitChart.viewPortHandler,
                            binding.detailTimeUnitChart.xAxis,
                            binding.detailTimeUnitChart.getTransformer(YAxis.AxisDependency.LEFT)
                        )
                    )
                }
                AggregationPeriod.MONTHLY -> {
                    xAxis.setValueFormatter(MonthlyAxisFormatter(yearList))
                    binding.detailTimeUnitChart.setXAxisRenderer(
                        TimeUnitXAxisRenderer(
                            binding.detailTimeUnitChart.viewPortHandler,
                            binding.detailTimeUnitChart.xAxis,
                            binding.detailTimeUnitChart.getTransformer(YAxis.AxisDependency.LEFT)
                        )
                    )
                }
                AggregationPeriod.YEARLY -> {
                    xAxis.setValueFormatter(ChartYearlyAxisFormatter(yearList))
                    binding.detailTimeUnitChart.setXAxisRenderer(
                        TimeUnitXAxisRenderer(
                            binding.detailTimeUnitChart.viewPortHandler,
                            binding.detailTimeUnitChart.xAxis,
                            binding.detailTimeUnitChart.getTransformer(YAxis.AxisDependency.LEFT)
                        )
                    )
                }
                else -> {}
            }

            // Bars are only added for "Blood_Pressure" (overlapping) and "Sleep_Duration"
            // (stacked). Every other metric, including the light and deep sleep ones, reaches
            // setData with no bar data added here.
            if (metricIdentifier == "Blood_Pressure") {
                barData.addDataSet(
                    createOverlapBarData(
                        list
                    )
                )
            } else if (metricIdentifier == "Sleep_Duration") {
                barData.addDataSet(
                    createStackedBarData(
                        list
                    )
                )
            }
        }

        // A touch highlights the whole stacked bar rather than a single segment.
        binding.detailTimeUnitChart.setHighlightFullBarEnabled(true)

        // MarkerView texts keyed by the x value of each bar
        val map = hashMapOf<Int, EntryDetail>()

        map.clear()
        // Both list[0] and list[1] are read, so a non-empty series map must hold at least two
        // series, and the second must be at least as long as the first. With a single series,
        // list[1] throws IndexOutOfBoundsException.
        if (list.size > 0) {
            val systolicList: List<ChartEntry2> = list[0]
            val diastolicList: List<ChartEntry2> = list[1]

            when (chartData.getPeriod()) {
                AggregationPeriod.DAILY -> {
                    // Each entry is keyed by its x value, so two points with the same x leave only
                    // the later one's marker text. The value is the two y values truncated and
                    // joined: 120.7 and 80.2 give "120/80".
                    for (i in systolicList.indices) {
                        // The three sleep metrics get their unit text from formatDuration of the
                        // two values. Every other metric reuses the "a/b" string as the unit.
                        if (metricIdentifier != "Sleep_Duration" && metricIdentifier != "Light_Sleep_Duration" && metricIdentifier != "Deep_Sleep_Duration") {
                            val markerValue =
                                "" + systolicList[i].getYAxisVal().toInt() + "/" + diastolicList[i].getYAxisVal()
                                    .toInt()
                            val markerLabel =
                                DateFormatHelper.formatDaily(systolicList[i].getXAxisVal())
                            val unit = markerValue
                            val item = EntryDetail(
                                markerValue,
                                markerLabel,
                                unit
                            )
                            map[systolicList[i].getXAxisVal()] = item
                        } else {
                            val unit =
                                EntryMarkerView.formatDuration(
                                    systolicList[i].getYAxisVal().toInt(),
                                    diastolicList[i].getYAxisVal().toInt()
                                )
                            val markerValue =
                                "" + systolicList[i].getYAxisVal().toInt() + "/" + diastolicList[i].getYAxisVal()
                                    .toInt()
                            val markerLabel =
                                DateFormatHelper.formatDaily(systolicList[i].getXAxisVal())
                            val item = EntryDetail(
                                markerValue,
                                markerLabel,
                                unit
                            )
                            map[systolicList[i].getXAxisVal()] = item
                        }
                    }
                }
                AggregationPeriod.WEEKLY -> {
                    for (i in systolicList.indices) {
                        if (metricIdentifier != "Sleep_Duration" && metricIdentifier != "Light_Sleep_Duration" && metricIdentifier != "Deep_Sleep_Duration") {
                            val markerValue: String =
                                (systolicList[i].getYAxisVal().toInt().toString() + "/"
                                        + diastolicList[i].getYAxisVal().toInt().toString())
                            // Weekly labels are built from getTime(), not the x value, as day of
                            // month then day name, for example "14 Tue".
                            val date = systolicList[i].getTime()

                            val dayNumber =
                                DateUtils4.getDayOfMonth(date)
                            val day =
                                dayNumber.toString() + " " + DateUtils4.getDayName(
                                    date
                                )
                            val markerLabel = day
                            val unit = markerValue
                            val item = EntryDetail(
                                markerValue,
                                markerLabel,
                                unit
                            )
                            map[systolicList[i].getXAxisVal()] = item
                        } else {
                            val unit: String =
                                EntryMarkerView.formatDuration(
                                    systolicList[i].getYAxisVal().toInt(),
                                    diastolicList[i].getYAxisVal().toInt()
                                )
                            val markerValue = "" + systolicList[i].getYAxisVal()
                                .toInt() + "/" + diastolicList[i].getYAxisVal().toInt()
                            val value_for_day_number =
                                systolicList[i].getTime()

                            val dayNumber =
                                DateUtils4.getDayOfMonth(value_for_day_number)
                            val markerLabel = "" + dayNumber + " " + DateUtils4.getDayName(
                                value_for_day_number
                            )

                            val item = EntryDetail(
                                markerValue,
                                markerLabel,
                                unit
                            )
                            map[systolicList[i].getXAxisVal()] = item
                        }
                    }
                }
                AggregationPeriod.MONTHLY -> {
                    for (i in systolicList.indices) {
                        if (metricIdentifier != "Sleep_Duration" && metricIdentifier != "Light_Sleep_Duration" && metricIdentifier != "Deep_Sleep_Duration") {
                            val markerValue = "" + systolicList[i].getYAxisVal()
                                .toInt() + "/" + diastolicList[i].getYAxisVal()
                                .toInt()
                            // Monthly labels are day of month followed by the short month name,
                            // both taken from getTime().
                            val date = systolicList[i].getTime()

                            val dayNumber =
                                DateUtils4.getDayOfMonth(date)
                            val day = " " + DateUtils4.getMonthShortName(
                                date
                            )
                            val markerLabel = dayNumber.toString() + day
                            val unit = markerValue
                            val item = EntryDetail(
                                markerValue,
                                markerLabel,
                                unit
                            )
                            map[systolicList[i].getXAxisVal()] = item
                        } else {
                            val unit: String =
                                EntryMarkerView.formatDuration(
                                    systolicList[i].getYAxisVal().toInt(),
                                    diastolicList[i].getYAxisVal().toInt()
                                )
                            val markerValue = "" + systolicList[i].getYAxisVal()
                                .toInt() + "/" + diastolicList[i].getYAxisVal()
                                .toInt()
                            val usedValue = systolicList[i].getTime()
                            val dayNumber = DateUtils4.getDayOfMonth(usedValue)
                            val markerLabel = "" + dayNumber + " " + DateUtils4.getMonthShortName(
                                usedValue
                            )
                            val item = EntryDetail(
                                markerValue,
                                markerLabel,
                                unit
                            )
                            map[systolicList[i].getXAxisVal()] = item
                        }
                    }
                }
                AggregationPeriod.YEARLY -> {
                    for (i in systolicList.indices) {

                        if (metricIdentifier != "Sleep_Duration" && metricIdentifier != "Light_Sleep_Duration" && metricIdentifier != "Deep_Sleep_Duration") {
                            val markerValue = "" + systolicList[i].getYAxisVal()
                                .toInt() + "/" + diastolicList[i].getYAxisVal()
                                .toInt()
                            // Yearly labels come from formatYearly of the x value, like daily
                            // labels do, not from getTime().
                            val mothOfYearValue =
                                DateFormatHelper.formatYearly(systolicList[i].getXAxisVal())
                            val markerLabel = mothOfYearValue
                            val unit = markerValue
                            val item = EntryDetail(
                                markerValue,
                                markerLabel,
                                unit
                            )
                            map[systolicList[i].getXAxisVal()] = item
                        } else {
                            val unit: String =
                                EntryMarkerView.formatDuration(
                                    systolicList[i].getYAxisVal().toInt(),
                                    diastolicList[i].getYAxisVal().toInt()
                                )
                            val markerValue = "" + systolicList[i].getYAxisVal()
                                .toInt() + "/" + diastolicList[i].getYAxisVal()
                                .toInt()
                            val markerLabel =
                                DateFormatHelper.formatYearly(systolicList[i].getXAxisVal())
                            val item = EntryDetail(
                                markerValue,
                                markerLabel,
                                unit
                            )
                            map[systolicList[i].getXAxisVal()] = item
                        }
                    }
                }
                else -> {}
            }
        }

        val marker: MarkerView
        // Sleep metrics use EntryMarkerView and every other metric uses ChartMarkerView2. Both
        // read their text from the map built above, keyed by x value.
        if (metricIdentifier == "Sleep_Duration" || metricIdentifier == "Deep_Sleep_Duration" || metricIdentifier == "Light_Sleep_Duration") {
            marker = EntryMarkerView(
                requireContext(),
                InfoLayoutIds.custom_marker_view,
                DiagnosticConfig.getMetricInfo(
                    metricIdentifier
                )?.getUnit(),
                map
            )
            marker.setChartView(binding.detailTimeUnitChart) // For bounds control
            binding.detailTimeUnitChart.setMarker(marker)
        } else {
            marker = ChartMarkerView2(
                requireContext(),
                InfoLayoutIds.custom_marker_view,
                DiagnosticConfig.getMetricInfo(
                    metricIdentifier
                )?.getUnit(),
                map
            )
            marker.setChartView(binding.detailTimeUnitChart) // For bounds control
            binding.detailTimeUnitChart.setMarker(marker)
        }

        // Bar data is attached to the combined data only after the x and y axes, renderer and
        // marker are configured. setData then applies it and invalidate redraws.
        combinedData.setData(barData)
        // J is called again here, so this value replaces the one taken from
        // chartData.getXAxisMax() above. The extra 0.25 is added past barData.getGroupWidth().
        xAxis.setAxisMaximum(barData.getGroupWidth() + 0.25f)
        binding.detailTimeUnitChart.axisRight.k0(true)
        binding.detailTimeUnitChart.setData(combinedData)
        binding.detailTimeUnitChart.invalidate()


    }



    companion object {

    }
}
