/*
 * Runs a three-step consultation booking screen (personal details, confirmation, payment) by
 * swapping fragments in one container while a step view and the toolbar title track the current
 * step. onCreate wires things in a fixed order: injection supplies the view-model factory, the
 * view model is created and observed, the edit model from the intent is pushed into it, and only
 * then are the fragments built and the first step shown. Fragment callbacks move the flow forward,
 * and back navigation moves it back using the fragment back-stack count. View-model results drive
 * the loading dialog, the payment-gateway launch, the booking-cancel screen and the companion
 * list.
 */
package com.hh.healthhub.myconsult.ui.reception

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.hh.healthhub.HealthHubApplication
import com.hh.healthhub.R
import com.hh.healthhub.familyprofile.model.FamilyRelationshipModel
import com.hh.healthhub.familyprofile.model.LinkedProfileModel
import com.hh.healthhub.myconsult.model.ConsultationDataModel
import com.hh.healthhub.myconsult.model.PaymentDetailsModel
import com.hh.healthhub.myconsult.ui.view.ConsultPaymentGatewayActivity
import com.hh.healthhub.myconsult.ui.view.MyConsultBookingCancelActivity
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity
import javax.inject.Inject
import unnamed.ActivityMyconsultConfirmationDetailBinding
import unnamed.ActivityModule2
import unnamed.Analytics
import unnamed.AnalyticsTracker
import unnamed.AppComponentBuilder
import unnamed.DateFormatter
import unnamed.DetailNextListener
import unnamed.DurationFormatter
import unnamed.LocalizedStrings
import unnamed.LoadingDialog
import unnamed.PendingCallback
import unnamed.ProfileScreen
import unnamed.ReceptionistDetailsViewModel
import unnamed.StringUtils
import unnamed.AnalyticsEvents
import unnamed.ViewModelFactory
import unnamed.ViewState
import unnamed.ErrorMessages
import unnamed.AppUtils2
import unnamed.HealthDateFormatter
import unnamed.ScreenNames
import unnamed.HealthHubAnalytics

/**
 * Each step fragment calls back into this activity as its next listener. The activity is also the
 * ProfileScreen whose callbacks handle confirm, pay and cancel.
 */
class ReceptionistAddDetailsActivity : NewAbstractBaseActivity(), ProfileScreen, DetailNextListener {
    /**
     * The observer handlers take the activity as an explicit argument, so they reach its private
     * fields and methods without capturing it.
     */
    companion object {
        // STATE HANDLERS
        private fun onViewStateChanged(activity: ReceptionistAddDetailsActivity, state: ViewState?) {
            // The state must be non-null; the !! throws on a null emission.
            when (state!!) {
                ViewState.SHOW_LOADING -> activity.showLoading()
                ViewState.POPULATED -> activity.hideLoading()
                ViewState.EMPTY -> activity.hideLoading()
                // Reached after loadEditDataFromIntent sets EDIT_QUERY. The null check covers the
                // state arriving before createFragments has built the fragment.
                ViewState.EDIT_QUERY -> {
                    if (activity.personalDetailFragment != null) {
                        activity.personalDetailFragment!!.refreshPatientDetails()
                    }
                }
                ViewState.NO_INTERNET -> {
                    activity.hideLoading()
                    AppUtils2.showShortToast(activity, ErrorMessages.NO_INTERNET_MESSAGE)
                }
                else -> {}
            }
        }

        // CONSULTATION LOADED
        private fun onConsultationLoaded(activity: ReceptionistAddDetailsActivity, model: ConsultationDataModel?) {
            activity.hideLoading()
            // A non-empty errorMessage means the request failed, so the appointment id is not
            // stored and no payment fetch follows.
            if (StringUtils.isNotEmpty(model?.errorMessage)) {
                AppUtils2.showShortToast(activity, model?.errorMessage)
            } else {
                activity.hideLoading()
                activity.appointmentId = model!!.appointmentId
                // Starts the next stage with scheduleId -1. Despite its name, fetchConsultation
                // asks the view model for payment details, whose result arrives in
                // onPaymentDetailsLoaded.
                activity.fetchConsultation(activity.appointmentId, -1)
            }
        }

        // PAYMENT LOADED
        private fun onPaymentDetailsLoaded(activity: ReceptionistAddDetailsActivity, model: PaymentDetailsModel) {
            activity.hideLoading()
            // An empty message counts as success. Any text is shown as a toast instead, and the
            // screen stays open.
            if (model.message.isEmpty()) {
                activity.openPaymentGateway(model.confirmationUrl)
            } else {
                AppUtils2.showShortToast(activity, model.message)
            }
        }

        // LINKED PROFILE LOADED
        private fun onLinkedProfileLoaded(activity: ReceptionistAddDetailsActivity, model: LinkedProfileModel) {
            activity.hideLoading()

            // Copied into a new list so that inserting the account holder below does not change
            // the model's own relationship list.
            val detailCompanions = model.getRelationship()?.let { ArrayList(it) }

            if (detailCompanions != null) {

                // Builds an entry for the profile owner from the LinkedProfileModel's own fields
                // and puts it first, before sorting.
                val cntModel = FamilyRelationshipModel()
                cntModel.setName(model.getName())
                cntModel.setJio_id(model.getJio_id())
                cntModel.setProfile_image(model.getProfile_image())
                cntModel.setUser_id(model.getId())
                cntModel.setGender(model.getGender())
                cntModel.setDate_of_birth(model.getDate_of_birth())

                detailCompanions.add(0, cntModel)
            }

            val companionList = DurationFormatter.sortProfiles(detailCompanions) as ArrayList<FamilyRelationshipModel>

            // Mark the profiles already selected in the consultation
            if (activity.consultData.selectedProfiles.isNotEmpty())
                // Profiles are matched by name only, so if two companions share a selected
                // profile's name, both are marked. consultData is set only by
                // loadEditDataFromIntent, so this path needs the my_consult_data extra to have
                // been present.
                for (companion in companionList) {
                    for (selectedProfile in activity.consultData.selectedProfiles) {
                        if (selectedProfile.getName() == companion.getName()) {
                            companion.setSelected(true)
                        }
                    }
                }

            if (activity.personalDetailFragment != null)
                activity.personalDetailFragment!!.updateCompanions(companionList)


        }

        private fun onNavigateUpClicked(activity: ReceptionistAddDetailsActivity, v: View) {
            activity.onBackPressed()
        }
    }

    private var currentFragment: Fragment? = null
    private var personalDetailFragment: ReceptionPersonalDetailFragment? = null
    private var confirmationFragment: ReceptionConfirmationFragment? = null
    private var paymentFragment: ReceptionPaymentFragment? = null
    lateinit var viewModel: ReceptionistDetailsViewModel
    @Inject lateinit var mViewModelFactory: ViewModelFactory
    lateinit var fullScreenLoadingDialog: LoadingDialog
    /**
     * Filled from the intent extra. Pay, cancel and analytics read it, so those paths need the
     * extra.
     */
    private lateinit var mEditModel: ConsultationDataModel
    /**
     * Stays 0 until a successful consultation result stores the returned id. It is sent to the
     * payment gateway.
     */
    private var appointmentId: Int = 0
    lateinit var consultData: ConsultationDataModel
    var mrn: String = ""
    var otp: String = ""
    var pendingCallback: PendingCallback? = null
    /** The payment step's selected address id ("-1" for none) and its address text. */
    private var selectedAddressId: String = ""
    private var selectedAddress: String = ""

    /**
     * The primary text is the selected address id and the secondary text is the address itself;
     * both are plain pass-throughs to the fields above.
     */
    fun getPrimaryText(): String = selectedAddressId

    fun setPrimaryText(addressId: String) {
        selectedAddressId = addressId
    }

    fun getSecondaryText(): String = selectedAddress

    fun setSecondaryText(address: String) {
        selectedAddress = address
    }
    lateinit var mToolbarTitle: TextView
    private lateinit var binding: ActivityMyconsultConfirmationDetailBinding

    /**
     * The step view moves forward first and then the confirmation fragment is pushed. This keeps
     * the step indicator and the back-stack count in step for onBackPressed.
     */
    override fun onDetailsNextClicked() {
        HealthHubAnalytics.getInstance().recordNamedEvent("Doctor Consult Details Page Next Clicked")
        binding.stepView.moveNext()
        setToolbarTitle(LocalizedStrings.getInstance().getString("CONFIRMATION"))
        showStep(1)
    }

    /**
     * Any step other than 0, 1 or 2 does nothing.
     */
    private fun showStep(step: Int) {
        when (step) {
            0 -> showPersonalDetailFragment()
            1 -> showConfirmationFragment()
            2 -> showPaymentFragment()
        }
    }

    private fun initViews() {
        createFragments()
        setupToolbar()
        // Runs before showStep(0) so that the first step starts from an empty stack. onBackPressed
        // treats a getBackStackEntryCount() value of 1 as the first step and finishes.
        clearFragmentBackStack()
        // The step labels come from a string-array resource and must be set before the first step
        // is shown.
        val steps = resources.getStringArray(R.array.myconsult_step_view_item)
        binding.stepView.setSteps(steps)
        showStep(0)
    }

    /**
     * Each popBackStack() call removes one entry, so popping totalCount times empties the stack.
     */
    private fun clearFragmentBackStack() {
        if (supportFragmentManager.getBackStackEntryCount() > 0) {
            // Read once, so popBackStack() runs a fixed number of times even if the count changes while the
            // loop runs.
            val totalCount = supportFragmentManager.getBackStackEntryCount()
            for (i in 0 until totalCount) {
                supportFragmentManager.popBackStack()
            }
        }
    }

    /**
     * Fresh instances are made on every call. Each fragment reports back to this activity; the
     * personal-details fragment uses setNextListener and the other two use setDetailNextListener.
     */
    private fun createFragments() {
        this.personalDetailFragment = ReceptionPersonalDetailFragment()
        this.confirmationFragment = ReceptionConfirmationFragment()
        this.paymentFragment = ReceptionPaymentFragment()

        this.personalDetailFragment!!.setNextListener(this)
        this.confirmationFragment!!.setDetailNextListener(this)
        this.paymentFragment!!.setDetailNextListener(this)
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar_actionbar)
        // mToolbarTitle must be assigned before setToolbarTitle runs on the next line, or the
        // lateinit access throws.
        mToolbarTitle = toolbar.findViewById(R.id.toolbar_title)
        setToolbarTitle(LocalizedStrings.getInstance().getString("ADD_DETAILS"))
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // The toolbar's up arrow goes through onBackPressed, so it follows the same step-by-step
        // back logic as the system back key.
        toolbar.setNavigationOnClickListener { v -> onNavigateUpClicked(this@ReceptionistAddDetailsActivity, v) }
    }

    /**
     * Empty titles are ignored, and the previous title stays.
     */
    fun setToolbarTitle(title: String) {
        if (StringUtils.isNotEmpty(title)) {
            mToolbarTitle.text = title
        }
    }

    private fun showConfirmationFragment() {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // Every step adds one back-stack entry. An entry count of 1 means details, 2 confirmation
        // and 3 payment, and onBackPressed relies on this mapping.
        fragmentTransaction.addToBackStack(null)
        if (confirmationFragment != null) {
            fragmentTransaction.replace(binding.fragmentContainer.id, confirmationFragment!!)
        }
        fragmentTransaction.commit()
        currentFragment = confirmationFragment
    }

    private fun showPaymentFragment() {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.addToBackStack(null)
        if (paymentFragment != null) {
            fragmentTransaction.replace(binding.fragmentContainer.id, paymentFragment!!)
        }
        fragmentTransaction.commit()
        currentFragment = paymentFragment
    }

    private fun showPersonalDetailFragment() {
        // Re-wires the listener each time the step is shown, not only in createFragments.
        personalDetailFragment!!.setNextListener(this)
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.addToBackStack(null)
        if (personalDetailFragment != null) {
            fragmentTransaction.replace(binding.fragmentContainer.id, personalDetailFragment!!)
        }
        fragmentTransaction.commit()
        currentFragment = personalDetailFragment
    }

    /**
     * Must run before initViewModel, because mViewModelFactory is a lateinit field filled by this
     * injection.
     */
    private fun injectDependencies() {
        AppComponentBuilder.builder()
            .appComponent((application as HealthHubApplication).getAppComponent())
            .activityModule(ActivityModule2(this))
            .build()
            .inject(this)
    }

    private fun initViewModel() {
        // Scoped to this activity, so the same view-model instance survives configuration changes.
        viewModel = ViewModelProvider(this, mViewModelFactory).get(ReceptionistDetailsViewModel::class.java)
    }

    private fun observeViewModel() {
        viewModel.viewState.observe(this, { state -> onViewStateChanged(this@ReceptionistAddDetailsActivity, state) })
        viewModel.consultationResult.observe(this, { model -> onConsultationLoaded(this@ReceptionistAddDetailsActivity, model) })
        viewModel.paymentDetails.observe(this, { model -> onPaymentDetailsLoaded(this@ReceptionistAddDetailsActivity, model) })
        viewModel.linkedProfile.observe(this, { model -> onLinkedProfileLoaded(this@ReceptionistAddDetailsActivity, model) })
    }

    private fun loadEditDataFromIntent() {
        // Without this extra, mEditModel and consultData stay uninitialised, and the pay, cancel
        // and companion paths that read them would throw.
        if (intent.hasExtra("my_consult_data")) {
            mEditModel = intent.getParcelableExtra("my_consult_data") ?: ConsultationDataModel()
            // The date of birth is parsed with the IST parser and written back in slash format
            // before the view model and fragments see it.
            val convertedDateTime =
                HealthDateFormatter.parseIstDate(mEditModel.patientDetails.dateOfBirth)
            mEditModel.patientDetails.dateOfBirth = HealthDateFormatter.getInstance().formatSlash(convertedDateTime)
            viewModel.patientDetails.value = mEditModel.patientDetails
            // EDIT_QUERY makes onViewStateChanged refresh the personal-details fragment with these
            // prefilled patient details.
            viewModel.viewState.value = ViewState.EDIT_QUERY
            viewModel.consultationData.value = mEditModel
            consultData = mEditModel
        }
    }

    /**
     * scheduleId is forwarded unchanged; the only caller here passes -1.
     */
    fun fetchConsultation(appointmentId: Int, scheduleId: Int) {
        viewModel.fetchPaymentDetails(appointmentId, scheduleId)
    }

    /**
     * These OTP and slot callbacks from the interface do nothing in this flow.
     */
    override fun onVerifyOtp(mrn: String, otp: String) {}

    override fun onSendOtp(mrn: String) {}

    override fun onPayWithSlotClicked(value: Boolean, position: Int) {}

    /**
     * Same pattern as onDetailsNextClicked, moving from confirmation to the payment step.
     */
    override fun onConfirmClicked() {
        HealthHubAnalytics.getInstance().recordNamedEvent("Doctor Consult Details Confirm Clicked")
        binding.stepView.moveNext()
        setToolbarTitle(LocalizedStrings.getInstance().getString("PAYMENT"))
        showStep(2)
    }

    private fun openPaymentGateway(url: String) {
        val intent = Intent(this, ConsultPaymentGatewayActivity::class.java)
        intent.putExtra("payment_url", url)
        intent.putExtra("appointment_id", appointmentId)
        val value = viewModel.consultationData.value
        // The flag is false only when createdBy is exactly "User". Any other value, including
        // null, sends true. consultationData must already hold a value, or the !! throws.
        if (value!!.createdBy == "User") {
            intent.putExtra("isFromReceptionist", false)
        } else {
            intent.putExtra("isFromReceptionist", true)
        }
        startActivity(intent)
        // Finishing means back from the gateway does not return to this booking flow.
        finish()
    }

    private fun logPayClickEvent() {
        // Builds a pipe-separated string. For example, date D, time T, period P, doctor N and
        // price 500 give "Receptionist|D T P|N|500".
        val paramBuff = StringBuffer("")
            .append("Receptionist").append("|")
            .append("${mEditModel.appointmentDate} ${mEditModel.appointmentTime} ${mEditModel.appointmentPeriod}").append("|")
            .append(mEditModel!!.doctorDetails.name).append("|")
            .append(mEditModel!!.appointmentPrice)
        AnalyticsEvents.trackEvent("Video Consult Pay Clicked", paramBuff.toString())
    }

    private fun logCancelEvent(value: String) {
        // The result looks like "<doctor name> | <date> <time> | <speciality> | Cart". The name
        // comes from doctorDetails and the speciality from doctor.
        AnalyticsEvents.trackEvent("Video Consult Cancel Clicked", buildSummaryBuffer().append(" | ").append(consultData.doctor.speciality)
            .append(" | ").append(value).toString())
    }

    private fun logPaymentAnalytics() {
        val map = HashMap<String, Any>()
        val value = viewModel.consultationData.value
        // "Booked For" comes from the view model's consultation data, while the amount and records
        // come from mEditModel.
        if (value!!.isSelf) {
            map["Booked For"] = "Self"
        } else {
            map["Booked For"] = "Others"
        }

        map["Amount"] = mEditModel.appointmentPrice

        val records = mEditModel.patientDetails.recordIds
        // recordIds must be non-null; an empty list records 0.
        map["Number Of Records"] = records!!.size
        map["Source"] = "Receptionist"
        HealthHubAnalytics.getInstance().recordEvent("Video Consult Pay Clicked", map)
    }

    private fun logPaymentCancel() {
        val map = HashMap<String, Any>()
        map["Source"] = "Receptionist"
        HealthHubAnalytics.getInstance().recordEvent("Doctor Consult Payment Page Cancel Clicked", map)
    }

    //---------------------------- CONSULT EVENTS-------------------------------------------------
    override fun onCancelPaymentClicked() {
        // Both cancel events are recorded before the network check, so they are logged even when
        // offline.
        logPaymentCancel()
        logCancelEvent("Cart")
        if (AppUtils2.isNetworkAvailable(this)) {
            val intent = Intent(this, MyConsultBookingCancelActivity::class.java)
            // The cancel screen receives the edit model, and this activity finishes, so back does
            // not return to the payment step.
            intent.putExtra("ConsultDetailModel", mEditModel)
            startActivity(intent)
            finish()
        } else {
            AppUtils2.showToast(this,
                LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"), Toast.LENGTH_LONG)
        }
    }

    override fun onPayClicked(value: Boolean) {
        // Does nothing if the view model has no patient details yet.
        if (viewModel.patientDetails.value != null) {
            val model =
                viewModel.patientDetails.value
            mEditModel!!.patientDetails.patientId = model!!.patientId
            // mEditModel then carries the latest patient details from the personal-details step,
            // and that copy is what gets logged and booked.
            mEditModel!!.patientDetails = model
            logPayClickEvent()
            logPaymentAnalytics()
            viewModel.bookConsultation(mEditModel)
        }
    }


    fun showLoading() {
        // Showing and hiding check isShowing first, so repeated calls are harmless;
        // onConsultationLoaded calls hideLoading twice on success.
        if (!fullScreenLoadingDialog.isShowing) {
            fullScreenLoadingDialog.show()
        }
    }

    fun hideLoading() {
        if (fullScreenLoadingDialog.isShowing) {
            fullScreenLoadingDialog.dismiss()
        }
    }

    private fun buildSummaryBuffer(): StringBuffer {
        // Produces "<doctor name> | <date> <time>", with the date and time formatted by
        // DurationFormatter.
        val summaryBuffer = StringBuffer()
        summaryBuffer.append(consultData!!.doctorDetails.name).append(" | ")
            .append(DurationFormatter.getDateFormat(consultData!!.appointmentDate))
            .append(" ").append(DurationFormatter.getTimeFormat(consultData!!.appointmentTime))
        return summaryBuffer
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before anything touches binding.noInternetText or the step view.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_myconsult_confirmation_detail)
        fullScreenLoadingDialog = LoadingDialog(this)
        binding.noInternetText.text = LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR")
        injectDependencies()
        initViewModel()
        observeViewModel()
        // The intent data goes into the view model before initViews, so the fragments are built
        // after the edit state is already set.
        loadEditDataFromIntent()
        initViews()
        ScreenNames.logScreen(72)
    }

    override fun onBackPressed() {
        val count = supportFragmentManager.getBackStackEntryCount()
        // One entry means the details step is showing, so back leaves the screen. For example, on
        // the payment step the count is 3: one entry is popped and the title returns to
        // CONFIRMATION.
        if (count == 1) {
            finish()
        } else if (binding.fragmentContainer != null && binding.stepView != null) {
            supportFragmentManager.popBackStack()
            when (count) {
                2 -> setToolbarTitle(LocalizedStrings.getInstance().getString("ADD_DETAILS"))
                3 -> setToolbarTitle(LocalizedStrings.getInstance().getString("CONFIRMATION"))
            }
            // Keeps the step indicator aligned with the popped fragment.
            binding.stepView.movePrevious()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Public, so code that holds this activity can put the shared view model into its loading
     * state.
     */
    fun setViewModelLoading() {
        viewModel.setLoading(true)
    }
}
