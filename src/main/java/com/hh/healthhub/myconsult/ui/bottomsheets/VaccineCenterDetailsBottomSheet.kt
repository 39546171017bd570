/*
 * Shows a bottom sheet with one vaccination center's name, address and vaccine doses, along with
 * Get Directions, Call and Got It actions. The host passes the center in through
 * setVaccinationCenter before the view is created, and onViewCreated then fills the texts and the
 * dose list from it. Clicks go to VaccineCenterDetailsListener. Directions and call are forwarded
 * only when the network is available, and the sheet closes after each forwarded action.
 */
package com.hh.healthhub.myconsult.ui.bottomsheets

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hh.healthhub.R
import com.hh.healthhub.myconsult.model.VaccinationCenterModel
import unnamed.LocalizedStrings
import unnamed.VaccineCenterBottomSheetLayoutBinding
import unnamed.VaccineDoseAdapter
import unnamed.AppUtils2

class VaccineCenterDetailsBottomSheet(context: Context, listener: VaccineCenterDetailsListener) : BottomSheetDialogFragment(), View.OnClickListener {
    private lateinit var binding: VaccineCenterBottomSheetLayoutBinding
    private var vaccinationCenter: VaccinationCenterModel ?= null
    /**
     * Context taken from the constructor and used for the dose list's layout manager and adapter;
     * the other calls use requireContext().
     */
    private var hostContext: Context? = context
    private var listener: VaccineCenterDetailsListener? = listener

    /**
     * Builds the dose list from the center's doses and hides the whole dose section when that list
     * is empty. It expects vaccinationCenter to be set and hostContext to be non-null, or the !!
     * operators throw.
     */
    private fun populateDoseList() {
        val layoutManager = LinearLayoutManager(hostContext, RecyclerView.VERTICAL, false)
        binding.doseRecyclerView.layoutManager = layoutManager
        val adapter = VaccineDoseAdapter(hostContext!!, vaccinationCenter?.getVaccineDoses())
        binding.doseRecyclerView.adapter = adapter
        if (vaccinationCenter?.getVaccineDoses()?.isEmpty()!!) {
            binding.doseDetailsLayout.visibility  = View.GONE
        } else {
            binding.doseDetailsLayout.visibility  = View.VISIBLE
        }
    }

    /**
     * Must be called before the view is created, because initView reads the center once and a
     * later call does not refresh the sheet.
     */
    fun setVaccinationCenter(vaccinationCenter: VaccinationCenterModel) {
        this.vaccinationCenter = vaccinationCenter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)
        initView()
    }

    private fun initView() {
        binding.call.setOnClickListener(this)
        binding.direction.setOnClickListener(this)
        binding.btnGotIt.setOnClickListener(this)
        binding.call.text = LocalizedStrings.getInstance().getString("CALL")
        binding.call.visibility = View.GONE
        binding.directionText.text = LocalizedStrings.getInstance().getString("GET_DIRECTIONS")
        binding.btnGotIt.text = LocalizedStrings.getInstance().getString("GOT_IT")
        binding.titleText.text = LocalizedStrings.getInstance().getString("CENTER_VACCINE_DETAILS")
        binding.addressLabel.text = LocalizedStrings.getInstance().getString("ADDRESS")
        // With no center set, the name and address views keep whatever the layout gives them.
        if (vaccinationCenter != null) {
            binding.centerNameText.text = vaccinationCenter?.getCenterName()
            binding.addressText.text = vaccinationCenter?.getAddress()
        }
        binding.doseDetailsTitle.text = LocalizedStrings.getInstance().getString("VACCINE_NAME_DOSE_DETAILS")

        val color: Int = ContextCompat.getColor(requireContext(), R.color.report_bottom_bar_bg_color)
        // SRC_ATOP keeps the background drawable's shape and alpha and replaces its color with the
        // given one. BlendModeColorFilterCompat chooses the matching filter type for the running
        // API level.
        binding.btnGotIt.background.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_ATOP))

        populateDoseList()
    }

    override fun onClick(v: View?) {
        // Dispatch is by view id. Directions and call notify the listener and close the sheet only
        // when the network is available; offline they show a toast and the sheet stays open. Got
        // It needs no network.
        when(v?.id) {
            R.id.direction -> {
                if (AppUtils2.isNetworkAvailable(requireContext())) {
                    listener?.onDirectionsClicked()
                    dismiss()
                } else {
                    AppUtils2.showToast(requireContext(), LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"), Toast.LENGTH_LONG)
                }
            }
            R.id.call -> {
                if (AppUtils2.isNetworkAvailable(requireContext())) {
                    listener?.onCallClicked()
                    dismiss()
                } else {
                    AppUtils2.showToast(requireContext(), LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"), Toast.LENGTH_LONG)
                }
            }
            R.id.btnGotIt -> {
                listener?.onGotItClicked()
                dismiss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding must be assigned here, before onViewCreated reads it in initView.
        binding = DataBindingUtil.inflate(inflater, R.layout.vaccine_center_bottom_sheet_layout, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(BottomSheetDialogFragment.STYLE_NO_FRAME, R.style.BaseBottomSheetDialog)
    }

    /**
     * Host callbacks for the sheet's three buttons; each one is called before the sheet dismisses
     * itself.
     */
    interface VaccineCenterDetailsListener {
        fun onDirectionsClicked()
        fun onCallClicked()
        fun onGotItClicked()
    }
}
