/*
 * Lets the user pick a reason for rescheduling a consultation and then forwards the booking to the
 * slot screen. onCreate binds the layout, injects the view model factory, creates
 * ReschedulingViewModel, observes its state and reasons, reads the consultation from the intent
 * and asks for reasons if the network is up. Each emitted reason becomes a radio button; checking
 * one stores the chosen model and decides whether free text is needed before confirm is enabled.
 * On confirm, the consultation, payment model and reason go to MyConsultSlotActivity, so a reason
 * must be checked before that click.
 */
package com.hh.healthhub.myconsult.ui.slot

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.RadioButton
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
import com.hh.healthhub.mycareteam.model.DoctorDataModel
import com.hh.healthhub.myconsult.model.ConsultationDataModel
import com.hh.healthhub.myconsult.model.PaymentScreenModel
import com.hh.healthhub.myconsult.ui.view.CancellationPolicyActivity
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity
import unnamed.ActivityModule
import unnamed.ActivityRescheduleReasonBinding
import unnamed.AnalyticsEvents
import unnamed.AppComponentBuilder
import unnamed.Analytics
import unnamed.CancelAppointmentReasonsModel
import unnamed.ErrorMessages
import unnamed.FontManager
import unnamed.LoadingDialog
import unnamed.LocalizedStrings
import unnamed.ProfileScreen
import unnamed.ReschedulingViewModel
import unnamed.StringUtils
import unnamed.DateFormatter
import unnamed.ViewModelFactory
import unnamed.ViewState
import javax.inject.Inject
import unnamed.AppUtils2
import unnamed.HealthDateFormatter
import unnamed.HealthHubAnalytics
import unnamed.ScreenNames
import unnamed.InputUtils

class RescheduleReasonActivity : NewAbstractBaseActivity(), ProfileScreen {

    /**
     * Assigned only in onReasonChecked; openSlotScreen and selectedReasonText read it, so reading
     * before any reason is checked throws UninitializedPropertyAccessException.
     */
    private lateinit var cancelAppointmentReasonsModel: CancelAppointmentReasonsModel
    private lateinit var binding: ActivityRescheduleReasonBinding
    /**
     * Passed to the view model as the reason category; nothing in this class changes it.
     */
    private var reasonType: String = "reschedule"
    /**
     * Starts as an empty model so property reads work when the intent carries no consultation.
     */
    private var consultation: ConsultationDataModel = ConsultationDataModel()
    /**
     * Holds the latest list read from the view model; renderReasons draws from it.
     */
    private lateinit var cancelAppointmentReasonsModelList: List<CancelAppointmentReasonsModel>
    /**
     * Compared with exact, case-sensitive equality against each reason's text to switch on
     * free-text input.
     */
    private val otherReason = "Other"

    /**
     * Filled by injectDependencies, which has to run before setupViewModel reads it.
     */
    @Inject
    lateinit var mConsultViewModelFactory: ViewModelFactory
    private lateinit var mViewModel: ReschedulingViewModel
    /**
     * Created in setupViews before any observer can call showLoading or hideLoading.
     */
    private lateinit var fullScreenLoadingDialog: LoadingDialog

    /**
     * The order matters: views and the dialog exist before observers fire, injection precedes view
     * model creation, intent data is read once bindings exist, and reasons are requested last so
     * observers are already attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_reschedule_reason)

        setupViews()
        setupToolbar()
        injectDependencies()
        setupViewModel()
        observeViewModel()

        readIntentExtras()
        ScreenNames.logScreen(73)
        fetchReasons(reasonType)
    }

    private fun readIntentExtras() {
        // Without this extra the header fields keep their layout defaults and consultation stays
        // empty.
        if (intent != null && intent.hasExtra("ConsultDetailModel")) {
            // A null parcelable falls back to an empty model, and populateBookingInfo still runs
            // on it.
            consultation = intent.getParcelableExtra("ConsultDetailModel")
                ?: ConsultationDataModel()
            populateBookingInfo()
        }
    }

    private fun injectDependencies() {
        // Builds a component from the application's component plus an activity module; inject then
        // sets mConsultViewModelFactory.
        val component = AppComponentBuilder.builder()
            .appComponent((application as HealthHubApplication).appComponent)
            .activityModule(ActivityModule(this))
            .build()
        component.inject(this)
    }

    private fun setupViews() {
        fullScreenLoadingDialog = LoadingDialog(this)
        binding.confirmButton.setOnClickListener(clickListener)
        binding.viewPolicyButton.setOnClickListener(clickListener)
        // Every label on this screen comes from LocalizedStrings by key rather than from string
        // resources.
        binding.questionText.text = LocalizedStrings.getInstance().getString("QUESTION_REASON_RESCHEDULE")
        binding.policyText.text = LocalizedStrings.getInstance().getString("RESCHEDULING_POLICY")
        binding.viewPolicyButton.text = LocalizedStrings.getInstance().getString("VIEW_RESCHEDULE_POLICY")
        binding.confirmButton.text = LocalizedStrings.getInstance().getString("CONFIRM")
        binding.reasonEditText.hint = LocalizedStrings.getInstance().getString("GIVE_US_DETAILS")
    }

    private fun setupViewModel() {
        mViewModel = ViewModelProvider(this, mConsultViewModelFactory)
            .get(ReschedulingViewModel::class.java)
    }

    private fun observeViewModel() {
        // The !! assumes the state LiveData never emits null.
        mViewModel.state.observe(this, Observer { onViewState(it!!) })
        // The emitted value is ignored; onReasonsLoaded reads mViewModel.reasons.value itself.
        mViewModel.reasons.observe(this, Observer { onReasonsLoaded() })
    }

    /**
     * Maps each state to loader visibility; any other state leaves the screen unchanged.
     */
    private fun onViewState(viewState: ViewState) {
        when (viewState) {
            ViewState.SHOW_LOADING -> showLoading()
            ViewState.POPULATED -> hideLoading()
            ViewState.NO_INTERNET -> {
                hideLoading()
                AppUtils2.showShortToast(this, ErrorMessages.DEFAULT_ERROR)
            }
            ViewState.EMPTY -> {
                hideLoading()
                showEmptyState()
            }
            else -> {
                // No-op
            }
        }
    }

    /**
     * Hides the loader on every reasons emission regardless of the current ViewState.
     */
    private fun onReasonsLoaded() {
        hideLoading()
        cancelAppointmentReasonsModelList = mViewModel.reasons.value!!
        renderReasons(cancelAppointmentReasonsModelList)
    }

    private fun renderReasons(list: List<CancelAppointmentReasonsModel>) {
        val typeface = FontManager.getInstance().getTypeface(this, "fonts/JioType-Medium.ttf")
        // An empty list adds no buttons and attaches no check listener.
        if (list.isEmpty()) {
            return
        }
        for (i in list.indices) {
            val radioButton: RadioButton = CustomRadioButton(this)
            val item = list[i]
            // Blank reasons are skipped, so a list of four with one blank entry yields three
            // buttons.
            if (StringUtils.isNotEmpty(item.reason)) {
                radioButton.text = item.reason
                // The tag keeps the whole model so the checked view can hand back both its id and
                // text.
                radioButton.tag = item
                radioButton.setTextColor(ContextCompat.getColor(this, R.color.noramal_text_color))
                radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                radioButton.typeface = typeface
                radioButton.setPadding(20, 20, 20, 20)
                // Buttons are appended to whatever the group already holds.
                binding.reasonGroup.addView(radioButton)
            }
        }
        binding.reasonGroup.setOnCheckedChangeListener { group, checkedId ->
            onReasonChecked(group, checkedId)
        }
    }

    private fun onReasonChecked(group: RadioGroup?, checkedId: Int) {
        // Every child added in renderReasons is a CustomRadioButton, which this cast relies on.
        val customRadioButton = group!!.findViewById<View>(checkedId) as CustomRadioButton
        val selectedReason = customRadioButton.tag as CancelAppointmentReasonsModel
        cancelAppointmentReasonsModel = selectedReason
        // For the free-text reason, confirm depends on non-blank input: "  " keeps it disabled, "
        // late " enables it.
        if (selectedReason.reason == otherReason) {
            binding.reasonEditText.visibility = View.VISIBLE
            // Checked right away because text typed during an earlier selection is still in the
            // field.
            binding.confirmButton.isEnabled = binding.reasonEditText.text.toString().trim().isNotEmpty()
            binding.reasonEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // No-op
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // No-op
                }

                override fun afterTextChanged(s: Editable?) {
                    // Re-evaluated after every edit, so clearing the text disables confirm again.
                    val enabled = s?.trim()?.isNotEmpty()!!
                    binding.confirmButton.isEnabled = enabled
                }
            })
        } else {
            // Predefined reasons need no text, so confirm is enabled, the field hidden and the
            // keyboard closed via the group's window token.
            binding.confirmButton.isEnabled = true
            binding.reasonEditText.visibility = View.GONE
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(binding.reasonGroup.windowToken, 0)
        }
    }

    /**
     * One listener shared by the confirm and policy buttons; onActionClick dispatches on view id.
     */
    private val clickListener = View.OnClickListener { v -> onActionClick(v) }

    private fun onActionClick(view: View) {
        when (view.id) {
            // Records the selection in two analytics systems before leaving for the slot screen.
            R.id.reschedule_booking -> {
                HealthHubAnalytics.getInstance()
                    .recordNamedEvent("Reschedule Reason Selected")
                AnalyticsEvents.sendEvent("Video Consult Reschedule Reason Selected", "")
                openSlotScreen()
            }
            R.id.view_reschedule_policy -> openCancellationPolicy()
        }
    }

    private fun openCancellationPolicy() {
        val intent = Intent(this, CancellationPolicyActivity::class.java)
        // The policy screen gets the appointment id plus a flag marking this as a reschedule.
        intent.putExtra("appointment_id", consultation.appointmentId)
        intent.putExtra("is_reschedule", true)
        startActivity(intent)
    }

    private fun populateBookingInfo() {
        val dateTimeqString: StringBuffer
        val consultationMode = consultation.consultationType
        // consultationType 1 shows the doctor's name; otherwise the clinic's name is shown only if
        // non-empty, else the text is left as is.
        if (consultationMode == 1) {
            binding.doctorText.text = String.format(
                LocalizedStrings.getInstance().getString("YOUR_CONSULTATION_WITH"),
                consultation.doctor.name
            )
        } else if (StringUtils.isNotEmpty(consultation.clinic.name)) {
            binding.doctorText.text = String.format(
                LocalizedStrings.getInstance().getString("YOUR_CONSULTATION_WITH"),
                consultation.clinic.name
            )
        }
        // The appointment date is parsed as IST and formatted in ISO form; the same parse feeds
        // the full weekday name via "EEEE".
        val appointmentDateFormatter =
            HealthDateFormatter.getInstance().isoDateFormat.format(HealthDateFormatter.parseIstDate(consultation.appointmentDate))
        val appointmentDayName =
            HealthDateFormatter.formatWith(HealthDateFormatter.parseIstDate(consultation.appointmentDate), "EEEE")
        // Time comes from the separate appointmentTime field, not from appointmentDate.
        val slotTimeStr = HealthDateFormatter.getInstance().formatTimeAmPm(HealthDateFormatter.parseIstDate(consultation.appointmentTime))

        // Produces "date | weekday | rupee price " with the price to two decimals, e.g. 499.0
        // becomes "499.00".
        dateTimeqString = StringBuffer()
            .append(appointmentDateFormatter).append(" | ").append(appointmentDayName)
            .append(" | ").append(resources.getString(R.string.rupee_symbol))
            .append(" ").append(String.format("%.2f", consultation.price))
            .append(" ")

        binding.bookingDetails.text = dateTimeqString.toString()
        // Gives "time, date", e.g. "10:30 AM, " followed by the ISO date, which then fills the
        // localized template.
        var dateTimeStr = slotTimeStr + ", " + appointmentDateFormatter
        dateTimeStr = String.format(
            LocalizedStrings.getInstance().getString("MESSESGE_RESCHEDULE_BEFORE_VISIT"),
            dateTimeStr
        )
        binding.rescheduleMessage.text = dateTimeStr
        binding.reasonEditText.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        // Limits the free-text reason to these characters and at most 102 of them
        InputUtils.setAcceptedCharsAndInputType(
            binding.reasonEditText,
            "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789-.',? ",
            102
        )
        // Turns off single-line mode so longer reasons wrap.
        binding.reasonEditText.setSingleLine(false)
    }

    private fun setupToolbar() {
        // The title is set on the custom TextView and the action bar's own title is blanked so
        // only one title shows.
        val toolbar = findViewById<View>(R.id.toolbar_actionbar) as Toolbar
        (toolbar.findViewById<View>(R.id.toolbar_title) as TextView).text =
            LocalizedStrings.getInstance().getString("RESCHEDULE_BOOKING")
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        setSupportActionBar(toolbar)
        supportActionBar!!.setTitle("")
        supportActionBar!!.setDisplayShowTitleEnabled(true)
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    /**
     * Forwards the consultation, reschedule flags and chosen reason; doctor degree, specialities
     * and photo are added only for consultationType 1.
     */
    private fun openSlotScreen() {
        val intent = Intent(this, MyConsultSlotActivity::class.java)
        intent.putExtra("payment_screen_model", buildPaymentScreenModel())
        intent.putExtra("ConsultDetailModel", consultation)
        intent.putExtra("dashboardBackStack", true)
        intent.putExtra("is_reschedule", true)
        intent.putExtra("RescheduleReasonsId", cancelAppointmentReasonsModel.id)
        intent.putExtra("RescheduleReason", selectedReasonText())
        intent.putExtra("consultation_service_type", consultation.consultationServiceType)
        if (consultation.consultationType == 1) {
            intent.putExtra("doc_degree", consultation.doctor.degree)
            intent.putExtra("doc_speciality", specialityText(consultation.doctor))
            intent.putExtra("doc_profile_url", consultation.doctor.profileImageUrl)
        }
        startActivity(intent)
    }

    /**
     * bookingId converts appointmentId to Long; discount takes consultation.price while
     * consultationFee takes consultationCost.
     */
    private fun buildPaymentScreenModel(): PaymentScreenModel {
        val paymentScreenModel = PaymentScreenModel()
        paymentScreenModel.bookingId = consultation.appointmentId.toLong()
        paymentScreenModel.doctorName = consultation.doctor.name
        paymentScreenModel.consultationFee = consultation.consultationCost
        paymentScreenModel.discount = consultation.price
        paymentScreenModel.appointmentTime = consultation.appointmentTime
        paymentScreenModel.consultationType = consultation.consultationType
        paymentScreenModel.durationMinutes = consultation.consultationDuration
        paymentScreenModel.appointmentDate = consultation.appointmentDate
        return paymentScreenModel
    }

    private fun fetchReasons(reasonType: String) {
        // Offline, only a toast appears: the view model is not called, so no reasons or loader are
        // shown.
        if (AppUtils2.isNetworkAvailable(this)) {
            mViewModel.loadReasons(reasonType)
        } else {
            AppUtils2.showToast(this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"), Toast.LENGTH_LONG)
        }
    }

    /**
     * For the free-text reason the typed text is sent untrimmed; otherwise the predefined reason
     * text.
     */
    private fun selectedReasonText(): String {
        return if (cancelAppointmentReasonsModel.reason == otherReason) {
            binding.reasonEditText.text.toString()
        } else {
            cancelAppointmentReasonsModel.reason
        }
    }

    /**
     * Called on the EMPTY state; it changes nothing, so the reason group just stays empty.
     */
    fun showEmptyState() {
        // No-op
    }

    /**
     * Joins non-empty specialities with bare commas, e.g. ["Cardiology", "", "ENT"] gives
     * "Cardiology,ENT"; the !! requires a non-null list.
     */
    private fun specialityText(doctor: DoctorDataModel): String {
        var specialityTxt = ""
        for (specialityModel in doctor.specialities!!) {
            if (StringUtils.isNotEmpty(specialityModel.speciality)) {
                if (specialityTxt.isEmpty()) {
                    specialityTxt = specialityModel.speciality
                } else {
                    specialityTxt += "," + specialityModel.speciality
                }
            }
        }
        return specialityTxt
    }

    /**
     * The isShowing check lets repeated states call this without dismissing twice.
     */
    private fun hideLoading() {
        if (fullScreenLoadingDialog.isShowing) {
            fullScreenLoadingDialog.dismiss()
        }
    }

    /**
     * Guarded so repeated SHOW_LOADING states do not show the dialog again.
     */
    private fun showLoading() {
        if (!fullScreenLoadingDialog.isShowing) {
            fullScreenLoadingDialog.show()
        }
    }
}
