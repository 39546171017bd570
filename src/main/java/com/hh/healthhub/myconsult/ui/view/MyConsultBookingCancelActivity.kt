/*
 * Lets the user cancel a booked appointment by choosing a reason. The screen reads the appointment
 * from the launching intent and fills in its summary. It then asks the view model for cancellation
 * reasons and shows each one that has text as a radio button tagged with its reason model.
 * Checking a button stores that model; the "Other" reason reveals a free-text field, and confirm
 * stays enabled only while that field holds non-blank text. Confirm sends the appointment id and
 * reason to the view model, and the cancel message it publishes triggers a toast, analytics and,
 * for type 1 or 10 bookings, the matching detail screen. View-state updates show and hide a
 * blocking loading dialog.
 */
package com.hh.healthhub.myconsult.ui.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.hh.healthhub.HealthHubApplication
import com.hh.healthhub.R
import com.hh.healthhub.bat.ui.views.CustomRadioButton
import com.hh.healthhub.myconsult.model.ConsultationDataModel
import com.hh.healthhub.myconsult.ui.consultationdetail.ConsultationDetailActivity
import com.hh.healthhub.myconsult.ui.vaccination.VaccinationConsultationDetailsActivity
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity
import javax.inject.Inject
import unnamed.ActivityModule
import unnamed.Analytics
import unnamed.AnalyticsEvents
import unnamed.CancelAppointmentReasonsModel
import unnamed.ConsultDetail
import unnamed.AppComponentBuilder
import unnamed.DateTimeUtils
import unnamed.LoadingDialog
import unnamed.LocalizedStrings
import unnamed.MyConsultBookingCancelViewModel
import unnamed.MyconsultBookingCancelBinding
import unnamed.ProfileScreen
import unnamed.StringUtils
import unnamed.FontCache
import unnamed.HealthHubAnalytics
import unnamed.ViewModelFactory
import unnamed.ViewState
import unnamed.ErrorMessages
import unnamed.AppUtils2
import unnamed.HealthDateFormatter
import unnamed.ScreenNames
import unnamed.InputUtils

/**
 * Keeps the chosen reason and the appointment in fields between callbacks, and onCreate sets them
 * up in a fixed order.
 */
class MyConsultBookingCancelActivity : NewAbstractBaseActivity(), ProfileScreen {
    private lateinit var binding: MyconsultBookingCancelBinding
    lateinit var mToolbar: Toolbar
    lateinit var toolBarTitle: TextView
    @Inject
    lateinit var mConsultViewModelFactory: ViewModelFactory
    private lateinit var mViewModel: MyConsultBookingCancelViewModel
    private lateinit var cancelAppointmentReasonsModelList: List<CancelAppointmentReasonsModel>
    /**
     * Holds the model of the checked radio button; at confirm time an "Other" choice is replaced
     * by a copy that carries the typed text.
     */
    private lateinit var cancelAppointmentReasonsModel: CancelAppointmentReasonsModel
    /**
     * Starts as an empty model, so it is never null even when the intent has no
     * ConsultDetailModel; readIntentExtras replaces it.
     */
    private var consultationData: ConsultationDataModel = ConsultationDataModel()
    private lateinit var fullScreenLoadingDialog: LoadingDialog

    /**
     * Set from the is_query_from_deeplink extra; when true, the detail screen opened after
     * cancelling also gets dashboardBackStack.
     */
    private var fromDeeplink: Boolean = false


    private val clickListener = View.OnClickListener { v -> handleClick(v) }

    /**
     * The binding must exist before views and toolbar are set up. Injection must come before
     * initViewModel because the factory is injected. Observers are attached before loadData, so
     * the states and reasons it triggers reach these handlers. readIntentExtras runs after
     * initViews so populateDetails can write into bound views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.myconsult_booking_cancel_activity)
        ScreenNames.logScreen(52)
        initViews()
        setupToolbar()
        injectDependencies()
        initViewModel()
        observeViewModel()
        readIntentExtras()
        // The string "cancel" is passed through to fetchCancelReasons as its method argument.
        loadData("cancel")
    }

    fun showEmptyState() {

    }

    private fun initViews() {
        fullScreenLoadingDialog = LoadingDialog(this)
        binding.cancelBooking.setOnClickListener(clickListener)
        binding.viewCancellingPolicy.setOnClickListener(clickListener)
        binding.reasonForCancelLabel.text = LocalizedStrings.getInstance().getString("QUESTION_REASON_FOR_CANCEL")
        binding.cancellationPolicyLabel.text = LocalizedStrings.getInstance().getString("CANCELLATION_POLICY")
        binding.viewCancellingPolicy.text = LocalizedStrings.getInstance().getString("VIEW_CANCELLATION_POLICY")
        binding.cancelBooking.text = LocalizedStrings.getInstance().getString("CONFIRM")
        binding.otherReasonInput.hint = LocalizedStrings.getInstance().getString("GIVE_US_DETAILS")
    }

    private fun injectDependencies() {
        AppComponentBuilder.builder()
                .appComponent((application as HealthHubApplication).appComponent)
                .activityModule(ActivityModule(this))
                .build()
                .inject(this)
    }

    private fun initViewModel() {
        mViewModel = ViewModelProvider(this, mConsultViewModelFactory).get(MyConsultBookingCancelViewModel::class.java)
    }

    private fun observeViewModel() {
        mViewModel.viewState().observe(this, Observer { viewState -> handleState(viewState) })
        mViewModel.cancelMessage().observe(this, Observer<String> { response -> onCancelConfirmed(response) })
        mViewModel.cancelReasons().observe(this, Observer<List<CancelAppointmentReasonsModel>> { response -> onReasonsLoaded(response) })
    }

    /**
     * SHOW_LOADING shows the dialog; POPULATED, NO_INTERNET and EMPTY dismiss it, and the last two
     * also show a toast or the empty state. Any other state does nothing.
     */
    private fun handleState(state: ViewState?) {
        when (state!!) {
            ViewState.POPULATED -> dismissLoading()
            ViewState.NO_INTERNET -> {
                dismissLoading()
                AppUtils2.showShortToast(this, ErrorMessages.NO_INTERNET)
            }
            ViewState.EMPTY -> {
                dismissLoading()
                showEmptyState()
            }
            ViewState.SHOW_LOADING -> showLoading()
            else -> {
            }
        }
    }

    /**
     * The toast appears only when the message has text, but the analytics calls and navigation run
     * even for a null or blank message.
     */
    private fun onCancelConfirmed(message: String?) {
        if (StringUtils.hasText(message)) {
            Toast.makeText(this, message, Toast.LENGTH_LONG).show()
        }
        HealthHubAnalytics.getInstance().recordNamedEvent("Appointment Cancel Confirmed")
        trackCancellation()
        navigateAfterCancel()
    }

    private fun onReasonsLoaded(response: List<CancelAppointmentReasonsModel>?) {
        dismissLoading()
        // The list rendered here is read from the LiveData's current value rather than from the
        // callback parameter.
        cancelAppointmentReasonsModelList = mViewModel.cancelReasons().value!!
        showReasons(cancelAppointmentReasonsModelList)
    }

    private fun handleClick(v: View) {
        when (v.id) {
            R.id.cancel_booking -> {
                // for "Other" the reason text is what the user typed
                if (cancelAppointmentReasonsModel.reason == "Other") {
                    cancelAppointmentReasonsModel = CancelAppointmentReasonsModel(cancelAppointmentReasonsModel.id, binding.otherReasonInput.text.toString())
                }
                // The reason text and id come from the model stored by onReasonChecked, or from
                // its "Other" copy built just above; the last argument is passed as false.
                mViewModel.cancelAppointment(consultationData.appointmentId, cancelAppointmentReasonsModel.reason, cancelAppointmentReasonsModel.id, false)
            }
            R.id.view_cancelling_policy -> openCancellationPolicy()
        }
    }


    private fun trackCancellation() {
        // The label has the form doctor name | date time | service name, joined by " | " with a
        // space between the date and the time.
        AnalyticsEvents.logEvent("Reason for Cancellation Submitted", StringBuffer().append(consultationData.doctor.name).append(" | ").append(DateTimeUtils.formatDate(consultationData.startTime)).append(" ").append(DateTimeUtils.formatTime(consultationData.startTime)).append(" | ").append(consultationData.consultationServiceName).toString())
    }

    /**
     * dismiss blocking loader
     */

    private fun dismissLoading() {
        if (fullScreenLoadingDialog.isShowing) {
            fullScreenLoadingDialog.dismiss()
        }
    }

    /**
     * show blocking loader
     */

    private fun showLoading() {
        if (!fullScreenLoadingDialog.isShowing) {
            fullScreenLoadingDialog.show()
        }
    }

    private fun loadData(method: String) {
        // Without a network, only a long toast is shown and no reasons are fetched, so the reasons
        // group stays empty.
        if (AppUtils2.isNetworkAvailable(this)) {
            mViewModel.fetchCancelReasons(method)
        } else {
            AppUtils2.showToast(this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"), Toast.LENGTH_LONG)
        }
    }

    private fun showReasons(response: List<CancelAppointmentReasonsModel>) {
        val typeface = FontCache.getInstance().getTypeface(this, "fonts/JioType-Medium.ttf")
        if (response.isNotEmpty()) {
            // added counts only the buttons actually inserted, so entries with blank reason text
            // leave no gap: for reasons [A, "", B], A goes in at index 0 and B at index 1.
            var added = 0
            for (i in response.indices) {
                val radioButton = CustomRadioButton(this)
                val listItem = response[i]
                if (StringUtils.hasText(listItem.reason)) {
                    radioButton.text = listItem.reason
                    // The model is stored as the tag so that onReasonChecked can recover it from
                    // the checked button.
                    radioButton.tag = listItem
                    radioButton.setTextColor(ContextCompat.getColor(this, R.color.noramal_text_color))
                    radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                    radioButton.typeface = typeface
                    radioButton.setPadding(20, 20, 20, 20)
                    binding.reasonsGroup.addView(radioButton, added++)
                }
            }

            // The checked-change listener is attached only when the list is non-empty.
            binding.reasonsGroup.setOnCheckedChangeListener { group, checkedId -> onReasonChecked(group, checkedId) }
        }
    }

    private fun onReasonChecked(group: RadioGroup, checkedId: Int) {
        // The checked id comes from the RadioGroup, and the tag set in showReasons gives back the
        // reason model.
        val button = group.findViewById<View>(checkedId) as CustomRadioButton
        cancelAppointmentReasonsModel = button.tag as CancelAppointmentReasonsModel
        if (cancelAppointmentReasonsModel.reason == "Other") {
            binding.otherReasonInput.visibility = View.VISIBLE
            // Confirm starts enabled only if the field already has text, for example when the user
            // returns to "Other" after typing.
            binding.cancelBooking.isEnabled = StringUtils.hasText(binding.otherReasonInput.text.toString())
            binding.otherReasonInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

                }

                override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

                }

                override fun afterTextChanged(editable: Editable?) {
                    // After each edit, confirm is enabled only when the trimmed text is non-empty,
                    // so input made only of spaces leaves it disabled.
                    binding.cancelBooking.isEnabled = editable?.trim()?.isNotEmpty()!!

                }
            })

        } else {
            // Any reason other than "Other" can be sent at once, so confirm is enabled, the field
            // is hidden and the keyboard is closed.
            binding.cancelBooking.isEnabled = true
            binding.otherReasonInput.visibility = View.GONE
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(binding.reasonsGroup.windowToken, 0)

        }
    }

    private fun openConsultationDetail() {
        val intent = Intent(this@MyConsultBookingCancelActivity, ConsultationDetailActivity::class.java)
        // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing instance of the detail screen to the
        // front instead of stacking a new one, and finish then removes this screen.
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        intent.putExtra("appointment_id", consultationData.appointmentId)
        intent.putExtra("ConsultDetail", ConsultDetail.CANCEL_BOOKING)
        if (fromDeeplink) {
            intent.putExtra("dashboardBackStack", true)
        }
        startActivity(intent)
        finish()
    }

    private fun openVaccinationDetails() {
        // Same launch as openConsultationDetail, but without the ConsultDetail extra.
        val intent = Intent(this, VaccinationConsultationDetailsActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        intent.putExtra("appointment_id", consultationData.appointmentId)
        if (fromDeeplink) {
            intent.putExtra("dashboardBackStack", true)
        }
        startActivity(intent)
        finish()
    }


    private fun openCancellationPolicy() {
        // Started on top of this screen without finishing it, so pressing back returns here;
        // is_reschedule is set to false.
        val intent = Intent(this@MyConsultBookingCancelActivity, CancellationPolicyActivity::class.java)
        intent.putExtra("appointment_id", consultationData.appointmentId)
        intent.putExtra("is_reschedule", false)
        startActivity(intent)
    }

    private fun readIntentExtras() {
        // Each extra is read only when present. A missing or null parcelable leaves the default
        // model, and populateDetails runs only when ConsultDetailModel is in the intent.
        if (intent != null && intent.hasExtra("is_query_from_deeplink")) {
            fromDeeplink = intent.getBooleanExtra("is_query_from_deeplink", false)
        }
        if (intent != null && intent.hasExtra("ConsultDetailModel")) {
            consultationData = intent.getParcelableExtra<ConsultationDataModel>("ConsultDetailModel") ?: ConsultationDataModel()
            populateDetails()
        }
    }

    private fun populateDetails() {
        // Type 1 shows the doctor's name; any other type shows the clinic name, and a blank clinic
        // name leaves the text unchanged.
        if (consultationData.consultationType == 1) {
            binding.consultationWithText.text = String.format(LocalizedStrings.getInstance().getString("YOUR_CONSULTATION_WITH"), consultationData.doctor.name)
        } else {
            if (StringUtils.hasText(consultationData.clinic.name)) {
                binding.consultationWithText.text = String.format(LocalizedStrings.getInstance().getString("YOUR_CONSULTATION_WITH"), consultationData.clinic.name)

            }
        }
        // startTime is parsed twice into equal dates, once for the date part and once for the
        // time.
        val apptDate = HealthDateFormatter.parseIstDate(consultationData.startTime)

        val formattedDate = HealthDateFormatter.getInstance().isoDateFormat.format(apptDate)

        val apptTime = HealthDateFormatter.parseIstDate(consultationData.startTime)

        val time = HealthDateFormatter.getInstance().formatTimeAmPm(apptTime)
        // cancellationTill supplies only the time of the cancel-by line; the date printed beside
        // it is formattedDate, taken from startTime.
        val apptDateAfter = HealthDateFormatter.parseIstDate(consultationData.cancellationTill)

        val cancelBeforeTime = HealthDateFormatter.getInstance().formatTimeAmPm(apptDateAfter)

        // Produces date | time | rupee symbol and price, with the price to two decimals, so 499.5
        // shows as 499.50.
        binding.consultationDetailsText.text = StringBuffer().append(formattedDate).append(" | ").append(time).append(" | ").append(resources.getString(R.string.rupee_symbol) + " " + String.format("%.2f", consultationData.price)).append(" ").toString()

        // The format argument starts with a space and joins the time, a comma and then the date.
        binding.cancelBeforeText.text = String.format(LocalizedStrings.getInstance().getString("MESSAGE_CANCEL_BEFORE"), " " + cancelBeforeTime + ", " + formattedDate)
        binding.otherReasonInput.inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_CLASS_TEXT
        // Restricts the reason field to ASCII letters, digits, space and the marks - . ' , ?
        InputUtils.setAcceptedCharsAndInputType(binding.otherReasonInput, "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789-.',? ", 102)
        // Turning single-line off after the input type is set lets the typed reason wrap over
        // several lines.
        binding.otherReasonInput.isSingleLine = false

    }

    /**
     * The default title is cleared and hidden so that only the toolbar_title text shows, and the
     * navigation icon acts as back.
     */
    private fun setupToolbar() {
        mToolbar = findViewById<View>(R.id.toolbar_actionbar) as Toolbar
        setSupportActionBar(mToolbar)
        toolBarTitle = mToolbar.findViewById<View>(R.id.toolbar_title) as TextView

        toolBarTitle.text = LocalizedStrings.getInstance().getString("CANCEL_BOOKING")
        supportActionBar!!.setTitle("")
        mToolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        mToolbar.setNavigationOnClickListener { view -> handleBackClick(view) }
    }

    private fun handleBackClick(view: View) {
        onBackPressed()
    }

    // type 10 is a vaccination booking, type 1 a consultation
    private fun navigateAfterCancel() {
        // Any other booking type opens no screen, and this screen stays open.
        if (consultationData.consultationType == 10) {
            openVaccinationDetails()
        } else if (consultationData.consultationType == 1) {
            openConsultationDetail()
        }
    }

    companion object

}
