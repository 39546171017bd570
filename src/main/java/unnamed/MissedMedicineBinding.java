/*
 * Binds a layout made of a root RelativeLayout, an included toolbar, two relative layouts and a
 * recycler view. The views are located through an id-to-index map built once statically. The
 * binding declares no variables or observed fields, so its only state is a dirty-flag long, read
 * and written inside synchronized blocks.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class MissedMedicineBinding extends BaseBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
    public static final SparseIntArray VIEWS_WITH_IDS;
    public final RelativeLayout rootLayout;
    public long dirtyFlags;

    static {
        // Maps each view id to its slot in the views array; slot 0 is left for the root layout.
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(com.hh.healthhub.R.id.my_medicine_toolbar, 1);
        sparseIntArray.put(com.hh.healthhub.R.id.main_layout, 2);
        sparseIntArray.put(com.hh.healthhub.R.id.middleView, 3);
        sparseIntArray.put(com.hh.healthhub.R.id.missedMedicineRecyclerView, 4);
    }

    public MissedMedicineBinding(DataBindingComponent dataBindingComponent, View view) {
        // Asks mapBindings for 5 slots: the root plus the four id-mapped views.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, INCLUDED_LAYOUTS, VIEWS_WITH_IDS));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No binding expressions exist, so executing only clears the pending flags.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are tracked, which matches the field count of 0 passed to the superclass.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true after construction until executeBindings has cleared the flags.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Leaves exactly one flag set, then requestRebind() runs.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    public MissedMedicineBinding(DataBindingComponent dataBindingComponent, View view, Object[] views) {
        // views[1] can be null, so a toolbar binding is created only when that view exists.
        // views[2], views[3] and views[4] are cast to the two relative layouts and the recycler
        // view.
        super(dataBindingComponent, view, 0, (RelativeLayout) views[2], (RelativeLayout) views[3], (RecyclerView) views[4], views[1] != null ? ToolbarBinding.bind((View) views[1]) : null);
        // Every bit is set until invalidateAll() below narrows the flags to 1.
        this.dirtyFlags = -1;
        RelativeLayout relativeLayout = (RelativeLayout) views[0];
        this.rootLayout = relativeLayout;
        // Clears the root layout's tag, then tags the root view through setRootTag.
        relativeLayout.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }
}
