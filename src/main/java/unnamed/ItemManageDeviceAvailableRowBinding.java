/*
 * Builds the row for a device that can still be added. mapBindings fills a five-slot array, with
 * the root in slot 0 and the views listed in sViewsWithIds in slots 1 to 4, and the private
 * constructor copies those slots into the view fields. The device and listener are only stored.
 * One click handler, shared by the row and its connect text, reads them when tapped and passes the
 * device to onDeviceClick. Nothing is written into the views during binding, so executeBindings
 * only clears the dirty flag that invalidateAll set.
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
 * Binding of layout/item_manage_device_available_row.xml as the data-binding compiler generates it: one final field per
 * view with an id that the code uses; variables: device, listener.
 */
public class ItemManageDeviceAvailableRowBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView connectText;

    @NonNull
    public final android.widget.ImageView deviceIcon;

    @NonNull
    public final android.widget.TextView typeText;

    @NonNull
    public final android.widget.TextView makeText;

    @NonNull
    public final android.widget.LinearLayout rootView;

    @Nullable
    protected com.hh.integration.domain.device.HealthDevice mDevice;

    @Nullable
    protected unnamed.DeviceListAdapter.PairedDeviceClickListener mListener;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns; the root is slot 0 and
     * has no entry here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.connectText, 1);
        sViewsWithIds.put(R.id.deviceIcon, 2);
        sViewsWithIds.put(R.id.typeText, 3);
        sViewsWithIds.put(R.id.makeText, 4);
    }

    /**
     * Starts at -1 so hasPendingBindings reports true until the first executeBindings; every
     * access is under this binding's own lock.
     */
    private long mDirtyFlags = -1;

    public ItemManageDeviceAvailableRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count, 5, is the highest slot in sViewsWithIds plus one, so bindings[4] below is in
        // range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemManageDeviceAvailableRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.connectText = (android.widget.TextView) bindings[1];
        this.deviceIcon = (android.widget.ImageView) bindings[2];
        this.typeText = (android.widget.TextView) bindings[3];
        this.makeText = (android.widget.TextView) bindings[4];
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        // The handler reads mDevice and mListener at tap time, so later setDevice or setListener
        // calls take effect without a rebind; if either is still null the tap does nothing.
        View.OnClickListener connect = v -> { if (mDevice != null && mListener != null) mListener.onDeviceClick(mDevice); };
        this.rootView.setOnClickListener(connect);
        // A tap on the connect text and a tap elsewhere on the row go through the same handler.
        this.connectText.setOnClickListener(connect);
        setRootTag(root);
        invalidateAll();
    }

    public void setDevice(@Nullable com.hh.integration.domain.device.HealthDevice device) {
        // Only stores the device and sets no dirty bit, because no view shows it and the click
        // handler reads it when tapped.
        this.mDevice = device;
    }

    @Nullable
    public com.hh.integration.domain.device.HealthDevice getDevice() {
        return this.mDevice;
    }

    public void setListener(@Nullable unnamed.DeviceListAdapter.PairedDeviceClickListener listener) {
        this.mListener = listener;
    }

    @Nullable
    public unnamed.DeviceListAdapter.PairedDeviceClickListener getListener() {
        return this.mListener;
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
        // No variable id is accepted here, so the device and listener can be set only through
        // setDevice and setListener.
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
    }

    @NonNull
    public static ItemManageDeviceAvailableRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_manage_device_available_row, root, attachToRoot);
    }

    @NonNull
    public static ItemManageDeviceAvailableRowBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.item_manage_device_available_row, null, false);
    }

    @NonNull
    public static ItemManageDeviceAvailableRowBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
