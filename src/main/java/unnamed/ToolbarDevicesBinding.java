/*
 * Data binding for a layout whose RelativeLayout root holds a toolbar and a devices fragment
 * container. mapBindings fills a three-slot array (root at 0, toolbar at 1, container at 2) using
 * the ids registered in sViewsWithIds, and the second constructor passes slots 2 and 1 to the
 * superclass. The layout has no variables, so binding state is a single dirty flag guarded by
 * synchronized blocks.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public class ToolbarDevicesBinding extends DevicesLayoutBinding {
   public static final ViewDataBinding.IncludedLayouts sIncludes = null;
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long mDirtyFlags;
   public final RelativeLayout rootLayout;

   static {
      sViewsWithIds.put(IdResources.toolbar, 1);
      sViewsWithIds.put(IdResources.devicesFragmentContainer, 2);
   }

   public ToolbarDevicesBinding(DataBindingComponent component, View view) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 3, sIncludes, sViewsWithIds));
   }

   public ToolbarDevicesBinding(DataBindingComponent component, View view, Object[] bindings) {
      super(component, view, 0, (FrameLayout) bindings[2], (View) bindings[1]);
      // The flag starts out nonzero so the binding counts as pending; invalidateAll at the end
      // sets it to 1 and requests a rebind.
      this.mDirtyFlags = -1L;
      this.rootLayout = (RelativeLayout) bindings[0];
      this.rootLayout.setTag(null);
      // setRootTag stores this binding on the root view so that it can be looked up from that view
      // later.
      this.setRootTag(view);
      this.invalidateAll();
   }

   // Clears the dirty flags; this layout has no variables to bind.
   @Override
   public void executeBindings() {
      synchronized (this) {
         mDirtyFlags = 0L;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         if (mDirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   // Marks everything dirty and schedules a rebind.
   @Override
   public void invalidateAll() {
      synchronized (this) {
         mDirtyFlags = 1L;
      }
      requestRebind();
   }
}
