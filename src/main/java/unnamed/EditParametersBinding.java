/*
 * Holds the views of fragment_edit_parameters: the add button, the vitals label, and the activity
 * and vital parameter lists under a LinearLayout root. The public constructor has mapBindings
 * locate the views that have ids, and the private constructor casts each slot into its field. With
 * no variables to bind, the dirty flag only records whether the first empty binding pass is still
 * pending. inflate and bind both go through DataBindingUtil.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hh.healthhub.R;

/**
 * Binding of layout/fragment_edit_parameters.xml as the data-binding compiler generates it: one final field per
 * view with an id that the code uses; the layout binds no variables.
 */
public class EditParametersBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView addBtn;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvActivityParameters;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvVitalParameters;

    @NonNull
    public final android.widget.TextView vitals;

    @NonNull
    public final android.widget.LinearLayout rootView;

    /**
     * There are no included layouts, so mapBindings has none to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is reserved for the root, which
     * has no entry here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.addBtn, 1);
        sViewsWithIds.put(R.id.rvActivityParameters, 2);
        sViewsWithIds.put(R.id.rvVitalParameters, 3);
        sViewsWithIds.put(R.id.vitals, 4);
    }

    /**
     * -1 sets every bit, so the binding counts as pending from the start; invalidateAll then
     * narrows the flag to the single bit 1.
     */
    private long mDirtyFlags = -1;

    public EditParametersBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the number of slots: the root plus the four ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private EditParametersBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is the number of observable fields this binding watches.
        super(bindingComponent, root, 0);
        this.addBtn = (android.widget.TextView) bindings[1];
        this.rvActivityParameters = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.rvVitalParameters = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        this.vitals = (android.widget.TextView) bindings[4];
        // The root is slot 0. Its tag is cleared and setRootTag then tags the root view with this
        // binding.
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a pass, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is read and written under this binding's own lock here, in hasPendingBindings
        // and in executeBindings.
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
        // The layout declares no variables, so every id is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so a pass only clears the pending flag.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static EditParametersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_edit_parameters, root, attachToRoot);
    }

    @NonNull
    public static EditParametersBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_edit_parameters, null, false);
    }

    @NonNull
    public static EditParametersBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
