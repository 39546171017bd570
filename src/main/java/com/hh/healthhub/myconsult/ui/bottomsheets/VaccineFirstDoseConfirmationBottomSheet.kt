/*
 * Shows a frameless bottom sheet that asks whether the user is coming for a first dose, with
 * localized yes and no buttons. The Listener passed to the constructor gets onYesClicked or
 * onNoClicked, and the sheet dismisses itself right after either callback. The layout is inflated
 * with data binding in onCreateView, then initView, run from onViewCreated, wires both buttons to
 * this fragment's onClick and fills in all three texts.
 */
package com.hh.healthhub.myconsult.ui.bottomsheets

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hh.healthhub.R
import unnamed.LocalizedStrings
import unnamed.VaccineFirstDoseConfirmationBottomSheetBinding
import androidx.databinding.DataBindingUtil
class VaccineFirstDoseConfirmationBottomSheet(listener: Listener) : BottomSheetDialogFragment(), View.OnClickListener {

    /**
     * Held as nullable so onClick reaches it only through safe calls; it is set only from the
     * constructor argument.
     */
    private var listener: Listener? = listener

    private lateinit var binding: VaccineFirstDoseConfirmationBottomSheetBinding


    interface Listener {
        fun onYesClicked(): Unit
        fun onNoClicked(): Unit
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before the dialog is built, for STYLE_NO_FRAME and
        // the BaseBottomSheetDialog theme to apply.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.BaseBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding =
            DataBindingUtil.inflate(
                inflater, R.layout.vaccine_first_dose_confirmation_bottom_sheet_layout,
                container, false
            )
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)
        initView()
    }

    private fun initView() {
        binding.noButton.setOnClickListener(this)
        binding.yesButton.setOnClickListener(this)
        binding.noButton.text = LocalizedStrings.getInstance().getString("NO")
        binding.yesButton.text = LocalizedStrings.getInstance().getString("YES")
        binding.questionText.text =
            LocalizedStrings.getInstance().getString("ARE_YOU_COMING_FOR_FIRST_DOSE")


    }

    override fun onClick(v: View?) {
        // Dispatches by view id; a null view or any other id does nothing. The listener is
        // notified before dismiss, so the callback runs while the sheet is still shown.
        when (v?.id) {

            R.id.yesButton -> {
                listener?.onYesClicked()
                dismiss()
            }

            R.id.noButton -> {
                listener?.onNoClicked()
                dismiss()
            }

        }
    }



}
