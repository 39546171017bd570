/*
 * Fills the eight views of a linked-device row from a nine-slot mapBindings array, with the root
 * in slot 0, and hands them to the HealthDeviceBinding constructor. setDevice marks the binding
 * dirty and requests a rebind, and executeBindings then writes the device name into subtitleText.
 * The listener is only stored, because the value text's click handler reads device and listener
 * when tapped.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.views.UbuntuMediumTextView;
import com.hh.integration.domain.device.HealthDevice;

/**
 * Binding of layout/item_manage_device_linked_row.xml as the data-binding compiler generates it:
 * the implementation of HealthDeviceBinding. Its variables are the row's device, whose name the
 * subtitle shows, and the listener that the action (MEASURE for vendor 2, else SYNC) calls.
 */
public class ItemManageDeviceLinkedRowBinding extends HealthDeviceBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.titleText, 1);
        sViewsWithIds.put(R.id.headerLayout, 2);
        sViewsWithIds.put(R.id.headerIcon, 3);
        sViewsWithIds.put(R.id.subtitleText, 4);
        sViewsWithIds.put(R.id.valueText, 5);
        sViewsWithIds.put(R.id.unitText, 6);
        sViewsWithIds.put(R.id.footerLayout, 7);
        sViewsWithIds.put(R.id.footerIcon, 8);
    }

    private long mDirtyFlags = -1;

    public ItemManageDeviceLinkedRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ItemManageDeviceLinkedRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (UbuntuMediumTextView) bindings[1], (LinearLayout) bindings[2],
                (ImageView) bindings[3], (UbuntuMediumTextView) bindings[4], (UbuntuMediumTextView) bindings[5],
                (UbuntuMediumTextView) bindings[6], (LinearLayout) bindings[7], (ImageView) bindings[8]);
        ((View) bindings[0]).setTag(null);
        // For example, a device whose getVendorId() is 2 triggers onDeviceMeasure, and any other
        // vendor id triggers onDeviceSync; with no device or no listener the tap does nothing.
        valueText.setOnClickListener(v -> {
            if (device != null && listener != null) {
                if (device.getVendorId() == 2) {
                    listener.onDeviceMeasure(device);
                } else {
                    listener.onDeviceSync(device);
                }
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setDevice(@Nullable HealthDevice item) {
        this.device = item;
        synchronized (this) {
            // ORs the bit in, so the -1 left from construction is kept until executeBindings runs.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setListener(@Nullable LinkedDevicesAdapter.DeviceClickListener item) {
        // No rebind is requested, because the listener is not shown in any view and is read only
        // at click time.
        this.listener = item;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No id is accepted; setDevice and setListener are the only way to give this binding its
        // variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // With a null device the subtitle keeps whatever text it already had.
        if (device != null) {
            subtitleText.setText(device.getDeviceName());
        }
    }
}
