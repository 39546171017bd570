/*
 * Runs the doctor-listing filter screen, which has a type list fragment, a value fragment, a strip
 * of removable chips for chosen values, and Reset and Done buttons. Filter types arrive from
 * DoctorListingFilterViewModel as LiveData. Each emission rebuilds selectedFilters, which maps a
 * filter id to its chosen value ids, through the view model and re-marks the type list. Values
 * checked in the value fragment are copied into selectedFilters whenever another type is picked.
 * Chip changes go through onFilterContentChanged and removeFilter. Done, or a back press after
 * Reset, returns both maps to the caller as a RESULT_OK intent, and Done also logs an analytics
 * label built from the chosen chips.
 */
package com.hh.healthhub.doctorlisting.ui.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.hh.healthhub.HealthHubApplication
import com.hh.healthhub.R
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity
import javax.inject.Inject
import unnamed.AppUtils2
import unnamed.AnalyticsEvents
import androidx.databinding.DataBindingUtil
import unnamed.DaggerDoctorListingComponent
import unnamed.DoctorListingFilterTypeListener
import unnamed.DoctorListingFilterValueListener
import unnamed.DoctorListingFilterViewModel
import unnamed.DoctorListingModule
import unnamed.DoctorListingViewModelFactory
import unnamed.ErrorMessages
import unnamed.FilterChipListener
import unnamed.FilterContent
import unnamed.LoadingDialog
import unnamed.LocalizedStrings
import unnamed.ScreenNames
import unnamed.FilterType
import unnamed.StringUtils
import androidx.lifecycle.ViewModelProvider
import unnamed.ViewState
import unnamed.ActivityDoctorListingFilterBinding
import unnamed.DoctorListingFilterCallback

class DoctorListingFilterActivity : NewAbstractBaseActivity(), DoctorListingFilterCallback, FilterChipListener {
    @Inject
    lateinit var doctorListingViewModelFactory: DoctorListingViewModelFactory
    /**
     * Created in createViewModel from the injected factory; it must exist before observeViewModel
     * and restoreSelectedFilters run.
     */
    private lateinit var mViewModelDoctorListingFilter: DoctorListingFilterViewModel

    private lateinit var binding: ActivityDoctorListingFilterBinding

    /**
     * Removing a chip is forwarded to the value fragment as a deselection of that FilterContent.
     */
    private val onRemoveFilterListener = HorizontalRemovableTextList.OnTextRemovedListener { filterBean: FilterContent -> doctorListingFilterValueListener.deselectFilter(filterBean) }
    private val onDoneClickListener = View.OnClickListener {
        // Done applies and finishes only when a network is available; otherwise a toast is shown
        // and the screen stays open.
        if (AppUtils2.isNetworkAvailable(this)) applyFilters()
        else AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"))
    }

    /**
     * Both listeners are the fragments looked up by id in initViews and are uninitialized until
     * then.
     */
    lateinit var doctorListingFilterTypeListener: DoctorListingFilterTypeListener
    lateinit var doctorListingFilterValueListener: DoctorListingFilterValueListener
    lateinit var fullScreenLoadingDialog: LoadingDialog
    /**
     * Set by Reset so that a later back press returns the cleared selection instead of cancelling.
     */
    private var isReset = false
    /**
     * Keyed by filter key, holding only types with at least one value; filled just before
     * finishing.
     */
    private var selectedFilterIds = HashMap<String, HashSet<Int>>()
    /**
     * Filter type id to the value ids chosen under it; replaced wholesale in populateFilters and
     * changed in place by saveCurrentSelection, removeFilter and clearSelections.
     */
    private var selectedFilters = HashMap<Int, HashSet<Int>>()
    /**
     * One-based position to type name: for types A and B it holds 1 to A and 2 to B.
     */
    private var positionNames = HashMap<Int, String>()
    /**
     * Each FilterContent currently marked selected, in selection order; only read to build the
     * analytics label in applyFilters.
     */
    private var filtersList = arrayListOf<FilterContent>()
    /**
     * Latest type list from the view model; applyFilters walks it to turn ids into keys.
     */
    private var serviceFilters = ArrayList<FilterType>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppUtils2.applyStatusBarStyle(applicationContext, this)

        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_doctor_listing_filter
        )

        // Injection comes first because createViewModel needs the injected factory, and the view
        // model must exist before it is observed or given the restored selection.
        injectDependencies()
        createViewModel()
        observeViewModel()
        // Runs before loadFilters so the caller's earlier selection is in the view model before
        // the types are requested.
        restoreSelectedFilters()
        initViews()
        ScreenNames.logScreen(61)
        loadFilters()
    }

    private fun loadFilters() {
        mViewModelDoctorListingFilter.loadFilters()
    }

    private fun injectDependencies() {
        DaggerDoctorListingComponent.builder()
            .appComponent((application as HealthHubApplication).getAppComponent())
            .doctorListingModule(DoctorListingModule(this))
            .build()
            .inject(this)
    }

    private fun createViewModel() {
        mViewModelDoctorListingFilter = ViewModelProvider(this, doctorListingViewModelFactory)
            .get(DoctorListingFilterViewModel::class.java)
    }

    private fun observeViewModel() {
        // LiveData delivers only once the activity is started, so these callbacks run after
        // initViews has bound the fragment listeners they use.
        mViewModelDoctorListingFilter.getServiceFilters()
            .observe(this) { filters: ArrayList<FilterType>? ->
                filters?.let {
                    serviceFilters = it
                    // The type fragment gets the list first, then populateFilters rebuilds
                    // selectedFilters, and selectServiceFilter marks types and loads values from
                    // that rebuilt map.
                    doctorListingFilterTypeListener.setServiceFilters(it)
                    populateFilters(it)
                    selectServiceFilter(it)
                }
            }

        // Only NO_INTERNET, SHOW_LOADING, POPULATED and EMPTY affect the loading dialog; any other
        // state is ignored.
        mViewModelDoctorListingFilter.viewState.observe(this) { viewState: ViewState ->
            when (viewState) {
                ViewState.NO_INTERNET -> {
                    hideLoading()
                    AppUtils2.showShortToast(this, ErrorMessages.networkError)
                }
                ViewState.SHOW_LOADING -> {
                    showLoading()
                }

                ViewState.POPULATED, ViewState.EMPTY -> {
                    hideLoading()
                }

                else->{ /*NOT INTR.*/ }
            }
        }
    }

    private fun restoreSelectedFilters() {
        if (intent != null && intent.hasExtra("key_selected_filters")) {
            // The unchecked cast expects a HashMap<Int, HashSet<Int>> under the same key that
            // finishWithResult writes, so a previous result can be passed back in.
            val mapSerializable =
                intent
                    .getSerializableExtra("key_selected_filters") as HashMap<Int, HashSet<Int>>
            mViewModelDoctorListingFilter.setSelectedFilters(mapSerializable)
        }
    }

    private fun initViews() {
        setupToolbar()
        fullScreenLoadingDialog = LoadingDialog(this)
        bindTypeFragment()
        bindValueFragment()
        setupListeners()
        binding.doneButton.text = LocalizedStrings.getInstance().getString("DONE")
        binding.resetButton.text = LocalizedStrings.getInstance().getString("RESET")
    }

    private fun bindTypeFragment() {
        doctorListingFilterTypeListener =
            supportFragmentManager.findFragmentById(R.id.condition_fragment) as DoctorListingFilterTypeFragment
    }

    private fun bindValueFragment() {
        doctorListingFilterValueListener =
            supportFragmentManager.findFragmentById(R.id.option_fragment) as DoctorListingValueFragment
    }

    private fun setupListeners() {
        binding.selectedFilterList.setOnTextRemovedListener(onRemoveFilterListener)
        binding.doneButton.setOnClickListener(onDoneClickListener)
        binding.resetButton.setOnClickListener { onReset() }
    }

    private fun populateFilters(serviceFilters: ArrayList<FilterType>) {
        // The view model returns a fresh map that replaces the one cleared here; its callbacks
        // send content changes to the chip strip and filter ids to the type list's selected
        // position.
        selectedFilters.clear()
        selectedFilters = mViewModelDoctorListingFilter.updateFilters(
            serviceFilters,
            { filterContent: FilterContent -> this.onFilterContentChanged(filterContent) }
        ) { filterTransactedId: Int ->
            doctorListingFilterTypeListener.setSelectedPosition(filterTransactedId)
        }
    }


    override fun onFilterSelected(serviceFilter: FilterType) {
        // The outgoing type's checked values are saved before switching; a type with no stored set
        // leaves the value fragment as it was.
        saveCurrentSelection()
        selectedFilters[serviceFilter.id]?.let {
            doctorListingFilterValueListener.updateSelection(
                serviceFilter,
                it
            )
        }
    }

    /**
     * stores the values checked in the value fragment under its current filter type
     */
    private fun saveCurrentSelection() {
        val valueFragment =
            supportFragmentManager.findFragmentById(R.id.option_fragment) as DoctorListingValueFragment?
        val selectedIds = HashSet<Int>()
        // Copying makes the map hold its own set rather than the collection getSelectedIds
        // returned; the !! throws if the value fragment is absent.
        selectedIds.addAll(valueFragment!!.getSelectedIds())
        selectedFilters[valueFragment.getFilterTransactedId()] = selectedIds
    }

    private fun selectServiceFilter(serviceFilter: ArrayList<FilterType>) {
        // Types with at least one chosen value are marked, then the adapter's current position, 0
        // after setupListView, picks the type whose values are shown.
        doctorListingFilterTypeListener.restoreSelections(selectedFilters)
        val selectedPosition = doctorListingFilterTypeListener.getSelectedPosition()
        mapPositionNames(serviceFilter)
        onFilterSelected(serviceFilter[selectedPosition])
    }


    private fun mapPositionNames(filters: ArrayList<FilterType>) {
        // Keys are one-based: index 0 is stored under 1, index 1 under 2.
        for (i in filters.indices) positionNames[i + 1] = filters[i].name
    }

    override fun onFilterContentChanged(content: FilterContent) {
        // Chips and filtersList follow each content's isSelected flag; removal relies on
        // FilterContent equality to find the entry.
        if (content.isSelected) {
            filtersList.add(content)
            binding.selectedFilterList.addChip(content)
        } else {
            filtersList.remove(content)
            binding.selectedFilterList.removeChip(content)
        }
    }


    override fun removeFilter(filterBean: FilterContent) {
        val filterIds =
            selectedFilters[filterBean.filterTransactedId]
        // Drops the value from its type's set and throws if that type has no set; an emptied set
        // clears the type's mark, a non-empty one keeps it.
        filterIds!!.remove(filterBean.id)
        updateFilterSelection(filterIds, filterBean.filterTransactedId)
    }

    private fun updateFilterSelection(filterIds: Set<Int>, filterTransactedId: Int) {
        if (filterIds.isNotEmpty())
            onFilterTypeSelected(filterTransactedId)
        else
            onFilterTypeDeselected(filterTransactedId)
    }

    override fun onFilterTypeSelected(filterTransactedID: Int) {
        doctorListingFilterTypeListener.selectFilterType(filterTransactedID)
    }

    override fun onFilterTypeDeselected(filterTransactedID: Int) {
        doctorListingFilterTypeListener.deselectFilterType(filterTransactedID)
    }

    /**
     * rebuilds selected filters map and finish activity
     */
    private fun applyFilters() {
        // Only types with a non-empty set are copied, keyed by FilterType.key, and the copied sets
        // are the same instances held in selectedFilters.
        selectedFilterIds.clear()

        for (managedFilter in serviceFilters) {
            if (selectedFilters.keys.contains(managedFilter.id)) {
                if (selectedFilters[managedFilter.id]!!.size > 0)
                    selectedFilterIds[managedFilter.key] = selectedFilters[managedFilter.id]!!
            }
        }
        val size = filtersList.size
        var specialityFilterString = ""
        var genderFilterString = ""
        var languageFilterString = ""
        var availabilityFilterString = ""
        var consultTypeFilterString = ""
        for (i in 0 until size) {
            val filter = filtersList[i]
            // Names are grouped by filterTransactedId into five buckets; any other id is left out
            // of the label.
            when (filter.filterTransactedId) {
                1 -> specialityFilterString += filter.name + ", "
                2 -> genderFilterString += filter.name + ", "
                4 -> languageFilterString += filter.name + ", "
                6 -> availabilityFilterString += filter.name + ", "
                7 -> consultTypeFilterString += filter.name + ", "
            }
        }
        var categoryLabel = ""
        var filterLabel = ""


        // Example: specialty Cardiology and gender Female give the category label
        // Specialty/Gender| and the filter label Cardiology/Female, so the event label is
        // Specialty/Gender| Cardiology/Female| Filter.
        if (StringUtils.isNotEmpty(specialityFilterString)) categoryLabel += "Specialty"
        if (StringUtils.isNotEmpty(genderFilterString)) categoryLabel += "/Gender"
        if (StringUtils.isNotEmpty(languageFilterString)) categoryLabel += "/Language"
        if (StringUtils.isNotEmpty(availabilityFilterString)) categoryLabel += "/Availability"
        if (StringUtils.isNotEmpty(consultTypeFilterString)) categoryLabel += "/Consult Type"
        if (StringUtils.isNotEmpty(categoryLabel)) categoryLabel += "| "

        // Every appended name ends in a comma and space, which the length - 2 substring trims off
        // the last one.
        if (StringUtils.isNotEmpty(specialityFilterString)) filterLabel += specialityFilterString.substring(
            0,
            specialityFilterString.length - 2
        )
        if (StringUtils.isNotEmpty(genderFilterString)) filterLabel += "/" + genderFilterString.substring(
            0,
            genderFilterString.length - 2
        )
        if (StringUtils.isNotEmpty(languageFilterString)) filterLabel += "/" + languageFilterString.substring(
            0,
            languageFilterString.length - 2
        )
        if (StringUtils.isNotEmpty(availabilityFilterString)) filterLabel += "/" + availabilityFilterString.substring(
            0,
            availabilityFilterString.length - 2
        )
        if (StringUtils.isNotEmpty(consultTypeFilterString)) filterLabel += "/" + consultTypeFilterString.substring(
            0,
            consultTypeFilterString.length - 2
        )

        // Without a specialty the first present part starts with a slash, stripped here, so gender
        // Female alone yields Gender| and Female.
        if (StringUtils.isNotEmpty(categoryLabel) && categoryLabel[0] == '/') categoryLabel =
            categoryLabel.substring(1, categoryLabel.length)
        if (StringUtils.isNotEmpty(filterLabel) && filterLabel[0] == '/') filterLabel =
            filterLabel.substring(1, filterLabel.length)

        // With nothing chosen both labels stay empty and the event is sent with an empty label.
        if (StringUtils.isNotEmpty(categoryLabel)) filterLabel = categoryLabel + filterLabel + "| Filter"

        AnalyticsEvents.trackEvent(
            "Filter Applied",
            "Doctor Listing",
            filterLabel,
            0L
        )

        finishWithResult(selectedFilterIds, selectedFilters)
    }

    private fun onReset() {
        trackResetClicked()
        // Reset only clears state; the screen stays open until Done or back returns the cleared
        // maps.
        isReset = true

        clearSelections()

        doctorListingFilterValueListener.clearSelection()
        doctorListingFilterTypeListener.resetSelection()

        binding.selectedFilterList.clearAndHide()
    }

    private fun trackResetClicked() {
        AnalyticsEvents.logEvent(
            "Filter Reset Clicked", null
        )
    }

    private fun clearSelections() {
        // Sets are emptied in place, so every key survives with an empty set and the returned maps
        // still list those types.
        for (key in selectedFilters.keys) selectedFilters[key]!!.clear()
        for (key in selectedFilterIds.keys) selectedFilterIds[key]!!.clear()
    }

    override fun showLoading() {
        // The isShowing checks make repeated show or hide calls do nothing.
        if (!fullScreenLoadingDialog.isShowing)
            fullScreenLoadingDialog.show()
    }

    override fun hideLoading() {
        if (fullScreenLoadingDialog.isShowing)
            fullScreenLoadingDialog.dismiss()
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar_actionbar)
        val toolbarHeaderTitle = toolbar
            .findViewById<TextView>(R.id.toolbar_title)
        toolbarHeaderTitle.text = LocalizedStrings.getInstance().getString("FILTER")
        toolbar
            .setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        setSupportActionBar(toolbar)
        val actionbar = supportActionBar!!
        actionbar.setDisplayHomeAsUpEnabled(true)
        // Routing the toolbar arrow through onBackPressed keeps the post-Reset result behaviour.
        toolbar
            .setNavigationOnClickListener { onBackPressed() }
        // The action bar title is blanked because the toolbar's own TextView shows the localized
        // title.
        supportActionBar!!.title = ""
    }

    override fun onBackPressed() {
        // Without Reset the default path finishes without setting a result, which Android reports
        // to the caller as RESULT_CANCELED.
        if (isReset) finishWithResult(selectedFilterIds, selectedFilters)
        else super.onBackPressed()
    }

    private fun finishWithResult(
        filterIds: HashMap<String, HashSet<Int>>,
        selectedFilters: HashMap<Int, HashSet<Int>>
    ) {
        val returnIntent = Intent()
        // filters_key_ids maps filter keys to value ids; key_selected_filters is the id-keyed map
        // that restoreSelectedFilters reads back.
        returnIntent.putExtra("filters_key_ids", filterIds)
        returnIntent.putExtra(
            "key_selected_filters",
            selectedFilters
        )
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }
}
