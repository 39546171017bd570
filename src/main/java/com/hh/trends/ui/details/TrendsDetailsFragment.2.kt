package com.hh.trends.ui.details

import android.app.DatePickerDialog
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.hh.integration.domain.entities.LatestDataDetail
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AggregateType
import unnamed.AggregatedMetricData
import unnamed.ChartData
import unnamed.ChartDataBuilder
import unnamed.ColorResourceIds
import unnamed.CompositeItem
import unnamed.DateRangeListener
import unnamed.DateUtils4
import unnamed.DeviceHistoryAdapter
import unnamed.DeviceInfo
import unnamed.DiagnosticConfig
import unnamed.DrawableRes
import androidx.core.content.ContextCompat
import unnamed.FragmentBinding
import unnamed.LocalizedStrings
import unnamed.Logger5
import unnamed.MetricDataPoint
import unnamed.MetricSummary
import unnamed.Resource2
import unnamed.ResourceStatus
import unnamed.TrendsViewModel

@Suppress("DEPRECATION")
class TrendsDetailsFragment : Fragment(), DeviceHistoryAdapter.DeviceClickListener, View.OnClickListener,
    DatePickerDialog.OnDateSetListener {

    lateinit var binding: FragmentBinding
    private lateinit var viewModel: TrendsViewModel
    private lateinit var userId: String
    /**
     * Must be set before latest data arrives, since loadLatestData dereferences it with !!.
     */
    private var chartData: DeviceInfo? = null
    private var dateRangeListener: DateRangeListener? = null
    private lateinit var period: DiagnosticConfig.AggregationPeriod
    private lateinit var metricIdentifier: String
    private var rangeEnd: Long = 0L

    private fun loadTrends(
        fm: DeviceInfo,
        p: DiagnosticConfig.AggregationPeriod,
        ek: String,
        st: Long,
        et: Long,
        refresh: Boolean
    ) {
        // Show sub-heading text
        val subHeading = DiagnosticConfig.getHistorySubHeading(metricIdentifier, p)
        // An empty sub-heading hides the view, so it takes no space.
        if (subHeading.isNotEmpty()) {
            binding.v0.visibility = View.VISIBLE
            binding.v0.text = subHeading
        } else {
            binding.v0.visibility = View.GONE
        }

        val metricDataTypeList = buildCompositeItems()
        // Bucket size per period: DAILY is hourly, WEEKLY and MONTHLY are daily, YEARLY is
        // monthly. The when has no else, so a new period value must be added here or this will not
        // compile.
        val g: String = when (p) {
            DiagnosticConfig.AggregationPeriod.DAILY -> "hour"
            DiagnosticConfig.AggregationPeriod.WEEKLY -> "day"
            DiagnosticConfig.AggregationPeriod.MONTHLY -> "day"
            DiagnosticConfig.AggregationPeriod.YEARLY -> "month"
        }
        val metricDataTypeFilter: MutableList<String> = ArrayList<String>()
        // A single "all" entry is the type filter sent with every request.
        metricDataTypeFilter.add("all")
        // Window bounds are sent as UTC ISO date-time strings.
        val fromDate: String = DateUtils4.formatIsoDateTimeUtc(st)
        val toDate: String = DateUtils4.formatIsoDateTimeUtc(et)

        // Returns before observing once the fragment is detached; observe needs the view lifecycle
        // owner, which ties the observer to the fragment's view.
        if (!this.isAdded || this.viewLifecycleOwner == null) {
            return
        }

        viewModel.getMetricData(
            g,
            metricDataTypeFilter,
            metricDataTypeList,
            fromDate,
            toDate,
            refresh
        ).observe(this.viewLifecycleOwner) { ps: Resource2<AggregatedMetricData>? ->
            if (ps == null) return@observe
            when (ps.status()) {
                ResourceStatus.SUCCESS -> {
                    if (ps.data() != null) {
                        val aggregatedMetricData = ps.data()
                        val metricItems: List<MetricDataPoint> =
                            aggregatedMetricData!!.getData()

                        if (!metricItems.isEmpty()) {
                            // Use a mutable list for entries
                            val entries: MutableList<Any> = ArrayList()

                            // One metric item goes through forwardList; with two or more, only
                            // items 0 and 1 are used, and only when at least one has records. If
                            // both are empty, entries stays empty.
                            if (metricItems.size == 1) {
                                // Single metric
                                forwardList(metricItems[0].records(), entries, p)
                            } else if (!metricItems[0].records().isEmpty() || !metricItems[1].records()
                                    .isEmpty()
                            ) {
                                // Two metrics
                                forwardEntries(
                                    metricItems[0].records(),
                                    metricItems[1].records(),
                                    entries,
                                    p
                                )
                            }

                            // Title rules: today's daily view of a simple metric reads "YOUR_LAST"
                            // plus a name, while the summed metrics above hide the title for
                            // longer periods. Every other case shows the period title.
                            if (p == DiagnosticConfig.AggregationPeriod.DAILY
                                && this.checkSimpleMetric() && DateUtils4.isToday(st)
                            ) {
                                val buffer: StringBuffer = StringBuffer(
                                    LocalizedStrings.getInstance().getString("YOUR_LAST")
                                )
                                    .append(" " + this.displayName)
                                this.binding.j0.text = buffer.toString()
                                // Once data is loaded, the entity name from ek replaces
                                // displayName in the title.
                                if (dataLoaded) {
                                    this.binding.j0.text =
                                        LocalizedStrings.getInstance()
                                            .getString("YOUR_LAST") + " " + DiagnosticConfig.getEntityName(ek)
                                }
                            } else if (p != DiagnosticConfig.AggregationPeriod.DAILY &&
                                (this.metricName == "Step_Count" ||
                                        this.metricName == "Calorie_Expended" ||
                                        this.metricName == "Sleep_Duration")
                            ) {
                                binding.j0.visibility = View.GONE
                            } else {
                                binding.j0.visibility = View.VISIBLE
                                binding.j0.text = getPeriodTitle(p)
                            }

                            // Throws NullPointerException when no aggregation type is configured
                            // for this metric and period.
                            val aggregationType: AggregateType =
                                DiagnosticConfig.findAggregationType(metricName, p)!!

                            showSummary(aggregationType, p, entries)

                            // The range label appears for every non-daily period and for a daily
                            // view of a past day; today's daily view has none.
                            if (p == DiagnosticConfig.AggregationPeriod.WEEKLY ||
                                p == DiagnosticConfig.AggregationPeriod.MONTHLY ||
                                p == DiagnosticConfig.AggregationPeriod.YEARLY ||
                                p == DiagnosticConfig.AggregationPeriod.DAILY && !DateUtils4.isToday(st)
                            ) {
                                showDateRangeLabel(p, st, et)
                            }

                            // This local shadows the DeviceInfo property of the same name. Each
                            // branch below assigns it exactly once, so it is definitely set before
                            // renderChart.
                            val chartData: ChartData

                            // --- Handle different metrics ---
                            if (metricName == "Blood_Pressure") {
                                // Expects at least two metric items, systolic at index 0 and
                                // diastolic at index 1; a single item throws
                                // IndexOutOfBoundsException here.
                                var sysEntries: MutableList<Any> = java.util.ArrayList()
                                forwardList(
                                    metricItems[0].records(),
                                    sysEntries,
                                    p
                                )
                                val sysChart =
                                    createChartData(
                                        p,
                                        sysEntries,
                                        st,
                                        et
                                    )
                                var diaEntries: MutableList<Any> = java.util.ArrayList()
                                forwardList(
                                    metricItems[1].records(),
                                    diaEntries,
                                    p
                                )
                                val diaChart =
                                    createChartData(
                                        p,
                                        diaEntries,
                                        st,
                                        et
                                    )
                                chartData =
                                    ChartDataBuilder.mergeBloodPressureEntries(metricName, sysChart, diaChart)
                                var sysSummary = metricItems[0].summary()
                                var diaSummary = metricItems[1].summary()
                                var avgSui = 0.0
                                var avgDi = 0.0
                                var sui = ""
                                var di = ""
                                // With no entries or a missing summary, labelPart gets empty
                                // strings and the averages stay 0.0.
                                if (entries.isNotEmpty() && sysSummary != null && diaSummary != null) {
                                    avgSui = sysSummary.average()
                                    avgDi = diaSummary.average()
                                    sui = formatValueFor(metricName, avgSui)
                                    di = formatValueFor(metricName, avgDi)
                                }

                                labelPart(entries, sui, di)

                            } else if (metricName == "Sleep_Duration") {
                                var sysEntries: MutableList<Any> = java.util.ArrayList()
                                var diaEntries: MutableList<Any> = java.util.ArrayList()
                                // Assigns light sleep to the first series by entity key: if item 0
                                // is not Light_Sleep_Duration, the two items are swapped, so with
                                // two items the light-sleep records always feed sysChart whichever
                                // order they arrive in.
                                val entityName = DiagnosticConfig.findEntityKey(metricItems[0].entityKey())
                                if (entityName == "Light_Sleep_Duration") {
                                    forwardList(
                                        metricItems[0].records(),
                                        sysEntries,
                                        p
                                    )
                                    forwardList(
                                        metricItems[1].records(),
                                        diaEntries,
                                        p
                                    )
                                } else {
                                    forwardList(
                                        metricItems[1].records(),
                                        sysEntries,
                                        p
                                    )
                                    forwardList(
                                        metricItems[0].records(),
                                        diaEntries,
                                        p
                                    )
                                }

                                val sysChart =
                                    createChartData(
                                        p,
                                        sysEntries,
                                        st,
                                        et
                                    )
                                val diaChart =
                                    createChartData(
                                        p,
                                        diaEntries,
                                        st,
                                        et
                                    )
                                chartData = ChartDataBuilder.mergeSleepEntries(entityName, sysChart, diaChart)

                                // Show latest sleep summary when the start time is today
                                if (DateUtils4.isToday(startTime)) {
                                    // label holds the latest-data summary stored by loadLatestData
                                    // before this observer runs.
                                    binding.p0.text = label
                                } else if (!DateUtils4.isToday(st) && p === DiagnosticConfig.AggregationPeriod.DAILY) {
                                    // For a past day in the daily view, shows the sum of the
                                    // latest light and deep values, e.g. 120 and 45 give the
                                    // formatted total of 165. With one side missing, only the
                                    // other is shown; with neither, "-".
                                    binding.p0.visibility = View.VISIBLE
                                    var lightLatest = metricItems[0].summary()
                                    var deepLatest = metricItems[1].summary()
                                    val light: Double?
                                    val deep: Double?
                                    light = lightLatest?.latest()
                                    deep = deepLatest?.latest()
                                    if (light != null && deep != null) {
                                        binding.p0.text = formatDurationFor("Sleep_Duration",
                                            (light.plus(deep)))
                                    } else if (light != null) {
                                        binding.p0.text = formatDurationFor("Sleep_Duration", light)
                                    } else if (deep != null) {
                                        binding.p0.text = formatDurationFor("Sleep_Duration", deep)
                                    } else {
                                        binding.p0.text = "-"
                                    }

                                } else {
                                    binding.p0.visibility = View.GONE
                                }
                                forwardListState(entries, p)

                            } else {
                                // Default: single metric
                                chartData = createChartData(
                                    p,
                                    entries,
                                    st,
                                    et
                                )
                            }

                            renderChart(chartData)

                            var ez: MetricSummary? = null


                            // Blood pressure and sleep have already handled their summaries. Other
                            // metrics pass item 0's summary only when it has records, otherwise
                            // null.
                            if (metricName != "Blood_Pressure" && metricName != "Sleep_Duration") {
                                if (!metricItems[0].records().isEmpty()) {
                                    ez =
                                        metricItems[0].summary()
                                }
                                forwardRecords(ez, entries, p)
                            }

                        }
                    }
                    // Runs on every SUCCESS, including empty data, so the loader closes; ERROR and
                    // LOADING leave it as it is.
                    dismissLoadingDialog()
                }

                ResourceStatus.ERROR -> {
                    CoroutineScope(Dispatchers.Main).launch {
                        Toast.makeText(
                            context,
                            ps.message(),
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
     * Show loader
     */
    fun showLoadingDialog() {
        if (!isAdded) {
            return
        }

        // Shows the loader only once, and never over a finishing activity, whose window may
        // already be gone.
        if (dateRangeListener != null && !dateRangeListener!!.isShowing && activity != null && !activity!!.isFinishing) {
            dateRangeListener!!.show()
        }
    }

    /**
     * Hide loader
     */
    fun dismissLoadingDialog() {
        if (!isAdded) {
            return
        }

        // Mirror of showLoadingDialog: dismisses only a dialog that is showing, while the activity
        // is still alive.
        if (dateRangeListener != null && dateRangeListener!!.isShowing && activity != null && !activity!!.isFinishing) {
            dateRangeListener!!.dismiss()
        }
    }

    /**
     * Highlight first tab
     */
    private fun highlightFirstTab() {
        // F0 is the first tab. Passing 0 to setBackgroundResource clears the background of the
        // other three.
        binding.F0.setBackgroundResource(DrawableRes.rounded_corner_rect_white)
        binding.C0.setBackgroundResource(0)
        binding.D0.setBackgroundResource(0)
        binding.G0.setBackgroundResource(0)
        // requireContext would throw once detached, so text colours are only set while a context
        // exists; the backgrounds are set either way.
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
        // G0 is the second tab; C0, F0 and D0 lose their background.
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
    private fun loadLatestData(
        ek: String,
        metricDataTypes: List<CompositeItem>,
        refresh: Boolean
    ) {
        if (!this.isAdded || this.viewLifecycleOwner == null) {
            return
        }
        // This request always passes false; refresh only reaches the trend query in loadTrends.
        viewModel.getLatestEntityData(ek, metricDataTypes, false)
            .observe(this.viewLifecycleOwner) { ps: Resource2<out List<LatestDataDetail>>? ->
                if (ps == null) return@observe
                when (ps.status()) {
                    ResourceStatus.SUCCESS -> {
                        if (ps.data() != null) {
                            // Stored for the sleep chart, which shows it when the window starts
                            // today.
                            label = getLatestSummary(ps.data()!!)
                        }

                        val fm: DeviceInfo? =
                            chartData
                        // Throws if the chartData property was never set. The trend query takes
                        // the fragment's current period, metricName, startTime and endTime, not
                        // the ek argument.
                        loadTrends(fm!!, period, metricName, startTime, endTime, refresh)
                        dismissLoadingDialog()

                        Logger5.log("TrendsSummaryFragment", "end: ")
                    }

                    ResourceStatus.ERROR -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            Toast.makeText(
                                context,
                                ps.message(),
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

    companion object

    private fun formatTimeLabel(
        timestamp: Long,
        period: DiagnosticConfig.AggregationPeriod
    ): String {
        // DAILY labels carry date and time, WEEKLY and MONTHLY a full date, YEARLY only the month
        // name.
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
        val spBuilder: SpannableStringBuilder = SpannableStringBuilder(text)
        // Spans from just after the first ": " to the end, e.g. "Steps: 1200" gives index 5 and a
        // span over 7..11, covering "1200". Without ": " the text is returned unspanned.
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
}
