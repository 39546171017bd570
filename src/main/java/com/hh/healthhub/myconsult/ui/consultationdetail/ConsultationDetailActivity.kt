/*
 * Shows the details of one consultation appointment and drives its follow-up actions: cancel,
 * reschedule, companions, health-profile sharing, UPI payment and starting a video call. onCreate
 * sets up the dialogs, dependency injection, the view model, the views and the intent extras, then
 * observes the view model's LiveData. Each onResume asks for the consultation details, and their
 * arrival runs populateDetails and then the prescription fetch. A video call goes from the video
 * action click through optional companion selection and a prompt about an unshared health profile
 * to startVideoCall, fetchVideoDetails, an optional instructions dialog, a permission check and
 * finally the video activity. Boolean flags shared by the dialog callbacks and onResume decide
 * whether a switch change opens a dialog, whether a refresh runs, and whether a pending call
 * continues after a share or revoke result.
 */
package com.hh.healthhub.myconsult.ui.consultationdetail

import android.app.AlertDialog
import android.app.NotificationManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import com.hh.healthhub.HealthHubApplication
import com.hh.healthhub.R
import com.hh.healthhub.doctorlisting.ui.view.DoctorListingProfileActivity
import com.hh.healthhub.dynamic.ui.dashboard.DashboardActivity
import com.hh.healthhub.familyprofile.model.FamilyRelationshipModel
import com.hh.healthhub.familyprofile.model.LinkedProfileModel
import com.hh.healthhub.mycareteam.model.SpecialityModel
import com.hh.healthhub.myconsult.model.ConsultationDataModel
import com.hh.healthhub.myconsult.model.VideoDetails
import com.hh.healthhub.myconsult.ui.bottomsheets.AddCompanionBottomSheet
import com.hh.healthhub.myconsult.ui.confirmation.YourQueryActivity
import com.hh.healthhub.myconsult.ui.reception.ReceptionistAddDetailsActivity
import com.hh.healthhub.myconsult.ui.slot.RescheduleReasonActivity
import com.hh.healthhub.myconsult.ui.view.ConsultPaymentUPIView
import com.hh.healthhub.myconsult.ui.view.ConsultationHistoryActivity
import com.hh.healthhub.myconsult.ui.view.MyConsultBookingCancelActivity
import com.hh.healthhub.myconsult.ui.view.OrderDetailsActivity
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity
import com.hh.healthhub.new_activity.activities.TermsAndConditionActivity
import com.hh.healthhub.sync.MissedCallNotificationService
import com.hh.healthhub.trackmymedicine.model.MedicineDrugModel
import com.hh.healthhub.trackmymedicine.ui.view.MyMedicineActivity
import com.hh.healthhub.video.LorlaNiaVidyoActivity
import com.hh.integration.healthpatri.TermsAndConditionsActivity
import java.util.Date
import java.util.regex.Matcher
import java.util.regex.Pattern
import javax.inject.Inject
import org.galsavik.sdk.sdkmanager.LorlaNiaSdkManager
import unnamed.ActivityModule
import unnamed.Analytics
import unnamed.AnalyticsEvents
import unnamed.AnalyticsTracker
import unnamed.ConsultDetail
import unnamed.ConsultationDetailBinding
import unnamed.AppComponentBuilder
import unnamed.DurationFormatter
import unnamed.LocalizedStrings
import unnamed.LoadingDialog
import unnamed.NotificationHelper
import unnamed.PaymentDialog
import unnamed.PermissionUtils
import unnamed.ProfileActionDialog
import unnamed.ProfileScreen
import unnamed.PromptDialog
import unnamed.ConsultationDetailViewModel
import unnamed.StringUtils
import unnamed.UpiPaymentListener
import unnamed.ViewModelFactory
import unnamed.ViewState
import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.core.content.ContextCompat
import timber.log.Timber
import unnamed.EmptyStateHelper
import unnamed.UserSession
import unnamed.AppUtils2
import unnamed.ImageLoaderHelper
import unnamed.HealthDateFormatter
import unnamed.ScreenNames
import unnamed.HealthHubAnalytics
/**
 * The activity is the listener for the companion bottom sheet, the profile action dialog, the
 * payment dialog, the prompt dialog and the UPI view, so the callback methods further down are
 * called by those components and not by this class.
 */
class ConsultationDetailActivity : NewAbstractBaseActivity(), ProfileScreen, View.OnClickListener,
    AddCompanionBottomSheet.CompanionSelectionListener, ProfileActionDialog.ProfileActionListener,
    PaymentDialog.PaymentDialogListener, PromptDialog.PromptDialogListener, UpiPaymentListener {

    /**
     * Key looked up in LocalizedStrings for every offline toast, for the companion update error
     * state, and for clicks made before a consultation with a positive appointmentId has loaded.
     */
    private val connectivityErrorKey = "SERVER_CONNECTIVITY_ERROR"

    /**
     * Assigned by DataBindingUtil.setContentView at the start of onCreate. Any view access before
     * that throws UninitializedPropertyAccessException, so nothing that touches views may move
     * above that call.
     */
    private lateinit var binding: ConsultationDetailBinding
    lateinit var mToolbar: Toolbar
    lateinit var toolBarTitle: TextView
    lateinit var fullScreenLoadingDialog: LoadingDialog
    lateinit var reportFollowUpText: TextView
    lateinit var reportFollowupLayout: LinearLayout
    /**
     * Replaced by a new sheet each time the linked profiles arrive, so it holds at most the most
     * recently shown sheet.
     */
    private var companionSheet: AddCompanionBottomSheet? = null
    /**
     * Holds the last video details that handleVideoDetails accepted (those without an error
     * message). openVideoActivity reads roomPin and lorlaniaId from it, so it must be set before
     * the permission check can open the call screen.
     */
    private var videoDetails = VideoDetails()
    /**
     * Read from the "appointment_id" extra with default 0 and sent to fetchConsultationDetails by
     * requestVideoDetails. openVideoActivity also forwards this field, while startVideoCall uses
     * consultData.appointmentId instead.
     */
    private var appointmentId: Int = 0
    /**
     * Read from the "dashboardBackStack" extra. When true, back navigation starts
     * DashboardActivity and finishes this screen instead of popping normally.
     */
    private var fromDashboard: Boolean = false
    /**
     * Assigned only in onNewIntent from the "ConsultDetail" extra and read right there to adjust a
     * few layouts.
     */
    lateinit var consultDetail: ConsultDetail

    // Set after the user skipped adding companions
    private var isUserSwitching = false

    // Share health profile dialog
    private var mainDialog: ProfileActionDialog? = null

    // Revoke health profile access dialog
    private var secondaryDialog: PaymentDialog? = null
    /**
     * Set to true by checkVideoStart when it shows the prompt before a call. While it is set, the
     * share and revoke results and the dialog dismissal continue with startVideoCall and then
     * clear it, and a checked switch does not open the share dialog.
     */
    private var skipNextUpdate = false
    /**
     * Set by onCancelClicked just before it flips the switch, so that the checked callback this
     * causes does not reopen the share dialog. The next checked callback clears it.
     */
    private var ignoreCancelCheck = false

    // Prompt Dialog
    private var promptDialog: PromptDialog? = null

    /**
     * Set by onDialogDismissed just before it flips the switch, so that an unchecked callback does
     * not open the revoke dialog. It stays set until an online unchecked callback in
     * onPaymentToggle consumes it.
     */
    private var ignoreSwitchChange = false

    /**
     * Starts as an empty model and is replaced only by a consultation that loads without an error
     * message. onClick acts only when its appointmentId is above zero, and nearly every handler
     * reads from this object.
     */
    private var consultData: ConsultationDataModel = ConsultationDataModel()

    // Set while the share health profile terms screen is open
    private var returningFromShare = false

    // Set while the terms and conditions screen is open
    private var returningFromTerms = false

    /**
     * Set when the user answers "yes" to the pre-call option. onShareConfirmed reads it to choose
     * the "Start Call" analytics label and then resets it.
     */
    private var startingCall = false

    /**
     * True while the call instructions dialog is open. onResume skips the details refresh during
     * that time, so the pending video details are not disturbed.
     */
    private var isCallDialogShowing = false

    // UPI Feature
    private var upiView: ConsultPaymentUPIView? = null

    // Medicine Reminder
    private var medicineReminderEnabled = true

    /**
     * Set when the linked-profile message is not empty. If a later video-details response carries
     * an error message, this flag makes handleVideoDetails request the consultation details once
     * more and then clear it.
     */
    private var hasPendingError: Boolean = false

    // Layouts
    lateinit var orderDetailsLayout: RelativeLayout
    lateinit var viewQueryLayout: RelativeLayout
    lateinit var sharedRecordsLayout: RelativeLayout
    lateinit var medicineReminderLayout: RelativeLayout
    lateinit var consultationsHistoryLayout: RelativeLayout
    lateinit var anyFeedbackLayout: RelativeLayout
    /**
     * Must be assigned before readIntentExtras runs, because that method cancels the notification
     * named by the "NOTIFICATION_ID" extra through it.
     */
    lateinit var mNotificationManager: NotificationManager

    /**
     * Filled in by injectDependencies, which has to run before initViewModel uses this factory.
     */
    @Inject
    lateinit var mViewModelFactory: ViewModelFactory

    private lateinit var mViewModel: ConsultationDetailViewModel

    /**
     * Taken from the "filter_partners" extra and passed unchanged to the doctor profile screen
     * when the user books again. It stays empty when the extra is absent.
     */
    private var filterPartners = HashMap<String, String>()

    /**
     * Last duration chosen in the share dialog. It is forwarded to shareHealthProfile.
     */
    private var selectedDuration = ""

    /**
     * The order here matters. The dialogs and the notification manager exist before
     * readIntentExtras, injection comes before the view model, and the views are bound before the
     * observers can fire. No details are fetched here, because the first onResume does that.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppUtils2.applyStatusBarStyle(applicationContext, this)

        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_doctor_details_after_consultation
        )

        // Stop any media that is still playing
        if (NotificationHelper.mediaPlayer != null && NotificationHelper.mediaPlayer!!.isPlaying) {
            // Stops any NotificationHelper media that is still playing when the screen opens. The
            // media player is only stopped here, not released.
            NotificationHelper.mediaPlayer!!.stop()
        }

        // Initialize dialogs
        secondaryDialog = PaymentDialog(this, this)
        // Both dialogs are created once and reused. onPaymentToggle, onResume and checkVideoStart
        // dereference them with !!, so they must exist before any of those can run.
        promptDialog = PromptDialog(this, this)

        mNotificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // An opening intent with the "cancel_missed_call" extra stops the missed-call notification
        // service, whatever value the extra holds.
        if (intent != null && intent.hasExtra("cancel_missed_call")) {
            stopMissedCallService()
        }

        // Created before onResume, which dereferences mainDialog with !! on every resume.
        mainDialog = ProfileActionDialog(this, this, "")
        injectDependencies()
        initViewModel()
        bindViews()
        readIntentExtras()
        observeViewModel()
        ScreenNames.logScreen(47)
    }

    /**
     * A relaunch of an existing instance can stop the missed-call service, force a layout variant
     * through "ConsultDetail", or re-read the appointment extras. The "ConsultDetail" branch takes
     * priority over "appointment_id".
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        if (intent != null) {

            if (intent.hasExtra("cancel_missed_call")) {
                stopMissedCallService()
            }

            if (intent.hasExtra("ConsultDetail")) {
                consultDetail =
                    intent.getSerializableExtra("ConsultDetail") as ConsultDetail

                // Only FEEDBACK and CANCEL_BOOKING change anything. populateDetails sets these
                // same views again, so the next consultation load overrides what these branches
                // show.
                when (consultDetail) {

                    ConsultDetail.FEEDBACK -> {
                        binding.startVideoInfoLayout.visibility = View.GONE
                        binding.videoActionLayout.visibility = View.GONE
                        binding.btnSummaryLayout.visibility = View.VISIBLE
                        binding.btnPrescrptionLayout.visibility = View.VISIBLE
                        binding.summaryDivider.visibility = View.VISIBLE
                    }

                    ConsultDetail.CANCEL_BOOKING -> {
                        binding.startVideoInfoLayout.visibility = View.GONE
                        binding.videoActionLayout.visibility = View.GONE
                        binding.btnSummaryLayout.visibility = View.GONE
                        binding.btnPrescrptionLayout.visibility = View.GONE
                        binding.ivBookingStatus.setImageDrawable(
                            ContextCompat.getDrawable(
                                this@ConsultationDetailActivity,
                                R.drawable.booking_failed
                            )
                        )
                    }

                    else -> {}
                }

            } else if (intent.hasExtra("appointment_id")) {
                readIntentExtras()
            }
        }
    }

    /**
     * Collapses the UPI view whenever the screen loses focus, so it comes back collapsed.
     */
    override fun onPause() {
        super.onPause()
        upiView?.resetToCollapsed()
    }

    fun injectDependencies() {

        AppComponentBuilder.builder()
            .appComponent((application as HealthHubApplication).appComponent)
            .activityModule(ActivityModule(this))
            .build()
            .inject(this)
    }

    /**
     * Scoped to this activity through ViewModelProvider, so the same view model instance survives
     * configuration changes.
     */
    private fun initViewModel() {
        mViewModel = ViewModelProvider(this, mViewModelFactory).get(ConsultationDetailViewModel::class.java)
    }

    /**
     * Finds the views, sets the localized labels and routes every clickable view to onClick.
     * setLayoutLabel assumes the first child of each menu RelativeLayout is a TextView.
     */
    private fun bindViews() {

        // The follow-up reports row starts hidden, and populateDetails shows it only for a self
        // follow-up with reports.
        reportFollowupLayout = findViewById<LinearLayout>(R.id.attachFollowUpReportsMainLayout)
        reportFollowupLayout.visibility = View.GONE
        reportFollowUpText = findViewById<TextView>(R.id.followupReportsTextView)
        reportFollowupLayout.setOnClickListener(this)

        // Initialize Loading
        fullScreenLoadingDialog = LoadingDialog(this)

        orderDetailsLayout = findViewById(R.id.orderDetailsLayout)
        orderDetailsLayout.setOnClickListener(this)
        setLayoutLabel(orderDetailsLayout, LocalizedStrings.getInstance().getString("ORDER_DETAILS"))

        viewQueryLayout = findViewById(R.id.viewQueryLayout)
        viewQueryLayout.setOnClickListener(this)
        setLayoutLabel(viewQueryLayout, LocalizedStrings.getInstance().getString("VIEW_QUERY"))

        sharedRecordsLayout = findViewById(R.id.sharedRecordsLayout)
        sharedRecordsLayout.setOnClickListener(this)
        setLayoutLabel(sharedRecordsLayout, LocalizedStrings.getInstance().getString("SHARED_REPORTS"))

        medicineReminderLayout = findViewById(R.id.medicineReminderLayout)
        medicineReminderLayout.setOnClickListener(this)
        setLayoutLabel(medicineReminderLayout, LocalizedStrings.getInstance().getString("SETUP_MEDICINE_REMINDER"))

        consultationsHistoryLayout = findViewById(R.id.consultationsHistoryLayout)
        consultationsHistoryLayout.setOnClickListener(this)
        setLayoutLabel(consultationsHistoryLayout, LocalizedStrings.getInstance().getString("CONSULT_HISTORY"))

        anyFeedbackLayout = findViewById(R.id.anyFeedbackLayout)
        anyFeedbackLayout.setOnClickListener(this)
        setLayoutLabel(anyFeedbackLayout, LocalizedStrings.getInstance().getString("ANY_FEEDBACK"))

        // Every label comes from LocalizedStrings at bind time, so strings changed later are not
        // picked up until the activity is recreated.
        binding.btnAddDetailsPay.setText(LocalizedStrings.getInstance().getString("ADD_DETAILS_PAY"))
        binding.tvBookedForLabel.setText(LocalizedStrings.getInstance().getString("BOOKED_FOR"))
        binding.tvCompanionsLabel.setText(LocalizedStrings.getInstance().getString("COMPANIONS"))
        binding.editAddCompanion.setText(LocalizedStrings.getInstance().getString("EDIT_COMPANIONS"))
        binding.tvConsultationTypeLabel.setText(LocalizedStrings.getInstance().getString("CONSULTATION_TYPE"))
        binding.tvConsultationDateLabel.setText(LocalizedStrings.getInstance().getString("CONSULTATION_DATE"))
        binding.tvTotalTimeLabel.setText(LocalizedStrings.getInstance().getString("TOTAL_TIME"))
        binding.tvAddDetailsConfirm.setText(LocalizedStrings.getInstance().getString("ADD_DETAILS_CONFIRM_APPOINTMENT"))
        binding.btnCancelPay.setText(LocalizedStrings.getInstance().getString("CANCEL"))
        binding.cancelBtn.setText(LocalizedStrings.getInstance().getString("CANCEL"))
        binding.rescheduleBtn.setText(LocalizedStrings.getInstance().getString("RESCHEDULE"))
        binding.tvSummary.setText(LocalizedStrings.getInstance().getString("SUMMARY"))
        binding.tvPrescription.setText(LocalizedStrings.getInstance().getString("PRESCRIPTION"))
        binding.tvStartVideoConsult.setText(LocalizedStrings.getInstance().getString("START_VIDEO_CONSULT"))
        binding.tvBookAgain.setText(LocalizedStrings.getInstance().getString("BOOK_AGAIN"))

        // Listeners
        binding.btnPrescrptionLayout.setOnClickListener(this)
        binding.btnSummaryLayout.setOnClickListener(this)
        binding.cancelBtn.setOnClickListener(this)
        binding.videoActionLayout.setOnClickListener(this)
        binding.rescheduleBtn.setOnClickListener(this)
        binding.btnAddDetailsPay.setOnClickListener(this)
        binding.btnCancelPay.setOnClickListener(this)
        binding.editAddCompanion.setOnClickListener(this)
        binding.bookAgainActionLayout.setOnClickListener(this)

        // Setup toolbar
        setupToolbar()
    }

    /**
     * The action bar's own title is turned off, and the separate toolbar_title TextView shows the
     * doctor's name through updateTitle.
     */
    private fun setupToolbar() {

        mToolbar = binding.root.findViewById(R.id.toolbar_actionbar)
        setSupportActionBar(mToolbar)

        toolBarTitle = mToolbar.findViewById(R.id.toolbar_title)
        supportActionBar!!.setTitle("")

        mToolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        mToolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                handleBackNavigation(view)
            }
        }
        )
    }

    /**
     * The clicked view is not used, and the toolbar back arrow behaves exactly like the system
     * back button.
     */
    private fun handleBackNavigation(view: View?) {
        onBackPressed()
    }

    /**
     * When opened with dashboardBackStack, back goes to a new DashboardActivity and finishes this
     * one. Otherwise the default back behaviour applies.
     */
    override fun onBackPressed() {
        if (fromDashboard) {
            startActivity(Intent(this, DashboardActivity::class.java))
            finish()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Each LiveData is sent to one handler. The observers are bound to this activity's lifecycle,
     * so they deliver values only while it is started and are removed when it is destroyed.
     */
    private fun observeViewModel() {

        mViewModel.videoDetails.observe(
            this,
            object : Observer<VideoDetails> {
                override fun onChanged(value: VideoDetails) {
                    onVideoDetailsChanged(value)
                }
            }
        )

        mViewModel.consultationDetails.observe(
            this,
            object : Observer<ConsultationDataModel> {
                override fun onChanged(model: ConsultationDataModel) {
                    onConsultationLoaded(model)
                }
            }
        )

        mViewModel.viewState.observe(
            this,
            object : Observer<ViewState> {
                override fun onChanged(uiState: ViewState) {
                    onUiStateChanged(uiState)
                }
            }
        )

        mViewModel.linkedProfile.observe(
            this,
            object : Observer<LinkedProfileModel> {
                override fun onChanged(model: LinkedProfileModel) {
                    showCompanionSheet(model)
                }
            }
        )

        mViewModel.linkedProfileMessage.observe(
            this,
            object : Observer<String> {
                override fun onChanged(message: String) {
                    onRefreshMessage(message)
                }
            }
        )

        // A non-empty share-profile result goes to onUpiSuccess, which marks the profile as
        // shared.
        mViewModel.shareProfileMessage.observe(
            this,
            object : Observer<String> {
                override fun onChanged(message: String) {
                    onUpiSuccess(message)
                }
            }
        )

        // A non-empty revoke result goes to onUpiFailure, which marks the profile as not shared.
        mViewModel.revokeProfileMessage.observe(
            this,
            object : Observer<String> {
                override fun onChanged(message: String) {
                    onUpiFailure(message)
                }
            }
        )

        mViewModel.prescriptionData.observe(
            this,
            object : Observer<MedicineDrugModel> {
                override fun onChanged(model: MedicineDrugModel) {
                    onPrescriptionLoaded(model)
                }
            }
        )
    }

    /**
     * When the response carries call instructions, the dialog is shown first, and
     * handleVideoDetails runs only after the user taps continue.
     */
    private fun onVideoDetailsChanged(details: VideoDetails) {

        when {

            details.callInstructions.isNotEmpty() -> {
                showCallInstructions(details.callInstructions, details)
            }

            else -> {
                handleVideoDetails(details)
            }
        }
    }

    /**
     * A non-empty msg means the call cannot start. The handler shows a toast, records analytics
     * and possibly retries the details. Otherwise it stores the details and moves on to the
     * permission check.
     */
    private fun handleVideoDetails(details: VideoDetails?) {
        when {

            StringUtils.isNotEmpty(details?.msg) -> {
                hideLoadingOnUi()
                val message: String? = details?.msg
                when {
                    // A message starting with "Version Not Supported" is toasted with the
                    // application context, and any other message uses this activity.
                    message!!.startsWith("Version Not Supported") -> {
                        AppUtils2.showShortToast(HealthHubApplication.getAppContext(), details!!.msg)
                    }

                    else -> {
                        AppUtils2.showShortToast(this, details!!.msg)
                    }
                }
                trackVideoFailure(details.msg)
                when {
                    // Retries the consultation details fetch once, only when a linked-profile
                    // message flagged an error earlier, and then clears that flag.
                    hasPendingError -> {
                        requestVideoDetails()
                        hasPendingError = false
                    }
                }
            }

            else -> {
                // The !! throws if details is null here. For non-null details, this value is what
                // openVideoActivity passes to the video screen.
                videoDetails = details!!
                requestCallPermissions()
            }
        }
    }

    /**
     * Three independent checks of the activity's intent: appointment id with back-stack flag, a
     * notification to cancel, and partner filters.
     */
    private fun readIntentExtras() {

        when {

            intent != null && intent.hasExtra("appointment_id") -> {
                appointmentId = intent.getIntExtra("appointment_id", 0)
                fromDashboard = intent.getBooleanExtra("dashboardBackStack", false)
            }
        }

        when {

            // Cancels the notification whose id was passed in, using -1 when the extra is
            // unreadable.
            intent.hasExtra("NOTIFICATION_ID") -> {
                mNotificationManager.cancel(
                    intent.getIntExtra(
                        "NOTIFICATION_ID",
                        -1
                    )
                )
            }
        }

        when {

            intent != null && intent.hasExtra("filter_partners") -> {

                // Unchecked cast: an extra that is not a HashMap throws ClassCastException.
                filterPartners =
                    intent.getSerializableExtra("filter_partners") as HashMap<String, String>
            }
        }
    }

    /**
     * Asks the view model for the consultation details of appointmentId. The result comes back
     * through the consultationDetails observer into onConsultationLoaded.
     */
    private fun requestVideoDetails() {
        mViewModel.fetchConsultationDetails(appointmentId, true)
    }

    private fun loadLinkedProfiles() {
        mViewModel.fetchLinkedProfiles(true)
    }

    /**
     * Uses consultData.orderId, so it must run after a consultation has loaded.
     * onConsultationLoaded calls it right after populateDetails.
     */
    private fun loadPrescriptions() {
        mViewModel.fetchPrescriptions(consultData.orderId)
    }

    /**
     * Sets the toolbar title to the doctor's name from the loaded consultation.
     */
    private fun updateTitle() {
        var title = consultData.doctor.name
        toolBarTitle.text = title
    }

    /**
     * Sends a model holding only the appointment id and the chosen companions. When offline,
     * nothing is sent and a long toast is shown. The view-state handler shows a connectivity toast
     * when the state becomes UPDATE_COMPANION_ERROR.
     */
    override fun onContinue(updatedCompanionList: ArrayList<FamilyRelationshipModel>) {

        if (AppUtils2.isNetworkAvailable(this)) {

            val companionUpdate = ConsultationDataModel()
            companionUpdate.appointmentId = consultData.appointmentId
            companionUpdate.companions = updatedCompanionList
            mViewModel.updateCompanions(companionUpdate)
        } else {
            AppUtils2.showToast(
                this@ConsultationDetailActivity,
                LocalizedStrings.getInstance().getString(connectivityErrorKey),
                Toast.LENGTH_LONG
            )
        }
    }

    /**
     * Only a response with an empty errorMessage replaces consultData. An error shows a toast and
     * keeps the previous data on screen.
     */
    private fun onConsultationLoaded(details: ConsultationDataModel) {
        hideLoadingOnUi()

        when {

            details.errorMessage.isEmpty() -> {

                hideLoadingOnUi()
                consultData = details
                updateTitle()
                populateDetails()
                // Title, details and prescription fetch run in this order, so the prescription
                // request sees the orderId of the new consultation.
                loadPrescriptions()
            }
            else -> AppUtils2.showShortToast(this, details.errorMessage)
        }
    }

    /**
     * The !! throws on a null model. A non-empty prescription shows the reminder row and starts
     * its animation, and the resulting flag is passed to the prescriptions screen as
     * "medicine_reminder_setup".
     */
    private fun onPrescriptionLoaded(model: MedicineDrugModel?) {

        when {

            !model!!.getPrescription().isEmpty() -> {
                medicineReminderEnabled = true
                medicineReminderLayout.setVisibility(View.VISIBLE)
                startLoadingAnimation()
            }

            else -> {
                medicineReminderEnabled = false
                medicineReminderLayout.setVisibility(View.GONE)
            }
        }

    }

    /**
     * Posts the dismissal to the main thread, so the observers and other callers can use it from
     * any thread.
     */
    private fun hideLoadingOnUi() {
        runOnUiThread(
            Runnable {
                dismissLoading()
            }
        )
    }

    private fun showLoadingOnUi() {
        runOnUiThread(
            Runnable {
                showLoading()
            }
        )
    }

    /**
     * Shows the loader only if it is not already showing, so repeated SHOW_LOADING states do not
     * stack dialogs.
     */
    private fun showLoading() {

        when {

            !(fullScreenLoadingDialog.isShowing) -> {
                fullScreenLoadingDialog.show()
            }
        }
    }

    private fun dismissLoading() {

        when {

            (fullScreenLoadingDialog.isShowing) -> {
                fullScreenLoadingDialog.dismiss()
            }
        }
    }

    /**
     * Maps each view state to content, empty state, loader or toast. Unknown states do nothing.
     */
    private fun onUiStateChanged(state: ViewState) {

        when (state) {

            ViewState.POPULATED -> {
                showContent()
                hideLoadingOnUi()
            }

            ViewState.EMPTY -> {
                hideLoadingOnUi()
                showEmptyState()
            }

            // Offline with a consultation already loaded (appointmentId above 0) keeps the old
            // details. With nothing loaded (for example appointmentId 0), it shows the empty
            // state.
            ViewState.NO_INTERNET -> {
                hideLoadingOnUi()
                when {
                    consultData.appointmentId <= 0 -> showEmptyState()
                }
            }

            ViewState.UPDATE_COMPANION_ERROR -> {
                hideLoadingOnUi()
                AppUtils2.showShortToast(
                    this@ConsultationDetailActivity,
                    LocalizedStrings.getInstance().getString(connectivityErrorKey)
                )
            }

            // Content is made visible before the loader, so the loader appears over the details
            // instead of over the empty state.
            ViewState.SHOW_LOADING -> {
                showContent()
                showLoadingOnUi()
            }

            ViewState.HIDE_LOADING -> {
                hideLoadingOnUi()
            }

            else -> {}
        }
    }

    /**
     * Shows the details and hides the shared empty-state container.
     */
    fun showContent() {
        binding.contentLayout.setVisibility(View.VISIBLE)
        EmptyStateHelper.hideEmptyState(
            binding.layoutEmptyState.container
        )
    }

    /**
     * Hides the details and fills the empty-state container with the consultation-details variant.
     */
    fun showEmptyState() {
        binding.contentLayout.setVisibility(View.GONE)
        EmptyStateHelper.showEmptyState(
            binding.layoutEmptyState.container,
            EmptyStateHelper.EmptyStateType.CONSULTATION_DETAILS
        )
    }

    /**
     * Opens the video screen right away when all call permissions are already held. Otherwise it
     * asks with request code 111, which onRequestPermissionsResult matches.
     */
    private fun requestCallPermissions() {

        val perm = PermissionUtils.videoCallPermissions

        when {

            PermissionUtils.hasPermissions(this, perm) -> {
                openVideoActivity()
            }

            else -> {
                // The outcome of this request arrives in onRequestPermissionsResult under the same
                // code 111.
                PermissionUtils.requestPermissions(
                    this,
                    perm,
                    111
                )
            }
        }
    }

    /**
     * The !! throws on null. A non-empty message flags a pending error and skips the companion
     * sheet, going straight to checkVideoStart. An empty message clears the flag.
     */
    private fun onRefreshMessage(message: String?) {

        when {

            message!!.isNotEmpty() -> {
                hasPendingError = true
                hideLoadingOnUi()
                checkVideoStart()
            }

            else -> hasPendingError = false
        }
    }

    /**
     * On a non-empty share result, it shows a toast, marks the profile shared, checks the switch
     * and reloads the details.
     */
    private fun onUpiSuccess(message: String?) {

        when {

            message!!.isNotEmpty() -> {
                Toast.makeText(this, message, Toast.LENGTH_LONG)
                    .show()

                consultData.healthProfileShare.isShared = true

                // setChecked fires the switch listener only if the state actually changes, and
                // then the flags in onPaymentToggle decide whether a dialog opens.
                binding.hpShareSwitch.setChecked(true)

                requestVideoDetails()
            }
        }

        when {

            // When the share came from the pre-call prompt, the video call starts now and the flag
            // is cleared. For example: prompt shown, then "yes", then share confirmed, then this
            // result, then startVideoCall.
            skipNextUpdate -> {
                startVideoCall()

                skipNextUpdate = false
            }
        }
    }

    private fun onUpiFailure(message: String?) {
        // Display the message from the server and continue a pending video call start

        when {

            message!!.isNotEmpty() -> {

                Toast.makeText(this, message, Toast.LENGTH_LONG)
                    .show()

                // Only the model is updated here, and the switch position is left as it is.
                consultData.healthProfileShare.isShared = false
            }
        }

        when {

            skipNextUpdate -> {
                startVideoCall()
                skipNextUpdate = false
            }
        }
    }

    /**
     * Renders everything from consultData. Later blocks can override the visibility set by earlier
     * ones, for example companionsLayout is set by three separate blocks and the last matching one
     * wins.
     */
    private fun populateDetails() {

        // Set consultation type name and icon
        val isVideoConsultation: Boolean = StringUtils.isNotEmpty(consultData.consultationServiceName)

        // The service name row is filled whenever the name is non-empty, whatever the service id.
        when {

            isVideoConsultation -> {

                binding.tvConsultationType.text = consultData.consultationServiceName

                // Only service ids 2 and 4 set an icon. Any other id leaves the image view as it
                // was.
                when {
                    // 2: video consultation, 4: in-clinic consultation
                    consultData.consultationServiceId == 2 -> {
                        binding.ivConsultationType.setImageResource(R.drawable.consultation_type_video)
                    }

                    consultData.consultationServiceId == 4 -> {
                        binding.ivConsultationType.setImageResource(R.drawable.consultation_type_inclinic)
                    }
                }
            }
        }

        // Set doctor name
        binding.tvDoctorName.text = consultData.doctor.name
        // Set doctor address
        binding.tvDoctorAddress.text = consultData.doctor.fullAddress

        // Populate Specialities
        val specialities: List<SpecialityModel> = consultData.doctor.specialities!!
        // Joins specialities with a bare comma. For example, "Cardiology" and "ENT" give
        // "Cardiology,ENT", and an empty list gives "". A null list makes the !! above throw.
        var specialitiesStr = ""
        for (item in specialities) {

            when {

                specialitiesStr.isEmpty() -> {
                    specialitiesStr = item.speciality
                }

                else -> {
                    specialitiesStr = specialitiesStr + "," + item.speciality
                }
            }
        }
        binding.tvSpecialities.text = specialitiesStr
        // A follow-up appends the localized FOLLOW_UP text after the status, so a status text of
        // "X" becomes "X " plus that text.
        when {
            // Show 'Follow up' if it is follow up consult
            consultData.isFollowUp -> {
                val formattedText: String =
                    (consultData.status.displayText.plus(" ")).plus(LocalizedStrings.getInstance().getString("FOLLOW_UP"))
                binding.tvAppointmentType.text = formattedText
            }
            else -> {
                binding.tvAppointmentType.text = consultData.status.displayText
            }
        }

        when {
            // The follow-up reports row needs both the follow-up flag and a self booking.
            // Otherwise it stays hidden.
            consultData.isReportFollowup && consultData.isSelf -> {
                reportFollowupLayout.visibility = View.VISIBLE
                reportFollowUpText.text = consultData.followUpReportText
            }
            else -> {
                reportFollowupLayout.visibility = View.GONE
            }
        }

        // Set booked for
        binding.tvBookedForName.text = consultData.patientDetails.name

        // Set Status
        when {
            // The status icon: statuses 1, 2 and 6 share the confirmed icon, 7 uses on_going, 4
            // and 8 use no_show, and every other value uses booking_failed.
            consultData.status.status == 2 || consultData.status.status == 1 || consultData.status.status == 6 -> {
                binding.ivBookingStatus.setImageResource(R.drawable.booking_confirmed_details)
            }
            consultData.status.status == 7 -> {
                binding.ivBookingStatus.setImageResource(R.drawable.on_going)
            }
            consultData.status.status == 4 || consultData.status.status == 8 -> {

                binding.ivBookingStatus.setImageResource(R.drawable.no_show)
            }
            else -> {
                binding.ivBookingStatus.setImageResource(R.drawable.booking_failed)
            }
        }


        // Format Date
        var formattedCallDate = ""
        // Each date and time is parsed as an IST date and then formatted. An empty source keeps ""
        // here, so two missing times show as " - ".
        when {

            StringUtils.isNotEmpty(consultData.bookedAppointmentDate) -> {
                var date: Date = HealthDateFormatter.parseIstDate(consultData.bookedAppointmentDate)
                formattedCallDate = HealthDateFormatter.getInstance().dayMonthYearFormat.format(date)
            }
        }


        // Format start time
        var formattedStartTime = ""
        when {

            StringUtils.isNotEmpty(
                consultData.bookedAppointmentStartTime)
            -> {
                var startDate: Date = HealthDateFormatter.parseIstDate(consultData.bookedAppointmentStartTime)
                formattedStartTime = HealthDateFormatter.getInstance().formatTimeAmPm(startDate)
            }
        }

        // Format end time
        var formattedEndTime = ""
        when {
            StringUtils.isNotEmpty(
                consultData.bookedAppointmentEndTime)
            -> {
                var endDate: Date = HealthDateFormatter.parseIstDate(consultData.bookedAppointmentEndTime)
                formattedEndTime = HealthDateFormatter.getInstance().formatTimeAmPm(endDate)
            }
        }


        // Set Date
        binding.tvConsultationDate.text = formattedCallDate
        // Set Time
        binding.tvConsultationTime.text = ("$formattedStartTime - $formattedEndTime")


        // Hide Reschedule reason if reason not available
        when {

            // The reschedule warning is shown only when the text is non-empty, the booking is the
            // user's own and the service id is 2. Every other case hides it and its divider.
            StringUtils.isNotEmpty(consultData.status.rescheduleWarningText)
            -> {
                when {
                    consultData.isSelf && consultData.consultationServiceId == 2 -> {
                        binding.tvRescheduleReason.setVisibility(View.VISIBLE)
                        binding.tvRescheduleReason.text = consultData.status.rescheduleWarningText
                        binding.rescheduleDivider.setVisibility(View.VISIBLE)
                    }

                    else -> {
                        binding.tvRescheduleReason.setVisibility(View.GONE)
                        binding.rescheduleDivider.setVisibility(View.GONE)
                    }
                }
            }

            else -> {
                binding.tvRescheduleReason.setVisibility(View.GONE)
                binding.rescheduleDivider.setVisibility(View.GONE)
            }
        }


        // Load doctor image
        var imageSize: Int = 4

        // Display option 3 is used for http(s) URLs and 4 otherwise. The number is only passed on
        // to getDisplayOptions.
        when {
            StringUtils.isNotEmpty(consultData.doctor.profileImageUrl)
                    && consultData.doctor.profileImageUrl.startsWith("http")
            -> {
                imageSize = 3
            }
        }

        when {
            StringUtils.isNotEmpty(
                consultData.doctor.profileImageUrl)
            -> {

                // The view is reset before each load. When there is no URL, the view keeps
                // whatever image it already had.
                ImageLoaderHelper.reset(binding.ivDoctorImage)
                ImageLoaderHelper.load(
                    consultData.doctor.profileImageUrl,
                    binding.ivDoctorImage,
                    ImageLoaderHelper.getDisplayOptions(imageSize)
                )
            }
        }


        // Set number to call for issue in joining consultation
        when {
            // With a clinic contact, the text becomes the localized prefix, a space, the clinic
            // name, " : ", "+91" and the number. For example, clinic "C" and contact "123" give
            // "<prefix> C : +91123". With no contact, the row is hidden.
            StringUtils.isNotEmpty(consultData.clinic.contact) -> {
                val phoneNumber: String = consultData.clinic.contact
                val phoneNumberText = StringBuilder()
                phoneNumberText.append(LocalizedStrings.getInstance().getString("IN_CASE_OF_DIFFICULTY_CONTACT_TO"))
                phoneNumberText.append(" ")
                phoneNumberText.append(consultData.clinic.name)
                phoneNumberText.append(" : ")
                when {
                    StringUtils.isNotEmpty(phoneNumber) -> {
                        phoneNumberText.append("+91")
                        phoneNumberText.append(phoneNumber)
                    }
                }
                binding.tvContactSupport.setVisibility(View.VISIBLE)
                binding.tvContactSupport.setMovementMethod(LinkMovementMethod.getInstance())
                binding.tvContactSupport.text = (phoneNumberText.toString())
            }

            else -> {
                binding.tvContactSupport.setVisibility(View.GONE)
            }
        }


        when {

            // Hide companions for in-clinic consultations
            consultData.consultationServiceId == 4 -> {
                // Service id 4 hides the companions section before the name logic below runs.
                binding.companionsLayout.setVisibility(View.GONE)
                binding.companionsDivider.setVisibility(View.GONE)
            }

            // A non-empty list shows the names with the edit label and icon. An empty list
            // switches to the add label and plus icon.
            !(consultData.companions).isEmpty() -> {
                binding.tvCompanionNames.text = ("")
                binding.editAddCompanion.text = (LocalizedStrings.getInstance().getString("EDIT_COMPANIONS"))
                binding.editAddCompanion.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        this@ConsultationDetailActivity,
                        R.drawable.edit_companion
                    ), null, null, null
                )
                when {
                    // Add separator, if more than one companions
                    consultData.companions.size > 1 -> {
                        // Each name is followed by ", ", and the last two characters are then cut
                        // off. For example, "A" and "B" give "A, B".
                        val companions = StringBuilder()
                        for (item in consultData.companions) {
                            companions.append(item.getName())
                            companions.append(", ")
                        }
                        binding.tvCompanionNames.setText(
                            companions.toString().substring(0, companions.length - 2)
                        )
                    }
                    else -> {
                        binding.tvCompanionNames.text = (consultData.companions.get(0).getName())
                    }
                }
            }

            else -> {
                binding.tvCompanionNames.text = ("")
                binding.editAddCompanion.text = (LocalizedStrings.getInstance().getString("ADD_COMPANIONS"))
                binding.editAddCompanion.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        this@ConsultationDetailActivity,
                        R.drawable.plus_companion
                    ), null, null, null
                )
            }
        }


        when {

            // For any status other than 2, companions can no longer be edited. The section is
            // hidden when there are none, and service id 4 hides the section entirely.
            consultData.status.status != 2 -> {

                when {

                    consultData.consultationServiceId == 4 -> {
                        binding.companionsLayout.setVisibility(View.GONE)
                    }

                    else -> {
                        binding.editAddCompanion.setVisibility(View.GONE)
                        when {
                            (consultData.companions).isEmpty() -> {
                                binding.companionsLayout.setVisibility(View.GONE)
                                binding.companionsDivider.setVisibility(View.GONE)
                            }
                        }
                    }
                }
            }
        }

        when {

            // For status 2, the edit button is hidden if any companion's user_id equals the
            // logged-in user's id.
            consultData.status.status == 2 -> {

                when {

                    consultData.consultationServiceId == 4 -> {
                        binding.companionsLayout.setVisibility(View.GONE)
                    }

                    !(consultData.companions).isEmpty() -> {

                        for (item in consultData.companions) {

                            when {

                                // UserSession.userId must be a numeric string for toInt.
                                item.getUser_id() == UserSession.userId.toInt() -> {
                                    binding.editAddCompanion.setVisibility(View.GONE)
                                }
                            }
                        }
                    }
                }
            }
        }


        when {

            // Status 1 gets applyCompletedLayout, and every other status goes through
            // applyUpcomingLayout.
            consultData.status.status == 1 -> {
                applyCompletedLayout()
            }

            else -> {
                applyUpcomingLayout()
            }
        }

        when {

            // Status 1 hides health-profile sharing. Any other status shows the share message,
            // sets the switch from isShared, and then replaces the change listener.
            consultData.status.status == 1 -> {
                binding.rescheduleDivider.setVisibility(View.GONE)
                binding.hpShareLayout.setVisibility(View.GONE)
            }

            else -> {
                binding.tvHpShareMessage.text = consultData.healthProfileShare.message

                binding.hpShareSwitch.setChecked(consultData.healthProfileShare.isShared)
                binding.hpShareSwitch.setOnCheckedChangeListener {
                    buttonView, isChecked -> onPaymentToggle(buttonView, isChecked)
                }
            }
        }

        when {

            // UPI is handled only when appointmentPayment is 3. Statuses 4 and 5 hide the
            // container, and any other status rebuilds the UPI view. Other payment values leave
            // the container untouched.
            consultData.appointmentPayment == 3 -> {
                when {

                    consultData.status.status == 4 || consultData.status.status == 5 -> {

                        binding.upiContainer.setVisibility(View.GONE)
                    }

                    else -> {
                        binding.upiContainer.setVisibility(View.VISIBLE)
                        // Each call replaces the container's UPI view with a new one.
                        showPaymentUpi()
                    }
                }
            }
        }
    }

    /**
     * Hides the add-details section, sets the menu rows, and then chooses the action buttons from
     * the status and service id.
     */
    private fun applyUpcomingLayout() {
        binding.tvAddDetailsConfirm.setVisibility(View.GONE)
        binding.addDetailsPayLayout.setVisibility(View.GONE)


        // Both branches set the same menu rows. Status 6 also ends a video call that is still
        // running.
        when {

            consultData.status.status == 6 -> {

                orderDetailsLayout.visibility = View.VISIBLE
                viewQueryLayout.visibility = View.VISIBLE

                when {

                    consultData.isSelf -> {
                        sharedRecordsLayout.visibility = View.VISIBLE
                    }

                    else -> {
                        sharedRecordsLayout.visibility = View.GONE
                    }

                }

                consultationsHistoryLayout.visibility = View.GONE
                anyFeedbackLayout.visibility = View.GONE
                binding.menuDivider.setVisibility(View.GONE)
                binding.summaryDivider.visibility = View.GONE

                // A missing SDK manager instance counts as no call in progress.
                val isActive: Boolean =
                    LorlaNiaSdkManager.getInstance() != null && LorlaNiaSdkManager.getInstance()!!.isCallInProgress()

                when {

                    // End a video call that is still running
                    isActive -> {
                        // Sent through LocalBroadcastManager with the application context, so only
                        // receivers registered there for "VIDEO_END" get it.
                        val callIntent = Intent("VIDEO_END")
                        LocalBroadcastManager.getInstance(HealthHubApplication.getAppContext()).sendBroadcast(callIntent)
                    }
                }
            }

            else -> {

                orderDetailsLayout.visibility = View.VISIBLE
                viewQueryLayout.visibility = View.VISIBLE

                when {

                    consultData.isSelf -> {
                        sharedRecordsLayout.visibility = View.VISIBLE
                    }

                    else -> {
                        sharedRecordsLayout.visibility = View.GONE
                    }

                }

                consultationsHistoryLayout.visibility = View.GONE
                anyFeedbackLayout.visibility = View.GONE
                binding.menuDivider.setVisibility(View.GONE)
                binding.summaryDivider.visibility = View.GONE
            }
        }


        when {

            // Statuses other than 2 and 7 get book-again, and status 6 with a self booking also
            // gets summary and prescription. Statuses 2 and 7 get the video action (not for
            // service id 4), plus the start-video info when canStartCall is true and the booking
            // is self.
            consultData.status.status != 2 && consultData.status.status != 7 -> {

                when {

                    consultData.status.status == 6 -> {
                        binding.actionButtonsLayout.setVisibility(View.VISIBLE)
                        binding.videoActionLayout.setVisibility(View.GONE)
                        binding.startVideoInfoLayout.setVisibility(View.GONE)
                        binding.bookAgainActionLayout.setVisibility(View.VISIBLE)

                        when {

                            consultData.isSelf -> {
                                // Show Summary & Prescription
                                binding.btnSummaryLayout.setVisibility(View.VISIBLE)
                                binding.btnPrescrptionLayout.setVisibility(View.VISIBLE)
                                binding.summaryDivider.visibility = View.VISIBLE
                            }

                            else -> {
                                binding.btnSummaryLayout.setVisibility(View.GONE)
                                binding.btnPrescrptionLayout.setVisibility(View.GONE)
                            }

                        }
                    }

                    else -> {
                        binding.actionButtonsLayout.setVisibility(View.VISIBLE)
                        binding.videoActionLayout.setVisibility(View.GONE)
                        binding.startVideoInfoLayout.setVisibility(View.GONE)
                        binding.btnSummaryLayout.setVisibility(View.GONE)
                        binding.btnPrescrptionLayout.setVisibility(View.GONE)
                        binding.bookAgainActionLayout.setVisibility(View.VISIBLE)
                    }
                }
            }

            else -> {
                binding.actionButtonsLayout.setVisibility(View.VISIBLE)

                when {

                    consultData.consultationServiceId == 4 -> {
                        binding.videoActionLayout.setVisibility(View.GONE)
                    }

                    else -> {
                        binding.videoActionLayout.setVisibility(View.VISIBLE)
                    }
                }

                binding.btnSummaryLayout.setVisibility(View.GONE)
                binding.btnPrescrptionLayout.setVisibility(View.GONE)

                when {

                    // The start-video info needs both canStartCall and a self booking.
                    consultData.canStartCall -> {
                        when {
                            consultData.isSelf -> {
                                binding.startVideoInfoLayout.setVisibility(View.VISIBLE)
                            }

                            else -> {
                                binding.startVideoInfoLayout.setVisibility(View.GONE)
                            }
                        }
                    }

                    else -> {
                        binding.startVideoInfoLayout.setVisibility(View.GONE)
                    }
                }
            }
        }
    }

    /**
     * Shows the add-details-and-pay section and the order details row, and hides the video,
     * summary, prescription, reschedule and the other menu rows.
     */
    private fun applyCompletedLayout() {
        binding.actionButtonsLayout.setVisibility(View.VISIBLE)
        binding.addDetailsPayLayout.setVisibility(View.VISIBLE)
        binding.tvAddDetailsConfirm.setVisibility(View.VISIBLE)

        orderDetailsLayout.visibility = View.VISIBLE
        viewQueryLayout.visibility = View.GONE
        sharedRecordsLayout.visibility = View.GONE
        consultationsHistoryLayout.visibility = View.GONE
        anyFeedbackLayout.visibility = View.GONE
        binding.menuDivider.setVisibility(View.GONE)
        binding.summaryDivider.visibility = View.GONE

        binding.videoActionLayout.setVisibility(View.GONE)
        binding.startVideoInfoLayout.setVisibility(View.GONE)
        binding.btnSummaryLayout.setVisibility(View.GONE)
        binding.btnPrescrptionLayout.setVisibility(View.GONE)
        binding.tvRescheduleReason.setVisibility(View.GONE)
        binding.videoDivider.visibility = View.GONE
        binding.summaryDivider.visibility = View.GONE

        binding.bottomDivider.visibility = View.GONE
    }

    /**
     * Builds a three-frame animation at 100 ms per frame, in the order newfile, newfile3,
     * newfile2. A drawable that fails to load is skipped. AnimationDrawable loops unless it is set
     * to one-shot, so the icon keeps cycling.
     */
    private fun startLoadingAnimation() {

        // Initialisation of frame animation
        val frameAnimation = AnimationDrawable()

        // A new animation is built on each prescription load and replaces the icon's previous
        // drawable.
        val newfile = ResourcesCompat.getDrawable(
            getResources(),
            R.drawable.newfile, theme
        )
        when {
            newfile != null -> frameAnimation.addFrame(newfile, 100)
        }

        val newfile3 = ResourcesCompat.getDrawable(
            getResources(),
            R.drawable.newfile3, theme
        )
        when {
            newfile3 != null -> frameAnimation.addFrame(newfile3, 100)
        }

        val newfile2 = ResourcesCompat.getDrawable(
            getResources(),
            R.drawable.newfile2, theme
        )
        when {
            newfile2 != null -> frameAnimation.addFrame(newfile2, 100)
        }

        binding.layoutMedicineReminder.ivReminderIcon.setImageDrawable(
            frameAnimation
        )
        // Started right after it is set on the image view. Each non-empty prescription load calls
        // this method again.
        frameAnimation.start()
    }


    // Handle health profile sharing switch
    private fun onPaymentToggle(buttonView: CompoundButton?, isChecked: Boolean) {
        // Offline, the switch is set back with a toast. Online, checking opens the share dialog
        // and unchecking opens the revoke dialog, subject to the guard flags.
        when {

            AppUtils2.isNetworkAvailable(this@ConsultationDetailActivity) -> {

                when {

                    isChecked -> {

                        when {
                            // The share dialog opens only if it is not already showing, no cancel
                            // was just handled, and no pre-call share is pending.
                            !(mainDialog!!.isShowing) && !ignoreCancelCheck && !skipNextUpdate -> {
                                mainDialog!!.show()
                            }
                        }
                        when {
                            // Checking the switch closes a revoke dialog that may still be open.
                            secondaryDialog!!.isShowing -> secondaryDialog!!.dismiss()
                        }
                        ignoreCancelCheck = false
                    }

                    else -> {
                        when {
                            mainDialog!!.isShowing -> {
                                mainDialog!!.dismiss()
                            }
                        }

                        when {
                            // The revoke dialog is suppressed once after onDialogDismissed has
                            // flipped the switch back.
                            !(secondaryDialog!!.isShowing) && !ignoreSwitchChange ->
                                secondaryDialog!!.show()
                        }
                        // Cleared after every online unchecked callback, so the suppression lasts
                        // for one callback only.
                        ignoreSwitchChange = false
                    }
                }
            }

            else -> {
                // Display message for not connected to internet

                AppUtils2.showShortToast(
                    this@ConsultationDetailActivity,
                    LocalizedStrings.getInstance().getString(connectivityErrorKey)
                )
                // Revert to previous UI state
                binding.hpShareSwitch.setChecked(!isChecked)
            }
        }
    }

    /**
     * Online, "yes" marks the share as part of a call start and opens the share dialog. Any other
     * option clears skipNextUpdate and starts the call directly. Offline, only a toast is shown
     * and no flag changes.
     */
    override fun onOptionSelected(optionSelected: String) {

        when {

            AppUtils2.isNetworkAvailable(this@ConsultationDetailActivity) -> {

                when {

                    // After "yes", skipNextUpdate stays as checkVideoStart set it, so the share
                    // result later continues with startVideoCall.
                    optionSelected == "yes" -> {

                        startingCall = true
                        when {

                            !(mainDialog!!.isShowing) ->

                                mainDialog!!.show()

                        }
                    }

                    else -> {

                        skipNextUpdate = false
                        startVideoCall()
                    }
                }
            }

            else -> {
                AppUtils2.showShortToast(
                    this@ConsultationDetailActivity,
                    LocalizedStrings.getInstance().getString(connectivityErrorKey)
                )
            }
        }
    }

    /**
     * Remembers that the user skipped companions, so later video clicks go straight to
     * checkVideoStart without fetching linked profiles again.
     */
    override fun onSkip() {
        isUserSwitching = true
        checkVideoStart()
    }

    /**
     * The flag tells onResume not to refresh on return, and to decline the terms in the open
     * dialog if consent was not given.
     */
    override fun openShareHealthProfile() {
        // Open Terms and Conditions screen
        returningFromShare = true
        val intent = Intent(this@ConsultationDetailActivity, TermsAndConditionsActivity::class.java)
        intent.putExtra("FOR_SHARE_HP", true)
        startActivity(intent)
    }

    /**
     * The flag makes onResume skip the details refresh when returning from the terms screen.
     */
    override fun openTermsAndConditions() {
        returningFromTerms = true

        startActivity(
            Intent(
                this@ConsultationDetailActivity,
                TermsAndConditionActivity::class.java
            )
        )
    }

    /**
     * Closing behaves exactly like dismissing: the switch is reverted or the pending call is
     * started.
     */
    override fun onCloseClicked() {
        onDialogDismissed()
    }

    /**
     * Logs analytics and then asks the view model to revoke the share. The result arrives through
     * revokeProfileMessage into onUpiFailure.
     */
    override fun onRevokeAccess() {
        AnalyticsEvents.trackEvent(
            "HP Access Revoked",
            "HP Sharing",
            "Appointment Details| " + consultData.doctor.name,
            0L
        )
        mViewModel.revokeHealthProfileAccess(consultData.healthProfileShare.shareId)
    }

    /**
     * Outside a pre-call flow, the switch is reverted and the revoke dialog is suppressed for that
     * change. During a pre-call flow, the call starts instead.
     */
    override fun onDialogDismissed() {

        ignoreSwitchChange = true

        when {

            !skipNextUpdate -> {
                // Revert the switch
                binding.hpShareSwitch.setChecked(!binding.hpShareSwitch.isChecked())
            }

            else -> {
                startVideoCall()
                // This branch runs only when skipNextUpdate is true, so toggling it here always
                // sets it to false.
                skipNextUpdate = !skipNextUpdate
            }
        }
    }

    /**
     * Clears the pre-call flag, and starts the call only if the user chose to proceed.
     */
    override fun onPromptResult(proceed: Boolean) {
        skipNextUpdate = false
        if (proceed) {
            startVideoCall()
        }
    }

    /**
     * The flag is set before the flip, so the checked callback that may follow does not reopen the
     * share dialog.
     */
    override fun onCancelClicked() {
        ignoreCancelCheck = true
        // Revert the change
        binding.hpShareSwitch.setChecked(!binding.hpShareSwitch.isChecked())
    }

    /**
     * Offline shows a long toast. Online records two analytics events, refuses if a call is
     * already running, and otherwise shows the loader and fetches the video details, which come
     * back through onVideoDetailsChanged.
     */
    private fun startVideoCall() {

        // Check net connection
        when {

            AppUtils2.isNetworkAvailable(this@ConsultationDetailActivity) -> {

                // Both analytics events are recorded before the in-progress check, so they are
                // logged even when the call is refused.
                trackStartVideoClick()

                trackStartVideo()

                val isActive: Boolean =
                    LorlaNiaSdkManager.getInstance() != null && LorlaNiaSdkManager.getInstance()!!.isCallInProgress()

                when {

                    isActive -> {

                        AppUtils2.showShortToast(
                            this@ConsultationDetailActivity,
                            LocalizedStrings.getInstance().getString("VIDEO_CALL_IN_PROGRESSS")
                        )

                        return
                    }

                    else -> {

                        // Show loading
                        showLoadingOnUi()
                        // Uses consultData's appointment and order ids. The loader stays up until
                        // handleVideoDetails or a view state hides it.
                        mViewModel.fetchVideoDetails(consultData.appointmentId, consultData.orderId)
                    }
                }
            }

            else -> {

                AppUtils2.showToast(
                    this@ConsultationDetailActivity,
                    LocalizedStrings.getInstance().getString(connectivityErrorKey),
                    Toast.LENGTH_LONG
                )
            }
        }
    }

    /**
     * Copies consultData.upiId to the clipboard under the label "upiId" and confirms with a toast.
     */
    override fun onUpiSelected() {
        val clipboardManager =
            getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData =
            ClipData.newPlainText("upiId", consultData.upiId)
        clipboardManager.setPrimaryClip(clipData)
        AppUtils2.showShortToast(
            this@ConsultationDetailActivity,
            LocalizedStrings.getInstance().getString("UPI_COPIED_MESSAGE")
        )
    }

    /**
     * Handles only request code 111 and passes all other codes to the superclass.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {

        when (requestCode) {

            // All permissions granted opens the video screen. A permanent denial shows a settings
            // dialog. A plain denial does nothing, and the user can tap again to be asked again.
            111 -> {

                when {

                    PermissionUtils.isAllGranted(grantResults) -> {
                        openVideoActivity()
                    }

                    else -> {

                        when {

                            PermissionUtils.isPermanentlyDenied(this, permissions) -> {

                                val msg: String =
                                    LocalizedStrings
                                        .getInstance()
                                        .getString("PERMISSION_FORCE_DENIED_SPECIFIC")

                                // Fills the localized template with the name of the audio/video
                                // permission from resources.
                                val dialogMsg = String.format(
                                    msg,
                                    getString(R.string.permission_audio_video)
                                )
                                PermissionUtils.showSettingsDialog(
                                    this@ConsultationDetailActivity,
                                    dialogMsg
                                )
                            }
                        }
                    }
                }
            }

            else -> {

                super.onRequestPermissionsResult(
                    requestCode,
                    permissions,
                    grantResults
                )
            }
        }
    }

    /**
     * Collapses the UPI view on every click. Until a consultation with a positive appointmentId is
     * loaded, every click shows the connectivity toast instead of acting.
     */
    override fun onClick(view: View) {
        upiView?.resetToCollapsed()

        when {

            consultData.appointmentId > 0 -> when (view.id) {

                R.id.anyFeedbackLayout -> {
                    AppUtils2.showShortToast(
                        this, "Any Feedback"
                    )
                    startActivity(Intent(this, FeedbackActivity::class.java))
                }

                // Opens the same shared-records screen as the shared records row, with
                // "upload_followup_report" set to true.
                R.id.attachFollowUpReportsMainLayout -> {
                    when {

                        AppUtils2.isNetworkAvailable(this) -> {
                            val followUpIntent =
                                Intent(this, SharedRecordsWithDoctorActivity::class.java)
                            followUpIntent.putExtra(
                                "appointment_id",
                                consultData.appointmentId
                            )
                            followUpIntent.putExtra("doctor_name", consultData.doctor.name)
                            followUpIntent.putExtra(
                                "APPOINTMENT_STATUS",
                                consultData.status.status
                            )
                            followUpIntent.putExtra("upload_followup_report", true)
                            startActivity(followUpIntent)
                        }

                        else -> {

                            AppUtils2.showShortToast(
                                this,
                                LocalizedStrings.getInstance().getString(connectivityErrorKey)
                            )
                        }
                    }
                }

                R.id.book_again_action_layout -> {
                    openDoctorProfile(consultData)
                }

                R.id.btnPrescrptionLayout -> {
                    val prescriptionsIntent =
                        Intent(this, PrescriptionsActivity::class.java)
                    prescriptionsIntent.putExtra("appointment_id", consultData.appointmentId)
                    prescriptionsIntent.putExtra("order_id", consultData.orderId)
                    // This flag is true until a prescription load finds an empty prescription.
                    prescriptionsIntent.putExtra("medicine_reminder_setup", medicineReminderEnabled)
                    prescriptionsIntent.putExtra("PRESCRIPTION", true)
                    startActivity(prescriptionsIntent)
                }

                R.id.btnSummaryLayout -> {
                    val intent = Intent(this, SummaryActivity::class.java)
                    intent.putExtra("my_consult_data", consultData)
                    startActivity(intent)
                }

                R.id.btn_add_details_pay -> when {

                    AppUtils2.isNetworkAvailable(this@ConsultationDetailActivity) -> {
                        HealthHubAnalytics.getInstance().recordNamedEvent("Add Details And Pay Clicked")

                        AnalyticsEvents.logEvent(
                            "Video Consult Add Details and Pay Clicked",
                            ""
                        )
                        val addDetailsIntent = Intent(
                            this,
                            ReceptionistAddDetailsActivity::class.java
                        )

                        addDetailsIntent.putExtra("my_consult_data", consultData)

                        startActivity(addDetailsIntent)
                    }

                    else -> {
                        AppUtils2.showToast(
                            this@ConsultationDetailActivity,
                            LocalizedStrings.getInstance().getString(connectivityErrorKey),
                            Toast.LENGTH_LONG
                        )
                    }
                }


                R.id.btn_cancel_pay -> when {

                    AppUtils2.isNetworkAvailable(this@ConsultationDetailActivity) -> {
                        val cancelIntent =
                            Intent(this, MyConsultBookingCancelActivity::class.java)

                        cancelIntent.putExtra("ConsultDetailModel", consultData)
                        startActivity(cancelIntent)

                    }

                    else -> {
                        AppUtils2.showToast(
                            this@ConsultationDetailActivity,
                            LocalizedStrings.getInstance().getString(connectivityErrorKey),
                            Toast.LENGTH_LONG
                        )
                    }
                }


                R.id.cancel_btn -> when {

                    AppUtils2.isNetworkAvailable(
                        this@ConsultationDetailActivity) -> {
                        trackCancelClick("Appointment Details")

                        HealthHubAnalytics.getInstance().recordNamedEvent("Appointment Cancel Clicked")

                        val cancelIntent =
                            Intent(this, MyConsultBookingCancelActivity::class.java)

                        cancelIntent.putExtra("ConsultDetailModel", consultData)
                        startActivity(cancelIntent)
                    }

                    else -> {
                        AppUtils2.showToast(
                            this@ConsultationDetailActivity,
                            LocalizedStrings.getInstance().getString(connectivityErrorKey),
                            Toast.LENGTH_LONG
                        )
                    }
                }


                R.id.consultationsHistoryLayout -> {
                    val historyIntent =
                        Intent(this, ConsultationHistoryActivity::class.java)
                    historyIntent.putExtra(
                        "doctor_id",
                        consultData.doctorId.toString()
                    )
                    historyIntent.putExtra("doctor_name", consultData.doctor.name)
                    startActivity(historyIntent)
                }

                R.id.editAddCompanion -> when {

                    AppUtils2.isNetworkAvailable(this) -> {
                        val addCompanionIntent = Intent(
                            this, AddEditCompanionActivity::class.java
                        )
                        // Parses companionIds such as "[2,1]" into 2 and 1. A non-empty result is
                        // written into consultData.patientDetails.allergyIds before the model is
                        // passed on, which changes consultData in place.
                        val familyMembersId: ArrayList<Int> =
                            parseIdList(consultData.companionIds)

                        when {
                            familyMembersId.isNotEmpty() -> {
                                consultData.patientDetails.allergyIds = familyMembersId.toIntArray()
                            }
                        }
                        addCompanionIntent.putExtra(
                            "ConsultDetailModel",
                            consultData)
                        startActivity(addCompanionIntent)
                    }

                    else -> {
                        AppUtils2.showToast(
                            this@ConsultationDetailActivity,
                            LocalizedStrings.getInstance().getString(connectivityErrorKey),
                            Toast.LENGTH_LONG
                        )
                    }
                }


                R.id.medicineReminderLayout -> {
                    openMedicineReminder()
                }

                R.id.orderDetailsLayout -> {
                    val intent = Intent(this, OrderDetailsActivity::class.java)
                    intent.putExtra("my_consult_data", consultData)
                    startActivity(intent)
                }

                // Reschedule button
                R.id.reschedule_btn -> when {

                    AppUtils2.isNetworkAvailable(this) -> {
                        HealthHubAnalytics.getInstance().recordNamedEvent("Reschedule Clicked")

                        AnalyticsEvents.logEvent(
                            "Reschedule Clicked",
                            ""
                        )

                        val rescheduleActivityIntent =
                            Intent(this, RescheduleReasonActivity::class.java)
                        rescheduleActivityIntent.putExtra(
                            "ConsultDetailModel",
                            consultData
                        )
                        startActivity(rescheduleActivityIntent)
                    }

                    else -> {
                        AppUtils2.showToast(
                            this@ConsultationDetailActivity,
                            LocalizedStrings.getInstance().getString(connectivityErrorKey),
                            Toast.LENGTH_LONG
                        )
                    }
                }

                R.id.sharedRecordsLayout -> {
                    when {

                        AppUtils2.isNetworkAvailable(this@ConsultationDetailActivity) -> {
                            val sharedRecordsIntent =
                                Intent(this, SharedRecordsWithDoctorActivity::class.java)
                            sharedRecordsIntent.putExtra(
                                "appointment_id",
                                consultData.appointmentId
                            )
                            sharedRecordsIntent.putExtra("doctor_name", consultData.doctor.name)
                            sharedRecordsIntent.putExtra(
                                "APPOINTMENT_STATUS",
                                consultData.status.status
                            )
                            startActivity(sharedRecordsIntent)
                        }

                        else -> {
                            // Display message for not connected to internet

                            AppUtils2.showShortToast(
                                this@ConsultationDetailActivity,
                                LocalizedStrings.getInstance().getString(connectivityErrorKey)
                            )
                        }
                    }
                }

                R.id.video_action_layout -> {

                    when {

                        // With no companions and no earlier skip, the linked profiles are fetched,
                        // and showCompanionSheet or checkVideoStart follows from the result.
                        consultData.companions.isEmpty() && !isUserSwitching -> {
                            // Offer adding companions before the call
                            loadLinkedProfiles()
                        }

                        else ->
                            checkVideoStart()
                    }
                }

                R.id.viewQueryLayout -> {
                    val queryIntent = Intent(this, YourQueryActivity::class.java)
                    queryIntent.putExtra("my_consult_data", consultData)
                    startActivity(queryIntent)
                }
            }
            else -> AppUtils2.showShortToast(
                this@ConsultationDetailActivity,
                LocalizedStrings.getInstance().getString(connectivityErrorKey)
            )
        }
    }


    /**
     * When the account has relationships, the account holder is added, the list is sorted and the
     * sheet is shown. With no relationships, it goes straight to checkVideoStart.
     */
    private fun showCompanionSheet(model: LinkedProfileModel) {
        var addedProfileData: FamilyRelationshipModel
        // Copies the model's list, so adding the account holder does not change the model. The !!
        // throws when the relationship list is null.
        val entityList: ArrayList<FamilyRelationshipModel> = ArrayList(model.getRelationship()!!)
        when {

            entityList.isNotEmpty() -> {
                addedProfileData = FamilyRelationshipModel()
                // Stores the account holder's mobile number in UserSession as a side effect of
                // showing the sheet.
                UserSession.primaryUserMobileNo = (model.getMobile_number())

                // Add the account holder as the first entry
                addedProfileData.setName(model.getName())
                addedProfileData.setJio_id(model.getJio_id())
                addedProfileData.setProfile_image(model.getProfile_image())
                addedProfileData.setUser_id(model.getId())
                addedProfileData.setGender(model.getGender())
                addedProfileData.setDate_of_birth(model.getDate_of_birth())
                // The account holder is inserted at index 0 of a copy of the model's list, then the list
                // is sorted, so the final position comes from sortProfiles.
                entityList.add(0, addedProfileData)

                // Unchecked cast of the sorted result back to an ArrayList.
                val familyMembers =
                    DurationFormatter.sortProfiles(entityList) as ArrayList<FamilyRelationshipModel>

                // Each call creates a new sheet with this activity as its listener, and its
                // results come back to the activity's callback methods.
                companionSheet = AddCompanionBottomSheet(this)
                companionSheet!!.setCancelable(true)
                when {

                    companionSheet != null -> {
                        companionSheet!!.setConsultationData(consultData)
                    }
                }

                when {

                    companionSheet != null -> {
                        companionSheet!!.setFamilyMembers(familyMembers)
                    }
                }

                val fragment = companionSheet!!
                val fragmentManager = supportFragmentManager
                // A fragment that has not been added yet has no tag, so the sheet is shown with a
                // null tag.
                val tag = companionSheet!!.tag
                fragment.show(
                    fragmentManager, tag
                )
            }

            else -> {
                checkVideoStart()
            }
        }
    }

    /**
     * FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing video activity forward instead of stacking
     * a new one. Everything is sent inside one "bundle" extra.
     */
    private fun openVideoActivity() {
        val intent = Intent(this, LorlaNiaVidyoActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        val bundle = Bundle()

        // The room pin and lorlaniaId come from the last accepted videoDetails, so
        // handleVideoDetails must have stored them first.
        bundle.putString("token", videoDetails.roomPin)
        bundle.putString("historyId", videoDetails.lorlaniaId)
        // The appointment id sent here is the one read from the intent, not
        // consultData.appointmentId.
        bundle.putInt("appointment_id", appointmentId)
        bundle.putParcelable("my_consult_data", consultData)
        bundle.putParcelable("video_data", videoDetails)
        intent.putExtra("bundle", bundle)
        startActivity(intent)
    }

    /**
     * Offline shows a toast. Online opens the medicine screen for the consultation's order.
     */
    private fun openMedicineReminder() {
        when {

            AppUtils2.isNetworkAvailable(this@ConsultationDetailActivity) -> {
                val intent = Intent(this, MyMedicineActivity::class.java)
                intent.putExtra("order_id", consultData.orderId)
                startActivity(intent)
            }

            else -> {
                // Display message for not connected to internet

                AppUtils2.showShortToast(
                    this@ConsultationDetailActivity,
                    LocalizedStrings.getInstance().getString(connectivityErrorKey)
                )
            }
        }
    }

    /**
     * Refreshes the details on each resume, including the first one after onCreate. Returning from
     * either terms screen or having a dialog open skips the refresh. Both return flags are cleared
     * at the end.
     */
    override fun onResume() {
        super.onResume()

        // Refresh details unless a dialog or an opened terms screen is involved
        when {

            // For example, after coming back from the share terms, returningFromShare is true, so
            // no fetch runs and the open dialog's state is kept.
            !(isCallDialogShowing) && !returningFromShare && !returningFromTerms -> {
                when {

                    !(mainDialog!!.isShowing) -> requestVideoDetails()
                }
            }
        }

        // Handle return from share terms without accepting them
        when {

            (returningFromShare && !(UserSession.healthPatriConsent)) -> {
                // Without consent, the open share dialog is told the terms were declined.
                when {
                    mainDialog!!.isShowing -> {
                        mainDialog!!.onTermsDeclined()
                    }
                }
            }
        }

        // Reset flags
        returningFromTerms = false
        returningFromShare = false
    }

    /**
     * Logs "HP Shared" and then requests the share. For example, startingCall true, service 2,
     * doctor "N" and duration "D" give "Start Call| N| Video Consult| D". The result comes back
     * through onUpiSuccess.
     */
    override fun onShareConfirmed(duration: String) {
        val doctorName: String = consultData.doctor.name
        val consultType: String =
            when {

                (consultData.consultationServiceId == 4) -> {
                    "Inclinic"
                }

                else -> {
                    "Video Consult"
                }

            }
        val callType: String =
            when {
                startingCall -> {

                    "Start Call"
                }

                else -> {
                    "Appointment Details"
                }

            }

        val shareStatus: String = callType +
                "| " + doctorName + "| " + consultType + "| " + duration

        AnalyticsEvents.trackEvent(
            "HP Shared",
            "HP Sharing",
            shareStatus, 0L)

        // Reset startingCall after logging
        startingCall = false

        // Stored before the request, so selectedDuration holds the last duration chosen even if
        // the share fails.
        selectedDuration = duration
        // Share Health Profile
        mViewModel.shareHealthProfile(consultData.partnerConsultCenterId, consultData.consultationId, selectedDuration)
    }

    /**
     * Builds "name | date time | status | page" and logs it as the cancel click.
     */
    private fun trackCancelClick(page: String) {
        var dataString: String = buildHeaderText()
            .append(" | ")
            .append(consultData.status.displayText)
            .append(" | ")
            .append(page).toString()
        AnalyticsEvents.logEvent("Video Consult Cancel Clicked", dataString)
    }

    /**
     * The slot date and time come from DurationFormatter applied to the raw booked values.
     */
    private fun trackStartVideo() {

        var hashMap: HashMap<String, Any> = HashMap<String, Any>()
        hashMap.put("Doctor Name", consultData.doctor.name)
        hashMap.put(
            "Slot Date",
            DurationFormatter.getDateFormat(
                consultData.bookedAppointmentDate)
        )
        hashMap.put(
            "Slot time",
            DurationFormatter.getTimeFormat(
                consultData.bookedAppointmentStartTime)
        )

        HealthHubAnalytics.getInstance().recordEvent("Start Video Clicked", hashMap)
    }

    /**
     * Records the server's error message with the video failure event.
     */
    private fun trackVideoFailure(message: String?) {
        val hashMap: HashMap<String, Any?> = HashMap<String, Any?>()
        hashMap.put("Server Message", message)
        HealthHubAnalytics.getInstance().recordEvent("Video Failure Session Ended", hashMap)
    }

    /**
     * Returns a StringBuffer, so callers can keep appending to the "name | date time" header.
     */
    private fun buildHeaderText(): StringBuffer {
        return StringBuffer()
            .append(consultData.doctor.name)
            .append(" | ")
            .append(DurationFormatter.getDateFormat(consultData.bookedAppointmentDate))
            .append(" ")
            .append(DurationFormatter.getTimeFormat(consultData.bookedAppointmentStartTime))
    }

    /**
     * Logs the header plus the status text when a video consult is started.
     */
    private fun trackStartVideoClick() {
        val tag: String =
            buildHeaderText().append(" | ").append(consultData.status.displayText).toString()
        AnalyticsEvents.logEvent("Start Video Consult Clicked", tag)
    }

    /**
     * Shows the HTML instructions in a non-cancellable dialog with only a continue button.
     * Continue closes the dialog and resumes handleVideoDetails with the same details. An empty
     * message shows nothing.
     */
    private fun showCallInstructions(message: String?, videoDetails: VideoDetails) {
        when {

            StringUtils.isNotEmpty(message) -> {
                // Set before the dialog appears, so a resume while it is open does not refresh the
                // details.
                isCallDialogShowing = true

                val view: View =
                    LayoutInflater.from(this).inflate(
                        R.layout.view_dialog_call, null
                    )

                val builder: AlertDialog.Builder = AlertDialog.Builder(this)
                    .setView(view)
                // builder.show() creates and shows the dialog, and returns it for the later
                // dismiss.
                val dialog: AlertDialog? = builder.show()

                // Update Dialog UI
                val neutral = view.findViewById<TextView>(R.id.dialog_neutral)
                neutral.visibility = View.GONE

                val neg = view.findViewById<TextView>(R.id.dialog_neg)
                neg.visibility = View.GONE

                val pos = view.findViewById<TextView>(R.id.dialog_pos)
                pos.setText(LocalizedStrings.getInstance().getString("CONTINUE"))

                // The message is Base64-encoded and loaded with the "base64" encoding, so the
                // WebView decodes it as is instead of reading characters such as '#' or '%' as URL
                // escapes.
                val data: String = Base64.encodeToString(message?.toByteArray(), Base64.DEFAULT)
                val webView: WebView =
                    view.findViewById<WebView>(R.id.webView)
                webView.loadData(data, "text/html; charset=UTF-8", "base64")

                // Only the continue button can close the dialog, so handleVideoDetails cannot be
                // bypassed by back or an outside tap.
                dialog!!.setCancelable(false)

                // Listener
                view.findViewById<TextView>(R.id.dialog_pos).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {

                        // Cleared before the dialog closes, so later resumes refresh again.
                        isCallDialogShowing = false

                        dialog.dismiss()

                        // Handle response
                        handleVideoDetails(videoDetails)
                    }
                })
            }
        }
    }

    /**
     * Casts child 0 to TextView, which throws ClassCastException if the layout's first child is
     * anything else.
     */
    private fun setLayoutLabel(layout: RelativeLayout, label: String) {
        val childTextView = layout.getChildAt(0) as TextView
        childTextView.text = label
    }

    /**
     * Parses comma-separated IDs in format [2,1] into an ArrayList<Int>
     */
    private fun parseIdList(idString: String): ArrayList<Int> {
        // Empty input returns an empty list.
        val result = arrayListOf<Int>()

        when {

            StringUtils.isNotEmpty(idString) -> {
                // Remove brackets and split by comma
                val cleanString = idString.subSequence(1, idString.length - 1)

                // The first and last characters are dropped whatever they are, then the rest is
                // split on commas. For example, "[2, x,1]" gives 2 and 1, because "x" fails
                // toIntOrNull.
                val parts = cleanString.split(",")
                for (part in parts) {
                    // Trim whitespace and convert to Int
                    val number = part.trim().toIntOrNull()
                    // Unparsable parts are skipped instead of failing, so "[]" produces an empty
                    // list.
                    when {

                        number != null ->
                            result.add(number)
                    }
                }
            }
        }


        return result
    }

    /**
     * Opens the doctor's profile with the doctor id as a Long, the partner consult centre and the
     * partner filters from the opening intent.
     */
    private fun openDoctorProfile(model: ConsultationDataModel) {
        val intent = Intent(this, DoctorListingProfileActivity::class.java)
        intent.putExtra(
            "verified_doctor_id", model.doctorId.toLong()
        )
        intent.putExtra("partner_consult_center_id", model.partnerConsultCenterId)
        intent.putExtra("filter_partners", filterPartners)
        startActivity(intent)
    }

    /**
     * Stops the missed-call notification service through an explicit intent to
     * MissedCallNotificationService.
     */
    private fun stopMissedCallService() {
        Timber.d(" Consultation details stop Missed call ")
        val serviceIntent = Intent(applicationContext, MissedCallNotificationService::class.java)
        serviceIntent.addCategory("MyServiceTag")
        stopService(serviceIntent)
    }

    /**
     * Rebuilds the UPI view every time populateDetails runs for a payable consultation. It sets
     * the listener, highlights the amount in the heading, and adds the UPI id and refund text when
     * present.
     */
    private fun showPaymentUpi() {
         // Create a new UPI view and put it in the UPI view container in place of an earlier one
         upiView = ConsultPaymentUPIView(this@ConsultationDetailActivity)
         // Clearing the container first means only the newest UPI view is attached, and upiView
         // points to that one.
         binding.upiContainer.removeAllViews()
         binding.upiContainer.addView(upiView)
         upiView?.setListener(this@ConsultationDetailActivity)

         // Set heading highlighting the total amount
         val totalAmount: String =
             ((this@ConsultationDetailActivity)
                 .getString(R.string.rupee_symbol) + consultData.price)

         // Highlighting total amount
         val pattern: Pattern = Pattern.compile(totalAmount)
         // The localized heading is a format template, and the amount is inserted into it by
         // String.format.
         val text:String =
                 LocalizedStrings
                     .getInstance().getString("PAY_BY_TAPPING_ON")

         // For example, price "500" gives the rupee symbol followed by "500", inserted into the
         // template.
         val localText = String.format(
             text,
             totalAmount
         )

         val spannableString = SpannableStringBuilder(localText)

         // The amount is compiled as a regular expression, so a '.' in the price matches any
         // character. Each match is made bold and 1.5 times larger.
         try {
             val matcher: Matcher = pattern.matcher(localText)
             // Every occurrence of the amount in the heading gets both spans.
             while (matcher.find()) {
                 // Make bold
                 spannableString
                     .setSpan(
                         StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(),
                         Spannable.SPAN_INCLUSIVE_INCLUSIVE
                     )

                 // Make size bigger
                 spannableString
                     .setSpan(
                         RelativeSizeSpan(1.5f), /* >1 means bigger */
                         matcher.start(),
                         matcher.end(),
                         Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                     )
             }
         } catch (e: Exception) {
             e.printStackTrace()
         }

         // Set heading
         upiView?.setHeadingText(spannableString)

         // Set UPI ID if it exists
         when {

             // The UPI id and refund text are set only when present, and an empty value leaves the
             // view's default.
             StringUtils.isNotEmpty(consultData.upiId) -> {
                 upiView?.setUpi(consultData.upiId)
             }
         }

         // Set UPI refund text if it exists
         when {

             StringUtils.isNotEmpty(consultData.upiRefundText) -> {
                 upiView?.setUpiRefundText(consultData.upiRefundText)
             }
         }
     }


    /**
     * An unshared health profile shows the prompt and marks a pending call. A shared profile
     * starts the call at once.
     */
    private fun checkVideoStart() {

        when {

            !(consultData.healthProfileShare.isShared) -> {

                when {

                    // If the prompt is already showing, nothing happens and skipNextUpdate keeps
                    // its value.
                    !(promptDialog!!.isShowing) -> {
                        // Ask before starting the call while the health profile is not shared
                        promptDialog!!.show()

                        // From here, the share, revoke, dismiss and prompt callbacks each continue
                        // or clear the pending call.
                        skipNextUpdate = true
                    }
                }
            }

            else -> {
                startVideoCall()
            }
        }
    }
}
