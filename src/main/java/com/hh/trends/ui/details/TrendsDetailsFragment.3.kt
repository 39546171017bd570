package com.hh.trends.ui.details

import android.app.DatePickerDialog
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.hh.integration.domain.entities.LatestDataDetail
import com.hh.trends.ui.HealthTrendsActivity
import com.hh.trends.ui.addnewrecord.AddNewRecord2Fragment
import com.hh.trends.ui.addnewrecord.AddNewRecordFragment
import unnamed.AggregateType
import unnamed.AppContext
import unnamed.ChartView
import unnamed.CompositeItem
import unnamed.DataPoint2
import unnamed.DateUtils
import unnamed.DecimalNum
import unnamed.DeviceHistoryAdapter
import unnamed.DiagnosticConfig
import unnamed.DiagnosticConfig.AggregationPeriod
import unnamed.FragmentBinding
import unnamed.IntegerNum
import unnamed.Rounding
import unnamed.TrendsDetailsHistoryRow
import unnamed.TrendsViewModel
import unnamed.ValueFormatter

class TrendsDetailsFragment : Fragment(), DeviceHistoryAdapter.DeviceClickListener, View.OnClickListener,
    DatePickerDialog.OnDateSetListener {
    /**
     * The lateinit fields must be assigned before any method here runs, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentBinding
    lateinit var userId: String
    lateinit var period: AggregationPeriod
    /**
     * Stays 0 until an anchor date is set.
     */
    var anchorDate: Long = 0
    lateinit var metricIdentifier: String
    lateinit var displayName: String
    lateinit var screenIdentifier: String
    var chartLoaded: Boolean = false
    lateinit var viewModel: TrendsViewModel
    lateinit var navigation: ChartView

    companion object

    fun navigateToAddRecord() {
        val bundle = Bundle().apply {
            putString("screen_identifier", screenIdentifier)
            putString("metric_identifier", metricIdentifier)
            putString("jhh_user_id", userId)
        }
        // Tracking is skipped when no analytics instance is set.
        AppContext.analytics?.let {
            it.track("Manual Entries", "Track your vitals", displayName)
        }
        // The period and anchor date go into the shared viewModel before the next screen opens, so
        // it can read them from there.
        viewModel.setGranularity(period)
        viewModel.setLastRefreshMillis(anchorDate)
        // Blood_Pressure and Sleep_Duration take two-value entry through AddNewRecord2Fragment.
        // Every other identifier, including unlisted ones, uses AddNewRecordFragment.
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

    fun navigateToReadMore() {
        val bundle = Bundle().apply {
            putString("screen_identifier", screenIdentifier)
            putString("metric_identifier", metricIdentifier)
            putString("jhh_user_id", userId)
        }
        // Same shared viewModel setup as navigateToAddRecord, done before the read-more screen
        // opens.
        viewModel.setGranularity(period)
        viewModel.setLastRefreshMillis(anchorDate)
        AppContext.analytics?.let {
            it.track("Read More Clicks", "Track your vitals", displayName)
        }
        navigation.openFragment(ReadMoreInfoTextFragment(viewModel), bundle)
    }


    fun getFirstValueAsInt(list: List<TrendsDetailsHistoryRow>): String {
        return try {
            // Takes the row with the highest normalizedToHealthy and drops the fraction toward
            // zero, so "72.9" becomes "72". An empty list or a reading that is not a number
            // returns "".
            val num = list.sortedByDescending { it.normalizedToHealthy }.get(0).reading.toDouble()
            num.toInt().toString()
        } catch (e: Exception) {
            e.localizedMessage!!
            ""
        }
    }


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
            // The last entry in list order with both date and value wins. It is shown only if
            // dated today, otherwise the result stays "-". A null list throws here.
            for (entry in list!!) {
                if (entry.dateTime != null && entry.value != null) {
                    latestValue = ValueFormatter.formatReading(metricIdentifier, entry.value!!)
                    latestDateTime = entry.dateTime!!
                }
            }

            val showValue = latestDateTime.isNotEmpty()
                    && DateUtils.isToday(DateUtils.parseIsoDateTimeZ(latestDateTime))
            if (showValue) {
                head = StringBuilder()
                    .append(latestValue)
                    .append(" ")
                    .append(DiagnosticConfig.getMetricInfo(metricIdentifier)?.unit ?: "")
                    .toString()
            }

            showSingleValue(latestDateTime)
        } else if (metricIdentifier == "Blood_Pressure") {
            val systolicEntity = DiagnosticConfig.getEntity("Blood_Pressure_Systolic")
            val diastolicEntity = DiagnosticConfig.getEntity("Blood_Pressure_Diastolic")
            val systolicMetricId = systolicEntity!!.metricId
            val diastolicMetricId = diastolicEntity!!.metricId
            var systolic = -1.0
            var diastolic = -1.0
            var bpDateTime = ""

            // Systolic and diastolic are taken separately, the last of each in list order. The
            // shown date comes from the diastolic entry only, and a systolic value that never
            // appears stays at -1.0.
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
                    && DateUtils.isToday(DateUtils.parseIsoDateTimeZ(bpDateTime))

            if (showBp) {
                head = StringBuilder()
                    .append(formatValue(metricIdentifier, systolic))
                    .append(" / ")
                    .append(formatValue(metricIdentifier, diastolic))
                    .append(" ")
                    .append(DiagnosticConfig.getMetricInfo(metricIdentifier)?.unit ?: "")
                    .toString()
            }
            showSingleValue(bpDateTime)
        } else if (!sleepWithDateFilter) {
            head = ""
        } else {
            // Sleep values dated today are added together, whatever their order. Entries from
            // other days are ignored.
            for (entry in list!!) {
                if (entry.dateTime != null && entry.value != null &&
                    DateUtils.isToday(DateUtils.parseIsoDateTimeZ(entry.dateTime!!))) {
                    sleepSum += entry.value!!
                    reading = entry.dateTime!!
                }
            }

            val showSleep = reading.isNotEmpty()
                    && DateUtils.isToday(DateUtils.parseIsoDateTimeZ(reading))
            if (showSleep) {
                // Only today's entries were summed, so a zero total shows the "-" placeholder.
                // This return skips the showSingleValue call below.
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

    fun buildCompositeItems(): List<CompositeItem> {
        val compositeItems = mutableListOf<CompositeItem>()
        // Metrics with composite entities give one item per entity, and isHighest is set only for
        // Sleep_Duration. Otherwise a single entity is used, and if none is found the list is
        // empty.
        val compositeEntities = DiagnosticConfig.getCompositeEntities(metricIdentifier)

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
            val gmi = DiagnosticConfig.findEntity(metricIdentifier)
            if (gmi != null) {
                val reading = gmi.metricId
                val entityType = gmi.entityType
                // With a single entity, isHighest is set for Sleep_Duration, Step_Count and
                // Calorie_Expended. Other metrics keep the CompositeItem default.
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
     * The count column is blank for sleep, step and calorie metrics. Other metrics show the
     * point's aggregate count.
     */
    fun formatValueAt(data: List<DataPoint2>, index: Int): String =
        if (metricIdentifier == "Sleep_Duration"
            || metricIdentifier == "Deep_Sleep_Duration"
            || metricIdentifier == "Light_Sleep_Duration"
            || metricIdentifier == "Step_Count"
            || metricIdentifier == "Calorie_Expended"
        ) {
            ""
        } else {
            data[index].aggregate.count.toString()
        }


    /**
     * Returns null when the fragment is detached or hosted by another activity type.
     */
    fun getHealthTrendsActivity(): HealthTrendsActivity? =
        if (activity is HealthTrendsActivity) activity as HealthTrendsActivity
        else null

    fun roundToUnit(value: Double, metricIdentifier: String): Double {
        val unit = DiagnosticConfig.getPrecision(metricIdentifier)
        return when (unit) {
            is IntegerNum -> Rounding.roundHalfEven(value)
            else -> Rounding.roundToPlaces(value, (unit as DecimalNum).decimals)
        }
    }

    fun getSleepColors(): ArrayList<Int> {
        val sleepColors = ArrayList<Int>()
        // Deep sleep color comes first and light sleep second. Callers rely on this index order.
        sleepColors.add(Color.parseColor(DiagnosticConfig.getMetricColor("Deep_Sleep_Duration")))
        sleepColors.add(Color.parseColor(DiagnosticConfig.getMetricColor("Light_Sleep_Duration")))
        return sleepColors

    }

    fun formatValueForPeriod(
        period: AggregationPeriod,
        data: List<DataPoint2>,
        index: Int
    ): String =
        if (period == AggregationPeriod.DAILY) {
            formatValue(metricIdentifier, data[index].aggregate.daily)
        } else {
            formatValue(metricIdentifier, data[index].aggregate.average)
        }

    /**
     * The when covers every period, so a new AggregationPeriod value needs a branch here before
     * this compiles. Daily labels are hours, weekly and monthly labels are padded days of the
     * month, and yearly labels are month numbers.
     */
    fun formatDateLabel(period: AggregationPeriod, yp: DataPoint2): String = when (period) {
        AggregationPeriod.DAILY -> DateUtils.getHourOfDay(DateUtils.parseIsoDateTimeZ(yp.date)).toString()
        AggregationPeriod.WEEKLY -> DateUtils.getDayOfMonthPadded(DateUtils.parseIsoDateTimeZ(yp.date))
        AggregationPeriod.MONTHLY -> DateUtils.getDayOfMonthPadded(DateUtils.parseIsoDateTimeZ(yp.date))
        AggregationPeriod.YEARLY -> DateUtils.getMonthNumber(DateUtils.parseIsoDateTimeZ(yp.date)).toString()
    }


    fun mergeReadings(
        firstChartPoints: List<DataPoint2>,
        secondChartPoints: List<DataPoint2>,
        readings: MutableList<TrendsDetailsHistoryRow>,
        period: AggregationPeriod,
    ) {
        // Equal sizes are taken to mean the two series cover the same dates, so points are paired
        // by index without comparing dates.
        if (firstChartPoints.size == secondChartPoints.size) {
            repeat(firstChartPoints.size) { i ->
                val first: String
                val second: String
                if (metricIdentifier == "Sleep_Duration" && period == AggregationPeriod.DAILY) {
                    first = formatValue(metricIdentifier, firstChartPoints[i].aggregate.daily)
                    second = formatValue(metricIdentifier, secondChartPoints[i].aggregate.daily)
                } else {
                    first = formatValue(metricIdentifier, firstChartPoints[i].aggregate.average)
                    second = formatValue(metricIdentifier, secondChartPoints[i].aggregate.average)
                }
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
                        firstChartPoints[i].aggregate.count.toDouble(),
                        secondChartPoints[i].aggregate.count.toDouble()
                    ).toString()
                )
            }
        } else {
            try {
                var firstIndex = 0
                var secondIndex = 0

                // Two-pointer merge by date; it assumes both lists are sorted by ascending date.
                // Matching date strings pair up, and otherwise the earlier point is emitted alone
                // and only its pointer advances. Example: first [1st, 3rd], second [2nd, 3rd]
                // gives 1st (first only), 2nd (second only), then 3rd (paired).
                while (firstIndex < firstChartPoints.size &&
                    secondIndex < secondChartPoints.size) {
                    if (firstChartPoints[firstIndex].date == secondChartPoints[secondIndex].date) {
                        val currentFirstValue = formatValueForPeriod(period, firstChartPoints, firstIndex)
                        val currentSecondValue = formatValueForPeriod(period, secondChartPoints, secondIndex)
                        val itemCount = if (metricIdentifier == "Sleep_Duration" || metricIdentifier == "Step_Count" || metricIdentifier == "Calorie_Expended") "" else  minOf(
                            firstChartPoints[firstIndex].aggregate.count.toDouble(),
                            secondChartPoints[secondIndex].aggregate.count.toDouble()).toString()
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
                        val firstDate = DateUtils.parseIsoDateTimeZ(firstChartPoints[firstIndex].date)
                        val secondDate = DateUtils.parseIsoDateTimeZ(secondChartPoints[secondIndex].date)

                        if (firstDate < secondDate) {
                            val currentFirstValue = formatValueForPeriod(period, firstChartPoints, firstIndex)
                            val itemCount = formatValueAt(firstChartPoints, firstIndex)
                            // The side with no point on this date is shown as a formatted zero,
                            // not left empty.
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
                                firstChartPoints,
                                firstIndex,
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
                        firstChartPoints,
                        firstIndex,
                        period,
                        itemCount
                    )
                    secondIndex++
                }
            } catch (e: Exception) {
                e.message!!
            }

        }
    }


    fun addChartEntries(
        data: List<DataPoint2>,
        entries: MutableList<TrendsDetailsHistoryRow>,
        period: AggregationPeriod,
    ) {
        if (data.isNotEmpty()) {
            // The aggregation type is always looked up for DAILY, whatever period is shown, and a
            // metric with no type throws.
            val dataType = DiagnosticConfig.findAggregationType(
                metricIdentifier,
                AggregationPeriod.DAILY)!!

            data.forEachIndexed { _, yp ->
                val rawY: Double = with(
                    when (dataType) {
                        AggregateType.AVG -> yp.aggregate.average
                        // Throws if a PERCENTAGE metric has a point with no percentage.
                        AggregateType.PERCENTAGE -> yp.aggregate.percentage!!.value
                        else -> when (period) {
                            AggregationPeriod.DAILY -> {
                                yp.aggregate.daily
                            }

                            else -> {
                                yp.aggregate.average
                            }
                        }
                    }
                ) {this}

                val date = formatDateLabel(period, yp)

                val value: String =
                    if (DiagnosticConfig.isCategorical(metricIdentifier)) {
                        rawY.toString()
                    } else {
                        formatValue(metricIdentifier, rawY)
                    }

                val count =
                    if (metricIdentifier == "Sleep_Duration"
                        || metricIdentifier == "Deep_Sleep_Duration"
                        || metricIdentifier == "Light_Sleep_Duration"
                        || metricIdentifier == "Step_Count"
                        || metricIdentifier == "Calorie_Expended") ""
                    else yp.aggregate.count.toString()

                entries.add(
                    TrendsDetailsHistoryRow(
                        metricId = metricIdentifier,
                        reading = value,
                        unit = DiagnosticConfig.getMetricInfo(metricIdentifier)!!.unit,
                        date = date,
                        isToday = false,
                        displayDate = formatTimeLabel(DateUtils.parseIsoDateTimeUtc(yp.date), period),
                        millisFromDate = DateUtils.parseIsoDateTimeZ(yp.date),
                        normalizedToHealthy = rawY,
                        comments = count
                    )
                )
            }
        }
    }

    fun reload() {
        moveDateRange(period, true)
        toggleChartVisibility()
    }

    /**
     * chartLoaded is cleared before the range is moved again, so the next load is treated as
     * fresh.
     */
    fun resetLoading() {
        chartLoaded = false
        setActionEnabled(true)
        moveDateRange(period, false)
    }
}
