/*
 * Shows one doctor's details, either as a member of the user's care team or as a doctor the user
 * can add, and lets the user call, email, share the profile, share a record or add the doctor.
 * onCreate injects the view-model factory, builds the view model, reads the intent extras to pick
 * the mode and start a load, then sets up views and subscribes to four LiveData streams whose
 * handlers fill the bound views or launch other screens. The `doctor` field is the shared state: a
 * successful load replaces it, and every click handler reads it. The order in onCreate matters:
 * injection must come before the view model is built, and the view model must exist before the
 * extras trigger a load.
 */
package com.hh.healthhub.mycareteam.ui.view

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.hh.healthhub.HealthHubApplication
import com.hh.healthhub.R
import com.hh.healthhub.mycareteam.model.Contact
import com.hh.healthhub.mycareteam.model.DoctorDataModel
import com.hh.healthhub.mycareteam.model.SpecialityModel
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity
import com.hh.healthhub.new_activity.views.MyCareExpandableLayout

import java.util.ArrayList

import javax.inject.Inject

import org.json.JSONObject

import unnamed.ProductAnalytics
import unnamed.ViewState
import androidx.databinding.DataBindingUtil
import unnamed.ErrorMessages
import unnamed.ConnectivityHelper
import unnamed.AppUtils2
import unnamed.ResponseParser
import unnamed.ScreenNames
import unnamed.LocalizedStrings
import unnamed.Analytics
import unnamed.LoadingDialog
import unnamed.Gender
import unnamed.DoctorDetailsViewModel
import unnamed.AddCareTeamViewModelFactory
import unnamed.AddCareTeamComponentBuilder
import unnamed.ActivityModule
import unnamed.DoctorDetailsBinding
import androidx.lifecycle.ViewModelProvider
import androidx.core.content.ContextCompat
import unnamed.ApiResponseParser
import unnamed.AppUtils
import unnamed.ShareContent
import unnamed.DoctorDetailsView
import unnamed.StringUtils
import com.google.android.gms.analytics.ecommerce.Product
import com.google.android.gms.analytics.ecommerce.ProductAction
import unnamed.ContactPickerDialog

class MyCareTeamDetailsActivity : NewAbstractBaseActivity(), DoctorDetailsView, View.OnClickListener {


    // Constants
    private val CONTACTS = "CONTACTS"
    /**
     * These two values are only compared in setupExpandableSection to decide which list an
     * expandable section is filled with, so they must stay distinct.
     */
    private val EMAILS = "EMAIL"

    // Variables
    private var contactDialog: ContactPickerDialog? = null
    /**
     * Set only when the intent carries "is_data_edit" outside care-team mode; it makes back
     * navigation relaunch the care team list instead of just leaving this screen.
     */
    private var isDataEdit: Boolean = false
    /**
     * Created in setupViews; showLoading and hideLoading check isShowing first, so calling either
     * one twice has no further effect.
     */
    lateinit var fullScreenLoadingDialog: LoadingDialog

    /**
     * Starts as an empty model and is replaced only when a load returns no message, so the call,
     * share and add handlers read an empty model until then.
     */
    private var doctor: DoctorDataModel = DoctorDataModel()
    /**
     * True when launched with "care_team_id"; onPrepareOptionsMenu then hides both the edit and
     * the share menu items.
     */
    private var fromCareTeam: Boolean = false
    private var lastResponse: JSONObject? = null

    private var unbinder: Unbinder? = null
    private lateinit var binding: DoctorDetailsBinding
    /**
     * Assigned in setupToolbar and later overwritten with the doctor's name once the data loads.
     */
    lateinit var toolBarTitle: TextView
    private lateinit var viewModel: DoctorDetailsViewModel

    /**
     * Filled by injectDependencies; initViewModel reads it, so injection must run first.
     */
    @Inject lateinit var myCareTeamViewModelFactory: AddCareTeamViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout is inflated through data binding before ButterKnife.bind, so the @OnClick
        // targets already exist in the view tree when ButterKnife binds them.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_careteam_details) as DoctorDetailsBinding

        unbinder = ButterKnife.bind(this)


        injectDependencies()
        initViewModel()

        handleIntentExtras()

        setupViews()
        observeViewModel()

        ScreenNames.companion.logScreen(45)
        // handleIntentExtras has now set fromCareTeam, so the menu is rebuilt and
        // onPrepareOptionsMenu applies the right visibility.
        invalidateOptionsMenu()

    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_my_doctor_details, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Share shows the loader and requests share details; edit opens the add/edit screen; any other
     * item is left to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_share_doctor_details -> {
                onShareClicked()
                return true
            }
            R.id.action_edit_doctor_details -> {
                onEditClicked()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Titles are re-read from the localized strings each time the menu is prepared, and both items
     * are either shown or hidden together depending on fromCareTeam.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        val itemEdit = menu?.findItem(R.id.action_edit_doctor_details)
        val itemShare = menu?.findItem(R.id.action_share_doctor_details)

        itemEdit?.title = LocalizedStrings.getInstance().getString("EDIT")
        itemShare?.title = LocalizedStrings.getInstance().getString("SHARE")

        if (fromCareTeam) {
            itemEdit?.isVisible = false
            itemShare?.isVisible = false
        } else {
            itemEdit?.isVisible = true
            itemShare?.isVisible = true
        }
        return true
    }

    private fun initViewModel() {
        // The injected factory builds the view model, so its dependencies come from the component
        // set up in injectDependencies.
        viewModel = ViewModelProvider(this, myCareTeamViewModelFactory).get(DoctorDetailsViewModel::class.java) as DoctorDetailsViewModel
    }

    private fun observeViewModel() {
        // LiveData only calls these observers while the activity is at least started, so each
        // handler runs after onCreate has finished, with the loading dialog and toolbar title
        // already in place.
        viewModel.onDoctorDataLoaded().observe(this) { doctorModel -> onDoctorDataLoaded(doctorModel) }
        viewModel.onDetailsResponseReceived().observe(this) { response -> onDetailsResponse(response) }
        viewModel.viewStateObservable().observe(this) { state -> onViewStateChanged(state) }
        viewModel.doctorAddObservable().observe(this) { response -> onDoctorAdded(response) }
    }

    /**
     * Null means no result yet and is ignored. An empty string means success and shows the
     * localized success text. Any other string is shown as it stands. For example, "" shows the
     * success toast and "Already added" shows that text. Either way the screen then moves to the
     * care team list.
     */
    private fun onDoctorAdded(response: String?) {
        if (response != null) {
            if (StringUtils.isEmpty(response)) {
                val success = LocalizedStrings.getInstance().getString("SUCCESS_DOCTOR_ADDED")
                Toast.makeText(this, success, Toast.LENGTH_LONG).show()
            } else {
                Toast.makeText(this, response, Toast.LENGTH_LONG).show()
            }
            openMyCareTeamList()
        }
    }

    /**
     * Only loading, populated, no-internet and empty states change the screen; any other state is
     * ignored.
     */
    private fun onViewStateChanged(state: ViewState) {
        when (state) {
            ViewState.SHOW_LOADING -> showLoading()
            ViewState.POPULATED -> {
                hideLoading()
            }
            ViewState.NO_INTERNET -> {
                hideLoading()
                ConnectivityHelper.showMessage(this, ErrorMessages.NO_INTERNET)
            }
            ViewState.EMPTY ->
                hideLoading()

            else -> {
            }
        }
    }

    /**
     * An error message in the response wins and is shown. Otherwise the parsed share content opens
     * the system share chooser, and a null parse result does nothing.
     */
    private fun onDetailsResponse(response: JSONObject) {
        lastResponse = response
        hideLoading()

        val message = ResponseParser.getErrorMessage(response)

        if (StringUtils.isNotEmpty(message)) {
            ConnectivityHelper.showMessage(this, message)
        } else {
            val recipientsList = ApiResponseParser.getShareContent(response)
            if (recipientsList != null) {
                shareDoctorProfile(recipientsList)
            }
        }
    }

    /**
     * The model's message field serves as the error flag. If it is empty, the details are shown
     * and become the current doctor. If it is not empty, the message is shown as a toast and the
     * screen closes.
     */
    private fun onDoctorDataLoaded(doctorModel: DoctorDataModel) {
        hideLoading()

        val error: String? = doctorModel.message
        if (StringUtils.isEmpty(error)) {
            binding.detailsLayout.visibility = View.VISIBLE
            doctor = doctorModel
            // Posting POPULATED makes onViewStateChanged run hideLoading again, which does nothing
            // because the dialog is already hidden.
            viewModel.viewStateObservable().value = ViewState.POPULATED
            toolBarTitle.text = doctor.name
            bindDoctorFields()
            trackDoctorView()
        } else {
            Toast.makeText(this, doctorModel.message, Toast.LENGTH_LONG).show()
            finish()
        }
    }

    /**
     * Both events use the same product built from the doctor's id and name: a "click" action
     * recorded under "My Care Team" and a "detail" action recorded under "Doctor Detail".
     */
    private fun trackDoctorView() {
        val product = Product().setId(doctor.doctorId.toString()).setName(doctor.name).setCategory("Consult")
        val productAction = ProductAction("click").setProductActionList("My Care Team")
        val productActionView = ProductAction("detail").setProductActionList("My Care Team")
        ProductAnalytics.trackProductAction("My Care Team", product, productAction)
        ProductAnalytics.trackProductAction("Doctor Detail", product, productActionView)
    }

    private fun setupViews() {
        fullScreenLoadingDialog = LoadingDialog(this)
        setupToolbar()
        binding.contactsExpandableView.expandListener = expandListener
        binding.emailsExpandableView.expandListener = expandListener
        setupLabels()

        // The email field is allowed to wrap onto a second line so that longer addresses are not
        // cut to one line.
        binding.emailView.setMaxLines(2)
        binding.emailView.setSingleLine(false)

        binding.addressView.editText.isSingleLine = false

        binding.doctorInfo.nameView.setUiProperties(this)
        binding.doctorInfo.genderView.setUiProperties(this)
        binding.doctorInfo.specialityView.setUiProperties(this)
        binding.doctorInfo.specialityView.setGrayBackgroundToEditText(this)
        binding.doctorInfo.specialityView.editText.isSingleLine = false
        binding.addressView.setUiProperties(this)
        binding.addButton.text = LocalizedStrings.getInstance().getString("ADD_TO_MY_CARE_TEAM")
        binding.contactButton.text = LocalizedStrings.getInstance().getString("CONTACT")
        binding.shareReportButton.text = LocalizedStrings.getInstance().getString("SHARE_REPORT")

        binding.addButton.setOnClickListener(this)
    }

    /**
     * The four fields are for display only, so each gets a localized title and is made
     * non-editable; only the name title gets extra top and bottom padding.
     */
    private fun setupLabels() {
        binding.doctorInfo.nameView.titleTextView.text = LocalizedStrings.getInstance().getString("FULL_NAME")
        val paddingTop = resources.getDimension(R.dimen.padding_2).toInt()
        binding.doctorInfo.nameView.titleTextView.setPadding(0, paddingTop, 0, paddingTop)
        binding.doctorInfo.genderView.titleTextView.text = LocalizedStrings.getInstance().getString("GENDER")
        binding.doctorInfo.specialityView.titleTextView.text = LocalizedStrings.getInstance().getString("SPECIALITY")
        binding.addressView.titleTextView.text = LocalizedStrings.getInstance().getString("ADDRESS")

        binding.doctorInfo.nameView.setEditable(false)
        binding.doctorInfo.genderView.setEditable(false)
        binding.doctorInfo.specialityView.setEditable(false)
        binding.addressView.setEditable(false)
    }


    // Scrolls to the bottom once an expandable section has been opened
    private val expandListener = MyCareExpandableLayout.OnExpandListener {
        // The listener only checks that its argument is not null. The zero-delay post queues the
        // scroll to run after the current expand call returns, not inside it. The property is set
        // up when the activity is constructed, so it already exists when setupViews assigns it.
        it?.let {
            binding.scrollView.postDelayed(
                    { binding.scrollView.fullScroll(View.FOCUS_DOWN) },
                    0L)
        }
    }

    /**
     * The action bar's own title is cleared and hidden, and the custom toolbar_title TextView is
     * shown instead. The navigation arrow goes through onBackPressed, so the isDataEdit rule
     * applies to it as well.
     */
    private fun setupToolbar() {
        setSupportActionBar(binding.toolbarLayout.toolbar)
        val view = binding.toolbarLayout.toolbar.findViewById<View>(R.id.toolbar_title)
        toolBarTitle = view as TextView
        toolBarTitle.text = LocalizedStrings.getInstance().getString("MY_CARE_TEAM")
        supportActionBar!!.setTitle("")

        binding.toolbarLayout.toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        binding.toolbarLayout.toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    /**
     * In edit mode back relaunches the care team list; the second flag assignment ORs CLEAR_TOP
     * into NEW_TASK so the intent carries both flags.
     */
    override fun onBackPressed() {
        if (isDataEdit) {
            val careTeamListIntent = Intent(this@MyCareTeamDetailsActivity, MyCareTeamListActivity::class.java)
            careTeamListIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            careTeamListIntent.flags = careTeamListIntent.flags or Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(careTeamListIntent)
        } else {
            super@MyCareTeamDetailsActivity.onBackPressed()
        }
    }

    /**
     * Asks the view model for share details of the current doctor id; the reply comes back through
     * onDetailsResponse.
     */
    private fun refreshDoctor() {
        val number = doctor.doctorId
        viewModel.fetchShareDetails(number)
    }

    private fun onEditClicked() {
        openAddCareTeam()
    }

    /**
     * The loader shown here is hidden again in onDetailsResponse once the share details arrive.
     */
    private fun onShareClicked() {
        showLoading()
        refreshDoctor()
    }

    /**
     * Any count other than one goes to the picker branch. An earlier picker is dismissed and
     * dropped first so the field points to only one dialog, and dialNumber closes the picker after
     * dialing.
     */
    @OnClick(R.id.callBtnContainer)
    fun onCallButtonClicked() {
        Analytics.trackEvent("Call to Book Consult", "My Care Team", doctor.name)
        // check number of
        // if one, open it
        // if more open a dialog to show list
        val contacts = doctor.contacts
        val contactCount = contacts!!.size
        if (contactCount == 1) {
            dialNumber(contacts[0].phoneNumber)
        } else {
            dismissContactDialog()
            contactDialog = ContactPickerDialog(this)
            contactDialog!!.setHeading(LocalizedStrings.getInstance().getString("TAP_NUMBER_TO_CALL"))
            contactDialog!!.setContacts(contacts)
            contactDialog!!.setOnContactSelectedListener(object : ContactPickerDialog.OnContactSelectedListener {
                override fun onContactSelected(phoneNumber: Contact) {
                    dialNumber(phoneNumber.phoneNumber)
                }
            })
            contactDialog!!.show()
        }
    }

    /**
     * Works like the call button, but the picker listener dismisses the dialog itself because
     * shareRecordTo, unlike dialNumber, does not close it.
     */
    @OnClick(R.id.shareRecordBtnContainer)
    fun onShareRecordButtonClicked() {
        // check number of
        // if one, open it
        // if more open a dialog to show list
        val contacts = doctor.contacts
        val contactCount = contacts!!.size
        if (contactCount == 1) {
            shareRecordTo(contacts[0].phoneNumber)
        } else {
            dismissContactDialog()
            contactDialog = ContactPickerDialog(this)
            contactDialog!!.setHeading(LocalizedStrings.getInstance().getString("TAP_NUMBER_TO_SHARE"))
            contactDialog!!.setContacts(contacts)
            contactDialog!!.setOnContactSelectedListener(object : ContactPickerDialog.OnContactSelectedListener {
                override fun onContactSelected(phoneNumber: Contact) {
                    dismissContactDialog()

                    shareRecordTo(phoneNumber.phoneNumber)
                }
            })
            contactDialog!!.show()
        }
    }

    /**
     * When offline, only a connectivity message is shown. Otherwise the doctor and the chosen
     * number go to the search/filter screen under "doctor_data" and "user_selected_number", and
     * the sections are collapsed for when the user returns.
     */
    fun shareRecordTo(number: String) {
        if (!AppUtils.isNetworkAvailable(applicationContext)) {
            ConnectivityHelper.showMessage(this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"))
        } else {
            val intent = Intent(this@MyCareTeamDetailsActivity, SearchFilterMyCareTeamActivity::class.java)
            intent.putExtra("doctor_data", doctor)
            intent.putExtra("user_selected_number", number)
            startActivity(intent)
            collapseExpandables()
        }
    }

    /**
     * A null argument puts null text and subject extras in the intent; the chooser title is
     * localized.
     */
    private fun shareDoctorProfile(recipientData: ShareContent?) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_TEXT, recipientData?.text)
        intent.putExtra(Intent.EXTRA_SUBJECT, recipientData?.subject)
        intent.type = "text/plain"
        startActivity(Intent.createChooser(intent, LocalizedStrings.getInstance().getString("SHARE_DOC_PROFILE")))
    }

    /**
     * Passes the current doctor under "doctor_data", the same key that shareRecordTo uses, and
     * collapses open sections before leaving.
     */
    private fun openAddCareTeam() {
        val intent = Intent(this@MyCareTeamDetailsActivity, AddCareTeamActivity::class.java)
        intent.putExtra("doctor_data", doctor)
        startActivity(intent)
        collapseExpandables()
    }


    /**
     * Dials on finger-up; the listener returns true for every event, so the field never takes
     * focus or opens the keyboard.
     */
    private fun setupPhoneTouch() {
        binding.contactNumberView.editText.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                dialNumber(binding.contactNumberView.editText.text.toString())
            }
            true
        }
    }

    private fun setupEmailTouch() {
        binding.emailView.editText.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                sendEmail(binding.emailView.editText.text.toString())
            }
            true
        }
    }

    /**
     * Also closes the picker if one exists, but leaves the contactDialog field set;
     * dismissContactDialog is what clears it.
     */
    private fun dialNumber(number: String) {
        AppUtils2.dialPhone(applicationContext, number)
        if (contactDialog != null) {
            contactDialog!!.dismiss()
        }
    }

    private fun sendEmail(email: String) {
        if (email.isNotEmpty()) {
            val emailTo = "mailto:$email"
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.data = Uri.parse(emailTo)
            try {
                startActivity(intent)
            } catch (ex: ActivityNotFoundException) {
            }

        }
    }

    /**
     * Only sections that are currently expanded are collapsed, each through its own content
     * layout.
     */
    private fun collapseExpandables() {
        if (binding.contactsExpandableView.expanded) {
            binding.contactsExpandableView.collapse(binding.contactsExpandableView.contentLayout)

        }
        if (binding.emailsExpandableView.expanded) {
            binding.emailsExpandableView.collapse(binding.emailsExpandableView.contentLayout)
        }
    }

    /**
     * With one number, a plain tap-to-dial field and its divider are shown and the expandable
     * section is hidden. With several numbers, the reverse is done. An empty list leaves all of
     * these views as they were.
     */
    private fun setupContacts() {
        val contactList = doctor.contacts
        if (contactList?.isNotEmpty()!!) {
            if (contactList.size == 1) {
                binding.contactNumberView.titleTextView.text = LocalizedStrings.getInstance().getString("MOBILE_LANDLINE_NO")
                binding.contactNumberView.editText.setText(contactList[0].phoneNumber)
                binding.contactNumberView.visibility = View.VISIBLE
                binding.contactNumberView.makeClickOnly()
                binding.contactNumberView.setEnableCalenderIcon(View.GONE)
                binding.contactNumberView.setUiProperties(this)
                binding.contactNumberView.editText.setTextColor(ContextCompat.getColor(this, R.color.my_care_team_expandable))
                setupPhoneTouch()
                binding.contactDivider.visibility = View.VISIBLE
                binding.contactsExpandableView.visibility = View.GONE
            } else {
                setupExpandableSection(binding.contactsExpandableView,
                        LocalizedStrings.getInstance().getString("MOBILE_LANDLINE_NO"), CONTACTS)
                binding.contactNumberView.visibility = View.GONE
                binding.contactDivider.visibility = View.GONE
                binding.contactsExpandableView.visibility = View.VISIBLE
                binding.contactsExpandableView.setUiProperties(this)
            }
        }
    }

    /**
     * Fills the read-only fields from the current doctor and then builds the contact and email
     * sections.
     */
    private fun bindDoctorFields() {
        binding.doctorInfo.nameView.editText.setText(doctor.name)

        // A gender of zero or less hides the field and its divider. Otherwise the number is turned
        // into a string, then a code, then a display name, so 2 becomes "2" before lookup.
        if (doctor.gender > 0) {
            binding.doctorInfo.genderDivider.visibility = View.VISIBLE
            binding.doctorInfo.genderView.visibility = View.VISIBLE
            binding.doctorInfo.genderView.editText.setText(Gender.fromCode(Gender.getCode("" + doctor.gender)).displayName)
        } else {
            binding.doctorInfo.genderView.visibility = View.GONE
            binding.doctorInfo.genderDivider.visibility = View.GONE
        }

        val speciality = doctor.specialities
        // Only the first speciality is shown; INVISIBLE rather than GONE keeps the field's space
        // in the layout when the list is empty.
        if (speciality!!.isNotEmpty()) {
            val item: SpecialityModel = speciality[0]
            binding.doctorInfo.specialityView.editText.setText(item.speciality)
            binding.doctorInfo.specialityView.editText.visibility = View.VISIBLE
        } else {
            binding.doctorInfo.specialityView.editText.visibility = View.INVISIBLE
        }

        if (StringUtils.isNotEmpty(doctor.fullAddress)) {
            binding.addressView.visibility = View.VISIBLE
            binding.addressView.editText.setText(doctor.fullAddress)
        } else {
            binding.addressView.visibility = View.GONE
        }
        setupContacts()
        setupEmails()

    }

    private fun setupEmails() {
        val emailString = doctor.email
        val hasEmail = StringUtils.isNotEmpty(emailString)
        if (hasEmail) {
            binding.emailLayout.visibility = View.VISIBLE
            val emailList = emailString.split(",")
            if (emailList.size == 1) {
                binding.emailView.titleTextView.text = LocalizedStrings.getInstance().getString("EMAIL")
                binding.emailView.editText.setText(emailList[0])
                binding.emailView.visibility = View.VISIBLE
                binding.emailView.makeClickOnly()
                binding.emailView.setEnableCalenderIcon(View.GONE)
                binding.emailView.setUiProperties(this)
                binding.emailView.editText.setTextColor(ContextCompat.getColor(this, R.color.my_care_team_expandable))
                setupEmailTouch()
                binding.emailDivider.visibility = View.VISIBLE
                binding.emailsExpandableView.visibility = View.GONE
            } else {
                setupExpandableSection(binding.emailsExpandableView,
                        LocalizedStrings.getInstance().getString("EMAIL"), EMAILS)
                binding.emailView.visibility = View.GONE
                binding.emailDivider.visibility = View.GONE
                binding.emailsExpandableView.visibility = View.VISIBLE
                binding.emailsExpandableView.setUiProperties(this)
            }
        } else {
            binding.emailLayout.visibility = View.GONE
            binding.emailDivider.visibility = View.GONE
        }
    }


    /**
     * Each call builds a fresh vertical container for the extra entries; a type matching neither
     * constant sets only the header and adds no content.
     */
    private fun setupExpandableSection(expandable: MyCareExpandableLayout, headerText: String, type: String) {
        val childContainer = LinearLayout(this)
        childContainer.orientation = LinearLayout.VERTICAL
        expandable.setHeaderText(headerText)

        // keep one for special layout, as
        // the same is in pinned to list, along with expandable header

        //pocket layout contains views for other entries, in order to show them when linearlayout is expanded
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        if (type == CONTACTS) {
            populateContacts(expandable, inflater, childContainer)
        } else if (type == EMAILS) {
            populateEmails(expandable, inflater, childContainer)
        }
    }

    /**
     * The first address goes into the header's own text view, which stays visible while the
     * section is collapsed, and each later one is inflated as a child row. For example, three
     * addresses give one header entry and two rows.
     */
    private fun populateEmails(expandable: MyCareExpandableLayout, inflater: LayoutInflater, childContainer: LinearLayout) {

        val emailString = doctor.email
        val hasEmail = StringUtils.isNotEmpty(emailString)
        expandable.visibility = if (hasEmail) View.VISIBLE else View.GONE
        if (hasEmail) {
            val emailList = emailString.split(",")
            if (!emailList.isEmpty()) {
                emailList.indices.forEach { i ->
                    val emailNo: String = emailList[i]
                    if (i == 0) {
                        expandable.setContactNoText(emailNo)
                        val contact = expandable.contactNoTextView
                        bindEmailTouch(contact)
                    } else {
                        val child = inflater.inflate(R.layout.expandable_child_view, null) as LinearLayout
                        val contact = child.findViewById<View>(R.id.textView) as TextView
                        contact.text = emailNo
                        bindEmailTouch(contact)
                        childContainer.addView(child)
                    }

                }
            }
            expandable.setContentView(childContainer)
        }
    }

    /**
     * Reads the view's text when the finger lifts, so the address sent is whatever the view shows
     * at that moment; every touch event is consumed.
     */
    fun bindEmailTouch(textView: TextView) {
        textView.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                sendEmail(textView.text.toString())
            }
            true
        }
    }

    /**
     * Uses the same header-plus-rows split as populateEmails. The content view is set even when
     * the list is null or empty, in which case the container has no rows.
     */
    private fun populateContacts(expandable: MyCareExpandableLayout, inflater: LayoutInflater, childContainer: LinearLayout) {
        val contactList = doctor.contacts
        if (null != contactList && !contactList.isEmpty()) {
            contactList.indices.forEach { i ->
                val contactNo = contactList[i].phoneNumber
                if (i == 0) {
                    expandable.setContactNoText(contactNo)
                    val contact = expandable.contactNoTextView
                    bindPhoneTouch(contact)
                } else {
                    val child = inflater.inflate(R.layout.expandable_child_view, null) as LinearLayout
                    val contact = child.findViewById<View>(R.id.textView) as TextView
                    contact.text = contactNo
                    bindPhoneTouch(contact)
                    childContainer.addView(child)
                }

            }
        }
        expandable.setContentView(childContainer)

    }

    /**
     * Dials the number shown in the view when the finger lifts; returning true consumes every
     * touch on it.
     */
    fun bindPhoneTouch(textView: TextView) {
        textView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                dialNumber(textView.text.toString())
            }
            true
        }
    }

    /**
     * Copies the phone numbers in their stored order; an empty contact list yields an empty
     * result.
     */
    private fun getContactNumbers(): List<String> {
        val contactList = ArrayList<String>()
        val contactsObjects = doctor.contacts
        if (contactsObjects!!.isNotEmpty()) {
            for (contact in doctor.contacts!!) {
                contactList.add(contact.phoneNumber)
            }
        }
        return contactList
    }

    /**
     * Dismisses the picker only if it is on screen and always drops the reference, so the next
     * picker starts from a clean state.
     */
    private fun dismissContactDialog() {
        if (contactDialog != null) {
            if (contactDialog!!.isShowing) {
                contactDialog!!.dismiss()
            }
            contactDialog = null
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.addButton -> {
                doctor.careTeamId = -1
                doctor.contactNumbers = getContactNumbers()
                if (StringUtils.isNotEmpty(doctor.email)) {
                    doctor.emailIds = doctor.email.split(",")
                } else {
                    // With no email string, any existing emailIds are kept, and only a null list
                    // is replaced by an empty one.
                    if (doctor.emailIds == null) {
                        doctor.emailIds = ArrayList()
                    }
                }
                doctor.specialityName = doctor.specialities?.get(0)!!.speciality
                doctor.specialityId = doctor.specialities?.get(0)!!.id
                viewModel.addDoctor(doctor, false)
            }
        }
    }

    /**
     * REORDER_TO_FRONT brings an existing list instance forward instead of stacking a new one;
     * this screen then calls closeScreen.
     */
    private fun openMyCareTeamList() {
        val intent = Intent(this, MyCareTeamListActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        startActivity(intent)
        closeScreen()
    }

    private fun injectDependencies() {
        AddCareTeamComponentBuilder.builder()
                .appComponent((application as HealthHubApplication).appComponent)
                .activityModule(ActivityModule(this))
                .build()
                .inject(this)
    }

    /**
     * Care-team mode parses the id and user id from string extras and needs both, plus
     * "mobile_no", before it loads anything. Otherwise "doctor_id" is read as a long defaulting to
     * -1, and the mere presence of "is_data_edit" turns on edit mode whatever its value.
     */
    private fun handleIntentExtras() {
        if (intent != null && intent.hasExtra("care_team_id")) {
            fromCareTeam = true
            binding.careTeamMemberLayout.visibility = View.VISIBLE
            binding.addToCareTeamLayout.visibility = View.GONE
            val careTeamId = intent.getStringExtra("care_team_id")
            var id: Long? = null
            if (careTeamId != null) {
                id = java.lang.Long.parseLong(careTeamId)
            }
            var userId: Long? = null
            val userIdStr = intent.getStringExtra("user_id")
            if (userIdStr != null) {
                userId = java.lang.Long.parseLong(userIdStr)
            }
            val mobile = intent.getStringExtra("mobile_no")
            if (id != null && userId != null && mobile != null) {
                loadCareTeamDetails(id, userId, mobile)
            }
        } else {
            binding.careTeamMemberLayout.visibility = View.GONE
            binding.addToCareTeamLayout.visibility = View.VISIBLE
            if (intent != null && intent.hasExtra("doctor_id")) {
                loadDoctorById(intent.getLongExtra("doctor_id", -1))
            }
            if (intent != null && intent.hasExtra("is_data_edit")) {
                isDataEdit = true
            }
        }
    }

    private fun loadDoctorById(id: Long) {
        loadDoctor(id)
    }

    private fun loadDoctor(id: Long) {
        viewModel.loadDoctor(id)
    }

    /**
     * The details stay hidden until onDoctorDataLoaded makes them visible after a successful load.
     */
    private fun loadCareTeamDetails(careTeamId: Long, userId: Long, mobile: String) {
        binding.detailsLayout.visibility = View.GONE
        viewModel.loadCareTeamDetails(careTeamId, userId, mobile)
    }

    /**
     * Shows the full-screen loader only if it is not already up, so overlapping requests never
     * stack dialogs.
     */
    fun showLoading() {
        if (!fullScreenLoadingDialog.isShowing) {
            fullScreenLoadingDialog.show()
        }
    }

    fun hideLoading() {
        if (fullScreenLoadingDialog.isShowing) {
            fullScreenLoadingDialog.dismiss()
        }
    }

}
