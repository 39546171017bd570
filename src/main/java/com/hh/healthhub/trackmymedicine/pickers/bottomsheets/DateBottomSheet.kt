/*
 * A bottom sheet dialog that shows a date picker with Cancel and Save buttons and reports the
 * chosen date to a listener. The caller assigns date, customYearRange and onDatePickedListener on
 * the instance before showing it. The lifecycle then runs onCreate to set the style, onCreateView
 * to inflate the shared sheet layout, and onViewCreated to wire the buttons and build the picker
 * from those fields. Save passes the picker's current date to the listener and then dismisses;
 * Cancel only dismisses.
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
import com.hh.healthhub.trackmymedicine.pickers.views.TMMDatePickerView
import androidx.databinding.DataBindingUtil
import unnamed.CustomYearRange
import unnamed.DateModel
import unnamed.LocalizedStrings
import unnamed.OnDatePickedListener
import unnamed.TmmBottomSheetLayoutBinding

class DateBottomSheet : BottomSheetDialogFragment(), View.OnClickListener {
    private lateinit var binding: TmmBottomSheetLayoutBinding
    var customYearRange: CustomYearRange? = null // Optional year range for the picker
    var date: DateModel? = null // Optional initial date for the picker
    private lateinit var datePicker: TMMDatePickerView
    var onDatePickedListener: OnDatePickedListener? = null // Receives the date picked on save

    /**
     * A new picker is built each time the view is created. date and customYearRange are read only
     * here, so values assigned after the view exists never reach the shown picker. A null field
     * leaves the picker's own default.
     */
    private fun showDatePicker() {
        datePicker = TMMDatePickerView(requireContext())
        date?.let { datePicker.date = it }
        customYearRange?.let { datePicker.setCustomYearRange(it) }
        binding.pickerContainer.addView(datePicker)
    }

    private fun confirmDate() {
        // With no listener set, Save still closes the sheet but nothing is reported.
        onDatePickedListener?.onDatePicked(datePicker.date)
    }

    /**
     * A view matches at most one button. Save notifies the listener first and then dismisses.
     */
    override fun onClick(view: View?) {
        if (view == binding.cancelButton) dismiss()
        if (view == binding.saveButton) {
            confirmDate()
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, and onCreate comes before that.
        // STYLE_NO_FRAME removes the dialog frame, so the BaseBottomSheetDialog theme controls the
        // look.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.BaseBottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.tmm_bottom_sheet_layout, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The next line clears the background of the view's parent, so only the inflated layout's
        // own background shows. setupViews relies on binding, which onCreateView has already set.
        super.onViewCreated(view, savedInstanceState)
        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)
        setupViews()
    }

    private fun setupViews() {
        binding.cancelButton.setOnClickListener(this)
        binding.saveButton.setOnClickListener(this)
        binding.cancelButton.text = LocalizedStrings.getInstance()["CANCEL"]
        binding.saveButton.text = LocalizedStrings.getInstance()["SAVE"]
        showDatePicker()
    }
}
