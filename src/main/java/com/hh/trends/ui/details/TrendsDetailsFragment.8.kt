package com.hh.trends.ui.details

import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.format.DateUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.mikephil.chartinghh.data.Entry
import java.util.Calendar
import unnamed.ChartEntry2
import unnamed.ChartView
import unnamed.ConnectivityHelper
import unnamed.DateRangeListener
import unnamed.DateUtils4
import unnamed.DefaultChartFormatter
import unnamed.DeviceHistoryAdapter
import unnamed.DeviceInfo
import unnamed.DiagnosticConfig
import unnamed.DiagnosticConfig.AggregationPeriod
import unnamed.DiagnosticConfig.AggregationPeriod.DAILY
import unnamed.DiagnosticConfig.AggregationPeriod.MONTHLY
import unnamed.DiagnosticConfig.AggregationPeriod.WEEKLY
import unnamed.DiagnosticConfig.AggregationPeriod.YEARLY
import unnamed.DrawableRes
import androidx.core.content.ContextCompat
import unnamed.FragmentBinding
import unnamed.HistoryRowMapper
import unnamed.ImageCache
import unnamed.InfoLayoutIds
import com.github.mikephil.chartinghh.data.LineDataSet
import com.github.mikephil.chartinghh.interfaces.datasets.ILineDataSet
import unnamed.LocalizedStrings
import unnamed.MenuIds
import unnamed.MetricSummary
import unnamed.TrendsDetailsHistoryRow
import unnamed.TrendsViewModel
import unnamed.ViewIds

internal class TrendsDetailsFragment : Fragment(), DeviceHistoryAdapter.DeviceClickListener,
    View.OnClickListener, DatePickerDialog.OnDateSetListener {


    private var chartData: DeviceInfo? = null
    private lateinit var viewModel: TrendsViewModel
    private lateinit var binding: FragmentBinding
    private lateinit var adapter: DeviceHistoryAdapter
    private lateinit var chartRenderer: ChartView
    private lateinit var userId: String
    private var rangeStart: Long = 0
    private var rangeEnd: Long = 0
    private lateinit var metricIdentifier: String
    private lateinit var screenIdentifier: String
    private lateinit var subtitleText: String
    private lateinit var detailText: String
    private var anchorDate: Long = 0
    private var dataLoaded = false
    private var chartLoaded = false
    private var period: AggregationPeriod = AggregationPeriod.DAILY
    private lateinit var calendar: Calendar
    private lateinit var label: String
    private var hasNonZeroValues = false
    private var goalSpan: ClickableSpan? = null

    private var dateRangeListener: DateRangeListener? = null

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(MenuIds.menu_set_goals, menu)
        val setGoalItem: MenuItem = menu.findItem(ViewIds.action_set_goal)
        setGoalItem.title = LocalizedStrings.getInstance().getString("SET_GOAL")
        val actionView: View? =
            setGoalItem.actionView
        // The item's action view must have a ConstraintLayout root, or this cast throws
        // ClassCastException.
        val setGoalIV: ImageView = (actionView as ConstraintLayout).getViewById(ViewIds.setGoalIV) as ImageView
        setGoalIV.visibility = View.VISIBLE
        val setGoalTv: TextView = actionView.getViewById(ViewIds.setGoalTv) as TextView
        setGoalTv.text = LocalizedStrings.getInstance().getString("SET_GOAL")
        // With a custom action view the item's clicks do not reach onOptionsItemSelected, so the
        // listener goes on the view.
        setGoalItem.actionView.setOnClickListener { v: View? -> onGoalClicked(v) }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            InfoLayoutIds.fragment_trends_detail,
            container,
            false
        )

        // viewModel is lateinit and must be assigned before this runs, or the access throws.
        binding.viewModel = viewModel
        // Starts with no rows and an empty subtitle; updateRows fills it once data arrives.
        adapter = DeviceHistoryAdapter(ArrayList(), this, "")

        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = adapter
        viewModel.setCurrentUserId("TrendsDetailsFragment")
        dateRangeListener = DateRangeListener(requireContext())
        // metricIdentifier is lateinit and read below when the source text is built, so it must be
        // set by this point.
        initFromArguments()
        setClickListeners()
        goalSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // startActivity throws ActivityNotFoundException if no installed app handles this
                // ACTION_VIEW intent.
                val url = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(DiagnosticConfig.getInfoTipTitle(getMetricName(this@TrendsDetailsFragment)))
                )
                startActivity(url)
            }
        }

        val source: String =
            LocalizedStrings.getInstance().getString("SOURCE").toString() + " : "
        // The label already ends with " : " and another space is added, so two spaces precede the
        // metric name.
        binding.sourceText.text = applySpanAfterLabel(goalSpan, source + " " + translateText(metricIdentifier))
        // Without LinkMovementMethod the TextView does not pass taps to goalSpan.
        binding.sourceText.movementMethod = LinkMovementMethod.getInstance()
        binding.refreshLayout.setOnRefreshListener { loadTrendsData(this) }
        return binding.root
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
        // Offline, the picked date is dropped and calendar keeps its previous value.
        if (ConnectivityHelper.isConnected(requireContext())) {
            // DatePickerDialog and Calendar both count months from 0, so month is stored
            // unchanged.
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

    private fun createChartData2(list: List<ChartEntry2>): ILineDataSet {
        // Reset on every call so a flag set by an earlier list does not carry over.
        hasNonZeroValues = false
        for (item in list) if (item.getYAxisVal() != 0.0) {
            hasNonZeroValues = true; break
        }

        val yVals = ArrayList<Entry>()
        for (item in list) {
            // The point filter truncates to Int, so a value such as 0.4 still sets
            // hasNonZeroValues above but adds no Entry here; -0.7 is dropped the same way.
            if (item.getYAxisVal().toInt() != 0) yVals.add(
                Entry(
                    item.getXAxisVal().toFloat(),
                    item.getYAxisVal().toFloat()
                )
            )
        }

        val lineDataSet = LineDataSet(yVals, "")
        lineDataSet.setValueFormatter(DefaultChartFormatter())
        lineDataSet.setDrawValues(false)
        lineDataSet.setHighlightEnabled(false)
        lineDataSet.setLineWidth(1f)
        lineDataSet.setDrawFilled(true)
        lineDataSet.setCircleRadius(3f)
        // The #AARRGGBB form with alpha 00 is fully transparent, whatever the RGB part.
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
                val legend = DiagnosticConfig.getNoDataLegend(metricIdentifier, period)
                // An empty legend leaves highlightText with its earlier visibility and text.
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
                val metric = DiagnosticConfig.getMetricInfo(metricIdentifier)
                val unit = metric?.getUnit() ?: ""
                binding.valueText.text = builder.append(unit).toString()
            }
            binding.emptyView.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
            adapter.updateRows(HistoryRowMapper.toRows(historyList), subtitleText)
        }
    }

    private fun showTrendValues(
        trendValue: MetricSummary?,
        itemList: List<TrendsDetailsHistoryRow>,
        selectedPeriod: AggregationPeriod
    ) {
        if (itemList.isEmpty()) {
            binding.emptyView.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
            // Step_Count and Calorie_Expended show no value at all for weekly, monthly and yearly
            // periods.
            if ((selectedPeriod != DAILY) && ((metricIdentifier == "Step_Count") || (metricIdentifier == "Calorie_Expended"))) {
                binding.valueText.visibility = View.GONE
            } else {
                binding.valueText.visibility = View.VISIBLE
                binding.valueText.text = "-"
            }
            updateRangeLabel(selectedPeriod, rangeStart, rangeEnd)
            if (selectedPeriod != DAILY && chartLoaded) {
                val legend = DiagnosticConfig.getNoDataLegend(metricIdentifier, selectedPeriod)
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
                    // With a null summary the text view is made visible but keeps whatever text it
                    // held before.
                    if (trendValue != null) {
                        // Daily Step_Count and Calorie_Expended show the period total; every other
                        // case shows the average. Non-daily steps and calories never reach this
                        // because their value is hidden above.
                        val value =
                            if (selectedPeriod == DAILY) {
                                if ((metricIdentifier == "Step_Count") || (metricIdentifier == "Calorie_Expended")) {
                                    formatValue(metricIdentifier, trendValue.total())
                                } else {
                                    formatValue(metricIdentifier, trendValue.average())
                                }
                            } else {
                                formatValue(metricIdentifier, trendValue.average())
                            }
                        if (value.isEmpty()) {
                            binding.valueText.text = "-"
                        } else {
                            val builder: StringBuilder = StringBuilder()
                            builder.append(value).append(' ')
                            val metric = DiagnosticConfig.getMetricInfo(metricIdentifier)
                            val unit = metric?.getUnit() ?: ""
                            binding.valueText.text = builder.append(unit).toString()
                        }
                    }
                }
            }
            // For these two metrics on today's range, dateText is replaced with the day, month and
            // year of rangeStart.
            if (DateUtils4.isToday(rangeStart) && ((metricIdentifier == "Step_Count") || (metricIdentifier == "Calorie_Expended"))) {
                binding.dateText.text = DateUtils4.formatDayMonthYear(rangeStart)
            }
            binding.emptyView.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
            adapter.updateRows(HistoryRowMapper.toRows(itemList), subtitleText)
        }
    }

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
                    // At this call rangeStart and anchorDate already hold the new range, but
                    // rangeEnd still holds the previous range's end.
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
                    // A missing "first" or "last" key throws IllegalStateException with this
                    // message, after the loading dialog has been shown.
                    rangeStart =
                        DateUtils4.getDayStartMillis(yearRange["first"] ?: error("Error getting date"))
                    anchorDate = rangeStart
                    updateDateLabel()
                    rangeEnd = DateUtils4.getDayEnd(yearRange["last"] ?: error("Error getting date"))
                }

            }
            // This check uses android.text.format.DateUtils, while the display code uses
            // DateUtils4.isToday, so both must agree on what counts as today.
            if (DateUtils.isToday(rangeStart)) {
                showTodayValues(userId, buildCompositeItems())
            } else {
                // chartData must be set before moving to a range that is not today; the !! throws
                // a NullPointerException otherwise.
                requestDetails(chartData!!, period, metricIdentifier, rangeStart, rangeEnd)
            }
        } else {
            // Offline, no range field changes; the refresh indicator is stopped so it does not
            // keep spinning.
            binding.refreshLayout.setRefreshing(false)
            ConnectivityHelper.showError(
                requireContext(),
                LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR")
            )
        }
    }

    override fun onStart() {
        super.onStart()
        chartRenderer.onTitleChanged(DiagnosticConfig.getEntityName(screenIdentifier))
    }

    override fun onStop() {
        super.onStop()
        // This clears the shared ImageCache instance, not only the images this screen used.
        ImageCache.getInstance().clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val infoItem = DiagnosticConfig.getGoalEntity(metricIdentifier)
        // The menu is enabled either when the goal is enabled and the activity is not in
        // track-your-vitals mode, or when the goal is enabled and data has loaded.
        if (infoItem.isEnabled() && getHealthTrendsActivity() != null) {
            if (!getHealthTrendsActivity()?.isTrackYourVitals()!!){
                setHasOptionsMenu(true)
            }
        }
        if (infoItem.isEnabled() && dataLoaded) {
            setHasOptionsMenu(true)
        }
        // The host activity must implement ChartView. onStart uses chartRenderer, and it is set
        // here because onViewCreated runs before onStart.
        chartRenderer = activity as ChartView
        updateDateFields()
        // The first refresh starts 500 ms after the view is created, on the Looper of the calling
        // main thread.
        Handler().postDelayed({ onRefreshTriggered(view, this) }, 500)
    }

    companion object
}
