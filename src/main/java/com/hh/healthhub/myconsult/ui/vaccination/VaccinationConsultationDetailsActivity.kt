/*
 * Shows one booked vaccination appointment: it fetches the consultation by the appointment id from
 * the launching intent, fills the user, cowin registration and appointment sections, and shows
 * action buttons that depend on the appointment status. Results come back through three observed
 * streams of VaccinationViewModel (the consultation, a view state and an update result), and each
 * successful fetch replaces consultationDetails, which every click handler reads. onCreate must
 * inject dependencies before building the view model, and it must read the extras before the first
 * fetch. The fetch runs again in every onResume, so the screen refreshes after the reschedule,
 * cancel or edit flows it opens. Editing cowin details opens a dialog, checks the three fields,
 * sends an update, and reloads when the update succeeds.
 */
package com.hh.healthhub.myconsult.ui.vaccination

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.hh.healthhub.HealthHubApplication
import com.hh.healthhub.R
import com.hh.healthhub.dynamic.ui.dashboard.DashboardActivity
import com.hh.healthhub.myconsult.model.ConsultationDataModel
import com.hh.healthhub.myconsult.ui.consultationdetail.PrescriptionsActivity
import com.hh.healthhub.myconsult.ui.slot.RescheduleReasonActivity
import com.hh.healthhub.myconsult.ui.view.MyConsultBookingCancelActivity
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity
import com.hh.healthhub.video.VideoFeedbackActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import unnamed.ActivityModule
import unnamed.AppComponentBuilder
import unnamed.CowinDetailsRequest
import unnamed.FontManager
import unnamed.Gender
import unnamed.LoadingDialog
import unnamed.LocalizedStrings
import unnamed.ProfileScreen
import unnamed.VaccinationViewModel
import unnamed.StringUtils
import unnamed.VaccinationConsultationDetailsBinding
import unnamed.ViewModelFactory
import unnamed.ViewState
import unnamed.AppUtils2
import unnamed.HealthDateFormatter

/**
 * Acts as the click listener both for its own buttons and for the buttons inside the edit dialog,
 * so onClick dispatches on view ids from both layouts.
 */
class VaccinationConsultationDetailsActivity : NewAbstractBaseActivity(), ProfileScreen, View.OnClickListener {

    /**
     * Stays 0 unless the intent carries "appointment_id". It is only sent to fetchConsultation and
     * openFeedback; the actions use consultationDetails.appointmentId instead.
     */
    private var appointmentId: Int = 0
    /**
     * Created in setupViews; showLoading and hideLoading use it and would fail with an
     * uninitialized lateinit if called before that.
     */
    lateinit var fullScreenLoadingDialog: LoadingDialog
    /**
     * Filled by injectDependencies, which must run before initViewModel reads it.
     */
    @Inject
    lateinit var mViewModelFactory: ViewModelFactory
    private lateinit var binding: VaccinationConsultationDetailsBinding
    private lateinit var mViewModel: VaccinationViewModel
    /**
     * When true, back navigation goes to DashboardActivity rather than the previous screen.
     */
    private var fromDashboard: Boolean = false
    /**
     * A key for LocalizedStrings rather than display text; every network or server failure shows
     * the string it resolves to.
     */
    private val serverConnectivityError = "SERVER_CONNECTIVITY_ERROR"
    private var isVaccinationCenterListing: Boolean = false
    /**
     * Holds the most recently created edit dialog, or null if none has been opened; the save,
     * cancel and update-result paths read their fields through it.
     */
    private var editDetailsDialog: AlertDialog? = null
    /**
     * Begins as a default model and is replaced by each successful fetch. onClick ignores every
     * click while its appointmentId is not positive.
     */
    private var consultationDetails: ConsultationDataModel = ConsultationDataModel()
    private var filterPartners = HashMap<String, String>()

    /**
     * The order of steps matters: the binding must exist before setupViews, the factory before the
     * view model, and appointmentId before loadConsultation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_vaccination_consultation_details_layout)
        injectDependencies()
        initViewModel()
        readIntentExtras()
        observeViewModel()
        setupViews()
        // The first fetch is skipped when offline and only a toast is shown; onResume still calls
        // loadConsultation without this check.
        if (AppUtils2.isNetworkAvailable(this)) {
            loadConsultation()
        } else {
            AppUtils2.showToast(
                this,
                LocalizedStrings.getInstance().getString(serverConnectivityError),
                Toast.LENGTH_LONG
            )
        }
    }

    fun injectDependencies() {
        // Builds the activity component from the application's component and injects this
        // activity, which fills mViewModelFactory.
        AppComponentBuilder.builder().appComponent((application as HealthHubApplication).appComponent).activityModule(ActivityModule(this)).build().inject(this)
    }

    fun observeViewModel() {
        // An empty message marks a good result: the loader is hidden and the model is rendered. A
        // non-empty message is shown as a toast, the old details stay, and the loader is not
        // hidden in this branch.
        mViewModel.consultation.observe(this) { dataModel ->
            if (dataModel.message.isEmpty()) {
                hideLoading()
                consultationDetails = dataModel
                populateDetails()
            } else {
                AppUtils2.showShortToast(
                    this,
                    dataModel.message
                )
            }
        }
        // Turns view-model states into loader, shimmer and empty-state changes. States that are
        // not listed are ignored.
        mViewModel.viewState.observe(this) { state ->
            when (state) {
                ViewState.EMPTY -> {
                    hideLoading()
                    showEmptyState()
                }
                ViewState.IS_ERROR -> {
                    hideShimmer()
                    hideLoading()
                    AppUtils2.showToast(
                        this,
                        LocalizedStrings.getInstance().getString(serverConnectivityError),
                        Toast.LENGTH_LONG
                    )
                }

                ViewState.SHOW_LOADING -> {
                    hideShimmer()
                    showLoading()
                }

                ViewState.POPULATED -> {
                    hideShimmer()
                    hideLoading()
                }

                // When offline, the empty state appears only if no consultation has loaded yet
                // (appointmentId not positive), so details already on screen stay visible.
                ViewState.NO_INTERNET -> {
                    hideLoading()
                    if (consultationDetails.appointmentId <= 0) {
                        showEmptyState()
                    }
                }

                ViewState.UPDATE_COMPANION_ERROR -> {
                    hideLoading()
                    AppUtils2.showToast(
                        this,
                        LocalizedStrings.getInstance().getString(serverConnectivityError),
                        Toast.LENGTH_LONG
                    )
                }

                else -> {}
            }
        }
        // The message is shown whatever the status. Only a "success" that arrives while the edit
        // dialog is showing closes the dialog and triggers a refetch, so a failed update keeps the
        // dialog open with the user's input.
        mViewModel.updateResult.observe(this
        ) { updateResult ->
            if (updateResult.status == "success" && editDetailsDialog != null && editDetailsDialog!!.isShowing) {
                editDetailsDialog!!.dismiss()
                loadConsultation()
            }
            AppUtils2.showShortToast(
                this,
                updateResult.message
            )
        }
    }

    fun loadConsultation() {
        // The result arrives asynchronously through the consultation and viewState observers, not
        // as a return value. The second argument is always false here.
        mViewModel.fetchConsultation(appointmentId, false)
    }

    fun readIntentExtras() {
        // fromDashboard is read only when "appointment_id" is present, so without an id it stays
        // false.
        if (intent != null && intent.hasExtra("appointment_id")) {
            appointmentId = intent.getIntExtra("appointment_id", 0)
            fromDashboard = intent.getBooleanExtra("dashboardBackStack", false)
        }
        if (intent != null && intent.hasExtra("filter_partners")) {
            filterPartners =
                intent.getSerializableExtra("filter_partners") as HashMap<String, String>
        }

        if (intent.hasExtra("is_vaccination_center_listing")) {
            isVaccinationCenterListing =
                intent.getBooleanExtra("is_vaccination_center_listing", false)
        }
        // With a true "feedback" extra, the feedback screen opens straight from onCreate, above
        // this activity, before the first fetch finishes.
        if (intent.hasExtra("feedback") && intent.getBooleanExtra("feedback", false)) {
            openFeedback()
        }
    }


    /**
     * The title comes from the toolbar's own TextView, and the navigation arrow calls
     * onBackPressed so the dashboard handling applies there as well.
     */
    fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar_actionbar)
        val title = toolbar.findViewById<TextView>(R.id.toolbar_title)
        title.text =
            LocalizedStrings.getInstance().getString("BOOKED_APPOINTMENT_DETAILS")
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }


    fun setupViews() {
        // The loading dialog is created here, after observers are registered in onCreate, so
        // observers must not receive a state before this point.
        fullScreenLoadingDialog = LoadingDialog(this)
        setupToolbar()
        binding.showQrCodeText.text = LocalizedStrings.getInstance().getString("SHOW_QR_CODE")
        binding.showQrCodeLayout.setOnClickListener(this)
        binding.editCowinDetailsIcon.setOnClickListener(this)
        binding.vaccineCertificateButton.setOnClickListener(this)
        binding.rescheduleButton.setOnClickListener(this)
        binding.cancelButton.setOnClickListener(this)
    }

    fun initViewModel() {
        // Scoped to this activity through the injected factory, so the same view model instance
        // survives configuration changes.
        mViewModel = ViewModelProvider(this, mViewModelFactory)[VaccinationViewModel::class.java]
    }


    fun hideShimmer(){}

    fun showEmptyState() {}

    /**
     * Populates the user details and appointment details data
     */
    fun populateDetails() {
        // Each detail row is an included layout that reuses the ids label and value, so the rows
        // are looked up one by one inside their own parent layout. Labels are set again on every
        // fetch.
        binding.userDetailsTitle.text =
            LocalizedStrings.getInstance().getString("USER_DETAILS")
        val nameLayout = binding.userDetailsLayout.findViewById<RelativeLayout>(R.id.fullNameLayout)
        val nameLabel = nameLayout.findViewById<TextView>(R.id.label)
        nameLabel.text =
            LocalizedStrings.getInstance().getString("NAME")
        val userName = nameLayout.findViewById<TextView>(R.id.value)


        val genderLayout = binding.userDetailsLayout.findViewById<RelativeLayout>(R.id.genderLayout)
        val genderLabel = genderLayout.findViewById<TextView>(R.id.label)
        genderLabel.text =
            LocalizedStrings.getInstance().getString("GENDER")
        val userGender = genderLayout.findViewById<TextView>(R.id.value)

        val dobLayout =
            binding.userDetailsLayout.findViewById<RelativeLayout>(R.id.dateOfBirthLayout)
        val dobLabel = dobLayout.findViewById<TextView>(R.id.label)
        dobLabel.text =
            LocalizedStrings.getInstance().getString("DATE_OF_BIRTH")
        val userDob = dobLayout.findViewById<TextView>(R.id.value)

        val mobileLayout = binding.userDetailsLayout.findViewById<RelativeLayout>(R.id.mobileLayout)
        val mobileLabel = mobileLayout.findViewById<TextView>(R.id.label)
        mobileLabel.text =
            LocalizedStrings.getInstance().getString("MOBILE")
        val userMobile = mobileLayout.findViewById<TextView>(R.id.value)

        binding.cowinDetailsTitle.text =
            LocalizedStrings.getInstance().getString("COWIN_REGISTRATION_DETAIL")
        val cowinNameLayout =
            binding.cowinDetailsLayout.findViewById<RelativeLayout>(R.id.coWINNameLayout)
        val cowinNameLabel = cowinNameLayout.findViewById<TextView>(R.id.label)
        cowinNameLabel.text =
            LocalizedStrings.getInstance().getString("COWIN_NAME")
        val cowinUserName = cowinNameLayout.findViewById<TextView>(R.id.value)

        val cowinMobileLayout =
            binding.cowinDetailsLayout.findViewById<RelativeLayout>(R.id.coWINMobileLayout)
        val cowinMobileLabel = cowinMobileLayout.findViewById<TextView>(R.id.label)
        cowinMobileLabel.text =
            LocalizedStrings.getInstance().getString("COWIN_MOBILE")
        val cowinUserMobile = cowinMobileLayout.findViewById<TextView>(R.id.value)


        val cowinRefIdLayout =
            binding.cowinDetailsLayout.findViewById<RelativeLayout>(R.id.coWINRefIdLayout)
        val cowinRefIdLabel = cowinRefIdLayout.findViewById<TextView>(R.id.label)
        cowinRefIdLabel.text =
            LocalizedStrings.getInstance().getString("COWIN_REFERENCE_ID")
        val cowinUserRefId = cowinRefIdLayout.findViewById<TextView>(R.id.value)

        binding.appointmentDetailsTitle.text =
            LocalizedStrings.getInstance().getString("APPOINTMENT_DETAILS")
        val appDateLayout =
            binding.appointmentDetailsLayout.findViewById<RelativeLayout>(R.id.appointmentDateLayout)
        val dateLabel = appDateLayout.findViewById<TextView>(R.id.label)
        dateLabel.text =
            LocalizedStrings.getInstance().getString("APPOINTMENT_DATE")
        val appointmentDate = appDateLayout.findViewById<TextView>(R.id.value)

        val appCenterLayout =
            binding.appointmentDetailsLayout.findViewById<RelativeLayout>(R.id.appointmentCenterLayout)
        val centerLabel = appCenterLayout.findViewById<TextView>(R.id.label)
        centerLabel.text =
            LocalizedStrings.getInstance().getString("CENTER")
        val centerName = appCenterLayout.findViewById<TextView>(R.id.value)
        // Center names may wrap over several lines, unlike the other values.
        centerName.isSingleLine = false

        val appIdLayout =
            binding.appointmentDetailsLayout.findViewById<RelativeLayout>(R.id.appointmentIdLayout)
        val orderLabel = appIdLayout.findViewById<TextView>(R.id.label)
        orderLabel.text =
            LocalizedStrings.getInstance().getString("ORDER_ID")
        val orderId = appIdLayout.findViewById<TextView>(R.id.value)

        val appStatusLayout =
            binding.appointmentDetailsLayout.findViewById<RelativeLayout>(R.id.appointmentStatusLayout)
        val statusLabel = appStatusLayout.findViewById<TextView>(R.id.label)
        statusLabel.text =
            LocalizedStrings.getInstance().getString("STATUS")
        val appointmentStatus = appStatusLayout.findViewById<TextView>(R.id.value)
        val cowinDetails = consultationDetails.cowinDetails
        // The whole cowin section is hidden only when name, mobile number and beneficiary id are
        // all empty. Otherwise each row is shown or hidden on its own, so the section can show
        // just one row.
        if (StringUtils.isEmpty(cowinDetails.name) && StringUtils.isEmpty(cowinDetails.mobileNumber) && StringUtils.isEmpty(
                cowinDetails.beneficiaryId
            )
        ) {
            binding.cowinDetailsLayout.visibility = View.GONE
        } else {
            binding.cowinDetailsLayout.visibility = View.VISIBLE
            if (StringUtils.isNotEmpty(cowinDetails.name)) {
                cowinUserName.text = cowinDetails.name
                cowinNameLayout.visibility = View.VISIBLE
            } else {
                cowinNameLayout.visibility = View.GONE
            }

            if (StringUtils.isNotEmpty(cowinDetails.mobileNumber)) {
                cowinUserMobile.text = cowinDetails.mobileNumber
                cowinMobileLayout.visibility = View.VISIBLE
            } else {
                cowinMobileLayout.visibility = View.GONE
            }

            if (StringUtils.isNotEmpty(cowinDetails.beneficiaryId)) {
                cowinUserRefId.text = cowinDetails.beneficiaryId
                cowinRefIdLayout.visibility = View.VISIBLE
            } else {
                cowinRefIdLayout.visibility = View.GONE
            }
        }
        // The patient and appointment rows, and the action buttons, update only when both the
        // booked date and patient details are non-null. Otherwise the earlier values and button
        // states stay as they were.
        if (consultationDetails.bookedAppointmentDate != null && consultationDetails.patientDetails != null) {
            val member = consultationDetails.patientDetails
            userName.text = member.name
            userGender.text = Gender.fromCode(member.gender).displayName
            val date =
                HealthDateFormatter.parseIstDate(member.dateOfBirth)
            // The date of birth is parsed as an IST date and then shown day-first; for example, 5
            // March 1990 becomes "05-03-1990".
            val dobSimpleDateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
            userDob.text = dobSimpleDateFormat.format(date)
            userMobile.text = member.mobileNo
            // An empty center name leaves whatever text the row already had.
            if (StringUtils.isNotEmpty(consultationDetails.hospitalDetails.name)) {
                centerName.text = consultationDetails.hospitalDetails.name
            }
            orderId.text = consultationDetails.orderId
            appointmentStatus.text = consultationDetails.appointmentStatus.displayText
            var startTime = ""
            var endTime = ""
            // The date, start time and end time are each parsed on their own, and any empty one
            // becomes "". With an empty start and end time the row reads "<date>,  - ".
            var appDate = consultationDetails.appointmentDate
            var parsedDate: Date? = null
            appDate =
                if (StringUtils.isNotEmpty(appDate)) {
                    parsedDate = HealthDateFormatter.parseIstDate(appDate)
                    HealthDateFormatter.getInstance().dateSlashFormat.format(parsedDate)
                } else {
                    ""
                }
            startTime =
                if (StringUtils.isNotEmpty(consultationDetails.startTime)) {
                    parsedDate = HealthDateFormatter.parseIstDate(consultationDetails.startTime)
                    HealthDateFormatter.getInstance().formatTimeAmPm(parsedDate)
                } else {
                    ""
                }
            endTime =
                if (StringUtils.isNotEmpty(consultationDetails.endTime)) {
                    parsedDate = HealthDateFormatter.parseIstDate(consultationDetails.endTime)
                    HealthDateFormatter.getInstance().formatTimeAmPm(parsedDate)
                } else {
                    ""
                }
            appointmentDate.text = "$appDate, $startTime - $endTime"
            // Button visibility depends on the fetched status, so it is refreshed after each
            // render.
            updateActionButtons()
        }
    }

    fun updateActionButtons() {
        // Switches on the numeric status code from the model. Codes not listed hide every action,
        // just as 5 does.
        when (consultationDetails.appointmentStatus.status) {
            5 -> hideActionButtons()

            // For 6, the actions layout stays visible but cancel, QR, edit and certificate are
            // hidden, so only the buttons this code does not touch (such as reschedule) can still
            // show.
            6 -> {
                binding.cancelButton.visibility = View.GONE
                binding.actionButtonsLayout.visibility = View.VISIBLE
                binding.showQrCodeLayout.visibility = View.GONE
                binding.editCowinDetailsIcon.visibility = View.GONE
                binding.vaccineCertificateButton.visibility = View.GONE
            }

            // For 2, 7 and 16, canCancel decides whether the actions layout and QR appear, and
            // canReschedule decides only the edit icon. This branch never changes the cancel
            // button's visibility, so it keeps whatever an earlier render set.
            2, 7, 16 ->
                if (consultationDetails.canCancel) {
                    binding.actionButtonsLayout.visibility =
                        View.VISIBLE
                    binding.showQrCodeLayout.visibility =
                        View.VISIBLE
                    if (consultationDetails.canReschedule) {
                        binding.editCowinDetailsIcon.visibility =
                            View.VISIBLE
                    } else {
                        binding.editCowinDetailsIcon.visibility = View.GONE
                    }
                    binding.vaccineCertificateButton.visibility = View.GONE
                } else {
                    binding.actionButtonsLayout.visibility = View.GONE
                    binding.showQrCodeLayout.visibility = View.GONE
                    binding.editCowinDetailsIcon.visibility = View.GONE
                    binding.vaccineCertificateButton.visibility = View.GONE
                }

            else -> hideActionButtons()
        }
    }

    /**
     * Hides the five views controlled here. The reschedule button is left unchanged.
     */
    fun hideActionButtons() {
        binding.cancelButton.visibility = View.GONE
        binding.actionButtonsLayout.visibility = View.GONE
        binding.showQrCodeLayout.visibility = View.GONE
        binding.editCowinDetailsIcon.visibility = View.GONE
        binding.vaccineCertificateButton.visibility = View.GONE

    }

    /**
     * Builds a new dialog on every call and overwrites editDetailsDialog. The save and cancel
     * paths therefore always act on the latest dialog.
     */
    fun showEditCowinDialog() {
        val builder =
            AlertDialog.Builder(
                this,
                R.style.CowinInstructionsDialog
            )
        // Inflated without a parent because the dialog owns the view. The view is attached before
        // show so that the field lookups in onClick find it.
        val view = layoutInflater.inflate(R.layout.edit_cowin_details_dialog, null)
        editDetailsDialog = builder.create()
        if (editDetailsDialog != null) {
            editDetailsDialog!!.window!!.setBackgroundDrawableResource(R.drawable.rounded_corner_white_with_border_no_padding)
            editDetailsDialog!!.setView(view)
            editDetailsDialog!!.show()
        }
        val typeface =
            FontManager.getInstance().getTypeface(this, "fonts/JioType-Medium.ttf")
        val title = view.findViewById<TextView>(R.id.edit_details_title)
        val cowinNameLabel = view.findViewById<TextView>(R.id.cowin_name_textView)
        val cowinNameET = view.findViewById<EditText>(R.id.cowin_name_edittext)
        val cowinMobileLabel = view.findViewById<TextView>(R.id.cowin_mobile_textView)
        val cowinMobileET = view.findViewById<EditText>(R.id.cowin_mobile_edittext)
        val cowinRefLabel = view.findViewById<TextView>(R.id.cowin_ref_id_textView)
        val cowinRefET = view.findViewById<EditText>(R.id.cowin_ref_id_edittext)
        val cancelButton = view.findViewById<TextView>(R.id.edit_cancel_button)
        val saveDetailsButton = view.findViewById<TextView>(R.id.edit_save_button)
        cowinNameET.typeface = typeface!!
        cowinMobileET.typeface = typeface
        cowinRefET.typeface = typeface
        cowinNameLabel.text =
            LocalizedStrings.getInstance().getString("COWIN_NAME")
        cowinMobileLabel.text =
            LocalizedStrings.getInstance().getString("COWIN_MOBILE")
        cowinRefLabel.text =
            LocalizedStrings.getInstance().getString("COWIN_REFERENCE_ID")
        title.text =
            LocalizedStrings.getInstance().getString("EDIT_DETAILS")
        cancelButton.text =
            LocalizedStrings.getInstance().getString("CANCEL")
        saveDetailsButton.text =
            LocalizedStrings.getInstance().getString("SAVE")
        // Only non-empty cowin values are filled in, so missing fields open blank and the
        // validation on save asks for them.
        if (StringUtils.isNotEmpty(consultationDetails.cowinDetails.name)) {
            cowinNameET.setText(consultationDetails.cowinDetails.name)
        }
        if (StringUtils.isNotEmpty(consultationDetails.cowinDetails.mobileNumber)) {
            cowinMobileET.setText(consultationDetails.cowinDetails.mobileNumber)
        }
        if (StringUtils.isNotEmpty(consultationDetails.cowinDetails.beneficiaryId)) {
            cowinRefET.setText(consultationDetails.cowinDetails.beneficiaryId)
        }
        // The dialog buttons send clicks to this activity's onClick, where edit_cancel_button and
        // edit_save_button are handled.
        cancelButton.setOnClickListener(this)
        saveDetailsButton.setOnClickListener(this)
    }

    /**
     * The update is keyed by the loaded consultation's appointment id and order id. The outcome
     * comes back through the updateResult observer.
     */
    fun submitCowinDetails(mobile: String, refID: String, name: String) {
        val cowinDetailsRequest = CowinDetailsRequest()
        cowinDetailsRequest.mobile = mobile
        cowinDetailsRequest.referenceId = refID
        cowinDetailsRequest.name = name
        mViewModel.updateCowinDetails(cowinDetailsRequest, consultationDetails.appointmentId, consultationDetails.orderId)
    }

    /**
     * Checking isShowing makes repeated hide calls harmless, since several observer branches call
     * this one after another.
     */
    fun hideLoading() {
        if (fullScreenLoadingDialog.isShowing) {
            fullScreenLoadingDialog.dismiss()
        }
    }

    fun showLoading() {
        // Checking isShowing stops repeated SHOW_LOADING states from stacking dialogs.
        if (!fullScreenLoadingDialog.isShowing) {
            fullScreenLoadingDialog.show()
        }
    }

    /**
     * Coming from the dashboard, back starts DashboardActivity and finishes this screen instead of
     * returning to whatever was underneath.
     */
    override fun onBackPressed() {
        if (fromDashboard) {
            startActivity(
                Intent(
                    this@VaccinationConsultationDetailsActivity,
                    DashboardActivity::class.java
                )
            )
            finish()
        } else super.onBackPressed()
    }

    override fun onClick(v: View) {
        // Clicks do nothing until a consultation with a positive appointmentId has loaded, and
        // that includes the edit dialog's buttons.
        if (consultationDetails.appointmentId > 0) {
            when (v.id) {
                R.id.reschedule_btn -> if (AppUtils2.isNetworkAvailable(this)) {
                    val rescheduleIntent =
                        Intent(this, RescheduleReasonActivity::class.java)
                    // The whole loaded model is passed on, so the next screen works from this
                    // snapshot. onResume refetches when the user comes back.
                    rescheduleIntent.putExtra("ConsultDetailModel", consultationDetails)
                    startActivity(rescheduleIntent)
                } else {
                    AppUtils2.showToast(
                        this,
                        LocalizedStrings.getInstance().getString(serverConnectivityError),
                        Toast.LENGTH_LONG
                    )
                }

                R.id.cancel_btn -> if (AppUtils2.isNetworkAvailable(this)) {
                    val intent = Intent(this, MyConsultBookingCancelActivity::class.java)
                    intent.putExtra("ConsultDetailModel", consultationDetails)
                    startActivity(intent)
                } else {
                    AppUtils2.showToast(
                        this,
                        LocalizedStrings.getInstance().getString(serverConnectivityError),
                        Toast.LENGTH_LONG
                    )
                }

                R.id.edit_cancel_button -> {
                    if (editDetailsDialog != null && editDetailsDialog!!.isShowing) {
                        editDetailsDialog!!.dismiss()
                    }
                }

                // Reads the dialog's three fields. If any field is missing, all three values stay
                // empty and the user is asked to enter details.
                R.id.edit_save_button -> {
                    if (editDetailsDialog != null) {
                        val mobileET = editDetailsDialog!!.findViewById<EditText>(
                            R.id.cowin_mobile_edittext
                        )
                        val userName =
                            editDetailsDialog!!.findViewById<EditText>(
                                R.id.cowin_name_edittext
                            )
                        val refID = editDetailsDialog!!.findViewById<EditText>(R.id.cowin_ref_id_edittext)
                        var cowinMobile = ""
                        var cowinRefID = ""
                        var cowinUsername = ""
                        var isValid = true
                        if (userName != null && mobileET != null && refID != null) {
                            cowinUsername = userName.text.toString()
                            cowinMobile = mobileET.text.toString()
                            cowinRefID = refID.text.toString()
                        }
                        // If all fields are empty, only the one "enter details" toast is shown.
                        // Otherwise each empty field adds its own toast in the order reference id,
                        // name, mobile; for example, a name with no mobile or reference id gives
                        // two toasts.
                        if (StringUtils.isEmpty(cowinMobile) &&
                            StringUtils.isEmpty(cowinRefID) && StringUtils.isEmpty(cowinUsername)
                        ) {
                            AppUtils2.showShortToast(
                                this,
                                LocalizedStrings.getInstance().getString("ENTER_DETAILS")
                            )
                            isValid = false
                        } else {
                            if (StringUtils.isEmpty(cowinRefID)) {
                                AppUtils2.showShortToast(
                                    this,
                                    LocalizedStrings.getInstance().getString("ENTER_REFERENCE_ID")
                                )
                                isValid = false
                            }
                            if (StringUtils.isEmpty(cowinUsername)) {
                                AppUtils2.showShortToast(
                                    this,
                                    LocalizedStrings.getInstance().getString("ENTER_NAME")
                                )
                                isValid = false
                            }
                            if (StringUtils.isEmpty(cowinMobile)) {
                                AppUtils2.showShortToast(
                                    this,
                                    LocalizedStrings.getInstance()
                                        .getString("ENTER_MOBILE_NUMBER")
                                )
                                isValid = false
                            }
                        }
                        // Details are submitted only when all three fields are non-empty. The
                        // dialog stays open until a successful update result closes it.
                        if (isValid) {
                            submitCowinDetails(cowinMobile, cowinRefID, cowinUsername)
                        }
                    }
                }

                R.id.vaccine_certificate_btn -> if (AppUtils2.isNetworkAvailable(this)) {
                    val prescIntent = Intent(this, PrescriptionsActivity::class.java)
                    // Opens the prescriptions screen in certificate mode for this appointment;
                    // both flags are set to true.
                    prescIntent.putExtra("appointment_id", consultationDetails.appointmentId)
                    prescIntent.putExtra("PRESCRIPTION", true)
                    prescIntent.putExtra("is_vaccination", true)
                    startActivity(prescIntent)
                } else AppUtils2.showToast(
                    this,
                    LocalizedStrings.getInstance().getString(serverConnectivityError),
                    Toast.LENGTH_LONG
                )

                // Opens the QR screen without checking the network, passing the stored QR code and
                // the patient's name.
                R.id.showQRCodeLayout -> {
                    val intent = Intent(
                        this@VaccinationConsultationDetailsActivity,
                        VaccinationQRCodeActivity::class.java
                    )
                    intent.putExtra("qr_code", consultationDetails.qrCode)
                    intent.putExtra("name", consultationDetails.patientDetails.name)
                    startActivity(intent)
                }

                R.id.editCoWinRegistrationDetailsIV -> showEditCowinDialog()
                else -> {}
            }
        }
    }

    /**
     * Runs on every resume, including the first one right after onCreate, so a fresh start fetches
     * twice.
     */
    override fun onResume() {
        super.onResume()
        loadConsultation()
    }

    /**
     * Passes dashboardBackStack as true, so the feedback screen is told to return to the
     * dashboard.
     */
    fun openFeedback() {
        val feedbackIntent = Intent(this, VideoFeedbackActivity::class.java)
        feedbackIntent.putExtra("appointment_id", appointmentId)
        feedbackIntent.putExtra("is_vaccination", true)
        feedbackIntent.putExtra("dashboardBackStack", true)
        startActivity(feedbackIntent)
    }
}
