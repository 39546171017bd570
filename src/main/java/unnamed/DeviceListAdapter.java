/*
 * Shows health devices in a RecyclerView, with one data-bound row per device. onCreateViewHolder
 * inflates a row through the holder's factory. onBindViewHolder passes the device at that
 * position, along with the shared click listener, to the holder's bind, which sets the icon and
 * the localized labels. replaceDevices swaps the list contents in place and redraws every row,
 * while getDevices hands out a copy.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hh.integration.domain.device.HealthDevice;
import com.hh.integration.domain.device.JhhDeviceType;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.DeviceViewHolder> {
    @NotNull
    public final List<HealthDevice> devices;
    @NotNull
    public final PairedDeviceClickListener pairedListener;

    public static final class DeviceViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        public final ItemManageDeviceAvailableRowBinding binding;
        @NotNull
        public static final Factory companion = new Factory(null);

        public static final class Factory {
            public Factory() {
            }

            public Factory(DefaultConstructorMarker marker) {
                this();
            }

            @NotNull
            public final DeviceViewHolder create(@NotNull ViewGroup parent) {
                Intrinsics.checkNotNullParameter(parent, "parent");
                // attachToRoot is false because RecyclerView attaches row views itself; the parent
                // is still passed so the layout params come from it.
                ViewDataBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_manage_device_available_row, parent, false);
                Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater, …           parent, false)");
                ItemManageDeviceAvailableRowBinding binding = (ItemManageDeviceAvailableRowBinding) inflate;
                return new DeviceViewHolder(binding);
            }
        }

        public DeviceViewHolder(@NotNull ItemManageDeviceAvailableRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final void bind(@NotNull HealthDevice currentDevice, @NotNull PairedDeviceClickListener listenerPaired) {
            Intrinsics.checkNotNullParameter(currentDevice, "currentDevice");
            Intrinsics.checkNotNullParameter(listenerPaired, "listenerPaired");
            this.binding.setDevice(currentDevice);
            this.binding.setListener(listenerPaired);
            // Vendor id 2 gets the medical-device icon; every other vendor id gets the watch icon.
            if (currentDevice.getVendorId() == 2) {
                this.binding.deviceIcon.setImageResource(DrawableIds.ic_medical_device);
            } else {
                this.binding.deviceIcon.setImageResource(DrawableIds.ic_new_watch);
            }
            // Labels are looked up by key in LocalizedStrings, so they follow the app's language
            // rather than fixed layout text.
            this.binding.connectText.setText(LocalizedStrings.getInstance().getString("CONNECT"));
            StringBuilder typeLabel = new StringBuilder();
            typeLabel.append(LocalizedStrings.getInstance().getString("TYPE"));
            typeLabel.append(" : ");
            // With a label L and a display name N, the line reads "L : N"; the make line below
            // follows the same pattern with the vendor name.
            typeLabel.append(JhhDeviceType.Companion.toDisplayName(currentDevice.getDeviceType()));
            this.binding.typeText.setText(typeLabel.toString());
            StringBuilder makeLabel = new StringBuilder();
            makeLabel.append(LocalizedStrings.getInstance().getString("MAKE"));
            makeLabel.append(" : ");
            makeLabel.append(currentDevice.getVendorName());
            this.binding.makeText.setText(makeLabel.toString());
            // Applies the pending binding values right away, so a recycled row never briefly shows
            // the previous device.
            this.binding.executePendingBindings();
        }
    }

    public interface PairedDeviceClickListener {
        void onDeviceClick(@NotNull HealthDevice healthDevice);
    }

    public DeviceListAdapter(@NotNull List<HealthDevice> devices, @NotNull PairedDeviceClickListener clickListenerPaired) {
        Intrinsics.checkNotNullParameter(devices, "devices");
        Intrinsics.checkNotNullParameter(clickListenerPaired, "clickListenerPaired");
        this.devices = devices;
        this.pairedListener = clickListenerPaired;
    }

    @NotNull
    public final List<HealthDevice> getDevices() {
        // Returns a fresh copy, so changing it does not alter the rows shown; the HealthDevice
        // objects themselves are shared.
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(this.devices);
        return arrayList;
    }

    public final void replaceDevices(@NotNull List<HealthDevice> deviceList) {
        Intrinsics.checkNotNullParameter(deviceList, "deviceList");
        // Passing the adapter's own list would leave it empty, because clear runs before addAll; a
        // list from getDevices is fine since it is a copy.
        this.devices.clear();
        this.devices.addAll(deviceList);
        // Rebinds every row, with no per-item change animations.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NotNull DeviceViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Reads from the live list, so position must stay below the size reported by getItemCount.
        holder.bind(this.devices.get(position), this.pairedListener);
    }

    @Override
    @NotNull
    public DeviceViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // viewType is ignored because every row uses the same layout.
        return DeviceViewHolder.companion.create(parent);
    }

    @Override
    public int getItemCount() {
        return this.devices.size();
    }
}
