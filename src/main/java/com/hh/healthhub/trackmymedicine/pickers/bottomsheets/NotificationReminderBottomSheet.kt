package com.hh.healthhub.trackmymedicine.pickers.bottomsheets

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hh.healthhub.R
import com.hh.healthhub.trackmymedicine.pickers.views.TMMNotificationReminderPickerView
import androidx.databinding.DataBindingUtil
import unnamed.LocalizedStrings
import unnamed.NotiReminderPickedListener
import unnamed.NotificationReminderModel
import unnamed.TmmBottomSheetLayoutBinding

/**
 * A bottom sheet dialog that hosts a notification reminder picker and reports the chosen reminder
 * through a NotiReminderPickedListener. Callers use setNotificationReminder and
 * setOnNotiReminderPickedListener before showing the sheet, because the stored model is read only
 * when the view is built. onViewCreated wires Cancel and Save, then creates the picker, seeds it
 * and adds it to the container. Save forwards a non-null reminder and then dismisses; Cancel only
 * dismisses.
 */
class NotificationReminderBottomSheet(context: Context) : BottomSheetDialogFragment(), View.OnClickListener {
    private var context: Context? = context
    private lateinit var binding: TmmBottomSheetLayoutBinding
    private lateinit var notificationReminderPicker: TMMNotificationReminderPickerView
    private var notificationReminderModel: NotificationReminderModel? = null // Initial reminder, set via setNotificationReminder
    private var onNotiReminderPickedListener: NotiReminderPickedListener? = null // Receives the reminder picked on save

    /**
     * The initial reminder is handed to the picker before inflateView is called and before the
     * picker is added. A null model leaves the picker on its own defaults.
     */
    private fun showNotificationReminderPicker() {
        notificationReminderPicker = TMMNotificationReminderPickerView(requireContext())
        notificationReminderModel?.let { notificationReminderPicker.setInitialNotiReminder(it) }
        notificationReminderPicker.inflateView()
        binding.pickerContainer.addView(notificationReminderPicker)
    }

    private fun confirmNotificationReminder() {
        // Nothing is reported when either the listener or the picker's reminder is null. The sheet
        // is still dismissed afterwards in onClick.
        onNotiReminderPickedListener?.let {
            if (notificationReminderPicker.getNotificationReminder() != null) {
                it.onNotiReminderPicked(notificationReminderPicker.getNotificationReminder()!!)
            }
        }
    }

    /**
     * A view matches at most one button. Save reports first and then closes.
     */
    override fun onClick(view: View?) {
        if (view == binding.cancelButton) dismiss()
        if (view == binding.saveButton) {
            confirmNotificationReminder()
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle is called in onCreate so it runs before the dialog is created, as
        // DialogFragment requires.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.BaseBottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.tmm_bottom_sheet_layout, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The next line makes the parent container's background transparent before setupViews
        // fills in the buttons and the picker.
        super.onViewCreated(view, savedInstanceState)
        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)
        setupViews()
    }

    private fun setupViews() {
        binding.cancelButton.setOnClickListener(this)
        binding.saveButton.setOnClickListener(this)
        binding.cancelButton.text = LocalizedStrings.getInstance()["CANCEL"]
        binding.saveButton.text = LocalizedStrings.getInstance()["SAVE"]
        showNotificationReminderPicker()
    }

    /**
     * This builds the model from a string value and an integer reminder. It must be called before
     * the view is created, otherwise the shown picker ignores it.
     */
    fun setNotificationReminder(value: String, reminder: Int) {
        notificationReminderModel = NotificationReminderModel(value, reminder)
    }

    fun setOnNotiReminderPickedListener(listener: NotiReminderPickedListener) {
        this.onNotiReminderPickedListener = listener
    }
}
