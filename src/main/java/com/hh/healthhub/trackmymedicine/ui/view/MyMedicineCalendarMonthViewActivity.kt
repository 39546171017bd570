/*
 * Shows a month calendar whose days are coloured from status entries built in code rather than
 * fetched. Each entry holds a start and end day string, status fields and two colour strings.
 * buildDateStatusMap expands every entry into single days through getDateRange and keys one
 * CalendarEvent per day by its parsed Date. That map is handed to the calendar view's
 * populateGrid. The activity takes the view's month-change and date-click callbacks, rebuilds the
 * same map on each month change, and toasts the tapped day's string.
 */
package com.hh.healthhub.trackmymedicine.ui.view

import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import com.hh.healthhub.R
import com.hh.healthhub.trackmymedicine.model.CalendarDashboardResponseModel
import com.hh.healthhub.trackmymedicine.model.CalendarDashboardResponseModelList
import com.hh.healthhub.trackmymedicine.ui.utils.CalendarDashboardMonthView
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import unnamed.ActivityTrackMyMedicineCalendarMonthViewBinding
import unnamed.CalendarEvent
import unnamed.LoadingDialog
import unnamed.LocalizedStrings

class MyMedicineCalendarMonthViewActivity : AppCompatActivity(),
    CalendarDashboardMonthView.MonthChangeListener,
    CalendarDashboardMonthView.DateClickListener {

    lateinit var binding: ActivityTrackMyMedicineCalendarMonthViewBinding

    private var loadingDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_track_my_medicine_calendar_month_view
        )

        loadingDialog = LoadingDialog(this)
        binding.calendarView.eventHandler = this

        setupToolbar()

        val model: CalendarDashboardResponseModel = buildDashboardModel()

        binding.calendarView.setDateClickListener(this)
        // Expands the fixed entries into one event per day and fills the grid once at start-up;
        // the month-change callbacks repeat this.
        binding.calendarView.populateGrid(buildDateStatusMap(model.medicineDetails as ArrayList<CalendarDashboardResponseModelList>))
    }

    private fun setupToolbar() {
        val toolbar: Toolbar = findViewById(R.id.toolbar_actionbar)
        val tvTitle: TextView = toolbar.findViewById(R.id.toolbar_title)

        tvTitle.text = LocalizedStrings.getInstance().get("Track_My_Cycle")

        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        setSupportActionBar(toolbar)
        // The title goes into the toolbar_title view, so the action bar's own title is hidden to
        // avoid showing it twice.
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    /**
     * Wraps a freshly built entry list on every call, so each caller gets the same entries.
     */
    private fun buildDashboardModel(): CalendarDashboardResponseModel {

        val model = CalendarDashboardResponseModel(
            createSampleMedicineList()
        )
        return model
    }

    /**
     * The grid is repopulated from buildDashboardModel, whose entries are identical on every call,
     * so it receives the same day map for any month.
     */
    override fun onNextMonth(date: Date?) {
        val model: CalendarDashboardResponseModel = buildDashboardModel()
        binding.calendarView.populateGrid(buildDateStatusMap(model.medicineDetails as ArrayList<CalendarDashboardResponseModelList>))
    }

    /**
     * Same rebuild as onNextMonth, giving the same day map.
     */
    override fun onPreviousMonth(date: Date?) {
        val model: CalendarDashboardResponseModel = buildDashboardModel()
        binding.calendarView.populateGrid(buildDateStatusMap(model.medicineDetails as ArrayList<CalendarDashboardResponseModelList>))
    }

    /**
     * Shows the day string exactly as the calendar view passes it.
     */
    override fun onDateSelected(model: Date, dateString: String) {
        Toast.makeText(this, dateString, Toast.LENGTH_SHORT).show()
    }

    /**
     * Within each month the ranges follow each other without overlap, so no day is written twice
     * into the map.
     */
    private fun createSampleMedicineList(): ArrayList<CalendarDashboardResponseModelList> {
        val medicineList: ArrayList<CalendarDashboardResponseModelList> = ArrayList()

        // This start string has a one-digit day; dd parsing still accepts it, and getDateRange
        // emits every day zero-padded.
        medicineList.add(
            CalendarDashboardResponseModelList(
                "1-10-2021", "07-10-2021", "1", "Fertile",
                "#3CB5EA", "#F23250"
            )
        )
        medicineList.add(
            CalendarDashboardResponseModelList(
                "08-10-2021", "14-10-2021", "2", "Fertile",
                "#10A8AB", "#969696"
            )
        )
        medicineList.add(
            CalendarDashboardResponseModelList(
                "15-10-2021", "20-10-2021", "3", "Fertile",
                "#4b82ff", "#8010A8AB"
            )
        )
        medicineList.add(
            CalendarDashboardResponseModelList(
                "21-10-2021", "25-10-2021", "4", "Fertile",
                "#858181", "#0ec234"
            )
        )
        medicineList.add(
            CalendarDashboardResponseModelList(
                "26-10-2021", "31-10-2021", "1", "Fertile",
                "#69696b", "#0a6f00"
            )
        )

        medicineList.add(
            CalendarDashboardResponseModelList(
                "1-09-2021", "07-09-2021", "2", "Fertile",
                "#3CB5EA", "#FFFFFF"
            )
        )
        medicineList.add(
            CalendarDashboardResponseModelList(
                "08-09-2021", "14-09-2021", "3", "Fertile",
                "#10A8AB", "#000000"
            )
        )
        medicineList.add(
            CalendarDashboardResponseModelList(
                "15-09-2021", "20-09-2021", "4", "Fertile",
                "#4b82ff", "#FFFFFF"
            )
        )
        medicineList.add(
            CalendarDashboardResponseModelList(
                "21-09-2021", "25-09-2021", "1", "Fertile",
                "#858181", "#0ec234"
            )
        )
        medicineList.add(
            CalendarDashboardResponseModelList(
                "26-09-2021", "30-09-2021", "2", "Fertile",
                "#69696b", "#0a6f00"
            )
        )

        medicineList.add(
            CalendarDashboardResponseModelList(
                "1-08-2021", "07-08-2021", "3", "Fertile",
                "#3CB5EA", "#FFFFFF"
            )
        )
        medicineList.add(
            CalendarDashboardResponseModelList(
                "08-08-2021", "14-08-2021", "4", "Fertile",
                "#10A8AB", "#000000"
            )
        )
        medicineList.add(
            CalendarDashboardResponseModelList(
                "15-08-2021", "20-08-2021", "2", "Fertile",
                "#4b82ff", "#FFFFFF"
            )
        )
        medicineList.add(
            CalendarDashboardResponseModelList(
                "21-08-2021", "25-08-2021", "1", "Fertile",
                "#858181", "#0ec234"
            )
        )
        medicineList.add(
            CalendarDashboardResponseModelList(
                "26-08-2021", "31-08-2021", "3", "Fertile",
                "#69696b", "#0a6f00"
            )
        )
        return medicineList
    }

    /**
     * Each day is a map key, so a later entry for the same day would overwrite an earlier one.
     * Keys are midnight of that day in the default time zone, so a lookup matches only a Date at
     * that exact instant. For example, an entry spanning seven days adds seven keys.
     */
    fun buildDateStatusMap(modelList: ArrayList<CalendarDashboardResponseModelList>): HashMap<Date, CalendarEvent> {
        val dateStatusMap = HashMap<Date, CalendarEvent>()

        for (model in modelList) {
            for (item in getDateRange(model.startDate, model.endDate)) {
                val dateStatus = CalendarEvent(
                    item, model.statusName, model.displayStatus, model.statusColorCode,
                    model.titleColor
                )
                val formatter = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
                // The item was produced by format with this same pattern, so parsing it back does
                // not fail.
                val date = formatter.parse(item)

                dateStatusMap[date] = dateStatus
            }
        }

        return dateStatusMap
    }

    /**
     * Returns every day between the two strings as dd-MM-yyyy text; an end before the start yields
     * an empty list, and a start of day 8 with an end of day 14 in one month yields seven strings.
     */
    private fun getDateRange(startDate: String, endDate: String): List<String> {
        val dateRange: MutableList<String> = ArrayList()

        val formatter = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
        var fromDate: Date? = null
        var toDate: Date? = null

        try {
            fromDate = formatter.parse(startDate)
            toDate = formatter.parse(endDate)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        val calFrom = Calendar.getInstance()
        calFrom.time = fromDate

        val calTo = Calendar.getInstance()
        calTo.time = toDate

        // Every day from start to end, both inclusive
        while (!calFrom.after(calTo)) {
            // Formatting with the same pattern zero-pads the day, so the output can differ from a
            // one-digit input string.
            val date = formatter.format(calFrom.time).toString()
            dateRange.add(date)
            // Calendar.add rolls over month and year ends, so a range may cross them.
            calFrom.add(Calendar.DATE, 1)
        }

        return dateRange
    }
}
