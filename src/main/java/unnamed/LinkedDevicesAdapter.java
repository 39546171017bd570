/*
 * Shows linked health devices in a RecyclerView, one row per HealthDevice. The adapter keeps the
 * caller's list object itself, and replaceDevices rewrites it in place, so that list must allow
 * clear and addAll and stays shared with whoever passed it in. Rows come from the shared Factory,
 * which inflates the data-binding layout. Each DeviceViewHolder then fills its row from its device
 * and hands the click listener to the binding.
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

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LinkedDevicesAdapter extends RecyclerView.Adapter<LinkedDevicesAdapter.DeviceViewHolder> {


    /**
     * This is the constructor's list, not a copy, and getDevices returns this same object.
     */
    @NotNull public final List<HealthDevice> devices;
    @NotNull public final LinkedDevicesAdapter.DeviceClickListener clickListener;




    public LinkedDevicesAdapter(@NotNull List<HealthDevice> statefulDevices, @NotNull LinkedDevicesAdapter.DeviceClickListener clickListener) {
        super();
        Intrinsics.checkNotNullParameter(statefulDevices, "statefulDevices");
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        this.devices = statefulDevices;
        this.clickListener = clickListener;

    }

    public final void replaceDevices(@Nullable List<HealthDevice> devices) {
        // The incoming list is copied before clearing, so passing this adapter's own list,
        // as returned by getDevices, keeps its rows.
        Intrinsics.checkNotNull(devices);
        List<HealthDevice> incoming = new ArrayList<>(devices);
        this.devices.clear();
        List<HealthDevice> currentDevices = this.devices;
        currentDevices.addAll(incoming);
        // Every row is rebound, because no finer-grained change notification is given.
        this.notifyDataSetChanged();
    }

    @NotNull
    public final List<HealthDevice> getDevices() {
        return this.devices;
    }

    @Override
    public void onBindViewHolder(@NotNull LinkedDevicesAdapter.DeviceViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Every row's bind receives the same listener instance.
        holder.bind(this.devices.get(position), this.clickListener);
    }

    @Override
    @NotNull
    public LinkedDevicesAdapter.DeviceViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return DeviceViewHolder.FACTORY.create(parent);
    }



    @Override
    public int getItemCount() {
        return this.devices.size();
    }

    public static final class DeviceViewHolder extends RecyclerView.ViewHolder {

        @NotNull public final Context context;
        @NotNull public final HealthDeviceBinding binding;

        public final void bind(@NotNull HealthDevice currentDeviceStateful, @NotNull LinkedDevicesAdapter.DeviceClickListener listener) {
            Intrinsics.checkNotNullParameter(currentDeviceStateful, "currentDeviceStateful");
            Intrinsics.checkNotNullParameter(listener, "listener");
            this.binding.setDevice(currentDeviceStateful);
            this.binding.setListener(listener);


            // Vendor id 2 gets the MEASURE label and the medical device icon, and every other
            // vendor gets SYNC and the watch icon. Both branches set both views, so a recycled
            // holder never keeps the previous row's label or icon.
            if(currentDeviceStateful.getVendorId() == 2) {
                this.binding.valueText.setText(LocalizedStrings.getInstance().getString("MEASURE"));
                this.binding.headerIcon.setImageResource(DrawableIds.ic_medical_device);
            }else {
                this.binding.valueText.setText(LocalizedStrings.getInstance().getString("SYNC"));
                this.binding.headerIcon.setImageResource(DrawableIds.ic_new_watch);
            }

            // Yields the localized TYPE text, then " : ", then the display name that JhhDeviceType
            // gives for the device type.
            StringBuilder unitLine = new StringBuilder();
            unitLine.append(LocalizedStrings.getInstance().getString("TYPE")).append(" : ");
            unitLine.append(JhhDeviceType.Companion.toDisplayName(currentDeviceStateful.getDeviceType()));

            this.binding.unitText.setText(unitLine.toString());

            StringBuilder titleLine = new StringBuilder();
            // Same pattern for the vendor: the localized MAKE text, then " : ", then the vendor
            // name.
            titleLine.append(LocalizedStrings.getInstance().getString("MAKE")).append(" : ").append(currentDeviceStateful.getVendorName());

            this.binding.titleText.setText(titleLine.toString());
            // Applies the device and listener variables now rather than on the next frame, so the
            // row is complete before RecyclerView measures it.
            this.binding.executePendingBindings();
        }

        public DeviceViewHolder(@NotNull Context context, @NotNull HealthDeviceBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.context = context;
            this.binding = binding;
        }

        public static final class Factory {
            @NotNull
            public final DeviceViewHolder create(@NotNull ViewGroup parent) {
                Intrinsics.checkNotNullParameter(parent, "parent");
                // attachToRoot is false because RecyclerView attaches the row view itself, and the
                // cast below requires the layout to produce a HealthDeviceBinding.
                ViewDataBinding inflated = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_manage_device_linked_row, parent, false);
                Intrinsics.checkNotNullExpressionValue(inflated, "inflate(layoutInflater, \u2026           parent, false)");
                HealthDeviceBinding binding = (HealthDeviceBinding)inflated;
                Context parentContext = parent.getContext();
                Intrinsics.checkNotNullExpressionValue(parentContext, "parent.context");
                return new DeviceViewHolder(parentContext, binding);
            }

            public Factory() {
            }

            public Factory(DefaultConstructorMarker marker) {
                this();
            }
        }



        /**
         * A single Factory serves every adapter, which works because create keeps no state between
         * calls.
         */
        @NotNull
        public static final Factory FACTORY = new Factory(null);
    }

    /**
     * These callbacks are handed to each row's binding; the shown code passes the listener on but
     * calls neither method itself.
     */
    public interface DeviceClickListener {

        void onDeviceMeasure(@NotNull HealthDevice stateful);

        void onDeviceSync(@NotNull HealthDevice stateful);
    }
}
