package com.hh.trends.ui.details

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.text.SpannableStringBuilder
import android.text.format.DateUtils
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.work.WorkManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern
import unnamed.AggregateType
import unnamed.AppContext
import unnamed.ChartData
import unnamed.ChartDataBuilder
import unnamed.ChartView
import unnamed.ColorResourceIds
import unnamed.ConnectivityHelper
import unnamed.DateRangeListener
import unnamed.DateUtils4
import unnamed.DeviceHistoryAdapter
import unnamed.DeviceInfo
import unnamed.DiagnosticConfig
import unnamed.DiagnosticConfig.AggregationMode
import unnamed.DiagnosticConfig.AggregationPeriod
import unnamed.DrawableRes
import unnamed.FragmentBinding
import unnamed.GoalInfo
import unnamed.LocalizedStrings
import unnamed.TrendsDetailsHistoryRow
import unnamed.TrendsViewModel
import unnamed.TrendsWorkScheduler

/**
 * Shows one metric's history as a chart over a daily, weekly, monthly or yearly period, with tabs
 * for the period, a date picker and pull-to-refresh.
 */
class TrendsDetailsFragment(
    val viewModel: TrendsViewModel,
    var filter: GoalInfo? = null
) : Fragment(), DeviceHistoryAdapter.DeviceClickListener, View.OnClickListener,
    DatePickerDialog.OnDateSetListener {

    var chartData: DeviceInfo? = null
    lateinit var chartRenderer: ChartView
    var dataLoaded = false
    var chartLoaded = false
    var hasNonZeroValues = false
    var goalSpan: ClickableSpan? = null
    var dateRangeListener: DateRangeListener? = null
    var year: Int = 0
    var month: Int = 0
    var dayOfMonth: Int = 0
    lateinit var binding: FragmentBinding
    lateinit var adapter: DeviceHistoryAdapter
    /**
     * Always the empty string; this is the user id passed to showCompositeItems.
     */
    val userId: String = ""
    lateinit var period: AggregationPeriod
    /**
     * Bounds of the displayed range in epoch milliseconds, rewritten whenever the period or date
     * changes.
     */
    var rangeStart: Long = 0
    var rangeEnd: Long = 0
    lateinit var metricIdentifier: String
    lateinit var displayName: String
    lateinit var displayStrategy: AggregationMode
    lateinit var label: String
    lateinit var screenIdentifier: String
    lateinit var subtitleText: String
    lateinit var bloodPressureSeries: String
    lateinit var dateLabel: String
    lateinit var rangeLabel: String
    var anchorDate: Long = 0
    lateinit var calendar: Calendar

    fun buildChart(
        aggregationPeriod: AggregationPeriod,
        rows: List<TrendsDetailsHistoryRow>,
        start: Long,
        end: Long
    ): ChartData {
        return when (aggregationPeriod) {
            AggregationPeriod.DAILY -> {
                if (DiagnosticConfig.getAggregationType(metricIdentifier, AggregationPeriod.DAILY) == AggregateType.SUM) {
                    LocalizedStrings.getInstance().getString("TOTAL")
                    DiagnosticConfig.getEntityName(metricIdentifier)
                } else {
                    DiagnosticConfig.getAverageLabel(metricIdentifier)
                }
                ChartDataBuilder.buildDailyChart(
                    metricIdentifier,
                    DiagnosticConfig.getChartType(metricIdentifier),
                    -1.0f,
                    25.0f,
                    true,
                    1.0f,
                    0.4f,
                    23,
                    rows
                )
            }

            AggregationPeriod.WEEKLY -> {
                // Both bounds come from the day that contains start.
                val dayStart = DateUtils4.getDayStart(start)
                val dayEnd = DateUtils4.getDayEnd(start)
                DiagnosticConfig.getAverageLabel(metricIdentifier)
                ChartDataBuilder.buildWeeklyChart(
                    metricIdentifier,
                    DiagnosticConfig.getChartType(metricIdentifier),
                    0.0f,
                    7.0f,
                    true,
                    1.0f,
                    0.1f,
                    dayStart,
                    dayEnd,
                    7,
                    rows
                )
            }

            AggregationPeriod.MONTHLY -> {
                // The number of days in the month of start is passed to the chart builder.
                val size = DateUtils4.getDaysOfMonth(start).size
                DiagnosticConfig.getAverageLabel(metricIdentifier)
                ChartDataBuilder.buildMonthlyChart(
                    metricIdentifier,
                    DiagnosticConfig.getChartType(metricIdentifier),
                    0.0f,
                    7.0f,
                    true,
                    1.0f,
                    0.4f,
                    start,
                    end,
                    rows,
                    size
                )
            }

            AggregationPeriod.YEARLY -> {
                val yearValue = DateUtils4.getYear(start)
                DiagnosticConfig.getAverageLabel(metricIdentifier)
                ChartDataBuilder.buildYearlyChart(
                    metricIdentifier,
                    DiagnosticConfig.getChartType(metricIdentifier),
                    0.0f,
                    12.0f,
                    true,
                    1.0f,
                    0.2f,
                    yearValue,
                    rows,
                    12
                )
            }
        }
    }

    fun updateDateLabel() {
        // Day and month as two digits and the year as four, separated by hyphens and formatted
        // with the device's default locale.
        val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        binding.Z.text = sdf.format(anchorDate)
    }

    /**
     * A "*" is prepended, so the result always starts with one, and every asterisk in it is
     * coloured. For example "Weight*" becomes "*Weight*" with both asterisks coloured. The
     * asterisk is escaped because it is a regex quantifier. Any exception while colouring is
     * swallowed and the text is returned with the spans that were applied so far.
     */
    fun highlightAsterisks(text: String): SpannableStringBuilder {
        val asterisk: Pattern = Pattern.compile("\\*")
        val spannableString = SpannableStringBuilder("*$text")

        try {
            val asteriskMatcher: Matcher = asterisk.matcher(spannableString)
            while (asteriskMatcher.find()) {
                spannableString.setSpan(
                    ForegroundColorSpan(
                        ResourcesCompat.getColor(
                            resources,
                            ColorResourceIds.color_F23250,
                            null
                        )
                    ),
                    asteriskMatcher.start(),
                    asteriskMatcher.end(),
                    0
                )
            }
        } catch (_: Exception) {
        }

        return spannableString
    }

    /**
     * Background resource 0 removes the background from the unselected tabs.
     */
    fun highlightDailyTab() {
        val bg = DrawableRes.rounded_corner_rect_white
        // Also reset other tabs
        binding.C0.setBackgroundResource(bg)
        binding.F0.setBackgroundResource(0)
        binding.D0.setBackgroundResource(0)
        binding.G0.setBackgroundResource(0)
        // Text colours are set only while the fragment has a context, because requireContext
        // throws when it is detached.
        if (context != null) {
            binding.C0.setTextColor(ContextCompat.getColor(requireContext(), ColorResourceIds.color_343434))
            binding.G0.setTextColor(ContextCompat.getColor(requireContext(), ColorResourceIds.color_b4b6bd))
            binding.F0.setTextColor(ContextCompat.getColor(requireContext(), ColorResourceIds.color_b4b6bd))
            binding.D0.setTextColor(ContextCompat.getColor(requireContext(), ColorResourceIds.color_b4b6bd))
        }
    }

    fun getSummaryText(aggregationPeriod: AggregationPeriod): String {
        return when (aggregationPeriod) {
            AggregationPeriod.DAILY -> {
                val type = DiagnosticConfig.getAggregationType(metricIdentifier, AggregationPeriod.DAILY)
                // For summed daily metrics the label is "TOTAL" and the entity name joined by a
                // space; every other case uses the average label.
                if (type == AggregateType.SUM) "${LocalizedStrings.getInstance().getString("TOTAL")} ${DiagnosticConfig.getEntityName(metricIdentifier)}"
                else DiagnosticConfig.getAverageLabel(metricIdentifier)
            }

            AggregationPeriod.WEEKLY -> DiagnosticConfig.getAverageLabel(metricIdentifier)
            AggregationPeriod.MONTHLY -> DiagnosticConfig.getAverageLabel(metricIdentifier)
            AggregationPeriod.YEARLY -> DiagnosticConfig.getAverageLabel(metricIdentifier)
        }
    }

    fun updateRangeLabel(aggregationPeriod: AggregationPeriod, start: Long, end: Long) {
        val label = when (aggregationPeriod) {
            AggregationPeriod.DAILY -> DateUtils4.formatDayMonthYear(start)
            // Only the first two characters of the start's formatted date are kept, followed by
            // the full end date; substring throws if that string is shorter than two characters.
            AggregationPeriod.WEEKLY -> "${
                DateUtils4.formatDayMonthYear(start).substring(0, 2)
            } - ${DateUtils4.formatDayMonthYear(end)}"

            AggregationPeriod.MONTHLY -> DateUtils4.formatMonthYear(start)
            AggregationPeriod.YEARLY -> DateUtils4.getYear(start).toString()
        }

        binding.i0.text = label
    }

    /**
     * Returns "0" for empty rows and for aggregate types other than SUM, AVG and PERCENTAGE. SUM
     * is a plain total only for DAILY; for other periods it is the mean. The result is truncated
     * toward zero: readings 3 and 4 averaged give 3.5, shown as "3".
     */
    fun computeAggregateValue(
        aggregateType: AggregateType,
        aggregationPeriod: AggregationPeriod,
        rows: List<TrendsDetailsHistoryRow>
    ): String {
        var value: Double = 0.0

        if (rows.isNotEmpty()) {
            // Both branches give the same total; a single row is read directly.
            val sum = if (rows.size > 1) {
                rows.sumOf { it.getReading().toDouble() }
            } else {
                rows[0].getReading().toDouble()
            }

            when (aggregateType) {
                AggregateType.SUM -> value = if (aggregationPeriod == AggregationPeriod.DAILY) sum else sum / rows.size
                AggregateType.AVG,
                AggregateType.PERCENTAGE -> value = sum / rows.size

                else -> {}
            }
        }

        return value.toInt().toString()

    }

    fun highlightWeeklyTab() {
        val bg = DrawableRes.rounded_corner_rect_white
        binding.D0.setBackgroundResource(bg)
        binding.C0.setBackgroundResource(0)
        binding.F0.setBackgroundResource(0)
        binding.G0.setBackgroundResource(0)
        if (context != null) {
            binding.D0.setTextColor(ContextCompat.getColor(requireContext(), ColorResourceIds.color_343434))
            binding.C0.setTextColor(ContextCompat.getColor(requireContext(), ColorResourceIds.color_b4b6bd))
            binding.F0.setTextColor(ContextCompat.getColor(requireContext(), ColorResourceIds.color_b4b6bd))
            binding.G0.setTextColor(ContextCompat.getColor(requireContext(), ColorResourceIds.color_b4b6bd))
        }
    }

    /**
     * Order matters: anchorDate must be set before updateDateLabel formats it, and rangeStart
     * before refreshChartForPeriod reads it. rangeEnd is only the end of the picked day here;
     * refreshChartForPeriod widens the range to the selected period.
     */
    fun onCalendarDateChanged() {
        anchorDate = calendar.timeInMillis
        updateDateLabel()

        rangeStart = DateUtils4.getDayStartMillisFromDate(calendar.time)
        rangeEnd = DateUtils4.getDayEnd(rangeStart)

        showLoadingDialog()
        refreshChartForPeriod()
        toggleChartVisibility()
    }

    /**
     * Snaps rangeStart and rangeEnd to the bounds of the period that contains rangeStart.
     * chartData must be non-null on every path that draws the chart, or the !! throws.
     */
    fun refreshChartForPeriod() {
        when (period) {
            AggregationPeriod.DAILY -> {
                chartLoaded = false
                val start = DateUtils4.getDayStart(rangeStart)
                val end = DateUtils4.getDayEnd(rangeStart)
                highlightDailyTab()
                // For today the composite items are shown and rangeStart and rangeEnd are left
                // unchanged.
                if (DateUtils.isToday(rangeStart)) {
                    showCompositeItems(userId, buildCompositeItems())
                } else {
                    rangeStart = start
                    rangeEnd = end
                    showChart(chartData!!, period, metricIdentifier, start, end)
                }
            }

            AggregationPeriod.WEEKLY -> {
                chartLoaded = true
                val weekOfYear = DateUtils4.getWeekOfYear(rangeStart)
                val weeks = DateUtils4.getWeekDays(rangeStart)
                val start = DateUtils4.getDayStart(weeks[0])
                rangeStart = start
                val end = DateUtils4.getDayEnd(weeks[weeks.size - 1])
                rangeEnd = end
                highlightFirstTab()
                showChart(chartData!!, period, metricIdentifier, start, end)
            }

            AggregationPeriod.MONTHLY -> {
                chartLoaded = true
                val daysOfMonth = DateUtils4.getDaysOfMonth(rangeStart)
                val start = DateUtils4.getDayStart(daysOfMonth[0])
                rangeStart = start
                val end = DateUtils4.getDayEnd(daysOfMonth[daysOfMonth.size - 1])
                rangeEnd = end
                highlightWeeklyTab()
                showChart(chartData!!, period, metricIdentifier, start, end)
            }

            AggregationPeriod.YEARLY -> {
                chartLoaded = true
                val range = DateUtils4.getYearRange(rangeStart)
                // The year range map must hold both "first" and "last"; a missing key throws
                // IllegalStateException.
                val start = range["first"] ?: error("Error getting date")
                rangeStart = start
                val end = range["last"] ?: error("Error getting date")
                rangeEnd = end
                highlightSecondTab()
                showChart(chartData!!, period, metricIdentifier, start, end)
            }
        }
    }

    companion object {
        fun onDatePicked(
            fragment: TrendsDetailsFragment,
            dialog: DialogInterface,
            which: Int
        ) {
            if (!ConnectivityHelper.isNetworkAvailable(fragment.requireContext())) {
                ConnectivityHelper.showError(
                    fragment.requireContext(),
                    LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR")
                )
                return
            }
            // The calendar is replaced with the current instant before updateDateFields and
            // onCalendarDateChanged read it, so the range rebuilt from here is anchored on now.
            fragment.calendar = Calendar.getInstance()
            fragment.updateDateFields()
            fragment.onCalendarDateChanged()
        }

        fun onGoalClicked(fragment: TrendsDetailsFragment, view: View) {
            if (!ConnectivityHelper.isNetworkAvailable(fragment.requireContext())) {
                ConnectivityHelper.showError(
                    fragment.requireContext(),
                    LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR")
                )
            } else {
                fragment.observeTrendsDetails()
            }
            // Analytics is logged whether or not the network check passed, and is skipped only
            // when no analytics instance is available.
            val whichGoal = "No. of clicks on ${fragment.displayName} Goal setting"
            val tick = AppContext.analytics
            if (tick == null) return
            tick.logEvent("Goal Setting", "HP_Lifestyle", whichGoal)
        }

        fun loadTrendsData(fragment: TrendsDetailsFragment) {
            if (ConnectivityHelper.isNetworkAvailable(fragment.requireContext())) {
                fragment.showLoadingDialog()
                val identifier = mutableListOf<String>()
                // Blood pressure is fetched as two series, systolic and diastolic; every other
                // metric is fetched under its own identifier.
                if (fragment.metricIdentifier == "Blood_Pressure") {
                    identifier += "Blood_Pressure_Systolic"
                    identifier += "Blood_Pressure_Diastolic"
                } else {
                    identifier += fragment.metricIdentifier
                }
                val uuid = TrendsWorkScheduler.enqueueTrendsWork(
                    fragment.requireContext(),
                    AppContext.account?.getAccountId(),
                    true,
                    identifier
                )
                val workManager = WorkManager.getInstance(fragment.requireContext())
                // The observer is tied to the view lifecycle, so it stops when the view is
                // destroyed; viewLifecycleOwner throws if it is read before the view exists.
                workManager.getWorkInfoByIdLiveData(uuid).observe(fragment.viewLifecycleOwner, Observer(PullWorkObserver(fragment)))

            } else {
                // Offline, the pull-to-refresh indicator is stopped here, otherwise it would keep
                // spinning with no work queued.
                fragment.binding.B0.isRefreshing = false
                ConnectivityHelper.showError(
                    fragment.requireContext(),
                    LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR")
                )
            }
        }

        fun onRefreshTriggered(view: View, fragment: TrendsDetailsFragment) {
            if (ConnectivityHelper.isNetworkAvailable(view.context)) {
                fragment.showLoadingDialog()
                fragment.refreshChartForPeriod()
                fragment.toggleChartVisibility()
            } else {
                fragment.binding.B0.isRefreshing = false
                ConnectivityHelper.showError(
                    fragment.requireContext(),
                    LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR")
                )
            }
        }

    }
}
