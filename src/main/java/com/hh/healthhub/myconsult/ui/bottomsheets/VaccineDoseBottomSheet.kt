/*
 * Shows a bottom sheet that lists vaccine dose entries in a vertical RecyclerView and reports back
 * through DoseSelectionListener when the user cancels or confirms. The caller passes in the list,
 * the listener and a context through the constructor. onCreate styles the sheet and onCreateView
 * inflates the binding. onViewCreated clears the container background and runs initView, which
 * labels the buttons from LocalizedStrings and builds the adapter. Both buttons hand the adapter's
 * item list to the listener and then close the sheet. With an empty list no adapter exists, so
 * neither callback fires.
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
import com.hh.healthhub.myconsult.model.VaccineDoseNumberModel
import unnamed.LocalizedStrings
import unnamed.VaccineDoseAdapter
import unnamed.VaccineFilterBottomSheetBinding
import androidx.databinding.DataBindingUtil
import unnamed.AppUtils2
/**
 * Every constructor argument has a default, so the fragment manager can create the sheet without
 * arguments. The context argument goes into its own field, and only the adapter uses it.
 */
class VaccineDoseBottomSheet(context: Context? = null, listener:DoseSelectionListener? = null, modelArrayList:ArrayList<VaccineDoseNumberModel> = ArrayList()): BottomSheetDialogFragment(),View.OnClickListener {
    private lateinit var   binding: VaccineFilterBottomSheetBinding
    /**
     * Holds the very ArrayList passed to the constructor, so the cast in initView succeeds as long
     * as this field is not reassigned.
     */
    private var doseModels:MutableList<VaccineDoseNumberModel> = modelArrayList
    private var listener:DoseSelectionListener?=listener
    var adapter:VaccineDoseAdapter? = null
    var selectedIndex = 0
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
     * Builds the adapter only for a non-empty list. Otherwise adapter stays null, and onClick
     * checks for that before calling the listener.
     */
    private fun setupRecyclerView(consultationDataList: ArrayList<VaccineDoseNumberModel>){
        if (consultationDataList.isNotEmpty()) {
            // The constructor context is force-unwrapped here, while the layout manager below uses
            // the context of the attached fragment.
            adapter = VaccineDoseAdapter(context!!, consultationDataList)
            val linearLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL,false)
            binding.recyclerView.layoutManager = linearLayoutManager
            binding.recyclerView.setHasFixedSize(true)
            binding.recyclerView.adapter = adapter
        }
    }
    private fun initView() {
        binding.cancelButton.setOnClickListener(this)
        binding.confirmButton.setOnClickListener(this)

        binding.titleText.text = LocalizedStrings.getInstance().getString("SELECT_DOSE")
        binding.cancelButton.text = LocalizedStrings.getInstance().getString("CANCEL")
        binding.confirmButton.text = LocalizedStrings.getInstance().getString("CONFIRM")

        if (doseModels.isNotEmpty()){
            selectedIndex = 0
            setupRecyclerView(doseModels as ArrayList<VaccineDoseNumberModel>)
        }

    }

    override fun onClick(v: View?) {
        when(v){
            binding.cancelButton->{
                if (adapter != null) {
                    // Cancel does not check connectivity. It passes the adapter's item list
                    // whenever an adapter exists.
                    var selectedItem = adapter?.getItemList()
                    listener?.onCancelled(selectedItem!!)
                }
                this.dismiss()

            }
            binding.confirmButton->{

                // Offline, the toast takes the place of onConfirmed, but the sheet still closes at
                // the end of this branch.
                if (AppUtils2.isNetworkAvailable(requireContext())){
                    if (adapter != null) {
                        var selectedItem = adapter?.getItemList()
                        listener?.onConfirmed(selectedItem!!)
                    }
                }else{
                    AppUtils2.showToast(requireContext(), LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"), Toast.LENGTH_LONG)
                }

                this.dismiss()
            }
        }
    }
    /**
     * The caller implements this. At most one callback runs per button press, and it runs before
     * the sheet is dismissed.
     */
    interface DoseSelectionListener {
        fun onConfirmed(itemList:ArrayList<VaccineDoseNumberModel>)
        fun onCancelled(itemList:ArrayList<VaccineDoseNumberModel>)

    }
}
