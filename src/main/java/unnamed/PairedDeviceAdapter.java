/*
 * Feeds a list of HealthDevice objects into a RecyclerView, with one data-bound row per device.
 * onCreateViewHolder inflates a row through the nested factory and wraps its binding in a
 * DeviceViewHolder. onBindViewHolder then hands the device at that position and the shared click
 * listener to the holder, which pushes both into the binding. The list is kept by reference, not
 * copied, so callers who change it must notify the adapter themselves.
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

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class PairedDeviceAdapter
        extends RecyclerView.Adapter<PairedDeviceAdapter.DeviceViewHolder> {

    /**
     * A single listener instance is handed to every bound row.
     */
    @NotNull
    public final PairedDeviceAdapter.PairedClickListener pairedListener;
    @NotNull
    public final List<HealthDevice> devices;

    @Override
    public void onBindViewHolder(@NotNull PairedDeviceAdapter.DeviceViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // RecyclerView supplies positions from 0 to getItemCount() - 1, and getItemCount reads
        // devices.size(), so this index stays inside the list.
        HealthDevice currentDevice = (HealthDevice)this.devices.get(position);
        holder.bind(currentDevice, this.pairedListener);
    }

    @Override
    @NotNull
    public PairedDeviceAdapter.DeviceViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Companion is one static factory, so creating a holder allocates no new factory.
        PairedDeviceAdapter.DeviceViewHolder.ViewHolderFactory factory = PairedDeviceAdapter.DeviceViewHolder.Companion;
        return factory.create(parent);
    }

    @Override
    public int getItemCount() {
        return this.devices.size();
    }

    public PairedDeviceAdapter(@NotNull List<HealthDevice> devices, @NotNull PairedDeviceAdapter.PairedClickListener clickListenerPaired) {
        Intrinsics.checkNotNullParameter(devices, "devices");
        Intrinsics.checkNotNullParameter(clickListenerPaired, "clickListenerPaired");
        this.devices = devices;
        this.pairedListener = clickListenerPaired;
    }

    /**
     * Callback for a tap on a device row. It receives the device that was bound to that row.
     */
    public interface PairedClickListener {
        void onPairedDeviceClick(@NotNull HealthDevice device);
    }

    public static final class DeviceViewHolder
            extends RecyclerView.ViewHolder {
        @NotNull
        public final ItemBinding binding;
        @NotNull
        public static final PairedDeviceAdapter.DeviceViewHolder.ViewHolderFactory Companion = new PairedDeviceAdapter.DeviceViewHolder.ViewHolderFactory((DefaultConstructorMarker) null);

        public final void bind(@NotNull HealthDevice currentDevice, @NotNull PairedClickListener listenerPaired) {
            Intrinsics.checkNotNullParameter(currentDevice, "currentDevice");
            Intrinsics.checkNotNullParameter(listenerPaired, "listenerPaired");
            // The device and listener become binding variables that the row layout reads.
            this.binding.setDevice(currentDevice);
            this.binding.setListener(listenerPaired);
            // The button label is looked up on every bind through LocalizedStrings with the key
            // "ADD".
            this.binding.addButton.setText(LocalizedStrings.getInstance().get("ADD"));
            // Applies the new variables at once rather than on the next frame, so a recycled row
            // never shows the previous device even briefly.
            this.binding.executePendingBindings();
        }

        public DeviceViewHolder(@NotNull ItemBinding binding) {
            // The binding's root view becomes this holder's itemView.
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public static final class ViewHolderFactory {
            @NotNull
            public final PairedDeviceAdapter.DeviceViewHolder create(@NotNull ViewGroup parent) {
                Intrinsics.checkNotNullParameter(parent, "parent");
                // attachToRoot is false because RecyclerView attaches rows itself. The parent is
                // still passed so the row's layout params are resolved against it.
                ViewDataBinding viewBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), com.hh.healthhub.R.layout.item_scan_available_row, parent, false);
                Intrinsics.checkExpressionValueIsNotNull(viewBinding, "inflate(layoutInflater, \u2026           parent, false)");
                // The cast relies on item_scan_available_row producing an ItemBinding. Any other
                // binding type would throw ClassCastException here.
                ItemBinding binding = (ItemBinding) viewBinding;
                return new DeviceViewHolder(binding);
            }

            public ViewHolderFactory() {
            }

            /**
             * Used by the Companion initializer. The marker argument is ignored.
             */
            public ViewHolderFactory(DefaultConstructorMarker constructorMarker) {
                this();
            }
        }
    }
}
