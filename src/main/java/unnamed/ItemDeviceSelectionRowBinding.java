/*
 * Binds item_device_selection_row, a tappable row that shows one HealthDevice's name. The
 * constructor maps the root and deviceLabel and installs a click handler on the root. That handler
 * reads the device and listener at tap time, so values set after construction still take effect.
 * setDevice invalidates the binding, and the following executeBindings copies the device name into
 * deviceLabel.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hh.healthhub.R;

/**
 * Binding of layout/item_device_selection_row.xml as the data-binding compiler generates it: one final field per
 * view with an id that the code uses; variables: device, clickListener.
 */
public class ItemDeviceSelectionRowBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView deviceLabel;

    @NonNull
    public final android.widget.LinearLayout rootView;

    @Nullable
    protected com.hh.integration.domain.device.HealthDevice mDevice;

    @Nullable
    protected unnamed.DeviceSelectionAdapter.DeviceClickListener mClickListener;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // deviceLabel takes slot 1; slot 0 is the root.
        sViewsWithIds.put(R.id.deviceLabel, 1);
    }

    private long mDirtyFlags = -1;

    public ItemDeviceSelectionRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are needed: the root and deviceLabel.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemDeviceSelectionRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.deviceLabel = (android.widget.TextView) bindings[1];
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        // A tap does nothing unless both the device and the listener are set; after setDevice(d)
        // and setClickListener(l), a tap calls l.onDeviceClick(d).
        this.rootView.setOnClickListener(v -> { if (mDevice != null && mClickListener != null) mClickListener.onDeviceClick(mDevice); });
        setRootTag(root);
        invalidateAll();
    }

    public void setDevice(@Nullable com.hh.integration.domain.device.HealthDevice device) {
        this.mDevice = device;
        // The rebind this schedules is what puts the new device's name on the label.
        invalidateAll();
    }

    @Nullable
    public com.hh.integration.domain.device.HealthDevice getDevice() {
        return this.mDevice;
    }

    public void setClickListener(@Nullable unnamed.DeviceSelectionAdapter.DeviceClickListener clickListener) {
        // This needs no rebind because the click handler reads mClickListener on each tap.
        this.mClickListener = clickListener;
    }

    @Nullable
    public unnamed.DeviceSelectionAdapter.DeviceClickListener getClickListener() {
        return this.mClickListener;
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
        // device and clickListener are reachable only through their typed setters.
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
        // With no device set, the label keeps its earlier text.
        if (mDevice != null) deviceLabel.setText(mDevice.getDeviceName());
    }

    @NonNull
    public static ItemDeviceSelectionRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_device_selection_row, root, attachToRoot);
    }

    @NonNull
    public static ItemDeviceSelectionRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller adds the row itself.
        return DataBindingUtil.inflate(inflater, R.layout.item_device_selection_row, null, false);
    }

    @NonNull
    public static ItemDeviceSelectionRowBinding bind(@NonNull View view) {
        // Gives back the binding recorded on the view if there is one, otherwise builds one.
        return DataBindingUtil.bind(view);
    }
}
