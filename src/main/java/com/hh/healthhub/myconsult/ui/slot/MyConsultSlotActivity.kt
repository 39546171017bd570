/*
 * Lets the user pick a date and time slot for a doctor consultation or a vaccination-center
 * booking, or move an existing consultation to a new slot, and then hands off to the confirmation,
 * booking or detail screens. onCreate reads the launch extras into mode flags (reschedule,
 * redirect, vaccination listing) and, when a booking id is present, asks the view model for the
 * available slots. The observers then build the horizontal date strip and one BookingSlotView per
 * center. Tapping a date fetches that date's slots; tapping a slot opens a confirmation dialog
 * that, on acceptance, blocks the slot through the view model, and the payment-type result of that
 * call drives the next navigation. selectedSlot, selectedSlotIndex, slotsList and selectedSlotView
 * keep the tapped slot so later callbacks can apply or undo it, and dialogShowing stops onResume
 * from refreshing slots while one of this screen's dialogs is open.
 */
package com.hh.healthhub.myconsult.ui.slot

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import com.hh.healthhub.HealthHubApplication
import com.hh.healthhub.R
import com.hh.healthhub.familyprofile.model.FamilyRelationshipModel
import com.hh.healthhub.myconsult.model.AllBookingSlotsCenterWiseDataModel
import com.hh.healthhub.myconsult.model.AllBookingSlotsDataModel
import com.hh.healthhub.myconsult.model.AllBookingSlotsListDataModel
import com.hh.healthhub.myconsult.model.AllBookingSlotsTimeWiseDataModel
import com.hh.healthhub.myconsult.model.ConsultationDataModel
import com.hh.healthhub.myconsult.model.PartnerModel
import com.hh.healthhub.myconsult.model.PaymentScreenModel
import com.hh.healthhub.myconsult.model.PaymentTypeModel
import com.hh.healthhub.myconsult.model.VaccinationCenterModel
import com.hh.healthhub.myconsult.ui.bottomsheets.VaccineCenterDetailsBottomSheet
import com.hh.healthhub.myconsult.ui.confirmation.MyConsultConfirmationDetailsActivity
import com.hh.healthhub.myconsult.ui.consultationdetail.ConsultationDetailActivity
import com.hh.healthhub.myconsult.ui.vaccination.VaccinationBookingConfirmationActivity
import com.hh.healthhub.myconsult.ui.vaccination.VaccinationConsultationDetailsActivity
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity
import com.hh.healthhub.service_listing.blood_bank.ui.map_detail.ServiceListMapDetailActivity
import javax.inject.Inject
import unnamed.ActivityModule2
import androidx.appcompat.app.AlertDialog
import unnamed.Analytics
import unnamed.AnalyticsEvents
import unnamed.AnalyticsTracker
import unnamed.AppComponentBuilder
import unnamed.SlotDateAdapter
import unnamed.DateFormatter
import unnamed.DialogCallback
import unnamed.ActivityCallback
import unnamed.LoadingDialog
import unnamed.LocalizedStrings
import unnamed.MyConsultSlotBinding
import unnamed.MyConsultSlotViewModel
import com.google.android.gms.analytics.ecommerce.ProductAction
import com.google.android.gms.analytics.ecommerce.Product
import unnamed.ProfileScreen
import unnamed.ServiceInfo
import unnamed.ConsultClickListener
import unnamed.StringUtils
import unnamed.ViewModelFactory
import unnamed.ViewState
import unnamed.SpacingItemDecoration
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.core.content.ContextCompat
import timber.log.Timber
import androidx.core.view.ViewCompat
import unnamed.AppUtils2
import unnamed.ErrorMessages
import unnamed.ImageLoaderHelper
import unnamed.HealthDateFormatter
import unnamed.ConfirmDialog
import unnamed.HealthHubAnalytics
import unnamed.ProductAnalytics
/**
 * Serves as the date adapter's listener (onDateSelected), the slot view listener (onSlotSelected)
 * and the vaccine-center sheet listener. bindCenterSlot and resetSlotSelectionAt register this
 * activity on every BookingSlotView they configure, so slot taps from all centers arrive here.
 */
class MyConsultSlotActivity : NewAbstractBaseActivity(), ProfileScreen,
    SlotDateAdapter.ItemClickListener, ConsultClickListener,
    VaccineCenterDetailsBottomSheet.VaccineCenterDetailsListener {

    /**
     * The date currently chosen in the strip. It is set by the display methods and by
     * onDateSelected, and reading it before the first slot list has been displayed throws
     * UninitializedPropertyAccessException. findSelectedCenterSlot checks isInitialized for that
     * reason.
     */
    lateinit var mSelectedAllBookingDataModel: AllBookingSlotsDataModel
    private var docProfileUrl: String? = null
    private var docSpeciality: String? = null
    private var docDegree: String? = null

    private lateinit var mViewModel: MyConsultSlotViewModel
    @Inject lateinit var mViewModelFactory: ViewModelFactory
    lateinit var mAdapter: SlotDateAdapter
    lateinit var fullScreenLoadingDialog: LoadingDialog
    /**
     * Holds the last full date list from the availableSlots or refreshedSlots observer, and is
     * replaced wholesale on each emission.
     */
    private var bookingSlotsList: ArrayList<AllBookingSlotsDataModel>? = null
    /**
     * Stays false until the first onResume completes, so the resume that directly follows
     * onCreate's own fetch does not trigger a second request; only later resumes, such as
     * returning from another screen, refresh the slots.
     */
    private var resumed: Boolean = false
    /**
     * Holds the slotTimeMillis of the slot passed to blockSlot, and is forwarded as the
     * "blocked_slot_id" extra to the next screen or to the calling activity.
     */
    private var blockedSlotId: Long = 0
    private var fees: Double = 0.0
    private var isRedirect: Boolean = false
    private var isFromPayment: Boolean = false
    private var isReschedule: Boolean = false
    /**
     * -1 means no reschedule reason was supplied, and the reschedule confirmation then refuses to
     * apply the slot.
     */
    private var rescheduleReasonId = -1
    private var rescheduleReason: String? = null
    /**
     * Copied from the consultation's appointmentId, and sent to the view model only in reschedule
     * mode; every other mode sends 0 in this position.
     */
    private var consultationId: Int = -1
    /**
     * True while one of this screen's dialogs is open. onResume skips its refresh while it is set,
     * so a refresh cannot rebuild the slot views under an open dialog.
     */
    private var dialogShowing: Boolean = false
    private var isDoctorListing: Boolean = false
    /**
     * Index of the tapped slot within slotsList; -1 means none, and resetSlotSelectionAt ignores
     * -1.
     */
    private var selectedSlotIndex = -1
    var slotsList: ArrayList<AllBookingSlotsListDataModel>? = null
    var selectedSlot: AllBookingSlotsListDataModel? = null
    var selectedSlotView: BookingSlotView? = null
    private var isVaccinationListing: Boolean = false
    private var familyMember: FamilyRelationshipModel? = null
    private var isPrimaryUser: Boolean = false
    private var detailsBottomSheet: VaccineCenterDetailsBottomSheet? = null
    private lateinit var binding: MyConsultSlotBinding

    /**
     * Replaced from the launch extra when present. A bookingId of -1 means no slots are fetched,
     * in onCreate or in onResume. Before the next screen is opened, the chosen date, time and fee
     * are written into this same object.
     */
    var paymentScreenModel: PaymentScreenModel = PaymentScreenModel()
        private set

    /**
     * Localized string key for the offline toast shown when a slot action needs the network.
     */
    private val errorKey = "SERVER_CONNECTIVITY_ERROR"
    /**
     * Set when a date is tapped and again when a slot is applied, and later copied into
     * paymentScreenModel.appointmentDate.
     */
    private var selectedSlotDate = ""
    private var selectedSlotTime = ""

    private var consultation: ConsultationDataModel = ConsultationDataModel()
    /**
     * Passed unchanged to every slot query and forwarded to the confirmation screen; it stays
     * empty when the launch extra is absent.
     */
    private var filterPartners: HashMap<String, String> = HashMap()
    private var consultationServiceType: Int = -1
    private var vaccinationCenter: VaccinationCenterModel = VaccinationCenterModel()

    /**
     * Compared case-insensitively with the errorCode of the first returned date model; a match
     * shows a dialog that closes the screen, while any other message only shows a toast.
     */
    private val ageLimitErrorCode = "AGE_LIMIT_ERROR_01"
    private val dialogTag = "VaccineCenterDetailsBottomSheet"

    override fun onCallClicked() {
    }

    override fun onGotItClicked() {
    }

    /**
     * The Directions action in the vaccine details sheet opens the map for the same center whose
     * details fill the header.
     */
    override fun onDirectionsClicked() {
        openVaccinationMap(vaccinationCenter)
    }

    /**
     * One sheet instance is created lazily, with this activity as both context and listener, and
     * is reused on later taps with the center data set again.
     */
    private fun showVaccineCenterDetails() {
        if (detailsBottomSheet == null) {
            detailsBottomSheet = VaccineCenterDetailsBottomSheet(
                this,
                this
            )
        }

        detailsBottomSheet?.setCancelable(true)
        detailsBottomSheet?.setVaccinationCenter(vaccinationCenter)

        // A sheet that is still attached is removed in its own transaction before show is called
        // again, because adding a fragment that is already added fails. Any exception raised on
        // this path is only logged, and the sheet stays as it was.
        if (detailsBottomSheet?.isAdded == true) {
            try {
                val transaction = supportFragmentManager.beginTransaction()
                transaction.remove(detailsBottomSheet!!).commit()
                detailsBottomSheet?.show(supportFragmentManager, dialogTag)
            } catch (e: Exception) {
                Timber.e(e)
            }
        } else {
            detailsBottomSheet?.show(supportFragmentManager, dialogTag)
        }
    }

    /**
     * The order matters: injection must come before initViewModel, which needs the factory; the
     * extras must be read before the screen-view tracking, the toolbar and the header binding,
     * which all depend on the mode flags; and the observers are attached before the first fetch is
     * started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_myconsult_slot) as MyConsultSlotBinding

        injectDependencies()
        initViewModel()
        readIntentExtras()
        trackScreenView()
        setupToolbar()
        initViews()
        observeViewModel()
        // Without a booking id the screen shows only its header, and no slot request is made.
        if (paymentScreenModel.bookingId != -1L) {
            fetchAvailableSlots(
                paymentScreenModel.bookingId)
        }
    }

    private fun injectDependencies() {
        AppComponentBuilder.builder()
            .appComponent((application as HealthHubApplication).appComponent)
            .activityModule(ActivityModule2(this))
            .build()
            .inject(this)
    }

    private fun initViewModel() {
        // The provider is scoped to this activity, so the same view model instance is returned
        // across configuration changes and the observers reattach to its existing LiveData.
        mViewModel = ViewModelProvider(this, mViewModelFactory)
            .get(MyConsultSlotViewModel::class.java) as MyConsultSlotViewModel
    }

    /**
     * Every extra is optional, and a missing one leaves the field's default in place. Parcelable
     * extras that come back null fall back to empty models, so later reads such as
     * consultation.appointmentId see that model's defaults, while familyMember can stay null.
     */
    @Suppress("DEPRECATION")
    private fun readIntentExtras() {
        if (intent.hasExtra("payment_screen_model")) {
            paymentScreenModel =
                intent.getParcelableExtra("payment_screen_model")
                    ?: PaymentScreenModel()
        }

        if (intent.hasExtra("doc_profile_url")) {
            docProfileUrl = intent.getStringExtra("doc_profile_url")
        }

        if (intent.hasExtra("doc_speciality")) {
            docSpeciality = intent.getStringExtra("doc_speciality")
        }

        if (intent.hasExtra("doc_degree")) {
            docDegree = intent.getStringExtra("doc_degree")
        }

        if (intent.hasExtra("IS_REDIRECT")) {
            isRedirect = intent.getBooleanExtra("IS_REDIRECT", false)
        }

        if (intent.hasExtra("IS_FROM_PAYMENT")) {
            isFromPayment = intent.getBooleanExtra("IS_FROM_PAYMENT", false)
        }

        if (intent.hasExtra("is_reschedule")) {
            isReschedule = intent.getBooleanExtra("is_reschedule", false)
        }

        // consultationId follows the consultation's appointmentId; for example, a consultation
        // with appointmentId 512 makes reschedule queries send 512.
        if (intent != null && intent.hasExtra("ConsultDetailModel")) {
            consultation = intent.getParcelableExtra(
                "ConsultDetailModel"
            ) ?: ConsultationDataModel()
            consultationId = consultation.appointmentId
        }

        if (intent != null && intent.hasExtra("RescheduleReasonsId")) {
            rescheduleReasonId = intent.getIntExtra("RescheduleReasonsId", -1)
        }

        if (intent.hasExtra("RescheduleReason")) {
            rescheduleReason = intent.getStringExtra("RescheduleReason")
        }

        if (intent.hasExtra("is_doctor_listing")) {
            isDoctorListing = intent.getBooleanExtra("is_doctor_listing", false)
        }

        if (intent != null && intent.hasExtra("filter_partners")) {
            // The extra must hold a HashMap<String, String>, since the cast is unchecked at
            // runtime and any other serializable type fails with ClassCastException.
            filterPartners = intent.getSerializableExtra(
                "filter_partners"
            ) as HashMap<String, String>
        }

        if (intent != null && intent.hasExtra("consultation_service_type")) {
            consultationServiceType = intent.getIntExtra("consultation_service_type", -1)
        }

        if (intent.hasExtra("is_vaccination_center_listing")) {
            isVaccinationListing = intent.getBooleanExtra("is_vaccination_center_listing", false)
        }

        if (intent.hasExtra("vaccination_center_model")) {
            vaccinationCenter =
                intent.getParcelableExtra("vaccination_center_model")
                    ?: VaccinationCenterModel()
        }

        if (intent != null && intent.hasExtra("FAMILY_MEMBER")) {
            familyMember = intent.getParcelableExtra(
                "FAMILY_MEMBER"
            ) as FamilyRelationshipModel?
        }

        if (intent != null && intent.hasExtra("is_primary_user")) {
            isPrimaryUser = intent.getBooleanExtra("is_primary_user", false)
        }
    }

    /**
     * The screen name is chosen from the reschedule flag, so the flag must already have been read
     * from the intent before this runs.
     */
    private fun trackScreenView() {
        if (isReschedule) {
            Analytics.trackScreenView("Reschedule Screen")
        } else {
            Analytics.trackScreenView("Slot Screen")
        }
    }

    /**
     * Sets the localized toolbar title, and the back arrow is routed through onBackPressed so it
     * behaves the same as the system back button.
     */
    private fun setupToolbar() {
        val toolbar = findViewById<View>(R.id.toolbar_actionbar) as Toolbar
        (toolbar.findViewById<View>(R.id.toolbar_title) as TextView).text =
            LocalizedStrings.getInstance().getString("SELECT_TIME_SLOT")
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(true)
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    /**
     * The loading dialog is created here, before observeViewModel runs, because the viewState
     * observer calls showLoading and hideLoading on it.
     */
    private fun initViews() {
        fullScreenLoadingDialog = LoadingDialog(this)
        setupSlotRecyclerView()
        bindHeaderViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        mViewModel.dispose()
    }

    @Suppress("DEPRECATION")
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    /**
     * The first call only marks resumed. Later calls refresh the slots through
     * refreshAvailableSlots, and that result reaches observeFetchSlots, which keeps the date
     * chosen before the refresh. Nothing happens while a dialog is showing.
     */
    override fun onResume() {
        super.onResume()
        if (!dialogShowing) {
            if (resumed) {
                if (paymentScreenModel.bookingId != -1L) {
                    refreshAvailableSlots(
                        paymentScreenModel.bookingId)
                }
            }
            resumed = true
        }
    }

    /**
     * Each observer is bound to this activity's lifecycle, so it receives emissions only while the
     * activity is started and is removed on destroy.
     */
    private fun observeViewModel() {
        observeViewState()
        observeGetAvailableSlots()
        observeSearchCenterSlots()
        observePaymentType()
        observeMrnError()
        observeVaccinationBookingError()
        observeFetchSlots()
        observePartnerDetails()
        observeGetErrorResponse()
    }

    /**
     * Handles the outcome of rescheduleConsultation. Success opens the consultation detail. Status
     * 406 shows the localized expiry text and 407 or 408 show the server message, both in a dialog
     * whose positive button leaves for the detail screen. Any other failure opens the
     * session-expired dialog, whose Continue action refetches the selected date. isSuccess and,
     * for 407 or 408, message must be non-null here.
     */
    private fun observeVaccinationBookingError() {
        mViewModel.rescheduleResult().observe(this
        ) { event ->
            hideLoading()
            if (event != null) {
                if (event.isSuccess!!) {
                    navigateToConsultationDetail()
                } else {
                    when (event.statusCode) {
                        406 -> showNavigateAwayDialog(LocalizedStrings.getInstance().getString("MESSAGE_TIME_RESCHEDULE_EXPIRY"))
                        407, 408 -> showNavigateAwayDialog(event.message!!)
                        else -> showSessionExpiredDialog(LocalizedStrings.getInstance().getString("MESSAGE_SLOT_RESCHEDULE_EXPIRY"))
                    }
                }
            }
        }
    }

    /**
     * An appointmentType of 10 opens the vaccination detail screen, which also finishes this one,
     * and 1 opens the consultation detail; any other type leaves the user on this screen.
     */
    private fun navigateToConsultationDetail() {
        if (consultation.appointmentType == 10) {
            openVaccinationConsultationDetail()
        } else if (consultation.appointmentType == 1) {
            openConsultationDetail()
        }
    }

    /**
     * SHOW_LOADING is the only state that shows the loader; every other state hides it, and
     * NO_INTERNET also shows the generic error toast.
     */
    private fun observeViewState() {
        mViewModel.viewState().observe(this
        ) { viewState ->
            when (viewState) {
                ViewState.SHOW_LOADING -> showLoading()
                ViewState.POPULATED -> hideLoading()
                ViewState.NO_INTERNET -> {
                    hideLoading()
                    AppUtils2.showShortToast(
                        this,
                        ErrorMessages.GENERIC_ERROR)
                }
                else -> hideLoading()
            }
        }
    }

    /**
     * Handles the result of a refresh. An empty list, or a first element with an empty message,
     * counts as success, and the previously selected date is then shown again. A non-empty message
     * on element 0 is an error carried inside the list: the age-limit code shows a dialog that
     * closes the screen, and any other message shows a toast.
     */
    private fun observeFetchSlots() {
        mViewModel.refreshedSlots().observe(this
        ) { result ->
            val allBookingSlotsDataModels = result as ArrayList<AllBookingSlotsDataModel>
            bookingSlotsList = allBookingSlotsDataModels
            if (allBookingSlotsDataModels.isEmpty() ||
                StringUtils.isEmpty(allBookingSlotsDataModels[0].message)) {
                displaySlotsForSelectedCenter(bookingSlotsList!!)
            } else {
                if (StringUtils.isNotEmpty(allBookingSlotsDataModels[0].errorCode)
                    && allBookingSlotsDataModels[0].errorCode
                        .equals(ageLimitErrorCode, ignoreCase = true)) {
                    showMessageDialog(
                        allBookingSlotsDataModels[0].message, false)
                } else {
                    AppUtils2.showShortToast(
                        this,
                        allBookingSlotsDataModels[0].message)
                }
            }
        }
    }

    /**
     * Shows the server error text, or the generic message when it is empty, and then undoes the
     * slot selection. It relies on a slot having been tapped first, because slotsList and
     * selectedSlotView are dereferenced with !!.
     */
    private fun observeGetErrorResponse() {
        mViewModel.errorResponse().observe(this
        ) { error ->
            if (StringUtils.isNotEmpty(error)) {
                Toast.makeText(this,
                    error, Toast.LENGTH_SHORT).show()
            } else {
                AppUtils2.showShortToast(
                    this,
                    ErrorMessages.GENERIC_ERROR)
            }
            resetSlotSelectionAt(selectedSlotIndex, slotsList!!,
                selectedSlotView!!
            )
        }
    }

    /**
     * Handles the first load. In reschedule mode the strip opens on the consultation's own date,
     * and any message is shown only as a toast; otherwise the first date is preselected, and the
     * age-limit error code gets the closing dialog instead of a toast.
     */
    private fun observeGetAvailableSlots() {
        mViewModel.availableSlots().observe(this
        ) { result ->
            val allBookingSlotsDataModels = result as ArrayList<AllBookingSlotsDataModel>
            bookingSlotsList = allBookingSlotsDataModels
            if (isReschedule) {
                if (allBookingSlotsDataModels.isEmpty() ||
                    StringUtils.isEmpty(allBookingSlotsDataModels[0].message)) {
                    displayRescheduleSlots(
                        bookingSlotsList!!)
                } else {
                    AppUtils2.showShortToast(
                        this,
                        allBookingSlotsDataModels[0].message)
                }
            } else {
                if (allBookingSlotsDataModels.isEmpty() ||
                    StringUtils.isEmpty(allBookingSlotsDataModels[0].message)) {
                    displayFirstAvailableSlots(
                        bookingSlotsList!!)
                } else {
                    if (StringUtils.isNotEmpty(allBookingSlotsDataModels[0].errorCode)
                        && allBookingSlotsDataModels[0].errorCode
                            .equals(ageLimitErrorCode, ignoreCase = true)) {
                        showMessageDialog(allBookingSlotsDataModels[0].message, false
                        )
                    } else {
                        AppUtils2.showShortToast(
                            this,
                            allBookingSlotsDataModels[0].message)
                    }
                }
            }
        }
    }

    /**
     * Receives a single day's model and renders its slots directly, without rebuilding the date
     * strip; a non-empty message is shown as a toast instead.
     */
    private fun observeSearchCenterSlots() {
        mViewModel.centerSlots().observe(this
        ) { model ->
            if (StringUtils.isEmpty(model.message)) {
                displaySlotsForModel(model)
            } else {
                AppUtils2.showShortToast(this, model.message)
            }
        }
    }

    /**
     * Reacts to the blockSlot result only when slotSuccessMessage is non-empty. In reschedule mode
     * it submits the reschedule with the slot's slotTimeMillis, provided a reason and a slot
     * exist, and the loader stays up until rescheduleResult hides it. Otherwise it copies the
     * chosen slot into paymentScreenModel and either returns it to the caller or opens the next
     * screen.
     */
    private fun observePaymentType() {
        mViewModel.paymentType().observe(this
        ) { model ->
            if (StringUtils.isNotEmpty(model.slotSuccessMessage)) {
                if (isReschedule) {
                    if (StringUtils.isNotEmpty(
                            rescheduleReason) && selectedSlot != null &&
                        selectedSlot!!.slotTimeMillis != -1L) {
                        submitRescheduleRequest(consultation.appointmentId, rescheduleReasonId,
                            rescheduleReason!!,
                            selectedSlot!!.slotTimeMillis
                        )
                    }
                } else {
                    hideLoading()
                    // selectedSlotTime, selectedSlotDate and fees are set by applySlotSelection
                    // just before blockSlot is called, so they describe the slot that was just
                    // blocked.
                    paymentScreenModel.appointmentTime = selectedSlotTime
                    paymentScreenModel.appointmentDate = selectedSlotDate
                    paymentScreenModel.consultationFee = fees
                    paymentScreenModel.discount = fees
                    if (selectedSlotView != null) {
                        paymentScreenModel.durationMinutes =
                            selectedSlotView!!.getPartnerConsultCenterIdValue()
                    }
                    // In redirect mode the screen was opened for a result. The model, the blocked
                    // id and the service type are returned with RESULT_OK and the activity
                    // finishes; appointment_type is 10 for vaccination listings and 1 otherwise,
                    // with the center model added for vaccination.
                    if (isRedirect) {
                        val intent = Intent()
                        intent.putExtra("payment_screen_model",
                            paymentScreenModel
                        )
                        intent.putExtra("blocked_slot_id", blockedSlotId)
                        intent.putExtra("consultation_service_type",
                            consultationServiceType
                        )
                        if (isVaccinationListing) {
                            intent.putExtra(
                                "is_vaccination_center_listing", true)
                            intent.putExtra("appointment_type",
                                10
                            )
                            intent.putExtra(
                                "vaccination_center_model", vaccinationCenter)
                        } else {
                            intent.putExtra("appointment_type",
                                1
                            )
                        }
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    } else {
                        // Outside redirect mode, vaccination bookings go to the vaccination
                        // booking confirmation; consultations record an add-to-cart event and then
                        // open the consultation confirmation screen with the doctor, center and
                        // slot details.
                        if (isVaccinationListing) {
                            openVaccinationBooking(model)
                        } else {
                            trackAddToCart()

                            val intent = Intent(this,
                                MyConsultConfirmationDetailsActivity::class.java)
                            intent.putExtra("payment_screen_model",
                                paymentScreenModel
                            )
                            intent.putExtra("blocked_slot_id", blockedSlotId)
                            intent.putExtra("is_doctor_listing",
                                isDoctorListing)
                            intent.putExtra(
                                "doc_speciality", docSpeciality)
                            intent.putExtra("doc_degree", docDegree)
                            intent.putExtra(
                                "doc_profile_url", docProfileUrl)
                            intent.putExtra(
                                "is_consent", selectedSlotView?.getConsentStatus())
                            intent.putExtra(
                                "mrnRequired", selectedSlotView?.getMrnStatus())
                            intent.putExtra("consultation_service_type",
                                consultationServiceType
                            )

                            // The hospital number is sent only when the chosen center's view has
                            // MRN status, and it is read from the partner details currently held
                            // by the view model.
                            if (selectedSlotView?.getMrnStatus() == true) {
                                intent.putExtra(
                                    "hospital_number", partnerHospitalNumber)
                            }
                            intent.putExtra(
                                "partner_name", selectedSlotView?.getPartnerName())
                            intent.putExtra(
                                "patient_consent_box_text",
                                selectedSlotView?.getPatientConsentBoxTxt()
                            )
                            intent.putExtra("filter_partners",
                                filterPartners
                            )
                            // The day label is read from the slot view's day_slot_title TextView.
                            // When the view or its text is null, the string template turns it into
                            // the text "null".
                            val selectedDate =
                                (selectedSlotView as RelativeLayout?)?.findViewById<TextView>(
                                    R.id.day_slot_title)
                                    ?.text
                            intent.putExtra("slot_day_title", "$selectedDate")
                            intent.putExtra("payment_type_model", model)
                            if (isVaccinationListing) {
                                intent.putExtra("appointment_type",
                                    10
                                )
                            } else {
                                intent.putExtra("appointment_type",
                                    1
                                )
                            }

                            startActivity(intent)
                        }
                    }
                }
            }
        }
    }

    /**
     * In reschedule mode the tapped slot is reset first; in every mode the message dialog keeps
     * the screen open when confirmed.
     */
    private fun observeMrnError() {
        mViewModel.mrnError().observe(this
        ) { message ->
            if (isReschedule) resetSlotSelectionAt(
                selectedSlotIndex, slotsList!!, selectedSlotView!!)
            showMessageDialog(message, true)
        }
    }

    /**
     * A non-null partner model opens the MRN dialog, and null emissions are ignored.
     */
    private fun observePartnerDetails() {
        mViewModel.partnerDetails().observe(this
        ) { model ->
            if (model != null) {
                showPartnerDialog(model)
            }
        }
    }

    /**
     * Reads the partner currently held by the view model and returns the first number of its first
     * affiliated hospital, or "" when the partner, the hospitals or the numbers are empty.
     * affiliatedHospitals must be non-null whenever a partner is present, because of the !!.
     */
    private val partnerHospitalNumber: String get() {
            val partner = mViewModel.partnerDetails().value as PartnerModel?
            if (partner != null && partner.affiliatedHospitals!!.size > 0) {
                val hospitalNumbers = partner.affiliatedHospitals?.get(0)?.hospitalNumbers
                if (hospitalNumbers != null && hospitalNumbers.isNotEmpty()) {
                    return hospitalNumbers[0]
                }
            }
            return ""
        }

    /**
     * Requests the partner details only when a network is available, and the result arrives
     * through observePartnerDetails; when offline, a long toast with the connectivity text is
     * shown instead.
     */
    private fun fetchPartnerDetails(fromPartnerId: Long) {
        if (AppUtils2.isNetworkAvailable(this)) {
            mViewModel.fetchPartnerDetails(fromPartnerId)
        } else {
            AppUtils2.showToast(
                this, LocalizedStrings.getInstance()
                    .getString(errorKey), Toast.LENGTH_LONG)
        }
    }

    /**
     * The date strip scrolls horizontally, with padding_5 spacing between items; the decoration is
     * added once, during onCreate.
     */
    private fun setupSlotRecyclerView() {
        val layoutManager = LinearLayoutManager(this,
            LinearLayoutManager.HORIZONTAL, false)
        binding.dateRecyclerView.layoutManager = layoutManager
        binding.dateRecyclerView.addItemDecoration(SpacingItemDecoration(resources
            .getDimension(R.dimen.padding_5).toInt()))
    }

    /**
     * In vaccination mode the header shows the center image, address and distance, and in doctor
     * mode it shows the doctor extras. URLs starting with "http" load with display option 3, and
     * all others with option 4. The reschedule block runs last, so for a type-10 consultation the
     * center name replaces the doctor name.
     */
    private fun bindHeaderViews() {
        if (isVaccinationListing && StringUtils.isNotEmpty(
                vaccinationCenter.centerImageUrl)) {
            docProfileUrl = vaccinationCenter.centerImageUrl
        }

        val variation = if (StringUtils.isNotEmpty(docProfileUrl) &&
            docProfileUrl!!.startsWith("http")) 3 else 4

        if (StringUtils.isNotEmpty(docProfileUrl)) {
            ImageLoaderHelper.reset(binding.profileImage)
            ImageLoaderHelper
                .load(docProfileUrl, binding.profileImage,
                    ImageLoaderHelper.getDisplayOptions(variation))
        }

        if (StringUtils.isNotEmpty(paymentScreenModel.doctorName)) {
            binding.doctorNameText.text = paymentScreenModel.doctorName
        }

        if (isVaccinationListing) {
            if (StringUtils.isNotEmpty(vaccinationCenter.address)) {
                binding.doctorDegreeText.text = vaccinationCenter.address
            }
        } else {
            if (StringUtils.isNotEmpty(docDegree)) {
                binding.doctorDegreeText.text = docDegree
            }
        }

        if (isVaccinationListing) {
            if (StringUtils.isNotEmpty(vaccinationCenter.distance)) {
                // For example, a distance of "4.2" is shown as "Distance - 4.2 km".
                val distance = StringBuffer("Distance - ").append(
                    vaccinationCenter.distance).append(" km").toString()
                binding.doctorSpecialityText.text = distance
            }
        } else {
            if (StringUtils.isNotEmpty(docSpeciality)) {
                binding.doctorSpecialityText.text = docSpeciality
            }
        }

        if (isVaccinationListing) {
            binding.vaccineDetailsButton.visibility = View.VISIBLE
            binding.vaccineDetailsText.text = LocalizedStrings.getInstance()
                .getString("CENTER_VACCINE_DETAILS")

            binding.vaccineDetailsButton.setOnClickListener{
                showVaccineCenterDetails()
            }
        } else {
            binding.vaccineDetailsButton.visibility = View.GONE
        }

        if (isReschedule) {
            if (consultation.appointmentType ==
                10 && StringUtils.isNotEmpty(
                    consultation.centerDetails.name)) {
                binding.doctorNameText.text = consultation.centerDetails.name
            }
        }
    }

    /**
     * Inflates view_dialog with its title hidden. The dialog_neg button is labeled CALL and shown
     * only when the MRN alert is enabled, and dialog_pos is relabeled CONTINUE only when contact
     * is enabled; otherwise it keeps the layout's text. CALL logs two analytics events and opens
     * the hospital list with this model, while CONTINUE moves on to the slot allocation dialog.
     */
    private fun showPartnerDialog(model: PartnerModel) {
        dialogShowing = true
        val dialogView = LayoutInflater.from(this)
            .inflate(R.layout.view_dialog, null)
        val builder = AlertDialog.Builder(this)
        builder.setView(dialogView)
        val dialog = builder.show()
        val title =
            dialogView.findViewById<TextView>(R.id.dialog_title)
        title.text = model.mrnAlertTitle
        title.visibility = View.GONE
        val neutralButton =
            dialogView.findViewById<TextView>(R.id.dialog_neg)
        val alertIcon =
            dialogView.findViewById<ImageView>(R.id.dialog_icon)
        alertIcon.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.dialog_alert
            )
        )

        val dialogNeutralButton =
            dialogView.findViewById<TextView>(R.id.dialog_neutral)
        dialogNeutralButton.visibility = View.GONE

        if (model.isMrnAlertEnabled) {
            neutralButton.text = LocalizedStrings.getInstance()
                .getString("CALL")
            neutralButton.visibility = View.VISIBLE
        } else {
            neutralButton.visibility = View.GONE
        }
        if (model.isContactEnabled) {
            val positiveButton =
                dialogView.findViewById<TextView>(R.id.dialog_pos)
            positiveButton.text = LocalizedStrings.getInstance()
                .getString("CONTINUE")
        }
        val textView =
            dialogView.findViewById<TextView>(R.id.dialog_text)
        textView.text = model.mrnAlertMessage
        // The dialog cannot be cancelled, so it closes only through CALL or the positive button,
        // and each of them clears dialogShowing.
        dialog.setCancelable(false)
        neutralButton.setOnClickListener {
            dialog.dismiss()
            val source = "Slot Selected"
            trackContactToBook(paymentScreenModel.doctorName, source)
            if (StringUtils.isNotEmpty(docSpeciality)) {
                logContactToBookClick(
                    paymentScreenModel.doctorName, docSpeciality!!, source
                )
            } else {
                logContactToBookClick(paymentScreenModel.doctorName, "", source)
            }
            val selectHospitalIntent = Intent(
                this@MyConsultSlotActivity,
                CallToGetMrnHospitalListActivity::class.java
            )
            selectHospitalIntent.putExtra("MRN_MODEL", model)
            startActivity(selectHospitalIntent)
            dialogShowing = false
        }
        val positiveButton =
            dialogView.findViewById<TextView>(R.id.dialog_pos)
        positiveButton.setOnClickListener {
            dialog.dismiss()
            showSlotAllocationDialog()
            dialogShowing = false
        }
    }

    /**
     * The event detail is "<name> | <slot>", for example "<doctor> | Slot Selected".
     */
    private fun trackContactToBook(
        name: String,
        slot: String
    ) {
        logAnalyticsEvent("Contact To Book Clicked",
            StringBuffer().append(name).append(" | ").append(slot)
                .toString()
        )
    }

    /**
     * Records the same click in HealthHubAnalytics with the doctor name, the speciality (empty
     * when unknown) and the source as attributes.
     */
    private fun logContactToBookClick(
        name: String,
        speciality: String,
        slot: String
    ) {
        val params = HashMap<String, Any>()
        params["Doctor Name"] = name
        params["Doctor Speciality"] = speciality
        params["Slot Selected"] = slot
        HealthHubAnalytics.getInstance().recordEvent("Contact To Book Clicked", params)
    }

    private fun logAnalyticsEvent(
        eventName: String,
        eventDetail: String
    ) {
        AnalyticsEvents.trackClick(eventName, eventDetail)
    }

    // Closes the screen on confirmation unless keepScreen is set
    private fun showMessageDialog(message: String?, keepScreen: Boolean) {
        // Only the positive button acts, through onBackPressed; dismiss, negative and neutral do
        // nothing.
        val dialogListener: ActivityCallback = object : ActivityCallback {
            override fun onPositiveClick() {
                if (!keepScreen) {
                    onBackPressed()
                }
            }

            override fun onDismiss() {
            }

            override fun onNegativeClick() {
            }

            override fun onNeutralClick() {
            }
        }
        ConfirmDialog.show(
            this, dialogListener,
            56, message
        )
    }

    /**
     * Shows the old and new appointment times and holds the tapped slot until the user decides.
     * The neutral callback applies the slot when the network is available and all reschedule ids
     * are present; when offline it resets the slot and shows a toast. Dismiss also resets the
     * slot, and negative calls onCancel.
     */
    private fun showRescheduleConfirmDialog(
        timeSlotModel: AllBookingSlotsListDataModel,
        bookingSlotsModel: AllBookingSlotsDataModel,
        currentPosition: Int,
        timeSlotList: ArrayList<AllBookingSlotsListDataModel>,
        bookingSlotView: BookingSlotView
    ) {
        val time = DateFormatter.getFormattedTimeForSlotDialog(timeSlotModel.startTime)
        val date = DateFormatter.getFormattedDateForSlotDialog(
            bookingSlotsModel.date)
        dialogShowing = true
        val dialogListener: ActivityCallback = object : ActivityCallback {
            override fun onDismiss() {
                dialogShowing = false
                resetSlotSelectionAt(currentPosition, timeSlotList,
                    bookingSlotView
                )
            }

            override fun onNeutralClick() {
                dialogShowing = false
                if (AppUtils2.isNetworkAvailable(this@MyConsultSlotActivity)) {
                    val slotInfo = "$date | $time"
                    sendSlotSelectedEvent(bookingSlotView.getHospitalName(), slotInfo,
                        "Reschedule Flow"
                    )

                    // All four values must be set: an appointment id, a reason id, a reason text
                    // and the slot's time. If any one is missing, the slot is neither applied nor
                    // reset.
                    if (consultation.appointmentId != -1 && rescheduleReasonId != -1 &&
                        StringUtils.isNotEmpty(rescheduleReason) &&
                        timeSlotModel.slotTimeMillis != -1L) {
                        applySlotSelection(
                            timeSlotModel, selectedSlotView!!)
                    }
                } else {
                    resetSlotSelectionAt(currentPosition, timeSlotList,
                        bookingSlotView
                    )
                    AppUtils2.showToast(
                        this@MyConsultSlotActivity,
                        LocalizedStrings.getInstance().getString(errorKey), Toast.LENGTH_SHORT)
                }
            }

            override fun onNegativeClick() {
                onCancel()
            }

            override fun onPositiveClick() {
                dialogShowing = false
            }
        }
        // The previous value comes from the consultation's stored date and time, and it fills the
        // first placeholder of MESSAGE_SLOT_RESCHEDULE_TIME, with the newly tapped date and time
        // filling the second.
        val previousDate = formatConsultationDate()
        val previousTime = formatConsultationTime()
        val previous = "$previousDate $previousTime"
        val current = "$date $time"

        val alertMessage = String.format(
            LocalizedStrings.getInstance().getString("MESSAGE_SLOT_RESCHEDULE_TIME"), previous,
            current
        )

        ConfirmDialog.show(
            this, dialogListener,
            47, alertMessage
        )
    }

    /**
     * Records a "Slot Selected" event with the doctor, the center, the "date | time" text and
     * whether it came from the booking or the reschedule flow.
     */
    private fun sendSlotSelectedEvent(
        centerName: String?,
        slotInfo: String,
        source: String
    ) {
        val attributes = HashMap<String, Any?>()
        attributes["Doctor Name"] = paymentScreenModel.doctorName
        attributes["Center Name"] = centerName
        attributes["Slot Details"] = slotInfo
        attributes["Source"] = source
        HealthHubAnalytics.getInstance().recordEvent("Slot Selected", attributes)
    }

    /**
     * The message is built only when the selected date is non-empty. Vaccination uses the
     * formatted time and date, and other bookings use the hold time; otherwise the dialog is shown
     * with an empty message. Positive applies the slot when online, or resets it and shows a toast
     * when offline, and negative resets it. It needs mSelectedAllBookingDataModel to be
     * initialized.
     */
    private fun showSlotAllocationDialog() {
        var message = ""
        if (StringUtils.isNotEmpty(mSelectedAllBookingDataModel.date)) {
            if (isVaccinationListing) {
                val time = DateFormatter.getFormattedTimeForSlotDialog(selectedSlot?.startTime)
                val date = DateFormatter.getFormattedVaccineSlotDate(mSelectedAllBookingDataModel.date)
                message = String.format(
                    LocalizedStrings.getInstance().getString("MESSAGE_VACCINE_SLOT_ALLOCATION_DATETIME"), time,
                    date
                )
            } else {
                message = String.format(
                    LocalizedStrings.getInstance().getString("MESSAGE_SLOT_ALLOCATION_TIME"),
                    mSelectedAllBookingDataModel.blockSlotHoldTime
                )
            }
        }
        dialogShowing = true
        val dialogListener: ActivityCallback = object : ActivityCallback {
            override fun onDismiss() {
                dialogShowing = false
            }

            override fun onNeutralClick() {
                dialogShowing = false
            }

            override fun onNegativeClick() {
                dialogShowing = false
                resetSlotSelectionAt(selectedSlotIndex, slotsList!!,
                    selectedSlotView!!
                )
            }

            override fun onPositiveClick() {
                dialogShowing = false
                if (AppUtils2.isNetworkAvailable(this@MyConsultSlotActivity)) {
                    applySlotSelection(selectedSlot!!, selectedSlotView!!)
                } else {
                    resetSlotSelectionAt(selectedSlotIndex, slotsList!!,
                        selectedSlotView!!
                    )
                    AppUtils2.showToast(
                        this@MyConsultSlotActivity,
                        LocalizedStrings.getInstance().getString(errorKey), Toast.LENGTH_SHORT)
                }
            }
        }
        ConfirmDialog.show(this, dialogListener,
            49, message
        )
    }

    /**
     * Continue refetches the slots for the date already selected, so the user can pick again.
     * Dismiss leaves for the consultation detail screen. Each of these two actions is logged to
     * both HealthHubAnalytics and AnalyticsEvents under the "Reschedule Flow" source.
     */
    private fun showSessionExpiredDialog(message: String) {
        dialogShowing = true
        val dialogListener: ActivityCallback = object : ActivityCallback {
            override fun onNeutralClick() {
                dialogShowing = false
                val source = "Reschedule Flow"
                trackSourceEvent(
                    "Doctor Consult Session Expired Continue Clicked",
                    source
                )
                AnalyticsEvents.trackAction(
                    "Video Consult Session Expired Continue Clicked",
                    source
                )
                fetchSlotsForDate(
                    paymentScreenModel.bookingId,
                    mSelectedAllBookingDataModel.date
                )
            }

            override fun onDismiss() {
                dialogShowing = false
                val source = "Reschedule Flow"
                trackSourceEvent(
                    "Doctor Consult Session Expired Cancel Clicked",
                    source
                )
                AnalyticsEvents.trackAction(
                    "Video Consult Session Expired Cancel Clicked",
                    source
                )
                navigateToConsultationDetail()
            }

            override fun onNegativeClick() {
                dialogShowing = false
            }

            override fun onPositiveClick() {
                dialogShowing = false
            }
        }
        ConfirmDialog.show(this, dialogListener,
            48, message
        )
    }

    /**
     * Only the positive button navigates, opening the consultation detail for the current
     * consultation; every other button just closes the dialog and clears dialogShowing.
     */
    private fun showNavigateAwayDialog(message: String) {
        dialogShowing = true
        val dialogListener: ActivityCallback = object : ActivityCallback {
            override fun onDismiss() {
                dialogShowing = false
            }

            override fun onNegativeClick() {
                dialogShowing = false
            }

            override fun onPositiveClick() {
                dialogShowing = false
                navigateToConsultationDetail()
            }

            override fun onNeutralClick() {
                dialogShowing = false
            }
        }
        ConfirmDialog.show(this, dialogListener,
            49, message
        )
    }

    /**
     * Records the event in HealthHubAnalytics with a single Source attribute.
     */
    private fun trackSourceEvent(
        eventName: String,
        source: String
    ) {
        val attributes = HashMap<String, Any>()
        attributes["Source"] = source
        HealthHubAnalytics.getInstance().recordEvent(eventName, attributes)
    }

    private fun setSelectedBookingModel(selectedBookingModel: AllBookingSlotsDataModel) {
        this.mSelectedAllBookingDataModel = selectedBookingModel
    }

    /**
     * Called when a date is tapped in the strip. It remembers the model and its date before
     * fetching, because the later slot callbacks and the dialogs read
     * mSelectedAllBookingDataModel.
     */
    override fun onDateSelected(selectedModel: AllBookingSlotsDataModel) {
        setSelectedBookingModel(
            selectedModel
        )
        selectedSlotDate = mSelectedAllBookingDataModel.date
        fetchSlotsForDate(
            paymentScreenModel.bookingId, mSelectedAllBookingDataModel.date
        )
    }

    /**
     * The consultation id is sent only in reschedule mode, and durationMinutes is sent in the
     * reschedule, redirect and vaccination modes. For example, a plain doctor booking sends
     * (bookingId, date, 0, 0, ...), while a redirect booking with durationMinutes 15 sends
     * (bookingId, date, 0, 15, ...).
     */
    private fun fetchSlotsForDate(
        bookingId: Long,
        selectedDate: String?
    ) {
        if (isReschedule) {
            mViewModel.getSlotsForDate(bookingId, selectedDate, consultationId,
                paymentScreenModel.durationMinutes,
                filterPartners,
                consultationServiceType
            )
        } else {
            if (isRedirect) {
                mViewModel.getSlotsForDate(bookingId, selectedDate, 0,
                    paymentScreenModel.durationMinutes,
                    filterPartners,
                    consultationServiceType
                )
            } else if (isVaccinationListing) {
                mViewModel.getSlotsForDate(bookingId, selectedDate, 0,
                    paymentScreenModel.durationMinutes,
                    filterPartners,
                    consultationServiceType
                )
            } else {
                mViewModel.getSlotsForDate(bookingId, selectedDate, 0, 0,
                    filterPartners,
                    consultationServiceType
                )
            }
        }
    }

    /**
     * Uses the same argument rule as fetchSlotsForDate for the first load, and the result is
     * handled by observeGetAvailableSlots.
     */
    private fun fetchAvailableSlots(fromPartnerId: Long) {
        if (isReschedule) {
            mViewModel.getAvailableSlots(fromPartnerId, consultationId,
                paymentScreenModel.durationMinutes,
                filterPartners,
                consultationServiceType
            )
        } else {
            if (isRedirect) {
                mViewModel.getAvailableSlots(fromPartnerId, 0,
                    paymentScreenModel.durationMinutes,
                    filterPartners,
                    consultationServiceType
                )
            } else if (isVaccinationListing) {
                mViewModel.getAvailableSlots(fromPartnerId, 0,
                    paymentScreenModel.durationMinutes,
                    filterPartners,
                    consultationServiceType
                )
            } else {
                mViewModel.getAvailableSlots(fromPartnerId, 0, 0,
                    filterPartners,
                    consultationServiceType
                )
            }
        }
    }

    /**
     * Uses the same argument rule again, and the result is handled by observeFetchSlots, which
     * keeps the date that was selected.
     */
    private fun refreshAvailableSlots(fromPartnerId: Long) {
        if (isReschedule) {
            mViewModel.refreshAvailableSlots(fromPartnerId, consultationId,
                paymentScreenModel.durationMinutes,
                filterPartners,
                consultationServiceType
            )
        } else {
            if (isRedirect) {
                mViewModel.refreshAvailableSlots(fromPartnerId, 0,
                    paymentScreenModel.durationMinutes,
                    filterPartners,
                    consultationServiceType
                )
            } else if (isVaccinationListing) {
                mViewModel.refreshAvailableSlots(fromPartnerId, 0,
                    paymentScreenModel.durationMinutes,
                    filterPartners,
                    consultationServiceType
                )
            } else {
                mViewModel.refreshAvailableSlots(fromPartnerId, 0, 0,
                    filterPartners,
                    consultationServiceType
                )
            }
        }
    }

    /**
     * The blockedSlotId parameter receives the selected slot's slotTimeMillis from
     * observePaymentType.
     */
    private fun submitRescheduleRequest(
        consultationId: Int, rescheduleReasonId: Int,
        rescheduleReason: String, blockedSlotId: Long
    ) {
        mViewModel.rescheduleConsultation(consultationId, rescheduleReasonId,
            rescheduleReason, blockedSlotId
        )
    }

    /**
     * Stores the selection before any dialog opens, so that the later callbacks can apply or reset
     * it. Reschedule opens the comparison dialog, and vaccination opens the allocation dialog. A
     * doctor center with MRN status first fetches partner details, whose dialog leads to the
     * allocation dialog; any other center goes straight to the allocation dialog.
     */
    override fun onSlotSelected(
        selectedSlotListModel: AllBookingSlotsListDataModel,
        currentPosition: Int,
        slotList: ArrayList<AllBookingSlotsListDataModel>,
        bookingSlotView: BookingSlotView
    ) {
        slotsList = slotList
        selectedSlotIndex = currentPosition
        selectedSlotView = bookingSlotView
        selectedSlot = selectedSlotListModel

        if (isReschedule) {
            showRescheduleConfirmDialog(selectedSlotListModel, mSelectedAllBookingDataModel,
                currentPosition, slotList, bookingSlotView
            )
        } else {

            if (isVaccinationListing) {
                showSlotAllocationDialog()
            } else {
                if (bookingSlotView.getMrnStatus()) {
                    fetchPartnerDetails(selectedSlotListModel.slotTimeMillis)
                } else {
                    showSlotAllocationDialog()
                }
            }
        }
    }

    /**
     * Marks the slot as not booked, rebinds the list and the listener, and clears the adapter
     * selection. It does nothing for an empty list or a position of -1; any other position must
     * lie within the list.
     */
    private fun resetSlotSelectionAt(
        position: Int, slotList: ArrayList<AllBookingSlotsListDataModel>,
        bookingSlotView: BookingSlotView
    ) {
        if (slotList.isNotEmpty() && position != -1) {
            slotList[position].isBooked = false
            bookingSlotView.setSlotsList(slotList)
            bookingSlotView.setListener(this)
            bookingSlotView.clearAdapterSelection()
        }
    }

    /**
     * Asks the view model to block the slot, passing the isFromPayment flag, and the outcome
     * arrives through the paymentType observer.
     */
    private fun fetchBookingStatus(mBlockedSlotId: Long) {
        mViewModel.blockSlot(mBlockedSlotId, isFromPayment)
    }

    /**
     * Records the date, the blocked id, the time and the fee that observePaymentType later copies
     * into paymentScreenModel, logs two analytics events, and blocks the slot last. The fields
     * must already be set before that result can arrive.
     */
    private fun applySlotSelection(mTimeSlots: AllBookingSlotsListDataModel,
                                   bookingSlotView: BookingSlotView) {
        selectedSlotDate = mSelectedAllBookingDataModel.date
        blockedSlotId = mTimeSlots.slotTimeMillis
        selectedSlotTime = mTimeSlots.startTime
        fees = mTimeSlots.price
        val slotInfo = "$selectedSlotDate | $selectedSlotTime"
        sendSlotSelectedEvent(bookingSlotView.getHospitalName(), slotInfo,
            "Booking Flow"
        )
        val hospitalName = bookingSlotView.getHospitalName()
        val formattedDate = DateFormatter.getFormattedDateForSlotDialog(
            selectedSlotDate)
        val formattedTime = DateFormatter.getFormattedTimeForSlotDialog(
            selectedSlotTime)
        logSlotSelected(hospitalName, formattedDate, formattedTime)
        fetchBookingStatus(mTimeSlots.slotTimeMillis)
    }

    /**
     * Preselects the first date, marks it available and rebuilds the adapter, then renders that
     * date's embedded time-wise slots without a second request. An empty list leaves the slot
     * container cleared and mAdapter unchanged.
     */
    private fun displayFirstAvailableSlots(
        allBookingSlotList: ArrayList<AllBookingSlotsDataModel>
    ) {
        binding.slotsContainer.removeAllViews()
        if (allBookingSlotList.isNotEmpty()) {
            mSelectedAllBookingDataModel = allBookingSlotList[0]
            mSelectedAllBookingDataModel.isAvailable = true
            mAdapter = SlotDateAdapter(
                allBookingSlotList,
                this,
                mSelectedAllBookingDataModel,
                this
            )
            binding.dateRecyclerView.adapter = mAdapter
            ViewCompat.setNestedScrollingEnabled(binding.dateRecyclerView, false)
            renderSlotsByTime(
                mSelectedAllBookingDataModel.timeWiseSlots,
                mSelectedAllBookingDataModel.availableCount,
                mSelectedAllBookingDataModel.nextAvailableDate
            )
        }
    }

    /**
     * Preselects and scrolls to the consultation's own date, then fetches that date's slots. The
     * slot list is filled by that fetch, not by the embedded data.
     */
    private fun displayRescheduleSlots(
        bookingSlotsList: ArrayList<AllBookingSlotsDataModel>
    ) {
        binding.slotsContainer.removeAllViews()
        if (bookingSlotsList.isNotEmpty()) {
            val slotModel = findSlotByDate(bookingSlotsList)
            val currentPosition = bookingSlotsList.indexOf(slotModel)
            mSelectedAllBookingDataModel = slotModel
            mSelectedAllBookingDataModel.isAvailable = true
            mAdapter = SlotDateAdapter(
                bookingSlotsList, this,
                mSelectedAllBookingDataModel, this
            )
            binding.dateRecyclerView.adapter = mAdapter
            if (currentPosition != -1) {
                binding.dateRecyclerView.scrollToPosition(currentPosition)
            }
            if (StringUtils.isNotEmpty(mSelectedAllBookingDataModel.date)) {
                fetchSlotsForDate(paymentScreenModel.bookingId, mSelectedAllBookingDataModel.date
                )
            }
        }
    }

    /**
     * Parses the appointment date, formats it with the ISO date format, and returns the first
     * model whose date string equals the result. The consultation's date must be present in the
     * list, because the final !! throws when no model matches.
     */
    private fun findSlotByDate(
        bookingSlotsList: ArrayList<AllBookingSlotsDataModel>
    ): AllBookingSlotsDataModel {
        var foundModel: AllBookingSlotsDataModel? = null
        if (StringUtils.isNotEmpty(consultation.appointmentDate)) {
            val dateFormat = DateFormatter
                .parseDate(consultation.appointmentDate)
            val serverDateFormat = HealthDateFormatter.getInstance().isoDateFormat
            val selectedDateStr = serverDateFormat.format(dateFormat)
            if (bookingSlotsList.isNotEmpty() &&
                StringUtils.isNotEmpty(selectedDateStr)
            ) {
                val filteredList = ArrayList<AllBookingSlotsDataModel>()
                for (timeSlotModel in bookingSlotsList) {
                    if (timeSlotModel.date == selectedDateStr) {
                        filteredList.add(timeSlotModel)
                    }
                }
                if (filteredList.isNotEmpty()) {
                    foundModel = filteredList[0]
                }
            }
        }
        return foundModel!!
    }

    /**
     * Used after a refresh to keep the date the user had chosen. If that date is no longer in the
     * list, the container stays cleared and the strip is left as it was.
     */
    private fun displaySlotsForSelectedCenter(
        bookingSlotsList: ArrayList<AllBookingSlotsDataModel>
    ) {
        binding.slotsContainer.removeAllViews()
        if (bookingSlotsList.isNotEmpty()) {
            val slotModel = findSelectedCenterSlot(bookingSlotsList)
            if (slotModel != null) {
                val currentPosition = bookingSlotsList.indexOf(slotModel)
                mSelectedAllBookingDataModel = slotModel
                mSelectedAllBookingDataModel.isAvailable = true
                mAdapter = SlotDateAdapter(
                    bookingSlotsList,
                    this,
                    mSelectedAllBookingDataModel,
                    this
                )
                binding.dateRecyclerView.adapter = mAdapter
                if (currentPosition != -1) {
                    binding.dateRecyclerView.scrollToPosition(currentPosition)
                }
                if (StringUtils.isNotEmpty(
                        mSelectedAllBookingDataModel.date)) {
                    fetchSlotsForDate(
                        paymentScreenModel.bookingId, mSelectedAllBookingDataModel.date)
                }
            }
        }
    }

    /**
     * The isInitialized check covers a refresh that arrives before any date has been selected. It
     * returns null when there is no selection or no model has the same date string.
     */
    private fun findSelectedCenterSlot(
        bookingSlotsList: ArrayList<AllBookingSlotsDataModel>
    ): AllBookingSlotsDataModel? {
        var foundModel: AllBookingSlotsDataModel? = null
        if (::mSelectedAllBookingDataModel.isInitialized && StringUtils.isNotEmpty(
                mSelectedAllBookingDataModel.date)) {
            val selectedDateStr = mSelectedAllBookingDataModel.date
            if (bookingSlotsList.isNotEmpty() && StringUtils.isNotEmpty(selectedDateStr)
            ) {
                val filteredList = ArrayList<AllBookingSlotsDataModel>()
                for (timeSlotModel in bookingSlotsList) {
                    if (timeSlotModel.date == selectedDateStr) {
                        filteredList.add(timeSlotModel)
                    }
                }
                if (filteredList.isNotEmpty()) {
                    foundModel = filteredList[0]
                }
            }
        }
        return foundModel
    }

    /**
     * Clears and redraws only the slot area for one day's model, leaving the date strip untouched.
     */
    private fun displaySlotsForModel(model: AllBookingSlotsDataModel) {
        binding.slotsContainer.removeAllViews()
        renderSlotsByTime(
            model.timeWiseSlots, model.availableCount,
            model.nextAvailableDate
        )
    }

    /**
     * With an availableCount of 0 it shows the no-slots text, plus the next available date when
     * one is given. Otherwise it adds one BookingSlotView per center in each time-of-day group. It
     * finally passes the count to mAdapter, which must already have been created by one of the
     * display methods.
     */
    private fun renderSlotsByTime(
        timeWiseSlotsList: ArrayList<AllBookingSlotsTimeWiseDataModel>,
        availableCount: Int,
        nextAvailableDate: String?
    ) {
        if (availableCount != 0) {
            if (timeWiseSlotsList.isNotEmpty()) {
                binding.noSlotsText.visibility = View.GONE
                binding.slotsContainer.visibility = View.VISIBLE
                for (timeWiseSlotListModel in timeWiseSlotsList) {
                    val centerWiseSlotsList = timeWiseSlotListModel.centerWiseSlotsList
                    if (centerWiseSlotsList.isNotEmpty()) {
                        val size = centerWiseSlotsList.size
                        for (i in 0 until size) {
                            val bookingSlotView = BookingSlotView(
                                this
                            )
                            configureSlotHeader(
                                bookingSlotView, i,
                                timeWiseSlotListModel.partOfTheDay,
                                timeWiseSlotListModel.index
                            )
                            if (isReschedule) {
                                bookingSlotView.setFeesVisibility(View.GONE)
                            }

                            if (isVaccinationListing) {
                                bookingSlotView.setChargesNoteVisibility(View.VISIBLE)
                            } else {
                                bookingSlotView.setChargesNoteVisibility(View.GONE)
                            }

                            bindCenterSlot(
                                centerWiseSlotsList[i], bookingSlotView
                            )
                        }
                    }
                }
            }
        } else {
            binding.noSlotsText.visibility = View.VISIBLE
            binding.slotsContainer.visibility = View.GONE
            if (StringUtils.isNotEmpty(
                    nextAvailableDate)) {
                val messagePart2: String = String.format(
                    LocalizedStrings.getInstance()
                        .getString("NEXT_AVAILABILITY_ON"),
                    DateFormatter.getFormattedNextAvailableDate(nextAvailableDate)
                )
                // The result is the NO_SLOTS_AVAILABLE text followed by the formatted
                // NEXT_AVAILABILITY_ON text, and the bold span covers the whole of that second
                // part and nothing before it.
                val spannable = SpannableStringBuilder()
                val spannableString = SpannableString(messagePart2)
                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD), 0, messagePart2
                        .length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.append(LocalizedStrings.getInstance()
                    .getString("NO_SLOTS_AVAILABLE"))
                spannable.append(spannableString)
                binding.noSlotsText.setText(spannable, TextView.BufferType.SPANNABLE)
            } else {
                binding.noSlotsText.text = LocalizedStrings.getInstance().getString("NO_SLOTS_AVAILABLE")
            }
        }
        mAdapter.setAvailableCount(availableCount)
    }

    /**
     * Copies the center's name, fee, MRN flag, count, consent data and partner name into the view.
     * The view is added even when its slot list is empty, but in that case no listener is set, so
     * it receives no taps.
     */
    private fun bindCenterSlot(
        centerSlotModel: AllBookingSlotsCenterWiseDataModel,
        bookingSlotView: BookingSlotView
    ) {
        bookingSlotView.setHospitalName(centerSlotModel.centerName)
        bookingSlotView.setFees(centerSlotModel.fee)
        bookingSlotView.setMrnStatus(centerSlotModel.isEnabled)
        bookingSlotView
            .setPartnerConsultCenterIdValue(centerSlotModel.count)
        bookingSlotView.setConsentStatus(centerSlotModel.isConsentAccepted)
        bookingSlotView
            .setPatientConsentBoxTxt(centerSlotModel.patientConsentBoxText)
        bookingSlotView.setPartnerName(centerSlotModel.partnerName)
        val slotList = centerSlotModel.slotList
        binding.slotsContainer.addView(bookingSlotView)
        if (slotList.isNotEmpty()) {
            bookingSlotView.setSlotsList(slotList)
            bookingSlotView.setBookSlotView(bookingSlotView)
            bookingSlotView.setListener(this)
        }
    }

    /**
     * Only the first center in a time-of-day group (centerIndex 0) shows the period heading, its
     * icon and the slot count, so the group reads as one section; the other centers hide these
     * parts.
     */
    private fun configureSlotHeader(
        bookingSlotView: BookingSlotView,
        centerIndex: Int,
        period: String,
        numberOfSlots: Int
    ) {
        if (centerIndex == 0) {
            bookingSlotView.setNoSlotsVisibility(View.VISIBLE)
            bookingSlotView.setNoTitleVisibility(View.VISIBLE)
            bookingSlotView.setGreetingIconVisibility(View.VISIBLE)
            if (StringUtils.isNotEmpty(period)) {
                val iconRes = getPeriodIconRes(period)
                bookingSlotView.showHeading(period, iconRes)
            }
            bookingSlotView.setNumberOfSlots(numberOfSlots)
        } else {
            bookingSlotView.setGreetingIconVisibility(View.GONE)
            bookingSlotView.setNoSlotsVisibility(View.GONE)
            bookingSlotView.setNoTitleVisibility(View.GONE)
        }
    }

    /**
     * Maps "Morning", "Afternoon" and "Evening" to their icons, and returns 0 for an empty or any
     * other period.
     */
    private fun getPeriodIconRes(period: String?): Int {
        var iconRes = 0
        if (StringUtils.isNotEmpty(period)) {
            iconRes = when (period) {
                "Morning" -> R.drawable.ic_sunrise
                "Afternoon" -> R.drawable.ic_sun
                "Evening" -> R.drawable.ic_moon
                else -> 0
            }
        }
        return iconRes
    }

    /**
     * Returns the consultation date parsed as IST and formatted with the ISO date format, or ""
     * when there is no date.
     */
    private fun formatConsultationDate(): String {
        var date = ""
        if (StringUtils.isNotEmpty(consultation.appointmentDate)) {
            val dateFormat =
                HealthDateFormatter.parseIstDate(consultation.appointmentDate)
            val serverDateFormat = HealthDateFormatter.getInstance().isoDateFormat
            date = serverDateFormat.format(dateFormat)
        }
        return date
    }

    /**
     * Returns the consultation time parsed as IST and formatted with AM or PM, or "" when there is
     * no time.
     */
    private fun formatConsultationTime(): String {
        var selectedTime = ""
        if (StringUtils.isNotEmpty(consultation.appointmentTime)) {
            val timeFormat =
                HealthDateFormatter.parseIstDate(consultation.appointmentTime)
            selectedTime = HealthDateFormatter.getInstance().formatTimeAmPm(timeFormat)
        }
        return selectedTime
    }

    /**
     * Opens the consultation detail with the dashboardBackStack flag set; unlike the vaccination
     * variant, this screen stays on the back stack.
     */
    private fun openConsultationDetail() {
        val intent = Intent(this, ConsultationDetailActivity::class.java)
        intent.putExtra("appointment_id", consultation.appointmentId)
        intent
            .putExtra(
                "dashboardBackStack",
                true
            )
        startActivity(intent)
    }

    /**
     * Also finishes this screen, so going back from the vaccination detail does not return to slot
     * selection.
     */
    private fun openVaccinationConsultationDetail() {
        val intent = Intent(this, VaccinationConsultationDetailsActivity::class.java)
        intent.putExtra("appointment_id", consultation.appointmentId)
        intent
            .putExtra("dashboardBackStack", true)
        startActivity(intent)
        finish()
    }

    /**
     * Passes the center together with a fixed ServiceInfo that describes a pharmacy listing.
     */
    private fun openVaccinationMap(model: VaccinationCenterModel) {
        val intent = Intent(this, ServiceListMapDetailActivity::class.java)
        intent.putExtra("vaccination_model",
            model
        )
        intent.putExtra(
            "from_vaccination_listing", true)
        intent.putExtra("SERVICE_INFO", buildServiceInfo())
        startActivity(intent)
    }

    /**
     * Returns a new ServiceInfo each time, filled with fixed type, title and short name values and
     * an empty subtitle.
     */
    private fun buildServiceInfo(): ServiceInfo {
        val serviceInfo = ServiceInfo()
        serviceInfo.setTypeName("pharmacy_listing")
        serviceInfo.setTitle("Pharmacies")
        serviceInfo.setShortName("Pharmacies")
        serviceInfo.setSubTitle("")
        return serviceInfo
    }

    /**
     * Forwards the blocked slot, the payment model, the center, the partner, the day label and the
     * family member (when set), so the booking screen can continue without another slot request.
     */
    private fun openVaccinationBooking(model: PaymentTypeModel) {
        val intent = Intent(this, VaccinationBookingConfirmationActivity::class.java)
        intent.putExtra("is_primary_user", isPrimaryUser)
        intent.putExtra("payment_screen_model", paymentScreenModel)
        intent.putExtra("blocked_slot_id", blockedSlotId)
        intent.putExtra("consultation_service_type", consultationServiceType)

        intent.putExtra("partner_name",
            selectedSlotView?.getPartnerName())
        val selectedDate = (selectedSlotView as RelativeLayout?)?.findViewById<TextView>(
            R.id.day_slot_title)
            ?.text
        intent.putExtra("slot_day_title", "$selectedDate")
        intent.putExtra("payment_type_model", model)
        intent.putExtra("is_vaccination_center_listing", true)
        if (isVaccinationListing) {
            intent.putExtra("appointment_type", 10)
        } else {
            intent.putExtra("appointment_type", 1)
        }
        intent.putExtra("vaccination_center_model", vaccinationCenter)
        if (familyMember != null) {
            intent.putExtra("FAMILY_MEMBER", familyMember)
        }
        intent.putExtra("is_primary_user", isPrimaryUser)
        startActivity(intent)
    }

    /**
     * Logs only when the center, the date and the time are all non-empty, using the detail
     * "<doctor> | <date> <time> | <center>".
     */
    private fun logSlotSelected(centerName: String?,
                                selectedDate: String,
                                selectedTime: String) {
        if (StringUtils.isNotEmpty(centerName) && StringUtils.isNotEmpty(
                selectedDate) && StringUtils.isNotEmpty(
                selectedTime)) {
            val eventName = "Slot Selected"
            val date = selectedDate
            val time = selectedTime
            val isvValue =
                StringBuffer().append(paymentScreenModel.doctorName)
                    .append(" | ").append(date).append(" ").append(time)
                    .append(" | ").append(centerName).toString()
            AnalyticsEvents.trackAction(eventName, isvValue)
        }
    }

    /**
     * Builds an enhanced-ecommerce product from the booking id, the doctor, the partner and the
     * day label, with a quantity of 1. The product list is "Doctor Listing" or "My Care Team",
     * chosen by isDoctorListing. selectedSlotView must be set, because of the !!.
     */
    private fun trackAddToCart() {
        val product = Product().setId(
            paymentScreenModel.bookingId.toString())
            .setName(paymentScreenModel.doctorName)
            .setCategory("Consult")
            .setBrand(selectedSlotView!!.getPartnerName())
            .setVariant(
                StringBuffer().append("").append(
                    (selectedSlotView as RelativeLayout?)
                        ?.findViewById<TextView>(R.id.day_slot_title)
                        ?.text
                ).toString())
            .setQuantity(1)
        val actionBuilder = ProductAction("add")
        if (isDoctorListing) {
            actionBuilder.setProductActionList("Doctor Listing")
        } else {
            actionBuilder.setProductActionList("My Care Team")
        }
        ProductAnalytics
            .trackProductAction("Select a Time Slot ", product, actionBuilder)
    }

    /**
     * The isShowing check keeps repeated SHOW_LOADING states from calling show on the loader
     * again.
     */
    private fun showLoading() {
        if (!fullScreenLoadingDialog.isShowing) {
            fullScreenLoadingDialog.show()
        }
    }

    /**
     * The isShowing check makes repeated hide calls from several observers harmless.
     */
    private fun hideLoading() {
        if (fullScreenLoadingDialog.isShowing) {
            fullScreenLoadingDialog.dismiss()
        }
    }
}
