/*
 * Shows text fields for a medicine's strength and unit, prefilled from the host activity's
 * reminder model. On save it checks that both are non-blank, stores them in that model and asks
 * the activity to finish with its result; otherwise it shows a toast and stays open.
 */
package com.hh.healthhub.trackmymedicine.ui.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment

import com.hh.healthhub.R

import unnamed.AppUtils2
import unnamed.LocalizedStrings
import unnamed.StringUtils

/**
 * Lets the user enter the medicine's strength and its unit, and writes both into the host
 * activity's reminder model on save.
 */
class DosageStrengthFragment : Fragment(), View.OnClickListener {

    private lateinit var mActivity: AddMedicineDetailsActivity
    private lateinit var strengthInput: EditText
    private lateinit var unitInput: EditText
    private lateinit var saveButton: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // This fragment must be hosted by AddMedicineDetailsActivity, or the cast throws.
        mActivity = requireActivity() as AddMedicineDetailsActivity
        val view = inflater.inflate(R.layout.fragment_dosage_strength, container, false)
        strengthInput = view.findViewById(R.id.et_strength)
        unitInput = view.findViewById(R.id.et_strength_unit)
        saveButton = view.findViewById(R.id.btn_save)
        setupViews()
        return view
    }

    override fun onClick(v: View?) {
        // Only the save button is given this listener (in setupViews), so no other view needs
        // handling.
        if (v == saveButton) {
            // Trimming makes input of only spaces count as empty, and the stored strength and unit
            // carry no outer spaces.
            val strength = strengthInput.text.toString().trim()
            val unit = unitInput.text.toString().trim()
            // Strength and unit are saved together, as the add-medicine screen requires both.
            if (StringUtils.hasNonBlankText(strength) && StringUtils.hasNonBlankText(unit)) {
                mActivity.getReminderModel().strength = strength
                mActivity.getReminderModel().strengthType = unit
                mActivity.finishWithResult()
            } else {
                AppUtils2.showShortToast(mActivity, "Please Enter Strength and Unit")
            }
        }
    }

    private fun setupViews() {
        strengthInput.hint = LocalizedStrings.getInstance().getString("ENTER_STRENGTH")
        saveButton.text = LocalizedStrings.getInstance().getString("SAVE")
        saveButton.setOnClickListener(this)
        // Prefill happens only when a strength was saved before; the unit is copied as it stands,
        // even if blank.
        if (StringUtils.hasNonBlankText(mActivity.getReminderModel().strength)) {
            strengthInput.setText(mActivity.getReminderModel().strength)
            unitInput.setText(mActivity.getReminderModel().strengthType)
        }
    }
}
