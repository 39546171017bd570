/*
 * RecyclerView adapter that shows a list of HealthDevice objects in data-bound rows. The adapter
 * keeps the list passed to its constructor and changes it in place through setDevices.
 * onCreateViewHolder inflates rows through the static ViewHolderFactory. onBindViewHolder gives
 * each row its device and the one click listener shared by all rows.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hh.integration.domain.device.HealthDevice;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DeviceSelectionAdapter extends RecyclerView.Adapter<DeviceSelectionAdapter.DeviceViewHolder> {
    /**
     * Every row's binding receives this same listener instance.
     */
    @NotNull
    public final DeviceSelectionAdapter.DeviceClickListener clickListener;
    @NotNull
    public final List<HealthDevice> devices;

    public DeviceSelectionAdapter(@NotNull List<HealthDevice> devices, @NotNull DeviceSelectionAdapter.DeviceClickListener clickListener) {
        super();
        Intrinsics.checkNotNullParameter(devices, "devices");
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        this.devices = devices;
        this.clickListener = clickListener;
    }

    /**
     * The list is cleared before the null check, so a null argument empties it and then throws.
     * Passing the adapter's own list keeps its contents and only refreshes.
     */
    public final void setDevices(@Nullable List<HealthDevice> devices) {
        if (devices != this.devices) {
            this.devices.clear();
            List<HealthDevice> current = this.devices;
            Intrinsics.checkNotNull(devices);
            current.addAll(devices);
        }
        // Rebinds every visible row, both when the list was replaced and when the adapter's own
        // list was passed.
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NotNull DeviceViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The position comes from RecyclerView and is below getItemCount, which reads this same
        // list.
        HealthDevice currentDevice = this.devices.get(position);
        holder.bind(currentDevice, this.clickListener);
    }

    @Override
    @NotNull
    public DeviceViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return DeviceViewHolder.factory.inflate(parent);
    }

    @Override
    public int getItemCount() {
        return this.devices.size();
    }

    public static final class DeviceViewHolder extends RecyclerView.ViewHolder {
        /**
         * A single stateless factory shared by all holders.
         */
        @NotNull
        public static final DeviceSelectionAdapter.DeviceViewHolder.ViewHolderFactory factory = new DeviceSelectionAdapter.DeviceViewHolder.ViewHolderFactory();
        @NotNull
        public final ItemDeviceSelectionRowBinding binding;

        public final void bind(@NotNull HealthDevice currentDevice, @NotNull DeviceSelectionAdapter.DeviceClickListener listener) {
            Intrinsics.checkNotNullParameter(currentDevice, "currentDevice");
            Intrinsics.checkNotNullParameter(listener, "listener");
            this.binding.setDevice(currentDevice);
            this.binding.setClickListener(listener);
            // Applies the new device and listener at once, instead of on the next frame, so a
            // recycled row never shows its old device.
            this.binding.executePendingBindings();
        }

        public DeviceViewHolder(@NotNull ItemDeviceSelectionRowBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public static final class ViewHolderFactory {
            @NotNull
            public final DeviceSelectionAdapter.DeviceViewHolder inflate(@NotNull ViewGroup parent) {
                Intrinsics.checkNotNullParameter(parent, "parent");
                // attachToParent is false because RecyclerView adds the row view to the parent
                // itself.
                ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_device_selection_row, parent, false);
                Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater, \u2026           parent, false)");
                // The cast holds because the binding generated for item_device_selection_row is of
                // this type.
                ItemDeviceSelectionRowBinding binding2 = (ItemDeviceSelectionRowBinding) binding;
                return new DeviceSelectionAdapter.DeviceViewHolder(binding2);
            }

            public ViewHolderFactory() {
            }
        }
    }

    /**
     * Gets the device of the row the binding reports as clicked.
     */
    public interface DeviceClickListener {
        void onDeviceClick(@NotNull HealthDevice healthDevice);
    }
}
