/*
 * Data-binding class for the important-notes screen that pulls the root layout, toolbar include,
 * image, text, list and OK button out of a six-slot view array. It binds no variables: its
 * dirty-flag bookkeeping only records whether a rebind is pending, and executeBindings just clears
 * it.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.new_activity.views.UbuntuBlackTextView;
import com.hh.healthhub.new_activity.views.UbuntuBoldTextView;

public class ImportantNotesBinding extends ImportantNotesBindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots 1 to 5; slot 0 is the root ConstraintLayout, giving six slots
     * in all.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set so the binding counts as pending until the first executeBindings.
     */
    public long mDirtyFlags = -1;
    public final ConstraintLayout mboundView0;

    static {
        sViewsWithIds.put(com.hh.healthhub.R.id.toolbar, 1);
        sViewsWithIds.put(com.hh.healthhub.R.id.img_important_notes, 2);
        sViewsWithIds.put(com.hh.healthhub.R.id.important_notes_txt, 3);
        sViewsWithIds.put(com.hh.healthhub.R.id.bp_important_notes_rv, 4);
        sViewsWithIds.put(com.hh.healthhub.R.id.btn_ok, 5);
    }

    public ImportantNotesBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills the six-slot array from the root view using the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public ImportantNotesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The toolbar include in slot 1 may be missing, in which case the toolbar binding passed
        // up is null.
        super(bindingComponent, root, 0, (RecyclerView) bindings[4], (UbuntuBoldTextView) bindings[5], (AppCompatImageView) bindings[2], (UbuntuBlackTextView) bindings[3], bindings[1] != null ? ToolbarBinding.bind((View) bindings[1]) : null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clearing the root's tag removes the binding marker the layout inflater left on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the flag under the lock keeps hasPendingBindings true until the requested
            // rebind runs executeBindings.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only resets the flag; there are no bound expressions to evaluate.
            this.mDirtyFlags = 0;
        }
    }
}
