/*
 * Walks the user through linking another person's account as a family member: entering a phone
 * number or Jio ID, entering a one-time code, an optional PIN check and a success screen, from
 * which the user can switch into the linked profile. Every step shares one container layout.
 * showStep swaps in one prebuilt view per step number (0 phone, 1 linking, 2 OTP, 3 PIN, 4
 * success), and currentStep records which view is shown, which drives back handling and the
 * confirm dialog's answers. User actions call the view model, and its LiveData results return
 * through the handle methods registered in observeViewModel, which hide the loading dialog and
 * choose the next step. The resend countdown, verifyInProgress and profileId carry state between
 * the send, resend and verify requests, and onCreate must build the views before it injects and
 * observes.
 */
package com.hh.healthhub.familyprofile.ui.view

import unnamed.AppPrefs

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import com.hh.healthhub.HealthHubApplication
import com.hh.healthhub.R
import com.hh.healthhub.corporateprofile.ui.view.AbdmFamilyProfileListActivity
import com.hh.healthhub.dynamic.ui.dashboard.DashboardActivity
import com.hh.healthhub.familyprofile.model.FamilyProfileResponseModel
import com.hh.healthhub.familyprofile.model.FamilyRelationshipModel
import com.hh.healthhub.familyprofile.model.LinkedProfileModel
import com.hh.healthhub.myconsult.ui.consultationdetail.AddEditCompanionActivity
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity
import com.hh.integration.data.base.PullDiagnosticDataWorker
import java.security.GeneralSecurityException
import javax.inject.Inject
import unnamed.ConfirmDialog
import unnamed.AppUtils2
import unnamed.Analytics
import unnamed.AnalyticsEvents
import unnamed.AnalyticsParams
import unnamed.HashUtils
import unnamed.DaggerFamilyProfileComponent
import unnamed.ActivityCallback
import unnamed.ErrorMessages
import unnamed.FamilyProfileModule
import unnamed.FamilyProfileViewModel
import unnamed.FamilyProfileViewModelFactory
import unnamed.DeviceUtils
import unnamed.LinkingStepView
import unnamed.LoadingDialog
import unnamed.LocalizedStrings
import unnamed.LoginAnotherMobFamilyLayoutBinding
import unnamed.LoginUiState
import unnamed.OtpView
import unnamed.PhoneInputView
import unnamed.TextUtils2
import unnamed.StringUtils
import unnamed.SuccessView
import unnamed.VerifyPinView
import androidx.databinding.DataBindingUtil
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.lifecycle.ViewModelProvider
import androidx.core.content.ContextCompat
import timber.log.Timber
/**
 * Serves as the listener for all four step views and as the confirm dialog's callback (positive,
 * negative, neutral, dismiss), so every step's button press is handled in this class.
 */
class LoginWithAnotherMobNumberActivity : NewAbstractBaseActivity(), View.OnClickListener, PhoneInputView.Listener,
        OtpView.Listener, VerifyPinView.Listener, SuccessView.Listener, ActivityCallback {
    /**
     * Set true when startResendTimer begins a countdown, and set false by onResendTimeout and
     * resetResendOtp.
     */
    private var resendTimerActive: Boolean = false
    /**
     * Also cleared when the linked-profile response reports an error and when verification fails
     * for lack of network, so that the user can retry.
     */
    private var verifyInProgress = false //Indicates if verify process active or not
    private var resendTimer: CountDownTimer? = null
    private var otpAbandoned = false
    private var containerLayout: RelativeLayout? = null
    private lateinit var binding: LoginAnotherMobFamilyLayoutBinding
    private var inflater: LayoutInflater? = null
    /**
     * Stays -1 until showPhoneStep sets it to 0 during initViews. Later it holds 0 to 4, matching
     * the cases in showStep, and onBackPressed and onPositiveClick branch on it.
     */
    private var currentStep = -1
    private var phoneInputView: PhoneInputView? = null
    private var linkingStepView: LinkingStepView? = null
    private var otpView: OtpView? = null
    private var verifyPinView: VerifyPinView? = null
    private val smsRetrievedFilter = IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
    /**
     * Stays -1 until a send or resend response supplies primaryCardId. It is then sent with every
     * resend and verify request.
     */
    private var profileId = -1
    private var successView: SuccessView? = null
    /**
     * The member that onSuccessClicked switches into. It is built from the linked-profile response
     * when the PIN is skipped, or taken from the fetched profile after the PIN step. While it is
     * null, a success click does nothing.
     */
    private var selectedRelation: FamilyRelationshipModel? = null
    private var isFromCompanion = false
    private var isFromAbdm = false
    /**
     * Holds the successful OTP-verification response. onVerifyPinButtonClicked reads it with !!,
     * which works because the PIN step is only shown after this field is assigned.
     */
    private var linkedProfile: LinkedProfileModel? = null
    /**
     * A Handler built with no arguments binds to the looper of the thread that creates it.
     * Activity fields are initialised on the main thread, so the delayed user switch runs there.
     */
    private val switchUserHandler = Handler()

    /**
     * Filled in by injectDependencies. It has to be set before initViewModel reads it, or the
     * lateinit access throws.
     */
    @Inject
    lateinit var familyProfileViewModelFactory: FamilyProfileViewModelFactory

    private lateinit var mViewModel: FamilyProfileViewModel

    /**
     * Created in initViews. showLoading and hideLoading check isShowing, so repeated calls neither
     * stack dialogs nor dismiss one that is not showing.
     */
    lateinit var fullScreenLoadingDialog: LoadingDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view has to be set first, because initViews looks up parentLayoutContent and
        // setupToolbarBack looks up the toolbar in this layout.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login_another_mob_family_layout)
        // The flags are read before any view-model result can arrive, so the success routing in
        // handleAccountLinkedResult sees their final values.
        readIntentExtras()
        initViews()
        // Injection has to come before initViewModel, which needs the injected factory. Observers
        // are registered last, so every step view they touch already exists.
        injectDependencies()
        initViewModel()
        observeViewModel()
    }

    /**
     * Each flag stays false unless the launching intent carries that extra.
     */
    fun readIntentExtras() {
        if (intent.hasExtra("is_from_companion"))
            isFromCompanion = intent.getBooleanExtra("is_from_companion", false)

        if (intent.hasExtra("is_from_abdm"))
            isFromAbdm = intent.getBooleanExtra("is_from_abdm", false)
    }

    /**
     * The inflater has to be obtained before the step views are built, because several of them
     * dereference it with !!. showPhoneStep runs last so that the container starts with the phone
     * view.
     */
    fun initViews() {
        fullScreenLoadingDialog = LoadingDialog(this)
        inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        containerLayout = findViewById<View>(R.id.parentLayoutContent) as RelativeLayout
        initPhoneView()
        initJioIdView()
        initOtpView()
        initVerifyPinView()
        initSuccessView()
        showPhoneStep()
    }

    fun initSuccessView() {
        successView = SuccessView(this, inflater!!)
        successView?.setActionListener(this)
    }

    fun initJioIdView() {
        linkingStepView = LinkingStepView(this, inflater)
    }

    fun initPhoneView() {
        phoneInputView = PhoneInputView(this, inflater)
        phoneInputView?.setButtonClickListener(this)
    }

    fun initOtpView() {
        otpView = OtpView(this, inflater!!)
        otpView?.setActionListener(this)
    }

    fun initVerifyPinView() {
        verifyPinView = VerifyPinView(this, inflater!!)
        verifyPinView?.setActionListener(this)
    }

    /**
     * The cast requires the application object to be a HealthHubApplication. Otherwise it throws
     * ClassCastException before anything is injected.
     */
    fun injectDependencies() {
        DaggerFamilyProfileComponent
                .builder()
                .appComponent((application as HealthHubApplication).appComponent)
                .module(FamilyProfileModule())
                .build()
                .inject(this)
    }

    /**
     * The provider is scoped to this activity, so the same view model instance survives
     * configuration changes and the observers reattach to its existing LiveData.
     */
    fun initViewModel() {
        mViewModel = ViewModelProvider(this, familyProfileViewModelFactory)
                .get(FamilyProfileViewModel::class.java)
    }

    /**
     * Observe LiveData from the ViewModel and handle the UI updates accordingly.
     */
    fun observeViewModel() {
        // Each observer is tied to this activity's lifecycle, so results are delivered only while
        // the activity is at least started.
        mViewModel.sendOtpResult().observe(this) { model ->
            handleSendOtpResult(model)
        }

        mViewModel.resendOtpResult().observe(this) { model ->
            handleResendOtpResult(model)
        }

        mViewModel.linkedProfileResult().observe(this) { model ->
            handleLinkedProfileResult(model)
        }

        mViewModel.profileFetchedResult().observe(this) { model ->
            handleProfileFetched(model)
        }

        mViewModel.accountLinkedResult().observe(this) { model ->
            handleAccountLinkedResult(model)
        }

        mViewModel.uiState().observe(this) { state ->
            handleUiState(state)
        }
    }

    /**
     * A non-empty message counts as success: it stores primaryCardId as profileId, shows the OTP
     * step and starts a new 30-second resend countdown.
     */
    private fun handleSendOtpResult(model: FamilyProfileResponseModel) {
        hideLoading()
        if (StringUtils.isNotEmpty(model.message)) {
            updateProfileId(model.primaryCardId)
            showOtpInput()
            startResendTimer()
        } else {
            AppUtils2.showShortToast(this, model.message)
        }
    }

    /**
     * On success, showOtpEntry(true) clears the entered code and reshows step 2 through
     * resetOtpScreen. A fresh countdown then starts, and resetVerificationState runs after it.
     */
    private fun handleResendOtpResult(model: FamilyProfileResponseModel) {
        hideLoading()
        if (StringUtils.isNotEmpty(model.message)) {
            updateProfileId(model.primaryCardId)
            showOtpEntry(true)
            startResendTimer()
            resetVerificationState()
        } else {
            AppUtils2.showShortToast(this, model.message)
        }
    }

    /**
     * A successful response leads to one of three outcomes. If the PIN is skipped,
     * selectedRelation is built from the response. If the profile still has to be created, the
     * registration screen opens. Otherwise the PIN step opens with the profile's details.
     */
    private fun handleLinkedProfileResult(model: LinkedProfileModel) {
        hideLoading()
        if (StringUtils.isNotEmpty(model.message)) {
            linkedProfile = model
            // This branch changes no step itself. It only fills selectedRelation with the name,
            // Jio ID and user ID from the response and reports to the view model that no PIN is
            // needed.
            if (model.skipMPinVerification) {
                selectedRelation = FamilyRelationshipModel()
                selectedRelation?.name = model.name
                selectedRelation?.jio_id = model.family_jio_id
                selectedRelation?.user_id = model.family_user_id
                mViewModel.setMPinRequired(false)
            } else {
                // mPIN is to be used
                // Check whether user registered on HH or not
                if (model.profile_creation) {
                    // First time registration
                    trackAccountInitiated("Create Account")
                    navigateToRegistrationLinking()
                } else {
                    trackAccountInitiated("Existing Account")
                    showVerifyPinStep()
                    showUserProfile(model)
                }
            }
        } else {
            // A rejected code re-enables the validate button and clears verifyInProgress so that
            // the user can submit again.
            otpView?.setNextOtpValidationButtonEnabled(true)
            updateVerifyInProgress(false)
            AppUtils2.showShortToast(this, model.message)
        }
    }

    /**
     * On success the loading dialog is left showing. In this class it is hidden afterwards by
     * handleAccountLinkedResult or handleUiState. Only the error path hides it here.
     */
    private fun handleProfileFetched(model: LinkedProfileModel) {
        if (StringUtils.isNotEmpty(model.message)) {
            linkedProfile = model
            selectedRelation = model.familyRelationshipModel

            // Track existing account success after successful profile fetch
            trackExistingAccount()

            mViewModel.setMPinRequired(false)
        } else {
            hideLoading()
            AppUtils2.showShortToast(this, model.message)
        }
    }

    /**
     * Routing order matters here: the companion flag is checked before the ABDM flag, so when both
     * are set, the companion screen opens.
     */
    private fun handleAccountLinkedResult(model: LinkedProfileModel) {
        hideLoading()
        if (StringUtils.isNotEmpty(model.message)) {
            if (isFromCompanion) {
                navigateToAddCompanion()
            } else if (isFromAbdm) {
                navigateToAbdmProfileList()
            } else {
                showSuccessStep()
                // The icon and texts are set after showSuccessStep has added the success view, and
                // they update that same view instance.
                successView?.setIcon(R.drawable.account_linked)
                successView?.setSuccessTitle(LocalizedStrings.getInstance().getString("ACCOUNT_SUCCESSFULLY_LINKED"))
                successView?.setOtherOptionViewText(LocalizedStrings.getInstance().getString("DO_IT_LATER"))
                successView?.setSuccessViewText(LocalizedStrings.getInstance().getString("VIEW_PROFILE"))
            }
        } else {
            AppUtils2.showShortToast(this, model.message)
        }
    }

    /**
     * Each no-internet variant picks its own recovery. A failed send returns to the cleared phone
     * step. A failed resend resets the OTP screen and enables resend. A failed verify re-enables
     * validation and clears verifyInProgress. States not listed are ignored.
     */
    private fun handleUiState(state: LoginUiState) {
        when (state) {
            LoginUiState.SHOW_LOADING -> showLoading()
            LoginUiState.POPULATED -> hideLoading()
            LoginUiState.EMPTY -> hideLoading()
            LoginUiState.NO_INTERNET -> {
                hideLoading()
                AppUtils2.showShortToast(this, ErrorMessages.NO_INTERNET)
            }

            LoginUiState.NO_INTERNET_SEND_OTP -> {
                hideLoading()
                AppUtils2.showShortToast(this, ErrorMessages.NO_INTERNET)
                clearInputs()
            }

            LoginUiState.NO_INTERNET_RESEND_OTP -> {
                hideLoading()
                AppUtils2.showShortToast(this, ErrorMessages.NO_INTERNET)
                resetResendOtp()
            }

            LoginUiState.NO_INTERNET_VERIFY_OTP -> {
                hideLoading()
                AppUtils2.showShortToast(this, ErrorMessages.NO_INTERNET)
                enableOtpValidation()
                showOtpEntry(true)
                updateVerifyInProgress(false)
            }

            else -> {
            }
        }
    }

    /**
     * Show the view for the given step
     */
    fun showStep(step: Int) {
        // A step of -1 leaves the container untouched. Any other value clears it first, so an
        // unknown value such as 7 leaves the container empty.
        containerLayout?.let {
            if (step != -1) containerLayout?.removeAllViews()
            when (step) {
                0 -> {
                    // Steps 0 and 2 show the tinted back arrow and step 3 shows the cross. Steps 1
                    // and 4 keep whatever icon the toolbar already had.
                    setupToolbarBack()
                    containerLayout?.addView(phoneInputView)
                }

                1 -> containerLayout?.addView(linkingStepView)
                2 -> {
                    setupToolbarBack()
                    containerLayout?.addView(otpView)
                }

                3 -> {
                    showCrossNavigationIcon()
                    containerLayout?.addView(verifyPinView)
                }

                4 -> {
                    // The success step also hides the binding's loading layout, which no other
                    // step touches.
                    hideLoadingLayout()
                    containerLayout?.addView(successView)
                }
            }
        }
    }

    fun updateProfileId(id: Int) {
        profileId = id
    }

    /**
     * Read when building resend and verify requests, so both use the card ID from the latest send
     * or resend response.
     */
    fun activeProfileId(): Int {
        return profileId
    }

    fun activeStep(): Int {
        return currentStep
    }

    fun updateVerifyInProgress(inProgress: Boolean) {
        verifyInProgress = inProgress
    }

    /**
     * Reset timer and verification state
     */
    fun resetVerificationState() {
        // Stops the OTP view's own countdown only if it is running, then resets the phone input
        // view's state.
        otpView?.run {
            if (isTimerRunning()) {
                stopResendCountdown()
            }
        }
        phoneInputView?.resetState()
    }

    /**
     * Invoking resend of the otp
     */
    fun resendOtp() {
        // The phone, country code and Jio ID come from the phone input view, which initViews
        // always creates. Without network, resend is enabled again so the user can retry.
        if (AppUtils2.isNetworkAvailable(this)) {
            showLoading()
            mViewModel.requestResendOtp(
                phoneInputView!!.phoneNoText,
                phoneInputView!!.countryCode,
                phoneInputView!!.jioIdText,
                activeProfileId()
            )
        } else {
            AppUtils2.showShortToast(
                this,
                ErrorMessages.NO_INTERNET
            )
            otpView?.setResendButtonEnable(true)
        }
    }

    /**
     * Choosing the negative option does nothing, so the user stays on the current step.
     */
    override fun onNegativeClick() {
    }

    /**
     * Updating the step state
     */
    fun setStep(step: Int) {
        // currentStep is updated at once, while the view swap goes through runOnUiThread. Called
        // from the UI thread, the swap also happens at once.
        currentStep = step
        postStep(step)
    }

    /**
     * First step phone number state
     */
    fun showPhoneStep() {
        // The first step calls showStep directly because initViews already runs on the UI thread.
        currentStep = 0
        showStep(0)
    }

    /**
     * Second step OTP state
     */
    fun showOtpInput() {
        // Clears any previous code, then picks the message. A non-empty Jio ID wins even when a
        // phone number is also filled in, and with neither present, the message is hidden.
        otpView?.apply {
            //Reset OTP
            setOtpText("")
            // Prioritize JioId over phone number
            if (!StringUtils.isEmptyOrNull(phoneInputView!!.jioIdText)) {
                setOtpMessageForJHHID(phoneInputView!!.jioIdText)
            } else if (!StringUtils.isEmptyOrNull(phoneInputView!!.phoneNoText)) {
                setOtpMessage(phoneInputView!!.phoneNoText)
            } else {
                hideOtpMessage()
            }
        }
        setStep(2)
        // Stops the OTP view's own countdown after the step change. The activity's 30-second timer
        // is started separately by the caller right after this method returns.
        otpView?.stopResendCountdown()
    }

    /**
     * fourth step verify m-pin state
     */
    fun showVerifyPinStep() {
        // Clears any PIN typed on an earlier visit, so the step always opens empty.
        setStep(3)
        verifyPinView?.clearPinInput()
    }

    /**
     * User is now in the fifth and final success
     * state
     */
    fun showSuccessStep() {
        setStep(4)
    }

    /**
     * Start the countdown timer for OTP resend
     */
    fun startResendTimer() {
        resendTimerActive = true
        otpView?.setResendButtonEnable(false)

        // Runs for 30 seconds with a tick every second. Each tick shows the whole seconds left,
        // using integer division: 29400 ms remaining shows 29.
        resendTimer = object : CountDownTimer(
                30000L,
                1000L
        ) {
            override fun onTick(millisUntilFinished: Long) {
                // The localized template is normalised before formatting, and the resulting HTML
                // is turned into styled text for the OTP view.
                val otpText = LocalizedStrings.getInstance().getString("MESSAGE_TIMER_DYNAMIC_LABEL")
                val textHtml = String.format(
                        TextUtils2.normalizeFormat(otpText),
                        millisUntilFinished / 1000
                )
                val spannedText = DeviceUtils.fromHtml(textHtml)
                if (otpView != null) {
                    otpView?.setResendTimerText(spannedText)
                }
            }

            override fun onFinish() {
                otpView?.run {
                    resetTimerText()
                    // The resend button comes back only when no OTP verification is pending.
                    // verifyInProgress is set in verifyOtp and cleared when a verification fails.
                    if (!verifyInProgress) {
                        setResendButtonEnable(true)
                        // Re-enables resend, marks the countdown inactive and stops any countdown
                        // still running in the OTP view.
                        onResendTimeout()
                    }
                }
            }
        }
        resendTimer?.start()
    }

    /**
     * Invoke when the timer runs out
     */
    fun onResendTimeout() {
        otpView?.setResendButtonEnable(true)
        resendTimerActive = false
        resetVerificationState()
    }

    /**
     * The phone number, country code and Jio ID are all read from the phone view. Without network
     * only a toast appears, and the user stays on step 0.
     */
    fun sendMobileNo() {
        if (AppUtils2.isNetworkAvailable(this)) {
            showLoading()
            mViewModel.sendMobileNumber(phoneInputView!!.phoneNoText, phoneInputView!!.countryCode, phoneInputView!!.jioIdText)
        } else {
            AppUtils2.showShortToast(this, ErrorMessages.NO_INTERNET)
        }
    }

    /**
     * Verify otp number is correct or required length
     */
    fun verifyOtp() {
        // The length check comes before the network check. A five-digit code shows a toast, hides
        // the keyboard and re-enables validation without sending a request. Only codes shorter
        // than six characters are rejected here.
        val otpNo = getOtpNumber()

        when {
            otpNo.length < 6 -> {
                AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("ENTER_SIX_DIGIT_OTP"))
                hideKeyboard()
                enableOtpValidation()
            }
            AppUtils2.isNetworkAvailable(this) -> {
                // The flag is set before the request, so a countdown that ends while verification
                // is pending does not re-enable resend.
                updateVerifyInProgress(true)
                showLoading()
                mViewModel.verifyOtp(
                    phoneInputView!!.phoneNoText,
                    phoneInputView!!.countryCode,
                    phoneInputView!!.jioIdText,
                    activeProfileId(),
                    otpNo
                )
            }
            else -> {
                AppUtils2.showShortToast(this, ErrorMessages.NO_INTERNET)
                enableOtpValidation()
            }
        }
    }

    /**
     * Invoking fragment call-backs
     */
    override fun onSendMobileNoClick(view: View) {
        sendMobileNo()
    }

    /**
     * Go to current step
     */
    fun postStep(step: Int) {
        runOnUiThread { showStep(step) }
    }

    /**
     * Answers the confirm dialog that onBackPressed opens on steps 2 and 3. On step 2 it abandons
     * the code: it clears the code, cancels the timer and returns to an empty phone step. On step
     * 3 it closes the activity.
     */
    override fun onPositiveClick() {
        if (currentStep == 2) {
            otpAbandoned = false
            otpView?.setOtpText("")
            cancelResendTimer()
            clearInputs()
        } else {
            finish()
        }
    }

    /**
     * cancel the otp resend timer
     */
    fun cancelResendTimer() {
        // Cancels only the timer held in resendTimer, which is the one most recently started.
        resendTimer?.cancel()
    }

    /**
     * Resets UI and input data if OTP is canceled or aborted
     */
    fun clearInputs() {
        // Navigate back to phone input
        setStep(0)
        // Empties the phone field and both Jio ID halves, then lets the phone view reset its
        // remaining fields.
        phoneInputView?.apply {
            phoneNoView?.setText("")
            jioIdViewjioIdViewFirstHalf?.setText("")
            jioIdViewjioIdViewSecondHalf?.setText("")
            resetFields()
        }
    }

    /**
     * The button is disabled before verifyOtp runs. verifyOtp re-enables it when the code is too
     * short or the network is missing. showValidating is called whichever branch verifyOtp took.
     */
    override fun onOtpValidationButtonClicked(view: View) {
        Timber.d("###mNextOtpValidationButton clicked")
        otpView?.setNextOtpValidationButtonEnabled(false)
        verifyOtp()
        otpView?.showValidating()
    }

    /**
     * Resend is disabled at once. resendOtp re-enables it if no network is available, and
     * otherwise the resend response restarts the countdown.
     */
    override fun onResendButtonClicked(view: View) {
        Timber.d("###mResendOtpButton clicked")
        otpView?.setResendButtonEnable(false)
        resendOtp()
    }

    /**
     * Needs linkedProfile and the PIN field to be non-null. The PIN is encrypted with the family
     * Jio ID as input, and if encryption throws, null is sent in its place.
     */
    override fun onVerifyPinButtonClicked(view: View) {
        if (AppUtils2.isNetworkAvailable(this)) {
            showLoading()
            mViewModel.verifyPin(
                    linkedProfile!!.family_user_id,
                    linkedProfile!!.family_jio_id,
                    encryptPin(linkedProfile!!.family_jio_id, verifyPinView!!.mVerifyPinEditText!!.text.toString())
            )
        } else {
            AppUtils2.showShortToast(
                    this,
                    ErrorMessages.NO_INTERNET
            )
        }
    }

    /**
     * A null selectedRelation means no member has been resolved yet, so the tap is ignored.
     */
    override fun onSuccessClicked(view: View) {
        if (selectedRelation != null) {
            proceedAfterSuccess(selectedRelation!!)
        }
    }

    /**
     * The "do it later" option leaves the flow for the dashboard, which also clears the task.
     */
    override fun onOtherOptionClicked(view: View) {
        navigateToDashboard()
    }

    override fun onClick(v: View?) {
        TODO("not implemented")
    }

    fun onLoginOtpNotRecevedClicked(view: View) {

    }

    /**
     * Track add member completed for an existing account
     */
    fun trackExistingAccount() {
        // The relationship name is added to the parameters only when both the relationship and its
        // name are present. The second tracker receives possibly null values.
        if (selectedRelation != null) {
            val analyticsParams = AnalyticsParams()
            selectedRelation!!.family_master_relationship?.name?.let { analyticsParams.put(2, it) }
            AnalyticsEvents.trackEvent("Add Family Member Completed", "Existing Account", analyticsParams)

            Analytics.trackFamilyEvent(
                    selectedRelation?.jio_id,
                    selectedRelation?.name,
                    selectedRelation?.family_master_relationship?.name,
                    "Add Family Member"
            )
        }
    }


    /**
     * Track add member initiated event
     */
    fun trackAccountInitiated(eventLabel: String) {
        // The label comes from handleLinkedProfileResult and is either "Create Account" or
        // "Existing Account". The same label goes to both trackers.
        AnalyticsEvents.trackEvent(
                "Add Family Member Initiated",
                eventLabel,
                AnalyticsParams()
        )

        Analytics.trackEvent(
                "Add Family Member",
                eventLabel,
                "Initiated"
        )
    }

    /* ********************** End of Fragment call-backs  */

    private fun navigateToDashboard() {
        // NEW_TASK together with CLEAR_TASK removes every activity in the task, so back from the
        // dashboard cannot return here.
        val intent = Intent(this, DashboardActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    /**
     * navigate to registration linking page
     */
    fun navigateToRegistrationLinking() {
        // The whole linked-profile model is put under the "family_jio_id" key, so putExtra needs
        // it to be Parcelable or Serializable. Finishing afterwards keeps this screen off the back
        // stack.
        startActivity(Intent(this, NewRegistrationUserLinkingActivity::class.java).apply {
            putExtra("family_jio_id", linkedProfile)
            putExtra("is_from_companion", isFromCompanion)
        })
        finish()
    }

    /**
     * Getting the input otp from otp field
     */
    fun getOtpNumber(): String {
        // Returns an empty string when there is no OTP view, which verifyOtp then treats as a code
        // that is too short.
        return otpView?.getOtpNo() ?: ""
    }

    /**
     * Showing the linked user's profile data
     */
    fun showUserProfile(linkedProfileModel: LinkedProfileModel) {
        verifyPinView?.setUserProfileData(linkedProfileModel)
    }

    /**
     * Show loading dialog
     */
    fun showLoading() {
        // Showing only when not already shown keeps repeated calls from requests and UI states
        // idempotent.
        val dialog = fullScreenLoadingDialog
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    /**
     * Hide loading dialog
     */
    fun hideLoading() {
        if (fullScreenLoadingDialog.isShowing) {
            try {
                // Dismisses only when the dialog's base activity is neither finishing nor
                // destroyed. A non-activity base context is dismissed directly.
                // IllegalArgumentException, which dismissing a detached dialog window can raise,
                // is swallowed.
                val context = fullScreenLoadingDialog.context as ContextWrapper
                if (context.baseContext is Activity) {
                    val activity = context.baseContext as Activity
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        fullScreenLoadingDialog.dismiss()
                    }
                } else {
                    fullScreenLoadingDialog.dismiss()
                }
            } catch (e: IllegalArgumentException) {
            }
        }
    }

    /**
     * Encrypt mpin using family jio ID
     */
    fun encryptPin(familyJioId: String, pin: String): String? {
        // Stays null when encryption throws GeneralSecurityException. The exception is only
        // logged, and null is returned to the caller.
        var encryptedMPin: String? = null
        try {
            encryptedMPin = HashUtils.encrypt(familyJioId, pin)
        } catch (e: GeneralSecurityException) {
            Timber.e(e)
        }
        return encryptedMPin
    }

    /**
     * Navigate to add companion page
     */
    fun navigateToAddCompanion() {
        // CLEAR_TOP with SINGLE_TOP: if the companion screen is already in the task, the
        // activities above it, including this one, are finished, and the existing instance
        // receives the intent.
        startActivity(Intent(this, AddEditCompanionActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        })
    }

    /**
     * Navigate to ABDM family profile list
     */
    fun navigateToAbdmProfileList() {
        // Uses the same flags as the companion route, so an existing ABDM list screen is reused
        // and the screens above it are closed.
        startActivity(Intent(this, AbdmFamilyProfileListActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        })
    }

    /**
     * on success click go to switch user activity
     * to perform the user switching process
     */
    fun proceedAfterSuccess(familyRelationshipModel: FamilyRelationshipModel) {
        // The diagnostic pull worker is paused and loading is shown before a fixed 10-second wait,
        // after which the switch starts. Without network a toast is shown instead.
        if (AppUtils2.isNetworkAvailable(this)) {
            PullDiagnosticDataWorker.isPaused = true
            showLoading()
            // The switch is dropped if this screen is destroyed during the wait.
            switchUserHandler.postDelayed({ startSwitchUser(familyRelationshipModel) }, 10000L)
        } else {
            AppUtils2.showToast(this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"), 1)
        }
    }

    override fun onDestroy() {
        // Removes the pending switch so that it cannot start a new activity from a destroyed
        // screen.
        switchUserHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Perform user switching process once user press on success view
     */
    private fun startSwitchUser(familyRelationshipModel: FamilyRelationshipModel) {
        // The switch flag is saved before launching the switch screen. The member's user ID is
        // sent as a string, and its Jio ID and name are sent alongside it.
        AppPrefs.putBooleanInContext(this, "is_switch_user", true)
        hideLoading()
        val userSwitchIntent = Intent(this, SwitchUserProfileActivity::class.java)
        userSwitchIntent.putExtra("deviceUserId", "" + familyRelationshipModel.user_id)
        userSwitchIntent.putExtra("deviceJioId", familyRelationshipModel.jio_id)
        userSwitchIntent.putExtra("user_profile_name", familyRelationshipModel.name)
        startActivity(userSwitchIntent)
        // The slide animation is applied after startActivity so that it affects this transition.
        AppUtils2.overrideTransition(this, R.anim.slide_in_right, R.anim.slide_out_left)
    }

    /**
     * Hide Keyboard
     */
    fun hideKeyboard() {
        // Uses the decor view's window token, so the keyboard closes whichever field has focus.
        if (null != phoneInputView) {
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(window.decorView.windowToken, 0)
        }
    }

    /**
     * Reset OTP screen
     */
    fun resetOtpScreen() {
        // Clears the entered code, shows step 2 again and stops the OTP view's countdown, which is
        // what the resend path needs.
        otpView?.run {
            clearOtp()
            setOtpText("")
            setStep(2)
            stopResendCountdown()
        }
    }

    /* Reset OTP screen and enable resend button */
    fun resetResendOtp() {
        // Like resetOtpScreen, but it leaves the countdown alone. It turns resend back on and
        // marks the timer inactive, so that after a failed resend the user can try again straight
        // away.
        otpView?.run {
            clearOtp()
            setOtpText("")
            setStep(2)
        }
        otpView?.setResendButtonEnable(true)
        resendTimerActive = false
        hideKeyboard()
    }

    /* Enable next button for OTP screen */
    fun enableOtpValidation() {
        otpView?.setNextOtpValidationButtonEnabled(true)
    }

    /**
     * Reset the OTP screen, or switch to step 1
     */
    fun showOtpEntry(sendOtpFailed: Boolean) {
        // true resets and reshows the OTP screen, and false switches to the linking step 1.
        if (sendOtpFailed) {
            resetOtpScreen()
        } else {
            setStep(1)
        }
    }

    /**
     * Perform back navigation
     */
    override fun onBackPressed() {
        // Step 1 ignores back. Steps 2 and 3 ask for confirmation, and the answer arrives in
        // onPositiveClick, onNegativeClick or onNeutralClick. Step 4 goes to the dashboard. Steps
        // 0 and -1 use the default back behaviour.
        when (activeStep()) {
            1 -> Unit
            2, 3 -> {
                ConfirmDialog.show(this, this, 45)
            }
            4 -> {
                navigateToDashboard()
            }

            else -> {
                super.onBackPressed()
            }
        }
    }

    override fun onDismiss() {

    }

    /**
     * The neutral answer pops the fragment back stack immediately and leaves the current step as
     * it is.
     */
    override fun onNeutralClick() {
        supportFragmentManager.popBackStackImmediate()
    }

    fun hideLoadingLayout() {
        // The loading layout is part of the bound layout and is only hidden when the success step
        // is shown.
        binding.loadingLayout.root.visibility = View.GONE
    }

    /* Setup the custom back navigation button */
    fun setupToolbarBack() {
        // Runs on every visit to step 0 or 2. It tints the back arrow black, installs the toolbar
        // as the action bar without a title, and routes the navigation click to onBackPressed, so
        // toolbar and system back share the same step logic.
        val toolbar = findViewById<View>(R.id.toolbar_actionbar) as Toolbar
        val upArrow = ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_material)
        if (upArrow != null) {
            upArrow.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(ContextCompat.getColor(this, R.color.black), BlendModeCompat.SRC_ATOP)
        }
        toolbar.navigationIcon = upArrow
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    /* Show the cross icon in Navigation Bar for some steps */
    fun showCrossNavigationIcon() {
        // Only the icon changes. The navigation click listener set earlier by setupToolbarBack
        // stays, so the cross also goes through onBackPressed.
        val toolbar = findViewById<View>(R.id.toolbar_actionbar) as Toolbar
        toolbar.setNavigationIcon(R.drawable.cross)
    }

    companion object

}
