/*
 * Binds a fixed view tree that has no layout variables. It maps six id'd views plus the root into
 * one array and hands them to SyncingDeviceListItemBinding. Its only state is a dirty flag,
 * because executeBindings has nothing to push into the views beyond clearing that flag.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.hh.healthhub.new_activity.views.UbuntuMediumTextView;

public class DeviceSyncBinding extends SyncingDeviceListItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so the
     * ids take slots 1 through 6.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.progressLayout, 1);
        sViewsWithIds.put(R.id.deviceNameTV, 2);
        sViewsWithIds.put(R.id.syncDataProgressLayout, 3);
        sViewsWithIds.put(R.id.syncDataProgress, 4);
        sViewsWithIds.put(R.id.syncDataProgressText, 5);
        sViewsWithIds.put(R.id.syncOrMeasureBtn, 6);
    }
    public final RelativeLayout rootLayout;

    public DeviceSyncBinding(DataBindingComponent bindingComponent, View root) {
        // 7 is the array size: the six id'd views plus the root at index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public DeviceSyncBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts pick slots to suit the superclass parameter order, not slot order; for
        // example, slot 2 is passed first and slot 1 second.
        super(bindingComponent, root, 0
            , (com.hh.healthhub.new_activity.views.UbuntuMediumTextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (com.hh.healthhub.new_activity.views.UbuntuMediumTextView) bindings[5]
            , (com.hh.healthhub.new_activity.views.UbuntuMediumTextView) bindings[6]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared here and then reset by setRootTag, so that the binding can be
        // found from its root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 marks the binding as dirty. hasPendingBindings() reports true until executeBindings() clears the flags.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no layout variables, so every variable id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing needs binding, so executing only clears the flags that hasPendingBindings
            // checks.
            mDirtyFlags = 0x0L;
        }
    }
    /**
     * All bits are set at construction. The constructor's call to invalidateAll() then narrows this to 0x1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
