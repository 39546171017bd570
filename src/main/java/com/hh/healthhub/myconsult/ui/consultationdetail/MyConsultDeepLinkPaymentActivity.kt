/*
 * Shows a payment screen for one consultation, opened from a deep link that carries the
 * appointment id as a string extra. onCreate reads the id and asks ConsultationDetailViewModel for
 * the consultation; LiveData observers either forward an already-paid booking to
 * ConsultationDetailActivity or fill in the payment layout. A billing address is taken from the
 * stored profile or picked in AddressBookActivity through addressLauncher, and the Pay button is
 * enabled only while the address text is non-empty. Pressing Pay calls submitPayment, and the
 * confirmation URL that comes back through paymentDetailsLiveData opens
 * ConsultPaymentGatewayActivity, which replaces this screen.
 */
package com.hh.healthhub.myconsult.ui.consultationdetail

import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar

import com.hh.healthhub.HealthHubApplication
import com.hh.healthhub.R
import com.hh.healthhub.dynamic.ui.dashboard.DashboardActivity
import com.hh.healthhub.myconsult.model.ConsultationDataModel
import com.hh.healthhub.myconsult.ui.view.ConsultPaymentGatewayActivity
import com.hh.healthhub.myconsult.ui.view.MyConsultBookingCancelActivity
import com.hh.healthhub.new_activity.activities.AddressBookActivity
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity

import java.util.HashMap

import javax.inject.Inject

import org.json.JSONException

import unnamed.ActivityModule2
import unnamed.ActivityMyConsultDeepLinkPaymentBinding
import unnamed.HealthHubAnalytics
import unnamed.ImageLoaderHelper
import unnamed.AppComponentBuilder
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import unnamed.HealthDateFormatter
import unnamed.EmptyStateHelper
import androidx.core.text.HtmlCompat
import unnamed.JsonStrings
import unnamed.LoadingDialog
import unnamed.LocalizedStrings
import unnamed.PendingCallback
import unnamed.ProfileDto
import unnamed.ProfileScreen
import unnamed.ConsultationDetailViewModel
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import unnamed.StringUtils
import unnamed.ViewModelFactory
import androidx.lifecycle.ViewModelProvider
import unnamed.ViewState
import unnamed.AppUtils2
import timber.log.Timber

class MyConsultDeepLinkPaymentActivity : NewAbstractBaseActivity(), ProfileScreen {
    /**
     * Filled in by injectDependencies, which has to run before setupViewModel reads it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var viewModel: ConsultationDetailViewModel
    /**
     * Starts as an empty model and is replaced only when consultationDetails delivers a model with
     * an empty errorMessage; the NO_INTERNET branch checks its appointmentId to decide whether
     * anything has loaded yet.
     */
    private var consultationData: ConsultationDataModel = ConsultationDataModel()
    lateinit var toolbar: Toolbar
    lateinit var toolbarTitle: TextView
    lateinit var fullScreenLoadingDialog: LoadingDialog
    /**
     * Kept as a string, with "-1" marking that no address is available; it is sent to
     * submitPayment as the billing address id.
     */
    private var defaultAddressId: String = ""
    /**
     * Address text, possibly HTML from AppUtils2.buildAddressHtml; whether it is empty is the only
     * thing updateProceedButtonState checks.
     */
    private var defaultAddress: String = ""
    /**
     * Read from the intent only when appointment_id is present; when true, back navigation goes to
     * the dashboard instead of the previous screen.
     */
    private var dashboardBackStack: Boolean = false
    /**
     * proceed() is called every time the default address text or id is set, so a waiting caller
     * resumes once either changes.
     */
    var pendingCallback: PendingCallback? = null
    private lateinit var binding: ActivityMyConsultDeepLinkPaymentBinding
    /**
     * Parsed from the string extra in readIntentExtras; stays 0 when the extra is missing.
     */
    private var appointmentId = 0

    /**
     * Key looked up in LocalizedStrings for the toast shown when there is no network.
     */
    @JvmField
    val serverConnectivityErrorKey = "SERVER_CONNECTIVITY_ERROR"

    /**
     * Handles two result shapes from AddressBookActivity: a newly chosen address id, or a flag
     * saying the existing addresses were edited.
     */
    private val addressLauncher = this.registerForActivityResult(StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            // The text for the chosen id is looked up again in the stored profile; if the id is
            // empty or not found there, the address section stays unchanged.
            if (result.data?.hasExtra("selected_address_id") == true) {
                val selectedAddressId = result.data?.getStringExtra("selected_address_id")
                if (StringUtils.isNotEmpty(selectedAddressId)) {
                    val selectedAddressText = getAddressStringById(result.data?.getStringExtra("selected_address_id")!!)
                    if (StringUtils.isNotEmpty(selectedAddressText)) {
                        onAddressSelected(selectedAddressId!!, selectedAddressText)
                    }
                }
            } else if (result.data?.hasExtra("IS_ADDRESS_UPDATED") == true) {
                // The current default id is kept, and its text and city are read again because the
                // address behind that id may have been edited.
                if (result.data?.getBooleanExtra("IS_ADDRESS_UPDATED", false) == true) {
                    val selectedAddressId = defaultAddressId
                    if (StringUtils.isNotEmpty(selectedAddressId)) {
                        val selectedAddressText = getAddressStringById(selectedAddressId)
                        val selectedCityName = getCityById(selectedAddressId)
                        onAddressUpdated(selectedAddressId, selectedAddressText, selectedCityName)
                    }
                }
            }
        }
    }


    /**
     * Read-only view of defaultAddressId, used as the address id for payment and as the
     * preselected id for the address book.
     */
    val defaultAddressIdd: String
        get() = defaultAddressId

    /**
     * The argument must not be null, because the !! throws otherwise. Callers pass "-1" rather
     * than null to clear the id.
     */
    fun setDefaultAddressId(selectedAddressId: String?) {
        defaultAddressId = selectedAddressId!!
        pendingCallback?.proceed()
        updateProceedButtonState()
    }

    /**
     * Unlike setDefaultAddressId, this does not refresh the Pay button, so callers follow it with
     * updateProceedButtonState.
     */
    fun setDefaultAddress(defaultAddress: String?) {
        this.defaultAddress = defaultAddress!!
        pendingCallback?.proceed()
    }

    /**
     * The order matters. The binding must exist before any view work, injection must come before
     * the view model is built, the intent id must be read before the fetch uses it, and the
     * loading dialog created in setupViews must exist before the observers call hideLoadingDialog.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_consult_deeplink_payment)
        // Kept hidden until an unpaid consultation has been bound, so no empty payment form is
        // shown while loading or after an error.
        binding.vPaymentLayout.visibility = View.GONE
        injectDependencies()
        setupViewModel()
        readIntentExtras()
        setupViews()
        observeViewModel()
        loadInitialAddress()
        restoreAddressState()
        loadConsultationDetails()
    }

    private fun injectDependencies() {
        // Assumes the application object is a HealthHubApplication; the cast throws otherwise.
        AppComponentBuilder.builder().appComponent((application as HealthHubApplication).appComponent).activityModule(ActivityModule2(this)).build().inject(this)
    }

    private fun observeViewModel() {
        // A consultation already paid for is sent to ConsultationDetailActivity instead,
        // and this screen closes. A non-empty errorMessage only shows a toast, and the payment
        // layout stays hidden.
        viewModel.consultationDetails.observe(this) { model ->
            hideLoadingDialog()
            if (model.errorMessage.isEmpty()) {
                this.consultationData = model!!
                if (model.isPaymentDone) {
                    binding.vPaymentLayout.visibility = View.GONE
                    startActivity(Intent(this, com.hh.healthhub.myconsult.ui.consultationdetail.ConsultationDetailActivity::class.java).apply {
                        putExtra("appointment_id", appointmentId)
                        putExtra("dashboardBackStack", true)
                    })
                    finish()
                } else {
                    bindConsultationDetails()
                }
            } else {
                AppUtils2.showToast(this, model.errorMessage, Toast.LENGTH_SHORT)
            }
        }

        // The view state decides between the content layout and the empty state, and drives the
        // loading dialog.
        viewModel.viewState.observe(this) { viewState ->
            when (viewState!!) {
                ViewState.SHOW_LOADING -> {
                    showContentView()
                    showLoadingDialog()
                }

                // Offline after a consultation has already loaded keeps its content visible; the
                // empty state appears only when nothing has been loaded yet.
                ViewState.NO_INTERNET -> {
                    hideLoadingDialog()
                    if (consultationData.appointmentId <= 0) showEmptyState()
                }

                ViewState.POPULATED -> {
                    showContentView()
                    hideLoadingDialog()
                }

                ViewState.EMPTY -> {
                    hideLoadingDialog()
                    showEmptyState()
                }

                else -> {}
            }
        }

        // An empty message means payment details were created, and the gateway opens with the
        // confirmation URL; otherwise the message is only toasted and the user stays here.
        viewModel.paymentDetailsLiveData.observe(this) { paymentDetailsModel ->
            hideLoadingDialog()
            if (paymentDetailsModel.message.isEmpty()) {
                openPaymentGateway(paymentDetailsModel.confirmationUrl)
            } else {
                AppUtils2.showToast(this, paymentDetailsModel.message, Toast.LENGTH_SHORT)
            }
        }
        // The error value itself is ignored; any error triggers a fresh fetch, which only toasts
        // when offline.
        viewModel.errorMessage.observe(this) {
            hideLoadingDialog()
            fetchConsultationDetails()
        }
    }

    private fun setupViewModel() {
        viewModel = ViewModelProvider(this, viewModelFactory)[ConsultationDetailViewModel::class.java]
    }

    private fun setupViews() {
        fullScreenLoadingDialog = LoadingDialog(this)
        setupToolbar()
        setupAddressSection()
        // Pay is only clickable while an address exists, because updateProceedButtonState toggles
        // isEnabled.
        binding.tvProceed.setOnClickListener { proceedToPayment() }
        binding.tvCancel.setOnClickListener { navigateToCancelBooking() }
        binding.tvBookedForHeading.text = LocalizedStrings.getInstance().getString("BOOKED_FOR")
        binding.addressSection.tvAddress.text = LocalizedStrings.getInstance().getString("ADDRESS")
        binding.addressSection.tvAddressInfo.text = LocalizedStrings.getInstance().getString("NOTE_ABOVE_ADDRESS_USED_FOR_BILLING")
        binding.addressSection.addressRow.tvChangeAddAddress.text = LocalizedStrings.getInstance().getString("CHANGE_ADD_ADDRESS")
        binding.tvCancel.text = LocalizedStrings.getInstance().getString("CANCEL")
        binding.tvPaymentDateHeading.text = LocalizedStrings.getInstance().getString("CONSULTATION_DATE")
        binding.tvPaymentTotalTimeHeading.text = LocalizedStrings.getInstance().getString("TOTAL_TIME")
    }

    private fun setupToolbar() {
        toolbar = binding.root.findViewById(R.id.toolbar_actionbar)
        toolbarTitle = toolbar.findViewById(R.id.toolbar_title)
        toolbarTitle.text = LocalizedStrings.getInstance().getString("PAYMENT")
        // The back arrow routes through onBackPressed so that the dashboard redirect also applies
        // to the toolbar.
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(true)
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    fun showContentView() {
        binding.vMainLayout.visibility = View.VISIBLE
        EmptyStateHelper.hideEmptyState(binding.vNoData.noDataContainer)
    }

    fun showEmptyState() {
        binding.vMainLayout.visibility = View.GONE
        EmptyStateHelper.showEmptyState(binding.vNoData.noDataContainer, EmptyStateHelper.EmptyStateType.CONSULTATION_DETAILS)
    }

    /**
     * Fills the payment layout from consultationData and makes it visible; it is called only for
     * unpaid consultations.
     */
    private fun bindConsultationDetails() {
        binding.vPaymentLayout.visibility = View.VISIBLE
        binding.tvDoctorName.text = consultationData.doctor.name
        binding.tvDoctorDesignation.text = consultationData.doctor.degree
        var specialityString = ""
        // Specialities are joined with a bare comma, e.g. "Cardiology" and "ENT" give
        // "Cardiology,ENT". The !! throws if the list is null.
        for (speciality in consultationData.doctor.specialities!!) {
            specialityString = if (specialityString.isEmpty()) speciality.speciality else "$specialityString,${speciality.speciality}"
        }
        binding.tvConsultSpeciality.text = specialityString
        if (consultationData.isFollowUp) {
            binding.tvAppointmentName.text = consultationData.consultationServiceName + " " + LocalizedStrings.getInstance().getString("FOLLOW_UP")
        } else {
            binding.tvAppointmentName.text = consultationData.consultationServiceName
        }
        binding.tvPatientName.text = consultationData.patientDetails.name
        // Status 2, 1 and 6 show as confirmed, 7 as ongoing, 4 and 8 as no-show, anything else as failed
        if (consultationData.status.status == 2
            || consultationData.status.status == 1
            || consultationData.status.status == 6) {
            binding.ivStatus.setImageResource(R.drawable.booking_confirmed_details)
        } else if (consultationData.status.status == 7) {
            binding.ivStatus.setImageResource(R.drawable.on_going)
        } else if (consultationData.status.status == 4
            || consultationData.status.status == 8) {
            binding.ivStatus.setImageResource(R.drawable.no_show)
        } else {
            binding.ivStatus.setImageResource(R.drawable.booking_failed)
        }
        // Dates and times are parsed with parseIstDate and then formatted; an empty field stays
        // "", so with both times missing the total time reads " - ".
        var consultationDate = ""
        if (StringUtils.isNotEmpty(consultationData.appointmentDate)) {
            consultationDate = HealthDateFormatter.parseIstDate(consultationData.appointmentDate).let {
                HealthDateFormatter.getInstance().dayMonthYearFormat.format(it)
            }
        }
        var startTime = ""
        if (StringUtils.isNotEmpty(consultationData.startTime)) {
            startTime = HealthDateFormatter.parseIstDate(consultationData.startTime).let {
                HealthDateFormatter.getInstance().formatTimeAmPm(it)
            }
        }
        var endTime = ""
        if (StringUtils.isNotEmpty(consultationData.endTime)) {
            endTime = HealthDateFormatter.parseIstDate(consultationData.endTime).let {
                HealthDateFormatter.getInstance().formatTimeAmPm(it)
            }
        }
        binding.tvConsultationTimingsData.text = consultationDate
        binding.tvTotalTimeData.text = "$startTime - $endTime"
        // Two decimal places using the default locale, e.g. a price of 499.5 shows as the rupee
        // symbol followed by "499.50".
        binding.tvPayableFees.text = String.format("%s %.2f", resources.getString(R.string.rupee_symbol), consultationData.price)
        binding.tvActualFees.text = String.format("%s %.2f", resources.getString(R.string.rupee_symbol), consultationData.consultationCost)
        // The original cost is struck through so that it reads as the pre-discount amount next to
        // the payable fee.
        binding.tvActualFees.paintFlags = binding.tvActualFees.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        // A discount shows both the payable and the actual fee, with a follow-up label when
        // relevant. Without a discount, whether follow-up or not, only the payable fee is shown
        // and the actual fee row is hidden.
        if (consultationData.isFollowUp && consultationData.isDiscounted) {
            binding.tvPayableFeesHeading.text = LocalizedStrings.getInstance().getString("DISCOUNTED_FEES")
            binding.tvActualFeesHeading.text = LocalizedStrings.getInstance().getString("ACTUAL_FOLLOWUP_FEES")
        } else if ((consultationData.isFollowUp && !consultationData.isDiscounted)
            || (!consultationData.isFollowUp && !consultationData.isDiscounted)) {
            binding.tvPayableFeesHeading.text = LocalizedStrings.getInstance().getString("PAYABLE_FEES")
            binding.tvActualFeesHeading.visibility = View.GONE
            binding.tvActualFees.visibility = View.GONE
        } else if (!consultationData.isFollowUp && consultationData.isDiscounted) {
            binding.tvPayableFeesHeading.text = LocalizedStrings.getInstance().getString("DISCOUNTED_FEES")
            binding.tvActualFeesHeading.text = LocalizedStrings.getInstance().getString("ACTUAL_FEES")
        }
        binding.tvProceed.text = LocalizedStrings.getInstance().getString("PAY")
        val imageUrl = consultationData.doctor.profileImageUrl
        // The display option passed to ImageLoaderHelper depends only on whether the URL starts
        // with "http"; an empty URL loads nothing and leaves the previous image.
        var scaleType = 4
        if (StringUtils.isNotEmpty(imageUrl) && imageUrl.startsWith("http")) {
            scaleType = 3
        }
        if (StringUtils.isNotEmpty(imageUrl)) {
            ImageLoaderHelper.reset(binding.ivDoctorImage)
            ImageLoaderHelper.load(imageUrl, binding.ivDoctorImage, ImageLoaderHelper.getDisplayOptions(scaleType))
        }
    }

    /**
     * Initial fetch, made without a network check; it passes true where the retry in
     * fetchConsultationDetails passes false.
     */
    private fun loadConsultationDetails() {
        this.viewModel.let {
            it.fetchConsultationDetails(
                appointmentId, true
            )
        }
    }

    /**
     * An empty text falls back to the profile's default address, which itself falls back to the
     * not-available state.
     */
    fun onAddressSelected(selectedAddressId: String, selectedAddressText: String) {
        if (StringUtils.isNotEmpty(selectedAddressText)) {
            setDefaultAddress(selectedAddressText)
            showAddress(selectedAddressText)
            setDefaultAddressId(selectedAddressId)
        } else {
            useProfileAddress()
        }
        updateProceedButtonState()
    }

    /**
     * If the city lookup is empty, nothing changes even when the text and id are present; only a
     * missing text or id clears the address.
     */
    fun onAddressUpdated(selectedAddressId: String, selectedAddressText: String, selectedCityName: String) {
        if (StringUtils.isNotEmpty(selectedAddressText) && StringUtils.isNotEmpty(selectedAddressId)) {
            if (StringUtils.isNotEmpty(selectedCityName)) {
                setDefaultAddress(selectedAddressText)
                showAddress(selectedAddressText)
                setDefaultAddressId(selectedAddressId)
            }
        } else {
            setAddressNotAvailable()
        }
        updateProceedButtonState()
    }

    /**
     * The result comes back through paymentDetailsLiveData, not from this call.
     */
    private fun proceedToPayment() {
        if (AppUtils2.isNetworkAvailable(this)) {
            viewModel.submitPayment(
                appointmentId,
                defaultAddressIdd
            )
        } else {
            AppUtils2.showToast(
                this,
                LocalizedStrings.getInstance().getString(serverConnectivityErrorKey),
                Toast.LENGTH_LONG
            )
        }
    }

    /**
     * Hands the whole consultation model to the cancel screen and closes this one, so back from
     * cancelling does not return here.
     */
    private fun navigateToCancelBooking() {
        if (AppUtils2.isNetworkAvailable(this)) {
            startActivity(Intent(this, MyConsultBookingCancelActivity::class.java).apply {
                putExtra("ConsultDetailModel", consultationData)
                putExtra("is_query_from_deeplink", true)
            })
            finish()
        } else {
            AppUtils2.showToast(
                this,
                LocalizedStrings.getInstance().getString(serverConnectivityErrorKey),
                Toast.LENGTH_LONG
            )
        }
    }

    /**
     * isFromReceptionist is false only when createdBy is exactly "User"; any other value,
     * including empty, sends true. This screen finishes once the gateway starts.
     */
    private fun openPaymentGateway(url: String) {
        startActivity(Intent(this, ConsultPaymentGatewayActivity::class.java).apply {
            putExtra("payment_url", url)
            putExtra("appointment_id", appointmentId)
            putExtra("is_query_from_deeplink", true)
            if (consultationData.createdBy == "User")
                putExtra("isFromReceptionist", false)
            else
                putExtra("isFromReceptionist", true)
        })

        finish()
    }

    /**
     * Retry path used after errorMessage; offline, it only shows a toast and the view state is
     * left as it was.
     */
    private fun fetchConsultationDetails() {
        if (AppUtils2.isNetworkAvailable(this)) {
            viewModel.fetchConsultationDetails(appointmentId, false)
        } else {
            AppUtils2.showToast(
                this,
                LocalizedStrings.getInstance().getString(serverConnectivityErrorKey),
                Toast.LENGTH_LONG
            )
        }
    }

    /**
     * profileAddressId can throw JSONException, which this catches; the fallback id "-1" then
     * makes restoreAddressState show the not-available text. Concatenating with "" turns the Int
     * into text, e.g. 12 becomes "12".
     */
    private fun loadInitialAddress() {
        try {
            defaultAddressId = "" + profileAddressId
            defaultAddressId = "" + profileAddressId
            defaultAddress = profileDefaultAddressDetails
        } catch (e: Exception) {
            Timber.e(e)
            defaultAddressId = "-1"
            defaultAddress = ""
        }
    }

    /**
     * An empty id or "-1" counts as no address, and the address text is then cleared as well.
     */
    private fun restoreAddressState() {
        setDefaultAddress(defaultAddress)
        if (StringUtils.isNotEmpty(defaultAddressId) && defaultAddressId != "-1") {
            setDefaultAddressId("$defaultAddressId")
            showAddress(defaultAddress)
            setDefaultAddress(defaultAddress)
        } else {
            setAddressNotAvailable()
        }
        updateProceedButtonState()
    }

    /**
     * Runs from setupViews before any address is loaded, so defaultAddress is still "" and the Pay
     * button starts disabled.
     */
    private fun setupAddressSection() {
        updateProceedButtonState()
        binding.addressSection.addressRow.tvAddressHint.text = buildHeadingText(
            LocalizedStrings.getInstance().getString("SELECT_ADD_ADDRESS"), true
        )
        binding.addressSection.tvAddress.visibility = View.GONE
        binding.addressSection.addressRow.tvChangeAddAddress.setOnClickListener { openAddressBook() }
    }

    /**
     * Any exception while reading the profile ends in the not-available state rather than a
     * partial address.
     */
    private fun useProfileAddress() {
        try {
            val addressId = profileAddressId
            val profileAddress = profileDefaultAddressDetails
            setDefaultAddress(profileAddress)
            setDefaultAddressId("$addressId")
            showAddress(profileAddress)
        } catch (_: Exception) {
            setAddressNotAvailable()
        }
    }

    /**
     * The current id is passed so the address book can mark it; the result returns through
     * addressLauncher.
     */
    private fun openAddressBook() {
        trackAddressChangeClicked("Source")
        val selectedAddressId = defaultAddressIdd
        val intent = Intent(this, AddressBookActivity::class.java)
        intent.putExtra("DEFAULT_ADDRESS_CHANGE", true)
        intent.putExtra("IS_DEFAULT_ADD_CHK_EDTBLE_FOR_BOOKATEST", false)
        intent.putExtra("selected_address_id", selectedAddressId)
        addressLauncher.launch(intent)
    }

    private fun trackAddressChangeClicked(source: String?) {
        val properties = HashMap<String?, Any?>()
        // The argument becomes the property key and the value is fixed, e.g. "Source" maps to
        // "Payment Deeplink".
        properties[source] = "Payment Deeplink"
        HealthHubAnalytics.getInstance().recordEvent("Consult Change/Add address clicked", properties)
    }

    /**
     * Appends a red asterisk when the heading is mandatory, e.g. "Address" has length 7, so "*"
     * sits at index 7 and the span covers 7 to 8.
     */
    fun buildHeadingText(headingText: String, showMandatoryIndicator: Boolean): Spannable {
        val spannableString = StringBuilder(headingText)
        if (showMandatoryIndicator) {
            spannableString.append("*")
        }
        val contactTitle: Spannable = SpannableString(spannableString)
        if (showMandatoryIndicator) {
            contactTitle.setSpan(
                ForegroundColorSpan(Color.RED),
                headingText.length,
                headingText.length + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return contactTitle
    }

    /**
     * Only the address text is checked, not the id, so text with id "-1" would still enable Pay.
     */
    fun updateProceedButtonState() {
        val textColorTransparent = ContextCompat.getColor(this, R.color.white_50_perc_opacity)
        val textColorNormal = ContextCompat.getColor(this, R.color.white)
        val isAddressAvailable = StringUtils.isNotEmpty(defaultAddress)
        if (isAddressAvailable) {
            binding.tvProceed.isEnabled = true
            binding.tvProceed.setTextColor(textColorNormal)
        } else {
            binding.tvProceed.isEnabled = false
            binding.tvProceed.setTextColor(textColorTransparent)
        }
    }

    /**
     * Loads the stored profile on every call and compares each address id as a string. An entry
     * that throws JSONException is logged and skipped, and "" is returned when nothing matches.
     */
    fun getAddressStringById(selectedAddressId: String): String {
        val profileDto = ProfileDto()
        profileDto.loadProfile(this)
        for (json in profileDto.addresses) {
            try {
                if (json.has("id") && JsonStrings.toStringOrDefault(json.get("id"), "") == selectedAddressId) {
                    return AppUtils2.buildAddressHtml(this, json)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        return ""
    }

    /**
     * Same lookup as getAddressStringById, but returns the city through AppUtils2.getCity.
     */
    fun getCityById(selectedAddressId: String): String {
        val profileDto = ProfileDto()
        profileDto.loadProfile(this)
        for (json in profileDto.addresses) {
            try {
                if (json.has("id") && JsonStrings.toStringOrDefault(json.get("id"), "") == selectedAddressId) {
                    return AppUtils2.getCity(this, json)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        return ""
    }

    /**
     * Computed on every access by loading the profile again, so it reflects edits made in the
     * address book.
     */
    val profileDefaultAddressDetails: String
        get() {
            val profileDto = ProfileDto()
            profileDto.loadProfile(this)
            return profileDto.getDefaultAddress(this)
        }

    /**
     * Loads the profile and then reads the id through the static getter; callers catch the
     * declared JSONException.
     */
    val profileAddressId: Int
        @Throws(JSONException::class)
        get() {
            ProfileDto().loadProfile(this)
            return ProfileDto.getDefaultAddressId(this)
        }

    /**
     * Clears both text and id, which disables Pay, and shows the placeholder in hint color.
     */
    private fun setAddressNotAvailable() {
        setDefaultAddress("")
        setDefaultAddressId("-1")
        setAddressDisplayText(LocalizedStrings.getInstance().getString("ADDRESS_NOT_AVAILABLE"))
    }

    /**
     * An empty text is treated the same as no address, so the id is reset to "-1" too.
     */
    private fun showAddress(addressText: String?) {
        if (StringUtils.isNotEmpty(addressText)) {
            displayFormattedAddress(addressText)
        } else {
            setDefaultAddress("")
            setDefaultAddressId("-1")
            setAddressDisplayText(
                LocalizedStrings.getInstance().getString("ADDRESS_NOT_AVAILABLE")
            )
        }
    }

    /**
     * Hint color marks the text as a placeholder rather than a real address.
     */
    fun setAddressDisplayText(text: String?) {
        binding.addressSection.addressRow.tvAddressData.text = text
        binding.addressSection.addressRow.tvAddressData.setTextColor(
            ContextCompat.getColor(this, R.color.edit_text_hint_color)
        )
    }

    /**
     * Converts the address HTML into styled text with the legacy mode and shows it in normal text
     * color.
     */
    fun displayFormattedAddress(addressText: String?) {
        var spanned: Spanned? = null
        if (addressText != null) {
            spanned = HtmlCompat.fromHtml(addressText, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }

        val spannableStringBuilder = SpannableStringBuilder(spanned)

        // Drop leading line breaks left over from the HTML markup
        var startIndex = 0
        val endIndex = spannableStringBuilder.length
        // For example, "\n\nFlat 2" stops at index 2, and the first two characters are deleted.
        while (startIndex < endIndex && spannableStringBuilder[startIndex] == '\n') {
            startIndex++
        }
        if (startIndex != 0) {
            spannableStringBuilder.delete(0, startIndex)
        }
        binding.addressSection.addressRow.tvAddressData.text = spannableStringBuilder
        binding.addressSection.addressRow.tvAddressData.setTextColor(
            ContextCompat.getColor(this, R.color.edit_text_text_color)
        )
    }

    /**
     * Integer.parseInt throws NumberFormatException for a non-numeric id. Without the extra,
     * appointmentId stays 0 and dashboardBackStack stays false.
     */
    private fun readIntentExtras() {
        if (intent != null && intent.hasExtra("appointment_id")) {
            val id = intent.getStringExtra("appointment_id")
            appointmentId = Integer.parseInt(id!!)
            dashboardBackStack = intent.getBooleanExtra("dashboardBackStack", false)
        }
    }

    private fun showLoadingDialog() {
        // The isShowing checks make repeated show and hide calls from several observers harmless.
        if (!fullScreenLoadingDialog.isShowing) fullScreenLoadingDialog.show()
    }

    private fun hideLoadingDialog() {
        if (fullScreenLoadingDialog.isShowing) fullScreenLoadingDialog.dismiss()
    }

    override fun onBackPressed() {
        // finishAffinity closes this activity and those below it with the same affinity, so the
        // dashboard becomes the only remaining screen.
        if (dashboardBackStack) {
            startActivity(Intent(this, DashboardActivity::class.java))
            finishAffinity()
        } else {
            super.onBackPressed()
        }
    }
}
