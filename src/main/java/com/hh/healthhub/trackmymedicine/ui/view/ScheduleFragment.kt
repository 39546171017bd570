/*
 * Lets the user set when a medicine reminder repeats, either on chosen day values 0 to 6 or every
 * N, N×7 or N×30 days, together with a list of times of day. initViews fills the screen from the
 * host activity's reminderModel, wires each clickable view to onClick, and builds one
 * MedicineTimeAdapter that both lists share. Taps change the mode, the chosen days and the
 * interval type, all held in fields of the fragment. Adding or editing a time goes through
 * showTimePicker to onTime12PickedListener, which keeps timeList (12-hour display text) and
 * timings (24-hour values) at matching indexes. The save view checks the current mode, writes the
 * result back into reminderModel and calls finishWithResult on the activity.
 */
package com.hh.healthhub.trackmymedicine.ui.view

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.hh.healthhub.R
import com.hh.healthhub.trackmymedicine.model.ScheduleIntervalModel
import com.hh.healthhub.trackmymedicine.pickers.bottomsheets.TimeBottomSheet
import unnamed.AppUtils2
import unnamed.ContentLayoutBinding3
import unnamed.DateUtils4
import unnamed.LocalizedStrings
import unnamed.MedicineTimeAdapter
import unnamed.OnTime12PickedListener
import unnamed.OnTime24PickedListener
import unnamed.Time12
import unnamed.Time24

class ScheduleFragment : Fragment(), View.OnClickListener, MedicineTimeAdapter.OnMedicineTimeListener,
    OnTime24PickedListener, OnTime12PickedListener {

    private lateinit var binding: ContentLayoutBinding3
    /**
     * Host activity. Its reminderModel is the starting state read in initViews and also where the
     * save writes its result.
     */
    private lateinit var mActivity: AddMedicineDetailsActivity
    /**
     * Holds either "days_view" or "intervals_view" and picks the branch the save view takes. It
     * starts empty, but initViews always sets it.
     */
    private var viewMode = ""
    /**
     * Display text for each time in 12-hour form, followed by one add-time entry that must stay
     * last. The adapter shows this list.
     */
    private var timeList = mutableListOf<String>()
    /**
     * 24-hour time strings, one for each real entry of timeList at the same index. These values
     * are what gets saved.
     */
    private var timings = mutableListOf<String>()
    /**
     * Chosen day values 0 to 6. Each appears at most once, because a tap removes a value that is
     * already present.
     */
    private var selectedDays = mutableListOf<Int>()
    /**
     * Day value of the most recent day tap. It is only used inside that tap's toggle branch.
     */
    private var selectedDay = 0
    /**
     * Stays 0 until a type is chosen. Values 1, 2 and 3 select multipliers 1, 7 and 30 at save.
     */
    private var intervalType = 0
    /**
     * Read only by onTimePicked. The 12-hour callback decides by editIndex alone.
     */
    private var isEditing : Boolean = false
    /**
     * -1 means the next picked time is appended. Any other value is the index to replace in both
     * lists.
     */
    private var editIndex : Int = -1
    /**
     * One adapter instance is set on both itemList and listView. After removals and 12-hour picks
     * it is replaced rather than changed in place.
     */
    var adapter: MedicineTimeAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The cast fails if any other activity hosts the fragment. It must run before initViews,
        // which reads reminderModel through it.
        mActivity = requireActivity() as AddMedicineDetailsActivity
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_schedule, container, false)
        initViews()
        return binding.root
    }

    override fun onClick(view: View?) {
        when {
            // The mode tabs only change visibility and viewMode. Selected days, interval type and
            // the counter keep their values when the user switches between tabs.
            view === binding.subtitleText -> {
                binding.subtitleText.background = ResourcesCompat.getDrawable(mActivity.resources, R.drawable.rounded_corner_days_interval_selection, null)
                binding.headerText.background = null
                binding.rightContainer.visibility = View.VISIBLE
                viewMode = "days_view"
                binding.bannerContainer.visibility = View.GONE
            }
            view === binding.headerText -> {
                binding.headerText.background = ResourcesCompat.getDrawable(mActivity.resources, R.drawable.rounded_corner_days_interval_selection, null)
                binding.subtitleText.background = null
                binding.rightContainer.visibility = View.GONE
                viewMode = "intervals_view"
                binding.bannerContainer.visibility = View.VISIBLE
            }
            // This counter is N in intervals mode. It has no upper limit, and toInt throws if the
            // text is not a number.
            view === binding.leftIcon -> {
                binding.actionText.text = (binding.actionText.text.toString().toInt() + 1).toString()
            }
            view === binding.rightIcon -> {
                // The counter never goes below 1. From "3" it shows "2". From "2" the test 1 > 1
                // fails and the else sets "1". From "1" it stays "1".
                if ((binding.actionText.text.toString().toInt() - 1) > 1) {
                    binding.actionText.text = (binding.actionText.text.toString().toInt() - 1).toString()
                } else {
                    binding.actionText.text = "1"
                }
            }
            // Each day view toggles one fixed value in selectedDays: itemSubtitle 1,
            // sectionSubtitle 2, sectionNote 3, sectionTitle 4, footerSubtitle 5, itemNote 6,
            // titleText 0. initViews uses the same mapping when it restores highlights.
            view === binding.itemSubtitle -> {
                selectedDay = 1
                // Selecting a day tints its background. Deselecting clears the tint with a
                // transparent colour and greys the text.
                if (!selectedDays.contains(selectedDay)) {
                    selectedDays.add(selectedDay)
                    binding.itemSubtitle.background.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.parseColor("#10A8AB"), BlendModeCompat.SRC_ATOP)
                } else {
                    selectedDays.remove(selectedDay)
                    binding.itemSubtitle.background.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.parseColor("#00000000"), BlendModeCompat.SRC_ATOP)
                    binding.itemSubtitle.setTextColor(Color.parseColor("#999999"))
                }
            }
            view === binding.sectionSubtitle -> {
                selectedDay = 2
                if (!selectedDays.contains(selectedDay)) {
                    selectedDays.add(selectedDay)
                    binding.sectionSubtitle.background.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.parseColor("#10A8AB"), BlendModeCompat.SRC_ATOP)
                } else {
                    selectedDays.remove(selectedDay)
                    binding.sectionSubtitle.background.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.parseColor("#00000000"), BlendModeCompat.SRC_ATOP)
                    binding.sectionSubtitle.setTextColor(Color.parseColor("#999999"))
                }
            }
            view === binding.sectionNote -> {
                selectedDay = 3
                if (!selectedDays.contains(selectedDay)) {
                    selectedDays.add(selectedDay)
                    binding.sectionNote.background.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.parseColor("#10A8AB"), BlendModeCompat.SRC_ATOP)
                } else {
                    selectedDays.remove(selectedDay)
                    binding.sectionNote.background.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.parseColor("#00000000"), BlendModeCompat.SRC_ATOP)
                    binding.sectionNote.setTextColor(Color.parseColor("#999999"))
                }
            }
            view === binding.sectionTitle -> {
                selectedDay = 4
                if (!selectedDays.contains(selectedDay)) {
                    selectedDays.add(selectedDay)
                    binding.sectionTitle.background.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.parseColor("#10A8AB"), BlendModeCompat.SRC_ATOP)
                } else {
                    selectedDays.remove(selectedDay)
                    binding.sectionTitle.background.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.parseColor("#00000000"), BlendModeCompat.SRC_ATOP)
                    binding.sectionTitle.setTextColor(Color.parseColor("#999999"))
                }
            }
            view === binding.footerSubtitle -> {
                selectedDay = 5
                if (!selectedDays.contains(selectedDay)) {
                    selectedDays.add(selectedDay)
                    binding.footerSubtitle.background.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.parseColor("#10A8AB"), BlendModeCompat.SRC_ATOP)
                } else {
                    selectedDays.remove(selectedDay)
                    binding.footerSubtitle.background.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.parseColor("#00000000"), BlendModeCompat.SRC_ATOP)
                    binding.footerSubtitle.setTextColor(Color.parseColor("#999999"))
                }
            }
            view === binding.itemNote -> {
                selectedDay = 6
                if (!selectedDays.contains(selectedDay)) {
                    selectedDays.add(selectedDay)
                    binding.itemNote.background.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.parseColor("#10A8AB"), BlendModeCompat.SRC_ATOP)
                } else {
                    selectedDays.remove(selectedDay)
                    binding.itemNote.background.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.parseColor("#00000000"), BlendModeCompat.SRC_ATOP)
                    binding.itemNote.setTextColor(Color.parseColor("#999999"))
                }
            }
            view === binding.titleText -> {
                selectedDay = 0
                if (!selectedDays.contains(selectedDay)) {
                    selectedDays.add(selectedDay)
                    binding.titleText.background.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.parseColor("#10A8AB"), BlendModeCompat.SRC_ATOP)
                } else {
                    selectedDays.remove(selectedDay)
                    binding.titleText.background.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.parseColor("#00000000"), BlendModeCompat.SRC_ATOP)
                    binding.titleText.setTextColor(Color.parseColor("#999999"))
                }
            }
            // The interval type buttons act as a radio group. resetTypeButtons greys all three,
            // then the tapped one gets the cyan background and white text.
            view === binding.detailText -> {
                intervalType = 1
                resetTypeButtons()
                binding.detailText.background = ResourcesCompat.getDrawable(mActivity.resources, R.drawable.rounded_corner_track_medicine_cyan_with_padding, null)
                binding.detailText.setTextColor(Color.parseColor("#ffffff"))
            }
            view === binding.summaryNote -> {
                intervalType = 2
                resetTypeButtons()
                binding.summaryNote.background = ResourcesCompat.getDrawable(mActivity.resources, R.drawable.rounded_corner_track_medicine_cyan_with_padding, null)
                binding.summaryNote.setTextColor(Color.parseColor("#ffffff"))
            }
            view === binding.itemDetail -> {
                intervalType = 3
                resetTypeButtons()
                binding.itemDetail.background = ResourcesCompat.getDrawable(mActivity.resources, R.drawable.rounded_corner_track_medicine_cyan_with_padding, null)
                binding.itemDetail.setTextColor(Color.parseColor("#ffffff"))
            }
            // The save branch follows viewMode, which the tabs and initViews keep in step with the
            // visible container.
            view === binding.itemFooter -> {
                if (viewMode == "days_view") {
                    // Days mode needs at least one time and one day. every is set to 0 so that
                    // initViews reopens this model in days mode.
                    if (timings.size > 0 && selectedDays.isNotEmpty()) {
                        mActivity.reminderModel.timings = timings
                        mActivity.reminderModel.scheduleIntervals.every = 0
                        mActivity.reminderModel.scheduleDays = selectedDays
                        val finalList = timings.joinToString(",")
                        mActivity.finishWithResult()
                    } else {
                        // When both are missing, the missing days are reported first.
                        if (selectedDays.isEmpty()) {
                            AppUtils2.showShortToast(requireContext(), "Please select interval days")
                        } else if (timings.isEmpty()) {
                            AppUtils2.showShortToast(requireContext(), "Please select time")
                        }
                    }
                } else {
                    // In this mode both day lists are emptied on every save attempt, before the
                    // checks below run.
                    selectedDays.clear()
                    mActivity.reminderModel.scheduleDays.clear()
                    if (intervalType in 1..3) {
                        if (timings.isNotEmpty()) {
                            var multi = 0
                            when (intervalType) {
                                1 -> multi = 1
                                2 -> multi = 7
                                3 -> multi = 30
                            }
                            // every is the counter times the multiplier. For example, a counter of
                            // 2 with intervalType 2 stores 14 day(s), and with type 3 it stores
                            // 60.
                            mActivity.reminderModel.scheduleIntervals = ScheduleIntervalModel(binding.actionText.text.toString().toInt() * multi, "day(s)")
                            mActivity.reminderModel.timings = timings
                            mActivity.finishWithResult()
                        } else {
                            AppUtils2.showShortToast(requireContext(), "Please select time")
                        }
                    } else {
                        AppUtils2.showShortToast(requireContext(), "Please select interval type")
                    }
                }
            }
        }
    }

    /**
     * position indexes both lists, because timings has no entry for the trailing add-time row. A
     * new adapter is built so both RecyclerViews redraw.
     */
    override fun onRemoveTime(position: Int) {
        timeList.removeAt(position)
        timings.removeAt(position)
        adapter = MedicineTimeAdapter(this, timeList)
        binding.itemList.adapter = adapter
        binding.listView.adapter = adapter
    }

    /**
     * The list argument is not used. The stored position makes the picker callback replace that
     * entry instead of appending a new one.
     */
    override fun onEditTime(timeList: List<String>, position: Int) {
        isEditing = true
        editIndex = position
        showTimePicker()
    }

    /**
     * Handles 24-hour picks. The duplicate check compares against the display texts. This path
     * changes timeList only, through updateTimes on the adapter that initViews created.
     */
    override fun onTimePicked(time: Time24) {
        if (timeList.contains(time.format(":"))) {
            AppUtils2.showShortToast(mActivity, "Time already exists")
        } else{
            if (isEditing) {
                if (editIndex != -1) {
                    timeList[editIndex] = time.format(":")
                    adapter!!.updateTimes(timeList)

                }
            } else {
                // Inserting at size - 1 keeps the add-time entry last.
                timeList.add(timeList.size - 1, time.format(":"))
                adapter!!.updateTimes(timeList)
            }
        }
        isEditing = false
        editIndex = -1
    }

    /**
     * Returns all three interval type buttons to grey text and a grey background. Callers then
     * highlight the chosen one.
     */
    private fun resetTypeButtons() {
        binding.detailText.setTextColor(Color.parseColor("#999999"))
        binding.itemDetail.setTextColor(Color.parseColor("#999999"))
        binding.summaryNote.setTextColor(Color.parseColor("#999999"))

        binding.detailText.background = ResourcesCompat.getDrawable(mActivity.resources, R.drawable.rounded_corner_track_medicine_grey_with_padding, null)
        binding.itemDetail.background = ResourcesCompat.getDrawable(mActivity.resources, R.drawable.rounded_corner_track_medicine_grey_with_padding, null)
        binding.summaryNote.background = ResourcesCompat.getDrawable(mActivity.resources, R.drawable.rounded_corner_track_medicine_grey_with_padding, null)
    }

    private fun initViews() {
        binding.itemFooter.text = LocalizedStrings.getInstance().getString("SAVE")
        binding.itemFooter.background.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.parseColor("#1659A7"), BlendModeCompat.SRC_ATOP)

        // Days mode is the default. The two checks below may override it from reminderModel. The
        // days check runs second, so it wins if both every and scheduleDays are set.
        binding.rightContainer.visibility = View.VISIBLE
        binding.bannerContainer.visibility = View.GONE
        viewMode = "days_view"
        binding.subtitleText.background = ResourcesCompat.getDrawable(mActivity.resources, R.drawable.rounded_corner_days_interval_selection, null)
        binding.subtitleText.setOnClickListener(this)
        binding.headerText.setOnClickListener(this)
        binding.leftIcon.setOnClickListener(this)
        binding.rightIcon.setOnClickListener(this)
        binding.itemSubtitle.setOnClickListener(this)
        binding.sectionSubtitle.setOnClickListener(this)
        binding.sectionNote.setOnClickListener(this)
        binding.sectionTitle.setOnClickListener(this)
        binding.footerSubtitle.setOnClickListener(this)
        binding.itemNote.setOnClickListener(this)
        binding.titleText.setOnClickListener(this)
        binding.summaryNote.setOnClickListener(this)
        binding.detailText.setOnClickListener(this)
        binding.itemDetail.setOnClickListener(this)
        binding.itemFooter.setOnClickListener(this)

        val layManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        val listViewLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        // A stored interval is always restored as type 1, with the counter set to the full day
        // count. A saved 14 therefore shows 14, and saving it again unchanged keeps 14 (14 × 1).
        if (mActivity.reminderModel.scheduleIntervals.every > 0) {
            viewMode = "intervals_view"
            binding.bannerContainer.visibility = View.VISIBLE
            binding.rightContainer.visibility = View.GONE
            binding.actionText.text = mActivity.reminderModel.scheduleIntervals.every.toString()

            resetTypeButtons()

            intervalType = 1
            binding.detailText.background = ResourcesCompat.getDrawable(mActivity.resources, R.drawable.rounded_corner_track_medicine_cyan_with_padding, null)
            binding.detailText.setTextColor(Color.parseColor("#ffffff"))
        }

        if (mActivity.reminderModel.scheduleDays.isNotEmpty()) {
            viewMode = "days_view"
            binding.bannerContainer.visibility = View.GONE
            binding.rightContainer.visibility = View.VISIBLE
            // Restored days go into selectedDays so that later taps toggle them off. Only the tint
            // is restored, not the text colour.
            selectedDays.addAll(mActivity.reminderModel.scheduleDays)
            for (i in selectedDays) {
                if (i == 1) {
                    binding.itemSubtitle.background.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.parseColor("#10A8AB"), BlendModeCompat.SRC_ATOP)
                }
                if (i == 2) {
                    binding.sectionSubtitle.background.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.parseColor("#10A8AB"), BlendModeCompat.SRC_ATOP)
                }
                if (i == 3) {
                    binding.sectionNote.background.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.parseColor("#10A8AB"), BlendModeCompat.SRC_ATOP)
                }
                if (i == 4) {
                    binding.sectionTitle.background.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.parseColor("#10A8AB"), BlendModeCompat.SRC_ATOP)
                }
                if (i == 5) {
                    binding.footerSubtitle.background.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.parseColor("#10A8AB"), BlendModeCompat.SRC_ATOP)
                }
                if (i == 6) {
                    binding.itemNote.background.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.parseColor("#10A8AB"), BlendModeCompat.SRC_ATOP)
                }
                if (i == 0) {
                    binding.titleText.background.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.parseColor("#10A8AB"), BlendModeCompat.SRC_ATOP)
                }
            }
        }

        if (mActivity.reminderModel.timings.isNotEmpty()) {
            for (i in mActivity.reminderModel.timings) {
                // Each stored timing must be "H:M" with numeric parts, or split and toInt throw.
                var hour = i.split(":")[0].toInt()
                val minute = i.split(":")[1].toInt()
                // 24-hour to 12-hour conversion. For example "13:05" gives "01:05 PM", "12:30"
                // gives "12:30 PM", and "00:15" gives "12:15 AM".
                val type = if (hour == 12) {
                    "PM"
                } else if (hour == 0) {
                    hour = 12
                    "AM"
                } else if (hour > 12) {
                    hour -= 12
                    "PM"
                } else {
                    "AM"
                }
                // Single digits are padded to two. Hour 7 and minute 5 give "07:05", while minute
                // 30 stays "30".
                val timeStr = if (hour < 10 && minute < 10) {
                    "0${hour}:0${minute} $type"
                } else if (hour < 10) {
                    "0${hour}:${minute} $type"
                } else if (minute < 10) {
                    "${hour}:0${minute} $type"
                } else {
                    "${hour}:${minute} $type"
                }
                timeList.add(timeStr)
            }
            // The stored 24-hour values are added in the same order, so timings index i matches
            // timeList entry i.
            timings.addAll(mActivity.reminderModel.timings)
        }

        // The add-time entry goes last, after the restored times, and every later insert keeps it
        // there.
        timeList.add(LocalizedStrings.getInstance().getString("ADD_TIME"))
        binding.itemList.layoutManager = layManager
        binding.listView.layoutManager = listViewLayoutManager
        adapter = MedicineTimeAdapter(this, timeList)
        binding.itemList.adapter = adapter
        binding.listView.adapter = adapter
    }

    /**
     * Setting editIndex to -1 makes the 12-hour callback append rather than replace.
     */
    override fun onAddTime() {
        isEditing = false
        editIndex = -1
        showTimePicker()
    }

    private fun showTimePicker() {
        // The sheet opens at the current clock time. formatTimeColon must return three
        // colon-separated parts with AM or am last. Any other third part is treated as PM.
        val dialog = TimeBottomSheet(requireContext())
        dialog.setFullHeight(true)
        val currentTime = System.currentTimeMillis()
        val formattedTime = DateUtils4.formatTimeColon(currentTime)
        val hour = formattedTime.split(":")[0].toInt()
        val minutes = formattedTime.split(":")[1].toInt()
        val period = if (formattedTime.split(":")[2] == "AM" || formattedTime.split(":")[2] == "am") {
            Time12.Period.AM
        } else {
            Time12.Period.PM
        }
        dialog.setTimeWithPeriod(hour, minutes, period)
        // Only the 12-hour listener is registered here, so picks from this sheet arrive in
        // onTime12PickedListener.
        dialog.setOnTime12PickedListener(this)
        dialog.show(mActivity.supportFragmentManager, "")
    }


    override fun onTime12PickedListener(time: Time12) {
        // On a duplicate, editIndex is left unchanged; onAddTime and onEditTime set it afresh.
        if (timeList.contains(time.format(":"))) {
            AppUtils2.showShortToast(mActivity, "Time already exists")
        } else {
            // Timings are stored in 24-hour form, the shown list keeps the 12-hour text
            if (editIndex == -1) {
                // 12-hour to 24-hour conversion: 1 PM gives 13, 12 PM stays 12, 12 AM gives 0 and
                // 9 AM stays 9.
                if (time.period.name == "PM") {
                    if (time.hour < 12) {
                        timings.add(Time24(time.hour + 12, time.minute).toString())
                    } else {
                        timings.add(Time24(time.hour, time.minute).toString())
                    }
                } else if (time.hour == 12) {
                    timings.add(Time24(0, time.minute).toString())
                } else {
                    timings.add(Time24(time.hour, time.minute).toString())
                }
                // The new display text goes just before the add-time entry. timings was appended
                // at its end, so the two entries share an index.
                timeList.add(timeList.size - 1, time.format(":"))
            } else {
                // The edit path uses the same conversion and writes over index editIndex in both
                // lists.
                if (time.period.name == "PM") {
                    if (time.hour < 12) {
                        timings[editIndex] = Time24(time.hour + 12, time.minute).toString()
                    } else {
                        timings[editIndex] = Time24(time.hour, time.minute).toString()
                    }
                } else if (time.hour == 12) {
                    timings[editIndex] = Time24(0, time.minute).toString()
                } else {
                    timings[editIndex] = Time24(time.hour, time.minute).toString()
                }
                timeList[editIndex] = time.format(":")
            }
            // Rebuilding the adapter instead of calling updateTimes makes both RecyclerViews
            // redraw from the new list.
            adapter = MedicineTimeAdapter(this, timeList)
            binding.itemList.adapter = adapter
            binding.listView.adapter = adapter
            isEditing = false
            editIndex = -1
        }
    }
}
