/*
 * Generated data binding for a progress layout. Mapping the view tree fills three slots: the root
 * ConstraintLayout is kept here, and the progress bar and wait text are passed to the superclass.
 * The layout binds no variables or observed fields, so mDirtyFlags only records whether a rebind
 * is pending and executeBindings just clears it.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.views.UbuntuMediumTextView;

public class ProgressBinding extends ProgressTitleBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The static block fills this map, placing the progress bar in slot 1 and the wait text in
     * slot 2. The root takes slot 0.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * The flags start at -1, meaning all bits dirty. invalidateAll sets them to 1, executeBindings
     * clears them to 0, and hasPendingBindings reports any non-zero value. Every access is
     * synchronized on this instance.
     */
    public long mDirtyFlags = -1;
    public final ConstraintLayout rootLayout;


    public ProgressBinding(DataBindingComponent bindingComponent, View view) {
        // The array has three slots to match the indices used in the three-argument constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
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
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // requestRebind is called outside the lock, after the flags are set.
        requestRebind();
    }

    public ProgressBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The casts must match the view types the layout puts in slots 1 and 2, or construction
        // fails with a ClassCastException.
        super(bindingComponent, view, 0, (ProgressBar) objArr[1], (UbuntuMediumTextView) objArr[2]);
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.rootLayout = constraintLayout;
        // The root's tag is cleared once it has been mapped, and setRootTag then attaches this
        // binding to the view.
        constraintLayout.setTag(null);
        setRootTag(view);
        // This marks the binding dirty and requests the first rebind as soon as construction is
        // done.
        invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.progress, 1);
        sViewsWithIds.put(R.id.txt_wait, 2);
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
