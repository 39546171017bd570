/*
 * Data binding with no bound variables for a screen listing linked devices. It maps 20 view slots
 * from the inflated layout, including a nested row_trends_cta binding, into the base class's
 * fields. Rebinding clears its own dirty flags and runs X's bindings. The pending check combines
 * its own flags with X's, and invalidation marks its flags, invalidates X and requests a rebind.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.hh.healthhub.core.ui.UbuntuMediumTextView;
import com.hh.healthhub.core.ui.UbuntuRegularTextView;

public class LinkedDevicesBinding extends DataBindingBase {
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Maps view ids to slots 3 to 19. Slots 0 to 2 come from the root and the include instead.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Guarded by this object's monitor. Zero means this binding itself has no pending work.
     */
    public long dirtyFlags;

    static {
        // The row_trends_cta layout is included inside the view at index 1
        INCLUDES = new ViewDataBinding.IncludedLayouts(20);
        // The binding of row_trends_cta goes to slot 2, which the constructor casts to
        // FragmentBindingBase.
        INCLUDES.setIncludes(1, new String[]{"row_trends_cta"}, new int[]{2}, new int[]{R.layout.row_trends_cta});
        // View ids mapped to their index in the bindings array
        VIEWS_WITH_IDS = new SparseIntArray();
        LinkedDevicesBinding.VIEWS_WITH_IDS.put(IdResources.toast_msg, 3);
        LinkedDevicesBinding.VIEWS_WITH_IDS.put(IdResources.scrollView, 4);
        LinkedDevicesBinding.VIEWS_WITH_IDS.put(IdResources.connectedLayout, 5);
        LinkedDevicesBinding.VIEWS_WITH_IDS.put(IdResources.linked_header, 6);
        LinkedDevicesBinding.VIEWS_WITH_IDS.put(IdResources.noConnectedDeviceTv, 7);
        LinkedDevicesBinding.VIEWS_WITH_IDS.put(IdResources.linkedDevicesRecyclerView, 8);
        LinkedDevicesBinding.VIEWS_WITH_IDS.put(IdResources.savedLayout, 9);
        LinkedDevicesBinding.VIEWS_WITH_IDS.put(IdResources.savedTV, 10);
        LinkedDevicesBinding.VIEWS_WITH_IDS.put(IdResources.noSavedDevicesTv, 11);
        LinkedDevicesBinding.VIEWS_WITH_IDS.put(IdResources.savedDevicesRecyclerView, 12);
        LinkedDevicesBinding.VIEWS_WITH_IDS.put(IdResources.availableLayout, 13);
        LinkedDevicesBinding.VIEWS_WITH_IDS.put(IdResources.available_header_header, 14);
        LinkedDevicesBinding.VIEWS_WITH_IDS.put(IdResources.scanLinearLayout, 15);
        LinkedDevicesBinding.VIEWS_WITH_IDS.put(IdResources.scanIV, 16);
        LinkedDevicesBinding.VIEWS_WITH_IDS.put(IdResources.scanTV, 17);
        LinkedDevicesBinding.VIEWS_WITH_IDS.put(IdResources.noAvailableDevicesTv, 18);
        LinkedDevicesBinding.VIEWS_WITH_IDS.put(IdResources.availableDevicesRecyclerView, 19);
    }

    public LinkedDevicesBinding(final DataBindingComponent bindingComponent, final View root) {
        // mapBindings fills an Object array of 20 slots, indexed as INCLUDES and VIEWS_WITH_IDS
        // describe, and the three-argument constructor unpacks it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, LinkedDevicesBinding.INCLUDES, LinkedDevicesBinding.VIEWS_WITH_IDS));
    }

    @Override
    public void executeBindings() {
        // The flags are cleared under the same lock that hasPendingBindings() and invalidateAll() use, and the included binding
        // X is handled after that.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // No variables are bound here, so running X's bindings is the only work left, and it runs
        // outside the lock.
        ViewDataBinding.executeBindingsOn(this.X);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Checked after the own flags, so a binding that is clean itself still reports pending
        // when X does.
        if (this.X.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the value 2 is left set. The call is then forwarded to the included binding
            // before requestRebind() runs.
            this.dirtyFlags = 2L;
        }
        this.X.invalidateAll();
        // Runs after both this binding and X have been marked dirty.
        this.requestRebind();
    }

    public LinkedDevicesBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Each cast must agree with the slot layout: slot 0 is the root RelativeLayout, 1 holds
        // the include, 2 is the included binding, and 3 to 19 are the id-mapped views.
        super(bindingComponent, root, 1, (androidx.recyclerview.widget.RecyclerView) bindings[19], (UbuntuRegularTextView) bindings[14], (RelativeLayout) bindings[13], (RelativeLayout) bindings[5], (RelativeLayout) bindings[0], (FragmentBindingBase) bindings[2], (androidx.recyclerview.widget.RecyclerView) bindings[8], (UbuntuRegularTextView) bindings[6], (RelativeLayout) bindings[1], (UbuntuMediumTextView) bindings[18], (UbuntuMediumTextView) bindings[7], (UbuntuMediumTextView) bindings[11], (androidx.recyclerview.widget.RecyclerView) bindings[12], (RelativeLayout) bindings[9], (UbuntuRegularTextView) bindings[10], (ImageView) bindings[16], (LinearLayout) bindings[15], (UbuntuMediumTextView) bindings[17], (ScrollView) bindings[4], (CoordinatorLayout) bindings[3]);
        // Every flag starts set. The invalidateAll() call at the end narrows this to 2.
        this.dirtyFlags = -1L;
        this.W.setTag((Object) null);
        // Registers X as contained, so rebind requests from X are routed through this binding.
        this.setContainedBinding(this.X);
        this.a0.setTag((Object) null);
        // Tags the root view with this binding so the binding can be looked up from the view.
        this.setRootTag(root);
        // Runs last, after every field is assigned, because it dereferences X.
        this.invalidateAll();
    }
}
