/*
 * Collects a patient's personal details for a consultation booked by a receptionist. The form is
 * filled from the host activity's view model and checked when Next is pressed; a new
 * PatientDetailsModel is then written back to the view model and the registered DetailNextListener
 * is notified. Attached reports live in the records list and show in a three-column grid. A picker
 * activity started through resultLauncher returns record ids, and loadRecords turns them into
 * records through AccountRepository. Family-member companions appear as checkbox rows, and a
 * shared counter allows at most two to be selected. pendingRefresh, set after Next, makes onResume
 * repopulate the form from the view model.
 */
package com.hh.healthhub.myconsult.ui.reception

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager

import com.hh.healthhub.R
import com.hh.healthhub.bat.ui.views.CustomEditTextWithoutBorder
import com.hh.healthhub.familyprofile.model.FamilyRelationshipModel
import com.hh.healthhub.myconsult.model.ConsultationDataModel
import com.hh.healthhub.myconsult.model.PatientDetailsModel
import com.hh.healthhub.myconsult.ui.confirmation.ConsultAddDetailsSearchFilterActivity
import com.hh.healthhub.new_activity.views.UbuntuMediumTextView

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

import unnamed.DatePickerListener
import unnamed.OtherDatePickerDialog
import unnamed.DetailNextListener
import unnamed.ActivityCallback
import unnamed.ConfirmDialog
import androidx.recyclerview.widget.DefaultItemAnimator
import unnamed.FragmentMyconsultPersonalDetailsBinding
import unnamed.LocalizedStrings
import unnamed.AccountRepository
import unnamed.RecordThumbnailAdapter
import unnamed.Record2
import unnamed.StringUtils
import unnamed.AppUtils2
import unnamed.UserSession
import unnamed.HealthDateFormatter
import unnamed.InputUtils
import unnamed.DateUtils3

/**
 * Acts as the click listener for the five views wired in setClickListeners. It is also the
 * adapter's RemovalListener, so record removals inside the grid come back through
 * onRecordsChanged.
 */
class ReceptionPersonalDetailFragment : Fragment(), View.OnClickListener, RecordThumbnailAdapter.RemovalListener {
    /**
     * Set through setNextListener and called only after validateAndSave passes every check. While
     * it is null, Next still saves to the view model but notifies no one.
     */
    private var detailNextListener: DetailNextListener? = null
    /**
     * Starts as an empty list, and loadRecords and setRecords replace it with a new list. Its
     * emptiness decides which report controls updateReportsVisibility shows.
     */
    private var records: MutableList<Record2>? = ArrayList()
    private var recordsAdapter: RecordThumbnailAdapter? = null
    /**
     * Stays null until buildCompanionList runs. buildPatientDetails reads it with !!, so
     * updateCompanions must have supplied a list before Next is pressed.
     */
    private var familyMembers: ArrayList<FamilyRelationshipModel>? = null
    /**
     * Counts the checked companion rows. buildCompanionList rebuilds it from the models'
     * isSelected flags, and the select and deselect handlers then move it up or down. Reaching 2
     * locks every unchecked row.
     */
    private var selectedCompanionCount = 0
    private var recordIds: IntArray? = null
    /**
     * opinionType and partnerDetails are copied from the picker's result and sent back on the next
     * launch, so the picker gets them again on each round trip.
     */
    private var opinionType: String? = null
    private var partnerDetails: String? = null
    private lateinit var otherDatePickerDialog: OtherDatePickerDialog
    /**
     * Filled in setupFields. A label's position in this array is its NumberPicker value, which is
     * why value 7 means the last label.
     */
    private val bloodGroups = arrayOfNulls<String>(8)
    /**
     * The blood group edit text. It has no key listener, so its text changes only through the
     * picker's save button or populateForm.
     */
    private lateinit var valueBox: CustomEditTextWithoutBorder
    /**
     * Set true after a successful Next. onResume then repopulates the form and clears it. initView
     * also reads it to decide whether to ask the host to start loading.
     */
    private var pendingRefresh = false
    private lateinit var mActivity: ReceptionistAddDetailsActivity
    private lateinit var binding: FragmentMyconsultPersonalDetailsBinding
    private lateinit var mViewLayout: View

    /**
     * Attached in setupFields to the name, date of birth, email and current issue fields. After
     * every edit it reruns the check that enables or disables Next.
     */
    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            updateNextButton()
        }
    }

    /**
     * Registered in a field initializer, so the launcher exists before the fragment is created, as
     * the Activity Result API requires. Only a RESULT_OK result that carries data is handled. Each
     * extra is applied only when present, so a missing key keeps the earlier value.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data != null) {
                if (data.hasExtra("recordsIdArray")) {
                    recordIds = data.getIntArrayExtra("recordsIdArray")
                    // The returned ids replace the shown records at once through loadRecords.
                    loadRecords(recordIds!!)
                }
                if (data.hasExtra("opinion_type")) {
                    opinionType = data.getStringExtra("opinion_type")
                }
                if (data.hasExtra("PARTNER_DETAILS")) {
                    partnerDetails = data.getStringExtra("PARTNER_DETAILS")
                }
            }
        }
    }

    /**
     * Casts the host to ReceptionistAddDetailsActivity, so the fragment throws ClassCastException
     * if it is placed in any other activity. The layout is inflated without being attached to the
     * container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View {
        mActivity = activity as ReceptionistAddDetailsActivity
        binding = DataBindingUtil.inflate<FragmentMyconsultPersonalDetailsBinding>(
            inflater,
            R.layout.fragment_myconsult_personal_details,
            container,
            false
        )
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // After a Next round trip, the view model's saved details are written back into the form
        // fields.
        if (pendingRefresh) {
            populateForm()
            pendingRefresh = false
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        mViewLayout = view
        initView()
    }

    /**
     * The order of steps matters here. otherDatePickerDialog must exist before setupFields
     * registers its listener, and Next starts disabled until updateNextButton finds every required
     * field filled. refreshData builds the adapter before any records are loaded.
     */
    private fun initView() {
        binding.reportsLayout.addReportsButton.setContentDescription(
            LocalizedStrings.getInstance().getString("ADD_REPORTS")
        )
        binding.reportsLayout.deleteReportsButton.setContentDescription(
            LocalizedStrings.getInstance().getString("DELETE_REPORTS")
        )
        binding.others.text = LocalizedStrings.getInstance().getString("OTHERS")
        otherDatePickerDialog = OtherDatePickerDialog(activity)
        setupFields()
        binding.bookingForTitle.text = LocalizedStrings.getInstance().getString("BOOKED_CONSULTATION_FOR")
        binding.othersSection.root.visibility = View.GONE
        binding.companionsSection.visibility = View.GONE
        binding.mrnType.mrnLabel.visibility = View.GONE
        binding.mrnType.mrnHelp.visibility = View.GONE
        binding.mrnType.mrnError.visibility = View.GONE
        binding.mrnType.mrnInfo.visibility = View.GONE
        binding.mrnType.mrnDivider.visibility = View.GONE
        binding.divider.visibility = View.GONE
        binding.othersSection.othersRadio.setOnCheckedChangeListener(null)
        setClickListeners()
        setNextButtonEnabled(false)
        refreshData()
        // On a first load pendingRefresh is false, so the host is asked to start loading. When a
        // Next return is pending, onResume repopulates from data the view model already holds.
        if (!pendingRefresh) {
            mActivity.setViewModelLoading()
        }
        setLabels()
    }

    /**
     * When the consultation data has documents, their image ids overwrite the patient's recordIds,
     * and those ids are then loaded. For example, documents with ids 5 and 9 give recordIds [5,
     * 9], and loadRecords([5, 9]) follows. The method ends with setRecords so the report controls
     * match the list.
     */
    private fun refreshData() {
        val patient = mActivity.viewModel.patientDetails().value as PatientDetailsModel?
        setupRecyclerView()
        if ((mActivity.viewModel.consultationData().value as ConsultationDataModel?)?.documents != null) {
            val documents = (mActivity.viewModel.consultationData().value as ConsultationDataModel?)?.documents
            val ids = ArrayList<Int>()
            for (document in documents!!) {
                ids.add(document.imageDetails.id)
            }
            // The !! requires patient details to be present whenever the consultation carries
            // documents.
            patient!!.recordIds = ids.toIntArray()
        }
        if (patient != null) {
            val savedRecordIds = patient.recordIds
            if (savedRecordIds != null) {
                loadRecords(savedRecordIds)
            }
        }
        setRecords(records!!)
    }

    /**
     * Sets up a three-column grid whose adapter gets the current records list and this fragment as
     * its removal listener. Nested scrolling is off so the grid scrolls with its parent. This must
     * run before loadRecords, which uses recordsAdapter!!.
     */
    private fun setupRecyclerView() {
        val layoutManager = GridLayoutManager(context, 3)
        recordsAdapter = RecordThumbnailAdapter(context, records, this)
        binding.reportsLayout.reportsRecyclerView.layoutManager = layoutManager
        binding.reportsLayout.reportsRecyclerView.itemAnimator = DefaultItemAnimator()
        binding.reportsLayout.reportsRecyclerView.isNestedScrollingEnabled = false
        binding.reportsLayout.reportsRecyclerView.setHasFixedSize(true)
        binding.reportsLayout.reportsRecyclerView.adapter = recordsAdapter
    }

    private fun setClickListeners() {
        binding.nextButton.setOnClickListener(this)
        binding.reportsLayout.selectReportsText.setOnClickListener(this)
        binding.reportsLayout.addReportsButton.setOnClickListener(this)
        binding.reportsLayout.deleteReportsButton.setOnClickListener(this)
        binding.uploadInfoButton.setOnClickListener(this)
    }

    private fun setLabels() {
        binding.nextButton.text = LocalizedStrings.getInstance().getString("NEXT")
        binding.reportsLayout.addYourReportsText.text = LocalizedStrings.getInstance().getString("ADD_YOUR_REPORTS")
        binding.reportsLayout.selectReportsText.text = LocalizedStrings.getInstance().getString("SELECT_REPORTS")
        binding.reportsLayout.attachedReportsTitle.text = LocalizedStrings.getInstance().getString("ATTACHED_REPORTS")
        binding.optionalInformationTitle.text = LocalizedStrings.getInstance().getString("OPTIONAL_INFORMATION")
        binding.maxFamilyMemberNote.text = LocalizedStrings.getInstance().getString("MAX_FAMILY_MEMBER_NOTE")
        binding.addCompanionMessage.text = LocalizedStrings.getInstance().getString("MESSAGE_ADD_COMPANION_TO_CONSULT")
        binding.addCompanionsTitle.text = LocalizedStrings.getInstance().getString("ADD_COMPANIONS")
        binding.maleRadio.text = LocalizedStrings.getInstance().getString("MALE")
        binding.femaleRadio.text = LocalizedStrings.getInstance().getString("FEMALE")
    }

    private fun buildPatientDetails(): PatientDetailsModel {
        val detail = PatientDetailsModel()
        detail.mrn = binding.mrnType.mrnEt.getPanelEditTextValue()
        detail.name = binding.fullNameEt.getPanelEditTextValue()
        detail.gender = if (binding.maleRadio.isChecked) 1
        else if (binding.femaleRadio.isChecked) 2
        else 0
        detail.dateOfBirth = binding.dobEt.getPanelEditTextValue()
        detail.bloodGroup = binding.bloodGroupEt.getPanelEditTextValue()
        val heightStr = binding.heightEt.getPanelEditTextValue()
        if (!heightStr.isBlank()) detail.height = heightStr.toDouble()
        val weightStr = binding.weightEt.getPanelEditTextValue()
        if (!weightStr.isBlank()) detail.weight = weightStr.toDouble()
        if (binding.mobileEt.getPanelEditTextValue().isNotEmpty())
            detail.mobileNo = binding.mobileEt.getPanelEditTextValue()
        if (binding.emailEt.getPanelEditTextValue().isNotEmpty())
            detail.emailId = binding.emailEt.getPanelEditTextValue()
        detail.currentIssue = binding.currentIssueEt.getPanelEditTextValue()
        detail.pastMedicalHistory = binding.pastMedicalHistoryEt.getPanelEditTextValue()
        detail.currentMedication = binding.currentMedicationEt.getPanelEditTextValue()
        val selectedAllergies = binding.allergiesView.mSavedAllergies
        if (selectedAllergies != null && selectedAllergies.size > 0)
            detail.drugAllergies = selectedAllergies
        detail.companions = familyMembers!!
        return detail
    }

    /**
     * Runs the checks in this order: email present, email format, height, then weight. The first
     * failure shows a toast and returns without saving. For example, a height of "301" or "abc"
     * gives HEIGHT_GREATER_MSG, while an empty height passes.
     */
    private fun validateAndSave() {
        // hideKeyboard runs only once onViewCreated has stored the root view.
        if (this::mViewLayout.isInitialized) {
            AppUtils2.hideKeyboard(context, mViewLayout)
        }
        val email = binding.emailEt.getPanelEditTextValue().toString().trim { it <= ' ' }
        if (email.isNotEmpty()) {
            // The address needs a local part of letters, digits and listed symbols, which may be
            // split by dots. Then comes "@" and a domain, and the final label must have at least
            // two letters or digits.
            val pattern = "^[\\wA-Za-z0-9!#\$%&'*+/=\\-?^_`{|}~]+(\\.[\\wA-Za-z0-9!#\$%&'*+/=\\?^_`{|}~-]+)*@[\\w-]+(\\.[\\w]+)*(\\.[A-Za-z0-9]{2,})\$"
            if (InputUtils.doesNotMatch(pattern, email)) {
                AppUtils2.showToast(activity,
                    LocalizedStrings.getInstance().getString("ENTER_VALID_EMAIL"), Toast.LENGTH_SHORT)
                return
            }
        } else {
            AppUtils2.showToast(activity,
                LocalizedStrings.getInstance().getString("PLEASE_ENTER_EMAIL"), Toast.LENGTH_SHORT)
            return
        }
        val height = binding.heightEt.getPanelEditTextValue().trim()
        if (height.isNotEmpty() && (height.toDoubleOrNull() == null || height.toDouble() > 300)) {
            AppUtils2.showToast(activity,
                LocalizedStrings.getInstance().getString("HEIGHT_GREATER_MSG"), Toast.LENGTH_SHORT)
            return
        }
        val weight = binding.weightEt.getPanelEditTextValue().trim()
        if (weight.isNotEmpty() && (weight.toDoubleOrNull() == null || weight.toDouble() > 999)) {
            AppUtils2.showToast(activity,
                LocalizedStrings.getInstance().getString("MAXIMUM_ALLOWED_WEIGHT"), Toast.LENGTH_SHORT)
            return
        }
        // The view model gets a brand-new model, and the adapter's current record ids are then
        // attached to the value read back from it.
        mActivity.viewModel.patientDetails().value = buildPatientDetails()
        val patient = mActivity.viewModel.patientDetails().value as PatientDetailsModel?
        if (patient != null) {
            patient.recordIds = recordsAdapter!!.getRecordIds()
        }
        if (detailNextListener != null) {
            detailNextListener!!.onDetailsNextClicked()
        }
        // Returning to this fragment after the next step will repopulate the form from the saved
        // model.
        pendingRefresh = true
    }

    /**
     * Sets up the titles, hints, input types, filters and listeners for every field. Full name,
     * gender, date of birth, mobile and email get red-asterisk titles, and these are the same
     * fields updateNextButton requires.
     */
    private fun setupFields() {
        binding.mrnType.uhidTitle.text = LocalizedStrings.getInstance().getString("UNIQUE_HOSPITAL_IDENTIFICATION")
        binding.mrnType.mrnEt.getTitleTextView().text =
            LocalizedStrings.getInstance().getString("UNIQUE_HOSPITAL_IDENTIFICATION")
        binding.mrnType.mrnEt.setEditable(false)
        val fullNameStr = AppUtils2.appendRedAsterisk(
            LocalizedStrings.getInstance().getString("FULL_NAME"), requireContext()
        )
        val genderStr = AppUtils2.appendRedAsterisk(
            LocalizedStrings.getInstance().getString("GENDER"), requireContext()
        )
        val dobStr = AppUtils2.appendRedAsterisk(
            LocalizedStrings.getInstance().getString("DATE_OF_BIRTH"), requireContext()
        )
        val mobileStr = AppUtils2.appendRedAsterisk(
            LocalizedStrings.getInstance().getString("MOBILE_NUMBER"), requireContext()
        )
        val emailStr = AppUtils2.appendRedAsterisk(
            LocalizedStrings.getInstance().getString("EMAIL"), requireContext()
        )
        binding.othersSection.othersTitle.text = UserSession.countryCode
        binding.othersSection.othersLabel.text = LocalizedStrings.getInstance().getString("OTHERS")
        binding.fullNameEt.getTitleTextView().text = fullNameStr
        binding.fullNameEt.setPanelEditTextHint(LocalizedStrings.getInstance().getString("ENTER_NAME"))
        binding.genderTitle.text = genderStr
        binding.dobEt.getTitleTextView().text = dobStr
        binding.dobEt.setPanelEditTextHint(LocalizedStrings.getInstance().getString("ENTER_DOB"))
        binding.dobEt.setEnableCalenderIcon(View.GONE)
        binding.dobEt.makeClickOnly()
        // Every touch is consumed, so the field never takes typed input, and the date picker opens
        // only on finger lift.
        binding.dobEt.getEditText().setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                showDatePicker()
            }
            true
        }
        // Picked dates arrive as dd/MM/yyyy and are parsed with the US locale. A future date keeps
        // the dialog open and shows an error.
        otherDatePickerDialog.setDateSelectedListener(object : DatePickerListener {
            override fun onDateSelected(date: String) {
                val inputDateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.US)
                applyBirthDateText(date, inputDateFormat)
            }
            override fun onCancel() {
                otherDatePickerDialog.dismiss()
            }
        })
        binding.bloodGroupEt.getTitleTextView().text = LocalizedStrings.getInstance().getString("BLOOD_GROUP")
        binding.bloodGroupEt.setPanelEditTextHint(LocalizedStrings.getInstance().getString("BLOOD_GROUP"))
        // This order sets the picker indexes: 0 is "AB+" and 7 is "O-".
        bloodGroups[0] = "AB+"
        bloodGroups[1] = "AB-"
        bloodGroups[2] = "A+"
        bloodGroups[3] = "A-"
        bloodGroups[4] = "B+"
        bloodGroups[5] = "B-"
        bloodGroups[6] = "O+"
        bloodGroups[7] = "O-"
        valueBox = binding.bloodGroupEt.getEditText()
        valueBox.setKeyListener(null)
        // Only ACTION_UP is consumed to open the picker; other events return false and go on to
        // the view. Gaining focus also opens the picker.
        valueBox.setOnTouchListener { _, event ->
            if (MotionEvent.ACTION_UP == event.action) {
                showBloodGroupPicker()
                return@setOnTouchListener true
            }
            false
        }
        valueBox.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) showBloodGroupPicker()
        }
        binding.heightEt.getTitleTextView().text = LocalizedStrings.getInstance().getString("HEIGHT_CM")
        binding.heightEt.setPanelEditTextHint(LocalizedStrings.getInstance().getString("ENTER_HEIGHT_CM"))
        binding.weightEt.getTitleTextView().text = LocalizedStrings.getInstance().getString("WEIGHT_KG")
        binding.weightEt.setPanelEditTextHint(LocalizedStrings.getInstance().getString("ENTER_WEIGHT_KG"))
        binding.mobileEt.getTitleTextView().text = mobileStr
        // Mobile cannot be edited here and is capped at ten characters. Its value comes only from
        // populateForm.
        binding.mobileEt.setEditable(false)
        binding.mobileEt.setMaxLength(10)
        binding.emailEt.getTitleTextView().text = emailStr
        binding.emailEt.setPanelEditTextHint(LocalizedStrings.getInstance().getString("ENTER_EMAIL"))
        binding.currentIssueEt.getTitleTextView().text = LocalizedStrings.getInstance().getString("CURRENT_ISSUE")
        binding.currentIssueEt.setEditBoxInputType(
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        )
        // Current issue accepts only letters, digits, hyphen, dot, apostrophe, comma, question
        // mark and space. Past medical history and current medication below use the same set.
        InputUtils.setAcceptedCharsAndInputType(
            binding.currentIssueEt.getEditText(),
            "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789-.',? ",
            102
        )
        InputUtils.clearWhitespaceOnEdit(binding.currentIssueEt.getEditText())
        // Each free-text field allows up to 1000 characters over several lines with the text
        // aligned to the top. Current issue shows at least two lines; the other two show at least
        // one.
        binding.currentIssueEt.setMaxLength(1000)
        binding.currentIssueEt.setSingleLine(false)
        binding.currentIssueEt.getEditText().minLines = 2
        binding.currentIssueEt.getEditText().gravity = Gravity.TOP
        binding.currentIssueEt.setPanelEditTextHint(LocalizedStrings.getInstance().getString("WRITE_CURRENT_ISSUES"))
        binding.pastMedicalHistoryEt.getTitleTextView().text =
            LocalizedStrings.getInstance().getString("PAST_MEDICAL_HISTORY")
        binding.pastMedicalHistoryEt.setEditBoxInputType(
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        )
        InputUtils.setAcceptedCharsAndInputType(
            binding.pastMedicalHistoryEt.getEditText(),
            "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789-.',? ",
            102
        )
        InputUtils.clearWhitespaceOnEdit(binding.pastMedicalHistoryEt.getEditText())
        binding.pastMedicalHistoryEt.setMaxLength(1000)
        binding.pastMedicalHistoryEt.setSingleLine(false)
        binding.pastMedicalHistoryEt.getEditText().minLines = 1
        binding.pastMedicalHistoryEt.getEditText().gravity = Gravity.TOP
        binding.pastMedicalHistoryEt.setPanelEditTextHint(
            LocalizedStrings.getInstance().getString("WRITE_PAST_MEDICAL_HISTORY")
        )
        binding.currentMedicationEt.getTitleTextView().text =
            LocalizedStrings.getInstance().getString("CURRENT_MEDICATION")
        binding.currentMedicationEt.setEditBoxInputType(
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        )
        InputUtils.setAcceptedCharsAndInputType(
            binding.currentMedicationEt.getEditText(),
            "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789-.',? ",
            102
        )
        InputUtils.clearWhitespaceOnEdit(binding.currentMedicationEt.getEditText())
        binding.currentMedicationEt.setMaxLength(1000)
        binding.currentMedicationEt.setSingleLine(false)
        binding.currentMedicationEt.getEditText().minLines = 1
        binding.currentMedicationEt.getEditText().gravity = Gravity.TOP
        binding.currentMedicationEt.setPanelEditTextHint(
            LocalizedStrings.getInstance().getString("WRITE_CURRENT_MEDICATION")
        )
        binding.fullNameEt.setEditBoxInputType(
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        )
        binding.dobEt.setEditBoxInputType(
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        )
        binding.emailEt.setEditBoxInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        // Height and weight take decimal numbers up to six characters, such as "175.50". Range
        // checks happen only in validateAndSave.
        binding.heightEt.getEditText().inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        binding.heightEt.setMaxLength(6)
        binding.weightEt.getEditText().inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        binding.weightEt.setMaxLength(6)
        setNameFilters()
        setEmailFilters(binding.emailEt.getEditText())
        // Gender changes rerun the Next check through the radio group listener below.
        binding.fullNameEt.getEditText().addTextChangedListener(textWatcher)
        binding.dobEt.getEditText().addTextChangedListener(textWatcher)
        binding.emailEt.getEditText().addTextChangedListener(textWatcher)
        binding.currentIssueEt.getEditText().addTextChangedListener(textWatcher)
        binding.genderGroup.setOnCheckedChangeListener { _, _ -> updateNextButton() }
    }

    /**
     * The name accepts letters, hyphen, dot, apostrophe and space, up to 40 characters.
     */
    private fun setNameFilters() {
        val allowedChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ-.\' "
        InputUtils.setAcceptedCharsAndInputType(
            binding.fullNameEt.getEditText(), allowedChars,
            103
        )
        InputUtils.clearWhitespaceOnEdit(binding.fullNameEt.getEditText())
        InputUtils.setMaxLength(binding.fullNameEt.getEditText(), 40)
    }

    /**
     * A null edit text is skipped. Otherwise the address is limited to the characters the email
     * pattern allows, plus '@', up to 70 characters.
     */
    private fun setEmailFilters(editText: EditText?) {
        editText?.let {
            InputUtils.setAcceptedCharsAndInputType(
                it,
                "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789@!#\$%&'*+-/=?^_`{|}~.",
                101
            )
            InputUtils.setMaxLength(it, 70)
        }
    }

    private fun isGenderSelected(): Boolean {
        return binding.maleRadio.isChecked || binding.femaleRadio.isChecked
    }

    /**
     * Next is enabled only when name, email, date of birth and mobile are all non-blank and one
     * gender is checked. Current issue reruns this check through textWatcher but is not one of its
     * conditions.
     */
    private fun updateNextButton() {
        val name = binding.fullNameEt.getPanelEditTextValue()
        val email = binding.emailEt.getPanelEditTextValue().toString()
        val dob = binding.dobEt.getPanelEditTextValue()
        val mobile = binding.mobileEt.getPanelEditTextValue()
        if (!StringUtils.isBlankOrNull(name) && !StringUtils.isBlankOrNull(email) && !StringUtils.isBlankOrNull(dob)
            && !StringUtils.isBlankOrNull(mobile) && isGenderSelected()) {
            setNextButtonEnabled(true)
        } else {
            setNextButtonEnabled(false)
        }
    }

    /**
     * Public, and it calls requireContext, so it must run only while the fragment is attached.
     * When disabled, the text uses the white_50_perc_opacity colour.
     */
    fun setNextButtonEnabled(enabled: Boolean) {
        val disabledColor = ContextCompat.getColor(requireContext(), R.color.white_50_perc_opacity)
        val enabledColor = ContextCompat.getColor(requireContext(), R.color.white)
        binding.nextButton.setTextColor(if (enabled) enabledColor else disabledColor)
        binding.nextButton.isEnabled = enabled
    }

    /**
     * A future date puts an error on the date of birth edit text and leaves the dialog open. Any
     * other date is written into the field and the dialog closes.
     */
    private fun applyBirthDateText(date: String?, inputDateFormat: SimpleDateFormat) {
        val isFutureDateSelected = isFutureDate(date, inputDateFormat)
        if (isFutureDateSelected) {
            binding.dobEt.getEditText().error =
                LocalizedStrings.getInstance().getString("VALIDATION_BIRTHDATE_FUTURE_DATE")
        } else {
            binding.dobEt.setEditBoxValue(date)
            otherDatePickerDialog.dismiss()
        }
    }

    /**
     * Parses strictly, cuts the date down to the start of its day, and compares that with the
     * current instant. Picking today gives today at 00:00, which is not after now, so it is
     * accepted; tomorrow at 00:00 is after now, so it is rejected.
     */
    private fun isFutureDate(date: String?, format: SimpleDateFormat): Boolean {
        val dob = HealthDateFormatter.parseStrict(format, date)
        val dobStartOfDay = DateUtils3.startOfDay(dob)
        return dobStartOfDay.after(Date())
    }

    /**
     * The picker opens on the field's current text, or on today's date when the field is blank.
     */
    private fun showDatePicker() {
        val dateStr = binding.dobEt.getPanelEditTextValue().toString()
        if (dateStr.trim { it <= ' ' }.isNotEmpty())
            otherDatePickerDialog.setSelectedDate(dateStr)
        else
            otherDatePickerDialog.setSelectedDate(DateUtils3.today())
        otherDatePickerDialog.show()
    }

    /**
     * Builds a new dialog on each call. The picker's range 0..7 maps onto bloodGroups. With an
     * empty field it starts at 7; otherwise it starts at the index of the current text. Save
     * writes the chosen label into valueBox and closes the dialog.
     */
    private fun showBloodGroupPicker() {
        val bloodGroupPicker = Dialog(requireContext()).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.number_picker_dialog)
        }

        val title = bloodGroupPicker.findViewById<TextView>(R.id.custom_title)
        val close = bloodGroupPicker.findViewById<ImageView>(R.id.dialog_close_button)
        val save = bloodGroupPicker.findViewById<Button>(R.id.dialog_save_button)
        bloodGroupPicker.findViewById<TextView>(R.id.dimension_text).visibility = View.GONE
        title.text = LocalizedStrings.getInstance().getString("SELECT_BLOOD_GRP")
        save.text = LocalizedStrings.getInstance().getString("OK")
        val numberPicker = bloodGroupPicker.findViewById<NumberPicker>(R.id.numberPicker1)
        numberPicker.maxValue = bloodGroups.size - 1
        numberPicker.minValue = 0
        numberPicker.value = 7
        numberPicker.displayedValues = bloodGroups
        numberPicker.wrapSelectorWheel = true
        if (valueBox.text.toString().isNotEmpty()) {
            numberPicker.value = findBloodGroupIndex(getSelectedBloodGroup())
        } else {
            numberPicker.value = 7
        }
        close.setOnClickListener { bloodGroupPicker.dismiss() }
        save.setOnClickListener {
            val index = numberPicker.value
            valueBox.setText(bloodGroups[index].toString())
            bloodGroupPicker.dismiss()
        }
        bloodGroupPicker.show()
    }

    /**
     * Scans the labels in order and ignores case, returning the first match or 0 when none
     * matches. For example, "o-" gives 7, "ab+" gives 0, and an unknown text also gives 0.
     */
    private fun findBloodGroupIndex(bloodGroup: String?): Int {
        var returnValue = 0
        for (index in bloodGroups.indices) {
            if (bloodGroup.equals(bloodGroups[index], ignoreCase = true)) {
                returnValue = index
                break
            }
        }
        return returnValue
    }

    fun getSelectedBloodGroup(): String {
        return valueBox.text.toString()
    }

    fun setNextListener(detailNextListener: DetailNextListener) {
        this.detailNextListener = detailNextListener
    }

    fun refreshPatientDetails() {
        populateForm()
    }

    /**
     * Called when the adapter's list changes. The cast needs the adapter to pass a mutable list,
     * and setRecords then updates the field and the report controls.
     */
    override fun onRecordsChanged(records: List<Record2>?) {
        setRecords(records as MutableList<Record2>)
    }

    /**
     * populateForm rebuilds the companion rows only when familyMembers is already non-empty.
     * buildCompanionList then rebuilds them again from the new models, so the latest list wins.
     */
    fun updateCompanions(profileModels: ArrayList<FamilyRelationshipModel>) {
        populateForm()
        buildCompanionList(profileModels)
    }

    /**
     * Creates a new container on each call and tags each row with its model, so
     * disableUnselectedCompanions can read its selection. The count is rebuilt from the isSelected
     * flags. For example, three members with two already selected give a count of 2, so the note
     * shows and the third row is locked.
     */
    private fun buildCompanionList(familyRelations: ArrayList<FamilyRelationshipModel>) {
        selectedCompanionCount = 0
        familyMembers = familyRelations
        val companionList = LinearLayout(context)
        companionList.orientation = LinearLayout.VERTICAL
        val optionsString = LocalizedStrings.getInstance().getString("SELECT_FAMILY_MEMBER")
        binding.companionExpandableLayout.setHeaderText(optionsString)
        val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        if (familyMembers!!.isNotEmpty()) {
            binding.addCompanionMessage.visibility = View.GONE
            binding.companionsContainer.visibility = View.VISIBLE
            for (relationship in familyMembers!!) {
                val layout = inflater.inflate(R.layout.companion_child_layout, null) as LinearLayout
                layout.tag = relationship
                val optionName = layout.findViewById<UbuntuMediumTextView>(R.id.filterName)
                optionName.text = relationship.getName()
                val checkbox = layout.findViewById<CheckBox>(R.id.filterNameCheckBox)
                if (relationship.isSelected) {
                    checkbox.isChecked = true
                    selectedCompanionCount++
                } else {
                    checkbox.isChecked = false
                }
                // By the time the click listener runs the checkbox has already toggled, so
                // isChecked is the new state. A click on the row itself toggles the box in code
                // below.
                checkbox.setOnClickListener {
                    if (checkbox.isChecked) {
                        relationship.setSelected(true)
                        onCompanionSelected(companionList)
                    } else {
                        relationship.setSelected(false)
                        onCompanionDeselected(companionList)
                    }
                }
                layout.setOnClickListener {
                    if (checkbox.isChecked) {
                        checkbox.isChecked = false
                        relationship.setSelected(false)
                        onCompanionDeselected(companionList)
                    } else {
                        checkbox.isChecked = true
                        relationship.setSelected(true)
                        onCompanionSelected(companionList)
                    }
                }
                companionList.addView(layout)
            }
        } else {
            binding.addCompanionMessage.visibility = View.VISIBLE
            binding.companionsContainer.visibility = View.GONE
        }
        binding.companionExpandableLayout.setContentView(companionList)
        // At most two companions can be chosen; the rest are locked once the limit is hit
        if (selectedCompanionCount == 2) {
            binding.maxFamilyMemberNote.visibility = View.VISIBLE
            disableUnselectedCompanions(companionList)
        }
        // An already expanded section is refreshed so it shows the new container.
        if (binding.companionExpandableLayout.expandedView != null) {
            binding.companionExpandableLayout.updateExpandedView(binding.companionExpandableLayout.expandedView)
        }
    }

    /**
     * The lock applies only when the count reaches exactly 2.
     */
    private fun onCompanionSelected(parent: LinearLayout) {
        selectedCompanionCount++
        if (selectedCompanionCount == 2) {
            binding.maxFamilyMemberNote.visibility = View.VISIBLE
            disableUnselectedCompanions(parent)
        }
    }

    /**
     * The count never drops below zero. Below 2, every row is unlocked, including those already
     * selected.
     */
    private fun onCompanionDeselected(parent: LinearLayout) {
        if (selectedCompanionCount > 0) selectedCompanionCount--
        if (selectedCompanionCount < 2) {
            binding.maxFamilyMemberNote.visibility = View.GONE
            enableCompanions(parent)
        }
    }

    /**
     * Expects each row's child 0 to be the checkbox and child 1 the UbuntuMediumTextView. Any
     * other layout makes the cast throw.
     */
    private fun enableCompanions(parent: LinearLayout) {
        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index) as LinearLayout
            child.isEnabled = true
            val checkbox = child.getChildAt(0)
            checkbox.isEnabled = true
            checkbox.isActivated = true
            val filterName = child.getChildAt(1) as UbuntuMediumTextView
            filterName.setTextColor(ContextCompat.getColor(requireContext(), R.color.edit_text_text_color))
            filterName.isEnabled = true
            filterName.isActivated = true
        }
    }

    /**
     * Only rows whose tagged model is unselected are disabled, and their names are greyed with the
     * next_button_disabled colour.
     */
    private fun disableUnselectedCompanions(parent: LinearLayout) {
        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            val familyRel = child.tag as FamilyRelationshipModel
            if (!familyRel.isSelected) {
                val layout = child as LinearLayout
                layout.isEnabled = false
                val checkbox = layout.getChildAt(0) as CheckBox
                checkbox.isEnabled = false
                checkbox.isActivated = false
                val filterName = layout.getChildAt(1) as UbuntuMediumTextView
                filterName.setTextColor(ContextCompat.getColor(requireContext(), R.color.next_button_disabled))
                filterName.isEnabled = false
                filterName.isActivated = false
            }
        }
    }

    /**
     * Compares the clicked view with each bound view. The select text and the add button both open
     * the record picker, delete toggles the adapter's delete mode, and upload info shows
     * ConfirmDialog.
     */
    override fun onClick(v: View) {
        if (v == binding.nextButton) {
            validateAndSave()
        }
        if (v == binding.reportsLayout.selectReportsText) {
            openRecordPicker()
        }
        if (v == binding.reportsLayout.addReportsButton) {
            openRecordPicker()
        }
        if (v == binding.reportsLayout.deleteReportsButton) {
            recordsAdapter?.setShowDeleteButtons(!recordsAdapter!!.isShowDeleteButtons())
        }
        if (v == binding.uploadInfoButton) {
            startMediaPicker()
        }
    }

    /**
     * Stores the list, hides the grid when it is empty, then updates the report controls.
     */
    private fun setRecords(records: MutableList<Record2>) {
        this.records = records
        if (records.isEmpty()) {
            binding.reportsLayout.reportsRecyclerView.visibility = View.GONE
        } else {
            binding.reportsLayout.reportsRecyclerView.visibility = View.VISIBLE
        }
        updateReportsVisibility()
    }

    /**
     * Sends the adapter's current ids, opinion type and partner details to the picker.
     * resultLauncher handles the result.
     */
    private fun openRecordPicker() {
        val intent = Intent(context, ConsultAddDetailsSearchFilterActivity::class.java)
        intent.putExtra("recordsIdArray", recordsAdapter!!.getRecordIds())
        intent.putExtra("opinion_type", opinionType)
        intent.putExtra("PARTNER_DETAILS", partnerDetails)
        resultLauncher.launch(intent)
    }

    /**
     * When records are null or empty, the prompt texts show, add and delete are hidden, delete is
     * disabled at alpha 0.3, and the adapter's delete mode is switched off. Otherwise add and
     * delete show at full alpha.
     */
    private fun updateReportsVisibility() {
        if (records.isNullOrEmpty()) {
            binding.reportsLayout.addReportsButton.visibility = View.GONE
            binding.reportsLayout.deleteReportsButton.visibility = View.GONE
            binding.reportsLayout.selectReportsText.visibility = View.VISIBLE
            binding.reportsLayout.addYourReportsText.visibility = View.VISIBLE
            binding.reportsLayout.deleteReportsButton.isEnabled = false
            binding.reportsLayout.deleteReportsButton.alpha = 0.3f
            recordsAdapter?.setShowDeleteButtons(false)
        } else {
            binding.reportsLayout.addReportsButton.visibility = View.VISIBLE
            binding.reportsLayout.deleteReportsButton.visibility = View.VISIBLE
            binding.reportsLayout.selectReportsText.visibility = View.GONE
            binding.reportsLayout.addYourReportsText.visibility = View.GONE
            binding.reportsLayout.deleteReportsButton.isEnabled = true
            binding.reportsLayout.deleteReportsButton.alpha = 1f
        }
    }

    /**
     * Clears the current list first, then fetches records for the ids and hands the new list to
     * the adapter. recordsAdapter must already exist, which setupRecyclerView ensures.
     */
    private fun loadRecords(ids: IntArray) {
        records!!.clear()
        records = AccountRepository.getInstance(requireContext()).getDocumentsByStatus(ids)
        recordsAdapter!!.replaceRecords(records!!)
        recordsAdapter!!.notifyDataSetChanged()
        setRecords(records!!)
    }

    /**
     * Shows ConfirmDialog with callbacks that take no action here.
     */
    private fun startMediaPicker() {
        ConfirmDialog.show(requireActivity(), object : ActivityCallback {
            override fun onPositiveClick() {}
            override fun onNegativeClick() {}
            override fun onNeutralClick() {}
            override fun onDismiss() {}
        }, 55)
    }

    /**
     * Does nothing when the view model holds no details. The MRN row shows only when
     * consultData.mrn is non-blank. Gender is cleared first, so a model with gender 0 leaves no
     * radio checked. A height or weight of 0 or less shows as empty. A blank phone leaves the
     * mobile field unchanged.
     */
    private fun populateForm() {
        val details = mActivity.viewModel.patientDetails().value as PatientDetailsModel?
        if (details != null) {
            if (StringUtils.hasNonBlankText(mActivity.consultData.mrn)) {
                binding.mrnType.mrnLabel.visibility = View.VISIBLE
                binding.mrnType.mrnDivider.visibility = View.VISIBLE
                binding.mrnType.mrnEt.visibility = View.VISIBLE
                binding.mrnType.mrnEt.setEditBoxValue(mActivity.consultData.mrn)
            } else {
                binding.mrnType.mrnLabel.visibility = View.GONE
                binding.mrnType.mrnDivider.visibility = View.GONE
                binding.mrnType.mrnEt.visibility = View.GONE
            }
            binding.fullNameEt.setEditBoxValue(details.name)
            binding.genderGroup.clearCheck()
            if (details.gender == 1)
                binding.maleRadio.isChecked = true
            else if (details.gender == 2)
                binding.femaleRadio.isChecked = true

            binding.dobEt.setEditBoxValue(details.dateOfBirth)
            val bloodGroup = details.bloodGroup
            if (StringUtils.isBlankOrNull(bloodGroup))
                binding.bloodGroupEt.setEditBoxValue("")
            else {
                binding.bloodGroupEt.setEditBoxValue(bloodGroup)
            }
            var height = details.height
            if (height > 0)
                binding.heightEt.setEditBoxValue(height.toString())
            else
                binding.heightEt.setEditBoxValue("")

            var weight = details.weight
            if (weight > 0)
                binding.weightEt.setEditBoxValue(weight.toString())
            else
                binding.weightEt.setEditBoxValue("")
            var phone = details.mobileNo
            if (!phone.isBlank()) {
                // Numbers longer than ten digits carry a two-character prefix that is not shown
                if (phone.length > 10)
                    // For example, "+15551234567" has 12 characters and becomes "5551234567".
                    phone = phone.substring(2, phone.length)
                binding.mobileEt.setEditBoxValue(phone)
            }
            binding.emailEt.setEditBoxValue(details.emailId)
            binding.currentIssueEt.setEditBoxValue(details.currentIssue)
            binding.pastMedicalHistoryEt.setEditBoxValue(details.pastMedicalHistory)
            binding.currentMedicationEt.setEditBoxValue(details.currentMedication)
            val allergies = details.drugAllergies
            binding.allergiesView.mSavedAllergies = allergies
            binding.allergiesView.onSelectionSaved(allergies)
            // Rebuilds the rows from the kept models, which also resets the counter from their
            // flags.
            if (familyMembers != null && familyMembers!!.isNotEmpty()) {
                buildCompanionList(familyMembers!!)
            }
            // Rechecks Next because mobile, which has no text watcher, may have just been set.
            updateNextButton()
        }
    }
}
