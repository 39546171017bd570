/*
 * Binds each HealthDevice in the list to a row showing its vendor name and a vendor-dependent
 * icon, and sends three different taps to the DeviceClickListener. The adapter shows the caller's
 * mutable list itself, so updateDevices rewrites that list in place and redraws every row.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hh.integration.domain.device.HealthDevice

/**
 * Devices saved for the user but not connected now: icon and name. The row opens the device's
 * options, the connect action connects it and the settings icon opens its settings.
 */
class SavedDevicesAdapter(
    private val devices: MutableList<HealthDevice>,
    private val listener: DeviceClickListener
) : RecyclerView.Adapter<SavedDevicesAdapter.DeviceViewHolder>() {

    /**
     * onItemClick comes from the whole row, onItemAction from the connect text and onItemSync from
     * the settings icon.
     */
    interface DeviceClickListener {
        fun onItemClick(deviceStateful: HealthDevice)

        fun onItemAction(deviceStateful: HealthDevice)

        fun onItemSync(deviceStateful: HealthDevice)
    }

    class DeviceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iconImage: ImageView = view.findViewById(R.id.savedDeviceIconImage)
        val nameText: TextView = view.findViewById(R.id.savedDeviceNameText)
        val connectText: TextView = view.findViewById(R.id.savedDeviceConnectText)
        val settingsImage: ImageView = view.findViewById(R.id.savedDeviceSettingsImage)
    }

    /** The live list of rows. */
    fun getDevices(): MutableList<HealthDevice> = devices

    fun updateDevices(newDevices: List<HealthDevice>) {
        // Copying first lets newDevices be this same list, for example one taken from
        // getDevices(); without the copy, clear would empty it and addAll would add nothing.
        val copy = ArrayList(newDevices)
        devices.clear()
        devices.addAll(copy)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_manage_device_saved_row, parent, false)
        return DeviceViewHolder(view)
    }

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        val device = devices[position]
        holder.nameText.text = device.vendorName
        // vendorId 1 gets the watch icon and 2 the medical-device icon.
        if (device.vendorId == 1) {
            holder.iconImage.setImageResource(R.drawable.ic_new_watch)
        } else if (device.vendorId == 2) {
            holder.iconImage.setImageResource(R.drawable.ic_medical_device)
        }
        // The listeners are set again on each bind, so a recycled row reports the device now at
        // its position.
        holder.itemView.setOnClickListener { listener.onItemClick(device) }
        holder.connectText.setOnClickListener { listener.onItemAction(device) }
        holder.settingsImage.setOnClickListener { listener.onItemSync(device) }
    }

    override fun getItemCount(): Int = devices.size
}
