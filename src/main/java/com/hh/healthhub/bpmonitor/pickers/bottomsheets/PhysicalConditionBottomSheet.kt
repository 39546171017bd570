/*
 * Lets the user choose a physical condition in a picker inside a frameless bottom sheet, then
 * hands the choice to a listener. Callers may preset a value with setConditionValue and register a
 * listener before showing the sheet. onViewCreated labels the buttons, then builds the picker with
 * that preset. Save does nothing without a listener, shows a toast when no condition is chosen,
 * and otherwise calls the listener and closes. Cancel only dismisses.
 */
package com.hh.healthhub.bpmonitor.pickers.bottomsheets

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hh.healthhub.R
import com.hh.healthhub.bpmonitor.model.ConditionModel
import com.hh.healthhub.bpmonitor.pickers.views.PhysicalConditionPickerView
import unnamed.AppUtils2
import unnamed.ContentLayoutBinding
import unnamed.LocalizedStrings
import androidx.databinding.DataBindingUtil
import unnamed.OnConditionPickedListener

class PhysicalConditionBottomSheet : BottomSheetDialogFragment, View.OnClickListener {

    private lateinit var binding: ContentLayoutBinding
    private lateinit var physicalConditionPickerView: PhysicalConditionPickerView
    /**
     * Preset value. It is applied only if it is set before addPickerView runs.
     */
    private var conditionModel: ConditionModel? = null
    private var context: Context? = null
    private var selectedIndex = -1
    private var onConditionPickedListener: OnConditionPickedListener? = null

    /**
     * The framework uses the no-argument constructor when it recreates the fragment.
     */
    constructor() : super()

    constructor(context: Context) : super() {
        this.context = context
    }

    private fun addPickerView() {
        val context = requireContext()
        physicalConditionPickerView = PhysicalConditionPickerView(context)
        // The preset is passed in before inflateView. With no preset, the picker is inflated
        // without one.
        if (conditionModel != null)
            physicalConditionPickerView.setInitialValue(conditionModel!!)
        physicalConditionPickerView.inflateView()
        binding.contentLayout.addView(physicalConditionPickerView)
    }

    private fun submitCondition() {
        // Without a listener, Save does nothing and the sheet stays open.
        if (onConditionPickedListener != null) {
            val condition = physicalConditionPickerView.getCondition()
            // When getCondition returns null, a toast appears and the sheet stays open so the user
            // can choose.
            if (condition == null)
                AppUtils2.showShortToast(activity, "Please select any one condition!")
            else {
                onConditionPickedListener?.onConditionPicked(
                        condition
                )
                // Dismissed only after the listener has received the condition.
                dismiss()
            }
        }
    }

    override fun onClick(v: View?) {
        // primaryText is labelled Cancel in setupViews; it closes without calling the listener.
        if (v == binding.primaryText)
            dismiss()

        if (v == binding.secondaryText)
            submitCondition()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.BaseBottomSheetDialog)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // The cast fails at runtime if this layout's generated binding is not
        // ContentLayoutBinding.
        binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.bpm_physical_condition_bottom_sheet_layout, container, false) as ContentLayoutBinding
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)

        // setupViews needs the binding, so it can only run after onCreateView.
        setupViews()
    }

    private fun setupViews() {
        // Both buttons go to onClick, which tells them apart by comparing the view instance.
        binding.primaryText.setOnClickListener(this)
        binding.secondaryText.setOnClickListener(this)
        binding.primaryText.text =LocalizedStrings.getInstance().getString("CANCEL")
        binding.secondaryText.text =LocalizedStrings.getInstance().getString("SAVE")
        binding.boldText.text= LocalizedStrings.getInstance().getString("PRESENT_PHYSICAL_CONDITION")
        // The picker is built last, using any preset stored earlier.
        addPickerView()
    }

    /**
     * Read only when addPickerView runs, so it must be called before the sheet's view is created
     * to take effect.
     */
    fun setConditionValue(value: String) {
        this.conditionModel = ConditionModel(value)
    }

    /**
     * Kept in a plain field, so it is lost if the framework recreates the fragment.
     */
    fun setOnConditionPickedListener(listener: OnConditionPickedListener) {
        this.onConditionPickedListener = listener
    }
}
