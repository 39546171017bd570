/*
 * Shows a bottom sheet that asks whether to cancel a request for the given doctor, with the
 * doctor's name in the title. The doctor, a context and a listener come in through the constructor
 * and are kept in fields by the init block. The layout is inflated with data binding, the sheet
 * opens fully expanded, and dragging it down to collapsed dismisses it. "No" dismisses and reports
 * onKeepRequest; "Yes" dismisses and reports onCancelRequest only when the network is connected,
 * and otherwise shows a toast while the sheet stays open.
 */
package com.hh.healthhub.mycareteam.ui.view

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hh.healthhub.R
import com.hh.healthhub.mycareteam.model.DoctorModelForManagedHealthBottomSheet
import unnamed.AppUtils2
import androidx.databinding.DataBindingUtil
import unnamed.DoctorRequestCancelBottomsheetBinding
import unnamed.LocalizedStrings

class DoctorRequestCancelBottomSheet(doctorModel: DoctorModelForManagedHealthBottomSheet,
                                     context: Context, listener: CancelRequestListener) : BottomSheetDialogFragment(), View.OnClickListener {
    private lateinit var binding: DoctorRequestCancelBottomsheetBinding
    private var doctorModel: DoctorModelForManagedHealthBottomSheet? = null
    private var context: Context? = null
    private var listener: CancelRequestListener? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.BaseBottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // The binding is set here and later read by onViewCreated and onClick, so neither may run
        // before the view exists.
        binding = DataBindingUtil.inflate(inflater, R.layout.doctor_request_cancel_bottomsheet, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)
        val contentView = binding.root
        setupBottomSheetBehavior(contentView)
        initView()
    }

    private fun setupBottomSheetBehavior(contentView: View) {
        val parent = contentView.parent as View
        val bottomSheetBehavior = BottomSheetBehavior.from(parent)
        // Opens at full height instead of the default collapsed peek height.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Reaching the collapsed state, for example after a downward drag, closes the
                // sheet; slide movement alone does nothing.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }

    private fun initView() {
        // doctorModel was set by the init block at construction, so the !! holds for any sheet
        // built through this constructor.
        binding.titleText.text = String.format(LocalizedStrings.getInstance().getString("CANCEL_MANAGE_HEALTH_REQUEST"), doctorModel!!.name)
        binding.noButton.text = LocalizedStrings.getInstance().getString("NO")
        binding.yesButton.text = LocalizedStrings.getInstance().getString("YES")
        binding.noButton.setOnClickListener(this)
        binding.yesButton.setOnClickListener(this)
    }

    interface CancelRequestListener {
        fun onKeepRequest(doctorModel: DoctorModelForManagedHealthBottomSheet)
        fun onCancelRequest(doctorModel: DoctorModelForManagedHealthBottomSheet)
    }

    /**
     * Runs at construction, before any lifecycle callback, so the fields are filled before
     * onCreateView and onClick read them.
     */
    init {
        this.doctorModel = doctorModel
        this.context = context
        this.listener = listener
    }

    override fun onClick(view: View?) {
        // Both branches dismiss the sheet before calling the listener, so the listener runs after
        // the sheet has been asked to close.
        if (view == binding.noButton) {
            dismiss()
            listener!!.onKeepRequest(doctorModel!!)
        } else if (view == binding.yesButton) {
            // Without a connection the yes tap does not dismiss and does not notify the listener;
            // the user can retry.
            if (AppUtils2.isNetworkConnected(context)) {
                dismiss()
                listener!!.onCancelRequest(doctorModel!!)
            } else {
                AppUtils2.showShortToast(context, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"))
            }
        }
    }
}
