package com.hh.trends.ui.details

import android.app.DatePickerDialog
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import androidx.fragment.app.Fragment
import java.util.Calendar
import java.util.Date
import java.util.regex.Matcher
import java.util.regex.Pattern
import unnamed.AggregateType
import unnamed.AppGlobals
import unnamed.AppSession
import unnamed.ChartData
import unnamed.CountHolder
import unnamed.DataPoint2
import unnamed.DateTimeParser
import unnamed.DeviceHistoryAdapter
import unnamed.DeviceInfo
import unnamed.FragmentBinding
import unnamed.GoalInfo
import unnamed.ImmediateBatchAdapter
import unnamed.IntegerNum
import unnamed.LocaleStrings
import unnamed.MetricConfig
import unnamed.MetricConfig.AggregationPeriod
import unnamed.MetricConfig.ChartType
import unnamed.MetricConfig.Status
import unnamed.Precision
import unnamed.SessionInfo
import unnamed.StringUtils
import unnamed.TrendsDetailsHistoryRow
import unnamed.TrendsViewModel

class TrendsDetailsFragment(private val viewModel: TrendsViewModel, var filter: GoalInfo?) : Fragment(),
    DeviceHistoryAdapter.DeviceClickListener, View.OnClickListener, DatePickerDialog.OnDateSetListener {
    /**
     * Throws at construction if AppGlobals.userConfig is null.
     */
    private val userId: String = AppGlobals.userConfig!!.userId()
    private var period: AggregationPeriod = AggregationPeriod.DAILY
    private var rangeStart: Long = -1
    private var rangeEnd: Long = -1
    private var metricIdentifier: String = ""
    private var displayName: String = ""
    private var status: Status = Status.UNKNOWN
    private var label: String = ""
    private var titleText: String = ""
    private var subtitleText: String = ""
    private var descriptionText: String = ""
    private var dateLabel: String = ""
    private var secondLabel: String = ""
    private var anchorDate: Long = Date().time
    private var calendar: Calendar = Calendar.getInstance()
    private lateinit var binding: FragmentBinding
    private lateinit var adapter: DeviceHistoryAdapter
    private var chartData: DeviceInfo? = null
    private var isDataLoaded: Boolean = false
    private var chartLoaded: Boolean = false
    private var dayOfMonth: Int = 0
    private var month: Int = 0
    private var year: Int = 0


    /**
     * The range label is refreshed in both branches. With no rows, the daily view still shows "-"
     * as its summary.
     */
    private fun updateListState(trends: List<TrendsDetailsHistoryRow>, selectedPeriod: AggregationPeriod) {
        if (trends.isEmpty()) {
            binding.historyList.visibility = View.GONE
            binding.emptyView.visibility = View.VISIBLE
            if (selectedPeriod == AggregationPeriod.DAILY) {
                binding.summaryText.setVisibility(View.VISIBLE)
                binding.summaryText.setText("-")
            } else {
                binding.summaryText.setVisibility(View.GONE)
            }

            updateRangeLabel(selectedPeriod, rangeStart, rangeEnd)

            // chartLoaded is true only when the period is not the latest one (see
            // toggleChartVisibility). The no-data legend appears only then, and only if the legend
            // text is non-empty.
            if (selectedPeriod != AggregationPeriod.DAILY && chartLoaded) {
                val message: String = MetricConfig.getNoDataLegend(metricIdentifier, selectedPeriod)
                if (message.isNotEmpty()) {
                    binding.noDataText.setVisibility(View.VISIBLE)
                    binding.noDataText.setText(highlightAsterisks(message))
                }
            } else {
                binding.noDataText.setVisibility(View.GONE)
            }
        } else {
            binding.noDataText.setVisibility(View.GONE)
            if (selectedPeriod != AggregationPeriod.DAILY) {
                binding.summaryText.setVisibility(View.GONE)
            } else {
                binding.summaryText.setVisibility(View.VISIBLE)
            }

            updateRangeLabel(selectedPeriod, rangeStart, rangeEnd)

            binding.emptyView.visibility = View.GONE
            binding.historyList.visibility = View.VISIBLE
            adapter.updateRows(ImmediateBatchAdapter.toItems(trends), subtitleText)
        }
    }

    private fun updateSummaryText(aggType: AggregateType, selectedPeriod: AggregationPeriod, trends: List<TrendsDetailsHistoryRow>) {
        try {
            // Non-categorical metrics leave the summary text as it is. Categorical ones start from
            // "-", which stays when no branch below sets other text.
            if (MetricConfig.isCategorical(metricIdentifier)) {
                binding.summaryText.setText("-")
                val value: String = computeAggregateValue(aggType, selectedPeriod, trends)

                if (period == AggregationPeriod.DAILY) {
                    if (isSimpleMetric() && DateTimeParser.isToday(rangeStart)) {
                        if (trends.isNotEmpty()) {
                            val firstVal = getFirstValueAsInt(trends)

                            // Only the exact 0% and 100% forms replace the text. Any other first
                            // value leaves "-" in place.
                            when (firstVal) {
                                "0", "0.0", "0 / 0" -> binding.summaryText.setText(secondLabel)
                                "100", "100.0" -> binding.summaryText.setText(dateLabel)
                            }
                        }
                    } else if (trends.isNotEmpty()) {
                        // value is a whole percentage string. For example, "70" gives remainder 30
                        // and shows "dateLabel - 70%" and "secondLabel - 30%". A remainder of 100
                        // means value is 0. Text that is not an integer makes toInt throw into the
                        // catch below.
                        val remainder: Int = (100 - value.toInt())

                        if (remainder != 0) {
                            if (remainder == 100) {
                                binding.summaryText.setText(secondLabel + " - 100%")
                            } else {
                                binding.summaryText.setText(dateLabel + " - " + value + "%\n" + secondLabel + " - " + remainder + "%")
                            }
                        } else {
                            binding.summaryText.setText(dateLabel + " - " + value + "%")
                        }
                    }
                } else if (value != "0" && value != "0.0") {
                    val remainder: Int = (100 - value.toInt())

                    if (remainder != 0) {
                        binding.summaryText.setText(dateLabel + " - " + value + "%\n" + secondLabel + " - " + remainder + "%")
                    } else {
                        binding.summaryText.setText(dateLabel + " - " + value + "%")
                    }
                } else if (trends.isNotEmpty()) {
                    binding.summaryText.setText(secondLabel + " - 100%")
                }
            }
        } catch (e: Exception) {
            AppSession.showMessage(requireContext(), LocaleStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"))
        }
    }

    private fun displayChart(data: ChartData) {
        binding.chart.setVisibility(View.VISIBLE)
        // The axis value is reset on every call so that a Blood_Pressure chart's 17f does not
        // carry over to the next metric shown.
        binding.chart.axisRight.setTextSize(15f)


        if (metricIdentifier == "Blood_Pressure") {
            binding.chart.axisRight.setTextSize(17f)
        }

        when (data.chartType) {
            ChartType.BAR -> renderChartData(data)
            ChartType.LINE -> renderChart(data)
            ChartType.BAR_STACKED -> createBarStackedChart(data)
            ChartType.GROUPED_BAR -> setupChart(data)
            else -> {}
        }
    }

    fun showSingleValue(t: String) {
        // An empty timestamp, or one not from today, falls back to the selected range label.
        // Step_Count and Calorie_Expended show the date without a time.
        if (t.isEmpty()) {
            updateRangeLabel(period, rangeStart, rangeEnd)
        } else {
            if (!DateTimeParser.isToday(DateTimeParser.parseIsoDateTimeZ(t))) {
                updateRangeLabel(period, rangeStart, rangeEnd)
            } else {
                if (metricIdentifier.equals("Step_Count") || metricIdentifier.equals("Calorie_Expended")) {
                    binding.dateText.setText(DateTimeParser.formatDayMonthYear(DateTimeParser.parseIsoDateTimeZ(t)))
                } else {
                    binding.dateText.setText(DateTimeParser.formatDateAtTime(DateTimeParser.parseIsoDateTimeZ(t)))
                }
            }
        }
    }

    fun addDetailItem(list: MutableList<TrendsDetailsHistoryRow>, firstValue: String, secondValue: String, points: List<DataPoint2>, i: Int, selectedPeriod: AggregationPeriod, aValue: String) {
        var p: String = firstValue + " / " + secondValue

        // For Sleep_Duration the two values are summed and shown as one duration instead of "first
        // / second". Both must parse as doubles.
        if (metricIdentifier.equals("Sleep_Duration")) p = formatDuration(metricIdentifier, (firstValue.toDouble() + secondValue.toDouble()))

        // Throws if metricIdentifier has no metric info.
        val sInfo: SessionInfo = MetricConfig.getMetricInfo(metricIdentifier)!!
        val color: String = sInfo.color
        val category: String = points[i].reading.category
        val formattedTime: String = formatTimeLabel(DateTimeParser.parseLocalDateTime(points[i].dateTime), selectedPeriod)
        val timestamp: Long = DateTimeParser.parseIsoDateTimeZ(points[i].dateTime)
        val goal: Double = points[i].reading.value

        list.add(TrendsDetailsHistoryRow(metricIdentifier, p, color, category, false, formattedTime, timestamp, goal, aValue))
    }

    fun setPrimaryInfo(aValue: String) {
        var friendlyName: String = MetricConfig.getFirstInfoTipLabel(aValue)
        val posIndex: Int = friendlyName.indexOf("\n")

        // Drops the first line and keeps at most the next two
        if (posIndex > 0) {
            friendlyName.substringBefore("\n")
            var part2: String = friendlyName.substringAfter("\n")
            friendlyName = part2
            val nextPos: Int = part2.indexOf("\n")

            if (nextPos > 0) {
                val first: String = part2.substringBefore("\n")
                part2 = part2.substringAfter("\n")
                val posCount: Int = part2.indexOf("\n")

                friendlyName = if (posCount > 0) {
                    first + "\n" + part2.substringBefore("\n")
                } else {
                    first + "\n" + part2
                }
            }
        }

        // If the result is blank the view is hidden. A blank result never clears text that was set
        // earlier.
        val styledText: SpannableStringBuilder = highlightKeywords(friendlyName)

        if (StringUtils.isBlank(styledText.toString())) {
            binding.primaryInfoText.setVisibility(View.GONE)
        } else {
            binding.primaryInfoText.setText(styledText)
        }
    }

    fun formatValue(attrName: String, rawValue: Double): String {
        val precision: Precision = MetricConfig.getPrecision(attrName)
        val value: Double = roundToUnit(rawValue, attrName)

        // Any precision other than IntegerNum or CountHolder yields "0". For IntegerNum, toInt
        // truncates toward zero, so 7.9 becomes "7".
        return when (precision) {
            is IntegerNum -> value.toInt().toString()
            is CountHolder -> value.toString()
            else -> "0"
        }
    }

    fun setSecondaryInfo(aValue: String) {
        var friendlyName: String = MetricConfig.getFirstInfoTipLabel(aValue)
        val posIndex: Int = friendlyName.indexOf("\n")

        // Keeps only the first line
        if (posIndex > 0) {
            friendlyName = friendlyName.substringBefore("\n")
        }

        val styledText: SpannableStringBuilder = highlightKeywords(friendlyName)

        if (StringUtils.isBlank(styledText.toString())) {
            binding.secondaryInfoText.setVisibility(View.GONE)
        } else {
            binding.secondaryInfoText.setText(styledText)
        }
    }

    /**
     * d is read as minutes after rounding. For example, 135 gives "2 Hours 15 Minutes" and 45
     * gives "0 Hours 45 Minutes". Zero or negative totals give "-".
     */
    fun formatDuration(attrName: String, d: Double): String {
        val totalMinutes: Double = roundToUnit(d, attrName)
        val hours: Int = (totalMinutes / 60).toInt()
        val minutes: Int = (totalMinutes - hours * 60).toInt()

        return if (hours <= 0 && minutes <= 0) {
            "-"
        } else {
            hours.toString() + " Hours " + minutes.toString() + " Minutes"
        }
    }

    private fun toggleChartVisibility() {
        if (isLatestPeriod()) {
            chartLoaded = false
            setActionEnabled(true)
        } else {
            chartLoaded = true
            setActionEnabled(false)
        }
    }

    /**
     * True for every metric except the sleep, calorie and step identifiers listed.
     */
    fun isSimpleMetric(): Boolean {
        return (metricIdentifier != "Light_Sleep_Duration"
                && metricIdentifier != "Deep_Sleep_Duration"
                && metricIdentifier != "Sleep_Duration"
                && metricIdentifier != "DEEP"
                && metricIdentifier != "LIGHT"
                && metricIdentifier != "Calorie_Expended"
                && metricIdentifier != "Step_Count")
    }

    /**
     * Index 0 is diastolic and index 1 is systolic. Callers relying on this order must keep it.
     */
    private fun getChartColors(): ArrayList<Int> {
        val colors: ArrayList<Int> = ArrayList<Int>()
        colors.add(Color.parseColor(MetricConfig.getColorHex("Blood_Pressure_Diastolic")))
        colors.add(Color.parseColor(MetricConfig.getColorHex("Blood_Pressure_Systolic")))

        return colors
    }

    private fun trackPeriodView(selectedPeriod: AggregationPeriod) {
        // Periods other than the four listed log nothing.
        when (selectedPeriod) {
            AggregationPeriod.DAILY -> AppGlobals.analytics?.logEvent("Day Chart View", "Track your vitals", displayName)
            AggregationPeriod.WEEKLY -> AppGlobals.analytics?.logEvent("Week Chart View", "Track your vitals", displayName)
            AggregationPeriod.MONTHLY -> AppGlobals.analytics?.logEvent("Month Chart View", "Track your vitals", displayName)
            AggregationPeriod.YEARLY -> AppGlobals.analytics?.logEvent("Year Chart View", "Track your vitals", displayName)
            else -> {}
        }
    }

    private fun highlightKeywords(input: String): SpannableStringBuilder {
        // Matching is case-sensitive, so "Normal" does not match inside "Abnormal". Each word gets
        // its own bold span.
        val p1: Pattern = Pattern.compile("Normal")
        val p2: Pattern = Pattern.compile("Abnormal")
        val p3: Pattern = Pattern.compile("Concerning")

        val matcher1: Matcher = p1.matcher(input)
        // Match offsets come from input, and the builder holds the same characters, so the span
        // ranges line up.
        val ssb: SpannableStringBuilder = SpannableStringBuilder(input)

        while (matcher1.find()) {
            ssb.setSpan(StyleSpan(Typeface.BOLD), matcher1.start(), matcher1.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        val matcher2: Matcher = p2.matcher(input)

        while (matcher2.find()) {
            ssb.setSpan(StyleSpan(Typeface.BOLD), matcher2.start(), matcher2.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        val matcher3: Matcher = p3.matcher(input)

        while (matcher3.find()) {
            ssb.setSpan(StyleSpan(Typeface.BOLD), matcher3.start(), matcher3.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        return ssb
    }

    /**
     * Only year, month and day are copied from anchorDate. The calendar's time-of-day fields keep
     * their previous values.
     */
    private fun updateCalendar() {
        val cal1 = Calendar.getInstance()
        cal1.timeInMillis = anchorDate

        year = cal1.get(Calendar.YEAR)
        month = cal1.get(Calendar.MONTH)
        dayOfMonth = cal1.get(Calendar.DAY_OF_MONTH)

        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
    }

    companion object
}
