/*
 * Shows the result screen after a vaccination slot booking and records the user's WhatsApp consent
 * for that order. onCreate reads the intent extras, binds localized texts and asks
 * ConsentViewModel for existing consents, whose LiveData drives the loading dialog, error dialogs
 * and the opt-in checkbox. Each exit path (home button, back, booking for another member) first
 * sends the checkbox state once through submitConsent, then calls navigateOnBack with a flag
 * saying where to go. When a user switch was made for vaccination, navigation waits for the
 * smart-switch flow and finishes in onSmartSwitchResume instead.
 */
package com.hh.healthhub.myconsult.ui.vaccination

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.hh.healthhub.HealthHubApplication
import com.hh.healthhub.R
import com.hh.healthhub.dynamic.ui.inappwebview.InAppWebActivity
import com.hh.healthhub.familyprofile.model.FamilyRelationshipModel
import com.hh.healthhub.myconsult.model.WhatsUpConsentModel
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import unnamed.AppComponentBuilder
import unnamed.ActivityModule2
import unnamed.UserSession
import unnamed.RecordKind
import unnamed.MessageChannel
import unnamed.LoadingDialog
import unnamed.LocalizedStrings
import unnamed.ProfileScreen
import unnamed.SmartSwitchInteractor
import unnamed.StringUtils
import unnamed.AppUtils
import unnamed.DoseStatusListener
import unnamed.LoadingState
import unnamed.VaccinationBookingSuccessActivityBinding
import unnamed.ConsentViewModel
import unnamed.ViewModelFactory
import unnamed.ViewState
import unnamed.ErrorMessages
import unnamed.AppUtils2
import unnamed.AppPrefs

class VaccinationBookingSuccessActivity : NewAbstractBaseActivity(), ProfileScreen,
    View.OnClickListener, DoseStatusListener {

    lateinit var mViewModel: ConsentViewModel

    /**
     * True once a consent decision has been sent or the server already reports consent;
     * submitConsent sends nothing while it is true.
     */
    private var consentSaved: Boolean = false

    /**
     * Keeps the checkbox from being ticked again on later consent loads, so a user's untick
     * survives a refresh in onResume.
     */
    private var consentPrefilled: Boolean = false

    private var message: String = ""

    /**
     * Read from the "status" extra; the value 16 selects the pending-confirmation description in
     * bindViews.
     */
    private var status: Int = 0

    /**
     * Set from the intent and controls whether the book-for-another-member button is shown.
     */
    var isPrimaryUser: Boolean = false
    /**
     * The two navigation flags are read by navigateOnBack and onSmartSwitchResume; bookAnotherSlot
     * wins in onSmartSwitchResume when both are set.
     */
    var bookAnotherSlot: Boolean = false
    var goToDashboard: Boolean = false

    private lateinit var binding: VaccinationBookingSuccessActivityBinding

    private var orderId = ""

    @Inject
    lateinit var mViewModelFactory: ViewModelFactory

    lateinit var fullScreenLoadingDialog: LoadingDialog

    private var userRegistrar: SmartSwitchInteractor =
        SmartSwitchInteractor()

    private val whatsAppCheckedListener = CompoundButton.OnCheckedChangeListener { button, isChecked ->
        onWhatsAppCheckedChanged(
            button,
            isChecked
        )
    }

    private fun handleMessage(message: String?) {
        hideLoading()
        if(StringUtils.isNotEmpty(message)) {
            AppUtils.showOKMessageDialog(this@VaccinationBookingSuccessActivity, message)
        }
    }

    private fun handleLoadingState(state: LoadingState?) {
        // A null state makes the !! throw, so the view model must always post a value.
        when (state!!) {
            LoadingState.SHOW_LOADING -> {
                showLoading()
            }
            LoadingState.POPULATED -> {
                hideLoading()
            }
            LoadingState.NO_INTERNET -> {
                hideLoading()
                AppUtils.showOKMessageDialog(this@VaccinationBookingSuccessActivity, ErrorMessages.NO_INTERNET_MESSAGE)
            }
            else -> {}
        }
    }

    private fun handleConsentData(consentModel: WhatsUpConsentModel?) {
        hideLoading()
        // A null model or empty list skips the loop but still attaches the checkbox listener
        // below.
        if (consentModel != null && consentModel.getConsents()!!.isNotEmpty()) {
            for (model in consentModel.getConsents()!!) {
                if (model.consentChannel == MessageChannel.WhatsApp.getValue()) {
                    // Consent already granted hides the opt-in and marks it saved, so leaving the
                    // screen sends nothing. Otherwise the opt-in is shown, pre-ticked on first load.
                    if (model.isConsented) {
                        binding.whatsAppContainer.visibility = View.GONE
                        consentSaved = true
                    } else {
                        binding.whatsAppContainer.visibility = View.VISIBLE
                        if (!consentPrefilled) {
                            binding.whatsAppCheckbox.isChecked = true
                            consentPrefilled = true
                        }
                    }
                }
            }
        }

        // On the first load the programmatic tick above happens before this listener is attached,
        // so it does not pass through onWhatsAppCheckedChanged.
        binding.whatsAppCheckbox.setOnCheckedChangeListener(whatsAppCheckedListener)
    }

    private fun hideLoadingOnUi() {
        hideLoading()
    }

    private fun showLoadingOnUi() {
        showLoading()
    }

    private fun hideLoadingAfterBooking() {
        hideLoading()
    }

    /**
     * The dialog must be touched on the main thread, so both loading callbacks post their work
     * with runOnUiThread.
     */
    override fun onLoadingStarted() {
        runOnUiThread {
            showLoadingOnUi()
        }
    }

    override fun onLoadingFinished() {
        runOnUiThread {
            hideLoadingOnUi()
        }
    }

    /**
     * Must run before refreshBookingStatus so the first consent result, errors and loading states
     * are delivered to the handlers.
     */
    private fun observeViewModel() {
        mViewModel.errorMessage.observe(this, Observer { message ->
            handleMessage(message)
        })

        mViewModel.viewState.observe(this@VaccinationBookingSuccessActivity, Observer { state ->
            handleLoadingState(state)
        })

        mViewModel.consentModel
            .observe(this@VaccinationBookingSuccessActivity, Observer { consentInfo ->
                handleConsentData(consentInfo)
            })
    }

    private fun bindViews() {
        binding.goToDashboardCta.setOnClickListener(this)
        binding.registerCowinCta.setOnClickListener(this)
        // These first assignments are overwritten below for the title (when a message exists),
        // description and dashboard button, so the later values are the ones shown.
        binding.bookingSuccessTitle.text =
            LocalizedStrings.getInstance().getString("BOOKING_SUCCESSFUL")
        binding.bookingSuccessDescription.text =
            LocalizedStrings.getInstance().getString("BOOKING_SUCCESSFUL_DESCRIPTION")
        binding.goToDashboardCta.text =
            LocalizedStrings.getInstance().getString("GO_TO_DASHBOARD")
        binding.registerCowinInfo.text =
            LocalizedStrings.getInstance().getString("REGISTER_ON_COWIN_INFORMATION")

        if(StringUtils.isNotEmpty(message)) {
            binding.bookingSuccessTitle.text = message
        }

        // For example status 16 gives the pending-confirmation text; 0 (no extra) or any other
        // value gives the success text.
        binding.bookingSuccessDescription.text = if (status == 16) {
            LocalizedStrings.getInstance()
                .getString("BOOKING_PENDING_CONFIRMATION_DESCRIPTION")
        } else {
            LocalizedStrings.getInstance()
                .getString("BOOKING_SUCCESSFUL_DESCRIPTION")
        }
        binding.goToDashboardCta.text =
            LocalizedStrings.getInstance().getString("HOME")
        binding.registerCowinInfo.text =
            LocalizedStrings.getInstance().getString("REGISTER_ON_COWIN_INFORMATION")
        binding.registerCowinCta.text =
            LocalizedStrings.getInstance().getString("REGISTER_ON_COWIN")
        binding.whatsAppConsentText.text =
            LocalizedStrings.getInstance()
                .getString("CONSENT_TO_RECEIVE_ORDER_ON_WHATSAPP") + " " + UserSession.WHATSAPP_CONSENT_SUFFIX
        binding.bookAnotherSlot.text =
            LocalizedStrings.getInstance().getString("BOOK_FOR_OTHER_FAMILY_MEMBER")
        if (isPrimaryUser) {
            binding.bookAnotherSlot.visibility = View.VISIBLE
        } else {
            binding.bookAnotherSlot.visibility = View.GONE
        }
        binding.bookAnotherSlot.setOnClickListener(this)
    }

    private fun onWhatsAppCheckedChanged(button: CompoundButton?, isChecked: Boolean) {}

    private fun saveConsent(
        consentChannel: Array<Int>,
        consentCategory: Array<Int>,
        consentStatus: Array<Boolean>,
        orderId: String?
    ) {
        // A null orderId is sent as an empty string.
        mViewModel.saveConsent(consentChannel, consentCategory, consentStatus, orderId ?: "")
    }

    private fun initViewModel() {
        mViewModel = ViewModelProvider(
            this,
            mViewModelFactory
        ).get(ConsentViewModel::class.java)
    }

    private fun openCowinRegistration() {

        // Without a network only a toast is shown and no screen opens.
        if (AppUtils2.isNetworkAvailable(this@VaccinationBookingSuccessActivity)) {
            val intent = Intent(this@VaccinationBookingSuccessActivity, InAppWebActivity::class.java)
            intent.putExtra(
                "IN_APP_WEB_LINK",
                "https://selfregistration.cowin.gov.in/"
            )
            intent.putExtra("IN_APP_BROWSER_TITLE", "")
            intent.putExtra("isCacheEnabled", false)
            startActivity(intent)
        } else {
            AppUtils2.showToast(
                this@VaccinationBookingSuccessActivity,
                LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"),
                Toast.LENGTH_LONG
            )
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.goToDashboardCta -> {
                // Consent is submitted only when online, so a retry after reconnecting still sends
                // it.
                if(AppUtils2.isNetworkAvailable(this))
                {
                    submitConsent(binding.whatsAppCheckbox.isChecked)
                    goToDashboard = true
                    navigateOnBack()
                }
                else {
                    AppUtils2.showToast(
                        this@VaccinationBookingSuccessActivity,
                        LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"),
                        Toast.LENGTH_LONG
                    )
                }
            }
            R.id.registerCowinCta -> {
                // Consent is only sent when online, but the registration call runs either way and
                // does its own network check.
                if (AppUtils2.isNetworkAvailable(this)) submitConsent(binding.whatsAppCheckbox.isChecked)
                openCowinRegistration()
            }
            R.id.bookAnotherSlot -> {
                bookAnotherSlot = true
                // Unlike the home button this path sends consent and navigates without a network
                // check.
                submitConsent(binding.whatsAppCheckbox.isChecked)
                navigateOnBack()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this@VaccinationBookingSuccessActivity,
            R.layout.vaccination_booking_success_activity
        )
        fullScreenLoadingDialog = LoadingDialog(this@VaccinationBookingSuccessActivity)
        // Injection has to precede initViewModel because the factory is an injected field, and
        // readIntentExtras has to precede bindViews, which reads message, status and
        // isPrimaryUser.
        injectDependencies()
        initViewModel()
        readIntentExtras()
        observeViewModel()
        bindViews()
        refreshBookingStatus()// Fetch the status
    }

    override fun onResume() {
        super.onResume()
        refreshBookingStatus()// Fetch the status when we come back to this screen
        // Resetting allows a fresh decision to be sent after returning; handleConsentData sets it
        // back to true if the server reports consent already given.
        consentSaved = false
    }

    private fun clearUserSession() {
        UserSession.loadSession(this)
    }

    private fun refreshBookingStatus() {
        mViewModel.fetchConsent()
    }

    private fun readIntentExtras() {
        if (intent.hasExtra("order_id")) {
            // A key present with a null value makes the !! throw; the same holds for "message"
            // below.
            this.orderId = intent.getStringExtra("order_id")!!
        }
        if (intent.hasExtra("FAMILY_MEMBER")) {
            familyMember = intent.getParcelableExtra("FAMILY_MEMBER")
        }
        if (intent != null && intent.hasExtra("is_primary_user")) {
            isPrimaryUser = intent.getBooleanExtra("is_primary_user", false)
        }
        if (intent.hasExtra("status")) {
            status = intent.getIntExtra("status", 0)
        }
        if (intent.hasExtra("message")) {
            message = intent.getStringExtra("message")!!
        }
    }

    private fun submitConsent(isChecked: Boolean) {
        // Only the first call while consentSaved is false sends anything; both branches mark it
        // saved and send the checkbox value as the status. For example, a ticked box sends channel
        // WhatsApp, category Transaction, status true with the stored orderId.
        if (!consentSaved) {
            if (isChecked) {
                consentSaved = true
                saveConsent(
                    arrayOf(MessageChannel.WhatsApp.getValue()),
                    arrayOf(RecordKind.Transaction.getCode()),
                    arrayOf(true),
                    orderId = this@VaccinationBookingSuccessActivity.orderId
                )
            } else {
                consentSaved = true
                saveConsent(
                    arrayOf(MessageChannel.WhatsApp.getValue()),
                    arrayOf(RecordKind.Transaction.getCode()),
                    arrayOf(false),
                    orderId = this@VaccinationBookingSuccessActivity.orderId
                )
            }
        }
    }

    private var familyMember: FamilyRelationshipModel? = null

    override fun onBackPressed() {
        // Back always behaves like the home button, but without the network check.
        submitConsent(binding.whatsAppCheckbox.isChecked)
        goToDashboard = true
        navigateOnBack()
    }

    private fun navigateOnBack() {
        val listIntent = Intent(this, SelectProfileListForVaccinationBooking::class.java)
        // When the switch flag is set, navigation is deferred: the session is reloaded, a switch
        // is prepared, and registration runs from a timer, leaving the flags for
        // onSmartSwitchResume.
        if(AppPrefs.getBooleanFromContext(HealthHubApplication.getAppContext(), "is_user_switched_for_vaccination", false))
        {
            clearUserSession()
            userRegistrar.prepareSwitch(
                true,
                "",
                "",
                ""
            )
            // Register the user again shortly after the session was cleared
            val registerTimer = Timer("RegisterUser", false)
            // The task runs once after 250 ms on the timer's own thread and cancels its timer, so
            // registerUser is not called on the main thread.
            registerTimer.schedule(object : TimerTask() {
                override fun run() {
                    registerTimer.cancel()
                    registerUser()
                }
            }, 250)
        }
        else
        {
            // Both blocks can run if both flags are set; bookAnotherSlot clears the back stack
            // with finishAffinity, while the dashboard path also starts a new cleared task.
            if (bookAnotherSlot) {
                startActivity(listIntent)
                finishAffinity()
            }

            if (goToDashboard) {
                val intent =
                    Intent(this@VaccinationBookingSuccessActivity, VaccinationDashboardActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
                finishAffinity()
            }
        }
    }

    private fun registerUser(){
        userRegistrar.startFlow(this, this)
    }

    private fun hideLoading() {
        // Checking isShowing lets hide and show be called repeatedly without double dismissals or
        // stacked dialogs.
        if (fullScreenLoadingDialog.isShowing) {
            fullScreenLoadingDialog.dismiss()
        }
    }

    private fun showLoading() {
        if (!fullScreenLoadingDialog.isShowing) {
            fullScreenLoadingDialog.show()
        }
    }

    /**
     * Hiding the dialog is posted to the UI thread, while the navigation below runs on the calling
     * thread; both targets start in a new cleared task.
     */
    override fun onSmartSwitchResume() {
        runOnUiThread {
            hideLoadingAfterBooking()
        }
        if (bookAnotherSlot) {
            val intent =
                Intent(this@VaccinationBookingSuccessActivity, SelectProfileListForVaccinationBooking::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            finishAffinity()
        } else if (goToDashboard) {
            val intent =
                Intent(this@VaccinationBookingSuccessActivity, VaccinationDashboardActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            finishAffinity()
        }
    }

    private fun injectDependencies() {
        AppComponentBuilder.builder().appComponent((application as HealthHubApplication).getAppComponent())
            .activityModule(ActivityModule2(this@VaccinationBookingSuccessActivity)).build().inject(this@VaccinationBookingSuccessActivity)
    }
}
