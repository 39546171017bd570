/*
 * Runs the screen where the user types an OTP to verify a health ID, either one that already
 * exists or one being created from request data passed in the intent. onCreate reads the intent
 * extras, injects the view-model factory, builds the view model, subscribes to its LiveData and
 * then wires the views; later steps rely on the earlier ones. Verify sends the OTP to the view
 * model, and its results come back through healthIdVerified, profileToken and confirmation, which
 * open the profile or confirmation screen and finish this one. A 30-second countdown hides the
 * resend link, and a loading dialog covers each network call until a view state or message
 * arrives.
 */
package com.hh.healthhub.corporateprofile.ui.view

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.hh.healthhub.HealthHubApplication
import com.hh.healthhub.R
import com.hh.healthhub.corporateprofile.model.AbdmCreateHealthIdRequestModel
import com.hh.healthhub.familyprofile.model.FamilyRelationshipModel
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity
import javax.inject.Inject
import unnamed.ActivityModule
import unnamed.AppUtils2
import unnamed.AbdmEnterOtpBinding
import unnamed.AbdmView
import unnamed.AbdmEnterOtpViewModel
import unnamed.AbdmViewModelFactory
import unnamed.ConfirmationData
import unnamed.DaggerActivityComponent
import unnamed.ErrorMessages
import unnamed.DeviceUtils
import unnamed.LoadingDialog
import unnamed.LocalizedStrings
import unnamed.ViewState
import unnamed.TextUtils2

class AbdmEnterOtpActivity : NewAbstractBaseActivity(), AbdmView {

    /**
     * Filled by injectDependencies; createViewModel reads it, so injection must come first or the
     * lateinit access throws.
     */
    @Inject
    lateinit var viewModelFactory: AbdmViewModelFactory

    private lateinit var viewModel: AbdmEnterOtpViewModel
    private lateinit var binding: AbdmEnterOtpBinding

    private var countDownTimer: CountDownTimer? = null
    /**
     * Created in setupViews; the LiveData observers call hideLoading, but they only deliver once
     * the activity is started, which is after onCreate has built the dialog.
     */
    lateinit var fullScreenLoadingDialog: LoadingDialog

    /**
     * Each of these keeps its default unless readIntentExtras finds the matching extra.
     */
    private var txnId = ""
    private var isHealthIdExists = false
    private var healthIdExtra = ""
    /**
     * Holds the trimmed OTP text at the moment a verify call is made.
     */
    private var healthId = ""
    private var healthIdNumber = ""
    private var healthDataRequest: AbdmCreateHealthIdRequestModel? = null
    private var familyProfile: FamilyRelationshipModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set the content view for the activity using data binding
        binding = DataBindingUtil.setContentView(this, R.layout.activity_abdm_enter_otp)


        // Read intent extras
        readIntentExtras()

        // The factory must be injected before the view model is created, and the view model must
        // exist before anything is observed.
        injectDependencies()
        createViewModel()
        observeViewModel()
        setupViews()
    }

    fun injectDependencies() {
        val activityComponent = DaggerActivityComponent.builder().appComponent((application as HealthHubApplication).appComponent)
            .activityModule(ActivityModule(this))
            .build()
        activityComponent.inject(this)
    }

    fun createViewModel() {
        viewModel = ViewModelProvider(this, viewModelFactory).get(AbdmEnterOtpViewModel::class.java)
    }

    fun observeViewModel() {
        viewModel.viewState.observe(this) { handleViewState(it) }
        viewModel.healthIdVerified.observe(this) { onHealthIdEntered(it) }
        viewModel.profileToken.observe(this) { onProfileTokenReceived(it) }
        viewModel.noOp.observe(this) { onNoOpUpdate(it) }

        // A confirmation opens AbdmConfirmationActivity with its token.
        viewModel.confirmation.observe(this) { onConfirmationReady(it) }
        // Observe modelHealthId changes from the ViewModel

        viewModel.modelHealthId.observe(this) { onModelHealthIdChanged(it) }
    }

    fun setupViews() {
        fullScreenLoadingDialog = LoadingDialog(this)
        setupToolbar()
        createCountDownTimer()
        scheduleTimerStart()

        // When no family profile was passed, this is null and is formatted into the message as is.
        val maskedMobile = familyProfile?.let { AppUtils2.maskCharactersInRange(this, it.mobile_number, 2, 2) }
        val msg = String.format(LocalizedStrings.getInstance().getString("SUCCESS_OTP_SENT_ON"), maskedMobile)
        binding.tvOtpSentMessage.text = msg
        binding.edtHealthId.hint = LocalizedStrings.getInstance().getString("ENTER_OTP")
        binding.tvResendOtp.text = LocalizedStrings.getInstance().getString("RESEND_OTP")
        binding.btnCancel.text = LocalizedStrings.getInstance().getString("CANCEL")
        binding.btnVerify.text = LocalizedStrings.getInstance().getString("VERIFY")

        binding.btnVerify.setOnClickListener { onVerifyClicked(it) }
        binding.tvResendOtp.setOnClickListener { onResendClicked(it) }
        binding.btnCancel.setOnClickListener { onCancelClicked(it) }

        // Every message hides the loading dialog and shows the text as a toast.
        viewModel.message.observe(this) { onErrorMessage(it) }
    }

    /**
     * Posts to the main looper, so the countdown begins about one second later; onResendClicked
     * calls this again to restart it.
     */
    fun scheduleTimerStart() {
        // Start the countdown after a short delay
        Handler().postDelayed({ startTimer() }, 1000)
    }

    fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar_actionbar)
        val titleTv = toolbar.findViewById<TextView>(R.id.toolbar_title)
        titleTv.text = LocalizedStrings.getInstance().getString("NATIONAL_HEALTH_ID")
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(true)
        toolbar.setNavigationOnClickListener { onNavigationClicked(it) }
    }

    fun onNavigationClicked(view: View) = onBackPressed()

    fun createCountDownTimer() {
        // Runs for 30000 ms with a tick about every 1000 ms. Seconds come from integer division,
        // so 29500 ms left shows 29.
        countDownTimer = object : CountDownTimer(30000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Each tick keeps the resend link hidden and disabled so a new OTP cannot be
                // requested mid-countdown.
                binding.tvResendOtp.isEnabled = false
                binding.tvResendOtp.visibility = View.GONE
                binding.tvTimer.visibility = View.VISIBLE
                val otpText = LocalizedStrings.getInstance().getString("MESSAGE_TIMER_DYNAMIC_LABEL")
                val seconds = millisUntilFinished / 1000
                val text = String.format(TextUtils2.normalizeFormat(otpText), seconds)
                binding.tvTimer.text = DeviceUtils.fromHtml(text)
            }

            // Once time runs out, the resend link comes back and the timer text is hidden.
            override fun onFinish() {
                binding.tvResendOtp.isEnabled = true
                binding.tvResendOtp.visibility = View.VISIBLE
                binding.tvTimer.visibility = View.GONE
            }
        }
    }

    fun startTimer() { countDownTimer?.start() }

    /**
     * Cancelling stops ticks from touching the binding after destroy. A delayed startTimer that is
     * still pending finds the timer null and does nothing.
     */
    override fun onDestroy() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    fun onVerifyClicked(view: View) {
        val otp = binding.edtHealthId.text
        // Whitespace-only input such as "  " trims to empty and only shows the enter-OTP toast.
        if (otp.trim().isNotEmpty()) {
            if (isHealthIdExists) verifyExistingHealthId() else verifyNewHealthId()
        } else {
            AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("ENTER_OTP"))
        }
    }

    /**
     * Both branches show the status layout and restart the countdown. New IDs ask for a fresh OTP
     * by txnId, and existing IDs resend one by healthIdNumber.
     */
    fun onResendClicked(view: View) {
        if (!isHealthIdExists) {
            binding.layoutOtpStatus.visibility = View.VISIBLE
            scheduleTimerStart()
            requestTxnOtp()
        } else {
            // healthIdNumber from intent
            binding.layoutOtpStatus.visibility = View.VISIBLE
            scheduleTimerStart()
            resendHealthIdOtp()
        }
    }

    fun onCancelClicked(view: View) = onBackPressed()

    /**
     * Any other state leaves the loading dialog as it is.
     */
    fun handleViewState(state: ViewState) {
        when (state) {
            ViewState.POPULATED -> hideLoading()
            ViewState.NO_INTERNET -> { hideLoading(); AppUtils2.showShortToast(this, ErrorMessages.NO_INTERNET) }
            ViewState.EMPTY -> hideLoading()
            ViewState.ERROR_MSG -> { hideLoading(); AppUtils2.showShortToast(this, viewModel.errorMessage) }
            else -> {}
        }
    }

    fun onErrorMessage(msg: String?) {
        hideLoading()
        AppUtils2.showShortToast(this, msg)
    }

    // verified healthId value observed from viewModel.healthIdVerified.observe(...)
    fun onHealthIdEntered(healthId: String) {
        if (healthId.isNotEmpty()) {
            if (isHealthIdExists) openProfile(healthId) else createHealthId(healthId)
        }
    }

    /**
     * An empty token is ignored, so only a real token leaves this screen.
     */
    fun onProfileTokenReceived(token: String) {
        if (token.isNotEmpty()) openProfile(token)
    }

    /**
     * Finishing removes the OTP screen, so back from the profile does not return here.
     */
    fun openProfile(token: String) {
        val i = Intent(this, AbdmProfileActivity::class.java)
        i.putExtra("token", token)
        i.putExtra("family_profile", familyProfile)
        startActivity(i)
        finish()
    }

    /**
     * Writes the verified token into the request model from the intent and sends it to the view
     * model; nothing is sent when that model is absent.
     */
    fun createHealthId(token: String) {
        if (AppUtils2.isNetworkAvailable(this)) {
            showLoading()
            healthDataRequest?.let { req ->
                req.token = token
                viewModel.createHealthId(req)
            }
        } else AppUtils2.showToast(this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"), Toast.LENGTH_LONG)
    }

    /**
     * Uses healthIdNumber from the intent; with no network, only a long connectivity toast is
     * shown.
     */
    fun resendHealthIdOtp() {
        if (AppUtils2.isNetworkAvailable(this)) {
            showLoading()
            viewModel.resendOtp(healthIdNumber)
        } else AppUtils2.showToast(this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"), Toast.LENGTH_LONG)
    }

    fun verifyExistingHealthId() {
        if (AppUtils2.isNetworkAvailable(this)) {
            showLoading()
            healthId = binding.edtHealthId.text.trim().toString()
            // Needs familyProfile, whose jio_id goes with the OTP and txnId; without it no request
            // is made.
            familyProfile?.let { viewModel.verifyExistingHealthId(healthId, txnId, it.jio_id) }
        } else AppUtils2.showToast(this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"), Toast.LENGTH_LONG)
    }

    fun verifyNewHealthId() {
        if (AppUtils2.isNetworkAvailable(this)) {
            showLoading()
            healthId = binding.edtHealthId.text.trim().toString()
            // New-ID verification sends only the OTP and the txnId from the intent.
            viewModel.verifyNewHealthId(healthId, txnId)
        } else AppUtils2.showToast(this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"), Toast.LENGTH_LONG)
    }

    fun requestTxnOtp() {
        if (AppUtils2.isNetworkAvailable(this)) {
            showLoading()
            // Requests a new OTP for the same txnId that the screen was opened with.
            viewModel.requestTxnOtp(txnId)
        } else AppUtils2.showToast(this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"), Toast.LENGTH_LONG)
    }

    fun onConfirmationReady(confirmation: ConfirmationData) {
        openConfirmation(confirmation)
    }

    // Sync the health id from the ViewModel into the request model
    fun onModelHealthIdChanged(v: String) {
        healthDataRequest?.healthId = v
    }

    fun openConfirmation(confirmation: ConfirmationData) {
        val intent = Intent(this, AbdmConfirmationActivity::class.java)
        intent.putExtra("token", confirmation.token)
        intent.putExtra("family_profile", familyProfile)
        startActivity(intent)
        finish()
    }

    /**
     * The isShowing checks in both methods make repeated hide or show calls harmless.
     */
    fun hideLoading() {
        if (fullScreenLoadingDialog.isShowing) fullScreenLoadingDialog.dismiss()
    }

    fun showLoading() {
        if (!fullScreenLoadingDialog.isShowing) fullScreenLoadingDialog.show()
    }

    fun onNoOpUpdate(value: String?) {
        // Nothing to do for this update
    }

    /**
     * A missing extra leaves the field's default, and a null string extra becomes "".
     */
    fun readIntentExtras() {
        if (intent.hasExtra("txnId")) txnId = intent.getStringExtra("txnId") ?: ""
        if (intent.hasExtra("isHealthIdExists")) isHealthIdExists = intent.getBooleanExtra("isHealthIdExists", false)
        if (intent.hasExtra("healthId")) healthIdExtra = intent.getStringExtra("healthId") ?: ""
        if (intent.hasExtra("healthIdNumber")) healthIdNumber = intent.getStringExtra("healthIdNumber") ?: ""
        if (intent.hasExtra("health_data")) healthDataRequest = intent.getParcelableExtra("health_data")
        if (intent.hasExtra("family_profile")) familyProfile = intent.getParcelableExtra("family_profile")
    }
}
