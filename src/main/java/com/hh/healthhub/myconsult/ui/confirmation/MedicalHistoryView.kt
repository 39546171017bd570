/*
 * Panel that shows the user's saved drug allergies as chips under a tappable category header,
 * inside a scroll view inflated from a layout. initView, run from init, inflates the panel and
 * builds it through refreshList, which clears the container and adds one DRUG_ALLERGIES group from
 * mSavedAllergies. Tapping the header opens a MedicalHistorySelectionDialog for that category.
 * onSelectionSaved dismisses the dialog and rebuilds the list, and the dialog's dismiss listener
 * clears the dialog field so another one can be opened. clickEnabled, set through
 * setHeaderEnabled, decides whether headers react to taps and show their add icon.
 */
package com.hh.healthhub.myconsult.ui.confirmation

import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import com.hh.healthhub.R
import com.hh.healthhub.new_activity.views.UbuntuLightTextView
import com.hh.healthhub.utils.common.layouts.FlowLayout
import unnamed.AllergyCategory
import unnamed.MedicalHistorySelectionDialog
import unnamed.LayoutUtils2
import unnamed.LocalizedStrings
import androidx.core.content.ContextCompat
class MedicalHistoryView(mContext: Context, attributeSet: AttributeSet) :  LinearLayout(mContext,attributeSet), View.OnClickListener {

    private var scrollView: ScrollView? = null
    private var container: LinearLayout? = null
    private var dialog: MedicalHistorySelectionDialog? = null
    /**
     * The same list reference is handed to the selection dialog and read again by refreshList when
     * a selection is saved.
     */
    var mSavedAllergies : ArrayList<String>? = ArrayList()
    /**
     * Points at the most recently built header; each refreshList replaces it, and setHeaderEnabled
     * acts only on this one.
     */
    lateinit var header: MedicalHistoryAllergiesTextView
    var mContext: Context
    private var clickEnabled: Boolean = true

    init {
        this.mContext = mContext
        initView()
    }

    /**
     * Headers are rebuilt on every refresh, so addAllergyGroup reapplies clickEnabled to each new
     * header and the setting outlasts a rebuild.
     */
    fun setHeaderEnabled(enabled: Boolean) {
        clickEnabled = enabled
        header.setIconVisibility(enabled)
        if (enabled) {
            header.setOnClickListener(this)
        } else {
            header.setOnClickListener(null)
        }
    }

    private fun addAllergyGroup(allergyType: AllergyCategory, data: List<String?>?) {
        val bg = LinearLayout(context)
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        bg.setLayoutParams(params)
        bg.orientation = VERTICAL
        bg.setBackgroundResource(R.drawable.all_rounded_corner)
        // Each group is a rounded vertical card that holds the header and, when there is data, a
        // flow of chips.
        container!!.addView(bg, params)
        header = MedicalHistoryAllergiesTextView(context)
        header.setType(allergyType)
        header.setHeaderColor()
        if (clickEnabled) header.setOnClickListener(this) else header.setIconVisibility(false)
        LayoutUtils2.addWithMargins(bg, header, -1001, -999, 0)
        // A null list throws here; an empty list shows only the header with no chip area.
        if (!data!!.isEmpty()) {
            val bgFlow = FlowLayout(context)
            LayoutUtils2.setPadding(bgFlow, 10, 10, 10, 10)
            LayoutUtils2.addWithMargins(bg, bgFlow, -1001, -999, 0)
            for (i in data.indices) {
                addAllergyChip(bgFlow, data[i], allergyType)
            }
        }
    }

    private fun addAllergyChip(chipFlow: FlowLayout?, allergy: String?, type: AllergyCategory) {
        val params = FlowLayout.LayoutParams(10, 10)
        val textView = UbuntuLightTextView(mContext)
        textView.text = allergy
        textView.setTextSize(15f)
        textView.setTextColor(ContextCompat.getColor(mContext,R.color.white))
        // Allergies that the category marks critical get an orange chip and a CRITICAL content
        // description for screen readers; all others get gray and NON_CRITICAL.
        if (type.isCritical(allergy)) {
            textView.background = ContextCompat.getDrawable(mContext, R.drawable.orange_round_image)
            textView.setContentDescription(LocalizedStrings.getInstance().getString("CRITICAL"))
        } else {
            textView.background = ContextCompat.getDrawable(mContext,R.drawable.gray_round_image)
            textView.setContentDescription(LocalizedStrings.getInstance().getString("NON_CRITICAL"))
        }
        textView.setPadding(10, 10, 10, 10)
        textView.setLayoutParams(params)
        chipFlow!!.addView(textView)
    }


     fun initView() {
        val inflater = mContext!!.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
        inflater.inflate(R.layout.medical_history_panel_view, this)
        // Depends on the layout's first child being a ScrollView whose first child is a
        // LinearLayout; either cast throws otherwise.
        scrollView = getChildAt(0) as ScrollView
        scrollView!!.setBackgroundColor(ContextCompat.getColor(mContext,R.color.bg_color_medical_history))
        container = scrollView!!.getChildAt(0) as LinearLayout
        refreshList(mSavedAllergies)
    }

    private fun refreshList(listData: ArrayList<String>?) {
        // Removes all groups first, so repeated calls do not stack duplicate cards.
        container!!.removeAllViews()
        val drugAllergies = listData
        addAllergyGroup(AllergyCategory.DRUG_ALLERGIES, drugAllergies)
    }


    fun onSelectionSaved(list: ArrayList<String>?) {

        // Dismissing triggers the dismiss listener set in showSelectionDialog, which clears dialog
        // so the next tap can open a new one.
        dialog?.dismiss()
        refreshList(mSavedAllergies)
    }


     fun showSelectionDialog(allergy_type: AllergyCategory?) {
        // Opens nothing while a dialog is already held, so a second tap cannot stack another
        // dialog.
        if (dialog == null) {
            dialog = MedicalHistorySelectionDialog(mContext, this, allergy_type,mSavedAllergies)
            dialog?.setContentView(R.layout.medical_history_selection_dialog)
            val window = dialog?.getWindow()
            // Makes the dialog window full width and as tall as its content.
            window!!.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            dialog?.setOnDismissListener { dialog ->
                onDialogDismissed(this, dialog)
            }
            dialog?.show()
        }
    }

    override fun onClick(view: View) {
        // The cast holds because only MedicalHistoryAllergiesTextView headers are given this view
        // as their click listener.
        if (clickEnabled) showSelectionDialog((view as MedicalHistoryAllergiesTextView).getType())
    }

    private fun onDialogDismissed(view: MedicalHistoryView, dialogInterface: DialogInterface) {
        view.dialog = null
    }

    companion object
}
