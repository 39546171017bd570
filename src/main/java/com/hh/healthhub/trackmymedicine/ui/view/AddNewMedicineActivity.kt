/*
 * Lets the user create or edit one medicine reminder: it fills the form from a ReminderModel,
 * collects changes through pickers, a medicine name search and a details activity, validates the
 * form, and sends it to TrackMyMedicineViewModel. onCreate runs injection, view model lookup, view
 * setup, observers, intent reading and then refreshEditUi, and each step relies on fields the
 * earlier steps set. The mutable reminderModel is the shared state: onClick, the pickers and the
 * details-activity result all write into it, and populateFields redraws every field from it. A
 * snapshot in originalReminderModel, taken after the first populate, is what back navigation
 * compares against before asking to discard changes. Server outcomes arrive through LiveData
 * observers, which show a toast and close the screen.
 */
package com.hh.healthhub.trackmymedicine.ui.view

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.hh.healthhub.HealthHubApplication
import com.hh.healthhub.R
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity
import com.hh.healthhub.trackmymedicine.model.ReminderModel
import com.hh.healthhub.trackmymedicine.model.SaveReminderModel
import com.hh.healthhub.trackmymedicine.model.StockDetailsModel
import com.hh.healthhub.trackmymedicine.pickers.bottomsheets.DurationBottomSheet
import java.util.Calendar
import java.util.Date
import java.util.Objects
import javax.inject.Inject
import org.json.JSONObject
import unnamed.ActivityAddNewMedicineBinding
import com.algolia.search.saas.Client
import unnamed.AlgoliaDetails
import unnamed.AlgoliaDetailsProvider
import com.algolia.search.saas.AlgoliaException
import com.algolia.search.saas.Index
import com.algolia.search.saas.Query
import unnamed.MedicineModule
import unnamed.Analytics
import unnamed.AppUtils2
import unnamed.ConfirmDialog
import unnamed.ContentState
import unnamed.ActivityCallback
import unnamed.DurationModel
import unnamed.DurationTypes
import unnamed.DateUtils4
import unnamed.ErrorMessages
import unnamed.FontManager
import unnamed.FormUpdateListener
import unnamed.HealthViewModelFactory
import unnamed.LoadingDialog
import unnamed.LocalizedStrings
import unnamed.MedicineComponent
import unnamed.MedicineJsonParser
import unnamed.MedicineSearchAdapter
import unnamed.NotificationMethods
import com.algolia.search.saas.CompletionHandler
import unnamed.SimpleDate
import unnamed.SingleDatePickerDialog
import unnamed.StateChangeListener
import unnamed.StringUtils
import unnamed.TrackMyMedicineViewModel
import unnamed.DatePickerListener

/**
 * Handles its own clicks, duration picks, date picks, the delete confirmation sheet, search result
 * taps and form updates, so every picker and dialog is given this activity as its listener.
 */
class AddNewMedicineActivity : NewAbstractBaseActivity(),
    View.OnClickListener,
    StateChangeListener,
    DatePickerListener,
    TrackMedicineReminderBottomSheet.ReminderListener,
    MedicineSearchAdapter.SelectionListener,
    FormUpdateListener {
    // bindings
    private lateinit var viewBinding: ActivityAddNewMedicineBinding
    // viewmodel + dependencies
    private lateinit var viewModel: TrackMyMedicineViewModel
    /**
     * Set by injectDependencies through the component's inject call, so it must not be read before
     * that call runs in onCreate.
     */
    @Inject
    lateinit var viewModelFactory: HealthViewModelFactory
    /**
     * Created in initViews; showLoading and hideLoading check isShowing first, so repeated loading
     * states neither stack dialogs nor dismiss one that is not showing.
     */
    lateinit var loadingDialog: LoadingDialog
    /**
     * Read from the "for_editing" extra and used only to pick between the add button and the edit
     * button group and to put the drug name in the toolbar title.
     */
    private var isForEditing = false
    /**
     * The model being edited. Every field, picker and save path reads and writes this one object.
     * readIntentExtras always leaves it non-null, which the many !! uses depend on.
     */
    private var reminderModel: ReminderModel? = null
    // bottom sheet
    private var trackReminderSheet: TrackMedicineReminderBottomSheet? = null
    // value for duration model in days for the duration changed
    private var durationInDays = 0
    // ids that we need to delete
    private var idsToDelete: MutableList<String> = ArrayList()
    // Algolia
    private var algoliaDetails: AlgoliaDetails
    /**
     * Built once in the init block, before onCreate, from the values AlgoliaDetailsProvider
     * returns, so the medicine search needs no setup in the lifecycle methods.
     */
    private val algoliaClient: Client
    /**
     * The index every medicine name query from the text watcher is sent to.
     */
    private val algoliaIndex: Index
    private lateinit var searchCompletionHandler: CompletionHandler


    // search results
    private var medicineSearchAdapter: MedicineSearchAdapter? = null
    /**
     * Holds the name the user last picked from the search results. The text watcher skips a search
     * when the field text equals this value, so the setText in onMedicineSelected does not search
     * again for the name just chosen.
     */
    private var searchDrugName = ""

    // guard to block state-driven setText from firing searches
    private var isPopulatingState = false

    /**
     * Set only when the "IS_FOR_RESTART" extra is present; it changes which analytics event the
     * edit save button sends and nothing else.
     */
    private var isForRestart = false
    private lateinit var datePickerDialog: SingleDatePickerDialog


    /**
     * Baseline for hasUnsavedChanges. copyToOriginal fills it after the first populateFields, so
     * defaults that populateFields writes into a new reminder do not count as user changes.
     */
    private var originalReminderModel = ReminderModel()
    /**
     * True only when no "medicine_model" extra was passed. populateFields clears it the first time
     * it applies the default notification method, so a later repopulate from the details activity
     * does not apply the default again.
     */
    private var isNewReminder = false


    /**
     * Registered as a property initializer because AndroidX requires registerForActivityResult to
     * be called before the activity is started. All four detail openers launch through it, and
     * only a RESULT_OK reply is applied.
     */
    private val editMedicineLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
        result ->
        if (result.resultCode == Activity.RESULT_OK){
            handleEditedReminder(result.data)
        }
    }

    /**
     * Order matters: injection must come before initViewModel needs viewModelFactory, initViews
     * creates loadingDialog before observers can call showLoading, and readIntentExtras must set
     * reminderModel before refreshEditUi populates the form from it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = DataBindingUtil.setContentView(this, R.layout.activity_add_new_medicine)
        injectDependencies()
        initViewModel()
        initViews()
        observeViewModel()
        readIntentExtras()
        refreshEditUi()
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows its toast and returns
     * false, so the user sees one message at a time. Name, strength and start date are read from
     * the model. Schedule, duration and notifications are read from the visible field text, so a
     * field that populateFields left blank fails here even when the model holds a value.
     */
    fun validateReminder(model: SaveReminderModel): Boolean {
        val reminderModel = model.reminderModel
        return when {
            StringUtils.isBlankOrNull(reminderModel.drugName) -> {
                AppUtils2.showShortToast(this, "Please Enter Name")
                false
            }
            // Fails only when a unit is present without a strength; a blank strength with a blank
            // unit passes, so strength is optional.
            StringUtils.isBlankOrNull(reminderModel.strength) &&
                    StringUtils.hasText(reminderModel.strengthType) -> {
                AppUtils2.showShortToast(this, "Please Enter Strength and Unit")
                false
            }
            StringUtils.isBlankOrNull(reminderModel.medicationStartDate) -> {
                AppUtils2.showShortToast(this, "Please Select medicine start date")
                false
            }
            StringUtils.isBlankOrNull(viewBinding.scheduleField.input.text.toString()) -> {
                AppUtils2.showShortToast(this, "Please Select medicine schedule")
                false
            }
            StringUtils.isBlankOrNull(viewBinding.durationField.input.text.toString()) -> {
                AppUtils2.showShortToast(this, "Please Select duration")
                false
            }
            StringUtils.isBlankOrNull(viewBinding.notificationsField.input.text.toString()) -> {
                AppUtils2.showShortToast(this, "Please Select notification method")
                false
            }
            else -> true
        }
    }

    /**
     * Converts the picked amount to days and stores only days. For example, a value of 3 with the
     * second label gives 3 × 7 = 21, and a value of 2 with the fourth label gives 2 × 365 = 730. A
     * type matching none of the four labels leaves durationInDays at its previous value.
     */
    override fun onStateChanged(duration: DurationModel) {
        val type = duration.type
        if (type == DurationTypes.labels()[0]) {
            this.durationInDays = duration.value.toInt()
        } else if (type == DurationTypes.labels()[1]) {
            this.durationInDays = duration.value.toInt() * 7
        } else if (type == DurationTypes.labels()[2]) {
            this.durationInDays = duration.value.toInt() * 30
        } else if (type == DurationTypes.labels()[3]) {
            this.durationInDays = duration.value.toInt() * 365
        }
        this.reminderModel!!.duration = this.durationInDays
        // Because the stored value is always in days, the type is set to the first duration type
        // whatever unit was picked.
        this.reminderModel!!.durationType = DurationTypes.durationTypes()[0] as String
        viewBinding.durationField.input
            .setText(
                durationInDays.toString() + " " + LocalizedStrings.instance().getString(
                    "DAYS"
                )
            )
    }

    /**
     * Returns true when any compared field differs after both sides are turned into trimmed
     * strings. Because toString is used, a null field on either side compares as the text "null".
     * The !! on the notification time requires reminderModel to be set, which readIntentExtras
     * ensures before any back press can reach this method.
     */
    fun hasUnsavedChanges(): Boolean {
        return !(Objects.equals(originalReminderModel.drugName.toString().trim(), reminderModel?.drugName.toString().trim()) &&
                Objects.equals(originalReminderModel.strength.toString().trim(), reminderModel?.strength.toString().trim()) &&
                Objects.equals(originalReminderModel.formulation.toString().trim(), reminderModel?.formulation.toString().trim()) &&
                Objects.equals(originalReminderModel.medicationStartDate.toString().trim(), reminderModel?.medicationStartDate.toString().trim()) &&
                Objects.equals(originalReminderModel.medicationEndDate.toString().trim(), reminderModel?.medicationEndDate.toString().trim()) &&
                Objects.equals(originalReminderModel.note.toString().trim(), reminderModel?.note.toString().trim()) &&
                Objects.equals(originalReminderModel.quantity.toString().trim(), reminderModel?.quantity.toString().trim()) &&
                Objects.equals(originalReminderModel.strengthType.toString().trim(), reminderModel?.strengthType.toString().trim()) &&
                Objects.equals(originalReminderModel.duration.toString().trim(), reminderModel?.duration.toString().trim()) &&
                Objects.equals(originalReminderModel.timings.toString().trim(), reminderModel?.timings.toString().trim()) &&
                Objects.equals(originalReminderModel.scheduleDays.toString().trim(), reminderModel?.scheduleDays.toString().trim()) &&
                Objects.equals(
                    originalReminderModel.medicineNotificationTime.jhhApp.toString(),
                    reminderModel?.medicineNotificationTime!!.jhhApp.toString()
                ))
    }

    /**
     * Called at the end of onCreate. It switches between add and edit buttons, fills the form, and
     * then snapshots the model, so the snapshot includes any defaults populateFields has just
     * written.
     */
    fun refreshEditUi() {
        if (isForEditing) {
            viewBinding.addButton.visibility = View.GONE
            viewBinding.editButtonGroup.visibility = View.VISIBLE
        } else {
            viewBinding.addButton.visibility = View.VISIBLE
            viewBinding.editButtonGroup.visibility = View.GONE
        }
        if (reminderModel != null) {
            populateFields(this.reminderModel!!)
        }
        copyToOriginal(this.reminderModel!!)
    }

    /**
     * Reached from onDelete after the user confirms in the bottom sheet. With no connection it
     * only shows a toast and does nothing else; the ViewModel's delete result observer later
     * closes the screen.
     */
    fun deleteReminderId(reminderId: String) {
        if (AppUtils2.isNetworkConnected(this)) {
            viewModel.deleteNotification(listOf(reminderId))
        } else {
            AppUtils2.showToastCentered(
                this, LocalizedStrings.instance().getString("SERVER_CONNECTIVITY_ERROR"),
                Toast.LENGTH_LONG
            )
        }
    }

    /**
     * Edit path used when no ids were passed to delete. Like the other senders it gives up with a
     * toast when offline, and the form stays open with its current values.
     */
    fun saveReminder(reminderModel: SaveReminderModel) {
        if (AppUtils2.isNetworkConnected(this)) {
            viewModel.editReminder(reminderModel)
        } else {
            AppUtils2.showToastCentered(
                this, LocalizedStrings.instance().getString("SERVER_CONNECTIVITY_ERROR"),
                Toast.LENGTH_LONG
            )
        }
    }

    /**
     * Edit path that also removes the reminder ids passed in the "ids to delete" extra, in a
     * single ViewModel call.
     */
    fun saveReminderWithIds(reminderModel: SaveReminderModel, idsToDelete: List<String>) {
        if (AppUtils2.isNetworkConnected(this)) {
            viewModel.editReminderAndDeleteIds(reminderModel, idsToDelete)
        } else {
            AppUtils2.showToastCentered(
                this, LocalizedStrings.instance().getString("SERVER_CONNECTIVITY_ERROR"),
                Toast.LENGTH_LONG
            )
        }
    }

    /**
     * The picker result is expected as day/month/year separated by slashes: index 0 is the day, 1
     * the month, 2 the year. The string is shown formatted for display and stored in the model as
     * a zero-padded year-month-day string built by formatDate.
     */
    override fun onDateSelected(selectedDate: String?) {
        datePickerDialog.dismiss()
        val calendar = DateUtils4.parseDate(selectedDate!!)
        viewBinding.beginTakingField.input.setText(DateUtils4.formatDayMonthYear(calendar))
        val day = selectedDate.split("/").toTypedArray()[0].toInt()
        val month = selectedDate.split("/").toTypedArray()[1].toInt()
        val year = selectedDate.split("/").toTypedArray()[2].toInt()

        val simpleDate = SimpleDate(day, month, year)
        reminderModel!!.medicationStartDate = formatDate(simpleDate)
    }

    /**
     * Pads day and month to two digits and orders the parts year first. For example, day 5 and
     * month 3 of year Y give "Y-03-05", the same form that populateFields later reads back with
     * parseIsoDateUtc.
     */
    fun formatDate(simpleDate: SimpleDate): String {
        val year = simpleDate.year
        var day: Any = simpleDate.day
        day = if (simpleDate.day < 10) "0$day" else day.toString()
        var month = simpleDate.month.toString()
        month = if (simpleDate.month < 10) "0$month" else month
        return "$year-$month-$day"
    }

    /**
     * Every extra is optional. Without "medicine_model" a blank ReminderModel is created and
     * marked new, so reminderModel is never null after this method. The "ids to delete" list is
     * kept for the edit save path.
     */
    fun readIntentExtras() {
        if (intent.hasExtra("for_editing")) {
            isForEditing = intent.getBooleanExtra("for_editing", false)
        }
        // getting and parsing a medicine model
        if (intent.hasExtra("medicine_model")) {
            reminderModel = intent.getParcelableExtra("medicine_model")
        } else {
            reminderModel = ReminderModel()
            isNewReminder = true
        }
        if (intent.hasExtra("ids to delete")) {
            idsToDelete = intent.getStringArrayListExtra("ids to delete") as MutableList<String>
        }

        if (intent.hasExtra("IS_FOR_RESTART")) {
            isForRestart = true
        }
    }

    /**
     * Wraps the current model and copies its medicine and stock notification times into the
     * top-level fields of the save model; this is what the add button submits.
     */
    fun buildSaveModel(): SaveReminderModel {
        val reminderModel = SaveReminderModel()
        reminderModel.reminderModel = this.reminderModel!!
        reminderModel.stockNotificationTime = this.reminderModel!!.stockNotificationTime
        reminderModel.medicineNotificationTime = this.reminderModel!!.medicineNotificationTime
        return reminderModel
    }

    // region initialisation
    fun injectDependencies() {
        MedicineComponent.builder()
            .setAppComponent((this.application as HealthHubApplication).appComponent)
            .setModule(MedicineModule())
            .build()
            .inject(this)
    }

    /**
     * The medicine and note fields are the only free-text inputs: they are enabled and their click
     * areas are hidden so taps reach the text. Each other field routes taps on both its click area
     * and its input to onClick, which opens the matching picker or details screen.
     */
    fun setupLabelsAndListeners() {
        val typeface = FontManager.instance().getTypeface(this, "fonts/JioType-Medium.ttf")
        // medicine
        viewBinding.medicineField.label.text = LocalizedStrings.instance().getString("MEDICINE")
        viewBinding.medicineField.input.isEnabled = true
        viewBinding.medicineField.input.typeface = typeface

        viewBinding.medicineField.clickArea.visibility = View.INVISIBLE

        viewBinding.medicineField.input.hint = LocalizedStrings.instance().getString("ENTER_MEDICINE")

        // Drives the medicine search as the user types. It searches asynchronously when the text
        // has at least 3 characters, differs from the last picked name and is not being set by
        // populateFields.
        viewBinding.medicineField.input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val length = s.length
                when {
                    length >= 3 && s.toString() != this@AddNewMedicineActivity.searchDrugName
                            && !isPopulatingState -> {
                        // Clearing the picked name after starting a search means later edits
                        // search again even if the user types back to the same name.
                        this@AddNewMedicineActivity.searchDrugName = ""
                        algoliaIndex.searchAsync(
                            Query(s.toString()),
                            searchCompletionHandler
                        )
                    }
                }

                // Blank text hides the result list completely; an empty result set in the search
                // handler only makes it invisible.
                if (StringUtils.isBlankOrNull(s.toString())) {
                    viewBinding.searchResults.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
        // dosage and strength
        viewBinding.dosageStrengthField.label.text =
            LocalizedStrings.instance().getString("DOSAGE_STRENGTH")
        viewBinding.dosageStrengthField.input.typeface = typeface

        viewBinding.dosageStrengthField.input.hint =
            LocalizedStrings.instance().getString("ENTER_STRENGTH")

        viewBinding.dosageStrengthField.clickArea.setOnClickListener(this)
        viewBinding.dosageStrengthField.input.setOnClickListener(this)
        // dosage
        viewBinding.dosageField.label.text = LocalizedStrings.instance().getString("DOSAGE")
        viewBinding.dosageField.input.typeface = typeface

        viewBinding.dosageField.input.hint =
            LocalizedStrings.instance().getString("SELECT_DOSAGE")

        viewBinding.dosageField.clickArea.setOnClickListener(this)
        viewBinding.dosageField.input.setOnClickListener(this)
        // start date
        viewBinding.beginTakingField.label.text =
            LocalizedStrings.instance().getString("BEGIN_TAKING")
        viewBinding.beginTakingField.input.typeface = typeface

        viewBinding.beginTakingField.input.hint =
            LocalizedStrings.instance().getString("SELECT_DATE")
        viewBinding.beginTakingField.clickArea.setOnClickListener(this)
        viewBinding.beginTakingField.input.setOnClickListener(this)
        // schedule
        viewBinding.scheduleField.label.text = LocalizedStrings.instance().getString("SCHEDULE")
        viewBinding.scheduleField.input.typeface = typeface

        viewBinding.scheduleField.input.hint =
            LocalizedStrings.instance().getString("SELECT_SCHEDULE")
        viewBinding.scheduleField.clickArea.setOnClickListener(this)
        viewBinding.scheduleField.input.setOnClickListener(this)
        // duration
        viewBinding.durationField.label.text = LocalizedStrings.instance().getString("DURATION")
        viewBinding.durationField.input.typeface = typeface

        viewBinding.durationField.input.hint =
            LocalizedStrings.instance().getString("SELECT_DURATION")
        viewBinding.durationField.clickArea.setOnClickListener(this)
        viewBinding.durationField.input.setOnClickListener(this)
        // notifications
        viewBinding.notificationsField.label.text =
            LocalizedStrings.instance().getString("NOTIFICATIONS")
        viewBinding.notificationsField.input.typeface = typeface

        viewBinding.notificationsField.input.hint =
            LocalizedStrings.instance().getString("SELECT_YOUR_METHOD")
        viewBinding.notificationsField.clickArea.setOnClickListener(this)
        viewBinding.notificationsField.input.setOnClickListener(this)
        // note
        viewBinding.noteField.label.text = LocalizedStrings.instance().getString("ADD_NOTE")
        viewBinding.noteField.input.typeface = typeface

        viewBinding.noteField.input.isEnabled = true

        viewBinding.noteField.clickArea.visibility = View.INVISIBLE

        viewBinding.noteField.input.hint = LocalizedStrings.instance().getString("ENTER_TEXT_HERE")
        viewBinding.addButton.text = LocalizedStrings.instance().getString("SAVE")
        // edit
        viewBinding.saveButton.text = LocalizedStrings.instance().getString("SAVE")
        viewBinding.deleteButton.text = LocalizedStrings.instance().getString("DELETE")

        // colors for buttons
        viewBinding.addButton.background.setColorFilter(
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                Color.parseColor("#1659A7"),
                BlendModeCompat.SRC_ATOP
            )
        )
        // The save and delete buttons belong to the edit button group, and the add button is the
        // single button shown for a new reminder; refreshEditUi decides which set is visible.
        viewBinding.saveButton.background.setColorFilter(
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                Color.parseColor("#1659A7"),
                BlendModeCompat.SRC_ATOP
            )
        )
        viewBinding.deleteButton.background.setColorFilter(
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                Color.parseColor("#EB3E3E"),
                BlendModeCompat.SRC_ATOP
            )
        )
        // bindings
        viewBinding.addButton.setOnClickListener(this)
        viewBinding.saveButton.setOnClickListener(this)
        viewBinding.deleteButton.setOnClickListener(this)
        // Results are listed vertically; the adapter is attached per search in setupSearchHandler.
        viewBinding.searchResults.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    }

    fun hideLoading() {
        if (loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
    }

    /**
     * Every non-loading state closes the loading dialog, and only NO_INTERNET also shows a
     * message. The three result observers each show the server's message and then finish the
     * activity, so a successful add, edit or delete always ends this screen.
     */
    fun observeViewModel() {
        viewModel.loadingState.observe(this) { contentState ->
            when (contentState) {
                ContentState.SHOW_LOADING -> {
                    showLoading()
                }
                ContentState.POPULATED -> {
                    hideLoading()
                }
                ContentState.NO_INTERNET -> {
                    hideLoading()
                    AppUtils2.showShortToast(this, ErrorMessages.noInternet)
                }
                ContentState.EMPTY -> {
                    hideLoading()
                }
                ContentState.HIDE_LOADING -> {
                    hideLoading()
                }
                ContentState.ERROR_RESPONSE -> {
                    hideLoading()
                }
                ContentState.IS_ERROR -> {
                    hideLoading()
                }
                else -> {}
            }
        }
        viewModel.medicineDrug.observe(this) { }

        viewModel.editReminderResult.observe(this) { result: String ->
            AppUtils2.showShortToast(this, result)
            finish()
        }
        viewModel.saveReminderResult.observe(this) {
            result: String ->
            AppUtils2.showShortToast(this, result)
            finish()
        }
        viewModel.deleteNotificationResult.observe(this) {
            result: String ->
            AppUtils2.showShortToast(this, result)
            finish()

        }

        // Messages and errors close the loading dialog and show a toast but leave the screen open
        // so the user can retry.
        viewModel.message.observe(this) { message ->
            hideLoading()
            AppUtils2.showShortToast(this, message)
        }

        viewModel.error.observe(this) { error ->
            hideLoading()
            AppUtils2.showShortToast(this, error.message)
        }
    }

    // endregion
    fun showLoading() {
        if (!loadingDialog.isShowing) {
            loadingDialog.show()
        }
    }

    /**
     * The navigation click goes through onBackPressed, so the toolbar back arrow gets the same
     * unsaved-changes check as the system back button.
     */
    fun setupToolbar(){
        viewBinding.toolbar.titleLayout.titleText.setText(LocalizedStrings.instance().getString("NEW_MEDICINE"))

        viewBinding.toolbar.toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)

        viewBinding.toolbar.actionLayout.actionView.visibility = View.INVISIBLE

        setSupportActionBar(viewBinding.toolbar.toolbar)

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        viewBinding.toolbar.toolbar.setNavigationOnClickListener { onBackPressed() }
    }
    fun initViews() {
        loadingDialog = LoadingDialog(this)

        setupSearchHandler()

        setupToolbar()

        setupLabelsAndListeners()

    }

    fun initViewModel(){
        viewModel = ViewModelProvider(this, viewModelFactory).get(
            TrackMyMedicineViewModel::class.java)

    }

    /**
     * Each details opener sends the current model under "add_new_medicine" and a code under
     * "edit_medicine_intent_extra": 1 comes from the strength field, 2 from dosage, 3 from
     * schedule and 4 from notifications. The reply comes back through editMedicineLauncher.
     */
    fun openAddDetailsForNew(){
        val intent = Intent(this, AddMedicineDetailsActivity::class.java)
        intent.putExtra("add_new_medicine", reminderModel)
        intent.putExtra("edit_medicine_intent_extra", 2)
        editMedicineLauncher.launch(intent)
    }

    fun openAddDetailsForEdit(){
        val intent = Intent(this, AddMedicineDetailsActivity::class.java)
        intent.putExtra("add_new_medicine", reminderModel)
        intent.putExtra("edit_medicine_intent_extra", 1)
        editMedicineLauncher.launch(intent)

    }

    /**
     * Asks for confirmation only when hasUnsavedChanges finds a difference from the snapshot;
     * otherwise it closes at once through finishAllActivities.
     */
    override fun onBackPressed() {
        if (hasUnsavedChanges()) {
            val title = LocalizedStrings.instance().getString("CONFIRMATION_DISCARD_CHANGES_CLOSE_WITHOUT_SAVING")
            confirmDiscardChanges(title)
        } else {
            finishAllActivities()
        }
    }

    /**
     * The typed medicine name and note are copied into the model before any branch runs, so the
     * details screens and both save paths see the latest text even though those fields have no
     * listeners writing to the model.
     */
    override fun onClick(v: View?) {
        reminderModel!!.drugName = viewBinding.medicineField.input.text.toString()
        reminderModel!!.note = viewBinding.noteField.input.text.toString()
        if (v == viewBinding.dosageStrengthField.clickArea) {
            openAddDetailsForEdit()
        } else if (v === viewBinding.dosageStrengthField.input) {
            openAddDetailsForEdit()
        } else if (v === viewBinding.dosageField.input) {
            openAddDetailsForNew()
        } else if (v === viewBinding.dosageField.clickArea) {
            openAddDetailsForNew()
        } else if (v === viewBinding.notificationsField.input) {
            openNotificationDetails()
        } else if (v === viewBinding.notificationsField.clickArea) {
            openNotificationDetails()
        } else if (v === viewBinding.scheduleField.clickArea) {
            openScheduleDetails()
        } else if (v === viewBinding.scheduleField.input) {
            openScheduleDetails()
        } else if (v === viewBinding.addButton) {
            // Add path: the model is validated and then submitted through submitReminder.
            // Analytics events are sent right after the submit call, without waiting for the
            // server result.
            val reminder = buildSaveModel()
            if (validateReminder(reminder)) {
                submitReminder(reminder)
                Analytics.trackEvent(
                    "Clicks on save button", "Track your medicine",
                    "number of medicines saved", 0
                )
                if (StringUtils.hasText(viewBinding.scheduleField.input.text.toString())) {
                    Analytics.trackEvent(
                        "Schedule", "Track your medicine",
                        reminder.reminderModel.drugName + " | " + viewBinding.scheduleField.input.text, 0
                    )
                }
            }
        } else if (v === viewBinding.deleteButton) {
            // Delete does not remove anything here; it opens the confirmation sheet, and the
            // actual delete starts from onDelete.
            Analytics.trackEvent(
                "delete", "Track your medicine", reminderModel!!.drugName,
                0
            )
            trackReminderSheet = TrackMedicineReminderBottomSheet(
                "delete_reminder_view", this, medicineName = reminderModel!!.drugName
            )
            trackReminderSheet!!.show(
                supportFragmentManager, "editReminderBottomSheet"
            )
        } else if (v === viewBinding.saveButton) {
            // Edit path builds the save model directly from the current model with an empty fourth
            // argument, and then picks the plain edit or the edit-and-delete call depending on
            // whether any ids were passed in.
            val reminder = SaveReminderModel(reminderModel!!,  reminderModel!!.medicineNotificationTime,
            reminderModel!!.stockNotificationTime,
            "")

            if (validateReminder(reminder)) {
                if (StringUtils.hasText(viewBinding.scheduleField.input.text.toString())) {
                    Analytics.trackEvent(
                        "Schedule", "Track your medicine",
                        reminder.reminderModel.drugName + " | " + viewBinding.scheduleField.input.text, 0
                    )
                }
                // Only the analytics event name differs between a restart and a normal edit; the
                // save call that follows is the same.
                if (!isForRestart) {
                    Analytics.trackEvent(
                        "Clicks on save button", "Track your medicine",
                        "number of medicines saved", 0
                    )
                } else {
                    Analytics.trackEvent(
                        "reminder save button", "Track your medicine",
                        "number of reminders", 0
                    )
                }
                if (idsToDelete.isEmpty()) {
                    this.saveReminder(reminder)
                } else {
                    this.saveReminderWithIds(reminder, idsToDelete)
                }
            }

        } else if (v === viewBinding.durationField.clickArea) {
            showDurationPicker()
        } else if (v === viewBinding.durationField.input) {
            showDurationPicker()
        } else if (v === viewBinding.beginTakingField.clickArea) {
            showDatePicker()
        } else if (v === viewBinding.beginTakingField.input) {
            showDatePicker()
        }
    }

    fun openNotificationDetails() {
        val intent = Intent(this, AddMedicineDetailsActivity::class.java)
        intent.putExtra("add_new_medicine", reminderModel)
        intent.putExtra("edit_medicine_intent_extra", 4)
        editMedicineLauncher.launch(intent)
    }

    fun openScheduleDetails() {
        val intent = Intent(this, AddMedicineDetailsActivity::class.java)
        intent.putExtra("add_new_medicine", reminderModel)
        intent.putExtra("edit_medicine_intent_extra", 3)
        editMedicineLauncher.launch(intent)
    }

    /**
     * Replaces the current model with the one given and redraws every field from it. The guard
     * flag is set around the whole body so the setText calls do not start searches. For a model
     * missing values, it also writes defaults back into the model: quantity "1" with the first
     * localized dosage form, today's start date, and for a new reminder the default notification
     * method.
     */
    fun populateFields(reminderModel: ReminderModel?) {
        this.reminderModel = reminderModel
        isPopulatingState = true
        if (reminderModel != null) {
            if (StringUtils.hasNonBlankText(reminderModel.drugName)) {
                viewBinding.medicineField.input.setText(reminderModel.drugName)
                // Only in edit mode does the toolbar title show the drug name; a new reminder
                // keeps the title set in setupToolbar.
                if (isForEditing) {
                    viewBinding.toolbar.titleLayout.titleText.text = reminderModel.drugName
                }
            }
            if (StringUtils.hasNonBlankText(reminderModel.strength) && StringUtils.hasNonBlankText(
                    reminderModel.strengthType
                )
            ) {
                viewBinding.dosageStrengthField.input.setText(
                    reminderModel.strength.toString() + " " + reminderModel.strengthType
                )
            }
            if (StringUtils.hasNonBlankText(reminderModel.quantity) && StringUtils.hasNonBlankText(
                    reminderModel.formulation
                )
            ) {
                viewBinding.dosageField.input.setText(reminderModel.quantity + " " + reminderModel.formulation)
            } else {
                // Falls back to the defaults whenever quantity or formulation is blank, even if
                // the other one has a value, and overwrites both.
                val dosageForm = resources.getStringArray(R.array.dosage_form_title)
                reminderModel.quantity = "1"
                reminderModel.formulation = LocalizedStrings.instance().getString(dosageForm[0])
                viewBinding.dosageField.input.setText(reminderModel.quantity + " " + reminderModel.formulation)
            }
            if (StringUtils.hasText(reminderModel.medicationStartDate)) {
                val calendar = DateUtils4.parseIsoDateUtc(reminderModel.medicationStartDate)
                viewBinding.beginTakingField.input.setText(DateUtils4.formatDayMonthYear(calendar))
            } else {
                viewBinding.beginTakingField.input.setText(DateUtils4.formatDayMonthYear(Date().time))
                // Calendar.MONTH is zero-based, hence the + 1 before formatting, so the stored
                // date matches what the date picker path produces.
                val now = Calendar.getInstance()
                val nowSimpleDate = SimpleDate(
                    now[Calendar.DAY_OF_MONTH],
                    now[Calendar.MONTH] + 1,
                    now[Calendar.YEAR]
                )
                reminderModel.medicationStartDate = formatDate(nowSimpleDate)
            }
            viewBinding.noteField.input.setText(reminderModel.note)
            var scheduleText = LocalizedStrings.instance().getString("EVERY")
            val hasSchedule: Boolean
            // All seven days show as the single every-day label; otherwise the day names are
            // appended in list order. With no days, the interval decides: 0 means no schedule, 1
            // means every day, and any other n gives the every label, n and the days label.
            if (reminderModel.scheduleDays.isNotEmpty()) {
                if (this.reminderModel!!.scheduleDays.size == 7) {
                    scheduleText = LocalizedStrings.instance().getString("EVERYDAY")
                } else {
                    for (i in reminderModel.scheduleDays.indices) {
                        scheduleText += " " + MedicineJsonParser.getDayName(reminderModel.scheduleDays[i])
                    }
                }
                hasSchedule = true
            } else {
                if (reminderModel.scheduleIntervals.every == 0) {
                    hasSchedule = false
                } else {
                    if (reminderModel.scheduleIntervals.every == 1) {
                        scheduleText = LocalizedStrings.instance().getString("EVERYDAY")
                    } else {
                        scheduleText += " " + reminderModel.scheduleIntervals.every + " " + LocalizedStrings.instance()
                            .getString("DAYS")
                    }
                    hasSchedule = true
                }
            }
            var timeTextBuilder = ""
            // Joins the timings with ", " and puts no separator after the last, so timings a, b
            // and c give "a, b, c".
            if (reminderModel.timings.isNotEmpty()) {
                for (i in 0 until reminderModel.timings.size - 1) {
                    timeTextBuilder += reminderModel.timings[i] + ", "
                }
                timeTextBuilder += reminderModel.timings[reminderModel.timings.size - 1]
            }
            if (hasSchedule) {
                viewBinding.scheduleField.input.setText(scheduleText + " " + LocalizedStrings.instance()
                    .getString("AT") + " " + timeTextBuilder)
            } else {
                // Clearing the text with no schedule makes validateReminder ask the user to pick
                // one.
                viewBinding.scheduleField.input.setText("")
            }
            // A duration of 0 or less leaves the field as it was, so the user must still pick one
            // before saving.
            if (reminderModel.duration > 0) {
                viewBinding.durationField.input.setText(
                    reminderModel.duration.toString() + " " + LocalizedStrings.instance()
                        .getString("DAYS")
                )
            }
            // Both notification values below zero means no method is set. A new reminder gets the
            // default method and shows "ON"; an existing reminder gets a blank field, which
            // validation will then reject.
            if (reminderModel.medicineNotificationTime.jhhApp < 0 && reminderModel
                    .medicineNotificationTime.message < 0
            ) {
                if (isNewReminder) {
                    isNewReminder = false
                    reminderModel.medicineNotificationTime.jhhApp = NotificationMethods.values()[1]
                    viewBinding.notificationsField.input
                        .setText(LocalizedStrings.instance().getString("ON"))
                    viewBinding.notificationsField.input
                        .setTextColor(Color.parseColor("#67B9C0"))
                } else {
                    viewBinding.notificationsField.input.setText("")
                }
            } else {
                viewBinding.notificationsField.input
                    .setText(LocalizedStrings.instance().getString("ON"))
                viewBinding.notificationsField.input
                    .setTextColor(Color.parseColor("#67B9C0"))
            }
        }
        isPopulatingState = false
    }

    /**
     * Add path sender: calls the ViewModel's create call when online, otherwise only shows the
     * connectivity toast.
     */
    fun submitReminder(modelObject: SaveReminderModel) {
        if (AppUtils2.isNetworkConnected(this)) {
            viewModel.saveReminder(modelObject)
        } else {
            AppUtils2.showToastCentered(
                this,
                LocalizedStrings.instance().getString("SERVER_CONNECTIVITY_ERROR"),
                Toast.LENGTH_LONG
            )
        }
    }

    /**
     * Copies each field assignment by assignment, including drugId, scheduleIntervals and
     * isNotificationActive, even though hasUnsavedChanges does not compare those.
     */
    fun copyToOriginal(model: ReminderModel) {
        originalReminderModel.drugId = model.drugId
        originalReminderModel.drugName = model.drugName
        originalReminderModel.strength = model.strength
        originalReminderModel.formulation = model.formulation
        originalReminderModel.medicationStartDate = model.medicationStartDate
        originalReminderModel.medicationEndDate = model.medicationEndDate
        originalReminderModel.note = model.note
        originalReminderModel.quantity = model.quantity
        originalReminderModel.strengthType = model.strengthType
        originalReminderModel.duration = model.duration
        originalReminderModel.scheduleDays = model.scheduleDays
        originalReminderModel.scheduleIntervals = model.scheduleIntervals
        originalReminderModel.timings = model.timings
        originalReminderModel.isNotificationActive = model.isNotificationActive
        originalReminderModel.medicineNotificationTime = model.medicineNotificationTime
        originalReminderModel.stockNotificationTime = model.stockNotificationTime
        originalReminderModel.durationType = model.durationType
    }

    /**
     * Records the picked name before setText so the text watcher sees the match and does not
     * search again. The list is then hidden.
     */
    override fun onMedicineSelected(drugName: String) {
        this.searchDrugName = drugName
        viewBinding.medicineField.input.setText(drugName)
        Analytics.trackEvent(
            "Medicine search bar under new medicine", "Track your medicine",
            this.searchDrugName, 0
        )
        viewBinding.searchResults.visibility = View.INVISIBLE
    }

    fun onDismiss() {
        datePickerDialog.dismiss()
    }

    override fun onCancel() {}
    override fun onCustomAdded(name: String) {}
    /**
     * Called by the delete bottom sheet once the user confirms; it deletes by the current model's
     * id.
     */
    override fun onDelete() {
        deleteReminderId(reminderModel!!.id)
    }

    override fun onRefillSaved(stockDetailsModel: StockDetailsModel, currentStock: String) {}

    /**
     * A new dialog is created on each open, so the listener and the date range are set again every
     * time. The earliest allowed date is the current moment, and the latest is a fixed number of
     * milliseconds after it.
     */
    fun showDatePicker() {
        datePickerDialog = SingleDatePickerDialog(this)
        datePickerDialog.setListener(this)
        datePickerDialog.setTitle("Select date")
        datePickerDialog.setMinDate(System.currentTimeMillis())
        datePickerDialog.setMaxDate(System.currentTimeMillis() + 63113904000L)
        showDatePickerDialog()
    }

    /**
     * Always opens preset to the first type key and label; the picked value comes back through
     * onStateChanged.
     */
    fun showDurationPicker() {
        val bottomSheet = DurationBottomSheet(this)
        bottomSheet.setFullHeight(true)
        bottomSheet.setDuration(DurationTypes.typeKeys()[0], DurationTypes.labels()[0])
        bottomSheet.setOnDurationPickedListener(this)
        bottomSheet.show(supportFragmentManager, "")
    }

    fun showDatePickerDialog() {
        datePickerDialog.show()
    }

    /**
     * Applies the reply from the details activity by repopulating the whole form from the returned
     * "edited_reminder_model". The snapshot is not retaken, so those edits count as unsaved
     * changes.
     */
    fun handleEditedReminder(data: Intent?) {
        if (data != null) {
            val reminderModel = data.getParcelableExtra<ReminderModel>("edited_reminder_model")
            this.populateFields(reminderModel)
        }
    }

    /**
     * Only the positive button acts, closing through finishAllActivities; the negative, neutral
     * and dismiss actions leave the user on the form.
     */
    fun confirmDiscardChanges(title: String) {
        ConfirmDialog.show(this, object :
                ActivityCallback {
                override fun onNegativeClick() {
                }

                override fun onPositiveClick() {
                    finishAllActivities()
                }

                override fun onNeutralClick() {
                }

                override fun onDismiss() {
                }

            }, 61, title)
    }

    /**
     * Formats the date once for parsing and once for storing, so the displayed and stored dates
     * come from the same year-month-day string.
     */
    fun onDateSelected(date: SimpleDate) {
        val cal = DateUtils4.parseIsoDateUtc(formatDate(date))
        viewBinding.beginTakingField.input.setText(DateUtils4.formatDayMonthYear(cal))
        reminderModel!!.medicationStartDate = formatDate(date)
    }

    /**
     * Handles each search reply. A missing JSON object or a reply that arrives while
     * populateFields is running is ignored. Hits replace the adapter with a new one and bring the
     * list to the front over the form; zero hits make the list invisible.
     */
    fun setupSearchHandler() {
        searchCompletionHandler = CompletionHandler{
                jsonObject: JSONObject?, e: AlgoliaException? ->
            val results = jsonObject?.getJSONArray("hits")
            if (results != null && !isPopulatingState) {
                if (results.length() != 0) {
                    val searchResults = MedicineJsonParser.parseMedicineSearchResults(results)
                    "Total results = ${searchResults.size}"
                    medicineSearchAdapter = MedicineSearchAdapter(this, searchResults)
                    viewBinding.searchResults.adapter = medicineSearchAdapter
                    viewBinding.searchResults.bringToFront()
                    viewBinding.searchResults.visibility = View.VISIBLE
                } else {
                    viewBinding.searchResults.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * Runs during construction, after the property initializers above it, so the search client and
     * index exist before onCreate and before any text can be typed.
     */
    init {
        algoliaDetails = AlgoliaDetailsProvider.get()
        algoliaClient = Client(algoliaDetails.appId, algoliaDetails.apiKey)
        algoliaIndex = algoliaClient.getIndex(algoliaDetails.algMedIndex)
    }
}
