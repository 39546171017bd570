package com.hh.trends.ui.details

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.SweepGradient
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.WorkManager
import com.github.mikephil.chartinghh.components.Legend
import com.github.mikephil.chartinghh.components.LegendEntry
import com.github.mikephil.chartinghh.components.MarkerView
import com.github.mikephil.chartinghh.components.XAxis
import com.github.mikephil.chartinghh.components.YAxis
import com.github.mikephil.chartinghh.data.BarData
import com.github.mikephil.chartinghh.data.BarDataSet
import com.github.mikephil.chartinghh.data.BarEntry
import com.github.mikephil.chartinghh.data.CombinedData
import com.github.mikephil.chartinghh.data.Entry
import com.github.mikephil.chartinghh.data.LineData
import com.github.mikephil.chartinghh.data.LineDataSet
import com.github.mikephil.chartinghh.interfaces.datasets.ILineDataSet
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.hh.integration.domain.entities.LatestDataDetail
import com.hh.trends.ui.HealthTrendsActivity
import com.hh.trends.ui.addnewrecord.AddNewRecord2Fragment
import com.hh.trends.ui.addnewrecord.AddNewRecordFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AggregateType
import unnamed.AggregatedMetricData
import unnamed.AppContext
import unnamed.AppGlobals
import unnamed.AppLogger
import com.github.mikephil.chartinghh.formatter.DefaultValueFormatter
import unnamed.CategoricalValuesForParams
import unnamed.ChartData
import unnamed.ChartDataBuilder
import unnamed.ChartEntry2
import unnamed.EntryDetail
import unnamed.ChartMarkerView2
import unnamed.TrendsActivityNavigation
import unnamed.ChartWeeklyAxisValueFormatter
import unnamed.ChartYearlyAxisFormatter
import unnamed.ColorResourceIds
import unnamed.CompositeItem
import unnamed.ConnectivityHelper
import unnamed.CountHolder

import unnamed.DailyAxisFormatter
import com.hh.integration.device.ValuesAndDatetime
import unnamed.DateFormatHelper
import unnamed.DateRangeListener
import unnamed.DateUtils4
import unnamed.DecimalAxisFormatter
import unnamed.DeviceHistoryAdapter
import unnamed.DeviceInfo
import unnamed.DiagnosticConfig
import unnamed.DiagnosticConfig.AggregationMode
import unnamed.DiagnosticConfig.AggregationPeriod
import unnamed.DiagnosticConfig.AggregationPeriod.DAILY
import unnamed.DiagnosticConfig.AggregationPeriod.MONTHLY
import unnamed.DiagnosticConfig.AggregationPeriod.WEEKLY
import unnamed.DiagnosticConfig.AggregationPeriod.YEARLY
import unnamed.DrawableRes
import unnamed.EntryMarkerView
import unnamed.FragmentTrendsDetailBinding
import unnamed.GoalInfo
import unnamed.ImageCache
import unnamed.InfoLayoutIds
import unnamed.IntegerLabelFormatter
import unnamed.IntegerNum
import unnamed.LocalizedStrings
import unnamed.Logger
import unnamed.MenuIds
import unnamed.MetricAxisFormatter
import unnamed.DiagnosticConfig.ChartType
import com.hh.integration.device.MetricDataDetails
import com.hh.integration.device.DataValues
import unnamed.MonthlyAxisFormatter
import unnamed.NumValue
import unnamed.R
import unnamed.Resource2
import unnamed.ResourceStatus
import unnamed.Rounding
import unnamed.MetricInfo
import unnamed.StringUtils
import unnamed.ChartXAxisRenderer
import unnamed.TrendsDetailsHistoryRow
import unnamed.TrendsViewModel
import unnamed.TrendsWorkScheduler
import unnamed.ViewIds

/**
 * Receives the view model and an optional GoalInfo listener through its constructor, while the
 * metric to show comes from the arguments bundle read in initFromArguments. It is the click
 * listener for the history adapter rows, for its own views (all routed to onClick) and for the
 * DatePickerDialog it opens, whose result arrives in onDateSet.
 */
class TrendsDetailsFragment(
    val viewModel: TrendsViewModel,
    var listener: GoalInfo? = null
) : Fragment(), DeviceHistoryAdapter.DeviceClickListener, View.OnClickListener,
    DatePickerDialog.OnDateSetListener {

    /**
     * Display source looked up in initFromArguments, which takes the Temperature source when the
     * metric has none. Each load call passes it with !!, so it must be set before
     * refreshChartForPeriod, moveDateRange or a tab click runs. It is a DeviceInfo; the ChartData
     * built inside loadTrends is a local of the same name that shadows this field.
     */
    var chartData: DeviceInfo? = null
    /**
     * Host activity, cast in onViewCreated; onStart uses it to set the screen title, and the
     * navigation getter returns it for opening the add-record and read-more screens.
     */
    lateinit var chartRenderer: TrendsActivityNavigation
    /**
     * Taken from the is_from_health_patri argument when present. When true, goal loading and goal
     * results go through listener instead of the loader and the host activity, the options menu is
     * enabled whenever the goal entity is enabled, and loadTrends replaces today's daily headline
     * with the entity name.
     */
    var dataLoaded = false
    /**
     * Written by the period loaders (false for daily, true otherwise) and then overwritten by
     * toggleChartVisibility from isLatestPeriod. The empty-list paths of showValueList,
     * showTrendValues and updateListState show the configured no-data legend only for a non-daily
     * period while this is true.
     */
    var chartLoaded = false
    /**
     * Set by createChartData2 and buildDataSet for the dataset each one builds, so after the loop
     * in renderChart it reflects only the last series passed to buildDataSet; renderChart attaches
     * a marker only when it is true.
     */
    var hasNonZeroValues = false
    /**
     * Built in onCreateView to open the metric's info-tip address with ACTION_VIEW, and attached
     * to the source text after its ": " label.
     */
    var goalSpan: ClickableSpan? = null
    /**
     * Created in onCreateView and used as the loading dialog: showLoadingDialog and
     * dismissLoadingDialog call show, dismiss and isShowing on it.
     */
    var dateRangeListener: DateRangeListener? = null
    /**
     * year, month and dayOfMonth hold java.util.Calendar fields, so month is zero-based; onClick
     * hands them to DatePickerDialog, which uses the same numbering. updateDateFields copies them
     * from calendar, updateCalendar from anchorDate.
     */
    var year: Int = 0
    var month: Int = 0
    var dayOfMonth: Int = 0
    lateinit var binding: FragmentTrendsDetailBinding
    lateinit var adapter: DeviceHistoryAdapter
    /**
     * Passed as the ek argument of loadLatestData, to the goal requests and in the navigation
     * bundles; it is never reassigned.
     */
    val userId: String = ""
    /**
     * Period currently shown. reloadData restores it from viewModel.granularity, the tab clicks
     * replace it, and navigateToAddRecord and navigateToReadMore write it back to the view model
     * so it is restored when this view is rebuilt.
     */
    lateinit var period: AggregationPeriod
    /**
     * rangeStart and rangeEnd are the epoch-millisecond bounds of the current query. Every period
     * change, arrow step or date pick recomputes both before loadTrends receives them as st and
     * et; isLatestPeriod, updateRangeLabel, showSingleValue and the list views read rangeStart
     * afterwards.
     */
    var rangeStart: Long = 0
    var rangeEnd: Long = 0
    lateinit var metricIdentifier: String
    lateinit var displayName: String
    /**
     * Assigned only when the metric_display_strategy argument is present; reading it otherwise
     * throws UninitializedPropertyAccessException.
     */
    lateinit var displayStrategy: AggregationMode
    /**
     * Latest-reading summary from formatLatestSummary, assigned only when loadLatestData succeeds
     * with data. The today paths of showValueList, showTrendValues and the sleep branch of
     * loadTrends display it, so reading it before that success throws
     * UninitializedPropertyAccessException.
     */
    lateinit var label: String
    lateinit var screenIdentifier: String
    /**
     * Second argument of every adapter.updateRows call.
     */
    var subtitleText: String = ""
    /**
     * Set by renderChart just before each blood-pressure call to buildDataSet, which reads it to
     * choose the line colour.
     */
    lateinit var bloodPressureSeries: String
    /**
     * Display name of the categorical value with order id 2, read in initFromArguments; it labels
     * the first set in createChartData and the first percentage in updateSummaryText. It stays
     * unset for metrics that are not categorical.
     */
    lateinit var dateLabel: String
    lateinit var rangeLabel: String
    /**
     * Date the screen is anchored to. updateDateLabel shows it, the tab clicks derive their ranges
     * from it, moveDateRange sets it to the new rangeStart, and it is saved to
     * viewModel.lastRefreshMillis before leaving for another screen.
     */
    var anchorDate: Long = 0
    /**
     * Date-picker state, created in UTC. onDateSet writes the picked day into it and
     * onCalendarDateChanged copies its time to anchorDate; onDatePicked replaces it with a
     * device-zone instance for the current moment.
     */
    var calendar: Calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))

    /**
     * Builds the chart model for rows by calling the ChartDataBuilder method that matches the
     * period, with the chart type configured for metricIdentifier and fixed numeric layout
     * arguments per period. loadTrends calls it once per series; the result goes to displayChart
     * directly or through a blood-pressure or sleep merge first.
     */
    fun buildChart(
        aggregationPeriod: AggregationPeriod,
        rows: List<TrendsDetailsHistoryRow>,
        start: Long,
        end: Long
    ): ChartData {
        return when (aggregationPeriod) {
            AggregationPeriod.DAILY -> {
                if (DiagnosticConfig.INSTANCE.getAggregationType(metricIdentifier, AggregationPeriod.DAILY) == AggregateType.SUM) {
                    LocalizedStrings.getInstance().getString("TOTAL")
                    DiagnosticConfig.INSTANCE.getEntityName(metricIdentifier)
                } else {
                    DiagnosticConfig.INSTANCE.getAverageLabel(metricIdentifier)
                }
                ChartDataBuilder.buildDailyChart(
                    metricIdentifier,
                    DiagnosticConfig.INSTANCE.getChartType(metricIdentifier),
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
                // Both bounds come from start, so the weekly builder receives the start and end of
                // the first day of the range; end itself is not passed in this branch.
                val dayStart = DateUtils4.getDayStart(start)
                val dayEnd = DateUtils4.getDayEnd(start)
                DiagnosticConfig.INSTANCE.getAverageLabel(metricIdentifier)
                ChartDataBuilder.buildWeeklyChart(
                    metricIdentifier,
                    DiagnosticConfig.INSTANCE.getChartType(metricIdentifier),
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
                // Number of days in start's month, for example 30 for a thirty-day month, passed
                // as the builder's last argument.
                val size = DateUtils4.getDaysOfMonth(start).size
                DiagnosticConfig.INSTANCE.getAverageLabel(metricIdentifier)
                ChartDataBuilder.buildMonthlyChart(
                    metricIdentifier,
                    DiagnosticConfig.INSTANCE.getChartType(metricIdentifier),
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
                // Calendar year of start; the yearly builder also receives 12 as its final
                // argument.
                val yearValue = DateUtils4.getYear(start)
                DiagnosticConfig.INSTANCE.getAverageLabel(metricIdentifier)
                ChartDataBuilder.buildYearlyChart(
                    metricIdentifier,
                    DiagnosticConfig.INSTANCE.getChartType(metricIdentifier),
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

    /**
     * Writes anchorDate to Z as two-digit day, two-digit month and four-digit year joined by
     * hyphens. SimpleDateFormat.format accepts the Long as epoch milliseconds and formats in the
     * device time zone, not in the UTC zone of calendar.
     */
    fun updateDateLabel() {
        val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        binding.Z.text = sdf.format(anchorDate)
    }

    /**
     * Prefixes the text with one asterisk and colours every asterisk in the result, so the output
     * always begins with a coloured mark. For example "Sleep data*" becomes "*Sleep data*" with
     * both asterisks coloured. Any exception, such as resources being unavailable once the
     * fragment is detached, is swallowed and the text comes back with whatever spans were already
     * set.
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
     * Runs for the DAILY period: gives C0 the rounded white background, clears the other three
     * (resource id 0 removes a background) and, only while a context is attached, darkens C0's
     * text and greys the rest. requireContext would throw without that check.
     */
    fun highlightDailyTab() {
        val bg = DrawableRes.rounded_corner_rect_white
        // Also reset other tabs
        binding.C0.setBackgroundResource(bg)
        binding.F0.setBackgroundResource(0)
        binding.D0.setBackgroundResource(0)
        binding.G0.setBackgroundResource(0)
        if (context != null) {
            binding.C0.setTextColor(ContextCompat.getColor(requireContext(), ColorResourceIds.color_343434))
            binding.G0.setTextColor(ContextCompat.getColor(requireContext(), ColorResourceIds.color_b4b6bd))
            binding.F0.setTextColor(ContextCompat.getColor(requireContext(), ColorResourceIds.color_b4b6bd))
            binding.D0.setTextColor(ContextCompat.getColor(requireContext(), ColorResourceIds.color_b4b6bd))
        }
    }

    /**
     * Headline label for the period. A daily metric whose DAILY aggregation is SUM reads as the
     * localized TOTAL word followed by the entity name; every other case uses the configured
     * average label.
     */
    fun getSummaryText(aggregationPeriod: AggregationPeriod): String {
        return when (aggregationPeriod) {
            AggregationPeriod.DAILY -> {
                val type = DiagnosticConfig.INSTANCE.getAggregationType(metricIdentifier, AggregationPeriod.DAILY)
                if (type == AggregateType.SUM) "${LocalizedStrings.getInstance().getString("TOTAL")} ${DiagnosticConfig.INSTANCE.getEntityName(metricIdentifier)}"
                else DiagnosticConfig.INSTANCE.getAverageLabel(metricIdentifier)
            }

            AggregationPeriod.WEEKLY -> DiagnosticConfig.INSTANCE.getAverageLabel(metricIdentifier)
            AggregationPeriod.MONTHLY -> DiagnosticConfig.INSTANCE.getAverageLabel(metricIdentifier)
            AggregationPeriod.YEARLY -> DiagnosticConfig.INSTANCE.getAverageLabel(metricIdentifier)
        }
    }

    /**
     * Writes the range to i0. Daily and monthly use one formatted date and yearly the year number;
     * weekly keeps only the first two characters of start's formatted date, then " - " and end's
     * full formatted date.
     */
    fun updateRangeLabel(aggregationPeriod: AggregationPeriod, start: Long, end: Long) {
        val label = when (aggregationPeriod) {
            AggregationPeriod.DAILY -> DateUtils4.formatDayMonthYear(start)
            AggregationPeriod.WEEKLY -> "${
                DateUtils4.formatDayMonthYear(start).substring(0, 2)
            } - ${DateUtils4.formatDayMonthYear(end)}"

            AggregationPeriod.MONTHLY -> DateUtils4.formatMonthYear(start)
            AggregationPeriod.YEARLY -> DateUtils4.getYear(start).toString()
        }

        binding.i0.text = label
    }

    /**
     * Parses each row's getReading as a Double and sums them. SUM keeps the total for a daily
     * period and averages for longer ones; AVG and PERCENTAGE always average; any other type
     * leaves 0. The result is truncated toward zero, so readings "70" and "75" averaged give 72.5
     * and return "72". No rows return "0", and a non-numeric reading throws NumberFormatException
     * to the caller.
     */
    fun computeAggregateValue(
        aggregateType: AggregateType,
        aggregationPeriod: AggregationPeriod,
        rows: List<TrendsDetailsHistoryRow>
    ): String {
        var value: Double = 0.0

        if (rows.isNotEmpty()) {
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

    /**
     * Runs for the MONTHLY period (refreshChartForPeriod and the month tab): D0 gets the rounded
     * background and darker text, the other three are cleared and greyed.
     */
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
     * Handles a picked date: anchorDate takes the calendar time, the range is first set to that
     * single day, and refreshChartForPeriod then widens it to the week, month or year containing
     * rangeStart before loading. toggleChartVisibility runs last so it sees the final rangeStart.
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
     * Turns rangeStart into the query range for the current period, marks the matching tab and
     * starts the load. Each non-daily branch snaps rangeStart and rangeEnd to the first and last
     * day of the week, month or year containing rangeStart; chartLoaded becomes false for daily
     * and true otherwise.
     */
    fun refreshChartForPeriod() {
        when (period) {
            AggregationPeriod.DAILY -> {
                chartLoaded = false
                val start = DateUtils4.getDayStart(rangeStart)
                val end = DateUtils4.getDayEnd(rangeStart)
                highlightDailyTab()
                // android.text.format.DateUtils.isToday tests in the device time zone. For today
                // the latest reading is fetched first, and loadLatestData then calls loadTrends
                // with rangeStart and rangeEnd as they stand; other days are snapped to the day's
                // start and end here.
                if (android.text.format.DateUtils.isToday(rangeStart)) {
                    loadLatestData(userId, buildCompositeItems(), false)
                } else {
                    rangeStart = start
                    rangeEnd = end
                    loadTrends(chartData!!, period, metricIdentifier, start, end, false)
                }
            }

            AggregationPeriod.WEEKLY -> {
                chartLoaded = true
                val weekOfYear = DateUtils4.getWeekOfYear(rangeStart)
                // getWeekDays gives the days of rangeStart's week; the range runs from the start
                // of the first listed day to the end of the last, whatever the list length.
                val weeks = DateUtils4.getWeekDays(rangeStart)
                val start = DateUtils4.getDayStart(weeks[0])
                rangeStart = start
                val end = DateUtils4.getDayEnd(weeks[weeks.size - 1])
                rangeEnd = end
                highlightFirstTab()
                loadTrends(chartData!!, period, metricIdentifier, start, end, false)
            }

            AggregationPeriod.MONTHLY -> {
                chartLoaded = true
                // The month's day list gives a range from the start of its first day to the end of
                // its last.
                val daysOfMonth = DateUtils4.getDaysOfMonth(rangeStart)
                val start = DateUtils4.getDayStart(daysOfMonth[0])
                rangeStart = start
                val end = DateUtils4.getDayEnd(daysOfMonth[daysOfMonth.size - 1])
                rangeEnd = end
                highlightWeeklyTab()
                loadTrends(chartData!!, period, metricIdentifier, start, end, false)
            }

            AggregationPeriod.YEARLY -> {
                chartLoaded = true
                // getYearRange returns a map with first and last keys; a missing key ends the call
                // with IllegalStateException from error().
                val range = DateUtils4.getYearRange(rangeStart)
                val start = range["first"] ?: error("Error getting date")
                rangeStart = start
                val end = range["last"] ?: error("Error getting date")
                rangeEnd = end
                highlightSecondTab()
                loadTrends(chartData!!, period, metricIdentifier, start, end, false)
            }
        }
    }

    /**
     * Handlers that take the fragment explicitly; they are called from onClick, the options menu,
     * the refresh listener and onViewCreated.
     */
    companion object {
        /**
         * Runs for the picker's neutral Today button. Offline it shows the connectivity error and
         * leaves the date alone. Otherwise calendar becomes a fresh device-zone Calendar for the
         * current moment, the day fields follow it and onCalendarDateChanged reloads around today.
         */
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
            fragment.calendar = Calendar.getInstance()
            fragment.updateDateFields()
            fragment.onCalendarDateChanged()
        }

        /**
         * Goal-menu click. Online it starts observeTrendsDetails, which fetches the goal and opens
         * the goal dialog; offline it only shows the error. The click is logged in both cases, and
         * nothing is logged when AppContext.analytics is null.
         */
        fun onGoalClicked(fragment: TrendsDetailsFragment, view: View) {
            if (!ConnectivityHelper.isNetworkAvailable(fragment.requireContext())) {
                ConnectivityHelper.showError(
                    fragment.requireContext(),
                    LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR")
                )
            } else {
                fragment.observeTrendsDetails()
            }
            // The event label includes displayName, so clicks are counted per metric.
            val whichGoal = "No. of clicks on ${fragment.displayName} Goal setting"
            val tick = AppContext.analytics
            if (tick == null) return
            tick.logEvent("Goal Setting", "HP_Lifestyle", whichGoal)
        }

        /**
         * Pull-to-refresh handler. It schedules a trends sync through TrendsWorkScheduler for the
         * signed-in account's user id and watches the work's state; the observer is tied to
         * viewLifecycleOwner, so it stops when the view is destroyed. Offline it clears B0's
         * refreshing state and shows the error.
         */
        fun loadTrendsData(fragment: TrendsDetailsFragment) {
            if (ConnectivityHelper.isNetworkAvailable(fragment.requireContext())) {
                fragment.showLoadingDialog()
                val identifier = mutableListOf<String>()
                // Blood pressure is kept as two entities, so the sync asks for the systolic and
                // diastolic ids instead of Blood_Pressure itself.
                if (fragment.metricIdentifier == "Blood_Pressure") {
                    identifier += "Blood_Pressure_Systolic"
                    identifier += "Blood_Pressure_Diastolic"
                } else {
                    identifier += fragment.metricIdentifier
                }
                val uuid = TrendsWorkScheduler.enqueueTrendsWork(
                    fragment.requireContext(),
                    AppContext.account?.getUserId(),
                    true,
                    identifier
                )
                val workManager = WorkManager.getInstance(fragment.requireContext())
                // getWorkInfoByIdLiveData emits each state change of that work request, and each
                // one is handed to PullWorkObserver(fragment).
                workManager.getWorkInfoByIdLiveData(uuid).observe(fragment.viewLifecycleOwner, Observer(PullWorkObserver(fragment)::onWorkInfoChanged))

            } else {
                fragment.binding.B0.isRefreshing = false
                ConnectivityHelper.showError(
                    fragment.requireContext(),
                    LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR")
                )
            }
        }

        /**
         * Initial load posted by onViewCreated: online it shows the loader, reloads the current
         * period and updates the action button; offline it clears B0's refreshing state and shows
         * the error.
         */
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

    /**
     * Fetches aggregated data for one metric between st and et and renders everything from it:
     * headline text, summary, range label, chart and history list. p chooses the server
     * granularity and every per-period formatter, and refresh is forwarded to getMetricData. Each
     * call adds a new observer bound to viewLifecycleOwner.
     */
    fun loadTrends(
        fm: DeviceInfo,
        p: DiagnosticConfig.AggregationPeriod,
        ek: String,
        st: Long,
        et: Long,
        refresh: Boolean
    ) {
        // Show sub-heading text
        val subHeading = DiagnosticConfig.INSTANCE.getHistorySubHeading(metricIdentifier, p)
        // An empty sub-heading hides v0 with GONE, so it takes no space.
        if (subHeading.isNotEmpty()) {
            binding.v0.visibility = View.VISIBLE
            binding.v0.text = subHeading
        } else {
            binding.v0.visibility = View.GONE
        }

        // Same entity list that loadLatestData sends, built from the metric's configured entities
        // by buildCompositeItems.
        val metricDataTypeList = buildCompositeItems()
        // Server granularity: hourly buckets for a day, daily buckets for a week or month, monthly
        // buckets for a year.
        val g: String = when (p) {
            DiagnosticConfig.AggregationPeriod.DAILY -> "hour"
            DiagnosticConfig.AggregationPeriod.WEEKLY -> "day"
            DiagnosticConfig.AggregationPeriod.MONTHLY -> "day"
            DiagnosticConfig.AggregationPeriod.YEARLY -> "month"
        }
        val metricDataTypeFilter: MutableList<String> = ArrayList<String>()
        metricDataTypeFilter.add("all")
        // Both bounds are sent as UTC ISO date-times.
        val fromDate: String = DateUtils4.formatIsoDateTimeUtc(st)
        val toDate: String = DateUtils4.formatIsoDateTimeUtc(et)

        // Without an added fragment there is no view lifecycle to observe on, so nothing is
        // requested.
        if (!this.isAdded || this.viewLifecycleOwner == null) {
            return
        }

        // Observed on viewLifecycleOwner, so results stop arriving once the view is destroyed.
        viewModel.getMetricData(
            g,
            metricDataTypeFilter,
            metricDataTypeList,
            fromDate,
            toDate,
            refresh
        ).observe(this.viewLifecycleOwner) { ps: Resource2<AggregatedMetricData>? ->
            if (ps == null) return@observe
            when (ps.status) {
                ResourceStatus.SUCCESS -> {
                    if (ps.data != null) {
                        val aggregatedMetricData = ps.data
                        val metricItems: List<MetricDataDetails> =
                            aggregatedMetricData!!.getData()

                        // An empty data list leaves the chart and the list as they were but still
                        // dismisses the loader below.
                        if (!metricItems.isEmpty()) {
                            // Use a mutable list for entries
                            val entries: MutableList<TrendsDetailsHistoryRow> = ArrayList()

                            // One item gives one series. With two items their points are merged
                            // into one row per timestamp, and if both are empty nothing is added.
                            // Items past the second are not read here.
                            if (metricItems.size == 1) {
                                // Single metric
                                addChartEntries(metricItems[0].metric_data, entries, p)
                            } else if (!metricItems[0].metric_data.isEmpty() || !metricItems[1].metric_data
                                    .isEmpty()
                            ) {
                                // Two metrics
                                mergeReadings(
                                    metricItems[0].metric_data,
                                    metricItems[1].metric_data,
                                    entries,
                                    p
                                )
                            }

                            // Today's daily view of a simple metric headlines j0 with YOUR_LAST
                            // plus the display name, or the entity name when dataLoaded. Steps,
                            // calories and sleep hide j0 for longer periods, and every other case
                            // shows getSummaryText.
                            if (p == DiagnosticConfig.AggregationPeriod.DAILY
                                && this.isSimpleMetric() && DateUtils4.isToday(st)
                            ) {
                                val buffer: StringBuffer = StringBuffer(
                                    LocalizedStrings.getInstance().getString("YOUR_LAST")
                                )
                                    .append(" " + this.displayName)
                                this.binding.j0.text = buffer.toString()
                                if (dataLoaded) {
                                    this.binding.j0.text =
                                        LocalizedStrings.getInstance()
                                            .getString("YOUR_LAST") + " " + DiagnosticConfig.INSTANCE.getEntityName(ek)
                                }
                            } else if (p != DiagnosticConfig.AggregationPeriod.DAILY &&
                                (this.metricIdentifier == "Step_Count" ||
                                        this.metricIdentifier == "Calorie_Expended" ||
                                        this.metricIdentifier == "Sleep_Duration")
                            ) {
                                binding.j0.visibility = View.GONE
                            } else {
                                binding.j0.visibility = View.VISIBLE
                                binding.j0.text = getSummaryText(p)
                            }

                            // Configured aggregation type for this period; !! throws when the
                            // metric has none.
                            val aggregationType: AggregateType =
                                DiagnosticConfig.INSTANCE.findAggregationType(metricIdentifier, p)!!

                            // updateSummaryText acts only for categorical metrics and leaves
                            // summaryText alone otherwise.
                            updateSummaryText(aggregationType, p, entries)

                            // The range label is skipped only for today's daily view, where
                            // formatLatestSummary has already written the date through
                            // showSingleValue.
                            if (p == DiagnosticConfig.AggregationPeriod.WEEKLY ||
                                p == DiagnosticConfig.AggregationPeriod.MONTHLY ||
                                p == DiagnosticConfig.AggregationPeriod.YEARLY ||
                                p == DiagnosticConfig.AggregationPeriod.DAILY && !DateUtils4.isToday(st)
                            ) {
                                updateRangeLabel(p, st, et)
                            }

                            // Local chart model; it shadows the chartData field.
                            val chartData: ChartData

                            // --- Handle different metrics ---
                            if (metricIdentifier == "Blood_Pressure") {
                                var sysEntries: MutableList<TrendsDetailsHistoryRow> = java.util.ArrayList()
                                addChartEntries(
                                    metricItems[0].metric_data,
                                    sysEntries,
                                    p
                                )
                                val sysChart =
                                    buildChart(
                                        p,
                                        sysEntries,
                                        st,
                                        et
                                    )
                                var diaEntries: MutableList<TrendsDetailsHistoryRow> = java.util.ArrayList()
                                addChartEntries(
                                    metricItems[1].metric_data,
                                    diaEntries,
                                    p
                                )
                                val diaChart =
                                    buildChart(
                                        p,
                                        diaEntries,
                                        st,
                                        et
                                    )
                                chartData =
                                    ChartDataBuilder.mergeBloodPressureEntries(metricIdentifier, sysChart, diaChart)
                                var sysSummary = metricItems[0].summary
                                var diaSummary = metricItems[1].summary
                                var avgSui = 0.0
                                var avgDi = 0.0
                                var sui = ""
                                var di = ""
                                // Averages are formatted only when there are rows and both
                                // summaries exist.
                                if (entries.isNotEmpty() && sysSummary != null && diaSummary != null) {
                                    avgSui = sysSummary.average
                                    avgDi = diaSummary.average
                                    sui = formatValue(metricIdentifier, avgSui)
                                    di = formatValue(metricIdentifier, avgDi)
                                }

                                showValueList(entries, sui, di)

                            } else if (metricIdentifier == "Sleep_Duration") {
                                var sysEntries: MutableList<TrendsDetailsHistoryRow> = java.util.ArrayList()
                                var diaEntries: MutableList<TrendsDetailsHistoryRow> = java.util.ArrayList()
                                val entityName = DiagnosticConfig.INSTANCE.findEntityKey(metricItems[0].metric_id)
                                if (entityName == "Light_Sleep_Duration") {
                                    addChartEntries(
                                        metricItems[0].metric_data,
                                        sysEntries,
                                        p
                                    )
                                    addChartEntries(
                                        metricItems[1].metric_data,
                                        diaEntries,
                                        p
                                    )
                                } else {
                                    addChartEntries(
                                        metricItems[1].metric_data,
                                        sysEntries,
                                        p
                                    )
                                    addChartEntries(
                                        metricItems[0].metric_data,
                                        diaEntries,
                                        p
                                    )
                                }

                                val sysChart =
                                    buildChart(
                                        p,
                                        sysEntries,
                                        st,
                                        et
                                    )
                                val diaChart =
                                    buildChart(
                                        p,
                                        diaEntries,
                                        st,
                                        et
                                    )
                                // mergeSleepEntries also receives item 0's entity key.
                                chartData = ChartDataBuilder.mergeSleepEntries(entityName, sysChart, diaChart)

                                // Show latest sleep summary when the start time is today
                                if (DateUtils4.isToday(rangeStart)) {
                                    binding.p0.text = label
                                } else if (!DateUtils4.isToday(st) && p === DiagnosticConfig.AggregationPeriod.DAILY) {
                                    // For a past day p0 shows the sum of both sleep aggregates as
                                    // a duration, for example 200 and 100 give "5 Hours 0
                                    // Minutes"; one missing aggregate leaves the other, and both
                                    // missing show "-". Weeks, months and years hide p0.
                                    binding.p0.visibility = View.VISIBLE
                                    var lightLatest = metricItems[0].summary
                                    var deepLatest = metricItems[1].summary
                                    val light: Double?
                                    val deep: Double?
                                    light = lightLatest?.aggregate
                                    deep = deepLatest?.aggregate
                                    if (light != null && deep != null) {
                                        binding.p0.text = formatDuration("Sleep_Duration",
                                            (light.plus(deep)))
                                    } else if (light != null) {
                                        binding.p0.text = formatDuration("Sleep_Duration", light)
                                    } else if (deep != null) {
                                        binding.p0.text = formatDuration("Sleep_Duration", deep)
                                    } else {
                                        binding.p0.text = "-"
                                    }

                                } else {
                                    binding.p0.visibility = View.GONE
                                }
                                // Sleep fills its list and headline through updateListState
                                // instead of showTrendValues.
                                updateListState(entries, p)

                            } else {
                                // Default: single metric
                                chartData = buildChart(
                                    p,
                                    entries,
                                    st,
                                    et
                                )
                            }

                            // Chooses the renderer from the model's chart type.
                            displayChart(chartData)

                            var ez: DataValues? = null


                            // Single metrics: the headline total or average comes from item 0's
                            // summary, and only when item 0 has points; otherwise showTrendValues
                            // receives null.
                            if (metricIdentifier != "Blood_Pressure" && metricIdentifier != "Sleep_Duration") {
                                if (!metricItems[0].metric_data.isEmpty()) {
                                    ez =
                                        metricItems[0].summary
                                }
                                showTrendValues(ez, entries, p)
                            }

                        }
                    }
                    // Runs after every SUCCESS, including one with no data.
                    dismissLoadingDialog()
                }

                ResourceStatus.ERROR -> {
                    // The server message appears as a short toast, posted through the main
                    // dispatcher.
                    CoroutineScope(Dispatchers.Main).launch {
                        Toast.makeText(
                            context,
                            ps.message,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                // Loading needs no work here; the caller already showed the loader.
                ResourceStatus.LOADING -> {
                    CoroutineScope(Dispatchers.Main).launch {

                    }
                }
            }
        }
    }

    /**
     * Show loader
     */
    fun showLoadingDialog() {
        // Shows the loader only while attached, when it is not already showing and the activity is
        // not finishing; showing a dialog for a finishing activity can fail with a window token
        // error.
        if (!isAdded) {
            return
        }

        if (dateRangeListener != null && !dateRangeListener!!.isShowing && activity != null && !activity!!.isFinishing) {
            dateRangeListener!!.show()
        }
    }

    /**
     * Hide loader
     */
    fun dismissLoadingDialog() {
        // Mirror of showLoadingDialog: hides only a dialog that is showing for a live activity, so
        // repeated calls do nothing.
        if (!isAdded) {
            return
        }

        if (dateRangeListener != null && dateRangeListener!!.isShowing && activity != null && !activity!!.isFinishing) {
            dateRangeListener!!.dismiss()
        }
    }

    /**
     * Highlight first tab
     */
    private fun highlightFirstTab() {
        // Runs for the WEEKLY period (refreshChartForPeriod and the week tab): F0 gets the rounded
        // background and darker text, the other three are cleared and greyed.
        binding.F0.setBackgroundResource(DrawableRes.rounded_corner_rect_white)
        binding.C0.setBackgroundResource(0)
        binding.D0.setBackgroundResource(0)
        binding.G0.setBackgroundResource(0)
        if (context != null) {
            binding.F0.setTextColor(ContextCompat.getColor(requireContext(), ColorResourceIds.color_343434))
            binding.C0.setTextColor(ContextCompat.getColor(requireContext(), ColorResourceIds.color_b4b6bd))
            binding.G0.setTextColor(ContextCompat.getColor(requireContext(), ColorResourceIds.color_b4b6bd))
            binding.D0.setTextColor(ContextCompat.getColor(requireContext(), ColorResourceIds.color_b4b6bd))
        }
    }

    /**
     * Highlight second tab
     */
    private fun highlightSecondTab() {
        // Runs for the YEARLY period (refreshChartForPeriod and the year tab): G0 gets the rounded
        // background and darker text.
        binding.G0.setBackgroundResource(DrawableRes.rounded_corner_rect_white)
        binding.C0.setBackgroundResource(0)
        binding.F0.setBackgroundResource(0)
        binding.D0.setBackgroundResource(0)
        if (context != null) {
            binding.G0.setTextColor(ContextCompat.getColor(requireContext(), ColorResourceIds.color_343434))
            binding.C0.setTextColor(ContextCompat.getColor(requireContext(), ColorResourceIds.color_b4b6bd))
            binding.F0.setTextColor(ContextCompat.getColor(requireContext(), ColorResourceIds.color_b4b6bd))
            binding.D0.setTextColor(ContextCompat.getColor(requireContext(), ColorResourceIds.color_b4b6bd))
        }
    }

    /**
     * Load latest entity data, then the trend chart
     */
    fun loadLatestData(
        ek: String,
        metricDataTypes: List<CompositeItem>,
        refresh: Boolean
    ) {
        // Fetches the most recent readings for metricDataTypes, turns them into label, then loads
        // the trend chart. The latest-data request always passes false for its refresh flag;
        // refresh reaches only loadTrends.
        if (!this.isAdded || this.viewLifecycleOwner == null) {
            return
        }
        viewModel.getLatestEntityData(ek, metricDataTypes, false)
            .observe(this.viewLifecycleOwner) { ps: Resource2<out List<LatestDataDetail>>? ->
                if (ps == null) return@observe
                when (ps.status) {
                    ResourceStatus.SUCCESS -> {
                        if (ps.data != null) {
                            // label must be assigned before loadTrends so the today branches of
                            // the list views can show it.
                            label = formatLatestSummary(ps.data!!)
                        }

                        val fm: DeviceInfo? =
                            chartData
                        // Throws if the chartData property was never set. The trend query takes
                        // the fragment's current period, metricIdentifier, startTime and endTime, not
                        // the ek argument.
                        loadTrends(fm!!, period, metricIdentifier, rangeStart, rangeEnd, refresh)
                        // The loader is hidden as soon as the latest data arrives; the success
                        // path of loadTrends calls dismiss again, which does nothing once it is
                        // hidden.
                        dismissLoadingDialog()

                        Logger.log("TrendsSummaryFragment", "end: ")
                    }

                    ResourceStatus.ERROR -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            Toast.makeText(
                                context,
                                ps.message,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }

                    ResourceStatus.LOADING -> {
                        CoroutineScope(Dispatchers.Main).launch {

                        }
                    }
                }
            }
    }

    /**
     * Row time text: date and time for a daily bucket, date for week and month buckets, month name
     * for a year bucket.
     */
    private fun formatTimeLabel(
        timestamp: Long,
        period: DiagnosticConfig.AggregationPeriod
    ): String {
        return when (period) {
            DiagnosticConfig.AggregationPeriod.DAILY -> DateUtils4.formatDateTimeWithMonth(
                timestamp
            )

            DiagnosticConfig.AggregationPeriod.WEEKLY -> DateUtils4.formatDayMonthYear(timestamp)
            DiagnosticConfig.AggregationPeriod.MONTHLY -> DateUtils4.formatDayMonthYear(timestamp)
            DiagnosticConfig.AggregationPeriod.YEARLY -> DateUtils4.getMonthName(timestamp)
        }
    }

    /**
     * Span string after ": " label part
     */
    private fun applySpanAfterLabel(span: ClickableSpan, text: String): SpannableStringBuilder {
        // Spans from two characters after the first ": " to the end. For "Src :  x" the colon is
        // at index 4, so the span starts at 6 and covers " x". Text without ": " gets no span.
        val spBuilder: SpannableStringBuilder = SpannableStringBuilder(text)
        val pos1: Int = text.indexOf(": ")
        if (pos1 >= 0) {
            spBuilder.setSpan(
                span,
                pos1 + 2,
                text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spBuilder
    }

    /** The host activity, set in onViewCreated as chartRenderer (one field under two names). */
    val navigation: TrendsActivityNavigation
        get() = chartRenderer

    /**
     * Opens the manual-entry screen chosen by screenIdentifier. period and anchorDate are stored
     * on the shared view model first, so reloadData restores them when this view is rebuilt.
     * Blood_Pressure and Sleep_Duration open AddNewRecord2Fragment; every other identifier opens
     * AddNewRecordFragment.
     */
    fun navigateToAddRecord() {
        val bundle = Bundle().apply {
            putString("screen_identifier", screenIdentifier)
            putString("metric_identifier", metricIdentifier)
            putString("jhh_user_id", userId)
        }
        AppContext.analytics?.let {
            it.track("Manual Entries", "Track your vitals", displayName)
        }
        viewModel.granularity = period
        viewModel.lastRefreshMillis = anchorDate
        // The switch uses screenIdentifier, not metricIdentifier; the five named single-value
        // cases do the same as the else branch.
        when (screenIdentifier) {
            "Step_Count" -> navigation.openFragment(
                AddNewRecordFragment(viewModel),
                bundle
            )

            "Calorie_Expended" -> navigation.openFragment(
                AddNewRecordFragment(viewModel),
                bundle
            )

            "Heart_Rate" -> navigation.openFragment(
                AddNewRecordFragment(viewModel),
                bundle
            )

            "SPO2" -> navigation.openFragment(
                AddNewRecordFragment(viewModel),
                bundle
            )

            "Temperature" -> navigation.openFragment(
                AddNewRecordFragment(viewModel),
                bundle
            )

            "Blood_Pressure" -> navigation.openFragment(
                AddNewRecord2Fragment(viewModel),
                bundle
            )

            "Sleep_Duration" -> navigation.openFragment(
                AddNewRecord2Fragment(viewModel),
                bundle
            )

            else -> navigation.openFragment(AddNewRecordFragment(viewModel), bundle)
        }

    }

    /**
     * Opens the read-more screen with the same bundle keys as navigateToAddRecord, saving period
     * and anchorDate to the view model first.
     */
    fun navigateToReadMore() {
        val bundle = Bundle().apply {
            putString("screen_identifier", screenIdentifier)
            putString("metric_identifier", metricIdentifier)
            putString("jhh_user_id", userId)
        }
        viewModel.granularity = period
        viewModel.lastRefreshMillis = anchorDate
        AppContext.analytics?.let {
            it.track("Read More Clicks", "Track your vitals", displayName)
        }
        navigation.openFragment(ReadMoreInfoTextFragment(viewModel), bundle)
    }


    /**
     * Returns the reading of the row with the highest readingNum, truncated to an integer string:
     * rows with readingNum 3 and 5 and readings "82.6" and "90.2" give "90". An empty list or a
     * non-numeric reading goes to the catch block, whose value is an empty string.
     */
    fun getFirstValueAsInt(list: List<TrendsDetailsHistoryRow>): String {
        return try {
            val num = list.sortedByDescending { it.readingNum }.get(0).reading.toDouble()
            num.toInt().toString()
        } catch (e: Exception) {
            e.localizedMessage!!
            ""
        }
    }


    /**
     * Builds the latest-reading headline and, through showSingleValue, the date text. The head
     * stays "-" unless the newest reading is from today. Plain metrics take the last entry with
     * both date and value; Blood_Pressure pairs systolic and diastolic by metric id; sleep metrics
     * sum today's values; the separate systolic and diastolic identifiers return an empty string.
     * A null list throws on !!.
     */
    fun formatLatestSummary(
        list: List<LatestDataDetail>?,
    ): String {
        val bpBahavior = metricIdentifier == "Blood_Pressure_Systolic"
                || metricIdentifier == "Blood_Pressure_Diastolic"
                || metricIdentifier == "Blood_Pressure"
        val sleepWithDateFilter = metricIdentifier == "Sleep_Duration"
                || metricIdentifier == "Light_Sleep_Duration"
                || metricIdentifier == "Deep_Sleep_Duration"
        var sleepSum = 0.0
        var head = "-"
        var latestDateTime = ""
        var reading = ""
        if (!bpBahavior && !sleepWithDateFilter) {
            var latestValue = "-"
            // List order decides: the last complete entry wins, so for values 70 then 72 the head
            // is "72" and the unit when 72's date is today.
            for (entry in list!!) {
                if (entry.dateTime != null && entry.value != null) {
                    latestValue = ChartDataBuilder.formatValue(metricIdentifier, entry.value!!)
                    latestDateTime = entry.dateTime!!
                }
            }

            val showValue = latestDateTime.isNotEmpty()
                    && DateUtils4.isToday(DateUtils4.parseIsoDateTimeZ(latestDateTime))
            if (showValue) {
                head = StringBuilder()
                    .append(latestValue)
                    .append(" ")
                    .append(DiagnosticConfig.INSTANCE.getMetricInfo(metricIdentifier)?.unit ?: "")
                    .toString()
            }

            showSingleValue(latestDateTime)
        } else if (metricIdentifier == "Blood_Pressure") {
            val systolicEntity = DiagnosticConfig.INSTANCE.getEntity("Blood_Pressure_Systolic")
            val diastolicEntity = DiagnosticConfig.INSTANCE.getEntity("Blood_Pressure_Diastolic")
            val systolicMetricId = systolicEntity!!.metricId
            val diastolicMetricId = diastolicEntity!!.metricId
            // Both values start at -1, and the date comes from the diastolic entry alone.
            var systolic = -1.0
            var diastolic = -1.0
            var bpDateTime = ""

            list!!.forEach { entry ->
                if (entry.dateTime != null && entry.value != null) {
                    if (entry.metricId == systolicMetricId) systolic = entry.value!!
                    if (entry.metricId == diastolicMetricId) {
                        diastolic = entry.value!!
                        bpDateTime = entry.dateTime!!
                    }
                }
            }

            val showBp = bpDateTime.isNotEmpty()
                    && DateUtils4.isToday(DateUtils4.parseIsoDateTimeZ(bpDateTime))

            // The head reads systolic, " / ", diastolic and the unit, so 120 and 80 give "120 /
            // 80" followed by the unit.
            if (showBp) {
                head = StringBuilder()
                    .append(formatValue(metricIdentifier, systolic))
                    .append(" / ")
                    .append(formatValue(metricIdentifier, diastolic))
                    .append(" ")
                    .append(DiagnosticConfig.INSTANCE.getMetricInfo(metricIdentifier)?.unit ?: "")
                    .toString()
            }
            showSingleValue(bpDateTime)
        } else if (!sleepWithDateFilter) {
            // Reached only for Blood_Pressure_Systolic and Blood_Pressure_Diastolic, which return
            // an empty head without touching the date text.
            head = ""
        } else {
            // Only today's entries count; each adds its value and the last one's date is kept, so
            // values 300 and 120 sum to 420.
            for (entry in list!!) {
                if (entry.dateTime != null && entry.value != null &&
                    DateUtils4.isToday(DateUtils4.parseIsoDateTimeZ(entry.dateTime!!))) {
                    sleepSum += entry.value!!
                    reading = entry.dateTime!!
                }
            }

            val showSleep = reading.isNotEmpty()
                    && DateUtils4.isToday(DateUtils4.parseIsoDateTimeZ(reading))
            if (showSleep) {
                // A positive total returns early as a duration, 420 giving "7 Hours 0 Minutes",
                // and skips showSingleValue; a zero total returns "-".
                return if (sleepSum > 0.0) {
                    formatDuration("Sleep_Duration", sleepSum)
                } else {
                    head
                }
            }

            showSingleValue(reading)
        }

        return head
    }

    /**
     * Lists the entities to request for metricIdentifier. A metric with composite entities gives
     * one item per core entity, with isHighest true only for Sleep_Duration. Otherwise the entity
     * from findEntity gives one item, with isHighest true for Sleep_Duration, Step_Count and
     * Calorie_Expended and the constructor default for the rest. No entity at all gives an empty
     * list.
     */
    fun buildCompositeItems(): List<CompositeItem> {
        val compositeItems = mutableListOf<CompositeItem>()
        val compositeEntities = DiagnosticConfig.INSTANCE.getCompositeEntities(metricIdentifier)

        if (compositeEntities != null) {
            compositeEntities.forEach { ce ->
                val reading = ce.core_entity.id
                val entityType = ce.core_entity.entity_type
                if (metricIdentifier == "Sleep_Duration") {
                    compositeItems.add(
                        CompositeItem(
                            reading = reading,
                            entityType = entityType,
                            isHighest = true
                        )
                    )
                } else {
                    compositeItems.add(
                        CompositeItem(
                            reading = reading,
                            entityType = entityType,
                            isHighest = false
                        )
                    )
                }

            }
        } else {
            val gmi = DiagnosticConfig.INSTANCE.findEntity(metricIdentifier)
            if (gmi != null) {
                val reading = gmi.metricId
                val entityType = gmi.entityType
                if ((metricIdentifier == "Sleep_Duration"
                            || metricIdentifier == "Step_Count"
                            || metricIdentifier == "Calorie_Expended")
                ) {
                    compositeItems.add(
                        CompositeItem(
                            reading = reading,
                            entityType = entityType,
                            isHighest = true
                        )
                    )
                } else {
                    compositeItems.add(
                        CompositeItem(
                            reading = reading,
                            entityType = entityType
                        )
                    )
                }

            }
        }
        return compositeItems
    }


    /**
     * Measurement-count text for a history row; sleep, steps and calories show none.
     */
    fun formatValueAt(data: List<ValuesAndDatetime>, index: Int): String =
        if (metricIdentifier == "Sleep_Duration"
            || metricIdentifier == "Deep_Sleep_Duration"
            || metricIdentifier == "Light_Sleep_Duration"
            || metricIdentifier == "Step_Count"
            || metricIdentifier == "Calorie_Expended"
        ) {
            ""
        } else {
            data[index].values.number_of_measurements.toString()
        }


    /**
     * Null when the host is another activity type or the fragment is detached.
     */
    fun getHealthTrendsActivity(): HealthTrendsActivity? =
        if (activity is HealthTrendsActivity) activity as HealthTrendsActivity
        else null

    /**
     * Rounds for the metric's precision: an IntegerNum precision uses roundHalfEven, otherwise the
     * precision must be a CountHolder whose count gives the number of places. Any other NumValue
     * type throws ClassCastException.
     */
    fun roundToUnit(value: Double, metricIdentifier: String): Double {
        val unit = DiagnosticConfig.INSTANCE.getPrecision(metricIdentifier)
        return when (unit) {
            is IntegerNum -> Rounding.INSTANCE.roundHalfEven(value)
            else -> Rounding.INSTANCE.roundToPlaces(value, (unit as CountHolder).count)
        }
    }

    /**
     * Colour order matters: createStackedBarData uses this list, and since each of its bars has
     * exactly two stack values, the first value of each bar takes the Deep_Sleep_Duration colour
     * and the second the Light_Sleep_Duration colour.
     */
    fun getSleepColors(): ArrayList<Int> {
        val sleepColors = ArrayList<Int>()
        sleepColors.add(Color.parseColor(DiagnosticConfig.INSTANCE.getColor2("Deep_Sleep_Duration")))
        sleepColors.add(Color.parseColor(DiagnosticConfig.INSTANCE.getColor2("Light_Sleep_Duration")))
        return sleepColors

    }

    /**
     * Daily buckets show the aggregate, longer buckets the average.
     */
    fun formatValueForPeriod(
        period: AggregationPeriod,
        data: List<ValuesAndDatetime>,
        index: Int
    ): String =
        if (period == AggregationPeriod.DAILY) {
            formatValue(metricIdentifier, data[index].values.aggregate)
        } else {
            formatValue(metricIdentifier, data[index].values.average)
        }

    /**
     * Short bucket label: the hour for a daily bucket, the zero-padded day of month for week and
     * month buckets, the month number for a year bucket.
     */
    fun formatDateLabel(period: AggregationPeriod, yp: ValuesAndDatetime): String = when (period) {
        AggregationPeriod.DAILY -> DateUtils4.getHourOfDay(DateUtils4.parseIsoDateTimeZ(yp.datetime)).toString()
        AggregationPeriod.WEEKLY -> DateUtils4.getDayOfMonthPadded(DateUtils4.parseIsoDateTimeZ(yp.datetime))
        AggregationPeriod.MONTHLY -> DateUtils4.getDayOfMonthPadded(DateUtils4.parseIsoDateTimeZ(yp.datetime))
        AggregationPeriod.YEARLY -> DateUtils4.getMonthNumber(DateUtils4.parseIsoDateTimeZ(yp.datetime)).toString()
    }


    /**
     * Joins two series into "first / second" rows. Lists of equal length are paired by index
     * without comparing datetimes. Otherwise both lists are walked in ascending time order:
     * matching datetime strings form one row, the earlier point is emitted alone with a zero
     * partner, and the leftovers of either list are appended. For first at 10:00 and 11:00 and
     * second at 11:00, the rows are 10:00 with 0, then the 11:00 pair.
     */
    fun mergeReadings(
        firstChartPoints: List<ValuesAndDatetime>,
        secondChartPoints: List<ValuesAndDatetime>,
        readings: MutableList<TrendsDetailsHistoryRow>,
        period: AggregationPeriod,
    ) {
        if (firstChartPoints.size == secondChartPoints.size) {
            repeat(firstChartPoints.size) { i ->
                val first: String
                val second: String
                // Daily sleep uses the aggregate; every other equal-length case uses the average,
                // whereas the unequal-length path uses formatValueForPeriod.
                if (metricIdentifier == "Sleep_Duration" && period == AggregationPeriod.DAILY) {
                    first = formatValue(metricIdentifier, firstChartPoints[i].values.aggregate)
                    second = formatValue(metricIdentifier, secondChartPoints[i].values.aggregate)
                } else {
                    first = formatValue(metricIdentifier, firstChartPoints[i].values.average)
                    second = formatValue(metricIdentifier, secondChartPoints[i].values.average)
                }
                // Count text is the smaller of the two counts as a Double, so 3 and 2 give "2.0";
                // sleep, steps and calories show none.
                addDetailItem(
                    readings,
                    first,
                    second,
                    firstChartPoints,
                    i,
                    period,
                    if(metricIdentifier == "Sleep_Duration"
                        || metricIdentifier == "Step_Count"
                        || metricIdentifier == "Calorie_Expended") ""
                    else minOf(
                        firstChartPoints[i].values.number_of_measurements.toDouble(),
                        secondChartPoints[i].values.number_of_measurements.toDouble()
                    ).toString()
                )
            }
        } else {
            try {
                var firstIndex = 0
                var secondIndex = 0

                while (firstIndex < firstChartPoints.size &&
                    secondIndex < secondChartPoints.size) {
                    // Exact string equality pairs points; only mismatches are parsed to compare
                    // times.
                    if (firstChartPoints[firstIndex].datetime == secondChartPoints[secondIndex].datetime) {
                        val currentFirstValue = formatValueForPeriod(period, firstChartPoints, firstIndex)
                        val currentSecondValue = formatValueForPeriod(period, secondChartPoints, secondIndex)
                        val itemCount = if (metricIdentifier == "Sleep_Duration" || metricIdentifier == "Step_Count" || metricIdentifier == "Calorie_Expended") "" else  minOf(
                            firstChartPoints[firstIndex].values.number_of_measurements.toDouble(),
                            secondChartPoints[secondIndex].values.number_of_measurements.toDouble()).toString()
                        addDetailItem(
                            readings,
                            currentFirstValue,
                            currentSecondValue,
                            firstChartPoints,
                            firstIndex,
                            period,
                            itemCount
                        )
                        firstIndex++
                        secondIndex++
                    } else {
                        val firstDate = DateUtils4.parseIsoDateTimeZ(firstChartPoints[firstIndex].datetime)
                        val secondDate = DateUtils4.parseIsoDateTimeZ(secondChartPoints[secondIndex].datetime)

                        // Equal parsed times written as different strings fall to the else branch
                        // and emit the second point alone.
                        if (firstDate < secondDate) {
                            val currentFirstValue = formatValueForPeriod(period, firstChartPoints, firstIndex)
                            val itemCount = formatValueAt(firstChartPoints, firstIndex)
                            val currentSecondValue = formatValue(metricIdentifier, 0.0)
                            addDetailItem(
                                readings,
                                currentFirstValue,
                                currentSecondValue,
                                firstChartPoints,
                                firstIndex,
                                period,
                                itemCount
                            )
                            firstIndex++
                        } else {
                            val currentFirstValue = formatValue(metricIdentifier, 0.0)
                            val currentSecondValue = formatValueForPeriod(period, secondChartPoints, secondIndex)
                            addDetailItem(
                                readings,
                                currentFirstValue,
                                currentSecondValue,
                                secondChartPoints,
                                secondIndex,
                                period,
                                formatValueAt(secondChartPoints, secondIndex)
                            )
                            secondIndex++
                        }
                    }
                }

                // Remaining Items in First Array
                while (firstIndex < firstChartPoints.size) {
                    val currentFirstValue = formatValueForPeriod(period, firstChartPoints, firstIndex)
                    val itemCount = formatValueAt(firstChartPoints, firstIndex)
                    val currentSecondValue = formatValue(metricIdentifier, 0.0)
                    addDetailItem(
                        readings,
                        currentFirstValue,
                        currentSecondValue,
                        firstChartPoints,
                        firstIndex,
                        period,
                        itemCount
                    )
                    firstIndex++
                }

                // Remaining Items in Second Array
                while (secondIndex < secondChartPoints.size) {
                    val currentFirstValue = formatValue(metricIdentifier, 0.0)
                    val currentSecondValue = formatValueForPeriod(period, secondChartPoints, secondIndex)
                    val itemCount = formatValueAt(secondChartPoints, secondIndex)
                    addDetailItem(
                        readings,
                        currentFirstValue,
                        currentSecondValue,
                        secondChartPoints,
                        secondIndex,
                        period,
                        itemCount
                    )
                    secondIndex++
                }
            } catch (e: Exception) {
                // Any exception ends the merge; rows added before it stay in readings.
                e.message!!
            }

        }
    }


    /**
     * Appends one history row per point. The value follows the metric's DAILY aggregation type,
     * whatever the period: AVG takes the average, PERCENTAGE the percentage (which must be
     * non-null), and any other type the aggregate for a daily bucket or the average otherwise.
     * Categorical metrics keep the raw Double text such as "70.0"; others go through formatValue.
     */
    fun addChartEntries(
        data: List<ValuesAndDatetime>,
        entries: MutableList<TrendsDetailsHistoryRow>,
        period: AggregationPeriod,
    ) {
        if (data.isNotEmpty()) {
            val dataType = DiagnosticConfig.INSTANCE.findAggregationType(
                metricIdentifier,
                AggregationPeriod.DAILY)!!

            data.forEachIndexed { _, yp ->
                val rawY: Double = with(
                    when (dataType) {
                        AggregateType.AVG -> yp.values.average
                        AggregateType.PERCENTAGE -> yp.values.percentage!!.toDouble()
                        else -> when (period) {
                            AggregationPeriod.DAILY -> {
                                yp.values.aggregate
                            }

                            else -> {
                                yp.values.average
                            }
                        }
                    }
                ) {this}

                val date = formatDateLabel(period, yp)

                val value: String =
                    if (DiagnosticConfig.INSTANCE.isCategorical(metricIdentifier)) {
                        rawY.toString()
                    } else {
                        formatValue(metricIdentifier, rawY)
                    }

                // Count text is empty for sleep, steps and calories.
                val count =
                    if (metricIdentifier == "Sleep_Duration"
                        || metricIdentifier == "Deep_Sleep_Duration"
                        || metricIdentifier == "Light_Sleep_Duration"
                        || metricIdentifier == "Step_Count"
                        || metricIdentifier == "Calorie_Expended") ""
                    else yp.values.number_of_measurements.toString()

                // The time label is parsed with parseIsoDateTimeUtc while the timestamp uses
                // parseIsoDateTimeZ; the raw value rawY is stored alongside the formatted text.
                entries.add(
                    TrendsDetailsHistoryRow(
                        metricIdentifier,
                        value,
                        DiagnosticConfig.INSTANCE.getMetricInfo(metricIdentifier)!!.unit,
                        date,
                        false,
                        formatTimeLabel(DateUtils4.parseIsoDateTimeUtc(yp.datetime), period),
                        DateUtils4.parseIsoDateTimeZ(yp.datetime),
                        rawY,
                        count
                    )
                )
            }
        }
    }

    /**
     * Forward arrow: steps the range forward one period, then updates chartLoaded and actionButton
     * from the new rangeStart before the data arrives.
     */
    fun reload() {
        moveDateRange(period, true)
        toggleChartVisibility()
    }

    /**
     * Backward arrow: clears chartLoaded and enables actionButton directly instead of asking
     * isLatestPeriod, then steps the range back.
     */
    fun resetLoading() {
        chartLoaded = false
        setActionEnabled(true)
        moveDateRange(period, false)
    }

    lateinit var secondaryLabel: String

    /**
     * Reads the screen's arguments and sets up everything that does not depend on loaded data.
     * screen_identifier, metric_identifier and metric_name are required, and a missing one throws
     * on !!. metricIdentifier must be assigned first, because configureChart, setSecondaryInfo,
     * reloadData and the categorical lookup read it, and trackPeriodView runs after reloadData so
     * it logs the restored period.
     */
    fun initFromArguments() {
        screenIdentifier = requireArguments().getString("screen_identifier")!!
        metricIdentifier = requireArguments().getString("metric_identifier")!!

        if (requireArguments().containsKey("is_from_health_patri")) {
            dataLoaded = requireArguments().getBoolean("is_from_health_patri", false)
        }

        if (requireArguments().containsKey("metric_display_strategy")) {
            displayStrategy = (requireArguments().get("metric_display_strategy") as DiagnosticConfig.AggregationMode?)!!
        }
        // findDisplaySource is called on DiagnosticConfig itself, not on INSTANCE like the other
        // lookups; Temperature's source is used when the metric has none.
        chartData = DiagnosticConfig.findDisplaySource(metricIdentifier, "All")
        if (chartData == null) {
            chartData = DiagnosticConfig.findDisplaySource("Temperature", "All")
        }

        displayName = requireArguments().getString("metric_name")!!

        configureChart()

        // Greeting text with the user's name
        val userMaster = AppContext.account
        val userName = userMaster?.getName()

        // Greeting word from getGreeting, then ", " and the account name.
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
        // getIdentifier returns 0 when no drawable has that name, and setImageResource(0) leaves
        // the icon empty.
        binding.greetingIcon.setImageResource(iconDrawable)

        // reloadData must run before trackPeriodView and before any load, since it restores
        // period, anchorDate and rangeStart.
        reloadData()

        trackPeriodView(period)
        setPrimaryInfo(metricIdentifier)
        // actionButton starts disabled; toggleChartVisibility enables it later when isLatestPeriod
        // is true.
        setActionEnabled(false)

        if (metricIdentifier == "Sleep_Duration") {
            // INVISIBLE hides the two views but keeps their space in the layout.
            binding.nonSleepInfoView.visibility = View.INVISIBLE
            binding.nonSleepExtraView.visibility = View.INVISIBLE
        }

        // Labels of the categorical values
        try {
            // Categorical metrics name their two values: order id 2 becomes dateLabel and order id
            // 1 secondaryLabel. A list lacking one of them leaves that lateinit field unset, and
            // any later read of it throws.
            if (DiagnosticConfig.INSTANCE.isCategorical(
                    metricIdentifier)
            ) {
                val list: List<CategoricalValuesForParams>? =
                    DiagnosticConfig.INSTANCE.getCategoricalValues(
                        metricIdentifier)
                with(list) {
                    this?.forEach { t ->
                        if (t.getOrderId() == 2) {
                            dateLabel = t.getCategoricalValue()
                                .getDisplayName()
                        }
                        if (t.getOrderId() == 1) {
                            secondaryLabel = t.getCategoricalValue()
                                .getDisplayName()
                        }
                    }
                }
            }

        } catch (ex: Exception) {
            // A failure in the lookup shows the connectivity message instead of stopping setup.
            ConnectivityHelper.showMessage(
                requireContext(),
                LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR")
            )
        }

        setLocalizedTexts()

        // BMI hides nonBmiInfoView with GONE, removing its space; every other metric shows it.
        if (metricIdentifier == "Body_Mass_Index") {
            binding.nonBmiInfoView.visibility = View.GONE
        } else {
            binding.nonBmiInfoView.visibility = View.VISIBLE
        }

    }

    /**
     * Setup graph
     */
    fun configureChart() {
        // One-time chart setup shared by all four renderers. The right axis is disabled first and
        // then re-enabled below with minimum and maximum both 0 and no axis line; the later calls
        // are the ones that hold. Scaling is off, and blood pressure and sleep get a custom
        // two-entry legend coloured from the configuration.
        binding.detailTimeUnitChart.description.setEnabled(false)
        binding.detailTimeUnitChart.setBackgroundColor(Color.WHITE)
        binding.detailTimeUnitChart.setExtraOffsets(0f, 0f, 0f, 20f) //left, top, right, bottom
        binding.detailTimeUnitChart.axisRight.setEnabled(false)
        binding.detailTimeUnitChart.axisLeft.enableGridDashedLine(10f, 10f, 0f)

        binding.detailTimeUnitChart.axisLeft.setAxisLineColor(Color.TRANSPARENT)

        binding.detailTimeUnitChart.xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        binding.detailTimeUnitChart.xAxis.resetAxisMinimum()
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

        if (metricIdentifier == "Blood_Pressure" || metricIdentifier == "Blood_Pressure_Diastolic" || metricIdentifier == "Blood_Pressure_Systolic") {

            // Color.parseColor throws IllegalArgumentException for a colour string it cannot
            // parse, so the configured colours must be valid colour text.
            val l1 = LegendEntry().apply {
                label = "SYSTOLIC"
                formColor = Color.parseColor(DiagnosticConfig.INSTANCE.getColor2("Blood_Pressure_Systolic"))
            }

            val l2 = LegendEntry().apply {
                label = "DIASTOLIC"
                formColor = Color.parseColor(DiagnosticConfig.INSTANCE.getColor2("Blood_Pressure_Diastolic"))
            }

            //Configure Legend
            binding.detailTimeUnitChart.legend.apply {
                setTextColor(ContextCompat.getColor(requireContext(),ColorResourceIds.black))
                setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM)
                setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT)
                setOrientation(Legend.LegendOrientation.HORIZONTAL)
                setDrawInside(false)
                // setCustom replaces the automatic legend, which would otherwise list the
                // datasets' own labels.
                setCustom(listOf(l1, l2))
            }
        }

        if (metricIdentifier == "Sleep_Duration" || metricIdentifier == "Deep_Sleep_Duration" || metricIdentifier == "Light_Sleep_Duration") {

            val l1 = LegendEntry().apply {
                label = "LIGHT"
                formColor = Color.parseColor(DiagnosticConfig.INSTANCE.getColor2("Light_Sleep_Duration"))
            }

            val l2 = LegendEntry().apply {
                label = "DEEP"
                formColor = Color.parseColor(DiagnosticConfig.INSTANCE.getColor2("Deep_Sleep_Duration"))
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
     * Renderer for ChartType.BAR. It applies the model's x range, granularity and label count,
     * chooses y-axis labels by the metric's precision, adds every series as a bar dataset from
     * createBarDataSet, and builds marker texts from the first series keyed by x value. All series
     * share the one metric colour.
     */
    fun renderChartData(data: ChartData) {
        val chartContent = CombinedData()
        val barGroup = BarData()


        //bar set styling
        barGroup.setValueTextSize(10f)
        barGroup.setBarWidth(0.6f)

        val xAxis = binding.detailTimeUnitChart.xAxis
        xAxis.setValueFormatter(IntegerLabelFormatter())

        // custom x axis renderer
        binding.detailTimeUnitChart.setXAxisRenderer(ChartXAxisRenderer(
            binding.detailTimeUnitChart.viewPortHandler,
            binding.detailTimeUnitChart.xAxis,
            binding.detailTimeUnitChart.getTransformer(YAxis.AxisDependency.LEFT)))

        xAxis.setAxisMinimum(data.xAxisMin)
        xAxis.setAxisMaximum(data.xAxisMax)
        xAxis.setGranularityEnabled(data.granularityEnabled)
        xAxis.setGranularity(data.granularity)
        xAxis.setLabelCount(data.labelCount)

        val yAxis = binding.detailTimeUnitChart.axisLeft

        val numConfig = DiagnosticConfig.INSTANCE.getPrecision(metricIdentifier)

        // A CountHolder precision gets five labels that are not forced and decimal text; any other
        // precision gets whole-number labels with granularity on.
        if (numConfig is CountHolder) {
            Logger.v("TrendsDetailsFragment", "$metricIdentifier -> numConfig is CountHolder");
            yAxis.setLabelCount(5, false)
            yAxis.setValueFormatter(DecimalAxisFormatter())
        } else { //IntegerNum or Any other types in Diagonistic Config
            Logger.v("TrendsDetailsFragment", "$metricIdentifier -> numConfig is IntegerNum");
            yAxis.setGranularityEnabled(true)
            yAxis.setLabelCount(5)
            yAxis.setValueFormatter(IntegerLabelFormatter())

        }

        Logger.v("TrendsDetailsFragment",
            "DiagnosticConfig.INSTANCE.getYAxisMinValueForMetricIdentifier(metricIdentifier): ${DiagnosticConfig.INSTANCE.getYAxisMinValue(
                metricIdentifier)}")

        // Only yAxisMin is taken from the model; the configured minimum above is just logged.
        yAxis.setAxisMinimum(data.yAxisMin)

        Logger.v("TrendsDetailsFragment",
            "yAxis.axisMinimum of $metricIdentifier is ${yAxis.getAxisMinimum()}")

        // Moves the view to the right end of the x range at the metric's configured maximum y.
        binding.detailTimeUnitChart.moveViewTo(binding.detailTimeUnitChart.xChartMax,
            DiagnosticConfig.INSTANCE.getYAxisMaxValue(metricIdentifier),
            YAxis.AxisDependency.LEFT)

        val valueSet = mutableListOf<List<ChartEntry2>>()
        // Series order follows the model's key order; the first series drives the x labels and the
        // marker.
        data.entries.keys.forEach { key ->
            valueSet.add(data.entries[key]!!)
        }

        if (valueSet.size > 0) {
            val firstSet =
                valueSet[0]

            when (data.period) {
                DiagnosticConfig.AggregationPeriod.DAILY -> {
                    // Each period gets a formatter built from the first series and a fresh x-axis
                    // renderer made with the same arguments as before.
                    xAxis.setValueFormatter(DailyAxisFormatter(firstSet))
                    binding.detailTimeUnitChart.setXAxisRenderer(ChartXAxisRenderer(
                        binding.detailTimeUnitChart.viewPortHandler,
                        binding.detailTimeUnitChart.xAxis,
                        binding.detailTimeUnitChart.getTransformer(YAxis.AxisDependency.LEFT)))
                }

                DiagnosticConfig.AggregationPeriod.WEEKLY -> {
                    xAxis.setValueFormatter(ChartWeeklyAxisValueFormatter(firstSet))
                    binding.detailTimeUnitChart.setXAxisRenderer(ChartXAxisRenderer(
                        binding.detailTimeUnitChart.viewPortHandler,
                        binding.detailTimeUnitChart.xAxis,
                        binding.detailTimeUnitChart.getTransformer(YAxis.AxisDependency.LEFT)))

                }
                DiagnosticConfig.AggregationPeriod.MONTHLY -> {
                    xAxis.setValueFormatter(MonthlyAxisFormatter(firstSet))
                    binding.detailTimeUnitChart.setXAxisRenderer(ChartXAxisRenderer(
                        binding.detailTimeUnitChart.viewPortHandler,
                        binding.detailTimeUnitChart.xAxis,
                        binding.detailTimeUnitChart.getTransformer(YAxis.AxisDependency.LEFT)))

                }
                DiagnosticConfig.AggregationPeriod.YEARLY -> {
                    xAxis.setValueFormatter(ChartYearlyAxisFormatter(firstSet))
                    binding.detailTimeUnitChart.setXAxisRenderer(ChartXAxisRenderer(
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
                    // Marker text per bar: the raw y value, a date label for the bucket and the
                    // metric's formatted value; a later entry with the same x replaces an earlier
                    // one.
                    firstSet.forEach { entry ->
                        val data = EntryDetail(
                            entry.yAxisVal.toString(),
                            DateFormatHelper.formatDayLabel(entry.xAxisVal),
                            DiagnosticConfig.INSTANCE.formatValue(
                                entry.yAxisVal,
                                metricIdentifier)
                        )
                        map[entry.xAxisVal] = data
                    }
                }

                // Weekly markers read day of month and short day name from the entry's time.
                DiagnosticConfig.AggregationPeriod.WEEKLY -> {
                    firstSet.forEach { entry ->
                        val entryDate = entry.time
                        val formattedDate = DateUtils4.getDayOfMonth(entryDate)

                        val data = EntryDetail(
                            entry.yAxisVal.toString(),
                            formattedDate.toString() + " " + DateUtils4.getShortDayName(
                                entryDate),
                            DiagnosticConfig.INSTANCE.formatValue(
                                entry.yAxisVal,
                                metricIdentifier)
                        )
                        map[entry.xAxisVal] = data
                    }
                }
                // Monthly markers read day of month and short month name from the entry's time.
                DiagnosticConfig.AggregationPeriod.MONTHLY -> {
                    firstSet.forEach { entry ->
                        val entryDate = entry.time
                        val formattedDate = DateUtils4.getDayOfMonth(entryDate)

                        val data = EntryDetail(
                            entry.yAxisVal.toString(),
                            formattedDate.toString() + " " + DateUtils4.getMonthShortName(
                                entryDate),
                            DiagnosticConfig.INSTANCE.formatValue(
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
                            DiagnosticConfig.INSTANCE.formatValue(
                                entry.yAxisVal,
                                metricIdentifier)
                        )
                        map[entry.xAxisVal] = data
                    }
                }
            }
        }

        // The marker receives the metric info's label and the map of texts keyed by x value.
        val mv2: MarkerView = ChartMarkerView2(requireContext(),
            InfoLayoutIds.custom_marker_view,
            DiagnosticConfig.INSTANCE.getMetricInfo(metricIdentifier)?.getLabel(),
            map)
        mv2.setChartView(binding.detailTimeUnitChart)
        binding.detailTimeUnitChart.setMarker(mv2)

        chartContent.setData(barGroup)

        // The x maximum is set 0.25 beyond the value from barGroup.getGroupWidth(), replacing data.xAxisMax
        // from above.
        xAxis.setAxisMaximum(barGroup.getGroupWidth() + 0.25f)
        binding.detailTimeUnitChart.axisRight.setStartAtZero(true)

        binding.detailTimeUnitChart.setData(chartContent)
        binding.detailTimeUnitChart.invalidate()
    }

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

    /**
     * Converts one series to a bar dataset with a point per entry, values hidden, highlighting off
     * and the metric's configured colour. It also sets a sweep gradient on the chart renderer's
     * paint, which belongs to the chart rather than the dataset; createChartData and buildDataSet
     * set their own gradients on the same paint.
     */
    fun createBarDataSet(
        list: List<ChartEntry2>
    ): BarDataSet {
        var dataSet: BarDataSet
        val values: MutableList<BarEntry> = mutableListOf()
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
            DefaultValueFormatter(0)
        )
        dataSet.setDrawValues(false)
        dataSet.setHighlightEnabled(false)
        val linearGradient = SweepGradient(
            350F, 120F, Color.parseColor("#FFF212"),
            Color.parseColor("#FCE121")
        )
        val paint: Paint = binding.detailTimeUnitChart.renderer.paintRender
        paint.shader = linearGradient

        dataSet.setColor(Color.parseColor(DiagnosticConfig.INSTANCE.getColor2(metricIdentifier)))


        val dataSets: MutableList<BarDataSet> = mutableListOf()
        dataSets.add(dataSet)

        return dataSet
    }

    /**
     * Every view routes to onClick, which dispatches on the view id.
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

    /**
     * Renderer for ChartType.BAR_STACKED. It needs at least two series of matching length:
     * Blood_Pressure becomes overlap bars, Sleep_Duration stacked bars, and any other metric gets
     * no dataset. Marker texts join the two values as whole numbers, so 120.6 and 80.2 give
     * "120/80"; sleep metrics also get a duration from EntryMarkerView.formatDuration and an
     * EntryMarkerView marker.
     */
    fun createBarStackedChart(chartData: ChartData) {

        val combinedData = CombinedData()
        val barData = BarData()
        barData.setValueTextSize(10f)
        barData.setBarWidth(0.6F)

        val xAxis: XAxis = binding.detailTimeUnitChart.xAxis
        xAxis.setValueFormatter(IntegerLabelFormatter())

        binding.detailTimeUnitChart.setXAxisRenderer(
            ChartXAxisRenderer(
                binding.detailTimeUnitChart.viewPortHandler,
                binding.detailTimeUnitChart.xAxis,
                binding.detailTimeUnitChart.getTransformer(YAxis.AxisDependency.LEFT)
            )
        )

        // x-axis range and label settings taken from the chart data
        xAxis.setAxisMinimum(chartData.xAxisMin)
        xAxis.setAxisMaximum(chartData.xAxisMax)
        xAxis.setGranularityEnabled(chartData.granularityEnabled)
        xAxis.setGranularity(chartData.granularity)
        xAxis.setLabelCount(chartData.labelCount)

        val yAxis: YAxis = binding.detailTimeUnitChart.axisLeft

        yAxis.setValueFormatter(IntegerLabelFormatter())

        Logger.log("TrendsDetailsFragment", "createBarStackedChart DiagnosticConfig.INSTANCE.getYAxisMinValueForMetricIdentifier(metricIdentifier): " + DiagnosticConfig.INSTANCE.getYAxisMinValue(metricIdentifier))

        yAxis.setAxisMinimum(chartData.yAxisMin)
        Logger.log("TrendsDetailsFragment", "createBarStackedChart yAxis.axisMinimum of $metricIdentifier is ${yAxis.getAxisMinimum()}")

        yAxis.setGranularityEnabled(true)
        yAxis.setLabelCount(5)

        binding.detailTimeUnitChart.moveViewTo(
            binding.detailTimeUnitChart.xChartMax,
            DiagnosticConfig.INSTANCE.getYAxisMaxValue(metricIdentifier), YAxis.AxisDependency.LEFT
        )


        val list: MutableList<List<ChartEntry2>> = mutableListOf()
        for (idx in chartData.entries.keys) {
            val entries: List<ChartEntry2> = chartData.entries[idx]!!
            list.add(entries)
        }
        if (list.size > 0) {
            val yearList: List<ChartEntry2> = list[0]

            when (chartData.period) {
                AggregationPeriod.DAILY -> {
                    xAxis.setValueFormatter(DailyAxisFormatter(yearList))
                    binding.detailTimeUnitChart.setXAxisRenderer(
                        ChartXAxisRenderer(
                            binding.detailTimeUnitChart.viewPortHandler,
                            binding.detailTimeUnitChart.xAxis,
                            binding.detailTimeUnitChart.getTransformer(YAxis.AxisDependency.LEFT)
                        )
                    )
                }
                AggregationPeriod.WEEKLY -> {
                    xAxis.setValueFormatter(ChartWeeklyAxisValueFormatter(yearList))
                    binding.detailTimeUnitChart.setXAxisRenderer(
                        ChartXAxisRenderer(
                            binding.detailTimeUnitChart.viewPortHandler,
                            binding.detailTimeUnitChart.xAxis,
                            binding.detailTimeUnitChart.getTransformer(YAxis.AxisDependency.LEFT)
                        )
                    )
                }
                AggregationPeriod.MONTHLY -> {
                    xAxis.setValueFormatter(MonthlyAxisFormatter(yearList))
                    binding.detailTimeUnitChart.setXAxisRenderer(
                        ChartXAxisRenderer(
                            binding.detailTimeUnitChart.viewPortHandler,
                            binding.detailTimeUnitChart.xAxis,
                            binding.detailTimeUnitChart.getTransformer(YAxis.AxisDependency.LEFT)
                        )
                    )
                }
                AggregationPeriod.YEARLY -> {
                    xAxis.setValueFormatter(ChartYearlyAxisFormatter(yearList))
                    binding.detailTimeUnitChart.setXAxisRenderer(
                        ChartXAxisRenderer(
                            binding.detailTimeUnitChart.viewPortHandler,
                            binding.detailTimeUnitChart.xAxis,
                            binding.detailTimeUnitChart.getTransformer(YAxis.AxisDependency.LEFT)
                        )
                    )
                }
                else -> {}
            }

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

        // Highlighting a stacked bar selects the whole bar rather than one segment.
        binding.detailTimeUnitChart.setHighlightFullBarEnabled(true)

        // MarkerView texts keyed by the x value of each bar
        val map = hashMapOf<Int, EntryDetail>()

        map.clear()
        if (list.size > 0) {
            // list[1] is read whenever any series exists, so a model with a single series throws
            // IndexOutOfBoundsException here.
            val systolicList: List<ChartEntry2> = list[0]
            val diastolicList: List<ChartEntry2> = list[1]

            when (chartData.period) {
                AggregationPeriod.DAILY -> {
                    // Indices follow the first series, so diastolicList must be at least as long.
                    for (i in systolicList.indices) {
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
                            val date = systolicList[i].getTime()

                            val dayNumber =
                                DateUtils4.getDayOfMonth(date)
                            val day =
                                dayNumber.toString() + " " + DateUtils4.getShortDayName(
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
                            val markerLabel = "" + dayNumber + " " + DateUtils4.getShortDayName(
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
        // Sleep metrics use EntryMarkerView, every other metric ChartMarkerView2; both receive the
        // metric's unit and the marker map.
        if (metricIdentifier == "Sleep_Duration" || metricIdentifier == "Deep_Sleep_Duration" || metricIdentifier == "Light_Sleep_Duration") {
            marker = EntryMarkerView(
                requireContext(),
                InfoLayoutIds.custom_marker_view,
                DiagnosticConfig.INSTANCE.getMetricInfo(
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
                DiagnosticConfig.INSTANCE.getMetricInfo(
                    metricIdentifier
                )?.getUnit(),
                map
            )
            marker.setChartView(binding.detailTimeUnitChart) // For bounds control
            binding.detailTimeUnitChart.setMarker(marker)
        }

        combinedData.setData(barData)
        // J is called again here, so this value replaces the one taken from
        // chartData.xAxisMax above. The extra 0.25 is added past barData.getGroupWidth().
        xAxis.setAxisMaximum(barData.getGroupWidth() + 0.25f)
        binding.detailTimeUnitChart.axisRight.setStartAtZero(true)
        binding.detailTimeUnitChart.setData(combinedData)
        binding.detailTimeUnitChart.invalidate()


    }

    /**
     * Restores period and anchorDate from the shared view model and derives a first range. A
     * metric configured as yearly-only is forced to YEARLY; a failed lookup shows the connectivity
     * message and keeps the stored period. rangeStart becomes the start of anchorDate's day and
     * rangeEnd the current moment; refreshChartForPeriod later replaces both with period bounds.
     */
    fun reloadData() {
        period = viewModel.granularity
        anchorDate = viewModel.lastRefreshMillis
        try {
            if (DiagnosticConfig.INSTANCE.isYearlyMetric(metricIdentifier)){
                period = AggregationPeriod.YEARLY
            }
        } catch (e: Exception) {
            ConnectivityHelper.showError(requireContext(), LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"))
        }

        rangeStart = DateUtils4.getDayStartMillis(anchorDate)
        updateDateLabel()
        rangeEnd = Date().time
    }

    /**
     * Builds the two series of a grouped bar from percentage-style values: an entry y gives a
     * dateLabel bar of y and a secondaryLabel bar of 100 - y, so 70 gives 70 and 30. An entry
     * equal to 200.0 gives two zero bars.
     */
    fun createChartData(chartEntries: List<ChartEntry2>): BarData {
        val valuesSensor1 = ArrayList<BarEntry>()
        val valuesSensor2 = ArrayList<BarEntry>()
        chartEntries.forEach { chartEntry ->
            val val2 = chartEntry.yAxisVal == 200.0  // 200.0 is drawn as an empty bar
            if (!val2) {
                valuesSensor1.add(BarEntry(chartEntry.xAxisVal.toFloat(), chartEntry.yAxisVal.toFloat()))
                valuesSensor2.add(BarEntry(chartEntry.xAxisVal.toFloat(), (100 - chartEntry.yAxisVal).toFloat()))
            } else {
                valuesSensor1.add(BarEntry(chartEntry.xAxisVal.toFloat(), 0f))
                valuesSensor2.add(BarEntry(chartEntry.xAxisVal.toFloat(), 0f))
            }
        }
        // Set labels come from the categorical names read in initFromArguments, so those must have
        // been assigned.
        val set1 = com.github.mikephil.chartinghh.data.BarDataSet(valuesSensor1, dateLabel)
        val set2 = com.github.mikephil.chartinghh.data.BarDataSet(valuesSensor2, secondaryLabel)
        set1.valueFormatter = DefaultValueFormatter(0)
        set1.setDrawValues(false) // Hide labels
        set1.isHighlightEnabled = false
        set2.valueFormatter = DefaultValueFormatter(0)
        set2.setDrawValues(false) // Hide labels
        set2.isHighlightEnabled = false
        val mBarChart = binding.detailTimeUnitChart
        val paint = mBarChart.renderer.paintRender
        val shader: Shader = SweepGradient(350f, 120f, Color.parseColor("#FFF212"), Color.parseColor("#FCE121"))
        paint.shader = shader

        // Border colours come from getOtherColors: colour index 2 sets the first set's border and
        // index 1 the second's; other indexes are ignored.
        val list = DiagnosticConfig.INSTANCE.getOtherColors(metricIdentifier)
        if(list.isNotEmpty()){
            list.forEach{
                if(it.colorIndex == 2) {
                    set1.setBarBorderColor(Color.parseColor(it.colorHex))
                }

                if(it.colorIndex == 1){
                    set2.setBarBorderColor(Color.parseColor(it.colorHex))
                }
            }
        }
        return BarData(set1, set2)
    }


    /**
     * Renderer for ChartType.GROUPED_BAR. It applies the model's axis settings, builds a BarData
     * through createChartData for each series and groups its bars. Each pass of the loop replaces
     * barDataSet, so the data drawn is the one built from the last series, while marker texts come
     * from the first series.
     */
    fun setupChart(fData: ChartData) {
        binding.detailTimeUnitChart.visibility = View.VISIBLE
        val data = CombinedData()
        var barDataSet = BarData()
        barDataSet.setValueTextSize(10f)
        // This width is replaced when createChartData's result is assigned and then set to 0.4
        // below.
        barDataSet.barWidth = 0.6f

        val xAxis: XAxis = binding.detailTimeUnitChart.xAxis
        xAxis.valueFormatter = IntegerLabelFormatter()
        binding.detailTimeUnitChart.setXAxisRenderer(ChartXAxisRenderer(binding.detailTimeUnitChart.getViewPortHandler(), binding.detailTimeUnitChart.getXAxis(), binding.detailTimeUnitChart.getTransformer(YAxis.AxisDependency.LEFT)))

        xAxis.axisMinimum = fData.xAxisMin.toFloat()
        xAxis.axisMaximum = fData.xAxisMax.toFloat()

        xAxis.granularity = fData.granularity.toFloat()
        xAxis.labelRotationAngle = 0f // ChartData carries no label rotation
        xAxis.setLabelCount(fData.labelCount)

        val yAxis = binding.detailTimeUnitChart.axisLeft
        yAxis.valueFormatter = MetricAxisFormatter(metricIdentifier)
        AppLogger.log("TrendsDetailsFragment",
            "DiagnosticConfig.INSTANCE.getYAxisMinValueForMetricIdentifier(metricIdentifier): ${DiagnosticConfig.INSTANCE.getYAxisMinValue(metricIdentifier)}")
        yAxis.axisMinimum = fData.yAxisMin.toFloat()
        AppLogger.log("TrendsDetailsFragment","yAxis.axisMinimum of $metricIdentifier is ${yAxis.axisMinimum}")
        yAxis.setDrawLabels(true)
        yAxis.setLabelCount(5)


        binding.detailTimeUnitChart.setVisibleYRange(binding.detailTimeUnitChart.getXChartMax(), DiagnosticConfig.INSTANCE.getYAxisMaxValue(metricIdentifier), YAxis.AxisDependency.LEFT)
        val mapSensorData: MutableList<Any> = ArrayList()
        for (key in fData.entries.keys) {
            mapSensorData.add(fData.entries[key]!!)
        }

        if (mapSensorData.isNotEmpty()) {
            val data0 = mapSensorData[0] as List<ChartEntry2>
            when(fData.period) {
                AggregationPeriod.DAILY -> {
                    xAxis.valueFormatter = DailyAxisFormatter(data0)
                    binding.detailTimeUnitChart.setXAxisRenderer(
                        ChartXAxisRenderer(
                            binding.detailTimeUnitChart.getViewPortHandler(),
                            binding.detailTimeUnitChart.getXAxis(),
                            binding.detailTimeUnitChart.getTransformer(YAxis.AxisDependency.LEFT)
                        ))
                }
                AggregationPeriod.WEEKLY -> {
                    xAxis.valueFormatter = ChartWeeklyAxisValueFormatter(data0)
                    binding.detailTimeUnitChart.setXAxisRenderer(
                        ChartXAxisRenderer(
                            binding.detailTimeUnitChart.getViewPortHandler(),
                            binding.detailTimeUnitChart.getXAxis(),
                            binding.detailTimeUnitChart.getTransformer(YAxis.AxisDependency.LEFT)
                        ))
                }
                AggregationPeriod.MONTHLY -> {
                    xAxis.valueFormatter = MonthlyAxisFormatter(data0)
                    binding.detailTimeUnitChart.setXAxisRenderer(
                        ChartXAxisRenderer(
                            binding.detailTimeUnitChart.getViewPortHandler(),
                            binding.detailTimeUnitChart.getXAxis(),
                            binding.detailTimeUnitChart.getTransformer(YAxis.AxisDependency.LEFT)
                        ))
                }
                AggregationPeriod.YEARLY ->{
                    xAxis.valueFormatter = ChartYearlyAxisFormatter(data0)
                    binding.detailTimeUnitChart.setXAxisRenderer(
                        ChartXAxisRenderer(
                            binding.detailTimeUnitChart.getViewPortHandler(),
                            binding.detailTimeUnitChart.getXAxis(),
                            binding.detailTimeUnitChart.getTransformer(YAxis.AxisDependency.LEFT)
                        ))
                }
                else -> {}
            }
            for (chartEntry in mapSensorData) {
                val castedEntry = chartEntry as List<ChartEntry2>
                barDataSet = createChartData(castedEntry)
            }
        }

        // With two sets, bar width 0.4, bar space 0.05 and group space 0.1, the chart library's
        // grouping makes each group 2 × (0.4 + 0.05) + 0.1 = 1.0 x units wide, one group per x
        // step.
        barDataSet.barWidth = 0.4f

        val tmpValuesMap = HashMap<Int, EntryDetail>()
        tmpValuesMap.clear()
        if (mapSensorData.isNotEmpty()) {
            val data0 = mapSensorData[0] as List<ChartEntry2>
            when(fData.period) {
                AggregationPeriod.DAILY ->{
                    // Day, week and month groups start at x 0.
                    barDataSet.groupBars(0f, 0.1f, 0.05f)
                    for (chartEntry2 in data0) {
                        val sx = DiagnosticConfig.INSTANCE.formatValue(chartEntry2.yAxisVal, metricIdentifier)
                        // MarkerView keys are offset by one, so an entry with xAxisVal 3 is stored
                        // under key 2.
                        tmpValuesMap[chartEntry2.xAxisVal - 1] = EntryDetail(("" + chartEntry2.yAxisVal), DateFormatHelper.formatDayLabel(chartEntry2.xAxisVal), sx)
                    }
                }
                AggregationPeriod.WEEKLY ->{
                    barDataSet.groupBars(0f, 0.1f, 0.05f)
                    for (chartEntry2 in data0) {
                        val punchTime = chartEntry2.time
                        val dayNumber: Int = DateUtils4.getDayOfMonth(punchTime)
                        val sx = DiagnosticConfig.INSTANCE.formatValue(chartEntry2.yAxisVal, metricIdentifier)
                        tmpValuesMap[chartEntry2.xAxisVal - 1] = EntryDetail(
                            chartEntry2.yAxisVal.toString(),
                            "$dayNumber ${DateUtils4.getShortDayName(punchTime)}", sx
                        )
                    }
                }
                AggregationPeriod.MONTHLY ->{
                    barDataSet.groupBars(0f, 0.1f, 0.05f)
                    for (chartEntry2 in data0) {
                        val punchTime = chartEntry2.time
                        val dayNumber: Int = DateUtils4.getDayOfMonth(punchTime)
                        val sx = DiagnosticConfig.INSTANCE.formatValue(chartEntry2.yAxisVal, metricIdentifier)

                        tmpValuesMap[chartEntry2.xAxisVal - 1] = EntryDetail(
                            chartEntry2.yAxisVal.toString(),
                            "$dayNumber ${DateUtils4.getMonthShortName(punchTime)}", sx
                        )
                    }
                }
                AggregationPeriod.YEARLY ->{
                    barDataSet.barWidth = 0.4f
                    // Year groups start at x -1 instead of 0.
                    barDataSet.groupBars(-1f, 0.1f, 0.05f)
                    for (chartEntry2 in data0) {
                        val sx = DiagnosticConfig.INSTANCE.formatValue(chartEntry2.yAxisVal, metricIdentifier)

                        tmpValuesMap[chartEntry2.xAxisVal - 1] = EntryDetail(("" + chartEntry2.yAxisVal),
                            DateFormatHelper.formatYearLabel(chartEntry2.xAxisVal), sx)
                    }
                }
                else -> {
                    // no-op
                }
            }
        }

        // The marker's label comes from getSessionInfo, while the other renderers use
        // getMetricInfo.
        val mv: MarkerView = ChartMarkerView2(requireContext(), R.layout.custom_marker_view, DiagnosticConfig.INSTANCE.getSessionInfo(metricIdentifier)?.label, tmpValuesMap)
        mv.chartView = binding.detailTimeUnitChart
        binding.detailTimeUnitChart.marker = mv

        data.setData(barDataSet)

        // The x maximum is reset to the group width plus 0.25, replacing the model's xAxisMax
        // applied above.
        xAxis.axisMaximum = barDataSet.groupWidth + 0.25f
        binding.detailTimeUnitChart.data = data
        binding.detailTimeUnitChart.invalidate()
    }

    /**
     * Builds one stacked bar per index from the systolic (first) and diastolic (second) series:
     * 120 over 80 becomes stack values 80 and 40, reaching 120 in total. If either value truncates
     * to 0 the bar gets two zero segments. The second series must be at least as long as the
     * first.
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
        barDataSet.valueFormatter = DefaultValueFormatter(0)
        barDataSet.setDrawValues(false) // Hide labels
        barDataSet.barShadowColor = Color.parseColor("#00FFFFFF") // Transparent shadow
        // getChartColors lists the diastolic colour first, matching the lower segment of each
        // stack.
        barDataSet.colors = getChartColors()
        val barDataSets = ArrayList<com.github.mikephil.chartinghh.data.BarDataSet>()
        barDataSets.add(barDataSet)
        return barDataSet
    }

    /**
     * Copies calendar's day, zero-based month and year into the fields handed to DatePickerDialog.
     */
    fun updateDateFields() {
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
        month = calendar.get(Calendar.MONTH)
        year = calendar.get(Calendar.YEAR)
    }

    /**
     * Builds one two-value stacked bar per index with the second series first and the first series
     * on top; a missing value keeps its position as 0, so second 120 and first 45 give 120 and 45,
     * while second 0 and first 45 give 0 and 45. The loop follows the second series' length, and x
     * comes from the second series when it has a value, otherwise from the first.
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
        barDataSet.valueFormatter = DefaultValueFormatter(0)
        barDataSet.setDrawValues(false) // Hide labels
        barDataSet.barShadowColor = Color.parseColor("#00FFFFFF") // Transparent shadow
        // getSleepColors gives the deep colour to the first stack value and the light colour to
        // the second.
        barDataSet.colors = getSleepColors()
        val barDataSets = ArrayList<com.github.mikephil.chartinghh.data.BarDataSet>()
        barDataSets.add(barDataSet)
        return barDataSet
    }

    /**
     * Its result decides in toggleChartVisibility whether chartLoaded is cleared and actionButton
     * enabled. Daily asks isBeforeToday about the end of the day after rangeStart. Weekly and
     * monthly compare the last day of the period after rangeStart with the last day of the period
     * after now; yearly does the same with next-year ranges through isDayAfterMonthEnd.
     */
    fun isLatestPeriod(): Boolean {
        return when (period) {
            AggregationPeriod.DAILY -> {
                val day = DateUtils4.getNextDay(rangeStart)
                val thisDay = DateUtils4.getDayEnd(day)
                DateUtils4.isBeforeToday(thisDay)
            }
            AggregationPeriod.WEEKLY -> {
                val calWFrom = DateUtils4.getDaysOfNextWeek(rangeStart)
                val thisWeekEnd = calWFrom[calWFrom.size - 1]

                val calWTo = DateUtils4.getDaysOfNextWeek(System.currentTimeMillis())
                val today = calWTo[calWTo.size - 1]

                DateUtils4.isDayAfterWeekEnd(today, thisWeekEnd)
            }
            AggregationPeriod.MONTHLY -> {
                val calMFrom = DateUtils4.getDaysOfNextMonth(rangeStart)
                val thisMonthEnd = calMFrom[calMFrom.size - 1]

                val calMTo = DateUtils4.getDaysOfNextMonth(System.currentTimeMillis())
                val today = calMTo[calMTo.size - 1]

                DateUtils4.isDayAfterMonthEnd(today, thisMonthEnd)
            }
            AggregationPeriod.YEARLY -> {
                val lastThisYear = DateUtils4.getNextYearRange(rangeStart)["last"] ?: error("Error getting date")
                val lastTodayYear = DateUtils4.getNextYearRange(System.currentTimeMillis())["last"] ?: error("Error getting date")
                DateUtils4.isDayAfterMonthEnd(lastTodayYear,lastThisYear)
            }
        }
    }

    /**
     * Disabling removes the click listener and dims the button to half opacity; enabling restores
     * both.
     */
    fun setActionEnabled(enabled: Boolean) {
        if (enabled) {
            binding.actionButton.setOnClickListener(this)
            binding.actionButton.alpha = 1f
        } else {
            binding.actionButton.setOnClickListener(null)
            binding.actionButton.alpha = 0.5f
        }
    }

    /**
     * Renderer for ChartType.LINE. Each series gets two line datasets: createChartData2 draws only
     * the faded fill and buildDataSet draws the coloured line. Blood pressure uses the first two
     * series and sets bloodPressureSeries before each, so the systolic and diastolic lines get
     * their own colours. The y axis starts at 0 with whole-number labels.
     */
    private fun renderChart(pm: ChartData) {
        val combinedData = CombinedData()
        val lineData = LineData()

        val xAxis = binding.detailTimeUnitChart.getXAxis()
        xAxis.valueFormatter = IntegerLabelFormatter()
        binding.detailTimeUnitChart.setXAxisRenderer(
            ChartXAxisRenderer(
                binding.detailTimeUnitChart.getViewPortHandler(),
                binding.detailTimeUnitChart.getXAxis(),
                binding.detailTimeUnitChart.getTransformer(YAxis.AxisDependency.LEFT)
            )
        )
        xAxis.axisMinimum = pm.xAxisMin
        xAxis.axisMaximum = pm.xAxisMax
        xAxis.setGranularityEnabled(pm.granularityEnabled)
        xAxis.setGranularity(pm.granularity)
        xAxis.labelCount = pm.labelCount

        val yAxis = binding.detailTimeUnitChart.getAxisLeft()
        yAxis.valueFormatter = IntegerLabelFormatter()
        yAxis.axisMinimum = 0f
        yAxis.setGranularityEnabled(true)
        yAxis.labelCount = 5

        val keys = ArrayList<List<ChartEntry2>>()
        for (s in pm.entries.keys) keys.add(pm.entries[s]!!)

        if (keys.size > 0) {
            val firstSeries = keys[0]
            when (pm.period) {
                AggregationPeriod.DAILY -> {
                    xAxis.valueFormatter = DailyAxisFormatter(firstSeries)
                    binding.detailTimeUnitChart.setXAxisRenderer(
                        ChartXAxisRenderer(
                            binding.detailTimeUnitChart.getViewPortHandler(),
                            binding.detailTimeUnitChart.getXAxis(),
                            binding.detailTimeUnitChart.getTransformer(YAxis.AxisDependency.LEFT)
                        )

                    )
                }

                AggregationPeriod.WEEKLY -> {
                    xAxis.valueFormatter = ChartWeeklyAxisValueFormatter(firstSeries)
                    binding.detailTimeUnitChart.setXAxisRenderer(
                        ChartXAxisRenderer(
                            binding.detailTimeUnitChart.getViewPortHandler(),
                            binding.detailTimeUnitChart.getXAxis(),
                            binding.detailTimeUnitChart.getTransformer(YAxis.AxisDependency.LEFT)
                        )
                    )
                }

                AggregationPeriod.MONTHLY -> {
                    xAxis.valueFormatter = MonthlyAxisFormatter(firstSeries)
                    binding.detailTimeUnitChart.setXAxisRenderer(
                        ChartXAxisRenderer(
                            binding.detailTimeUnitChart.getViewPortHandler(),
                            binding.detailTimeUnitChart.getXAxis(),
                            binding.detailTimeUnitChart.getTransformer(YAxis.AxisDependency.LEFT)
                        )
                    )
                }

                AggregationPeriod.YEARLY -> {
                    xAxis.valueFormatter = ChartYearlyAxisFormatter(firstSeries)
                    binding.detailTimeUnitChart.setXAxisRenderer(
                        ChartXAxisRenderer(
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
                // keys must hold at least two series here, or keys[1] throws.
                for (i in 0..1) {
                    if (i == 0) {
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
        // hasNonZeroValues holds the value left by the last buildDataSet call, so the marker
        // depends on the final series only.
        if (hasNonZeroValues) {
            val mv: MarkerView = ChartMarkerView2(
                requireContext(),
                InfoLayoutIds.custom_marker_view,
                DiagnosticConfig.INSTANCE.getMetricInfo(metricIdentifier)?.label
            )
            mv.chartView = binding.detailTimeUnitChart
            binding.detailTimeUnitChart.marker = mv
        }
        combinedData.setData(lineData)
        // The x maximum becomes the largest x among the line points, replacing the model's
        // xAxisMax.
        binding.detailTimeUnitChart.xAxis.axisMaximum = lineData.xMax
        binding.detailTimeUnitChart.axisRight.isEnabled = true
        binding.detailTimeUnitChart.data = combinedData
        binding.detailTimeUnitChart.invalidate()
    }

    /**
     * Builds the visible line for one series. Points whose value truncates to 0 are left out, so
     * 0.6 is dropped even though it counts as non-zero for hasNonZeroValues. The line takes the
     * metric colour, or a fixed colour for the systolic series, and becomes fully transparent when
     * every value is 0.0.
     */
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
            if (e.yAxisVal.toInt() != 0)
                vals.add(Entry(e.xAxisVal.toFloat(), e.yAxisVal.toFloat()))
        }
        val lineDataSet = LineDataSet(vals, "")
        lineDataSet.valueFormatter = DefaultValueFormatter(0)
        lineDataSet.setDrawValues(false)
        lineDataSet.setDrawCircles(false)

        val paint = binding.detailTimeUnitChart.getRenderer().getPaintRender()
        val linearGradient = SweepGradient(
            350f, 60f,
            Color.parseColor("#00FFFFFF"), Color.parseColor("#ffff0000")
        )
        paint.setShader(linearGradient)

        lineDataSet.lineWidth = 1.0f
        lineDataSet.setDrawFilled(true)
        lineDataSet.circleRadius = 3.0f

        val lineColor = if (hasNonZeroValues) {
            if (metricIdentifier == "Blood_Pressure"
                || metricIdentifier == "Blood_Pressure_Systolic"
                || metricIdentifier == "Blood_Pressure_Diastolic"
            ) {

                if (bloodPressureSeries == "Blood_Pressure_Systolic") {
                    Color.parseColor("#EF6B64")
                } else if (bloodPressureSeries == "Blood_Pressure_Diastolic") {
                    Color.parseColor(DiagnosticConfig.INSTANCE.getColor2(metricIdentifier))
                } else {
                    // A colour int of 0 draws fully transparent.
                    0
                }
            } else {
                Color.parseColor(DiagnosticConfig.INSTANCE.getColor2(metricIdentifier))
            }
        } else {
            Color.parseColor("#00FFFFFF")
        }

        lineDataSet.color = lineColor
        lineDataSet.circleColor = lineColor
        // The fill under the line uses the fade_chart drawable.
        lineDataSet.fillDrawable = ContextCompat.getDrawable(requireActivity(), DrawableRes.fade_chart)
        lineDataSet.setDrawCircleHole(false)
        // HORIZONTAL_BEZIER smooths the line between points.
        lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER)
        return lineDataSet
    }


    /**
     * Dispatches clicks by view id. The four period tabs share one pattern when online: show the
     * loader, scroll to the top, set period, derive the range from anchorDate, mark the tab,
     * update chartLoaded and actionButton, log the view and load. Offline they clear
     * swipeRefresh's spinner and show the connectivity message.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            ViewIds.calendarLayout -> {
                // The picker opens on anchorDate's day; maxDate blocks future dates and the
                // neutral Today button goes to onDatePicked.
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
                    datePicker.datePicker.maxDate = System.currentTimeMillis()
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
                    // The day view covers anchorDate's whole day; today's date fetches the latest
                    // reading first.
                    rangeStart = DateUtils4.getDayStartMillis(anchorDate)
                    updateDateLabel()
                    rangeEnd = DateUtils4.getDayEnd(rangeStart)
                    highlightDailyTab()
                    // toggleChartVisibility runs before the load, using the range just set.
                    toggleChartVisibility()
                    AppContext.analytics?.track(
                        "Day Chart View",
                        "Track your vitals",
                        displayName
                    )

                    if (android.text.format.DateUtils.isToday(rangeStart)) {
                        loadLatestData(userId, buildCompositeItems(), false)
                    } else {
                        loadTrends(chartData!!, period, metricIdentifier, rangeStart, rangeEnd, false)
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
                    // getWeekDays must return at least seven days, since index 6 is read for the
                    // end.
                    val weekDays = DateUtils4.getWeekDays(anchor)
                    val start = DateUtils4.getDayStart(weekDays[0])
                    val end = DateUtils4.getDayEnd(weekDays[6])
                    rangeStart = start
                    rangeEnd = end
                    highlightFirstTab()
                    toggleChartVisibility()
                    AppContext.analytics?.track(
                        "Week Chart View",
                        "Track your vitals",
                        displayName
                    )
                    chartLoaded = true
                    loadTrends(chartData!!, period, metricIdentifier, start, end, false)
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
                    // The month spans from its first listed day to its last.
                    val days = DateUtils4.getDaysOfMonth(anchor)
                    val start = DateUtils4.getDayStart(days[0])
                    val end = DateUtils4.getDayEnd(days[days.size - 1])
                    rangeStart = start
                    rangeEnd = end
                    highlightWeeklyTab()
                    toggleChartVisibility()
                    AppContext.analytics?.track(
                        "Month Chart View",
                        "Track your vitals",
                        displayName
                    )
                    chartLoaded = true
                    loadTrends(chartData!!, period, metricIdentifier, start, end, false)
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
                    // Missing first or last keys throw IllegalStateException.
                    val pair = DateUtils4.getYearRange(anchor)
                    val first = pair["first"] ?: throw IllegalStateException("Error getting date")
                    val last = pair["last"] ?: throw IllegalStateException("Error getting date")
                    rangeStart = first
                    rangeEnd = last
                    highlightSecondTab()
                    toggleChartVisibility()
                    AppContext.analytics?.track(
                        "Year Chart View",
                        "Track your vitals",
                        displayName
                    )
                    chartLoaded = true
                    loadTrends(chartData!!, period, metricIdentifier, first, last, false)
                } else {
                    binding.swipeRefresh.isRefreshing = false
                    ConnectivityHelper.showMessage(
                        requireContext(),
                        LocalizedStrings.getInstance()
                            .getString("SERVER_CONNECTIVITY_ERROR")
                    )
                }
            }

            // Both the image and the text open the manual-entry screen.
            ViewIds.add_new_record_img -> navigateToAddRecord()

            ViewIds.add_new_record_text -> navigateToAddRecord()

            // The next and previous arrows step the range through reload and resetLoading.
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

    private lateinit var detailText: String
    /**
     * Adds the set-goal item. Its action view must be a ConstraintLayout holding setGoalIV and
     * setGoalTv, or the casts throw ClassCastException; a click on it goes to onGoalClicked.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(MenuIds.menu_set_goals, menu)
        val setGoalItem: MenuItem = menu.findItem(ViewIds.action_set_goal)
        setGoalItem.title = LocalizedStrings.getInstance().getString("SET_GOAL")
        val actionView: View? =
            setGoalItem.actionView
        val setGoalIV: ImageView = (actionView as ConstraintLayout).getViewById(ViewIds.setGoalIV) as ImageView
        setGoalIV.visibility = View.VISIBLE
        val setGoalTv: TextView = actionView.getViewById(ViewIds.setGoalTv) as TextView
        setGoalTv.text = LocalizedStrings.getInstance().getString("SET_GOAL")
        setGoalItem.actionView.setOnClickListener { v: View? -> onGoalClicked(this, v!!) }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Order matters: binding must exist before initFromArguments, which writes to it, and the
        // adapter must be attached before any load reaches updateRows.
        binding = DataBindingUtil.inflate(
            inflater,
            InfoLayoutIds.fragment_trends_detail,
            container,
            false
        )

        binding.viewModel = viewModel
        adapter = DeviceHistoryAdapter(ArrayList(), this, "")

        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = adapter
        viewModel.currentUserId = "TrendsDetailsFragment"
        dateRangeListener = DateRangeListener(requireContext())
        initFromArguments()
        setClickListeners()
        // Clicking the span opens the metric's info-tip address with ACTION_VIEW; with no app to
        // handle it, startActivity throws ActivityNotFoundException.
        goalSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val url = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(DiagnosticConfig.INSTANCE.getInfoTipTitle(metricIdentifier))
                )
                startActivity(url)
            }
        }

        val source: String =
            LocalizedStrings.getInstance().getString("SOURCE").toString() + " : "
        // The span covers everything after the first ": ", that is the translated metric text;
        // LinkMovementMethod makes it respond to taps.
        binding.sourceText.text = applySpanAfterLabel(goalSpan!!, source + " " + translateText(metricIdentifier))
        binding.sourceText.movementMethod = LinkMovementMethod.getInstance()
        // Pull-to-refresh schedules a sync through loadTrendsData.
        binding.refreshLayout.setOnRefreshListener { loadTrendsData(this) }
        return binding.root
    }

    /**
     * DatePicker callback: month is zero-based like Calendar.MONTH, so it is written to calendar
     * unchanged before onCalendarDateChanged reloads. Offline the date is left alone.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
        if (ConnectivityHelper.isConnected(requireContext())) {
            calendar[Calendar.YEAR] = year
            calendar[Calendar.MONTH] = month
            calendar[Calendar.DAY_OF_MONTH] = day
            onCalendarDateChanged()
        } else {
            ConnectivityHelper.showError(
                requireContext(),
                LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR")
            )
        }
    }

    /**
     * Builds the fill-only companion of buildDataSet for one series: same points (values
     * truncating to 0 are dropped), transparent line and circles, the fade_chart fill and no
     * highlight. It also resets hasNonZeroValues for its series before buildDataSet recomputes it.
     */
    private fun createChartData2(list: List<ChartEntry2>): ILineDataSet {
        hasNonZeroValues = false
        for (item in list) if (item.getYAxisVal() != 0.0) {
            hasNonZeroValues = true; break
        }

        val yVals = ArrayList<Entry>()
        for (item in list) {
            if (item.getYAxisVal().toInt() != 0) yVals.add(
                Entry(
                    item.getXAxisVal().toFloat(),
                    item.getYAxisVal().toFloat()
                )
            )
        }

        val lineDataSet = LineDataSet(yVals, "")
        lineDataSet.setValueFormatter(DefaultValueFormatter(0))
        lineDataSet.setDrawValues(false)
        lineDataSet.setHighlightEnabled(false)
        lineDataSet.setLineWidth(1f)
        lineDataSet.setDrawFilled(true)
        lineDataSet.setCircleRadius(3f)
        val transparentColor = Color.parseColor("#00FFFFFF")
        lineDataSet.setCircleColor(transparentColor)
        lineDataSet.setColor(transparentColor)
        lineDataSet.setFillDrawable(
            ContextCompat.getDrawable(
                requireActivity(),
                DrawableRes.fade_chart
            )
        )
        lineDataSet.setDrawCircles(false)
        lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER)
        return lineDataSet
    }

    /**
     * List and headline for blood pressure. No rows show "-" and, for a non-daily period while
     * chartLoaded is true, the configured no-data legend. Rows show label on today's range,
     * otherwise left, " / ", right and the unit, such as "120 / 80" followed by the unit, and a
     * copy of the list goes to the adapter.
     */
    private fun showValueList(
        historyList: List<TrendsDetailsHistoryRow>,
        leftValue: String,
        rightValue: String
    ) {
        if (historyList.isEmpty()) {
            binding.emptyView.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
            binding.valueText.text = "-"
            if (period != DAILY && chartLoaded) {
                val legend = DiagnosticConfig.INSTANCE.getNoDataLegend(metricIdentifier, period)
                // An empty legend leaves highlightText as it was.
                if (legend.isNotEmpty()) {
                    binding.highlightText.visibility = View.VISIBLE
                    binding.highlightText.text = highlightAsterisks(legend)
                }
            } else {
                binding.highlightText.visibility = View.GONE
            }
        } else {
            binding.highlightText.visibility = View.GONE
            if (DateUtils4.isToday(rangeStart)) {
                binding.valueText.text = label
            } else {
                val builder: StringBuilder = StringBuilder()
                builder.append(leftValue).append(" / ").append(rightValue).append(' ')
                val metric = DiagnosticConfig.INSTANCE.getMetricInfo(metricIdentifier)
                val unit = metric?.getUnit() ?: ""
                binding.valueText.text = builder.append(unit).toString()
            }
            binding.emptyView.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
            adapter.updateRows(historyList.toList(), subtitleText)
        }
    }

    /**
     * List and headline for single metrics. An empty list shows "-" and the range label, except
     * that steps and calories hide the headline outside the daily period. With rows, today's daily
     * view shows label, or "-" when it is empty; other views show the summary aggregate for daily
     * steps and calories and the average otherwise, followed by the unit.
     */
    private fun showTrendValues(
        trendValue: DataValues?,
        itemList: List<TrendsDetailsHistoryRow>,
        selectedPeriod: AggregationPeriod
    ) {
        if (itemList.isEmpty()) {
            binding.emptyView.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
            if ((selectedPeriod != DAILY) && ((metricIdentifier == "Step_Count") || (metricIdentifier == "Calorie_Expended"))) {
                binding.valueText.visibility = View.GONE
            } else {
                binding.valueText.visibility = View.VISIBLE
                binding.valueText.text = "-"
            }
            updateRangeLabel(selectedPeriod, rangeStart, rangeEnd)
            if (selectedPeriod != DAILY && chartLoaded) {
                val legend = DiagnosticConfig.INSTANCE.getNoDataLegend(metricIdentifier, selectedPeriod)
                if (legend.isNotEmpty()) {
                    binding.highlightText.visibility = View.VISIBLE
                    binding.highlightText.text = highlightAsterisks(legend)
                }
            } else {
                binding.highlightText.visibility = View.GONE
            }
        } else {
            binding.highlightText.visibility = View.GONE
            if (DateUtils4.isToday(rangeStart) && selectedPeriod == DAILY) {
                if (DateUtils4.isToday(rangeStart)) {
                    binding.valueText.visibility = View.VISIBLE
                    if (label.isNotEmpty()) {
                        binding.valueText.text = label
                    } else {
                        binding.valueText.text = "-"
                    }
                }
            } else {
                if ((selectedPeriod != DAILY) && ((metricIdentifier == "Step_Count") || (metricIdentifier == "Calorie_Expended"))) {
                    binding.valueText.visibility = View.GONE
                } else {
                    binding.valueText.visibility = View.VISIBLE
                    // A null summary leaves the headline text from the previous load.
                    if (trendValue != null) {
                        val value =
                            if (selectedPeriod == DAILY) {
                                if ((metricIdentifier == "Step_Count") || (metricIdentifier == "Calorie_Expended")) {
                                    formatValue(metricIdentifier, trendValue.aggregate)
                                } else {
                                    formatValue(metricIdentifier, trendValue.average)
                                }
                            } else {
                                formatValue(metricIdentifier, trendValue.average)
                            }
                        if (value.isEmpty()) {
                            binding.valueText.text = "-"
                        } else {
                            val builder: StringBuilder = StringBuilder()
                            builder.append(value).append(' ')
                            val metric = DiagnosticConfig.INSTANCE.getMetricInfo(metricIdentifier)
                            val unit = metric?.getUnit() ?: ""
                            binding.valueText.text = builder.append(unit).toString()
                        }
                    }
                }
            }
            // For today's steps and calories the date text shows the date without a time.
            if (DateUtils4.isToday(rangeStart) && ((metricIdentifier == "Step_Count") || (metricIdentifier == "Calorie_Expended"))) {
                binding.dateText.text = DateUtils4.formatDayMonthYear(rangeStart)
            }
            binding.emptyView.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
            adapter.updateRows(itemList.toList(), subtitleText)
        }
    }

    /**
     * Steps rangeStart one period forward or back, moves anchorDate with it and sets rangeEnd to
     * the end of that period, then loads. Weekly and monthly use the day lists of the neighbouring
     * week or month, yearly the neighbouring year's first and last. Offline it stops
     * refreshLayout's spinner and shows the error.
     */
    private fun moveDateRange(aggregationPeriod: AggregationPeriod, isForward: Boolean) {
        if (ConnectivityHelper.isConnected(requireContext())) {
            showLoadingDialog()
            when (aggregationPeriod) {
                DAILY -> {
                    rangeStart = DateUtils4.getDayStartMillis(
                        if (isForward) DateUtils4.getNextDay(rangeStart) else DateUtils4.getPreviousDay(
                            rangeStart
                        )
                    )
                    anchorDate = rangeStart
                    updateDateLabel()
                    rangeEnd = DateUtils4.getDayEnd(rangeStart)
                }

                `WEEKLY` -> {
                    val weekRange =
                        if (isForward) DateUtils4.getDaysOfNextWeek(rangeStart) else DateUtils4.getDaysOfPreviousWeek(
                            rangeStart
                        )
                    rangeStart = DateUtils4.getDayStartMillis(weekRange[0])
                    anchorDate = rangeStart
                    updateDateLabel()
                    rangeEnd = DateUtils4.getDayEnd(weekRange[weekRange.size - 1])
                }

                `MONTHLY` -> {
                    val monthRange =
                        if (isForward) DateUtils4.getDaysOfNextMonth(rangeStart) else DateUtils4.getDaysOfPreviousMonth(
                            rangeStart
                        )
                    rangeStart = DateUtils4.getDayStartMillis(monthRange[0])
                    anchorDate = rangeStart
                    updateDateLabel()
                    rangeEnd = DateUtils4.getDayEnd(monthRange[monthRange.size - 1])
                }

                `YEARLY` -> {
                    val yearRange =
                        if (isForward) DateUtils4.getNextYearRange(rangeStart) else DateUtils4.getPreviousYearRange(
                            rangeStart
                        )
                    rangeStart =
                        DateUtils4.getDayStartMillis(yearRange["first"] ?: error("Error getting date"))
                    anchorDate = rangeStart
                    updateDateLabel()
                    rangeEnd = DateUtils4.getDayEnd(yearRange["last"] ?: error("Error getting date"))
                }

            }
            // Landing on today fetches the latest reading first.
            if (android.text.format.DateUtils.isToday(rangeStart)) {
                loadLatestData(userId, buildCompositeItems(), false)
            } else {
                loadTrends(chartData!!, period, metricIdentifier, rangeStart, rangeEnd, false)
            }
        } else {
            binding.refreshLayout.setRefreshing(false)
            ConnectivityHelper.showError(
                requireContext(),
                LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR")
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // The title uses screenIdentifier's entity name, which need not match metricIdentifier.
        chartRenderer.onTitleChanged(DiagnosticConfig.INSTANCE.getEntityName(screenIdentifier))
    }

    override fun onStop() {
        super.onStop()
        // ImageCache is a shared singleton, so stopping this fragment clears it for every user of
        // the cache.
        ImageCache.getInstance().clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val infoItem = DiagnosticConfig.INSTANCE.getGoalEntity(metricIdentifier)
        // The goal menu is enabled when the goal entity is enabled and either the host is a
        // HealthTrendsActivity outside track-your-vitals mode or dataLoaded is true.
        if (infoItem.isEnabled() && getHealthTrendsActivity() != null) {
            if (!getHealthTrendsActivity()?.isTrackYourVitals()!!){
                setHasOptionsMenu(true)
            }
        }
        if (infoItem.isEnabled() && dataLoaded) {
            setHasOptionsMenu(true)
        }
        // The host activity must implement TrendsActivityNavigation. onStart uses chartRenderer, and it is set
        // here because onViewCreated runs before onStart.
        chartRenderer = activity as TrendsActivityNavigation
        updateDateFields()
        // The first load is posted 500 ms later on the current thread's looper, which is what the
        // no-argument Handler uses, after the view is in place.
        Handler().postDelayed({ onRefreshTriggered(view, this) }, 500)
    }

    private var titleText: String = ""
    private var descriptionText: String = ""
    private var secondLabel: String = ""
    private var isDataLoaded: Boolean = false
    /**
     * List and headline for sleep. It uses historyList and summaryText instead of recyclerView and
     * valueText; summaryText shows "-" for an empty daily view and is hidden outside the daily
     * period.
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

            if (selectedPeriod != AggregationPeriod.DAILY && chartLoaded) {
                val message: String = DiagnosticConfig.INSTANCE.getNoDataLegend(metricIdentifier, selectedPeriod)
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
            adapter.updateRows(trends.toList(), subtitleText)
        }
    }

    /**
     * Fills summaryText only for categorical metrics, where the value is a whole percentage. It
     * starts as "-"; a non-numeric value throws inside the try and the connectivity message is
     * shown.
     */
    private fun updateSummaryText(aggType: AggregateType, selectedPeriod: AggregationPeriod, trends: List<TrendsDetailsHistoryRow>) {
        try {
            if (DiagnosticConfig.INSTANCE.isCategorical(metricIdentifier)) {
                binding.summaryText.setText("-")
                val value: String = computeAggregateValue(aggType, selectedPeriod, trends)

                // Today's daily view of a simple metric looks only at the row with the highest
                // readingNum: "0" shows secondaryLabel and "100" shows dateLabel, and any other
                // value leaves "-".
                if (period == AggregationPeriod.DAILY) {
                    if (isSimpleMetric() && DateUtils4.isToday(rangeStart)) {
                        if (trends.isNotEmpty()) {
                            val firstVal = getFirstValueAsInt(trends)

                            when (firstVal) {
                                "0", "0.0", "0 / 0" -> binding.summaryText.setText(secondaryLabel)
                                "100", "100.0" -> binding.summaryText.setText(dateLabel)
                            }
                        }
                    } else if (trends.isNotEmpty()) {
                        // value is a whole percentage string. For example, "70" gives remainder 30
                        // and shows "dateLabel - 70%" and "secondaryLabel - 30%". A remainder of 100
                        // means value is 0. Text that is not an integer makes toInt throw into the
                        // catch below.
                        val remainder: Int = (100 - value.toInt())

                        if (remainder != 0) {
                            if (remainder == 100) {
                                binding.summaryText.setText(secondaryLabel + " - 100%")
                            } else {
                                binding.summaryText.setText(dateLabel + " - " + value + "%\n" + secondaryLabel + " - " + remainder + "%")
                            }
                        } else {
                            binding.summaryText.setText(dateLabel + " - " + value + "%")
                        }
                    }
                } else if (value != "0" && value != "0.0") {
                    // For longer periods a value of "100" gives remainder 0 and only "dateLabel -
                    // 100%"; a value of 0 with rows shows "secondaryLabel - 100%".
                    val remainder: Int = (100 - value.toInt())

                    if (remainder != 0) {
                        binding.summaryText.setText(dateLabel + " - " + value + "%\n" + secondaryLabel + " - " + remainder + "%")
                    } else {
                        binding.summaryText.setText(dateLabel + " - " + value + "%")
                    }
                } else if (trends.isNotEmpty()) {
                    binding.summaryText.setText(secondaryLabel + " - 100%")
                }
            }
        } catch (e: Exception) {
            ConnectivityHelper.showMessage(requireContext(), LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"))
        }
    }

    /**
     * Shows the chart and chooses the renderer by chart type; right-axis text is 17 for blood
     * pressure and 15 otherwise. A type not listed draws nothing new.
     */
    private fun displayChart(data: ChartData) {
        binding.chart.setVisibility(View.VISIBLE)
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

    /**
     * Writes the date text for a latest reading from today, as the date alone for steps and
     * calories and as date with time otherwise; an empty or older datetime shows the range label
     * instead.
     */
    fun showSingleValue(t: String) {
        if (t.isEmpty()) {
            updateRangeLabel(period, rangeStart, rangeEnd)
        } else {
            if (!DateUtils4.isToday(DateUtils4.parseIsoDateTimeZ(t))) {
                updateRangeLabel(period, rangeStart, rangeEnd)
            } else {
                if (metricIdentifier.equals("Step_Count") || metricIdentifier.equals("Calorie_Expended")) {
                    binding.dateText.setText(DateUtils4.formatDayMonthYear(DateUtils4.parseIsoDateTimeZ(t)))
                } else {
                    binding.dateText.setText(DateUtils4.formatDateAtTime(DateUtils4.parseIsoDateTimeZ(t)))
                }
            }
        }
    }

    /**
     * Adds one merged row. Its text is "first / second", except for Sleep_Duration, where the two
     * values are added and formatted as a duration: "90" and "45" give "2 Hours 15 Minutes". The
     * row also carries the metric's unit (held in color), the bucket label, time label, timestamp,
     * the point's average (held in goal) and the count text.
     */
    fun addDetailItem(list: MutableList<TrendsDetailsHistoryRow>, firstValue: String, secondValue: String, points: List<ValuesAndDatetime>, index: Int, selectedPeriod: AggregationPeriod, aValue: String) {
        var p: String = firstValue + " / " + secondValue

        if (metricIdentifier.equals("Sleep_Duration")) p = formatDuration(metricIdentifier, (firstValue.toDouble() + secondValue.toDouble()))

        val sInfo: MetricInfo = DiagnosticConfig.INSTANCE.getMetricInfo(metricIdentifier)!!
        val color: String = sInfo.unit
        val category: String = formatDateLabel(selectedPeriod, points[index])
        // The time label is parsed with parseIsoDateTime and the timestamp with parseIsoDateTimeZ.
        val formattedTime: String = formatTimeLabel(DateUtils4.parseIsoDateTime(points[index].datetime), selectedPeriod)
        val timestamp: Long = DateUtils4.parseIsoDateTimeZ(points[index].datetime)
        val goal: Double = points[index].values.average

        list.add(TrendsDetailsHistoryRow(metricIdentifier, p, color, category, false, formattedTime, timestamp, goal, aValue))
    }

    /**
     * Puts the metric's first info-tip label, cut down to its second and third lines, into
     * primaryInfoText with status words in bold; blank text hides the view.
     */
    fun setPrimaryInfo(aValue: String) {
        var friendlyName: String = DiagnosticConfig.INSTANCE.getFirstInfoTipLabel(aValue)
        val posIndex: Int = friendlyName.indexOf("\n")

        // Drops the first line and keeps at most the next two
        if (posIndex > 0) {
            // Lines A, B, C and D give B and C; lines A and B give B. A newline at index 0 does
            // not count, so such text is kept whole.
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

        val styledText: SpannableStringBuilder = highlightKeywords(friendlyName)

        if (StringUtils.isBlankOrNull(styledText.toString())) {
            binding.primaryInfoText.setVisibility(View.GONE)
        } else {
            binding.primaryInfoText.setText(styledText)
        }
    }

    /**
     * Formats a value for attrName's precision after roundToUnit: an IntegerNum precision gives
     * whole-number text and a CountHolder precision gives the Double text, such as "36.6".
     */
    fun formatValue(attrName: String, rawValue: Double): String {
        val precision: NumValue = DiagnosticConfig.INSTANCE.getPrecision(attrName)
        val value: Double = roundToUnit(rawValue, attrName)

        return when (precision) {
            is IntegerNum -> value.toInt().toString()
            is CountHolder -> value.toString()
            else -> "0"
        }
    }

    /**
     * Puts the first line of the metric's first info-tip label into secondaryInfoText, with status
     * words in bold; blank text hides the view.
     */
    fun setSecondaryInfo(aValue: String) {
        var friendlyName: String = DiagnosticConfig.INSTANCE.getFirstInfoTipLabel(aValue)
        val posIndex: Int = friendlyName.indexOf("\n")

        // Keeps only the first line
        if (posIndex > 0) {
            friendlyName = friendlyName.substringBefore("\n")
        }

        val styledText: SpannableStringBuilder = highlightKeywords(friendlyName)

        if (StringUtils.isBlankOrNull(styledText.toString())) {
            binding.secondaryInfoText.setVisibility(View.GONE)
        } else {
            binding.secondaryInfoText.setText(styledText)
        }
    }

    /**
     * duration is read as minutes after rounding. For example, 135 gives "2 Hours 15 Minutes" and 45
     * gives "0 Hours 45 Minutes". Zero or negative totals give "-".
     */
    fun formatDuration(attrName: String, duration: Double): String {
        val totalMinutes: Double = roundToUnit(duration, attrName)
        val hours: Int = (totalMinutes / 60).toInt()
        val minutes: Int = (totalMinutes - hours * 60).toInt()

        return if (hours <= 0 && minutes <= 0) {
            "-"
        } else {
            hours.toString() + " Hours " + minutes.toString() + " Minutes"
        }
    }

    /**
     * Changes only chartLoaded and actionButton: when isLatestPeriod is true chartLoaded is
     * cleared and the button enabled, otherwise chartLoaded is set and the button disabled.
     */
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
     * True for every identifier except the sleep, calorie and step ones, including the DEEP and
     * LIGHT names; simple metrics get the YOUR_LAST headline and the first-value summary text for
     * today.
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
     * Diastolic first and systolic second, matching the stack order built by createOverlapBarData.
     */
    private fun getChartColors(): ArrayList<Int> {
        val colors: ArrayList<Int> = ArrayList<Int>()
        colors.add(Color.parseColor(DiagnosticConfig.INSTANCE.getColor2("Blood_Pressure_Diastolic")))
        colors.add(Color.parseColor(DiagnosticConfig.INSTANCE.getColor2("Blood_Pressure_Systolic")))

        return colors
    }

    /**
     * Logs a chart-view event for the period through AppGlobals.analytics and skips it when that
     * is null; the tab clicks log the same event names through AppContext.analytics.
     */
    fun trackPeriodView(selectedPeriod: AggregationPeriod) {
        when (selectedPeriod) {
            AggregationPeriod.DAILY -> AppGlobals.analytics?.logEvent("Day Chart View", "Track your vitals", displayName)
            AggregationPeriod.WEEKLY -> AppGlobals.analytics?.logEvent("Week Chart View", "Track your vitals", displayName)
            AggregationPeriod.MONTHLY -> AppGlobals.analytics?.logEvent("Month Chart View", "Track your vitals", displayName)
            AggregationPeriod.YEARLY -> AppGlobals.analytics?.logEvent("Year Chart View", "Track your vitals", displayName)
            else -> {}
        }
    }

    /**
     * Bolds every occurrence of Normal, Abnormal and Concerning. Matching is case-sensitive, so
     * Abnormal is bolded only by its own pattern, as its lower-case "normal" does not match
     * Normal.
     */
    private fun highlightKeywords(input: String): SpannableStringBuilder {
        val normalPattern: Pattern = Pattern.compile("Normal")
        val abnormalPattern: Pattern = Pattern.compile("Abnormal")
        val concerningPattern: Pattern = Pattern.compile("Concerning")

        val matcher1: Matcher = normalPattern.matcher(input)
        val ssb: SpannableStringBuilder = SpannableStringBuilder(input)

        while (matcher1.find()) {
            ssb.setSpan(StyleSpan(Typeface.BOLD), matcher1.start(), matcher1.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        val matcher2: Matcher = abnormalPattern.matcher(input)

        while (matcher2.find()) {
            ssb.setSpan(StyleSpan(Typeface.BOLD), matcher2.start(), matcher2.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        val matcher3: Matcher = concerningPattern.matcher(input)

        while (matcher3.find()) {
            ssb.setSpan(StyleSpan(Typeface.BOLD), matcher3.start(), matcher3.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        return ssb
    }

    /**
     * Reads anchorDate's day in the device time zone and writes those fields into the UTC
     * calendar, so the picker opens on the day the user saw; the calendar's time of day is left
     * unchanged.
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

    /**
     * Translates the given [value] and returns it.
     */
    fun translateText(value: String?): String? {
        return LocalizedStrings.translate(value)
    }

    /**
     * A row click from the history adapter only shows a toast.
     */
    override fun onDeviceClicked(connectedDevice : TrendsDetailsHistoryRow) {
        ConnectivityHelper.showToast(requireActivity().getApplicationContext(), "delete item clicked")
    }

    override fun onDeviceDetailRequested(connectedDevice : TrendsDetailsHistoryRow) {
    }

    /**
     * Fetches the goal for this metric and opens the goal dialog. The observer is bound to the
     * fragment's lifecycle, not the view's. When dataLoaded is true, loading and the dialog go
     * through listener and a failure inside showGoalDialog is ignored; otherwise the loader is
     * dismissed and the host must be a HealthTrendsActivity, or the cast throws.
     */
    fun observeTrendsDetails() {
        viewModel.getGoalForMetricEntry(userId, metricIdentifier).observe(this@TrendsDetailsFragment, Observer { listResource ->
            if (listResource != null) {
                when (listResource.status) {
                    ResourceStatus.SUCCESS -> {
                        if (dataLoaded) {
                            listener?.onHideLoading()
                        } else {
                            dismissLoadingDialog()
                        }
                        if (listResource.data != null && listResource.data != null) {
                            if (dataLoaded) {
                                try {
                                    listener?.showGoalDialog(metricIdentifier, listResource.data!!)
                                } catch (e: Exception) {

                                }

                            } else {
                                (activity as HealthTrendsActivity).showGoalSettingsDialog(metricIdentifier, listResource.data!!)
                            }
                        }
                    }
                    ResourceStatus.ERROR -> {

                        // The server message appears as a short toast, posted through the main
                        // dispatcher.
                        CoroutineScope(Dispatchers.Main).launch { Toast.makeText(activity, listResource.message, Toast.LENGTH_SHORT).show() }
                    }
                    ResourceStatus.LOADING -> {

                        CoroutineScope(Dispatchers.Main).launch {

                            // A loading state shows listener's loader only in the dataLoaded mode;
                            // otherwise the loader is left to the caller.
                            if (dataLoaded) {
                                if (null != listener) {
                                    listener?.onShowLoading()
                                }
                            }
                        }
                    }
                    else -> {

                    }
                }
            }
        })
    }

    /**
     * Saves goalValue for this metric. Success hides the loader as observeTrendsDetails does, logs
     * the goal event and shows the confirmation text read from Firebase Remote Config under
     * WE_HAVE_ADDED_GOAL; the fragment must still be attached because of activity!!.
     */
    fun addGoal(goalValue: Double) {
        viewModel.setGoalForMetricEntry(userId, metricIdentifier, goalValue).observe(this@TrendsDetailsFragment, Observer { listResource ->
            when (listResource.status) {
                ResourceStatus.SUCCESS -> {
                    if (dataLoaded) {
                        listener?.onHideLoading()
                    } else {
                        dismissLoadingDialog()
                    }

                    AppContext.analytics?.logEvent("Goal Success", "HP_Lifestyle", "No. of " + metricIdentifier + " goals successfully added")

                    ConnectivityHelper.showToast(
                            activity?.getApplicationContext()!!,
                            FirebaseRemoteConfig.getInstance().getString("WE_HAVE_ADDED_GOAL"))
                }
                ResourceStatus.ERROR -> {
                    // Errors show the server message as a short toast.
                    CoroutineScope(Dispatchers.Main).launch { Toast.makeText(activity, listResource.message, Toast.LENGTH_SHORT).show() }
                }
                ResourceStatus.LOADING -> {
                    CoroutineScope(Dispatchers.Main).launch {

                        if (dataLoaded) {
                            if (null != listener) {
                                listener?.onShowLoading()
                            }
                        }
                    }
                }
                else -> {

                }
            }
        })
    }
}
