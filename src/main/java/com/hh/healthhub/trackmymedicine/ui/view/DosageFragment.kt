/*
 * A dosage step hosted by AddMedicineDetailsActivity that lets the user pick a dosage form from a
 * two-column grid and set a quantity with increment and decrement buttons. The form list is built
 * from a string array and preselects whatever formulation the activity's reminder model already
 * holds. A trailing "add custom" entry opens a bottom sheet, which calls back onCustomAdded with
 * the new name. Save writes the quantity and formulation into the reminder model and finishes the
 * activity with a result, but only when a formulation is chosen and the quantity is not "0".
 */
package com.hh.healthhub.trackmymedicine.ui.view

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager

import com.hh.healthhub.R
import com.hh.healthhub.trackmymedicine.model.DosageFormModel
import com.hh.healthhub.trackmymedicine.model.StockDetailsModel

import unnamed.AppUtils2
import androidx.databinding.DataBindingUtil
import unnamed.DosageFormAdapter
import unnamed.FragmentDosageBinding
import unnamed.LocalizedStrings
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import unnamed.SpacingItemDecoration
import unnamed.StringUtils

class DosageFragment : Fragment(), View.OnClickListener, DosageFormAdapter.OnDosageFormSelectedListener,
    TrackMedicineReminderBottomSheet.ReminderListener {

    private lateinit var binding: FragmentDosageBinding
    /**
     * Set in onCreateView by casting the host activity, so hosting this fragment in any other
     * activity throws ClassCastException.
     */
    private lateinit var mActivity: AddMedicineDetailsActivity
    private var adapter: DosageFormAdapter? = null
    /**
     * The chosen dosage form name; it stays empty until a form is picked or restored, and Save
     * rejects an empty value.
     */
    private var formulation = ""

    /**
     * Shared with the adapter: built-in forms first, then an optional preselected custom form, and
     * the localized "add custom" entry always last.
     */
    private val dosageForms = ArrayList<DosageFormModel>()
    var reminderSheet: TrackMedicineReminderBottomSheet? = null // bottom sheet

    // FUNCTIONS =======================================================================================

    /**
     *  stores the selected dosage form, or opens the bottom sheet to add a custom one
     */
    override fun onDosageFormSelected(name: String) {
        // Tapping is matched against the localized label, so any other name, including an earlier
        // custom one, simply becomes the formulation.
        if (name != LocalizedStrings.getInstance().getString("ADD_CUSTOM")) {
            formulation = name
        } else {
            reminderSheet = TrackMedicineReminderBottomSheet("add_custom_view", this)
            reminderSheet?.show(mActivity.supportFragmentManager, "editReminderBottomSheet")
        }
    }

    override fun onCustomAdded(name: String) {
        // Inserting at size - 1 keeps "add custom" last; with five entries, the new one goes to
        // index 4 and "add custom" shifts to index 5. A new adapter is then created so the grid
        // shows the rebuilt list.
        dosageForms.add(dosageForms.size - 1, DosageFormModel(name, true))
        formulation = name
        adapter = DosageFormAdapter(this, dosageForms)
        binding.rvDosageForms.adapter = adapter
    }

    override fun onClick(v: View?) {
        if (v == binding.btnSave) {
            if (binding.tvQuantity.text.toString() != "0" && !StringUtils.isEmptyOrNull(formulation)) {
                mActivity.getReminderModel().quantity = binding.tvQuantity.text.toString()
                mActivity.getReminderModel().formulation = formulation
                mActivity.finishWithResult()
            } else {
                AppUtils2.showShortToast(
                    mActivity,
                    LocalizedStrings.getInstance().getString("SELECT_DOSAGE_COUNT_FORMULATION")
                )
            }

        } else if (v == binding.btnIncrement) {
            binding.tvQuantity.setText((binding.tvQuantity.text.toString().toInt() + 1).toString())
        } else if (v == binding.btnDecrement) {
            // Keeps the quantity at 1 or above: 3 becomes 2, 2 becomes 1 through the else branch,
            // and 1 stays 1.
            if (binding.tvQuantity.text.toString().toInt() - 1 > 1) {
                binding.tvQuantity.setText((binding.tvQuantity.text.toString().toInt() - 1).toString())
            } else {
                binding.tvQuantity.setText("1")
            }
        }
    }

    /**
     * The bottom-sheet listener requires these callbacks; this screen does nothing in response to
     * them.
     */
    override fun onCancel() {

    }

    override fun onDelete() {

    }

    override fun onRefillSaved(stockDetailsModel: StockDetailsModel, currentStock: String) {

    }

    // LIFECYCLE CALLBACKS =============================================================================

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The activity must be resolved before setupViews, which reads its reminder model.
        mActivity = requireActivity() as AddMedicineDetailsActivity
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dosage, container, false)
        setupViews()

        return binding.root
    }


    // HELPER METHODS ==================================================================================

    private fun loadDosageForms(): ArrayList<DosageFormModel> {
        // Marks as selected any built-in form whose localized title equals the model's
        // formulation. If none matches but the model holds non-blank text, that text is appended
        // as a selected custom entry so a saved custom form still shows. Entries are added to the
        // existing field, not to a fresh list.
        var preSelected = false
        resources.getStringArray(R.array.dosage_form_title).forEach {
            val title = LocalizedStrings.getInstance().getString(it)
            if (title == mActivity.getReminderModel().formulation) {
                dosageForms.add(DosageFormModel(title, true))
                preSelected = true
            } else dosageForms.add(DosageFormModel(title, false))
        }
        if (!preSelected) {
            if (StringUtils.hasNonBlankText(mActivity.getReminderModel().formulation)) {
                dosageForms.add(
                    DosageFormModel(
                        mActivity.getReminderModel().formulation,
                        true
                    )
                )
            }
        }
        dosageForms.add(DosageFormModel(LocalizedStrings.getInstance().getString("ADD_CUSTOM"), false))
        return dosageForms
    }

    private fun setupViews() {
        binding.btnSave.text = LocalizedStrings.getInstance().getString("SAVE")
        // Tints the Save button's background drawable with a fixed colour, using SRC_ATOP so the
        // drawable's shape is kept.
        binding.btnSave.background.colorFilter =
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.parseColor("#1659A7"), BlendModeCompat.SRC_ATOP)

        binding.btnSave.setOnClickListener(this)
        binding.btnIncrement.setOnClickListener(this)
        binding.btnDecrement.setOnClickListener(this)

        loadDosageForms()
        // The formulation is restored only together with a saved quantity; otherwise the quantity
        // starts at 1 and the formulation stays empty until the user picks one.
        if (StringUtils.hasNonBlankText(mActivity.getReminderModel().quantity)) {
            binding.tvQuantity.setText(mActivity.getReminderModel().quantity)
            formulation = mActivity.getReminderModel().formulation
        } else {
            binding.tvQuantity.setText("1")
        }
        // Lays the dosage form choices out in two vertical columns.
        binding.rvDosageForms.layoutManager = GridLayoutManager(
            requireContext(),
            2, GridLayoutManager.VERTICAL, false
        )
        adapter = DosageFormAdapter(this, dosageForms)
        binding.rvDosageForms.adapter = adapter

        binding.rvDosageForms.addItemDecoration(
            SpacingItemDecoration(
                resources.getDimensionPixelOffset(R.dimen.margin_10)
            )
        )
    }

}
