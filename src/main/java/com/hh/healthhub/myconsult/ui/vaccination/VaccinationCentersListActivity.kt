package com.hh.healthhub.myconsult.ui.vaccination

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hh.healthhub.HealthHubApplication
import com.hh.healthhub.R
import com.hh.healthhub.dynamic.ui.dashboard.DashboardActivity
import com.hh.healthhub.familyprofile.model.FamilyRelationshipModel
import com.hh.healthhub.myconsult.model.PaymentScreenModel
import com.hh.healthhub.myconsult.model.VaccinationCenterModel
import com.hh.healthhub.myconsult.model.VaccinationDataModel
import com.hh.healthhub.myconsult.model.VaccinationDoseStatusModel
import com.hh.healthhub.myconsult.model.VaccineDoseFilterContentModel
import com.hh.healthhub.myconsult.model.VaccineDoseFilterDataModel
import com.hh.healthhub.myconsult.model.VaccineDoseNumberModel
import com.hh.healthhub.myconsult.ui.bottomsheets.VaccineDoseBottomSheet
import com.hh.healthhub.myconsult.ui.bottomsheets.VaccineFilterBottomSheet
import com.hh.healthhub.myconsult.ui.slot.MyConsultSlotActivity
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity
import com.hh.healthhub.service_listing.pharmacy_listing.ui.location_selection.PharmacyLocationSelectionActivity

import java.util.ArrayList
import java.util.HashMap

import javax.inject.Inject

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.databinding.DataBindingUtil
import unnamed.ap4
import unnamed.b64
import unnamed.c88
import unnamed.cc7
import unnamed.dq6
import unnamed.gd9
import unnamed.ib7
import androidx.recyclerview.widget.DividerItemDecoration
import unnamed.l18
import unnamed.mo4
import unnamed.nm6
import unnamed.pm6
import unnamed.q06
import androidx.lifecycle.ViewModelProvider
import unnamed.rn6
import unnamed.s48
import androidx.core.content.ContextCompat
import unnamed.sb5
import unnamed.sn6
import unnamed.tx8
import unnamed.u48
import unnamed.un6
import unnamed.vl5
import unnamed.vo4
import unnamed.wb7
import unnamed.wd9
import unnamed.x87
import unnamed.xo4
import unnamed.xr4
import unnamed.xr8
import unnamed.y87
import unnamed.z48

class VaccinationCentersListActivity : NewAbstractBaseActivity(), ib7,
    y87.a, View.OnClickListener, VaccineFilterBottomSheet.a, VaccineDoseBottomSheet.a {

    private lateinit var toolbar: Toolbar

    private lateinit var fullScreenLoadingDialog: c88

    private lateinit var viewModel: cc7

    @Inject
    lateinit var consultViewModelFactory: wb7

    private lateinit var adapter: x87

    private var fromDashboard: Boolean = false
    private var fromNotification: Boolean = false
    private var hasDoctorAndCenter: Boolean = false
    private var doctorId: String = ""
    private var analyticsModel: xr8? = null
    private var serviceListCity: tx8? = null
    private var pageNumber: Int = 0
    private var isLoading: Boolean = false
    private var isLastPage: Boolean = false
    private var totalPages: Int = 0
    private var partnerConsultCenterId: Int = 0
    private var selectedCity: tx8? = null
    private var isSearchEnabled = true

    private lateinit var vaccinationDoseStatusModel: VaccinationDoseStatusModel
    private var hasDoseStatusModel: Boolean = false
    private var filterDataModelList: ArrayList<VaccineDoseFilterDataModel>? = null
    private lateinit var filterContentModelList: ArrayList<VaccineDoseFilterContentModel>
    private var familyMember: FamilyRelationshipModel? = null
    private var isPrimaryUser = false
    private lateinit var vaccineFilterBottomSheet: VaccineFilterBottomSheet
    private lateinit var vaccineDoseBottomSheet: VaccineDoseBottomSheet
    private lateinit var vaccineNameView: TextView
    private lateinit var selectVaccineLayout: RelativeLayout
    private lateinit var vaccineFilterIcon: ImageView
    private lateinit var selectDoseLayout: RelativeLayout
    private lateinit var doseNameView: TextView
    private lateinit var doseFilterIcon: ImageView
    private lateinit var selectedContentModelList: ArrayList<VaccineDoseFilterContentModel>
    private lateinit var selectedVaccineDoseNumberModel: VaccineDoseNumberModel


    private lateinit var binding: sb5
    private val connectivityErrorKey = "SERVER_CONNECTIVITY_ERROR"
    private var filterParams: HashMap<String, String> = HashMap()
    private var tagFilter = ""
    private var searchQuery = ""
    private var shouldFallbackToPublic = false
    private var vaccineFilterKey: String = ""

    private fun initAnalytics() {

        this.analyticsModel = xr8().apply {
            e("vaccination_centre_listing")
            f("vaccination")
            g("vaccination")
            h("")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_vaccination_center_listing)
        initAnalytics()
        // Injection must come first because setupViewModel uses consultViewModelFactory.
        // setupViewModel must run before setupViews because the adapter takes the view model.
        injectDependencies()
        setupViewModel()
        // Observers are registered before readIntentExtras, but LiveData delivers only once the
        // activity is started, after onCreate. So onCityChanged already sees hasDoseStatusModel
        // and the filter views set up from the intent.
        observeViewModel()
        setupViews()
        // Must run after setupViews: setupFilters uses binding and creates the filter views that
        // bindDoseStatus later writes to.
        readIntentExtras()
        trackAnalytics()
    }

    private fun injectDependencies() {
        nm6.a().a((application as HealthHubApplication).l())
            .c(pm6(this)).b().l(this)
    }

    private fun setupViewModel() {
        viewModel = ViewModelProvider(this, consultViewModelFactory).get(cc7::class.java)
    }

    private fun observeViewModel() {
        viewModel.o().observe(this) { model -> onCentersLoaded(model) }
        viewModel.q().observe(this) { state -> onViewStateChanged(state) }
        viewModel.t().observe(this) { city -> onCityChanged(city) }
        viewModel.A().observe(this) { result -> onConsultCheckResult(result) }
        viewModel.b().observe(this) { tags -> onTagsChanged(tags) }
        viewModel.m().observe(this) { model -> onDoseStatusLoaded(model) }
    }

    private fun onCentersLoaded(model: VaccinationDataModel) {
        hideLoading()
        isSearchEnabled = true
        // An empty page or a zero total changes nothing here. Loading is hidden, but isLoading
        // stays true and the list is not replaced. model.b() must not be null.
        if (model.b()!!.isNotEmpty() && model.a() != 0) {
            this.totalPages = calculatePageCount(model.a())
            // This is the only place isLoading is cleared after requestNextPage sets it. Until
            // then the scroll listener asks for no further page.
            isLoading = false
            adapter.i()
            adapter.k(model.b() as MutableList<VaccinationCenterModel>)
            // The last page is reached when pageNumber is 0 or no longer below totalPages. For
            // example, with 45 results (3 pages), pages 1 and 2 allow another fetch and page 3
            // stops the scroll listener.
            isLastPage = !(pageNumber != 0 && pageNumber < this.totalPages)
            viewModel.q().setValue(dq6.POPULATED)
        }
    }

    /**
     * Ceiling division by the page size of 20 that requestFirstPage and requestNextPage send in
     * sn6. For example, 45 results give 2 full pages plus 1 partial page, so 3. 40 results give
     * exactly 2. Keep both 20s in step, or isLastPage goes wrong.
     */
    private fun calculatePageCount(totalCount: Int): Int {
        val pages = totalCount / 20
        return if (totalCount % 20 != 0) pages + 1 else pages
    }

    private fun onViewStateChanged(state: dq6) {
        when (state) {
            dq6.HIDE_LOADING -> hideLoading()
            dq6.NO_INTERNET -> { hideLoading(); z48.f1(this, ap4.a) }
            dq6.IS_ERROR -> { hideLoading(); adapter.i(); z48.f1(this, ap4.a) }
            dq6.CITY_NOT_FOUND -> { hideLoading(); setServiceListCity(null); openLocationPickerWithChange(false) }
            dq6.SHOW_LOADING -> showLoading()
            dq6.POPULATED -> { hideLoading(); showCentersList() }
            dq6.EMPTY -> { hideLoading(); g1() }
            dq6.IS_CORPORATE_LIST_EMPTY -> {
                hideLoading()
                // The public fallback happens at most once per city load. The flag is cleared
                // before refetching, so an empty public result shows the placeholder instead of
                // looping.
                if (shouldFallbackToPublic) {
                    shouldFallbackToPublic = false
                    highlightCorporateButton()
                    tagFilter = "public"
                    fetchCenters("10", "public", "", vaccineFilterKey)
                } else {
                    g1()
                }
            }
            // This state switches the listing to the "corporate" tag and sets the button to its
            // non-highlighted look, which is the tag=false state.
            dq6.SHOW_EMPTY_SCREEN -> {
                hideLoading()
                resetCorporateButton()
                tagFilter = "corporate"
                fetchCenters("10", "corporate", "", vaccineFilterKey)
            }
            else -> hideLoading()
        }
    }

    /**
     * A missing or blank-named city clears the stored city and opens the location picker without a
     * change request.
     */
    private fun onCityChanged(city: tx8?) {
        if (city != null && wd9.m(city.c())) {
            setServiceListCity(city)
            setCityHeader(city.c(), city.i())
            // With a dose-status model from the intent, the dose status is fetched first and the
            // list loads from onDoseStatusLoaded. The flag is then cleared so later city changes
            // only reload the list.
            if (hasDoseStatusModel) {
                requestDoseStatus()
                hasDoseStatusModel = false
            } else {
                shouldFallbackToPublic = true
                refreshCenterList()
            }
        } else {
            hideLoading()
            setServiceListCity(null)
            openLocationPickerWithChange(false)
        }
    }

    /**
     * A success with filterParams from the intent opens the slot screen for that centre. A success
     * without them only tracks analytics again.
     */
    private fun onConsultCheckResult(result: rn6) {
        if (result.c() == "success") {
            if (filterParams.size > 0) {
                navigateToConsultSlot()
            } else {
                trackAnalytics()
            }
        } else {
            showError(result.b())
        }
    }

    /**
     * Non-blank tags are joined with a trailing "~". For example, tags "a" and "b" give "a~b~". No
     * tags means the public filter with the highlighted button.
     */
    private fun onTagsChanged(tags: List<xr4>) {
        if (tags.isNotEmpty()) {
            val stringBuffer = StringBuffer()
            for (tag in tags) {
                if (wd9.m(tag.d())) {
                    stringBuffer.append(tag.d())
                    stringBuffer.append("~")
                }
            }
            resetCorporateButton()
            tagFilter = stringBuffer.toString()
            fetchCenters("10", tagFilter, "", vaccineFilterKey)
        } else {
            highlightCorporateButton()
            tagFilter = "public"
            fetchCenters("10", tagFilter, "", vaccineFilterKey)
        }
    }

    /**
     * The list is reloaded whether the dose status succeeded or not. Only success sets the vaccine
     * filter key.
     */
    private fun onDoseStatusLoaded(model: VaccinationDoseStatusModel?) {
        if (model != null && model.c() == "success") {
            vaccinationDoseStatusModel = model
            bindDoseStatus()
            vaccineFilterKey = buildVaccineFilterKey()
            refreshCenterList()
        } else {
            Toast.makeText(this, model!!.b(), Toast.LENGTH_LONG).show()
            refreshCenterList()
        }
    }

    /**
     * Opens only when "name" is non-blank and both ids are non-zero. "doctor_id",
     * "partner_consult_center_id" and "centre_image" must then be present, or the !! calls throw.
     */
    private fun navigateToConsultSlot() {
        if (wd9.m(filterParams["name"])) {
            if (filterParams["doctor_id"]?.toLong() != 0L && filterParams["partner_consult_center_id"]?.toInt() != 0) {
                val intent =
                    Intent(this, MyConsultSlotActivity::class.java).apply {
                        putExtra("payment_screen_model", PaymentScreenModel().apply {
                            l(filterParams["doctor_id"]!!.toLong())
                            m(filterParams["name"].toString())
                            o(filterParams["partner_consult_center_id"]!!.toInt())
                        })
                        putExtra("is_vaccination_center_listing", true)
                        putExtra("center_image_url", filterParams["centre_image"])
                        putExtra(
                            "consultation_service_type",
                            4
                        )
                        putExtra(
                            "vaccination_center_model",
                            VaccinationCenterModel().apply {
                                G(filterParams["doctor_id"]!!.toLong())
                                x(filterParams["name"].toString())
                                z(filterParams["partner_consult_center_id"]!!.toInt())
                                p(filterParams["centre_image"]!!)
                                s(filterParams["distance"].toString())
                                n(filterParams["address"].toString())
                            })
                        if (familyMember != null)
                            putExtra("FAMILY_MEMBER", familyMember)
                        putExtra("is_primary_user", isPrimaryUser)
                    }
                startActivity(intent)
            }
        }
    }

    private fun showDoseSheet(vaccineDoseNumberModelList: ArrayList<VaccineDoseNumberModel>) {
        vaccineDoseBottomSheet =
            VaccineDoseBottomSheet(
                this,
                this, vaccineDoseNumberModelList
            )
        vaccineDoseBottomSheet.isCancelable = false
        vaccineDoseBottomSheet.show(supportFragmentManager, "")
    }

    private fun setupFilters(filterDataModelList: ArrayList<VaccineDoseFilterDataModel>) {
        binding.R.visibility = View.VISIBLE
        setupVaccineFilter(findFilterDataModel(filterDataModelList, "filter_vaccines"))
        setupDoseFilter()
    }

    /**
     * Returns the first model whose b() equals key. With no match it returns a new empty model.
     */
    private fun findFilterDataModel(
        filterDataModelList: ArrayList<VaccineDoseFilterDataModel>,
        key: String
    ): VaccineDoseFilterDataModel {

        var vaccineDoseFilterDataModel = VaccineDoseFilterDataModel()

        for (model in filterDataModelList) {
            if (model.b() == key) {
                vaccineDoseFilterDataModel = model
                break
            }
        }

        return vaccineDoseFilterDataModel
    }

    private fun setupVaccineFilter(vaccineDoseFilterDataModel: VaccineDoseFilterDataModel) {

        this.filterContentModelList = vaccineDoseFilterDataModel.a()
        selectVaccineLayout = binding.R.findViewById<View>(R.id.selectVaccineView) as RelativeLayout
        vaccineNameView = selectVaccineLayout.findViewById(R.id.filterName)
        vaccineFilterIcon = selectVaccineLayout.findViewById(R.id.filterIcon)
        vaccineNameView.text = b64.d().e("SELECT_VACCINE")
        vaccineNameView.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.black
            )
        )
        vaccineFilterIcon.background =
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_gray_down_arrow
            )
        selectVaccineLayout.background =
            ContextCompat.getDrawable(
                this,
                R.drawable.rounded_corner_vaccine_filter_white_bcg
            )
        selectVaccineLayout.setOnClickListener { view -> onVaccineSelectorClickFilter(view) }
    }

    /**
     * Resets the dose selector to its unselected look. Any dose marks on the current vaccine are
     * cleared, so none is preselected.
     */
    private fun setupDoseFilter() {
        selectDoseLayout = binding.R.findViewById<View>(R.id.selectDoseView) as RelativeLayout
        doseNameView = selectDoseLayout.findViewById(R.id.filterName)
        doseFilterIcon = selectDoseLayout.findViewById(R.id.filterIcon)
        doseNameView.text = b64.d().e("SELECT_DOSE")
        doseNameView.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.black
            )
        )
        doseFilterIcon.background =
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_gray_down_arrow
            )

        selectDoseLayout.background =
            ContextCompat.getDrawable(
                this,
                R.drawable.rounded_corner_vaccine_filter_white_bcg
            )
        if (::selectedContentModelList.isInitialized && selectedContentModelList.isNotEmpty()) {
            selectedContentModelList[0].c().forEach { model ->
                if (model.c()) {
                    model.f(false)
                }
            }
        }
        selectDoseLayout.setOnClickListener { view -> onDoseSelectorClick(view) }
    }

    /**
     * The key has the form "<h()>::<f()>". For example, h() = "X" and f() = "2" give "X::2". It is
     * empty while no dose-status model is set. ic builds the same shape from the chosen vaccine
     * and dose.
     */
    private fun buildVaccineFilterKey(): String {
        val vaccineFilterKey = StringBuffer("")
        if (::vaccinationDoseStatusModel.isInitialized) {
            with(vaccinationDoseStatusModel) {
                vaccineFilterKey.append(h()).append("::").append(f())
            }
        }

        return vaccineFilterKey.toString()
    }

    /**
     * A blank city leaves the header untouched. A blank address hides the address line.
     */
    private fun setCityHeader(city: String?, address: String?) {
        if (wd9.m(city)) {
            binding.Q.p.r.text = city
            if (wd9.m(address)) {
                binding.Q.p.s.text = address
                binding.Q.p.s.visibility = View.VISIBLE
            } else {
                binding.Q.p.s.text = ""
                binding.Q.p.s.visibility = View.GONE
            }
        }
    }

    // Requests the next page of centers when the list is scrolled to its end
    private inner class EndlessScrollListener(manager: LinearLayoutManager) : vl5(manager) {

        override fun a(): Boolean {
            return isLastPage
        }

        override fun b(): Boolean {
            return isLoading
        }


        /**
         * Called by vl5 near the end of the list; a() and b() let it skip while on the last page
         * or loading.
         */
        override fun c() {
            if (!isLastPage) {
                fetchNextPageFrom(
                    "10",
                    tagFilter,
                    searchQuery,
                    vaccineFilterKey
                )
            }
        }
    }

    private fun readIntentExtras() {

        if (intent != null && intent.hasExtra("dashboardBackStack"))
            fromDashboard = intent.getBooleanExtra("dashboardBackStack", false)
        if (intent != null && intent.hasExtra("is_from_notification"))
            fromNotification = intent.getBooleanExtra("is_from_notification", false)
        // Both extras are needed. doctor_id must be a String extra or the !! throws.
        if (intent != null && intent.hasExtra("doctor_id") && intent.hasExtra("partner_consult_center_id")) {
            hasDoctorAndCenter = true
            doctorId = intent.getStringExtra("doctor_id")!!
            partnerConsultCenterId = intent.getIntExtra("partner_consult_center_id", 0)
        }
        // Ignored unless the extra is a tx8.
        if (intent != null && intent.hasExtra("selectedCity")) {
            val obj = intent.getSerializableExtra("selectedCity")
            if (obj != null && obj is tx8) {
                selectedCity = intent.getSerializableExtra("selectedCity") as tx8
            }
        }
        if (intent != null && intent.hasExtra("filter_partners")) {
            filterParams = intent.getSerializableExtra("filter_partners") as HashMap<String, String>
        }
        if (intent != null && intent.hasExtra("has_dose_status_model")) {
            hasDoseStatusModel = intent.getBooleanExtra("has_dose_status_model", false)
            if (hasDoseStatusModel) {
                vaccinationDoseStatusModel =
                    intent.getParcelableExtra<VaccinationDoseStatusModel>("vaccination_dose_status_model")
                        ?: VaccinationDoseStatusModel()
            }
        }
        // Shows and fills the vaccine and dose selectors. Without this extra they stay
        // uninitialised.
        if (intent != null && intent.hasExtra("vaccine_dose_filter_data_model_list")) {
            filterDataModelList =
                intent.getParcelableArrayListExtra("vaccine_dose_filter_data_model_list")
            filterDataModelList?.let {
                setupFilters(it)
                binding.R.visibility = View.VISIBLE
            }
        }
        if (intent != null && intent.hasExtra("FAMILY_MEMBER")) {
            familyMember = intent.getParcelableExtra("FAMILY_MEMBER")
        }

        if (intent != null && intent.hasExtra("is_primary_user")) {
            isPrimaryUser = intent.getBooleanExtra("is_primary_user", false)
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return super.onOptionsItemSelected(item)
    }

    private fun setupToolbar() {
        val toolbarRelativeLayout =
            binding.root.findViewById(R.id.doctor_listing_toolbar) as RelativeLayout
        setToolbar(toolbarRelativeLayout.findViewById<View>(R.id.toolbar_actionbar) as Toolbar)
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(true)
        toolbar.setNavigationOnClickListener { v -> onToolbarBackClick(v) }
    }

    private fun setupViews() {
        setupToolbar()
        fullScreenLoadingDialog = c88(this)
        binding.O.text = b64.d().e("CORPORATE")
        binding.O.setOnClickListener(this)
        binding.O.tag = true

        binding.Q.p.q.setOnClickListener { onCityLocationClick(it) }

        adapter = x87(viewModel, this, this)
        val linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.N.layoutManager = linearLayoutManager
        binding.N.addItemDecoration(
            DividerItemDecoration(
                binding.N.context,
                linearLayoutManager.orientation
            )
        )
        binding.N.adapter = adapter
        binding.N.l(EndlessScrollListener(linearLayoutManager))
        setupSearchBar()
        binding.a0.tag = true
        binding.Q.q.setOnClickListener { onSearchToggleClick(it) }
    }

    private fun onLocationResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data != null) {
                onLocationSelected(data)
            }
        }
    }

    /**
     * Same flow as onCityChanged for a valid city. The search text is cleared afterwards.
     */
    private fun onLocationSelected(data: Intent) {
        if (data.hasExtra("selectedCity")) {
            val city = data.getSerializableExtra("selectedCity") as tx8
            serviceListCity = city
            setServiceListCity(city)
            setCityHeader(city.c(), city.i())
            if (hasDoseStatusModel) {
                requestDoseStatus()
                hasDoseStatusModel = false
            } else {
                shouldFallbackToPublic = true
                refreshCenterList()
            }
            clearSearchText()
        }
    }

    private fun onToolbarBackClick(view: View) {
        onBackPressed()
    }

    private fun onCityLocationClick(view: View) {
        openLocationPicker()
    }

    /**
     * The tag true means the search bar is hidden; each tap flips both the tag and the visibility.
     */
    private fun onSearchToggleClick(view: View) {
        if (binding.a0.tag as Boolean) {
            binding.a0.visibility = View.VISIBLE
            binding.a0.tag = false
        } else {
            binding.a0.visibility = View.GONE
            binding.a0.tag = true
        }
    }

    /**
     * fromDashboard wins over fromNotification. finishAffinity clears this task so back lands only
     * on the new dashboard.
     */
    override fun onBackPressed() {

        when {
            fromDashboard -> {
                val dashboardIntent = Intent(this, DashboardActivity::class.java)
                startActivity(dashboardIntent)
                finishAffinity()
            }

            fromNotification -> {
                vo4.K(this, true)
            }

            else -> {
                super.onBackPressed()
            }
        }
    }

    private fun openDashboardFromDialog() {
        openVaccinationDashboard()
    }

    /**
     * Only the first entry is used. selectedContentModelList is always set here, because the dose
     * sheet opens only after a vaccine is chosen.
     */
    override fun ic(vaccineDoseNumberModelList: ArrayList<VaccineDoseNumberModel>) {

        if (vaccineDoseNumberModelList.isNotEmpty()) {
            doseNameView.text = vaccineDoseNumberModelList[0].a()
            doseNameView.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.white
                )
            )
            doseFilterIcon.background =
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_white_down_arrow
                )
            selectDoseLayout.background =
                ContextCompat.getDrawable(
                    this,
                    R.drawable.rounded_corner_vaccine_filter_bcg
                )
            selectedVaccineDoseNumberModel = vaccineDoseNumberModelList[0]
            val vaccineFilterKey = StringBuilder()
                .append(selectedContentModelList[0].b())
                .append("::")
                .append(vaccineDoseNumberModelList[0].a())
                .toString()
            clearSearchText()
            fetchCenters2(
                vaccineFilterKey
            )
        }
    }

    /**
     * The stored key is cleared first. A blank argument therefore leaves the filter empty and
     * fetches nothing.
     */
    private fun fetchCenters2(vaccineFilter: String) {
        vaccineFilterKey = ""
        if (wd9.m(vaccineFilter)) {
            vaccineFilterKey = vaccineFilter
            fetchCenters("10", tagFilter, "", vaccineFilter)
        }
    }

    override fun onClick(view: View?) {
        when(view?.id){
            R.id.corporateCenterView -> {
                // tag true goes with the highlighted look and the "public" filter. tag false goes
                // with the tag-based or corporate listing. A click swaps between the two.
                val isSelected = binding.O.tag != null && binding.O.tag as Boolean
                // Leaving public mode reloads through viewModel.s(). The tags or city results then
                // choose the filter.
                if (isSelected) {
                    resetCorporateButton()
                    refreshCenterList()
                    shouldFallbackToPublic = false
                    clearSearchText()
                } else {
                    highlightCorporateButton()
                    tagFilter = "public"
                    fetchCenters("10", tagFilter, "", vaccineFilterKey)
                    clearSearchText()
                }
            }
        }
    }

    private fun refreshCenterList() {
        loadCenterList()
    }

    /**
     * Offline, a toast is shown and nothing is requested.
     */
    private fun loadCenterList() {
        if (z48.t0(this)) {
            showLoading()
            viewModel.s()
        } else {
            z48.h1(this, b64.d().e(connectivityErrorKey), Toast.LENGTH_LONG)
            hideLoading()
        }
    }

    private fun resetCorporateButton() {
        binding.O.setTextColor(Color.WHITE)
        binding.O.background = ContextCompat.getDrawable(this, R.drawable.rounded_corner_vaccine_filter_bcg)
        binding.O.tag = false
    }

    private fun highlightCorporateButton() {
        binding.O.setTextColor(ContextCompat.getColor(this, R.color.text_color))
        binding.O.background = ContextCompat.getDrawable(this, R.drawable.rounded_corner_vaccine_filter_white_bcg)
        binding.O.tag = true
    }

    /**
     * Same guard and extras as navigateToConsultSlot, but built from the tapped row.
     */
    override fun Rc(model: VaccinationCenterModel, position: Int) {

        if (wd9.m(model.g()) && model.l() != 0L && model.h() != 0) {
            startActivity(Intent(this, MyConsultSlotActivity::class.java).apply {
                putExtra("payment_screen_model", PaymentScreenModel().apply {
                    l(model.l())
                    m(model.g() ?: "")
                    o(model.h())
                })
                putExtra("is_vaccination_center_listing", true)
                putExtra("center_image_url", model.b())
                putExtra("consultation_service_type", 4)
                putExtra("vaccination_center_model", model)
                if (familyMember != null) {
                    putExtra("FAMILY_MEMBER", familyMember)
                }
                putExtra("is_primary_user", isPrimaryUser)
            })
        }
    }

    /**
     * Resets the adapter and page counter so the result replaces the list rather than appending to
     * it. Nothing is requested while serviceListCity is null.
     */
    private fun requestFirstPage(s: String, tagFilter: String, searchQuery: String, vaccineFilter: String) {
        resetPagination()
        pageNumber = 1
        showLoading()
        serviceListCity?.let {
            viewModel.v(
                sn6(it.e(), it.f(), 20, pageNumber, it.c(), s, tagFilter, searchQuery, vaccineFilter)
            )
        }
    }

    private fun fetchNextPageFrom(s: String, tagFilter: String, searchQuery: String, vaccineFilter: String) {
        if (z48.t0(this)) {
            requestNextPage(s, tagFilter, searchQuery, vaccineFilter)
        } else {
            z48.h1(this, b64.d().e(connectivityErrorKey), Toast.LENGTH_LONG)
        }
    }

    /**
     * isLoading is set before the request so the scroll listener cannot fire a second fetch for
     * the same page while this one is pending.
     */
    private fun requestNextPage(s: String, tagFilter: String, searchQuery: String, vaccineFilter: String) {
        isLoading = true
        adapter.h()
        pageNumber++
        serviceListCity?.let {
            viewModel.v(
                sn6(it.e(), it.f(), 20, pageNumber, it.c(), s, tagFilter, searchQuery, vaccineFilter)
            )
        }
    }

    private fun resetPagination() {
        pageNumber = 0
        adapter.j()
    }

    /**
     * Sends nothing unless e() is non-zero and d() is non-blank. In that case this path does not
     * load the list either.
     */
    private fun requestDoseStatus() {
        with(vaccinationDoseStatusModel) {
            if (e() != 0) {
                if (wd9.m(d())) {
                    fetchDoseStatus(un6(e().toString(), d()))
                }
            }
        }
    }

    private fun fetchDoseStatus(body: un6) {
        if (z48.t0(this)) {
            showLoading()
            viewModel.y(body)
        } else {
            z48.h1(this, b64.d().e(connectivityErrorKey), Toast.LENGTH_LONG)
            hideLoading()
        }
    }

    /**
     * Needs setupFilters to have run, because filterContentModelList and the filter views are
     * lateinit. -1 from g() or e() leaves the selectors untouched. The entries matching g() become
     * the current vaccine, and the first dose whose b() equals e() is marked selected.
     */
    private fun bindDoseStatus() {
        if (!::vaccinationDoseStatusModel.isInitialized) return
        with(vaccinationDoseStatusModel) {
            if (wd9.m(h())) {
                if (g() != -1) {
                    if (e() != -1) {
                        vaccineNameView.text = h()
                        vaccineNameView.setTextColor(
                            ContextCompat.getColor(
                                this@VaccinationCentersListActivity,
                                R.color.white
                            )
                        )
                        vaccineFilterIcon.background =
                            ContextCompat.getDrawable(
                                this@VaccinationCentersListActivity,
                                R.drawable.ic_white_down_arrow
                            )
                        selectVaccineLayout.background =
                            ContextCompat.getDrawable(
                                this@VaccinationCentersListActivity,
                                R.drawable.rounded_corner_vaccine_filter_bcg
                            )
                        doseNameView.text = f()
                        doseNameView.setTextColor(
                            ContextCompat.getColor(
                                this@VaccinationCentersListActivity,
                                R.color.white
                            )
                        )
                        doseFilterIcon.background =
                            ContextCompat.getDrawable(
                                this@VaccinationCentersListActivity,
                                R.drawable.ic_white_down_arrow
                            )
                        selectDoseLayout.background =
                            ContextCompat.getDrawable(
                                this@VaccinationCentersListActivity,
                                R.drawable.rounded_corner_vaccine_filter_bcg
                            )

                        val contentModelList = ArrayList<VaccineDoseFilterContentModel>()
                        filterContentModelList.forEach { model ->
                            if (g() == model.d()) {
                                contentModelList.add(model)
                            }
                        }
                        if (contentModelList.isNotEmpty()) {
                            selectedContentModelList = contentModelList
                            // Clears every dose mark first so that only the dose matching e() ends
                            // up selected.
                            contentModelList[0].c().forEach { model ->
                                if (model.c()) {
                                    model.f(false)
                                }
                            }
                            val vaccineDoseNumberModelList = ArrayList<VaccineDoseNumberModel>()
                            selectedContentModelList[0].c().forEach { number ->
                                if (e() == number.b()) {
                                    vaccineDoseNumberModelList.add(number)
                                }
                            }
                            if (vaccineDoseNumberModelList.isNotEmpty()) {
                                vaccineDoseNumberModelList[0].f(true)
                                selectedVaccineDoseNumberModel = vaccineDoseNumberModelList[0]
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Discards the marks left in the vaccine list and marks again only the first entry of the
     * group held in selectedContentModelList. Nothing is re-marked before a vaccine has been
     * chosen.
     */
    override fun f4(vaccineDoseFilterContentModelList: ArrayList<VaccineDoseFilterContentModel>) {
        if (::filterContentModelList.isInitialized && filterContentModelList.isNotEmpty()) {
            filterContentModelList.forEach { model ->
                if (model.e()) {
                    model.l(false)
                }
            }
            if (::selectedContentModelList.isInitialized) {
                val selectedGroupId = selectedContentModelList[0].d()
                val contentModelList = ArrayList<VaccineDoseFilterContentModel>()
                filterContentModelList.forEach { model ->
                    if (selectedGroupId == model.d()) {
                        contentModelList.add(model)
                    }
                }
                if (contentModelList.isNotEmpty()) {
                    contentModelList[0].l(true)
                }
            }
        }
    }

    /**
     * Resets the dose marks of the current vaccine, then marks again only the dose whose b()
     * matches the last confirmed selectedVaccineDoseNumberModel. The sheet's adapter gets the
     * refreshed list before that mark is applied.
     */
    override fun tc(vaccineDoseNumberModelList: ArrayList<VaccineDoseNumberModel>) {

        if (::selectedContentModelList.isInitialized && selectedContentModelList.isNotEmpty()) {
            selectedContentModelList[0].c().forEach { model ->
                if (model.c()) {
                    model.f(false)
                }
            }

            if (::vaccineDoseBottomSheet.isInitialized && vaccineDoseBottomSheet.T3() != null) {
                vaccineDoseBottomSheet.T3()?.n(selectedContentModelList[0].c())
                vaccineDoseBottomSheet.T3()?.notifyDataSetChanged()
            }

            if (::selectedVaccineDoseNumberModel.isInitialized) {
                val number = selectedVaccineDoseNumberModel.b()
                val numberModelList = ArrayList<VaccineDoseNumberModel>()
                selectedContentModelList[0].c().forEach { model ->
                    if (number == model.b()) {
                        numberModelList.add(model)
                    }
                }
                if (numberModelList.isNotEmpty()) {
                    numberModelList[0].f(true)
                }
            }
        }
    }

    /**
     * A new vaccine filters by its name alone, with no "::dose" part. setupDoseFilter then resets
     * the dose selector and clears every dose mark.
     */
    override fun La(vaccineDoseFilterContentModelList: ArrayList<VaccineDoseFilterContentModel>) {

        if (vaccineDoseFilterContentModelList.isNotEmpty()) {
            selectedContentModelList = vaccineDoseFilterContentModelList
            vaccineNameView.text = vaccineDoseFilterContentModelList[0].b()
            vaccineNameView.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.white
                )
            )
            vaccineFilterIcon.background =
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_white_down_arrow
                )
            selectVaccineLayout.background =
                ContextCompat.getDrawable(
                    this,
                    R.drawable.rounded_corner_vaccine_filter_bcg
                )
            clearSearchText()
            fetchCenters2(
                vaccineDoseFilterContentModelList[0].b()
            )
            selectedContentModelList = vaccineDoseFilterContentModelList
            setupDoseFilter()
        }
    }

    private fun setupSearchBar() {
        binding.U.typeface = q06.e().g(this, "fonts/JioType-Medium.ttf")
        binding.a0.viewTreeObserver.addOnPreDrawListener(
            object : ViewTreeObserver.OnPreDrawListener {
                // Runs once, at the first draw, when the layout width is known. Returning false
                // skips that frame so it is drawn again with the new drop-down size.
                override fun onPreDraw(): Boolean {
                    setSearchDropDownSize(binding.a0)
                    binding.a0.viewTreeObserver.removeOnPreDrawListener(this)
                    return false
                }
            })
        binding.U.hint = b64.d().e("SEARCH_CENTER")
        binding.U.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence, start: Int, count: Int, after: Int
            ) = Unit

            // Typing only toggles the clear button; a search runs on the IME action. Emptying the
            // field reloads without a query unless clearSearchText caused it.
            override fun onTextChanged(
                charSequence: CharSequence, start: Int, before: Int, count: Int
            ) {
                when {
                    charSequence.isNotEmpty() -> showClearButton()
                    else -> {
                        hideClearButton()
                        if (isSearchEnabled) {
                            fetchCenters("10", tagFilter, binding.U.text.toString().trim(), vaccineFilterKey)
                        }
                    }
                }
            }

            override fun afterTextChanged(editable: Editable) = Unit
        })
        binding.U.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, keyEvent ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || keyEvent.keyCode == KeyEvent.KEYCODE_ENTER) {
                if (binding.U.text.toString().trim { it <= ' ' }.isNotEmpty()) {
                    fetchCenters(
                        "10", tagFilter, binding.U.text.toString().trim(),
                        vaccineFilterKey
                    )
                    if (z48.y0(binding.U)) {
                        binding.U.setSelection(0)
                    }
                    return@OnEditorActionListener true
                }
            }
            false
        })
        binding.Z.setOnClickListener({ v: View -> onSearchClearClick(v) })
    }

    /**
     * The width is the layout width minus a dimension. For example, 1000 px minus 48 px gives 952
     * px.
     */
    private fun setSearchDropDownSize(contentLayout: RelativeLayout) {
        binding.U.dropDownWidth = (contentLayout.width - contentLayout.resources.getDimension(R.dimen.search_drop_down_width_diff))
            .toInt()
        binding.U.dropDownHorizontalOffset = contentLayout.resources
            .getDimension(R.dimen.search_drop_down_horizantal_off_set).toInt()
    }

    /**
     * false is passed when no usable city exists. openLocationPicker passes true for a
     * user-requested change.
     */
    private fun openLocationPickerWithChange(cityChangeRequest: Boolean) {
        val intent = Intent(this, PharmacyLocationSelectionActivity::class.java)
        intent.putExtra("CITY_CHANGE_REQUEST", cityChangeRequest)
        intent.putExtra("from_vaccination_listing", true)
        // The picker receives pharmacy listing values from buildServiceInfo, not this screen's
        // analytics model.
        intent.putExtra("SERVICE_INFO", buildServiceInfo())
        locationPickerLauncher.launch(intent)
    }

    private fun openLocationPicker() {
        val intent = Intent(this, PharmacyLocationSelectionActivity::class.java)
        intent.putExtra("CITY_CHANGE_REQUEST", true)
        intent.putExtra("from_vaccination_listing", true)
        intent.putExtra("SERVICE_INFO", buildServiceInfo())
        locationPickerLauncher.launch(intent)
    }

    private fun setServiceListCity(city: tx8?) {
        this.serviceListCity = city
    }

    private fun fetchCenters(reqCount: String, tagFilter: String, searchQuery: String, vaccineFilter: String) {
        if (z48.t0(this)) {
            requestFirstPage(reqCount, tagFilter, searchQuery, vaccineFilter)
        } else {
            z48.h1(this, b64.d().e(connectivityErrorKey), Toast.LENGTH_LONG)
        }
    }

    /**
     * isSearchEnabled is turned off before the text is cleared, so onTextChanged does not start
     * its own fetch. onCentersLoaded turns it back on.
     */
    private fun clearSearchText() {
        isSearchEnabled = false
        binding.U.setText("")
        binding.U.hint = b64.d().e("SEARCH_CENTER")
        hideClearButton()
    }

    private fun buildServiceInfo(): xr8 {
        return xr8().apply {
            e("pharmacy_listing")
            f("Pharmacies")
            g("Pharmacies")
            h("")
        }
    }

    private fun trackAnalytics() {
        if (analyticsModel != null) {
            viewModel.a(analyticsModel!!)
        }
    }

    private fun showCentersList() {
        if (binding.N.visibility == View.GONE) {
            binding.N.visibility = View.VISIBLE
        }
        binding.P.root.visibility = View.GONE
    }

    override fun g1() {
        binding.N.visibility = View.GONE
        showEmptyPlaceholder(binding.P.p)
    }

    private fun showEmptyPlaceholder(layout: View) {
        u48.b(layout, u48.b.VACCINATION_CENTER_LISTING)
    }

    /**
     * showLoading and hideLoading may be called repeatedly; they act only on a state change.
     */
    private fun showLoading() {
        if (!fullScreenLoadingDialog.isShowing) {
            fullScreenLoadingDialog.show()
        }
    }

    private fun hideLoading() {
        if (fullScreenLoadingDialog.isShowing) {
            fullScreenLoadingDialog.dismiss()
        }
    }

    fun setToolbar(toolbar: Toolbar) {
        this.toolbar = toolbar
    }

    fun getToolbar(): Toolbar {
        return toolbar
    }

    fun getFullScreenLoadingDialog(): c88 {
        return fullScreenLoadingDialog
    }

    /**
     * Only request code 104 is handled here. On denial the message shows only when gd9.a returns
     * true, while J runs either way.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            104 -> if (gd9.o(grantResults)) {
                mo4.f().K()
            } else {
                if (gd9.a(
                        this, permissions
                    )
                ) {
                    var msg = resources.getString(R.string.permission_required_feature_msg)
                    msg = String.format(msg, getString(R.string.permission_contact))
                    gd9.l(this, msg)
                }
                mo4.f().J()
                xo4.a("CONTACT permission was NOT granted.")
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Of the dialog callbacks, only q1 acts: it opens the vaccination dashboard.
     */
    private fun showError(msg: String?) {
        s48.b(this, object : l18 {
            override fun y0() {}
            override fun q1() { openDashboardFromDialog() }
            override fun S0() {}
            override fun d2() {}
        }, 56, msg)
    }

    private fun openVaccinationDashboard() {
        val intent = Intent(this, VaccinationDashboardActivity::class.java)
        startActivity(intent)
    }

    private fun setClearButtonVisibility(visibility: Int) {
        binding.Z.visibility = visibility
    }

    fun showClearButton() = setClearButtonVisibility(View.VISIBLE)

    fun hideClearButton() = setClearButtonVisibility(View.GONE)

    /**
     * Clears the query and reloads the first page without it.
     */
    private fun onSearchClearClick(view: View) {
        binding.U.setText("")
        hideClearButton()
        fetchCenters("10", tagFilter, "", vaccineFilterKey)
    }

    private fun onVaccineSelectorClickFilter(view: View) {
        showVaccineSheet(filterContentModelList)
    }

    /**
     * When nothing in the list is marked, the vaccine from the dose-status model is marked so the
     * sheet opens with it preselected. The sheet gets the full list, not the marked subset.
     */
    private fun showVaccineSheet(vaccineDoseFilterContentModelList: ArrayList<VaccineDoseFilterContentModel>) {
        val filterContentModelList = ArrayList<VaccineDoseFilterContentModel>()
        vaccineDoseFilterContentModelList.forEach { contentModel ->
            if (contentModel.e()) {
                filterContentModelList.add(contentModel)
            }
        }
        if (filterContentModelList.isEmpty()) {
            if (::vaccinationDoseStatusModel.isInitialized && vaccinationDoseStatusModel.g() != -1) {
                val contentModelList = ArrayList<VaccineDoseFilterContentModel>()
                vaccineDoseFilterContentModelList.forEach { model ->
                    if (vaccinationDoseStatusModel.g() == model.d()) {
                        contentModelList.add(model)
                    }
                }
                if (contentModelList.isNotEmpty()) {
                    contentModelList[0].l(true)
                }
            }
        }
        vaccineFilterBottomSheet =
            VaccineFilterBottomSheet(this, this, vaccineDoseFilterContentModelList)
        vaccineFilterBottomSheet.isCancelable = false
        vaccineFilterBottomSheet.show(supportFragmentManager, "")
    }

    private fun onDoseSelectorClick(view: View) {
        if (::selectedContentModelList.isInitialized && selectedContentModelList.isNotEmpty()) {
            val vaccineDoseNumberModelList = selectedContentModelList[0].c()
            setVaccineDoseSheet(vaccineDoseNumberModelList)
        } else {
            Toast.makeText(this, b64.d().e("SELECT_VACCINE"), Toast.LENGTH_LONG).show()
        }
    }

    private fun setVaccineDoseSheet(vaccineDoseNumberModelList: ArrayList<VaccineDoseNumberModel>) {
        showDoseSheet(vaccineDoseNumberModelList)
    }

    /**
     * Registered in a property initializer, so the launcher exists before the activity is started,
     * as the activity result API requires.
     */
    private val locationPickerLauncher =
        registerForActivityResult(StartActivityForResult()) { result: ActivityResult ->
            onLocationResult(result)
        }
}
