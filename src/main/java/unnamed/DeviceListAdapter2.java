/*
 * Shows a list of HealthDevice rows in a RecyclerView, each row inflated from item_scan_paired_row
 * through data binding. The adapter keeps the list it was constructed with, and updateDevices
 * replaces that list's contents in place before redrawing every row. Each bind hands the row's
 * binding both its device and the single shared PairedClickListener.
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
import org.jetbrains.annotations.Nullable;

public final class DeviceListAdapter2 extends RecyclerView.Adapter<DeviceListAdapter2.DeviceViewHolder> {
    @NotNull
    public final List<HealthDevice> devices;
    @NotNull
    public final PairedClickListener pairedClickListener;

    /**
     * Callback given to every row's binding; it receives the HealthDevice of that row.
     */
    public interface PairedClickListener {
        void onDeviceClicked(@NotNull HealthDevice healthDevice);
    }

    public DeviceListAdapter2(@NotNull List<HealthDevice> list, @NotNull PairedClickListener clickListener) {
        Intrinsics.checkNotNullParameter(list, "devices");
        Intrinsics.checkNotNullParameter(clickListener, "clickListenerPaired");
        // The given list is stored as is, so it must be mutable for updateDevices to clear and
        // refill it.
        this.devices = list;
        this.pairedClickListener = clickListener;
    }

    public final void updateDevices(@Nullable List<HealthDevice> list) {
        this.devices.clear();
        List<HealthDevice> list2 = this.devices;
        Intrinsics.checkNotNull(list);
        list2.addAll(list);
        // Redraws every row, since the whole content of the list may have changed.
        notifyDataSetChanged();
    }

    @NotNull
    public DeviceViewHolder onCreateViewHolder(@NotNull ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The view type is ignored, so every row uses the same layout.
        return DeviceViewHolder.Companion.create(viewGroup);
    }

    public int getItemCount() {
        return this.devices.size();
    }

    @Override
    public void onBindViewHolder(@NotNull DeviceViewHolder deviceViewHolder, int i) {
        Intrinsics.checkNotNullParameter(deviceViewHolder, "holder");
        // Position i indexes straight into devices, so it must be below getItemCount.
        deviceViewHolder.bind(this.devices.get(i), this.pairedClickListener);
    }

    public static final class DeviceViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        public static final Companion Companion = new Companion(null);
        @NotNull
        public final ItemScanPairedRowBinding binding;

        public static final class Companion {
            public Companion() {
            }

            public Companion(DefaultConstructorMarker marker) {
                this();
            }

            @NotNull
            public final DeviceViewHolder create(@NotNull ViewGroup viewGroup) {
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                // attachToRoot is false because RecyclerView adds the row view to the parent
                // itself.
                ViewDataBinding inflated = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_scan_paired_row, viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(inflated, "inflate(layoutInflater, \u2026           parent, false)");
                return new DeviceViewHolder((ItemScanPairedRowBinding) inflated);
            }
        }

        public DeviceViewHolder(@NotNull ItemScanPairedRowBinding itemBinding) {
            Intrinsics.checkNotNullParameter(itemBinding, "binding");
            // The holder's itemView is the binding's root, which ties the binding to this row.
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }

        public final void bind(@NotNull HealthDevice healthDevice, @NotNull PairedClickListener pairedClickListener) {
            Intrinsics.checkNotNullParameter(healthDevice, "currentDevice");
            Intrinsics.checkNotNullParameter(pairedClickListener, "listenerPaired");
            this.binding.setCurrentDevice(healthDevice);
            this.binding.setListenerPaired(pairedClickListener);
            // Applies the new variables immediately instead of on the next frame, so a recycled
            // row does not briefly show the previous device.
            this.binding.executePendingBindings();
        }
    }
}
