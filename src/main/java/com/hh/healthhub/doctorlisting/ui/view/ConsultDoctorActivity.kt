/*
 * Runs a doctor-consultation landing screen: a location header, a search box with delayed
 * suggestions, a row of popular specialities, and a section that switches between the user's
 * doctors and their consults. onCreate must run its steps in order: bind the layout, build the
 * service descriptor, inject the factory, create the view model, read intent extras, build views,
 * then observe the view model. User actions record one selection in the shared fields (suggestion,
 * speciality, show-all-specialities or view-all-doctors) and call refreshDoctorList. The
 * languageMap, searchText and filters observers then read those fields to choose the next screen,
 * the language sheet or the speciality picker. The city comes from the view model or from the
 * location-selection result, and each new city reloads its doctors.
 */
package com.hh.healthhub.doctorlisting.ui.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hh.healthhub.HealthHubApplication
import com.hh.healthhub.R
import com.hh.healthhub.doctorlisting.model.LanguagePrefModel
import com.hh.healthhub.doctorlisting.model.SpecialityModel
import com.hh.healthhub.doctorlisting.ui.bottomsheets.LanguagePrefBottomSheet
import com.hh.healthhub.dynamic.ui.dashboard.DashboardActivity
import com.hh.healthhub.mycareteam.model.DoctorDataModel
import com.hh.healthhub.mycareteam.ui.view.MyCareTeamListActivity
import com.hh.healthhub.mycareteam.ui.view.SpecialityListActivity
import com.hh.healthhub.myconsult.model.ConsultationDataModel
import com.hh.healthhub.myconsult.ui.consultationdetail.ConsultationDetailActivity
import com.hh.healthhub.myconsult.ui.view.MyConsultListActivity
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity
import com.hh.healthhub.new_activity.views.CircleImageView
import com.hh.healthhub.new_activity.views.UbuntuMediumTextView
import com.hh.healthhub.service_listing.pharmacy_listing.ui.location_selection.PharmacyLocationSelectionActivity
import java.lang.ref.WeakReference
import javax.inject.Inject
import unnamed.ActivityConsultDoctorBinding
import unnamed.AppUtils2
import unnamed.AnalyticsEvents
import unnamed.AppLogger
import unnamed.ConsultListAdapter
import unnamed.DoctorItemDecoration
import unnamed.DaggerDoctorListingComponent
import unnamed.FilterType
import unnamed.DoctorListingModule
import unnamed.DoctorListingViewModel
import unnamed.DoctorListingViewModelFactory
import unnamed.ErrorMessages
import unnamed.ImageLoaderUtils
import unnamed.LanguagePrefListener
import unnamed.LoadingDialog
import unnamed.ViewState
import unnamed.LocalizedStrings
import unnamed.MyCareTeamAdapter
import unnamed.SuggestionRequest
import unnamed.ServiceInfo
import unnamed.City2
import unnamed.StringUtils
import unnamed.SuggestionAdapter
import unnamed.SearchSuggestion

/**
 * The activity is its own search TextWatcher, click listener, language-sheet listener and item
 * listener for both horizontal lists, so every callback lands here and works on the same selection
 * fields.
 */
class ConsultDoctorActivity : NewAbstractBaseActivity(), LanguagePrefListener,
    TextWatcher, ConsultListAdapter.Listener, MyCareTeamAdapter.Listener, View.OnClickListener {
    /**
     * Used as the `what` of queued search messages. afterTextChanged removes any pending message
     * with this id before it queues a new one, so only the last edit made within 500 ms starts a
     * search.
     */
    private val searchMessageId = 897
    private var suggestionAdapter: SuggestionAdapter? = null
    /**
     * Created in initViews before setupSearchBar attaches the TextWatcher. afterTextChanged
     * dereferences it with !!, so no text change may be handled before initViews has run.
     */
    private var searchHandler: SearchHandler? = null
    /**
     * Set by onCityLoaded, by the location-selection result and by setSelectedCity. It is cleared
     * on CITY_NOT_FOUND. When consultTypeId is not 2, searchDoctors sends no request while this is
     * null.
     */
    private var selectedCity: City2? = null
    /**
     * Records which consult list was last requested. onConsultListLoaded reads it to decide
     * whether an empty result should fall back from "upcoming" to "past" or end on the doctors
     * tab.
     */
    private var consultFilter = "upcoming"
    /**
     * True while the My Doctors tab is shown and false on the consults tab. onClick uses it to
     * pick which full list "view all" opens.
     */
    private var upcomingSelected = true
    private lateinit var mAdaptorMyCareTeamList: MyCareTeamAdapter
    private lateinit var mViewModel: DoctorListingViewModel
    lateinit var fullScreenLoadingDialog: LoadingDialog
    /**
     * Filled by injectDependencies. It must be set before initViewModel reads it, or the lateinit
     * access throws.
     */
    @Inject
    lateinit var doctorListingViewModelFactory: DoctorListingViewModelFactory
    private lateinit var mAdapter: ConsultListAdapter
    private var specialities: List<SpecialityModel> = ArrayList()
    private var popularLanguages: MutableList<LanguagePrefModel> = ArrayList()
    private var userLanguages: MutableList<LanguagePrefModel> = ArrayList()
    private var filters: List<FilterType> = ArrayList()
    private var filterLanguages: MutableList<LanguagePrefModel> = ArrayList()
    private val selectedFilterIds: HashMap<Int, HashSet<Int>> = HashMap()
    private var selectedSpeciality: SpecialityModel? = null
    /**
     * This is the suggestion that the languageMap and searchText observers act on. It is checked
     * before selectedSpeciality, so a non-null value always wins that choice.
     */
    private var selectedSuggestionBean: SearchSuggestion? = null
    /**
     * Read from the intent. When true, back opens the dashboard and clears the task instead of
     * simply finishing.
     */
    private var dashboardBackStack: Boolean = false
    private var selectedSuggestion: SearchSuggestion? = null
    private lateinit var binding:ActivityConsultDoctorBinding
    private var serviceInfo:ServiceInfo? = null
    private var languageSheet: LanguagePrefBottomSheet?=null
    /**
     * One-shot flag set by the all-specialities link. It is cleared by whichever of
     * onLanguageMapLoaded or onFilterDataLoaded consumes it first.
     */
    private var showAllSpecialities:Boolean = false
    /**
     * One-shot flag set by the view-all-doctors controls. It is cleared when onSearchTextLoaded or
     * onLanguageMapLoaded opens the unfiltered listing.
     */
    private var viewAllDoctors:Boolean = false
    private var awaitingResult = false
    /**
     * Taken from the intent and passed unchanged into every suggestion request and every doctor,
     * listing and speciality screen this activity opens.
     */
    private var partnerFilters: HashMap<String,String> = HashMap()
    /**
     * Stays -1 until readIntentExtras runs. The value 2 changes the title, starts with a fixed
     * default location instead of fetching a city, and lets search run without a selected city.
     */
    private var consultTypeId: Int = -1;
    override fun onClick(v: View?) {
        when(v?.id){
            // On the doctors tab this opens the full care-team list, and on the consults tab it
            // opens the full consult list.
            R.id.viewAllTextView ->{
                if(upcomingSelected){
                    openMyCareTeam()
                }else{
                    openMyConsults()
                }
            }
            R.id.allSpecialityTextView->{
                // Only sets the flag and refreshes. The speciality list or picker is opened later,
                // when the observers see the flag.
                showAllSpecialities = true
                refreshDoctorList()
            }
            R.id.btnMyDoctor->{
                // Switching to the doctors tab reloads popular specialities and shows the loader.
                // The loader is dismissed by a later view-state or list callback.
                upcomingSelected = true
                loadPopularSpecialities()
                selectMyDoctorsTab()
                showLoading()
            }
            R.id.btnConsult->{
                // The consults tab always starts from upcoming consults. onConsultListLoaded moves
                // on to past consults if none come back.
                upcomingSelected = false
                loadConsults("upcoming")
                consultFilter = "upcoming"
                selectMyConsultsTab()
                showLoading()
            }
            // Both view-all-doctors controls share this branch. Clearing the suggestion and
            // speciality lets the observers' if/else chains reach the viewAllDoctors branch,
            // unless showAllSpecialities is also set in onLanguageMapLoaded.
            R.id.viewAllDoctorLayout, binding.viewAllDoctorButton.id->{
                AnalyticsEvents.trackEvent("Complete Doctor List Clicked", "")
                viewAllDoctors = true
                selectedSuggestionBean = null
                selectedSpeciality = null
                refreshDoctorList()
            }
        }
    }
    /**
     * The order of steps matters. The view model needs the injected factory, both adapters need
     * the view model, setupActionBar reads consultTypeId from the extras, and the observers need
     * the views and adapters to exist.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils2.applyStatusBarStyle(this.applicationContext, this)
        binding = DataBindingUtil.setContentView(this,R.layout.activity_consult_doctor)
        initServiceInfo()
        injectDependencies()
        initViewModel()
        readIntentExtras()
        initViews()
        observeViewModel()
        // With consultTypeId 2 the header shows a fixed location and doctors load at once.
        // Otherwise fetchDoctorList asks for the city first, and onCityLoaded then loads that
        // city's doctors.
        if(consultTypeId== 2){
            setDefaultLocation()
            loadDoctorsForCity()
        }else{
            fetchDoctorList()
        }
    }

    override fun onResume() {
        super.onResume()
        // Each return to the screen empties the search box. This goes through the TextWatcher:
        // afterTextChanged drops any queued search and hides the cross because the length is under
        // 3, and onTextChanged clears the suggestion adapter.
        binding.includedSearch.searchEditText.setText("")
        hideSearchCross()
        hideSuggestions()
    }

    private fun initServiceInfo() {
        // Builds the fixed service descriptor. fetchDoctorList passes it to fetchCity, and both
        // location-selection launches pass it along as SERVICE_INFO.
        serviceInfo = ServiceInfo()
        serviceInfo!!.setTypeName("pharmacy_listing")
        serviceInfo!!.setTitle("Pharmacies")
        serviceInfo!!.setSubTitle("Pharmacies")
        serviceInfo!!.setImageUrl("")
    }

    private fun injectDependencies() {
        // Builds the Dagger component from the application's app component and this activity's
        // module, then injects the @Inject fields. This must happen before initViewModel.
        DaggerDoctorListingComponent.builder()
            .appComponent((application as HealthHubApplication).appComponent)
            .doctorListingModule(DoctorListingModule(this))
            .build()
            .inject(this)
    }

    // Runs the delayed search once typing has paused
    private class SearchHandler(activity: ConsultDoctorActivity) :
        Handler() {
        /**
         * A weak reference, so a message still queued does not keep a finished activity reachable.
         * The no-argument Handler constructor binds to the creating thread's looper, which is the
         * main thread because initViews runs from onCreate.
         */
        private val activityRef: WeakReference<ConsultDoctorActivity> = WeakReference(activity)
        override fun handleMessage(msg: Message) {
            val activity = activityRef.get()

            // Messages that arrive after the activity is gone or destroyed are dropped without
            // searching.
            if (activity != null && !activity.isDestroyed) {
                // obj is always the trimmed String that afterTextChanged put in the message.
                val searchText = msg.obj as String
                AppLogger.log("USER ENTERED:::->>>>>>>>>>$searchText")
                activity.updateSearchCrossVisibility(searchText)
                activity.searchDoctors(searchText)
            }
        }
    }
    /**
     * Empty text sends no request in either branch. With consultTypeId 2 the request goes out even
     * with no city, using 0.0 for both coordinates. For other types a missing city skips the
     * search silently, so typing "cardio" before a city loads shows no suggestions.
     */
    fun searchDoctors(searchText:String){
        if(consultTypeId== 2){
            if(StringUtils.isNotEmpty(searchText)){
                val searchRequest = SuggestionRequest(searchText,
                    getSelectedCityLatitude(),
                    getSelectedCityLongitude(),
                    partnerFilters, consultTypeId)
                mViewModel.searchSuggestions(searchRequest)
            }
        }else{
            if(StringUtils.isNotEmpty(searchText)){
                if(selectedCity!=null){
                    val searchRequest = SuggestionRequest(searchText, selectedCity!!.latitude,
                        selectedCity!!.longitude,
                        partnerFilters, consultTypeId)
                    mViewModel.searchSuggestions(searchRequest)
                }
            }
        }
    }

    /**
     * Returns 0.0 when no city is selected, and getSelectedCityLongitude does the same. These feed
     * the search request only in the consultTypeId 2 branch.
     */
    private fun getSelectedCityLatitude():Double{
        return selectedCity?.latitude ?: 0.0
    }
    private fun getSelectedCityLongitude():Double{
        return selectedCity?.longitude ?: 0.0
    }

    private fun initViewModel() {
        // The provider scopes the view model to this activity through the injected factory, so the
        // same instance survives configuration changes.
        mViewModel = ViewModelProvider(this, doctorListingViewModelFactory)[DoctorListingViewModel::class.java]
    }
    /**
     * Every observer is tied to the activity's lifecycle, so callbacks only arrive while the
     * activity is at least started. The specialities stream carries doctor models and drives the
     * care-team row.
     */
    private  fun observeViewModel(){
        mViewModel.viewState.observe(this, { state: ViewState -> onViewStateChanged(state) }
        )
        mViewModel.city.observe( this) { city: City2? -> onCityLoaded(city) }

        mViewModel.specialities.observe(this) { doctors ->
            onMyCareTeamLoaded(
                doctors
            )
        }
        mViewModel.suggestions.observe(this) { data ->
            onSuggestionsLoaded(
                data
            )
        }


        mViewModel.specialityMap.observe(this) { map -> onSpecialityMapLoaded(map) }

        mViewModel.languageMap.observe(this) { map -> onLanguageMapLoaded(map) }

        mViewModel.filters.observe(this) { list -> onFilterDataLoaded(
            list
        ) }

        mViewModel.consultList.observe(this) { list -> onConsultListLoaded(
            list
        ) }

        mViewModel.popularLanguages.observe(this) { list -> onPopularLanguagesLoaded(
            list
        ) }

        mViewModel.searchText.observe(this) { text: String? -> onSearchTextLoaded(text) }
    }
    private fun readIntentExtras(){
        // Each extra is read only when present. Missing extras keep their field defaults, except
        // consultTypeId, which falls back to the application-wide value.
        if(intent!=null &&  intent.hasExtra("dashboardBackStack")){
            dashboardBackStack = intent.getBooleanExtra("dashboardBackStack",false)
        }
        if(intent!=null &&  intent.hasExtra("filter_partners")){
            // The partner map is forwarded unchanged to later screens and to suggestion requests.
            partnerFilters = intent.getSerializableExtra("filter_partners") as HashMap<String, String>
        }
        consultTypeId = if(intent!=null &&  intent.hasExtra("consult_type_id")){
            intent.getIntExtra("consult_type_id",-1)
        }else{
            HealthHubApplication.getConsultTypeId()
        }
    }

    private fun initViews(){
        // The handler must exist before setupSearchBar registers this activity as TextWatcher. The
        // loading dialog must exist before any showLoading or hideLoading call, because it is
        // lateinit.
        searchHandler = SearchHandler(this)
        setupActionBar()
        binding.includedSearch.searchEditText.hint = LocalizedStrings.getInstance().getString("SEARCH_SPECIALITY_DOCTOR")
        binding.myConsultsButton.text = LocalizedStrings.getInstance().getString("MY_CONSULTS")
        binding.myDoctorsButton.text = LocalizedStrings.getInstance().getString("MY_DOCTORS")
        binding.viewAllText.text = LocalizedStrings.getInstance().getString("VIEW_ALL")
        binding.knowSpecialityText.text = LocalizedStrings.getInstance().getString("KNOW_SPECIALITY")
        binding.allSpecialityText.text = LocalizedStrings.getInstance().getString("ALL_SPECIALITY")
        fullScreenLoadingDialog = LoadingDialog(this)
        binding.includedHeader.locationHeader.locationButton.setOnClickListener{
            onLocationButtonClick()
        }
        setupMyCareTeamList()
        setupConsultList()
        setupSearchBar()
        // The doctors tab is styled as the starting selection, matching upcomingSelected's initial
        // value of true.
        binding.myDoctorsButton.requestFocus()
        binding.myDoctorsButton.invalidate()
        binding.myDoctorsButton.bringToFront()
        binding.myDoctorsButton.setOnClickListener(this)
        binding.myConsultsButton.setOnClickListener(this)
        binding.viewAllText.setOnClickListener(this)
        binding.allSpecialityText.setOnClickListener(this)
        binding.viewAllDoctorLayout.setOnClickListener(this)
        binding.viewAllDoctorButton.setOnClickListener(this)
    }

    private fun setupActionBar(){
        // The title key depends on consultTypeId, so readIntentExtras has to run before this.
        if(consultTypeId== 2){
            binding.includedHeader.titleLayout.toolbarTitle.text = LocalizedStrings.getInstance().getString("DOCTOR_CONSULT_ONLINE")
        }else{
            binding.includedHeader.titleLayout.toolbarTitle.text = LocalizedStrings.getInstance().getString("DOCTORS_NEAR_ME")
        }
        binding.includedHeader.toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        setSupportActionBar(binding.includedHeader.toolbar)
        // supportActionBar is non-null here only because setSupportActionBar was called on the
        // line before.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        binding.includedHeader.toolbar.setNavigationOnClickListener{
            onBackButtonClick()
        }
    }
    private fun onBackButtonClick(){
        onBackPressed()
    }
    private fun onLocationButtonClick(){
        openLocationSelection()
    }
    private fun setupMyCareTeamList(){
        // A horizontal row whose adapter gets the view model and this activity as its click
        // listener. The consult row below is set up the same way.
        mAdaptorMyCareTeamList = MyCareTeamAdapter(mViewModel, this, this)
        val layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.doctorsRecycler.layoutManager = layoutManager
        binding.doctorsRecycler.addItemDecoration(DoctorItemDecoration(this))
        binding.doctorsRecycler.adapter = mAdaptorMyCareTeamList
    }
    private fun setupConsultList(){
        mAdapter = ConsultListAdapter(mViewModel, this, this)
        val layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.consultsRecycler.layoutManager = layoutManager
        binding.consultsRecycler.addItemDecoration(DoctorItemDecoration(this))
        binding.consultsRecycler.adapter = mAdapter
    }
    private fun setupSearchBar(){
        // Runs once, at the first pre-draw when the container has a measured width, then removes
        // itself. Returning false cancels that one drawing pass so the next frame draws with the
        // drop-down already sized.
        binding.includedSearch.searchBarContainer.viewTreeObserver.addOnPreDrawListener(object :ViewTreeObserver.OnPreDrawListener{
            override fun onPreDraw(): Boolean {
                setDropDownDimensions(binding.includedSearch.searchBarContainer)
                binding.includedSearch.searchBarContainer.viewTreeObserver.removeOnPreDrawListener(this)
                return false
            }
        })
        // Sets the cross button to match whatever text the box already holds.
        updateSearchCrossVisibility(binding.includedSearch.searchEditText.editableText.toString())
        binding.includedSearch.searchCrossButton.setOnClickListener{
            onSearchCrossButtonClick()
        }
        setupSuggestionSearch()
    }

    private fun setDropDownDimensions(searchBarContainer: RelativeLayout) {
        // Width is the container width minus a dimension resource. For example, a 1080 px
        // container with a 48 px difference gives a 1032 px drop-down. The horizontal offset comes
        // from a second dimension.
        binding.includedSearch.searchEditText.dropDownWidth = (searchBarContainer.width.toFloat() - searchBarContainer.resources.getDimension(
            R.dimen.search_drop_down_width_diff
        )).toInt()
        binding.includedSearch.searchEditText.dropDownHorizontalOffset = searchBarContainer.resources.getDimension(
            R.dimen.search_drop_down_horizantal_off_set
        ).toInt()
    }
    private fun setupSuggestionSearch() {
        // The adapter, item-click listener and TextWatcher are all wired here. Text changes reach
        // afterTextChanged and onTextChanged, and picked rows reach onSuggestionItemClick.
        suggestionAdapter = SuggestionAdapter(this)
        binding.includedSearch.searchEditText.onItemClickListener = suggestionItemClickListener
        binding.includedSearch.searchEditText.addTextChangedListener(this)
        binding.includedSearch.searchEditText.setAdapter(suggestionAdapter)
    }
    private fun onSearchCrossButtonClick(){
        onSearchCrossClick()
    }
    /**
     * Both helpers check isShowing, so repeated show or hide calls from different callbacks do not
     * stack dialogs or dismiss one that is not showing.
     */
    private fun showLoading():Unit =
        fullScreenLoadingDialog.let {
            if (!it.isShowing){
                it.show()
            }
        }
    private fun hideLoading():Unit =
        fullScreenLoadingDialog.let {
            if (it.isShowing){
                it.dismiss()
            }
        }
    private val suggestionItemClickListener =
        AdapterView.OnItemClickListener { parent: AdapterView<*>?, view: View?, position: Int, id: Long ->
            onSuggestionItemClick(
                parent,
                view,
                position,
                id
            )
        }
    private fun onSuggestionItemClick(parent:AdapterView<*>?, view:View?, position:Int, id:Long){
        // The row at the clicked position is cast to SearchSuggestion. The keyboard is hidden
        // before the selection starts a refresh.
        val bean = suggestionAdapter!!.getItem(position) as SearchSuggestion
        AppUtils2.hideKeyboard(this, binding.includedSearch.searchEditText)
        onSuggestionSelected(bean)
    }
    private fun setDefaultLocation(){
        // Used only from onCreate when consultTypeId is 2. It shows a fixed title and hides the
        // subtitle.
        binding.includedHeader.locationHeader.locationTitle.text = "India"
        binding.includedHeader.locationHeader.locationSubtitle.text = ""
        binding.includedHeader.locationHeader.locationSubtitle.visibility = View.GONE
    }
    private fun setLocationText(cityName: String?, stateName: String?) {
        // An empty city name leaves the header unchanged. A city without a state shows the city
        // alone with the subtitle hidden.
        if (StringUtils.isNotEmpty(cityName)) {
            binding.includedHeader.locationHeader.locationTitle.text = cityName
            if (StringUtils.isNotEmpty(stateName)) {
                binding.includedHeader.locationHeader.locationSubtitle.text = stateName
                binding.includedHeader.locationHeader.locationSubtitle.visibility = View.VISIBLE
            } else {
                binding.includedHeader.locationHeader.locationSubtitle.text = ""
                binding.includedHeader.locationHeader.locationSubtitle.visibility = View.GONE
            }
        }
    }

    override fun onConsultationClicked(consultationDataModel: ConsultationDataModel) {
        // Both consult callbacks open the detail screen by appointment id. The position argument
        // is ignored.
        openConsultDetail(consultationDataModel)
    }

    override fun onConsultationItemClicked(consultationDataModel: ConsultationDataModel, position: Int) {
        openConsultDetail(consultationDataModel)
    }

    private fun openConsultDetail(consultationDataModel: ConsultationDataModel){
        val intent = Intent(this@ConsultDoctorActivity, ConsultationDetailActivity::class.java)
        intent.putExtra("appointment_id", consultationDataModel.appointmentId)
        startActivity(intent)
    }

    override fun onDoctorSelected(mDoctor: DoctorDataModel) {
        openDoctorProfile(mDoctor)
    }

    override fun onDoctorClicked(mDoctor: DoctorDataModel, position: Int) {
        openDoctorProfile(mDoctor)
    }
    private fun openDoctorProfile(mDoctor: DoctorDataModel) {
        // Both doctor callbacks pass the doctor id, a partner centre id of -1 and the partner
        // filters to the profile screen.
        val intent = Intent(this@ConsultDoctorActivity, DoctorListingProfileActivity::class.java)
        intent.putExtra("verified_doctor_id", mDoctor.doctorId)
        intent.putExtra("partner_consult_center_id", -1)
        intent.putExtra("filter_partners", partnerFilters)
        startActivity(intent)
    }

    private fun setSearchCrossVisibility(visibility: Int) {
        binding.includedSearch.searchCrossButton.visibility = visibility
    }
    private fun updateSearchCrossVisibility(searchedText: String?) {
        // The cross is visible only while the text is non-empty, for example "ab" shows it and ""
        // hides it.
        if (StringUtils.isNotEmpty(searchedText)) {
            setSearchCrossVisibility(View.VISIBLE)
        } else {
            setSearchCrossVisibility(View.GONE)
        }
    }
    //Consults listing
    fun loadConsults(filter:String) {
        // Asks the view model for consults with the given filter and empty strings for the other
        // two arguments. The result arrives in onConsultListLoaded.
        mViewModel.loadConsults(filter, "", "")
    }

    private fun onSearchTextLoaded(text: String?){
        // Acts only on non-empty text, using the first selection that is set. Unlike
        // onLanguageMapLoaded, it leaves the suggestion and speciality in place, has no
        // show-all-specialities case, and resets only viewAllDoctors. A suggestion with id 0 or an
        // empty typeKey opens nothing.
        if(StringUtils.isNotEmpty(text)){
            if (selectedSuggestionBean!=null) {
                if (selectedSuggestionBean!!.id!=0 && StringUtils.isNotEmpty(selectedSuggestionBean!!.typeKey)) {
                    // A suggestion of type "Doctor", in any letter case, opens that doctor's
                    // profile. Any other type opens the listing filtered by its typeKey and id.
                    if(selectedSuggestionBean!!.type.equals("Doctor", ignoreCase = true)){
                        openDoctorProfileById(selectedSuggestionBean!!.id.toLong())
                    }else{
                        openDoctorListing(selectedSuggestionBean!!.typeKey,selectedSuggestionBean!!.id,selectedSuggestionBean!!.title)
                    }
                }
            }else if(selectedSpeciality!=null){
                openDoctorListing("specialty_ids",selectedSpeciality!!.specialityId,selectedSpeciality!!.speciality)
            }else if(viewAllDoctors){
                viewAllDoctors = false
                openDoctorListing("",-1,"")
            }
        }
    }

    private fun onSpecialityMapLoaded(map: HashMap<String, List<SpecialityModel>>?){
        // The map must hold both keys, since !! throws on a missing one. The other specialities
        // are kept for the all-specialities screen and the popular ones are drawn.
        if(map!=null){
            specialities = map["other_speciality_key"]!!
            val popularSpecialities: List<SpecialityModel> = map["popular_speciality_key"]!!
            showPopularSpecialities(popularSpecialities)
        }
    }
    /**
     * Inflates one row per popular speciality into the container. An empty list leaves the earlier
     * rows in place. After drawing, it calls loadPopularSpecialities.
     */
    @Suppress("DEPRECATION")
    fun showPopularSpecialities(popularSpecialities: List<SpecialityModel>) {
        val vi = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        if (popularSpecialities.isNotEmpty()) {
            binding.specialityContainer.removeAllViews()
            for (i in popularSpecialities.indices) {
                // Inflating with a null parent drops the XML layout params, which is why the row's
                // params are set by hand on the next lines.
                val v = vi.inflate(R.layout.speciality_row_with_image, null)
                val viewItem = v as RelativeLayout
                viewItem.layoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )
                val relativeLayoutImage = viewItem.findViewById<RelativeLayout>(R.id.layout_image_text_view)
                relativeLayoutImage.visibility = View.VISIBLE
                val layoutImage = viewItem.findViewById<LinearLayout>(R.id.layout_img)
                layoutImage.visibility = View.VISIBLE
                val type_image = viewItem.findViewById<View>(R.id.contact_icon_image) as CircleImageView
                loadSpecialityImage(type_image, popularSpecialities[i])
                (viewItem.findViewById<View>(R.id.textViewLayout) as UbuntuMediumTextView).text =
                    popularSpecialities[i].speciality
                // Each listener keeps its own index i, so a tap selects that row's speciality.
                viewItem.setOnClickListener {
                    onPopularSpecialityClick(popularSpecialities,i,it)
                }
                binding.specialityContainer.addView(viewItem)
            }
        }
        loadPopularSpecialities()
    }
    private fun onPopularSpecialityClick(popularSpecialities: List<SpecialityModel>, i:Int, view: View){
        // Clearing the suggestion makes the speciality the selection the observers act on after
        // the refresh.
        selectedSuggestionBean = null
        AnalyticsEvents.trackEvent(
            "Popular Speciality Selected",
            popularSpecialities[i].speciality
        )
        selectedSpeciality = popularSpecialities[i]
        refreshDoctorList()
    }
    private fun onLanguageMapLoaded(map: HashMap<String, Any>?){
        // A null map is ignored. When the user has no preferred languages, popular languages are
        // kept and filters are loaded, which leads to onFilterDataLoaded and the language sheet.
        // Otherwise the first set selection decides the screen to open.
        if(map!=null){
            userLanguages = map["user_preferred_language_key"] as MutableList<LanguagePrefModel>
            if(userLanguages.isEmpty()){
                popularLanguages = map["popular_language_key"] as MutableList<LanguagePrefModel>
                fetchLanguagePreferences()
            }else{
                if(selectedSuggestionBean!=null){
                    // The suggestion is cleared only when it was acted on. A suggestion with id 0
                    // or an empty typeKey stays set and blocks the later branches.
                    if(selectedSuggestionBean!!.id!=0  && StringUtils.isNotEmpty(selectedSuggestionBean!!.typeKey)){
                        if(selectedSuggestionBean!!.type.equals("Doctor", ignoreCase = true)){
                            openDoctorProfileById(selectedSuggestionBean!!.id.toLong())
                        }else{
                            openDoctorListing(selectedSuggestionBean!!.typeKey,selectedSuggestionBean!!.id,selectedSuggestionBean!!.title)
                        }
                        selectedSuggestionBean = null
                    }
                }else if(selectedSpeciality!=null){
                    // For example, tapping a popular speciality opens the listing with key
                    // "specialty_ids", that speciality's id and its name, then clears the
                    // speciality so a later emission does not navigate again.
                    openDoctorListing("specialty_ids",selectedSpeciality!!.specialityId,selectedSpeciality!!.speciality)
                    selectedSpeciality = null
                }else if(showAllSpecialities){
                    showAllSpecialities = false
                    openSpecialityList()
                }else if(viewAllDoctors){
                    viewAllDoctors = false
                    openDoctorListing("",-1,"")
                }
            }
        }
    }
    private fun onFilterDataLoaded(filters: List<FilterType>?){
        // A null list does nothing. Language options come from the filter keyed "language_ids",
        // and each option's id becomes the model's level and its name the model's name.
        if(filters!=null){
            this.filters = filters
            if(filters.isNotEmpty()){
                val languageFilter =  findLanguageFilter(this.filters as ArrayList<FilterType>)

                // The list is cleared before it is refilled, so repeated emissions do not
                // duplicate languages in the sheet.
                filterLanguages.clear()
                for (filterOption in languageFilter.options) {
                    val model = LanguagePrefModel()
                    model.level = filterOption.id
                    model.name = filterOption.name
                    filterLanguages.add(model)
                }
            }
            // With the all-specialities flag set, the speciality picker opens for a result, and
            // its result later shows the language sheet. Otherwise the sheet opens straight away.
            if(showAllSpecialities){
                showAllSpecialities = false
                openSpecialityListForResult()
            } else{
                showLanguageSheet()
            }
        }
    }
    private fun onConsultListLoaded(list:List<ConsultationDataModel>){
        // Shows at most 5 consults. If there are no upcoming consults it requests past ones. If
        // there are no past ones either, it falls back to the doctors tab with a toast. For
        // example, 0 upcoming then 0 past ends on the doctors tab.
        if(consultFilter == "upcoming"){
            if(list.isNotEmpty()){
                binding.consultsSection.visibility = View.VISIBLE
                binding.doctorsRecycler.visibility = View.GONE
                binding.consultsRecycler.visibility = View.VISIBLE
                mAdapter.updateList(list.take(5) as MutableList<ConsultationDataModel>)
            }else{
                loadConsults("past")
                consultFilter = "past"
            }
        }else if(consultFilter == "past"){
            if(list.isNotEmpty()){
                binding.consultsSection.visibility = View.VISIBLE
                binding.doctorsRecycler.visibility = View.GONE
                binding.consultsRecycler.visibility = View.VISIBLE
                mAdapter.updateList(list.take(5) as MutableList<ConsultationDataModel>)
            }else{
                binding.consultsSection.visibility = View.VISIBLE
                binding.doctorsRecycler.visibility = View.VISIBLE
                binding.consultsRecycler.visibility = View.GONE
                upcomingSelected = true
                selectMyDoctorsTab()
                AppUtils2.showToast(
                    this,
                    LocalizedStrings.getInstance().getString("EMPTY_CONSULT_MESSAGE"),
                    Toast.LENGTH_LONG
                )
            }
        }
        // The loader is hidden on every path, including while the past-consults request is still
        // pending.
        hideLoading()
    }

    private fun onPopularLanguagesLoaded(list:List<LanguagePrefModel>?){
        if(list!=null){
            // Replaces the popular languages that showLanguageSheet passes to a newly built sheet.
            popularLanguages = list as ArrayList<LanguagePrefModel>
        }
    }
    fun loadSpecialityImage(
        type_image: CircleImageView,
        itemDetailsModel: SpecialityModel
    ) {
        // The placeholder is set first, so views without a usable URL never keep an earlier image.
        // A remote load starts only for non-empty URLs beginning with "http", which also covers
        // https.
        type_image.setImageResource(R.drawable.placeholders)
        if (StringUtils.isNotEmpty(itemDetailsModel.specialityUrl) &&
            itemDetailsModel.specialityUrl.startsWith("http")
        ) {
            if (StringUtils.isNotEmpty(itemDetailsModel.specialityUrl)) {
                // Cancels any load still pending on this view before starting a new one, so a slow
                // earlier request cannot overwrite the new image.
                ImageLoaderUtils.cancelDisplayTask(type_image)
                ImageLoaderUtils.displayImageSimple(
                    itemDetailsModel.specialityUrl,
                    type_image,
                    ImageLoaderUtils.createDisplayOptions(3)
                )
            }
        }
    }

    private fun onViewStateChanged(state: ViewState){
        // Maps each view state to loader, snackbar and suggestion visibility changes. States not
        // listed here are ignored.
        when (state) {
            ViewState.SHOW_LOADING -> showLoading()
            ViewState.HIDE_LOADING -> hideLoading()
            ViewState.NO_INTERNET, ViewState.IS_ERROR -> {
                hideLoading()
                AppUtils2.showSnackbar(this@ConsultDoctorActivity, ErrorMessages.SERVER_CONNECTIVITY_ERROR)
            }
            ViewState.EMPTY -> {
                hideLoading()
                hideEmptyView()
            }
            ViewState.POPULATED -> hideLoading()
            ViewState.SHOW_SUGGESTIONS -> {
                // The cross is hidden while suggestions are shown. It comes back through
                // updateSearchCrossVisibility when onSuggestionsLoaded runs.
                showSuggestions()
                hideSearchCross()
            }
            ViewState.HIDE_SUGGESTIONS -> hideSuggestions()
            ViewState.SYNC_DELETE -> hideLoading()
            ViewState.CITY_NOT_FOUND ->{
                hideLoading()
                // When the city is not found, the stored city is dropped and location selection
                // opens with CITY_CHANGE_REQUEST set to false.
                selectedCity = null
                openCityChangeRequest(false)
            }
            else -> {}
        }
    }
    private fun openLocationSelection() {
        // The header button opens location selection with CITY_CHANGE_REQUEST set to true. The
        // result comes back through cityResultLauncher, as it does for openCityChangeRequest.
        val intent = Intent(this@ConsultDoctorActivity, PharmacyLocationSelectionActivity::class.java)
        intent.putExtra("CITY_CHANGE_REQUEST", true)
        intent.putExtra("from_consult_doctor", true)
        if (serviceInfo != null) {
            intent.putExtra("SERVICE_INFO", serviceInfo)
        }
        cityResultLauncher.launch(intent)
    }
    /**
     * Registered as a property initializer, so registration happens while the activity is being
     * constructed, before it is started, as the Activity Result API requires.
     */
    private val cityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        onCityResult(
            result
        )
    }
    private fun onCityResult(result: ActivityResult){
        awaitingResult = false
        // A cancelled result or one without data leaves the current city and doctors unchanged.
        if (result.resultCode == RESULT_OK && result.data!=null) {
            handleCitySelection(result.data!!)
        }
    }
    private fun handleCitySelection(data: Intent){
        // A result without a selectedCity extra is ignored. Otherwise the new city replaces the
        // old one, updates the header and reloads doctors.
        if(data.hasExtra("selectedCity")){
            awaitingResult = false
            selectedCity =
                data.getSerializableExtra("selectedCity") as City2
            if (selectedCity != null) {
                setSelectedCity(selectedCity)
                setLocationText(selectedCity!!.cityName, selectedCity!!.state)
                loadDoctorsForCity()
            }
        }
    }
    private fun openCityChangeRequest(fromLocationIcon:Boolean) {
        val intent = Intent(this@ConsultDoctorActivity, PharmacyLocationSelectionActivity::class.java)
        intent.putExtra("CITY_CHANGE_REQUEST", fromLocationIcon)
        intent.putExtra("from_consult_doctor", true)
        if (serviceInfo != null) {
            intent.putExtra("SERVICE_INFO", serviceInfo)
        }
        cityResultLauncher.launch(intent)
    }

    //--------------------------------------------------My Care Team
    private fun onMyCareTeamLoaded(mDoctors: List<DoctorDataModel>){
        // With doctors, shows up to 5 in the doctors row and selects that tab. With none, the
        // whole section is hidden, including the consults tab buttons.
        hideLoading()
        if (mDoctors.isNotEmpty()) {
            binding.consultsSection.visibility = View.VISIBLE
            binding.doctorsRecycler.visibility = View.VISIBLE
            binding.consultsRecycler.visibility = View.GONE
            selectMyDoctorsTab()
            upcomingSelected = true
            mAdaptorMyCareTeamList.updateList(mDoctors.take(5) as MutableList<DoctorDataModel>)
        } else {
            binding.consultsSection.visibility = View.GONE
            binding.doctorsRecycler.visibility = View.GONE
            binding.consultsRecycler.visibility = View.GONE
        }
    }
    fun refreshSuggestionAdapter() {
        // Clears the adapter's items and filter and redraws it. This is the only clearing path
        // besides the blank-text case in updateSuggestions.
        suggestionAdapter!!.clearItems()
        suggestionAdapter!!.resetFilter()
        suggestionAdapter!!.notifyDataSetChanged()
    }
    fun fetchLanguagePreferences(){
        // Loads filters. The result reaches onFilterDataLoaded, which builds the language list and
        // shows the sheet or the speciality picker.
        mViewModel.loadFilters()
    }
    private fun onCityLoaded(city: City2?){
        // A null city is ignored and leaves the loader as it is. Otherwise the header is set and
        // that city's doctors load.
        if(city!=null) {
            hideLoading()
            selectedCity = city
            setSelectedCity(selectedCity)
            setLocationText(selectedCity!!.cityName, selectedCity!!.state)
            loadDoctorsForCity()
        }
    }

    fun fetchDoctorList(){
        // When offline, only a toast is shown and no request is made. Nothing in this activity
        // retries later.
        if (AppUtils2.isNetworkConnected(this)) {
            if (serviceInfo != null) {
                mViewModel.fetchCity(serviceInfo!!)
            }
        } else {
            AppUtils2.showToast(this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"), Toast.LENGTH_LONG)
        }
    }
    fun refreshDoctorList(){
        // This is the shared end of every selection path. The actual navigation happens later, in
        // the observers that read the selection fields.
        if (AppUtils2.isNetworkConnected(this)) {
            mViewModel.refresh()
        } else {
            AppUtils2.showToast(this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"), Toast.LENGTH_LONG)
        }
    }
    fun updateLanguagePreferences(selectedLanguagePreferences: String){
        // Forwards the language string chosen in the bottom sheet to the view model.
        mViewModel.updateLanguages(selectedLanguagePreferences)
    }
    fun loadDoctorsForCity(){
        mViewModel.loadCityDoctors()
    }
    fun openMyConsults(){
        startActivity(Intent(this@ConsultDoctorActivity, MyConsultListActivity::class.java))
    }
    fun openMyCareTeam(){
        startActivity(Intent(this@ConsultDoctorActivity, MyCareTeamListActivity::class.java))
    }
    fun loadPopularSpecialities(){
        mViewModel.loadPopularSpecialities()
    }
    fun showSuggestions(){
        setSuggestionsVisibility(View.VISIBLE)
    }
    private fun setSuggestionsVisibility(visibility: Int) {
        binding.includedSearch.suggestionsLayout.visibility = visibility
    }
    fun hideSearchCross(){
        setSearchCrossVisibility(View.GONE)
    }
    fun hideSuggestions(){
        setSuggestionsVisibility(View.GONE)
    }
    fun hideEmptyView(){
        binding.doctorsRecycler.visibility = View.GONE
    }
    fun selectMyConsultsTab(){
        // Restyles the two tab buttons and renames the view-all label to VIEW_CONSULTS.
        // selectMyDoctorsTab reverses this. onClick relies on upcomingSelected, which is set
        // separately, not on this styling.
        binding.myDoctorsButton.setTextColor(ContextCompat.getColor(this, R.color.header_text_color))
        binding.myConsultsButton.setTextColor(-0x1)
        binding.myConsultsButton.background = ContextCompat.getDrawable(this, R.drawable.profile_header_button_background)
        binding.myDoctorsButton.background = ContextCompat.getDrawable(this, R.drawable.profile_header_button_white_background)
        binding.myConsultsButton.requestFocus()
        binding.myConsultsButton.invalidate()
        binding.myConsultsButton.bringToFront()
        binding.viewAllText.text = LocalizedStrings.getInstance().getString("VIEW_CONSULTS")
    }
    fun selectMyDoctorsTab(){
        binding.myDoctorsButton.setTextColor(-0x1)
        binding.myConsultsButton.setTextColor(ContextCompat.getColor(this, R.color.header_text_color))
        binding.myDoctorsButton.background = ContextCompat.getDrawable(
            this,
            R.drawable.profile_header_button_background
        )
        binding.myConsultsButton.background = ContextCompat.getDrawable(
            this,
            R.drawable.profile_header_button_white_background
        )
        binding.myDoctorsButton.requestFocus()
        binding.myDoctorsButton.invalidate()
        binding.myDoctorsButton.bringToFront()
        binding.viewAllText.text = LocalizedStrings.getInstance().getString("VIEW_ALL")
    }
    fun setSelectedCity(selectedCity: City2?){
        this.selectedCity = selectedCity
    }
    fun onSuggestionSelected(typeKey: SearchSuggestion) {
        // Setting the box text goes through the TextWatcher, so a title of 3 or more characters
        // queues another search 500 ms later. The speciality is cleared and the suggestion stored
        // before the refresh that the observers react to.
        selectedSuggestion = typeKey
        binding.includedSearch.searchEditText.setText(typeKey.title)
        binding.includedSearch.searchEditText.setSelection(typeKey.title.length)
        selectedSpeciality = null
        setSelectedSuggestion(typeKey)
        AnalyticsEvents.trackEvent(
            "Search Suggestion Selected",
            "Consult Dashboard | " + typeKey.title
        )
        refreshDoctorList()
    }
    fun setSelectedSpeciality(speciality: SpecialityModel?) {
        this.selectedSpeciality = speciality
    }
    fun setSelectedSuggestion(suggestion: SearchSuggestion?) {
        this.selectedSuggestionBean = suggestion
    }

    private fun onSuggestionsLoaded(data:List<SearchSuggestion>) {
        // The new items go into the adapter before the suggestions layout is hidden and the cross
        // is updated from the current text.
        updateSuggestions(data)
        hideSuggestions()
        updateSearchCrossVisibility(binding.includedSearch.searchEditText.editableText.toString())
    }
    fun updateSuggestions(suggestionBeanList: List<SearchSuggestion>) {
        // When the trimmed box is blank the adapter is emptied. Otherwise results are appended to
        // its items, since clearing is left to refreshSuggestionAdapter when the text drops below
        // 3 characters.
        if (StringUtils.isEmpty(binding.includedSearch.searchEditText.text.toString().trim { it <= ' ' })) {
            suggestionAdapter!!.clearItems()
        } else {
            suggestionAdapter!!.items.addAll(suggestionBeanList)
            AnalyticsEvents.trackEvent(
                "Doctor Consult Searched",
                "Consult Dashboard | " + binding.includedSearch.searchEditText.text.toString().trim().toString()
            )
        }
        // The filter is reset before notifying, so the new items are not hidden by a filter built
        // from earlier text.
        suggestionAdapter!!.resetFilter()
        suggestionAdapter!!.notifyDataSetChanged()
    }
    fun onSearchCrossClick(){
        clearSearchText()
    }
    fun clearSearchText(){
        // Emptying the box also runs the TextWatcher, which cancels any queued search and hides
        // the cross.
        binding.includedSearch.searchEditText.setText("")
        refreshSuggestionAdapter()
    }
    override fun afterTextChanged(et: Editable) {
        // Debounces the search. For example, typing "car" and then "card" within 500 ms removes
        // the "car" message, so only "card" is searched. Text under 3 characters after trimming
        // queues nothing and hides the cross.
        searchHandler!!.removeMessages(searchMessageId)
        val strNewValue = et.toString().trim { it <= ' ' }
        if (strNewValue.length >= 3) {
            val message = Message.obtain()
            message.what = searchMessageId
            message.obj = strNewValue
            searchHandler!!.sendMessageDelayed(message, 500)
        } else {
            updateSearchCrossVisibility("")
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Reads the box itself rather than s. Dropping below 3 characters clears suggestions at
        // once instead of waiting for the debounce.
        val changedString: String = binding.includedSearch.searchEditText.text.toString().trim { it <= ' ' }
        if (changedString.length < 3) {
            refreshSuggestionAdapter()
        }
    }
    override fun onBackPressed() {
        // finishAffinity closes this activity and the ones below it with the same affinity,
        // leaving the newly started dashboard.
        if(dashboardBackStack){
            startActivity(Intent(this@ConsultDoctorActivity, DashboardActivity::class.java))
            finishAffinity()
        }else{
            super.onBackPressed()
        }
    }
    //------------------------------------specialities flow
    private val specialityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        onSpecialityResult(
            result
        )
    }
    private fun onSpecialityResult(result: ActivityResult){
        // A cancelled result or one without data changes nothing, and no language sheet is shown.
        awaitingResult = false
        if (result.resultCode == RESULT_OK && result.data!=null) {
            handleSpecialityResult(result.data!!)
        }
    }
    private fun handleSpecialityResult(data: Intent){
        // A missing parcelable becomes an empty SpecialityModel. The suggestion is cleared so the
        // speciality is what the observers act on after the languages are chosen in the sheet.
        if(data.hasExtra("selectedSpeciality")){
            val selectedSpeciality = data.getParcelableExtra<SpecialityModel>("selectedSpeciality") ?: SpecialityModel()
            this.selectedSuggestionBean = null
            setSelectedSpeciality(selectedSpeciality)
            showAllSpecialities = false
            showLanguageSheet()
        }
    }

    //-------------------Language bottom sheet
    fun showLanguageSheet(){
        // A new sheet is built on each call from the current popular and filter languages. Its
        // selection comes back through onLanguagePreferencesSelected or
        // onLanguagePreferencesCleared.
        awaitingResult = false
        languageSheet = LanguagePrefBottomSheet()
        languageSheet?.setPopularLangPrefItems(popularLanguages as ArrayList<LanguagePrefModel>)
        languageSheet?.setAllLangPrefItems(filterLanguages as ArrayList<LanguagePrefModel>)
        languageSheet?.isCancelable = true
        languageSheet?.let {
            it.show(
                supportFragmentManager,
                it.tag
            )
        }
    }
    /**
     * Returns the first filter keyed "language_ids". If there is none it returns a new FilterType
     * rather than null, so onFilterDataLoaded can loop over its options without a null check.
     */
    fun findLanguageFilter(filters:ArrayList<FilterType>) : FilterType {
        var languageFilter:FilterType? = null
        for(filter in filters){
            if(filter.key == "language_ids"){
                languageFilter = filter
                break
            }
        }
        return if(languageFilter!=null){
            languageFilter
        }else{
            FilterType()
        }
    }
    override fun onLanguagePreferencesSelected(selectedLanguagePreferences: String) {
       // Forwards the chosen languages to the view model, which refreshes the language data.
       updateLanguagePreferences(selectedLanguagePreferences)
    }

    override fun onLanguagePreferencesCleared(selectedLanguagePreferences: String) {
        // Only an empty string clears both selections, so a later languageMap emission opens
        // nothing.
        if(StringUtils.isEmpty(selectedLanguagePreferences)){
            selectedSpeciality = null
            selectedSuggestionBean = null
        }
    }

    //--------------------All Specialities------
    private fun openSpecialityList() {
        // Opens the speciality list in plain mode (is_for_result false) with the other
        // specialities, partner filters, consult type and, when known, the city.
        val intent = Intent(this@ConsultDoctorActivity, SpecialityListActivity::class.java)
        intent.putParcelableArrayListExtra("specialties", specialities as ArrayList<SpecialityModel>)
        intent.putExtra("filter_partners", partnerFilters)
        intent.putExtra("is_for_result", false)
        if(selectedCity!=null){
            intent.putExtra("selectedCity", selectedCity)
        }
        intent.putExtra("consult_type_id",consultTypeId)
        startActivity(intent)
    }

    private fun openSpecialityListForResult(){
        // Opens the picker in result mode with only the specialities and partner filters. The
        // choice comes back through onSpecialityResult.
        awaitingResult = false
        val intent = Intent(this@ConsultDoctorActivity, SpecialityListActivity::class.java)
        intent.putParcelableArrayListExtra("specialties", specialities as ArrayList<SpecialityModel>)
        intent.putExtra("filter_partners", partnerFilters)
        intent.putExtra("is_for_result", true)
        specialityResultLauncher.launch(intent)
    }


    private fun openDoctorListing(searchTypeKey:String, typeId:Int,displayName:String){
        // An empty key adds no search extras, so the listing opens unfiltered, which is how
        // view-all-doctors calls it with ("", -1, ""). A non-empty key sends the key, its id and
        // the display text.
        val intent = Intent(this@ConsultDoctorActivity, DoctorListingListActivity::class.java)
        if(StringUtils.isNotEmpty(searchTypeKey)){
            intent.putExtra("searchTypeKey",searchTypeKey)
            intent.putExtra("searchTypeId",typeId)
            intent.putExtra("display_text",displayName)
        }
        intent.putExtra("filter_partners", partnerFilters)
        if(selectedCity!=null){
            intent.putExtra("selectedCity", selectedCity)
        }
        intent.putExtra("consult_type_id",consultTypeId)
        startActivity(intent)
    }
    fun openDoctorProfileById(doctorId:Long){
        // Sends the same extras as openDoctorProfile, but takes the doctor id from a suggestion's
        // id widened to Long.
        val intent = Intent(this@ConsultDoctorActivity, DoctorListingProfileActivity::class.java)
        intent.putExtra("verified_doctor_id", doctorId)
        intent.putExtra("partner_consult_center_id", -1)
        intent.putExtra("filter_partners", partnerFilters)
        startActivity(intent)
    }
}
