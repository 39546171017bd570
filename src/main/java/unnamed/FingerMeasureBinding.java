/*
 * Binding class that holds typed references to the views of one layout. The static table maps 30
 * view ids to slots 1 to 30 of a bindings array. The first constructor fills that array from the
 * root view with mapBindings. The second casts each slot to its view type, hands them to the base
 * class, then tags the root and marks everything pending. mDirtyFlags is the only mutable state,
 * and executeBindings(), hasPendingBindings() and invalidateAll() all read or write it under the
 * instance lock. executeBindings() binds no values; it only clears the flags.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.hh.healthhub.new_activity.views.UbuntuBoldTextView;
import com.hh.healthhub.new_activity.views.UbuntuLightTextView;
import com.hh.healthhub.new_activity.views.UbuntuMediumTextView;

public class FingerMeasureBinding extends FingerMeasureBindingBase {
   public static final ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Slot 0 has no entry here; the second constructor reads it as the root ConstraintLayout.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * Starts with every bit set, so all bindings read pending until executeBindings() clears them.
    */
   public long mDirtyFlags = -1L;

   // View ids mapped to their index in the bindings array
   static {
      sViewsWithIds.put(com.hh.healthhub.R.id.camera_preview, 1);
      sViewsWithIds.put(com.hh.healthhub.R.id.img_mask, 2);
      sViewsWithIds.put(com.hh.healthhub.R.id.view_error, 3);
      sViewsWithIds.put(com.hh.healthhub.R.id.fingerText, 4);
      sViewsWithIds.put(com.hh.healthhub.R.id.ly_finger_removed, 5);
      sViewsWithIds.put(com.hh.healthhub.R.id.fingerText_rm, 6);
      sViewsWithIds.put(com.hh.healthhub.R.id.fingerText_info_rm, 7);
      sViewsWithIds.put(com.hh.healthhub.R.id.img_arrow1, 8);
      sViewsWithIds.put(com.hh.healthhub.R.id.img_arrow2, 9);
      sViewsWithIds.put(com.hh.healthhub.R.id.img_round, 10);
      sViewsWithIds.put(com.hh.healthhub.R.id.tmm_bottom_sheet, 11);
      sViewsWithIds.put(com.hh.healthhub.R.id.txt_guide_msg, 12);
      sViewsWithIds.put(com.hh.healthhub.R.id.img_finger, 13);
      sViewsWithIds.put(com.hh.healthhub.R.id.ly_measure, 14);
      sViewsWithIds.put(com.hh.healthhub.R.id.txt_measuring_info, 15);
      sViewsWithIds.put(com.hh.healthhub.R.id.anim, 16);
      sViewsWithIds.put(com.hh.healthhub.R.id.txt_sec, 17);
      sViewsWithIds.put(com.hh.healthhub.R.id.progress_bar, 18);
      sViewsWithIds.put(com.hh.healthhub.R.id.graphTextureView, 19);
      sViewsWithIds.put(com.hh.healthhub.R.id.img1, 20);
      sViewsWithIds.put(com.hh.healthhub.R.id.img2, 21);
      sViewsWithIds.put(com.hh.healthhub.R.id.img3, 22);
      sViewsWithIds.put(com.hh.healthhub.R.id.txt_info, 23);
      sViewsWithIds.put(com.hh.healthhub.R.id.ly_complete, 24);
      sViewsWithIds.put(com.hh.healthhub.R.id.img_arrow, 25);
      sViewsWithIds.put(com.hh.healthhub.R.id.txt_completed, 26);
      sViewsWithIds.put(com.hh.healthhub.R.id.txt_completed_info, 27);
      sViewsWithIds.put(com.hh.healthhub.R.id.btn_continue, 28);
      sViewsWithIds.put(com.hh.healthhub.R.id.btn_close, 29);
      sViewsWithIds.put(com.hh.healthhub.R.id.txt_guide_me, 30);
   }

   public FingerMeasureBinding(DataBindingComponent bindingComponent, View root) {
      // 31 is the array size: slot 0 for the root plus the 30 id entries above.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
   }

   public FingerMeasureBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Each cast must match the view type at that slot, or construction throws
      // ClassCastException. Slot 0 goes to the base class as the root layout.
      super(bindingComponent, root, 0, (UbuntuBoldTextView)bindings[16], (ImageButton)bindings[29], (UbuntuBoldTextView)bindings[28], (TextureView)bindings[1], (ConstraintLayout)bindings[0], (UbuntuBoldTextView)bindings[4], (UbuntuMediumTextView)bindings[7], (UbuntuBoldTextView)bindings[6], (TextureView)bindings[19], (ImageView)bindings[20], (ImageView)bindings[21], (ImageView)bindings[22], (ImageView)bindings[25], (ImageView)bindings[8], (ImageView)bindings[9], (ImageView)bindings[13], (ImageView)bindings[2], (ImageView)bindings[10], (ConstraintLayout)bindings[24], (ConstraintLayout)bindings[5], (ConstraintLayout)bindings[14], (CircularProgressIndicator)bindings[18], (ConstraintLayout)bindings[11], (UbuntuBoldTextView)bindings[26], (UbuntuLightTextView)bindings[27], (UbuntuBoldTextView)bindings[30], (UbuntuBoldTextView)bindings[12], (UbuntuMediumTextView)bindings[23], (UbuntuBoldTextView)bindings[15], (UbuntuBoldTextView)bindings[17], (ConstraintLayout)bindings[3]);
      // Clears the root layout's tag, then setRootTag records this binding on the root view.
      this.rootLayout.setTag(null);
      this.setRootTag(root);
      // Marks work pending and requests a rebind, so a fresh binding always starts with one pass
      // due.
      this.invalidateAll();
   }

   @Override
   public void executeBindings() {
      // Run under the instance lock, the same lock hasPendingBindings() and invalidateAll() use.
      synchronized (this) {
         // No view is updated here; zeroing the flags makes hasPendingBindings() return false
         // until invalidateAll() runs again.
         this.mDirtyFlags = 0L;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         // Any nonzero value counts, so both the initial -1 and the 1 set by invalidateAll() read
         // as pending.
         if (this.mDirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         // The flag is set under the lock before requestRebind() runs, so hasPendingBindings() already sees pending work by
         // then.
         this.mDirtyFlags = 1L;
      }
      // Runs after the lock is released, so the lock is not held while the rebind is requested.
      this.requestRebind();
   }
}
