/*
 * Collects a vaccination booking: a beneficiary reference id entered twice, a name and a mobile
 * number. The fields are validated in a fixed order and submitted to VaccinationViewModel. The
 * activity observes two LiveData streams from the view model: bookingResponse decides where to
 * navigate or what error to toast, and viewState drives a full-screen loading dialog. Two
 * clickable phrases in the form's messages open an instructions dialog or an in-app web page for
 * the CoWIN portal. Tapping the link inside that dialog opens another in-app web page. onCreate
 * runs setup in a required order, because later steps read fields that earlier steps set.
 */
package com.hh.healthhub.myconsult.ui.vaccination

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar

import com.hh.healthhub.HealthHubApplication
import com.hh.healthhub.R
import com.hh.healthhub.dynamic.ui.inappwebview.InAppWebActivity
import com.hh.healthhub.familyprofile.model.FamilyRelationshipModel
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity

import javax.inject.Inject

import androidx.databinding.DataBindingUtil
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.core.content.ContextCompat
import unnamed.AppComponentBuilder
import unnamed.ActivityModule
import unnamed.BookingRequest
import unnamed.ApiResponse
import unnamed.LocalizedStrings
import unnamed.LoadingDialog
import unnamed.ProfileScreen
import unnamed.StringUtils
import unnamed.UrlConstants
import unnamed.ViewModelFactory
import unnamed.ViewState
import unnamed.VaccinationViewModel
import unnamed.BookVaccineAppointmentBinding
import unnamed.ErrorMessages
import unnamed.UserSession
import unnamed.AppUtils2
import unnamed.InputUtils

/**
 * One onClick serves the proceed button, the CoWIN button and the instructions dialog's close
 * button, telling them apart by view id.
 */
class BookVaccineAppointmentActivity : NewAbstractBaseActivity(), View.OnClickListener,
    ProfileScreen {
    /**
     * Copied from the "dashboardBackStack" intent extra and stays false when that extra is absent.
     */
    private var fromDashboardBackStack: Boolean = false

    /**
     * Set only when the launching intent carries a "FAMILY_MEMBER" parcelable. A null value makes
     * setupContent prefill the name from UserSession instead.
     */
    private var familyMember: FamilyRelationshipModel? = null

    /**
     * When true, a successful booking hands RESULT_OK back to the caller and finishes. When false,
     * the dashboard is opened instead.
     */
    private var isProfileList: Boolean = false


    /**
     * Filled by injectDependencies. initViewModel reads it, so injection has to run before the
     * view model is created.
     */
    @Inject
    lateinit var consultViewModelFactory: ViewModelFactory
    private lateinit var viewModel: VaccinationViewModel
    /**
     * Assigned only in showInstructionsDialog. It is read by the close-button case of onClick and
     * by openWebLink, and both are reached only from views inside that dialog.
     */
    private lateinit var instructionsDialog: AlertDialog
    private lateinit var binding: BookVaccineAppointmentBinding
    /**
     * Created in setupContent. showLoading and hideLoading check isShowing, so repeated loading
     * states neither show it twice nor dismiss it when it is already closed.
     */
    lateinit var fullScreenLoadingDialog: LoadingDialog


    /**
     * Order matters here. The factory must be injected before the view model is built, the view
     * model must exist before it is observed, and the intent extras must be read before
     * setupContent prefills the name from familyMember.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_book_vaccine_appointment
        ) as BookVaccineAppointmentBinding

        injectDependencies()
        initViewModel()
        observeViewModel()
        readIntentExtras()
        setupToolbar()
        setupContent()
    }

    private fun injectDependencies() {
        AppComponentBuilder.builder().appComponent(
            (application as HealthHubApplication).getAppComponent()
        )
            .activityModule(ActivityModule(this))
            .build()
            .inject(this)
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this, consultViewModelFactory)
            .get(VaccinationViewModel::class.java)
    }

    /**
     * Both observers are tied to this activity's lifecycle. The viewState observer uses !!, so a
     * null state posted by the view model would throw here.
     */
    private fun observeViewModel() {
        viewModel.bookingResponse.observe(this, { result ->
            handleBookingResult(result)
        })
        viewModel.viewState.observe(this, { state ->
            handleLoadingState(state!!)
        })
    }

    /**
     * Each extra is read only when present, so a missing key keeps the field's default of false or
     * null.
     */
    private fun readIntentExtras() {
        if (intent != null) {
            if (intent.hasExtra("dashboardBackStack")) {
                this.fromDashboardBackStack =
                    intent.getBooleanExtra("dashboardBackStack", false)
            }
            if (intent.hasExtra("is_profile_list")) {
                this.isProfileList =
                    intent.getBooleanExtra("is_profile_list", false)
            }
            if (intent.hasExtra("FAMILY_MEMBER")) {
                familyMember = intent.getParcelableExtra("FAMILY_MEMBER")
            }
        }
    }

    /**
     * Title and back navigation come from localized strings and a back arrow. A tap on the arrow
     * goes through onNavigationClick to the normal back handling.
     */
    private fun setupToolbar(){
        val toolbar = findViewById<Toolbar>(R.id.toolbar_actionbar)
        val toolbarTitle: TextView = toolbar.findViewById(R.id.toolbar_title)
        toolbarTitle.text = LocalizedStrings.getInstance().getString("BOOK_VACCINE_APPOINTMENT")
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        setSupportActionBar(toolbar)
        // Non-null here because setSupportActionBar was called on the line above.
        supportActionBar!!.setDisplayShowTitleEnabled(true)
        toolbar.setNavigationOnClickListener {
            onNavigationClick(it)
        }
    }

    private fun onNavigationClick(view: View){
        onBackPressed()
    }

    /**
     * Builds all visible text from LocalizedStrings, turns the helper phrases into tappable links,
     * wires the buttons and text watchers, and prefills and constrains the name field.
     */
    private fun setupContent(){
        this.fullScreenLoadingDialog = LoadingDialog(this)

        // The localized template receives the localized "CLICK_HERE" phrase through String.format.
        // The phrase is then located inside the result so that only that phrase becomes the link.
        val steps = String.format(LocalizedStrings.getInstance().getString("MESSAGE_PROVIDE_BENEFICIARY_ID_AND_MOBILE_NUMBER"), LocalizedStrings.getInstance().getString("CLICK_HERE"))
        val spannable = SpannableString(steps)
        val clickSpanCowinInstructions: ClickableSpan =
            object : ClickableSpan() {
                override fun onClick(view: View) {
                    showInstructionsDialog()
                }
            }
        // Case-sensitive search. For example, with steps "Read steps, Click here" and phrase
        // "Click here", start is 12 and end is 12 + 10 = 22.
        val cowinInstructionsStart: Int =
            steps.indexOf(LocalizedStrings.getInstance().getString("CLICK_HERE"), 0, false)
        val cowinInstructionsEnd: Int =
            cowinInstructionsStart + LocalizedStrings.getInstance().getString("CLICK_HERE").length
        // The spans are applied only when the phrase is found. When it is not found (-1), the
        // message shows as plain text with no link.
        if (cowinInstructionsStart >= 0) {
            // Any exception from setSpan is swallowed, leaving the message plain or partly styled
            // rather than crashing setup.
            try {
                spannable.setSpan(
                    clickSpanCowinInstructions,
                    cowinInstructionsStart, cowinInstructionsEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    UnderlineSpan(),
                    cowinInstructionsStart, cowinInstructionsEnd, 0
                )
                val foregroundSpan = ForegroundColorSpan(
                    Color.parseColor("#034EA1")
                )
                spannable.setSpan(
                    foregroundSpan,
                    cowinInstructionsStart, cowinInstructionsEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } catch (ex: Exception) {

            }
        }
        binding.beneficiaryIdMessage.text = spannable
        // Without LinkMovementMethod the TextView would not forward taps to the ClickableSpan.
        binding.beneficiaryIdMessage.movementMethod = LinkMovementMethod.getInstance()
        binding.referenceIdInput.hint = (LocalizedStrings.getInstance().getString("ENTER_REFERENCE_ID"))
        binding.confirmReferenceIdInput.hint = (LocalizedStrings.getInstance().getString("CONFIRM_REFERENCE_ID"))
        binding.nameInput.hint = (LocalizedStrings.getInstance().getString("ENTER_NAME"))
        binding.mobileNumberInput.hint = (LocalizedStrings.getInstance().getString("ENTER_MOBILE_NUMBER"))
        binding.proceedButton.text = (LocalizedStrings.getInstance().getString("PROCEED"))
        binding.cowinButton.text = (LocalizedStrings.getInstance().getString("REGISTER_AT_COWIN_PORTAL"))


        // Same link-building steps as above, applied to the registration message with the
        // "REFER_HERE" phrase. Its span opens the CoWIN portal page.
        val cowinMandatory = String.format(LocalizedStrings.getInstance().getString("MESSAGE_COWIN_REGISTRATION_MANDATORY"), LocalizedStrings.getInstance().getString("REFER_HERE"))
        val cowinSpannable = SpannableString(cowinMandatory)
        val clickSpanCowinWebsite: ClickableSpan =
            object : ClickableSpan() {
                override fun onClick(view: View) {
                    openCowinPortal()
                }
            }
        val cowinWebsiteStart: Int =
            cowinMandatory.indexOf(LocalizedStrings.getInstance().getString("REFER_HERE"), 0, false)
        val cowinWebsiteEnd: Int =
            cowinWebsiteStart + LocalizedStrings.getInstance().getString("REFER_HERE").length
        // Here the spans are applied only when the phrase starts after index 0. A phrase found at
        // the very start of the message therefore stays plain.
        if (cowinWebsiteStart > 0) {
            try {
                cowinSpannable.setSpan(
                    clickSpanCowinWebsite,
                    cowinWebsiteStart,
                    cowinWebsiteEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                cowinSpannable.setSpan(
                    UnderlineSpan(),
                    cowinWebsiteStart,
                    cowinWebsiteEnd,
                    0
                )
                val foregroundSpan = ForegroundColorSpan(
                    Color.parseColor("#034EA1")
                )
                cowinSpannable.setSpan(
                    foregroundSpan,
                    cowinWebsiteStart,
                    cowinWebsiteEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } catch (ex: Exception) {

            }
        }
        binding.cowinRegistrationMessage.text = cowinSpannable
        binding.cowinRegistrationMessage.movementMethod = LinkMovementMethod.getInstance()
        // Sets the background colour drawn behind the link while it is being pressed.
        binding.cowinRegistrationMessage.setHighlightColor(ContextCompat.getColor(this, R.color.id_wallet_icon_bg))

        binding.notRegisteredText.text = LocalizedStrings.getInstance().getString("NOT_REGISTERED_ON_COWIN_PORTAL")
        binding.alreadyRegisteredText.text = LocalizedStrings.getInstance().getString("ALREADY_REGISTERED_ON_COWIN_PORTAL")

        binding.mobileNumberError.visibility = View.GONE

        // Both buttons route to this activity's onClick, which dispatches on their ids.
        binding.proceedButton.setOnClickListener(this)
        binding.cowinButton.setOnClickListener(this)

        // The watchers are attached before the name is prefilled below. The setText call therefore
        // also fires the name watcher, which only hides nameError and restores the normal border.
        addTextWatchers()


        // A family member's name takes priority over the account user's name. If a family member
        // is present but has an empty name, the field stays blank and there is no fallback to
        // UserSession.name.
        if (familyMember != null) {
            if(StringUtils.isNotEmpty(familyMember?.getName())) {
                binding.nameInput.setText(familyMember!!.getName())
            }
        } else {
            if (StringUtils.isNotEmpty(UserSession.name)) {
                binding.nameInput.setText(UserSession.name)
            }
        }
        // The second argument limits the name to ASCII letters, the period and the space. The
        // numeric argument is passed through unchanged to InputUtils.
        InputUtils.setAcceptedCharsAndInputType(binding.nameInput,
            "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ. ",
            103
        )
        InputUtils.setMaxLength(binding.nameInput, 40)

        // Any focus change on the confirmation field, whether gaining or losing focus, triggers
        // the masking below.
        binding.confirmReferenceIdInput.setOnFocusChangeListener { view, hasFocus ->
            onReferenceFocusChanged(view, hasFocus)
        }

    }

    // Masks the entered reference id whenever the confirmation field's focus changes
    private fun onReferenceFocusChanged(view: View, hasFocus: Boolean){
        binding.referenceIdInput.transformationMethod = PasswordTransformationMethod.getInstance()
    }

    /**
     * Opens the portal address from UrlConstants in InAppWebActivity, titled with the localized
     * portal name and with caching turned off through the "isCacheEnabled" extra.
     */
    private fun openCowinPortal(){
        val intent = Intent(this, InAppWebActivity::class.java)
        intent.putExtra("IN_APP_WEB_LINK", UrlConstants.COWIN_PORTAL_URL)
        intent.putExtra("IN_APP_BROWSER_TITLE", LocalizedStrings.getInstance().getString("COWIN_PORTAL"))
        intent.putExtra("isCacheEnabled", false)
        startActivity(intent)
    }

    /**
     * Each watcher clears its own field's error text and red border on any edit, so a validation
     * error stays visible only until the user changes that field. The mobile watcher also hides
     * the combined "ENTER_DETAILS" message, because that message is shown in mobileNumberError.
     */
    private fun addTextWatchers() {
        binding.mobileNumberInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.mobileNumberError.visibility = View.GONE
                binding.mobileNumberInput.setBackgroundResource(R.drawable.rounded_corner_white_with_border)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        binding.referenceIdInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.referenceIdError.visibility = View.GONE
                binding.referenceIdInput.setBackgroundResource(R.drawable.rounded_corner_white_with_border)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        binding.confirmReferenceIdInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.confirmReferenceIdError.visibility = View.GONE
                binding.confirmReferenceIdInput.setBackgroundResource(R.drawable.rounded_corner_white_with_border)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        binding.nameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.nameError.visibility = View.GONE
                binding.nameInput.setBackgroundResource(R.drawable.rounded_corner_white_with_border)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    /**
     * Hides only the error texts. onClick resets the borders separately before calling this.
     */
    private fun hideValidationMessages() {
        binding.referenceIdError.visibility = View.GONE
        binding.confirmReferenceIdError.visibility = View.GONE
        binding.nameError.visibility = View.GONE
        binding.mobileNumberError.visibility = View.GONE
    }

    /**
     * A null view is ignored. Any other id falls through the when without effect.
     */
    override fun onClick(view: View?) {
        view?.let {
            when(it.id){
                R.id.cowin_dialog_close_button -> {
                    if (instructionsDialog.isShowing){
                        instructionsDialog.dismiss()
                    }
                }
                R.id.cowinButton -> {
                    openSelfRegistration()
                }
                R.id.proceedButton -> {
                    // The raw text is read without trimming, so input made only of spaces counts
                    // as non-empty wherever StringUtils treats it that way.
                    val mobileNumber = binding.mobileNumberInput.text.toString()
                    val referenceNumber = binding.referenceIdInput.text.toString()
                    val confirmReferenceNumber = binding.confirmReferenceIdInput.text.toString()
                    val name = binding.nameInput.text.toString()

                    // Borders and messages are reset first so that only the failures found by this
                    // validation pass are marked.
                    binding.mobileNumberInput.setBackgroundResource(R.drawable.rounded_corner_white_with_border)
                    binding.referenceIdInput.setBackgroundResource(R.drawable.rounded_corner_white_with_border)
                    binding.confirmReferenceIdInput.setBackgroundResource(R.drawable.rounded_corner_white_with_border)
                    binding.nameInput.setBackgroundResource(R.drawable.rounded_corner_white_with_border)
                    hideValidationMessages()
                    val isValid = validateInputs(
                        mobileNumber,
                        referenceNumber,
                        confirmReferenceNumber,
                        name
                    )

                    // Submission is asynchronous. Its outcome arrives later through the
                    // bookingResponse observer in handleBookingResult.
                    if (isValid){
                        submitBooking(
                            mobileNumber = mobileNumber,
                            referenceNumber = referenceNumber,
                            name = name
                        )
                    }
                }
            }
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so at most one message appears.
     * For example, with reference "A1", confirm "A2" and an empty name, only the mismatch is
     * shown, and the name error appears after the ids match.
     */
    private fun validateInputs(
        mobileNumber: String,
        referenceNumber: String,
        confirmReferenceNumber: String,
        name: String
    ): Boolean {
        // When all four fields are empty, every field gets a red border, but a single
        // "ENTER_DETAILS" message appears under the mobile number field.
        if (StringUtils.isEmpty(mobileNumber) && StringUtils.isEmpty(referenceNumber) && StringUtils.isEmpty(
                confirmReferenceNumber
            ) && StringUtils.isEmpty(name)){
            binding.mobileNumberInput.setBackgroundResource(R.drawable.rounded_corner_white_with_red_border)
            binding.referenceIdInput.setBackgroundResource(R.drawable.rounded_corner_white_with_red_border)
            binding.confirmReferenceIdInput.setBackgroundResource(R.drawable.rounded_corner_white_with_red_border)
            binding.nameInput.setBackgroundResource(R.drawable.rounded_corner_white_with_red_border)
            binding.mobileNumberError.visibility = View.VISIBLE
            binding.mobileNumberError.text = LocalizedStrings.getInstance().getString("ENTER_DETAILS")
            return false
        }else if (StringUtils.isEmpty(referenceNumber)) {
            binding.referenceIdInput.setBackgroundResource(R.drawable.rounded_corner_white_with_red_border)
            binding.referenceIdError.visibility = View.VISIBLE
            binding.referenceIdError.text = LocalizedStrings.getInstance().getString("ENTER_REFERENCE_ID")
            return false
        }else if (StringUtils.isEmpty(confirmReferenceNumber)) {
            binding.confirmReferenceIdInput.setBackgroundResource(R.drawable.rounded_corner_white_with_red_border)
            binding.confirmReferenceIdError.visibility = View.VISIBLE
            binding.confirmReferenceIdError.text = LocalizedStrings.getInstance().getString("MESSAGE_VALIDATE_CONFIRM_REFERENCE_ID")
            return false
        }else if (StringUtils.isNotEmpty(referenceNumber) && StringUtils.isNotEmpty(confirmReferenceNumber) && referenceNumber != confirmReferenceNumber) {
            binding.referenceIdInput.setBackgroundResource(R.drawable.rounded_corner_white_with_red_border)
            binding.confirmReferenceIdInput.setBackgroundResource(R.drawable.rounded_corner_white_with_red_border)
            binding.confirmReferenceIdError.visibility = View.VISIBLE
            binding.confirmReferenceIdError.text = LocalizedStrings.getInstance().getString("MESSAGE_VALIDATE_MATCH_REFERENCE_ID")
            return false
        }else if (StringUtils.isEmpty(name)) {
            binding.nameInput.setBackgroundResource(R.drawable.rounded_corner_white_with_red_border)
            binding.nameError.visibility = View.VISIBLE
            binding.nameError.text = LocalizedStrings.getInstance().getString("ENTER_NAME")
            return false
        }else if (StringUtils.isEmpty(mobileNumber)) {
            binding.mobileNumberInput.setBackgroundResource(R.drawable.rounded_corner_white_with_red_border)
            binding.mobileNumberError.visibility = View.VISIBLE
            binding.mobileNumberError.text = LocalizedStrings.getInstance().getString("ENTER_MOBILE_NUMBER")
            return false
        }else{
            binding.mobileNumberError.visibility = View.GONE
            return true
        }
    }

    /**
     * The confirmation id is not sent. It serves only the equality check in validateInputs.
     */
    private fun submitBooking(mobileNumber: String,  referenceNumber: String, name: String){
        val request = BookingRequest()
        request.setMobileNumber(mobileNumber)
        request.setReferenceId(referenceNumber)
        request.setName(name)
        viewModel.submit(request)
    }

    /**
     * Success requires a status equal to "success" exactly, case-sensitive. Any other status,
     * including an empty one, takes the else branch, where a toast appears only if the response
     * carries a non-empty message.
     */
    private fun handleBookingResult(result: ApiResponse){
        if (StringUtils.isNotEmpty(result.status) && result.status == "success"){
            binding.mobileNumberInput.setBackgroundResource(R.drawable.rounded_corner_white_with_border)
            binding.mobileNumberInput.setBackgroundResource(R.drawable.rounded_corner_white_with_border)
            if (this.isProfileList){
                returnToProfileList()
            }else{
                navigateToDashboard()
            }
        }else{
            if (StringUtils.isNotEmpty(result.message)){
                Toast.makeText(this, result.message, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Returns RESULT_OK to the calling screen with this intent as result data, then finishes. The
     * activity named in the intent is not started here.
     */
    private fun returnToProfileList(){
        val intent = Intent(this, SelectProfileListForVaccinationBooking::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
    /**
     * Sets a result and also starts the dashboard. FLAG_ACTIVITY_REORDER_TO_FRONT brings an
     * existing dashboard instance in this task forward instead of creating another, and finish
     * removes this form.
     */
    private fun navigateToDashboard(){
        val intent = Intent(this, VaccinationDashboardActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        setResult(Activity.RESULT_OK, intent)
        startActivity(intent)
        finish()
    }

    /**
     * Used by the CoWIN button. It differs from openCowinPortal only in using the address written
     * here instead of the one from UrlConstants.
     */
    private fun openSelfRegistration(){
        val intent = Intent(this, InAppWebActivity::class.java)
        intent.putExtra("IN_APP_WEB_LINK", "https://selfregistration.cowin.gov.in/")
        intent.putExtra("IN_APP_BROWSER_TITLE", LocalizedStrings.getInstance().getString("COWIN_PORTAL"))
        intent.putExtra("isCacheEnabled", false)
        startActivity(intent)
    }

    /**
     * Public, unlike the other helpers. It is driven by handleLoadingState.
     */
    fun showLoading(){
        if (!this.fullScreenLoadingDialog.isShowing) {
            this.fullScreenLoadingDialog.show()
        }
    }
    fun hideLoading(){
        if (this.fullScreenLoadingDialog.isShowing) {
            this.fullScreenLoadingDialog.dismiss()
        }
    }

    /**
     * NO_INTERNET and IS_ERROR both close the loader and show the same generic toast. States not
     * listed here are ignored.
     */
    private fun handleLoadingState(state: ViewState){
        when(state){
            ViewState.SHOW_LOADING -> showLoading()
            ViewState.POPULATED -> hideLoading()
            ViewState.NO_INTERNET -> {
                hideLoading()
                AppUtils2.showShortToast(this, ErrorMessages.GENERIC_ERROR)
            }
            ViewState.IS_ERROR -> {
                hideLoading()
                AppUtils2.showShortToast(this, ErrorMessages.GENERIC_ERROR)
            }
            ViewState.HIDE_LOADING -> hideLoading()
            else -> {}
        }
    }


    /**
     * Builds a new dialog on every call and replaces the instructionsDialog reference. The views
     * are looked up only after show(), because that is when the dialog's content view is
     * installed, and the !! calls depend on it.
     */
    private fun showInstructionsDialog(){
        val dialogBuilder = AlertDialog.Builder(this, R.style.CowinInstructionsDialog)
        val view: View = layoutInflater.inflate(R.layout.cowin_instruction_dialog, null)
        dialogBuilder.setView(view)
        instructionsDialog = dialogBuilder.create()
        instructionsDialog.show()
        instructionsDialog.findViewById<TextView>(R.id.cowin_instructions_title)!!.text = LocalizedStrings.getInstance().getString("INSTRUCTIONS")

        // The first instruction gets a tappable span over its leading part. Instructions 2 to 5
        // are plain localized text.
        val clickSpan: ClickableSpan
        val firstInstruction = LocalizedStrings.getInstance().getString("COWIN_REGISTRATION_INSTRUCTION_1")
        val input = SpannableString(firstInstruction)
        // The text before the first ':' is used as the registration link
        val colonParts = input.split(":")
        // Kotlin's split always returns at least one part. webUrl therefore becomes the trimmed
        // text before the first ':', or the whole trimmed string when there is no colon.
        var webUrl = ""
        if (colonParts.isNotEmpty()){
            webUrl = colonParts.first().trim()
        }

        clickSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                if(webUrl.startsWith("https")){
                    openWebLink(webUrl)
                }else{
                    openWebLink("https://${webUrl}")
                }
            }
        }
        // The trimmed part is still a substring of the instruction, so it is found at its trimmed
        // position. For example, "  site.test: do this" gives start 2 and end 11.
        val instructionsStart: Int =
            input.indexOf(webUrl, 0, false)
        val instructionsEnd: Int =
            instructionsStart + webUrl.length
        if (instructionsStart >= 0) {
            try {
                input.setSpan(
                    clickSpan,
                    instructionsStart,
                    instructionsEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                input.setSpan(UnderlineSpan(), instructionsStart, instructionsEnd, 0)
                input.setSpan(
                    ForegroundColorSpan(
                        Color.parseColor("#034EA1")
                    ),
                    instructionsStart,
                    instructionsEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } catch (ex: java.lang.Exception) {
            }
        }
        // The five rows share one layout with an index view and a text view. Every lookup uses ?.,
        // so a missing row or child is skipped without an exception.
        val instruction1: LinearLayout? = instructionsDialog.findViewById(R.id.cowin_instructions_1)
        val instruction2: LinearLayout? = instructionsDialog.findViewById(R.id.cowin_instructions_2)
        val instruction3: LinearLayout? = instructionsDialog.findViewById(R.id.cowin_instructions_3)
        val instruction4: LinearLayout? = instructionsDialog.findViewById(R.id.cowin_instructions_4)
        val instruction5: LinearLayout? = instructionsDialog.findViewById(R.id.cowin_instructions_5)

        val instructionIndex1: TextView? = instruction1?.findViewById(R.id.cowin_instructions_index)
        val instructionIndex2: TextView? = instruction2?.findViewById(R.id.cowin_instructions_index)
        val instructionIndex3: TextView? = instruction3?.findViewById(R.id.cowin_instructions_index)
        val instructionIndex4: TextView? = instruction4?.findViewById(R.id.cowin_instructions_index)
        val instructionIndex5: TextView? = instruction5?.findViewById(R.id.cowin_instructions_index)

        instructionIndex1?.text = "1"
        instructionIndex2?.text = "2"
        instructionIndex3?.text = "3"
        instructionIndex4?.text = "4"
        instructionIndex5?.text = "5"

        val instructionText1: TextView? = instruction1?.findViewById(R.id.cowin_instructions_text)
        val instructionText2: TextView? = instruction2?.findViewById(R.id.cowin_instructions_text)
        val instructionText3: TextView? = instruction3?.findViewById(R.id.cowin_instructions_text)
        val instructionText4: TextView? = instruction4?.findViewById(R.id.cowin_instructions_text)
        val instructionText5: TextView? = instruction5?.findViewById(R.id.cowin_instructions_text)

        // Only the first row gets the spannable text and LinkMovementMethod, so it is the only row
        // whose link responds to taps.
        instructionText1?.text = input
        instructionText1?.movementMethod = LinkMovementMethod.getInstance()
        instructionText2?.text = LocalizedStrings.getInstance().getString("COWIN_REGISTRATION_INSTRUCTION_2")
        instructionText3?.text = LocalizedStrings.getInstance().getString("COWIN_REGISTRATION_INSTRUCTION_3")
        instructionText4?.text = LocalizedStrings.getInstance().getString("COWIN_REGISTRATION_INSTRUCTION_4")
        instructionText5?.text = LocalizedStrings.getInstance().getString("COWIN_REGISTRATION_INSTRUCTION_5")

        // The close button routes to this activity's onClick, where the cowin_dialog_close_button
        // case dismisses the dialog.
        val closeButton = instructionsDialog.findViewById<ImageView>(R.id.cowin_dialog_close_button)
        closeButton!!.setOnClickListener(this)
    }

    /**
     * The dialog is dismissed before the web page starts, so it is not still open when the user
     * comes back.
     */
    private fun openWebLink(url: String) {
        if (instructionsDialog.isShowing){
            instructionsDialog.dismiss()
        }
        val cowinIntent = Intent(this, InAppWebActivity::class.java)
        cowinIntent.putExtra("IN_APP_WEB_LINK", url)
        cowinIntent.putExtra("IN_APP_BROWSER_TITLE", LocalizedStrings.getInstance().getString("COWIN_PORTAL"))
        cowinIntent.putExtra("isCacheEnabled", false)
        startActivity(cowinIntent)
    }

    companion object
}
