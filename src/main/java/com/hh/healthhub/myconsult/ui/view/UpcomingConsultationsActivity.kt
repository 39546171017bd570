/*
 * Shows a paged list of upcoming appointments and opens the matching details screen when a row is
 * tapped: consultations when the appointment type is 1, vaccination appointments for any other
 * type, including the default -1. The activity sends ConsultationListRequest objects to
 * ConsultationListViewModel and reacts to two LiveData streams. The list response fills
 * ConsultationsAdapter and updates the paging fields, while ViewState drives the loading dialog,
 * the list and the empty state. Every onResume and onNewIntent reloads from page 1, and the nested
 * scroll listener reads the activity's paging fields to request later pages one at a time.
 */
package com.hh.healthhub.myconsult.ui.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import com.hh.healthhub.HealthHubApplication
import com.hh.healthhub.R
import com.hh.healthhub.dynamic.ui.dashboard.DashboardActivity
import com.hh.healthhub.myconsult.model.ConsultationDataModel
import com.hh.healthhub.myconsult.model.ConsultationListResponse
import com.hh.healthhub.myconsult.ui.consultationdetail.ConsultationDetailActivity
import com.hh.healthhub.myconsult.ui.vaccination.VaccinationConsultationDetailsActivity
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity
import javax.inject.Inject
import unnamed.ActivityModule2
import unnamed.ActivityMyConsultDetailsBinding
import unnamed.AnalyticsEvents
import unnamed.Analytics
import unnamed.HealthHubAnalytics
import unnamed.AppComponentBuilder
import unnamed.ConsultDetail
import unnamed.ConsultationClickListener
import unnamed.ConsultationListRequest
import unnamed.ConsultationListViewModel
import unnamed.ConsultationsAdapter
import unnamed.DateTimeUtils
import unnamed.LoadingDialog
import unnamed.LocalizedStrings
import unnamed.EndlessScrollListener
import unnamed.ProfileScreen
import unnamed.ViewModelFactory
import unnamed.ViewState
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import timber.log.Timber
import unnamed.AppUtils2
import unnamed.ErrorMessages
import unnamed.EmptyStateHelper
class UpcomingConsultationsActivity : NewAbstractBaseActivity(), ProfileScreen, ConsultationClickListener {

    /**
     * Filled by injectDependencies, which must run before initViewModel because the factory builds
     * the view model.
     */
    @Inject
    lateinit var mViewModelFactory: ViewModelFactory
    private lateinit var mViewModel: ConsultationListViewModel
    private lateinit var mAdapter: ConsultationsAdapter
    private lateinit var binding: ActivityMyConsultDetailsBinding
    /**
     * Created in setupRecyclerView; showLoading and hideLoading dereference it, so no fetch may
     * start before that setup.
     */
    lateinit var fullScreenLoadingDialog: LoadingDialog
    private var isDoctorProfile = false
    private var fromDashboardBackStack = false
    private var doctorId = ""
    /**
     * Only the value 1 selects the consultation layout, title, empty state and details screen;
     * every other value, including -1 when the extra is absent, takes the vaccination path.
     */
    private var appointmentType = -1
    /**
     * Reset to 0, set to 1 for the first request, incremented for each further page and
     * decremented again when that page load fails.
     */
    private var currentPage = 0
    private var totalPages = 0
    /**
     * True from the moment a later page is requested until a response or error arrives; the scroll
     * listener reads it so that a second request is not started meanwhile.
     */
    private var isLoadingMore = false
    private var isLastPage = false

    private companion object {
        /**
         * Used only to turn the response's totalCount into a page count.
         */
        const val PAGE_SIZE = 20
        const val FIRST_PAGE = 1
        const val UPCOMING_CONSULTATION = "upcoming"
        const val FETCH_FROM_BEGINNING = ""
        const val ARG_DOCTOR_ID = "doctor_id"
        const val ARG_IS_DOCTOR_PROFILE = "is_doctor_profile"
        const val APPT_TYPE = "appointment_type"
        const val TITLE_UPCOMING_CONSULTATIONS = "UPCOMING_CONSULTATIONS"
        const val TITLE_VACCINATION_CONSULTATIONS = "UPCOMING_VACCINE_APPOINTMENT"
        const val KEY_APPOINTMENT_ID = "appointment_id"
        const val KEY_FROM_DASHBOARD_BACKSTACK = "dashboardBackStack"
    }

    //    Navigation Toolbar Listener
    fun onNavigationClicked(view: View) {
        onBackPressed()
    }

    //  Appointment Details
    override fun onConsultationItemClicked(consultationDataModel: ConsultationDataModel) {
        trackAppointmentDetailsClick()
        // The appointment-details event is recorded even when offline; without a network only a
        // toast is shown and no screen opens.
        if (AppUtils2.isNetworkAvailable(this)) {
            trackItemClicked(consultationDataModel)
            if (appointmentType == 1) {
                val intent = Intent(
                    this,
                    ConsultationDetailActivity::class.java
                )
                intent.putExtra(KEY_APPOINTMENT_ID, consultationDataModel.appointmentId)
                intent.putExtra("ConsultDetail", ConsultDetail.BOOKING_CONFIRMED)
                startActivity(intent)

            } else {
                openVaccinationDetails(consultationDataModel.appointmentId)
            }
        } else {
            AppUtils2.showShortToast(
                this,
                LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR")
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_my_consult_details
        )
        // Order matters: the factory is injected before initViewModel, extras are read before
        // tracking and before the toolbar and adapter use appointmentType, and the view model
        // exists before the adapter receives it.
        injectDependencies()
        readIntentExtras()
        trackScreen()
        initViewModel()
        setupRecyclerView()
        observeViewModel()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        refreshConsultations()
    }

    override fun onResume() {
        super.onResume()
        // onResume also follows the first onCreate, so the initial load happens here, and
        // returning from a details screen reloads the list from page 1.
        refreshConsultations()
    }

    private fun refreshConsultations() {
        fetchConsultations(doctorId)
    }

    private fun fetchConsultations(argDoctorId: String) {
        // Clears the adapter and sets the page to 0, which the next line replaces with 1.
        resetPagination()
        currentPage = FIRST_PAGE
        showLoading()
        val request = ConsultationListRequest(
            UPCOMING_CONSULTATION, argDoctorId, FETCH_FROM_BEGINNING, currentPage,
            appointmentType
        )
        mViewModel.fetchConsultations(request)
    }

    private fun loadNextPage() {
        if (AppUtils2.isNetworkAvailable(this)) {
            isLoadingMore = true
            // The footer row stays until a page arrives or IS_ERROR removes it.
            mAdapter.addLoadingFooter()
            currentPage++
            val request = ConsultationListRequest(
                "upcoming", doctorId, "", currentPage,
                appointmentType
            )
            mViewModel.fetchConsultations(request)
        } else {
            // When offline, the paging fields are left untouched, so a later scroll can try the
            // same page again.
            AppUtils2.showToast(
                this,
                LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"),
                Toast.LENGTH_LONG
            )
        }
    }

    private fun resetPagination() {
        currentPage = 0
        mAdapter.clear()
    }

    private fun injectDependencies() {
        AppComponentBuilder.builder()
            .appComponent((application as HealthHubApplication).appComponent)
            .activityModule(ActivityModule2(this))
            .build()
            .inject(this)
    }

    /**
     * Track appointment details click event
     */
    private fun trackAppointmentDetailsClick() {
        val saveDetailsToAnalytics = HashMap<String, Any>()

        saveDetailsToAnalytics["Upcoming Consult"] = "Upcoming Consult"

        HealthHubAnalytics.getInstance().recordEvent(
            "Appointment Details Clicked", saveDetailsToAnalytics
        )
    }

    /**
     * Track the screen view
     */
    private fun trackScreen() {
        if (isDoctorProfile) {
            Analytics.trackScreenView("Upcoming Consults from Dr Profile")
        } else {
            Analytics.trackScreenView("Upcoming Consultation(s)")
        }
    }


    /**
     * Set up and initializing the View Model
     */
    private fun initViewModel() {
        mViewModel = ViewModelProvider(this, mViewModelFactory).get(ConsultationListViewModel::class.java)
        Timber.d("@@@@@@@@@@@@ init view")
    }

    /**
     * Builds a label of the form "doctor name | formatted date formatted time" for the item-click
     * event.
     */
    private fun trackItemClicked(consultationDataModel: ConsultationDataModel) {
        val saveItemsToAnalytics = StringBuffer()
        saveItemsToAnalytics
            .append(consultationDataModel.doctor.name)
            .append(" | ")
            .append(DateTimeUtils.formatDate(consultationDataModel.appointmentDate))
            .append(" ")
            .append(DateTimeUtils.formatTime(consultationDataModel.appointmentTime))

        AnalyticsEvents.logEvent(
            "Upcoming Consultations Item Clicked ", saveItemsToAnalytics.toString()
        )
    }

    private fun showRecyclerView() {
        if (binding.consultationRecyclerView.visibility == View.GONE) {
            binding.consultationRecyclerView.visibility = View.VISIBLE
        }
        // Hides the empty-state root view, while showList hides the empty state through
        // EmptyStateHelper on its container; POPULATED calls both.
        binding.emptyStateLayout.root.visibility = View.GONE
    }

    private fun openVaccinationDetails(appointmentId: Int) {
        val intent = Intent(this, VaccinationConsultationDetailsActivity::class.java)
        intent.putExtra(KEY_APPOINTMENT_ID, appointmentId)
        startActivity(intent)
    }

    /**
     * Hide progress loading dialog
     */
    fun hideLoading() {
        if (fullScreenLoadingDialog.isShowing) {
            fullScreenLoadingDialog.dismiss()
        }
    }

    /**
     * Show progress loading dialog
     */
    fun showLoading() {
        if (!fullScreenLoadingDialog.isShowing) {
            fullScreenLoadingDialog.show()
        }
    }

    fun showEmptyState() {
        binding.consultationRecyclerView.visibility = View.GONE
        // Type 1 shows the consultation empty state; every other type shows the vaccine one.
        if (appointmentType == 1) {
            EmptyStateHelper.showEmptyState(binding.emptyStateLayout.container, EmptyStateHelper.EmptyStateType.UPCOMING_CONSULTATION)
        } else {
            EmptyStateHelper.showEmptyState(
                binding.emptyStateLayout.container,
                EmptyStateHelper.EmptyStateType.VACCINE_CONSULTATION
            )
        }

    }

    /**
     * Set up the AppBar ToolBar
     */
    private fun setupToolbar() {
        val toolbar = findViewById<View>(R.id.toolbar_actionbar) as Toolbar
        val title = toolbar.findViewById<View>(R.id.toolbar_title) as TextView
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        actionBar!!.setDisplayShowTitleEnabled(true)
        toolbar.setNavigationOnClickListener { view -> onNavigationClicked(view) }
        if (appointmentType == 1) {
            title.text = LocalizedStrings.getInstance().getString(TITLE_UPCOMING_CONSULTATIONS)
        } else {
            title.text = LocalizedStrings.getInstance().getString(TITLE_VACCINATION_CONSULTATIONS)
        }
        binding.toolbarLayout.endActions.primaryAction.visibility = View.GONE
        binding.toolbarLayout.endActions.secondaryAction.visibility = View.GONE
        binding.toolbarLayout.leadingActions.secondaryAction.visibility = View.GONE

    }

    /**
     * Set up the Recycler view
     */
    private fun setupRecyclerView() {
        // The toolbar title depends on appointmentType, so readIntentExtras must have run before
        // this.
        setupToolbar()
        fullScreenLoadingDialog = LoadingDialog(this)
        if (appointmentType != 1) {
            binding.contentLayout.setBackgroundResource(R.drawable.top_curve_background)
        }
        // Receives the view model, this activity as click listener and the appointment type, so
        // initViewModel must come first.
        mAdapter = ConsultationsAdapter(
            mViewModel,
            this,
            this,
            true,
            appointmentType
        )
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.consultationRecyclerView.layoutManager = layoutManager
        binding.consultationRecyclerView.adapter = mAdapter

        // Scrolling calls back into loadNextPage through this listener, which reads isLastPage and
        // isLoadingMore directly.
        val paginationListener = ConsultationPaginationListener(layoutManager, this)
        binding.consultationRecyclerView.addOnScrollListener(paginationListener)
    }

    /**
     * Observe on for the viewmodel changes
     */
    private fun observeViewModel() {
        mViewModel.consultationList.observe(this) { consultationList ->
            handleConsultationList(consultationList)
        }
        mViewModel.viewState.observe(this) { viewState ->
            handleViewState(viewState)
        }
    }

    private fun handleViewState(viewState: ViewState) {
        when (viewState) {
            ViewState.SHOW_LOADING -> {
                showLoading()
            }
            // handleConsultationList sets this state itself after adding rows, so a populated
            // response shows the list through this branch.
            ViewState.POPULATED -> {
                hideLoading()
                showList()
                showRecyclerView()
            }
            ViewState.NO_INTERNET -> {
                hideLoading()
                AppUtils2.showShortToast(this, ErrorMessages.GENERIC_ERROR)
            }
            ViewState.EMPTY -> {
                hideLoading()
                showEmptyState()
            }
            ViewState.HIDE_LOADING -> hideLoading()
            ViewState.IS_ERROR -> {
                hideLoading()
                // A failed page load removes the footer and rolls currentPage back, so the next
                // scroll asks for the same page again; a failed first load leaves the page at 1.
                mAdapter.removeLoadingFooter()
                if (isLoadingMore) {
                    isLoadingMore = false
                    currentPage--
                }
                AppUtils2.showShortToast(this, ErrorMessages.GENERIC_ERROR)
            }
            else -> hideLoading()
        }
    }

    private fun handleConsultationList(response: ConsultationListResponse) {
        hideLoading()
        // This throws if consultations is null. Only a non-empty list with a non-zero totalCount
        // adds rows; an empty list only drops the loading footer and clears the loading flag.
        if (response.consultations!!.isNotEmpty()) {
            // A non-empty list with totalCount 0 adds no rows and leaves isLoadingMore unchanged.
            if (response.totalCount != 0) {
                totalPages = calculatePageCount(response.totalCount)
                isLoadingMore = false
                mAdapter.removeLoadingFooter() // Remove loading indicator
                mAdapter.addAll(response.consultations)
                // With totalCount 45, totalPages is 3: page 1 or 2 gives false, so scrolling
                // continues, while page 3 gives true; currentPage 0 also counts as the last page.
                isLastPage = !(currentPage != 0 && currentPage < totalPages)
                mViewModel.viewState.setValue(ViewState.POPULATED)
            }
        } else {
            isLoadingMore = false
            mAdapter.removeLoadingFooter()
        }
        // The empty state appears only when nothing is shown and the server reports a total of 0;
        // an empty later page keeps the rows already loaded.
        if (mAdapter.itemCount == 0) {
            if (response.totalCount == 0)
                showEmptyState()
        }
    }

    private fun calculatePageCount(totalCount: Int): Int {
        // Rounds up: 45 gives 2 plus 1 for the remainder, so 3; 40 gives exactly 2; 0 gives 0.
        var pageCount = totalCount / PAGE_SIZE
        if (totalCount % PAGE_SIZE != 0) {
            pageCount++
        }
        return pageCount
    }

    fun showList() {
        binding.consultationRecyclerView.visibility = View.VISIBLE
        EmptyStateHelper.hideEmptyState(binding.emptyStateLayout.container)
    }

    /**
     * Read values passed from previous page/intents
     */
    private fun readIntentExtras() {
        val intent = intent
        if (intent != null) {
            if (intent.hasExtra(ARG_DOCTOR_ID)) {
                // Throws if the extra is present but holds a null string.
                doctorId = intent.getStringExtra(ARG_DOCTOR_ID)!!
            }
            if (intent.hasExtra(ARG_IS_DOCTOR_PROFILE)) {
                isDoctorProfile = intent.getBooleanExtra(ARG_IS_DOCTOR_PROFILE, false)
            }
            if (intent.hasExtra(APPT_TYPE)) {
                appointmentType = intent.getIntExtra(APPT_TYPE, -1)
            }
            if (intent != null && intent.hasExtra(KEY_FROM_DASHBOARD_BACKSTACK)) {
                fromDashboardBackStack = intent.getBooleanExtra(KEY_FROM_DASHBOARD_BACKSTACK, false)
            }
        }
    }

    class ConsultationPaginationListener(
        layoutManager: LinearLayoutManager,
        private val activity: UpcomingConsultationsActivity
    ) : EndlessScrollListener(layoutManager) {

        /**
         * Both overrides read the activity's fields on every call, so they always see the current
         * paging state.
         */
        override fun isLastPage(): Boolean = activity.isLastPage

        override fun isLoading(): Boolean = activity.isLoadingMore

        override fun loadMore() {
            // Checked again here even though isLastPage is exposed to the base listener.
            if (!activity.isLastPage) {
                activity.loadNextPage()
            }
        }
    }

    override fun onBackPressed() {
        // When the flag is set, Back opens the dashboard and closes this screen instead of
        // returning to the previous one.
        if (fromDashboardBackStack) {
            startActivity(Intent(this, DashboardActivity::class.java))
            finish()
        } else
            super.onBackPressed()
    }

}
