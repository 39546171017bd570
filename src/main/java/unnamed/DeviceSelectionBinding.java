/*
 * Binds the device-selection layout: mapBindings finds its root LinearLayout and the RecyclerView
 * once, and they are kept in fields. A view model can be stored and read back by callers, and
 * inflate and bind go through DataBindingUtil. No step reads the view model, so executeBindings
 * only clears the dirty flag, and setting the model changes no view.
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
 * Binding of layout/fragment_device_selection.xml as the data-binding compiler generates it: one final field per
 * view with an id that the code uses; variables: viewModel.
 */
public class DeviceSelectionBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final android.widget.LinearLayout rootView;

    @Nullable
    protected unnamed.HealthDevicesViewModel mViewModel;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The RecyclerView's id maps to slot 1 of the bindings array; slot 0 is the root, which is
        // why mapBindings is asked for 2 slots.
        sViewsWithIds.put(R.id.recyclerView, 1);
    }

    private long mDirtyFlags = -1;

    public DeviceSelectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private DeviceSelectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(@Nullable unnamed.HealthDevicesViewModel viewModel) {
        // Only stores the model; unlike a generated setter, it neither marks the binding dirty nor
        // requests a rebind.
        this.mViewModel = viewModel;
    }

    @Nullable
    public unnamed.HealthDevicesViewModel getViewModel() {
        return this.mViewModel;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings, which here only resets the flag.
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
        // Every id is refused, viewModel included, so callers that set variables by id get false;
        // the model is set only through setViewModel.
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
    public static DeviceSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_device_selection, root, attachToRoot);
    }

    @NonNull
    public static DeviceSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from one and is left
        // unattached.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_device_selection, null, false);
    }

    @NonNull
    public static DeviceSelectionBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
