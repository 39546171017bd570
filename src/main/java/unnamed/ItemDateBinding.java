/*
 * Binding for a row whose root is a LinearLayout holding a date text view and a description text
 * view, found through mapBindings. It has no bound variables, so executeBindings only clears the
 * dirty flag, invalidateAll sets it and asks for a rebind, and hasPendingBindings reports whether
 * it is set.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.hh.healthhub.core.ui.UbuntuRegularTextView;

public class ItemDateBinding extends BaseItemDateBinding {
   public static final ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Maps view ids to slots in the bindings array: date text to 1 and description text to 2, while
    * slot 0 is the root layout.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long mDirtyFlags;

   static {
      sViewsWithIds.put(ViewIds.date_tv, 1);
      sViewsWithIds.put(ViewIds.description_tv, 2);
   }

   public ItemDateBinding(DataBindingComponent bindingComponent, View root) {
      // 3 is the size of the bindings array: the root plus the two id-mapped views.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
   }

   @Override
   public void executeBindings() {
      synchronized (this) {
         this.mDirtyFlags = 0L;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         return this.mDirtyFlags != 0L;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         this.mDirtyFlags = 1L;
      }

      this.requestRebind();
   }

   public ItemDateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (UbuntuRegularTextView)bindings[1], (LinearLayout)bindings[0], (UbuntuRegularTextView)bindings[2]);
      // -1 marks everything dirty during construction, until invalidateAll below sets the flag to
      // 1 and schedules the first bind.
      this.mDirtyFlags = -1L;
      this.rootLayout.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }
}
