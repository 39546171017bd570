/*
 * Data-binding class for a layout of seven id'd views under a RelativeLayout root. The views are
 * cast to EditText, LinearLayout and text view types. The layout declares no variables and no
 * observed fields, so a bind pass only clears the dirty flag. Construction maps the views, tags
 * the root and invalidates all bindings so that a first pass is scheduled.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.hh.healthhub.new_activity.views.UbuntuMediumTextView;

public class StrengthBinding extends StrengthBindingBase {
   public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
   /**
    * Maps each view id to its slot in the bindings array. Slot 0 is the root, which has no entry
    * here.
    */
   public static final SparseIntArray viewsWithIds = new SparseIntArray();
   /**
    * All bits are set at first, so hasPendingBindings is true before the first bind.
    */
   public long dirtyFlags = -1L;

   static {
      viewsWithIds.put(com.hh.healthhub.R.id.strength_title, 1);
      viewsWithIds.put(com.hh.healthhub.R.id.Strength_value, 2);
      viewsWithIds.put(com.hh.healthhub.R.id.separator, 3);
      viewsWithIds.put(com.hh.healthhub.R.id.strength_type_title, 4);
      viewsWithIds.put(com.hh.healthhub.R.id.Strength_type_value, 5);
      viewsWithIds.put(com.hh.healthhub.R.id.save_btn, 6);
      viewsWithIds.put(com.hh.healthhub.R.id.separator_ll, 7);
   }

   public StrengthBinding(DataBindingComponent component, View root) {
      // The 8 is the seven mapped ids plus the root in slot 0.
      this(component, root, ViewDataBinding.mapBindings(component, root, 8, includedLayouts, viewsWithIds));
   }

   public StrengthBinding(DataBindingComponent component, View root, Object[] bindings) {
      // The casts rely on the slot numbers in viewsWithIds; for example, slot 2, Strength_value,
      // must be an EditText.
      super(component, root, 0, (EditText)bindings[5], (EditText)bindings[2], (RelativeLayout)bindings[0], (UbuntuMediumTextView)bindings[6], (LinearLayout)bindings[3], (LinearLayout)bindings[7], (UbuntuMediumTextView)bindings[1], (UbuntuMediumTextView)bindings[4]);
      // Clears the root layout's tag before setRootTag records this binding on the root view.
      this.rootLayout.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public boolean hasPendingBindings() {
      // Reads the flag under the same lock used by invalidateAll and executeBindings.
      synchronized(this) {
         if(this.dirtyFlags != 0L) {
            return true;
         }

         return false;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Bit 1 is the only flag; setting it marks the whole layout dirty before a rebind is
         // requested.
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public void executeBindings() {
      synchronized(this) {
         // With nothing to bind, clearing the flags is all that is needed for hasPendingBindings
         // to report false.
         this.dirtyFlags = 0L;
      }

   }

    // The layout declares no variables, so every variable id counts as set (as generated).
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    // No observable fields are bound.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
