/*
 * Runs the vaccination dashboard screen. It shows a list of options built from resource arrays and
 * turns a tap on an option into navigation or a view-model request. It reacts to the view model's
 * LiveData results with dialogs, bottom sheets or new screens. onCreate must bind the layout,
 * create the loading dialog, inject the factory, get the view model and attach observers before it
 * reads the intent extras, because those extras can start an eligibility check or show a sheet
 * straight away. The dose status model and the filter list are kept as fields so that later sheets
 * and screens can be handed them. One shared loading dialog is shown before each request and
 * hidden by the result handlers.
 */
package com.hh.healthhub.myconsult.ui.vaccination

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hh.healthhub.HealthHubApplication
import com.hh.healthhub.R
import com.hh.healthhub.dynamic.ui.dashboard.DashboardActivity
import com.hh.healthhub.dynamic.ui.inappwebview.InAppWebActivity
import com.hh.healthhub.familyprofile.model.FamilyRelationshipModel
import com.hh.healthhub.familyprofile.model.LinkedProfileModel
import com.hh.healthhub.myconsult.model.VaccinationDoseStatusModel
import com.hh.healthhub.myconsult.model.VaccineDoseFilterDataModel
import com.hh.healthhub.myconsult.ui.bottomsheets.VaccineDoseInfoBottomSheet
import com.hh.healthhub.myconsult.ui.bottomsheets.VaccineFirstDoseConfirmationBottomSheet
import com.hh.healthhub.myconsult.ui.view.MyConsultListActivity
import com.hh.healthhub.new_activity.activities.HelpSupportActivity
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity
import unnamed.ActivityModule2
import androidx.activity.result.ActivityResultLauncher
import unnamed.ActivityVaccinationDashboardOptionListBinding
import androidx.appcompat.app.AlertDialog
import unnamed.ApiResponse
import unnamed.AppComponentBuilder
import unnamed.UserSession
import androidx.databinding.DataBindingUtil
import unnamed.DeepLinkRouter
import unnamed.DialogActionListener
import unnamed.DialogCallback
import unnamed.ActivityCallback
import unnamed.DialogHelper
import unnamed.DoseStatusListener
import unnamed.TagItem
import unnamed.LoadingDialog
import unnamed.LocalizedStrings
import unnamed.ProfileScreen
import unnamed.SmartSwitchInteractor
import unnamed.SortedOptionsDialog
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import unnamed.StringUtils
import unnamed.UrlConstants
import unnamed.VaccinationOption
import unnamed.VaccinationOptionAdapter
import unnamed.VaccinationViewModel
import unnamed.VaccineListItem
import unnamed.ViewModelFactory
import androidx.lifecycle.ViewModelProvider
import unnamed.ViewState
import java.io.UnsupportedEncodingException
import javax.inject.Inject
import timber.log.Timber
import unnamed.AppUtils2
import unnamed.ErrorMessages
import unnamed.ConfirmDialog
import unnamed.AppPrefs

/**
 * Implements the option-click, dose-info, first-dose and dose-status callbacks, so the adapter and
 * the bottom sheets report user choices back to this activity instead of holding their own logic.
 */
class VaccinationDashboardActivity : NewAbstractBaseActivity(),
    VaccinationOptionAdapter.OptionClickListener, ProfileScreen, VaccineDoseInfoBottomSheet.DoseInfoListener,
    VaccineFirstDoseConfirmationBottomSheet.Listener, DoseStatusListener {

    /**
     * Used only in onResume, where it starts a profile-switch flow when the stored switch flag is
     * set.
     */
    private val userSwitchHelper = SmartSwitchInteractor()

    // Universal Loading Dialog
    lateinit var fullScreenLoadingDialog: LoadingDialog
    // Universal Loading Dialog

    // Dagger Injections
    @Inject
    lateinit var consultViewModelFactory: ViewModelFactory
    // Dagger Injections

    private var optionsDialog: SortedOptionsDialog? = null

    private lateinit var binding: ActivityVaccinationDashboardOptionListBinding

    /**
     * Assigned in initViewModel. Any handler that calls it must run after onCreate has reached
     * that step.
     */
    private lateinit var mViewModel: VaccinationViewModel
    private lateinit var adapter: VaccinationOptionAdapter
    /**
     * Filled by handleBookingProfiles. showSortedDialog only reads it and never sorts it in place.
     */
    private var vaccineItems = ArrayList<VaccineListItem>()
    /**
     * Created once and reused by showDoseInfoSheet, which removes and re-shows the same instance
     * when it is already added.
     */
    private var doseInfoBottomSheet: VaccineDoseInfoBottomSheet? = null
    private var firstDoseConfirmationSheet: VaccineFirstDoseConfirmationBottomSheet? = null
    /**
     * Fragment tags used when the two bottom sheets are shown through supportFragmentManager.
     */
    private var doseInfoSheetTag = "VaccinationDoseInfoBottomSheet"
    private var firstDoseSheetTag = "VaccineFirstDoseConfirmationBottomSheet"
    /**
     * These three flags have no initializer and are set to false in the init block below. They are
     * then overwritten only by intent extras that are present.
     */
    private var isCenterListing: Boolean
    private var hasDoseStatusModel: Boolean
    private var dashboardBackStack: Boolean
    private var doseStatusModel: VaccinationDoseStatusModel? = null
    private var doseFilterDataModels: ArrayList<VaccineDoseFilterDataModel>? = null
    private var popupDialog: AlertDialog? = null


    /**
     * Registered as a property initializer so that registration happens while the activity is
     * being constructed, before it reaches the STARTED state. Launches made through it report back
     * to handleActivityResult.
     */
    private val bookAppointmentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(StartActivityForResult(),
            { result: ActivityResult ->
                handleActivityResult(result) })


    init {
        dashboardBackStack = false
        isCenterListing = false
        hasDoseStatusModel = false
    }

    /**
     * Only RESULT_OK triggers a fresh booking-status request. A cancelled or other result leaves
     * the screen unchanged.
     */
    private fun handleActivityResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            refreshBookings()
        }
    }

// ==============================
// INTENT EXTRAS
// ==============================

    private fun readIntentExtras() {

        // Each extra is read only when present, so an absent key keeps the false default set in
        // init.
        if (intent != null && intent.hasExtra("dashboardBackStack")) {
            dashboardBackStack = intent.getBooleanExtra("dashboardBackStack", false)
        }

        if (intent != null && intent.hasExtra("is_center_listing")) {
            isCenterListing = intent.getBooleanExtra("is_center_listing", false)
            // A true center-listing flag starts the eligibility check immediately, which is why
            // mViewModel and the loading dialog must already exist when this runs.
            if (isCenterListing) {
                loadCenterListing()
            }
        }

        if (intent != null && intent.hasExtra("has_dose_status_model")) {
            hasDoseStatusModel = intent.getBooleanExtra("has_dose_status_model", false)
            if (hasDoseStatusModel) {
                // The filter list is optional. Without it, doseFilterDataModels stays null and is
                // passed on as null to any screen opened later.
                doseStatusModel = intent.getParcelableExtra("vaccination_dose_status_model")
                if (intent.hasExtra("vaccine_dose_filter_data_model_list")) {
                    doseFilterDataModels =
                        intent.getParcelableArrayListExtra("vaccine_dose_filter_data_model_list")
                }
                // The sheet is shown even when the parcelable model extra is missing. In that case
                // it simply gets no dose status set.
                showDoseInfoSheet()
            }
        }
    }


// ==============================
// NAVIGATION
// ==============================

    private fun openCentersList() {
        val intent = Intent(this, VaccinationCentersListActivity::class.java)
        // An empty map is sent as the partner filter, together with the current dose filter list,
        // which may be null.
        intent.putExtra("filter_partners", HashMap<Any, Any>(0))
        intent.putExtra("vaccine_dose_filter_data_model_list", doseFilterDataModels)
        startActivity(intent)
    }

    private fun openBookAppointment() {
        val intent = Intent(this, BookVaccineAppointmentActivity::class.java)
        // Goes through the result launcher so that a successful booking returns here and refreshes
        // the booking status.
        bookAppointmentLauncher.launch(intent)
    }

    private fun openCovinCertificate() {
        startActivity(Intent(this, VaccinationCovinCertUploadActivity::class.java))
    }

    private fun openMyAppointments() {
        val intent = Intent(this, MyConsultListActivity::class.java)
        // The appointment type value 10 is passed through unchanged to MyConsultListActivity.
        intent.putExtra("appointment_type", 10)
        startActivity(intent)
    }

    private fun openScanner(context: Context) {
        val intent = Intent(context, VaccineScannerActivity::class.java)
        startActivity(intent)
    }


// ==============================
// EOI
// ==============================

    private fun openEoiWebView() {
        val intent = Intent(this, EOIWebViewActivity::class.java)
        startActivity(intent)
    }

    private fun handleEoiOptions(list: List<TagItem>) {

        // The loading dialog is hidden whether or not any tag matches.
        hideLoading()

        if (list.isNotEmpty()) {

            // Matching ignores case, so a tag in upper or mixed case still counts.
            val filteredList = list.filter {
                it.tag.equals("ril", true)
            }

            if (filteredList.isNotEmpty()) {

                val iconsArray =
                    resources.obtainTypedArray(R.array.eoi_option_icon)

                val headers =
                    resources.getStringArray(R.array.eoi_option_header)

                val subHeaders =
                    resources.getStringArray(R.array.eoi_option_sub_header)

                // The default options are rebuilt from resources rather than copied from the
                // adapter, so repeated tag emissions never insert the extra option twice. For
                // example, defaults [A, B, C] become [A, extra, B, C].
                val data = buildDashboardOptions()

                // Index 1 places the extra option second. This needs the default list to hold at
                // least one entry, otherwise add throws IndexOutOfBoundsException.
                data.add(
                    1,
                    VaccinationOption(
                        iconsArray.getDrawable(0)!!,
                        LocalizedStrings.getInstance()
                            .getString(headers[0]),
                        LocalizedStrings.getInstance()
                            .getString(subHeaders[0])
                    )
                )

                adapter.setItems(data)
                adapter.notifyDataSetChanged()

                // The TypedArray is recycled only after its drawable has been read.
                iconsArray.recycle()
            }
        }
    }

// ==============================
// BOOKING
// ==============================

    private fun handleBookingProfiles(list: ArrayList<VaccineListItem>) {
        hideLoading()
        this.vaccineItems = list
        // Each new profile list replaces the previous one and rebuilds the dialog from it.
        showSortedDialog()
    }

    private fun handleBookingResult(response: ApiResponse) {

        if (response.status == "success") {

            // An eligible success keeps the loading dialog visible, because refreshBookings shows
            // it again and issues a booking-status request. A non-eligible success hides it and
            // opens the booking screen for a result.
            if (response.isEligible) {
                refreshBookings()
            } else {
                hideLoading()
                openBookAppointment()
            }

        } else {

            hideLoading()

            // A non-empty link gets the dialog with an open-link action. Otherwise the plain error
            // dialog shows the response message.
            if (StringUtils.isNotEmpty(response.link)) {
                showLinkErrorDialog(response)
            } else {
                showErrorDialog(response.message)
            }
        }
    }


// ==============================
// DOSE STATUS
// ==============================

    private fun handleStatusModel(model: VaccinationDoseStatusModel?) {
        // A null emission is ignored. A non-null one replaces the stored model before the
        // dose-status request, so later handlers read the new value.
        if (model != null) {
            doseStatusModel = model
            fetchDoseStatus()
        }
    }

    private fun handleFilterList(list: ArrayList<VaccineDoseFilterDataModel>) {

        hideLoading()

        // An empty list hides the loader and changes nothing else, so the previous filter list
        // stays in place.
        if (list.isEmpty()) return

        doseFilterDataModels = list

        // Three outcomes. Dose number 0 shows the first-dose sheet. A model that is not completed
        // shows the dose info sheet, for example dose 2 with isCompleted false. A completed model
        // opens the edit popup, for example dose 3 with isCompleted true.
        if (doseStatusModel != null && doseStatusModel?.doseNumber == 0) {
            showFirstDoseSheet()



        } else {
            if (!doseStatusModel!!.isCompleted && !(doseStatusModel != null && doseStatusModel!!.doseNumber == 0)) {
                showDoseInfoSheet()
                return
            }
            if(doseStatusModel!!.isCompleted){
                showEditOptionsDialog()
            }
        }
    }


// ==============================
// OBSERVER
// ==============================

    private fun observeViewModel() {

        // LiveData delivers values only once this activity is at least STARTED. As a result, the
        // handlers that use the adapter run after onCreate has created it.
        mViewModel.viewState.observe(this) { handleViewState(it!!) }
        mViewModel.tags.observe(this) { handleEoiOptions(it) }
        mViewModel.bookingProfiles.observe(this) { handleBookingProfiles(it) }
        mViewModel.bookingResponse.observe(this) { handleBookingResult(it) }
        mViewModel.doseStatus.observe(this) { handleStatusModel(it) }
        mViewModel.doseFilters.observe(this) { handleFilterList(it) }
        mViewModel.doseStatusResponse.observe(this) { handleDoseStatus(it) }
        mViewModel.linkedProfile.observe(this) { handleLinkedProfile(it) }
    }


    /**
     * The three resource arrays are read in parallel by index over the headers. An entry whose
     * icon is null is skipped, so the result can be shorter than the header array.
     */
    private fun buildDashboardOptions(): ArrayList<VaccinationOption> {

        val iconsArray = resources.obtainTypedArray(R.array.vaccination_dashboard_option_icons)
        val headers = resources.getStringArray(R.array.vaccination_dashboard_option_header)
        val subHeaders = resources.getStringArray(R.array.vaccination_dashboard_option_sub_header)
        val options = ArrayList<VaccinationOption>()
        for (i in headers.indices) {
            val icon = iconsArray.getDrawable(i)
            if (icon != null) {
                // Each resource string is used as a key into LocalizedStrings, so the displayed
                // text follows the current localization.
                val header = LocalizedStrings.getInstance().getString(headers[i])
                val subHeader = LocalizedStrings.getInstance().getString(subHeaders[i])
                options.add(VaccinationOption(icon, header, subHeader))
            }
        }
        iconsArray.recycle()
        return options
    }

    private fun onToolbarNavigationClick(view: View) {
        onBackPressed()
    }

    fun onHelpClicked(view: View) {
        val intent = Intent(this@VaccinationDashboardActivity, HelpSupportActivity::class.java)
        intent.putExtra("screenType", "vaccination")
        startActivity(intent)
    }

    /**
     * Opens the centers list without attaching a dose status model, unlike onConfirm.
     */
    fun onFirstDoseConfirmed() {
        openCentersList()
    }

    /**
     * Opens the dose details screen in edit mode with the model handed over by the dose info sheet
     * and the current filter list.
     */
    override fun onEditInfo(vaccinationDoseStatusModel: VaccinationDoseStatusModel) {
        val intent = Intent(this, VaccinationDoseDetailsActivity::class.java)
        intent.putExtra("from_edit_info", true)
        intent.putExtra("vaccine_dose_filter_data_model_list", doseFilterDataModels)
        intent.putExtra("vaccination_dose_status_model", vaccinationDoseStatusModel)
        startActivity(intent)
    }

    /**
     * Handle view state.
     */
    private fun handleViewState(state: ViewState) {
        // Every state except SHOW_LOADING hides the loader. NO_INTERNET and IS_ERROR also show the
        // generic error toast, and any state not listed does nothing.
        if (state == ViewState.SHOW_LOADING) {
            showLoading()
        } else if (state == ViewState.POPULATED) {
            hideLoading()
        } else if (state == ViewState.NO_INTERNET) {
            hideLoading()
            AppUtils2.showShortToast(this,
                ErrorMessages.GENERIC_ERROR
            )
        } else if (state == ViewState.IS_ERROR) {
            hideLoading()
            AppUtils2.showShortToast(this,
                ErrorMessages.GENERIC_ERROR
            )
        } else if (state == ViewState.HIDE_LOADING) {
            hideLoading()
        } else if (state == ViewState.IS_CORPORATE_LIST_EMPTY) {
            hideLoading()
        } else if (state == ViewState.SHOW_EMPTY_SCREEN) {
            hideLoading()
        }
    }

    private fun handleDoseStatus(model: VaccinationDoseStatusModel?) {
        // The status comparison ignores case, so any casing of success opens the centers list.
        if (model != null && model.status.equals("success", ignoreCase = true)) {
            openCentersList()
        } else {
            // A null model is ignored. A non-null model whose status is not "success" (any case)
            // shows its message.
            if (model != null) {
                Toast.makeText(this, model.message, Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun handleLinkedProfile(model: LinkedProfileModel) {
        hideLoading()
        // An empty message means success. A non-empty message is only toasted.
        if (StringUtils.isEmpty(model.message)) {
            // With at least one relationship, the user picks a profile first. With an empty list,
            // the flow falls back to the eligibility check used for center listing.
            val relationshipList: ArrayList<FamilyRelationshipModel> = model.relationship!!
            if (relationshipList.size > 0) {
                startActivity(
                    Intent(
                        this,
                        SelectProfileListForVaccinationBooking::class.java
                    )
                )
            } else {
                loadCenterListing()
            }
        } else {
            AppUtils2.showShortToast(this, model.message)
        }
    }

    /**
     * Reload view model.
     */
    private fun reloadViewModel() {
        // Used for booking when the booking config is disabled or unset. The argument true is
        // passed through to the view model's reload.
        mViewModel.reload(true)
    }

    // Universal Loading Dialog
    /**
     * Show loading.
     */
    fun showLoading() {
        fullScreenLoadingDialog
        // The isShowing check keeps overlapping requests from showing the dialog a second time.
        if (!fullScreenLoadingDialog.isShowing) {
            fullScreenLoadingDialog.show()
        }
    }

    // Universal Loading Dialog
    /**
     * Hide loading.
     */
    fun hideLoading() {
        fullScreenLoadingDialog
        // Calling this while the dialog is already hidden is harmless, which is why many handlers
        // call it without tracking state.
        if (fullScreenLoadingDialog.isShowing) {
            fullScreenLoadingDialog.dismiss()
        }
    }

    /**
     * A callback that ignores every button and dismiss event. It is used by showErrorDialog, where
     * the dialog only informs the user.
     */
    private class EmptyDialogListener : ActivityCallback {
        override fun onNegativeClick() {
        }

        override fun onPositiveClick() {
        }

        override fun onNeutralClick() {
        }

        override fun onDismiss() {
        }
    }

    override fun onCancel() {
    }


    override fun onOptionClicked(data: VaccinationOption) {

        val key = data.key

        // Keys are compared against localized strings resolved at click time. The first matching
        // branch wins, and a key that matches none does nothing.
        when (key) {

            LocalizedStrings.getInstance().getString("COWIN_PORTAL") -> {
                val intent = Intent(this, InAppWebActivity::class.java)
                // This option opens the fixed external portal address in the in-app browser, with
                // caching turned off.
                intent.putExtra("IN_APP_WEB_LINK", "https://selfregistration.cowin.gov.in/")
                intent.putExtra(
                    "IN_APP_BROWSER_TITLE",
                    LocalizedStrings.getInstance().getString("COWIN_PORTAL")
                )
                intent.putExtra("isCacheEnabled", false)
                startActivity(intent)
            }

            LocalizedStrings.getInstance().getString("EXPRESSION_OF_INTEREST") -> openEoiWebView()

            LocalizedStrings.getInstance().getString("VACCINE_FAQS") -> openFaqWeb()

            LocalizedStrings.getInstance().getString("BOOK_VACCINE_APPOINTMENT") ->

                if (UserSession.BOOKING_CONFIG == UserSession.BOOKING_CONFIG_DISABLED ||
                    UserSession.BOOKING_CONFIG == null
                )
                    reloadViewModel()
                else
                    loadCenterListing()

            LocalizedStrings.getInstance().getString("MY_VACCINE_APPOINTMENTS") -> openMyAppointments()

            LocalizedStrings.getInstance().getString("MY_COWIN_CERTIFICATE") -> openCovinCertificate()

            LocalizedStrings.getInstance().getString("HOW_TO_VIDEOS") -> openHowToVideos()

            LocalizedStrings.getInstance().getString("VACCINE_APPOINTMENT_SCANNER") -> openScanner(
                this
            )
        }
    }

    /**
     * Init view model.
     */
    fun initViewModel() {
        // The injected factory must be set first, so injectDependencies has to run before this.
        mViewModel = ViewModelProvider(this, consultViewModelFactory)
            .get(VaccinationViewModel::class.java)
    }

    private class DoseComparator : Comparator<VaccineListItem> {
        override fun compare(o1: VaccineListItem, o2: VaccineListItem): Int {
            // compareValues sorts by sortKey in ascending order, and a null key comes before any
            // non-null key.
            return compareValues(o1.sortKey, o2.sortKey)
        }
    }

    /**
     * Unlike openCentersList, this also marks the centers screen as carrying a dose status model
     * and passes along the one confirmed in the sheet.
     */
    override fun onConfirm(
        vaccinationDoseStatusModel: VaccinationDoseStatusModel
    ) {
        val intent = Intent(this, VaccinationCentersListActivity::class.java)
        intent.putExtra("filter_partners", HashMap<Any, Any>(0))
        intent.putExtra("vaccine_dose_filter_data_model_list", doseFilterDataModels)
        intent.putExtra("has_dose_status_model", true)
        intent.putExtra("vaccination_dose_status_model", vaccinationDoseStatusModel)
        startActivity(intent)
    }

    private fun openDoseStatusDetails(forVaccineStatus: Boolean) {
        val intent = Intent(this, VaccinationDoseDetailsActivity::class.java)
        // The for_vaccine_status extra is set to true in every case. The parameter only decides
        // whether the stored doseStatusModel is attached.
        intent.putExtra("for_vaccine_status", true)
        intent.putExtra("vaccine_dose_filter_data_model_list", doseFilterDataModels)
        if (forVaccineStatus) {
            intent.putExtra("vaccination_dose_status_model", doseStatusModel)
        }
        startActivity(intent)
    }

    override fun onYesClicked() {
        openCentersList()
    }

    /**
     * The No answer opens the details screen without the current model attached.
     */
    override fun onNoClicked() {
        openDoseStatusDetails(false)
    }

    /**
     * Inject dependencies.
     */
    fun injectDependencies() {
        // Builds the activity component from the application-wide component and injects this
        // activity, which fills consultViewModelFactory.
        AppComponentBuilder.builder()
            .appComponent((this.application as HealthHubApplication).appComponent)
            .activityModule(ActivityModule2(this))
                .build()
            .inject(this)
    }



    override fun onResume() {
        super.onResume()
        // The flag is read on every resume. When it is true, the switch flow starts with this
        // activity as both the context and the listener.
        val isUserSwitched =
            AppPrefs.getBooleanFromContext(HealthHubApplication.getAppContext(), "is_user_switched_for_vaccination", false)
        if (isUserSwitched) {
            userSwitchHelper.prepareSwitch(true, "", "", "")
            userSwitchHelper.startFlow(this, this)
        }
    }

    override fun onSmartSwitchResume() {

    }

    override fun onSwitchFailed() {

    }

    private fun refreshBookings() {
        // Without a network, only a toast is shown and the loader is not touched. With a network,
        // the loader stays up until the view model reports back.
        if (AppUtils2.isNetworkAvailable(this)) {
            showLoading()
            mViewModel.fetchBookingStatus()
        } else {
            AppUtils2.showToast(this,
                LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"),
                Toast.LENGTH_LONG
            )
        }
    }

    private fun loadCenterListing() {
        // The eligibility result returns through the bookingResponse observer, which handles it in
        // handleBookingResult.
        showLoading()
        mViewModel.checkEligibility()
    }

    private fun showErrorDialog(msg: String) {
        // The value 56 is passed to ConfirmDialog unchanged, together with the message.
        ConfirmDialog.show(this, EmptyDialogListener(), 56, msg)
    }

    private fun showLinkErrorDialog(response: ApiResponse) {
        // Both link and message must be non-empty, otherwise no dialog appears at all.
        if (StringUtils.isNotEmpty(response.link) && StringUtils.isNotEmpty(
                response.message
            )
        ) {
            // Every dialog callback except the neutral one hides the loader, so dismissing the
            // dialog also clears any leftover loading state.
            ConfirmDialog.show(this, object : ActivityCallback {
                override fun onNegativeClick() {
                    hideLoading()
                }

                override fun onPositiveClick() {
                    hideLoading()
                    try {
                        // A generic VIEW intent for the link. If no installed app can handle it,
                        // the user gets a toast instead of a crash.
                        val browserIntent = Intent("android.intent.action.VIEW", Uri.parse(response.link))
                        startActivity(browserIntent)
                    } catch (exception: ActivityNotFoundException) {
                        AppUtils2.showShortToast(this@VaccinationDashboardActivity,
                            LocalizedStrings.getInstance().getString("ERROR_NO_APPLICATION"))
                    }
                }

                override fun onNeutralClick() {}
                override fun onDismiss() {
                    hideLoading()
                }
            }, 60, response.message)
        }
    }

    /**
     * Sorting returns a new list and leaves vaccineItems as it is. The dialog is rebuilt with the
     * sorted items on every call, and any dialog still showing is dismissed first.
     */
    private fun showSortedDialog() {
        val tempList = vaccineItems.sortedWith(DoseComparator())
        if (optionsDialog?.isShowing == true) {
            optionsDialog?.dismiss()
        }
        optionsDialog = SortedOptionsDialog(this, ArrayList(tempList))
        // A newly built dialog is not yet showing, so in practice this check always leads to show.
        if (!optionsDialog?.isShowing!!) {
            optionsDialog?.show()
        }
    }

    override fun onLoadingFinished() {}

    private fun setupToolbar() {
        // The title comes from LocalizedStrings, and the navigation icon routes to onBackPressed
        // through onToolbarNavigationClick.
        val toolbar = findViewById<View>(R.id.toolbar_actionbar) as Toolbar
        (toolbar.findViewById<View>(R.id.toolbar_title) as TextView).text =
            LocalizedStrings.getInstance().getString("COVID_19_VACCINE")
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(true)
        toolbar.setNavigationOnClickListener { view -> onToolbarNavigationClick(view) }
    }

    private fun showDoseInfoSheet() {
        if (doseInfoBottomSheet == null) {
            doseInfoBottomSheet = VaccineDoseInfoBottomSheet(this)
        }

        // The current model is pushed into the sheet before each show, so a reused instance shows
        // the latest dose status.
        doseInfoBottomSheet?.isCancelable = true

        if (doseStatusModel != null) {
            doseInfoBottomSheet?.setVaccinationDoseStatus(doseStatusModel!!)
        }

        // When the same instance is already attached, it is removed and then shown again under the
        // same tag. Any exception from these transactions is only logged.
        if (doseInfoBottomSheet?.isAdded!!) {
            try {
                this.supportFragmentManager.beginTransaction()
                    .remove(doseInfoBottomSheet!!)
                    .commit()
                doseInfoBottomSheet?.show(this.supportFragmentManager, doseInfoSheetTag)
            } catch (e: Exception) {
                Timber.e(e)
            }
        } else {
            doseInfoBottomSheet?.show(this.supportFragmentManager, doseInfoSheetTag)
        }
    }

    private fun showFirstDoseSheet() {
        if (firstDoseConfirmationSheet == null) {
            firstDoseConfirmationSheet = VaccineFirstDoseConfirmationBottomSheet(this)
        }

        firstDoseConfirmationSheet?.isCancelable = true

        // Mirrors showDoseInfoSheet, except that no dose status is set on this sheet.
        if (firstDoseConfirmationSheet?.isAdded!!) {
            try {
                this.supportFragmentManager.beginTransaction()
                    .remove(firstDoseConfirmationSheet!!)
                    .commit()
                firstDoseConfirmationSheet?.show(this.supportFragmentManager, firstDoseSheetTag)
            } catch (e: Exception) {
                Timber.e(e)
            }
        } else {
            firstDoseConfirmationSheet?.show(this.supportFragmentManager, firstDoseSheetTag)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(
                this@VaccinationDashboardActivity,
                R.layout.activity_vaccination_dashboard_option_list
            )
        fullScreenLoadingDialog = LoadingDialog(this)
        injectDependencies()
        initViewModel()
        observeViewModel()
        readIntentExtras()
        setupToolbar()

        // The default options are built here. handleEoiOptions can later replace them with a list
        // that has the extra option inserted.
        val options = buildDashboardOptions()
        adapter = VaccinationOptionAdapter(options, this)

        binding.optionsRecycler.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.optionsRecycler.adapter = adapter
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.help_menu, menu)
        val itemMenu = menu.findItem(R.id.action_help)

        if (itemMenu != null) {
            // A custom action view replaces the plain menu item, so clicks are handled by the
            // listener on that view rather than through onOptionsItemSelected.
            val inflatedView = LayoutInflater.from(this).inflate(R.layout.help_menu_layout, null)

            val view = inflatedView as ConstraintLayout

            val btn = view.findViewById<TextView>(R.id.helpBtn)
            btn.text = LocalizedStrings.getInstance().getString("HELP")
            btn.setBackgroundResource(R.drawable.white_corner_help_btn)

            itemMenu.actionView = view

            view.setOnClickListener { v -> onHelpClicked(v) }
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Back always launches DashboardActivity rather than using the default back handling.
     */
    override fun onBackPressed() {
        startActivity(Intent(this, DashboardActivity::class.java))
    }

    private fun openHowToVideos() {
        val link =
            UrlConstants.BASE_URL + "popular-articles/?category=how-to-videos@@How%20To%20Videos"
        val appendLink = "/articles?url_link="
        // The route takes the form "/articles?url_link=Fragment~" followed by the full link.
        // openFragmentUrl later splits this string on "~".
        val finalLink = appendLink + "Fragment~" + link
        openFragmentUrl(finalLink)
    }

    private fun openFaqWeb() {
        val intent = Intent(this, InAppWebActivity::class.java)
        intent.putExtra("IN_APP_WEB_LINK", UrlConstants.VACCINE_FAQ_URL)
        intent.putExtra(
            "IN_APP_BROWSER_TITLE",
            LocalizedStrings.getInstance().getString("VACCINE_FAQS")
        )
        intent.putExtra("isCacheEnabled", false)
        startActivity(intent)
    }

    private fun showEditOptionsDialog() {
        // The dialog is kept in a field so that the Cancel and FAQ actions can dismiss it. Edit
        // opens the details screen and leaves the dialog open.
        popupDialog = DialogHelper.showPopupDialog(this@VaccinationDashboardActivity,
            object : DialogHelper.PopupActionListener {
                override fun onEditClick() {
                    if (doseStatusModel != null) {
                        val intent = Intent(
                            this@VaccinationDashboardActivity, VaccinationDoseDetailsActivity::class.java
                        )
                        intent.putExtra("from_edit_info", true)
                        intent.putExtra(
                            "vaccine_dose_filter_data_model_list",
                            doseFilterDataModels
                        )
                        intent.putExtra("vaccination_dose_status_model", doseStatusModel)
                        startActivity(intent)
                    }
                }

                override fun onCancelClick() {
                    if (popupDialog != null) {
                        popupDialog!!.dismiss()
                    }
                }

                override fun onFaqClick() {
                    openFaqWeb()
                    if (popupDialog != null) {
                        popupDialog!!.dismiss()
                    }
                }
            })
    }

    /**
     * The result arrives through the doseStatusResponse observer. A success there opens the
     * centers list.
     */
    private fun fetchDoseStatus() {
        if (AppUtils2.isNetworkAvailable(this)) {
            showLoading()
            mViewModel.fetchDoseStatus()
        } else AppUtils2.showToast(this,
            LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"),
            Toast.LENGTH_LONG)
    }

    fun openFragmentUrl(url: String) {

        val path = Uri.parse(url)
        val route = path.toString()

        // Only routes containing "Fragment" are handled. Any other route is ignored silently.
        if (StringUtils.isNotEmpty(route) && route.contains("Fragment")) {
            try {
                var webUrl = ""
                if (StringUtils.isNotEmpty(route) && route.contains("~")) {
                    // The web URL is the text between the first and second "~". For example,
                    // "a~b~c" yields "b", and a route without "~" leaves webUrl empty.
                    val parts = route.split("~".toRegex()).toTypedArray()
                    webUrl = parts[1]
                }
                // The whole route, not just the split part, decides which screen DeepLinkRouter
                // resolves. The split URL travels with it as an extra.
                val intent = DeepLinkRouter.resolveDeepLink(this, path)
                intent.putExtra("FRAGMENT_WEB_URL", webUrl)
                intent.putExtra("IS_SEND_USER_DETAILS", true)
                startActivity(intent)
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
        }
    }
}
