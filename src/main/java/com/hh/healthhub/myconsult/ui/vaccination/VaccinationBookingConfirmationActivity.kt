/*
 * Shows a confirmation screen for a vaccination booking: patient and appointment details come from
 * intent extras, a family member or the user session, and are sent with the blocked slot id
 * through VaccinationPassViewModel. onCreate runs injection, view model setup, its LiveData
 * observers, the extras, the toolbar and the views in that order, then asks the view model for
 * booking details. Results return through five observed LiveData streams, and their handlers route
 * each one to the success screen, the payment gateway, a toast or an error dialog. A 440 error
 * dialog offers either a new slot, whose result refreshes this screen, or a return to the centers
 * list. Leaving by back or the toolbar arrow releases the held slot.
 */
package com.hh.healthhub.myconsult.ui.vaccination

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.hh.healthhub.HealthHubApplication
import com.hh.healthhub.R
import com.hh.healthhub.familyprofile.model.FamilyRelationshipModel
import com.hh.healthhub.myconsult.model.ConsultationDataModel
import com.hh.healthhub.myconsult.model.PatientDetailsModel
import com.hh.healthhub.myconsult.model.PaymentDetailsModel
import com.hh.healthhub.myconsult.model.PaymentScreenModel
import com.hh.healthhub.myconsult.model.PaymentTypeModel
import com.hh.healthhub.myconsult.model.PricingModel
import com.hh.healthhub.myconsult.model.VaccinationCenterModel
import com.hh.healthhub.myconsult.ui.slot.MyConsultSlotActivity
import com.hh.healthhub.myconsult.ui.view.CancellationPolicyActivity
import com.hh.healthhub.myconsult.ui.view.ConsultPaymentGatewayActivity
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity
import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.Locale
import javax.inject.Inject
import unnamed.ActivityModule2
import unnamed.ActivityVaccinationBookingDetailsLayoutBinding
import unnamed.AppComponentBuilder
import unnamed.BookingResult
import unnamed.FontManager
import unnamed.LoadingDialog
import unnamed.LocalizedStrings
import unnamed.ProfileScreen
import unnamed.SlotValidationResult
import unnamed.StringUtils
import unnamed.VaccinationPassViewModel
import unnamed.ViewModelFactory
import unnamed.ViewState
import unnamed.AppUtils2
import unnamed.ErrorMessages
import unnamed.UserSession
import unnamed.HealthDateFormatter

/**
 * Acts as its own View.OnClickListener, so the confirm button and the terms link share onClick.
 * Every ViewModel result reaches it on the main thread through observers bound to this activity's
 * lifecycle.
 */
class VaccinationBookingConfirmationActivity : NewAbstractBaseActivity(), ProfileScreen, View.OnClickListener {

    /**
     * Filled by injectDependencies and read by initViewModel, so injection has to run first.
     */
    @Inject
    lateinit var mViewModelFactory: ViewModelFactory

    /**
     * Set in initViewModel; readIntentExtras writes isRescheduleFlow and consultationData into it,
     * which is why that call comes after.
     */
    lateinit var mViewModel: VaccinationPassViewModel
    private lateinit var binding: ActivityVaccinationBookingDetailsLayoutBinding
    lateinit var fullScreenLoadingDialog: LoadingDialog
    /**
     * Assigned only in the reschedule flow; reading it in any other flow throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mEditModel: ConsultationDataModel

    /**
     * Filled in populateViews from either the family member or the session user, then passed to
     * every view model call that fetches, validates, books or confirms.
     */
    private var patientDetails: PatientDetailsModel = PatientDetailsModel()
    /**
     * Stays 0, like orderId stays empty, until a booking result with no error message sets them;
     * both go to the payment gateway, and orderId also goes to the success screen.
     */
    private var appointmentId: Int = 0
    /**
     * Id of the slot held for this booking, 0 when no extra was given. A slot returned by the
     * picker replaces it, and back navigation releases it.
     */
    private var blockedSlotId: Long = 0
    /**
     * Supplies the center name, date and time shown on screen. It has to be non-null by the time
     * the user confirms or a slot validates, because both calls unwrap it.
     */
    private var paymentScreenModel: PaymentScreenModel? = null
    private var partnerName: String = ""
    private var filterPartners: HashMap<String, String> = hashMapOf()
    private var speciality: String = ""
    private var orderId: String = ""
    private var slotDayTitle: String = ""
    /**
     * -1 means the extra was absent; it is copied into patientDetails and forwarded to the slot
     * screen.
     */
    private var consultationServiceType: Int = -1
    /**
     * Picks patientDetails.paymentMode in populateViews, with mode taking priority over typeId.
     */
    private var paymentTypeModel: PaymentTypeModel? = null
    private var appointmentPreference: Int = -1
    private var appointmentType: Int = -1
    private var vaccinationCenterModel: VaccinationCenterModel = VaccinationCenterModel()
    private var isVaccinationCenterListing = false

    /**
     * When non-null, the booking is for this family member, whose details replace the session
     * user's on screen and in patientDetails.
     */
    private var familyMember: FamilyRelationshipModel? = null
    private var isPrimaryUser: Boolean = false

    /**
     * Registered as a field initializer because AndroidX requires launchers to be registered
     * before the activity is started. The slot picker is launched through it, and its result goes
     * to onSlotActivityResult.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onSlotActivityResult(result) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_vaccination_booking_details_layout
        )

        // Created before any observer can fire, since handleViewState and the result handlers show
        // and hide it.
        fullScreenLoadingDialog = LoadingDialog(this@VaccinationBookingConfirmationActivity)
        // DI
        injectDependencies()

        // Initialising ViewModel
        initViewModel()

        // Method to observe ViewModel
        observeViewModel()

        // Method to read data from Intent
        readIntentExtras()

        // Setup Toolbar
        setupToolbar()

        // Populate views
        populateViews()

        // Runs last because it sends patientDetails and blockedSlotId, which readIntentExtras and
        // populateViews have just filled in, and because the observers registered above handle
        // what comes back.
        submitBooking()
    }

    private fun injectDependencies() {
        AppComponentBuilder.builder().appComponent((application as HealthHubApplication).appComponent)
            .activityModule(ActivityModule2(this))
            .build()
            .inject(this)
    }

    /**
     * Each extra is copied into its field only when present, so an absent extra keeps the field
     * default: blockedSlotId stays 0 and appointmentType stays -1, for example.
     */
    private fun readIntentExtras() {
        mViewModel.isRescheduleFlow = intent.getBooleanExtra("isRescheduleFlow", false)

        if (mViewModel.isRescheduleFlow) {
            // A missing parcel falls back to an empty ConsultationDataModel, so mEditModel is
            // always initialised in this flow.
            mEditModel = intent.getParcelableExtra<ConsultationDataModel?>("my_consult_data") ?: ConsultationDataModel()
            // The appointment being moved is published to the view model.
            mViewModel.consultationData.value = mEditModel
            // EDIT_QUERY matches no case in handleViewState, so it has no visible effect on this
            // screen.
            mViewModel.viewState.value = ViewState.EDIT_QUERY
        }

        if (intent.hasExtra("payment_screen_model")) {
            paymentScreenModel =
                intent.getParcelableExtra("payment_screen_model")
        }

        if (intent.hasExtra("blocked_slot_id")) {
            blockedSlotId =
                intent.getLongExtra("blocked_slot_id", 0)
        }

        intent?.let {
            if (it.hasExtra("filter_partners")) {
                filterPartners = it.getSerializableExtra("filter_partners") as HashMap<String, String>
            }
        }

        if (intent.hasExtra("slot_day_title")) {
            slotDayTitle = intent.getStringExtra("slot_day_title")!!
        }

        intent?.let {
            if (it.hasExtra("consultation_service_type")) {
                consultationServiceType = intent.getIntExtra(
                    "consultation_service_type",
                    -1
                )
            }
        }

        if (intent.hasExtra("payment_type_model")) {
            paymentTypeModel =
                intent.getParcelableExtra("payment_type_model")

        }

        intent?.let {
            if (it.hasExtra("appointment_type")) {
                appointmentType = it.getIntExtra("appointment_type", -1)
            }
        }


        if (intent.hasExtra("vaccination_center_model")) {
            // A null parcel is replaced by an empty model, which keeps the field non-null when it
            // is later passed to the slot picker.
            vaccinationCenterModel =
                intent.getParcelableExtra("vaccination_center_model")
                    ?: VaccinationCenterModel()
        }

        if (intent.hasExtra("is_vaccination_center_listing")) {
            isVaccinationCenterListing =
                intent.getBooleanExtra("is_vaccination_center_listing", false)
        }

        intent?.let {
            if (it.hasExtra("FAMILY_MEMBER")) {
                familyMember = it.getParcelableExtra("FAMILY_MEMBER")
            }
        }

        intent?.let {
            if (it.hasExtra("is_primary_user")) {
                isPrimaryUser = it.getBooleanExtra("is_primary_user", false)
            }
        }
    }

    /**
     * A ViewModelProvider scoped to this activity returns the same VaccinationPassViewModel across
     * configuration changes, creating it through the injected factory.
     */
    private fun initViewModel() {
        mViewModel = ViewModelProvider(this, mViewModelFactory).get(
            VaccinationPassViewModel::class.java
        )
    }

    /**
     * All five observers are tied to this activity's lifecycle. They deliver only while it is at
     * least started and are removed when it is destroyed.
     */
    private fun observeViewModel() {

        mViewModel.viewState.observe(
            this
        ) { viewState: ViewState? ->
            handleViewState(viewState!!)
        }

        mViewModel.bookingResult.observe(
            this
        ) { result: BookingResult ->
            handleBookingResult(result)
        }

        mViewModel.paymentDetails.observe(
            this
        ) { result: PaymentDetailsModel ->
            handlePaymentDetails(result)
        }

        mViewModel.pricing.observe(
            this
        ) { result: PricingModel ->
            handlePricing(result)
        }

        mViewModel.slotValidation.observe(
            this
        ) { result: SlotValidationResult ->
            handleSlotValidation(result)
        }
    }

    /**
     * SHOW_LOADING shows the dialog, while POPULATED, EMPTY and NO_INTERNET hide it, and
     * NO_INTERNET also shows a toast. Any other state is ignored.
     */
    private fun handleViewState(viewState: ViewState) {
        when (viewState) {
            ViewState.SHOW_LOADING -> showLoading()
            ViewState.POPULATED -> hideLoading()
            ViewState.EMPTY -> hideLoading()
            ViewState.NO_INTERNET -> {
                hideLoading()
                AppUtils2.showShortToast(
                    this,
                    ErrorMessages.NO_INTERNET_MESSAGE
                )
            }
            else -> {}
        }
    }

    /**
     * An empty error message means success: the ids are stored and the success screen replaces
     * this one. Otherwise code 440 opens the dialog that offers a new slot or the centers list,
     * while 406 and other messages only show a toast.
     */
    private fun handleBookingResult(bookingResult: BookingResult) {
        hideLoading()
        if (StringUtils.isEmptyOrNull(bookingResult.errorMessage)) {
            appointmentId = bookingResult.appointmentId
            orderId = bookingResult.orderId

            openSuccessScreen(bookingResult.status, bookingResult.successMessage)
        } else if (bookingResult.errorCode == 406) {
            AppUtils2.showShortToast(this, bookingResult.errorMessage)
        } else if (bookingResult.errorCode == 440) {
            showErrorDialog(this, bookingResult.errorMessage)
        } else if (StringUtils.isNotEmpty(bookingResult.errorMessage)) {
            AppUtils2.showShortToast(this, bookingResult.errorMessage)
        }
    }

    /**
     * An empty message means payment can start, so the confirmation URL opens in the gateway; any
     * message is shown as a toast instead.
     */
    private fun handlePaymentDetails(paymentDetailsModel: PaymentDetailsModel) {
        hideLoading()
        if (paymentDetailsModel.message.isEmpty()) {
            openPaymentGateway(paymentDetailsModel.confirmationUrl)
        } else {
            AppUtils2.showShortToast(this, paymentDetailsModel.message)
        }
    }

    /**
     * With no message, the pricing values are written into paymentScreenModel, a step skipped when
     * that model is null. Otherwise a quantity of 440 opens the slot error dialog and any other
     * message shows a toast. Unlike the other handlers, this one leaves the loader as it is.
     */
    private fun handlePricing(pricingModel: PricingModel) {
        if (StringUtils.isEmptyOrNull(pricingModel.message)) {
            paymentScreenModel?.consultationFee = pricingModel.baseFee
            paymentScreenModel?.discount = pricingModel.tax
            paymentScreenModel?.isUseCredit = pricingModel.isTaxIncluded
            paymentScreenModel?.let {
                paymentScreenModel?.discount = pricingModel.tax
                paymentScreenModel?.consultationFee = pricingModel.baseFee
                paymentScreenModel?.isUseCredit = pricingModel.isTaxIncluded
            }
        } else if (pricingModel.quantity == 440) {
            showErrorDialog(this, pricingModel.message)
        } else if (StringUtils.isNotEmpty(pricingModel.message)) {
            AppUtils2.showShortToast(this, pricingModel.message)
        }
    }

    /** The slot is still free: the booking is made (or its payment page opened). */
    private fun proceedToPayment() {
        mViewModel.book(patientDetails, paymentScreenModel!!, blockedSlotId)
    }

    /**
     * A valid slot goes straight on to proceedToPayment with no further input. An invalid one only
     * shows its message, if there is one, and keeps the current slot.
     */
    private fun handleSlotValidation(slotValidationResult: SlotValidationResult) {
        hideLoading()
        if (slotValidationResult.isValid!!) {
            proceedToPayment()
        } else {
            if (StringUtils.isNotEmpty(slotValidationResult.errorMessage)) {
                AppUtils2.showShortToast(this, slotValidationResult.errorMessage)
            }
        }
    }

    /**
     * When offline, only a long toast appears and no request is sent; nothing retries it later.
     */
    private fun submitBooking() {
        if (AppUtils2.isNetworkAvailable(this@VaccinationBookingConfirmationActivity)) {
            mViewModel.fetchBookingDetails(
                patientDetails,
                blockedSlotId
            )


        } else {
            AppUtils2.showToast(
                this@VaccinationBookingConfirmationActivity,
                LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"),
                Toast.LENGTH_LONG
            )
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // The layout is enabled only while the terms box is checked, and a disabled view gets
            // no clicks, so this branch runs only after the terms are accepted.
            R.id.confirmBookingLayout -> {
                if (AppUtils2.isNetworkAvailable(this@VaccinationBookingConfirmationActivity)) {
                    val isUpdating = false
                    mViewModel.confirmBooking(
                        patientDetails,
                        true,
                        paymentScreenModel!!,
                        blockedSlotId,
                        isUpdating
                    )
                } else {
                    AppUtils2.showToast(
                        this@VaccinationBookingConfirmationActivity,
                        LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"),
                        Toast.LENGTH_LONG
                    )
                }
            }
            // Opens the vaccination cancellation policy on top of this screen, which stays open
            // underneath.
            R.id.tnc_text_view -> openCancellationPolicy()
            else -> {
            }
        }
    }

    /**
     * This releases the blocked slot and then closes the screen. The toolbar arrow goes through
     * the same path.
     */
    override fun onBackPressed() {
        // The slot is released before super finishes the activity. Screens closed by finish()
        // elsewhere in this class do not pass through here.
        mViewModel.releaseBlockedSlot(blockedSlotId)
        super.onBackPressed()
    }

    /**
     * Positive button of the error dialog: it closes the dialog and opens the slot picker with the
     * current slot id, payment model and center, so a new slot can replace the held one. The
     * result comes back in onSlotActivityResult.
     */
    private fun openSlotSelection(alertDialog: AlertDialog, view: View?) {
        alertDialog.dismiss()
        val intent = Intent(this@VaccinationBookingConfirmationActivity, MyConsultSlotActivity::class.java)
        intent.putExtra("IS_REDIRECT", true)
        intent.putExtra("IS_FROM_PAYMENT", true)
        intent.putExtra("payment_screen_model", paymentScreenModel)
        intent.putExtra("blocked_slot_id", blockedSlotId)
        intent.putExtra("consultation_service_type", consultationServiceType)
        intent.putExtra("appointment_type", 10)
        intent.putExtra("vaccination_center_model", vaccinationCenterModel)
        intent.putExtra("is_vaccination_center_listing", true)
        intent.putExtra("is_primary_user", isPrimaryUser)
        activityResultLauncher.launch(intent)
    }

    /**
     * Negative button path: CLEAR_TOP with SINGLE_TOP brings an existing centers list in the task
     * forward and removes the activities above it, rather than stacking a new copy. This screen
     * then finishes.
     */
    private fun openCentersList() {
        val intent = Intent(this@VaccinationBookingConfirmationActivity, VaccinationCentersListActivity::class.java)
        intent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(intent)
        finish()
    }

    /**
     * Only RESULT_OK is handled, so a cancelled pick keeps the old slot id and model. A returned
     * slot id or payment model replaces the stored one, then populateViews redraws the center,
     * date and time and rebuilds patientDetails.
     */
    private fun onSlotActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data!!.hasExtra("blocked_slot_id")) {
                blockedSlotId = data.getLongExtra("blocked_slot_id", 0)
            }
            if (data.hasExtra("payment_screen_model")) {
                paymentScreenModel = data.getParcelableExtra<PaymentScreenModel?>(
                    "payment_screen_model"
                )
                if (paymentScreenModel != null) {
                    paymentScreenModel!!.appointmentDate = paymentScreenModel!!.appointmentDate
                }
                if (paymentScreenModel != null) {
                    paymentScreenModel!!.appointmentTime = paymentScreenModel!!.appointmentTime
                }
            }
            populateViews()
        }
    }

    private fun onNavigationClick(view: View?) {
        onBackPressed()
    }

    /**
     * Negative button of the error dialog: it closes the dialog and returns to the centers list
     * instead of retrying.
     */
    private fun onDialogCancel(alertDialog: AlertDialog, view: View?) {
        alertDialog.dismiss()
        openCentersList()
    }

    /**
     * The title is a fixed English string rather than one from LocalizedStrings.
     */
    private fun setupToolbar() {
        val toolBar = findViewById<Toolbar>(R.id.toolbar_actionbar)
        val mTitle = toolBar.findViewById<TextView>(R.id.toolbar_title)
        mTitle.text = "Booking Details"
        toolBar.setNavigationIcon(R.drawable.ic_arrow_back_white)
        setSupportActionBar(toolBar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(true)
        toolBar.setNavigationOnClickListener { view: View? ->
            onNavigationClick(
                view
            )
        }
    }

    /**
     * Called from onCreate and again after a new slot is picked. Each call rewrites the labels,
     * values, listeners and patientDetails from the current fields, so calling it again refreshes
     * the whole screen.
     */
    private fun populateViews() {

        // Patient Details
        binding.patientDetailsHeading.text = "Patient Details"
        val fullNameLayout: RelativeLayout = binding.patientDetailsLayout.findViewById(R.id.fullNameLayout)!!
        fullNameLayout.findViewById<TextView>(R.id.label).text = "Full Name"
        val fullNameText = fullNameLayout.findViewById<TextView>(R.id.value)

        val dateOfBirthLayout: RelativeLayout = binding.patientDetailsLayout.findViewById(R.id.dateOfBirthLayout)!!
        dateOfBirthLayout.findViewById<TextView>(R.id.label).text = "Date Of birth"
        val dateOfBirthText = dateOfBirthLayout.findViewById<TextView>(R.id.value)

        val mobileNoLayout: RelativeLayout = binding.patientDetailsLayout.findViewById(R.id.mobNoLayout)!!
        mobileNoLayout.findViewById<TextView>(R.id.label).text = "Mobile Number"
        val mobileNoText = mobileNoLayout.findViewById<TextView>(R.id.value)

        // Appointment Details
        binding.appointmentDetailsHeading.text = "Appointment Details"
        val centerLayout: RelativeLayout = binding.appointmentDetailsLayout.findViewById(R.id.centerLayout)!!
        centerLayout.findViewById<TextView>(R.id.label).text = "Center"
        val centerText = centerLayout.findViewById<TextView>(R.id.value)
        // The center's name is carried in paymentScreenModel.doctorName.
        centerText.text = paymentScreenModel?.doctorName

        val dateLayout: RelativeLayout = binding.appointmentDetailsLayout.findViewById(R.id.dateLayout)!!
        dateLayout.findViewById<TextView>(R.id.label).text = "Date"
        val dateText = dateLayout.findViewById<TextView>(R.id.value)
        dateText.text = paymentScreenModel?.appointmentDate

        val timeLayout: RelativeLayout = binding.appointmentDetailsLayout.findViewById(R.id.timeLayout)!!
        timeLayout.findViewById<TextView>(R.id.label).text = "Time"
        val timeText = timeLayout.findViewById<TextView>(R.id.value)

        // Stays empty for the session user, whose UserSession.dob is shown as stored.
        var dobStr = ""
        if (familyMember != null) {
            val formatter = SimpleDateFormat("dd/MM/yyyy")
            val parser = SimpleDateFormat("yyyy-MM-dd")
            // A yyyy-MM-dd value is rewritten as dd/MM/yyyy, reversing the order of its parts. A
            // value the parser cannot read makes parse throw ParseException.
            dobStr = formatter.format(parser.parse(familyMember!!.date_of_birth))

            fullNameText.text = familyMember!!.name
            dateOfBirthText.text = dobStr
            mobileNoText.text = familyMember!!.mobile_number
        } else {
            fullNameText.text = UserSession.name
            dateOfBirthText.text = UserSession.dob
            mobileNoText.text = UserSession.mobileNo
        }

        // The time row is filled only when both the date and the time are non-empty; otherwise it
        // keeps whatever text it already had.
        if (StringUtils.isNotEmpty(paymentScreenModel?.appointmentDate) && StringUtils.isNotEmpty(paymentScreenModel?.appointmentTime)) {
            // Date and time are joined with a space and read with a 12-hour pattern, so the time
            // must look like 09:30 AM. The English locale makes the AM/PM marker parse regardless
            // of the device language.
            val date = HealthDateFormatter.parseStrict(SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.ENGLISH), StringBuilder().let { builder ->
                    builder.append(paymentScreenModel?.appointmentDate)
                    builder.append(" ")
                    builder.append(paymentScreenModel?.appointmentTime)
                }.toString())
            timeText.text = HealthDateFormatter.getInstance().formatTimeAmPm(date)
        }

        // Terms and conditions
        setupTermsAndConditions()
        // setupTermsAndConditions has already applied the box's current state; from here on, the
        // checkbox listener keeps the confirm button in step with each toggle.
        binding.confirmBookingLayout.setOnClickListener(this)
        binding.tncTextView.setOnClickListener(this)
        binding.termsCheckBox.setOnCheckedChangeListener { _, isChecked ->
            updateSubmitButton(isChecked)
        }


        //Patient Details Model
        if (familyMember != null) {
            patientDetails.name = familyMember!!.name
            patientDetails.countryCode = familyMember!!.country_code
            patientDetails.mobileNumber = familyMember!!.mobile_number
            patientDetails.gender = familyMember!!.gender
            // The reformatted dobStr is sent for a family member. The primary user's UserSession.dob
            // is sent unchanged.
            patientDetails.dateOfBirth = dobStr
            patientDetails.email = UserSession.email
            patientDetails.jioId = familyMember!!.jio_id
            patientDetails.userId = familyMember!!.user_id
        } else {
            patientDetails.name = UserSession.name
            patientDetails.countryCode = UserSession.countryCode
            patientDetails.mobileNumber = UserSession.mobileNo
            patientDetails.gender = UserSession.gender.toInt()
            patientDetails.dateOfBirth = UserSession.dob
            patientDetails.email = UserSession.email
            patientDetails.jioId = UserSession.jioId
            patientDetails.userId = UserSession.userId.toInt()
        }

        patientDetails.consultationServiceType = consultationServiceType

        // mode wins when it is set and typeId is the fallback: mode -1 with typeId 3 gives
        // paymentMode 3. If the model is null or both are -1, paymentMode keeps its earlier value.
        if (paymentTypeModel != null && paymentTypeModel!!.mode != -1) {
            patientDetails.paymentMode = paymentTypeModel!!.mode
        } else if (paymentTypeModel != null && paymentTypeModel!!.typeId != -1) {
            patientDetails.paymentMode = paymentTypeModel!!.typeId
        }


        patientDetails.appointmentType = appointmentType
    }

    /**
     * Enabling the layout is what lets onClick reach the confirm branch. The text colour switches
     * between white and a 50% white resource to show the state.
     */
    private fun updateSubmitButton(isTermsAccepted: Boolean) {
        val inactiveColor = ContextCompat.getColor(this, R.color.white_50_perc_opacity)
        val activeColor = ContextCompat.getColor(this, R.color.white)

        if (isTermsAccepted) {
            binding.confirmBookingLayout.isEnabled = true
            binding.confirmBookingText.setTextColor(activeColor)
        } else {
            binding.confirmBookingLayout.isEnabled = false
            binding.confirmBookingText.setTextColor(inactiveColor)

        }
    }

    /**
     * Shows the terms row, underlines the link text and applies the checkbox's current state, so
     * an unchecked box starts with confirm disabled.
     */
    private fun setupTermsAndConditions() {
        applyTypeface()
        binding.termsContainer.visibility = View.VISIBLE
        binding.termsLabel.visibility = View.VISIBLE

        binding.tncTextView.text =
            LocalizedStrings.getInstance().getString("TERMS_AND_CONDITIONS")
        binding.tncTextView.paintFlags =
            binding.tncTextView.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        binding.termsCheckBox.text = resources.getString(R.string.vaccination_terms_condition)
        updateSubmitButton(binding.termsCheckBox.isChecked)
    }

    private fun applyTypeface() {
        // If the font cannot be loaded, the checkbox keeps its default typeface.
        val fontRegular = FontManager.getInstance().getTypeface(this, "fonts/JioType-Medium.ttf")
        if (fontRegular != null) {
            binding.termsCheckBox.typeface = fontRegular
        }
    }

    fun openCancellationPolicy() {
        val intent = Intent(this@VaccinationBookingConfirmationActivity, CancellationPolicyActivity::class.java)
        intent.putExtra("is_vaccination", true)
        startActivity(intent)
    }

    /**
     * Does not finish, so this screen stays underneath the gateway and is still there when the
     * user comes back from it.
     */
    fun openPaymentGateway(url: String?) {
        val intent = Intent(this@VaccinationBookingConfirmationActivity, ConsultPaymentGatewayActivity::class.java)
        intent.putExtra("payment_url", url)
        intent.putExtra("appointment_id", appointmentId)
        intent.putExtra("isFromReceptionist", false)
        intent.putExtra("is_vaccination_center_listing", true)
        intent.putExtra("payment_screen_model", paymentScreenModel)
        intent.putExtra("order_id", orderId)
        intent.putExtra("partner_name", partnerName)
        intent.putExtra("slot_day_title", slotDayTitle)
        startActivity(intent)
    }

    /**
     * Finishes this screen so that back from the success screen does not return to a booking that
     * is already complete.
     */
    private fun openSuccessScreen(status: Int, message: String) {
        val intent = Intent(this@VaccinationBookingConfirmationActivity, VaccinationBookingSuccessActivity::class.java)
        intent.putExtra("status", status)
        intent.putExtra("message", message)
        intent.putExtra("order_id", orderId)

        intent.putExtra("FAMILY_MEMBER", familyMember)
        intent.putExtra("is_primary_user", isPrimaryUser)
        startActivity(intent)
        finish()
    }

    /**
     * Together with hideLoading, this guard makes repeated show and hide calls harmless when
     * several results arrive in a row.
     */
    private fun showLoading() {
        if (!fullScreenLoadingDialog.isShowing) {
            fullScreenLoadingDialog.show()
        }
    }

    private fun hideLoading() {
        fullScreenLoadingDialog.isShowing
        if (fullScreenLoadingDialog.isShowing) {
            fullScreenLoadingDialog.dismiss()
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must choose: the negative button leads to the
     * centers list and the positive one to slot selection. The title and the neutral button are
     * hidden, and context is used only to load the icon.
     */
    fun showErrorDialog(context: Context, msg: String) {
        val mInflator = LayoutInflater.from(this)
        val dialogView = mInflator.inflate(R.layout.view_dialog, null)
        val builder = AlertDialog.Builder(this).setView(dialogView)
        val alertDialog = builder.show()
        dialogView.findViewById<TextView>(R.id.dialog_title).visibility = View.GONE
        dialogView.findViewById<ImageView>(R.id.dialog_icon)
            .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.dialog_alert))
        dialogView.findViewById<TextView>(R.id.dialog_neutral).visibility = View.GONE
        dialogView.findViewById<TextView>(R.id.dialog_neg).text = resources.getString(R.string.cancel)
        dialogView.findViewById<TextView>(R.id.dialog_pos)
            .text = resources.getString(R.string.continue_forward)
        dialogView.findViewById<TextView>(R.id.dialog_text).text = msg
        alertDialog.setCancelable(false)
        dialogView.findViewById<TextView>(R.id.dialog_neg).setOnClickListener { view ->
            onDialogCancel(
                alertDialog,
                view
            )
        }
        dialogView.findViewById<TextView>(R.id.dialog_pos).setOnClickListener { view ->
            openSlotSelection(
                alertDialog,
                view
            )
        }
    }
}
