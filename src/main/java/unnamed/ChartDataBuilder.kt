/*
 * Turns a metric's history rows into chart data for daily, weekly, monthly and yearly views. It
 * also builds the summary items and the two-series charts shown next to them. Each chart builder
 * makes a fixed array of buckets, prefilled with 0.0 or with 200.0 for categorical metrics. It
 * writes each row's reading into the bucket that matches the row's time and wraps the buckets in a
 * one-key map under the metric identifier. The y-axis minimum starts at the metric's configured
 * value and drops to 0 when a matching nonzero reading is at or below it. The merge functions take
 * those single-series maps apart and re-key them for two-series charts.
 */
package unnamed

import java.util.Date

object ChartDataBuilder {

    /**
     * Every log line in this object uses this one tag, including those from the merge functions.
     */
    private const val LOG_TAG = "YMinValue"


    /** Weekly chart — one bar per day returned by [DateUtils4.getWeekDays]. x-axis label is the DD part of the date. */
    fun buildWeeklyChart(
        metricIdentifier: String,
        chartType:        DiagnosticConfig.ChartType,
        majorValue:       Float,
        changeValue:      Float,
        changePositive:   Boolean,
        minValue:         Float,
        maxValue:         Float,
        periodStart:      Long,
        periodEnd:        Long,
        dataCount:        Int,
        entries:          List<TrendsDetailsHistoryRow>,
    ): ChartData {
        // The week's day timestamps decide both how many buckets there are and their labels, so an
        // empty list yields a chart with no bars.
        val weekDates = DateUtils4.getWeekDays(periodStart)
        // Categorical metrics get buckets prefilled with 200.0 instead of 0.0, so a day without a
        // row still shows that prefilled value.
        val buckets   = if (DiagnosticConfig.INSTANCE.isCategorical(metricIdentifier)) createDefaultDateBuckets(weekDates) else createDateBuckets(weekDates)

        // The y-axis minimum defaults to 0 and takes the configured value only when that value is
        // nonzero; the same pattern repeats in every builder below.
        var minYAxisValue = 0f
        if(DiagnosticConfig.INSTANCE.getYAxisMinValue(metricIdentifier) != 0f)
        {
            minYAxisValue = DiagnosticConfig.INSTANCE.getYAxisMinValue(metricIdentifier)
            Logger.log(LOG_TAG, "yMinvalueEntry first: $minYAxisValue")
        }

        // When two rows map to the same label, the later row's reading overwrites the earlier one,
        // because each bucket holds a single value.
        entries.forEach { row ->
            val index = indexOfLabel(buckets, row.time)
            // Rows whose time matches no day label are skipped. Labels are the
            // two-character day text, so row.time must be in that same form.
            if (index != -1) {
                buckets[index].yAxisVal = row.reading.toDouble()
                Logger.log(LOG_TAG, "entry.reading.toFloat(): ${row.reading.toFloat()}")

                // A placed nonzero reading at or below the configured minimum forces the axis down
                // to 0. For example, with a minimum of 50 a reading of 40 sets yAxisMin to 0,
                // while a reading of 0 is ignored. Once the minimum is 0, a negative reading still
                // matches and leaves it at 0.
                if (row.reading.toFloat() != 0f && row.reading.toFloat() <= minYAxisValue)
                {
                    minYAxisValue = 0f
                    Logger.log(LOG_TAG, "yMinvalueEntry last: $minYAxisValue")
                }
            }
        }
        // The result map holds only one key, the metric identifier; the merge functions later read
        // series back out of it by key.
        val entryMap = mutableMapOf<String, List<ChartEntry2>>()
        entryMap[metricIdentifier] = buckets.toList()
        // Arguments are passed positionally by meaning: majorValue becomes xAxisMin, changeValue
        // becomes xAxisMax, changePositive becomes granularityEnabled and minValue becomes
        // granularity. Callers must supply values in that sense.
        return ChartData(
            chartType           = chartType,
            xAxisMin          = majorValue,
            xAxisMax         = changeValue,
            granularityEnabled      = changePositive,
            granularity            = minValue,
            maxValue            = maxValue,
            entries             = entryMap,
            labelCount        = dataCount,
            period              = DiagnosticConfig.AggregationPeriod.WEEKLY,
            yAxisMin           = minYAxisValue
        )
    }
    /**
     * Monthly chart — one bar per day of the month, x-axis shows the day number.
     * Buckets are built from [DateUtils4.getDaysOfMonth].
     */
    fun buildMonthlyChart(
        metricIdentifier: String,
        chartType:        DiagnosticConfig.ChartType,
        majorValue:       Float,
        changeValue:      Float,
        changePositive:   Boolean,
        minValue:         Float,
        maxValue:         Float,
        periodStart:      Long,
        periodEnd:        Long,
        entries:          List<TrendsDetailsHistoryRow>,
        dataCount:        Int,
    ): ChartData {
        // Unlike the weekly builder, this one takes entries before dataCount, so positional
        // callers must follow this order.
        val dates   = DateUtils4.getDaysOfMonth(periodStart)
        val buckets = if (DiagnosticConfig.INSTANCE.isCategorical(metricIdentifier)) createDefaultDateBuckets(dates) else
        createDateBuckets(dates)

        var minYAxisValue = 0f
        if(DiagnosticConfig.INSTANCE.getYAxisMinValue(metricIdentifier) != 0f)
        {
            minYAxisValue = DiagnosticConfig.INSTANCE.getYAxisMinValue(metricIdentifier)
            Logger.log(LOG_TAG, "yMinvalueEntry first: $minYAxisValue")
        }

        // Lookup goes through each bucket's two-character label, so a row's time must carry the
        // same text as that label for the reading to land.
        entries.forEach { row ->

            val index = indexOfLabel(buckets, row.time)
            // Rows whose time matches no day label are skipped, as in the weekly chart.
            if (index == -1) return@forEach
            buckets[index].yAxisVal = row.reading.toDouble()
            Logger.log(LOG_TAG, "entry.reading.toFloat(): ${row.reading.toFloat()}")

            // The reset rule matches the weekly chart: a nonzero reading at or below the current
            // minimum sets it to 0.
            if (row.reading.toFloat() != 0f && row.reading.toFloat() <= minYAxisValue)
            {
                minYAxisValue = 0f
                Logger.log(LOG_TAG, "yMinvalueEntry last: $minYAxisValue")
            }
        }
        val entryMap = mutableMapOf<String, List<ChartEntry2>>()
        entryMap[metricIdentifier] = buckets.toList()
        return ChartData(
            chartType           = chartType,
            xAxisMin          = majorValue,
            xAxisMax         = changeValue,
            granularityEnabled      = changePositive,
            granularity            = minValue,
            maxValue            = maxValue,
            entries             = entryMap,
            labelCount        = dataCount,
            period              = DiagnosticConfig.AggregationPeriod.MONTHLY,
            yAxisMin                = minYAxisValue
        )
    }

    /** Yearly chart — 13 bars indexed 0–12, x-axis shows the index. */
    fun buildYearlyChart(
        metricIdentifier: String,
        chartType:        DiagnosticConfig.ChartType,
        majorValue:       Float,
        changeValue:      Float,
        changePositive:   Boolean,
        minValue:         Float,
        maxValue:         Float,
        year:             Int,
        entries:          List<TrendsDetailsHistoryRow>,
        dataCount:        Int,
    ): ChartData {
        // Both yearly factories always build 13 buckets whose labels are the index as text, "0"
        // through "12", so a row's time must be one of those strings.
        val buckets = if (DiagnosticConfig.INSTANCE.isCategorical(metricIdentifier)) createDefaultIndexBuckets(year) else
        createIndexBuckets(year)

        var minYAxisValue = 0f
        if(DiagnosticConfig.INSTANCE.getYAxisMinValue(metricIdentifier) != 0f)
        {
            minYAxisValue = DiagnosticConfig.INSTANCE.getYAxisMinValue(metricIdentifier)
            Logger.log(LOG_TAG, "yMinvalueEntry first: $minYAxisValue")
        }

        entries.forEach { entry ->
            val idx = indexOfLabel(buckets, entry.time)
            // As in the monthly chart, a time matching no label is skipped.
            if (idx == -1) return@forEach
            buckets[idx].yAxisVal = entry.reading.toDouble()
            Logger.log(LOG_TAG, "entry.reading.toFloat(): ${entry.reading.toFloat()}")

            // This check converts the reading to Double for the zero test but to Float for the
            // comparison, unlike the other builders, which use Float for both.
            if (entry.reading.toDouble() != 0.0 && entry.reading.toFloat() <= minYAxisValue)
            {
                minYAxisValue = 0f
                Logger.log(LOG_TAG, "yMinvalueEntry last: $minYAxisValue")
            }
        }
        val entryMap = mutableMapOf<String, List<ChartEntry2>>()
        entryMap[metricIdentifier] = buckets.toList()
        return ChartData(
            chartType           = chartType,
            xAxisMin          = majorValue,
            xAxisMax         = changeValue,
            granularityEnabled      = changePositive,
            granularity            = minValue,
            maxValue            = maxValue,
            entries             = entryMap,
            labelCount        = dataCount,
            period              = DiagnosticConfig.AggregationPeriod.YEARLY,
            yAxisMin                = minYAxisValue
        )
    }
    fun buildDailyChart(
        metricIdentifier: String,
        chartType:        DiagnosticConfig.ChartType,
        majorValue:       Float,
        changeValue:      Float,
        changePositive:   Boolean,
        minValue:         Float,
        maxValue:         Float,
        dataCount:Int, entries: List<TrendsDetailsHistoryRow>
    ): ChartData {
        // Daily buckets are fixed at 24 no matter how many rows arrive.
        val buckets = if (DiagnosticConfig.INSTANCE.isCategorical(metricIdentifier)) createDefaultHourBuckets() else createHourBuckets()

        var minYAxisValue = 0f
        if(DiagnosticConfig.INSTANCE.getYAxisMinValue(metricIdentifier) != 0f)
        {
            minYAxisValue = DiagnosticConfig.INSTANCE.getYAxisMinValue(metricIdentifier)
            Logger.log(LOG_TAG, "yMinvalueEntry first: $minYAxisValue")
        }

        // A row's time is parsed as the array position, not matched against a label. Time "0"
        // fills the bucket whose x value is 1, and "23" fills x value 24. A non-numeric time
        // throws NumberFormatException, and a value outside 0..23 throws
        // ArrayIndexOutOfBoundsException.
        entries.forEach { entry ->
            buckets[entry.time.toInt()].yAxisVal = entry.reading.toDouble()
            Logger.log(LOG_TAG, "entry.reading.toFloat(): ${entry.reading.toFloat()}")
            // The reset rule is the same as in the other builders: a nonzero reading at or below
            // the current minimum sets it to 0.
            if (entry.reading.toFloat() != 0f && entry.reading.toFloat() <= minYAxisValue)
            {
                minYAxisValue = 0f
                Logger.log(LOG_TAG, "yMinvalueEntry last: $minYAxisValue")
            }
        }
        val entryMap = mutableMapOf<String, List<ChartEntry2>>()
        entryMap[metricIdentifier] = buckets.toList()
        return ChartData(
            chartType       = chartType,
            xAxisMin      = majorValue,
            xAxisMax     = changeValue,
            granularityEnabled  = changePositive,
            granularity        = minValue,
            maxValue        = maxValue,
            entries         = entryMap,
            labelCount    = dataCount,
            period          = DiagnosticConfig.AggregationPeriod.DAILY,
            yAxisMin                = minYAxisValue
        )
    }

    // =========================================================================
    // PRIVATE BUCKET FACTORIES
    // =========================================================================

    /**
     * One empty bucket per timestamp in [weekStart].
     * x-axis label = first two characters of the formatted date.
     * time = the timestamp of that day, used for lookup matching.
     */
    private fun createDateBuckets(weekStart: List<Long>) =


        Array(weekStart.size) { i ->

            val date = Date(weekStart[i])

            // The Date object is built and then turned back into its millisecond value, so the
            // formatter receives the same timestamp that is stored in the bucket.
            val dateText=    DateUtils4.formatDayMonthYear(date.time)


                // X positions start at 1, so a seven-day list spans x values 1 to 7.
                // substring(0,2) throws StringIndexOutOfBoundsException if the formatted text is
                // shorter than two characters.
                ChartEntry2(i + 1, dateText.substring(0,2), 0.0, "", weekStart[i])
        }

    /**
     * This factory is identical to createDateBuckets except that each bucket starts at 200.0. It
     * is used only for categorical metrics.
     */
    private fun createDefaultDateBuckets(weekStart: List<Long>) =


        Array(weekStart.size) { i ->

            val date = Date(weekStart[i])

            val dateText=    DateUtils4.formatDayMonthYear(date.time)


            ChartEntry2(i + 1, dateText.substring(0,2), 200.0, "", weekStart[i])
        }

    /**
     * 13 empty buckets indexed 0–12 for [year].
     * x-axis label = the index as text.
     * time = month start timestamp from [DateUtils4.getMonthStart] for lookup matching.
     */
    private fun createIndexBuckets(year:Int)     = Array(13) { index ->
        ChartEntry2(index, index.toString(), 0.0, "", DateUtils4.getMonthStart(index, year))
    }

    /**
     * Same as createIndexBuckets but prefilled with 200.0 for categorical metrics. Bucket x values
     * here start at 0, unlike the date and hour buckets, which start at 1.
     */
    private fun createDefaultIndexBuckets(year:Int) = Array(13) { index ->
        ChartEntry2(index, index.toString(), 200.0, "", DateUtils4.getMonthStart(index, year))
    }

    /**
     * 24 empty buckets — one per hour (1–24).
     * The daily chart places rows by parsing their time as the bucket index.
     */
    fun createHourBuckets()      = Array(24) { index -> ChartEntry2(index + 1, "", 0.0, "", 0L) }

    /**
     * Same as createHourBuckets but prefilled with 200.0. Labels stay empty and time stays 0
     * because the daily builder places rows by array position.
     */
    fun createDefaultHourBuckets() = Array(24) { index -> ChartEntry2(index + 1, "", 200.0, "", 0L) }


    /**
     * Builds a summary that shows "-" and an empty reading time, for a metric that has no value to
     * display. The !! throws NullPointerException when the identifier has no metric info.
     */
    fun buildPlaceholderSummary(metricIdentifier: String, metricId: String): SummaryItem {
        val info = DiagnosticConfig.INSTANCE.getMetricInfo(metricIdentifier)!!
        return SummaryFactory.createSummary(
            configKey = metricIdentifier,
            major = "-",
            unit = info.unit,
            lastReadingTime = "",
            metricId = metricId
        )
    }

    fun buildBloodPressureSummary(
        metricIdentifier: String,
        systolicValue:    String,
        diastolicValue:   String,
        lastReadDateTime: String,
        metricId:         String
    ): SummaryItem {
        val info      = DiagnosticConfig.INSTANCE.getMetricInfo(metricIdentifier)!!
        // Joins the two readings with a spaced slash, so "120" and "80" become "120 / 80". The
        // strings are used as given, without formatting or rounding.
        val value     = "$systolicValue / $diastolicValue"

        return SummaryFactory.createSummary(
            configKey       = metricIdentifier,
            major           = value,
            unit            = info.unit,
            lastReadingTime = lastReadDateTime,
            metricId        = metricId )
    }
   /**
    * Both input charts must hold a "Sleep_Duration" series, as produced by the chart builders for
    * that metric identifier; otherwise the !! calls below throw. The two series are re-keyed as
    * light and deep so that both can be drawn in one chart.
    */
   fun mergeSleepEntries(
        metricIdentifier:  String,
        lightSleepEntries: ChartData,    // chart built from light-sleep entries
        deepSleepEntries:  ChartData,    // chart built from deep-sleep entries
    ): ChartData {
        val merged = mutableMapOf<String, List<ChartEntry2>>()
        merged["Light_Sleep_Duration"] = lightSleepEntries.entries["Sleep_Duration"]!!
        merged["Deep_Sleep_Duration"]  = deepSleepEntries.entries["Sleep_Duration"]!!

       var minYAxisValue = 0f
       if(DiagnosticConfig.INSTANCE.getYAxisMinValue(metricIdentifier) != 0f)
       {
           minYAxisValue = DiagnosticConfig.INSTANCE.getYAxisMinValue(metricIdentifier)
           Logger.log(LOG_TAG, "yMinvalueEntry first: $minYAxisValue $metricIdentifier")
       }


       // Only one series drives the minimum reset: the light series when the light chart's map has
       // any entry, otherwise the deep series. Bucket values are checked rather than raw rows, so
       // prefilled 200.0 buckets can also trigger the reset when the minimum is at least 200.
       if(lightSleepEntries.entries.isNotEmpty())
       {
           lightSleepEntries.entries["Sleep_Duration"]!!.forEach { entry ->
                   if(entry.yAxisVal != 0.0 && entry.yAxisVal <= minYAxisValue)
                   {
                       Logger.log(LOG_TAG, "entry.reading.toFloat(): ${entry.yAxisVal} $metricIdentifier")
                       minYAxisValue = 0f
                       Logger.log(LOG_TAG, "yMinvalueEntry last: $minYAxisValue $metricIdentifier")
                   }
               }
       }
       else
       {
           deepSleepEntries.entries["Sleep_Duration"]!!.forEach { entry ->
                   if(entry.yAxisVal != 0.0 && entry.yAxisVal <= minYAxisValue)
                   {
                       Logger.log(LOG_TAG, "entry.reading.toFloat(): ${entry.yAxisVal} $metricIdentifier")
                       minYAxisValue = 0f
                       Logger.log(LOG_TAG, "yMinvalueEntry last: $minYAxisValue $metricIdentifier")
                   }
               }
       }

       // All axis and period settings come from the light chart, so the deep chart contributes
       // only its bucket values.
       return ChartData(
            chartType           = lightSleepEntries.chartType,
            xAxisMin          = lightSleepEntries.xAxisMin,
            xAxisMax         = lightSleepEntries.xAxisMax,
            granularityEnabled      = lightSleepEntries.granularityEnabled,
            granularity            = lightSleepEntries.granularity,
            maxValue            = lightSleepEntries.maxValue,
            entries             = merged,
            labelCount        = lightSleepEntries.labelCount,
            period              = lightSleepEntries.period,
            yAxisMin           = minYAxisValue
        )
    }

    /**
     * Both inputs must hold a "Blood_Pressure" series; the systolic and diastolic series are
     * stored under separate keys so they can be drawn together.
     */
    fun mergeBloodPressureEntries(
        metricIdentifier: String,
        systolicEntries:  ChartData,     // chart built from systolic entries
        diastolicEntries: ChartData,     // chart built from diastolic entries
    ): ChartData {
        val merged = mutableMapOf<String, List<ChartEntry2>>()
        merged["Blood_Pressure_Systolic"]  = systolicEntries.entries["Blood_Pressure"]!!
        merged["Blood_Pressure_Diastolic"] = diastolicEntries.entries["Blood_Pressure"]!!

        var minYAxisValue = 0f
        if(DiagnosticConfig.INSTANCE.getYAxisMinValue(metricIdentifier) != 0f)
        {
            minYAxisValue = DiagnosticConfig.INSTANCE.getYAxisMinValue(metricIdentifier)
            Logger.log(LOG_TAG, "yMinvalueEntry first: $minYAxisValue $metricIdentifier")
        }


        // Only the diastolic series is checked for the reset. With a configured minimum of 60, a
        // diastolic value of 55 sets yAxisMin to 0, and systolic values are never examined.
        diastolicEntries.entries["Blood_Pressure"]!!.forEach { entry ->
                if(entry.yAxisVal != 0.0 && entry.yAxisVal <= minYAxisValue)
                {
                    Logger.log(LOG_TAG, "entry.reading.toFloat(): ${entry.yAxisVal} $metricIdentifier")
                    minYAxisValue = 0f
                    Logger.log(LOG_TAG, "yMinvalueEntry last: $minYAxisValue $metricIdentifier")
                }
            }

        // Axis and period settings are taken from the systolic chart alone.
        return ChartData(
            chartType           = systolicEntries.chartType,
            xAxisMin          = systolicEntries.xAxisMin,
            xAxisMax         = systolicEntries.xAxisMax,
            granularityEnabled      = systolicEntries.granularityEnabled,
            granularity            = systolicEntries.granularity,
            maxValue            = systolicEntries.maxValue,
            entries             = merged,
            labelCount        = systolicEntries.labelCount,
            period              = systolicEntries.period,
            yAxisMin                = minYAxisValue
        )
    }

    // =========================================================================
    // VALUE FORMATTING HELPER
    // =========================================================================

    // ---- Helpers ----------------------------------------------------
    private fun convertValue(value: Double, label: String): Double {
        // A precision that is neither IntegerNum nor CountHolder fails the cast and throws.
        return when (val p = DiagnosticConfig.INSTANCE.getPrecision(label)) {
            is IntegerNum -> Rounding.INSTANCE.roundHalfEven(value)
            else -> Rounding.INSTANCE.roundToPlaces(value, (p as CountHolder).count)
        }
    }

    /**
     * This is a linear scan that returns the first match, so when labels repeat, the lowest index
     * wins. A return value of -1 means no bucket matched, and callers treat that as a skipped row.
     */
    private fun indexOfLabel(buckets: Array<ChartEntry2>, label: String): Int {
        for (i in buckets.indices) {
            if (buckets[i].xAxisLabel == label) return i
        }
        return -1
    }

    /**
     * Rounds the value by the metric's precision, then formats it. Integer precision drops the
     * fraction with toInt, so a rounded 73.0 prints as "73". Counted precision prints the rounded
     * Double with toString. The precision is read once here and again inside convertValue.
     */
    fun formatValue(metricIdentifier: String, value: Double): String {

        val p = DiagnosticConfig.INSTANCE.getPrecision(metricIdentifier)
        val v = convertValue(value, metricIdentifier)
        return when (p) {
            is IntegerNum -> v.toInt().toString()
            is CountHolder ->v.toString()
            else ->"0"
        }
    }

}
