/*
 * Lets a user enter one manual health reading, either a blood-pressure value pair or a sleep
 * period, through one four-field form, and hands it to TrendsViewModel for saving. The
 * screen_identifier argument picks the labels, field listeners and default values while the view
 * is created. configureInputTypes then sets keyboard types, decimal limits and length limits from
 * DiagnosticConfig. A Save tap checks connectivity, sets the isSaving flag, validates the fields
 * for the mode chosen by metric_identifier and starts the matching view-model call. The returned
 * LiveData is observed against the view lifecycle, and handleSaveResponse either runs a success
 * callback that closes the screen or shows the error and re-enables saving.
 */
package com.hh.trends.ui.addnewrecord

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AddBloodPressureRecordBinding
import unnamed.AppContext
import androidx.databinding.DataBindingUtil
import unnamed.TrendsActivityNavigation
import unnamed.ConnectivityHelper
import unnamed.CountHolder
import unnamed.DateUtils4
import unnamed.DiagnosticConfig
import unnamed.HealthRecord
import unnamed.InfoLayoutIds
import unnamed.LocalizedStrings
import unnamed.Logger
import unnamed.Resource2
import unnamed.ResourceStatus
import unnamed.StringResourceIds2
import unnamed.TextUtils2
import unnamed.TrendsViewModel

/**
 * The view model comes in through the constructor and is used only by the two save methods.
 */
class AddNewRecord2Fragment(private val viewModel: TrendsViewModel) : Fragment() {

    /**
     * Assigned in onCreateView; every other method reads it, so none of them may run before the
     * view is inflated.
     */
    private lateinit var binding: AddBloodPressureRecordBinding
    /**
     * Cast from the hosting activity in onViewCreated, which runs before onStart reads it; a host
     * that does not implement TrendsActivityNavigation fails the cast there.
     */
    private lateinit var navigation: TrendsActivityNavigation
    /**
     * Chooses the form mode in setupLabels and keys the DiagnosticConfig lookups.
     * getMaxValueLength and validateValueRange rewrite Blood_Pressure to Blood_Pressure_Systolic
     * in this field itself, and the rewritten value stays for every later read, including the
     * title lookup in onStart.
     */
    private var screenIdentifier: String = ""
    /**
     * Selects which validation and save path a Save tap takes and is passed through to the view
     * model; it is tested separately from screenIdentifier.
     */
    private var metricIdentifier: String = ""
    private var userId: String = ""
    /**
     * userType and unitCode are never reassigned here and go unchanged into both view-model save
     * calls.
     */
    private var userType: String = "user"
    /**
     * Guards the Save button against a second submission; set through setSaving, and cleared on
     * each validation failure or on a save error that carries a message.
     */
    private var isSaving: Boolean = false
    private var unitCode = "m"
    /**
     * Day/month/year pattern with a fixed English locale, so dates written into the fields look
     * the same whatever the device language.
     */
    private val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater, InfoLayoutIds.fragment_add_blood_pressure_record, container, false
        )
        // Missing arguments fall back to empty strings, which match neither mode in setupLabels
        // and leave only the Save text set.
        screenIdentifier = arguments?.getString("screen_identifier") ?: ""
        metricIdentifier = arguments?.getString("metric_identifier") ?: ""
        userId = arguments?.getString("jhh_user_id") ?: ""
        // Runs here, before onViewCreated, so the mode's default values and sleep length filters
        // exist before configureInputTypes may replace the filters.
        setupLabels()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        navigation.onTitleChanged(DiagnosticConfig.INSTANCE.getEntityName(screenIdentifier))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navigation = activity as TrendsActivityNavigation
        setupSaveButton()
        // Reads metricIdentifier and screenIdentifier, which onCreateView has already filled from
        // the arguments.
        configureInputTypes()
    }

    /* ------------------------------ UI SETUP ------------------------------ */

    private fun setupLabels() {
        binding.btnSave.text = LocalizedStrings.getInstance().getString("SAVE")
        // Any other screen identifier leaves the four fields unlabelled, without listeners or
        // defaults.
        when (screenIdentifier) {
            "Sleep_Duration" -> {
                setSleepLabels()
                // In sleep mode the top row holds start date and bed time and the bottom row
                // wake-up time and end date, so every field gets a picker.
                setSleepListeners()
                setDefaultSleepValues()
            }
            "Blood_Pressure" -> {
                // In blood-pressure mode the top fields take typed systolic and diastolic values,
                // and only the bottom fields get pickers.
                setBloodPressureLabels()
                setBloodPressureListeners()
                setDefaultBpDateTime()
            }
        }
    }

    /* ---------- Default values ---------- */

    private fun setDefaultSleepValues() {
        // Sleep fields hold picker output, so they get a fixed 15-character cap;
        // configureInputTypes leaves these filters in place for Sleep_Duration.
        binding.etTopLeft.filters = arrayOf(android.text.InputFilter.LengthFilter(15))
        binding.etTopRight.filters = arrayOf(android.text.InputFilter.LengthFilter(15))

        // Both date fields start at today and both time fields at the current hour and minute, so
        // an untouched form describes a zero-length period that saveEntry rejects.
        binding.etTopLeft.setText(dateFormat.format(System.currentTimeMillis()))
        binding.etBottomRight.setText(dateFormat.format(System.currentTimeMillis()))

        val calendar = Calendar.getInstance()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        binding.etTopRight.setText(DateUtils4.formatHourMinute(hour, minute))
        binding.etBottomLeft.setText(DateUtils4.formatHourMinute(hour, minute))
    }

    private fun setDefaultBpDateTime() {
        // Only the date and time fields get defaults; the reading fields start empty and must be
        // typed.
        binding.etBottomLeft.setText(dateFormat.format(System.currentTimeMillis()))
        val calendar = Calendar.getInstance()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        binding.etBottomRight.setText(DateUtils4.formatHourMinute(hour, minute))
    }

    /* ---------- Labels ---------- */

    private fun setSleepLabels() {
        // The label views keep their blood-pressure names but show the sleep texts in this mode.
        binding.tvSystolicLabel.text = getString(StringResourceIds2.start_date)
        binding.tvDiastolicLabel.text = getString(StringResourceIds2.bed_time)
        binding.tvDateLabel.text = getString(StringResourceIds2.wake_up_time)
        binding.tvTimeLabel.text = getString(StringResourceIds2.end_date)
    }

    private fun setBloodPressureLabels() {
        // Each reading label joins a LocalizedStrings text and a unit string resource with one
        // space.
        binding.tvSystolicLabel.text =
            LocalizedStrings.getInstance().getString("ENTER_SYSTOLIC_VALUE") + " " + getString(StringResourceIds2.systolic_unit)
        binding.tvDiastolicLabel.text =
            LocalizedStrings.getInstance().getString("ENTER_DIASTOLIC_VALUE") + " " + getString(StringResourceIds2.diastolic_unit)
        binding.tvDateLabel.text = LocalizedStrings.getInstance().getString("SELECT_DATE")
        binding.tvTimeLabel.text = LocalizedStrings.getInstance().getString("SELECT_TIME")
    }

    /* ---------- Input configuration ---------- */

    private fun configureInputTypes() {
        // The precision decides between decimal and whole-number keyboards; any value that is not
        // a CountHolder gives integer-only input.
        val precision = DiagnosticConfig.INSTANCE.getPrecision(metricIdentifier)
        if (precision is CountHolder) {
            binding.etTopLeft.inputType =
                InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            binding.etTopRight.inputType =
                InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            val decimalPart = precision.count
            Logger.log("AddNewRecord2Fragment", "decimalPart: $decimalPart")
            // decimalPart is the number of digits allowed after the point, e.g. a count of 1 lets
            // 98.6 through but trims 98.65 back to 98.6.
            addDecimalWatcher(decimalPart, binding.etTopLeft)
            addDecimalWatcher(decimalPart, binding.etTopRight)
        } else {
            binding.etTopLeft.inputType = InputType.TYPE_CLASS_NUMBER
            binding.etTopRight.inputType = InputType.TYPE_CLASS_NUMBER
        }
        // Limit input length to the digit count of the metric's maximum value
        if (screenIdentifier != "Sleep_Duration") {
            // This runs only outside sleep mode; the first getMaxValueLength call is also where
            // the Blood_Pressure identifier gets rewritten.
            setMaxLength(binding.etTopLeft, getMaxValueLength())
            setMaxLength(binding.etTopRight, getMaxValueLength())
        }
    }

    private fun setMaxLength(editText: EditText, maxLength: Int) {
        // Assigning a new array drops any filter set earlier on the field.
        editText.filters = arrayOf(android.text.InputFilter.LengthFilter(maxLength))
    }

    private fun addDecimalWatcher(decimalPlaces: Int, editText: EditText) {
        // Each call registers one more watcher on the field; earlier watchers stay attached.
        editText.addTextChangedListener(DecimalLimitWatcher(decimalPlaces, editText))
    }

    /* ---------- Listeners ---------- */

    private fun setBloodPressureListeners() {
        // Both click and focus open the picker, so the field reacts whether a touch focuses it or
        // clicks it.
        binding.etBottomLeft.setOnClickListener { showDatePicker(binding.etBottomLeft) }
        binding.etBottomRight.setOnClickListener { showTimePicker(binding.etBottomRight) }
        binding.etBottomLeft.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) showDatePicker(binding.etBottomLeft)
            // Focus is cleared right away so the field does not keep it; clearFocus re-enters this
            // listener with hasFocus false, where only clearFocus runs again.
            binding.etBottomLeft.clearFocus()
        }
        binding.etBottomRight.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) showTimePicker(binding.etBottomRight)
            binding.etBottomRight.clearFocus()
        }
    }

    private fun setSleepListeners() {
        // Date pickers go to the start and end date fields and time pickers to the bed and wake-up
        // time fields, matching setSleepLabels.
        binding.etTopLeft.setOnClickListener { showDatePicker(binding.etTopLeft) }
        binding.etTopRight.setOnClickListener { showTimePicker(binding.etTopRight) }
        binding.etBottomLeft.setOnClickListener { showTimePicker(binding.etBottomLeft) }
        binding.etBottomRight.setOnClickListener { showDatePicker(binding.etBottomRight) }

        // Same focus handling as in blood-pressure mode: open the picker on gaining focus, then
        // drop focus at once.
        binding.etTopLeft.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) showDatePicker(binding.etTopLeft)
            binding.etTopLeft.clearFocus()
        }
        binding.etTopRight.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) showTimePicker(binding.etTopRight)
            binding.etTopRight.clearFocus()
        }
        binding.etBottomLeft.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) showTimePicker(binding.etBottomLeft)
            binding.etBottomLeft.clearFocus()
        }
        binding.etBottomRight.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) showDatePicker(binding.etBottomRight)
            binding.etBottomRight.clearFocus()
        }
    }

    private fun setupSaveButton() {
        binding.btnSave.setOnClickListener {
            // While a save is in flight, further taps are ignored; the flag is set before
            // validation, so each validation failure must clear it itself.
            if (!isSaving) {
                // Without connectivity only a toast is shown and isSaving stays false, so the user
                // can tap again.
                if (ConnectivityHelper.isConnected(requireActivity())) {
                    setSaving(true)
                    validateAndSave()
                } else {
                    ConnectivityHelper.showToast(
                        requireActivity().applicationContext,
                        LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR")
                    )
                }
            }
        }
    }

    /* ---------- Date/Time pickers ---------- */

    private fun showDatePicker(editText: EditText) {
        // A local formatter with the same pattern shadows the dateFormat field here.
        val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        // selectedDate starts as the current moment, and only its year, month and day change; only
        // the formatted date is written back to the field.
        val selectedDate = Calendar.getInstance()

        // m is a zero-based month, the same convention Calendar.MONTH uses, so it is stored
        // without adjustment.
        val datePicker = DatePickerDialog(requireContext(), { _, y, m, d ->
            selectedDate.set(Calendar.YEAR, y)
            selectedDate.set(Calendar.MONTH, m)
            selectedDate.set(Calendar.DAY_OF_MONTH, d)
            editText.setText(dateFormat.format(selectedDate.time))
        }, year, month, day)
        // Caps selectable dates at the moment the dialog opens, so no future day can be picked.
        datePicker.datePicker.maxDate = Calendar.getInstance().timeInMillis
        datePicker.show()
    }

    private fun showTimePicker(editText: EditText) {
        val calendar = Calendar.getInstance()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        // Opens at the current time; the final false asks for a 12-hour picker, but the callback
        // still reports h as 0 to 23 for formatHourMinute.
        val picker = TimePickerDialog(requireContext(), { _, h, m ->
            val formattedTime = DateUtils4.formatHourMinute(h, m)
            editText.setText(formattedTime)
        }, hour, minute, false)
        picker.setTitle(LocalizedStrings.getInstance().getString("SELECT_TIME"))
        picker.show()
    }

    /* ---------- Validation & Save ---------- */

    private fun validateAndSave() {
        // Reads the four fields by position; in sleep mode these names hold start date, bed time,
        // wake-up time and end date.
        val systolic = binding.etTopLeft.text.toString().trim()
        val diastolic = binding.etTopRight.text.toString().trim()
        val date = binding.etBottomLeft.text.toString().trim()
        val time = binding.etBottomRight.text.toString().trim()

        // The mode here comes from metricIdentifier, not from the screenIdentifier used to build
        // the form.
        if (metricIdentifier == "Blood_Pressure") {
            if (validateBloodPressure()) {
                // The blood-pressure branch passes the top-right text first and the sleep branch
                // the top-left text first; saveEntry depends on these positions.
                saveEntry(metricIdentifier, diastolic, systolic, date, time)
            } else setSaving(false)
        } else {
            if (validateSleepFields()) {
                saveEntry(metricIdentifier, systolic, diastolic, date, time)
            } else setSaving(false)
        }
    }

    private fun validateSleepFields(): Boolean {
        val startDate = binding.etTopLeft.text.toString().trim()
        val bedTime = binding.etTopRight.text.toString().trim()
        val wakeUpTime = binding.etBottomLeft.text.toString().trim()
        val endDate = binding.etBottomRight.text.toString().trim()

        // Checks the fields in on-screen order and reports only the first empty one; values are
        // not parsed here, so the start-before-end check is left to saveEntry.
        return when {
            TextUtils2.isEmpty(startDate) -> {
                ConnectivityHelper.showToast(
                    requireActivity().applicationContext,
                    resources.getString(StringResourceIds2.please_enter_start__date)
                )
                false
            }
            TextUtils2.isEmpty(bedTime) -> {
                ConnectivityHelper.showToast(
                    requireActivity().applicationContext,
                    resources.getString(StringResourceIds2.please_enter_bed_time)
                )
                false
            }
            TextUtils2.isEmpty(wakeUpTime) -> {
                ConnectivityHelper.showToast(
                    requireActivity().applicationContext,
                    resources.getString(StringResourceIds2.please_enter_wake_up_time)
                )
                false
            }
            TextUtils2.isEmpty(endDate) -> {
                ConnectivityHelper.showToast(
                    requireActivity().applicationContext,
                    resources.getString(StringResourceIds2.please_enter_end_date)
                )
                false
            }
            else -> true
        }
    }

    /* ---------- Value range validation ---------- */

    private fun getMaxValueLength(): Int {
        // Blood pressure takes its range from the systolic identifier, while the precision still
        // comes from metricIdentifier.
        if (screenIdentifier == "Blood_Pressure") screenIdentifier = "Blood_Pressure_Systolic"
        val precision = DiagnosticConfig.INSTANCE.getPrecision(metricIdentifier)
        // Decimal metrics count the formatted maximum, e.g. precision 1 and max 300.0 give
        // "300.0", five characters; otherwise only the integer digits count, e.g. 300 gives 3.
        return if (precision is CountHolder && DiagnosticConfig.INSTANCE.isFloatValue(screenIdentifier)) {
            val range = DiagnosticConfig.INSTANCE.getValidationRange(screenIdentifier)
            String.format("%." + precision.count + "f", range.max).length
        } else {
            DiagnosticConfig.INSTANCE.getIntRange(screenIdentifier).max.toInt().toString().length
        }
    }

    private fun validateValueRange(value: String): Boolean {
        // Both the diastolic and the systolic texts arrive here, and each is measured against the
        // range of the rewritten systolic identifier.
        if (screenIdentifier == "Blood_Pressure") screenIdentifier = "Blood_Pressure_Systolic"
        var isValid = true
        // An integer metric is parsed with toInt and a decimal one with toFloat; an identifier
        // that is neither leaves isValid true.
        if (DiagnosticConfig.INSTANCE.isIntValue(screenIdentifier)) {
            val range = DiagnosticConfig.INSTANCE.getIntRange(screenIdentifier)
            isValid = isIntInRange(value.toInt(), range.min.toInt(), range.max.toInt())
            if (!isValid) {
                // The integer-branch message formats the raw min and max into
                // MESSAGE_LIMIT_MIN_MAX.
                ConnectivityHelper.showToast(
                    requireActivity().applicationContext,
                    LocalizedStrings.getInstance().getString("MESSAGE_LIMIT_MIN_MAX").format(range.min, range.max)
                )
            }
        } else if (DiagnosticConfig.INSTANCE.isFloatValue(screenIdentifier)) {
            val range = DiagnosticConfig.INSTANCE.getValidationRange(screenIdentifier)
            isValid = isFloatInRange(value.toFloat(), range.min.toFloat(), range.max.toFloat())
            if (!isValid) {
                val precision = DiagnosticConfig.INSTANCE.getPrecision(metricIdentifier)
                // The decimal-branch message pads both limits to the metric's precision, e.g. a
                // count of 1 shows a min of 40 as 40.0; without a CountHolder the value is
                // rejected with no toast.
                if (precision is CountHolder) {
                    val minValue = "%." + precision.count + "f"
                    val maxValue = "%." + precision.count + "f"
                    val minFormatted = String.format(minValue, range.min)
                    val maxFormatted = String.format(maxValue, range.max)
                    ConnectivityHelper.showToast(
                        requireActivity().applicationContext,
                        LocalizedStrings.getInstance().getString("MESSAGE_LIMIT_MIN_MAX").format(minFormatted, maxFormatted)
                    )
                }
            }
        }
        return isValid
    }

    private fun validateBloodPressure(): Boolean {
        val diastolicStr = binding.etTopRight.text.toString().trim()
        val systolicStr = binding.etTopLeft.text.toString().trim()
        val date = binding.etBottomLeft.text.toString().trim()
        val time = binding.etBottomRight.text.toString().trim()

        // Checks run in order and the first failing one shows its toast; the numeric and date
        // checks run only after all four fields are filled, so they never parse an empty string.
        return when {
            TextUtils2.isEmpty(diastolicStr) -> {
                ConnectivityHelper.showToast(
                    requireActivity().applicationContext,
                    LocalizedStrings.getInstance().getString("VALIDATE_ENTER_DIASTOLIC_VALUE")
                )
                false
            }
            TextUtils2.isEmpty(systolicStr) -> {
                ConnectivityHelper.showToast(
                    requireActivity().applicationContext,
                    LocalizedStrings.getInstance().getString("VALIDATE_ENTER_SYSTOLIC_VALUE")
                )
                false
            }
            TextUtils2.isEmpty(date) -> {
                ConnectivityHelper.showToast(
                    requireActivity().applicationContext,
                    LocalizedStrings.getInstance().getString("SELECT_DATE")
                )
                false
            }
            TextUtils2.isEmpty(time) -> {
                ConnectivityHelper.showToast(
                    requireActivity().applicationContext,
                    LocalizedStrings.getInstance().getString("SELECT_TIME")
                )
                false
            }
            // Equal readings also fail, e.g. 80 over 80, while systolic 120 with diastolic 80
            // passes.
            diastolicStr.toDouble() >= systolicStr.toDouble() -> {
                ConnectivityHelper.showToast(
                    requireActivity().applicationContext,
                    LocalizedStrings.getInstance().getString("SYSTOLIC_GREATER_THAN_DIASTOLIC")
                )
                false
            }
            // The chosen date and time are combined and must not be in the future; the date picker
            // caps only the day, so this also catches a later time on today's date.
            !DateUtils4.isNotInFuture(DateUtils4.parseDateTime(date, time)) -> {
                ConnectivityHelper.showToast(
                    requireActivity().applicationContext,
                    LocalizedStrings.getInstance().getString("SELECT_PAST_DATE_TME")
                )
                false
            }
            else -> validateValueRange(diastolicStr) && validateValueRange(systolicStr)
        }
    }

    /* ---------- Save logic ---------- */

    private fun saveEntry(
        metric: String, value1: String, value2: String, date: String, time: String
    ) {
        val context = requireContext()
        // Hides the soft keyboard before any save or error toast appears.
        ConnectivityHelper.hideKeyboard(context, binding.etTopRight)
        if (metric == "Blood_Pressure") {
            val dateTime = DateUtils4.parseDateTime(date, time)
            saveBloodPressureEntry(dateTime, value1, value2)
        } else {
            // The start instant combines the start date with the bed time, and the end instant
            // combines the end date with the wake-up time; both calls pass date first, then time.
            val startMillis = DateUtils4.parseDateTime(value1, value2)
            val endMillis = DateUtils4.parseDateTime(time, date)
            // The end must be strictly later, so the untouched default form, whose two instants
            // are equal, is rejected here.
            if (endMillis > startMillis) {
                // The four strings go on in the order start date, bed time, wake-up time, end
                // date.
                saveSleepTotalEntry(value1, value2, date, time)
            } else {
                setSaving(false)
                ConnectivityHelper.showToast(
                    requireContext(),
                    resources.getString(StringResourceIds2.values_not_proper)
                )
            }
        }
    }

    private fun saveBloodPressureEntry(
        sourceDate: Long, systolic: String, diastolic: String
    ) {
        // Returns LiveData; the observer is bound to viewLifecycleOwner, so it stops getting
        // updates once the view is destroyed.
        val result = viewModel.saveManualMetricEntryForBp(
            userId, userType, metricIdentifier, systolic, diastolic, sourceDate, unitCode
        )
        result.observe(viewLifecycleOwner) { res ->
            if (res != null) handleSaveResponse(res) {
                // On success, the toast and back navigation wait 3000 ms on the main thread;
                // isSaving stays true meanwhile, so Save stays locked.
                Handler(Looper.getMainLooper()).postDelayed({
                    // The fragment may have been removed during the delay, and requireActivity
                    // would then throw, so the callback returns early.
                    if (!isAdded) return@postDelayed
                    ConnectivityHelper.showToast(
                        requireActivity().applicationContext,
                        LocalizedStrings.getInstance().getString("SUCCESS_DATA_UPLOADED")
                    )
                    requireActivity().supportFragmentManager.popBackStack()
                }, 3000)
            }
        }
    }

    private fun saveSleepTotalEntry(
        sleepStart: String, bedTime: String, sleepEnd: String, wakeTime: String
    ) {
        val result = viewModel.saveManualMetricEntryForSleep(
            userId,
            userType,
            metricIdentifier,
            sleepStart,
            bedTime,
            sleepEnd,
            wakeTime,
            unitCode
        )
        result.observe(viewLifecycleOwner) { res ->
            if (res != null) handleSaveResponse(res) {
                // Unlike the blood-pressure path, the sleep success toast and back navigation run
                // at once, with no delay.
                ConnectivityHelper.showToast(
                    requireActivity().applicationContext,
                    resources.getString(StringResourceIds2.entry_saved)
                )
                requireActivity().supportFragmentManager.popBackStack()
            }
        }
    }

    /* ---------- Response handling ---------- */

    private fun handleSaveResponse(res: Resource2<HealthRecord?>, onSuccess: () -> Unit) {
        when (res.status) {
            ResourceStatus.SUCCESS -> {
                // A success without data runs nothing, and the button stays in its saving state.
                if (res.data != null) onSuccess()
            }
            ResourceStatus.ERROR -> {
                // The error handling runs as a coroutine on the main dispatcher, in a new scope
                // that is not tied to the fragment.
                CoroutineScope(Dispatchers.Main).launch {
                    val message = res.message
                    // Only a non-null message logs the failure event, shows a toast and re-enables
                    // saving; a null message leaves isSaving true.
                    message?.let { text ->
                        AppContext.analytics?.logEvent(
                            "Manual Entries - Failed",
                            "Track your vitals",
                            DiagnosticConfig.INSTANCE.getEntityName(metricIdentifier)
                        )
                        ConnectivityHelper.showToast(
                            activity?.applicationContext!!, text
                        )
                        setSaving(false)
                    }
                }
            }
            ResourceStatus.LOADING -> {
                CoroutineScope(Dispatchers.Main).launch { }
            }
        }
    }

    /**
     * Every change to the flag in this fragment goes through here; the button shows SAVING while
     * it is true and SAVE while it is false.
     */
    fun setSaving(saving: Boolean) {
        isSaving = saving
        if (saving) binding.btnSave.text =
            LocalizedStrings.getInstance().getString("SAVING")
        else binding.btnSave.text =
            LocalizedStrings.getInstance().getString("SAVE")
    }

    /* ---------- Helpers ---------- */

    private fun isFloatInRange(value: Float, min: Float, max: Float): Boolean =
        min <= value && value <= max

    /**
     * Both bounds are inclusive, e.g. with min 40 and max 300, both 40 and 300 pass.
     */
    private fun isIntInRange(value: Int, min: Int, max: Int): Boolean = min <= value && value <= max

    /* ---------- Decimal limit watcher ---------- */

    private class DecimalLimitWatcher(
        private val maxDecimals: Int, private val editText: EditText
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        /**
         * Counts the digits after the first point; when there are more than maxDecimals, the last
         * character of the whole text is removed, e.g. with 2 allowed, 12.345 becomes 12.34.
         */
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            val text = s.toString()
            if (text.contains(".")) {
                val decimalPart = text.substring(text.indexOf(".") + 1)
                if (decimalPart.length > maxDecimals) {
                    val trimmed = text.substring(0, text.length - 1)
                    // setText re-enters this callback with the shorter text, which passes the
                    // check and stops; the cursor is then moved to the end.
                    editText.setText(trimmed)
                    editText.setSelection(editText.text.length)
                }
            }
        }
        override fun afterTextChanged(s: Editable) {}
    }
}
