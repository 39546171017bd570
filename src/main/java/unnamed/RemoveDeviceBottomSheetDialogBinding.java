/*
 * Binding for the remove-device sheet. mapBindings walks the inflated tree once, fills an array in
 * which slot 0 is the root and slots 1 to 5 are the views listed in sViewsWithIds, and the
 * constructor copies that array into the final fields. Since the layout has no variables,
 * mDirtyFlags only records that a rebind is pending, and executeBindings just clears it.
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
 * Binding of layout/remove_device_bottom_sheet_dialog.xml as the data-binding compiler generates it: one final field per
 * view with an id that the code uses; the layout binds no variables.
 */
public class RemoveDeviceBottomSheetDialogBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView deviceIcon;

    @NonNull
    public final android.widget.TextView noTv;

    @NonNull
    public final android.widget.TextView titleTv;

    @NonNull
    public final android.widget.TextView vendorNameTv;

    @NonNull
    public final android.widget.TextView yesTv;

    @NonNull
    public final android.widget.LinearLayout rootView;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. The root is not listed because it
     * always takes slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.deviceIcon, 1);
        sViewsWithIds.put(R.id.noTv, 2);
        sViewsWithIds.put(R.id.titleTv, 3);
        sViewsWithIds.put(R.id.vendorNameTv, 4);
        sViewsWithIds.put(R.id.yesTv, 5);
    }

    /**
     * Starts with every bit set, so hasPendingBindings is true before the first executeBindings.
     * The constructor's invalidateAll then sets it to 1.
     */
    private long mDirtyFlags = -1;

    public RemoveDeviceBottomSheetDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 6: the root plus the five views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private RemoveDeviceBottomSheetDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.deviceIcon = (android.widget.ImageView) bindings[1];
        this.noTv = (android.widget.TextView) bindings[2];
        this.titleTv = (android.widget.TextView) bindings[3];
        this.vendorNameTv = (android.widget.TextView) bindings[4];
        this.yesTv = (android.widget.TextView) bindings[5];
        this.rootView = (android.widget.LinearLayout) bindings[0];
        // Clears the root's own tag. setRootTag then stores this binding on the root so that it
        // can later be found from that view.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are read and written under the binding's lock because a rebind may be
        // requested from a different thread than the one that runs it.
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
        // Returns false for every variable id, since the layout declares none.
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
    public static RemoveDeviceBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The return type comes from the declared result of this method.
        return DataBindingUtil.inflate(inflater, R.layout.remove_device_bottom_sheet_dialog, root, attachToRoot);
    }

    @NonNull
    public static RemoveDeviceBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.remove_device_bottom_sheet_dialog, null, false);
    }

    @NonNull
    public static RemoveDeviceBottomSheetDialogBinding bind(@NonNull View view) {
        // DataBindingUtil returns the binding already attached to the view if there is one,
        // otherwise it creates one.
        return DataBindingUtil.bind(view);
    }
}
