/*
 * Shows a frameless bottom sheet whose text and image are picked from the public step field.
 * Callers set step before the view exists, and onViewCreated applies it, or they set it later and
 * call updateGuide again. updateGuide reads the lateinit binding, so calling it before
 * onCreateView has run throws. Cancelling the sheet also runs the host activity's back handling.
 */
package com.hh.healthhub.bpmonitor.pickers.bottomsheets

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hh.healthhub.R
import unnamed.FingerGuideBottomSheetBinding
import androidx.databinding.DataBindingUtil
import unnamed.LocalizedStrings

class FingerGuideBottomSheet : BottomSheetDialogFragment() {

    private lateinit var binding: FingerGuideBottomSheetBinding
    /**
     * Read only by updateGuide. The default 0 and any value other than 6, 7 or 8 leave the
     * inflated text and image unchanged.
     */
    var step = 0

    fun updateGuide() {
        // Steps 6 and 7 set identical text and image; step 8 shows the other prompt.
        when (step) {
            6 -> {
                binding.text.text = LocalizedStrings.getInstance().getString("MEASUREMENT_WILL_BEGIN_ONCE_YOUR_FINGER_IS_DETECTED")
                binding.secondImage.setImageResource(R.drawable.ic_finger_detect)
            }
            7 -> {
                binding.text.text = LocalizedStrings.getInstance().getString("MEASUREMENT_WILL_BEGIN_ONCE_YOUR_FINGER_IS_DETECTED")
                binding.secondImage.setImageResource(R.drawable.ic_finger_detect)
            }
            8 -> {
                binding.text.text = LocalizedStrings.getInstance().getString("GENTLY_PRESS_THE_BACK_MAIN_CAMERA_WITH_YOUR_FINGER")
                binding.secondImage.setImageResource(R.drawable.ic_place_finger)
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Cancelling does more than close the sheet: it also triggers the activity's back
        // handling. requireActivity throws if the fragment is detached.
        requireActivity().onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it sits in onCreate.
        setStyle(STYLE_NO_FRAME, R.style.BaseBottomSheetDialog)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // The cast fails at runtime if this layout's generated binding is not
        // FingerGuideBottomSheetBinding.
        binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.bpm_finger_guide_bottom_sheet_layout, container, false) as FingerGuideBottomSheetBinding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)
        // Applies whatever step was set before the view existed.
        updateGuide()
    }

}
