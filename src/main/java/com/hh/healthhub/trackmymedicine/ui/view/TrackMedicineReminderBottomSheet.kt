/*
 * Shows a bottom sheet in one of four modes picked by calledFrom: delete confirmation, edit
 * confirmation, custom-name entry or medicine-box stock editing. showContentForMode hides every
 * section and then reveals the one for the mode. Every button goes through onClick, which first
 * checks for a network connection and shows a connectivity toast when there is none. When its
 * checks pass, an action reports to the ReminderListener and then dismisses the sheet. In
 * medicine-box mode the refill threshold is written into medicineModel before the model goes back
 * to the listener.
 */
package com.hh.healthhub.trackmymedicine.ui.view

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hh.healthhub.R
import com.hh.healthhub.trackmymedicine.model.StockDetailsModel
import unnamed.Analytics
import unnamed.AppUtils2
import unnamed.LocalizedStrings
import unnamed.ProfileFormBinding
import unnamed.StringUtils

/**
 * calledFrom selects the mode. medicineModel is read only in medicine-box mode and medicineName
 * only in the delete message, so other callers can leave the defaults.
 */
class TrackMedicineReminderBottomSheet(
    private var calledFrom: String,
    private var listener: ReminderListener,
    private var medicineModel: StockDetailsModel = StockDetailsModel(),
    private var medicineName: String = ""
) : BottomSheetDialogFragment(), View.OnClickListener {

    private lateinit var binding: ProfileFormBinding
    private lateinit var rootView: View
    /**
     * A LocalizedStrings key, not display text; it is looked up each time a connectivity toast is
     * shown.
     */
    private val connectivityErrorMessage: String = "SERVER_CONNECTIVITY_ERROR"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the frameless style with the app's bottom sheet theme before the dialog is created,
        // which is why this is done in onCreate.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.BaseBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Open the layout for the alert for track
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.layout_medicine_reminder_bottomsheet,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)
        setupViews()
    }

    /**
     * Sets the click listeners and localized labels, then shows the section for the current mode.
     */
    fun setupViews() {
        binding.noButton.setOnClickListener(this)
        binding.yesButton.setOnClickListener(this)
        binding.saveTv.setOnClickListener(this)
        binding.yesButton.text = LocalizedStrings.getInstance().getString("YES")
        binding.refillLabel.text =
            LocalizedStrings.getInstance().getString("REFILL")

        binding.notifyWhenLabel.text =
            LocalizedStrings.getInstance().getString("NOTIFY_WHEN")

        binding.medicinesLeftLabel.text =
            LocalizedStrings.getInstance().getString("MEDICINES_LEFT")

        binding.addCustomLabel.text =
            LocalizedStrings.getInstance().getString("ADD_CUSTOM")
        binding.addCustomSaveTv.text = LocalizedStrings.getInstance().getString("SAVE")

        binding.quantityInStockLabel.text =
            LocalizedStrings.getInstance().getString("QUANTITY_IN_STOCK")

        binding.saveTv.text = LocalizedStrings.getInstance().getString("SAVE")

        binding.noButton.text = LocalizedStrings.getInstance().getString("NO")
        binding.addCustomSaveTv.setOnClickListener(this)
        showContentForMode()

        rootView = binding.getRoot()
    }

    /**
     * Hides all three sections first, so at most one is visible. In the else branch the
     * confirmation text is set but its layout stays hidden.
     */
    fun showContentForMode() {
        binding.confirmationLayout.visibility = View.GONE
        binding.medicineBoxLayout.visibility = View.GONE
        binding.addCustomLayout.visibility = View.GONE
        when (calledFrom) {
            "delete_reminder_view" -> {
                binding.confirmationLayout.visibility = View.VISIBLE
                // Puts medicineName into the localized delete template through its format
                // placeholder.
                binding.confirmationMessageTv.text = String.format(
                    LocalizedStrings.getInstance()
                        .getString("CONFIRMATION_DELETE_MEDICINE"), medicineName
                )
            }
            "edit_reminder_view" -> {
                binding.confirmationLayout.visibility = View.VISIBLE
                binding.confirmationMessageTv.text =
                    LocalizedStrings.getInstance().getString("ARE_YOU_SURE")
            }
            "add_custom_view" -> {
                binding.addCustomLayout.visibility = View.VISIBLE
                binding.enterNameLabel.text =
                    LocalizedStrings.getInstance().getString("ENTER_NAME")
            }
            "medicine_box_view" -> {
                binding.medicineBoxLayout.visibility = View.VISIBLE
                // Fills the inputs only when the model has a drug name; otherwise they keep the
                // layout's defaults.
                if (StringUtils.hasText(medicineModel.drugName)) {
                    binding.drugNameTv.text = medicineModel.drugName
                    binding.quantityInStockInput.setText(medicineModel.currentStock)
                    // -1 stands for no refill threshold and is shown as "0"; for example, a stored
                    // 5 shows "5".
                    if (medicineModel.stockNotificationTime.jhhApp != -1) {
                        binding.refillInput.setText(medicineModel.stockNotificationTime.jhhApp.toString())
                    } else {
                        binding.refillInput.setText("0")
                    }
                }
            }
            else -> {
                binding.confirmationMessageTv.text =
                    LocalizedStrings.getInstance().getString("ARE_YOU_SURE")
            }
        }
    }

    override fun onClick(v: View?) {
        // Dispatches on view id; a null view matches no branch and nothing happens.
        when (v?.id) {
            R.id.noButton -> {
                // Cancel is reported only while connected; offline, the sheet stays open and shows
                // a toast.
                if (AppUtils2.isNetworkConnected(requireActivity())) {
                    listener.onCancel()
                    dismiss()
                } else {
                    AppUtils2.showToastCentered(
                        requireActivity(),
                        LocalizedStrings.getInstance().getString(connectivityErrorMessage),
                        Toast.LENGTH_LONG
                    )
                }
            }
            R.id.yesButton -> {
                // Delete follows the same rule: it is reported only while connected, and the sheet
                // closes right after the callback.
                if (AppUtils2.isNetworkConnected(requireActivity())) {
                    listener.onDelete()
                    dismiss()
                } else {
                    AppUtils2.showToastCentered(
                        requireActivity(),
                        LocalizedStrings.getInstance().getString(connectivityErrorMessage),
                        Toast.LENGTH_LONG
                    )
                }
            }
            // Both stock and refill inputs must be non-blank before any numeric comparison;
            // otherwise a required-values toast is shown.
            R.id.save_tv -> {
                if (AppUtils2.isNetworkConnected(requireActivity())) {
                    val quantityInStock: String =
                        binding.quantityInStockInput.text.toString()
                    val refillValue: String =
                        binding.refillInput.text.toString()
                    if (StringUtils.hasNonBlankText(quantityInStock) && StringUtils.hasNonBlankText(
                            refillValue
                        )
                    ) {
                        // The refill threshold may not exceed the stock. For example, stock "10"
                        // with refill "12" shows a toast and keeps the sheet open, while refill
                        // "10" or "4" saves.
                        if (quantityInStock.toInt() < refillValue.toInt()) {
                            AppUtils2.showToastCentered(
                                requireActivity(),
                                LocalizedStrings.getInstance()
                                    .getString("REFILL_VALUE_GREATER_THAN_CURRENT_STOCK"),
                                Toast.LENGTH_LONG
                            )
                        } else {
                            // The model is updated before the listener call, so onRefillSaved
                            // receives the new threshold.
                            medicineModel.stockNotificationTime.jhhApp =
                                refillValue.toInt()
                            // Picks the analytics event: refill equal to current stock logs the
                            // refill-category save, and any other value logs the medicine-box
                            // event.
                            if (medicineModel.stockNotificationTime.jhhApp ==
                                medicineModel.currentStock.toInt()
                            ) {
                                Analytics.trackEvent(
                                    "Save button under refill category",
                                    "Track your medicine",
                                    medicineModel.drugName,
                                    0
                                )
                            } else {
                                Analytics.trackEvent(
                                    "Medicine box",
                                    "Track your medicine",
                                    "Number of medicines saved after clicking confirm button",
                                    0
                                )
                            }
                            // The second argument is the typed stock quantity, even though the
                            // interface names that parameter refillValue.
                            listener.onRefillSaved(medicineModel, quantityInStock)
                            dismiss()
                        }
                    } else {
                        AppUtils2.showToastCentered(
                            requireActivity(),
                            LocalizedStrings.getInstance()
                                .getString("PLEASE_ENTER_REQUIRED_VALUES"),
                            Toast.LENGTH_LONG
                        )
                    }
                } else {
                    AppUtils2.showToastCentered(
                        requireActivity(),
                        LocalizedStrings.getInstance().getString(connectivityErrorMessage),
                        Toast.LENGTH_LONG
                    )
                }
            }
            R.id.add_custom_save_tv -> {
                if (AppUtils2.isNetworkConnected(requireActivity())) {
                    val customAdded: String =
                        binding.customNameInput.text.toString()
                    // A blank custom name is rejected with a toast; otherwise the text is passed
                    // on exactly as typed.
                    if (StringUtils.hasNonBlankText(customAdded)) {
                        listener.onCustomAdded(customAdded)
                        dismiss()
                    } else {
                        AppUtils2.showToastCentered(
                            requireActivity(),
                            LocalizedStrings.getInstance()
                                .getString("ENTER_FORMULATION_NAME"),
                            Toast.LENGTH_LONG
                        )
                    }
                } else {
                    AppUtils2.showToastCentered(
                        requireActivity(),
                        LocalizedStrings.getInstance().getString(connectivityErrorMessage),
                        Toast.LENGTH_LONG
                    )
                }
            }
        }
    }

    /**
     * Callbacks from the sheet's buttons: no gives onCancel, yes gives onDelete, save gives
     * onRefillSaved and the custom save button gives onCustomAdded. Each is called only after its
     * checks pass and just before the sheet dismisses.
     */
    interface ReminderListener {
        fun onDelete()
        fun onCustomAdded(customAdded: String)
        fun onRefillSaved(medicineModel: StockDetailsModel, refillValue: String)
        fun onCancel()
    }
}
