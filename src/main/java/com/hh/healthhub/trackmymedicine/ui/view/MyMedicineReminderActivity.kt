/*
 * Runs the medicine-reminder screen, which has two modes: a reminder list and a month calendar of
 * adherence. Clicks, calendar callbacks and popup choices call the view model, and LiveData
 * observers redraw the views from its results. The calendar and the per-day panel share the
 * adherenceRecords cache and the month range held in startDate and endDate. Reminder actions
 * change a reminder from reminderList in place, then save it, delete it after confirmation, or
 * open the editor. After each reminder list arrives, the AlarmManager alarms are cancelled and set
 * again from the notification models held by MedicineReminderScheduler.
 */
package com.hh.healthhub.trackmymedicine.ui.view

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResult
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hh.healthhub.HealthHubApplication
import com.hh.healthhub.R
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity
import com.hh.healthhub.trackmymedicine.model.AdherenceRecordForTimelineListModel
import com.hh.healthhub.trackmymedicine.model.AdherenceRecordModel
import com.hh.healthhub.trackmymedicine.model.CalendarDashboardResponseModelList
import com.hh.healthhub.trackmymedicine.model.LocalNotificationModel
import com.hh.healthhub.trackmymedicine.model.MissedMedicineForListModel
import com.hh.healthhub.trackmymedicine.model.MissedMedicines
import com.hh.healthhub.trackmymedicine.model.ReminderActionsModel
import com.hh.healthhub.trackmymedicine.model.ReminderListModel
import com.hh.healthhub.trackmymedicine.model.ReminderModel
import com.hh.healthhub.trackmymedicine.model.ReminderModelForAdherence
import com.hh.healthhub.trackmymedicine.model.RequestModel
import com.hh.healthhub.trackmymedicine.model.SaveReminderModel
import com.hh.healthhub.trackmymedicine.model.StockDetailsModel
import com.hh.healthhub.trackmymedicine.receiver.MedicineReminderReceiver
import com.hh.healthhub.trackmymedicine.ui.utils.CalendarDashboardMonthView
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import unnamed.ActivityMyMedicineReminderBinding
import unnamed.AppLogger
import unnamed.ApiErrorException
import unnamed.AppUtils2
import unnamed.CalendarDayStatus
import unnamed.ContentState
import unnamed.DateUtils4
import androidx.core.content.ContextCompat
import unnamed.ErrorMessages
import unnamed.Analytics
import unnamed.AccountRepository
import unnamed.HealthViewModelFactory
import unnamed.LoadingDialog
import unnamed.LocalizedStrings
import unnamed.MedicineComponent
import unnamed.MedicineJsonParser
import unnamed.MedicineModule
import unnamed.MedicineReminderScheduler
import unnamed.ReminderActionType
import unnamed.ReminderActionsAdapter
import unnamed.ReminderAdapter
import unnamed.ReminderViewHolder
import androidx.activity.result.ActivityResultLauncher
import unnamed.TrackMyMedicineViewModel
import unnamed.UserSession
import timber.log.Timber
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Listens to its own views, to the calendar's month and date events, to clicks on reminder rows,
 * to popup action picks and to the delete bottom sheet. Each listener role routes back into the
 * same view-model calls and shared fields.
 */
class MyMedicineReminderActivity : NewAbstractBaseActivity(), View.OnClickListener,
    CalendarDashboardMonthView.MonthChangeListener, CalendarDashboardMonthView.DateClickListener,
    ReminderViewHolder.ReminderClickListener, ReminderActionsAdapter.Listener,
    TrackMedicineReminderBottomSheet.ReminderListener {

    /**
     * Set in onCreate before any other method touches a view, so every later method can use it
     * without a null check.
     */
    private lateinit var binding: ActivityMyMedicineReminderBinding
    private lateinit var viewModel: TrackMyMedicineViewModel
    /**
     * Assigned afresh from the system service inside scheduleAlarm and cancelAlarms before each
     * use; nothing else initialises it.
     */
    private lateinit var alarmManager: AlarmManager

    /**
     * Filled by injectDependencies; createViewModel reads it, so injection must run first.
     */
    @Inject
    lateinit var trackMyMedicineViewModelFactory: HealthViewModelFactory
    private lateinit var loadingDialog: LoadingDialog

    /**
     * Replaced with a new adapter each time the list or a calendar day is drawn; it is never
     * reused across renders.
     */
    private var adapter: ReminderAdapter? = null
    private var popupWindow: PopupWindow? = null
    /**
     * Set by onLayoutLeftSelected when the options popup opens, and read by onReminderAction to
     * find the reminder the user acted on.
     */
    private var selectedReminder: ReminderModel? = null
    /**
     * True while the calendar is shown. onResume skips the list reload in that case, and the
     * adherence observer only picks a day to show when it is true.
     */
    private var isCalendarView = false
    private var reminderBottomSheet: TrackMedicineReminderBottomSheet? = null
    /**
     * Tracks whether the add-medicine menu is open; onClick flips it when the add button is tapped
     * and clears it when any other view is tapped while open.
     */
    private var isExpanded = false

    /**
     * Date passed by the calendar's month callbacks. The adherence observer reads it once when
     * isNextMonth or isPreviousMonth is set, then clears the flag.
     */
    private var nextMonthDate: Date? = null
    private var previousMonthDate: Date? = null
    private var isNextMonth = false
    private var isPreviousMonth = false


    /**
     * Stays -1 until updateDateRangeForMonth() in onCreate sets it. The month-step overload shifts
     * from this value, so it must already hold a month start.
     */
    private var startTimeInMillis = -1L
    private var endTimeInMillis = -1L

    /**
     * ISO-formatted bounds of the month currently loaded, built from the millisecond range and
     * passed to loadAdherenceRecords.
     */
    private var startDate = ""
    private var endDate = ""

    /**
     * Adherence records keyed by their "yyyy-MM-dd" date string. buildCalendarModelsFromTimeline
     * fills it and never clears it, so records from months viewed earlier stay in it.
     */
    private var adherenceRecords: HashMap<String, AdherenceRecordModel> = HashMap()

    /**
     * Latest reminders from the server, including duplicates that the list hides; onReminderAction
     * searches it by id.
     */
    private var reminderList: List<ReminderModel> = ArrayList()
    /**
     * Rebuilt by buildMissedMedicineList on each reminder list that reports missed medicines.
     */
    private var missedMedicineList: MutableList<MissedMedicineForListModel> = ArrayList()
    /**
     * Holds the reminder whose image is being picked, from onMedicineViewSelected until
     * onImageResult applies the chosen URL.
     */
    private var pendingImageReminder: ReminderModel = ReminderModel()
    /**
     * Ids stored when the delete action is chosen; deleted only when the bottom sheet calls
     * onDelete.
     */
    private var pendingReminderIds: List<String> = ArrayList()

    /**
     * Registered as a field initialiser because registerForActivityResult must be called before
     * the activity reaches STARTED; every result goes to onImageResult.
     */
    private val selectMedicineImageLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> onImageResult(result) }

    /**
     * Order matters: the binding must exist before views are set up, the factory must be injected
     * before the view model is made, and observers are attached before the first data loads. The
     * final call sets the current month range that the calendar toggle uses.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_medicine_reminder)
        injectDependencies()
        createViewModel()
        initViews()
        observeViewModel()
        updateDateRangeForMonth()
    }

    /**
     * Runs after onCreate and on each return to the screen, so the list and stock icon refresh
     * after the editor, medicine box or image picker closes; the list reload is skipped while the
     * calendar is shown.
     */
    override fun onResume() {
        super.onResume()
        if (!isCalendarView) {
            val requestModel = RequestModel(UserSession.userId)
            loadReminderList(requestModel)
        }
        loadStockDetails()
    }

    override fun onClick(v: View) {
        // Any tap while the menu is open collapses it first. For the add button, isExpanded stays
        // true here so the add-button branch below sees an open menu and flips it to false; for
        // other views it is cleared now.
        if (isExpanded) {
            onMenuCollapsed()
            if (v.id != binding.addMedicineButton.id) isExpanded = false
        }
        val viewId = v.id
        when {
            // Switches to calendar mode: hides the list-only banners and the add button, swaps the
            // toolbar icons, and loads adherence for the range in startDate and endDate.
            viewId == binding.toolbarInclude.otherOptionsBinding.calendarImage.id -> {
                binding.calendarContainer.visibility = View.VISIBLE
                binding.calendarView.visibility = View.VISIBLE
                binding.emptyStateView.visibility = View.GONE
                binding.missedBanner.visibility = View.GONE
                binding.calendarFooter.visibility = View.VISIBLE
                binding.duplicateBanner.visibility = View.GONE
                isCalendarView = true
                Analytics.trackEvent(
                    "calendar",
                    "Track your medicine",
                    "number of clicks on calendar",
                    0
                )
                binding.toolbarInclude.trackMedicineBinding.titleText.text =
                    LocalizedStrings.getInstance().getString("CALENDAR")
                binding.addMedicineButton.visibility = View.GONE
                binding.toolbarInclude.otherOptionsBinding.calendarImage.visibility = View.GONE
                // Its result arrives through the adherenceRecords observer, which then shows
                // today's day because no month flag is set.
                loadAdherenceRecords(startDate, endDate)
                binding.toolbarInclude.otherOptionsBinding.hideCalendarImage.visibility = View.VISIBLE
            }
            // Leaves calendar mode and reloads the reminder list. It also puts the calendar back
            // on the current month, so reopening it starts there.
            viewId == binding.toolbarInclude.otherOptionsBinding.hideCalendarImage.id -> {
                binding.calendarContainer.visibility = View.GONE
                binding.calendarView.visibility = View.GONE
                binding.calendarFooter.visibility = View.GONE
                isCalendarView = false
                binding.toolbarInclude.trackMedicineBinding.titleText.text =
                    LocalizedStrings.getInstance().getString("MY_MEDICINES")
                binding.addMedicineButton.visibility = View.VISIBLE
                val requestModel: RequestModel = RequestModel(UserSession.userId)
                loadReminderList(requestModel)
                binding.toolbarInclude.otherOptionsBinding.calendarImage.visibility = View.VISIBLE
                binding.toolbarInclude.otherOptionsBinding.hideCalendarImage.visibility = View.GONE
                // Reset calendar to current month
                val calendar = java.util.Calendar.getInstance()
                calendar.time = Date()
                binding.calendarView.setUpdateDate(calendar)
                // The range has to be reset after the calendar view moves back, otherwise the next
                // load would still use the month last navigated to.
                updateDateRangeForMonth()
                loadAdherenceRecords(startDate, endDate)
            }
            viewId == binding.toolbarInclude.otherOptionsBinding.medicineBoxImage.id -> {
                openMedicineBox()
            }
            // Toggles the add-medicine menu: the four menu views and the overlay appear or hide
            // together, and the button icon switches between the add and close images.
            viewId == binding.addMedicineButton.id -> {
                if (isExpanded) {
                    binding.menuScanItem.visibility = View.GONE
                    binding.menuScanLabel.visibility = View.GONE
                    binding.menuManualItem.visibility = View.GONE
                    binding.menuManualLabel.visibility = View.GONE
                    onMenuCollapsed()
                    binding.addMedicineButton.setImageResource(R.drawable.ic_add_medicine)
                } else {
                    binding.menuScanItem.visibility = View.VISIBLE
                    binding.menuScanLabel.visibility = View.VISIBLE
                    binding.menuManualItem.visibility = View.VISIBLE
                    binding.menuManualLabel.visibility = View.VISIBLE
                    onMenuExpanded()
                    binding.addMedicineButton.setImageResource(R.drawable.ic_close_toolbar)
                }
                // The flip comes after the branch, so the branch reads the state from before the
                // tap.
                isExpanded = !isExpanded
            }
            // The manual item and its label both open the add screen, so either can be tapped.
            viewId == binding.menuManualItem.id -> {
                openAddMedicine()
            }
            viewId == binding.menuManualLabel.id -> {
                openAddMedicine()
            }
            // The scan item and its label share one handler.
            viewId == binding.menuScanItem.id -> {
                onMenuItemClick()
            }
            viewId == binding.menuScanLabel.id -> {
                onMenuItemClick()
            }
            viewId == binding.missedBanner.id -> {
                openMissedMedicines()
            }
        }
    }

    private fun injectDependencies() {
        val appComponent = (application as HealthHubApplication).appComponent
        MedicineComponent.builder()
            .setAppComponent(appComponent)
            .setModule(MedicineModule())
            .build()
            .inject(this)
    }

    /**
     * The ViewModelProvider keeps the same view model across configuration changes of this
     * activity, so its LiveData values outlive a rotation.
     */
    private fun createViewModel() {
        viewModel =
            ViewModelProvider(this, trackMyMedicineViewModelFactory).get(
                TrackMyMedicineViewModel::class.java
            )
    }

    /**
     * Runs once from onCreate; it creates the loading dialog that showLoading and hideLoading use,
     * and wires every click target to onClick.
     */
    private fun initViews() {

        loadingDialog = LoadingDialog(this)
        // Initialize different colored views
        val blendMode = BlendModeCompat.SRC_ATOP
        // SRC_ATOP tints the existing banner background shapes while keeping their outlines.
        binding.missedBanner.background.setColorFilter(
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                Color.parseColor("#FF4C6D"), blendMode
            )
        )
        binding.duplicateBanner.background.setColorFilter(
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                Color.parseColor("#3CB5EA"), blendMode
            )
        )
        setupToolbar()
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.reminderRecyclerView.layoutManager = layoutManager
        binding.calendarView.eventHandler = this
        binding.toolbarInclude.otherOptionsBinding.calendarImage.setOnClickListener(this@MyMedicineReminderActivity)
        binding.toolbarInclude.otherOptionsBinding.hideCalendarImage.setOnClickListener(this@MyMedicineReminderActivity)
        binding.toolbarInclude.otherOptionsBinding.medicineBoxImage.setOnClickListener(this)
        // Shows today's date in a fixed English pattern, the same pattern showAdherenceForDate
        // uses for a selected day.
        binding.dateText.text = SimpleDateFormat(
            "MMMM dd, yyyy EEEE",
            Locale.ENGLISH
        ).format(Date().time)
        binding.calendarView.eventHandler = this
        binding.calendarView.setDateClickListener(this)
        binding.addMedicineButton.setOnClickListener(this)
        binding.missedBanner.setOnClickListener(this)
        binding.menuManualLabel.setOnClickListener(this)
        binding.menuManualItem.setOnClickListener(this)
        binding.menuScanLabel.setOnClickListener(this)
        binding.menuScanItem.setOnClickListener(this)
        binding.keepCalmText.text =
            LocalizedStrings.getInstance().getString("KEEP_CALM_ADD_MEDICINE")
    }

    private fun openMedicineBox() {
        val intent: Intent = Intent(this@MyMedicineReminderActivity, MedicineBoxActivity::class.java)
        startActivity(intent)
    }

    /**
     * The isShowing check stops a second show call when several loads start before the first one
     * ends.
     */
    private fun showLoading() {
        if (!loadingDialog.isShowing) {
            loadingDialog.show()
        }
    }

    /**
     * Guarded the same way, so the many observers that call this can do so even when no dialog is
     * showing.
     */
    private fun hideLoading() {
        if (loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
    }

    /**
     * Attaches every LiveData observer to this activity's lifecycle, so updates arrive only while
     * it is started and stop after destroy.
     */
    private fun observeViewModel() {
        // Maps each content state to the loading dialog; NO_INTERNET also shows a toast, and
        // states not listed leave the dialog as it is.
        viewModel.loadingState.observe(this, Observer { state: ContentState ->
            when (state) {
                ContentState.SHOW_LOADING -> {
                    showLoading()
                }
                ContentState.HIDE_LOADING -> {
                    hideLoading()
                }
                ContentState.NO_INTERNET -> {
                    hideLoading()
                    AppUtils2.showShortToast(
                        this,
                        ErrorMessages.NO_INTERNET
                    )
                }
                ContentState.POPULATED, ContentState.EMPTY,
                ContentState.IS_ERROR, ContentState.ERROR_RESPONSE -> {
                    hideLoading()
                }
                else -> { }
            }
        })

        // Redraws list mode from a new reminder list: the visible rows, the missed banner, the
        // duplicate banner and the alarms.
        viewModel.reminderList.observe(this, Observer { reminderListModel: ReminderListModel ->
            reminderList = reminderListModel.reminderModelList
            if (reminderListModel.reminderModelList.isNotEmpty()) {
                binding.emptyStateView.visibility = View.GONE
                binding.reminderRecyclerView.visibility = View.VISIBLE
                // Filter out duplicate medicines from the list
                val filteredReminders = filterDuplicateReminders(reminderListModel)

                // Third argument false gives the list form of the adapter; showAdherenceForDate
                // builds the per-day form with true.
                adapter = ReminderAdapter(
                    this@MyMedicineReminderActivity,
                    this@MyMedicineReminderActivity,
                    false
                )
                adapter?.setReminders(filteredReminders)
                binding.reminderRecyclerView.adapter = adapter
            } else {
                binding.reminderRecyclerView.visibility = View.GONE
                binding.emptyStateView.visibility = View.VISIBLE
            }
            // With missed medicines present, the banner shows their count through the localized
            // format string and the missed list is rebuilt.
            if (reminderListModel.missed_medicines!!.isEmpty()) {
                binding.missedBanner.visibility = View.GONE
            } else {
                buildMissedMedicineList(
                    reminderListModel.reminderModelList,
                    reminderListModel.missed_medicines
                )
                binding.missedBanner.visibility = View.VISIBLE
                binding.missedBannerText.setText(
                    String.format(
                        LocalizedStrings.getInstance().getString("MISSED_MEDICATIONS_TODAY"),
                        reminderListModel.missed_medicines!!.size
                    )
                )
            }
            // Handle duplicate banner
            if (reminderListModel.duplicateMedicines.isEmpty()) {
                binding.duplicateBanner.visibility = View.GONE
            } else {
                binding.duplicateBanner.visibility = View.VISIBLE
                // The count shown is the number of keys in the duplicate map, not the number of
                // hidden reminders.
                binding.duplicateText.text = String.format(
                    LocalizedStrings.getInstance().getString("SAME_MEDICINES_PRESCRIBED_AGAIN"),
                    reminderListModel.duplicateMedicines.size
                )

                // Open the medicine box with the duplicate reminders
                binding.duplicateBanner.setOnClickListener {
                    val intent = Intent(this@MyMedicineReminderActivity, MedicineBoxActivity::class.java)
                    // The medicine box screen receives this flag so it opens on the duplicate
                    // reminders.
                    intent.putExtra("duplicate reminders", true)
                    startActivity(intent)
                }
            }

            AppLogger.log(
                "##notifications.size(): " + AccountRepository.getInstance(
                    this@MyMedicineReminderActivity
                ).notifications.size
            )
            // Runs on every list update, so the alarms follow the notification models available
            // after each load.
            rescheduleAlarms()
        })

        // General messages and API errors both close the dialog and show the text as a short
        // toast.
        viewModel.message.observe(
            this,
            Observer { s: String ->
                hideLoading()
                AppUtils2.showShortToast(this@MyMedicineReminderActivity, s)
            })

        // A successful edit reloads the list, which redraws the rows and reschedules the alarms
        // through the reminderList observer.
        viewModel.editReminderResult.observe(
            this,
            Observer { success: String ->
                hideLoading()
                AppUtils2.showShortToast(this@MyMedicineReminderActivity, success)
                val model: RequestModel = RequestModel(UserSession.userId)
                loadReminderList(model)
            })

        viewModel.error.observe(
            this,
            Observer { errorModel: ApiErrorException ->
                hideLoading()
                AppUtils2.showShortToast(this@MyMedicineReminderActivity, errorModel.message)
            })

        // After a delete the list is reloaded the same way as after an edit.
        viewModel.deleteNotificationResult.observe(
            this,
            Observer { success: String? ->
                hideLoading()
                AppUtils2.showShortToast(this@MyMedicineReminderActivity, success)
                val model: RequestModel = RequestModel(UserSession.userId)
                loadReminderList(model)
            })

        // Sets the medicine box icon: the notification image if any stock item is at or below its
        // threshold, otherwise the plain one.
        viewModel.stockDetails.observe(
            this
        ) { detailsList: List<StockDetailsModel> ->
            var red = false
            for (stockDetail in detailsList) {
                // Comparison is inclusive, so a stock equal to the threshold already counts; the
                // loop stops at the first match.
                if (stockDetail.currentStock.toInt() <= stockDetail.stockNotificationTime.jhhApp) {
                    binding.toolbarInclude.otherOptionsBinding.medicineBoxImage.setImageResource(
                        R.drawable.ic_medicine_box_notification
                    )
                    red = true
                    break
                }
            }
            // Without this reset the notification icon would stay after restocking, since the loop
            // only ever sets it.
            if (!red) {
                binding.toolbarInclude.otherOptionsBinding.medicineBoxImage.setImageResource(
                    R.drawable.ic_medicine_box_1
                )
            }
        }

        // Redraws the calendar grid from a new set of adherence records and, in calendar mode,
        // chooses which day to show below it.
        viewModel.adherenceRecords.observe(
            this,
            Observer { recordForTimelineListModel: AdherenceRecordForTimelineListModel? ->
                val currentMonthName =
                    DateUtils4.getMonthShortName(Date().time)
                // Building the models also fills adherenceRecords, so showAdherenceForDate below
                // can read the records just loaded.
                binding.calendarView.populateGrid(buildCalendarMap(buildCalendarModelsFromTimeline(recordForTimelineListModel!!) as ArrayList<CalendarDashboardResponseModelList>))
                if (isCalendarView) {
                    if (isNextMonth) {
                        // Only the short month name is compared: moving back to the current month
                        // shows today, any other month shows the date the calendar passed to
                        // onNextMonth.
                        if (DateUtils4.getMonthShortName(nextMonthDate!!.time) == currentMonthName) {
                            val dateKey =
                                SimpleDateFormat(
                                    "yyyy-MM-dd",
                                    Locale.ENGLISH
                                ).format(Date().time)
                            showAdherenceForDate(dateKey)
                        } else {
                            val dateKey = SimpleDateFormat(
                                "yyyy-MM-dd",
                                Locale.ENGLISH
                            ).format(nextMonthDate?.time)
                            showAdherenceForDate(dateKey)
                        }
                        // Flags are cleared after one use so a later reload without navigation
                        // falls through to showing today.
                        isNextMonth = false
                    } else if (isPreviousMonth) {
                        if (DateUtils4.getMonthShortName(previousMonthDate!!.time) == currentMonthName) {
                            val dateKey = SimpleDateFormat(
                                "yyyy-MM-dd",
                                Locale.ENGLISH
                            ).format(Date().time)
                            showAdherenceForDate(dateKey)
                        } else {
                            val dateKey = SimpleDateFormat(
                                "yyyy-MM-dd",
                                Locale.ENGLISH
                            ).format(previousMonthDate?.time)
                            showAdherenceForDate(dateKey)
                        }
                        isPreviousMonth = false
                    } else {
                        // Reached after the calendar toggle or any reload without month
                        // navigation.
                        val dateKey = SimpleDateFormat(
                            "yyyy-MM-dd",
                            Locale.ENGLISH
                        ).format(Date().time)
                        showAdherenceForDate(dateKey)
                    }
                }
            })
    }

    /**
     * Uses the localized title and a back arrow that calls onBackPressed.
     */
    private fun setupToolbar() {
        binding.toolbarInclude.trackMedicineBinding.titleText.text =
            LocalizedStrings.getInstance().getString("MY_MEDICINES")
        binding.toolbarInclude.toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        setSupportActionBar(binding.toolbarInclude.toolbar)
        // setSupportActionBar on the line above makes supportActionBar non-null here.
        supportActionBar!!.setDisplayShowTitleEnabled(true)
        binding.toolbarInclude.toolbar.setNavigationOnClickListener { view: View? -> onBackPressed() }
    }

    /**
     * Steps the range one month forward from the current start and loads it; the flag and date
     * tell the observer which day to show when the data arrives.
     */
    override fun onNextMonth(date: Date?) {
        isNextMonth = true
        nextMonthDate = date
        updateDateRangeForMonth(true)
        loadAdherenceRecords(startDate, endDate)
    }

    /**
     * Same as onNextMonth but steps the range one month back.
     */
    override fun onPreviousMonth(date: Date?) {
        isPreviousMonth = true
        previousMonthDate = date
        updateDateRangeForMonth(false)
        loadAdherenceRecords(startDate, endDate)
    }

    /**
     * Shows the tapped day's label, then the day's reminders and adherence from the cached
     * records.
     */
    override fun onDateSelected(model: Date, dateString: String) {
        binding.dateText.text = dateString
        // Get the current selected date key from the date parameter
        val currentDateKey = SimpleDateFormat(
            "yyyy-MM-dd",
            Locale.ENGLISH
        ).format(model.time)

        // First check if the date is upcoming
        if (MedicineJsonParser.isDateUpcoming(currentDateKey)) {
            binding.missedDoseText.visibility = View.GONE
            binding.percentageText.visibility = View.GONE
        } else {
            // If not upcoming, check if we have record data
            val record = adherenceRecords[currentDateKey]
            // For a past prescribed day at 0.75 the label reads "75%"; showAdherenceForDate below
            // then sets the percentage again from the same record.
            if (record != null && record.isMedicinePrescribed) {
                binding.percentageText.visibility = View.VISIBLE
                binding.percentageText.text = (record.percentage * 100).toInt().toString() + "%"
            }
        }
        // Runs for upcoming days too; with no cached record it shows the no-data text.
        showAdherenceForDate(currentDateKey)
    }

    /**
     * Passes the range to the view model; the result arrives through the adherenceRecords
     * observer.
     */
    private fun loadAdherenceRecords(startDate: String, endDate: String) {
        viewModel.getAdherenceRecordForTimeline(startDate, endDate)
    }

    /**
     * Draws the panel for one "yyyy-MM-dd" key from adherenceRecords. A record with reminders
     * shows the list, the percentage and the missed count; an empty or missing record shows the
     * no-data text.
     */
    private fun showAdherenceForDate(dateKey: String) {
        binding.emptyStateView.visibility = View.GONE
        val adherenceRecordsForTimelineModel = adherenceRecords[dateKey]
        if (adherenceRecordsForTimelineModel != null) {
            // Each reminder becomes a display model; untaken timings get a marker in
            // toReminderModels.
            if (!adherenceRecordsForTimelineModel.reminders.isEmpty()) {
                binding.dateText.text = SimpleDateFormat(
                    "MMMM dd, yyyy EEEE",
                    Locale.ENGLISH
                ).format(parseDate(dateKey).time)
                binding.reminderRecyclerView.visibility = View.VISIBLE
                adapter = ReminderAdapter(this, this, true)
                adherenceRecords[dateKey]?.let { record ->
                    adapter!!.setReminders(toReminderModels(record.reminders))
                }
                // Counts reminders whose error code is "medicine not taken"; with three such
                // reminders the text shows 3 through the MISSED_MEDICINE_DOSE format.
                var total = 0
                for (i in adherenceRecords[dateKey]!!.reminders.indices) {
                    if (adherenceRecords[dateKey]!!.reminders[i].errorCode == "medicine not taken") {
                        total++
                    }
                }
                binding.reminderRecyclerView.adapter = adapter
                binding.percentageText.visibility = View.VISIBLE
                // Multiplies by 100 and drops the fraction, so 0.666 shows as "66%".
                binding.percentageText.text =
                    (adherenceRecords[dateKey]!!.percentage * 100).toInt().toString() + "%"

                if (total == 0) {
                    binding.missedDoseText.visibility = View.GONE
                } else {
                    binding.missedDoseText.text =
                        String.format(
                            LocalizedStrings.getInstance().getString("MISSED_MEDICINE_DOSE"),
                            total
                        )
                    binding.missedDoseText.visibility = View.VISIBLE
                }
            } else {
                // A record with no reminders is drawn the same way as a day with no record at all.
                binding.dateText.text = SimpleDateFormat(
                    "MMMM dd, yyyy EEEE",
                    Locale.ENGLISH
                ).format(parseDate(dateKey).time)
                binding.reminderRecyclerView.visibility = View.GONE
                binding.percentageText.visibility = View.GONE
                binding.missedDoseText.visibility = View.VISIBLE
                binding.missedDoseText.text =
                    LocalizedStrings.getInstance().getString("NO_DATA_AVAILABLE")
            }
        } else {
            binding.dateText.text = SimpleDateFormat(
                "MMMM dd, yyyy EEEE",
                Locale.ENGLISH
            ).format(parseDate(dateKey).time)
            binding.reminderRecyclerView.visibility = View.GONE
            binding.percentageText.visibility = View.GONE
            binding.missedDoseText.visibility = View.VISIBLE
            binding.missedDoseText.text =
                LocalizedStrings.getInstance().getString("NO_DATA_AVAILABLE")
        }
    }

    /**
     * Reads the same "yyyy-MM-dd" keys used in adherenceRecords; a string in any other form makes
     * SimpleDateFormat.parse throw ParseException.
     */
    private fun parseDate(dateString: String): Date {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        return inputFormat.parse(dateString)
    }

    /**
     * Turns each adherence record into a one-day calendar model with a status code and two colour
     * strings, and caches the record by date as a side effect.
     */
    private fun buildCalendarModelsFromTimeline(adherenceRecordForTimelineListModel: AdherenceRecordForTimelineListModel): List<CalendarDashboardResponseModelList> {
        val adherenceList = adherenceRecordForTimelineListModel.adherenceRecordModelList
        val calendarList: MutableList<CalendarDashboardResponseModelList> = ArrayList()
        // Branch order decides the status: a day that is not prescribed gets "1" even if upcoming;
        // a prescribed upcoming day gets "4"; a past day at 0.5 gets "3"; a past day at exactly
        // 1.0 gets "2".
        for (i in adherenceList.indices) {
            val adherenceRecord = adherenceList[i]
            val model: CalendarDashboardResponseModelList?

            // First check if medicine is prescribed
            if (!adherenceRecord.isMedicinePrescribed) {
                // Medicine not prescribed
                model = CalendarDashboardResponseModelList(
                    adherenceRecord.date, adherenceRecord.date,
                    "1", "", "#3CB5EA", "#F23250"
                )
            } else if (MedicineJsonParser.isDateUpcoming(adherenceRecord.date)) {
                // Medicine prescribed for an upcoming date
                model = CalendarDashboardResponseModelList(
                    adherenceRecord.date, adherenceRecord.date,
                    "4", "", "#3CB5EA", "#F23250"
                )
            } else if (adherenceRecord.percentage < 1.0) {
                // Medicine prescribed but not all doses taken
                model = CalendarDashboardResponseModelList(
                    adherenceRecord.date, adherenceRecord.date,
                    "3", "", "#4b82ff", "#8010A8AB"
                )
            } else if (adherenceRecord.percentage == 1.0) {
                // All doses taken
                model = CalendarDashboardResponseModelList(
                    adherenceRecord.date, adherenceRecord.date,
                    "2", "", "#10A8AB", "#969696"
                )
            } else {
                // Reached only when the percentage is above 1.0 or NaN; such days get no model and
                // are left off the grid.
                model = null
            }
            // Days with no model are skipped here but still cached below.
            if (model != null) {
                calendarList.add(model)
            }

            // Store the adherence record for later use
            adherenceRecords[adherenceRecord.date] = adherenceRecord
        }
        // An ArrayList is returned, which is why the observer can cast the result to ArrayList.
        return calendarList
    }

    /**
     * Expands each model's date range into single days and keys them by parsed Date for the
     * calendar grid; a later model for the same day replaces an earlier one.
     */
    private fun buildCalendarMap(calendarList: ArrayList<CalendarDashboardResponseModelList>): HashMap<Date, CalendarDayStatus> {
        val calendarMap: HashMap<Date, CalendarDayStatus> = HashMap<Date, CalendarDayStatus>()
        for (i in calendarList.indices) {
            val calendarItem: CalendarDashboardResponseModelList =
                calendarList.get(i)
            val startDate: String = calendarItem.startDate
            val endDate: String = calendarItem.endDate
            // Every model from buildCalendarModelsFromTimeline has equal start and end dates, so
            // this yields exactly one date.
            val dateList: List<String> = getDatesBetween(startDate, endDate)
            for (date: String in dateList) {
                val model: CalendarDayStatus =
                    CalendarDayStatus(date,
                        calendarItem.statusName,
                        calendarItem.displayStatus,
                        calendarItem.statusColorCode,
                        calendarItem.titleColor
                    )
                // Parsing at midnight in the default time zone gives each day one Date key.
                val dateKey: Date = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(date)
                calendarMap[dateKey] = model
            }
        }
        return calendarMap
    }

    /**
     * Lists every "yyyy-MM-dd" day from start to end, both ends included; three consecutive days
     * give three strings, and an end before the start gives an empty list.
     */
    private fun getDatesBetween(startDate: String?, endDate: String?): List<String> {
        val dateList: MutableList<String> = ArrayList()
        val sd: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        var start: Date? = null
        var end: Date? = null

        // A parse failure is only printed, and the loop below then runs with the dates left null.
        try {
            start = sd.parse(startDate)
            end = sd.parse(endDate)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        val startCal: Calendar = Calendar.getInstance()
        startCal.time = start
        val endCal: Calendar = Calendar.getInstance()
        endCal.time = end
        // after() is false on the end day itself, which is what includes the end day.
        while (!startCal.after(endCal)) {
            val dateStr: String = sd.format(startCal.time)
            dateList.add(dateStr)
            startCal.add(Calendar.DAY_OF_MONTH, 1)
        }
        return dateList
    }

    /**
     * Moves the range one whole month from the current start; it needs startTimeInMillis to
     * already hold a month start, so it works only after the no-argument version has run.
     */
    private fun updateDateRangeForMonth(isNext: Boolean) {
        val monthDaysInMillis: List<Long> = if (isNext) {
            // Each helper returns the day timestamps of the target month; the first and last
            // entries give the range ends.
            DateUtils4.getDaysOfNextMonth(startTimeInMillis)
        } else {
            DateUtils4.getDaysOfPreviousMonth(startTimeInMillis)
        }

        // Update start time to first day of month
        startTimeInMillis = DateUtils4.getDayStartMillis(monthDaysInMillis[0])
        // Update end time to last day of month
        endTimeInMillis = DateUtils4.getDayEnd(monthDaysInMillis[monthDaysInMillis.size - 1])
        // Both ends are formatted the same way so the adherence request receives matching date
        // strings.
        startDate = DateUtils4.formatIsoDate(startTimeInMillis)
        endDate = DateUtils4.formatIsoDate(endTimeInMillis)
    }

    /**
     * Sets the range to the month containing now: the start of its first day through the end of
     * its last day.
     */
    private fun updateDateRangeForMonth() {
        val currentTime = Date().time
        startTimeInMillis = currentTime
        val currentMonthDays = DateUtils4.getDaysOfMonth(currentTime)
        // The assignment of currentTime two lines up is overwritten here; only the month's first
        // day counts.
        startTimeInMillis = DateUtils4.getDayStartMillis(currentMonthDays!![0])
        endTimeInMillis = DateUtils4.getDayEnd(currentMonthDays[currentMonthDays.size - 1])
        startDate = DateUtils4.formatIsoDate(startTimeInMillis)
        endDate = DateUtils4.formatIsoDate(endTimeInMillis)
    }

    /**
     * Fetches reminders only when a network is connected; otherwise a centred toast appears and
     * the current list stays on screen.
     */
    private fun loadReminderList(requestModel: RequestModel) {
        if (AppUtils2.isNetworkConnected(this)) {
            viewModel.getReminders(requestModel, this)
        } else {
            AppUtils2.showToastCentered(
                this,
                LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"),
                1
            )
        }
    }

    /**
     * Stores the row's reminder before launching the image picker, since the result callback gets
     * no reminder of its own.
     */
    override fun onMedicineViewSelected(model: ReminderModel, position: Int) {
        pendingImageReminder = model
        val selectImageAct = Intent(this, SelectMedicineImageActivity::class.java)
        selectImageAct.putExtra("medicine_model", model)
        selectMedicineImageLauncher.launch(selectImageAct)
    }

    private fun onMenuItemClick() {
    }

    /**
     * Acts only on RESULT_OK with a non-null "selected_image_url" extra; a cancelled or empty
     * result changes nothing.
     */
    private fun onImageResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK && result.data != null) {
            val resultImageUrl = result.data?.getStringExtra("selected_image_url")
            if (resultImageUrl != null) applyImageUrl(resultImageUrl)
        }
    }

    /**
     * Sets the URL on the stored reminder object and saves it; a successful save reloads the list
     * through the editReminderResult observer.
     */
    private fun applyImageUrl(imageUrl: String) {
        pendingImageReminder.imageUrl = imageUrl
        saveReminder(pendingImageReminder)
    }

    /**
     * Wraps the reminder with its own notification and stock times and an empty string as the
     * fourth argument, then sends it to the view model.
     */
    private fun saveReminder(reminder: ReminderModel) {
        val reminderListModel = SaveReminderModel(
            reminder, reminder.medicineNotificationTime,
            reminder.stockNotificationTime, ""
        )
        viewModel.editReminder(reminderListModel)
    }

    /**
     * Records an analytics event before opening the add screen.
     */
    private fun openAddMedicine() {
        Analytics.trackEvent(
            "Number of clicks on \"add medicine manually\"",
            "Track your medicine",
            "number of clicks",
            0
        )
        startActivity(Intent(this@MyMedicineReminderActivity, AddNewMedicineActivity::class.java))
    }

    private fun openMissedMedicines() {
        val intent: Intent = Intent(this@MyMedicineReminderActivity, MissedMedicineActivity::class.java)
        startActivity(intent)
    }

    /**
     * Applies a popup action to the selected reminder. Most actions change its flags and save at
     * once; DELETE waits for the bottom sheet, RESTART_COURSE opens the editor instead of saving.
     */
    override fun onReminderAction(model: ReminderActionsModel) {
        if (selectedReminder != null) {
            val existingReminders: MutableList<ReminderModel?> = ArrayList<ReminderModel?>()
            // Matching by id in the full list finds the reminder even when
            // filterDuplicateReminders hid it; the object found is changed in place.
            for (rem in reminderList) {
                if (rem.id == selectedReminder!!.id) {
                    existingReminders.add(rem)
                    break
                }
            }
            // With no selected reminder, or none matching its id, no action runs and only the
            // popup is dismissed.
            if (!existingReminders.isEmpty()) {
                var isDelete = false
                var restartCourse = false
                val reminderModel: ReminderModel? = existingReminders[0]
                // MARK_AS_COMPLETED clears both the course and notification flags as well as
                // marking completion, so a completed course has no active reminder.
                when (model.actionType) {
                    ReminderActionType.START_COURSE -> {
                        reminderModel!!.isCourseActive = true
                    }

                    ReminderActionType.STOP_COURSE -> {
                        Analytics.trackEvent(
                            "stop course",
                            "Track your medicine",
                            reminderModel!!.drugName,
                            0
                        )
                        reminderModel.isCourseActive = false
                    }

                    ReminderActionType.STOP_REMINDER -> {
                        Analytics.trackEvent(
                            "stop reminder",
                            "Track your medicine",
                            reminderModel!!.drugName,
                            0
                        )
                        reminderModel.isNotificationActive = false
                    }

                    ReminderActionType.MARK_AS_COMPLETED -> {
                        Analytics.trackEvent(
                            "mark as completed",
                            "Track your medicine",
                            reminderModel!!.drugName,
                            0
                        )
                        reminderModel.isCourseCompleted = true
                        reminderModel.isNotificationActive = false
                        reminderModel.isCourseActive = false
                    }

                    ReminderActionType.DELETE -> {
                        Analytics.trackEvent(
                            "delete",
                            "Track your medicine",
                            reminderModel!!.drugName,
                            0
                        )
                        // The bottom sheet asks for confirmation; deletion happens later in
                        // onDelete using the ids stored below.
                        reminderBottomSheet = TrackMedicineReminderBottomSheet(
                            "delete_reminder_view",
                            this, medicineName = reminderModel.drugName
                        )
                        reminderBottomSheet!!.show(supportFragmentManager, "editReminderBottomSheet")
                        // Replaces any ids from an earlier delete that was never confirmed.
                        pendingReminderIds = listOf<String>(reminderModel.id)
                        reminderModel.isDeleted = true
                        isDelete = true
                    }

                    ReminderActionType.RESTART_COURSE -> {
                        reminderModel!!.isCourseCompleted = false
                        reminderModel.isCourseActive = true
                        reminderModel.isNotificationActive = true
                        restartCourse = true
                    }

                    ReminderActionType.START_REMINDER -> {
                        reminderModel!!.isNotificationActive = true
                    }

                    else -> {
                    }
                }
                // Delete and restart skip the immediate save; every other action, including an
                // unknown one, saves the model.
                if (!isDelete && !restartCourse) saveReminder(reminderModel!!)
                // The editor receives the changed model along with edit and restart flags, so the
                // user sets the schedule again before anything is saved.
                if (restartCourse) {
                    val addMedicineIntent =
                        Intent(this@MyMedicineReminderActivity, AddNewMedicineActivity::class.java)
                    addMedicineIntent.putExtra("for_editing", true)
                    addMedicineIntent.putExtra("medicine_model", reminderModel)
                    addMedicineIntent.putExtra("IS_FOR_RESTART", true)
                    startActivity(addMedicineIntent)
                }
            }
        }
        // Dismissed whatever happened above, so a tap on any action closes the popup.
        popupWindow?.dismiss()
    }

    /**
     * Opens the editor in edit mode for the given reminder, without the restart flag.
     */
    override fun onStopReminder(model: ReminderModel) {
        val addMedicineIntent: Intent =
            Intent(
                this@MyMedicineReminderActivity,
                AddNewMedicineActivity::class.java
            )
        addMedicineIntent.putExtra("for_editing", true)
        addMedicineIntent.putExtra("medicine_model", model)
        startActivity(addMedicineIntent)
    }

    /**
     * Each bringToFront call puts its view above the ones raised before it, so the labels end up
     * above the overlay.
     */
    private fun onMenuExpanded() {
        binding.menuOverlay.visibility = View.VISIBLE
        binding.menuOverlay.bringToFront()
        binding.menuManualLabel.bringToFront()
        binding.menuScanLabel.bringToFront()
    }

    /**
     * Hides the overlay and all four menu views and resets the icon, but leaves isExpanded for the
     * caller to update.
     */
    private fun onMenuCollapsed() {
        binding.menuOverlay.visibility = View.GONE
        binding.menuManualLabel.visibility = View.GONE
        binding.menuScanItem.visibility = View.GONE
        binding.menuManualItem.visibility = View.GONE
        binding.menuScanLabel.visibility = View.GONE
        binding.addMedicineButton.setImageResource(R.drawable.ic_add_medicine)
    }

    override fun onCancel() {
    }

    override fun onCustomAdded(name: String) {
    }

    override fun onRefillSaved(stockDetailsModel: StockDetailsModel, currentStock: String) {
    }

    /**
     * Stores the reminder before showing the popup so onReminderAction can act on it.
     */
    override fun onLayoutLeftSelected(model: ReminderModel, position: Int, anchorView: View) {
        selectedReminder = model
        showOptionsPopup(anchorView, model)
    }

    /**
     * Builds the action list for one reminder and shows it in a popup below the anchor row.
     */
    private fun showOptionsPopup(view: View, selReminder: ReminderModel) {
        // Inflate the popup layout
        val inflater = layoutInflater
        val popupLayout = inflater.inflate(R.layout.tmm_reminder_popup_options, null) as RelativeLayout
        val addCustomActionRecyclerView = popupLayout.findViewById<RecyclerView>(R.id.actionRecyclerView)
        // Starts from the actions built from resources, which the branches below then adjust.
        val reminderActionItems = buildReminderActions()
        // Completed or expired courses get only Re-Start Course and Delete, giving a list of two
        // items.
        if (selReminder.isCourseCompleted || selReminder.isCourseExpired) {
            reminderActionItems.clear()
            reminderActionItems.add(
                ReminderActionsModel(
                    resources.getDrawable(R.drawable.ic_start_medicine, null),
                    "Re-Start Course",
                    ReminderActionType.RESTART_COURSE
                )
            )
            reminderActionItems.add(
                ReminderActionsModel(
                    resources.getDrawable(R.drawable.ic_medicine_delete, null),
                    "Delete",
                    ReminderActionType.DELETE
                )
            )
        } else {
            // Inserting at index 0 shifts the first resource action to index 1, which the next
            // step replaces. With resources giving [A, B], the list becomes [course action, A, B],
            // then [course action, reminder action, B].
            if (selReminder.isCourseActive) {
                reminderActionItems.add(
                    0, ReminderActionsModel(
                        resources.getDrawable(R.drawable.ic_stop_course, null),
                        "Stop Course",
                        ReminderActionType.STOP_COURSE
                    )
                )
            } else {
                reminderActionItems.add(
                    0, ReminderActionsModel(
                        resources.getDrawable(R.drawable.ic_start_medicine, null),
                        "Start Course",
                        ReminderActionType.START_COURSE
                    )
                )
            }
            // Writing index 1 needs at least one resource action; with none, the index is out of
            // range.
            if (selReminder.isNotificationActive) {
                reminderActionItems[1] = (
                    ReminderActionsModel(
                        resources.getDrawable(R.drawable.ic_stop_reminder, null),
                        "Stop Reminder",
                        ReminderActionType.STOP_REMINDER
                    )
                )
            } else {
                reminderActionItems[1] = (
                    ReminderActionsModel(
                        resources.getDrawable(R.drawable.ic_stop_reminder, null),
                        "Start Reminder",
                        ReminderActionType.START_REMINDER
                    )
                )
            }
        }

        // The adapter sends taps back to onReminderAction through this activity as its listener.
        val reminderActionsAdapter = ReminderActionsAdapter(this, reminderActionItems)
        addCustomActionRecyclerView.setHasFixedSize(true)
        val addCustomLayoutManager: LinearLayoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        addCustomActionRecyclerView.layoutManager = addCustomLayoutManager
        addCustomActionRecyclerView.adapter = reminderActionsAdapter

         // Create PopupWindow
        popupWindow = PopupWindow(this).apply {
            setBackgroundDrawable(
                ContextCompat.getDrawable(
                    this@MyMedicineReminderActivity,
                    R.drawable.pdf_icon
                )
            )
        }
        // A focusable popup receives key and touch focus while it is open.
        popupWindow!!.setFocusable(true)
        // setWidth and setHeight take pixels, so the popup has the same pixel size on every screen
        // density.
        popupWindow!!.setWidth(600) // Set width
        // The two-item list of a completed or expired course gets the shorter popup; every other
        // list gets 600.
        if (reminderActionItems.size == 2) {
            popupWindow!!.setHeight(300)
        } else {
            popupWindow!!.setHeight(600)
        }

         // Attach inflated layout to popup
        popupWindow!!.setContentView(popupLayout)

        // Show below the anchor view, aligned to its end
        popupWindow!!.showAsDropDown(view, 0, 2, Gravity.END)
    }

    /**
     * Pairs each title in reminder_items with the icon at the same index in reminder_icons and
     * with the ReminderActionType constant at that index.
     */
    private fun buildReminderActions(): ArrayList<ReminderActionsModel> {
        val menuTitles = resources.getStringArray(R.array.reminder_items)
        val menuIcons = resources.obtainTypedArray(R.array.reminder_icons)

        val actions = ArrayList<ReminderActionsModel>()
        // The enum must have at least as many constants as there are titles, or actionTypes[i]
        // goes out of range.
        val actionTypes = ReminderActionType.values()

        // Items without an icon are skipped, which moves later items to lower positions without
        // changing their action types.
        for (i in menuTitles.indices) {
            val icon = menuIcons.getDrawable(i)
            // Each item's action type is the enum constant at the same index
            if (icon != null) {
                actions.add(ReminderActionsModel(icon, menuTitles[i], actionTypes[i]))
            }
        }
        // A TypedArray must be recycled after use; every icon has already been read by now.
        menuIcons.recycle()
        return actions
    }

    /**
     * Called when the delete is confirmed in the bottom sheet; its result comes back through
     * deleteNotificationResult, which reloads the list.
     */
    override fun onDelete() {
        deleteReminders(pendingReminderIds)
    }

    private fun deleteReminders(reminderIds: List<String>) {
        viewModel.deleteNotification(reminderIds)
    }

    /**
     * Keeps one reminder per duplicate group. Every id listed in a group is dropped except one
     * entry equal to the group's key. With {"r1": ["r1", "r2"]}, r1 stays and r2 is removed.
     */
    private fun filterDuplicateReminders(reminderListModel: ReminderListModel): List<ReminderModel> {
        val filteredReminders: MutableList<ReminderModel> = ArrayList()
        val reminders = reminderListModel.reminderModelList
        val duplicateMedicines = reminderListModel.duplicateMedicines
        val duplicateIds: MutableList<String?> = ArrayList()
        // List.remove drops only the first matching entry, so an id that appears in two groups can
        // still be removed by the other group.
        for (key in duplicateMedicines.keys) {
            val ids = duplicateMedicines[key]
            if (ids != null) {
                duplicateIds.addAll(ids)
            }
            // The key's own reminder stays in the list
            duplicateIds.remove(key)
        }
        // The original order of reminders is kept for the ones that stay.
        for (reminder in reminders) {
            if (!duplicateIds.contains(reminder.id)) {
                filteredReminders.add(reminder)
            }
        }
        return filteredReminders
    }

    /**
     * Copies the display fields of each day's adherence reminder into a ReminderModel so the
     * shared ReminderAdapter can draw it.
     */
    private fun toReminderModels(adherenceReminders: List<ReminderModelForAdherence>): List<ReminderModel> {
        val reminderModels: MutableList<ReminderModel> = ArrayList<ReminderModel>()
        for (reminder in adherenceReminders) {
            val model = ReminderModel()
            model.drugName = reminder.drugName
            model.formulation = reminder.formulation
            model.strength = reminder.strength
            model.strengthType = reminder.strengthType
            model.duration = reminder.duration
            model.medicationStartDate = reminder.medicationStartDate
            model.medicationEndDate = reminder.medicationEndDate
            model.scheduleDays = reminder.scheduleDays
            model.scheduleIntervals = reminder.scheduleIntervals
            model.quantity = reminder.quantity
            model.note = reminder.note

            // An untaken timing "08:00" becomes "08:00 ~Not taken"; a taken timing is copied
            // unchanged.
            val timings: MutableList<String?> = java.util.ArrayList()
            for (timing in reminder.timings) {
                if (!timing.taken) {
                    timings.add(timing.timing + " ~Not taken")
                } else {
                    timings.add(timing.timing)
                }
            }
            model.timings = timings
            model.imageUrl = reminder.imageUrl
            model.drugId = reminder.drugId
            model.currentStock = reminder.currentStock
            model.isNotificationActive = reminder.isNotificationActive
            model.isCourseActive = reminder.isCourseActive
            model.isCourseCompleted = reminder.isCourseCompleted
            model.errorCode = reminder.errorCode
            model.setCourseCompleted(reminder.courseCompleted)
            reminderModels.add(model)
        }
        return reminderModels
    }

    /**
     * Same network guard as loadReminderList; the result sets the medicine box icon through the
     * stockDetails observer.
     */
    private fun loadStockDetails() {
        if (AppUtils2.isNetworkConnected(this)) {
            viewModel.getStockDetails(RequestModel(UserSession.userId))
        } else {
            AppUtils2.showToastCentered(
                this,
                LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"),
                1
            )
        }
    }

    /**
     * Makes one list entry per missed timing of every missed medicine that matches a reminder by
     * id; one missed id with two timings gives two entries.
     */
    private fun buildMissedMedicineList(
        reminderResponseModelList: List<ReminderModel>,
        missedMedicinesList: List<MissedMedicines>
    ) {
        // Clears the entries from the previous list so they are not added twice.
        if (missedMedicineList.isNotEmpty()) {
            missedMedicineList.clear()
        }
        val medicineListSize = missedMedicinesList.size
        // Missed ids with no matching reminder add nothing; if several reminders share an id, each
        // match adds its own entries.
        for (i in 0..<medicineListSize) {
            val medicineCount = reminderResponseModelList.size
            for (j in 0..<medicineCount) {
                if (missedMedicinesList[i].id == reminderResponseModelList[j].id) {
                    // Each timing value goes into the schedule slot of the entry, next to the
                    // reminder's drug details.
                    for (scheduleIndex in missedMedicinesList[i].timings) {
                        val missedMedicineForListModel = MissedMedicineForListModel(
                            reminderResponseModelList[j].drugName,
                            reminderResponseModelList[j].formulation,
                            reminderResponseModelList[j].strength,
                            reminderResponseModelList[j].strengthType,
                            scheduleIndex,
                            reminderResponseModelList[j].id,
                            reminderResponseModelList[j].quantity,
                            reminderResponseModelList[j].imageUrl
                        )
                        (missedMedicineList as MutableList<MissedMedicineForListModel>).add(
                            missedMedicineForListModel
                        )
                    }
                }
            }
        }
    }

    /**
     * Cancels and re-schedules the alarms of all local medicine notifications
     */
    fun rescheduleAlarms() {
        try {
            // Every alarm known to the scheduler is cancelled first, so models no longer eligible
            // do not keep an old alarm.
            cancelAlarms()
            val notificationModelMap =
                MedicineReminderScheduler.notificationModels
            // Keys must be numeric strings; a non-numeric key throws, the catch below logs it, and
            // any remaining keys get no alarm.
            for (key in notificationModelMap.keys) {
                val reminderNotificationId = key.toInt()
                // The model is fetched again for the call below; ids with no model are skipped.
                if (MedicineReminderScheduler.getNotificationModel(reminderNotificationId) != null) {
                    val notificationModel =
                        MedicineReminderScheduler.getNotificationModel(reminderNotificationId)
                    scheduleAlarm(reminderNotificationId, notificationModel!!)
                }
            }
        } catch (e: Exception) {
            AppLogger.logError(e)
        }
    }

    /**
     * Registers one exact wake-up alarm that broadcasts to MedicineReminderReceiver with the
     * notification id as an extra. Nothing happens below API 23, and any exception is only logged.
     */
    fun scheduleAlarm(
        reminderNotificationId: Int,
        localNotificationModel: LocalNotificationModel
    ) {
        try {
            // Both this and cancelAlarms check for API 23 or above, so the alarms they set and
            // cancel come from the same code path.
            val sdkVersion = android.os.Build.VERSION.SDK_INT
            if (sdkVersion >= android.os.Build.VERSION_CODES.M) {
                alarmManager =
                    this@MyMedicineReminderActivity.getSystemService(
                        AlarmManager::class.java
                    ) as AlarmManager
                val notifyIntent = Intent(
                    this@MyMedicineReminderActivity,
                    MedicineReminderReceiver::class.java
                )
                // The receiver reads the id from this extra; extras do not count in PendingIntent
                // matching, so cancelAlarms finds this intent by component and request code alone.
                notifyIntent.putExtra(
                    "local notification id",
                    reminderNotificationId
                )
                // From API 31 a PendingIntent must state its mutability, hence FLAG_IMMUTABLE
                // there. FLAG_UPDATE_CURRENT swaps in the new extras for an existing one with the
                // same request code.
                val pendingIntent: PendingIntent?
                if (sdkVersion >= android.os.Build.VERSION_CODES.S) {
                    pendingIntent = PendingIntent.getBroadcast(
                        this@MyMedicineReminderActivity,
                        reminderNotificationId,
                        notifyIntent,
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    )
                } else {
                    pendingIntent = PendingIntent.getBroadcast(
                        this@MyMedicineReminderActivity,
                        reminderNotificationId,
                        notifyIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )
                }

                // An alarm is set only when the end time is earlier than the alarm time, and it
                // fires at the end time.
                if (localNotificationModel.getEndTime() < localNotificationModel.getAlarmTime()) {
                    alarmManager.setExact(
                        AlarmManager.RTC_WAKEUP,
                        localNotificationModel.getEndTime(),
                        pendingIntent
                    )
                }

                // Logged for every model that reaches this point, including ones for which the
                // condition above set no alarm.
                Timber.tag("MedicineCheck:").d(
                    ("Alarm Set for " + localNotificationModel.getTitle() + " starting at " + localNotificationModel.getEndTime())
                )
            }
        } catch (e: Exception) {
            AppLogger.logError(e)
        }
    }

    /**
     * Cancels the alarm for every scheduler key by rebuilding the same PendingIntent that
     * scheduleAlarm registers.
     */
    fun cancelAlarms() {
        val sdkVersion = android.os.Build.VERSION.SDK_INT
        if (sdkVersion >= android.os.Build.VERSION_CODES.M) {
            alarmManager =
                this@MyMedicineReminderActivity.getSystemService(AlarmManager::class.java) as AlarmManager
            val notificationModelMap =
                MedicineReminderScheduler.notificationModels
            for (key in notificationModelMap.keys) {
                val reminderNotificationId = key.toInt()
                // The same component, request code and flags as scheduleAlarm make getBroadcast
                // return the matching PendingIntent.
                val notifyIntent = Intent(
                    this@MyMedicineReminderActivity,
                    MedicineReminderReceiver::class.java
                )
                notifyIntent.putExtra("local notification id", reminderNotificationId)
                val pendingIntent: PendingIntent?
                if (sdkVersion >= android.os.Build.VERSION_CODES.S) {
                    pendingIntent = PendingIntent.getBroadcast(
                        this@MyMedicineReminderActivity,
                        reminderNotificationId,
                        notifyIntent,
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    )
                } else {
                    pendingIntent = PendingIntent.getBroadcast(
                        this@MyMedicineReminderActivity,
                        reminderNotificationId,
                        notifyIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )
                }

                // Each id has its own try, so one failed cancel is logged and the loop goes on to
                // the remaining ids.
                try {
                    pendingIntent?.cancel()
                    alarmManager.cancel(pendingIntent)
                } catch (e: Exception) {
                    AppLogger.logError(e)
                }
            }
        }
    }
}
