/*
 * Shows a bottom sheet that lists vaccine filter entries in a vertical RecyclerView and reports
 * back through VaccineFilterListener when the user cancels or confirms. It inflates the same
 * layout as VaccineDoseBottomSheet and differs only in its title key, its adapter and its item
 * model. The constructor supplies the list, the listener and a context. onCreate styles the sheet,
 * and onViewCreated clears the container background and calls initView, which sets the localized
 * texts and builds a VaccineFilterAdapter over the list. Each button hands the adapter's item list
 * to the listener when an adapter exists, then dismisses the sheet.
 */
package com.hh.healthhub.myconsult.ui.bottomsheets

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hh.healthhub.R
import com.hh.healthhub.myconsult.model.ConsultationDataModel
import com.hh.healthhub.myconsult.model.VaccineDoseFilterContentModel
import unnamed.LocalizedStrings
import unnamed.VaccineFilterAdapter
import unnamed.VaccineFilterBottomSheetBinding
import androidx.databinding.DataBindingUtil
import unnamed.AppUtils2
class VaccineFilterBottomSheet(context: Context? = null, listener:VaccineFilterListener? = null, modelArrayList:ArrayList<VaccineDoseFilterContentModel> = ArrayList()): BottomSheetDialogFragment(),View.OnClickListener {
    private lateinit var   binding: VaccineFilterBottomSheetBinding
    private var consultationData:ConsultationDataModel = ConsultationDataModel()
    /**
     * Holds the ArrayList passed to the constructor, which is why the cast in initView succeeds
     * while this field is not reassigned.
     */
    private var filterContents:MutableList<VaccineDoseFilterContentModel> = modelArrayList
    private var listener:VaccineFilterListener?=listener
    var adapter:VaccineFilterAdapter?= null
    var selectedIndex = 0
    /**
     * Used only to build the adapter. The layout manager takes requireContext() instead, which
     * needs the fragment to be attached.
     */
    private var context:Context?=context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME,R.style.BaseBottomSheetDialog)
        // Re-created by the fragment manager (no-argument constructor, after a rotation or a
        // process restore), the sheet has neither its list nor its listener, so it closes.
        if (listener == null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.vaccine_filter_bottom_sheet_layout, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)
         initView()
    }

    /**
     * Leaves adapter null for an empty list, and onClick then skips both listener calls.
     */
    private fun setupRecyclerView(consultationDataList: ArrayList<VaccineDoseFilterContentModel>){
        if (consultationDataList.isNotEmpty()) {
            adapter = VaccineFilterAdapter(context!!, consultationDataList)
            val linearLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL,false)
            binding.recyclerView.layoutManager = linearLayoutManager
            binding.recyclerView.setHasFixedSize(true)
            binding.recyclerView.adapter = adapter
        }
    }

    private fun initView() {
        binding.cancelButton.setOnClickListener(this)
        binding.confirmButton.setOnClickListener(this)

        binding.titleText.text = LocalizedStrings.getInstance().getString("SELECT_VACCINE")
        binding.cancelButton.text = LocalizedStrings.getInstance().getString("CANCEL")
        binding.confirmButton.text = LocalizedStrings.getInstance().getString("CONFIRM")

        // With an empty list the RecyclerView gets no adapter or layout manager, so the sheet
        // shows only the title and buttons.
        if (filterContents.isNotEmpty()){
            selectedIndex = 0
            setupRecyclerView(filterContents as ArrayList<VaccineDoseFilterContentModel>)
        }

    }

    override fun onClick(v: View?) {
        when(v){
            binding.cancelButton->{
                if (adapter != null) {
                    // Cancel needs no network. Whenever an adapter exists, the listener receives
                    // the adapter's item list.
                    var selectedItem = adapter?.getItemList()
                    listener?.onVaccineFilterCancelled(selectedItem!!)
                }
                this.dismiss()

            }
            binding.confirmButton->{

                // Offline confirm shows a toast and skips onVaccineFilterConfirmed, yet the sheet is still
                // dismissed below.
                if (AppUtils2.isNetworkAvailable(requireContext())){
                    if (adapter != null) {
                        var selectedItem = adapter?.getItemList()
                        listener?.onVaccineFilterConfirmed(selectedItem!!)
                    }
                }else{
                    AppUtils2.showToast(requireContext(), LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"), Toast.LENGTH_LONG)
                }

                this.dismiss()
            }
        }
    }
    /**
     * The caller implements this. Both callbacks receive the list held by the adapter, and each
     * runs just before the sheet is dismissed.
     */
    interface VaccineFilterListener {
        fun onVaccineFilterConfirmed(itemList:ArrayList<VaccineDoseFilterContentModel>)
        fun onVaccineFilterCancelled(itemList:ArrayList<VaccineDoseFilterContentModel>)

    }
}
