/*
 * A bottom sheet dialog that hosts a duration picker and reports the picked duration through a
 * StateChangeListener. Callers use setDuration, setOnDurationPickedListener and optionally
 * setFullHeight before the sheet is shown, because each value is read only during view creation or
 * onStart. onViewCreated wires Cancel and Save and adds the picker to the layout's container. Save
 * reports a non-null duration and then dismisses; Cancel only dismisses.
 */
package com.hh.healthhub.trackmymedicine.pickers.bottomsheets

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hh.healthhub.R
import com.hh.healthhub.trackmymedicine.pickers.views.TMMDurationPickerView
import androidx.databinding.DataBindingUtil
import unnamed.DurationModel
import unnamed.LocalizedStrings
import unnamed.StateChangeListener
import unnamed.TmmBottomSheetLayoutBinding

class DurationBottomSheet(context: Context) : BottomSheetDialogFragment(), View.OnClickListener {

    /**
     * This flag is read only in onStart. setFullHeight must be called before the sheet starts, or
     * the sheet opens at its normal height.
     */
    private var fullHeight = false

    /** When set, the sheet opens fully expanded instead of at its peek height. */
    fun setFullHeight(fullHeight: Boolean) {
        this.fullHeight = fullHeight
    }

    override fun onStart() {
        super.onStart()
        if (fullHeight) {
            (dialog as? BottomSheetDialog)?.behavior?.let {
                it.skipCollapsed = true
                it.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }
    private var context: Context? = context
    private lateinit var binding: TmmBottomSheetLayoutBinding
    private lateinit var durationPicker: TMMDurationPickerView
    private var duration: DurationModel? = null // Initial duration, set via setDuration
    private var onDurationPickedListener: StateChangeListener? = null // Receives the duration picked on save

    /**
     * The initial duration is handed to the picker before inflateViews and before the picker joins
     * the container, keeping that order. Without setDuration, the picker starts from its own
     * defaults.
     */
    private fun showDurationPicker() {
        durationPicker = TMMDurationPickerView(requireContext())
        duration?.let { durationPicker.setInitialDuration(it) }
        durationPicker.inflateViews()
        binding.pickerContainer.addView(durationPicker)
    }

    private fun confirmDuration() {
        // If the picker returns null, the listener is not called, but Save still dismisses the
        // sheet, so the pick is dropped silently.
        onDurationPickedListener?.let {
            if (durationPicker.getDuration() != null) {
                it.onStateChanged(durationPicker.getDuration()!!)
            }
        }
    }

    override fun onClick(view: View?) {
        if (view == binding.cancelButton) dismiss()
        if (view == binding.saveButton) {
            confirmDuration()
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.BaseBottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.tmm_bottom_sheet_layout, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)
        setupViews()
    }

    private fun setupViews() {
        binding.cancelButton.setOnClickListener(this)
        binding.saveButton.setOnClickListener(this)
        binding.cancelButton.text = LocalizedStrings.getInstance()["CANCEL"]
        binding.saveButton.text = LocalizedStrings.getInstance()["SAVE"]
        showDurationPicker()
    }

    /**
     * Both strings are wrapped unchanged into a DurationModel. This call only takes effect before
     * the view is created.
     */
    fun setDuration(value: String, type: String) {
        duration = DurationModel(value, type)
    }

    fun setOnDurationPickedListener(listener: StateChangeListener) {
        this.onDurationPickedListener = listener
    }
}
