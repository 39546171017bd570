/*
 * A bottom sheet dialog that hosts a strength picker and hands the chosen strength to a listener.
 * The caller assigns strength and onStrengthPickedListener directly before the sheet is shown,
 * because both are read when the view is built or Save is pressed. onViewCreated wires Cancel and
 * Save, then builds the picker, seeds it with the initial strength and adds it to the container.
 * Save forwards a non-null strength and then dismisses; Cancel only dismisses.
 */
package com.hh.healthhub.trackmymedicine.pickers.bottomsheets

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hh.healthhub.R
import com.hh.healthhub.trackmymedicine.pickers.views.TMMStrengthPickerView
import androidx.databinding.DataBindingUtil
import unnamed.LocalizedStrings
import unnamed.StrengthModel
import unnamed.StrengthPickedListener
import unnamed.TmmBottomSheetLayoutBinding

class StrengthBottomSheet : BottomSheetDialogFragment(), View.OnClickListener {
    private lateinit var binding: TmmBottomSheetLayoutBinding
    private lateinit var strengthPicker: TMMStrengthPickerView
    var strength: StrengthModel? = null // Optional initial strength for the picker
    var onStrengthPickedListener: StrengthPickedListener? = null // Receives the strength picked on save

    /**
     * The initial strength is passed in before inflateView, and the picker is added to the
     * container only after it has inflated. A null strength leaves the picker on its defaults.
     */
    private fun showStrengthPicker() {
        strengthPicker = TMMStrengthPickerView(requireContext())
        strength?.let { strengthPicker.setInitialStrength(it) }
        strengthPicker.inflateView()
        binding.pickerContainer.addView(strengthPicker)
    }

    private fun confirmStrength() {
        // The listener is called only when both it and the picker's strength are non-null.
        // Otherwise Save simply closes the sheet.
        onStrengthPickedListener?.let {
            if (strengthPicker.getStrength() != null) {
                it.onStrengthPicked(strengthPicker.getStrength()!!)
            }
        }
    }

    /**
     * A view matches at most one button. Save notifies and then dismisses.
     */
    override fun onClick(view: View?) {
        if (view == binding.cancelButton) dismiss()
        if (view == binding.saveButton) {
            confirmStrength()
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before the dialog exists, so the frameless BaseBottomSheetDialog style
        // takes effect.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.BaseBottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.tmm_bottom_sheet_layout, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The next line clears the parent's background so only the layout's own background is
        // visible.
        super.onViewCreated(view, savedInstanceState)
        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)
        setupViews()
    }

    private fun setupViews() {
        binding.cancelButton.setOnClickListener(this)
        binding.saveButton.setOnClickListener(this)
        binding.cancelButton.text = LocalizedStrings.getInstance()["CANCEL"]
        binding.saveButton.text = LocalizedStrings.getInstance()["SAVE"]
        showStrengthPicker()
    }
}
