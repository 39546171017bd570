package com.hh.healthhub.myconsult.ui.reception

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.hh.healthhub.R
import com.hh.healthhub.familyprofile.model.FamilyRelationshipModel
import com.hh.healthhub.myconsult.model.PatientDetailsModel
import com.hh.healthhub.new_activity.views.UbuntuMediumTextView
import com.hh.healthhub.utils.common.layouts.FlowLayout
import unnamed.DetailNextListener
import androidx.recyclerview.widget.DefaultItemAnimator
import unnamed.FragmentMyconsultConfirmBinding
import unnamed.HealthRecord
import unnamed.LocalizationManager
import unnamed.RecordRepository
import unnamed.SelectedMembersAdapter
import unnamed.StringUtils2

/**
 * Fragment representing the confirmation screen for reception flow
 */
class ReceptionConfirmationFragment : Fragment(), View.OnClickListener {

    private lateinit var binding: FragmentMyconsultConfirmBinding
    private var detailNextListener: DetailNextListener? = null
    private var adapter: SelectedMembersAdapter? = null
    private lateinit var mActivity: ReceptionistAddDetailsActivity

    private var companionCount: Int = 0
    /**
     * Starts empty for the adapter's first construction. loadSelectedMembers later replaces it
     * with the repository's list.
     */
    private var selectedMembers: MutableList<HealthRecord>? = mutableListOf()

    fun onBackClicked(view: View?) {
        mActivity.onBackPressed()
    }

    /**
     * One listener serves every companion chip. The clicked view's tag, not the listener,
     * identifies which companion to remove.
     */
    private val removeClickListener = View.OnClickListener { view -> onRemoveCompanionClicked(view) }

    /**
     * Expects the remove image from a companion chip: its tag must be a FamilyRelationshipModel
     * and its parent the chip itself. Patient details must already be set in the view model, or
     * the !! below throws.
     */
    fun onRemoveCompanionClicked(view: View?) {
        view?.let { view1 ->
            val parentLayout = view1.parent as View
            val relationshipModel = view1.tag as FamilyRelationshipModel
            binding.details.companionsFlowLayout.removeView(parentLayout)
            binding.details.companionsFlowLayout.invalidate()

            val patientsModel = mActivity.viewModel.patientDetails.getValue() as PatientDetailsModel?
            for (relation in patientsModel!!.companions) {
                // Companions are matched by user_id rather than by object identity, and only the
                // first match is deselected. Clearing isSelected keeps the companion out of later
                // rebinds.
                if (relation.user_id == relationshipModel.user_id) {
                    relation.isSelected = false
                    break
                }
            }
        }
    }

    private fun addCompanionChip(relationshipModel: FamilyRelationshipModel) {
        val flowLayoutParams: FlowLayout.LayoutParams = FlowLayout.LayoutParams(10, 10)
        val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflating with a null parent drops the layout params of the XML root, which is why
        // params are assigned explicitly before adding the chip.
        val view: View? = inflater.inflate(R.layout.companion_chip, null)

        view?.let {
            val userName: UbuntuMediumTextView? = it.findViewById(R.id.companion_text)
            userName?.let { it.text = relationshipModel.name
                it.tag = relationshipModel}

            val removeCompanionImage: ImageView? = it.findViewById(R.id.remove_image)
            removeCompanionImage?.tag = relationshipModel
            removeCompanionImage?.setOnClickListener (removeClickListener)

            it.layoutParams = flowLayoutParams

            binding.details.companionsFlowLayout.addView(it)
        }
    }

    fun setNextButtonEnabled(isEnabled: Boolean) {
        // The disabled state is shown by the dimmed text colour as well as by isEnabled.
        val notEnabledColor = ContextCompat.getColor(requireContext(), R.color.white_50_perc_opacity)
        val enabledColor = ContextCompat.getColor(requireContext(), R.color.white)
        binding.confirmButton.setTextColor (if (isEnabled) enabledColor else notEnabledColor)
        binding.confirmButton.isEnabled = isEnabled
    }

    fun addAddMemberChip() {
        val flowLayoutParams: FlowLayout.LayoutParams = FlowLayout.LayoutParams(10, 10)
        val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View? = inflater.inflate(R.layout.companion_add_member_chip, null)

        view?.let {
            val userName: UbuntuMediumTextView? = it.findViewById(R.id.companion_text)
            userName?.let {
                it.text = LocalizationManager.getInstance().getString("ADD_MEMBER")
            }

            it.layoutParams = flowLayoutParams

            // Inserting at the current child count puts the add-member chip last. With two
            // companion chips present it lands at index 2.
            val createNewAddAction = binding.details.companionsFlowLayout.childCount
            binding.details.companionsFlowLayout.addView(it, createNewAddAction)

            // The add-member chip adds nothing here; it sends the user back to the previous step
            // through the activity's back handling.
            it.setOnClickListener { view -> onBackClicked(view) }
        }
    }

    fun bindFormLabels() {
        // UHID Section
        binding.details.uhidLayout.uhidTitle.text = LocalizationManager.getInstance().getString("UNIQUE_HOSPITAL_IDENTIFICATION")
        binding.details.uhidLayout.uhidField.titleTextView.text = LocalizationManager.getInstance().getString("UNIQUE_HOSPITAL_IDENTIFICATION")
        binding.details.uhidLayout.uhidField.setEditable(false)

        // Full Name
        binding.details.fullNameField.titleTextView.text = LocalizationManager.getInstance().getString("FULL_NAME")
        binding.details.fullNameField.setEditable(false)

        // Gender
        binding.details.genderField.titleTextView.text = LocalizationManager.getInstance().getString("GENDER")
        binding.details.genderField.setEditable(false)

        // DOB
        binding.details.dateOfBirthField.titleTextView.text = LocalizationManager.getInstance().getString("DATE_OF_BIRTH")
        binding.details.dateOfBirthField.setEditable(false)

        // Blood Group
        binding.details.bloodGroupField.titleTextView.text = LocalizationManager.getInstance().getString("BLOOD_GROUP")
        binding.details.bloodGroupField.setEditable(false)

        // Height
        binding.details.heightField.titleTextView.text = LocalizationManager.getInstance().getString("HEIGHT_CM")
        binding.details.heightField.setEditable(false)

        // Weight
        binding.details.weightField.titleTextView.text = LocalizationManager.getInstance().getString("WEIGHT_KG")
        binding.details.weightField.setEditable(false)

        // Mobile Number
        binding.details.mobileNumberField.titleTextView.text = LocalizationManager.getInstance().getString("MOBILE_NUMBER")
        binding.details.mobileNumberField.setEditable(false)

        // Email
        binding.details.emailField.titleTextView.text = LocalizationManager.getInstance().getString("EMAIL")
        binding.details.emailField.setEditable(false)

        // Current Issue
        binding.details.currentIssueField.titleTextView.text = LocalizationManager.getInstance().getString("CURRENT_ISSUE")
        binding.details.currentIssueField.setMaxLength(1000)
        binding.details.currentIssueField.setSingleLine(false)
        binding.details.currentIssueField.editText.gravity = Gravity.TOP
        binding.details.currentIssueField.setEditable(false)

        // Past Medical History
        binding.details.pastMedicalHistoryField.titleTextView.text = LocalizationManager.getInstance().getString("PAST_MEDICAL_HISTORY")
        binding.details.pastMedicalHistoryField.setMaxLength(1000)
        binding.details.pastMedicalHistoryField.setSingleLine(false)
        binding.details.pastMedicalHistoryField.editText.gravity = Gravity.TOP
        binding.details.pastMedicalHistoryField.setEditable(false)

        // Current Medication
        binding.details.currentMedicationField.titleTextView.text = LocalizationManager.getInstance().getString("CURRENT_MEDICATION")
        binding.details.currentMedicationField.setMaxLength(1000)
        binding.details.currentMedicationField.setSingleLine(false)
        binding.details.currentMedicationField.editText.gravity = Gravity.TOP
        binding.details.currentMedicationField.setEditable(false)

        // Reports and confirm labels
        binding.details.addReportsText.text = LocalizationManager.getInstance().getString("ADD_REPORTS")
        binding.confirmButton.text = LocalizationManager.getInstance().getString("CONFIRM")
    }

    /**
     * The adapter must already exist, so setupRecyclerView has to run before this. The list field
     * is replaced by the repository result, and the grid is hidden when that result is empty.
     */
    fun loadSelectedMembers(selectedIds: IntArray) {
        selectedMembers!!.clear()
        val recordRepository = RecordRepository.getInstance(requireContext())
        selectedMembers = recordRepository.getRecordsByIds(selectedIds)
        adapter!!.setItems (selectedMembers)
        adapter!!.notifyDataSetChanged()
        updateSelectedMembersVisibility(selectedMembers!!)
    }

    private fun setupRecyclerView() {
        // The grid has three columns, so five reports fill two rows.
        val layoutManager = GridLayoutManager (context, 3)
        adapter = SelectedMembersAdapter (context, selectedMembers, null)
        binding.details.reportsRecyclerView.layoutManager = layoutManager
        binding.details.reportsRecyclerView.itemAnimator = DefaultItemAnimator()
        // Nested scrolling is off so the grid scrolls together with the surrounding details
        // instead of on its own.
        binding.details.reportsRecyclerView.isNestedScrollingEnabled = false
        binding.details.reportsRecyclerView.setHasFixedSize(true)
        binding.details.reportsRecyclerView.adapter = adapter
    }

    private fun proceedToNext() {
        detailNextListener?.onNextClicked()
    }

    /**
     * Does nothing when patient details are null. It runs from initView and again on every
     * onResume, so the screen reflects the view model's latest state.
     */
    fun bindPatientDetails() {
        (mActivity.viewModel.patientDetails.getValue() as PatientDetailsModel?)?.let {
            if (StringUtils2.isNotNullOrEmpty(it.uhid)) {
                binding.details.uhidLayout.root.visibility = View.VISIBLE
                binding.details.uhidLayout.uhidField.setEditBoxValue(it.uhid)
                binding.details.uhidLayout.uhidField.visibility = View.VISIBLE
                binding.details.uhidLayout.uhidEditView.visibility = View.GONE
                binding.details.uhidLayout.uhidHintView.visibility = View.GONE
                binding.details.uhidLayout.uhidOptionView.visibility = View.GONE
            } else {
                binding.details.uhidLayout.root.visibility = View.GONE
            }
            binding.details.fullNameField.setEditBoxValue(it.fullName)
            // Gender code 1 shows as Male and 2 as Female. Any other code leaves the field blank.
            val gender = when (it.gender) {
                1 -> "Male"
                2 -> "Female"
                else -> ""
            }
            binding.details.genderField.setEditBoxValue(gender)
            binding.details.dateOfBirthField.setEditBoxValue(it.dateOfBirth)
            binding.details.bloodGroupField.setEditBoxValue(it.bloodGroup)

            val height = it.height
            // A height of zero or less shows as empty. A height of 170.5 shows as "170.5 cm".
            if (height > 0.0) {
                binding.details.heightField.setEditBoxValue("$height cm")
            } else {
                binding.details.heightField.setEditBoxValue("")
            }

            val weight = it.weight
            if (weight > 0.0) {
                binding.details.weightField.setEditBoxValue("$weight kg")
            } else {
                binding.details.weightField.setEditBoxValue("")
            }

            val mobileNumber = it.mobileNumber
            // A blank mobile number leaves the field's previous text in place, whereas email is
            // always overwritten.
            if (!mobileNumber.isBlank()) {
                binding.details.mobileNumberField.setEditBoxValue(mobileNumber)
            }

            binding.details.emailField.setEditBoxValue(it.email)

            // Current Issue
            if (StringUtils2.isNotNullOrEmpty(it.currentIssue.trim())) {
                binding.details.currentIssueLayout.visibility = View.VISIBLE
                binding.details.currentIssueField.setEditBoxValue(it.currentIssue)
            } else {
                binding.details.currentIssueLayout.visibility = View.GONE
            }

            // Past Medical History
            if (StringUtils2.isNotNullOrEmpty(it.pastMedicalHistory.trim())) {
                binding.details.pastMedicalHistoryLayout.visibility = View.VISIBLE
                binding.details.pastMedicalHistoryField.setEditBoxValue(it.pastMedicalHistory)
            } else {
                binding.details.pastMedicalHistoryLayout.visibility = View.GONE
            }

            // Current Medication
            if (StringUtils2.isNotNullOrEmpty(it.currentMedication.trim())) {
                binding.details.currentMedicationLayout.visibility = View.VISIBLE
                binding.details.currentMedicationField.setEditBoxValue(it.currentMedication)
            } else {
                binding.details.currentMedicationLayout.visibility = View.GONE
            }

            // Edit mode is switched off before the empty check, so the view is read-only even when
            // it is hidden.
            binding.details.allergiesView.setEditMode(false)
            if (it.allergies.isNotEmpty()) {
                binding.details.allergiesView.visibility = View.VISIBLE
                val savedAllergies = it.allergies
                binding.details.allergiesView.setMSavedAllergies(savedAllergies)
                binding.details.allergiesView.showAllergies(savedAllergies)
                binding.details.allergiesView.setOnClickListener(null)
                binding.details.allergiesView.setEditMode(false)
            } else {
                binding.details.allergiesView.visibility = View.GONE
            }

            // Reports section
            if (it.reportIds?.isNotEmpty()!!) {
                binding.details.reportsLayout.visibility = View.VISIBLE
                it.reportIds?.let { it1 -> loadSelectedMembers(it1) }
            } else {
                binding.details.reportsLayout.visibility = View.GONE
            }

            // Optional information section
            binding.details.optionalInfoTitle.text = LocalizationManager.getInstance().getString("OPTIONAL_INFORMATION")

            // Must mirror the section checks above, so the title appears only when at least one
            // optional section is visible.
            val hasOptionalInfo = StringUtils2.isNotNullOrEmpty(it.currentIssue.trim()) ||
                    StringUtils2.isNotNullOrEmpty(it.pastMedicalHistory.trim()) ||
                    StringUtils2.isNotNullOrEmpty(it.currentMedication.trim()) ||
                    it.allergies.isNotEmpty() || it.reportIds?.isNotEmpty()!!
            if (!hasOptionalInfo) {
                binding.details.optionalInfoTitle.visibility = View.GONE
            } else {
                binding.details.optionalInfoTitle.visibility = View.VISIBLE
            }

            // Companions section
            if (it.companions.isNotEmpty()) {
                for (relationship in it.companions) {
                    if (relationship.isSelected) {
                        companionCount++
                    }
                }
            }

            binding.details.companionsTitle.text = LocalizationManager.getInstance().getString("COMPANIONS_ADDED")

            // With no selected companions, the flow layout holds only the add-member chip.
            // Otherwise it holds the selected chips in list order, followed by the add-member
            // chip.
            if (companionCount == 0) {
                binding.details.companionsEmptyView.visibility = View.GONE
                binding.details.companionsLayout.visibility = View.VISIBLE
                // Clearing first keeps repeated binds, such as the one on each resume, from
                // stacking duplicate chips.
                binding.details.companionsFlowLayout.removeAllViews()
                addAddMemberChip()
            } else if (it.companions.isNotEmpty()) {
                binding.details.companionsEmptyView.visibility = View.GONE
                binding.details.companionsLayout.visibility = View.VISIBLE
                binding.details.companionsFlowLayout.removeAllViews()

                for (relationship in it.companions) {
                    if (relationship.isSelected) {
                        addCompanionChip(relationship)
                    }
                }
                addAddMemberChip()
            }
        }
    }

    private fun setClickListeners() {
        binding.confirmButton.setOnClickListener(this)
    }

    fun setDetailNextListener(detailNextListener: DetailNextListener) {
        this.detailNextListener = detailNextListener
    }

    private fun updateSelectedMembersVisibility(selectedMembers: List<HealthRecord>) {
        if (selectedMembers.isEmpty()) {
            binding.details.reportsRecyclerView.visibility = View.GONE
        } else {
            binding.details.reportsRecyclerView.visibility = View.VISIBLE
        }
    }

    fun initView() {
        bindFormLabels()

        binding.details.bookedForTitle.text = LocalizationManager.getInstance().getString("BOOKED_CONSULTATION_FOR")

        // Must precede bindPatientDetails, which can call loadSelectedMembers and needs the
        // adapter.
        setupRecyclerView()
        setClickListeners()
        // The confirm button starts enabled on this screen.
        setNextButtonEnabled(true)
        bindPatientDetails()
    }

    override fun onClick(v: View) {
        // The confirm button is the only view registered with this listener, and it advances to
        // the next step.
        if (v == binding.confirmButton) {
            proceedToNext()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The host must be ReceptionistAddDetailsActivity, or this cast throws. Its view model
        // supplies all the patient data shown here.
        mActivity = activity as ReceptionistAddDetailsActivity
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_myconsult_confirm, container, false)
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onResume() {
        super.onResume()
        bindPatientDetails()
    }
}
