/*
 * Lists the primary user's profile first, followed by the linked family profiles, and takes the
 * chosen profile into vaccination booking. Tapping a row may move the session to that profile
 * through SmartSwitchInteractor, and when onSmartSwitchResume runs it usually calls loadProfiles,
 * which starts VaccinationViewModel's eligibility check. The view model's LiveData then drive the
 * screen. The booking response leads to a status re-fetch, the booking screen, a link dialog or an
 * error dialog, and the dose filters choose between the first-dose sheet, the dose info sheet and
 * the vaccinated dialog. doseStatus, doseFilterList and selectedFamilyMember carry state from
 * those observers into later intents, while backPressed and awaitingSwitch decide what the resume
 * callback does.
 */
package com.hh.healthhub.myconsult.ui.vaccination

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.hh.healthhub.HealthHubApplication
import com.hh.healthhub.R
import com.hh.healthhub.dynamic.ui.inappwebview.InAppWebActivity
import com.hh.healthhub.familyprofile.model.FamilyRelationshipModel
import com.hh.healthhub.familyprofile.model.LinkedProfileModel
import com.hh.healthhub.myconsult.model.VaccinationDoseStatusModel
import com.hh.healthhub.myconsult.model.VaccineDoseFilterDataModel
import com.hh.healthhub.myconsult.ui.bottomsheets.VaccineDoseInfoBottomSheet
import com.hh.healthhub.myconsult.ui.bottomsheets.VaccineFirstDoseConfirmationBottomSheet
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity
import java.util.Objects
import javax.inject.Inject
import unnamed.ActivityModule2
import unnamed.ApiResponse
import unnamed.AppComponentBuilder
import unnamed.AppUtils
import unnamed.DialogActionListener
import unnamed.DialogHelper
import unnamed.DoseStatusListener
import unnamed.FamilyMemberAdapter
import unnamed.LocalizedStrings
import unnamed.LoadingDialog
import unnamed.ActivityCallback
import unnamed.ConfirmDialog
import unnamed.ProfileScreen
import unnamed.SelectProfileBinding
import unnamed.SmartSwitchInteractor
import unnamed.StringUtils
import unnamed.UrlConstants
import unnamed.VaccinationViewModel
import unnamed.ViewModelFactory
import unnamed.ViewState
import androidx.databinding.DataBindingUtil
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import timber.log.Timber
import unnamed.ErrorMessages
import unnamed.UserSession
import unnamed.AppUtils2
import unnamed.AppPrefs

class SelectProfileListForVaccinationBooking : NewAbstractBaseActivity(),
    ProfileScreen,
    DoseStatusListener,
    VaccineFirstDoseConfirmationBottomSheet.Listener,
    VaccineDoseInfoBottomSheet.DoseInfoListener {
    /**
     * Set only by onBackPressed and never cleared here; once true, every later onSmartSwitchResume
     * that is not skipped opens the dashboard instead of reloading.
     */
    private var backPressed: Boolean = false
    private var pendingFamilyMember: FamilyRelationshipModel? = null
    /**
     * Request code for the booking screen; onActivityResult re-fetches booking status only for
     * RESULT_OK together with this code, e.g. 1001.
     */
    private val bookAppointmentRequestCode: Int = 1001
    /**
     * Latest dose status from the doseStatus observer; it is null until one arrives, which the
     * dose filter observer treats as a case for the dose info sheet.
     */
    private var doseStatus: VaccinationDoseStatusModel? = null
    /**
     * Last non-empty dose filter list, passed as an extra to the centers and dose details screens;
     * it is null if no list has arrived yet.
     */
    private var doseFilterList: ArrayList<VaccineDoseFilterDataModel>? = null
    private lateinit var linearLayoutManager: LinearLayoutManager
    private var fromDashboard: Boolean = false
    /**
     * Profile last tapped in the list; the centers, dose details and booking intents carry it as
     * FAMILY_MEMBER when set, and neither a finished nor a failed switch clears it.
     */
    private var selectedFamilyMember: FamilyRelationshipModel?=null
    /**
     * Holds the vaccinated dialog so its action callbacks can dismiss it.
     */
    private var dialog: AlertDialog? = null
    /**
     * One loading dialog for the whole screen; onCreate creates it before anything calls
     * showLoading or dismissLoading, which would otherwise throw on the uninitialised lateinit.
     */
    lateinit var fullScreenLoadingDialog: LoadingDialog
    private lateinit var smartSwitchInteractor: SmartSwitchInteractor
    private var doseInfoSheet: VaccineDoseInfoBottomSheet? = null
    private var firstDoseSheet: VaccineFirstDoseConfirmationBottomSheet? = null
    private var skipNextResume: Boolean = false
    private lateinit var binding: SelectProfileBinding
    private lateinit var mViewModel: VaccinationViewModel
    /**
     * Set by the vaccinated dialog's switch action so that the next resume clears it instead of
     * calling loadProfiles.
     */
    private var awaitingSwitch: Boolean = false

    private var activityResultReceived: Boolean = false
    private val connectivityErrorKey: String = "SERVER_CONNECTIVITY_ERROR"
    private var doseInfoSheetTag: String = "VaccinationDoseInfoBottomSheet"
    private var firstDoseSheetTag: String = "VaccineFirstDoseConfirmationBottomSheet"

    /**
     * Filled in by injectDependencies; initViewModel reads it, so injection must come first.
     */
    @Inject
    lateinit var consultViewModelFactory: ViewModelFactory

    /**
     * Hides the loading dialog only while it is showing, and not when the dialog's base context is
     * an Activity that is finishing or destroyed; an IllegalArgumentException from dismiss is
     * swallowed.
     */
    fun dismissLoading() {
        if (fullScreenLoadingDialog.isShowing) {
            try {
                val baseContext = (fullScreenLoadingDialog.context as ContextWrapper).baseContext

                if (baseContext is Activity) {
                    if (baseContext.isFinishing || baseContext.isDestroyed) {
                        return
                    } else {
                        fullScreenLoadingDialog.dismiss()
                    }
                } else {
                    fullScreenLoadingDialog.dismiss()
                }
            } catch (e: IllegalArgumentException) {
            }
        }
    }

    /**
     * Runs when a profile row is tapped. Offline it only shows a toast. Online it shows loading,
     * records the profile, and either checks eligibility at once or asks the smart switch to move
     * the session to that profile. For the primary user, when "is_user_switched_for_vaccination"
     * is false, no switch is needed, so loadProfiles runs directly.
     */
    private fun selectFamilyMember(model: FamilyRelationshipModel) {

        if (AppUtils2.isNetworkAvailable(this@SelectProfileListForVaccinationBooking)) {
            showLoading()

            // The primary user is recognised only by matching jio_id against
            // UserSession.primaryUserJioId.
            val isPrimary =
                model.jio_id == UserSession.primaryUserJioId

            selectedFamilyMember = model

            if (isPrimary &&
                !AppPrefs.getBooleanFromContext(HealthHubApplication.getAppContext(), "is_user_switched_for_vaccination", false)) {
                loadProfiles()
                return
            }

            // The "are_get_entity_calls_running" flag is read once, at tap time. When it is true,
            // the switch starts 10000 ms (10 s) later on the main thread; otherwise it starts
            // right away, with the same arguments in both branches.
            if (AppPrefs.getBooleanFromContext(HealthHubApplication.getAppContext(), "are_get_entity_calls_running", false)){
                // Let the running entity calls finish before switching the user
                Handler(Looper.getMainLooper()).postDelayed({
                    smartSwitchInteractor.prepareSwitch(
                        isPrimary,
                        model.jio_id,
                        model.user_id.toString(),
                        model.user_auth_key
                    )
                    startSmartSwitchFlow()
                },10000)
            }else {
                smartSwitchInteractor.prepareSwitch(
                    isPrimary,
                    model.jio_id,
                    model.user_id.toString(),
                    model.user_auth_key
                )
                startSmartSwitchFlow()
            }
        }
        else
             AppUtils2.showToast(
            this,
            LocalizedStrings.getInstance().getString(connectivityErrorKey),
            Toast.LENGTH_LONG
        )
    }

    /**
     * Shows loading and starts the view model's eligibility check; selectFamilyMember calls it
     * directly, and onSmartSwitchResume calls it from a posted task.
     */
    fun loadProfiles() {
        showLoading()
        mViewModel.checkEligibility()
    }

    /**
     * fromDashboard is overwritten only when the extra is present, so otherwise it keeps its false
     * default.
     */
    fun readDashboardBackStackExtra() {
        if (intent != null && intent.hasExtra("dashboardBackStack")) {
            fromDashboard = intent.getBooleanExtra("dashboardBackStack", false)
        }
    }

    /**
     * Unlike fetchDoseStatus and fetchBookingStatus, this has no network check; loading is hidden
     * when the linkedProfile or viewState observer fires.
     */
    fun fetchLinkedProfiles() {
        showLoading()
        mViewModel.fetchProfiles(false)


    }

    /**
     * When online, shows loading and asks the view model for dose status; offline it toasts the
     * connectivity error and shows no loading.
     */
    fun fetchDoseStatus() {
        if (AppUtils2.isNetworkAvailable(this)) {
            showLoading()
            mViewModel.fetchDoseStatus()

        } else {
            AppUtils2.showToast(
                this, LocalizedStrings.getInstance().getString(
                    connectivityErrorKey
                ), Toast.LENGTH_LONG
            )
        }
    }


    /**
     * Same pattern as fetchDoseStatus, for booking status. It also re-runs when the booking
     * response reports an existing booking and when the booking screen returns RESULT_OK.
     */
    fun fetchBookingStatus(){
        if (AppUtils2.isNetworkAvailable(this)) {
            showLoading()
            mViewModel.fetchBookingStatus()

        } else {
            AppUtils2.showToast(
                this, LocalizedStrings.getInstance().getString(
                    connectivityErrorKey
                ), Toast.LENGTH_LONG
            )
        }
    }

    /**
     * Builds the activity component from the application's app component and injects fields such
     * as consultViewModelFactory; the application object must be a HealthHubApplication or the
     * cast throws.
     */
    fun injectDependencies() {
        AppComponentBuilder.builder()
            .appComponent((application as HealthHubApplication).appComponent)
            .activityModule(ActivityModule2(this))
            .build()
            .inject(this)
    }

    /**
     * Registers every observer with this activity as lifecycle owner; it must run after
     * initViewModel and before the first fetch.
     */
    fun observeViewModel() {

        mViewModel.linkedProfile.observe(
            this,
            Observer { linkedProfileModel: LinkedProfileModel ->
                dismissLoading()
                // A blank message means the profiles arrived: the list is shown, the empty state
                // is hidden and the adapter is rebuilt. A non-blank message is only toasted, and
                // the views stay as they were.
                if (!StringUtils.isNotEmpty(linkedProfileModel.message)) {
                    binding.profileRecyclerView.setVisibility(View.VISIBLE)
                    binding.emptyStateLayout.root.setVisibility(View.GONE)
                    setupFamilyList(linkedProfileModel)
                } else
                    AppUtils2.showShortToast(this, linkedProfileModel.message)
            })
        // Loading is not hidden here. It stays up through fetchBookingStatus or the booking
        // screen, and the dialog callbacks or onActivityResult hide it.
        mViewModel.bookingResponse.observe(
            this,
            Observer { apiResponse: ApiResponse ->

                if (apiResponse.status == "success") {

                    if (apiResponse.hasBooking()) {

                        fetchBookingStatus()

                    } else {

                        openBookAppointment()

                    }

                } else if (StringUtils.hasText(apiResponse.link)) {

                    showLinkDialog(apiResponse)

                } else {

                    showErrorDialog(apiResponse.message)

                }
            })

        // Null values are ignored; a non-null status is stored for the dose filter observer and
        // the sheets, and then another dose status request is made.
        mViewModel.doseStatus.observe(this, Observer { vaccinationDoseStatusModel: VaccinationDoseStatusModel? ->
            if (vaccinationDoseStatusModel != null) {
                doseStatus = vaccinationDoseStatusModel
                fetchDoseStatus()
            }
        })

        mViewModel.doseFilters.observe(
            this,
            Observer { vaccineDoseFilterDataModels: ArrayList<VaccineDoseFilterDataModel>? ->
                dismissLoading()
                // An empty list only hides loading and opens nothing.
                if (!vaccineDoseFilterDataModels!!.isEmpty()) {
                    doseFilterList = vaccineDoseFilterDataModels

                    // Branch order matters. A status with doseCount 0 gets the first-dose sheet
                    // even if isCompleted is set. A missing status, or doseCount 2 with
                    // isCompleted false, gets the dose info sheet; doseCount 2 with isCompleted
                    // true gets the vaccinated dialog.
                    if (doseStatus != null && doseStatus!!.doseCount == 0) {
                        showFirstDoseSheet()


                    } else if (doseStatus == null || (!(doseStatus!!.isCompleted) && doseStatus!!.doseCount != 0)) {

                        showDoseInfoSheet()
                    } else if (doseStatus!!.isCompleted) {
                        showVaccineDialog()


                    }

                }


            })

        // Only these four states are handled; any other state, including null, changes nothing.
        mViewModel.viewState.observe(
            this,
            Observer { viewState: ViewState? ->
                when (viewState) {
                    ViewState.POPULATED, ViewState.HIDE_LOADING -> {
                        dismissLoading()
                    }

                    ViewState.IS_ERROR, ViewState.NO_INTERNET -> {
                        dismissLoading()
                        AppUtils2.showShortToast(this, ErrorMessages.DEFAULT_ERROR)
                    }

                    else -> {}
                }
            })

    }

    /**
     * Reuses one sheet, created lazily with this activity as listener, pushes the current dose
     * status into it when known, and shows it under doseInfoSheetTag. If the sheet is still added,
     * it is removed first so it can be shown again; any exception is logged, and the sheet may
     * then stay hidden.
     */
    fun showDoseInfoSheet() {
        if (doseInfoSheet == null) doseInfoSheet = VaccineDoseInfoBottomSheet(this)

        doseInfoSheet?.let { it.isCancelable = true }
        if (doseStatus != null) doseInfoSheet?.setVaccinationDoseStatus(doseStatus!!)
        if (doseInfoSheet?.isAdded == true) {
            try {
                val fragmentTransaction =
                    supportFragmentManager.beginTransaction()
                fragmentTransaction.remove(doseInfoSheet!!).commit()
                doseInfoSheet?.show(supportFragmentManager, doseInfoSheetTag)
            } catch (exception: Exception) {
                Timber.e(exception)
            }
        } else {
            doseInfoSheet?.show(supportFragmentManager, doseInfoSheetTag)
        }
    }

    /**
     * Sets the localized title and routes the navigation icon to onBackPressed, so the toolbar
     * arrow runs the same switch-back flow as the system back.
     */
    fun setupToolbar() {
        val mToolbar = findViewById<Toolbar>(R.id.toolbar_actionbar)

        val tvTitle = mToolbar.findViewById<TextView>(R.id.toolbar_title)

        tvTitle.text = LocalizedStrings.getInstance().getString("SELECT_PROFILE")
        mToolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)

        setSupportActionBar(mToolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(true)
        mToolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onBackPressed()
            }
        })
    }

    /**
     * Opens the centers list with an empty partner filter, the dose filter list and, if set, the
     * selected profile; is_primary_user is true here whichever profile was picked.
     */
    override fun onYesClicked() {
        val intent: Intent =
            Intent(this@SelectProfileListForVaccinationBooking, VaccinationCentersListActivity::class.java)

        intent.putExtra("filter_partners", HashMap<String, String>())
        intent.putExtra(
            "vaccine_dose_filter_data_model_list",
            this.doseFilterList
        )
        if (selectedFamilyMember != null) intent.putExtra(
            "FAMILY_MEMBER",
            selectedFamilyMember as Parcelable
        )
        intent.putExtra("is_primary_user", true)
        startActivity(intent)
    }


    /**
     * Opens the dose details screen in status mode for the selected profile, with the dose filter
     * list.
     */
    override fun onNoClicked() {
        val intent: Intent =
            Intent(this@SelectProfileListForVaccinationBooking, VaccinationDoseDetailsActivity::class.java)
        if (selectedFamilyMember != null) intent.putExtra(
            "FAMILY_MEMBER",
            selectedFamilyMember as Parcelable
        )
        intent.putExtra("for_vaccine_status", true)
        intent.putExtra("is_from_family_members_list", true)
        intent.putExtra(
            "vaccine_dose_filter_data_model_list",
            this.doseFilterList
        )
        intent.putExtra("is_primary_user", true)
        startActivity(intent)
    }


    /**
     * Builds the primary user's entry from the LinkedProfileModel itself and inserts it at index 0
     * of a copy of the relationship list.
     */
    fun setupFamilyList(model: LinkedProfileModel) {

        // A new layout manager and adapter are built on every profile response.
        linearLayoutManager = LinearLayoutManager(this)
        // The primary entry copies its fields from the profile model itself, with user_id taken
        // from model.id.
        val firstRelationship = FamilyRelationshipModel().apply {
            name = model.name
            jio_id = model.jio_id
            profile_image = model.profile_image
            user_id = model.id
            gender = model.gender
            date_of_birth = model.date_of_birth
            color_indicator = model.color_indicator
            mobile_number = model.mobile_number
        }

        // Saves the primary auth key and points UserSession.authKey back at it, so while the list
        // is shown the session acts as the primary user again.
        AppPrefs.putStringInContext(HealthHubApplication.getAppContext(), "primaryUserAuthKey", UserSession.primaryUserAuthKey)
        UserSession.authKey = UserSession.primaryUserAuthKey
        // The primary user is shown first in the list
        val relationships = model.relationship?.let { ArrayList(it) }
        // The copy leaves model.relationship unchanged. If relationship is null there is no list
        // and no adapter, the RecyclerView gets a null adapter, and nothing is listed.
        relationships?.add(0, firstRelationship)

        val familyMemberAdapter = relationships?.let { list ->
            FamilyMemberAdapter(list).apply {
                // Tapping a row stores it in pendingFamilyMember and passes it to
                // selectFamilyMember.
                setOnItemClick { selectedMember ->
                    pendingFamilyMember = selectedMember
                    selectFamilyMember(selectedMember)
                }
            }
        }

        binding.profileRecyclerView.apply {
            layoutManager = linearLayoutManager
            adapter = familyMemberAdapter
        }

    }

    /**
     * Every callback except the neutral one hides loading, so the spinner left from the booking
     * request goes away however the dialog is closed.
     */
    fun showErrorDialog(errorDialogMessage: String?) {
        ConfirmDialog.show(
            this,
            object : ActivityCallback {
                override fun onNegativeClick() {
                    dismissLoading()
                }

                override fun onPositiveClick() {
                    dismissLoading()
                }

                override fun onDismiss() {
                    dismissLoading()
                }

                override fun onNeutralClick() {
                    //no imp
                }
            },
            56, errorDialogMessage
        )
    }


    /**
     * Mirror of dismissLoading: it shows the dialog only if the dialog is not already showing and
     * its base context is not a finishing or destroyed Activity. Any exception is swallowed, so a
     * failed show leaves no loading visible.
     */
    fun showLoading() {
        if (!fullScreenLoadingDialog.isShowing) {
            try {
                val baseContext =
                    (fullScreenLoadingDialog.context as ContextWrapper).baseContext as? Activity
                if (baseContext != null) {
                    if (baseContext.isFinishing || baseContext.isDestroyed) {
                        return
                    } else {
                        fullScreenLoadingDialog.show()
                    }
                } else
                    fullScreenLoadingDialog.show()
            } catch (e: Exception) {
            }

        }
    }

    /**
     * Lets listener callbacks show the same shared loading dialog.
     */
    override fun onLoadingStarted() {
        showLoading()
    }

    /**
     * Shows nothing unless both link and message have text, and in that case loading stays up. The
     * positive action opens the link with ACTION_VIEW and toasts ERROR_NO_APPLICATION when no app
     * can handle it.
     */
    fun showLinkDialog(apiResponse: ApiResponse) {
        if (StringUtils.hasText(apiResponse.link) && StringUtils.hasText(apiResponse.message)) {
            ConfirmDialog.show(
                this,
                object : ActivityCallback {
                    override fun onNegativeClick() {
                        dismissLoading()
                    }

                    override fun onPositiveClick() {
                        dismissLoading()
                        try {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(apiResponse.link))
                            startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            AppUtils2.showShortToast(
                                this@SelectProfileListForVaccinationBooking,
                                LocalizedStrings.getInstance().getString("ERROR_NO_APPLICATION")
                            )
                        }
                    }

                    override fun onDismiss() {
                        dismissLoading()
                    }

                    override fun onNeutralClick() {}
                },
                60,
                apiResponse.message
            )
        }
    }

    /**
     * Opens dose details in edit mode with the given status, the selected profile and the dose
     * filter list.
     */
    override fun onEditInfo(vaccinationDoseStatusModel: VaccinationDoseStatusModel) {
        val intent =
            Intent(this@SelectProfileListForVaccinationBooking, VaccinationDoseDetailsActivity::class.java)
        if (selectedFamilyMember != null) intent.putExtra(
            "FAMILY_MEMBER",
            selectedFamilyMember as Parcelable
        )
        intent.putExtra("from_edit_info", true)
        intent.putExtra("is_from_family_members_list", true)
        intent.putExtra(
            "vaccine_dose_filter_data_model_list",
            this.doseFilterList
        )
        intent.putExtra(
            "vaccination_dose_status_model",
            vaccinationDoseStatusModel
        )
        intent.putExtra("is_primary_user", true)
        startActivity(intent)
    }

    /**
     * Like onYesClicked, but also passes the confirmed dose status, marked by
     * has_dose_status_model.
     */
    override fun onConfirm(vaccinationDoseStatusModel: VaccinationDoseStatusModel) {
        val intent: Intent =
            Intent(this@SelectProfileListForVaccinationBooking, VaccinationCentersListActivity::class.java)

        intent.putExtra("filter_partners", HashMap<String, String>())
        intent.putExtra(
            "vaccine_dose_filter_data_model_list",
            this.doseFilterList
        )
        intent.putExtra("has_dose_status_model", true)
        if (selectedFamilyMember != null) intent.putExtra(
            "FAMILY_MEMBER",
            selectedFamilyMember as Parcelable
        )
        intent.putExtra(
            "vaccination_dose_status_model",
            vaccinationDoseStatusModel
        )
        intent.putExtra("is_primary_user", true)
        startActivity(intent)


    }

    /**
     * Keeps the dialog in the field so each action can dismiss it.
     */
    fun showVaccineDialog() {
        dialog = DialogHelper.showVaccinatedDialog(
            this,
            object : DialogHelper.VaccinatedActionListener {
                override fun onViewDetailsClicked() {
                    // With no stored status, the dialog stays open and no screen opens.
                    if (doseStatus !== null) {
                        val intent =
                            Intent(
                                this@SelectProfileListForVaccinationBooking,
                                VaccinationDoseDetailsActivity::class.java
                            )
                        if (selectedFamilyMember!== null) intent.putExtra(
                            "FAMILY_MEMBER",
                            selectedFamilyMember as Parcelable
                        )
                        intent.putExtra(
                            "is_from_family_members_list",
                            true
                        )
                        intent.putExtra("from_edit_info", true)
                        intent.putExtra(
                            "vaccine_dose_filter_data_model_list",
                            doseFilterList
                        )
                        intent.putExtra(
                            "vaccination_dose_status_model",
                            doseStatus
                        )
                        startActivity(intent)
                        dialog?.dismiss()
                    }
                }

                // Switches back to the primary user with empty ids, as onBackPressed does, and
                // sets awaitingSwitch so the following resume does not re-run loadProfiles.
                override fun onSwitchClicked() {
                    dialog?.dismiss()
                    awaitingSwitch = true
                    smartSwitchInteractor.prepareSwitch(true, "", "", "")
                    startSmartSwitchFlow()
                }

                override fun onFaqClicked() {
                    openVaccineFaq()
                    dialog?.dismiss()
                }
            }
        )

    }

    private fun openVaccineFaq() {
        val intent =
            Intent(this@SelectProfileListForVaccinationBooking, InAppWebActivity::class.java)
        intent.putExtra("IN_APP_WEB_LINK", UrlConstants.VACCINE_FAQ_URL)
        intent.putExtra(
            "IN_APP_BROWSER_TITLE", LocalizedStrings.getInstance().getString("VACCINE_FAQS")
        )
        intent.putExtra("isCacheEnabled", false)
        startActivity(intent)
    }

    /**
     * Started for a result with bookAppointmentRequestCode, so onActivityResult handles the
     * return.
     */
    fun openBookAppointment() {

        var intent =
            Intent(this@SelectProfileListForVaccinationBooking, BookVaccineAppointmentActivity::class.java)
        intent.putExtra(
            "is_profile_list",
            true
        )
        intent.putExtra(
            "is_primary_user",
            true
        )
        if (selectedFamilyMember != null) intent.putExtra(
            "FAMILY_MEMBER",
            selectedFamilyMember as Parcelable
        )
        startActivityForResult(
            intent,
            bookAppointmentRequestCode
        )

    }

    /**
     * Any non-OK result, or an OK result with another request code, only hides loading.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        activityResultReceived = true

        if (resultCode == RESULT_OK) {
            if (requestCode == bookAppointmentRequestCode) {
                fetchBookingStatus()
            } else {
                dismissLoading()
            }
        } else {
            dismissLoading()
        }
    }

    /**
     * Same reuse and re-show steps as showDoseInfoSheet, except that no dose status is passed.
     */
    fun showFirstDoseSheet() {
        if (firstDoseSheet == null) firstDoseSheet = VaccineFirstDoseConfirmationBottomSheet(this)


        firstDoseSheet?.let { it.isCancelable = true }
        if (firstDoseSheet != null && firstDoseSheet!!.isAdded) {
            try {
                val fragmentTransaction =
                    supportFragmentManager.beginTransaction()
                fragmentTransaction.remove(firstDoseSheet!!).commit()
                firstDoseSheet?.show(supportFragmentManager, firstDoseSheetTag)
            } catch (exception: java.lang.Exception) {
                Timber.e(exception)
            }
        } else {
            firstDoseSheet?.show(supportFragmentManager, firstDoseSheetTag)
        }
    }

    private fun startSmartSwitchFlow() {
        smartSwitchInteractor.startFlow(this, this)
    }

    /**
     * Does not call super, so the screen is left only once onSmartSwitchResume sees backPressed
     * and opens the dashboard; if the switch fails, the screen stays.
     */
    override fun onBackPressed() {
        backPressed = true
        smartSwitchInteractor.prepareSwitch(true, "", "", "")
        startSmartSwitchFlow()
    }

    /**
     * Order matters: the binding, the loading dialog and the interactor exist before use,
     * injection comes before initViewModel, and the observers are set before fetchLinkedProfiles
     * starts the first request.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils2.applyStatusBarStyle(applicationContext, this)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_profile_list_for_vaccination_booking)
        fullScreenLoadingDialog = LoadingDialog(this)
        smartSwitchInteractor = SmartSwitchInteractor()
        injectDependencies()
        initViewModel()
        readDashboardBackStackExtra()
        observeViewModel()
        setupToolbar()
        fetchLinkedProfiles()

    }

    /**
     * Cancelling leads to the same centers screen as onYesClicked.
     */
    override fun onCancel() {
        proceedToCenters()
    }

    /**
     * Hides loading, then takes the first matching case. If skipNextResume is set, it is cleared
     * and nothing else happens; if backPressed is set, the dashboard opens. Otherwise, on the next
     * main-loop turn, loadProfiles runs unless awaitingSwitch was set, in which case the flag is
     * cleared instead.
     */
    override fun onSmartSwitchResume() {
        dismissLoading()

        if (skipNextResume) {
            skipNextResume = false
            return
        }

        if (backPressed) {
            openDashboard()
            return
        }

        Handler(Looper.getMainLooper()).post {

            if (!awaitingSwitch) {
                loadProfiles()
            } else awaitingSwitch = false
        }
    }

    /**
     * Hides loading and posts the connectivity toast; backPressed, awaitingSwitch and
     * selectedFamilyMember keep their values.
     */
    override fun onSwitchFailed() {
        dismissLoading()
        Handler(Looper.getMainLooper()).post {
            AppUtils2.showShortToast(
                this, LocalizedStrings.getInstance().getString(
                    connectivityErrorKey
                )
            )
        }
    }

    /**
     * ViewModelProvider scopes the VaccinationViewModel to this activity, so the same instance
     * survives configuration changes.
     */
    fun initViewModel() {
        mViewModel = ViewModelProvider(this, consultViewModelFactory)
            .get(VaccinationViewModel::class.java)
    }


    /**
     * NEW_TASK with CLEAR_TASK starts the dashboard in a fresh task and removes every activity of
     * the old one; finish also closes this screen.
     */
    fun openDashboard() {
        val intent = Intent(this, VaccinationDashboardActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }

    /**
     * Used by onCancel to reach onYesClicked.
     */
    fun proceedToCenters() {
        onYesClicked()
    }
}
