/*
 * Data-binding class for a bottom-sheet layout with no variables and no observable fields. The
 * static table maps five view ids to slots 1 to 5 of a six-slot bindings array. Slot 0 is not in
 * the table and is kept as bottomSheet. A single dirty flag tracks pending bindings, and
 * executeBindings only clears it because there are no expressions to evaluate.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.views.UbuntuMediumTextView;
import com.hh.healthhub.trackmymedicine.pickers.bottomsheets.DisallowInterceptView;

public class TmmBottomSheetBinding extends TmmBottomSheetLayoutBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are indexes into the bindings array; index 0 is not listed.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tmm_bottom_sheet, 1);
        sViewsWithIds.put(R.id.topView, 2);
        sViewsWithIds.put(R.id.cancelButton, 3);
        sViewsWithIds.put(R.id.saveButton, 4);
        sViewsWithIds.put(R.id.bottomView, 5);
    }

    public final DisallowInterceptView bottomSheet;

    /**
     * Starts at -1, so hasPendingBindings is true even before the constructor's invalidateAll sets
     * it to 1; executeBindings resets it to 0.
     */
    public long dirtyFlags = -1L;

    public TmmBottomSheetBinding(DataBindingComponent bindingComponent, View root) {
        // The size of 6 is the highest index in sViewsWithIds plus one, so indexes 0 to 5 fit.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6,
                sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks the binding dirty before requestRebind() is asked to rebind.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    public TmmBottomSheetBinding(DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        // Passes slots 5, 3, 4, 1 and 2 to the superclass. Each cast needs that slot to hold a
        // view of that type, so the id table and the layout must agree.
        super(bindingComponent, root, 0, (LinearLayout) bindings[5],
                (UbuntuMediumTextView) bindings[3], (UbuntuMediumTextView) bindings[4],
                (RelativeLayout) bindings[1], (RelativeLayout) bindings[2]
        );
        this.bottomSheet = (DisallowInterceptView) bindings[0];
        this.bottomSheet.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a first rebind once every field is set.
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
