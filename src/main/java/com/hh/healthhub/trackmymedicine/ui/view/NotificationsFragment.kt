/*
 * Lets the user choose reminder timings for three channels (WhatsApp, in-app and text) and save
 * them on the hosting AddMedicineDetailsActivity. Tapping a row stores which channel was tapped in
 * reminderType and opens a NotificationReminderBottomSheet with this fragment as its listener. The
 * picked option comes back through onReminderSet, which writes the value into two activity-held
 * models and updates that row's label. The save button hands control back to the activity through
 * finishWithResult. reminderType must be set before the sheet opens, because it is the only link
 * between a tap and the value that comes back.
 */
package com.hh.healthhub.trackmymedicine.ui.view

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.hh.healthhub.R
import com.hh.healthhub.trackmymedicine.pickers.bottomsheets.NotificationReminderBottomSheet
import unnamed.FragmentNotificationsBinding
import unnamed.LocalizedStrings
import unnamed.NotificationOptions
import unnamed.OnNotiReminderPickedListener
import unnamed.NotificationReminderModel

class NotificationsFragment : Fragment(), View.OnClickListener,
    OnNotiReminderPickedListener {

    companion object

    /**
     * Holds "whatsup", "noti" or "text" once a row is tapped; while it is still empty,
     * onReminderSet matches no branch and writes nothing.
     */
    private var reminderType: String = ""
    private lateinit var binding: FragmentNotificationsBinding
    private lateinit var mActivity: AddMedicineDetailsActivity

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The cast throws if the fragment sits in any other activity; every read and write of
        // reminder data goes through this activity.
        mActivity = requireActivity() as AddMedicineDetailsActivity
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_notifications, container, false)
        setupViews()
        return binding.root
    }

    /**
     * Finds the index whose option value equals the stored in-app and text timings and shows the
     * label at that same index, so labels must line up with values. For example, if jhhApp equals
     * values[2], the in-app row shows labels[2]; with no match the row keeps its current text.
     * Only the in-app and text rows are refreshed here.
     */
    fun updateReminderTexts() {
        for (i in NotificationOptions.values.indices) {
            if (mActivity.reminderModel.medicineNotificationTime.jhhApp == NotificationOptions.values[i])
                binding.inAppRow.reminderTv.text = NotificationOptions.labels[i]
            if (mActivity.reminderModel.medicineNotificationTime.message == NotificationOptions.values[i])
                binding.textRow.reminderTv.text = NotificationOptions.labels[i]
        }
    }

    fun setupViews() {
        binding.saveButton.text = LocalizedStrings.getInstance().getString("SAVE")
        binding.saveButton.background.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            Color.parseColor("#1659A7")
            , BlendModeCompat.SRC_ATOP
        )
        binding.saveButton.setOnClickListener(this)
        binding.inAppRow.iconIv.setImageResource(R.drawable.ic_inapp)
        binding.textRow.iconIv.setImageResource(R.drawable.ic_text)
        binding.whatsAppRow.rowLayout.setOnClickListener(this)
        binding.inAppRow.rowLayout.setOnClickListener(this)
        binding.textRow.rowLayout.setOnClickListener(this)
        // Runs after the listeners are set, so a newly created view shows the timings the activity
        // already holds.
        updateReminderTexts()
    }

    /**
     * Rows are matched by view identity against the bound layouts, so each branch decides which
     * channel the next picked value will update.
     */
    override fun onClick(v: View?) {
        if (v == binding.whatsAppRow.rowLayout) {
            reminderType = "whatsup"
            showReminderSheet()
        } else if (v == binding.inAppRow.rowLayout) {
            reminderType = "noti"
            showReminderSheet()
        } else if (v == binding.textRow.rowLayout) {
            reminderType = "text"
            showReminderSheet()
        } else if (v == binding.saveButton) {
            mActivity.finishWithResult()
        }
    }

    /**
     * Writes the value to both reminderModel.medicineNotificationTime and notificationTime on the
     * activity so the two stay equal, then shows the picked label on the matching row.
     */
    override fun onReminderSet(reminderModel: NotificationReminderModel) {
        when (reminderType) {
            "whatsup" -> {
                mActivity.reminderModel.medicineNotificationTime.whatsApp = reminderModel.value
                mActivity.notificationTime.whatsApp = reminderModel.value
                binding.whatsAppRow.reminderTv.text = (reminderModel.label)
            }
            "text" -> {
                mActivity.reminderModel.medicineNotificationTime.message = reminderModel.value
                mActivity.notificationTime.message = reminderModel.value
                binding.textRow.reminderTv.text = (reminderModel.label)
            }
            "noti" -> {
                mActivity.reminderModel.medicineNotificationTime.jhhApp = reminderModel.value
                mActivity.notificationTime.jhhApp = reminderModel.value
                binding.inAppRow.reminderTv.text = (reminderModel.label)
            }
        }
    }

    /**
     * A new sheet is built on every tap and shown on the activity's fragment manager; its result
     * returns to onReminderSet.
     */
    fun showReminderSheet() {
        val noti = NotificationReminderBottomSheet(mActivity)
        noti.isCancelable = true
        // The first option is always passed as the initial selection, whatever the channel's
        // stored value is.
        noti.setNotificationReminder(NotificationOptions.labels[0], NotificationOptions.values[0])
        noti.setOnNotiReminderPickedListener(this)
        noti.show(mActivity.supportFragmentManager, "NotificationReminderFragment")
    }
}
