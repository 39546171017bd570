package com.hh.trends.ui.details

import android.app.DatePickerDialog
import android.graphics.Color
import android.view.View
import androidx.fragment.app.Fragment
import java.util.HashMap
import unnamed.AppContext
import unnamed.CategoricalValuesForParams
import unnamed.ChartData
import unnamed.ChartEntry2
import unnamed.ChartMarkerView2
import unnamed.ChartWeeklyAxisValueFormatter
import unnamed.ChartYearlyAxisFormatter
import unnamed.ColorResourceIds
import unnamed.ConnectivityHelper
import unnamed.CustomXAxisRenderer
import unnamed.DailyAxisFormatter
import unnamed.DateFormatHelper
import unnamed.DateUtils4
import unnamed.DecimalAxisFormatter
import unnamed.DecimalNum
import unnamed.DeviceHistoryAdapter
import unnamed.DeviceInfo
import unnamed.DiagnosticConfig
import androidx.core.content.ContextCompat
import unnamed.EntryDetail
import unnamed.FragmentBinding
import unnamed.InfoLayoutIds
import unnamed.IntegerAxisFormatter
import unnamed.IntegerLabelFormatter
import unnamed.LocalizedStrings
import unnamed.Logger5
import com.github.mikephil.chartinghh.components.MarkerView
import unnamed.MonthlyAxisFormatter
import unnamed.TimeUnitXAxisRenderer
import com.github.mikephil.chartinghh.data.CombinedData
import com.github.mikephil.chartinghh.components.XAxis
import com.github.mikephil.chartinghh.components.Legend
import com.github.mikephil.chartinghh.components.LegendEntry
import com.github.mikephil.chartinghh.components.YAxis
import com.github.mikephil.chartinghh.data.BarData

/**
 * Detail screen for one metric: reads its setup from the fragment arguments, then draws that
 * metric's history as a bar chart with a tap marker and, for some metrics, a legend.
 */
class TrendsDetailsFragment : Fragment(), DeviceHistoryAdapter.DeviceClickListener, View.OnClickListener,
    DatePickerDialog.OnDateSetListener {
    lateinit var period: DiagnosticConfig.AggregationPeriod
    var chartData: DeviceInfo? = null
    lateinit var displayName: String
    lateinit var displayStrategy: DiagnosticConfig.AggregationMode
    var dataLoaded: Boolean = false
    lateinit var binding: FragmentBinding
    lateinit var metricIdentifier: String
    lateinit var screenIdentifier: String
    lateinit var dateLabel: String
    lateinit var secondaryLabel: String

    companion object

    /**
     * Order matters here. The chart is configured before data is loaded, and the categorical
     * labels are read before setLocalizedTexts uses them.
     */
    fun initFromArguments() {
        // These keys are required. A missing "screen_identifier", "metric_identifier" or
        // "metric_name" throws NullPointerException through the !! operator.
        screenIdentifier = requireArguments().getString("screen_identifier")!!
        metricIdentifier = requireArguments().getString("metric_identifier")!!

        // dataLoaded changes only when the key is present; otherwise it keeps its default of
        // false.
        if (requireArguments().containsKey("is_from_health_patri")) {
            dataLoaded = requireArguments().getBoolean("is_from_health_patri", false)
        }

        // When this key is absent, displayStrategy stays unassigned, and any later read of it
        // throws UninitializedPropertyAccessException.
        if (requireArguments().containsKey("metric_display_strategy")) {
            displayStrategy = (requireArguments().get("metric_display_strategy") as DiagnosticConfig.AggregationMode?)!!
        }
        chartData = DiagnosticConfig.findDisplaySource(metricIdentifier, "All")
        // A metric with no display source falls back to the "Temperature" source for "All".
        if (chartData == null) {
            chartData = DiagnosticConfig.findDisplaySource("Temperature", "All")
        }

        displayName = requireArguments().getString("metric_name")!!

        configureChart()

        // Greeting text with the user's name
        val userMaster = AppContext.userElement
        val userName = userMaster?.getName()

        val s = DateUtils4.getGreeting(requireContext()) + ", "
        val buffer = StringBuffer(s).append(userName.toString())

        binding.greetingText.text = buffer.toString()

        setSecondaryInfo(metricIdentifier)

        // Greeting icon
        val iconDrawable = requireActivity().resources.getIdentifier(
            DateUtils4.getGreetingIcon(),
            "drawable",
            requireContext().packageName
        )
        binding.greetingIcon.setImageResource(iconDrawable)

        reloadData()

        // period is lateinit. It must already be assigned when this line runs, or it throws.
        trackPeriodView(period)
        setPrimaryInfo(metricIdentifier)
        setActionEnabled(false)

        if (metricIdentifier == "Sleep_Duration") {
            // INVISIBLE keeps the layout space, so the surrounding views do not shift for sleep
            // metrics.
            binding.nonSleepInfoView.visibility = View.INVISIBLE
            binding.nonSleepExtraView.visibility = View.INVISIBLE
        }

        // Labels of the categorical values
        try {
            // Any exception from the categorical lookups is shown as a server connectivity
            // message. The labels then keep whatever values they already had.
            if (DiagnosticConfig.isCategorical(
                    metricIdentifier)
            ) {
                val list: List<CategoricalValuesForParams>? =
                    DiagnosticConfig.getCategoricalValues(
                        metricIdentifier)
                with(list) {
                    this?.forEach { t ->
                        if (t.getOrderId() == 2) {
                            dateLabel = t.getCategoricalValue()
                                .getLabel()
                        }
                        if (t.getOrderId() == 1) {
                            secondaryLabel = t.getCategoricalValue()
                                .getLabel()
                        }
                    }
                }
            }

        } catch (ex: Exception) {
            ConnectivityHelper.showMessage(
                requireContext(),
                LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR")
            )
        }

        // Runs after the categorical labels are filled in, so any texts built from them see the
        // new values.
        setLocalizedTexts()

        if (metricIdentifier == "Body_Mass_Index") {
            // GONE removes the space too, unlike the INVISIBLE used for sleep metrics.
            binding.nonBmiInfoView.visibility = View.GONE
        } else {
            binding.nonBmiInfoView.visibility = View.VISIBLE
        }

    }

    /**
     * Setup graph
     */
    fun configureChart() {
        binding.detailTimeUnitChart.description.setEnabled(false)
        binding.detailTimeUnitChart.setBackgroundColor(Color.WHITE)
        binding.detailTimeUnitChart.setExtraOffsets(0f, 0f, 0f, 20f) //left, top, right, bottom
        binding.detailTimeUnitChart.axisRight.setEnabled(false)
        binding.detailTimeUnitChart.axisLeft.enableGridDashedLine(10f, 10f, 0f)

        binding.detailTimeUnitChart.axisLeft.setAxisLineColor(Color.TRANSPARENT)

        binding.detailTimeUnitChart.xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        binding.detailTimeUnitChart.xAxis.H()
        binding.detailTimeUnitChart.xAxis.setAxisLineColor(Color.TRANSPARENT)
        binding.detailTimeUnitChart.xAxis.enableGridDashedLine(10f, 10f, 0f)
        binding.detailTimeUnitChart.xAxis.setGridColor(Color.TRANSPARENT)
        binding.detailTimeUnitChart.xAxis.setDrawGridLines(false)

        binding.detailTimeUnitChart.axisRight.setEnabled(true)
        binding.detailTimeUnitChart.axisRight.setAxisLineColor(Color.TRANSPARENT)
        binding.detailTimeUnitChart.axisRight.setAxisMaximum(0f)
        binding.detailTimeUnitChart.axisRight.setAxisMinimum(0f)
        binding.detailTimeUnitChart.axisRight.setTextSize(17f)
        binding.detailTimeUnitChart.axisRight.setDrawAxisLine(false)

        binding.detailTimeUnitChart.setScaleEnabled(false)

        // Any of the three blood-pressure ids gets the same two-entry legend, with colours taken
        // from the systolic and diastolic config entries. Color.parseColor throws
        // IllegalArgumentException for a colour string it cannot parse.
        if (metricIdentifier == "Blood_Pressure" || metricIdentifier == "Blood_Pressure_Diastolic" || metricIdentifier == "Blood_Pressure_Systolic") {

            val l1 = LegendEntry().apply {
                label = "SYSTOLIC"
                formColor = Color.parseColor(DiagnosticConfig.getColor("Blood_Pressure_Systolic"))
            }

            val l2 = LegendEntry().apply {
                label = "DIASTOLIC"
                formColor = Color.parseColor(DiagnosticConfig.getColor("Blood_Pressure_Diastolic"))
            }

            //Configure Legend
            binding.detailTimeUnitChart.legend.apply {
                setTextColor(ContextCompat.getColor(requireContext(),ColorResourceIds.black))
                setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM)
                setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT)
                setOrientation(Legend.LegendOrientation.HORIZONTAL)
                setDrawInside(false)
                setCustom(listOf(l1, l2))
            }
        }

        // Any of the three sleep ids gets a fixed LIGHT/DEEP legend, coloured from the light and
        // deep sleep config entries.
        if (metricIdentifier == "Sleep_Duration" || metricIdentifier == "Deep_Sleep_Duration" || metricIdentifier == "Light_Sleep_Duration") {

            val l1 = LegendEntry().apply {
                label = "LIGHT"
                formColor = Color.parseColor(DiagnosticConfig.getColor("Light_Sleep_Duration"))
            }

            val l2 = LegendEntry().apply {
                label = "DEEP"
                formColor = Color.parseColor(DiagnosticConfig.getColor("Deep_Sleep_Duration"))
            }
            //Configure Legend
            binding.detailTimeUnitChart.legend.apply {
                setTextColor(ContextCompat.getColor(requireContext(),ColorResourceIds.black))
                setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM)
                setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT)
                setOrientation(Legend.LegendOrientation.HORIZONTAL)
                setDrawInside(false)
                setCustom(listOf(l1, l2))
            }
        }
    }

    /**
     * Builds the bar data, axis formatters and tap marker from one ChartData, then replaces the
     * chart's data and redraws it.
     */
    fun renderChartData(data: ChartData) {
        val chartContent = CombinedData()
        val barGroup = BarData()


        //bar set styling
        barGroup.setValueTextSize(10f)
        barGroup.setBarWidth(0.6f)

        val xAxis = binding.detailTimeUnitChart.xAxis
        // This formatter and the renderer below are defaults. When entryMap has at least one list,
        // they are replaced by the period-specific versions further down.
        xAxis.setValueFormatter(IntegerLabelFormatter())

        // custom x axis renderer
        binding.detailTimeUnitChart.setXAxisRenderer(CustomXAxisRenderer(
            binding.detailTimeUnitChart.viewPortHandler,
            binding.detailTimeUnitChart.xAxis,
            binding.detailTimeUnitChart.getTransformer(YAxis.AxisDependency.LEFT)))

        xAxis.setAxisMinimum(data.axisMinimum)
        // This maximum is overwritten near the end, from the finished bar group.
        xAxis.setAxisMaximum(data.axisMaximum)
        xAxis.setGranularityEnabled(data.granularity)
        xAxis.setGranularity(data.spaceMin)
        xAxis.setLabelCount(data.labelCount)

        val yAxis = binding.detailTimeUnitChart.axisLeft

        val numConfig = DiagnosticConfig.getPrecision(metricIdentifier)

        // Decimal metrics get a y formatter that shows decimals. Every other precision type falls
        // through to integer labels.
        if (numConfig is DecimalNum) {
            Logger5.LogWriter.v("TrendsDetailsFragment", "$metricIdentifier -> numConfig is DecimalNum");
            yAxis.setLabelCount(5, false)
            yAxis.setValueFormatter(DecimalAxisFormatter())
        } else { //IntegerNum or Any other types in Diagonistic Config
            Logger5.LogWriter.v("TrendsDetailsFragment", "$metricIdentifier -> numConfig is IntegerNum");
            yAxis.setGranularityEnabled(true)
            yAxis.setLabelCount(5)
            yAxis.setValueFormatter(IntegerAxisFormatter())

        }

        Logger5.LogWriter.v("TrendsDetailsFragment",
            "DiagnosticConfig.getYAxisMinValueForMetricIdentifier(metricIdentifier): ${DiagnosticConfig.getYAxisMinValue(
                metricIdentifier)}")

        yAxis.setAxisMinimum(data.yAxisMinimum)

        Logger5.LogWriter.v("TrendsDetailsFragment",
            "yAxis.axisMinimum of $metricIdentifier is ${yAxis.getAxisMinimum()}")

        binding.detailTimeUnitChart.moveViewTo(binding.detailTimeUnitChart.xChartMax,
            DiagnosticConfig.getYAxisMaxValue(metricIdentifier),
            YAxis.AxisDependency.LEFT)

        val valueSet = mutableListOf<List<ChartEntry2>>()
        // One list is added per key, in the map's key order. The first key's list becomes the set
        // that drives both the x labels and the marker text.
        data.entryMap.keys.forEach { key ->
            valueSet.add(data.entryMap[key]!!)
        }

        if (valueSet.size > 0) {
            val firstSet =
                valueSet[0]

            // Only the first set feeds the axis formatters. Any other sets are drawn but never
            // labelled.
            when (data.period) {
                DiagnosticConfig.AggregationPeriod.DAILY -> {
                    xAxis.setValueFormatter(DailyAxisFormatter(firstSet))
                    binding.detailTimeUnitChart.setXAxisRenderer(TimeUnitXAxisRenderer(
                        binding.detailTimeUnitChart.viewPortHandler,
                        binding.detailTimeUnitChart.xAxis,
                        binding.detailTimeUnitChart.getTransformer(YAxis.AxisDependency.LEFT)))
                }

                DiagnosticConfig.AggregationPeriod.WEEKLY -> {
                    xAxis.setValueFormatter(ChartWeeklyAxisValueFormatter(firstSet))
                    binding.detailTimeUnitChart.setXAxisRenderer(TimeUnitXAxisRenderer(
                        binding.detailTimeUnitChart.viewPortHandler,
                        binding.detailTimeUnitChart.xAxis,
                        binding.detailTimeUnitChart.getTransformer(YAxis.AxisDependency.LEFT)))

                }
                DiagnosticConfig.AggregationPeriod.MONTHLY -> {
                    xAxis.setValueFormatter(MonthlyAxisFormatter(firstSet))
                    binding.detailTimeUnitChart.setXAxisRenderer(TimeUnitXAxisRenderer(
                        binding.detailTimeUnitChart.viewPortHandler,
                        binding.detailTimeUnitChart.xAxis,
                        binding.detailTimeUnitChart.getTransformer(YAxis.AxisDependency.LEFT)))

                }
                DiagnosticConfig.AggregationPeriod.YEARLY -> {
                    xAxis.setValueFormatter(ChartYearlyAxisFormatter(firstSet))
                    binding.detailTimeUnitChart.setXAxisRenderer(TimeUnitXAxisRenderer(
                        binding.detailTimeUnitChart.viewPortHandler,
                        binding.detailTimeUnitChart.xAxis,
                        binding.detailTimeUnitChart.getTransformer(YAxis.AxisDependency.LEFT)))

                }
            }
            valueSet.forEach { entries ->
                barGroup.addDataSet(createBarDataSet(entries))
            }
        }
        /**
         * custom marker view
         */
        val map = HashMap<Int, EntryDetail>()
        map.clear()

        if (valueSet.size > 0) {
            val firstSet =
                valueSet[0]

            when (data.period) {
                DiagnosticConfig.AggregationPeriod.DAILY -> {
                    firstSet.forEach { entry ->
                        val data = EntryDetail(
                            entry.yAxisVal.toString(),
                            DateFormatHelper.formatDayLabel(entry.xAxisVal),
                            DiagnosticConfig.formatValue(
                                entry.yAxisVal,
                                metricIdentifier)
                        )
                        map[entry.xAxisVal] = data
                    }
                }

                DiagnosticConfig.AggregationPeriod.WEEKLY -> {
                    firstSet.forEach { entry ->
                        val entryDate = entry.time
                        // The weekly label is the day of the month followed by the week range,
                        // e.g. "12 " plus whatever getWeekRange returns.
                        val formattedDate = DateUtils4.getDayOfMonth(entryDate)

                        val data = EntryDetail(
                            entry.yAxisVal.toString(),
                            formattedDate.toString() + " " + DateUtils4.getWeekRange(
                                entryDate),
                            DiagnosticConfig.formatValue(
                                entry.yAxisVal,
                                metricIdentifier)
                        )
                        map[entry.xAxisVal] = data
                    }
                }
                DiagnosticConfig.AggregationPeriod.MONTHLY -> {
                    firstSet.forEach { entry ->
                        val entryDate = entry.time
                        // The monthly label is the day of the month followed by the month's short
                        // name.
                        val formattedDate = DateUtils4.getDayOfMonth(entryDate)

                        val data = EntryDetail(
                            entry.yAxisVal.toString(),
                            formattedDate.toString() + " " + DateUtils4.getMonthShortName(
                                entryDate),
                            DiagnosticConfig.formatValue(
                                entry.yAxisVal,
                                metricIdentifier)
                        )
                        map[entry.xAxisVal] = data
                    }
                }

                DiagnosticConfig.AggregationPeriod.YEARLY -> {
                    firstSet.forEach { entry ->
                        val data = EntryDetail(
                            entry.yAxisVal.toString(),
                            DateFormatHelper.formatYearLabel(entry.xAxisVal),
                            DiagnosticConfig.formatValue(
                                entry.yAxisVal,
                                metricIdentifier)
                        )
                        map[entry.xAxisVal] = data
                    }
                }
            }
        }

        // The marker gets an empty map when entryMap is empty.
        val mv2: MarkerView = ChartMarkerView2(requireContext(),
            InfoLayoutIds.custom_marker_view,
            DiagnosticConfig.getMetricInfo(metricIdentifier)?.getLabel(),
            map)
        mv2.setChartView(binding.detailTimeUnitChart)
        binding.detailTimeUnitChart.setMarker(mv2)

        chartContent.setData(barGroup)

        // The x maximum is set 0.25 beyond the value from barGroup.getGroupWidth(), replacing data.axisMaximum
        // from above.
        xAxis.setAxisMaximum(barGroup.getGroupWidth() + 0.25f)
        binding.detailTimeUnitChart.axisRight.k0(true)

        // New data must be set before invalidate(); otherwise the redraw shows the old data.
        binding.detailTimeUnitChart.setData(chartContent)
        binding.detailTimeUnitChart.invalidate()
    }


}
