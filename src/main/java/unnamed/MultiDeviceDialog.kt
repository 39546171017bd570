/*
 * Builds one row per device when the dialog is constructed. It keeps each row's button, progress
 * bar and progress text in three lists indexed like devices. A tap goes to the optional listener,
 * which may be set after construction. selectDevice and updateProgress then find rows by that same
 * index.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.hh.integration.domain.device.HealthDevice

/**
 * Bottom sheet listing the user's saved devices, one row each with a MEASURE (meter) or SYNC
 * (band) button. The row being synced shows its progress; selectDevice marks the current row.
 */
class MultiDeviceDialog(
    context: Context,
    themeResId: Int,
    private val devices: List<HealthDevice>
) : BottomSheetDialog(context, themeResId) {

    interface Listener {
        fun onDismissDialog()

        fun onMeasurementStarted(index: Int, device: HealthDevice)

        fun onDeviceSyncStarted(index: Int, device: HealthDevice)

        fun updateDeviceSyncState()
    }

    /**
     * Null until setListener is called. Taps and dismissal before then do nothing.
     */
    private var listener: Listener? = null
    /**
     * This list and the two below it grow together, one entry per device. Index i in each one is
     * the row of devices[i].
     */
    private val actionTexts = ArrayList<TextView>()
    private val progressBars = ArrayList<ProgressBar>()
    private val progressTexts = ArrayList<TextView>()

    init {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.syncing_in_progress_summary_bottom_sheet_dialog, null)
        val container = view.findViewById<LinearLayout>(R.id.devicesContainer)
        devices.forEachIndexed { index, device ->
            val row = inflater.inflate(R.layout.syncing_in_progress_devices_list_item, container, false)
            val action = row.findViewById<TextView>(R.id.syncOrMeasureBtn)
            // Vendor id 2 gets the MEASURE label and, on tap, onMeasurementStarted. Any other
            // vendor id gets SYNC and onDeviceSyncStarted.
            action.text = LocalizedStrings.getInstance().get(if (device.vendorId == 2) "MEASURE" else "SYNC")
            row.findViewById<TextView>(R.id.deviceNameTV).text =
                device.vendorName + " " + LocalizedStrings.getInstance().get("DEVICE")
            // The index captured here is the device's place in devices, which is what the listener
            // receives.
            action.setOnClickListener {
                if (device.vendorId == 2) {
                    listener?.onMeasurementStarted(index, device)
                } else {
                    listener?.onDeviceSyncStarted(index, device)
                }
            }
            actionTexts.add(action)
            progressBars.add(row.findViewById(R.id.syncDataProgress))
            progressTexts.add(row.findViewById(R.id.syncDataProgressText))
            container.addView(row)
        }
        setContentView(view)
        // Any dismissal, by the user or in code, is reported to the listener if one is set.
        setOnDismissListener { listener?.onDismissDialog() }
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /** Marks the row at index as the one in progress; the other rows' buttons are disabled. */
    fun selectDevice(index: Int) {
        // By the code, the chosen row's button is disabled and the others stay enabled. Only the
        // chosen row shows progress. For example, index 1 of three rows disables button 1 and
        // shows bar and text 1 only. An index outside the range enables every button and hides all
        // progress.
        actionTexts.forEachIndexed { i, action ->
            action.isEnabled = i != index
            progressBars[i].visibility = if (i == index) View.VISIBLE else View.GONE
            progressTexts[i].visibility = if (i == index) View.VISIBLE else View.GONE
        }
    }

    fun updateProgress(progress: Int, max: Int, label: String, index: Int) {
        // An index outside the range is ignored instead of throwing.
        if (index !in progressBars.indices) return
        // max is set before progress because ProgressBar clamps progress to max. With the old max,
        // a larger new value would be cut short.
        progressBars[index].max = max
        progressBars[index].progress = progress
        progressTexts[index].text = label
    }
}
