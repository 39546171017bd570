/*
 * Runs the form screen that adds a new care-team doctor or edits an existing one, then saves it
 * through AddCareTeamViewModel. onCreate inflates the data-bound layout, injects the view-model
 * factory, subscribes to five LiveData streams and then fills the form from the launching intent:
 * "user_data" opens add mode and "doctor_data" opens edit mode. City, state and locality are
 * filled from two sources, a pincode lookup when the pincode field loses focus and a Places
 * autocomplete pick. Both go to the view model, and their AddressUiState results come back through
 * the observers. The add button validates the form, builds a DoctorDataModel and saves it, and the
 * save-result string decides which toast to show and where to navigate. The order of calls in
 * onCreate matters because later steps read state that earlier steps set.
 */
package com.hh.healthhub.mycareteam.ui.view

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.text.InputType
import android.text.SpannableStringBuilder
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import butterknife.ButterKnife
import butterknife.Unbinder
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.hh.healthhub.HealthHubApplication
import com.hh.healthhub.R
import com.hh.healthhub.data.dto.UserDto
import com.hh.healthhub.mycareteam.model.DoctorDataModel
import com.hh.healthhub.mycareteam.model.SpecialityModel
import com.hh.healthhub.mycareteam.ui.component.ComponentCustomView
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity
import unnamed.AddCareTeamComponentBuilder
import unnamed.ActivityModule
import unnamed.ActivityCallback
import unnamed.AppUtils2
import unnamed.ConfirmDialog
import unnamed.ConnectivityHelper
import unnamed.InputUtils
import unnamed.ScreenNames
import unnamed.ViewState
import unnamed.AddressUiState
import unnamed.SpecialityPicker
import unnamed.DoctorDetailsView
import unnamed.FormActionListener
import unnamed.DynamicViewCreator
import unnamed.LoadingDialog
import unnamed.AddCareTeamViewModel
import unnamed.AddCareTeamViewModelFactory
import unnamed.ActivityAddCareteamBinding
import unnamed.ErrorMessages
import unnamed.Gender
import unnamed.LocalizedStrings
import unnamed.AnalyticsEvents
import unnamed.AppUtils
import unnamed.StringUtils
import javax.inject.Inject
import timber.log.Timber

/**
 * The confirm-dialog callbacks (onPositiveClick and its no-op siblings), onSubmitRequested and
 * setSpecialityListener below are this activity's side of the interfaces it implements.
 */
class AddCareTeamActivity : NewAbstractBaseActivity(), DoctorDetailsView, FormActionListener, ActivityCallback {

    /**
     * Set first thing in onCreate; every form field below is reached through it, so nothing may
     * touch it earlier.
     */
    private lateinit var binding: ActivityAddCareteamBinding
    /**
     * Created in initViewModel, which needs viewModelFactory to be injected already; onDestroy
     * calls clearData on it.
     */
    private lateinit var addCareTeamViewModel: AddCareTeamViewModel

    /**
     * Created in initViews; showLoading and hideLoading null-check it, so calls made before then
     * do nothing.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * Set only when the intent carries "doctor_data". A positive doctorId here is what keeps the
     * id on submit and sends the user to the details screen after saving.
     */
    private var doctorDataModel: DoctorDataModel? = null
    private var unbinder: Unbinder? = null

    /**
     * True only in edit mode (a "doctor_data" extra). It picks the toolbar title and the success
     * message, skips the add analytics, and is passed to saveDoctorDetails.
     */
    private var isEdit = false

    /**
     * Each creator manages the repeatable input rows in its container; getViews returns the rows
     * that are read on submit.
     */
    private lateinit var mobileViewCreator: DynamicViewCreator
    private lateinit var emailViewCreator: DynamicViewCreator

    /**
     * Cache of the last loaded list. It stays empty until onSpecialitiesLoaded, and
     * setSpecialityListener uses emptiness to decide between fetching and showing it.
     */
    var specialities: List<SpecialityModel> = mutableListOf()
    /**
     * The picker waiting for the list. Once it is set, every later non-empty load opens its
     * dialog.
     */
    private var listener: SpecialityPicker<SpecialityModel>? = null

    /**
     * Filled by injectDependencies; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: AddCareTeamViewModelFactory

    // The views as AddCareTeamActivity_ViewBinding binds them (ButterKnife.bind below); the form
    // itself works through its data binding.
    @JvmField var mToolbar: androidx.appcompat.widget.Toolbar? = null
    @JvmField var mFullNameEditText: com.hh.healthhub.bat.ui.views.CustomEditTextWithTextView? = null
    @JvmField var mGenderTitleTextView: com.hh.healthhub.new_activity.views.UbuntuMediumTextView? = null
    @JvmField var myFemaleRadioButton: android.widget.RadioButton? = null
    @JvmField var mMaleRadioButton: android.widget.RadioButton? = null
    @JvmField var mOtherRadioButton: android.widget.RadioButton? = null
    @JvmField var mDynamicMobileNoLinearLayout: android.widget.LinearLayout? = null
    @JvmField var mDynamicEmailLinearLayout: android.widget.LinearLayout? = null
    @JvmField var mCityEditText: com.hh.healthhub.mycareteam.ui.component.CustomEditTextWithImageView? = null
    @JvmField var mPinCodeEditText: com.hh.healthhub.bat.ui.views.CustomEditTextWithTextView? = null
    @JvmField var mAddressEditTextLine1: com.hh.healthhub.bat.ui.views.CustomEditTextWithTextView? = null
    @JvmField var mAddressEditTextLine2: com.hh.healthhub.bat.ui.views.CustomEditTextWithTextView? = null
    @JvmField var mStateEditText: com.hh.healthhub.bat.ui.views.CustomEditTextWithTextView? = null
    @JvmField var mAddButton: com.hh.healthhub.new_activity.views.UbuntuRegularTextView? = null
    @JvmField var mSpecialityView: SpecialityView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflates the layout and makes it the content view, so it must come before
        // ButterKnife.bind, which looks the views up in that content.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_careteam)

        // Kept so onDestroy can release the bindings.
        unbinder = ButterKnife.bind(this)

        // Injection has to come before initViewModel, because that method reads the lateinit
        // factory.
        injectDependencies()
        initViewModel()
        observeViewModel()

        // initViews creates the mobile and email creators that populateFromIntent fills, so the
        // two calls cannot swap.
        initViews()
        populateFromIntent()
        // Runs after populateFromIntent because the toolbar title depends on isEdit, which that
        // method sets.
        setupToolbar()

        // Loads the specialities early so the picker can open at once; the list arrives through
        // onSpecialitiesLoaded.
        fetchSpecialities()

        setKeyboardAdjustPan()

        // Screen-view logging; the id is passed through as it stands.
        ScreenNames.companion.logScreen(44)
    }

    /*********************
     * Internal Methods  *
     *********************/
    override fun onDestroy() {
        super.onDestroy()

        // Releases the ButterKnife bindings and lets the view model drop its data when the screen
        // goes away.
        unbinder?.unbind()
        addCareTeamViewModel.clearData()
    }

    /**
     * The confirm dialog's other buttons and its dismissal leave the screen open.
     */
    override fun onNegativeClick() {}

    override fun onNeutralClick() {}

    override fun onDismiss() {}

    override fun onBackPressed() {

        // Back does not close the screen directly; only onPositiveClick from this dialog calls
        // finish. Toolbar navigation also comes through here.
        ConfirmDialog.show(this, this, 10)
    }

    override fun onResume() {
        super.onResume()
        // launchPlaceAutocomplete switches the window to ADJUST_NOTHING before opening the
        // overlay, so the keyboard mode is restored each time the screen returns.
        setKeyboardAdjustPan()
    }

    override fun onPositiveClick() {

        finish()
    }

    private fun initViews() {
        binding.personalDetails.others.text = LocalizedStrings.getInstance().getString("OTHERS")
        binding.personalDetails.male.text = LocalizedStrings.getInstance().getString("MALE")
        binding.personalDetails.female.text = LocalizedStrings.getInstance().getString("FEMALE")
        // The speciality view calls back into setSpecialityListener on this activity when it wants
        // the list.
        binding.personalDetails.speciality.setListener(this)

        loadingDialog = LoadingDialog(this)

        initDynamicViews()

        // Hint,typeface
        setupFieldStyles()

        setupClickListeners()

    }

    /**
     * Mobile rows allow up to 17 characters and at most 3 rows. Email rows allow up to 70
     * characters from a fixed set, with no row limit set here.
     */
    private fun initDynamicViews() {
        mobileViewCreator = DynamicViewCreator(this, binding.mobileContainer)
        mobileViewCreator.setTitle(LocalizedStrings.getInstance().getString("MOBILE_LANDLINE_NO"))
        mobileViewCreator.setHint(LocalizedStrings.getInstance().getString("ENTER_MOBILE_LANDLINE_NUMBER"))
        mobileViewCreator.setMaxLength(17)
        mobileViewCreator.setAllowedCharacters(null)
        mobileViewCreator.setInputType(-1)
        mobileViewCreator.setMaxFields(3)

        emailViewCreator = DynamicViewCreator(this, binding.emailContainer)
        emailViewCreator.setTitle(LocalizedStrings.getInstance().getString("EMAIL"))
        emailViewCreator.setHint(LocalizedStrings.getInstance().getString("ENTER_EMAIL"))
        emailViewCreator.setMaxLength(70)
        // Letters, digits and the symbols allowed in an email address; anything else typed into an
        // email row is rejected.
        emailViewCreator.setAllowedCharacters("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789@!#$%&'*+-/=?^_`{|}~.")
        emailViewCreator.setInputType(101)
    }

    private fun setupClickListeners() {
        // Both views share one listener, and onClick tells them apart by view id.
        binding.addButton.setOnClickListener(clickListener)
        binding.addressContainer.city.imageView.setOnClickListener(clickListener)

        setupFocusListeners()
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbarLayout.toolbar)
        val title: TextView = binding.toolbarLayout.toolbar.findViewById(R.id.toolbar_title)
        // isEdit is only correct here because populateFromIntent has already run.
        if (isEdit) {
            title.text = LocalizedStrings.getInstance().getString("EDIT_DETAILS")
        } else {
            title.text = LocalizedStrings.getInstance().getString("ADD_DETAILS")
        }
        // The !! holds because setSupportActionBar has just installed the toolbar as the action
        // bar. The built-in title is cleared so that only the custom toolbar_title view shows.
        supportActionBar!!.setTitle("")
        binding.toolbarLayout.toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        supportActionBar!!.setDisplayShowTitleEnabled(false)

        binding.toolbarLayout.toolbar.setNavigationOnClickListener { onNavigationClick(it) }
    }

    private fun onNavigationClick(v: View) {
        onBackPressed()
    }

    private val clickListener: View.OnClickListener = View.OnClickListener { view -> onClick(view) }

    /**
     * addButton starts validation. search_view focuses the city field, shows the loading dialog
     * and opens autocomplete after 1000 ms. Any other id is ignored.
     */
    private fun onClick(view: View) {
        when (view.id) {
            R.id.addButton -> validateAndSubmit()
            R.id.search_view -> {
                binding.addressContainer.city.requestFocus()

                // Handler() attaches to the current thread's looper (here the main thread), so the
                // delayed launch runs on the UI thread.
                val handler = Handler()
                // This dialog stays up through the delay; launchPlaceAutocomplete hides it just
                // before opening the overlay.
                this.showLoading()

                handler.postDelayed({ onSearchFocusDelayed() }, 1000)
            }
            else -> {
            }
        }

    }

    // Callback on Completion of Delay
    private fun onSearchFocusDelayed() {
        launchPlaceAutocomplete()
    }

    private fun setupFieldStyles() {

        // The name title gets a red asterisk as its required-field mark.
        val fullNameData: SpannableStringBuilder = AppUtils2.appendRedAsterisk(LocalizedStrings.getInstance().getString("FULL_NAME"), this)
        val typeface = Typeface.createFromAsset(assets, "fonts/BrandType-Light.ttf")

        binding.personalDetails.genderLabel.typeface = typeface
        binding.personalDetails.genderLabel.text = LocalizedStrings.getInstance().getString("GENDER")
        binding.personalDetails.fullName.titleTextView.text = fullNameData
        binding.personalDetails.fullName.setPanelEditTextHint(LocalizedStrings.getInstance().getString("ENTER_NAME"))
        binding.personalDetails.fullName.setMaxLength(40)
        // Names accept only letters, hyphen, dot, apostrophe and space, up to 40 characters.
        InputUtils.setAcceptedCharsAndInputType(binding.personalDetails.fullName.editText, "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ-.' ", 103)

        // The dimension is converted to whole pixels and used as top and bottom padding for the
        // name title.
        val int = resources.getDimension(R.dimen.padding_2).toInt()
        binding.personalDetails.fullName.titleTextView.setPadding(0, int, 0, int)
        binding.personalDetails.fullName.setTextSize(14f)
        binding.personalDetails.fullName.setTextColor(ContextCompat.getColor(this, R.color.add_my_care_team_titles))
        binding.personalDetails.fullName.setFont(this)

        binding.addressContainer.city.titleTextView.text = LocalizedStrings.getInstance().getString("CITY")
        binding.addressContainer.city.setPanelEditTextHint(LocalizedStrings.getInstance().getString("SELECT_CITY"))
        binding.addressContainer.city.imageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.search))
        binding.addressContainer.city.setMaxLength(60)
        // Restricting numbers to special characters @!#$%&'*+-/=?^_` {|}~.()[]\:;<>,
        binding.addressContainer.city.setEditTextWithLimit("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789@!#$%&'*+-/=?^_` {|}~.()[]\\:;<>,", -1)
        binding.addressContainer.city.setTextSize(14f)
        binding.addressContainer.city.setTextColor(ContextCompat.getColor(this, R.color.add_my_care_team_titles))
        binding.addressContainer.city.setFont(this)

        binding.addressContainer.pincode.titleTextView.text = LocalizedStrings.getInstance().getString("PINCODE")
        binding.addressContainer.pincode.setPanelEditTextHint(LocalizedStrings.getInstance().getString("CITY_PINCODE"))
        // Pincodes are numeric and at most 6 characters long.
        binding.addressContainer.pincode.setMaxLength(6)
        binding.addressContainer.pincode.setInputType(InputType.TYPE_CLASS_NUMBER)
        binding.addressContainer.pincode.setTextSize(14f)
        binding.addressContainer.pincode.setTextColor(ContextCompat.getColor(this, R.color.add_my_care_team_titles))
        binding.addressContainer.pincode.setFont(this)

        binding.addressContainer.address1.titleTextView.text = LocalizedStrings.getInstance().getString("ADDRESS_LINE_1")
        binding.addressContainer.address1.setPanelEditTextHint(LocalizedStrings.getInstance().getString("ROOM_NO_BUILDING_NAME"))
        binding.addressContainer.address1.setMaxLength(60)
        InputUtils.setAcceptedCharsAndInputType(binding.addressContainer.address1.editText, "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789@!#$%&'*+-/=?^_` {|}~.()[]\\:;<>,", -1)
        binding.addressContainer.address1.setTextSize(14f)
        binding.addressContainer.address1.setTextColor(ContextCompat.getColor(this, R.color.add_my_care_team_titles))
        binding.addressContainer.address1.setFont(this)

        binding.addressContainer.address2.titleTextView.text = LocalizedStrings.getInstance().getString("ADDRESS_LINE_2")
        binding.addressContainer.address2.setPanelEditTextHint(LocalizedStrings.getInstance().getString("LOCALITY"))
        binding.addressContainer.address2.setMaxLength(60)
        InputUtils.setAcceptedCharsAndInputType(binding.addressContainer.address2.editText, "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789@!#$%&'*+-/=?^_` {|}~.()[]\\:;<>,", -1)
        binding.addressContainer.address2.setTextSize(14f)
        binding.addressContainer.address2.setTextColor(ContextCompat.getColor(this, R.color.add_my_care_team_titles))
        binding.addressContainer.address2.setFont(this)

        binding.addressContainer.state.titleTextView.text = LocalizedStrings.getInstance().getString("STATE")
        binding.addressContainer.state.setPanelEditTextHint(LocalizedStrings.getInstance().getString("ENTER_STATE"))
        binding.addressContainer.state.setMaxLength(60)
        InputUtils.setAcceptedCharsAndInputType(binding.addressContainer.state.editText, "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789@!#$%&'*+-/=?^_` {|}~.()[]\\:;<>,", -1)
        binding.addressContainer.state.setTextSize(14f)
        binding.addressContainer.state.setTextColor(ContextCompat.getColor(this, R.color.add_my_care_team_titles))
        binding.addressContainer.state.setFont(this)

        binding.personalDetails.speciality.setTextSize(14f)
        binding.personalDetails.speciality.setTextColor(ContextCompat.getColor(this, R.color.add_my_care_team_titles))
        binding.personalDetails.speciality.setFont(this)
        binding.personalDetails.speciality.setHeadingText(LocalizedStrings.getInstance().getString("SPECIALITY"))
    }

    /**
     * The lookup runs only when the pincode field loses focus with text in it. Gaining focus
     * returns at once, and an empty field does nothing. Every loss of focus starts a new lookup,
     * even when the value has not changed.
     */
    private fun setupFocusListeners() {
        // Set on focus changed listener for postal code
        binding.addressContainer.pincode.editText.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->

            when {
                hasFocus -> return@OnFocusChangeListener
                StringUtils.isNotEmpty(binding.addressContainer.pincode.panelEditTextValue) -> {

                    when {
                        AppUtils2.isNetworkConnected(this) -> {
                            val postalCode = binding.addressContainer.pincode.panelEditTextValue
                            // The resolved city, state and locality come back through an
                            // AddressUiState observer and overwrite those fields.
                            fetchAddressForPincode(postalCode)
                        }
                        else -> AppUtils.showOKMessageDialog(this, ErrorMessages.NO_INTERNET_CONNECTION)
                    }

                }
            }
        }
    }

    private fun setKeyboardAdjustPan() {
        // The keyboard is kept hidden when the screen is entered, and the window resizes rather
        // than pans when the keyboard does open.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    fun initViewModel() {
        // The view model is scoped to this activity, so it survives configuration changes; the
        // injected factory supplies what it needs to construct it.
        addCareTeamViewModel = ViewModelProvider(this,
                viewModelFactory).get(AddCareTeamViewModel::class.java)
    }

    fun observeViewModel() {

        // Each observer is tied to this activity's lifecycle, so updates arrive only while it is
        // started and stop after it is destroyed.
        addCareTeamViewModel.getViewState().observe(this) { onViewStateChanged(it) }
        addCareTeamViewModel.getLocationData().observe(this) { observeLocationState(it) }
        addCareTeamViewModel.getSpecialityList().observe(this) { onSpecialitiesLoaded(it) }
        addCareTeamViewModel.getSaveResult().observe(this) { onSubmitResult(it) }
        addCareTeamViewModel.getAddressData().observe(this) { observeAddressState(it) }
    }

    private fun onViewStateChanged(state: ViewState?) {

        // A null state throws here. SHOW_LOADING shows the dialog, each other named state hides
        // it, and NO_INTERNET and CITY_NOT_FOUND also show a message. Any remaining value changes
        // nothing.
        when (state!!) {
            ViewState.SHOW_LOADING -> this.showLoading()
            ViewState.POPULATED -> this.hideLoading()
            ViewState.EMPTY -> this.hideLoading()
            ViewState.NO_INTERNET -> {
                this.hideLoading()
                AppUtils.showOKMessageDialog(this, ErrorMessages.NO_INTERNET_CONNECTION)
            }
            ViewState.CITY_NOT_FOUND -> {
                this.hideLoading()
                AppUtils.showOKMessageDialog(this, LocalizedStrings.getInstance().getString("UNABLE_FIND_LOCATION"))
            }
            ViewState.NO_RESULT -> this.hideLoading()
            else -> {
            }
        }
    }

    private fun observeLocationState(state: AddressUiState?) {

        state?.let {
            setCity(it.city())
            setState(it.state())
            setLocality(it.locality())
        }
    }

    private fun observeAddressState(state: AddressUiState?) {

        // Handles results the same way as observeLocationState; both streams write into the same
        // three fields.
        state?.let {
            setCity(it.city())
            setState(it.state())
            setLocality(it.locality())
        }
    }

    private fun injectDependencies() {
        // Builds this screen's Dagger component on top of the application's component; the cast
        // requires the app to run as HealthHubApplication.
        AddCareTeamComponentBuilder.builder().appComponent((application as HealthHubApplication).appComponent)
                .activityModule(ActivityModule(this))
                .build()
                .inject(this)
    }

    fun launchPlaceAutocomplete() {
        try {

            // Stops the window from moving under the autocomplete overlay; onResume puts the
            // normal mode back afterwards.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

            // Set the fields to specify which types of place data to return after the user has made a selection.
            val fields: MutableList<Place.Field> = ArrayList()
            // The returned Place holds only these fields. LAT_LNG and ADDRESS are the ones
            // onPlaceResult and updateLocationFromPlace read.
            fields.add(Place.Field.ADDRESS_COMPONENTS)
            fields.add(Place.Field.ADDRESS)
            fields.add(Place.Field.ID)
            fields.add(Place.Field.LAT_LNG)
            fields.add(Place.Field.NAME)
            fields.add(Place.Field.TYPES)

            // An overlay search limited to the "IN" country code, with no place-type filter.
            val intent = Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields)
                    .setCountry("IN")
                    .setTypeFilter(null)
                    .build(this)

            // Hides the dialog that onClick showed before the delayed launch.
            hideLoading()

            placeAutocompleteLauncher.launch(intent)

        } catch (e: GooglePlayServicesRepairableException) {

            // A repairable Play Services problem shows Google's resolution dialog with request
            // code 0; getErrorDialog can return null, hence the safe call.
            val dialog = GoogleApiAvailability.getInstance().getErrorDialog(this,
                    e.connectionStatusCode, 0)
            dialog?.show()

        } catch (e: GooglePlayServicesNotAvailableException) {
            // Play Services is missing, so the user gets the localized message plus Google's error
            // text as a toast, and the same text is logged.
            var text = LocalizedStrings.getInstance().getString("GOOGLE_PLAY_SERVICES_UNAVAILABLE")
            text += " " + GoogleApiAvailability.getInstance().getErrorString(e.errorCode)

            Timber.d(text)
            Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
        }
    }

    private fun onPlaceResult(result: ActivityResult) {

        // RESULT_OK proceeds only when online and the address text is non-empty, and otherwise
        // shows a connectivity message. RESULT_ERROR logs the status and shows an error. A
        // cancelled search falls through both branches and does nothing.
        if (result.resultCode == RESULT_OK) {
            val place = Autocomplete.getPlaceFromIntent(result.data!!)

            if (ConnectivityHelper.isOnline(this@AddCareTeamActivity) && StringUtils.isNotEmpty(place.address.toString())) {
                // The dialog is hidden again by onViewStateChanged when the view model reports a
                // non-loading state.
                showLoading()
                this.updateLocationFromPlace(place)
            } else {
                AppUtils.showOKMessageDialog(this@AddCareTeamActivity, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"))
            }

        } else if (result.resultCode == AutocompleteActivity.RESULT_ERROR) {
            val status = Autocomplete.getStatusFromIntent(result.data!!)
            Timber.d("Error: Status = " + status)
            AppUtils.showOKMessageDialog(this, LocalizedStrings.getInstance().getString("ERROR_LOCATION_DATA"))
        }

    }

    /**
     * Registered as a property initializer, so registration happens while the activity is
     * constructed, before it starts, which registerForActivityResult requires.
     */
    private val placeAutocompleteLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->

        onPlaceResult(result)
    }

    /**
     * Passes the picked point and its address text to the view model for reverse lookup. Both !!
     * throw if the place or its LAT_LNG is missing; LAT_LNG is one of the requested fields.
     */
    fun updateLocationFromPlace(place: Place?) {
        // Update location service wise
        val latLng = place!!.latLng

        addCareTeamViewModel.loadAddressByLocation(this@AddCareTeamActivity, latLng!!.latitude, latLng.longitude, place.address.toString())
    }

    /**
     * Collects the trimmed text of each mobile row in order and drops blanks. For example, rows
     * "123", "  " and " 45 " give ["123", "45"].
     */
    fun getMobileNumbers(): MutableList<String> {
        val numbers: MutableList<String> = mutableListOf()

        val subViewList: List<ComponentCustomView> = mobileViewCreator.getViews()
        if (subViewList.isNotEmpty()) {
            val eachSubView = subViewList
            for (i in eachSubView.indices) {
                val editTextValue: String = eachSubView[i].newCustomEditTextBox.text.toString().trim()
                if (StringUtils.isNotEmpty(editTextValue)) {
                    numbers.add(editTextValue)
                }
            }
        }

        return numbers
    }

    /**
     * Reads the email rows the same way as getMobileNumbers: trimmed, in order, blanks dropped.
     */
    fun getEmailIds(): MutableList<String> {
        val emailIds: MutableList<String> = mutableListOf()

        val subViewList: List<ComponentCustomView> = emailViewCreator.getViews()
        if (subViewList.isNotEmpty()) {
            val eachSubView = subViewList
            for (i in eachSubView.indices) {
                val editTextValue: String = eachSubView[i].newCustomEditTextBox.text.toString().trim()
                if (editTextValue.isNotEmpty()) {
                    emailIds.add(editTextValue)
                }
            }
        }

        return emailIds
    }

    /**
     * A null result is ignored. An empty string means the save succeeded, and any other text is
     * shown as the error.
     */
    private fun onSubmitResult(text: String?) {

        text?.let {
            if (StringUtils.isEmpty(text)) {

                // Holds a string key, not display text; it becomes SUCCESS_DOCTOR_UPDATED in edit
                // mode and is translated below.
                var success = "SUCCESS_DOCTOR_ADDED"


                if (isEdit) {
                    success = "SUCCESS_DOCTOR_UPDATED"
                } else {
                    //Analytics
                    AnalyticsEvents.trackEvent("Doctor Added to My Doctors")
                    AnalyticsEvents.logEvent("Doctor Added to My Doctors")
                }

                Toast.makeText(this, LocalizedStrings.getInstance().getString(success), Toast.LENGTH_SHORT).show()

                // After an edit of a doctor with a positive id, the user goes to that doctor's
                // details; otherwise, including every add, the user goes to the list.
                if (doctorDataModel != null && doctorDataModel!!.doctorId.toInt() > 0) {
                    openDoctorDetails()
                } else {
                    openCareTeamList()
                }

            } else {
                Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The list is cached even when empty, but an empty list opens no dialog, so the next
     * setSpecialityListener call fetches again.
     */
    private fun onSpecialitiesLoaded(list: List<SpecialityModel>?) {

        list?.let {
            specialities = it

            if (specialities.isNotEmpty()) {
                if (listener != null) {
                    listener!!.showSpecialityDialog(specialities)
                }
            }
        }
    }
    /*********************
     * Callback Methods  *
     *********************/

    override fun onSubmitRequested() {
        validateAndSubmit()
    }

    /**
     * With an empty cache this requests a load, and onSpecialitiesLoaded opens the dialog once the
     * list arrives; otherwise the cached list is shown at once.
     */
    override fun setSpecialityListener(listenerView: SpecialityPicker<SpecialityModel>) {
        listener = listenerView
        when {
            specialities.isEmpty() -> fetchSpecialities()
            else -> listener!!.showSpecialityDialog(specialities)
        }
    }


    /*********************
     * Validation Methods
     *********************/
    private fun fetchAddressForPincode(text: String) {
        // The lookup is limited to the "IN" country code, matching the country that submitDoctor
        // stores.
        addCareTeamViewModel.loadAddressByPincode("IN", text)
    }

    private fun fetchSpecialities() {
        addCareTeamViewModel.loadSpecialities()
    }

    /**
     * The isShowing checks make repeated show and hide calls harmless, because the dialog is never
     * shown twice or dismissed when hidden.
     */
    fun showLoading() {
        if (loadingDialog != null) {
            if (!loadingDialog!!.isShowing) {
                loadingDialog!!.show()
            }
        }
    }

    fun hideLoading() {
        if (loadingDialog != null) {
            if (loadingDialog!!.isShowing) {
                loadingDialog!!.dismiss()
            }
        }
    }

    /**
     * Returns true at the first mobile row with non-empty text; with no rows, or only empty ones,
     * it returns false.
     */
    fun hasMobileNumber(): Boolean {
        val viewCollection: List<ComponentCustomView>? = mobileViewCreator.getViews()

        if (viewCollection != null && viewCollection.size > 0) {
            viewCollection.forEach lit@{ view ->
                val data: String = view?.newCustomEditTextBox!!.text.toString()

                if (StringUtils.isNotEmpty(data)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Returns the first trimmed address for which InputUtils.doesNotMatch returns true against the
     * pattern, or "" when there is none. validateAndSubmit treats a non-empty result as the
     * address to report.
     */
    fun findValidEmail(): String {
        val emails: MutableList<String> = getEmailIds()
        val emailPattern = "^[\\wA-Za-z0-9!#$%&'*+/=\\-?^_`{|}~]+(\\.[\\wA-Za-z0-9!#$%&'*+/=\\?^_`{|}~-]+)*" + "@[\\w-]+(\\.[\\w]+)*(\\.[A-Za-z0-9]{2,})$"
        for (mail in emails) {
            val isValid: Boolean = InputUtils.doesNotMatch(emailPattern, mail.trim())

            if (isValid) {
                return mail.trim()
            }
        }
        return ""
    }

    /**
     * Checks run in a fixed order and only the first failure is reported: network, empty name, the
     * name pattern check, at least one mobile number, then the email check. Passing all five calls
     * submitDoctor.
     */
    private fun validateAndSubmit() {
        val name = binding.personalDetails.fullName.value
        // Computed from the "[.]" and "[a-zA-Z]" patterns; a true result blocks submission with
        // the VALID_NAME error.
        val isNameWithSpecialChars = InputUtils.matchesAndNotExcluded("[.]", "[a-zA-Z]", name)
        val invalidMail = findValidEmail()
        when {
            !AppUtils2.isNetworkConnected(this) -> AppUtils.showOKMessageDialog(this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"))
            InputUtils.isEmpty(binding.personalDetails.fullName.editText) -> InputUtils.showError(binding.personalDetails.fullName.editText, LocalizedStrings.getInstance().getString("PLEASE_ENTER_NAME"))
            isNameWithSpecialChars -> InputUtils.showError(binding.personalDetails.fullName.editText, LocalizedStrings.getInstance().getString("VALID_NAME"))
            !hasMobileNumber() -> AppUtils.showOKMessageDialog(this, LocalizedStrings.getInstance().getString("ENTER_MOBILE_LANDLINE_NUMBER"))
            invalidMail.isNotEmpty() -> AppUtils2.showToast(this, LocalizedStrings.getInstance().getString("ENTER_VALID_EMAIL") + " \"" + invalidMail + "\"", Toast.LENGTH_LONG)
            else -> submitDoctor()
        }
    }

    private fun submitDoctor() {

        //Analytics
        AnalyticsEvents.logEventWithStatus("Add to My Care Team Selected", "Non-Verified")

        // A fresh model is built each time; the existing id is carried over only for a doctor with
        // a positive id, so other submissions go without one.
        val data = DoctorDataModel().apply {
            if (doctorDataModel != null && doctorDataModel!!.doctorId.toInt() > 0) {
                doctorId = doctorDataModel!!.doctorId
            }
        }

        // Set Name
        val name: String = StringUtils.capitalizeWords(binding.personalDetails.fullName.value)
        // Optional fields are set only when they have content, and text values are trimmed, so
        // untouched fields keep the model's defaults.
        if (name.isNotEmpty()) {
            data.name = name
        }

        // Set Gender
        data.gender = genderCode

        // Speciality
        val speciality = binding.personalDetails.speciality.speciality

        speciality?.let {
            if (it.id > 0 && StringUtils.isNotEmpty(it.speciality)) {
                data.specialityId = it.id
                data.specialityName = it.speciality
            }
        }

        // Both lists may be empty; validation has already required at least one mobile row with
        // text.
        data.contactNumbers = getMobileNumbers()

        // Set the emails
        data.emailIds = getEmailIds()

        // City
        if (StringUtils.isNotEmpty(binding.addressContainer.city.value)) {
            data.city = binding.addressContainer.city.value.trim()
        }

        // Pincode
        if (StringUtils.isNotEmpty(binding.addressContainer.pincode.value)) {
            data.pincode = binding.addressContainer.pincode.value.trim()
        }

        // State
        if (StringUtils.isNotEmpty(binding.addressContainer.state.value)) {
            data.state = binding.addressContainer.state.value.trim()
        }

        // Address Line 1
        if (StringUtils.isNotEmpty(binding.addressContainer.address1.value)) {
            data.address1 = binding.addressContainer.address1.value.trim()
        }

        // Address Line 2 (locality)
        if (StringUtils.isNotEmpty(binding.addressContainer.address2.value)) {
            data.address2 = binding.addressContainer.address2.value.trim()
        }

        // Country
        data.country = "IN"

        // The outcome returns asynchronously through the save-result observer, onSubmitResult.
        this.saveDoctor(data)
    }

    /**
     * Male and female map to their Gender codes; anything else, including the "others" button,
     * gives -1, because that button is never checked here.
     */
    private val genderCode: Int
        get() = when {
            binding.personalDetails.male.isChecked -> Gender.MALE.code()
            binding.personalDetails.female.isChecked -> Gender.FEMALE.code()
            else -> -1
        }

    /*********************
     * Data  Bind Methods
     *********************/
    private fun populateFromIntent() {
        // "user_data" wins if both extras are present. With neither, the screen stays in add mode,
        // and no rows are added by this method.
        if (intent != null) {
            if (intent.hasExtra("user_data")) {
                val userItem: UserDto? = intent.getParcelableExtra("user_data")
                populateUserData(userItem)
                binding.addButton.text = LocalizedStrings.getInstance().getString("ADD")
                isEdit = false
            } else {
                if (intent != null && intent.hasExtra("doctor_data")) {
                    doctorDataModel = intent.getParcelableExtra("doctor_data")
                    populateDoctorData(doctorDataModel)
                    binding.addButton.text = LocalizedStrings.getInstance().getString("SAVE")
                    isEdit = true
                }
            }
        }
    }

    /**
     * The !! throws if the extra held no parcel. Each stored number and email gets its own row,
     * and one empty row is added after each list for new input.
     */
    private fun populateUserData(userItem: UserDto?) {
        binding.personalDetails.fullName.editText.setText(StringUtils.capitalizeWords(userItem!!.name))

        var eachMobile: MutableList<String> = userItem.listContactNumbers
        if (!eachMobile.isEmpty()) {

            for (i in eachMobile.indices) {
                mobileViewCreator.addField(eachMobile[i], true)
            }
        }

        mobileViewCreator.addEmptyField(true)

        val eachEmail: MutableList<String> = userItem.listEmailIds
        if (!eachEmail.isEmpty()) {

            for (j in eachEmail.indices) {
                emailViewCreator.addField(eachEmail[j], true)
            }
        }
        emailViewCreator.addEmptyField(true)
    }

    private fun populateDoctorData(doctorDataModel: DoctorDataModel?) {

        binding.personalDetails.fullName.editText.setText(doctorDataModel?.name)

        // By default fields are added
        val mobileNumbers = doctorDataModel?.contacts

        if (mobileNumbers != null && !mobileNumbers.isEmpty()) {

            for (j in mobileNumbers.indices) {
                mobileViewCreator.addField(mobileNumbers[j].phoneNumber, true)
            }
        }
        mobileViewCreator.addEmptyField(true)


        if (StringUtils.isNotEmpty(doctorDataModel?.email)) {

            val eachEmail = doctorDataModel?.email?.split(",")

            if (!eachEmail.isNullOrEmpty()) {

                for (k in eachEmail.indices) {
                    emailViewCreator.addField(eachEmail[k], true)
                }
            }
        }
        emailViewCreator.addEmptyField(true)

        // Gender
        if (doctorDataModel != null && doctorDataModel.gender == 1) {
            binding.personalDetails.male.isChecked = true
            binding.personalDetails.female.isChecked = false
        } else if (doctorDataModel != null && doctorDataModel.gender == 2) {
            binding.personalDetails.male.isChecked = false
            binding.personalDetails.female.isChecked = true
        }

        // Speciality
        if (doctorDataModel?.specialities != null) {
            val specialities = doctorDataModel.specialities
            if (specialities != null && !specialities.isEmpty()) {
                // Only the first stored speciality is shown.
                val speciality = doctorDataModel.specialities!![0]
                binding.personalDetails.speciality.setDefaultSpeciality(speciality)
            }
        }

        // City
        if (doctorDataModel?.city != null && isNotNullValue(doctorDataModel.city)) {
            binding.addressContainer.city.editText.setText(doctorDataModel.city)
        }

        // Pincode
        if (doctorDataModel?.pincode != null && isNotNullValue(doctorDataModel.pincode)) {
            binding.addressContainer.pincode.editText.setText(doctorDataModel.pincode)
        }

        // Address Line 1
        if (doctorDataModel?.address1 != null && isNotNullValue(doctorDataModel.address1)) {
            binding.addressContainer.address1.editText.setText(doctorDataModel.address1)
        }

        // Address Line 2 (locality)
        if (doctorDataModel?.address2 != null && isNotNullValue(doctorDataModel.address2)) {
            binding.addressContainer.address2.editText.setText(doctorDataModel.address2)
        }

        // State
        if (doctorDataModel?.state != null && isNotNullValue(doctorDataModel.state)) {
            binding.addressContainer.state.editText.setText(doctorDataModel.state)
        }
    }

    /**
     * False only for "null" in any letter case: "NULL" gives false, while "" and "Pune" give true.
     */
    private fun isNotNullValue(value: String?): Boolean {
        return !("null".equals(value, ignoreCase = true))
    }

    // Obs Get Calls
    private fun saveDoctor(data: DoctorDataModel) {
        // The view model receives isEdit along with the data.
        addCareTeamViewModel.saveDoctorDetails(data, isEdit)
    }

    private fun openCareTeamList() {
        val intent = Intent(this, MyCareTeamListActivity::class.java)
        // REORDER_TO_FRONT brings an existing list instance forward instead of stacking a new one,
        // and this screen then closes itself.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        startActivity(intent)
        this.closeScreen()
    }

    private fun openDoctorDetails() {
        val openDoctor = Intent(this, MyCareTeamDetailsActivity::class.java)

        // With CLEAR_TOP, if a details instance is already in the task, the activities above it
        // are finished, including this one when it was opened from there.
        openDoctor.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        openDoctor.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // The !! holds because this is reached only when doctorDataModel has a positive id.
        openDoctor.putExtra("doctor_id", doctorDataModel!!.doctorId)
        openDoctor.putExtra("is_data_edit", true)
        startActivity(openDoctor)
    }

    private fun setState(state: String?) {
        binding.addressContainer.state.editText.setText(state)
    }

    private fun setCity(city: String?) {
        binding.addressContainer.city.editText.setText(city)
    }

    private fun setLocality(locality: String?) {
        binding.addressContainer.address2.editText.setText(locality)
    }
}
