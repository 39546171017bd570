/*
 * Shows the national health ID screen for a family profile taken from the launching intent and
 * sends the user on by what the server returns. onCreate builds the layout, reads the profile,
 * injects the factory, creates the view model and observes its four LiveData streams before it
 * asks the view model to create a health ID. If the result has no health ID, a prompt appears
 * whose create and link buttons work only while the consent box is ticked. If it has one, an OTP
 * is requested for its number, and the returned transaction ID opens the OTP screen and closes
 * this one. One loading dialog is shown before each request and dismissed when a state or message
 * arrives.
 */
package com.hh.healthhub.corporateprofile.ui.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.hh.healthhub.HealthHubApplication
import com.hh.healthhub.R
import com.hh.healthhub.familyprofile.model.FamilyRelationshipModel
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity
import javax.inject.Inject
import unnamed.AbdmModule
import unnamed.AbdmView
import unnamed.AbdmViewModel
import unnamed.AbdmViewModelFactory
import unnamed.ActivityAbdmBinding
import unnamed.AppUtils2
import unnamed.CreateHealthIdRequest
import unnamed.DaggerAbdmComponent
import unnamed.HealthDateFormatter
import unnamed.ErrorMessages
import unnamed.LocalizedText
import unnamed.HealthIdResult
import unnamed.LocalizedStrings
import unnamed.LoadingDialog
import unnamed.ViewState

class AbdmActivity : NewAbstractBaseActivity(), AbdmView {
    private var familyProfile: FamilyRelationshipModel? = null

    private lateinit var binding: ActivityAbdmBinding
    private lateinit var mViewModel: AbdmViewModel
    lateinit var fullScreenLoadingDialog: LoadingDialog

    /**
     * Set by sendOtpRequest so that openEnterOtp can pass it on. It stays empty if no OTP was ever
     * requested.
     */
    private var healthIdNumber: String = ""

    @Inject
    lateinit var viewModelFactory: AbdmViewModelFactory
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_abdm)
        loadFamilyProfile()
        // Must run before initViewModel, because injection is what fills viewModelFactory.
        injectDependencies()
        initViewModel()
        observeViewModel()
        fullScreenLoadingDialog = LoadingDialog(this)
        // Stays hidden until handleHealthIdResult finds no health ID.
        binding.noHealthIdLayout.visibility = View.GONE
        // Runs after fullScreenLoadingDialog is assigned, because showLoading reads that lateinit
        // field and would throw if it were unset.
        requestHealthIdCreation()
        bindTexts()
    }

    /**
     * Does nothing when the intent had no profile. When offline, it shows a toast and sends no
     * request.
     */
    private fun requestHealthIdCreation() {
        if (AppUtils2.isNetworkConnected(this)) {
            familyProfile?.let {
                showLoading()
                // Only the birth year is sent. The profile's date is parsed as an IST date and
                // then formatted with "yyyy", so any birth date in 1990 becomes "1990".
                val dob =
                    HealthDateFormatter.formatWith(HealthDateFormatter.parseIstDate(it.date_of_birth), "yyyy")
                // Maps the profile's gender code to its label through LocalizedText.
                val gender = LocalizedText.forCode(familyProfile!!.gender).getLabel()
                val mobileNumber = familyProfile!!.mobile_number
                val name = familyProfile!!.name
                val createHealthIdRequest =
                    CreateHealthIdRequest(gender, mobileNumber, name, dob)
                mViewModel.createHealthId(createHealthIdRequest)
            }
        } else {
            AppUtils2.showToast(
                this,
                LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"),
                1
            )
        }
    }


    private fun sendOtpRequest(healthIdNumber: String) {
        // The number is stored before the network check, so it is kept even when the device is
        // offline and no request goes out.
        this.healthIdNumber = healthIdNumber
        if (AppUtils2.isNetworkConnected(this)) {
            showLoading()
            mViewModel.requestOtp(healthIdNumber)
        } else {
            AppUtils2.showToast(
                this,
                LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"),
                1
            )
        }
    }

    private fun loadFamilyProfile() {
        // If the extra is missing, familyProfile stays null and requestHealthIdCreation sends
        // nothing.
        if (intent.hasExtra("family_profile")) {
            familyProfile =
                intent.getParcelableExtra<FamilyRelationshipModel>("family_profile")
        }
    }

    private fun injectDependencies() {
        val appComponent = (application as HealthHubApplication).appComponent

        // The component is built from the application-wide component and a module that holds this
        // activity. inject then fills viewModelFactory.
        val component = DaggerAbdmComponent.builder()
            .appComponent(appComponent)
            .abdmModule(AbdmModule(this))
            .build()
        component.inject(this)
    }

    private fun initViewModel() {
        val factory: ViewModelProvider.Factory = viewModelFactory
        // The provider is scoped to this activity, so the same view model is returned when the
        // activity is recreated.
        mViewModel = ViewModelProvider(this, factory)[AbdmViewModel::class.java]
    }

    private fun onLinkIdClicked(view: View) {
        openAddNewId()
    }

    private fun observeViewModel() {
        mViewModel.getViewState().observe(this) { state: ViewState ->
            this.onStateChanged(
                state
            )
        }

        mViewModel.getHealthIdResult().observe(this) { result: HealthIdResult? ->
            this.handleHealthIdResult(
                result!!
            )
        }

        // The value is the transaction ID that came back from the OTP request. It becomes the
        // argument for the OTP screen.
        mViewModel.getTransactionId().observe(this) { nextScreen: String? ->
            this.openEnterOtp(
                nextScreen!!
            )
        }

        mViewModel.getMessage().observe(this) { message: String? ->
            this.showMessage(
                message
            )
        }
    }

    /**
     * Every listed state dismisses the loading dialog. ERROR_MSG takes its toast text from the
     * view model, and any other state leaves the dialog as it is.
     */
    private fun onStateChanged(state: ViewState) {
        when (state) {
            ViewState.POPULATED -> hideLoading()
            ViewState.NO_INTERNET -> {
                hideLoading()
                AppUtils2.showShortToast(this, ErrorMessages.noInternet)
            }
            ViewState.ERROR_MSG -> {
                hideLoading()
                AppUtils2.showShortToast(this, mViewModel.getErrorMessage())
            }
            ViewState.EMPTY -> hideLoading()
            else -> {}
        }
    }

    private fun handleHealthIdResult(result: HealthIdResult) {
        when {
            // No health ID yet: show the prompt to create or link one
            result.getHealthId().isNullOrEmpty() -> {
                binding.noHealthIdLayout.visibility = View.VISIBLE
            }
            else -> {
                // The prompt is hidden and an OTP is requested for the result's number. If that
                // number is null, no request is sent.
                binding.noHealthIdLayout.visibility = View.GONE
                result.getHealthIdNumber()?.let { sendOtpRequest(it) }
            }
        }
    }

    private fun openEnterOtp(transactionId: String) {
        // Passes true because this path is reached only after a result that had a health ID led to
        // the OTP request.
        openEnterOtp(transactionId, true)
    }

    private fun showMessage(message: String?) {
        hideLoading()
        AppUtils2.showShortToast(this, message)
    }

    private fun hideLoading() {
        // The dialog is dismissed only if it is showing, so repeated events are harmless.
        fullScreenLoadingDialog.let {
            if (it.isShowing) {
                fullScreenLoadingDialog.dismiss()
            }
        }
    }

    private fun showLoading() {
        if (!fullScreenLoadingDialog.isShowing) {
            fullScreenLoadingDialog.show()
        }
    }

    private fun onCreateIdClicked(view: View) {
        openEnterHealthId()
    }

    /**
     * The profile goes to the next screen, and finish removes this one, so Back does not return
     * here.
     */
    private fun openEnterHealthId(){
        val intent = Intent(this, AbdmEnterHealthIdActivity::class.java)
        intent.putExtra("family_profile", familyProfile)
        startActivity(intent)
        finish()
    }

    /**
     * Sends the transaction ID, the flag, the stored health ID number and the profile to the OTP
     * screen, then finishes this activity.
     */
    private fun openEnterOtp(transactionId: String, isHealthIdExists: Boolean) {
        val intent = Intent(this, AbdmEnterOtpActivity::class.java)
        intent.putExtra("txnId", transactionId)
        intent.putExtra("isHealthIdExists", isHealthIdExists)
        intent.putExtra("healthIdNumber", healthIdNumber)
        intent.putExtra("family_profile", familyProfile)
        startActivity(intent)
        finish()
    }

    /**
     * This does not call finish, so this screen stays in the back stack behind the add-ID screen.
     * The partner type is fixed to "government".
     */
    internal fun openAddNewId() {
        val intent = Intent(this, AddNewIdActivity::class.java)
        intent.putExtra(
            "partner_type",
            "government"
        )
        startActivity(intent)
    }

    private fun bindTexts() {
        // Both buttons start disabled, because the consent box starts unticked.
        updateButtonStyles(false)
        binding.titleText.text =
            LocalizedStrings.getInstance().getString("CREATE_HEALTH_JIO_NATIONAL_HEALTH_ID")
        binding.introText.text =
            LocalizedStrings.getInstance().getString("NATIONAL_HEALTH_INTRODUCTION_TEXT")
        binding.introSubtext.text =
            LocalizedStrings.getInstance().getString("NATIONAL_HEALTH_INTRODUCTION_SUBTEXT")
        binding.benefitsText.text =
            LocalizedStrings.getInstance().getString("BENEFITS_OF_HEALTH_ID")
        binding.consentCheckbox.text =
            LocalizedStrings.getInstance().getString("NATIONAL_HEALTH_CONSENT_TEXT")
        binding.createIdButton.text =
            LocalizedStrings.getInstance().getString("CREATE_IDS")
        binding.linkIdButton.text =
            LocalizedStrings.getInstance().getString("LINK_ID")
        binding.consentCheckbox.setOnCheckedChangeListener { buttonView, isChecked ->
            this.onConsentChanged(buttonView, isChecked)
        }
    }

    private fun onConsentChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Reads the checkbox itself instead of the isChecked argument. Both give the same value
        // inside this listener.
        updateButtonStyles(binding.consentCheckbox.isChecked)
    }

    /**
     * When enabled, the create button turns blue, the link button gets a grey border and both get
     * click listeners. When disabled, both turn grey and their listeners are removed, so taps do
     * nothing until consent is given.
     */
    private fun updateButtonStyles(enabled: Boolean) {
        if (enabled) {
            binding.createIdButton.setBackground(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.all_rounded_corner_btn_008ed1
                )
            )
            binding.createIdButton.setTextColor(ContextCompat.getColor(this, R.color.white))
            binding.linkIdButton.setBackground(
                ContextCompat.getDrawable(this, R.drawable.all_rounded_corner_btn_transparent_grey_border)
            )
            binding.linkIdButton.setTextColor(ContextCompat.getColor(this, R.color.color_666666))
            binding.createIdButton.setOnClickListener(View.OnClickListener { view ->
                this.onCreateIdClicked(view)
            })
            binding.linkIdButton.setOnClickListener(View.OnClickListener { view ->
                this.onLinkIdClicked(view)
            })
        } else {
            binding.createIdButton.setBackground(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.all_rounded_corner_btn_cbcbcb
                )
            )
            binding.createIdButton.setTextColor(ContextCompat.getColor(this, R.color.white))
            binding.linkIdButton.setBackground(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.all_rounded_corner_btn_cbcbcb
                )
            )
            binding.linkIdButton.setTextColor(ContextCompat.getColor(this, R.color.white))
            binding.createIdButton.setOnClickListener(null)
            binding.linkIdButton.setOnClickListener(null)
        }
    }
}
