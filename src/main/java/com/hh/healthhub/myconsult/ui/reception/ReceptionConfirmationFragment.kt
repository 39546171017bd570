/*
 * Shows a read-only summary of the patient details held in the hosting activity's view model, with
 * companion chips and a grid of attached report thumbnails, and passes the confirm tap to a
 * listener. onCreateView captures the activity and inflates the binding. onViewCreated then runs
 * initView, which sets the labels, builds the grid, wires the button and fills in the values.
 * onResume fills the values again from the view model. Removing a companion chip clears that
 * companion's isSelected flag in the shared PatientDetailsModel, so later binds leave it out. The
 * confirm button does nothing until setDetailNextListener has been called.
 */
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
import unnamed.Record2
import unnamed.LocalizedStrings
import unnamed.AccountRepository
import unnamed.RecordThumbnailAdapter
import unnamed.StringUtils

/**
 * Fragment representing the confirmation screen for reception flow
 */
class ReceptionConfirmationFragment : Fragment(), View.OnClickListener {

    /**
     * Assigned in onCreateView, so every method that touches the views must run after that point.
     */
    private lateinit var binding: FragmentMyconsultConfirmBinding
    /**
     * Stays null until setDetailNextListener is called; until then proceedToNext does nothing.
     */
    private var detailNextListener: DetailNextListener? = null
    /**
     * Created in setupRecyclerView; loadSelectedMembers dereferences it with !!, so the grid must
     * be set up before any patient binding that has record ids.
     */
    private var adapter: RecordThumbnailAdapter? = null
    /**
     * Cast from the host in onCreateView, so this fragment can only be hosted by
     * ReceptionistAddDetailsActivity; any other host throws on the cast.
     */
    private lateinit var mActivity: ReceptionistAddDetailsActivity

    /**
     * Recomputed from scratch on every bindPatientDetails call and used only to pick which
     * companion branch runs.
     */
    private var companionCount: Int = 0
    /**
     * Starts as an empty list that is handed to the adapter at construction; loadSelectedMembers
     * later swaps in the repository result and passes it on through replaceRecords.
     */
    private var selectedMembers: MutableList<Record2>? = mutableListOf()

    /**
     * Used by the add-member chip, so tapping that chip returns the user to the previous step of
     * the activity.
     */
    fun onBackClicked(view: View?) {
        mActivity.onBackPressed()
    }

    /**
     * One listener instance is shared by the remove icon of every companion chip.
     */
    private val removeClickListener = View.OnClickListener { view -> onRemoveCompanionClicked(view) }

    /**
     * Expects the remove icon of a chip: its tag must be a FamilyRelationshipModel and its parent
     * must be the chip root. The chip is removed from the flow layout, then the first companion in
     * the view model with the same user_id is deselected so the next bind does not redraw it. A
     * null view does nothing, and a null view-model value throws at the !!.
     */
    fun onRemoveCompanionClicked(view: View?) {
        view?.let { removeButton ->
            val parentLayout = removeButton.parent as View
            val relationshipModel = removeButton.tag as FamilyRelationshipModel
            binding.layoutDetails.layoutAddedCompanions.removeView(parentLayout)
            binding.layoutDetails.layoutAddedCompanions.invalidate()

            val patientsModel = mActivity.viewModel.patientDetails.getValue() as PatientDetailsModel?
            for (relation in patientsModel!!.companions) {
                if (relation.user_id == relationshipModel.user_id) {
                    relation.isSelected = false
                    break
                }
            }
        }
    }

    /**
     * Inflates a companion chip with no parent, so its layout params are set by hand before it is
     * appended to the end of the flow layout. The name view and the remove icon both carry the
     * model as their tag so the remove handler can find the matching companion.
     */
    private fun addCompanionChip(relationshipModel: FamilyRelationshipModel) {
        val flowLayoutParams: FlowLayout.LayoutParams = FlowLayout.LayoutParams(10, 10)
        // If the fragment has no context, the nullable result is cast to a non-null type and
        // throws, so this must only run while the fragment is attached.
        val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View? = inflater.inflate(R.layout.companion_chip, null)

        view?.let {
            val userName: UbuntuMediumTextView? = it.findViewById(R.id.companion_text)
            userName?.let { it.text = relationshipModel.name
                it.tag = relationshipModel}

            val removeCompanionImage: ImageView? = it.findViewById(R.id.remove_image)
            removeCompanionImage?.tag = relationshipModel
            removeCompanionImage?.setOnClickListener (removeClickListener)

            it.layoutParams = flowLayoutParams

            binding.layoutDetails.layoutAddedCompanions.addView(it)
        }
    }

    /**
     * Changes both the text colour (white versus the 50% opacity white) and the enabled state;
     * requireContext throws if the fragment is detached.
     */
    fun setNextButtonEnabled(isEnabled: Boolean) {
        val notEnabledColor = ContextCompat.getColor(requireContext(), R.color.white_50_perc_opacity)
        val enabledColor = ContextCompat.getColor(requireContext(), R.color.white)
        binding.buttonNext.setTextColor (if (isEnabled) enabledColor else notEnabledColor)
        binding.buttonNext.isEnabled = isEnabled
    }

    /**
     * Appends the add-member chip after any companion chips. Both callers clear the flow layout
     * first, so each bind leaves only one such chip.
     */
    fun addAddMemberChip() {
        val flowLayoutParams: FlowLayout.LayoutParams = FlowLayout.LayoutParams(10, 10)
        val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View? = inflater.inflate(R.layout.companion_add_member_chip, null)

        view?.let {
            val userName: UbuntuMediumTextView? = it.findViewById(R.id.companion_text)
            userName?.let {
                it.text = LocalizedStrings.getInstance().getString("ADD_MEMBER")
            }

            it.layoutParams = flowLayoutParams

            // The insert index equals the current child count, so the chip always goes last. For
            // example, with two companion chips present it is inserted at index 2.
            val createNewAddAction = binding.layoutDetails.layoutAddedCompanions.childCount
            binding.layoutDetails.layoutAddedCompanions.addView(it, createNewAddAction)

            it.setOnClickListener { view -> onBackClicked(view) }
        }
    }

    /**
     * Every field is made non-editable because this screen only confirms details. The three
     * free-text fields also get a 1000-character limit, multi-line input and top gravity so long
     * text wraps from the top.
     */
    fun bindFormLabels() {
        // UHID Section
        binding.layoutDetails.layoutHealthId.readHealthID.text = LocalizedStrings.getInstance().getString("UNIQUE_HOSPITAL_IDENTIFICATION")
        binding.layoutDetails.layoutHealthId.editHealthID.titleTextView.text = LocalizedStrings.getInstance().getString("UNIQUE_HOSPITAL_IDENTIFICATION")
        binding.layoutDetails.layoutHealthId.editHealthID.setEditable(false)

        // Full Name
        binding.layoutDetails.editName.titleTextView.text = LocalizedStrings.getInstance().getString("FULL_NAME")
        binding.layoutDetails.editName.setEditable(false)

        // Gender
        binding.layoutDetails.editGender.titleTextView.text = LocalizedStrings.getInstance().getString("GENDER")
        binding.layoutDetails.editGender.setEditable(false)

        // DOB
        binding.layoutDetails.editDOB.titleTextView.text = LocalizedStrings.getInstance().getString("DATE_OF_BIRTH")
        binding.layoutDetails.editDOB.setEditable(false)

        // Blood Group
        binding.layoutDetails.editBloodGroup.titleTextView.text = LocalizedStrings.getInstance().getString("BLOOD_GROUP")
        binding.layoutDetails.editBloodGroup.setEditable(false)

        // Height
        binding.layoutDetails.editHeight.titleTextView.text = LocalizedStrings.getInstance().getString("HEIGHT_CM")
        binding.layoutDetails.editHeight.setEditable(false)

        // Weight
        binding.layoutDetails.editWeight.titleTextView.text = LocalizedStrings.getInstance().getString("WEIGHT_KG")
        binding.layoutDetails.editWeight.setEditable(false)

        // Mobile Number
        binding.layoutDetails.editMobile.titleTextView.text = LocalizedStrings.getInstance().getString("MOBILE_NUMBER")
        binding.layoutDetails.editMobile.setEditable(false)

        // Email
        binding.layoutDetails.editEmail.titleTextView.text = LocalizedStrings.getInstance().getString("EMAIL")
        binding.layoutDetails.editEmail.setEditable(false)

        // Current Issue
        binding.layoutDetails.editCurrentIssue.titleTextView.text = LocalizedStrings.getInstance().getString("CURRENT_ISSUE")
        binding.layoutDetails.editCurrentIssue.setMaxLength(1000)
        binding.layoutDetails.editCurrentIssue.setSingleLine(false)
        binding.layoutDetails.editCurrentIssue.editText.gravity = Gravity.TOP
        binding.layoutDetails.editCurrentIssue.setEditable(false)

        // Past Medical History
        binding.layoutDetails.editPastMedicalHistory.titleTextView.text = LocalizedStrings.getInstance().getString("PAST_MEDICAL_HISTORY")
        binding.layoutDetails.editPastMedicalHistory.setMaxLength(1000)
        binding.layoutDetails.editPastMedicalHistory.setSingleLine(false)
        binding.layoutDetails.editPastMedicalHistory.editText.gravity = Gravity.TOP
        binding.layoutDetails.editPastMedicalHistory.setEditable(false)

        // Current Medication
        binding.layoutDetails.editMedications.titleTextView.text = LocalizedStrings.getInstance().getString("CURRENT_MEDICATION")
        binding.layoutDetails.editMedications.setMaxLength(1000)
        binding.layoutDetails.editMedications.setSingleLine(false)
        binding.layoutDetails.editMedications.editText.gravity = Gravity.TOP
        binding.layoutDetails.editMedications.setEditable(false)

        // Reports and confirm labels
        binding.layoutDetails.attachedReports.text = LocalizedStrings.getInstance().getString("ADD_REPORTS")
        binding.buttonNext.text = LocalizedStrings.getInstance().getString("CONFIRM")
    }

    /**
     * Clears the previous list, fetches the Record2 list for the given ids from the repository,
     * hands it to the adapter, refreshes the whole grid and hides the grid when the result is
     * empty.
     */
    fun loadSelectedMembers(selectedIds: IntArray) {
        selectedMembers!!.clear()
        val recordRepository = AccountRepository.getInstance(requireContext())
        selectedMembers = recordRepository.getDocumentsByStatus(selectedIds)
        adapter!!.replaceRecords(selectedMembers!!)
        adapter!!.notifyDataSetChanged()
        updateSelectedMembersVisibility(selectedMembers!!)
    }

    /**
     * A three-column grid; nested scrolling is off so the grid scrolls with the surrounding page
     * instead of on its own.
     */
    private fun setupRecyclerView() {
        val layoutManager = GridLayoutManager (context, 3)
        adapter = RecordThumbnailAdapter (context, selectedMembers, null)
        binding.layoutDetails.recyclerView.layoutManager = layoutManager
        binding.layoutDetails.recyclerView.itemAnimator = DefaultItemAnimator()
        binding.layoutDetails.recyclerView.isNestedScrollingEnabled = false
        binding.layoutDetails.recyclerView.setHasFixedSize(true)
        binding.layoutDetails.recyclerView.adapter = adapter
    }

    private fun proceedToNext() {
        detailNextListener?.onConfirmClicked()
    }

    /**
     * Does nothing if the view model holds no PatientDetailsModel. Because it runs from both
     * initView and onResume, every section sets its visibility in both directions and the
     * companion layout is cleared before chips are re-added, so repeated calls do not duplicate
     * views.
     */
    fun bindPatientDetails() {
        (mActivity.viewModel.patientDetails.getValue() as PatientDetailsModel?)?.let {
            // With an MRN, the health-id block shows the value and hides its verification and
            // barcode sub-views; without one, the whole block is hidden.
            if (StringUtils.isNotEmpty(it.mrn)) {
                binding.layoutDetails.layoutHealthId.root.visibility = View.VISIBLE
                binding.layoutDetails.layoutHealthId.editHealthID.setEditBoxValue(it.mrn)
                binding.layoutDetails.layoutHealthId.editHealthID.visibility = View.VISIBLE
                binding.layoutDetails.layoutHealthId.filterLayoutNotVerified.visibility = View.GONE
                binding.layoutDetails.layoutHealthId.layoutBarcode.visibility = View.GONE
                binding.layoutDetails.layoutHealthId.filterIdNowVerified.visibility = View.GONE
            } else {
                binding.layoutDetails.layoutHealthId.root.visibility = View.GONE
            }
            binding.layoutDetails.editName.setEditBoxValue(it.name)
            // Maps the numeric gender code to a fixed English string, for example 1 gives "Male",
            // 2 gives "Female" and any other code leaves the field blank.
            val gender = when (it.gender) {
                1 -> "Male"
                2 -> "Female"
                else -> ""
            }
            binding.layoutDetails.editGender.setEditBoxValue(gender)
            binding.layoutDetails.editDOB.setEditBoxValue(it.dateOfBirth)
            binding.layoutDetails.editBloodGroup.setEditBoxValue(it.bloodGroup)

            // Positive values get a unit suffix, for example 170.0 becomes "170.0 cm"; zero or
            // negative values show blank. Weight below follows the same rule with "kg".
            val height = it.height
            if (height > 0.0) {
                binding.layoutDetails.editHeight.setEditBoxValue("$height cm")
            } else {
                binding.layoutDetails.editHeight.setEditBoxValue("")
            }

            val weight = it.weight
            if (weight > 0.0) {
                binding.layoutDetails.editWeight.setEditBoxValue("$weight kg")
            } else {
                binding.layoutDetails.editWeight.setEditBoxValue("")
            }

            val mobileNumber = it.mobileNo
            // The field is only written when the number is non-blank, so a blank number leaves
            // whatever the field already holds.
            if (!mobileNumber.isBlank()) {
                binding.layoutDetails.editMobile.setEditBoxValue(mobileNumber)
            }

            binding.layoutDetails.editEmail.setEditBoxValue(it.emailId)

            // Current Issue
            if (StringUtils.isNotEmpty(it.currentIssue.trim())) {
                binding.layoutDetails.layoutCurrentIssue.visibility = View.VISIBLE
                binding.layoutDetails.editCurrentIssue.setEditBoxValue(it.currentIssue)
            } else {
                binding.layoutDetails.layoutCurrentIssue.visibility = View.GONE
            }

            // Past Medical History
            if (StringUtils.isNotEmpty(it.pastMedicalHistory.trim())) {
                binding.layoutDetails.layoutPastMedicalHistory.visibility = View.VISIBLE
                binding.layoutDetails.editPastMedicalHistory.setEditBoxValue(it.pastMedicalHistory)
            } else {
                binding.layoutDetails.layoutPastMedicalHistory.visibility = View.GONE
            }

            // Current Medication
            if (StringUtils.isNotEmpty(it.currentMedication.trim())) {
                binding.layoutDetails.layoutMedications.visibility = View.VISIBLE
                binding.layoutDetails.editMedications.setEditBoxValue(it.currentMedication)
            } else {
                binding.layoutDetails.layoutMedications.visibility = View.GONE
            }

            // The allergy view gets the saved list and loses its click listener, so it can only
            // display the allergies and cannot be edited from here.
            binding.layoutDetails.layoutAllergies.setHeaderEnabled(false)
            if (it.drugAllergies.isNotEmpty()) {
                binding.layoutDetails.layoutAllergies.visibility = View.VISIBLE
                val savedAllergies = it.drugAllergies
                binding.layoutDetails.layoutAllergies.mSavedAllergies = savedAllergies
                binding.layoutDetails.layoutAllergies.onSelectionSaved(savedAllergies)
                binding.layoutDetails.layoutAllergies.setOnClickListener(null)
                binding.layoutDetails.layoutAllergies.setHeaderEnabled(false)
            } else {
                binding.layoutDetails.layoutAllergies.visibility = View.GONE
            }

            // Reports section
            if (it.recordIds?.isNotEmpty() == true) {
                binding.layoutDetails.reportsLayout.visibility = View.VISIBLE
                it.recordIds?.let { recordIds -> loadSelectedMembers(recordIds) }
            } else {
                binding.layoutDetails.reportsLayout.visibility = View.GONE
            }

            // Optional information section
            binding.layoutDetails.textOptionalInfo.text = LocalizedStrings.getInstance().getString("OPTIONAL_INFORMATION")

            // Repeats the conditions of the optional sections above, so the optional-information
            // header shows when any of them is visible. For example, with only allergies present
            // the header is still shown.
            val hasOptionalInfo = StringUtils.isNotEmpty(it.currentIssue.trim()) ||
                    StringUtils.isNotEmpty(it.pastMedicalHistory.trim()) ||
                    StringUtils.isNotEmpty(it.currentMedication.trim()) ||
                    it.drugAllergies.isNotEmpty() || it.recordIds?.isNotEmpty() == true
            if (!hasOptionalInfo) {
                binding.layoutDetails.textOptionalInfo.visibility = View.GONE
            } else {
                binding.layoutDetails.textOptionalInfo.visibility = View.VISIBLE
            }

            // Companions section
            companionCount = 0
            if (it.companions.isNotEmpty()) {
                for (relationship in it.companions) {
                    if (relationship.isSelected) {
                        companionCount++
                    }
                }
            }

            binding.layoutDetails.textCompanionsAdded.text = LocalizedStrings.getInstance().getString("COMPANIONS_ADDED")

            // With no selected companions, the layout holds just the add-member chip; otherwise it
            // holds one chip per selected companion followed by the add-member chip. The else-if
            // check always passes when the count is above zero.
            if (companionCount == 0) {
                binding.layoutDetails.textPastConsultCompanions.visibility = View.GONE
                binding.layoutDetails.layoutCompanion.visibility = View.VISIBLE
                binding.layoutDetails.layoutAddedCompanions.removeAllViews()
                addAddMemberChip()
            } else if (it.companions.isNotEmpty()) {
                binding.layoutDetails.textPastConsultCompanions.visibility = View.GONE
                binding.layoutDetails.layoutCompanion.visibility = View.VISIBLE
                binding.layoutDetails.layoutAddedCompanions.removeAllViews()

                for (relationship in it.companions) {
                    if (relationship.isSelected) {
                        addCompanionChip(relationship)
                    }
                }
                addAddMemberChip()
            }
        }
    }

    /**
     * Only the confirm button uses this fragment as its click listener, and onClick matches it by
     * identity.
     */
    private fun setClickListeners() {
        binding.buttonNext.setOnClickListener(this)
    }

    fun setDetailNextListener(detailNextListener: DetailNextListener) {
        this.detailNextListener = detailNextListener
    }

    /**
     * The thumbnail grid is hidden when there are no records and shown otherwise.
     */
    private fun updateSelectedMembersVisibility(selectedMembers: List<Record2>) {
        if (selectedMembers.isEmpty()) {
            binding.layoutDetails.recyclerView.visibility = View.GONE
        } else {
            binding.layoutDetails.recyclerView.visibility = View.VISIBLE
        }
    }

    /**
     * Labels are set before values, and setupRecyclerView runs before bindPatientDetails because
     * record ids lead to loadSelectedMembers, which needs the adapter.
     */
    fun initView() {
        bindFormLabels()

        binding.layoutDetails.textBooking.text = LocalizedStrings.getInstance().getString("BOOKED_CONSULTATION_FOR")

        setupRecyclerView()
        setClickListeners()
        setNextButtonEnabled(true)
        bindPatientDetails()
    }

    /**
     * Any other view routed here is ignored; only the confirm button leads to the listener.
     */
    override fun onClick(v: View) {
        if (v == binding.buttonNext) {
            proceedToNext()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The activity is captured before inflation because the bind methods read its view model.
        mActivity = activity as ReceptionistAddDetailsActivity
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_myconsult_confirm, container, false)
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Binds again so that changes to the view-model value since the last bind, such as companion
     * isSelected flags, appear on screen.
     */
    override fun onResume() {
        super.onResume()
        bindPatientDetails()
    }
}
