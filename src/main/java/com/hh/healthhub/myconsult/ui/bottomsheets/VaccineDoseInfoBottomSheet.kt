/*
 * Shows a bottom sheet that summarises one vaccine dose, with its name, dose number and date, and
 * lets the user confirm it, edit it or skip it. Each choice is reported through DoseInfoListener.
 * The caller must set doseStatus and taken before the sheet is shown, because initView reads both
 * only once, from onViewCreated. From them it fills the three rows, labels the skip button and
 * shows or hides the edit link. Each button first checks connectivity. Online, it calls the
 * listener and dismisses the sheet; offline, it shows a toast and leaves the sheet open so the
 * user can retry.
 */
package com.hh.healthhub.myconsult.ui.bottomsheets

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hh.healthhub.R
import com.hh.healthhub.myconsult.model.VaccinationDoseStatusModel
import unnamed.LocalizedStrings
import unnamed.VaccineDoseInfoBottomSheetBinding
import androidx.databinding.DataBindingUtil
import unnamed.AppUtils2
class VaccineDoseInfoBottomSheet(listener:DoseInfoListener): BottomSheetDialogFragment(),View.OnClickListener {
    private lateinit var   binding: VaccineDoseInfoBottomSheetBinding
    private var listener:DoseInfoListener?=listener
    lateinit var mainView:View
    lateinit var vaccineDoseNameValue:TextView
    lateinit var doseTitleValue:TextView
    lateinit var doseDateValue:TextView
    /**
     * Localized key for the offline toast, shared by all three buttons.
     */
    private  val connectivityErrorKey = "SERVER_CONNECTIVITY_ERROR"
    var doseStatus:VaccinationDoseStatusModel? = null
    /**
     * Chooses the layout variant. True labels the skip button with CANCEL and hides the edit link;
     * false labels it with NOT_YET_TAKEN and shows the link. Changing it after the view is created
     * has no effect.
     */
    var taken:Boolean = false

    /**
     * Throws NullPointerException unless doseStatus was set first, either through
     * setVaccinationDoseStatus or directly.
     */
    fun getVaccinationDoseStatus(): VaccinationDoseStatusModel {
        return doseStatus!!
    }

    fun setVaccinationDoseStatus(vaccinationDoseStatusModel: VaccinationDoseStatusModel) {
        doseStatus = vaccinationDoseStatusModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME,R.style.BaseBottomSheetDialog)
    }



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.vaccine_dose_info_bottom_sheet_layout, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)
        initView()
    }

    private fun initView() {
        binding.skipButton.setOnClickListener(this)
        binding.confirmButton.setOnClickListener(this)
        binding.editInfoText.setOnClickListener(this)

        binding.confirmButton.text = LocalizedStrings.getInstance().getString("CONFIRM")
        if(taken==true) {
            binding.skipButton.text = LocalizedStrings.getInstance().getString("CANCEL")
        } else{
            binding.skipButton.text = LocalizedStrings.getInstance().getString("NOT_YET_TAKEN")
        }
        binding.editInfoText.text = LocalizedStrings.getInstance().getString("EDIT_INFORMATION")

        if(taken==true) {
            binding.editInfoText.visibility = View.GONE
        } else{
            binding.editInfoText.visibility = View.VISIBLE
        }
        binding.vaccineStatusText.text = LocalizedStrings.getInstance().getString("BASED_ON_YOUR_VACCINE_STATUS")

        mainView = binding.root

        // The three rows reuse one row layout, so each lookup of doseTextView and
        // doseValueTextView is scoped to its own RelativeLayout. Searching from mainView would
        // return the first row's views every time.
        var nameLayout: RelativeLayout = mainView.findViewById(R.id.vaccineNameLayout)
        var vaccineNameKey: TextView = nameLayout.findViewById(R.id.doseTextView)
        vaccineDoseNameValue = nameLayout.findViewById(R.id.doseValueTextView)
        // Each key label gets two trailing spaces before its value column.
        vaccineNameKey.text = StringBuffer(LocalizedStrings.getInstance().getString("VACCINE_NAME")).append("  ").toString()

        var doseLayout: RelativeLayout = mainView.findViewById(R.id.doseInfoLayout)
        var doseKey: TextView = doseLayout.findViewById(R.id.doseTextView)
        doseTitleValue = doseLayout.findViewById(R.id.doseValueTextView)
        doseKey.text = StringBuffer(LocalizedStrings.getInstance().getString("DOSE")).append("  ").toString()

        var doseDateLayout: RelativeLayout = mainView.findViewById(R.id.doseDateLayout)
        var doseDateKey: TextView = doseDateLayout.findViewById(R.id.doseTextView)
        doseDateValue = doseDateLayout.findViewById(R.id.doseValueTextView)
        doseDateKey.text = StringBuffer(LocalizedStrings.getInstance().getString("DATE")).append("  ").toString()

        // Without doseStatus, the value fields keep whatever text the layout gives them. A null
        // doseNumber passes a null text, which a TextView shows as empty.
        if(doseStatus!=null) {

            vaccineDoseNameValue.text = doseStatus?.vaccineName
            doseTitleValue.text = doseStatus?.doseNumber?.toString()
            doseDateValue.text = doseStatus?.administeredDate
        }


    }

    override fun onClick(v: View?) {
        // Dispatches on view id rather than comparing view instances. It matches skipButton,
        // confirmButton and the edit link, whose layout id is edit_info_text.
        when(v?.id){
            R.id.skipButton->{
                if (AppUtils2.isNetworkAvailable(requireContext())){
                    listener?.onCancel()
                    this.dismiss()
                }else{
                    AppUtils2.showToast(requireContext(), LocalizedStrings.getInstance().getString(connectivityErrorKey), Toast.LENGTH_LONG)
                }

            }
            R.id.confirmButton->{
                if (AppUtils2.isNetworkAvailable(requireContext())){
                    // Confirm and edit both force-unwrap doseStatus, so it must be set before the
                    // user can press them.
                    listener?.onConfirm(doseStatus!!)
                    this.dismiss()
                }else{
                    AppUtils2.showToast(requireContext(), LocalizedStrings.getInstance().getString(connectivityErrorKey), Toast.LENGTH_LONG)
                }
            }
            R.id.edit_info_text->{
                if (AppUtils2.isNetworkAvailable(requireContext())){
                    listener?.onEditInfo(doseStatus!!)
                    this.dismiss()
                }else{
                    AppUtils2.showToast(requireContext(), LocalizedStrings.getInstance().getString(connectivityErrorKey), Toast.LENGTH_LONG)
                }
            }
        }
    }
    /**
     * onCancel carries no data. onConfirm and onEditInfo receive the same doseStatus instance that
     * the sheet displays.
     */
    interface DoseInfoListener {
        fun onConfirm(doseInfo:VaccinationDoseStatusModel)
        fun onEditInfo(doseInfo:VaccinationDoseStatusModel)
        fun onCancel()
    }
}
