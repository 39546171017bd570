/*
 * Shows a form where the user enters one manual reading for a metric and saves it through
 * TrendsViewModel. The metric and screen identifiers and the user id arrive as fragment arguments.
 * They decide which of four input layouts is shown: a temperature field, a BMI calculator fed by
 * weight and height, a spinner of categorical values, or a plain numeric field labelled with its
 * unit. A save runs from the button through a connectivity check, setSaving(true), saveRecord and
 * validateInputs, then into one of two view-model calls whose LiveData results are observed here.
 * The isSaving flag, the spinner's selectedConfigValue and the weight and height captured by
 * calculateBmi are state shared between these steps.
 */
package com.hh.trends.ui.addnewrecord

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AppContext
import androidx.databinding.DataBindingUtil
import unnamed.CategoricalValuesForParams
import unnamed.ConnectivityHelper
import unnamed.CountHolder
import unnamed.DateUtils4
import unnamed.DiagnosticConfig
import unnamed.FragmentAddNewRecordBinding
import unnamed.InfoLayoutIds
import unnamed.LocalizedStrings
import unnamed.Logger
import unnamed.ResourceStatus
import unnamed.StringResourceIds2
import unnamed.StringUtils
import unnamed.TrendsActivityNavigation
import unnamed.TrendsViewModel

/**
 * Takes its view model through the constructor and listens to the value spinner itself, so every
 * spinner selection lands in onItemSelected.
 */
class AddNewRecordFragment(private val viewModel: TrendsViewModel) : Fragment(),
    AdapterView.OnItemSelectedListener {

    /**
     * Assigned in onCreateView; any view access before that throws because the property is
     * lateinit.
     */
    private lateinit var binding: FragmentAddNewRecordBinding

    /**
     * LocalizedStrings key used for the offline toast and also for any exception thrown while
     * setting up the views.
     */
    private val connectivityErrorKey = "SERVER_CONNECTIVITY_ERROR"

    /**
     * Drives the title and the value-type and range lookups (isIntValue, isFloatValue,
     * getIntRange, getValidationRange), while metricIdentifier picks the layout and the precision.
     */
    private var screenIdentifier = ""
    private var metricIdentifier = ""
    private var userId = ""
    /**
     * Fixed values passed unchanged to both save calls; nothing in this class reassigns them.
     */
    private var userType: String = "user"
    private var gender: String = "m"
    /**
     * Both the default date and the date picker write this pattern into the date field, and that
     * text is later handed to DateUtils4 for parsing.
     */
    private val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)

    private lateinit var navigation: TrendsActivityNavigation

    private lateinit var valueSpinner: Spinner
    /**
     * Index 0 holds the "choose value" prompt, so option i maps to configValues[i - 1].
     */
    private val spinnerOptions = ArrayList<String>()
    /**
     * mappedValue of the chosen spinner item as a string, or empty while the prompt is selected.
     */
    private var selectedConfigValue = ""
    /**
     * Raw weight and height text captured by the last calculateBmi that passed its checks;
     * saveRecord sends a BMI entry only when both are non-empty.
     */
    private var weightInput = ""
    private var heightInput = ""
    /**
     * Assigned only in showCategoricalInput and read by onItemSelected to turn a spinner position
     * into a value.
     */
    private lateinit var configValues: List<CategoricalValuesForParams>
    /**
     * True from the moment a save starts until an error with a message resets it, so repeat taps
     * on the save button are ignored.
     */
    private var isSaving = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate(
            inflater,
            InfoLayoutIds.fragment_add_new_record,
            container,
            false
        )

        // Missing arguments fall back to empty strings, which then match none of the named metrics
        // and take the plain numeric branch.
        screenIdentifier = arguments?.getString("screen_identifier") ?: ""
        metricIdentifier = arguments?.getString("metric_identifier") ?: ""
        userId = arguments?.getString("jhh_user_id") ?: ""
        valueSpinner = binding.enterValueSpinner
        // Registered before any adapter is set; the callbacks only matter once
        // showCategoricalInput installs an adapter.
        valueSpinner.onItemSelectedListener = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An `as` cast, so a host activity that does not implement TrendsActivityNavigation throws
        // ClassCastException here.
        navigation = activity as TrendsActivityNavigation
        // setupMetricViews decides which fields are visible before configureInputType limits what
        // etEnterValue accepts.
        setupMetricViews()
        bindClickListeners()
        setCurrentDateTime()
        configureInputType()
    }

    override fun onStart() {
        super.onStart()
        // Reset on every start, so the title is restored after returning from another screen.
        navigation.onTitleChanged(DiagnosticConfig.INSTANCE.getEntityName(screenIdentifier))
    }

    /**
     * Picks exactly one input layout; an exception from any branch is shown as the connectivity
     * toast, and the date, time and save labels below are still set.
     */
    private fun setupMetricViews() {
        try {
            if (metricIdentifier == "Temperature") {
                showTemperatureInput()
            } else if (metricIdentifier == "Body_Mass_Index") {
                showBmiInput()
            } else {
                if (DiagnosticConfig.INSTANCE.isCategorical(metricIdentifier)) {
                    showCategoricalInput()
                } else {

                    binding.enterValueLabel.visibility = View.VISIBLE
                    binding.spinnerLayout.visibility = View.GONE
                    binding.etEnterValue.visibility = View.VISIBLE
                    binding.temperatureField.visibility = View.GONE
                    // Stays empty when the metric has no info entry, which leaves the label
                    // without the unit suffix.
                    var unit: String? = ""
                    if (DiagnosticConfig.INSTANCE.getMetricInfo(metricIdentifier) != null) {
                        unit = DiagnosticConfig.INSTANCE.getMetricInfo(metricIdentifier)!!.unit
                    }
                    // With a unit "x" the label reads "<ENTER_VALUE text> (x)".
                    if (StringUtils.isNotEmpty(unit)) {
                        val stringBuilder =
                            StringBuffer(
                                LocalizedStrings.getInstance().getString("ENTER_VALUE")
                            ).append(" (").append(unit)
                                .append(")")

                        binding.enterValueLabel.text = stringBuilder.toString()
                    } else {
                        binding.enterValueLabel.text =
                            LocalizedStrings.getInstance().getString("ENTER_VALUE")
                    }
                }
            }
        } catch (ex: Exception) {
            ConnectivityHelper.showToast(
                requireContext(),
                LocalizedStrings.getInstance().getString(connectivityErrorKey)
            )
        }

        // Runs after the try block, so these labels are filled whichever branch ran or failed.
        binding.selectDateLabel.text =
            LocalizedStrings.getInstance().getString("SELECT_DATE")
        binding.selectTimeLabel.text =
            LocalizedStrings.getInstance().getString("SELECT_TIME")
        binding.saveButton.text = LocalizedStrings.getInstance().getString("SAVE")

    }

    /**
     * Replaces the free-text field with a spinner built from the metric's categorical values.
     */
    private fun showCategoricalInput() {
        binding.enterValueLabel.visibility = View.GONE
        binding.etEnterValue.visibility = View.GONE
        binding.temperatureField.visibility = View.GONE

        // The `!!` throws when the metric has no categorical values; setupMetricViews catches that
        // and shows its toast.
        configValues = DiagnosticConfig.INSTANCE.getCategoricalValues(metricIdentifier)!!
        // The prompt is added first so that spinner position 0 is never a real value.
        spinnerOptions.add(LocalizedStrings.getInstance().getString("CHOOSE_VALUE"))
        for (value in configValues) {
            spinnerOptions.add(value.categoricalValue.displayName)
        }

        val adapter = object : ArrayAdapter<String>(
            requireContext(), InfoLayoutIds.spinner_item, spinnerOptions
        ) {
            // The first entry is the "choose value" prompt and stays hidden in the drop-down list.
            override fun getDropDownView(
                position: Int,
                view: View?,
                parent: ViewGroup
            ): View {
                val dropDownView: View

                // The prompt still shows in the closed spinner but becomes a zero-height, hidden
                // row in the open list, so the user cannot pick it there.
                if (position == 0) {
                    dropDownView = TextView(context).apply {
                        this.height = 0
                        this.visibility = View.GONE
                    }
                } else {
                    // Passing null instead of the recycled view stops the hidden prompt view from
                    // being reused for a real row.
                    dropDownView = super.getDropDownView(position, null, parent)
                }

                parent.isVerticalScrollBarEnabled = false
                return dropDownView
            }
        }

        adapter.setDropDownViewResource(InfoLayoutIds.categorical_dropdown_item)
        valueSpinner.adapter = adapter
        binding.spinnerLayout.visibility = View.VISIBLE
    }

    /**
     * Hides the generic input and shows weight and height fields, a calculate button and the BMI
     * result field; the stored weight and height are requested so the fields can be prefilled.
     */
    private fun showBmiInput() {
        binding.enterValueLabel.visibility = View.GONE
        binding.etEnterValue.visibility = View.GONE
        binding.temperatureField.visibility = View.GONE
        binding.spinnerLayout.visibility = View.GONE

        binding.weightUnitLabel.visibility = View.VISIBLE
        binding.weightUnitLabel.text = LocalizedStrings.getInstance().getString("WEIGHT_KG")
        binding.weightField.visibility = View.VISIBLE
        binding.weightField.hint = LocalizedStrings.getInstance().getString("ENTER_WEIGHT_KG")

        binding.heightLabel.visibility = View.VISIBLE
        binding.heightLabel.text = LocalizedStrings.getInstance().getString("HEIGHT_CM")
        binding.heightField.visibility = View.VISIBLE
        binding.heightField.hint = LocalizedStrings.getInstance().getString("ENTER_HEIGHT_CM")

        binding.calculateButton.visibility = View.VISIBLE
        binding.calculateButton.text = LocalizedStrings.getInstance().getString("CALCULATE_BMI")

        binding.bmiTitleLabel.visibility = View.VISIBLE
        binding.bmiTitleLabel.text = LocalizedStrings.getInstance().getString("BMI_BODY_MASS_INDEX")
        binding.bmiField.visibility = View.VISIBLE
        getCurrentWeightAndHeight()

        binding.calculateButton.setOnClickListener {
            calculateBmi()
        }
    }

    /**
     * Temperature is typed into temperatureField, not etEnterValue, so the input type and length
     * limits set by configureInputType do not apply to it.
     */
    private fun showTemperatureInput() {
        binding.enterValueLabel.visibility = View.VISIBLE
        binding.etEnterValue.visibility = View.GONE
        binding.temperatureField.visibility = View.VISIBLE
        binding.spinnerLayout.visibility = View.GONE

        val stringBuilder = StringBuffer(LocalizedStrings.getInstance().getString("ENTER_VALUE")).append(" ")
            .append(getString(StringResourceIds2.degree_f))
        binding.enterValueLabel.text = stringBuilder.toString()
    }

    private fun bindClickListeners() {
        binding.dateField.setOnClickListener { showDatePicker() }
        binding.timeField.setOnClickListener { showTimePicker() }
        binding.saveButton.setOnClickListener {

            // A tap while a save is in flight does nothing.
            if(!isSaving){

                if(ConnectivityHelper.isConnected(requireActivity())){
                    // The flag is set before saveRecord so a second tap during the request is
                    // ignored; an offline tap leaves it false.
                    setSaving(true)
                    saveRecord()
                }else{
                    ConnectivityHelper.showToast(
                        requireActivity().applicationContext,
                        LocalizedStrings.getInstance().getString(connectivityErrorKey)
                    )
                }
            }

        }
    }

    /**
     * Keeps the flag and the button caption in step: "SAVING" while busy and "SAVE" otherwise.
     */
    private fun setSaving(isSaving: Boolean){
        this.isSaving = isSaving
        if(isSaving){
            binding.saveButton.text = LocalizedStrings.getInstance().getString("SAVING")
        }else{
            binding.saveButton.text = LocalizedStrings.getInstance().getString("SAVE")
        }
    }

    /**
     * Prefills the form with the current date and the current hour and minute, so a reading taken
     * now can be saved without using the pickers.
     */
    private fun setCurrentDateTime() {
        binding.dateField.setText(dateFormat.format(System.currentTimeMillis()))
        val calendar = Calendar.getInstance()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        binding.timeField.setText(DateUtils4.formatHourMinute(hour, minute))
    }

    /**
     * A CountHolder precision allows decimals and installs a watcher that caps the digits after
     * the point; any other precision allows whole numbers only. In both cases the maximum length
     * comes from getFormattedValueLength.
     */
    private fun configureInputType() {
        try {
            val precision = DiagnosticConfig.INSTANCE.getPrecision(metricIdentifier)
            if (precision is CountHolder) {
                binding.etEnterValue.inputType = InputType.TYPE_CLASS_NUMBER or
                        InputType.TYPE_NUMBER_FLAG_DECIMAL
                val decimalPart = precision.count
                Logger.log("AddNewRecordFragment", "decimalPart: $decimalPart")
                addDecimalWatcher(decimalPart)

            } else {
                binding.etEnterValue.inputType = InputType.TYPE_CLASS_NUMBER
            }

            setMaxLength(binding.etEnterValue, getFormattedValueLength())

        } catch (ex: Exception) {
            ConnectivityHelper.showToast(
                requireContext(),
                LocalizedStrings.getInstance().getString(connectivityErrorKey)
            )
        }
    }

    // Removes the last typed character once the decimal part is longer than decimalLimit.
    private fun addDecimalWatcher(decimalLimit: Int) {
        binding.etEnterValue.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val text = s.toString()

                if (text.contains(".")) {
                    // Everything after the first point; with a limit of 1, "98.65" gives "65",
                    // which is too long.
                    val decimalPart = text.substring(text.indexOf(".") + 1)

                    if (decimalPart.length > decimalLimit) {
                        // setText fires this watcher again, so pasted overflow is trimmed one
                        // character per pass: with a limit of 1, "1.234" becomes "1.23" and then
                        // "1.2".
                        binding.etEnterValue.setText(text.substring(0, text.length - 1))
                        // setText moves the cursor to the start, so it is put back at the end.
                        binding.etEnterValue.setSelection(binding.etEnterValue.text.length)
                    }
                }
            }
        })
    }

    /**
     * The length is that of the formatted maximum. A float screen with max 108.0 and count 1
     * formats as "108.0", giving 5; otherwise max 300.0 gives "300", giving 3.
     */
    private fun getFormattedValueLength(): Int {
        var itemLength = 0
        val precision = DiagnosticConfig.INSTANCE.getPrecision(metricIdentifier)
        if (precision is CountHolder && DiagnosticConfig.INSTANCE.isFloatValue(screenIdentifier)) {
            val formattedValue = String.format(
                "%." + precision.count + "f",
                DiagnosticConfig.INSTANCE.getValidationRange(screenIdentifier).max
            )
            itemLength = formattedValue.length

        } else {
            val range = DiagnosticConfig.INSTANCE.getIntRange(screenIdentifier)
            val maxValue = range.max
            itemLength = maxValue.toInt().toString().length

        }
        return itemLength
    }

    private fun setMaxLength(editText: EditText, maxLength: Int) {
        // Replaces any filters already on the field instead of adding to them.
        editText.filters = arrayOf(InputFilter.LengthFilter(maxLength))
    }

    /**
     * Picks the value the same way saveRecord does, then checks in order: value present and not a
     * bare ".", date, time, not in the future, and within range. The first failure shows its toast
     * and returns false.
     */
    private fun validateInputs(): Boolean {
        val value = if (screenIdentifier == "Temperature")
            binding.temperatureField.text.toString().trim() else
            binding.etEnterValue.text.toString().trim()

        val valueLabel = if (DiagnosticConfig.INSTANCE.isCategorical(metricIdentifier))
            selectedConfigValue else value
        val entryValue = if (metricIdentifier == "Body_Mass_Index")
            binding.bmiField.text.toString().trim() else valueLabel

        val date = binding.dateField.text.toString().trim()
        val time = binding.timeField.text.toString().trim()

        // For BMI an empty result means Calculate was not pressed, hence the separate message.
        if (StringUtils.isEmpty(entryValue) || entryValue == ".") {
            if (metricIdentifier == "Body_Mass_Index") {
                ConnectivityHelper.showToast(
                    requireActivity().applicationContext,
                    LocalizedStrings.getInstance().getString("VALIDATE_CALCULATE_BMI_BEFORE_SAVE")
                )
            } else {
                ConnectivityHelper.showToast(
                    requireActivity().applicationContext,
                    LocalizedStrings.getInstance().getString("VALIDATE_ENTER_VALUE")
                )
            }
            return false
        }

        if (StringUtils.isEmpty(date)) {
            ConnectivityHelper.showToast(
                requireActivity().applicationContext,
                LocalizedStrings.getInstance().getString("ENTER_DATE")
            )
            return false
        }

        if (StringUtils.isEmpty(time)) {
            ConnectivityHelper.showToast(
                requireActivity().applicationContext,
                LocalizedStrings.getInstance().getString("SELECT_TIME")
            )
            return false
        }

        // Combines the date and time text into one instant so the future check covers the time of
        // day too.
        val dateLong = DateUtils4.parseDateTime(date, time)

        if (!DateUtils4.isNotInFuture(dateLong)) {
            ConnectivityHelper.showToast(
                requireActivity().applicationContext,
                LocalizedStrings.getInstance().getString("SELECT_PAST_DATE_TME")
            )
            return false
        }

        // The range check runs last, only after the value is known to be non-empty.
        if (!validateEnteredValue(entryValue)) {
            return false
        }

        return true
    }

    /**
     * With weight 70 and height 175, heightMeters is 1.75 and bmi is 70 / 3.0625 =
     * 22.857142857142858, written unrounded into bmiField.
     */
    private fun calculateBmi() {

        ConnectivityHelper.hideKeyboard(requireContext(), binding.heightField)

        val weight = binding.weightField.text.toString().toDoubleOrNull()
        val height = binding.heightField.text.toString().toDoubleOrNull()

        // A zero height is rejected because the Double division would yield Infinity rather than
        // throwing.
        if (weight == null || height == null || height == 0.0) {
            ConnectivityHelper.showToast(
                requireContext(),
                LocalizedStrings.getInstance().getString("VALIDATE_ENTER_VALUE")
            )
            return
        }

        // Captured only after the checks pass, so saveRecord sends the pair used for the last
        // calculation even if the fields were edited afterwards.
        weightInput = binding.weightField.text.toString()
        heightInput = binding.heightField.text.toString()

        // Height is entered in centimetres.
        val heightMeters = height / 100
        val bmi = weight / (heightMeters * heightMeters)

        binding.bmiField.setText(bmi.toString())
    }

    private fun getCurrentWeightAndHeight() {
        // On SUCCESS the returned map prefills the fields; on ERROR its message, if any, is
        // toasted; LOADING does nothing.
        viewModel.getCurrentWeightAndHeight(requireContext()).observe(viewLifecycleOwner) { response ->
            response?.let {
                when (it.status) {
                    ResourceStatus.SUCCESS -> {
                        it.data?.let { data -> fillWeightAndHeight(data) }
                    }
                    ResourceStatus.ERROR -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            it.message?.let { msg -> ConnectivityHelper.showToast(activity?.applicationContext!!, msg) }
                        }
                    }
                    ResourceStatus.LOADING -> {
                        CoroutineScope(Dispatchers.Main).launch {

                        }
                    }
                    else -> {}
                }
            }
        }
    }

    private fun fillWeightAndHeight(data: Map<String, String>) {
        // Only non-empty entries overwrite a field, so a missing "weight" or "height" key leaves
        // what the user typed.
        if (StringUtils.isNotEmpty(data["weight"])) binding.weightField.setText(data["weight"])
        if (StringUtils.isNotEmpty(data["height"])) binding.heightField.setText(data["height"])
    }

    /**
     * Hides the keyboard, builds the entry value as validateInputs does, and stops with
     * setSaving(false) on a failed check. BMI entries go out with the heightInput and weightInput
     * captured by calculateBmi; any other metric is sent with its identifier.
     */
    private fun saveRecord() {
        val value = if (screenIdentifier == "Temperature") {
            ConnectivityHelper.hideKeyboard(requireContext(), binding.temperatureField)
            binding.temperatureField.text.toString().trim()
        } else {
            ConnectivityHelper.hideKeyboard(requireContext(), binding.etEnterValue)
            binding.etEnterValue.text.toString().trim()
        }
        val valueLabel = if (DiagnosticConfig.INSTANCE.isCategorical(metricIdentifier)) {
            ConnectivityHelper.hideKeyboard(requireContext(), binding.heightField)
            selectedConfigValue
        } else value
        val entryValue = if (metricIdentifier == "Body_Mass_Index")
            binding.bmiField.text.toString().trim() else valueLabel

        val date = binding.dateField.text.toString().trim()
        val time = binding.timeField.text.toString().trim()

        if (!validateInputs()) {
            setSaving(false)
            return
        }

        if (StringUtils.isNotEmpty(entryValue) && StringUtils.isNotEmpty(date) && StringUtils.isNotEmpty(time)) {
            if (metricIdentifier == "Body_Mass_Index") {
                if (StringUtils.isNotEmpty(heightInput) && StringUtils.isNotEmpty(weightInput)) {
                    saveManualMetricEntryBMI(userId, userType, entryValue, heightInput, weightInput, date, time, gender)
                }
            } else {
                saveMetricEntry(userId, userType, metricIdentifier, entryValue, date, time, gender)
            }
        }
    }

    /**
     * Sends the reading with a timestamp that includes seconds. On success with data the screen
     * waits 3000 ms, then toasts and pops itself. On an error with a message, a failure event is
     * tracked, the message is toasted and saving is reset.
     */
    private fun saveMetricEntry(userId: String, userType: String, metricIdentifier: String, entryValue: String, date: String, time: String, gender: String) {
        ConnectivityHelper.hideKeyboard(requireContext(), binding.etEnterValue)
        val entryDate = DateUtils4.parseDateTimeWithSeconds(date, time)
        val resultLiveData =
            viewModel.saveManualMetricEntry(
                userId, userType, metricIdentifier, entryValue, entryDate, gender
            )
        resultLiveData.observe(viewLifecycleOwner) { response ->
            response?.let {
                when (it.status) {
                    ResourceStatus.SUCCESS -> {
                        if (it.data != null) {
                            Handler(Looper.getMainLooper()).postDelayed({
                                // The fragment may be detached during the 3000 ms delay, and
                                // requireActivity would then throw.
                                if (!isAdded) return@postDelayed
                                ConnectivityHelper.showToast(requireActivity().applicationContext, LocalizedStrings.getInstance().getString("SUCCESS_DATA_UPLOADED"))
                                requireActivity().supportFragmentManager.popBackStack()
                            }, 3000)

                        }
                    }

                    ResourceStatus.ERROR -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            it.message?.let {
                                // The analytics tracker may be null, in which case no event is
                                // sent but the toast still shows.
                                val tracker = AppContext.analytics
                                tracker?.trackEvent(
                                    "Manual Entries - Failed",
                                    "Track your vitals",
                                    DiagnosticConfig.INSTANCE.getEntityName(metricIdentifier)
                                )
                                ConnectivityHelper.showToast(activity?.applicationContext!!, it)
                                setSaving(false)
                            }

                        }
                    }

                    ResourceStatus.LOADING -> {
                        CoroutineScope(Dispatchers.Main).launch {

                        }
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Same result handling as saveMetricEntry, but the view model call takes the BMI value
     * together with the raw height and weight and no metric identifier; the analytics label still
     * uses metricIdentifier.
     */
    private fun saveManualMetricEntryBMI(userId: String, userType: String, entryValue: String, height: String, weight: String, date: String, time: String, gender: String) {
        ConnectivityHelper.hideKeyboard(requireContext(), binding.etEnterValue)
        val entryDate = DateUtils4.parseDateTimeWithSeconds(date, time)
        val resultLiveData =
            viewModel.saveManualMetricEntryBMI(
                userId, userType, entryValue, height, weight, entryDate, gender
            )
        resultLiveData.observe(viewLifecycleOwner) { response ->
            response?.let {
                when (it.status) {
                    ResourceStatus.SUCCESS -> {
                        if (it.data != null) {
                            Handler(Looper.getMainLooper()).postDelayed({
                                if (!isAdded) return@postDelayed
                                ConnectivityHelper.showToast(requireActivity().applicationContext, LocalizedStrings.getInstance().getString("SUCCESS_DATA_UPLOADED"))
                                requireActivity().supportFragmentManager.popBackStack()
                            }, 3000)

                        }
                    }

                    ResourceStatus.ERROR -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            it.message?.let {
                                val tracker = AppContext.analytics
                                tracker?.trackEvent(
                                    "Manual Entries - Failed",
                                    "Track your vitals",
                                    DiagnosticConfig.INSTANCE.getEntityName(metricIdentifier)
                                )
                                ConnectivityHelper.showToast(activity?.applicationContext!!, it)
                                setSaving(false)
                            }

                        }
                    }

                    ResourceStatus.LOADING -> {
                        CoroutineScope(Dispatchers.Main).launch {

                        }
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Opens on today, and maxDate stops later days from being picked. selectedCalendar keeps the
     * current time of day, but only its date is formatted.
     */
    private fun showDatePicker() {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        val selectedCalendar = Calendar.getInstance()

        val datePicker = DatePickerDialog(
            requireContext(),
            { _, selectedYear, selectedMonth, selectedDay ->

                selectedCalendar.set(Calendar.YEAR, selectedYear)
                // The picker's month is zero-based, like Calendar.MONTH, so it is stored without
                // adjustment.
                selectedCalendar.set(Calendar.MONTH, selectedMonth)
                selectedCalendar.set(Calendar.DAY_OF_MONTH, selectedDay)

                val formattedDate = dateFormat.format(selectedCalendar.time)

                binding.dateField.setText(formattedDate)
            },
            year,
            month,
            day
        )

        datePicker.datePicker.maxDate = Calendar.getInstance().timeInMillis
        datePicker.show()
    }

    /**
     * Opens in 12-hour mode at the current time. A later time on today's date can still be chosen,
     * and the future check in validateInputs catches it.
     */
    private fun showTimePicker() {
        val calendar = Calendar.getInstance()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)

        val timePicker = TimePickerDialog(
            requireContext(),
            { _, selectedHour, selectedMinute ->
                val formattedTime = DateUtils4.formatHourMinute(selectedHour, selectedMinute)
                binding.timeField.setText(formattedTime)
            },
            hour,
            minute,
            false
        )

        timePicker.setTitle("Select Time")
        timePicker.show()
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Position 0 is the prompt and yields "". Position 2 reads configValues[1].
        val selectedValue = if (position >= 1) configValues[position - 1].mappedValue else ""
        selectedConfigValue = selectedValue.toString()
    }

    /**
     * Leaves selectedConfigValue at its last value.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {

    }

    /**
     * Integer screens are checked first, then float screens; a screen that is neither always
     * passes. A failure toasts MESSAGE_LIMIT_MIN_MAX with the range.
     */
    private fun validateEnteredValue(metricValue: String): Boolean {
        var isValid = true

        if (DiagnosticConfig.INSTANCE.isIntValue(screenIdentifier)) {
            val range = DiagnosticConfig.INSTANCE.getIntRange(screenIdentifier)
            // With range 30..250, a value of 300 fails and the toast shows both bounds.
            isValid = isIntInRange(metricValue.toInt(), range.min.toInt(), range.max.toInt())
            if(!isValid){
                val strError = String.format(LocalizedStrings.getInstance().getString("MESSAGE_LIMIT_MIN_MAX"),range.min, range.max)
                ConnectivityHelper.showToast(requireActivity().applicationContext, strError)
            }
        } else {
            if (DiagnosticConfig.INSTANCE.isFloatValue(screenIdentifier)) {

                val range = DiagnosticConfig.INSTANCE.getValidationRange(screenIdentifier)
                isValid = isFloatInRange(metricValue.toFloat(), range.min.toFloat(), range.max.toFloat())
                if(!isValid){
                    val precision = DiagnosticConfig.INSTANCE.getPrecision(metricIdentifier)
                    // Without a CountHolder precision an out-of-range float returns false with no
                    // toast.
                    if(precision is CountHolder){
                        // Bounds are formatted to the metric's precision; count 1 turns 95.0 into
                        // "95.0".
                        val min = String.format("%." + precision.count + "f", range.min)
                        val max = String.format("%." + precision.count + "f", range.max)
                        val strError = String.format(LocalizedStrings.getInstance().getString("MESSAGE_LIMIT_MIN_MAX"),min, max)
                        ConnectivityHelper.showToast(requireActivity().applicationContext, strError)
                    }
                }
            }
        }
        return isValid
    }

    private fun isFloatInRange(value: Float, min: Float, max: Float): Boolean {
        // Both bounds are inclusive, so a value equal to min or max passes.
        return value in min..max
    }

    private fun isIntInRange(value: Int, min: Int, max: Int): Boolean {
        return value in min..max
    }

}
