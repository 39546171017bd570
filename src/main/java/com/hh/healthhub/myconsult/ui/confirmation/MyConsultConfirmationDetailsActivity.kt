/*
 * Hosts a three-step consultation booking flow (patient details, confirmation, payment) in one
 * fragment container, with a step indicator and toolbar title that follow the current step.
 * onCreate injects the factory, builds the view model, registers observers, copies intent extras
 * into fields and the view model, and only then builds the fragments and shows step 0, because the
 * reschedule flag decides titles, step labels and which data is fetched. The fragments report
 * clicks back through the listener methods here, those call the view model, and each LiveData
 * result returns to a private handler. The handlers advance the step, open the payment gateway,
 * slot or listing screens, or return the edited consultation with result code 303 in the
 * reschedule flow. Back presses walk the fragment back stack, whose entry count is assumed to
 * equal the step number.
 */
package com.hh.healthhub.myconsult.ui.confirmation

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.google.android.gms.analytics.ecommerce.Product
import com.google.android.gms.analytics.ecommerce.ProductAction
import com.hh.healthhub.HealthHubApplication
import com.hh.healthhub.R
import com.hh.healthhub.doctorlisting.ui.view.DoctorListingListActivity
import com.hh.healthhub.familyprofile.model.FamilyRelationshipModel
import com.hh.healthhub.familyprofile.model.LinkedProfileModel
import com.hh.healthhub.mycareteam.ui.view.MyCareTeamListActivity
import com.hh.healthhub.myconsult.model.ConsultationDataModel
import com.hh.healthhub.myconsult.model.HealthPatriSharingModel
import com.hh.healthhub.myconsult.model.PatientDetailsModel
import com.hh.healthhub.myconsult.model.PaymentDetailsModel
import com.hh.healthhub.myconsult.model.PaymentScreenModel
import com.hh.healthhub.myconsult.model.PaymentTypeModel
import com.hh.healthhub.myconsult.model.PricingModel
import com.hh.healthhub.myconsult.model.UserPatientModel
import com.hh.healthhub.myconsult.ui.slot.MyConsultSlotActivity
import com.hh.healthhub.myconsult.ui.view.ConsultPaymentGatewayActivity
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity
import com.hh.healthhub.new_activity.activities.TermsAndConditionActivity
import com.hh.integration.healthpatri.TermsAndConditionsActivity

import javax.inject.Inject

import unnamed.ActivityModule
import unnamed.AnalyticsEvents
import unnamed.ApiResultState
import unnamed.AppComponentBuilder
import unnamed.ActivityMyconsultConfirmationDetailBinding
import unnamed.ConfirmationDetailsViewModel
import unnamed.DetailNextListener
import unnamed.DurationFormatter
import unnamed.EcommerceTracker
import unnamed.LocalizedStrings
import unnamed.LoadingDialog
import unnamed.OtpResultState
import unnamed.PaymentResultState
import unnamed.ActivityCallback
import unnamed.ProfileScreen
import unnamed.RescheduleState
import unnamed.StringUtils
import unnamed.ViewModelFactory
import unnamed.ViewState
import unnamed.ErrorMessages
import unnamed.AppUtils2
import unnamed.ScreenNames
import unnamed.ConfirmDialog
import unnamed.HealthHubAnalytics

/**
 * Dialog callbacks arrive here too: onPositiveClick closes the screen, while the neutral, negative
 * and dismiss callbacks below have empty bodies, so those answers leave the user where they were.
 */
class MyConsultConfirmationDetailsActivity : NewAbstractBaseActivity(), DetailNextListener,
    ActivityCallback, ProfileScreen {
    override fun onNeutralClick() {
    }

    override fun onNegativeClick() {
    }

    override fun onDismiss() {
    }

    private lateinit var binding: ActivityMyconsultConfirmationDetailBinding
    /**
     * Localized-string key used for the no-internet banner and for every long toast shown when a
     * request is skipped for lack of network.
     */
    private val connectivityErrorKey = "SERVER_CONNECTIVITY_ERROR"
    private var docSpecialityName = ""
    private var docDegree = ""
    private var docProfileUrl = ""
    private var hospitalNumber = ""
    private var partnerName = ""
    private var patientConsentBoxText = ""
    /**
     * Filled only from the "filter_partners" extra and handed out unchanged by getPartnerFilters.
     */
    private var partnerFilters: HashMap<String, String> = HashMap()
    /**
     * Set from outside through setPaymentReference; in the reschedule flow onConfirmClicked copies
     * it into the edit model before the reschedule request.
     */
    private var paymentReference = ""
    private var selectedText = ""

    // Kotlin callers use both the property and the get/set functions below; the accessors get other JVM names.
    @get:JvmName("viewModelValue") @set:JvmName("viewModelValue")
    lateinit var viewModel: ConfirmationDetailsViewModel
    /**
     * Filled by injectDependencies; setupViewModel reads it, so injection must run first.
     */
    @Inject
    lateinit var mViewModelFactory: ViewModelFactory
    private lateinit var fullScreenLoadingDialog: LoadingDialog
    /**
     * Assigned only in the reschedule flow (readIntentExtras) or through setConsultationEditModel;
     * reading it in a new booking throws UninitializedPropertyAccessException, so onConfirmClicked
     * touches it only when isRescheduleFlow is true.
     */
    private lateinit var mEditModel: ConsultationDataModel
    /**
     * appointmentId and orderId stay at 0 and "" until a successful payment result stores them,
     * and are then forwarded to the payment gateway screen.
     */
    private var appointmentId = 0
    private var orderId = ""
    /**
     * Stays 0 unless the "blocked_slot_id" extra is present; the same id is sent with
     * patient-detail fetches, submission, payment, slot release and slot change.
     */
    private var blockedSlotId: Long = 0
    private var slotDayTitle: String = ""
    /**
     * Null unless the "payment_screen_model" extra was present; trackStep and pricing updates skip
     * work when it is null, but setDetailNextListener dereferences it with !!.
     */
    private var paymentScreenModel: PaymentScreenModel? = null
    /**
     * -1 until the "consultation_service_type" extra is read; copied into the patient details on
     * pay and into the edit model on reschedule.
     */
    private var consultationServiceType = -1
    /**
     * -1 until onPayWithSlotClicked stores the chosen slot; onPayClicked leaves it unchanged, so a
     * later fetchBookingStatus may send -1.
     */
    private var slotId = -1
    private var isDoctorListing: Boolean = false
    private var isConsent: Boolean = false
    private var isMrnRequired = false
    private var appointmentType = -1
    /**
     * Set only when back is pressed on the first step of a new booking, just before the slot
     * release; onDoctorsLoaded reads it to close the screen instead of opening the doctor list.
     */
    private var isExitRequested = false
    private var rescheduleState: RescheduleState? = null

    /**
     * Renaming the generated getter keeps it from clashing on the JVM with the explicit
     * getPaymentTypeModel function further down.
     */
    @get:JvmName("paymentTypeModelValue")
    var paymentTypeModel: PaymentTypeModel? = null

    /**
     * Bound in setupToolbar; being lateinit, any title change before setupViews throws.
     */
    private lateinit var mToolbarTitle: TextView

    /**
     * The three step fragments are recreated by every initFragments call; currentFragment records
     * which one changeStep last put in the container.
     */
    private var confirmationFragment: MyConsultConfirmationFragment? = null
    private var personalDetailFragment: MyConsultPersonalDetailFragment? = null
    private var paymentFragment: MyConsultPaymentFragment? = null
    private var currentFragment: Fragment? = null

    private var healthPatriSharingModel: HealthPatriSharingModel? = null

    /**
     * Registered by setDetailNextListener; onHealthPatriSharingLoaded dereferences it with !!, so
     * it must be set before the sharing status arrives.
     */
    private var healthPatriStatusListener: HealthPatriStatusListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_myconsult_confirmation_detail)
        fullScreenLoadingDialog = LoadingDialog(this)
        binding.noInternetText.text = LocalizedStrings.getInstance().getString(connectivityErrorKey)

        // Must precede setupViewModel, which reads the injected factory.
        injectDependencies()
        setupViewModel()
        observeViewModel()
        // Extras are read before the next two steps because the reschedule flag they store decides
        // whether profiles are fetched and which titles and step labels setupViews uses.
        readIntentExtras()
        // Only a new booking fetches the user patient and linked profiles; a reschedule works from
        // the consultation passed in.
        if (!viewModel.isRescheduleFlow()) {
            resetFormState()
        }
        setupViews()
        ScreenNames.logScreen(50)
    }

    /**
     * Rebuilds the fragments, clears the back stack and shows step 0, so the step indicator, title
     * and back stack all start together at the first step.
     */
    fun setupViews() {
        initFragments()
        setupToolbar()
        // Leftover entries are popped so that after changeStep(0) adds one, the back-stack count
        // is exactly 1 on the first step, which onBackPressed relies on.
        popBackStackAll()

        // The reschedule flow uses its own label array for the step indicator.
        val listString = if (viewModel.isRescheduleFlow()) {
            resources.getStringArray(R.array.myconsult_reschedule_step_view_item)
        } else {
            resources.getStringArray(R.array.myconsult_step_view_item)
        }
        binding.stepView.setSteps(listString)
        changeStep(0)
    }

    /**
     * Each fragment gets this activity as its DetailNextListener, so their next, confirm, pay and
     * OTP actions arrive in the override methods here.
     */
    fun initFragments() {
        personalDetailFragment = MyConsultPersonalDetailFragment()
        confirmationFragment = MyConsultConfirmationFragment()
        paymentFragment = MyConsultPaymentFragment()
        personalDetailFragment?.setDetailNextListener(this)
        confirmationFragment?.setDetailNextListener(this)
        paymentFragment?.setDetailNextListener(this)
    }

    /**
     * The navigation icon calls onNavigateUp, which runs onBackPressed, so the toolbar arrow obeys
     * the same step-by-step back rules as the system back key.
     */
    fun setupToolbar() {
        val mToolbar = findViewById(R.id.toolbar_actionbar) as Toolbar
        mToolbarTitle = mToolbar.findViewById(R.id.toolbar_title)
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white)
        setSupportActionBar(mToolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(true)
        mToolbar.setNavigationOnClickListener {
            onNavigateUp(it)
        }
        if (viewModel.isRescheduleFlow()) {
            setTitleText(LocalizedStrings.getInstance().getString("EDIT_QUERY"))
        } else {
            setTitleText(LocalizedStrings.getInstance().getString("ADD_DETAILS"))
        }
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Each LiveData is tied to one handler; with this activity as owner, values arrive only while
     * it is started and observers go away when it is destroyed, so a result posted in the
     * background is delivered on return.
     */
    fun observeViewModel() {


        viewModel.getSavedPatientDetails().observe(this) {
            onPatientDetailsLoaded(it)

        }

        viewModel.getUpdatedPatientDetails().observe(this) {
            onPatientDetailsRefreshed(it)

        }

        viewModel.getPatientDetailsState().observe(this) {
            onViewStateChanged(it)

        }

        viewModel.getPaymentResult().observe(this) {
            onPaymentResult(it)

        }

        // The reschedule result goes to onConsultationSaved, which returns it to the caller.
        viewModel.getRescheduleResult().observe(this) {
            onConsultationSaved(it)

        }

        viewModel.getPaymentDetails().observe(this) {
            onPaymentDetailsLoaded(it)

        }

        // The slot-release result is handled by onDoctorsLoaded, which either closes the screen or
        // opens a listing.
        viewModel.getReleaseSlotResult().observe(this) {
            onDoctorsLoaded(it)

        }

        // The change-slot result is handled by onSlotsResult, which opens the slot picker on
        // success.
        viewModel.getChangeSlotResult().observe(this) {
            onSlotsResult(it)

        }

        viewModel.getUserPatientResult().observe(this) {
            onUserPatientLoaded(it)

        }

        viewModel.getPricingResult().observe(this) {
            onPricingLoaded(it)

        }

        // The send-OTP result is handled by onConsentResult.
        viewModel.getSendOtpResult().observe(this) {
            onConsentResult(it)

        }

        viewModel.getVerifyOtpResult().observe(this) {
            onOtpResult(it)

        }

        viewModel.getLinkedProfile().observe(this) {
            onFamilyMemberLoaded(it)

        }

        viewModel.getHealthPatriSharing().observe(this) {
            onHealthPatriSharingLoaded(it)

        }

        viewModel.getToastMessage().observe(this) {
            onChatErrorToast(it)
        }
    }


    /**
     * An empty message means success: the appointment and order ids are kept and payment details
     * are requested, whose result opens the gateway. Status 406 shows the payment step's error
     * alert (whose confirmation later changes the slot), 440 shows session expiry, and any other
     * non-empty message becomes a toast.
     */
    private fun onPaymentResult(result: PaymentResultState) {
        hideLoading()
        // Runs before the outcome is checked, so the shared-with message is shown and the flag
        // cleared even when payment fails; needs initFragments to have run because of the !!.
        if (confirmationFragment!!.isDurationSelected()) {
            paymentFragment!!.showSharedWithMessage()
            confirmationFragment!!.setDurationSelected(false)
        }
        if (StringUtils.isEmpty(result.getMessage())) {

            this.appointmentId = result.getAppointmentId()
            orderId = result.getOrderId()

            // slotId here is the one stored by onPayWithSlotClicked, or -1 when only onPayClicked
            // was used.
            fetchBookingStatus(appointmentId, slotId)
        } else {
            if (result.getStatusCode() == 406) {
                paymentFragment!!.showErrorMessage(result.getMessage())
            } else if (result.getStatusCode() == 440) {
                paymentFragment!!.showSessionExpiredDialog()
            } else {
                if (StringUtils.isNotEmpty(result.getMessage())) {
                    AppUtils2.showShortToast(this@MyConsultConfirmationDetailsActivity, result.getMessage())
                }
            }
        }
    }

    /**
     * Reschedule result: on success the saved model goes back to the caller under
     * "my_consult_data", the same key readIntentExtras reads, with result code 303, and the screen
     * finishes; otherwise the message is toasted and the user stays.
     */
    private fun onConsultationSaved(model: ConsultationDataModel) {
        hideLoading()
        if (model.getMessage().isNullOrEmpty()) {
            val returnIntent = Intent()
            returnIntent.putExtra("my_consult_data", model)
            setResult(303, returnIntent)
            finish()
        } else {
            AppUtils2.showShortToast(this@MyConsultConfirmationDetailsActivity, model.getMessage())
        }
    }

    /**
     * The fragment re-reads the details itself; posting POPULATED then routes through
     * onViewStateChanged, which hides the loader again without harm.
     */
    private fun onPatientDetailsLoaded(model: PatientDetailsModel) {
        hideLoading()
        personalDetailFragment?.refreshSelfPatientDetails()
        viewModel.getPatientDetailsState().setValue(ViewState.POPULATED)
    }

    /**
     * An empty message counts as success and the confirmation URL opens in the payment gateway;
     * the message is assumed non-null here.
     */
    private fun onPaymentDetailsLoaded(model: PaymentDetailsModel) {
        hideLoading()
        if (model.getMessage().isEmpty()) {
            openPaymentGateway(model.getConfirmationUrl())
        } else {
            AppUtils2.showShortToast(this@MyConsultConfirmationDetailsActivity, model.getMessage())
        }
    }

    /**
     * Success with isExitRequested (back pressed on the first step) clears the flag and closes;
     * success otherwise (cancel dialog or cancelBooking) opens the doctor listing or care team. A
     * failure only shows its message.
     */
    private fun onDoctorsLoaded(result: ApiResultState) {
        hideLoading()
        if (result.isSuccess()!!) {
            if (isExitRequested) {
                isExitRequested = false
                closeScreen()
            } else {
                openDoctorListingOrCareTeam()
            }
        } else {
            if (StringUtils.isNotEmpty(result.getMessage())) {
                AppUtils2.showShortToast(this@MyConsultConfirmationDetailsActivity, result.getMessage())
            }
        }
    }

    /**
     * On success the slot picker opens and this activity finishes; on failure the user stays on
     * the current step.
     */
    private fun onSlotsResult(result: ApiResultState) {
        hideLoading()
        if (result.isSuccess()!!) {
            showSlotAllocationDialog()
        } else {
            if (StringUtils.isNotEmpty(result.getMessage())) {
                AppUtils2.showShortToast(this@MyConsultConfirmationDetailsActivity, result.getMessage())
            }
        }
    }

    /**
     * A message is shown but does not stop the flow; in a new booking the fragment then updates
     * family visibility and refills the form.
     */
    private fun onUserPatientLoaded(model: UserPatientModel) {
        hideLoading()
        if (model.getMessage().isNotEmpty()) {
            AppUtils2.showShortToast(this@MyConsultConfirmationDetailsActivity, model.getMessage())
        }
        if (!viewModel.isRescheduleFlow()) {
            personalDetailFragment?.updateFamilyVisibility()
            personalDetailFragment?.populateForm()
        }
    }

    /**
     * SHOW_LOADING shows the dialog; POPULATED, NO_INTERNET and EMPTY hide it. INITIALIZE fills
     * the form, and in a new booking also fetches saved details for the blocked slot. EDIT_QUERY,
     * posted by readIntentExtras in the reschedule flow, refreshes the read-only form. Other
     * states do nothing.
     */
    private fun onViewStateChanged(viewState: ViewState) {
        when (viewState) {
            ViewState.SHOW_LOADING -> {
                showLoading()
            }

            ViewState.POPULATED -> {
                hideLoading()
            }

            ViewState.NO_INTERNET -> {
                hideLoading()
                AppUtils2.showShortToast(this@MyConsultConfirmationDetailsActivity, ErrorMessages.NO_INTERNET_MESSAGE)
            }

            ViewState.EMPTY -> {
                hideLoading()
            }

            ViewState.INITIALIZE -> {
                if (!viewModel.isRescheduleFlow()) {
                    personalDetailFragment?.populateForm()
                    fetchPatientDetails()
                } else {
                    personalDetailFragment?.populateForm()
                }
            }

            ViewState.EDIT_QUERY -> {
                personalDetailFragment?.refreshReadOnlyForm()
            }

            else -> {

            }
        }
    }

    /**
     * Same as onPatientDetailsLoaded, minus the fragment refresh: the loader is hidden and the
     * state set to POPULATED.
     */
    private fun onPatientDetailsRefreshed(model: PatientDetailsModel){
        hideLoading()
        viewModel.getPatientDetailsState().setValue(ViewState.POPULATED)
    }

    /**
     * With no message, the fee, total and tax are copied into both the view model's pricing and
     * the payment screen model (skipped if that is null), then the flow moves to the payment step:
     * indicator forward, title PAYMENT, fragment index 2. Status 440 shows session expiry from the
     * confirmation fragment, and any other message is toasted.
     */
    private fun onPricingLoaded(model: PricingModel) {
        if (StringUtils.isEmpty(model.getMessage())) {
            viewModel.getPricingTax().setConsultationFee(model.getConsultationFee())
            viewModel.getPricingTax().setTotalAmount(model.getTotalAmount())
            viewModel.getPricingTax().setTaxAmount(model.getTaxAmount())
            paymentScreenModel?.setTotalAmount(model.getTotalAmount())
            paymentScreenModel?.setConsultationFee(model.getConsultationFee())
            paymentScreenModel?.setTaxAmount(model.getTaxAmount())

            binding.stepView.moveNext()
            setTitleText(LocalizedStrings.getInstance().getString("PAYMENT"))
            changeStep(2)
        } else {
            if (model.getStatusCode() == 440) {
                confirmationFragment?.showSessionExpiredDialog()
            } else {
                if (StringUtils.isNotEmpty(model.getMessage())) {
                    AppUtils2.showShortToast(this@MyConsultConfirmationDetailsActivity, model.getMessage())
                }
            }
        }
    }

    /**
     * Result of sending the OTP: success opens the OTP entry dialog in the details fragment,
     * failure only toasts.
     */
    private fun onConsentResult(result: OtpResultState) {
        if (result.isSuccess()!!) {
            personalDetailFragment?.showOtpDialog()
        } else {
            if (StringUtils.isNotEmpty(result.getMessage())) {
                AppUtils2.showShortToast(this@MyConsultConfirmationDetailsActivity, result.getMessage())
            }
        }
    }

    /**
     * A verified OTP sets both the verified and sent flags, and the success message is passed on
     * with !!, so a success result must carry a message.
     */
    private fun onOtpResult(result: OtpResultState) {
        if (result.isSuccess()!!) {
            viewModel.setOtpVerified(true)
            viewModel.setOtpSent(true)
            personalDetailFragment?.showOtpSuccess(result.getMessage()!!)
        } else {
            if (StringUtils.isNotEmpty(result.getMessage())) {
                AppUtils2.showShortToast(this@MyConsultConfirmationDetailsActivity, result.getMessage())
            }
        }
    }

    /**
     * Offline, only a long toast is shown and no request is made; the first argument is passed as
     * an empty string.
     */
    override fun onVerifyOtp(mrn: String, otp: String) {
        if (AppUtils2.isNetworkAvailable(this@MyConsultConfirmationDetailsActivity)) {
            viewModel.verifyOtp("", mrn, otp)
        } else {
            AppUtils2.showToast(
                this@MyConsultConfirmationDetailsActivity,
                LocalizedStrings.getInstance().getString(connectivityErrorKey),
                Toast.LENGTH_LONG
            )
        }
    }

    /**
     * Same network guard as onVerifyOtp; the result comes back through onConsentResult.
     */
    override fun onSendOtp(mrn: String) {
        if (AppUtils2.isNetworkAvailable(this@MyConsultConfirmationDetailsActivity)) {
            viewModel.sendOtp(mrn)
        } else {
            AppUtils2.showToast(
                this@MyConsultConfirmationDetailsActivity,
                LocalizedStrings.getInstance().getString(connectivityErrorKey),
                Toast.LENGTH_LONG
            )
        }
    }

    /**
     * The account holder's own profile is put at index 0, ahead of the relationships. If
     * getRelationship returns null, nothing is inserted and the null list is passed on. The cast
     * requires sortProfiles to return an ArrayList.
     */
    private fun onFamilyMemberLoaded(model: LinkedProfileModel) {
        // ArrayList(it) copies the list, so inserting the account holder does not change the
        // model's own relationship list.
        val familyRelationshipModels = model.getRelationship()?.let { ArrayList(it) }
        // Builds the account holder's entry from the top-level fields of the linked profile model,
        // mapping its id to user_id.
        val linkedProfileModel = FamilyRelationshipModel()
        linkedProfileModel.setName(model.getName())
        linkedProfileModel.setJio_id(model.getJio_id())
        linkedProfileModel.setProfile_image(model.getProfile_image())
        linkedProfileModel.setUser_id(model.getId())
        linkedProfileModel.setGender(model.getGender())
        linkedProfileModel.setDate_of_birth(model.getDate_of_birth())
        familyRelationshipModels?.add(0, linkedProfileModel)
        val filteredProfileList =
            DurationFormatter.sortProfiles(familyRelationshipModels) as ArrayList<FamilyRelationshipModel>
        personalDetailFragment?.onCompanionsLoaded(filteredProfileList)
    }

    /**
     * Keeps the latest sharing status and forwards it at once to the listener registered by
     * setDetailNextListener.
     */
    private fun onHealthPatriSharingLoaded(sharingModel: HealthPatriSharingModel) {
        this.healthPatriSharingModel = sharingModel
        healthPatriStatusListener!!.onHealthPatriStatusReceived(healthPatriSharingModel!!)
    }

    /**
     * Empty messages are ignored, so posting "" clears nothing and shows nothing.
     */
    private fun onChatErrorToast(message: String) {
        if (message.isNotEmpty()) {
            Toast.makeText(this@MyConsultConfirmationDetailsActivity, message, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The clicked view is ignored; the toolbar arrow behaves exactly like the back key.
     */
    private fun onNavigateUp(view: View?) {
        onBackPressed()
    }

    /**
     * ViewModelProvider returns the instance tied to this activity, so the view model's state
     * survives a configuration change while the activity fields do not.
     */
    fun setupViewModel() {
        viewModel = ViewModelProvider(this, mViewModelFactory).get(ConfirmationDetailsViewModel::class.java)
    }

    fun injectDependencies() {
        AppComponentBuilder.builder()
            .appComponent((application as HealthHubApplication).getAppComponent())
            .activityModule(ActivityModule(this))
            .build()
            .inject(this)
    }

    /**
     * Pops at once, unlike the queued popBackStack used by onBackPressed.
     */
    fun onPopBackStack() {
        supportFragmentManager.popBackStackImmediate()
    }

    /**
     * The back-stack count stands for the current step: 1 is the details step, 2 confirmation, 3
     * payment. On the details step a reschedule asks for confirmation, whose positive answer
     * closes the screen, while a new booking releases the blocked slot and closes only when the
     * release succeeds. On later steps one entry is popped and the title set for the step that
     * returns: from payment (count 3) the title becomes CONFIRMATION, from confirmation (count 2)
     * ADD_DETAILS or EDIT_QUERY.
     */
    override fun onBackPressed() {
        val backStackEntryCount = supportFragmentManager.getBackStackEntryCount()
        if (backStackEntryCount == 1) {

            when {
                viewModel.isRescheduleFlow() -> {

                    ConfirmDialog.show(
                        this,
                        this@MyConsultConfirmationDetailsActivity,
                        CALLBACK_ID
                    )
                }
                else -> {

                    // Must be set before releaseSlot so the release result closes the screen
                    // instead of opening the doctor listing.
                    isExitRequested = true

                    viewModel.releaseSlot(blockedSlotId)
                }
            }

        } else {
            if (binding.stepView != null) {
                supportFragmentManager.popBackStack()
                if (backStackEntryCount == 2) {

                    if (viewModel.isRescheduleFlow()) {
                        setTitleText(LocalizedStrings.getInstance().getString("EDIT_QUERY"))
                    } else {
                        setTitleText(LocalizedStrings.getInstance().getString("ADD_DETAILS"))
                    }

                } else if (backStackEntryCount == 3) {
                    setTitleText(LocalizedStrings.getInstance().getString("CONFIRMATION"))
                }
                // Keeps the step indicator in line with the fragment that was popped back to.
                binding.stepView.movePrevious()
            } else {
                closeScreen()
            }
        }
    }

    /**
     * Null or empty titles are ignored, so a missing localized string leaves the previous title in
     * place.
     */
    fun setTitleText(title: String?) {
        if (mToolbarTitle != null && StringUtils.isNotEmpty(title)) {
            mToolbarTitle.text = title
        }
    }

    /**
     * Reports a checkout step only when paymentScreenModel is set; steps 1, 2 and 3 map to Add
     * Details, Confirmation and Payment, and any other number builds the product but sends
     * nothing. The amount is read with !!, so it must be non-null.
     */
    fun trackStep(step: Int) {
        paymentScreenModel?.let {
            val product = Product()
                .setId(it.getDoctorId().toString())
                .setName(it.getDoctorName())
                .setPrice(paymentScreenModel?.getAmount()!!)
                .setCategory("Consult")
                .setBrand(partnerName)
                .setVariant(slotDayTitle)
                .setQuantity(1)

            val builder = ProductAction("checkout").setCheckoutStep(step)
            // The product list name tells whether the booking started from the doctor listing or
            // the care team.
            if (isDoctorListing) {
                builder.setProductActionList("Doctor Listing")
            } else {
                builder.setProductActionList("My Care Team")
            }

            when (step) {
                1 -> {
                    EcommerceTracker.trackCheckoutStep("Add Details", product, builder)
                }
                2 -> {
                    EcommerceTracker.trackCheckoutStep("Confirmation", product, builder)
                }
                3 -> {
                    EcommerceTracker.trackCheckoutStep("Payment", product, builder)
                }
            }

        }
    }

    /**
     * Moves from step 0 to step 1: checkout step 1 is tracked, the indicator advances and the
     * title is set directly, bypassing setTitleText's empty check.
     */
    override fun onDetailsNextClicked() {
        trackStep(1)
        HealthHubAnalytics.getInstance().recordNamedEvent("Doctor Consult Details Page Next Clicked")
        binding.stepView.moveNext()
        mToolbarTitle.text = LocalizedStrings.getInstance().getString("CONFIRMATION")
        changeStep(1)
    }

    /**
     * Confirm click from the confirmation step
     */

    override fun onConfirmClicked() {
        trackStep(2)
        HealthHubAnalytics.getInstance().recordNamedEvent("Doctor Consult Details Confirm Clicked")
        // A reschedule copies the current patient details, payment reference and service type (as
        // text) into the edit model and sends it, with the result going to onConsultationSaved; a
        // new booking submits the details for the blocked slot instead.
        if (viewModel.isRescheduleFlow()) {
            val model = mEditModel
            // The cast throws if the view model holds no patient details yet.
            val value = viewModel.getPatientDetails().value as PatientDetailsModel
            model.setPatientDetails(value)
            mEditModel.setPaymentReference(paymentReference)
            mEditModel.setConsultationServiceType(consultationServiceType.toString())
            viewModel.rescheduleConsultation(mEditModel)
        } else {
            submitBookingRequest()
        }

    }

    /**
     * Despite its name, registers the sharing-status listener and at once requests the status for
     * the doctor and partner ids; paymentScreenModel must be set, and the answer arrives in
     * onHealthPatriSharingLoaded.
     */
    fun setDetailNextListener(healthPatriStatusListener: HealthPatriStatusListener) {
        this.healthPatriStatusListener = healthPatriStatusListener

        viewModel.checkHealthPatriSharing(
            paymentScreenModel!!.getDoctorId()
                .toString(),
            paymentScreenModel!!.getPartnerId().toString()
        )
    }

    /**
     * Passes the doctor details on to the slot picker; FLAG_ACTIVITY_REORDER_TO_FRONT brings an
     * existing instance of it forward instead of starting another, and this screen then finishes.
     */
    fun showSlotAllocationDialog() {
        val intent = Intent(this, MyConsultSlotActivity::class.java)
        intent.putExtra("payment_screen_model", paymentScreenModel)
        intent.putExtra("doc_degree", docDegree)
        intent.putExtra("doc_speciality", docSpecialityName)
        intent.putExtra("doc_profile_url", docProfileUrl)
        intent.putExtra("consultation_service_type", consultationServiceType)
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        startActivity(intent)
        finish()
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing instance of the target in
     * the task, this screen included; the target depends on isDoctorListing.
     */
    fun openDoctorListingOrCareTeam() {
        val intent = if (isDoctorListing) {
            Intent(this, DoctorListingListActivity::class.java)
        } else {
            Intent(this, MyCareTeamListActivity::class.java)
        }
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
    }

    /**
     * Both loader methods check isShowing first, so repeated calls are harmless.
     */
    fun hideLoading() {
        if (fullScreenLoadingDialog.isShowing) {
            fullScreenLoadingDialog.dismiss()
        }
    }

    fun showLoading() {
        if (!fullScreenLoadingDialog.isShowing) {
            fullScreenLoadingDialog.show()
        }
    }

    /**
     * Offline, no request is made and only the connectivity toast is shown; results come through
     * the saved-details LiveData.
     */
    fun fetchPatientDetails() {
        if (AppUtils2.isNetworkAvailable(this)) {
            viewModel.fetchPatientDetails(blockedSlotId)
        } else {
            AppUtils2.showToast(
                this@MyConsultConfirmationDetailsActivity,
                LocalizedStrings.getInstance().getString(connectivityErrorKey),
                Toast.LENGTH_LONG
            )
        }
    }

    fun refreshPatientDetails() {
        viewModel.refreshPatientDetails(true)
    }

    /**
     * Each optional extra is read only when present, so missing extras leave the defaults above. A
     * present string or payment_screen_model extra with a null value throws through the !!.
     */
    fun readIntentExtras() {

        // The flag is stored first because every later branch, here and in setupViews, reads it
        // from the view model.
        viewModel.setRescheduleFlow(intent.getBooleanExtra("isRescheduleFlow", false))

        if (viewModel.isRescheduleFlow()) {
            val parcelableExtra: ConsultationDataModel? =
                intent.getParcelableExtra("my_consult_data")
            // A missing consultation extra falls back to an empty ConsultationDataModel, so
            // mEditModel is always set in the reschedule flow.
            setConsultationEditModel(
                parcelableExtra ?: ConsultationDataModel()
            )
            // The consultation's query is copied into its patient details before they become the
            // view model's current details, so the edit form shows it.
            mEditModel.getPatientDetails().setQuery(mEditModel.getQuery())
            viewModel.getPatientDetails().setValue(mEditModel.getPatientDetails())
            viewModel.getPatientDetailsState().setValue(ViewState.EDIT_QUERY)
        }
        if (intent.hasExtra("payment_screen_model")) {
            paymentScreenModel = intent.getParcelableExtra("payment_screen_model")
            viewModel.setPaymentScreenModel(paymentScreenModel!!)
        }
        if (intent.hasExtra("blocked_slot_id")) {
            blockedSlotId = intent.getLongExtra("blocked_slot_id", 0)
        }

        if (intent.hasExtra("is_doctor_listing")) {
            isDoctorListing = intent.getBooleanExtra("is_doctor_listing", false)
        }
        if (intent.hasExtra("filter_partners")) {
            // Unchecked cast: the extra must really be a HashMap<String, String>, or a
            // ClassCastException is thrown here.
            partnerFilters =
                intent.getSerializableExtra("filter_partners") as HashMap<String, String>
        }
        if (intent.hasExtra("doc_speciality")) {
            docSpecialityName = intent.getStringExtra("doc_speciality")!!
        }
        if (intent.hasExtra("doc_degree")) {
            docDegree = intent.getStringExtra("doc_degree")!!
        }
        if (intent.hasExtra("doc_profile_url")) {
            docProfileUrl = intent.getStringExtra("doc_profile_url")!!
        }
        if (intent.hasExtra("is_consent")) {
            isConsent = intent.getBooleanExtra("is_consent", false)
        }
        if (intent.hasExtra("mrnRequired")) {
            isMrnRequired = intent.getBooleanExtra("mrnRequired", false)
        }
        if (intent.hasExtra("hospital_number")) {
            hospitalNumber = intent.getStringExtra("hospital_number")!!
        }
        if (intent.hasExtra("partner_name")) {
            partnerName = intent.getStringExtra("partner_name")!!
        }
        if (intent.hasExtra("patient_consent_box_text")) {
            patientConsentBoxText = intent.getStringExtra("patient_consent_box_text")!!
        }
        if (intent.hasExtra("slot_day_title")) {
            slotDayTitle = intent.getStringExtra("slot_day_title")!!
        }
        if (intent.hasExtra("consultation_service_type")) {
            consultationServiceType = intent.getIntExtra("consultation_service_type", -1)
        }
        if (intent.hasExtra("payment_type_model")) {
            paymentTypeModel = intent.getParcelableExtra("payment_type_model")
        }
        if (intent.hasExtra("appointment_type")) {
            appointmentType = intent.getIntExtra("appointment_type", -1)
        }
    }

    /**
     * Forwards the ids stored by onPaymentResult along with the booking details; this screen stays
     * open behind the gateway.
     */
    fun openPaymentGateway(paymentUrl: String) {
        val intent = Intent(this, ConsultPaymentGatewayActivity::class.java)
        intent.putExtra("payment_url", paymentUrl)
        intent.putExtra("appointment_id", appointmentId)
        intent.putExtra("isFromReceptionist", false)
        intent.putExtra("is_doctor_listing", isDoctorListing)
        intent.putExtra("payment_screen_model", paymentScreenModel)
        intent.putExtra("order_id", orderId)
        intent.putExtra("partner_name", partnerName)
        intent.putExtra("slot_day_title", slotDayTitle)
        startActivity(intent)
    }

    /**
     * Sends the current patient details for the blocked slot; offline, only the connectivity toast
     * is shown.
     */
    fun submitBookingRequest() {
        if (AppUtils2.isNetworkAvailable(this)) {
            // The cast throws if the view model holds no patient details yet.
            viewModel.submitPatientDetails(
                viewModel.getPatientDetails().value as PatientDetailsModel,
                blockedSlotId
            )
        } else {
            AppUtils2.showToast(
                this@MyConsultConfirmationDetailsActivity,
                LocalizedStrings.getInstance().getString(connectivityErrorKey),
                Toast.LENGTH_LONG
            )
        }
    }


    /**
     * Confirmation dialog for cancelling at the payment step. Yes releases the blocked slot unless
     * its id is -1, and the release result, with isExitRequested false, opens the doctor listing
     * or care team; No only dismisses.
     */
    fun showCancelDialog() {
        val dialogView: View = LayoutInflater.from(this@MyConsultConfirmationDetailsActivity)
            .inflate(R.layout.view_dialog, null)
        val alertDialog = AlertDialog.Builder(this@MyConsultConfirmationDetailsActivity)
            .setView(dialogView)
            .show()

        // The shared dialog layout is reduced to icon, message, YES and NO by hiding the title and
        // neutral button.
        dialogView.findViewById<View>(R.id.dialog_title).visibility = View.GONE
        (dialogView.findViewById(R.id.dialog_icon) as ImageView).setImageResource(R.drawable.dialog_alert)
        dialogView.findViewById<View>(R.id.dialog_neutral).visibility = View.GONE
        (dialogView.findViewById(R.id.dialog_neg) as TextView).text =
            LocalizedStrings.getInstance().getString("NO")
        (dialogView.findViewById(R.id.dialog_pos) as TextView).text =
            LocalizedStrings.getInstance().getString("YES")
        (dialogView.findViewById(R.id.dialog_text) as TextView?)!!.text =
            LocalizedStrings.getInstance().getString("CONFIRMATION_CANCEL_BOOKING")
        alertDialog.setCancelable(true)

        dialogView.findViewById<View>(R.id.dialog_neg).setOnClickListener { alertDialog.dismiss() }
        dialogView.findViewById<View>(R.id.dialog_pos).setOnClickListener {
            alertDialog.dismiss()
            if (blockedSlotId != -1L) {
                AnalyticsEvents.sendEvent("Video Consult Payment Page Cancel Confirmed", "")
                viewModel.releaseSlot(blockedSlotId)
            }
        }
    }

    /**
     * Reached from the dialog shown when back is pressed on the first step of a reschedule.
     */
    override fun onPositiveClick() {
        closeScreen()
    }

    /**
     * The slot id is stored for fetchBookingStatus and getSlotId, and pushed together with service
     * and appointment type into the view model's patient-details object itself before payment; the
     * result arrives in onPaymentResult.
     */
    override fun onPayWithSlotClicked(isChecked: Boolean, slotId: Int) {
        this.slotId = slotId
        trackStep(3)
        trackPayClickedMap()
        trackPayClicked()
        // The cast throws if the view model holds no patient details yet.
        val patientDetailsModel = viewModel.getPatientDetails().value as PatientDetailsModel
        patientDetailsModel.setConsultationServiceType(consultationServiceType)
        patientDetailsModel.setSlotId(slotId)
        patientDetailsModel.setAppointmentType(appointmentType)
        viewModel.makePayment(patientDetailsModel, blockedSlotId, isChecked)
    }

    /**
     * Same as onPayWithSlotClicked except that no slot id is set, so the stored slotId keeps its
     * earlier value, -1 by default.
     */
    override fun onPayClicked(isChecked: Boolean) {

        trackStep(3)
        trackPayClickedMap()
        trackPayClicked()
        val patientDetailsModel = viewModel.getPatientDetails().value as PatientDetailsModel
        patientDetailsModel.setConsultationServiceType(consultationServiceType)
        patientDetailsModel.setAppointmentType(appointmentType)
        viewModel.makePayment(patientDetailsModel, blockedSlotId, isChecked)
    }

    /**
     * Index 0, 1 or 2 selects details, confirmation or payment; any other value does nothing.
     */
    fun changeStep(index: Int) {
        when (index) {
            0 -> {
                showPatientDetails()
            }

            1 -> {
                showConfirmationStep()
            }

            2 -> {
                showPaymentStep()
            }
        }
    }


    /**
     * Each step replaces the container and adds one back-stack entry, so the count equals step
     * index plus one; commit is queued, not run at once.
     */
    fun showPatientDetails() {
        val fragmentManager = supportFragmentManager
        // The listener is set again in case the fragment was recreated outside initFragments.
        personalDetailFragment!!.setDetailNextListener(this)
        val transaction = fragmentManager.beginTransaction()
        transaction.addToBackStack(null)
        personalDetailFragment?.let {
            transaction.replace(binding.fragmentContainer.id, it)
        }
        transaction.commit()
        currentFragment = personalDetailFragment
    }

    fun showConfirmationStep() {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.addToBackStack(null)
        confirmationFragment?.let {
            transaction.replace(binding.fragmentContainer.id, it)
        }
        transaction.commit()
        currentFragment = confirmationFragment
    }

    fun showPaymentStep() {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.addToBackStack(null)
        paymentFragment?.let {
            transaction.replace(binding.fragmentContainer.id, it)
        }
        transaction.commit()
        currentFragment = paymentFragment
    }

    /**
     * popBackStack only queues pops, so the step-0 transaction committed afterwards still runs
     * after them.
     */
    fun popBackStackAll() {
        val fragmentManager = supportFragmentManager
        if (fragmentManager.getBackStackEntryCount() > 0) {
            val backStackEntryCount = fragmentManager.getBackStackEntryCount()
            // The count is read once, so popBackStack is called exactly that many times however the count
            // changes during the loop.
            for (i in 0 until backStackEntryCount) {
                fragmentManager.popBackStack()
            }
        }
    }

    /**
     * Results arrive in onUserPatientLoaded and onFamilyMemberLoaded, which fill the form and the
     * companion list.
     */
    fun resetFormState() {
        viewModel.fetchUserPatient()
        viewModel.fetchLinkedProfiles()
    }

    /**
     * The result arrives in onSlotsResult, which opens the slot picker on success.
     */
    fun changeSlot() {
        viewModel.changeSlot(blockedSlotId)
    }

    fun trackPaymentCancelClicked() {

        // The map allows null values because recordEvent takes Any?.
        val additionalParams = hashMapOf<String, Any?>()
        additionalParams["Source"] = "Patient"
        HealthHubAnalytics.getInstance().recordEvent(
            "Doctor Consult Payment Page Cancel Clicked",
            additionalParams
        )
    }

    /**
     * Booked For is Self or Others by the view model's flag; Amount is added only when
     * paymentScreenModel exists. The record count reads getRecordIds with !!, so the patient
     * details must hold a list.
     */
    fun trackPayClickedMap() {

        val additionalParams = hashMapOf<String, Any?>()
        if (viewModel.isBookedForSelf()) {
            additionalParams["Booked For"] = "Self"
        } else {
            additionalParams["Booked For"] = "Others"
        }
        paymentScreenModel?.let {
            additionalParams["Amount"] = it.getAmount()
        }
        val patientDetailsModel = viewModel.getPatientDetails().value as PatientDetailsModel
        additionalParams["Number Of Records"] = patientDetailsModel.getRecordIds()!!.size
        additionalParams["Source"] = "Patient"

        HealthHubAnalytics.getInstance().recordEvent(
            "Video Consult Pay Clicked",
            additionalParams
        )

    }

    /**
     * The label joins fields with "|": with no payment screen model it is just "Patient|",
     * otherwise Patient|date time|doctor|amount.
     */
    fun trackPayClicked() {
        var payBtnText = StringBuffer("")

        payBtnText.append("Patient")
        payBtnText.append("|")
        paymentScreenModel?.let {
            payBtnText.append(it.getSlotDate().toString() + " " + it.getSlotTime())
            payBtnText.append("|")
            payBtnText.append(it.getDoctorName())
            payBtnText.append("|")
            payBtnText.append(it.getAmount())
        }
        AnalyticsEvents.sendEvent("Video Consult Pay Clicked", payBtnText.toString())
    }

    /**
     * Only tracks the click and asks for confirmation; nothing is released until YES in
     * showCancelDialog.
     */
    override fun onCancelPaymentClicked() {
        trackPaymentCancelClicked()
        AnalyticsEvents.sendEvent("Video Consult Payment Page Cancel Clicked", "")
        showCancelDialog()
    }

    /**
     * Requests payment details for the appointment and slot; onPaymentDetailsLoaded then opens the
     * gateway with the returned URL.
     */
    fun fetchBookingStatus(appointmentId: Int, slotId: Int) {
        viewModel.fetchPaymentDetails(appointmentId, slotId)
    }

    /**
     * Implemented by whatever is passed to setDetailNextListener; it receives each sharing status
     * that arrives.
     */
    interface HealthPatriStatusListener {
        fun onHealthPatriStatusReceived(healthPatriSharingModel: HealthPatriSharingModel)
    }

    fun openTermsAndConditions() {
        val intent = Intent(this, TermsAndConditionActivity::class.java)
        startActivity(intent)
    }

    /**
     * Same kind of screen as openTermsAndConditions but a different activity, told by FOR_SHARE_HP
     * that it is opened for sharing.
     */
    fun openTermsForShare() {
        val intent = Intent(this, TermsAndConditionsActivity::class.java)
        intent.putExtra("FOR_SHARE_HP", true)
        startActivity(intent)
    }

    /**
     * getter setter functions
     */

    fun getDocSpeciality(): String {
        return docSpecialityName
    }

    fun getDocDegree(): String {
        return docDegree
    }

    fun getPartnerName(): String {
        return partnerName
    }

    /**
     * Throws UninitializedPropertyAccessException in a new booking, where mEditModel is never set.
     */
    fun getConsultationEditModel(): ConsultationDataModel {
        return this.mEditModel
    }

    fun getBlockedSlotId(): Long {
        return this.blockedSlotId
    }

    fun getPaymentTypeModel(): PaymentTypeModel? {
        return paymentTypeModel
    }

    /**
     * Replaces only the activity's copy; the model given to the view model in readIntentExtras
     * stays as it was.
     */
    fun setPaymentScreenModel(paymentScreenModel: PaymentScreenModel?) {
        this.paymentScreenModel = paymentScreenModel
    }

    fun setPaymentReference(paymentReference: String) {
        this.paymentReference = paymentReference
    }

    fun getPartnerFilters(): HashMap<String, String> {
        return partnerFilters
    }

    fun getPaymentScreenModel(): PaymentScreenModel? {
        return paymentScreenModel
    }

    fun getViewModelFactory(): ViewModelFactory {
        return this.mViewModelFactory
    }

    fun getConsultationServiceType(): Int {
        return this.consultationServiceType
    }

    fun getFullScreenLoadingDialog(): LoadingDialog {
        return this.fullScreenLoadingDialog
    }

    fun getToolbarTitle(): TextView {
        return this.mToolbarTitle
    }

    fun getRescheduleState(): RescheduleState? {
        return rescheduleState
    }

    /**
     * Taken from the "mrnRequired" extra, false by default.
     */
    fun isMrnRequiredFlag(): Boolean = isMrnRequired

    fun getViewModel(): ConfirmationDetailsViewModel {
        return this.viewModel
    }

    /**
     * Returns the "is_consent" extra flag, not the confirmation fragment's duration selection used
     * in onPaymentResult.
     */
    fun isDurationSelected(): Boolean {
        return isConsent
    }

    fun getProfileUrl(): String {
        return docProfileUrl
    }

    fun getPaymentReference(): String {
        return paymentReference
    }

    fun getHospitalNumber(): String {
        return hospitalNumber
    }

    fun getPatientConsentBoxText(): String {
        return patientConsentBoxText
    }

    /**
     * Changing it redirects every later fetch, payment and release call to the new slot id.
     */
    fun setBlockedSlotId(blockedSlotId: Long) {
        this.blockedSlotId = blockedSlotId
    }

    fun setFullScreenLoadingDialog(fullScreenLoadingDialog: LoadingDialog) {
        this.fullScreenLoadingDialog = fullScreenLoadingDialog
    }

    fun setToolbarTitle(toolbarTitle: TextView) {
        this.mToolbarTitle = toolbarTitle
    }

    fun setViewModel(viewModel: ConfirmationDetailsViewModel) {
        this.viewModel = viewModel
    }

    fun setConsultationEditModel(consultationEditModel: ConsultationDataModel) {
        this.mEditModel = consultationEditModel
    }

    fun setSelectedText(selectedText: String) {
        this.selectedText = selectedText
    }

    /** The slot chosen on the payment step (-1: none); the cancellation policy is shown for it. */
    fun getSlotId(): Int = slotId

    /** The delivery address chosen on the payment step, its id, and the address book's record of it. */
    var selectedAddressId: String = ""
    var selectedAddress: String = ""
    var addressData: Any? = null

    /** Gives up the booking: the blocked slot is released. */
    fun cancelBooking() {
        // The result arrives in onDoctorsLoaded and, unless back was pressed on the first step,
        // opens the doctor listing or care team.
        viewModel.releaseSlot(blockedSlotId)
    }

    /** After the payment step's 406 alert: the slot is changed. */
    fun onErrorAlertConfirmed() {
        // The change-slot result, through onSlotsResult, opens the slot picker and finishes this
        // screen.
        changeSlot()
    }

    companion object {
        /**
         * Passed to ConfirmDialog.show when back is pressed on the first step of a reschedule.
         */
        const val CALLBACK_ID = 45
    }
}
