/*
 * Shows a paged list of past consultations, either as a vaccination history or filtered to
 * appointment type 6, and opens a detail screen when a row is tapped. onCreate reads the intent
 * extras, injects the view model factory, builds the view model, sets up the list and its
 * endless-scroll listener, starts observing LiveData, and then requests page 1. Each reply appends
 * rows and updates the paging flags. View states drive the loading dialog, the list, the empty
 * state and error rollback. The call order in onCreate matters: the factory must exist before the
 * view model, and the view model before the adapter.
 */
package com.hh.healthhub.myconsult.ui.vaccination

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
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity
import javax.inject.Inject
import unnamed.ActivityModule2
import unnamed.ActivityMyConsultDetailsBinding
import unnamed.Analytics
import unnamed.HealthHubAnalytics
import unnamed.AppComponentBuilder
import unnamed.ConsultationClickListener
import unnamed.ConsultationsAdapter
import unnamed.ConsultationListRequest
import unnamed.ConsultationListViewModel
import unnamed.ViewState
import unnamed.LoadingDialog
import unnamed.LocalizedStrings
import unnamed.EndlessScrollListener
import unnamed.ProfileScreen
import unnamed.ViewModelFactory
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import unnamed.AppUtils2
import unnamed.ErrorMessages
import unnamed.EmptyStateHelper
/**
 * Implements ConsultationClickListener so the adapter, which gets this activity as its listener,
 * sends row taps to onConsultationItemClicked.
 */
class VaccinationPastConsultationActivity : NewAbstractBaseActivity(), ProfileScreen, ConsultationClickListener {


    private lateinit var binding: ActivityMyConsultDetailsBinding

    @Inject
    lateinit var mViewModelFactory: ViewModelFactory

    lateinit var mViewModel: ConsultationListViewModel
    private var doctorId = ""
    private var doctorName = ""
    private var savedSelections: HashMap<Int, HashSet<Int>> = HashMap()
    /**
     * Filter text sent with every page request. It is built in onCreate only for the non-history
     * case and stays empty for vaccination history.
     */
    private var selectedIdsText: String = ""
    /**
     * Stays -1 unless the intent carries "appointment_type"; it is passed to the adapter and to
     * every page request.
     */
    private var appointmentType=-1
    private var selectedIds = HashMap<Int, HashSet<Int>>()
    private val appointmentTypeIds: HashSet<Int> = HashSet()

    private lateinit var mAdapter: ConsultationsAdapter
    /**
     * The scroll listener reads this flag to stop asking for pages. It becomes true once the
     * current page reaches totalPages.
     */
    private var isLastPage = false
    /**
     * True while a next-page request is outstanding, so the scroll listener does not fire a second
     * request.
     */
    private var isLoadingMore = false
    /**
     * Page number of the last request, 1-based. resetPagination sets it to 0.
     */
    private var currentPage = 0


    private var totalPages = 0
    private var isDoctorProfile: Boolean = false
    /**
     * Only read in observeViewModel. At its value of 0 the filter count badge is hidden.
     */
    private var filterCount: Int = 0
    /**
     * Chooses which of the two empty states showEmptyState displays.
     */
    private var hasActiveFilter = false
    private var isVaccinationHistory: Boolean = false

    /**
     * Created in setupRecyclerView. showLoading and hideLoading use it, so no view state may
     * arrive before that setup.
     */
    lateinit var fullScreenLoadingDialog: LoadingDialog

    private fun injectDependencies() {
        val builder = AppComponentBuilder.builder()
        val appComponent = (application as HealthHubApplication).appComponent

        builder.appComponent(appComponent)
            .activityModule(ActivityModule2(this))
            .build()
            .inject(this)
    }

    private fun observeViewModel() {
        // The filter icon is set here once, before any data arrives. showContent and
        // showEmptyState later hide it again.
        if (isDoctorProfile) {
            binding.filterToolbar.filterLayout.filterIcon.visibility = View.GONE
            binding.filterToolbar.filterLayout.filterCountTextView.visibility = View.GONE
            binding.filterToolbar.filterLayout.filterClickView.setOnClickListener(null)
        } else {
            binding.filterToolbar.filterLayout.filterIcon.visibility = View.VISIBLE
            if (filterCount > 0) {
                binding.filterToolbar.filterLayout.filterCountTextView.visibility = View.VISIBLE
            } else {
                binding.filterToolbar.filterLayout.filterCountTextView.visibility = View.GONE
            }

        }
        mViewModel.consultationListResponse.observe(this) { response ->
            handleListResponse(response)
        }

        mViewModel.viewState.observe(this) {
            // A null view state would throw here because of the non-null assertion.
            handleViewState(it!!)
        }
    }

    /**
     * Appends one page of results. A response with a null consultations list throws at the
     * assertion below.
     */
    private fun handleListResponse(response: ConsultationListResponse) {
        hideLoading()

        // Only a non-empty page with a nonzero total adds rows. Any other reply just clears the
        // footer and the in-progress flag.
        if (!response.consultations!!.isEmpty() && response.totalCount != 0) {
            totalPages = calculatePageCount(response.totalCount)
            // The in-progress flag is cleared here, for any other page below, and on error, so the
            // scroll listener asks for pages again once a reply arrives.
            isLoadingMore = false

            mAdapter.removeLoadingFooter()
            mAdapter.addAll(response.consultations)

            // With totalCount 45 there are 3 pages. After page 1, 1 >= 3 is false, so more pages
            // load; after page 3 the flag becomes true. A page of 0 also counts as the last page.
            isLastPage = currentPage == 0 || currentPage >= totalPages
            // Setting POPULATED reaches handleViewState through the observer, which hides the
            // dialog and shows the list.
            mViewModel.viewState.setValue(ViewState.POPULATED)
        } else {
            isLoadingMore = false
            mAdapter.removeLoadingFooter()
        }

        // The empty state shows only when no rows are held and the server total is 0. An empty
        // later page leaves the existing rows in place.
        if (mAdapter.getItemCount() == 0 && response.totalCount == 0) {
            showEmptyState()
        }
    }

    /**
     * Hides the list and shows one of two empty layouts. Without an active filter, filter taps are
     * also detached.
     */
    fun showEmptyState() {
        binding.consultationRecyclerView.visibility = View.GONE
        if (hasActiveFilter==false) {
            binding.filterToolbar.filterLayout.filterClickView.setOnClickListener(null)
            binding.filterToolbar.filterLayout.filterIcon.visibility = View.GONE
            EmptyStateHelper.showEmptyState(
                binding.emptyStateLayout.container,
                EmptyStateHelper.EmptyStateType.VACCINE_HISTORY
            )
        }else{
            binding.filterToolbar.filterLayout.filterIcon.visibility = View.GONE
            // The badge shows only when its trimmed text is non-empty and parses to a positive
            // number. Non-numeric text would make toInt throw.
            if(binding.filterToolbar.filterLayout.filterCountTextView.text.trim().toString() != "" && binding.filterToolbar.filterLayout.filterCountTextView.text.trim().toString().toInt() > 0) {
                binding.filterToolbar.filterLayout.filterCountTextView.visibility = View.VISIBLE
            }else{
                binding.filterToolbar.filterLayout.filterCountTextView.visibility = View.GONE
            }
            EmptyStateHelper.showEmptyState(
                binding.emptyStateLayout.container,
                EmptyStateHelper.EmptyStateType.CONSULTATION_FILTER_NO_DATA
            )
        }
    }

    /**
     * Picks the title from isVaccinationHistory, so it must run after readIntentExtras. It hides
     * the filter, count and sort icons until observeViewModel runs.
     */
    private fun setupToolbar() {
        val toolbar = findViewById<View>(R.id.toolbar_actionbar) as Toolbar
        val toolbarTitle = toolbar.findViewById<View>(R.id.toolbar_title) as TextView
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(true)

        toolbar.setNavigationOnClickListener { view ->
            handleBackClick(view)
        }

        if (isVaccinationHistory) {
            toolbarTitle.text = LocalizedStrings.getInstance()
                .getString("VACCINATION_HISTORY")
        } else {

            toolbarTitle.text = LocalizedStrings.getInstance()
                .getString("VACCINE_CERTIFICATE")
        }
        binding.filterToolbar.filterLayout.filterIcon.visibility = View.GONE
        binding.filterToolbar.filterLayout.filterCountTextView.visibility = View.GONE
        binding.filterToolbar.sortLayout.sortIcon.visibility = View.GONE
    }

    /**
     * The adapter takes mViewModel, so initViewModel must run first. The loading dialog is also
     * created here.
     */
    private fun setupRecyclerView() {
        setupToolbar()
        binding.contentLayout.setBackgroundResource(R.drawable.top_curve_background)
        fullScreenLoadingDialog = LoadingDialog(this)
        mAdapter = ConsultationsAdapter(
            mViewModel,
            this,
            this,
                false,
            appointmentType,
        )

        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.consultationRecyclerView.layoutManager = layoutManager
        binding.consultationRecyclerView.adapter = mAdapter

        // EndlessScrollListener consults isLastPage and isLoading before calling loadMore.
        // loadMore checks isLastPage once more before requesting.
        binding.consultationRecyclerView.addOnScrollListener(object : EndlessScrollListener(layoutManager) {
            override fun isLastPage(): Boolean = this@VaccinationPastConsultationActivity.isLastPage

            override fun isLoading(): Boolean = isLoadingMore

            override fun loadMore() {
                if (!isLastPage) {
                    fetchNextPage()
                }
            }
        })


        // When rows are inserted at position 0, as with the first page into an empty adapter, the
        // list jumps to the top. Appends further down do not scroll.
        mAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                if (positionStart == 0) {
                    layoutManager.scrollToPosition(0)
                }
            }
        })
    }


    override fun onConsultationItemClicked(consultationDataModel: ConsultationDataModel) {

        //Performing analytics event click details here
        trackAppointmentDetailsClick()
        if (AppUtils2.isNetworkAvailable(this)) {
            openConsultationDetails(consultationDataModel.appointmentId)
        } else {
            AppUtils2.showShortToast(
                this@VaccinationPastConsultationActivity,
                LocalizedStrings.getInstance()
                    .getString("SERVER_CONNECTIVITY_ERROR")
            )
        }
    }



    /**
     * The screen name depends on isDoctorProfile, so this runs after readIntentExtras.
     */
    private fun trackScreen() {
        if (isDoctorProfile) {
            Analytics.logScreenView(
                "Consultation History from Dr Profile"
            )
        } else {
            Analytics.logScreenView("Consultation History")

        }
    }

    private fun initViewModel() {
        mViewModel = ViewModelProvider(this, mViewModelFactory).get(ConsultationListViewModel::class.java)
    }

    private fun loadConsultations(doctorId: String, selectedIdsText: String) {

        fetchFirstPage(doctorId, selectedIdsText)
    }

    private fun fetchFirstPage(doctorId: String, selectedIdsText: String) {
        // Clears all rows and sets the page to 0, then the first request asks for page 1. Unlike
        // fetchNextPage, no network check is made here.
        resetPagination()
        currentPage = 1
        showLoading()

        val request = ConsultationListRequest(
            "past",
            doctorId,
            selectedIdsText,
            currentPage,
                appointmentType
        )
        mViewModel.fetchConsultations(request)
    }

    /**
     * Offline, nothing changes and a toast is shown, so a later scroll can try again.
     */
    private fun fetchNextPage() {
        if (AppUtils2.isNetworkAvailable(this)) {
            isLoadingMore = true
            mAdapter.addLoadingFooter()

            // Raised before the request; the IS_ERROR branch of handleViewState lowers it again if
            // this load fails.
            currentPage++
            val request = ConsultationListRequest(
                "past",
                doctorId,
                selectedIdsText,
                currentPage,
                    appointmentType
            )
            mViewModel.fetchConsultations(request)
        } else {
            AppUtils2.showToast(
                this@VaccinationPastConsultationActivity,
                LocalizedStrings.getInstance()
                    .getString("SERVER_CONNECTIVITY_ERROR"), Toast.LENGTH_LONG
            )
        }
    }

    private fun resetPagination() {
        currentPage = 0
        mAdapter.clear()
    }

    private fun calculatePageCount(totalItems: Int): Int {
        // Rounds up at 20 items per page: 45 gives 2 + 1 = 3, 40 gives 2, and 0 gives 0.
        return totalItems / 20 + if (totalItems % 20 != 0) 1 else 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_consult_details) as ActivityMyConsultDetailsBinding
        injectDependencies()
        readIntentExtras()
        trackScreen()
        initViewModel()
        setupRecyclerView()
        observeViewModel()
        // Vaccination history requests all types with an empty filter text.
        if(isVaccinationHistory){
            loadConsultations(doctorId, "")
        }
        else{
                // Only appointment type 6 is requested, under filter key 1
                appointmentTypeIds.add(6)
                selectedIds[1] = appointmentTypeIds
                val entries: Set<Int> = selectedIds.keys
                // Joins the ids under key 1 with " ~ ". With the single id 6 the text is just "6".
                for (key in entries) {
                    if (key != 1) {
                        continue
                    }
                    selectedIdsText = ""
                    for (type in selectedIds.get(key)!!) {
                        selectedIdsText = if (selectedIdsText.isEmpty()) type.toString()
                        else selectedIdsText + " ~ " + type.toString()
                    }
                }
                loadConsultations(doctorId, selectedIdsText)
        }
    }

    /**
     * Each extra replaces its default only when present. A present but null "doctor_id" or
     * "doctor_name" makes the non-null assertion throw.
     */
    private fun readIntentExtras() {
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
            if (intent.hasExtra("is_vaccination_history")) {
                isVaccinationHistory = intent.getBooleanExtra("is_vaccination_history", false)
            }
        }
    }

    /**
     * Reloads from page 1 with the stored doctorId and filter text. The new intent's extras are
     * not read here.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        loadConsultations(doctorId, selectedIdsText)
    }

    /*Updates the screen for each view state*/
    private fun handleViewState(viewModelState: ViewState) {
        when (viewModelState) {
            ViewState.SHOW_LOADING -> {
                showLoading()
            }

            ViewState.HIDE_LOADING -> {
                hideLoading()
            }

            ViewState.POPULATED -> {
                hideLoading()
                showRecyclerView()
                showContent()
            }

            ViewState.NO_INTERNET -> {
                hideLoading()
                AppUtils2.showShortToast(
                    this@VaccinationPastConsultationActivity,
                    ErrorMessages.DEFAULT_ERROR
                )
            }

            ViewState.EMPTY -> {
                hideLoading()
                showEmptyState()
            }

            // If a next-page load failed, the page number is rolled back. For example, a failed
            // page 3 returns currentPage to 2, so the next scroll asks for page 3 again.
            ViewState.IS_ERROR -> {
                hideLoading()
                mAdapter.removeLoadingFooter()
                if (isLoadingMore) {
                    currentPage--
                    isLoadingMore = false
                }
                AppUtils2.showShortToast(
                    this@VaccinationPastConsultationActivity,
                    ErrorMessages.DEFAULT_ERROR
                )
            }

            else -> {
                hideLoading()
            }
        }
    }

    private fun showLoading() {
        // The isShowing checks keep repeated states from showing or dismissing the dialog twice.
        if (!fullScreenLoadingDialog.isShowing) {
            fullScreenLoadingDialog.show()
        }
    }

    private fun hideLoading() {
        if (fullScreenLoadingDialog.isShowing) {
            fullScreenLoadingDialog.dismiss()
        }
    }

    fun showRecyclerView() {
        binding.consultationRecyclerView.visibility = View.VISIBLE
        EmptyStateHelper.hideEmptyState(binding.emptyStateLayout.container)
    }

    private fun showContent() {
        // Makes the list visible after an earlier empty state hid it.
        if (binding.consultationRecyclerView.visibility == View.GONE) {
            binding.consultationRecyclerView.visibility = View.VISIBLE
        }
        binding.emptyStateLayout.root.visibility = View.GONE
        // Hides the filter icon whenever rows are shown, even though observeViewModel made it
        // visible.
        binding.filterToolbar.filterLayout.filterIcon.visibility = View.GONE

    }

    /*Analytics for appointment details clicks*/
    private fun trackAppointmentDetailsClick() {
        val map = HashMap<String, Any>()
        // The event carries one fixed key and value pair.
        map["Consultation History"] = "Consultation History"
        HealthHubAnalytics.getInstance().recordEvent(
            "Appointment Details Clicked",
            map
        )
    }

    private fun openConsultationDetails(appointmentId: Int) {
        val intent = Intent(this, VaccinationConsultationDetailsActivity::class.java)
        // The detail screen receives the id under "appointment_id".
        intent.putExtra("appointment_id", appointmentId)
        startActivity(intent)
    }

    /*Implementation of back press */
    private fun handleBackClick(view: View) {
        // The clicked view is not used.
        onBackPressed()
    }

}
