/*
 * Shows a paged list of doctors, either near a city or for online consultation, with a search box
 * that offers typed suggestions, on-screen availability and gender chips, and a full filter
 * screen. onCreate reads the intent, wires the view model and views, and then does one of three
 * things: opens a doctor profile for a deep link, uses a city passed in, or asks the view model
 * for a city. The city and filter LiveData then drive applyFilters and fetchDoctors, and results
 * come back through the doctorListing and viewState observers. Filter choices live in the id sets
 * specialtyIds, genderIds and availabilityIds; selectedFilters maps them by filter type id, and
 * appliedFilterIds flattens them into joined strings keyed by filter key. Typed text is debounced
 * through SearchHandler before suggestions are requested, and partnerFilters sits in the companion
 * object, so every instance shares it.
 */
package com.hh.healthhub.doctorlisting.ui.view

import unnamed.AppPrefs

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hh.healthhub.HealthHubApplication
import com.hh.healthhub.R
import com.hh.healthhub.doctorlisting.model.DoctorDataModel
import com.hh.healthhub.doctorlisting.model.DoctorListingModel
import com.hh.healthhub.doctorlisting.ui.bottomsheets.ConsultTypeBottomSheet
import com.hh.healthhub.dynamic.ui.dashboard.DashboardActivity
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity
import com.hh.healthhub.new_activity.views.UbuntuMediumTextView
import com.hh.healthhub.service_listing.pharmacy_listing.ui.location_selection.PharmacyLocationSelectionActivity
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import javax.inject.Inject
import unnamed.ActivityDoctorListingBinding
import unnamed.AppUtils2
import unnamed.Analytics
import unnamed.HealthHubAnalytics
import unnamed.AnalyticsEvents
import unnamed.ProductAnalytics
import unnamed.DaggerDoctorListingComponent
import unnamed.ActivityCallback
import unnamed.DoctorClickListener
import unnamed.DoctorListAdapter
import unnamed.ListItemDecoration
import unnamed.DoctorListingContract
import unnamed.DoctorListingModule
import unnamed.DoctorListingRequest
import unnamed.ViewState
import unnamed.DoctorListingViewModel
import unnamed.DoctorListingViewModelFactory
import unnamed.EmptyStateHelper
import unnamed.ErrorMessages
import unnamed.FilterOption
import unnamed.FilterOptionAdapter
import unnamed.FilterType
import unnamed.LoadingDialog
import unnamed.LocalizedStrings
import unnamed.PermissionUtils
import com.google.android.gms.analytics.ecommerce.Product
import unnamed.ScreenNames
import unnamed.SearchSuggestion
import unnamed.ServiceInfo
import unnamed.City2
import unnamed.StringUtils
import unnamed.SuggestionAdapter
import unnamed.SuggestionRequest
import timber.log.Timber

class DoctorListingListActivity : NewAbstractBaseActivity(),
    DoctorClickListener,
    DoctorListingContract.Callback,
    ActivityCallback,
    TextWatcher {

    private lateinit var binding: ActivityDoctorListingBinding
    /**
     * Created in setupRecyclerView. showLoading and hideLoading check isShowing first, so repeated
     * calls do nothing extra.
     */
    lateinit var fullScreenLoadingDialog: LoadingDialog
    private lateinit var viewModel: DoctorListingViewModel

    /**
     * Filled by injectDependencies, which must run before setupViewModel reads it.
     */
    @Inject
    lateinit var doctorListingViewModelFactory: DoctorListingViewModelFactory

    /**
     * Created in setupRecyclerView. The view model observers are registered after that call, so
     * every result handler that touches the adapter finds it initialised.
     */
    private lateinit var doctorListAdapter: DoctorListAdapter

    var fromDashboard: Boolean = false
    var fromNotification: Boolean = false
    var fromDeepLink: Boolean = false

    var serviceInfo: ServiceInfo? = null

    /**
     * City used for requests. When it is null and consultType is not 2, fetches and suggestion
     * searches are skipped.
     */
    private var serviceListCity: City2? = null

    /**
     * Localized string key for the toast shown when no network is available.
     */
    private val serverErrorKey = "SERVER_CONNECTIVITY_ERROR"

    /**
     * Read from the deep-link intent as a string and converted with toLong when the profile is
     * opened, so it must be numeric.
     */
    var doctorId: String = ""

    /**
     * Maps a filter type id to the set of selected option ids. applyFilters stores the very set
     * objects (specialtyIds and the others), so later edits to those sets show up here.
     */
    var selectedFilters: HashMap<Int, HashSet<Int>> = HashMap()

    var filterApplied: Boolean = false

    /**
     * Sum of the option ids selected across all filter types, shown on the filter badge.
     */
    var appliedFilterCount: Int = 0
    /**
     * 0 after resetPagination, 1 for the first request, and raised by one for each further page.
     * trackDoctorList derives analytics positions from it.
     */
    var pageNumber: Int = 0
    /**
     * Set true when a further page is requested and false when any list result arrives.
     */
    var loadingMore: Boolean = false
    var hasMore: Boolean = false

    /**
     * Page count for the last non-empty result, with 20 doctors per page.
     */
    var totalPages: Int = 0

    /**
     * Maps a filter key to its ids joined with " ~ ", e.g. {"gender": "2"}. It is sent as the
     * filters of each request.
     */
    var appliedFilterIds: HashMap<String, String> = HashMap()
    /**
     * Id of the last non-doctor suggestion picked in search, sent as the request's suggestion
     * type.
     */
    var suggestionTypeId: Int = 0
    var typeKey: String = ""

    var searchSuggestionActive: Boolean = false

    var filterReset: Boolean = false

    /**
     * Consult center id from the deep-link intent, forwarded to the profile screen.
     */
    var partnerConsultCenterId: Int = 0

    /**
     * Debounces typed text. Created in setupRecyclerView, before setupSearchView registers the
     * text watcher that uses it.
     */
    var searchHandler: SearchHandler? = null
    /**
     * Value of Message.what for pending searches, so afterTextChanged can cancel only its own
     * delayed messages.
     */
    private val searchMessageId = 897

    /**
     * Created in setupSearch. The non-null assertions elsewhere rely on setupSearchView having
     * already run.
     */
    var suggestionAdapter: SuggestionAdapter? = null
    var selectedSuggestion: SearchSuggestion? = null

    /**
     * Set true after a RESULT_OK from the filter screen.
     */
    var cityChangedFromResult: Boolean = false

    /**
     * One sheet instance, reused for every consult click.
     */
    var consultTypeBottomSheet: ConsultTypeBottomSheet? = null
    /**
     * searchTypeKey, searchTypeId and displayText come from the intent. onFiltersLoaded uses the
     * key and id to shape the first fetch whenever filters arrive.
     */
    var searchTypeKey: String = ""
    var searchTypeId: Int = -1
    var displayText: String = ""

    /**
     * City passed in the intent. When present, it is used instead of asking the view model for
     * one.
     */
    var selectedCity: City2? = null

    var filterIdsByType: HashMap<Int, HashSet<Int>> = HashMap()

    /**
     * Maps a 1-based position in the filter list to that filter's key.
     */
    var filterTypeNames: HashMap<Int, String> = HashMap()

    /**
     * Latest filter types from the view model. applyFilters, resetFilters and applyFilterResult
     * loop over this list, so they do nothing per type before filters load.
     */
    var filterTypes: ArrayList<FilterType> = ArrayList()

    /**
     * Filter key to a non-empty id set, rebuilt by applyFilters from selectedFilters.
     */
    var selectedFilterKeys: HashMap<String, HashSet<Int>> = HashMap()

    var specialtyIds: HashSet<Int> = HashSet()
    var pendingIds: HashSet<Int> = HashSet()
    var genderIds: HashSet<Int> = HashSet()
    var availabilityIds: HashSet<Int> = HashSet()

    /**
     * The "Female" chip. Its tag is true while it is not selected and false while it is selected.
     */
    var genderView: View? = null

    /**
     * Options of the available_ids filter. The same list is handed to filterAdapter, so selection
     * flags set here show in the popup.
     */
    var availabilityOptions: ArrayList<FilterOption> = ArrayList()

    var filterAdapter: FilterOptionAdapter? = null

    var availabilityView: View? = null

    /**
     * Set to "" in addAvailabilityFilter. The label built in applyFilterResult therefore starts
     * with a bare space.
     */
    var defaultFilterLabel: String = ""

    var availabilityTextView: UbuntuMediumTextView? = null

    var genderTextView: TextView? = null

    /**
     * Snapshot of the adapter's selection taken when the availability popup opens. The dismiss
     * listener uses it to undo choices that were not applied.
     */
    var selectedAvailability: ArrayList<FilterOption> = ArrayList()

    /**
     * Set just before the popup's Filter button dismisses the popup, so the dismiss listener keeps
     * the new selection instead of restoring the snapshot. The listener resets it to false.
     */
    var suppressFilterDismiss: Boolean = false

    /**
     * -1 until readIntentExtras fills it from the intent or from HealthHubApplication.
     */
    var consultType: Int = -1

    /**
     * Receives the city picked in PharmacyLocationSelectionActivity. Only RESULT_OK is handled;
     * the search box is cleared first, then the city is applied when data is present.
     */
    private val locationLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                resetSearchText()
                if (result.data != null) {
                    handleCityResult(result.data!!)
                }
            }
        }

    /**
     * Receives selections from DoctorListingFilterActivity. On RESULT_OK it clears the search box
     * and rebuilds the filters from the returned extras.
     */
    private val filterLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                resetSearchText()
                cityChangedFromResult = true

                val data = result.data
                if (data != null) {
                    applyFilterResult(data)
                }
            }
        }

    /**
     * Takes the tapped suggestion from the adapter by position and hides the keyboard before
     * acting on it.
     */
    private val suggestionClickListener: AdapterView.OnItemClickListener =
        AdapterView.OnItemClickListener { parent, view, position, id ->
            val bean = suggestionAdapter!!.getItem(position) as SearchSuggestion
            AppUtils2.hideKeyboard(this, binding.searchBarDoctorListing.searchBar)
            onSuggestionSelected(bean)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils2.applyStatusBarStyle(applicationContext, this)
        // The binding must exist before readIntentExtras, which writes displayText into the search
        // bar.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_doctor_listing)

        // Must come before loadServiceInfo and openCityChange, which pass serviceInfo on.
        initServiceInfo()
        injectDependencies()
        setupViewModel()
        // Runs before setupRecyclerView. The toolbar title depends on consultType, and the text
        // watcher is not yet attached, so setting displayText here does not queue a suggestion
        // search.
        readIntentExtras()
        setupRecyclerView()
        // Registered last, so every view and the adapter exist when the first LiveData values are
        // delivered.
        observeViewModel()
        ScreenNames.logScreen(57)

        // A deep link opens the profile without loading the list. Online consultation with no city
        // shows a fixed "India" label and loads filters, so its requests use 0.0 coordinates and
        // an empty city name. Otherwise, with no city, the view model is asked for one, and
        // CITY_NOT_FOUND then opens the location picker.
        if (fromDeepLink) {
            openDoctorProfileByDeepLink()
        } else if (consultType == 2) {
            if (selectedCity != null) {
                updateFromSelectedCity()
            } else {
                setDefaultCity()
                refreshDoctorList()
            }
        } else {
            if (selectedCity != null) {
                updateFromSelectedCity()
            } else {
                loadServiceInfo()
            }
        }
        // Forces onPrepareOptionsMenu to run so the delete item gets its localized title and stays
        // hidden.
        invalidateOptionsMenu()
    }

    /**
     * Builds the fixed ServiceInfo that is passed to fetchCity and to the location picker.
     */
    private fun initServiceInfo() {
        serviceInfo = ServiceInfo()

        serviceInfo!!.setTypeName("pharmacy_listing")
        serviceInfo!!.setShortName("Pharmacies")
        serviceInfo!!.setTitle("Pharmacies")
        serviceInfo!!.setSubTitle("")
    }

    private fun injectDependencies() {
        // Builds the component from the application's app component and a module that receives
        // this activity, then injects the @Inject fields.
        val builder = DaggerDoctorListingComponent.builder()
        builder.appComponent((application as HealthHubApplication).appComponent)
            .doctorListingModule(DoctorListingModule(this)).build().inject(this)
    }

    private fun setupViewModel() {
        // Scoped to this activity, so the same view model is returned across configuration
        // changes.
        viewModel = ViewModelProvider(this, doctorListingViewModelFactory).get(DoctorListingViewModel::class.java)
    }

    private fun observeViewModel() {
        // Each LiveData feeds one handler. The observers are tied to this activity's lifecycle, so
        // no updates arrive after it is destroyed.
        viewModel.doctorListing.observe(this) { response ->
            onDoctorListLoaded(response)
        }

        viewModel.viewState.observe(this) { state -> onViewStateChanged(state!!) }

        viewModel.city.observe(this) { city -> onCityChanged(city) }

        viewModel.suggestions.observe(this) { suggestions ->
            onSuggestionsLoaded(suggestions)
        }

        viewModel.filters.observe(this) { filters -> onFiltersLoaded(filters) }
    }

    /**
     * Null cities are ignored. A non-null city is stored and labelled, and the filters are
     * reloaded, which leads to a fetch in onFiltersLoaded.
     */
    private fun onCityChanged(city: City2?) {
        if (city != null) {
            setServiceListCity(city)
            setCityLabel(city.cityName, city.subtitle)
            refreshDoctorList()
        }
    }

    /**
     * Fills the dropdown adapter, hides the suggestion layout and sets the clear button from the
     * text currently in the box.
     */
    private fun onSuggestionsLoaded(suggestions: List<SearchSuggestion>) {
        showSuggestionResults(suggestions)
        hideSuggestions()
        updateClearButton(binding.searchBarDoctorListing.searchBar.editableText.toString())
    }

    /**
     * Runs on each filters emission, including after a city change, so the search key from the
     * intent is reapplied every time. With specialty_ids the id joins the specialty filter and the
     * fetch carries no suggestion type; any other key is sent directly as suggestion id and key
     * with the current appliedFilterIds. A null filter list still leads to a fetch.
     */
    private fun onFiltersLoaded(filters: ArrayList<FilterType>?) {
        if (filters != null) {
            filterTypes = filters
            updateFilterTypeNames(filters)
            updateFilterViews(filters)
            binding.filterLayout.visibility = View.VISIBLE
        }
        if (StringUtils.isNotEmpty(searchTypeKey)) {
            if (searchTypeKey == "specialty_ids") {
                specialtyIds.add(searchTypeId)
                applyFilters(0, "", true, false)
            } else {
                fetchDoctors(searchTypeId, searchTypeKey, appliedFilterIds)
            }
        } else {
            applyFilters(0, "", true, false)
        }
    }

    /**
     * Does not fetch directly. The fetch happens in onFiltersLoaded once the view model publishes
     * the filter types.
     */
    private fun refreshDoctorList() {
        viewModel.loadFilters()
    }

    private fun updateFilterViews(filterTypes: ArrayList<FilterType>) {
        // The container is emptied first so chips are not duplicated on reload. The availability
        // chip is added before the gender chip.
        binding.filterContainer.removeAllViews()
        val gender = findFilter(filterTypes, "gender")
        addAvailabilityFilter(findFilter(filterTypes, "available_ids"))
        addGenderFilters(gender)
    }

    fun showSuggestionResults(list: List<SearchSuggestion>) {
        val searchTerm = binding.searchBarDoctorListing.searchBar.text.toString()
        // Whitespace-only text clears the list instead of showing it, so a response that arrives
        // after the box was cleared stays hidden.
        if (StringUtils.isEmpty(searchTerm.trim { it <= ' ' })) {
            suggestionAdapter!!.clearItems()
        } else {
            suggestionAdapter!!.replaceItems(list)
            // The event value is the prefix plus the trimmed term, e.g. "Dr Listing | card".
            val eventName = StringBuilder().append("Dr Listing | ")
            AnalyticsEvents.logEvent(
                "Doctor Consult Searched",
                eventName.append(binding.searchBarDoctorListing.searchBar.text.toString().trim()).toString()
            )
        }
        suggestionAdapter!!.resetFilter()
        suggestionAdapter!!.notifyDataSetChanged()
    }

    fun setServiceListCity(serviceListCity: City2?) {
        this.serviceListCity = serviceListCity
    }

    private fun setupSearch() {
        suggestionAdapter = SuggestionAdapter(this)
        // The activity itself is the text watcher. Its callbacks drive the debounced suggestion
        // search.
        binding.searchBarDoctorListing.searchBar.setOnItemClickListener(this.suggestionClickListener)
        binding.searchBarDoctorListing.searchBar.addTextChangedListener(this)
        binding.searchBarDoctorListing.searchBar.setAdapter(suggestionAdapter)
    }

    private fun setupSearchView() {
        // The pre-draw listener fires once after layout, when the search layout's width is known.
        // It then removes itself, and returning false cancels only that one drawing pass.
        binding.searchBarDoctorListing.doctorListingSearchLayout.viewTreeObserver.addOnPreDrawListener(
            object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    val searchLayout = binding.searchBarDoctorListing.doctorListingSearchLayout
                    setDropDownSize(searchLayout)
                    binding.searchBarDoctorListing.doctorListingSearchLayout.viewTreeObserver
                        .removeOnPreDrawListener(this)
                    return false
                }
            })
        // Shows the clear button when text is already present, such as displayText from the
        // intent.
        updateClearButton(binding.searchBarDoctorListing.searchBar.editableText.toString())
        binding.searchBarDoctorListing.searchBar.hint = LocalizedStrings.getInstance().getString("SEARCH_BY_NAME")
        binding.searchBarDoctorListing.searchClear.setOnClickListener { onSearchCrossClick() }
        setupSearch()
    }

    private fun setupToolbar() {
        binding.toolbarLayout.toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        setSupportActionBar(binding.toolbarLayout.toolbar)
        val actionBar = supportActionBar

        actionBar!!.setDisplayHomeAsUpEnabled(true)

        if (consultType == 2) {
            binding.toolbarLayout.titleLayout.title.text = LocalizedStrings.getInstance().getString("DOCTOR_CONSULT_ONLINE")
        } else {
            binding.toolbarLayout.titleLayout.title.text = LocalizedStrings.getInstance().getString("DOCTORS_NEAR_ME")
        }
        // Navigation goes through onBackPressed, so the dashboard and notification routing also
        // applies to the toolbar arrow.
        binding.toolbarLayout.toolbar.setNavigationOnClickListener { onBackPressed() }

        setupFilterButton()
    }

    private fun setupFilterButton() {
        binding.filterBar.filterButton.setOnClickListener {
            if (AppUtils2.isNetworkAvailable(this)) {
                val intent = Intent(this, DoctorListingFilterActivity::class.java)
                // Current selections are sent only when there are any, so the filter screen gets
                // no extra on first use.
                if (!selectedFilters.isEmpty()) {
                    intent.putExtra("key_selected_filters", selectedFilters)
                }
                filterLauncher.launch(intent)
            } else {
                AppUtils2.showToast(this, LocalizedStrings.getInstance().getString(serverErrorKey), Toast.LENGTH_LONG)
            }
        }
    }

    private fun loadServiceInfo() {
        if (serviceInfo != null) {
            // The resulting city or CITY_NOT_FOUND comes back through the city and viewState
            // observers.
            viewModel.fetchCity(this.serviceInfo!!)
        }
    }

    fun updateFromSelectedCity() {
        // Applies the city from the intent the same way onCityChanged applies one from the view
        // model.
        setServiceListCity(selectedCity)
        setCityLabel(selectedCity?.cityName, selectedCity?.subtitle)
        refreshDoctorList()
    }

    fun showDoctorList() {
        if (binding.doctorRecycler.visibility == View.GONE) {
            binding.doctorRecycler.visibility = View.VISIBLE
        }
        binding.emptyLayout.root.visibility = View.GONE
    }

    private fun setCityLabel(title: String?, stateName: String?) {
        // An empty title leaves the whole label unchanged, including the subtitle. An empty
        // subtitle hides the subtitle view.
        if (StringUtils.isNotEmpty(title)) {
            binding.toolbarLayout.cityLayout.cityName.text = title
            if (StringUtils.isNotEmpty(stateName)) {
                binding.toolbarLayout.cityLayout.citySub.text = stateName
                binding.toolbarLayout.cityLayout.citySub.visibility = View.VISIBLE
            } else {
                binding.toolbarLayout.cityLayout.citySub.text = ""
                binding.toolbarLayout.cityLayout.citySub.visibility = View.GONE
            }
        }
    }

    private fun setDefaultCity() {
        binding.toolbarLayout.cityLayout.cityName.text = "India"
        binding.toolbarLayout.cityLayout.citySub.text = ""
        binding.toolbarLayout.cityLayout.citySub.visibility = View.GONE
    }

    private fun setSuggestionVisibility(visibility: Int) {
        binding.searchBarDoctorListing.suggestionLayout.visibility = visibility
    }

    private fun showSuggestions() {
        setSuggestionVisibility(View.VISIBLE)
    }

    private fun hideSuggestions() {
        setSuggestionVisibility(View.GONE)
    }

    private fun hideClearButton() {
        setClearVisibility(View.GONE)
    }

    override fun onBackPressed() {
        // From the dashboard, a new DashboardActivity is started and finishAffinity closes this
        // activity and the ones below it in the task. From a notification, AppPrefs.startActivity
        // handles navigation. Otherwise the default back behaviour runs.
        if (fromDashboard) {
            val intent = Intent(this, DashboardActivity::class.java)
            startActivity(intent)
            finishAffinity()
        } else if (fromNotification) {
            AppPrefs.startActivity(this, true)
        } else {
            super.onBackPressed()
        }
    }

    private fun onDoctorListLoaded(model: DoctorListingModel) {
        // The loader and the load-more footer are cleared for every result, including empty ones.
        hideLoading()
        onListLoaded()

        loadingMore = false
        doctorListAdapter.hideLoadingFooter()

        // An empty page or a zero total returns here. Totals are left as they were. A null doctors
        // list throws.
        if (model.doctors!!.isEmpty() || model.totalCount == 0) {
            return
        }

        // For example, a total of 45 gives 3 pages.
        totalPages = pageCount(model.totalCount)
        doctorListAdapter.setConsultType(consultType)

        val productList = model.doctors!!
        trackDoctorList(productList)
        // Appended to what the adapter already holds. A first page follows resetPagination, which
        // emptied the adapter.
        doctorListAdapter.addDoctors(model.doctors)

        hasMore = pageNumber == 0 || pageNumber >= totalPages
        // Posting POPULATED goes through onViewStateChanged, which hides the loader and shows the
        // list.
        viewModel.viewState.value = ViewState.POPULATED
    }

    private fun pageCount(totalRecords: Int): Int {
        // Ceiling division by the page size of 20: 40 gives 2, 41 gives 3 and 0 gives 0.
        return if (totalRecords % 20 == 0) {
            totalRecords / 20
        } else {
            (totalRecords / 20) + 1
        }
    }

    private fun onViewStateChanged(state: ViewState) {
        when (state) {
            ViewState.SHOW_LOADING -> showLoading()
            ViewState.POPULATED -> {
                hideLoading()
                showDoctorList()
            }
            // Offline and error states only hide the loader and show a toast. The current list is
            // kept.
            ViewState.NO_INTERNET -> {
                hideLoading()
                AppUtils2.showShortToast(this, ErrorMessages.DEFAULT_ERROR)
            }
            ViewState.EMPTY -> {
                hideLoading()
                showEmptyState()
            }
            ViewState.DELETE_EMPTY -> {
                hideLoading()
                onDoctorsDeleted()
                showEmptyState()
                AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("SUCCESS_DOCTOR_DELETED"))
            }
            ViewState.SYNC_DELETE -> hideLoading()
            ViewState.HIDE_LOADING -> hideLoading()
            ViewState.IS_ERROR -> {
                hideLoading()
                // Also hides the load-more footer, so a failed next-page request does not leave
                // the spinner showing.
                doctorListAdapter.hideLoadingFooter()
                AppUtils2.showShortToast(this, ErrorMessages.DEFAULT_ERROR)
            }
            ViewState.SHOW_SUGGESTIONS -> {
                showSuggestions()
                hideClearButton()
            }
            ViewState.HIDE_SUGGESTIONS -> hideSuggestions()
            // Clears the city and opens the picker with cityChangeRequest set to false. The result
            // comes back through locationLauncher.
            ViewState.CITY_NOT_FOUND -> {
                hideLoading()
                setServiceListCity(null)
                openLocationPicker(false)
            }
            else -> {}
        }
    }

    override fun showEmptyState() {
        binding.doctorRecycler.visibility = View.GONE
        EmptyStateHelper.showEmptyState(binding.emptyLayout.container, EmptyStateHelper.EmptyStateType.DOCTOR_LISTING)
    }

    private fun onSuggestionSelected(suggestion: SearchSuggestion) {
        selectedSuggestion = suggestion

        // setText also fires the text watcher, which may queue a suggestion search for the chosen
        // name.
        binding.searchBarDoctorListing.searchBar.setText(suggestion.name)
        // Puts the cursor at the end of the name.
        binding.searchBarDoctorListing.searchBar.setSelection(suggestion.name.length)

        // Suggestions with id 0 or no typeKey only fill the search box. Non-doctor types reset
        // filters, store the key and fetch with it. specialty_ids also adds the id to the
        // specialty filter.
        if (suggestion.id != 0 && StringUtils.isNotEmpty(suggestion.typeKey)) {
            AnalyticsEvents.logEvent("Search Suggestion Selected", "Dr Listing | " + suggestion.name)
            if (suggestion.type.equals("Doctor", ignoreCase = true)) {
                binding.searchBarDoctorListing.searchBar.setText("")
                // The search box is emptied before leaving for the profile screen.
                openDoctorProfileById(suggestion.id.toLong())
            } else {
                // Clears specialty and gender and puts availability back to its default before the
                // suggestion's own filter is applied.
                resetFilters()
                searchSuggestionActive = false
                suggestionTypeId = suggestion.id
                val key = suggestion.typeKey
                typeKey = key
                if (key == "specialty_ids") {
                    specialtyIds.add(suggestionTypeId)
                }
                // Passes the suggestion's id and key to the request and sets filterReset to true.
                applyFilters(suggestionTypeId, typeKey, false, true)
            }
        }
    }

    private fun openDoctorProfileById(doctorId: Long) {
        if (AppUtils2.isNetworkAvailable(this)) {
            val intent = Intent(this, DoctorListingProfileActivity::class.java)
            intent.putExtra("verified_doctor_id", doctorId)
            // A center id of -1 is sent because a suggestion carries no consult center.
            intent.putExtra("partner_consult_center_id", -1)
            intent.putExtra("filter_partners", partnerFilters)
            startActivity(intent)
        } else {
            AppUtils2.showToast(this, LocalizedStrings.getInstance().getString(serverErrorKey), Toast.LENGTH_LONG)
        }
    }

    fun applyFilters(suggestionTypeId: Int, typeKey: String, filterApplied: Boolean, filterReset: Boolean) {
        // Builds every filter representation from the id sets and then fetches. For example, with
        // filter type {id 3, key "gender"} and genderIds {2}: selectedFilters becomes {3: {2}},
        // selectedFilterKeys becomes {"gender": {2}} and appliedFilterIds becomes {"gender": "2"}.
        this.filterApplied = filterApplied
        this.searchSuggestionActive = false
        this.filterReset = filterReset

        for (filterType in filterTypes) {
            // Filter types with id -1 are skipped in each of these loops.
            if (filterType.id == -1) {
                continue
            }

            when (filterType.key) {
                "filter_specialty_ids" -> {
                    // Filter types use the key "filter_specialty_ids", while suggestions and
                    // intent search keys use "specialty_ids".
                    selectedFilters[filterType.id] = specialtyIds
                }
                "available_ids" -> {
                    selectedFilters[filterType.id] = availabilityIds
                }

                "gender" -> {
                    selectedFilters[filterType.id] = genderIds
                }
            }
        }

        // The badge is updated before the fetch. Empty sets count as 0 and are left out of
        // selectedFilterKeys below.
        updateFilterCount(selectedFilters)
        selectedFilterKeys.clear()
        for (filterType in filterTypes) {
            if (selectedFilters.keys.contains(filterType.id) && selectedFilters[filterType.id]!!.size > 0) {
                selectedFilterKeys[filterType.key] = selectedFilters[filterType.id]!!
            }
        }
        appliedFilterIds.clear()
        for (key in selectedFilterKeys.keys) {
            appliedFilterIds[key] = joinFilterIds(key, selectedFilterKeys)
        }
        fetchDoctors(suggestionTypeId, typeKey, appliedFilterIds)
    }

    fun fetchDoctors(suggestionTypeId: Int, typeKey: String, filters: HashMap<String, String>) {
        // Starting over empties the adapter, so results from a new filter or search replace the
        // old list instead of being appended.
        resetPagination()
        pageNumber = 1
        showLoading()
        // Consult type 2 is the online consultation
        if (consultType == 2) {
            // The page size of 20 here must match pageCount and trackDoctorList.
            val request = DoctorListingRequest(getCityLatitude(), getCityLongitude(), suggestionTypeId, typeKey, filters, 20, pageNumber, getCityName(), partnerFilters, consultType)
            viewModel.fetchDoctors(request)
        } else if (serviceListCity != null) {
            val request = DoctorListingRequest(serviceListCity!!.latitude, serviceListCity!!.longitude, suggestionTypeId, typeKey, filters, 20, pageNumber, serviceListCity!!.cityName, partnerFilters, consultType)
            viewModel.fetchDoctors(request)
        }
    }

    fun loadMoreDoctors(suggestionTypeId: Int, typeKey: String, filters: HashMap<String, String>) {
        // Offline, pageNumber stays unchanged and only a toast is shown.
        if (AppUtils2.isNetworkAvailable(this)) {
            loadingMore = true
            doctorListAdapter.showLoadingFooter()
            // Raised before the request is built: after page 1, the next request asks for page 2.
            // No reset is made, so results are appended.
            pageNumber++
            if (consultType == 2) {
                val request = DoctorListingRequest(getCityLatitude(), getCityLongitude(), suggestionTypeId, typeKey, filters, 20, pageNumber, getCityName(), partnerFilters, consultType)
                viewModel.fetchDoctors(request)
            } else if (serviceListCity != null) {
                val request = DoctorListingRequest(serviceListCity!!.latitude, serviceListCity!!.longitude, suggestionTypeId, typeKey, filters, 20, pageNumber, serviceListCity!!.cityName, partnerFilters, consultType)
                viewModel.fetchDoctors(request)
            }
        } else {
            AppUtils2.showToast(this, LocalizedStrings.getInstance().getString(serverErrorKey), Toast.LENGTH_LONG)
        }
    }

    fun requestSearchSuggestions(keyword: String) {
        // Online consultation needs no city and falls back to 0.0 coordinates. Every other mode
        // needs both a keyword and a city.
        if (consultType == 2) {
            if (StringUtils.isNotEmpty(keyword)) {
                val request = SuggestionRequest(keyword, getCityLatitude(), getCityLongitude(), partnerFilters, consultType)
                viewModel.searchSuggestions(request)
            }
        } else {
            if (StringUtils.isNotEmpty(keyword) && serviceListCity != null) {
                val request = SuggestionRequest(keyword, serviceListCity!!.latitude, serviceListCity!!.longitude, partnerFilters, consultType)
                viewModel.searchSuggestions(request)
            }
        }
    }

    private fun clearSuggestions() {
        suggestionAdapter!!.clearItems()
        suggestionAdapter!!.resetFilter()
        suggestionAdapter!!.notifyDataSetChanged()
    }

    /**
     * Sets up more than the list: the consult sheet, the search handler, the toolbar, the loader,
     * the city click and the search view. The adapter receives this activity as both click
     * listener and callback.
     */
    fun setupRecyclerView() {
        consultTypeBottomSheet = ConsultTypeBottomSheet()
        searchHandler = SearchHandler(this)
        setupToolbar()
        fullScreenLoadingDialog = LoadingDialog(this)
        binding.toolbarLayout.cityLayout.cityChange.setOnClickListener { openCityChange() }
        setupSearchView()
        doctorListAdapter = DoctorListAdapter(viewModel, this, this)

        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.doctorRecycler.setLayoutManager(layoutManager)
        binding.doctorRecycler.addItemDecoration(ListItemDecoration(this))
        binding.doctorRecycler.adapter = (doctorListAdapter)
        // The scroll listener gets the layout manager and this activity.
        binding.doctorRecycler.addOnScrollListener(LoadMoreScrollListener(layoutManager, this))
    }

    private fun resetFilters() {
        // A fresh map replaces the old one. The availability branch below does not add its set to
        // it, so the badge counts only specialty and gender, both now empty.
        selectedFilters = HashMap()

        for (filterType in filterTypes) {
            if (filterType.id == -1) {
                continue
            }

            when (filterType.key) {
                "filter_specialty_ids" -> {
                    specialtyIds.clear()
                    selectedFilters[filterType.id] = specialtyIds
                }

                "gender" -> {
                    genderView?.background = null
                    genderView?.background = ContextCompat.getDrawable(this, R.drawable.rounded_corner_call_clinic_button)
                    genderIds.clear()
                    // Tag true marks the gender chip as not selected.
                    genderView!!.tag = true
                    genderTextView?.setTextColor(ContextCompat.getColor(this, R.color.header_text_color))
                    selectedFilters[filterType.id] = genderIds
                }
                "available_ids" -> {
                    availabilityView?.background = null
                    availabilityView?.background = ContextCompat.getDrawable(this, R.drawable.rounded_corner_call_clinic_button)
                    // Availability is not left empty: the option with id 4 is selected again, as
                    // in applyAvailabilityDefaults.
                    availabilityIds.clear()
                    for (option in availabilityOptions) {
                        if (option.id == 4) {
                            option.setSelected(true)
                            availabilityIds.add(option.id)
                            availabilityView?.background = null
                            availabilityView?.background = ContextCompat.getDrawable(this, R.drawable.rounded_corner_filter_selected_button)
                            availabilityTextView?.text = option.name
                        } else {
                            option.setSelected(false)
                        }
                    }
                    availabilityTextView?.setTextColor(Color.WHITE)
                    filterAdapter?.setOptions(availabilityOptions)
                    filterAdapter?.notifyDataSetChanged()
                }
            }
        }

        updateFilterCount(selectedFilters)
    }

    fun updateFilterCount(selectedFilters: HashMap<Int, HashSet<Int>>) {
        // Counts option ids, not filter types: {3: {2}, 5: {4, 6}} gives 3.
        appliedFilterCount = 0
        for (key in selectedFilters.keys) {
            appliedFilterCount += selectedFilters[key]!!.size
        }
        if (appliedFilterCount > 0) {
            binding.filterBar.filterBadge.visibility = View.VISIBLE
            binding.filterBar.filterBadge.text = appliedFilterCount.toString()
        } else {
            binding.filterBar.filterBadge.visibility = View.GONE
        }
    }

    private fun parseSpecialtyFilter() {
        // Splits the partner specialty value on "~", e.g. "12~15" adds 12 and 15, while a single
        // "12" is added directly. Pieces that do not parse as integers are skipped. Called only
        // when the entry is non-empty.
        val specialtyFilter = partnerFilters["filter_specialty_ids"]!!
        if (specialtyFilter.contains("~")) {
            val ids = specialtyFilter.split("~".toRegex()).toTypedArray()
            for (id in ids) {
                try {
                    specialtyIds.add(id.toInt())
                } catch (e: NumberFormatException) {
                }
            }
        } else {
            try {
                specialtyIds.add(specialtyFilter.toInt())
            } catch (e: NumberFormatException) {
            }
        }
    }

    private fun findFilter(serviceFilterList: ArrayList<FilterType>, key: String): FilterType {
        // Returns the first type whose key matches, or a new FilterType when none does.
        var filterType = FilterType()
        for (i in 0 until serviceFilterList.size) {
            val item = serviceFilterList[i]
            if (item.key == key) {
                filterType = item
                break
            }
        }
        return filterType
    }

    private fun readIntentExtras() {
        if (intent != null && intent.hasExtra("dashboardBackStack")) {
            fromDashboard = intent.getBooleanExtra("dashboardBackStack", false)
        }
        if (intent != null && intent.hasExtra("is_from_notification")) {
            fromNotification = intent.getBooleanExtra("is_from_notification", false)
        }
        // A deep link needs both doctor_id and partner_consult_center_id. Either one alone is
        // ignored.
        if (intent != null && intent.hasExtra("doctor_id") && intent.hasExtra("partner_consult_center_id")) {
            fromDeepLink = true
            doctorId = intent.getStringExtra("doctor_id")!!
            partnerConsultCenterId = intent.getIntExtra("partner_consult_center_id", 0)
        }
        if (intent != null && intent.hasExtra("filter_partners")) {
            // Replaces the shared companion map, so every instance now sees these partner filters.
            partnerFilters = intent.getSerializableExtra("filter_partners") as HashMap<String, String>
            if (StringUtils.isNotEmpty(partnerFilters["filter_specialty_ids"])) {
                parseSpecialtyFilter()
            }
        }
        if (intent != null && intent.hasExtra("searchTypeKey")) {
            searchTypeKey = intent.getStringExtra("searchTypeKey")!!
            searchTypeId = intent.getIntExtra("searchTypeId", -1)
            displayText = intent.getStringExtra("display_text")!!
            // The text watcher is not attached yet, so this text neither clears suggestions nor
            // queues a search.
            binding.searchBarDoctorListing.searchBar.setText(displayText)
        }
        if (intent != null && intent.hasExtra("selectedCity")) {
            val city = intent.getSerializableExtra("selectedCity")
            if (city != null && city is City2) {
                selectedCity = intent.getSerializableExtra("selectedCity") as City2
            }
        }
        // An explicit consult_type_id extra wins. Otherwise the application-wide value is used.
        consultType = if (intent != null && intent.hasExtra("consult_type_id")) {
            intent.getIntExtra("consult_type_id", -1)
        } else {
            HealthHubApplication.getConsultTypeId()
        }
    }

    private fun resetPagination() {
        pageNumber = 0
        // The adapter is emptied together with the page reset.
        doctorListAdapter.clearDoctors()
    }

    private fun clearSearch() {
        // setText fires the text watcher: text under 3 characters clears suggestions and cancels
        // any pending search. clearSuggestions then empties the adapter here too.
        binding.searchBarDoctorListing.searchBar.setText("")
        clearSuggestions()
    }

    private fun resetSearchText() {
        // Unlike clearSearch, this also hides the suggestion layout and the clear button, and
        // leaves the adapter's items to the text watcher.
        binding.searchBarDoctorListing.searchBar.setText("")
        hideSuggestions()
        hideClearButton()
    }

    private fun handleCityResult(data: Intent) {
        if (data.hasExtra("selectedCity")) {
            // Filters are reset and a fetch is made directly, without reloading filter types.
            serviceListCity = data.getSerializableExtra("selectedCity") as City2
            if (serviceListCity != null) {
                setServiceListCity(serviceListCity)
                resetFilters()
                setCityLabel(serviceListCity!!.cityName, serviceListCity!!.subtitle)
                applyFilters(0, "", true, false)
            }
        }
    }

    private fun getCityLatitude(): Double {
        // With no city, online requests fall back to 0.0, 0.0.
        return if (serviceListCity != null) serviceListCity!!.latitude else 0.0
    }

    private fun getCityLongitude(): Double {
        return if (serviceListCity != null) serviceListCity!!.longitude else 0.0
    }

    fun getCityName(): String {
        // An empty name is sent when no city is set.
        return if (serviceListCity != null) serviceListCity!!.cityName else ""
    }

    private fun updateFilterTypeNames(filterTypes: ArrayList<FilterType>) {
        // Keys are 1-based: index 0 goes under key 1. Entries from a longer earlier list are not
        // removed.
        for (i in 0 until filterTypes.size) {
            filterTypeNames[i + 1] = filterTypes[i].key
        }
    }

    fun hideLoading() {
        if (fullScreenLoadingDialog.isShowing) {
            fullScreenLoadingDialog.dismiss()
        }
    }

    fun showLoading() {
        if (!fullScreenLoadingDialog.isShowing) {
            fullScreenLoadingDialog.show()
        }
    }

    override fun onConsultClicked(model: DoctorDataModel) {
        // The same sheet is given the doctor and the current partner filters each time, then shown
        // with its own tag.
        this.consultTypeBottomSheet!!.setCancelable(true)
        this.consultTypeBottomSheet?.setDoctorModel(model)
        this.consultTypeBottomSheet?.setFilterPartners(partnerFilters)
        this.consultTypeBottomSheet!!.show(supportFragmentManager, this.consultTypeBottomSheet!!.tag)
    }

    fun setDropDownSize(relativeLayout: RelativeLayout) {
        // The dropdown is the layout width less a dimension, e.g. 1080 px - 48 px = 1032 px, and
        // it is offset by a second dimension.
        binding.searchBarDoctorListing.searchBar.dropDownWidth =
            (relativeLayout.width - relativeLayout.resources.getDimension(R.dimen.search_drop_down_width_diff)).toInt()
        binding.searchBarDoctorListing.searchBar.dropDownHorizontalOffset =
            relativeLayout.resources.getDimension(R.dimen.search_drop_down_horizantal_off_set).toInt()
    }

    //region TextWatcher implementations

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Reads the box, not s. Fewer than 3 trimmed characters clears suggestions at once.
        val suggestion = binding.searchBarDoctorListing.searchBar.text.toString()
        val trimmedSuggestion = suggestion.trim { it <= ' ' }
        if (trimmedSuggestion.length < 3) {
            clearSuggestions()
        }
    }

    override fun afterTextChanged(s: Editable) {
        // Every edit cancels the pending search, so only the last edit within 500 ms is sent:
        // typing "car" and then "card" quickly sends only "card".
        searchHandler!!.removeMessages(searchMessageId)
        val suggestion = s.toString()
        val trimmedSuggestion = suggestion.trim { it <= ' ' }
        if (trimmedSuggestion.length >= 3) {
            val message = Message.obtain()
            message.what = searchMessageId
            message.obj = trimmedSuggestion
            searchHandler!!.sendMessageDelayed(message, 500L)
        } else {
            // Text under 3 trimmed characters hides the clear button. Longer text shows it only
            // once the debounced message is handled.
            updateClearButton("")
        }
    }

    private fun updateClearButton(suggestion: String) {
        if (StringUtils.isNotEmpty(suggestion)) {
            setClearVisibility(View.VISIBLE)
        } else {
            setClearVisibility(View.GONE)
        }
    }

    private fun setClearVisibility(visibility: Int) {
        binding.searchBarDoctorListing.searchClear.visibility = visibility
    }
    //endregion

    fun onSearchCrossClick() {
        clearSearch()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = this.menuInflater
        inflater.inflate(R.menu.my_doctors_list_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // The delete item is always hidden on this screen; only its title is localized.
        val delete = menu.findItem(R.id.action_delete_doctors)
        delete.title = LocalizedStrings.getInstance().getString("DELETE")
        delete.isVisible = false
        return super.onPrepareOptionsMenu(menu)
    }

    fun openCityChange() {
        // Same as openLocationPicker(true). Both results arrive in locationLauncher.
        val intent = Intent(this, PharmacyLocationSelectionActivity::class.java)
        intent.putExtra("CITY_CHANGE_REQUEST", true)
        intent.putExtra("from_doctor_listing", true)
        if (serviceInfo != null) {
            intent.putExtra("SERVICE_INFO", serviceInfo)
        }
        locationLauncher.launch(intent)
    }

    fun openLocationPicker(cityChangeRequest: Boolean) {
        val intent = Intent(this, PharmacyLocationSelectionActivity::class.java)
        intent.putExtra("CITY_CHANGE_REQUEST", cityChangeRequest)
        intent.putExtra("from_doctor_listing", true)
        if (serviceInfo != null) {
            intent.putExtra("SERVICE_INFO", serviceInfo)
        }
        locationLauncher.launch(intent)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Only request code 104 is handled here; other codes go to the base class.
        if (requestCode == 104) {
            if (PermissionUtils.isAllGranted(grantResults)) {
                Analytics.getInstance().onContactPermissionGranted()
            } else {
                // When the user has chosen not to be asked again, a dialog pointing to settings is
                // shown. The denial is logged either way.
                if (PermissionUtils.isPermanentlyDenied(this, permissions)) {
                    val message = String.format(
                        LocalizedStrings.getInstance().getString("PERMISSION_FORCE_DENIED_SPECIFIC"),
                        LocalizedStrings.getInstance().getString("CONTACT")
                    )
                    PermissionUtils.showSettingsDialog(this, message)
                }
                Analytics.getInstance().onContactPermissionDenied()
                Timber.d("CONTACT permission was NOT granted.")
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    private fun openDoctorProfileByDeepLink() {
        // Not gated on network, unlike the other profile openings. doctorId must parse as a Long.
        val intent = Intent(this, DoctorListingProfileActivity::class.java)
        intent.putExtra("verified_doctor_id", doctorId.toLong())
        intent.putExtra("partner_consult_center_id", partnerConsultCenterId)
        intent.putExtra("from_deep_link", true)
        startActivity(intent)
    }

    //region Filter

    fun trackDoctorList(productList: List<DoctorDataModel>) {
        // Positions continue across pages: with pageNumber 2, the first doctor gets position 21.
        var position = (pageNumber - 1) * 20
        for (model in productList) {
            val product = Product()
                .setId(model.doctorId.toString())
                .setName(model.name)
                .setPosition(++position)
                .setCategory("Consult")
            ProductAnalytics.trackProduct("Doctor Listing", product, "Doctor Listing")
        }
    }

    private fun trackAppliedFilter(filterLabel: String) {
        trackFilterSelected(filterLabel)
    }

    private fun trackFilterSelected(filterName: String) {
        val eventData = HashMap<String, Any>()
        eventData["Filter Selected"] = filterName
        HealthHubAnalytics.getInstance().recordEvent("Filter Selected", eventData)
    }

    private fun joinFilterIds(key: String, filterIds: HashMap<String, HashSet<Int>>): String {
        // Joins the set's ids with " ~ ", e.g. {3, 7} gives "3 ~ 7" in the set's iteration order.
        // An empty set gives "", and the key must be present.
        val builder = StringBuilder()
        for (id in filterIds[key]!!) {
            if (builder.length == 0) {
                builder.append(id.toString())
            } else {
                builder.append(" ~ ").append(id)
            }
        }
        return builder.toString()
    }

    private fun applyFilterResult(data: Intent) {
        // Both maps come from the filter screen: selections by filter type id and by filter key.
        selectedFilters = data.getSerializableExtra("key_selected_filters") as HashMap<Int, HashSet<Int>>
        val filterKeyId = data.getSerializableExtra("filters_key_ids") as HashMap<String, HashSet<Int>>

        filterApplied = true
        searchSuggestionActive = false
        filterReset = false
        for (filterType in filterTypes) {
            var selectedAvailabilityLabel = ""
            if (filterType.id == -1) {
                continue
            }

            when (filterType.key) {
                "filter_specialty_ids" -> {
                    specialtyIds.clear()
                    // The partner specialty entry is dropped, so later requests carry only the
                    // filter screen's specialty choice.
                    if (partnerFilters.containsKey("filter_specialty_ids")) {
                        partnerFilters.remove("filter_specialty_ids")
                    }
                    // When the screen returned no keys at all, specialty is cleared. When it
                    // returned keys but none for specialty, selectedFilters keeps whatever value
                    // the result map held.
                    if (filterKeyId.isEmpty()) {
                        specialtyIds.clear()
                        selectedFilters[filterType.id] = specialtyIds
                    } else {
                        val ids = filterKeyId[filterType.key]
                        if (ids != null && !ids.isEmpty()) {
                            for (id in ids) {
                                specialtyIds.add(id)
                            }
                            selectedFilters[filterType.id] = specialtyIds
                        }
                    }
                }
                "gender" -> {
                    genderView?.background = null
                    genderView?.background = ContextCompat.getDrawable(this, R.drawable.rounded_corner_call_clinic_button)
                    genderIds.clear()
                    genderTextView?.setTextColor(ContextCompat.getColor(this, R.color.header_text_color))
                    // The chip is first styled as not selected. An id of 2 in the result restyles
                    // it as selected and sets its tag to false.
                    genderView!!.tag = true
                    if (filterKeyId.isEmpty()) {
                        genderIds.clear()
                        selectedFilters[filterType.id] = genderIds
                    } else {
                        val ids = filterKeyId[filterType.key]
                        if (ids != null && !ids.isEmpty()) {
                            for (id in ids) {
                                if (id == 2) {
                                    genderView!!.tag = false
                                    genderView?.background = null
                                    genderView?.background = ContextCompat.getDrawable(this, R.drawable.rounded_corner_filter_selected_button)
                                    genderTextView?.setTextColor(Color.WHITE)
                                }
                                genderIds.add(id)
                            }
                            selectedFilters[filterType.id] = genderIds
                        }
                    }
                }

                "available_ids" -> {
                    availabilityView?.background = null
                    // Every option is unselected and the label is reset before the result is
                    // applied.
                    availabilityView?.background = ContextCompat.getDrawable(this, R.drawable.about_bg)
                    availabilityIds.clear()

                    if (!availabilityOptions.isEmpty()) {
                        for (option in availabilityOptions) {
                            option.setSelected(false)
                        }
                        filterAdapter?.setOptions(availabilityOptions)
                        filterAdapter?.notifyDataSetChanged()
                        availabilityTextView?.text = defaultFilterLabel
                        availabilityTextView?.setTextColor(ContextCompat.getColor(this, R.color.header_text_color))
                    }

                    // With nothing returned, the default option is selected and also written back
                    // to filterKeyId, so appliedFilterIds below still includes availability.
                    if (filterKeyId.isEmpty()) {
                        availabilityIds.clear()
                        applyAvailabilityDefaults()
                        selectedFilters[filterType.id] = availabilityIds
                        filterKeyId[filterType.key] = availabilityIds
                    } else {
                        val ids = filterKeyId[filterType.key]
                        if (ids != null) {
                            var availabilityId = -1
                            for (id in ids) {
                                // With several ids, the one iterated last in the set decides which
                                // option is marked selected and labelled.
                                availabilityId = id
                                availabilityIds.add(availabilityId)
                            }

                            availabilityView?.background = null
                            availabilityView?.background = ContextCompat.getDrawable(this, R.drawable.rounded_corner_filter_selected_button)
                            // The list is replaced by the filter type's options, and the adapter
                            // is handed the new list below.
                            availabilityOptions = filterType.options
                            for (option in availabilityOptions) {
                                if (option.id == availabilityId) {
                                    option.setSelected(true)
                                    selectedAvailabilityLabel = option.name
                                }
                            }
                            if (!availabilityOptions.isEmpty()) {
                                filterAdapter?.setOptions(availabilityOptions)
                                filterAdapter?.notifyDataSetChanged()
                                val builder = StringBuilder(defaultFilterLabel)
                                builder.append(" ").append(selectedAvailabilityLabel)
                                availabilityTextView?.text = builder.toString()
                                availabilityTextView?.setTextColor(Color.WHITE)
                            }
                            selectedFilters[filterType.id] = availabilityIds
                        } else {
                            availabilityIds.clear()
                            applyAvailabilityDefaults()
                            selectedFilters[filterType.id] = availabilityIds
                            filterKeyId[filterType.key] = availabilityIds
                        }
                    }
                }
            }
        }
        updateFilterCount(selectedFilters)
        val appliedFilterAsString = StringBuffer()
        appliedFilterIds.clear()
        // Rebuilt from filterKeyId, not from selectedFilters, so availability defaults written
        // back above are included.
        for (key in filterKeyId.keys) {
            appliedFilterIds[key] = joinFilterIds(key, filterKeyId)
        }
        trackFilterApplied(appliedFilterAsString.toString())
        trackAppliedFilter(appliedFilterAsString.toString())
        // The fetch carries no suggestion type, so a search suggestion picked earlier no longer
        // applies.
        fetchDoctors(0, "", appliedFilterIds)
    }

    private fun applyAvailabilityDefaults() {
        // Selects the option with id 4, adds it to availabilityIds and styles the chip as
        // selected, then refreshes the popup adapter.
        for (option in availabilityOptions) {
            if (option.id == 4) {
                option.setSelected(true)
                availabilityIds.add(option.id)
                availabilityView?.background = null
                availabilityView?.background = ContextCompat.getDrawable(this, R.drawable.rounded_corner_filter_selected_button)
                availabilityTextView?.text = option.name
                availabilityTextView?.setTextColor(Color.WHITE)
            }
        }
        filterAdapter?.setOptions(availabilityOptions)
        filterAdapter?.notifyDataSetChanged()
    }

    private fun trackFilterApplied(filterLabel: String) {
        AnalyticsEvents.logProperty("Filter Applied", filterLabel)
    }

    private fun showFilterPopup(filterOption: View, filterType: FilterType, recyclerViewLayout: RelativeLayout, filterButton: UbuntuMediumTextView, availableFilterRecyclerView: RecyclerView, popupWindowView: RelativeLayout) {
        // A new popup is built on each chip click. The arrow icon points up while it is open, and
        // the dismiss listener turns it back down.
        val popupWindow = PopupWindow(this)
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.pdf_icon))
        val filterIcon = filterOption.findViewById<View>(R.id.filterIcon) as ImageView
        filterIcon.background = ContextCompat.getDrawable(this, R.drawable.up)
        popupWindow.setOnDismissListener {
            filterIcon.background = ContextCompat.getDrawable(this, R.drawable.down)
            if (!suppressFilterDismiss) {
                // Unless suppressFilterDismiss is set, dismissing restores the selection captured
                // when the popup opened, so choices not applied with the Filter button are undone.
                if (!availabilityOptions.isEmpty() && !selectedAvailability.isEmpty()) {
                    for (option in availabilityOptions) {
                        option.setSelected(selectedAvailability[0].id == option.id)
                    }
                }
                filterAdapter?.setOptions(availabilityOptions)
                filterAdapter?.notifyDataSetChanged()
            } else {
                suppressFilterDismiss = false
            }
        }
        filterButton.text = LocalizedStrings.getInstance().getString("FILTER")
        filterButton.setOnClickListener {
            availabilityIds.clear()

            // Only the first selected option is used. The set is rebuilt from it and the list is
            // fetched again.
            val selectedList = filterAdapter?.selectedOptions!!
            if (!selectedList.isEmpty()) {
                val selectedOption = selectedList[0]
                filterOption.background = null
                filterOption.background = ContextCompat.getDrawable(this, R.drawable.rounded_corner_filter_selected_button)
                availabilityTextView?.text = selectedOption.name
                AnalyticsEvents.trackEvent("On-Screen Filter Applied", "Doctor Listing", "Availability| " + selectedOption.name + "| On-Screen", 0L)
                availabilityIds.add(selectedOption.id)
                applyFilters(0, "", true, false)

                filterIcon.background = ContextCompat.getDrawable(this, R.drawable.down)

                suppressFilterDismiss = true
                popupWindow.dismiss()
            } else {
                // With nothing selected, availability is left empty, the label returns to the
                // filter's name and the list is fetched again without it.
                filterOption.background = null
                filterOption.background = ContextCompat.getDrawable(this, R.drawable.rounded_corner_call_clinic_button)
                availabilityTextView?.text = filterType.name
                AnalyticsEvents.trackEvent("On-Screen Filter Applied", "Doctor Listing", "Availability| " + filterType.name + "| On-Screen", 0L)
                applyFilters(0, "", true, false)

                filterIcon.background = ContextCompat.getDrawable(this, R.drawable.down)

                suppressFilterDismiss = true
                popupWindow.dismiss()
            }
        }
        // The same RecyclerView is reused for every popup. It is detached first because adding a
        // view that already has a parent throws.
        recyclerViewLayout.removeAllViews()
        recyclerViewLayout.addView(availableFilterRecyclerView)
        popupWindow.isFocusable = true
        // Fixed width of 450 px, with height wrapping the content.
        popupWindow.width = 450
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.contentView = popupWindowView
        popupWindow.showAsDropDown(filterOption, 0, 0, Gravity.CENTER)
    }

    private fun addAvailabilityFilter(filterType: FilterType) {
        // Inflated without a parent, so its layout params and 10 px side margins are set by hand.
        val filterOption = layoutInflater.inflate(R.layout.layout_text_with_imageview, null)
        val lp = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        lp.setMargins(10, 0, 10, 0)
        filterOption.setLayoutParams(lp)

        val filterIcon = filterOption.findViewById<View>(R.id.filterIcon) as ImageView
        filterIcon.background = ContextCompat.getDrawable(this, R.drawable.down)

        val availableFilterName = filterOption.findViewById<View>(R.id.filterName) as UbuntuMediumTextView
        availableFilterName.text = filterType.name

        binding.filterContainer.addView(filterOption)
        availabilityView = filterOption
        availabilityOptions = filterType.options
        defaultFilterLabel = ""
        // The adapter shares the availabilityOptions list, so selection flags set on the options
        // show in the popup.
        filterAdapter = FilterOptionAdapter(this, availabilityOptions)

        val availableFilterRecyclerView = RecyclerView(this)
        availableFilterRecyclerView.setHasFixedSize(true)
        availableFilterRecyclerView.layoutManager = LinearLayoutManager(this)
        availableFilterRecyclerView.adapter = filterAdapter

        val popupWindowView = layoutInflater.inflate(R.layout.popup_options_filter, null) as RelativeLayout
        val recyclerViewLayout = popupWindowView.findViewById<View>(R.id.result_view) as RelativeLayout
        val filterButton = popupWindowView.findViewById<UbuntuMediumTextView>(R.id.filterButton)
        popupWindowView.findViewById<TextView>(R.id.nameView).text = LocalizedStrings.getInstance().getString("AVAILABLE")

        // Assigned before selectAvailabilityDefault so the default can style this chip and label.
        availabilityTextView = availableFilterName

        selectAvailabilityDefault()
        filterOption.setOnClickListener {
            // Snapshots the current selection before the popup opens, so its dismiss listener can
            // restore it.
            selectedAvailability = filterAdapter!!.selectedOptions
            showFilterPopup(filterOption, filterType, recyclerViewLayout, filterButton, availableFilterRecyclerView, popupWindowView)
        }
    }

    private fun selectAvailabilityDefault() {
        // Same as applyAvailabilityDefaults except that it does not refresh the adapter; it is
        // used while the chip is first built.
        for (option in availabilityOptions) {
            if (option.id == 4) {
                option.setSelected(true)
                availabilityIds.add(option.id)
                availabilityView?.background = null
                availabilityView?.background = ContextCompat.getDrawable(this, R.drawable.rounded_corner_filter_selected_button)
                availabilityTextView?.text = option.name
                availabilityTextView?.setTextColor(Color.WHITE)
            }
        }
    }

    private fun addGenderFilters(filterType: FilterType) {
        // Only the option named "Female" gets a chip. Other options are skipped.
        val genderFilterValues = filterType.options

        for (genericFilterValue in 0 until genderFilterValues.size) {
            val filterOption = layoutInflater.inflate(R.layout.layout_text_with_imageview, null)
            val lp = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            lp.setMargins(10, 0, 10, 0)
            filterOption.setLayoutParams(lp)

            val filterIcon = filterOption.findViewById<View>(R.id.filterIcon) as ImageView
            filterIcon.visibility = View.GONE

            val genderOptionLabel = filterType.options[genericFilterValue].name
            if (genderOptionLabel == "Female") {
                // Captured by the click listener and used to add or remove this option's id.
                val genderId = filterType.options[genericFilterValue].id

                genderTextView = filterOption.findViewById<TextView>(R.id.filterName)
                genderTextView?.text = genderOptionLabel

                binding.filterContainer.addView(filterOption)

                genderTextView?.tag = true
                genderView = filterOption
                filterOption.tag = true

                filterOption.setOnClickListener {
                    // Tag true means the chip is not selected, so a click selects it, sets
                    // genderIds to just this id and fetches. Otherwise it deselects the chip,
                    // removes the id and fetches.
                    val isMale = genderView!!.tag as Boolean

                    if (isMale) {
                        AnalyticsEvents.trackEvent("On-Screen Filter Applied", "Doctor Listing", "Gender| Female| On-Screen", 0L)
                        filterOption.background = null
                        genderView!!.tag = false
                        filterOption.background = ContextCompat.getDrawable(this, R.drawable.rounded_corner_filter_selected_button)
                        genderTextView?.setTextColor(Color.WHITE)
                        genderIds.clear()
                        genderIds.add(genderId)

                        applyFilters(0, "", true, false)
                    } else {
                        AnalyticsEvents.trackEvent("On-Screen Filter Applied", "Doctor Listing", "Gender| Male| On-Screen", 0L)
                        filterOption.background = null
                        genderView!!.tag = true
                        filterOption.background = ContextCompat.getDrawable(this, R.drawable.rounded_corner_call_clinic_button)
                        genderTextView?.setTextColor(ContextCompat.getColor(this, R.color.header_text_color))
                        genderIds.remove(genderId)

                        applyFilters(0, "", true, false)
                    }
                }
            }
        }
    }

    //endregion

    override fun onDoctorClicked(doctorDataModel: DoctorDataModel, position: Int) {
        openDoctorProfile(doctorDataModel)
    }

    private fun openDoctorProfile(doctorModel: DoctorDataModel) {
        if (AppUtils2.isNetworkAvailable(this)) {
            val intent = Intent(this, DoctorListingProfileActivity::class.java)
            // Unlike the suggestion path, this sends the doctor's own consult center id.
            intent.putExtra("verified_doctor_id", doctorModel.doctorId.toLong())
            intent.putExtra("partner_consult_center_id", doctorModel.partnerConsultCenterId)
            intent.putExtra("filter_partners", partnerFilters)
            startActivity(intent)
        } else {
            AppUtils2.showToast(this, LocalizedStrings.getInstance().getString(serverErrorKey), Toast.LENGTH_LONG)
        }
    }

    override fun onDismiss() {}

    override fun onPositiveClick() {}

    fun onListLoaded() {}

    fun onDoctorsDeleted() {}

    override fun onNegativeClick() {}

    override fun onNeutralClick() {}

    /**
     * Built on the activity's thread and delivers the debounced search text.
     */
    class SearchHandler(activity: DoctorListingListActivity) : Handler() {
        /**
         * A weak reference, so a delayed message does not keep a finished activity in memory.
         * Messages for a destroyed activity are dropped.
         */
        val activityRef: WeakReference<DoctorListingListActivity> = WeakReference(activity)

        override fun handleMessage(msg: Message) {
            val activity = activityRef.get()
            if (activity != null && !activity.isDestroyed) {
                // obj is the trimmed text queued by afterTextChanged.
                val searchKey = msg.obj as String
                Timber.d("USER ENTERED:::->>>>>>>>>>$searchKey")

                activity.updateClearButton(searchKey)
                activity.requestSearchSuggestions(searchKey)
            }
        }
    }

    companion object {
        /**
         * Shared by every instance and kept after the activity is gone. It is sent with requests,
         * profile intents and the consult sheet.
         */
        var partnerFilters: HashMap<String, String> = HashMap()

        fun clearPartnerFilters() {
            // Replaces the map instead of clearing it, so any holder of the old reference keeps
            // its entries.
            partnerFilters = HashMap()
        }
    }
}
