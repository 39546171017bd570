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
import unnamed.AppConfig
import unnamed.AppComponentBuilder
import unnamed.ActivityModule2
import unnamed.AttachmentsAdapter
import unnamed.DateFormatter
import androidx.recyclerview.widget.DefaultItemAnimator
import unnamed.HealthRecord
import unnamed.LocalizationManager
import unnamed.ProfileScreen
import unnamed.RecordRepository
import unnamed.ScreenTracker
import unnamed.StringUtils2
import unnamed.ActivityYourQueryBinding

class YourQueryActivity : NewAbstractBaseActivity(), ProfileScreen {

    private var attachmentsAdapter: AttachmentsAdapter? = null
    private var attachments: MutableList<HealthRecord>? = ArrayList()
    private lateinit var queryData: ConsultationDataModel
    private lateinit var binding: ActivityYourQueryBinding

    var isQueryFromVideo = false
    var isCurrentUserInFamily = false

    //region ActivityResult for on edit query -------------------------------------------------------

    private val editQueryLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult -> onEditResult(result) }

    /**
     * Any result that carries data replaces the model and redraws the screen. The result code is
     * not checked. If the data lacks a "my_consult_data" extra, the !! below throws.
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
        // The identifier section shows only with a non-empty identifier. The divider, hint and
        // note are always hidden here, leaving only the read-only value.
        if (StringUtils2.isNotEmpty(getQueryData().hospitalIdentifier)) {
            //Identifier
            binding.content.identifierSection.root.setVisibility(View.VISIBLE)
            binding.content.identifierSection.identifierField.setEditBoxValue(
                getQueryData().hospitalIdentifier
            )
            binding.content.identifierSection.identifierField.setVisibility(View.VISIBLE)
            binding.content.identifierSection.identifierDivider.setVisibility(View.GONE)
            binding.content.identifierSection.identifierHint.setVisibility(View.GONE)
            binding.content.identifierSection.identifierNote.setVisibility(View.GONE)
        } else {
            binding.content.identifierSection.root.setVisibility(View.GONE)
        }

        //Patient Info
        binding.content.fullName.setEditBoxValue(getQueryData().patientDetails.fullName)

        //convert gender
        var gender = ""
        // Code 2 maps to Female and 1 to Male. Any other value shows an empty gender.
        when (getQueryData().patientDetails.gender) {
            2 -> {
                gender = "Female"
            }
            1 -> {
                gender = "Male"
            }
        }

        binding.content.gender.setEditBoxValue(gender)
        // Formats the date of birth and writes the display string back into patientDetails. That
        // model is what the edit screen receives.
        val displayDate =
            DateFormatter.parseDate(getQueryData().patientDetails.dateOfBirth)
        val displayDateStr: String = DateFormatter.getDisplayFormat().format(displayDate)
        getQueryData().patientDetails.displayDateOfBirth = displayDateStr
        binding.content.dateOfBirth.setEditBoxValue(displayDateStr)
        val bloodGroup = getQueryData().patientDetails.bloodGroup
        // Blood group is only set when non-empty. An empty value leaves whatever text the field
        // already holds, including after a repopulate from onEditResult.
        if (!StringUtils2.isEmpty(bloodGroup)) {
            binding.content.bloodGroup.setEditBoxValue(bloodGroup)
        }
        val height = getQueryData().patientDetails.height
        // Zero or negative height shows an empty field. For example, 170 shows "170 cm".
        if (height > 0) {
            binding.content.height.setEditBoxValue("$height cm")
        } else {
            binding.content.height.setEditBoxValue("")
        }
        val weight = getQueryData().patientDetails.weight
        if (weight > 0) {
            binding.content.weight.setEditBoxValue("$weight kg")
        } else {
            binding.content.weight.setEditBoxValue("")
        }
        val mobile = getQueryData().patientDetails.mobileNumber
        // As with blood group, a blank mobile or email leaves the field's existing text.
        if (mobile.isNotBlank()) {
            binding.content.mobile.setEditBoxValue(mobile)
        }
        val email = getQueryData().patientDetails.email
        if (email.isNotBlank()) {
            binding.content.email.setEditBoxValue(email)
        }
        //End Patient Info

        //Medical Info
        val currentIssue = getQueryData().patientDetails.currentIssue
        if (StringUtils2.isNotEmpty(currentIssue)) {
            binding.content.currentIssueContainer.setVisibility(View.VISIBLE)
            binding.content.currentIssue.setEditBoxValue(currentIssue)
        } else {
            binding.content.currentIssueContainer.setVisibility(View.GONE)
        }
        // The trimmed check hides the section when the history is whitespace only. The same
        // applies to medication below.
        if (StringUtils2.isNotEmpty(getQueryData().patientDetails.pastMedicalHistory.trim())) {
            binding.content.pastHistoryContainer.setVisibility(View.VISIBLE)
            val pastMedicalHistory = getQueryData().patientDetails.pastMedicalHistory
            if (StringUtils2.isNotEmpty(pastMedicalHistory)) {
                binding.content.pastHistory.setEditBoxValue(pastMedicalHistory)
            }
        } else {
            binding.content.pastHistoryContainer.setVisibility(View.GONE)
        }
        if (StringUtils2.isNotEmpty(getQueryData().patientDetails.currentMedication.trim())) {
            binding.content.currentMedicationContainer.setVisibility(View.VISIBLE)
            val currentMedication = getQueryData().patientDetails.currentMedication
            if (StringUtils2.isNotEmpty(currentMedication)) {
                binding.content.currentMedication.setEditBoxValue(currentMedication)
            }
        } else {
            binding.content.currentMedicationContainer.setVisibility(View.GONE)
        }
        // The allergies view gets the saved list, is populated, and is put back in read-only mode
        // each time this runs.
        if (getQueryData().patientDetails.allergies.isNotEmpty()) {
            binding.content.allergies.setVisibility(View.VISIBLE)
            val allergiesList: ArrayList<String> = getQueryData().patientDetails.allergies
            binding.content.allergies.setMSavedAllergies(allergiesList)
            binding.content.allergies.populateAllergies(allergiesList)
            binding.content.allergies.setEditMode(false)
        } else {
            binding.content.allergies.setVisibility(View.GONE)
        }
        //End Medical Info

        //Attachment Info - hidden when the current user is among the added family members
        if (isCurrentUserInFamily) binding.content.attachmentsSection.setVisibility(View.GONE)
        else {
            // The ids of the documents are stored in patientDetails.uploadedRecordIds before the
            // records are loaded from them.
            if (getQueryData().appointmentDocuments!!.isNotEmpty()) {
                binding.content.attachmentsSection.setVisibility(View.VISIBLE)

                //Create a list of record id - for viewing attachments
                val uploadedRecordIds = ArrayList<Int>()
                if (getQueryData().appointmentDocuments != null) {
                    for (healthRecord in getQueryData().appointmentDocuments!!) {
                        uploadedRecordIds.add(healthRecord.document.recordId)
                    }

                    //Save the uploaded record ids in Patient model
                    getQueryData().patientDetails.uploadedRecordIds = uploadedRecordIds.toIntArray()
                }
                getQueryData().patientDetails.uploadedRecordIds?.let { loadAttachments(it) }
            } else {
                binding.content.attachmentsSection.setVisibility(View.GONE)
            }
        }

        //Manage Optional Info
        binding.content.optionalInfoLabel.text =
            LocalizationManager.getInstance().getString("OPTIONAL_INFORMATION")
        // The "optional information" header shows if any optional section has content. The text
        // fields are trimmed first, so whitespace alone does not count.
        when {
            StringUtils2.isNotEmpty(getQueryData().patientDetails.currentIssue.trim()) ||
                StringUtils2.isNotEmpty(getQueryData().patientDetails.pastMedicalHistory.trim()) ||
                StringUtils2.isNotEmpty(getQueryData().patientDetails.currentMedication.trim()) ||
                getQueryData().patientDetails.allergies
                .isNotEmpty() || getQueryData().appointmentDocuments!!.isNotEmpty() -> {
                binding.content.optionalInfoLabel.setVisibility(View.VISIBLE)
            }
            else -> {
                binding.content.optionalInfoLabel.setVisibility(View.GONE)
            }
        }

        //Manage Members Noted
        binding.content.companionsLabel.text =
            LocalizationManager.getInstance().getString("COMPANIONS_ADDED")
        // Service type 4 hides the whole companions block, even when family members exist.
        if (getQueryData().consultationServiceType == 4) {
            binding.content.companionsText.visibility = View.GONE
            binding.content.companionsDivider.visibility = View.GONE
            binding.content.companionsSection.visibility = View.GONE
            binding.content.companionsLabel.visibility = View.GONE
        } else {
            // The divider is hidden in both branches, so only the names text differs.
            if (getQueryData().familyMembers.isNotEmpty()) {
                binding.content.companionsDivider.visibility = View.GONE
                val companionNames = StringBuilder()
                for (memberSelectionModel in getQueryData().familyMembers) {
                    companionNames.append(memberSelectionModel.name).append(", ")
                }
                binding.content.companionsText.visibility = View.VISIBLE
                // Trims the trailing ", " that the loop adds after every name. For example, "Ann,
                // Raj, " (10 chars) becomes "Ann, Raj". This only runs with a non-empty list, so
                // the length is always at least 2.
                binding.content.companionsText.text = companionNames.substring(
                    0,
                    companionNames.length - ", ".length
                )
            } else {
                binding.content.companionsText.visibility = View.GONE
                binding.content.companionsDivider.visibility = View.GONE
                binding.content.companionsSection.visibility = View.GONE
                binding.content.companionsLabel.visibility = View.GONE
            }
        }
    }

    fun setQueryData(queryData: ConsultationDataModel) {
        this.queryData = queryData
    }

    /**
     * Hides the grid when there are no records, so an empty grid takes no space.
     */
    fun updateAttachmentsVisibility(attachments: List<HealthRecord>) {
        if (attachments.isEmpty()) {
            binding.content.attachmentsRecycler.visibility = View.GONE
        } else {
            binding.content.attachmentsRecycler.visibility = View.VISIBLE
        }
    }

    /**
     * The order matters. The binding must exist before any view access. readIntentData must run
     * before the toolbar, the menu and populateFields, because they read the lateinit queryData
     * and the flags. setupRecyclerView must run before populateFields, because loadAttachments
     * dereferences attachmentsAdapter with !!.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_your_query)
        injectDependencies()
        setupObservers()
        setupViewModel()
        readIntentData()
        setupToolbar()
        // Rebuilds the menu now that queryData and the flags are set, because onPrepareOptionsMenu
        // reads them.
        invalidateOptionsMenu()
        setupLabels()
        setupRecyclerView()
        populateFields()

        /**
         * Screen Name for Analytics
         */
        ScreenTracker.trackScreen(49)
    }

    //region Menu - Edit Button ---------------------------------------------------------------------

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_your_query, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_edit -> {
                AnalyticsEvents.trackEvent("Edit Query Clicked", "")
                // Opens the details screen in reschedule mode with the current model. Its result
                // comes back through editQueryLauncher to onEditResult.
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

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val editItem = menu.findItem(R.id.action_edit)
        editItem.title = LocalizationManager.getInstance().getString("EDIT")
        // Editing is always hidden for video queries and when the current user is among the family
        // members. Otherwise it follows the model's isEditable.
        if (isQueryFromVideo || isCurrentUserInFamily) editItem.isVisible = false
        else editItem.isVisible = getQueryData().isEditable
        return super.onPrepareOptionsMenu(menu)
    }

    //endregion

    /**
     * Initialize Labels for textviews, edittextview & editboxes
     */
    fun setupLabels() {
        //Member Info
        binding.content.bookedForLabel.text =
            LocalizationManager.getInstance().getString("BOOKED_CONSULTATION_FOR")

        //Unique hospital info
        binding.content.identifierSection.identifierLabel.text =
            LocalizationManager.getInstance().getString("UNIQUE_HOSPITAL_IDENTIFICATION")
        // Every field set up here is made non-editable, because this screen only displays the
        // query.
        binding.content.identifierSection.identifierField.getTitleTextView().setText(
            LocalizationManager.getInstance().getString("UNIQUE_HOSPITAL_IDENTIFICATION")
        )
        binding.content.identifierSection.identifierField.setEditable(false)

        //Patient Info
        binding.content.fullName.getTitleTextView().setText(
            LocalizationManager.getInstance().getString("FULL_NAME")
        )
        binding.content.fullName.setEditable(false)

        binding.content.gender.getTitleTextView().setText(
            LocalizationManager.getInstance().getString("GENDER")
        )
        binding.content.gender.setEditable(false)
        binding.content.dateOfBirth.getTitleTextView().setText(
            LocalizationManager.getInstance().getString("DATE_OF_BIRTH")
        )
        binding.content.dateOfBirth.setEditable(false)
        binding.content.bloodGroup.getTitleTextView().setText(
            LocalizationManager.getInstance().getString("BLOOD_GROUP")
        )
        binding.content.bloodGroup.setEditable(false)
        binding.content.height.getTitleTextView().setText(LocalizationManager.getInstance().getString("HEIGHT_CM"))
        binding.content.height.setEditable(false)
        binding.content.weight.getTitleTextView().setText(LocalizationManager.getInstance().getString("WEIGHT_KG"))
        binding.content.weight.setEditable(false)
        binding.content.mobile.getTitleTextView().setText(
            LocalizationManager.getInstance().getString("MOBILE_NUMBER")
        )
        binding.content.mobile.setEditable(false)
        binding.content.email.getTitleTextView().setText(
            LocalizationManager.getInstance().getString("EMAIL")
        )
        binding.content.email.setEditable(false)

        //Medical Info
        binding.content.currentIssue.getTitleTextView().setText(
            LocalizationManager.getInstance().getString("CURRENT_ISSUE")
        )
        // The three medical text fields share the same setup: a 1000-character limit, multi-line
        // input, text anchored to the top, and read-only.
        binding.content.currentIssue.setMaxLength(1000)
        binding.content.currentIssue.setSingleLine(false)
        binding.content.currentIssue.getEditText().setGravity(Gravity.TOP)
        binding.content.currentIssue.setEditable(false)
        binding.content.pastHistory.getTitleTextView().setText(
            LocalizationManager.getInstance().getString("PAST_MEDICAL_HISTORY")
        )
        binding.content.pastHistory.setMaxLength(1000)
        binding.content.pastHistory.setSingleLine(false)
        binding.content.pastHistory.getEditText().setGravity(Gravity.TOP)
        binding.content.pastHistory.setEditable(false)
        binding.content.currentMedication.getTitleTextView().setText(
            LocalizationManager.getInstance().getString("CURRENT_MEDICATION")
        )
        binding.content.currentMedication.setMaxLength(1000)
        binding.content.currentMedication.setSingleLine(false)
        binding.content.currentMedication.getEditText().setGravity(Gravity.TOP)
        binding.content.currentMedication.setEditable(false)
        binding.content.allergies.setEditMode(false)

        //Attachments
        binding.content.attachedReportsLabel.text =
            LocalizationManager.getInstance().getString("ATTACHED_REPORTS")
    }

    /**
     * Throws if called before queryData is assigned. readIntentData always assigns it in onCreate.
     */
    fun getQueryData(): ConsultationDataModel {
        return queryData
    }

    /**
     * Clears the previous list, then points attachments at the repository result. The adapter gets
     * that new list, and the recycler is hidden when the result is empty.
     */
    fun loadAttachments(imageIDsTobeAttached: IntArray) {
        attachments!!.clear()
        attachments =
            RecordRepository.getInstance(this)
                .getRecordsByIds(imageIDsTobeAttached)
        attachmentsAdapter!!.updateItems(attachments)
        attachmentsAdapter!!.notifyDataSetChanged()
        updateAttachmentsVisibility(attachments!!)
    }

    fun injectDependencies() {
        AppComponentBuilder.builder().appComponent((application as HealthHubApplication).appComponent)
            .activityModule(unnamed.ActivityModule2(this)).build().inject(this)
    }

    fun setupObservers() {}
    fun setupViewModel() {}
    /**
     * Falls back to an empty ConsultationDataModel, so queryData is always initialized after this
     * call and getQueryData cannot throw later.
     */
    fun readIntentData() {
        queryData = intent.getParcelableExtra("my_consult_data")
            ?: ConsultationDataModel()
        // Only the presence of the extra counts. Its value is ignored.
        if (intent.hasExtra("is_query_from_video")) isQueryFromVideo = true
        if (getQueryData().familyMembers.isNotEmpty()) {
            //Check if current user is in family mebers added
            for (selectionModel in getQueryData().familyMembers) {
                // The loop never breaks and never resets the flag, so it ends true if any member
                // matches the current user.
                if (selectionModel.user_id == AppConfig.currentUserId.toInt()) isCurrentUserInFamily = true
            }
        }
    }

    fun setupRecyclerView() {
        //Setup Grid for attachments
        val layoutManager = GridLayoutManager(this, 3)
        // The adapter starts with the initially empty list. loadAttachments later swaps in the
        // loaded records.
        attachmentsAdapter = AttachmentsAdapter(this, attachments, null)
        binding.content.attachmentsRecycler.layoutManager = layoutManager
        binding.content.attachmentsRecycler.itemAnimator = DefaultItemAnimator()
        binding.content.attachmentsRecycler.isNestedScrollingEnabled = false
        binding.content.attachmentsRecycler.setHasFixedSize(true)
        binding.content.attachmentsRecycler.adapter = attachmentsAdapter
    }

    fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar_actionbar)

        //Toolbar Title
        val mTitle = toolbar.findViewById<TextView>(R.id.toolbar_title)
        mTitle.text = LocalizationManager.getInstance().getString("YOUR_QUERY")

        //set back arrow icon
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white)
        setSupportActionBar(toolbar)
        supportActionBar!!.B(true)
        supportActionBar!!.v(true)

        //Navigation click on toolbarback arrow
        toolbar.setNavigationOnClickListener { v: View? -> onBackPressed() }
    }
}
