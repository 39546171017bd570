/*
 * Shows one listed doctor's profile screen. It reads the doctor and partner-centre ids from the
 * launching intent, asks DoctorListingProfileViewModel for the profile, and fills the header,
 * detail fields, fee cards and clinic map from the DoctorDataModel that doctorLiveData emits.
 * onCreate has to run binding, injection, view model, map, intent extras, static texts, toolbar
 * and observers in that order. renderDoctorDetails stores the selected fee, the selected clinic
 * and the joined specialities in fields. The click handlers later read those fields when they open
 * the booking, call-to-book, map, history and profile-link screens. Sharing runs through
 * onShareClicked and loadAvailability to the view model, and the responseLiveData observer turns a
 * reply into a share chooser or an error toast.
 */
package com.hh.healthhub.doctorlisting.ui.view

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.google.android.gms.analytics.ecommerce.Product
import com.google.android.gms.analytics.ecommerce.ProductAction
import com.google.android.material.appbar.AppBarLayout
import com.hh.healthhub.HealthHubApplication
import com.hh.healthhub.R
import com.hh.healthhub.doctorlisting.model.AffiliatedHospitalsModel
import com.hh.healthhub.doctorlisting.model.DoctorConsultationFeeModel
import com.hh.healthhub.doctorlisting.model.DoctorDataModel
import com.hh.healthhub.dynamic.ui.dashboard.DashboardActivity
import com.hh.healthhub.dynamic.ui.inappwebview.InAppWebActivity
import com.hh.healthhub.myconsult.model.PaymentScreenModel
import com.hh.healthhub.myconsult.ui.profiledetail.CallToBookHospitalListActivity
import com.hh.healthhub.myconsult.ui.slot.MyConsultSlotActivity
import com.hh.healthhub.myconsult.ui.view.ConsultationHistoryActivity
import com.hh.healthhub.myconsult.ui.view.UpcomingConsultationsActivity
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity
import com.hh.healthhub.new_activity.views.UbuntuLightTextView
import com.hh.healthhub.new_activity.views.UbuntuMediumTextView
import com.hh.healthhub.service_listing.blood_bank.ui.map_detail.ServiceListMapDetailActivity

import java.util.HashMap

import javax.inject.Inject

import org.json.JSONObject

import unnamed.ActivityDoctorListingProfileBinding
import unnamed.Analytics
import unnamed.HealthHubAnalytics
import unnamed.AnalyticsEvents
import unnamed.ImageLoaderHelper
import unnamed.AppUtils2
import unnamed.ConsultFieldListener
import unnamed.DaggerDoctorProfileComponent
import unnamed.DoctorListingProfileViewModel
import unnamed.DoctorListingProfileViewModelFactory
import unnamed.DoctorMapController
import unnamed.DoctorProfileModule
import unnamed.DurationFormatter
import unnamed.ErrorMessages
import unnamed.HospitalPickerDialog
import unnamed.HospitalPickerListener
import unnamed.LocalizedStrings
import unnamed.LoadingDialog
import unnamed.MapDirectionsListener
import unnamed.ActivityCallback
import unnamed.ConfirmDialog
import unnamed.ProductAnalytics
import unnamed.ScreenNames
import unnamed.ServiceInfo
import unnamed.ShareInfoModel
import unnamed.ShareInfoParser
import unnamed.StringUtils
import unnamed.ViewState
import timber.log.Timber

/**
 * Implements several listener interfaces so other objects can call back into it. The map
 * controller reports through mapController.listener, the hospital picker through its item-click
 * and selection listeners, and the consultation fees field through setConsultInfoClickListener.
 * View.OnClickListener routes the action buttons to onClick.
 */
class DoctorListingProfileActivity : NewAbstractBaseActivity(), MapDirectionsListener,
    ConsultFieldListener, View.OnClickListener, DoctorMapController.Listener, HospitalPickerListener {
    /**
     * Assigned in onCreate before any other setup step, because setupMapFragment and
     * bindStaticTexts read views through it.
     */
    private lateinit var binding: ActivityDoctorListingProfileBinding
    private lateinit var viewModel: DoctorListingProfileViewModel

    /**
     * Filled by setupInjection and then read by setupViewModel, so injection must run first.
     */
    @Inject
    lateinit var viewModelFactory: DoctorListingProfileViewModelFactory
    /**
     * Null until doctorLiveData first emits. Click handlers that need the doctor check it for null
     * and do nothing until the profile has loaded.
     */
    private var doctorModel: DoctorDataModel? = null
    /**
     * Created in bindStaticTexts. The viewState and response observers call showLoading and
     * hideLoading on it, so they are registered only after that step.
     */
    lateinit var fullScreenLoadingDialog: LoadingDialog
    /**
     * Stays 0 unless the intent carries both id extras. openBookingScreen copies it into
     * PaymentScreenModel.bookingId.
     */
    private var verifiedDoctorId = 0L
    /**
     * This and the next two fields come from the last consultation fee entry with a fee above
     * zero, set in renderDoctorDetails, and openBookingScreen forwards them.
     */
    private var selectedFeeType = 0
    private var selectedFee = 0.0
    private var selectedAppointmentType = 0
    private var responseJson: JSONObject? = null
    /**
     * Read from the "from_deep_link" extra. When true, back navigation opens the dashboard instead
     * of returning to the previous screen.
     */
    private var fromDeepLink = false
    /**
     * Set only when the doctor has at least one affiliated hospital. showHospitalPicker reads it
     * when it first builds the picker dialog.
     */
    private var affiliatedHospitals: List<AffiliatedHospitalsModel>? = null
    private var mapController: DoctorMapController? = null
    /**
     * Inflated once in setupDirectionsView and handed to the map controller on every showMapDetail
     * call.
     */
    private var directionView: View? = null
    /**
     * Defaults to 0. readIntentExtras fetches the profile only when this is non-zero.
     */
    private var partnerConsultCenterId = 0
    /**
     * Defaults to the first affiliated hospital after rendering and changes in onHospitalSelected.
     * loadAvailability, the directions click and the In-Clinic confirmation text read it.
     */
    private var selectedHospital: AffiliatedHospitalsModel? = null
    /**
     * Built lazily on the first showHospitalPicker call and reused afterwards, so its selected
     * index is pushed to it again in onHospitalSelected.
     */
    private var hospitalPickerDialog: HospitalPickerDialog? = null
    /**
     * Key into LocalizedStrings for the connectivity message shown when the network is
     * unavailable.
     */
    private val serverErrorKey = "SERVER_CONNECTIVITY_ERROR"
    /**
     * Set from the model name in renderDoctorDetails. It is an empty string when the name is
     * empty, and it is used for analytics labels and PaymentScreenModel.doctorName.
     */
    private var doctorName: String = ""
    /**
     * Comma-joined speciality names built in renderDoctorDetails, shown in the header and toolbar
     * and sent as the "doc_speciality" extra.
     */
    private var specialities: String = ""
    /**
     * -1 means no hospital has been chosen yet. Rendering sets it to 0 when hospitals exist, and
     * the picker keeps it in step with the user's choice.
     */
    private var selectedHospitalIndex = -1
    /**
     * Replaced by the "filter_partners" intent extra when present. It is passed unchanged to
     * fetchProfile and to the booking screen.
     */
    internal var filterPartners = HashMap<String, String>()

    /**
     * Opens turn-by-turn directions to a hospital's coordinates. If the network is down it only
     * shows a toast, and a null model does nothing.
     */
    override fun onDirectionsClicked(model: AffiliatedHospitalsModel?) {
        if (!AppUtils2.isNetworkAvailable(this)) {
            AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString(serverErrorKey))
            return
        }

        if (model != null) {
            // Builds a maps URL whose destination parameter is "latitude,longitude", taken
            // directly from the model.
            val uri = "http://maps.google.com/maps?daddr=" + model.latitude + "," + model.longitude

            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))

            // Pinning the package makes the Google Maps app handle the intent. If it is not
            // installed, startActivity throws ActivityNotFoundException and the catch below
            // retries without the package.
            intent.setPackage("com.google.android.apps.maps")

            try {
                startActivity(intent)
            } catch (ex: ActivityNotFoundException) {
                //If a phone does not have an Google Maps app, will use regular Maps app
                try {
                    // Same URI with no package set, so any installed app that handles ACTION_VIEW
                    // for it may open.
                    val unrestrictedIntent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                    startActivity(unrestrictedIntent)
                } catch (innerEx: ActivityNotFoundException) {
                    //but in case a phone does not have a Maps app at all, will just show error message
                    Toast.makeText(this, LocalizedStrings.getInstance().getString("ERROR_MAP_APPLICATION"), Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    /**
     * Inflates the small directions view with its localized label. showMapDetail passes it to the
     * map controller, so this must run before the first render.
     */
    private fun setupDirectionsView() {
        val inflator = LayoutInflater.from(this)
        directionView = inflator.inflate(R.layout.map_item_view, null)
        if (directionView != null) {
            // The cast is nullable, so a layout without directionTextView leaves the label unset
            // instead of throwing.
            val textView = directionView?.findViewById<View>(R.id.directionTextView) as TextView?
            textView?.text = LocalizedStrings.getInstance().getString("DIRECTIONS")
        }
    }

    /**
     * Builds the doctor profile component on top of the application's app component and injects
     * viewModelFactory into this activity. The application must be a HealthHubApplication or the
     * cast fails.
     */
    private fun setupInjection() {
        DaggerDoctorProfileComponent.builder()
            .appComponent((application as HealthHubApplication).appComponent)
            .doctorProfileModule(DoctorProfileModule(this))
            .build()
            .inject(this)
    }

    /**
     * Creates the map controller inside the content map container, attaches its fragment through
     * the support fragment manager, and registers this activity for map callbacks. It needs
     * binding to be set already.
     */
    private fun setupMapFragment() {
        mapController =
                DoctorMapController(binding.content.mapContainer)
        mapController!!.initialize(supportFragmentManager)
        mapController!!.listener = this
    }

    /**
     * Registers the three LiveData observers with this activity as lifecycle owner. The profile
     * fetch in readIntentExtras may start before this runs, and LiveData still delivers its latest
     * value to an observer once it becomes active.
     */
    private fun observeViewModel() {
        this.viewModel.doctorLiveData.observe(this, androidx.lifecycle.Observer { response ->
            doctorModel = response
            // Product analytics runs before rendering. Both steps read the doctorModel field just
            // assigned.
            trackProductView()
            renderDoctorDetails()
        })
        // Handles the share reply. The loading dialog is hidden first, then either the parsed
        // error message is shown as a toast or the parsed share info opens a chooser. A null share
        // model does nothing.
        this.viewModel.responseLiveData.observe(this, androidx.lifecycle.Observer { response ->
            responseJson = response
            hideLoading()
            val error = ShareInfoParser.parseMessage(response)
            if (StringUtils.isNotEmpty(error)) {
                AppUtils2.showShortToast(this, error)
            } else {
                val model = ShareInfoParser.parseShareInfo(response)
                if (model != null) {
                    shareDoctorProfile(model)
                }
            }
        })

        // Maps view states to the loading dialog. POPULATED and EMPTY only hide it, NO_INTERNET
        // also shows a toast, and any other state is ignored.
        this.viewModel.viewStateLiveData.observe(this, androidx.lifecycle.Observer { response ->
            when (response) {
                ViewState.SHOW_LOADING -> showLoading()
                ViewState.POPULATED -> hideLoading()
                ViewState.NO_INTERNET -> {
                    hideLoading()
                    AppUtils2.showShortToast(this, ErrorMessages.NO_INTERNET)
                }
                ViewState.EMPTY -> hideLoading()

                else -> {
                }
            }
        })
    }

    /**
     * Installs the toolbar as the action bar with a back arrow that calls onBackPressed, so
     * deep-link handling also applies to the toolbar arrow.
     */
    private fun setupToolbar() {
        binding.toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        val appBarLayout = findViewById<View>(R.id.app_bar) as AppBarLayout
        // verticalOffset is zero or negative while the app bar collapses. With totalScrollRange
        // 300, an offset of -300 counts as fully collapsed and gets the solid colour and visible
        // title. An offset of -150 keeps the toolbar transparent and the title invisible.
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, verticalOffset ->
            if (Math.abs(verticalOffset) - layout.totalScrollRange == 0) {
                binding.toolbar.setBackgroundColor(
                    ContextCompat.getColor(
                        this@DoctorListingProfileActivity,
                        R.color.primaryColor
                    )
                )
                binding.toolbarTitle.visibility = View.VISIBLE
            } else {
                binding.toolbar.setBackgroundColor(
                    ContextCompat.getColor(
                        this@DoctorListingProfileActivity,
                        android.R.color.transparent
                    )
                )
                binding.toolbarTitle.visibility = View.INVISIBLE
            }
        })
    }

    /**
     * Sets up the directions view and the loading dialog, registers this activity as the click
     * listener for the action buttons, and fills every fixed label from LocalizedStrings.
     * Doctor-specific text is set later in renderDoctorDetails.
     */
    private fun bindStaticTexts() {
        setupDirectionsView()
        fullScreenLoadingDialog = LoadingDialog(this)
        binding.bookVideoButton.text = LocalizedStrings.getInstance().getString("BOOK_VIDEO_CONSULTATION")
        binding.bookVideoButton.setOnClickListener(this)
        binding.content.consultationFeesField.setConsultInfoClickListener(this)
        binding.contactToBookButton.setOnClickListener(this)
        binding.contactButton.setOnClickListener(this)
        binding.bookButton.setOnClickListener(this)
        binding.content.upcomingButton.setOnClickListener(this)
        binding.content.pastConsultationButton.setOnClickListener(this)
        binding.content.callClinicButton.setOnClickListener(this)
        binding.content.profileLinkLayout.setOnClickListener(this)
        binding.contactButton.text = LocalizedStrings.getInstance().getString("CONTACT")
        binding.content.callClinicButton.text = LocalizedStrings.getInstance().getString("CALL_CLINIC")
        binding.content.clinicInfoTitle.text = LocalizedStrings.getInstance().getString("CLINIC_INFORMATION")
        binding.content.directionsButton.text = LocalizedStrings.getInstance().getString("DIRECTION")
        binding.content.pastConsultationButton.text = LocalizedStrings.getInstance().getString("CONSULT_HISTORY")
        binding.content.upcomingButton.text = LocalizedStrings.getInstance().getString("UPCOMING_CONSULT")
        binding.content.expertiseField.setTitleText(LocalizedStrings.getInstance().getString("EXPERTISE_IN"))
        binding.content.consultationFeesField.setTitleText(LocalizedStrings.getInstance().getString("CONSULTATION_FEES"))
        binding.content.showOtherPractices.text = LocalizedStrings.getInstance().getString("SHOW_OTHER_PRACTICES")
        binding.content.qualificationField.setTitleText(LocalizedStrings.getInstance().getString("QUALIFICATION_DETAILS"))
        binding.contactToBookButton.text = LocalizedStrings.getInstance().getString("CONTACT_TO_BOOK")
        binding.bookButton.text = LocalizedStrings.getInstance().getString("BOOK")
        binding.verifiedBadge.text = LocalizedStrings.getInstance().getString("VERIFIED")
        binding.content.additionalInfoTitle.text = LocalizedStrings.getInstance().getString("ADDITIONAL_INFORMATION_OF_DOCTOR")

    }

    private fun setupViewModel() {
        // The factory must already be injected. ViewModelProvider returns the same view model
        // instance across configuration changes of this activity.
        viewModel = ViewModelProvider(this, viewModelFactory).get(DoctorListingProfileViewModel::class.java)
    }

    /**
     * Only the info icon of the consultation fees field opens a dialog. Taps reported for any
     * other view are ignored.
     */
    override fun onConsultFieldInfoClicked(v: View) {
        if (v == binding.content.consultationFeesField.infoView) {
            val mInflater = LayoutInflater.from(this)
            val mView = mInflater.inflate(R.layout.consultation_fees_dialog, null)

            val capionTextView = mView.findViewById<View>(R.id.upload_pic_caption) as TextView
            capionTextView.text = LocalizedStrings.getInstance().getString("CONSULTATION_FEES")

            val descTextView = mView.findViewById<View>(R.id.uploadPhotoRL) as TextView
            descTextView.text = LocalizedStrings.getInstance().getString("INFO_CONSULTATION_FEES")

            val okButton = mView.findViewById<View>(R.id.ok_btn) as TextView
            okButton.text = LocalizedStrings.getInstance().getString("OK")

            // show() both builds and displays the dialog, and the OK listener set afterwards
            // dismisses that same instance.
            val alertDialog = AlertDialog.Builder(this).setView(mView).show()
            (mView.findViewById<View>(R.id.ok_btn) as TextView).setOnClickListener { alertDialog.dismiss() }
        }
    }

    /**
     * The order matters. Binding comes first because later steps read views. Injection comes
     * before the view model because the factory is injected. bindStaticTexts comes before
     * observeViewModel so the loading dialog and directions view exist before any observer
     * callback uses them.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_doctor_listing_profile)
        // Runs before injection because it only uses the HealthHubAnalytics singleton.
        trackProfileViewed()
        setupInjection()
        setupViewModel()
        setupMapFragment()
        readIntentExtras()
        bindStaticTexts()
        setupToolbar()
        // Forces onPrepareOptionsMenu to run so the share item gets its localized title.
        invalidateOptionsMenu()
        observeViewModel()

        ScreenNames.logScreen(58)
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_share, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The share item starts the share flow and consumes the event. Every other item, including
     * home, goes to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == R.id.action_share_doctor_details) {
            onShareClicked()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Returns true without calling super so the menu is always displayed. It only replaces the
     * share item's title when that item exists.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        val shareDescText = menu?.findItem(R.id.action_share_doctor_details)
        shareDescText?.title = LocalizedStrings.getInstance().getString("SHARE")
        return true
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    /**
     * Share needs the server, so without a network it shows the connectivity toast and sends no
     * request.
     */
    private fun onShareClicked() {
        if (AppUtils2.isNetworkAvailable(this)) {
            loadAvailability()
        } else {
            AppUtils2.showToast(this, LocalizedStrings.getInstance().getString(serverErrorKey), 1)
        }
    }

    /**
     *
     * Other places selected track
     *
     */
    private fun trackOtherPlacesSelected() {
        Analytics.trackScreenView("Other Places Selected")
        AnalyticsEvents.trackEvent("Other Places Selected", null)
    }

    private fun trackShareSelected() {
        trackScreenEvent("Share Profile Selected")
        AnalyticsEvents.trackEvent("Share Profile Selected", null)
    }

    /**
     * Fills one fee card. For a fee of 500.0 the rate line becomes the TILT_FEES text, a space,
     * the rupee resource and " 500.00/-". String.format uses the default locale, so the decimal
     * separator follows the device.
     */
    private fun bindFeeCard(
        typeTextView: UbuntuMediumTextView,
        rateTextView: UbuntuMediumTextView,
        followUpView: UbuntuLightTextView,
        model: DoctorConsultationFeeModel
    ) {
        // An empty consult type leaves whatever text the inflated layout already has.
        if (StringUtils.isNotEmpty(model.consultType)) {
            typeTextView.text = model.consultType
        }
        val feeString = LocalizedStrings.getInstance().getString("TILT_FEES")
        val rupeeSymbol = resources.getString(R.string.rupee_symbol)
        val feeValue = String.format(" %.2f/-", model.fee)
        rateTextView.text = "$feeString $rupeeSymbol$feeValue"
        // The follow-up line is shown only when the model has a follow-up, and it uses the same
        // two-decimal format for followUpFee.
        if (model.isHasFollowUp) {
            followUpView.visibility = View.VISIBLE
            val followFeeString = LocalizedStrings.getInstance().getString("TILT_FOLLOW_UP_FEE")
            val rupeeSymbol1 = resources.getString(R.string.rupee_symbol)
            val followFeeValue = String.format(" %.2f/-", model.followUpFee)
            followUpView.text = "$followFeeString $rupeeSymbol1$followFeeValue"
        } else {
            followUpView.visibility = View.GONE
        }
    }


    /**
     * Rebuilds the fee cards from scratch on each render. An empty list leaves any existing cards
     * in place because removeAllViews runs only inside the non-empty branch.
     */
    private fun renderConsultationFees(consultationFees: List<DoctorConsultationFeeModel>) {
        if (consultationFees.isNotEmpty()) {
            binding.content.consultTypesContainer.removeAllViews()
            for (i in consultationFees.indices) {
                val model = consultationFees[i]
                // Inflating with a null parent drops the layout's own root parameters. That is why
                // MATCH_PARENT width and WRAP_CONTENT height are set explicitly below.
                val layoutInfo =
                    layoutInflater.inflate(R.layout.book_consult_layout, null) as RelativeLayout
                val layoutParam = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                layoutInfo.layoutParams = layoutParam
                val primaryLayout = layoutInfo.findViewById<RelativeLayout>(R.id.consultLayout)
                val typeTextView = layoutInfo.findViewById<UbuntuMediumTextView>(R.id.typeTextView)
                val rateTextView = layoutInfo.findViewById<UbuntuMediumTextView>(R.id.rateTextView)
                val followUpView = layoutInfo.findViewById<UbuntuLightTextView>(R.id.followUpView)
                val bookTypeButton = layoutInfo.findViewById<UbuntuMediumTextView>(R.id.bookTypeButton)
                // The type match ignores case, so "video" and "VIDEO" both get the video card.
                // Entries that match neither branch are still added, but with no fee text, button
                // text or listener set here.
                if (model.consultType.equals("Video", ignoreCase = true)) {
                    typeTextView.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.quick_book_on_line_slot
                        ), null, null, null
                    )
                    bindFeeCard(typeTextView, rateTextView, followUpView, model)
                    bookTypeButton.text = LocalizedStrings.getInstance().getString("BOOK_CONSULT")
                    bookTypeButton.background = ContextCompat.getDrawable(this, R.drawable.rounded_corner_consult_type_button)
                    bookTypeButton.setOnClickListener {
                        AnalyticsEvents.trackClick("Book Consult", "Profile | ${doctorModel?.name}")
                        // Video booking goes straight to the booking screen with service type 2,
                        // without a confirmation step.
                        openBookingScreen(2)
                    }
                    primaryLayout.background = ContextCompat.getDrawable(this, R.drawable.rounded_corner_grey_layout_for_book_consult)
                } else if (model.consultType.equals("In-Clinic", ignoreCase = true)) {
                    typeTextView.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.quick_book_in_clinic_booking
                        ), null, null, null
                    )
                    bindFeeCard(typeTextView, rateTextView, followUpView, model)
                    primaryLayout.background = ContextCompat.getDrawable(this, R.drawable.rounded_corner_layout_for_book_slot)
                    bookTypeButton.text = LocalizedStrings.getInstance().getString("BOOK_SLOT")
                    bookTypeButton.background = ContextCompat.getDrawable(this, R.drawable.rounded_corner_slot_type_button)
                    bookTypeButton.setOnClickListener {
                        // Ask the user to confirm the clinic and city before booking a slot
                        var hospitalName = ""
                        var hospitalCity = ""
                        if (selectedHospital != null) {
                            hospitalName = selectedHospital!!.name
                            hospitalCity = selectedHospital!!.city
                        }
                        val message = String.format(
                            LocalizedStrings.getInstance().getString("APPOINTMENT_CLINIC_CITY_CONFIRMATION"),
                            hospitalName,
                            hospitalCity
                        )
                        showConfirmationDialog(message)
                    }
                }
                binding.content.consultTypesContainer.addView(layoutInfo)
            }
        }
    }

    /**
     * Called by the picker when the user chooses another clinic. It updates the shown name and
     * address, remembers the position, pushes it back to the reused dialog and adds the clinic to
     * the map.
     */
    override fun onHospitalSelected(affiliatedHospitalsModel: AffiliatedHospitalsModel, position : Int) {
        selectedHospital = affiliatedHospitalsModel
        binding.content.hospitalNameText.text = affiliatedHospitalsModel.name
        binding.content.hospitalAddressText.text = affiliatedHospitalsModel.address
        selectedHospitalIndex = position
        hospitalPickerDialog?.let {
            it.setSelectedIndex(selectedHospitalIndex)
            it.setItemClickListener(this)
            it.setSelectionListener(this)
        }

        showMapDetail(affiliatedHospitalsModel)
    }

    override fun onMapClicked(model: AffiliatedHospitalsModel?) {
        openServiceMap(model!!)
    }

    /**
     * Builds the picker only once, from affiliatedHospitals, which rendering sets before the "show
     * other practices" trigger becomes visible. isShowing prevents a second show while the dialog
     * is already open.
     */
    private fun showHospitalPicker() {
        trackOtherPlacesSelected()
        if (hospitalPickerDialog == null) {
            hospitalPickerDialog = HospitalPickerDialog(this, this.affiliatedHospitals!!)
            hospitalPickerDialog!!.also {
                it.setSelectedIndex(selectedHospitalIndex)
                it.setItemClickListener(this)
                it.setSelectionListener(this)
            }
        }

        if (!hospitalPickerDialog!!.isShowing) {
            hospitalPickerDialog!!.show()
        }
    }

    /**
     * Render doctor details
     *
     */
    private fun renderDoctorDetails() {
        // A null model is ignored, so the observer can run before data arrives without touching
        // any view.
        if (doctorModel == null) {
            return
        }

        // The consult actions row is hidden only when the doctor is neither bookmarked nor
        // reviewed. Either flag alone shows it.
        if (!doctorModel!!.isBookmarked && !doctorModel!!.isReviewed) {
            binding.content.consultActionsLayout.visibility = View.GONE
        } else {
            binding.content.consultActionsLayout.visibility = View.VISIBLE
        }
        //add specialities
        val orgs = doctorModel!!.specialities!!
        // Joins speciality names with commas and no spaces. For example, ["Cardiology", "ENT"]
        // becomes "Cardiology,ENT", and the first name gets no leading comma because the field is
        // empty at that point.
        for (org in orgs) {
            if (specialities.isEmpty()) {
                specialities = org.speciality
            } else {
                specialities = "$specialities,${org.speciality}"
            }
        }

        // Chooses which display option set is passed to the image loader depending on whether the
        // image URL starts with "http". The image is reset and loaded only when a URL is present.
        val size = if (StringUtils.isNotEmpty(doctorModel!!.profileImageUrl) && doctorModel!!.profileImageUrl.startsWith("http")) 3 else 4
        if (StringUtils.isNotEmpty(doctorModel!!.profileImageUrl)) {
            ImageLoaderHelper.reset(binding.doctorImage)
            ImageLoaderHelper.load(
                doctorModel!!.profileImageUrl,
                binding.doctorImage,
                ImageLoaderHelper.getDisplayOptions(size)
            )
        }


        if (StringUtils.isNotEmpty(doctorModel!!.name)) {
            doctorName = doctorModel!!.name
            binding.doctorNameText.text = doctorName
            binding.doctorNameToolbarText.text = doctorName
        } else {
            doctorName = ""
            binding.doctorNameText.text = doctorName
            binding.doctorNameToolbarText.text = doctorName
        }

        if (StringUtils.isNotEmpty(doctorModel!!.mrn)) {
            binding.regIdText.visibility = View.VISIBLE
            // Formats the registration id into the reg_id string resource. An empty mrn hides the
            // view and clears its text.
            val desc = String.format(resources.getString(R.string.reg_id), doctorModel!!.mrn)
            binding.regIdText.text = desc
        } else {
            binding.regIdText.visibility = View.GONE
            binding.regIdText.text = ""
        }

        if (StringUtils.isNotEmpty(specialities)) {
            binding.specialitiesText.text = specialities
            binding.specialitiesToolbarText.text = specialities
        } else {
            binding.specialitiesText.text = ""
            binding.specialitiesToolbarText.text = ""
        }

        // The verified badge follows isTeleconsultEnabled, not a separate verification flag.
        if (doctorModel!!.isTeleconsultEnabled) {
            binding.verifiedBadge.visibility = View.VISIBLE
        } else {
            binding.verifiedBadge.visibility = View.GONE
        }

        val experience = doctorModel!!.createdAt
        // A positive createdAt is formatted by DurationFormatter and shown as bold text followed
        // by the localized "of experience" suffix. Zero or a negative value leaves the experience
        // layout as it is.
        if (experience > 0) {
            binding.content.experienceLayout.visibility = View.VISIBLE
            val desc = DurationFormatter.format(this, experience)
            binding.content.experienceField.setDescBoldText(desc)
            val descOf = LocalizedStrings.getInstance().getString("OF_EXPERIENCE")
            binding.content.experienceField.setDescText(descOf)
        }

        //add languages
        val languages = doctorModel!!.languages
        if (StringUtils.isNotEmpty(languages)) {
            binding.content.languagesLayout.visibility = View.VISIBLE
            binding.content.languagesField.setDescText(languages)
        } else {
            binding.content.languagesLayout.visibility = View.GONE
        }

        //add expertise details
        val expertiseDetails = doctorModel!!.expertiseDetails
        if (StringUtils.isNotEmpty(expertiseDetails)) {
            binding.content.expertiseLayout.visibility = View.VISIBLE
            // The expertise text may contain HTML. fromHtml(...).toString() turns it into plain
            // text, dropping tags and styling.
            binding.content.expertiseField.setDescText(HtmlCompat.fromHtml(expertiseDetails, HtmlCompat.FROM_HTML_MODE_LEGACY).toString())
        }


        //add qualification details
        if (StringUtils.isNotEmpty(doctorModel!!.degree)) {
            binding.content.qualificationLayout.visibility = View.VISIBLE
            binding.content.qualificationField.setDescText(HtmlCompat.fromHtml(doctorModel!!.degree, HtmlCompat.FROM_HTML_MODE_LEGACY).toString())
        } else {
            binding.content.qualificationLayout.visibility = View.GONE
        }

        // Walks every fee entry with a fee above zero. Each one overwrites the selected fee type,
        // fee and appointment type, so the last priced entry wins. For entries priced 500 and 300
        // with a zero entry between, the 300 entry's values are used. The loop also appends an
        // HTML bullet line for each named fee and each named follow-up.
        var consultationFees = doctorModel!!.consultationFees
        if (consultationFees != null && consultationFees.isNotEmpty()) {
            binding.content.consultationFeesLayout.visibility = View.VISIBLE

            val fees = StringBuilder()

            for (model in consultationFees) {
                if (model.fee > 0.0) {
                    selectedFeeType = model.feeType
                    selectedFee = model.fee
                    selectedAppointmentType = model.appointmentType
                    if (StringUtils.isNotEmpty(model.name)) {
                        fees.append("&bull; <b>").append(model.name).append("</b>")
                            .append(" : ")
                            .append(LocalizedStrings.getInstance().getString("STARTING_AT_RUPEE"))
                            .append(model.fee).append(getString(R.string.fees_end)).append("<br />")
                    }

                    if (model.isHasFollowUp) {
                        if (StringUtils.isNotEmpty(model.followUpName)) {
                            fees.append("&bull; <b>").append(model.followUpName).append("</b>")
                                .append(" : ")
                                .append(LocalizedStrings.getInstance().getString("STARTING_AT_RUPEE"))
                                .append(model.followUpFee).append(getString(R.string.fees_end))
                                .append(
                                    "<br />"
                                )
                        }
                    }
                }
            }

            // Both description parts of the fees field are hidden, leaving its title and info
            // icon. The per-type cards from renderConsultationFees carry the amounts.
            binding.content.consultationFeesField.setDescVisibility(false)
            binding.content.consultationFeesField.setDescBoldVisibility(false)
            binding.content.consultationFeesLayout.visibility = View.VISIBLE
        }


        // The first affiliated hospital becomes the default selection, with index 0, and its
        // location is added to the map. The "show other practices" link appears only when there
        // are at least two hospitals.
        if (doctorModel!!.affiliatedHospitals!!.isNotEmpty()) {
            affiliatedHospitals = doctorModel!!.affiliatedHospitals!!
            selectedHospital = affiliatedHospitals!![0]
            binding.content.clinicInfoLayout.visibility = View.VISIBLE
            binding.content.clinicDetailsLayout.visibility = View.VISIBLE
            binding.content.hospitalNameText.text = selectedHospital!!.name
            binding.content.hospitalAddressText.text = selectedHospital!!.address
            showMapDetail(selectedHospital!!)
            selectedHospitalIndex = 0
            if (affiliatedHospitals!!.size > 1) {
                binding.content.showOtherPractices.visibility = View.VISIBLE
                binding.content.showOtherPractices.setOnClickListener { showHospitalPicker() }
            } else {
                binding.content.showOtherPractices.visibility = View.GONE
            }
        } else {
            binding.content.clinicInfoLayout.visibility = View.GONE
            binding.content.clinicDetailsLayout.visibility = View.GONE
        }

        // Both of the first two branches require isFeatured, so the call button shows for every
        // featured doctor whatever isAcceptsNewPatients holds.
        if (doctorModel!!.isAcceptsNewPatients && doctorModel!!.isFeatured) {
            binding.content.callClinicButton.visibility = View.VISIBLE
        }else if (doctorModel!!.isFeatured) {
            binding.content.callClinicButton.visibility = View.VISIBLE
        } else {
            binding.content.callClinicButton.visibility = View.GONE
        }
        binding.content.directionsButton.setOnClickListener(this)
        // The fee cards are rebuilt after the fields above so the selected fee values are already
        // set when a card button is tapped.
        doctorModel?.let { renderConsultationFees(it.consultationFees!!) }
        if (doctorModel != null && StringUtils.isNotEmpty(doctorModel!!.publicUrl)) {
            binding.content.profileLinkLayout.visibility = View.VISIBLE
            binding.content.profileLinkDivider.visibility = View.VISIBLE
        } else {
            binding.content.profileLinkLayout.visibility = View.GONE
            binding.content.profileLinkDivider.visibility = View.GONE
        }
    }


    /**
     * Dismisses only when showing, so repeated hide calls from several view states do nothing.
     */
    private fun hideLoading() {
        if (fullScreenLoadingDialog.isShowing) {
            fullScreenLoadingDialog.dismiss()
        }
    }

    /**
     *
     * Show loading
     *
     */
    private fun showLoading() {
        // Shows only when hidden, so repeated SHOW_LOADING states do not stack dialogs.
        if (!fullScreenLoadingDialog.isShowing) {
            fullScreenLoadingDialog.show()
        }

    }

    /**
     * Sends a named event whose value is the doctor name followed by " | Listing Doctor Profile".
     */
    private fun logBookVideoClicked(doctorName: String) {
        trackEvent("Book Video Consultation Clicked", doctorName + " | Listing Doctor Profile")
    }

    private fun logContactClicked(doctorName: String) {
        trackEvent("Contact To Book Clicked", doctorName + " | Listing Doctor Profile")
    }

    /**
     * Records the video booking click with the doctor name, the speciality text from
     * buildSpecialitiesText and a fixed screen label.
     */
    private fun trackBookVideoConsultation(doctorName: String, specializations: String) {
        val properties = HashMap<String, Any>()
        properties["Doctor Name"] = doctorName
        properties["Doctor Speciality"] = specializations
        properties["Listing Doctor Profile"] = "Listing Doctor Profile"
        HealthHubAnalytics.getInstance().recordEvent("Book Video Consultation Clicked", properties)
    }


    /**
     * Shared helper that records an event carrying only the fixed "Listing Doctor Profile"
     * property.
     */
    private fun trackScreenEvent(event: String) {
        val properties = HashMap<String, Any>()
        properties["Listing Doctor Profile"] = "Listing Doctor Profile"
        HealthHubAnalytics.getInstance().recordEvent(event, properties)
    }


    /**
     * Same property set as trackBookVideoConsultation, recorded under the contact-to-book event
     * name.
     */
    private fun trackContactToBook(doctorName: String, specializations: String) {
        val properties = HashMap<String, Any>()
        properties["Doctor Name"] = doctorName
        properties["Doctor Speciality"] = specializations
        properties["Listing Doctor Profile"] = "Listing Doctor Profile"
        HealthHubAnalytics.getInstance().recordEvent("Contact To Book Clicked", properties)
    }


    /**
     * Records the consult-history click both as a screen event and as a named event.
     */
    private fun trackConsultHistoryClick() {
        trackScreenEvent("Consultation History From Dr. Profile")
        trackEvent("Consultation History From Dr. Profile", "Listing Doctor Profile")

    }

    private fun trackProfileViewed() {
        trackScreenEvent("Doctor Profile Viewed")
    }

    /**
     * Records the upcoming-consults click both as a screen event and as a named event.
     */
    private fun trackUpcomingClick() {
        trackScreenEvent("Upcoming Consults From Dr. Profile")
        trackEvent("Upcoming Consults From Dr. Profile", "Listing Doctor Profile")
    }

    /**
     * Track Doctor Listing and Doctor Listing details
     */
    private fun trackProductView() {
        // Reports the doctor as a "Consult" product whose id is lastUpdated as text. The same
        // product is reported twice, as a "click" action under "Doctor Listing" and as a "detail"
        // action under "Doctor Detail".
        if (doctorModel != null) {
            val product = Product().setId(doctorModel?.lastUpdated.toString()).setName(doctorModel?.name.toString()).setCategory("Consult")
            val list = ProductAction("click").setProductActionList("Doctor Listing")
            ProductAnalytics.trackProductAction("Doctor Listing", product, list)
            val details = ProductAction("detail").setProductActionList("Doctor Listing")
            ProductAnalytics.trackProductAction("Doctor Detail", product, details)
        }
    }

    private fun trackEvent(eventName: String, eventValue: String) {
        AnalyticsEvents.trackEvent(eventName, eventValue)
    }

    /**
     * Sends the share text and subject as a plain-text SEND intent through a chooser with a
     * localized title. A null model sends null extras.
     */
    private fun shareDoctorProfile(model: ShareInfoModel?) {
        trackShareSelected()
        val intent = Intent(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_TEXT, model?.text)
        intent.putExtra(Intent.EXTRA_SUBJECT, model?.subject)
        intent.type = "text/plain"
        startActivity(
            Intent.createChooser(
                intent,
                LocalizedStrings.getInstance().getString("SHARE_DOC_PROFILE")
            )
        )
    }

    /**
     * Show map details
     *
     */
    private fun showMapDetail(model: AffiliatedHospitalsModel) {
        // Adds the clinic location, redraws the map and attaches the directions view. Any
        // exception, including a missing controller, is only logged, so the rest of the profile
        // still renders.
        try {
            mapController!!.addLocation(model)
            mapController!!.refresh()
            mapController!!.attachDirections(directionView)
        } catch (e: Exception) {
            Timber.e("Unable to add map to detail")
        }

    }

    /**
     * Starts the profile request. Its result arrives through doctorLiveData and viewStateLiveData.
     */
    private fun fetchDoctorProfile(verifiedDoctorId: Long, partnerConsultCenterId: Int) {
        viewModel.fetchProfile(verifiedDoctorId, partnerConsultCenterId, filterPartners)
    }


    override fun onBackPressed() {

        // finishAffinity removes this task's activities below the new dashboard, so back from a
        // deep-linked profile lands on the dashboard instead of leaving the app.
        if (fromDeepLink) {
            val intent = Intent(this, DashboardActivity::class.java)
            startActivity(intent)
            finishAffinity()
        } else {
            super.onBackPressed()
        }
    }


    /**
     * Dispatches taps by view id. Three ids lead to openCallToBook. The history and upcoming
     * screens get the doctor id from lastUpdated, a doctor-profile flag and appointment type 1.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.directions -> if (selectedHospital != null) {
                openServiceMap(selectedHospital!!)
            }
            R.id.callClinic -> {
                openCallToBook()

            }
            R.id.call_to_book_action_button -> {
                openCallToBook()
            }
            R.id.past_consultation_button -> {
                trackConsultHistoryClick()
                val intent = Intent(this, ConsultationHistoryActivity::class.java)
                intent.putExtra("doctor_id", doctorModel?.lastUpdated.toString())
                intent.putExtra("is_doctor_profile", true)
                intent.putExtra("appointment_type", 1)
                startActivity(intent)
            }
            // The in-app browser opens only when a public URL exists, with an empty title and
            // caching disabled.
            R.id.profileLinklayout -> if (doctorModel != null && StringUtils.isNotEmpty(doctorModel!!.publicUrl)) {
                val intent = Intent(this, InAppWebActivity::class.java)
                intent.putExtra("IN_APP_WEB_LINK", doctorModel?.publicUrl)
                intent.putExtra("IN_APP_BROWSER_TITLE", "")
                intent.putExtra("is_doctor_profile", true)
                intent.putExtra("isCacheEnabled", false)
                startActivity(intent)
            }
            R.id.upcoming_button -> {
                trackUpcomingClick()
                val intent = Intent(this, UpcomingConsultationsActivity::class.java)
                intent.putExtra("doctor_id", doctorModel?.lastUpdated.toString())
                intent.putExtra("is_doctor_profile", true)
                intent.putExtra("appointment_type", 1)
                startActivity(intent)
            }
            R.id.call_action_button -> openCallToBook()
        }
    }

    /**
     * Only the positive button acts. It records the slot booking click and opens the booking
     * screen with service type 4, and the other callbacks do nothing.
     */
    private fun showConfirmationDialog(message: String) {
        ConfirmDialog.show(this, object : ActivityCallback {
            override fun onPositiveClick() {
                AnalyticsEvents.trackClick("Book Slot", "Profile | ${doctorModel?.name}")
                openBookingScreen(4)
            }

            override fun onNegativeClick() {
            }

            override fun onNeutralClick() {
            }

            override fun onDismiss() {
            }
        }, 62, message)
    }

    /**
     * Prefers the selected hospital's id when one is set and is not -1. Otherwise it sends -1.
     * Nothing is requested until the doctor model is loaded with a non-zero lastUpdated.
     */
    private fun loadAvailability() {
        if (doctorModel != null && doctorModel!!.lastUpdated != 0L && selectedHospital != null && selectedHospital!!.hospitalId != -1) {
            viewModel.fetchAvailability(doctorModel!!.lastUpdated, selectedHospital!!.hospitalId)
        } else if (doctorModel != null && doctorModel!!.lastUpdated != 0L) {
            viewModel.fetchAvailability(doctorModel!!.lastUpdated, -1)
        }
    }

    private fun readIntentExtras() {
        // A deep-link launch also clears the partner filters held by DoctorListingListActivity.
        if (intent.hasExtra("from_deep_link")) {
            fromDeepLink = intent.getBooleanExtra("from_deep_link", false)
            DoctorListingListActivity.clearPartnerFilters()
        }

        if (intent != null && intent.hasExtra("filter_partners")) {
            filterPartners = intent.getSerializableExtra("filter_partners") as HashMap<String, String>
        }

        // The fetch runs only when both id extras are present, the doctor id is not -1 and the
        // centre id is not 0. Otherwise the screen stays without a profile.
        if (intent != null && intent.hasExtra("verified_doctor_id") && intent.hasExtra("partner_consult_center_id")) {
            verifiedDoctorId = intent.getLongExtra("verified_doctor_id", -1)
            partnerConsultCenterId = intent.getIntExtra("partner_consult_center_id", -1)
            if (verifiedDoctorId != -1L && partnerConsultCenterId != 0) {
                fetchDoctorProfile(verifiedDoctorId, partnerConsultCenterId)
            }
        }
    }

    /**
     * Open Booking screen
     * @see MyConsultSlotActivity
     */
    private fun openBookingScreen(bookingType: Int) {

        // Without a network only the connectivity toast is shown. Otherwise the booking screen
        // gets a PaymentScreenModel filled from the fields that renderDoctorDetails set, plus the
        // partner filters and the service type (2 for video, 4 for in-clinic).
        if (AppUtils2.isNetworkAvailable(this)) {
            val intent = Intent(this, MyConsultSlotActivity::class.java)
            val screenModel = PaymentScreenModel()
            screenModel.bookingId = verifiedDoctorId
            screenModel.consultationType = selectedFeeType
            screenModel.consultationFee = selectedFee
            screenModel.discount = selectedFee
            screenModel.doctorName = doctorName
            screenModel.durationMinutes = selectedAppointmentType
            intent.putExtra("payment_screen_model", screenModel)
            intent.putExtra("is_doctor_listing", true)
            intent.putExtra("filter_partners", filterPartners)
            intent.putExtra("consultation_service_type", bookingType)
            var specialization = ""
            if (doctorModel != null) {
                // The analytics speciality text comes from buildSpecialitiesText, while the
                // "doc_speciality" extra uses the specialities field joined during rendering.
                specialization = buildSpecialitiesText(doctorModel!!)
                intent.putExtra("doc_degree", doctorModel!!.degree)
                intent.putExtra("doc_speciality", this.specialities)
                intent.putExtra("doc_profile_url", doctorModel!!.profileImageUrl)
            }
            logBookVideoClicked(doctorName)
            trackBookVideoConsultation(doctorName, specialization)
            startActivity(intent)
        } else {
            AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString(serverErrorKey))
        }
    }

    /**
     * Open Call Booking screen
     * @see CallToBookHospitalListActivity
     */

    private fun openCallToBook() {
        // Does nothing before the profile loads. Otherwise it records the contact click and passes
        // the whole doctor model to the call-to-book hospital list.
        if (doctorModel != null) {
            logContactClicked(doctorModel!!.name)
            trackContactToBook(doctorModel!!.name, buildSpecialitiesText(doctorModel!!))
            val intent = Intent(this, CallToBookHospitalListActivity::class.java)
            intent.putExtra("model_doctor_listing", doctorModel)
            intent.putExtra("from_doctor_listing", true)
            startActivity(intent)
        }
    }

    /**
     * Opens the map detail screen for one clinic, together with the service info built below.
     */
    private fun openServiceMap(model: AffiliatedHospitalsModel) {
        val intent = Intent(this, ServiceListMapDetailActivity::class.java)
        intent.putExtra("from_doctor_listing", true)
        intent.putExtra("affiliated_hospital_center", model)
        intent.putExtra("SERVICE_INFO", buildPharmacyServiceInfo())
        startActivity(intent)
    }

    /**
     * Builds a fixed ServiceInfo with the pharmacy listing type name, title and short name.
     */
    private fun buildPharmacyServiceInfo(): ServiceInfo {
        val serviceInfo = ServiceInfo()
        serviceInfo.setTypeName("pharmacy_listing")
        serviceInfo.setTitle("Pharmacies")
        serviceInfo.setShortName("Pharmacies")
        return serviceInfo
    }

    /**
     * Joins speciality names with commas, skipping empty ones. For example, ["Cardiology", "",
     * "ENT"] gives "Cardiology,ENT", and a doctor with no specialities gives an empty string.
     */
    private fun buildSpecialitiesText(model: DoctorDataModel): String {
        var specialization = ""

        for (speciality in model.specialities!!) {
            if (StringUtils.isNotEmpty(speciality.speciality)) {
                if (specialization.isEmpty()) {
                    specialization = speciality.speciality
                } else {
                    specialization = "$specialization,${speciality.speciality}"
                }
            }
        }

        return specialization
    }
}
