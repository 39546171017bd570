/*
 * Collects a corporate email for the partner type passed in the intent, checks it, and sends it to
 * CorporateProfileViewModel, which answers through three LiveData streams watched in
 * observeViewModel. partnerConfig is picked once in initViews and supplies every label, error and
 * suggestion key used later. isEmailIdFlow decides what the action button does. A valid email is
 * submitted directly. An invalid one switches the screen into a suggestion mode, where button or
 * field taps call fetchPartnerDiscovery. In that mode emailId holds the typed text, so
 * onDomainSelected can submit it with the chosen domain's ID. A successful discovery result ends
 * the screen by opening AddNewIdOtpActivity.
 */
package com.hh.healthhub.corporateprofile.ui.view

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.hh.healthhub.HealthHubApplication
import com.hh.healthhub.R
import com.hh.healthhub.corporateprofile.model.PartnerDiscoveryResponseModel
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity
import java.util.Locale
import java.util.regex.Pattern
import javax.inject.Inject
import unnamed.ActivityAddNewIdBinding
import unnamed.AppUtils2
import unnamed.CorporateProfileComponent
import unnamed.CorporateProfileModule
import unnamed.AddNewIdView
import unnamed.CorporateProfileViewModelFactory
import unnamed.ImageLoaderHelper
import unnamed.AppSessionState
import unnamed.ImportantNotesAdapter
import unnamed.CategoryDialog
import unnamed.LocalizedStrings
import unnamed.CorporateProfileViewModel
import unnamed.DomainAdapter
import unnamed.DomainItem
import unnamed.InputUtils
import unnamed.ErrorMessages
import unnamed.LoadingDialog
import unnamed.PartnerModel
import unnamed.StringUtils
import unnamed.ViewState

class AddNewIdActivity : NewAbstractBaseActivity(), AddNewIdView, View.OnClickListener, DomainAdapter.CategorySelectionListener {

    @Inject
    lateinit var viewModelFactory: CorporateProfileViewModelFactory

    lateinit var mViewModel: CorporateProfileViewModel
    private lateinit var binding: ActivityAddNewIdBinding
    lateinit var fullScreenLoadingDialog: LoadingDialog
    /**
     * Created on the first category result and reused afterwards, so later results refresh the
     * same dialog instead of stacking new ones.
     */
    private var categoryDialog: CategoryDialog? = null
    private var partnerDiscoveryModel = PartnerDiscoveryResponseModel()
    private var emailId = ""
    private var partnerType: String? = null
    /**
     * Starts true; onActionClick sets it false after a failed email check, which reroutes the
     * action button to fetchPartnerDiscovery.
     */
    private var isEmailIdFlow = true
    /**
     * Stays a default PartnerModel when no session partner matches partnerType.
     */
    private var partnerConfig = PartnerModel()
    private val emailTextWatcher = object : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // No action needed before text changes
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            // Reads the field directly rather than s; any character counts, so a field holding
            // only spaces still enables the button.
            val isButtonEnabled = binding.etCorporateEmailId.text.length > 0

            setSubmitButtonState(isButtonEnabled)
        }

        override fun afterTextChanged(s: Editable?) {
            // No action needed after text changes
        }
    }

    // region Activity Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils2.applyStatusBarStyle(applicationContext, this)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_new_id)
        // Injection must run before initViewModel, which reads the lateinit viewModelFactory it
        // fills.
        injectDependencies()
        initViewModel()
        readIntentExtras()
        // Must precede observeViewModel, because every observer calls hideLoading, which reads
        // fullScreenLoadingDialog created here.
        initViews()
        addEmailTextWatcher()
        observeViewModel()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.action_button -> {
                // In email flow the button validates and submits; after a failed check it requests
                // partner discovery instead.
                if (isEmailIdFlow) onActionClick()
                else fetchPartnerDiscovery()
            }
            // This listener is attached only in suggestion mode, by showEmailSuggestion.
            R.id.et_corporate_email_id -> {
                fetchPartnerDiscovery()
            }
        }
    }

    override fun onDestroy() {
        // Dismisses the category dialog before the activity's window goes away.
        categoryDialog?.dismiss()
        super.onDestroy()
    }

    // endregion

    // region Dependency Injection and Initialization

    private fun injectDependencies() {
        CorporateProfileComponent.builder()
            .appComponent((application as HealthHubApplication).getAppComponent())
            .module(CorporateProfileModule(this))
            .build()
            .inject(this)
    }

    private fun initViewModel() {
        mViewModel = ViewModelProvider(this, viewModelFactory).get(CorporateProfileViewModel::class.java)
    }

    private fun readIntentExtras() {
        intent?.let {
            this.partnerType = it.getStringExtra("partner_type")
        }
    }

    private fun initViews() {
        setupToolbar()
        fullScreenLoadingDialog = LoadingDialog(this)
        val configs = AppSessionState.sessionData.partners
        if (configs.isNotEmpty()) {
            // Takes the first session partner whose type equals partnerType; if none match, logo,
            // labels and benefits are left unbound.
            val filteredConfigs = configs.filter { it.type == partnerType }
            if (filteredConfigs.isNotEmpty()) {
                partnerConfig = filteredConfigs[0]
                loadPartnerLogo(partnerConfig.logoUrl, binding.ivPartnerLogo)
                bindStrings()
            }
        }
        applyCustomFont()
        InputUtils.setAcceptedCharsAndInputType(
            binding.etCorporateEmailId,
            "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789@!#\$%&'*+-/=?^_`{|}~.",
            101
        )
        // Limits input to 70 characters; bindStrings repeats the same limit.
        InputUtils.setMaxLength(binding.etCorporateEmailId, 70)
        binding.actionButton.text = LocalizedStrings.getInstance().getString("NEXT")
        setEmailFieldEditable(true)
        setSubmitButtonState(false)
    }

    private fun addEmailTextWatcher() {
        binding.etCorporateEmailId.addTextChangedListener(emailTextWatcher)
    }

    private fun observeViewModel() {
        mViewModel.partnerDiscovery.observe(this) {
            hideLoading()
            // Success needs an empty error and a non-empty partnerId; a result with both empty
            // only hides the loader.
            if (it.errorMessage.isEmpty() && it.partnerId.isNotEmpty()) {
                partnerDiscoveryModel = it
                navigateToOtp()
            } else if (it.errorMessage.isNotEmpty()) {
                AppUtils2.showShortToast(this, it.errorMessage)
            }
        }

        mViewModel.viewState.observe(this) {
            // The !! throws if the LiveData ever carries null.
            when (it!!) {
                ViewState.NO_INTERNET -> {
                    hideLoading()
                    AppUtils2.showShortToast(this, ErrorMessages.NO_INTERNET)
                }
                ViewState.ERROR_MSG -> {
                    hideLoading()
                    AppUtils2.showShortToast(this, mViewModel.errorMessage)
                }
                ViewState.POPULATED,
                ViewState.EMPTY -> hideLoading()
                else -> Unit
            }
        }

        mViewModel.categories.observe(this) {
            hideLoading()
            showCategoryDialog(it)
        }
    }

    // endregion

    // region UI Setup and Styling

    private fun setupToolbar() {
        val toolbar = findViewById<View>(R.id.toolbar_actionbar) as Toolbar
        val toolbarTitle = toolbar.findViewById<View>(R.id.toolbar_title) as TextView
        toolbarTitle.text = LocalizedStrings.getInstance().getString("ADD_NEW_ID")
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(true)
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    private fun applyCustomFont() {
        val customFont = Typeface.createFromAsset(assets, "fonts/JioType-Medium.ttf")
        binding.etCorporateEmailId.typeface = customFont
    }

    private fun setEmailFieldEditable(isEditable: Boolean) {
        // Enabling sets only isEnabled. Disabling removes focusability instead, so the field
        // cannot be typed into but can still take clicks in suggestion mode.
        if (isEditable) {
            binding.etCorporateEmailId.isEnabled = isEditable
        } else {
            binding.etCorporateEmailId.isFocusable = false
            binding.etCorporateEmailId.isFocusableInTouchMode = false
        }
    }

    private fun setSubmitButtonState(isEnabled: Boolean) {
        // Apart from the background, "disabled" means detaching the click listener, so taps on the
        // button do nothing while it stays enabled.
        if (isEnabled) {
            binding.actionButton.background = ContextCompat.getDrawable(this, R.drawable.rounded_corner_3482d7_background)
            binding.actionButton.setOnClickListener(this)
        } else {
            binding.actionButton.background = ContextCompat.getDrawable(this, R.drawable.rounded_cccccc_button)
            binding.actionButton.setOnClickListener(null)
        }
    }

    private fun bindStrings() {
        binding.tvLabel.text = LocalizedStrings.getInstance().getString(partnerConfig.titleKey)
        binding.etCorporateEmailId.hint = LocalizedStrings.getInstance().getString(partnerConfig.hintKey)
        binding.tvSubtitle.text = LocalizedStrings.getInstance().getString(partnerConfig.subtitleKey)
        binding.tvInfo.text = LocalizedStrings.getInstance().getString(partnerConfig.descriptionKey)
        InputUtils.setMaxLength(binding.etCorporateEmailId, 70)
        populateBenefits()
    }

    private fun populateBenefits() {
        // The localized benefits text is split on the literal marker "LINE_BULLETS". For example,
        // "LINE_BULLETSA LINE_BULLETSB" gives ["", "A ", "B"]. Empty pieces are then removed,
        // leaving two rows.
        val benefitsList = LocalizedStrings.getInstance().getString(partnerConfig.benefitsKey)
            .split("LINE_BULLETS")
            .toMutableList()
        benefitsList.removeAll { it.isEmpty() }
        val benefitsAdapter = ImportantNotesAdapter(ArrayList(benefitsList))
        binding.rvBenefits.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rvBenefits.adapter = benefitsAdapter
    }

    // endregion

    // region Email Handling

    private fun isValidEmail(): Boolean {
        // Strips leading and trailing characters at or below the space code, not just spaces.
        val email = binding.etCorporateEmailId.text.toString().trim { it <= ' ' }
        val isValid = !InputUtils.doesNotMatch(
            "^[\\wA-Za-z0-9!#\$%&'*+/=\\-?^_`{|}~]+(\\.[\\wA-Za-z0-9!#\$%&'*+/=\\?^_`{|}~-]+)*@[\\w-]+(\\.[\\w]+)*(\\.[A-Za-z0-9]{2,})\$",
            email
        )
        return isValid
    }

    // endregion

    // region Network and API Calls

    private fun fetchPartnerDiscovery() {
        if (AppUtils2.isNetworkAvailable(this)) {
            showLoading()
            partnerType?.let {
                // The type is lowercased with the default locale here, while submitEmailId passes
                // it unchanged.
                mViewModel.loadPartnerDiscovery(it.lowercase(Locale.getDefault()))
            }
        } else {
            // Offline, only a toast is shown and the loader is not opened.
            AppUtils2.showToast(
                this,
                LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"),
                1
            )
        }
    }

    private fun submitEmailId(email: String, partnerID: String) {
        if (AppUtils2.isNetworkAvailable(this)) {
            showLoading()
            partnerType?.let {
                mViewModel.submitEmail(email, partnerID, it)
            }
        } else {
            AppUtils2.showToast(
                this,
                LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"),
                1
            )
        }
    }

    // endregion

    // region Navigation

    private fun navigateToOtp() {
        val intent = Intent(this, AddNewIdOtpActivity::class.java)
        // Passes the field's current text. After a domain pick that text is "email/domainName",
        // not the bare email.
        intent.putExtra("user_profile_id", binding.etCorporateEmailId.text.toString())
        intent.putExtra("partner_type", partnerType)
        intent.putExtra("partner_discovery_model", partnerDiscoveryModel)
        intent.putExtra("is_email_id_flow", isEmailIdFlow)
        startActivity(intent)
        // Finishing removes this screen, so back from the OTP screen does not return here.
        finish()
    }

    // endregion

    // region UI Logic

    private fun onActionClick() {
        if(isValidEmail()) {
            if (partnerConfig.isAvailable) {
                isEmailIdFlow = true
                // An empty partner ID marks a direct email submission; onDomainSelected supplies a
                // real ID instead.
                submitEmailId(binding.etCorporateEmailId.text.toString(), "")
            } else {
                AppUtils2.showShortToast(
                    this,
                    LocalizedStrings.getInstance().getString(partnerConfig.errorKey)
                )
            }
        } else {
            // A failed check switches to suggestion mode, so the next button press runs
            // fetchPartnerDiscovery.
            isEmailIdFlow = false
            showEmailSuggestion()
        }
    }

    private fun showEmailSuggestion() {
        setEmailFieldEditable(false)
        // The field stays clickable after losing focusability so taps still reach onClick.
        binding.etCorporateEmailId.isClickable = true
        binding.etCorporateEmailId.text = buildSuggestionText()
        binding.actionButton.text = LocalizedStrings.getInstance().getString(partnerConfig.suggestionKey)
        binding.etCorporateEmailId.setOnClickListener(this)
    }

    private fun buildSuggestionText(): SpannableStringBuilder {
        // Saves the raw typed text before the field is overwritten, so onDomainSelected can
        // rebuild and submit the bare email.
        emailId = binding.etCorporateEmailId.text.toString()
        val optionalText = StringBuilder()
        optionalText.append(emailId)
                .append("/")
                .append(LocalizedStrings.getInstance().getString(partnerConfig.addIdPartnerType))
        val text = optionalText.toString()
        val addIDPartnerRegex = LocalizedStrings.getInstance().getString(partnerConfig.addIdPartnerType)
        // Pattern.quote makes the localized string match literally, and the loop greys every
        // occurrence. For example, "abc" plus the string "Corp" gives "abc/Corp" with "Corp"
        // greyed; an occurrence inside the typed email would be greyed too.
        val matcher = Pattern.compile(Pattern.quote(addIDPartnerRegex)).matcher(text)
        val spannableString = SpannableStringBuilder(text)
        while (matcher.find()) {
            spannableString.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_323232_30_alpha)),
                matcher.start(),
                matcher.end(),
                0
            )
        }
        return spannableString
    }

    private fun showCategoryDialog(categories: ArrayList<DomainItem>) {
        // The categories list is handed over only when the dialog is created; later results just
        // call refresh().
        if (categoryDialog == null) {
            val categoryTitle = LocalizedStrings.getInstance().getString(partnerConfig.categorySearchAndSelect)
            categoryDialog = CategoryDialog(this, R.style.CorporateProfileDialogStyle, this, mViewModel, categories, categoryTitle)
        } else {
            categoryDialog?.refresh()
        }

        // Avoids calling show on a dialog that is already visible.
        if (!(categoryDialog?.isShowing)!!) {
            categoryDialog?.show()
        }
    }

    // endregion

    // region Event Handlers

    override fun onDomainSelected(item: DomainItem) {
        categoryDialog?.let {
            if (it.isShowing) {
                // hide rather than dismiss keeps the dialog for reuse by showCategoryDialog.
                it.hide()
            }
        }
        val partnerID = item.domainId
        // The field shows "email/domainName", but only the saved emailId and the domain ID are
        // submitted.
        binding.etCorporateEmailId.setText(emailId + "/" + item.domainName)
        submitEmailId(emailId, partnerID)
    }

    // endregion

    // region Loading and Dialog Management

    private fun hideLoading() {
        // Guarded so that observers firing after the loader has closed, or before it opened, do
        // not dismiss it again.
        if (fullScreenLoadingDialog.isShowing)
            fullScreenLoadingDialog.dismiss()
    }

    private fun showLoading() {
        if (!fullScreenLoadingDialog.isShowing)
            fullScreenLoadingDialog.show()
    }

    // endregion

    // region Image Loading

    private fun loadPartnerLogo(url: String?, imageView: ImageView?) {
        // Loads nothing when the URL is null or empty or there is no view, leaving the logo view
        // as it is.
        if (StringUtils.isNotEmpty(url) && imageView != null) {
            ImageLoaderHelper.reset(imageView)
            ImageLoaderHelper.loadImage(url, imageView, 13, NoOpImageLoadingListener())
        }
    }

    // endregion

}
