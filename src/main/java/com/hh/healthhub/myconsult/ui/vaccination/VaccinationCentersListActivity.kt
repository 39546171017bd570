/*
 * Shows a paged list of vaccination centres for a city, with a corporate/public toggle, a text
 * search and vaccine and dose filters, and opens the slot-booking screen when a centre is picked.
 * onCreate injects the ViewModelFactory, subscribes to six VaccinationViewModel LiveData streams,
 * reads the intent and then asks the view model for the city. The city result either requests dose
 * status or reloads tags. The tags result picks the tag filter and calls fetchCenters, which
 * requests page 1, and scrolling asks for later pages through requestNextPage. Fields such as
 * tagFilter, searchQuery, vaccineFilterKey, pageNumber and the filter model lists are shared by
 * every request path, so they must hold the intended values before a fetch starts.
 */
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
import android.widget.FrameLayout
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
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.lifecycle.ViewModelProvider
import androidx.core.content.ContextCompat
import timber.log.Timber
import unnamed.ActivityCallback
import unnamed.ActivityModule2
import unnamed.ActivityVaccinationCenterListingBinding
import unnamed.Analytics
import unnamed.ApiResponse
import unnamed.AppComponentBuilder
import unnamed.AppPrefs
import unnamed.AppUtils2
import unnamed.City2
import unnamed.ConfirmDialog
import unnamed.DoseStatusRequest
import unnamed.EmptyStateHelper
import unnamed.ErrorMessages
import unnamed.FontManager
import unnamed.LoadingDialog
import unnamed.LocalizedStrings
import unnamed.PermissionUtils
import unnamed.ServiceInfo
import unnamed.StringUtils
import unnamed.TagItem
import unnamed.VaccinationCenterAdapter
import unnamed.VaccinationCentersRequest
import unnamed.VaccinationViewModel
import unnamed.ViewModelFactory
import unnamed.ViewState

/**
 * Implements the adapter click callback, the view click listener for the corporate toggle and both
 * bottom-sheet listeners, so the adapter and the sheets report back into this activity's fields.
 */
class VaccinationCentersListActivity : NewAbstractBaseActivity(),
    VaccinationCenterAdapter.CenterClickListener, View.OnClickListener, VaccineFilterBottomSheet.VaccineFilterListener, VaccineDoseBottomSheet.DoseSelectionListener {

    private lateinit var toolbar: Toolbar

    private lateinit var fullScreenLoadingDialog: LoadingDialog

    private lateinit var viewModel: VaccinationViewModel

    @Inject
    lateinit var consultViewModelFactory: ViewModelFactory

    private lateinit var adapter: VaccinationCenterAdapter

    /**
     * Set from the intent. When true, onBackPressed restarts the dashboard and clears the task
     * instead of doing a normal back.
     */
    private var fromDashboard: Boolean = false
    /**
     * Set from the intent. When true and fromDashboard is false, onBackPressed calls
     * AppPrefs.startActivity instead of the default back.
     */
    private var fromNotification: Boolean = false
    /**
     * True only when the intent carried both doctor_id and partner_consult_center_id. doctorId and
     * partnerConsultCenterId are filled in the same step.
     */
    private var hasDoctorAndCenter: Boolean = false
    private var doctorId: String = ""
    private var analyticsModel: ServiceInfo? = null
    /**
     * City used by every centres request. While it is null, requestFirstPage and requestNextPage
     * send nothing.
     */
    private var serviceListCity: City2? = null
    /**
     * 0 after resetPagination and 1 for the first request. requestNextPage increments it before
     * each later request, so it always names the page most recently asked for.
     */
    private var pageNumber: Int = 0
    /**
     * Read by the scroll listener. requestNextPage sets it true, and only onCentersLoaded with a
     * non-empty page sets it false again.
     */
    private var isLoading: Boolean = false
    /**
     * Read by the scroll listener so that loadMore stops once the page count from the server is
     * reached.
     */
    private var isLastPage: Boolean = false
    /**
     * Page count derived from the total in model.code. It is compared with pageNumber to set
     * isLastPage.
     */
    private var totalPages: Int = 0
    private var partnerConsultCenterId: Int = 0
    private var selectedCity: City2? = null
    /**
     * Gates the empty-text search in the TextWatcher. clearSearchText sets it false before
     * emptying the box, so the clear does not start its own fetch. onCentersLoaded sets it true
     * again.
     */
    private var isSearchEnabled = true

    /**
     * Set from the intent or from a dose-status result. bindDoseStatus, buildVaccineFilterKey and
     * showVaccineSheet check isInitialized first. requestDoseStatus reads it directly, which works
     * only because it runs when hasDoseStatusModel is true, and that flag is only true after this
     * field was filled.
     */
    private lateinit var vaccinationDoseStatusModel: VaccinationDoseStatusModel
    /**
     * When true, the next city result requests dose status instead of the list. It is then set
     * false, so later city changes load the list directly.
     */
    private var hasDoseStatusModel: Boolean = false
    /**
     * Filter groups from the intent. setupFilters reads them once when they are present.
     */
    private var filterDataModelList: ArrayList<VaccineDoseFilterDataModel>? = null
    /**
     * Vaccine entries of the filter_vaccines group. The vaccine sheet gets this same list, and
     * their isSelected flags are changed in place by this class.
     */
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
    /**
     * The chosen vaccine. Only element 0 is read, for its filterId, displayName and doseNumbers.
     * The shown code only ever assigns non-empty lists to it.
     */
    private lateinit var selectedContentModelList: ArrayList<VaccineDoseFilterContentModel>
    /**
     * Last confirmed dose. onCancelled uses its doseNumber to restore the dose mark after a
     * cancelled sheet.
     */
    private lateinit var selectedVaccineDoseNumberModel: VaccineDoseNumberModel


    private lateinit var binding: ActivityVaccinationCenterListingBinding
    /**
     * Localization key for the offline toast shown by every network-guarded call.
     */
    private val connectivityErrorKey = "SERVER_CONNECTIVITY_ERROR"
    /**
     * Centre details passed in the filter_partners extra. When it is not empty, a successful
     * booking check goes straight to the slot screen using these values.
     */
    private var filterParams: HashMap<String, String> = HashMap()
    /**
     * Tag filter sent with every request: "public", "corporate", or the fetched tags each followed
     * by "~". For example, tags A and B give "A~B~".
     */
    private var tagFilter = ""
    /**
     * Query sent with the most recent page-1 request. loadMore reuses it so that appended pages
     * match page 1.
     */
    private var searchQuery = ""
    /**
     * When true, one IS_CORPORATE_LIST_EMPTY state switches to the public list instead of showing
     * the empty view. It is cleared as soon as it is used.
     */
    private var shouldFallbackToPublic = false
    /**
     * Sent with every request. It is either "<vaccine>::<dose>" or a vaccine name alone.
     * applyVaccineFilter empties it before setting a new value.
     */
    private var vaccineFilterKey: String = ""

    /**
     * Builds the ServiceInfo that trackAnalytics passes to viewModel.fetchCity. It must run before
     * trackAnalytics, or no city is requested at all.
     */
    private fun initAnalytics() {

        this.analyticsModel = ServiceInfo().apply {
            setTypeName("vaccination_centre_listing")
            setShortName("vaccination")
            setTitle("vaccination")
            setVersion("")
        }
    }

    /**
     * Order matters. Injection must come before setupViewModel because the factory is an injected
     * lateinit, and the observers need the view model. trackAnalytics runs last so that the city
     * result, which may load centres, finds the adapter, loading dialog and intent fields already
     * set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before anything else here, because every view access goes through
        // it, including setupFilters called from readIntentExtras.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_vaccination_center_listing)
        initAnalytics()
        injectDependencies()
        setupViewModel()
        observeViewModel()
        setupViews()
        readIntentExtras()
        trackAnalytics()
    }

    /**
     * Fills consultViewModelFactory through the app component. setupViewModel fails if this has
     * not run.
     */
    private fun injectDependencies() {
        AppComponentBuilder.builder().appComponent((application as HealthHubApplication).appComponent)
            .activityModule(ActivityModule2(this)).build().inject(this)
    }

    /**
     * ViewModelProvider scopes the view model to this activity, so it survives configuration
     * changes.
     */
    private fun setupViewModel() {
        viewModel = ViewModelProvider(this, consultViewModelFactory).get(VaccinationViewModel::class.java)
    }

    /**
     * Each LiveData result is dispatched to its handler only while this activity's lifecycle is
     * active.
     */
    private fun observeViewModel() {
        viewModel.centers.observe(this) { model -> onCentersLoaded(model) }
        viewModel.viewState.observe(this) { state -> onViewStateChanged(state) }
        viewModel.city.observe(this) { city -> onCityChanged(city) }
        viewModel.bookingResponse.observe(this) { result -> onConsultCheckResult(result) }
        viewModel.tags.observe(this) { tags -> onTagsChanged(tags) }
        viewModel.doseStatusResponse.observe(this) { model -> onDoseStatusLoaded(model) }
    }

    private fun onCentersLoaded(model: VaccinationDataModel) {
        hideLoading()
        isSearchEnabled = true
        // An empty page or a zero total changes nothing here. Loading is hidden, but isLoading
        // stays true and the list is not replaced. model.centers must not be null.
        if (model.centers!!.isNotEmpty() && model.code != 0) {
            // model.code is read as the total result count. For example, a code of 20 gives
            // exactly 1 page.
            this.totalPages = calculatePageCount(model.code)
            isLoading = false
            // A first page replaces the list, and later pages append to it.
            if (pageNumber <= 1) adapter.clear()
            adapter.addAll(model.centers as MutableList<VaccinationCenterModel>)
            // With pageNumber 2 and totalPages 3 this is false, so scrolling asks for page 3. With
            // pageNumber 3 it becomes true and loading stops.
            isLastPage = !(pageNumber != 0 && pageNumber < this.totalPages)
            // Setting POPULATED comes back through onViewStateChanged, which shows the recycler
            // and hides the empty view.
            viewModel.viewState.setValue(ViewState.POPULATED)
        }
    }

    /**
     * Ceiling division by the page size of 20 that requestFirstPage and requestNextPage send in
     * VaccinationCentersRequest. For example, 45 results give 2 full pages plus 1 partial page, so 3. 40 results give
     * exactly 2. Keep both 20s in step, or isLastPage goes wrong.
     */
    private fun calculatePageCount(totalCount: Int): Int {
        val pages = totalCount / 20
        return if (totalCount % 20 != 0) pages + 1 else pages
    }

    /**
     * Maps each view-model state to a UI step. Every branch hides the loading dialog except
     * SHOW_LOADING.
     */
    private fun onViewStateChanged(state: ViewState) {
        when (state) {
            ViewState.HIDE_LOADING -> hideLoading()
            ViewState.NO_INTERNET -> { hideLoading(); AppUtils2.showShortToast(this, ErrorMessages.GENERIC_ERROR) }
            ViewState.IS_ERROR -> { hideLoading(); adapter.clear(); AppUtils2.showShortToast(this, ErrorMessages.GENERIC_ERROR) }
            // With no usable city, the stored city is cleared and the picker opens with
            // CITY_CHANGE_REQUEST set to false.
            ViewState.CITY_NOT_FOUND -> { hideLoading(); setServiceListCity(null); openLocationPickerWithChange(false) }
            ViewState.SHOW_LOADING -> showLoading()
            ViewState.POPULATED -> { hideLoading(); showCentersList() }
            ViewState.EMPTY -> { hideLoading(); showEmptyState() }
            ViewState.IS_CORPORATE_LIST_EMPTY -> {
                hideLoading()
                // Falls back to public only once per load. The flag is cleared before fetching, so
                // a second empty corporate result shows the empty view.
                if (shouldFallbackToPublic) {
                    shouldFallbackToPublic = false
                    highlightCorporateButton()
                    tagFilter = "public"
                    fetchCenters("10", "public", "", vaccineFilterKey)
                } else {
                    showEmptyState()
                }
            }
            // Switches to the corporate list. resetCorporateButton sets the toggle tag to false,
            // the value onClick reads as corporate mode.
            ViewState.SHOW_EMPTY_SCREEN -> {
                hideLoading()
                resetCorporateButton()
                tagFilter = "corporate"
                fetchCenters("10", "corporate", "", vaccineFilterKey)
            }
            else -> hideLoading()
        }
    }

    /**
     * Handles the city returned for fetchCity. A usable city is stored and shown before any load
     * starts, because every request reads serviceListCity.
     */
    private fun onCityChanged(city: City2?) {
        if (city != null && StringUtils.isNotEmpty(city.cityName)) {
            setServiceListCity(city)
            setCityHeader(city.cityName, city.subtitle)
            // A pending dose-status request waits for a city. The flag is cleared so later city
            // results go straight to the list.
            if (hasDoseStatusModel) {
                requestDoseStatus()
                hasDoseStatusModel = false
            } else {
                // Arms the one-time public fallback for this reload.
                shouldFallbackToPublic = true
                refreshCenterList()
            }
        } else {
            // A missing or blank city clears the stored city and asks the user to pick one.
            hideLoading()
            setServiceListCity(null)
            openLocationPickerWithChange(false)
        }
    }

    private fun onConsultCheckResult(result: ApiResponse) {
        if (result.status == "success") {
            // A non-empty filterParams means the screen was opened with a centre already chosen.
            if (filterParams.size > 0) {
                navigateToConsultSlot()
            } else {
                // Otherwise the city is requested again, which restarts the load through
                // onCityChanged.
                trackAnalytics()
            }
        } else {
            // Any status other than "success" shows a dialog whose positive button opens the
            // vaccination dashboard.
            showError(result.message)
        }
    }

    /**
     * Non-empty tags select the corporate list filtered by those tags. No tags at all switch to
     * the public list.
     */
    private fun onTagsChanged(tags: List<TagItem>) {
        if (tags.isNotEmpty()) {
            // Blank tags are skipped. For example, tags "a", "" and "b" give "a~b~".
            val stringBuffer = StringBuffer()
            for (tag in tags) {
                if (StringUtils.isNotEmpty(tag.tag)) {
                    stringBuffer.append(tag.tag)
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
     * On success it stores the model, marks the filter selectors and builds vaccineFilterKey
     * before reloading. The reload reaches fetchCenters through onTagsChanged, so its requests
     * carry the vaccine filter.
     */
    private fun onDoseStatusLoaded(model: VaccinationDoseStatusModel?) {
        if (model != null && model.status == "success") {
            vaccinationDoseStatusModel = model
            // Needs the filter views and filterContentModelList created by setupFilters.
            bindDoseStatus()
            vaccineFilterKey = buildVaccineFilterKey()
            refreshCenterList()
        } else {
            Toast.makeText(this, model!!.message, Toast.LENGTH_LONG).show()
            // The failure path still reloads, keeping whatever vaccineFilterKey was set before.
            refreshCenterList()
        }
    }

    /**
     * Opens the slot screen from the centre data in filterParams. It sends the same set of extras
     * that onCenterClicked builds from an adapter model.
     */
    private fun navigateToConsultSlot() {
        if (StringUtils.isNotEmpty(filterParams["name"])) {
            // doctor_id and partner_consult_center_id arrive as strings and are parsed. A value of
            // "0" in either stops navigation, while "15" and "3" pass.
            if (filterParams["doctor_id"]?.toLong() != 0L && filterParams["partner_consult_center_id"]?.toInt() != 0) {
                val intent =
                    Intent(this, MyConsultSlotActivity::class.java).apply {
                        putExtra("payment_screen_model", PaymentScreenModel().apply {
                            // bookingId carries the doctor id and consultationType the partner
                            // centre id. onCenterClicked uses the same mapping.
                            bookingId = filterParams["doctor_id"]!!.toLong()
                            doctorName = filterParams["name"].toString()
                            consultationType = filterParams["partner_consult_center_id"]!!.toInt()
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
                                doctorId = filterParams["doctor_id"]!!.toLong()
                                centerName = filterParams["name"].toString()
                                partnerConsultCenterId = filterParams["partner_consult_center_id"]!!.toInt()
                                centerImageUrl = filterParams["centre_image"]!!
                                distance = filterParams["distance"].toString()
                                address = filterParams["address"].toString()
                            })
                        // The family member is added only when the intent provided one.
                        if (familyMember != null)
                            putExtra("FAMILY_MEMBER", familyMember)
                        putExtra("is_primary_user", isPrimaryUser)
                    }
                startActivity(intent)
            }
        }
    }

    /**
     * Builds a new sheet on each call. isCancelable false keeps it from closing on back press or
     * on an outside touch.
     */
    private fun showDoseSheet(vaccineDoseNumberModelList: ArrayList<VaccineDoseNumberModel>) {
        vaccineDoseBottomSheet =
            VaccineDoseBottomSheet(
                this,
                this, vaccineDoseNumberModelList
            )
        vaccineDoseBottomSheet.isCancelable = false
        vaccineDoseBottomSheet.show(supportFragmentManager, "")
    }

    /**
     * Only the filter_vaccines group drives the vaccine selector. The dose selector is filled
     * later from the chosen vaccine.
     */
    private fun setupFilters(filterDataModelList: ArrayList<VaccineDoseFilterDataModel>) {
        binding.filterLayout.visibility = View.VISIBLE
        setupVaccineFilter(findFilterDataModel(filterDataModelList, "filter_vaccines"))
        setupDoseFilter()
    }

    /**
     * Returns the first model whose filterKey equals key. With no match it returns a new empty model.
     */
    private fun findFilterDataModel(
        filterDataModelList: ArrayList<VaccineDoseFilterDataModel>,
        key: String
    ): VaccineDoseFilterDataModel {

        // Starts as an empty model, so a missing group still yields a value to read.
        var vaccineDoseFilterDataModel = VaccineDoseFilterDataModel()

        for (model in filterDataModelList) {
            if (model.filterKey == key) {
                vaccineDoseFilterDataModel = model
                break
            }
        }

        return vaccineDoseFilterDataModel
    }

    /**
     * Puts the vaccine selector in its unselected look (black text, gray arrow, white background)
     * and stores the group's entries for the vaccine sheet.
     */
    private fun setupVaccineFilter(vaccineDoseFilterDataModel: VaccineDoseFilterDataModel) {

        this.filterContentModelList = vaccineDoseFilterDataModel.filterContent
        selectVaccineLayout = binding.filterLayout.findViewById<View>(R.id.selectVaccineView) as RelativeLayout
        vaccineNameView = selectVaccineLayout.findViewById(R.id.filterName)
        vaccineFilterIcon = selectVaccineLayout.findViewById(R.id.filterIcon)
        vaccineNameView.text = LocalizedStrings.getInstance().getString("SELECT_VACCINE")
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
     * Puts the dose selector in its placeholder look. It runs at startup and again after each
     * vaccine is confirmed.
     */
    private fun setupDoseFilter() {
        selectDoseLayout = binding.filterLayout.findViewById<View>(R.id.selectDoseView) as RelativeLayout
        doseNameView = selectDoseLayout.findViewById(R.id.filterName)
        doseFilterIcon = selectDoseLayout.findViewById(R.id.filterIcon)
        doseNameView.text = LocalizedStrings.getInstance().getString("SELECT_DOSE")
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
        // Clears the dose marks of the current vaccine, so the dose sheet opens with no dose
        // chosen.
        if (::selectedContentModelList.isInitialized && selectedContentModelList.isNotEmpty()) {
            selectedContentModelList[0].doseNumbers.forEach { model ->
                if (model.isAvailable) {
                    model.isAvailable = false
                }
            }
        }
        selectDoseLayout.setOnClickListener { view -> onDoseSelectorClick(view) }
    }

    /**
     * The key has the form "<vaccineName>::<doseName>". For example, vaccineName = "X" and doseName = "2" give "X::2". It is
     * empty while no dose-status model is set. onConfirmed builds the same shape from the chosen vaccine
     * and dose.
     */
    private fun buildVaccineFilterKey(): String {
        // Starts empty, so the key stays "" when no dose-status model exists.
        val vaccineFilterKey = StringBuffer("")
        if (::vaccinationDoseStatusModel.isInitialized) {
            with(vaccinationDoseStatusModel) {
                vaccineFilterKey.append(vaccineName).append("::").append(doseName)
            }
        }

        return vaccineFilterKey.toString()
    }

    /**
     * Does nothing when the city is empty. A missing subtitle clears and hides the second line.
     */
    private fun setCityHeader(city: String?, address: String?) {
        if (StringUtils.isNotEmpty(city)) {
            binding.cityLayout.cityName.text = city
            if (StringUtils.isNotEmpty(address)) {
                binding.cityLayout.citySub.text = address
                binding.cityLayout.citySub.visibility = View.VISIBLE
            } else {
                binding.cityLayout.citySub.text = ""
                binding.cityLayout.citySub.visibility = View.GONE
            }
        }
    }

    // Requests the next page of centers when the list is scrolled to its end
    private inner class EndlessScrollListener(manager: LinearLayoutManager) : unnamed.EndlessScrollListener(manager) {

        /**
         * Reads the outer field on each call, so updates made in onCentersLoaded take effect on
         * the next scroll.
         */
        override fun isLastPage(): Boolean {
            return this@VaccinationCentersListActivity.isLastPage
        }

        override fun isLoading(): Boolean {
            return this@VaccinationCentersListActivity.isLoading
        }


        /**
         * Called by EndlessScrollListener near the end of the list; isLastPage() and isLoading() let it skip while on the last page
         * or loading.
         */
        override fun loadMore() {
            if (!isLastPage) {
                // Reuses the stored tag, query and vaccine filter, so appended pages continue the
                // same search.
                fetchNextPageFrom(
                    "10",
                    tagFilter,
                    searchQuery,
                    vaccineFilterKey
                )
            }
        }
    }

    /**
     * Each extra is read only when present. Missing extras keep the field defaults.
     */
    private fun readIntentExtras() {

        if (intent != null && intent.hasExtra("dashboardBackStack"))
            fromDashboard = intent.getBooleanExtra("dashboardBackStack", false)
        if (intent != null && intent.hasExtra("is_from_notification"))
            fromNotification = intent.getBooleanExtra("is_from_notification", false)
        if (intent != null && intent.hasExtra("doctor_id") && intent.hasExtra("partner_consult_center_id")) {
            hasDoctorAndCenter = true
            // doctor_id is read as a String, while partner_consult_center_id is read as an Int
            // defaulting to 0.
            doctorId = intent.getStringExtra("doctor_id")!!
            partnerConsultCenterId = intent.getIntExtra("partner_consult_center_id", 0)
        }
        // Ignored unless the extra is a City2.
        if (intent != null && intent.hasExtra("selectedCity")) {
            val cityExtra = intent.getSerializableExtra("selectedCity")
            if (cityExtra != null && cityExtra is City2) {
                selectedCity = intent.getSerializableExtra("selectedCity") as City2
            }
        }
        if (intent != null && intent.hasExtra("filter_partners")) {
            // The extra must be a HashMap of String to String, or this cast throws.
            filterParams = intent.getSerializableExtra("filter_partners") as HashMap<String, String>
        }
        if (intent != null && intent.hasExtra("has_dose_status_model")) {
            hasDoseStatusModel = intent.getBooleanExtra("has_dose_status_model", false)
            if (hasDoseStatusModel) {
                // A missing parcelable falls back to an empty VaccinationDoseStatusModel, so the
                // lateinit field is always set when the flag is true.
                vaccinationDoseStatusModel =
                    intent.getParcelableExtra<VaccinationDoseStatusModel>("vaccination_dose_status_model")
                        ?: VaccinationDoseStatusModel()
            }
        }
        if (intent != null && intent.hasExtra("vaccine_dose_filter_data_model_list")) {
            // When present, both selectors are set up at once, before any dose status is bound.
            filterDataModelList =
                intent.getParcelableArrayListExtra("vaccine_dose_filter_data_model_list")
            filterDataModelList?.let {
                setupFilters(it)
                binding.filterLayout.visibility = View.VISIBLE
            }
        }
        if (intent != null && intent.hasExtra("FAMILY_MEMBER")) {
            familyMember = intent.getParcelableExtra("FAMILY_MEMBER")
        }

        if (intent != null && intent.hasExtra("is_primary_user")) {
            isPrimaryUser = intent.getBooleanExtra("is_primary_user", false)
        }

    }

    /**
     * Defers to the base class, which handles every menu item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return super.onOptionsItemSelected(item)
    }

    /**
     * setToolbar must store the toolbar before the field is read on the next line.
     */
    private fun setupToolbar() {
        val toolbarRelativeLayout =
            binding.root.findViewById(R.id.doctor_listing_toolbar) as RelativeLayout
        setToolbar(toolbarRelativeLayout.findViewById<View>(R.id.toolbar_actionbar) as Toolbar)
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        setSupportActionBar(toolbar)
        // Relies on setSupportActionBar having just installed the action bar.
        supportActionBar!!.setDisplayShowTitleEnabled(true)
        toolbar.setNavigationOnClickListener { v -> onToolbarBackClick(v) }
    }

    /**
     * Creates the loading dialog and the adapter that every later load and every state change use.
     */
    private fun setupViews() {
        setupToolbar()
        fullScreenLoadingDialog = LoadingDialog(this)
        binding.corporateCenterView.text = LocalizedStrings.getInstance().getString("CORPORATE")
        binding.corporateCenterView.setOnClickListener(this)
        // A tag of true marks public mode, which is the state at startup. onClick reads it to
        // decide which way to switch.
        binding.corporateCenterView.tag = true

        binding.cityLayout.cityChange.setOnClickListener { onCityLocationClick(it) }

        // Passes this activity as the click listener, so taps reach onCenterClicked.
        adapter = VaccinationCenterAdapter(this, this)
        val linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.centerRecycler.layoutManager = linearLayoutManager
        binding.centerRecycler.addItemDecoration(
            DividerItemDecoration(
                binding.centerRecycler.context,
                linearLayoutManager.orientation
            )
        )
        binding.centerRecycler.adapter = adapter
        // Pages load as the list scrolls, gated by isLoading and isLastPage.
        binding.centerRecycler.addOnScrollListener(EndlessScrollListener(linearLayoutManager))
        setupSearchBar()
        // A tag of true means the search bar is hidden. onSearchToggleClick flips it on each tap.
        binding.searchLayout.tag = true
        binding.searchIcon.setOnClickListener { onSearchToggleClick(it) }
    }

    /**
     * Acts only on RESULT_OK with data. A cancelled picker leaves the current city and list as
     * they are.
     */
    private fun onLocationResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data != null) {
                onLocationSelected(data)
            }
        }
    }

    /**
     * Follows the same path as onCityChanged, then clears the search box. The extra is cast to
     * City2 without a check.
     */
    private fun onLocationSelected(data: Intent) {
        if (data.hasExtra("selectedCity")) {
            val city = data.getSerializableExtra("selectedCity") as City2
            serviceListCity = city
            setServiceListCity(city)
            setCityHeader(city.cityName, city.subtitle)
            if (hasDoseStatusModel) {
                requestDoseStatus()
                hasDoseStatusModel = false
            } else {
                shouldFallbackToPublic = true
                refreshCenterList()
            }
            // clearSearchText disables the empty-text search first, so emptying the box does not
            // start a second load.
            clearSearchText()
        }
    }

    private fun onToolbarBackClick(view: View) {
        onBackPressed()
    }

    private fun onCityLocationClick(view: View) {
        openLocationPicker()
    }

    private fun onSearchToggleClick(view: View) {
        if (binding.searchLayout.tag as Boolean) {
            binding.searchLayout.visibility = View.VISIBLE
            binding.searchLayout.tag = false
        } else {
            binding.searchLayout.visibility = View.GONE
            binding.searchLayout.tag = true
        }
    }

    /**
     * Dashboard launches go back to a fresh dashboard, notification launches go to
     * AppPrefs.startActivity, and other launches use the default back.
     */
    override fun onBackPressed() {

        when {
            fromDashboard -> {
                val dashboardIntent = Intent(this, DashboardActivity::class.java)
                startActivity(dashboardIntent)
                // finishAffinity closes this activity and those below it in the task, so back does
                // not return here.
                finishAffinity()
            }

            fromNotification -> {
                AppPrefs.startActivity(this, true)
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
     * Shows the first chosen dose, then builds "<vaccine>::<dose>" from selectedContentModelList,
     * which a vaccine confirmation or bindDoseStatus must have set. For example, vaccine "V" and
     * dose "Dose 1" give "V::Dose 1".
     */
    override fun onConfirmed(vaccineDoseNumberModelList: ArrayList<VaccineDoseNumberModel>) {

        if (vaccineDoseNumberModelList.isNotEmpty()) {
            doseNameView.text = vaccineDoseNumberModelList[0].displayName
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
                .append(selectedContentModelList[0].displayName)
                .append("::")
                .append(vaccineDoseNumberModelList[0].displayName)
                .toString()
            // The search is cleared before filtering, so the filtered request goes out with an
            // empty query.
            clearSearchText()
            applyVaccineFilter(
                vaccineFilterKey
            )
        }
    }

    /**
     * An empty filter clears the key and sends nothing. Otherwise page 1 is reloaded with the
     * current tag filter and no query.
     */
    private fun applyVaccineFilter(vaccineFilter: String) {
        vaccineFilterKey = ""
        if (StringUtils.isNotEmpty(vaccineFilter)) {
            vaccineFilterKey = vaccineFilter
            fetchCenters("10", tagFilter, "", vaccineFilter)
        }
    }

    /**
     * Toggles between corporate and public lists, using the button tag as the current mode.
     */
    override fun onClick(view: View?) {
        when(view?.id){
            R.id.corporateCenterView -> {
                val isSelected = binding.corporateCenterView.tag != null && binding.corporateCenterView.tag as Boolean
                // Leaving public mode reloads through viewModel.fetchTags(). The tags or city results then
                // choose the filter.
                if (isSelected) {
                    resetCorporateButton()
                    refreshCenterList()
                    // Cleared here, so a corporate list that comes back empty shows the empty view
                    // instead of switching to public.
                    shouldFallbackToPublic = false
                    clearSearchText()
                } else {
                    highlightCorporateButton()
                    tagFilter = "public"
                    // Public mode fetches page 1 directly and skips the tags request.
                    fetchCenters("10", tagFilter, "", vaccineFilterKey)
                    clearSearchText()
                }
            }
        }
    }

    /**
     * Every full reload goes through here and then loadCenterList.
     */
    private fun refreshCenterList() {
        loadCenterList()
    }

    /**
     * Reloads through the tags request, and onTagsChanged then starts page 1. When offline it
     * shows a toast and hides the dialog.
     */
    private fun loadCenterList() {
        if (AppUtils2.isNetworkAvailable(this)) {
            showLoading()
            viewModel.fetchTags()
        } else {
            AppUtils2.showToast(this, LocalizedStrings.getInstance().getString(connectivityErrorKey), Toast.LENGTH_LONG)
            hideLoading()
        }
    }

    /**
     * Active look: white text on a filled background, with the tag set to false to mean the
     * corporate list is shown.
     */
    private fun resetCorporateButton() {
        binding.corporateCenterView.setTextColor(Color.WHITE)
        binding.corporateCenterView.background = ContextCompat.getDrawable(this, R.drawable.rounded_corner_vaccine_filter_bcg)
        binding.corporateCenterView.tag = false
    }

    /**
     * Inactive look: dark text on a white background, with the tag set to true to mean the public
     * list is shown.
     */
    private fun highlightCorporateButton() {
        binding.corporateCenterView.setTextColor(ContextCompat.getColor(this, R.color.text_color))
        binding.corporateCenterView.background = ContextCompat.getDrawable(this, R.drawable.rounded_corner_vaccine_filter_white_bcg)
        binding.corporateCenterView.tag = true
    }

    /**
     * Opens the slot screen only when the centre has a name and non-zero doctor and partner ids.
     */
    override fun onCenterClicked(model: VaccinationCenterModel, position: Int) {

        if (StringUtils.isNotEmpty(model.centerName) && model.doctorId != 0L && model.partnerConsultCenterId != 0) {
            startActivity(Intent(this, MyConsultSlotActivity::class.java).apply {
                putExtra("payment_screen_model", PaymentScreenModel().apply {
                    bookingId = model.doctorId
                    doctorName = model.centerName ?: ""
                    consultationType = model.partnerConsultCenterId
                })
                putExtra("is_vaccination_center_listing", true)
                putExtra("center_image_url", model.centerImageUrl)
                putExtra("consultation_service_type", 4)
                // Sends the whole centre model along with the booking data built from it.
                putExtra("vaccination_center_model", model)
                if (familyMember != null) {
                    putExtra("FAMILY_MEMBER", familyMember)
                }
                putExtra("is_primary_user", isPrimaryUser)
            })
        }
    }

    /**
     * Clears the adapter and restarts at page 1, and stores the query for later pages. Without a
     * city, nothing is sent and no dialog is shown.
     */
    private fun requestFirstPage(requestCount: String, tagFilter: String, searchQuery: String, vaccineFilter: String) {
        resetPagination()
        pageNumber = 1
        this.searchQuery = searchQuery
        if (serviceListCity != null) showLoading()
        serviceListCity?.let {
            // Each request asks for 20 results per page at pageNumber, together with the city's
            // coordinates and name and all filters.
            viewModel.fetchCenters(
                VaccinationCentersRequest(it.latitude, it.longitude, 20, pageNumber, it.cityName, requestCount, tagFilter, searchQuery, vaccineFilter)
            )
        }
    }

    /**
     * When offline it shows a toast and changes no paging state.
     */
    private fun fetchNextPageFrom(requestCount: String, tagFilter: String, searchQuery: String, vaccineFilter: String) {
        if (AppUtils2.isNetworkAvailable(this)) {
            requestNextPage(requestCount, tagFilter, searchQuery, vaccineFilter)
        } else {
            AppUtils2.showToast(this, LocalizedStrings.getInstance().getString(connectivityErrorKey), Toast.LENGTH_LONG)
        }
    }

    /**
     * isLoading is set first, so the scroll listener stops asking while this page loads. The
     * footer shows progress, and pageNumber goes up before sending, for example from 1 to 2.
     */
    private fun requestNextPage(requestCount: String, tagFilter: String, searchQuery: String, vaccineFilter: String) {
        isLoading = true
        adapter.addLoadingFooter()
        pageNumber++
        serviceListCity?.let {
            viewModel.fetchCenters(
                VaccinationCentersRequest(it.latitude, it.longitude, 20, pageNumber, it.cityName, requestCount, tagFilter, searchQuery, vaccineFilter)
            )
        }
    }

    /**
     * Puts paging back at 0 and empties the list before a new first page.
     */
    private fun resetPagination() {
        pageNumber = 0
        adapter.clear()
    }

    /**
     * Sends nothing unless doseNumber is non-zero and vaccineName is non-blank. In that case this path does not
     * load the list either.
     */
    private fun requestDoseStatus() {
        with(vaccinationDoseStatusModel) {
            if (doseNumber != 0) {
                if (StringUtils.isNotEmpty(vaccineName)) {
                    // doseNumber is sent as text, so 2 becomes "2". The result arrives in
                    // onDoseStatusLoaded.
                    fetchDoseStatus(DoseStatusRequest(doseNumber.toString(), vaccineName))
                }
            }
        }
    }

    /**
     * Shows the dialog before the request. When offline it shows a toast and hides the dialog
     * instead.
     */
    private fun fetchDoseStatus(body: DoseStatusRequest) {
        if (AppUtils2.isNetworkAvailable(this)) {
            showLoading()
            viewModel.fetchDoseStatus(body)
        } else {
            AppUtils2.showToast(this, LocalizedStrings.getInstance().getString(connectivityErrorKey), Toast.LENGTH_LONG)
            hideLoading()
        }
    }

    /**
     * Needs setupFilters to have run, because filterContentModelList and the filter views are
     * lateinit. -1 from vaccineId or doseNumber leaves the selectors untouched. The entries matching vaccineId become
     * the current vaccine, and the first dose whose doseNumber equals the model's is marked selected.
     */
    private fun bindDoseStatus() {
        // Returns early when no dose-status model was ever stored.
        if (!::vaccinationDoseStatusModel.isInitialized) return
        with(vaccinationDoseStatusModel) {
            if (StringUtils.isNotEmpty(vaccineName)) {
                if (vaccineId != -1) {
                    if (doseNumber != -1) {
                        vaccineNameView.text = vaccineName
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
                        doseNameView.text = doseName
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

                        // Collects the vaccine entries whose filterId equals vaccineId. Only the
                        // first one is used.
                        val contentModelList = ArrayList<VaccineDoseFilterContentModel>()
                        filterContentModelList.forEach { model ->
                            if (vaccineId == model.filterId) {
                                contentModelList.add(model)
                            }
                        }
                        if (contentModelList.isNotEmpty()) {
                            selectedContentModelList = contentModelList
                            // Clears every dose mark first so that only the dose matching doseNumber ends
                            // up selected.
                            contentModelList[0].doseNumbers.forEach { model ->
                                if (model.isAvailable) {
                                    model.isAvailable = false
                                }
                            }
                            // Collects the doses whose number equals the model's doseNumber.
                            val vaccineDoseNumberModelList = ArrayList<VaccineDoseNumberModel>()
                            selectedContentModelList[0].doseNumbers.forEach { number ->
                                if (doseNumber == number.doseNumber) {
                                    vaccineDoseNumberModelList.add(number)
                                }
                            }
                            if (vaccineDoseNumberModelList.isNotEmpty()) {
                                // Marks that dose and records it, so onCancelled can restore this
                                // mark later.
                                vaccineDoseNumberModelList[0].isAvailable = true
                                selectedVaccineDoseNumberModel = vaccineDoseNumberModelList[0]
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Undoes marks made in the vaccine sheet. It clears every isSelected flag, then marks again
     * the first entry in the group of the last confirmed vaccine, so the next opening shows that
     * choice.
     */
    override fun onVaccineFilterCancelled(vaccineDoseFilterContentModelList: ArrayList<VaccineDoseFilterContentModel>) {
        if (::filterContentModelList.isInitialized && filterContentModelList.isNotEmpty()) {
            filterContentModelList.forEach { model ->
                if (model.isSelected) {
                    model.isSelected = false
                }
            }
            if (::selectedContentModelList.isInitialized) {
                // selectedContentModelList only ever gets non-empty lists, so element 0 exists
                // here.
                val selectedGroupId = selectedContentModelList[0].filterId
                val contentModelList = ArrayList<VaccineDoseFilterContentModel>()
                filterContentModelList.forEach { model ->
                    if (selectedGroupId == model.filterId) {
                        contentModelList.add(model)
                    }
                }
                if (contentModelList.isNotEmpty()) {
                    contentModelList[0].isSelected = true
                }
            }
        }
    }

    /**
     * Resets the dose marks of the current vaccine, then marks again only the dose whose doseNumber
     * matches the last confirmed selectedVaccineDoseNumberModel. The sheet's adapter gets the
     * refreshed list before that mark is applied.
     */
    override fun onCancelled(vaccineDoseNumberModelList: ArrayList<VaccineDoseNumberModel>) {

        if (::selectedContentModelList.isInitialized && selectedContentModelList.isNotEmpty()) {
            selectedContentModelList[0].doseNumbers.forEach { model ->
                if (model.isAvailable) {
                    model.isAvailable = false
                }
            }

            // Gives the sheet's adapter the reset dose list and redraws it.
            if (::vaccineDoseBottomSheet.isInitialized && vaccineDoseBottomSheet.adapter != null) {
                vaccineDoseBottomSheet.adapter?.setItems(selectedContentModelList[0].doseNumbers)
                vaccineDoseBottomSheet.adapter?.notifyDataSetChanged()
            }

            if (::selectedVaccineDoseNumberModel.isInitialized) {
                val number = selectedVaccineDoseNumberModel.doseNumber
                val numberModelList = ArrayList<VaccineDoseNumberModel>()
                selectedContentModelList[0].doseNumbers.forEach { model ->
                    if (number == model.doseNumber) {
                        numberModelList.add(model)
                    }
                }
                if (numberModelList.isNotEmpty()) {
                    numberModelList[0].isAvailable = true
                }
            }
        }
    }

    /**
     * Stores the chosen vaccine, shows it in the selector, filters by the vaccine name alone and
     * resets the dose selector. The reset reads the new selection to clear its dose marks.
     */
    override fun onVaccineFilterConfirmed(vaccineDoseFilterContentModelList: ArrayList<VaccineDoseFilterContentModel>) {

        if (vaccineDoseFilterContentModelList.isNotEmpty()) {
            selectedContentModelList = vaccineDoseFilterContentModelList
            vaccineNameView.text = vaccineDoseFilterContentModelList[0].displayName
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
            // Until a dose is confirmed, the key is the vaccine name alone, for example "V".
            // onConfirmed later replaces it with "V::<dose>".
            applyVaccineFilter(
                vaccineDoseFilterContentModelList[0].displayName
            )
            selectedContentModelList = vaccineDoseFilterContentModelList
            setupDoseFilter()
        }
    }

    /**
     * Sets the font, hint, dropdown size and listeners of the search bar.
     */
    private fun setupSearchBar() {
        binding.searchBar.typeface = FontManager.getInstance().getTypeface(this, "fonts/JioType-Medium.ttf")
        // Runs once, before the first draw, when the layout width is known, then removes itself.
        // Returning false cancels that one drawing pass.
        binding.searchLayout.viewTreeObserver.addOnPreDrawListener(
            object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    setSearchDropDownSize(binding.searchLayout)
                    binding.searchLayout.viewTreeObserver.removeOnPreDrawListener(this)
                    return false
                }
            })
        binding.searchBar.hint = LocalizedStrings.getInstance().getString("SEARCH_CENTER")
        binding.searchBar.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence, start: Int, count: Int, after: Int
            ) = Unit

            override fun onTextChanged(
                charSequence: CharSequence, start: Int, before: Int, count: Int
            ) {
                when {
                    // Typing only shows the clear button, and searching waits for the keyboard
                    // action. Emptying the box reloads page 1 with no query, unless
                    // clearSearchText disabled that.
                    charSequence.isNotEmpty() -> showClearButton()
                    else -> {
                        hideClearButton()
                        if (isSearchEnabled) {
                            fetchCenters("10", tagFilter, binding.searchBar.text.toString().trim(), vaccineFilterKey)
                        }
                    }
                }
            }

            override fun afterTextChanged(editable: Editable) = Unit
        })
        binding.searchBar.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, keyEvent ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || keyEvent?.keyCode == KeyEvent.KEYCODE_ENTER) {
                if (binding.searchBar.text.toString().trim { it <= ' ' }.isNotEmpty()) {
                    fetchCenters(
                        "10", tagFilter, binding.searchBar.text.toString().trim(),
                        vaccineFilterKey
                    )
                    // Moves the caret to the start when the text is too long to fit.
                    if (AppUtils2.isTextTruncated(binding.searchBar)) {
                        binding.searchBar.setSelection(0)
                    }
                    return@OnEditorActionListener true
                }
            }
            // Returning false leaves the event to the default handling.
            false
        })
        binding.searchClear.setOnClickListener({ v: View -> onSearchClearClick(v) })
    }

    /**
     * The dropdown width is the layout width minus a dimension resource, and the horizontal offset
     * comes from another dimension.
     */
    private fun setSearchDropDownSize(contentLayout: RelativeLayout) {
        binding.searchBar.dropDownWidth = (contentLayout.width - contentLayout.resources.getDimension(R.dimen.search_drop_down_width_diff))
            .toInt()
        binding.searchBar.dropDownHorizontalOffset = contentLayout.resources
            .getDimension(R.dimen.search_drop_down_horizantal_off_set).toInt()
    }

    /**
     * Used when no city is known. The picker's result returns through locationPickerLauncher to
     * onLocationResult.
     */
    private fun openLocationPickerWithChange(cityChangeRequest: Boolean) {
        val intent = Intent(this, PharmacyLocationSelectionActivity::class.java)
        intent.putExtra("CITY_CHANGE_REQUEST", cityChangeRequest)
        intent.putExtra("from_vaccination_listing", true)
        intent.putExtra("SERVICE_INFO", buildServiceInfo())
        locationPickerLauncher.launch(intent)
    }

    /**
     * Used by the change-city tap, with CITY_CHANGE_REQUEST set to true.
     */
    private fun openLocationPicker() {
        val intent = Intent(this, PharmacyLocationSelectionActivity::class.java)
        intent.putExtra("CITY_CHANGE_REQUEST", true)
        intent.putExtra("from_vaccination_listing", true)
        intent.putExtra("SERVICE_INFO", buildServiceInfo())
        locationPickerLauncher.launch(intent)
    }

    private fun setServiceListCity(city: City2?) {
        this.serviceListCity = city
    }

    /**
     * Entry point for every first-page load. When offline it only shows a toast, so the current
     * list stays.
     */
    private fun fetchCenters(reqCount: String, tagFilter: String, searchQuery: String, vaccineFilter: String) {
        if (AppUtils2.isNetworkAvailable(this)) {
            requestFirstPage(reqCount, tagFilter, searchQuery, vaccineFilter)
        } else {
            AppUtils2.showToast(this, LocalizedStrings.getInstance().getString(connectivityErrorKey), Toast.LENGTH_LONG)
        }
    }

    private fun clearSearchText() {
        // Must come before setText, because setText notifies the TextWatcher at once.
        isSearchEnabled = false
        binding.searchBar.setText("")
        binding.searchBar.hint = LocalizedStrings.getInstance().getString("SEARCH_CENTER")
        hideClearButton()
    }

    /**
     * Builds the ServiceInfo passed to the location picker. Its values differ from the ones built
     * in initAnalytics.
     */
    private fun buildServiceInfo(): ServiceInfo {
        return ServiceInfo().apply {
            setTypeName("pharmacy_listing")
            setShortName("Pharmacies")
            setTitle("Pharmacies")
            setVersion("")
        }
    }

    /**
     * Requests the city through the view model, and the answer arrives in onCityChanged.
     */
    private fun trackAnalytics() {
        if (analyticsModel != null) {
            viewModel.fetchCity(analyticsModel!!)
        }
    }

    /**
     * Shows the list and hides the empty placeholder.
     */
    private fun showCentersList() {
        if (binding.centerRecycler.visibility == View.GONE) {
            binding.centerRecycler.visibility = View.VISIBLE
        }
        binding.emptyLayout.root.visibility = View.GONE
    }

    /**
     * Hides the list and fills the empty container with the vaccination-centre empty state.
     */
    private fun showEmptyState() {
        binding.centerRecycler.visibility = View.GONE
        showEmptyPlaceholder(binding.emptyLayout.container)
    }

    private fun showEmptyPlaceholder(layout: FrameLayout) {
        EmptyStateHelper.showEmptyState(layout, EmptyStateHelper.EmptyStateType.VACCINATION_CENTER_LISTING)
    }

    /**
     * Checks isShowing first, so repeated calls show the dialog once. hideLoading below does the
     * same for dismiss.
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

    /**
     * Must run before any read of toolbar, which is a lateinit field.
     */
    fun setToolbar(toolbar: Toolbar) {
        this.toolbar = toolbar
    }

    fun getToolbar(): Toolbar {
        return toolbar
    }

    fun getFullScreenLoadingDialog(): LoadingDialog {
        return fullScreenLoadingDialog
    }

    /**
     * Only request code 104 is handled here. On denial the message shows only when PermissionUtils.isPermanentlyDenied returns
     * true, while J runs either way.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            104 -> if (PermissionUtils.isAllGranted(grantResults)) {
                Analytics.getInstance().onContactPermissionGranted()
            } else {
                if (PermissionUtils.isPermanentlyDenied(
                        this, permissions
                    )
                ) {
                    var msg = resources.getString(R.string.permission_required_feature_msg)
                    // Puts the contact permission name into the message's format placeholder.
                    msg = String.format(msg, getString(R.string.permission_contact))
                    PermissionUtils.showSettingsDialog(this, msg)
                }
                Analytics.getInstance().onContactPermissionDenied()
                Timber.d("CONTACT permission was NOT granted.")
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Of the dialog callbacks, only onPositiveClick acts: it opens the vaccination dashboard.
     */
    private fun showError(msg: String?) {
        // Shows a confirm dialog with the server message. Its positive button is the only callback
        // that acts.
        ConfirmDialog.show(this, object : ActivityCallback {
            override fun onDismiss() {}
            override fun onPositiveClick() { openDashboardFromDialog() }
            override fun onNegativeClick() {}
            override fun onNeutralClick() {}
        }, 56, msg)
    }

    /**
     * Opens the vaccination dashboard without finishing this activity.
     */
    private fun openVaccinationDashboard() {
        val intent = Intent(this, VaccinationDashboardActivity::class.java)
        startActivity(intent)
    }

    private fun setClearButtonVisibility(visibility: Int) {
        binding.searchClear.visibility = visibility
    }

    fun showClearButton() = setClearButtonVisibility(View.VISIBLE)

    fun hideClearButton() = setClearButtonVisibility(View.GONE)

    /**
     * Empties the search box and reloads page 1 with no query, keeping the tag and vaccine
     * filters.
     */
    private fun onSearchClearClick(view: View) {
        binding.searchBar.setText("")
        hideClearButton()
        fetchCenters("10", tagFilter, "", vaccineFilterKey)
    }

    /**
     * Passes filterContentModelList itself, so the marks set in showVaccineSheet land on the
     * shared entries.
     */
    private fun onVaccineSelectorClickFilter(view: View) {
        showVaccineSheet(filterContentModelList)
    }

    /**
     * Before opening, it marks the dose-status vaccine as selected when nothing is marked yet, so
     * the sheet shows that vaccine as chosen.
     */
    private fun showVaccineSheet(vaccineDoseFilterContentModelList: ArrayList<VaccineDoseFilterContentModel>) {
        val filterContentModelList = ArrayList<VaccineDoseFilterContentModel>()
        vaccineDoseFilterContentModelList.forEach { contentModel ->
            if (contentModel.isSelected) {
                filterContentModelList.add(contentModel)
            }
        }
        if (filterContentModelList.isEmpty()) {
            if (::vaccinationDoseStatusModel.isInitialized && vaccinationDoseStatusModel.vaccineId != -1) {
                val contentModelList = ArrayList<VaccineDoseFilterContentModel>()
                vaccineDoseFilterContentModelList.forEach { model ->
                    if (vaccinationDoseStatusModel.vaccineId == model.filterId) {
                        contentModelList.add(model)
                    }
                }
                if (contentModelList.isNotEmpty()) {
                    contentModelList[0].isSelected = true
                }
            }
        }
        vaccineFilterBottomSheet =
            VaccineFilterBottomSheet(this, this, vaccineDoseFilterContentModelList)
        vaccineFilterBottomSheet.isCancelable = false
        vaccineFilterBottomSheet.show(supportFragmentManager, "")
    }

    /**
     * A dose can be picked only after a vaccine is chosen. Otherwise a toast asks for a vaccine
     * first.
     */
    private fun onDoseSelectorClick(view: View) {
        if (::selectedContentModelList.isInitialized && selectedContentModelList.isNotEmpty()) {
            val vaccineDoseNumberModelList = selectedContentModelList[0].doseNumbers
            setVaccineDoseSheet(vaccineDoseNumberModelList)
        } else {
            Toast.makeText(this, LocalizedStrings.getInstance().getString("SELECT_VACCINE"), Toast.LENGTH_LONG).show()
        }
    }

    private fun setVaccineDoseSheet(vaccineDoseNumberModelList: ArrayList<VaccineDoseNumberModel>) {
        showDoseSheet(vaccineDoseNumberModelList)
    }

    /**
     * Registered as a property, so it is set up while the activity is being constructed, before it
     * starts, as registerForActivityResult requires.
     */
    private val locationPickerLauncher =
        registerForActivityResult(StartActivityForResult()) { result: ActivityResult ->
            onLocationResult(result)
        }
}
