/*
 * Shows a bottom sheet listing family members, with buttons to cancel, add a new member or switch
 * profile. Each choice is reported to a FamilyMemberListener, and then the sheet dismisses itself.
 * The secondary constructor supplies the context, listener and member list. onCreate sets a
 * frameless style, onCreateView inflates the layout, and onViewCreated clears the container
 * background, opens the sheet fully expanded and calls initView. initView wires the three buttons,
 * sets localized texts and builds the list only when members exist. A tapped row comes back
 * through onItemClicked, which also forwards the choice and dismisses.
 */
package com.hh.healthhub.familyprofile.ui.view

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hh.healthhub.R
import com.hh.healthhub.familyprofile.model.FamilyRelationshipModel
import unnamed.ListDividerDecoration
import unnamed.FamilyMemberAdapter
import unnamed.FamilyMemberViewHolder
import unnamed.FamilyProfileBottomSheetBinding
import unnamed.LocalizedStrings

class FamilyMemberBottomSheet() : BottomSheetDialogFragment(), View.OnClickListener, FamilyMemberViewHolder.ItemClickListener {

    private lateinit var binding: FamilyProfileBottomSheetBinding
    private var adapter: FamilyMemberAdapter? = null
    /**
     * Starts empty and is replaced by the constructor or setModels; initView reads it once, so
     * calling setModels after initView has run does not rebuild the list.
     */
    private var models: List<FamilyRelationshipModel> = ArrayList()
    private var listener: FamilyMemberListener? = null
    /**
     * Held separately from the fragment's own context, and must be non-null when the adapter is
     * built.
     */
    private var context: Context? = null

    constructor(context: Context, listener: FamilyMemberListener, modelArrayList: ArrayList<FamilyRelationshipModel>) : this() {
        this.context = context
        this.listener = listener
        this.models = modelArrayList
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.BaseBottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.linked_profile_bottom_sheet, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The parent is the sheet container supplied by the dialog; making it transparent lets the
        // inflated layout's own background show.
        val parent: View = view.parent as View
        parent.setBackgroundColor(Color.TRANSPARENT)

        val dialogView = binding.root
        setupBottomSheetBehavior(dialogView)

        initView()
    }

    fun setupBottomSheetBehavior(dialogView: View) {
        // Looks up the behavior on the container around the inflated root, which must carry a
        // bottom-sheet behavior for from() to succeed.
        val behavior = BottomSheetBehavior.from((dialogView.parent as View))
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)

        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Dragging the sheet down to the collapsed state dismisses it, so the sheet only
                // appears expanded or not at all.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }

    fun dpToPx(dp: Float): Float {
        // Uses the system display metrics, so 350 dp at a density of 2.0 becomes 700 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)
    }

    fun setupRecyclerView(models: ArrayList<FamilyRelationshipModel>) {
        if (models.isNotEmpty()) {
            adapter = FamilyMemberAdapter(this, context!!)

            val layoutManager: LinearLayoutManager = LinearLayoutManager(this@FamilyMemberBottomSheet.getActivity(), RecyclerView.VERTICAL, false)
            binding.recyclerView.setLayoutManager(layoutManager)

            val horizontalDivider: ListDividerDecoration = ListDividerDecoration(requireActivity())
            horizontalDivider.setDividerDrawable(requireActivity(), R.drawable.family_recycler_horizontal_divider)
            binding.recyclerView.addItemDecoration(horizontalDivider)
            binding.recyclerView.setAdapter(adapter)
            // The list passed in only decides whether setup happens; the adapter is filled from
            // the models field.
            adapter?.updateList(this.models)
        }
    }

    fun setModels(models: ArrayList<FamilyRelationshipModel>) {
        this.models = models
    }


    /**
     * Each branch notifies the listener before dismissing; with a null listener the sheet simply
     * dismisses.
     */
    override fun onClick(v: View?) {
        if (v == binding.cancelButton) {
            listener?.onCancel()
            dismiss()
        }
        if (v == binding.addNewLayout) {
            listener?.onAddNew()
            dismiss()
        }
        if (v == binding.switchProfileLayout) {
            listener?.onSwitchProfile()
            dismiss()
        }
    }

    fun initView() {
        binding.switchProfileLayout.setOnClickListener(this)
        binding.cancelButton.setOnClickListener(this)
        binding.addNewLayout.setOnClickListener(this)

        binding.titleText.text = LocalizedStrings.getInstance().getString("MY_FAMILY")
        binding.switchNoteText.text = LocalizedStrings.getInstance().getString("SWITCH_PROFILE_NOTE")
        binding.addNewText.text = LocalizedStrings.getInstance().getString("ADD_NEW")
        binding.manageText.text = LocalizedStrings.getInstance().getString("MANAGE")

        // With no members, the recycler view is never given an adapter or layout manager.
        if (models.isNotEmpty()) {
            setupRecyclerView(models as ArrayList<FamilyRelationshipModel>)
            val layoutParams: ViewGroup.LayoutParams = binding.recyclerView.getLayoutParams()

            // More than five members caps the list at 350 dp so it scrolls; six items get the
            // fixed height, while five or fewer keep the layout's height.
            if (models.size > 5) {
                val heightInDp = 350f
                val heightInPx = dpToPx(heightInDp)
                layoutParams.height = heightInPx.toInt()
                binding.recyclerView.setLayoutParams(layoutParams)
            }
        }
    }

    /**
     * position is ignored; only the model is forwarded before dismissing.
     */
    override fun onItemClicked(model: FamilyRelationshipModel, position: Int) {
        listener?.onFamilyMemberSelected(model)
        dismiss()
    }

    /**
     * Every callback is followed by dismiss, so implementations should not expect the sheet to
     * stay open.
     */
    interface FamilyMemberListener {
        fun onFamilyMemberSelected(memberItem: FamilyRelationshipModel)
        fun onCancel()
        fun onSwitchProfile()
        fun onAddNew()
    }
}
