/*
 * Shows a bottom sheet that lists family members as companions for a consultation and lets the
 * user select at most two. The host passes the members in through setFamilyMembers before the view
 * is created. initView then builds the list with CompanionAdapter, which reports checkbox and row
 * taps back through the FamilyMemberSelection callbacks. Those callbacks update each model's
 * isSelected flag and the shared selectedCount, then lock or unlock the visible rows, and a scroll
 * listener applies the same state again to rows that scroll into view. Skip and Continue report to
 * the CompanionSelectionListener, and both close the sheet.
 */
package com.hh.healthhub.myconsult.ui.bottomsheets

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hh.healthhub.R
import com.hh.healthhub.familyprofile.model.FamilyRelationshipModel
import com.hh.healthhub.myconsult.model.ConsultationDataModel
import com.hh.healthhub.new_activity.views.UbuntuMediumTextView
import unnamed.AddCompanionBottomSheetLayoutBinding
import unnamed.CompanionAdapter
import unnamed.FamilyMemberSelection
import unnamed.LocalizedStrings
import unnamed.AppUtils2

class AddCompanionBottomSheet(listener: CompanionSelectionListener) : BottomSheetDialogFragment(), View.OnClickListener, FamilyMemberSelection.FamilyMemberSelectionListener {

    private lateinit var binding: AddCompanionBottomSheetLayoutBinding
    var companionAdapter: CompanionAdapter? = null
    /**
     * Number of members selected right now, kept in step with the models' isSelected flags by the
     * callbacks below. It never drops below zero, and initView resets it to zero whenever it
     * builds a non-empty list.
     */
    var selectedCount: Int = 0
    var consultationData: ConsultationDataModel = ConsultationDataModel()
    /**
     * Filled by setFamilyMembers and read only once, in initView, so it must be set before
     * onViewCreated runs.
     */
    private var familyMembers: List<FamilyRelationshipModel> = arrayListOf()
    private var listener: CompanionSelectionListener? = listener

    /**
     * Called when the checkbox itself is toggled, so the checkbox already holds its new state and
     * only the model and the count follow it. Example: with one member selected, checking a second
     * makes selectedCount 2 and locks the remaining rows.
     */
    override fun onCheckBoxClicked(model: FamilyRelationshipModel, position: Int, filterCheckBox: CheckBox) {
        if (filterCheckBox.isChecked) {
            model.isSelected = true
            selectedCount += 1
            applyMaxSelectionLock()
        } else {
            model.isSelected = false
            if (selectedCount > 0) selectedCount -= 1
            releaseMaxSelectionLock()
        }
    }

    /**
     * Called for a tap on the row outside the checkbox, so the checkbox is flipped here by hand.
     * The model and the count are then updated the same way as in onCheckBoxClicked.
     */
    override fun onItemClicked(model: FamilyRelationshipModel, position: Int, filterCheckBox: CheckBox) {
        if (filterCheckBox.isChecked) {
            filterCheckBox.isChecked = false
            model.isSelected = false
            if (selectedCount > 0) selectedCount -= 1
            releaseMaxSelectionLock()
        } else {
            filterCheckBox.isChecked = true
            model.isSelected = true
            selectedCount += 1
            applyMaxSelectionLock()
        }
    }

    override fun onItemBound(model: FamilyRelationshipModel, filterCheckBox: CheckBox) {
    }

    /**
     * Runs the lock again when the adapter asks for a refresh; it has an effect only when exactly
     * two members are selected.
     */
    override fun onSelectionRefresh() {
        applyMaxSelectionLock()
    }

    // Once two companions are selected, the remaining rows are disabled and the note is shown
    private fun applyMaxSelectionLock() {
        // Each visible row must be a LinearLayout whose tag holds its FamilyRelationshipModel,
        // with the checkbox at child 0 and the text at child 1, or the casts throw. Only attached
        // child views are touched, which is why scrolling runs this again.
        if (selectedCount == 2) {
            binding.maxMemberNoteText.visibility = View.VISIBLE
            for (dm in 0 until binding.companionRecyclerView.childCount) {
                val item = binding.companionRecyclerView.getChildAt(dm)
                val model = item.tag as FamilyRelationshipModel
                if (!model.isSelected) {
                    val parent = item as LinearLayout
                    parent.isEnabled = false
                    val checkbox = parent.getChildAt(0)
                    checkbox.isEnabled = false
                    checkbox.isActivated = false
                    val textView = parent.getChildAt(1) as UbuntuMediumTextView
                    textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.next_button_disabled))
                    textView.isEnabled = false
                    textView.isActivated = false
                }
            }
        }
    }

    /**
     * Whenever fewer than two members are selected, hides the note and re-enables every visible
     * row, selected or not. It relies on the same row layout as the lock: a LinearLayout with the
     * checkbox at index 0 and the text at index 1.
     */
    private fun releaseMaxSelectionLock() {
        if (selectedCount < 2) {
            binding.maxMemberNoteText.visibility = View.GONE
            for (p in 0 until binding.companionRecyclerView.childCount) {
                val item = binding.companionRecyclerView.getChildAt(p)
                val parent = item as LinearLayout
                parent.isEnabled = true
                val checkbox = parent.getChildAt(0)
                checkbox.isEnabled = true
                checkbox.isActivated = true
                val textView = parent.getChildAt(1) as UbuntuMediumTextView
                textView.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.edit_text_text_color
                    )
                )
                textView.isEnabled = true
                textView.isActivated = true
            }
        }
    }

    /**
     * Host callback: onSkip when the user skips, onContinue with the members the adapter reports
     * as selected.
     */
    interface CompanionSelectionListener {
        fun onSkip()

        fun onContinue(companions: ArrayList<FamilyRelationshipModel>)
    }

    private fun setupRecyclerView(familyMembers: ArrayList<FamilyRelationshipModel>) {
        if (familyMembers.isNotEmpty()) {
            companionAdapter = CompanionAdapter(familyMembers, this)
            val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            binding.companionRecyclerView.layoutManager = layoutManager
            // With more than four members the list height is fixed at 450 pixels instead of
            // growing with its content. layoutParams is assigned back so that the change is
            // applied.
            if (familyMembers.size > 4) {
                val params = binding.companionRecyclerView.layoutParams
                params.height = 450
                binding.companionRecyclerView.layoutParams = params
            }
            binding.companionRecyclerView.adapter = companionAdapter
            // RecyclerView reuses row views, so a row that scrolls in may still carry the enabled
            // state it had for another member. Running the lock or the release on each scroll
            // event brings newly attached rows in line with selectedCount.
            binding.companionRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (selectedCount == 2) {
                        applyMaxSelectionLock()
                    }
                    if (selectedCount < 2) {
                        releaseMaxSelectionLock()
                    }
                }
            })
        }
    }

    /**
     * Stores the list for initView; call it before the sheet's view is created.
     */
    fun setFamilyMembers(familyMembers: ArrayList<FamilyRelationshipModel>) {
        this.familyMembers = familyMembers
    }

    @JvmName("assignConsultationData") // the property's own setter has the JVM name setConsultationData
    fun setConsultationData(consultationData: ConsultationDataModel) {
        this.consultationData = consultationData
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)
        initView()
    }

    private fun initView() {
        binding.skipButton.setOnClickListener(this)
        binding.continueButton.setOnClickListener(this)
        binding.skipButton.text = LocalizedStrings.getInstance().getString("SKIP")
        binding.continueButton.text = LocalizedStrings.getInstance().getString("CONTINUE")
        binding.maxMemberNoteText.text = LocalizedStrings.getInstance().getString("MAX_FAMILY_MEMBER_NOTE")
        binding.addFamilyMemberTitle.text = LocalizedStrings.getInstance().getString("ADD_FAMILY_MEMBER")
        binding.confirmationText.text = LocalizedStrings.getInstance().getString("CONFIRMATION_ADD_FAMILY_MEMBER_TO_CONSULTATION")
        if (familyMembers.isNotEmpty()) {
            selectedCount = 0
            // The cast holds only when the stored list is an ArrayList, as setFamilyMembers and
            // the default arrayListOf supply.
            setupRecyclerView(familyMembers as ArrayList<FamilyRelationshipModel>)
        }
    }

    /**
     * Skip calls onSkip only once the adapter exists, which happens only when the list was
     * non-empty. Continue sends the selected members only when the network is available; offline
     * it shows a toast instead. Both buttons close the sheet.
     */
    override fun onClick(v: View?) {
        if (v == binding.skipButton) {
            companionAdapter?.let { listener?.onSkip() }
            dismiss()
        }
        if (v == binding.continueButton) {
            if (AppUtils2.isNetworkAvailable(requireContext())) {
                companionAdapter?.let { adapter ->
                    val selectedMembers = adapter.getSelectedMembers()
                    listener?.onContinue(selectedMembers)
                }
            } else {
                AppUtils2.showToast(
                    requireContext(),
                    LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"),
                    Toast.LENGTH_LONG
                )
            }
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding must be assigned here, before onViewCreated, because initView and the lock
        // helpers all read the lateinit binding.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.add_companion_bottom_sheet_layout,
            container,
            false
        )
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate so that it is in place before the dialog is created.
        setStyle(BottomSheetDialogFragment.STYLE_NO_FRAME, R.style.BaseBottomSheetDialog)
    }
}
