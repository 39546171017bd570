/*
 * Data-binding class for a layout with a root RelativeLayout, an ImageView and a RadioButton, and
 * no bound variables. The short constructor maps the view tree into a three-slot array and passes
 * it to the array constructor, which casts the slots to the base class's view fields. mDirtyFlags
 * tracks pending work under the object's lock. invalidateAll sets it and requests a rebind, and
 * executeBindings only clears it, since there is nothing to push into the views.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public class DosageFormBinding extends DosageFormBindingBase {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to slots in the bindings array: add_custom_button to 1 and dosage_form_button
     * to 2, while the constructor reads the root layout from slot 0.
     */
    public static final SparseIntArray viewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(com.hh.healthhub.R.id.add_custom_button, 1);
        sparseIntArray.put(com.hh.healthhub.R.id.dosage_form_button, 2);
    }

    public DosageFormBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, includes, viewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public DosageFormBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0, (ImageView) objArr[1], (RadioButton) objArr[2], (RelativeLayout) objArr[0]);
        // Starts with all bits set, and the invalidateAll call below then narrows it to 1.
        this.mDirtyFlags = -1;
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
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
