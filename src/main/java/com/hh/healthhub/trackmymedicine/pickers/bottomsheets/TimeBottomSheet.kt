/*
 * Shows a bottom-sheet dialog that hosts a TMMTimePickerView and, on save, passes the picked time
 * to a 12-hour or 24-hour listener. Callers set the time, listener and height option on the
 * fragment before it is shown. The stored time reaches the picker only when onViewCreated builds
 * it. onCreate sets the frame style, onCreateView inflates the binding, onViewCreated wires the
 * buttons and adds the picker, and onStart may expand the sheet.
 */
package com.hh.healthhub.trackmymedicine.pickers.bottomsheets

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hh.healthhub.R
import com.hh.healthhub.trackmymedicine.pickers.views.TMMTimePickerView
import unnamed.LocalizedStrings
import unnamed.OnTime12PickedListener
import unnamed.OnTime24PickedListener
import unnamed.PickerTime
import unnamed.Time12
import unnamed.TimeType
import unnamed.TmmBottomSheetLayoutBinding

class TimeBottomSheet(context: Context) : BottomSheetDialogFragment(), View.OnClickListener {

    /**
     * Read only in onStart, so it must be set before the dialog starts to affect how the sheet
     * opens.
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
                // Without skipCollapsed, dragging down would stop at the peek height instead of
                // hiding the sheet.
                it.skipCollapsed = true
                it.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    private lateinit var binding: TmmBottomSheetLayoutBinding
    private var onTime12PickedListener: OnTime12PickedListener? = null
    private var onTime24PickedListener: OnTime24PickedListener? = null

    /**
     * Default is 8:00 AM. setOnTime12PickedListener checks this value's type.
     */
    private var time: PickerTime = Time12(8, 0, Time12.Meridiem.AM)

    /**
     * This field hides the Fragment's own context property. The picker uses requireContext()
     * instead.
     */
    private var context: Context? = context

    private lateinit var timePicker: TMMTimePickerView

    private fun setupTimePicker() {
        // A new picker is built each time the view is created, and it takes the stored time at
        // that moment.
        timePicker = TMMTimePickerView(requireContext())
        timePicker.setTime(time)
        timePicker.initialize()

        binding.timePickerContainer.addView(timePicker)
    }

    private fun dispatchPickedTime() {
        // The branch follows the picker's type, not the stored time's type. If no listener of that
        // type is set, nothing is sent.
        when (timePicker.getType()) {
            TimeType.HOUR_12 -> {
                onTime12PickedListener?.onTime12Picked(timePicker.getTime12())
            }

            TimeType.HOUR_24 -> {
                onTime24PickedListener?.onTime24Picked(timePicker.getTime24())
            }

            else -> null
        }
    }

    fun setOnTime12PickedListener(listener: OnTime12PickedListener) {
        // Throws IllegalStateException when the stored time is not of the 12-hour type.
        check(time.type == TimeType.HOUR_12) {
            "Invalid listener type. Time picker has been initialised as 24-Hour type"
        }

        this.onTime12PickedListener = listener
    }

    override fun onClick(v: View?) {
        // The clicked view is compared by reference with the bound buttons.
        if (v == binding.cancelButton) {
            dismiss()
        }
        if (v == binding.saveButton) {
            // The picked time goes out before dismiss() runs.
            dispatchPickedTime()
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.BaseBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.tmm_bottom_sheet_layout,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)

        setupViews()
    }

    private fun setupViews() {
        binding.cancelButton.setOnClickListener(this@TimeBottomSheet)
        binding.saveButton.setOnClickListener(this@TimeBottomSheet)

        // Labels are looked up by key each time the view is set up.
        binding.cancelButton.text = LocalizedStrings.getInstance().getString("CANCEL")
        binding.saveButton.text = LocalizedStrings.getInstance().getString("SAVE")

        setupTimePicker()
    }

    fun setTime(hour: Int, minute: Int, pmAm: Time12.Meridiem) {
        // No range check happens here. Setting the time after the view exists does not update the
        // picker.
        time = Time12(hour, minute, pmAm)
    }

    /** The same as setTime, with the half of the day given as the schedule screen names it. */
    fun setTimeWithPeriod(hour: Int, minute: Int, period: Time12.Period) {
        // valueOf throws IllegalArgumentException if no Meridiem constant has the same name as the
        // period.
        setTime(hour, minute, Time12.Meridiem.valueOf(period.name))
    }
}
