/*
 * Lets the user pick consultation filters and returns them to the caller as a map from filter id
 * to the set of value ids chosen for it. On creation it restores any map passed in under
 * "key_selected_filters" and asks the view model to load the "past" filters. When the list
 * arrives, it fills the type fragment, takes the view model's map as its own working selection and
 * reselects the current type. The type and value fragments call back through IFilterListener, and
 * a strip of removable chips mirrors the chosen values. Done finishes with the map; Reset clears
 * everything, so a later Back also returns an empty map.
 */
package com.hh.healthhub.myconsult.ui.view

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
import unnamed.ActivityMyConsultFilterBinding
import unnamed.ActivityModule2
import unnamed.AppComponentBuilder
import unnamed.ConsultationFilterViewModel
import androidx.databinding.DataBindingUtil
import unnamed.IFilterListener
import unnamed.LoadingDialog
import unnamed.LocalizedStrings
import unnamed.MyConsultFilterTypeListener
import unnamed.MyConsultFilterValueListener
import unnamed.ProfileScreen
import unnamed.RemovableChip
import unnamed.ServiceFilter
import unnamed.ViewModelFactory
import androidx.lifecycle.ViewModelProvider
import unnamed.ViewState
import unnamed.AppUtils2
import unnamed.ErrorMessages
import unnamed.ScreenNames

class MyConsultFilterActivity : NewAbstractBaseActivity(), ProfileScreen, IFilterListener {

    private lateinit var mViewModelConsultationFilter: ConsultationFilterViewModel

    @Inject
    lateinit var mViewModelFactory: ViewModelFactory

    private lateinit var binding: ActivityMyConsultFilterBinding
    lateinit var selectedFilterAdapter: LoadingDialog //LoadingDialog
    /**
     * True once Reset is pressed; only onBackPressed reads it.
     */
    private var reset: Boolean = false;
    /**
     * Working selection: filter id to the value ids chosen for it. It is replaced by the view
     * model's map on each load and returned on Done.
     */
    private var selectedIds: HashMap<Int, HashSet<Int>> = HashMap()

    lateinit var myConsultFilterValueListener: MyConsultFilterValueListener
    lateinit var myConsultFilterTypeListener: MyConsultFilterTypeListener


    private val applyClickListener = View.OnClickListener { view ->
        handleApplyClick(view)
    }

    private val filterRemoveListener = object : HorizontalRemovableTextList.RemoveListener {
        override fun onRemove(filterBean: RemovableChip) {
            handleFilterRemoved(filterBean)
        }
    }
    /**
     * Order matters: the view model must exist before the intent map is restored into it.
     * Observers and fragment listeners must be set up before loadPastFilters, whose result drives
     * addFilters.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding = DataBindingUtil.setContentView<ActivityMyConsultFilterBinding>(
                this,
                R.layout.activity_my_consult_filter
        )
        injectDependencies()
        createViewModel()
        observeViewModel()
        restoreFromIntent()
        setupView()
        ScreenNames.logScreen(56)
        loadPastFilters()
    }


    private fun injectDependencies() {
        AppComponentBuilder.builder()
                .appComponent((application as HealthHubApplication).getAppComponent())
                .activityModule(ActivityModule2(this))
                .build()
                .inject(this)
    }

    private fun createViewModel() {
        mViewModelConsultationFilter = ViewModelProvider(this, mViewModelFactory)
                .get(ConsultationFilterViewModel::class.java)
    }

    private fun handleBackClick(view: View) {
        onBackPressed()
    }

    override fun onBackPressed() {
        // After Reset, Back finishes with RESULT_OK and an empty map, so the caller drops its
        // filters; otherwise this is a normal back.
        if (reset) {
            finishWithResult(HashMap())

        } else {
            super.onBackPressed()
        }
    }

    private fun setupView() {
        setupToolbar()
        selectedFilterAdapter = LoadingDialog(this) //LoadingDialog
        binding.resetButton.text = LocalizedStrings.getInstance().getString("RESET")
        binding.doneButton.text = LocalizedStrings.getInstance().getString("DONE")
        initTypeFragment()
        initValueFragment()
        bindListeners()

    }

    private fun restoreFromIntent() {
        val intent = intent
        // The extra is the same map finishWithResult writes, so a caller can hand back the last
        // result; the cast is unchecked.
        if (intent != null && intent.hasExtra("key_selected_filters")) {
            val selectedFiltersSerializable = getIntent().getSerializableExtra("key_selected_filters")
            mViewModelConsultationFilter.restoreFilters(selectedFiltersSerializable as HashMap<Int, HashSet<Int>>)
        }
    }

    private fun bindListeners() {
        binding.selectedFilters.setRemoveListener(filterRemoveListener)
        binding.doneButton.setOnClickListener(applyClickListener)
        binding.resetButton.setOnClickListener { view -> handleResetClick(view) }
    }

    private fun initValueFragment() {
        val fragmentTransaction = supportFragmentManager.findFragmentById(R.id.option_fragment) as MyConsultValueFragment
        myConsultFilterValueListener = fragmentTransaction
    }

    /**
     * Both fragments come from the layout by id, and the cast throws if the slot holds another
     * fragment type. Both listeners must be set before any filter data arrives.
     */
    private fun initTypeFragment() {
        val fragmentTransaction = supportFragmentManager.findFragmentById(R.id.condition_fragment) as MyConsultFilterTypeFragment
        myConsultFilterTypeListener = fragmentTransaction
    }

    /**
     * Order: the type fragment gets the list first, then selectedIds is rebuilt, then
     * restoreSelection reads the fresh map.
     */
    private fun addFilters(filterList: ArrayList<ServiceFilter>) {

        myConsultFilterTypeListener.setServiceFilters(filterList)
        updateFilterList(filterList)
        restoreSelection(filterList)
    }

    /**
     * Marks each type whose set is non-empty, then replays the type at the fragment's current
     * position (0 after setup) so its values show. An empty list puts that index out of range.
     */
    private fun restoreSelection(filterList: ArrayList<ServiceFilter>) {
        myConsultFilterTypeListener.restoreSelections(selectedIds)
        val selectedType = filterList[myConsultFilterTypeListener.selectedPosition]
        onFilterSelected(selectedType)
    }

    private fun observeViewModel() {
        mViewModelConsultationFilter.filterList.observe(this) { handleServiceFilters(filters = it) }
        mViewModelConsultationFilter.errorState.observe(this) { handleErrorState(state = it!!) }

    }

    /**
     * Before switching, the value fragment's current picks are saved under its own filter id, so
     * they survive the switch. Then the new type's saved set, if any, is applied; with no saved
     * set, the value fragment is not updated here.
     */
    override fun onFilterSelected(filter: ServiceFilter) {
        saveValueSelection()
        val filterId = filter.filterId
        val selectedSet = selectedIds[filterId]

        if (selectedSet != null)
            myConsultFilterValueListener.applyFilter(filter, selectedSet)

    }


    /**
     * Copies the ids into a new HashSet, so the stored set is a separate set from the fragment's
     * own; the !! throws if the option fragment is absent.
     */
    private fun saveValueSelection() {
        val fragment = supportFragmentManager.findFragmentById(R.id.option_fragment) as MyConsultValueFragment?
        val selectedIdSet = HashSet<Int>()
        selectedIdSet.addAll(fragment!!.selectedIds)
        val parentId = fragment.allFilterId
        selectedIds[parentId] = selectedIdSet
    }


    private fun handleServiceFilters(filters: ArrayList<ServiceFilter>?) {
        filters?.let {
            addFilters(filterList = it)
        }
    }

    /**
     * Only NO_INTERNET is surfaced, as a toast; every other state is ignored.
     */
    private fun handleErrorState(state: ViewState) {
        when (state) {
            ViewState.NO_INTERNET -> handleConnectionError()
            else -> {}
        }
    }

    private fun handleConnectionError() {
        AppUtils2.showShortToast(this, ErrorMessages.NO_INTERNET)
    }


    /**
     * The view model's returned map becomes selectedIds. Its success callback adds or removes a
     * chip through showFilterContent, and its select callback moves the type list's selection.
     */
    private fun updateFilterList(filterBeanList: List<ServiceFilter>) {
        selectedIds.clear()
        selectedIds = mViewModelConsultationFilter.bindFilterCallbacks(
                filters = filterBeanList,
                success = { handleContent(it) },
                select = { handleSelectedType(position = it) }
        )

    }

    private fun handleSelectedType(position: Int) {
        myConsultFilterTypeListener.selectPosition(position)
    }

    private fun handleContent(filterContent: RemovableChip) {
        showFilterContent(filterContent)
    }


    /**
     * A type stays marked while any of its values is chosen; for example, removing the last id
     * from {3} leaves an empty set, so markCleared runs.
     */
    private fun updateSelection(selectedInOption: Set<Int>, position: Int) {
        if (selectedInOption.isNotEmpty()) {
            markSelected(position)
        } else {
            markCleared(position)
        }
    }

    override fun markSelected(position: Int) {
        myConsultFilterTypeListener.selectItem(position)
    }

    override fun markCleared(position: Int) {
        myConsultFilterTypeListener.removeItem(position)
    }

    /**
     * Visits every stored key. The key the value fragment reports as its all-filter id is judged
     * by that fragment's live selection; every other key has the chip's id removed from its stored
     * set. The key is passed on as the position.
     */
    override fun removeFilterValue(filterBean: RemovableChip) {
        for (key in selectedIds.keys) {
            if (myConsultFilterValueListener.isAllFilterId(key)) {
                updateSelection(myConsultFilterValueListener.selectedIds, key)
            } else {
                val selectedInOption = selectedIds[key]
                selectedInOption!!.remove(filterBean.id)
                updateSelection(selectedInOption, key)
            }
        }
    }

    private fun handleResetClick(view: View) {
        onReset()
    }

    private fun handleApplyClick(view: View) {

        // Without a network, nothing is returned and the screen stays open.
        if (AppUtils2.isNetworkAvailable(this)) {
            applyFilters()
        } else {
            AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"))
        }


    }

    /**
     * A chip removed from the strip is handed to the value fragment, which holds the live value
     * selection.
     */
    private fun handleFilterRemoved(filterBean: RemovableChip) {
        myConsultFilterValueListener.onFilterBeanSelected(filterBean)
    }

    private fun applyFilters() {
        finishWithResult(selectedIds)
    }

    /**
     * Clears the map, both fragments and the chip strip; reset stays true, so Back also returns
     * the empty result.
     */
    private fun onReset() {
        reset = true
        clearSelectedIds()
        myConsultFilterValueListener.clearSelection()
        myConsultFilterTypeListener.clearSelection()
        binding.selectedFilters.clearAndHide()
    }

    private fun clearSelectedIds() {
        selectedIds.clear()
    }

    /**
     * Always RESULT_OK; the map goes under the same key that restoreFromIntent reads.
     */
    private fun finishWithResult(selectedIds: HashMap<Int, HashSet<Int>>?) {
        val returnIntent = Intent()
        returnIntent.putExtra("key_selected_filters", selectedIds)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    private fun loadPastFilters() {
        mViewModelConsultationFilter.loadFilters("past")
    }


    /**
     * A chip whose isSelected is true is added to the strip; otherwise it is removed.
     */
    override fun showFilterContent(content: RemovableChip) {
        val isAllFilter = content.isSelected
        if (isAllFilter) {
            binding.selectedFilters.addChip(content)
        } else {
            binding.selectedFilters.removeChip(content)
        }
    }


    private fun setupToolbar() {

        val toolbar = findViewById<View>(R.id.toolbar_actionbar) as Toolbar
        val toolbarTitle = toolbar.findViewById<View>(R.id.toolbar_title) as TextView
        toolbarTitle.text = LocalizedStrings.getInstance().getString("FILTER")
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener(View.OnClickListener { view ->
            handleBackClick(view)
        })
        // Blanks the action bar title so only the toolbar_title text shows; back navigation goes
        // through onBackPressed, so the reset rule applies.
        supportActionBar!!.setTitle("")

    }
}
