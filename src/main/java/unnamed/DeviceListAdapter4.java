/*
 * Shows HealthDevice rows in a RecyclerView. The adapter keeps a list and a listener, creates each
 * row through DeviceViewHolder.Factory, and binds the device at each position into a data-bound
 * row layout. updateDevices refills the list in place and refreshes every row. bind gives the
 * device and listener to the binding, then sets the image and the localized label texts.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hh.integration.domain.device.HealthDevice;
import com.hh.integration.domain.device.JhhDeviceType;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DeviceListAdapter4 extends RecyclerView.Adapter<DeviceListAdapter4.DeviceViewHolder> {

    @NotNull
    public final List<HealthDevice> devices;
    @NotNull
    public final OnDeviceActionListener clickListener;

    public DeviceListAdapter4(@NotNull List<HealthDevice> statefulDevices, @NotNull OnDeviceActionListener clickListener) {
        Intrinsics.checkNotNullParameter(statefulDevices, "statefulDevices");
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        this.devices = statefulDevices;
        this.clickListener = clickListener;
    }

    /**
     * The list is cleared before the null check. A null argument therefore leaves the list empty
     * and throws before notifyDataSetChanged runs.
     */
    public final void updateDevices(@Nullable List<HealthDevice> devices) {
        this.devices.clear();
        Intrinsics.checkNotNull(devices);
        this.devices.addAll(devices);
        // No per-item change is tracked, so all rows are rebound.
        notifyDataSetChanged();
    }

    @NotNull
    public final List<HealthDevice> getDevices() {
        return devices;
    }

    @Override
    public void onBindViewHolder(@NotNull DeviceViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // position is expected to be in 0..size-1. Holders are reused, so bind sets every field on
        // each call to avoid showing a previous device's data.
        holder.bind(devices.get(position), clickListener);
    }

    @NotNull
    @Override
    public DeviceViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // viewType is ignored; every row uses the same layout.
        return DeviceViewHolder.factory.create(parent);
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    public interface OnDeviceActionListener {
        void onItemClick(@NotNull HealthDevice item);

        void onItemAction(@NotNull HealthDevice item);
    }

    public static final class DeviceViewHolder extends RecyclerView.ViewHolder {
        /**
         * One static factory is shared by all holders; it inflates each row with attachToParent
         * set to false, leaving the attaching to RecyclerView.
         */
        @NotNull
        public static final Factory factory = new Factory(null);
        @NotNull
        public final Context context;
        @NotNull
        public final ManageDeviceSavedRowBinding binding;

        public final void bind(@NotNull HealthDevice currentDeviceStateful, @NotNull OnDeviceActionListener listener) {
            Intrinsics.checkNotNullParameter(currentDeviceStateful, "currentDeviceStateful");
            Intrinsics.checkNotNullParameter(listener, "listener");
            binding.setDevice(currentDeviceStateful);
            binding.setListener(listener);

            // Vendor id 2 selects ic_medical_device; any other id selects ic_new_watch.
            if (currentDeviceStateful.getVendorId() == 2) {
                binding.deviceImage.setImageResource(R.drawable.ic_medical_device);
            } else {
                binding.deviceImage.setImageResource(R.drawable.ic_new_watch);
            }

            // Each text is a LocalizedStrings value followed by the device's data; the type text
            // uses JhhDeviceType's label for the device type.
            binding.connectButton.setText(LocalizedStrings.getInstance().getString("CONNECT"));
            StringBuilder lastPair = new StringBuilder(LocalizedStrings.getInstance().getString("LAST_PAIRED_ON"));
            lastPair.append(" ").append(currentDeviceStateful.getDisplayLastLinkedAt());
            binding.lastPairedText.setText(lastPair.toString());

            StringBuilder type = new StringBuilder(LocalizedStrings.getInstance().getString("TYPE"));
            type.append(" : ").append(JhhDeviceType.Companion.getTypeLabel(currentDeviceStateful.getDeviceType()));
            binding.typeText.setText(type.toString());

            StringBuilder make = new StringBuilder(LocalizedStrings.getInstance().getString("MAKE"));
            make.append(" : ").append(currentDeviceStateful.getVendorName());
            binding.makeText.setText(make.toString());

            // Applies the device and listener set above right away, so the row shows current data
            // when it is first drawn.
            binding.executePendingBindings();
        }

        public static final class Factory {
            public Factory() {
            }

            /**
             * The marker argument is ignored; this constructor delegates to the no-arg one and is
             * used for the static factory.
             */
            public Factory(DefaultConstructorMarker marker) {
                this();
            }

            @NotNull
            public final DeviceViewHolder create(@NotNull ViewGroup parent) {
                Intrinsics.checkNotNullParameter(parent, "parent");
                ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.item_manage_device_saved_row, parent, false);
                Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater, …           parent, false)");
                // The cast throws ClassCastException unless item_manage_device_saved_row produces
                // a ManageDeviceSavedRowBinding.
                ManageDeviceSavedRowBinding rowBinding = (ManageDeviceSavedRowBinding) binding;
                Context context = parent.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "parent.context");
                return new DeviceViewHolder(context, rowBinding);
            }
        }

        public DeviceViewHolder(@NotNull Context context, @NotNull ManageDeviceSavedRowBinding binding) {
            // Java requires super first, so the checks below run after binding.getRoot() is called.
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.context = context;
            this.binding = binding;
        }
    }
}
