/*
 * Collects the patient, report and companion details for a consultation booking, working against
 * the view model of the hosting MyConsultConfirmationDetailsActivity, which holds a self-patient
 * slot, an other-patient slot and the active patient that getPatientDetails exposes. initView
 * configures every field, picks the booked or new layout, restores the patient-type radio and
 * loads the attached records, and populateForm then copies the active patient into the fields.
 * Switching the patient type or choosing from the patient list first saves the form into one of
 * the slots, then swaps the active patient and repopulates. Reports arrive from the camera, the
 * gallery, a PDF or a details search through Activity Result launchers and end up as record ids in
 * RecordThumbnailAdapter. Next validates the form, saves it, stores the record ids, notifies the
 * DetailNextListener and marks the form for a refresh in onResume.
 */
package com.hh.healthhub.myconsult.ui.confirmation

import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.hh.healthhub.HealthHubApplication
import com.hh.healthhub.R
import com.hh.healthhub.bat.ui.views.CustomEditTextWithoutBorder
import com.hh.healthhub.bat.ui.views.CustomRadioButton
import com.hh.healthhub.familyprofile.model.FamilyRelationshipModel
import com.hh.healthhub.myconsult.model.PatientDetailsModel
import com.hh.healthhub.myconsult.ui.recordupload.ConsultPDFUploadActivity
import com.hh.healthhub.myconsult.ui.recordupload.ConsultRecordShuffleActivity
import com.hh.healthhub.new_activity.views.UbuntuMediumTextView
import com.hh.healthhub.utils.multiple_image_pick.CustomGalleryActivity
import java.io.File
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.galsavik.sdk.sdkmanager.LorlaNiaSdkManager
import unnamed.Analytics
import unnamed.AnalyticsConstants
import unnamed.AnalyticsEvents
import unnamed.AnalyticsTracker
import unnamed.DatePickerListener
import unnamed.DetailNextListener
import unnamed.DialogCallback
import unnamed.ActivityCallback
import unnamed.InputUtils
import unnamed.HealthHubAnalytics
import unnamed.FragmentMyconsultPersonalDetailsBinding
import unnamed.Record2
import unnamed.AccountRepository
import unnamed.ImageCaptureHelper
import unnamed.ImagePickerCallbacks
import unnamed.LoadingDialog
import unnamed.LocalizedStrings
import unnamed.OtherDatePickerDialog
import unnamed.RecordThumbnailAdapter
import unnamed.StringUtils
import unnamed.UploadOptionsDialog
import unnamed.UploadOptionsListener
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.core.content.ContextCompat
import timber.log.Timber
import unnamed.AppUtils2
import unnamed.UserSession
import unnamed.PermissionUtils
import unnamed.HealthDateFormatter
import unnamed.ConfirmDialog
import unnamed.AppPrefs
import unnamed.FileUtils
import unnamed.DateUtils3
/**
 * Receives clicks from the form's buttons and removal callbacks from the report thumbnail grid,
 * which it uses to resync its record list.
 */
class MyConsultPersonalDetailFragment : Fragment(), View.OnClickListener, RecordThumbnailAdapter.RemovalListener {

    private lateinit var binding: FragmentMyconsultPersonalDetailsBinding
    /**
     * Set in onCreateView by casting requireActivity(), so the fragment can only be hosted by
     * MyConsultConfirmationDetailsActivity; any other host throws ClassCastException there.
     */
    private lateinit var hostActivity: MyConsultConfirmationDetailsActivity

    /**
     * Set to true at the end of a successful Next. The next onResume then refreshes the radio
     * label and the form and clears the flag, and initView skips the linked-profile fetch while it
     * is set.
     */
    private var isSavedPendingRefresh = false

    /**
     * Created lazily on the first showUploadDialog and then reused, so its listener is attached
     * only once.
     */
    private var uploadOptionsDialog: UploadOptionsDialog? = null
    /**
     * Wraps this fragment in a weak reference and is handed to ImageCaptureHelper for both gallery
     * and camera processing.
     */
    private var uploadCallback: WeakFragmentListener? = null
    private var progressDialog: LoadingDialog? = null

    /**
     * Holds the companions last rendered by populateCompanionList; buildPatientFromForm copies it
     * onto the saved patient.
     */
    private var companionList: ArrayList<FamilyRelationshipModel>? = null
    /**
     * Count of checked companion rows. At 2 the remaining rows are disabled, so at most two
     * companions can be selected.
     */
    private var selectedCompanionCount = 0
    private var detailNextListener: DetailNextListener? = null
    /**
     * Read once in initView from the view model; it switches labels, hides the patient-type choice
     * and makes companions read-only.
     */
    private var isBookedConsult = false

    /**
     * Id list returned by the details search screen; it replaces the attached records when it
     * arrives.
     */
    private var recordIds: IntArray? = null
    private var opinionType: String? = null
    /**
     * Returned by the details search screen and passed back to it, together with opinionType, on
     * the next launch.
     */
    private var partnerDetails: String? = null

    private var recordAdapter: RecordThumbnailAdapter? = null
    /**
     * Same list instance handed to RecordThumbnailAdapter in setupRecordGrid; setRecordIds and
     * setRecordList later replace the reference.
     */
    private var records: MutableList<Record2>? = ArrayList()
    /**
     * Decides whether the attached-reports action scrolls to the grid or starts the add flow.
     */
    private var hasAttachedReports = false

    private lateinit var datePickerDialog: OtherDatePickerDialog
    /**
     * True while the form shows the signed-in user's own profile; in that state the fields are
     * read-only and Next saves to the self slot.
     */
    private var isSelfPatient = true
    /**
     * Distinguishes "New" (true, with a fully editable form) from a non-self family member picked
     * from the list (false, where only the empty fields are editable). restoreRadioSelection and
     * onResume branch on it.
     */
    private var isFirstSelection = true
    private lateinit var bloodGroupBox: CustomEditTextWithoutBorder
    /**
     * Filled with eight labels in setupFormFields. The picker's index range 0..7 comes from this
     * size, and index 7 is the default selection.
     */
    private val bloodGroups = arrayOfNulls<String>(8)

    /**
     * Launchers are created as fields because registerForActivityResult must be called before the
     * fragment reaches the CREATED state. This one passes the gallery's selected image list to
     * ImageCaptureHelper, which reports back through uploadCallback.
     */
    private val galleryLauncher = registerForActivityResult(StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            val stringArrayListExtra: ArrayList<String>? =
                result.data!!.getStringArrayListExtra("selected_image_data")
            ImageCaptureHelper.processSelectedImages(context, stringArrayListExtra, uploadCallback)
        }
    }

    /**
     * The camera writes to the EXTRA_OUTPUT path set in openCamera, so only the result code is
     * checked and the returned data is not used.
     */
    private val cameraLauncher = registerForActivityResult(StartActivityForResult()) { result ->
        onCameraResult(result)
    }

    /**
     * Shared by the PDF upload and record shuffle screens; both hand back a single new record id.
     */
    private val recordSelectLauncher = registerForActivityResult(StartActivityForResult()) { result ->
        handleRecordAddedResult(result)
    }

    /**
     * Returns a full id array plus opinion and partner strings from the details search screen.
     */
    private val detailsSearchLauncher = registerForActivityResult(StartActivityForResult()) { result ->
        handleAppointmentResult(result)
    }

    private val pdfPickerLauncher = registerForActivityResult(StartActivityForResult()) { result ->
        handleFilePickResult(result)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The host is captured before inflation because every later step reads its view model and
        // flags through hostActivity.
        hostActivity = requireActivity() as MyConsultConfirmationDetailsActivity
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_myconsult_personal_details, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onResume() {
        super.onResume()
        if (isSavedPendingRefresh) {
            // On first selection the radio shows the session user's name; otherwise it shows the
            // active patient's name, so the label matches what was saved before leaving.
            if (isFirstSelection) {
                binding.patientTypeLayout.selfUserRadio.text = UserSession.name
            } else {
                binding.patientTypeLayout.selfUserRadio.text =
                    hostActivity.getViewModel().getPatientDetails().value?.patientName
            }
            updateFamilyVisibility()
            populateForm()
            isSavedPendingRefresh = false
        }
        // Posting waits until the view is laid out, so the scroll to the top applies after any
        // relayout that the refresh caused.
        binding.scrollView.post { scrollFormToTop() }
    }

    /**
     * Order matters here. setupFormFields must run before any state is restored, and the radio
     * listener is detached while the saved selection is re-checked so that restoring does not
     * trigger onPatientTypeSelected. loadPatientDetails builds the record grid before record ids
     * are applied.
     */
    fun initView() {
        binding.reportsLayout.addReportsButton.contentDescription = LocalizedStrings.getInstance().getString("ADD_REPORTS")
        binding.reportsLayout.deleteReportsButton.contentDescription = LocalizedStrings.getInstance().getString("DELETE_REPORTS")

        uploadCallback = WeakFragmentListener(WeakReference(this))
        progressDialog = LoadingDialog(requireActivity())
        datePickerDialog = OtherDatePickerDialog(requireActivity())

        setupFormFields()

        // Cached because later steps (populateForm, companions, saving) branch on it without
        // asking the view model again.
        isBookedConsult = hostActivity.getViewModel().isBookedConsultation()

        binding.mrnType.verifiedText.text = LocalizedStrings.getInstance().getString("VERIFIED")
        binding.mrnType.verifyButton.text = LocalizedStrings.getInstance().getString("VERIFY")

        // A booked consultation shows the UHID read-only, with only the note, and hides the
        // patient-type choice and every verification control.
        if (isBookedConsult) {
            binding.requiredInformationTitle.text = LocalizedStrings.getInstance().getString("BOOKED_CONSULTATION_FOR")
            binding.patientTypeLayout.root.visibility = View.GONE
            binding.bookingForTitle.visibility = View.GONE
            binding.mrnType.uhidNoteText.visibility = View.VISIBLE
            binding.mrnType.contactHospitalText.visibility = View.GONE
            binding.mrnType.notVerifiedLayout.visibility = View.GONE
            binding.mrnType.verifiedText.visibility = View.GONE
            binding.mrnType.mrnEt.titleTextView.text = LocalizedStrings.getInstance().getString("UNIQUE_HOSPITAL_IDENTIFICATION")
            binding.mrnType.mrnEt.setEditable(false)
        } else {
            binding.requiredInformationTitle.text = LocalizedStrings.getInstance().getString("REQUIRED_INFORMATION")
            binding.bookingForTitle.text = LocalizedStrings.getInstance().getString("BOOKING_CONSULTATION_FOR")
            // When MRN is required, the verified and not-verified views start hidden until
            // validateUhidVisibility decides. The contact-hospital link appears only when a
            // hospital number exists.
            if (hostActivity.isMrnRequiredFlag()) {
                binding.mrnType.notVerifiedLayout.visibility = View.GONE
                binding.mrnType.verifiedText.visibility = View.GONE
                binding.mrnType.contactHospitalText.visibility = if (StringUtils.isNotEmpty(hostActivity.getHospitalNumber())) View.VISIBLE
                else View.GONE
            } else {
                // Without an MRN requirement the UHID counts as verified from the start, so the
                // check in onSubmitClicked never blocks.
                hostActivity.getViewModel().setUhidVerified(true)
                hostActivity.getViewModel().setInitialUhidVerified(true)
                binding.mrnType.root.visibility = View.GONE
            }
        }

        // Detached so that check() inside restoreRadioSelection does not save and swap patients as
        // if the user had tapped.
        binding.patientTypeLayout.patientTypeGroup.setOnCheckedChangeListener(null)
        restoreRadioSelection()
        bindPatientTypeListener()
        bindClickListeners()
        setNextButtonEnabled(true)

        // Renders any record ids already stored on the active patient before the form's other data
        // is filled.
        loadPatientDetails()

        // A progress dialog covers the linked-profile fetch; onCompanionsLoaded dismisses it. The
        // fetch is skipped after a save and for booked consultations, whose companions come from
        // the patient details.
        if (!isSavedPendingRefresh && !isBookedConsult) {
            showProgressDialog()
            hostActivity.getViewModel().fetchLinkedProfiles()
        }

        applyLocalizedLabels()
    }

    // region Localization

    private fun applyLocalizedLabels() {
        // Labels are set from LocalizedStrings at runtime instead of from layout resources.
        binding.nextButton.text = LocalizedStrings.getInstance().getString("NEXT")
        binding.reportsLayout.addYourReportsText.text = LocalizedStrings.getInstance().getString("ADD_YOUR_REPORTS")
        binding.reportsLayout.selectReportsText.text = LocalizedStrings.getInstance().getString("SELECT_REPORTS")
        binding.reportsLayout.attachedReportsTitle.text = LocalizedStrings.getInstance().getString("ATTACHED_REPORTS")
        binding.patientTypeLayout.changePatientText.text = LocalizedStrings.getInstance().getString("CHANGE")
        binding.optionalInformationTitle.text = LocalizedStrings.getInstance().getString("OPTIONAL_INFORMATION")
        binding.maxFamilyMemberNote.text = LocalizedStrings.getInstance().getString("MAX_FAMILY_MEMBER_NOTE")
        binding.addCompanionMessage.text = LocalizedStrings.getInstance().getString("MESSAGE_ADD_COMPANION_TO_CONSULT")
        binding.addCompanionsTitle.text = LocalizedStrings.getInstance().getString("ADD_COMPANIONS")
        binding.maleRadio.text = LocalizedStrings.getInstance().getString("MALE")
        binding.femaleRadio.text = LocalizedStrings.getInstance().getString("FEMALE")
        binding.othersRadio.text = LocalizedStrings.getInstance().getString("OTHERS")
    }

    /**
     * Only full name, gender, date of birth, mobile and email get the red asterisk that marks a
     * required field; validateForm checks those same five.
     */
    private fun setupFormFields() {
        binding.mrnType.uhidTitle.text = LocalizedStrings.getInstance().getString("UNIQUE_HOSPITAL_IDENTIFICATION")
        val fullNameLabel = AppUtils2.appendRedAsterisk(LocalizedStrings.getInstance().getString("FULL_NAME"), requireContext())
        val genderLabel = AppUtils2.appendRedAsterisk(LocalizedStrings.getInstance().getString("GENDER"), requireContext())
        val dobLabel = AppUtils2.appendRedAsterisk(LocalizedStrings.getInstance().getString("DATE_OF_BIRTH"), requireContext())
        val mobileLabel = AppUtils2.appendRedAsterisk(LocalizedStrings.getInstance().getString("MOBILE_NUMBER"), requireContext())
        val emailLabel = AppUtils2.appendRedAsterisk(LocalizedStrings.getInstance().getString("EMAIL"), requireContext())

        binding.patientTypeLayout.selfUserRadio.text = UserSession.name
        binding.patientTypeLayout.otherRadio.text = LocalizedStrings.getInstance().getString("NEW")

        binding.fullNameEt.titleTextView.text = fullNameLabel
        binding.fullNameEt.setPanelEditTextHint(LocalizedStrings.getInstance().getString("ENTER_NAME"))

        binding.genderTitle.text = genderLabel
        binding.dobEt.titleTextView.text = dobLabel
        binding.dobEt.setPanelEditTextHint(LocalizedStrings.getInstance().getString("ENTER_DOB"))
        binding.dobEt.setEnableCalenderIcon(View.GONE)
        binding.dobEt.makeClickOnly()
        // The date field opens the calendar dialog on touch instead of taking typed input.
        binding.dobEt.editText.setOnTouchListener { _, event -> onDateFieldTouchedInit(event) }
        // The picked date string is parsed as dd/MM/yyyy with Locale.US before it is stored, and a
        // future date keeps the dialog open with an error.
        datePickerDialog.setDateSelectedListener(object : DatePickerListener {
            override fun onDateSelected(date: String) {
                setBirthDate(date, SimpleDateFormat("dd/MM/yyyy", Locale.US))
            }

            override fun onCancel() {
                datePickerDialog.dismiss()
            }
        })

        binding.bloodGroupEt.titleTextView.text = LocalizedStrings.getInstance().getString("BLOOD_GROUP")
        binding.bloodGroupEt.setPanelEditTextHint(LocalizedStrings.getInstance().getString("BLOOD_GROUP"))

        // Index order matters: showBloodGroupPicker defaults to index 7 ("O-") for an empty field
        // and falls back to index 0 ("AB+") for text it cannot match.
        bloodGroups[0] = "AB+"
        bloodGroups[1] = "AB-"
        bloodGroups[2] = "A+"
        bloodGroups[3] = "A-"
        bloodGroups[4] = "B+"
        bloodGroups[5] = "B-"
        bloodGroups[6] = "O+"
        bloodGroups[7] = "O-"

        bloodGroupBox = binding.bloodGroupEt.editText
        // With no key listener the field cannot be typed into, so its value comes only from the
        // picker's OK button.
        bloodGroupBox.keyListener = null
        bloodGroupBox.setOnTouchListener { _, event -> onBloodGroupTouched(event) }
        // Gaining focus opens the picker as well as a completed tap does.
        bloodGroupBox.setOnFocusChangeListener { _, hasFocus -> onBloodGroupFocusChanged(hasFocus) }

        binding.heightEt.titleTextView.text = LocalizedStrings.getInstance().getString("HEIGHT_CM")
        binding.heightEt.setPanelEditTextHint(LocalizedStrings.getInstance().getString("ENTER_HEIGHT_CM"))

        binding.weightEt.titleTextView.text = LocalizedStrings.getInstance().getString("WEIGHT_KG")
        binding.weightEt.setPanelEditTextHint(LocalizedStrings.getInstance().getString("ENTER_WEIGHT_KG"))

        binding.mobileEt.titleTextView.text = mobileLabel
        binding.mobileEt.setEditable(false)
        // The mobile number is read-only here and capped at 10 characters; populateForm trims
        // longer stored numbers to fit.
        binding.mobileEt.setMaxLength(10)

        binding.emailEt.titleTextView.text = emailLabel
        binding.emailEt.setPanelEditTextHint(LocalizedStrings.getInstance().getString("ENTER_EMAIL"))

        binding.currentIssueEt.titleTextView.text = LocalizedStrings.getInstance().getString("CURRENT_ISSUE")
        binding.currentIssueEt.setEditBoxInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
        // The free-text fields accept only ASCII letters, digits, space and - . ' , ? and are
        // capped at 1000 characters. The same set is used for past history and medication below.
        InputUtils.setAcceptedCharsAndInputType(binding.currentIssueEt.editText, "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789-.',? ", 102)
        InputUtils.disableEmojiInput(binding.currentIssueEt.editText)
        binding.currentIssueEt.setMaxLength(1000)
        binding.currentIssueEt.setSingleLine(false)
        binding.currentIssueEt.editText.minLines = 2
        binding.currentIssueEt.editText.gravity = Gravity.TOP
        binding.currentIssueEt.setPanelEditTextHint(LocalizedStrings.getInstance().getString("WRITE_CURRENT_ISSUES"))

        binding.pastMedicalHistoryEt.titleTextView.text = LocalizedStrings.getInstance().getString("PAST_MEDICAL_HISTORY")
        binding.pastMedicalHistoryEt.setEditBoxInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
        InputUtils.setAcceptedCharsAndInputType(binding.pastMedicalHistoryEt.editText, "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789-.',? ", 102)
        InputUtils.disableEmojiInput(binding.pastMedicalHistoryEt.editText)
        binding.pastMedicalHistoryEt.setMaxLength(1000)
        binding.pastMedicalHistoryEt.setSingleLine(false)
        binding.pastMedicalHistoryEt.editText.minLines = 1
        binding.pastMedicalHistoryEt.editText.gravity = Gravity.TOP
        binding.pastMedicalHistoryEt.setPanelEditTextHint(LocalizedStrings.getInstance().getString("WRITE_PAST_MEDICAL_HISTORY"))

        binding.currentMedicationEt.titleTextView.text = LocalizedStrings.getInstance().getString("CURRENT_MEDICATION")
        binding.currentMedicationEt.setEditBoxInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
        InputUtils.setAcceptedCharsAndInputType(binding.currentMedicationEt.editText, "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789-.',? ", 102)
        InputUtils.disableEmojiInput(binding.currentMedicationEt.editText)
        binding.currentMedicationEt.setMaxLength(1000)
        binding.currentMedicationEt.setSingleLine(false)
        binding.currentMedicationEt.editText.minLines = 1
        binding.currentMedicationEt.editText.gravity = Gravity.TOP
        binding.currentMedicationEt.setPanelEditTextHint(LocalizedStrings.getInstance().getString("WRITE_CURRENT_MEDICATION"))

        binding.fullNameEt.setEditBoxInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
        binding.dobEt.setEditBoxInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
        // The email field keeps its own input type; applyEmailFilter further restricts its
        // characters and length.
        binding.emailEt.setEditBoxInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        // Height and weight are set on the raw EditText to allow decimals, with 6 characters at
        // most, so a value such as "172.50" fits.
        binding.heightEt.editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        binding.heightEt.setMaxLength(6)
        binding.weightEt.editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        binding.weightEt.setMaxLength(6)

        applyNameFilter()
        applyEmailFilter(binding.emailEt.editText)

        // These watchers only re-run updateNextButtonState, because the Next button depends only
        // on the UHID when MRN is required.
        binding.fullNameEt.editText.addTextChangedListener(textWatcher)
        binding.dobEt.editText.addTextChangedListener(textWatcher)
        binding.emailEt.editText.addTextChangedListener(textWatcher)
        binding.currentIssueEt.editText.addTextChangedListener(textWatcher)
        // UHID edits matter only when MRN is required; each change then re-derives the verified
        // state and the Next button.
        binding.mrnType.mrnEt.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable) {
                if (hostActivity.isMrnRequiredFlag()) {
                    validateUhidVisibility()
                    updateNextButtonState()
                }
            }
        })
        // This listener is replaced by setFormEditable and applySelfEditability, which set their
        // own gender listeners or remove them.
        binding.genderGroup.setOnCheckedChangeListener { _: RadioGroup?, _: Int ->
            updateNextButtonState()
        }

        val uhidLabel = AppUtils2.appendRedAsterisk(LocalizedStrings.getInstance().getString("UHID"), requireContext())
        binding.mrnType.mrnEt.setPanelEditTextHint(LocalizedStrings.getInstance().getString("ADD_UHID_BY_HOSPITAL"))
        binding.mrnType.mrnEt.setEditBoxInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
        binding.mrnType.mrnEt.setMaxLength(20)
        // UHID input is limited to ASCII letters and digits, 20 characters at most.
        InputUtils.setAcceptedCharsAndInputType(binding.mrnType.mrnEt.editText, "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789", 105)
        binding.mrnType.mrnEt.titleTextView.text = uhidLabel
    }

    /**
     * Shared by several fields; it ignores the text itself and only refreshes the Next button.
     */
    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(editable: Editable) {
            updateNextButtonState()
        }

        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
    }

    // endregion

    // region Click Listeners

    private fun bindClickListeners() {
        // Every listed view routes through onClick, which compares the clicked view by identity.
        binding.nextButton.setOnClickListener(this)
        binding.reportsLayout.deleteReportsButton.setOnClickListener(this)
        binding.attachReportsLayout.addReportsAction.setOnClickListener(this)
        binding.attachReportsLayout.attachedReportsAction.setOnClickListener(this)
        binding.mrnType.contactHospitalText.setOnClickListener(this)
        binding.mrnType.verifyButton.setOnClickListener(this)
        binding.patientTypeLayout.changePatientText.setOnClickListener(this)
        binding.uploadInfoButton.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        if (v === binding.nextButton) {
            onSubmitClicked()
        }
        // Toggles delete mode on the thumbnails; does nothing before setupRecordGrid has created
        // the adapter.
        if (v === binding.reportsLayout.deleteReportsButton) {
            if (recordAdapter != null) {
                recordAdapter!!.setShowDeleteButtons(!recordAdapter!!.isShowDeleteButtons())
            }
        }
        if (v === binding.attachReportsLayout.addReportsAction) {
            onAddReportsClicked()
        }
        // With reports attached, the action scrolls to the bottom of the reports grid; with none,
        // it starts the same add flow as the add button.
        if (v === binding.attachReportsLayout.attachedReportsAction) {
            if (hasAttachedReports) {
                binding.scrollView.scrollTo(0, binding.reportsLayout.root.bottom)
            } else {
                onAddReportsClicked()
            }
        }
        // Sends the typed UHID to the listener to request an OTP; the OTP entry itself happens
        // later in showOtpDialog.
        if (v === binding.mrnType.verifyButton) {
            if (detailNextListener != null) {
                detailNextListener!!.onSendOtp(binding.mrnType.mrnEt.panelEditTextValue)
            }
        } else if (v === binding.mrnType.contactHospitalText) {
            shareHospitalId()
        } else if (v === binding.patientTypeLayout.changePatientText) {
            showPatientListDialog()
        }
        if (v === binding.uploadInfoButton) {
            showUploadOptions()
        }
    }

    /**
     * Adapter callback after a thumbnail is removed. The list is cast to MutableList and becomes
     * the fragment's records, which updates the count and buttons.
     */
    override fun onRecordsChanged(records: List<Record2>?) {
        setRecordList(records as MutableList<Record2>)
    }

    // endregion

    // region Form State

    private fun updateNextButtonState() {
        // Only a required, blank UHID disables Next. Missing name, date of birth and other
        // required fields are caught in validateForm when Next is pressed.
        val uhidValue = binding.mrnType.mrnEt.panelEditTextValue
        if (hostActivity.isMrnRequiredFlag()) {
            if (StringUtils.isBlankOrNull(uhidValue)) {
                setNextButtonEnabled(false)
            } else {
                setNextButtonEnabled(true)
            }
        } else {
            setNextButtonEnabled(true)
        }
    }

    fun setNextButtonEnabled(enabled: Boolean) {
        // The disabled state is shown both by isEnabled and by a half-opacity white text colour.
        val disabledColor = ContextCompat.getColor(requireContext(), R.color.white_50_perc_opacity)
        val enabledColor = ContextCompat.getColor(requireContext(), R.color.white)
        binding.nextButton.setTextColor(if (enabled) enabledColor else disabledColor)
        binding.nextButton.isEnabled = enabled
    }

    // endregion

    // region Bloodgroup Picker

    private fun onBloodGroupTouched(event: MotionEvent): Boolean {
        // Only the finger lift opens the picker and is consumed; down and move events fall through
        // to the EditText.
        if (MotionEvent.ACTION_UP == event.action) {
            showBloodGroupPicker()
            return true
        }
        return false
    }

    private fun onBloodGroupFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            showBloodGroupPicker()
        }
    }

    /**
     * Builds a fresh dialog on each call from number_picker_dialog, with the dimension label
     * hidden.
     */
    private fun showBloodGroupPicker() {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.number_picker_dialog)

        val title = dialog.findViewById<TextView>(R.id.custom_title)
        val close = dialog.findViewById<ImageView>(R.id.dialog_close_button)
        val save = dialog.findViewById<Button>(R.id.dialog_save_button)
        dialog.findViewById<TextView>(R.id.dimension_text).visibility = View.GONE

        title.text = LocalizedStrings.getInstance().getString("SELECT_BLOOD_GRP")
        save.text = LocalizedStrings.getInstance().getString("OK")

        val picker = dialog.findViewById<NumberPicker>(R.id.numberPicker1)
        picker.maxValue = bloodGroups.size - 1
        picker.minValue = 0
        // Set before displayedValues and again below; the final value is whichever branch below
        // runs.
        picker.value = 7
        picker.displayedValues = bloodGroups
        picker.wrapSelectorWheel = true

        // Preselects the current value if one is set, otherwise "O-". For example, existing text
        // "b-" selects index 5.
        if (bloodGroupBox.text.toString().isNotEmpty()) {
            picker.value = findBloodGroupIndex(getBloodGroupText())
        } else {
            picker.value = 7
        }

        close.setOnClickListener { dialog.dismiss() }
        save.setOnClickListener {
            // The field receives only the selected label; closing the dialog leaves the field
            // unchanged.
            bloodGroupBox.setText(bloodGroups[picker.value].toString())
            dialog.dismiss()
        }

        dialog.show()
    }

    fun getBloodGroupText(): String {
        return bloodGroupBox.text.toString()
    }

    /**
     * Case-insensitive linear search over the eight labels, so "o+" returns 6; unknown or empty
     * text returns 0.
     */
    private fun findBloodGroupIndex(text: String): Int {
        for (i in bloodGroups.indices) {
            if (text.equals(bloodGroups[i], ignoreCase = true)) return i
        }
        return 0
    }

    // endregion

    // region Date Picker

    private fun onDateFieldTouchedInit(event: MotionEvent): Boolean {
        // Always returns true, which consumes every touch so the EditText gets no cursor or
        // keyboard; only ACTION_UP opens the picker.
        if (event.action == MotionEvent.ACTION_UP) {
            showDatePicker()
        }
        return true
    }

    private fun onDateFieldTouchedEdit(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            showDatePicker()
        }
        return true
    }

    /**
     * Opens the calendar on the field's current date, or on today when the field is blank or only
     * whitespace.
     */
    private fun showDatePicker() {
        val dateOfBirth = binding.dobEt.panelEditTextValue.toString()
        if (dateOfBirth.trim { it <= ' ' }.isNotEmpty()) {
            datePickerDialog.setSelectedDate(dateOfBirth)
        } else {
            datePickerDialog.setSelectedDate(DateUtils3.today())
        }
        datePickerDialog.show()
    }

    /**
     * A future date shows an error on the field and leaves the dialog open; a valid date is
     * written and the dialog is closed.
     */
    private fun setBirthDate(date: String, dateFormatter: SimpleDateFormat) {
        if (isFutureDate(date, dateFormatter)) {
            InputUtils.showError(
                binding.dobEt.editText,
                LocalizedStrings.getInstance().getString("VALIDATION_BIRTHDATE_FUTURE_DATE")
            )
        } else {
            binding.dobEt.setEditBoxValue(date)
            datePickerDialog.dismiss()
        }
    }

    /**
     * The picked date is reduced to the start of its day and compared with the current moment.
     * Picking today gives 00:00 today, which is before now and therefore allowed; tomorrow gives
     * 00:00 tomorrow, which is after now and rejected.
     */
    private fun isFutureDate(date: String, dateFormatter: SimpleDateFormat): Boolean {
        val selectedDate = DateUtils3.startOfDay(
            HealthDateFormatter.parseStrict(dateFormatter, date)
        )
        val today = Date()
        return selectedDate.after(today)
    }

    // endregion

    // region Patient Selection

    fun restoreRadioSelection() {
        // Three states. Self patient gives the self radio and a read-only form. "New" gives the
        // other radio and a fully editable form. A non-self listed member gives the self radio,
        // which carries that member's name, with only the empty fields editable.
        if (isSelfPatient) {
            binding.patientTypeLayout.patientTypeGroup.check(R.id.radio_self_user)
            setFormEditable(false)
        } else if (isFirstSelection) {
            binding.patientTypeLayout.patientTypeGroup.check(R.id.radio_other)
            setFormEditable(true)
        } else {
            binding.patientTypeLayout.patientTypeGroup.check(R.id.radio_self_user)
            applySelfEditability(true)
        }
    }

    private fun bindPatientTypeListener() {
        // The group passed in is the radio group itself; onPatientTypeSelected reads its checked
        // id.
        binding.patientTypeLayout.patientTypeGroup.setOnCheckedChangeListener { group, _ ->
            onPatientTypeSelected(group)
        }
    }

    /**
     * Each branch saves the form before swapping the active patient, so switching back restores
     * what was typed. populateForm then refills the fields from the new active patient.
     */
    private fun onPatientTypeSelected(group: RadioGroup) {
        when (group.checkedRadioButtonId) {
            R.id.radio_other -> {
                // The current form is saved before the flags change, because
                // saveCurrentFormToActivity chooses its slot from the radio label.
                saveCurrentFormToActivity()
                isSelfPatient = false
                isFirstSelection = true
                // If the radio label still resolves to the user, the other-patient slot is reused;
                // otherwise a fresh new patient becomes active.
                if (isCurrentPatientInList()) {
                    hostActivity.getViewModel().setActivePatient(hostActivity.getViewModel().getOtherPatient())
                } else {
                    hostActivity.getViewModel().setActivePatient(hostActivity.getViewModel().getNewPatient())
                }
                setFormEditable(true)
                if (hostActivity.isMrnRequiredFlag()) {
                    binding.mrnType.mrnEt.requestFocus()
                } else {
                    binding.fullNameEt.requestFocus()
                }
            }
            R.id.radio_self_user -> {
                // Recomputed from the radio's current label, which may name a family member chosen
                // earlier. With false passed, saveFormToActivity writes the "New" form into the
                // other slot only when that label resolves to the user.
                isSelfPatient = isCurrentPatientInList()
                saveFormToActivity(false)
                isFirstSelection = false
                if (isSelfPatient) {
                    hostActivity.getViewModel().setActivePatient(hostActivity.getViewModel().getSelfPatient())
                    setFormEditable(false)
                } else {
                    hostActivity.getViewModel().setActivePatient(hostActivity.getViewModel().getOtherPatient())
                    applySelfEditability(true)
                }
            }
        }
        populateForm()
        AppUtils2.hideKeyboard(context, binding.patientTypeLayout.patientTypeGroup)
    }

    /**
     * Lists the user's patients as radio rows. It requires getUserPatients to hold a loaded list,
     * because the list is dereferenced with !!.
     */
    private fun showPatientListDialog() {
        val dialogView = LayoutInflater.from(requireActivity()).inflate(R.layout.patient_list_dialog, null)
        (dialogView.findViewById<TextView>(R.id.patient_list_desc_text)).text = LocalizedStrings.getInstance().getString("BOOKING_CONSULTATION_FOR")
        (dialogView.findViewById<TextView>(R.id.cancel_action)).text = LocalizedStrings.getInstance().getString("CANCEL")

        val dialog = AlertDialog.Builder(requireActivity()).setView(dialogView).show()
        val patientList = hostActivity.getViewModel().getUserPatients().value?.patientList!!

        // Preselects the row whose name equals the current radio label; without a match, row 0 is
        // checked.
        var selectedIndex = 0
        for (i in patientList.indices) {
            if (patientList[i].patientName == binding.patientTypeLayout.selfUserRadio.text) {
                selectedIndex = i
                break
            }
        }

        for (i in patientList.indices) {
            val radioButton = CustomRadioButton(requireActivity())
            // Each row's view id is its list index; onPatientRowChecked uses checkedRadioButtonId
            // directly as the index into patientList.
            radioButton.id = i
            radioButton.text = patientList[i].patientName
            val divider = View(requireActivity())
            // The divider is 1 pixel high.
            val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1)
            params.topMargin = 10
            params.bottomMargin = 10
            divider.background = ContextCompat.getDrawable(requireContext(), R.color.gray_light2)
            divider.layoutParams = params
            radioButton.isChecked = (i == selectedIndex)
            (dialogView.findViewById<RadioGroup>(R.id.patient_radio_group)).addView(radioButton)
            // Dividers go only between rows; a list of 3 rows gets 2 dividers.
            if (i < patientList.size - 1) {
                (dialogView.findViewById<RadioGroup>(R.id.patient_radio_group)).addView(divider)
            }
        }

        (dialogView.findViewById<RadioGroup>(R.id.patient_radio_group)).setOnCheckedChangeListener { group, _ ->
            onPatientRowChecked(dialog, group)
        }
        (dialogView.findViewById<TextView>(R.id.cancel_action)).setOnClickListener {
            onPatientListCancelClicked(dialog)
        }
    }

    private fun onPatientRowChecked(dialog: AlertDialog, group: RadioGroup) {
        val selectedId = group.checkedRadioButtonId
        val userPatientModel = hostActivity.getViewModel().getUserPatients().value
        val patientList = userPatientModel?.patientList
        // The radio label takes the chosen name before isCurrentPatientInList runs, because that
        // check matches on the label.
        binding.patientTypeLayout.selfUserRadio.text = patientList?.get(selectedId)?.patientName

        isSelfPatient = isCurrentPatientInList()
        isFirstSelection = false

        if (isSelfPatient) {
            hostActivity.getViewModel().setActivePatient(hostActivity.getViewModel().getSelfPatient())
            // When the user picks themselves, the other slot is reset to an empty patient that
            // carries only the session mobile number, so a later "New" starts blank.
            val patient = PatientDetailsModel()
            patient.mobileNumber = UserSession.mobileNo
            hostActivity.getViewModel().getOtherPatient().value = patient
            setFormEditable(false)
        } else {
            val updatedList = hostActivity.getViewModel().getUserPatients().value?.patientList
            val selectedPatient = updatedList?.get(selectedId)
            // A non-self pick is copied into the other slot and made active; fields it already
            // fills are then locked.
            applySelectedPatient(selectedPatient!!)
            applySelfEditability(true)
        }

        dialog.dismiss()
        populateForm()

        // Ensures the self radio shows the pick. The listener is detached during check() so the
        // change does not run onPatientTypeSelected and save over the new selection.
        if (!binding.patientTypeLayout.selfUserRadio.isChecked) {
            binding.patientTypeLayout.patientTypeGroup.setOnCheckedChangeListener(null)
            binding.patientTypeLayout.patientTypeGroup.check(R.id.radio_self_user)
            bindPatientTypeListener()
        }
    }

    private fun onPatientListCancelClicked(dialog: AlertDialog) {
        dialog.dismiss()
    }

    /**
     * The change link is shown only when more than one patient exists. It stays INVISIBLE rather
     * than GONE so the row keeps its space, and is left unchanged while the list is null.
     */
    fun updateFamilyVisibility() {
        val patientList = hostActivity.getViewModel().getUserPatients().value?.patientList
        if (patientList != null) {
            binding.patientTypeLayout.changePatientText.visibility = if (patientList.size > 1) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * When MRN is not required this does nothing. Otherwise the outcomes are: empty UHID hides
     * both badges; a UHID typed on a profile that started unverified stays unverified; on a
     * profile that started verified, the status follows whether the field equals the stored UHID.
     */
    fun validateUhidVisibility() {
        if (!hostActivity.isMrnRequiredFlag()) {
            return
        }
        val uhid = binding.mrnType.mrnEt.panelEditTextValue
        if (StringUtils.isNotEmpty(uhid)) {
            // For example, a verified stored UHID "AB12" edited to "AB13" becomes not verified,
            // and editing it back to "AB12" restores the verified state without a new OTP.
            if (hostActivity.getViewModel().isInitialUhidVerified()) {
                if (uhid != hostActivity.getViewModel().getPatientDetails().value?.uhid) {
                    hostActivity.getViewModel().setUhidVerified(false)
                    binding.mrnType.notVerifiedLayout.visibility = View.VISIBLE
                    binding.mrnType.verifiedText.visibility = View.GONE
                } else {
                    hostActivity.getViewModel().setUhidVerified(true)
                    binding.mrnType.notVerifiedLayout.visibility = View.GONE
                    binding.mrnType.verifiedText.visibility = View.VISIBLE
                }
            } else {
                hostActivity.getViewModel().setUhidVerified(false)
                binding.mrnType.notVerifiedLayout.visibility = View.VISIBLE
                binding.mrnType.verifiedText.visibility = View.GONE
            }
        } else {
            binding.mrnType.notVerifiedLayout.visibility = View.GONE
            binding.mrnType.verifiedText.visibility = View.GONE
        }
    }

    /**
     * Locks only the fields the selected member already has: a stored name, a date of birth, or a
     * gender of 1 or 2. Empty ones stay editable. Passing false does nothing.
     */
    fun applySelfEditability(enabled: Boolean) {
        if (enabled) {
            val currentPatient = hostActivity.getViewModel().getPatientDetails().value

            if (currentPatient != null && StringUtils.isNotEmpty(currentPatient.patientName)) {
                binding.fullNameEt.setEditable(false)
            } else {
                binding.fullNameEt.setEditable(true)
            }

            if (currentPatient != null && StringUtils.isNotEmpty(currentPatient.dateOfBirth)) {
                binding.dobEt.editText.setOnTouchListener(null)
            } else {
                binding.dobEt.editText.setOnTouchListener { _, event -> onDateFieldTouchedEdit(event) }
            }

            // Gender 1 and 2 map to male and female, as in buildPatientFromForm. Only those two
            // radios are touched here; the others radio keeps its current clickability.
            if (currentPatient != null && (currentPatient.gender == 1 || currentPatient.gender == 2)) {
                binding.maleRadio.isClickable = false
                binding.femaleRadio.isClickable = false
                binding.genderGroup.setOnCheckedChangeListener(null)
            } else {
                binding.maleRadio.isClickable = true
                binding.femaleRadio.isClickable = true
                binding.genderGroup.setOnCheckedChangeListener { _, _ -> onBookingTypeChangedFromPatient() }
            }
        }
    }

    /**
     * The editable branch opens every field and all three gender radios and moves focus to UHID or
     * name. The read-only branch disables them and removes the date and gender listeners.
     */
    fun setFormEditable(editable: Boolean) {
        if (editable) {
            binding.fullNameEt.setEditable(true)
            if (hostActivity.isMrnRequiredFlag()) {
                binding.mrnType.mrnEt.requestFocus()
            } else {
                binding.fullNameEt.requestFocus()
            }
            // Replaces any earlier touch listener on the date field, including the one set by
            // setupFormFields and applySelfEditability.
            binding.dobEt.editText.setOnTouchListener { _, event -> onDateFieldTouched(event) }
            binding.maleRadio.isClickable = true
            binding.femaleRadio.isClickable = true
            binding.othersRadio.isClickable = true
            binding.genderGroup.setOnCheckedChangeListener { _, _ -> onBookingTypeChangedFromMrn() }
        } else {
            binding.fullNameEt.setEditable(false)
            binding.dobEt.editText.setOnTouchListener(null)
            binding.maleRadio.isClickable = false
            binding.femaleRadio.isClickable = false
            binding.othersRadio.isClickable = false
            binding.genderGroup.setOnCheckedChangeListener(null)
        }
    }

    private fun onDateFieldTouched(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            showDatePicker()
        }
        return true
    }

    private fun onBookingTypeChangedFromMrn() {
        updateNextButtonState()
    }

    private fun onBookingTypeChangedFromPatient() {
        updateNextButtonState()
    }

    /**
     * Returns true when the user patient list has at most one entry, or when the radio label
     * matches an entry whose patientId equals the session user id. A null list gives false. With
     * several entries and no matching name and id, it also gives false.
     */
    fun isCurrentPatientInList(): Boolean {
        val patientList = hostActivity.getViewModel().getUserPatients().value?.patientList
        var isSelf = false
        if (patientList != null) {
            if (patientList.size > 1) {
                for (i in patientList.indices) {
                    if (patientList[i].patientName == binding.patientTypeLayout.selfUserRadio.text) {
                        // Both name and id must match, so a family member who shares the user's
                        // name is not taken for the user.
                        if (UserSession.userId.toInt() == patientList[i].patientId) {
                            return true
                        }
                    }
                }
                return false
            }
            // A list of 0 or 1 entries is treated as the user without comparing names.
            isSelf = true
        }
        return isSelf
    }

    /**
     * Copies only the UHID, name, gender, date of birth, email, verification flag and profile id;
     * the mobile number comes from the session. Blood group, height, weight and the medical notes
     * start empty, and the copy becomes the active patient.
     */
    fun applySelectedPatient(patient: PatientDetailsModel) {
        val patientDetails = PatientDetailsModel()
        patientDetails.uhid = patient.uhid
        patientDetails.patientName = patient.patientName
        patientDetails.gender = patient.gender
        patientDetails.dateOfBirth = patient.dateOfBirth
        patientDetails.mobileNumber = UserSession.mobileNo
        patientDetails.email = patient.email
        patientDetails.uhidVerified = patient.uhidVerified
        patientDetails.profileId = patient.profileId
        hostActivity.getViewModel().getOtherPatient().value = patientDetails
        hostActivity.getViewModel().setActivePatient(hostActivity.getViewModel().getOtherPatient())
    }

    // endregion

    // region Form Data Binding

    private fun loadPatientDetails() {
        // Reads the active patient before the grid is built, but its record ids are applied only
        // after setupRecordGrid has created the adapter that setRecordIds uses.
        val details = hostActivity.getViewModel().getPatientDetails().value

        setupRecordGrid()

        if (details != null) {
            val ids = details.recordIds
            if (ids != null) {
                setRecordIds(ids)
            }
        }
        // Runs even without stored ids, so the reports section and count start in their empty
        // state.
        setRecordList(records!!)
    }

    private fun setupRecordGrid() {
        // Thumbnails are laid out three per row, and nested scrolling is off so the grid scrolls
        // with the outer ScrollView.
        val gridLayoutManager = GridLayoutManager(context, 3)
        recordAdapter = RecordThumbnailAdapter(context, records, this)
        binding.reportsLayout.reportsRecyclerView.layoutManager = gridLayoutManager
        binding.reportsLayout.reportsRecyclerView.itemAnimator = DefaultItemAnimator()
        binding.reportsLayout.reportsRecyclerView.isNestedScrollingEnabled = false
        binding.reportsLayout.reportsRecyclerView.setHasFixedSize(true)
        binding.reportsLayout.reportsRecyclerView.adapter = recordAdapter
    }

    fun populateForm() {
        // Does nothing if there is no active patient. Every field is overwritten, and empty values
        // clear the field rather than keeping stale text.
        val details = hostActivity.getViewModel().getPatientDetails().value ?: return

        // A new booking shows the patient's UHID. A booked one shows the consultation's MRN if
        // present and otherwise hides the whole UHID block.
        if (!isBookedConsult) {
            binding.mrnType.mrnEt.setEditBoxValue(details.uhid)
        } else if (StringUtils.isNotEmpty(hostActivity.getConsultationEditModel().mrn)) {
            binding.mrnType.root.visibility = View.VISIBLE
            binding.mrnType.mrnEt.setEditBoxValue(hostActivity.getConsultationEditModel().mrn)
        } else {
            binding.mrnType.root.visibility = View.GONE
        }

        // UHID verification status
        if (hostActivity.isMrnRequiredFlag()) {
            // Both flags are reset from the stored patient so that validateUhidVisibility compares
            // against the freshly loaded state.
            hostActivity.getViewModel().setUhidVerified(details.uhidVerified)
            hostActivity.getViewModel().setInitialUhidVerified(details.uhidVerified)
            validateUhidVisibility()
        }

        binding.fullNameEt.setEditBoxValue(details.patientName)

        // Cleared first so a patient without a gender (any value other than 1, 2 or 3) ends with
        // no radio checked.
        binding.genderGroup.clearCheck()
        when (details.gender) {
            1 -> binding.maleRadio.isChecked = true
            2 -> binding.femaleRadio.isChecked = true
            3 -> binding.othersRadio.isChecked = true
        }

        binding.dobEt.setEditBoxValue(details.dateOfBirth)

        val bloodGroup = details.bloodGroup
        if (!StringUtils.isBlankOrNull(bloodGroup)) {
            binding.bloodGroupEt.setEditBoxValue(bloodGroup)
        } else {
            binding.bloodGroupEt.setEditBoxValue("")
        }

        val height = details.height
        // Zero or negative height and weight are treated as unset and show as empty fields.
        if (height > 0.0) {
            binding.heightEt.setEditBoxValue(height.toString())
        } else {
            binding.heightEt.setEditBoxValue("")
        }

        val weight = details.weight
        if (weight > 0.0) {
            binding.weightEt.setEditBoxValue(weight.toString())
        } else {
            binding.weightEt.setEditBoxValue("")
        }

        var phone = details.mobileNumber
        if (!phone.isBlank()) {
            // Longer stored numbers lose their first two characters, so a 12-character value keeps
            // its last 10 and fits the field's 10-character limit.
            if (phone.length > 10) {
                phone = phone.subSequence(2, phone.length).toString()
            }
            binding.mobileEt.setEditBoxValue(phone)
        }

        binding.emailEt.setEditBoxValue(details.email)
        binding.currentIssueEt.setEditBoxValue(details.currentIssue)
        binding.pastMedicalHistoryEt.setEditBoxValue(details.pastMedicalHistory)
        binding.currentMedicationEt.setEditBoxValue(details.currentMedication)

        val allergies = details.allergies
        // The saved selection is assigned before onSelectionSaved is called, so the allergy view
        // renders from the loaded list.
        binding.allergiesView.mSavedAllergies = allergies
        binding.allergiesView.onSelectionSaved(allergies)

        // For service type 4 the companion UI is hidden entirely. Otherwise a booked consult reads
        // companions from the details, while a new one keeps the list loaded by
        // onCompanionsLoaded.
        if (hostActivity.getConsultationServiceType() == 4) {
            binding.addCompanionMessage.visibility = View.GONE
            binding.companionsContainer.visibility = View.GONE
            binding.companionsSection.visibility = View.GONE
        } else {
            if (isBookedConsult) {
                companionList = details.companions
            }
            if (companionList != null && companionList!!.isNotEmpty()) {
                populateCompanionList(companionList!!)
            } else {
                binding.addCompanionMessage.visibility = View.VISIBLE
                binding.companionsContainer.visibility = View.GONE
            }
        }

        updateNextButtonState()
    }

    private fun onSubmitClicked() {
        // The checks run in order and stop at the first failure: required fields, UHID
        // verification (only when MRN is required), email format, height, then weight.
        AppUtils2.hideKeyboard(context, binding.root)

        if (!validateForm()) return

        if (hostActivity.isMrnRequiredFlag()) {
            // Re-derives the verified flag from the current field text, so an edit made after an
            // OTP success is still caught.
            validateUhidVisibility()
            if (!hostActivity.getViewModel().isUhidVerified()) {
                AppUtils2.showToast(requireActivity(), LocalizedStrings.getInstance().getString("VERIFY_UHID"), Toast.LENGTH_SHORT)
                return
            }
        }

        if (!validateEmail()) return
        if (!validateHeight()) return
        if (!validateWeight()) return

        // Self saves through saveCurrentFormToActivity and activates the self slot; any other
        // patient is written to the other slot and activated.
        if (isSelfPatient) {
            saveCurrentFormToActivity()
            hostActivity.getViewModel().setActivePatient(hostActivity.getViewModel().getSelfPatient())
        } else {
            saveFormToActivity(true)
            hostActivity.getViewModel().setActivePatient(hostActivity.getViewModel().getOtherPatient())
        }

        hostActivity.getViewModel().setSelfPatient(isSelfPatient)

        val patient = hostActivity.getViewModel().getPatientDetails().value
        // Record ids come from the adapter, not from recordIds, so thumbnails removed in the grid
        // are left out.
        patient?.recordIds = recordAdapter!!.getRecordIds()

        if (detailNextListener != null) {
            detailNextListener!!.onDetailsNextClicked()
        }
        // Set last so that the next onResume refreshes the form only after a successful submit.
        isSavedPendingRefresh = true
    }

    private fun validateForm(): Boolean {
        // Each required field is checked in order, and the first blank one shows a toast and
        // returns false; all except gender also refocus their field.
        val name = binding.fullNameEt.panelEditTextValue
        val email = binding.emailEt.panelEditTextValue
        val dob = binding.dobEt.panelEditTextValue
        val mobile = binding.mobileEt.panelEditTextValue

        if (StringUtils.isBlankOrNull(name)) {
            Toast.makeText(requireActivity(), LocalizedStrings.getInstance().getString("PLEASE_ENTER_NAME"), Toast.LENGTH_SHORT).show()
            AppUtils2.refocusEditText(binding.fullNameEt.editText)
            return false
        }

        if (!isGenderSelected) {
            Toast.makeText(requireActivity(), LocalizedStrings.getInstance().getString("SELECT_GENDER"), Toast.LENGTH_SHORT).show()
            return false
        }

        if (StringUtils.isBlankOrNull(dob)) {
            Toast.makeText(requireActivity(), LocalizedStrings.getInstance().getString("ENTER_DATE_OF_BIRTH"), Toast.LENGTH_SHORT).show()
            AppUtils2.refocusEditText(binding.dobEt.editText)
            return false
        }

        if (StringUtils.isBlankOrNull(mobile)) {
            Toast.makeText(requireActivity(), LocalizedStrings.getInstance().getString("ENTER_VALID_MOBILE_NUMBER"), Toast.LENGTH_SHORT).show()
            AppUtils2.refocusEditText(binding.mobileEt.editText)
            return false
        }

        if (StringUtils.isBlankOrNull(email)) {
            Toast.makeText(requireActivity(), LocalizedStrings.getInstance().getString("PLEASE_ENTER_EMAIL"), Toast.LENGTH_SHORT).show()
            AppUtils2.refocusEditText(binding.emailEt.editText)
            return false
        }

        return true
    }

    private fun validateEmail(): Boolean {
        val email: CharSequence = binding.emailEt.panelEditTextValue

        // Whitespace-only input counts as empty. Trimming removes every character at or below a
        // space.
        if (email.trim { it <= ' ' }.toString().isEmpty()) {
            AppUtils2.showToast(requireActivity(), LocalizedStrings.getInstance().getString("PLEASE_ENTER_EMAIL"), Toast.LENGTH_SHORT)
            return false
        }

        if (InputUtils.doesNotMatch(
                "^[\\wA-Za-z0-9!#\$%&'*+/=\\-?^_`{|}~]+(\\.[\\wA-Za-z0-9!#\$%&'*+/=\\?^_`{|}~-]+)*@[\\w-]+(\\.[\\w]+)*(\\.[A-Za-z0-9]{2,})\$",
                email.trim { it <= ' ' }.toString()
            )
        ) {
            AppUtils2.showToast(requireActivity(), LocalizedStrings.getInstance().getString("ENTER_VALID_EMAIL"), Toast.LENGTH_SHORT)
            return false
        }

        return true
    }

    private fun validateHeight(): Boolean {
        val height = binding.heightEt.panelEditTextValue.trim()
        // Only values above 300 are rejected, so "300" passes and "300.5" fails. Text that does
        // not parse counts as 0 and passes.
        if (height.isNotEmpty() && (height.toDoubleOrNull() ?: 0.0) > 300.0) {
            AppUtils2.showToast(requireActivity(), LocalizedStrings.getInstance().getString("HEIGHT_GREATER_MSG"), Toast.LENGTH_SHORT)
            return false
        }
        return true
    }

    private fun validateWeight(): Boolean {
        val weight = binding.weightEt.panelEditTextValue.trim()
        // Only values above 999 are rejected; an empty field passes, and text that does not parse
        // counts as 0.
        if (weight.isNotEmpty() && (weight.toDoubleOrNull() ?: 0.0) > 999.0) {
            AppUtils2.showToast(requireActivity(), LocalizedStrings.getInstance().getString("MAXIMUM_ALLOWED_WEIGHT"), Toast.LENGTH_SHORT)
            return false
        }
        return true
    }

    fun saveFormToActivity(isOtherProfile: Boolean) {
        // Writes to the other-patient slot when the current patient resolves to the user or when
        // the caller forces it with true; otherwise nothing is saved.
        if (isSelfPatient || isOtherProfile) {
            hostActivity.getViewModel().getOtherPatient().value = buildPatientFromForm()
        }
    }

    fun saveCurrentFormToActivity() {
        // A booked consult or a label that resolves to the user goes to the self slot; every other
        // case goes to the other slot.
        if (isBookedConsult) {
            hostActivity.getViewModel().getSelfPatient().value = buildPatientFromForm()
        } else if (isCurrentPatientInList()) {
            hostActivity.getViewModel().getSelfPatient().value = buildPatientFromForm()
        } else {
            hostActivity.getViewModel().getOtherPatient().value = buildPatientFromForm()
        }
    }

    /**
     * Builds a new model from the fields. It does not change the model currently active, except
     * that companions are also written back to it.
     */
    private fun buildPatientFromForm(): PatientDetailsModel {
        val patient = PatientDetailsModel()
        patient.uhid = binding.mrnType.mrnEt.panelEditTextValue
        // The verified flag is taken from the view model, which validateUhidVisibility keeps in
        // step with the field.
        patient.uhidVerified = hostActivity.getViewModel().isUhidVerified()

        if (hostActivity.getViewModel().getPatientDetails().value != null) {
            patient.profileId = hostActivity.getViewModel().getPatientDetails().value!!.profileId
        }

        patient.patientName = binding.fullNameEt.panelEditTextValue

        // Gender
        val gender = if (binding.maleRadio.isChecked) {
            1
        } else if (binding.femaleRadio.isChecked) {
            2
        } else if (binding.othersRadio.isChecked) {
            3
        } else {
            0
        }
        patient.gender = gender

        patient.dateOfBirth = binding.dobEt.panelEditTextValue
        patient.bloodGroup = binding.bloodGroupEt.panelEditTextValue

        val height = binding.heightEt.panelEditTextValue
        // Height and weight are set only when the text parses as a number; otherwise the model
        // keeps its default.
        if (!height.isBlank()) {
            height.toDoubleOrNull()?.let { patient.height = it }
        }

        val weight = binding.weightEt.panelEditTextValue
        if (!weight.isBlank()) {
            weight.toDoubleOrNull()?.let { patient.weight = it }
        }

        // An empty mobile or email leaves the model's default value rather than an empty string.
        if (binding.mobileEt.panelEditTextValue.isNotEmpty()) {
            patient.mobileNumber = binding.mobileEt.panelEditTextValue
        }

        if (binding.emailEt.panelEditTextValue.isNotEmpty()) {
            patient.email = binding.emailEt.panelEditTextValue
        }

        patient.currentIssue = binding.currentIssueEt.panelEditTextValue
        patient.pastMedicalHistory = binding.pastMedicalHistoryEt.panelEditTextValue
        patient.currentMedication = binding.currentMedicationEt.panelEditTextValue

        // Allergies
        val allergies = binding.allergiesView.mSavedAllergies
        // An empty allergy list is not copied, so the model keeps its default.
        if (allergies != null && allergies.size > 0) {
            patient.allergies = allergies
        }

        // For service types other than 4, the companion list, with its selection flags, is copied
        // and also written onto the active patient's details.
        if (hostActivity.getConsultationServiceType() != 4 && companionList != null) {
            patient.companions = companionList!!
            hostActivity.getViewModel().getPatientDetails().value?.companions = patient.companions
        }

        return patient
    }

    private fun applyEmailFilter(emailBox: EditText?) {
        if (emailBox != null) {
            // Email input is limited to ASCII letters, digits and the listed symbols, 70
            // characters at most.
            InputUtils.setAcceptedCharsAndInputType(emailBox, "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789@!#\$%&'*+-/=?^_`{|}~.", 101)
            InputUtils.setMaxLength(emailBox, 70)
        }
    }

    private fun applyNameFilter() {
        // Names accept ASCII letters, hyphen, period, apostrophe and space, 41 characters at most.
        InputUtils.setAcceptedCharsAndInputType(binding.fullNameEt.editText, "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ-.' ", 103)
        InputUtils.disableEmojiInput(binding.fullNameEt.editText)
        InputUtils.setMaxLength(binding.fullNameEt.editText, 41)
    }

    private fun scrollFormToTop() {
        binding.scrollView.scrollTo(0, 0)
    }

    /**
     * Computed from the three radios at each read, rather than from the group's checked id.
     */
    private val isGenderSelected: Boolean
        get() = binding.maleRadio.isChecked || binding.femaleRadio.isChecked || binding.othersRadio.isChecked

    // endregion

    // region Companions

    fun onCompanionsLoaded(profileModels: ArrayList<FamilyRelationshipModel>) {
        // Service type 4 hides the companion UI. In every case the progress dialog opened before
        // fetchLinkedProfiles is dismissed.
        if (hostActivity.getConsultationServiceType() == 4) {
            binding.addCompanionMessage.visibility = View.GONE
            binding.companionsContainer.visibility = View.GONE
            binding.companionsSection.visibility = View.GONE
        } else {
            populateCompanionList(profileModels)
        }
        dismissProgressDialog()
    }

    private fun populateCompanionList(companions: ArrayList<FamilyRelationshipModel>) {
        // The count is rebuilt from each model's isSelected flag, so redrawing keeps the
        // two-companion limit in step with the data.
        selectedCompanionCount = 0
        companionList = companions

        val container = LinearLayout(context)
        container.orientation = LinearLayout.VERTICAL
        // Rows are inflated without a parent; each row's tag holds its model, which
        // disableUnselectedCompanions reads.
        val layoutInflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        if (isBookedConsult) {
            populateSelectedCompanions(container)
        } else {
            binding.companionExpandableLayout.setHeaderText(LocalizedStrings.getInstance().getString("SELECT_FAMILY_MEMBER"))
            if (companionList!!.isNotEmpty()) {
                binding.addCompanionMessage.visibility = View.GONE
                binding.companionsContainer.visibility = View.VISIBLE
                for (model in companionList!!) {
                    val row = layoutInflater.inflate(R.layout.companion_child_layout, null) as LinearLayout
                    row.tag = model
                    (row.findViewById<UbuntuMediumTextView>(R.id.filterName)).text = model.name
                    val checkBox = row.findViewById<CheckBox>(R.id.filterNameCheckBox)
                    if (model.isSelected) {
                        checkBox.isChecked = true
                        selectedCompanionCount++
                    } else {
                        checkBox.isChecked = false
                    }
                    checkBox.setOnClickListener { v ->
                        onCompanionCheckChanged(checkBox, model, container, v)
                    }
                    row.setOnClickListener { v ->
                        onCompanionRowClicked(checkBox, model, container, v)
                    }
                    container.addView(row)
                }
            }
        }

        binding.companionExpandableLayout.setContentView(container)
        // If two companions were already selected, the note is shown and the rest are disabled at
        // once, just as after a second tap.
        if (selectedCompanionCount == 2) {
            binding.maxFamilyMemberNote.visibility = View.VISIBLE
            disableUnselectedCompanions(container)
        }

        // Re-applies the content when the expandable layout is already expanded, so the new rows
        // appear without collapsing it.
        if (binding.companionExpandableLayout.expandedView != null) {
            binding.companionExpandableLayout.updateExpandedView(binding.companionExpandableLayout.expandedView)
        }
    }

    private fun onCompanionCheckChanged(
        checkBox: CheckBox,
        model: FamilyRelationshipModel,
        container: LinearLayout,
        v: View,
    ) {
        // The checkbox has already toggled itself when this click listener runs, so isChecked is
        // the new state.
        if (checkBox.isChecked) {
            model.setSelected(true)
            onCompanionSelected(container)
        } else {
            model.setSelected(false)
            onCompanionDeselected(container)
        }
    }

    private fun onCompanionRowClicked(
        checkBox: CheckBox,
        model: FamilyRelationshipModel,
        container: LinearLayout,
        v: View,
    ) {
        // A tap on the row toggles the checkbox by hand, then applies the same selection logic as
        // a direct checkbox tap.
        if (checkBox.isChecked) {
            checkBox.isChecked = false
            model.setSelected(false)
            onCompanionDeselected(container)
        } else {
            checkBox.isChecked = true
            model.setSelected(true)
            onCompanionSelected(container)
        }
    }

    private fun onCompanionSelected(container: LinearLayout) {
        // For example, picking A gives 1 and picking B gives 2, which shows the note and disables
        // every unchecked row.
        selectedCompanionCount++
        if (selectedCompanionCount == 2) {
            binding.maxFamilyMemberNote.visibility = View.VISIBLE
            disableUnselectedCompanions(container)
        }
    }

    private fun onCompanionDeselected(container: LinearLayout) {
        // The count never goes below zero; below two, the note is hidden and every row is
        // re-enabled.
        if (selectedCompanionCount > 0) {
            selectedCompanionCount--
        }
        if (selectedCompanionCount < 2) {
            binding.maxFamilyMemberNote.visibility = View.GONE
            enableCompanions(container)
        }
    }

    /**
     * Relies on the row layout order: child 0 is the CheckBox and child 1 the name text. Rows
     * whose tagged model is selected are left unchanged.
     */
    private fun disableUnselectedCompanions(container: LinearLayout) {
        val childCount = container.childCount
        for (i in 0 until childCount) {
            val view = container.getChildAt(i)
            val data = view.tag as FamilyRelationshipModel
            if (!data.isSelected) {
                val linearLayout = view as LinearLayout
                linearLayout.isEnabled = false
                val checkbox = linearLayout.getChildAt(0) as CheckBox
                checkbox.isEnabled = false
                checkbox.isActivated = false
                val textView = linearLayout.getChildAt(1) as UbuntuMediumTextView
                textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.next_button_disabled))
                textView.isEnabled = false
                textView.isActivated = false
            }
        }
    }

    /**
     * Re-enables every row, whether selected or not, with the same child-order assumption as
     * disableUnselectedCompanions.
     */
    private fun enableCompanions(container: LinearLayout) {
        val childCount = container.childCount
        for (i in 0 until childCount) {
            val linearLayout = container.getChildAt(i) as LinearLayout
            linearLayout.isEnabled = true
            val checkbox = linearLayout.getChildAt(0)
            checkbox.isEnabled = true
            checkbox.isActivated = true
            val textView = linearLayout.getChildAt(1) as UbuntuMediumTextView
            textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.edit_text_text_color))
            textView.isEnabled = true
            textView.isActivated = true
        }
    }

    /**
     * For booked consultations every companion is shown checked and disabled, and its model is
     * marked selected, so the list cannot be changed.
     */
    private fun populateSelectedCompanions(container: LinearLayout) {
        binding.companionExpandableLayout.setHeaderText(LocalizedStrings.getInstance().getString("COMPANIONS_ADDED"))
        if (companionList!!.isNotEmpty()) {
            binding.companionsSection.visibility = View.GONE
            binding.addCompanionMessage.visibility = View.GONE
            binding.companionsContainer.visibility = View.VISIBLE
            for (model in companionList!!) {
                val row = layoutInflater.inflate(R.layout.companion_child_layout, null) as LinearLayout
                row.tag = model
                val nameView = row.findViewById<UbuntuMediumTextView>(R.id.filterName)
                nameView.text = model.name
                val checkBox = row.findViewById<CheckBox>(R.id.filterNameCheckBox)
                checkBox.isChecked = true
                checkBox.isEnabled = false
                checkBox.isActivated = false
                nameView.setTextColor(ContextCompat.getColor(requireContext(), R.color.next_button_disabled))
                nameView.isEnabled = false
                nameView.isActivated = false
                model.setSelected(true)
                container.addView(row)
            }
        }
    }

    // endregion

    // region Upload / Report

    private fun showUploadDialog() {
        if (uploadOptionsDialog == null) {
            uploadOptionsDialog = UploadOptionsDialog(requireContext())
            uploadOptionsDialog!!.setUploadOptionsListener(uploadSelectionListener)
        }

        val jSdkManager = LorlaNiaSdkManager.getInstance()
        // The scan option is disabled while the SDK reports a call in progress.
        if (jSdkManager != null && jSdkManager.isCallInProgress()) {
            uploadOptionsDialog!!.disableScanOption()
        }

        if (!uploadOptionsDialog!!.isShowing) {
            uploadOptionsDialog!!.show()
        }

        // Tracks the click both as a section event and as an "Add A Record Clicked" event.
        AnalyticsEvents.trackSectionEvent(AnalyticsConstants.ADD_RECORD_CLICKED, resources.getString(R.string.dashboard_health_data), 0L)
        trackAddRecordClicked()
    }

    private val uploadSelectionListener = object : UploadOptionsListener {
        // Each option resets ImageCaptureHelper and stores -1 under digi_category_id before
        // starting its flow, then records the chosen source under "Record Added".
        override fun onScanRecordSelected() {
            ImageCaptureHelper.reset()
            AppPrefs.putIntInContext(HealthHubApplication.getAppContext(), "digi_category_id", -1)
            AnalyticsEvents.trackSectionEvent(AnalyticsConstants.SCAN_RECORD_CLICKED, resources.getString(R.string.dashboard_health_data), 0L)
            ensureCameraPermission()
            trackRecordAdded("Scan a Record")
            Analytics.trackEvent("Record Added", AnalyticsConstants.RECORDS_CATEGORY, "Scan a Record", 0L)
        }

        override fun onGallerySelected() {
            ImageCaptureHelper.reset()
            AppPrefs.putIntInContext(HealthHubApplication.getAppContext(), "digi_category_id", -1)
            AnalyticsEvents.trackSectionEvent(AnalyticsConstants.GALLERY_CLICKED, resources.getString(R.string.dashboard_health_data), 0L)
            openGallery()
            trackRecordAdded("Gallery")
            Analytics.trackEvent("Record Added", AnalyticsConstants.RECORDS_CATEGORY, "Gallery", 0L)
        }

        override fun onPdfUploadSelected() {
            ImageCaptureHelper.reset()
            AppPrefs.putIntInContext(HealthHubApplication.getAppContext(), "digi_category_id", -1)
            AnalyticsEvents.trackSectionEvent(AnalyticsConstants.PDF_UPLOAD_CLICKED, resources.getString(R.string.dashboard_health_data), 0L)
            // The PDF path checks the network first, then file-pick permission, before opening the
            // picker.
            pickPdfWithPermission()
            trackRecordAdded("PDF Upload")
            Analytics.trackEvent("Record Added", AnalyticsConstants.RECORDS_CATEGORY, "PDF Upload", 0L)
        }

        override fun onAddDetailsSelected() {
            // Opens the details search screen; its result replaces the attached record ids.
            openDetailsSearch()
        }
    }

    private fun onAddReportsClicked() {
        showReportAlert()
    }

    /**
     * The dialog cannot be cancelled, so Continue is the only way out, and it always leads to the
     * upload options.
     */
    private fun showReportAlert() {
        val builder = androidx.appcompat.app.AlertDialog.Builder(requireContext())
        val dialogView = LayoutInflater.from(requireContext())
            .inflate(R.layout.view_report_alert_dialog, null)
        builder.setView(dialogView)
        builder.setCancelable(false)
        val dialog = builder.create()

        (dialogView.findViewById<TextView>(R.id.point1)).text =
            LocalizedStrings.getInstance().getString("ADD_REPORT_ALERT_MESSAGE_CATEGORY")
        (dialogView.findViewById<TextView>(R.id.point2)).text =
            LocalizedStrings.getInstance().getString("ADD_REPORT_ALERT_MESSAGE_PASSWORD")

        val okButton = dialogView.findViewById<TextView>(R.id.ok_btn)
        okButton.text = LocalizedStrings.getInstance().getString("CONTINUE")
        okButton.setOnClickListener { onReportAlertOk(dialog) }

        dialog.show()
    }

    private fun onReportAlertOk(dialog: androidx.appcompat.app.AlertDialog) {
        dialog.dismiss()
        showUploadDialog()
    }

    fun openCamera() {
        // Stops before launching if storage is low. Otherwise the image path is stored in
        // preferences under captured_image_path and passed as EXTRA_OUTPUT, so the camera writes
        // to that path.
        if (!AppUtils2.hasEnoughStorage()) {
            AppUtils2.showShortToast(context, LocalizedStrings.getInstance().getString("NOT_ENOUGH_SPACE"))
            return
        }
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val imagePath = ImageCaptureHelper.createImagePath()
        cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        AppPrefs.putStringInContext(context, "captured_image_path", imagePath)
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, ImageCaptureHelper.getUriForPath(context, imagePath))
        cameraLauncher.launch(cameraIntent)
    }

    fun openGallery() {
        // Opens the in-app multi-image gallery; its selection comes back through galleryLauncher.
        val galleryIntent = Intent(context, CustomGalleryActivity::class.java)
        galleryIntent.putExtra("image_upload_count_key", 20)
        galleryIntent.putExtra("intent_selected_folder_name_id", 0)
        galleryIntent.putExtra("intent_selected_folder_name", "")
        galleryLauncher.launch(galleryIntent)
    }

    private fun pickPdfWithPermission() {
        // Without a network only a toast is shown. Without permission, READ_EXTERNAL_STORAGE is
        // requested under code 102, and a grant opens the picker from onRequestPermissionsResult.
        if (!AppUtils2.isNetworkAvailable(context)) {
            AppUtils2.showShortToast(context, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"))
        } else if (PermissionUtils.canPickFiles(context)) {
            launchPdfPicker()
        } else {
            requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 102)
        }
    }

    private fun launchPdfPicker() {
        // Asks any document provider for one openable PDF; if no app can handle it, a toast is
        // shown instead.
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "application/pdf"
        try {
            pdfPickerLauncher.launch(intent)
        } catch (_: ActivityNotFoundException) {
            AppUtils2.showShortToast(context, LocalizedStrings.getInstance().getString("NO_FILE_EXPLORER"))
        }
    }

    private fun handleFilePickResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            var uri: Uri? = result.data!!.data
            // A URI that maps to no file path is checked by display name and then copied locally.
            // On Android Q and later the URI is replaced with the copy's file URI. Unsupported or
            // oversized files end the flow.
            var path = FileUtils.getPath(context, uri)

            if (StringUtils.isEmpty(path)) {
                val displayName = FileUtils.getColumnValue(context, uri, OpenableColumns.DISPLAY_NAME)
                if (FileUtils.isUnsupportedFile(displayName)) {
                    return
                }
                path = FileUtils.copyToLocalFile(context, uri)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && path != null && path.length > 0) {
                    uri = Uri.fromFile(File(path))
                }
            }

            if (path != null && path.length > 0) {
                if (FileUtils.isUnsupportedFile(path)) return
                if (AppUtils2.isFileTooLarge(context, path)) return
                if (uri != null) {
                    // Only a usable URI with a resolved path reaches the upload screen.
                    openPdfUpload(uri)
                }
            }
        }
    }

    private fun openPdfUpload(pdfUri: Uri) {
        // Network is checked again here because the picker may have been open for a long time. The
        // upload screen's record id returns through recordSelectLauncher.
        if (AppUtils2.isNetworkAvailable(context)) {
            AppPrefs.putIntInContext(HealthHubApplication.getAppContext(), "digi_category_id", -1)
            val intent = Intent(context, ConsultPDFUploadActivity::class.java)
            intent.action = Intent.ACTION_VIEW
            intent.data = pdfUri
            intent.putExtra("intent_selected_folder_name_id", 0)
            recordSelectLauncher.launch(intent)
        } else {
            AppUtils2.showShortToast(context, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"))
        }
    }

    /**
     * Request code 2 matches ensureCameraPermission. On grant, ensureCameraPermission runs again
     * and opens the camera. Code 102, the storage request of pickPdfWithPermission, opens the picker.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == 2) {
            if (PermissionUtils.isAllGranted(grantResults)) {
                ensureCameraPermission()
            } else {
                // A denial with a rationale available shows a retry dialog. A permanent denial
                // shows a settings prompt naming the camera. Both cases are logged.
                if (PermissionUtils.shouldShowRationale(requireActivity(), Manifest.permission.CAMERA)) {
                    val message = resources.getString(R.string.camera_msg)
                    showPermissionDeniedDialog(message)
                } else if (PermissionUtils.isPermanentlyDenied(requireActivity(), permissions)) {
                    PermissionUtils.showSettingsDialog(
                        requireActivity(),
                        String.format(
                            LocalizedStrings.getInstance().getString("PERMISSION_FORCE_DENIED_SPECIFIC"),
                            getString(R.string.permission_camera)
                        )
                    )
                }
                Timber.d("CAMERA permission was NOT granted.")
            }
        } else if (requestCode == 102 && PermissionUtils.isAllGranted(grantResults)) {
            launchPdfPicker()
        }
    }

    @TargetApi(23)
    private fun ensureCameraPermission() {
        // Builds the list of missing permissions: an empty list opens the camera, otherwise the
        // list is requested under code 2.
        val permissionsToRequest = ArrayList<String>()
        if (!PermissionUtils.hasPermission(context, Manifest.permission.CAMERA)) {
            permissionsToRequest.add(Manifest.permission.CAMERA)
        }
        if (permissionsToRequest.size == 0) {
            openCamera()
        } else {
            requestPermissions(permissionsToRequest.toTypedArray(), 2)
        }
    }

    private fun showPermissionDeniedDialog(message: String) {
        // The positive button simply re-runs the permission check; the other callbacks do nothing.
        ConfirmDialog.showWithMessage(requireActivity(), object : ActivityCallback {
            override fun onPositiveClick() {
                ensureCameraPermission()
            }

            override fun onNegativeClick() {}
            override fun onDismiss() {}
            override fun onNeutralClick() {}
        }, 58, message)
    }

    private fun trackAddRecordClicked() {
        // The source is sent as the "Uploaded From" property.
        val properties = HashMap<String, Any>()
        properties["Uploaded From"] = "My Health Data"
        trackEvent("Add A Record Clicked", properties)
    }

    private fun trackRecordAdded(uploadSource: String) {
        val properties = HashMap<String, Any>()
        properties["Uploaded From"] = uploadSource
        trackEvent("Record Added", properties)
    }

    private fun trackEvent(eventName: String, eventData: HashMap<String, Any>) {
        HealthHubAnalytics.getInstance().recordEvent(eventName, eventData)
    }

    private fun openDetailsSearch() {
        val intent = Intent(context, ConsultAddDetailsSearchFilterActivity::class.java)
        // Passes the current adapter ids and the last opinion and partner values so the search
        // screen starts from them.
        intent.putExtra("recordsIdArray", recordAdapter!!.getRecordIds())
        intent.putExtra("opinion_type", opinionType)
        intent.putExtra("PARTNER_DETAILS", partnerDetails)
        detailsSearchLauncher.launch(intent)
    }

    fun showUploadOptions() {
        // All callbacks are empty, so the dialog only displays its content.
        ConfirmDialog.show(
            requireActivity(),
            object : ActivityCallback {
                override fun onPositiveClick() {}
                override fun onNeutralClick() {}
                override fun onNegativeClick() {}
                override fun onDismiss() {}
            },
            55
        )
    }

    private fun handleRecordAddedResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            // A missing extra reads as -1 and is ignored; any other id is appended to the attached
            // records.
            val recordId = result.data!!.getIntExtra("record_ref_id", -1)
            if (recordId != -1) {
                addRecordId(recordId)
            }
        }
    }

    private fun handleAppointmentResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            // The returned array replaces all attached ids; opinion and partner values are kept
            // only when present and are sent on the next search.
            if (result.data!!.hasExtra("recordsIdArray")) {
                recordIds = result.data!!.getIntArrayExtra("recordsIdArray")
                AnalyticsEvents.trackEvent("Record Added", "Appointment Details")
                setRecordIds(recordIds!!)
            }
            if (result.data!!.hasExtra("opinion_type")) {
                opinionType = result.data!!.getStringExtra("opinion_type")
            }
            if (result.data!!.hasExtra("PARTNER_DETAILS")) {
                partnerDetails = result.data!!.getStringExtra("PARTNER_DETAILS")
            }
        }
    }

    fun setRecordIds(idArray: IntArray?) {
        // Looks up the records for the given ids in AccountRepository and hands the result to the
        // adapter; setRecordList then refreshes the count and buttons.
        records!!.clear()
        records = AccountRepository.getInstance(requireContext()).getDocumentsByStatus(idArray)
        recordAdapter!!.replaceRecords(records!!)
        recordAdapter!!.notifyDataSetChanged()
        setRecordList(records!!)
    }

    fun setRecordList(recordList: MutableList<Record2>) {
        // An empty list hides the grid and sets the count to 0; otherwise the grid shows and the
        // count equals the list size.
        records = recordList
        if (recordList.isEmpty()) {
            binding.reportsLayout.reportsRecyclerView.visibility = View.GONE
            updateAttachedReportsCount(0)
        } else {
            binding.reportsLayout.reportsRecyclerView.visibility = View.VISIBLE
            updateAttachedReportsCount(records!!.size)
        }
        updateReportsVisibility()
    }

    fun updateReportsVisibility() {
        // The add button and helper texts are hidden in both branches. Delete is shown and enabled
        // only when records exist, and an empty list also turns off delete mode.
        if (records == null || records!!.isEmpty()) {
            binding.reportsLayout.addReportsButton.visibility = View.GONE
            binding.reportsLayout.deleteReportsButton.visibility = View.GONE
            binding.reportsLayout.selectReportsText.visibility = View.GONE
            binding.reportsLayout.addYourReportsText.visibility = View.GONE
            binding.reportsLayout.deleteReportsButton.isEnabled = false
            binding.reportsLayout.deleteReportsButton.alpha = 0.3f
            recordAdapter?.setShowDeleteButtons(false)
        } else {
            binding.reportsLayout.addReportsButton.visibility = View.GONE
            binding.reportsLayout.deleteReportsButton.visibility = View.VISIBLE
            binding.reportsLayout.selectReportsText.visibility = View.GONE
            binding.reportsLayout.addYourReportsText.visibility = View.GONE
            binding.reportsLayout.deleteReportsButton.isEnabled = true
            binding.reportsLayout.deleteReportsButton.alpha = 1.0f
        }
    }

    private fun updateAttachedReportsCount(count: Int) {
        if (count > 0) {
            hasAttachedReports = true
            binding.attachReportsLayout.attachedCountLayout.visibility = View.VISIBLE
            val reportLabel = LocalizedStrings.getInstance().getString("YOUR_ATTACHED_REPORTS_COUNT")
            // The localized label is formatted with the count, and hasAttachedReports follows
            // count > 0.
            binding.attachReportsLayout.attachedCountText.text = String.format(reportLabel, count)
        } else {
            hasAttachedReports = false
            binding.attachReportsLayout.attachedCountLayout.visibility = View.GONE
            binding.attachReportsLayout.attachedCountText.text = LocalizedStrings.getInstance().getString("ATTACH_REPORTS_ANY")
        }
    }

    fun addRecordId(recordId: Int) {
        // Appends the new id to the adapter's current ids and reloads them all. For example, [4,
        // 9] plus 12 gives [4, 9, 12]; a repeated id is appended as-is.
        val currentIds = recordAdapter!!.getRecordIds()
        val updatedIds: IntArray
        if (currentIds != null) {
            val idList: MutableList<Int> = currentIds.toMutableList()
            idList.add(recordId)
            updatedIds = idList.toIntArray()
        } else {
            updatedIds = intArrayOf(recordId)
        }
        setRecordIds(updatedIds)
    }

    // endregion

    // region UHID / MRN Verification

    fun showOtpDialog() {
        // The OTP dialog cannot be cancelled by tapping outside; only Cancel or a successful
        // Verify closes it.
        val otpDialogMessage = LocalizedStrings.getInstance().getString("MESSAGE_OTP_ALERT")
        val otpDialogView = LayoutInflater.from(requireActivity()).inflate(R.layout.mrn_otp_dialog, null)
        (otpDialogView.findViewById<TextView>(R.id.login_otp_label)).text = otpDialogMessage
        (otpDialogView.findViewById<TextView>(R.id.otp_title)).text = LocalizedStrings.getInstance().getString("OTP")
        (otpDialogView.findViewById<TextView>(R.id.cancel_otp_action)).text = LocalizedStrings.getInstance().getString("CANCEL")
        (otpDialogView.findViewById<TextView>(R.id.verify_action)).text = LocalizedStrings.getInstance().getString("VERIFY")

        val dialog = AlertDialog.Builder(requireActivity()).setView(otpDialogView).setCancelable(false).show()
        val cancelButton = otpDialogView.findViewById<TextView>(R.id.cancel_otp_action)
        cancelButton.setOnClickListener { onOtpCancelClicked(dialog) }

        val verifyButton = otpDialogView.findViewById<TextView>(R.id.verify_action)
        verifyButton.setOnClickListener { onOtpVerifyClicked(otpDialogView, dialog) }

        val nextLabel = LocalizedStrings.getInstance().getString("NEXT")
        (otpDialogView.findViewById<TextView>(R.id.mrn_otp_txt)).setImeActionLabel(nextLabel, EditorInfo.IME_ACTION_NEXT)
    }

    private fun onOtpCancelClicked(dialog: AlertDialog) {
        dialog.dismiss()
    }

    private fun onOtpVerifyClicked(otpDialogView: View, dialog: AlertDialog) {
        val otpText = otpDialogView.findViewById<TextView>(R.id.mrn_otp_txt).text.toString()
        // An empty OTP keeps the dialog open with a toast. Otherwise the dialog closes and the
        // UHID and OTP go to the listener.
        if (StringUtils.isNotEmpty(otpText)) {
            dialog.dismiss()
            if (detailNextListener != null) {
                detailNextListener!!.onVerifyOtp(binding.mrnType.mrnEt.panelEditTextValue, otpDialogView.findViewById<TextView>(R.id.mrn_otp_txt).text.toString())
            }
        } else {
            AppUtils2.showShortToast(context, LocalizedStrings.getInstance().getString("ENTER_OTP"))
        }
    }

    fun showOtpSuccess(message: String) {
        // The verified UHID is written into the active details first, so the field and the stored
        // value match when validateUhidVisibility compares them.
        val patient = hostActivity.getViewModel().getPatientDetails().value
        if (patient != null) {
            patient.uhid = binding.mrnType.mrnEt.panelEditTextValue
        }
        validateUhidVisibility()

        val otpSuccessDialogView = LayoutInflater.from(requireActivity()).inflate(R.layout.mrn_otp_success_dialog, null)
        (otpSuccessDialogView.findViewById<TextView>(R.id.otp_success_text)).text = message

        val dialog = AlertDialog.Builder(requireActivity()).setView(otpSuccessDialogView).show()
        val dialogClose = otpSuccessDialogView.findViewById<RelativeLayout>(R.id.otp_success_main)
        // Tapping anywhere on the dialog's main layout closes it.
        dialogClose.setOnClickListener { onOtpSuccessDismissed(dialog) }
    }

    private fun onOtpSuccessDismissed(dialog: AlertDialog) {
        dialog.dismiss()
    }

    fun shareHospitalId() {
        // Only the neutral button acts; it dials the activity's hospital number.
        ConfirmDialog.show(requireActivity(), object : ActivityCallback {
            override fun onNeutralClick() {
                AppUtils2.dialPhone(HealthHubApplication.getAppContext(), hostActivity.getHospitalNumber())
            }

            override fun onNegativeClick() {}
            override fun onDismiss() {}
            override fun onPositiveClick() {}
        }, 54)
    }

    // endregion

    // region Accessors / Callbacks

    fun setDetailNextListener(listener: DetailNextListener) {
        // Without a listener, Next, Send OTP and Verify OTP still update local state but notify no
        // one.
        detailNextListener = listener
    }

    fun refreshSelfPatientDetails() {
        // Re-activates the self slot only when the form shows the user; populateForm runs in every
        // case.
        if (isSelfPatient) {
            hostActivity.getViewModel().setActivePatient(hostActivity.getViewModel().getSelfPatient())
        }
        populateForm()
    }

    fun refreshReadOnlyForm() {
        // Fills the form from the active patient, then locks it.
        populateForm()
        setFormEditable(false)
    }

    // endregion

    // region Upload Callbacks

    fun showProgressDialog() {
        // Shows the dialog only if it is not already showing and the activity is not finishing.
        progressDialog?.let { dialog ->
            if (!dialog.isShowing && !requireActivity().isFinishing) {
                dialog.show()
            }
        }
    }

    fun dismissProgressDialog() {
        // Dismisses only a dialog that is showing, while the activity is not finishing.
        progressDialog?.let { dialog ->
            if (dialog.isShowing && !requireActivity().isFinishing) {
                dialog.dismiss()
            }
        }
    }

    fun onUploadRequested(uri: Uri?) {
        // Closes the progress dialog and opens the shuffle screen with source 1; the uri argument
        // is not used here.
        dismissProgressDialog()
        launchRecordShuffle(1)
    }

    fun launchRecordShuffle(uploadSource: Int) {
        // The chosen record returns through recordSelectLauncher as a single record id.
        val intent = Intent(context, ConsultRecordShuffleActivity::class.java)
        intent.putExtra("scanning_started_from", uploadSource)
        intent.putExtra("intent_selected_folder_name_id", 0)
        intent.putExtra("intent_selected_folder_name", LocalizedStrings.getInstance().getString("MY_REPORTS"))
        recordSelectLauncher.launch(intent)
    }

    private fun showGenericError() {
        // Dismissal is wrapped in try/catch so that a failure there still lets the toast appear.
        try {
            dismissProgressDialog()
        } catch (e: Exception) {
            Timber.e(e)
        }
        AppUtils2.showShortToast(context, LocalizedStrings.getInstance().getString("SOMETHING_WENT_WRONG_TRY_AGAIN"))
    }

    private fun showImageProcessError() {
        AppUtils2.showShortToast(requireActivity(), LocalizedStrings.getInstance().getString("UNABLE_PROCESS_SOME_IMAGE"))
    }

    private fun onCameraResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // Processing runs through ImageCaptureHelper and reports back to uploadCallback.
            ImageCaptureHelper.processCapturedImage(context, uploadCallback)
        }
    }

    /**
     * The weak reference keeps pending image processing from holding the fragment. Each callback
     * first checks that the fragment's activity is still alive and otherwise drops the event.
     */
    class WeakFragmentListener(private val fragmentRef: WeakReference<MyConsultPersonalDetailFragment>) :
        ImagePickerCallbacks.ImagePickerCallback {

        fun isFragmentAlive(): Boolean {
            // A cleared reference, a detached fragment, or a finishing or destroyed activity all
            // count as not alive.
            val activity = fragmentRef.get()?.activity ?: return false
            return !activity.isFinishing && !activity.isDestroyed
        }

        override fun onProcessingStarted() {
            if (!isFragmentAlive()) return
            fragmentRef.get()!!.showProgressDialog()
        }

        override fun onProcessingCompleted(imageCount: Int, uri: Uri?, errorCount: Int) {
            if (!isFragmentAlive()) return
            fragmentRef.get()!!.dispatchUploadFinished(imageCount, uri, errorCount)
        }

        override fun onProcessingFailed() {
            if (!isFragmentAlive()) return
            fragmentRef.get()!!.showGenericError()
        }
    }

    private fun dispatchUploadFinished(imageCount: Int, uri: Uri?, errorCount: Int) {
        // The error toast is delayed 500 ms. For example, 3 images with 1 error show the toast
        // after the delay and open the shuffle screen with source 1, while exactly 1 image opens
        // it with source 2.
        if (errorCount > 0) {
            Handler().postDelayed(
                {
                    showImageProcessError()
                },
                500
            )
        }

        try {
            dismissProgressDialog()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (imageCount == 1) {
            launchRecordShuffle(2)
        } else {
            onUploadRequested(uri)
        }
    }

    // endregion

}
