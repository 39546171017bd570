/*
 * Shows the booking details of a vaccination patient identified by the "qr_code" intent extra.
 * onCreate wires injection, the view model and its observers, then requests the details, and
 * onResume requests them again. The patientDetails observer either fills the hidden details panel
 * or opens an error dialog, while the viewState observer mostly shows or hides the loading dialog.
 * populateDetails copies each field into a label/value row and tints the panel and header with the
 * record's colour. Back navigation either returns normally or, when opened from the dashboard,
 * starts DashboardActivity and finishes.
 */
package com.hh.healthhub.myconsult.ui.vaccination

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.hh.healthhub.HealthHubApplication
import com.hh.healthhub.R
import com.hh.healthhub.dynamic.ui.dashboard.DashboardActivity
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity
import javax.inject.Inject
import unnamed.ActivityModule2
import unnamed.AppComponentBuilder
import unnamed.DialogCallback
import unnamed.ActivityCallback
import unnamed.LoadingDialog
import unnamed.LocalizedStrings
import unnamed.ProfileScreen
import unnamed.StringUtils
import unnamed.VaccinationPatientDetailsBinding
import unnamed.VaccinationViewModel
import unnamed.ViewModelFactory
import unnamed.ViewState
import unnamed.AppUtils2
import unnamed.ErrorMessages
import unnamed.ConfirmDialog

class VaccinationPatientDetailsActivity : NewAbstractBaseActivity(), ProfileScreen {

    private lateinit var binding: VaccinationPatientDetailsBinding

    private lateinit var viewModel: VaccinationViewModel
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Created in initViews, not injected; showLoading and hideLoading rely on initViews having run
     * first because the property is lateinit and would throw if read before then.
     */
    lateinit var loadingDialog: LoadingDialog

    /**
     * Stays empty unless the intent carries "qr_code"; refreshData passes it to
     * fetchPatientDetails as it is.
     */
    private var qrCode = ""
    /**
     * Read only together with "qr_code"; when true, back navigation starts DashboardActivity
     * instead of popping this screen.
     */
    private var fromDashboard: Boolean = false
    /**
     * Replaced by each successful patientDetails result; populateDetails reads only this field, so
     * it must be assigned before that call.
     */
    private var appointmentDetail = VaccineAppointmentPatientDetail()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before initViews and populateDetails touch its views, and inject
        // must run before initViewModel because it is what fills viewModelFactory. Extras are read
        // before refreshData so the first fetch uses the received code.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_vaccination_patient_details_layout)
        injectDependencies()
        initViewModel()
        readIntentExtras()
        observeViewModel()
        initViews()
        refreshData()
    }

    override fun onResume() {
        super.onResume()
        refreshData()
    }

    /**
     * Without a network no request is made and only a long toast appears, so the screen keeps its
     * current contents, which on first start is the still hidden details panel.
     */
    private fun refreshData() {
        if (AppUtils2.isNetworkAvailable(this)) {
            viewModel.fetchPatientDetails(qrCode)
        } else {
            AppUtils2.showToast(
                this,
                LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"),
                Toast.LENGTH_LONG
            )
        }
    }

    private fun readIntentExtras() {
        // Both extras are read only when "qr_code" is present; a present but null "qr_code" value
        // makes the !! throw, and "dashboardBackStack" defaults to false.
        intent?.let {
            when {
                it.hasExtra("qr_code") ->
                {
                    qrCode = it.getStringExtra("qr_code")!!
                    fromDashboard = it.getBooleanExtra("dashboardBackStack", false)
                }
            }
        }
    }
    /**
     * Builds an activity-level component from the application's component and injects this
     * instance, which sets viewModelFactory.
     */
    private fun injectDependencies() {
        AppComponentBuilder.builder()
            .appComponent((application as HealthHubApplication).appComponent)
            .activityModule(ActivityModule2(this))
            .build()
            .inject(this)
    }

    /**
     * Uses this activity as the ViewModelStoreOwner, so the same VaccinationViewModel instance is
     * returned across configuration changes.
     */
    private fun initViewModel() {
        viewModel = ViewModelProvider(this, viewModelFactory).get(VaccinationViewModel::class.java)
    }


    private fun observeViewModel() {
        // An empty msg marks a successful result, which is stored and rendered; a non-empty msg
        // becomes the dialog text, and that branch does not dismiss the loading dialog itself.
        viewModel.patientDetails.observe(this) {
            if (it.msg.isEmpty()) {
                hideLoading()
                appointmentDetail = it
                populateDetails()
            } else {
                showError(it.msg)
            }
        }

        // Only SHOW_LOADING opens the loading dialog; NO_INTERNET also raises the connectivity
        // error dialog, and any state not listed is ignored.
        viewModel.viewState.observe(this) {
            when(it) {
                ViewState.SHOW_LOADING -> showLoading()
                ViewState.NO_INTERNET -> {
                    hideLoading()
                    showError(ErrorMessages.SERVER_CONNECTIVITY_ERROR)
                }
                ViewState.EMPTY,
                ViewState.POPULATED,
                ViewState.UPDATE_COMPANION_ERROR -> hideLoading()
                else -> {}
            }
        }
    }

    private fun initViews() {
        loadingDialog = LoadingDialog(this)
        setupToolbar()
        // The panel stays hidden until the first successful result, so no empty rows or uncoloured
        // background are shown.
        binding.patientDetailsLayout.visibility = View.GONE
    }

    private fun populateDetails() {
        binding.patientDetailsLayout.visibility = View.VISIBLE
        binding.patientDetailsTitle.text = LocalizedStrings.getInstance().getString("PATIENT_BOOKING_DETAILS")
        // Every row contains children with the same ids label and value, so each lookup is scoped
        // to its own row layout; searching from the panel instead would return the first matching
        // row's views each time.
        val employeeCodeLayout = binding.patientDetailsLayout.findViewById<RelativeLayout>(R.id.employeeCodeLayout)
        employeeCodeLayout.findViewById<TextView>(R.id.label).text =
            LocalizedStrings.getInstance().getString("EMPLOYEE_CODE")
        val employeeCodeValue = employeeCodeLayout.findViewById<TextView>(R.id.value)

        val nameLayout = binding.patientDetailsLayout.findViewById<RelativeLayout>(R.id.nameLayout)
        nameLayout.findViewById<TextView>(R.id.label).text =
            LocalizedStrings.getInstance().getString("NAME")
        val nameValue = nameLayout.findViewById<TextView>(R.id.value)

        val relationLayout = binding.patientDetailsLayout.findViewById<RelativeLayout>(R.id.relationLayout)
        relationLayout.findViewById<TextView>(R.id.label).text =
            LocalizedStrings.getInstance().getString("RELATION")
        val relationValue = relationLayout.findViewById<TextView>(R.id.value)

        val bookingDateTimeLayout = binding.patientDetailsLayout.findViewById<RelativeLayout>(R.id.dateTimeLayout)
        bookingDateTimeLayout.findViewById<TextView>(R.id.label).text =
            LocalizedStrings.getInstance().getString("BOOKING_DATE_TIME")
        val bookingDateTimeValue = bookingDateTimeLayout.findViewById<TextView>(R.id.value)

        val centerNameLayout = binding.patientDetailsLayout.findViewById<RelativeLayout>(R.id.centerNameLayout)
        centerNameLayout.findViewById<TextView>(R.id.label).text =
            LocalizedStrings.getInstance().getString("CENTER_NAME")
        val centerNameValue = centerNameLayout.findViewById<TextView>(R.id.value)

        val centerInfoLayout = binding.patientDetailsLayout.findViewById<RelativeLayout>(R.id.centerLayout)
        centerInfoLayout.findViewById<TextView>(R.id.label).text =
            LocalizedStrings.getInstance().getString("CENTER_INFORMATION")
        val centerInfoValue = centerInfoLayout.findViewById<TextView>(R.id.value)

        val corporateNameLayout = binding.patientDetailsLayout.findViewById<RelativeLayout>(R.id.corporateNameLayout)
        corporateNameLayout.findViewById<TextView>(R.id.label).text =
            LocalizedStrings.getInstance().getString("CORPORATE_NAME")
        val corporateNameValue = corporateNameLayout.findViewById<TextView>(R.id.value)

        val weCareIdTypeLayout = binding.patientDetailsLayout.findViewById<RelativeLayout>(R.id.weCareIdTypeLayout)
        weCareIdTypeLayout.findViewById<TextView>(R.id.label).text =
            LocalizedStrings.getInstance().getString("WECARE_ID_TYPE")
        val weCareIdTypeValue = weCareIdTypeLayout.findViewById<TextView>(R.id.value)

        val weCareNumberLayout = binding.patientDetailsLayout.findViewById<RelativeLayout>(R.id.weCareNumberLayout)
        weCareNumberLayout.findViewById<TextView>(R.id.label).text =
            LocalizedStrings.getInstance().getString("WECARE_ID_NUMBER")
        val weCareNumberValue = weCareNumberLayout.findViewById<TextView>(R.id.value)

        val weCareStatusLayout = binding.patientDetailsLayout.findViewById<RelativeLayout>(R.id.weCareStatusLayout)
        weCareStatusLayout.findViewById<TextView>(R.id.label).text =
            LocalizedStrings.getInstance().getString("WECARE_STATUS")
        val weCareStatusValue = weCareStatusLayout.findViewById<TextView>(R.id.value)

        // These fields are copied as they come, with no empty check, unlike the three WeCare rows
        // below.
        employeeCodeValue.text = appointmentDetail.employeeCode
        nameValue.text = appointmentDetail.employeeName
        relationValue.text = appointmentDetail.relation
        bookingDateTimeValue.text = appointmentDetail.bookingDatetime
        centerNameValue.text = appointmentDetail.centreName
        centerInfoValue.text = appointmentDetail.centreInfo
        corporateNameValue.text = appointmentDetail.corporateName

        // Each WeCare row is shown only when its field is non-empty; otherwise the row is hidden
        // and its value set to "NA". For example, an empty partnerName hides the ID type row while
        // a non-empty metaData still shows the number row.
        if (StringUtils.isNotEmpty(appointmentDetail.partnerName)) {
            weCareIdTypeLayout.visibility = View.VISIBLE
            weCareIdTypeValue.text = appointmentDetail.partnerName
        } else {
            weCareIdTypeLayout.visibility = View.GONE
            weCareIdTypeValue.text = "NA"
        }

        if (StringUtils.isNotEmpty(appointmentDetail.metaData)) {
            weCareNumberLayout.visibility = View.VISIBLE
            weCareNumberValue.text = appointmentDetail.metaData
        } else {
            weCareNumberLayout.visibility = View.GONE
            weCareNumberValue.text = "NA"
        }

        if (StringUtils.isNotEmpty(appointmentDetail.verificationMessage)) {
            weCareStatusLayout.visibility = View.VISIBLE
            weCareStatusValue.text = appointmentDetail.verificationMessage
        } else {
            weCareStatusLayout.visibility = View.GONE
            weCareStatusValue.text = "NA"
        }

        // Runs last, after every row is filled; a colorCode that Color.parseColor cannot read
        // throws here.
        applyStatusColor(appointmentDetail.colorCode)
    }

    /**
     * The given text is shown in a ConfirmDialog; only the positive button acts, routing through
     * onBackPressed so the dashboard rule applies there as well.
     */
    private fun showError(errorCode: String) {
        ConfirmDialog.show(this, object : ActivityCallback {
            override fun onDismiss() {

            }

            override fun onNegativeClick() {

            }

            override fun onPositiveClick() {
                onBackPressed()
            }

            override fun onNeutralClick() {

            }
        }, 57, errorCode)
    }

    /**
     * The navigation arrow calls onBackPressed, so it follows the same dashboard rule as the
     * system back button.
     */
    private fun setupToolbar() {
        val toolbar = findViewById<View>(R.id.toolbar_actionbar) as Toolbar
        (toolbar.findViewById<View>(R.id.toolbar_title) as TextView).text =
            LocalizedStrings.getInstance().getString("DETAILS")

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    /**
     * When opened from the dashboard, a fresh DashboardActivity is started and this one finished
     * instead of returning to the previous screen.
     */
    override fun onBackPressed() {
        if (fromDashboard) {
            val detailPageIntent = Intent(this, DashboardActivity::class.java)
            startActivity(detailPageIntent)
            finish()
        } else super.onBackPressed()
    }

    /**
     * Builds a rectangle whose four corners each get x and y radii of 20 pixels, filled and
     * outlined with a 1-pixel stroke in the same colour. colorCode must be a form Color.parseColor
     * accepts, such as "#RRGGBB", or it throws IllegalArgumentException.
     */
    private fun applyStatusColor(colorCode: String) {
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.RECTANGLE
        shape.cornerRadii = floatArrayOf(20f, 20f, 20f, 20f, 20f, 20f, 20f, 20f)
        shape.setColor(Color.parseColor(colorCode))
        shape.setStroke(1, Color.parseColor(colorCode))
        // The details layout and the header each get their own copy of the drawable.
        binding.patientDetailsLayout.background = shape
        binding.patientDetailsHeader.background = shape.constantState?.newDrawable()?.mutate()
    }

    /**
     * Dismisses only while showing, so hide calls from both observers in a row do not dismiss
     * twice.
     */
    fun hideLoading() {
        if (loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
    }

    /**
     * Shows only when not already showing, so repeated SHOW_LOADING states keep a single dialog
     * open.
     */
    fun showLoading() {
        if (!loadingDialog.isShowing) {
            loadingDialog.show()
        }
    }
}
