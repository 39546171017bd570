/*
 * Shows a read-only summary of a booked consultation query and lets the user open an edit screen
 * for it. onCreate reads the ConsultationDataModel from the launching Intent into queryData, then
 * sets up the labels, the toolbar and the attachment grid. populateFields then copies the model
 * into the bound views and hides sections whose data is empty. The Edit menu item sends the same
 * model to MyConsultConfirmationDetailsActivity through editQueryLauncher; when a result Intent
 * comes back, onEditResult swaps in the returned model and calls populateFields again. queryData,
 * the two flags set in readIntentData and the attachments list are the state these methods share,
 * so readIntentData must run before anything reads getQueryData().
 */
package com.hh.healthhub.myconsult.ui.confirmation

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.hh.healthhub.HealthHubApplication
import com.hh.healthhub.R
import com.hh.healthhub.myconsult.model.ConsultationDataModel
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity
import unnamed.AnalyticsEvents
import unnamed.AppComponentBuilder
import unnamed.ActivityModule2
import unnamed.RecordThumbnailAdapter
import androidx.recyclerview.widget.DefaultItemAnimator
import unnamed.Record2
import unnamed.AccountRepository
import unnamed.LocalizedStrings
import unnamed.ProfileScreen
import unnamed.StringUtils
import unnamed.ActivityYourQueryBinding
import unnamed.UserSession
import unnamed.HealthDateFormatter
import unnamed.ScreenNames
import unnamed.Analytics

class YourQueryActivity : NewAbstractBaseActivity(), ProfileScreen {

    /**
     * Created in setupRecyclerView; loadAttachments dereferences it with !!, so setupRecyclerView
     * has to run before any attachments are loaded.
     */
    private var attachmentsAdapter: RecordThumbnailAdapter? = null
    /**
     * Starts as an empty list handed to the adapter; loadAttachments clears it and then replaces
     * the reference with the repository's list for the current record ids.
     */
    private var attachments: MutableList<Record2>? = ArrayList()
    /**
     * Set by readIntentData and again by setQueryData after an edit; reading it through
     * getQueryData() before either has run throws UninitializedPropertyAccessException.
     */
    private lateinit var queryData: ConsultationDataModel
    private lateinit var binding: ActivityYourQueryBinding

    /**
     * Set only when the launching Intent has the is_query_from_video extra; when true it hides the
     * Edit menu item.
     */
    var isQueryFromVideo = false
    /**
     * True when any companion's user_id equals the logged-in user's id; when true it hides both
     * the Edit item and the attached reports section.
     */
    var isCurrentUserInFamily = false

    //region ActivityResult for on edit query -------------------------------------------------------

    private val editQueryLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult -> onEditResult(result) }

    /**
     * Any returned Intent is applied whatever its result code. The caller must put the edited
     * model under my_consult_data, because the !! on the parcelable throws if that extra is
     * absent. Re-running populateFields rewrites every field from the new model rather than
     * patching only the changed ones.
     */
    fun onEditResult(result: ActivityResult) {
        if (result.data != null) {
            val getData = result.data!!.getParcelableExtra<ConsultationDataModel>("my_consult_data")

            setQueryData(getData!!)
            populateFields()
        }
    }

    //endregion -------------------------------------------------------------------------------------

    fun populateFields() {
        // The hospital identifier block appears only when mrn is non-empty; its verification and
        // barcode sub-views are hidden here so only the stored value shows.
        if (StringUtils.isNotEmpty(getQueryData().mrn)) {
            //Identifier
            binding.layoutDetails.layoutHealthId.root.setVisibility(View.VISIBLE)
            binding.layoutDetails.layoutHealthId.editHealthID.setEditBoxValue(
                getQueryData().mrn
            )
            binding.layoutDetails.layoutHealthId.editHealthID.setVisibility(View.VISIBLE)
            binding.layoutDetails.layoutHealthId.filterLayoutNotVerified.setVisibility(View.GONE)
            binding.layoutDetails.layoutHealthId.layoutBarcode.setVisibility(View.GONE)
            binding.layoutDetails.layoutHealthId.filterIdNowVerified.setVisibility(View.GONE)
        } else {
            binding.layoutDetails.layoutHealthId.root.setVisibility(View.GONE)
        }

        //Patient Info
        binding.layoutDetails.editName.setEditBoxValue(getQueryData().patientDetails.fullName)

        //convert gender
        var gender = ""
        // Gender codes map 1 to Male and 2 to Female; any other value leaves the box empty.
        when (getQueryData().patientDetails.gender) {
            2 -> {
                gender = "Female"
            }
            1 -> {
                gender = "Male"
            }
        }

        binding.layoutDetails.editGender.setEditBoxValue(gender)
        // The birth date is parsed with parseIstDate and reformatted as day-month-year. The result
        // is written back into the model, which is the same object later sent to the edit screen.
        val displayDate =
            HealthDateFormatter.parseIstDate(getQueryData().patientDetails.dateOfBirth)
        val displayDateStr: String = HealthDateFormatter.getInstance().dayMonthYearFormat.format(displayDate)
        getQueryData().patientDetails.displayDateOfBirth = displayDateStr
        binding.layoutDetails.editDOB.setEditBoxValue(displayDateStr)
        val bloodGroup = getQueryData().patientDetails.bloodGroup
        // Blood group is shown when non-empty. An empty value clears the field, including after a
        // repopulate from onEditResult.
        if (!StringUtils.isEmpty(bloodGroup)) {
            binding.layoutDetails.editBloodGroup.setEditBoxValue(bloodGroup)
        } else {
            binding.layoutDetails.editBloodGroup.setEditBoxValue("")
        }
        val height = getQueryData().patientDetails.height
        // Non-positive heights and weights show an empty box; for example a height of 170 becomes
        // "170 cm", and 0 becomes blank.
        if (height > 0) {
            binding.layoutDetails.editHeight.setEditBoxValue("$height cm")
        } else {
            binding.layoutDetails.editHeight.setEditBoxValue("")
        }
        val weight = getQueryData().patientDetails.weight
        if (weight > 0) {
            binding.layoutDetails.editWeight.setEditBoxValue("$weight kg")
        } else {
            binding.layoutDetails.editWeight.setEditBoxValue("")
        }
        val mobile = getQueryData().patientDetails.mobileNumber
        // As with blood group, a blank mobile or email clears the field.
        if (mobile.isNotBlank()) {
            binding.layoutDetails.editMobile.setEditBoxValue(mobile)
        } else {
            binding.layoutDetails.editMobile.setEditBoxValue("")
        }
        val email = getQueryData().patientDetails.email
        if (email.isNotBlank()) {
            binding.layoutDetails.editEmail.setEditBoxValue(email)
        } else {
            binding.layoutDetails.editEmail.setEditBoxValue("")
        }
        //End Patient Info

        //Medical Info
        val currentIssue = getQueryData().patientDetails.currentIssue
        // Each medical section is hidden as a whole when its text is empty, so the view only shows
        // titles that have values beneath them.
        if (StringUtils.isNotEmpty(currentIssue)) {
            binding.layoutDetails.layoutCurrentIssue.setVisibility(View.VISIBLE)
            binding.layoutDetails.editCurrentIssue.setEditBoxValue(currentIssue)
        } else {
            binding.layoutDetails.layoutCurrentIssue.setVisibility(View.GONE)
        }
        // Past history and medication are tested after trim, so whitespace-only text hides the
        // section. The stored untrimmed text is what gets displayed.
        if (StringUtils.isNotEmpty(getQueryData().patientDetails.pastMedicalHistory.trim())) {
            binding.layoutDetails.layoutPastMedicalHistory.setVisibility(View.VISIBLE)
            val pastMedicalHistory = getQueryData().patientDetails.pastMedicalHistory
            if (StringUtils.isNotEmpty(pastMedicalHistory)) {
                binding.layoutDetails.editPastMedicalHistory.setEditBoxValue(pastMedicalHistory)
            }
        } else {
            binding.layoutDetails.layoutPastMedicalHistory.setVisibility(View.GONE)
        }
        if (StringUtils.isNotEmpty(getQueryData().patientDetails.currentMedication.trim())) {
            binding.layoutDetails.layoutMedications.setVisibility(View.VISIBLE)
            val currentMedication = getQueryData().patientDetails.currentMedication
            if (StringUtils.isNotEmpty(currentMedication)) {
                binding.layoutDetails.editMedications.setEditBoxValue(currentMedication)
            }
        } else {
            binding.layoutDetails.layoutMedications.setVisibility(View.GONE)
        }
        // The allergy list is both stored on the view and passed through onSelectionSaved, so the
        // view shows it as a saved selection. The header is disabled here as well as in
        // setupLabels.
        if (getQueryData().patientDetails.allergies.isNotEmpty()) {
            binding.layoutDetails.layoutAllergies.setVisibility(View.VISIBLE)
            val allergiesList: ArrayList<String> = getQueryData().patientDetails.allergies
            binding.layoutDetails.layoutAllergies.mSavedAllergies = allergiesList
            binding.layoutDetails.layoutAllergies.onSelectionSaved(allergiesList)
            binding.layoutDetails.layoutAllergies.setHeaderEnabled(false)
        } else {
            binding.layoutDetails.layoutAllergies.setVisibility(View.GONE)
        }
        //End Medical Info

        //Attachment Info - hidden when the current user is among the added family members
        if (isCurrentUserInFamily) binding.layoutDetails.reportsLayout.setVisibility(View.GONE)
        else {
            // Record ids are collected from each appointment document and stored on patientDetails
            // as an IntArray. loadAttachments then uses them to fetch the matching records.
            if (getQueryData().appointmentDocuments!!.isNotEmpty()) {
                binding.layoutDetails.reportsLayout.setVisibility(View.VISIBLE)

                //Create a list of record id - for viewing attachments
                val uploadedRecordIds = ArrayList<Int>()
                if (getQueryData().appointmentDocuments != null) {
                    for (healthRecord in getQueryData().appointmentDocuments!!) {
                        uploadedRecordIds.add(healthRecord.imageDetails.id)
                    }

                    //Save the uploaded record ids in Patient model
                    getQueryData().patientDetails.uploadedRecordIds = uploadedRecordIds.toIntArray()
                }
                // The let runs only when uploadedRecordIds is set, which the loop above has just
                // done.
                getQueryData().patientDetails.uploadedRecordIds?.let { loadAttachments(it) }
            } else {
                binding.layoutDetails.reportsLayout.setVisibility(View.GONE)
            }
        }

        //Manage Optional Info
        binding.layoutDetails.textOptionalInfo.text =
            LocalizedStrings.getInstance().getString("OPTIONAL_INFORMATION")
        // The Optional Information heading is shown if any one of the medical texts, the allergies
        // or the appointment documents is present, and hidden otherwise.
        when {
            StringUtils.isNotEmpty(getQueryData().patientDetails.currentIssue.trim()) ||
                StringUtils.isNotEmpty(getQueryData().patientDetails.pastMedicalHistory.trim()) ||
                StringUtils.isNotEmpty(getQueryData().patientDetails.currentMedication.trim()) ||
                getQueryData().patientDetails.allergies
                .isNotEmpty() || getQueryData().appointmentDocuments!!.isNotEmpty() -> {
                binding.layoutDetails.textOptionalInfo.setVisibility(View.VISIBLE)
            }
            else -> {
                binding.layoutDetails.textOptionalInfo.setVisibility(View.GONE)
            }
        }

        //Manage Members Noted
        binding.layoutDetails.textCompanionsAdded.text =
            LocalizedStrings.getInstance().getString("COMPANIONS_ADDED")
        // When consultationServiceType is the string "4", the companions block is hidden entirely,
        // whatever the companion list holds.
        if (getQueryData().consultationServiceType == "4") {
            binding.layoutDetails.textPastConsultCompanions.visibility = View.GONE
            binding.layoutDetails.companionsDivider.visibility = View.GONE
            binding.layoutDetails.layoutPastConsultCompanions.visibility = View.GONE
            binding.layoutDetails.textCompanionsAdded.visibility = View.GONE
        } else {
            if (getQueryData().companions.isNotEmpty()) {
                binding.layoutDetails.companionsDivider.visibility = View.GONE
                // Names are joined with ", " and the trailing separator is cut off. With
                // companions A and B the builder holds "A, B, " (length 6), and substring(0, 4)
                // yields "A, B". The list is non-empty here, so the length is at least 2 and the
                // end index cannot go negative.
                val companionNames = StringBuilder()
                for (memberSelectionModel in getQueryData().companions) {
                    companionNames.append(memberSelectionModel.name).append(", ")
                }
                binding.layoutDetails.textPastConsultCompanions.visibility = View.VISIBLE
                binding.layoutDetails.textPastConsultCompanions.text = companionNames.substring(
                    0,
                    companionNames.length - ", ".length
                )
            } else {
                // An empty list hides the companions heading, divider and list layout, the same as
                // the service type branch above.
                binding.layoutDetails.textPastConsultCompanions.visibility = View.GONE
                binding.layoutDetails.companionsDivider.visibility = View.GONE
                binding.layoutDetails.layoutPastConsultCompanions.visibility = View.GONE
                binding.layoutDetails.textCompanionsAdded.visibility = View.GONE
            }
        }
    }

    /**
     * Only replaces the reference; callers must run populateFields afterwards for the views to
     * change, as onEditResult does.
     */
    fun setQueryData(queryData: ConsultationDataModel) {
        this.queryData = queryData
    }

    /**
     * Controls only the grid itself; populateFields decides the visibility of the surrounding
     * reportsLayout.
     */
    fun updateAttachmentsVisibility(attachments: List<Record2>) {
        if (attachments.isEmpty()) {
            binding.layoutDetails.recyclerView.visibility = View.GONE
        } else {
            binding.layoutDetails.recyclerView.visibility = View.VISIBLE
        }
    }

    /**
     * The order matters. The binding must exist before any view access, and readIntentData must
     * fill queryData and the two flags before the menu is invalidated and the fields are
     * populated. The toolbar must be the support action bar before invalidateOptionsMenu, and the
     * adapter must exist before populateFields can call loadAttachments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_your_query)
        injectDependencies()
        setupObservers()
        setupViewModel()
        readIntentData()
        setupToolbar()
        invalidateOptionsMenu()
        setupLabels()
        setupRecyclerView()
        populateFields()

        /**
         * Screen Name for Analytics
         */
        ScreenNames.logScreen(49)
    }

    //region Menu - Edit Button ---------------------------------------------------------------------

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_your_query, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Edit sends the current model, a reschedule flag set to true and the service type to the
     * details screen. It is launched through editQueryLauncher, so its result comes back to
     * onEditResult. Returning true marks the click as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_edit -> {
                AnalyticsEvents.trackEvent("Edit Query Clicked", "")
                val intent = Intent(this, MyConsultConfirmationDetailsActivity::class.java)
                intent.putExtra("isRescheduleFlow", true)
                intent.putExtra("my_consult_data", getQueryData())
                intent.putExtra("consultation_service_type", getQueryData().consultationServiceType)

                //Launch on Edit Result
                editQueryLauncher.launch(intent)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Runs after each invalidateOptionsMenu. The Edit item is hidden for video queries and for
     * users who are among the companions; otherwise it follows the model's canEdit flag. It reads
     * getQueryData(), so it depends on queryData already being set.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val editItem = menu.findItem(R.id.action_edit)
        editItem.title = LocalizedStrings.getInstance().getString("EDIT")
        if (isQueryFromVideo || isCurrentUserInFamily) editItem.isVisible = false
        else editItem.isVisible = getQueryData().canEdit
        return super.onPrepareOptionsMenu(menu)
    }

    //endregion

    /**
     * Initialize Labels for textviews, edittextview & editboxes
     */
    fun setupLabels() {
        //Member Info
        binding.layoutDetails.textBooking.text =
            LocalizedStrings.getInstance().getString("BOOKED_CONSULTATION_FOR")

        //Unique hospital info
        binding.layoutDetails.layoutHealthId.readHealthID.text =
            LocalizedStrings.getInstance().getString("UNIQUE_HOSPITAL_IDENTIFICATION")
        binding.layoutDetails.layoutHealthId.editHealthID.getTitleTextView().setText(
            LocalizedStrings.getInstance().getString("UNIQUE_HOSPITAL_IDENTIFICATION")
        )
        // Every detail box is made non-editable, so the screen is a read-only summary and changes
        // go only through the edit screen.
        binding.layoutDetails.layoutHealthId.editHealthID.setEditable(false)

        //Patient Info
        binding.layoutDetails.editName.getTitleTextView().setText(
            LocalizedStrings.getInstance().getString("FULL_NAME")
        )
        binding.layoutDetails.editName.setEditable(false)

        binding.layoutDetails.editGender.getTitleTextView().setText(
            LocalizedStrings.getInstance().getString("GENDER")
        )
        binding.layoutDetails.editGender.setEditable(false)
        binding.layoutDetails.editDOB.getTitleTextView().setText(
            LocalizedStrings.getInstance().getString("DATE_OF_BIRTH")
        )
        binding.layoutDetails.editDOB.setEditable(false)
        binding.layoutDetails.editBloodGroup.getTitleTextView().setText(
            LocalizedStrings.getInstance().getString("BLOOD_GROUP")
        )
        binding.layoutDetails.editBloodGroup.setEditable(false)
        binding.layoutDetails.editHeight.getTitleTextView().setText(LocalizedStrings.getInstance().getString("HEIGHT_CM"))
        binding.layoutDetails.editHeight.setEditable(false)
        binding.layoutDetails.editWeight.getTitleTextView().setText(LocalizedStrings.getInstance().getString("WEIGHT_KG"))
        binding.layoutDetails.editWeight.setEditable(false)
        binding.layoutDetails.editMobile.getTitleTextView().setText(
            LocalizedStrings.getInstance().getString("MOBILE_NUMBER")
        )
        binding.layoutDetails.editMobile.setEditable(false)
        binding.layoutDetails.editEmail.getTitleTextView().setText(
            LocalizedStrings.getInstance().getString("EMAIL")
        )
        binding.layoutDetails.editEmail.setEditable(false)

        //Medical Info
        binding.layoutDetails.editCurrentIssue.getTitleTextView().setText(
            LocalizedStrings.getInstance().getString("CURRENT_ISSUE")
        )
        // The three free-text medical boxes are multi-line, top-aligned and capped at 1000
        // characters.
        binding.layoutDetails.editCurrentIssue.setMaxLength(1000)
        binding.layoutDetails.editCurrentIssue.setSingleLine(false)
        binding.layoutDetails.editCurrentIssue.getEditText().setGravity(Gravity.TOP)
        binding.layoutDetails.editCurrentIssue.setEditable(false)
        binding.layoutDetails.editPastMedicalHistory.getTitleTextView().setText(
            LocalizedStrings.getInstance().getString("PAST_MEDICAL_HISTORY")
        )
        binding.layoutDetails.editPastMedicalHistory.setMaxLength(1000)
        binding.layoutDetails.editPastMedicalHistory.setSingleLine(false)
        binding.layoutDetails.editPastMedicalHistory.getEditText().setGravity(Gravity.TOP)
        binding.layoutDetails.editPastMedicalHistory.setEditable(false)
        binding.layoutDetails.editMedications.getTitleTextView().setText(
            LocalizedStrings.getInstance().getString("CURRENT_MEDICATION")
        )
        binding.layoutDetails.editMedications.setMaxLength(1000)
        binding.layoutDetails.editMedications.setSingleLine(false)
        binding.layoutDetails.editMedications.getEditText().setGravity(Gravity.TOP)
        binding.layoutDetails.editMedications.setEditable(false)
        binding.layoutDetails.layoutAllergies.setHeaderEnabled(false)

        //Attachments
        binding.layoutDetails.attachedReports.text =
            LocalizedStrings.getInstance().getString("ATTACHED_REPORTS")
    }

    fun getQueryData(): ConsultationDataModel {
        return queryData
    }

    /**
     * The old list is cleared before the reference is replaced by the repository result for the
     * given ids. The adapter then gets the new list and a full refresh, and the grid's visibility
     * follows whether anything was found.
     */
    fun loadAttachments(imageIDsTobeAttached: IntArray) {
        attachments!!.clear()
        attachments =
            AccountRepository.getInstance(this).getDocumentsByStatus(imageIDsTobeAttached)
        attachmentsAdapter!!.replaceRecords(attachments)
        attachmentsAdapter!!.notifyDataSetChanged()
        updateAttachmentsVisibility(attachments!!)
    }

    fun injectDependencies() {
        // Builds the activity's component from the application-wide appComponent plus an
        // ActivityModule2 bound to this activity, then injects into it. The cast requires the
        // application to be a HealthHubApplication.
        AppComponentBuilder.builder().appComponent((application as HealthHubApplication).appComponent)
            .activityModule(unnamed.ActivityModule2(this)).build().inject(this)
    }

    fun setupObservers() {}
    fun setupViewModel() {}
    fun readIntentData() {
        // A missing my_consult_data extra falls back to a default ConsultationDataModel instead of
        // failing, so the screen still renders.
        queryData = intent.getParcelableExtra("my_consult_data")
            ?: ConsultationDataModel()
        // Only the presence of the extra is checked; its value is ignored.
        if (intent.hasExtra("is_query_from_video")) isQueryFromVideo = true
        if (getQueryData().companions.isNotEmpty()) {
            //Check if current user is in family mebers added
            for (selectionModel in getQueryData().companions) {
                // The loop does not stop at the first match; any matching companion sets the flag,
                // and nothing here resets it to false.
                if (selectionModel.user_id == UserSession.userId.toInt()) isCurrentUserInFamily = true
            }
        }
    }

    /**
     * Attachments display in a three-column grid. Nested scrolling is turned off so the grid does
     * not scroll on its own inside the enclosing layout.
     */
    fun setupRecyclerView() {
        //Setup Grid for attachments
        val layoutManager = GridLayoutManager(this, 3)
        attachmentsAdapter = RecordThumbnailAdapter(this, attachments, null)
        binding.layoutDetails.recyclerView.layoutManager = layoutManager
        binding.layoutDetails.recyclerView.itemAnimator = DefaultItemAnimator()
        binding.layoutDetails.recyclerView.isNestedScrollingEnabled = false
        binding.layoutDetails.recyclerView.setHasFixedSize(true)
        binding.layoutDetails.recyclerView.adapter = attachmentsAdapter
    }

    fun setupToolbar() {
        // Uses the layout's own Toolbar as the support action bar. The title is written into the
        // toolbar_title TextView, and the back arrow calls onBackPressed.
        val toolbar = findViewById<Toolbar>(R.id.toolbar_actionbar)

        //Toolbar Title
        val mTitle = toolbar.findViewById<TextView>(R.id.toolbar_title)
        mTitle.text = LocalizedStrings.getInstance().getString("YOUR_QUERY")

        //set back arrow icon
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white)
        setSupportActionBar(toolbar)
        // The !! relies on setSupportActionBar having just run.
        supportActionBar!!.setDisplayShowTitleEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        //Navigation click on toolbarback arrow
        toolbar.setNavigationOnClickListener { v: View? -> onBackPressed() }
    }
}
