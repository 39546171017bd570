/*
 * Runs the OTP step of adding a new partner id. It reads the partner type, profile id, discovery
 * model and e-mail-flow flag from the launching intent. It then shows the masked contact the code
 * went to and enables submit only once six characters are typed. Submit and resend call the view
 * model with the stored request id, the profile id prefix and the partner type, and show a loading
 * dialog. Three LiveData observers hide that dialog and then navigate to success, store a fresh
 * request id, or toast an error. onCreate fixes the call order, because injection, view model
 * creation and extras must exist before the views are built.
 */
package com.hh.healthhub.corporateprofile.ui.view

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.hh.healthhub.HealthHubApplication
import com.hh.healthhub.R
import com.hh.healthhub.corporateprofile.model.PartnerDiscoveryResponseModel
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener
import javax.inject.Inject
import unnamed.AppUtils2
import unnamed.ActivityAddNewIdOtpBinding
import unnamed.AddNewIdView
import unnamed.CorporateProfileViewModel
import unnamed.ImageLoaderHelper
import unnamed.AppSessionState
import unnamed.CorporateProfileComponent
import unnamed.CorporateProfileModule
import unnamed.CorporateProfileViewModelFactory
import unnamed.ErrorMessages
import unnamed.DeviceUtils
import unnamed.LoadingDialog
import unnamed.LocalizedStrings
import unnamed.OtpResponse
import unnamed.PartnerModel
import unnamed.StringUtils
import unnamed.ViewState

class AddNewIdOtpActivity : NewAbstractBaseActivity(), AddNewIdView,
    View.OnClickListener {

    /**
     * Chooses between the "change e-mail id" and "change employee id" labels in setTexts. It
     * defaults to false when the extra is absent.
     */
    private var isEmailIdFlow: Boolean = false
    /**
     * Shown as-is on screen. Only its part before the first '/' is sent to the view model.
     */
    private var userProfileId: String? = null
    /**
     * Used to pick the session partner, sent with verify and resend, and forwarded to the next
     * screen.
     */
    private var partnerType: String? = null

    @Inject
    lateinit var viewModelFactory: CorporateProfileViewModelFactory
    lateinit var mViewModel: CorporateProfileViewModel
    lateinit var fullScreenLoadingDialog: LoadingDialog

    /**
     * Replaced by the intent extra when present. Its request id is overwritten after every
     * successful resend, so later verify calls use the newest request.
     */
    var partnerDiscoveryModel: PartnerDiscoveryResponseModel = PartnerDiscoveryResponseModel()
    /**
     * Holds the first session partner whose type equals partnerType. It stays a blank model when
     * none matches.
     */
    var selectedPartner: PartnerModel = PartnerModel()

    lateinit var binding: ActivityAddNewIdOtpBinding
    val otpTextWatcher = object : TextWatcher {
        override fun onTextChanged(char: CharSequence?, start: Int, before: Int, count: Int) {
            // Fires on every edit, so deleting a character from a full six-character entry
            // disables submit again and removes its click listener.
            if (binding.etCorporateOtp.text.isNotEmpty() && binding.etCorporateOtp.text.length == 6)
                setSubmitButtonEnabled(true)
            else
                setSubmitButtonEnabled(false)
        }

        override fun beforeTextChanged(
            char: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {

        }

        override fun afterTextChanged(s: Editable?) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var contentBinding = DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_add_new_id_otp)
binding=contentBinding as ActivityAddNewIdOtpBinding
        // Must run before initViewModel, because viewModelFactory is a lateinit field filled by
        // this injection.
        injectDependencies()
        initViewModel()
        // Must precede initViews, which reads partnerType, userProfileId, partnerDiscoveryModel
        // and isEmailIdFlow.
        readIntentExtras()
        initViews()
        setupListeners()
        observeViewModel()
    }

    private fun injectDependencies() {
        CorporateProfileComponent.builder().appComponent((this.getApplication() as HealthHubApplication)
            .getAppComponent()).module(CorporateProfileModule(this)).build().inject(this)
    }

    private fun initViewModel() {
        mViewModel = ViewModelProvider(this, viewModelFactory).get(CorporateProfileViewModel::class.java)
    }

    private fun readIntentExtras() {
        if (intent != null) {
            partnerType = intent.getStringExtra("partner_type")
            userProfileId = intent.getStringExtra("user_profile_id")
            // Falls back to an empty model so later getters are called on a non-null object.
            partnerDiscoveryModel =
                intent.getParcelableExtra<PartnerDiscoveryResponseModel>("partner_discovery_model") ?:
                        PartnerDiscoveryResponseModel()
            isEmailIdFlow = intent.getBooleanExtra("is_email_id_flow", false)
        }
    }

    private fun initViews() {
        setupToolbar()
        fullScreenLoadingDialog = LoadingDialog(this)

        if (!AppSessionState.sessionData.partners.isEmpty()) {
            // If several partners share the type, only the first in session order is used. If none
            // match, no logo is loaded.
            val list: List<PartnerModel> = AppSessionState.sessionData.partners.filter { it.type == partnerType }
            if(list.isNotEmpty()){
               selectedPartner = list[0]
                val partnerImageUrl: String? = selectedPartner.logoUrl
                loadPartnerImage(partnerImageUrl, binding.partnerLogo)
            }
        }

        // Mask the contact the OTP was sent to: e-mail addresses and other ids are masked differently
        val maskStr = partnerDiscoveryModel.getContactId()?.let { id ->
            if (id.contains("@")) {
                AppUtils2.maskCharacters(this, id.substringBefore("@"), 1, 1) + id.substring(id.indexOf("@"))
            } else {
                // Contacts without '@' are passed whole to the range-masking helper.
                AppUtils2.maskCharactersInRange(this, id, 2, 2)
            }
        } ?: ""
        binding.otpSubtitle.text =
            String.format(
                LocalizedStrings.getInstance()
                    .getString("CORPORATE_PROFILE_OTP_SUBTITLE"), partnerDiscoveryModel.getPartnerName(), maskStr
            )
        binding.userProfileIdText.text = userProfileId

        setTexts()
        applyTypeface()
        setSubmitButtonEnabled(false)
        // Runs after setTexts, so this HTML-parsed version replaces the plain resend label set
        // there.
        binding.resendOtpBtn.text = DeviceUtils.fromHtml(
            LocalizedStrings.getInstance()
                .getString("RESEND_OTP")
        )
    }

    private fun loadPartnerImage(partnerImageUrl: String?, imageView: ImageView?) {
        if (StringUtils.isNotEmpty(partnerImageUrl) && imageView != null) {
            // Clears the view before loading. Nothing is loaded when the URL is empty or the view
            // is null.
            ImageLoaderHelper.reset(imageView)
            ImageLoaderHelper.loadImage(
                partnerImageUrl,
                imageView,
                13,
                ImageLoadListener()
            )
        }
    }

    /**
     * The submit button is not wired here. setSubmitButtonEnabled attaches or detaches its
     * listener.
     */
    private fun setupListeners() {
        binding.resendOtpBtn.setOnClickListener(this)
        binding.etCorporateOtp.addTextChangedListener(otpTextWatcher)
        binding.changeEmailBtn.setOnClickListener(this)
    }

    private fun observeViewModel() {
        mViewModel.verifyResult.observe(
            this
        ) { response -> handleVerifyResult(response) }
        mViewModel.resendResult.observe(this
        ) { response -> handleResendResult(response) }
        mViewModel.viewState.observe(
            this
        ) { state -> handleLoadState(state) }
    }

    private fun handleVerifyResult(response: OtpResponse) {
        hideLoadingDialog()
        // An empty error message counts as success. The screen moves to the success activity and
        // finishes; otherwise the message is toasted and the user stays.
        if (response.getErrorMessage().isEmpty()) {
            navigateToSuccess()
        } else {
            AppUtils2.showShortToast(this,response.getErrorMessage())
        }
    }

    private fun handleResendResult(response: OtpResponse) {
        hideLoadingDialog()
        // A non-empty request id wins over any message. If it is empty, the plain message is
        // toasted, or the error message when that is empty too.
        if (response.getRequestId().isNotEmpty()) {
            partnerDiscoveryModel.setRequestId(response.getRequestId())
        } else if (response.getMessage().isNotEmpty()) {
            AppUtils2.showShortToast(this, response.getMessage())
        } else {
            AppUtils2.showShortToast(this,response.getErrorMessage())
        }
    }

    private fun handleLoadState(state: ViewState?) {
        // Only NO_INTERNET, EMPTY and POPULATED hide the dialog. Any other state leaves it as it
        // is.
        when (state!!) {
            ViewState.NO_INTERNET -> {
                hideLoadingDialog()
                AppUtils2.showShortToast(this,ErrorMessages.NO_INTERNET_MESSAGE)
            }
            ViewState.EMPTY, ViewState.POPULATED -> hideLoadingDialog()
            else -> {}
        }
    }

    private fun submitOtp() {
        // Whitespace is trimmed before counting, so only a six-character trimmed entry is
        // submitted.
        if (isOtpComplete()) {
            val enteredOtp: String = binding.etCorporateOtp.text.trim().toString()
            // partnerType and userProfileId must have been supplied by the intent, since both are
            // force-unwrapped when the request is built.
            if (AppUtils2.isNetworkAvailable(this)) {
                showLoadingDialog()
                    // Only the part of the profile id before the first '/' is sent
                    mViewModel.verifyOtp(
                        partnerDiscoveryModel.getRequestId(),
                        enteredOtp,
                        userProfileId!!.split("/").toTypedArray()[0],
                        partnerType!!
                    )

            } else {
                // Shown instead of any request when no network is available. The loading dialog is
                // not opened in that case.
                AppUtils2.showToast(
                    this,
                    LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"),
                    1
                )
            }
        }
    }

    private fun resendOtp() {
        if (AppUtils2.isNetworkAvailable(this)) {
            showLoadingDialog()

                // Reuses the current request id. For example the profile id "E123/HR" is sent as
                // "E123"; an id without '/' is sent whole.
                mViewModel.requestResendOtp(
                    partnerDiscoveryModel.getRequestId(),
                    userProfileId!!.split("/").toTypedArray()[0]  , partnerType!!

                )

        } else {
            AppUtils2.showToast(
                this,
                LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"),
                1
            )
        }
    }

    /**
     * Finishes this screen so back navigation from the success screen does not return to OTP
     * entry.
     */
    private fun navigateToSuccess() {
        val intent =
            Intent(this@AddNewIdOtpActivity, CorporateProfileSuccessActivity::class.java)
        intent.putExtra("partner_type", partnerType)
        startActivity(intent)
        finish()
    }

    /**
     * Reached from the change-id link. Only the partner type is forwarded, so the next screen
     * starts without the entered id.
     */
    private fun navigateToAddNewId() {
        val intent =
            Intent(this, AddNewIdActivity::class.java)
        intent.putExtra("partner_type", partnerType)
        startActivity(intent)
        finish()
    }

    private fun setTexts() {
        binding.etCorporateOtp.hint =
            LocalizedStrings.getInstance().getString("ENTER_SIX_DIGIT_OTP")
        binding.otpTitle.text =
            LocalizedStrings.getInstance().getString("ENTER_OTP")
        binding.resendOtpBtn.text =
            LocalizedStrings.getInstance().getString("RESEND_OTP")
        binding.actionButton.text =
            LocalizedStrings.getInstance().getString("SUBMIT")
        var string = SpannableString(
            LocalizedStrings.getInstance()
                .getString("CHANGE_EMPLOYEE_ID")
        )
        // The underline span covers the whole chosen label, from index 0 to its length.
        string = if (isEmailIdFlow) {
            SpannableString(
                LocalizedStrings.getInstance().getString("CHANGE_EMAIL_ID")
            )
        } else {
            SpannableString(
                LocalizedStrings.getInstance()
                    .getString("CHANGE_EMPLOYEE_ID")
            )
        }
        string.setSpan(UnderlineSpan(), 0, string.length, 0)
        binding.changeEmailBtn.text = string
    }

    private fun applyTypeface() {
        // The font is read from the app assets on every call and applied to the OTP field and the
        // profile id text.
        val typeface = Typeface.createFromAsset(this.assets, "fonts/JioType-Medium.ttf")
        binding.etCorporateOtp.typeface = typeface
        binding.userProfileIdText.typeface = typeface
    }

    private fun setupToolbar() {
        val toolbar: Toolbar = findViewById(R.id.toolbar_actionbar)
        val toolbarTitle = toolbar.findViewById<TextView>(R.id.toolbar_title)
        toolbarTitle.text = LocalizedStrings.getInstance()
            .getString("ADD_NEW_ID")
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        setSupportActionBar(toolbar)
        // Safe to unwrap only because setSupportActionBar has just installed the toolbar.
        supportActionBar!!.setDisplayShowTitleEnabled(true)
        toolbar.setNavigationOnClickListener { v: View? -> handleNavigateBack(v) }
    }

    private fun handleNavigateBack(v: View?) {
        onBackPressed()
    }

    // The submit button only reacts to clicks once a full OTP has been entered
    private fun setSubmitButtonEnabled(enabled: Boolean) {
        // The blue background goes with an attached listener. The grey background goes with a null
        // listener, so onClick never sees the button while the OTP is incomplete.
        if (enabled) {
            binding.actionButton.setBackground(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.rounded_corner_3482d7_background
                )
            )
            binding.actionButton.setOnClickListener(this)
        } else {
            binding.actionButton.setBackground(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.rounded_cccccc_button
                )
            )
            binding.actionButton.setOnClickListener(null)
        }
    }

    private fun isOtpComplete(): Boolean {
        return binding.etCorporateOtp.text.trim().toString().length == 6
    }

    private fun showLoadingDialog() {
        // Checking isShowing first keeps repeated submits or resends from reopening an already
        // visible dialog.
        if (!fullScreenLoadingDialog.isShowing) {
            fullScreenLoadingDialog.show()
        }
    }

    private fun hideLoadingDialog() {
        // Every result handler calls this, so the guard keeps a second result from dismissing a
        // dialog already closed.
        if (fullScreenLoadingDialog.isShowing()) {
            fullScreenLoadingDialog.dismiss()
        }
    }

    /**
     * One listener serves three views and dispatches by view id. A null view or an unknown id does
     * nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.action_button -> submitOtp()
            R.id.resend_otp_btn -> resendOtp()
            R.id.change_email_btn -> navigateToAddNewId()
        }
    }

    /**
     * Does nothing on start, failure or completion. Cancellation is passed to the base listener,
     * so the image loader's default handling applies.
     */
    internal class ImageLoadListener : SimpleImageLoadingListener() {
        override fun onLoadingStarted(imageUri: String, view: View) {

        }

        override fun onLoadingFailed(  imageUri: String,  view: View,  failReason: FailReason) {
        }

        override fun onLoadingComplete(  imageUri: String, view: View,
                                        loadedImage: Bitmap
        ) {
        }

        override fun onLoadingCancelled(  imageUri: String,  view: View) {
            super.onLoadingCancelled(imageUri, view)
        }
    }

}
