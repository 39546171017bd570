/*
 * Gives the filter sheet's code typed access to its root, title, list and two buttons, all found
 * in one pass when the binding is built. The public constructor maps the views into a five-slot
 * array, and the private one casts each slot into its field and marks the binding dirty. A rebind
 * only resets that mark, since the layout has no variables. Nothing here sets the list's adapter
 * or the buttons' listeners; callers do that on the fields.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.hh.healthhub.R;

/**
 * Binding of layout/vaccine_filter_bottom_sheet_layout.xml as the data-binding compiler generates it: one final field per
 * view with an id that the code uses; the layout binds no variables.
 */
public class VaccineFilterBottomSheetBinding extends ViewDataBinding {

    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final TextView confirmButton;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout rootLayout;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The numbers are slots in the mapped array and must match the casts in the private
        // constructor; slot 0 is kept for the root.
        sViewsWithIds.put(R.id.cancelButton, 1);
        sViewsWithIds.put(R.id.confirmButton, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.titleText, 4);
    }

    private long mDirtyFlags = -1;

    public VaccineFilterBottomSheetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count covers the highest slot used, 4, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private VaccineFilterBottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.cancelButton = (TextView) bindings[1];
        this.confirmButton = (TextView) bindings[2];
        this.recyclerView = (RecyclerView) bindings[3];
        this.titleText = (TextView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the mapping tag from the root so it no longer marks a binding layout.
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view, which is how bind finds an existing binding
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static VaccineFilterBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.vaccine_filter_bottom_sheet_layout, root, attachToRoot);
    }

    @NonNull
    public static VaccineFilterBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are dropped; use the three-argument form
        // when a parent is at hand.
        return DataBindingUtil.inflate(inflater, R.layout.vaccine_filter_bottom_sheet_layout, null, false);
    }

    @NonNull
    public static VaccineFilterBottomSheetBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
