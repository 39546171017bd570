/*
 * Shows a paged list of past appointments, either consultations (appointmentType 1) or
 * vaccinations (any other value), and lets the user filter it and open an item's detail screen.
 * onCreate injects dependencies, reads the intent extras, builds the view model, list and
 * observers, then requests page 1 if the network is up. The view model publishes each page through
 * consultationList and the screen state through viewState, which onConsultationsLoaded and
 * handleViewState turn into list, loading and empty-state changes. The scroll listener asks for
 * further pages through fetchNextPage, and a filter result rebuilds doctorId and filterKeyword and
 * restarts from page 1. currentPage, isLoadingMore and isLastPage are the pagination state shared
 * by these paths.
 */
package com.hh.healthhub.myconsult.ui.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hh.healthhub.HealthHubApplication
import com.hh.healthhub.R
import com.hh.healthhub.myconsult.model.ConsultationDataModel
import com.hh.healthhub.myconsult.model.ConsultationListResponse
import com.hh.healthhub.myconsult.ui.consultationdetail.ConsultationDetailActivity
import com.hh.healthhub.myconsult.ui.vaccination.VaccinationConsultationDetailsActivity
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity
import javax.inject.Inject
import unnamed.ActivityModule
import unnamed.ActivityMyConsultDetailsBinding
import unnamed.Analytics
import unnamed.HealthHubAnalytics
import unnamed.AnalyticsEvents
import unnamed.AppComponentBuilder
import unnamed.ConsultDetail
import unnamed.ConsultationsAdapter
import unnamed.ConsultationListRequest
import unnamed.ConsultationListViewModel
import unnamed.ViewState
import unnamed.DateTimeUtils
import unnamed.EndlessScrollListener
import unnamed.LoadingDialog
import unnamed.LocalizedStrings
import unnamed.ConsultationClickListener
import unnamed.ProfileScreen
import unnamed.ViewModelFactory
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.activity.result.ActivityResultLauncher
import timber.log.Timber
import unnamed.ErrorMessages
import unnamed.EmptyStateHelper
import unnamed.AppUtils2
/**
 * Acts as the consultation click listener for its own list, and wires its toolbar filter button to
 * a filter screen whose result drives the request parameters.
 */
class ConsultationHistoryActivity : NewAbstractBaseActivity(), ProfileScreen, ConsultationClickListener {

    /**
     * Set by injectDependencies, which must run before initViewModel reads it, or the lateinit
     * access throws.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Created in initViewModel and passed to the adapter, so initViewModel must run before
     * setupRecyclerView.
     */
    lateinit var viewModel: ConsultationListViewModel

    lateinit var adapter: ConsultationsAdapter

    lateinit var binding: ActivityMyConsultDetailsBinding

    /**
     * Created in setupRecyclerView; showLoading and hideLoading check isShowing so repeated calls
     * neither stack nor fail.
     */
    lateinit var fullScreenLoadingDialog: LoadingDialog

    /**
     * Looked up in LocalizedStrings to get the toast text shown when the network is unavailable.
     */
    private val serverErrorKey = "SERVER_CONNECTIVITY_ERROR"

    // Intent data
    var doctorId = ""
    var doctorName = ""
    /**
     * Maps a filter category key to the selected ids: key 2 fills doctorId and key 1 fills
     * filterKeyword. The map goes back to the filter screen so that it opens with the current
     * selection.
     */
    var selectedFilters: HashMap<Int, HashSet<Int>> = HashMap()
    /**
     * Set to true only by a RESULT_OK filter result; it decides whether the empty and offline
     * states keep the filter button usable and which empty-state type is shown.
     */
    var filtersApplied = false
    /**
     * When true, the filter icon and badge are hidden, the button has no listener and the first
     * load uses an empty keyword.
     */
    var isDoctorProfile = false
    /**
     * Stays -1 unless the intent carries appointment_type; it picks the title and the detail
     * screen and is sent with each request.
     */
    var appointmentType = -1

    /**
     * Sum of the selected values across all categories, shown in the badge; setupToolbar and
     * setupObservers read it to decide badge visibility.
     */
    private var filterCount = 0
    var filterKeyword: String = ""

    /**
     * Derived from the response totalCount by calculatePageCount at 20 items per page.
     */
    private var totalPages = 0
    /**
     * 0 before any request and 1 after fetchFirstPage; fetchNextPage raises it before each request
     * and IS_ERROR lowers it again.
     */
    private var currentPage = 0
    /**
     * Recomputed from each non-empty page; while true the scroll listener requests nothing more.
     */
    private var isLastPage = false
    /**
     * True from a next-page request until its page or an error arrives; the scroll listener's
     * isLoading() reads it to avoid duplicate requests.
     */
    private var isLoadingMore = false

    /**
     * Registered as a property initializer so registration happens before the activity starts,
     * which registerForActivityResult requires.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            adapter.clear()
            val data = result.data
            // A RESULT_OK result is expected to carry key_selected_filters; without it data is
            // null and the cast to a non-null map fails.
            @Suppress("UNCHECKED_CAST")
            selectedFilters = data?.getSerializableExtra("key_selected_filters")
                    as HashMap<Int, HashSet<Int>>
            filtersApplied = true
            // The badge counts values under every key, including keys that do not change the
            // request below.
            updateFilterCount(selectedFilters)

            if (selectedFilters.isEmpty()) {
                filterKeyword = ""
                doctorId = ""
            } else {
                // Ids are joined with " ~ " in HashSet iteration order, e.g. {2: [5, 9]} gives
                // doctorId "5 ~ 9". A key that is absent leaves its field unchanged, such as a
                // doctorId from the intent.
                selectedFilters.keys.forEach { key ->
                    when (key) {
                        2 -> {
                            doctorId = ""
                            selectedFilters[key]!!.forEach { doctorId = if (doctorId.isEmpty()) "$it" else "$doctorId ~ $it" }
                        }
                        1 -> {
                            filterKeyword = ""
                            selectedFilters[key]!!.forEach { filterKeyword = if (filterKeyword.isEmpty()) "$it" else "$filterKeyword ~ $it" }
                        }
                    }
                }
            }
            // Restarts from page 1, which clears the list again and shows the full-screen loader.
            reloadConsultations(doctorId, filterKeyword)
        }
    }

    /**
     * The step order matters: binding comes first because setupToolbar uses it, extras are read
     * before the adapter and toolbar use appointmentType and isDoctorProfile, and the view model
     * exists before the adapter takes it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_consult_details)

        injectDependencies()
        readIntentExtras()
        trackScreenView()
        initViewModel()
        setupRecyclerView()
        setupObservers()

        // Offline, no request is made and the connection empty state is shown instead.
        if (AppUtils2.isNetworkAvailable(this)) {
            // A doctor-profile launch loads only that doctor's history with no keyword.
            if (isDoctorProfile) {
                filterKeyword = ""
                reloadConsultations(doctorId, "")
            } else if (!filtersApplied) {
                reloadConsultations(doctorId, filterKeyword)
            }
        } else {
            showConnectionError()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The new intent's extras are not read; the reload uses the current doctorId and
        // filterKeyword.
        reloadConsultations(doctorId, filterKeyword)
    }

    // ── Dependency Injection ──────────────────────────────────────────────────

    private fun injectDependencies() {
        // Builds a component scoped to this activity and fills its @Inject fields.
        val appComponent = (application as HealthHubApplication).getAppComponent()
        AppComponentBuilder.builder()
            .appComponent(appComponent)
            .activityModule(ActivityModule(this))
            .build()
            .inject(this)
    }

    // ── Intent Helpers ────────────────────────────────────────────────────────

    private fun readIntentExtras() {
        // Each field keeps its default unless the extra is present; a present but null string
        // extra fails the non-null assertion.
        if (intent != null) {
            if (intent.hasExtra("doctor_id")) {
                doctorId = intent.getStringExtra("doctor_id")!!
            }
            if (intent.hasExtra("doctor_name")) {
                doctorName = intent.getStringExtra("doctor_name")!!
            }
            if (intent.hasExtra("is_doctor_profile")) {
                isDoctorProfile = intent.getBooleanExtra("is_doctor_profile", false)
            }
            if (intent.hasExtra("appointment_type")) {
                appointmentType = intent.getIntExtra("appointment_type", -1)
            }
        }
    }

    // ── Setup ─────────────────────────────────────────────────────────────────

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar_actionbar)
        val tvTitle = toolbar.findViewById<TextView>(R.id.toolbar_title)
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(true)
        toolbar.setNavigationOnClickListener { onBackPressed() }

        // appointmentType 1 uses the localized CONSULT_HISTORY title; every other value uses the
        // vaccines title.
        if (appointmentType == 1) {
            tvTitle.setText(LocalizedStrings.getInstance().getString("CONSULT_HISTORY"))
        } else {
            tvTitle.setText(this@ConsultationHistoryActivity.resources.getString(R.string.vaccines_administered))
        }


        binding.filterToolbar.filterLayout.root.visibility = View.VISIBLE

        if (isDoctorProfile) {
            binding.filterToolbar.filterLayout.filterIcon.visibility = View.GONE
        } else {
            binding.filterToolbar.filterLayout.filterIcon.visibility = View.VISIBLE
        }

        // During onCreate filterCount is still 0, so the badge starts hidden.
        if (filterCount > 0) {
            binding.filterToolbar.filterLayout.filterCountTextView.visibility = View.VISIBLE
        } else {
            binding.filterToolbar.filterLayout.filterCountTextView.visibility = View.GONE
        }

        binding.filterToolbar.secondaryLayout.secondaryView.visibility = View.GONE
        // This attaches the listener even on a doctor profile; setupObservers removes it again in
        // that case.
        setupFilterButton()
    }

    private fun setupRecyclerView() {
        setupToolbar()

        fullScreenLoadingDialog = LoadingDialog(this)
        adapter = ConsultationsAdapter(viewModel,this,this,false,appointmentType)
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.consultationRecyclerView.layoutManager = layoutManager
        binding.consultationRecyclerView.adapter = adapter
        // The listener calls back into this activity for the last-page and loading checks and for
        // loading the next page.
        binding.consultationRecyclerView.addOnScrollListener(PaginationScrollListener(layoutManager, this))
    }

    /**
     * Reapplies the filter controls for the doctor-profile case after setupToolbar, then
     * subscribes to the view model.
     */
    private fun setupObservers() {
        if (isDoctorProfile) {
            binding.filterToolbar.filterLayout.filterIcon.visibility = View.GONE
            binding.filterToolbar.filterLayout.filterCountTextView.visibility = View.GONE
            binding.filterToolbar.filterLayout.filterButton.setOnClickListener(null)
        } else {
            binding.filterToolbar.filterLayout.filterIcon.visibility = View.VISIBLE
            if (filterCount > 0) {
                binding.filterToolbar.filterLayout.filterCountTextView.visibility = View.VISIBLE
            } else {
                binding.filterToolbar.filterLayout.filterCountTextView.visibility = View.GONE
            }
            setupFilterButton()
        }

        // Both observers are tied to this activity's lifecycle, so updates stop once it is
        // destroyed.
        viewModel.consultationList.observe(this) { response ->
            onConsultationsLoaded(this, response)
        }

        viewModel.viewState.observe(this) { viewState ->
            handleViewState(this, viewState)
        }
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this, viewModelFactory).get(ConsultationListViewModel::class.java)
    }

    private fun setupFilterButton() {
        binding.filterToolbar.filterLayout.filterButton.setOnClickListener { onFilterClicked(this, it) }
    }

    // ── Callbacks ─────────────────────────────────────────────────────────────

    private fun onFilterClicked(activity: ConsultationHistoryActivity, view: View) {
        if (AppUtils2.isNetworkAvailable(activity)) {
            val consultIntent = Intent(activity, MyConsultFilterActivity::class.java)
            // An empty selection is not sent, so the filter screen opens without preselected
            // values.
            if (activity.selectedFilters.isNotEmpty()) {
                consultIntent.putExtra("key_selected_filters", activity.selectedFilters)
            }
            // The chosen filters come back through resultLauncher.
            activity.resultLauncher.launch(consultIntent)
        } else {
            AppUtils2.showToast(activity, LocalizedStrings.getInstance().getString(activity.serverErrorKey), Toast.LENGTH_LONG)
        }
    }

    private fun onConsultationsLoaded(
        activity: ConsultationHistoryActivity,
        response: ConsultationListResponse
    ) {
        // The full-screen loader is dismissed for every response, including next pages that never
        // showed it.
        activity.hideLoading()

        // The list is appended only for a non-empty page with a non-zero total; any other page
        // only drops the loading footer and clears the loading flag. consultations must be
        // non-null here.
        if (response.consultations!!.isNotEmpty() && response.totalCount != 0) {
            // E.g. totalCount 45 gives 3 pages.
            activity.totalPages = activity.calculatePageCount(response.totalCount)
            activity.isLoadingMore = false
            activity.adapter.removeLoadingFooter()
            activity.adapter.addAll(response.consultations)
            // True when currentPage is 0 or not below totalPages: with 3 pages, page 2 gives false
            // and page 3 gives true.
            activity.isLastPage = !(
                    activity.currentPage != 0 && activity.currentPage < activity.totalPages
                    )
            // Setting this state makes handleViewState show the list and content views.
            activity.viewModel.viewState.value = ViewState.POPULATED
        } else {
            // An empty page leaves isLastPage as it was.
            activity.isLoadingMore = false
            activity.adapter.removeLoadingFooter()
        }

        // The empty state needs both an empty adapter and a zero total, so an empty later page
        // keeps the rows already shown.
        if (activity.adapter.getItemCount() == 0 && response.totalCount == 0) {
            activity.showEmptyState()
        }
    }

    override fun onConsultationItemClicked(consultationDataModel: ConsultationDataModel) {
        // The details click is recorded even when the network is down; the item event is recorded
        // only when online.
        this@ConsultationHistoryActivity.trackDetailsClick()
        val nextDetailsIntent: Intent
        if (AppUtils2.isNetworkAvailable(this@ConsultationHistoryActivity)) {
            this@ConsultationHistoryActivity.trackItemClick(consultationDataModel)
            // Type 1 opens the consultation detail as a confirmed booking; any other type opens
            // the vaccination detail with the same appointment id.
            if(appointmentType == 1){
                nextDetailsIntent = Intent(this@ConsultationHistoryActivity, ConsultationDetailActivity::class.java)
                nextDetailsIntent.putExtra("appointment_id", consultationDataModel.appointmentId)
                nextDetailsIntent.putExtra(
                    "ConsultDetail", ConsultDetail.BOOKING_CONFIRMED
                )
                startActivity(nextDetailsIntent)
            }else{
                this@ConsultationHistoryActivity.openVaccinationDetail(consultationDataModel.appointmentId)
            }

        } else {
            AppUtils2.showShortToast(
                this@ConsultationHistoryActivity, LocalizedStrings.getInstance().getString(serverErrorKey)
            )
        }
    }

    // ── Pagination Helpers ────────────────────────────────────────────────────

    private fun calculatePageCount(totalAppointments: Int): Int {
        val AppointmentPerPage = 20
        // Ceiling division by 20: 40 gives 2, 41 gives 3 and 0 gives 0.
        return if (totalAppointments % AppointmentPerPage == 0) totalAppointments / AppointmentPerPage else totalAppointments / AppointmentPerPage + 1
    }

    /**
     * The pagination listener reads this activity's state through these functions, passing the
     * activity it was built with.
     */
    fun isLastPageReached(activity: ConsultationHistoryActivity): Boolean = activity.isLastPage

    fun isLoadingMoreState(activity: ConsultationHistoryActivity): Boolean = activity.isLoadingMore

    fun onScrolledToEnd(activity: ConsultationHistoryActivity) {
        activity.fetchNextPage()
    }

    // ── Pagination ────────────────────────────────────────────────────────────

    private inner class PaginationScrollListener(
        layoutManager: LinearLayoutManager,
        private val activity: ConsultationHistoryActivity,
    ) : EndlessScrollListener(layoutManager) {

        override fun isLastPage(): Boolean = isLastPageReached(activity)

        override fun isLoading(): Boolean = isLoadingMoreState(activity)

        override fun loadMore() {
            // The last-page check is repeated here before a request is sent.
            if (!isLastPageReached(activity)) {
                onScrolledToEnd(activity)
            }
        }
    }

    private fun fetchFirstPage(doctorId: String, keyword: String) {
        // This clears the list and sets the page to 0; isLastPage keeps its old value until the
        // first page's response recomputes it.
        resetPagination()
        currentPage = 1
        showLoading()
        // The positional arguments are the fixed "past" value, the doctor ids, the keyword, the
        // page number and the appointment type.
        val request = ConsultationListRequest(
            "past",
            doctorId,
            keyword,
            currentPage,
            appointmentType)
        viewModel.fetchConsultations(request)
    }

    private fun fetchNextPage() {
        if (AppUtils2.isNetworkAvailable(this)) {
            // While this is true the scroll listener's isLoading() stops further page requests; it
            // is cleared when a page or an error arrives.
            isLoadingMore = true
            adapter.addLoadingFooter()
            // The page is raised before the request, e.g. from 1 to 2; if it fails, IS_ERROR
            // restores 1 so the next scroll asks for page 2 again.
            currentPage++

            val request = ConsultationListRequest(
                "past",
                doctorId,
                filterKeyword,
                currentPage,
                appointmentType)
            viewModel.fetchConsultations(request)
        } else {
            AppUtils2.showToast(this, LocalizedStrings.getInstance().getString(serverErrorKey), Toast.LENGTH_LONG)
        }
    }

    private fun resetPagination() {
        currentPage = 0
        // Emptying the adapter here keeps rows from an earlier query out of the new list.
        adapter.clear()
    }

    // ── Tracking ──────────────────────────────────────────────────────────────

    private fun trackDetailsClick() {
        val map = HashMap<String, Any>()
        map.put(
            "Consultation History",
            "Consultation History"
        )
        HealthHubAnalytics.getInstance().recordEvent(
            "Appointment Details Clicked", map
        )
    }

    private fun trackItemClick(model: ConsultationDataModel) {
        // The event label has the form "doctor name | date time", built from the formatted
        // appointment date and time.
        AnalyticsEvents.trackEvent(
            "Consultation History Item Clicked",
            StringBuffer().append(model.doctor.name).append(" | ")
                .append(DateTimeUtils.formatDate(model.appointmentDate)).append(" ")
                .append(DateTimeUtils.formatTime(model.appointmentTime)).toString()
        )
    }

    private fun trackScreenView() {
        // A doctor-profile launch is tracked under its own screen name.
        if (isDoctorProfile) {
            Analytics.trackScreenView("Consultation History from Dr Profile")
        } else {
            Analytics.trackScreenView("Consultation History")
        }
    }

    // ── UI State Helpers ──────────────────────────────────────────────────────

    private fun showConnectionError() {
        Timber.d("###showIntentErrorView")
        binding.consultationRecyclerView.visibility = View.GONE
        EmptyStateHelper.showEmptyState(
            binding.emptyStateLayout.container,
            EmptyStateHelper.EmptyStateType.CONSULTATION_HISTORY_INTERNET
        )

        // Without applied filters, the filter controls are disabled offline; with filters the
        // button stays active so the user can change them.
        if (!filtersApplied) {
            binding.filterToolbar.filterLayout.filterButton.apply {
                setOnClickListener(null)
            }
            binding.filterToolbar.filterLayout.filterIcon.visibility = View.GONE
            binding.filterToolbar.filterLayout.filterCountTextView.visibility = View.GONE
        } else {
            setupFilterButton()
            binding.filterToolbar.filterLayout.filterIcon.visibility = View.VISIBLE

            // The badge stays visible only when its text, set by updateFilterCount to the count or
            // "", holds a positive number.
            if (("" != binding.filterToolbar.filterLayout.filterCountTextView.getText().trim().toString()) && (Integer.parseInt(
                    binding.filterToolbar.filterLayout.filterCountTextView.getText().trim().toString()
                ) > 0)
            ) {
                binding.filterToolbar.filterLayout.filterCountTextView.visibility = View.VISIBLE
            } else {
                binding.filterToolbar.filterLayout.filterCountTextView.visibility = View.GONE
            }
        }
    }

    private fun showEmptyState() {
        binding.consultationRecyclerView.visibility = View.GONE

        // Without filters the plain empty state is shown and filtering is disabled; with filters a
        // no-results state is shown and the filter stays usable.
        if (!filtersApplied) {
            binding.filterToolbar.filterLayout.filterButton.apply {
                setOnClickListener(null)
            }
            binding.filterToolbar.filterLayout.filterIcon.visibility = View.GONE
            EmptyStateHelper.showEmptyState(binding.emptyStateLayout.container, EmptyStateHelper.EmptyStateType.CONSULTATION_HISTORY)
        } else {
            setupFilterButton()
            binding.filterToolbar.filterLayout.filterIcon.visibility = View.VISIBLE

            if (("" != binding.filterToolbar.filterLayout.filterCountTextView.getText().trim().toString()) && (Integer.parseInt(
                    binding.filterToolbar.filterLayout.filterCountTextView.getText().trim().toString()
                ) > 0)
            ) {
                binding.filterToolbar.filterLayout.filterCountTextView.visibility = View.VISIBLE
            } else {
                binding.filterToolbar.filterLayout.filterCountTextView.visibility = View.GONE
            }
            EmptyStateHelper.showEmptyState(binding.emptyStateLayout.container, EmptyStateHelper.EmptyStateType.CONSULTATION_FILTER_NO_DATA)
        }
    }

    private fun showContent() {
        if (binding.consultationRecyclerView.visibility == View.GONE) {
            binding.consultationRecyclerView.visibility = View.VISIBLE
        }
        // This hides the empty-state root directly, whereas showList and showEmptyState go through
        // EmptyStateHelper on its container.
        binding.emptyStateLayout.root.visibility = View.GONE

        if (isDoctorProfile) {
            binding.filterToolbar.filterLayout.filterIcon.visibility = View.GONE
        } else {
            binding.filterToolbar.filterLayout.filterIcon.visibility = View.VISIBLE
        }
    }

    private fun showList() {
        binding.consultationRecyclerView.visibility = View.VISIBLE
        EmptyStateHelper.hideEmptyState(binding.emptyStateLayout.container)
    }

    private fun hideLoading() {
        if (fullScreenLoadingDialog.isShowing) fullScreenLoadingDialog.dismiss()
    }

    private fun showLoading() {
        if (!fullScreenLoadingDialog.isShowing) fullScreenLoadingDialog.show()
    }

    private fun handleViewState(
        activity: ConsultationHistoryActivity,
        viewState: ViewState
    ) {
        when (viewState) {
            ViewState.SHOW_LOADING -> activity.showLoading()
            ViewState.HIDE_LOADING -> activity.hideLoading()
            // POPULATED is posted by onConsultationsLoaded after rows are added.
            ViewState.POPULATED -> {
                activity.hideLoading()
                activity.showList()
                activity.showContent()
            }
            ViewState.EMPTY -> {
                activity.hideLoading()
                activity.showEmptyState()
            }
            // No-network responses only show a generic toast; the list stays as it is.
            ViewState.NO_INTERNET -> {
                activity.hideLoading()
                AppUtils2.showShortToast(activity, ErrorMessages.GENERIC_ERROR)
            }
            ViewState.IS_ERROR -> {
                activity.hideLoading()
                // Removes the footer a failed next-page request added and rolls back that page
                // number so scrolling can try it again.
                activity.adapter.removeLoadingFooter()
                if (activity.isLoadingMore) {
                    activity.isLoadingMore = false
                    activity.currentPage--
                }
                AppUtils2.showShortToast(activity, ErrorMessages.GENERIC_ERROR)
            }
            else -> activity.hideLoading()
        }
    }

    private fun openVaccinationDetail(appointmentId: Int) {
        val intent = Intent(this, VaccinationConsultationDetailsActivity::class.java)
        intent.putExtra("appointment_id", appointmentId)
        startActivity(intent)
    }

    // ── Data Reload ───────────────────────────────────────────────────────────

    private fun reloadConsultations(doctorId: String, keyword: String) {
        // Every full reload goes through fetchFirstPage, so pagination always restarts at page 1.
        fetchFirstPage(doctorId, keyword)
    }

    /**
     * Recalculates [filterCount] from [filters] and updates the filter badge.
     */
    fun updateFilterCount(filters: HashMap<Int, HashSet<Int>>) {
        // E.g. {1: [3, 4], 2: [7]} gives 3, shown as "3"; an empty map gives 0 and hides the badge
        // with empty text.
        filterCount = 0
        for (key in filters.keys) {
            filterCount += filters[key]!!.size
        }
        if (filterCount > 0) {
            binding.filterToolbar.filterLayout.filterCountTextView.visibility = View.VISIBLE
            binding.filterToolbar.filterLayout.filterCountTextView.text = filterCount.toString()
        } else {
            binding.filterToolbar.filterLayout.filterCountTextView.visibility = View.GONE
            binding.filterToolbar.filterLayout.filterCountTextView.text = ""
        }
    }
}
