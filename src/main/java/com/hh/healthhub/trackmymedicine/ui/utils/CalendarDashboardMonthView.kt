/*
 * A month calendar widget that inflates its own layout, reads an optional header date pattern,
 * then fills a 42-cell grid starting from the week that holds the 1st of the month in
 * currentCalendar. The previous and next buttons shift currentCalendar by one month and report the
 * new month to eventHandler. They do not redraw the grid or the header, so the caller is expected
 * to call populateGrid, usually with an event map that drives each day's status styling. Tapping a
 * cell moves the highlight from the last tapped cell to the new one and reports the date and its
 * long text form to dateClickListener.
 */
package com.hh.healthhub.trackmymedicine.ui.utils

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.hh.healthhub.R

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import unnamed.CalendarEvent
import androidx.core.content.ContextCompat
import unnamed.FontManager

class CalendarDashboardMonthView : LinearLayout {

    private lateinit var previousButton: ImageView
    private lateinit var nextButton: ImageView
    private lateinit var dateDisplay: TextView
    private var dateFormatPattern: String? = null
    /**
     * The month on screen; populateGrid and isInCurrentMonth read it, and the navigation handlers
     * mutate it in place with add.
     */
    private var currentCalendar: Calendar = Calendar.getInstance()
    private lateinit var calendarGrid: GridView
    private lateinit var headerLayout: LinearLayout
    private var dateClickListener: DateClickListener? = null
    /**
     * The last highlighted grid cell, kept so the next tap can reset its background to the
     * transparent border.
     */
    private var selectedView: View? = null
    /**
     * Must be set before either navigation button is tapped, because the handlers dereference it
     * with !! and would throw otherwise.
     */
    var eventHandler: MonthChangeListener? = null

    /**
     * Reads and writes the same field as setDateClickListener, so either way of setting the
     * listener replaces the other.
     */
    var selectedDateClickLister: DateClickListener?
        get() = dateClickListener
        set(value) {
            dateClickListener = value
        }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        init(context,attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        init(context,attributeSet)
    }

    fun setDateClickListener(selectedDateClickLister: DateClickListener){
        this.dateClickListener = selectedDateClickLister
    }

    fun setUpdateDate(calendar: Calendar) {
        // Stores the caller's Calendar by reference, so later month navigation mutates the
        // caller's object too; nothing is redrawn until populateGrid runs.
        currentCalendar = calendar
    }

    /**
     * The date is formatted with the header pattern and parsed back, so only the fields in that
     * pattern survive; with the default "MMM yyyy", the 15th of March becomes 1 April at midnight.
     * Calendar.add clamps the day, so the 31st of January moves to the last day of February.
     */
    private fun onNextButtonClick(view: View) {
        currentCalendar.add(Calendar.MONTH, 1)
        val sdf = SimpleDateFormat(dateFormatPattern, Locale.ENGLISH)
        val date = sdf.format(currentCalendar.time)
        eventHandler!!.onNextMonth(sdf.parse(date))
    }

    private fun onPrevButtonClick(view: View) {
        currentCalendar.add(Calendar.MONTH, -1)
        val sdf = SimpleDateFormat(dateFormatPattern, Locale.ENGLISH)
        val date = sdf.format(currentCalendar.time)
        eventHandler!!.onPreviousMonth(sdf.parse(date))
    }


    /**
     * Resets the previously highlighted cell before outlining the tapped one, so at most one
     * highlight set here is visible; selectedView is updated even when no date listener is set.
     */
    private fun onGridItemClick(
        adapterView: AdapterView<*>,
        view: View,
        position: Int,
        id: Long
    ) {
        val selectedItem = adapterView.getItemAtPosition(position)
        selectedView?.let {
            it.background = ContextCompat.getDrawable(it.context, R.drawable.all_rounded_border_transparent)
        }
        view.background =
            ContextCompat.getDrawable(view.context, R.drawable.all_rounded_border_087577)

        dateClickListener?.let {
            val date = selectedItem as Date
            it.onDateSelected(date, formatFullDate(date))
        }
        selectedView = view
    }

    /**
     * Returning true consumes long presses, so they neither fall through to a click nor reach any
     * other handler.
     */
    private fun onGridItemLongClick(
        adapterView: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ): Boolean {
        return true
    }

    private fun setClickListeners() {
        nextButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                onNextButtonClick(view)
            }
        })
        previousButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                onPrevButtonClick(view)
            }
        })
        calendarGrid.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(
                adapterView: AdapterView<*>,
                view: View,
                position: Int,
                id: Long
            ) {
                onGridItemClick(adapterView, view, position, id)
            }
        }
        calendarGrid.onItemLongClickListener = object : AdapterView.OnItemLongClickListener {
            override fun onItemLongClick(
                adapterView: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ): Boolean {
                return onGridItemLongClick(adapterView, view, position, id)
            }

        }
    }

    private fun bindViews() {
        headerLayout = findViewById(R.id.calendar_header)
        previousButton = findViewById(R.id.calendar_prev_button)
        nextButton = findViewById(R.id.calendar_next_button)
        dateDisplay = findViewById(R.id.calendar_date_display)
        calendarGrid = findViewById(R.id.calendar_grid)
    }

    /**
     * Rounds the date to midnight in the default time zone by passing it through a day-only
     * pattern; eventMap lookups match only if its keys are built the same way, because Date
     * equality compares exact milliseconds.
     */
    private fun stripTime(date: Date): Date {
        val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
        val dateString = sdf.format(date)
        return sdf.parse(dateString)
    }

    /**
     * Order matters: the layout must be inflated before bindViews can find its children, and the
     * pattern must be read before populateGrid formats the header. The first grid has no events.
     */
    private fun init(context: Context?, attributeSet: AttributeSet?) {
        (context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R.layout.control_calendar,
            this
        )
        readAttributes(attributeSet)
        bindViews()
        setClickListeners()
        populateGrid()
    }

    /**
     * Binds one grid cell per date. When eventMap is null, only the day number is set: no status
     * styling is applied and no cell is hidden.
     */
    private inner class CalendarDayAdapter(
        context: Context,
        arrayList: ArrayList<Date>,
        private val eventMap: HashMap<Date, CalendarEvent>?
    ) : ArrayAdapter<Date>(context, R.layout.control_calendar_dashboard_day, arrayList) {
        private val inflater: LayoutInflater = LayoutInflater.from(context)

        override fun getView(position: Int, view: View?, viewGroup: ViewGroup): View {
            val item = getItem(position)
            val view = view ?: inflater.inflate(R.layout.control_calendar_dashboard_day, viewGroup, false)

            // Clears any selection outline that a recycled cell kept from an earlier tap.
            view.setBackgroundResource(0)
            val textView = view.findViewById<TextView>(R.id.textview)
            val relativeLayout = view.findViewById<RelativeLayout>(R.id.relative_layout)
            val statusImage = view.findViewById<ImageView>(R.id.status_image)
            textView.typeface = FontManager.getInstance().getTypeface(context, "fonts/JioType-Medium.ttf")
            eventMap?.let { eventMap ->
                item?.let { day ->
                    val date = stripTime(day)
                    // Leading and trailing days from adjacent months are hidden with INVISIBLE
                    // rather than GONE, so they still keep their space and the grid columns stay
                    // aligned.
                    if (isInCurrentMonth(date)) {
                        textView.visibility = View.VISIBLE

                        val calendarEvent = eventMap[date]
                        calendarEvent?.let {
                            // Status codes: "1" gives white text with no icon, "2" a white border,
                            // tinted text and a tick, "3" a pink border, red text and a cancel
                            // icon, and "4" white text with a medicine icon. Any other value, or a
                            // day missing from the map, leaves the cell's current look unchanged.
                            when(it.status){
                                "1" -> {
                                    relativeLayout.background = ContextCompat.getDrawable(view.context, R.drawable.all_rounded_border_transparent)
                                    textView.setTextColor(ContextCompat.getColor(view.context, R.color.white))
                                    statusImage.visibility = View.INVISIBLE
                                }
                                "2" -> {
                                    relativeLayout.background = ContextCompat.getDrawable(view.context, R.drawable.all_rounded_border_ffffff)
                                    textView.setTextColor(ContextCompat.getColor(view.context, R.color.color_10A8AB))
                                    statusImage.visibility = View.VISIBLE
                                    statusImage.setImageResource(R.drawable.ic_green_tick)

                                }
                                "3" -> {
                                    relativeLayout.background = ContextCompat.getDrawable(view.context, R.drawable.all_rounded_border_ffdee6)
                                    textView.setTextColor(ContextCompat.getColor(view.context, R.color.red3))
                                    statusImage.visibility = View.VISIBLE
                                    statusImage.setImageResource(R.drawable.ic_red_cancel)
                                }
                                "4" -> {
                                    relativeLayout.background = ContextCompat.getDrawable(view.context, R.drawable.all_rounded_border_transparent)
                                    textView.setTextColor(ContextCompat.getColor(view.context, R.color.white))
                                    statusImage.visibility = View.VISIBLE
                                    statusImage.setImageResource(R.drawable.ic_circle_medicine)
                                }
                            }
                        }
                    }else{
                        textView.visibility = View.INVISIBLE
                    }
                }
            }
            item?.let {
                // Date.date is the day of the month, 1 to 31, so each cell shows only its day
                // number.
                textView.text = it.date.toString()
            }
            return view
        }
    }

    /**
     * Reads the header pattern from index 0 of the styleable and falls back to "MMM yyyy" when it
     * is unset; recycle runs in finally, so the TypedArray is released even if reading fails.
     */
    private fun readAttributes(attributeSet: AttributeSet?) {
        val obtainStyledAttributes: TypedArray =
            context.obtainStyledAttributes(attributeSet, R.styleable.CalendarView112)
        try {
            dateFormatPattern = obtainStyledAttributes.getString(0) ?: "MMM yyyy"
        } finally {
            obtainStyledAttributes.recycle()
        }
    }

    /**
     * Works on a clone so currentCalendar does not move. Calendar counts Sunday as 1, so if the
     * 1st is a Wednesday (4), the walk steps back 3 days to Sunday. It then collects 42 days,
     * which is six full weeks, enough for any month. The time of day is carried along, which is
     * why the adapter strips it.
     */
    fun populateGrid(eventMap: HashMap<Date, CalendarEvent>? = null) {
        val dates = ArrayList<Date>()
        val calendar = currentCalendar.clone() as Calendar
        // start the grid on the first day of the week that holds the 1st of the month
        calendar[Calendar.DAY_OF_MONTH] = 1
        val day = calendar[Calendar.DAY_OF_WEEK] - 1
        calendar.add(Calendar.DAY_OF_MONTH, -day)
        while (dates.size < 42) {
            dates.add(calendar.time)
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }
        calendarGrid.adapter = CalendarDayAdapter(context, dates, eventMap)
        val sdf = SimpleDateFormat(dateFormatPattern, Locale.ENGLISH)
        dateDisplay.text = sdf.format(currentCalendar.time)
    }

    /**
     * Gives the full month name, a two-digit day, the year and the weekday name, always in English
     * whatever the device locale.
     */
    fun formatFullDate(date: Date): String{
        val formatter = SimpleDateFormat("MMMM dd, yyyy EEEE", Locale.ENGLISH)
        val dateString = formatter.format(date.getTime())
        return dateString

    }

    /**
     * Compares only the zero-based month index and ignores the year. That is enough here, because
     * a 42-day window cannot contain the same month twice.
     */
    fun isInCurrentMonth(date: Date): Boolean {

        if (date.month == (currentCalendar.get(Calendar.MONTH))) {
            return true
        }
        return false
    }


    /**
     * Receives the new month as a Date already trimmed to the fields of the header pattern.
     */
    interface MonthChangeListener {
        fun onPreviousMonth(date: Date?)
        fun onNextMonth(date: Date?)
    }


    /**
     * Receives the tapped cell's Date together with its formatFullDate text.
     */
    interface DateClickListener {
        fun onDateSelected(date: Date,selectedDate: String)
    }

    companion object
}
