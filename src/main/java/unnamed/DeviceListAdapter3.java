/*
 * Shows a RecyclerView list of health devices, each row with a button labelled by vendor and a
 * "<vendor name> DEVICE" detail line. onCreateViewHolder inflates a row through the nested
 * Companion factory, and onBindViewHolder passes the device at that position and the shared click
 * listener to the holder's bind. bind resets the button to its enabled look and original
 * background, then attaches a click handler. A click on a vendor id 1 row disables the button
 * before the listener gets the position and device. Holders are recycled, so the reset in bind
 * keeps a disabled look from carrying over to another row.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hh.integration.domain.device.HealthDevice;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class DeviceListAdapter3 extends RecyclerView.Adapter<DeviceListAdapter3.DeviceViewHolder3> {
    @NotNull
    public ArrayList<HealthDevice> listHealthDevice;
    @NotNull
    public final OnDeviceClickListener clickListener;

    public DeviceListAdapter3(@NotNull ArrayList<HealthDevice> listHealthDevice,
            @NotNull OnDeviceClickListener clickListener) {
        super();
        this.listHealthDevice = listHealthDevice;
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(@NotNull DeviceViewHolder3 holder, int position) {
        // The position given here is captured by the row's click handler and later passed back to
        // the listener unchanged.
        holder.bind(listHealthDevice.get(position), clickListener, position);
    }

    @Override
    @NotNull
    public DeviceViewHolder3 onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        return DeviceViewHolder3.Companion.create(parent);
    }

    @Override
    public int getItemCount() {
        return listHealthDevice.size();
    }

    public static final class DeviceViewHolder3 extends RecyclerView.ViewHolder {
        @NotNull
        public static final Companion Companion = new Companion();
        @NotNull
        public final SyncingDeviceListItemBinding binding;
        @NotNull
        public final Context context;
        /**
         * The button's background as inflated, kept so bind can undo the disabled drawable that
         * onItemClicked sets.
         */
        private final Drawable defaultButtonBackground;

        public static final void onItemClicked(HealthDevice device, DeviceViewHolder3 holder,
                OnDeviceClickListener listener, int position, View it) {
            // Vendor 1 devices can only be triggered once
            if (device.getVendorId() == 1) {
                holder.binding.deviceName.setClickable(false);
                holder.binding.deviceName.setEnabled(false);
                holder.binding.deviceName.setBackground(androidx.core.content.res.ResourcesCompat.getDrawable(holder.context.getResources(),
                        DrawableIds.rounded_corner_rect_button_click_disabled, null));
            }
            // The listener runs for every vendor; only the button state differs by vendor.
            listener.onDeviceClick(position, device);
        }

        public final void bind(@NotNull HealthDevice device, @NotNull OnDeviceClickListener listener, int position) {
            // Vendor id 2 gets the MEASURE label; every other id, including 1, gets SYNC.
            if (device.getVendorId() == 2) {
                binding.deviceName.setText(LocalizedStrings.getInstance().get("MEASURE"));
            } else {
                binding.deviceName.setText(LocalizedStrings.getInstance().get("SYNC"));
            }
            // For a vendor name "X" this gives "X " followed by the localized DEVICE text.
            StringBuffer deviceType = new StringBuffer(device.getVendorName() + " ")
                    .append(LocalizedStrings.getInstance().get("DEVICE"));
            binding.deviceDetail.setText(deviceType.toString());

            DeviceViewHolder3 holder = this;
            // The reset is needed because this holder may last have shown a vendor 1 row that was
            // clicked and disabled; setOnClickListener also makes the view clickable again, which
            // undoes setClickable(false).
            binding.deviceName.setEnabled(true);
            binding.deviceName.setBackground(defaultButtonBackground);
            binding.deviceName.setOnClickListener(view -> onItemClicked(device, holder, listener, position, view));
        }

        public DeviceViewHolder3(@NotNull SyncingDeviceListItemBinding binding, @NotNull Context context) {
            super(binding.getRoot());
            this.binding = binding;
            this.context = context;
            this.defaultButtonBackground = binding.deviceName.getBackground();
        }

        @NotNull
        public final SyncingDeviceListItemBinding getBinding() {
            return binding;
        }

        public static final class Companion {
            @NotNull
            public final DeviceViewHolder3 create(@NotNull ViewGroup parent) {
                // attachToRoot is false because RecyclerView attaches the row itself; the cast
                // throws ClassCastException if the layout's binding is not
                // SyncingDeviceListItemBinding.
                ViewDataBinding binding = androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.syncing_in_progress_devices_list_item, parent, false);
                SyncingDeviceListItemBinding itemBinding = (SyncingDeviceListItemBinding) binding;
                Context context = parent.getContext();
                return new DeviceViewHolder3(itemBinding, context);
            }

            public Companion() {}
        }
    }

    public interface OnDeviceClickListener {
        void onDeviceClick(int position, @NotNull HealthDevice device);
    }
}
